/*
 * A process-wide registry that maps lookup keys (class names, interface names or caller-given
 * keys) to lists of plugin instances, newest first. loadPlugins parses a JSON array of
 * PluginDefinition through ConfigManager's storage and normalizes each definition. registerConfig
 * then wraps each one in a PluginInstance and puts it at the front of the PluginEntry for every
 * key. Lookups go from key to PluginEntry to PluginInstance.instantiate, which builds the object
 * on demand, resolves "@ref:" configuration values against this same registry, applies the
 * configuration and caches the result unless the kind is FACTORY. getInstance creates the
 * singleton on first use and tries to load the default file at that time.
 */
package app.core;

import com.lanmetec.cpf.core.plugin.PluginException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Tracks configurable plugin instances keyed by class and interface names.
 *
 *    Instances can be registered directly or loaded from plugin configuration files.
 */
public class PluginRegistry {
   /**
    * Set by the first getInstance call and never reset here; clear empties the entries but keeps
    * this object.
    */
   private static PluginRegistry instance;
   
   public static final String DEFAULT_FILE_NAME = "plugins.json";
   /**
    * For example, loadLibrary("net") reads "library/net/plugins.json" from storage.
    */
   private static final String LIBRARY_FILE_FORMAT = "library/%s/"+DEFAULT_FILE_NAME;

   private static final Logger logger = LoggerFactory.getLogger(PluginRegistry.class);
   /**
    * These interfaces are left out of the keys built by keysFor, so Configurable never becomes a
    * key that would collect every configurable plugin.
    */
   private static final List<Class<?>> excludedClasses = Arrays.asList(
      new Class<?>[] {
            Configurable.class
      }
   );

   
   /** Access the plugin registry singleton. */
   public static PluginRegistry getInstance()
   {
      // instance is assigned before loadPlugins runs, so the default file is tried only on the
      // first call. A missing or unparsable file is only logged, and the registry is returned
      // without those plugins.
      if (instance == null) {
         instance = new PluginRegistry();
         try {
            instance.loadPlugins(DEFAULT_FILE_NAME);
         } catch (PluginException e) {
            logger.warn("Unable to load default plugins.json file.");
         }
      }
      return instance;
   }
   
   // ----------------------------------------------------------------------------------

   private Map<String,PluginEntry> entries;
   private Gson gson;
   
