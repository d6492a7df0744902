package com.priverio.core.data;

import com.priverio.rest.SBError;

/** Answer of a data provider call that returns nothing. */
public abstract class SimpleDataProviderCallback {
    public abstract void onRetrieved();

    public abstract void onFailed(SBError e);
}
