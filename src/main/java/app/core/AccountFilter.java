/*
 * Request options for an account fetch. addType fills two lists at once, one filtering accounts by
 * capability and one asking for that capability's data, and the remaining fields are plain options
 * set one by one.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/** What an account request asks for: account tokens, capability types, refresh and limits. */
public class AccountFilter {
    private List<String> filterTokens = new ArrayList<>();
    private List<String> filterCapabilities = new ArrayList<>();
    private List<String> includeCapabilities = new ArrayList<>();
    /**
     * Boxed, so null means the caller never set it.
     */
    private Boolean refreshCache;
    private String accountType;
    private String transactionType;
    private String defaultType;
    private boolean includeSubAccounts;
    private boolean includeDeposits;
    /**
     * Zero unless set.
     */
    private int limit;

    /** Asks for accounts with this capability, and for the capability's data with them. */
    public void addType(String type) {
        // Duplicates are skipped in both lists, so adding "balance" twice leaves one entry in
        // each.
        if (!filterCapabilities.contains(type)) {
            filterCapabilities.add(type);
        }
        if (!includeCapabilities.contains(type)) {
            includeCapabilities.add(type);
        }
    }

    /** Same as {@link #addType(String)}. */
    public void add(String type) {
        // This String overload adds a type, while add(Boolean) sets the refresh flag; Java picks
        // the overload by the argument's type.
        addType(type);
    }

    /** Sets whether the service refreshes its cache first. */
    public void add(Boolean refresh) {
        this.refreshCache = refresh;
    }

    public List<String> getFilterTokens() {
        return filterTokens;
    }

    public List<String> getFilterCapabilities() {
        return filterCapabilities;
    }

    public List<String> getIncludeCapabilities() {
        return includeCapabilities;
    }

    public Boolean isRefreshCache() {
        return refreshCache;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setDefaultType(String defaultType) {
        this.defaultType = defaultType;
    }

    public void setIncludeSubAccounts(boolean includeSubAccounts) {
        this.includeSubAccounts = includeSubAccounts;
    }

    public void setIncludeDeposits(boolean includeDeposits) {
        this.includeDeposits = includeDeposits;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
