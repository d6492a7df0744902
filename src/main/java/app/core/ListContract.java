/*
 * Declares how a list view shows items, progress and errors, and how a listener is asked to load
 * filters or told that the list was dismissed.
 */
package app.core;

import java.util.List;

public interface ListContract {
    interface Listener {
        void loadFilters(ListItemModel criteria);
        void onDismissed();
    }

    interface View extends BaseCallback {
        void showItems(List<IListItem> items);
        void showListProgress();
        void hideListProgress();
        void showListError(Exception e);
        boolean isInLocationHost();
    }
}
