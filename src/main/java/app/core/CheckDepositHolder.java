/*
 * Holds one DepositInfo. getValue, getDepositItem and getCheckDeposit all return that same field,
 * which stays null until setCheckDeposit is called.
 */
package app.core;

public class CheckDepositHolder extends ValueHolder {

	private DepositInfo checkDeposit;

	@Override
	public Object getValue() {
		return getDepositItem();
	}

	public DepositInfo getCheckDeposit() {
		return checkDeposit;
	}

	public void setCheckDeposit(DepositInfo checkDeposit) {
		this.checkDeposit = checkDeposit;
	}

	public DepositInfo getDepositItem() {
		return checkDeposit;
	}
}
