package app.core;

/** Asks for all the customer's scorecards; the org code and locale come from the app's settings. */
public class CardsRequest {
}
