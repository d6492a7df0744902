/*
 * Builds the list of credit card rows shown for an account, inflates and binds a view for each row
 * type, and opens the credit details, pay card and external account screens. The host must call
 * setAccounts and setSelectedIndex before createItems, which stores the balance and detail list in
 * fields that every build and lookup helper then reads. createItems emits sections in a fixed
 * order: payments, pay button, account details, credit actions, manage accounts. The row kind is
 * carried by CreditItem.ItemType, which both inflateItemView and bindItemView branch on to pick a
 * layout and a binder.
 */
package com.lanmetec.mbank.creditcard.addon;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.AccessManager;
import app.core.Account;
import app.core.AccountDetails;
import app.core.AddonBase;
import app.core.BalanceType;
import app.core.CreditItem;
import app.core.LocalizedStrings;
import app.core.LabelRowView;
import app.core.ModelItem;
import app.core.Navigator;
import app.core.PayCardFlow;
import app.core.PaymentHelper;
import app.core.PaymentItem;
import app.core.R;
import app.core.TransactionSearchState;
import app.core.TwoLineRowView;

/**
 * An add-on that builds and binds the credit card items shown for an account.
 *
 */
public class CreditCardAddon extends AddonBase {

    /**
     * Detail rows from the last createItems call; null means no details, and every entry needs a
     * non-null key because the lookups call compareTo on it.
     */
    private List<ModelItem> detailItems;
    /**
     * Accounts indexed by selectedIndex; the pay card section, the pay button and openDetails read
     * the entry at that index, so it must be in range.
     */
    private List<Account> accounts;
    private List<Account> allAccounts;
    private int selectedIndex;
    /**
     * Balance shown as the Current Balance row at the top of the account details; null omits that
     * row.
     */
    private String currentBalance;

    /**
     * Each builder returns a list, possibly empty, so a section with nothing to show adds no rows;
     * the two fields below must be assigned first because the builders read them rather than
     * taking arguments.
     */
    @Override
    public List<Object> createItems(Account account, String currentBalance, List<ModelItem> detailItems) {
        List<Object> result = new ArrayList<Object>();
        this.currentBalance = currentBalance;
        this.detailItems = detailItems;

        // Payment section
        List<CreditItem> section = buildPaymentSection();
        if (section != null) {
            result.addAll(section);
        }

        // Pay Card section
        section = buildPayCardSection();
        if (section != null) {
            result.addAll(section);
        }

        // Account Details section
        section = buildAccountDetails();
        if (section != null) {
            result.addAll(section);
        }

        // Credit Actions section
        section = buildCreditActions();
        if (section != null) {
            result.addAll(section);
        }

        // Manage Payment Accounts section
        section = buildManageSection(account);
        if (section != null) {
            result.addAll(section);
        }

        return result;
    }

    /**
     * Each item type gets its own layout; anything else, including a CreditItem whose type is not
     * in this chain, yields null.
     */
    @Override
    public View inflateItemView(LayoutInflater inflater, Object item) {
        if (item instanceof CreditItem) {
            CreditItem modelItem = (CreditItem) item;
            if (modelItem.getType() == CreditItem.ItemType.TITLE) {
                return inflater.inflate(R.layout.masked_label_row, null);
            } else if (modelItem.getType() == CreditItem.ItemType.PAY) {
                return inflater.inflate(R.layout.button, null);
            } else if (modelItem.getType() == CreditItem.ItemType.PAYMENT) {
                return inflater.inflate(R.layout.masked_row_view, null);
            } else if (modelItem.getType() == CreditItem.ItemType.DETAIL) {
                return inflater.inflate(R.layout.two_line_row, null);
            } else if (modelItem.getType() == CreditItem.ItemType.ACTION) {
                return inflater.inflate(R.layout.label_row_view,
                        null);
            } else if (modelItem.getType() == CreditItem.ItemType.MANAGE) {
                return inflater.inflate(R.layout.manage_row_view,
                        null);
            }
        }
        return null;
    }

