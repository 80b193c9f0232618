package unnamed;

/**
 * The chosen filter and the adjust values, as the editor and projects keep them.
 */
public class FilterState {
    public int filterId = 1;
    public float brightness = 1.0f;
    public float contrast = 1.0f;
}
