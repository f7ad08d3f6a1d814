/*
 * Serves one scheduler page that shows performance timing for a job run, writing the whole HTML
 * response from _jspService. The request path runs in this order: fetch or create the session's
 * AustinContext, forward to the login page if its security context is invalid, check page access,
 * and write the header markup and session-timeout scripts. It then builds the breadcrumb path and
 * renders either the live perf log of a running job or the stored log for one schedule index,
 * followed by the action buttons and the hidden forms they submit. Fixed markup goes through
 * writeText, which sends pre-encoded ISO-8859-1 bytes when the response charset allows it and
 * otherwise prints the strings. A finally block closes the perf log, dumps it inside a database
 * transaction and unregisters the thread. Afterwards, a forward URL set on the GUI context
 * replaces the page output.
 */
package jsp_servlet._ccd_scheduler;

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
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.WebAction;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForJobCurrentCompareWA;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForJobHistoricalCompareWA;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForScheduleCurrentCompareWA;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForScheduleHistoricalCompareWA;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.perf.view.PerfLogViewer;
import com.ibm.ccd.scheduler.common.JobStatus;
import com.ibm.ccd.scheduler.common.RunningInfoPlus;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import weblogic.utils.http.HttpParsing;

/**
 * A JSP page class whose only entry point is _jspService. StaleIndicator lets the container ask
 * whether the page source or any of its included fragments changed after this class was built.
 */
public final class __schedule_run_perf_info extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator 
{

