package com.ibm.ccd.common.gendb;

/**
 * The users' home page preferences, table tper_prf_preferences.
 */
public class GenPerPrfPreferencesTable {

    /** The instance id meaning "no instance", used when a request names none. */
    public static final int INSTANCE_ID_DEFAULT_VALUE = -1;
}
