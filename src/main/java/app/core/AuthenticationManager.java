/*
 * Asynchronous sign-in operations the screens call; results come back through the listeners or
 * Kotlin function callbacks, never as return values. Authorization runs as startAuthorize followed
 * by finalAuthorize, which carries the request.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The sign-in steps as the authentication screens run them. */
public interface AuthenticationManager {
    void startAuthentication(MBankAuthenticationRequest request, StartAuthenticationListener callback);

    void authenticate(MBankAuthenticationRequest request, AuthenticationListener callback);

    void startAuthorize(StartAuthorizationListener callback);

    void finalAuthorize(MBankAuthorizationRequest request, FinalAuthorizationListener callback);

    void registerDevice(Function0<Unit> success, Function1<? super Exception, Unit> error);

    void revokeAuthentication(Function0<Unit> callback);
}
