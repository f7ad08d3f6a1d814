/*
 * editors.js: the editors of the search and setup pages' fields. Editor.writeFrames() writes,
 * where the page calls it, the frames the editors need: the plain text and date fields of these
 * pages need none.
 */
var Editor = new Object();

Editor.writeFrames = function ()
{
};
