/*
 * Screen fragment that inflates a list layout and, when input data is present, shows that data
 * through a result adapter; with no input data the list gets no adapter.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

@SuppressWarnings("unused")
public class InputListFragment extends BaseScreenFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(UiResources.ResourceLayouts.inputListLayout, container, false);
        ListView listView = view.findViewById(android.R.id.list);
        if (getInputData() != null) {
            // Input data is cast to a raw List, so any other type throws a ClassCastException
            // here.
            List inputList = (List) (getInputData());
            listView.setAdapter(new ResultAdapter(inputList, getActivity()));
        }
        return view;
    }
}
