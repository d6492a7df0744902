/*
 * Runs two URL lookups for an org code in the background, one authenticated and one
 * unauthenticated. Each wraps a blocking provider call in a Callable and passes it to
 * launchOperation together with the caller's callback. The returned CallbackTask belongs to the
 * caller. The provider is read from the base class when the call runs.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class CredentialManagementUrlService extends BaseService<CredentialManagementProvider> {
    
    @org.jetbrains.annotations.NotNull()
    public final CallbackTask<java.lang.String> getAuthenticatedUrl(@org.jetbrains.annotations.NotNull()
    java.lang.String orgcode, @org.jetbrains.annotations.NotNull()
    Callback<java.lang.String> callback) {
        return launchOperation(new Callable<String>() {
            @Override
            public String call() throws IOException {
                // The qualified this reaches the outer service from inside the anonymous Callable,
                // and an IOException thrown by the provider propagates out of call().
                return CredentialManagementUrlService.this.getProvider().getAuthenticatedUrl(orgcode);
            }
        }, callback);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final CallbackTask<java.lang.String> getUnauthenticatedUrl(@org.jetbrains.annotations.NotNull()
    java.lang.String orgcode, @org.jetbrains.annotations.NotNull()
    Callback<java.lang.String> callback) {
        return launchOperation(new Callable<String>() {
            @Override
            public String call() throws IOException {
                return CredentialManagementUrlService.this.getProvider().getUnauthenticatedUrl(orgcode);
            }
        }, callback);
    }
    
    public CredentialManagementUrlService() {
        super();
    }
    
    public CredentialManagementUrlService(@org.jetbrains.annotations.NotNull()
    CredentialManagementProvider provider) {
        super(provider);
    }
}
