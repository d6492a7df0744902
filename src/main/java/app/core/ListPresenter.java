/*
 * Builds the list of location-type filters from the comma-separated types in the configuration and
 * hands it to the view, then sets the view's loading state from whether the list is empty.
 * loadFilters does all of this in one call; onDismissed only hides the loading state.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the location-type filters of the finder from the configured types
 * (mbank.location.filters, labelled by lang.location.filter.&lt;type&gt;), behind an "All" entry.
 * The filter button shows only when there is a choice: not inside the Cardless Cash host, and not
 * when the finder was opened for one type.
 */
public class ListPresenter implements ListContract.Listener {
    private final ListContract.View view;

    public ListPresenter(ListContract.View view) {
        this.view = view;
    }

    @Override
    public void loadFilters(ListItemModel criteria) {
        List<IListItem> filters = new ArrayList<>();
        String types = ConfigManager.getInstance().getString("mbank.location.filters", "");
        // Filters are built only when no criteria were passed, the view is outside the host and
        // the configured list isn't blank; in every other case the view gets an empty list.
        if (criteria == null && !view.isInLocationHost() && !types.trim().isEmpty()) {
            filters.add(new ListItem("", LocalizedStrings.get("lang.location.filter.all", "All")));
            // Each type is trimmed for both its key and its label key, and the trimmed type is its
            // own fallback label: "atm, branch" gives the keys "", "atm" and "branch".
            for (String type : types.split(",")) {
                filters.add(new ListItem(type.trim(), LocalizedStrings.get("lang.location.filter." + type.trim(), type.trim())));
            }
        }
        view.showItems(filters);
        if (filters.isEmpty()) {
            view.hideLoading();
        } else {
            view.showLoading();
        }
    }

    @Override
    public void onDismissed() {
        view.hideLoading();
    }
}
