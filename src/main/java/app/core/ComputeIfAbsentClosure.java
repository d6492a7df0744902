/*
 * Reads a value for a key from the closure's delegate and, when that read gives nothing truthy,
 * stores the supplied value and reads it back. Every dynamic call goes through a per-class
 * call-site array. That array is built lazily from the names in initCallSiteNames and held softly,
 * so it is rebuilt after the garbage collector clears it. The position of each name in that list
 * is the index that computeIfAbsent and invokeDoCall use.
 */
package app.core;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

class ComputeIfAbsentClosure extends Closure implements GeneratedClosure {
    private static Class ownClass;
    private static SoftReference callSiteRef;
    private static ClassInfo metaInfo;

	public ComputeIfAbsentClosure(Object delegate, Object owner) {
        super(delegate, owner);
        // Fills the shared call-site cache while the instance is being constructed.
        getCallSites();
    }

    /**
     * Sites 0, 2 and 4 name the calls made on the delegate, and sites 1, 3 and 5 fetch the
     * delegate property fresh before each of those calls. Under Groovy truth, a stored false,
     * zero, empty string or empty collection also counts as absent, so it gets overwritten.
     */
    public Object computeIfAbsent(String key, Object value) throws Throwable {
        Reference keyRef = new Reference(key);
        Reference valueRef = new Reference(value);
        CallSite[] sites = ComputeIfAbsentClosure.getCallSites();
        // Only stores the value when the delegate has nothing truthy under the key yet
        Reference result = new Reference(sites[0].call(sites[1].callGroovyObjectGetProperty(this), keyRef.get()));
        if (!DefaultTypeTransformation.booleanUnbox(result.get())) {
            sites[2].call(sites[3].callGroovyObjectGetProperty(this), keyRef.get(), valueRef.get());
            // The result is the second read rather than value itself, so it reflects what the
            // delegate actually kept.
            result.set(sites[4].call(sites[5].callGroovyObjectGetProperty(this), keyRef.get()));
        }
        return result.get();
    }

    private static Class getOwnClass() {
        Class class$;
        if ((class$ = ownClass) == null) {
            try {
                class$ = Class.forName("app.core.ComputeIfAbsentClosure");
            } catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
            ownClass = class$;
        }
        return class$;
    }

    /**
     * Each position here must match the index used at its call; entry 6 is used only by
     * invokeDoCall.
     */
    private static void initCallSiteNames(String[] arrstring) {
        arrstring[0] = "opt";
        arrstring[1] = "delegate";
        arrstring[2] = "element";
        arrstring[3] = "delegate";
        arrstring[4] = "get";
        arrstring[5] = "delegate";
        arrstring[6] = "doCall";
    }

    private static CallSite[] getCallSites() {
        CallSiteArray callSiteArray;
        SoftReference softReference = callSiteRef;
        if (softReference == null || (callSiteArray = (CallSiteArray)softReference.get()) == null) {
            callSiteArray = ComputeIfAbsentClosure.createCallSiteArray();
            callSiteRef = new SoftReference<CallSiteArray>(callSiteArray);
        }
        return callSiteArray.array;
    }

    private static CallSiteArray createCallSiteArray() {
        String[] arrstring = new String[7];
        ComputeIfAbsentClosure.initCallSiteNames(arrstring);
        return new CallSiteArray(ComputeIfAbsentClosure.getOwnClass(), arrstring);
    }

    protected MetaClass getStaticMetaClass() {
        MetaClass metaClass;
        // A subclass takes its metaclass from a ClassInfo cached once in metaInfo; this exact
        // class asks the runtime to initialise one.
        if (this.getClass() != ComputeIfAbsentClosure.getOwnClass()) {
            ClassInfo classInfo = metaInfo;
            if (classInfo == null) {
                metaInfo = classInfo = ClassInfo.getClassInfo(this.getClass());
            }
            metaClass = classInfo.getMetaClass();
        } else {
            metaClass = ScriptBytecodeAdapter.initMetaClass(this);
        }
        return metaClass;
    }

    public Object invokeDoCall(String key, Object arg1) throws Throwable {
        Reference keyRef = new Reference(key);
        Reference argRef = new Reference(arg1);
        // callCurrent resolves doCall on this closure through its metaclass, passing the key and
        // the argument unchanged.
        return ComputeIfAbsentClosure.getCallSites()[6].callCurrent(this, keyRef.get(), argRef.get());
    }
}
