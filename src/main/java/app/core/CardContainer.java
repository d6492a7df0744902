package app.core;

/**
 * The card that a {@link CardViewImpl} acts on (cardview's CardViewDelegate, which the library keeps
 * package-private).
 */
public interface CardContainer {
}
