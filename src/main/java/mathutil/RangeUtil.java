package mathutil;

/**
 * Small range helpers.
 */
public final class RangeUtil {
    /** The value limited to min..max. */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
