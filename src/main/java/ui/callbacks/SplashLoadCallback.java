package ui.callbacks;

import adevents.LoadError;
import interstitial.LoadListener;
import interstitial.LoadedAd;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Activity_Splash;

/**
 * Stores a loaded interstitial on the splash activity and attaches the callback that later clears
 * it; a failed load leaves it null.
 */
public class SplashLoadCallback extends LoadListener {
    public final Activity_Splash splashActivity;

    public SplashLoadCallback(Activity_Splash activity) {
        this.splashActivity = activity;
    }

    @Override
    public void onLoadFailed(LoadError error) {
        splashActivity.interstitialAd = null;
    }

    @Override
    public void onLoaded(Object o) {
        LoadedAd ad = (LoadedAd) o;
        splashActivity.interstitialAd = ad;
        ad.setScreenCallback(new SplashAdCallback(this));
    }
}
