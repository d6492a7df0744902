/*
 * Backs a ListView of single-choice rows. The caller sets the choice with select, which triggers a
 * redraw. getView checks only the row whose position equals the stored index.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/** A single-choice list of model items showing their labels; the selected one is checked. */
public class PickListAdapter extends BaseAdapter {
    private final List<ModelItem> items;
    private final LayoutInflater inflater;
    /**
     * -1 means nothing is chosen, so no row is checked.
     */
    private int selected = -1;

    public PickListAdapter(List<ModelItem> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void select(int position) {
        selected = position;
        // Redraws every row, so the old choice is unchecked and the new one is checked.
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ModelItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is. This works because every row comes from the same
        // single-choice layout, whose root is a CheckedTextView.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        view.setText(getItem(position).getLabel());
        // Set for every row, true or false, because a recycled view keeps the check it had before.
        view.setChecked(position == selected);
        return view;
    }
}
