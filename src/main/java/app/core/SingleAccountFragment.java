/*
 * Reads the account list and the selected account from its input map in onCreate, inflates the
 * view, and fills in the selected account's name and balance. setSelectedPosition replaces the
 * selection by index and fills the view again. show does nothing before the view exists, so a
 * selection made early appears once onCreateView runs.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * The accounts screen when the customer has one visible account: that account's name and balance.
 * Its arguments (POSITION, ACCOUNTS, SELECTED_ACCOUNT...) are the navigation data under "nav.target".
 */
public class SingleAccountFragment extends BaseFragment {
    private List<Account> accounts;
    private Account selected;
    private View view;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, Object> arguments = (Map<String, Object>) getInputData();
        // The list cast is unchecked, so a wrong element type only shows up as a
        // ClassCastException when that element is used.
        accounts = (List<Account>) arguments.get("ACCOUNTS");
        selected = (Account) arguments.get("SELECTED_ACCOUNT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.single_account, container, false);
        show();
        return view;
    }

    /** Shows the account at the position, as the statement selection hands it back. */
    public void setSelectedPosition(Integer position) {
        // The position must be a valid index into accounts, and a null position fails when it is
        // unboxed.
        selected = accounts.get(position);
        show();
    }

    private void show() {
        if (view == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.account_name)).setText(selected.getName());
        ((TextView) view.findViewById(R.id.account_balance)).setText(selected.getBalance(selected));
    }
}
