/*
 * A Provider with two fetches: one card for a CardRequest, or the whole list for a CardsRequest.
 */
package app.core;

/** The loyalty scorecards of the customer: all of them, or one by its id. */
public interface ScorecardSource extends Provider {
    Card fetchCard(CardRequest request);

    CardList fetchCards(CardsRequest request);
}
