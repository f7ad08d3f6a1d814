package com.ibm.ccd.common.enums.gen;

import com.ibm.ccd.common.context.AustinContext;

/**
 * The kinds of scripts, each with the name it is stored under (db), its number and the folder of
 * the document store its scripts are kept in.
 */
public class ScriptTypeEnum extends AbstractEnum
{
    /** Application scripts: custom pages the users open from the menu bar. */
    public static final ScriptTypeEnum TRIGO_APP_ENUM = new ScriptTypeEnum("TRIGO_APP", 1, "scripts/trigo_app/", "Application scripts");
    /** The script run when a user signs in. */
    public static final ScriptTypeEnum LOGIN_ENUM = new ScriptTypeEnum("LOGIN", 2, "scripts/login/", "Login script");
    /** The script run when a user signs out. */
    public static final ScriptTypeEnum LOGOUT_ENUM = new ScriptTypeEnum("LOGOUT", 3, "scripts/logout/", "Logout script");
    /** The script that fetches users from an LDAP directory. */
    public static final ScriptTypeEnum LDAP_USR_FETCH_ENUM = new ScriptTypeEnum("LDAP_USR_FETCH", 4, "scripts/ldap_usr_fetch/", "LDAP user fetch script");
    /** The preview scripts of catalogs, each the script of one catalog (document attribute CATALOG_ID). */
    public static final ScriptTypeEnum CATALOG_PREVIEW_ENUM = new ScriptTypeEnum("CATALOG_PREVIEW", 6, "scripts/catalog_preview/", "Catalog preview scripts");
    /** Scripts that distribute exported files (distributions of type SCRIPT). */
    public static final ScriptTypeEnum DISTRIBUTION_ENUM = new ScriptTypeEnum("DISTRIBUTION", 16, "scripts/distribution/", "Distribution script");
    /** The scripts that make the reports' output (a report's type names its script). */
    public static final ScriptTypeEnum REPORT_ENUM = new ScriptTypeEnum("REPORT", 17, "scripts/report/", "Report scripts");

    /** The scripts of workflow steps, named "<workflow>/<step>". */
    public static final ScriptTypeEnum WFL_STEP_ENUM = new ScriptTypeEnum("WFL_STEP", 21, "scripts/workflow/", "Workflow step scripts");

    private static final ScriptTypeEnum[] values = { TRIGO_APP_ENUM, LOGIN_ENUM, LOGOUT_ENUM, LDAP_USR_FETCH_ENUM, CATALOG_PREVIEW_ENUM, DISTRIBUTION_ENUM, REPORT_ENUM, WFL_STEP_ENUM };

    /** The db names of all the types, in display order. */
    public static final String[] dbNames = dbNames(values);

    /** The document store folder of the scripts of this type, without a leading "/". */
    public final String dir;

    private ScriptTypeEnum(String db, int num, String dir, String label)
    {
        super(db, num, label);
        this.dir = dir;
    }

    /** The type stored under the given name, or null. */
    public static ScriptTypeEnum getEnumFromDbName(String db)
    {
        return (ScriptTypeEnum) find(values, db);
    }

    /** The type of the given number, or null. */
    public static ScriptTypeEnum getEnumFromNum(int num)
    {
        return (ScriptTypeEnum) find(values, num);
    }

    /** The db names of all the types, in display order. */
    public static String[] getDbNames()
    {
        return dbNames;
    }

    /** The display texts of all the types, in display order. */
    public static String[] getStrValues(AustinContext ctx)
    {
        return labels(ctx, values);
    }
}
