/*
 * Holds a card payment's amount choice: the card account, three balance texts offered as options,
 * the index of the option picked, and the chosen amount as both text and Double. Serializing the
 * model also serializes the account, so Account must be serializable for that to succeed.
 */
package app.core;

import java.io.Serializable;

/**
 * The amount of a card payment: the card's balances to pick from (shown texts), the option
 * picked, and the amount chosen, as shown and as a number.
 */
public class AmountModel implements Serializable {

    private Account account;
    /**
     * Filled through setCurrentBalance and read through getAccountBalance.
     */
    private String accountBalance;
    private String statementBalance;
    private String minimumPaymentDue;
    private Integer optionIndex;
    private String amountText;
    /**
     * Boxed, so it stays null until setAmount(Double) is called.
     */
    private Double amountValue;

    public void setAccount(Account account) {
        this.account = account;
    }

    /** The card's current balance, shown as "Account Balance". */
    public String getAccountBalance() {
        return accountBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.accountBalance = currentBalance;
    }

    public String getStatementBalance() {
        return statementBalance;
    }

    public void setStatementBalance(String statementBalance) {
        this.statementBalance = statementBalance;
    }

    public String getMinimumPaymentDue() {
        return minimumPaymentDue;
    }

    /** The minimum payment due, as shown. */
    public void setAmount(String minimumPaymentDue) {
        this.minimumPaymentDue = minimumPaymentDue;
    }

    /** The row picked; null for an amount typed in. */
    public Integer getSelected() {
        return optionIndex;
    }

    public void setOptionIndex(Integer optionIndex) {
        this.optionIndex = optionIndex;
    }

    public String getAmountText() {
        return amountText;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public Double getAmountValue() {
        return amountValue;
    }

    /** The amount chosen. */
    public void setAmount(Double amount) {
        this.amountValue = amount;
    }
}
