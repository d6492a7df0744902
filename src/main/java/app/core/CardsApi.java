/*
 * A provider type whose single call returns one page of wallet cards.
 */
package app.core;

/** Back end of the wallet's cards. */
public interface CardsApi extends Provider {
    PagedResult fetchCards(WalletRequest request);
}
