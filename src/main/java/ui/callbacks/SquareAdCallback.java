/*
 * Clears the square activity's interstitialAd, reached through its load callback, when the ad is
 * dismissed or fails to show. Showing alone changes nothing.
 */
package ui.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class SquareAdCallback extends FullScreenContentCallback {
    public final SquareLoadCallback owner;

    public SquareAdCallback(SquareLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.squareActivity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        owner.squareActivity.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
