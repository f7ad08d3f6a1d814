package com.ibm.ccd.common.context.common;

import com.ibm.ccd.common.db.Database;
import com.ibm.ccd.common.db.IQuery;
import com.ibm.ccd.common.db.Query;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.logger.Logger;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The database work of a request. The first call that needs the database takes one connection
 * from the pool, and the request keeps it until cleanUp() hands it back. Work runs in auto-commit
 * mode until useTransaction(); then it waits for commit() or rollback(), and cleanUp() rolls back
 * what was neither. The context belongs to the session, whose frames may run requests at the
 * same time, so each request thread has its own connection.
 */
public class DBContext {

    private final ThreadLocal connections = new ThreadLocal();

    /** The contexts whose connection the current thread holds (see cleanUpThread). */
    private static final ThreadLocal holders = new ThreadLocal();

    /** The request's connection, taken from the pool on first use. */
    public Connection getConnection() throws SQLException {
        Connection con = (Connection) connections.get();
        if (con == null) {
            con = Database.getConnection();
            con.setAutoCommit(true);
            connections.set(con);
            if (holders.get() == null) {
                holders.set(new HashSet());
            }
            ((Set) holders.get()).add(this);
        }
        return con;
    }

    /** Ends the database work of every context whose connection the current thread still holds. */
    public static void cleanUpThread() {
        Set contexts = (Set) holders.get();
        holders.remove();
        if (contexts != null) {
            for (Iterator it = contexts.iterator(); it.hasNext();) {
                ((DBContext) it.next()).cleanUp();
            }
        }
    }

    /** Starts a transaction: the work that follows waits for commit() or rollback(). */
    public void useTransaction() {
        try {
            getConnection().setAutoCommit(false);
        } catch (SQLException e) {
            throw new RuntimeException("Cannot start a transaction: " + e.getMessage(), e);
        }
    }

    /**
     * Groups the work that follows into the open transaction, starting one when none is open, so
     * that it is written at commit() or not at all.
     */
    public void useBatch() {
        useTransaction();
    }

    /** Commits the open transaction, if any, and returns to auto-commit mode. */
    public void commit() {
        Connection con = (Connection) connections.get();
        if (con == null) {
            return;
        }
        try {
            if (!con.getAutoCommit()) {
                con.commit();
                con.setAutoCommit(true);
            }
        } catch (SQLException e) {
            throw new RuntimeException("Commit failed: " + e.getMessage(), e);
        }
    }

    /** Undoes the open transaction, if any, and returns to auto-commit mode. */
    public void rollback() {
        Connection con = (Connection) connections.get();
        if (con == null) {
            return;
        }
        try {
            if (!con.getAutoCommit()) {
                con.rollback();
                con.setAutoCommit(true);
            }
        } catch (SQLException e) {
            Logger.getLogger("db").error("Rollback failed", e);
        }
    }

    /** Runs the statement as given (no parameters); returns the number of rows it changed. */
    public int executeUpdate(String sql) throws AustinException {
        try {
            Statement st = getConnection().createStatement();
            try {
                return st.executeUpdate(sql);
            } finally {
                st.close();
            }
        } catch (SQLException e) {
            throw new AustinException("Update failed: " + e.getMessage());
        }
    }

    /**
     * Ends the request's database work: an open transaction is rolled back and the connection
     * goes back to the pool. A later call takes a new one.
     */
    public void cleanUp() {
        Connection con = (Connection) connections.get();
        if (con == null) {
            return;
        }
        rollback();
        connections.remove();
        if (holders.get() != null) {
            ((Set) holders.get()).remove(this);
        }
        try {
            con.close();
        } catch (SQLException e) {
            Logger.getLogger("db").error("Cannot release connection", e);
        }
    }

    /**
     * Hands back the connection when it is the request's (see cleanUp); a later call takes a new
     * one.
     */
    public void releaseConnection(Connection con) {
        if (con != null && con == connections.get()) {
            cleanUp();
        }
    }

    /** Runs the query on the request's connection: its rows, each its columns' values as strings. */
    public String[][] executeQuery(String sql) throws SQLException {
        Statement st = getConnection().createStatement();
        try {
            return QueryExec.getRows(st.executeQuery(sql));
        } finally {
            st.close();
        }
    }

    /** The query of the SQL text on the request's connection, to be counted, ordered or cut before it runs. */
    public IQuery newQuery(String sql) {
        return new Query(this, sql);
    }
}
