/*
 * Serves an administration page where the user picks an object type, an object of that type and an
 * access control group, and then stores the chosen group's id on that object. Each request finds
 * or creates the session's AustinContext, sends users whose security context is invalid to the
 * login page, and checks the page's view privilege. It then writes the shared header, the
 * session-timeout scripts and a breadcrumb path before the body. The body drives the three select
 * beans and runs the mapping in a database transaction. A shared footer writes timing data, dumps
 * the performance log in its own transaction and may forward to a URL queued on the GUI context.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.ObjectBean;
import com.ibm.ccd.common.austinBeans.ObjectGroupBean;
import com.ibm.ccd.common.austinBeans.ObjectTypeBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.security.ObjectTypeInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.selectBeans.ISelectBean;
import com.ibm.ccd.common.selectBeans.SelectBeanManager;
import com.ibm.ccd.common.selectBeans.SelectObject;
import com.ibm.ccd.common.selectBeans.SelectObjectGroup;
import com.ibm.ccd.common.selectBeans.SelectObjectType;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflow;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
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
 * Implements StaleIndicator so the servlet container can ask, through _isStale, whether the page
 * or any of the fragments it includes is stale against the values recorded in _staticIsStale.
 */
public final class __map_object_to_access_control_group extends JspBase implements StaleIndicator {


	/**
	 * Walks from the given tag up through its parents, calling release() on every classic Tag and
	 * stepping over SimpleTag instances without releasing them. Exceptions from release() are
	 * swallowed so one failing tag cannot stop the walk. A null argument returns at once, which is
	 * what happens at the one call site shown.
	 */
	private static void releaseTags(JspTag t) {
		JspTag head = t;

		while (head != null) {
			if (head instanceof Tag) {
				Tag t2 = (Tag)head;
				// The parent is read before release() runs, because release() is meant to reset
				// the tag's state and the upward link should not depend on what is left
				// afterwards.
				head = ((Tag)head).getParent();

				try { t2.release();	} catch(Exception ex) {	};
			} else {
				head = ((SimpleTag)head).getParent();
			}
		}
	}
	

	/**
	 * Delegates to the static check, casting the servlet context to StaleChecker; this cast
	 * assumes the container's context implements that interface, otherwise a ClassCastException is
	 * thrown.
	 */
	public boolean _isStale() {
		return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
	}

	/**
	 * Returns true as soon as the page itself or any one of its five included fragments is
	 * reported stale, and false only when every check passes. The order of the checks only changes
	 * how many of them run. Adding an include to the page means adding a matching check here with
	 * its own recorded arguments.
	 */
	public static boolean _staticIsStale(StaleChecker servletContext) {
		if (servletContext.isResourceStale("/administration/map_object_to_access_control_group.jsp", 1196976795000l, "9.2.2.0", "America/Los_Angeles")) return true;
		if (servletContext.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
		if (servletContext.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
		if (servletContext.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
		if (servletContext.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
		if (servletContext.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
		return false;
	}

	/**
	 * Each _wl_blockN string is a fixed piece of page markup written verbatim. Its Bytes twin
	 * holds the same text, encoded once when the class loads by _getBytes, so writeText can copy
	 * bytes instead of encoding on every request. Because writeText may emit either form, an edit
	 * must change both members of a pair together.
	 */
	final private static String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n- {COPYRIGHT-END} -->\n\n";
	final private static byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );



	final private static String _wl_block1 ="\n";
	final private static byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );



	final private static String _wl_block2 ="\n\n\n";
	final private static byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );



	final private static String _wl_block3 ="\n\n";
	final private static byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );



	final private static String _wl_block4 ="\n<html ";
	final private static byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );



