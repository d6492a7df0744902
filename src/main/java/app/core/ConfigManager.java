/*
 * Every typed getter and alias reads through getString, which looks in the shared-preferences
 * overrides before the properties loaded from the assets. Every setter writes through put, which
 * stores text only and turns null into a removal. A single instance is built lazily from
 * BaseApplication.context, so that context must be set before the first getInstance call. The same
 * asset storage feeds fetchResource, and its results stay in an in-memory map until resetCache.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.lanmetec.cpf.core.resource.ResourceException;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app's configuration: the properties shipped in assets/config.properties, with the values
 * set at run time kept as overrides in shared preferences and read first. Also the app's asset
 * storage and its resource cache.
 */
public class ConfigManager implements PropertyStore {

    public static final String CONFIG_FILE = "config.properties";
    /**
     * Name of the private preferences file that holds every override; resetOverrides empties the
     * whole file.
     */
    private static final String OVERRIDES = "app.core.config.overrides";
    private static final Logger logger = LoggerFactory.getLogger(ConfigManager.class);

    private static ConfigManager instance;

    private final Context context;
    private final AssetStorage assets;
    private final Gson gson = new Gson();
    /**
     * Filled only by fetchResource and keyed by the path exactly as given, so "/a" and "a" are
     * separate entries.
     */
    private final Map<String, byte[]> resources = new HashMap<>();
    /**
     * Replaced as a whole by resetBootstrap rather than reloaded in place, so a failed read leaves
     * it empty.
     */
    private Properties bootstrap = new Properties();

    protected ConfigManager(Context context) {
        this.context = context;
        this.assets = new AssetStorage(context.getAssets());
        // Loads the shipped properties now, so they can be read from the very first call.
        resetBootstrap();
    }

    /** The one configuration, made on first use from the application's context. */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager(BaseApplication.context);
        }
        return instance;
    }

    private SharedPreferences overrides() {
        return context.getSharedPreferences(OVERRIDES, Context.MODE_PRIVATE);
    }

    // Properties ------------------------------------------------------------------------

    public boolean contains(String key) {
        // True when either layer has the key, even when the override holds text that getInt would
        // reject.
        return overrides().contains(key) || bootstrap.containsKey(key);
    }

    /** The value as text: the override, else the shipped value, else the default. */
    public String getString(String key, String defaultValue) {
        SharedPreferences preferences = overrides();
        if (preferences.contains(key)) {
            // Reading through getAll returns a value stored under any preference type as text; put
            // itself only writes strings.
            return String.valueOf(preferences.getAll().get(key));
        }
        return bootstrap.getProperty(key, defaultValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String get(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public String getProperty(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key, null);
        // The text is trimmed, and then only "true" in any letter case gives true. Any other text,
        // such as "yes", gives false rather than the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    /** A value that is not a whole number gives the default. */
    public int getInt(String key, int defaultValue) {
        String value = getString(key, null);
        try {
            // Example: " 42 " gives 42, while "4.2" or an empty value throws here and falls back
            // to the default.
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            logger.warn("Not a number: " + key);
            return defaultValue;
        }
    }

    public void put(String key, Object value) {
        // Null is never stored; it becomes a removal.
        if (value == null) {
            remove(key);
        } else {
            // Values are stored as String.valueOf text, so true becomes "true" and 7 becomes "7",
            // which getBoolean and getInt parse back. apply writes to disk later, but the
            // in-memory preferences see the change at once.
            overrides().edit().putString(key, String.valueOf(value)).apply();
        }
    }

    public void setBoolean(String key, boolean value) {
        put(key, value);
    }

    /** Drops the override; the shipped value, if any, shows again. */
    public void remove(String key) {
        overrides().edit().remove(key).apply();
    }

    public String getSecretKey() {
        return getString("com.lanmetec.cpas.secret.key", "");
    }

    // Resets ----------------------------------------------------------------------------

    public void resetOverrides() {
        // The shipped properties and the resource cache stay as they are.
        overrides().edit().clear().apply();
    }

    public void resetCache() {
        resources.clear();
    }

    /** Reads the shipped properties again. */
    public void resetBootstrap() {
        Properties properties = new Properties();
        try {
            // assets.read returns the whole file as text. If the file is missing or unreadable,
            // the new empty Properties is what gets installed below.
            properties.load(new StringReader(assets.read(CONFIG_FILE)));
        } catch (IOException e) {
            logger.warn("Unable to read " + CONFIG_FILE);
        }
        bootstrap = properties;
    }

    // Storage and resources -------------------------------------------------------------

    /** The properties as a PropertyStore: this configuration itself. */
    public PropertyStore getPropertyStore() {
        return this;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * getStorage, getConfig and getAssets all hand out this one storage object.
     */
    public AssetStorage getStorage() {
        return assets;
    }

    public AssetStorage getConfig() {
        return assets;
    }

    public AssetStorage getAssets() {
        return assets;
    }

    public boolean isResourceCached(String path) {
        return resources.containsKey(path);
    }

    /** A resource that fetchResource has read; ResourceException when it has not. */
    public byte[] getCachedResource(String path) {
        byte[] bytes = resources.get(path);
        if (bytes == null) {
            // Thrown for any path that no successful fetchResource has cached since the last
            // resetCache.
            throw new ResourceException(1, path);
        }
        return bytes;
    }

    /** Reads the resource from the assets into the cache and hands it to the callback. */
    public void fetchResource(String path, Callback<byte[]> callback) {
        byte[] bytes;
        try {
            // The asset is read as text and encoded back to UTF-8, so the cached bytes are that
            // text's UTF-8 form.
            bytes = assets.read(path).getBytes(StandardCharsets.UTF_8);
        } catch (IOException e) {
            // On failure the cache is left unchanged and onSuccess is not called.
            callback.onError(new ResourceException(2, path, e));
            return;
        }
        // The callback runs on the caller's thread before this method returns. Fetching the same
        // path again replaces the cached bytes.
        resources.put(path, bytes);
        callback.onSuccess(bytes);
    }

    /** The app's files in assets; a leading '/' is dropped. */
    public static class AssetStorage extends BaseStorage {
        private final AssetManager assetManager;

        AssetStorage(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public String getBasePath() {
            return "";
        }

        @Override
        protected String resolvePath(String path) {
            // Only one leading slash is dropped: "/config.properties" becomes "config.properties",
            // while "//a" becomes "/a".
            return path.startsWith("/") ? path.substring(1) : path;
        }

        @Override
        protected InputStream openStream(String path) throws IOException {
            // AssetManager paths are relative to the assets folder and take no leading slash.
            return assetManager.open(path);
        }

        public String readAsset(String path) throws IOException {
            return read(path);
        }
    }
}
