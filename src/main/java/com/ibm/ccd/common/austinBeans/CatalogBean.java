package com.ibm.ccd.common.austinBeans;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.content.interfaces.ICatalog;

/**
 * The catalog the user is working on, kept in the session between pages (SessionBeanBasket.getCtg).
 */
public class CatalogBean {

    private ICatalog catalog;

    public CatalogBean() {
    }

    /** A bean holding the catalog. */
    public CatalogBean(AustinContext ctx, ICatalog catalog) {
        this.catalog = catalog;
    }

    /** The catalog chosen last, or null. */
    public ICatalog getBean() {
        return catalog;
    }

    public void setBean(ICatalog catalog) {
        this.catalog = catalog;
    }
}
