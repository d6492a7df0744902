/*
 * Capability data variant holding a list of ModelItem details, with the inherited _type tag set to
 * a fixed discriminator.
 */
package app.core;

import java.util.List;

public class CreditCardCapabilityData extends CapabilityData {

    private List<ModelItem> details;

    public CreditCardCapabilityData() {
        this._type = "creditCardCapabilityData";
    }


    public List<ModelItem> getDetails() {
        return details;
    }

    public void setDetails(List<ModelItem> details) {
        // Stores the given list reference unchanged; null is accepted.
        this.details = details;
    }
}
