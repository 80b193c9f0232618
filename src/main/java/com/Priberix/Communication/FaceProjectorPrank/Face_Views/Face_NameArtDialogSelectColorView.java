/*
 * A square swatch for picking a text color: it draws a filled circle of its color, with a
 * check-mark icon on top when selected, or for the special values -1 and -2 an icon in place of
 * the circle. The color comes from the color_c layout attribute or from setColor, and falls back
 * to black. Height always equals width, which the icon bounds rely on. The icon bitmap for -1 or
 * -2 is decoded on first draw and kept until setColor clears it.
 */
package com.Priberix.Communication.FaceProjectorPrank.Face_Views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.Priberix.Communication.FaceProjectorPrank.R;

public class Face_NameArtDialogSelectColorView extends View {

    /**
     * Indices follow this array: index 0 is c, which initAttributes ignores, and index 1 is
     * color_c.
     */
    public static final int[] colorAttrs = {R.attr.c, R.attr.color_c};
    /**
     * Copy of the measured height, which after onMeasure equals the width.
     */
    public float measuredHeight;
    public BitmapDrawable selectedIcon;
    public boolean selected;
    public Bitmap pickerBitmap;
    public int color;
    public Paint paint = new Paint();

    public Face_NameArtDialogSelectColorView(Context context) {
        super(context);
        initAttributes(null);
    }

    public Face_NameArtDialogSelectColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public Face_NameArtDialogSelectColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @SuppressLint("ResourceType")
    public final void initAttributes(AttributeSet attrs) {
        paint.setAntiAlias(true);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, colorAttrs);
            int count = ta.getIndexCount();
            for (int i = 0; i < count; ++i) {
                int attr = ta.getIndex(i);
                switch (attr) {
                    case 1:
                        color = ta.getColor(attr, Color.BLACK);
                }
                Log.d("DEBUG", "init " + attr);
            }
            ta.recycle();
        }
        // 0 is both the field's unset value and transparent black, so it is turned into opaque
        // black and can never be shown as a swatch.
        if (color == 0) {
            color = Color.BLACK;
        }
    }

    public int getColor() {
        return this.color;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // -1 draws the random color icon, -2 the color picker icon
        if (color == -1) {
            if(pickerBitmap == null ) pickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_random_color);
            // The icon is inset 17% on each side, so it fills the middle 66% of the view in both
            // directions.
            canvas.drawBitmap(pickerBitmap,null,new Rect((int) (getWidth() * 0.17f) , (int) (getHeight() * 0.17f), (int) (getWidth() * 0.83f), (int) (getHeight() * 0.83f)),null);
        } else if(color == -2) {
            if(pickerBitmap == null ) pickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_color_picker);
            canvas.drawBitmap(pickerBitmap,null,new Rect((int) (getWidth() * 0.17f) , (int) (getHeight() * 0.17f), (int) (getWidth() * 0.83f), (int) (getHeight() * 0.83f)),null);
        } else {
            paint.setColor(color);
            // Radius is a third of the width, so the circle's diameter spans two thirds of the
            // view.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 3, paint);

            if (selected) {
                if (selectedIcon == null) selectedIcon = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.iv_selected_color);
                // Width is used for both axes, which holds only because onMeasure makes the view
                // square; the icon covers the middle half.
                selectedIcon.setBounds((int) (getWidth() * 0.25f),(int)  (getWidth() * 0.25f), (int) (getWidth() * 0.75f), (int) (getWidth() * 0.75f));
                selectedIcon.draw(canvas);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions come from the width spec, so the view is always square whatever height
        // it is offered.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec));
        measuredHeight = getMeasuredHeight();
    }

    /**
     * Does not redraw; call invalidate afterwards for the change to show. The icon decoded for -1
     * or -2 is dropped, so the next draw decodes the icon of the new color.
     */
    public void setColor(int color) {
        this.color = color;
        this.pickerBitmap = null;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }
}
