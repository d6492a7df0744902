/*
 * Activity that, after the default handling, forwards every permission request result, with its
 * code, permissions and grant results, to the shared PermissionHelper.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

public class PermissionActivity extends AccessibleActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().handleResult(requestCode, permissions, grantResults);
    }
}
