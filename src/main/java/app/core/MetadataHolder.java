/*
 * Base class for a page of results: subclasses supply the items through getItems, and the paging
 * metadata sits in a settable field that starts out null.
 */
package app.core;

import java.util.List;

public abstract class MetadataHolder<T> {

    private PagingMetadata _metadata;

    public abstract List<T> getItems();

    public PagingMetadata getMetadata() {
        return _metadata;
    }

    public void setMetadata(PagingMetadata _metadata) {
        this._metadata = _metadata;
    }


}
