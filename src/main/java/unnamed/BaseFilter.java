package unnamed;

import android.graphics.Bitmap;

/**
 * A colour filter computed on the CPU. As constructed it leaves the image as it is; a filter is the
 * 4×5 colour matrix (the layout ColorMatrix uses) that it applies to every pixel.
 */
public class BaseFilter {
    public float[] matrix;

    public BaseFilter() {
    }

    public BaseFilter(float[] matrix) {
        this.matrix = matrix;
    }

    public float[] getMatrix() {
        return matrix;
    }

    /**
     * Returns a new bitmap with the filter applied, or the same bitmap when there is nothing to do.
     */
    public Bitmap apply(Bitmap bitmap) {
        float[] m = getMatrix();
        if (m == null || bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff, a = c >>> 24;
            pixels[i] = channel(m, 15, r, g, b, a) << 24 | channel(m, 0, r, g, b, a) << 16
                    | channel(m, 5, r, g, b, a) << 8 | channel(m, 10, r, g, b, a);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    public static int channel(float[] m, int row, float r, float g, float b, float a) {
        float v = m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3] * a + m[row + 4];
        return Math.round(Math.max(0f, Math.min(255f, v)));
    }
}
