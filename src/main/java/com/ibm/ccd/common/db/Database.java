package com.ibm.ccd.common.db;

import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.util.Configuration;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.h2.jdbcx.JdbcConnectionPool;

/**
 * The program's database: the H2 file database named by the settings db_url, db_user and
 * db_password, reached through a connection pool. The settings are read when the first
 * connection is asked for. Then schema.sql (on the class path) is run, which creates the
 * tables that are missing, and while the database holds no company yet (it is new, or a stop cut
 * its seed off) seed.sql fills in the first company, user and role in one transaction. The
 * launcher closes it when the server stops and opens it when the server starts again; in between
 * no connection is given. Pages reach it only through their request's DBContext.
 */
public class Database {

    /** A table of the first schema: while it has no rows the database gets the seed. */
    private static final String MARKER_TABLE = "TSEC_CMP_COMPANY";

    private static JdbcConnectionPool pool;

    private static boolean closed;

    /** Takes a connection from the pool, opening and preparing the database on first use. */
    public static Connection getConnection() throws SQLException {
        return getPool().getConnection();
    }

    private static synchronized JdbcConnectionPool getPool() throws SQLException {
        if (closed) {
            throw new SQLException("The database is closed: the server has stopped");
        }
        if (pool == null) {
            String url = absoluteFileUrl(Configuration.getValue("db_url"));
            JdbcConnectionPool p = JdbcConnectionPool.create(url,
                    Configuration.getValue("db_user", "sa"), Configuration.getValue("db_password", ""));
            p.setMaxConnections(32);
            boolean ready = false;
            try {
                prepare(p);
                ready = true;
            } finally {
                if (!ready) {
                    p.dispose();
                }
            }
            pool = p;
        }
        return pool;
    }

    /**
     * H2 refuses a file path relative to the working folder unless it starts with "./", so a
     * relative path in the setting is made absolute.
     */
    private static String absoluteFileUrl(String url) {
        String prefix = "jdbc:h2:file:";
        if (url == null || !url.startsWith(prefix)) {
            return url;
        }
        String rest = url.substring(prefix.length());
        int semi = rest.indexOf(';');
        String path = semi < 0 ? rest : rest.substring(0, semi);
        if (new File(path).isAbsolute() || path.startsWith("./") || path.startsWith("~")) {
            return url;
        }
        return prefix + new File(path).getAbsolutePath() + (semi < 0 ? "" : rest.substring(semi));
    }

    /** Lets the next connection asked for open the database, as the server starts. */
    public static synchronized void open() {
        closed = false;
    }

    /**
     * Closes the database (SHUTDOWN), as the server stops after its pages and listeners; a look of
     * a background service still running then gets no connection, so it cannot open the database
     * again on a thread that the end of the program interrupts.
     */
    public static synchronized void close() throws SQLException {
        closed = true;
        if (pool != null) {
            Connection con = pool.getConnection();
            try {
                con.createStatement().execute("SHUTDOWN");
            } finally {
                pool.dispose();
                pool = null;
            }
        }
    }

    /** Runs the schema, and the seed, all or nothing of it, while the database holds no company. */
    private static void prepare(JdbcConnectionPool p) throws SQLException {
        Connection con = p.getConnection();
        try {
            runScript(con, "/schema.sql");
            if (isEmpty(con, MARKER_TABLE)) {
                con.setAutoCommit(false);
                runScript(con, "/seed.sql");
                con.commit();
                Logger.getLogger("db").info("New database prepared with schema and seed");
            }
        } finally {
            con.close();
        }
    }

    private static boolean isEmpty(Connection con, String table) throws SQLException {
        Statement st = con.createStatement();
        try {
            return !st.executeQuery("SELECT 1 FROM " + table + " LIMIT 1").next();
        } finally {
            st.close();
        }
    }

    /**
     * Runs the statements of an SQL file on the class path. A statement ends with a line that
     * ends in ';'; lines starting with "--" are comments.
     */
    private static void runScript(Connection con, String resource) throws SQLException {
        InputStream in = Database.class.getResourceAsStream(resource);
        if (in == null) {
            throw new SQLException("Missing " + resource + " on the class path");
        }
        Statement st = con.createStatement();
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuffer sql = new StringBuffer();
            String line;
            while ((line = r.readLine()) != null) {
                String t = line.trim();
                if (t.length() == 0 || t.startsWith("--")) {
                    continue;
                }
                sql.append(line).append('\n');
                if (t.endsWith(";")) {
                    String s = sql.toString().trim();
                    st.execute(s.substring(0, s.length() - 1));
                    sql.setLength(0);
                }
            }
            if (sql.toString().trim().length() > 0) {
                st.execute(sql.toString());
            }
        } catch (IOException e) {
            throw new SQLException("Cannot read " + resource + ": " + e);
        } finally {
            st.close();
            try {
                in.close();
            } catch (IOException e) {
                // nothing left to read
            }
        }
    }
}
