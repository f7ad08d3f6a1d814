/*
 * Renders the scheduler's job details page as HTML. It streams fixed markup fragments and, between
 * them, prints values computed for each request. It checks the session login and page access
 * first. It then handles an optional stop-all-schedules request or run-on-scheduler change, and
 * draws a month calendar of the job's scheduled times followed by a job information table. Fixed
 * fragments are encoded to ISO-8859-1 bytes once at class load, and _writeText chooses between
 * those bytes and the plain string on each write. A session-scoped AustinContext carries security,
 * locale, GUI, database and performance state through the request. Past the login check, a finally
 * block cleans up the database context and dumps the performance log, and a forward URL left set
 * on the GUI context replaces the output once rendering ends.
 */
package jsp_servlet._ccd_scheduler;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.CalendarBean;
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
import com.ibm.ccd.common.util.DateUtils;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForJobWA;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.scheduler.common.ExecutableCache;
import com.ibm.ccd.scheduler.common.Job;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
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
 * Implements StaleIndicator so the container can call _isStale to learn whether this page or one
 * of its included files has changed and must be reloaded.
 */
public final class __job_details extends JspBase implements StaleIndicator{

	/**
	 * Must stay declared above the block fields. Static initializers run in textual order, so a
	 * later declaration would reset to true any false that _getBytes set while encoding the
	 * blocks.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * The single encoding used both to encode every block and as the reference value in
	 * _hasEncodingChanged. It matches the charset set on the response header in _jspService.
	 */
	private static final String originalEncoding = "ISO-8859-1";
	/**
	 * Each fixed markup fragment is paired with its bytes, encoded once at class load. _jspService
	 * writes the fragments in sequence and prints computed values between them, so the end of one
	 * block and the start of the next often form a single piece of HTML or JavaScript.
	 */
	private static final String block0	=
	    "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Exemplar\n- 5724-I68\n-\n"+
	    "- (C) Copyright Exemplar Ltd. 2000, 2006\n-\n"+
	    "- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Exemplar Ltd.\n"+
	    "- {COPYRIGHT-END} -->\n\n";
	/**
	 * If encoding failed this holds null. It is then never written, because _getBytes also clears
	 * encodedBytesOk.
	 */
	private static final byte[]	block0Bytes = _getBytes(block0);
	private static final String block1	=
	    "\n";
	private static final byte[]	block1Bytes = _getBytes(block1);
	private static final String block2	=
	    "\n\n";
	private static final byte[]	block2Bytes = _getBytes(block2);
	private static final String block3	=
	    "\n\n\n";
	private static final byte[]	block3Bytes = _getBytes(block3);
	/**
	 * Blocks 4 to 6 open the first html tag. Block5 is inserted between them only for
	 * bidirectional locales, so those pages render right to left.
	 */
	private static final String block4	=
	    "\n<html ";
	private static final byte[]	block4Bytes = _getBytes(block4);
	private static final String block5	=
	    " dir=\"RTL\" ";
	private static final byte[]	block5Bytes = _getBytes(block5);
	private static final String block6	=
	    ">\n";
	private static final byte[]	block6Bytes = _getBytes(block6);
	private static final String block7	=
	    "<!-- \n-- Exemplar Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Exemplar Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Exemplar Ltd.\n-->\n";
	private static final byte[]	block7Bytes = _getBytes(block7);
	private static final String block8	=
	    "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	private static final byte[]	block8Bytes = _getBytes(block8);
	private static final String block9	=
	    "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	private static final byte[]	block9Bytes = _getBytes(block9);
	/**
	 * Block10 ends inside the opening td tag of a JavaScript string. This lets the optional font
	 * style from _jspService land inside that tag before block11 closes it and defines the rest of
	 * the popup function.
	 */
	private static final String block10	=
	    "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	private static final byte[]	block10Bytes = _getBytes(block10);
	private static final String block11	=
	    " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	private static final byte[]	block11Bytes = _getBytes(block11);
	private static final String block12	=
	    "\n\n<html ";
	private static final byte[]	block12Bytes = _getBytes(block12);
	/**
	 * Block13 ends inside the title element and block14 ends inside the Content-Type meta value,
	 * so the page title and the charset are printed in those gaps.
	 */
	private static final String block13	=
	    ">\n<head>\n<title>";
	private static final byte[]	block13Bytes = _getBytes(block13);
	private static final String block14	=
	    "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private static final byte[]	block14Bytes = _getBytes(block14);
	private static final String block15	=
	    "\">\n\n";
	private static final byte[]	block15Bytes = _getBytes(block15);
	private static final String block16	=
	    "\n<script src=\"/js/tools.js\"></script>\n\n";
	private static final byte[]	block16Bytes = _getBytes(block16);
	private static final String block17	=
	    "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	private static final byte[]	block17Bytes = _getBytes(block17);
	/**
	 * Blocks 18 to 28 form the session timeout script. Each gap between them receives either the
	 * warning delay in milliseconds or the localized timeout message, so the order of prints in
	 * _jspService must match these fragments one for one.
	 */
	private static final String block18	=
	    "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[]	block18Bytes = _getBytes(block18);
	private static final String block19	=
	    ")\n        {\n            if (window.confirm(\"";
	private static final byte[]	block19Bytes = _getBytes(block19);
	private static final String block20	=
	    "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[]	block20Bytes = _getBytes(block20);
	private static final String block21	=
	    ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[]	block21Bytes = _getBytes(block21);
	private static final String block22	=
	    "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[]	block22Bytes = _getBytes(block22);
	private static final String block23	=
	    ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private static final byte[]	block23Bytes = _getBytes(block23);
	private static final String block24	=
	    "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[]	block24Bytes = _getBytes(block24);
	private static final String block25	=
	    ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[]	block25Bytes = _getBytes(block25);
	private static final String block26	=
	    "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[]	block26Bytes = _getBytes(block26);
	private static final String block27	=
	    ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[]	block27Bytes = _getBytes(block27);
	private static final String block28	=
	    ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	private static final byte[]	block28Bytes = _getBytes(block28);
	/**
	 * Closes the head section and opens the body element with zero margins and scrolling turned
	 * off.
	 */
	private static final String block29	=
	    "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	private static final byte[]	block29Bytes = _getBytes(block29);
	/**
	 * Blocks 30 to 36 emit the bookmark script and the breadcrumb writer. Blocks 31 to 34 are
	 * written only for addable or bookmarkable pages. Block35 ends inside a JavaScript string that
	 * receives the breadcrumb table.
	 */
	private static final String block30	=
	    "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private static final byte[]	block30Bytes = _getBytes(block30);
	private static final String block31	=
	    "\n   page_bookmark_mylinks_submenu_id = '";
	private static final byte[]	block31Bytes = _getBytes(block31);
	private static final String block32	=
	    "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private static final byte[]	block32Bytes = _getBytes(block32);
	private static final String block33	=
	    "', '";
	private static final byte[]	block33Bytes = _getBytes(block33);
	private static final String block34	=
	    "');\n           }\n        }\n    }\n";
	private static final byte[]	block34Bytes = _getBytes(block34);
	private static final String block35	=
	    "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private static final byte[]	block35Bytes = _getBytes(block35);
	private static final String block36	=
	    "\";\n    }\n}\n\n</script>\n\n";
	private static final byte[]	block36Bytes = _getBytes(block36);
	/**
	 * Blocks 37 to 41 define the smartrenderer object and two page flags. The messages printed
	 * after blocks 37 and 38 sit inside double-quoted JavaScript strings, which is why they pass
	 * through escapeForJS.
	 */
	private static final String block37	=
	    "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private static final byte[]	block37Bytes = _getBytes(block37);
	private static final String block38	=
	    "\";\n  this.ITEM_MODIFIED_JS = \"";
	private static final byte[]	block38Bytes = _getBytes(block38);
	private static final String block39	=
	    "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private static final byte[]	block39Bytes = _getBytes(block39);
	private static final String block40	=
	    ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private static final byte[]	block40Bytes = _getBytes(block40);
	private static final String block41	=
	    ";\n\n</script>\n";
	private static final byte[]	block41Bytes = _getBytes(block41);
	private static final String block42	=
	    "\n<script src=\"/js/tree.js\"></script>\n";
	private static final byte[]	block42Bytes = _getBytes(block42);
	private static final String block43	=
	    "\n<p>\n\n";
	private static final byte[]	block43Bytes = _getBytes(block43);
	/**
	 * Blocks 44 to 54 emit four hidden forms and the script functions that fill each form's job_id
	 * field and submit it. Each form's action URL and back-link fields are printed between the
	 * fragments.
	 */
	private static final String block44	=
	    "\n\n<form method=post name=stop_schedules_form action=\"";
	private static final byte[]	block44Bytes = _getBytes(block44);
	private static final String block45	=
	    "\">\n<input type=hidden name=job_id value=''>\n<input type=hidden name=doit value='stop'>\n    ";
	private static final byte[]	block45Bytes = _getBytes(block45);
	private static final String block46	=
	    "\n</form>\n\n<form method=post name=view_schedules_form action=\"";
	private static final byte[]	block46Bytes = _getBytes(block46);
	private static final String block47	=
	    "\">\n<input type=hidden name=job_id value=''>\n<input type=hidden name=doit value='view'>\n    ";
	private static final byte[]	block47Bytes = _getBytes(block47);
	private static final String block48	=
	    "\n</form>\n\n<form method=post name=update_schedule_form action=\"";
	private static final byte[]	block48Bytes = _getBytes(block48);
	private static final String block49	=
	    "\">\n<input type=hidden name=job_id value=''>\n<input type=hidden name=edit value='new'>\n    ";
	private static final byte[]	block49Bytes = _getBytes(block49);
	private static final String block50	=
	    "\n</form>\n<form method=post name=change_month_form action=\"";
	private static final byte[]	block50Bytes = _getBytes(block50);
	private static final String block51	=
	    "\">\n<input type=hidden name=job_id value=\"";
	private static final byte[]	block51Bytes = _getBytes(block51);
	private static final String block52	=
	    "\">\n<input type=hidden name=month value=\"\">\n";
	private static final byte[]	block52Bytes = _getBytes(block52);
	/**
	 * The confirm call in submit_stop_schedules_form opens a JavaScript string. The stop
	 * confirmation message fills it before block54 closes it.
	 */
	private static final String block53	=
	    "\n</form>\n\n<script language=\"JavaScript\">\nfunction submit_change_month(month)\n{\n    var f = document.change_month_form;\n    f.month.value = month;\n    f.submit();\n    return false;\n}\n\nfunction submit_update_schedule(id) {\n    var f = document.update_schedule_form;\n    f.job_id.value = id;\n    f.submit();\n    return false;\n}\n\n\nfunction submit_stop_schedules_form(id) {\n    var f = document.stop_schedules_form;\n    f.job_id.value = id;\n    if (!confirm(\"";
	private static final byte[]	block53Bytes = _getBytes(block53);
	private static final String block54	=
	    "\")) {\n        return false;\n    }\n    f.submit();\n    return false;\n}\n\nfunction submit_view_schedules_form(id) {\n    var f = document.view_schedules_form;\n    f.job_id.value = id;\n    f.submit();\n    return false;\n}\n</script>\n\n";
	private static final byte[]	block54Bytes = _getBytes(block54);
	private static final String block55	=
	    "\n\n\n<!-- start footer -->\n\n";
	private static final byte[]	block55Bytes = _getBytes(block55);
	/**
	 * Block56 starts the client timing script and block57 closes it, with the server time line
	 * printed between them.
	 */
	private static final String block56	=
	    "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private static final byte[]	block56Bytes = _getBytes(block56);
	private static final String block57	=
	    "\n// alert(sPerformance);\n</script>\n\n";
	private static final byte[]	block57Bytes = _getBytes(block57);
	private static final String block58	=
	    "\n\n</body>\n</html>\n";
	private static final byte[]	block58Bytes = _getBytes(block58);

