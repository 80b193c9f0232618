package unnamed;

/**
 * Told where the image-pick layer was tapped, in view coordinates.
 */
public interface OnImagePickListener {
    void onImagePick(float x, float y);
}
