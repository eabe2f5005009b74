package ui.callbacks;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Act_Firstscreen;

/**
 * The activity argument is not kept and a() has an empty body.
 */
public class FirstScreenAdListener extends com.google.android.gms.ads.c_2.a_2 {
    public FirstScreenAdListener(Act_Firstscreen activity) {
    }

    @Override
    public void a() {
    }
}
