package com.ibm.ccd.common.enums.gen;

import com.ibm.ccd.common.context.AustinContext;

/**
 * The kinds of specs, each with the name it is stored and posted under (db).
 */
public class SpecTypeEnum extends AbstractEnum
{
    public static final SpecTypeEnum FILE_SPEC_ENUM = new SpecTypeEnum("FILE_SPEC", 0, "File spec");
    public static final SpecTypeEnum PRIMARY_SPEC_ENUM = new SpecTypeEnum("PRIMARY_SPEC", 1, "Primary spec");
    public static final SpecTypeEnum SECONDARY_SPEC_ENUM = new SpecTypeEnum("SECONDARY_SPEC", 2, "Secondary spec");
    public static final SpecTypeEnum LKP_SPEC_ENUM = new SpecTypeEnum("LKP_SPEC", 3, "Lookup spec");
    public static final SpecTypeEnum MKT_SPEC_ENUM = new SpecTypeEnum("MKT_SPEC", 4, "Destination spec");
    public static final SpecTypeEnum SCRIPT_INPUT_SPEC_ENUM = new SpecTypeEnum("SCRIPT_INPUT_SPEC", 5, "Script input spec");
    public static final SpecTypeEnum SUB_SPEC_ENUM = new SpecTypeEnum("SUB_SPEC", 6, "Sub-spec");

    private static final SpecTypeEnum[] values = { FILE_SPEC_ENUM, PRIMARY_SPEC_ENUM, SECONDARY_SPEC_ENUM, LKP_SPEC_ENUM, MKT_SPEC_ENUM, SCRIPT_INPUT_SPEC_ENUM, SUB_SPEC_ENUM };

    private SpecTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static SpecTypeEnum getEnumFromDbName(String db)
    {
        return (SpecTypeEnum) find(values, db);
    }

    /** The db names of the kinds, in their order. */
    public static String[] getDbNames()
    {
        return dbNames(values);
    }

    /** The display texts of the kinds, in the order of getDbNames. */
    public static String[] getLabels(AustinContext ctx)
    {
        return labels(ctx, values);
    }
}
