package app.sticker2;

/**
 * The editor the sticker adapters report to; they cast it back to Activity_Square to add a sticker.
 */
public interface StickerListener {
}
