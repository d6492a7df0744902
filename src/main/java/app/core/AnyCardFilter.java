/*
 * A CardFilter that lets every card through, even a null one.
 */
package app.core;

/** Accepts every card. */
public class AnyCardFilter implements CardFilter {
    @Override
    public boolean accepts(CardInfo card) {
        return true;
    }
}
