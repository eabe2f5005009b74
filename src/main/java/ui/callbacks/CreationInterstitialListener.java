package ui.callbacks;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Activity_Creation;

/**
 * The creation argument is not kept and a() has an empty body.
 */
public class CreationInterstitialListener extends com.google.android.gms.ads.c_2.a_2 {
    public CreationInterstitialListener(Activity_Creation creation) {
    }

    @Override
    public void a() {
    }
}
