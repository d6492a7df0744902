/*
 * Dialog button listener for a generic passcode error; it re-enables the fragment's input and
 * restarts its view whichever button was pressed.
 */
package app.core;

import android.content.DialogInterface;

@SuppressWarnings("ConstantConditions")
class RetryClickListener implements DialogInterface.OnClickListener {

    final PasscodeCallback callback;

    RetryClickListener(PasscodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.fragment.enableInput();
        // Re-attach the fragment to rebuild its view
        callback.fragment.getActivity().getSupportFragmentManager().beginTransaction()
                .detach(callback.fragment).attach(callback.fragment).commit();
    }
}
