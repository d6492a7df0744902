/*
 * Models one labelled content entry whose value is read according to its item type. getType fills
 * a null type with TEXT, so an entry without a type reads as text. The enum's serialized names map
 * lowercase JSON values, while fromString matches the constant names ignoring case.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class ContentItem extends BaseModel {
    private String label;
    private String value;
    private ItemType type;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ItemType getType() {
        if (type == null) {
            type = ItemType.TEXT;
        }
        return type;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public static enum ItemType {
        @SerializedName("text")
        TEXT,
        @SerializedName("url")
        URL,
        @SerializedName("image")
        IMAGE,
        @SerializedName("imageurl")
        IMAGEURL;

        public static ItemType fromString(String text) {
            for (ItemType itemType : ItemType.values()) {
                if (itemType.toString().equalsIgnoreCase(text)) {
                    return itemType;
                }
            }
            // No match returns null rather than TEXT, for example "image_url".
            return null;
        }
    }
}
