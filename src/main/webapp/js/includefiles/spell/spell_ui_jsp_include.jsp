/*
 * spell_ui_jsp_include.jsp (served as a static script): loaded by the spell checker of one field
 * (/spell/spell_checker.jsp); no script of theirs reads a text of it.
 */
