package ui.callbacks;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Activity_Share;

/**
 * The activity argument is not kept and a() has an empty body.
 */
public class ShareAdListener extends com.google.android.gms.ads.c_2.a_2 {
    public ShareAdListener(Activity_Share activity) {
    }

    @Override
    public void a() {
    }
}
