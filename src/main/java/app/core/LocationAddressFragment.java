/*
 * Builds a single-line text field and a Search button in code. The field starts with the screen's
 * input data as its text, and a click hands the field's current text back as the screen result.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The finder's address entry (location.search): the text it was handed, edited and returned by Search. */
public class LocationAddressFragment extends BaseScreenFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText field = new EditText(getActivity());
        field.setSingleLine(true);
        field.setHint(LocalizedStrings.get("lang.location.label.addressZipHint", "Address or Zip Code"));
        // Any input object is shown through its toString; with no input the field shows only the
        // hint.
        if (getInputData() != null) {
            field.setText(getInputData().toString());
        }
        Button search = new Button(getActivity());
        search.setText(LocalizedStrings.get("lang.location.action.search", "Search"));
        // The lambda reads the field at click time, so the result is whatever was typed, possibly
        // empty.
        search.setOnClickListener(v -> setResult(field.getText().toString()));
        layout.addView(field);
        layout.addView(search);
        return layout;
    }
}
