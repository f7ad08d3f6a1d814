package com.ibm.ccd.admin.util;

/**
 * A service of the installation, by its full name "&lt;type&gt;_&lt;name&gt;" (see RMIUtils).
 */
public class SvcProxy
{
    private final String fullName;

    public SvcProxy(String fullName)
    {
        this.fullName = fullName;
    }

    /** The service's type, the part of its name before the first "_" (AdminSvcTypeEnum's db names). */
    public String getType()
    {
        int underscore = fullName.indexOf('_');
        return underscore < 0 ? fullName : fullName.substring(0, underscore);
    }
}
