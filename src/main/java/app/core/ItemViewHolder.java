/*
 * View holder that forwards primary and secondary clicks to the click handler inherited from
 * BaseViewHolder, and finds the holder for a view group through the base lookup.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

class ItemViewHolder extends BaseViewHolder implements ViewClickHandler {
    ItemViewHolder(Context context, ViewGroup viewGroup, View bottomSheet) {
        super(context, viewGroup, bottomSheet);
    }

    /**
     * The base result is cast, so a holder of another type throws ClassCastException here.
     */
    static ItemViewHolder findHolder(ViewGroup viewGroup) {
        return (ItemViewHolder) BaseViewHolder.findHolder(viewGroup);
    }

    @Override
    public void onSecondaryClick(@NonNull View v) {
        this.clickHandler.onSecondaryClick(v);
    }

    @Override
    public void onPrimaryClick(@NonNull View v) {
        this.clickHandler.onPrimaryClick(v);
    }
}
