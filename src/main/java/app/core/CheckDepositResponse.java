/*
 * Holds the deposit details returned for one check and offers only a getter.
 */
package app.core;

/** The answer for one deposited check. */
public class CheckDepositResponse {
    private DepositInfo checkDeposit;

    public DepositInfo getCheckDeposit() {
        return checkDeposit;
    }
}
