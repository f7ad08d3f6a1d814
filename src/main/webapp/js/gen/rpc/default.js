/*
 * default.js: loaded by the explorer pages; the explorers talk to the server through their server
 * frame (ccdTree.js), so none of their scripts calls into it.
 */
