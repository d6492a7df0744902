/*
 * Runnable that, when run, clears the passcode view of the PasscodeCallback it was built with.
 */
package app.core;

class DelegatingRunnable implements Runnable {
    private final PasscodeCallback owner;

    public DelegatingRunnable(PasscodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.clearPasscodeView();
    }
}
