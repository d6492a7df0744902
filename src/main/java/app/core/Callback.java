package app.core;

/** Result of a service call: onSuccess with the result, or onFailure with the error. */
public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(Exception e);
}
