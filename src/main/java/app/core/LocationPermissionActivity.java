/*
 * Sets a localized accessibility title when created, and forwards every permission result to the
 * shared PermissionHelper instance after the superclass has handled it.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

public class LocationPermissionActivity extends AccessibleActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(LocalizedStrings.get("lang.location.accessibility.backToLocation", "Back to Location Screen"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The superclass call comes first, so its own handling runs before the helper sees the
        // result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().handleResult(requestCode, permissions, grantResults);
    }
}
