/*
 * Gives a bootstrap step an integer position that can be read and set.
 */
package app.core;

/** A bootstrap step with its place in the bootstrap order. */
public interface BootstrapOrdered {
    int getBootstrapOrder();

    void setBootstrapOrder(int bootstrapOrder);
}
