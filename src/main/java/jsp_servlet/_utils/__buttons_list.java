/*
 * Renders a static help page that lists the product's action buttons and what each one does. The
 * buttons are grouped into General, Aggregation & content management, Syndication and
 * Administration sections, linked by in-page anchors. Each piece of markup is held as a String
 * constant alongside its ISO-8859-1 bytes, which are encoded once when the class loads.
 * _jspService writes the pieces in a fixed order through _writeText, which sends the pre-encoded
 * bytes while the response charset is still Latin-1 compatible and otherwise prints the String.
 * Between pieces the request is wrapped and a session-scoped "ctx" bean is looked up or created,
 * and that bean is the only shared state the page touches. _isStale lets the container ask whether
 * the page source has changed, and failures other than SkipPageException unwind pushed body
 * writers and go to the page context's error handling.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

@SuppressWarnings("unused")
public final class __buttons_list extends JspBase implements StaleIndicator {

  /**
   * Shared flag that _getBytes clears if ISO-8859-1 is not supported; once it is false, _writeText
   * takes the print path for every chunk. It must be declared and initialised above the byte-array
   * fields, because static initialisers run in textual order and a later declaration would set it
   * back to true after _getBytes had cleared it.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";


    /**
     * Opening HTML comment written first on every response; it carries only a notice and shows
     * nothing in the browser.
     */
    private static final java.lang.String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n"+
"- Licensed Materials - Property of Acme Software\n"+
"- 5724-I68\n"+
"-\n"+
"- (C) Copyright Acme Software 2000, 2006\n"+
"-\n"+
"- US Government Users Restricted Rights - Use, duplication, or\n"+
"- disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n"+
"- {COPYRIGHT-END} -->\n"+
"\n";
    /**
     * Each Bytes array holds its String encoded once at class load, so a request copies ready
     * bytes instead of re-encoding; a null array here means encoding failed and the flag above is
     * false.
     */
    static private final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

    /**
     * A single line break; _jspService writes it many times in a row to reproduce the blank lines
     * of the page source.
     */
    private static final java.lang.String _wl_block1 ="\n";
    static private final byte[] _wl_block1Bytes = _getBytes(_wl_block1);

    /**
     * Two line breaks, written between other chunks to keep the page's original spacing.
     */
    private static final java.lang.String _wl_block2 ="\n"+
"\n";
    static private final byte[] _wl_block2Bytes = _getBytes(_wl_block2);

    /**
     * Three line breaks, written once just before the request is wrapped.
     */
    private static final java.lang.String _wl_block3 ="\n"+
"\n"+
"\n";
    static private final byte[] _wl_block3Bytes = _getBytes(_wl_block3);

    /**
     * Script that stores the browser's current time in milliseconds in a global initialTime as
     * soon as this part of the page is parsed.
     */
    private static final java.lang.String _wl_block4 ="\n"+
"\n"+
"<script>var initialTime = (new Date()).valueOf();</script>\n"+
"\n";
    static private final byte[] _wl_block4Bytes = _getBytes(_wl_block4);

    /**
     * Starts the document with the title, a Latin-1 meta content type matching the response
     * header, body colours and margins, and link styles; it ends by opening a marker comment that
     * block6 closes.
     */
    private static final java.lang.String _wl_block5 ="\n"+
"\n"+
"<html>\n"+
"<head>\n"+
"<title>Functional Product Buttons</title>\n"+
"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n"+
"\n"+
"<body bgcolor=\"#dfd8c0\" topmargin=\"10\" leftmargin=\"10\">\n"+
"<basefont face='Arial, Helvetica, sans-serif'>\n"+
"\n"+
"<style>\n"+
"A { color:#195584; text-decoration:none }\n"+
"A:hover,A:active { color:#195584; text-decoration:underline}\n"+
"</style>\n"+
"<!--i18n_begin by developer1, 2004-07-19 -->\n";
    static private final byte[] _wl_block5Bytes = _getBytes(_wl_block5);

    /**
     * Closes the first marker comment and opens a second one, which block7 closes after including
     * the tools scripts.
     */
    private static final java.lang.String _wl_block6 ="\n"+
