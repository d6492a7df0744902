/*
 * Lays out one column of sections, a two-argument header, a data section, then a one-argument
 * header, set up the same way by both constructors.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

public class MxSectionLayout extends BaseSectionLayout {

    public MxSectionLayout() {
        super();
        setup();
    }

    public MxSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        setColumnCount(1);
        // addSection returns an object that accepts further addSection calls, so the sections are
        // added in the order they are chained.
        addSection(new SectionHeader(2)).
                addSection(new DataSection()).
                addSection(new SectionHeader(1));
    }

}
