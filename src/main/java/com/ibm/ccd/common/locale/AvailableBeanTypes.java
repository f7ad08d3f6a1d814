package com.ibm.ccd.common.locale;

/**
 * Which of two beans of one kind a page keeps in the session, e.g. the two catalog versions the
 * catalog differences compare (SessionBeanBasket.getCtgVer).
 */
public class AvailableBeanTypes {

    public static final int WHICHBEAN_ONE = 1;
    public static final int WHICHBEAN_TWO = 2;
}
