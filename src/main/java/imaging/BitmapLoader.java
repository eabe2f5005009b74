package imaging;

import android.graphics.Bitmap;

/**
 * Bitmap scaling for the neon screen.
 */
public class BitmapLoader {
    /**
     * Scales the bitmap up or down to the largest size that fits inside width x height with its
     * aspect kept. For example, 100x200 into 320x340 gives 170x340.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
        float ratio = Math.min(((float) width) / bitmap.getWidth(), ((float) height) / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio), Math.round(bitmap.getHeight() * ratio), true);
    }
}
