/*
 * Process-wide singleton that holds a mutable list of authentication events, an index to the
 * current event, and passcode-enabled and pending flags. Lookups scan the list by event code.
 * requiresPasscode combines the passcode flag with the event's own need. The launch and show
 * methods navigate to the sign-on or passcode target, and cancel removes the current event and
 * clears the pending flag.
 */
package com.lanmetec.mbank.app.ui.support.bootstrap;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.core.AuthNavigator;
import app.core.AuthenticationEvent;
import app.core.Navigator;

/**
 * The authentication events waiting for the user, the current one, and the sign-on or passcode
 * screen they lead to.
 */
public class MBankAuthenticationUIEventManager {

    public static final String PASSCODE_TARGET = "authentication.passcode.target";

    private static MBankAuthenticationUIEventManager instance;

    /**
     * Handed out directly by getEvents, so callers add and remove events in this same list.
     */
    private final List<AuthenticationEvent> events = new ArrayList<>();
    /**
     * Starts at 0 and nothing here changes it, so cancel removes whatever event sits at that
     * position.
     */
    private int currentIndex;
    private boolean passcodeEnabled;
    private boolean authenticationPending;

    public static synchronized MBankAuthenticationUIEventManager getInstance() {
        if (instance == null) {
            instance = new MBankAuthenticationUIEventManager();
        }
        return instance;
    }

    public List<AuthenticationEvent> getEvents() {
        return events;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** The feature the event with this code opens, or null for an unknown code. */
    public String getAuthenticationEvent(String eventCode) {
        // Linear scan; if codes repeat, the first matching event's feature is returned.
        for (AuthenticationEvent event : events) {
            if (event.getCode().equals(eventCode)) {
                return event.getFeature();
            }
        }
        return null;
    }

    public void setPasscodeEnabled(boolean passcodeEnabled) {
        this.passcodeEnabled = passcodeEnabled;
    }

    public void setAuthenticationPending(boolean authenticationPending) {
        this.authenticationPending = authenticationPending;
    }

    /** The passcode is asked when it is enabled and the event needs it. */
    public boolean requiresPasscode(AuthenticationEvent event) {
        // With the passcode disabled, this returns false even for an event that requires a
        // passcode.
        return passcodeEnabled && event.isPasscodeRequired();
    }

    /** Opens the sign-on screen. */
    public void launchAuthentication(Context context) {
        Navigator.navigate(AuthNavigator.SIGNON_TARGET, context);
    }

    /** Opens the passcode screen for the event. */
    public void showPasscode(Context context, String eventCode) {
        Navigator.navigate(PASSCODE_TARGET, context, eventCode);
    }

    /** Drops the current event; nothing is pending any more. */
    public void cancel() {
        // The bounds check means that on an empty list this only clears the flag; with events [A,
        // B] and index 0, A is removed and B becomes current.
        if (currentIndex < events.size()) {
            events.remove(currentIndex);
        }
        authenticationPending = false;
    }
}
