/*
 * Lists RecentItem entries in the platform's one-line list row, overriding only getView so each
 * row shows the item's localized title.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** Shows recent-activity entries by their titles. */
public class RecentListAdapter extends ArrayAdapter<RecentItem> {

    public RecentListAdapter(Context context, List<RecentItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses the simple_list_item_1 row, whose root is a TextView, so
        // the cast holds; its default toString() text is then replaced by the title.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getTitle());
        return view;
    }
}
