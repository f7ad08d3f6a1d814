/*
 * spell_service_jsp_include.jsp (served as a static script): loaded by the spell checkers; no
 * script of theirs reads a text of it.
 */
