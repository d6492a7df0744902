/*
 * Carries only the revoked flag, which is false on a new instance.
 */
package app.core;

/** The server's answer to a revoke. */
public class RevokeAuthenticationResponse {
    private boolean revoked;

    public boolean isRevoked() {
        return revoked;
    }
}
