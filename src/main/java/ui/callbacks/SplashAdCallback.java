/*
 * Clears the splash activity's interstitialAd, reached through its load callback, when the ad is
 * dismissed or fails to show. Showing alone changes nothing.
 */
package ui.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class SplashAdCallback extends FullScreenContentCallback {
    public final SplashLoadCallback owner;

    public SplashAdCallback(SplashLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.splashActivity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        owner.splashActivity.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
