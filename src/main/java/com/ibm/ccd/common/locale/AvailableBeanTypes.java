package com.ibm.ccd.common.locale;

/**
 * The kinds of choices the wizards' select beans take; each names its step and the field the
 * step posts (SelectStringBean posts "sel_" and the kind). WHICHBEAN_ONE and _TWO tell which of
 * two beans of one kind a page keeps in the session, e.g. the two catalog versions the catalog
 * differences compare (SessionBeanBasket.getCtgVer).
 */
public class AvailableBeanTypes
{
    public static final String TYPE_DISTRIBUTION_NAME = "Distribution name";
    public static final String TYPE_SPEC_NAME = "Spec name";
    public static final String TYPE_STAGING_AREA_NAME = "Staging area name";
    public static final String TYPE_HIERARCHY_NAME = "Hierarchy name";
    public static final String TYPE_HIERARCHY_TYPE = "Hierarchy type";
    public static final String TYPE_PRIMARY_SPECIFICATION = "Primary spec";
    public static final String TYPE_DATA_SOURCE = "Data source name";
    public static final String TYPE_LOOKUP_TABLE = "Lookup table name";
    public static final String TYPE_SPEC = "Spec";
    public static final String TYPE_HIERARCHY = "Hierarchy";

    public static final int WHICHBEAN_ONE = 1;
    public static final int WHICHBEAN_TWO = 2;
    /** The hierarchy mapped from and the one mapped onto (SessionBeanBasket.getCatTree). */
    public static final String WHICHBEAN_FROM = "to map from";
    public static final String WHICHBEAN_TO = "to map onto";
}
