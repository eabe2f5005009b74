package compat;

import android.os.Build;

/**
 * Checks for platform features by API level.
 */
public final class PlatformVersion {
    /** Whether the platform knows android:lStar (API 31 on). */
    public static boolean supportsPlatformLStar() {
        return Build.VERSION.SDK_INT >= 31;
    }
}
