/*
 * Shows two lists: the visible navigation landings and the user's accounts. Tapping a landing
 * wraps a dispatch on the landing's kind in a Runnable and hands it to AccessManager.checkAccess
 * under the landing's key, so the navigation runs as that check's callback. The accounts list
 * starts with a single section row. An AccountFetcher shares the AccountService with the account
 * adapter and tells that adapter to redraw whenever its callback runs.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class AccountListFragment extends LandingListBaseFragment {

    /**
     * Kept as a field because the click listener turns a tapped position into a landing through
     * this adapter.
     */
    private NavLandingAdapter adapter;
    private AccountListAdapter accountAdapter;
    /**
     * One LandingState is shared by every task tap; each tap overwrites its task and landing id
     * before handing it on.
     */
    private LandingState landingState = new LandingState();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResourceIds.LayoutRes.ACCOUNT_LIST_FRAGMENT, parent, false);


        ListView listView = rootView.findViewById(ResourceIds.IdRes.LIST);

        // Positions in this adapter index the filtered list, so a position maps to the n-th
        // visible landing, not the n-th landing overall.
        adapter = new NavLandingAdapter(getActivity(), getLandingItems(NavigationHelper.getLandings()));
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                final MBankNavLanding item = adapter.getLanding(position);

                Runnable nativeFlow = new Runnable() {
                    @Override
                    public void run() {
                        // The instanceof checks run top to bottom and the first match wins, so a
                        // landing matching more than one type takes the earliest branch.
                        if (item instanceof ActionLanding) {
                            item.getNavigationAction(getActivity()).run();
                        } else if (item instanceof TaskLanding) {
                            // Task name and id are written before handleTask runs, because the
                            // shared state object is passed in rather than the landing.
                            landingState.setTask(((TaskLanding) item).getTaskName());
                            landingState.setLandingId(item.getId());
                            ErrorNotifier.handleTask(item.getId(), getActivity(), landingState, null);
                        } else if (item instanceof ExternalLanding) {
                            ExternalLanding externalLanding = (ExternalLanding) item;
                            ErrorNotifier.handleExternal(item.getId(), getActivity(), externalLanding.getParameters());
                        } else if (item instanceof WebLanding) {
                            WebLanding webLanding = (WebLanding) item;
                            ErrorNotifier.handleExternal(item.getId(), getActivity(), webLanding.getParameters());
                        } else if (item instanceof MBankNavLanding) {
                            MBankNavLanding landing = (MBankNavLanding) item;
                            // Sets the task flag on the landing before its navigation action is
                            // built and run.
                            landing.setTask(true);
                            landing.getNavigationAction(getActivity()).run();
                        } else {
                            item.getNavigationAction(getActivity()).run();
                        }
                    }
                };
                AccessManager.getInstance().checkAccess(item.getKey(), getActivity(), nativeFlow);
            }
        });

        // The accounts start as one section still to load: the section row coming on screen
        // fetches the account ids, then syncs those accounts into the list.
        AccountService accountService = PluginRegistry.getInstance().get(AccountService.class);
        // The callback reads the accountAdapter field when it runs, not when it is created, so it
        // sees the adapter assigned a few lines below.
        AccountFetcher fetcher = new AccountFetcher(accountService, new Runnable() {
            @Override
            public void run() {
                accountAdapter.notifyDataSetChanged();
            }
        });
        accountAdapter = new AccountListAdapter(getActivity(), null, fetcher, accountService);
        List<Object> sections = new ArrayList<>();
        sections.add(new TypedItem(AppResources.ItemTypes.SECTION_TYPE));
        // The initial content is a one-element list holding only a section-type item, so the
        // accounts list starts with one row.
        accountAdapter.onWorkStatusChanged(new WorkInfo(sections, false));
        ListView accountsView = rootView.findViewById(ResourceIds.IdRes.ACCOUNTS);
        accountsView.setAdapter(accountAdapter);

        return rootView;
    }

    /** The landings the user sees: the visible ones. */
    private List<MBankNavLanding> getLandingItems(List<MBankNavLanding> landings) {
        List<MBankNavLanding> items = new ArrayList<>();
        for (MBankNavLanding landing : landings) {
            // Keeps the input order, so an empty or all-hidden input yields an empty list and an
            // empty landings view.
            if (landing.isVisible()) {
                items.add(landing);
            }
        }
        return items;
    }
}
