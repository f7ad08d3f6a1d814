/*
 * Renders the run-status page for one scheduled job: the live progress of a job that is running
 * now, or the stored status of one completed schedule run. _jspService does all the work in a
 * single pass. It gets or creates the session-scoped context and sends users who are not logged in
 * to the login page. It checks page access, then writes the header with the session-timeout script
 * and breadcrumb, the status table, chart and action buttons, and a timing footer. Last, it
 * commits or rolls back the database context and may forward to a URL stored in that context.
 * Fixed markup goes out through writeText, which reuses byte arrays encoded once in the static
 * initializer while the response charset still matches. _isStale and _staticIsStale report whether
 * the page or any of its included fragments has changed.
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
import com.ibm.ccd.perf.view.ScheduleDetailViewer;
import com.ibm.ccd.scheduler.common.JobStatus;
import com.ibm.ccd.scheduler.common.RunningInfo;
import com.ibm.ccd.scheduler.common.RunningInfoPlus;
import com.ibm.ccd.scheduler.common.ScheduleStatus;
import com.ibm.ccd.scheduler.view.ViewStatus;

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
 * Container-managed page servlet; implementing StaleIndicator lets the container ask _isStale
 * whether this page or its included fragments have changed since the class was built.
 */
public final class __schedule_run_info extends JspBase implements StaleIndicator {
    /**
     * Starts true in the static initializer and is cleared for good by _getBytes if the encoding
     * is unsupported; once false, every writeText call takes the print path and never touches the
     * byte arrays.
     */
    private static boolean _encodedBytesOk;
    /**
     * Charset used to pre-encode every _staticBytes array. It is set to ISO-8859-1, the same
     * charset _jspService puts in the Content-Type header, so the byte path is taken on a normal
     * response.
     */
    private static final String _originalEncoding;
    /**
     * Each _staticData constant holds one fixed fragment of page markup or script, and the
     * _staticBytes field after it holds the same text encoded with _originalEncoding; writeText
     * calls pass both so either form can be written.
     */
    private static final String _staticData0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
    /**
     * Null when _getBytes failed, which is safe only because writeText checks _encodedBytesOk
     * before using any of these arrays.
     */
    private static final byte[] _staticBytes0;
    private static final String _staticData1 = "\n";
    private static final byte[] _staticBytes1;
    private static final String _staticData2 = "\n\n";
    private static final byte[] _staticBytes2;
    private static final String _staticData3 = "\n\n\n";
    private static final byte[] _staticBytes3;
    private static final String _staticData4 = "\n<html ";
    private static final byte[] _staticBytes4;
    private static final String _staticData5 = " dir=\"RTL\" ";
    private static final byte[] _staticBytes5;
    private static final String _staticData6 = ">\n";
    private static final byte[] _staticBytes6;
    private static final String _staticData7 = "<!-- \n-- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";
    private static final byte[] _staticBytes7;
    private static final String _staticData8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] _staticBytes8;
    private static final String _staticData9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] _staticBytes9;
    /**
     * Opens a script whose show(obj) function builds a small popup table; the font-style attribute
     * computed from the GB18030_enabled setting is printed between this fragment and the next,
     * inside the td tag.
     */
    private static final String _staticData10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] _staticBytes10;
    /**
     * The popup is first shown at zero width only to read scrollWidth, then hidden and shown again
     * at the mouse offsets with the measured width; a selectedIndex of -1 leaves the cell empty
     * instead of reading a missing option.
     */
    private static final String _staticData11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] _staticBytes11;
    private static final String _staticData12 = "\n\n<html ";
    private static final byte[] _staticBytes12;
    private static final String _staticData13 = ">\n<head>\n<title>";
    private static final byte[] _staticBytes13;
    private static final String _staticData14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] _staticBytes14;
    private static final String _staticData15 = "\">\n\n";
    private static final byte[] _staticBytes15;
    private static final String _staticData16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] _staticBytes16;
    private static final String _staticData17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] _staticBytes17;
    /**
     * This fragment and the ones up to _staticData28 form the session keep-alive script; the gaps
     * between them are filled with the warning threshold in milliseconds and the localized timeout
     * message computed in _jspService.
     */
    private static final String _staticData18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] _staticBytes18;
    private static final String _staticData19 = ")\n        {\n            if (window.confirm(\"";
    private static final byte[] _staticBytes19;
    private static final String _staticData20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _staticBytes20;
    private static final String _staticData21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _staticBytes21;
    /**
     * The printed threshold is followed by "-timeSinceLastPost" here, so when the threshold is not
     * yet reached the next check is scheduled for exactly the moment it will be.
     */
    private static final String _staticData22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] _staticBytes22;
    private static final String _staticData23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] _staticBytes23;
    private static final String _staticData24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _staticBytes24;
    private static final String _staticData25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _staticBytes25;
    /**
     * When the IE4 flag is set, the script writes a hidden iframe and a GET form that targets it,
     * so confirming the timeout prompt refreshes the session without leaving the page.
     */
    private static final String _staticData26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _staticBytes26;
    private static final String _staticData27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _staticBytes27;
    private static final String _staticData28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] _staticBytes28;
    private static final String _staticData29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] _staticBytes29;
    /**
     * Declares the bookmark variables empty; they are filled by _staticData31 to _staticData34
     * only when the page is addable or bookmarkable.
     */
    private static final String _staticData30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] _staticBytes30;
    private static final String _staticData31 = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] _staticBytes31;
    /**
     * The three nested frame lookups guard each step against null, so the addLink call runs only
     * when the left frame of the expected frame layout exposes a LastVisitedModule instance.
     */
    private static final String _staticData32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] _staticBytes32;
    private static final String _staticData33 = "', '";
    private static final byte[] _staticBytes33;
    private static final String _staticData34 = "');\n           }\n        }\n    }\n";
    private static final byte[] _staticBytes34;
    /**
     * Wraps the breadcrumb HTML built in _jspService into an assignment to the parent window's
     * path_of_active_page element, guarded so nothing happens when that element is absent.
     */
    private static final String _staticData35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] _staticBytes35;
    private static final String _staticData36 = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] _staticBytes36;
    /**
     * This fragment and the next four build the smartrenderer script object and two page flags;
     * the message texts are escaped for a double-quoted script string before being printed between
     * the fragments.
     */
    private static final String _staticData37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] _staticBytes37;
    private static final String _staticData38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] _staticBytes38;
    private static final String _staticData39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] _staticBytes39;
    private static final String _staticData40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] _staticBytes40;
    private static final String _staticData41 = ";\n\n</script>\n";
    private static final byte[] _staticBytes41;
    /**
     * This fragment and the next five make up page_refresh_form, which posts the current job_id,
     * sch_id and sch_index plus the back-link fields to this same page; the Refresh button submits
     * it.
     */
    private static final String _staticData42 = "\n<form method=post name=page_refresh_form action='";
    private static final byte[] _staticBytes42;
    private static final String _staticData43 = "'>\n     <input type=hidden name=job_id value='";
    private static final byte[] _staticBytes43;
    private static final String _staticData44 = "'>\n     <input type=hidden name=sch_id value='";
    private static final byte[] _staticBytes44;
    private static final String _staticData45 = "'>\n     <input type=hidden name=sch_index value='";
    private static final byte[] _staticBytes45;
    private static final String _staticData46 = "'>\n     ";
    private static final byte[] _staticBytes46;
    private static final String _staticData47 = "\n</form>\n\n";
    private static final byte[] _staticBytes47;
    private static final String _staticData48 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte[] _staticBytes48;
    /**
     * Client-side timing script; _jspService prints the server time line between this fragment and
     * _staticData50, so sPerformance ends up holding both figures.
     */
    private static final String _staticData49 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] _staticBytes49;
    private static final String _staticData50 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] _staticBytes50;
    private static final String _staticData51 = "\n\n</body>\n</html>\n";
    private static final byte[] _staticBytes51;
    /**
     * Page id for this screen, assigned once in the static initializer; every context lookup for
     * URL, page id, title, menu, permission, activity log and performance entry keys on it.
     */
    static int subMenu;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_scheduler/schedule_run_info.jsp#1 $";
    static final String cvsTagName = "$Name:  $";
    private static JspFunctionMapper functionMapper;

    /**
     * Walks from the given tag handler up its parent chain until getParent returns null, releasing
     * each classic Tag along the way. Any handler that is not a Tag is cast to SimpleTag, so
     * another JspTag kind would throw ClassCastException.
     */
    private static void releaseTags(final JspTag jspTag) {
        Object o = jspTag;
        while (o != null) {
            if (o instanceof Tag) {
                final Tag tag = (Tag) o;
                o = tag.getParent();
                try {
                    // An exception from one release is swallowed so that the ancestors above it
                    // are still released.
                    tag.release();
                }
                catch (Exception ex) {}
            }
            else {
                // SimpleTag handlers have no release method, so the walk only steps past them to
                // their parent.
                o = ((SimpleTag) o).getParent();
            }
        }
    }

    /**
     * The cast requires the container's servlet context to implement StaleChecker; the actual
     * check is done by the static method so it can also be called without an instance.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as the page itself or any of its five included fragments is reported
     * stale against its recorded timestamp; because the checks are joined with ||, later resources
     * are not checked once one is stale.
     */
    public static boolean _staticIsStale(final StaleChecker staleChecker) {
        return staleChecker.isResourceStale("/ccd_scheduler/schedule_run_info.jsp", 1196976797000L, "9.2.2.0", "America/Los_Angeles") || staleChecker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles") || staleChecker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles") || staleChecker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles") || staleChecker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles") || staleChecker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles");
    }

    /**
     * Fast path: when encoding succeeded and the response charset is still compatible, the
     * pre-encoded bytes are handed to the container's ByteWriter together with the text, which
     * avoids re-encoding the same fragment on every request. The cast requires the page writer to
     * be a ByteWriter whenever this path is taken.
     */
    private static void writeText(final ServletResponse servletResponse, final JspWriter jspWriter, final String s, final byte[] array) throws IOException {
        if (__schedule_run_info._encodedBytesOk && !hasEncodingChanged(servletResponse)) {
            ((ByteWriter)jspWriter).write(array, s);
        }
        else {
            // Fallback path: the writer encodes the text itself in whatever charset the response
            // now uses, so output stays correct after a charset change.
            jspWriter.print(s);
        }
    }

    /**
     * Returns false, meaning the bytes can be reused, when the response charset equals
     * _originalEncoding or is Cp1252, ISO8859_1 or ASCII. For example, "UTF-8" returns true and
     * forces the print path. A null charset also returns true, because equals(null) is false for
     * every literal here.
     */
    private static boolean hasEncodingChanged(final ServletResponse servletResponse) {
        final String characterEncoding = servletResponse.getCharacterEncoding();
        return !__schedule_run_info._originalEncoding.equals(characterEncoding) && !"Cp1252".equals(characterEncoding) && !"ISO8859_1".equals(characterEncoding) && !"ASCII".equals(characterEncoding) && !__schedule_run_info._originalEncoding.equals(characterEncoding);
    }

    /**
     * Encodes a fragment with _originalEncoding and is called only from the static initializer,
     * once per fragment.
     */
    private static byte[] _getBytes(final String s) {
        try {
            return s.getBytes(__schedule_run_info._originalEncoding);
        }
        catch (UnsupportedEncodingException ex) {
            // A single unsupported encoding disables the byte path for the whole class, not just
            // for this fragment, so no null array is ever passed to ByteWriter.
            __schedule_run_info._encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Handles one request end to end: the login check and access check run first, then the header,
     * body and footer are written, then the database context is cleaned up inside finally, and
     * last a stored forward is followed. The outer catch hands any uncaught failure to the
     * container.
     */
    public void _jspService(final HttpServletRequest httpRequest, final HttpServletResponse httpResponse) throws ServletException, IOException {
        this.getServletConfig().getServletContext();
        JspTag tag = null;
        final __schedule_run_info page = this;
        final JspFactory defaultFactory = JspFactory.getDefaultFactory();
        // The session is requested, with an 8192-character buffer and autoflush on; the clear()
        // calls before each forward rely on the output written so far still sitting in this
        // buffer.
        final PageContext pageContext = defaultFactory.getPageContext(this, httpRequest, httpResponse, null, true, 8192, true);
        final String s = "text/html; charset=ISO-8859-1";
        // Declares ISO-8859-1, the same charset as _originalEncoding, so hasEncodingChanged
        // returns false and writeText normally writes the pre-encoded bytes.
        httpResponse.setHeader("Content-Type", s);
        JspWriter out = pageContext.getOut();
        // Keeps the writer obtained at the start so that the final catch can pop any nested body
        // writers back down to it.
        final JspWriter jspWriter = out;
        // getSession(true) creates the session if needed; the session object is also the lock used
        // when creating the context below.
        final HttpSession session = httpRequest.getSession(true);
        try {
            writeText(httpResponse, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n", __schedule_run_info._staticBytes0);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n\n", __schedule_run_info._staticBytes2);
            writeText(httpResponse, out, "\n\n", __schedule_run_info._staticBytes2);
            writeText(httpResponse, out, "\n\n", __schedule_run_info._staticBytes2);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n\n", __schedule_run_info._staticBytes2);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            writeText(httpResponse, out, "\n\n", __schedule_run_info._staticBytes2);
            // Response headers are set while output is still in the buffer, before the response
            // can be committed.
            HTTPUtils.setHttpServletResponseHeadersForHTML(httpResponse);
            writeText(httpResponse, out, "\n\n", __schedule_run_info._staticBytes2);
            writeText(httpResponse, out, "\n\n\n", __schedule_run_info._staticBytes3);
            Object o = null;
            final HttpSession httpSession = session;
            AustinContext ctx;
            // Locking the session means two concurrent requests from the same session cannot each
            // create and store their own AustinContext; scope 3 is PageContext.SESSION_SCOPE, so
            // the context lives across requests of one session.
            synchronized (httpSession) {
                ctx = (AustinContext)pageContext.getAttribute("ctx", 3);
                if (ctx == null) {
                    ctx = new AustinContext();
                    pageContext.setAttribute("ctx", ctx, 3);
                }
            }
            writeText(httpResponse, out, "\n<html ", __schedule_run_info._staticBytes4);
            // Adds dir="RTL" to the html tag when the context locale belongs to a bidirectional
            // region; the same test is repeated for the second html tag and for isBidiUser.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                writeText(httpResponse, out, " dir=\"RTL\" ", __schedule_run_info._staticBytes5);
            }
            writeText(httpResponse, out, ">\n", __schedule_run_info._staticBytes6);
            // Every later parameter read in this method goes through this wrapper rather than the
            // raw request.
            final HttpServletRequest httpServletRequest = new FuzaoRequest(httpRequest);
            final boolean showProfile = true;
            final String parameter = httpServletRequest.getParameter("trigo_login");
            boolean b = false;
            String checkString = null;
            // A trigo_login parameter that StringUtils.checkString does not turn into null marks a
            // login submission, and the context is then initialized from the request before its
            // validity is checked.
            if (null != StringUtils.checkString(parameter, null)) {
                b = true;
            }
            if (b) {
                ctx.initializeContextFromRequest(httpServletRequest);
            }
            // With no valid security context the page renders nothing of its own. The return URL,
            // path plus "?" plus query string, is remembered only when this page is the
            // secure-invoker page or the request was a login submission; otherwise null is stored.
            // The request is then forwarded to the login page.
            if (!ctx.getSecurityContext().isValid()) {
                String requestURI = null;
                if (ResourceList.PAGE_OBJ_SECURE_INVOKER != __schedule_run_info.subMenu && !b) {
                    checkString = null;
                }
                else {
                    requestURI = httpServletRequest.getRequestURI();
                    checkString = requestURI + "?" + httpServletRequest.getQueryString();
                }
                ctx.getGUIContext().setJSPForwardURL(checkString);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                // Drops the buffered output so the forwarded login page starts with an empty body.
                jspWriter.clear();
                final String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                final String[][] array = new String[0][];
                String encoding = null;
                encoding = httpServletRequest.getCharacterEncoding();
                if (encoding == null) {
                    encoding = "ISO-8859-1";
                }
                if (array.length == 0) {
                    pageContext.forward(url);
                }
                else {
                    pageContext.forward(HttpParsing.makeURI(url, array, encoding));
                }
                // The return comes before registerJSP and the inner try, so the inner finally,
                // with its database cleanup and thread unregistering, is not entered on this path.
                return;
            }
            try {
                // Registers this page with the current thread; FuzaoThread.unregisterThread at the
                // end of the inner finally undoes it. The performance log is reset and the
                // page-level timing opened here is closed in that same finally.
                FuzaoThread.registerJSP(ctx.getPageURL(__schedule_run_info.subMenu));
                ctx.getPerfLog().reset();
                ctx.getPerfLog().begin("Page::" + ctx.getPageURL(__schedule_run_info.subMenu));
                // The permission checked is the page id with "__view" appended, looked up as an
                // object action id.
                final int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(__schedule_run_info.subMenu) + "__view");
                boolean access = ctx.getSecurityContext().hasAccess(objectActionId);
                // View permissions named PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view
                // or SERVER__view, are granted no matter what the security context says.
                if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) {
                    access = true;
                }
                // Access failures do not throw. They clear the context's valid flag, which later
                // makes the body print a no-privilege warning instead of the status. This happens
                // when access is missing and the page is not one of the exempt pages, or when the
                // page is flagged for ctx.isAustin() users only and the user is not one. Pages
                // whose id starts with HELP_ are never marked.
                if ((__schedule_run_info.subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && __schedule_run_info.subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !access && __schedule_run_info.subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && __schedule_run_info.subMenu != ResourceList.PAGE_OBJ_RENDERER && __schedule_run_info.subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && __schedule_run_info.subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) || (ctx.getPageAustinOnlyFlag(__schedule_run_info.subMenu) && !ctx.isAustin())) {
                    if (ctx.getPageId(__schedule_run_info.subMenu).indexOf("HELP_") != 0) {
                        ctx.setValid(false);
                    }
                }
                ctx.getGUIContext().setCurrentSubMenu(__schedule_run_info.subMenu);
                // Kept for the activity log below, where it is used instead of the security
                // context's company when ctx.isAustin() is true.
                final int companyId = ctx.getCompanyId();
                writeText(httpResponse, out, "\n\n", __schedule_run_info._staticBytes2);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "<!-- \n-- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n", __schedule_run_info._staticBytes7);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n", __schedule_run_info._staticBytes8);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                String fontStyle = "";
                // When the GB18030_enabled setting is "on", a font-family style is injected into
                // the popup cell of show(); otherwise fontStyle stays empty and nothing extra is
                // printed.
                final String value = Configuration.getValue("GB18030_enabled", "off");
                if (value.equals("on")) {
                    fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
                }
                writeText(httpResponse, out, "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n", __schedule_run_info._staticBytes9);
                writeText(httpResponse, out, "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ", __schedule_run_info._staticBytes10);
                out.print(String.valueOf(fontStyle));
                writeText(httpResponse, out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n", __schedule_run_info._staticBytes11);
                // Starts the server-side timer; it is stopped in the footer, and its difference is
                // printed into sPerformance and recorded against this page.
                final AustinTimer austinTimer = new AustinTimer();
                // An optional locale parameter replaces the context locale. It is split on "_"
                // into language, territory and variant, so "fr_CA" becomes Locale("fr", "CA", "").
                // Tokens past the third are ignored, and StringTokenizer skips empty tokens, so
                // "en__X" gives territory "X". Null, empty and the literal "null" leave the locale
                // unchanged.
                final String parameter2 = httpServletRequest.getParameter("locale");
                if (null != parameter2 && !parameter2.equals("") && !parameter2.equals("null")) {
                    String territory = "";
                    String language = "";
                    String variant = "";
                    final StringTokenizer stringTokenizer = new StringTokenizer(parameter2, "_");
                    if (stringTokenizer.hasMoreTokens()) {
                        language = stringTokenizer.nextToken();
                        if (stringTokenizer.hasMoreTokens()) {
                            territory = stringTokenizer.nextToken();
                            if (stringTokenizer.hasMoreTokens()) {
                                variant = stringTokenizer.nextToken();
                            }
                        }
                    }
                    ctx.getLocaleContext().setLocale(new Locale(language, territory, variant));
                }
                // When bit 0 of the user's log flag is set, one activity row is inserted per page
                // view, holding user id, company id, this page id and the current time.
                if ((0x1 & ctx.getSecurityContext().getLogFlag()) == 0x1) {
                    final int userId = ctx.getSecurityContext().getUserId();
                    final int n = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
                    final GenSecLogUseractivity genSecLogUseractivity = new GenSecLogUseractivity(userId, n, __schedule_run_info.subMenu, new Date());
                    GenSecLogUseractivityTable.insert(ctx, genSecLogUseractivity);
                }
                // Opens the header timing section, which is closed once the breadcrumb and hidden
                // fields have been written.
                ctx.getLocalContext().setPage(__schedule_run_info.subMenu);
                ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(__schedule_run_info.subMenu));
                // A display_look parameter rebuilds the look before anything reads it, because the
                // style sheet, paragraphs, scroller and bottom row below all come from getLook().
                if (null != httpServletRequest.getParameter("display_look")) {
                    ctx.getGUIContext().buildLook(httpServletRequest.getParameter("display_look"));
                }
                writeText(httpResponse, out, "\n\n<html ", __schedule_run_info._staticBytes12);
                if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                    writeText(httpResponse, out, " dir=\"RTL\" ", __schedule_run_info._staticBytes5);
                }
                writeText(httpResponse, out, ">\n<head>\n<title>", __schedule_run_info._staticBytes13);
                // The window title comes from Tools.displayTitle for this page id and is printed
                // without further escaping.
                out.print(String.valueOf(Tools.displayTitle(ctx, __schedule_run_info.subMenu)));
                writeText(httpResponse, out, "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", __schedule_run_info._staticBytes14);
                out.print(String.valueOf(Const.CHARSET_VALUE));
                writeText(httpResponse, out, "\">\n\n", __schedule_run_info._staticBytes15);
                out.print(String.valueOf(UtilBean.getHeadFont()));
                writeText(httpResponse, out, "\n<script src=\"/js/tools.js\"></script>\n\n", __schedule_run_info._staticBytes16);
                writeText(httpResponse, out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n", __schedule_run_info._staticBytes17);
                writeText(httpResponse, out, "\n\n", __schedule_run_info._staticBytes2);
                out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
                writeText(httpResponse, out, "\n\n", __schedule_run_info._staticBytes2);
                out.print(String.valueOf(UtilBean.getAppFont(ctx)));
                writeText(httpResponse, out, "\n\n", __schedule_run_info._staticBytes2);
                // The inactivity limit is read in seconds, with 1800 as the fallback passed to
                // checkInt; n2 is one sixth of it and becomes the warning lead time. For 1800
                // seconds, n2 is 300, so the prompt appears after (1800 - 300) * 1000 = 1,500,000
                // ms of inactivity.
                final int checkInt2 = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
                final int n2 = checkInt2 / 6;
                writeText(httpResponse, out, "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", __schedule_run_info._staticBytes18);
                // The same millisecond threshold is printed at every placeholder in the script,
                // both as the test in each reset function and as the delay of each setTimeout, so
                // changing the formula here means changing all of them together.
                out.print(String.valueOf((checkInt2 - n2) * 1000));
                writeText(httpResponse, out, ")\n        {\n            if (window.confirm(\"", __schedule_run_info._staticBytes19);
                // The message gets the lead time in whole minutes using integer division: 300 / 60
                // gives "5", while a 600-second limit gives n2 = 100 and shows "1".
                out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { n2 / 60 + "" })));
                writeText(httpResponse, out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ", __schedule_run_info._staticBytes20);
                out.print(String.valueOf((checkInt2 - n2) * 1000));
                writeText(httpResponse, out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ", __schedule_run_info._staticBytes21);
                out.print(String.valueOf((checkInt2 - n2) * 1000));
                writeText(httpResponse, out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", __schedule_run_info._staticBytes22);
                out.print(String.valueOf((checkInt2 - n2) * 1000));
                writeText(httpResponse, out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"", __schedule_run_info._staticBytes23);
                out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { n2 / 60 + "" })));
                writeText(httpResponse, out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ", __schedule_run_info._staticBytes24);
                out.print(String.valueOf((checkInt2 - n2) * 1000));
                writeText(httpResponse, out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ", __schedule_run_info._staticBytes25);
                out.print(String.valueOf((checkInt2 - n2) * 1000));
                writeText(httpResponse, out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ", __schedule_run_info._staticBytes26);
                out.print(String.valueOf((checkInt2 - n2) * 1000));
                writeText(httpResponse, out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ", __schedule_run_info._staticBytes27);
                out.print(String.valueOf((checkInt2 - n2) * 1000));
                writeText(httpResponse, out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n", __schedule_run_info._staticBytes28);
                // Toolbar position markup from UtilBean is placed between the coolbuttons and
                // dockbar scripts.
                out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));
                writeText(httpResponse, out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n", __schedule_run_info._staticBytes29);
                // Builds the breadcrumb from the current menu up to the root. sb2 starts with the
                // current page name, not linked. Each loop pass puts a linked cell for the parent
                // and a separator image in front of the previous sb2, so the root ends up
                // leftmost. For menus A, then B, then C, the result reads A link, separator, B
                // link, separator, C.
                String breadcrumb = "";
                final StringBuffer sb = new StringBuffer();
                StringBuffer sb2 = new StringBuffer();
                final TopMenu2 menu = ctx.getMenu(__schedule_run_info.subMenu);
                final IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());
                sb.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                sb2.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                sb2.append("<b><font color='#111111'>");
                sb2.append(menu.getMainPageName(ctx));
                sb2.append("</font></b></td>");
                StringBuffer sb4 = null;
                TopMenu2 topMenu2 = menu;
                String mainPageName = null;
                // Prepend one breadcrumb link per ancestor menu
                while (topMenu2.getParentMenu() != null) {
                    topMenu2 = topMenu2.getParentMenu();
                    // The topmost menu, which has no parent, is labeled with getName; every other
                    // ancestor uses its main page name, and each link targets rightframe at that
                    // menu's main page URL.
                    mainPageName = ((null == topMenu2.getParentMenu()) ? topMenu2.getName() : topMenu2.getMainPageName(ctx));
                    sb4 = sb2;
                    sb2 = new StringBuffer();
                    sb2.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                    sb2.append(ctx.getPageURL(topMenu2.getMainPageId()));
                    sb2.append("'><b><font color='#111111'>");
                    sb2.append(mainPageName);
                    sb2.append("</font></b></a></td>");
                    sb2.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
                    sb2.append(sb4);
                }
                // Closes the single table row; the finished string is printed into the parent
                // frame's path element by the script below.
                sb.append(sb2);
                sb.append("</tr></table>");
                breadcrumb = sb.toString();
                writeText(httpResponse, out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n", __schedule_run_info._staticBytes30);
                // Only addable or bookmarkable pages push a link into the left frame's
                // last-visited list. The link HTML is passed through escapeForJS because it is
                // printed inside a single-quoted script argument.
                if (ctx.getPageAddFlag(__schedule_run_info.subMenu) || ctx.getPageBookmarkableFlag(__schedule_run_info.subMenu)) {
                    final String string = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(__schedule_run_info.subMenu) + "\">" + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + ctx.getPageTitle(__schedule_run_info.subMenu) + "</td></a>";
                    writeText(httpResponse, out, "\n   page_bookmark_mylinks_submenu_id = '", __schedule_run_info._staticBytes31);
                    out.print(String.valueOf(ctx.getPageId(__schedule_run_info.subMenu)));
                    writeText(httpResponse, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('", __schedule_run_info._staticBytes32);
                    out.print(String.valueOf(__schedule_run_info.subMenu));
                    writeText(httpResponse, out, "', '", __schedule_run_info._staticBytes33);
                    out.print(String.valueOf(StringUtils.escapeForJS(string)));
                    writeText(httpResponse, out, "');\n           }\n        }\n    }\n", __schedule_run_info._staticBytes34);
                }
                writeText(httpResponse, out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"", __schedule_run_info._staticBytes35);
                out.print(String.valueOf(breadcrumb));
                writeText(httpResponse, out, "\";\n    }\n}\n\n</script>\n\n", __schedule_run_info._staticBytes36);
                // The numeric page id and the page id string are also emitted as hidden inputs.
                out.println("<input type=hidden name=pageId value='" + __schedule_run_info.subMenu + "'>");
                out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(__schedule_run_info.subMenu) + "'>");
                // Closes the header timing section and opens the body section, which is closed
                // after the valid or invalid branch finishes.
                ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(__schedule_run_info.subMenu));
                ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(__schedule_run_info.subMenu));
                // An invalid context shows only the warning paragraph in place of the body. The
                // flag is set back to true because the context is session-scoped, and otherwise
                // the next page viewed in the session would also show the warning.
                if (!ctx.isValid()) {
                    out.println(ctx.getGUIContext().getLook().startParagraph(__schedule_run_info.subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
                    out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
                    out.println(ctx.getGUIContext().getLook().endParagraph());
                    ctx.setValid(true);
                }
                else {
                    writeText(httpResponse, out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"", __schedule_run_info._staticBytes37);
                    out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
                    writeText(httpResponse, out, "\";\n  this.ITEM_MODIFIED_JS = \"", __schedule_run_info._staticBytes38);
                    out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
                    writeText(httpResponse, out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ", __schedule_run_info._staticBytes39);
                    // Both flags are printed as the literal script words true or false;
                    // ignoreLengthCheck is true only when Const.DEFAULT_LOCALE is exactly "ja_JP".
                    out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));
                    writeText(httpResponse, out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ", __schedule_run_info._staticBytes40);
                    out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
                    writeText(httpResponse, out, ";\n\n</script>\n", __schedule_run_info._staticBytes41);
                    writeText(httpResponse, out, "\n\n", __schedule_run_info._staticBytes2);
                    // The back link is always the first button and is also used by the job and
                    // compare forms, and by the refresh form, further down.
                    final ButtonList list = new ButtonList();
                    final BackLink backLink = new BackLink(httpServletRequest);
                    list.addButton(ctx, backLink);
                    // The three request values are parsed by Checks and checked later with the
                    // matching isValid methods. checkScheduleId is not final because the live
                    // branch swaps in the running schedule's id.
                    final int checkJobId = Checks.checkJobId(httpServletRequest.getParameter("job_id"));
                    int checkScheduleId = Checks.checkScheduleId(httpServletRequest.getParameter("sch_id"));
                    final int checkScheduleIndex = Checks.checkScheduleIndex(httpServletRequest.getParameter("sch_index"));
                    // Without a valid job id only a message is shown; no table or buttons are
                    // built, but the forms after this block are still written.
                    if (!Checks.isJobIdValid(checkJobId)) {
                        out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_INFO_FOR_THIS_JOB_AT_THIS_TIME).toString()));
                    }
                    else {
                        // The five header labels fix the table to five columns, and the no-jobs
                        // message is shown if nothing gets added to the table.
                        final String[] array2 = { ctx.getMessage(ResourceList.CATALOG_INFO_JOB_INFORMATION).toString(), ctx.getMessage(ResourceList.CATALOG_INFO_SCHEDULE_INFORMATION).toString(), ctx.getMessage(ResourceList.SCHEDULER_INFO_RUNNING_TIME).toString(), ctx.getMessage(ResourceList.SCHEDULER_INFO_STATUS).toString(), ctx.getMessage(ResourceList.SCHEDULER_INFO_RETURN_VALUE).toString() };
                        final TableBean tableBean = new TableBean(httpServletRequest, ctx, __schedule_run_info.subMenu, ctx.getMessage(ResourceList.SCHEDULER_INFO_SCHEDULE_STATUS_INFORMATION).toString(), array2.length, array2, null);
                        tableBean.setMsgIfEmpty(ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_JOBS_FOUND).toString());
                        final ViewStatus viewStatus = new ViewStatus(ctx);
                        // A valid schedule id together with a valid index selects the historical
                        // view of that one run; if either is invalid, the page shows the live
                        // state of the job instead.
                        final boolean b4 = Checks.isScheduleIdValid(checkScheduleId) && Checks.isScheduleIndexValid(checkScheduleIndex);
                        WebAction webAction = null;
                        WebAction webAction2 = null;
                        if (!b4) {
                            // The Refresh button exists only in live mode. It submits
                            // page_refresh_form, so the page renders again with the same ids and
                            // shows updated progress.
                            list.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.SCHEDULER_MAP_REFRESH), "onClick='document.page_refresh_form.submit(); return false'", true));
                            final RunningInfo[] runningByJobId = JobStatus.getRunningByJobId(checkJobId);
                            final RunningInfoPlus runningInfoPlusByJobId = JobStatus.getRunningInfoPlusByJobId(checkJobId);
                            // Live details are shown only when the job has at least one running
                            // entry and extra running info; otherwise a not-running message is
                            // printed and no web actions are created.
                            if (runningByJobId != null && runningByJobId.length > 0 && runningInfoPlusByJobId != null) {
                                // The schedule id comes from the running job, so the compare
                                // actions, the three report buttons and the refresh form all carry
                                // the id of the schedule that is actually running.
                                checkScheduleId = runningInfoPlusByJobId.getScheduleId();
                                viewStatus.showRunningStatus(tableBean, runningByJobId);
                                out.println(tableBean.displayTable());
                                out.println("<p>");
                                out.println(ScheduleDetailViewer.getRunProgressInfoChart(ctx, httpServletRequest, __schedule_run_info.subMenu, runningInfoPlusByJobId.getSchDetail()));
                                webAction = new SchRunProgressForJobCurrentCompareWA(ctx, checkJobId, checkScheduleId, checkScheduleIndex);
                                webAction2 = new SchRunProgressForScheduleCurrentCompareWA(ctx, checkJobId, checkScheduleId, checkScheduleIndex);
                            }
                            else {
                                out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.SCHEDULER_INFO_JOB_NOT_RUNNING).toString()));
                            }
                        }
                        else {
                            // Looks up the stored status of one run by schedule id and index. When
                            // nothing is found, this branch prints nothing, so the page shows only
                            // the button row.
                            final ScheduleStatus byIdIndex = ScheduleStatus.getByIdIndex(ctx, checkScheduleId, checkScheduleIndex);
                            if (byIdIndex != null) {
                                viewStatus.showCompletedStatus(tableBean, new ScheduleStatus[] { byIdIndex }, false);
                                out.println(tableBean.displayTable());
                                out.println("<p>");
                                // The historical chart is keyed by the schedule index, while the
                                // live chart above is built from the running schedule's detail
                                // object.
                                out.println(ScheduleDetailViewer.getRunProgressInfoChart(ctx, httpServletRequest, __schedule_run_info.subMenu, checkScheduleIndex));
                                webAction = new SchRunProgressForJobHistoricalCompareWA(ctx, checkJobId, checkScheduleId, checkScheduleIndex);
                                webAction2 = new SchRunProgressForScheduleHistoricalCompareWA(ctx, checkJobId, checkScheduleId, checkScheduleIndex);
                            }
                        }
                        // The extra buttons appear only after a status was shown, because both web
                        // actions are set together in either branch. A label cell comes first,
                        // then three script buttons that pass the ids as quoted strings, then the
                        // two compare submits.
                        if (webAction != null && webAction2 != null) {
                            list.addButton("<table border=0><tr><td>" + ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_INFO) + "</td><td nowrap>" + ctx.getMessage(ResourceList.ADMIN_INFO_BUTTON_STRING_PROGRESS_CHART).toString() + "</td></tr></table>");
                            list.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_PERF), "onClick='submit_schedule_run_perf_info(\"" + checkJobId + "\", \"" + checkScheduleId + "\", \"" + checkScheduleIndex + "\"); return false;'", true, ctx.getMessage(ResourceList.ADMIN_INFO_BUTTON_STRING_PERFORMANCE).toString()));
                            list.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_DEBUG), "onClick='submit_schedule_run_debug_info(\"" + checkJobId + "\", \"" + checkScheduleId + "\", \"" + checkScheduleIndex + "\"); return false;'", true, ctx.getMessage(ResourceList.ADMIN_INFO_BUTTON_STRING_DEBUG_REPORT).toString()));
                            list.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_PROG), "onClick='submit_schedule_run_progress_info(\"" + checkJobId + "\", \"" + checkScheduleId + "\", \"" + checkScheduleIndex + "\"); return false;'", true, ctx.getMessage(ResourceList.ADMIN_INFO_BUTTON_STRING_PROGRESS_TABLE).toString()));
                            list.addButton(webAction.getSubmit(true));
                            list.addButton(webAction2.getSubmit(true));
                        }
                        out.println("<p>");
                        // The button list is passed to the look's scroller and then printed
                        // itself.
                        out.println(ctx.getGUIContext().getLook().getScroller(__schedule_run_info.subMenu, list));
                        out.println(list.toString());
                    }
                    writeText(httpResponse, out, "\n\n", __schedule_run_info._staticBytes2);
                    // The job form and the four compare forms with their scripts are written in
                    // every valid-context case, whichever branch ran and even without a valid job
                    // id, all tied to the same back link.
                    out.print(String.valueOf(JobStatus.getJobForm(ctx, backLink)));
                    writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                    out.print(String.valueOf(SchRunProgressForJobHistoricalCompareWA.getFormAndJS(ctx, backLink)));
                    writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                    out.print(String.valueOf(SchRunProgressForScheduleHistoricalCompareWA.getFormAndJS(ctx, backLink)));
                    writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                    out.print(String.valueOf(SchRunProgressForJobCurrentCompareWA.getFormAndJS(ctx, backLink)));
                    writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                    out.print(String.valueOf(SchRunProgressForScheduleCurrentCompareWA.getFormAndJS(ctx, backLink)));
                    // The refresh form posts back to this page's own URL with the ids as they
                    // stand now, including the schedule id replaced in live mode.
                    writeText(httpResponse, out, "\n<form method=post name=page_refresh_form action='", __schedule_run_info._staticBytes42);
                    out.print(String.valueOf(Tools.getURL(ctx, __schedule_run_info.subMenu)));
                    writeText(httpResponse, out, "'>\n     <input type=hidden name=job_id value='", __schedule_run_info._staticBytes43);
                    out.print(String.valueOf(checkJobId));
                    writeText(httpResponse, out, "'>\n     <input type=hidden name=sch_id value='", __schedule_run_info._staticBytes44);
                    out.print(String.valueOf(checkScheduleId));
                    writeText(httpResponse, out, "'>\n     <input type=hidden name=sch_index value='", __schedule_run_info._staticBytes45);
                    out.print(String.valueOf(checkScheduleIndex));
                    writeText(httpResponse, out, "'>\n     ", __schedule_run_info._staticBytes46);
                    out.print(String.valueOf(backLink.getIntoForm()));
                    writeText(httpResponse, out, "\n</form>\n\n", __schedule_run_info._staticBytes47);
                    writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                    writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                    writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                    writeText(httpResponse, out, "\n\n\n<!-- start footer -->\n\n", __schedule_run_info._staticBytes48);
                }
                // Closes the body timing section; the footer script and bottom row below are
                // written for valid and invalid contexts alike.
                ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(__schedule_run_info.subMenu));
                writeText(httpResponse, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n", __schedule_run_info._staticBytes49);
                // Timing failures are caught here and only printed as a stack trace, so the script
                // block and the closing tags below are still written.
                try {
                    austinTimer.stop();
                    // Adds the server figure to sPerformance as a script statement inside the open
                    // footer script block.
                    out.println("sPerformance += \"[Server (ms): " + austinTimer.getDiff() + "]\";");
                    AustinPerformance.update(__schedule_run_info.subMenu, austinTimer.getDiff());
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
                writeText(httpResponse, out, "\n// alert(sPerformance);\n</script>\n\n", __schedule_run_info._staticBytes50);
                out.println(ctx.getGUIContext().getLook().displayBottomRow(__schedule_run_info.subMenu));
                writeText(httpResponse, out, "\n\n</body>\n</html>\n", __schedule_run_info._staticBytes51);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n\n", __schedule_run_info._staticBytes2);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            }
            catch (Throwable t2) {
                // Any failure while rendering is turned into a script that sends the top window to
                // the static error page. The user's stored locale setting, looked up with
                // "DEFAULT_INSTANCE" as its default, is appended as the locale parameter.
                String string2 = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
                String string3 = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + string2 + "\"\n" + "</script>\n";
                try {
                    // Failures that are not AustinException are logged to jsp.footer;
                    // AustinException is not logged here.
                    if (!(t2 instanceof AustinException)) {
                        Logger.getLogger("jsp.footer").error("Not an AustinException", t2);
                    }
                    // The stack trace is shown in the page in place of the redirect only when the
                    // exception_visible setting is "true" and ctx.isAustin() is true.
                    if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
                        final CharArrayWriter charArrayWriter = new CharArrayWriter(1000);
                        final PrintWriter printWriter = new PrintWriter(charArrayWriter);
                        t2.printStackTrace(printWriter);
                        string3 = UtilBean.showError(ctx, charArrayWriter.toString());
                        printWriter.close();
                    }
                }
                catch (Throwable t3) {}
                finally {
                    // Errors in the handling above are swallowed, and this finally always prints
                    // either the redirect script or the error block.
                    out.println(string3);
                }
            }
            finally {
                try {
                    // Cleanup order: the database context is cleaned up, the page timing is
                    // closed, and a transaction is started for dumping the performance log. The
                    // dump returns a profile id, and the work is committed at the end or rolled
                    // back if any step throws.
                    ctx.getDBContext().cleanUp();
                    ctx.getPerfLog().end("Page::" + ctx.getPageURL(__schedule_run_info.subMenu));
                    ctx.getDBContext().useTransaction();
                    final int dump = ctx.getPerfLog().dump();
                    try {
                        // showProfile is constant true, so the Page Profile link appears exactly
                        // when the session holds a PERF_POPUP entry; the link opens the profile
                        // analysis page for the dumped profile id.
                        if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && showProfile) {
                            final String string4 = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + dump;
                            final String string5 = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + string4 + "'); return false;\"", false, null);
                            out.println(UtilBean.showResult(ctx, "Profile info for " + dump + " ready at " + string5));
                        }
                    }
                    catch (Throwable t4) {
                        // A failure to show the profile link is logged but does not stop the
                        // commit below.
                        Logger.getLogger("jsp.footer").error("Could not display popup", t4);
                    }
                    ctx.getDBContext().commit();
                }
                catch (Throwable t5) {
                    ctx.getDBContext().rollback();
                    t5.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", t5);
                }
                finally {
                    // cleanUp runs whether the commit succeeded or the rollback path ran.
                    ctx.getDBContext().cleanUp();
                }
                // Undoes the registerJSP call made at the start of the inner try; it runs after
                // the commit-or-rollback block.
                FuzaoThread.unregisterThread();
            }
            // After rendering, a forward URL set on the GUI context, which lives in the session,
            // is followed; without one, only trailing newlines are written.
            if (null == ctx || null == ctx.getGUIContext() || !ctx.getGUIContext().isJSPForwardSet()) {
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
                writeText(httpResponse, out, "\n", __schedule_run_info._staticBytes1);
            }
            else {
                final StringBuffer sb5 = new StringBuffer("");
                int n4 = 0;
                final HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
                // Builds the query string with "?" before the first entry and "&" before the rest,
                // in HashMap iteration order. For {a=1, b=2} the result is "?a=1&b=2" or
                // "?b=2&a=1", and names and values are added as they are, without encoding.
                if (null != jspForwardParams && jspForwardParams.size() > 0) {
                    for (final Map.Entry entry : (Set<Map.Entry>) jspForwardParams.entrySet()) {
                        final String paramName = (String) entry.getKey();
                        final String paramValue = (String) entry.getValue();
                        if (n4 == 0) {
                            sb5.append("?" + paramName + "=" + paramValue + "");
                        }
                        else {
                            sb5.append("&" + paramName + "=" + paramValue + "");
                        }
                        ++n4;
                    }
                }
                // The query string is encoded as UTF-8 and each byte is read back as one
                // ISO-8859-1 character, so a non-ASCII character such as "é" becomes two
                // characters in the forwarded URL.
                final String forwardUrl = ctx.getGUIContext().getJSPForwardURL() + new String(sb5.toString().getBytes("UTF-8"), "ISO8859-1");
                // Clearing the stored URL first means a later request in the same session does not
                // forward again. Clearing the buffer drops this page's output so the forward
                // target starts with an empty body.
                ctx.getGUIContext().setJSPForwardURL(null);
                out.clear();
                pageContext.forward(forwardUrl);
            }
        }
        catch (Throwable t6) {
            // SkipPageException ends the page without error handling. Any other failure, including
            // one thrown by a forward, has its nested body writers popped back to the original
            // writer and its tags released, then goes to the container's page exception handling.
            if (!(t6 instanceof SkipPageException)) {
                while (null != out && out != jspWriter) {
                    out = pageContext.popBody();
                }
                releaseTags(tag);
                pageContext.handlePageException(t6);
            }
        }
    }

    static {
        // The flag must be set true before the _getBytes calls, so that a failure inside them
        // leaves it false. _originalEncoding must be set before them as well, because _getBytes
        // reads it.
        __schedule_run_info._encodedBytesOk = true;
        _originalEncoding = "ISO-8859-1";
        _staticBytes0 = _getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n");
        _staticBytes1 = _getBytes("\n");
        _staticBytes2 = _getBytes("\n\n");
        _staticBytes3 = _getBytes("\n\n\n");
        _staticBytes4 = _getBytes("\n<html ");
        _staticBytes5 = _getBytes(" dir=\"RTL\" ");
        _staticBytes6 = _getBytes(">\n");
        _staticBytes7 = _getBytes("<!-- \n-- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n");
        _staticBytes8 = _getBytes("\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n");
        _staticBytes9 = _getBytes("\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n");
        _staticBytes10 = _getBytes("\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ");
        _staticBytes11 = _getBytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n");
        _staticBytes12 = _getBytes("\n\n<html ");
        _staticBytes13 = _getBytes(">\n<head>\n<title>");
        _staticBytes14 = _getBytes("</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
        _staticBytes15 = _getBytes("\">\n\n");
        _staticBytes16 = _getBytes("\n<script src=\"/js/tools.js\"></script>\n\n");
        _staticBytes17 = _getBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n");
        _staticBytes18 = _getBytes("\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
        _staticBytes19 = _getBytes(")\n        {\n            if (window.confirm(\"");
        _staticBytes20 = _getBytes("\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ");
        _staticBytes21 = _getBytes(");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ");
        _staticBytes22 = _getBytes("-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
        _staticBytes23 = _getBytes(")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"");
        _staticBytes24 = _getBytes("\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ");
        _staticBytes25 = _getBytes(");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ");
        _staticBytes26 = _getBytes("-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ");
        _staticBytes27 = _getBytes(");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ");
        _staticBytes28 = _getBytes(");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n");
        _staticBytes29 = _getBytes("\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n");
        _staticBytes30 = _getBytes("\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n");
        _staticBytes31 = _getBytes("\n   page_bookmark_mylinks_submenu_id = '");
        _staticBytes32 = _getBytes("';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('");
        _staticBytes33 = _getBytes("', '");
        _staticBytes34 = _getBytes("');\n           }\n        }\n    }\n");
        _staticBytes35 = _getBytes("\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"");
        _staticBytes36 = _getBytes("\";\n    }\n}\n\n</script>\n\n");
        _staticBytes37 = _getBytes("\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"");
        _staticBytes38 = _getBytes("\";\n  this.ITEM_MODIFIED_JS = \"");
        _staticBytes39 = _getBytes("\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ");
        _staticBytes40 = _getBytes(";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ");
        _staticBytes41 = _getBytes(";\n\n</script>\n");
        _staticBytes42 = _getBytes("\n<form method=post name=page_refresh_form action='");
        _staticBytes43 = _getBytes("'>\n     <input type=hidden name=job_id value='");
        _staticBytes44 = _getBytes("'>\n     <input type=hidden name=sch_id value='");
        _staticBytes45 = _getBytes("'>\n     <input type=hidden name=sch_index value='");
        _staticBytes46 = _getBytes("'>\n     ");
        _staticBytes47 = _getBytes("\n</form>\n\n");
        _staticBytes48 = _getBytes("\n\n\n<!-- start footer -->\n\n");
        _staticBytes49 = _getBytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n");
        _staticBytes50 = _getBytes("\n// alert(sPerformance);\n</script>\n\n");
        _staticBytes51 = _getBytes("\n\n</body>\n</html>\n");
        // Assigned when the class is initialized, so subMenu is set before any request reaches
        // _jspService.
        __schedule_run_info.subMenu = ResourceList.PAGE_OBJ_SCHEDULE_RUN_INFO;
        __schedule_run_info.functionMapper = JspFunctionMapper.getInstance();
    }
}
