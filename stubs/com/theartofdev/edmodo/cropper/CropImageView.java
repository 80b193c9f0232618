// Stand-in for the Android Image Cropper library's crop view: holds only its guideline modes.
package com.theartofdev.edmodo.cropper;

/**
 * Holds the guideline modes the crop screen accepts.
 */
public class CropImageView {
    /** When crop guidelines are shown. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
