package com.ibm.ccd.common.util;

/**
 * SQL the pages build as text and run: the statistics statements of the database page, the
 * document size distribution of the document store by folder, and the queries of the usage report
 * and of the entry processor runs.
 */
public class SQLConstJSP
{
    /** The statement that gathers the statistics the optimizer reads for the table. */
    public static String getAnalyzeTableSQL(String tableName)
    {
        return "ANALYZE TABLE " + tableName;
    }

    /**
     * The statement that gathers the statistics an index is chosen by. This database keeps them
     * for the columns of the table, so the index's table is analyzed.
     */
    public static String getAnalyzeIndexSQL(String tableName, String indexName)
    {
        return getAnalyzeTableSQL(tableName);
    }

    /**
     * The query of the document size distribution of the companies (ids, comma separated) over
     * the documents whose path is like docPathLike (every document when it is empty): per
     * folder, its documents' total size, number and average size. placeholder stands where
     * getBlobDistQueryToExecute puts the position of the slash that ends the folders of a level.
     */
    public static String getBlobDistQueryString(String placeholder, String companyIds, String docPathLike)
    {
        String[] ids = companyIds.split(",");
        StringBuffer idList = new StringBuffer();
        for (int i = 0; i < ids.length; i++)
        {
            idList.append(i == 0 ? "" : ",").append(Integer.parseInt(ids[i].trim()));
        }
        String folder = "SUBSTRING(doc_path, 1, " + placeholder + ")";
        return "SELECT " + folder + ", SUM(doc_size), COUNT(*), CAST(SUM(doc_size) / COUNT(*) AS BIGINT) FROM tdoc_doc_document"
                + " WHERE doc_company_id IN (" + idList + ")"
                + (docPathLike.length() == 0 ? "" : " AND doc_path LIKE '" + StringUtils.replaceString(docPathLike, "'", "''") + "'")
                + " AND " + placeholder + " IS NOT NULL GROUP BY " + folder + " ORDER BY 1";
    }

    /**
     * The distribution query of one slash level: the template with the position of the level's
     * slash, which follows the slash at position previous, in place of its placeholder. Paths
     * start with "/", so level 1 (previous "1") groups by the first folder ("/scripts/").
     */
    public static String getBlobDistQueryToExecute(String previous, String template, String placeholder, String level)
    {
        return StringUtils.replaceString(template, placeholder, getCurrentPlaceHolder(previous));
    }

    /**
     * The position of the slash that follows the one at position previous; null for a path with
     * no such slash. It is the previous position of the next level.
     */
    public static String getCurrentPlaceHolder(String previous)
    {
        return "NULLIF(LOCATE('/', doc_path, " + previous + " + 1), 0)";
    }

    /**
     * A query of the table: the columns, or COUNT(countColumn) when bCount, of the rows that
     * keep the conditions (joined as given, each bringing its own "and"), DISTINCT when
     * bDistinct, sorted by orderBy when given; in parentheses when bEnclosed, so that it can
     * stand inside another query.
     */
    public static String getSelectQuery(String[] columns, String table, boolean bEnclosed, boolean bCount,
                                        String countColumn, String[] conditions, boolean bDistinct, String orderBy)
    {
        return getSelectQuery(columns, table, bEnclosed, bCount, countColumn, conditions, bDistinct, null, false, null,
                orderBy != null, new String[] { orderBy });
    }

    /**
     * The query of the table as above, grouped by groupBy when it is given, with the having
     * condition when bHaving, sorted by the orderBy expressions when bOrderBy.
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
