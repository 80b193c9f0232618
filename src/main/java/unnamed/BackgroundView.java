package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The user's photo under the frame image. It starts fitted inside the view and centred; one
 * finger moves it and two fingers scale it about the pinch centre, so the face can be set inside
 * the frame.
 */
public class BackgroundView extends View {
    // Kept as given by the editor; nothing else is done with them.
    public RelativeLayout border1;
    public RelativeLayout border2;
    public RelativeLayout border3;
    public int mode;

    public Bitmap bitmap;
    // Maps the bitmap to view coordinates when drawing.
    public Matrix matrix = new Matrix();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    // Last finger position for a drag, and last finger distance for a pinch (0 when no pinch).
    public float lastX, lastY;
    public float lastDistance;

    public BackgroundView(Context context, AttributeSet attrs, RelativeLayout border1, RelativeLayout border2, RelativeLayout border3, int mode) {
        super(context, attrs);
        this.border1 = border1;
        this.border2 = border2;
        this.border3 = border3;
        this.mode = mode;
    }

    /**
     * Shows the drawable's bitmap fitted inside the view. Setting the same drawable again only
     * fits it again.
     */
    public void setBackgroundImage(Context context, BitmapDrawable drawable) {
        bitmap = drawable == null ? null : drawable.getBitmap();
        fitImage();
        invalidate();
    }

    /** Fills the parent, since the editor adds this view without layout params. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    // Centre-inside: scale = min(w / bw, h / bh), then centred. Waits for a size if there is none.
    private void fitImage() {
        matrix.reset();
        int w = getWidth();
        int h = getHeight();
        if (bitmap == null || w <= 0 || h <= 0 || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2f, (h - bitmap.getHeight() * scale) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    /** One finger drags the photo, two fingers scale it about their centre. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                lastDistance = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    lastDistance = distance(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && lastDistance > 0) {
                    float d = distance(event);
                    if (d > 0) {
                        float scale = d / lastDistance;
                        float midX = (event.getX(0) + event.getX(1)) / 2f;
                        float midY = (event.getY(0) + event.getY(1)) / 2f;
                        matrix.postScale(scale, scale, midX, midY);
                        lastDistance = d;
                        invalidate();
                    }
                } else if (event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from a finger that stays down, without a jump.
                int left = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(left);
                lastY = event.getY(left);
                lastDistance = 0;
                break;
            default:
                break;
        }
        return true;
    }

    // Distance between the first two fingers.
    private float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
