/*
 * Static helpers turn configuration keys into payment limits, the date window and the display
 * pattern, and build the relative paths that PaymentRepository prefixes with the org code.
 * findDetail and getStatementDate dig the due date out of a card account's credit card capability
 * data. Instance methods shape the account lists the pay form offers: filterAccounts keeps
 * possible sources, and excludeAccount and prioritizeAccount drop or lift one account by id. They
 * also fetch frequencies through the registered PaymentRepository and turn an existing request
 * into its review details. Every value is read fresh on each call, so configuration changes apply
 * at once.
 */
package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Rules of card payments: the configured limits and dates, the paths, and the accounts to pay from. */
public class PaymentHelper {

    /** The pattern dates are shown in ("mbank.common.date.format.pattern"). */
    public static String getDatePattern() {
        return ConfigManager.getInstance().getString("mbank.common.date.format.pattern", "MM/dd/yyyy");
    }

    public static Double getMinAmount() {
        // Double.valueOf throws NumberFormatException when the configured text is not a number, so
        // a bad "mbank.creditcard.payment.min" fails here rather than falling back to "1.00".
        return Double.valueOf(ConfigManager.getInstance().getString("mbank.creditcard.payment.min", "1.00"));
    }

    public static Double getMaxAmount() {
        return Double.valueOf(ConfigManager.getInstance().getString("mbank.creditcard.payment.max", "10000.00"));
    }

    /** Today, the first day a payment can be made. */
    public static Date getStartDate() {
        // Clearing the time fields gives midnight today in the default time zone, so comparing
        // against a chosen date ignores the hour of the call.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTime();
    }

    /** The last day a payment can be scheduled for: "mbank.creditcard.payment.days" after today. */
    public static Date getEndDate() {
        Calendar day = Calendar.getInstance();
        // The count is added to today's midnight. With the default 365, a call made during a given
        // day gives midnight 365 days later, so the window stays whole days.
        day.setTime(getStartDate());
        day.add(Calendar.DAY_OF_MONTH, ConfigManager.getInstance().getInt("mbank.creditcard.payment.days", 365));
        return day.getTime();
    }

    /** The card's payment due date, or null when it reports none. */
    public static Date getStatementDate(Account account) {
        // getValue is read as text in the display pattern. Both a missing item and an unparsable
        // value end as null, so callers cannot tell them apart.
        ModelItem due = findDetail(account, BalanceType.DUE_DATE);
        if (due == null || due.getValue() == null) {
            return null;
        }
        try {
            // Locale.US keeps month names and digits fixed whatever the device locale. A new
            // formatter is made on each call because SimpleDateFormat is not thread-safe.
            return new SimpleDateFormat(getDatePattern(), Locale.US).parse(due.getValue());
        } catch (ParseException e) {
            return null;
        }
    }

    public static int getMaxResults() {
        // The number of payment dates to offer, from "mbank.creditcard.payment.dates" with a
        // default of 31.
        return ConfigManager.getInstance().getInt("mbank.creditcard.payment.dates", 31);
    }

    /** The path that commits a staged payment, drawing on the source account when one is named. */
    public static String buildFormUrl(String sourceId) {
        // For example, sourceId "12" gives "payments/commit?source=12". The id is appended as
        // given, without URL encoding.
        return sourceId == null ? "payments/commit" : "payments/commit?source=" + sourceId;
    }

    /** The path that submits a payment from one account to another. */
    public static String buildSubmitUrl(String fromAccountId, String toAccountId, String requestId) {
        // For example, ("A1", "C9", "r5") gives "accounts/A1/payments/C9?requestId=r5", and a null
        // requestId drops the query. None of the parts are URL-encoded.
        String url = "accounts/" + fromAccountId + "/payments/" + toAccountId;
        return requestId == null ? url : url + "?requestId=" + requestId;
    }

    /** The card's item of this type among the details its credit card capability reports, or null. */
    static ModelItem findDetail(Account account, BalanceType type) {
        if (account == null || account.getCapabilities() == null) {
            return null;
        }
        // Capabilities are searched in order and the first item whose key equals type.key wins,
        // even when a later capability also carries that key. Capabilities with other data, or
        // with no details, are skipped.
        for (Capability capability : account.getCapabilities()) {
            if (capability.getCapabilityData() instanceof CreditCardCapabilityData
                    && ((CreditCardCapabilityData) capability.getCapabilityData()).getDetails() != null) {
                for (ModelItem item : ((CreditCardCapabilityData) capability.getCapabilityData()).getDetails()) {
                    if (type.key.equals(item.getKey())) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /** The account an existing payment draws on; null for a new one. */
    public String parseFormRequest(PaymentRequest request) {
        // Reads the request's fromAccountId. Its result can be passed to buildFormUrl, which
        // leaves off the source query when it is null.
        return request != null ? request.getFromAccountId() : null;
    }

    /** The frequencies the payments service offers. */
    public void loadFrequencies(Callback<List<PaymentFrequency>> callback) {
        PluginRegistry.getInstance().get(PaymentRepository.class).fetchFrequencies(callback);
    }

    /** The accounts money can be moved from: shown ones with the transfer capability. */
    public List<Account> filterAccounts(List<Account> accounts) {
        // A null list stays null rather than becoming empty, so callers must check for it.
        if (accounts == null) {
            return null;
        }
        List<Account> result = new ArrayList<>();
        for (Account account : accounts) {
            // Hidden accounts are dropped even when they can transfer. The input list is not
            // changed, and a new list is always returned.
            if (!account.isHidden() && hasCapability(account, AccountType.transfer)) {
                result.add(account);
            }
        }
        return result;
    }

    /** The list without the account (matched by id). */
    public List<Account> excludeAccount(List<Account> accounts, Account account) {
        // Either argument null returns the input list itself, not a copy. Otherwise the result is
        // always a new list.
        if (accounts == null || account == null) {
            return accounts;
        }
        List<Account> result = new ArrayList<>();
        for (Account item : accounts) {
            // Every entry with the same id is dropped, and the rest keep their order.
            if (!item.getId().equals(account.getId())) {
                result.add(item);
            }
        }
        return result;
    }

    /** The list with the account (matched by id) moved to the top. */
    public List<Account> prioritizeAccount(List<Account> accounts, Account account) {
        if (accounts == null || account == null) {
            return accounts;
        }
        List<Account> result = new ArrayList<>();
        for (Account item : accounts) {
            // A matching entry is inserted at index 0, and the others keep their order. With [A,
            // B, C] and B, the result is [B, A, C]. If two entries share the id, the later one
            // ends up first.
            if (item.getId().equals(account.getId())) {
                result.add(0, item);
            } else {
                result.add(item);
            }
        }
        return result;
    }

    /** The details of an existing payment for its review; null for a new one. */
    public PaymentDetails buildDetails(PaymentRequest request) {
        return request != null ? new PaymentDetails(request) : null;
    }

    private static boolean hasCapability(Account account, AccountType type) {
        if (account.getCapabilities() != null) {
            for (Capability capability : account.getCapabilities()) {
                // The capability string is compared with the enum constant's toString, which for
                // an enum without an override is its declared name, such as "transfer".
                if (type.toString().equals(capability.getCapability())) {
                    return true;
                }
            }
        }
        return false;
    }
}
