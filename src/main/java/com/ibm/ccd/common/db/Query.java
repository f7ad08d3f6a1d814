package com.ibm.ccd.common.db;

import com.ibm.ccd.common.context.common.DBContext;
import com.ibm.ccd.common.error.AustinException;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * A query of the request's connection, with the order and the range of rows it was given
 * (see IQuery).
 */
public class Query implements IQuery {

    private final DBContext db;
    private final String sql;
    private final String orderBy;
    private final int start;
    private final int end;

    public Query(DBContext db, String sql) {
        this(db, sql, "", 0, -1);
    }

    private Query(DBContext db, String sql, String orderBy, int start, int end) {
        this.db = db;
        this.sql = sql;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    public Object execute(IProcessor processor) throws AustinException {
        String text = sql + orderBy;
        if (end >= 0) {
            text += " offset " + start + " rows fetch next " + Math.max(0, end - start) + " rows only";
        }
        try {
            Statement st = db.getConnection().createStatement();
            try {
                return processor.process(st.executeQuery(text));
            } finally {
                st.close();
            }
        } catch (SQLException e) {
            throw new AustinException("Query failed: " + e.getMessage() + " [" + text + "]", e);
        }
    }

    public IQuery getCountQuery() {
        return new Query(db, "select count(*) from (" + sql + ") counted");
    }

    public IQuery getOrderByQuery(int column, boolean ascending) {
        return new Query(db, sql, " order by " + (column + 1) + (ascending ? " asc" : " desc"), start, end);
    }

    public IQuery getRangeQuery(int start, int end) {
        return new Query(db, sql, orderBy, start, end);
    }
}
