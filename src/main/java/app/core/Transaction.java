/*
 * Carries one transaction's fields as strings through plain getters and setters, on top of what
 * OfferAvailability holds. The two nested enums list the known types and statuses.
 * TransactionRequest uses Type to filter a search, while the type and status fields here stay
 * plain strings.
 */
package app.core;

/**
 * Plain holder of transaction fields. Every value is a String, so amounts, dates and check numbers
 * are stored as given, with no parsing or range check.
 */
public class Transaction extends OfferAvailability {
    /**
     * Type and status are free strings. Nothing here checks them against Type or Status, so
     * unknown values pass through unchanged.
     */
    private String type;
    private String status;
    private String description;
    /**
     * Display values are set apart from amount and date, and nothing keeps the two pairs in
     * agreement.
     */
    private String displayAmount;
    private String displayDate;
    private String amount;
    private String date;
    private String memo;
    /**
     * A check number kept as a string keeps any leading zeros, which a numeric type would drop.
     */
    private String checkNumber;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayAmount() {
        return displayAmount;
    }

    public void setDisplayAmount(String displayAmount) {
        this.displayAmount = displayAmount;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    /**
     * Turning a status string into this enum with Status.valueOf needs an exact, case-sensitive
     * constant name; any other string, such as a lower-case status, throws
     * IllegalArgumentException.
     */
    public enum Status {
        STAGED, COMMITTED, PENDING, SCHEDULED, PROCESSING, APPROVED, POSTED, CANCELED, FAILED, CONFIRMED
    }

    /**
     * TransactionRequest holds one of these constants as its txnType, whereas a Transaction
     * records its type only as a string.
     */
    public enum Type {
        DEBIT, CREDIT, CHECK, PAYMENT, TRANSFER, INTEREST, ATM, CASHACCESS, OTHER
    }
}
