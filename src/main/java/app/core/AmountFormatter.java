package app.core;

import java.text.NumberFormat;
import java.util.Locale;

/** Formats amounts of money for display, e.g. 1234.5 as "$1,234.50". */
public final class AmountFormatter {
    private AmountFormatter() {
    }

    public static String format(Double amount) {
        return amount == null ? "" : NumberFormat.getCurrencyInstance(Locale.US).format(amount);
    }
}
