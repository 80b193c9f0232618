/*
 * Declares a single-method interface through which an implementer receives a float progress value.
 */
package unnamed;

public interface FrameAnimator {
    void setProgress(float progress);
}
