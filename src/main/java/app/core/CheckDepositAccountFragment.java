/*
 * Lets the user pick a check deposit account and tests the picked account against its deposit
 * limit. onCreate creates the CheckDepositRules and resets the tap clock. onCreateView limits the
 * list to the check deposit type, builds a click listener and the base view, reads the available
 * balance from the input data, and only then attaches the listener. A tap passes the account's
 * CheckDepositLimit, the stored balance and the rules' selected type to isWithinLimit, whose
 * answer picks either the account-error notifier or a debounced alert dialog.
 */
package app.core;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.lanmetec.mbank.account.model.CheckDepositLimit;

import java.util.ArrayList;

public class CheckDepositAccountFragment extends AccountSelectionFragment {

    private CheckDepositRules rules;
    /**
     * Limit of the account tapped last; each tap overwrites it before the check.
     */
    private CheckDepositLimit limit;
    /**
     * Set in onCreateView from the input data and may be null; it is passed unchanged to the rules
     * on every tap.
     */
    private Double availableBalance;
    /**
     * Elapsed-realtime stamp of the last dialog shown; the 0 from onCreate lets the first tap
     * through.
     */
    private long lastClickTime;
    private final int clickDebounceMs = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rules = new CheckDepositRules();
        lastClickTime = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        accountTypes = new ArrayList<String>();
        accountTypes.add(AccountType.checkdeposit.toString());
        depositField = AccountListView.DepositFields.DEPOSIT_FROM;

        itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap does nothing without a signed-in user, a list view or an item at that
                // position.
                if (DigitalSession.get().getUser() != null) {
                    if (accountListView.getListView() != null) {
                        Account selected = (Account) accountListView.getListView().getItemAtPosition(position);
                        if (selected != null) {
                            limit = selected.getLimit();
                            boolean withinLimit = rules.isWithinLimit(limit, availableBalance, rules.getSelectedType());
                            if (!withinLimit) {
                                // When isWithinLimit returns false, the tapped account is set on
                                // accountError and ErrorNotifier shows it; this path has no
                                // debounce.
                                accountError.setAccount(selected);
                                ErrorNotifier.show(getActivity(), accountError);
                            } else {
                                long currentTime = SystemClock.elapsedRealtime();
                                // A tap within clickDebounceMs of the last dialog is dropped: last
                                // dialog at 5000 ms, a tap at 5400 ms gives 400 < 1000 and
                                // returns, while one at 6200 ms passes.
                                if (currentTime - lastClickTime < clickDebounceMs) {
                                    return;
                                }
                                lastClickTime = SystemClock.elapsedRealtime();
                                String title = LocalizedStrings.get("lang.checkdeposit.limit.error.title", "Alert");
                                String message = rules.getErrorMessage(limit, availableBalance);
                                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
                                        .setTitle(title)
                                        .setMessage(message);
                                dialog.setPositiveButton(LocalizedStrings.get("lang.checkdeposit.action.ok", "OK"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                AlertDialogFragment.create(dialog).show(getActivity().getSupportFragmentManager(), "checkdeposit.error.dialog");
                            }
                        }
                    }
                }
            }
        };

        // The three inherited fields are assigned before this call, and accountListView is used
        // only after it.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Read before the listener is attached below, so every tap sees the balance. Opened without
        // an AccountInputData (as from recent activity), no balance bounds the deposit.
        AccountInputData input = (AccountInputData) getInputData();
        availableBalance = input == null ? null : input.getAvailableBalance();
        accountListView.setAccountListItemListener(itemClickListener);

        return view;
    }
}
