package jsp_servlet._help;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Page class for the error help page. Its fields pair each String block with a byte[] built from
 * the same literal text. Both are static final, so they are built once when the class initializes.
 * If _getBytes throws for any of them, the class fails to initialize and no request to this page
 * can be served.
 */
public final class __errors extends JspBase implements StaleIndicator {

  /**
   * Every block in this class has the same shape. It closes the paragraph, cell and row that
   * earlier output left open, then opens a new row, a "subtitle" cell, a paragraph and an anchor.
   * The text stops right after the anchor's name value and `">`, so the anchor is still open.
   * Whatever is written next becomes the anchor's content. This block only emits well-formed rows
   * if the output before it opened a tr, td and p.
   */
  private static final  byte[] _wl_block51Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-069\">");
  /**
   * The String and its byte[] twin carry identical text. Edit both together, or the two paths will
   * write different markup for the same place on the page.
   */
  private static final  String _wl_block52 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-090\">";
  /**
   * Under the HTML standard, the anchor name is a fragment target. A link to this page ending in
   * #44-090 scrolls here. Renaming the value breaks such links, and giving two anchors the same
   * name makes the target ambiguous.
   */
  private static final  byte[] _wl_block52Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-090\">");
  /**
   * The field numbers go up one per block, but the anchor names do not follow that order. Here
   * 44-090 is followed by 01-001. Write-out order follows the field order, not the name order.
   * Sorting or renumbering these by name would change the order of rows on the page.
   */
  private static final  String _wl_block53 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"01-001\">";
  private static final  byte[] _wl_block53Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"01-001\">");
  private static final  String _wl_block54 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"01-002\">";
  private static final  byte[] _wl_block54Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"01-002\">");
  private static final  String _wl_block55 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-001\">";
  private static final  byte[] _wl_block55Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-001\">");
  private static final  String _wl_block56 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-002\">";
  private static final  byte[] _wl_block56Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-002\">");
  private static final  String _wl_block57 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-003\">";
  private static final  byte[] _wl_block57Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-003\">");
  private static final  String _wl_block58 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-004\">";
  private static final  byte[] _wl_block58Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-004\">");
  private static final  String _wl_block59 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-005\">";
  private static final  byte[] _wl_block59Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-005\">");
  private static final  String _wl_block60 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-006\">";
  private static final  byte[] _wl_block60Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-006\">");
  private static final  String _wl_block61 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-007\">";
  private static final  byte[] _wl_block61Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-007\">");
  private static final  String _wl_block62 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-008\">";
  private static final  byte[] _wl_block62Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-008\">");
  /**
   * The names step from 04-008 to 04-010, so no 04-009 row exists. Add one as a new block pair
   * placed in the order the rows should appear, not by shifting existing values.
   */
  private static final  String _wl_block63 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-010\">";
  private static final  byte[] _wl_block63Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-010\">");
  /**
   * Another gap: 04-010 is followed by 04-012. Each name appears once in this sequence. Keep it
   * that way when adding rows, since a duplicate name yields two fragment targets.
   */
  private static final  String _wl_block64 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-012\">";
  private static final  byte[] _wl_block64Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-012\">");
  private static final  String _wl_block65 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-013\">";
  private static final  byte[] _wl_block65Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-013\">");
  private static final  String _wl_block66 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-014\">";
  private static final  byte[] _wl_block66Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-014\">");
  private static final  String _wl_block67 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-015\">";
  private static final  byte[] _wl_block67Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-015\">");
  private static final  String _wl_block68 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-016\">";
  private static final  byte[] _wl_block68Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-016\">");
  private static final  String _wl_block69 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-017\">";
  private static final  byte[] _wl_block69Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-017\">");
  private static final  String _wl_block70 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-018\">";
  private static final  byte[] _wl_block70Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-018\">");
  private static final  String _wl_block71 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-019\">";
  private static final  byte[] _wl_block71Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-019\">");
  private static final  String _wl_block72 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-020\">";
  private static final  byte[] _wl_block72Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-020\">");
  private static final  String _wl_block73 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-021\">";
  private static final  byte[] _wl_block73Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-021\">");
  private static final  String _wl_block74 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-022\">";
  private static final  byte[] _wl_block74Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-022\">");
  private static final  String _wl_block75 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-023\">";
  private static final  byte[] _wl_block75Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-023\">");
  private static final  String _wl_block76 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-024\">";
  private static final  byte[] _wl_block76Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-024\">");
  /**
   * 43-001 sits between the 04 group and the 05 group. Its position in the field sequence fixes
   * its position on the page, whatever its name suggests.
   */
  private static final  String _wl_block77 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-001\">";
  private static final  byte[] _wl_block77Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-001\">");
  /**
   * From here the 05, 06, 11 and 13 groups each run in ascending order inside the group. A change
   * to one block's closing tags must be copied to every block, because each one closes the row the
   * previous block opened.
   */
  private static final  String _wl_block78 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"05-001\">";
  private static final  byte[] _wl_block78Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"05-001\">");
  private static final  String _wl_block79 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-001\">";
  private static final  byte[] _wl_block79Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-001\">");
  private static final  String _wl_block80 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-002\">";
  private static final  byte[] _wl_block80Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-002\">");
  private static final  String _wl_block81 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-003\">";
  private static final  byte[] _wl_block81Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-003\">");
  private static final  String _wl_block82 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-004\">";
  private static final  byte[] _wl_block82Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-004\">");
  private static final  String _wl_block83 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-005\">";
  private static final  byte[] _wl_block83Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-005\">");
  private static final  String _wl_block84 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-006\">";
  private static final  byte[] _wl_block84Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-006\">");
  private static final  String _wl_block85 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-007\">";
  private static final  byte[] _wl_block85Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-007\">");
  private static final  String _wl_block86 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-008\">";
  private static final  byte[] _wl_block86Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-008\">");
  private static final  String _wl_block87 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-009\">";
  private static final  byte[] _wl_block87Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-009\">");
  private static final  String _wl_block88 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-010\">";
  private static final  byte[] _wl_block88Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-010\">");
  private static final  String _wl_block89 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-011\">";
  private static final  byte[] _wl_block89Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-011\">");
  private static final  String _wl_block90 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-012\">";
  private static final  byte[] _wl_block90Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-012\">");
  private static final  String _wl_block91 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-013\">";
  private static final  byte[] _wl_block91Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-013\">");
  private static final  String _wl_block92 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-014\">";
  private static final  byte[] _wl_block92Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-014\">");
  private static final  String _wl_block93 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-015\">";
  private static final  byte[] _wl_block93Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-015\">");
  private static final  String _wl_block94 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-016\">";
  private static final  byte[] _wl_block94Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-016\">");
  private static final  String _wl_block95 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-017\">";
  private static final  byte[] _wl_block95Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-017\">");
  private static final  String _wl_block96 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-018\">";
  private static final  byte[] _wl_block96Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-018\">");
  /**
   * The 11 group begins at 11-001 and continues without gaps up to 11-012.
   */
  private static final  String _wl_block97 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-001\">";
  private static final  byte[] _wl_block97Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-001\">");
  private static final  String _wl_block98 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-002\">";
  private static final  byte[] _wl_block98Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-002\">");
  private static final  String _wl_block99 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-003\">";
  private static final  byte[] _wl_block99Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-003\">");
  private static final  String _wl_block100 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-004\">";
  private static final  byte[] _wl_block100Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-004\">");
  private static final  String _wl_block101 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-005\">";
  private static final  byte[] _wl_block101Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-005\">");
  private static final  String _wl_block102 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-006\">";
  private static final  byte[] _wl_block102Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-006\">");
  private static final  String _wl_block103 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-007\">";
  private static final  byte[] _wl_block103Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-007\">");
  private static final  String _wl_block104 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-008\">";
  private static final  byte[] _wl_block104Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-008\">");
  private static final  String _wl_block105 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-009\">";
  private static final  byte[] _wl_block105Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-009\">");
  private static final  String _wl_block106 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-010\">";
  private static final  byte[] _wl_block106Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-010\">");
  private static final  String _wl_block107 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-011\">";
  private static final  byte[] _wl_block107Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-011\">");
  private static final  String _wl_block108 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-012\">";
  private static final  byte[] _wl_block108Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-012\">");
  /**
   * The 13 group starts here. Only the String form of the next block appears in this listing, so
   * these pairing notes hold only where both the String and the byte[] are present.
   */
  private static final  String _wl_block109 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"13-001\">";
  private static final  byte[] _wl_block109Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"13-001\">");
  /**
   * This is the last block in the sequence. Like the others, it leaves a tr, td, p and anchor
   * open, so the output that follows it must close them for the table to stay well-formed.
   */
  private static final  String _wl_block110 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"13-002\">";

}
