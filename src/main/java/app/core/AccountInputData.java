/*
 * Values an account picker is opened with.
 */
package app.core;

/** What an account picker is opened with: the balance available for the money movement. */
public class AccountInputData {
    /**
     * Boxed, so it can be null.
     */
    private Double availableBalance;

    public AccountInputData(Double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public Double getAvailableBalance() {
        return availableBalance;
    }
}
