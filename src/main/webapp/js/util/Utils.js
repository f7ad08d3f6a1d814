/*
 * Utils.js: loaded by the explorer pages; no script of theirs calls into it.
 */
