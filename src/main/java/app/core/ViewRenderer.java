/*
 * Single-method contract for rendering into a view with an AccessManager.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public interface ViewRenderer {

    void render(@NonNull View view, @NonNull AccessManager accessManager, @NonNull Context context);

}
