package com.ibm.ccd.admin.util;

/**
 * The answer of a service to an administration command: whether the command succeeded, and the
 * service's words about it.
 */
public class RemoteValue
{
    private final boolean status;
    private final String stringStatus;

    public RemoteValue(boolean status, String stringStatus)
    {
        this.status = status;
        this.stringStatus = stringStatus;
    }

    /** True when the command succeeded. */
    public boolean getStatus()
    {
        return status;
    }

    /** What the service said about the command. */
    public String getStringStatus()
    {
        return stringStatus;
    }
}
