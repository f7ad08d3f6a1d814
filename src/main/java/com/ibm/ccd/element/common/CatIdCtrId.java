package com.ibm.ccd.element.common;

/**
 * A category of a hierarchy, by its id and its hierarchy's id: a location of an item.
 */
public class CatIdCtrId {

    public final int catId;
    public final int ctrId;

    public CatIdCtrId(int catId, int ctrId) {
        this.catId = catId;
        this.ctrId = ctrId;
    }

    public boolean equals(Object o) {
        return o instanceof CatIdCtrId && ((CatIdCtrId) o).catId == catId && ((CatIdCtrId) o).ctrId == ctrId;
    }

    public int hashCode() {
        return catId * 31 + ctrId;
    }
}
