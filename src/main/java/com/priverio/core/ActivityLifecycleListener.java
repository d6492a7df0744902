/*
 * A callback contract that keeps no state. Each method takes the Activity concerned as its first
 * argument, so one listener can serve several screens. Every method returns void, so a listener
 * only observes calls such as startActivity or checkSelfPermission and gives nothing back.
 */
package com.priverio.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;

/** Told of the receipts screens' lifecycle steps and of what they start and ask for. */
public interface ActivityLifecycleListener {
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onDestroy(Activity activity);

    void startActivityForResult(Activity activity, Intent intent, int requestCode);

    void startActivity(Activity activity, Intent intent);

    void startActivity(Activity activity, Intent intent, Bundle options);

    void onRequestPermissions(Activity activity, String[] permissions, int requestCode);

    /**
     * Carries the request code given to onRequestPermissions; grantResults match permissions by
     * index, as in Activity.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * Only the permission being checked is passed; the outcome of the check is not.
     */
    void checkSelfPermission(Activity activity, String permission);

    void finish(Activity activity);

    void onUserInteraction(Activity activity);

    void onCreateThumbnail(Activity activity, Bitmap outBitmap, Canvas canvas);
}
