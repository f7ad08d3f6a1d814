package com.ibm.ccd.report.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.ExecutableEnum;
import com.ibm.ccd.common.enums.gen.ScheduleTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.report.interfaces.IReport;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;

/**
 * A row of trep_rep_report with the name of its distribution. Its job (of kind REPORT, made on
 * its first run) runs ReportExecutable.
 */
public class Report implements IReport
{
    private final AustinContext ctx;
    private final int id;
    private final String name;
    private final String type;
    private int jobId;
    private final String paramsPath;
    private final int specId;
    private final int destinationId;
    private final String destinationName;

    /** The report of a row {id, name, type, job id, params path, spec id, distribution id, distribution name}. */
    Report(AustinContext ctx, String[] row)
    {
        this.ctx = ctx;
        id = Integer.parseInt(row[0]);
        name = row[1];
        type = row[2];
        jobId = Integer.parseInt(row[3]);
        paramsPath = row[4];
        specId = Integer.parseInt(row[5]);
        destinationId = Integer.parseInt(row[6]);
        destinationName = row[7];
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getType()
    {
        return type;
    }

    public int getJobId()
    {
        return jobId;
    }

    public String getParamsPath()
    {
        return paramsPath;
    }

    public int getSpecId()
    {
        return specId;
    }

    public int getDestinationId()
    {
        return destinationId;
    }

    public String getDestinationName()
    {
        return destinationName;
    }

    /** Adds an immediate schedule to the report's job, made for the signed-in user when it has none. */
    public void scheduleNow() throws AustinException
    {
        Job job;
        if (Checks.isJobIdValid(jobId))
        {
            job = Job.getById(ctx, jobId);
        }
        else
        {
            job = new Job(ctx, ExecutableEnum.REPORT_ENUM, name, ctx.getSecurityContext().getUserId(), ctx.getCompanyId(), 'R');
        }
        job.addSchedule(new Schedule(ctx, -1, name, ScheduleTypeEnum.IMMEDIATE_ENUM));
        job.insertToDb();
        if (job.getJobId() != jobId)
        {
            jobId = job.getJobId();
            QueryExec.executeUpdate(ctx, "update trep_rep_report set rep_job_id = ? where rep_id = ?",
                    new Object[] { new Integer(jobId), new Integer(id) });
        }
    }
}
