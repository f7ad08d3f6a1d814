package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of selections, each with the name it is stored and posted under (db).
 */
public class SelectionTypeEnum extends AbstractEnum
{
    public static final SelectionTypeEnum STATICSELECTION_ENUM = new SelectionTypeEnum("STATIC", 0, "Basic selection");
    public static final SelectionTypeEnum DYNAMICSELECTION_ENUM = new SelectionTypeEnum("DYNAMIC", 1, "Dynamic selection");
    public static final SelectionTypeEnum VISIBLESELECTION_ENUM = new SelectionTypeEnum("VISIBLE", 2, "Visible selection");

    private SelectionTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
