package ui.callbacks;

import adevents.ScreenContentCallback;
import adevents.ShowError;

/**
 * Clears the square activity's ad field after dismissal or a failed show, so a used or failed ad
 * is not kept.
 */
public class SquareAdCallback extends ScreenContentCallback {
    public final SquareLoadCallback owner;

    public SquareAdCallback(SquareLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
        owner.squareActivity.adCallback = null;
    }

    @Override
    public void onShowFailed(ShowError error) {
        owner.squareActivity.adCallback = null;
    }

    @Override
    public void onShown() {
    }
}
