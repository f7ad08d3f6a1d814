/*
 * Renders the scheduler page that lists a job's current runs and the completed runs of one
 * schedule or of every schedule of a job, chosen by the job_id and sch_id request parameters. Each
 * request first gets or creates the session-wide AustinContext. It is forwarded to the login page
 * when its security context is not valid, and otherwise is checked for page access. The header,
 * menus, breadcrumb, session keep-alive script and status table are then written through the
 * buffered JspWriter, with static template text kept as string and byte constants and sent by
 * _writeText. The finally block always closes the performance log and commits or rolls back the
 * request's database work. After that, a forward URL stored in the GUI context, if any, replaces
 * the buffered page.
 */
package jsp_servlet._ccd_scheduler;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.TableBean;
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
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.JobStatus;
import com.ibm.ccd.scheduler.common.RunningInfo;
import com.ibm.ccd.scheduler.common.Schedule;
import com.ibm.ccd.scheduler.common.ScheduleStatus;
import com.ibm.ccd.scheduler.view.ViewStatus;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.JspBase;
import weblogic.utils.http.HttpParsing;

/**
 * Servlet for one page. All per-request state lives in locals of _jspService, while the static
 * fields hold only template text, the encoding flag and the page's menu id, which every request
 * shares.
 */
public final class __complete_status extends JspBase
    implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Walks from the given tag up through its ancestors, calling release on classic Tag handlers
     * so they drop their state after a failed page. SimpleTag handlers have no release method and
     * are only stepped past. A null start ends the loop at once.
     */
    private static void _releaseTags( javax.servlet.jsp.tagext.JspTag tag ) {
        for( javax.servlet.jsp.tagext.JspTag t = tag; t != null; ) {
            if (t instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag current = (javax.servlet.jsp.tagext.Tag) t;
                // The parent is read before release because release may reset the handler's
                // fields, its parent included, and the walk would then stop early.
                t = current.getParent();
                try {
                    current.release();
                } catch (Exception ignored) {
                    // a failing release must not stop the walk up the parents
                }
            } else {
                // Any tag that is not a classic Tag is cast to SimpleTag, the only other JspTag
                // kind in the JSP API; a custom JspTag of neither kind would raise
                // ClassCastException here.
                javax.servlet.jsp.tagext.SimpleTag st = (javax.servlet.jsp.tagext.SimpleTag) t;
                t = st.getParent();
			}
        }
    }

    // Checks whether the page or one of its includes has changed.
    public boolean _isStale() {
        // The cast requires the servlet context to implement StaleChecker; the static method does
        // the actual checks.
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    }

    /**
     * Asks the checker about the page itself and then each of the five included fragments in turn,
     * and returns true as soon as one is reported stale; false means every one matched its
     * recorded state.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) { 

	     if (checker.isResourceStale("/ccd_scheduler/complete_status.jsp", 1196976797000L,    "9.2.2.0",       "America/Los_Angeles"))                                                                                                 
         return true;                                
	     if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L,    "9.2.2.0",       "America/Los_Angeles"))                                                                              
         return true;                                
	     if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L,    "9.2.2.0",       "America/Los_Angeles"))                                                                                   
         return true;                                
	     if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L,    "9.2.2.0",       "America/Los_Angeles"))                                                                                   
         return true;                                
	     if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L,    "9.2.2.0",       "America/Los_Angeles"))                                                                                         
         return true;                                
	     if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L,    "9.2.2.0",       "America/Los_Angeles"))                                                                                         
         return true;                                


          return false;
    }

    // Writes the pre-encoded bytes, or prints the text when they cannot be used
    private static final void _writeText(javax.servlet.ServletResponse servletResponse, javax.servlet.jsp.JspWriter out, String s, byte[] b) throws java.io.IOException {   
	  // The fast path writes the pre-encoded ISO-8859-1 bytes straight through the ByteWriter. It
	  // is taken only while every block encoded at class load and the response still uses a
	  // Latin-1 or ASCII charset, so the bytes stay correct; otherwise the string is printed and
	  // the writer encodes it. The cast assumes out is a ByteWriter whenever the fast path runs.
	  if ( encodedBytesOk && !_hasEncodingChanged(servletResponse) ) {
          ((weblogic.servlet.jsp.ByteWriter) out).write(b, s);
      } else {
          out.print(s);
      }
    }

    // routine to determine if the encoding has changed from the original encoding
    // CAVEAT USER: currently if current encoding resolves to same bytes as original we say it hasn't changed.
	private static final boolean _hasEncodingChanged(javax.servlet.ServletResponse servletResponse) {	  
      // Returns false for four charset names whose bytes for this ASCII-only template text match
      // ISO-8859-1, and true for any other name, null included, so an unknown charset always falls
      // back to print.
      String currentEncoding = servletResponse.getCharacterEncoding();
	  
	  if ( "ISO-8859-1".equals( currentEncoding )  ||
	       "Cp1252".equals( currentEncoding ) ||
	       "ISO8859_1".equals( currentEncoding ) ||
           "ASCII".equals( currentEncoding )  ) {
	       return false;
	  }
	  else {
		if ( "ISO-8859-1".equals(currentEncoding)) {
			return false;
		} 
		else {
			return true;
		}
	  }
	}   
	
	private static final byte[] _getBytes(String s) {	     
		try 
		{
			// ISO-8859-1 is one of the charsets every Java runtime must support, so the catch is
			// not reached in practice; if it were, encodedBytesOk would switch every later write
			// to print.
			return s.getBytes("ISO-8859-1");
		}
		catch (java.io.UnsupportedEncodingException e) 
		{
		   // we do not have original bytes so will have to write all text with print...
		   encodedBytesOk = false;
		   return null;
		}
	}                    

	/**
	 * Starts as true and is cleared only by _getBytes. Its declaration comes before the block
	 * initializers, so it is set before they run, and a failing _getBytes call is not overwritten
	 * back to true.
	 */
	private static boolean encodedBytesOk = true;
	private static final String originalEncoding = "ISO-8859-1";

    /**
     * Each blockN string is a run of template text, and blockNBytes is its ISO-8859-1 encoding,
     * made once when the class loads. _jspService emits them in a fixed order and splices dynamic
     * values between them, so blocks that start or end mid-tag or mid-script only form valid HTML
     * when written in that order.
     */
    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Sample Vendor\n- 5724-I68\n-\n- (C) Copyright Sample Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n- {COPYRIGHT-END} -->\n\n";

    private static final byte[] block0Bytes = _getBytes(block0);

    private static final String block1 = "\n";

    private static final byte[] block1Bytes = _getBytes(block1);

    private static final String block2 = "\n\n";

    private static final byte[] block2Bytes = _getBytes(block2);

    private static final String block3 = "\n\n\n";

    private static final byte[] block3Bytes = _getBytes(block3);

    /**
     * block4, block5 and block6 build the opening html tag; block5 adds a right-to-left dir
     * attribute between the other two, and only for bidi locales.
     */
    private static final String block4 = "\n<html ";

    private static final byte[] block4Bytes = _getBytes(block4);

    private static final String block5 = " dir=\"RTL\" ";

    private static final byte[] block5Bytes = _getBytes(block5);

    private static final String block6 = ">\n";

    private static final byte[] block6Bytes = _getBytes(block6);

    private static final String block7 = "<!-- \n-- Sample Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Sample Vendor.\n-->\n";

    private static final byte[] block7Bytes = _getBytes(block7);

    private static final String block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";

    private static final byte[] block8Bytes = _getBytes(block8);

    private static final String block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";

    private static final byte[] block9Bytes = _getBytes(block9);

    /**
     * block10 stops inside a td tag of the popup script, so fontStyle can be printed there before
     * block11 closes the tag and supplies the rest of the show function.
     */
    private static final String block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";

    private static final byte[] block10Bytes = _getBytes(block10);

    private static final String block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";

    private static final byte[] block11Bytes = _getBytes(block11);

    private static final String block12 = "\n\n<html ";

    private static final byte[] block12Bytes = _getBytes(block12);

    /**
     * The page title is printed between block13 and block14, and the Content-Type charset between
     * block14 and block15.
     */
    private static final String block13 = ">\n<head>\n<title>";

    private static final byte[] block13Bytes = _getBytes(block13);

    private static final String block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";

    private static final byte[] block14Bytes = _getBytes(block14);

    private static final String block15 = "\">\n\n";

    private static final byte[] block15Bytes = _getBytes(block15);

    private static final String block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";

    private static final byte[] block16Bytes = _getBytes(block16);

    private static final String block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";

    private static final byte[] block17Bytes = _getBytes(block17);

    /**
     * block18 to block28 form the session keep-alive script. Each gap between them receives either
     * a delay in milliseconds or the timeout warning message, filled in by _jspService.
     */
    private static final String block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

    private static final byte[] block18Bytes = _getBytes(block18);

    private static final String block19 = ")\n        {\n            if (window.confirm(\"";

    private static final byte[] block19Bytes = _getBytes(block19);

    private static final String block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";

    private static final byte[] block20Bytes = _getBytes(block20);

    private static final String block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";

    private static final byte[] block21Bytes = _getBytes(block21);

    private static final String block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

    private static final byte[] block22Bytes = _getBytes(block22);

    private static final String block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";

    private static final byte[] block23Bytes = _getBytes(block23);

    private static final String block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";

    private static final byte[] block24Bytes = _getBytes(block24);

    private static final String block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";

    private static final byte[] block25Bytes = _getBytes(block25);

    private static final String block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";

    private static final byte[] block26Bytes = _getBytes(block26);

    private static final String block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";

    private static final byte[] block27Bytes = _getBytes(block27);

    private static final String block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";

    private static final byte[] block28Bytes = _getBytes(block28);

    private static final String block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";

    private static final byte[] block29Bytes = _getBytes(block29);

    private static final String block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";

    private static final byte[] block30Bytes = _getBytes(block30);

    /**
     * block31 to block34 carry the bookmark data: the page id, then the numeric page id and the
     * escaped title link as two quoted arguments to addLink.
     */
    private static final String block31 = "\n   page_bookmark_mylinks_submenu_id = '";

    private static final byte[] block31Bytes = _getBytes(block31);

    private static final String block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";

    private static final byte[] block32Bytes = _getBytes(block32);

    private static final String block33 = "', '";

    private static final byte[] block33Bytes = _getBytes(block33);

    private static final String block34 = "');\n           }\n        }\n    }\n";

    private static final byte[] block34Bytes = _getBytes(block34);

    /**
     * block35 and block36 wrap the breadcrumb HTML, which the script writes into the parent
     * frame's path_of_active_page element when that element exists.
     */
    private static final String block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";

    private static final byte[] block35Bytes = _getBytes(block35);

    private static final String block36 = "\";\n    }\n}\n\n</script>\n\n";

    private static final byte[] block36Bytes = _getBytes(block36);

    /**
     * block37 to block41 define the smartrenderer messages and the isBidiUser and
     * ignoreLengthCheck flags; the gaps take JS-escaped messages and true or false literals.
     */
    private static final String block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";

    private static final byte[] block37Bytes = _getBytes(block37);

    private static final String block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";

    private static final byte[] block38Bytes = _getBytes(block38);

    private static final String block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";

    private static final byte[] block39Bytes = _getBytes(block39);

    private static final String block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";

    private static final byte[] block40Bytes = _getBytes(block40);

    private static final String block41 = ";\n\n</script>\n";

    private static final byte[] block41Bytes = _getBytes(block41);

    private static final String block42 = "\n<p>\n\n";

    private static final byte[] block42Bytes = _getBytes(block42);

    private static final String block43 = "\n\n\n<!-- start footer -->\n\n";

    private static final byte[] block43Bytes = _getBytes(block43);

    /**
     * block44 and block45 surround the server timing line, so the client time measured from
     * initialTime is followed by the server time in sPerformance.
     */
    private static final String block44 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";

    private static final byte[] block44Bytes = _getBytes(block44);

    private static final String block45 = "\n// alert(sPerformance);\n</script>\n\n";

    private static final byte[] block45Bytes = _getBytes(block45);

    private static final String block46 = "\n\n</body>\n</html>\n";

    private static final byte[] block46Bytes = _getBytes(block46);



     /**
      * Page id of this screen, used for access checks, menus, URLs, activity logging and
      * performance timing. It is static and not final, so every request reads the same value.
      */
     static int subMenu = ResourceList.PAGE_OBJ_COMPLETE_STATUS;

    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    /**
     * Handles one request, and the order of steps matters. The session context must exist before
     * any check. The login forward and the final forward both depend on clear discarding buffered
     * output. The inner finally must clean up and commit the DB context even when rendering fails.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {
	
	javax.servlet.ServletContext application = getServletConfig().getServletContext();
	javax.servlet.jsp.PageContext pageContext;
    javax.servlet.jsp.tagext.JspTag _activeTag = null;
	javax.servlet.jsp.JspWriter out;
	javax.servlet.jsp.JspWriter _originalOut;
	javax.servlet.http.HttpSession session;
	javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
	// Asks for a session, an 8192-char buffer and autoflush. The buffer is what lets out.clear and
	// forward later drop text already written, which works only while none of it has been flushed.
	pageContext = jspFactory.getPageContext(this, request, response, (String) null, true, 8192, true );

        // The charset is set before any body text so it agrees with the ISO-8859-1 bytes the
        // blocks were encoded with.
        response.setHeader("Content-Type", "text/html; charset=" + "ISO-8859-1");

    	out = pageContext.getOut();
    	_originalOut = out;
    	// getSession(true) creates a session when none exists, so session is never null below.
    	session = request.getSession(true);

    try {

    	 _writeText(response, out, block0, block0Bytes);

    	 // Newline-only blocks keep the page's whitespace layout and change nothing but spacing.
    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block2, block2Bytes);

    	 _writeText(response, out, block2, block2Bytes);

    	 _writeText(response, out, block2, block2Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block2, block2Bytes);

        // Response headers are set here after some text is written; this still works because that
        // text is only buffered, not yet committed.
        HTTPUtils.setHttpServletResponseHeadersForHTML(response);

    	 _writeText(response, out, block2, block2Bytes);

    	 _writeText(response, out, block3, block3Bytes);

        // the context lives in the session scope
        AustinContext ctx;
        // Locking the session makes the get-or-create step atomic, so two concurrent requests of
        // one session share a single AustinContext instead of each storing its own.
        synchronized (session) {
            ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
            if (ctx == null) {
                ctx = new AustinContext();
                pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
            }
        }

    	 _writeText(response, out, block4, block4Bytes);

    	// This uses the locale held before any locale parameter below is applied.
    	if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
    	{
    
    	     _writeText(response, out, block5, block5Bytes);

    		}
    	 _writeText(response, out, block6, block6Bytes);

        // From here on, every parameter read goes through the FuzaoRequest wrapper rather than the
        // container's request.
        request = new FuzaoRequest(request);

        // Read only in the finally block, where it gates the performance popup; nothing here sets
        // it to false.
        boolean show_profile = true;

        // A trigo_login parameter marks a login submission, and only then is the context
        // re-initialized from the request.
        String login = StringUtils.checkString(request.getParameter("trigo_login"), null);

        if (null != login)
        {
            ctx.initializeContextFromRequest(request);
        }

        // An invalid security context ends the page here, and nothing but a forward to the login
        // page is sent.
        if (ctx.getSecurityContext().isValid() == false)
        {
            
            // The return address after login is kept only for the secure invoker page or a login
            // attempt, as the request URI plus "?" plus the query string; in every other case null
            // is stored as the forward URL.
            String rpURL = (( subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER ) || (null != login ))? request.getRequestURI() + "?" + request.getQueryString() : null;

            ctx.getGUIContext().setJSPForwardURL(rpURL);

    	     _writeText(response, out, block1, block1Bytes);

     // Discards everything buffered so far so the login page starts with an empty body; per the
     // JSP API, clear throws if the buffer has already been flushed.
     out.clear();            
            
            {
            	
                String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                
                String parameterEncodings = request.getCharacterEncoding();
                // The encoding default matters only for makeURI, which is used only when
                // parameters is not empty.
                if (parameterEncodings == null)
                {
                   parameterEncodings = "ISO-8859-1";
                }
                
                String[][] parameters = {
                };
                
                // With the empty parameter array, this always takes the plain forward.
                if(parameters.length == 0)
                pageContext.forward(url);
                else
                pageContext.forward( HttpParsing.makeURI( url, parameters, parameterEncodings) );
                // Returning here leaves before the try whose finally cleans up and commits the DB
                // context and unregisters the thread, so none of that runs for a login forward.
                return;
            }
            
        }

        try
        {
        

            // Registers the page for this thread; the matching unregisterThread call sits after
            // the DB work in the finally block below.
            FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
            
            // The perf log is reset so each request's profile starts empty; the Page:: span opened
            // here is closed in the finally block before dump.
            ctx.getPerfLog().reset();
            ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

            // Check user access
            int pageObjActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
            boolean userHasAccess = ctx.getSecurityContext().hasAccess(pageObjActionId);            
           
            //VIEW should not be needed for trig_o pages.
            if ( (ObjectActionInfo.getObjectActionName(pageObjActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
             || (ObjectActionInfo.getObjectActionName(pageObjActionId).endsWith("PANE__view")) 
             || (ObjectActionInfo.getObjectActionName(pageObjActionId).endsWith("SERVER__view")) )
            {
	        // Enterprise, pane and server view actions are granted without checking the user; they
	        // are matched by the exact name or by the name's suffix.
	        userHasAccess = true;
    	    }
            
            // if page is not one of no_privilege.JSP, sign_out.jsp

            boolean denyAccessFlag = false;

            // Access is denied only when the user lacks the view right and the page is not one of
            // the exempt pages listed here, such as the no-privilege and sign-out pages.
            if (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
                subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
                userHasAccess == false &&
                subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
                subMenu != ResourceList.PAGE_OBJ_RENDERER &&
                subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
                subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
            {       
                denyAccessFlag = true;
            }

            // check if page is Austin's page                    
            boolean denyAustinFlag = false;

            // Pages flagged as Austin-only are denied to contexts that are not Austin, whatever
            // the user's rights.
            if (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin())
            {
                denyAustinFlag = true;
            }               

            // toggle context invalid flag if access is denied
            // and page is not an online help page.
            if ((denyAccessFlag || denyAustinFlag) && 
                ctx.getPageId(subMenu).indexOf("HELP_") != 0)
            {
                // toggle valid flag to false to block access.
                ctx.setValid(false);
            }

            // Rendering continues whether or not access was denied above. A denial only made the
            // context invalid, except for pages whose id begins with HELP_, and the body checks
            // that flag later to show a warning in place of the table.
            ctx.getGUIContext().setCurrentSubMenu(subMenu);
            
            // Read here for the activity log, where an Austin context logs this company id and any
            // other context logs its security context's company.
            int companyId = ctx.getCompanyId();

    	 _writeText(response, out, block2, block2Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block7, block7Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block8, block8Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

        // font style for the popup when GB18030 support is switched on
        String fontStyle = "";
        // When GB18030_enabled is on in the configuration, the popup cell gets a font style;
        // otherwise fontStyle stays empty and the td tag carries no style.
        if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
        {
            fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
        }

    	  _writeText(response, out, block9, block9Bytes);

    	 _writeText(response, out, block10, block10Bytes);

     out.print(fontStyle);

    	 _writeText(response, out, block11, block11Bytes);

        // The timer starts here, so the server time reported in the footer leaves out the access
        // checks above.
        AustinTimer timer = new AustinTimer();
        
        String myLocale = request.getParameter("locale");
        // Empty or literal "null" locale values are ignored, and the context keeps its locale.
        if (null != myLocale && !myLocale.equals("") && !myLocale.equals("null"))
        {
            String myLanguage = "";
            String myCountry = "";
            String myVariant = "";
            
            // Splits on underscores into language, country and variant, at most one token each.
            // en_US gives en, US and an empty variant; de gives de with empty country and variant;
            // tokens past the third are dropped.
            StringTokenizer st = new StringTokenizer(myLocale,"_");
            
            if (st.hasMoreTokens())
            {
                myLanguage = st.nextToken();
                
                if (st.hasMoreTokens())
                {
                    myCountry = st.nextToken();
                    if (st.hasMoreTokens())
                    {
                        myVariant = st.nextToken();
                    }
                }
            }
            
            // The new locale applies to everything rendered after this, including the second bidi
            // check below; the first html tag was already written with the old locale.
            ctx.getLocaleContext().setLocale(new Locale(myLanguage,myCountry,myVariant));
        }
        
        // Bit 1 of the log flag turns on activity logging, so a flag of 1 or 3 logs this visit and
        // a flag of 2 does not.
        if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
        {
            if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
            {
                int userId = ctx.getSecurityContext().getUserId();
                int companyIdToLog = (ctx.isAustin()) ? companyId : ctx.getSecurityContext().getCompanyId();
                // One row per page view: user, company, this page id and the current time.
                GenSecLogUseractivityTable.insert(ctx,new GenSecLogUseractivity(userId, companyIdToLog, subMenu, new Date()));
            }
            
        }
        
        // update current page
        ctx.getLocalContext().setPage(subMenu);
        
        // The header timing span opened here is closed after the hidden inputs below, just before
        // the body span starts.
        ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
        
        // A display_look parameter rebuilds the look, which later supplies the style sheet and the
        // paragraph, scroller and bottom-row markup.
        if (null != request.getParameter("display_look"))
        { 
            ctx.getGUIContext().buildLook(request.getParameter("display_look"));
        }
        
    	 // A second html tag, again with dir=RTL for bidi locales, opens the head section, this
    	 // time using the locale set above.
    	 _writeText(response, out, block12, block12Bytes);

    	if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
    	{
    
    	     _writeText(response, out, block5, block5Bytes);

    		}
    	 _writeText(response, out, block13, block13Bytes);

     out.print(Tools.displayTitle(ctx, subMenu));

    	 _writeText(response, out, block14, block14Bytes);

     out.print(Const.CHARSET_VALUE);

    	 _writeText(response, out, block15, block15Bytes);

     out.print(UtilBean.getHeadFont());

    	 _writeText(response, out, block16, block16Bytes);

    	 _writeText(response, out, block17, block17Bytes);

    	 _writeText(response, out, block2, block2Bytes);

     out.print(ctx.getGUIContext().getLook().getStyleSheet());

    	 _writeText(response, out, block2, block2Bytes);

     out.print(UtilBean.getAppFont(ctx));

    	 _writeText(response, out, block2, block2Bytes);

      // max_inactive_interval is read in seconds, with 1800 passed as the default, and frequency
      // is a sixth of it. With the default, frequency is 300 and the script acts after (1800 -
      // 300) * 1000 = 1500000 ms, one sixth of the interval before the session would expire.
      int maxinactive = com.ibm.ccd.common.util.StringUtils.checkInt(com.ibm.ccd.common.util.Configuration.getValue("max_inactive_interval"), 1800);int frequency = maxinactive / 6;
    	
    	 _writeText(response, out, block18, block18Bytes);

     // The same millisecond value fills every numeric gap of the script: it is the idle threshold,
     // the retry delay, and the base from which the remaining wait is computed by subtracting
     // timeSinceLastPost.
     out.print((maxinactive - frequency )* 1000);

    	 _writeText(response, out, block19, block19Bytes);

     // The warning message gets the lead time in whole minutes, frequency / 60; with the default
     // 300 that is 5.
     out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { frequency / 60 + "" }));

    	 _writeText(response, out, block20, block20Bytes);

     out.print((maxinactive - frequency )* 1000);

    	 _writeText(response, out, block21, block21Bytes);

     out.print((maxinactive - frequency )* 1000);

    	 _writeText(response, out, block22, block22Bytes);

     out.print((maxinactive - frequency )* 1000);

    	 _writeText(response, out, block23, block23Bytes);

     out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { frequency / 60 + "" }));

    	 _writeText(response, out, block24, block24Bytes);

     out.print((maxinactive - frequency )* 1000);

    	 _writeText(response, out, block25, block25Bytes);

     out.print((maxinactive - frequency )* 1000);

    	 _writeText(response, out, block26, block26Bytes);

     out.print((maxinactive - frequency )* 1000);

    	 _writeText(response, out, block27, block27Bytes);

     out.print((maxinactive - frequency )* 1000);

    	 _writeText(response, out, block28, block28Bytes);

     out.print(UtilBean.getToolbarPos(ctx));

    	 _writeText(response, out, block29, block29Bytes);

        StringBuffer currentPageLink;
        // parentLink holds the whole breadcrumb table. currentPageLink is rebuilt on every step up
        // the menu tree so that each parent lands before what was built so far.
        StringBuffer parentLink = new StringBuffer();
        
            currentPageLink = new StringBuffer();
            
            // get current menu item
            TopMenu2 mn = ctx.getMenu(subMenu);      
            TopMenu2 parentMenu;
            
            // The separator image between breadcrumb entries comes from the color scheme of the
            // current page's menu and is used at every level.
            IColorScheme scheme = ctx.getGUIContext().getColorScheme(
                                                        mn.getColorSchemeName());


            parentLink.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
            // The current page is the last cell, bold and not a link.
            currentPageLink.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");

            currentPageLink.append("<b><font color='#111111'>");
            currentPageLink.append(mn.getMainPageName(ctx));
            currentPageLink.append("</font></b></td>");

            // go up in the hierarchy up to the top parent
            while (mn.getParentMenu() != null)
            {
              // Each pass adds one linked cell and a separator for the parent in front of the
              // cells built so far. For a menu chain Top > Mid > Page, the first pass gives Mid,
              // Page and the second gives Top, Mid, Page. The loop ends at a menu with no parent.
              parentMenu = mn.getParentMenu();
              
              String linkName;
              
              // Top menu item link with submenu item name
              if(parentMenu.getParentMenu() == null)
              {
                // The topmost menu shows its own name, while lower parents show their main page
                // name.
                linkName = parentMenu.getName();
               
              } 
              // first level
              else
              {
                  linkName = parentMenu.getMainPageName(ctx);
              }  
             
              // Keeps what was built so far, so it can be appended after the new parent cell.
              StringBuffer temp = currentPageLink;
              currentPageLink = new StringBuffer();
              
              currentPageLink.append("<td valign='middle' nowrap style='font-size:7pt'>" +
                                     "<a target=rightframe href='" + 
                                     ctx.getPageURL(parentMenu.getMainPageId()) + "'>");
              currentPageLink.append("<b><font color='#111111'>");
              currentPageLink.append(linkName);
              currentPageLink.append("</font></b></a></td>");
              currentPageLink.append("<td valign='middle'>" + scheme.getSeparatorImgTag(ctx) + "</td>");
              currentPageLink.append(temp);
              
              mn =parentMenu;                      
            }
            
            // The loop has reached the top menu, and the row and table are closed around the
            // finished cells.
            parentLink.append(currentPageLink);
            parentLink.append("</tr></table>");

    	 _writeText(response, out, block30, block30Bytes);

      // The bookmark script part is emitted only for pages that can be added or bookmarked;
      // otherwise the bookmark variables keep their empty defaults.
      if(ctx.getPageAddFlag(subMenu) ||
      ctx.getPageBookmarkableFlag(subMenu) )
      {
        // link built from the page title
        String title =  "<a class=popupMenu target=rightframe href=\"" + 
        ctx.getPageURL(subMenu) +
        "\">"+ "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + 
                       ctx.getPageTitle(subMenu) + "</td></a>";
        
         _writeText(response, out, block31, block31Bytes);

     out.print(ctx.getPageId(subMenu));

    	 _writeText(response, out, block32, block32Bytes);

     out.print(subMenu);

    	 _writeText(response, out, block33, block33Bytes);

     // title holds HTML with double quotes, so it is escaped for a JavaScript string literal
     // before going between the quotes.
     out.print(StringUtils.escapeForJS(title));

    	 _writeText(response, out, block34, block34Bytes);

      }

    	 _writeText(response, out, block35, block35Bytes);

     // The breadcrumb HTML is placed inside a double-quoted JavaScript string; the parts built
     // above use single-quoted attributes.
     out.print(parentLink.toString());

    	 _writeText(response, out, block36, block36Bytes);


     // Hidden fields expose the numeric page id and its string id to the page's forms.
     out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
     out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");


     ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
     ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu)); 

     // An invalid context here means access was denied above. A warning replaces the whole body,
     // and valid is set back to true so the next request is checked afresh.
     if (ctx.isValid() == false)
     {
        out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,  ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
        out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
        out.println(ctx.getGUIContext().getLook().endParagraph());
        ctx.setValid(true);
     }
     else
     {

        // Generate JavaScript object to manage smartrender

    	 _writeText(response, out, block37, block37Bytes);

        out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));

    	 _writeText(response, out, block38, block38Bytes);

     	 out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));

    	 _writeText(response, out, block39, block39Bytes);

     	 // A literal true or false is written so the script sees a boolean rather than a string.
     	 out.print(com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false");

    	 _writeText(response, out, block40, block40Bytes);

     	 // ignoreLengthCheck is true only when the default locale is exactly ja_JP.
     	 out.print((com.ibm.ccd.common.util.Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false"));

    	 _writeText(response, out, block41, block41Bytes);

    	 _writeText(response, out, block3, block3Bytes);

        BackLink backLink = new BackLink(request);
        // The raw parameters go through Checks here, and the isJobIdValid and isScheduleIdValid
        // calls below decide whether each id is used.
        int jobId = Checks.checkJobId(request.getParameter("job_id"));
        int scheduleId = Checks.checkScheduleId(request.getParameter("sch_id"));
        // The new back link points to this page and carries job_id and sch_id as hidden fields, so
        // returning here shows the same job and schedule; jobLink is also passed to the job form
        // below.
        BackLink jobLink = backLink.addNewLink(Tools.getURL(ctx, subMenu),
                ctx.getMessage(ResourceList.SCHEDULER_INFO_JOB_RUN_RESULTS).toString(),
                "<input type=hidden name=job_id value=" + jobId + ">" +
                "<input type=hidden name=sch_id value=" + scheduleId + ">");

        ButtonList buttons = new ButtonList();
        // The same button list is shown in the scroller and printed as text further down.
        buttons.addButton(ctx, backLink);

        // completed runs of the schedule and of all schedules of the job
        ArrayList statusList = new ArrayList();
        // Completed statuses of the schedule named by sch_id are added first, then those of every
        // schedule of the job named by job_id; either source may add nothing.
        if (Checks.isScheduleIdValid(scheduleId))
        {
            try
            {
                Schedule schedule = Schedule.getById(ctx, scheduleId);
                ScheduleStatus[] statuses = ScheduleStatus.EMPTY_ARRAY;
                // getStatus(false) is used for both sources, and a null or empty result adds
                // nothing.
                statuses = schedule.getStatus(false);
                if (statuses != null && statuses.length > 0)
                {
                    for (int i = 0; i < statuses.length; i++)
                    {
                        statusList.add(statuses[i]);
                    }
                }
            }
            catch (AustinException ex)
            {
                // no status is listed for a schedule that cannot be read
            }
        }

        if (Checks.isJobIdValid(jobId))
        {
            try
            {
                // Schedules are read through the job. An exception from any schedule stops the
                // loop, and the statuses already added stay in the list.
                Schedule[] schedules = Job.getById(ctx, jobId).getSchedules();
                for (int i = 0; i < schedules.length; i++)
                {
                    Schedule schedule = schedules[i];
                    ScheduleStatus[] statuses = ScheduleStatus.EMPTY_ARRAY;
                    statuses = schedule.getStatus(false);
                    if (statuses != null && statuses.length > 0)
                    {
                        for (int j = 0; j < statuses.length; j++)
                        {
                            statusList.add(statuses[j]);
                        }
                    }
                    schedule.getStatus(false);
                }
            }
            catch (AustinException ex)
            {
                // no status is listed for a job that cannot be read
            }
        }

        try
        {
            String[] headers = {
                ctx.getMessage(ResourceList.CATALOG_INFO_JOB_INFORMATION).toString(),
                ctx.getMessage(ResourceList.CATALOG_INFO_SCHEDULE_INFORMATION).toString(),
                ctx.getMessage(ResourceList.SCHEDULER_INFO_RUNNING_TIME).toString(),
                ctx.getMessage(ResourceList.SCHEDULER_INFO_STATUS).toString(),
                ctx.getMessage(ResourceList.SCHEDULER_INFO_RETURN_VALUE).toString()
            };
            String[] widths = { "width=\"30%\"", "width=\"15%\"", "width=\"25%\"", "width=\"8%\"", "width=\"22%\"" };

            // Five columns matching the headers. The table shows the empty message when no rows
            // are added and pages its rows 15 at a time.
            TableBean table = new TableBean(request, ctx, subMenu,
                    ctx.getMessage(ResourceList.SCHEDULER_INFO_SCHEDULE_STATUS_INFORMATION).toString(),
                    headers.length, headers, null);
            table.setMsgIfEmpty(ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_JOBS_FOUND).toString());
            table.setPageSize(15);

            ViewStatus view = new ViewStatus(ctx);
            // Running instances are looked up by jobId. A null result prints a not-running notice
            // and adds no running rows.
            RunningInfo[] running = JobStatus.getRunningByJobId(jobId);
            if (running != null)
            {
                view.showRunningStatus(table, running);
            }
            else
            {
                out.println(ctx.getMessage(ResourceList.SCHEDULER_INFO_JOB_NOT_RUNNING).toString());
            }
            out.println("<p>");

            // The collected statuses are copied into a typed array, in list order, for
            // showCompletedStatus; with none collected, the table gets no completed rows.
            ScheduleStatus[] completed = new ScheduleStatus[statusList.size()];
            for (int i = 0; i < statusList.size(); i++)
            {
                completed[i] = (ScheduleStatus) statusList.get(i);
            }
            if (completed != null && completed.length > 0)
            {
                view.showCompletedStatus(table, completed, true);
            }
            // One table holds both the running and the completed rows, and it is printed once both
            // have been added.
            out.println(table.displayTable());
        }
        catch (Exception ex)
        {
            // Any failure while filling or printing the table replaces it with an error message;
            // text already printed before the failure stays in the output.
            out.println(ctx.getMessage(ResourceList.SCHEDULER_ERROR_ERROR_RETRIEVING_JOB_INFO).toString());
            ex.printStackTrace();
        }

        // The job form is built with jobLink, so it carries the job and schedule ids back to this
        // page.
        out.println(JobStatus.getJobForm(ctx, jobLink));

    	 _writeText(response, out, block42, block42Bytes);

        out.println(ctx.getGUIContext().getLook().getScroller(subMenu, buttons));

    	 _writeText(response, out, block2, block2Bytes);

     out.print(buttons.toString());

    	 _writeText(response, out, block1, block1Bytes);

     out.print(TableBean.displayForm(ctx, request, subMenu));

    	 _writeText(response, out, block2, block2Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block43, block43Bytes);

     }

     // The body span closes in both branches, after either the warning or the table.
     ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

    	 _writeText(response, out, block44, block44Bytes);

        try
        {
            // Server time is measured since the timer started, appended to sPerformance and
            // recorded for this page id; any failure is only printed, so the footer still renders.
            timer.stop();
            out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
            AustinPerformance.update(subMenu, timer.getDiff());
        }
        catch (Throwable perfError)
        {
            perfError.printStackTrace();
        }

    	 _writeText(response, out, block45, block45Bytes);

        out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

    	 _writeText(response, out, block46, block46Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block2, block2Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	
    } catch (Throwable th) {
    
		// send the user to the static error page
		String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
		// On any failure in the page body, the output becomes a script that sends the whole window
		// to the static error page, passing the user's stored locale setting as the locale
		// parameter.
		StringBuilder sb = new StringBuilder();
		sb.append("<script language=\"JavaScript\">\n");
		sb.append("top.document.location.href = \"");
		sb.append(Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR));
		sb.append("?locale="+locale).append("\"\n");
		sb.append("</script>\n");
		String errMessage = sb.toString();

        try
       	{
	      // Only exceptions other than AustinException are logged here.
	      if(!(th instanceof AustinException))
	      {
	      Logger.getLogger("jsp.footer").error("Not an AustinException", th);
	      }
	      String exp_visible =
       			com.ibm.ccd.common.util.Configuration.getValue("exception_visible", "");

	       // Stack traces are shown only when exception_visible is exactly "true" and the context
	       // is Austin; in that case the trace text replaces the redirect script.
	       if ( "true".equals(exp_visible) && ctx.isAustin() )
	       {               
			CharArrayWriter w = new CharArrayWriter(1000);
		    PrintWriter pw = new PrintWriter(w);
		    th.printStackTrace(pw);
		    errMessage = UtilBean.showError(ctx, w.toString());
		    pw.close();
	       }
 	     }
         catch(Throwable t) {
             // DO NOT LOG, this is just an attempt to print error
         }
         finally
         {
	   // Runs even if building the detailed message failed, so the redirect script or the error
	   // text is always printed.
	   out.println(errMessage);
	  }    
    }
    finally
    {
        try
        {
			// The DB context is cleaned up first. Then the whole-page span is closed and a
			// transaction started, so dump can write the profile.
			ctx.getDBContext().cleanUp();
        
            ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

            //
            // Reuse DB connection
            //
            ctx.getDBContext().useTransaction();
            
            // dump returns the id of the stored profile, which the popup link passes on as
            // profile_id.
            int profile_id = ctx.getPerfLog().dump();


            // Added a flag to stop the popup from showing. Will be shown only if the flag is 
            // true
            try
            {     
	           	// The profile link appears only when PERF_POPUP is in the session. A failure here
	           	// is logged and does not stop the commit that follows.
	           	if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && show_profile)
              	{
                 	String profileURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                 	profileURL += "?profile_id=" + profile_id;
			        String link = UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + profileURL + "'); return false;\"", false, null);
                	out.println(UtilBean.showResult(ctx,"Profile info for " + profile_id + " ready at " + link));
           	   }
            }
            catch (Throwable ignored)
            {
                Logger.getLogger("jsp.footer").error("Could not display popup", ignored);
            }

            //
            // Commit. DO NOT EXECUTE SQL AFTER COMMIT
            //
        
            ctx.getDBContext().commit();
            
        }
        catch (Throwable th)
        {
            // Rollback and log error
            ctx.getDBContext().rollback();
            // Any failure in this block rolls the transaction back, and cleanUp in the finally
            // runs either way.
            th.printStackTrace();
            Logger.getLogger("jsp.footer").error("Performance: rollback", th);
        }
        finally
        {
        
        	ctx.getDBContext().cleanUp();
        }
        // Runs after the DB work on both the success and the failure path, pairing with
        // registerJSP above.
        FuzaoThread.unregisterThread();
    }
    // prepare for jsp forwarding
        if (null != ctx
            && null != ctx.getGUIContext()
            && ctx.getGUIContext().isJSPForwardSet()){
                // A forward URL set in the GUI context replaces all buffered output. Parameters
                // are appended as name=value pairs, the first after ? and the rest after &, so a
                // map {a=1, b=2} gives ?a=1&b=2, in whatever order the HashMap iterates.
                StringBuffer jspForwardURL = new StringBuffer("");
                HashMap forwardParamMap = ctx.getGUIContext().getJSPForwardParams();
                if ( null != forwardParamMap
                     && forwardParamMap.size() > 0 )
                {
                    int index = 0;
                    for ( Iterator it = forwardParamMap.entrySet().iterator(); it.hasNext(); )
                    {   
                         Map.Entry mapEntry = (Map.Entry) it.next();
                         String paramName = (String) mapEntry.getKey();
                         String paramValue = (String) mapEntry.getValue();  
                         if (index == 0){
                            jspForwardURL.append("?" + paramName + "=" + paramValue + "");
                         }         
                         else {
                            jspForwardURL.append("&" + paramName + "=" + paramValue + "");
                         }
                        index++;
                    }
                }
                // Java strings hold no encoding, so the parameters are turned into
                // UTF-8 bytes which are then read back as ISO8859-1 chars

                String finalForwardURL = ctx.getGUIContext().getJSPForwardURL() + new String(jspForwardURL.toString().getBytes("UTF-8"),"ISO8859-1"); 
                

                // After the query is turned into UTF-8 bytes read as ISO8859-1, ASCII text passes
                // unchanged, while each non-ASCII character becomes two to four chars, one per
                // UTF-8 byte. The stored URL is cleared first so that a later request of the
                // session does not forward again.
                ctx.getGUIContext().setJSPForwardURL(null);
                // remove buffered content
                out.clear();

                // finally do forward with finalForwardURL;
                pageContext.forward(finalForwardURL);
                // Returning skips the trailing newline blocks; the buffered page was already
                // cleared.
                return;
        } 
        
    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

    	 _writeText(response, out, block1, block1Bytes);

	} catch( Throwable t )  {
	    // A SkipPageException means the page chose to stop, so it is not reported. Anything else
	    // pops nested body writers back to the page writer, releases tags and hands the error to
	    // the page context.
	    if( !(t instanceof SkipPageException)){
			while( out != null && out != _originalOut ) out = pageContext.popBody();
			_releaseTags( _activeTag );
			pageContext.handlePageException(t);
		}
    } 
    }


}
