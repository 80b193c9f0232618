package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.Priberix.Communication.FaceProjectorPrank.R;

import java.util.ArrayList;

/**
 * Draws a colour or image background and then the stickers in order, and lets the user select,
 * move, turn, resize and delete them by touch.
 */
public class StickerCanvasView extends View {

    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ROTATE = 2;
    public static final int MODE_SCALE = 3;

    public ArrayList<BaseSticker> stickers = new ArrayList<>();

    public boolean backgroundClass;
    /** On: the background is bgColor. Off: the background image. */
    public boolean backgroundEnabled = true;
    public int bgColor;
    public Bitmap backgroundBitmap;
    public int backgroundId;
    public boolean touchEnable = true;
    public boolean printLogo;
    public OnTextEditListener onTextEditListener;
    public Paint paint;

    // Gesture state, set on DOWN.
    public int mode = MODE_NONE;
    public BaseSticker activeSticker;
    public boolean wasSelected;
    public float downX, downY, lastX, lastY;
    public float startAngle, startRotation, startDistance;

    public StickerCanvasView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    /**
     * Called with every redraw request after a change. Does nothing here.
     */
    public void onRedrawRequested() {
    }

    public void redraw() {
        invalidate();
        onRedrawRequested();
    }

    public void refresh() {
        redraw();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundClass) {
            if (backgroundEnabled) {
                canvas.drawColor(bgColor);
            } else if (backgroundBitmap != null) {
                canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
            }
        }
        for (BaseSticker sticker : stickers) {
            sticker.draw(canvas, getContext());
        }
    }

    // The flag setters only invalidate: the editor calls some of them before its redraw hook is
    // ready.

    public void setBackgroundClass(boolean on) {
        backgroundClass = on;
        invalidate();
    }

    public void setBackgroundEnabled(boolean on) {
        backgroundEnabled = on;
        invalidate();
    }

    public void setTouchEnable(boolean on) {
        touchEnable = on;
    }

    /** Only kept; nothing draws a logo. */
    public void setPrintLogo(boolean on) {
        printLogo = on;
    }

    public void setOnTextEditListener(OnTextEditListener listener) {
        onTextEditListener = listener;
    }

    public void setBgColorCode(int color) {
        bgColor = color;
        redraw();
    }

    /**
     * on false clears the image. A null bitmap with a non-zero id decodes the id.
     */
    public void setBackgroundImage(Bitmap bitmap, int drawableId, boolean on) {
        if (!on) {
            backgroundBitmap = null;
            backgroundId = 0;
        } else {
            backgroundId = drawableId;
            if (bitmap == null && drawableId != 0) {
                bitmap = BitmapCache.loadBitmap(getContext(), drawableId);
            }
            backgroundBitmap = bitmap;
        }
        redraw();
    }

    /**
     * Type 1 is a colour whose code is the name; type 2 is a frame or texture named by the name.
     */
    public void setBgClass(BackgroundInfo info) {
        if (info == null) {
            return;
        }
        if (info.type == 1) {
            setBgColorCode(Integer.parseInt(info.name));
            setBackgroundEnabled(true);
        } else if (info.type == 2) {
            setBackgroundEnabled(false);
            setBackgroundImage(null, ProjectUtils.getResourceId(info.name), true);
        }
    }

    public void setStickersAndTextClassArray(BaseSticker[] array) {
        stickers.clear();
        if (array != null) {
            for (BaseSticker sticker : array) {
                sticker.selected = false;
                stickers.add(sticker);
            }
        }
        redraw();
    }

    /**
     * As setStickersAndTextClassArray, but the text stickers take the words in order. Text
     * stickers beyond the words keep their text.
     */
    public void setStickersWithUserText(BaseSticker[] array, String[] words) {
        int w = 0;
        if (array != null && words != null) {
            for (BaseSticker sticker : array) {
                if (sticker instanceof TextSticker && w < words.length) {
                    ((TextSticker) sticker).setText(words[w++]);
                }
            }
        }
        setStickersAndTextClassArray(array);
    }

    /**
     * Adds the drawable as a new sticker in the middle of the view, the only one selected.
     */
    public void addSticker(int drawableId) {
        ImageSticker sticker = new ImageSticker(getContext(), drawableId);
        sticker.centerX = getWidth() / 2F;
        sticker.centerY = getHeight() / 2F;
        deselectStickers();
        sticker.selected = true;
        stickers.add(sticker);
        redraw();
    }

    public void addText(TextSticker textSticker) {
        deselectStickers();
        textSticker.selected = true;
        stickers.add(textSticker);
        redraw();
    }

    public TextSticker getSeletectedTextView() {
        for (BaseSticker sticker : stickers) {
            if (sticker.selected && sticker instanceof TextSticker) {
                return (TextSticker) sticker;
            }
        }
        return null;
    }

    public BaseSticker getSelectedSticker() {
        for (BaseSticker sticker : stickers) {
            if (sticker.selected) {
                return sticker;
            }
        }
        return null;
    }

    public void setSelectedTextColor(int color) {
        TextSticker textSticker = getSeletectedTextView();
        if (textSticker != null) {
            textSticker.setTextColor(color);
            redraw();
        }
    }

    public void deselectAll() {
        deselectStickers();
        redraw();
    }

    public void deselectStickers() {
        for (BaseSticker sticker : stickers) {
            sticker.selected = false;
        }
    }

    /**
     * The size setScale multiplies: a text's text size, an image's width.
     */
    public float getStickerSize(BaseSticker sticker) {
        if (sticker instanceof TextSticker) {
            return ((TextSticker) sticker).getTextSize();
        }
        if (sticker instanceof ImageSticker) {
            return ((ImageSticker) sticker).size;
        }
        return sticker.baseSize;
    }

    /**
     * Whether (x, y) lies within the icon's radius of the corner (cx, cy).
     */
    public boolean nearCorner(float x, float y, float cx, float cy, int iconId) {
        Bitmap icon = BitmapCache.loadBitmapWithOptions(getContext(), iconId);
        float radius = icon != null ? Math.max(icon.getWidth(), icon.getHeight()) / 2F
                : DimensionUtils.dpToPx(15F, getContext());
        float dx = x - cx;
        float dy = y - cy;
        return dx * dx + dy * dy <= radius * radius;
    }

    public float angleAround(BaseSticker sticker, float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - sticker.centerY, x - sticker.centerX));
    }

    /**
     * Disabled: returns false. A DOWN that misses every sticker deselects all and returns false,
     * so the touch goes on to the views below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(x, y);
            case MotionEvent.ACTION_MOVE:
                onMove(x, y);
                return true;
            case MotionEvent.ACTION_UP:
                onUp(x, y);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                activeSticker = null;
                return true;
            default:
                return true;
        }
    }

    public boolean onDown(float x, float y) {
        downX = x;
        downY = y;
        lastX = x;
        lastY = y;
        mode = MODE_NONE;
        activeSticker = null;
        wasSelected = false;

        // The icons of the selected sticker come first.
        BaseSticker selected = getSelectedSticker();
        if (selected != null) {
            selected.updateCorners();
            if (nearCorner(x, y, selected.x1, selected.y1, R.drawable.face_delete_text)) {
                stickers.remove(selected);
                redraw();
                return true;
            }
            if (nearCorner(x, y, selected.x2, selected.y2, R.drawable.rotate_text)) {
                mode = MODE_ROTATE;
                activeSticker = selected;
                startAngle = angleAround(selected, x, y);
                startRotation = selected.rotation;
                return true;
            }
            if (nearCorner(x, y, selected.x3, selected.y3, R.drawable.scale_text)) {
                mode = MODE_SCALE;
                activeSticker = selected;
                selected.baseSize = getStickerSize(selected);
                startDistance = (float) Math.sqrt(selected.distanceSquared(x, y));
                return true;
            }
        }

        // Topmost sticker first.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            BaseSticker sticker = stickers.get(i);
            if (sticker.containsPoint(x, y)) {
                wasSelected = sticker.selected;
                deselectStickers();
                sticker.selected = true;
                mode = MODE_DRAG;
                activeSticker = sticker;
                redraw();
                return true;
            }
        }

        deselectAll();
        return false;
    }

    public void onMove(float x, float y) {
        if (activeSticker == null) {
            return;
        }
        if (mode == MODE_DRAG) {
            activeSticker.centerX += x - lastX;
            activeSticker.centerY += y - lastY;
        } else if (mode == MODE_ROTATE) {
            activeSticker.rotation = startRotation + angleAround(activeSticker, x, y) - startAngle;
        } else if (mode == MODE_SCALE) {
            if (startDistance > 0) {
                activeSticker.setScale((float) Math.sqrt(activeSticker.distanceSquared(x, y)) / startDistance);
            }
        }
        lastX = x;
        lastY = y;
        redraw();
    }

    /**
     * A tap on the text sticker that was already selected before the DOWN asks to edit it.
     */
    public void onUp(float x, float y) {
        if (mode == MODE_DRAG && wasSelected && activeSticker instanceof TextSticker) {
            float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            float dx = x - downX;
            float dy = y - downY;
            if (dx * dx + dy * dy <= slop * slop && onTextEditListener != null) {
                onTextEditListener.onTextEdit((TextSticker) activeSticker);
            }
        }
        mode = MODE_NONE;
        activeSticker = null;
        wasSelected = false;
    }
}
