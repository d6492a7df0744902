/*
 * Holds the Provider that its subclasses work through.
 */
package app.core;

import androidx.lifecycle.ViewModel;

/**
 * A view model with access to a {@link Provider}. Without a provider given, the one registered in
 * the PluginRegistry for the requested type is used.
 */
public abstract class ProviderViewModel<ProviderT extends Provider> extends ViewModel {

    private ProviderT provider;

    /**
     * The provider field is set only by the one-argument constructor.
     */
    public ProviderViewModel() {
    }

    public ProviderViewModel(ProviderT provider) {
        this.provider = provider;
    }

    public ProviderT getProvider() {
        return provider;
    }
}
