/*
 * Serves the page that adds, views, modifies, clones and deletes one catalog item or lookup-table
 * entry. _jspService does all the work in one pass. It gets the session AustinContext, forwards to
 * login when the security context is invalid, checks page access and writes the header and
 * session-timeout script. It then resolves catalog, version, view, category tree and item from
 * parameters and session beans. The doit parameter picks the mode, and submit modes write the item
 * in a database transaction before redrawing. Permission flags from the catalog's object group
 * choose the buttons, and a closing block cleans up, dumps the performance log and runs any queued
 * forward.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.CatalogViewEnum;
import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;
import com.ibm.ccd.common.enums.gen.EntryTypeEnum;
import com.ibm.ccd.common.enums.gen.LockObjectEnum;
import com.ibm.ccd.common.enums.gen.MapTypeEnum;
import com.ibm.ccd.common.enums.gen.SessionBeanEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenCtgItmItemTable;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.MessageBundle;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.MultiTypeList;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.EditCategoryInDataEntryScreenWA;
import com.ibm.ccd.common.web.webactions.gen.EditSpecWA;
import com.ibm.ccd.common.web.webactions.gen.ModifyItemWA;
import com.ibm.ccd.common.web.webactions.gen.ModifyItemsInDataEntryScreenWA;
import com.ibm.ccd.common.web.webactions.gen.ViewItemWA;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.common.Category;
import com.ibm.ccd.content.common.CtgSubView;
import com.ibm.ccd.content.common.Item;
import com.ibm.ccd.content.common.MutableLookupTable;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.view.EntryNodeView;
import com.ibm.ccd.content.view.ItemAction;
import com.ibm.ccd.content.view.ItemNodeView;
import com.ibm.ccd.element.common.DbEntryToEntryMap;
import com.ibm.ccd.element.common.EntryPopulator;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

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
import weblogic.utils.http.HttpParsing;

/**
 * Page servlet for the item screen. Implementing StaleIndicator lets the server call _isStale to
 * ask whether the page or any of its included fragments changed since the recorded timestamps. All
 * request handling happens in _jspService, and the static fields hold the fixed output text it
 * writes.
 */
@SuppressWarnings({"All"})
public final class __cat_add_mod_item extends JspBase implements StaleIndicator {


    // Casts the servlet context to StaleChecker, so it relies on the context implementing that
    // interface. It defers to the static check so the same test can run without an instance.
    public boolean _isStale() {
        return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    }

    // Checks the page and its five included fragments in order and returns true at the first one
    // reported stale. False means every resource still matches its recorded timestamp, version
    // label and time zone.
    public static boolean _staticIsStale(StaleChecker sc) {
        if (sc.isResourceStale("/ccd_content/cat_add_mod_item.jsp", 1196976796000l, "9.2.2.0", "America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
        return false;
    }

    // Writes one fixed fragment. The pre-encoded bytes are used only while byte encoding is known
    // to work and the response charset is still one those bytes fit. Otherwise the text goes
    // through out.print, so the writer encodes it with the current charset. The byte path casts
    // out to ByteWriter, so it relies on the page writer being one.
    private static void _writeText(ServletResponse res, JspWriter out, String text, byte[] bytes)
            throws IOException {
        if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(res))
            ((ByteWriter)out).write(bytes, text);
        else
            out.print(text);
    }

    // Returns false, meaning unchanged, for the four Latin-1 or ASCII names listed and for the
    // original encoding, and true for anything else. A null encoding matches none of them and also
    // returns true. For example, both "UTF-8" and null send _writeText down the text path.
    private static boolean _hasEncodingChanged(ServletResponse res) {
        String encoding = res.getCharacterEncoding();
        if ("ISO-8859-1".equals(encoding) || "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) || "ASCII".equals(encoding))
            return false;
        else if (_WL_ORIGINAL_ENCODING.equals(encoding))
            return false;
        else
            return true;
    }

    // Shared by every request. It starts true and is set false for good if ISO-8859-1 encoding
    // ever fails in _getBytes. It is declared before the fragment fields, and static initialisers
    // run in textual order, so a false set while those byte arrays are built is not reset
    // afterwards.
    private static boolean _WL_ENCODED_BYTES_OK = true;
    // Charset of the pre-encoded fragment bytes. A response still in this charset may receive the
    // bytes directly.
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

    
    // Encodes a fragment as ISO-8859-1 at class load. On failure it returns null and turns the
    // byte path off, which keeps _writeText from ever writing the resulting null array.
    private static byte[] _getBytes(String s) {
        try {
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }
    
    // Each _wl_block string is a fixed piece of the page's HTML or script, paired with its
    // pre-encoded bytes. _jspService writes them in a fixed order with dynamic values printed
    // between them. Many fragments therefore end mid-tag or mid-statement and depend on the next
    // print to complete them.
    private static final String _wl_block0 ="\n\n";
    private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);


    private static final String _wl_block1 ="\n";
    private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);


    private static final String _wl_block2 ="\n\n";
    private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);


