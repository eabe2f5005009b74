// Stand-in for the ad SDK's loaded interstitial: a blank ad; showing it reports shown, then dismissed.
package interstitial;

import android.app.Activity;

import adevents.ScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class LoadedAd extends InterstitialAd {
    private ScreenContentCallback callback;

    public void setScreenCallback(ScreenContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show(Activity activity) {
        if (callback != null) {
            callback.onShown();
            callback.onDismissed();
        }
    }
}
