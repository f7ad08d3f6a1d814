/*
 * Holds an SQL text, its parameters and an optional order and row range, and builds the final
 * statement only when execute runs it on the DBContext's connection. The derived queries copy
 * these fields into a new Query, so one base query can yield its count, ordered and paged forms.
 */
package com.ibm.ccd.common.db;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.context.common.DBContext;
import com.ibm.ccd.common.error.AustinException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A statement with its parameters (none for null) run on the request's connection, with the
 * order and the range of rows it was given (see IQuery); a failure becomes an AustinException
 * with the message set for it, or the database's.
 */
public class Query implements IQuery {

    private final DBContext db;
    private final String sql;
    private final Object[] params;
    private final String orderBy;
    private final int start;
    private final int end;
    private String errMsg;

    public Query(AustinContext ctx, String sql, Object[] params) {
        this(ctx.getDBContext(), sql, params, "", 0, -1);
    }

    public Query(DBContext db, String sql) {
        this(db, sql, null, "", 0, -1);
    }

    private Query(DBContext db, String sql, Object[] params, String orderBy, int start, int end) {
        this.db = db;
        this.sql = sql;
        // A null parameter array becomes empty, so execute binds nothing.
        this.params = params == null ? new Object[0] : params;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public Object execute() throws AustinException {
        return execute(null);
    }

    public Object execute(IProcessor processor) throws AustinException {
        String text = sql + orderBy;
        // An end below 0 means no range. A start of 20 and an end of 30 append offset 20 rows
        // fetch next 10 rows only, and an end before the start fetches 0 rows.
        if (end >= 0) {
            text += " offset " + start + " rows fetch next " + Math.max(0, end - start) + " rows only";
        }
        try {
            PreparedStatement ps = db.getConnection().prepareStatement(text);
            try {
                for (int i = 0; i < params.length; i++) {
                    ps.setObject(i + 1, params[i]);
                }
                if (!ps.execute()) {
                    return new Integer(ps.getUpdateCount());
                }
                // The rows are read here, before the statement closes in the finally block and
                // takes its result set with it.
                return processor == null ? QueryExec.getRows(ps.getResultSet()) : processor.process(ps.getResultSet());
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new AustinException(errMsg != null ? errMsg : "Query failed: " + e.getMessage() + " [" + text + "]", e);
        }
    }

    public IQuery getCountQuery() {
        // Counts the bare SQL, leaving out the order and the range, so the count covers every row.
        return withErrMsg(new Query(db, "select count(*) from (" + sql + ") counted", params, "", 0, -1));
    }

    public IQuery getOrderByQuery(int column, boolean ascending) {
        // SQL order positions start at 1, so column 0 gives order by 1; start and end carry over.
        return withErrMsg(new Query(db, sql, params, " order by " + (column + 1) + (ascending ? " asc" : " desc"), start, end));
    }

    public IQuery getRangeQuery(int start, int end) {
        return withErrMsg(new Query(db, sql, params, orderBy, start, end));
    }

    private Query withErrMsg(Query query) {
        query.errMsg = errMsg;
        return query;
    }
}
