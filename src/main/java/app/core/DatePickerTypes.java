/*
 * A holder that cannot be instantiated, wrapping the enum that names the start or end of a range.
 */
package app.core;

/** Which end of a date range a date picker sets. */
public final class DatePickerTypes {
    private DatePickerTypes() {
    }

    public enum PickerType {
        STARTDATE,
        ENDDATE
    }
}
