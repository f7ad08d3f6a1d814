package com.ibm.ccd.common.gendb;

/**
 * A row of tctg_ctm_categorization_map: a categorization map of a company, which places the
 * values of a file spec's attribute in categories of a hierarchy.
 */
public class GenCtgCtmCategorizationMap {

    private final int categmapId;
    private final String categmapName;
    private final int filespecId;
    private final int cattreeId;

    public GenCtgCtmCategorizationMap(int categmapId, String categmapName, int filespecId, int cattreeId) {
        this.categmapId = categmapId;
        this.categmapName = categmapName;
        this.filespecId = filespecId;
        this.cattreeId = cattreeId;
    }

    public int getCategmapId() {
        return categmapId;
    }

    public String getCategmapName() {
        return categmapName;
    }

    /** The id of the file spec whose values the map reads. */
    public int getFilespecId() {
        return filespecId;
    }

    /** The id of the hierarchy whose categories the map places values in. */
    public int getCattreeId() {
        return cattreeId;
    }
}
