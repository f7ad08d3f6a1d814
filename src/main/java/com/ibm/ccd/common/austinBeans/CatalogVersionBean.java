package com.ibm.ccd.common.austinBeans;

/**
 * A version of the catalog the user works on, chosen in a wizard and kept in the session
 * (SessionBeanBasket.getCtgVer); -1 until one is chosen.
 */
public class CatalogVersionBean {

    private int id = -1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
