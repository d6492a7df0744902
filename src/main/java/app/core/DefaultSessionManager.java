/*
 * Sign-off records how the session ended and asks the server to revoke the session while a token
 * is held. It then clears every session holder and navigates to sign-on. The authenticating,
 * active and request-data calls read and write SessionHolder.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/** The session kept in SessionHolder and DigitalSession; sign-off revokes it on the server. */
public class DefaultSessionManager extends SessionManager {

    @Override
    public void signOff(final FragmentActivity activity, boolean byUser) {
        // Stored as true when the sign-off was not made by the user.
        ConfigManager.getInstance().setBoolean("hasBeenSignedOff", !byUser);
        AuthenticationService service = PluginRegistry.getInstance().get(AuthenticationService.class);
        // This check must run before endSession, because endSession clears the token that makes
        // the session valid.
        if (service != null && isSessionValid()) {
            // The server's answer is not awaited: local clean-up and navigation go ahead whatever
            // it is.
            service.revokeAuthentication(new RevokeAuthenticationRequest(), new Callback<RevokeAuthenticationResponse>() {
                @Override
                public void onSuccess(RevokeAuthenticationResponse result) {
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
        endSession();
        Navigator.navigate(AccessManager.SIGNON_TARGET, activity);
        activity.finish();
    }

    @Override
    public boolean isAuthenticating() {
        return SessionHolder.getInstance().isAuthenticating();
    }

    @Override
    public void setAuthenticating(boolean authenticating) {
        SessionHolder.getInstance().setAuthenticating(authenticating);
    }

    @Override
    public void setActive(boolean active) {
        SessionHolder.getInstance().setActive(active);
    }

    /** Valid while a session token is held. */
    @Override
    public boolean isSessionValid() {
        String token = SessionHolder.getInstance().getToken();
        return token != null && !token.isEmpty();
    }

    @Override
    public void endSession() {
        SessionHolder.getInstance().clear();
        DigitalSession.get().clear();
        AccessManager.getInstance().reset();
    }

    @Override
    public Map<String, String> getRequestData() {
        return SessionHolder.getInstance().getRequestData();
    }
}
