package com.ibm.ccd.common.gendb;

/**
 * A row of tsec_cvi_ctg_view: a named view of a catalog (object type CTG) of a company.
 */
public class GenSecCviCtgView {

    public final int cvi_id;
    public final int cvi_company_id;
    public final int cvi_object_id;
    public final String cvi_object_type;
    public final String cvi_name;

    public GenSecCviCtgView(int id, int companyId, int objectId, String objectType, String name) {
        cvi_id = id;
        cvi_company_id = companyId;
        cvi_object_id = objectId;
        cvi_object_type = objectType;
        cvi_name = name;
    }

    public int getViewId() {
        return cvi_id;
    }

    public String getViewName() {
        return cvi_name;
    }
}
