package jsp_servlet._help;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Constant text blocks of the generated error help page, each paired with
 * its byte form.
 */
public final class __errors extends JspBase implements StaleIndicator {

  // ======================================================================
  // DECLARATION SECTION
  // ======================================================================

  private static final byte[] _wl_block463Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-013\">");

  /**
   * Each block closes the paragraph, cell and row of the previous entry, then opens a new row for
   * the next entry. The block ends inside an open p element and an open a element, so whatever is
   * emitted right after it becomes the anchor's content. Keep the closing tags at the front, or
   * the previous entry's markup stays unclosed.
   */
  private static final String _wl_block464 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-014\">";

  /**
   * The byte form is built once, when the class is initialized, from the String above it. The
   * String is a compile-time constant, so its value is inlined and available whatever the
   * declaration order. Change only the String literal and the bytes follow. If the bytes were ever
   * given their own literal, the two could drift apart and the page would show different text
   * depending on which form is written.
   */
  private static final byte[] _wl_block464Bytes = _getBytes(_wl_block464);

  /**
   * Neighbouring blocks differ only in the anchor name; the markup before it is identical. Each
   * name must stay unique in the page. A fragment such as #08-015 resolves to one target, and a
   * repeated name makes that target ambiguous. Leading zeros are part of the name, so #08-15 would
   * not reach this row.
   */
  private static final String _wl_block465 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-015\">";

  private static final byte[] _wl_block465Bytes = _getBytes(_wl_block465);

  private static final String _wl_block466 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-016\">";

  private static final byte[] _wl_block466Bytes = _getBytes(_wl_block466);

  private static final String _wl_block467 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-017\">";

  private static final byte[] _wl_block467Bytes = _getBytes(_wl_block467);

  /**
   * Within the 08 series, the block number minus 450 gives the id suffix. For example, 468 − 450 =
   * 18, which gives 08-018. If a block is added or removed, update the neighbouring anchor names
   * too, or this correspondence breaks.
   */
  private static final String _wl_block468 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-018\">";

  private static final byte[] _wl_block468Bytes = _getBytes(_wl_block468);

  private static final String _wl_block469 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-019\">";

  private static final byte[] _wl_block469Bytes = _getBytes(_wl_block469);

  private static final String _wl_block470 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-020\">";

  private static final byte[] _wl_block470Bytes = _getBytes(_wl_block470);

  private static final String _wl_block471 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-021\">";

  private static final byte[] _wl_block471Bytes = _getBytes(_wl_block471);

  private static final String _wl_block472 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-022\">";

  private static final byte[] _wl_block472Bytes = _getBytes(_wl_block472);

  private static final String _wl_block473 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-023\">";

  private static final byte[] _wl_block473Bytes = _getBytes(_wl_block473);

  private static final String _wl_block474 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-024\">";

  private static final byte[] _wl_block474Bytes = _getBytes(_wl_block474);

  private static final String _wl_block475 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-025\">";

  private static final byte[] _wl_block475Bytes = _getBytes(_wl_block475);

  private static final String _wl_block476 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-026\">";

  private static final byte[] _wl_block476Bytes = _getBytes(_wl_block476);

  private static final String _wl_block477 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-027\">";

  private static final byte[] _wl_block477Bytes = _getBytes(_wl_block477);

  private static final String _wl_block478 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-028\">";

  private static final byte[] _wl_block478Bytes = _getBytes(_wl_block478);

  private static final String _wl_block479 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-029\">";

  private static final byte[] _wl_block479Bytes = _getBytes(_wl_block479);

  private static final String _wl_block480 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-030\">";

  private static final byte[] _wl_block480Bytes = _getBytes(_wl_block480);

  private static final String _wl_block481 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-031\">";

  private static final byte[] _wl_block481Bytes = _getBytes(_wl_block481);

  private static final String _wl_block482 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-032\">";

  private static final byte[] _wl_block482Bytes = _getBytes(_wl_block482);

  private static final String _wl_block483 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-033\">";

  private static final byte[] _wl_block483Bytes = _getBytes(_wl_block483);

  private static final String _wl_block484 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-034\">";

  private static final byte[] _wl_block484Bytes = _getBytes(_wl_block484);

  private static final String _wl_block485 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-035\">";

  private static final byte[] _wl_block485Bytes = _getBytes(_wl_block485);

  private static final String _wl_block486 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-036\">";

  private static final byte[] _wl_block486Bytes = _getBytes(_wl_block486);

  private static final String _wl_block487 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-037\">";

  private static final byte[] _wl_block487Bytes = _getBytes(_wl_block487);

  private static final String _wl_block488 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-038\">";

  private static final byte[] _wl_block488Bytes = _getBytes(_wl_block488);

  private static final String _wl_block489 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-039\">";

  private static final byte[] _wl_block489Bytes = _getBytes(_wl_block489);

  private static final String _wl_block490 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-040\">";

  private static final byte[] _wl_block490Bytes = _getBytes(_wl_block490);

  private static final String _wl_block491 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-041\">";

  private static final byte[] _wl_block491Bytes = _getBytes(_wl_block491);

  private static final String _wl_block492 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-042\">";

  private static final byte[] _wl_block492Bytes = _getBytes(_wl_block492);

  private static final String _wl_block493 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-043\">";

  private static final byte[] _wl_block493Bytes = _getBytes(_wl_block493);

  private static final String _wl_block494 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-044\">";

  private static final byte[] _wl_block494Bytes = _getBytes(_wl_block494);

  private static final String _wl_block495 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-045\">";

  private static final byte[] _wl_block495Bytes = _getBytes(_wl_block495);

  private static final String _wl_block496 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-046\">";

  private static final byte[] _wl_block496Bytes = _getBytes(_wl_block496);

  private static final String _wl_block497 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-047\">";

  private static final byte[] _wl_block497Bytes = _getBytes(_wl_block497);

  private static final String _wl_block498 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-048\">";

  private static final byte[] _wl_block498Bytes = _getBytes(_wl_block498);

  private static final String _wl_block499 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-049\">";

  private static final byte[] _wl_block499Bytes = _getBytes(_wl_block499);

  private static final String _wl_block500 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-050\">";

  private static final byte[] _wl_block500Bytes = _getBytes(_wl_block500);

  private static final String _wl_block501 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-051\">";

  private static final byte[] _wl_block501Bytes = _getBytes(_wl_block501);

  private static final String _wl_block502 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-052\">";

  private static final byte[] _wl_block502Bytes = _getBytes(_wl_block502);

  private static final String _wl_block503 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-053\">";

  private static final byte[] _wl_block503Bytes = _getBytes(_wl_block503);

  private static final String _wl_block504 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-054\">";

  private static final byte[] _wl_block504Bytes = _getBytes(_wl_block504);

  private static final String _wl_block505 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-055\">";

  private static final byte[] _wl_block505Bytes = _getBytes(_wl_block505);

  /**
   * The 08 series ends at 08-055 in block 505. This block jumps to 24-001, so the block-number
   * offset used for the 08 series no longer applies from here on. The ids are not in numeric order
   * across series, so sorting or renumbering the blocks would change the page's entry order.
   */
  private static final String _wl_block506 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"24-001\">";

  private static final byte[] _wl_block506Bytes = _getBytes(_wl_block506);

  /**
   * The 21 series runs from 21-001 to 21-008 over blocks 507 to 514, with an offset of 506. For
   * example, 510 − 506 = 4, which gives 21-004. Block 506 holds the only 24 entry, so that series
   * sits between 08 and 21.
   */
  private static final String _wl_block507 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"21-001\">";

  private static final byte[] _wl_block507Bytes = _getBytes(_wl_block507);

  private static final String _wl_block508 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"21-002\">";

  private static final byte[] _wl_block508Bytes = _getBytes(_wl_block508);

  private static final String _wl_block509 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"21-003\">";

  private static final byte[] _wl_block509Bytes = _getBytes(_wl_block509);

  private static final String _wl_block510 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"21-004\">";

  private static final byte[] _wl_block510Bytes = _getBytes(_wl_block510);

  private static final String _wl_block511 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"21-005\">";

  private static final byte[] _wl_block511Bytes = _getBytes(_wl_block511);

  private static final String _wl_block512 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"21-006\">";

  private static final byte[] _wl_block512Bytes = _getBytes(_wl_block512);

  private static final String _wl_block513 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"21-007\">";

  private static final byte[] _wl_block513Bytes = _getBytes(_wl_block513);

  private static final String _wl_block514 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"21-008\">";

  private static final byte[] _wl_block514Bytes = _getBytes(_wl_block514);

  /**
   * The 400 series starts here with a three-digit prefix, with an offset of 514. For example, 518
   * − 514 = 4, which gives 400-004. The suffix keeps three digits, matching the other series.
   */
  private static final String _wl_block515 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"400-001\">";

  private static final byte[] _wl_block515Bytes = _getBytes(_wl_block515);

  private static final String _wl_block516 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"400-002\">";

  private static final byte[] _wl_block516Bytes = _getBytes(_wl_block516);

  private static final String _wl_block517 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"400-003\">";

  private static final byte[] _wl_block517Bytes = _getBytes(_wl_block517);

  private static final String _wl_block518 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"400-004\">";

  private static final byte[] _wl_block518Bytes = _getBytes(_wl_block518);

  private static final String _wl_block519 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"400-005\">";

  private static final byte[] _wl_block519Bytes = _getBytes(_wl_block519);

  private static final String _wl_block520 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"400-006\">";

  private static final byte[] _wl_block520Bytes = _getBytes(_wl_block520);

  private static final String _wl_block521 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"400-007\">";

  private static final byte[] _wl_block521Bytes = _getBytes(_wl_block521);

  private static final String _wl_block522 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"400-008\">";

}
