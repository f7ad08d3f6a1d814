package com.ibm.ccd.envexpimp.utils;

/**
 * Names the environment export and import gives the objects it makes.
 */
public class ExpImpConstants {

    /**
     * The end of the name of a spec or spec map a feed generated for itself; such objects are
     * not shown in the spec editor and the map console.
     */
    public static final String GEN_DURING_FEED_TXT = "_GENERATED_DURING_FEED";
}
