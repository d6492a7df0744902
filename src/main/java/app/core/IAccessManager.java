/*
 * Lets callers pick or read the method, run authenticate with a callback and reset the state.
 */
package app.core;

/** What the authentication commands need of the AccessManager. */
public interface IAccessManager {
    void authenticate(Callback<Object> callback);

    void selectMethod(AuthenticationMethod method);

    void setMethod(AuthenticationMethod method);

    AuthenticationMethod getMethod();

    void reset();
}
