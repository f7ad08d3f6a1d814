package com.ibm.ccd.element.common;

/**
 * One map of an entry to another entry as the database keeps it: for an item's place (map type
 * ICM), the source is the item of its catalog and the destination the category of its hierarchy,
 * read at a version.
 */
public class DbEntryToEntryMap {

    private final int mapId;
    private final int srcContainerId;
    private final int srcEntryId;
    private final int dstContainerId;
    private final int dstEntryId;
    private final int versionId;
    private final int effectiveVersionId;
    private final String mapType;

    public DbEntryToEntryMap(int mapId, int srcContainerId, int srcEntryId, int dstContainerId, int dstEntryId,
                             int versionId, int effectiveVersionId, String mapType) {
        this.mapId = mapId;
        this.srcContainerId = srcContainerId;
        this.srcEntryId = srcEntryId;
        this.dstContainerId = dstContainerId;
        this.dstEntryId = dstEntryId;
        this.versionId = versionId;
        this.effectiveVersionId = effectiveVersionId;
        this.mapType = mapType;
    }

    /** The hierarchy of the category. */
    public int getDstContainerId() {
        return dstContainerId;
    }

    /** The category. */
    public int getDstEntryId() {
        return dstEntryId;
    }

    /** The version the map was read at. */
    public int getVersionId() {
        return versionId;
    }
}
