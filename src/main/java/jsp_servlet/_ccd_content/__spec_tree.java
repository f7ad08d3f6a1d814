/*
 * Renders the spec tree page: a fixed HTML and JavaScript skeleton held in string constants is
 * written in order, and values computed for each request are printed between the pieces. Each
 * request first finds or creates the session-wide AustinContext and forwards to the login page
 * when its security context is invalid. Otherwise it checks page access, applies a requested
 * locale, logs user activity, and writes the header, the session-timeout scripts and the
 * breadcrumb. The body then shows a spec in node_action_form. That spec is the one named by the
 * specid parameter, the view kept under spec_view_entry in the session, or a new spec built by a
 * SelectBeanManager wizard. Once past the login check, a finally block cleans up database work,
 * commits the performance log and unregisters the thread, after which a forward URL stored in the
 * GUI context may redirect the request.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.SpecTypeBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.SpecAttributeEnum;
import com.ibm.ccd.common.enums.gen.SpecFileTypeEnum;
import com.ibm.ccd.common.enums.gen.SpecLinkTypeEnum;
import com.ibm.ccd.common.enums.gen.SpecTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.AvailableBeanTypes;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.selectBeans.ISelectBean;
import com.ibm.ccd.common.selectBeans.SelectBeanManager;
import com.ibm.ccd.common.selectBeans.SelectSpecName;
import com.ibm.ccd.common.selectBeans.SelectSpecType;
import com.ibm.ccd.common.selectBeans.SelectSpecTypeDetails;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.EditNodeGroupAssociationsWA;
import com.ibm.ccd.common.web.webactions.gen.EditSubNodeSpecAssociationsWA;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.ISpecView;
import com.ibm.ccd.element.view.SpecView;
import com.ibm.ccd.envexpimp.utils.ExpImpConstants;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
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
 * Everything here is static except the two servlet entry points, so the block byte arrays, the
 * logger and subMenu are shared by every request and thread, and only locals carry per-request
 * state.
 */
public final class __spec_tree extends JspBase implements StaleIndicator {
    /**
     * Each blockN constant is a literal stretch of the page's markup or script, and _jspService
     * writes them in a fixed order with computed values printed between them; a block that ends
     * mid-attribute or mid-string, such as block10 or block18, expects the next print to complete
     * it.
     */
    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Veltrano\n- 5724-I68\n-\n- (C) Copyright Veltrano Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Veltrano Ltd.\n- {COPYRIGHT-END} -->\n\n";
    private static final String block1 = "\n";
    private static final String block2 = "\n\n";
    private static final String block3 = "\n\n\n";
    /**
     * block4, the optional block5 and block6 together form the opening html tag, and block5 adds a
     * right-to-left direction attribute only for bidi locales; block12, block5 and block13 repeat
     * the pattern for the second html tag that opens the head.
     */
    private static final String block4 = "\n<html ";
    private static final String block5 = " dir=\"RTL\" ";
    private static final String block6 = ">\n";
    private static final String block7 = "<!-- \n-- Veltrano Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Veltrano Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Veltrano Ltd.\n-->\n";
    private static final String block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final String block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    /**
     * block10 and block11 define the client show() function, which pops up the chosen text of a
     * select box; block10 stops inside a td tag, so the optional font-family style printed between
     * them lands on that cell.
     */
    private static final String block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final String block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final String block12 = "\n\n<html ";
    private static final String block13 = ">\n<head>\n<title>";
    private static final String block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final String block15 = "\">\n\n";
    private static final String block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final String block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    /**
     * block18 to block28 hold the session-timeout scripts, and the millisecond values and warning
     * message computed from max_inactive_interval are printed between them, so the blocks must
     * stay in this order and each numeric gap must receive a number.
     */
    private static final String block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final String block19 = ")\n        {\n            if (window.confirm(\"";
    private static final String block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final String block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final String block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final String block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final String block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final String block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final String block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final String block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final String block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final String block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    /**
     * block30 opens the content div and declares the bookmark variables; block31 to block34 are
     * written only for addable or bookmarkable pages and fill in the submenu id, the page number
     * and the escaped link text passed to addLink.
     */
    private static final String block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final String block31 = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final String block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final String block33 = "', '";
    private static final String block34 = "');\n           }\n        }\n    }\n";
    private static final String block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final String block36 = "\";\n    }\n}\n\n</script>\n\n";
    /**
     * block37 to block41 declare the smartrenderer messages and the isBidiUser and
     * ignoreLengthCheck flags; every value printed between them must be a valid JavaScript
     * literal, which is why the messages pass through escapeForJS and the flags are printed as
     * true or false.
     */
    private static final String block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final String block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final String block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final String block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final String block41 = ";\n\n</script>\n";
    private static final String block42 = "\n\n<!-- i18n_begin by mlorne, 2004-07-17 -->\n";
    /**
     * block43 to block50 define the helpers that fill node_action_form's hidden fields and submit
     * it; the doit codes and delete prompts are printed into the gaps, so block44 is written twice
     * and the gaps must be filled in exactly the order _jspService uses.
     */
    private static final String block43 = "\n<script src=\"/js/includefiles/js/perSelectListPlay_js_include.jsp\"></script>\n<!-- i18n_end -->\n\n<script language='JavaScript' src=\"/js/perSelectListPlay.js\"></script>\n\n<script language=\"JavaScript\">\n\n\nfunction toggleEditView(readonly, specid)\n{\n    var g = document.node_action_form;\n    g.specid.value = specid;\n    g.readonly.value=readonly;\n    g.submit();\n    return false;\n}\n\nfunction save_spec()\n{\n    var g = document.node_action_form;\n    g.doit.value=\"save_spec\";\n    g.submit();\n    return false;\n}\n\nfunction perform_node_action(action, path)\n{\n    var g = document.node_action_form;\n    g.node_path.value = path;\n    g.doit.value = action;\n    g.submit();\n    return false;\n}\n\nfunction confirm_node_delete(action, path, msg)\n{\n    var g = document.node_action_form;\n    var text = new String(msg);\n    // i18n_comment_out by Bettina Sep 6, 2004\n    // if (confirm(text+\"\\n\\n\" +'";
    private static final String block44 = "' +\"?\" +\"\\n(\" + '";
    private static final String block45 = "'+ \")\"))\n    // i18n_end\n  // i18n_begin by Bettina Sep 6, 2004\n    if (confirm(text+\"\\n\\n\" +'";
    private static final String block46 = "'+ \")\"))\n    // i18n_end\n    {\n        perform_node_action(action, path);\n    }\n    return false;\n}\n\nfunction add_node_detail(path)\n{\n    var g = document.node_action_form;\n    g.node_path.value = path;\n    g.doit.value = \"";
    private static final String block47 = "\";\n    g.node_attr_name.value = getSelectedValue(g.new_node_attr_name).value;\n    g.submit();\n    return false;\n}\n\n\nfunction rem_node_detail(path, attrib)\n{\n    var g = document.node_action_form;\n    g.node_path.value = path;\n    g.doit.value = \"";
    private static final String block48 = "\";\n    g.node_attr_name.value  = attrib;\n    g.submit();\n    return false;\n}\n\n\nfunction add_new_node(path)\n{\n    var g = document.node_action_form;\n    g.node_path.value = path;\n    g.doit.value = \"";
    private static final String block49 = "\";\n    g.submit();\n    return false;\n}\n\nfunction add_sub_spec(spec_id, path)\n{\n    var g = document.node_action_form;\n    g.sub_spec_id.value = spec_id;\n    g.node_path.value = path;\n    g.doit.value = \"";
    private static final String block50 = "\";\n    g.submit();\n    return false;\n}\n\n</script>\n\n";
    private static final String block51 = "\n\n\n<!-- start footer -->\n\n";
    private static final String block52 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final String block53 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final String block54 = "\n\n</body>\n</html>\n";

