/*
 * tabs.js: loaded by the data entry and attribute editor pages; no script of theirs calls into it:
 * their tabs are written by the pages.
 */