     /**
      * Page identifier passed to nearly every context call, for access checks, titles, URLs, menus
      * and activity logging. It is static, so every request to this page shares it.
      */
     static int subMenu = ResourceList.PAGE_OBJ_JOB_DETAILS;

    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_scheduler/job_details.jsp#1 $";
    static final String cvsTagName = "$Name:  $";

	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up through its parents. It calls release on each classic Tag and
     * ignores any failure, while SimpleTag entries are only stepped over. A null argument ends the
     * loop at once.
     */
    private static void releaseTags(JspTag t) {		
		Object currentTag = t;

		while (currentTag != null) {
			if (currentTag instanceof Tag) {
				Tag zzz = (Tag) currentTag;
				currentTag = ((Tag) currentTag).getParent();
				try {zzz.release();} 
				catch (Exception ex) {}
			} 
			else {
				currentTag = ((SimpleTag) currentTag).getParent();
			}
		}
	}

    /**
     * Reports staleness by handing the servlet context, cast to StaleChecker, to _staticIsStale.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as the page itself or any one of its five included files reports stale
     * against the recorded values. A change in a shared include therefore also marks this page
     * stale.
     */
    public static boolean _staticIsStale(StaleChecker fc) {
        if (fc.isResourceStale("/ccd_scheduler/job_details.jsp",1196976797000L, "9.2.2.0","America/Los_Angeles")) return true;
        if (fc.isResourceStale("//utils/login_footer.jsp.include",1196976837000L, "9.2.2.0","America/Los_Angeles")) return true;
        if (fc.isResourceStale("//utils/header.jsp.include",1196976837000L, "9.2.2.0","America/Los_Angeles")) return true;
        if (fc.isResourceStale("//utils/footer.jsp.include",1196976837000L, "9.2.2.0","America/Los_Angeles")) return true;
        if (fc.isResourceStale("//utils/menus.jsp.include",1196976837000L, "9.2.2.0","America/Los_Angeles")) return true;
        if (fc.isResourceStale("//utils/login.jsp.include",1196976837000L, "9.2.2.0","America/Los_Angeles")) return true;
        return false;
    }
	
