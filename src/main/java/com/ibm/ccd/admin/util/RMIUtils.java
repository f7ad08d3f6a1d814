package com.ibm.ccd.admin.util;

import com.ibm.ccd.common.util.Configuration;

import java.util.ArrayList;

/**
 * The services of the installation. The program runs as one service, named by the setting
 * svc_name ("&lt;type&gt;_&lt;name&gt;", e.g. appsvr_ccd for an application server).
 */
public class RMIUtils
{
    /** The full names of the installation's services. */
    public static ArrayList findSvcFullNames()
    {
        ArrayList names = new ArrayList();
        names.add(Configuration.getValue("svc_name"));
        return names;
    }
}
