package androidx.appcompat.widget;

import android.widget.Toast;

import app.sticker2.DownloadStickerAdapter;

/**
 * Tells the user to check the internet connection when a sticker that isn't on the device is
 * tapped offline.
 */
public class f1_2 implements Runnable {
    public final DownloadStickerAdapter adapter;

    public f1_2(DownloadStickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        Toast.makeText(adapter.context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
    }
}
