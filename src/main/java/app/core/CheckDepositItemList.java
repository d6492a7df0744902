/*
 * Collects LimitItem entries in a list created on the first addItem; getItems returns null until
 * then.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class CheckDepositItemList extends BaseDataModel {

    private List<LimitItem> data;

    public void addItem(LimitItem limit) {
        if (data == null) {
            data = new ArrayList<LimitItem>();
        }
        data.add(limit);
    }

    public List<LimitItem> getItems() {
        return data;
    }
}
