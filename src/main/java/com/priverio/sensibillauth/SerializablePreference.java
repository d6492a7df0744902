/*
 * Converts Serializable objects to strings and back, so objects can be stored wherever only
 * strings fit.
 */
package com.priverio.sensibillauth;

import java.io.Serializable;

/** Turns serializable objects into strings for storing, and back. */
public interface SerializablePreference {
    String serialize(Serializable obj);

    Serializable deserialize(String serialized);
}