    /**
     * ACTION and MANAGE rows share bindLabelRow, which expects a LabelRowView with id row_view in
     * either layout; each binder looks views up by id, so the view must come from inflateItemView
     * for the same type.
     */
    @Override
    public void bindItemView(View view, Object item) {
        if (item instanceof CreditItem) {
            CreditItem modelItem = (CreditItem) item;
            if (modelItem.getType() == CreditItem.ItemType.TITLE) {
                bindTitle(view, modelItem);
            } else if (modelItem.getType() == CreditItem.ItemType.PAY) {
                bindPayButton(view, modelItem);
            } else if (modelItem.getType() == CreditItem.ItemType.PAYMENT) {
                bindPaymentRow(view, modelItem);
            } else if (modelItem.getType() == CreditItem.ItemType.DETAIL) {
                bindDetailRow(view, modelItem);
            } else if (modelItem.getType() == CreditItem.ItemType.ACTION) {
                bindLabelRow(view, modelItem);
            } else if (modelItem.getType() == CreditItem.ItemType.MANAGE) {
                bindLabelRow(view, modelItem);
            }
        }
    }

    @Override
    public boolean isItemSupported(Object item) {
        return item instanceof CreditItem;
    }

    @Override
    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    @Override
    public void setLinkedAccounts(List<Account> accounts) {
        this.allAccounts = accounts;
    }

    @Override
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public boolean isActionItem(Object item) {
        return item instanceof CreditItem && ((CreditItem) item).getType() == CreditItem.ItemType.ACTION;
    }

    @Override
    public boolean isManageItem(Object item) {
        return item instanceof CreditItem && ((CreditItem) item).getType() == CreditItem.ItemType.MANAGE;
    }

    /**
     * Shows the selected account's balance as available credit, followed by the credit limit
     * details, with keys localized before sorting so sortCreditLimitFirst can match them against
     * localized type names.
     */
    @Override
    public void openDetails(Activity context, List<ModelItem> allDetailItems) {
        List<ModelItem> detailItemsToShow = new ArrayList<ModelItem>();

        // Add the account balance as the available credit detail item
        AccountDetails accountDetails = accounts.get(selectedIndex).getDetails();
        // The balance row is keyed as available credit; if a detail item with the same key also
        // exists, the balance row, being first in the list, takes that slot in
        // sortCreditLimitFirst and the other falls to the tail.
        if (accountDetails != null) {
            String currentBalance = accountDetails.getBalance().getAmount();
            if (currentBalance != null) {
                ModelItem currentBalanceItem = new ModelItem();
                currentBalanceItem.setKey(localize(BalanceType.AVAILABLE_CREDIT_DETAIL.key));
                currentBalanceItem.setValue(currentBalance);
                detailItemsToShow.add(currentBalanceItem);
            }
        }

        // A null or empty list returns before navigation, so the balance row alone never opens the
        // details screen.
        if (allDetailItems == null || allDetailItems.size() <= 0) {
            return;
        }

        for (ModelItem item : allDetailItems) {
            if (isCreditLimitItem(item)) {
                ModelItem itemToAdd = new ModelItem();
                itemToAdd.setKey(localize(item.getKey()));
                itemToAdd.setValue(item.getValue());
                detailItemsToShow.add(itemToAdd);
            }
        }

        // Example: [available credit, cash credit limit, credit limit] becomes [available credit,
        // credit limit, cash credit limit].
        detailItemsToShow = sortCreditLimitFirst(detailItemsToShow);

        if (detailItemsToShow != null && detailItemsToShow.size() > 0) {
            Navigator.navigate("creditcard.detail", context, detailItemsToShow);
        }
    }

    /**
     * Navigation to the external accounts screen is deferred to the Runnable passed to launch for
     * the account management module, which captures the final account.
     */
    @Override
    public void openExternalAccounts(final Activity activity, final Account account) {
        AccessManager.getInstance().launch("com.lanmetec.acctmgmt", activity, new Runnable() {
            @Override
            public void run() {
                Navigator.navigate("acctmgmt.externalAccounts", activity, account);
            }
        });
    }

