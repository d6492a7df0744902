package app.core;

/**
 * Keeps one string and passes it to target.deliver when run.
 */
class DeferredCall implements Runnable {
	private final CallTarget target;
	public DeferredCall(CallTarget target, String params) {
		this.target = target;
		this.phone = params;
	}

	private final String phone;
	@Override
	public void run() {
		target.deliver(phone);
	}
}
