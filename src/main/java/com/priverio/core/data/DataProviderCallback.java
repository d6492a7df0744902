package com.priverio.core.data;

import com.priverio.rest.SBError;

/** Answer of a data provider call. */
public interface DataProviderCallback<T> {
    void onRetrieved(T result);

    void onFailed(SBError e);
}
