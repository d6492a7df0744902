/*
 * Holds a payment's frequency options and the chosen one. items is never null, because it starts
 * as an empty list and setItems swaps null for an empty list.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The frequencies a payment may have and the one chosen. */
public class FrequencyModel implements Serializable {

    private List<PaymentFrequency> items = new ArrayList<>();
    private PaymentFrequency selected;

    public List<PaymentFrequency> getItems() {
        return items;
    }

    public void setItems(List<PaymentFrequency> items) {
        this.items = items != null ? items : new ArrayList<PaymentFrequency>();
    }

    public PaymentFrequency getSelected() {
        return selected;
    }

    /**
     * selected is not checked against items, so it may be null or a frequency missing from the
     * list.
     */
    public void setSelected(PaymentFrequency selected) {
        this.selected = selected;
    }

    /** The shown text of the frequency with this name, or null. */
    public String findByName(String name) {
        // A linear scan that returns the value of the first match, so duplicate names resolve to
        // the earliest entry. A null name matches nothing, since equals(null) is false.
        for (PaymentFrequency item : items) {
            if (item.getName() != null && item.getName().equals(name)) {
                return item.getValue();
            }
        }
        return null;
    }
}
