package app.core;

/** An item that an {@link ItemFactory} makes. */
public interface Item {
}
