/*
 * Builds the link label for a card: a plain view label when there is no balance, otherwise the
 * available label followed by amount and currency.
 */
package app.core;

/** Link text naming the card's available balance. */
public class AvailableBalanceLinkText implements LinkTextHandler {
    @Override
    public String getLinkText(CardInfo card) {
        Money balance = card.getAvailableBalance();
        if (balance == null) {
            return LocalizedStrings.getString("lang.wallet.label.view", "View");
        }
        // toPlainString avoids exponent form; with the default text, 1E+3 in USD reads "Available
        // 1000 USD".
        return LocalizedStrings.getString("lang.wallet.label.available", "Available") + " "
                + balance.getAmount().toPlainString() + " " + balance.getCurrency();
    }
}
