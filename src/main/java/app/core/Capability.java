/*
 * A serializable bean that pairs a capability name with its data. The data's subclass, such as the
 * bill pay or cash access kind, sets the type name.
 */
package app.core;

import java.io.Serializable;

/** One capability of an account (its name, see {@link AccountType}) and the data that comes with it. */
public class Capability implements Serializable {
    private String capability;
    private CapabilityData capabilityData;

    public String getCapability() {
        return capability;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public CapabilityData getCapabilityData() {
        return capabilityData;
    }

    public void setCapabilityData(CapabilityData capabilityData) {
        this.capabilityData = capabilityData;
    }
}
