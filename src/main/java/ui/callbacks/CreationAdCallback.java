/*
 * Clears the creation activity's interstitialAd, reached through the load callback, when the ad is
 * dismissed or fails to show. Showing alone changes nothing.
 */
package ui.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class CreationAdCallback extends FullScreenContentCallback {
    public final CreationLoadCallback owner;

    public CreationAdCallback(CreationLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.activity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        owner.activity.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
