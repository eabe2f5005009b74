// Stand-in for the ad SDK's ShowError: the failure type ScreenContentCallback.onShowFailed names.
package adevents;

public class ShowError {
}
