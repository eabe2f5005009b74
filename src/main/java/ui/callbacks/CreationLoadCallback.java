package ui.callbacks;

import adevents.LoadError;
import interstitial.LoadListener;
import interstitial.LoadedAd;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Activity_Creation;

/**
 * Stores a loaded interstitial on the activity and attaches the callback that later clears it; a
 * failed load leaves the field null.
 */
public class CreationLoadCallback extends LoadListener {
    public final Activity_Creation activity;

    public CreationLoadCallback(Activity_Creation activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(LoadError error) {
        activity.interstitialAd = null;
    }

    @Override
    public void onLoaded(Object o) {
        LoadedAd ad = (LoadedAd) o;
        activity.interstitialAd = ad;
        ad.setScreenCallback(new CreationAdCallback(this));
    }
}
