// Stand-in for the SparkButton library's animated star button: a gold star with a scale bounce.
package com.varunest.sparkbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A five-pointed gold star filling the view, which can bounce once.
 */
public class SparkButton extends View {
    public static final int STAR_COLOR = 0xFFFFC107;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path starPath = new Path();

    public SparkButton(Context context) {
        super(context);
        paint.setColor(STAR_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(STAR_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Draws the star centred in the padded area, outer radius half its shorter side.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float outer = Math.min(w, h) / 2f;
        float inner = outer * 0.4f;
        starPath.reset();
        // Ten points alternating outer and inner radius, starting straight up.
        for (int i = 0; i < 10; i++) {
            double angle = -Math.PI / 2 + i * Math.PI / 5;
            float r = (i % 2 == 0) ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
        canvas.drawPath(starPath, paint);
    }

    /**
     * Plays the star animation once: scales up to 1.2 and back to 1.
     */
    public void playAnimation() {
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
        animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            }
        }).start();
    }
}
