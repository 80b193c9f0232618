package unnamed;

/**
 * The slider listener under the name the editor uses.
 */
public interface OnPositionChangeListener extends PositionChangeListener {
}
