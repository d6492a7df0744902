/*
 * A payments-service name-value pair that also carries the schedule kind it stands for and an
 * enabled flag. Only the kind has a getter here.
 */
package app.core;

/** A payment frequency: its name as the service knows it, the text shown, its kind. */
public class PaymentFrequency extends NameValuePair {

    private ScheduleInfo.ScheduleType type;
    private boolean enabled;

    public ScheduleInfo.ScheduleType getType() {
        return type;
    }

    public void setType(ScheduleInfo.ScheduleType type) {
        this.type = type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
