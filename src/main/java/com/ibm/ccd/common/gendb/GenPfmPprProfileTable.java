package com.ibm.ccd.common.gendb;

/**
 * The spans of the stored performance profiles, table ppr (ppr_profile_id, ppr_name, ppr_depth,
 * ppr_elapsed_time, ppr_count_iterations), written by PerfLog.dump.
 */
public class GenPfmPprProfileTable {

    /** The profile id that names no profile. */
    public static final int PROFILE_ID_DEFAULT_VALUE = -1;
}
