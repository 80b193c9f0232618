/*
 * Declares four constants for no rotation and the three quarter-turn rotations of an image.
 */
package unnamed;

public enum ImageRotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
