/*
 * One method that maps a CardInfo to the link text shown for that card.
 */
package app.core;

/** Gives the link text a wallet plugin shows for a card. */
public interface LinkTextHandler {
    String getLinkText(CardInfo card);
}
