/*
 * An ArrayAdapter whose check mark follows a stored value rather than a position. setSelectedValue
 * stores it and redraws, and getView checks the rows whose value matches.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/** Single-choice rows of plugin items; the row of the selected value is checked. */
public class PluginAdapter extends ArrayAdapter<PluginItem> {

    /**
     * Null until set, and then no row is checked.
     */
    private String selectedValue;

    public PluginAdapter(Context context, int layout, List<PluginItem> items) {
        super(context, layout, items);
    }

    public void setSelectedValue(String value) {
        this.selectedValue = value;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent fills the row from the layout and sets the item's toString, its label. The
        // cast needs the layout's root to be a CheckedTextView.
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        // Matched by value, so two items with the same value are both checked.
        row.setChecked(getItem(position).getValue().equals(selectedValue));
        return row;
    }
}
