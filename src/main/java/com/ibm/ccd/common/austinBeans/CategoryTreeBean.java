package com.ibm.ccd.common.austinBeans;

import com.ibm.ccd.content.interfaces.ICategoryTree;

/**
 * The hierarchy the user is working on, kept in the session between pages (SessionBeanBasket.getCatTree).
 */
public class CategoryTreeBean {

    private ICategoryTree tree;

    public ICategoryTree getBean() {
        return tree;
    }

    public void setBean(ICategoryTree tree) {
        this.tree = tree;
    }
}
