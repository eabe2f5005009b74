package app.sticker2;

/**
 * Small geometry helpers for StickerView's hit test.
 */
public class GeometryUtils {

    /**
     * The sum of the three sides divided by divisor; with divisor 2 it is the half perimeter of
     * Heron's formula, e.g. sides 3, 4 and 5 give 6.
     */
    public static double semiPerimeter(double a, double b, double c, double divisor) {
        return (a + b + c) / divisor;
    }
}
