package com.ibm.ccd.common.db;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A statement with its parameters (none for null) run on the request's connection
 * (ctx.getDBContext()); a failure becomes an AustinException with the message set for it.
 */
public class Query implements IQuery {

    private final AustinContext ctx;
    private final String sql;
    private final Object[] params;
    private String errMsg;

    public Query(AustinContext ctx, String sql, Object[] params) {
        this.ctx = ctx;
        this.sql = sql;
        this.params = params == null ? new Object[0] : params;
        this.errMsg = "The statement failed.";
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public Object execute() throws AustinException {
        try {
            PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(sql);
            try {
                for (int i = 0; i < params.length; i++) {
                    ps.setObject(i + 1, params[i]);
                }
                if (ps.execute()) {
                    return QueryExec.getRows(ps.getResultSet());
                }
                return new Integer(ps.getUpdateCount());
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new AustinException(errMsg, e);
        }
    }
}
