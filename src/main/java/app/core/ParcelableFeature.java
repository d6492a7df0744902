/*
 * Holds two flags, true unless set otherwise, that go into a Parcel as ints and come back through
 * the Parcel constructor. Writer and reader must both keep enabled first and visible second.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** A feature's enabled and visible flags, which travel in a Parcel. */
public class ParcelableFeature implements Parcelable {
    private boolean featureEnabled = true;
    private boolean featureVisible = true;

    public ParcelableFeature() {
    }

    public ParcelableFeature(Parcel in) {
        // Any nonzero int reads back as true; writeToParcel writes 1 or 0.
        featureEnabled = in.readInt() != 0;
        featureVisible = in.readInt() != 0;
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public void setFeatureEnabled(boolean featureEnabled) {
        this.featureEnabled = featureEnabled;
    }

    public boolean isFeatureVisible() {
        return featureVisible;
    }

    public void setFeatureVisible(boolean featureVisible) {
        this.featureVisible = featureVisible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(featureEnabled ? 1 : 0);
        dest.writeInt(featureVisible ? 1 : 0);
    }
}
