package app.core;

/** The plain {@link Item}. */
public class ItemImpl implements Item {
}
