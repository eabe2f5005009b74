// Stand-in for HMS ML's segmentation analyzer (in place of its model): the foreground is an ARGB
// copy of the frame with every pixel of the background colour (the top-left pixel's) made
// transparent; null if no pixel is left. A frame without a readable bitmap fails.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

public class MLImageSegmentationAnalyzer {
    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        try {
            Bitmap source = frame.bitmap;
            int w = source.getWidth();
            int h = source.getHeight();
            int[] pixels = new int[w * h];
            source.getPixels(pixels, 0, w, 0, 0, w, h);
            int background = pixels[0];
            boolean left = false;
            for (int i = 0; i < pixels.length; i++) {
                if (pixels[i] == background) {
                    pixels[i] = 0;
                } else {
                    left = true;
                }
            }
            Bitmap foreground = null;
            if (left) {
                foreground = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                foreground.setPixels(pixels, 0, w, 0, 0, w, h);
            }
            return new Task<>(new MLImageSegmentation(foreground), null);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }
}
