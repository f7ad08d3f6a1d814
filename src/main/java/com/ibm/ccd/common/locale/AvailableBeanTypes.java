package com.ibm.ccd.common.locale;

/**
 * The kinds of values the wizards keep in session beans: each names a wizard step and the bean
 * (SessionBeanBasket.getStringBean) that keeps its value.
 */
public class AvailableBeanTypes {

    public static final String TYPE_HIERARCHY_NAME = "Hierarchy name";
    public static final String TYPE_HIERARCHY_TYPE = "Hierarchy type";
    public static final String TYPE_PRIMARY_SPECIFICATION = "Primary spec";
}
