/*
 * Stores every decoded drawable bitmap in one static map keyed by resource id, shared by both
 * loaders. A later request for the same id returns the stored bitmap instead of decoding again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public class BitmapCache
{
    public static HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();

    public static Bitmap loadBitmap(Context context, int resId) {
        if (bitmapCache.containsKey(resId)) {
            return bitmapCache.get(resId);
        }
        Bitmap bitmapImg = BitmapFactory.decodeResource(context.getResources(), resId);
        // A null decode result is stored too, so containsKey stays true for that id and it is not
        // decoded again.
        bitmapCache.put(resId, bitmapImg);
        return bitmapImg;
    }

    /**
     * Both methods read and write the same map, so whichever decodes an id first decides the
     * bitmap both return for it.
     */
    public static Bitmap loadBitmapWithOptions(Context context, int resId) {
        if (bitmapCache.containsKey(resId)) {
            return bitmapCache.get(resId);
        }
        Bitmap bitmapImg = BitmapFactory.decodeResource(context.getResources(), resId, new BitmapFactory.Options());
        bitmapCache.put(resId, bitmapImg);
        return bitmapImg;
    }
}
