package com.ibm.ccd.element.common;

import com.ibm.ccd.common.util.StringUtils;

/**
 * An attribute picked for a catalog: the catalog, the hierarchy whose categories' item specs it
 * was picked among, the spec (the catalog's or an item spec) and the attribute's node and path.
 * It travels as one flat string, its fields joined by "||" (flatten, unflatten).
 */
public class CategorySpecAttrib {

    private static final String SEPARATOR = "||";

    private final int catalogId;
    private final int categoryTreeId;
    private final int specId;
    private final int nodeId;
    private final String path;

    public CategorySpecAttrib(int catalogId, int categoryTreeId, int specId, int nodeId, String path) {
        this.catalogId = catalogId;
        this.categoryTreeId = categoryTreeId;
        this.specId = specId;
        this.nodeId = nodeId;
        this.path = path;
    }

    /** The attribute of a string made by flatten. */
    public static CategorySpecAttrib unflatten(String flat) {
        String[] parts = flat.split("\\|\\|", 5);
        return new CategorySpecAttrib(StringUtils.checkInt(parts[0], -1), StringUtils.checkInt(parts[1], -1),
                StringUtils.checkInt(parts[2], -1), StringUtils.checkInt(parts[3], -1), parts.length > 4 ? parts[4] : "");
    }

    /** The fields joined by "||": catalog, hierarchy, spec and node ids, then the path. */
    public String flatten() {
        return catalogId + SEPARATOR + categoryTreeId + SEPARATOR + specId + SEPARATOR + nodeId + SEPARATOR + path;
    }

    /** The name the attribute is shown by: its path, the spec's name first. */
    public String getDisplayAttributeName() {
        return path;
    }
}