    /**
     * Page identifier passed to every ctx lookup (URL, id, title, flags, menu) and to the access
     * checks; it is static and not final, so a change would affect every request served by this
     * class.
     */
    static int subMenu = ResourceList.PAGE_OBJ_SPEC_TREE;

    /**
     * Reports whether the page must be reloaded by passing the servlet context, cast to a
     * StaleChecker, to _staticIsStale.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    }

    /**
     * Walks from the given tag up through its parents, releasing each classic Tag and only
     * stepping past SimpleTags, so a whole nested chain is released starting from its innermost
     * member; a failing release is swallowed so the walk still reaches the top, and a null start
     * does nothing.
     */
    private static void releaseTags(JspTag top) {
        JspTag tag = top;

        while (tag != null) {
            if (tag instanceof Tag) {
                Tag current = (Tag) tag;
                // take the parent before release() may reset it
                tag = current.getParent();
                try {
                    current.release();
                } catch (Exception e) {
                    // At this point nothing can be done
                }
            }
            else {
                // Any JspTag that is not a classic Tag is treated as a SimpleTag, which has no
                // release step, so only its parent is taken.
                tag = ((SimpleTag) tag).getParent();
            }
        }
    }

    /**
     * Checks the page itself first and then each included fragment; the first resource the checker
     * reports stale returns true, and false is returned only when none are.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/ccd_content/spec_tree.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }

        return false;
    }

    /**
     * Each array holds the matching blockN text, encoded as ISO-8859-1 once when the class loads,
     * so writeText can send bytes directly instead of re-encoding the string on every request.
     */
    private static final byte[] block0Bytes;
    private static final byte[] block1Bytes;
    private static final byte[] block2Bytes;
    private static final byte[] block3Bytes;
    private static final byte[] block4Bytes;
    private static final byte[] block5Bytes;
    private static final byte[] block6Bytes;
    private static final byte[] block7Bytes;
    private static final byte[] block8Bytes;
    private static final byte[] block9Bytes;
    private static final byte[] block10Bytes;
    private static final byte[] block11Bytes;
    private static final byte[] block12Bytes;
    private static final byte[] block13Bytes;
    private static final byte[] block14Bytes;
    private static final byte[] block15Bytes;
    private static final byte[] block16Bytes;
    private static final byte[] block17Bytes;
    private static final byte[] block18Bytes;
    private static final byte[] block19Bytes;
    private static final byte[] block20Bytes;
    private static final byte[] block21Bytes;
    private static final byte[] block22Bytes;
    private static final byte[] block23Bytes;
    private static final byte[] block24Bytes;
    private static final byte[] block25Bytes;
    private static final byte[] block26Bytes;
    private static final byte[] block27Bytes;
    private static final byte[] block28Bytes;
    private static final byte[] block29Bytes;
    private static final byte[] block30Bytes;
    private static final byte[] block31Bytes;
    private static final byte[] block32Bytes;
    private static final byte[] block33Bytes;
    private static final byte[] block34Bytes;
    private static final byte[] block35Bytes;
    private static final byte[] block36Bytes;
    private static final byte[] block37Bytes;
    private static final byte[] block38Bytes;
    private static final byte[] block39Bytes;
    private static final byte[] block40Bytes;
    private static final byte[] block41Bytes;
    private static final byte[] block42Bytes;
    private static final byte[] block43Bytes;
    private static final byte[] block44Bytes;
    private static final byte[] block45Bytes;
    private static final byte[] block46Bytes;
    private static final byte[] block47Bytes;
    private static final byte[] block48Bytes;
    private static final byte[] block49Bytes;
    private static final byte[] block50Bytes;
    private static final byte[] block51Bytes;
    private static final byte[] block52Bytes;
    private static final byte[] block53Bytes;
    private static final byte[] block54Bytes;

    /**
     * Turns false if any block fails to encode; after that writeText always prints strings, so the
     * null arrays left by getBytes are never written.
     */
    private static boolean encodedBytesOk;

    /**
     * Charset used to pre-encode every block; it matches the charset the page declares in its
     * Content-Type header, which is what lets the cached bytes be sent unchanged.
     */
    private static final String originalEncoding = "ISO-8859-1";

