/*
 * The screen contract the device-validation presenter drives, adding results and errors to
 * BaseCallback.
 */
package app.core;

/** The device-validation walkthrough: shows the customer's visible accounts to validate against. */
public interface DeviceValidationView extends BaseCallback {
    void showSearchState(TransactionSearchState state);

    void showError(Exception e);
}
