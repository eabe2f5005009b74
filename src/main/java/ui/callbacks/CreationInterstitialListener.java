package ui.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Activity_Creation;

/**
 * The creation argument is not kept and initialization completes with nothing to do.
 */
public class CreationInterstitialListener implements OnInitializationCompleteListener {
    public CreationInterstitialListener(Activity_Creation creation) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
