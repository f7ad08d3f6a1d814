/*
 * light_ui_location.js: loaded by the attribute editor of an item location and the search and
 * setup pages with light_ui.js; no script of theirs calls into it.
 */
