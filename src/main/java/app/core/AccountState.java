/*
 * Keeps a ConfigSource and an enabled flag, true by default, in a ViewModel, so both outlive
 * configuration changes of its owner.
 */
package app.core;

import androidx.lifecycle.ViewModel;

public class AccountState extends ViewModel {

	private ConfigSource account;
	private boolean enabled = true;

	public ConfigSource getAccount() {
		return account;
	}

	public void setAccount(ConfigSource account) {
		this.account = account;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
