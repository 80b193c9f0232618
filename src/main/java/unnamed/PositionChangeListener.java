package unnamed;

/**
 * Told the slider position, 0 to 100.
 */
public interface PositionChangeListener {
    void onPositionChanged(float position);
}