"<!--i18n_end                            -->\n"+
"<!-- i18n_begin by developer2, 2004-07-17 -->\n";
    static private final byte[] _wl_block6Bytes = _getBytes(_wl_block6);

    /**
     * The visible page. It opens with a title bar whose close image calls window.close() and a row
     * of links to #general, #agg, #syn and #admin. One table per section pairs each button image
     * with its meaning, and each is followed by a back-to-top link to #buttontop. It stops inside
     * the Administration table after its first row, so block8 must follow it to close the open
     * tables and the document.
     */
    private static final java.lang.String _wl_block7 ="\n"+
"<script src=\"/js/includefiles/js/tools_js_include.jsp\" ></script>\n"+
"<!-- i18n_end  -->\n"+
"\n"+
"<script src=\"/js/tools.js\"></script>\n"+
"<a name=\"buttontop\"></a>\n"+
"<table width=450 border=0 bgcolor='#757474' cellpadding=0 cellSpacing=0>\n"+
"\t  <tr>\n"+
"\t\t<td>\n"+
"     \t\t<table width=450 valign=top border=0 cellPadding=4 cellSpacing=0>\n"+
"     \t\t<tr>\n"+
"     \t\n"+
"          <td bgcolor='#666666' align=left><font face='Arial, Helvetica, sans-serif' size=1 color='#ffffff'><b>\n"+
"            <font size=\"2\">BUTTONS LIST</font></b></font></td>\n"+
"\t\t  <td bgcolor='#666666' width=\"18\"><a href=\"#\" onClick=\"window.close()\"><img src=\"/images/newlook/close_box.gif\" border=\"0\" width=\"18\" height=\"18\" align=\"absmiddle\"></a></td>\n"+
"        \t</tr></table>\n"+
"\t\t</td>\n"+
"\t   </tr>\n"+
"\t  </table>\n"+
"\n"+
"<p><font face=\"Arial, Helvetica, sans-serif\" size=\"1\" color=\"#195584\"><a href=\"#general\"><font size=\"2\">general</font></a><font size=\"2\">\n"+
"  | <a href=\"#agg\">aggregation &amp; content management</a> | <a href=\"#syn\">syndication</a>\n"+
"  | <a href=\"#admin\">administration</a></font> </font></p>\n"+
"\n"+
"\t\n"+
"<a name=\"general\"></a>\n"+
"<table width=450 border=0 bgcolor='#757474' cellpadding=0 cellSpacing=0>\n"+
"\t  <tr>\n"+
"\t\t<td>\n"+
"     \t\t<table width=450 valign=top border=0 cellPadding=1 cellSpacing=0>\n"+
"     \t\t<tr>\n"+
"     \t\t\n"+
"          <td bgcolor='#757474' align=left><font face='Arial, Helvetica, sans-serif' size=1 color='#ffffff'><b>\n"+
"            <font size=\"2\">&nbsp;General </font></b></font></td>\n"+
"        </tr>\n"+
"     \t\t<tr><td bgcolor='#777777' align=left>\n"+
"     \t\t\t\n"+
"            <table width='100%' cellspacing=1 cellpadding=2 border=0>\n"+
"              <tr>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/action_add_icon.gif\" border=0 width=26 height=26></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Add</b></font></td>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/action_delete_icon.gif\" border=0 width=26 height=26></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Delete; Remove</b></font></td>\n"+
"              </tr>\n"+
"              <tr>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/action_new_icon.gif\" border=0 width=26 height=26></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  New </b></font></td>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/action_go_icon.gif\" border=0 width=26 height=26></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Execute a set-up feed, upload, etc.</b></font></td>\n"+
"              </tr>\n"+
"              <tr>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/action_view_icon.gif\" border=0 width=26 height=26></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>View</b></font></td>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/action_edit_icon.gif\" border=0 width=26 height=26>\n"+
"                </td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Edit</b></font></td>\n"+
"              </tr>\n"+
"              <tr>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/action_popup_icon.gif\" border=0 width=26 height=26></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Pop-up Window Options</b></font></td>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/alert_icon.gif\" border=0 width=18 height=18></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  You have an alert!</b></font></td>\n"+
"              </tr>\n"+
"              <tr>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/selectbean_use_it.gif\" border=0 width=38 height=20></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Use the mapping that exists</b></font></td>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/selectbean_modify_it.gif\" border=0 width=55 height=20></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Edit the existing mapping</b></font></td>\n"+
"              </tr>\n"+
"              <tr>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/action_mapping_icon.gif\" border=0 width=52 height=26>\n"+
"                </td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Mapping button</b></font></td>\n"+
"                <td bgcolor='#c4c4c4' width='60'>\n"+
"                  <table  height=26 border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n"+
"                    <tr>\n"+
"                      <td width=15><img src=\"/images/newlook/action_leftcap.gif\" width=\"15\" height=\"26\"></td>\n"+
"                      <td nowrap background=\"/images/newlook/action_background.gif\" bgcolor=\"#cbcbcb\" width=\"50\">\n"+
"                        <div align=\"center\"><font color=\"#000000\" face=\"Arial, Helvetica, sans-serif\" size=\"2\"><b>&quot;text&quot;</b></font></div>\n"+
"                      </td>\n"+
"                      <td width=15><img src=\"/images/newlook/action_rightcap.gif\" width=\"15\" height=\"26\"></td>\n"+
"                    </tr>\n"+
"                  </table>\n"+
"                </td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Button that executes the &quot;text&quot; within</b></font></td>\n"+
"              </tr>\n"+
"              <tr>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src= \"/images/newlook/action_save_icon.gif\" border=0 width=78 height=26>\n"+
"                </td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Save your choices/changes</b></font></td>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/sign_out.jpg\" border=0 width=56 height=26></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Log out of the product</b></font></td>\n"+
"              </tr>\n"+
"\n"+
"            </table>\n"+
"\t\t\t</td></tr>\n"+
"\t\t    </table>\n"+
"\t\t</td></tr>\n"+
"\t  </table>\n"+
"<p><font face=\"Arial, Helvetica, sans-serif\" size=\"1\" color=\"#000000\"><a href=\"#buttontop\">back\n"+
"  to top</a> </font></p>\n"+
"<a name=\"agg\"></a>\n"+
"<table width=450 border=0 bgcolor='#757474' cellpadding=0 cellspacing=0>\n"+
"  <tr>\n"+
"    <td>\n"+
"      <table width=450 valign=top border=0 cellpadding=1 cellspacing=0>\n"+
"        <tr>\n"+
"          <td bgcolor='#757474' align=left><font face='Arial, Helvetica, sans-serif' size=1 color='#ffffff'><b>\n"+
"            <font size=\"2\">&nbsp;Aggregation &amp; Content Management</font></b></font></td>\n"+
"        </tr>\n"+
"        <tr>\n"+
"          <td bgcolor='#777777' align=left>\n"+
"            <table width='100%' cellspacing=1 cellpadding=2 border=0>\n"+
"              <tr>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/action_edit_cat_attrib_icon.gif\" border=0 width=79 height=26></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Edit Catalog Attributes</b></font></td>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/action_edit_cat_tree.gif\" border=0 width=26 height=26></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Edit Hierarchy</b></font></td>\n"+
"              </tr>\n"+
"              <tr>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/action_preview_icon.gif\" border=0 width=26 height=26></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Preview</b></font></td>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src= \"/images/newlook/cat_console_browse.gif\" border=0 width=17 height=17></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Browse this Hierarchy</b></font></td>\n"+
"              </tr>\n"+
"              <tr>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/action_cat_differences_icon.gif\" border=0 width=79 height=26></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>Catalog\n"+
"                  differences </b></font></td>\n"+
"                <td bgcolor='#c4c4c4' width='60' nowrap><img align=absmiddle src=\"/images/newlook/action_moveup.gif\" border=0 width=26 height=26>\n"+
"                </td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Move field up in a spec</b></font></td>\n"+
"              </tr>\n"+
"              <tr>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/catalog_rollback_icon.gif\" border=0 width=100 height=26></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Rollback to older catalog version</b></font></td>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src= \"/images/newlook/action_movedown.gif\" border=0 width=26 height=26></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Move field down in a spec</b></font></td>\n"+
"              </tr>\n"+
"              <tr>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/action_delink_icon.gif\" border=0 width=26 height=26></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Delink catalogs</b></font></td>\n"+
"                <td bgcolor='#c4c4c4' width='60'>&nbsp;</td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'>&nbsp;</font></td>\n"+
"              </tr>\n"+
"            </table>\n"+
"          </td>\n"+
"        </tr>\n"+
"      </table>\n"+
"    </td>\n"+
"  </tr>\n"+
"</table>\n"+
"<p><font face=\"Arial, Helvetica, sans-serif\" size=\"1\" color=\"#000000\"><a href=\"#buttontop\">back\n"+
"  to top</a></font></p>\n"+
"<a name=\"syn\"></a>\n"+
"<table width=450 border=0 bgcolor='#757474' cellpadding=0 cellspacing=0>\n"+
"  <tr>\n"+
"    <td>\n"+
"      <table width=450 valign=top border=0 cellpadding=1 cellspacing=0>\n"+
"        <tr>\n"+
"          <td bgcolor='#757474' align=left><font face='Arial, Helvetica, sans-serif' size=1 color='#ffffff'><b>\n"+
"            <font size=\"2\">&nbsp;Syndication</font></b></font></td>\n"+
"        </tr>\n"+
"        <tr>\n"+
"          <td bgcolor='#777777' align=left>\n"+
"            <table width='100%' cellspacing=1 cellpadding=2 border=0>\n"+
"              <tr>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/schedule_view.gif\" border=0 width=28 height=28></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  View Schedule </b></font></td>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/schedule_running.gif\" border=0 width=28 height=28></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  A currently running schedule</b></font></td>\n"+
"              </tr>\n"+
"              <tr>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/action_upload_icon.gif\" border=0 width=26 height=26></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Upload </b></font></td>\n"+
"                <td bgcolor='#c4c4c4' width='60'>&nbsp; </td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  </b></font></td>\n"+
"              </tr>\n"+
"            </table>\n"+
"          </td>\n"+
"        </tr>\n"+
"      </table>\n"+
"    </td>\n"+
"  </tr>\n"+
"</table>\n"+
"<p><font face=\"Arial, Helvetica, sans-serif\" size=\"1\" color=\"#000000\"><a href=\"#buttontop\">back\n"+
"  to top</a></font></p>\n"+
"<a name=\"admin\"></a>\n"+
"<table width=450 border=0 bgcolor='#757474' cellpadding=0 cellspacing=0>\n"+
"  <tr>\n"+
"    <td>\n"+
"      <table width=450 valign=top border=0 cellpadding=1 cellspacing=0>\n"+
"        <tr>\n"+
"          <td bgcolor='#757474' align=left><font face='Arial, Helvetica, sans-serif' size=1 color='#ffffff'><b>\n"+
"            <font size=\"2\">&nbsp;Administration</font></b></font></td>\n"+
"        </tr>\n"+
"        <tr>\n"+
"          <td bgcolor='#777777' align=left>\n"+
"            <table width='100%' cellspacing=1 cellpadding=2 border=0>\n"+
"              <tr>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/alerts_enabled.gif\" border=0 width=26 height=26></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Enable</b></font></td>\n"+
"                <td bgcolor='#c4c4c4' width='60'><img align=absmiddle src=\"/images/newlook/alerts_disabled.gif\" border=0 width=26 height=26></td>\n"+
"                <td bgcolor='#c4c4c4'><font face='Arial, Helvetica, sans-serif' size=1 color='#000000'><b>\n"+
"                  Disable</b></font></td>\n"+
"              </tr>\n";
    static private final byte[] _wl_block7Bytes = _getBytes(_wl_block7);

    /**
     * Closes the three nested tables left open by block7, adds a spacer paragraph and ends body
     * and html.
     */
    private static final java.lang.String _wl_block8 ="\n"+
