/*
 * Implementations decide how the named property is read and compared.
 */
package app.core;

/** A test of a target's property against an expected value. */
public interface Condition {
    boolean test(Object target, String propertyName, Object expectedValue);
}
