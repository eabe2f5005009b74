package styleable;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;

/**
 * Attributes read from a color selector item, in the ascending id order obtainAttributes needs.
 */
public final class ColorStateItemAttrs {
    /** android:color, android:alpha, android:lStar, then the app's alpha and lStar. */
    public static final int[] ITEM_ATTRS = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, R.attr.lStar};
}
