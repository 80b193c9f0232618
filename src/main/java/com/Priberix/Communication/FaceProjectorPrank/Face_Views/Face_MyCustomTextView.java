/*
 * A TextView whose typeface can come from a font file in the app assets, named either by the
 * ttf_name layout attribute or later through setFontType. The selected flag is kept in its own
 * field rather than the base class state, and setting it forces a redraw.
 */
package com.Priberix.Communication.FaceProjectorPrank.Face_Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.Priberix.Communication.FaceProjectorPrank.R;

public class Face_MyCustomTextView extends TextView {

    public static final int[] fontAttrs = {R.attr.ttf_name};
    public boolean selected = false;

    public Face_MyCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTypeface(attrs);
    }

    public Face_MyCustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadTypeface(attrs);
    }

    /**
     * No attributes here, so no font is loaded until setFontType is called.
     */
    public Face_MyCustomTextView(Context context) {
        super(context);
    }

    public final void loadTypeface(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, fontAttrs);
        for (int i = 0; i < ta.getIndexCount(); ++i) {
            int attr = ta.getIndex(i);
            switch (attr) {
                // 0 is the position of ttf_name in fontAttrs, which is what getIndex returns for
                // it.
                case 0:
                    String fontName = ta.getString(attr);
                    if (fontName != null) {
                        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
                        setTypeface(myTypeface);
                    }
                    break;
            }
        }
        // The TypedArray goes back to its pool here and must not be read after this.
        ta.recycle();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setFontType(String fontTypePath) {
        // A null or empty path resets to the default typeface instead of trying to open an asset.
        if (!TextUtils.isEmpty(fontTypePath)) {
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), fontTypePath);
            setTypeface(myTypeface);
        } else {
            setTypeface(null);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }
}
