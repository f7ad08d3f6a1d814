package com.ibm.ccd.scheduler.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ExecutableEnum;
import com.ibm.ccd.connectivity.common.Aggregation;
import com.ibm.ccd.content.common.CategoryTreeJobs;
import com.ibm.ccd.envexpimp.common.CompanyEnvImport;
import com.ibm.ccd.report.common.ReportExecutable;

import java.util.HashMap;

/**
 * The registry of the executables, keyed by ExecutableEnum: each kind of job registers the
 * Executable that does its work, and the scheduler looks it up for every run.
 */
public class ExecutableCache
{
    private static final HashMap executables = new HashMap();

    static
    {
        register(ExecutableEnum.AGGREGATION_ENUM, new Aggregation());
        register(ExecutableEnum.IMPORTCOMPANYENV_ENUM, new CompanyEnvImport());
        register(ExecutableEnum.REPORT_ENUM, new ReportExecutable());
        register(ExecutableEnum.CTR_DELETE_ENUM, new CategoryTreeJobs.Delete());
        register(ExecutableEnum.CTR_ROLLBACK_ENUM, new CategoryTreeJobs.Rollback());
        register(ExecutableEnum.CCMUPDATEITEMS_ENUM, new CategoryTreeJobs.MapUpdate());
    }

    /** Registers the executable of a kind of job, replacing the one before. */
    public static void register(ExecutableEnum kind, Executable executable)
    {
        synchronized (executables)
        {
            executables.put(kind.db, executable);
        }
    }

    /** The executable of the kind, or null when none is registered. */
    public static Executable getExecutable(ExecutableEnum kind)
    {
        synchronized (executables)
        {
            return (Executable) executables.get(kind.db);
        }
    }

    /** What a job of the kind does, in words. */
    public static String getDescription(ExecutableEnum kind, AustinContext ctx)
    {
        return kind == null ? "" : kind.toString(ctx);
    }
}
