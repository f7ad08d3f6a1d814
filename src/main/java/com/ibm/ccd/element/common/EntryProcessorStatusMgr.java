package com.ibm.ccd.element.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * How far the running entry processors of the company have come (ctx.getEntryProcessorStatusMgr()):
 * a processor keeps in its run's row the number of entries it has done (epr_current_entry) out of
 * all of them (epr_entry_cnt).
 */
public class EntryProcessorStatusMgr
{
    private final AustinContext ctx;

    public EntryProcessorStatusMgr(AustinContext ctx)
    {
        this.ctx = ctx;
    }

    /** {entries done, all entries} of the company's run; {0, 0} for a run it has not. */
    private int[] getProgress(int runId)
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select epr_current_entry, epr_entry_cnt from tctg_epr_entry_processor_run"
                + " where epr_run_id = ? and epr_company_id = ?", new Object[] {new Integer(runId), new Integer(ctx.getCompanyId())});
        return rows.length == 0 ? new int[2] : new int[] {Integer.parseInt(rows[0][0]), Integer.parseInt(rows[0][1])};
    }

    /** The share of the run's entries done, from 0 to 100. */
    public double getPercentage(int runId)
    {
        int[] progress = getProgress(runId);
        return progress[1] == 0 ? 0 : 100.0 * progress[0] / progress[1];
    }

    /** The number of the run's entries done. */
    public int getCurrentEntry(int runId)
    {
        return getProgress(runId)[0];
    }

    /** The number of the run's entries. */
    public int getTotalEntries(int runId)
    {
        return getProgress(runId)[1];
    }
}
