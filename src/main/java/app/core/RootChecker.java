/*
 * Reports whether the device looks rooted: the build tags contain test-keys, or either of two file
 * paths resolved through StringCipher exists.
 */
package app.core;

import android.os.Build;

import java.io.File;

public final class RootChecker {
    private static StringCipher checker = new StringCipher();

    /**
     * Any exception while resolving the path or checking the file counts as not found, so a
     * failure yields false rather than a crash.
     */
    private static boolean hasSuFile() {
        try {
            return new File(StringCipher.get("suFileName")).exists();
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean hasSuperUserApk() {
        try {
            return new File(StringCipher.get("superUserApk")).exists();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isDeviceRooted() {
        // Build.TAGS can be null, so it is checked before the substring test.
        boolean TAG = Build.TAGS != null && Build.TAGS.contains("test-keys");
        if (TAG || hasSuFile() || hasSuperUserApk()) {
            return true;
        }
        return false;
    }
}
