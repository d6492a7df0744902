/*
 * Two calls a view answers to show and hide its progress indicator.
 */
package app.core;

/** A view that shows progress while a request it started is running. */
public interface BaseCallback {
    void showLoading();

    void hideLoading();
}
