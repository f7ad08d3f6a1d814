package com.ibm.ccd.common.austinBeans;

/**
 * The catalog view the user is working on, kept in the session; -1 while there is none.
 */
public class CtgViewBean {

    private int ctgViewId = -1;

    public int getCtgViewId() {
        return ctgViewId;
    }
}
