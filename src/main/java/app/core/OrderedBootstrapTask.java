package app.core;

public abstract class OrderedBootstrapTask implements BootstrapOrdered {
    // Initial order comes from the subclass at construction time.
    private int bootstrapOrder = computeBootstrapOrder();

    @Override // app.core.BootstrapOrdered
    public int getBootstrapOrder() {
        return this.bootstrapOrder;
    }

    @Override // app.core.BootstrapOrdered
    public void setBootstrapOrder(int bootstrapOrder) {
        this.bootstrapOrder = bootstrapOrder;
    }

    /**
     * Runs during base construction, before subclass fields are initialized, so it must not read
     * them.
     */
    public abstract int computeBootstrapOrder();
}
