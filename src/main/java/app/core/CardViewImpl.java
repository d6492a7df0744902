package app.core;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.Nullable;

/**
 * Every method except the no-argument one takes the CardContainer it acts on.
 */
public interface CardViewImpl {
    void ʻ(CardContainer container);

    void ʼ(CardContainer container);

    ColorStateList ʽ(CardContainer container);

    float ˊ(CardContainer container);

    void ˊ(CardContainer container, float value);

    float ˋ(CardContainer container);

    void ˋ();

    float ˎ(CardContainer container);

    void ˎ(CardContainer container, float value);

    /**
     * The three floats are unnamed and positional, so callers and implementations must agree on
     * their order.
     */
    void ˎ(CardContainer container, Context context, ColorStateList colors, float firstValue, float secondValue, float thirdValue);

    float ˏ(CardContainer container);

    void ˏ(CardContainer container, float value);

    float ॱ(CardContainer container);

    void ॱ(CardContainer container, @Nullable ColorStateList colors);

    void ᐝ(CardContainer container);
}
