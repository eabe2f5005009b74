// Stand-in for the ad SDK's InterstitialAd: load serves a blank ad (a LoadedAd) at once, or fails
// when there is no ad unit id.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import adevents.LoadError;
import com.google.android.gms.ads.AdRequest;
import interstitial.LoadListener;
import interstitial.LoadedAd;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, LoadListener listener) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onLoadFailed(new LoadError());
        } else {
            listener.onLoaded(new LoadedAd());
        }
    }

    public abstract void show(Activity activity);
}
