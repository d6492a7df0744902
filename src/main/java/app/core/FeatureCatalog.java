/*
 * Gives one lazily created, shared catalog whose getWalkthrough asks the plugin registry on every
 * call for the FeatureInfo named "walkthrough".
 */
package app.core;

/** The features registered in plugins.json under their names. */
public class FeatureCatalog {
    private static FeatureCatalog instance;

    /**
     * Synchronized so two threads making the first call at once can't each create an instance.
     */
    public static synchronized FeatureCatalog getInstance() {
        if (instance == null) {
            instance = new FeatureCatalog();
        }
        return instance;
    }

    /** The walkthrough feature (a FeatureInfo named "walkthrough"), or null when none is registered. */
    public FeatureInfo getWalkthrough() {
        return PluginRegistry.getInstance().getNamedInstance(FeatureInfo.class, "walkthrough");
    }
}
