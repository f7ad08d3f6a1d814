/*
 * all_spell_ui_jsp_include.jsp (served as a static script): loaded by the spell checker of a whole
 * form; no script of theirs reads a text of it.
 */
