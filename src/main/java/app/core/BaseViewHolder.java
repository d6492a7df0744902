/*
 * Ties a holder to its view group through the group's tag, so findHolder recovers it from the
 * group alone. The constructor sets the tag, so each group keeps the holder built on it last.
 * Drawable load events are passed straight to the context when the context is a ViewClickHandler.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Holds the views of one item: the group it is shown in, where it is kept so that findHolder finds
 * it again, and a bottom sheet. A context that handles view clicks is its click handler, and hears
 * of the item's drawable loads.
 */
abstract class BaseViewHolder implements DrawableLoadCallback {
    protected final Context context;
    protected final ViewGroup viewGroup;
    protected final View bottomSheet;
    protected final ViewClickHandler clickHandler;

    BaseViewHolder(Context context, ViewGroup viewGroup, View bottomSheet) {
        this.context = context;
        this.viewGroup = viewGroup;
        this.bottomSheet = bottomSheet;
        this.clickHandler = context instanceof ViewClickHandler ? (ViewClickHandler) context : null;
        viewGroup.setTag(this);
    }

    static BaseViewHolder findHolder(ViewGroup viewGroup) {
        // Returns null for a group that no holder was built on.
        return (BaseViewHolder) viewGroup.getTag();
    }

    @Override
    public void onDrawableLoaded(@NonNull Drawable drawable) {
        // These calls expect a context that implements ViewClickHandler; with any other context,
        // clickHandler is null here.
        clickHandler.onDrawableLoaded(drawable);
    }

    @Override
    public void onPlaceholderSet(@NonNull Drawable drawable) {
        clickHandler.onPlaceholderSet(drawable);
    }

    @Override
    public void onLoadCleared() {
        clickHandler.onLoadCleared();
    }
}
