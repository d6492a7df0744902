/*
 * Builds the collaborators the authentication screens depend on, reading shared singletons such as
 * PluginRegistry and ConfigManager at call time. Every provider except provideAccessManager
 * constructs a new object, so repeated calls give separate session, settings, authentication and
 * profiling managers, while provideAccessManager hands back the AccessManager singleton.
 */
package com.lanmetec.mbank.authentication.ui.di;

import java.util.concurrent.TimeUnit;

import app.core.AccessManager;
import app.core.AuthenticationService;
import app.core.AuthenticationManager;
import app.core.ConfigManager;
import app.core.DefaultSessionManager;
import app.core.DefaultSettingsStorage;
import app.core.DeviceProfilingService;
import app.core.DeviceService;
import app.core.IAccessManager;
import app.core.MBankPasscodeSettingManager;
import app.core.PluginRegistry;
import app.core.RestAuthenticationManager;
import app.core.RestThreatmetrixManager;
import app.core.SessionManager;
import app.core.SettingsHelper;
import app.core.ThreatmetrixManager;

/**
 * Provides the managers and helpers used by the authentication UI.
 *
 */
public final class Injection {

    /**
     * Single shared instance; the private constructor below stops any other from being created.
     */
    public static final Injection INSTANCE = new Injection();

    private Injection() {
        // Singleton
    }

    public ThreatmetrixManager provideThreatmetrixManager() {
        // The default passed to getInt is 5 seconds in milliseconds, i.e. 5000, the same unit as
        // the 30000 cap below.
        int profileTimeout = ConfigManager.getInstance().getInt(
                "mbank.authentication.security.threat.metrix.profile.timeout", (int) TimeUnit.SECONDS.toMillis(5));
        // A zero timeout falls back to the default, any other value is capped at 30 seconds
        long timeout;
        if (profileTimeout != 0) {
            // Example: a configured 45000 becomes 30000, while 2000 stays 2000.
            timeout = Math.min(profileTimeout, TimeUnit.SECONDS.toMillis(30));
        } else {
            timeout = TimeUnit.SECONDS.toMillis(5);
        }
        return new RestThreatmetrixManager(PluginRegistry.getInstance().get(DeviceProfilingService.class), timeout);
    }

    public AuthenticationManager provideAuthenticationManager() {
        // The REST manager is wired to whichever AuthenticationService the registry returns for
        // that class.
        AuthenticationService authRepository = PluginRegistry.getInstance().get(AuthenticationService.class);
        return new RestAuthenticationManager(authRepository);
    }

    public IAccessManager provideAccessManager() {
        return AccessManager.getInstance();
    }

    public SessionManager provideSessionManager() {
        return new DefaultSessionManager();
    }

    public SettingsHelper provideSettingsHelper() {
        // A fresh DefaultSettingsStorage is created on every call, and the passcode setting
        // manager receives the registered DeviceService.
        return new SettingsHelper(new DefaultSettingsStorage(), new MBankPasscodeSettingManager(
                PluginRegistry.getInstance().get(DeviceService.class)));
    }

}
