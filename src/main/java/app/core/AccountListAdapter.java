/*
 * Turns a mixed list of Account, section and placeholder objects into list rows, picking a layout
 * for each row from the object's runtime type and, for TypedItem and PlaceholderItem, its type
 * code. Drawing a section row while nothing is fetching and the source exists but isn't loaded
 * starts an AccountSyncTask for the fetcher's ids; with no ids, the fetcher is asked to refresh
 * instead. The adapter passes itself to the task's start, and onWorkStatusChanged rebuilds the
 * list from the source's items, adding the shared placeholder until the work reports done.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AccountListAdapter extends BaseListAdapter {
	/**
	 * View type codes returned by getItemViewType; all three stay below the count of 5 that
	 * getViewTypeCount reports, which the list widget requires.
	 */
	private static final int VIEW_TYPE_ACCOUNT     = 2;
	private static final int VIEW_TYPE_PLACEHOLDER = 3;
	private static final int VIEW_TYPE_SECTION     = 4;

	private LayoutInflater  inflater;
	/**
	 * Supplies the account ids for a sync and is asked to refresh when it has none.
	 */
	private AccountFetcher fetcher;
	/**
	 * Handed to each AccountSyncTask built in getView.
	 */
	private AccountService navigator;

	public AccountListAdapter(Context context, WorkStatusListener handler, AccountFetcher fetcher, AccountService navigator) {
		super(context, handler);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// objects is inherited; the adapter fills it with Account, section and placeholder
		// objects.
		this.objects  = new ArrayList<Object>();
		this.fetcher  = fetcher;
		this.navigator = navigator;
	}

	@Override
	public boolean isEnabled(int position) {
		if (position >= 0 && position <= getCount()) {
			return isAccountItem(position);
		}

		return false;
	}

	@Override
	public int getViewTypeCount() {
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		// Placeholder is tested first, then section, then account.
		if (position >= 0 && position < getCount()) {
			if (isPlaceholderItem(position)) {
				return VIEW_TYPE_PLACEHOLDER;
			} else if (isSectionItem(position)) {
				return VIEW_TYPE_SECTION;
			} else if (isAccountItem(position)) {
				return VIEW_TYPE_ACCOUNT;
			}
		}

		// -1 is the list widget's ignore type, so a row matching no kind gets no recycled view.
		return -1;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			// Only a missing view is created; a recycled view is reused as is, relying on
			// getItemViewType to hand back one of the same kind.
			v = createView(position, parent);
		}

		if (isSectionItem(position)) {

			// A bind that happens while a fetch is running, or once the source is loaded, starts
			// nothing.
			if (!isFetching() && getSource() != null && !getSource().isLoaded()) {
				List<String> ids = fetcher.getIds();

				// Null or empty ids start no task; the fetcher is asked to refresh and a freshly
				// inflated account layout is returned in place of v.
				if (ids != null && ids.size() > 0) {
					try {
						AccountSyncTask task = new AccountSyncTask(navigator);
						task.setAccountIds(ids);
						task.start(this);
					} catch (Throwable t) {
						// Any Throwable raised while building or starting the task goes to
						// reportError with the source and doesn't reach the list.
						reportError(getSource(), t);
					}
				} else {

					fetcher.requestRefresh();
					v = inflater.inflate(AppResources.LayoutRes.ACCOUNT_LAYOUT,null);
				}
			}
		} else if (isAccountItem(position)) {
			bindAccount(v, (Account) getItem(position));

			// Only the first row gets the extra top padding; a row after it has none, also in a view
			// recycled from the first row.
			if (position == 0) {
				int listPadding = AppUtils.getContext().getResources().getDimensionPixelSize(AppResources.DimenRes.ACCOUNT_LIST_TOP_PADDING);
				v.setPadding(0, listPadding, 0, 0);
			} else {
				v.setPadding(0, 0, 0, 0);
			}
		} else if (isPlaceholderItem(position)) {
			bindSection(v);
		}

		return v;
	}

	/**
	 * Creates a new list item view appropriate for the element at the given position.
	 *
	 * @param position the item position
	 * @param parent   the view parent
	 * @return a new view instance of the appropriate type
	 */
	protected View createView(int position, ViewGroup parent) {
		if (position >= 0 && position <= getCount()) {
			if (isPlaceholderItem(position)) {
				return inflater.inflate(AppResources.LayoutRes.PLACEHOLDER_LAYOUT, parent, false);
			} else if (isAccountItem(position)) {
				return inflater.inflate(AppResources.LayoutRes.ACCOUNT_LAYOUT,null);
			} else if (isSectionItem(position)) {
				return inflater.inflate(AppResources.LayoutRes.SECTION_LAYOUT, null);
			}
		}

		return null;
	}

	private void bindAccount(View view, Account account) {
		TextView nameView = (TextView) view.findViewById(AppResources.IdRes.ACCOUNT_TITLE);
		TextView balanceView = (TextView) view.findViewById(AppResources.IdRes.ACCOUNT_BALANCE);
		TextView typeView = (TextView) view.findViewById(AppResources.IdRes.ACCOUNT_SUBTITLE);

		nameView.setText(account.getName());

		String  balance = account.getBalance(account);
		String  type = account.getTypeLabel();

		// Fall back to the configured indicator when there is no balance
		if (balance == null) {
			ConfigManager config = ConfigManager.getInstance();
			// The config value wins; the localized string, which itself falls back to N/A, is only
			// the config default.
			balance = config.getString("mbank.account.no_balance_indicator",
			LocalizedStrings.get("lang.account.label.noBalanceIndicator", "N/A"));
		}

		balanceView.setText(balance);
		// Must be set before the row description is built, because that description reads this
		// content description back.
		balanceView.setContentDescription(AccessibilityHelper.describe(balance));
		typeView.setText(type);

		// For example, an account named Checking with type label Savings gives "Checking: D
		// Savings", where D is the balance description set above.
		String description = String.format("%s: %s %s", account.getName(),balanceView.getContentDescription(),type);
		view.setContentDescription(description);
	}

	private void bindSection(View view) {
		((TextView) view.findViewById(AppResources.IdRes.SECTION_TITLE)).setText(sectionTitle);
	}

	protected boolean isAccountItem(int position) {
		return getItem(position) instanceof Account;
	}

	protected boolean isSectionItem(int position) {
		// Both checks need the class and the type code to match; an object of the right class with
		// another code matches neither.
		return (getItem(position) instanceof TypedItem && ((TypedItem) getItem(position)).getType() == AppResources.ItemTypes.SECTION_TYPE);
	}

	protected boolean isPlaceholderItem(int position) {
		return (getItem(position) instanceof PlaceholderItem && ((PlaceholderItem) getItem(position)).getType() == AppResources.ItemTypes.PLACEHOLDER_TYPE);
	}

	public void addPlaceholder() {
		// Adds the one shared placeholder object; calling twice adds it twice, and
		// removePlaceholder removes only the first occurrence.
		objects.add(fetcherPlaceholder);
	}

	public void removePlaceholder() {
		objects.remove(fetcherPlaceholder);
	}

	@Override
	public synchronized void onWorkStatusChanged(WorkInfo info) {
		applyWorkInfo(info);

		// update objects with data from the fetch
		final List list = getSource().getItems();

		if (!list.isEmpty()) {
			objects.clear();
			objects.addAll(list);
		} else {
			objects.clear();
		}

		// With 3 source items and work still running, the list ends with 4 entries, the last being
		// the placeholder; once done, loading is switched off and no placeholder is added.
		if (info.isDone()) {
			setLoading(false);
		} else {
			objects.add(fetcherPlaceholder);
		}
	}

	/**
	 * Subtracts one, so position 1 maps to data index 0 and position 0 to -1.
	 */
	public int toDataIndex(int position) {
		return position - 1;
	}
}