    /**
     * Takes the first item matching each of the four credit types by localized name, in the listed
     * order, removing it from the input; whatever remains is appended afterwards in its original
     * order, so the argument list loses its matched items.
     */
    private List<ModelItem> sortCreditLimitFirst(List<ModelItem> itemsToSort) {
        BalanceType[] expectedOrderOfTypes = new BalanceType[] {
                BalanceType.AVAILABLE_CREDIT_DETAIL,
                BalanceType.CREDIT_LIMIT_DETAIL,
                BalanceType.AVAILABLE_CASH_CREDIT_DETAIL,
                BalanceType.CASH_CREDIT_LIMIT_DETAIL
        };
        List<ModelItem> result = new ArrayList<ModelItem>();
        for (BalanceType type : expectedOrderOfTypes) {
            for (ModelItem item : itemsToSort) {
                if (localize(type.key).compareTo(item.getKey()) == 0) {
                    result.add(item);
                    // Removing inside the for-each works only because the break below leaves the
                    // loop at once; iterating on after remove would throw
                    // ConcurrentModificationException.
                    itemsToSort.remove(item);
                    break;
                }
            }
        }
        for (ModelItem item : itemsToSort) {
            result.add(item);
        }
        return result;
    }

    /**
     * The PAYMENTS title appears when either a minimum or a last payment detail exists, but each
     * row also needs its partner: minimum payment pairs with due date, last payment with received.
     * A minimum payment without a due date therefore yields a title with no row under it.
     */
    private List<CreditItem> buildPaymentSection() {
        List<CreditItem> result = new ArrayList<CreditItem>();
        CreditItem minPaymentItem = findDetailItem(BalanceType.MINIMUM_PAYMENT);
        CreditItem lastPaymentItem = findDetailItem(BalanceType.LAST_PAYMENT);
        if (minPaymentItem != null || lastPaymentItem != null) {
            // Add a "Payment" title
            ModelItem titleItem = new ModelItem();
            titleItem.setKey(null);
            titleItem.setValue(LocalizedStrings.getString(BalanceType.PAYMENTS.lang, "PAYMENTS"));
            result.add(new CreditItem(CreditItem.ItemType.TITLE, titleItem));

            // Add the last and minimum payment items
            String dateFormat = PaymentHelper.getDatePattern();
            SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat.trim());
            if (minPaymentItem != null) {
                CreditItem dueDateItem = findDetailItem(BalanceType.DUE_DATE);
                if (dueDateItem != null) {
                    result.add(new PaymentItem(minPaymentItem, dueDateItem));
                }
            }
            if (lastPaymentItem != null) {
                CreditItem receivedItem = findDetailItem(BalanceType.RECEIVED);
                if (receivedItem != null) {
                    result.add(new PaymentItem(lastPaymentItem, receivedItem));
                }
            }
        }
        return result;
    }

    /**
     * Trims both inputs and returns null when either is blank or cannot be parsed, logging the
     * ParseException; callers must handle a null result, and both arguments must be non-null as
     * annotated since trim is called on them directly.
     */
    public static Date parseDate(@NonNull String pattern, @NonNull String date) {
        if (!pattern.trim().equals("") && !date.trim().equals("")) {
            SimpleDateFormat format = new SimpleDateFormat(pattern.trim());
            try {
                return format.parse(date.trim());
            } catch (ParseException e) {
                Log.e("DateUtils", "Error converting date to local", e);
                return null;
            }
        }
        return null;
    }

    /**
     * Produces the ACCOUNT DETAILS title, an optional current balance row, then one DETAIL row per
     * sorted item whose key BalanceType.fromKey recognises; unrecognised keys are skipped.
     */
    private List<CreditItem> buildAccountDetails() {
        List<CreditItem> result = new ArrayList<CreditItem>();

        if (detailItems == null) {
            // No details
            return result;
        }

        // sort detail items, with balance types first
        List<ModelItem> sortedDetailItems = sortBalancesFirst(detailItems);

        // The title is added on the first pass only, since the result is no longer empty
        // afterwards; an item with an unrecognised key still triggers it, while an empty sorted
        // list shows no title at all.
        for (ModelItem item : sortedDetailItems) {
            // If this is the first detail to be constructed, build the "Account Details" title and
            // current balance item.
            if (result.isEmpty()) {
                // Add a "Account Details" title
                ModelItem itemTitle = new ModelItem();
                itemTitle.setKey(null);
                itemTitle.setValue(LocalizedStrings.getString(BalanceType.DETAILS.lang,
                    "ACCOUNT DETAILS"));
                result.add(new CreditItem(CreditItem.ItemType.TITLE, itemTitle));

                // Add the currentBalance item
                if (currentBalance != null) {
                    ModelItem balanceItem = new ModelItem();
                    balanceItem.setKey(LocalizedStrings.getString(BalanceType.CURRENT_BALANCE.lang,
                            "Current Balance"));
                    balanceItem.setValue(currentBalance);
                    result.add(new CreditItem(CreditItem.ItemType.DETAIL, balanceItem));
                }
            }

            // Add the specific details
            BalanceType type = BalanceType.fromKey(item.getKey());
            if (type != null) {
                result.add(new CreditItem(CreditItem.ItemType.DETAIL, item));
            }
        }
        return result;
    }

    /**
     * Puts the first item for each of the five balance keys in the listed order, then appends
     * every other item except credit limit entries, shown by openDetails, and payment entries,
     * shown by buildPaymentSection. Example: keys [pending, other, current] become [current,
     * pending, other].
     */
    private List<ModelItem> sortBalancesFirst(List<ModelItem> itemsToSort) {
        BalanceType[] expectedOrderOfTypes = new BalanceType[] {
                BalanceType.CURRENT_BALANCE,
                BalanceType.CASH_BALANCE,
                BalanceType.PENDING_BALANCE,
                BalanceType.PAST_DUE_AMOUNT,
                BalanceType.ACCOUNT_STATUS
        };
        List<ModelItem> balanceItems = new ArrayList<ModelItem>();
        List<ModelItem> otherItems = new ArrayList<ModelItem>();
        for (BalanceType type : expectedOrderOfTypes) {
            for (ModelItem item : itemsToSort) {
                // Raw keys are compared here, unlike sortCreditLimitFirst, because detailItems
                // still hold unlocalized keys.
                if (type.key.compareTo(item.getKey()) == 0) {
                    balanceItems.add(item);
                    break;
                }
            }
        }
        for (ModelItem item : itemsToSort) {
            if (!balanceItems.contains(item) && !isCreditLimitItem(item) && !isPaymentDateItem(item)) {
                otherItems.add(item);
            }
        }
        balanceItems.addAll(otherItems);
        return balanceItems;
    }

    /**
     * Mirrors the pairing in buildPaymentSection: minimum and last payment items are excluded
     * whenever present, while the due date is excluded only if a minimum payment exists and the
     * received date only if a last payment exists, so an unpaired date still appears among the
     * account details.
     */
    private boolean isPaymentDateItem(ModelItem item) {
        CreditItem minItem = findDetailItem(BalanceType.MINIMUM_PAYMENT);
        CreditItem lastItem = findDetailItem(BalanceType.LAST_PAYMENT);
        ModelItem minModelItem = minItem != null ? minItem.getItem() : null;
        ModelItem lastModelItem = lastItem != null ? lastItem.getItem() : null;

        // A null item or null key is never treated as a payment item.
        String itemKey = item != null ? item.getKey() : null;

        if (itemKey != null && minItem != null) {
            CreditItem dueDateItem = findDetailItem(BalanceType.DUE_DATE);
            if (dueDateItem != null && dueDateItem.getItem() != null) {
                if (itemKey.equals(dueDateItem.getItem().getKey())) {
                    return true;
                }
            }
        }

        if (itemKey != null && lastItem != null) {
            CreditItem receivedItem = findDetailItem(BalanceType.RECEIVED);
            if (receivedItem != null && receivedItem.getItem() != null) {
                if (itemKey.equals(receivedItem.getItem().getKey())) {
                    return true;
                }
            }
        }

        return itemKey != null
                && (minModelItem != null && itemKey.equals(minModelItem.getKey())
                || lastModelItem != null && itemKey.equals(lastModelItem.getKey()));
    }

    /**
     * Adds an empty-text TITLE row as a separator, then the Credit Details action, whenever any of
     * the four credit limit details exists; hasCreditDetails returns the same answer as
     * hasCreditLimitDetails, so the action always accompanies the separator.
     */
    private List<CreditItem> buildCreditActions() {
        List<CreditItem> result = new ArrayList<CreditItem>();

        if (detailItems == null) {
            // No details
            return result;
        }

        if (hasCreditDetails()) {
            ModelItem emptyHeaderItem = new ModelItem();
            emptyHeaderItem.setKey(null);
            emptyHeaderItem.setValue("");
            result.add(new CreditItem(CreditItem.ItemType.TITLE, emptyHeaderItem));

            // Add the credit details action
            if (hasCreditLimitDetails()) {
                ModelItem item = new ModelItem();
                item.setKey(BalanceType.CREDIT_DETAILS_ACTION.key);
                item.setValue(LocalizedStrings.getString(BalanceType.CREDIT_DETAILS_ACTION.lang, "Credit Details"));
                result.add(new CreditItem(CreditItem.ItemType.ACTION, item));
            }


        }
        return result;
    }

    /**
     * Shows the pay button only when the credit card module is installed and the selected account
     * reports payable; Boolean.TRUE.equals treats a null isPayable as false instead of throwing on
     * unboxing.
     */
    private List<CreditItem> buildPayCardSection() {
        List<CreditItem> result = new ArrayList<CreditItem>();

        boolean hasPayment = AccessManager.getInstance().isInstalled("com.lanmetec.creditcard");
         if (Boolean.TRUE.equals(accounts.get(selectedIndex).isPayable()) && hasPayment) {
            // Add a Pay Credit Card button
            ModelItem item = new ModelItem();
            item.setKey(null);
            item.setValue(LocalizedStrings.getString(BalanceType.PAY_CREDIT_CARD.lang, "Pay Credit Card"));
            result.add(new CreditItem(CreditItem.ItemType.PAY, item));
        }

        return result;
    }

    private List<CreditItem> buildManageSection(Account account) {
        List<CreditItem> result = new ArrayList<CreditItem>();

        // The module counts as enabled if isEnabled returns true, with false passed as its
        // default, or if isAvailable reports it.
        boolean isEnabled = AccessManager.getInstance().isEnabled("com.lanmetec.acctmgmt", false)
                || AccessManager.getInstance().isAvailable("com.lanmetec.acctmgmt");

        // Unlike the pay card section, this reads the account argument, checking for a null
        // account and a null isPayable before unboxing.
        if (isEnabled && account != null && account.isPayable() != null && account.isPayable()) {
            ModelItem item = new ModelItem();
            item.setKey(BalanceType.MANAGE_PAYMENT_ACCOUNTS.key);
            item.setValue(LocalizedStrings.getString(BalanceType.MANAGE_PAYMENT_ACCOUNTS.lang, "Payment Accounts"));
            result.add(new CreditItem(CreditItem.ItemType.MANAGE, item));
        }

        return result;
    }

    /**
     * Linear scan returning the first item whose key equals the type's key, wrapped in a new
     * DETAIL CreditItem on every call, so results must be compared by key, not identity; null
     * detailItems gives null.
     */
    private CreditItem findDetailItem(BalanceType type) {
        if (detailItems == null) {
            return null;
        }
        for (ModelItem item : detailItems) {
            if (item.getKey().compareTo(type.key) == 0) {
                return new CreditItem(CreditItem.ItemType.DETAIL, item);
            }
        }
        return null;
    }

    private boolean hasCreditDetails() {
        return hasCreditLimitDetails();
    }

    private boolean hasCreditLimitDetails() {
        return findDetailItem(BalanceType.AVAILABLE_CREDIT_DETAIL) != null
                || findDetailItem(BalanceType.CREDIT_LIMIT_DETAIL) != null
                || findDetailItem(BalanceType.AVAILABLE_CASH_CREDIT_DETAIL) != null
                || findDetailItem(BalanceType.CASH_CREDIT_LIMIT_DETAIL) != null;
    }

    /**
     * Matches the same five keys sortBalancesFirst puts first; like the other key checks it needs
     * a non-null key.
     */
    private static boolean isBalanceItem(ModelItem item) {
        return item.getKey().compareTo(BalanceType.CURRENT_BALANCE.key) == 0
                || item.getKey().compareTo(BalanceType.CASH_BALANCE.key) == 0
                || item.getKey().compareTo(BalanceType.PENDING_BALANCE.key) == 0
                || item.getKey().compareTo(BalanceType.PAST_DUE_AMOUNT.key) == 0
                || item.getKey().compareTo(BalanceType.ACCOUNT_STATUS.key) == 0;
    }

    /**
     * True for the four credit keys that openDetails shows, which keeps them out of the account
     * details list.
     */
    private boolean isCreditLimitItem(ModelItem item) {
        return item.getKey().compareTo(BalanceType.AVAILABLE_CREDIT_DETAIL.key) == 0
                || item.getKey().compareTo(BalanceType.CREDIT_LIMIT_DETAIL.key) == 0
                || item.getKey().compareTo(BalanceType.AVAILABLE_CASH_CREDIT_DETAIL.key) == 0
                || item.getKey().compareTo(BalanceType.CASH_CREDIT_LIMIT_DETAIL.key) == 0;
    }

    /**
     * Only ever makes the title visible; an empty value, such as the separator from
     * buildCreditActions, leaves the view as the layout defines it.
     */
    private void bindTitle(View view, CreditItem item) {
        TextView text = view.findViewById(R.id.row_view);
        text.setText(item.getItem().getValue());
        if (text.getText().length() != 0) {
            text.setVisibility(TextView.VISIBLE);
        }
    }

    private void bindLabelRow(View view, CreditItem item) {
        if (item != null && item.getItem() != null) {
            final LabelRowView labelRowView = view.findViewById(R.id.row_view);
            labelRowView.setLabelText(item.getItem().getValue());

        }
    }

    /**
     * The click handler reads accounts and selectedIndex when tapped, not when bound, so it pays
     * whichever account is selected at that moment.
     */
    private void bindPayButton(View view, CreditItem item) {
        if (item != null && item.getItem() != null) {
            final Button button = view.findViewById(R.id.button);
            button.setText(item.getItem().getValue());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View buttonView) {
                    // The payment form opens inside the Runnable passed to launch, with a
                    // TransactionSearchState naming the selected account and no filter, wrapped in
                    // a PayCardFlow.
                    AccessManager.getInstance().launch("com.lanmetec.creditcard", view.getContext(), new Runnable() {
                        @Override
                        public void run() {
                            TransactionSearchState searchState = new TransactionSearchState();
                            searchState.setSelectedTransaction(accounts.get(selectedIndex));
                            searchState.setFilter(null);
                            PayCardFlow flow = new PayCardFlow(searchState);
                            Navigator.navigate("paycard.form", view.getContext(), flow, "flow.recent.credit.card");
                        }
                    });
                }
            });
        }
    }

    private void bindPaymentRow(View view, CreditItem item) {
        // The cast requires any item bound as PAYMENT to be a PaymentItem; another CreditItem here
        // would throw ClassCastException.
        PaymentItem paymentItem = (PaymentItem) item;
        TwoLineRowView rowView = view.findViewById(R.id.row_view);
        rowView.setPrimaryText(localize(paymentItem.getFirst().getItem().getKey()));
        rowView.setSecondaryText(paymentItem.getFirst().getItem().getValue());

        // Add the second bit of payment info
        if(paymentItem.getSecond() != null) {
            // The paired due date or received date fills the sub line; without a second item only
            // the primary line is set.
            rowView.setPrimarySubText(localize(paymentItem.getSecond().getItem().getKey()));
            rowView.setSecondarySubText(paymentItem.getSecond().getItem().getValue());
        }

    }

    private void bindDetailRow(View view, CreditItem item) {
        if (item != null && item.getItem() != null) {
            TwoLineRowView rowView = view.findViewById(R.id.row_view);
            // The key is shown through localize and the value as is.
            rowView.setPrimaryText(localize(item.getItem().getKey()));
            rowView.setSecondaryText(item.getItem().getValue());
        }
    }

    /**
     * A key BalanceType recognises and that has a localized string returns that string; an unknown
     * key, or one without a translation, comes back unchanged.
     */
    private String localize(String itemKey) {
        BalanceType type = BalanceType.fromKey(itemKey);
        if (type != null && LocalizedStrings.hasString(type.lang)) {
            return LocalizedStrings.getString(type.lang);
        } else {
            return itemKey;
        }
    }

}
