/*
 * Base class for per-feature error handling: a subclass supplies its service tag, and a session
 * error becomes an event named from that tag, fired with the activity.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

import com.lanmetec.cpf.core.event.EventManager;

/** The error handling of one feature, known by its service tag. */
public abstract class MBankFeatureErrorHandler {

    protected abstract String getServiceTag();

    /** Tells the feature's listeners that its session ended: the event "<tag>.session.error". */
    public void handleSessionError(FragmentActivity activity) {
        // With the tag "payments" the event is "payments.session.error".
        EventManager.getInstance().fireEvent(getServiceTag() + ".session.error", activity);
    }
}
