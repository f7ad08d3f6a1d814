package com.ibm.ccd.common.gendb;

/**
 * A row of tsec_cma_cap_role_object_map: a catalog or hierarchy access privilege of a role, on
 * the container named CATALOG_&lt;id&gt; or CATEGORY_TREE_&lt;id&gt;.
 */
public class GenSecCmaCapRoleObjectMap {

    /** The prefixes of the container names. */
    public static final String CATALOG = "CATALOG_";
    public static final String CATEGORY_TREE = "CATEGORY_TREE_";

    private final int roleId;
    private final String objectName;

    public GenSecCmaCapRoleObjectMap(int roleId, String objectName) {
        this.roleId = roleId;
        this.objectName = objectName;
    }

    public int getRoleId() {
        return roleId;
    }

    /** The container, CATALOG_&lt;id&gt; or CATEGORY_TREE_&lt;id&gt;. */
    public String getObjectName() {
        return objectName;
    }

    /** The id of the container. */
    public int getObjectId() {
        return Integer.parseInt(objectName.substring(objectName.lastIndexOf('_') + 1));
    }
}
