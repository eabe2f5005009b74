package ui.callbacks;

import adevents.ScreenContentCallback;
import adevents.ShowError;

/**
 * Clears the splash activity's interstitial after dismissal or a failed show, so a used or failed
 * ad is not kept.
 */
public class SplashAdCallback extends ScreenContentCallback {
    public final SplashLoadCallback owner;

    public SplashAdCallback(SplashLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
        owner.splashActivity.interstitialAd = null;
    }

    @Override
    public void onShowFailed(ShowError error) {
        owner.splashActivity.interstitialAd = null;
    }

    @Override
    public void onShown() {
    }
}
