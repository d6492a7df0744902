/*
 * A read-only pair of a BigDecimal amount and a currency string. There are no setters, so neither
 * changes here once filled.
 */
package app.core;

import java.math.BigDecimal;

/** An amount in a currency, as the services send it. */
public class Money {
    private BigDecimal amount;
    private String currency;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}
