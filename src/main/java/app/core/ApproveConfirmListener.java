/*
 * Adapts the approve dialog's DialogInterface.OnClickListener to PayCardFormFragment. It passes
 * the dialog and the which-button value unchanged to onApproveConfirmed.
 */
package app.core;

import android.content.DialogInterface;

/**
 * The approve dialog's positive button: hands the tap to the fragment's onApproveConfirmed.
 */
class ApproveConfirmListener implements DialogInterface.OnClickListener {

    private final PayCardFormFragment fragment;

    public ApproveConfirmListener(PayCardFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onApproveConfirmed(dialog, which);
    }
}
