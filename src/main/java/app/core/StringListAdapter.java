/*
 * Shows a list of strings with every row disabled, inflating a row layout only when no recycled
 * view is passed in and then writing the item's text into it.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class StringListAdapter extends ArrayAdapter<String> {
    private static final int VIEW_TYPE_ITEM = 0;
    private LayoutInflater inflater;

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    public StringListAdapter(Context context, int i, List<String> list) {
        super(context, i, list);
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public int getItemViewType(int i) {
        // Rows outside 0 to getCount()-1, or not holding a String, report -1 so the list does not
        // recycle views for them.
        if (i < 0 || i >= getCount() || !isStringItem(i)) {
            return -1;
        }
        return 0;
    }

    protected boolean isStringItem(int i) {
        return (getItem(i) == null || !(getItem(i) instanceof String)) ? false : true;
    }

    /**
     * Returns null for a position without a String item, and getView passes that null on as the
     * row.
     */
    protected View inflateItemView(int i) {
        if (i < 0 || i > getCount() || !isStringItem(i)) {
            return null;
        }
        return this.inflater.inflate(AccountsResourceIds.LayoutRes.string_list_item, null);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflateItemView(i);
        }
        // Text is bound only for String items, so a reused view is otherwise returned unchanged.
        if (isStringItem(i)) {
            bindText(view, getItem(i));
        }
        return view;
    }

    @Override
    public boolean isEnabled(int i) {
        return false;
    }

    private void bindText(View view, String text) {
        TextView textView = view.findViewById(AccountsResourceIds.IdRes.item_text);
        textView.setText(text);
    }
}
