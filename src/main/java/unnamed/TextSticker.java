/*
 * Draws a movable text label onto an Android Canvas, plus a rotated outline and three control
 * icons when selected. The constructor picks a random start position from the measured text.
 * updateCorners turns the inherited centre and rotation and the text extent into four corner
 * points. draw then lays the text along the box's bottom edge one character at a time through
 * drawTextOnPath. Size, colour, alpha and shadow are stored in fields and pushed into the shared
 * textPaint inside draw; the font goes to the paint at once in setFontPath.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.util.Log;

import com.Priberix.Communication.FaceProjectorPrank.R;

import java.util.Random;

public class TextSticker extends BaseSticker {

    public String text;
    public int textColor;
    public float textSize;
    public String fontPath;
    public int alpha = 255;
    public float shadowRadius = 0;
    public int shadowColor;
    public int tintColor;
    public int fillColor;
    public int scaleIconId;
    public int deleteIconId;
    public int rotateIconId;
    public Context context;
    /**
     * 5 dp, added to the text width and height for the box and the hit area; half of it shifts
     * each glyph right along the path.
     */
    public float spacing;

    /**
     * Shared by measuring and drawing. Its size is set from textSize only in the constructor and
     * in draw, so measurements taken after setTextSize use the previous size until the next draw.
     */
    public Paint textPaint;

    public TextSticker(String text, int i, int j, Context context1) {

        textPaint = new Paint();
        tintColor = 0xffffffff;
        fillColor = 0xffffffff;
        scaleIconId = R.drawable.scale_text;
        deleteIconId = R.drawable.face_delete_text;
        rotateIconId = R.drawable.rotate_text;

        this.context = context1;
        Random rand = new Random();
        this.text = text;
        textSize = 2.0F * DimensionUtils.dpToPx(25F, context1);
        textPaint.setTextSize(textSize);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);

        // i bounds the random horizontal offset added to the inherited centerX. Example: i = 1080
        // and text 300 px wide give k = 780, so centerX grows by 0..780 plus 150. Text wider than
        // i instead gets up to 40 dp plus half its width.
        if (i < (int) textPaint.measureText(text))
        {
            centerX += rand.nextInt(DimensionUtils.dpToPxInt(context1, 40F)) + textPaint.measureText(text) / 2F;

        } else {

            int k = Math.abs(i - (int) textPaint.measureText(text));
            int range = k >= 0 ? k : 50;
            centerX = centerX + rand.nextInt(range + 1) + (int) (textPaint.measureText(text) / 2F);

        }
        // Vertical placement mirrors this with the text size as height; below it the offset is
        // 0..j-1, and Math.max keeps every nextInt bound at least 1, as nextInt requires.
        if (j < (int) textPaint.getTextSize()) {

            centerY += rand.nextInt(Math.max(j, 1));
        } else {

            int k = Math.abs(j - (int) textPaint.getTextSize());
            int range = k >= 0 ? k : 50;
            centerY = centerY + (int) (textPaint.getTextSize() / 2F) + rand.nextInt(Math.max(range, 1));
        }
        textColor = 0xff000000;
        spacing = DimensionUtils.dpToPx(5F, context1);

    }


    /**
     * Each character is placed at distance f1 along the path and rotated to the path's tangent
     * angle, atan2 converted to degrees. It is drawn with its baseline raised by the descent so
     * the glyph sits on the path, and f1 then advances by that character's width. Blank strings
     * draw nothing.
     */
    public final void drawTextOnPath(Canvas canvas, Path path, String s, Paint paint) {
        if (s.trim().length() > 0) {
            PathMeasure pathmeasure = new PathMeasure(path, false);
            float[] af = new float[2];
            float[] af1 = new float[2];

            float f1 = 0;
            for (int i = 0; i < s.length(); i++) {

                pathmeasure.getPosTan(f1, af, af1);
                float f2 = (float) ((180D * Math.atan2(af1[1], af1[0])) / Math.PI);

                // Saving and restoring around each character stops the translations and rotations
                // from adding up.
                canvas.save();
                canvas.translate(af[0], af[1]);
                canvas.rotate(f2, 0, 0);
                getTextHeight();
                paint.ascent();
                paint.descent();
                paint.ascent();
                paint.descent();
                // a white text colour draws each character in a colour from the palette
                if (textColor == 0xffffffff) {
                    int[] ai = ColorPalette.colors;
                    paint.setColor(ai[i % ai.length]);
                    // setColor replaces the paint's alpha with the colour's own, so alpha is set
                    // again after it.
                    paint.setAlpha(alpha);
                }
                canvas.drawText("" + s.charAt(i), spacing / 2F, -paint.descent(), paint);
                canvas.restore();
                f1 += paint.measureText("" + s.charAt(i));
            }

        }
    }

    public void setTintColor(int i) {
        tintColor = i;
    }

    /**
     * Compares distanceSquared with padded width times padded height, each padded by half the
     * scale icon's width plus 2. Example: a 48 px icon and text plus spacing of 200 by 100 give
     * 226 times 126 = 28476.
     */
    public boolean containsPoint(float f, float f1) {

        Bitmap bitmap = BitmapCache.loadBitmapWithOptions(context, scaleIconId);
        int l1 = bitmap.getWidth() / 2;
        return distanceSquared(f, f1) <= (2 + l1 + (int) (spacing + textPaint.measureText(text))) * (l1 + (2 + (int) (spacing + textPaint.getTextSize())));
    }

    public void setShadowColor(int i) {
        shadowColor = i;
    }

    public void setAlpha(int i) {
        alpha = i;
    }

    public void setShadowRadius(float f) {
        shadowRadius = f;

    }

    /**
     * Sizes below 25 dp are ignored and the current size kept, which also stops setScale from
     * shrinking the text further.
     */
    public void setTextSize(float f) {
        if (f >= DimensionUtils.dpToPx(25F, context))
            textSize = f;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getTintColor() {
        return tintColor;
    }

    public String getFontPath() {
        return fontPath;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getAlpha() {
        return alpha;
    }

    /**
     * Each corner lies half the truncated diagonal from the centre, at its corner angle plus
     * rotation; -0.017453293 converts degrees to radians with the sign flipped. At rotation 0
     * corners 1 to 4 are top-left, top-right, bottom-right and bottom-left. Example: i = 200, j =
     * 100 give a 63.4 degree angle and j1 = 223 >> 1 = 111, so corner 2 lands near (centerX + 99,
     * centerY - 50).
     */
    public void updateCorners() {
        int i = (int) (spacing + textPaint.measureText(text));
        int j = (int) (spacing + textPaint.getTextSize());
        x1 = centerX;
        y1 = centerY;
        x2 = centerX;
        y2 = centerY;
        x3 = centerX;
        y3 = centerY;
        x4 = centerX;
        y4 = centerY;
        int k = i / 2;
        int i1 = j / 2;
        double d1 = (180D * Math.atan((float) k / (float) i1)) / Math.PI;
        int j1;
        j1 = (int) Math.sqrt(i * i + j * j) >> 1;
        double d2 = Math.cos((-0.017453293D * (rotation + d1)));
        double d4 = Math.sin((-0.017453293D * (d1 + rotation)));
        x2 -= (float) (j1 * d4);
        y2 -= (float) (j1 * d2);
        double d6 = Math.sin((-0.017453293D * (d1 + rotation + 180D)));
        double d8 = Math.cos((-0.017453293D * (d1 + rotation + 180D)));
        x4 -= (float) (j1 * d6);
        y4 -= (float) (d8 * j1);
        double d9 = (180D * Math.atan((float) i1 / (float) k)) / Math.PI;
        double d11 = Math.cos((-0.017453293D * (d9 + rotation + 90D)));
        double d13 = Math.sin((-0.017453293D * (d9 + rotation + 90D)));
        x3 -= (float) (j1 * d13);
        y3 -= (float) (j1 * d11);
        double d15 = Math.sin((-0.017453293D * (d9 + rotation + 270D)));
        double d17 = Math.cos((-0.017453293D * (d9 + rotation + 270D)));
        x1 -= (float) (j1 * d15);
        y1 -= (float) (j1 * d17);
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setText(String s) {
        text = s;
    }

    @Override
    public float getTextWidth() {
        return (int) textPaint.measureText(text);
    }

    public void setTextColor(int i) {
        textColor = i;
    }

    @Override
    public void setScale(float f) {

        setTextSize(baseSize * f);
    }

    @Override
    public float getTextHeight() {
        return (int) textPaint.getTextSize();
    }

    public void setFillColor(int i) {
        fillColor = i;
    }

    /**
     * updateCorners runs after the size reaches textPaint because it measures with the paint. The
     * text path runs from corner 4 to corner 3, the bottom edge, so the text turns with rotation.
     */
    public void draw(Canvas canvas, Context context1) {
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        updateCorners();
        Path path = new Path();
        path.moveTo(x4, y4);
        path.lineTo(x3, y3);
        Log.d("shadow radious", "" + shadowRadius);
        // The clamp writes back to the field, so a radius above 20 stays stored as 20 after the
        // first draw.
        if(shadowRadius>20)shadowRadius=20;
        textPaint.setShadowLayer(shadowRadius, 0.0F, 0.0F, shadowColor);
        textPaint.setColor(textColor);
        textPaint.setAlpha(alpha);

        getTextHeight();
        textPaint.ascent();
        textPaint.descent();
        textPaint.ascent();
        textPaint.descent();
        drawTextOnPath(canvas, path, text, textPaint);
        // A selected sticker also gets a black outline through the four corners: the delete icon
        // at corner 1, the rotate icon at corner 2 and the scale icon at corner 3, each turned by
        // rotation about its corner.
        if(selected) {

            textPaint.setStyle(Paint.Style.STROKE);
            path.reset();
            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            path.lineTo(x3, y3);
            path.lineTo(x4, y4);
            path.lineTo(x1, y1);

            textPaint.setColor(0xff000000);
            canvas.drawPath(path, textPaint);

            Bitmap bitmap = BitmapCache.loadBitmapWithOptions(context1, deleteIconId);
            Bitmap bitmap1 = BitmapCache.loadBitmapWithOptions(context1, scaleIconId);
            Bitmap bitmap2 = BitmapCache.loadBitmapWithOptions(context1, rotateIconId);
            Matrix matrix = new Matrix();
            matrix.preTranslate(x1 - (bitmap.getWidth() >> 1), y1 - (bitmap.getHeight() >> 1));
            matrix.postRotate(rotation, x1, y1);
            canvas.drawBitmap(bitmap, matrix, null);
            matrix.reset();
            matrix.preTranslate(x2 - (bitmap1.getWidth() >> 1), y2 - (bitmap1.getHeight() >> 1));
            matrix.postRotate(rotation, x2, y2);
            canvas.drawBitmap(bitmap2, matrix, null);
            matrix.reset();
            matrix.preTranslate(x3 - (bitmap2.getWidth() >> 1), y3 - (bitmap2.getHeight() >> 1));
            matrix.postRotate(rotation, x3, y3);
            canvas.drawBitmap(bitmap1, matrix, null);

            // Leaves the paint in FILL_AND_STROKE, not the default FILL, for every later text
            // draw.
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
    }

    /**
     * A non-null path loads the typeface from assets at once; null returns the paint to the
     * default typeface.
     */
    public void setFontPath(String s) {
        fontPath = s;
        if (fontPath != null) {
            textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
            return;
        } else {
            textPaint.setTypeface(null);
            return;
        }
    }

}
