// Stand-in for the ad SDK's interstitial load callback.
package interstitial;

import adevents.LoadError;

public abstract class LoadListener {
    public abstract void onLoaded(Object ad);

    public abstract void onLoadFailed(LoadError e);
}
