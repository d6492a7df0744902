/*
 * Serializable set of inputs for an account picker, filled through setters: the source account, a
 * current account, the accounts offered, the ones already picked, whether to include all, and a
 * DepositFields type. includeAll starts false, and the other fields stay null until set. Of these,
 * only the offered list can be read back here.
 */
package app.core;

import java.io.Serializable;
import java.util.List;

/** What an account picker opens with: the accounts offered, those already picked, and why. */
public class TransferParams implements Serializable {

    private Account fromAccount;
    private Account account;
    private List<Account> accounts;
    private List<Account> selectedAccounts;
    private boolean includeAll;
    private AccountListView.DepositFields type;

    public void setFromAccount(Account fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    public void setSelectedAccounts(List<Account> selectedAccounts) {
        this.selectedAccounts = selectedAccounts;
    }

    public void setIncludeAll(boolean includeAll) {
        this.includeAll = includeAll;
    }

    public void setType(AccountListView.DepositFields type) {
        this.type = type;
    }
}
