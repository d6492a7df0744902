/*
 * Tags capability data with the check deposit type name when it is constructed.
 */
package app.core;

public class CheckDepositCapabilityData extends CapabilityData {

    public CheckDepositCapabilityData() {
        this._type = "checkDepositCapabilityData";
    }
}
