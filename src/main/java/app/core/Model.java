package app.core;

/** A model that a {@link StateHolder} holds. */
public interface Model {
}
