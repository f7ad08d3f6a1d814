/*
 * Serves the data-source create and edit wizard as one HTML page, writing it in order: page head,
 * session-timeout script, breadcrumb trail, wizard body and a footer with timing data. All
 * per-user state lives in a session-scoped AustinContext stored under "ctx", which carries
 * security, locale, GUI, database and performance-log state through every step. A DataSourceBean
 * kept across requests is edited by three select beans run by a SelectBeanManager, and step 4
 * inserts or updates it. Requests without a valid login are forwarded to the login page before any
 * of that work starts. A finally block always cleans up and commits or rolls back the database
 * context, and only then may a queued JSP forward run.
 */
package jsp_servlet._ccd_connectivity;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.DataSourceBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DataSourceEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.event.Enqueue;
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
import com.ibm.ccd.common.selectBeans.SelectDataSourceDetails;
import com.ibm.ccd.common.selectBeans.SelectDataSourceName;
import com.ibm.ccd.common.selectBeans.SelectDataSourceType;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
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
import javax.servlet.jsp.tagext.JspTag;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

/**
 * Page servlet whose _jspService writes static text blocks, pre-encoded once per class load,
 * interleaved with values computed for each request; the static members below support that byte
 * fast path and the container's staleness check.
 */
public final class __data_source_create extends JspBase implements StaleIndicator {

