package app.sticker;

import android.content.Context;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Global;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the categories from what TouchActivity.LoadDataTask stored in Global: folderNames (the
 * cat_id values), imagePaths (the cat_name values, by the same index) and stickerMap (items by
 * cat_id).
 */
public class CategoryLoader {
    /**
     * One Category per stored category, in file order. A category without items gets an empty
     * list.
     */
    public static List<Category> loadCategories(Context context) {
        List<Category> categories = new ArrayList<>();
        for (int i = 0; i < Global.folderNames.size(); i++) {
            ArrayList<ItemInfo> items = Global.stickerMap.get(Global.folderNames.get(i));
            categories.add(new CategoryGroup(Global.imagePaths.get(i), items == null ? new ArrayList<ItemInfo>() : items));
        }
        return categories;
    }
}
