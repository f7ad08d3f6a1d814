package jsp_servlet._help;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Declared final, so no subclass can override or extend how this page is built; every change to
 * its output has to be made in this class.
 */
public final class __errors extends JspBase implements StaleIndicator {

  // Static HTML fragments that open the anchor of each error code entry
  private static final byte[]		_wl_block581Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-005\">");
  /**
   * Each fragment first closes the paragraph, cell and row of the previous entry, then opens a new
   * row and ends inside an open anchor tag. It only yields well-formed HTML when the output before
   * it has opened a row, cell and paragraph, and the output after it supplies the anchor text and
   * closes the anchor.
   */
  private static final String		_wl_block582 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-006\">";
  /**
   * The byte form is derived from the String once, when the class is initialized, so an edit to
   * the String reaches both fields together. The String is a compile-time constant, so it is
   * already set when this initializer runs, whatever the declaration order.
   */
  private static final byte[]		_wl_block582Bytes = _getBytes(_wl_block582);
  /**
   * The anchor name is the target of a link such as #15-007, so each name must appear only once on
   * the page. A duplicate would leave that link ambiguous.
   */
  private static final String		_wl_block583 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-007\">";
  private static final byte[]		_wl_block583Bytes = _getBytes(_wl_block583);
  /**
   * Apart from the anchor name, all of these fragments are the same text. A change to the shared
   * row or cell markup has to be repeated in every one of them, or entries will render
   * differently.
   */
  private static final String		_wl_block584 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-008\">";
  private static final byte[]		_wl_block584Bytes = _getBytes(_wl_block584);
  private static final String		_wl_block585 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-009\">";
  private static final byte[]		_wl_block585Bytes = _getBytes(_wl_block585);
  private static final String		_wl_block586 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-010\">";
  private static final byte[]		_wl_block586Bytes = _getBytes(_wl_block586);
  private static final String		_wl_block587 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-011\">";
  private static final byte[]		_wl_block587Bytes = _getBytes(_wl_block587);
  private static final String		_wl_block588 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-012\">";
  private static final byte[]		_wl_block588Bytes = _getBytes(_wl_block588);
  private static final String		_wl_block589 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-013\">";
  private static final byte[]		_wl_block589Bytes = _getBytes(_wl_block589);
  private static final String		_wl_block590 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-014\">";
  private static final byte[]		_wl_block590Bytes = _getBytes(_wl_block590);
  /**
   * Block numbers keep counting up while the codes jump: block590 opens 15-014 and block591 opens
   * 24-002. A code therefore cannot be computed from a block index, and each new entry needs its
   * own explicit name.
   */
  private static final String		_wl_block591 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"24-002\">";
  private static final byte[]		_wl_block591Bytes = _getBytes(_wl_block591);
  private static final String		_wl_block592 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"24-003\">";
  private static final byte[]		_wl_block592Bytes = _getBytes(_wl_block592);
  private static final String		_wl_block593 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"24-004\">";
  private static final byte[]		_wl_block593Bytes = _getBytes(_wl_block593);
  private static final String		_wl_block594 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"26-001\">";
  private static final byte[]		_wl_block594Bytes = _getBytes(_wl_block594);
  private static final String		_wl_block595 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"26-002\">";
  private static final byte[]		_wl_block595Bytes = _getBytes(_wl_block595);
  private static final String		_wl_block596 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"26-003\">";
  private static final byte[]		_wl_block596Bytes = _getBytes(_wl_block596);
  private static final String		_wl_block597 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-002\">";
  private static final byte[]		_wl_block597Bytes = _getBytes(_wl_block597);
  private static final String		_wl_block598 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-003\">";
  private static final byte[]		_wl_block598Bytes = _getBytes(_wl_block598);
  private static final String		_wl_block599 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-\">";
  private static final byte[]		_wl_block599Bytes = _getBytes(_wl_block599);
  private static final String		_wl_block600 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-005\">";
  private static final byte[]		_wl_block600Bytes = _getBytes(_wl_block600);
  private static final String		_wl_block601 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-006\">";
  private static final byte[]		_wl_block601Bytes = _getBytes(_wl_block601);
  private static final String		_wl_block602 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-007\">";
  private static final byte[]		_wl_block602Bytes = _getBytes(_wl_block602);
  private static final String		_wl_block603 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-008\">";
  private static final byte[]		_wl_block603Bytes = _getBytes(_wl_block603);
  private static final String		_wl_block604 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-009\">";
  private static final byte[]		_wl_block604Bytes = _getBytes(_wl_block604);
  private static final String		_wl_block605 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-010\">";
  private static final byte[]		_wl_block605Bytes = _getBytes(_wl_block605);
  private static final String		_wl_block606 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-012\">";
  private static final byte[]		_wl_block606Bytes = _getBytes(_wl_block606);
  private static final String		_wl_block607 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-013\">";
  private static final byte[]		_wl_block607Bytes = _getBytes(_wl_block607);
  private static final String		_wl_block608 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-014\">";
  private static final byte[]		_wl_block608Bytes = _getBytes(_wl_block608);
  private static final String		_wl_block609 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-015\">";
  private static final byte[]		_wl_block609Bytes = _getBytes(_wl_block609);
  private static final String		_wl_block610 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-016\">";
  private static final byte[]		_wl_block610Bytes = _getBytes(_wl_block610);
  private static final String		_wl_block611 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-017\">";
  private static final byte[]		_wl_block611Bytes = _getBytes(_wl_block611);
  private static final String		_wl_block612 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-018\">";
  private static final byte[]		_wl_block612Bytes = _getBytes(_wl_block612);
  private static final String		_wl_block613 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-001\">";
  private static final byte[]		_wl_block613Bytes = _getBytes(_wl_block613);
  private static final String		_wl_block614 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-002\">";
  private static final byte[]		_wl_block614Bytes = _getBytes(_wl_block614);
  private static final String		_wl_block615 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-003\">";
  private static final byte[]		_wl_block615Bytes = _getBytes(_wl_block615);
  /**
   * Codes within one family also skip, here from 45-003 to 45-020. The entries follow code order,
   * not an unbroken range.
   */
  private static final String		_wl_block616 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-020\">";
  private static final byte[]		_wl_block616Bytes = _getBytes(_wl_block616);
  private static final String		_wl_block617 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-021\">";
  private static final byte[]		_wl_block617Bytes = _getBytes(_wl_block617);
  private static final String		_wl_block618 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-022\">";
  private static final byte[]		_wl_block618Bytes = _getBytes(_wl_block618);
  private static final String		_wl_block619 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-023\">";
  private static final byte[]		_wl_block619Bytes = _getBytes(_wl_block619);
  private static final String		_wl_block620 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-024\">";
  private static final byte[]		_wl_block620Bytes = _getBytes(_wl_block620);
  private static final String		_wl_block621 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-025\">";
  private static final byte[]		_wl_block621Bytes = _getBytes(_wl_block621);
  private static final String		_wl_block622 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-040\">";
  private static final byte[]		_wl_block622Bytes = _getBytes(_wl_block622);
  private static final String		_wl_block623 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-041\">";
  private static final byte[]		_wl_block623Bytes = _getBytes(_wl_block623);
  private static final String		_wl_block624 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-042\">";
  private static final byte[]		_wl_block624Bytes = _getBytes(_wl_block624);
  private static final String		_wl_block625 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-043\">";
  private static final byte[]		_wl_block625Bytes = _getBytes(_wl_block625);
  private static final String		_wl_block626 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-044\">";
  private static final byte[]		_wl_block626Bytes = _getBytes(_wl_block626);
  private static final String		_wl_block627 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-045\">";
  private static final byte[]		_wl_block627Bytes = _getBytes(_wl_block627);
  private static final String		_wl_block628 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-060\">";
  private static final byte[]		_wl_block628Bytes = _getBytes(_wl_block628);
  private static final String		_wl_block629 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-061\">";
  private static final byte[]		_wl_block629Bytes = _getBytes(_wl_block629);
  private static final String		_wl_block630 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-062\">";
  private static final byte[]		_wl_block630Bytes = _getBytes(_wl_block630);
  private static final String		_wl_block631 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-063\">";
  private static final byte[]		_wl_block631Bytes = _getBytes(_wl_block631);
  private static final String		_wl_block632 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-064\">";
  private static final byte[]		_wl_block632Bytes = _getBytes(_wl_block632);
  private static final String		_wl_block633 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-065\">";
  private static final byte[]		_wl_block633Bytes = _getBytes(_wl_block633);
  private static final String		_wl_block634 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-066\">";
  private static final byte[]		_wl_block634Bytes = _getBytes(_wl_block634);
  private static final String		_wl_block635 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-067\">";
  private static final byte[]		_wl_block635Bytes = _getBytes(_wl_block635);
  private static final String		_wl_block636 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-068\">";
  private static final byte[]		_wl_block636Bytes = _getBytes(_wl_block636);
  private static final String		_wl_block637 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-080\">";
  private static final byte[]		_wl_block637Bytes = _getBytes(_wl_block637);
  private static final String		_wl_block638 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-081\">";
  private static final byte[]		_wl_block638Bytes = _getBytes(_wl_block638);
  private static final String		_wl_block639 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-082\">";
  private static final byte[]		_wl_block639Bytes = _getBytes(_wl_block639);
  /**
   * Every String in this run has a matching Bytes field derived from it. A String added or renamed
   * here must keep that pairing so that its byte form exists under the same block number.
   */
  private static final String		_wl_block640 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-083\">";
}
