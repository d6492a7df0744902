/*
 * Renders an ORMLite IS NULL test for one column, writing only the operator text and binding no
 * argument.
 */
package app.core;

import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.ArgumentHolder;
import com.j256.ormlite.stmt.query.IsNull;

import java.sql.SQLException;
import java.util.List;

public class IsNullComparison extends IsNull
{
    public IsNullComparison(String columnName, FieldType tableDef) throws SQLException {
        super(columnName, tableDef);
    }

    @Override
    public void appendOperation(StringBuilder sb)
    {
        // The trailing space keeps the next appended SQL token separate from the operator.
        sb.append("IS NULL ");
    }

    /**
     * Left empty so no value or placeholder follows IS NULL and the parameters list stays
     * unchanged.
     */
    @Override
    public void appendValue(DatabaseType sqlQueryBuilder, StringBuilder sb, List<ArgumentHolder> parameters)
    {
    }
}