    private static final String _wl_block3 ="\n\n\n";
    private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);


    private static final String _wl_block4 ="\n<html ";
    private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);


    private static final String _wl_block5 =" dir=\"RTL\" ";
    private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);


    private static final String _wl_block6 =">\n";
    private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);


    private static final String _wl_block7 ="";
    private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);


    private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);


    private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);


    // Together with the next fragment, builds a script that pops up the text of a select box's
    // chosen option. The GB18030 font style printed between the two fragments lands inside the
    // popup cell's td tag.
    private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);


    private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);


    private static final String _wl_block12 ="\n\n<html ";
    private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);


    private static final String _wl_block13 =">\n<head>\n<title>";
    private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);


    private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);


    private static final String _wl_block15 ="\">\n\n";
    private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);


    private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);


    private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);


    // Opens the session-timeout script. The numbers printed between this fragment and the one
    // ending the script are millisecond thresholds and setTimeout delays. Fragments that begin
    // with -timeSinceLastPost make the preceding printed number the left operand, so the next
    // check fires when the remaining time has run out.
    private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);


    private static final String _wl_block19 =")\n        {\n            if (window.confirm(\"";
    private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);


    private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20);


    private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block21Bytes = _getBytes(_wl_block21);


    private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] _wl_block22Bytes = _getBytes(_wl_block22);


    private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] _wl_block23Bytes = _getBytes(_wl_block23);


    private static final String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block24Bytes = _getBytes(_wl_block24);


    private static final String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block25Bytes = _getBytes(_wl_block25);


    private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block26Bytes = _getBytes(_wl_block26);


    private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block27Bytes = _getBytes(_wl_block27);


    private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] _wl_block28Bytes = _getBytes(_wl_block28);


    private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] _wl_block29Bytes = _getBytes(_wl_block29);


    private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30);


    private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);


    private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);


    private static final String _wl_block33 ="', '";
    private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);


    private static final String _wl_block34 ="');\n           }\n        }\n    }\n";
    private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);


    private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35);


    private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] _wl_block36Bytes = _getBytes(_wl_block36);


    private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] _wl_block37Bytes = _getBytes(_wl_block37);


    private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] _wl_block38Bytes = _getBytes(_wl_block38);


    private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] _wl_block39Bytes = _getBytes(_wl_block39);


    private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] _wl_block40Bytes = _getBytes(_wl_block40);


    private static final String _wl_block41 =";\n\n</script>\n";
    private static final byte[] _wl_block41Bytes = _getBytes(_wl_block41);


    private static final String _wl_block42 ="\n\n<script src=\"/js/includefiles/ccd_content/cat_add_mod_item_jsp_include.jsp\"></script>\n\n\n";
    private static final byte[] _wl_block42Bytes = _getBytes(_wl_block42);


    private static final String _wl_block43 ="\n     <script language=\"JavaScript\">\n     document.location.href=\"";
    private static final byte[] _wl_block43Bytes = _getBytes(_wl_block43);


    private static final String _wl_block44 ="\";\n     </script>\n    ";
    private static final byte[] _wl_block44Bytes = _getBytes(_wl_block44);


    private static final String _wl_block45 ="\n\n<script src=\"/js/tree.js\"></script>\n\n";
    private static final byte[] _wl_block45Bytes = _getBytes(_wl_block45);


    // Starts the script whose openSelectCategoryWindow builds the select-category popup URL from
    // the printed page URL, catalog id and item id. postRes, further on, writes the chosen
    // categories back into add_mod_item_form and resubmits it as submit_item_changes.
    private static final String _wl_block46 ="\n\n<script src=\"/ccd_content/entrynodewidget.js\"></script>\n\n<script language=\"JavaScript\">\n\n\nvar select_categories_window = null;\n\nfunction openSelectCategoryWindow(action)\n{\n    var g = document.category_tree_id_form;\n    var f = document.add_mod_item_form;\n    f.categorization_action.value = action;\n    var ctr_id = getSelectedValue(g.category_tree_id).value;\n    var dst_ids = f.category_id_list.value;\n    f.category_tree_id.value = ctr_id;\n    select_categories_window = openTrigoPopupWin(\n                                                 '";
    private static final byte[] _wl_block46Bytes = _getBytes(_wl_block46);


    private static final String _wl_block47 ="?doit=init&ctgId=";
    private static final byte[] _wl_block47Bytes = _getBytes(_wl_block47);


    private static final String _wl_block48 ="&itemId=";
    private static final byte[] _wl_block48Bytes = _getBytes(_wl_block48);


    // Ends the category script and opens add_mod_item_form. The page URL printed next becomes its
    // action, so the form posts back to this same page.
    private static final String _wl_block49 ="&dst_ids='\n                                        +'&dst_ctr_id=' + ctr_id);\n}\n\nfunction closeWin()\n{\n    if (select_categories_window != null && !select_categories_window.closed)\n    {\n        select_categories_window.close();\n    }\n}\n\nfunction postRes(src_id, dst_ids)\n{\n    closeWin();\n    var f = document.add_mod_item_form;\n    if ( f.categorization_action.value == \"remaptoorgs\" )\n    {\n        f.remaptoorgs.value=\"YES\";\n    }\n    else\n    {\n        f.recategorize.value=\"YES\";\n        f.category_id_list.value=dst_ids;\n    }\n    f.doit.value='submit_item_changes';\n    if (f.onsubmit())\n        f.submit();\n}\n\n</script>\n\n<form method=post name=add_mod_item_form onsubmit='return check_add_mod_item_form();'\n    action=\"";
    private static final byte[] _wl_block49Bytes = _getBytes(_wl_block49);


    private static final String _wl_block50 ="\" >\n\n<input type=hidden name=categorization_action>\n<input type=hidden name=remaptoorgs_action>\n<input type=hidden name=ctr_id value='";
    private static final byte[] _wl_block50Bytes = _getBytes(_wl_block50);


    private static final String _wl_block51 ="'>\n<input type=hidden name=ctg_view_id value='";
    private static final byte[] _wl_block51Bytes = _getBytes(_wl_block51);


    private static final String _wl_block52 ="'>\n<input type=hidden name=accumulated_doit value='";
    private static final byte[] _wl_block52Bytes = _getBytes(_wl_block52);


    private static final String _wl_block53 ="'>\n<input type=hidden name=selected_category value='";
    private static final byte[] _wl_block53Bytes = _getBytes(_wl_block53);


    private static final String _wl_block54 ="'>\n\n";
    private static final byte[] _wl_block54Bytes = _getBytes(_wl_block54);


    private static final String _wl_block55 ="\n    <input type=hidden name=refresh_entry>\n    <input type=hidden name=category_id_list value=\"";
    private static final byte[] _wl_block55Bytes = _getBytes(_wl_block55);


    private static final String _wl_block56 ="\">\n    <input type=hidden name=category_tree_id value=\"\">\n    <input type=hidden name=recategorize value=\"NO\">\n    <input type=hidden name=remaptoorgs value=\"NO\">\n    ";
    private static final byte[] _wl_block56Bytes = _getBytes(_wl_block56);


    // Wraps the printed form name in a call that moves focus to the form's first visible field.
    private static final String _wl_block57 ="\n\n<script language=\"JavaScript\">\n    gotoFirstNonHiddenElement(document.";
    private static final byte[] _wl_block57Bytes = _getBytes(_wl_block57);


    private static final String _wl_block58 =");\n</script>\n\n";
    private static final byte[] _wl_block58Bytes = _getBytes(_wl_block58);


    private static final String _wl_block59 ="\n\n<input type=hidden name=item_id value=";
    private static final byte[] _wl_block59Bytes = _getBytes(_wl_block59);


    private static final String _wl_block60 =">\n<input type=hidden name=catalog_id value=";
    private static final byte[] _wl_block60Bytes = _getBytes(_wl_block60);


    private static final String _wl_block61 =">\n<input type=hidden name=version_id value=";
    private static final byte[] _wl_block61Bytes = _getBytes(_wl_block61);


    private static final String _wl_block62 ="\n</form>\n\n<form method=post name=add_another_item_form onsubmit='return true'\n      action=\"";
    private static final byte[] _wl_block62Bytes = _getBytes(_wl_block62);


    private static final String _wl_block63 ="\" >\n<input type=hidden name=doit value='add_item'>\n<input type=hidden name=ctr_id value='";
    private static final byte[] _wl_block63Bytes = _getBytes(_wl_block63);


    private static final String _wl_block64 ="'>\n<input type=hidden name=selected_category value=";
    private static final byte[] _wl_block64Bytes = _getBytes(_wl_block64);


    // Client functions that set add_mod_item_form's doit to the action values the server tests,
    // such as submit_add_item or submit_del_item. They then submit through the form's onsubmit
    // check. Delete submits only after a confirm dialog.
    private static final String _wl_block65 ="\n</form>\n\n<script language=\"JavaScript\">\n\n\nfunction synchronize_item()\n{\n    var f = document.synchronize_item_form;\n\n    f.submit();\n}\n\nfunction clone_item()\n{\n    var f = document.add_mod_item_form;\n    f.doit.value='clone_item';\n    if (f.onsubmit())\n    {\n        f.submit();\n    }\n}\n\nfunction submit_refresh_entry()\n{\n    var f = document.add_mod_item_form;\n    f.doit.value='modify_item';\n    f.refresh_entry.value = 'true';\n    if (f.onsubmit())\n        f.submit();\n}\n\nfunction submit_add_mod_item_form()\n{\n    var f = document.add_mod_item_form;\n    f.doit.value='submit_item_changes';\n    if (f.onsubmit())\n        f.submit();\n}\n\nfunction submit_add_item_form()\n{\n    var f = document.add_mod_item_form;\n    f.doit.value='submit_add_item';\n    if (f.onsubmit())\n        f.submit();\n}\n\nfunction submit_clone_item_form(category_name)\n{\n    var f = document.add_mod_item_form;\n\n    //if (confirm(\"Do you want the cloned item to retain all categorization information? (Otherwise, item will only be categorized in Category \" + category_name + \")\"))\n    //    f.doit.value='submit_clone_item';\n    //else\n    //    f.doit.value='submit_add_item';\n    f.doit.value='submit_clone_item';\n    if (f.onsubmit())\n        f.submit();\n}\n\nfunction submit_browse_category_form(ctr_id)\n{\n    var f = document.edit_category_tree_form;\n    f.ctr_id.value = ctr_id;\n    f.submit();\n}\n\n\nfunction submit_del_items_form() {\n    var f = document.add_mod_item_form;\n    f.doit.value = 'submit_del_item';\n    //i18n_begin changed by lin\n    //var msg = GENERAL_INFO_SURE_TO_DEL_ITEM_JS;\n    var msg = CAT_ADD_MOD_ITEM.SURE_TO_DEL_ITEM_JS;     \n    //i18n_end\n        \n    if (confirm(msg)) {\n        f.submit();\n    }\n}\n\n";
    private static final byte[] _wl_block65Bytes = _getBytes(_wl_block65);


    private static final String _wl_block66 ="\n\n</script>\n\n";
    private static final byte[] _wl_block66Bytes = _getBytes(_wl_block66);


    // Replaces three web-action submit functions for this page. The escaped active_tab value
    // printed after this fragment and the next two replaces a tab argument of -1, so those actions
    // keep the tab currently shown.
    private static final String _wl_block67 ="\n\n\n\n\n\n<script language=\"JavaScript\">\n////////////////////////////////////////////////////////////////////////////\n// XXX hack to overwrite ModifyItemWA  submit javascript\n////////////////////////////////////////////////////////////////////////////\nfunction modifyitem_webaction(f, arg0, arg1, arg2, arg3, arg4)\n{\n    if (arg4 != null && arg4 == -1)\n    {\n        arg4 = '";
    private static final byte[] _wl_block67Bytes = _getBytes(_wl_block67);


    private static final String _wl_block68 ="';\n    }\n    if(arg0 == null) return false;        f.catalog_id.value=arg0;\n    if(arg1 == null) return false;        f.item_id.value=arg1;\n    if(arg2 == null) return false;        f.version_id.value=arg2;\n    if(arg3 == null) return false;        f.ctr_id.value=arg3;\n    if(arg4 == null) return false;        f.active_tab.value=arg4;\n    f.submit();return false;\n}\n\n////////////////////////////////////////////////////////////////////////////\n// XXX hack to overwrite ViewItemWA  submit javascript\n////////////////////////////////////////////////////////////////////////////\nfunction viewitem_webaction(f, arg0, arg1, arg2, arg3)\n{\n    if (arg3 != null && arg3 == -1)\n    {\n        arg3 = '";
    private static final byte[] _wl_block68Bytes = _getBytes(_wl_block68);


    private static final String _wl_block69 ="';\n    }\n    if(arg0 == null) return false;        f.catalog_id.value=arg0;\n    if(arg1 == null) return false;        f.item_id.value=arg1;\n    if(arg2 == null) return false;        f.version_id.value=arg2;\n    if(arg3 == null) return false;        f.active_tab.value=arg3;\n    f.submit();return false;\n}\n\n////////////////////////////////////////////////////////////////////////////\n// XXX hack to overwrite EditCategoryInDataEntryScreenWA  submit javascript\n////////////////////////////////////////////////////////////////////////////\nfunction editcategory_webaction(f, arg0, arg1, arg2, arg3)\n{\n    if (arg3 != null && arg3 == -1)\n    {\n        arg3 = '";
    private static final byte[] _wl_block69Bytes = _getBytes(_wl_block69);


    private static final String _wl_block70 ="';\n    }\n    if(arg0 == null) return false;        f.ctr_id.value=arg0;\n    if(arg1 == null) return false;        f.category_id.value=arg1;\n    if(arg2 == null) return false;        f.version_id.value=arg2;\n    if(arg3 == null) return false;        f.active_tab.value=arg3;\n    f.submit();return false;\n}\n</script>\n\n\n\n<form method=\"post\" name=edit_category_tree_form action=\"";
    private static final byte[] _wl_block70Bytes = _getBytes(_wl_block70);


    private static final String _wl_block71 ="#selected_category\" onsubmit='return true;'>\n<input type=hidden name=doit value=\"edit\">\n<input type=hidden name=ctr_id>\n";
    private static final byte[] _wl_block71Bytes = _getBytes(_wl_block71);


    private static final String _wl_block72 ="\n</form>\n\n";
    private static final byte[] _wl_block72Bytes = _getBytes(_wl_block72);


    private static final String _wl_block73 ="\n\n<form name='user_defined_logs_form' action=\"";
    private static final byte[] _wl_block73Bytes = _getBytes(_wl_block73);


    private static final String _wl_block74 ="\" onsubmit='return true'>\n<input type=hidden name=doit value='edit'>\n<input type=hidden name=udl_container_id value='";
    private static final byte[] _wl_block74Bytes = _getBytes(_wl_block74);


    private static final String _wl_block75 ="'>\n<input type=hidden name=udl_container_type value='";
    private static final byte[] _wl_block75Bytes = _getBytes(_wl_block75);


    private static final String _wl_block76 ="'>\n<input type=hidden name=entry_type value='";
    private static final byte[] _wl_block76Bytes = _getBytes(_wl_block76);


    private static final String _wl_block77 ="'>\n<input type=hidden name=entry_id value='";
    private static final byte[] _wl_block77Bytes = _getBytes(_wl_block77);


    private static final String _wl_block78 ="'>\n";
    private static final byte[] _wl_block78Bytes = _getBytes(_wl_block78);


    private static final String _wl_block79 ="\n</form>\n\n<form name='item_rollback_form' action=\"";
    private static final byte[] _wl_block79Bytes = _getBytes(_wl_block79);


    private static final String _wl_block80 ="\" onsubmit='return true'>\n<input type=hidden name=doit value='NOOP'>\n<input type=hidden name=catalog_id value='";
    private static final byte[] _wl_block80Bytes = _getBytes(_wl_block80);


    private static final String _wl_block81 ="'>\n<input type=hidden name=item_id value='";
    private static final byte[] _wl_block81Bytes = _getBytes(_wl_block81);


    private static final String _wl_block82 ="\n</form>\n\n\n";
    private static final byte[] _wl_block82Bytes = _getBytes(_wl_block82);


    private static final String _wl_block83 ="\n\n\n<!-- start footer -->\n\n";
    private static final byte[] _wl_block83Bytes = _getBytes(_wl_block83);


    private static final String _wl_block84 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] _wl_block84Bytes = _getBytes(_wl_block84);


    private static final String _wl_block85 ="\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] _wl_block85Bytes = _getBytes(_wl_block85);


    private static final String _wl_block86 ="\n\n</body>\n</html>\n";
    private static final byte[] _wl_block86Bytes = _getBytes(_wl_block86);


	// Resource id of this page, used for the access check, page URLs, menus, performance labels
	// and the activity log. It is static, so all requests share one value.
	static int subMenu = ResourceList.PAGE_OBJ_CAT_ADD_MOD_ITEM;
	Logger logger = Logger.getLogger("jsp.cat_add_mod_item");

	// Walks from a tag up its parent chain, calling release on classic tags and swallowing their
	// exceptions; simple tags are only stepped past. A null start does nothing, and the
	// __parentTag this page passes is null.
	private static void _releaseTags(JspTag tag) {
		JspTag currentParent,next;
		next = tag; 
		while (next != null){
			currentParent = next;
			if (next instanceof Tag){
				next = ((Tag) next).getParent();
				try {
					((Tag) currentParent).release();
				} catch (Exception ignore) {
				}
			} else 
		  	next = ((SimpleTag) next).getParent();
		}
	}
	private static JspFunctionMapper _jspx_fnmap =  JspFunctionMapper.getInstance();


    
    // Recovers a category id from the sBackLink parameter when no selected_category was posted. It
    // searches for the exact unquoted input markup that add_another_item_form writes and takes the
    // text up to the next '>'. For example, a back link holding that input with value=42 yields
    // checkCategoryId("42"). A '>' must follow the value; with none, indexOf gives -1 and
    // substring throws. Without the parameter or the marker, the default category id is returned.
    public int getCategoryIdFromBackLink(HttpServletRequest request) {
        int id = Checks.CATEGORY_ID_DEFAULT_VALUE;
        String sBackLink = request.getParameter("sBackLink");
        if (sBackLink != null) {
            String catEq = "<input type=hidden name=selected_category value=";
            int catIdBeginIndex = sBackLink.indexOf(catEq);
            if (catIdBeginIndex != -1) {
                int catIdEndIndex = sBackLink.indexOf(">", catIdBeginIndex);
                String catIdstr = sBackLink.substring(catIdBeginIndex + catEq.length(), catIdEndIndex);
                id = Checks.checkCategoryId(catIdstr);
            }
        }
        return id;
    }


	// Handles every request for the page. The outer try passes any Throwable except
	// SkipPageException to the page context. The inner try, entered only after the login check
	// passes, turns body failures into a redirect to the static error page. It always runs the
	// cleanup block and then checks for a queued forward.
	public void _jspService(HttpServletRequest request, 
	                    HttpServletResponse response)
		throws IOException, ServletException {
		getServletConfig().getServletContext();
		JspTag __parentTag = null;
	  PageContext pageContext = null;
	  HttpSession session = null;
	  
		JspFactory _jspFactory = JspFactory.getDefaultFactory();
	  // Requests a session and an 8192-character autoflushing buffer. The buffer is what lets
	  // out.clear() discard output already written before a forward. Once any of it has been
	  // flushed, clear() can no longer do that and fails.
	  pageContext = _jspFactory.getPageContext(this, 
	  				request, response, null, true, 8192, true );
		/* set response content type */
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		JspWriter out = pageContext.getOut();
		// Keeps the original writer so the outer catch can pop any nested body writers back to it
		// before the error page takes over.
		final JspWriter __out = out;
		// Creates the session if needed, since the AustinContext lives in session scope and is
		// guarded by locking the session.
		session = request.getSession(true);
				try {

		// Line breaks left around the page's directives and includes. They are only buffered at
		// this point, so the response headers set just below still take effect.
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
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block2, _wl_block2Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block2, _wl_block2Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block2, _wl_block2Bytes);


		// Sets the page's HTML response headers through HTTPUtils. This needs to happen before any
		// output is flushed.
		HTTPUtils.setHttpServletResponseHeadersForHTML(response);
		
		_writeText(response, out, _wl_block2, _wl_block2Bytes);
		_writeText(response, out, _wl_block3, _wl_block3Bytes);

AustinContext ctx = null;
  // Locks the session so two concurrent requests from one session find or create a single
  // AustinContext instead of each storing its own. Every later step reads and writes state through
  // this shared ctx, including the locale, the session beans and the valid flag.
  synchronized (session) {
        ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
        if (ctx == null) {
            ctx = new AustinContext();
            pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
        }
 }

		_writeText(response, out, _wl_block4, _wl_block4Bytes);
	
		// Bidi locales get dir="RTL" on the html tag. The same test is repeated for the second
		// html tag in the header.
		if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
      {
		_writeText(response, out, _wl_block5, _wl_block5Bytes);
       } 
		_writeText(response, out, _wl_block6, _wl_block6Bytes);
		

// All later parameter reads go through this FuzaoRequest wrapper rather than the raw request,
// including the login check, doit and every id.
HttpServletRequest request2 = new FuzaoRequest(request);

    boolean popupallowed = true;
    // When a trigo_login parameter is present, the context is initialised from the request before
    // the validity test. That lets the login request itself pass the test.
    String trigo_login = StringUtils.checkString(request2.getParameter("trigo_login"), null);
    // handle context initialization when login parameter is present
    if (null != trigo_login)
    {
      ctx.initializeContextFromRequest(request2);
    }
    
    // An invalid security context ends the request with a forward to the login page. The URL saved
    // for after login is the current URI plus query only for the secure-invoker page or a login
    // request; otherwise null is stored in its place.
    if (!ctx.getSecurityContext().isValid())
    {
        // store the URL upon timeout
        String url = (ResourceList.PAGE_OBJ_SECURE_INVOKER == subMenu
                      || null != trigo_login) ?
                      (request2.getRequestURI() + "?" + request2.getQueryString()) :
                        null;

        ctx.getGUIContext().setJSPForwardURL(url);

		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		
        // Drops the fragments written so far, so the forwarded login page starts with an empty
        // buffer.
        out.clear();

        String requestURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
        String[][] parameters =
          new String[][]{};
        String targetEncoding = request2.getCharacterEncoding();
        if (targetEncoding == null) targetEncoding = "ISO-8859-1";

        if (parameters.length == 0)
          pageContext.forward(requestURL);
        else
          pageContext.forward(HttpParsing.makeURI(requestURL, parameters, targetEncoding));

        // Returning here skips all page logic, including the cleanup block. That cleanup is not
        // needed because this thread has not been registered yet.
        return;
    }//end invalid security context

// Inner try covering the whole page body. Its first step registers this thread. The finally at the
// end unregisters it and cleans up the DB context and performance log, whatever happens in
// between.
try {

    // register with thread manager
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
    
    // performance monitoring
    ctx.getPerfLog().reset();
    // Starts the page-level timer. Its end and the log dump sit in the finally block, so this
    // begin gets a matching end even when rendering throws.
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

    // check if page is accessible
    boolean hasPageAccess = false;
    // Access comes from the page's view action. Pages whose action name is the enterprise view, or
    // ends in PANE__view or SERVER__view, are granted access regardless; for instance, a name
    // ending ADMIN_PANE__view would pass.
    hasPageAccess = ctx.getSecurityContext().hasAccess(ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view"));
    if (ObjectActionInfo.getObjectActionName(ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view")).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
        || ObjectActionInfo.getObjectActionName(ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view")).endsWith("PANE__view")
        || ObjectActionInfo.getObjectActionName(ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view")).endsWith("SERVER__view")
    )
    {
        hasPageAccess = true;
    }
    // security check
    if (
            (   subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
            subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
            !hasPageAccess &&
            subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
            subMenu != ResourceList.PAGE_OBJ_RENDERER &&
            subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
            subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) ||
            (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin())
    )
    {
        // bail out
    	if (ctx.getPageId(subMenu).indexOf("HELP_") != 0)
        ctx.setValid(false);
    }
    	// The current submenu is recorded whether or not access was granted. companyId feeds the
    	// activity log below when ctx.isAustin() holds.
    	ctx.getGUIContext().setCurrentSubMenu(subMenu);
    	int companyId = ctx.getCompanyId();
    	
		_writeText(response, out, _wl_block2, _wl_block2Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block7, _wl_block7Bytes);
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
		_writeText(response, out, _wl_block8, _wl_block8Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		
	// Empty unless the GB18030_enabled setting is exactly "on". In that case it holds a
	// font-family style attribute that is printed into the popup cell of the option-text script.
	String gbFontStyle = "";
	if(Configuration.getValue("GB18030_enabled", "off").equals("on"))
	{
		gbFontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
	}
			
		_writeText(response, out, _wl_block9, _wl_block9Bytes);
		_writeText(response, out, _wl_block10, _wl_block10Bytes);
		out.print( String.valueOf(gbFontStyle));
		_writeText(response, out, _wl_block11, _wl_block11Bytes);
		
    // Timer whose difference is reported in the footer script and to AustinPerformance once
    // rendering finishes.
    AustinTimer timer = new AustinTimer();
    // An optional locale parameter such as fr_CA is split on underscores into language, country
    // and variant, here fr, CA and an empty variant. Any fourth token is ignored. The chosen
    // Locale is stored in ctx, so it persists for later requests of the session. Absent, empty or
    // literal "null" values leave the locale as it was.
    String sLang = request2.getParameter("locale");
    if (null != sLang &&
          !sLang.equals("") &&
          !sLang.equals("null")) {
            String lang = "";
            String country = "";
            String variant = "";

            StringTokenizer st = new StringTokenizer(sLang, "_");
            if (st.hasMoreTokens()) {
                lang = st.nextToken();
                if (st.hasMoreTokens()) {
                    country = st.nextToken();
                    if (st.hasMoreTokens()) {
                        variant = st.nextToken();
                    }
                }
            }
            Locale pickedLocale = new Locale(lang, country, variant);
            ctx.getLocaleContext().setLocale(pickedLocale);

      }
     
    // Activity is logged only when bit 0 of the log flag is set: a flag of 3 logs, 2 does not.
    // When ctx.isAustin() holds, the row uses ctx's company id; otherwise it uses the security
    // context's company.
    if ((ctx.getSecurityContext().getLogFlag() & 1) == 1)
    {
        int userId = ctx.getSecurityContext().getUserId();
        int companyIdtemp = ctx.isAustin() ? companyId: ctx.getSecurityContext().getCompanyId();
        // log user activity
        GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, companyIdtemp, subMenu, new Date()));
    }
    
    // set page for local context
    ctx.getLocalContext().setPage(subMenu);

    ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

    // A display_look parameter rebuilds the look before the header reads its style sheet from it.
    if (null != request2.getParameter("display_look"))
	{
		ctx.getGUIContext().buildLook(request2.getParameter("display_look"));
	}

		_writeText(response, out, _wl_block12, _wl_block12Bytes);
      
		if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
      {
		_writeText(response, out, _wl_block5, _wl_block5Bytes);
       } 
		_writeText(response, out, _wl_block13, _wl_block13Bytes);
		out.print( String.valueOf(Tools.displayTitle(ctx, subMenu)));
		_writeText(response, out, _wl_block14, _wl_block14Bytes);
		out.print( String.valueOf(Const.CHARSET_VALUE));
		_writeText(response, out, _wl_block15, _wl_block15Bytes);
		out.print( String.valueOf(UtilBean.getHeadFont()));
		_writeText(response, out, _wl_block16, _wl_block16Bytes);
		_writeText(response, out, _wl_block17, _wl_block17Bytes);
		_writeText(response, out, _wl_block2, _wl_block2Bytes);
		
    String style = ctx.getGUIContext().getLook().getStyleSheet();
    
		out.print( String.valueOf(style));
		_writeText(response, out, _wl_block2, _wl_block2Bytes);
		out.print( String.valueOf(UtilBean.getAppFont(ctx)));
		_writeText(response, out, _wl_block2, _wl_block2Bytes);
		

    // Timeout values for the client script. With the default of 1800 seconds, margin is 300, the
    // warning fires after (1800 - 300) * 1000 = 1,500,000 ms, and the message says 300 / 60 = 5
    // minutes remain. Integer division truncates: 1000 seconds gives a margin of 166 and a message
    // of 2 minutes.
    int max_inactive_interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800); // in seconds
    int margin = max_inactive_interval / 6; // this is in seconds as well
    
		_writeText(response, out, _wl_block18, _wl_block18Bytes);
		out.print( String.valueOf((max_inactive_interval - margin) * 1000));
		_writeText(response, out, _wl_block19, _wl_block19Bytes);
		out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{margin/60+""})));
		_writeText(response, out, _wl_block20, _wl_block20Bytes);
		out.print( String.valueOf((max_inactive_interval - margin) * 1000));
		_writeText(response, out, _wl_block21, _wl_block21Bytes);
		out.print( String.valueOf((max_inactive_interval - margin) * 1000));
		_writeText(response, out, _wl_block22, _wl_block22Bytes);
		out.print( String.valueOf((max_inactive_interval - margin) * 1000));
		_writeText(response, out, _wl_block23, _wl_block23Bytes);
		out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{margin/60+""})));
		_writeText(response, out, _wl_block24, _wl_block24Bytes);
		out.print( String.valueOf((max_inactive_interval - margin) * 1000));
		_writeText(response, out, _wl_block25, _wl_block25Bytes);
		out.print( String.valueOf((max_inactive_interval - margin) * 1000));
		_writeText(response, out, _wl_block26, _wl_block26Bytes);
		out.print( String.valueOf((max_inactive_interval - margin) * 1000));
		_writeText(response, out, _wl_block27, _wl_block27Bytes);
		out.print( String.valueOf((max_inactive_interval - margin) * 1000));
		_writeText(response, out, _wl_block28, _wl_block28Bytes);
		out.print( String.valueOf(UtilBean.getToolbarPos(ctx)));
		_writeText(response, out, _wl_block29, _wl_block29Bytes);
		
      // add breadcrumb trail
      
      StringBuffer menulistaa = new StringBuffer();
      // Breadcrumb trail. menulist first holds the current page name without a link. Each pass up
      // the parent chain builds a fresh buffer with the parent's link and a separator, then
      // appends the previous buffer, so ancestors end up first. For root R, parent P and page C
      // the row reads R, separator, P, separator, C. The top-most menu is labelled with getName,
      // the others with their main page name.
      StringBuffer menulist = new StringBuffer();
     
      TopMenu2 aTopMenu = ctx.getMenu(subMenu);
      // Separator images come from the colour scheme of the page's own menu and are used for every
      // level of the trail.
      IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(aTopMenu.getColorSchemeName());

      menulistaa.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
      
      // add submenu
      menulist.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
      menulist.append("<b><font color='");
      menulist.append("#111111");
      
      menulist.append("'>");
      String tmpmainpagename = aTopMenu.getMainPageName(ctx);
      menulist.append(tmpmainpagename);
      menulist.append("</font></b></td>");
      
      // add parent menu w/links
      
      while(aTopMenu.getParentMenu() != null)
      {
          aTopMenu = aTopMenu.getParentMenu();
          
          String pageName = null == aTopMenu.getParentMenu() ?
              aTopMenu.getName() : aTopMenu.getMainPageName(ctx);
          StringBuffer temp = menulist;
          menulist = new StringBuffer();
          menulist.append("<td valign='middle' nowrap style='font-size:7pt'>"
              + "<a target=rightframe href='"
              + ctx.getPageURL(aTopMenu.getMainPageId()) + "'><b><font color='");
          menulist.append("#111111");
          menulist.append("'>");
          menulist.append(pageName);
          menulist.append("</font></b></a></td>");
          menulist.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
          menulist.append(temp);
      }

      menulistaa.append(menulist);
      
      menulistaa.append("</tr></table>");	
      
		_writeText(response, out, _wl_block30, _wl_block30Bytes);
      
     // Addable or bookmarkable pages register a link to themselves with the left frame's
     // last-visited module. The link HTML is escaped for JavaScript because it sits inside a
     // quoted string argument.
     if (ctx.getPageAddFlag(subMenu) || (ctx.getPageBookmarkableFlag(subMenu)))
     {
     String addlink = "<a class=popupMenu target=rightframe href=\"" +ctx.getPageURL(subMenu)  + "\">" +
         "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + ctx.getPageTitle(subMenu) + "</td></a>";
		_writeText(response, out, _wl_block31, _wl_block31Bytes);
		out.print( String.valueOf(ctx.getPageId(subMenu)));
		_writeText(response, out, _wl_block32, _wl_block32Bytes);
		out.print( String.valueOf(subMenu));
		_writeText(response, out, _wl_block33, _wl_block33Bytes);
		out.print( String.valueOf(StringUtils.escapeForJS(addlink)));
		_writeText(response, out, _wl_block34, _wl_block34Bytes);
		
     }
	
		_writeText(response, out, _wl_block35, _wl_block35Bytes);
		// The finished breadcrumb table is written into the parent frame's path_of_active_page
		// element, if that element exists.
		out.print( String.valueOf(menulistaa.toString()));
		_writeText(response, out, _wl_block36, _wl_block36Bytes);
  
  // Hidden page id and page string inputs are written here, outside any form element on this page.
  out.println("<input type=hidden name=pageId value='" + subMenu + "'>");

  out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

  ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
  ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
      
  // A page marked invalid by the security check shows only a warning paragraph. Resetting valid to
  // true afterwards keeps the session's shared ctx from reporting the next page as denied.
  if (!ctx.isValid())
  { // page not accessible: show a warning instead of the body
    String errorStr = ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString();
    out.println(ctx.getGUIContext().getLook().startParagraph(subMenu
      , errorStr
      , -1));
    out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
    out.println(ctx.getGUIContext().getLook().endParagraph());

    ctx.setValid(true);
  }
      else
      {
      
		// Localised messages are escaped before being placed in quoted JavaScript strings of the
		// smartrenderer object.
		_writeText(response, out, _wl_block37, _wl_block37Bytes);
		out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
		_writeText(response, out, _wl_block38, _wl_block38Bytes);
		out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
		_writeText(response, out, _wl_block39, _wl_block39Bytes);
		out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())? "true": "false"));
		_writeText(response, out, _wl_block40, _wl_block40Bytes);
		// ignoreLengthCheck is true only when the default locale is exactly ja_JP.
		out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true": "false"));
		_writeText(response, out, _wl_block41, _wl_block41Bytes);
		_writeText(response, out, _wl_block42, _wl_block42Bytes);
		_writeText(response, out, _wl_block2, _wl_block2Bytes);
		_writeText(response, out, _wl_block2, _wl_block2Bytes);
		
 StringBuffer errorInfo = new StringBuffer();
 StringBuffer info = new StringBuffer();

 // Collects the form's field validation. Its name and JavaScript code are printed after the item
 // view is rendered.
 Form form = new Form(ctx, "add_mod_item_form");

 // Each id is parsed through Checks, which supplies a default for missing or malformed input. The
 // validity tests below then choose fallbacks.
 int item_id = Checks.checkItemId(request2.getParameter("item_id"));
 // user-specified primary key
 String user_pkey = StringUtils.checkString(request2.getParameter("primary_key"), "");
 int ctg_version_id = Checks.checkVersionId(request2.getParameter("version_id"));
 String version_name = StringUtils.checkString(request2.getParameter("version_name"), "-1");
 int catalog_id = Checks.checkCatalogId(request2.getParameter("catalog_id"));
 boolean refresh_entry = StringUtils.checkBoolean(request2.getParameter("refresh_entry"), false);
 int category_id = Checks.checkCategoryId(request2.getParameter("selected_category"));
 
 // The session's catalog bean supplies the catalog id when none was posted. A missing
 // selected_category is recovered from the back link.
 ICatalog catalog = SessionBeanBasket.getCtg(ctx).getBean();
 if (category_id == Checks.CATEGORY_ID_DEFAULT_VALUE) {
     category_id = getCategoryIdFromBackLink(request2);
 }
 boolean category_exists = Checks.isCategoryIdValid(category_id);
 if (!Checks.isCatalogIdValid(catalog_id) && catalog != null)
 {
   catalog_id = catalog.getId();
 }

 // Version fallback: the session catalog's version when that catalog has a valid id, otherwise
 // 999999999. The catalog is reloaded from the manager whenever the session copy is absent or
 // differs in id or version, so the session copy is used only when it matches both.
 if (!Checks.isVersionIdValid(ctg_version_id))
 {
   if (catalog != null && Checks.isCatalogIdValid(catalog.getId()))
   {
     ctg_version_id = catalog.getVersionId();
   }
   else
   {
     ctg_version_id = 999999999;
   }
 }
 if (catalog == null || catalog_id != catalog.getId() || ctg_version_id != catalog.getVersionId())
 {
   catalog = ctx.getCatalogMgr().getCatalogByIdVersion(catalog_id, ctg_version_id);
 }
 // Uses the posted view when its id is valid, otherwise the catalog's default view. Both are
 // requested for the item-edit subview.
 int ctg_view_id = Checks.checkCtgViewId(request2.getParameter("ctg_view_id"));
 ICtgView view = null;
 if (Checks.isCtgViewIdValid(ctg_view_id))
 {
     view = ctx.getCtgViewMgr().getById(catalog, ctg_view_id, new CtgSubView(CatalogViewEnum.ITEM_EDIT_ENUM, 0), true);
 }
 else
 {
     view = ctx.getCtgViewMgr().getDefault(catalog, new CtgSubView(CatalogViewEnum.ITEM_EDIT_ENUM, 0));
 }

 // An invalid catalog id only writes a script that sends the browser to the catalog console. The
 // server carries on rendering the rest of the page.
 if (!Checks.isCatalogIdValid(catalog.getId())) { // catalog id is invalid
		_writeText(response, out, _wl_block43, _wl_block43Bytes);
		out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CTG_CONSOLE)));
		_writeText(response, out, _wl_block44, _wl_block44Bytes);
   }
  boolean lookupTable = catalog.isLookupTable();

  // fromCategoryTree gates the add-another-item button. Lookup tables always qualify; ordinary
  // catalogs qualify only when a valid category id is known.
  boolean fromCategoryTree = lookupTable || category_exists;


  ButtonList buttonList = new ButtonList();


  // doit picks the page mode and defaults to view_item when absent.
  String doit = StringUtils.checkString(request2.getParameter("doit"), "view_item");

  // an alternative submit parameter overrides doit when present
  String tmpdoit = StringUtils.checkString(request2.getParameter("hp_hack_doit"), null);
  if (tmpdoit != null)
  {
      doit = tmpdoit;
  }

 
  int category_tree_id;


  ICategoryTree category_tree;

  SessionBeanBasket.getCatTree(ctx).getBean();
  
  // Tree resolution: a valid posted ctr_id is looked up in the catalog and falls back to the
  // primary tree if not found. An invalid one goes straight to the primary tree. Either way the
  // result becomes the session bean, and category_tree_id is re-read from it so the two agree.
  boolean tree_id_valid = Checks.isCategoryTreeIdValid(category_tree_id = Checks.checkCategoryTreeId(request2.getParameter("ctr_id")));
  if (tree_id_valid)
  {
    category_tree = catalog.getCategoryTree(category_tree_id);
    if (null == category_tree)
    {
        category_tree = catalog.getPrimaryCategoryTree();
     }
   SessionBeanBasket.getCatTree(ctx).setBean(category_tree);
  }
  else
  { // tree id is invalid
    category_tree = catalog.getPrimaryCategoryTree();
    SessionBeanBasket.getCatTree(ctx).setBean(category_tree);
  }
  category_tree_id = category_tree.getId();
  // Mode flags from doit. add_item covers add and clone, and submit_entry covers the four submit
  // actions. validate is true only for a doit outside all eight listed values, for example "foo";
  // posted attribute values are then copied into the item further down.
  boolean add_item = (doit.equals("add_item") || doit.equals("clone_item"));
  boolean submit_entry= (doit.equals("submit_item_changes") ||
                         doit.equals("submit_add_item") ||
                         doit.equals("submit_clone_item") ||
                         doit.equals("submit_del_item"));

  boolean validate = !(doit.equals("add_item") ||
                          doit.equals("view_item") ||
                          doit.equals("modify_item") ||
                          doit.equals("clone_item") ||
                          doit.equals("submit_item_changes") ||
                          doit.equals("submit_add_item") ||
                          doit.equals("submit_clone_item") ||
                          doit.equals("submit_del_item"));

  // reuse the item kept in the session unless a refresh is requested
  Object sessionItem = ctx.getSessionContext().getFromSession(SessionBeanEnum.ENTRY_ENUM.db);
  // The item is reloaded for add, clone and modify, when no session item is usable, or when its id
  // differs from item_id. Otherwise the session object, with any values set on it earlier, is
  // reused. A valid id loads from the catalog and an invalid one creates a new item. A null result
  // leads to the deleted or missing messages at the end.
  IItem item = (!refresh_entry && sessionItem != null && sessionItem instanceof IItem) ?
      (IItem) sessionItem : null;
  if ("add_item".equals(doit) || "clone_item".equals(doit) || "modify_item".equals(doit) || item == null ||
     item.getId() != item_id)
  {
      item = Checks.isItemIdValid(item_id) ?
         catalog.getItemById(item_id) :
         catalog.newItem();

      // Clone mode replaces the loaded item with the copy from cloneEntry(true), so the session
      // and the form hold the copy rather than the original.
      if (item != null && "clone_item".equals(doit))
      {
          item = (IItem)item.cloneEntry(true);
      }
  }
  if (item != null)
  {
     // Saving the item into the session lets the next submit of this form work on the same object.
     ctx.getSessionContext().saveIntoSession(SessionBeanEnum.ENTRY_ENUM.db, item);

  boolean display_links = false;
  boolean can_categorize = false;
  boolean can_report = false;
  boolean modify_item = false;
  boolean delete_item = false;
  boolean add_another_item = false;
  boolean clone_item = false;

  boolean submit_failed = false;
  EntryValidationErrors errcodes = new EntryValidationErrors();

  int userId = ctx.getSecurityContext().getUserId();
  int companyIdtemp = ctx.getCompanyId();
  int objectGroupId = catalog.getObjectGroupId();
  boolean catalogEditStatus = catalog.isModifiable();
  // catalogEditStatus starts from whether the catalog is modifiable. A saved item, with an id
  // other than -1, must also not be master-locked. submit_item_changes and submit_add_item force
  // it true, so those two submissions get the edit rights below regardless of lock state.
  if (item.getId() != -1)
  {
      catalogEditStatus = catalogEditStatus && !ctx.getLockMgr().isMasterLocked(LockObjectEnum.ITEM_ENUM, item.getId());
  }
  if (doit.equals("submit_item_changes") || doit.equals("submit_add_item"))
  {
      catalogEditStatus = true;
  }
  // Permissions for ordinary catalogs: categorize and report need both the right and edit status.
  // Modify, delete, add and clone set their flag when the item is editable. Each else binds to the
  // inner if, so holding the right on a non-editable item sets display_links instead and gives a
  // read-only view. The view right, or the item passing its selection ACG filter, also sets
  // display_links.
  if (!catalog.isLookupTable())
  {
      if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__recategorize_items, objectGroupId) && catalogEditStatus)
          can_categorize = true;
      if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__summary_items, objectGroupId) && catalogEditStatus)
          can_report = true;
      if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__modify_items, objectGroupId))
          if (catalogEditStatus)
          {
              modify_item = true;
          }
          else
          {
              display_links = true;
          }
      if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__delete_items, objectGroupId))
          if (catalogEditStatus)
              delete_item = true;
          else
              display_links = true;
      if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__add_items, objectGroupId))
          if (catalogEditStatus)
              add_another_item = true;
          else
              display_links = true;
      if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__clone_items, objectGroupId))
          if (catalogEditStatus)
              clone_item = true;
          else
              display_links = true;
      if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__view_items, objectGroupId) ||
          item.isAccessibleAfterFilteredWithSelectionACGs())
          display_links = true;
  }
  else
  {
      // Lookup tables skip the rights checks: every edit flag follows catalogEditStatus, and
      // display_links is always true.
      if (catalogEditStatus)
      {
          modify_item = true;
          delete_item = true;
          add_another_item = true;
          clone_item = true;
      }
      display_links = true;
  }

  // Without display_links, only a no-privilege message is shown and the whole form is skipped.
  if (!display_links)
  {
      out.println(UtilBean.showResult(ctx,
           ctx.getMessage(ResourceList.CATEGORY_INFO_NO_PRIVILEGES_TO_SEE_CATALOG).toString()));
  }
  else
  {
     // view_item forces a read-only rendering, even for users who may modify.
     if ("view_item".equals(doit))
     {
         display_links = true;
         modify_item = false;
     }
     int newid = -1;

     // newDoit is the action the rendered form carries into its next submit. It starts equal to
     // doit.
     String newDoit = doit;

     // Submit modes run ItemAction.submit_individual inside one transaction; it fills errorInfo,
     // info and errcodes and returns a result code. Any exception rolls back and becomes result -1
     // with an error message: the modify text for submit_item_changes, the add text for the other
     // three. cleanUp runs either way.
     if (submit_entry)
     {
         int result;
        try {
      ctx.getDBContext().useTransaction();
           
            result = ItemAction.submit_individual(request2, ctx, catalog, category_tree, category_id, item, doit, errorInfo, info, errcodes);
            
       // For lookup tables, result codes 0, 1 and 2 also update the table's lookup timestamp
       // before the commit.
       if (lookupTable && (result == 2 || result == 0 ||  result == 1))
       {
           MutableLookupTable.updateLkpTimestamp(ctx, catalog.getId());
       }
      
      ctx.getDBContext().commit();
     } catch (Exception e){
      result = -1;
      ctx.getDBContext().rollback();
      String eErrStr = doit.equals("submit_item_changes") ? ctx.getMessage(ResourceList.GENERAL_INFO_ERROR_OCCUR_DURING_MODIFY).toString() :
                                                            ctx.getMessage(ResourceList.GENERAL_INFO_ERROR_OCCUR_DURING_ADD).toString();

      errorInfo.append(eErrStr + "\n");

      Logger logger = Logger.getLogger("jsp.cat_add_mod_item");
      logger.error("Error " + eErrStr + " item.", e);

     } finally {
      ctx.getDBContext().cleanUp();
     }
         // A failed add or clone submission sets newDoit back to add_item or clone_item.
         if (result == -1)
         {

             submit_failed = true;
             if (doit.equals("submit_add_item"))
             {
                 newDoit = "add_item";
             }
             if (doit.equals("submit_clone_item"))
             {
                 newDoit = "clone_item";
             }
         }
         // Result 0 copies the item's current id into item_id. An item that an add has just given
         // an id then takes the existing-item branch below.
         if (result == 0)
         {
             item_id = item.getId();
         }
     }

     // Submit messages are shown as a result box and an error box when non-empty.
     if (!"".equals(info.toString()))

      out.println(UtilBean.showResult(ctx, info.toString()));
     if (!"".equals(errorInfo.toString()))

      out.println(UtilBean.showError(ctx, errorInfo.toString()));

     // Any doit except view_item, add_item and clone_item makes the next action modify_item. That
     // includes every submit action.
     if (!("view_item".equals(doit) || "add_item".equals(doit) || "clone_item".equals(doit)))
     {
         newDoit = "modify_item";
     }

     // Header text for the view table: the catalog name, followed by a mode message chosen below.
     String item_info = "<font size=2>" + catalog.getName() + " </font>";

     // Legend of the required, validation-rule and unique icons, appended to the header in modify
     // and add modes.
     String requiredAndValidationIcons = "<font size=1>&nbsp; [ " +
        ctx.getImageString(ResourceList.COMMON_IMAGE_REQUIRED
           , ctx.getMessage(ResourceList.GENERAL_INFO_REQUIRED).toString()
           , 16
           , 16
           , "absmiddle"
           , 0) + ctx.getMessage(ResourceList.CATEGORY_INFO_REQUIRED).toString() +
        ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_NODE_ATTRIB_VALIDATION
           , ""
           , 16
           , 16
           , "absmiddle"
           , 0) + ctx.getMessage(ResourceList.CATEGORY_INFO_VALIDATION_VALUE_RULE).toString() +
        ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_NODE_ATTRIB_UNIQUE
           , ""
           , 16
           , 16
           , "absmiddle"
           , 0) + ctx.getMessage(ResourceList.CATEGORY_INFO_UNIQUE).toString()
        + "] &nbsp;</font>";
      
		_writeText(response, out, _wl_block45, _wl_block45Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		// The popup URL is the select-category page, followed by doit=init and the catalog and
		// item ids. The script adds dst_ids and the tree id chosen in the dropdown.
		_writeText(response, out, _wl_block46, _wl_block46Bytes);
		out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SELECT_MKT_CATEGORY)));
		_writeText(response, out, _wl_block47, _wl_block47Bytes);
		out.print(String.valueOf(catalog.getId()));
		_writeText(response, out, _wl_block48, _wl_block48Bytes);
		out.print(String.valueOf(item.getId()));
		_writeText(response, out, _wl_block49, _wl_block49Bytes);
		// add_mod_item_form posts back to this page. It carries the tree id, the view id, the
		// escaped doit as accumulated_doit, and the category id.
		out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_ADD_MOD_ITEM)));
		_writeText(response, out, _wl_block50, _wl_block50Bytes);
		out.print(String.valueOf(category_tree.getId()));
		_writeText(response, out, _wl_block51, _wl_block51Bytes);
		out.print(String.valueOf(view.getViewId()));
		_writeText(response, out, _wl_block52, _wl_block52Bytes);
		out.print(String.valueOf(StringUtils.escapeForHTML(doit)));
		_writeText(response, out, _wl_block53, _wl_block53Bytes);
		out.print(String.valueOf(category_id));
		_writeText(response, out, _wl_block54, _wl_block54Bytes);
		
    // entries holds the item's category mappings. Existing items read them from the item; an item
    // being added gets a single new mapping.
    ArrayList entries = new ArrayList();
    ArrayList removed_entries = new ArrayList();
    // Existing-item branch: any doit but add_item with a known item id, which includes clone_item
    // for a valid id. After a delete, only the add-another button is offered.
    if (!doit.equals("add_item") && item_id != -1)
    {
      if (doit.equals("submit_del_item"))
      {
          if (add_another_item)
              buttonList.addButton(UtilBean.getSubmitButton(ctx
                                  ,ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON)
                                  ,lookupTable
                                   ? ctx.getMessage(ResourceList.SPEC_INFO_ADD_ANOTHER_LOOKUP_TABLE_ENTRY).toString()
                                   : ctx.getMessage(ResourceList.SPEC_INFO_ADD_ANOTHER_ITEM_IN_CATEGORY).toString()
                                  ,"add_another_item_form"
                                  ,true, null));
      }
      else
      {
          // is_clone is captured first because an editable item has doit rewritten to view_item on
          // the next line. Later tests of doit then see view_item.
          boolean is_clone = "clone_item".equals(doit);
          if (catalogEditStatus)
          {
              doit = "view_item";
          }
          // category_id_list puts a bar before each target category id. For example, mappings to 5
          // and 9 give |5|9, and no mappings give an empty string. It becomes the hidden
          // category_id_list input.
          entries = ((Item) item).__getEEMs();
          String category_id_list = "";
          if (entries != null)
          {
              for (int i = 0; i < entries.size(); i++)
              {
                  DbEntryToEntryMap aMap = (DbEntryToEntryMap) entries.get(i);
                  category_id_list = category_id_list + "|" + aMap.getDstEntryId();
              }
          }
          if (display_links && !modify_item)
          {
              item_info = item_info + ctx.getMessage(ResourceList.CATEGORY_INFO_VIEW_ITEM).toString();
          }
          else if (modify_item)
          {
              // Parallel id and name arrays for the tree dropdown, indexed like the catalog's tree
              // list.
              ArrayList categoryTreeList = catalog.getCategoryTreeList();
              String[] treeIds = new String[categoryTreeList.size()];
              String[] treeNames = new String[categoryTreeList.size()];
              for (int i = 0; i < categoryTreeList.size(); i++)
              {
                  ICategoryTree tree = (ICategoryTree) categoryTreeList.get(i);
                  treeIds[i] = Integer.toString(tree.getId());
                  treeNames[i] = tree.getName();
              }
              // The recategorize control is offered only with categorize rights and not while
              // cloning. It is a tree dropdown in its own small form plus a button that opens the
              // select-category popup.
              if (can_categorize && !is_clone)
                  buttonList.addButton("<form name=category_tree_id_form style='display:inline' onsubmit='return false;'>"
                                  + UtilBean.dropDown(ctx, "category_tree_id", treeIds, treeNames, String.valueOf(category_tree_id), null)
                                  + "</form>" + UtilBean.getSubmitButtonJS(ctx, "Recategorize"
                                  ,"onClick='openSelectCategoryWindow(\"recategorize\"); return false'", true));
              item_info = item_info + (lookupTable
                  ? ctx.getMessage(ResourceList.GENERAL_INFO_MODIFY_ENTRY).toString()
                  : ctx.getMessage(ResourceList.GENERAL_INFO_MODIFY_ITEM).toString())
                  + requiredAndValidationIcons;
              // A clone shows only the save-clone button. Otherwise buttons are added in this
              // order: refresh and commit unconditionally, then clone, add another, user logs and
              // version summary, and delete, each gated by its flag.
              if (is_clone)
              {
                  if (clone_item)
                      buttonList.addButton(UtilBean.getSubmitButtonJS(ctx
                                  ,ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON)
                                  ,"onClick='submit_clone_item_form(); return false'"
                                  ,true, null));
              }
              else
              {
                  buttonList.addButton(UtilBean.getSubmitButtonJS(ctx
                                  ,ctx.getImage(ResourceList.CATALOG_IMAGE_REFRESH)
                                  ,"onClick='submit_refresh_entry(); return false'"
                                  ,true, null));
                  buttonList.addButton(UtilBean.getSubmitButtonJS(ctx
                                  ,ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON)
                                  ,"onClick='submit_add_mod_item_form(); return false'"
                                  ,true, null));
                  // The condition reduces to lookupTable || clone_item. Lookup tables always get
                  // the clone button; catalogs get it only with the clone right.
                  if ((!lookupTable && clone_item) || lookupTable)
                      buttonList.addButton(UtilBean.getSubmitButtonJS(ctx
                                  ,lookupTable
                                   ? ctx.getMap(ResourceList.CATALOG_MAP_CLONE_LOOKUP_TABLE_ENTRY)
                                   : ctx.getMap(ResourceList.CATALOG_MAP_CLONE_ITEM)
                                  ,"onclick='clone_item(); return false;'"
                                  ,true));
                  // Add another needs both the right and fromCategoryTree. The button submits
                  // add_another_item_form.
                  if (fromCategoryTree && add_another_item)
                      buttonList.addButton(UtilBean.getSubmitButton(ctx
                                  ,ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON)
                                  ,lookupTable
                                   ? ctx.getMessage(ResourceList.CATEGORY_INFO_ADD_ANOTHER_LOOKUP_TABLE_ENTRY).toString()
                                   : ctx.getMessage(ResourceList.CATEGORY_INFO_ADD_ANOTHER_ITEM_CATEGORY).toString()
                                  ,"add_another_item_form"
                                  ,true, null));
                  if (can_report)
                  {
                      buttonList.addButton(UtilBean.getSubmitButton(ctx
                                  ,ctx.getMap(ResourceList.CATALOG_MAP_USER_DEFINED_LOGS)
                                  ,"user_defined_logs_form"
                                  ,true));
                      buttonList.addButton(UtilBean.getSubmitButton(ctx
                                  ,ctx.getMap(ResourceList.CATALOG_MAP_VERSION_SUMMARY)
                                  ,"item_rollback_form"
                                  ,true));
                  }
                  if (delete_item)
                      buttonList.addButton(UtilBean.getSubmitButtonJS(ctx
                                  ,ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON_LONG)
                                  ,ctx.getMessage(ResourceList.CATEGORY_INFO_DELETE_ITEM).toString()
                                  ,"onClick='submit_del_items_form(); return false'"
                                  ,true
                                  ,ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_DELETE).toString()));
              }
          }
		// Hidden fields used by postRes. category_id_list holds the current mappings and is
		// replaced by the chosen ids. recategorize and remaptoorgs start at NO and are set to YES
		// by the script.
		_writeText(response, out, _wl_block55, _wl_block55Bytes);
		out.print(String.valueOf(category_id_list));
		_writeText(response, out, _wl_block56, _wl_block56Bytes);
      }
    }
    else
    { // display only the add item form
      // A new item is pre-mapped to the selected category when its id is valid and not -3. The
      // mapping uses -1 for the map, catalog and item ids because the item is not saved yet, and
      // the tree's version id for both version fields. A failure is only logged and the form still
      // renders.
      try{
        if (Checks.isCategoryIdValid(category_id) && category_id != -3)
        {
          // only set category id if valid, otherwise fail quietly
          entries.add(new DbEntryToEntryMap(-1, //map_id
            -1, //catalog_id
            -1, //item_id
            category_tree.getId(), //tree_id
            category_id, //category id
            category_tree.getVersionId(), //version_id
            category_tree.getVersionId(), //effective_version_id
            MapTypeEnum.ICM_ENUM.db)); //map type
            item.addToCategoryMapAndCCMCategories(category_tree.getCategory(category_id));
        }
      } catch (AustinException ae) {
        logger.error("Could not add category ",ae);
      }

      item_info = item_info + (lookupTable ?
                ctx.getMessage(ResourceList.CATEGORY_INFO_ADD_ENTRY).toString() :
                ctx.getMessage(ResourceList.CATEGORY_INFO_ADD_ITEM).toString()) + requiredAndValidationIcons;
      // Add mode shows an add header and, with the add right, a button that submits as
      // submit_add_item.
      if (add_another_item)
          buttonList.addButton(UtilBean.getSubmitButtonJS(ctx
                                  ,ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON)
                                  ,"onClick='submit_add_item_form(); return false'"
                                  ,true, null));
    }
    // For doit values outside the known set, posted attribute values are copied into the item, and
    // messages are appended to errorInfo and info.
    if (validate)
      ItemNodeView.setAttributeValues(item, request2, ctx, -1, errorInfo, info, false, view);
    // Add and clone modes run the EntryPopulator over the item before rendering.
    if (add_item)
    {
      (new EntryPopulator(ctx, false, false, false, false, true, true)).populateEntry(item, null);
    }
    // Builds the form view. If newDoit differs from doit, the view is given newDoit; otherwise
    // doit is read back from the view, so the checks below use the view's value.
    EntryNodeView itemView = new ItemNodeView(ctx, request2, item, "", view, form);
    
    if (!newDoit.equals(doit))
    {
        itemView.setDoit(newDoit);
    }
    else
    {
        doit = itemView.getDoit();
    }

    // Validation errors from the submit mark the offending attributes in the view.
    if (errcodes != null && errcodes.size() > 0)
    {
        itemView.setInvalidAttribs(errcodes);
    }
    // not_adding is false for add and clone. The category and link panels below are shown only
    // when it is true.
    boolean not_adding = !"add_item".equals(doit) && !"clone_item".equals(doit);
    
    // Tabbed views receive three HTML panels as extras: category information, a UOM browser and a
    // view-info bar. Non-tabbed views show categories and links as tables further down instead.
    if (not_adding && itemView.isTabView())
    {
        // put category information into tables displayed in tabbed view

        String catstuff_state = StringUtils.checkString(request2.getParameter("catstuff_state"), "invisible");

        if (entries != null && entries.size() > 0)
        {

            StringBuffer strbuffer = new StringBuffer(5000);
          	
          	strbuffer.append("<table width='100%' border=0 cellspacing=0 cellpadding=1 ");
          	strbuffer.append("style='border-style:solid; border-width:1; border-color:444444'>");
          	strbuffer.append("<tr bgcolor='#334A65'>");
          	strbuffer.append("<td nowrap width='100%'><font size='1' color='ffffff'><b>"  
                             + ctx.getMessage(ResourceList.SELECTBEANS_INFO_CATALOG_NAME).toString() 
                             +"&nbsp;</b></font><font size='2' color='ffffff'><b>" 
                             + catalog.getName() + "</b></font></td>");
          	strbuffer.append("<td align='right' width='15'><img id='minimize' src='/images/hpdemo/tab_view_catstuff_minimize.gif' alt='"
          	               +ctx.getMessage(ResourceList.CATEGORY_INFO_HIDE_CATEGORY_INFORMATION).toString()
          	               +"' width=15 height=15 style='cursor:hand' onclick='catstuffToggle(this, \"catinfo_div\")'></td>");
          	strbuffer.append("</tr>");
          	strbuffer.append("<tr bgcolor='#c1ccde'>");
          	strbuffer.append("<td nowrap colspan=2><font size='1' color='#1a2a3a'><b>"+ctx.getMessage(ResourceList.CATEGORY_INFO_CATEGORY_INFO).toString() +"</b></font></td>");
          	strbuffer.append("</tr>");
          	strbuffer.append("<tr><td bgcolor='#646464' colspan=2></td></tr>");
			
			strbuffer.append("<tr><td colspan=2><div id='catinfo_div' style='position:relative'>");
            for (int i = 0; i < entries.size(); i++)
            {
                DbEntryToEntryMap temp_item_col = (DbEntryToEntryMap) entries.get(i);

                ArrayList fullPaths = new ArrayList();
                // Category paths: for a localized tree spec, the category object builds its own
                // full paths; otherwise they come from the cached lookup by version. Both use the
                // same delimiter character, which is then replaced by the delimiter image.
                if (null != category_tree.getSpec() && category_tree.getSpec().isLocalized())
                { // for localized spec get from cache
                  if (null == UtilBean.getEntryDisplayLocale(category_tree.getContext()))
                  {
                    category_tree.getSpec().getDefaultLocale();
                  }
                  fullPaths.addAll(category_tree.getCategory(temp_item_col.getDstEntryId()).getFullPaths("\uf8ff", true));
                }
                else
                {
                  // get from cache
                  MultiTypeList ids = new MultiTypeList(1);

                  ids.addInt(temp_item_col.getDstEntryId());
                  fullPaths.addAll(Category.getFullPaths(ctx, temp_item_col.getVersionId(), ids, "\uf8ff", true));
                }

                for(int j = 0; j < fullPaths.size(); j++)
                {
                     String newfullpath = (String) fullPaths.get(j);
                     
                     // Escaping comes before the delimiter is replaced, so the image markup
                     // inserted afterwards is not itself escaped.
                     newfullpath = StringUtils.escapeForHTML(newfullpath);
					 newfullpath = StringUtils.replaceString(newfullpath, "\uf8ff", ctx.getImage(ResourceList.CATALOG_IMAGE_CATEGORY_FULL_PATH_DELIMITER).toString(-1, -1, "absmiddle"));
					  
					  String newdstentryid = temp_item_col.getDstEntryId() + "";
						
					String bgcolor = "";
					// Background alternates by mapping index i, not path index j, so all paths of
					// one mapping share a colour. Mapping 0 is white, mapping 1 grey, and mapping
					// 2 white again.
					if(0 == i % 2)
					{
						bgcolor = "#ffffff";	
					}
					else
					{
						bgcolor = "#e4e4e4";
					}					
						
						strbuffer.append("<table width='100%' cellspacing=0 border=0 cellpadding=0 bgcolor='"+bgcolor+"'>");
						strbuffer.append("<tr><td width=\"100%\">"+newfullpath+"</td>");
						
						// Each path row gets an edit-category web action for the mapping's
						// container and entry at the tree's version. It also gets a browse button
						// that submits edit_category_tree_form with the container id.
						strbuffer.append("<td>" + new EditCategoryInDataEntryScreenWA(ctx
                                    , temp_item_col.getDstContainerId()
                                    , temp_item_col.getDstEntryId()
									, category_tree.getVersionId()
                                    , 0).getSubmit(ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON_HP), false) + "</td>"); 
						strbuffer.append("<td>&nbsp;</td>");
						strbuffer.append("<td>" + UtilBean.getSubmitButtonJS(ctx
                                  ,ctx.getImage(ResourceList.COMMON_IMAGE_BROWSE_TREE_BUTTON_HP)
                                  ,ctx.getMessage(ResourceList.CATEGORY_INFO_BROWSE_HIERARCHY_ATTRIBUTES).toString()
                                  ,"onclick='submit_browse_category_form(" + temp_item_col.getDstContainerId() + "); return false'"
                                  ,false, null)
						                          +"</td>");
						strbuffer.append("</tr><tr bgcolor='#ffffff'><td></td></tr></table>");
                }
            }
			strbuffer.append("</div></td>");
			
			strbuffer.append("</tr>");
			strbuffer.append("</table>");
			
            if (itemView.isTabView())
            {
                itemView.setEntryPaneTopExtra(strbuffer);
            }
        }

        // UOM panel. uomstuff_state is echoed back as a hidden input, so the shown or hidden state
        // survives the next post. Only the exact value "visible" shows the div and the minimize
        // icon; anything else, including the default "invisible", hides it.
        StringBuffer uomstuffbuffer = new StringBuffer(5000);
        
        String uomstuff_state = StringUtils.checkString(request2.getParameter("uomstuff_state"), "invisible");
      	
      	uomstuffbuffer.append("<table width='100%' border=0 cellspacing=0 cellpadding=1 ");
      	uomstuffbuffer.append("style='border-style:solid; border-width:1; border-color:444444'>");
      	uomstuffbuffer.append("<tr bgcolor='#334A65'>");
      	uomstuffbuffer.append("<td nowrap width='100%'><font size='1' color='ffffff'><b>UOM Browser</b></font></td>");
      	uomstuffbuffer.append("<td align='right' width='15'>");
		
		if(uomstuff_state.equals("visible"))
      		uomstuffbuffer.append("<img id='minimize' src='/images/hpdemo/tab_view_catstuff_minimize.gif' alt='Hide UOM Information' width=15 height=15 style='cursor:hand' onclick='catstuffToggle(this, \"uominfo_div\", \"uomstuff_state\")'></td>");
		else
      		uomstuffbuffer.append("<img id='maximize' src='/images/hpdemo/tab_view_catstuff_maximize.gif' alt='Show UOM Information' width=15 height=15 style='cursor:hand' onclick='catstuffToggle(this, \"uominfo_div\", \"uomstuff_state\")'></td>");
		
		uomstuffbuffer.append("<input type=hidden name=\'uomstuff_state\' value=\'"+StringUtils.escapeForHTML(uomstuff_state)+"\'>");
		
		uomstuffbuffer.append("</tr>");
		
		uomstuffbuffer.append("<tr><td bgcolor='#646464' colspan=2></td></tr>");
		
		uomstuffbuffer.append("<tr><td colspan=2><div id='uominfo_div' style='position:relative"+(uomstuff_state.equals("visible") ? "" : "; display:none")+"'>");
        uomstuffbuffer.append("<IFRAME id=\'uomframe\' frameborder=0 height=\'100\' width=\'100%\' scrolling=\'no\' src=\'/uom.html\' style=\'visibility: visible\'></IFRAME>");
		uomstuffbuffer.append("</div></td>");
		
		uomstuffbuffer.append("</tr>");
		uomstuffbuffer.append("</table>");
		
		if(itemView.isTabView())
			itemView.setEntryPaneUOMExtra(uomstuffbuffer);
		
      }
      
      // View-info bar holding the preview control and the catalog-view switch. The cast holds
      // because itemView was built as an ItemNodeView.
      if (itemView.isTabView())
      {
        StringBuffer viewinfobuffer = new StringBuffer(5000);
        
		viewinfobuffer.append("<table width=100% cellspacing=0 cellpadding=0 border=0 ");
		viewinfobuffer.append("style='border-style:solid; border-width:1; border-color:#545454'>");
		
		viewinfobuffer.append("<tr bgcolor='b1bbcc'>");
		
		viewinfobuffer.append("<td align='left'>");
        viewinfobuffer.append(itemView.getPreviewEntryCtrl2());
		viewinfobuffer.append("</td>");
        viewinfobuffer.append("<td width=1>&nbsp;&nbsp;</td>");
        
		viewinfobuffer.append("<td width=1 align='right'>");
        viewinfobuffer.append(((ItemNodeView) itemView).getSwitchCtgViewCtrl2());
		viewinfobuffer.append("</td>");
        
		viewinfobuffer.append("</tr>");
		viewinfobuffer.append("</table>");
		
		if(itemView.isTabView())
            itemView.setEntryPaneViewInfoExtra(viewinfobuffer);
      }
     
     // Except after a delete, the view table is printed with the header text, modify flag, clone
     // flag and buttons. After a delete, only a back button is put first in the button list.
     BackLink aBackLink = new BackLink(request2);
     if (!"submit_del_item".equals(doit))
     {
    	 out.println( ((ItemNodeView)itemView).displayViewTable(item_info, modify_item
                 ,"clone_item".equals(doit)
                 ,buttonList
                 , subMenu
                 , request2
                 , aBackLink));
     }
     else
     {

         buttonList.addFirstButton(aBackLink.displayBackButton(ctx));
     }
       
		_writeText(response, out, _wl_block57, _wl_block57Bytes);
		out.print(String.valueOf(form.getName()));
		_writeText(response, out, _wl_block58, _wl_block58Bytes);
		  
     // Ordinary catalogs in a non-tabbed view list the item's categories and linked items as
     // tables. After a delete, neither table is printed.
     if (!catalog.isLookupTable())
     {
         ctx.getPerfLog().begin("item::category_display_link");
         if (not_adding && !itemView.isTabView())
         {            // render category_tree link of all container to which the entry belongs
               TableBean table = new TableBean(request2, ctx, subMenu, ctx.getMessage(ResourceList.SPEC_INFO_LIST_OF_CATEGORIES_ITEM_APPEARS_IN).toString(), 3, null, null, "");
               table.setMsgIfEmpty(ctx.getMessage(ResourceList.WORKFLOW_INFO_NO_CATEGORY_MAPPINGS_FOUND).toString());
             
               if (entries != null && entries.size() > 0)
               {
                  for (int k = 0; k < entries.size(); k++)
                  {
                     DbEntryToEntryMap aMap =
                             (DbEntryToEntryMap) entries.get(k);
         
                     ArrayList fullPaths = new ArrayList();
       
                         // get from cache
                         MultiTypeList ids = new MultiTypeList(1);
                         ids.addInt(aMap.getDstEntryId());
                         // Unlike the tabbed panel, this table always uses the cached path lookup.
                         fullPaths.addAll(Category.getFullPaths(ctx, aMap.getVersionId(), ids, "\uf8ff", true));
       
                     for(int i = 0; i < fullPaths.size(); i++)
                     {
                     String newfullpath = (String) fullPaths.get(i);
                     newfullpath = StringUtils.escapeForHTML(newfullpath);
                     newfullpath = StringUtils.replaceString(newfullpath, "\uf8ff", ctx.getImage(ResourceList.CATALOG_IMAGE_CATEGORY_FULL_PATH_DELIMITER).toString(-1, -1, "absmiddle"));
                     String newdstentryid = aMap.getDstEntryId() + "";
                     
                     MessageBundle.Image browseImage = ctx.getImage(ResourceList.COMMON_IMAGE_BROWSE_TREE_BUTTON);
                     table.addRow(new String[]{
                         "<table border=0 cellpadding=0 cellspacing=0><tr><td width=\"100%\">"
                         +newfullpath+"</td>"
                         +"<td align=\"right\">"
                         +"<table border=0 cellpadding=0 cellspacing=0><tr><td>"
                         +(new EditCategoryInDataEntryScreenWA(ctx
                                                              , aMap.getDstContainerId()
                                                              , aMap.getDstEntryId()
                                                              , category_tree.getVersionId()
                                                              , 0)).getSubmit(false)
                         +"</td><td>"
                         +UtilBean.getSubmitButtonJS(ctx
                                  ,browseImage
                                  ,ctx.getMessage(ResourceList.CATEGORY_INFO_BROWSE_HIERARCHY_ATTRIBUTES).toString()
                                  ,"onclick='submit_browse_category_form(" + aMap.getDstContainerId() + "); return false'"
                                  ,false, null)
                         +"</td></tr></table>"
                         +"</td></tr></table>"});      
                     }
                  }

               }

               if (!"submit_del_item".equals(doit))
               {
                 out.println("<p>");
                 out.println( table.displayTable());
                 out.println("<p>");
               }
         }

        // render item links
        if (itemView instanceof ItemNodeView && !itemView.isTabView() && !"submit_del_item".equals(doit))
        {
             // Linked-items table with catalog name and primary key columns, filled by
             // ItemNodeView.displayLinkTable.
             String[] Header =
             {
                 ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_NAME).toString()
                 , ctx.getMessage(ResourceList.SPEC_INFO_ITEM_PRIMARY_KEY).toString()
             };

             TableBean links_table = new TableBean(request2, ctx, subMenu, ctx.getMessage(ResourceList.SPEC_INFO_LIST_OF_ITEMS_LINK_TO_ITEM).toString(), Header.length, Header, null, "");
             links_table.setMsgIfEmpty(ctx.getMessage(ResourceList.GENERAL_INFO_NO_LINKED_ITEMS_FOUND).toString());
             ItemNodeView gItemView = (ItemNodeView) itemView;
             ItemNodeView.displayLinkTable(ctx, item, links_table, doit);
             out.println(links_table.displayTable());
             out.println("<p>");
        }

         ctx.getPerfLog().end("item::category_display_link");
     }
       
		// Closes add_mod_item_form with the item id, catalog id and version id as unquoted values,
		// plus the back-link fields.
		_writeText(response, out, _wl_block59, _wl_block59Bytes);
		out.print(String.valueOf(item.getId()));
		_writeText(response, out, _wl_block60, _wl_block60Bytes);
		out.print(String.valueOf(item.getCatalogId()));
		_writeText(response, out, _wl_block61, _wl_block61Bytes);
		out.print(String.valueOf(ctg_version_id));
		_writeText(response, out, _wl_block6, _wl_block6Bytes);
		out.print( String.valueOf(aBackLink.getIntoForm()));
		// add_another_item_form posts doit=add_item with the current tree and category. Its
		// selected_category input is the markup getCategoryIdFromBackLink searches for.
		_writeText(response, out, _wl_block62, _wl_block62Bytes);
		out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_ADD_MOD_ITEM)));
		_writeText(response, out, _wl_block63, _wl_block63Bytes);
		out.print(String.valueOf(category_tree.getId()));
		_writeText(response, out, _wl_block64, _wl_block64Bytes);
		out.print(String.valueOf(category_id));
		_writeText(response, out, _wl_block6, _wl_block6Bytes);
		out.print( String.valueOf(aBackLink.getIntoForm()));
		_writeText(response, out, _wl_block65, _wl_block65Bytes);
		// The Form's JavaScript validation code is printed inside the same script block as the
		// submit functions.
		out.print( String.valueOf(form.getJSValidationCode()));
		_writeText(response, out, _wl_block66, _wl_block66Bytes);
		

