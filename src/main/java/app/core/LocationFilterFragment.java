/*
 * Turns each filter into a ModelItem whose value is the filter's key and whose label is its label.
 * It shows the items in a PickListAdapter list and returns the tapped item's value as the screen
 * result.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/** The finder's filter screen (location.filter): the filters with the one in use checked; a tap returns its key. */
public class LocationFilterFragment extends BaseScreenFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LocationFilter filter = (LocationFilter) getInputData();
        final List<ModelItem> items = new ArrayList<>();
        // Stays -1 when no filter key matches the active one; otherwise it holds the index of the
        // matching item, because items.size() is read before that item is added.
        int selected = -1;
        for (IListItem entry : filter.getFilters()) {
            ModelItem item = new ModelItem();
            item.setValue(entry.getKey());
            item.setLabel(entry.getLabel());
            if (TextHelper.isSame(entry.getKey(), filter.getSearchFilter())) {
                selected = items.size();
            }
            items.add(item);
        }
        ListView list = new ListView(getActivity());
        PickListAdapter adapter = new PickListAdapter(items, getActivity());
        adapter.select(selected);
        list.setAdapter(adapter);
        // The position indexes the same list the adapter was built from, so the tapped row and the
        // returned value agree.
        list.setOnItemClickListener((parent, view, position, id) -> setResult(items.get(position).getValue()));
        return list;
    }
}
