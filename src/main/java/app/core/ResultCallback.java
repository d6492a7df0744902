/*
 * Single method that receives either a Result.Success or a Result.Failure.
 */
package app.core;

/** Told the result of a matching request. */
public interface ResultCallback {
    void onResult(Result result);
}
