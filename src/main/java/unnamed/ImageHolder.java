package unnamed;

import android.graphics.Bitmap;

/**
 * The last image the editor saved.
 */
public class ImageHolder {
    public static Bitmap bitmap;
}
