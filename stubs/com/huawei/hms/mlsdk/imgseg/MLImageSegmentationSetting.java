// Stand-in for HMS ML's MLImageSegmentationSetting: the stand-in analyzer has one way of working,
// so type and exactness are accepted and change nothing.
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationSetting {
    public static final int BODY_SEG = 0;

    public static class Factory {
        public Factory setAnalyzerType(int type) {
            return this;
        }

        public Factory setExact(boolean exact) {
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting();
        }
    }
}
