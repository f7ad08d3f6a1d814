/*
 * all_spell_service_jsp_include.jsp (served as a static script): loaded by the spell checker of a
 * whole form (/spell/all_spell_checker.jsp); no script of theirs reads a text of it.
 */
