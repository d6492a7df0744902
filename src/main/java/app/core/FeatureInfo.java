/*
 * Holds a feature's on-demand flag, which starts true until set otherwise, as a Serializable
 * value.
 */
package app.core;

import java.io.Serializable;

/** A feature that can be opened as a flow, such as the walkthrough; on demand when the user asked for it. */
public class FeatureInfo implements Serializable {
    private boolean onDemand = true;

    public boolean isOnDemand() {
        return onDemand;
    }

    public void setOnDemand(boolean onDemand) {
        this.onDemand = onDemand;
    }
}
