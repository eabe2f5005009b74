package app.sticker;

import java.util.List;

/**
 * A category of frames: its name and its items.
 */
public class Category {
    public String categoryName;
    public List<ItemInfo> itemList;
}
