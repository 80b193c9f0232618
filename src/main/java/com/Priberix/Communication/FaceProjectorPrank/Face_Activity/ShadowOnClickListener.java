/*
 * Opens the edit activity's color picker on click and passes it a new ShadowRadiusListener that
 * wraps this listener, through which the chosen color reaches the stored text view's shadow.
 */
package com.Priberix.Communication.FaceProjectorPrank.Face_Activity;

import android.view.View;

import com.Priberix.Communication.FaceProjectorPrank.Face_Views.Face_MyCustomTextView;

public class ShadowOnClickListener
        implements View.OnClickListener {
    public final Face_EditActivity activity;
    public final Face_MyCustomTextView textView;

    public ShadowOnClickListener(
            Face_EditActivity activity, Face_MyCustomTextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // A new listener is created for each click, and it reads activity and textView through
        // this object.
        activity.showColorPickerWithListener(0, null, new ShadowRadiusListener(this));
    }

}
