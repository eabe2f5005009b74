package colorstate;

/**
 * Viewing conditions of the CAM16 colour appearance model, with the values derived from them.
 */
public final class ViewingSetup {
    /**
     * sRGB (D65) white, adapting luminance 200/pi of the L* 50 grey's Y, an L* 50 background and
     * an average surround (c 0.69, F = Nc = 1), not discounting the illuminant.
     */
    public static final ViewingSetup DEFAULT = new ViewingSetup(200.0 / Math.PI * ColorMath.yFromLStar(50.0) / 100.0, ColorMath.yFromLStar(50.0), 0.69, 1.0);

    public final double c;
    public final double nc;
    public final double n;
    public final double z;
    public final double nbb;
    public final double ncb;
    public final double fl;
    public final double flRoot;
    public final double aw;
    /** Per-channel factor of the chromatic adaptation (D weighted). */
    public final double[] rgbD = new double[3];

    private ViewingSetup(double adaptingLuminance, double backgroundY, double c, double f) {
        this.c = c;
        nc = f;
        float[][] m = ColorMath.SRGB_TO_XYZ;
        double[] white = new double[3];
        for (int i = 0; i < 3; i++) {
            white[i] = 100.0 * (m[i][0] + m[i][1] + m[i][2]);
        }
        double[] rgbW = CamAppearance.multiply(CamAppearance.M16, white);
        double d = f * (1.0 - Math.exp((-adaptingLuminance - 42.0) / 92.0) / 3.6);
        d = Math.max(0.0, Math.min(1.0, d));
        double k = 1.0 / (5.0 * adaptingLuminance + 1.0);
        double k4 = k * k * k * k;
        fl = 0.2 * k4 * 5.0 * adaptingLuminance + 0.1 * (1.0 - k4) * (1.0 - k4) * Math.cbrt(5.0 * adaptingLuminance);
        flRoot = Math.pow(fl, 0.25);
        n = backgroundY / white[1];
        z = 1.48 + Math.sqrt(n);
        nbb = 0.725 / Math.pow(n, 0.2);
        ncb = nbb;
        double[] rgbAW = new double[3];
        for (int i = 0; i < 3; i++) {
            rgbD[i] = d * white[1] / rgbW[i] + 1.0 - d;
            rgbAW[i] = CamAppearance.adapt(rgbD[i] * rgbW[i], fl);
        }
        aw = (2.0 * rgbAW[0] + rgbAW[1] + 0.05 * rgbAW[2]) * nbb;
    }
}
