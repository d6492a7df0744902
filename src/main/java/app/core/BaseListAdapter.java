/*
 * Base list adapter whose rows come from the objects list and whose loading state follows
 * background work. Subclasses fill objects and react in onWorkStatusChanged. applyWorkInfo records
 * the latest WorkInfo, setLoading refreshes the list on every change, and reportError fails the
 * given work and then stops loading.
 */
package app.core;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over rows that background work fills in: the last {@link WorkInfo} applied is the
 * rows' source, and the adapter is loading while that work runs.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected final WorkStatusListener handler;
    protected List<Object> objects;
    protected final PlaceholderItem fetcherPlaceholder = new PlaceholderItem();
    protected String sectionTitle = LocalizedStrings.get("lang.common.loading", "Loading...");
    private WorkInfo source;
    private boolean loading;

    public BaseListAdapter(Context context, WorkStatusListener handler) {
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id changes when rows shift.
        return position;
    }

    /** Told of each change in the work that fills the rows. */
    public abstract void onWorkStatusChanged(WorkInfo info);

    public WorkInfo getSource() {
        return source;
    }

    protected void applyWorkInfo(WorkInfo info) {
        this.source = info;
    }

    public boolean isFetching() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Every change to loading refreshes the list, even when the value stays the same.
        notifyDataSetChanged();
    }

    /** The work behind these rows failed: it ends, and the rows stay not loaded. */
    public void reportError(WorkInfo source, Throwable error) {
        // Fails the work that is passed in, which need not be the one applyWorkInfo stored.
        source.fail(error);
        setLoading(false);
    }
}
