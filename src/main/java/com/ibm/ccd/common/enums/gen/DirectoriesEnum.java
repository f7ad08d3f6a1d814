package com.ibm.ccd.common.enums.gen;

/**
 * The folders the program keeps its files in, each as a path (str) relative to the company's
 * document store or file area, without a leading "/" and with a trailing one.
 */
public class DirectoriesEnum
{
    public static final DirectoriesEnum TRIGO_APP_SCRIPTS_DIR_ENUM = new DirectoriesEnum(ScriptTypeEnum.TRIGO_APP_ENUM.dir);
    public static final DirectoriesEnum ENTRY_PREVIEW_SCRIPTS_DIR_ENUM = new DirectoriesEnum("scripts/entry_preview/");
    public static final DirectoriesEnum CATALOG_PREVIEW_SCRIPTS_DIR_ENUM = new DirectoriesEnum("scripts/catalog_preview/");
    public static final DirectoriesEnum TRIGGER_SCRIPTS_DIR_ENUM = new DirectoriesEnum("scripts/triggers/");
    public static final DirectoriesEnum SECURE_TRIGGER_SCRIPTS_DIR_ENUM = new DirectoriesEnum("scripts/secure_triggers/");
    public static final DirectoriesEnum QMSG_PROCESSOR_SCRIPTS_DIR_ENUM = new DirectoriesEnum("scripts/queue_processors/");
    public static final DirectoriesEnum TMP_DIR_ENUM = new DirectoriesEnum("tmp/");

    /** The path of the folder. */
    public final String str;

    private DirectoriesEnum(String str)
    {
        this.str = str;
    }
}
