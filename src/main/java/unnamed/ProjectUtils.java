/*
 * Rescales a loaded project in place by one factor and maps a fixed drawable number to a resource
 * id by range. scale changes the ProjectData stickers and its paint JSON directly, so it only
 * affects strokes that PaintView.setPaintDataFromJSON reads afterwards.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectUtils {

    /**
     * Scales sticker positions and sizes and paint strokes by factor, to fit the project to a
     * canvas of another width.
     */
    public static void scale(ProjectData data, float factor) {
        for (BaseSticker sticker : data.stickers) {
            sticker.centerX *= factor;
            sticker.centerY *= factor;
            // Rotation is left alone because an angle does not change with canvas width.
            if (sticker instanceof TextSticker) {
                ((TextSticker) sticker).textSize *= factor;
            } else if (sticker instanceof ImageSticker) {
                ((ImageSticker) sticker).size *= factor;
            }
        }
        if (data.paintData == null) {
            return;
        }
        try {
            for (int i = 0; i < data.paintData.length(); i++) {
                JSONObject stroke = data.paintData.getJSONObject(i);
                stroke.put("size", stroke.optDouble("size") * factor);
                JSONArray points = stroke.optJSONArray("points");
                for (int j = 0; points != null && j < points.length(); j++) {
                    // x and y share the one factor, so with factor 0.5 the points [200, 100]
                    // become [100, 50].
                    points.put(j, points.getDouble(j) * factor);
                }
            }
        } catch (JSONException e) {
            // A JSON failure stops at that stroke, and the strokes before it stay scaled.
            e.printStackTrace();
        }
    }

    /**
     * The drawable of a fixed number: frames 101–130, stickers 501–614, brushes 1–61.
     */
    public static int getResourceId(String name) {
        int number = Integer.parseInt(name.trim());
        // The ranges are tested from the top, so "520" gives a sticker, "120" a frame and "7" a
        // brush.
        if (number >= 501) {
            return FrameStickResources.getStickerDrawable(number);
        } else if (number >= 101) {
            return FrameStickResources.getFrameDrawable(number);
        }
        return FrameStickResources.getBrushDrawable(number);
    }
}
