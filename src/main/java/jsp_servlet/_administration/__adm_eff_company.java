/*
 * Renders the administration page where a user enters an organization code to switch the session's
 * effective company, inside the shared header, menu, breadcrumb, session-timeout script and
 * footer. Each fixed piece of markup is held twice, as a string and as ISO-8859-1 bytes built at
 * class load, and writeText picks one form for each write from the response encoding. _jspService
 * gets or creates the session's AustinContext and forwards to the login page when its security
 * context is not valid. Otherwise it checks page permission and handles a "doit=chg_eff" post by
 * calling setEffCmpUsingCode, then writes the page. A finally block cleans up the DB context and
 * performance log and unregisters the thread, and a forward URL left pending in the GUI context is
 * followed last.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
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

/**
 * One servlet instance serves every request, so the static fields are shared by all of them and
 * each request keeps its state in locals of _jspService. The WebLogic container calls _isStale
 * through StaleIndicator.
 */
public final class __adm_eff_company extends  weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

	/**
	 * Page id used for the menu, title, URL, permission lookup, performance log and activity log.
	 * It is static and not final, so any write to it is seen by every request.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_ADM_EFF_COMPANY;
	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/adm_eff_company.jsp#1 $";
	static final String cvsTagName = "$Name:  $";

	private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();


	/**
	 * Walks from the given tag up through its parents. Classic Tag instances are released and any
	 * exception they throw is ignored, while a SimpleTag only moves the walk to its parent. A null
	 * start makes the loop do nothing.
	 */
	private static void releaseTags(JspTag tag)
	{
		while (tag != null)
		{
			if (tag instanceof Tag)
			{
				Tag t = (Tag)tag;
				// The parent is read before release() runs, so the walk continues from a reference
				// taken before the tag is reset.
				tag = ((Tag)tag).getParent();
				try
				{
					t.release();
				}
				catch (Exception ex) {}
			}
			else
			{
				tag = ((SimpleTag)tag).getParent();
			}
		}
	}
	/**
	 * The servlet context is cast to StaleChecker, so this only works in a container whose context
	 * implements that interface.
	 */
	public boolean _isStale() {
		ServletConfig config = getServletConfig();
		ServletContext context = config.getServletContext();
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker)context);
	}
 /**
  * Checks six resources in order and returns true at the first stale one. Each check passes the
  * resource path, a recorded timestamp in epoch milliseconds, a version string and a time-zone id.
  */
 public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
		if (checker.isResourceStale("/administration/adm_eff_company.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		return false;
	}

	/**
	 * The pre-encoded bytes are used only when every getBytes call succeeded and the response
	 * encoding is one hasEncodingChanged accepts. Otherwise the string goes through the writer's
	 * normal character path. The byte path casts out to ByteWriter and passes the string along
	 * with the bytes.
	 */
	private static void writeText(ServletResponse response, JspWriter out, String s, byte[] bytes) throws IOException
	{
		if (!encodedBytesOk || hasEncodingChanged(response))
			out.print(s);
		else
			((weblogic.servlet.jsp.ByteWriter)out).write(bytes, s);
	}

	/**
	 * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for anything else. For
	 * example, UTF-8 gives true, which makes writeText print the string. A null encoding matches
	 * none of the names, so it also gives true.
	 */
	private static boolean hasEncodingChanged(ServletResponse response)
	{
		String enc = response.getCharacterEncoding();
		if (originalEncoding.equals(enc) ||
			"Cp1252".equals(enc) ||
			"ISO8859_1".equals(enc) ||
			"ASCII".equals(enc))
			return false;
		else if (originalEncoding.equals(enc))
			return false;
		else
			return true;
	}

	/**
	 * Encodes the text with originalEncoding. If that charset is unsupported, the whole class
	 * falls back to string output by clearing encodedBytesOk, and the method returns null for this
	 * block.
	 */
	private static byte[] getBytes(String s)
	{
		byte[] result = null;
		try {
			result = s.getBytes(originalEncoding);
		}
		catch (UnsupportedEncodingException ex)
		{
			encodedBytesOk = false;
		}
		return result;
	}

	/**
	 * Static fields initialize in textual order, so this true is assigned before the first
	 * getBytes call below. If the field were declared after the block fields, its initializer
	 * would run later and overwrite a false set by a failed encode.
	 */
	private static boolean encodedBytesOk = true;
	private static final String originalEncoding = "ISO-8859-1";
	/**
	 * Fixed markup pieces, each paired with its encoded bytes. The page is defined by the order in
	 * which _jspService writes them, and block1 and block2 are reused many times as whitespace.
	 */
	private static final String block0 = 
"<!-- {COPYRIGHT-TOP} -\n"+
"- Licensed Materials - Property of Examplesoft\n"+
"- 5724-I68\n"+
"-\n"+
"- (C) Copyright Examplesoft Corp. 2000, 2006\n"+
"-\n"+
"- US Government Users Restricted Rights - Use, duplication, or\n"+
"- disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n"+
"- {COPYRIGHT-END} -->\n"+
"\n"+
"";
	/**
	 * Encoded once at class load, so every request reuses the same byte arrays.
	 */
	private static final byte[] block0Bytes = getBytes(block0);
	private static final String block1 = 
"\n"+
"";
	private static final byte[] block1Bytes = getBytes(block1);
	private static final String block2 = 
"\n"+
"\n"+
"";
	private static final byte[] block2Bytes = getBytes(block2);
	private static final String block3 = 
"\n"+
"\n"+
"\n"+
"\n"+
"";
	private static final byte[] block3Bytes = getBytes(block3);
	private static final String block4 = 
"\n"+
"\n"+
"\n"+
"";
	private static final byte[] block4Bytes = getBytes(block4);
	private static final String block5 = 
"\n"+
"<html ";
	private static final byte[] block5Bytes = getBytes(block5);
	/**
	 * Written between block5 and block7, and again between block13 and block14, only when the
	 * locale is in a bidi region. This adds dir="RTL" to the html tag.
	 */
	private static final String block6 = 
" dir=\"RTL\" ";
	private static final byte[] block6Bytes = getBytes(block6);
	private static final String block7 = 
">\n"+
"";
	private static final byte[] block7Bytes = getBytes(block7);
	private static final String block8 = 
"<!-- \n"+
"-- Examplesoft Confidential\n"+
"-- OCO Source Materials\n"+
"-- 5724-I68.\n"+
"-- (C) Copyright Examplesoft Corp. 2000, 2004 - All Rights Reserved.\n"+
"-- US Government Users Restricted Rights - Use, duplication or disclosure \n"+
"-- restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n"+
"-->\n"+
"";
	private static final byte[] block8Bytes = getBytes(block8);
	private static final String block9 = 
"\n"+
"\n"+
"<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n"+
"\n"+
"";
	private static final byte[] block9Bytes = getBytes(block9);
	/**
	 * Records the client start time. block48 subtracts it at the end of the page to give the
	 * client-side duration.
	 */
	private static final String block10 = 
"\n"+
"\n"+
"<script>var initialTime = (new Date()).valueOf();</script>\n"+
"\n"+
"";
	private static final byte[] block10Bytes = getBytes(block10);
	/**
	 * Opens the popup script. The optional font style from _jspService is printed right after it,
	 * inside the td tag of the popup's table markup.
	 */
	private static final String block11 = 
"\n"+
"<script language=\"JavaScript\">\n"+
"var pagectx = new Object();\n"+
"var oPopup = window.createPopup();\n"+
"\n"+
"function show(obj)\n"+
"{   \n"+
"    \n"+
"    var display='<table><tr><td nowrap ";
	private static final byte[] block11Bytes = getBytes(block11);
	private static final String block12 = 
" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n"+
"\n"+
"    var selectedIndex = obj.selectedIndex;\n"+
"\n"+
"    // If nothing is selected the index will be -1\n"+
"    // which we don't want to attempt to retrieve the text for...\n"+
"    if (selectedIndex >= 0)\n"+
"    {\n"+
"        display+=obj.options[obj.selectedIndex].text;\n"+
"    }\n"+
"\n"+
"    display+='</td></tr></table>';\n"+
"    oPopup.document.body.innerHTML =display; \n"+
"    var popupBody = oPopup.document.body; \n"+
"    // The following popup object is used only to detect what height the\n"+
"    // displayed popup object should be using the scrollHeight property.\n"+
"    // This is important because the size of the popup object varies\n"+
"    // depending on the length of the definition text. This first\n"+
"    // popup object is not seen by the user.\n"+
"    oPopup.show(0, 0, 0, 25); \n"+
"    var realWidth= popupBody.scrollWidth;\n"+
"    // Hides the dimension detector popup object.\n"+
"    oPopup.hide(); \n"+
"    \n"+
"    var lefter2 = event.offsetY+0;\n"+
"    var topper2 = event.offsetX+0; \n"+
"    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n"+
"}\n"+
"</script>\n"+
"\n"+
"<script>var initialTime = (new Date()).valueOf();</script>\n"+
"";
	private static final byte[] block12Bytes = getBytes(block12);
	private static final String block13 = 
"\n"+
"\n"+
"<html ";
	private static final byte[] block13Bytes = getBytes(block13);
	private static final String block14 = 
">\n"+
"<head>\n"+
"<title>";
	private static final byte[] block14Bytes = getBytes(block14);
	private static final String block15 = 
"</title>\n"+
"<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n"+
"<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n"+
"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private static final byte[] block15Bytes = getBytes(block15);
	private static final String block16 = 
"\">\n"+
"\n"+
"";
	private static final byte[] block16Bytes = getBytes(block16);
	private static final String block17 = 
"\n"+
"<script src=\"/js/tools.js\"></script>\n"+
"\n"+
"";
	private static final byte[] block17Bytes = getBytes(block17);
	private static final String block18 = 
"\n"+
"<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n"+
"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n"+
"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n"+
"\n"+
"<script>\n"+
"function nyi() { alert('not yet implemented');}\n"+
"Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n"+
"//Menu.prototype.mouseHoverDisabled = true;\n"+
"Menu.prototype.showTimeout = 250;\n"+
"Menu.prototype.closeTimeout = 250;\n"+
"</script>\n"+
"\n"+
"\n"+
"";
	private static final byte[] block18Bytes = getBytes(block18);
	/**
	 * Opens the keep-alive script. _jspService prints a delay in milliseconds after this block and
	 * after blocks 20 through 28, except after blocks 20 and 24, where the localized timeout
	 * message goes.
	 */
	private static final String block19 = 
"\n"+
"<script language=\"JavaScript\">\n"+
"\n"+
"\n"+
"    setLastPostTime();\n"+
"    \n"+
"    if (parent){\n"+
"\t        parent.top.lastPostTime = (new Date()).valueOf();\n"+
"        }//This will take care of any child and parent frame timer issues.\n"+
"    if (opener){\n"+
"\t        opener.top.lastPostTime = (new Date()).valueOf();\n"+
"        }// This will take care of the scenario where current window is opened as a popup \n"+
"    \n"+
"    function resetTrigoSessionIE4()\n"+
"    {\n"+
"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"+
"        if (timeSinceLastPost >= ";
	private static final byte[] block19Bytes = getBytes(block19);
	private static final String block20 = 
")\n"+
"        {\n"+
"            if (window.confirm(\"";
	private static final byte[] block20Bytes = getBytes(block20);
	private static final String block21 = 
"\"))\n"+
"            {\n"+
"                var f = document.reset_session_form;\n"+
"                f.submit();\n"+
"                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] block21Bytes = getBytes(block21);
	private static final String block22 = 
");\n"+
"            }\n"+
"        }\n"+
"        else\n"+
"        {\n"+
"            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] block22Bytes = getBytes(block22);
	/**
	 * The delay printed just before this block is followed by "-timeSinceLastPost", so the retry
	 * waits only the remaining time. For example, with a delay of 1,500,000 and 1,000,000 ms
	 * already elapsed, the script sleeps 500,000 ms.
	 */
	private static final String block23 = 
"-timeSinceLastPost);\n"+
"        }\n"+
"    }\n"+
"\n"+
"    function resetTrigoSessionPopup(a) {\n"+
"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"+
"        if (timeSinceLastPost >= ";
	private static final byte[] block23Bytes = getBytes(block23);
	private static final String block24 = 
")\n"+
"        {\n"+
"            h = 100;\n"+
"            w = 100;\n"+
"            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n"+
"            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n"+
"            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n"+
"\n"+
"            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n"+
"            reset_session_window.document.writeln('<html><body>');\n"+
"            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n"+
"            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n"+
"            reset_session_window.document.writeln('    if (window.confirm(\"";
	private static final byte[] block24Bytes = getBytes(block24);
	private static final String block25 = 
"\"))');\n"+
"            reset_session_window.document.writeln('    {');\n"+
"            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n"+
"            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] block25Bytes = getBytes(block25);
	private static final String block26 = 
");');\n"+
"            reset_session_window.document.writeln('    }');\n"+
"            reset_session_window.document.writeln('<\\/script>');\n"+
"            reset_session_window.document.writeln('</body></html>');\n"+
"            reset_session_window.close();\n"+
"        }\n"+
"        else\n"+
"        {\n"+
"            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] block26Bytes = getBytes(block26);
	private static final String block27 = 
"-timeSinceLastPost);\n"+
"        }\n"+
"    }\n"+
"\n"+
"    if (IE4)\n"+
"    {\n"+
"        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n"+
"        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n"+
"        document.writeln(\" action='/blank.jsp'></form>\");\n"+
"        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] block27Bytes = getBytes(block27);
	private static final String block28 = 
");\n"+
"    }\n"+
"    else\n"+
"    {\n"+
"        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] block28Bytes = getBytes(block28);
	private static final String block29 = 
");\n"+
"    }\n"+
"</script>\n"+
"\n"+
"<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n"+
"\n"+
"";
	private static final byte[] block29Bytes = getBytes(block29);
	private static final String block30 = 
"\n"+
"\n"+
"<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n"+
"\n"+
"<style type=\"text/css\">\n"+
".coolButton\t{width: 20; height: 20; margin: 1px;}\n"+
"</style>\n"+
"\n"+
"</head>\n"+
"\n"+
"<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n"+
"";
	private static final byte[] block30Bytes = getBytes(block30);
	private static final String block31 = 
"\n"+
"\n"+
"<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n"+
"\n"+
"<script language='JavaScript'>\n"+
"\n"+
"var page_bookmark_mylinks_extra = '';\n"+
"var page_bookmark_mylinks_title = '';\n"+
"var page_bookmark_mylinks_submenu_id = '';\n"+
"var page_bookmark_mylinks_groupid = '';\n"+
"";
	private static final byte[] block31Bytes = getBytes(block31);
	/**
	 * This block and blocks 33 to 35 wrap the page id, the numeric subMenu and the escaped link
	 * markup into the bookmark script. They are written only for pages that can be added or
	 * bookmarked.
	 */
	private static final String block32 = 
"\n"+
"   page_bookmark_mylinks_submenu_id = '";
	private static final byte[] block32Bytes = getBytes(block32);
	private static final String block33 = 
"';\n"+
"   var trigoframe = top.frames[0];\n"+
"    if (trigoframe != null)\n"+
"    {\n"+
"        var contentframe = trigoframe.frames[0];\n"+
"        if (contentframe != null)\n"+
"        {\n"+
"           var leftfrm = contentframe.frames[0];\n"+
"           if (leftfrm != null\n"+
"               && leftfrm.LastVisitedModule != null\n"+
"               && leftfrm.LastVisitedModule.instance != null)\n"+
"           {\n"+
"               leftfrm.LastVisitedModule.instance.addLink('";
	private static final byte[] block33Bytes = getBytes(block33);
	private static final String block34 = 
"', '";
	private static final byte[] block34Bytes = getBytes(block34);
	private static final String block35 = 
"');\n"+
"           }\n"+
"        }\n"+
"    }\n"+
"";
	private static final byte[] block35Bytes = getBytes(block35);
	/**
	 * The breadcrumb markup printed after this block lands inside a double-quoted JavaScript
	 * string. The breadcrumb built in _jspService uses single-quoted attributes.
	 */
	private static final String block36 = 
"\n"+
"\n"+
"if (window.parent)\n"+
"{\n"+
"    if (window.parent.document.getElementById(\"path_of_active_page\"))\n"+
"    {\n"+
"        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private static final byte[] block36Bytes = getBytes(block36);
	private static final String block37 = 
"\";\n"+
"    }\n"+
"}\n"+
"\n"+
"</script>\n"+
"\n"+
"";
	private static final byte[] block37Bytes = getBytes(block37);
	private static final String block38 = 
"\n"+
"\n"+
"<script>\n"+
"function smartrenderer()\n"+
"{\n"+
"  this.SYNC_FAIL_JS = \"";
	private static final byte[] block38Bytes = getBytes(block38);
	private static final String block39 = 
"\";\n"+
"  this.ITEM_MODIFIED_JS = \"";
	private static final byte[] block39Bytes = getBytes(block39);
	private static final String block40 = 
"\";\n"+
"  return this;\n"+
"}\n"+
"\n"+
"var  SMARTRENDERER = smartrenderer();\n"+
"\n"+
"//to indicate if current user is in bidi region. \n"+
"var isBidiUser = ";
	private static final byte[] block40Bytes = getBytes(block40);
	private static final String block41 = 
";\n"+
"\n"+
"//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n"+
"//input more chars and then convert them to the final string.\n"+
"var ignoreLengthCheck = ";
	private static final byte[] block41Bytes = getBytes(block41);
	private static final String block42 = 
";\n"+
"\n"+
"</script>\n"+
"";
	private static final byte[] block42Bytes = getBytes(block42);
	/**
	 * Opens the switch form. _jspService prints the page's own URL as the action, and the form's
	 * doit=chg_eff and req_eff_company_code fields are the parameters read back when it posts.
	 */
	private static final String block43 = 
"\n"+
"<form method=post name=\"chg_eff_form\" action=\"";
	private static final byte[] block43Bytes = getBytes(block43);
	private static final String block44 = 
"\" onsubmit='return true'>\n"+
"<input type=hidden name=doit value=chg_eff>\n"+
"<table border=0><tr>\n"+
"<td>";
	private static final byte[] block44Bytes = getBytes(block44);
	private static final String block45 = 
":&nbsp;</td>\n"+
"<td><input type=password name=req_eff_company_code size=20></td>\n"+
"<td><center> ";
	private static final byte[] block45Bytes = getBytes(block45);
	private static final String block46 = 
"</center></td>\n"+
"</tr></table>\n"+
"</form>\n"+
"\n"+
"";
	private static final byte[] block46Bytes = getBytes(block46);
	private static final String block47 = 
"\n"+
"\n"+
"\n"+
"<!-- start footer -->\n"+
"\n"+
"";
	private static final byte[] block47Bytes = getBytes(block47);
	private static final String block48 = 
"\n"+
"\n"+
"<script>\n"+
"if (null != initialTime)\n"+
"{\n"+
"  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n"+
"}\n"+
"";
	private static final byte[] block48Bytes = getBytes(block48);
	private static final String block49 = 
"\n"+
"// alert(sPerformance);\n"+
"</script>\n"+
"\n"+
"";
	private static final byte[] block49Bytes = getBytes(block49);
	private static final String block50 = 
"\n"+
"\n"+
"</body>\n"+
"</html>\n"+
"";
	private static final byte[] block50Bytes = getBytes(block50);

   /**
    * Runs in this order: context setup, a login forward if the context is not valid, the
    * permission check, handling of a switch post, then header, body and footer output. Cleanup
    * runs in a finally block, and any pending forward is followed afterwards. Throwables from the
    * page body are turned into an error-page redirect script. Anything that escapes the outer try
    * goes to handlePageException.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) 
	   throws ServletException, IOException
{
	ServletConfig config = getServletConfig();
	ServletContext application = config.getServletContext();
				JspTag __jsptag = null;
			__adm_eff_company _jsp__page = this;
			// The page context gets an 8192-byte buffer with auto-flush on. The forwards below
			// clear this buffer first, which only works while nothing has been flushed yet.
			PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
			// The charset declared here matches originalEncoding, the charset the byte blocks were
			// encoded with.
			response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

			JspWriter out=pageContext.getOut();
			// Kept as the base writer. writeText always targets it, and the outer catch pops
			// pushed bodies until out equals it again.
			JspWriter _jspx_out = out;
			HttpSession session = request.getSession(true);
				try{



writeText(response, _jspx_out, block0, block0Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block2, block2Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block2, block2Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block3, block3Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block2, block2Bytes);
 

HTTPUtils.setHttpServletResponseHeadersForHTML(response); 

writeText(response, _jspx_out, block2, block2Bytes);
writeText(response, _jspx_out, block4, block4Bytes);

	Object nothing = null;
	AustinContext ctx = null;
	// Locks the session so that two concurrent requests of one session cannot each create and
	// store a separate AustinContext. The second request finds the one the first stored.
	synchronized (session) {
		ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
		if (ctx == null){
			ctx = new AustinContext();
			pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
		}
	}

writeText(response, _jspx_out, block5, block5Bytes);

	// A bidi-region locale adds dir="RTL" to the first html tag.
	if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {

writeText(response, _jspx_out, block6, block6Bytes);
	}

writeText(response, _jspx_out, block7, block7Bytes);
 
  // All request parameters below are read through this wrapper.
  com.ibm.ccd.common.appsvr.current.context.FuzaoRequest fuzaoRequest  = new FuzaoRequest((HttpServletRequest)request); 
  // Never reassigned in this method, so the performance popup in the finally block depends only on
  // the session attribute.
  boolean perfflag = true; 

  // a login post re-initializes the context from the request
  String trigoPostObject = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
  if (null != trigoPostObject) {
   ctx.initializeContextFromRequest(fuzaoRequest);
  }

	String htmlString = "";

	// An invalid security context sends the user to the login page. A return URL is stored only
	// for the secure-invoker page or a login post, and null is stored otherwise. For example, a
	// request for /a.jsp with query x=1 stores "/a.jsp?x=1".
	if ( !ctx.getSecurityContext().isValid() ) { 

		htmlString = null;

		if ( subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || trigoPostObject != null)
		{
			htmlString = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
		}
		ctx.getGUIContext().setJSPForwardURL(htmlString);

writeText(response, _jspx_out, block1, block1Bytes);

		 // Drops the buffered output so the forward can replace the response. This needs the
		 // buffer not to have been flushed yet.
		 out.clear(); 




String url = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN); 
// The parameter array is empty, so the plain forward branch is the one taken. The makeURI branch
// and URL_encoding matter only for a non-empty array.
String [][] url_param = new String[0][]; 

String URL_encoding =fuzaoRequest.getCharacterEncoding(); 
if (URL_encoding == null) 
{URL_encoding="ISO-8859-1";} 


		 if (  url_param.length == 0  ) { 
pageContext.forward(url);

		      // This return comes before registerJSP and the inner try, so no cleanup from the
		      // finally block is needed on this path.
		      return;
		}
		else {

			pageContext.forward(  weblogic.utils.http.HttpParsing.makeURI(url, url_param, URL_encoding));

		      return;
		}
	}


	// The finally block of this try ends the "Page::" performance section and unregisters the
	// thread, pairing with the two calls that open them here.
	try {

		com.ibm.ccd.common.util.FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
		ctx.getPerfLog().reset();
		ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

		String ctxPageId =  ctx.getPageId(subMenu);
		// The action name is the page id plus "__view". For example, a page id of "FOO" looks up
		// "FOO__view".
		int objectActionId = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctxPageId + "__view");
		boolean permissionObjectCheck = ctx.getSecurityContext().hasAccess(objectActionId);

		// Action names equal to the enterprise view, or ending in PANE__view or SERVER__view,
		// count as accessible whatever hasAccess returned.
		if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) 
		{
			permissionObjectCheck = true;
		}
		//Permission object for Sections 
		if ( com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view"))
		{
			permissionObjectCheck = true;
		}
		if( com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view") ) 
		{
			permissionObjectCheck = true;
		}
		//allow admin to set effective permission 
		boolean noPrivilege = !permissionObjectCheck && 
	(subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) && 
    (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && 
    (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
    (subMenu != ResourceList.PAGE_OBJ_RENDERER) && 
    (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && 
    (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
		// True when the page is flagged for Austin users only and the current context is not one.
		boolean austinOnlyDenied = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

		// help pages are never marked invalid
		if ( (noPrivilege || austinOnlyDenied) && (ctx.getPageId(subMenu).indexOf("HELP_")  !=  0) ) {
		    // A false flag switches the body below to the warning text. That branch then sets the
		    // flag back to true, so it does not carry over into the session's next page.
		    ctx.setValid(false);
		    }


		ctx.getGUIContext().setCurrentSubMenu(subMenu);
		int virtualCompID;
		int loginCompanyID = ctx.getCompanyId();
		// Starts as the login company and becomes the effective company only after a successful
		// switch. The activity log uses it when ctx.isAustin() is true.
		virtualCompID = loginCompanyID;




writeText(response, _jspx_out, block2, block2Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);

// Set to 1 only when the switch below succeeds. The body uses it to choose between the success
// alert and the error box.
int chg_eff_yn = 0;

// A missing doit parameter falls back to "-1", which never equals "chg_eff".
String doit = StringUtils.checkString(fuzaoRequest.getParameter("doit"), "-1");
if(doit.equals("chg_eff"))
	{
	String req_eff_company_code = StringUtils.checkString(fuzaoRequest.getParameter("req_eff_company_code"), "-1");

	// On success, the context is cleaned as for a new user and the new effective company id is
	// read back. On failure, nothing here changes, and the body later shows the not-set error.
	if ( ctx.getSecurityContext().setEffCmpUsingCode(req_eff_company_code) )
    {
		ctx.cleanContextForNewUser();
		chg_eff_yn = 1;
		virtualCompID = ctx.getSecurityContext().getEffCmpId();
	}
}

writeText(response, _jspx_out, block2, block2Bytes);

writeText(response, _jspx_out, block8, block8Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block9, block9Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
// use the GB18030 font when it is enabled

				String chineseFont;

				// The configuration value defaults to "off". Only the exact value "on" adds a font
				// style to the popup cell, and any other value leaves the style empty.
				if (Configuration.getValue("GB18030_enabled","off").equals("on")) {
					chineseFont="style=\"font-family:宋体-18030\"";
				} else {
					chineseFont="";
				}

				
writeText(response, _jspx_out, block10, block10Bytes);
writeText(response, _jspx_out, block11, block11Bytes);

					out.print(String.valueOf( chineseFont ));


writeText(response, _jspx_out, block12, block12Bytes);
 
			
			// The difference taken after timer.stop() in the footer is reported as server time and
			// passed to AustinPerformance.
			AustinTimer timer = new AustinTimer();
		
			String inLocale = fuzaoRequest.getParameter("locale");
			// Parses the value as lang_country_variant, with missing parts left empty. For
			// example, "fr_CA" gives ("fr","CA","") and "en" gives ("en","",""). An absent or
			// empty value, or the text "null", leaves the locale unchanged.
			if (null !=inLocale && !inLocale.equals("") && !inLocale.equals("null"))
			{
				String lang = "";
				String country = "";
				String variant = "";
				StringTokenizer st = new StringTokenizer(inLocale,"_");
				if (st.hasMoreTokens())
				{
					lang = st.nextToken();
					if (st.hasMoreTokens())
					{
						country = st.nextToken();
						if (st.hasMoreTokens())
						{
							variant = st.nextToken();
						}
					}
				}
				ctx.getLocaleContext().setLocale(new Locale(lang,country,variant));
			} 			
			// Only bit 0 of the flag turns on activity logging. For example, 3 & 1 = 1 logs a row,
			// while 2 & 1 = 0 does not.
			int logBit  = ctx.getSecurityContext().getLogFlag();
			if (( logBit & 1 ) == 1 ) 
			{
				int userId = ctx.getSecurityContext().getUserId();
				// Austin users are logged against virtualCompID, so a successful switch in this
				// request records the new effective company. Other users are logged against the
				// security context's company.
				int companyId = ctx.isAustin() ? virtualCompID : ctx.getSecurityContext().getCompanyId();
				GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity( userId, companyId, subMenu, (new Date()) ));
			}
			ctx.getLocalContext().setPage(subMenu);


			// Opens the header performance section, which is ended after the hidden page-id fields
			// are printed.
			ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

			// Rebuilding the look here, before any getLook() call below, makes the requested look
			// apply to this whole response.
			if ( null !=  fuzaoRequest.getParameter("display_look")  )
			{ 
				ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look")); 
			}


			
writeText(response, _jspx_out, block13, block13Bytes);

	if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {

writeText(response, _jspx_out, block6, block6Bytes);
	}

writeText(response, _jspx_out, block14, block14Bytes);

					out.print(String.valueOf( com.ibm.ccd.common.menu.Tools.displayTitle(ctx, subMenu) ));


writeText(response, _jspx_out, block15, block15Bytes);

			// Declares the charset in a meta tag, after the title that Tools.displayTitle
			// produced.
			out.print(String.valueOf( Const.CHARSET_VALUE ));

writeText(response, _jspx_out, block16, block16Bytes);

			out.print(String.valueOf( UtilBean.getHeadFont() ));

writeText(response, _jspx_out, block17, block17Bytes);
writeText(response, _jspx_out, block18, block18Bytes);
writeText(response, _jspx_out, block2, block2Bytes);

				out.print(String.valueOf( ctx.getGUIContext().getLook().getStyleSheet() ));


writeText(response, _jspx_out, block2, block2Bytes);

				out.print(String.valueOf( UtilBean.getAppFont(ctx) ));


writeText(response, _jspx_out, block2, block2Bytes);

		// session timeout in seconds; the client warns a sixth of it before expiry
		int maxInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800 );
		// Integer division. The default 1800 s gives a warning lead of 300 s, a delay of
		// (1800-300)*1000 = 1,500,000 ms and a message value of 300/60 = 5 minutes. With 100 s,
		// the lead is 16 s and the message shows 0.
		int timeBeforeWarn = maxInterval/6;


writeText(response, _jspx_out, block19, block19Bytes);

			// The same delay is printed eight times into the keep-alive script, as the
			// elapsed-time thresholds and the setTimeout delays of both the IE4 and the popup
			// variant.
			out.print(String.valueOf( (maxInterval - timeBeforeWarn)*1000 ));


writeText(response, _jspx_out, block20, block20Bytes);

					// The message gets the warning lead in whole minutes, as a string. It is
					// printed unescaped inside a double-quoted window.confirm call.
					out.print(String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(timeBeforeWarn/60) + ""}) ));


writeText(response, _jspx_out, block21, block21Bytes);

			out.print(String.valueOf( (maxInterval - timeBeforeWarn)*1000 ));


writeText(response, _jspx_out, block22, block22Bytes);

			out.print(String.valueOf( (maxInterval - timeBeforeWarn)*1000 ));


writeText(response, _jspx_out, block23, block23Bytes);

			out.print(String.valueOf( (maxInterval - timeBeforeWarn)*1000 ));


writeText(response, _jspx_out, block24, block24Bytes);

					out.print(String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(timeBeforeWarn/60) + ""}) ));


writeText(response, _jspx_out, block25, block25Bytes);

			out.print(String.valueOf( (maxInterval - timeBeforeWarn)*1000 ));


writeText(response, _jspx_out, block26, block26Bytes);

			out.print(String.valueOf( (maxInterval - timeBeforeWarn)*1000 ));


writeText(response, _jspx_out, block27, block27Bytes);

			out.print(String.valueOf( (maxInterval - timeBeforeWarn)*1000 ));


writeText(response, _jspx_out, block28, block28Bytes);

			out.print(String.valueOf( (maxInterval - timeBeforeWarn)*1000  ));


writeText(response, _jspx_out, block29, block29Bytes);

			out.print(String.valueOf( UtilBean.getToolbarPos(ctx) ));


writeText(response, _jspx_out, block30, block30Bytes);

// Built inside the block below so that menu, colors and crum_str stay local. Only reportHeaderText
// survives, to be printed after block36.
StringBuffer reportHeaderText = new StringBuffer();
{

StringBuffer crum_str=new StringBuffer();




TopMenu2 menu = ctx.getMenu(subMenu);
IColorScheme colors = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());

reportHeaderText
	.append("<table cellspacing=0 cellpadding=1 border=0>")
	.append(" <tr> ");
	
// The current page comes first, as a bold cell without a link that takes the full width. Ancestors
// are put in front of it by the loop below.
crum_str.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>")
	.append("<b><font color='#111111'>")
	.append(menu.getMainPageName(ctx)).append("</font></b></td>");

// breadcrumb: prepend each parent menu in front of the current trail
while ( menu.getParentMenu() != null ){
	String currTitle = null;
	menu = menu.getParentMenu();
	// Intermediate ancestors show their main page name. The root, which has no parent, shows its
	// menu name instead.
	if(menu.getParentMenu() != null){
		currTitle = menu.getMainPageName(ctx);
	} else {
		currTitle = menu.getName();
	}
	// Prepends by building a new buffer (a linked ancestor cell, then a separator cell) and
	// appending the old trail after it. For menus A > B > C, the trail grows from "C" to "B|C" to
	// "A|B|C".
	StringBuffer old_crum_str =  crum_str;
	crum_str = new StringBuffer();
	crum_str.append("<td valign='middle' nowrap style='font-size:7pt'>")
		.append("<a target=rightframe href='")
		.append(ctx.getPageURL(menu.getMainPageId()))
		.append("'><b><font color='#111111'>")
		.append(currTitle)
		.append("</font></b></a></td>");
	crum_str.append("<td valign='middle'>" + colors.getSeparatorImgTag(ctx) + "</td>");
    crum_str.append(old_crum_str);
}

 reportHeaderText.append(crum_str).append("</tr></table>");

}


writeText(response, _jspx_out, block31, block31Bytes);

	   // The bookmark script is written only for pages flagged as addable or bookmarkable.
	   // mylinks_temp is the link markup passed to addLink.
	   if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
	   {
			String mylinks_temp = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">"
			                + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
				            + ctx.getPageTitle(subMenu)
				            + "</td></a>";

writeText(response, _jspx_out, block32, block32Bytes);

		 out.print(String.valueOf( ctx.getPageId(subMenu) )); 

writeText(response, _jspx_out, block33, block33Bytes);

		out.print(String.valueOf( subMenu ));

writeText(response, _jspx_out, block34, block34Bytes);

		 // Escaped because it is placed inside a single-quoted JavaScript argument.
		 out.print(String.valueOf( StringUtils.escapeForJS(mylinks_temp) )); 

writeText(response, _jspx_out, block35, block35Bytes);

	}

writeText(response, _jspx_out, block36, block36Bytes);

		out.print(String.valueOf( reportHeaderText.toString() ));


writeText(response, _jspx_out, block37, block37Bytes);
// Printed outside the form, after the breadcrumb script. They carry the numeric page id and its
// string id.
out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");
ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

			ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

			 
			// A valid context renders the switch form. An invalid one shows the no-privilege
			// warning and restores the flag.
			if ( ctx.isValid() ) { 

writeText(response, _jspx_out, block38, block38Bytes);

		// Both messages are escaped for the double-quoted JavaScript strings opened by blocks 38
		// and 39.
		out.print(String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) ));


writeText(response, _jspx_out, block39, block39Bytes);

		out.print(String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) ));


writeText(response, _jspx_out, block40, block40Bytes);

		out.print(String.valueOf( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false" ));


writeText(response, _jspx_out, block41, block41Bytes);

		// Client-side length checks are turned off only when the default locale is exactly
		// "ja_JP".
		out.print(String.valueOf( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true":"false"));


writeText(response, _jspx_out, block42, block42Bytes);
writeText(response, _jspx_out, block2, block2Bytes);

			// The result of a switch is reported only on a chg_eff post. Success alerts with the
			// new effective company name and calls trigoReload in the top frame. Failure renders
			// an error box.
			if(doit.equals("chg_eff")){
				if ( chg_eff_yn == 1 )
				{
					out.println("<script>");
					out.println("alert(\""+StringUtils.escapeForJS(ctx.getMessage(ResourceList.ADMIN_INFO_EFFECTIVE_COMPANY_SET_CORRECTLY, new Object[]{ctx.getSecurityContext().getEffCmpName()}).toString())+"\");");
					out.println("top.frames[0].trigoReload();");
					out.println("</script>");
				}
				else
				{
					out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.ADMIN_INFO_EFFECTIVE_COMPANY_NOT_SET_CORRECTLY).toString()));
				}
			}

writeText(response, _jspx_out, block2, block2Bytes);

				out.print(String.valueOf( ctx.getGUIContext().getLook().startParagraph(subMenu,ctx.getMessage(ResourceList.ADMIN_INFO_EFFECTIVE_ORGANIZATION_SELECTOR).toString(),-1) ));


writeText(response, _jspx_out, block2, block2Bytes);

				out.print(String.valueOf( ctx.getMessage(ResourceList.ADMIN_INFO_SET_EFFECTIVE_ORGANIZATION_HERE).toString() ));


writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block43, block43Bytes);

			// The form posts back to this same page, so the next request takes the chg_eff branch
			// above.
			out.print(String.valueOf( com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) ));


writeText(response, _jspx_out, block44, block44Bytes);
							
					out.print(String.valueOf( ctx.getMessage(ResourceList.ADMIN_INFO_SET_ORGANIZATION_TO).toString() ));


writeText(response, _jspx_out, block45, block45Bytes);
							
					// Submits the form named chg_eff_form, which is declared by block43.
					out.print(String.valueOf( UtilBean.getSubmitButton(ctx, ctx.getMap(ResourceList.COMMON_MAP_CHANGE), "chg_eff_form", true) ));


writeText(response, _jspx_out, block46, block46Bytes);
							
					out.print(String.valueOf( ctx.getGUIContext().getLook().endParagraph() ));


writeText(response, _jspx_out, block2, block2Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block47, block47Bytes);

			}
			else{
				// Warning path for a context marked invalid by the permission check.
				out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
				out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
				out.println(ctx.getGUIContext().getLook().endParagraph());
				// Resets validity so the warning is shown only once, for this request.
				ctx.setValid(true);
			}

			ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

			
// block48 opens a script and starts sPerformance with the client time. The println below appends
// the server time before block49 closes the script.
writeText(response, _jspx_out, block48, block48Bytes);

			// A failure while timing or recording performance is printed and does not stop the
			// footer from being written.
			try{
				timer.stop();
				out.println("sPerformance += \"[Server (ms): "+timer.getDiff()+"]\";");
				com.ibm.ccd.perf.common.AustinPerformance.update(subMenu, timer.getDiff());
			}catch(Throwable ex1)
			{
				ex1.printStackTrace();
			}

writeText(response, _jspx_out, block49, block49Bytes);
out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

writeText(response, _jspx_out, block50, block50Bytes);

		
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block2, block2Bytes);
writeText(response, _jspx_out, block1, block1Bytes);


		} catch (Throwable t) {
		
			// Falls back to an empty locale when the user has no locale setting.
			String sLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
			
			String alert_html =
				"<script language=\"JavaScript\">\n" +
				"top.document.location.href = \"" + com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + sLocale + "\"\n" +

				"</script>\n";
			
			try {
				if (!(t instanceof com.ibm.ccd.common.error.AustinException))
				{
					com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException", t);
				}
					
				// The stack trace replaces the redirect only when exception_visible is "true" and
				// the user is an Austin user.
				if ("true".equals(Configuration.getValue("exception_visible","")) && ctx.isAustin())
				{
					CharArrayWriter outw = new CharArrayWriter(1000);
					PrintWriter pw = new PrintWriter(outw);
					t.printStackTrace(pw);
					alert_html = UtilBean.showError(ctx, outw.toString());
					pw.close();
				}

			} catch ( Throwable th2) {
			} finally { 
				out.println(alert_html);
			}
			
		} finally {
			try {	
				ctx.getDBContext().cleanUp();
				ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
				ctx.getDBContext().useTransaction();
				// The dump returns an id, which the popup puts into the profile-analysis URL.
				int pageId = ctx.getPerfLog().dump();
				try {
					// The popup needs a PERF_POPUP value in the session. A failure here is only
					// logged, so it cannot block the commit below.
					if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && perfflag) 
					{
						String strURL = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + pageId;
						StringBuffer urlBuf = new StringBuffer(strURL);
						String s = (UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + urlBuf.toString() + "'); return false;\"", false, null));
						out.println(UtilBean.showResult(ctx, "Profile info for " + pageId + " ready at " + s));
					}
				} catch (Throwable ex) {
					 com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup", ex);
				}
				ctx.getDBContext().commit();
			} catch (Throwable exclean) {
				ctx.getDBContext().rollback();
				exclean.printStackTrace();
				com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback", exclean);
			} finally {
				ctx.getDBContext().cleanUp();	
			}
			// Pairs with registerJSP. It runs after the DB cleanup whether the page succeeded or
			// failed.
			FuzaoThread.unregisterThread();
	
			
		}

		
		// Runs after the cleanup finally block, so a forward URL stored in the GUI context during
		// this request is followed even after the error handler has printed its script.
		if ( ctx != null && ctx.getGUIContext() != null 	&& ctx.getGUIContext().isJSPForwardSet() )
		{
		    String jspForwardURL = null;
	        // URL of the page to forward to
			jspForwardURL = ctx.getGUIContext().getJSPForwardURL();
			
			//Provide support for request parameters
			StringBuffer requestParameter = new StringBuffer("");
			HashMap params = ctx.getGUIContext().getJSPForwardParams();
			// The first entry adds "?key=value" and each later one adds "&key=value", in HashMap
			// iteration order, not insertion order. For example, {a=1, b=2} can give "?a=1&b=2" or
			// "?b=2&a=1". Keys and values are appended without URL encoding.
			if(params != null && params.size() > 0){
			    Set set = params.entrySet();
		    	int index = 0;
			    for(Iterator iterator = set.iterator(); iterator.hasNext();){
			        Map.Entry entry = (Map.Entry)iterator.next();
				    String key = (String) entry.getKey();
    				String value = (String) entry.getValue();
	     		    if(index == 0)
				           requestParameter.append("?"+key+"="+value+"");
			        else
				           requestParameter.append("&"+key+"="+value+"");	     		    
	    		    index = index + 1;
			    }
            }

			// The query is turned into UTF-8 bytes and read back as ISO8859-1, so each non-ASCII
			// character becomes one character per UTF-8 byte. For example, "é" becomes two
			// characters.
			jspForwardURL += new String(requestParameter.toString().getBytes("UTF-8"),"ISO8859-1");
			// Clears the stored URL, so the session's next page does not forward again.
			ctx.getGUIContext().setJSPForwardURL(null);
      		out.clear(); 
		    pageContext.forward(jspForwardURL);
		
	        return;
	    }    







writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);
writeText(response, _jspx_out, block1, block1Bytes);

				} catch (Throwable t) {
					// A SkipPageException ends the response quietly. Other throwables first pop
					// any pushed body writers back to the base writer and release tags, then go to
					// the page context's error handling.
					if (t instanceof SkipPageException) return;
					while (out != null && out != _jspx_out) out = pageContext.popBody();
					releaseTags(__jsptag);
					pageContext.handlePageException(t);
				}
}
}
