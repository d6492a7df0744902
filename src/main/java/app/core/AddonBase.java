/*
 * Declares what an account screen add-on must do. From an account, its current balance and detail
 * items, it produces extra row objects, then inflates and binds a view for each row it supports.
 * It also classifies rows as action or manage items and can open the details or external-accounts
 * screens itself. The screen also feeds it the account list, the linked accounts and the selected
 * index.
 */
package app.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * An add-on to an account's screen: it builds the extra rows the account shows, makes and binds
 * their views, and opens the screens behind them. The screen hands it the accounts first.
 */
public abstract class AddonBase {

    /**
     * Rows are typed as Object, so the screen relies on isItemSupported to know which rows this
     * add-on inflates and binds.
     */
    public abstract List<Object> createItems(Account account, String currentBalance, List<ModelItem> detailItems);

    public abstract View inflateItemView(LayoutInflater inflater, Object item);

    public abstract void bindItemView(View view, Object item);

    public abstract boolean isItemSupported(Object item);

    public abstract void setAccounts(List<Account> accounts);

    public abstract void setLinkedAccounts(List<Account> accounts);

    public abstract void setSelectedIndex(int index);

    public abstract boolean isActionItem(Object item);

    public abstract boolean isManageItem(Object item);

    /**
     * Activity here is android.app.Activity from the import, not the app.core event class of the
     * same name.
     */
    public abstract void openDetails(Activity context, List<ModelItem> allDetailItems);

    public abstract void openExternalAccounts(Activity activity, Account account);
}
