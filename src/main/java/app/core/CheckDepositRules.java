/*
 * Answers check-deposit limit questions for one period at a time. remainingAmount and
 * remainingCount pick the daily, weekly or monthly limit with its used value, and isWithinLimit
 * and getErrorMessage combine the two. Any type other than weekly or monthly, null included, falls
 * back to daily. Throughout, null means no limit, and a missing used value counts as zero.
 */
package app.core;

import com.lanmetec.mbank.account.model.CheckDepositLimit;

/** The check-deposit limit rules: what is left of a limit and whether a deposit still fits. */
public class CheckDepositRules {
    public static final String DAILY = "daily";
    public static final String WEEKLY = "weekly";
    public static final String MONTHLY = "monthly";

    /** The period checked on account selection; the configuration may name another. */
    public String getSelectedType() {
        return ConfigManager.getInstance().getString("mbank.checkdeposit.limit.type", DAILY);
    }

    /**
     * True when the period still allows a deposit: some dollars and some checks remain, and the
     * available balance (when known) is not below zero. A missing limit or period sets no bound.
     */
    public boolean isWithinLimit(CheckDepositLimit limit, Double availableBalance, String type) {
        // A negative balance blocks deposits even when there is no limit object at all; a null
        // balance is not checked.
        if (availableBalance != null && availableBalance < 0) {
            return false;
        }
        if (limit == null) {
            return true;
        }
        Double amount = remainingAmount(limit, type);
        Integer count = remainingCount(limit, type);
        // For example, 500 dollars left with 0 checks left gives false, and a period with neither
        // limit gives true.
        return (amount == null || amount > 0) && (count == null || count > 0);
    }

    /** The message shown before a deposit: the dollars and checks the selected period allows. */
    public String getErrorMessage(CheckDepositLimit limit, Double availableBalance) {
        String type = getSelectedType();
        // The period comes from getSelectedType, and availableBalance plays no part in the
        // message.
        Double amount = limit == null ? null : remainingAmount(limit, type);
        Integer count = limit == null ? null : remainingCount(limit, type);
        if (amount == null && count == null) {
            return LocalizedStrings.get("lang.checkdeposit.limit.none", "This account has no deposit limit.");
        }
        // A missing part prints as "-": 250.0 dollars with no count limit shows the amount
        // formatted by AmountFormatter and "-" for the checks.
        return String.format(LocalizedStrings.get("lang.checkdeposit.limit.message", "You can deposit up to %s in %s more checks this period."),
                amount == null ? "-" : AmountFormatter.format(amount), count == null ? "-" : String.valueOf(count));
    }

    /**
     * True when any period has a dollar limit, whichever period is selected.
     */
    public boolean hasDollarLimits(CheckDepositLimit limit) {
        return limit != null && (limit.getDailyAmountLimit() != null || limit.getWeeklyAmountLimit() != null
                || limit.getMonthlyAmountLimit() != null);
    }

    public boolean hasCheckLimits(CheckDepositLimit limit) {
        return limit != null && (limit.getDailyTotalNumber() != null || limit.getWeeklyTotalNumber() != null
                || limit.getMonthlyTotalNumber() != null);
    }

    /** Dollars left in the period, never below 0; null when the period has no dollar limit. */
    public Double remainingAmount(CheckDepositLimit limit, String type) {
        // Requires a non-null limit; both callers in this class check for null first.
        Double max = WEEKLY.equals(type) ? limit.getWeeklyAmountLimit() : MONTHLY.equals(type) ? limit.getMonthlyAmountLimit() : limit.getDailyAmountLimit();
        Double used = WEEKLY.equals(type) ? limit.getWeeklyAmountLimitUsed() : MONTHLY.equals(type) ? limit.getMonthlyAmountLimitUsed() : limit.getDailyAmountLimitUsed();
        if (max == null) {
            return null;
        }
        // Clamped at zero: a limit of 1000 with 1200 used gives 0.0, not -200.0, and with nothing
        // used 1000.0 remains.
        return Math.max(0.0, max - (used == null ? 0.0 : used));
    }

    /** Checks left in the period, never below 0; null when the period has no count limit. */
    public Integer remainingCount(CheckDepositLimit limit, String type) {
        Integer max = WEEKLY.equals(type) ? limit.getWeeklyTotalNumber() : MONTHLY.equals(type) ? limit.getMonthlyTotalNumber() : limit.getDailyTotalNumber();
        Integer used = WEEKLY.equals(type) ? limit.getWeeklyTotalNumberUsed() : MONTHLY.equals(type) ? limit.getMonthlyTotalNumberUsed() : limit.getDailyTotalNumberUsed();
        if (max == null) {
            return null;
        }
        // The same clamp applies to counts: 5 allowed with 7 used gives 0.
        return Math.max(0, max - (used == null ? 0 : used));
    }
}
