package com.ibm.ccd.common.gendb;

/**
 * A row of tctg_itm_item: one version of an item of a catalog.
 */
public class GenCtgItmItem {

    public final int itm_id;
    public final int itm_container_id;
    public final String itm_primary_key;
    public final int itm_version_id;
    public final int itm_next_version_id;

    public GenCtgItmItem(int id, int containerId, String primaryKey, int versionId, int nextVersionId) {
        itm_id = id;
        itm_container_id = containerId;
        itm_primary_key = primaryKey;
        itm_version_id = versionId;
        itm_next_version_id = nextVersionId;
    }
}