	/**
	 * This is declared before every getBytes call, so its true initializer runs first and a later
	 * failed encoding can still switch it to false. If it were declared after them, its
	 * initializer would reset the flag to true. Once false, every writeText call prints strings
	 * instead of writing bytes.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * Charset used to pre-encode every text constant. It matches the charset in the Content-Type
	 * header set at the start of _jspService, so the byte arrays and the declared encoding agree.
	 */
	private static final String originalEncoding = "ISO-8859-1";
	private static final String copyrightTop = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
	/**
	 * Each text constant has a byte twin produced once at class load. A twin is null only when the
	 * charset is unsupported, and in that case encodedBytesOk is already false, so the null array
	 * is never written.
	 */
	private static final byte[] copyrightTopBytes = getBytes(copyrightTop);
	private static final String newline = "\n";
	private static final byte[] newlineBytes = getBytes(newline);
	private static final String doubleNewline = "\n\n";
	private static final byte[] doubleNewlineBytes = getBytes(doubleNewline);
	private static final String tripleNewline = "\n\n\n";
	private static final byte[] tripleNewlineBytes = getBytes(tripleNewline);
	private static final String htmlTagStart = "\n<html ";
	private static final byte[] htmlTagStartBytes = getBytes(htmlTagStart);
	private static final String rtlAttribute = " dir=\"RTL\" ";
	private static final byte[] rtlAttributeBytes = getBytes(rtlAttribute);
	private static final String htmlTagEnd = ">\n";
	private static final byte[] htmlTagEndBytes = getBytes(htmlTagEnd);
	private static final String confidentialComment = "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
	private static final byte[] confidentialCommentBytes = getBytes(confidentialComment);
	private static final String toolsIncludeScript = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	private static final byte[] toolsIncludeScriptBytes = getBytes(toolsIncludeScript);
	private static final String initialTimeScript = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	private static final byte[] initialTimeScriptBytes = getBytes(initialTimeScript);
	/**
	 * The markup stops inside the td tag. _jspService prints chineseStyle, which is empty unless
	 * GB18030 is enabled, between this fragment and popupScriptBody, so the style lands as a td
	 * attribute.
	 */
	private static final String popupScriptStart = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	private static final byte[] popupScriptStartBytes = getBytes(popupScriptStart);
	private static final String popupScriptBody = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	private static final byte[] popupScriptBodyBytes = getBytes(popupScriptBody);
	private static final String htmlStartAfterPreamble = "\n\n<html ";
	private static final byte[] htmlStartAfterPreambleBytes = getBytes(htmlStartAfterPreamble);
	private static final String headTitleStart = ">\n<head>\n<title>";
	private static final byte[] headTitleStartBytes = getBytes(headTitleStart);
	private static final String headTitleEnd = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private static final byte[] headTitleEndBytes = getBytes(headTitleEnd);
	private static final String headMetaEnd = "\">\n\n";
	private static final byte[] headMetaEndBytes = getBytes(headMetaEnd);
	private static final String toolsScript = "\n<script src=\"/js/tools.js\"></script>\n\n";
	private static final byte[] toolsScriptBytes = getBytes(toolsScript);
	private static final String menuScripts = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	private static final byte[] menuScriptsBytes = getBytes(menuScripts);
	/**
	 * This and the following fragments up to coolButtonsScript make up one script block with gaps.
	 * _jspService fills the gaps in a fixed order with millisecond thresholds and the localized
	 * timeout message, so any reordering of the writes corrupts the script.
	 */
	private static final String sessionTimerStart = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] sessionTimerStartBytes = getBytes(sessionTimerStart);
	private static final String sessionConfirmStart = ")\n        {\n            if (window.confirm(\"";
	private static final byte[] sessionConfirmStartBytes = getBytes(sessionConfirmStart);
	private static final String sessionTimerMid = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] sessionTimerMidBytes = getBytes(sessionTimerMid);
	private static final String sessionTimerElse = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] sessionTimerElseBytes = getBytes(sessionTimerElse);
	/**
	 * Starts with "-timeSinceLastPost" so the millisecond value printed just before it becomes a
	 * subtraction. The next setTimeout delay is the threshold minus the time already elapsed since
	 * the last post.
	 */
	private static final String popupTimerStart = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] popupTimerStartBytes = getBytes(popupTimerStart);
	private static final String popupWindowStart = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private static final byte[] popupWindowStartBytes = getBytes(popupWindowStart);
	private static final String popupConfirmRest = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] popupConfirmRestBytes = getBytes(popupConfirmRest);
	private static final String popupWindowElse = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] popupWindowElseBytes = getBytes(popupWindowElse);
	private static final String ie4FrameSetup = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] ie4FrameSetupBytes = getBytes(ie4FrameSetup);
	private static final String ie4ElseBranch = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] ie4ElseBranchBytes = getBytes(ie4ElseBranch);
	private static final String coolButtonsScript = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	private static final byte[] coolButtonsScriptBytes = getBytes(coolButtonsScript);
	private static final String bodyStart = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	private static final byte[] bodyStartBytes = getBytes(bodyStart);
	private static final String contentDivStart = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private static final byte[] contentDivStartBytes = getBytes(contentDivStart);
	/**
	 * The bookmark fragments through bookmarkLinkEnd wrap, in order, the page id, the numeric
	 * subMenu and the JS-escaped link markup. They are only written for pages that are addable or
	 * bookmarkable.
	 */
	private static final String bookmarkIdPrefix = "\n   page_bookmark_mylinks_submenu_id = '";
	private static final byte[] bookmarkIdPrefixBytes = getBytes(bookmarkIdPrefix);
	private static final String bookmarkLinkStart = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private static final byte[] bookmarkLinkStartBytes = getBytes(bookmarkLinkStart);
	private static final String bookmarkSeparator = "', '";
	private static final byte[] bookmarkSeparatorBytes = getBytes(bookmarkSeparator);
	private static final String bookmarkLinkEnd = "');\n           }\n        }\n    }\n";
	private static final byte[] bookmarkLinkEndBytes = getBytes(bookmarkLinkEnd);
	private static final String pathActivePageStart = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private static final byte[] pathActivePageStartBytes = getBytes(pathActivePageStart);
	private static final String pathActivePageEnd = "\";\n    }\n}\n\n</script>\n\n";
	private static final byte[] pathActivePageEndBytes = getBytes(pathActivePageEnd);
	/**
	 * The smartrenderer fragments through scriptClose frame two JS-escaped localized messages and
	 * two literal booleans, true or false, that _jspService prints between them.
	 */
	private static final String smartrendererStart = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private static final byte[] smartrendererStartBytes = getBytes(smartrendererStart);
	private static final String itemModifiedStart = "\";\n  this.ITEM_MODIFIED_JS = \"";
	private static final byte[] itemModifiedStartBytes = getBytes(itemModifiedStart);
	private static final String bidiUserStart = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private static final byte[] bidiUserStartBytes = getBytes(bidiUserStart);
	private static final String ignoreLengthStart = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private static final byte[] ignoreLengthStartBytes = getBytes(ignoreLengthStart);
	private static final String scriptClose = ";\n\n</script>\n";
	private static final byte[] scriptCloseBytes = getBytes(scriptClose);
	/**
	 * Refresh form fragments. The hidden inputs re-post job_id, sch_id, sch_index and
	 * expand_fully, so the Refresh and Expand Fully buttons request the same view again.
	 */
	private static final String refreshFormStart = "\n<form method=post name=page_refresh_form action='";
	private static final byte[] refreshFormStartBytes = getBytes(refreshFormStart);
	private static final String jobIdInputStart = "'>\n     <input type=hidden name=job_id value='";
	private static final byte[] jobIdInputStartBytes = getBytes(jobIdInputStart);
	private static final String schIdInputStart = "'>\n     <input type=hidden name=sch_id value='";
	private static final byte[] schIdInputStartBytes = getBytes(schIdInputStart);
	private static final String schIndexInputStart = "'>\n     <input type=hidden name=sch_index value='";
	private static final byte[] schIndexInputStartBytes = getBytes(schIndexInputStart);
	private static final String expandFullyInputStart = "'>\n     <input type=hidden name=expand_fully value='";
	private static final byte[] expandFullyInputStartBytes = getBytes(expandFullyInputStart);
	private static final String inputEnd = "'>\n     ";
	private static final byte[] inputEndBytes = getBytes(inputEnd);
	private static final String formClose = "\n</form>\n\n";
	private static final byte[] formCloseBytes = getBytes(formClose);
	private static final String footerStart = "\n\n\n<!-- start footer -->\n\n";
	private static final byte[] footerStartBytes = getBytes(footerStart);
	/**
	 * Opens a script that stays open. _jspService prints a line adding the server time to
	 * sPerformance before perfScriptEnd closes it.
	 */
	private static final String clientPerfScript = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private static final byte[] clientPerfScriptBytes = getBytes(clientPerfScript);
	private static final String perfScriptEnd = "\n// alert(sPerformance);\n</script>\n\n";
	private static final byte[] perfScriptEndBytes = getBytes(perfScriptEnd);
	private static final String bodyEnd = "\n\n</body>\n</html>\n";
	private static final byte[] bodyEndBytes = getBytes(bodyEnd);

	/**
	 * Walks from the given tag up through its parents. Each classic Tag is released with its
	 * exceptions ignored, and SimpleTag instances are only stepped over. With a null argument the
	 * loop never runs.
	 */
	private static void releaseTags(javax.servlet.jsp.tagext.JspTag obj)
	{
		javax.servlet.jsp.tagext.JspTag tag = obj;
		while(tag!=null)
		{
			if(tag instanceof javax.servlet.jsp.tagext.Tag)
			{
				javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)tag;
				// The parent is read before release(), because the reference must be obtained
				// before the tag is released.
				tag = ((javax.servlet.jsp.tagext.Tag)tag).getParent();
				try{ t.release(); }catch(Exception ex){}
			}
			else
			{
				tag = ((javax.servlet.jsp.tagext.SimpleTag)tag).getParent();
			}
		}
	}



	/**
	 * The page's resource id. It is the key for this page's URL, page id, menu, access check,
	 * activity log entry and performance record.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_SCHEDULE_RUN_PERF_INFO;
	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_scheduler/schedule_run_perf_info.jsp#1 $";
	static final String cvsTagName = "$Name:  $";
	
	private static javelin.jsp.JspFunctionMapper functionMapper = javelin.jsp.JspFunctionMapper.getInstance();

	/**
	 * Delegates to the static check, using the servlet context as the StaleChecker.
	 */
	public boolean _isStale()
	{
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
	}

	/**
	 * Checks the page file and five included fragments against recorded timestamps. Returns true
	 * at the first one that is stale, and false only when none is.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker isc)
	{
		if(isc.isResourceStale("/ccd_scheduler/schedule_run_perf_info.jsp",1196976797000L,"9.2.2.0","America/Los_Angeles"))
			return true;
		if(isc.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
			return true;
		if(isc.isResourceStale("//utils/header.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
			return true;
		if(isc.isResourceStale("//utils/footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
			return true;
		if(isc.isResourceStale("//utils/menus.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
			return true;
		if(isc.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
			return true;
		return false;
	}


	/**
	 * Fast path: writes the pre-encoded bytes together with the text. This needs every constant to
	 * have encoded and the runtime charset to be one the Latin-1 bytes are valid for; otherwise
	 * the string is printed and the writer encodes it. The cast assumes the page writer is the
	 * container's ByteWriter.
	 */
	private static void writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter writer,
	                              String text, byte[] text_bytes) throws java.io.IOException
	{
		if (encodedBytesOk && !hasEncodingChanged(response)) {
			((weblogic.servlet.jsp.ByteWriter)writer).write(text_bytes, text);
		} else {
			writer.print(text);
		}
	}
	
	/**
	 * Returns false for the four Latin-1 or ASCII charset names and true for anything else. A null
	 * encoding also returns true, because equals on a null argument is false, so the string path
	 * is used.
	 */
	private static boolean hasEncodingChanged(javax.servlet.ServletResponse response)
	{
		// Check to see if the response's encoding at runtime
		// is the same as the one used by the JSP compiler
		String currentEnc = response.getCharacterEncoding();
		if ("ISO-8859-1".equals(currentEnc) || 
			"Cp1252".equals(currentEnc) || 
			"ISO8859_1".equals(currentEnc) ||
			"ASCII".equals(currentEnc)) {
			return false;
		} else if ("ISO-8859-1".equals(currentEnc)) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Runs only from the static field initializers. On an unsupported encoding it returns null and
	 * turns off the byte path for the whole class.
	 */
	private static byte [] getBytes(String text)
	{
		try {
			return text.getBytes(originalEncoding);
		} catch (java.io.UnsupportedEncodingException uee) {
			encodedBytesOk = false;
			return null;
		}
	}
	
	/**
	 * Renders one request. Most of the work sits in an inner try whose catch replaces the page
	 * with an error script and whose finally always closes the perf log and database context.
	 * After that, a pending GUI forward can still discard all output. The outer catch hands
	 * anything left over to the page context.
	 */
	public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
		throws javax.servlet.ServletException, java.io.IOException
	{
		getServletConfig().getServletContext();
		javax.servlet.jsp.tagext.JspTag tempTag4 = null;
		__schedule_run_perf_info JspBase = this;
		// Asks for a session, an 8192-character buffer and autoflush. The later out.clear() calls
		// before forwarding only succeed while nothing has been flushed, so output written before
		// a forward has to fit in this buffer.
		javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(
			this, request, response, (String)null, true, 8192, true);
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		javax.servlet.jsp.JspWriter writer = out;
		// Passing true creates the session when absent, so the synchronized block below always has
		// a non-null lock.
		javax.servlet.http.HttpSession session =  request.getSession(true);

		try 
		{
			writeText(response, out, copyrightTop, copyrightTopBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, doubleNewline, doubleNewlineBytes);
	writeText(response, out, doubleNewline, doubleNewlineBytes);
	writeText(response, out, doubleNewline, doubleNewlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, doubleNewline, doubleNewlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, doubleNewline, doubleNewlineBytes);

     /* HTTP Header Policy Directive */
	HTTPUtils.setHttpServletResponseHeadersForHTML(response);

	writeText(response, out, doubleNewline, doubleNewlineBytes);
	writeText(response, out, tripleNewline, tripleNewlineBytes);

	AustinContext ctx = null;
	// Locking on the session means concurrent requests from one session find or create a single
	// shared AustinContext rather than each storing its own.
	synchronized(session)
	{
		ctx = (AustinContext)pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
		if(ctx == null)
		{
			ctx = new AustinContext();
			pageContext.setAttribute("ctx", ctx, javax.servlet.jsp.PageContext.SESSION_SCOPE);
		}
	}

	writeText(response, out, htmlTagStart, htmlTagStartBytes);
 // Adds dir="RTL" to the html tag when the context locale is in a bidi region. The same test is
 // repeated for the second html tag and for isBidiUser.
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
	writeText(response, out, rtlAttribute, rtlAttributeBytes);
 } 
	writeText(response, out, htmlTagEnd, htmlTagEndBytes);

 // Every parameter read after this point goes through the wrapped request, not the raw one.
 javax.servlet.http.HttpServletRequest od_request__ = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
 // Fixed at 1, so the profile popup in the finally block depends only on the PERF_POPUP session
 // attribute.
 int od_incontext__ = 1;
 // A trigo_login parameter makes the context initialise itself from the request before the
 // validity check below.
 String od_login__ = com.ibm.ccd.common.util.StringUtils.checkString(od_request__.getParameter("trigo_login"),null);
 if (null != od_login__)
 {
	 ctx.initializeContextFromRequest(od_request__);
 }

	// Not logged in: remember where to come back to and forward to the login page
	if (!ctx.getSecurityContext().isValid()) {
		// The return URL is kept only for the secure-invoker page or when the request carried
		// trigo_login. For this page without that parameter it is null, which clears any earlier
		// forward target.
		String returnURL = (subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == od_login__)
				? null
				: od_request__.getRequestURI() + "?" + od_request__.getQueryString();
		ctx.getGUIContext().setJSPForwardURL(returnURL);
	writeText(response, out, newline, newlineBytes);
		// Drops the markup buffered so far so the forwarded login page starts with an empty
		// response.
		out.clear();
		String loginURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
		String[][] loginParams = new String[0][];
		String loginEncoding = od_request__.getCharacterEncoding();
		if (loginEncoding == null) {
			// Falls back to ISO-8859-1 when the request declares no encoding.
			loginEncoding = "ISO-8859-1";
		}
		// With an empty parameter array, the plain login URL is forwarded and the method returns
		// without rendering anything else.
		if (loginParams.length == 0) {
			pageContext.forward(loginURL);
			return;
		}
		pageContext.forward(HttpParsing.makeURI(loginURL, loginParams, loginEncoding));
		return;
	}

		try {
			// Tags the current thread with this page's URL. The matching unregisterThread runs at
			// the end of the finally block.
			FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

			// Clears any earlier timings and opens the outer Page section, which the finally block
			// closes before dumping the log.
			ctx.getPerfLog().reset();
			ctx.getPerfLog().begin("Page" + "::" + ctx.getPageURL(subMenu));
			
			// Access is looked up by the page id plus "__view". Actions named
			// PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or SERVER__view, are
			// granted regardless of the user's rights.
			int pageObjActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
			boolean hasAccess = ctx.getSecurityContext().hasAccess(pageObjActionId);
			if (ObjectActionInfo.getObjectActionName(pageObjActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view" ) ||
				ObjectActionInfo.getObjectActionName(pageObjActionId).endsWith("PANE__view" ) ||
				ObjectActionInfo.getObjectActionName(pageObjActionId).endsWith("SERVER__view" ))
					hasAccess = true;

			// priv_pb is true only when the user lacks access and the page is none of the listed
			// exempt pages.
			boolean priv_pb = (! (subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE
					|| subMenu == ResourceList.PAGE_OBJ_SIGN_OUT
					|| hasAccess
					|| subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
					|| subMenu == ResourceList.PAGE_OBJ_RENDERER
					|| subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
					|| subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)
					);
			// austin_pb is true when the page is flagged Austin-only and the context is not
			// Austin.
			boolean austin_pb = (ctx.getPageAustinOnlyFlag(subMenu)
					&& !ctx.isAustin()
			);

			if (priv_pb || austin_pb) {
				// indexOf(...) != 0 means the page id does not start with HELP_. Help pages stay
				// valid even on a privilege problem, while any other page is marked invalid so the
				// body shows the warning.
				if (ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
					ctx.setValid(false);
				}
			}

			ctx.getGUIContext().setCurrentSubMenu(subMenu);
			// Read here because the activity log entry below uses it for Austin users.
			int companyId = ctx.getCompanyId();
 
	writeText(response, out, doubleNewline, doubleNewlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, confidentialComment, confidentialCommentBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, toolsIncludeScript, toolsIncludeScriptBytes);
 // Define a string variable that can be modified to specify Chinese Font for GB18030
		String chineseStyle="";
		// Configuration value "on" enables the GB18030 font style. Any other value, and the
		// default "off", leaves chineseStyle empty.
		if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
			chineseStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
		}
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, initialTimeScript, initialTimeScriptBytes);
	writeText(response, out, popupScriptStart, popupScriptStartBytes);
	out.print(String.valueOf(chineseStyle));
	writeText(response, out, popupScriptBody, popupScriptBodyBytes);

    /*CCD performance */
    AustinTimer timer = new AustinTimer();

    // A missing value, an empty string or the literal text "null" leaves the context locale
    // unchanged.
    String QueryStrLocale = od_request__.getParameter("locale");
    if ( null != QueryStrLocale 
		&& !QueryStrLocale.equals("") 
		&& !QueryStrLocale.equals("null") ) 
	{
		String language = "" ;
      	String country = "" ;
      	String variant ="" ;
	 	// Up to three underscore-separated tokens become language, country and variant. "en_US"
	 	// gives en, US and "". StringTokenizer skips empty tokens, so "en__X" yields country X
	 	// rather than an empty country.
	 	java.util.StringTokenizer tok = new java.util.StringTokenizer(QueryStrLocale, "_");
      	if (tok.hasMoreTokens()) 
		{
	    	language = tok.nextToken();
        	if (tok.hasMoreTokens()) 
			{
	    		country = tok.nextToken();
	    			if (tok.hasMoreTokens()) 
				{
	    				variant = tok.nextToken();
				}
	   	 }
       	}
		ctx.getLocaleContext().setLocale( new Locale(language, country, variant));
	}

	//------- write security logging data…
		int logFlagVal = ctx.getSecurityContext().getLogFlag();
		// Only bit 0 of the log flag enables user-activity logging: a flag of 3 logs, a flag of 2
		// does not.
		if ((1 & logFlagVal) == 1) {
			int userId = ctx.getSecurityContext().getUserId();
			// Austin users are logged against the context's company id, and everyone else against
			// the company of their security context.
			int userCompanyId =	(ctx.isAustin()) ? 
					companyId : ctx.getSecurityContext().getCompanyId();
			GenSecLogUseractivity logEntry = new GenSecLogUseractivity(
				userId, userCompanyId, subMenu, new java.util.Date());
			GenSecLogUseractivityTable.insert(ctx, logEntry);
		} 
		//----------------------------------

		ctx.getLocalContext().setPage(subMenu);

		// Opens the Header timing section, which is closed after the breadcrumb and hidden inputs
		// are written.
		ctx.getPerfLog().begin("Page" + "::" + "Header" + "::" + ctx.getPageURL(subMenu));
	 // A display_look parameter rebuilds the look before its stylesheet is printed further down.
	 if (null != od_request__.getParameter("display_look")) {
		ctx.getGUIContext().buildLook(od_request__.getParameter("display_look"));
	}
	writeText(response, out, htmlStartAfterPreamble, htmlStartAfterPreambleBytes);
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
	writeText(response, out, rtlAttribute, rtlAttributeBytes);
 } 
	writeText(response, out, headTitleStart, headTitleStartBytes);
	 out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));
	writeText(response, out, headTitleEnd, headTitleEndBytes);
	 out.print(String.valueOf(Const.CHARSET_VALUE));
	writeText(response, out, headMetaEnd, headMetaEndBytes);
	 out.print(String.valueOf(UtilBean.getHeadFont()));
	writeText(response, out, toolsScript, toolsScriptBytes);
	writeText(response, out, menuScripts, menuScriptsBytes);
	writeText(response, out, doubleNewline, doubleNewlineBytes);
	 out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
	writeText(response, out, doubleNewline, doubleNewlineBytes);
	 out.print(String.valueOf(UtilBean.getAppFont(ctx)));
	writeText(response, out, doubleNewline, doubleNewlineBytes);
 // Session timeout in seconds, 1800 by default; the warning comes one sixth of it before expiry
		int ninetyPercentValue = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
		// With the default 1800 seconds, the offset is 300 and the threshold is 1500 seconds,
		// printed as 1500000 ms. Integer division applies, so 1801 still gives an offset of 300.
		int timeoutWarningOffset = ninetyPercentValue/6;
		int fiftyPercentValue	= ninetyPercentValue - timeoutWarningOffset;
	writeText(response, out, sessionTimerStart, sessionTimerStartBytes);
	 // The same millisecond threshold fills every numeric gap in the timeout script: the warning
	 // test, the retry delays and the initial setTimeout calls.
	 out.print(String.valueOf(fiftyPercentValue*1000));
	writeText(response, out, sessionConfirmStart, sessionConfirmStartBytes);
	 // The minutes in the warning message are the offset divided by 60 in integer arithmetic. 1800
	 // gives 5, while a timeout of 300 seconds gives an offset of 50 and a message showing 0
	 // minutes.
	 out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object [] { String.valueOf(timeoutWarningOffset/60)})));
	writeText(response, out, sessionTimerMid, sessionTimerMidBytes);
	 out.print(String.valueOf(fiftyPercentValue*1000));
	writeText(response, out, sessionTimerElse, sessionTimerElseBytes);
	 out.print(String.valueOf(fiftyPercentValue*1000));
	writeText(response, out, popupTimerStart, popupTimerStartBytes);
	 out.print(String.valueOf(fiftyPercentValue*1000));
	writeText(response, out, popupWindowStart, popupWindowStartBytes);
	 out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object [] { String.valueOf(timeoutWarningOffset/60)})));
	writeText(response, out, popupConfirmRest, popupConfirmRestBytes);
	 out.print(String.valueOf(fiftyPercentValue*1000));
	writeText(response, out, popupWindowElse, popupWindowElseBytes);
	 out.print(String.valueOf(fiftyPercentValue*1000));
	writeText(response, out, ie4FrameSetup, ie4FrameSetupBytes);
	 out.print(String.valueOf(fiftyPercentValue*1000));
	writeText(response, out, ie4ElseBranch, ie4ElseBranchBytes);
	 out.print(String.valueOf(fiftyPercentValue*1000));
	writeText(response, out, coolButtonsScript, coolButtonsScriptBytes);
	 out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));
	writeText(response, out, bodyStart, bodyStartBytes);
	/**
	 * Construct the left frame menus here
	 */

	//<!-- start path of active page display area -->
	 StringBuffer leftFrameMenus = new StringBuffer();
	 	// The breadcrumb is built from right to left. sb starts with the current page name in bold
	 	// and unlinked, and each pass wraps a linked ancestor and a separator around the previous
	 	// buffer. For a chain A > B > C on page C, the passes give C, then B|C, then A|B|C.
	 	StringBuffer sb = new StringBuffer();
	 	TopMenu2 tm = ctx.getMenu(subMenu);
	 	// The color scheme comes from the current page's menu before tm is walked upward, so every
	 	// separator image uses that one scheme.
	 	IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(tm.getColorSchemeName() );
		leftFrameMenus.append("<table cellspacing=0 cellpadding=1 border=0> <tr> " );

		sb.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
		sb.append("<b><font color='#111111'>");
		sb.append(tm.getMainPageName(ctx));
		sb.append("</font></b></td>");

		while (tm.getParentMenu() != null) {
			tm = tm.getParentMenu();
			// The topmost menu, the one with no parent, shows its name, while intermediate menus
			// show their main page name.
			String displayTitle =
					(tm.getParentMenu() == null)
					? tm.getName()
					: tm.getMainPageName(ctx);
			StringBuffer oldStringBuffer = sb;
			sb = new StringBuffer();

			sb.append("<td valign='middle' nowrap style='font-size:7pt'>" +
					"<a target=rightframe " +
					"href='" + ctx.getPageURL( tm.getMainPageId()) + "'>" +
					"<b><font color='#111111'>" +
					displayTitle +
					"</font></b></a></td>");		
			sb.append( "<td valign='middle'>"+ colorScheme.getSeparatorImgTag(ctx) + "</td>");
			sb.append(oldStringBuffer);
		}
		leftFrameMenus.append(sb);
		leftFrameMenus.append("</tr></table>");
		
		//<!-- end path of active page display area -->
 
	writeText(response, out, contentDivStart, contentDivStartBytes);
	
		// path stays empty, and no bookmark script is written, unless the page is addable or
		// bookmarkable.
		String path = "";
		if ( ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu) ){
			path = "<a class=popupMenu " +
			"target=rightframe " +
			"href=\"" +  ctx.getPageURL(subMenu) + "\">" +
			"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
			ctx.getPageTitle(subMenu) + "</td></a>";
	 
	writeText(response, out, bookmarkIdPrefix, bookmarkIdPrefixBytes);
	 out.print(String.valueOf(ctx.getPageId(subMenu)));
	writeText(response, out, bookmarkLinkStart, bookmarkLinkStartBytes);
	 out.print(String.valueOf(subMenu));
	writeText(response, out, bookmarkSeparator, bookmarkSeparatorBytes);
	 out.print(String.valueOf(StringUtils.escapeForJS(path)));
	writeText(response, out, bookmarkLinkEnd, bookmarkLinkEndBytes);
	 } 
	writeText(response, out, pathActivePageStart, pathActivePageStartBytes);
	 out.print(String.valueOf(leftFrameMenus.toString()));
	writeText(response, out, pathActivePageEnd, pathActivePageEndBytes);
 
	// Puts the numeric page id and the page id string into the page as hidden inputs.
	out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
	out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
	
	ctx.getPerfLog().end("Page" + "::" + "Header" + "::" + ctx.getPageURL(subMenu));

		ctx.getPerfLog().begin("Page" + "::" + "Body"+ "::" + ctx.getPageURL(subMenu));

	// An invalid context, from a privilege problem or an Austin-only page, shows only the warning
	// paragraph. The flag is reset to true so the shared session context starts valid on its next
	// request.
	if (!ctx.isValid()) {
		out.println(ctx.getGUIContext().getLook().startParagraph(
				subMenu, 
				ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));

		out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
		
		out.println(ctx.getGUIContext().getLook().endParagraph());
		ctx.setValid(true);
	} else { 
	writeText(response, out, smartrendererStart, smartrendererStartBytes);
	 out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
	writeText(response, out, itemModifiedStart, itemModifiedStartBytes);
	 out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
	writeText(response, out, bidiUserStart, bidiUserStartBytes);
	 out.print(String.valueOf( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));
	writeText(response, out, ignoreLengthStart, ignoreLengthStartBytes);
	 // ignoreLengthCheck is true only when the configured default locale is ja_JP.
	 out.print(String.valueOf( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
	writeText(response, out, scriptClose, scriptCloseBytes);
	writeText(response, out, newline, newlineBytes);
	 out.print(String.valueOf(com.ibm.ccd.perf.view.PerfLogViewer.getStyleAndJs()));
	writeText(response, out, doubleNewline, doubleNewlineBytes);
		/**********************************************************************************************
		* GENERATE THE PAGE OBJECT
		**********************************************************************************************/
	 	
		ButtonList bb = new ButtonList();
				
		// The back link is built from the request, added as the first button, and reused below to
		// fill the job and compare forms and the refresh form.
		BackLink _BackLink = new BackLink(od_request__);
		BackLink returnPageLink = _BackLink;
		bb.addButton(ctx,returnPageLink);

		// The Checks helpers turn the raw parameters into ints. expand_fully defaults to false
		// when absent or unparsable.
		int jobId = Checks.checkJobId(od_request__.getParameter("job_id"));
		int scheduleId = Checks.checkScheduleId(od_request__.getParameter("sch_id"));
		int scheduleIndex = Checks.checkScheduleIndex(od_request__.getParameter("sch_index"));
		boolean expandFully = StringUtils.checkBoolean(od_request__.getParameter("expand_fully"), false);
		
		// Without a valid job id, only a message is shown. No perf log, scroller or button bar is
		// written, although the hidden forms below still are.
		if (!Checks.isJobIdValid(jobId)) {
			out.println(
				UtilBean.showResult(
					ctx,
					ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_INFO_AVAILABLE_FOR_THIS_JOB).toString()));
		} else {
			boolean compare = false;
			// A historical comparison needs both a valid schedule id and a valid schedule index.
			// Otherwise the page shows the live log of the job's current run.
			if (Checks.isScheduleIdValid(scheduleId) && Checks.isScheduleIndexValid(scheduleIndex)) {
				compare = true;
			}
			
			WebAction waForScheduleLevel = null;
			WebAction waForJobLevel = null;
			
			// Refresh resubmits the refresh form as it is. Expand Fully first sets its
			// expand_fully input to true, so later refreshes also stay expanded.
			if (!compare){
				bb.addButton(
					UtilBean.getSubmitButtonJS(
						ctx,
						ctx.getMap(ResourceList.SCHEDULER_MAP_REFRESH),
						"onClick='document.page_refresh_form.submit(); return false'",
						true));
				
				bb.addButton(
					UtilBean.getSubmitButtonJS(
						ctx,
						ctx.getMap(ResourceList.SCHEDULER_MAP_EXPANDFULLY),
						"onClick='document.page_refresh_form.expand_fully.value=\"true\"; document.page_refresh_form.submit(); return false'",
						true));
			
				// A null result means the job is not running. The web actions then stay null, so
				// the chart, debug, progress and compare buttons are left out.
				RunningInfoPlus runningInfo = JobStatus.getRunningInfoPlusByJobId(jobId);
				
				if (runningInfo != null) {
					// The schedule id from the running job replaces the request value, so the
					// buttons and the refresh form carry the schedule actually running.
					scheduleId = runningInfo.getScheduleId();

					out.println("<p>" + PerfLogViewer.getPerfLogDetailCollapsable(ctx, subMenu, runningInfo.getPerfInfo(), expandFully) + "<p>");
		
					 waForJobLevel = new SchRunProgressForJobCurrentCompareWA(ctx, jobId, scheduleId, scheduleIndex);
					 waForScheduleLevel = new SchRunProgressForScheduleCurrentCompareWA(ctx, jobId, scheduleId, scheduleIndex);
				} else {
					out.println(
						UtilBean.showResult(ctx,
							ctx.getMessage(ResourceList.SCHEDULER_INFO_JOB_NOT_RUNNING_NOW).toString()));
				}
			} else {
				bb.addButton(
					UtilBean.getSubmitButtonJS(
						ctx,
						ctx.getMap(ResourceList.SCHEDULER_MAP_EXPANDFULLY),
						"onClick='document.page_refresh_form.expand_fully.value=\"true\"; document.page_refresh_form.submit(); return false'",
						true));
				
				// The historical view looks the stored perf log up by schedule index and has no
				// Refresh button, only Expand Fully.
				out.println(
					PerfLogViewer.getPerfLogDetailByScheduleIndex(
						ctx,
						od_request__,
						subMenu,
						scheduleIndex,
						expandFully));
									
				 waForJobLevel = new SchRunProgressForJobHistoricalCompareWA(ctx, jobId, scheduleId, scheduleIndex);
				 waForScheduleLevel = new SchRunProgressForScheduleHistoricalCompareWA(ctx, jobId, scheduleId, scheduleIndex);
			}
							
			// Both actions are set only when a log was shown, either from a running job or from
			// the historical branch.
			if (waForJobLevel != null && waForScheduleLevel != null){
				bb.addButton(
					UtilBean.getSubmitButtonJS(
						ctx,
						ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_INFO),
						"onClick='submit_schedule_run_info(\"" + jobId + "\", \"" + scheduleId + "\", \"" + scheduleIndex + "\"); return false;'",
						true,
						ctx.getMessage(ResourceList.ADMIN_INFO_BUTTON_STRING_PROGRESS_CHART).toString()));
				
				// The performance entry is plain markup, an image and a label with no click
				// handler, unlike its neighbours.
				String perfImage = ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_PERF);
				
				bb.addButton("<table border=0><tr><td>" + perfImage + "</td><td>" + ctx.getMessage(ResourceList.ADMIN_INFO_BUTTON_STRING_PERFORMANCE).toString() + "</td></tr></table>");
				
				bb.addButton(
					UtilBean.getSubmitButtonJS(
						ctx,
						ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_DEBUG),
						"onClick='submit_schedule_run_debug_info(\"" + jobId + "\", \"" + scheduleId + "\", \"" + scheduleIndex + "\"); return false;'",
						true,
						ctx.getMessage(ResourceList.ADMIN_INFO_BUTTON_STRING_DEBUG_REPORT).toString()));
				
				bb.addButton(
					UtilBean.getSubmitButtonJS(
						ctx,
						ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_PROG),
						"onClick='submit_schedule_run_progress_info(\"" + jobId + "\", \"" + scheduleId + "\", \"" + scheduleIndex + "\"); return false;'",
						true,
						ctx.getMessage(ResourceList.ADMIN_INFO_BUTTON_STRING_PROGRESS_TABLE).toString()));
				
				// The compare actions match the branch taken: Current compare actions for a
				// running job, Historical ones for a schedule index.
				bb.addButton(waForJobLevel.getSubmit(true));
				bb.addButton(waForScheduleLevel.getSubmit(true));
			}	

			out.println("<p>");
			// The scroller is built from the button list, and then the button list itself is
			// printed.
			out.println(ctx.getGUIContext().getLook().getScroller(subMenu, bb));
			out.println(bb.toString());
			
		}
		/**********************************************************************************************
		* END page object
		*********************************************************************************************/ 

		//<!-- end CONTENT_DIV of page objects -->

	writeText(response, out, doubleNewline, doubleNewlineBytes);
	 // The job form and all four compare forms and scripts are written whatever branch ran, each
	 // filled from the same back link.
	 out.print(String.valueOf(JobStatus.getJobForm(ctx,_BackLink)));
	writeText(response, out, newline, newlineBytes);
	 out.print(String.valueOf(SchRunProgressForJobHistoricalCompareWA.getFormAndJS(ctx,_BackLink)));
	writeText(response, out, newline, newlineBytes);
	 out.print(String.valueOf(SchRunProgressForScheduleHistoricalCompareWA.getFormAndJS(ctx,_BackLink)));
	writeText(response, out, newline, newlineBytes);
	 out.print(String.valueOf(SchRunProgressForJobCurrentCompareWA.getFormAndJS(ctx,_BackLink)));
	writeText(response, out, newline, newlineBytes);
	 out.print(String.valueOf(SchRunProgressForScheduleCurrentCompareWA.getFormAndJS(ctx,_BackLink)));
	// The refresh form posts back to this page with the current job id, schedule id, index and
	// expand flag, followed by the back link's own fields.
	writeText(response, out, refreshFormStart, refreshFormStartBytes);
	 out.print(String.valueOf(Tools.getURL(ctx, subMenu)));
	writeText(response, out, jobIdInputStart, jobIdInputStartBytes);
	 out.print(String.valueOf(jobId));
	writeText(response, out, schIdInputStart, schIdInputStartBytes);
	 out.print(String.valueOf(scheduleId));
	writeText(response, out, schIndexInputStart, schIndexInputStartBytes);
	 out.print(String.valueOf(scheduleIndex));
	writeText(response, out, expandFullyInputStart, expandFullyInputStartBytes);
	 out.print(String.valueOf(expandFully));
	writeText(response, out, inputEnd, inputEndBytes);
	 out.print(String.valueOf(_BackLink.getIntoForm()));
	writeText(response, out, formClose, formCloseBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, footerStart, footerStartBytes);
 } 

	// Closes the Body timing section. This runs for both valid and warning pages.
	ctx.getPerfLog().end("Page" + "::" + "Body" + "::" + ctx.getPageURL(subMenu));
	writeText(response, out, clientPerfScript, clientPerfScriptBytes);
			try {
					// The timer started just before locale handling, so the reported server time
					// leaves out the context and login work done earlier. A failure here is only
					// printed, so the closing script tag and page footer are still written.
					timer.stop();
					out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
					// Records the page's server time under its resource id.
					AustinPerformance.update(subMenu, timer.getDiff());
			}catch (Throwable th) {
					th.printStackTrace();
			}

	writeText(response, out, perfScriptEnd, perfScriptEndBytes);
	out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
	writeText(response, out, bodyEnd, bodyEndBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, doubleNewline, doubleNewlineBytes);
	writeText(response, out, newline, newlineBytes);
		}
		catch (Throwable th) {
			String systemLocale = ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE");
			systemLocale = StringUtils.checkString(systemLocale, "");
			String errorString = "<script language=\"JavaScript\">\n" +
					"top.document.location.href = \"" +
					Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) +
					"?locale=" + systemLocale + "\"\n" +
					"</script>\n";
			try {
				// AustinException failures are not logged here. Every other Throwable is logged
				// with its stack trace.
				if (! (th instanceof AustinException)) {
					Logger.getLogger("jsp.footer").error("Not an AustinException",th);				
				}
				// Only when exception_visible is "true" and the context is Austin does the stack
				// trace replace the redirect script.
				if ( "true".equals(Configuration.getValue("exception_visible", ""))
							&& ctx.isAustin()
				) {
					// Collects the stack trace text in memory so it can be formatted into the
					// page.
					CharArrayWriter cw = new CharArrayWriter(1000);
					PrintWriter pw	= new PrintWriter(cw);

					th.printStackTrace(pw);
					errorString =
						UtilBean.showError(ctx, cw.toString());
	
					pw.close();
				} 
			} catch (Throwable t1) {
			}
			finally
			{
				out.println(errorString);	
			}
		} 
		finally 
		{
			// Always runs, even after a forward or an error. The page's database context is
			// cleaned up first, then the outer Page timing section is closed and the perf log
			// dumped under useTransaction. The dump is committed below, or rolled back if any step
			// fails, and the context is cleaned up once more either way.
			try {
					ctx.getDBContext().cleanUp();
				
				ctx.getPerfLog().end(
					"Page" + "::" + ctx.getPageURL(subMenu));
				ctx.getDBContext().useTransaction();
				// dump returns the profile id that the optional popup link points to.
				int profile_id = ctx.getPerfLog().dump();
				
				try {
					// The profile link is shown only when the session holds a PERF_POPUP
					// attribute. Failures while showing it are logged and do not stop the commit.
					if( ( ctx.getSessionContext().getFromSession("PERF_POPUP") != null ) && (od_incontext__ != 0) ){
						String str = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id="+ profile_id;						
						String link =  UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>","onClick=\"openTrigoPopupWin('" + str + "'); return false;\"", false, null);
						out.println(UtilBean.showResult(ctx, "Profile info for " + profile_id + " ready at "+ link));
					}
				}catch (Throwable  t2) {
					Logger.getLogger("jsp.footer").error("Could not display popup",t2);
				}
			
				ctx.getDBContext().commit();			
			} 
			catch(Throwable t2) {
				ctx.getDBContext().rollback();
				t2.printStackTrace();
				Logger.getLogger("jsp.footer").error("Performance: rollback",t2);
			}
			finally 
			{		
				ctx.getDBContext().cleanUp();
			}
	
			// Undoes the registerJSP call made at the start of the page.
			FuzaoThread.unregisterThread();
	
		}	
		// A forward URL set on the GUI context during rendering discards the page. The URL and its
		// parameters are forwarded instead, and the stored URL is cleared so the next request does
		// not repeat the forward.
		if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
			int i= 0;
			StringBuffer toForward = new StringBuffer("");	
			//iterate thru the HashMap and get url parameters 
			HashMap forwardParams = ctx.getGUIContext().getJSPForwardParams();
			if ( null != forwardParams && forwardParams.size() > 0) {
				Set set = forwardParams.entrySet();
				for (java.util.Iterator itr = set.iterator(); itr.hasNext();) {
					Map.Entry me = (Map.Entry)itr.next(); i++;
					String key = (String)me.getKey(); String value = (String)me.getValue();
					// The first entry gets "?" and later ones "&": {a=1, b=2} gives "?a=1&b=2", in
					// the map's iteration order. Keys and values are appended as they are.
					if(i==1){   
						toForward.append("?"+key+"="+value+"");
					}
					else{
						toForward.append("&"+key+"="+value+"");
					}
				}	
			}		
			// Encoding the query as UTF-8 and decoding the bytes as ISO8859-1 maps each UTF-8 byte
			// to one character. A non-ASCII value therefore reaches the forwarded request as its
			// UTF-8 byte sequence.
			String redirectURL = ""+ctx.getGUIContext().getJSPForwardURL() +""+ new String(toForward.toString().getBytes("UTF-8"), "ISO8859-1");
			
			ctx.getGUIContext().setJSPForwardURL(null);
			// Clearing before the forward drops everything written so far, which only works while
			// the 8192-character buffer has not been flushed.
			out.clear();	
			pageContext.forward(redirectURL);
			return;
		}
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
	writeText(response, out, newline, newlineBytes);
		}
		catch (Throwable th) 
		{
			// SkipPageException ends the request quietly. Anything else first unwinds nested body
			// writers back to the page writer, then releases tags, then goes to the page context's
			// exception handling.
			if(th instanceof javax.servlet.jsp.SkipPageException) return;
			while( out != null && out != writer) out = pageContext.popBody();
			releaseTags(tempTag4);
			pageContext.handlePageException(th);
		}
	}
}
