package com.ibm.ccd.element.common;

/**
 * One map of an entry to another entry as the database keeps it: for an item's place (map type
 * ICM), the source is the item of its catalog and the destination the category of its hierarchy,
 * read at a version.
 */
public class DbEntryToEntryMap {

    private final int dstContainerId;
    private final int dstEntryId;
    private final int versionId;

    /** The map's own id, source and type, and the version it took effect in, are not read back. */
    public DbEntryToEntryMap(int mapId, int srcContainerId, int srcEntryId, int dstContainerId, int dstEntryId,
                             int versionId, int effectiveVersionId, String mapType) {
        this.dstContainerId = dstContainerId;
        this.dstEntryId = dstEntryId;
        this.versionId = versionId;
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
