package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.Priberix.Communication.FaceProjectorPrank.R;

/**
 * Drawable sticker drawn in its rotated box. size is the box width; the height follows the
 * bitmap's aspect ratio. While selected it shows the same outline and icons as TextSticker.
 */
public class ImageSticker extends BaseSticker {

    public int drawableId;
    /** Box width in pixels. */
    public float size;
    public Context context;
    public Paint paint;
    public Paint outlinePaint;

    /**
     * Starts 120 dp wide, centred at (0, 0); the canvas moves it into place.
     */
    public ImageSticker(Context context, int drawableId) {
        this.context = context;
        this.drawableId = drawableId;
        size = DimensionUtils.dpToPx(120F, context);
        baseSize = size;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(0xff000000);
    }

    public Bitmap getBitmap() {
        return BitmapCache.loadBitmap(context, drawableId);
    }

    @Override
    public float getTextWidth() {
        return size;
    }

    /**
     * size scaled by the bitmap's aspect ratio; a square box when the bitmap does not decode.
     */
    @Override
    public float getTextHeight() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null || bitmap.getWidth() == 0) {
            return size;
        }
        return size * bitmap.getHeight() / bitmap.getWidth();
    }

    /**
     * Never smaller than 20 dp.
     */
    @Override
    public void setScale(float f) {
        size = Math.max(baseSize * f, DimensionUtils.dpToPx(20F, context));
    }

    /**
     * Turns the point back by rotation about the centre and tests it against the box, widened by
     * half an icon on every side so the corner icons count as inside.
     */
    @Override
    public boolean containsPoint(float x, float y) {
        double r = Math.toRadians(rotation);
        float dx = x - centerX;
        float dy = y - centerY;
        float lx = (float) (dx * Math.cos(r) + dy * Math.sin(r));
        float ly = (float) (-dx * Math.sin(r) + dy * Math.cos(r));
        Bitmap icon = BitmapCache.loadBitmapWithOptions(context, R.drawable.scale_text);
        float margin = icon != null ? icon.getWidth() / 2F : 0;
        return Math.abs(lx) <= getTextWidth() / 2F + margin && Math.abs(ly) <= getTextHeight() / 2F + margin;
    }

    /**
     * Same layout as TextSticker.updateCorners: top-left (1), top-right (2), bottom-right (3),
     * bottom-left (4) at rotation 0, turning clockwise with rotation.
     */
    @Override
    public void updateCorners() {
        float hw = getTextWidth() / 2F;
        float hh = getTextHeight() / 2F;
        double r = Math.toRadians(rotation);
        float cos = (float) Math.cos(r);
        float sin = (float) Math.sin(r);
        x1 = centerX + (-hw) * cos - (-hh) * sin;
        y1 = centerY + (-hw) * sin + (-hh) * cos;
        x2 = centerX + hw * cos - (-hh) * sin;
        y2 = centerY + hw * sin + (-hh) * cos;
        x3 = centerX + hw * cos - hh * sin;
        y3 = centerY + hw * sin + hh * cos;
        x4 = centerX + (-hw) * cos - hh * sin;
        y4 = centerY + (-hw) * sin + hh * cos;
    }

    @Override
    public void draw(Canvas canvas, Context context1) {
        updateCorners();
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            float w = getTextWidth();
            float h = getTextHeight();
            // Scale to the box, centre it on the origin, turn it, then move it to the centre.
            Matrix matrix = new Matrix();
            matrix.postScale(w / bitmap.getWidth(), h / bitmap.getHeight());
            matrix.postTranslate(-w / 2F, -h / 2F);
            matrix.postRotate(rotation);
            matrix.postTranslate(centerX, centerY);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        if (selected) {
            Path path = new Path();
            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            path.lineTo(x3, y3);
            path.lineTo(x4, y4);
            path.close();
            canvas.drawPath(path, outlinePaint);
            drawIcon(canvas, context1, R.drawable.face_delete_text, x1, y1);
            drawIcon(canvas, context1, R.drawable.rotate_text, x2, y2);
            drawIcon(canvas, context1, R.drawable.scale_text, x3, y3);
        }
    }

    /**
     * Draws the icon centred on (x, y), turned about that point.
     */
    public void drawIcon(Canvas canvas, Context context1, int iconId, float x, float y) {
        Bitmap icon = BitmapCache.loadBitmapWithOptions(context1, iconId);
        if (icon == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.preTranslate(x - (icon.getWidth() >> 1), y - (icon.getHeight() >> 1));
        matrix.postRotate(rotation, x, y);
        canvas.drawBitmap(icon, matrix, null);
    }
}
