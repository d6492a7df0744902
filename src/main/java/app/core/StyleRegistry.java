/*
 * Holds style data loaded from JSON configuration in a lazily created singleton. load reads the
 * text through ConfigManager and keeps the first object of the top-level array. It moves that
 * object's Variables entry into the variables and variableLists maps, turns every other entry into
 * a StyleSpecification tree, and merges those trees into the accumulated specifications. Repeated
 * loads therefore layer on top of each other until clear empties all three maps. resolveVariable
 * then serves variable values to callers.
 */
package app.core;

import com.lanmetec.cpf.core.style.StyleException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StyleRegistry {

    private static final Logger LOG = LoggerFactory.getLogger(StyleRegistry.class);
    final private Gson gson;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static StyleRegistry instance;
    private Map<String, String> variables;
    private Map<String, List<String>> variableLists;
    private Map<String, StyleSpecification> specifications;

    private StyleRegistry() {
        gson = new GsonBuilder().create();
    }

    public static StyleRegistry getInstance() {
        if (instance == null) {
            instance = new StyleRegistry();
        }
        return instance;
    }

    public void load(final String aLocation) {
        try {
            // With Object as the value type, Gson turns JSON objects into maps and arrays into
            // lists, and the instanceof checks below rely on that.
            Type type = new TypeToken< List< Map< String, Object > > >() {
            }.getType();
            List< Map < String, Object > > map = gson.fromJson(ConfigManager.getInstance().getConfig().
                    read(aLocation), type);

            // Only element 0 is used, and an empty array makes get(0) throw
            // IndexOutOfBoundsException. Variables are already stored as a side effect of this
            // call.
            Map<String, StyleSpecification> currentSpecs = transformSpecificationMap(map.get(0));
            // Merging into the live map means a later file overrides same-named properties and
            // lists from an earlier one.
            mergeSpecifications(currentSpecs, getSpecifications());

        } catch (IOException e) {
            // I/O failures surface as unchecked exceptions, so load declares none.
            throw new RuntimeException(e);
        }

        // Validation runs only with debug logging on and only logs; bad variables stay registered.
        if (LOG.isDebugEnabled()) {
            logVariableErrors();
        }
    }

    private void logVariableErrors() {
        Set<Map.Entry<String, String>> entries = getVariables().entrySet();
        for (Map.Entry<String, String> entry : entries) {
            if (entry.getKey().startsWith("$")) {
                LOG.error("Variable " + entry.getKey()
                        + " should not start with $.");
            }
            if (!entry.getValue().startsWith("#")) {
                LOG.error("Variable " + entry.getKey() + "'s value "
                        + entry.getValue() + " should start with a #.");
            }
        }
    }

    /**
     * The first character of aVarName is dropped before lookup, so "$primary" looks up "primary",
     * and an empty name throws StringIndexOutOfBoundsException. An unknown name is logged and then
     * thrown as a StyleException.
     */
    public String resolveVariable(String aVarName) {
        String value = getVariables().get(aVarName.substring(1));
        if (value == null) {
            StyleException e = new StyleException(0, "style variable: " + aVarName
                    + " was not registered.");
            LOG.error("", e);
            throw e;
        }
        return value;
    }

    /**
     * For a key present in both maps, new properties and lists replace same-named entries and the
     * children merge recursively. A new key adopts the incoming spec object as-is. Example:
     * current Button {color: #000} and new Button {color: #fff, border: #ccc} give Button {color:
     * #fff, border: #ccc}.
     */
    private void mergeSpecifications(Map<String, StyleSpecification> newSpecs, Map<String, StyleSpecification> currentSpecs) {
        Set<Map.Entry<String, StyleSpecification>> newSpecEntrySet = newSpecs.entrySet();

        for (Map.Entry<String, StyleSpecification> newStyleSpec : newSpecEntrySet) {
            if (currentSpecs.containsKey(newStyleSpec.getKey())) {
                StyleSpecification curStyleSpec = currentSpecs.get(newStyleSpec.getKey());
                curStyleSpec.getProperties().putAll(newStyleSpec.getValue().getProperties());
                mergeSpecifications(newStyleSpec.getValue().getChildren(), curStyleSpec.getChildren());
                curStyleSpec.getLists().putAll(newStyleSpec.getValue().getLists());
            } else {
                currentSpecs.put(newStyleSpec.getKey(), newStyleSpec.getValue());
            }
        }
    }

    private Map<String, StyleSpecification> transformSpecificationMap(
            Map<String, Object> treeMap) {

        LOG.debug("StyleRegistry.transformSpecificationMap treeMap = " + treeMap);

        Map<String, StyleSpecification> specs = new HashMap<String, StyleSpecification>();
        Set<Map.Entry<String, Object>> entries = treeMap.entrySet();
        for (Map.Entry<String, Object> strobEntry : entries) {
            LOG.debug("StyleRegistry.transformSpecificationMap treeMapEntry = "
                    + strobEntry);
            if (strobEntry.getKey().equals("Variables")) {
                LOG.debug("StyleRegistry.transformSpecificationMap adding vars ");
                for (Map.Entry<String, Object> v : ((Map<String, Object>) strobEntry
                        .getValue()).entrySet()) {

                    // String values become variables; any other value is stored as a list
                    // variable.
                    if (v.getValue() instanceof String) {
                        getVariables().put(v.getKey(), (String) v.getValue());
                    } else {
                        getVariableLists().put(v.getKey(),
                                (List<String>) v.getValue());
                    }
                }
            } else {
                augmentSpecification(specs, strobEntry);
            }
        }

        return specs;
    }

    /**
     * Gets or creates the spec for the entry's key in aSpecs, then fills it from the entry's
     * value.
     */
    private void augmentSpecification(Map<String, StyleSpecification> aSpecs, Map.Entry<String, Object> aTreeMapEntry) {

        StyleSpecification styleSpecification = aSpecs.get(aTreeMapEntry.getKey());
        if (styleSpecification == null) {
            styleSpecification = new StyleSpecification();
            aSpecs.put(aTreeMapEntry.getKey(), styleSpecification);
        }

        if (aTreeMapEntry.getValue() instanceof Map<?, ?>) {
            final Set<Map.Entry<String, Object>> els = ((Map<String, Object>) aTreeMapEntry.getValue()).entrySet();
            for (Map.Entry<String, Object> e : els) {
                // Inside an object, strings become properties, arrays become lists, and any other
                // value, such as a nested object, becomes a child spec under its own key through
                // recursion.
                if (e.getValue() instanceof String) {
                    LOG.debug("StyleRegistry.augment treeMap.getValue() = "
                            + aTreeMapEntry.getValue());
                    styleSpecification.getProperties().put(e.getKey(), (String) e.getValue());
                } else if (e.getValue() instanceof ArrayList<?>) {
                    styleSpecification.getLists().put(e.getKey(), (List<String>) e.getValue());
                } else {
                    augmentSpecification(styleSpecification.getChildren(), e);
                }
            }
        } else if (aTreeMapEntry.getValue() instanceof ArrayList<?>) {
            // An array at this level is stored in the spec's own lists under the spec's key.
            ArrayList<String> list = (ArrayList<String>) aTreeMapEntry.getValue();
            styleSpecification.getLists().put(aTreeMapEntry.getKey(), list);
        }
    }

    public StyleSpecification getSpecification(String aKey) {
        return getSpecifications().get(aKey);
    }


    /**
     * The three maps are created on first access, so these getters never return null.
     */
    public Map<String, StyleSpecification> getSpecifications() {
        if (specifications == null) {
            specifications = new HashMap<String, StyleSpecification>();
        }
        return specifications;
    }

    public Map<String, String> getVariables() {
        if (variables == null) {
            variables = new HashMap<String, String>();
        }

        return variables;
    }

    /**
     * Empties the maps in place; the singleton and any references to its maps stay valid.
     */
    public void clear() {
        getSpecifications().clear();
        getVariables().clear();
        getVariableLists().clear();
    }

    public Map<String, List<String>> getVariableLists() {
        if (variableLists == null) {
            variableLists = new HashMap<String, List<String>>();
        }
        return variableLists;
    }
}
