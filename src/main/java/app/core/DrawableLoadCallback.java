/*
 * Callback for one drawable load: a loaded image, a placeholder being set, or the load being
 * cleared.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

interface DrawableLoadCallback {

    void onDrawableLoaded(@NonNull Drawable drawable);

    void onPlaceholderSet(@NonNull Drawable drawable);

    void onLoadCleared();

}
