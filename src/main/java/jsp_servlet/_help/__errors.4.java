package jsp_servlet._help;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Each fragment is held twice, once as a String and once as bytes from _getBytes, and both copies
 * must match character for character, including every "\n", so the page comes out the same
 * whichever copy is written. All fields are static final, so every _getBytes call runs once, when
 * the class is initialized; an exception from any of them fails class initialization and the page
 * cannot load.
 */
public final class __errors extends JspBase implements StaleIndicator
{

    /**
     * Each fragment closes the current paragraph, cell and row, then opens a new row with a
     * "subtitle" cell and an anchor whose start tag is complete but whose text and closing tag are
     * not. Whatever is written right after a fragment must supply the anchor text and the closing
     * tag, or the markup stays unbalanced.
     */
    private static final byte _wl_block345Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-025\">");
    /**
     * The anchor names are targets for "#07-0xx" links into this page, so renaming one breaks
     * every link that points to it. Each name must also stay unique within the page, because a
     * link goes to only one target.
     */
    private static final String _wl_block346 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-026\">";
    /**
     * Byte copy of _wl_block346; edit the two together.
     */
    private static final byte _wl_block346Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-026\">");
    private static final String _wl_block347 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-027\">";
    /**
     * Byte copy of _wl_block347. Every later String/bytes pair follows the same rule: change the
     * text in both places or in neither.
     */
    private static final byte _wl_block347Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-027\">");
    private static final String _wl_block348 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-028\">";
    private static final byte _wl_block348Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-028\">");
    private static final String _wl_block349 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-029\">";
    private static final byte _wl_block349Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-029\">");
    private static final String _wl_block350 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-030\">";
    private static final byte _wl_block350Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-030\">");
    private static final String _wl_block351 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-031\">";
    private static final byte _wl_block351Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-031\">");
    private static final String _wl_block352 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-032\">";
    private static final byte _wl_block352Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-032\">");
    private static final String _wl_block353 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-033\">";
    private static final byte _wl_block353Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-033\">");
    private static final String _wl_block354 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-034\">";
    private static final byte _wl_block354Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-034\">");
    private static final String _wl_block355 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-035\">";
    private static final byte _wl_block355Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-035\">");
    private static final String _wl_block356 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-036\">";
    private static final byte _wl_block356Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-036\">");
    private static final String _wl_block357 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-037\">";
    private static final byte _wl_block357Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-037\">");
    private static final String _wl_block358 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-038\">";
    private static final byte _wl_block358Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-038\">");
    private static final String _wl_block359 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-039\">";
    private static final byte _wl_block359Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-039\">");
    /**
     * Anchor "07-040" is padded to three digits like the other names around it. Only "07-05"
     * further down breaks this pattern, and a link must use the exact name, padding included.
     */
    private static final String _wl_block360 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-040\">";
    private static final byte _wl_block360Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-040\">");
    private static final String _wl_block361 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-041\">";
    private static final byte _wl_block361Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-041\">");
    private static final String _wl_block362 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-042\">";
    private static final byte _wl_block362Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-042\">");
    private static final String _wl_block363 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-043\">";
    private static final byte _wl_block363Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-043\">");
    private static final String _wl_block364 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-044\">";
    private static final byte _wl_block364Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-044\">");
    private static final String _wl_block365 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-045\">";
    private static final byte _wl_block365Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-045\">");
    private static final String _wl_block366 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-046\">";
    private static final byte _wl_block366Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-046\">");
    private static final String _wl_block367 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-047\">";
    private static final byte _wl_block367Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-047\">");
    private static final String _wl_block368 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-048\">";
    private static final byte _wl_block368Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-048\">");
    private static final String _wl_block369 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-049\">";
    private static final byte _wl_block369Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-049\">");
    /**
     * Block numbers follow the anchor names in text order, not in numeric order, so "07-05" sorts
     * between "07-049" and "07-050". Up to here block N carries anchor 07-(N-320), for example 345
     * gives 025 and 369 gives 049. After this entry the offset becomes 321, so 371 gives 050 and
     * 404 gives 083. Adding or renaming an anchor here shifts every later block number.
     */
    private static final String _wl_block370 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-05\">";
    /**
     * Byte copy of _wl_block370, the one anchor here with a two-digit suffix. It must stay "07-05"
     * exactly as in the String above.
     */
    private static final byte _wl_block370Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-05\">");
    /**
     * The first three-digit anchor after "07-05". From here on the block number is the anchor
     * number plus 321.
     */
    private static final String _wl_block371 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-050\">";
    private static final byte _wl_block371Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-050\">");
    private static final String _wl_block372 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-051\">";
    private static final byte _wl_block372Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-051\">");
    private static final String _wl_block373 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-052\">";
    private static final byte _wl_block373Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-052\">");
    private static final String _wl_block374 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-053\">";
    private static final byte _wl_block374Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-053\">");
    private static final String _wl_block375 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-054\">";
    private static final byte _wl_block375Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-054\">");
    private static final String _wl_block376 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-055\">";
    private static final byte _wl_block376Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-055\">");
    private static final String _wl_block377 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-056\">";
    private static final byte _wl_block377Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-056\">");
    private static final String _wl_block378 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-057\">";
    private static final byte _wl_block378Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-057\">");
    private static final String _wl_block379 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-058\">";
    private static final byte _wl_block379Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-058\">");
    private static final String _wl_block380 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-059\">";
    private static final byte _wl_block380Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-059\">");
    private static final String _wl_block381 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-060\">";
    private static final byte _wl_block381Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-060\">");
    private static final String _wl_block382 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-061\">";
    private static final byte _wl_block382Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-061\">");
    private static final String _wl_block383 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-062\">";
    private static final byte _wl_block383Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-062\">");
    private static final String _wl_block384 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-063\">";
    private static final byte _wl_block384Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-063\">");
    private static final String _wl_block385 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-064\">";
    private static final byte _wl_block385Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-064\">");
    private static final String _wl_block386 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-065\">";
    private static final byte _wl_block386Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-065\">");
    private static final String _wl_block387 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-066\">";
    private static final byte _wl_block387Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-066\">");
    private static final String _wl_block388 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-067\">";
    private static final byte _wl_block388Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-067\">");
    private static final String _wl_block389 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-068\">";
    private static final byte _wl_block389Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-068\">");
    private static final String _wl_block390 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-069\">";
    private static final byte _wl_block390Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-069\">");
    /**
     * 391 - 321 = 70, giving anchor "07-070".
     */
    private static final String _wl_block391 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-070\">";
    private static final byte _wl_block391Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-070\">");
    private static final String _wl_block392 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-071\">";
    private static final byte _wl_block392Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-071\">");
    private static final String _wl_block393 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-072\">";
    private static final byte _wl_block393Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-072\">");
    private static final String _wl_block394 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-073\">";
    private static final byte _wl_block394Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-073\">");
    private static final String _wl_block395 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-074\">";
    private static final byte _wl_block395Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-074\">");
    private static final String _wl_block396 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-075\">";
    private static final byte _wl_block396Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-075\">");
    private static final String _wl_block397 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-076\">";
    private static final byte _wl_block397Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-076\">");
    private static final String _wl_block398 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-077\">";
    private static final byte _wl_block398Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-077\">");
    private static final String _wl_block399 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-078\">";
    private static final byte _wl_block399Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-078\">");
    private static final String _wl_block400 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-079\">";
    private static final byte _wl_block400Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-079\">");
    private static final String _wl_block401 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-080\">";
    private static final byte _wl_block401Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-080\">");
    private static final String _wl_block402 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-081\">";
    private static final byte _wl_block402Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-081\">");
    private static final String _wl_block403 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-082\">";
    private static final byte _wl_block403Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-082\">");
    /**
     * 404 - 321 = 83, giving anchor "07-083". This fragment ends the same way as the ones before
     * it, with the anchor start tag still open for the text that follows.
     */
    private static final String _wl_block404 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-083\">";
}
