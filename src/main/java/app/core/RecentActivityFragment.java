/*
 * Shows the user's recent-activity entries from the PluginRegistry, newest first, after filtering
 * them by access rights, visibility and configuration flags. onCreate fetches the registry and
 * onCreateView finds the list view; onActivityCreated then fills the list, which needs both. A
 * tapped entry first passes an access check through AccessManager, and openItem navigates to the
 * entry's url.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecentActivityFragment extends BaseFragment {
    private static final String CREDIT_CARD_KEY = "creditcard";
    private static final String CREDIT_CARD_LANDING_KEY = "creditcard.activity.landing";
    private static final String DEPOSIT_KEY = "mdc";
    private static final String OLD_WITHDRAWAL_LANDING_KEY = "old.withdrawal.activity.landing";
    private static final String TRANSFERS_KEY = "transfers";
    private static final String WITHDRAWAL_LANDING_KEY = "withdrawal.activity.landing";
    private PluginRegistry dataManager;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        this.dataManager = PluginRegistry.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewLayout = inflater.inflate(R.layout.fragment_recent_activity, container, false);
        this.listView = viewLayout.findViewById(R.id.recent_activity_list);
        return viewLayout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        populateList();
    }

    private void populateList() {
        List<RecentItem> sortedRecents = buildRecentList();
        // buildRecentList keeps the registry's order, so reversing it puts the last entries on
        // top; for example, [A, B, C] is shown as C, B, A.
        Collections.reverse(sortedRecents);
        this.listView.setAdapter(new RecentListAdapter(getActivity(), sortedRecents));
        this.listView.setOnItemClickListener(new RecentItemClickListener(this));
    }

    final void onItemClicked(AdapterView parent, View view, int position, long id) {
        // The clicked RecentItem is looked up through the adapter by position. OpenItemCallback
        // receives this fragment and the item for use after the check.
        RecentItem recentItem = (RecentItem) listView.getItemAtPosition(position);
        AccessManager.getInstance().check(recentItem.getId(), getActivity(), new OpenItemCallback(this, recentItem));
    }

    final void openItem(RecentItem recentItem) {
        Navigator.navigate(recentItem.getUrl(), getActivity(), null);
    }

    /**
     * Skips entries that have an empty id or landing. An entry is kept only if it is visible,
     * accessible or enabled, and not blocked. Each kept entry is also stored in fixedAssets by id,
     * so the config checks at the end can find it. With duplicate ids only the last such entry is
     * stored, so only that one can be removed by those checks.
     */
    private List<RecentItem> buildRecentList() {
        List<RecentItem> itemList = new ArrayList<>();
        List<RecentItem> recentItems = this.dataManager.getAll(RecentItem.class);
        Map<String, RecentItem> fixedAssets = new HashMap<>();
        for (RecentItem recentItem : recentItems) {
            String itemId = recentItem.getId();
            String landing = recentItem.getLanding();
            if (!TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(landing)) {
                boolean isAccessible = AccessManager.getInstance().hasAccess(itemId);
                boolean isEnabled = AccessManager.getInstance().isEnabled(itemId);
                boolean isBlocked = AccessManager.getInstance().isBlocked(itemId);
                if (recentItem.isVisible() && (isAccessible || isEnabled) && !isBlocked) {
                    itemList.add(recentItem);
                    // The credit-card landing is stored under the fixed key "creditcard" whatever
                    // its id, so the credit-card check below finds it.
                    if (landing.equals(CREDIT_CARD_LANDING_KEY)) {
                        fixedAssets.put("creditcard", recentItem);
                    } else {
                        fixedAssets.put(itemId, recentItem);
                    }

                    // Exactly one withdrawal landing survives: when the CCA base url is valid, the
                    // old landing is dropped; when it is invalid, the new landing is dropped. The
                    // entry stays in fixedAssets either way.
                    if ((landing.equals(OLD_WITHDRAWAL_LANDING_KEY) && isCcaUrlValid()) || (landing.equals(WITHDRAWAL_LANDING_KEY) && !isCcaUrlValid())) {
                        itemList.remove(recentItem);
                    }
                }
            }
        }
        // Transfers appear only when their flag is explicitly true (default false). Deposit
        // history appears unless its flag is set false (default true).
        if (fixedAssets.containsKey("transfers") && !ConfigManager.getInstance().getBoolean("mbank.transfer.recent.enabled", false)) {
            itemList.remove(fixedAssets.get("transfers"));
        }
        if (fixedAssets.containsKey(DEPOSIT_KEY) && !ConfigManager.getInstance().getBoolean("mbank.deposit.recent.history.enabled", true)) {
            itemList.remove(fixedAssets.get(DEPOSIT_KEY));
        }
        //Removing CreditCard if creditCardCapabilities or Recent Feature is disabled.
        if (fixedAssets.containsKey("creditcard") && (!ConfigManager.getInstance().getBoolean("mbank.account.credit.card.capabilities.enabled", false) || !ConfigManager.getInstance().getBoolean("mbank.creditcard.recent.enabled", true))) {
            itemList.remove(fixedAssets.get("creditcard"));
        }
        return itemList;
    }

    private boolean isCcaUrlValid() {
        String ccaUrl = ConfigManager.getInstance().getString("mbank.cca.baseUrl", null);
        // Null, blank, or rejected by URLUtil.isValidUrl all count as invalid.
        return ccaUrl != null && ccaUrl.trim().length() > 0 && URLUtil.isValidUrl(ccaUrl);
    }
}
