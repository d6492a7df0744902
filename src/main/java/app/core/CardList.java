/*
 * Wraps the card list; getCards returns the held list itself, which may be null.
 */
package app.core;

import java.util.List;

/** The customer's loyalty scorecards. */
public class CardList {
    private List<Card> cards;

    public List<Card> getCards() {
        return cards;
    }
}
