/*
 * Holds the settings for formatting money amounts: the grouping and decimal separators, the
 * precision, the currency symbol and where it goes, the group size, and the minimum digit counts.
 * Any field may be null, and each getter then falls back to a built-in default. Because of this, a
 * partly filled instance, such as one made by the no-argument constructor, still yields a complete
 * set of values.
 */
package app.core;

public class CurrencyFormat {
    public final static String CURRENCY_FORMAT_KEY = "mbank.common.currency.format.specification";

    private static final String DEFAULT_DECIMAL_SEPARATOR = ".";
    private static final String DEFAULT_GROUPING_SEPARATOR = ",";
    private static final String DEFAULT_SYMBOL = "$";
    private static final Integer DEFAULT_PRECISION = 2;
    private static final Position DEFAULT_POSITION = Position.prefix;
    // grouping between every three digits
    private static final Integer GROUP_SIZE = 3;
    private static final Integer INTEGER_MINIMUM_SIZE = 1;
    /**
     * The minimum number of decimal digits follows the default precision, so it reads as 2 unless
     * it is set.
     */
    private static final Integer DECIMAL_MINIMUM_SIZE = DEFAULT_PRECISION;

    /**
     * Built from the same defaults that the getters fall back on, so every getter of this instance
     * returns the same value as the getter of an empty instance.
     */
    public static final CurrencyFormat DEFAULT_FORMAT = new CurrencyFormat(
            DEFAULT_GROUPING_SEPARATOR,
            DEFAULT_DECIMAL_SEPARATOR,
            DEFAULT_PRECISION,
            DEFAULT_SYMBOL,
            DEFAULT_POSITION
    );

    private String groupingSeparator;

    private String decimalSeparator;

    private Integer precision;

    private String currencySymbol;

    private Position currencyPosition;

    private Integer groupSize;

    private Integer integerMinimumSize;

    private Integer decimalMinimumSize;

    public CurrencyFormat() {
    }

    /**
     * Group size and the two minimum sizes stay null here, so through their getters they read as
     * 3, 1 and 2.
     */
    public CurrencyFormat(
            String groupingSeparator,
            String decimalSeparator,
            int precision,
            String currencySymbol,
            Position currencyPosition
    ) {
        this.groupingSeparator = groupingSeparator;
        this.decimalSeparator = decimalSeparator;
        // The int parameter is boxed, so precision is never null right after this constructor.
        this.precision = precision;
        this.currencySymbol = currencySymbol;
        this.currencyPosition = currencyPosition;
    }

    public String getGroupingSeparator() {
        return groupingSeparator == null ? DEFAULT_GROUPING_SEPARATOR : groupingSeparator;
    }

    public void setGroupingSeparator(String groupingSeparator) {
        this.groupingSeparator = groupingSeparator;
    }

    public String getDecimalSeparator() {
        return decimalSeparator == null ? DEFAULT_DECIMAL_SEPARATOR : decimalSeparator;
    }

    public void setDecimalSeparator(String decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }

    public Integer getPrecision() {
        // For example, an instance made with new CurrencyFormat() holds a null precision and
        // reports 2; calling setPrecision(null) returns any instance to that default.
        return precision == null ? DEFAULT_PRECISION : precision;
    }

    public void setPrecision(Integer precision) {
        this.precision = precision;
    }

    public String getCurrencySymbol() {
        return currencySymbol == null ? DEFAULT_SYMBOL : currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public Position getCurrencyPosition() {
        return currencyPosition == null ? DEFAULT_POSITION : currencyPosition;
    }

    public void setCurrencyPosition(Position currencyPosition) {
        this.currencyPosition = currencyPosition;
    }

    public Integer getGroupSize() {
        // Passing null to setGroupSize restores the default of 3.
        return groupSize == null ? GROUP_SIZE : groupSize;
    }

    public void setGroupSize(Integer groupSize) {
        this.groupSize = groupSize;
    }

    public Integer getIntegerMinimumSize() {
        return integerMinimumSize == null ? INTEGER_MINIMUM_SIZE : integerMinimumSize;
    }

    public void setIntegerMinimumSize(Integer integerMinimumSize) {
        this.integerMinimumSize = integerMinimumSize;
    }

    public Integer getDecimalMinimumSize() {
        return decimalMinimumSize == null ? DECIMAL_MINIMUM_SIZE : decimalMinimumSize;
    }

    public void setDecimalMinimumSize(Integer decimalMinimumSize) {
        this.decimalMinimumSize = decimalMinimumSize;
    }

    /**
     * Whether the currency symbol is placed before the amount (prefix, the default) or after it
     * (postfix).
     */
    public enum Position {
        prefix,
        postfix
    }
}
