/*
 * Collects a section list and a column count for a sectioned list; this class offers only setters
 * and adds for them.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout of a sectioned list: its column count and its sections, top to bottom. It can be
 * declared in a layout file; it reads none of the attributes given there.
 */
public class BaseSectionLayout {

    /** One part of the layout. */
    public static class Section {
    }

    private final List<Section> sections = new ArrayList<>();
    /**
     * One column until setColumnCount changes it; the setter stores any value without checking it.
     */
    private int columnCount = 1;

    public BaseSectionLayout() {
    }

    public BaseSectionLayout(Context context, AttributeSet attrs) {
        // Delegates to the no-argument constructor, so a layout built from a layout file starts
        // exactly like one built in code.
        this();
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /** Adds the section below those already added; returns this layout, so adds can be chained. */
    public BaseSectionLayout addSection(Section section) {
        sections.add(section);
        return this;
    }
}
