package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A saved project, read from its JSON text (format in README). Drawables are named by the fixed
 * numbers of FrameStickResources, never by resource id.
 */
public class ProjectData {
    public PageInfo pageInfo;
    public BackgroundInfo background = new BackgroundInfo();
    public BaseSticker[] stickers = new BaseSticker[0];
    public JSONArray paintData;
    public FilterState filterState = new FilterState();

    public static class PageInfo {
        public float width;
    }

    public ProjectData(Context context, String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        JSONObject page = json.optJSONObject("pageInfo");
        if (page != null) {
            pageInfo = new PageInfo();
            pageInfo.width = (float) page.getDouble("width");
        }
        JSONObject bg = json.optJSONObject("background");
        if (bg != null) {
            background.type = bg.optInt("type");
            background.name = bg.optString("name");
        }
        JSONArray list = json.optJSONArray("stickers");
        if (list != null) {
            stickers = new BaseSticker[list.length()];
            for (int i = 0; i < list.length(); i++) {
                JSONObject s = list.getJSONObject(i);
                BaseSticker sticker;
                if ("text".equals(s.optString("type"))) {
                    // A large height keeps the constructor's random offset in range; the
                    // position is set from the file below.
                    TextSticker text1 = new TextSticker(s.optString("text"), 0, 100000, context);
                    text1.textSize = (float) s.optDouble("textSize", text1.textSize);
                    text1.setTextColor(s.optInt("color", 0xff000000));
                    text1.setFontPath(s.has("font") ? s.getString("font") : null);
                    text1.setAlpha(s.optInt("alpha", 255));
                    text1.setShadowRadius((float) s.optDouble("shadowRadius", 0));
                    text1.setShadowColor(s.optInt("shadowColor", 0xff000000));
                    // The add-text dialog's font and colour view indexes, as its Done writes them;
                    // the defaults are the dialog's own for a new text.
                    text1.setTintColor(s.optInt("fontIndex", 4));
                    text1.setFillColor(s.optInt("colorIndex", 2));
                    sticker = text1;
                } else {
                    ImageSticker image = new ImageSticker(context, FrameStickResources.getStickerDrawable(s.optInt("id")));
                    image.size = (float) s.optDouble("size", image.size);
                    sticker = image;
                }
                sticker.centerX = (float) s.optDouble("x");
                sticker.centerY = (float) s.optDouble("y");
                sticker.rotation = (float) s.optDouble("rotation");
                stickers[i] = sticker;
            }
        }
        paintData = json.optJSONArray("paint");
        JSONObject filter = json.optJSONObject("filter");
        if (filter != null) {
            filterState.filterId = filter.optInt("id", 1);
            filterState.brightness = (float) filter.optDouble("brightness", 1.0);
            filterState.contrast = (float) filter.optDouble("contrast", 1.0);
        }
    }
}
