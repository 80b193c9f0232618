/*
 * Applies each color picked as the text shadow color of the parent listener's view, keeping the
 * activity's current shadow radius.
 */
package com.Priberix.Communication.FaceProjectorPrank.Face_Activity;

import unnamed.ColorSelectionListener;

public class ShadowRadiusListener implements ColorSelectionListener {
    public final ShadowOnClickListener parent;

    public ShadowRadiusListener(ShadowOnClickListener parent) {
        this.parent = parent;
    }


    @Override
    public void onSelectionChanged(int color) {
        // The color is stored on the activity first, so this call and any later shadow update use
        // the same value. Offsets of 0, 0 centre the shadow under the text.
        parent.activity.textShadowColor = color;
        parent.textView.setShadowLayer(parent.activity.textShadowRadius, 0, 0, parent.activity.textShadowColor);
        // postInvalidate schedules a redraw and can be called from any thread.
        parent.textView.postInvalidate();
    }
}
