/*
 * Carries a background call's outcome back to the caller that started it.
 */
package app.core;

/** Result of an asynchronous call: exactly one of the two methods is called. */
public interface Callback<T> {
    void onSuccess(T result);

    void onError(Exception e);
}
