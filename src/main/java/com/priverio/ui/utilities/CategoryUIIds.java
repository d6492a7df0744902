/*
 * Pairs two int resource ids, both fixed at construction, so a category's label and icon travel
 * together as one value.
 */
package com.priverio.ui.utilities;

/** A receipt category's name string and icon. */
public class CategoryUIIds {
    private final int nameId;
    private final int iconId;

    public CategoryUIIds(int nameId, int iconId) {
        this.nameId = nameId;
        this.iconId = iconId;
    }

    public int getNameId() {
        return nameId;
    }

    public int getIconId() {
        return iconId;
    }
}
