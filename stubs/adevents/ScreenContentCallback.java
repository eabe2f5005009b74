// Stand-in for the ad SDK's full-screen content callback: every event is a no-op by default.
package adevents;

public abstract class ScreenContentCallback {
    public void onDismissed() {
    }

    public void onShowFailed(ShowError error) {
    }

    public void onShown() {
    }
}
