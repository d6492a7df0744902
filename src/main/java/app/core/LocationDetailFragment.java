/*
 * Renders a location's details as one multi-line TextView built from the screen's
 * LocationDetailModel input: the name; then the address line, city and zip when there is an
 * address; the type; and the distance when it is known.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

/** A location's details (location.detail): name, address, type and distance from the point it was found from. */
public class LocationDetailFragment extends BaseScreenFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The input must be a LocationDetailModel holding an item; any other input fails the cast,
        // and a null name makes the StringBuilder constructor throw.
        LocationDetailModel model = (LocationDetailModel) getInputData();
        LocationItem item = model.getItem();
        StringBuilder text = new StringBuilder(item.getName());
        if (item.getAddress() != null) {
            text.append('\n').append(item.getAddress().getLine())
                    .append('\n').append(item.getAddress().getCity()).append(' ').append(item.getAddress().getZip());
        }
        text.append('\n').append(item.getType());
        if (item.getDistance() != null) {
            // The distance comes from the item and the point's name from the model: 0.84 and
            // "Home" give "0.8 mi from Home".
            text.append('\n').append(String.format(Locale.US, "%.1f mi from %s", item.getDistance(), model.getName()));
        }
        TextView view = new TextView(getActivity());
        view.setText(text);
        return view;
    }
}
