/*
 * Capability data variant that carries a flow type string; its constructor fixes the inherited
 * _type discriminator.
 */
package app.core;

public class TransferCapabilityData extends CapabilityData {

    private String flowType;

    public TransferCapabilityData() {
        this._type = "transferCapabilityData";
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }
}
