/*
 * Statement row for one account, holding only the id and the name.
 */
package app.core;

import java.io.Serializable;

/** An account row of the statements landing; a tap opens the account's documents. */
public class AccountItem extends BaseRow implements Serializable {
    private final String accountId;
    private final String name;

    public AccountItem(String accountId, String name) {
        this.accountId = accountId;
        this.name = name;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isAccount() {
        return true;
    }
}
