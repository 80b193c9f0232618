/*
 * Combines brightness and contrast into one colour matrix that BaseFilter.apply runs on each
 * pixel.
 */
package unnamed;

/**
 * Contrast around mid grey, then brightness as a factor; 1.0 each leaves the image unchanged.
 */
public class AdjustParams extends BaseFilter {
    public float contrast = 1.0f;
    public float brightness = 1.0f;

    @Override
    public float[] getMatrix() {
        // Each colour channel c becomes c*contrast*brightness + 128*(1-contrast)*brightness. For
        // example, contrast 2 and brightness 1 give 2c-128: 128 stays 128, and 192 becomes 256,
        // which channel clamps to 255.
        float scale = contrast * brightness;
        float offset = 128f * (1f - contrast) * brightness;
        return new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0};
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }
}