	/**
	 * Writes one fragment. When the encoded bytes are usable it sends them through the ByteWriter;
	 * otherwise it prints the string so the writer encodes it in the current charset. The cast
	 * assumes the page writer is a ByteWriter whenever the byte path is taken.
	 */
	private static void _writeText(ServletResponse response,
					final javax.servlet.jsp.JspWriter out, String s, byte[] b)
			throws java.io.IOException {

		if (encodedBytesOk && !_hasEncodingChanged(response))
			((ByteWriter) out).write(b, s);
		else
			out.print(s);
		
		return;
	}
	
    /**
     * Returns true only when the response encoding is none of ISO-8859-1, Cp1252, ISO8859_1 or
     * ASCII. For example, UTF-8 or a null encoding yields true and forces the string path, while
     * Cp1252 yields false and keeps the byte path.
     */
    private static boolean _hasEncodingChanged(ServletResponse response)
    {
        String currentEnc = response.getCharacterEncoding();
		
        // Latin-1 compatible encodings can still use the pre-encoded bytes.
        if (!originalEncoding.equals(currentEnc) && !"Cp1252".equals(currentEnc) &&  !"ISO8859_1".equals(currentEnc) && !"ASCII".equals(currentEnc))
            return true;

		if (originalEncoding.equals(currentEnc)) return false;
		
		return false;
    }

	/**
	 * Encodes a fragment as ISO-8859-1. If the platform lacks that charset, it clears
	 * encodedBytesOk so every later _writeText uses the string path, and returns null.
	 */
	private static byte[] _getBytes(String s)
	{
		try {
			return s.getBytes(originalEncoding);
		}
		catch (UnsupportedEncodingException uee)
		{
			encodedBytesOk = false;
			return null;
		}
	}

