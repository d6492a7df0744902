/*
 * Runnable that, when run, passes the stored phone string to its CallTarget's deliver.
 */
package app.core;

class DeferredCall implements Runnable {
	private final CallTarget target;
	public DeferredCall(CallTarget target, String phone) {
		this.target = target;
		this.phone = phone;
	}

	private final String phone;
	@Override
	public void run() {
		target.deliver(phone);
	}
}
