/*
 * Single-method factory for Item; ItemImpl is the plain implementation.
 */
package app.core;

/** Makes {@link Item} instances. */
public interface ItemFactory {
    Item create();
}
