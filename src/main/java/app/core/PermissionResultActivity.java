/*
 * Activities that extend this route permission results into PermissionHelper, so its callbacks and
 * the location hand-off work on these screens.
 */
package app.core;

import androidx.annotation.NonNull;

public class PermissionResultActivity extends AccessibleActivity {

    @Override
    public void setAccessibilityTitle(CharSequence value) {
        // Only calls the parent's version.
        super.setAccessibilityTitle(value);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // Passes every permission result on to the PermissionHelper singleton, so requests made
        // through it get their outcome.
        PermissionHelper.getInstance().handleResult(requestCode, permissions, grantResult);
    }
}
