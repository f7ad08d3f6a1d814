package com.ibm.ccd.report.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ScriptContextEnum;
import com.ibm.ccd.common.enums.gen.ScriptTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.interpreter.engine.Script;
import com.ibm.ccd.connectivity.common.Distribution;
import com.ibm.ccd.report.interfaces.IReport;
import com.ibm.ccd.scheduler.common.Executable;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.RunningInfoPlus;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The run of a report (jobs of kind REPORT): the report's script writes the report to out, and
 * the output is sent to the report's distribution as a file named after the report and the time
 * of the run.
 */
public class ReportExecutable implements Executable
{
    public String execute(AustinContext ctx, Job job, RunningInfoPlus run) throws Exception
    {
        IReport report = ctx.getReportMgr().getReportByJobId(job.getJobId());
        String path = "/" + ScriptTypeEnum.REPORT_ENUM.dir + report.getType();
        Script script = Script.getScriptFromDocstore(ctx, new ArrayList(), path, false);
        if (script == null)
        {
            throw new AustinException("There is no report script " + path + ".");
        }
        Distribution distribution = Distribution.getById(ctx, report.getDestinationId());
        if (distribution == null)
        {
            throw new AustinException("The distribution of report " + report.getName() + " no longer exists.");
        }
        StringWriter output = new StringWriter();
        HashMap context = new HashMap();
        context.put(ScriptContextEnum.OUT_ENUM.db, output);
        script.run(ctx, report.getName(), context);
        String fileName = report.getName() + "_" + ctx.getDateContext().formatAustinFilename(new Date()) + ".txt";
        distribution.send(ctx, fileName, output.toString());
        return "Report " + report.getName() + " sent to " + distribution.getName() + " as " + fileName + ".";
    }
}
