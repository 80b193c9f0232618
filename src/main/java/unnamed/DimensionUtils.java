/*
 * Provides static helpers for dp conversion, clamping, finding a picked image's file path,
 * decoding resources or files at reduced size, and reading a brush style from a view tag. Both
 * decode methods run two passes. A bounds-only decode fills outWidth and outHeight, sampleSize
 * picks a power of two from them, and a second decode loads the pixels at that sample.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;

public class DimensionUtils {

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPxInt(Context context, float dp) {
        // Casts toward zero, so 1.5 dp at density 1 gives 1.
        return (int) dpToPx(dp, context);
    }

    /**
     * Takes the arguments in the order min, max, value; for example, clamp(0, 1, 1.4) is 1.
     */
    public static float clamp(float min, float max, float value) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The file path of a picked image: the media store's DATA column, else the URI's own path.
     */
    public static String resolveUriPath(Uri uri, Context context) {
        // If the cursor is null or empty, or its DATA value is null, the method falls back to the
        // URI's own path.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path != null ? path : uri.getPath();
    }

    public static Bitmap decodeSampledResource(Resources res, int resId, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only reads the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = sampleSize(options, w, h);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap decodeSampledFile(String path, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, w, h);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The largest power of two that keeps the decoded image at least w by h.
     */
    public static int sampleSize(BitmapFactory.Options options, int w, int h) {
        int sample = 1;
        // Trace for a 4000x3000 image with target 1000x700: 2000 and 1500 fit, so sample 2; 1000
        // and 750 fit, so sample 4; 500 is below 1000, so it stops at 4. A zero or negative target
        // keeps 1.
        while (w > 0 && h > 0 && options.outWidth / (sample * 2) >= w && options.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * The brush style number a magicBrushStyle view carries in its tag: 1–30 or 50–61.
     */
    public static int getBrushStyle(View view) {
        // Throws NumberFormatException when the tag is missing or not an integer, since a null tag
        // becomes the string "null".
        return Integer.parseInt(String.valueOf(view.getTag()));
    }

    /**
     * Nothing in the app locks an item.
     */
    public static boolean isStickerLocked(Context context, int id) {
        return false;
    }
}
