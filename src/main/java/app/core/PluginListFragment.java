/*
 * Lists the SelectionInput's items and passes the current selection to the adapter. A tap stores
 * the tapped PluginItem as the selection and sends the same input object on through Navigator.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

public class PluginListFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plugin_list_fragment, container, false);
        // Assumes the input data is a SelectionInput; another type throws ClassCastException, and
        // null input fails at getItems.
        final SelectionInput input = (SelectionInput) getInputData();
        PluginAdapter adapter = new PluginAdapter(getActivity(), R.layout.plugin_item, input.getItems());
        // A selected value reaches the adapter only when a selection exists, so the first visit
        // marks nothing.
        if (input.getSelected() != null) {
            adapter.setSelectedValue(input.getSelected().getValue());
        }
        final ListView listView = view.findViewById(R.id.plugin_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mutates the shared input before navigating, so the receiver reads the choice
                // from that object.
                input.setSelected((PluginItem) listView.getItemAtPosition(position));
                Navigator.navigate(getActivity(), input);
            }
        });

        return view;
    }
}
