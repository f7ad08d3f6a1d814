package com.ibm.ccd.perf.common;

import com.ibm.ccd.common.context.AustinContext;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The timing profile of one page request. Named spans are opened with begin and closed with end
 * (spans nest, e.g. "Page::/my_home.jsp" holds "Page::Header::/my_home.jsp"); a name timed more
 * than once adds up its time and counts its iterations. dump() stores the profile: one row in
 * ppi named after its outermost span and one row per span name in ppr, with its depth, total
 * milliseconds and count. The ppi row also tells the company and user of the context and when the
 * first span began; a page that shows profiles calls doNotDump, so that its own is not stored.
 */
public class PerfLog {

    private final AustinContext ctx;

    /** Open spans, innermost last: {name, start millis}. */
    private final ArrayList open = new ArrayList();
    /** Closed spans by name in the order they were first opened: {depth, elapsed, count}. */
    private final LinkedHashMap spans = new LinkedHashMap();
    /** When the first span was opened, in milliseconds; 0 before. */
    private long startTime;
    private boolean noDump;

    public PerfLog(AustinContext ctx) {
        this.ctx = ctx;
    }

    /** Forgets every span, for a new request. */
    public synchronized void reset() {
        open.clear();
        spans.clear();
        startTime = 0;
        noDump = false;
    }

    /** Keeps the current request's profile from being stored: its dump() stores nothing. */
    public synchronized void doNotDump() {
        noDump = true;
    }

    /** Opens the named span. */
    public synchronized void begin(String name) {
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        open.add(new Object[] {name, new Long(System.currentTimeMillis())});
        if (!spans.containsKey(name)) {
            spans.put(name, new long[] {open.size() - 1, 0, 0});
        }
    }

    /** Opens the named span for one pass of a loop; each pass adds to the span's count. */
    public void beginIteration(String name) {
        begin(name);
    }

    /** Closes the pass opened by beginIteration. */
    public void endIteration(String name) {
        end(name);
    }

    /**
     * Closes the innermost open span of that name, and any span opened inside it that is still
     * open. A name that is not open is ignored.
     */
    public synchronized void end(String name) {
        for (int i = open.size() - 1; i >= 0; i--) {
            Object[] span = (Object[]) open.get(i);
            if (span[0].equals(name)) {
                long now = System.currentTimeMillis();
                while (open.size() > i) {
                    Object[] closed = (Object[]) open.remove(open.size() - 1);
                    long[] totals = (long[]) spans.get(closed[0]);
                    totals[1] += now - ((Long) closed[1]).longValue();
                    totals[2]++;
                }
                return;
            }
        }
    }

    /**
     * Stores the closed spans as a new profile through the request's DBContext and returns the
     * profile's id, or -1 when no span was closed or doNotDump was called. The spans are forgotten
     * afterwards.
     */
    public synchronized int dump() {
        if (noDump) {
            reset();
            return -1;
        }
        try {
            return store();
        } catch (SQLException e) {
            throw new RuntimeException("Cannot store the performance profile: " + e.getMessage(), e);
        }
    }

    /**
     * The spans as they are now, in the order they were first opened, each as {name (String),
     * depth, milliseconds, iterations (Integers)}; a span still open counts its time so far.
     */
    public synchronized ArrayList getSpans() {
        long now = System.currentTimeMillis();
        ArrayList rows = new ArrayList();
        for (Iterator it = spans.keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
            long[] totals = (long[]) spans.get(name);
            long elapsed = totals[1];
            for (int i = 0; i < open.size(); i++) {
                Object[] span = (Object[]) open.get(i);
                if (span[0].equals(name)) {
                    elapsed += now - ((Long) span[1]).longValue();
                }
            }
            rows.add(new Object[] {name, new Integer((int) totals[0]), new Integer((int) elapsed), new Integer((int) totals[2])});
        }
        return rows;
    }

    /** The profile is named after its first closed outermost span. */
    private int store() throws SQLException {
        String profileName = null;
        for (Iterator it = spans.keySet().iterator(); it.hasNext() && profileName == null;) {
            String name = (String) it.next();
            long[] totals = (long[]) spans.get(name);
            if (totals[2] > 0 && totals[0] == 0) {
                profileName = name;
            }
        }
        if (profileName == null) {
            reset();
            return -1;
        }
        Connection con = ctx.getDBContext().getConnection();
        int profileId;
        PreparedStatement ps = con.prepareStatement("insert into ppi (ppi_profile_name, ppi_company_id, ppi_user_id,"
                + " ppi_start_time) values (?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS);
        try {
            ps.setString(1, profileName);
            ps.setInt(2, ctx.getCompanyId());
            ps.setInt(3, ctx.getSecurityContext().getUserId());
            ps.setLong(4, startTime);
            ps.executeUpdate();
            ResultSet keys = ps.getGeneratedKeys();
            keys.next();
            profileId = keys.getInt(1);
        } finally {
            ps.close();
        }
        ps = con.prepareStatement("insert into ppr (ppr_profile_id, ppr_name, ppr_depth,"
                + " ppr_elapsed_time, ppr_count_iterations) values (?, ?, ?, ?, ?)");
        try {
            for (Iterator it = spans.keySet().iterator(); it.hasNext();) {
                String name = (String) it.next();
                long[] totals = (long[]) spans.get(name);
                if (totals[2] == 0) {
                    continue;
                }
                ps.setInt(1, profileId);
                ps.setString(2, name);
                ps.setInt(3, (int) totals[0]);
                ps.setInt(4, (int) totals[1]);
                ps.setInt(5, (int) totals[2]);
                ps.addBatch();
            }
            ps.executeBatch();
        } finally {
            ps.close();
        }
        reset();
        return profileId;
    }
}
