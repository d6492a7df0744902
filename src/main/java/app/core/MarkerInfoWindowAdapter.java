/*
 * Supplies Google Maps with a custom info window for each marker, showing its title and, except
 * for the marker passed in as selected, its snippet and a divider.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    // Variables -------------------------------------------------------------
    private LayoutInflater inflater;

    /**
     * Marker whose window omits the snippet and divider; null means every marker shows them.
     */
    private Marker selectedMarker;

    // Constructors ----------------------------------------------------------
    public MarkerInfoWindowAdapter(Context context, Marker selectedMarker) {

        this.inflater = LayoutInflater.from(context);
        this.selectedMarker = selectedMarker;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // Inflated fresh on each call and not attached to any parent.
        View view = inflater.inflate(R.layout.marker_info_window, null);

        TextView textViewTitle = view.findViewById(R.id.info_title);
        textViewTitle.setText(marker.getTitle());

        int visibility = View.VISIBLE;
        // Markers are matched by id, ignoring case, rather than by object identity.
        if (selectedMarker != null && selectedMarker.getId().equalsIgnoreCase(marker.getId())) {
            //hide the snippet and divider for the currently selected marker.
            visibility = View.GONE;
        } else {

            TextView textViewSnippet = view.findViewById(R.id.info_snippet);
            textViewSnippet.setText(marker.getSnippet());
        }
        View divider = view.findViewById(R.id.info_divider);
        divider.setVisibility(visibility);

        View snippet = view.findViewById(R.id.info_snippet);
        snippet.setVisibility(visibility);

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {

        return null;
    }
}
