/*
 * Shows description-amount pairs as rows. Each row reuses or inflates the given layout, puts the
 * pair's first value in text1 and its second in text2, and is activated when its position equals
 * the selected index. setSelected only stores the index, so rows reflect it the next time getView
 * runs.
 */
package app.core;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** Rows of the amount list: a description and its amount; the selected row shows checked. */
public class AmountAdapter extends ArrayAdapter<Pair<String, String>> {

    private final int layout;
    /**
     * Null means no row is selected, so every row is left not activated.
     */
    private Integer selected;

    public AmountAdapter(Context context, int layout, List<Pair<String, String>> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    public void setSelected(Integer selected) {
        this.selected = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout must contain views with ids android.R.id.text1 and text2, or the casts below
        // fail on null.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        Pair<String, String> item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.first);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.second);
        // The null check must come first, because comparing a null Integer with the int position
        // would unbox it and throw. For example, a selected value of 2 activates only the row at
        // position 2.
        view.setActivated(selected != null && selected == position);
        return view;
    }
}
