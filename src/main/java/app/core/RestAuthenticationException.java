/*
 * Subtype of AuthenticationException that declares no members of its own.
 */
package app.core;

public class RestAuthenticationException extends AuthenticationException {
}
