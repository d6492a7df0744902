/*
 * Builds one semicolon-separated key=value string from the Android API level, the device model,
 * the install id and the current time in milliseconds. The time is read on every call, so two
 * calls normally give different strings.
 */
package app.core;

import android.os.Build;

/**
 * Stand-in for the sensor SDK's data collector, which is not part of this build: instead of the
 * SDK's behaviour profile it reports the device, the install and the time the request is sent.
 */
public final class SensorDataProvider {

    private SensorDataProvider() {
    }

    public static String getSensorData() {
        return "os=" + Build.VERSION.SDK_INT + ";model=" + Build.MODEL + ";install=" + AppInfo.getInstallId()
                + ";time=" + System.currentTimeMillis();
    }
}
