package app.core;

import android.os.Parcelable;

/**
 * Items can be sorted through Comparable and passed between components through Parcelable.
 */
public interface ListItem2 extends Comparable<ListItem2>, Parcelable {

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

    boolean isVisible();

    int getCount();

    ListItem2 copy();

    String getUrl();

    void setIndex(int index);
}
