/*
 * Lets a producer pass one string on to its consumer later.
 */
package app.core;

/** Receives a value handed on later, such as a phone number a deferred call delivers. */
interface CallTarget {
    void deliver(String value);
}
