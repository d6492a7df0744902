/*
 * Decides whether card-to-card is enabled and visible by narrowing the base class flags with
 * feature toggles and an access check for "mbank-cardtocard". Each check can only clear a flag,
 * through the base setter, and never sets one, so the getters return the base flag after both
 * checks.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class CardToCardFeature extends BaseFeature {

    private static final String featureName = "mbank-cardtocard";

    @Override
    public boolean isFeatureEnabled() {
        // The two branches reduce to: enabled and either the transfers toggle is off or the
        // card-to-card toggle is off; because the card-to-card toggle defaults to false, leaving
        // it unset disables the feature.
        if (super.isFeatureEnabled() && !FeatureToggles.isEnabled("gbapi.transfers_enabled", true)
                || super.isFeatureEnabled() && FeatureToggles.isEnabled("gbapi.transfers_enabled", true)
                && !FeatureToggles.isEnabled("mbank.cardtocard.enabled", false)) {
            setFeatureEnabled(false);
        }

        if (super.isFeatureEnabled() && !isCardToCardAvailable()) {
            setFeatureEnabled(false);
        }

        return super.isFeatureEnabled();
    }

    @Override
    public boolean isFeatureVisible() {
        if (super.isFeatureVisible() && !FeatureToggles.isEnabled("mbank.cardtocard.enabled", false)) {
            setFeatureVisible(false);
        }

        if (super.isFeatureVisible() && !isCardToCardAvailable()) {
            setFeatureVisible(false);
        }

        return super.isFeatureVisible();
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ParcelableFeature createFromParcel(Parcel in) {
            return new ParcelableFeature(in);
        }

        public ParcelableFeature[] newArray(int size) {
            return new ParcelableFeature[size];
        }
    };

    private boolean isCardToCardAvailable() {
        return AccessManager.getInstance().hasAccess(featureName);
    }
}
