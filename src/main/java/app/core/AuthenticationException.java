package app.core;

/** Sign-in failed. */
public class AuthenticationException extends Exception {
}
