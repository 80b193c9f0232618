/*
 * Holds the layer and frame animator arrays as two public fields.
 */
package unnamed;

public class TextFile {
    public LayerAnimator[] layerAnimators;
    public FrameAnimator[] frameAnimators;
}
