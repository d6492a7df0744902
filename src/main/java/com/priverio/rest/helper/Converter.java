/*
 * Two-way mapping contract in which only the direction from transfer object to model may throw
 * ParseException.
 */
package com.priverio.rest.helper;

import java.text.ParseException;

/** Converts between the service's transfer objects and the SDK's models. */
public interface Converter<D, E> {
    E convertFromDto(D dto) throws ParseException;

    D convertFromEntity(E entity);
}
