/*
 * Single-method callback that passes an animation progress value to its implementer.
 */
package unnamed;

public interface LayerAnimator {
    void setProgress(float progress);
}
