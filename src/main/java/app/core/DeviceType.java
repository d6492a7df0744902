/*
 * Names two device kinds, each with a fixed numeric code from getValue: PHONE 0, TABLET 1.
 */
package app.core;

/** Kind of device the app runs on, by its smallest screen width. */
public enum DeviceType {
    PHONE(0),
    TABLET(1);

    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
