/*
 * Converts amounts between numbers and text. A singleton reports the default locale's currency
 * decimal places, and formatAmount and format render currency strings. toInputDigits turns a
 * number into the digit string an amount field holds. parse strips everything except digits, dots
 * and minus signs before reading a Double.
 */
package app.core;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/** Amounts as the screens show them and as an amount field takes them (digits with implied decimals). */
public final class AmountFormatter {
    private static final AmountFormatter INSTANCE = new AmountFormatter();

    private AmountFormatter() {
    }

    public static AmountFormatter getInstance() {
        return INSTANCE;
    }

    /** Decimal places of the device's currency. */
    public int getDecimalDigits() {
        return NumberFormat.getCurrencyInstance(Locale.getDefault()).getMaximumFractionDigits();
    }

    /** In the device's currency format; null reads as zero. */
    public static String formatAmount(Double amount) {
        // Uses the device's default locale, unlike format below, which always uses Locale.US.
        return NumberFormat.getCurrencyInstance(Locale.getDefault()).format(amount == null ? 0d : amount);
    }

    /** The digits an amount field holds for the amount, e.g. 12.34 gives "1234"; empty for null. */
    public static String toInputDigits(Double amount) {
        if (amount == null) {
            return "";
        }
        int digits = INSTANCE.getDecimalDigits();
        // Rounds half up to the currency's decimal places, then shifts the point right. For
        // example, with 2 decimals, 12.345 becomes 12.35 and then "1235".
        return BigDecimal.valueOf(amount).setScale(digits, RoundingMode.HALF_UP).movePointRight(digits).toBigInteger().toString();
    }

    /** The number a shown or typed amount stands for ("$1,234.50" or "1234.5"); null when it is none. */
    public static Double parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Because every other character is removed, "$1,234.50" reads as 1234.5. Text with two
            // dots, a minus sign not in front, or nothing left after stripping makes valueOf
            // throw, which yields null.
            return Double.valueOf(text.replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** For display, e.g. 1234.5 as "$1,234.50"; empty for null. */
    public static String format(Double amount) {
        return amount == null ? "" : NumberFormat.getCurrencyInstance(Locale.US).format(amount);
    }
}
