/*
 * Abstract, with two final subclasses that carry no data, so callers tell the status apart with
 * instanceof.
 */
package app.core;

/** The receipts SDK's start-up state. */
public abstract class SdkStatus {
    public static final class Success extends SdkStatus {
    }

    public static final class Failure extends SdkStatus {
    }
}
