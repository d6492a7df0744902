/*
 * Shows the customer's accounts in a ListView, one two-line row for each with the name and the
 * displayed balance. load builds a filter from the types and fetches through the registered
 * AccountService, then fills the adapter or shows the error. The pending task is kept so cancel
 * can stop it.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A list of the customer's accounts of the given types, loaded through the AccountService. */
public class AccountListView extends FrameLayout {

    /** Which side of a money movement the listed accounts are picked for. */
    public enum DepositFields {
        DEFAULT,
        TRANSFER_FROM,
        DEPOSIT_FROM
    }

    private final ListView listView;
    private final ArrayAdapter<Account> adapter;
    /**
     * The latest load's task; each load replaces it.
     */
    private CallbackTask<List<Account>> task;

    public AccountListView(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setId(R.id.account_list);
        // simple_list_item_2 with text1 as the adapter's text field; getView then writes the name
        // into text1 and the balance into text2.
        adapter = new ArrayAdapter<Account>(context, android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Account account = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(account.getName());
                String balance = account.getBalance(account);
                ((TextView) row.findViewById(android.R.id.text2)).setText(balance == null ? "" : balance);
                return row;
            }
        };
        listView.setAdapter(adapter);
        addView(listView);
    }

    public ListView getListView() {
        return listView;
    }

    public void setAccountListItemListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /** Lists the accounts that have any of the types; a failure is told over the screen. */
    public void load(List<String> types, DepositFields field) {
        AccountFilter filter = new AccountFilter();
        for (String type : types) {
            // Each type both filters the accounts and asks for its data; an empty list sends no
            // capability filter.
            filter.addType(type);
        }
        task = PluginRegistry.getInstance().get(AccountService.class).getAccounts(filter, new Callback<List<Account>>() {
            @Override
            public void onSuccess(List<Account> result) {
                // Clearing first makes each successful load replace the rows instead of adding to
                // them.
                adapter.clear();
                adapter.addAll(result);
            }

            @Override
            public void onError(Exception e) {
                // Only a FragmentActivity context can show the error; in any other context the
                // failure is dropped.
                if (getContext() instanceof androidx.fragment.app.FragmentActivity) {
                    ErrorNotifier.show((androidx.fragment.app.FragmentActivity) getContext(), e);
                }
            }
        });
    }

    public void cancel() {
        // Nothing to cancel before the first load.
        if (task != null) {
            task.cancel(true);
        }
    }
}
