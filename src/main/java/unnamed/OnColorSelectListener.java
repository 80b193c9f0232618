/*
 * Single-method callback that receives a chosen colour as an int.
 */
package unnamed;

public interface OnColorSelectListener {
    void onColorSelected(int color);
}
