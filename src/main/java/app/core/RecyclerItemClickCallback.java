/*
 * Receives the tapped or long-pressed row view with its adapter position.
 */
package app.core;

import android.view.View;

public interface RecyclerItemClickCallback {
    void onItemClick(View view, int position);

    void onLongItemClick(View view, int position);
}
