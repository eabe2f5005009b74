/*
 * Tracks interstitial loading for Activity_Splash: a loaded ad is stored on the activity, and a
 * failed load leaves the field null.
 */
package ui.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Activity_Splash;

public class SplashLoadCallback extends InterstitialAdLoadCallback {
    public final Activity_Splash splashActivity;

    public SplashLoadCallback(Activity_Splash activity) {
        this.splashActivity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The error is not inspected; only the field is cleared.
        splashActivity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        splashActivity.interstitialAd = ad;
        // SplashAdCallback clears the stored ad again after it is dismissed or fails to show.
        ad.setFullScreenContentCallback(new SplashAdCallback(this));
    }
}
