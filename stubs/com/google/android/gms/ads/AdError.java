// Stand-in for the ad SDK's AdError: the failure FullScreenContentCallback.onAdFailedToShowFullScreenContent names.
package com.google.android.gms.ads;

public class AdError {
}
