package com.ibm.ccd.common.util;

/**
 * SQL the pages build as text and run.
 */
public class SQLConstJSP
{
    /**
     * A query of the table: the columns, or COUNT(countColumn) when bCount, of the rows that keep
     * the conditions (joined as given, each after the first bringing its own "AND"), DISTINCT when
     * bDistinct, grouped by groupBy when it is given, with the having condition when bHaving, sorted
     * by the orderBy expressions when bOrderBy; in parentheses when bEnclosed, so that it can stand
     * inside another query.
     */
    public static String getSelectQuery(String[] columns, String table, boolean bEnclosed, boolean bCount, String countColumn,
                                        String[] conditions, boolean bDistinct, String groupBy, boolean bHaving, String having,
                                        boolean bOrderBy, String[] orderBy)
    {
        StringBuffer sql = new StringBuffer("SELECT ");
        if (bDistinct)
        {
            sql.append("DISTINCT ");
        }
        if (bCount)
        {
            sql.append("COUNT(").append(countColumn).append(")");
        }
        else
        {
            for (int i = 0; i < columns.length; i++)
            {
                sql.append(i == 0 ? "" : ", ").append(columns[i]);
            }
        }
        sql.append(" FROM ").append(table);
        if (conditions != null && conditions.length > 0)
        {
            sql.append(" WHERE");
            for (int i = 0; i < conditions.length; i++)
            {
                sql.append(' ').append(conditions[i]);
            }
        }
        if (groupBy != null)
        {
            sql.append(" GROUP BY ").append(groupBy);
        }
        if (bHaving)
        {
            sql.append(" HAVING ").append(having);
        }
        if (bOrderBy)
        {
            sql.append(" ORDER BY");
            for (int i = 0; i < orderBy.length; i++)
            {
                sql.append(i == 0 ? " " : ", ").append(orderBy[i].trim());
            }
        }
        return bEnclosed ? "(" + sql + ")" : sql.toString();
    }
}
