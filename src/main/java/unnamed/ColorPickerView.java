package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour field for the colour dialogs: hue runs left to right and, top to bottom, white to full
 * colour to black. Touching or dragging sets color from the touch position and calls
 * onColorChanged; lifting the finger passes color to the listener.
 */
public class ColorPickerView extends View {

    /** -1 until the first touch. */
    public int color = -1;
    public OnColorSelectListener listener;
    /** The field drawn with colorAt, rebuilt when the size changes. */
    public Bitmap fieldBitmap;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setOnView2ClickListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    /** Called after every change of color. Empty here; the dialogs override it. */
    public void onColorChanged() {
    }

    /**
     * The opaque colour shown at pixel (x, y); coordinates outside the view are clamped to the
     * nearest edge.
     */
    public int colorAt(int x, int y) {
        int w = getWidth();
        int h = getHeight();
        x = Math.max(0, Math.min(x, w - 1));
        y = Math.max(0, Math.min(y, h - 1));
        float fx = (float) x / Math.max(1, w - 1);
        float fy = (float) y / Math.max(1, h - 1);

        // Full hue at fx: six sectors red, yellow, green, cyan, blue, magenta and back to red.
        float h6 = fx * 6;
        int sector = Math.min((int) h6, 5);
        float f = h6 - sector;
        float r, g, b;
        switch (sector) {
            case 0: r = 1; g = f; b = 0; break;
            case 1: r = 1 - f; g = 1; b = 0; break;
            case 2: r = 0; g = 1; b = f; break;
            case 3: r = 0; g = 1 - f; b = 1; break;
            case 4: r = f; g = 0; b = 1; break;
            default: r = 1; g = 0; b = 1 - f; break;
        }

        // Top half fades from white to the hue, bottom half from the hue to black.
        if (fy < 0.5f) {
            float t = fy * 2;
            r = 1 + (r - 1) * t;
            g = 1 + (g - 1) * t;
            b = 1 + (b - 1) * t;
        } else {
            float t = 1 - (fy - 0.5f) * 2;
            r *= t;
            g *= t;
            b *= t;
        }
        return 0xff000000 | (Math.round(r * 255) << 16) | (Math.round(g * 255) << 8) | Math.round(b * 255);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As wide as allowed, and 300dp high unless the parent allows less.
        int desired = (int) (300 * getResources().getDisplayMetrics().density);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? desired : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(desired, heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fieldBitmap = null;
        if (w > 0 && h > 0) {
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = colorAt(x, y);
                }
            }
            fieldBitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (fieldBitmap != null) {
            canvas.drawBitmap(fieldBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                color = colorAt((int) event.getX(), (int) event.getY());
                onColorChanged();
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onColorSelected(color);
                }
                break;
        }
        return true;
    }
}
