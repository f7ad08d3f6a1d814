package com.ibm.ccd.admin.common;

import com.ibm.ccd.admin.util.RemoteValue;
import com.ibm.ccd.common.enums.gen.AdminCmdEnum;

import java.util.HashMap;

/**
 * The administration of the program's services: each running service (e.g. a scheduler)
 * registers under its short name, and commands are sent to it by that name.
 */
public class RootAdmin
{
    /** A service that takes administration commands. */
    public interface Svc
    {
        /** The name the service is known and addressed by. */
        String getShortName();

        /**
         * Runs the command; arg1 and arg2 are the arguments of commands that take them, and
         * threadIndex the number of the worker thread a thread command is for.
         */
        RemoteValue execCmd(AdminCmdEnum cmd, String arg1, String arg2, int threadIndex);
    }

    private static final HashMap svcs = new HashMap();

    /** Makes the service reachable by its short name. */
    public static void registerSvc(Svc svc)
    {
        synchronized (svcs)
        {
            svcs.put(svc.getShortName(), svc);
        }
    }

    /** Takes the service out when it stops. */
    public static void unregisterSvc(Svc svc)
    {
        synchronized (svcs)
        {
            if (svcs.get(svc.getShortName()) == svc)
            {
                svcs.remove(svc.getShortName());
            }
        }
    }

    /** Sends the command to the service of that short name; a failure when no such service runs. */
    public static RemoteValue execCmdOnSvc(String svcShortName, AdminCmdEnum cmd, String arg1, String arg2, int threadIndex)
    {
        Svc svc;
        synchronized (svcs)
        {
            svc = (Svc) svcs.get(svcShortName);
        }
        if (svc == null)
        {
            return new RemoteValue(false, "No service named " + svcShortName + " is running.");
        }
        return svc.execCmd(cmd, arg1, arg2, threadIndex);
    }
}
