/*
 * Retry action for the network-error message; it re-enables passcode input on the callback's
 * fragment, then refreshes that fragment.
 */
package app.core;

@SuppressWarnings("ConstantConditions")
class RetryRunnable implements Runnable {

    final PasscodeCallback callback;

    RetryRunnable(PasscodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.enableInput();
        // Re-attach the fragment to rebuild its view
        callback.fragment.getActivity().getSupportFragmentManager().beginTransaction()
                .detach(callback.fragment).attach(callback.fragment).commit();
    }
}
