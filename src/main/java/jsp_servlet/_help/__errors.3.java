package jsp_servlet._help;

import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Static template text of the errors help page and its byte forms,
 * one block per error anchor.
 */
public final class __errors extends JspBase implements StaleIndicator {
    /**
     * Each block closes the previous entry's paragraph, cell and row, then opens a new row whose
     * paragraph ends inside an opened a element with a name attribute. Whatever is written right
     * after a block therefore becomes the content of that anchor. Changing the closing tags at the
     * start of one block changes how the entry before it ends.
     */
    private static final byte[] _wl_block286Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-001\">");

    /**
     * Each byte array from here on is built from exactly the same text as the String field with
     * the same number, for example _wl_block287Bytes and _wl_block287. When the markup of one
     * changes, the other must be changed in the same way, or the two forms of the page drift
     * apart.
     */
    private static final byte[] _wl_block287Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-002\">");

    private static final byte[] _wl_block288Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-003\">");

    private static final byte[] _wl_block289Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-004\">");

    private static final byte[] _wl_block290Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-005\">");

    private static final byte[] _wl_block291Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-006\">");

    private static final byte[] _wl_block292Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-007\">");

    private static final byte[] _wl_block293Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-008\">");

    private static final byte[] _wl_block294Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-009\">");

    private static final byte[] _wl_block295Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-010\">");

    private static final byte[] _wl_block296Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-011\">");

    /**
     * The anchor prefix changes here from 18 to 25 while block numbers keep counting up by one.
     * Block numbers are a running sequence across the page, and the anchor text does not determine
     * them.
     */
    private static final byte[] _wl_block297Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-001\">");

    private static final byte[] _wl_block298Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-002\">");

    private static final byte[] _wl_block299Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-003\">");

    private static final byte[] _wl_block300Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-004\">");

    private static final byte[] _wl_block301Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-005\">");

    private static final byte[] _wl_block302Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-006\">");

    private static final byte[] _wl_block303Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-007\">");

    private static final byte[] _wl_block304Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-008\">");

    private static final byte[] _wl_block305Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-009\">");

    private static final byte[] _wl_block306Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-010\">");

    private static final byte[] _wl_block307Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-011\">");

    private static final byte[] _wl_block308Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-012\">");

    private static final byte[] _wl_block309Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-013\">");

    private static final byte[] _wl_block310Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-014\">");

    private static final byte[] _wl_block311Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-015\">");

    private static final byte[] _wl_block312Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-016\">");

    private static final byte[] _wl_block313Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-017\">");

    private static final byte[] _wl_block314Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-018\">");

    private static final byte[] _wl_block315Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-019\">");

    private static final byte[] _wl_block316Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-020\">");

    private static final byte[] _wl_block317Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-021\">");

    /**
     * The anchor prefix widens to three digits, as in 218-001. Anchor names are plain text, so
     * their width has no effect on the surrounding markup.
     */
    private static final byte[] _wl_block318Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"218-001\">");

    private static final byte[] _wl_block319Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"218-002\">");

    private static final byte[] _wl_block320Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"310-001\">");

    /**
     * In the 07 group the block order is not the anchor order. Block 321 carries 07-001, block 322
     * carries 07-096, and block 323 carries 07-002. The entries appear in block order, so sorting
     * or renumbering these blocks by anchor would move the 07-096 entry on the page.
     */
    private static final byte[] _wl_block321Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-001\">");

    /**
     * 07-096 sits between 07-001 and 07-002 on purpose in this sequence. Links that use "#07-096"
     * jump to this spot, not to the end of the 07 group.
     */
    private static final byte[] _wl_block322Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-096\">");

    private static final byte[] _wl_block323Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-002\">");

    private static final byte[] _wl_block324Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-003\">");

    private static final byte[] _wl_block325Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-004\">");

    private static final byte[] _wl_block326Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-005\">");

    private static final byte[] _wl_block327Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-006\">");

    private static final byte[] _wl_block328Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-007\">");

    private static final byte[] _wl_block329Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-008\">");

    private static final byte[] _wl_block330Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-009\">");

    private static final byte[] _wl_block331Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-010\">");

    private static final byte[] _wl_block332Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-011\">");

    private static final byte[] _wl_block333Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-012\">");

    private static final byte[] _wl_block334Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-013\">");

    private static final byte[] _wl_block335Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-014\">");

    private static final byte[] _wl_block336Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-015\">");

    private static final byte[] _wl_block337Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-016\">");

    private static final byte[] _wl_block338Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-017\">");

    private static final byte[] _wl_block339Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-018\">");

    private static final byte[] _wl_block340Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-019\">");

    private static final byte[] _wl_block341Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-020\">");

    private static final byte[] _wl_block342Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-021\">");

    private static final byte[] _wl_block343Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-022\">");

    /**
     * The anchor sequence goes from 07-022 straight to 07-024, so no entry here carries 07-023. A
     * link to "#07-023" finds no target, and the browser stays where it is.
     */
    private static final byte[] _wl_block344Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-024\">");


    /**
     * The String forms hold the same markup as the byte arrays. They are compile-time constants
     * because they are static final fields set from string literals, so any code that reads them
     * has the text copied in when it is compiled. Code elsewhere that reads them keeps the old
     * text until it is compiled again.
     */
    private static final String _wl_block287 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-002\">";

    private static final String _wl_block288 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-003\">";

    private static final String _wl_block289 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-004\">";

    private static final String _wl_block290 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-005\">";

    private static final String _wl_block291 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-006\">";

    private static final String _wl_block292 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-007\">";

    private static final String _wl_block293 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-008\">";

    private static final String _wl_block294 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-009\">";

    private static final String _wl_block295 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-010\">";

    private static final String _wl_block296 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-011\">";

    /**
     * The 25 group starts here, two fields after the byte list's 25-001 entry at block 297. This
     * matches the byte list field by field.
     */
    private static final String _wl_block297 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-001\">";

    private static final String _wl_block298 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-002\">";

    private static final String _wl_block299 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-003\">";

    private static final String _wl_block300 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-004\">";

    private static final String _wl_block301 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-005\">";

    private static final String _wl_block302 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-006\">";

    private static final String _wl_block303 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-007\">";

    private static final String _wl_block304 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-008\">";

    private static final String _wl_block305 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-009\">";

    private static final String _wl_block306 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-010\">";

    private static final String _wl_block307 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-011\">";

    private static final String _wl_block308 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-012\">";

    private static final String _wl_block309 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-013\">";

    private static final String _wl_block310 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-014\">";

    private static final String _wl_block311 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-015\">";

    private static final String _wl_block312 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-016\">";

    private static final String _wl_block313 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-017\">";

    private static final String _wl_block314 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-018\">";

    private static final String _wl_block315 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-019\">";

    private static final String _wl_block316 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-020\">";

    private static final String _wl_block317 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-021\">";

    private static final String _wl_block318 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"218-001\">";

    private static final String _wl_block319 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"218-002\">";

    private static final String _wl_block320 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"310-001\">";

    /**
     * As in the byte list, 07-001 is followed by 07-096 and only then 07-002. The order is kept
     * identical in both lists so the two forms render the same page.
     */
    private static final String _wl_block321 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-001\">";

    private static final String _wl_block322 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-096\">";

    private static final String _wl_block323 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-002\">";

    private static final String _wl_block324 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-003\">";

    private static final String _wl_block325 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-004\">";

    private static final String _wl_block326 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-005\">";

    private static final String _wl_block327 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-006\">";

    private static final String _wl_block328 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-007\">";

    private static final String _wl_block329 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-008\">";

    private static final String _wl_block330 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-009\">";

    private static final String _wl_block331 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-010\">";

    private static final String _wl_block332 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-011\">";

    private static final String _wl_block333 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-012\">";

    private static final String _wl_block334 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-013\">";

    private static final String _wl_block335 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-014\">";

    private static final String _wl_block336 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-015\">";

    private static final String _wl_block337 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-016\">";

    private static final String _wl_block338 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-017\">";

    private static final String _wl_block339 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-018\">";

    private static final String _wl_block340 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-019\">";

    private static final String _wl_block341 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-020\">";

    private static final String _wl_block342 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-021\">";

    private static final String _wl_block343 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-022\">";

    /**
     * 07-024 follows 07-022 with no 07-023 entry, matching the byte list.
     */
    private static final String _wl_block344 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-024\">";

    private static final String _wl_block345 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-025\">";

}
