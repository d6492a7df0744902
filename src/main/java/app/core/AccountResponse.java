/*
 * Account service's answer for one account.
 */
package app.core;

/** The account service's answer for one account, asked for by its token. */
public class AccountResponse {
    private Account account;

    public Account getAccount() {
        return account;
    }
}
