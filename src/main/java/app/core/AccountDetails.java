/*
 * Data of the balance capability, tagged "accountDetails"; Account.getBalance picks among its
 * three balances by the status.
 */
package app.core;

/** The balance capability's data of an account: its status and its balances. */
public class AccountDetails extends CapabilityData {
    private String status;
    private Balance balance;
    private Balance available;
    private Balance current;

    public AccountDetails() {
        // The inherited _type field marks which kind of capability data this is.
        this._type = "accountDetails";
    }

    /** {@link Account.AccountStatus} name of the balance the account shows. */
    public String getStatus() {
        return status;
    }

    public Balance getBalance() {
        return balance;
    }

    public Balance getAvailable() {
        return available;
    }

    public Balance getCurrent() {
        return current;
    }

    /** One balance: its label, its display value and its plain amount. */
    public static class Balance implements java.io.Serializable {
        private String label;
        private String value;
        private String amount;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public String getAmount() {
            return amount;
        }
    }
}
