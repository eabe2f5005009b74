package ui.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Act_Firstscreen;

/**
 * The activity argument is not kept and initialization completes with nothing to do.
 */
public class FirstScreenAdListener implements OnInitializationCompleteListener {
    public FirstScreenAdListener(Act_Firstscreen activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
