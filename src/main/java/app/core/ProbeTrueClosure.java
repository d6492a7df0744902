/*
 * A Groovy closure that returns true from doCall no matter what it receives. Its only call site
 * names doCall; the site array is created lazily and held through a soft reference. invokeDoCall
 * calls doCall through that site with a null argument typed as Object.
 */
package app.core;

import groovy.lang.Closure;
import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

class ProbeTrueClosure extends Closure implements GeneratedClosure {
    private static ClassInfo metaInfo;
    private static SoftReference callSiteRef;
    private static Class objectClass;
    private static Class ownClass;

	public ProbeTrueClosure(Object delegate, Object owner) {
        super(delegate, owner);
        // Makes sure the call-site cache exists once an instance is built.
        getCallSites();
    }

    /**
     * Answers true for every element, null included; the call-site fetch only keeps the cache
     * present and its value is unused.
     */
    public Object doCall(Object element) {
        ProbeTrueClosure.getCallSites();
        return true;
    }

    private static CallSite[] getCallSites() {
        CallSiteArray callSiteArray;
        SoftReference softReference = callSiteRef;
        // The array is rebuilt if it was never made or the collector has cleared the soft
        // reference.
        if (softReference == null || (callSiteArray = (CallSiteArray)softReference.get()) == null) {
            callSiteArray = ProbeTrueClosure.createCallSiteArray();
            callSiteRef = new SoftReference<CallSiteArray>(callSiteArray);
        }
        return callSiteArray.array;
    }

    private static CallSiteArray createCallSiteArray() {
        String[] arrstring = new String[1];
        ProbeTrueClosure.initCallSiteNames(arrstring);
        return new CallSiteArray(ProbeTrueClosure.getOwnClass(), arrstring);
    }

    /**
     * Keeps Object's class after the first load so invokeDoCall can type its null argument.
     */
    private static Class getObjectClass() {
        Class class$;
        if ((class$ = objectClass) == null) {
            try {
                class$ = Class.forName("java.lang.Object");
            } catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
            objectClass = class$;
        }
        return class$;
    }

    private static void initCallSiteNames(String[] object) {
        object[0] = "doCall";
    }

    private static Class getOwnClass() {
        Class class$;
        if ((class$ = ownClass) == null) {
            try {
                class$ = Class.forName("app.core.ProbeTrueClosure");
            } catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
            ownClass = class$;
        }
        return class$;
    }

    protected MetaClass getStaticMetaClass() {
        MetaClass metaClass;
        // A subclass's metaclass comes from a ClassInfo stored once in metaInfo; this class itself
        // gets one initialised by the runtime.
        if (this.getClass() != ProbeTrueClosure.getOwnClass()) {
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

    public Object invokeDoCall() throws Throwable {
        CallSite[] arrcallSite = ProbeTrueClosure.getCallSites();
        // Giving the null an explicit Object type lets dispatch choose doCall(Object), so the
        // result is true.
        return arrcallSite[0].callCurrent(this, ScriptBytecodeAdapter.createPojoWrapper(null, (Class)ProbeTrueClosure.getObjectClass()));
    }
}
