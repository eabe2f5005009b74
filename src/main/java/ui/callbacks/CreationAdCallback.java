package ui.callbacks;

import adevents.ScreenContentCallback;
import adevents.ShowError;

/**
 * Clears the activity's interstitial once it is dismissed or fails to show, so a used or failed ad
 * is not kept.
 */
public class CreationAdCallback extends ScreenContentCallback {
    public final CreationLoadCallback owner;

    public CreationAdCallback(CreationLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
        owner.activity.interstitialAd = null;
    }

    @Override
    public void onShowFailed(ShowError error) {
        owner.activity.interstitialAd = null;
    }

    @Override
    public void onShown() {
    }
}
