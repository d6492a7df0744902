/*
 * Supplies one process-wide camera implementation. On the first call, getCamera reads a class name
 * from the application's manifest meta-data under a fixed key. It builds that class by reflection
 * through its no-argument constructor and caches it in a static field. If the key is absent or
 * building it fails, a StubCameraSource is cached instead, so later calls return the same object
 * without reading the manifest again.
 */
package com.priverio.camera;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.priverio.camera.interfaces.CameraSourceV2;

import logging.Logger;
import androidx.annotation.NonNull;

public class CameraProvider {

    private static String CAMERA_PACKAGE_EXTENSION = "com.priverio.camera1";

    private static CameraSourceV2 mCameraSource;

    public static CameraSourceV2 getCamera(@NonNull Context context) {
        if (mCameraSource == null) {
            // The application context is used, so the package name and meta-data are the app's
            // own.
            String className = getPackageOfTheClass(context.getApplicationContext());
            if (className != null) {
                try {
                    mCameraSource = (CameraSourceV2) Class.forName(className).newInstance();
                } catch (InstantiationException e) {
                    Logger.log(e);
                } catch (IllegalAccessException e) {
                    Logger.log(e);
                } catch (ClassNotFoundException e) {
                    Logger.log(e);
                }
            }
        }
        // This runs when no class name was found or one of the three caught exceptions occurred.
        // From here on the field is non-null, so the lookup above is never repeated.
        if (mCameraSource == null) mCameraSource = new StubCameraSource();
        return mCameraSource;
    }

    // Reads the camera implementation class name from the application's manifest meta-data.
    private static String getPackageOfTheClass(@NonNull Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData == null) {
                return null;
            }
            // getString yields null when the key is missing, which getCamera handles the same way
            // as a missing meta-data bundle.
            return ai.metaData.getString(CAMERA_PACKAGE_EXTENSION);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log("Extension " + CAMERA_PACKAGE_EXTENSION + " not found.");
        }
        return null;
    }
}
