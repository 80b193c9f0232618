/*
 * A horizontal slider that draws a black track, a grey filled part from the left end up to the
 * thumb, and a thumb bitmap centred on thumbX. Touch down and move events inside the track move
 * the thumb, and every touch event reports the thumb position to the listener as a percentage, 0
 * at the left end and 100 at the right. setThumb places the thumb from a percentage; before layout
 * the percent is also kept and reapplied in onLayout once the view has a size. The touch listener
 * is attached only while the view is in a window.
 */
package com.Priberix.Communication.FaceProjectorPrank.Face_Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.Priberix.Communication.FaceProjectorPrank.R;

import unnamed.PositionChangeListener;

public class Face_NameArtPopUpSliderView extends View implements View.OnTouchListener {
    public Bitmap thumbBitmap;
    /**
     * Thumb centre in view pixels; touch only moves it between half a thumb width and the width
     * minus that half.
     */
    public int thumbX;
    /**
     * Percent from setThumb waiting for onLayout, which applies it and resets it; 0 means nothing
     * pending.
     */
    public float thumbPercent;
    public Paint paint = new Paint();
    public PositionChangeListener listener;

    public Face_NameArtPopUpSliderView(Context context, Bitmap thumbBitmap) {
        super(context);
        this.thumbBitmap = thumbBitmap;
        // The thumb starts at the left end of the track, half its width in from the edge.
        thumbX = thumbBitmap.getWidth() >> 1;
    }

    public Face_NameArtPopUpSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadThumb(context);
    }

    public Face_NameArtPopUpSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadThumb(context);
    }

    public final void loadThumb(Context context) {
        this.thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iv_slider_circle);
        thumbX = thumbBitmap.getWidth() >> 1;
    }

    @Override
    public void onAttachedToWindow() {
        setOnTouchListener(this);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        setOnTouchListener(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(Color.BLACK);
        // The track runs from half a thumb width in on each side, is a quarter of the thumb height
        // thick, and is centred vertically.
        canvas.drawRect(thumbBitmap.getWidth()>>1, (this.getMeasuredHeight() - (int) (thumbBitmap.getHeight()*0.25f)) >> 1, this.getMeasuredWidth() -(thumbBitmap.getWidth()>>1), (this.getMeasuredHeight() + (int) (thumbBitmap.getHeight()*0.25f)) >> 1, paint);

        paint.setColor(-6710887);
        // The filled part is thinner, 22% of the thumb height, so the black track shows above and
        // below it.
        canvas.drawRect(thumbBitmap.getWidth()>>1, (this.getMeasuredHeight() - (int) (thumbBitmap.getHeight()*0.22f)) >> 1, thumbX, (this.getMeasuredHeight() + (int) (thumbBitmap.getHeight()*0.22f)) >> 1, paint);


        // The destination rectangle centres the bitmap on thumbX across and on the view's middle
        // down.
        canvas.drawBitmap(thumbBitmap, null, new Rect(thumbX - (thumbBitmap.getWidth()>> 1), (getMeasuredHeight() - thumbBitmap.getHeight()) >> 1, thumbX - (thumbBitmap.getWidth()>> 1) + thumbBitmap.getWidth(), ((getMeasuredHeight() - thumbBitmap.getHeight()) >> 1) + thumbBitmap.getHeight()), null);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Waits for a non-empty size because the position needs the measured width; a pending 0 is
        // treated as none, leaving the thumb where it is.
        if (right - left > 0 && bottom - top > 0 && thumbPercent > 0) {
            // With width 500 and a 40 px thumb, 50% gives 460 * 0.5 + 20 = 250, the middle of the
            // view.
            thumbX = (int) (((getMeasuredWidth() - thumbBitmap.getWidth()) * (float) thumbPercent / 100f)) + (thumbBitmap.getWidth() >> 1);
            thumbPercent = 0;
            invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is fixed at 1.5 times the thumb height so the thumb fits with a margin; width
        // takes the offered size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (thumbBitmap.getHeight() * 1.5f));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Events outside the track do not move the thumb, so it stays at its last position inside
        // it.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && motionEvent.getX() >= thumbBitmap.getWidth()>>1 && motionEvent.getX() <= getMeasuredWidth() - (thumbBitmap.getWidth()>>1)) {
            thumbX = (int) motionEvent.getX();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && motionEvent.getX() >= thumbBitmap.getWidth()>>1 && motionEvent.getX() <= getMeasuredWidth() - (thumbBitmap.getWidth()>>1)) {
            thumbX = (int) motionEvent.getX();
        }

        // Called for every event, including up and ignored ones, so a listener must be set before
        // the first touch; width 500, thumb 40, thumbX 250 reports 230 / 460 * 100 = 50.
        listener.onPositionChanged((float) (thumbX - (thumbBitmap.getWidth() >> 1)) / (getMeasuredWidth() - thumbBitmap.getWidth()) * 100f);
        invalidate();
        return true;
    }

    public void setOnPositionChangeListener(PositionChangeListener listener) {
        this.listener = listener;
    }

    public void setThumb(float percent) {
        this.thumbPercent = percent;
        // Also computed right away, so a view that is already laid out moves the thumb without
        // waiting for another layout.
        thumbX = (int) (((getMeasuredWidth() - thumbBitmap.getWidth()) * (float) thumbPercent / 100f)) + (thumbBitmap.getWidth() >> 1);
        invalidate();
    }
}
