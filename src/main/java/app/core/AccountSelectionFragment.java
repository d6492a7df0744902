/*
 * Screen that lists the accounts for selection. Subclasses set accountTypes, depositField and
 * itemClickListener before onCreateView, which builds an AccountListView, wires the listener and
 * starts the load at once. onDestroyView cancels the pending load.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lanmetec.cpf.core.exception.CPFRuntimeException;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the accounts of the types a subclass puts in accountTypes before onCreateView, for the
 * side given in depositField; taps go to itemClickListener.
 */
public class AccountSelectionFragment extends BaseFragment {

    /** The account a selection was refused for. */
    public static class AccountError extends CPFRuntimeException {
        /**
         * Null until setAccount is called; getMessage then puts an empty name in the text.
         */
        private Account account;

        public AccountError() {
            super("account", 1);
        }

        public void setAccount(Account account) {
            this.account = account;
        }

        @Override
        public String getMessage() {
            // The localized text is a format string whose %s receives the account name, with the
            // given default when no localized text exists.
            return String.format(LocalizedStrings.get("lang.account.error.selection", "%s cannot be used for this."),
                    account == null ? "" : account.getName());
        }
    }

    /**
     * Read only in onCreateView, so later changes do not reach a list already built.
     */
    protected List<String> accountTypes = new ArrayList<>();
    protected AccountListView.DepositFields depositField = AccountListView.DepositFields.DEFAULT;
    protected AdapterView.OnItemClickListener itemClickListener;
    protected AccountListView accountListView;
    /**
     * One error per fragment, reused for every refused account.
     */
    protected final AccountError accountError = new AccountError();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        accountListView = new AccountListView(requireActivity());
        accountListView.setAccountListItemListener(itemClickListener);
        accountListView.load(accountTypes, depositField);
        return accountListView;
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending load before the view is torn down.
        accountListView.cancel();
        super.onDestroyView();
    }
}