    /**
     * Cleared by _getBytes if ISO-8859-1 encoding is unavailable; then every _wl_block*Bytes array
     * is null and writeText must always fall back to printing the String.
     */
    private static boolean encodedBytesOk = true;
	/**
	 * Walks from the given tag up through its ancestors so every enclosing handler is released
	 * when the page aborts; classic Tag handlers are released and any exception is swallowed so
	 * the walk always reaches the top, while SimpleTag handlers are only stepped over.
	 */
	private static void releaseTags(javax.servlet.jsp.tagext.JspTag _tag) {
		while (_tag != null) {
			if (_tag instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag) _tag;
				// The parent is read before release() because release() resets the handler's
				// state, and the walk needs the parent to continue.
				_tag = t.getParent();
				try {
					(t).release();
				} catch (Exception e) {
				}
				// No need to do anything w/exceptions - we try ...
			} else {
				// Any JspTag that is not a classic Tag is cast to SimpleTag, the only other
				// standard JspTag subinterface, to reach its parent.
				javax.servlet.jsp.tagext.SimpleTag st = (javax.servlet.jsp.tagext.SimpleTag) _tag;
				_tag = st.getParent();
			}
		}
	}

    /**
     * Lets the container decide whether to reload this page, using the servlet context as the
     * StaleChecker.
     */
    public boolean _isStale() {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as the page or any one of its five included fragments reports itself
     * stale against the recorded timestamp; order only decides which check ends the scan.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker context) {

		if (context.isResourceStale("/ccd_connectivity/data_source_create.jsp", 1196976795000L, "9.2.2.0","America/Los_Angeles")) return true;
		if (context.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0","America/Los_Angeles")) return true;
		if (context.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0","America/Los_Angeles")) return true;
		if (context.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0","America/Los_Angeles")) return true;
		if (context.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0","America/Los_Angeles")) return true;
		if (context.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0","America/Los_Angeles")) return true;

		// Reached only when all six resources are current.
		return false;
	}


    /**
     * Each _wl_blockN string below is a fixed slice of page text written between dynamic values,
     * and each has a matching byte array encoded once at class load so writeText can skip
     * re-encoding on every request.
     */
    private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n"
                                   +"- Licensed Materials - Property of Examplesoft\n"
                                   +"- 5724-I68\n"
                                   +"-\n"
                                   +"- (C) Copyright Examplesoft Ltd. 2000, 2006\n"
                                   +"-\n"
                                   +"- US Government Users Restricted Rights - Use, duplication, or\n"
                                   +"- disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n"
                                   +"- {COPYRIGHT-END} -->\n"
                                   +"\n";
    /**
     * Built during class initialisation; null when the encoding is unsupported, which also clears
     * encodedBytesOk.
     */
    private static final byte[] _wl_block0Bytes = _getBytes( _wl_block0 );

    private static final String _wl_block1 ="\n";
    private static final byte[] _wl_block1Bytes = _getBytes( _wl_block1 );

    private static final String _wl_block2 ="\n"
                                   +"\n";
    private static final byte[] _wl_block2Bytes = _getBytes( _wl_block2 );

    private static final String _wl_block3 ="\n"
                                   +"\n"
                                   +"\n"
                                   +"\n";
    private static final byte[] _wl_block3Bytes = _getBytes( _wl_block3 );

    private static final String _wl_block4 ="\n"
                                   +"\n"
                                   +"\n";
    private static final byte[] _wl_block4Bytes = _getBytes( _wl_block4 );

    private static final String _wl_block5 ="\n"
                                   +"<html ";
    private static final byte[] _wl_block5Bytes = _getBytes( _wl_block5 );

    /**
     * Written only for bidi-region locales, between the open "<html " of block5 or block13 and the
     * closing ">" of block7 or block14, to make the page right-to-left.
     */
    private static final String _wl_block6 =" dir=\"RTL\" ";
    private static final byte[] _wl_block6Bytes = _getBytes( _wl_block6 );

    private static final String _wl_block7 =">\n";
    private static final byte[] _wl_block7Bytes = _getBytes( _wl_block7 );

    private static final String _wl_block8 ="<!-- \n"
                                   +"-- Examplesoft Confidential\n"
                                   +"-- OCO Source Materials\n"
                                   +"-- 5724-I68.\n"
                                   +"-- (C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved.\n"
                                   +"-- US Government Users Restricted Rights - Use, duplication or disclosure \n"
                                   +"-- restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n"
                                   +"-->\n";
    private static final byte[] _wl_block8Bytes = _getBytes( _wl_block8 );

    private static final String _wl_block9 ="\n"
                                   +"\n"
                                   +"<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n"
                                   +"\n";
    private static final byte[] _wl_block9Bytes = _getBytes( _wl_block9 );

    private static final String _wl_block10 ="\n"
                                   +"\n"
                                   +"<script>var initialTime = (new Date()).valueOf();</script>\n"
                                   +"\n";
    private static final byte[] _wl_block10Bytes = _getBytes( _wl_block10 );

    /**
     * Ends inside an opening td tag so that StyleHTML12 can be spliced in as an attribute before
     * block12 closes the tag.
     */
    private static final String _wl_block11 ="\n"
                                   +"<script language=\"JavaScript\">\n"
                                   +"var pagectx = new Object();\n"
                                   +"var oPopup = window.createPopup();\n"
                                   +"\n"
                                   +"function show(obj)\n"
                                   +"{   \n"
                                   +"    \n"
                                   +"    var display='<table><tr><td nowrap ";
    private static final byte[] _wl_block11Bytes = _getBytes( _wl_block11 );

    /**
     * Also resets initialTime, so the client-time figure computed in block44 starts from this
     * later point rather than the one set in block10.
     */
    private static final String _wl_block12 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n"
                                   +"\n"
                                   +"    var selectedIndex = obj.selectedIndex;\n"
                                   +"\n"
                                   +"    // If nothing is selected the index will be -1\n"
                                   +"    // which we don't want to attempt to retrieve the text for...\n"
                                   +"    if (selectedIndex >= 0)\n"
                                   +"    {\n"
                                   +"        display+=obj.options[obj.selectedIndex].text;\n"
                                   +"    }\n"
                                   +"\n"
                                   +"    display+='</td></tr></table>';\n"
                                   +"    oPopup.document.body.innerHTML =display; \n"
                                   +"    var popupBody = oPopup.document.body; \n"
                                   +"    // The following popup object is used only to detect what height the\n"
                                   +"    // displayed popup object should be using the scrollHeight property.\n"
                                   +"    // This is important because the size of the popup object varies\n"
                                   +"    // depending on the length of the definition text. This first\n"
                                   +"    // popup object is not seen by the user.\n"
                                   +"    oPopup.show(0, 0, 0, 25); \n"
                                   +"    var realWidth= popupBody.scrollWidth;\n"
                                   +"    // Hides the dimension detector popup object.\n"
                                   +"    oPopup.hide(); \n"
                                   +"    \n"
                                   +"    var lefter2 = event.offsetY+0;\n"
                                   +"    var topper2 = event.offsetX+0; \n"
                                   +"    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n"
                                   +"}\n"
                                   +"</script>\n"
                                   +"\n"
                                   +"<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] _wl_block12Bytes = _getBytes( _wl_block12 );

    private static final String _wl_block13 ="\n"
                                   +"\n"
                                   +"<html ";
    private static final byte[] _wl_block13Bytes = _getBytes( _wl_block13 );

    private static final String _wl_block14 =">\n"
                                   +"<head>\n"
                                   +"<title>";
    private static final byte[] _wl_block14Bytes = _getBytes( _wl_block14 );

    /**
     * Ends inside the charset attribute of the Content-Type meta tag; Const.CHARSET_VALUE is
     * printed between this block and block16.
     */
    private static final String _wl_block15 ="</title>\n"
                                   +"<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n"
                                   +"<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n"
                                   +"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] _wl_block15Bytes = _getBytes( _wl_block15 );

    private static final String _wl_block16 ="\">\n"
                                   +"\n";
    private static final byte[] _wl_block16Bytes = _getBytes( _wl_block16 );

    private static final String _wl_block17 ="\n"
                                   +"<script src=\"/js/tools.js\"></script>\n"
                                   +"\n";
    private static final byte[] _wl_block17Bytes = _getBytes( _wl_block17 );

    private static final String _wl_block18 ="\n"
                                   +"<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n"
                                   +"<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n"
                                   +"<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n"
                                   +"<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n"
                                   +"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n"
                                   +"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n"
                                   +"\n"
                                   +"<script>\n"
                                   +"function nyi() { alert('not yet implemented');}\n"
                                   +"Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n"
                                   +"//Menu.prototype.mouseHoverDisabled = true;\n"
                                   +"Menu.prototype.showTimeout = 250;\n"
                                   +"Menu.prototype.closeTimeout = 250;\n"
                                   +"</script>\n"
                                   +"\n"
                                   +"\n";
    private static final byte[] _wl_block18Bytes = _getBytes( _wl_block18 );

    /**
     * Blocks 19 to 29 form the session-timeout script; each block ends where a warning threshold
     * in milliseconds or a localized timeout message is printed, so their order must match the
     * print calls in _jspService exactly.
     */
    private static final String _wl_block19 ="\n"
                                   +"<script language=\"JavaScript\">\n"
                                   +"\n"
                                   +"\n"
                                   +"    setLastPostTime();\n"
                                   +"    \n"
                                   +"    if (parent){\n"
                                   +"\t        parent.top.lastPostTime = (new Date()).valueOf();\n"
                                   +"        }//This will take care of any child and parent frame timer issues.\n"
                                   +"    if (opener){\n"
                                   +"\t        opener.top.lastPostTime = (new Date()).valueOf();\n"
                                   +"        }// This will take care of the scenario where current window is opened as a popup \n"
                                   +"    \n"
                                   +"    function resetTrigoSessionIE4()\n"
                                   +"    {\n"
                                   +"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"
                                   +"        if (timeSinceLastPost >= ";
    private static final byte[] _wl_block19Bytes = _getBytes( _wl_block19 );

    private static final String _wl_block20 =")\n"
                                   +"        {\n"
                                   +"            if (window.confirm(\"";
    private static final byte[] _wl_block20Bytes = _getBytes( _wl_block20 );

    private static final String _wl_block21 ="\"))\n"
                                   +"            {\n"
                                   +"                var f = document.reset_session_form;\n"
                                   +"                f.submit();\n"
                                   +"                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block21Bytes = _getBytes( _wl_block21 );

    private static final String _wl_block22 =");\n"
                                   +"            }\n"
                                   +"        }\n"
                                   +"        else\n"
                                   +"        {\n"
                                   +"            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block22Bytes = _getBytes( _wl_block22 );

    /**
     * The leading minus makes the printed threshold read "threshold - timeSinceLastPost", so the
     * next check fires when the remaining time runs out.
     */
    private static final String _wl_block23 ="-timeSinceLastPost);\n"
                                   +"        }\n"
                                   +"    }\n"
                                   +"\n"
                                   +"    function resetTrigoSessionPopup(a) {\n"
                                   +"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"
                                   +"        if (timeSinceLastPost >= ";
    private static final byte[] _wl_block23Bytes = _getBytes( _wl_block23 );

    private static final String _wl_block24 =")\n"
                                   +"        {\n"
                                   +"            h = 100;\n"
                                   +"            w = 100;\n"
                                   +"            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n"
                                   +"            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n"
                                   +"            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n"
                                   +"\n"
                                   +"            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n"
                                   +"            reset_session_window.document.writeln('<html><body>');\n"
                                   +"            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n"
                                   +"            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n"
                                   +"            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] _wl_block24Bytes = _getBytes( _wl_block24 );

    private static final String _wl_block25 ="\"))');\n"
                                   +"            reset_session_window.document.writeln('    {');\n"
                                   +"            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n"
                                   +"            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block25Bytes = _getBytes( _wl_block25 );

    private static final String _wl_block26 =");');\n"
                                   +"            reset_session_window.document.writeln('    }');\n"
                                   +"            reset_session_window.document.writeln('<\\/script>');\n"
                                   +"            reset_session_window.document.writeln('</body></html>');\n"
                                   +"            reset_session_window.close();\n"
                                   +"        }\n"
                                   +"        else\n"
                                   +"        {\n"
                                   +"            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block26Bytes = _getBytes( _wl_block26 );

    private static final String _wl_block27 ="-timeSinceLastPost);\n"
                                   +"        }\n"
                                   +"    }\n"
                                   +"\n"
                                   +"    if (IE4)\n"
                                   +"    {\n"
                                   +"        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n"
                                   +"        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n"
                                   +"        document.writeln(\" action='/blank.jsp'></form>\");\n"
                                   +"        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block27Bytes = _getBytes( _wl_block27 );

    private static final String _wl_block28 =");\n"
                                   +"    }\n"
                                   +"    else\n"
                                   +"    {\n"
                                   +"        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block28Bytes = _getBytes( _wl_block28 );

    private static final String _wl_block29 =");\n"
                                   +"    }\n"
                                   +"</script>\n"
                                   +"\n"
                                   +"<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n"
                                   +"\n";
    private static final byte[] _wl_block29Bytes = _getBytes( _wl_block29 );

    private static final String _wl_block30 ="\n"
                                   +"\n"
                                   +"<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n"
                                   +"\n"
                                   +"<style type=\"text/css\">\n"
                                   +".coolButton\t{width: 20; height: 20; margin: 1px;}\n"
                                   +"</style>\n"
                                   +"\n"
                                   +"</head>\n"
                                   +"\n"
                                   +"<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] _wl_block30Bytes = _getBytes( _wl_block30 );

    private static final String _wl_block31 ="\n"
                                   +"\n"
                                   +"<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n"
                                   +"\n"
                                   +"<script language='JavaScript'>\n"
                                   +"\n"
                                   +"var page_bookmark_mylinks_extra = '';\n"
                                   +"var page_bookmark_mylinks_title = '';\n"
                                   +"var page_bookmark_mylinks_submenu_id = '';\n"
                                   +"var page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] _wl_block31Bytes = _getBytes( _wl_block31 );

    /**
     * Blocks 32 to 35 build a call that adds this page to the frame's last-visited links; page id,
     * numeric page id and a JS-escaped link title are printed between them.
     */
    private static final String _wl_block32 ="\n"
                                   +"   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] _wl_block32Bytes = _getBytes( _wl_block32 );

    private static final String _wl_block33 ="';\n"
                                   +"   var trigoframe = top.frames[0];\n"
                                   +"    if (trigoframe != null)\n"
                                   +"    {\n"
                                   +"        var contentframe = trigoframe.frames[0];\n"
                                   +"        if (contentframe != null)\n"
                                   +"        {\n"
                                   +"           var leftfrm = contentframe.frames[0];\n"
                                   +"           if (leftfrm != null\n"
                                   +"               && leftfrm.LastVisitedModule != null\n"
                                   +"               && leftfrm.LastVisitedModule.instance != null)\n"
                                   +"           {\n"
                                   +"               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] _wl_block33Bytes = _getBytes( _wl_block33 );

    private static final String _wl_block34 ="', '";
    private static final byte[] _wl_block34Bytes = _getBytes( _wl_block34 );

    private static final String _wl_block35 ="');\n"
                                   +"           }\n"
                                   +"        }\n"
                                   +"    }\n";
    private static final byte[] _wl_block35Bytes = _getBytes( _wl_block35 );

    /**
     * Blocks 36 and 37 wrap the breadcrumb HTML in a string assigned to the parent window's
     * path_of_active_page element.
     */
    private static final String _wl_block36 ="\n"
                                   +"\n"
                                   +"if (window.parent)\n"
                                   +"{\n"
                                   +"    if (window.parent.document.getElementById(\"path_of_active_page\"))\n"
                                   +"    {\n"
                                   +"        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] _wl_block36Bytes = _getBytes( _wl_block36 );

    private static final String _wl_block37 ="\";\n"
                                   +"    }\n"
                                   +"}\n"
                                   +"\n"
                                   +"</script>\n"
                                   +"\n";
    private static final byte[] _wl_block37Bytes = _getBytes( _wl_block37 );

    /**
     * Blocks 38 to 42 define client-side messages and two boolean flags, isBidiUser and
     * ignoreLengthCheck, whose values are printed between the blocks.
     */
    private static final String _wl_block38 ="\n"
                                   +"\n"
                                   +"<script>\n"
                                   +"function smartrenderer()\n"
                                   +"{\n"
                                   +"  this.SYNC_FAIL_JS = \"";
    private static final byte[] _wl_block38Bytes = _getBytes( _wl_block38 );

    private static final String _wl_block39 ="\";\n"
                                   +"  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] _wl_block39Bytes = _getBytes( _wl_block39 );

    private static final String _wl_block40 ="\";\n"
                                   +"  return this;\n"
                                   +"}\n"
                                   +"\n"
                                   +"var  SMARTRENDERER = smartrenderer();\n"
                                   +"\n"
                                   +"//to indicate if current user is in bidi region. \n"
                                   +"var isBidiUser = ";
    private static final byte[] _wl_block40Bytes = _getBytes( _wl_block40 );

    private static final String _wl_block41 =";\n"
                                   +"\n"
                                   +"//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n"
                                   +"//input more chars and then convert them to the final string.\n"
                                   +"var ignoreLengthCheck = ";
    private static final byte[] _wl_block41Bytes = _getBytes( _wl_block41 );

    private static final String _wl_block42 =";\n"
                                   +"\n"
                                   +"</script>\n";
    private static final byte[] _wl_block42Bytes = _getBytes( _wl_block42 );

    private static final String _wl_block43 ="\n"
                                   +"\n"
                                   +"\n"
                                   +"<!-- start footer -->\n"
                                   +"\n";
    private static final byte[] _wl_block43Bytes = _getBytes( _wl_block43 );

    /**
     * Opens the footer timing script; the server-time line printed after it appends to
     * sPerformance before block45 closes the script.
     */
    private static final String _wl_block44 ="\n"
                                   +"\n"
                                   +"<script>\n"
                                   +"if (null != initialTime)\n"
                                   +"{\n"
                                   +"  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n"
                                   +"}\n";
    private static final byte[] _wl_block44Bytes = _getBytes( _wl_block44 );

    private static final String _wl_block45 ="\n"
                                   +"// alert(sPerformance);\n"
                                   +"</script>\n"
                                   +"\n";
    private static final byte[] _wl_block45Bytes = _getBytes( _wl_block45 );

    private static final String _wl_block46 ="\n"
                                   +"\n"
                                   +"</body>\n"
                                   +"</html>\n";
    private static final byte[] _wl_block46Bytes = _getBytes( _wl_block46 );

    static final String cvsHeader =

"$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_connectivity/data_source_create.jsp#1 $";

    static final String cvsTagName =

"$Name:  $";

    /**
     * The charset used both for the pre-encoded block bytes and for the Content-Type header, so
     * the byte fast path matches what the client is told.
     */
    private static final String originalEncoding = "ISO-8859-1";


    /**
     * Writes a static block, choosing between two paths. When the bytes were built and the
     * response charset still matches, the pre-encoded bytes go straight to the container's
     * ByteWriter; otherwise the String is printed so the writer encodes it with the current
     * charset. For example, a response switched to UTF-8 makes hasEncodingChanged true and takes
     * the print path.
     */
    private static void writeText(ServletResponse response, JspWriter writer, String data, byte[] dataBytes) throws IOException {
        if (encodedBytesOk && !hasEncodingChanged(response)) {
            ((ByteWriter)writer).write(dataBytes, data);
        } else {
            writer.print(data);
        }
    }

    /**
     * Returns false only for the four charset names accepted as matching the pre-encoded bytes.
     * Any other name returns true, and so does a null charset, because every equals call then
     * fails; for example, "UTF-8" gives true.
     */
    private static boolean hasEncodingChanged(ServletResponse response) {
        String currEnc = response.getCharacterEncoding();
        if (originalEncoding.equals(currEnc) ||
            "Cp1252".equals(currEnc) ||
            "ISO8859_1".equals(currEnc) ||
            "ASCII".equals(currEnc)) {
            return false;
        } else if (originalEncoding.equals(currEnc)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Encodes a block in ISO-8859-1 during class initialisation. On failure it returns null and
     * clears encodedBytesOk, so writeText never touches the null arrays.
     */
    private static byte[] _getBytes(String s) {
        try {
            return s.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException uee) {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Page identifier used throughout for permission lookup, menu and title, performance log
     * labels, activity logging and the performance statistics update; static, so shared by all
     * requests.
     */
    static int subMenu = ResourceList.PAGE_OBJ_DATA_SOURCE_CREATE;
	static Logger logger = Logger.getLogger("jsp.data_source_create");

    // get a reference to Austin function mapper
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Handles one request, writing the page in order and returning early when forwarding to login
     * or to a queued forward URL. Any Throwable that escapes is handed to the page context's
     * exception handling.
     */
    public void _jspService(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        getServletConfig().getServletContext();
        JspTag _activeTag = null;
		__data_source_create   page = this;
        // Requests a session and an 8192-char buffer with autoflush; the buffer is what lets the
        // later out.clear() calls discard text already written before a forward.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, req, res, null, true, 8192 , true);
        // Declares the same charset the static blocks were encoded in, keeping writeText on its
        // byte path.
        res.setHeader("Content-Type","text/html; charset=ISO-8859-1");
        JspWriter out = pageContext.getOut();
        // Kept so the outer catch can pop any nested body writers until it is back at this writer.
        final javax.servlet.jsp.JspWriter _wl_originalOut = out;
        // Creates the session if needed, since the AustinContext below is stored in session scope.
        HttpSession session = req.getSession(true);
    try {

        // Writes the leading HTML comment and newline blocks; these come before the login check,
        // so a request forwarded to login has them discarded by out.clear().
        writeText(res, out, _wl_block0, _wl_block0Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block2, _wl_block2Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block2, _wl_block2Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block2, _wl_block2Bytes);
writeText(res, out, _wl_block3, _wl_block3Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);

writeText(res, out, _wl_block2, _wl_block2Bytes);

	// Sets the HTML response headers early, while all output written so far is still in the
	// buffer.
	HTTPUtils.setHttpServletResponseHeadersForHTML(res);
	
writeText(res, out, _wl_block2, _wl_block2Bytes);
writeText(res, out, _wl_block4, _wl_block4Bytes);

	Object lock = null;
	AustinContext ctx = null;
	// Locking the session makes concurrent requests of one session share a single AustinContext
	// instead of each creating one and overwriting the attribute.
	synchronized (session) {
		ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
		if (ctx == null) {
			ctx = new AustinContext();
			pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
		}
	}			
	
writeText(res, out, _wl_block5, _wl_block5Bytes);
	//setting assets display to RTL if the user belongs to bidi region.
	if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
	
writeText(res, out, _wl_block6, _wl_block6Bytes);
	}

writeText(res, out, _wl_block7, _wl_block7Bytes);

	// All later parameter reads go through this wrapper rather than the raw request.
	HttpServletRequest  _wl_request  = new FuzaoRequest(req);
	// whether the performance profile popup link may be shown
	boolean popup = true;

	// With null as the default, trigo_login is non-null only when the parameter was supplied, and
	// only then is the context re-initialised from the request.
	String trigo_login = StringUtils.checkString(_wl_request.getParameter("trigo_login"), null);
	if (null != trigo_login) {
		ctx.initializeContextFromRequest(_wl_request);
	}
	// An invalid login ends the request here with a forward to the login page. The return URL is
	// remembered only for the secure invoker page or when trigo_login was sent; otherwise null is
	// stored, clearing any earlier target.
	if(!ctx.getSecurityContext().isValid()) {
		String url = null;
		if( subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER  || null != trigo_login){
			// Rebuilds the full request address, path plus query string, so the login flow can
			// return to it.
			url = _wl_request.getRequestURI()+"?"+_wl_request.getQueryString();
		}
		ctx.getGUIContext().setJSPForwardURL(url);
writeText(res, out, _wl_block1, _wl_block1Bytes);
		// Discards the buffered head text so the login page's output starts clean.
		out.clear();
 		String theURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
 		String[][] fromParams = new String[][]{};
		// Falls back to ISO-8859-1 when the request declares no encoding.
		String toEncoding = _wl_request.getCharacterEncoding();
		if (toEncoding == null)
			toEncoding = "ISO-8859-1";
		if (fromParams.length == 0) {
 			// The forward happens before the main try begins, so none of the cleanup in its
 			// finally block runs for this path.
 			pageContext.forward(theURL);
			return;
		}
		else
 		    pageContext.forward(HttpParsing.makeURI(theURL, fromParams, toEncoding));
		// Not that forward does return, but this makes the compiler happy
		// and reminds you to add the return when moving *above* a statement that must be last
		return;
	}
	// Main page body; its finally block always releases the database context, closes the page
	// performance entry and unregisters the thread, whatever happens in between.
	try {
		// Paired with FuzaoThread.unregisterThread at the end of the finally block.
		FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
		// invoke a performance dump at the end of the page
		ctx.getPerfLog().reset();
		ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
		// Permission is looked up by the page id suffixed with "__view".
		int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
		boolean hasPermission = ctx.getSecurityContext().hasAccess(objectActionId);
		// allow access to the enterprise, pane and server pages
		if (ObjectActionInfo
					.getObjectActionName(objectActionId)
					.equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
					ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")||
					ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) {
			hasPermission = true;
		}
		// True when the user lacks view permission and the page is none of the exempt ones
		// (no-privilege, sign-out, effective company, renderer, workflow step); a true value leads
		// to the page being marked invalid below.
		boolean valid = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&!hasPermission
							&&
							(subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != ResourceList.PAGE_OBJ_RENDERER && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && subMenu!= ResourceList.PAGE_OBJ_SIGN_OUT;
		// True when the page is flagged as restricted to isAustin users and the current user is
		// not one.
		boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
		if (valid || austinOnly) {
		    // allow access to help pages
		    if (ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
		        // An invalid context makes the body print a privilege warning instead of the
		        // wizard; the flag is reset there.
		        ctx.setValid(false);
		    }
		}

		ctx.getGUIContext().setCurrentSubMenu(subMenu);

		// Captured once for the activity log's company id and for resetting the data source bean.
		int companyId = ctx.getCompanyId();

writeText(res, out, _wl_block2, _wl_block2Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block8, _wl_block8Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block9, _wl_block9Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);

	String StyleHTML12 = "";

	// The style stays empty unless the GB18030_enabled setting is "on", which adds a font-family
	// style to the popup cell.
	if ((Configuration.getValue("GB18030_enabled", "off").equals("on"))) {
		StyleHTML12 = "style=\"font-family:\u5B8B\u4F53-18030\"";
	}
	
// Block10 sets initialTime for the client timing computed in the footer script.
writeText(res, out, _wl_block10, _wl_block10Bytes);
writeText(res, out, _wl_block11, _wl_block11Bytes);
out.print( StyleHTML12 );
writeText(res, out, _wl_block12, _wl_block12Bytes);



	// Stopped in the footer, where its difference is printed as server time and passed to
	// AustinPerformance.update.
	AustinTimer timer = new AustinTimer();
	// A locale parameter such as "fr_CA_X" is split on underscores into language "fr", country
	// "CA" and variant "X"; tokens after the third are ignored. StringTokenizer skips empty
	// tokens, so "_US" yields language "US" with an empty country. Values that are empty or the
	// text "null" leave the locale unchanged.
	String location = _wl_request.getParameter("locale");
	if ( null != location &&
		!location.equals("") &&
		!location.equals("null")) {
		String language = "";
		String country = "";
		String variant = "";
		StringTokenizer tokenizer = new StringTokenizer(location, "_");

		if (tokenizer.hasMoreTokens()) {
			language = tokenizer.nextToken();
			if (tokenizer.hasMoreTokens()) {
				country = tokenizer.nextToken();
				if (tokenizer.hasMoreTokens()) {
					variant = tokenizer.nextToken();
				}
			}
		}

		ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
	}

	// log the access in AS_SEC_LOG_USERACTIVITY if enabled
	if ( (1 & ctx.getSecurityContext().getLogFlag()) == 1 )  {

		int id = ctx.getSecurityContext().getUserId();
		// isAustin users are logged under the company they are working in; others under their own
		// company.
		int cuid = (ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId());

		GenSecLogUseractivityTable
			.insert(
				ctx,
				new GenSecLogUseractivity(
					id,
					cuid,
					subMenu,
					new java.util.Date()));
	}

	// print out the top part of the page
		ctx.getLocalContext().setPage(subMenu);
		// Header segment of the performance log, closed before the body segment opens.
		ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

		//get the display_look parameter for custom look
		if (null != _wl_request.getParameter("display_look"))
			ctx.getGUIContext().buildLook(_wl_request.getParameter("display_look"));


writeText(res, out, _wl_block13, _wl_block13Bytes);
	//setting assets display to RTL if the user belongs to bidi region.
	if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
	
writeText(res, out, _wl_block6, _wl_block6Bytes);
	}

writeText(res, out, _wl_block14, _wl_block14Bytes);
// Title, charset, fonts and stylesheet are spliced between the head blocks in this exact order.
out.print( Tools.displayTitle(ctx, subMenu) );
writeText(res, out, _wl_block15, _wl_block15Bytes);
out.print( Const.CHARSET_VALUE );
writeText(res, out, _wl_block16, _wl_block16Bytes);
out.print( UtilBean.getHeadFont() );
writeText(res, out, _wl_block17, _wl_block17Bytes);
writeText(res, out, _wl_block18, _wl_block18Bytes);
writeText(res, out, _wl_block2, _wl_block2Bytes);
out.print( ctx.getGUIContext().getLook().getStyleSheet() );
writeText(res, out, _wl_block2, _wl_block2Bytes);
out.print( UtilBean.getAppFont(ctx) );
writeText(res, out, _wl_block2, _wl_block2Bytes);

		//session timeout
		int maxInactiveTime = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);

		// Warning lead time is one sixth of the lifetime, by integer division. With 1800 s: lead
		// 300 s, threshold (1800-300)*1000 = 1500000 ms, and the message says 300/60 = 5 minutes.
		// With 100 s the lead is 16 s and the message says 0 minutes.
		int alertBeforeExpire = maxInactiveTime / 6;

writeText(res, out, _wl_block19, _wl_block19Bytes);
// The same threshold in milliseconds is printed at every numeric gap in blocks 19 to 29, for both
// the IE4 path and the popup path.
out.print( (maxInactiveTime-alertBeforeExpire)*1000 );
writeText(res, out, _wl_block20, _wl_block20Bytes);
out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(alertBeforeExpire/60)+""}) );
writeText(res, out, _wl_block21, _wl_block21Bytes);
out.print( (maxInactiveTime-alertBeforeExpire)*1000 );
writeText(res, out, _wl_block22, _wl_block22Bytes);
out.print( (maxInactiveTime-alertBeforeExpire)*1000 );
writeText(res, out, _wl_block23, _wl_block23Bytes);
out.print( (maxInactiveTime-alertBeforeExpire)*1000 );
writeText(res, out, _wl_block24, _wl_block24Bytes);
out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(alertBeforeExpire/60)+""}) );
writeText(res, out, _wl_block25, _wl_block25Bytes);
out.print( (maxInactiveTime-alertBeforeExpire)*1000 );
writeText(res, out, _wl_block26, _wl_block26Bytes);
out.print( (maxInactiveTime-alertBeforeExpire)*1000 );
writeText(res, out, _wl_block27, _wl_block27Bytes);
out.print( (maxInactiveTime-alertBeforeExpire)*1000 );
writeText(res, out, _wl_block28, _wl_block28Bytes);
out.print( (maxInactiveTime-alertBeforeExpire)*1000 );
writeText(res, out, _wl_block29, _wl_block29Bytes);
out.print( UtilBean.getToolbarPos(ctx) );
writeText(res, out, _wl_block30, _wl_block30Bytes);


		// Builds a breadcrumb by prepending each parent menu to the trail. For menu C under B
		// under root A: start with bold C; the first pass gives linked B, separator, C; the second
		// gives linked A, separator, B, separator, C. The current page is bold but not linked.
		StringBuffer backlinks = new StringBuffer();
		StringBuffer thisLink = new StringBuffer();

		TopMenu2 topMenu = ctx.getMenu(subMenu);
        IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(topMenu.getColorSchemeName());

        backlinks.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

        thisLink.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
        thisLink.append("<b><font color='#111111'>");
        thisLink.append(topMenu.getMainPageName(ctx));
        thisLink.append("</font></b></td>");
        // The loop stops at the root menu, which is labelled with getName() rather than its main
        // page name.
        while (topMenu.getParentMenu() != null)
        {
            topMenu = topMenu.getParentMenu();
            String outputString = "";
            if (topMenu.getParentMenu() == null)
            {
                outputString = topMenu.getName();
            }
            else
            {
                outputString = topMenu.getMainPageName(ctx);
            }

            // The previous trail is saved and appended after the new crumb, which is what puts
            // parents in front.
            StringBuffer tmpStr = thisLink;
            thisLink = new StringBuffer();
            thisLink.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
            thisLink.append(ctx.getPageURL(topMenu.getMainPageId()));
            thisLink.append("'><b><font color='#111111'>");
            thisLink.append(outputString);
            thisLink.append("</font></b></a></td>");
            thisLink.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
            thisLink.append(tmpStr);
        }
        backlinks.append(thisLink);
        backlinks.append("</tr></table>");

writeText(res, out, _wl_block31, _wl_block31Bytes);
		// The bookmark script is emitted only for pages with the add or bookmarkable flag.
		if ((ctx.getPageAddFlag(subMenu)) || (ctx.getPageBookmarkableFlag(subMenu))) {
			String title = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" +
			"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
			+ ctx.getPageTitle(subMenu) + "</td></a>";
writeText(res, out, _wl_block32, _wl_block32Bytes);
out.print( ctx.getPageId(subMenu) );
writeText(res, out, _wl_block33, _wl_block33Bytes);
out.print( subMenu );
writeText(res, out, _wl_block34, _wl_block34Bytes);
// The title is escaped for JavaScript because it is placed inside a single-quoted string in the
// addLink call.
out.print( StringUtils.escapeForJS(title) );
writeText(res, out, _wl_block35, _wl_block35Bytes);
}
writeText(res, out, _wl_block36, _wl_block36Bytes);
out.print( backlinks.toString() );
writeText(res, out, _wl_block37, _wl_block37Bytes);

		// Exposes the numeric and string page ids as hidden fields.
		out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
		out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");

		// Closes the header timing and opens the body timing, which is closed after the valid or
		// invalid branch either way.
		ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
		ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

		// The context is session-scoped, so the invalid flag is reset to true after the warning;
		// otherwise it would carry into the next request of the session.
		if (!ctx.isValid()) {
			out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,
			ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),
			-1));

			out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
			out.println(ctx.getGUIContext().getLook().endParagraph());
			ctx.setValid(true);
		} // if valid

		else {
writeText(res, out, _wl_block38, _wl_block38Bytes);
out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
writeText(res, out, _wl_block39, _wl_block39Bytes);
out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );
writeText(res, out, _wl_block40, _wl_block40Bytes);
out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false" );
writeText(res, out, _wl_block41, _wl_block41Bytes);
// Turns off client-side length checks only when the default locale is ja_JP.
out.print( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true":"false" );
writeText(res, out, _wl_block42, _wl_block42Bytes);
writeText(res, out, _wl_block2, _wl_block2Bytes);

    // The bean comes from the session, so wizard data entered at earlier steps survives across
    // requests.
    DataSourceBean dataSource = SessionBeanBasket.getDataSource(ctx);
	// doit defaults to "new_source": a request without it (the menu's entry) starts a new source;
	// the wizard's own steps post doit "add_new_feed".
	String doit             = StringUtils.checkString(_wl_request.getParameter("doit"), "new_source");
	String source_name 	  	= StringUtils.checkString(_wl_request.getParameter("source_name"), "");
	int source_id 			= Checks.checkDataSourceId(_wl_request.getParameter("source_id"));

	String update		  	= StringUtils.checkString(_wl_request.getParameter("update"), "false");

	// -1 means no override. "edit_source" with a valid id loads that source and jumps to step 3;
	// "new_source" re-initialises the bean for the company and starts at step 1. doit can match
	// only one of these.
	int mySeq = -1;
    if (doit.equals("edit_source") && Checks.isDataSourceIdValid(source_id))
	{
		// edit the source details
		dataSource.getById(source_id);
		mySeq = 3;
	}

    if (doit.equals("new_source"))
	{
  		// reset the data source
	    dataSource.init(ctx, companyId);
 		mySeq = 1;
	}

    // All three select beans wrap the same bean, so name, type and details edits at each step land
    // in one object.
    ISelectBean[] DSSBG = new ISelectBean[]{
		new SelectDataSourceName(ctx, dataSource, AvailableBeanTypes.TYPE_DATA_SOURCE),
		new SelectDataSourceType(ctx, dataSource),
		new SelectDataSourceDetails(ctx, dataSource)
	};
   // The manager receives the request so it can read the current step and field values from it.
   SelectBeanManager master = new SelectBeanManager(ctx, _wl_request, subMenu," Data Sources","add_new_feed", false, DSSBG);

	// The step is forced only when doit chose one above.
	if (mySeq > 0) {
		master.setSequence(mySeq);
	}

	// setup the back link parameters
	BackLink aBackLink = new BackLink(_wl_request);

	// catch the value for name from the session (if it is there)
	// and save it in the object
	String tempString = StringUtils.checkString(dataSource.get(DataSourceEnum.SOURCE_NAME_ENUM.db), "-1");
	if (!tempString.equals("-1")) //reset name
		source_name = tempString;
	else // set it
		if (!source_name.equals(""))
        dataSource.set(DataSourceEnum.SOURCE_NAME_ENUM.db, source_name);

	// See where the user is in the sequence.
	// Go to the page for that sequence
	
	
writeText(res, out, _wl_block2, _wl_block2Bytes);
// Renders the current wizard step with the create title and instructions.
out.print( master.render(subMenu, ctx.getMessage(ResourceList.DATASOURCE_INFO_CREATE_DATA_SOURCE), ctx.getMessage(ResourceList.DATASOURCE_INFO_PROVIDE_THE_DETAILS)) );
writeText(res, out, _wl_block2, _wl_block2Bytes);


	// Step 4 is the commit step. The bean's edit flag "true" selects update; anything else selects
	// insert. On success a result with a link to the data source console is printed and a system
	// event is queued; because the event is queued inside the same try, a failure there also lands
	// in the catch.
	if ( master.isCurrentSequence(4) ) {
		// insert data source
        if (dataSource.edit.equals("true")) {
			// update the data source
			try {
                // Update failures pass the exception to showError; insert failures below are
                // logged and shown only as a generic message.
                dataSource.update();

				out.println(UtilBean.showResultWithLink(ctx, 
					ctx.getMessage(ResourceList.DATASOURCE_INFO_DATA_SOURCE_UPDATED, new Object[]{source_name}),
					ResourceList.PAGE_OBJ_DATA_SRC_CONSOLE,
					ResourceList.DATASOURCE_INFO_SUMMARY_OF_DATA_SOURCES));
					
            	// Insert events into system events queue
            	Enqueue.enQueueDataSourceModified(ctx,
                	ctx.getMessage(ResourceList.DATASOURCE_INFO_DATA_SOURCE_MODIFIED, new Object[]{source_name}),
 					source_name);

			} catch (Exception e) {
				out.println(UtilBean.showError(ctx,
					ctx.getMessage(ResourceList.DATASOURCE_ERROR_ERROR_UPDATING_DATA_SOURCE),e));								
			}
        } else {
			try {
                dataSource.insert();
				out.println(UtilBean.showResultWithLink(ctx,
 	      				ctx.getMessage(ResourceList.DATASOURCE_INFO_DATA_SOURCE_ADDED, new Object[]{source_name}),
                   		ResourceList.PAGE_OBJ_DATA_SRC_CONSOLE, 
                		ResourceList.DATASOURCE_INFO_SUMMARY_OF_DATA_SOURCES));


 	      		// Insert events into system events queue
 	      		Enqueue.enQueueDataSourceAdded(ctx,
 	      			ctx.getMessage(ResourceList.DATASOURCE_INFO_DATA_SOURCE_ADDED, new Object[]{source_name}),
 	        		source_name);


			} catch (Exception e) {
				logger.error("Error adding data source", e);
				out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.DATASOURCE_ERROR_ERROR_ADDING_DATA_SOURCE)));
			} 
		}
	}

	
