package app.sticker;

/**
 * One frame of a category: its category name, whether it is a pro item, and the addresses of its
 * preview image and of its zip (bg).
 */
public class ItemInfo {
    public String catName;
    public boolean isPro;
    public String preview;
    public String bg;
}
