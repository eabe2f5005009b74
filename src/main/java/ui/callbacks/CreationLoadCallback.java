/*
 * Tracks interstitial loading for Activity_Creation: a loaded ad is stored on the activity, and a
 * failed load leaves the field null.
 */
package ui.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Activity_Creation;

public class CreationLoadCallback extends InterstitialAdLoadCallback {
    public final Activity_Creation activity;

    public CreationLoadCallback(Activity_Creation activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The error is not inspected; only the field is cleared.
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        // CreationAdCallback clears the stored ad again after it is dismissed or fails to show.
        ad.setFullScreenContentCallback(new CreationAdCallback(this));
    }
}
