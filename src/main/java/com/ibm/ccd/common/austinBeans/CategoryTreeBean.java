package com.ibm.ccd.common.austinBeans;

import com.ibm.ccd.content.interfaces.ICategoryTree;

/**
 * The hierarchy the user is working on, kept in the session between pages
 * (SessionBeanBasket.getCatTree).
 */
public class CategoryTreeBean {

    private ICategoryTree categoryTree;

    /** The hierarchy chosen last, or null. */
    public ICategoryTree getBean() {
        return categoryTree;
    }

    public void setBean(ICategoryTree categoryTree) {
        this.categoryTree = categoryTree;
    }
}
