/*
 * Keeps a view's own alpha in a view tag so a transition alpha acts as a multiplier on it, and
 * builds matrices mapping points between a view and its topmost View ancestor by walking the
 * parent chain.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public class ViewTransformUtils {
    /**
     * With a saved base of 0.8, f = 0.5 sets alpha to 0.4, and getTransitionAlpha then returns 0.4
     * / 0.8 = 0.5; with no saved base, f is used as is.
     */
    public void setTransitionAlpha(View view, float f) {
        Float f2 = (Float) view.getTag(R.id.save_non_transition_alpha);
        if (f2 != null) {
            view.setAlpha(f2.floatValue() * f);
        } else {
            view.setAlpha(f);
        }
    }

    public float getTransitionAlpha(View view) {
        Float f = (Float) view.getTag(R.id.save_non_transition_alpha);
        // A saved base of 0 makes this division NaN or infinite.
        return f != null ? view.getAlpha() / f.floatValue() : view.getAlpha();
    }

    public void saveTransitionAlpha(View view) {
        // Only the first call stores a base; later calls keep it.
        if (view.getTag(R.id.save_non_transition_alpha) == null) {
            view.setTag(R.id.save_non_transition_alpha, Float.valueOf(view.getAlpha()));
        }
    }

    public void clearSavedAlpha(View view) {
        // Clears only while VISIBLE; for any other visibility the saved base remains.
        if (view.getVisibility() == View.VISIBLE) {
            view.setTag(R.id.save_non_transition_alpha, null);
        }
    }

    /**
     * Recursing first puts the ancestors' steps on the matrix before this view's, giving a
     * root-to-view mapping; a non-invertible view matrix is left out.
     */
    public void appendViewTransform(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View view2 = (View) parent;
            appendViewTransform(view2, matrix);
            matrix.postTranslate(view2.getScrollX(), view2.getScrollY());
        }
        matrix.postTranslate(-view.getLeft(), -view.getTop());
        Matrix matrix2 = view.getMatrix();
        if (!matrix2.isIdentity()) {
            Matrix matrix3 = new Matrix();
            if (matrix2.invert(matrix3)) {
                matrix.postConcat(matrix3);
            }
        }
    }

    /**
     * Uses pre-operations in place of post-operations, so the result maps view coordinates out to
     * the root's.
     */
    public void prependViewTransform(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View view2 = (View) parent;
            prependViewTransform(view2, matrix);
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        Matrix matrix2 = view.getMatrix();
        if (!matrix2.isIdentity()) {
            matrix.preConcat(matrix2);
        }
    }

    public void setViewBounds(View view, int i, int i2, int i3, int i4) {
        view.setLeft(i);
        view.setTop(i2);
        view.setRight(i3);
        view.setBottom(i4);
    }
}
