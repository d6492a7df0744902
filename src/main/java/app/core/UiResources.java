/*
 * Constant layout ids grouped in a nested class; private constructors keep both classes from being
 * instantiated.
 */
package app.core;

/** Layouts of the shared list screens. */
public final class UiResources {
    private UiResources() {
    }

    public static final class ResourceLayouts {
        public static final int inputListLayout = R.layout.input_list;
        public static final int fragment_error_retry = R.layout.fragment_error_retry;

        private ResourceLayouts() {
        }
    }
}
