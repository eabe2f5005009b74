// Stand-in for the ad SDK's LoadAdError: the failure handed to InterstitialAdLoadCallback.onAdFailedToLoad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