	/**
	 * Written only when the user's locale is in a bidi region. It sits between the "<html " and
	 * ">" blocks, so it becomes an attribute of the html tag.
	 */
	final private static String _wl_block5 =" dir=\"RTL\" ";
	final private static byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );



	final private static String _wl_block6 =">\n";
	final private static byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );



	final private static String _wl_block7 ="<!-- \n-- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Examplesoft.\n-->\n";
	final private static byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );



	final private static String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	final private static byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );



	final private static String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	final private static byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );



	/**
	 * Ends in the middle of a td start tag. Whatever _jspService prints between this block and the
	 * next, the GB18030 font style or nothing, becomes extra attributes of that cell inside the
	 * popup script.
	 */
	final private static String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	final private static byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );



	final private static String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	final private static byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );


	final private static String _wl_block12 ="\n\n<html ";
	final private static byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );



	final private static String _wl_block13 =">\n<head>\n<title>";
	final private static byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );



	final private static String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	final private static byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );



	final private static String _wl_block15 ="\">\n\n";
	final private static byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );



	final private static String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
	final private static byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );



	final private static String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	final private static byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );



	/**
	 * Blocks 18 to 28 form one script that _jspService interleaves with printed values. Each block
	 * stops exactly where a millisecond delay or the localized timeout message goes, so reordering
	 * the blocks or the print calls between them breaks the script.
	 */
	final private static String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	final private static byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );



	final private static String _wl_block19 =")\n        {\n            if (window.confirm(\"";
	final private static byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );



	final private static String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	final private static byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );



	final private static String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	final private static byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );



	final private static String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	final private static byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );



	final private static String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	final private static byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );



	final private static String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	final private static byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );



	final private static String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	final private static byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );



	final private static String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	final private static byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );



	final private static String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	final private static byte[]  _wl_block27Bytes = _getBytes( _wl_block27 );



	final private static String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	final private static byte[]  _wl_block28Bytes = _getBytes( _wl_block28 );



	final private static String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	final private static byte[]  _wl_block29Bytes = _getBytes( _wl_block29 );



	final private static String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	final private static byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );


	/**
	 * Blocks 31 to 34 build the bookmark script. The page id, the numeric page id and the
	 * JS-escaped link are printed between them, in that order.
	 */
	final private static String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
	final private static byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );



	final private static String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	final private static byte[]  _wl_block32Bytes = _getBytes( _wl_block32 );



	final private static String _wl_block33 ="', '";
	final private static byte[]  _wl_block33Bytes = _getBytes( _wl_block33 );



	final private static String _wl_block34 ="');\n           }\n        }\n    }\n";
	final private static byte[]  _wl_block34Bytes = _getBytes( _wl_block34 );



	/**
	 * Opens a double-quoted JavaScript string that receives the breadcrumb HTML, and block 36
	 * closes it. The breadcrumb is built with single-quoted attributes so it does not end this
	 * string early.
	 */
	final private static String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	final private static byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );



	final private static String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
	final private static byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );



	/**
	 * Block 37 opens the SYNC_FAIL_JS string and block 38 the ITEM_MODIFIED_JS string. Both are
	 * filled with messages passed through escapeForJS, so quotes in translations cannot end the
	 * string.
	 */
	final private static String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	final private static byte[]  _wl_block37Bytes = _getBytes( _wl_block37 );



	final private static String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
	final private static byte[]  _wl_block38Bytes = _getBytes( _wl_block38 );



	/**
	 * Ends by opening the isBidiUser assignment. _jspService prints a bare true or false next, and
	 * block 40 then closes it.
	 */
	final private static String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	final private static byte[]  _wl_block39Bytes = _getBytes( _wl_block39 );



	/**
	 * Closes the isBidiUser line and opens the ignoreLengthCheck assignment. That assignment is
	 * completed by a true or false printed from the default locale and closed by block 41.
	 */
	final private static String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	final private static byte[]  _wl_block40Bytes = _getBytes( _wl_block40 );



	final private static String _wl_block41 =";\n\n</script>\n";
	final private static byte[]  _wl_block41Bytes = _getBytes( _wl_block41 );



	final private static String _wl_block42 ="\n\n\n<!-- start footer -->\n\n";
	final private static byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );



	/**
	 * Opens the footer script that computes client time from initialTime. The server-time line
	 * printed by _jspService goes between this block and block 44, before the script closes.
	 */
	final private static String _wl_block43 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	final private static byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );



	final private static String _wl_block44 ="\n// alert(sPerformance);\n</script>\n\n";
	final private static byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );



	final private static String _wl_block45 ="\n\n</body>\n</html>\n";
	final private static byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );


	/**
	 * Starts true and is cleared only by _getBytes when ISO-8859-1 encoding fails. All blocks are
	 * encoded during class initialization, so the flag is settled before any request and, once
	 * false, makes every writeText call fall back to print.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * The single charset used both to pre-encode the blocks and as the first name
	 * hasEncodingChanged accepts as unchanged.
	 */
	private final static String originalEncoding = "ISO-8859-1";
	/**
	 * Takes the byte path only when the pre-encoded bytes exist and the response's encoding is one
	 * that hasEncodingChanged treats as matching them. Otherwise the String goes through
	 * JspWriter.print, which encodes with the response's own charset. The byte path casts the
	 * writer to ByteWriter, so it relies on the container supplying that writer type.
	 */
	private static void writeText(ServletResponse out,JspWriter byteWriter, String encodedResponseText, byte[] encodedResponseBytes) throws IOException{
		// Optimize to use write(byte[]) if possible
		if (encodedBytesOk && !hasEncodingChanged(out)) {
			((ByteWriter)byteWriter).write(encodedResponseBytes, encodedResponseText);
		} else {
			byteWriter.print(encodedResponseText);
		}
	}
	/**
	 * Encodes with ISO-8859-1. If that encoding is unsupported it returns null and clears
	 * encodedBytesOk, which keeps writeText from ever passing the null array on.
	 */
	private static byte[] _getBytes(String str) {
		try {
			return str.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException e) {
			encodedBytesOk = false;
			return null;
		}
	}

 	/**
 	 * Returns false for the charset names treated as producing the same bytes as the pre-encoded
 	 * blocks: ISO-8859-1, Cp1252, ISO8859_1 and ASCII. Any other value returns true, including
 	 * null from getCharacterEncoding, since equals(null) is false. For example, "UTF-8" gives true
 	 * and forces the print path.
 	 */
 	private static boolean hasEncodingChanged(ServletResponse out) {
		String contentType = out.getCharacterEncoding();
		if (originalEncoding.equals(contentType) ||
			"Cp1252".equals(contentType) ||
			"ISO8859_1".equals(contentType) ||
			"ASCII".equals(contentType)
				) {
			return false;
		} else if ("ISO-8859-1".equals(contentType)){
			return false;
		} else {
			return true;
		}
	}

	static Logger logger = Logger.getLogger("map_object_to_access_control_group");
	/**
	 * The page's resource id. Every per-page lookup on the context keys off it: URL, page id,
	 * menu, flags, title and perf-log labels. Because it is static, all requests share it.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_MAP_OBJECT_TO_ACCESS_CONTROL_GROUP;
	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/map_object_to_access_control_group.jsp#1 $";
	static final String cvsTagName = "$Name$";
private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();


  /**
   * Runs the whole page in three phases: a login check that may forward and return early; a try
   * block that renders header, body and footer; and a finally that always cleans the database
   * context, dumps the perf log and unregisters the thread. After that a queued JSP forward may
   * replace the output. The outer catch hands any uncaught Throwable other than SkipPageException
   * to the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
  {
  	javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    java.lang.Object page = this;
    // Asks for a session, an 8192-character buffer and autoflush. Each later out.clear() before a
    // forward only works while this buffer has not yet been flushed to the client.
    javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

    // Declares ISO-8859-1, the same charset the blocks were pre-encoded with, so writeText can
    // normally take its byte-copy path.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
	JspWriter byteWriter = pageContext.getOut();
	// out starts as the same writer as byteWriter. The outer catch compares the two and pops
	// pushed body writers until out is back to byteWriter.
	JspWriter out = byteWriter;
    HttpSession session = request.getSession(true);

    try {

      // The runs of newline blocks reproduce the whitespace between the directives of the page and
      // its includes. They carry no markup, but they are part of the output bytes.
      writeText(response,byteWriter, _wl_block0,_wl_block0Bytes);

      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block2,_wl_block2Bytes);

      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);

      writeText(response,byteWriter, _wl_block3,_wl_block3Bytes);
      writeText(response,byteWriter, _wl_block3,_wl_block3Bytes);
      writeText(response,byteWriter, _wl_block3,_wl_block3Bytes);
      writeText(response,byteWriter, _wl_block3,_wl_block3Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block3,_wl_block3Bytes);

      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block3,_wl_block3Bytes);

    HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      writeText(response,byteWriter, _wl_block3,_wl_block3Bytes);
      writeText(response,byteWriter, _wl_block2,_wl_block2Bytes);

  /* This include deals with the login aspect of the web based application */
  AustinContext ctx = null;

  // Locks on the session so that two concurrent first requests cannot each create and store a
  // different AustinContext. The lookup and the creation must stay inside the same lock.
  synchronized(session) {
    ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);


    if (ctx == null) {
      ctx = new AustinContext();
      pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
    }
  }


      writeText(response,byteWriter, _wl_block4,_wl_block4Bytes);
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      writeText(response,byteWriter, _wl_block5,_wl_block5Bytes);
 }
      writeText(response,byteWriter, _wl_block6,_wl_block6Bytes);
  // From here on, every parameter read, including trigo_login, locale, display_look and doit, and
  // the BackLink and SelectBeanManager construction, goes through this wrapper rather than the
  // container's request.
  request = new FuzaoRequest(request);



  // Never reassigned in the shown code. It gates the performance-profile popup in the footer
  // together with the PERF_POPUP session value.
  boolean needPopups = true;

  String trigoLogin = null;
  // checkString is given null as its fallback, so trigoLogin stays null when the parameter is
  // missing. Only a present value makes the context initialize itself from this request.
  String trigoLoginEncoded
    = StringUtils.checkString(request.getParameter("trigo_login"), null);
  if (null != trigoLoginEncoded)
  {
    trigoLogin = trigoLoginEncoded;
    ctx.initializeContextFromRequest(request);
  }

  // An invalid security context stops the page. The context records a forward URL and the request
  // is forwarded to the login page, so nothing below runs.
  if (!ctx.getSecurityContext().isValid())
  {
    String forwardUrl = null;
    // Ordinary pages reached without trigo_login record no return address. Otherwise the current
    // URI and query are kept so login can come back; for example, a request to /a.jsp with query
    // x=1 records "/a.jsp?x=1".
    if (subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == trigoLogin)
    {
      forwardUrl = null;
    }
    else
    {
      String pathInfo = request.getRequestURI();
      String queryParams = request.getQueryString();

      forwardUrl = pathInfo + "?" + queryParams;
    }

    ctx.getGUIContext().setJSPForwardURL(forwardUrl);

      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);

 // Discards the markup already buffered so the forwarded login page starts on an empty response.
 // This relies on the 8192-character buffer not having been flushed yet.
 out.clear();
  String loginUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
  // When parameters are present they are appended by makeURI using the request's encoding, with
  // ISO-8859-1 as the fallback. With the empty array built here, the bare login URL is forwarded
  // instead.
  String[][] loginParams = new String[0][];
  String requestEncoding = request.getCharacterEncoding();
  if (requestEncoding == null) {
    requestEncoding = "ISO-8859-1";
  }
  if (loginParams.length == 0) {
    pageContext.forward(loginUrl);
    // Returning right after the forward keeps any further page output from being written.
    return;
  }
  pageContext.forward(
    HttpParsing.makeURI(loginUrl, loginParams, requestEncoding));

    return;
  }

  try {
    // registerJSP is paired with unregisterThread in the finally below, and the "Page::" perf
    // section begun here is ended there too. The pairing holds on both the normal and the
    // exception path.
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
    ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

    // Check for access to Submenu
    // If Page is not accessible, set ctx.setValid(false)
    int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
    // The action name is the page id with "__view" appended; for example, a page id of ABC is
    // checked against the action ABC__view.
    boolean accessToObject = ctx.getSecurityContext().hasAccess(objectActionId);

    // Special case for TRIGO Enterprise page
    if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
    {
      accessToObject = true;
    }

    // Panes' object actions
    if (ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view"))
    {
       accessToObject = true;
    }

    // Servers' object actions
    if (ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view"))
    {
       accessToObject = true;
    }

    // accessValid starts true. The no-privilege and sign-out pages and the listed exempt pages
    // skip the privilege test, and every other page loses validity when accessToObject is false.
    // The austin-only check below can still clear it for any page.
    boolean accessValid = true;
    if (subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE ||
        subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)
    {
      ; // do nothing
    }


	// Privilege is not checked for these pages
	else if ((subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) ||

			 (subMenu == ResourceList.PAGE_OBJ_RENDERER) ||


  		     (subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) ||


             (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT))
    {
      ; // do nothing
    }
    else if (!accessToObject)
    {
      accessValid = false;
    }

    // check austin only flag
    if (ctx.getPageAustinOnlyFlag(subMenu) && !(ctx.isAustin()))
    {
      accessValid = false;
    }

    // help pages stay accessible
    if (!accessValid && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
    {
      ctx.setValid(false);
    }

    ctx.getGUIContext().setCurrentSubMenu(subMenu);

    // Kept for the activity log, where it is used instead of the security context's company when
    // ctx.isAustin() is true.
    int companyId = ctx.getCompanyId();

      writeText(response,byteWriter, _wl_block3,_wl_block3Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block7,_wl_block7Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block8,_wl_block8Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);

    // font style for the selection popup when GB18030 is enabled
    String popupFontStyle = "";
    // GB18030_enabled defaults to "off". Only the exact value "on" adds the font style printed
    // inside the popup cell.
    if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
    {
      popupFontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
    }

      writeText(response,byteWriter, _wl_block9,_wl_block9Bytes);
      writeText(response,byteWriter, _wl_block10,_wl_block10Bytes);
      out.print( popupFontStyle );
      writeText(response,byteWriter, _wl_block11,_wl_block11Bytes);

    // The footer stops this timer and reports getDiff() both to the page and to AustinPerformance,
    // so the measured server time covers the work done after this point.
    AustinTimer timer = new AustinTimer();

    // Set the language locale context from the "locale" parameter (language_country_variant)
    String localeParam = request.getParameter("locale");
    if (null != localeParam && !localeParam.equals("") && !localeParam.equals("null"))
    {
      String country = "";
      String language = "";
      String variant = "";
      StringTokenizer tokenizer = new StringTokenizer(localeParam, "_");
      if (tokenizer.hasMoreTokens())
      {
        language = tokenizer.nextToken();
        if (tokenizer.hasMoreTokens())
        {
          country = tokenizer.nextToken();
          if (tokenizer.hasMoreTokens())
          {
            variant = tokenizer.nextToken();
          }
        }
      }
      ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
    }

  // Record the user activity if logging is enabled
  if ((ctx.getSecurityContext().getLogFlag() & 0x01) == 1)
  {
    int userId = ctx.getSecurityContext().getUserId();
    int logCompanyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
    GenSecLogUseractivityTable.insert(ctx,
                                      new GenSecLogUseractivity(userId,
                                                                logCompanyId,
                                                                subMenu,
                                                                new Date()));

  }





    ctx.getLocalContext().setPage(subMenu);

    // Starts the header perf section, which is ended after the hidden page-id inputs are written.
    ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

    // instantiate the look based request parameter display_look
    if (null != request.getParameter("display_look"))
      ctx.getGUIContext().buildLook(request.getParameter("display_look"));


      writeText(response,byteWriter, _wl_block12,_wl_block12Bytes);
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      writeText(response,byteWriter, _wl_block5,_wl_block5Bytes);
 }
      writeText(response,byteWriter, _wl_block13,_wl_block13Bytes);
      out.print( Tools.displayTitle(ctx, subMenu) );
      writeText(response,byteWriter, _wl_block14,_wl_block14Bytes);
      out.print( Const.CHARSET_VALUE );
      writeText(response,byteWriter, _wl_block15,_wl_block15Bytes);
      out.print( UtilBean.getHeadFont() );
      writeText(response,byteWriter, _wl_block16,_wl_block16Bytes);
      writeText(response,byteWriter, _wl_block17,_wl_block17Bytes);
      writeText(response,byteWriter, _wl_block3,_wl_block3Bytes);
      out.print( ctx.getGUIContext().getLook().getStyleSheet() );
      writeText(response,byteWriter, _wl_block3,_wl_block3Bytes);
      out.print( UtilBean.getAppFont(ctx) );
      writeText(response,byteWriter, _wl_block3,_wl_block3Bytes);

    // session timeout warning; a sixth of the inactive interval before expiry
    int checkInt = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),1800);
    int warnSeconds = checkInt / 6;

      writeText(response,byteWriter, _wl_block18,_wl_block18Bytes);
      // The same delay is printed into every threshold test and setTimeout call of the timeout
      // script, so all of them fire on one schedule.
      out.print( (checkInt - warnSeconds)*1000 );
      writeText(response,byteWriter, _wl_block19,_wl_block19Bytes);
      out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT
          ,new Object[] {(warnSeconds/60)+""}) );
      writeText(response,byteWriter, _wl_block20,_wl_block20Bytes);
      out.print( (checkInt - warnSeconds)*1000 );
      writeText(response,byteWriter, _wl_block21,_wl_block21Bytes);
      out.print( (checkInt - warnSeconds)*1000 );
      writeText(response,byteWriter, _wl_block22,_wl_block22Bytes);
      out.print( (checkInt - warnSeconds)*1000 );
      writeText(response,byteWriter, _wl_block23,_wl_block23Bytes);
      out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT
          ,new Object[] {(warnSeconds/60)+""}) );
      writeText(response,byteWriter, _wl_block24,_wl_block24Bytes);
      out.print( (checkInt - warnSeconds)*1000 );
      writeText(response,byteWriter, _wl_block25,_wl_block25Bytes);
      out.print( (checkInt - warnSeconds)*1000 );
      writeText(response,byteWriter, _wl_block26,_wl_block26Bytes);
      out.print( (checkInt - warnSeconds)*1000 );
      writeText(response,byteWriter, _wl_block27,_wl_block27Bytes);
      out.print( (checkInt - warnSeconds)*1000 );
      writeText(response,byteWriter, _wl_block28,_wl_block28Bytes);
      out.print( UtilBean.getToolbarPos(ctx) );
      writeText(response,byteWriter, _wl_block29,_wl_block29Bytes);


    // parent_path starts as the current page's cell. Each step up the menu tree puts a link cell
    // and a separator in front of what was built so far, so the finished path reads from root to
    // current page. For example, menus A, B and current page C give A, separator, B, separator, C.
    StringBuffer parent_path_buffer = new StringBuffer();
    StringBuffer parent_path = new StringBuffer();
    TopMenu2 current_menu;

    current_menu = ctx.getMenu(subMenu);

    IColorScheme toolbarColorScheme = ctx.getGUIContext().getColorScheme(
        current_menu.getColorSchemeName());

    parent_path_buffer.append(
      "<table cellspacing=0 cellpadding=1 border=0> <tr> ");

    parent_path.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>")
      .append("<b><font color='#111111'>")
      .append(current_menu.getMainPageName(ctx)).append("</font></b></td>");

    while (current_menu.getParentMenu() != null) {
      current_menu = current_menu.getParentMenu();

      String path = null;
      // The topmost menu is labelled with getName(). Every lower level, and the current page
      // above, uses getMainPageName(ctx).
      if (null == current_menu.getParentMenu()) {
        path = current_menu.getName();
      }
      else {
        path = current_menu.getMainPageName(ctx);
      }

      // The accumulated cells are saved in temp and appended after the new link and separator,
      // which is what gives the path its prepend order.
      String temp = parent_path.toString();
      parent_path = new StringBuffer();

      parent_path.append(
          "<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='")
        .append(ctx.getPageURL(current_menu.getMainPageId())).append("'>")
        .append("<b><font color='#111111'>")
        .append(path).append("</font></b></a></td>");

      parent_path.append("<td valign='middle'>"
        + toolbarColorScheme.getSeparatorImgTag(ctx)
        + "</td>");

      parent_path.append(temp);
    }

    parent_path_buffer.append(parent_path);

    parent_path_buffer.append("</tr></table>");

      writeText(response,byteWriter, _wl_block30,_wl_block30Bytes);
    // The bookmark link is added only for pages flagged as addable or bookmarkable. The link HTML
    // is passed through escapeForJS because it is printed inside a single-quoted JavaScript
    // argument.
    if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
    {
      String bookmarkable_url = ctx.getPageURL(subMenu);
      String bookmarkable_title = ctx.getPageTitle(subMenu);

      String bookmark_link = ("<a class=popupMenu target=rightframe href=\"" +
                  bookmarkable_url + "\">")
              + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" " +
              "onMouseOut=this.style.backgroundColor=\"\">" + bookmarkable_title + "</td></a>";

      writeText(response,byteWriter, _wl_block31,_wl_block31Bytes);
      out.print( ctx.getPageId(subMenu) );
      writeText(response,byteWriter, _wl_block32,_wl_block32Bytes);
      out.print( subMenu );
      writeText(response,byteWriter, _wl_block33,_wl_block33Bytes);
      out.print( StringUtils.escapeForJS(bookmark_link) );
      writeText(response,byteWriter, _wl_block34,_wl_block34Bytes);
    }

      writeText(response,byteWriter, _wl_block35,_wl_block35Bytes);
      out.print(parent_path_buffer.toString() );
      writeText(response,byteWriter, _wl_block36,_wl_block36Bytes);

    // Output the active pageId to the active page
    out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
    out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");

    ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
    ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
    // When the context was marked invalid above, only a privilege warning is written and the body
    // is skipped. The flag is then set back to true so the next page starts valid.
    if (!ctx.isValid())
    {
      out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,
          ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
          out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
          out.println(ctx.getGUIContext().getLook().endParagraph());
    // reset invalid flag for next page
      ctx.setValid(true);
      }
    else
    {

      writeText(response,byteWriter, _wl_block37,_wl_block37Bytes);
      out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
      writeText(response,byteWriter, _wl_block38,_wl_block38Bytes);
      out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );
      writeText(response,byteWriter, _wl_block39,_wl_block39Bytes);
      out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false");
      writeText(response,byteWriter, _wl_block40,_wl_block40Bytes);
      // ignoreLengthCheck is true only when the configured default locale is exactly "ja_JP".
      out.print( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false" );
      writeText(response,byteWriter, _wl_block41,_wl_block41Bytes);
      writeText(response,byteWriter, _wl_block3,_wl_block3Bytes);

    // back link
    BackLink backlink = new BackLink(request);

    ButtonList buttons = new ButtonList();

    String doit = StringUtils.checkString(request.getParameter("doit"), "-1");

    // All three beans come from SessionBeanBasket for this context. The same instances are handed
    // to the select beans and read back below when the mapping runs.
    ObjectTypeBean obtBean = SessionBeanBasket.getObtBean(ctx);
    ObjectBean objectBean = SessionBeanBasket.getObjectBean(ctx);
    ObjectGroupBean obgBean = SessionBeanBasket.getObgBean(ctx);


    SelectObjectType selectObjectType = new SelectObjectType(ctx, obtBean);
    SelectObject selectObject = new SelectObject(ctx, obtBean, objectBean);
    SelectObjectGroup selectObjectGroup = new SelectObjectGroup(ctx, obgBean, obtBean);

    // Groups the three selectors for the manager. SelectObject is built from the type and object
    // beans, and SelectObjectGroup from the group and type beans.
    ISelectBean[] selectBeans = {
      selectObjectType,
      selectObject,
      selectObjectGroup};

    SelectBeanManager bsm = new SelectBeanManager(ctx, request,
        subMenu,
        ctx.getMessage(ResourceList.ACG_INFO_OBJECT_TO_ACG_MAP).toString(),
        "", false, selectBeans);

    // HEADER TABLE
      writeText(response,byteWriter, _wl_block3,_wl_block3Bytes);
  // Renders the selection header table, with the page id as owner, the hyphenated mapping title
  // and an empty instruction.
  out.print( bsm.render(subMenu,    //owningPageId
                ctx.getMessage(ResourceList.ACG_INFO_OBJECT_TO_ACG_MAP_HYPHEN).toString(), //title
                "") ); //instruction
      writeText(response,byteWriter, _wl_block3,_wl_block3Bytes);


    // once a group is chosen, map the selected object to it
    if (bsm.isBeanSelected(selectObjectGroup))
    {
      // The transaction opened here is committed inside each branch, rolled back in the catch and
      // always cleaned up in the finally.
      ctx.getDBContext().useTransaction();
      try
      {
        if(null != obtBean) {

          int objectId = obtBean.getBean().getId();

          if (objectId == ObjectTypeInfo.Catalog) {

            ICatalog iCatalog = (ICatalog) objectBean.getBean();
            iCatalog.setObjectGroupId(obgBean.getBean().getId());
            iCatalog.toDB(2);
            ctx.getDBContext().commit();
            out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.ACG_INFO_CATALOG_SUCCESSFULLY_MAPPED_TO_ACG,
                new Object[] {iCatalog.getName()}).toString()));

          } else if (objectId == ObjectTypeInfo.Hierarchy) {

            ICategoryTree iCategoryTree = (ICategoryTree) objectBean.getBean();
            iCategoryTree.setObjectGroupId(obgBean.getBean().getId());
            iCategoryTree.toDB(2, new EntryValidationErrors());
            ctx.getDBContext().commit();
            out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.ACG_INFO_HIERARCHY_SUCCESSFULLY_MAPPED_TO_ACG,
                new Object[] {iCategoryTree.getName()}).toString()));

          } else if (objectId == ObjectTypeInfo.Selection) {

            ISelection iSelection = (ISelection) objectBean.getBean();
            iSelection.setObjectGroupId(obgBean.getBean().getId());
            iSelection.toDB();
            ctx.getDBContext().commit();
            out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.ACG_INFO_SELECTION_SUCCESSFULLY_MAPPED_TO_ACG,
                new Object[] {iSelection.getName()}).toString()));

          } else if (objectId == ObjectTypeInfo.Import) {

            ICategoryTree iCategoryTree = (ICategoryTree) objectBean.getBean();
            iCategoryTree.setObjectGroupId(obgBean.getBean().getId());
            iCategoryTree.toDB(2, new EntryValidationErrors());
            ctx.getDBContext().commit();
            out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.ACG_INFO_IMPORT_SUCCESSFULLY_MAPPED_TO_ACG,
                new Object[] {iCategoryTree.getName()}).toString()));

          } else if (objectId == ObjectTypeInfo.DocStore) {

            IDoc iDoc = (IDoc) objectBean.getBean();
            iDoc.setObjectGroupId(obgBean.getBean().getId());
            ctx.getDBContext().commit();
            // The doc store success message shows the document's path where the other branches
            // show a name.
            out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.ACG_INFO_DOCSTORE_SUCCESSFULLY_MAPPED_TO_ACG,
                new Object[] {iDoc.getPath()}).toString()));

          } else if (objectId == ObjectTypeInfo.Workflow) {

            IWorkflow iWorkflow = (IWorkflow) objectBean.getBean();
            iWorkflow.setObjectGroupId(obgBean.getBean().getId());
            iWorkflow.toDB(2);
            ctx.getDBContext().commit();
            out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.ACG_INFO_WORKFLOW_SUCCESSFULLY_MAPPED_TO_ACG,
                new Object[] {iWorkflow.getName()}).toString()));

          } else if (objectId == ObjectTypeInfo.CollaborationArea) {

            ICollaborationArea iCollaborationArea = (ICollaborationArea) objectBean.getBean();
            iCollaborationArea.setObjectGroupId(obgBean.getBean().getId());
            iCollaborationArea.toDB(2);
            ctx.getDBContext().commit();
            out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.ACG_INFO_COLLABORATION_SUCCESSFULLY_MAPPED_TO_ACG,
                new Object[] {iCollaborationArea.getName()}).toString()));

          }

        }
      }
      catch (Exception e)
      {
        logger.error("Error when trying to map object to access control group " + e);
        ctx.getDBContext().rollback();
        out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.ACG_INFO_PROBLEM_MAPPING_OBJECT_TO_ACG).toString()));
      }
      finally
      {
        ctx.getDBContext().cleanUp();
      }
    }

    // buttons
    buttons.addButton(ctx, backlink);

      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      out.print( buttons );
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block42,_wl_block42Bytes);
    } // menu valid


    // Sits outside the valid and invalid branches, so the body perf section begun before them is
    // ended on both paths.
    ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

      writeText(response,byteWriter, _wl_block43,_wl_block43Bytes);
 // calculate performance information
        try
        {
          // Timer failures are caught and printed so the rest of the footer still renders.
          // AustinPerformance.update records this page's server time under its page id.
          timer.stop();

      out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
          AustinPerformance.update(subMenu, timer.getDiff());
        }
        catch (Throwable t)
        {
          t.printStackTrace();
        }
      writeText(response,byteWriter, _wl_block44,_wl_block44Bytes);
      // The look's bottom row goes before the closing body and html tags in block 45.
      out.println(ctx.getGUIContext().getLook()
        .displayBottomRow(subMenu));
      writeText(response,byteWriter, _wl_block45,_wl_block45Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block3,_wl_block3Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
  } catch (Throwable t) {
    // Defaults to a script that sends the top window to the static error page, passing the user's
    // locale setting or an empty string when none is stored. The finally prints whatever errorPage
    // ends up holding.
    String errorPage;

    String safeLocale = StringUtils.checkString(
      ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");


    errorPage =
      "<script language=\"JavaScript\">\n" +
      "top.document.location.href = \"" +
      Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) +
      "?locale=" + safeLocale + "\"\n" +
      "</script>\n";

    try
    {

      // Only exceptions that are not AustinException are logged here with their stack trace.
      if (!(t instanceof AustinException))
      {
        Logger.getLogger("jsp.footer").error("Not an AustinException", t);
      }

      // When exception_visible is "true" and ctx.isAustin() is true, the stack trace is rendered
      // in place of the redirect script. Any failure while doing so is swallowed, leaving the
      // redirect in errorPage.
      if ("true".equals(Configuration.getValue("exception_visible",""))
          && ctx.isAustin())
      {
        CharArrayWriter caw = new CharArrayWriter(1000);
        PrintWriter pw = new PrintWriter(caw);
        t.printStackTrace(pw);
        errorPage = UtilBean.showError(ctx, caw.toString());
        pw.close();
      }
    }
    catch (Throwable tt) {}
    finally
    {
      out.println(errorPage);
    }
  } finally {

    try
    {
      // Cleaning up first closes whatever the page body left open before a fresh transaction is
      // opened to dump the perf log.
      ctx.getDBContext().cleanUp();


      ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
      ctx.getDBContext().useTransaction();

      // The id returned by dump() is the profile id linked from the optional popup below, so the
      // popup has to come after the dump.
      int id = ctx.getPerfLog().dump();


      try
      {
        // Offer the page profile when the session asks for performance popups
        if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null
            && needPopups)
        {


          String anchorUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
              + "?profile_id=" + id;
          String anchorText = UtilBean.getSubmitButtonJS(ctx,
              "<b><u> Page Profile </u></b>",
              "onClick=\"openTrigoPopupWin('" + anchorUrl + "'); return false;\"", false, null);
          String popupText = "Profile info for " + id + " ready at " + anchorText;

          out.println(UtilBean.showResult(ctx, popupText));

        }

      }
      catch (Throwable kt)
      {
        Logger.getLogger("jsp.footer").error("Could not display popup", kt);
      }

      ctx.getDBContext().commit();
    }
    catch (Throwable t)
    {
      // A failure anywhere in the perf-log work rolls back that transaction, prints and logs the
      // error, and still reaches the cleanUp below.
      ctx.getDBContext().rollback();
      t.printStackTrace();
      Logger.getLogger("jsp.footer").error("Performance: rollback", t);
    }
    finally
    {
      ctx.getDBContext().cleanUp();
    }

    // Runs after all database cleanup, closing the registration made when the page body started.
    FuzaoThread.unregisterThread();
  }

  // A forward queued on the GUI context replaces the rendered output. Parameters are joined in the
  // HashMap's iteration order, so their order is not fixed; for example, {a=1, b=2} may give
  // "?a=1&b=2" or "?b=2&a=1".
  if (null != ctx && null != ctx.getGUIContext() &&
      ctx.getGUIContext().isJSPForwardSet())
  {
    StringBuffer params = new StringBuffer("");
    HashMap hashMap = ctx.getGUIContext().getJSPForwardParams();
    if (null != hashMap && hashMap.size() > 0)
    {
      Iterator entries = hashMap.entrySet().iterator();
      int _i=0;
      while (entries.hasNext())
      {
        // Get the map entry
        //
        Map.Entry entry = (Map.Entry) entries.next();
        String key = (String) entry.getKey();
        String value = (String) entry.getValue();

        // Generate the param string
        //
        if (_i == 0)
          params.append("?" + key +"=" + value + "");
        else
          params.append("&" + key +"=" + value + "");

        _i++;

      }

    }

    // The parameter string is turned into UTF-8 bytes, and each byte is then read back as one
    // ISO-8859-1 character; for example, "é" becomes the two characters "Ã©".
    String target = ctx.getGUIContext().getJSPForwardURL() + new String(params.toString().getBytes("UTF-8"),"ISO8859-1");

    // The URL is cleared before forwarding so the next page rendered with this context does not
    // forward again.
    ctx.getGUIContext().setJSPForwardURL(null);
    // Drops the buffered page output so the forward target starts on an empty response, which
    // again depends on the buffer not having been flushed.
    out.clear();

    pageContext.forward(target);
    return;
  }


      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);

      writeText(response,byteWriter, _wl_block1,_wl_block1Bytes);
  } catch (Throwable t) {
    // SkipPageException is ignored. Any other Throwable pops pushed body writers until out is back
    // to the original writer, releases tags, of which there are none since the start tag is null,
    // and passes the Throwable to handlePageException.
    if( !(t instanceof SkipPageException)) {
	  while(out != null && out != byteWriter) {
		out = pageContext.popBody();
	  }
	  JspTag parentTag = null;
	  releaseTags(parentTag);
	  pageContext.handlePageException(t);
    }
  }
	}

}
