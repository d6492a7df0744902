/*
 * getComponent lazily creates one Component holding one ReceiptDataProvider, under the class lock,
 * and returns that same instance on every later call. injectRepository gives each repository that
 * shared provider, so all of them share its receipt cache.
 */
package com.priverio.core;

import com.priverio.core.data.provider.ReceiptDataProvider;
import com.priverio.core.network.ReceiptRepositoryImpl;

/** Holds the SDK core's one component, which hands the repositories their data provider. */
public final class CoreDaggerWrapper {
    private static Component component;

    private CoreDaggerWrapper() {
    }

    public static synchronized Component getComponent() {
        if (component == null) {
            component = new Component(new ReceiptDataProvider());
        }
        return component;
    }

    public static final class Component {
        private final ReceiptDataProvider receiptDataProvider;

        /**
         * Package-private, so outside code gets a component only from getComponent.
         */
        Component(ReceiptDataProvider receiptDataProvider) {
            this.receiptDataProvider = receiptDataProvider;
        }

        public ReceiptDataProvider getReceiptDataProvider() {
            return receiptDataProvider;
        }

        public void injectRepository(ReceiptRepositoryImpl repository) {
            repository.setMReceiptDataProvider(receiptDataProvider);
        }
    }
}
