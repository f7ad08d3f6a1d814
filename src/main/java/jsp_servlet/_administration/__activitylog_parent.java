/*
 * Renders an administration page that links to the activity-log subpages, through a servlet whose
 * _jspService writes fixed markup fragments mixed with values drawn from an AustinContext kept in
 * the session. A request first fetches or creates that context. If its security context is not
 * valid, the request is forwarded to the login page. Otherwise the page registers the thread,
 * opens performance timing, works out view rights and may log the user's activity. It then writes
 * the header (session-timeout script and breadcrumbs), the body (up to three permission-gated
 * paragraphs and a back link) and the footer. A finally block closes the performance log and the
 * database work and unregisters the thread, and a forward URL left on the GUI context then
 * replaces the output.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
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
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * Serves one page whose static text lives in paired String and byte[] fields. The container calls
 * _jspService for each request and _isStale to decide whether the page must be reloaded.
 */
public final class __activitylog_parent extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

/**
 * Starts true and becomes false once any toBytes call fails; from then on writeText prints strings
 * for every fragment. It must stay declared above the static blocks: they run in textual order, so
 * an initializer placed after them would reset a false already set by toBytes.
 */
private static boolean encodedBytesOk=true;
/**
 * The charset every textNBytes array is encoded with; writeText's byte path is only used when the
 * response charset gives the same bytes.
 */
private static final String originalEncoding="ISO-8859-1";

/**
 * Page id that drives the title, permission lookup, performance labels, activity log entry and
 * breadcrumbs. It is static and shared by all requests to this page.
 */
static int subMenu = ResourceList.PAGE_OBJ_ADM_ALG_PARENT;

private static javelin.jsp.JspFunctionMapper functionMapper = javelin.jsp.JspFunctionMapper.getInstance();

/**
 * Walks from the given handler up through its parents. Classic Tag handlers get release() called,
 * with any exception ignored so every ancestor is still reached. SimpleTag handlers have no
 * release step, so the walk only moves to their parent.
 */
private static void releaseTags(javax.servlet.jsp.tagext.JspTag tag){
	while(tag!=null){
		if(tag instanceof javax.servlet.jsp.tagext.Tag){
			javax.servlet.jsp.tagext.Tag t=(javax.servlet.jsp.tagext.Tag)tag;
			tag=t.getParent();
			try{t.release();}catch(java.lang.Exception ignore){}
		}else{
			javax.servlet.jsp.tagext.SimpleTag t=(javax.servlet.jsp.tagext.SimpleTag)tag;
			tag=t.getParent();
		}
	}
}


/**
 * The servlet context doubles as the container's StaleChecker, which does the timestamp
 * comparison.
 */
public boolean _isStale(){
	weblogic.servlet.jsp.StaleChecker checker=(weblogic.servlet.jsp.StaleChecker)this.getServletConfig().getServletContext();
	return _staticIsStale(checker);
}

/**
 * Returns true as soon as the page or any of its five included fragments is reported stale against
 * its recorded timestamp. It returns false only when none is.
 */
