package unnamed;

/**
 * Told when the text sticker that is already selected is tapped again.
 */
public interface OnTextEditListener {
    void onTextEdit(TextSticker textSticker);
}
