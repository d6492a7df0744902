/*
 * Holds the three values given to its constructor; the class has no setters, so they stay as
 * constructed. The card number is kept as a plain string.
 */
package app.core;

/** A completed card-to-card transfer: the request sent, the account paid from and the card paid to. */
public class TransferResult {
    private UpdateTransferRequest request;
    private Account account;
    private String cardNumber;

    public TransferResult(UpdateTransferRequest request, Account account, String cardNumber) {
        this.request = request;
        this.account = account;
        this.cardNumber = cardNumber;
    }

    public UpdateTransferRequest getRequest() { return request; }
    public Account getAccount() { return account; }
    public String getCardNumber() { return cardNumber; }
}
