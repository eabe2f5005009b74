package app.sticker;

import java.util.List;

/**
 * A Category built from a name and an item list. The list is kept as given, not copied, so items
 * added to it later belong to the group.
 */
public class CategoryGroup extends Category {
    public CategoryGroup(String name, List items) {
        this.categoryName = name;
        this.itemList = items;
    }
}
