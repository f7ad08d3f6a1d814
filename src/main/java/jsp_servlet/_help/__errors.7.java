package jsp_servlet._help;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Page class whose markup lives in constant HTML fragments; every fragment here is the same
 * table-row boundary and differs only in the anchor name at its end.
 */
public final class __errors extends JspBase implements StaleIndicator {

  /**
   * This byte array is built from an inline literal, so unlike the later entries it has no String
   * twin; to edit its text, change the literal itself.
   */
  private static final byte[]
  _wl_block817Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-682\">");

  /**
   * Each fragment closes the previous paragraph, cell and row, opens a new row and cell, and stops
   * inside an opening anchor tag. Whatever is written next becomes the anchor's content, so every
   * use must be followed by output that finishes the tag.
   */
  private static final String _wl_block818 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-683\">";
  /**
   * Derived once during class initialization, so a change to the String above takes effect only
   * after the class is reloaded. Keep each bytes field built from the String with the same number,
   * or the bytes written and the text read will differ.
   */
  private static final byte[]
  _wl_block818Bytes = _getBytes(_wl_block818);

  private static final String _wl_block819 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-684\">";
  private static final byte[]
  _wl_block819Bytes = _getBytes(_wl_block819);

  private static final String _wl_block820 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-685\">";
  private static final byte[]
  _wl_block820Bytes = _getBytes(_wl_block820);

  private static final String _wl_block821 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-686\">";
  private static final byte[]
  _wl_block821Bytes = _getBytes(_wl_block821);

  private static final String _wl_block822 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-687\">";
  private static final byte[]
  _wl_block822Bytes = _getBytes(_wl_block822);

  private static final String _wl_block823 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-688\">";
  private static final byte[]
  _wl_block823Bytes = _getBytes(_wl_block823);

  private static final String _wl_block824 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-689\">";
  private static final byte[]
  _wl_block824Bytes = _getBytes(_wl_block824);

  private static final String _wl_block825 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-690\">";
  private static final byte[]
  _wl_block825Bytes = _getBytes(_wl_block825);

  private static final String _wl_block826 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-691\">";
  private static final byte[]
  _wl_block826Bytes = _getBytes(_wl_block826);

  private static final String _wl_block827 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-692\">";
  private static final byte[]
  _wl_block827Bytes = _getBytes(_wl_block827);

  private static final String _wl_block828 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-693\">";
  private static final byte[]
  _wl_block828Bytes = _getBytes(_wl_block828);

  private static final String _wl_block829 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-694\">";
  private static final byte[]
  _wl_block829Bytes = _getBytes(_wl_block829);

  private static final String _wl_block830 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-695\">";
  private static final byte[]
  _wl_block830Bytes = _getBytes(_wl_block830);

  private static final String _wl_block831 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-696\">";
  private static final byte[]
  _wl_block831Bytes = _getBytes(_wl_block831);

  private static final String _wl_block832 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-697\">";
  private static final byte[]
  _wl_block832Bytes = _getBytes(_wl_block832);

  private static final String _wl_block833 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-698\">";
  private static final byte[]
  _wl_block833Bytes = _getBytes(_wl_block833);

  private static final String _wl_block834 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-699\">";
  private static final byte[]
  _wl_block834Bytes = _getBytes(_wl_block834);

  private static final String _wl_block835 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-700\">";
  private static final byte[]
  _wl_block835Bytes = _getBytes(_wl_block835);

  private static final String _wl_block836 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-701\">";
  private static final byte[]
  _wl_block836Bytes = _getBytes(_wl_block836);

  private static final String _wl_block837 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-702\">";
  private static final byte[]
  _wl_block837Bytes = _getBytes(_wl_block837);

  private static final String _wl_block838 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-703\">";
  private static final byte[]
  _wl_block838Bytes = _getBytes(_wl_block838);

  private static final String _wl_block839 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-704\">";
  private static final byte[]
  _wl_block839Bytes = _getBytes(_wl_block839);

  private static final String _wl_block840 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-705\">";
  private static final byte[]
  _wl_block840Bytes = _getBytes(_wl_block840);

  private static final String _wl_block841 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-706\">";
  private static final byte[]
  _wl_block841Bytes = _getBytes(_wl_block841);

  private static final String _wl_block842 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-707\">";
  private static final byte[]
  _wl_block842Bytes = _getBytes(_wl_block842);

  private static final String _wl_block843 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-708\">";
  private static final byte[]
  _wl_block843Bytes = _getBytes(_wl_block843);

  private static final String _wl_block844 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-709\">";
  private static final byte[]
  _wl_block844Bytes = _getBytes(_wl_block844);

  private static final String _wl_block845 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-710\">";
  private static final byte[]
  _wl_block845Bytes = _getBytes(_wl_block845);

  private static final String _wl_block846 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-711\">";
  private static final byte[]
  _wl_block846Bytes = _getBytes(_wl_block846);

  private static final String _wl_block847 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-712\">";
  private static final byte[]
  _wl_block847Bytes = _getBytes(_wl_block847);

  private static final String _wl_block848 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-713\">";
  private static final byte[]
  _wl_block848Bytes = _getBytes(_wl_block848);

  private static final String _wl_block849 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-714\">";
  private static final byte[]
  _wl_block849Bytes = _getBytes(_wl_block849);

  private static final String _wl_block850 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-715\">";
  private static final byte[]
  _wl_block850Bytes = _getBytes(_wl_block850);

  private static final String _wl_block851 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-716\">";
  private static final byte[]
  _wl_block851Bytes = _getBytes(_wl_block851);

  private static final String _wl_block852 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-717\">";
  private static final byte[]
  _wl_block852Bytes = _getBytes(_wl_block852);

  /**
   * The anchor names switch here from the 45 series to the 46 series and restart at 001. The block
   * numbers keep running, so the block number cannot be used to work out the anchor name.
   */
  private static final String _wl_block853 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"46-001\">";
  private static final byte[]
  _wl_block853Bytes = _getBytes(_wl_block853);

  private static final String _wl_block854 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"46-002\">";
  private static final byte[]
  _wl_block854Bytes = _getBytes(_wl_block854);

  private static final String _wl_block855 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"46-003\">";
  private static final byte[]
  _wl_block855Bytes = _getBytes(_wl_block855);

  private static final String _wl_block856 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"46-004\">";
  private static final byte[]
  _wl_block856Bytes = _getBytes(_wl_block856);

  private static final String _wl_block857 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"46-005\">";
  private static final byte[]
  _wl_block857Bytes = _getBytes(_wl_block857);

  private static final String _wl_block858 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"46-006\">";
  private static final byte[]
  _wl_block858Bytes = _getBytes(_wl_block858);

  private static final String _wl_block859 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"46-007\">";
  private static final byte[]
  _wl_block859Bytes = _getBytes(_wl_block859);

  private static final String _wl_block860 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"46-008\">";
  private static final byte[]
  _wl_block860Bytes = _getBytes(_wl_block860);

  /**
   * The series are not in numeric order: 46-008 is followed by 09-001 and then 28-001. Links that
   * jump to these names depend on each exact name, not on where the row sits, so rows can be
   * reordered without breaking links, but a renamed anchor breaks them.
   */
  private static final String _wl_block861 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"09-001\">";
  private static final byte[]
  _wl_block861Bytes = _getBytes(_wl_block861);

  /**
   * Anchor names have to stay unique within the page. A repeated name would leave a link that
   * jumps to that name pointing at more than one row.
   */
  private static final String _wl_block862 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"28-001\">";
  private static final byte[]
  _wl_block862Bytes = _getBytes(_wl_block862);

  private static final String _wl_block863 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"28-002\">";
  private static final byte[]
  _wl_block863Bytes = _getBytes(_wl_block863);

  private static final String _wl_block864 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"28-003\">";
  private static final byte[]
  _wl_block864Bytes = _getBytes(_wl_block864);

  private static final String _wl_block865 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"28-004\">";
  private static final byte[]
  _wl_block865Bytes = _getBytes(_wl_block865);

  /**
   * Series 33 runs 001 to 009 in consecutive blocks, 866 to 874. The last three digits of each
   * anchor name match its place in the series.
   */
  private static final String _wl_block866 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-001\">";
  private static final byte[]
  _wl_block866Bytes = _getBytes(_wl_block866);

  private static final String _wl_block867 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-002\">";
  private static final byte[]
  _wl_block867Bytes = _getBytes(_wl_block867);

  private static final String _wl_block868 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-003\">";
  private static final byte[]
  _wl_block868Bytes = _getBytes(_wl_block868);

  private static final String _wl_block869 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-004\">";
  private static final byte[]
  _wl_block869Bytes = _getBytes(_wl_block869);

  private static final String _wl_block870 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-005\">";
  private static final byte[]
  _wl_block870Bytes = _getBytes(_wl_block870);

  private static final String _wl_block871 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-006\">";
  private static final byte[]
  _wl_block871Bytes = _getBytes(_wl_block871);

  private static final String _wl_block872 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-007\">";
  private static final byte[]
  _wl_block872Bytes = _getBytes(_wl_block872);

  private static final String _wl_block873 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-008\">";
  private static final byte[]
  _wl_block873Bytes = _getBytes(_wl_block873);

  private static final String _wl_block874 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-009\">";
  private static final byte[]
  _wl_block874Bytes = _getBytes(_wl_block874);

  /**
   * Series 34 begins here. As elsewhere, the block number and the anchor name are not tied
   * together.
   */
  private static final String _wl_block875 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-001\">";
  private static final byte[]
  _wl_block875Bytes = _getBytes(_wl_block875);

  /**
   * This String has the same shape as the others and ends at the 34-002 anchor.
   */
  private static final String _wl_block876 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-002\">";
}
