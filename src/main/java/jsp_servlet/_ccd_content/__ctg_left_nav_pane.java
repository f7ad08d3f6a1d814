/*
 * Renders the left navigation pane as an HTML page. Each request first gets or creates a
 * session-scoped AustinContext and validates its security context; if that fails, the request is
 * forwarded to the login page. Otherwise the page checks view access and writes the head, a user
 * and company banner, script includes, a module selector, and a script call that rebuilds the
 * user's saved module windows from database rows. Static markup is kept as string constants with
 * ISO-8859-1 byte copies, which ____writeText writes out. Rendering failures print a redirect to
 * the static error page; a finally block closes performance logging and the DB transaction, and a
 * pending JSP forward stored on the GUI context is then honoured.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.LeftPaneModuleTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenPerLftLeftnav;
import com.ibm.ccd.common.gendb.GenPerLftLeftnavTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.CatItemListWA;
import com.ibm.ccd.common.web.webactions.gen.CategoryDataEntryWA;
import com.ibm.ccd.common.web.webactions.gen.EditCategoryInDataEntryScreenWA;
import com.ibm.ccd.common.web.webactions.gen.EditCategoryWA;
import com.ibm.ccd.common.web.webactions.gen.ModifyItemInDataEntryScreenWA;
import com.ibm.ccd.common.web.webactions.gen.ModifyItemWA;
import com.ibm.ccd.common.web.webactions.gen.ModifyUserInDataEntryScreenWA;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.modules.common.LeftPane;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import weblogic.utils.http.HttpParsing;

/**
 * The container calls _jspService once per request and _isStale to decide whether the page's
 * resources changed; every member used here is static except those two entry points.
 */
