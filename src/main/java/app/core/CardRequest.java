/*
 * An immutable request that holds the card id given at construction.
 */
package app.core;

/** Asks for one scorecard by its id. */
public class CardRequest {
    private final String cardId;

    public CardRequest(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }
}