"            </table>\n"+
"          </td>\n"+
"        </tr>\n"+
"      </table>\n"+
"    </td>\n"+
"  </tr>\n"+
"</table>\n"+
"\n"+
"<p>&nbsp;</p>\n"+
"</body>\n"+
"</html>\n";
    static private final byte[] _wl_block8Bytes = _getBytes(_wl_block8);

    static  final java.lang.String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/utils/buttons_list.jsp#1 $";
    static  final java.lang.String cvsTagName = "$Name$";

    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();


    /**
       Releases the tags that were referenced on this page
    */    
    private static void _releaseTags(JspTag t) {

	// Walks up the parent chain from the innermost tag and releases each classic Tag; SimpleTag
	// instances have no release method and are only stepped past. A null start returns at once,
	// and an object implementing neither interface would fail the cast in the else branch.
	while (t != null) {
	    /* Look for tags that implement the Tag interface */
            if (t instanceof Tag) {
		Tag simple = (Tag)t;
		// The parent is read before release() because release may clear the tag's own fields, and
		// the walk would lose its next step.
		Tag next = simple.getParent();
		// A failure in one tag's release is swallowed so the rest of the chain is still released
		// and the page exception that started this unwinding is the one that gets reported.
		try {
		    simple.release();
		} catch (Exception e) {
		    
		}
		t = next;

	    }
            else {
		// SimpleTag handlers are not released here; only their parent link is followed so classic
		// tags above them are still reached.
		SimpleTag simple = (SimpleTag)t;
		t = simple.getParent();
	    }
	    
	}
    }

    /**
     * Lets the container decide whether to reload the page; it requires the servlet context to
     * implement StaleChecker, or the cast throws ClassCastException.
     */
    public boolean _isStale() {
	return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }
	
    public static boolean _staticIsStale(StaleChecker checker) {
	// Asks the checker whether the resource at this path differs from the recorded stamp, version
	// and time zone; true means stale and is passed back unchanged.
	if (!checker.isResourceStale("/utils/buttons_list.jsp", 1196976836000L , "9.2.2.0", "America/Los_Angeles")) return false;
	return true;
    }

    /**
     * Serves every request by obtaining a page context, setting the charset, writing the chunks in
     * order and sending any failure to the page context's error handling.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request,
	           javax.servlet.http.HttpServletResponse  response)
	           throws java.io.IOException, javax.servlet.ServletException
    {
       getServletConfig().getServletContext();
	// Innermost open tag for the error path's release walk; it starts null because no tag handler
	// is open when the page begins.
	JspTag _jspx_parent = null;
       // The arguments ask for no error page URL, a session, an 8192-byte buffer and autoflush, so
       // output longer than the buffer is flushed to the client instead of raising an overflow
       // error.
       PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
		  null, true, 8192, true);

       JspWriter out = null;
       // Sets the charset the byte chunks were encoded with, before any output is written, so
       // _writeText can find it when it checks the response encoding.
       response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
       // _originalOut keeps the page's base writer so the error path can pop any body writers
       // pushed above it.
       JspWriter _originalOut = out = pageContext.getOut();

	   // Creates a session if none exists; it is needed below both as the lock and as the home of
	   // the ctx bean.
	   final HttpSession session = request.getSession(true);

	   // All writing happens inside this try, so any failure, including one from the bean lookup,
	   // reaches the exception handling below.
	   try {
      
		// The notice comes first, followed by fourteen single line breaks that reproduce the
		// source's whitespace byte for byte.
		_writeText(response, out, _wl_block0, _wl_block0Bytes); 
		_writeText(response, out, _wl_block1, _wl_block1Bytes); 
		_writeText(response, out, _wl_block1, _wl_block1Bytes); 
		_writeText(response, out, _wl_block1, _wl_block1Bytes); 
		_writeText(response, out, _wl_block1, _wl_block1Bytes); 
		_writeText(response, out, _wl_block1, _wl_block1Bytes); 
		_writeText(response, out, _wl_block1, _wl_block1Bytes); 
		_writeText(response, out, _wl_block1, _wl_block1Bytes); 
		_writeText(response, out, _wl_block1, _wl_block1Bytes); 
		_writeText(response, out, _wl_block1, _wl_block1Bytes); 
		_writeText(response, out, _wl_block1, _wl_block1Bytes); 
		_writeText(response, out, _wl_block1, _wl_block1Bytes); 
		_writeText(response, out, _wl_block1, _wl_block1Bytes); 
		_writeText(response, out, _wl_block1, _wl_block1Bytes); 
		_writeText(response, out, _wl_block1, _wl_block1Bytes); 
		// Then two, one and three line breaks, in the same order as in the page text.
		_writeText(response, out, _wl_block2, _wl_block2Bytes); 
		_writeText(response, out, _wl_block1, _wl_block1Bytes); 
		_writeText(response, out, _wl_block3, _wl_block3Bytes); 
     
	FuzaoRequest fzRequest = new FuzaoRequest(request);

		_writeText(response, out, _wl_block2, _wl_block2Bytes); 
		// The timing script precedes the html tag, so its timestamp is taken before the document
		// head is parsed.
		_writeText(response, out, _wl_block4, _wl_block4Bytes); 
		_writeText(response, out, _wl_block5, _wl_block5Bytes); 
		// session-scoped context bean, created on first use
	{
		AustinContext ctx = null;
		// Locking on the session makes the check and the creation one step, so two concurrent
		// requests in one session cannot each create a bean and overwrite each other's.
		synchronized (session) {
			// Null when the session holds no attribute named ctx, as on the session's first visit
			// to any page using this bean.
			ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
			if (ctx == null) {
				ctx = new AustinContext();
				// Stored in session scope so later requests in the same session reuse this
				// instance instead of building a new one.
				pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
			}
		}
	}
		// The remaining markup follows, and block8 must come last because it closes tables that
		// block7 leaves open.
		_writeText(response, out, _wl_block6, _wl_block6Bytes); 
		_writeText(response, out, _wl_block7, _wl_block7Bytes); 
		_writeText(response, out, _wl_block8, _wl_block8Bytes); 

       }
       catch (Throwable e) {
	 // SkipPageException signals that rendering should stop, so it is dropped silently with the
	 // output produced so far; every other throwable is handled below.
	 if (!(e instanceof javax.servlet.jsp.SkipPageException)){
	      
	      // Pop any pushed body writers before handling the exception.
	   while (out != null && out != _originalOut) {
	     // Tags may push body writers above the base writer; popping back to it sends error output
	     // to the client. For example, with one body pushed, out differs from _originalOut, one
	     // popBody returns the base writer and the loop ends.
	     out = pageContext.popBody();
	   }

	   _releaseTags(_jspx_parent);

	   // Hands the throwable to the page context; since no error page URL was given when the
	   // context was obtained, the container's default error handling applies.
	   pageContext.handlePageException(e);
	 }
       } 
    }
   


	/**
	 * Writes one chunk; both paths emit the same characters as long as the response charset
	 * encodes them the way ISO-8859-1 does.
	 */
	private static void _writeText(ServletResponse response, JspWriter out, String text, byte[] textBytes)
		throws IOException
	{
		// The byte path needs both a successful encoding at load time and a Latin-1 family charset
		// on the response, and the cast relies on the container's writer implementing ByteWriter.
		// For example, a charset of UTF-8 makes _hasEncodingChanged return true, so print is used
		// and the writer encodes the text itself.
		if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response))
			((ByteWriter) out).write(textBytes, text);
		else 
			out.print(text);
	}

	/**
	 * Returns false only for the listed Latin-1 compatible names and true for any other value,
	 * including a null encoding, since equals on a literal with a null argument is false.
	 */
	private static boolean _hasEncodingChanged(ServletResponse response)
	{
		String encoding = response.getCharacterEncoding();
		// The comparison is exact and case-sensitive, so a lower-case "iso-8859-1" counts as
		// changed and takes the slower print path.
		if ("ISO-8859-1".equals(encoding) ||
			"Cp1252".equals(encoding) ||
			"ISO8859_1".equals(encoding) ||
			"ASCII".equals(encoding))
			return false;
		else if ("ISO-8859-1".equals(encoding))
			return false;
		else
			return true;
	}

	private static byte[] _getBytes(String text)
	{
		byte[] textBytes = null;
		try {
			// Characters that ISO-8859-1 cannot represent are replaced by the charset's default
			// replacement byte rather than causing an error.
			textBytes = text.getBytes("ISO-8859-1");
		}
		catch (UnsupportedEncodingException uee) { 
			// An unsupported charset is recorded in the shared flag and null is returned;
			// _writeText checks the flag first, so that null array is never written.
			_WL_ENCODED_BYTES_OK = false;
		}
		return textBytes;
	}

}
