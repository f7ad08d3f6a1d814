/*
 * all_spell_checker_ui.js: the spell checker dialog of a whole form
 * (/spell/all_spell_checker.jsp) is that of spell_checker_ui.js, which it loads, over the text
 * fields of the form the opening page put in window.spellCheckForm (spellCheckAllwithForm in
 * tools.js).
 */
document.write('<script src="/spell/js/spell_checker_ui.js"><\/script>');
