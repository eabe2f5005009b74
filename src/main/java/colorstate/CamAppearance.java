package colorstate;

import android.graphics.Color;

/**
 * A colour in the CAM16 colour appearance model (Li et al. 2017), with its CAM16-UCS coordinates.
 */
public final class CamAppearance {
    /** XYZ to the CAM16 cone-like space. */
    static final double[][] M16 = {
            {0.401288, 0.650173, -0.051461},
            {-0.250268, 1.204414, 0.045854},
            {-0.002079, 0.048952, 0.953127}};
    private static final double[][] M16_INVERSE = {
            {1.8620678551, -1.0112546305, 0.1491867754},
            {0.3875265432, 0.6214474419, -0.0089739852},
            {-0.0158414988, -0.0341229380, 1.0499644369}};
    /** XYZ to linear sRGB, the inverse of ColorMath.SRGB_TO_XYZ. */
    private static final double[][] XYZ_TO_SRGB = {
            {3.2409699419, -1.5373831776, -0.4986107603},
            {-0.9692436363, 1.8759675015, 0.0415550574},
            {0.0556300797, -0.2039769589, 1.0569715142}};

    /** Hue angle h in degrees, 0..360. */
    public float hue;
    /** Chroma C. */
    public float chroma;
    /** Lightness J. */
    public float lightness;
    public float ucsJ;
    public float ucsA;
    public float ucsB;

    private CamAppearance(double j, double c, double h) {
        lightness = (float) j;
        chroma = (float) c;
        hue = (float) h;
        double m = c * ViewingSetup.DEFAULT.flRoot;
        double mStar = Math.log(1.0 + 0.0228 * m) / 0.0228;
        ucsJ = (float) (1.7 * j / (1.0 + 0.007 * j));
        ucsA = (float) (mStar * Math.cos(Math.toRadians(h)));
        ucsB = (float) (mStar * Math.sin(Math.toRadians(h)));
    }

    /** An sRGB colour seen under ViewingSetup.DEFAULT. */
    public static CamAppearance fromColor(int argb) {
        ViewingSetup vs = ViewingSetup.DEFAULT;
        float[][] m = ColorMath.SRGB_TO_XYZ;
        double[] linear = {ColorMath.linearized(Color.red(argb)), ColorMath.linearized(Color.green(argb)), ColorMath.linearized(Color.blue(argb))};
        double[] xyz = new double[3];
        for (int i = 0; i < 3; i++) {
            xyz[i] = m[i][0] * linear[0] + m[i][1] * linear[1] + m[i][2] * linear[2];
        }
        double[] ra = multiply(M16, xyz);
        for (int i = 0; i < 3; i++) {
            ra[i] = adapt(vs.rgbD[i] * ra[i], vs.fl);
        }
        double a = ra[0] - 12.0 * ra[1] / 11.0 + ra[2] / 11.0;
        double b = (ra[0] + ra[1] - 2.0 * ra[2]) / 9.0;
        double h = Math.toDegrees(Math.atan2(b, a));
        if (h < 0.0) {
            h += 360.0;
        }
        double j = 100.0 * Math.pow((2.0 * ra[0] + ra[1] + 0.05 * ra[2]) * vs.nbb / vs.aw, vs.c * vs.z);
        double et = 0.25 * (Math.cos(Math.toRadians(h) + 2.0) + 3.8);
        // The model's responses carry +0.1 each; they cancel in a, b and A but add 0.305 here.
        double t = 50000.0 / 13.0 * vs.nc * vs.ncb * et * Math.hypot(a, b) / (ra[0] + ra[1] + 1.05 * ra[2] + 0.305);
        double c = Math.pow(t, 0.9) * Math.sqrt(j / 100.0) * Math.pow(1.64 - Math.pow(0.29, vs.n), 0.73);
        return new CamAppearance(j, c, h);
    }

    /** The colour of lightness J, chroma C and hue h (degrees) under ViewingSetup.DEFAULT. */
    public static CamAppearance fromJch(float j, float c, float h) {
        return new CamAppearance(j, c, h);
    }

    /** The opaque sRGB colour of this appearance under the given conditions, channels clipped. */
    public int toColor(ViewingSetup vs) {
        double h = Math.toRadians(hue);
        double alpha = lightness == 0.0f ? 0.0 : chroma / Math.sqrt(lightness / 100.0);
        double t = Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, vs.n), 0.73), 1.0 / 0.9);
        double p1 = 50000.0 / 13.0 * vs.nc * vs.ncb * 0.25 * (Math.cos(h + 2.0) + 3.8);
        // p2 = 2Ra + Ga + Ba/20 (responses without their +0.1), solved with a and b for them.
        double p2 = vs.aw * Math.pow(lightness / 100.0, 1.0 / (vs.c * vs.z)) / vs.nbb;
        double gamma = 23.0 * (p2 + 0.305) * t / (23.0 * p1 + 11.0 * t * Math.cos(h) + 108.0 * t * Math.sin(h));
        double a = gamma * Math.cos(h);
        double b = gamma * Math.sin(h);
        double[] rgb = {(460.0 * p2 + 451.0 * a + 288.0 * b) / 1403.0, (460.0 * p2 - 891.0 * a - 261.0 * b) / 1403.0, (460.0 * p2 - 220.0 * a - 6300.0 * b) / 1403.0};
        for (int i = 0; i < 3; i++) {
            double ra = Math.abs(rgb[i]);
            rgb[i] = Math.signum(rgb[i]) * 100.0 / vs.fl * Math.pow(27.13 * ra / (400.0 - ra), 1.0 / 0.42) / vs.rgbD[i];
        }
        double[] linear = multiply(XYZ_TO_SRGB, multiply(M16_INVERSE, rgb));
        return Color.rgb(ColorMath.delinearized(linear[0]), ColorMath.delinearized(linear[1]), ColorMath.delinearized(linear[2]));
    }

    /** Post-adaptation response to an adapted channel: compressed, sign kept. */
    static double adapt(double channel, double fl) {
        double p = Math.pow(fl * Math.abs(channel) / 100.0, 0.42);
        return Math.signum(channel) * 400.0 * p / (p + 27.13);
    }

    static double[] multiply(double[][] m, double[] v) {
        double[] r = new double[3];
        for (int i = 0; i < 3; i++) {
            r[i] = m[i][0] * v[0] + m[i][1] * v[1] + m[i][2] * v[2];
        }
        return r;
    }
}
