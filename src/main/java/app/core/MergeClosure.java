/*
 * Feeds one value into the closure's delegate. A Map is copied in whole through putAll, and the
 * delegate is returned. A List of two or more entries is split into a key and the rest, handed to
 * the delegate's element call, and that call's result is returned. Anything else, including null
 * and shorter lists, gives null. All calls go through a lazily built, softly held call-site array
 * named in initCallSiteNames.
 */
package app.core;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

class MergeClosure extends Closure implements GeneratedClosure {
    private static Class ownClass;
    private static SoftReference callSiteRef;
    private static ClassInfo metaInfo;
    /**
     * Boxed constants used as the list index and as the sizes compared against in merge.
     */
    private static final Integer ONE = (Integer)1;
    private static final Integer ZERO = (Integer)0;
    private static final Integer TWO = (Integer)2;

	public MergeClosure(Object delegate, Object owner) {
        super(delegate, owner);
        getCallSites();
    }

    /**
     * The list branch takes its key with the remove call, so the caller's list loses its first
     * entry. For example, ["a", 1] leaves [1] and ends in element("a", 1), while ["a", 1, 2]
     * leaves [1, 2] and ends in element("a", [1, 2]).
     */
    public Object merge(Object other) throws Throwable {
        Reference otherRef = new Reference(other);
        CallSite[] sites = MergeClosure.getCallSites();
        if (otherRef.get() instanceof Map) {
            sites[0].call(sites[1].callGroovyObjectGetProperty(this), otherRef.get());
            return sites[2].callGroovyObjectGetProperty(this);
        }
        // Size is checked before anything is removed, so a one-entry or empty list never reaches
        // the split and merge returns null.
        if (DefaultTypeTransformation.booleanUnbox(otherRef.get() instanceof List && ScriptBytecodeAdapter.compareGreaterThanEqual(sites[3].call(otherRef.get()), TWO) ? Boolean.TRUE: Boolean.FALSE)) {
            // The first list entry is the key; a single remaining entry is passed on its own, otherwise the rest of the list
            Reference first = new Reference(sites[4].call(otherRef.get(), ZERO));
            // Size is read again after the removal: exactly one left means that lone value is
            // passed, anything more means the shortened list itself.
            return ScriptBytecodeAdapter.compareEqual(sites[5].call(otherRef.get()), ONE)
                    ? sites[6].call(sites[7].callGroovyObjectGetProperty(this), first.get(), sites[8].call(otherRef.get(), ZERO))
                    : sites[9].call(sites[10].callGroovyObjectGetProperty(this), first.get(),
                    otherRef.get());
        }
        return null;
    }

    private static CallSite[] getCallSites() {
        CallSiteArray callSiteArray;
        SoftReference softReference = callSiteRef;
        if (softReference == null || (callSiteArray = (CallSiteArray)softReference.get()) == null) {
            callSiteArray = MergeClosure.createCallSiteArray();
            callSiteRef = new SoftReference<CallSiteArray>(callSiteArray);
        }
        return callSiteArray.array;
    }

    private static CallSiteArray createCallSiteArray() {
        String[] arrstring = new String[11];
        MergeClosure.initCallSiteNames(arrstring);
        return new CallSiteArray(MergeClosure.getOwnClass(), arrstring);
    }

    private static Class getOwnClass() {
        Class class$;
        if ((class$ = ownClass) == null) {
            try {
                class$ = Class.forName("app.core.MergeClosure");
            } catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
            ownClass = class$;
        }
        return class$;
    }

    /**
     * Indexes 1, 2, 7 and 10 each fetch the delegate property fresh; the order here must match the
     * sites used in merge.
     */
    private static void initCallSiteNames(String[] arrstring) {
        arrstring[0] = "putAll";
        arrstring[1] = "delegate";
        arrstring[2] = "delegate";
        arrstring[3] = "size";
        arrstring[4] = "remove";
        arrstring[5] = "size";
        arrstring[6] = "element";
        arrstring[7] = "delegate";
        arrstring[8] = "get";
        arrstring[9] = "element";
        arrstring[10] = "delegate";
    }

    protected MetaClass getStaticMetaClass() {
        MetaClass metaClass;
        // A subclass reuses a ClassInfo cached in metaInfo, while this exact class has its
        // metaclass initialised by the runtime.
        if (this.getClass() != MergeClosure.getOwnClass()) {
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
}
