/*
 * XmlHttpExecutor.js: loaded by the explorer pages; no script of theirs calls into it (the frame
 * page makes its requests with XmlHttp of tools.js).
 */
