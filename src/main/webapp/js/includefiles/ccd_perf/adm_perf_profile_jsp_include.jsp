/*
 * adm_perf_profile_jsp_include.jsp (served as a static script): the texts the performance profiles
 * page (/ccd_perf/adm_perf_profile.jsp) uses in its script.
 */
var ADM_PERF_PROFILE = new Object();
ADM_PERF_PROFILE.WANT_DEL_PROFILE_JS = "Do you want to delete the profiles?";
