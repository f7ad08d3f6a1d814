package com.ibm.ccd.common.enums.gen;

/**
 * The objects the pages keep in the session, each with the key it is kept under (db). CTG_ENUM's
 * name is also the object type of the catalog views.
 */
public class SessionBeanEnum extends AbstractEnum
{
    public static final SessionBeanEnum ENTRY_ENUM = new SessionBeanEnum("ENTRY", 0, "Entry");
    public static final SessionBeanEnum SCRIPT_ENUM = new SessionBeanEnum("SCRIPT", 1, "Script");
    public static final SessionBeanEnum CTG_ENUM = new SessionBeanEnum("CTG", 2, "Catalog");

    private SessionBeanEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
