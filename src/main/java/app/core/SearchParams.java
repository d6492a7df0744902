/*
 * A mutable holder for a transaction search, filled through setters and read back through getters.
 * The amount bounds, check-number bounds and type are boxed, so null marks a criterion that is not
 * set. Nothing here checks that only one criterion is set or that a low bound lies below its high
 * bound.
 */
package app.core;

/** What a transaction search asks for: the account and at most one criterion within a date window. */
public class SearchParams {
    private String accountKey;
    private String accountNumber;
    /**
     * Both dates are kept as text; this class never parses or compares them.
     */
    private String startDate;
    private String endDate;
    private Double lowAmount;
    private Double highAmount;
    private Integer lowCheckNum;
    private Integer highCheckNum;
    /**
     * Null until set, like the boxed bounds above.
     */
    private Transaction.Type transactionType;

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Double getLowAmount() {
        return lowAmount;
    }

    public void setLowAmount(Double lowAmount) {
        this.lowAmount = lowAmount;
    }

    public Double getHighAmount() {
        return highAmount;
    }

    public void setHighAmount(Double highAmount) {
        this.highAmount = highAmount;
    }

    public Integer getLowCheckNum() {
        return lowCheckNum;
    }

    /**
     * Takes a primitive int, so once a check-number bound is set it cannot be set back to null
     * through this setter. The amount setters take Double and can be set back to null.
     */
    public void setLowCheckNum(int lowCheckNum) {
        this.lowCheckNum = lowCheckNum;
    }

    public Integer getHighCheckNum() {
        return highCheckNum;
    }

    public void setHighCheckNum(int highCheckNum) {
        this.highCheckNum = highCheckNum;
    }

    public Transaction.Type getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(Transaction.Type transactionType) {
        this.transactionType = transactionType;
    }
}
