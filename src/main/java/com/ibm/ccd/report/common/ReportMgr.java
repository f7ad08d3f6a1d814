package com.ibm.ccd.report.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.report.interfaces.IReport;
import com.ibm.ccd.scheduler.common.Job;

/**
 * The reports of the context's company (ctx.getReportMgr()), table trep_rep_report.
 */
public class ReportMgr
{
    private static final String SELECT = "select r.rep_id, r.rep_name, r.rep_type, r.rep_job_id, r.rep_params_path,"
            + " r.rep_spec_id, r.rep_distribution_id, d.dis_name from trep_rep_report r"
            + " left join tdis_dis_distribution d on d.dis_id = r.rep_distribution_id where r.rep_company_id = ?";

    private final AustinContext ctx;

    public ReportMgr(AustinContext ctx)
    {
        this.ctx = ctx;
    }

    /** The company's reports, by name. */
    public IReport[] getAllReports()
    {
        return query(" order by r.rep_name", new Object[0]);
    }

    /** The company's report of the id; AustinException when there is none. */
    public IReport getReportById(int id) throws AustinException
    {
        return one(query(" and r.rep_id = ?", new Object[] { new Integer(id) }), "There is no report " + id + ".");
    }

    /** The company's report that the job runs; AustinException when there is none. */
    IReport getReportByJobId(int jobId) throws AustinException
    {
        return one(query(" and r.rep_job_id = ?", new Object[] { new Integer(jobId) }), "No report is run by job " + jobId + ".");
    }

    /** Deletes the company's report of the id; the schedules of its job are disabled. */
    public void delReportById(int id) throws AustinException
    {
        IReport report = getReportById(id);
        if (Checks.isJobIdValid(report.getJobId()))
        {
            Job.stopAllSchedules(ctx, report.getJobId());
        }
        QueryExec.executeUpdate(ctx, "delete from trep_rep_report where rep_id = ?", new Object[] { new Integer(id) });
    }

    private IReport[] query(String where, Object[] params)
    {
        Object[] all = new Object[params.length + 1];
        all[0] = new Integer(ctx.getCompanyId());
        System.arraycopy(params, 0, all, 1, params.length);
        String[][] rows = QueryExec.executeQuery(ctx, SELECT + where, all);
        IReport[] reports = new IReport[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            reports[i] = new Report(ctx, rows[i]);
        }
        return reports;
    }

    private static IReport one(IReport[] reports, String none) throws AustinException
    {
        if (reports.length == 0)
        {
            throw new AustinException(none);
        }
        return reports[0];
    }
}
