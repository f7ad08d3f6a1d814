/*
 * AllSpellService.js: the words of the spell checker of a whole form
 * (/spell/all_spell_checker.jsp): those of SpellService.js, which it loads.
 */
document.write('<script src="/spell/js/SpellService.js"><\/script>');
