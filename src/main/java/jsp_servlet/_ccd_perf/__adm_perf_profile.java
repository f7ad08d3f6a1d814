/*
 * Serves an admin page that lists stored performance profiles, shows the detail of one profile, or
 * deletes profiles by name pattern, chosen by the do_it request parameter. _jspService writes
 * fixed HTML/JavaScript blocks through writeText and puts dynamic values between them. It first
 * obtains a session-scoped AustinContext and forwards to the login page when the security context
 * is invalid. It then checks page access and emits the header, session-timeout scripts, breadcrumb
 * and the selected body. displayProfileList builds each paged table; its links and delete buttons
 * call the JavaScript in block44, which fills the hidden fields of perf_profile_detail_form and
 * posts back to this page. Perf-log sections are opened and closed in pairs, and the finally block
 * dumps the log, commits or rolls back, releases the DB connection and unregisters the thread.
 */
package jsp_servlet._ccd_perf;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenPfmPprProfileTable;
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
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.perf.view.PerfLogViewer;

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
 * Servlet for the performance profile page; implements StaleIndicator so the container can ask
 * through _isStale whether the page source or its includes have changed.
 */
public final class __adm_perf_profile
    extends JspBase
    implements StaleIndicator {

    /**
     * Walks from the given tag up through its parents; classic Tag instances are released, while
     * SimpleTag instances are only stepped over. A failure while releasing one tag does not stop
     * the walk, so every ancestor is still visited.
     */
    static private void releaseTags(JspTag tag) {
        while (tag != null) {
            if (tag instanceof Tag) {
                Tag t = (Tag)tag;
                tag = t.getParent();
                try {
                    t.release();
                }
                catch (Exception e1) {
                    // exception during release is ignored
                }
            }
            else {
                SimpleTag st = (SimpleTag)tag;
                tag = st.getParent();
            }
        }
    }
    
    /**
     * Delegates to the static check using the servlet context, which must be a StaleChecker or the
     * cast throws ClassCastException.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Checks the page itself, then each of its five included files, against their recorded
     * timestamps. Returns true at the first stale resource, so a change in any single include is
     * enough. Any new include added to the page needs its own check here.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        
        if (checker.isResourceStale("/ccd_perf/adm_perf_profile.jsp", 
                                    1196976797000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }

        if (checker.isResourceStale("//utils/login_footer.jsp.include", 
                                    1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }

        if (checker.isResourceStale("//utils/header.jsp.include", 
                                    1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }

        if (checker.isResourceStale("//utils/footer.jsp.include", 
                                    1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }

        if (checker.isResourceStale("//utils/menus.jsp.include", 
                                    1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }

        if (checker.isResourceStale("//utils/login.jsp.include", 
                                    1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }

        return false;
    }


    /**
     * Takes the fast path of writing the pre-encoded bytes only when every block encoded
     * successfully and the response still uses an encoding equivalent to ISO-8859-1. Otherwise it
     * prints the string and lets the writer encode it. The cast to ByteWriter assumes the
     * JspWriter from this container supports raw bytes.
     */
    private static void writeText(ServletResponse res, JspWriter out, String text, 
                                  byte[] bytes)
        throws IOException {
	if (!encodedBytesOk || hasEncodingChanged(res)) {
            out.print(text);
        } else {
            ((ByteWriter) out).write(bytes, text);
        }
    }
    
    /**
     * The response encoding counts as unchanged if it equals ISO-8859-1 or one of the listed
     * equivalent names. For example, "UTF-8" returns true and forces string output, while "Cp1252"
     * or "ISO-8859-1" return false. A null encoding also returns true, because equals(null) is
     * false and none of the literal comparisons match.
     */
    private static boolean hasEncodingChanged(ServletResponse res) {
        String responseEncoding = res.getCharacterEncoding();
	if (!originalEncoding.equals(responseEncoding) &&
	    // equivalent charsets are treated as non-changed
	    !"Cp1252".equals(responseEncoding) &&
	    !"ISO8859_1".equals(responseEncoding) &&
	    !"ASCII".equals(responseEncoding)) {
	    return true;
	}

        return false;
    }

    /**
     * Returns null for an unsupported encoding. The static flag is cleared at the same time, so
     * writeText never passes those null arrays to ByteWriter.
     */
    private static byte[] getBytes(String text) {
        byte[] result = null;
        try {
            result =  text.getBytes(originalEncoding);
        }
        catch (UnsupportedEncodingException uee) {
            encodedBytesOk = false; // revert to always using text strings
        }
        return result;
    }

    // escapes a value for use inside a single-quoted HTML attribute
    private static String escapeAttribute(String value) {
        // Replaces the ampersand first so the entities added afterwards are not escaped a second
        // time. For example, a<'b becomes a&lt;&#39;b, and a literal &lt; becomes &amp;lt;.
        // Passing null throws NullPointerException, so callers check for null first.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&#39;").replace("\"", "&quot;");
    }

    
    /**
     * Declared before the block fields on purpose: static initializers run in textual order. If
     * this line came after the getBytes calls, its initializer would reset a false set by a failed
     * encoding back to true.
     */
    private static boolean encodedBytesOk = true;
    
    /**
     * Must match the charset in the Content-Type header set in _jspService; otherwise the
     * pre-encoded bytes would be sent under the wrong charset.
     */
    private static final String originalEncoding = "ISO-8859-1";

    /**
     *  This JSP prints out the current performance profiles
     */
    static int subMenu =   ResourceList.PAGE_OBJ_ADM_PERF_PROFILE;
    /**
     * Static text blocks are written in order by _jspService. Each one is paired with a byte array
     * encoded once at class load for the ByteWriter fast path.
     */
    private static final String block0 =  "<!-- {COPYRIGHT-TOP} -\n"+
            "- Licensed Materials - Property of Sample Vendor\n"+
            "- 5724-I68\n"+
            "-\n"+
            "- (C) Copyright Sample Vendor Inc. 2000, 2006\n"+
            "-\n"+
            "- US Government Users Restricted Rights - Use, duplication, or\n"+
            "- disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n"+
            "- {COPYRIGHT-END} -->\n"+
            "\n";
    /**
     * Encoded once during class initialization. It is null if ISO-8859-1 encoding failed, in which
     * case writeText falls back to the string.
     */
    private static final byte[] block0Bytes = 
        getBytes( block0 );

    private static final String block1 =  "\n";
    private static final byte[] block1Bytes = 
        getBytes( block1 );

    private static final String block2 =  "\n"+
            "\n";
    private static final byte[] block2Bytes = 
        getBytes( block2 );

    private static final String block3 =  "\n"+
            "\n"+
            "\n";
    private static final byte[] block3Bytes = 
        getBytes( block3 );

    private static final String block4 =  "\n"+
            "<html ";
    private static final byte[] block4Bytes = 
        getBytes( block4 );

    /**
     * Written inside the opening html tag only when the user's locale is in a bidi region, giving
     * right-to-left layout.
     */
    private static final String block5 =  " dir=\"RTL\" ";
    private static final byte[] block5Bytes = 
        getBytes( block5 );

    private static final String block6 =  ">\n";
    private static final byte[] block6Bytes = 
        getBytes( block6 );

    private static final String block7 =  "<!-- \n"+
            "-- Sample Vendor Confidential\n"+
            "-- OCO Source Materials\n"+
            "-- 5724-I68.\n"+
            "-- (C) Copyright Sample Vendor Inc. 2000, 2004 - All Rights Reserved.\n"+
            "-- US Government Users Restricted Rights - Use, duplication or disclosure \n"+
            "-- restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n"+
            "-->\n";
    private static final byte[] block7Bytes = 
        getBytes( block7 );

    private static final String block8 =  "\n"+
            "\n"+
            "<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n"+
            "\n";
    private static final byte[] block8Bytes = 
        getBytes( block8 );

    private static final String block9 =  "\n"+
            "\n"+
            "<script>var initialTime = (new Date()).valueOf();</script>\n"+
            "\n"+
            "";
    private static final byte[] block9Bytes = 
        getBytes( block9 );

    /**
     * Opens the popup script. The show function's table cell is left open after "nowrap " so that
     * _jspService can insert the optional font style before block11 continues the attribute list.
     */
    private static final String block10 =  "\n"+
            "<script language=\"JavaScript\">\n"+
            "var pagectx = new Object();\n"+
            "var oPopup = window.createPopup();\n"+
            "\n"+
            "function show(obj)\n"+
            "{   \n"+
            "    \n"+
            "    var display='<table><tr><td nowrap ";
    private static final byte[] block10Bytes = 
        getBytes( block10 );

    /**
     * The text from the current select option is copied into a hidden popup. The popup is first
     * shown at zero size to measure scrollWidth, then re-shown at the event offset with that width
     * and a fixed height of 25.
     */
    private static final String block11 =  " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n"+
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
    private static final byte[] block11Bytes = 
        getBytes( block11 );

    private static final String block12 =  "\n"+
            "\n"+
            "<html ";
    private static final byte[] block12Bytes = 
        getBytes( block12 );

    private static final String block13 =  ">\n"+
            "<head>\n"+
            "<title>";
    private static final byte[] block13Bytes = 
        getBytes( block13 );

    private static final String block14 =  "</title>\n"+
            "<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n"+
            "<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n"+
            "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] block14Bytes = 
        getBytes( block14 );

    private static final String block15 =  "\">\n"+
            "\n";
    private static final byte[] block15Bytes = 
        getBytes( block15 );

    private static final String block16 =  "\n"+
            "<script src=\"/js/tools.js\"></script>\n"+
            "\n";
    private static final byte[] block16Bytes = 
        getBytes( block16 );

    private static final String block17 =  "\n"+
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
    private static final byte[] block17Bytes = 
        getBytes( block17 );

    /**
     * Session-keepalive script. Each block from here to block28 ends where _jspService prints a
     * millisecond delay or a localized timeout message, so the order of those prints must match
     * the order of these blocks.
     */
    private static final String block18 =  "\n"+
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
    private static final byte[] block18Bytes = 
        getBytes( block18 );

    private static final String block19 =  ")\n"+
            "        {\n"+
            "            if (window.confirm(\"";
    private static final byte[] block19Bytes = 
        getBytes( block19 );

    private static final String block20 =  "\"))\n"+
            "            {\n"+
            "                var f = document.reset_session_form;\n"+
            "                f.submit();\n"+
            "                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block20Bytes = 
        getBytes( block20 );

    private static final String block21 =  ");\n"+
            "            }\n"+
            "        }\n"+
            "        else\n"+
            "        {\n"+
            "            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block21Bytes = 
        getBytes( block21 );

    /**
     * The leading minus makes the JavaScript delay read as the printed interval minus the time
     * already elapsed. For example, 1500000 followed by -timeSinceLastPost schedules the next
     * check for when the warning threshold will be reached.
     */
    private static final String block22 =  "-timeSinceLastPost);\n"+
            "        }\n"+
            "    }\n"+
            "\n"+
            "    function resetTrigoSessionPopup(a) {\n"+
            "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"+
            "        if (timeSinceLastPost >= ";
    private static final byte[] block22Bytes = 
        getBytes( block22 );

    /**
     * In the non-IE4 path, a small centered popup window is opened and a confirm script is written
     * into it. The localized session-timeout message is printed between this block and block24.
     */
    private static final String block23 =  ")\n"+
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
    private static final byte[] block23Bytes = 
        getBytes( block23 );

    private static final String block24 =  "\"))');\n"+
            "            reset_session_window.document.writeln('    {');\n"+
            "            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n"+
            "            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block24Bytes = 
        getBytes( block24 );

    private static final String block25 =  ");');\n"+
            "            reset_session_window.document.writeln('    }');\n"+
            "            reset_session_window.document.writeln('<\\/script>');\n"+
            "            reset_session_window.document.writeln('</body></html>');\n"+
            "            reset_session_window.close();\n"+
            "        }\n"+
            "        else\n"+
            "        {\n"+
            "            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block25Bytes = 
        getBytes( block25 );

    /**
     * On IE4, a hidden iframe and a GET form are written so the session can be refreshed without a
     * visible window. Either branch then schedules its first check with the delay printed next.
     */
    private static final String block26 =  "-timeSinceLastPost);\n"+
            "        }\n"+
            "    }\n"+
            "\n"+
            "    if (IE4)\n"+
            "    {\n"+
            "        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n"+
            "        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n"+
            "        document.writeln(\" action='/blank.jsp'></form>\");\n"+
            "        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block26Bytes = 
        getBytes( block26 );

    private static final String block27 =  ");\n"+
            "    }\n"+
            "    else\n"+
            "    {\n"+
            "        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block27Bytes = 
        getBytes( block27 );

    private static final String block28 =  ");\n"+
            "    }\n"+
            "</script>\n"+
            "\n"+
            "<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n"+
            "\n"+
            "";
    private static final byte[] block28Bytes = 
        getBytes( block28 );

    private static final String block29 =  "\n"+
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
    private static final byte[] block29Bytes = 
        getBytes( block29 );

    /**
     * Starts the content div and declares the bookmark variables. They are assigned only if
     * _jspService writes block31 to block34.
     */
    private static final String block30 =  "\n"+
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
    private static final byte[] block30Bytes = 
        getBytes( block30 );

    private static final String block31 =  "\n"+
            "   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] block31Bytes = 
        getBytes( block31 );

    /**
     * Registers the page with the left frame's LastVisitedModule. It passes the submenu id and the
     * JS-escaped link printed between block32, block33 and block34, and does nothing if any frame
     * along the path is missing.
     */
    private static final String block32 =  "';\n"+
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
    private static final byte[] block32Bytes = 
        getBytes( block32 );

    private static final String block33 =  "', '";
    private static final byte[] block33Bytes = 
        getBytes( block33 );

    private static final String block34 =  "');\n"+
            "           }\n"+
            "        }\n"+
            "    }\n"+
            "";
    private static final byte[] block34Bytes = 
        getBytes( block34 );

    /**
     * The breadcrumb markup printed after this block is assigned to innerHTML inside a
     * double-quoted JavaScript string in the parent document.
     */
    private static final String block35 =  "\n"+
            "\n"+
            "if (window.parent)\n"+
            "{\n"+
            "    if (window.parent.document.getElementById(\"path_of_active_page\"))\n"+
            "    {\n"+
            "        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] block35Bytes = 
        getBytes( block35 );

    private static final String block36 =  "\";\n"+
            "    }\n"+
            "}\n"+
            "\n"+
            "</script>\n"+
            "\n"+
            "";
    private static final byte[] block36Bytes = 
        getBytes( block36 );

    /**
     * Defines SMARTRENDERER with two localized messages, each escaped for JavaScript before being
     * printed between these blocks.
     */
    private static final String block37 =  "\n"+
            "\n"+
            "<script>\n"+
            "function smartrenderer()\n"+
            "{\n"+
            "  this.SYNC_FAIL_JS = \"";
    private static final byte[] block37Bytes = 
        getBytes( block37 );

    private static final String block38 =  "\";\n"+
            "  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] block38Bytes = 
        getBytes( block38 );

    private static final String block39 =  "\";\n"+
            "  return this;\n"+
            "}\n"+
            "\n"+
            "var  SMARTRENDERER = smartrenderer();\n"+
            "\n"+
            "//to indicate if current user is in bidi region. \n"+
            "var isBidiUser = ";
    private static final byte[] block39Bytes = 
        getBytes( block39 );

    private static final String block40 =  ";\n"+
            "\n"+
            "//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n"+
            "//input more chars and then convert them to the final string.\n"+
            "var ignoreLengthCheck = ";
    private static final byte[] block40Bytes = 
        getBytes( block40 );

    private static final String block41 =  ";\n"+
            "\n"+
            "</script>\n"+
            "";
    private static final byte[] block41Bytes = 
        getBytes( block41 );

    private static final String block42 =  "\n"+
            "<script src=\"/js/includefiles/ccd_perf/adm_perf_profile_jsp_include.jsp\" ></script>\n"+
            "";
    private static final byte[] block42Bytes = 
        getBytes( block42 );

    private static final String block43 =  "\n"+
            "<p>\n"+
            "<br>\n"+
            "<br>\n"+
            "";
    private static final byte[] block43Bytes = 
        getBytes( block43 );

    /**
     * These functions fill the hidden inputs of perf_profile_detail_form and submit it back to
     * this page. The field names must match the hidden inputs printed in the list branch.
     * list_delete only submits after the user confirms.
     */
    private static final String block44 =  "\n"+
            "<script>\n"+
            "function submit_perf_profile_detail(profile_id, company_code, username, start_time)\n"+
            "{\n"+
            "     var f = document.perf_profile_detail_form;\n"+
            "     f.do_it.value = \"detail\";\n"+
            "     f.profile_id.value = profile_id;\n"+
            "     f.company_code.value = company_code;\n"+
            "     f.username.value = username;\n"+
            "     f.start_time.value = start_time;\n"+
            "\n"+
            "     f.submit();\n"+
            "     return true;\n"+
            "}\n"+
            "\n"+
            "function submit_perf_profile_list_delete(profile_name_pattern)\n"+
            "{\n"+
            "     var f = document.perf_profile_detail_form;\n"+
            "\n"+
            "     f.do_it.value = \"list_delete\";\n"+
            "     f.profile_name_pattern.value = profile_name_pattern;\n"+
            "\n"+
            "    if (confirm( ADM_PERF_PROFILE.WANT_DEL_PROFILE_JS ))\n"+
            "        f.submit();\n"+
            "     return true;\n"+
            "}\n"+
            "</script>\n"+
            "\n"+
            "";
    private static final byte[] block44Bytes = 
        getBytes( block44 );

    private static final String block45 =  "\n"+
            "\n"+
            "\n"+
            "<!-- start footer -->\n"+
            "\n"+
            "";
    private static final byte[] block45Bytes = 
        getBytes( block45 );

    /**
     * Opens the footer script. The server-time statement printed by _jspService is appended to
     * sPerformance before block47 closes the script.
     */
    private static final String block46 =  "\n"+
            "\n"+
            "<script>\n"+
            "if (null != initialTime)\n"+
            "{\n"+
            "  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n"+
            "}\n"+
            "";
    private static final byte[] block46Bytes = 
        getBytes( block46 );

    private static final String block47 =  "\n"+
            "// alert(sPerformance);\n"+
            "</script>\n"+
            "\n"+
            "";
    private static final byte[] block47Bytes = 
        getBytes( block47 );

    private static final String block48 =  "\n"+
            "\n"+
            "</body>\n"+
            "</html>\n"+
            "";
    private static final byte[] block48Bytes = 
        getBytes( block48 );

    private static JspFunctionMapper jspFunctionMap = JspFunctionMapper.getInstance();

	/**
	 * Renders one paged table of profiles whose names match pat, restricted by filt_pat and the
	 * elapsed threshold, for the user's effective company. The list branch calls it three times,
	 * once per profile kind.
	 */
	String displayProfileList(HttpServletRequest  httpreq,   AustinContext ctx,  String type,  int elapsed,  String pat, String filt_pat)
throws   AustinException {                
        
        // Four column titles; their count also sets the table width and the length of every row
        // array built below.
        String [] table_titles = {
            ctx.getMessage(ResourceList.GENERAL_INFO_USERNAME).toString(),
            ctx.getMessage(ResourceList.CATALOG_INFO_ACTION).toString(),
            ctx.getMessage(ResourceList.PERFORMANCE_INFO_DURATION).toString(),
            ctx.getMessage(ResourceList.ITEM_INFO_START_TIME).toString()
        };
	
        // pat is escaped for JavaScript first and then for the single-quoted onClick attribute,
        // because it sits inside a JS string inside that attribute. The button passes the table's
        // own pattern to submit_perf_profile_list_delete, so each table deletes only its own kind.
        String table_delete = "<td>"
                + UtilBean.getSubmitButtonJS( ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
                        "onClick='submit_perf_profile_list_delete(\"" + escapeAttribute(StringUtils.escapeForJS(pat)) + "\"); return false'",
                 true, null ) + "</td>";
        TableBean zeTable = new TableBean ( httpreq, ctx, subMenu, 
             type,
             table_titles.length, 
             table_titles,
             null);
        // At most 50 rows per page; TableBean handles paging through the request.
        zeTable.setPageSize(50);
        zeTable.setRightCell( table_delete );
        // Each row is read by position: 0 is the username, 1 the action text, 2 the profile id, 3
        // the start time in epoch milliseconds as a string, and 4 the duration.
        String [] [] profile_info = QueryExec.getPerfProfileList ( 
                    ctx, 
                    ctx.getSecurityContext().getEffCmpId(),
                    elapsed,
                    pat,
                    filt_pat );

        for (int i = 0; i < profile_info.length; i++) {
            String [] data = new String [table_titles.length];
            data[0] = profile_info[i][0];

            String profile_link = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) 
                                + "?" + "profile_id=" + profile_info[i][2];
               UtilBean.getSubmitButtonJS( ctx, 
                    "<u> Page DB Analysis </u>",
                    "onClick=\"openTrigoPopupWin('" + profile_link + "'); return false;\"",
                     false, null );
            // The four arguments are passed in the order submit_perf_profile_detail expects:
            // profile id, effective company code, username, start time. The values are placed
            // inside double quotes without escaping.
            data[1] = "<a href='' onclick='submit_perf_profile_detail(\""+
                            (String) profile_info[i][2] + "\",\"" + 
                            ((String) ctx.getSecurityContext().getEffCmpCode()) + "\",\"" +
                            ((String) profile_info[i][0]) + "\",\"" + 
                            ((String) profile_info[i][3]) + "\""
                            + "); return false'>" + profile_info[i][1];
            data[2] = ""+(profile_info[i][4]);
            // Parses column 3 as epoch milliseconds. A non-numeric value throws
            // NumberFormatException, which escapes this method and is handled by the page-level
            // catch in _jspService.
            data[3] = ""+ctx.getDateContext().formatDateAsUserSpecified(new Date(Long.parseLong((String) profile_info[i][3])), true);
            zeTable.addRow(data);
        } // for

        return zeTable.displayTable();
    }

    /**
     * Handles every request. The page body runs inside nested try blocks so that the perf log, DB
     * connection and thread registration are finished even when rendering fails.
     */
    public void _jspService(HttpServletRequest pageContext_request, HttpServletResponse pageContext_response)
                                                     throws ServletException, IOException
    {
        javax.servlet.ServletContext application = getServletConfig().getServletContext();

        JspTag __jsp_tag_0 = null;

        __adm_perf_profile page = this; 
        JspFactory __jspApp__ = JspFactory.getDefaultFactory();
        // Requests a page context with a session, an 8192-character buffer and autoflush. Forwards
        // and out.clear later work only while this buffer has not yet been flushed.
        PageContext pageContext =   
              __jspApp__.getPageContext(this,pageContext_request,
                pageContext_response, null,true, 8192,true);                             

        // Declares ISO-8859-1, matching originalEncoding, so hasEncodingChanged stays false and
        // the pre-encoded blocks can be written as bytes.
        pageContext_response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

        JspWriter originalOut = pageContext.getOut();
        JspWriter out = originalOut;
        // Creates the session if needed, because the context below is stored in session scope and
        // the synchronized block needs a session object to lock on.
        HttpSession session = pageContext_request.getSession(true);

        try { 
        writeText(pageContext_response, out , block0,  block0Bytes );

        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block2,  block2Bytes );
    
        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block2,  block2Bytes );

        writeText(pageContext_response, out , block2,  block2Bytes );

        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block2,  block2Bytes );

        // Sets the HTML response headers while output is still buffered; header changes made after
        // the response is committed would be ignored.
        HTTPUtils.setHttpServletResponseHeadersForHTML(pageContext_response);

        writeText(pageContext_response, out , block2,  block2Bytes );
        writeText(pageContext_response, out , block3,  block3Bytes );
        
        AustinContext ctx = null;
        Object __temp = null;
        // Locking on the session ensures that concurrent requests from one session share a single
        // AustinContext instead of each creating and storing its own.
        synchronized(session)
        {
            ctx = (AustinContext)pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);

            if(ctx == null)
            {
                ctx = new AustinContext();
                pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
            }
        }

            writeText(pageContext_response, out , block4,  block4Bytes );
    
            // Adds dir=RTL to the html tag for bidi locales; the same test is repeated before the
            // second html tag further down.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
            {
             
        writeText(pageContext_response, out , block5,  block5Bytes );

            }

            writeText(pageContext_response, out , block6,  block6Bytes );

            // Wraps the request, and all later parameter reads go through this wrapper rather than
            // the raw request.
            HttpServletRequest httpreq = new FuzaoRequest(pageContext_request);
            // cleared by this page so that no profile popup is offered for it
            boolean perflog_dump = true;
            
            // if parameter passed contains "trigo_login" then explicit request to login. takes precedence from session values
            String explicitLogin = StringUtils.checkString(httpreq.getParameter("trigo_login"), null);
            
            // explicit login: initialize the context from the request
            if (explicitLogin != null) {
                // A request carrying trigo_login re-initializes the session context from its
                // parameters, before the validity check below.
                ctx.initializeContextFromRequest(httpreq);
            } 
            
            // An invalid security context ends the request here with a forward to the login page,
            // before any access check or perf-log work begins.
            if (!ctx.getSecurityContext().isValid()) {
                // not valid login forward to login page
                // save the current page so that we can come back to it automatically after
                // successfully logging in
                String forwardURL = null;
                // A return URL is stored only for the listed page id or an explicit login request;
                // otherwise null is stored, so no return target is set.
                if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || explicitLogin != null) 
                    forwardURL =httpreq.getRequestURI() + "?" + httpreq.getQueryString();
                ctx.getGUIContext().setJSPForwardURL(forwardURL);

            writeText(pageContext_response, out , block1,  block1Bytes );

            // Discards the markup buffered so far so that the forward starts with an empty
            // response. If the buffer had already been flushed, clear would throw IOException.
            out.clear();
            String url  = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);

            // Do some encoding/parsing of the redirect URI
            String[][] parameters = {
                
            };
            
            String encoding;
            // Defaults to ISO-8859-1 when the request declares no character encoding; the value is
            // only used when building a URI with parameters.
            if ((encoding = httpreq.getCharacterEncoding()) == null) {
                encoding = "ISO-8859-1";
            }
            // forward to a login page or forward with qualification string (parameters)
            if (parameters.length == 0) {
                // With the empty parameter array this plain forward is the branch taken, and the
                // method returns before any page body is written.
                pageContext.forward(url);
                return;
            } else
                pageContext.forward(HttpParsing.makeURI(url, parameters, encoding));

            return;
        }

                try {
                    // Registers the current thread for this page; it is paired with
                    // FuzaoThread.unregisterThread at the end of the outer finally.
                    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
                    // mark the beginning of the current page for the start page analysis
                    ctx.getPerfLog().reset(); // make sure nothing else is left in the stack
                    // Opens the outer "Page::" section. It is closed in the finally block just
                    // before the log is dumped, so every exit path after this line closes it.
                    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
                    // The access right is looked up under the page id followed by "__view". Names
                    // equal to the enterprise view, or ending in PANE__view or SERVER__view, are
                    // granted regardless of the security check.
                    int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
                    boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActionId);
                    // special case - if object action is TRIGO_ENTERPRISE, no security check is required
                    if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) {
                        hasAccess = true;
                    }
                    // True only when the user lacks the right and the page is not one of the
                    // listed exempt pages. Either a denial or the page-only flag marks the context
                    // invalid, which later swaps the body for a privilege warning.
                    boolean accessDenied = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !hasAccess && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != ResourceList.PAGE_OBJ_RENDERER && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT );
                    boolean optTrigo = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
                    if ( accessDenied || optTrigo) // if access denied or restricted to austin only
                    {
                        if ( ! ctx.getPageId(subMenu).startsWith("HELP_") ) // allow help pages even for users without rights
                            ctx.setValid(false);
                    }
                    ctx.getGUIContext().setCurrentSubMenu(subMenu);
                    // Captured here and used for activity logging when the context reports
                    // isAustin, in place of the security context's company id.
                    int __companyId = ctx.getCompanyId();
                    writeText(pageContext_response, out , block2,  block2Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block7,  block7Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block8,  block8Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            // use the GB18030 font for the popup text when enabled
            String fontstyle = "";
            // The flag must be exactly "on"; a missing setting defaults to "off". The style uses
            // double quotes so it fits inside the single-quoted JavaScript string it is printed
            // into.
            if (Configuration.getValue("GB18030_enabled","off").equals("on"))
            {
                fontstyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
            }

            writeText(pageContext_response, out , block9,  block9Bytes );

            writeText(pageContext_response, out , block10,  block10Bytes );

            out.print(fontstyle);

            writeText(pageContext_response, out , block11,  block11Bytes );

            // time the page on the server side
            AustinTimer timer = new AustinTimer();
            // let's parse for a possible locale parameter
            String locale = httpreq.getParameter("locale");
            // Splits the locale parameter on underscores into language, country and variant. For
            // example, "en_US" gives language en, country US and an empty variant. The literal
            // string "null" is ignored like an empty value.
            if (null != locale && !locale.equals("") && !  locale.equals("null") ) {
                StringTokenizer st = null;
                String country = "";
                String language = "";
                String variant = "";
                st = new StringTokenizer(locale, "_");
                if (st.hasMoreTokens())
                    language = st.nextToken();
                if (st.hasMoreTokens())
                    country = st.nextToken();
                if (st.hasMoreTokens())
                    variant = st.nextToken();
                ctx.getLocaleContext().setLocale(new Locale(language,country,variant));
            }


            // user activity logging
            if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
                // This branch runs only when bit 0 of the log flag is set. For example, a flag of
                // 3 logs the visit and a flag of 2 does not. One activity row is written per page
                // view.
                int userId = ctx.getSecurityContext().getUserId();
                int companyId = ctx.isAustin() ? __companyId : ctx.getSecurityContext().getCompanyId() ;

                GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(
                userId,
                companyId,
                subMenu,
                new Date()
                ));
            }


            // set current (internal) page
            ctx.getLocalContext().setPage(subMenu);

            // Opens the header section, which is closed after the hidden pageId inputs are
            // written.
            ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

            // switch the display look if one is requested
            if (null != httpreq.getParameter("display_look"))
                    ctx.getGUIContext().buildLook(httpreq.getParameter("display_look"));
            
            writeText(pageContext_response, out , block12,  block12Bytes );
    
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
            {
             
        writeText(pageContext_response, out , block5,  block5Bytes );

            }

            writeText(pageContext_response, out , block13,  block13Bytes );

            // Display the title
            out.print(Tools.displayTitle(ctx, subMenu));

            writeText(pageContext_response, out , block14,  block14Bytes );

            out.print(Const.CHARSET_VALUE);

            writeText(pageContext_response, out , block15,  block15Bytes );

            out.print(  UtilBean.getHeadFont() );

            writeText(pageContext_response, out , block16,  block16Bytes );

            writeText(pageContext_response, out , block17,  block17Bytes );

            writeText(pageContext_response, out , block2,  block2Bytes );

            out.print( ctx.getGUIContext().getLook().getStyleSheet());

            writeText(pageContext_response, out , block2,  block2Bytes );

            out.print(  UtilBean.getAppFont( ctx ) );

            writeText(pageContext_response, out , block2,  block2Bytes );

            // The setting is in seconds and falls back to 1800. With 1800, the warning is 300, so
            // every printed delay below is (1800-300)*1000 = 1500000 ms and the message shows
            // 300/60 = 5 minutes. Integer division means 600 gives a 100-second warning and a
            // message of 1 minute.
            int maxInactiveInterval = StringUtils.checkInt( Configuration.getValue( "max_inactive_interval" ), 1800);	//in sec, default 30 minutes
            int intervalWarning   = maxInactiveInterval/6; // warn this long before the session times out

            // The same delay is printed eight times and the message twice, each between the block
            // pairs that expect them. Adding or removing a print shifts every later value into the
            // wrong place in the script.
            writeText(pageContext_response, out , block18,  block18Bytes );
            out.print( (maxInactiveInterval-intervalWarning) * 1000 );
            writeText(pageContext_response, out , block19,  block19Bytes );
            out.print( 
                ctx.getMessage( ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                new Object[] {intervalWarning/60 +""}) );
            writeText(pageContext_response, out , block20,  block20Bytes );
            out.print( (maxInactiveInterval-intervalWarning) * 1000 );
            writeText(pageContext_response, out , block21,  block21Bytes );
            out.print( (maxInactiveInterval-intervalWarning) * 1000 );
            writeText(pageContext_response, out , block22,  block22Bytes );
            out.print( (maxInactiveInterval-intervalWarning) * 1000 );
            writeText(pageContext_response, out , block23,  block23Bytes );
            out.print( 
                ctx.getMessage( ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                new Object[] {intervalWarning/60 +""}) );
            writeText(pageContext_response, out , block24,  block24Bytes );
            out.print( (maxInactiveInterval-intervalWarning) * 1000 );
            writeText(pageContext_response, out , block25,  block25Bytes );
            out.print( (maxInactiveInterval-intervalWarning) * 1000 );
            writeText(pageContext_response, out , block26,  block26Bytes );
            out.print( (maxInactiveInterval-intervalWarning) * 1000 );
            writeText(pageContext_response, out , block27,  block27Bytes );
            out.print( (maxInactiveInterval-intervalWarning) * 1000 );
            writeText(pageContext_response, out , block28,  block28Bytes );
            out.print(  UtilBean.getToolbarPos(ctx) );
            writeText(pageContext_response, out , block29,  block29Bytes );

            StringBuffer sb     = new StringBuffer() ;
            StringBuffer sbAux  = new StringBuffer() ;
            // The color scheme is taken from the starting menu and used for the separators at
            // every level of the breadcrumb.
            TopMenu2 currentMenu    = ctx.getMenu(subMenu);
            String   englishName    = null;
            IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(currentMenu.getColorSchemeName()) ;

            // sb holds the table wrapper, while sbAux accumulates the breadcrumb cells from the
            // current page outward.
            sb.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

            // fix level 1 page title
            sbAux.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
            sbAux.append("<b><font color='#111111'>");
            sbAux.append(currentMenu.getMainPageName(ctx));
            sbAux.append("</font></b></td>");

            // Each parent is placed in front of the path built so far. For a chain C under B under
            // A, the first pass gives B, separator, C, and the second gives A, separator, B,
            // separator, C. Only the topmost menu, which has no parent, is labelled with getName;
            // the others use getMainPageName.
            while (null != currentMenu.getParentMenu()) {
                currentMenu = currentMenu.getParentMenu();

                // fix level 2 page title
                if(null == currentMenu.getParentMenu()) 
                    englishName = currentMenu.getName();
                else 
                    englishName = currentMenu.getMainPageName(ctx);

                // put the parent menu in front of the path built so far
                StringBuffer sbTmp = sbAux;
                sbAux = new StringBuffer();
                sbAux.append("<td valign='middle' nowrap style='font-size:7pt'>");
                sbAux.append("<a target=rightframe href='");
                sbAux.append(ctx.getPageURL(currentMenu.getMainPageId()));
                sbAux.append("'>");
                sbAux.append("<b><font color='#111111'>");
                sbAux.append(englishName);
                sbAux.append("</font></b></a></td>");
                sbAux.append("<td valign='middle'>"+ 
                        colorScheme.getSeparatorImgTag(ctx) +"</td>");
                sbAux.append(sbTmp);
            }

            // Markup appended to sb is printed unescaped into a double-quoted JavaScript string,
            // so it must not contain a double quote or a line break.
            sb.append(sbAux.toString());
            sb.append("</tr></table>");

            writeText(pageContext_response, out , block30,  block30Bytes );

            // The bookmark registration script is written only for pages flagged as addable or
            // bookmarkable.
            if (ctx.getPageAddFlag( subMenu ) || ctx.getPageBookmarkableFlag( subMenu )) {
                String link = "<a class=popupMenu target=rightframe href=\"" 
                                    + ctx.getPageURL( subMenu )
                                    + "\">" 
                                    + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
                                    + ctx.getPageTitle ( subMenu )
                                    + "</td>"
                            + "</a>";
        
                writeText(pageContext_response, out , block31,  block31Bytes );
                out.print(  ctx.getPageId( subMenu ) );
                writeText(pageContext_response, out , block32,  block32Bytes );
                out.print( subMenu );
                writeText(pageContext_response, out , block33,  block33Bytes );
                // The link HTML is escaped for JavaScript because it is printed inside a
                // single-quoted argument of addLink.
                out.print(  StringUtils.escapeForJS( link ) );
                writeText(pageContext_response, out , block34,  block34Bytes );
            }

            writeText(pageContext_response, out , block35,  block35Bytes );
            out.print( sb.toString() );
            writeText(pageContext_response, out , block36,  block36Bytes );

            // let's put the pageId into the page
            out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
            // Written after the breadcrumb script and before the body section opens, so both
            // hidden inputs are present whether or not access was granted.
            out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

            ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

            // Opened before the validity test and closed after it, so both the warning branch and
            // the normal body keep the section balanced.
            ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

            // Context invalid: from the failed login, access denial or the page-only flag. A
            // warning paragraph replaces the whole body.
            if( !ctx.isValid() )
            {
                // error or no privilege
                out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
                out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
            out.println(ctx.getGUIContext().getLook().endParagraph());
            // Resets the flag because the context lives in the session; otherwise the next page in
            // the same session would also show the warning.
            ctx.setValid(true);
        }
            else
            {

            writeText(pageContext_response, out , block37,  block37Bytes );

            out.print(  StringUtils.escapeForJS( ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );

            writeText(pageContext_response, out , block38,  block38Bytes );

            out.print(  StringUtils.escapeForJS( ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );

            writeText(pageContext_response, out , block39,  block39Bytes );

            out.print(  LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false" );

            writeText(pageContext_response, out , block40,  block40Bytes );

            // ignoreLengthCheck is true only when the default locale is exactly ja_JP.
            out.print(  Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false" );

            writeText(pageContext_response, out , block41,  block41Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            
            writeText(pageContext_response, out , block42,  block42Bytes );

            writeText(pageContext_response, out , block43,  block43Bytes );

            // Both steps sit in the valid branch only; when the privilege warning is shown
            // instead, perflog_dump stays true and the profile popup can still appear.
            ctx.getPerfLog().doNotDump();
                perflog_dump = false;

            writeText(pageContext_response, out , block1,  block1Bytes );

            out.print(  PerfLogViewer.getStyleAndJs() );

            writeText(pageContext_response, out , block44,  block44Bytes );

            writeText(pageContext_response, out , block2,  block2Bytes );
            

            BackLink subMenuBackLink = new BackLink(httpreq); // this is the link back if it comes from the end page
            // A missing or empty do_it means the list view. An unknown value matches no branch and
            // writes nothing before the shared form below.
            String do_it = StringUtils.isEmpty(httpreq.getParameter("do_it")) ? "list" : httpreq.getParameter("do_it");
            String filter_pattern = StringUtils.checkString(httpreq.getParameter("pattern"), null);
            // The elapsed threshold falls back to 10 when the parameter is missing or not an
            // integer; the same value is echoed back into the input field.
            int elapsed = StringUtils.checkInt(httpreq.getParameter("elapsed"), 10);

            if ("list".equals(do_it)) {
                out.println("<form method=post name=perf_profile_detail_form action='"+
                    Tools.getURL(ctx, subMenu ) + "'>");
                // For a message text M, the page profiles use the pattern M% and exclude
                // M/administration/%. With a filter f, the pattern becomes M%f% and the exclusion
                // is replaced by "X", the value also passed to the other two lists.
                String profile_name_pattern = ctx.getMessage(ResourceList.SCHEDULER_INFO_PAGE).toString()+"%";
                String filter_name_pattern  = ctx.getMessage(ResourceList.SCHEDULER_INFO_PAGE).toString()+
                                                    "/administration/%";
                if (filter_pattern != null) {
                    profile_name_pattern =     profile_name_pattern+filter_pattern+"%";
                    filter_name_pattern  = "X";
                }
                // Three tables share one form, so any delete button or detail link posts through
                // the same hidden fields declared after them.
                out.println(
                        displayProfileList (
                        httpreq, 
                        ctx, 
                        ctx.getMessage(ResourceList.PERFORMANCE_INFO_PAGE_PROFILES).toString(),
                        elapsed,
                        profile_name_pattern,
                        filter_name_pattern));
                out.println("<br>");
                out.println(
                        displayProfileList (
                        httpreq, 
                        ctx, 
                        ctx.getMessage(ResourceList.PERFORMANCE_INFO_EXEC_PROFILES).toString(),
                        elapsed,
                        "Executable::%",
                        "X")); // Filter not implemented
                out.println("<br>");
                out.println(
                        displayProfileList (
                        httpreq, 
                        ctx, 
                        ctx.getMessage(ResourceList.PERFORMANCE_INFO_WORKFLOW_EVENT_PROFILES).toString(),
                        elapsed,
                        "WorkflowProcessor::%",
                        "X")); // Filter not implemented
                // These names must match exactly the fields the block44 functions assign; a
                // mismatch would make those functions fail when writing f.<name>.value.
                out.println("<input type=hidden name=do_it>");
                out.println("<input type=hidden name=profile_name_pattern>");
                out.println("<input type=hidden name=profile_id>");
                out.println("<input type=hidden name=company_code>");
                out.println("<input type=hidden name=username>");
                out.println("<input type=hidden name=start_time>");

                out.println("<table> <tr>");
                out.println("<td>");
                out.println(ctx.getMessage(ResourceList.PERFORMANCE_INFO_PATTERN).toString());
                out.println("</td>");
                out.println("<td>");
                // The filter is escaped because it is echoed inside a single-quoted value
                // attribute.
                out.println("<input type=text name=pattern value='" + ((filter_pattern==null)? "":escapeAttribute(filter_pattern)) + "'>");
                out.println("</td>");
                out.println("<td>");
                out.println(ctx.getMessage(ResourceList.PERFORMANCE_INFO_ELAPSED_TIME).toString());
                out.println("</td>");
                out.println("<td>");
                out.println("<input type=text name=elapsed value='" + elapsed + "'>");
                out.println("</td>");
                out.println("<td>");
                out.println("<input type=submit name=Find value='" + ctx.getMessage(ResourceList.PERFORMANCE_INFO_SUBMIT_QUERY).toString() + "'>");
                out.println("</td>");
                out.println("</tr> </table>");
                // Places the back-link state in the form so it is posted with the next request.
                out.println(subMenuBackLink.getIntoForm());
                out.println("</form>");

            } else if ("detail".equals(do_it)) {
            // display detail of a profile
                out.println(
                    subMenuBackLink.addNewLink
                        (Tools.getURL(ctx, subMenu), 
                        ctx.getMessage(ResourceList.PERFORMANCE_INFO_LIST_PROFILES).toString(),
                        "")
                    .displayBackButton(ctx));
    
                // Falls back to the table's default profile id when the parameter is missing or
                // not an integer.
                int profile_id = StringUtils.checkInt(httpreq.getParameter("profile_id"),GenPfmPprProfileTable.PROFILE_ID_DEFAULT_VALUE);

                out.println(PerfLogViewer.getPerfLogDetailByProfileId(ctx, httpreq, subMenu, profile_id,false));
            } else if ("list_delete".equals(do_it)) {
                // The pattern comes from the hidden field filled by
                // submit_perf_profile_list_delete, so it is the pattern of whichever table's
                // delete button was pressed. Matching profiles are removed for the effective
                // company, and then the purge runs.
                String profile_name_pattern = StringUtils.checkString(httpreq.getParameter("profile_name_pattern"));
                QueryExec.delPerfProfiles ( 
                    ctx, 
                    ctx.getSecurityContext().getEffCmpId(),
                    profile_name_pattern);

                // Purge the table 
                QueryExec.purgePerfProfiles (ctx);
            
                // Display a confirmation string
                out.println(
                            UtilBean.showResult
                                (ctx, ctx.getMessage(ResourceList.PERFORMANCE_INFO_PROFILES_DELETED).toString())); 
                        

            }
            
            // Runs for every do_it value, including unknown ones, after the selected section.
            out.println(TableBean.displayForm(ctx, httpreq, subMenu, true));

            writeText(pageContext_response, out , block3,  block3Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block45,  block45Bytes );
            }

            // Closes the body section opened before the validity test, on both branches.
            ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

            // display footer
            writeText(pageContext_response, out , block46,  block46Bytes );

            // The timer measures from its creation after the header scripts, not from the start of
            // the request. A failure here is printed and does not interrupt the footer.
            try {
                timer.stop();
                // Printed inside the script opened by block46. For a diff of 120 it appends
                // "[Server (ms): 120]" to sPerformance.
                out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
                AustinPerformance.update(subMenu, timer.getDiff());
            } catch (Throwable e) {e.printStackTrace();}

            writeText(pageContext_response, out , block47,  block47Bytes );

            out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

            writeText(pageContext_response, out , block48,  block48Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

            writeText(pageContext_response, out , block2,  block2Bytes );

            writeText(pageContext_response, out , block1,  block1Bytes );

    } // page
    catch (Throwable e) {
        // The error page is reached by a client-side redirect of the top window, carrying the
        // user's locale setting or an empty string.
        String userLocale=StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue( UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
        String genericMessage = "<script language=\"JavaScript\">\n"
                                          + "top.document.location.href = \"" + Tools.getURL( ctx, ResourceList.PAGE_OBJ_STATIC_ERROR ) + "?locale=" + userLocale + "\"\n"
                                          + "</script>\n";
        // Log the error in the footer
        try {
            // Only exceptions that are not AustinException are logged here.
            if (!(e instanceof AustinException)) {
                Logger.getLogger("jsp.footer").error("Not an AustinException", e);
            }
            // The stack trace replaces the redirect only when exception_visible is exactly "true"
            // and the context reports isAustin.
            if ("true".equals(Configuration.getValue("exception_visible",""))&& ctx.isAustin()) {
                CharArrayWriter writer = new CharArrayWriter(1000);
                PrintWriter pwriter = new PrintWriter(writer);
                e.printStackTrace(pwriter);
                genericMessage = UtilBean.showError(ctx, writer.toString());
                pwriter.close();
            }
        } catch (Throwable ex) {
            // ignore whatever error happen here on the logging
        } finally {
            // Printed in finally, so either the redirect script or the stack trace reaches the
            // page even if logging failed.
            out.println(genericMessage);
        }
    } finally {
        // Runs on every path out of the page body, including after the error handler above.
        try {
            // get rid of the DB connection and do some cleanup
            ctx.getDBContext().cleanUp(); // this just to release the connection
            // Closes the outer section opened at the start of the access check, before the log is
            // dumped.
            ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
            ctx.getDBContext().useTransaction();
            // The returned id is used to build the profile analysis link offered in the popup
            // below.
            int profId = ctx.getPerfLog().dump(); 
            try {
                // The popup is offered only when the session holds PERF_POPUP and this request has
                // not cleared perflog_dump. A failure here is logged and does not prevent the
                // commit.
                if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && perflog_dump) {
                    String profileLink = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
                                + "?" + "profile_id=" + profId;
                    String popupLink = 
                       UtilBean.getSubmitButtonJS( ctx,
                                "<b><u> Page Profile </u></b>",
                               "onClick=\"openTrigoPopupWin('" + profileLink + "'); return false;\"",
                                false, null );
                    
                    out.println(UtilBean.showResult( ctx,
                            "Profile info for " + profId + " ready at " + popupLink));
                }
            } catch (Throwable e) {
                    // Log the error in the footer
                    Logger.getLogger("jsp.footer").error("Could not display popup", e);
            }
            // Commits the transaction opened by useTransaction, covering the dump and popup steps.
            ctx.getDBContext().commit();
        }
        catch (Throwable e) {
            // Any failure in the cleanup sequence rolls the transaction back and is both printed
            // and logged.
            ctx.getDBContext().rollback();
            e.printStackTrace();
            // Log the error in the footer
            Logger.getLogger("jsp.footer").error("Performance: rollback",e);

        } finally {
            // The connection is released again whether the commit or the rollback ran.
            ctx.getDBContext().cleanUp();
        }

        FuzaoThread.unregisterThread();

    }
    // A forward requested through the GUI context during the page replaces all output written so
    // far.
    if ((null != ctx) && (null != ctx.getGUIContext()) && ctx.getGUIContext().isJSPForwardSet()) {
        StringBuffer sb = new StringBuffer("");
        HashMap hm = ctx.getGUIContext().getJSPForwardParams();
        if ((null != hm) && (hm.size() > 0)) {
            Iterator i = hm.entrySet().iterator();
            String key   = "";
            String value = "";
            int k = 0;
            while (i.hasNext()) {
                Map.Entry me = (Map.Entry) i.next();
                key   = (String) me.getKey();
                value = (String) me.getValue();
                // The first entry is prefixed with ? and later ones with &. For example, {a=1,
                // b=2} gives ?a=1&b=2, in whatever order the HashMap iterates. Keys and values are
                // not URL-encoded.
                if (k == 0) {
                    sb.append("?" + key + "=" + value + "");
                } else {
                    sb.append("&" + key + "=" + value + "");
                }
                k++;
            }
        }
        // Each UTF-8 byte of the query string becomes one character. For example, é turns into two
        // characters, and the forward target carries the raw UTF-8 byte sequence.
        String forwardURL = ctx.getGUIContext().getJSPForwardURL() + (new String(sb.toString().getBytes("UTF-8"), "ISO8859-1"));
        // Clearing the stored URL keeps the next request that uses this session context from being
        // forwarded again.
        ctx.getGUIContext().setJSPForwardURL(null);
        // Must run before anything is flushed; a committed response can no longer be forwarded.
        out.clear(); 
        pageContext.forward(forwardURL);
        return;
    }

        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block1,  block1Bytes );

        writeText(pageContext_response, out , block2,  block2Bytes );

            } 
            catch( Throwable e ) {
                // SkipPageException ends the page quietly; every other error goes to the
                // container's page error handling.
                if ( !(e instanceof SkipPageException)) {
                    do {
                        // Pops nested body writers until the original writer is current again, so
                        // the error output goes to the real response.
                        if ( out != null && out != originalOut )
                            out = pageContext.popBody();
                        else
                            break;
                    }
                    while ( true );
                    releaseTags(__jsp_tag_0);
                    // Delegates to the page context, which may forward to an error page or rethrow
                    // as a ServletException.
                    pageContext.handlePageException(e);
                }
            }
        }
    }
