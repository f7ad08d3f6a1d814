package com.ibm.ccd.common.locale;

/**
 * The kinds of choices the wizards' select beans take, each the name of its step.
 */
public class AvailableBeanTypes {

    public static final String TYPE_SPEC_NAME = "Spec name";
}
