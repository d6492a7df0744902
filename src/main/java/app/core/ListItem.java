/*
 * Implements IListItem with plain fields and Parcelable support, and makes copies by writing
 * itself to a parcel and reading it back. writeToParcel and CREATOR must keep the same field
 * order: key, value, label, title, description, note, url, then active, selected, count, index.
 * Changing one without the other shifts every later field.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** A plain list entry: a key with the texts shown for it; entries sort by index, then label. */
public class ListItem implements IListItem {
    private String key;
    private String value;
    private String label;
    private String title;
    private String description;
    private String note;
    private String url;
    /**
     * Entries start active, and isVisible reports active, so deactivating an entry also makes it
     * report as not visible.
     */
    private boolean active = true;
    private boolean selected;
    private int count;
    private int index;

    public ListItem() {
    }

    public ListItem(String key, String label) {
        this.key = key;
        this.label = label;
    }

    @Override public String getKey() { return key; }
    @Override public void setKey(String key) { this.key = key; }
    @Override public String getValue() { return value; }
    @Override public void setValue(String value) { this.value = value; }
    @Override public String getLabel() { return label; }
    @Override public void setLabel(String label) { this.label = label; }
    @Override public String getTitle() { return title; }
    @Override public void setTitle(String title) { this.title = title; }
    @Override public String getDescription() { return description; }
    @Override public void setDescription(String description) { this.description = description; }
    @Override public String getNote() { return note; }
    @Override public void setNote(String note) { this.note = note; }
    @Override public void setActive(boolean active) { this.active = active; }
    @Override public boolean isActive() { return active; }
    @Override public void setSelected(boolean selected) { this.selected = selected; }
    @Override public boolean isSelected() { return selected; }
    @Override public boolean isVisible() { return active; }
    @Override public int getCount() { return count; }
    @Override public String getUrl() { return url; }
    @Override public void setIndex(int index) { this.index = index; }

    @Override
    public IListItem copy() {
        // Writes this item to a fresh Parcel, then rewinds it and reads it back, giving a new
        // ListItem with the same field values. The finally block recycles the parcel even if
        // reading fails.
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            // Without rewinding to 0, reading would start after the written data.
            parcel.setDataPosition(0);
            return CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public int compareTo(IListItem other) {
        // Entries that aren't ListItems count as index 0. An item at index 2 compared with such an
        // entry gives a positive result, so it sorts after it.
        int byIndex = Integer.compare(index, other instanceof ListItem ? ((ListItem) other).index : 0);
        // String.valueOf turns a null label into the text "null", so a null label compares as that
        // text instead of throwing. For example, labels "Bills" and "Zelle" at equal indexes give
        // a negative result, so "Bills" comes first.
        return byIndex != 0 ? byIndex : String.valueOf(label).compareTo(String.valueOf(other.getLabel()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(key);
        out.writeString(value);
        out.writeString(label);
        out.writeString(title);
        out.writeString(description);
        out.writeString(note);
        out.writeString(url);
        // Booleans are written as the ints 1 and 0; createFromParcel reads 1 as true and any other
        // value as false.
        out.writeInt(active ? 1 : 0);
        out.writeInt(selected ? 1 : 0);
        out.writeInt(count);
        out.writeInt(index);
    }

    /**
     * Parcelable requires a public static field named CREATOR to rebuild ListItem instances from a
     * parcel.
     */
    public static final Parcelable.Creator<ListItem> CREATOR = new Parcelable.Creator<ListItem>() {
        @Override
        public ListItem createFromParcel(Parcel in) {
            // The key is read first, through the constructor. The null label passed here is
            // replaced by the label read two fields later.
            ListItem item = new ListItem(in.readString(), null);
            item.value = in.readString();
            item.label = in.readString();
            item.title = in.readString();
            item.description = in.readString();
            item.note = in.readString();
            item.url = in.readString();
            item.active = in.readInt() == 1;
            item.selected = in.readInt() == 1;
            item.count = in.readInt();
            item.index = in.readInt();
            return item;
        }

        @Override
        public ListItem[] newArray(int size) {
            return new ListItem[size];
        }
    };
}
