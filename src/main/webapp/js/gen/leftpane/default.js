/*
 * default.js: loaded by the left pane; no script of it calls into it.
 */