   private PluginRegistry()
   {
      GsonBuilder builder = new GsonBuilder();
      // Lets definition files give the kind as a JSON string, which is turned into a Kind through
      // Kind.fromName.
      builder.registerTypeAdapter(PluginDefinition.Kind.class, new JsonDeserializer() {
         @Override
         public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The adapter is a raw JsonDeserializer, so deserialize returns Object and hands the
            // work to the typed helper below.
            return deserializeDescriptor(json, typeOfT, context);
         }

         public PluginDefinition.Kind deserializeDescriptor(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return PluginDefinition.Kind.fromName(json.getAsString());
         }
      });
      gson = builder.create();
   }
 
   /**
    * The map is created lazily so that after clear sets it to null, the next lookup or
    * registration starts from a fresh empty map.
    */
   protected Map<String,PluginEntry> getEntries()
   {
      if (entries == null) {
         entries = new HashMap<String,PluginEntry>();
      }
      return this.entries;
   }
   
   protected void setEntries(Map<String,PluginEntry> entries)
   {
      this.entries = entries;
   }

   // ----------------------------------------------------------------------------------

   /** Register an unnamed instance, use name of the instance's type to represent it.
    * Note this plugin will not be configurable.
    * @param o the instance
    */
   public void register(Object o)
   {
      // Null keys make addInstance fall back to keysFor on the object's runtime class, because
      // PluginInstance(Object) records a SINGLETON definition of object.getClass().
      registerAsKeys(o, null);
   }

   /** Register an instance using given names, names could be names of class or interface.
    * @param o the instance
    * @param names keys under which instance will be registered
    */
   public void registerAs(Object o, List<String> names)
   {
      // An empty names list gives a zero-length array, which addInstance treats like null and
      // replaces with type-derived keys.
      String[] keys = new String[names.size()];
      names.toArray(keys);
      registerAsKeys(o, keys);
   }

   /** Register an instance using given names, names could be names of class or interface.
    * @param o the instance
    * @param keys keys to register the instance under
    */
   public void registerAsKeys(Object o, String[] keys)
   {
      // The object is stored in the wrapper, so instantiate returns it directly and never
      // constructs or configures it.
      PluginInstance instance = new PluginInstance(o);
      addInstance(instance, keys);
   }

   /** Register an instance using given descriptor. */
   public void registerConfig(PluginDefinition descriptor)
   {
      // Normalizes first so that getKeys and the wrapper's equality work from the normalized
      // definition.
      descriptor.normalize();
      PluginInstance instance = new PluginInstance(descriptor);
      addInstance(instance, descriptor.getKeys());
   }
   
   protected void addInstance(PluginInstance instance, String[] keys)
   {
      // With neither keys nor a declared type, keysFor returns an empty array and the instance is
      // stored under no key at all.
      if (keys == null || keys.length == 0) {
         // Default to declared type of plugin descriptor.
         keys = keysFor(instance.getConfig().getType());
      }
      // The same PluginInstance object is shared by every key, so an object cached by instantiate
      // through one key is returned through all of them.
      for (String key : keys) {
         PluginEntry entry = getEntries().get(key);
         if (entry == null) {
            entry = new PluginEntry();
            getEntries().put(key, entry);
         }
         // The last registration wins for get and getFirst. Re-registering an equal instance moves
         // it to the front instead of adding a duplicate.
         entry.addFirst(instance);
      }
   }

   /** Determine lookup keys for given plugin type. */
   protected static String[] keysFor(Class<?> clazz)
   {
      // A null type yields no keys.
      if (clazz == null) {
         return new String[0];
      }
      
      List<String> keys = new ArrayList<String>();
      
      // The concrete class name always comes first, followed by the names ClassUtil.getInterfaces
      // reports, in that order. Superclass names are not added.
      keys.add(clazz.getName());
      
      List<Class<?>> interfaces = ClassUtil.getInterfaces(clazz);
      // Excluded interfaces are nulled in place and skipped in the next loop, which avoids
      // removing elements while walking the list by index.
      for (int i = 0; i < interfaces.size(); i++) {
         if (excludedClasses.contains(interfaces.get(i))) {
            interfaces.set(i, null);
         }
      }
      for (Class<?> i : interfaces) {
         if (i != null) {
            keys.add(i.getName());
         }
      }
      
      String[] result = new String[keys.size()];
      keys.toArray(result);
      
      return result;
   }
   
   // ----------------------------------------------------------------------------------

   /** Has at least one plugin instance registered under given name. */
   public boolean isRegistered(String name)
   {
      // Gives the same result as hasInstance(String), since PluginEntry.isPresent delegates to
      // hasInstances.
      PluginEntry entry = getEntries().get(name);
      return entry != null && entry.hasInstances();
   }
   
   /** Retrieve all instances registered under given name. */
   public List<Object> getInstances(String name)
   {
      // Instantiates every instance under the key, newest first, so this can throw
      // PluginException. An unknown key yields a new empty list.
      PluginEntry entry = getEntries().get(name);
      return entry == null ? new ArrayList<Object>() : entry.getObjects();
   }
   
   /** Has at least one plugin instance registered under given name. */
   public boolean hasInstance(String name)
   {
      PluginEntry entry = getEntries().get(name);
      return entry != null && entry.isPresent();
   }
   
   /** Retrieve the first instance registered under given name. */
   public Object getFirst(String name)
   {
      // Returns the most recently registered instance for the key, or null if the key is unknown
      // or has no instances.
      PluginEntry entry = getEntries().get(name);
      return entry == null ? null : entry.getFirstObject();
   }
   
   /** Has an instance registered under given key and name. */
   public boolean hasNamedInstance(String key, String name)
   {
      // Names match case-insensitively, and instances without a name are skipped.
      PluginEntry entry = getEntries().get(key);
      return entry != null && entry.hasName(name);
   }
   
   /** Retrieve the instance registered under given key and name. */
   public Object getNamedInstance(String key, String name)
   {
      PluginEntry entry = getEntries().get(key);
      return entry == null ? null : entry.getObjectNamed(name);
   }

   /** Has at least one plugin instance registered for given type. */
   public boolean isRegistered(Class<?> clazz)
   {
      // Looks up only the exact class name, so an instance registered under a subclass is found
      // through its interfaces but not through its superclass.
      return isRegistered(clazz.getName());
   }

   @SuppressWarnings("unchecked")
   public <T> List<T> getAll(Class<T> clazz)
   {
      // The cast is unchecked because of erasure, so an element of the wrong type fails only when
      // the caller uses it as T.
      List<Object> out = getInstances(clazz.getName());
      List<T> transform = new ArrayList<T>(out.size());
      for (Object i : out) {
         transform.add((T) i);
      }
      return transform;
   }
   
   /** Has at least one plugin instance registered for given type. */
   public boolean hasInstance(Class<?> clazz)
   {
      return hasInstance(clazz.getName());
   }
   
   /** Retrieve the first instance registered for given type. */
   @SuppressWarnings("unchecked")
   public <T> T get(Class<T> clazz)
   {
      // Returns the newest instance registered under the class name, cast without a check.
      Object object = getFirst(clazz.getName());
      return (T) object;
   }
   
   /** Has an instance registered under given key and name. */
   public boolean hasNamedInstance(Class<?> clazz, String name)
   {
      return hasNamedInstance(clazz.getName(), name);
   }
   
   /** Retrieve the instance registered under given key and name. */
   @SuppressWarnings("unchecked")
   public <T> T getNamedInstance(Class<T> clazz, String name)
   {
      Object object = getNamedInstance(clazz.getName(), name);
      return (T) object;
   }

   // ----------------------------------------------------------------------------------
   
   public void clear()
   {
      // Drops every key and instance. The default file is not reloaded afterward, because
      // getInstance reloads only when it creates the singleton.
      setEntries(null);
   }

   /**
    * Parse failures and read failures are logged and rethrown as PluginException, and in both
    * cases nothing from the file is registered. Empty input parses to null, which the check below
    * treats as no definitions.
    */
   public void loadPlugins(String path) throws PluginException
   {
      Type listType = new TypeToken<Collection<PluginDefinition>>(){}.getType();
      List<PluginDefinition> descriptors;
      try {
         descriptors = gson.fromJson(ConfigManager.getInstance().getStorage().read(path), listType);
      } catch (JsonParseException e) {
         logger.warn("Error augmenting file (parsing): "+path);
         throw new PluginException(2, e);
      } catch (IOException e) {
         logger.warn("Error augmenting file (missing): "+path);
         throw new PluginException(1, e);
      }
      if (descriptors != null) {
         for (PluginDefinition descriptor : descriptors) {
            descriptor.normalize();
            if (descriptor.getName() != null) {
               if (descriptor.getConfiguration() == null) {
                  descriptor.setConfiguration(new HashMap<String,Object>());
               }
               // A named definition gets its name under "id" in its configuration, overwriting any
               // "id" written in the file, so instantiate passes it on. For example, name "db"
               // with no configuration gets {"id":"db"}.
               descriptor.getConfiguration().put("id", descriptor.getName());
            }
            // Definitions register in file order. Because each one is added at the front, a later
            // definition that shares a key with an earlier one is the one get returns.
            registerConfig(descriptor);
         }
      }
   }
   
   public void loadLibrary(String name)
   {
      // Delegates to loadPlugins, so a missing or malformed library file raises PluginException
      // here as well.
      loadPlugins(String.format(LIBRARY_FILE_FORMAT, name));
   }
   
   /** Helper to count instances in plugin registry. */
   public int countInstances()
   {
      // Counts per key, so one instance stored under three keys adds three.
      int result = 0;
      for (PluginEntry plugin: getEntries().values()) {
         result += plugin.size();
      }
      return result;
   }
   
   public String toString()
   {
      // Produces one line per key in the form "key -> (def),(def)", with instances in newest-first
      // order.
      StringBuilder sb = new StringBuilder();
      for (String e: getEntries().keySet()) {
         sb.append(e);
         sb.append(" -> ");
         sb.append(getEntries().get(e));
         sb.append('\n');
      }
      return sb.toString();
   }

   // ----------------------------------------------------------------------------------
   
   class PluginEntry
   {
      /**
       * Kept newest first by addFirst. It is created lazily like the registry map.
       */
      List<PluginInstance> instances;
      
      public PluginEntry() {}
   
      /** Retrieves registered plugin instances. */
      protected List<PluginInstance> getInstances()
      {
         if (instances == null) {
            instances = new ArrayList<PluginInstance>();
         }
         return instances;
      }
   
      // ----------------------------------------------------------------------------
   
      /** Add instance so that it is the first returned when list is requested. */
      public void addFirst(PluginInstance instance)
      {
         // indexOf relies on PluginInstance.equals, which compares definitions. A new instance
         // with an equal definition therefore replaces the old wrapper, along with any object the
         // old wrapper had cached.
         int index = getInstances().indexOf(instance);
         if (index >= 0) {
            getInstances().remove(index);
         }
         getInstances().add(0, instance);
      }
   
      /** Check for presence of at least one plugin instance. */
      public boolean hasInstances()
      {
         return !getInstances().isEmpty();
      }
   
      /** Retrieve all registered plugin instances. */
      public List<Object> getObjects()
      {
         // Singletons come back from their cache, while FACTORY instances build a new object on
         // each call.
         List<Object> result = new ArrayList<Object>(getInstances().size());
         for (PluginInstance instance : getInstances()) {
            result.add(instance.instantiate());
         }
         return result;
      }
   
      /** Check for presence of at least one plugin instance. */
      public boolean isPresent()
      {
         return hasInstances();
      }
   
      /** Retrieve the first registered plugin instance. */
      public Object getFirstObject()
      {
         // Index 0 holds the newest registration.
         return isPresent() ? getInstances().get(0).instantiate() : null;
      }
   
      /** Has an instance registered under given name. */
      public boolean hasName(String name)
      {
         for (PluginInstance instance : getInstances()) {
            // When names repeat, the match nearest the front, that is the newest, decides.
            if (instance.getName() != null && instance.getName().equalsIgnoreCase(name)) {
               return true;
            }
         }
         return false;
      }
      
      /** Retrieve the instance registered by given name. */
      public Object getObjectNamed(String name)
      {
         for (PluginInstance instance : getInstances()) {
            if (instance.getName() != null && instance.getName().equalsIgnoreCase(name)) {
               return instance.instantiate();
            }
         }
         return null;
      }
      
      /** Helper to count instances in plugin registry. */
      public int size()
      {
         return getInstances().size();
      }
      
      public String toString()
      {
         StringBuilder sb = new StringBuilder();
         int index = 0;
         for (PluginInstance i : getInstances()) {
            if (index > 0) {
               sb.append(',');
            }
            sb.append('(');
            sb.append(i.toString());
            sb.append(')');
            index ++;
         }
         return sb.toString();
      }
   }
   
   class PluginInstance
   {
      private static final String REF_PREFIX = "@ref:";
      private static final char REF_SEPARATOR = '#';
      private PluginDefinition config;
      private Object object;

      protected Map<String,Object> resolveReferences(Map<String,Object> configuration)
      {
         if (configuration == null) {
            return null;
         }
         
         Map<String,Object> out = new HashMap<String,Object>(configuration);
         for (String field : configuration.keySet()) {
            Object value = configuration.get(field);
            if (value instanceof String) {
               String text = (String) value;
               if (text.startsWith(REF_PREFIX)) {
                  String ref = text.substring(REF_PREFIX.length());
                  String name = null;
                  String key;
                  
                  // Splits at the first '#', so "a#b#c" gives key "a" and name "b#c".
                  int separator = ref.indexOf(REF_SEPARATOR);
                  if (separator >= 0) {
                     name = ref.substring(separator+1);
                     key = ref.substring(0, separator);
                  } else {
                     key = ref;
                  }
                  
                  Object resolved;
                  if (name == null) {
                     // Resolving a reference instantiates the referenced plugin, which may in turn
                     // resolve its own references.
                     resolved = getFirst(key);
                  } else {
                     resolved = getNamedInstance(key, name);
                  }
                  
                  // An unresolved reference is not an error. The field is set to null and a
                  // warning is logged.
                  if (resolved == null) {
                     logger.warn(String.format("Unable to resolve reference to %s in plugin configuration; setting reference to null", ref));
                  }
                  
                  out.put(field, resolved);
               }
            }
         }
         return out;
      }
   
      /**
       * The object is built later, on the first instantiate call.
       */
      public PluginInstance(PluginDefinition config)
      {
         setConfig(config);
      }
      
      public PluginInstance(Object object)
      {
         setObject(object);
         // The SINGLETON definition of the runtime class supplies the type that keysFor uses when
         // no keys are given.
         PluginDefinition config = new PluginDefinition(PluginDefinition.Kind.SINGLETON, object.getClass());
         setConfig(config);
      }
         
      /**
       * Equality and hashing follow PluginDefinition's equals and hashCode, which decides whether
       * addFirst treats two registrations as the same.
       */
      public boolean equals(Object other)
      {
         return other instanceof PluginInstance &&
                  (getConfig() == null ? super.equals(other) :
                     this.getConfig().equals(((PluginInstance)other).getConfig()));
      }
      
      public int hashCode()
      {
         return getConfig() == null ? super.hashCode() : getConfig().hashCode();
      }
      
      public String toString()
      {
         return getConfig() == null ? super.toString() : getConfig().toString();
      }
      
      /**
       * Never returns null, because an empty definition is created on first access.
       */
      public PluginDefinition getConfig()
      {
         if (config == null) {
            config = new PluginDefinition();
         }
         return this.config;
      }
      
      protected void setConfig(PluginDefinition config)
      {
         this.config = config;
      }
   
      /** Instantiate the instance, configure using descriptor, cache it if need be. */
      public Object instantiate()
      {
         // A cached object, whether from direct registration or an earlier non-factory call, is
         // returned before any type lookup or configuration.
         Object instance = this.object;
         if (instance != null) {
            return instance;
         }
         
         Class<?> type = getType();
         instance = type;
         if (instance == null) {
            // A definition whose type could not be resolved fails here, with its id carried in a
            // ClassNotFoundException.
            throw new PluginException(4, new ClassNotFoundException(getId()));
         }
         
         // Class plugins hand out the class itself rather than an instance of it.
         if (getKind() != PluginDefinition.Kind.CLASS) {
            try {
               // This needs an accessible no-argument constructor, and failures are wrapped in
               // PluginException.
               instance = type.newInstance();
            } catch (InstantiationException ie) {
               throw new PluginException(5, ie);
            } catch (IllegalAccessException iae) {
               throw new PluginException(5, iae);
            }
         }
   
         // Delegate configuration to instance as need be.
         Map<String,Object> configuration = resolveReferences(getConfiguration());
         // A null configuration skips configuration entirely. Otherwise three routes are tried in
         // order: the Configurable interface, then a public setConfiguration(Map) found
         // reflectively, then ReflectionUtil.
         if (configuration != null) {
            if (instance instanceof Configurable) {
               ((Configurable) instance).setConfiguration(configuration);
            } else if (supportsConfiguration(instance)) {
               applyConfiguration(instance, configuration);
            } else {
               ReflectionUtil.applyConfiguration(instance, configuration);
            }
         }
         
         // Factories construct a new instance on each call.
         if (getKind() != PluginDefinition.Kind.FACTORY) {
            // Caching happens only after configuration succeeds, so an exception thrown earlier
            // leaves nothing cached and the next call starts over.
            setObject(instance);
         }
         
         return instance;
      }
      
      protected void setObject(Object object)
      {
         this.object = object;
      }
      
      // Convenience methods ----------------------------------------------
         
      public PluginDefinition.Kind getKind()
      {
         return getConfig().getKind();
      }
      
      public String getId()
      {
         return getConfig().getId();
      }
   
      public Class<?> getType()
      {
         return getConfig().getType();
      }
      
      public String getName()
      {
         return getConfig().getName();
      }
   
      public Map<String,Object> getConfiguration()
      {
         return getConfig().getConfiguration();
      }
      
      // Reflective parsing ----------------------------------------------
      
      protected boolean supportsConfiguration(Object object)
      {
         // getMethod finds public methods only, including inherited ones, so a non-public
         // setConfiguration(Map) falls through to ReflectionUtil.
         try {
            object.getClass().getMethod("setConfiguration", Map.class);
            return true;
         } catch (NoSuchMethodException nsme) {
            return false;
         } catch (SecurityException se) {
            return false;
         }
      }
   
      @SuppressWarnings("unchecked")
      protected void applyConfiguration(Object instance, Map<String,Object> configuration)
      {
         // Failures here are only logged, so instantiate still returns and caches the object
         // without its configuration. InvocationTargetException wraps an exception thrown by
         // setConfiguration itself.
         try {
            Method method = instance.getClass().getMethod("setConfiguration", Map.class);
            method.invoke(instance, configuration);
         } catch (NoSuchMethodException nsme) {
            logger.warn("Unable apply configuration; missing expected method");
         } catch (InvocationTargetException ite) {
            logger.warn("Unable apply configuration; reflective invocation failure");
         } catch (IllegalAccessException iae) {
            logger.warn("Unable apply configuration; illegal access");
         } catch (SecurityException se) {
            logger.warn("Unable apply configuration; security check");
         }
      }
   }

}