	// Escapes text for use inside HTML content and quoted attributes.
	private static String escapeHtml(String s)
	{
		// Null stays null. Only the five characters that can end HTML text or a quoted attribute
		// are replaced: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
		if (s == null) return null;
		// Sized to the input length because most characters are copied unchanged; each replacement
		// only grows the buffer.
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	
	/**
	 * Handles one request from start to finish. The try blocks nest so that a rendering failure
	 * becomes an error script, database and performance cleanup still runs, and any throwable left
	 * over goes to the page's exception handling.
	 */
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
	  throws ServletException, IOException
	{
		getServletConfig().getServletContext();

		final JspFactory _jspxFactory					= JspFactory.getDefaultFactory();
		// The page context gets an 8192-character buffer with auto-flush. Output can still be
		// cleared before a forward as long as the buffer has not been flushed yet.
		final PageContext pageContext	= _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
		
		JspTag tagStack = null;
		
		// Declares ISO-8859-1 so the encoded fragment bytes match the declared charset.
		// _hasEncodingChanged rechecks the actual encoding on every write in case a later header
		// call changes it.
		response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
		JspWriter out = pageContext.getOut();
		JspWriter writer = out;
		// Creates the session if needed, since the context below is stored there.
		HttpSession session = request.getSession(true);
		try  {
			_writeText(response, out, block0, block0Bytes);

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
	 
			_writeText(response, out, block3, block3Bytes);

			_writeText(response, out, block1, block1Bytes);

			_writeText(response, out, block1, block1Bytes);

			_writeText(response, out, block1, block1Bytes);

			_writeText(response, out, block1, block1Bytes);

			_writeText(response, out, block1, block1Bytes);

			_writeText(response, out, block1, block1Bytes);

			_writeText(response, out, block1, block1Bytes);

			_writeText(response, out, block1, block1Bytes);

			_writeText(response, out, block2, block2Bytes);
			// Runs while the output is still held in the buffer, so response headers can still be
			// set here.
			HTTPUtils.setHttpServletResponseHeadersForHTML(response);

			_writeText(response, out, block2, block2Bytes);

			_writeText(response, out, block3, block3Bytes);
	  
			AustinContext ctx; 
			// Locking the session makes the lookup and the creation a single step, so two
			// concurrent requests in the same session do not each store a new context.
			synchronized (session) {
				ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
				if (ctx == null) {
					ctx = new AustinContext();
					pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
				}
			}
			_writeText(response, out, block4, block4Bytes);
	   
			// Adds the right-to-left attribute to the html tag for bidirectional locales.
			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {

				_writeText(response, out, block5, block5Bytes);
			}
		
			_writeText(response, out, block6, block6Bytes);
	
			// Every parameter read from here on goes through this wrapped request.
			HttpServletRequest req = new FuzaoRequest(request);
			boolean isPerformancePage = true;
			// A non-null trigo_login parameter makes the context initialize itself from this
			// request before the validity check below.
			String trigoLogin = StringUtils.checkString(req.getParameter("trigo_login"), null);
			if (null != trigoLogin) {
				ctx.initializeContextFromRequest(req);
			}
			// When the session is not logged in, the page output is discarded and the request is
			// forwarded to the login page. The return skips all the try and finally blocks below,
			// so no database cleanup or performance dump runs on this path.
			if (!ctx.getSecurityContext().isValid()) {
				String jspforwardURL = null;
				// The current URL and query string are kept as the forward target only for the
				// secure-invoker page or when a login was attempted. Otherwise null is stored,
				// which clears any earlier target.
				if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || trigoLogin != null) {
					jspforwardURL = req.getRequestURI() + "?" + req.getQueryString();
				}

				ctx.getGUIContext().setJSPForwardURL(jspforwardURL);
				_writeText(response, out, block1, block1Bytes);
				// The buffer must be cleared because a forward cannot follow output that has
				// already been sent.
				out.clear();
				
				String loginpage = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
				String[][] httpparams = {};
				String responseEncoding = req.getCharacterEncoding();
				if (responseEncoding == null)
				{
					responseEncoding="ISO-8859-1";
				}
				if (httpparams.length == 0) {
					pageContext.forward(loginpage);
					return;
				} else { 
					pageContext.forward(HttpParsing.makeURI(loginpage, httpparams, responseEncoding));
					return;
					
				}
			}
			try {
				// Registers the page with the thread helper. The matching unregisterThread call is
				// in the outer finally, so it runs even if rendering fails.
				FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
				// Resets the performance log and starts the whole-page timing entry. The outer
				// finally ends that entry before dumping the log.
				ctx.getPerfLog().reset();
				ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));
				
				// Looks up the view action for this page, named as the page id plus "__view", and
				// asks the security context whether the user holds it.
				int objActIdView = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
				boolean canView = ctx.getSecurityContext().hasAccess(objActIdView);
				// View access is granted regardless for the enterprise page and for any action
				// whose name ends in PANE__view or SERVER__view.
				if (ObjectActionInfo.getObjectActionName(objActIdView).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(objActIdView).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(objActIdView).endsWith("SERVER__view"))
					canView = true;
				// Access is denied only when the user lacks view rights and the page is none of
				// the listed exempt pages.
				boolean permissionDeniedFlag = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !canView && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != ResourceList.PAGE_OBJ_RENDERER && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
				// Also denies access when the page carries that restriction flag and the context
				// reports isAustin as false.
				boolean IBMOnlyORDeniedFlag = ((ctx.getPageAustinOnlyFlag(subMenu) && ctx.isAustin() == false));
				// A denial marks the context invalid unless the page id starts with HELP_. The
				// body section later shows a warning instead of content.
				if ((permissionDeniedFlag||IBMOnlyORDeniedFlag) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
					ctx.setValid(false);
				}
				ctx.getGUIContext().setCurrentSubMenu(subMenu);
				// Read before any locale change. It is used as the company id in the activity log
				// when isAustin is true.
				int contextCompanyId = ctx.getCompanyId();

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
	
				String embedded_fontstyle = "";
				// With GB18030_enabled set to on, a font-family style is inserted into the popup
				// cell written by blocks 10 and 11. Otherwise an empty string is printed there.
				if(Configuration.getValue("GB18030_enabled","off").equals("on"))
				{
					embedded_fontstyle = "style=\"font-family:宋体-18030\"";
				}

				_writeText(response, out, block9, block9Bytes);

				_writeText(response, out, block10, block10Bytes);
		out.print(String.valueOf(embedded_fontstyle));

				_writeText(response, out, block11, block11Bytes);
	 
				// Starts the server-side timer that the footer stops. Its difference is printed to
				// the client and recorded by AustinPerformance.
				AustinTimer timer = new AustinTimer();
				
				String locale_param=req.getParameter("locale");
				// A locale parameter that is absent, empty or the literal text null leaves the
				// session locale unchanged.
				if ((null != locale_param) && (!locale_param.equals("")) && (!locale_param.equals("null")))
				{
					String country = "";
					String language = "";
					String variant = "";
					// Splits on underscores into up to three parts. For example, en_US_POSIX gives
					// language en, country US and variant POSIX, while fr gives language fr with
					// an empty country and variant. Any tokens after the third are ignored.
					StringTokenizer localeST = new StringTokenizer(locale_param, "_");
					if (localeST.hasMoreTokens()) {
						language = localeST.nextToken();
						if (localeST.hasMoreTokens()) {
							country = localeST.nextToken();
							if(localeST.hasMoreTokens())
							{
								variant = localeST.nextToken();
							}
						}
					}			
					// The context lives in the session, so the new locale also applies to later
					// requests in that session.
					ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
					}

				// Only the lowest bit of the log flag enables activity logging: a flag of 3 writes
				// a row, a flag of 2 does not.
				int logUseractivity = ctx.getSecurityContext().getLogFlag();
				if ((1 & logUseractivity) == 1) {
					int userIdNum = ctx.getSecurityContext().getUserId();
					// For isAustin contexts the row uses the company id read earlier; otherwise it
					// uses the security context's own company id.
					int companyUserIdNum = ctx.isAustin()? contextCompanyId : ctx.getSecurityContext().getCompanyId();
					GenSecLogUseractivity	genSecLogUseractivity = new GenSecLogUseractivity(userIdNum,companyUserIdNum,subMenu,new Date());
					GenSecLogUseractivityTable.insert(ctx,genSecLogUseractivity);
				}
				ctx.getLocalContext().setPage(subMenu);
				ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu));
				// A display_look parameter rebuilds the GUI look before its stylesheet is printed
				// into the head below.
				if(null != req.getParameter("display_look")) {
					ctx.getGUIContext().buildLook(req.getParameter("display_look"));
				}
				_writeText(response, out, block12, block12Bytes);
		if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {

				_writeText(response, out, block5, block5Bytes);
		}

				_writeText(response, out, block13, block13Bytes);
		out.print(String.valueOf(Tools.displayTitle(ctx,subMenu)));

				_writeText(response, out, block14, block14Bytes);
		out.print(String.valueOf(Const.CHARSET_VALUE));

				_writeText(response, out, block15, block15Bytes);
		out.print(String.valueOf(UtilBean.getHeadFont()));

				_writeText(response, out, block16, block16Bytes);

				_writeText(response, out, block17, block17Bytes);

				_writeText(response, out, block2, block2Bytes);
		out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));

				_writeText(response, out, block2, block2Bytes);
		out.print(String.valueOf(UtilBean.getAppFont(ctx)));

				_writeText(response, out, block2, block2Bytes);

				// Session length in seconds from configuration, with 1800 as the fallback. The
				// warning lead is one sixth of it.
				int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
				// Integer division. An interval of 1800 gives 300, so the script fires after (1800
				// - 300) * 1000 = 1500000 ms and the message says 300 / 60 = 5 minutes. An
				// interval of 100 gives 16 and a message of 0 minutes.
				int tenPercentTimeWarning = maxInactiveInterval / 6;

				_writeText(response, out, block18, block18Bytes);
		// Every numeric insertion in this script is the same delay in milliseconds. When
		// rescheduling, the script subtracts the time since the last post from it.
		out.print(String.valueOf((maxInactiveInterval - tenPercentTimeWarning) * 1000));

				_writeText(response, out, block19, block19Bytes);
		// The message argument is the warning lead in whole minutes, passed as text.
		out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{ ((tenPercentTimeWarning/60 )+"")})));

				_writeText(response, out, block20, block20Bytes);
		out.print(String.valueOf((maxInactiveInterval - tenPercentTimeWarning) * 1000));

				_writeText(response, out, block21, block21Bytes);
		out.print(String.valueOf((maxInactiveInterval - tenPercentTimeWarning) * 1000));

				_writeText(response, out, block22, block22Bytes);
		out.print(String.valueOf((maxInactiveInterval - tenPercentTimeWarning) * 1000));

				_writeText(response, out, block23, block23Bytes);
		out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{ ((tenPercentTimeWarning/60 )+"")})));

				_writeText(response, out, block24, block24Bytes);
		out.print(String.valueOf((maxInactiveInterval - tenPercentTimeWarning) * 1000));

				_writeText(response, out, block25, block25Bytes);
		out.print(String.valueOf((maxInactiveInterval - tenPercentTimeWarning) * 1000));

				_writeText(response, out, block26, block26Bytes);
		out.print(String.valueOf((maxInactiveInterval - tenPercentTimeWarning) * 1000));

				_writeText(response, out, block27, block27Bytes);
		out.print(String.valueOf((maxInactiveInterval - tenPercentTimeWarning) * 1000));

				_writeText(response, out, block28, block28Bytes);
		out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));

				_writeText(response, out, block29, block29Bytes);

				// Builds the breadcrumb as a one-row table. The current page's name comes first in
				// bold; each ancestor menu then adds a link cell and a separator in front of what
				// was built so far.
				StringBuffer pageNavigation = new StringBuffer();
				StringBuffer subtitle = new StringBuffer();
				TopMenu2 topMenu = ctx.getMenu(subMenu);
				IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(topMenu.getColorSchemeName());
				pageNavigation.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
				subtitle.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
				subtitle.append ("<b><font color='#111111'>").append(topMenu.getMainPageName(ctx)).append("</font></b></td>");

				// Swapping buffers prepends each ancestor, so the root ends up first: for a page C
				// under B under A the row reads A, separator, B, separator, C. The topmost menu is
				// labelled with its own name, every other ancestor with its main page name.
				while (null != topMenu.getParentMenu()) {
					topMenu = topMenu.getParentMenu();
					String bubblename = null;
								if (null == topMenu.getParentMenu())
								{
								 bubblename = topMenu.getName();
								}
								else 
						     {
								bubblename = topMenu.getMainPageName(ctx);
								}
					StringBuffer newSubtitle = subtitle;
					subtitle = new StringBuffer();
					subtitle.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='").append(ctx.getPageURL(topMenu.getMainPageId())).append("'>");
					subtitle.append("<b><font color='#111111'>").append(bubblename).append("</font></b></a></td>");
					subtitle.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
					subtitle.append(newSubtitle);
				}
		
				pageNavigation.append(subtitle);

				pageNavigation.append("</tr></table>");

				_writeText(response, out, block30, block30Bytes);

				// Only addable or bookmarkable pages emit the script that adds this page to the
				// left frame's last-visited list. The link HTML sits in a single-quoted JavaScript
				// string, so it is escaped for JavaScript.
				if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
					String extrahtml = "<a class=popupMenu target=rightframe href=\""+ctx.getPageURL(subMenu)+"\">"
						+"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+ctx.getPageTitle(subMenu)+"</td></a>";

					_writeText(response, out, block31, block31Bytes);
		out.print(String.valueOf(ctx.getPageId(subMenu)));

					_writeText(response, out, block32, block32Bytes);
		out.print(String.valueOf(subMenu));

					_writeText(response, out, block33, block33Bytes);
		out.print(String.valueOf(StringUtils.escapeForJS(extrahtml)));

					_writeText(response, out, block34, block34Bytes);

				}

				_writeText(response, out, block35, block35Bytes);
		out.print(String.valueOf(pageNavigation.toString()));

				_writeText(response, out, block36, block36Bytes);
                                
				/* hidden fields used by useful javascript functions */
				out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
				
				out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");
                     
				ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu));
				ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu));

				// An invalid context, as set by the access check above, replaces the body with a
				// warning. Validity is then restored so the flag does not carry over to the next
				// page in the session.
				if (!ctx.isValid()) {
						out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),-1));
						out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
						out.println(ctx.getGUIContext().getLook().endParagraph());
						ctx.setValid(true);
				}
				else
				{

					_writeText(response, out, block37, block37Bytes);
		out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));

					_writeText(response, out, block38, block38Bytes);
		out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));

					_writeText(response, out, block39, block39Bytes);
		// Prints the JavaScript literal true or false.
		out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false"));

					_writeText(response, out, block40, block40Bytes);
		// Client-side length checks are turned off only when the default locale is ja_JP.
		out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));

					_writeText(response, out, block41, block41Bytes);

					_writeText(response, out, block42, block42Bytes);

					ctx.getCompanyId();
					ctx.getSecurityContext().getUserId();
					// jobId is tested with Checks.isJobIdValid before the run-on-scheduler change
					// and the table lookup. month defaults to Integer.MIN_VALUE, which means no
					// month was requested.
					int jobId = Checks.checkJobId(req.getParameter("job_id"));
					int month = StringUtils.checkInt(req.getParameter("month"), Integer.MIN_VALUE);
					String runOnSvc = StringUtils.checkString(req.getParameter("run_on_svc"), null);
					String stopOperation = "stop";
					// doit defaults to "-1", which matches neither action, so a plain view changes
					// nothing.
					String doit = StringUtils.checkString(req.getParameter("doit"), "-1");
					// The stop action runs in its own transaction. The value returned by
					// stopAllSchedules fills the success message. An AustinException rolls back
					// and shows an error message instead; the outer finally cleans up the database
					// context.
					if (stopOperation.equals(doit)) {
						try {
							ctx.getDBContext().useTransaction();
							int replicateId = Job.stopAllSchedules(ctx, jobId);
							out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.SCHEDULER_INFO_SCHEDULES_FOR_JOB_SUCCESSFULLY_STOPPED, new Object[]{""+replicateId} )));
							ctx.getDBContext().commit();
						} catch (AustinException e) {
							ctx.getDBContext().rollback();
							out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.SCHEDULER_INFO_ERROR_STOPPING_SCHEDULE, null).toString()));
						}
					} else if("change_run_on_svc" .equals(doit) && Checks.isJobIdValid(jobId)) {
							// Changing the scheduler also requires a valid job id. A null
							// run_on_svc resets the job to run on any scheduler. Any exception
							// rolls back and shows an error, and finally cleans up either way.
							Job job = null;
							try {
								ctx.getDBContext().useTransaction();
								job = Job.getById(ctx, jobId);
								job.setRunOnSvc(runOnSvc);
								job.insertToDb();
								ctx.getDBContext().commit();
							if(null == runOnSvc) {
								out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.SCHEDULER_INFO_JOB_RESET_TO_RUN_ON_ANY_SCHEDULER, null).toString()));
							} else {
								// The submitted scheduler name is HTML-escaped before it is echoed
								// into the result message.
								out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.SCHEDULER_INFO_JOB_SET_TO_ONLY_RUN_ON_SCHEDULER,new String[] {escapeHtml(runOnSvc)})));
							}
							} catch(Exception e) {
								ctx.getDBContext().rollback();
								out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.SCHEDULER_INFO_ERROR_TRYING_TO_SET_PARAMETER, new Object[]{"run on scheduler parameter"}).toString()));
							} finally {
								ctx.getDBContext().cleanUp();
							}
							
					}

					// backLink is built from the request. backLinkForSCHScheduleMain adds this
					// page with the job id as a hidden field and is written into the forms that
					// open other pages.
					BackLink backLink = new BackLink(req);
					BackLink backLinkForSCHScheduleMain = backLink.addNewLink(Tools.getURL(ctx,subMenu), ctx.getMessage(ResourceList.CATALOG_INFO_JOB_DETAILS).toString(), "<input type=hidden name=job_id value="+jobId+">");
					ButtonList pageButtons = new ButtonList();
					java.util.Calendar today = java.util.Calendar.getInstance();
					
					// Months are 0-based and counted from January of the current year, so -1 is
					// December of last year and 12 is January of next year. The previous and next
					// buttons post the shown month minus or plus one.
					int currentYear = today.get(java.util.Calendar.YEAR);
					if (Integer.MIN_VALUE != month) today.set(java.util.Calendar.MONTH, month);
					// With month 13 the calendar rolls to February of next year, so shownMonth is
					// 12 + 1 = 13 and the buttons post 12 and 14. With month -1 it is -12 + 11 =
					// -1. With no month given, it is the current month's 0-based index.
					int shownMonth = (today.get(java.util.Calendar.YEAR) - currentYear) * 12 + today.get(java.util.Calendar.MONTH);
					
					DateUtils dateUtils = new DateUtils(ctx);
					// The title places the month name, taken from dateUtils.months by the 0-based
					// month, between previous and next image buttons that call
					// submit_change_month.
					String title = ctx.getMessage(ResourceList.SCHEDULER_INFO_SCHEDULED_TIMES_IN).toString() +
										 UtilBean.getSubmitButtonJS(ctx,ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_PREVIOUS_MONTH),"",-1,-1,"absmiddle","onClick='submit_change_month(\"" + (shownMonth-1) + "\"); return false'",false,null) + "<font color='#ffc948' size='2'>" + dateUtils.months[today.get(java.util.Calendar.MONTH)] + "</font>" +
					UtilBean.getSubmitButtonJS(ctx,ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_NEXT_MONTH),"",-1,-1,"absmiddle","onClick='submit_change_month(\"" + (shownMonth+1) + "\"); return false'",false,null);
					// A one-element array gives the calendar table a single column. The null
					// placeholder is replaced with the calendar HTML before the row is added.
					String[] calendarHeaders = new String[] { null, };
					TableBean calendarTable = new TableBean(req,ctx,subMenu,title,calendarHeaders.length,null,null);
					try {
						// Without a valid job id, only a no-jobs message is printed and neither
						// table appears.
						if(Checks.isJobIdValid(jobId)) {
							Job job = Job.getById(ctx, jobId);
							// Only jobs whose recurring code is R get the add-schedule button and
							// the disable-all button.
							boolean displayAddedSchedules =job.getRecurring()=='R';
							// The calendar is drawn for the displayed month and year, marked with
							// the job's scheduled activity for that same month.
							calendarHeaders[0] = new CalendarBean(ctx,subMenu).CalendarTableDetail(today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.YEAR), job.getScheduledActivityString(today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.YEAR)));
							calendarTable.addRow(calendarHeaders);
							out.println(calendarTable.displayTable());
							// The header labels are passed to the job table. The same array is
							// then refilled in place, cell by cell through p, with the five row
							// values in header order.
							String[] jobHeaders = new String[] { ctx.getMessage(ResourceList.CATALOG_INFO_CREATED_BY).toString(),
																				ctx.getMessage(ResourceList.CATALOG_INFO_DESCRIPTION).toString(),
																				ctx.getMessage(ResourceList.CATALOG_INFO_SCHEDULE_INFORMATION).toString(),
																				ctx.getMessage(ResourceList.CATALOG_INFO_ACTION).toString(),
																				ctx.getMessage(ResourceList.CATALOG_INFO_RUN_ON_SCHEDULER).toString()
																				};
							TableBean jobTable = new TableBean(req,ctx,subMenu,ctx.getMessage(ResourceList.CATALOG_INFO_JOB_INFORMATION).toString(), jobHeaders.length,jobHeaders,null,null);
							int p=0;

							jobHeaders[p++] = UtilBean.displayUser(ctx, job.getUserId());
							jobHeaders[p++] = job.getDescription() + "<br>" +
							ctx.getMessage(ResourceList.CONSOLE_INFO_RUNNING).toString() +
							ExecutableCache.getDescription(job.getExecutableEnum(), ctx);
							ButtonList jobButtons = new ButtonList();
							if (displayAddedSchedules) {
								jobButtons.addButton(UtilBean.getSubmitButtonJS(ctx,ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON),"onClick='submit_update_schedule(\"" + job.getJobId() + "\"); return false'" , true, null));
							}
							// With at least one schedule the cell links to the schedule list, and
							// recurring jobs also get the disable-all button. With none, the cell
							// shows a plain message.
							int scheduleCount = job.getSchedules().length;
							if (scheduleCount > 0) {				
								jobHeaders[p++] = "<a href='' onClick='submit_view_schedules_form(\"" + job.getJobId() + "\"); return false;'>" +
									ctx.getMessage(ResourceList.SCHEDULER_INFO_ASSOCIATED_SCHEDULES,new Object[]{scheduleCount+""}) + "</a>";
								if (displayAddedSchedules) {	
									jobButtons.addButton(UtilBean.getSubmitButtonJS(ctx,ctx.getImage(ResourceList.ALERTS_IMAGE_ALARM_DISABLED),ctx.getMessage(ResourceList.SCHEDULER_INFO_DISABLE_ALL_SCHEDULES).toString(),"onClick='submit_stop_schedules_form(\"" + job.getJobId() + "\"); return false'",true, null));
								}
							} else {
								jobHeaders[p++] = ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_ASSOCIATED_SCHEDULES, null).toString();
							}
							// Every job gets the run-progress button, placed after any add or
							// disable buttons.
							jobButtons.addButton(new SchRunProgressForJobWA(ctx,job.getJobId(), Checks.checkScheduleId(null), Checks.checkScheduleIndex(null)).getSubmit(true));
							jobHeaders[p++] = jobButtons.toString();
							ButtonList setSchedulerButtons = new ButtonList();
							// The run-on-scheduler cell holds its own form that posts back to this
							// page with doit=change_run_on_svc. The current value is HTML-escaped
							// inside the quoted attribute, the back-link fields are included, and
							// the last button closes the form.
							setSchedulerButtons.addButton("<form method=post name=change_run_on_svc_form action="+ Tools.getURL(ctx, subMenu) + ">" + "<input type=hidden name=doit value=change_run_on_svc>" + "<input type=textfield name='run_on_svc' value='"+escapeHtml(StringUtils.checkString(job.getRunOnSvc(),""))+"'>" + "<input type=hidden name=job_id value='" + job.getJobId() + "'>");
							setSchedulerButtons.addButton(UtilBean.getSubmitButtonJS(ctx,ctx.getImage(ResourceList.COMMON_IMAGE_GO_BUTTON),"onClick='document.change_run_on_svc_form.submit(); return false'",true, null));
							setSchedulerButtons.addButton(backLink.getIntoForm());
							setSchedulerButtons.addButton("</form>");
							jobHeaders[p++] = setSchedulerButtons.toString();
							jobTable.addRow(jobHeaders);
							out.println("<p>");
							out.println(jobTable.displayTable());
						} else {
							out.println(ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_JOBS_WERE_FOUND, null).toString());
						}
					} catch(Exception e) {
						// Any exception while loading the job or building either table is shown as
						// an error in the page and does not reach the outer handler.
						out.println(UtilBean.showError(ctx,ctx.getMessage(ResourceList.SCHEDULER_INFO_ERROR_PROCESSING_REQUEST, null).toString(), e));
					}

					_writeText(response, out, block2, block2Bytes);

					// The back link is added to the page buttons, which are passed to the look's
					// scroller and also printed on their own.
					pageButtons.addButton(ctx,backLink);

					_writeText(response, out, block43, block43Bytes);
		out.println(ctx.getGUIContext().getLook().getScroller(subMenu,pageButtons));

					_writeText(response, out, block2, block2Bytes);
		out.print(String.valueOf(pageButtons));

					// The stop form posts back to this page, the view form goes to the schedule
					// main page and the update form to the update-schedule page. All three carry
					// the back link that points at this job.
					_writeText(response, out, block44, block44Bytes);
		out.print(String.valueOf(Tools.getURL(ctx, subMenu)));

					_writeText(response, out, block45, block45Bytes);
		out.print(String.valueOf(backLinkForSCHScheduleMain.getIntoForm()));

					_writeText(response, out, block46, block46Bytes);
		out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SCH_SCHEDULE_MAIN)));

					_writeText(response, out, block47, block47Bytes);
		out.print(String.valueOf(backLinkForSCHScheduleMain.getIntoForm()));

					_writeText(response, out, block48, block48Bytes);
		out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_UPDATE_SCHEDULE)));

					_writeText(response, out, block49, block49Bytes);
		out.print(String.valueOf(backLinkForSCHScheduleMain.getIntoForm()));

					// The month form repeats the current job id, so the new month is drawn for the
					// same job. It carries the plain back link.
					_writeText(response, out, block50, block50Bytes);
		out.print(String.valueOf(Tools.getURL(ctx,subMenu)));

					_writeText(response, out, block51, block51Bytes);
		out.print(String.valueOf(jobId));

					_writeText(response, out, block52, block52Bytes);
		out.print(String.valueOf(backLink.getIntoForm()));

					_writeText(response, out, block53, block53Bytes);
		out.print(String.valueOf(ctx.getMessage(ResourceList.SCHEDULER_INFO_SURE_WANTING_STOP_ALL_SCHEDULES_FOR_JOB).toString()));

					_writeText(response, out, block54, block54Bytes);
		// Adds the form and script that the run-progress button uses.
		out.print(String.valueOf(SchRunProgressForJobWA.getFormAndJS(ctx, backLinkForSCHScheduleMain)));

					_writeText(response, out, block2, block2Bytes);

					_writeText(response, out, block1, block1Bytes);

					_writeText(response, out, block1, block1Bytes);

					_writeText(response, out, block1, block1Bytes);

					_writeText(response, out, block55, block55Bytes);

				} 
				// Ends the body timing entry; the header entry ended before the body began.
				ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu));
				
				_writeText(response, out, block56, block56Bytes);

				// Timing failures are printed and swallowed so they cannot send a rendered page
				// into the error path.
				try {

					timer.stop();
					// Appends the server time to the client-side sPerformance string that block56
					// opened.
					out.println("sPerformance += \"[Server (ms): "+timer.getDiff()+"]\";");
					AustinPerformance.update(subMenu, timer.getDiff());
				} catch (Throwable t) { t.printStackTrace(); }

				_writeText(response, out, block57, block57Bytes);

				out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

			_writeText(response, out, block58, block58Bytes);
			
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

			} catch (Throwable t) {
				// The default error output is a script that sends the top window to the static
				// error page with the user's locale setting, replacing the partial page in the
				// browser.
				String errorMsg = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale="+StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "") + "\"\n"+
				"</script>\n";
				CharArrayWriter cw;
				 // The finally below prints whichever message was built, even when logging or
				 // trace formatting itself fails. When exception_visible is true and the context
				 // is isAustin, the stack trace is shown instead of the redirect.
				 try {
					if (!(t instanceof AustinException)) Logger.getLogger("jsp.footer").error("Not an AustinException", t);
					if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
						cw = new CharArrayWriter(1000);
						PrintWriter pw = new PrintWriter(cw);
						t.printStackTrace(pw);
						errorMsg = UtilBean.showError(ctx, cw.toString());
						pw.close();  
					}
				} catch (Throwable t2) { } finally { out.println(errorMsg); }
			} finally {
				// Runs after both success and failure. The database context is cleaned up and the
				// whole-page timing ends. A fresh transaction is then opened so the performance
				// log can be dumped and committed.
				try {
					ctx.getDBContext().cleanUp();
					ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
					ctx.getDBContext().useTransaction();
					int perfProfile = ctx.getPerfLog().dump();
					try {
						// The profile link is shown only when the session holds a PERF_POPUP
						// entry. A failure here is logged without rolling back the dump.
						if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && isPerformancePage) {
							StringBuffer stringBuffer = new StringBuffer();
							stringBuffer.append(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS));
							stringBuffer.append("?profile_id=").append(perfProfile);
							String js = stringBuffer.toString();
							String link = UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>","onClick=\"openTrigoPopupWin('" + js + "'); return false;\"",false, null);
							out.println(UtilBean.showResult(ctx, "Profile info for " + perfProfile + " ready at " + link));
						}
					} catch (Throwable t2) { Logger.getLogger("jsp.footer").error("Could not display popup", t2); }
					ctx.getDBContext().commit();
				} catch (Throwable t2) {
					// A failure in the dump or commit rolls back and is logged; the final cleanUp
					// runs either way.
					ctx.getDBContext().rollback();
					t2.printStackTrace();
					Logger.getLogger("jsp.footer").error("Performance: rollback", t2);
				} finally {
					ctx.getDBContext().cleanUp();
				}
				// Matches the registerJSP call at the start of the page.
				FuzaoThread.unregisterThread();
			}
			// A forward URL still set on the GUI context after rendering replaces the whole page.
			// Its parameters are appended as a query string and the buffered output is discarded.
			if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
				String queryString = "";				
				StringBuffer temp = new StringBuffer("");								
				HashMap params = ctx.getGUIContext().getJSPForwardParams();
				if ((null != params) && (params.size() > 0)) {
					int cnt = 0;
					// The first entry gets a ? prefix and the rest get &, so parameters a=1 and
					// b=2 give ?a=1&b=2 in the map's iteration order. Keys and values are appended
					// as they are.
					for (java.util.Iterator iter = params.entrySet().iterator(); iter.hasNext();) {
						Map.Entry element = (Map.Entry) iter.next();
						String key = (String) element.getKey();
						String value = (String) element.getValue();
						if( cnt == 0)
						{
							temp.append("?" + key + "=" + value + "");
						}
						else
						{
							temp.append("&" + key + "=" + value + "");
						}
						cnt++;
					}
				}

				queryString = temp.toString ();

				// Each UTF-8 byte of the query string becomes one ISO-8859-1 character, so a
				// two-byte character turns into two characters in the URL string.
				String url = ctx.getGUIContext().getJSPForwardURL()+ new String(queryString.getBytes("UTF-8"), "ISO8859-1");

				// Clearing the stored URL keeps the next request in this session from forwarding
				// again.
				ctx.getGUIContext().setJSPForwardURL(null);
				out.clear();
				pageContext.forward(url);
				return;
			}
            _writeText(response, out, block1, block1Bytes);
			_writeText(response, out, block1, block1Bytes);
			_writeText(response, out, block1, block1Bytes);

		} catch (Throwable t) {
			// A SkipPageException ends the page quietly. Anything else first restores the
			// top-level writer by popping nested body writers, then releases tags and goes to the
			// page's exception handling.
			if (!(t instanceof SkipPageException)){
				while (out != null && out != writer) {
					out = pageContext.popBody();
				}
				releaseTags(tagStack);
				pageContext.handlePageException(t);
			}
		}
	}
}
