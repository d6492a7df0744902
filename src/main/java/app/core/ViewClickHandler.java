/*
 * Callback for a view's primary and secondary clicks; it also inherits DrawableLoadCallback.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;

interface ViewClickHandler extends DrawableLoadCallback {

    void onPrimaryClick(@NonNull View view );
    void onSecondaryClick(@NonNull View view );
}
