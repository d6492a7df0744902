package app.core;

public class CheckDepositHolder extends ValueHolder {

	private CheckDeposit checkDeposit;

	/**
	 * getValue, getCheckDeposit and getDepositItem all return the same field, which is null until
	 * set.
	 */
	@Override
	public Object getValue() {
		return getDepositItem();
	}

	public CheckDeposit getCheckDeposit() {
		return checkDeposit;
	}

	public void setCheckDeposit(CheckDeposit checkDeposit) {
		this.checkDeposit = checkDeposit;
	}

	public CheckDeposit getDepositItem() {
		return checkDeposit;
	}
}
