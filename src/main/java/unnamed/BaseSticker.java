package unnamed;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Common state of a sticker on the sticker canvas: its centre, its four turned corners, its
 * rotation in degrees and whether it is selected.
 */
public abstract class BaseSticker {

    public float centerX;
    public float centerY;
    /**
     * Corners of the turned box. At rotation 0 they are top-left (1), top-right (2), bottom-right
     * (3) and bottom-left (4). Rebuilt by updateCorners.
     */
    public float x1, y1, x2, y2, x3, y3, x4, y4;
    /** Degrees, clockwise on screen. */
    public float rotation;
    public boolean selected;
    /** The size a scale gesture started from. setScale multiplies it. */
    public float baseSize;

    /**
     * Squared distance from the centre to (x, y).
     */
    public float distanceSquared(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        return dx * dx + dy * dy;
    }

    public abstract boolean containsPoint(float x, float y);

    public abstract void updateCorners();

    public abstract void draw(Canvas canvas, Context context);

    public abstract float getTextWidth();

    public abstract float getTextHeight();

    /**
     * Sizes the sticker to baseSize times f.
     */
    public abstract void setScale(float f);
}
