package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of scripts, each with the name it is stored under (db), its number and the folder of
 * the document store its scripts are kept in.
 */
public class ScriptTypeEnum
{
    /** Application scripts: custom pages the users open from the menu bar. */
    public static final ScriptTypeEnum TRIGO_APP_ENUM = new ScriptTypeEnum("TRIGO_APP", 1, "scripts/trigo_app/");

    /** The name of the type in the database. */
    public final String db;

    /** The number of the type. */
    public final int num;

    /** The document store folder of the scripts of this type, without a leading "/". */
    public final String dir;

    private ScriptTypeEnum(String db, int num, String dir)
    {
        this.db = db;
        this.num = num;
        this.dir = dir;
    }
}