// backcachestr rebuilds this page's state as hidden inputs for the tab, doit, item, catalog, tree,
// view and version, so a back link can return here. Text from the request is HTML-escaped, and
// active_tab defaults to 0.
BackLink aBackButtonList = new BackLink(request2);
String backcachestr = "";

backcachestr = "<input type=\"hidden\" name=\"active_tab\" value=\"" 
	       + StringUtils.escapeForHTML(StringUtils.checkString(request2.getParameter("active_tab"), "0")) +"\">"
			
  + "<input type=\"hidden\" name=\"doit\" value=\"" 
       + StringUtils.escapeForHTML(doit) +"\">" 
 + "<input type=\"hidden\" name=\"item_id\" value=\"" 
       + item.getId() +"\">" 
 + "<input type=\"hidden\" name=\"catalog_id\" value=\"" 
       + item.getCatalog().getId() +"\">" 
 + "<input type=\"hidden\" name=\"ctr_id\" value=\""
       + category_tree.getId() + "\">" 
 + "<input type=\"hidden\" name=\"catalog_view_id\" value=\"" 
       + view.getViewId() +"\">"
              + "<input type=\"hidden\" name=\"version_id\" value=\"" 
              + ctg_version_id 
              +"\">";

// Adds a back-link entry for this page, titled with the item's primary key and the catalog name;
// the key is empty for an item without a valid id. Every web action form below, and the category,
// logs and rollback forms, carry this entry.
BackLink aModifyBackButtonList = aBackButtonList.addNewLink(
  Tools.getURL(ctx, subMenu)
  , ctx.getMessage(ResourceList.ITEM_INFO_MODIFY_ITEM
      ,new Object[]{
           (Checks.isItemIdValid(item.getId()) ?item.getPrimaryKey(): "")
           , catalog.getName()
          })
  , backcachestr);

		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		out.print( String.valueOf(EditSpecWA.getFormAndJS(ctx, aModifyBackButtonList)));
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		out.print( String.valueOf(ModifyItemWA.getFormAndJS(ctx, aModifyBackButtonList)));
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		out.print( String.valueOf(ViewItemWA.getFormAndJS(ctx, aModifyBackButtonList)));
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		out.print( String.valueOf(EditCategoryInDataEntryScreenWA.getFormAndJS(ctx, aModifyBackButtonList)));
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		out.print( String.valueOf(ModifyItemsInDataEntryScreenWA.getFormAndJS(ctx, aModifyBackButtonList)));
		_writeText(response, out, _wl_block67, _wl_block67Bytes);
		// The same escaped active_tab value fills the -1 substitution in all three overriding
		// submit functions.
		out.print(String.valueOf(StringUtils.escapeForJS(StringUtils.checkString(request2.getParameter("active_tab"), "0"))));
		_writeText(response, out, _wl_block68, _wl_block68Bytes);
		out.print(String.valueOf(StringUtils.escapeForJS(StringUtils.checkString(request2.getParameter("active_tab"), "0"))));
		_writeText(response, out, _wl_block69, _wl_block69Bytes);
		out.print(String.valueOf(StringUtils.escapeForJS(StringUtils.checkString(request2.getParameter("active_tab"), "0"))));
		_writeText(response, out, _wl_block70, _wl_block70Bytes);
		// Browsing a category posts to the category tree detail page and jumps to the
		// selected_category anchor.
		out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CATEGORY_TREE_DETAIL)));
		_writeText(response, out, _wl_block71, _wl_block71Bytes);
		out.print(String.valueOf(aModifyBackButtonList.getIntoForm()));
		_writeText(response, out, _wl_block72, _wl_block72Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		// User-defined logs form. It identifies the item by catalog id, container type, entry type
		// and item id.
		_writeText(response, out, _wl_block73, _wl_block73Bytes);
		out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_USER_DEFINED_LOGS_FOR_ENTRY)));
		_writeText(response, out, _wl_block74, _wl_block74Bytes);
		out.print(String.valueOf(item.getCatalogId()));
		_writeText(response, out, _wl_block75, _wl_block75Bytes);
		out.print(String.valueOf(ContainerTypeEnum.CATALOG_ENUM.db));
		_writeText(response, out, _wl_block76, _wl_block76Bytes);
		out.print(String.valueOf(EntryTypeEnum.ITEM_ENUM.db));
		_writeText(response, out, _wl_block77, _wl_block77Bytes);
		out.print(String.valueOf(item.getId()));
		_writeText(response, out, _wl_block78, _wl_block78Bytes);
		out.print(String.valueOf(aModifyBackButtonList.getIntoForm()));
		// Version rollback form for the item, posted with doit=NOOP.
		_writeText(response, out, _wl_block79, _wl_block79Bytes);
		out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ITEM_ROLLBACK)));
		_writeText(response, out, _wl_block80, _wl_block80Bytes);
		out.print(String.valueOf(item.getCatalogId()));
		_writeText(response, out, _wl_block81, _wl_block81Bytes);
		out.print(String.valueOf(item.getId()));
		_writeText(response, out, _wl_block78, _wl_block78Bytes);
		out.print(String.valueOf(aModifyBackButtonList.getIntoForm()));
		_writeText(response, out, _wl_block82, _wl_block82Bytes);

		// The scroller is printed before the preview control is appended, and the button list
		// itself is printed after. The preview control is added only for non-tabbed views, and not
		// after a delete.
		out.println(ctx.getGUIContext().getLook().getScroller(subMenu, buttonList));
		
		if (!"submit_del_item".equals(doit) && !itemView.isTabView())
		itemView.getPreviewEntryCtrl(buttonList);
		
		_writeText(response, out, _wl_block2, _wl_block2Bytes);
		out.print( String.valueOf(buttonList));
		_writeText(response, out, _wl_block2, _wl_block2Bytes);
		out.print( String.valueOf(TableBean.displayForm(ctx, request2, subMenu)));
		_writeText(response, out, _wl_block2, _wl_block2Bytes);
		
     }
    }
    else if (GenCtgItmItemTable.getByIdCtgVersion(ctx, ctx.getCompanyId(), catalog.getId(), item_id, 999999999, -1) != null)
    {
    	// Item not found. If a row exists for this catalog and id with those version arguments,
    	// the item is reported as deleted; otherwise the message says deleted or missing.
    	out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.SPEC_INFO_ITEM_DELETED).toString()));
    }
    else 
    {
    	out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.SPEC_INFO_ITEM_DEL_OR_DOES_NOT_EXIST).toString()));
    }

		_writeText(response, out, _wl_block3, _wl_block3Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block83, _wl_block83Bytes);
		
		} // page accessible
    // Ends the body timer for both the warning and the normal body.
    ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
		
		_writeText(response, out, _wl_block84, _wl_block84Bytes);