    /**
     * Encodes one block in originalEncoding; on an unsupported charset it returns null and clears
     * encodedBytesOk, which moves every later write to the string path.
     */
    private static byte[] getBytes(String s) {
        try {
            return s.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException ue) {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Uses the cached bytes only when every block encoded and the response still uses an
     * ISO-8859-1-compatible charset; otherwise it prints the string so the writer does the
     * encoding. The byte path casts out to ByteWriter, so it relies on the container's writer
     * being of that type.
     */
    private static void writeText(ServletResponse response, JspWriter out, String str, byte[] bytes)
        throws IOException 
    {
        if (!encodedBytesOk || hasEncodingChanged(response)) {
            out.print(str);
        } else {
            ((ByteWriter) out).write(bytes, str);
        }
    }

    /**
     * Returns false for the charset names treated as equal to the pre-encoding charset
     * (ISO-8859-1, Cp1252, ISO8859_1, ASCII) and true for any other name, including a null
     * encoding, because equals on a constant with a null argument gives false.
     */
    private static boolean hasEncodingChanged(ServletResponse response) {
        String encoding = response.getCharacterEncoding();
        if (originalEncoding.equals(encoding)) return false;
        if ("Cp1252".equals(encoding)) return false;
        if ("ISO8859_1".equals(encoding)) return false;
        if ("ASCII".equals(encoding)) return false;
        if (originalEncoding.equals(encoding)) return false;
        return true;
    }

    // escapes a value for use inside a quoted HTML attribute
    private static String escapeForAttribute(String s) {
        // String.valueOf turns a null argument into the text null, so a missing value is written
        // as that word; for example a<'b becomes a&lt;&#39;b, and an empty string stays empty.
        String value = String.valueOf(s);
        // The input length is only a starting capacity; each escaped character grows the buffer
        // beyond it as needed.
        StringBuilder sb = new StringBuilder(value.length());
        for (int idx = 0; idx < value.length(); idx++) {
            char c = value.charAt(idx);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '\'': sb.append("&#39;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    static
    {
        // Set before any encoding, so that a single failing getBytes call turns it off and it
        // stays off for the whole class.
        encodedBytesOk = true;

        block0Bytes = getBytes(block0);
        block1Bytes = getBytes(block1);
        block2Bytes = getBytes(block2);
        block3Bytes = getBytes(block3);
        block4Bytes = getBytes(block4);
        block5Bytes = getBytes(block5);
        block6Bytes = getBytes(block6);
        block7Bytes = getBytes(block7);
        block8Bytes = getBytes(block8);
        block9Bytes = getBytes(block9);
        block10Bytes = getBytes(block10);
        block11Bytes = getBytes(block11);
        block12Bytes = getBytes(block12);
        block13Bytes = getBytes(block13);
        block14Bytes = getBytes(block14);
        block15Bytes = getBytes(block15);
        block16Bytes = getBytes(block16);
        block17Bytes = getBytes(block17);
        block18Bytes = getBytes(block18);
        block19Bytes = getBytes(block19);
        block20Bytes = getBytes(block20);
        block21Bytes = getBytes(block21);
        block22Bytes = getBytes(block22);
        block23Bytes = getBytes(block23);
        block24Bytes = getBytes(block24);
        block25Bytes = getBytes(block25);
        block26Bytes = getBytes(block26);
        block27Bytes = getBytes(block27);
        block28Bytes = getBytes(block28);
        block29Bytes = getBytes(block29);
        block30Bytes = getBytes(block30);
        block31Bytes = getBytes(block31);
        block32Bytes = getBytes(block32);
        block33Bytes = getBytes(block33);
        block34Bytes = getBytes(block34);
        block35Bytes = getBytes(block35);
        block36Bytes = getBytes(block36);
        block37Bytes = getBytes(block37);
        block38Bytes = getBytes(block38);
        block39Bytes = getBytes(block39);
        block40Bytes = getBytes(block40);
        block41Bytes = getBytes(block41);
        block42Bytes = getBytes(block42);
        block43Bytes = getBytes(block43);
        block44Bytes = getBytes(block44);
        block45Bytes = getBytes(block45);
        block46Bytes = getBytes(block46);
        block47Bytes = getBytes(block47);
        block48Bytes = getBytes(block48);
        block49Bytes = getBytes(block49);
        block50Bytes = getBytes(block50);
        block51Bytes = getBytes(block51);
        block52Bytes = getBytes(block52);
        block53Bytes = getBytes(block53);
        block54Bytes = getBytes(block54);
    }

    /**
     * Logger for spec retrieval errors; the error handlers further down log under a separate
     * jsp.footer logger.
     */
    static Logger logger = Logger.getLogger("jsp.spec_tree");    
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Handles one request by writing the whole page. Any Throwable that escapes is passed to the
     * page context unless it is a SkipPageException. Every exit is a return, including the login
     * forward, the early returns in the spec body and the final forward.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        getServletConfig().getServletContext();
        JspFactory factory = JspFactory.getDefaultFactory();
        JspTag _activeTag = null;
        // Creates the page context with a session, an 8192-character buffer and auto-flush; the
        // out.clear calls before each forward work only while this buffer has not yet been flushed
        // to the client.
        final PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
        final ServletResponse _originalResponse = response;
        // Declares ISO-8859-1, so the response charset matches the cached block bytes and
        // writeText can take its byte path.
        response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
        JspWriter out = pageContext.getOut();
        // Keeps the original writer, so the outer catch can pop nested body writers until out is
        // back to it.
        final JspWriter out_ = out;
        // Creating the session here ensures that the synchronized lookup of ctx below always has a
        // session object to lock.
        final HttpSession session = request.getSession(true);
        try {
            // These leading comment and blank-line blocks are written before any check, so the
            // login path writes them too, and out.clear then drops them from the buffer before it
            // forwards.
            writeText(_originalResponse, out, block0, block0Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block2, block2Bytes);
            writeText(_originalResponse, out, block2, block2Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block2, block2Bytes);
            
            // Sets the response headers for HTML through HTTPUtils, between the leading blocks and
            // the html tag.
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);

            writeText(_originalResponse, out, block2, block2Bytes);
            writeText(_originalResponse, out, block3, block3Bytes);
        
            AustinContext ctx;
        
            // Locking the session makes find-or-create atomic, so two concurrent requests from one
            // user share one AustinContext instead of each storing its own.
            synchronized(session) {
              ctx = 
                (AustinContext) pageContext.getAttribute(
                "ctx", PageContext.SESSION_SCOPE);
              if (ctx == null) {
                  ctx = new AustinContext(); 
                  pageContext.setAttribute(
                  "ctx", ctx, PageContext.SESSION_SCOPE);
              }
            }

            writeText(_originalResponse, out, block4, block4Bytes);
            // Adds the right-to-left attribute to the html tag when the context locale belongs to
            // a bidi region.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                writeText(_originalResponse, out, block5, block5Bytes);
            }
            writeText(_originalResponse, out, block6, block6Bytes);
            // Every parameter read below goes through this wrapper rather than the raw request.
            HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
            // Never reassigned, so the performance popup in the finally block depends only on the
            // PERF_POPUP session entry.
            boolean GET_USAGE = true;
            // checkString yields null when the parameter is absent, so a login request is
            // recognised by trigo_login being present, and only then is the context reinitialised
            // from the request.
            String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),null);
            // detect trigo new user login here
            if (null != trigoLogin)
            {              
                ctx.initializeContextFromRequest(fuzaoRequest);
            }

            // An invalid security context sends the user to the login page; everything after this
            // block assumes a valid login.
            if (!ctx.getSecurityContext().isValid())
            {
                String jspForwardURL = null;
                // Only a secure-invoker page or a login request keeps its own URL with its query
                // string as the target after login; otherwise null is stored, which clears any
                // earlier target.
                if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER
                 || null != trigoLogin)
                {
                    jspForwardURL = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
                }
                // save jsp_forward_url in context
                ctx.getGUIContext().setJSPForwardURL(jspForwardURL);
               
                writeText(_originalResponse, out, block1, block1Bytes);
                // Discards everything buffered so far, so the forwarded page starts from an empty
                // body.
                out.clear();
                
                String forwardTo=Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);  

                // The array is always empty, so the plain forward branch is the one taken and
                // charset plays no part in it.
                String[][] parameters = new String[0][2];        
            
                // use the characterEncoding of the original request
                String charset = fuzaoRequest.getCharacterEncoding();
                if ( null == charset )
                    charset = "ISO-8859-1"; /* default charset if not set in the request */
            
                if (parameters.length == 0) {
                      pageContext.forward(forwardTo);
                } else {
                      pageContext.forward(HttpParsing.makeURI(forwardTo, parameters, charset));
                }
                // Returns before the try whose finally does the cleanup, so no performance dump,
                // database cleanup or thread unregistration runs on the login path.
                return;
            }

