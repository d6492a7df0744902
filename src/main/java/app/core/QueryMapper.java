/*
 * A callback contract that turns two string arrays into one T, possibly failing with SQLException.
 */
package app.core;

import java.sql.SQLException;

public interface QueryMapper<T> {
    public T mapRow(final String[] args, final String[] parameterValues) throws SQLException;
}
