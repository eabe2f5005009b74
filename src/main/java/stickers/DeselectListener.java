package stickers;

/**
 * Called to take the selected sticker out of edit mode.
 */
public interface DeselectListener {
    void deselect();
}
