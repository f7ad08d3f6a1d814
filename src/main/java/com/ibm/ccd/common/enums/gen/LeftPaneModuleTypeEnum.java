/*
 * Lists the five left pane modules as constants, numbered 0 to 4, and hands them out as one array
 * through getEnums in the order of that array.
 */
package com.ibm.ccd.common.enums.gen;

/**
 * The modules of the left pane, each with the name of its script module (db).
 */
public class LeftPaneModuleTypeEnum extends AbstractEnum
{
    public static final LeftPaneModuleTypeEnum CATALOGEXPLORER_ENUM = new LeftPaneModuleTypeEnum("CatalogExplorer", 0, "Catalog explorer");
    public static final LeftPaneModuleTypeEnum CATEGORYTREEEXPLORER_ENUM = new LeftPaneModuleTypeEnum("CategoryTreeExplorer", 1, "Category tree explorer");
    public static final LeftPaneModuleTypeEnum DOCSTOREEXPLORER_ENUM = new LeftPaneModuleTypeEnum("DocStoreExplorer", 2, "Document store explorer");
    public static final LeftPaneModuleTypeEnum ORGANIZATIONEXPLORER_ENUM = new LeftPaneModuleTypeEnum("OrganizationExplorer", 3, "Organization explorer");
    /**
     * The stored name here is CustomPagesModule, which does not follow the ...Explorer pattern of
     * the other four, so match on db as it stands.
     */
    public static final LeftPaneModuleTypeEnum CUSTOMPAGES_ENUM = new LeftPaneModuleTypeEnum("CustomPagesModule", 4, "Custom pages");

    private static final LeftPaneModuleTypeEnum[] values = { CATALOGEXPLORER_ENUM, CATEGORYTREEEXPLORER_ENUM, DOCSTOREEXPLORER_ENUM, ORGANIZATIONEXPLORER_ENUM, CUSTOMPAGES_ENUM };

    private LeftPaneModuleTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** All the values. */
    public static LeftPaneModuleTypeEnum[] getEnums()
    {
        // Returns the shared array itself rather than a copy, so a caller that writes to it
        // changes the list for every other caller.
        return values;
    }
}
