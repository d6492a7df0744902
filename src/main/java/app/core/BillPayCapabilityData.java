/*
 * Tags capability data with the bill pay type name when it is constructed.
 */
package app.core;

public class BillPayCapabilityData extends CapabilityData {

    public BillPayCapabilityData() {
        this._type = "billPayCapabilityData";
    }
}
