package sticker;

/**
 * Called when the picture behind the stickers is tapped, to take the current sticker out of edit.
 */
public interface DeselectCallback {
    void onDeselect();
}
