package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * The runs of the entry processors, table tctg_epr_entry_processor_run.
 */
public class GenCtgEprEntryProcessorRunTable
{
    /** The runs a query of the table's columns (built by the page, e.g. select *) finds, in its order. */
    public static GenCtgEprEntryProcessorRun[] execDynQuery(AustinContext ctx, String sql) throws SQLException
    {
        Statement st = ctx.getDBContext().getConnection().createStatement();
        try
        {
            ResultSet rs = st.executeQuery(sql);
            ArrayList runs = new ArrayList();
            while (rs.next())
            {
                runs.add(new GenCtgEprEntryProcessorRun(rs.getInt("epr_run_id"), rs.getString("epr_type"), rs.getString("epr_status"),
                        rs.getInt("epr_container_id"), rs.getString("epr_container_type"), rs.getInt("epr_entry_cnt"),
                        rs.getString("epr_digest"), rs.getTimestamp("epr_start_time"), rs.getTimestamp("epr_completion_time")));
            }
            return (GenCtgEprEntryProcessorRun[]) runs.toArray(new GenCtgEprEntryProcessorRun[runs.size()]);
        }
        finally
        {
            st.close();
        }
    }
}
