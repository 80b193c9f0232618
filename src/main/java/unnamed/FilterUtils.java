/*
 * Maps each id in FILTER_IDS to a colour-matrix BaseFilter and applies it to make thumbnails. Ids
 * 2 to 6 get a 4x5 matrix that BaseFilter.apply runs over every pixel. Any other id, including 1,
 * gets a filter with no matrix, which returns its input unchanged. createThumbnail therefore gives
 * a new bitmap for ids 2 to 6 and the same bitmap otherwise.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The filters the filter screen offers. Each id doubles as its FilterItemView's view id, so ids are
 * positive; 1 is the unfiltered entry.
 */
public class FilterUtils {
    public static final int[] FILTER_IDS = {1, 2, 3, 4, 5, 6};

    /**
     * 1 original, 2 grey, 3 sepia, 4 invert, 5 warm, 6 cool. The third argument is not used.
     */
    public static BaseFilter createFilter(int id, Context context, Object params) {
        switch (id) {
            case 2:
                // Each output channel is the luminance 0.299r + 0.587g + 0.114b; for example, pure
                // red 255 gives about 76 in all three channels.
                return new BaseFilter(new float[]{
                        0.299f, 0.587f, 0.114f, 0, 0,
                        0.299f, 0.587f, 0.114f, 0, 0,
                        0.299f, 0.587f, 0.114f, 0, 0,
                        0, 0, 0, 1, 0});
            case 3:
                return new BaseFilter(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0});
            case 4:
                // Each colour channel becomes 255 minus itself, while alpha is kept.
                return new BaseFilter(new float[]{
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0});
            case 5:
                return new BaseFilter(new float[]{
                        1.2f, 0, 0, 0, 10,
                        0, 1.05f, 0, 0, 0,
                        0, 0, 0.8f, 0, 0,
                        0, 0, 0, 1, 0});
            case 6:
                return new BaseFilter(new float[]{
                        0.8f, 0, 0, 0, 0,
                        0, 1.0f, 0, 0, 0,
                        0, 0, 1.2f, 0, 10,
                        0, 0, 0, 1, 0});
            default:
                return new BaseFilter();
        }
    }

    public static Bitmap createThumbnail(int id, Bitmap bitmap, Context context) {
        return createFilter(id, context, null).apply(bitmap);
    }

    /**
     * Maps a slider position 0–100 onto min–max.
     */
    public static float interpolate(int position, float min, float max) {
        // For example, position 50 on the range 0.5 to 1.5 gives 1.0. Positions outside 0 to 100
        // are not clamped.
        return min + (max - min) * position / 100f;
    }
}
