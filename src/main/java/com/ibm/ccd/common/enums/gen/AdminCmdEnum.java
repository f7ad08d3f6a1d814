package com.ibm.ccd.common.enums.gen;

/**
 * The commands the administration can run on a service, each with its name (db).
 */
public class AdminCmdEnum extends AbstractEnum
{
    public static final AdminCmdEnum STOP_THREAD_ENUM = new AdminCmdEnum("STOP_THREAD", 0, "Stop thread");

    private AdminCmdEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
