/*
 * Serializable result of an account picker.
 */
package app.core;

import java.io.Serializable;
import java.util.List;

/** What an account picker hands back: the account picked and the accounts it offered. */
public class AccountSelection implements Serializable {

    private final Account selectedAccount;
    /**
     * The accounts the picker offered, held as passed in.
     */
    private final List<Account> accounts;

    public AccountSelection(Account selectedAccount, List<Account> accounts) {
        this.selectedAccount = selectedAccount;
        this.accounts = accounts;
    }

    public Account getSelectedAccount() {
        return selectedAccount;
    }

    public List<Account> getAccounts() {
        return accounts;
    }
}
