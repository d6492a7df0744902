/*
 * Feeds a ListView with location rows in the platform two-line layout: setItems swaps the backing
 * list and refreshes the view, and getView fills recycled or new rows. A null list is replaced by
 * an empty one, so the count is never taken from null.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The finder's list: each location's name, then its address and distance in miles. */
public class LocationAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<LocationItem> items;

    public LocationAdapter(Context context, List<LocationItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items == null ? new ArrayList<LocationItem>() : items;
    }

    public void setItems(List<LocationItem> items) {
        this.items = items == null ? new ArrayList<LocationItem>() : items;
        notifyDataSetChanged();
    }

    /** The location of the row, or null for a row past the end. */
    public LocationItem getLocationItem(int position) {
        // Guards the index, so a stale or negative position gives null instead of throwing;
        // getItem routes here.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LocationItem getItem(int position) {
        return getLocationItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given and inflates the layout only for a new row.
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        LocationItem item = items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getName());
        // With the address "1 Main St" and a distance of 2.46 the second line reads "1 Main St ·
        // 2.5 mi"; with no address it starts with a space. Locale.US keeps the decimal point a
        // dot.
        String line = item.getAddress() == null ? "" : item.getAddress().getLine();
        if (item.getDistance() != null) {
            line = String.format(Locale.US, "%s \u00b7 %.1f mi", line, item.getDistance());
        }
        ((TextView) view.findViewById(android.R.id.text2)).setText(line);
        return view;
    }
}
