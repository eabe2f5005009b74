package ui.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Activity_Share;

/**
 * The activity argument is not kept and initialization completes with nothing to do.
 */
public class ShareAdListener implements OnInitializationCompleteListener {
    public ShareAdListener(Activity_Share activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
