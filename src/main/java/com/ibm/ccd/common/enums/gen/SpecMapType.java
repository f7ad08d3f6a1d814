package com.ibm.ccd.common.enums.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;

/**
 * The kinds of spec maps, each with the name kept as the map's type (db). The number tells what
 * the two sides are: 0 and 1 map a spec to a spec, 2 a spec to a catalog, 3 a catalog to a spec
 * and 4 a catalog to a catalog.
 */
public class SpecMapType extends AbstractEnum
{
    public static final SpecMapType FILE_SPEC_CATALOG_SPEC_MAP_ENUM = new SpecMapType("FILE_SPEC_CATALOG_SPEC_MAP", 0, "File spec to primary spec");
    public static final SpecMapType CATALOG_SPEC_MKT_SPEC_MAP_ENUM = new SpecMapType("CATALOG_SPEC_MKT_SPEC_MAP", 1, "Primary spec to destination spec");
    public static final SpecMapType FILE_SPEC_CATALOG_MAP_ENUM = new SpecMapType("FILE_SPEC_CATALOG_MAP", 2, "File spec to catalog");
    public static final SpecMapType CATALOG_MKT_SPEC_MAP_ENUM = new SpecMapType("CATALOG_MKT_SPEC_MAP", 3, "Catalog to destination spec");
    public static final SpecMapType CATALOG_CATALOG_MAP_ENUM = new SpecMapType("CATALOG_CATALOG_MAP", 4, "Catalog to catalog");

    private static final SpecMapType[] values = { FILE_SPEC_CATALOG_SPEC_MAP_ENUM, CATALOG_SPEC_MKT_SPEC_MAP_ENUM, FILE_SPEC_CATALOG_MAP_ENUM, CATALOG_MKT_SPEC_MAP_ENUM, CATALOG_CATALOG_MAP_ENUM };

    private SpecMapType(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The kind stored under the given name, or null. */
    public static SpecMapType getEnumFromDbName(String db)
    {
        return (SpecMapType) find(values, db);
    }

    /** A drop-down named name of the kinds of spec maps. */
    public static SelectInputCtrl newDropDown(AustinContext ctx, String name)
    {
        return newDropDown(ctx, values, name, null);
    }
}
