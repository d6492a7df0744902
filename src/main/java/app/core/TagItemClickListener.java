/*
 * Hands every click on its view to the LocationSearchFragment's onTagItemClicked, passing the
 * clicked view along.
 */
package app.core;

import android.view.View;

class TagItemClickListener implements View.OnClickListener {

    private final LocationSearchFragment holder;

    public TagItemClickListener(LocationSearchFragment holder) {

        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        holder.onTagItemClicked(v);
    }

}
