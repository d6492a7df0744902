/*
 * Holds a filter screen's low and high amounts and which field had focus in a ViewModel. They live
 * as long as the ViewModel, so they outlast view recreation such as a rotation.
 */
package app.core;

import androidx.lifecycle.ViewModel;

/** What a filter screen has entered so far, kept for its activity across view recreation. */
public class FilterViewModel extends ViewModel {
    /**
     * Boxed Double, so null can stand for an amount not entered yet, unlike a primitive that would
     * default to 0.
     */
    private Double lowAmount;
    private Double highAmount;
    private boolean lowFocused;

    public Double getLowAmount() {
        return lowAmount;
    }

    public void setLowAmount(Double lowAmount) {
        this.lowAmount = lowAmount;
    }

    public Double getHighAmount() {
        return highAmount;
    }

    public void setHighAmount(Double highAmount) {
        this.highAmount = highAmount;
    }

    public boolean isLowFocused() {
        return lowFocused;
    }

    public void setLowFocused(boolean lowFocused) {
        this.lowFocused = lowFocused;
    }
}
