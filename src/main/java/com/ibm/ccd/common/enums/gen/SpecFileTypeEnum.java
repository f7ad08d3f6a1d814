package com.ibm.ccd.common.enums.gen;

import com.ibm.ccd.common.context.AustinContext;

/**
 * The kinds of files a file spec reads, each with the name kept as the spec's file type (db).
 */
public class SpecFileTypeEnum extends AbstractEnum
{
    public static final SpecFileTypeEnum DELIMITED_ENUM = new SpecFileTypeEnum("DELIMITED", 0, "Delimited");
    public static final SpecFileTypeEnum GENERATED_DURING_FEED_ENUM = new SpecFileTypeEnum("GENERATED_DURING_FEED", 1, "Generated during the feed");
    public static final SpecFileTypeEnum FIXED_WIDTH_ENUM = new SpecFileTypeEnum("FIXED_WIDTH", 2, "Fixed width");

    /** The kinds a user chooses for a new file spec. */
    private static final SpecFileTypeEnum[] choices = { DELIMITED_ENUM, FIXED_WIDTH_ENUM };

    private SpecFileTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The kind of those a user chooses stored under the given name, or null. */
    public static SpecFileTypeEnum getChoiceFromDbName(String db)
    {
        return (SpecFileTypeEnum) find(choices, db);
    }

    /** A drop-down named name of the kinds a user chooses, with selected chosen. */
    public static String dropDown(AustinContext ctx, String name, String selected)
    {
        return newDropDown(ctx, choices, name, selected).toString();
    }
}
