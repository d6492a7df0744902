package app.core;

import java.util.List;

public abstract class MetadataHolder<T> {

    private Metadata2 _metadata;

    public abstract List<T> getItems();

    public Metadata2 getMetadata() {
        return _metadata;
    }

    public void setMetadata(Metadata2 _metadata) {
        this._metadata = _metadata;
    }


}
