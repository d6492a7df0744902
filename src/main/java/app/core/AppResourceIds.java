package app.core;

/**
 * Exposes resource ids as symbolic names.
 */
public final class AppResourceIds {

    /**
     * Holds only constants and is never instantiated.
     */
    private AppResourceIds() {
    }

    public static final class IdResources {
        public static final int RESOURCE_ID = 2131886124;
        private IdResources() {
        }
    }
}
