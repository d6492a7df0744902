/*
 * The raw list is cast unchecked to List<Object>. ArrayAdapter's default getView then shows each
 * entry's toString() in a one-line row.
 */
package app.core;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** Shows each entry of a result list as one text row. */
public class ResultAdapter extends ArrayAdapter<Object> {

    @SuppressWarnings("unchecked")
    public ResultAdapter(List items, Context context) {
        super(context, android.R.layout.simple_list_item_1, (List<Object>) items);
    }
}
