package colorstate;

import mathutil.RangeUtil;

/**
 * sRGB, XYZ and CIE L* conversions.
 */
public final class ColorMath {
    /** Linear sRGB (0..100) to XYZ (Y 0..100), from the sRGB primaries and the D65 white. */
    public static final float[][] SRGB_TO_XYZ = {
            {0.4123908f, 0.3575843f, 0.1804808f},
            {0.2126390f, 0.7151687f, 0.0721923f},
            {0.0193308f, 0.1191948f, 0.9505322f}};

    /** An sRGB channel 0..255 as linear light 0..100. */
    public static float linearized(int channel) {
        double v = channel / 255.0;
        return (float) (100.0 * (v <= 0.04045 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4)));
    }

    /** Linear light 0..100 as an sRGB channel 0..255. */
    static int delinearized(double linear) {
        double v = linear / 100.0;
        v = v <= 0.0031308 ? v * 12.92 : 1.055 * Math.pow(v, 1.0 / 2.4) - 0.055;
        return RangeUtil.clamp((int) Math.round(v * 255.0), 0, 255);
    }

    /** The opaque grey of the given CIE L*. */
    public static int colorFromLStar(float lStar) {
        int c = delinearized(yFromLStar(lStar));
        return 0xFF000000 | c << 16 | c << 8 | c;
    }

    /** Y (0..100) of a CIE L*. */
    static double yFromLStar(double lStar) {
        double f = (lStar + 16.0) / 116.0;
        return 100.0 * (lStar > 8.0 ? f * f * f : lStar / 903.2963);
    }
}
