package unnamed;

/**
 * The colour picker's listener under another name: a picked colour reaches onSelectionChanged.
 */
public interface ColorSelectionListener extends OnColorSelectListener {
    void onSelectionChanged(int color);

    @Override
    default void onColorSelected(int color) {
        onSelectionChanged(color);
    }
}
