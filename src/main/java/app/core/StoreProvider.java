package app.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;

/**
 * Owner of a {@link ViewModelStore}.
 */
public interface StoreProvider {

    /**
     * Returns owned {@link ViewModelStore}
     *
     * @return a ViewModelStore
     */
    @NonNull
    ViewModelStore getViewModelStore();
}
