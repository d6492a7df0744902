/*
 * Tags capability data with the cash access type name when it is constructed.
 */
package app.core;

public class CashAccessCapabilityData extends CapabilityData {

    public CashAccessCapabilityData() {
        this._type = "cashAccessCapabilityData";
    }
}