public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker){
	if(checker.isResourceStale("/administration/activitylog_parent.jsp", 1196979708000L, "9.2.2.0", "America/Los_Angeles"))
		return true;
	if(checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
		return true;
	if(checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
		return true;
	if(checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
		return true;
	if(checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
		return true;
	if(checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
		return true;
	return false;
}


/**
 * Each textN string is a fixed piece of the page, paired with a textNBytes array that a static
 * block fills through toBytes at class load. writeText picks one of the pair per write. The pieces
 * are written in sequence, and dynamic values are printed between them.
 */
private static final java.lang.String text0="<!---- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- © Copyright Example Vendor 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Example Vendor\n-->\n\n";
final private static byte[] text0Bytes;
static{
	text0Bytes=toBytes(text0);
}


private static final java.lang.String text1="\n";
final private static byte[] text1Bytes;
static{
	text1Bytes=toBytes(text1);
}


private static final java.lang.String text2="\n\n";
final private static byte[] text2Bytes;
static{
	text2Bytes=toBytes(text2);
}


private static final java.lang.String text3="\n\n\n";
final private static byte[] text3Bytes;
static{
	text3Bytes=toBytes(text3);
}


private static final java.lang.String text4="\n<html ";
final private static byte[] text4Bytes;
static{
	text4Bytes=toBytes(text4);
}


/**
 * Inserted into both html start tags only when the current locale is in a bidi region, between the
 * tag opening and the closing fragment.
 */
private static final java.lang.String text5=" dir=\"RTL\" ";
final private static byte[] text5Bytes;
static{
	text5Bytes=toBytes(text5);
}


private static final java.lang.String text6=">\n";
final private static byte[] text6Bytes;
static{
	text6Bytes=toBytes(text6);
}


private static final java.lang.String text7="<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor\n-->\n";
final private static byte[] text7Bytes;
static{
	text7Bytes=toBytes(text7);
}


private static final java.lang.String text8="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
final private static byte[] text8Bytes;
static{
	text8Bytes=toBytes(text8);
}


private static final java.lang.String text9="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
final private static byte[] text9Bytes;
static{
	text9Bytes=toBytes(text9);
}


/**
 * Ends inside a td start tag, so GBFontStr can be printed between this fragment and the next one
 * as an extra attribute.
 */
private static final java.lang.String text10="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
final private static byte[] text10Bytes;
static{
	text10Bytes=toBytes(text10);
}


private static final java.lang.String text11=" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
final private static byte[] text11Bytes;
static{
	text11Bytes=toBytes(text11);
}


private static final java.lang.String text12="\n\n<html ";
final private static byte[] text12Bytes;
static{
	text12Bytes=toBytes(text12);
}


private static final java.lang.String text13=">\n<head>\n<title>";
final private static byte[] text13Bytes;
static{
	text13Bytes=toBytes(text13);
}


private static final java.lang.String text14="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
final private static byte[] text14Bytes;
static{
	text14Bytes=toBytes(text14);
}


private static final java.lang.String text15="\">\n\n";
final private static byte[] text15Bytes;
static{
	text15Bytes=toBytes(text15);
}


private static final java.lang.String text16="\n<script src=\"/js/tools.js\"></script>\n\n";
final private static byte[] text16Bytes;
static{
	text16Bytes=toBytes(text16);
}


private static final java.lang.String text17="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
final private static byte[] text17Bytes;
static{
	text17Bytes=toBytes(text17);
}


/**
 * Ends right after ">= " in the timeout script. The millisecond threshold is printed next, and the
 * following fragments alternate with that threshold and the localized timeout message until the
 * script closes.
 */
private static final java.lang.String text18="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
final private static byte[] text18Bytes;
static{
	text18Bytes=toBytes(text18);
}


private static final java.lang.String text19=")\n        {\n            if (window.confirm(\"";
final private static byte[] text19Bytes;
static{
	text19Bytes=toBytes(text19);
}


private static final java.lang.String text20="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
final private static byte[] text20Bytes;
static{
	text20Bytes=toBytes(text20);
}


private static final java.lang.String text21=");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
final private static byte[] text21Bytes;
static{
	text21Bytes=toBytes(text21);
}


private static final java.lang.String text22="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
final private static byte[] text22Bytes;
static{
	text22Bytes=toBytes(text22);
}


private static final java.lang.String text23=")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
final private static byte[] text23Bytes;
static{
	text23Bytes=toBytes(text23);
}


private static final java.lang.String text24="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
final private static byte[] text24Bytes;
static{
	text24Bytes=toBytes(text24);
}


private static final java.lang.String text25=");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
final private static byte[] text25Bytes;
static{
	text25Bytes=toBytes(text25);
}


private static final java.lang.String text26="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
final private static byte[] text26Bytes;
static{
	text26Bytes=toBytes(text26);
}


private static final java.lang.String text27=");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
final private static byte[] text27Bytes;
static{
	text27Bytes=toBytes(text27);
}


private static final java.lang.String text28=");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
final private static byte[] text28Bytes;
static{
	text28Bytes=toBytes(text28);
}


private static final java.lang.String text29="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
final private static byte[] text29Bytes;
static{
	text29Bytes=toBytes(text29);
}


private static final java.lang.String text30="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
final private static byte[] text30Bytes;
static{
	text30Bytes=toBytes(text30);
}


/**
 * The fragments from here to the next group build a bookmark script. They are filled, in order,
 * with the page id string, the numeric subMenu and the JS-escaped link HTML.
 */
private static final java.lang.String text31="\n   page_bookmark_mylinks_submenu_id = '";
final private static byte[] text31Bytes;
static{
	text31Bytes=toBytes(text31);
}


private static final java.lang.String text32="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
final private static byte[] text32Bytes;
static{
	text32Bytes=toBytes(text32);
}


private static final java.lang.String text33="', '";
final private static byte[] text33Bytes;
static{
	text33Bytes=toBytes(text33);
}


private static final java.lang.String text34="');\n           }\n        }\n    }\n";
final private static byte[] text34Bytes;
static{
	text34Bytes=toBytes(text34);
}


/**
 * Opens a script that writes the breadcrumb HTML into the parent window's path_of_active_page
 * element, if that element exists.
 */
private static final java.lang.String text35="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
final private static byte[] text35Bytes;
static{
	text35Bytes=toBytes(text35);
}


private static final java.lang.String text36="\";\n    }\n}\n\n</script>\n\n";
final private static byte[] text36Bytes;
static{
	text36Bytes=toBytes(text36);
}


/**
 * Starts the smartrenderer script. The fragments through the next several fields are filled with
 * two escaped messages and two literal booleans.
 */
private static final java.lang.String text37="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
final private static byte[] text37Bytes;
static{
	text37Bytes=toBytes(text37);
}


private static final java.lang.String text38="\";\n  this.ITEM_MODIFIED_JS = \"";
final private static byte[] text38Bytes;
static{
	text38Bytes=toBytes(text38);
}


private static final java.lang.String text39="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
final private static byte[] text39Bytes;
static{
	text39Bytes=toBytes(text39);
}


private static final java.lang.String text40=";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
final private static byte[] text40Bytes;
static{
	text40Bytes=toBytes(text40);
}


private static final java.lang.String text41=";\n\n</script>\n";
final private static byte[] text41Bytes;
static{
	text41Bytes=toBytes(text41);
}


private static final java.lang.String text42="\n\n\n<!-- start footer -->\n\n";
final private static byte[] text42Bytes;
static{
	text42Bytes=toBytes(text42);
}


/**
 * Starts a script that sets sPerformance to the client render time. The server time is appended by
 * a println before the next fragment closes the script.
 */
private static final java.lang.String text43="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
final private static byte[] text43Bytes;
static{
	text43Bytes=toBytes(text43);
}


private static final java.lang.String text44="\n// alert(sPerformance);\n</script>\n\n";
final private static byte[] text44Bytes;
static{
	text44Bytes=toBytes(text44);
}


private static final java.lang.String text45="\n\n</body>\n</html>\n";
final private static byte[] text45Bytes;
static{
	text45Bytes=toBytes(text45);
}

/**
 * Fast path: writes the pre-encoded bytes through the container's ByteWriter, which casts out and
 * so needs the writer to be one. The slow path prints the string, letting the writer encode it; it
 * is used once any fragment failed to encode or the response charset is not one of the
 * Latin-1-compatible names.
 */
private static void writeText(javax.servlet.ServletResponse resp,javax.servlet.jsp.JspWriter out,java.lang.String text,byte[] textBytes) throws java.io.IOException{
	if(encodedBytesOk&&!hasEncodingChanged(resp))
		((weblogic.servlet.jsp.ByteWriter)out).write(textBytes,text);
	else
		out.print(text);
}

/**
 * Compares the charset name exactly. "ISO-8859-1", "Cp1252", "ISO8859_1" and "ASCII" count as
 * unchanged; any other value, for example "UTF-8" or null, returns true and forces writeText onto
 * the print path.
 */
private static boolean hasEncodingChanged(javax.servlet.ServletResponse resp){
	java.lang.String respEnc=resp.getCharacterEncoding();
	if("ISO-8859-1".equals(respEnc)||"Cp1252".equals(respEnc)||
	   "ISO8859_1".equals(respEnc)||"ASCII".equals(respEnc))
		return false;
	if("ISO-8859-1".equals(respEnc))
		return false;
	return true;
}

/**
 * On failure this returns null, but it also clears encodedBytesOk, so writeText never reaches the
 * null array.
 */
private static byte[] toBytes(java.lang.String str){
	try{
		return str.getBytes(originalEncoding);
	}catch(java.io.UnsupportedEncodingException ex){
		encodedBytesOk=false;
		return null;
	}
}

/**
 * Handles one request from start to finish. The inner catch turns body failures into an error-page
 * redirect, and the outer catch only sees failures from the login path, the early header, the
 * cleanup block or the final forward. SkipPageException is dropped there; anything else is passed
 * to the page context's error handling.
 */
public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws javax.servlet.ServletException, java.io.IOException{
    javax.servlet.ServletConfig config = this.getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    javax.servlet.jsp.tagext.JspTag __current=null;
    __activitylog_parent page=this;
    // Asks for a session, an 8192-character buffer and autoflush. The out.clear() calls before
    // forwarding only work while nothing has been flushed, because JspWriter.clear throws an
    // IOException once the buffer has been flushed.
    javax.servlet.jsp.PageContext pageContext=javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this,request,response,null,true,8192,true);
    // Matches originalEncoding, so writeText can normally take its byte path.
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
    javax.servlet.jsp.JspWriter out=pageContext.getOut();
    // Kept so the outer catch can pop any nested body writers back to this one before handling the
    // error.
    javax.servlet.jsp.JspWriter __originalOut=out;
    // getSession(true) creates a session when none exists, so the synchronized block below always
    // has a lock object.
    javax.servlet.http.HttpSession session=request.getSession(true);
    try{
		writeText(response,out,text0,text0Bytes); 
		writeText(response,out,text1,text1Bytes); 
		writeText(response,out,text1,text1Bytes); 
		writeText(response,out,text1,text1Bytes); 
		writeText(response,out,text1,text1Bytes); 
		writeText(response,out,text1,text1Bytes); 
		writeText(response,out,text1,text1Bytes); 
		writeText(response,out,text1,text1Bytes); 
		writeText(response,out,text1,text1Bytes); 
		writeText(response,out,text1,text1Bytes); 
		writeText(response,out,text1,text1Bytes); 
		writeText(response,out,text2,text2Bytes); 
		
	// Runs while output is still held in the buffer, after only a few short fragments, so header
	// changes made here still reach the client.
	HTTPUtils.setHttpServletResponseHeadersForHTML(response);
		
	
	writeText(response,out,text2,text2Bytes); 
	writeText(response,out,text3,text3Bytes); 
	AustinContext context = null;

// Locking on the session stops two concurrent requests from each creating a context and one
// overwriting the other's "ctx" attribute.
synchronized( session) {
    context = (AustinContext)pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
    if (context == null)
    {
        context = new AustinContext();
        pageContext.setAttribute("ctx", context, PageContext.SESSION_SCOPE);
    }
}
	
		// First html start tag. Its dir attribute is decided with the locale held before any
		// locale request parameter is applied further down.
		writeText(response,out,text4,text4Bytes); 
	
		/*
		** append dir="RTL" into html tag for RTL from customized properties.
		*/
		if (LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale()))
		{
	
		writeText(response,out,text5,text5Bytes); 
	
		}
	
		writeText(response,out,text6,text6Bytes); 
	
		// The wrapped request is used for all later parameter and URI reads; the raw request is
		// only used for the page context and the response.
		HttpServletRequest req = new FuzaoRequest(request);
		// Never changed in this method; it is read in the cleanup block together with the
		// PERF_POPUP session entry.
		boolean showPerfPopup = true;
	
	    // for a trigo login, initialize the context from the request
	    String trigoEntLogin= StringUtils.checkString((String)req.getParameter("trigo_login"), null);
        // The context is initialized from the request only when checkString leaves a non-null
        // trigo_login value.
        if (null != trigoEntLogin)
        {
	        //init context.
	        context.initializeContextFromRequest(req);
        }
	    
		// An invalid security context ends the request by forwarding to the login page. The return
		// URL is kept only for the secure-invoker page or a trigo login; otherwise null is stored,
		// replacing any earlier forward URL.
		if (!context.getSecurityContext().isValid()) 
		{
	        
	        // Save the page they're on currently and just display the login menu
	        String returnURL = null;
	        if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoEntLogin)
	        {
	            // Rebuilds the full address, path plus "?" plus query string, so the login page
	            // can send the user back to it.
	            returnURL = req.getRequestURI() + "?" + req.getQueryString();
	
	        }
	        
			context.getGUIContext().setJSPForwardURL(returnURL);
	
		writeText(response,out,text1,text1Bytes); 
	
		// discard the buffered output before forwarding to the login page
		out.clear();
	
	     		// Looked up after the buffered output was cleared, so only the login page's own
	     		// output reaches the client.
	     		String ur = Tools.getURL(context, ResourceList.PAGE_OBJ_ENTER_LOGIN);
	            String[][] params = new String[0][];
	
	            String charset = req.getCharacterEncoding();
	
	            // Falls back to ISO-8859-1 when the request declares no encoding. The charset is
	            // only passed to makeURI.
	            if (charset == null) charset = "ISO-8859-1";
	
				if (params.length == 0)
				{	
	           	    pageContext.forward(ur);
				}
				else
	        	    pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(
	                	ur, params, charset));
	
	            // Leaving here skips the inner try, so the cleanup block (database, performance
	            // log, thread unregister) does not run. Nothing it closes has been opened yet on
	            // this path.
	            return;
	        }
	
	    // Everything from here is covered by the error-page catch and the cleanup finally, which
	    // also releases the thread registration made next.
	    try {
	        // Register this thread for the current page
	        FuzaoThread.registerJSP(context.getPageURL(subMenu));
	
	        // The log is reset so entries from an earlier request in the same session are not
	        // mixed in. The "Page::" section opened here is closed in the cleanup block with the
	        // same label, so the page URL must not change in between.
	        context.getPerfLog().reset();
			context.getPerfLog().begin( "Page::"+context.getPageURL(subMenu) );
	                // The permission name is the page id with "__view" appended; for a page id "X"
	                // the lookup is "X__view".
	                int objectAction = ObjectActionInfo.getObjectActionId (context.getPageId(subMenu) + "__view");
	        boolean isViewObjectAllowed = context.getSecurityContext().hasAccess(objectAction);
	
	            // View is granted regardless of the security context for the enterprise page and
	            // for any page whose action name ends in PANE__view or SERVER__view.
	            if ((ObjectActionInfo.getObjectActionName(objectAction).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) || 
	                (ObjectActionInfo.getObjectActionName(objectAction).endsWith("PANE__view")) || 
	                (ObjectActionInfo.getObjectActionName(objectAction).endsWith("SERVER__view")))
	            {
	                    isViewObjectAllowed = true;
	            }
	
	        // True only when view is not allowed and subMenu is none of the exempt pages
	        // (no-privilege, sign-out, effective company, renderer, item workflow step).
	        boolean privilegeFlag = ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
	                              (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
	                              !isViewObjectAllowed && 
	                              (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
	                              (subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
	                              (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
	                              (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT));
	
	        // Marks pages flagged as Austin-only that are being viewed by a context that is not
	        // Austin.
	        boolean austinOnlyFlag = context.getPageAustinOnlyFlag(subMenu) && !context.isAustin();
	
	        // Pages whose id starts with "HELP_" are never invalidated. An invalid context does
	        // not redirect; the body shows a warning paragraph instead of the page content.
	        if ( ( privilegeFlag || austinOnlyFlag) && context.getPageId(subMenu).indexOf("HELP_")!=0)
	            context.setValid(false);
	
	        context.getGUIContext().setCurrentSubMenu(subMenu);
	
	        // Used as the company for the activity log entry when the context is Austin.
	        int cId = context.getCompanyId();
	
	
			writeText(response,out,text2,text2Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text7,text7Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text8,text8Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
	
	        // Stays empty unless the configuration value GB18030_enabled is exactly "on". It is
	        // printed raw as a style attribute inside the popup's table cell.
	        String GBFontStr = "";
	
	        if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
		    {
		        GBFontStr = "style=\"font-family:宋体-18030\"";
		    }
	
	
		writeText(response,out,text9,text9Bytes); 
		writeText(response,out,text10,text10Bytes); 
		out.print(String.valueOf(GBFontStr)); 
		writeText(response,out,text11,text11Bytes); 
	
            // Reported as the server time in the footer after it is stopped there, and passed to
            // AustinPerformance.update.
            AustinTimer timer = new AustinTimer();
		    // Allow localization in the login
	        String localeStr = req.getParameter("locale");
		    
		    // Only a non-empty value other than the literal "null" changes the locale. Tokens
		    // split on "_": "fr_CA" gives language "fr", region "CA" and empty variant; "en" gives
		    // only a language; "a_b_c_d" uses "c" as the variant and ignores "d".
		    if (null != localeStr && !localeStr.equals("") && !localeStr.equals("null"))
		    {
		        String lan = "";
			    String regi = "";
			    String varia = "";
			    StringTokenizer lst = new StringTokenizer(localeStr, "_");
			    if (lst.hasMoreTokens())
			    {
			        lan = lst.nextToken();
				    if (lst.hasMoreTokens())
				    {
				        regi = lst.nextToken();
					    if (lst.hasMoreTokens())
					    {
						    varia = lst.nextToken();
					    }
				    }
			    }			
				// Applied after the first html tag was written, so only the second html tag, the
				// messages and the bidi flag below use the new locale.
				context.getLocaleContext().setLocale(new java.util.Locale(lan, regi, varia));
		    }    
				
			// bit 1 of the log flag enables user activity logging
			if(( 1 & context.getSecurityContext().getLogFlag()) == 1 )
			{
				int userId        = context.getSecurityContext().getUserId();
	
				// Austin contexts are logged under the current company id. Others are logged under
				// the company of their security context.
				int realCompanyId = context.isAustin() ? cId : context.getSecurityContext().getCompanyId();
	
				// Inserts one row with user, company, page id and the current time. A failure here
				// is caught by the error-page catch, and the cleanup block still runs.
				GenSecLogUseractivityTable.insert(context, new GenSecLogUseractivity(userId,
                                                                                 realCompanyId,
                                                                                 subMenu,
                                                                                 new java.util.Date()));
			}
	    	context.getLocalContext().setPage(subMenu);
	        // This header section is closed just before the body section opens.
	        context.getPerfLog().begin("Page::Header::" + context.getPageURL(subMenu));
	    	// apply the requested look before the html tag is written
	        if (null != req.getParameter("display_look"))
	            context.getGUIContext().buildLook(req.getParameter("display_look"));
	
	    	
	    	
			// Second html start tag. It re-checks the bidi region with the possibly updated
			// locale.
			writeText(response,out,text12,text12Bytes); 
		
			/*
			** append dir="RTL" into html tag for RTL from customized properties.
			*/
			if (LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale()))
			{
		
			writeText(response,out,text5,text5Bytes); 
		
			}
		
			writeText(response,out,text13,text13Bytes); 
			// The title, content charset and font values are printed into the head between fixed
			// fragments, in this order.
			out.print(String.valueOf(Tools.displayTitle(context, subMenu))); 
			writeText(response,out,text14,text14Bytes); 
			out.print(String.valueOf(Const.CHARSET_VALUE)); 
			writeText(response,out,text15,text15Bytes); 
			out.print(String.valueOf(UtilBean.getHeadFont())); 
			writeText(response,out,text16,text16Bytes); 
			writeText(response,out,text17,text17Bytes); 
			writeText(response,out,text2,text2Bytes); 
			out.print(String.valueOf(context.getGUIContext().getLook().getStyleSheet())); 
			writeText(response,out,text2,text2Bytes); 
	
	        out.print(String.valueOf(UtilBean.getAppFont(context))); 
			writeText(response,out,text2,text2Bytes); 
	
	
	
	    // max_inactive_interval is in seconds; the user is warned a sixth of it before the session times out
	    int idleTime = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
	    // With the default of 1800 seconds, warnTime is 300. The threshold printed below is
	    // (1800-300)*1000 = 1500000 ms, and the message gets 300/60 = 5. Integer division rounds
	    // down: a setting of 100 gives warnTime 16, a threshold of 84000 and a message value of 0.
	    int warnTime = idleTime / 6;
	
			// The same threshold is printed seven times, as the comparison values and the
			// setTimeout delays of the two reset functions and their initial calls. The localized
			// timeout message is printed twice, once for each confirm prompt.
			writeText(response,out,text18,text18Bytes); 
			out.print(String.valueOf((idleTime - warnTime) * 1000)); 
			writeText(response,out,text19,text19Bytes); 
			out.print(String.valueOf(context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
										       new Object[] {""+(warnTime/60)} ))); 
			writeText(response,out,text20,text20Bytes); 
			out.print(String.valueOf((idleTime - warnTime) * 1000)); 
			writeText(response,out,text21,text21Bytes); 
			out.print(String.valueOf((idleTime - warnTime) * 1000)); 
			writeText(response,out,text22,text22Bytes); 
			out.print(String.valueOf((idleTime - warnTime) * 1000)); 
			writeText(response,out,text23,text23Bytes); 
			out.print(String.valueOf(context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
										       new Object[] {""+(warnTime/60)} ))); 
			writeText(response,out,text24,text24Bytes); 
			out.print(String.valueOf((idleTime - warnTime) * 1000)); 
			writeText(response,out,text25,text25Bytes); 
			out.print(String.valueOf((idleTime - warnTime) * 1000)); 
			writeText(response,out,text26,text26Bytes); 
			out.print(String.valueOf((idleTime - warnTime) * 1000)); 
			writeText(response,out,text27,text27Bytes); 
			out.print(String.valueOf((idleTime - warnTime) * 1000)); 
			writeText(response,out,text28,text28Bytes); 
			// Printed between the coolbuttons and dockbar script fragments.
			out.print(String.valueOf(UtilBean.getToolbarPos(context))); 
			writeText(response,out,text29,text29Bytes); 
		
	    // The crumbs are built from the current page up to the root by prepending. For menus A
	    // (root) > B > C, the result is A link, separator, B link, separator, then C in bold
	    // without a link, and C's cell takes width 100%.
	    StringBuffer breadcrumbs       = new StringBuffer ();
	    StringBuffer tmp_breadcrumbs = new StringBuffer ();
	
	    // Local page breadcrumbs
	    TopMenu2 menu = context.getMenu (subMenu);
	    IColorScheme colorScheme =
	        context.getGUIContext ().getColorScheme (menu.getColorSchemeName ());
	
	    breadcrumbs.append ("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

	    tmp_breadcrumbs.append ("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
	    tmp_breadcrumbs.append ("<b><font color='#111111'>");
	    tmp_breadcrumbs.append(menu.getMainPageName(context));
	    tmp_breadcrumbs.append ("</font></b></td>");

	    // Prepend each parent menu with a separator image after it
	    while (menu.getParentMenu() != null)
	    {
	        menu = menu.getParentMenu();
	        // The root menu shows its menu name; every other ancestor shows its main page name.
	        String pagename = null == menu.getParentMenu() ? menu.getName() : menu.getMainPageName(context);
    	
	        // Prepending works by starting a fresh buffer, writing the ancestor cell and separator
	        // into it, and then appending the previous buffer.
	        StringBuffer save_breadcrumbs = tmp_breadcrumbs;
	        tmp_breadcrumbs = new StringBuffer ();
	
	        tmp_breadcrumbs.append ("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe ");
	        tmp_breadcrumbs.append ("href='");
	        tmp_breadcrumbs.append(context.getPageURL(menu.getMainPageId()));
	        tmp_breadcrumbs.append ("'><b><font color='#111111'>");
	        tmp_breadcrumbs.append (pagename);
	        tmp_breadcrumbs.append ("</font></b></a></td>");
	
	        tmp_breadcrumbs.append (
	                "<td valign='middle'>" +
			colorScheme.getSeparatorImgTag (context) + "</td>");
	
	        tmp_breadcrumbs.append (save_breadcrumbs);
	    }
	
	    // The outer table row is opened before the loop and closed after the cells, so the cells
	    // sit inside one row.
	    breadcrumbs.append (tmp_breadcrumbs);
	
	    breadcrumbs.append ("</tr></table>");
	    
		writeText(response,out,text30,text30Bytes); 
		// The bookmark script is written only for pages flagged addable or bookmarkable. The link
		// HTML is JS-escaped because it is placed inside a single-quoted script string.
		if (context.getPageAddFlag (subMenu) || context.getPageBookmarkableFlag (subMenu))
	    {
	        String s = "<a class=popupMenu target=rightframe href=\"" +
		context.getPageURL (subMenu) + "\"><td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
			context.getPageTitle (subMenu) + "</td></a>";
		writeText(response,out,text31,text31Bytes); 
		out.print(String.valueOf(context.getPageId (subMenu))); 
		writeText(response,out,text32,text32Bytes); 
		out.print(String.valueOf(subMenu)); 
		writeText(response,out,text33,text33Bytes); 
		out.print(String.valueOf(StringUtils.escapeForJS (s))); 
		writeText(response,out,text34,text34Bytes); 
		}
		writeText(response,out,text35,text35Bytes); 
		out.print(String.valueOf(breadcrumbs.toString ())); 
		writeText(response,out,text36,text36Bytes); 
	
	
		// Hidden fields carry the numeric page id and its string id. They are written whether the
		// context is valid or not.
		out.println("<input type=hidden name=pageId value='" + subMenu +  "'>"); 
		out.println("<input type=hidden name=pageStr value='" + context.getPageId(subMenu) +  "'>"); 
	
	
							 
		// Closes the header timing and opens the body timing; the body section is closed after
		// both branches below.
		context.getPerfLog().end("Page::Header::" + context.getPageURL(subMenu));
		context.getPerfLog().begin("Page::Body::" + 
		context.getPageURL(subMenu));
	
		
		// The warning replaces the whole body. The flag is set back to true because the context
		// lives in the session and would otherwise keep invalidating later requests.
		if (!context.isValid())
		{
		    String errorMessage = context.getMessage(
		                ResourceList.ADMIN_INFO_WARNING).toString(); 
	
		    out.println(context.getGUIContext().getLook().startParagraph(
	        subMenu, errorMessage, - 1));
	
		    out.println(context.getMessage(
		    	     ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()
	                    + "<br>");
			out.println(context.getGUIContext().getLook().endParagraph());
		
		    context.setValid(true);
		}
	    else
	    {
	    
		// The two messages are JS-escaped because they sit inside double-quoted script strings.
		// The bidi flag and the length-check flag are printed as bare true/false literals.
		writeText(response,out,text37,text37Bytes); 
		out.print(String.valueOf(StringUtils.escapeForJS(context.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()))); 
		writeText(response,out,text38,text38Bytes); 
		out.print(String.valueOf(StringUtils.escapeForJS(context.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()))); 
		writeText(response,out,text39,text39Bytes); 
		out.print(String.valueOf(LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())? "true" : "false")); 
		writeText(response,out,text40,text40Bytes); 
		// ignoreLengthCheck is true only when the default locale is exactly "ja_JP".
		out.print(String.valueOf(com.ibm.ccd.common.util.Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false")); 
		writeText(response,out,text41,text41Bytes); 
	
			
		writeText(response,out,text1,text1Bytes); 
		writeText(response,out,text1,text1Bytes); 
		writeText(response,out,text1,text1Bytes); 
		writeText(response,out,text1,text1Bytes); 
		writeText(response,out,text1,text1Bytes); 
	    	writeText(response,out,text1,text1Bytes); 
	    	
	    	
	    	// Built from the wrapped request and rendered after the permitted paragraphs.
	    	BackLink link = new BackLink(req);
	    	
	    	
	    	
	    
	    	writeText(response,out,text1,text1Bytes); 
	          // Each of the three link paragraphs is shown only if the user has that page's view
	          // permission. Each is written as startParagraph, page description, then
	          // endParagraph. A missing permission omits only that paragraph.
	          if (context.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_ADM_ALG_MAIN__view))  {
	    	
	    	writeText(response,out,text1,text1Bytes); 
	    	out.print(String.valueOf(context.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_ADM_ALG_MAIN, context.getPageTitle(ResourceList.PAGE_OBJ_ADM_ALG_MAIN), ResourceList.PAGE_OBJ_ADM_ALG_MAIN, req)));
			out.print(String.valueOf(context.getPageDescription(ResourceList.PAGE_OBJ_ADM_ALG_MAIN))); 
			writeText(response,out,text1,text1Bytes); 
			out.print(String.valueOf(context.getGUIContext().getLook().endParagraph())); 
			writeText(response,out,text1,text1Bytes); 
			  }	
			writeText(response,out,text1,text1Bytes); 
	          if (context.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_ADM_ALG_VIEWLOG__view))  {
	    	
	    	writeText(response,out,text1,text1Bytes); 
	    	out.print(String.valueOf(context.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_ADM_ALG_VIEWLOG, context.getPageTitle(ResourceList.PAGE_OBJ_ADM_ALG_VIEWLOG), ResourceList.PAGE_OBJ_ADM_ALG_VIEWLOG, req)));
			out.print(String.valueOf(context.getPageDescription(ResourceList.PAGE_OBJ_ADM_ALG_VIEWLOG))); 
			writeText(response,out,text1,text1Bytes); 
			out.print(String.valueOf(context.getGUIContext().getLook().endParagraph())); 
			writeText(response,out,text1,text1Bytes); 
			  }	
			writeText(response,out,text1,text1Bytes); 
	          if (context.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_ADM_LOGIN_HISTORY_VIEW__view))  {
	    	
	    	writeText(response,out,text1,text1Bytes); 
	    	out.print(String.valueOf(context.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_ADM_LOGIN_HISTORY_VIEW, context.getPageTitle(ResourceList.PAGE_OBJ_ADM_LOGIN_HISTORY_VIEW), ResourceList.PAGE_OBJ_ADM_LOGIN_HISTORY_VIEW, req)));
			out.print(String.valueOf(context.getPageDescription(ResourceList.PAGE_OBJ_ADM_LOGIN_HISTORY_VIEW))); 
			writeText(response,out,text1,text1Bytes); 
			out.print(String.valueOf(context.getGUIContext().getLook().endParagraph())); 
			writeText(response,out,text1,text1Bytes); 
			  }	
			writeText(response,out,text1,text1Bytes); 
				out.print(String.valueOf(link.displayBackTable(context))); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
	    writeText(response,out,text1,text1Bytes); 
	    writeText(response,out,text42,text42Bytes); 
		}	
	
	
		// Runs after both the warning and the normal body, so the body section is always closed.
		context.getPerfLog().end("Page::Body::" + context.getPageURL(subMenu));
		writeText(response,out,text43,text43Bytes); 
		// Server timing has its own catch, so a failure here only prints a stack trace and the
		// footer is still written.
		try
        {
            timer.stop();
            out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
            AustinPerformance.update(subMenu, timer.getDiff());
        } catch (Throwable e){e.printStackTrace();} 
	writeText(response,out,text44,text44Bytes); 
	
		// The bottom row is written after the performance script and before the closing body and
		// html tags.
		out.println(context.getGUIContext().getLook().displayBottomRow (subMenu));
	
		writeText(response,out,text45,text45Bytes); 
	
	
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text2,text2Bytes); 
			writeText(response,out,text1,text1Bytes); 
		
	} // end of try
	catch (java.lang.Throwable e)
	{
	    // The error page gets a locale parameter taken from the user setting, defaulting to
	    // "DEFAULT_INSTANCE", with checkString turning a missing value into an empty string. The
	    // redirect script targets the top window so the whole frameset leaves the failed page.
	    String errPage = StringUtils.checkString(context.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
	    String js = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(context, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + errPage + "\"\n" +
	            "</script>\n";
	
	    /*
	     * The stack trace is shown instead only if exception_visible=true and the context is Austin.
	     */
	    try
	    {
	        // Exceptions that are not AustinException are logged with their stack trace before any
	        // output decision.
	        if (!(e instanceof AustinException))
	            Logger.getLogger("jsp.footer").error("Not an AustinException", e);
	            
	        if ((("true".equals(Configuration.getValue("exception_visible", "")) && context.isAustin())))
	        {
	            // The trace is collected in memory and shown through UtilBean.showError in place
	            // of the redirect script.
	            CharArrayWriter writer = new CharArrayWriter(1000);
	            PrintWriter prwriter = new PrintWriter(writer);
	            e.printStackTrace(prwriter);
	
	            js = UtilBean.showError(context, writer.toString());
	
	            prwriter.close();
	        }
	    } catch (Throwable e1)
	    {
	    } finally
	    {
	        // Printed in a finally block so a script is written whether or not logging or trace
	        // rendering failed; the empty catch above keeps the redirect in those cases.
	        out.println(js);
	    }
	}
	finally
	{	
	        // The order matters: clean up the database context, close the page timing, start a
	        // transaction, dump the performance log to get its key, and optionally show the
	        // profile link. All of it is then committed. Any failure rolls back, and the database
	        // context is cleaned up again in every case.
	        try
	        {
	            context.getDBContext().cleanUp();
	            context.getPerfLog().end("Page::"+context.getPageURL(subMenu));
	            context.getDBContext().useTransaction();
	
	            // The key returned here identifies the stored profile and becomes the profile_id
	            // parameter of the popup link.
	            int perfPk = context.getPerfLog().dump();
	
				try
				{
		    	    // The profile link is shown only when the session holds a PERF_POPUP entry,
		    	    // for example "...?profile_id=42" for key 42.
		    	    if ((context.getSessionContext().getFromSession("PERF_POPUP") != null) && showPerfPopup)
		    	    {
		    	        String turl = Tools.getURL(context, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + perfPk;
		    	        String messageHTML =
		                                 UtilBean.getSubmitButtonJS(context,
		                                                            "<b><u> Page Profile </u></b>",
		                                                            "onClick=\"openTrigoPopupWin('" + turl + "'); return false;\"",
		                                                            false, null);
		                out.println(UtilBean.showResult(context, "Profile info for " + perfPk + " ready at " + messageHTML));
		    	    }
		  	    }
	            catch (java.lang.Throwable e)
	            { 
		            Logger.getLogger("jsp.footer").error("Could not display popup", e);
	            }
	
	            context.getDBContext().commit();
	        }
	        catch (java.lang.Throwable e)
	        {
	            context.getDBContext().rollback();
	            e.printStackTrace();
	            Logger.getLogger("jsp.footer").error("Performance: rollback", e);
	        }
	        finally
	        {
	            context.getDBContext().cleanUp();
	   	    } 
	        
	   // Releases the registration made with registerJSP at the start of the inner try.
	   FuzaoThread.unregisterThread();

	}//end of finally

	// Runs after the cleanup block, so a forward requested during rendering happens once the
	// database and performance work are closed.
	if (null != context && null != context.getGUIContext())
	{	
	   if (context.getGUIContext().isJSPForwardSet())
	   {	
		   StringBuffer urlParams = new StringBuffer("");
		   HashMap params = context.getGUIContext().getJSPForwardParams();	
		   if( null != params && params.size() > 0)
		   {	
			   // The first parameter gets "?" and the rest "&": entries a=1 and b=2 give
			   // "?a=1&b=2". HashMap iteration order is unspecified, so the parameter order can
			   // vary.
			   int i = 0;
			   Iterator pIt = params.entrySet().iterator();
			   while (pIt.hasNext())
			   {	 
				  Map.Entry boundEntry = (Map.Entry)pIt.next();
				  String key   = (String) boundEntry.getKey();
				  String value = (String) boundEntry.getValue();
				  if (i == 0)  
				    urlParams.append("?" + key +"="+ value +"");
				  else	
				    urlParams.append("&" + key +"="+ value +"");
		    	  i++;	
		       }	  
		   }
		   // the parameters are appended as UTF-8 bytes read as ISO8859-1
		   String newJSPForwardURL = context.getGUIContext().getJSPForwardURL() + new String(urlParams.toString().getBytes("UTF-8"), "ISO8859-1");
		   // Cleared so that later requests in the same session do not forward again.
		   context.getGUIContext().setJSPForwardURL(null);
	  
		   // Discards the buffered page so only the forward target's output is sent; the return
		   // skips the trailing newlines.
		   out.clear();
		   pageContext.forward(newJSPForwardURL);
		   return;
	   }
    }

			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
			writeText(response,out,text1,text1Bytes); 
    }catch(java.lang.Throwable tx){
    	// SkipPageException ends the page quietly. Any other error first unwinds nested body
    	// writers back to the original writer, then releases tag handlers, then goes to the page
    	// context's error handling.
    	if (!(tx instanceof javax.servlet.jsp.SkipPageException)){
    		while(out!=null&&out!=__originalOut)
				out=pageContext.popBody();
			releaseTags(__current);
			pageContext.handlePageException(tx);
		}
    }
}
}
