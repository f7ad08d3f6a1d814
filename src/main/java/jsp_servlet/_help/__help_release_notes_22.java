/*
 * Renders a static release-notes help page inside the application's frame layout. The fixed HTML
 * is wrapped with a per-user header, a menu breadcrumb, a session-timeout script and a footer.
 * _jspService does all the work: it fetches or creates the session-wide context and sends
 * unauthenticated users to the login page. It then checks view access and writes the page from top
 * to bottom through writeText, which sends ISO-8859-1 byte arrays prepared at class load when the
 * response charset matches, and prints the strings otherwise. A finally block closes the
 * performance log and commits or rolls back database work, and a forward URL stored in the context
 * can still replace the output afterwards.
 */
package jsp_servlet._help;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.help.HelpTools;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.http.HttpParsing;

/**
 * Servlet for the page. It implements StaleIndicator so the container can ask, through _isStale,
 * whether the page or one of its included fragments has changed and must be reloaded.
 */
public final class __help_release_notes_22 extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

	/**
	 * Delegates to the static check, passing the servlet context, which the container supplies as
	 * a StaleChecker. A true result tells the container to reload the page instead of serving this
	 * class.
	 */
	public boolean _isStale() {
		return __help_release_notes_22._staticIsStale(((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext()));
	}

	/**
	 * Returns true as soon as the page source or any of its included fragments reports a change
	 * against the timestamp recorded for it. It returns false only when every listed resource is
	 * unchanged, so a fragment added to the page needs its own check here or its edits go
	 * unnoticed.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker){

		if(checker.isResourceStale("/help/help_release_notes_22.jsp", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
			return true;

		if(checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;

		if(checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;

		if(checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;

		if(checker.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
			return true;

		if(checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;

		if(checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
			return true;

		if(checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;

		return false;
	}



    private static javelin.jsp.JspFunctionMapper functionMapper = javelin.jsp.JspFunctionMapper.getInstance();

    /**
     * Starts true and is cleared by getBytes if ISO-8859-1 cannot encode a block. It must be
     * declared before the blockNBytes fields: static initializers run in textual order, and a
     * later declaration would reset it to true after getBytes had already cleared it.
     */
    private static boolean encodedBytesOk = true;

    /**
     * Charset the byte blocks are encoded in. It matches the Content-Type header set in
     * _jspService, which is what normally lets writeText send the raw bytes instead of re-encoding
     * the strings.
     */
    private static final String originalEncoding = "ISO-8859-1";
    /**
	 * This is a faster route for doing ByteWriter writes, it requires that the
	 * ISO-8859-1 charset is supported.
	 *
	 */
    private static final byte[] block0Bytes = getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n- {COPYRIGHT-END} -->\n\n");
    /**
     * Each blockNBytes array holds exactly the text passed next to it in the writeText calls. The
     * string and the bytes must stay identical, because the response charset decides which of the
     * two is sent. Blocks 1 and 2 are shared by every lone single or double newline on the page.
     */
    private static final byte[] block1Bytes = getBytes("\n");
    private static final byte[] block2Bytes = getBytes("\n\n");
    private static final byte[] block3Bytes = getBytes("\n\n\n");
    private static final byte[] block4Bytes = getBytes("\n<html ");
    private static final byte[] block5Bytes = getBytes(" dir=\"RTL\" ");
    private static final byte[] block6Bytes = getBytes(">\n");
    private static final byte[] block7Bytes = getBytes("<!-- \n-- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Examplesoft.\n-->\n");
    private static final byte[] block8Bytes = getBytes("\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n");
    private static final byte[] block9Bytes = getBytes("\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n");
    private static final byte[] block10Bytes = getBytes("\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ");
    private static final byte[] block11Bytes = getBytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n");
    private static final byte[] block12Bytes = getBytes("\n\n<html ");
    private static final byte[] block13Bytes = getBytes(">\n<head>\n<title>");
    private static final byte[] block14Bytes = getBytes("</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
    private static final byte[] block15Bytes = getBytes("\">\n\n");
    private static final byte[] block16Bytes = getBytes("\n<script src=\"/js/tools.js\"></script>\n\n");
    private static final byte[] block17Bytes = getBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n");
    private static final byte[] block18Bytes = getBytes("\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
    private static final byte[] block19Bytes = getBytes(")\n        {\n            if (window.confirm(\"");
    private static final byte[] block20Bytes = getBytes("\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ");
    private static final byte[] block21Bytes = getBytes(");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ");
    private static final byte[] block22Bytes = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
    private static final byte[] block23Bytes = getBytes(")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"");
    private static final byte[] block24Bytes = getBytes("\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ");
    private static final byte[] block25Bytes = getBytes(");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ");
    private static final byte[] block26Bytes = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ");
    private static final byte[] block27Bytes = getBytes(");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ");
    private static final byte[] block28Bytes = getBytes(");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n");
    private static final byte[] block29Bytes = getBytes("\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n");
    private static final byte[] block30Bytes = getBytes("\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n");
    private static final byte[] block31Bytes = getBytes("\n   page_bookmark_mylinks_submenu_id = '");
    private static final byte[] block32Bytes = getBytes("';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('");
    private static final byte[] block33Bytes = getBytes("', '");
    private static final byte[] block34Bytes = getBytes("');\n           }\n        }\n    }\n");
    private static final byte[] block35Bytes = getBytes("\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"");
    private static final byte[] block36Bytes = getBytes("\";\n    }\n}\n\n</script>\n\n");
    private static final byte[] block37Bytes = getBytes("\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"");
    private static final byte[] block38Bytes = getBytes("\";\n  this.ITEM_MODIFIED_JS = \"");
    private static final byte[] block39Bytes = getBytes("\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ");
    private static final byte[] block40Bytes = getBytes(";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ");
    private static final byte[] block41Bytes = getBytes(";\n\n</script>\n");
    private static final byte[] block42Bytes = getBytes("\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>");
    private static final byte[] block43Bytes = getBytes("</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='");
    private static final byte[] block44Bytes = getBytes("'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>");
    private static final byte[] block45Bytes = getBytes("\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"body\">\n    <br><br>\n      <a href=help_release_notes.jsp>[Back to Current Release Notes]</a>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>Trigo Enterprise Version 2.2 Release Notes</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nWe are pleased to introduce Trigo Enterprise version 2.2. This document contains\ninformation about new features introduced in this release.\n<br>\n<br>\n<b><u>New Features in Trigo Enterprise Version 2.2</u></b>\n<br>\n<br>\nSeveral new features and enhancements have been introduced with the release\n  of Trigo Enterprise version 2.2. These additions include support for international\n  character sets, automation of catalog syndications and order status updates\n  to Ariba, enhanced multi-level searches and improved image management capabilities.\n  Catalog and item browsing have been optimized to improve performance relative\n  to previous versions of the product.\n<br>\n<br>\n<b><i>*New* - International Character Set Support</i></b><br>\nTrigo Enterprise products support extended character sets as required by certain\n  non-US and multi-national suppliers. This release introduces the ability to\n  manage and exchange content based on all characters supported by the Unicode\n  standard. Users of Trigo applications are hence able to enter data, as well\n  as aggregate and syndicate in a variety of languages such as Japanese, which\n  are based on non-ASCII characters.\n<br>\n<br>\n<b><i>*Enhanced* - Content Management</i></b><br><br>\n<b>Searches and advanced selections.&nbsp</b>\nSearch capabilities have been enhanced to\n  enable searches that commence at any level in the catalog hierarchy, and include\n  results from all descendants of the specified category. Similarly, advanced\n  item selections have been enhanced with the same capability to perform flexible,\n  multi-level operations.\n<br>\n<br>\n<b>Image Management.&nbsp;</b>\nNew features have been incorporated to simplify the management\n  of images within the Trigo application suites. Images may be uploaded directly\n  from the item detail screen. This simplifies the process of uploading and relating\n  images to catalog items.<br>\n  Users may syndicate only new and modified images in a catalog to improve application\n  performance and minimize the impact on the network traffic. To further simplify\n  management of images associated with a catalog, they may be grouped automatically\n  during syndication to into a .tar file.\n<br>\n<br>\n<b>Look Up Tables.&nbsp;</b>\nLook up tables are used to store relationships and conversion\n  factors that are relevant across several items. This release introduces the\n  ability to edit look up tables directly, whereas previous versions only enabled\n  updates to look up tables via the aggregation feature. <br>\n  Look up tables may now also have a variable number of columns. This enables\n  efficient and intuitive organization of look up values and conversions. <br>\n  Further, attributes of an item may be linked to values derived from multiple\n  columns in a look up table. This feature enables certain data to be maintained\n  centrally in look up tables while enabling links and views of joined data at\n  the item level.\n<br>\n<br>\n<b><i>*Enhanced* - Syndication</i></b><br><br>\n<b>Automated Uploads to Ariba.&nbsp;</b>\nAutomated Uploads to Ariba. Trigo Enterprise release 2.2 capitalizes on new\n  capabilities in Ariba applications that enable automated receipt of supplier\n  catalogs as opposed to requiring manual catalog uploads. The Trigo syndication\n  suite has hence been enhanced to enable automated syndication of catalogs from\n  Trigo Enterprise to the Ariba system.\n<br>\n<br>\n<b><i>*Enhanced* - Order Gateway</i></b><br><br>\nWith this release, order status may now be provided back to Ariba in a streamlined\n  manner. When an order's status is modified in Trigo Enterprise, Ariba may be\n  updated with this status at the Trigo user's initiation through the P.O. export\n  screen.\n\n<br>\n<br>\n<br>\n<a href=help_release_notes_214.jsp><b><i>Release Notes for v2.1.4</i></b></a>\n<br>\n<a href=help_release_notes_21.jsp><b><i>Release Notes for v2.1</i></b></a>\n<br>\n      </p>\n    </td>\n  </tr>\n</table>\n\n");
    private static final byte[] block46Bytes = getBytes("\n\n\n\n            <p>&nbsp;</p>\n");
    private static final byte[] block47Bytes = getBytes("\n\n\n<!-- start footer -->\n\n");
    private static final byte[] block48Bytes = getBytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n");
    private static final byte[] block49Bytes = getBytes("\n// alert(sPerformance);\n</script>\n\n");
    private static final byte[] block50Bytes = getBytes("\n\n</body>\n</html>\n");

    /**
     * Sends the pre-encoded bytes through the container's ByteWriter when every block encoded and
     * the response still uses a Latin-1-compatible charset. Otherwise it prints the string so the
     * writer encodes it in whatever charset is now set. The byte path relies on the page writer
     * being a ByteWriter, because of the cast.
     */
    private static final void writeText(javax.servlet.ServletResponse r, JspWriter w, java.lang.String s, byte[] b) throws java.io.IOException {
        if (encodedBytesOk && !hasEncodingChanged(r))
            ((ByteWriter) w).write(b, s);
        else
            w.print(s);
    }

    /**
     * Check if the response encoding differs from the default encoding of this JSP.
     */
    private static final boolean hasEncodingChanged(javax.servlet.ServletResponse r) {
        // A response with no charset set gives null here, which fails every equals test below, so
        // the method returns true and writeText prints the string.
        String encoding = r.getCharacterEncoding();
		// Names treated as unchanged are the canonical ISO-8859-1 constant, its older alias
		// ISO8859_1, Cp1252 and ASCII. For these the ISO-8859-1 bytes are sent as they are; any
		// other name, for example UTF-8, makes the method return true.
		if (originalEncoding.equals(encoding) || "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) || "ASCII".equals(encoding)) {
			return false;
		} else if ("ISO-8859-1".equals(encoding)) {
			return false;
		}
		return true;
    }

    /**
     * Try to get bytes to use for writeText.
     */
    private static final byte[] getBytes(String s) {
        // Stays null when the charset is missing, so a block array can be null. writeText never
        // writes one in that case, because encodedBytesOk is then false.
        byte[] bytes = null;
        try {
           bytes = s.getBytes(originalEncoding);
        } catch(java.io.UnsupportedEncodingException e) {
            // One failure disables the byte path for every block, not just this one. This is what
            // keeps a null array from ever reaching ByteWriter.write.
            encodedBytesOk = false;
        }
        return bytes;
    }

    /**
     * Handles every request for the page. Output goes into an 8192-character buffer with
     * auto-flush, so headers can still be set and the buffer cleared before a forward only while
     * the page has written less than that amount.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
                throws javax.servlet.ServletException, java.io.IOException {

        			javax.servlet.ServletContext application = this.getServletConfig().getServletContext();
			JspTag tag = null;
			__help_release_notes_22 page = this;
			// Arguments are: no error page URL, a session required, an 8192 buffer and auto-flush
			// on. The page context also gives session-scoped attribute access for the context
			// lookup below.
			javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this,
					request, response,
					null, true, 8192, true);
			// Fixes the response charset to ISO-8859-1 so that hasEncodingChanged normally returns
			// false and writeText can use the pre-encoded byte blocks.
			response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

			javax.servlet.jsp.JspWriter out = pageContext.getOut();
			// Kept so the outer catch can pop any nested body writers back to this one before it
			// hands the exception to the page context.
			javax.servlet.jsp.JspWriter _originalOut = out;
			// Creates a session if the request has none. The per-user context read and stored
			// below lives in it.
			javax.servlet.http.HttpSession session = request.getSession(true);

			try {

writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n- {COPYRIGHT-END} -->\n\n", block0Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n\n", block2Bytes);
writeText(response, out, "\n\n", block2Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n\n", block2Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n\n", block2Bytes);
// Called while the output is still only buffered, so whatever headers it sets still reach the
// client ahead of the body.
HTTPUtils.setHttpServletResponseHeadersForHTML(response);
writeText(response, out, "\n\n", block2Bytes);
writeText(response, out, "\n\n\n", block3Bytes);

	AustinContext ctx = null;
// Locking the session object makes the read, check and store one step. Two concurrent first
// requests in the same session then cannot each create a context, with the second store replacing
// the first.
synchronized(session) {
  // One context object per session carries locale, security, GUI, performance log and database
  // state across all pages of that session.
  ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
  if (ctx == null){ 
     ctx = new AustinContext();
     pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
  }
}

writeText(response, out, "\n<html ", block4Bytes);
// Users in a right-to-left locale get dir=RTL on the html element. The same test is repeated for
// the second html element and for the isBidiUser script flag further down.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
{ 
writeText(response, out, " dir=\"RTL\" ", block5Bytes);

}
writeText(response, out, ">\n", block6Bytes);

	// Every request parameter below is read through this wrapper rather than from the raw request.
	HttpServletRequest virtualRequest = new FuzaoRequest(request);
	int currentSubMenu;
	// Stays true on every path through this method, so the profile popup in the finally block
	// depends only on the PERF_POPUP session entry.
	boolean profileAllowed = true;

    // check if a trigo_login parameter exists 
    String loginParam = StringUtils.checkString(virtualRequest.getParameter("trigo_login"), null);

    // A login parameter makes the context reinitialize itself from the request before the validity
    // check. A login submitted directly to this page can therefore make the context valid within
    // the same request.
    if ((null != loginParam))
    {
        ctx.initializeContextFromRequest(virtualRequest);
    }

    // Unauthenticated requests are forwarded to the login page and return before the inner try.
    // Thread registration, the performance log and the database cleanup in its finally are
    // therefore all skipped for them.
    if (!ctx.getSecurityContext().isValid()) {
         // The current URI and query are remembered as the destination after login only when this
         // page is the secure invoker or a login was attempted; otherwise null clears any earlier
         // destination. Example: a request for /help/x.jsp?a=1 that carries the login parameter
         // stores /help/x.jsp?a=1.
         String redirect = 
           (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != loginParam) ?
                        virtualRequest.getRequestURI() + "?" + virtualRequest.getQueryString() :
                        null;

        ctx.getGUIContext().setJSPForwardURL(redirect);		
writeText(response, out, "\n", block1Bytes);
	// Discards the buffered markup so the login page starts with an empty response. This works
	// only while nothing has been flushed; JspWriter.clear throws IOException once the buffer has
	// been sent.
	out.clear();
	String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
	// With an empty parameter array the length test below takes the plain forward. The makeURI
	// path, and the encoding chosen next, only come into play if parameters are put here.
	String[][] htmlParams = new String[0][];

            // Use the request encoding as the basis for the URI encoding.
            // If there is none then use ISO-8859-1.
            String enc = virtualRequest.getCharacterEncoding();
            if (enc == null) {
               enc = "ISO-8859-1";
            }	

	if (htmlParams.length == 0)
	{
            // The return right after forward keeps this page from writing anything more into a
            // response that now belongs to the login page.
            pageContext.forward(url);
            return;
	}

        // makeURI appends the parameter pairs to the URL, encoded in the request's character
        // encoding, or in ISO-8859-1 when the request names none.
        pageContext.forward(HttpParsing.makeURI(url, 
              htmlParams, 
              enc));
	return;

    }

	// Everything from here is covered by a catch that prints an error redirect script, and by a
	// finally that ends the performance log, commits or rolls back database work and unregisters
	// the thread.
	try {

	// Registers the current thread under this page's URL. The matching unregisterThread call is at
	// the end of the finally block, so every path past this point unregisters.
	FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

   	// Resetting first makes the log cover only this request. The outer Page:: entry begun here is
   	// ended in the finally block, and the Header and Body entries nest inside it.
   	ctx.getPerfLog().reset();
   	ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
	

	// check if user can access the page

	boolean hasPageAccess = true;

	// Access is checked through the object action named by the page id plus __view; a page id of X
	// is looked up as X__view.
	int objectActionID = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");

	// The security context's answer can still be overridden just below by the three name tests.
	hasPageAccess = ctx.getSecurityContext().hasAccess(objectActionID);

	// these pages are always accessible
	if (ObjectActionInfo.getObjectActionName(objectActionID).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
		ObjectActionInfo.getObjectActionName(objectActionID).endsWith("PANE__view") || 
		ObjectActionInfo.getObjectActionName(objectActionID).endsWith("SERVER__view")) 	{
	    // Actions matching any of the three names tested above are granted no matter what the
	    // security context answered.
	    hasPageAccess = true;
	}

	// A page lacks privilege only when access was denied and it is not one of the listed pages.
	// The no-privilege, sign-out, effective-company, renderer and workflow-step pages are exempt.
	boolean hasNoPrivillege = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && 
			subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && 
			!hasPageAccess && 
			subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
			subMenu != ResourceList.PAGE_OBJ_RENDERER &&
			subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
			subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
		;
	// Pages flagged for isAustin users only are refused to every other user, even when the access
	// check passed.
	boolean hasNoAustinPrivillege = (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin());

	// A denial does not stop rendering. It marks the context invalid, and the body is later
	// replaced with a warning. Pages whose id starts with HELP_ are never marked: indexOf returns
	// 0 only for that prefix.
	if (hasNoPrivillege || hasNoAustinPrivillege) {
		if (ctx.getPageId(subMenu).indexOf("HELP_") != 0)
			ctx.setValid(false);
	}
    	
	// Records this page as the current submenu in the GUI context. The local copy feeds the menu
	// lookup, the performance update and the bottom row.
	ctx.getGUIContext().setCurrentSubMenu(subMenu);
	currentSubMenu = subMenu;
	
	// Read once here; the activity log below uses it for isAustin users.
	int companyID = ctx.getCompanyId();
	
writeText(response, out, "\n\n", block2Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "<!-- \n-- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Examplesoft.\n-->\n", block7Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n", block8Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);

	
	// Empty by default, so the popup cell gets no extra attribute. When the GB18030_enabled
	// setting is on, the cell gets a font-family style instead.
	String decreasePopupMenuSize = "";
	if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {

		decreasePopupMenuSize = "style=\"font-family:\u5b8b\u4f53-18030\"";		

	}

writeText(response, out, "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n", block9Bytes);
writeText(response, out, "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ", block10Bytes);
// Printed inside the td tag of the popup markup, which is why the value is either empty or a
// complete attribute with its own quotes.
out.print(decreasePopupMenuSize);
writeText(response, out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n", block11Bytes);

	// start timing the loading of the page
	com.ibm.ccd.perf.common.AustinTimer timer = new com.ibm.ccd.perf.common.AustinTimer();

	// use request parameter to override default locale
	String currentLocaleS = virtualRequest.getParameter("locale");
	// The locale parameter overrides the context locale when it is present, not empty and not the
	// literal text null. It is split on underscores: en_US gives language en and country US, and
	// fr gives only a language. StringTokenizer skips empty tokens, so _US gives language US.
	if (null != currentLocaleS && !currentLocaleS.equals("") && !currentLocaleS.equals("null"))
	{
		// split the locale parameter into language, country and variant
		String country="", language="", variant="";
		
		java.util.StringTokenizer st = new StringTokenizer(currentLocaleS, "_");
		if (st.hasMoreTokens())
		{
			language = st.nextToken();
			if (st.hasMoreTokens())
			{
				country = st.nextToken();
				if (st.hasMoreTokens()) {
					variant = st.nextToken();
				}
			}
		}
		// Parts that are missing stay empty strings, which the Locale constructor accepts. The new
		// locale is stored in the session context, so it lasts beyond this request.
		java.util.Locale currentLocale = new Locale(language, country, variant);
   		ctx.getLocaleContext().setLocale(currentLocale);
	}

	// Log the active page to be accessed by the user
	if ((ctx.getSecurityContext().getLogFlag() & (1)) == 1) {
		int userID = ctx.getSecurityContext().getUserId();
		// isAustin users are logged under the context's company; all other users under the company
		// in their security context.
		int logCompanyID = (ctx.isAustin()? companyID : ctx.getSecurityContext().getCompanyId());
		GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userID, logCompanyID, subMenu, new Date()));
	}

	// Stored before the header is written, so later lookups through the context refer to this
	// page.
	ctx.getLocalContext().setPage(subMenu);

   	ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

	// set display look based on request

	String displayLine = virtualRequest.getParameter("display_look");
	// A display_look parameter rebuilds the look before the style sheet, paragraph and bottom-row
	// helpers below use it, so the change shows in this same response.
	if (null != displayLine) {
		ctx.getGUIContext().buildLook(virtualRequest.getParameter("display_look"));
	}
	
 

// A second html element; the first was written before the login check, so the output contains
// both.
writeText(response, out, "\n\n<html ", block12Bytes);
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
{ 
writeText(response, out, " dir=\"RTL\" ", block5Bytes);

}
writeText(response, out, ">\n<head>\n<title>", block13Bytes);
// The window title comes from the page id, through Tools.displayTitle.
out.print(Tools.displayTitle(ctx, subMenu));
writeText(response, out, "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", block14Bytes);
// The meta charset comes from Const.CHARSET_VALUE and is set independently of the ISO-8859-1
// header above.
out.print(Const.CHARSET_VALUE);
writeText(response, out, "\">\n\n", block15Bytes);
out.print(com.ibm.ccd.common.jspTools.UtilBean.getHeadFont());
writeText(response, out, "\n<script src=\"/js/tools.js\"></script>\n\n", block16Bytes);
writeText(response, out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n", block17Bytes);
writeText(response, out, "\n\n", block2Bytes);
// The style sheet of the current look, which a display_look parameter may have just rebuilt.
out.print(ctx.getGUIContext().getLook().getStyleSheet());
writeText(response, out, "\n\n", block2Bytes);
out.print(com.ibm.ccd.common.jspTools.UtilBean.getAppFont(ctx));
writeText(response, out, "\n\n", block2Bytes);

	// check for session timeout
	
	int sessTimeout = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 30 * 60); 
	// The timeout setting is in seconds, with 1800 passed as the fallback, and the warning fires
	// once five sixths of it have passed. With 1800, interval is 300, the scripts below get (1800
	// - 300) * 1000 = 1500000 ms, and the message shows 300 / 60 = 5.
	int interval = (sessTimeout / 6);


writeText(response, out, "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", block18Bytes);
// The same millisecond threshold is printed at every place the scripts compare elapsed time or
// schedule the next check. All eight prints must agree, or the warning and the rescheduling drift
// apart.
out.print((sessTimeout - interval) * 1000);
writeText(response, out, ")\n        {\n            if (window.confirm(\"", block19Bytes);
// The minutes argument uses integer division: a 1000 second timeout gives interval 166, so 2 is
// shown, not 2.77.
out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { "" + (interval / 60) }));
writeText(response, out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ", block20Bytes);
out.print((sessTimeout - interval) * 1000);
writeText(response, out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ", block21Bytes);
// The script follows this with -timeSinceLastPost, so the next check is scheduled for exactly the
// moment the threshold will be reached.
out.print((sessTimeout - interval) * 1000);
writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", block22Bytes);
out.print((sessTimeout - interval) * 1000);
writeText(response, out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"", block23Bytes);
// The same message goes into a string literal that is written into the small popup window used by
// the non-IE4 branch.
out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { "" + (interval / 60) }));
writeText(response, out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ", block24Bytes);
out.print((sessTimeout - interval) * 1000);
writeText(response, out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ", block25Bytes);
out.print((sessTimeout - interval) * 1000);
// The client picks one of two timers. IE4 gets a hidden frame and a form submitted in place; other
// browsers get the popup variant that opens its own window to confirm.
writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ", block26Bytes);
out.print((sessTimeout - interval) * 1000);
writeText(response, out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ", block27Bytes);
out.print((sessTimeout - interval) * 1000);
writeText(response, out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n", block28Bytes);
// Toolbar position markup for this user, written just before the dock bar script.
out.print(com.ibm.ccd.common.jspTools.UtilBean.getToolbarPos(ctx));
writeText(response, out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n", block29Bytes);
 
	// menuLint collects the breadcrumb table that is later placed into the parent frame's
	// path_of_active_page element; crumbs holds the cells built so far.
	StringBuffer menuLint = new StringBuffer();
	StringBuffer crumbs = new StringBuffer();

	// Starts from this page's menu and walks up through its parents. The color scheme of the
	// starting menu supplies every separator image.
	TopMenu2 menu = ctx.getMenu(currentSubMenu);
	IColorScheme color = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());

	menuLint.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

	crumbs.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
	crumbs.append("<b><font color='" + "#111111" +"'>");

	// The entry for the current page is plain bold text with no link, and takes the full remaining
	// width.
	crumbs.append(menu.getMainPageName(ctx));
	crumbs.append("</font></b></td>");
	// Each step puts a link to the parent's main page and a separator in front of the cells built
	// so far, so the result reads from root to current page. With A above B above C: after C
	// alone, step one gives B-link, separator, C; step two gives A-link, separator, B-link,
	// separator, C.
	while(menu.getParentMenu() != null) {
		menu = menu.getParentMenu();

		// The topmost menu, whose parent is null, is labelled with its name; menus in between use
		// their main page name.
		String currentParentMenu = (null == menu.getParentMenu())?menu.getName() : menu.getMainPageName(ctx);

		// Keeping the old buffer and starting a new one is how the new entry ends up in front of
		// the existing entries.
		StringBuffer html = crumbs;
		crumbs = new StringBuffer();
		crumbs.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
		crumbs.append(ctx.getPageURL(menu.getMainPageId()));
		crumbs.append("'><b><font color='" + "#111111" +"'>");
		crumbs.append(currentParentMenu);
		crumbs.append("</font></b></a></td>");
		crumbs.append("<td valign='middle'>" + color.getSeparatorImgTag(ctx) + "</td>");
		crumbs.append(html);
	}
	menuLint.append(crumbs);

	menuLint.append("</tr></table>");
 

writeText(response, out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n", block30Bytes);
// The bookmark script is written only for pages flagged as addable or bookmarkable. It adds a link
// to the last-visited list of a frame three levels below top, and only when that frame and its
// list exist.
if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) 
{ 
StringBuilder addMyLink = new StringBuilder();
// Builds the markup for the last-visited entry. It is escaped for JavaScript below because it is
// placed inside a single-quoted script string.
addMyLink.append("<a class=popupMenu target=rightframe href=\"").append(ctx.getPageURL(subMenu)).append("\">");
addMyLink.append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">").append(ctx.getPageTitle(subMenu)).append("</td></a>");
String bookmarklink1 = addMyLink.toString(); 
writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '", block31Bytes);
out.print(ctx.getPageId(subMenu));
writeText(response, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('", block32Bytes);
out.print(subMenu);
writeText(response, out, "', '", block33Bytes);
out.print(StringUtils.escapeForJS(bookmarklink1));
writeText(response, out, "');\n           }\n        }\n    }\n", block34Bytes);
 } 

writeText(response, out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"", block35Bytes);
// The breadcrumb HTML from the loop above becomes the innerHTML of the parent window's path
// element, when that element exists.
out.print(menuLint.toString());
writeText(response, out, "\";\n    }\n}\n\n</script>\n\n", block36Bytes);
 
// Writes the numeric page id and its string id as hidden inputs.
out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");


	// Closes the header timing before the body timing opens. The body entry is ended after the
	// validity branch, so it closes on both the warning and the normal path.
	ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
	ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

	
   	      // A context marked invalid by the access check gets a warning in place of the whole
   	      // body. Resetting it to true keeps the warning from carrying over to the next page of
   	      // the session, since the context is shared through the session.
   	      if (!ctx.isValid()) {
	   		out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
			out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
			out.println(ctx.getGUIContext().getLook().endParagraph());
		
		ctx.setValid(true);
	      } else {

	      
    
		// load data to be used in JS
     
writeText(response, out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"", block37Bytes);
// Messages are escaped for JavaScript because they sit inside double-quoted script strings.
out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));
writeText(response, out, "\";\n  this.ITEM_MODIFIED_JS = \"", block38Bytes);
out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));
writeText(response, out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ", block39Bytes);
// The client flag repeats the right-to-left test used for the html elements.
out.print(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false");
writeText(response, out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ", block40Bytes);
// ignoreLengthCheck is true only when the default locale is exactly ja_JP.
out.print(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false");
writeText(response, out, ";\n\n</script>\n", block41Bytes);
writeText(response, out, "\n", block1Bytes);

 /* help_release_notes_22.jsp */

writeText(response, out, "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>", block42Bytes);
// The header title is the localized help introduction message.
out.print(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString());
writeText(response, out, "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='", block43Bytes);
// This URL lands inside the commented-out table of the header markup, so browsers do not show the
// search form it targets.
out.print(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH));
writeText(response, out, "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>", block44Bytes);

// The release-notes text is fixed markup, with links back to the current notes and to older ones.
writeText(response, out, "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"body\">\n    <br><br>\n      <a href=help_release_notes.jsp>[Back to Current Release Notes]</a>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>Trigo Enterprise Version 2.2 Release Notes</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nWe are pleased to introduce Trigo Enterprise version 2.2. This document contains\ninformation about new features introduced in this release.\n<br>\n<br>\n<b><u>New Features in Trigo Enterprise Version 2.2</u></b>\n<br>\n<br>\nSeveral new features and enhancements have been introduced with the release\n  of Trigo Enterprise version 2.2. These additions include support for international\n  character sets, automation of catalog syndications and order status updates\n  to Ariba, enhanced multi-level searches and improved image management capabilities.\n  Catalog and item browsing have been optimized to improve performance relative\n  to previous versions of the product.\n<br>\n<br>\n<b><i>*New* - International Character Set Support</i></b><br>\nTrigo Enterprise products support extended character sets as required by certain\n  non-US and multi-national suppliers. This release introduces the ability to\n  manage and exchange content based on all characters supported by the Unicode\n  standard. Users of Trigo applications are hence able to enter data, as well\n  as aggregate and syndicate in a variety of languages such as Japanese, which\n  are based on non-ASCII characters.\n<br>\n<br>\n<b><i>*Enhanced* - Content Management</i></b><br><br>\n<b>Searches and advanced selections.&nbsp</b>\nSearch capabilities have been enhanced to\n  enable searches that commence at any level in the catalog hierarchy, and include\n  results from all descendants of the specified category. Similarly, advanced\n  item selections have been enhanced with the same capability to perform flexible,\n  multi-level operations.\n<br>\n<br>\n<b>Image Management.&nbsp;</b>\nNew features have been incorporated to simplify the management\n  of images within the Trigo application suites. Images may be uploaded directly\n  from the item detail screen. This simplifies the process of uploading and relating\n  images to catalog items.<br>\n  Users may syndicate only new and modified images in a catalog to improve application\n  performance and minimize the impact on the network traffic. To further simplify\n  management of images associated with a catalog, they may be grouped automatically\n  during syndication to into a .tar file.\n<br>\n<br>\n<b>Look Up Tables.&nbsp;</b>\nLook up tables are used to store relationships and conversion\n  factors that are relevant across several items. This release introduces the\n  ability to edit look up tables directly, whereas previous versions only enabled\n  updates to look up tables via the aggregation feature. <br>\n  Look up tables may now also have a variable number of columns. This enables\n  efficient and intuitive organization of look up values and conversions. <br>\n  Further, attributes of an item may be linked to values derived from multiple\n  columns in a look up table. This feature enables certain data to be maintained\n  centrally in look up tables while enabling links and views of joined data at\n  the item level.\n<br>\n<br>\n<b><i>*Enhanced* - Syndication</i></b><br><br>\n<b>Automated Uploads to Ariba.&nbsp;</b>\nAutomated Uploads to Ariba. Trigo Enterprise release 2.2 capitalizes on new\n  capabilities in Ariba applications that enable automated receipt of supplier\n  catalogs as opposed to requiring manual catalog uploads. The Trigo syndication\n  suite has hence been enhanced to enable automated syndication of catalogs from\n  Trigo Enterprise to the Ariba system.\n<br>\n<br>\n<b><i>*Enhanced* - Order Gateway</i></b><br><br>\nWith this release, order status may now be provided back to Ariba in a streamlined\n  manner. When an order's status is modified in Trigo Enterprise, Ariba may be\n  updated with this status at the Trigo user's initiation through the P.O. export\n  screen.\n\n<br>\n<br>\n<br>\n<a href=help_release_notes_214.jsp><b><i>Release Notes for v2.1.4</i></b></a>\n<br>\n<a href=help_release_notes_21.jsp><b><i>Release Notes for v2.1</i></b></a>\n<br>\n      </p>\n    </td>\n  </tr>\n</table>\n\n", block45Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);

 /* help_header.jsp.include */ 

writeText(response, out, "\n", block1Bytes);
 /* help_footer.jsp.include */ 

writeText(response, out, "\n", block1Bytes);

 /* help_release_notes_22.jsp */

writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n\n\n\n            <p>&nbsp;</p>\n", block46Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);

 /* footer.jsp.include */ 

writeText(response, out, "\n\n\n<!-- start footer -->\n\n", block47Bytes);

 /* login_footer.jsp.include */ 

}
	// Runs after both branches of the validity check, closing the Body timing opened before it.
	ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

// Opens the script that computes client load time from initialTime. The server time is appended
// below, before block49 closes the script.
writeText(response, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n", block48Bytes);

	String sPerfData = "";
	
	// Stops the timer started before the header and records this page's server time. Failures are
	// printed and swallowed so the footer and closing tags are still written.
	try {
		timer.stop();
		sPerfData = "[Server (ms): " + timer.getDiff() + "]";
		// Appends the server time to the client-side sPerformance string inside the open script.
		out.println("sPerformance += \"" + sPerfData + "\";");
		AustinPerformance.update(currentSubMenu, timer.getDiff());
	} catch (Throwable ex) {
		ex.printStackTrace();
	} 
 

writeText(response, out, "\n// alert(sPerformance);\n</script>\n\n", block49Bytes);

	// The bottom row from the current look, for this page id.
	out.println(ctx.getGUIContext().getLook().displayBottomRow(currentSubMenu));
 

writeText(response, out, "\n\n</body>\n</html>\n", block50Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n\n", block2Bytes);
writeText(response, out, "\n", block1Bytes);
 
   }
   catch (Throwable ex) {
      // Default error output: a script that sends the top window to the static error page, passing
      // the user's locale setting as a parameter and falling back to empty text.
      String err = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "") + "\"\n</script>\n";
      try {
	 // Only exceptions that are not AustinException are logged here.
	 if (!(ex instanceof AustinException)) Logger.getLogger("jsp.footer").error("Not an AustinException",ex);

	 // When the exception_visible setting is true and the user isAustin, the redirect is replaced
	 // by the stack trace, shown through UtilBean.showError.
	 if ("true".equals(Configuration.getValue("exception_visible", "")) &&
	      ctx.isAustin() )
	 {
	    // The stack trace is captured into memory with an initial capacity of 1000 characters, so
	    // it can be passed to showError as a string.
	    CharArrayWriter cw = new CharArrayWriter(1000);
	    PrintWriter pw = new PrintWriter(cw);
	    ex.printStackTrace(pw);
	    err = UtilBean.showError(ctx, cw.toString());
	    pw.close();
	 }
      }
      catch (Throwable tt) { ; } // ignore
      finally {
	 // Runs even when building the message failed, and prints whichever value err held last.
	 out.println(err);
      }
   }
   finally {
      try {
	 // Order matters here. Database state is cleaned up, the outer Page:: timing ends, a
	 // transaction starts so dump can write the log and return its id, and the commit below stores
	 // that along with anything else pending.
	 ctx.getDBContext().cleanUp();
	 ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

	 ctx.getDBContext().useTransaction();
	 int id = ctx.getPerfLog().dump();

	 try {
	    boolean displayPopUp = false;
            // The profile popup appears only when the session holds a PERF_POPUP entry. Its link
            // opens the analysis page for the log id that dump returned.
            if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null) {
                displayPopUp = true;
            }
            displayPopUp = displayPopUp && profileAllowed;  
            
            if (displayPopUp) {
		String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) +
			     "?profile_id=" + id;
		String link = "<b><u> " + "Page Profile" + " </u></b>";
		String pageProfileButton = UtilBean.getSubmitButtonJS(ctx, link, 
                    "onClick=\"openTrigoPopupWin('" + url + 		
		    "'); return false;\"", false, null);
                // Printed after the page's closing tags, because the finally runs once the body is
                // complete.
                out.println(UtilBean.showResult(ctx, "Profile info for " + id + " ready at " + pageProfileButton));
            }
         }
         catch (Throwable ex) { Logger.getLogger("jsp.footer").error("Could not display popup", ex);}

	 // send to DB what was in memory
	 ctx.getDBContext().commit();
      }
      catch (Throwable ex) {
	 // Any failure in this block, the commit included, rolls back the pending work. The inner
	 // finally then cleans up the database context again either way.
	 ctx.getDBContext().rollback();
	 ex.printStackTrace();
	 Logger.getLogger("jsp.footer").error("Performance: rollback", ex);
      }
      finally {
	 ctx.getDBContext().cleanUp();
      }
	
      // unregister thread
      FuzaoThread.unregisterThread();
  
}
   

// A forward URL set in the GUI context while rendering replaces everything written so far. It is
// checked after the finally, so database work has already been committed or rolled back when
// control moves to the target.
if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {

    StringBuffer sb = new StringBuffer("");
	Map map = ctx.getGUIContext().getJSPForwardParams();

    // Parameters are joined as ?k1=v1&k2=v2 in the map's iteration order, with keys and values
    // appended as they are. An empty or null map adds nothing, and the URL is used unchanged.
    if ((null != map) && (map.size() > 0)) {

        int count = 0;

        for (Iterator itr = map.entrySet().iterator(); itr.hasNext(); ) {            
           Map.Entry mEntry = (Map.Entry)itr.next();               
           String key = (String) mEntry.getKey();
           String value = (String) mEntry.getValue();

           if (count == 0) {           
               sb.append("?" + key + "=" + value + "");            
           }       
           else {           
               sb.append("&" + key + "=" + value + "");            
           }     
           
           count++;        
        }  
    }
    
    // The query is turned into UTF-8 bytes and read back as ISO8859-1, which gives one character
    // per byte; a value containing é, two bytes in UTF-8, becomes two characters.
    String url = ctx.getGUIContext().getJSPForwardURL() + new String(sb.toString().getBytes("UTF-8"), "ISO8859-1");

    // Clearing the stored URL keeps the next request in the session from forwarding again.
    ctx.getGUIContext().setJSPForwardURL(null);

    // Empties the buffer so the target starts with a blank response. This throws once page output
    // has been flushed, and the outer catch then takes over.
    out.clear();
    
    pageContext.forward(url);
    return;
}

writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
writeText(response, out, "\n", block1Bytes);
 } catch( Throwable t ) {
					// if exception is not SkipPageException, then we
					// clear JspWriter(s), release tags and call handlePageException
					if( !(t instanceof SkipPageException) ) {
						// Pops any nested body writers left open by tags until out is the page
						// writer again, so the error handler writes to the real response.
						while(out!=null && out!=_originalOut )
							out = pageContext.popBody();
						releaseTags(tag);
						// Anything other than SkipPageException goes to the page context for
						// handling; a SkipPageException simply ends the page.
						pageContext.handlePageException( t );
					}
				}
				
    }

  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/help_release_notes_22.jsp#1 $";
  static final String cvsTagName = "$Name:  $";
  /**
   * Page id used for every context lookup in this class. Because it is static and not final, one
   * assignment changes it for all requests.
   */
  static int subMenu = ResourceList.PAGE_OBJ_HELP_INTRO;

  // release tags function
  // Note: this function won't release itself if itself is a SimpleTag
  private static void releaseTags(JspTag tag) {
    // Walks from the given tag up through its parents. Classic Tags are released, with exceptions
    // ignored; SimpleTags are only passed through to reach their parent. A null tag ends the loop
    // at once.
    for (JspTag t = tag; t != null;) {
      if (t instanceof Tag) {
        Tag tt = (Tag)t;
        // The parent is read before release is called, because release may clear the tag's state.
        t = ((Tag)t).getParent();

        try { tt.release(); }
        catch (Exception ex) { }
      }
      else {
        t = ((SimpleTag)t).getParent();
      }
    }
  }
}
