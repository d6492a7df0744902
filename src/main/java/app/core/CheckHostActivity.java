/*
 * Stores one DepositInfo for the hosted screens to read and replace; it is null until
 * setDepositInfo is called.
 */
package app.core;

/** Hosts the check screens; keeps the deposit that its fragment shows. */
public class CheckHostActivity extends NavigationActivity2 {
    private DepositInfo depositInfo;

    public DepositInfo getDepositInfo() {
        return depositInfo;
    }

    public void setDepositInfo(DepositInfo depositInfo) {
        this.depositInfo = depositInfo;
    }
}
