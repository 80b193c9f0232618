package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The image-pick layer under the sticker canvas. A tap asks the listener for a picture, and the
 * picture is then drawn in the place kept for the chosen frame.
 */
public class ImagePickView extends View {
    public OnImagePickListener listener;
    public Bitmap bitmap;
    // Row index of the chosen frame in the background dialog list.
    public int position;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    // Where the current touch went down, and whether a tap is still possible.
    public float downX, downY;
    public boolean tapping;
    public int touchSlop;

    public ImagePickView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnImagePickListener(OnImagePickListener listener) {
        this.listener = listener;
    }

    /** Shows the picture at path; a null or unreadable path clears it. */
    public void setImagePath(String path) {
        bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        invalidate();
    }

    /**
     * Keeps the place for the frame at row index i. The frames' transparent middle is the whole
     * area, so the place is the whole view for every index.
     */
    public void setXYPositionOfImage(int i) {
        position = i;
        invalidate();
    }

    /** The picture is fitted inside the place (the whole view) and centred. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        RectF place = new RectF(0, 0, getWidth(), getHeight());
        float scale = Math.min(place.width() / bitmap.getWidth(), place.height() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = place.centerX() - w / 2f;
        float top = place.centerY() - h / 2f;
        canvas.drawBitmap(bitmap, null, new RectF(left, top, left + w, top + h), paint);
    }

    /** A DOWN then UP with little movement reports the UP position to the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapping = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    tapping = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tapping && Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop && listener != null) {
                    listener.onImagePick(event.getX(), event.getY());
                }
                tapping = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_DOWN:
                tapping = false;
                break;
            default:
                break;
        }
        return true;
    }
}
