package app.core;

import java.util.ArrayList;
import java.util.List;

public class OfferAvailability extends BaseModel {
    private transient Boolean hasOffer;
    private List<ModelItem> items;

    /** The model's items; none when the data had none. */
    public List<ModelItem> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public Boolean hasOffer() {
        // Computed once and cached. Later changes to items are not reflected. The field is
        // transient, so it is recomputed after deserialization.
        if (hasOffer == null) {
            // default value
            hasOffer = false;

            // iterate over items to see if any has image or url content, if so we have an offer
            for (ModelItem item : getItems()) {
                // Items with null content never count as an offer.
                if (item.getContent() != null  &&
                        (item.getContent().getType() == ContentItem.ItemType.URL ||
                        item.getContent().getType() == ContentItem.ItemType.IMAGE ||
                        item.getContent().getType() == ContentItem.ItemType.IMAGEURL)) {
                    hasOffer = true;
                    break;
                }
            }
        }

        return hasOffer;
    }
}