writeText(res, out, _wl_block1, _wl_block1Bytes);
// Back-link table built from the request parameters captured earlier.
out.print( aBackLink.displayBackTable(ctx) );
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block43, _wl_block43Bytes);

		} // valid
		// Runs after both the invalid and valid branches, closing the body timing opened before
		// them.
		ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

writeText(res, out, _wl_block44, _wl_block44Bytes);
// Timing is wrapped in a catch-all so a failure here only prints a stack trace and the rest of the
// footer is still written.
try {
	timer.stop();
	// Written inside the script opened by block44, appending the server time after the client
	// time.
	out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");

	AustinPerformance.update(subMenu, timer.getDiff());
} catch (Throwable t) {
	t.printStackTrace();
}

writeText(res, out, _wl_block45, _wl_block45Bytes);

    // The look's bottom row is printed before the closing body and html block.
    out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

writeText(res, out, _wl_block46, _wl_block46Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block2, _wl_block2Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);

		} catch (Throwable t) {
			// Default error response: a script sending the top window to the static error page
			// with the user's locale setting as a parameter.
			String errorURL = "<script language=\"JavaScript\">\n" +
							"top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?" +
					                "locale=" + StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "") + "\"\n" +
                               				"</script>\n";
			try {
				// Exceptions other than AustinException are also logged.
				if (!(t instanceof AustinException)) {
					Logger.getLogger("jsp.footer").error("Not an AustinException", t);
				}

				// The stack trace replaces the redirect only when exception_visible is "true" and
				// the user is an isAustin user.
				boolean displayError = "true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin();
				if (displayError) {
					CharArrayWriter buffer = new CharArrayWriter(1000);
					PrintWriter pw = new PrintWriter(buffer);
					t.printStackTrace(pw);
					errorURL = UtilBean.showError(ctx, buffer.toString());
					pw.close();
				}
			} catch (Throwable t2) {
			} finally {
				out.println(errorURL);
			}
		} finally {
			// Cleanup order: release database resources, close the page timing, start a
			// transaction, dump the performance log, optionally show the profile link, then
			// commit. Any database work the dump does through this context is committed here or
			// rolled back below.
			try {
				ctx.getDBContext().cleanUp();
				ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
				ctx.getDBContext().useTransaction();
				// The id returned by the dump identifies the profile shown in the popup link.
				int id = ctx.getPerfLog().dump();
				try {
					// The profile link appears only when the session holds a PERF_POPUP value and
					// the popup flag is set.
					if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null &&
							popup) {
						String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + id;
						String button = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);
						out.println(UtilBean.showResult(ctx, "Profile info for " + id + " ready at " + button));
					}
				} catch (Throwable t) {
					Logger.getLogger("jsp.footer").error("Could not display popup", t);
				}
				ctx.getDBContext().commit();
			} catch (Throwable t) {
				// Any failure in this cleanup rolls the transaction back; the context is cleaned
				// up again in the finally block either way.
				ctx.getDBContext().rollback();
				t.printStackTrace();
				Logger.getLogger("jsp.footer").error("Performance: rollback", t);
			} finally {
				ctx.getDBContext().cleanUp();
			}
			// Ends the thread registration made at the start of the main try.
			FuzaoThread.unregisterThread();
		} // methods to be executed at the end of each page.

		
		// Page code may have queued a forward through the GUI context; it runs only after all
		// cleanup, discarding the rendered output.
		if (null != ctx && null != ctx.getGUIContext() &&  ctx.getGUIContext().isJSPForwardSet()) {

				StringBuffer queryBuffer = new StringBuffer("");
				HashMap params = ctx.getGUIContext().getJSPForwardParams();
				if(null != params && params.size()>0) {
					Set set = params.entrySet();
	 				// Get an iterator
	 				int index = 0;
					// Joins parameters as "?k=v" for the first and "&k=v" after; with {a=1, b=2}
					// the result is "?a=1&b=2" or "?b=2&a=1", since HashMap iteration order is not
					// fixed.
					for (Iterator i = set.iterator(); i.hasNext();) {
 							Map.Entry me = (Map.Entry)i.next();
							String key = (String)me.getKey();
							String value = (String)me.getValue();
							if(index == 0) {
								queryBuffer.append("?"+key+"="+value+"");
							}else{
								queryBuffer.append("&"+key+"="+value+"");
							}
							index++;
					}
				}
			// The query's UTF-8 bytes are reread as ISO-8859-1, one char per byte; for example "é"
			// (bytes C3 A9) becomes two chars, so the forward carries the UTF-8 byte sequence.
			String theURL = ctx.getGUIContext().getJSPForwardURL()+ new String(queryBuffer.toString().getBytes("UTF-8"), "ISO8859-1");;
			// Cleared so the next request in this session does not forward again.
			ctx.getGUIContext().setJSPForwardURL(null);
			// Drops the rendered page so only the forward target's output is sent.
			out.clear();
			pageContext.forward(theURL);
			return;
		}
	
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
writeText(res, out, _wl_block1, _wl_block1Bytes);
    } catch( Throwable _wl_ee ) {
        // SkipPageException ends the page quietly. Any other Throwable first unwinds pushed body
        // writers and releases tags, then goes to the page context's error handling.
        if (!(_wl_ee instanceof javax.servlet.jsp.SkipPageException)){
            while (out != null && out != _wl_originalOut) {
                out = pageContext.popBody();
            }
            releaseTags(_activeTag);
            pageContext.handlePageException( _wl_ee );
        }
    } 
    }

}
