package callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Reads a picture from a Uri no larger than the given bounds, keeping its aspect ratio.
 */
public class BitmapLoader {

    /**
     * Decodes at the largest power-of-two reduction that still covers the bounds, then scales the
     * result down to fit inside them. For example, a 4000x3000 photo with bounds 1000x700 is
     * decoded at 1000x750 and scaled to 933x700. Returns null when the Uri can't be read.
     */
    public static Bitmap load(Context context, Uri uri, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sampleSize = 1;
            while ((options.outWidth / 2) / sampleSize >= maxWidth && (options.outHeight / 2) / sampleSize >= maxHeight) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap != null && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
                return imaging.BitmapLoader.scaleToFit(bitmap, maxWidth, maxHeight);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
