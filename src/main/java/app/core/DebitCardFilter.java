/*
 * The card type is compared ignoring case, so "debit" passes and a null type fails.
 */
package app.core;

/** Accepts debit cards only. */
public class DebitCardFilter implements CardFilter {
    @Override
    public boolean accepts(CardInfo card) {
        return "DEBIT".equalsIgnoreCase(card.getCardType());
    }
}
