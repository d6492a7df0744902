package app.core;

/**
 * The card that a {@link u26d} acts on (cardview's CardViewDelegate, which the library keeps
 * package-private).
 */
public interface CardContainer {
}
