/*
 * Exposes the result of getAccountSummary as this holder's value by having getValue delegate to
 * it.
 */
package app.core;

public class AccountSummaryProvider extends ValueHolder {
    @Override
    public Object getValue() {
        return getAccountSummary();
    }

    public ContentLinkInfo getAccountSummary() {
        return null;
    }
}
