// Stand-in for the ad SDK's LoadError: the failure handed to LoadListener.onLoadFailed.
package adevents;

public class LoadError {
}