            try
            {
                // Registers the page with FuzaoThread and resets the per-request performance log;
                // the matching unregisterThread and log dump sit in the finally block, which runs
                // for every exit from this try.
                FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
                ctx.getPerfLog().reset();
                ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
            
                // access control
                int curr_obj_action_id = ObjectActionInfo.getObjectActionId(
                                                  ctx.getPageId(subMenu) + "__view");
                boolean has_access = ctx.getSecurityContext().hasAccess(curr_obj_action_id);      
                
                // Pages whose view action is the enterprise page, or ends in PANE__view or
                // SERVER__view, count as accessible whatever the security context says.
                if (ObjectActionInfo.getObjectActionName(curr_obj_action_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                    || ObjectActionInfo.getObjectActionName(curr_obj_action_id).endsWith("PANE__view")
                    || ObjectActionInfo.getObjectActionName(curr_obj_action_id).endsWith("SERVER__view"))
                    has_access = true;
        
                // from here on has_access is true when access must be denied
                has_access = ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
                            && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
                            && !has_access
                            && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
                            && subMenu != ResourceList.PAGE_OBJ_RENDERER
                            && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
                            && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
                
                // True when ctx flags the page as Austin-only and ctx.isAustin() is false.
                boolean code_has_austin_only_access = ctx.getPageAustinOnlyFlag(subMenu) && 
                                                    (!ctx.isAustin()); 
        
                // help pages are never invalidated
                if ((has_access || code_has_austin_only_access) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0)) {
                    // Marks the context invalid when access is denied or restricted, unless the
                    // page id starts with HELP_; the body checks isValid and shows the
                    // no-privilege message instead of the spec content.
                    ctx.setValid(false);  
                }
                
                ctx.getGUIContext().setCurrentSubMenu(subMenu);
                
                // Captured here and reused as the logged company when the user is an Austin user.
                int curComId = ctx.getCompanyId();
  
                writeText(_originalResponse, out,block2,block2Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                writeText(_originalResponse, out,block7,block7Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                writeText(_originalResponse, out,block8,block8Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                writeText(_originalResponse, out,block1,block1Bytes);
                // Stays empty unless GB18030_enabled is on, in which case a font-family style is
                // printed into the popup's td tag.
                String version = "";
                if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
                    version = "style=\"font-family:\u5b8b\u4f53-18030\"";
                writeText(_originalResponse, out,block9,block9Bytes);
                writeText(_originalResponse, out,block10,block10Bytes);
                out.print(version);
                writeText(_originalResponse, out,block11,block11Bytes);
                // Started before the header work and stopped in the footer, so the reported server
                // time covers everything from here to the end of the page.
                AustinTimer timer = new AustinTimer();
                
                // locale passed in with the request
                String setLocale = fuzaoRequest.getParameter("locale");
                // A locale parameter that is empty or the literal text null is ignored; any other
                // value replaces the context locale for this request and the ones after it.
                if (null != setLocale && !setLocale.equals("") && !setLocale.equals("null")) 
                {
                    String country = ""; // optional
                    String language = "";
                    String variant = ""; // optional
                 
                    // Splits on underscores into language, country and variant: en_US gives
                    // language en, country US and an empty variant, while fr gives only a
                    // language; tokens after the third are ignored.
                    StringTokenizer st = new StringTokenizer(setLocale, "_");
                    if (st.hasMoreTokens()) {
                      language = st.nextToken();
                      if (st.hasMoreTokens()) {
                        country = st.nextToken();
                        if (st.hasMoreTokens()) {
                          variant = st.nextToken();
                        }
                      }
                    }
        
                    ctx.getLocaleContext().setLocale(  
                                 new Locale(language, country, variant));  
                }
               
               // insert the security log data
               if (1 == (1&ctx.getSecurityContext().getLogFlag()))
               {
                  int new_user_id = ctx.getSecurityContext().getUserId();
                  // Austin users are logged against the company captured from ctx earlier, and
                  // others against the security context's company.
                  int new_company_id = ctx.isAustin() ? curComId 
                                                      : ctx.getSecurityContext().getCompanyId();
        
                  GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(new_user_id, new_company_id,
                                 subMenu, new Date()));
               }     

               ctx.getLocalContext().setPage(subMenu);
               ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
               // A display_look parameter rebuilds the look before the header prints its
               // stylesheet.
               if (null != fuzaoRequest.getParameter("display_look")) ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
  
               writeText(_originalResponse, out,block12,block12Bytes);
               if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                  writeText(_originalResponse, out,block5,block5Bytes);
               }
               writeText(_originalResponse, out,block13,block13Bytes);
               // Title text, charset and head font are printed into the head between fixed blocks,
               // in the order the blocks expect.
               out.print(Tools.displayTitle(ctx, subMenu));
               writeText(_originalResponse, out,block14,block14Bytes);
               out.print(Const.CHARSET_VALUE);
               writeText(_originalResponse, out,block15,block15Bytes);
               out.print(UtilBean.getHeadFont());
               writeText(_originalResponse, out,block16,block16Bytes);
               writeText(_originalResponse, out,block17,block17Bytes);
  
               writeText(_originalResponse, out,block2,block2Bytes);
               out.print(ctx.getGUIContext().getLook().getStyleSheet());
               writeText(_originalResponse, out,block2,block2Bytes);
               out.print(UtilBean.getAppFont(ctx));
               writeText(_originalResponse, out,block2,block2Bytes);
               
                  /*
                  * Get the max inactive interval and warn the user
                  * when the session is soon to expire.
                  */
                  int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
                  // With the default of 1800 seconds, sixthOfInterval is 300, so the scripts wait
                  // (1800 - 300) * 1000 = 1500000 ms before warning, and the message reports 300 /
                  // 60 = 5 minutes left; integer division makes any interval under 360 seconds
                  // report 0 minutes.
                  int sixthOfInterval = maxInactiveInterval / 6;
    
               writeText(_originalResponse, out,block18,block18Bytes);
               // The same millisecond value fills every numeric gap in the timeout scripts: it is
               // the warning threshold, the delay after a reset and the base from which the
               // remaining wait is computed.
               out.print(String.valueOf((((maxInactiveInterval) - sixthOfInterval) * 1000)));
               writeText(_originalResponse, out,block19,block19Bytes);
               // The warning text takes the remaining minutes as its only argument; the same
               // message is printed again for the popup variant.
               out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, 
                            new Object[] { (sixthOfInterval / 60) + "" })));
               writeText(_originalResponse, out,block20,block20Bytes);
               out.print(String.valueOf((((maxInactiveInterval) - sixthOfInterval) * 1000)));
               writeText(_originalResponse, out,block21,block21Bytes);
               out.print(String.valueOf((((maxInactiveInterval) - sixthOfInterval) * 1000)));
               writeText(_originalResponse, out,block22,block22Bytes);
               out.print(String.valueOf((((maxInactiveInterval) - sixthOfInterval) * 1000)));
               writeText(_originalResponse, out,block23,block23Bytes);
               out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, 
                    new Object[] { (sixthOfInterval / 60) + "" })));
               writeText(_originalResponse, out,block24,block24Bytes);
               out.print(String.valueOf((((maxInactiveInterval) - sixthOfInterval) * 1000)));
               writeText(_originalResponse, out,block25,block25Bytes);
               out.print(String.valueOf((((maxInactiveInterval) - sixthOfInterval) * 1000)));
               writeText(_originalResponse, out,block26,block26Bytes);
               out.print(String.valueOf((((maxInactiveInterval) - sixthOfInterval) * 1000)));
               writeText(_originalResponse, out,block27,block27Bytes);
               out.print(String.valueOf((((maxInactiveInterval) - sixthOfInterval) * 1000)));
               writeText(_originalResponse, out,block28,block28Bytes);
  
               // Toolbar position markup is printed just before block29 closes the head and opens
               // the body.
               out.print(UtilBean.getToolbarPos(ctx));
    
               writeText(_originalResponse, out,block29,block29Bytes);     
          
               // menuSb holds the breadcrumb table, while menuUrl collects its cells and is
               // rebuilt each time a parent is prepended.
               StringBuffer menuSb = new StringBuffer();
               StringBuffer menuUrl = new StringBuffer();
            
               // 1st row with location trace
               TopMenu2 myMenu = ctx.getMenu(subMenu);
               // The current menu's color scheme supplies the separator image placed between
               // breadcrumb cells.
               IColorScheme cs = ctx.getGUIContext().getColorScheme(myMenu.getColorSchemeName());
              
            
               menuSb.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
              
               // The current page's cell is bold text without a link and takes the remaining
               // width.
               menuUrl.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
               menuUrl.append("<b><font color='#111111'>");
               menuUrl.append(myMenu.getMainPageName(ctx));
               menuUrl.append("</font></b></td>");
            
               // prepend each parent menu as a link
               while (myMenu.getParentMenu() != null) 
               {
                  // For a menu C under B under root A, the first pass prepends a link for B and
                  // the second a link for A, giving A, separator, B, separator, C.
                  myMenu = myMenu.getParentMenu();
            
                  String menuTitle;
                  // Only the root menu shows its own name; every intermediate menu shows its main
                  // page name.
                  if (null == myMenu.getParentMenu())
                     menuTitle = myMenu.getName();
                  else 
                     menuTitle = myMenu.getMainPageName(ctx);
            
                  // The new link cell and its separator are written first and the earlier cells
                  // appended after them, which is how each parent ends up left of its child.
                  StringBuffer oldMenuUrl = menuUrl;
                  menuUrl = new StringBuffer();        
                  menuUrl.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                  menuUrl.append(ctx.getPageURL(myMenu.getMainPageId()));
                  menuUrl.append("'><b><font color='#111111'>");
                  menuUrl.append(menuTitle);
                  menuUrl.append("</font></b></a></td>");
                  menuUrl.append("<td valign='middle'>" + cs.getSeparatorImgTag(ctx) + "</td>");
                  menuUrl.append(oldMenuUrl);
               }
               menuSb.append(menuUrl);       
               menuSb.append("</tr></table>");
    
               writeText(_originalResponse, out,block30,block30Bytes);
               
               // Addable or bookmarkable pages register a link with LastVisitedModule in the left
               // frame; the link text is escaped for JavaScript because it sits inside a
               // single-quoted string.
               if ((ctx.getPageAddFlag(subMenu)) || (ctx.getPageBookmarkableFlag(subMenu))) {
                  String fullUrl = "<a class=popupMenu target=rightframe href=\""+ctx.getPageURL(subMenu) + "\">";
                  String linkText=fullUrl+"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+ctx.getPageTitle(subMenu)+"</td></a>";
           
                  writeText(_originalResponse, out,block31,block31Bytes);
                  out.print(ctx.getPageId(subMenu));
                  writeText(_originalResponse, out,block32,block32Bytes);
                  out.print(subMenu);
                  writeText(_originalResponse, out,block33,block33Bytes);
                  out.print(StringUtils.escapeForJS(linkText));
                  writeText(_originalResponse, out,block34,block34Bytes);
               }
               
              // The breadcrumb table is written into the parent window's path_of_active_page
              // element when that element exists.
              writeText(_originalResponse, out,block35,block35Bytes);
              out.print(menuSb.toString());
              writeText(_originalResponse, out,block36,block36Bytes);
               
               // Hidden inputs expose the numeric page and its id string to the page's scripts.
               out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
               out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");
               // Header timing ends and body timing starts here; the body mark is closed after the
               // footer start comment.
               ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
               ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
                   
               // When the access checks marked the context invalid, only a warning paragraph is
               // shown and the spec body is skipped; the flag is then reset so the next request
               // starts valid.
               if (!ctx.isValid())
               {
                    // the user has no privilege to access the desired page
                    out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,
                                   ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
                    out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
                    out.println(ctx.getGUIContext().getLook().endParagraph());
        
                    ctx.setValid(true);
               }
               else
               {
                writeText(_originalResponse, out,block37,block37Bytes);
                out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));
                writeText(_originalResponse, out,block38,block38Bytes);
                out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));
                writeText(_originalResponse, out,block39,block39Bytes);
                out.print(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false");
                writeText(_originalResponse, out,block40,block40Bytes);
                // Client-side length checks are skipped only when the default locale is ja_JP.
                out.print(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false");
                writeText(_originalResponse, out,block41,block41Bytes);
   
               writeText(_originalResponse, out,block2,block2Bytes);
               writeText(_originalResponse, out,block42,block42Bytes);
  
               writeText(_originalResponse, out,block43,block43Bytes);
               // The delete prompt texts are spliced around block44 into confirm_node_delete; only
               // the second copy of the confirmation message is HTML-escaped.
               out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.CATALOG_INFO_WISH_TO_DELETE).toString()));
               writeText(_originalResponse, out,block44,block44Bytes);
               out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.CATALOG_INFO_OK_DELETE_FROM_SPEC_N_WORKFLOW).toString()));
               writeText(_originalResponse, out,block45,block45Bytes);
               out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.CATALOG_INFO_WISH_TO_DELETE).toString()));
               writeText(_originalResponse, out,block44,block44Bytes);
               out.print(StringUtils.escapeForJS(StringUtils.escapeForHTML(ctx.getMessage(ResourceList.CATALOG_INFO_OK_DELETE_FROM_SPEC_N_WORKFLOW).toString())));
               writeText(_originalResponse, out,block46,block46Bytes);
               // These literals become the doit values posted by the node helpers: add_attr and
               // rem_attr change node details, and new_node is posted both to add a node and to
               // add a sub-spec, the two differing only in sub_spec_id.
               out.print("add_attr");
               writeText(_originalResponse, out,block47,block47Bytes);
               out.print("rem_attr");
               writeText(_originalResponse, out,block48,block48Bytes);
               out.print("new_node");
               writeText(_originalResponse, out,block49,block49Bytes);
               out.print("new_node");
               writeText(_originalResponse, out,block50,block50Bytes);
               {
                  ButtonList myList = new ButtonList();
                  String bDisplayTree = "";
                  BackLink bl = new BackLink(fuzaoRequest);
                  // doit selects the action; an absent value (the page opened from its menu, or a
                  // step of the new-spec wizard) is new, so the menu starts a new spec; the
                  // editor's own forms post a doit and go on with the stored view.
                  String action = StringUtils.checkString(
                                    fuzaoRequest.getParameter("doit"), "new");
                  int specId = Checks.checkSpecId(
        			   fuzaoRequest.getParameter("specid") );
                  String specType = StringUtils.checkString(
                                    fuzaoRequest.getParameter("spec_type"), "");
                  // The view kept in the session lets later requests without a specid go on
                  // working with the same spec.
                  ISpecView specView = 
                    (ISpecView) ctx.getSessionContext().getFromSession("spec_view_entry");
           
                  // A valid id is loaded here only to check the spec and choose the action; the
                  // spec is loaded again further down to build the view.
                  if (Checks.isSpecIdValid(specId))
                  {
            	     IMutableSpec spec = null;
            	     try
            	     {
                        spec = ctx.getCatalogMgr().getMutableSpecById(specId);
                        // A missing spec prints an error and returns; the outer finally still
                        // cleans up, but the footer and the forward check are skipped.
                        if (spec == null)
                        {
                  	       out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATALOG_ERROR_UNABLE_RETRIEVE_SPEC_MAY_HAVE_BEEN_DELETED, null).toString()));
                  	       return;
                        }                  
            	     }
            	     catch (Exception e)
            	     {
            		    // Any failure while loading is logged and then handled the same way as a
            		    // missing spec.
            		    logger.error("Error in retrieving spec by id " + e);
            		    out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATALOG_ERROR_UNABLE_RETRIEVE_SPEC_MAY_HAVE_BEEN_DELETED, null).toString()));
            		    return;
            	     }	     
            
            	     // Specs whose names end with ExpImpConstants.GEN_DURING_FEED_TXT are not
            	     // displayed: a notice is shown, the action becomes new and the id is set to
            	     // -1, so the view is not rebuilt and the stored view is cleared.
            	     if (spec.getName().endsWith(ExpImpConstants.GEN_DURING_FEED_TXT))
            	     {
            		    out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.CATALOG_ERROR_GENERATED_SPECS_CANNOT_BE_DISPLAYED, null).toString()));
            		    action = "new";
            		    specId = -1;
            	     }
        
                     // A company id of -2 forces the view action, which makes the spec read-only
                     // below.
                     if (spec.getCompanyId() == -2)
                     {
                        action = "view";
                     }
                  }
        
                  // Both new actions drop the stored view, so the wizard below runs instead of
                  // reopening the previous spec.
                  if ("new_with_type".equals(action))
                  {
                     specView = null;
                     ctx.getSessionContext().saveIntoSession("spec_view_entry", specView);
                  }
                  else if ("new".equals(action))
                  {
                     specView = null;
                     ctx.getSessionContext().saveIntoSession("spec_view_entry", specView);
                  }
           
                  // The view is read-only for the view action, or when the user lacks the
                  // modify-spec right.
                  boolean readonly = action.equals("view") ? true :
            		    !ctx.getSecurityContext().hasAccess(ObjectActionInfo.Spec__modify_spec);
           
                  String readonlyStr = StringUtils.checkString(fuzaoRequest.getParameter("readonly"), "false");
                  boolean readOnly2  = "true".equals(readonlyStr) ? true : false;
           
                  // With a still-valid id the view is rebuilt from a fresh load and stored,
                  // replacing whatever the session held.
                  if (Checks.isSpecIdValid(specId))
                  {
                     IMutableSpec newSpec = ctx.getCatalogMgr().getMutableSpecById(specId);
                     specView = ctx.getCatalogMgr().getSpecView(newSpec, readonly);
                     ctx.getSessionContext().saveIntoSession("spec_view_entry", specView);
                  }
           
                  // Without a view the page runs the new-spec wizard, whose step state is kept in
                  // the SpecTypeBean taken from the session basket.
                  if (specView == null)
                  {
                     // create UI loaders.
                     SpecTypeBean my_data = SessionBeanBasket.getSpecType(ctx);
            
                     // The order of the beans matters because the manager addresses them by
                     // position: index 1 is the name step and index 2 is the details step, which
                     // is hidden below unless a file spec is chosen.
                     ISelectBean[] beans = 
                     {
                        new SelectSpecType(ctx, my_data),
                        new SelectSpecName(ctx, my_data, AvailableBeanTypes.TYPE_SPEC_NAME), 
                        new SelectSpecTypeDetails(ctx, my_data)
                     };
                     
                     SelectBeanManager mgr = new SelectBeanManager(ctx, fuzaoRequest, subMenu, 
                            " " + ctx.getMessage(ResourceList.CATALOG_INFO_SPEC_TREE).toString(), "",false, beans);
            
                     // new_with_type takes the spec type from spec_type and moves the wizard to
                     // sequence 2.
                     if ("new_with_type".equals(action))
                     {
                        my_data.setSpecType(specType);
                        mgr.setSequence(2);
                     }
                                         
                     // Once a name is chosen, an existing spec with that name in the user's
                     // company sends the wizard back to sequence 2 with an error.
                     if (mgr.isBeanSelected((SelectSpecName) beans[1]))
                     {
                        String name = my_data.name;
                        IMutableSpec name_spec = ctx.getCatalogMgr().getMutableSpecByName(name,
                                                                        ctx.getCompanyId());
                        if (name_spec != null) 
                        {
                           mgr.setSequence(2);
                           out.println(UtilBean.showError(ctx, 
                                          ctx.getMessage(ResourceList.CATALOG_INFO_SPEC_WITH_NAME_EXISTS_TRY_ANOTHER_ONE).toString()));
                        }
                     } 
                        
                     // Sequence at which the spec is created: 3 by default and 4 for a file spec,
                     // because a file spec also shows the details step.
                     int currentSequence = 3;
                     mgr.hideBean(2);
                    
                     if (mgr.getSequence() > 1)
                     {
                         if (SpecTypeEnum.FILE_SPEC_ENUM.db.equals(my_data.getSpecType())) 
                         {
                            mgr.showBean(2);
                            currentSequence = 4;
                         }
                         else if (SpecTypeEnum.PRIMARY_SPEC_ENUM.db.equals(my_data.getSpecType())) 
                         {
                            currentSequence = 3;
                         }
                     }
            
                     out.println(
                        mgr.render(subMenu, 
                            ctx.getMessage(ResourceList.CATALOG_INFO_SPEC_TREE).toString(), ""));
            
                     // When the wizard reaches that sequence, a new spec is built from the bean's
                     // name and type, given its file or primary attributes, wrapped in an editable
                     // view and stored in the session.
                     if (mgr.isCurrentSequence(currentSequence))
                     {
                        IMutableSpec new_spec = ctx.getCatalogMgr().newSpec();
                        new_spec.setCompanyId(ctx.getCompanyId());
                        new_spec.setName(my_data.name);
                        new_spec.setType(my_data.getSpecType());
                        
                        if (SpecTypeEnum.FILE_SPEC_ENUM.db.equals(my_data.getSpecType()))
                        {
                           // File specs carry ignore-header and file-type attributes, plus a
                           // delimiter only when the file type is delimited.
                           new_spec.setAttributeValue(SpecAttributeEnum.IGNORE_HEADER_ENUM.db, 
                                                              my_data.ignoreHeader);
                           new_spec.setAttributeValue(SpecAttributeEnum.FILE_TYPE_ENUM.db, 
                                                              my_data.fileType);
                           if (SpecFileTypeEnum.DELIMITED_ENUM.db.equals(my_data.fileType))
                           {
                              new_spec.setAttributeValue(SpecAttributeEnum.DELIMITER_ENUM.db, 
            	                                                 my_data.delim);
                           }
                        }        
                        if (SpecTypeEnum.PRIMARY_SPEC_ENUM.db.equals(my_data.getSpecType()))
                        {
                           // Primary specs are given the master link type.
                           new_spec.setAttributeValue(SpecAttributeEnum.LINK_TYPE_ENUM.db, 
            	                                              SpecLinkTypeEnum.MASTER_ENUM.db);
                        }        
                        specView = ctx.getCatalogMgr().getSpecView(new_spec, false);
                        ctx.getSessionContext().saveIntoSession("spec_view_entry", specView);
                     }
                  }
           
                  if (specView != null)
                  {
                     // onsubmit returns false to block ordinary submission; the block43 helpers
                     // call submit() on the form directly, which does not fire onsubmit.
                     out.println("\n<form method=post name=node_action_form "
                                   + "action='" + Tools.getURL(ctx, subMenu) + "' "
                                   + "onsubmit='return false'>");                  
                     // The back link is added to the button list before the view renders its HTML
                     // with that list.
                     myList.addButton(ctx, bl);                           
                     out.println(specView.getHTML(fuzaoRequest, myList));
                     // If the view reported an error while rendering and bDisplayTree is
                     // non-empty, the request ends here without the form scripts, the hidden
                     // fields or the closing form tag.
                     bDisplayTree = StringUtils.checkString(fuzaoRequest.getParameter("bDisplayTree"), "");
                     if (((SpecView)specView).hasErrorOccurred() && (!bDisplayTree.equals("")))
                        return;
                     out.println(specView.getFormJS(fuzaoRequest));
                     // node_path, doit, specid and readonly are filled in by the block43 helpers
                     // just before they submit.
                     out.println("\n  <input type=hidden name=node_path value=''>");
                     out.println("\n  <input type=hidden name=doit value=''>");
                     out.println("\n  <input type=hidden name=specid value=''>");
                     out.println("\n  <input type=hidden name=readonly value=''>");
                     // bDisplayTree is echoed back from the request, so it is attribute-escaped to
                     // stop a quote in it from ending the single-quoted value.
                     out.println("\n  <input type=hidden name=bDisplayTree value='"  
                                   + escapeForAttribute(StringUtils.checkString(fuzaoRequest.getParameter("bDisplayTree"), ""))
                                   + "'>");             
                     out.println("\n" + bl.getIntoForm());
                     out.println("\n</form>");
                     out.println(ctx.getGUIContext().getLook().getScroller(subMenu, myList));
                     out.println(myList.display());
                  }
                  else
                  {
                     // Without a view, only the back table is written.
                     out.write(bl.displayBackTable(ctx));
                  }
                  // Registers a back link to this page that carries node_path and doit=detail as
                  // hidden fields; node_path is escaped, and a missing parameter is written as the
                  // text null.
                  BackLink new_bl = bl.addNewLink(Tools.getURL(ctx, subMenu), 
                                         ctx.getMessage(ResourceList.CATALOG_INFO_SPEC_TREE).toString(),
                                               "<input type=hidden name=node_path value='"
                                                  + escapeForAttribute(fuzaoRequest.getParameter("node_path")) + "'>"
                                               + "<input type=hidden name=doit value='detail'>");
                   // The group-association and sub-node-spec-association forms both post through
                   // this new back link.
                   out.println(EditNodeGroupAssociationsWA.getFormAndJS(ctx, new_bl));
                   out.println(EditSubNodeSpecAssociationsWA.getFormAndJS(ctx, new_bl));
               }
   
               writeText(_originalResponse, out,block2,block2Bytes);
               writeText(_originalResponse, out,block1,block1Bytes);
               writeText(_originalResponse, out,block1,block1Bytes);
               writeText(_originalResponse, out,block1,block1Bytes);
               writeText(_originalResponse, out,block51,block51Bytes);
               }

               // Ends the body timing after the footer start comment.
               ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
  
               // block52 computes the client time from initialTime; the server time is appended to
               // the same sPerformance string before block53 closes the script.
               writeText(_originalResponse, out,block52,block52Bytes);
                try
                {
                  timer.stop();
                  out.println("sPerformance += \"[Server (ms): "+timer.getDiff() + "]\";");
                  AustinPerformance.update(subMenu, timer.getDiff());
                }
                catch (Throwable t)
                {
                  // A failure while stopping the timer or recording performance is printed and
                  // ignored, so the footer still renders.
                  t.printStackTrace();
                }
            
                writeText(_originalResponse, out,block53,block53Bytes);
               // The look's bottom row comes just before the closing body and html tags in
               // block54.
               out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
               writeText(_originalResponse, out,block54,block54Bytes);
               writeText(_originalResponse, out,block1,block1Bytes);
               writeText(_originalResponse, out,block1,block1Bytes);
               writeText(_originalResponse, out,block1,block1Bytes);
               writeText(_originalResponse, out,block1,block1Bytes);
               writeText(_originalResponse, out,block1,block1Bytes);
               writeText(_originalResponse, out,block1,block1Bytes);
               writeText(_originalResponse, out,block1,block1Bytes);
               writeText(_originalResponse, out,block1,block1Bytes);
               writeText(_originalResponse, out,block1,block1Bytes);
               writeText(_originalResponse, out,block1,block1Bytes);
               writeText(_originalResponse, out,block1,block1Bytes);
               writeText(_originalResponse, out,block2,block2Bytes);
               writeText(_originalResponse, out,block1,block1Bytes);
            } catch (Throwable t) {
                // On any failure in the page body, the fallback output is a script that sends the
                // top window to the static error page, passing the user's locale setting.
                String userLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
                String alternateOut =
                        "<script language=\"JavaScript\">\n"+
                        "top.document.location.href = \""+
                        Tools.getURL(
                          ctx,
                          ResourceList.PAGE_OBJ_STATIC_ERROR)+
                        "?locale=" +
                          userLocale +
                        "\"\n"+
                        "</script>\n";
                try {
                    // Only failures that are not AustinExceptions are logged here.
                    if (!(t instanceof AustinException))
                    {
                        Logger.getLogger("jsp.footer").error("Not an AustinException", t);
                    }
        
                    // When exception_visible is true and the user is an Austin user, the stack
                    // trace is shown in an error box in place of the redirect script.
                    if ("true".equals(Configuration.getValue("exception_visible", ""))
                          && ctx.isAustin())
                    {
                        CharArrayWriter caw = new CharArrayWriter(1000);
                        PrintWriter pw = new PrintWriter(caw);
                        t.printStackTrace(pw);
                        alternateOut = UtilBean.showError(ctx, caw.toString());
                        pw.close();
                    }
                } catch (Throwable ignored) {
                } finally {
                    // Printed in finally, so a fallback is written even if logging or formatting
                    // the trace fails.
                    out.println(alternateOut);
                }
            } finally {
                try
                {
                    // Runs for every exit from the page try, including the early returns: the
                    // database context is cleaned up, the page timing closed and a transaction
                    // started before the performance log is dumped.
                    ctx.getDBContext().cleanUp();
                    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
                    ctx.getDBContext().useTransaction();
                    // dump returns the profile id used by the optional profile link.
                    int profileId = ctx.getPerfLog().dump();
        
                    try
                    {
                        Object trigoPopup = ctx.getSessionContext().getFromSession("PERF_POPUP");
                        // A PERF_POPUP entry in the session adds a button that opens the
                        // performance analysis page for this profile id.
                        if (trigoPopup != null && GET_USAGE)
                        {
                            String profileURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
                            String perfStr = "<b><u> Page Profile </u></b>";
                            perfStr = UtilBean.getSubmitButtonJS(ctx, perfStr, "onClick=\"openTrigoPopupWin('" + profileURL + "'); return false;\"", false, null);
                            out.println(UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + perfStr));
                        }
                    }
                    catch (Throwable popupError)
                    {
                        Logger.getLogger("jsp.footer").error("Could not display popup", popupError);
                    }
                    // Commits the performance data; any failure in this sequence rolls back and is
                    // logged, and the database context is cleaned up again in either case.
                    ctx.getDBContext().commit();
                }
                catch (Throwable commitError)
                {
                    ctx.getDBContext().rollback();
                    commitError.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", commitError);
                }
                finally
                {         
                   ctx.getDBContext().cleanUp();
                }
        
                // Pairs with the registerJSP call at the start of the page try.
                FuzaoThread.unregisterThread();
            }
        
            // Reached only after a normal end of the page try; if a forward URL was stored in the
            // GUI context, the buffered page is discarded and the request forwarded there.
            if( null != ctx && null != ctx.getGUIContext()&& ctx.getGUIContext().isJSPForwardSet() ){ 
                      // retrieve jsp_forward_url from context 
                      StringBuffer sbParams = new StringBuffer("");       
                      HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
             
                      if( null != jspForwardParams && jspForwardParams.size() > 0 ){
                             int intCount = 0;
                             // Builds the query string with ? before the first pair and & before
                             // the rest, so {a=1, b=2} gives ?a=1&b=2; the pair order follows
                             // HashMap iteration, which is unspecified, and names and values are
                             // appended as they are.
                             for (Map.Entry entry : (Set<Map.Entry>) jspForwardParams.entrySet()) {
                               String paramName = (String)entry.getKey();
                               String paramValue = (String)entry.getValue();
                               if( intCount == 0 )
                                 sbParams.append( "?" + paramName + "=" + paramValue + "" );
                               else
                                 sbParams.append( "&" + paramName + "=" + paramValue + "" );
                               intCount++;
                             }
                      }

                      // The query string is encoded as UTF-8 and the bytes are read back as
                      // ISO8859-1, one character per byte: ASCII text is unchanged, while é
                      // becomes two characters.
                      String forward_url = ctx.getGUIContext().getJSPForwardURL() + new String(sbParams.toString().getBytes("UTF-8"), "ISO8859-1");
                      // Clears the stored URL, so the forward happens once and the next request is
                      // not redirected again.
                      ctx.getGUIContext().setJSPForwardURL(null);
                      
                      out.clear();
                      pageContext.forward(forward_url);
                      return;
            }

            // Trailing blank lines written only after a normal finish without a forward.
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block1, block1Bytes);
            writeText(_originalResponse, out, block2, block2Bytes);
            return;
        } catch (Throwable e) {
            // SkipPageException ends the page quietly; any other error first pops nested body
            // writers back to the original writer and releases active tags, then goes to the page
            // context's error handling.
            if (!(e instanceof SkipPageException)) {
                while ((out_ != out) && (out != null)) out = pageContext.popBody();
                releaseTags(_activeTag);
                pageContext.handlePageException(e);
            }
            return;
        }
    }
}
