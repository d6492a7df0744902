/*
 * Groups the operations on a card's background color, corner radius, elevation and padding.
 * initialize receives all the starting values in one call, and the setters and change hooks adjust
 * them afterwards.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.Nullable;

/**
 * Every method except the no-argument one takes the CardContainer it acts on.
 */
public interface CardViewImpl {
    void onCompatPaddingChanged(CardContainer container);

    void onPreventCornerOverlapChanged(CardContainer container);

    ColorStateList getBackgroundColor(CardContainer container);

    float getRadius(CardContainer container);

    void setRadius(CardContainer container, float radius);

    float getElevation(CardContainer container);

    void initStatic();

    float getMaxElevation(CardContainer container);

    void setElevation(CardContainer container, float elevation);

    void initialize(CardContainer container, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    float getMinWidth(CardContainer container);

    void setMaxElevation(CardContainer container, float maxElevation);

    float getMinHeight(CardContainer container);

    /**
     * The color parameter is annotated as nullable, so implementations must accept null.
     */
    void setBackgroundColor(CardContainer container, @Nullable ColorStateList color);

    void updatePadding(CardContainer container);
}
