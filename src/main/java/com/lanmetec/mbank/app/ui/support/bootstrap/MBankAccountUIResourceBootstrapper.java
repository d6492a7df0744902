/*
 * Lazily created singleton whose bootstrap loads the library at most once, until reset clears the
 * flag and allows one more load.
 */
package com.lanmetec.mbank.app.ui.support.bootstrap;

import app.core.OrderedBootstrapTask;
import app.core.PluginRegistry;

/**
 * Bootstrap step that loads the account UI library (library/account/plugins.json) into the
 * plugin registry. A reset makes the next bootstrap load it again.
 */
public class MBankAccountUIResourceBootstrapper extends OrderedBootstrapTask {

    public static final String LIBRARY = "account";
    private static MBankAccountUIResourceBootstrapper instance;

    /**
     * Read and written only under the instance lock in bootstrap and reset, so two threads cannot
     * both load the library.
     */
    private boolean loaded;

    public static synchronized MBankAccountUIResourceBootstrapper getInstance() {
        if (instance == null) {
            instance = new MBankAccountUIResourceBootstrapper();
        }
        return instance;
    }

    @Override
    public int computeBootstrapOrder() {
        return 100;
    }

    public synchronized void bootstrap() {
        if (!loaded) {
            PluginRegistry.getInstance().loadLibrary(LIBRARY);
            // Set only after loadLibrary returns, so a load that throws leaves it false and the
            // next bootstrap tries again.
            loaded = true;
        }
    }

    public synchronized void reset() {
        loaded = false;
    }
}
