package ui.callbacks;

import adevents.LoadError;
import interstitial.LoadListener;
import interstitial.LoadedAd;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Activity_Square;

/**
 * Stores a loaded ad on the square activity and attaches the callback that later clears it; a
 * failed load leaves it null.
 */
public class SquareLoadCallback extends LoadListener {
    public final Activity_Square squareActivity;

    public SquareLoadCallback(Activity_Square activity) {
        this.squareActivity = activity;
    }

    @Override
    public void onLoadFailed(LoadError error) {
        squareActivity.adCallback = null;
    }

    @Override
    public void onLoaded(Object o) {
        LoadedAd ad = (LoadedAd) o;
        squareActivity.adCallback = ad;
        ad.setScreenCallback(new SquareAdCallback(this));
    }
}
