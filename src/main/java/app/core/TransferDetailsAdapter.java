/*
 * Adds one flag to ResultAdapter. isEnabled returns it for every position, so either all rows are
 * selectable or none are; rows are selectable until setSelectable(false).
 */
package app.core;

import android.content.Context;

import java.util.List;

/** The extra lines of a transfer's details; rows can be made not selectable. */
public class TransferDetailsAdapter extends ResultAdapter {
    private boolean selectable = true;

    public TransferDetailsAdapter(List<IListItem> items, Context context) {
        super(items, context);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public boolean isEnabled(int position) {
        return selectable;
    }
}
