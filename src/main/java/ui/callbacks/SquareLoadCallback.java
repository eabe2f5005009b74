/*
 * Tracks interstitial loading for Activity_Square: a loaded ad is stored on the activity, and a
 * failed load leaves the field null.
 */
package ui.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Activity_Square;

public class SquareLoadCallback extends InterstitialAdLoadCallback {
    public final Activity_Square squareActivity;

    public SquareLoadCallback(Activity_Square activity) {
        this.squareActivity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The error is not inspected; only the field is cleared.
        squareActivity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        squareActivity.interstitialAd = ad;
        // SquareAdCallback clears the stored ad again after it is dismissed or fails to show.
        ad.setFullScreenContentCallback(new SquareAdCallback(this));
    }
}