// Server time is added to the client-side sPerformance string and recorded in AustinPerformance.
// Any failure here is only printed, so the footer still renders.
try
{
    timer.stop();
    out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
    AustinPerformance.update(subMenu, timer.getDiff());
}
catch (Throwable le)
{
    le.printStackTrace();
}


		_writeText(response, out, _wl_block85, _wl_block85Bytes);

  // Bottom row of the look, followed by the closing body and html tags.
  out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
  
		_writeText(response, out, _wl_block86, _wl_block86Bytes);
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
		_writeText(response, out, _wl_block2, _wl_block2Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		

        }
  catch(Throwable e) {
    // Error handling for the page body. The default output is a script that sends the top window
    // to the static error page with the user's locale setting. Errors other than AustinException
    // are logged. If exception_visible is "true" and ctx.isAustin() holds, the stack trace is
    // shown in an error box instead. Problems inside the handler are ignored, and the finally
    // still prints errorStr.
    String errorStr = new StringBuffer(
      "<script language=\"JavaScript\">" + "\n"
      + "top.document.location.href = \""
      + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
      + "?locale="+((String) StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), ""))
      + "\"" + "\n"
      + "</script>" + "\n"
      ).toString();
    try
    {
      if (!(e instanceof AustinException))
      {
        // print the stack trace
        Logger loggerv = Logger.getLogger("jsp.footer");
        loggerv.error("Not an AustinException", e);
      }
      // show the stack trace instead when enabled
      if ("true".equals(Configuration.getValue("exception_visible", "")) &&
    	   ctx.isAustin())
      {
        CharArrayWriter cw = new CharArrayWriter(1000);
        PrintWriter pw = new PrintWriter(cw);
        e.printStackTrace(pw);
        errorStr = UtilBean.showError(ctx, cw.toString());
    
        pw.close();
      }
    }
    catch(Throwable ignore)
    {
    }
    finally
    {
      out.println(errorStr);
    }
  } // catch
  finally
  {
    // Cleanup runs after every body, failed or not. The DB context is cleaned, the page timer
    // ended, and useTransaction is called so the performance log can be dumped, which returns a
    // profile id. With a PERF_POPUP session entry, a link to that profile is shown. The dump is
    // committed; any failure rolls back and is logged, and cleanUp runs last.
    try
    {
      ctx.getDBContext().cleanUp();
      ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
      // allocate a connection from the pool
                  ctx.getDBContext().useTransaction();
      int perfId = ctx.getPerfLog().dump();
      try
      {
        if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null &&
            popupallowed == true)
        {
          String location = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) +
                              "?profile_id=" + perfId;
          String profile = UtilBean.getSubmitButtonJS(ctx
                              , "<b><u> Page Profile </u></b>"
                              , "onClick=\"openTrigoPopupWin('" + location + "'); return false;\""
            , false, null);
          out.println(UtilBean.showResult(ctx, "Profile info for " + perfId + " ready at " + profile));
        }
      }
      catch(Throwable e)
      {
        Logger loggerv = Logger.getLogger("jsp.footer");
        loggerv.error("Could not display popup", e);
      }
      // return connection to the pool
      ctx.getDBContext().commit();
    }
    catch (Throwable e)
    {
      ctx.getDBContext().rollback();
      e.printStackTrace();
      Logger loggerv = Logger.getLogger("jsp.footer");
      loggerv.error("Performance: rollback",e);
    }
    finally
    {
      ctx.getDBContext().cleanUp();
    }

    // unregister thread from thread manager
    FuzaoThread.unregisterThread();
  }

  // A forward queued in the GUI context runs after cleanup. Parameters join as ?k=v&k2=v2 in the
  // map's iteration order, so {a=1, b=2} may come out either way round. The string's UTF-8 bytes
  // are reread as ISO8859-1, one char per byte, so é becomes two chars. The URL is cleared before
  // forwarding, so it is used only once.
  if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
  {
      // check JSP forward
      StringBuffer parameters = new StringBuffer("");
      HashMap list = ctx.getGUIContext().getJSPForwardParams();
      if (null != list && list.size() > 0)
      {
          int i = 0;
          for (Map.Entry mapEntry : (Set<Map.Entry>) list.entrySet())
          {
              String tempKey = (String) mapEntry.getKey();
              String tempValue = (String) mapEntry.getValue();
              if( i == 0 )
              {
                  parameters.append("?" + tempKey + "=" + tempValue+"");
              }
              else
              {
                  parameters.append("&" + tempKey + "=" + tempValue+"");
              }  
              i++;
          }
      }

      String uri = ctx.getGUIContext().getJSPForwardURL()+new String(parameters.toString().getBytes("UTF-8"),"ISO8859-1");
      ctx.getGUIContext().setJSPForwardURL(null);
      // clear existing response buffer
      out.clear();
      // perform request dispatch
      pageContext.forward(uri);
      // finish output
      return;
  } // forward

		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block1, _wl_block1Bytes);
		_writeText(response, out, _wl_block2, _wl_block2Bytes);

				}
				catch( Throwable thr_e ) {
					// SkipPageException ends the page quietly. Any other Throwable unwinds nested
					// body writers back to the original one, releases tags and is handed to
					// handlePageException.
					if(!(thr_e instanceof SkipPageException
						)) {
						while(out != null && out != __out) {
							out = pageContext.popBody();
						}
						_releaseTags(__parentTag);
						pageContext.handlePageException(thr_e);
					}
					
				}
	}

}
