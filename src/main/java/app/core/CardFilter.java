/*
 * Predicate that decides whether a given CardInfo is accepted.
 */
package app.core;

public interface CardFilter {
	public boolean accepts(CardInfo card);
}
