package app.core;

import java.io.Serializable;
import java.util.List;

/** A customer's account as the account service lists it, with its capabilities. */
public class Account implements Serializable {
    private String id;
    private String token;
    private String name;
    private String typeLabel;
    private boolean hidden;
    private boolean eligible;
    private Boolean payable;
    private List<Capability> capabilities;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isEligible() {
        return eligible;
    }

    /** Null when the service did not say. */
    public Boolean isPayable() {
        return payable;
    }

    public List<Capability> getCapabilities() {
        return capabilities;
    }

    /** The data of the balance capability, or null when the account has none. */
    public AccountDetails getDetails() {
        if (capabilities != null) {
            for (Capability capability : capabilities) {
                if (capability.getCapabilityData() instanceof AccountDetails) {
                    return (AccountDetails) capability.getCapabilityData();
                }
            }
        }
        return null;
    }

    /**
     * The display value of the given account's balance: the available balance when its status
     * says so, the current one when it says that, else its balance; null when there is none.
     */
    public String getBalance(Account account) {
        AccountDetails details = account.getDetails();
        if (details == null) {
            return null;
        }
        AccountDetails.Balance balance = details.getBalance();
        if (AccountStatus.AVAILABLE.toString().equalsIgnoreCase(details.getStatus()) && details.getAvailable() != null) {
            balance = details.getAvailable();
        } else if (AccountStatus.CURRENT.toString().equalsIgnoreCase(details.getStatus()) && details.getCurrent() != null) {
            balance = details.getCurrent();
        }
        return balance != null ? balance.getValue() : null;
    }

    /** Which balance an account shows. */
    public enum AccountStatus {
        AVAILABLE,
        CURRENT
    }
}
