/*
 * Returns the layout at once and fetches the customer's accounts asynchronously, then keeps the
 * accounts that carry credit card data. The first such card is shown. The add-on receives all
 * cards, all accounts as linked accounts and index 0, builds one row per item, and the rows that
 * act get click handlers. When no card is found, only a message appears. A payment result handed
 * back to this screen is written to the status line.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The credit card account screen: the customer's first credit card, shown through the registered
 * account add-on (AddonBase), which builds its rows. A payment made from it is reported here.
 */
public class CreditCardAccountFragment extends BaseFragment {

    private LinearLayout rows;
    private TextView status;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.creditcard_account, container, false);
        rows = view.findViewById(R.id.creditcard_rows);
        status = view.findViewById(R.id.creditcard_status);
        AccountFilter filter = new AccountFilter();
        // Only credit card accounts are requested, yet show still checks each account's
        // capabilities.
        filter.addType(AccountType.creditcard.toString());
        PluginRegistry.getInstance().get(AccountService.class).fetchAccounts(filter, new Callback<List<Account>>() {
            @Override
            public void onSuccess(List<Account> accounts) {
                show(inflater, accounts);
            }

            @Override
            public void onError(Exception e) {
                ErrorHandler.handle(e, getActivity());
            }
        });
        return view;
    }

    private void show(LayoutInflater inflater, List<Account> accounts) {
        List<Account> cards = new ArrayList<>();
        List<ModelItem> details = null;
        // A null account list or null capabilities count as empty, which leads to the no-card
        // message.
        for (Account account : accounts != null ? accounts : new ArrayList<Account>()) {
            for (Capability capability : account.getCapabilities() != null ? account.getCapabilities() : new ArrayList<Capability>()) {
                if (capability.getCapabilityData() instanceof CreditCardCapabilityData) {
                    // Details come only from the first card found; later cards do not replace
                    // them.
                    if (cards.isEmpty()) {
                        details = ((CreditCardCapabilityData) capability.getCapabilityData()).getDetails();
                    }
                    cards.add(account);
                    // One matching capability is enough, so an account is added once even if it
                    // has several.
                    break;
                }
            }
        }
        if (cards.isEmpty()) {
            status.setText(LocalizedStrings.get("lang.creditcard.none", "You have no credit card."));
            return;
        }
        final AddonBase addon = PluginRegistry.getInstance().get(AddonBase.class);
        final Account card = cards.get(0);
        // details is reassigned in the loop, so the click lambdas need this final copy.
        final List<ModelItem> allDetails = details;
        addon.setAccounts(cards);
        addon.setLinkedAccounts(accounts);
        addon.setSelectedIndex(0);
        status.setText(card.getName());
        for (Object item : addon.createItems(card, card.getBalance(card), details)) {
            View row = addon.inflateItemView(inflater, item);
            addon.bindItemView(row, item);
            if (addon.isActionItem(item)) {
                // Every action row opens the first card's details, whichever row was tapped.
                row.setOnClickListener(v -> addon.openDetails(getActivity(), allDetails));
            } else if (addon.isManageItem(item)) {
                row.setOnClickListener(v -> addon.openExternalAccounts(getActivity(), card));
            }
            rows.addView(row);
        }
    }

    /** A payment made from here comes back as its review. */
    @Override
    public void onBackResult(String fromId, Object result) {
        if (result instanceof ReviewParams && ((ReviewParams) result).getRequest() != null) {
            PaymentRequest request = ((ReviewParams) result).getRequest();
            // The formatted amount fills %1$s and the request's status fills %2$s. Results without
            // a request leave the line unchanged.
            status.setText(String.format(LocalizedStrings.get("lang.creditcard.payment.done", "Payment of %1$s %2$s."),
                    AmountFormatter.format(Double.valueOf(request.getAmount())), request.getStatus()));
        }
    }
}
