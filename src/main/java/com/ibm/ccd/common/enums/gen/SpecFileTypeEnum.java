package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of files a file spec reads, each with the name kept as the spec's file type (db).
 */
public class SpecFileTypeEnum extends AbstractEnum
{
    public static final SpecFileTypeEnum DELIMITED_ENUM = new SpecFileTypeEnum("DELIMITED", 0, "Delimited");
    public static final SpecFileTypeEnum GENERATED_DURING_FEED_ENUM = new SpecFileTypeEnum("GENERATED_DURING_FEED", 1, "Generated during the feed");

    private SpecFileTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