public final class __ctg_left_nav_pane extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Page identifier taken from ResourceList; it drives the page URL, page id, view-access check,
     * title, form action and performance log key. It is a static non-final field, so one value is
     * shared by every request.
     */
    static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_CTG_LEFT_NAV_PANE;



    /**
     * Casts the servlet context to a StaleChecker, so this works only where the container's
     * context implements that interface.
     */
    public boolean _isStale() {
        return _staticIsStale(((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext()));
    }

    /**
     * Returns true as soon as any one of the six resources (the page and five includes) reports
     * stale; false only when all six are current.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker ____jsp_stalechecker) {
        if( ____jsp_stalechecker.isResourceStale("/ccd_content/ctg_left_nav_pane.jsp",1196976796000L,"9.2.2.0","America/Los_Angeles") ) return true;
        if( ____jsp_stalechecker.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles") ) return true;
        if( ____jsp_stalechecker.isResourceStale("//utils/header-left.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles") ) return true;
        if( ____jsp_stalechecker.isResourceStale("//utils/footer-left.jsp.include",1196976836000L,"9.2.2.0","America/Los_Angeles") ) return true;
        if( ____jsp_stalechecker.isResourceStale("//utils/menus.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles") ) return true;
        if( ____jsp_stalechecker.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles") ) return true;
        return false;
    }


    /**
     * Writes the ISO-8859-1 byte copy directly when byte encoding worked at class load and the
     * response charset is still an ISO-8859-1 alias. Otherwise it prints the String so the writer
     * encodes it for the actual charset. The byte path casts the writer to ByteWriter.
     */
    private static void ____writeText(javax.servlet.ServletResponse ____jsp_servletresponse,javax.servlet.jsp.JspWriter ____jsp_writer, String ____jsp_text, byte[] ____jsp_text_bytes) throws java.io.IOException {
        if( _WL_ENCODED_BYTES_OK && !_hasEncodingChanged(____jsp_servletresponse)) {
            ((weblogic.servlet.jsp.ByteWriter)____jsp_writer).write(____jsp_text_bytes, ____jsp_text);
        } else {
            ____jsp_writer.print(____jsp_text);
        }
    }

    /**
     * Returns false only for the listed ISO-8859-1 aliases. For example, "Cp1252" gives false
     * (bytes usable), while "UTF-8" gives true (print the String). A null charset matches no
     * alias, so it also gives true.
     */
    private static boolean _hasEncodingChanged(javax.servlet.ServletResponse ____jsp_servletresponse) {
        String othercs = ____jsp_servletresponse.getCharacterEncoding();

        if(_WL_ORIGINAL_ENCODING.equals(othercs) ||

           _WL_ORIGINAL_ENCODING_MS1252.equals(othercs) ||

           _WL_ORIGINAL_ENCODING_WLS.equals(othercs) ||

           _WL_ORIGINAL_ENCODING_US_ASCII.equals(othercs)) {

            return false;
        }
        else if(_WL_ORIGINAL_ENCODING_ISO8859_1.equals(othercs)) {
            return false;
        }
        else {
            return true;
        }
    }
    /**
     * Charset names treated as equivalent to the encoding the byte copies were made in; _getBytes
     * uses the first one.
     */
    private final static String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
    private final static String _WL_ORIGINAL_ENCODING_MS1252 = "Cp1252";

    private final static String _WL_ORIGINAL_ENCODING_WLS = "ISO8859_1";

    private final static String _WL_ORIGINAL_ENCODING_US_ASCII = "ASCII";

    private final static String _WL_ORIGINAL_ENCODING_ISO8859_1 = "ISO-8859-1";

    /**
     * Cleared by _getBytes if encoding ever fails and read by ____writeText. It is declared before
     * the block constants, so its initializer runs before any _getBytes call and cannot overwrite
     * a false set during their initialization.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;

    /**
     * Encodes a block once at class load. On failure it returns null and disables the byte path
     * for the whole class, so a null array is never written.
     */
    private static byte[] _getBytes(String s) {
        try {
            return s.getBytes(_WL_ORIGINAL_ENCODING);
        }
        catch(java.io.UnsupportedEncodingException enc_ex) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }

    /**
     * Markup blocks are written in fixed order by _jspService. Several end or begin mid-tag or
     * mid-string, so the dynamic value printed between two blocks completes them.
     */
    private final static String __WL_BLOCK0 =
              "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n"
    ;
    private final static byte[]  __WL_BLOCK0_BYTES = _getBytes( __WL_BLOCK0 );
    private final static String __WL_BLOCK1 =
              "\n"
    ;
    private final static byte[]  __WL_BLOCK1_BYTES = _getBytes( __WL_BLOCK1 );
    private final static String __WL_BLOCK2 =
              "\n\n"
    ;
    private final static byte[]  __WL_BLOCK2_BYTES = _getBytes( __WL_BLOCK2 );
    private final static String __WL_BLOCK3 =
              "\n\n\n"
    ;
    private final static byte[]  __WL_BLOCK3_BYTES = _getBytes( __WL_BLOCK3 );
    /**
     * Opening of the html tag; BLOCK5 may follow, and BLOCK6 closes the tag.
     */
    private final static String __WL_BLOCK4 =
              "\n<html "
    ;
    private final static byte[]  __WL_BLOCK4_BYTES = _getBytes( __WL_BLOCK4 );
    /**
     * Written only for bidi locales, giving e.g. `<html  dir="RTL" >` when placed between BLOCK4
     * and BLOCK6 or between BLOCK7 and BLOCK8.
     */
    private final static String __WL_BLOCK5 =
              " dir=\"RTL\" "
    ;
    private final static byte[]  __WL_BLOCK5_BYTES = _getBytes( __WL_BLOCK5 );
    private final static String __WL_BLOCK6 =
              ">\n"
    ;
    private final static byte[]  __WL_BLOCK6_BYTES = _getBytes( __WL_BLOCK6 );
    private final static String __WL_BLOCK7 =
              "\n\n<html "
    ;
    private final static byte[]  __WL_BLOCK7_BYTES = _getBytes( __WL_BLOCK7 );
    private final static String __WL_BLOCK8 =
              ">\n<head>\n<title>"
    ;
    private final static byte[]  __WL_BLOCK8_BYTES = _getBytes( __WL_BLOCK8 );
    /**
     * Ends inside the charset attribute value; Const.CHARSET_VALUE is printed next and BLOCK10
     * closes the quote and the meta tag.
     */
    private final static String __WL_BLOCK9 =
              "</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset="
    ;
    private final static byte[]  __WL_BLOCK9_BYTES = _getBytes( __WL_BLOCK9 );
    private final static String __WL_BLOCK10 =
              "\">\n"
    ;
    private final static byte[]  __WL_BLOCK10_BYTES = _getBytes( __WL_BLOCK10 );
    /**
     * toggleContents saves the parent frameset's column layout and collapses the left column to
     * "0,*" on one call, then restores the saved layout on the next call, flipping the toggle flag
     * each time.
     */
    private final static String __WL_BLOCK11 =
              "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<script src=\"/js/tools.js\"></script>\n\n\n<script>\nvar left_frame_col = parent.document.all.top_frameset.cols;\nvar toggle = false;\n\nfunction toggleContents(bool)\n{\n    if (bool)\n        parent.document.all.top_frameset.cols = left_frame_col; // Display the table of contents\n    else\n    {\n        left_frame_col = parent.document.all.top_frameset.cols;\n        parent.document.all.top_frameset.cols = \"0,*\";\n    }\n    // Hide the table of contents\n    //(\"<td><a href='' onclick='toggleContents(toggle); return false;'><img src='/images/newlook/toggle_left_nav_bar.gif' height=18 width=7 border='0'></a></td>\");\n    toggle = !toggle;\n}\n</script>\n"
    ;
    private final static byte[]  __WL_BLOCK11_BYTES = _getBytes( __WL_BLOCK11 );
    private final static String __WL_BLOCK12 =
              "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n"
    ;
    private final static byte[]  __WL_BLOCK12_BYTES = _getBytes( __WL_BLOCK12 );
    private final static String __WL_BLOCK13 =
              "\n\n</head>\n<body bgcolor=\"#ffffff\" onload='doInitialStuff()' leftmargin=0 rightmargin=0 topmargin=0 bottommargin=0 marginwidth=0 marginheight=0 onresize=\"if(document.all.catnavdiv.style.overflowX !=  'auto')document.all.catnavdiv.style.overflowX = 'auto';\">\n<table border=0 cellspacing=0 cellpadding=0 width='100%' height='100%'>\n<tr>\n<td height=18 width=100%>\n\n<table border=0 cellspacing=0 cellpadding=0 width=100%>\n<td height=18 width=100% bgcolor='c4c4c4' align=right>\n\n"
    ;
    private final static byte[]  __WL_BLOCK13_BYTES = _getBytes( __WL_BLOCK13 );
    private final static String __WL_BLOCK14 =
              "\n\n</td></tr></table>\n\n</td>\n</tr><tr>\n<td bgcolor=000000></td>\n</tr>\n\n"
    ;
    private final static byte[]  __WL_BLOCK14_BYTES = _getBytes( __WL_BLOCK14 );
    private final static String __WL_BLOCK15 =
              "\n<script language=\"JavaScript\">\n    var pagectx = new Object();\n</script>\n\n<tr bgcolor='#d4d4d4'><td>\n"
    ;
    private final static byte[]  __WL_BLOCK15_BYTES = _getBytes( __WL_BLOCK15 );
    /**
     * Opens a JS string for GB18030_enabled; the configuration value is printed next and BLOCK17
     * closes the string.
     */
    private final static String __WL_BLOCK16 =
              "\n\n<script>\nvar GB18030_enabled='"
    ;
    private final static byte[]  __WL_BLOCK16_BYTES = _getBytes( __WL_BLOCK16 );
    private final static String __WL_BLOCK17 =
              "';\n//to pass this setting to AttributePicker.js\n</script>\n\n<script src=\"/js/includefiles/ccd_content/ctg_left_nav_pane_jsp_include.jsp\" ></script>\n\n"
    ;
    private final static byte[]  __WL_BLOCK17_BYTES = _getBytes( __WL_BLOCK17 );
    private final static String __WL_BLOCK18 =
              "\n\n<script language=\"JavaScript\" src=\"/js/includefiles/js/rightpane_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/menu_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/ccdTree_js_include.jsp\" ></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/utils_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/Module_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/LeftPaneModuleWindow_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/bookMarks_js_include.jsp\" ></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/selectionsModule_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/lastVisitedModule_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/alertsModule_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/customPages_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/catalogExplorer_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/LeftPaneCatalogExplorer_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/catalogExplorerNode_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/organizationExplorer_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/categoryTreeExplorer_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/DataModelSearchForm_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/AttributePicker_js_include.jsp\"></script>\n<script src=\"/js/includefiles/js/HierarchyListView_js_include.jsp\"></script>\n<!--i18n_end                            -->\n\n<script language=\"JavaScript\" src=\"/js/rightpane.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/menu.jsp\"></script>\n\n<script language=\"JavaScript\" src=\"/js/util/Runtime.js\"></script>\n<script language=\"JavaScript\" src=\"/js/modules/utils.js\"></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script language=\"JavaScript\" src=\"/js/ccdTree.js\"></script>\n\n<script src=\"/js/includefiles/js/XmlHttpExecutor_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/util/XmlHttpExecutor.js\"></script>\n<script language=\"JavaScript\" src=\"/js/gen/rpc/default.js\"></script>\n<script language=\"JavaScript\" src=\"/js/gen/leftpane/default.js\"></script>\n<script language=\"JavaScript\" src=\"/js/uicomponents/modules/Module.js\"></script>\n"
    ;
    private final static byte[]  __WL_BLOCK18_BYTES = _getBytes( __WL_BLOCK18 );
    private final static String __WL_BLOCK19 =
              "\n\n<script language=\"JavaScript\" src=\"/js/DataModelSearchForm.js\"></script>\n<script language=\"JavaScript\" src=\"/js/AttributePicker.js\"></script>\n<script language=\"JavaScript\" src=\"/js/catalogExplorerNode.jsp\"></script>\n\n"
    ;
    private final static byte[]  __WL_BLOCK19_BYTES = _getBytes( __WL_BLOCK19 );
    private final static String __WL_BLOCK20 =
              "\n<script src=\"/js/includefiles/js/AttributePicker_js_include.jsp\"></script>\n<script src=\"/js/includefiles/js/SpecExplorer_js_include.jsp\"></script>\n<script src=\"/js/includefiles/js/SpecBrowser_js_include.jsp\"></script>\n<script src=\"/js/includefiles/js/SpecTreeNode_js_include.jsp\"></script>\n<script src=\"/js/includefiles/js/ColAreaExplorer_js_include.jsp\"></script>\n"
    ;
    private final static byte[]  __WL_BLOCK20_BYTES = _getBytes( __WL_BLOCK20 );
    /**
     * Ends with the opening quote of CATALOGEXPLORER.LOCALE; the JS-escaped locale is printed next
     * and BLOCK22 closes it.
     */
    private final static String __WL_BLOCK21 =
              "\n\n\n<script language=\"JavaScript\" src=\"/js/leftpane/LeftPaneCatalogExplorer.jsp\"></script>\n\n\n<script language=\"JavaScript\" src=\"/js/SpecBrowser.js\"></script>\n<script language=\"JavaScript\" src=\"/js/SpecTreeNode.js\"></script>\n\n<script language=\"JavaScript\" src=\"/js/DataModelSearchFormLeftNav.js\"></script>\n<script language=\"JavaScript\" src=\"/js/util/Utils.js\"></script>\n<script src=\"/js/includefiles/js/framework_js_include.jsp\" ></script>\n<script language=\"JavaScript\" src=\"/js/leftpane/framework.js\"></script>\n\n<!--i18n_begin 2004-07-24-->\n<script src=\"/js/includefiles/js/DataModelSearchFormLeftNav_js_include.jsp\" ></script>\n<script src=\"/js/includefiles/js/docStoreExplorer_jsp_include.jsp\" ></script>\n<script src=\"/js/includefiles/js/ResultPager_js_include.jsp\" ></script>\n<!--i18n_end-->\n<script>\nCATALOGEXPLORER.LOCALE ='"
    ;
    private final static byte[]  __WL_BLOCK21_BYTES = _getBytes( __WL_BLOCK21 );
    private final static String __WL_BLOCK22 =
              "';\n</script>\n\n\n\n"
    ;
    private final static byte[]  __WL_BLOCK22_BYTES = _getBytes( __WL_BLOCK22 );
    /**
     * Ends inside the form's action attribute; the page URL is printed next. BLOCK24 through
     * BLOCK26 then frame the module selector and the two button scripts in table cells.
     */
    private final static String __WL_BLOCK23 =
              "\n\n</td></tr>\n\n<tr><td style='border-bottom:1px solid #BBCCDD;'>\n   <table border='0' cellspacing='0' cellpadding='1' width='100%' bgcolor='#466480' style='border-bottom:1px solid #000000;'>\n     <tr valign='top'>\n       <form method='post' name='ctg_left_nav_pane_ctg_choose_form' action='"
    ;
    private final static byte[]  __WL_BLOCK23_BYTES = _getBytes( __WL_BLOCK23 );
    private final static String __WL_BLOCK24 =
              "' onsubmit='return true;'>\n       <input type=hidden name=doit value=\"select_ctg\">\n       <td align='left' valign='middle'><div id='moduleList'>"
    ;
    private final static byte[]  __WL_BLOCK24_BYTES = _getBytes( __WL_BLOCK24 );
    private final static String __WL_BLOCK25 =
              "</div></td>\n       <td align='left' valign='middle'>"
    ;
    private final static byte[]  __WL_BLOCK25_BYTES = _getBytes( __WL_BLOCK25 );
    private final static String __WL_BLOCK26 =
              "</td>\n       <td align='left' valign='middle' width='100%'>"
    ;
    private final static byte[]  __WL_BLOCK26_BYTES = _getBytes( __WL_BLOCK26 );
    /**
     * Calls leftPaneInst.refreshModuleList() after the form and ends inside a confirm(' string in
     * the drop handler. The message printed next sits inside both a JS string and an HTML
     * attribute.
     */
    private final static String __WL_BLOCK27 =
              "</td>\n       </form>\n       <script>\n           leftPaneInst.refreshModuleList();\n       </script>\n    </tr>\n  </table>\n</td></tr>\n\n<tr><td valign='top' height='100%'>\n\n<script>\nvar dragObject = null;\n</script>\n\n<div style=\"position:absolute; display:none; filter:progid:DXImageTransform.Microsoft.Alpha(opacity=30)\"  id='dragContent'></div>\n\n<div style=\"border:0px; padding:0px;margin:0px;position:absolute; display:none; filter:progid:DXImageTransform.Microsoft.Alpha(opacity=50); background-color:rgb(168,170,181);z-index:99;\" id='shadow'>\n</div>\n\n<div ondrop=\"var n = this.srcElement; if(confirm('"
    ;
    private final static byte[]  __WL_BLOCK27_BYTES = _getBytes( __WL_BLOCK27 );
    /**
     * Splices the dragged category's name (catToMove.name) into the confirm text between the two
     * localized message parts.
     */
    private final static String __WL_BLOCK28 =
              "'+catToMove.name+'"
    ;
    private final static byte[]  __WL_BLOCK28_BYTES = _getBytes( __WL_BLOCK28 );
    /**
     * Finishes the drop handler, which calls moveCategory only when the user confirms. It also
     * defines the catnavdiv container that the onresize handler in BLOCK13 refers to.
     */
    private final static String __WL_BLOCK29 =
              "'+n.name+'] ?')){n.tree.ctgExplorer.moveCategory(catToMove,catToMove.parent,n);}\" ondragenter=\"this.moved = false; window.event.returnValue=false;window.event.dataTransfer.effectAllowed='move';\" ondragover=\"window.event.returnValue=false;window.event.dataTransfer.effectAllowed='move';\" ondragleave=\"if(!this.moved){this.style.display='none';}\" style=\"border:0px; padding:0px;margin:0px;position:absolute; display:none; filter:progid:DXImageTransform.Microsoft.Alpha(opacity=50); background-color:rgb(168,170,181);z-index:99;\" id='targetShadow'>\n</div>\n\n\n<div class='leftpanediv' id='catnavdiv' style='width:expression(document.body.clientWidth); height:100%; overflow:auto;'>\n</div>\n\n\n\n\n<!-- RENDER LAST SAVED  -->\n"
    ;
    private final static byte[]  __WL_BLOCK29_BYTES = _getBytes( __WL_BLOCK29 );
    private final static String __WL_BLOCK30 =
              "\n\n\n\n</td></tr>\n\n<!--  end module section -->\n\n"
    ;
    private final static byte[]  __WL_BLOCK30_BYTES = _getBytes( __WL_BLOCK30 );
    private final static String __WL_BLOCK31 =
              "\n\n</td></tr>\n</table>\n</body>\n\n"
    ;
    private final static byte[]  __WL_BLOCK31_BYTES = _getBytes( __WL_BLOCK31 );
    private final static String __WL_BLOCK32 =
              "\n\n</html>\n"
    ;
    private final static byte[]  __WL_BLOCK32_BYTES = _getBytes( __WL_BLOCK32 );


    /**
     * Walks from the given tag up through its parents. Classic Tags are released, with any error
     * ignored, and SimpleTags are only passed through. With a null start, as passed from
     * _jspService here, the loop does nothing.
     */
    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag){

        javax.servlet.jsp.tagext.JspTag parent = tag;
        while (parent != null) {
            if (parent instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag prevTag =
                    (javax.servlet.jsp.tagext.Tag)parent;
                parent = ((javax.servlet.jsp.tagext.Tag)parent).getParent();
                try {
                    prevTag.release();
                } catch (Exception ex) {} // ignore any errors

            } else {
                parent = ((javax.servlet.jsp.tagext.SimpleTag)parent).getParent();
            }
        }
    }

    /**
     * Flow: headers, session context, login check and forward, access checks, then page rendering
     * inside nested try blocks, then performance and DB cleanup in a finally, then an optional
     * forward. Anything escaping is handed to the page context's exception handling.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

        javax.servlet.jsp.JspFactory __jspFactory =
            javax.servlet.jsp.JspFactory.getDefaultFactory();

        javax.servlet.ServletConfig config = getServletConfig();
        javax.servlet.ServletContext application = config.getServletContext();

        Object page = this;
        javax.servlet.jsp.JspWriter out = null;
        // Gets a page context with no error page, a session, an 8192-character buffer and
        // auto-flush; the buffer is what lets out.clear() discard output before a forward.
        javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext(this, request,
            response, null, true, 8192, true);

        javax.servlet.jsp.tagext.JspTag parent = null;





        // The declared charset matches the encoding of the block byte copies, so ____writeText
        // takes the byte path unless something later changes the response charset.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        out = pageContext.getOut();
        // Keeps the base writer so the final catch can pop any nested body writers back down to
        // it.
        final javax.servlet.jsp.JspWriter __out = out;

        // Creates a session if none exists; the context lookup below synchronizes on it, so the
        // session must not be null.
        HttpSession session = request.getSession(true);


        try {

            ____writeText( response, out,  __WL_BLOCK0,  __WL_BLOCK0_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);

            AustinContext ctx = null;

            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);
 
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
            ____writeText( response, out,  __WL_BLOCK3,  __WL_BLOCK3_BYTES);

                    // Locking on the session stops two concurrent requests in one session from
                    // each creating and storing a separate AustinContext.
                    synchronized (session) {
                        ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);

                        if (ctx == null) {
                            ctx = new AustinContext();
                            pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
                        }
                    }


            ____writeText( response, out,  __WL_BLOCK4,  __WL_BLOCK4_BYTES);
// Bidi check on the locale stored in the context before any language parameter in this request is
// applied.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
            ____writeText( response, out,  __WL_BLOCK5,  __WL_BLOCK5_BYTES);
 } 
            ____writeText( response, out,  __WL_BLOCK6,  __WL_BLOCK6_BYTES);
 
                    // Starts true and is cleared by the access rules below; it only affects
                    // whether ctx.setValid(false) is called.
                    boolean loggedIn = true;

                    // wrap this thing..
                    com.ibm.ccd.common.appsvr.current.context.FuzaoRequest request_wrap = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
                   
                    // When the trigo_login parameter yields a non-null value, the context is
                    // initialized from this request before the validity check.
                    String trigo_login = com.ibm.ccd.common.util.StringUtils.checkString(request_wrap.getParameter("trigo_login"), null);
                    
                    // set up context from request, if needed
                    if (null != trigo_login) {
                        ctx.initializeContextFromRequest(request_wrap);
                    }
                    
                    // check that the security context is valid
                    if (!ctx.getSecurityContext().isValid()) {
                        // redirect to login screen

                        String url = null;
                        // The current URI and query are kept as the post-login target only for the
                        // secure invoker page or when trigo_login was sent; otherwise the stored
                        // forward URL is null.
                        if (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login)
                            url = request_wrap.getRequestURI() + "?" + request_wrap.getQueryString();

                        ctx.getGUIContext().setJSPForwardURL(url);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
 // Discards everything buffered so far, so the forward is not preceded by partial page output.
 out.clear(); 

                url = com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
                String[][] params = new String[0][];
                // Falls back to ISO-8859-1 when the request declares no character encoding.
                String enc = request_wrap.getCharacterEncoding();
                if (enc == null)
                    enc = "ISO-8859-1";
                if (params.length != 0)
                    pageContext.forward(HttpParsing.makeURI(url, params, enc));
                else
                    pageContext.forward(url);
                return;
            } 

                    boolean showPerfPopup = true;
                    try {
                        // Registers this thread under the page URL; the finally block at the end
                        // of rendering unregisters it.
                        FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

                        // clear the performance log
                        ctx.getPerfLog().reset();

                        // start performance 
                        ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

                        // Builds the view action name as the page id plus "__view"; for example,
                        // page id "PAGE_OBJ_X" yields "PAGE_OBJ_X__view", whose numeric id is
                        // checked against the user's access.
                        String objectId = ctx.getPageId(subMenu);
                        StringBuffer viewAction = new StringBuffer();
                        viewAction.append(objectId);
                        viewAction.append("__view");
                        int objectActionId = ObjectActionInfo.getObjectActionId(viewAction.toString());
                        boolean viewAccess = ctx.getSecurityContext().hasAccess(objectActionId);

                        // View access is granted regardless of permissions when the action name is
                        // PAGE_OBJ_TRIGO_ENTERPRISE__view or ends with PANE__view or SERVER__view.
                        if(ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
						   ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view") ||
						   ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view"))
                        {
                            viewAccess=true;
                        }
	
                        // The view-access check is skipped for the no-privilege, sign-out,
                        // effective-company, renderer and item-workflow-step pages.
                        if (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT && !viewAccess && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&  subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT) {
                            loggedIn = false;
                        }

                        // Pages flagged Austin-only are refused to users whose context is not
                        // Austin.
                        if (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin()) {
                            loggedIn = false;
                        }

                        // help pages stay viewable
                        if (!loggedIn && ctx.getPageId(subMenu).indexOf("HELP_") == 0)
                            loggedIn = true;

                        // Decide whether the user can have access to this page.
                        if (!loggedIn) {
                            // Only the context is flagged invalid; this method still goes on to
                            // render the page.
                            ctx.setValid(false);
                        }					

                        // remember the current submenu
                        ctx.getGUIContext().setCurrentSubMenu(subMenu);

                        ctx.getCompanyId();

            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);

            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
 try {
                    // Splits the language parameter on "_" into language, country and variant.
                    // "de_DE_EURO" gives Locale("de","DE","EURO"), "fr" gives Locale("fr","",""),
                    // and tokens after the third are ignored. The locale is stored in the
                    // session-scoped context, so it persists for later requests.
                    if (null != request_wrap.getParameter("language")) {
                        String language = request_wrap.getParameter("language");
                        String languageCode = "";
                        String country = "";
                        String variant = "";
                        StringTokenizer  st1 = new StringTokenizer(language, "_");
                        if (st1.hasMoreTokens()){
	                        languageCode = st1.nextToken();
	                        if (st1.hasMoreTokens()){
		                        country = st1.nextToken();
	                        	if (st1.hasMoreTokens()){
			                        variant = st1.nextToken();
	                        	}
	                        }
                        }
                        ctx.getLocaleContext().setLocale(new Locale(languageCode,country, variant));
                        
                    }

            ____writeText( response, out,  __WL_BLOCK7,  __WL_BLOCK7_BYTES);
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
            ____writeText( response, out,  __WL_BLOCK5,  __WL_BLOCK5_BYTES);
 } 
            ____writeText( response, out,  __WL_BLOCK8,  __WL_BLOCK8_BYTES);
            // Page title is produced by Tools.displayTitle for this page id.
            out.print( com.ibm.ccd.common.menu.Tools.displayTitle(ctx, subMenu));
            ____writeText( response, out,  __WL_BLOCK9,  __WL_BLOCK9_BYTES);
            out.print( com.ibm.ccd.common.util.Const.CHARSET_VALUE);
            ____writeText( response, out,  __WL_BLOCK10,  __WL_BLOCK10_BYTES);
            out.print( UtilBean.getHeadFont());
            ____writeText( response, out,  __WL_BLOCK11,  __WL_BLOCK11_BYTES);
            ____writeText( response, out,  __WL_BLOCK12,  __WL_BLOCK12_BYTES);
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
            out.print( ctx.getGUIContext().getLook().getStyleSheet());
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
            out.print( UtilBean.getAppFont(ctx));
            ____writeText( response, out,  __WL_BLOCK13,  __WL_BLOCK13_BYTES);
// The banner shows a user name, then "@", then a company. With LDAP flag "Y", the first and last
// names come from LDAP user data when both are non-empty, otherwise the username is used; without
// LDAP, the security context's first and last names are used.
String ldapFlag = ctx.getSecurityContext().getLdapFlag();
// Start of code to substitute userprincipal in place of login id
StringBuffer sb = new StringBuffer();
sb.append("<table border='0' cellspacing='0' cellpadding='0' width='100%'>");
sb.append(" <tr>");
sb.append("<td nowrap align='left'>&nbsp;&nbsp;<font size='1' color='333333'><b>");
if(ldapFlag != null && ldapFlag.equals("Y")) {
int userId = ctx.getSecurityContext().getUserId();
String FirstName=ctx.getLDAPMgr().populateLDAPUserData(userId).getFirstName();
String LastName=ctx.getLDAPMgr().populateLDAPUserData(userId).getLastName();

if ((FirstName != null && !FirstName.equals(""))&&(LastName != null && !LastName.equals(""))){
sb.append(FirstName+" "+LastName);
} else {
sb.append(ctx.getSecurityContext().getUsername());
}
} else {
// Its not LDAP Environment
sb.append(ctx.getSecurityContext().getFirstName()+" "+ctx.getSecurityContext().getLastName());
}
sb.append("&nbsp;@&nbsp;");
// Austin users get a link to the effective-company page, opened in the frame named rightframe and
// showing the effective company name; other users see the plain company name.
if (ctx.isAustin()) {
sb.append("<a target=rightframe");	
sb.append(" href=" + com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) + ">");
sb.append( "" + ctx.getSecurityContext().getEffCmpName());
sb.append( "</a>");
} else
sb.append(  ctx.getSecurityContext().getCompanyName());
sb.append( "          </b></font></td>");
sb.append("</tr></table>");
out.write(("" + sb.toString() + "\n"+"\n"+"\n"));

            ____writeText( response, out,  __WL_BLOCK14,  __WL_BLOCK14_BYTES);
            ____writeText( response, out,  __WL_BLOCK15,  __WL_BLOCK15_BYTES);
  // LEFT PANES 
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
            ____writeText( response, out,  __WL_BLOCK16,  __WL_BLOCK16_BYTES);
            // Prints "off" when GB18030_enabled is not configured, so the JS variable always holds
            // a string.
            out.print( Configuration.getValue("GB18030_enabled", "off"));
            ____writeText( response, out,  __WL_BLOCK17,  __WL_BLOCK17_BYTES);
// Used at 573 to log catalogs that cannot be found.
Logger logger = Logger.getLogger("jsp.ctg_left_nav_pane");
            ____writeText( response, out,  __WL_BLOCK18,  __WL_BLOCK18_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK19,  __WL_BLOCK19_BYTES);
            ____writeText( response, out,  __WL_BLOCK20,  __WL_BLOCK20_BYTES);
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);

    // Writes the script includes for each left pane module type before BLOCK21 loads the catalog
    // explorer and framework scripts.
    LeftPaneModuleTypeEnum[] lpmEnums = LeftPaneModuleTypeEnum.getEnums();
    for (int i = 0; i < lpmEnums.length; i++) {
        StringUtils.writeScriptTags(out, LeftPane.getScriptIncludesFor(lpmEnums[i]));
    }

            ____writeText( response, out,  __WL_BLOCK21,  __WL_BLOCK21_BYTES);
            // The locale's string form, e.g. "fr_CA", is escaped for a single-quoted JS string.
            out.print( StringUtils.escapeForJS(String.valueOf(ctx.getLocaleContext().getLocale())));
            ____writeText( response, out,  __WL_BLOCK22,  __WL_BLOCK22_BYTES);
  
                            // The module selector starts with an empty option array and no "no
                            // options" message; the script after the form calls
                            // leftPaneInst.refreshModuleList().
                            SelectInputCtrl mlist = new SelectInputCtrl(ctx, "selectModuleCtrl", Const.JAVA_LANG_STRING_EMPTY_ARRAY, "module_list");
                            mlist.setSelectStr("" + ctx.getMessage(ResourceList.GENERAL_INFO_SELECT_MODULE, null));
                            mlist.setDisplayNoOptionsMessage(false);
                            
                            // Labels are JS-escaped and wrapped in single quotes because they are
                            // passed as string arguments to renderJSButton in the button scripts
                            // below.
                            String addModuleLabel = "'" + StringUtils.escapeForJS(ctx.getMessage(ResourceList.CATEGORY_INFO_ADD_MODULE_LEFT_PANE).toString()) + "'";
                            String refreshModuleLabel = "'" + StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_INFO_REFRESH_MODULE).toString()) + "'";

                            // The add button passes the selector's current value to
                            // leftPaneInst.addModule; the refresh button calls
                            // leftPaneInst.refreshModuleList. Both return false to stop the link's
                            // default action.
                            String addModuleButtonJS = "<script>renderJSButton('<img src=\"/images/menu/leftnav_module_add.gif\" width=\"14\" height=\"14\" border=\"0\">', " + addModuleLabel + ", 'onClick=\"leftPaneInst.addModule(LeftPane.getSelectModuleCtrl().value); return false;\"', 12, 'module_button', 'module_button_over', 'module_button_down');</script>";
                            String refreshModuleButtonJS = "<script>renderJSButton('<img src=\"/images/menu/leftnav_module_refresh.gif\" width=\"14\" height=\"14\" border=\"0\">'," + refreshModuleLabel + ", 'onClick=\"leftPaneInst.refreshModuleList(); return false;\"', 12, 'module_button', 'module_button_over', 'module_button_down');</script>";
                        
            ____writeText( response, out,  __WL_BLOCK23,  __WL_BLOCK23_BYTES);
            // The form posts back to this page's own URL with doit=select_ctg.
            out.print( Tools.getURL(ctx, subMenu));
            ____writeText( response, out,  __WL_BLOCK24,  __WL_BLOCK24_BYTES);
            out.print( mlist.toString());
            ____writeText( response, out,  __WL_BLOCK25,  __WL_BLOCK25_BYTES);
            out.print( addModuleButtonJS);
            ____writeText( response, out,  __WL_BLOCK26,  __WL_BLOCK26_BYTES);
            out.print( refreshModuleButtonJS);
            ____writeText( response, out,  __WL_BLOCK27,  __WL_BLOCK27_BYTES);
            // Escaped for JS first and then for HTML, because the text lands inside a
            // single-quoted JS string that is itself inside a double-quoted HTML attribute.
            out.print( StringUtils.escapeForHTML(StringUtils.escapeForJS(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.CATEGORY_INFO_WANT_TO_MOVE_CATEGORY).toString())));
            ____writeText( response, out,  __WL_BLOCK28,  __WL_BLOCK28_BYTES);
            out.print( StringUtils.escapeForHTML(StringUtils.escapeForJS(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.CATEGORY_INFO_INTO).toString())));
            ____writeText( response, out,  __WL_BLOCK29,  __WL_BLOCK29_BYTES);

    // saved module windows of this user
    int companyId = ctx.getCompanyId();
    int personId = ctx.getSecurityContext().getUserId();
    // Loads the saved left navigation windows for this company and person; both ids are passed
    // twice to the query.
    GenPerLftLeftnav[] leftNavs = (GenPerLftLeftnav[]) QueryExec.getLeftNavWindowsQ(ctx, companyId, personId, companyId, personId).execute(GenPerLftLeftnavTable.inst());
    // Emits one array literal of ModuleInfo objects. Two kept rows give, e.g., `new
    // ModuleInfo('M1', 3, true, 's1'), new ModuleInfo('M2', 4, false, 's2')`, and no kept rows
    // give an empty array.
    out.write(("<script>leftPaneInst.createModuleWindows([\n"));

    // Comma placement tracks the first written entry rather than i == 0, because rows can be
    // skipped. If row 0 is dropped, row 1 is written with no leading comma.
    boolean first = true;
    for (int i = 0; i < leftNavs.length; i++) {
        String module = leftNavs[i].getModuleMoniker();
        String maximize;
        // Only "Y" maps to true; any other value maps to false.
        if (leftNavs[i].getWindowMaximized().equals("Y")) {
            maximize = "true";
        } else {
            maximize = "false";
        }
        int window = leftNavs[i].getWindowId();
        String state = leftNavs[i].getModuleState();

	    boolean write = true;
	// For a "CatalogExplorer::" module, the catalog name is the text after the prefix;
	// "CatalogExplorer::Parts" gives "Parts".
	if (module.startsWith("CatalogExplorer::"))
	{
		final String CATALOG_MONIKER = "CatalogExplorer::";
		
		// for catalog explorers, we need to check whether the catalog still exists, and, if so, is still
		        // available.  If not, we simply omit this module from the module list.
		        String catalogName = module.substring(CATALOG_MONIKER.length());
			ICatalog aCatalog = null;
			// A lookup failure is logged and leaves aCatalog null, which drops the module instead
			// of failing the page.
			try { aCatalog = ctx.getCatalogMgr().getCatalogByName(catalogName); } catch (com.ibm.ccd.common.error.AustinException e) { e.printStackTrace(); logger.error("couldn't find catalog [" + catalogName + "]"); }
            // The module is dropped when the catalog is missing or the user lacks Catalog__list
            // access on its object group.
            if (aCatalog == null || !ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__list, aCatalog.getObjectGroupId()))
				write = false;
	}
	    if (write) {
			// Module moniker and state are JS-escaped for single-quoted strings; window id and
			// maximize flag are written as bare JS values.
			out.write((first ? "" : ", ") + "new ModuleInfo('" + StringUtils.escapeForJS(module) + "', " + window + ", " + maximize + ", '" + StringUtils.escapeForJS(state) + "')");
	        first = false;
	}
    }

    out.write(("]);</script>\n"));

            ____writeText( response, out,  __WL_BLOCK30,  __WL_BLOCK30_BYTES);

            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES); 
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
            // Each web action writes its form, targeting the frame named rightframe, followed by
            // its JS action, so scripts in this pane can submit them into that frame.
            out.print( ModifyUserInDataEntryScreenWA.getForm(ctx, null, "rightframe"));
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES); 
            out.print( ModifyUserInDataEntryScreenWA.getJSAction());
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
            out.print( ModifyItemWA.getForm(ctx, null, "rightframe"));
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES); 
            out.print( ModifyItemWA.getJSAction());
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
            out.print( ModifyItemInDataEntryScreenWA.getForm(ctx, null, "rightframe"));
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES); 
            out.print( ModifyItemInDataEntryScreenWA.getJSAction());
            ____writeText( response, out,  __WL_BLOCK3,  __WL_BLOCK3_BYTES);
            out.print( EditCategoryWA.getForm(ctx, null, "rightframe"));
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES); 
            out.print( EditCategoryWA.getJSAction());
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
            out.print( EditCategoryInDataEntryScreenWA.getForm(ctx, null, "rightframe"));
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES); 
            out.print( EditCategoryInDataEntryScreenWA.getJSAction());
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
            out.print( CatItemListWA.getForm(ctx, null, "rightframe"));
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES); 
            out.print( CatItemListWA.getJSAction());
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
            out.print( CategoryDataEntryWA.getForm(ctx, null, "rightframe"));
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES); 
            out.print( CategoryDataEntryWA.getJSAction());
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
            ____writeText( response, out,  __WL_BLOCK31,  __WL_BLOCK31_BYTES);
} // main
    catch (Throwable e) {  /* everything caught here as the best place */
        String errorPageURL = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR) + "\"\n"+
		"</script>\n";
        try {
            com.ibm.ccd.common.logger.Logger l = com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer");
            if (!(e instanceof AustinException)) {
                l.error("Not an AustinException", e);
            }
            String exception_visible = Configuration.getValue("exception_visible", "");
            if ("true".equals(exception_visible) && ctx.isAustin()) {
                CharArrayWriter cw = new CharArrayWriter(1000);
                PrintWriter pw = new PrintWriter(cw);
                e.printStackTrace(pw);
                errorPageURL = UtilBean.showError(ctx, cw.toString());
                pw.close();
            }
        } catch (Throwable t) { // ignore
        } finally {
            // Always prints whichever script was built, even if logging or building the trace
            // failed; it is appended after whatever markup was already written.
            out.println(errorPageURL);
        }
    } // catch

            // Written outside the inner try, so the closing html tag follows both normal output
            // and the error script.
            ____writeText( response, out,  __WL_BLOCK32,  __WL_BLOCK32_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
    }
    catch (Throwable e) {
        String userLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
        String errorPageURL = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + userLocale + "\"\n"+
		"</script>\n";
        try {
            com.ibm.ccd.common.logger.Logger l = com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer");
            if (!(e instanceof AustinException)) {
                l.error("Not an AustinException", e);
            }
            String exception_visible = Configuration.getValue("exception_visible", "");
            if ("true".equals(exception_visible) && ctx.isAustin()) {
                CharArrayWriter cw = new CharArrayWriter(1000);
                PrintWriter pw = new PrintWriter(cw);
                e.printStackTrace(pw);
                errorPageURL = UtilBean.showError(ctx, cw.toString());
                pw.close();
            }
        } catch (Throwable t) { // ignore
        } finally {
            out.println(errorPageURL);
        }
    } // catch
	finally {
        try {
            // The DB context is cleaned up, then switched to a transaction before the performance
            // log is dumped. That transaction is committed at 703, or rolled back at 705 if any
            // step throws.
            ctx.getDBContext().cleanUp();
            ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
            ctx.getDBContext().useTransaction();
            
             //printing the performance stuff.
            int profileId = ctx.getPerfLog().dump();
            
            try { // ignore errors here -- safety
            
                 // The profile link appears only when the session holds PERF_POPUP. A failure
                 // while building it is logged and does not block the commit.
                 if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && showPerfPopup) {
	                  	String profileanalyisURL = com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id=" + profileId;
                        String url = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>",
                                "onClick=\"openTrigoPopupWin('" + profileanalyisURL + "'); return false;\"", false, null);
                        out.println(UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + url));
                }
             } catch (Throwable t) { Logger.getLogger("jsp.footer").error("Could not display popup", t); }
            
            ctx.getDBContext().commit();
        } catch (Throwable t) {
            ctx.getDBContext().rollback();
            t.printStackTrace();
            Logger.getLogger("jsp.footer").error("Performance: rollback", t); } finally {
                // Cleanup runs a second time whether the commit succeeded or the rollback path
                // ran.
                ctx.getDBContext().cleanUp();
        }
        // Pairs with the registration at 377.
        FuzaoThread.unregisterThread();
    } // finally



 // forward if a JSP forward was requested
    if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
        StringBuffer sb = new StringBuffer("");
        java.util.HashMap params = ctx.getGUIContext().getJSPForwardParams();

        if (null != params && params.size() > 0) {
            int ii = 0;
            Set lhs = params.entrySet();
            for (Map.Entry entry : (Set<Map.Entry>)lhs) {
                String nameS = (String)entry.getKey();
                String val = (String)entry.getValue();

                if (ii == 0)
                    sb.append("?" + nameS + "=" + val + "");
                else
                    sb.append("&" + nameS + "=" + val + "");
                ii++;
            }
        }

        // The query string's UTF-8 bytes are re-read as ISO8859-1, so each non-ASCII character
        // becomes one char per UTF-8 byte; "é" becomes the two chars "Ã©".
        String actionURL = ctx.getGUIContext().getJSPForwardURL()+new String(sb.toString().getBytes("UTF-8"), "ISO8859-1");

        // Cleared because the context lives in the session; otherwise the next request in the
        // session would forward again.
        ctx.getGUIContext().setJSPForwardURL(null);
// Discards the rendered page so only the forwarded page is sent. JspWriter.clear throws an
// IOException if part of the buffer was already flushed, and the catch below passes that to
// handlePageException.
out.clear();
pageContext.forward(actionURL);
return; 
    }
       
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK1,  __WL_BLOCK1_BYTES);
            ____writeText( response, out,  __WL_BLOCK2,  __WL_BLOCK2_BYTES);
        }
        catch(Throwable e) {
            // SkipPageException ends the request quietly. Anything else first unwinds any body
            // writers to the base writer and releases tags, then goes to the page context's
            // exception handling.
            if( !(e instanceof javax.servlet.jsp.SkipPageException)){
                while( out != null && out != __out ) out = pageContext.popBody();
                _releaseTags(parent);
                  pageContext.handlePageException(e);
            }
        }

    }

    private static javelin.jsp.JspFunctionMapper _jspx_fnmap;
    static{
          _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();
    }

}
