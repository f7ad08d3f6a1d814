package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of feeds, each with the name it is stored under (db).
 */
public class FeedTypeEnum extends AbstractEnum
{
    public static final FeedTypeEnum BINARY_FEED_ENUM = new FeedTypeEnum("BINARY", 0, "Binary");

    private FeedTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
