/*
 * Routes every click to the LocationSearchFragment's onDeleteSelected with the clicked view, for
 * the fragment to act on.
 */
package app.core;

import android.view.View;

class TagItemDeleteClickListener implements View.OnClickListener {

    private final LocationSearchFragment holder;

    public TagItemDeleteClickListener(LocationSearchFragment fragment) {

        holder=fragment;
    }

    @Override
    public void onClick(View v) {

        holder.onDeleteSelected(v);
    }

}
