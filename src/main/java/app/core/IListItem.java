/*
 * The shared shape of list entries: a key, a value and display texts, flags, a count, a URL and an
 * index. copy duplicates an entry, and each implementation decides the Comparable ordering.
 */
package app.core;

import android.os.Parcelable;

/**
 * Items can be sorted through Comparable and passed between components through Parcelable.
 */
public interface IListItem extends Comparable<IListItem>, Parcelable {

    String getKey();

    void setKey(String key);

    String getValue();

    void setValue(String value);

    String getLabel();

    void setLabel(String label);

    String getTitle();

    void setTitle(String title);

    String getDescription();

    void setDescription(String description);

    String getNote();

    void setNote(String note);

    /**
     * Active and selected have separate setters, so they are set independently.
     */
    void setActive(boolean active);

    boolean isActive();

    void setSelected(boolean selected);

    boolean isSelected();

    /**
     * There is no setter for isVisible, so each implementation works it out from its other state.
     */
    boolean isVisible();

    int getCount();

    IListItem copy();

    String getUrl();

    void setIndex(int index);
}
