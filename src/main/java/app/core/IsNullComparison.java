package app.core;

import java.sql.SQLException;
import java.util.List;

public class IsNullComparison extends SqlComparison
{
    public IsNullComparison(String columnName, SqlTableDef tableDef) throws SQLException {
        // Passes no comparison value, because IS NULL takes no operand.
        super(columnName, tableDef, null,false);
    }

    @Override
    public void appendSql(StringBuilder sb)
    {
        sb.append("IS NULL ");
    }

    /**
     * Left empty because IS NULL needs no join and binds no parameters.
     */
    @Override
    public void appendJoin(SqlQueryBuilder sqlQueryBuilder, StringBuilder sb, List<SqlParameter> parameters)
    {
    }
}
