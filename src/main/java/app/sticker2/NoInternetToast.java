package app.sticker2;

import android.widget.Toast;

/**
 * Tells the user to check the internet connection when a sticker that isn't on the device is
 * tapped offline.
 */
public class NoInternetToast implements Runnable {
    public final DownloadStickerAdapter adapter;

    public NoInternetToast(DownloadStickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        Toast.makeText(adapter.context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
    }
}
