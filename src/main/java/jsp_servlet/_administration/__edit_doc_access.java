/*
 * Serves an administration page that shows which access control group a document store entry
 * belongs to and lets a permitted user change it. _jspService handles the whole request in order.
 * It finds or creates the session-scoped context and forwards users without a valid security
 * context to the login page. It then writes a shared header with the title, style sheets, a
 * session-timeout reminder script and a breadcrumb, and branches on the doit parameter to load a
 * document, or to save its group inside a database transaction. It finishes by rendering a detail
 * table with a commit button. Fixed markup is kept both as strings and as ISO-8859-1 bytes, and
 * _writeText chooses between them by the response charset.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroup;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroupTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.security.ctrls.SecurityCtrls;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.Exp;
import com.ibm.ccd.common.web.webactions.gen.EditObjectGroupWA;
import com.ibm.ccd.common.web.webactions.gen.NewObjectGroupWA;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.controls.SelectIdCtrl;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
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
 * Implements StaleIndicator so the container can ask, through _isStale, whether the page or an
 * included fragment has changed. The class declares no instance fields. All per-request state
 * lives in locals of _jspService or in the session-scoped context, so one instance can serve
 * concurrent requests.
 */
public final class __edit_doc_access extends JspBase implements
        StaleIndicator {

    /**
     * Starts true and is cleared by _getBytes only if ISO-8859-1 encoding fails. It is declared
     * above every byte-array field, and Java runs static initializers in textual order. This field
     * is therefore set to true before any _getBytes call, and a later failure is not overwritten.
     * Once it is false, _writeText prints strings and never touches the byte arrays.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * Charset placed in the Content-Type header at the start of _jspService. It matches the
     * charset _getBytes encodes with, so the pre-encoded blocks agree with the header the browser
     * sees.
     */
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

    /**
     * Leading HTML comment sent first in every response. Each _wl_block string has a Bytes twin
     * holding the same text, so _writeText can send either form.
     */
    private static final String _wl_block0 = "<!-- {COPYRIGHT-TOP} -\n"
            + "- Licensed Materials - Property of Examplesoft\n"
            + "- 5724-I68\n"
            + "-\n"
            + "- (C) Copyright Examplesoft Corp. 2000, 2006\n"
            + "-\n"
            + "- US Government Users Restricted Rights - Use, duplication, or\n"
            + "- disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n"
            + "- {COPYRIGHT-END} -->\n" + "\n";
    /**
     * Same text as _wl_block0, encoded once when the class loads, so normal requests send these
     * bytes without encoding the text again.
     */
    private static final byte[] _wl_block0Bytes = _getBytes("<!-- {COPYRIGHT-TOP} -\n"
            + "- Licensed Materials - Property of Examplesoft\n"
            + "- 5724-I68\n"
            + "-\n"
            + "- (C) Copyright Examplesoft Corp. 2000, 2006\n"
            + "-\n"
            + "- US Government Users Restricted Rights - Use, duplication, or\n"
            + "- disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n"
            + "- {COPYRIGHT-END} -->\n" + "\n");

    /**
     * A single newline. Most of the repeated _writeText calls in _jspService send this block to
     * keep the line breaks between markup sections.
     */
    private static final String _wl_block1 = "\n";
    private static final byte[] _wl_block1Bytes = _getBytes("\n");

    private static final String _wl_block2 = "\n\n";
    private static final byte[] _wl_block2Bytes = _getBytes("\n\n");

    private static final String _wl_block3 = "\n\n\n";
    private static final byte[] _wl_block3Bytes = _getBytes("\n\n\n");

    /**
     * Opens the html tag but leaves out its closing bracket. The optional RTL attribute from
     * _wl_block5 can then be written before _wl_block6 closes the tag.
     */
    private static final String _wl_block4 = "\n<html ";
    private static final byte[] _wl_block4Bytes = _getBytes("\n<html ");

    /**
     * Written only when LocaleUtils reports the context locale as a bidirectional region, so the
     * browser lays the page out right to left.
     */
    private static final String _wl_block5 = " dir=\"RTL\" ";
    private static final byte[] _wl_block5Bytes = _getBytes(" dir=\"RTL\" ");

    private static final String _wl_block6 = ">\n";
    private static final byte[] _wl_block6Bytes = _getBytes(">\n");

    /**
     * Second HTML comment. It is written only after the security check has passed and the inner
     * try has begun.
     */
    private static final String _wl_block7 = "<!-- \n"
            + "-- Examplesoft Confidential\n"
            + "-- OCO Source Materials\n"
            + "-- 5724-I68.\n"
            + "-- (C) Copyright Examplesoft Corp. 2000, 2004 - All Rights Reserved.\n"
            + "-- US Government Users Restricted Rights - Use, duplication or disclosure \n"
            + "-- restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n"
            + "-->\n";
    private static final byte[] _wl_block7Bytes = _getBytes("<!-- \n"
            + "-- Examplesoft Confidential\n"
            + "-- OCO Source Materials\n"
            + "-- 5724-I68.\n"
            + "-- (C) Copyright Examplesoft Corp. 2000, 2004 - All Rights Reserved.\n"
            + "-- US Government Users Restricted Rights - Use, duplication or disclosure \n"
            + "-- restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n"
            + "-->\n");

    /**
     * Loads a shared client script before the popup helper that follows in _wl_block10.
     */
    private static final String _wl_block8 = "\n\n"
            + "<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n" + "\n";
    private static final byte[] _wl_block8Bytes = _getBytes("\n\n"
            + "<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n" + "\n");

    /**
     * Records the browser clock when loading starts. The footer script in _wl_block45 subtracts
     * this value to report client render time in milliseconds.
     */
    private static final String _wl_block9 = "\n\n"
            + "<script>var initialTime = (new Date()).valueOf();</script>\n" + "\n";
    private static final byte[] _wl_block9Bytes = _getBytes("\n\n"
            + "<script>var initialTime = (new Date()).valueOf();</script>\n" + "\n");

    /**
     * First half of the show(obj) popup script. It is cut inside a td tag so that _jspService can
     * print the optional font style held in txtSytle between this block and _wl_block11.
     */
    private static final String _wl_block10 = "\n"
            + "<script language=\"JavaScript\">\n"
            + "var pagectx = new Object();\n"
            + "var oPopup = window.createPopup();\n"
            + "\n"
            + "function show(obj)\n"
            + "{   \n"
            + "    \n"
            + "    var display='<table><tr><td nowrap ";
    private static final byte[] _wl_block10Bytes = _getBytes("\n"
            + "<script language=\"JavaScript\">\n"
            + "var pagectx = new Object();\n"
            + "var oPopup = window.createPopup();\n"
            + "\n"
            + "function show(obj)\n"
            + "{   \n"
            + "    \n"
            + "    var display='<table><tr><td nowrap ");

    /**
     * Rest of show(obj). It puts the selected option's text in a popup, or nothing when
     * selectedIndex is -1. It opens the popup once at width zero only to read scrollWidth, hides
     * it, then reopens it at the event offsets with that width and a height of 25. The block ends
     * by resetting initialTime.
     */
    private static final String _wl_block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n"
            + "\n"
            + "    var selectedIndex = obj.selectedIndex;\n"
            + "\n"
            + "    // If nothing is selected the index will be -1\n"
            + "    // which we don't want to attempt to retrieve the text for...\n"
            + "    if (selectedIndex >= 0)\n"
            + "    {\n"
            + "        display+=obj.options[obj.selectedIndex].text;\n"
            + "    }\n"
            + "\n"
            + "    display+='</td></tr></table>';\n"
            + "    oPopup.document.body.innerHTML =display; \n"
            + "    var popupBody = oPopup.document.body; \n"
            + "    // The following popup object is used only to detect what height the\n"
            + "    // displayed popup object should be using the scrollHeight property.\n"
            + "    // This is important because the size of the popup object varies\n"
            + "    // depending on the length of the definition text. This first\n"
            + "    // popup object is not seen by the user.\n"
            + "    oPopup.show(0, 0, 0, 25); \n"
            + "    var realWidth= popupBody.scrollWidth;\n"
            + "    // Hides the dimension detector popup object.\n"
            + "    oPopup.hide(); \n"
            + "    \n"
            + "    var lefter2 = event.offsetY+0;\n"
            + "    var topper2 = event.offsetX+0; \n"
            + "    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n"
            + "}\n"
            + "</script>\n"
            + "\n"
            + "<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] _wl_block11Bytes = _getBytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n"
            + "\n"
            + "    var selectedIndex = obj.selectedIndex;\n"
            + "\n"
            + "    // If nothing is selected the index will be -1\n"
            + "    // which we don't want to attempt to retrieve the text for...\n"
            + "    if (selectedIndex >= 0)\n"
            + "    {\n"
            + "        display+=obj.options[obj.selectedIndex].text;\n"
            + "    }\n"
            + "\n"
            + "    display+='</td></tr></table>';\n"
            + "    oPopup.document.body.innerHTML =display; \n"
            + "    var popupBody = oPopup.document.body; \n"
            + "    // The following popup object is used only to detect what height the\n"
            + "    // displayed popup object should be using the scrollHeight property.\n"
            + "    // This is important because the size of the popup object varies\n"
            + "    // depending on the length of the definition text. This first\n"
            + "    // popup object is not seen by the user.\n"
            + "    oPopup.show(0, 0, 0, 25); \n"
            + "    var realWidth= popupBody.scrollWidth;\n"
            + "    // Hides the dimension detector popup object.\n"
            + "    oPopup.hide(); \n"
            + "    \n"
            + "    var lefter2 = event.offsetY+0;\n"
            + "    var topper2 = event.offsetX+0; \n"
            + "    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n"
            + "}\n"
            + "</script>\n" + "\n"
            + "<script>var initialTime = (new Date()).valueOf();</script>\n");

    /**
     * Second html opening tag, again left open so the RTL attribute can be added. It is written
     * after any locale and display_look parameters have been applied to the context.
     */
    private static final String _wl_block12 = "\n"
            + "\n"
            + "<html ";
    private static final byte[] _wl_block12Bytes = _getBytes("\n"
            + "\n"
            + "<html ");

    /**
     * Closes the html tag and opens head and title. _jspService fills the title with the text
     * returned by Tools.displayTitle for this page.
     */
    private static final String _wl_block13 = ">\n"
            + "<head>\n"
            + "<title>";
    private static final byte[] _wl_block13Bytes = _getBytes(">\n"
            + "<head>\n"
            + "<title>");

    /**
     * Style sheet links followed by a meta tag cut right after charset=. Const.CHARSET_VALUE is
     * printed at that point, and _wl_block15 closes the tag.
     */
    private static final String _wl_block14 = "</title>\n"
            + "<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n"
            + "<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n"
            + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] _wl_block14Bytes = _getBytes("</title>\n"
            + "<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n"
            + "<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n"
            + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");

    private static final String _wl_block15 = "\">\n"
            + "\n";
    private static final byte[] _wl_block15Bytes = _getBytes("\">\n"
            + "\n");

    /**
     * Loads tools.js. UtilBean's head font markup is printed just before this block.
     */
    private static final String _wl_block16 = "\n"
            + "<script src=\"/js/tools.js\"></script>\n"
            + "\n";
    private static final byte[] _wl_block16Bytes = _getBytes("\n"
            + "<script src=\"/js/tools.js\"></script>\n"
            + "\n");

    /**
     * Menu library scripts and two skin style sheets. The inline script sets the menu style sheet
     * and a 250 ms show delay and close delay on Menu.prototype.
     */
    private static final String _wl_block17 = "\n"
            + "<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n"
            + "<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n"
            + "<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n"
            + "<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n"
            + "<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n"
            + "<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n"
            + "\n"
            + "<script>\n"
            + "function nyi() { alert('not yet implemented');}\n"
            + "Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n"
            + "//Menu.prototype.mouseHoverDisabled = true;\n"
            + "Menu.prototype.showTimeout = 250;\n"
            + "Menu.prototype.closeTimeout = 250;\n"
            + "</script>\n"
            + "\n"
            + "\n";
    private static final byte[] _wl_block17Bytes = _getBytes("\n"
            + "<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n"
            + "<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n"
            + "<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n"
            + "<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n"
            + "<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n"
            + "<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n"
            + "\n"
            + "<script>\n"
            + "function nyi() { alert('not yet implemented');}\n"
            + "Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n"
            + "//Menu.prototype.mouseHoverDisabled = true;\n"
            + "Menu.prototype.showTimeout = 250;\n"
            + "Menu.prototype.closeTimeout = 250;\n"
            + "</script>\n"
            + "\n" + "\n");

    /**
     * Starts the session-timeout reminder script. It stamps the time of this load in this window,
     * in the parent's top window and in any opener's top window. It then begins
     * resetTrigoSessionIE4, whose threshold comparison is cut open here so the reminder delay in
     * milliseconds can be printed into it.
     */
    private static final String _wl_block18 = "\n"
            + "<script language=\"JavaScript\">\n"
            + "\n"
            + "\n"
            + "    setLastPostTime();\n"
            + "    \n"
            + "    if (parent){\n"
            + "\t        parent.top.lastPostTime = (new Date()).valueOf();\n"
            + "        }//This will take care of any child and parent frame timer issues.\n"
            + "    if (opener){\n"
            + "\t        opener.top.lastPostTime = (new Date()).valueOf();\n"
            + "        }// This will take care of the scenario where current window is opened as a popup \n"
            + "    \n"
            + "    function resetTrigoSessionIE4()\n"
            + "    {\n"
            + "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"
            + "        if (timeSinceLastPost >= ";
    private static final byte[] _wl_block18Bytes = _getBytes("\n"
            + "<script language=\"JavaScript\">\n"
            + "\n"
            + "\n"
            + "    setLastPostTime();\n"
            + "    \n"
            + "    if (parent){\n"
            + "\t        parent.top.lastPostTime = (new Date()).valueOf();\n"
            + "        }//This will take care of any child and parent frame timer issues.\n"
            + "    if (opener){\n"
            + "\t        opener.top.lastPostTime = (new Date()).valueOf();\n"
            + "        }// This will take care of the scenario where current window is opened as a popup \n"
            + "    \n"
            + "    function resetTrigoSessionIE4()\n"
            + "    {\n"
            + "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"
            + "        if (timeSinceLastPost >= ");

    /**
     * When the threshold is reached, the script asks for confirmation. The localized timeout
     * message is printed between this block and _wl_block20.
     */
    private static final String _wl_block19 = ")\n"
            + "        {\n"
            + "            if (window.confirm(\"";
    private static final byte[] _wl_block19Bytes = _getBytes(")\n"
            + "        {\n"
            + "            if (window.confirm(\"");

    /**
     * On confirmation, the script submits the hidden reset_session_form and reschedules the check
     * using the delay printed after this block.
     */
    private static final String _wl_block20 = "\"))\n"
            + "            {\n"
            + "                var f = document.reset_session_form;\n"
            + "                f.submit();\n"
            + "                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block20Bytes = _getBytes("\"))\n"
            + "            {\n"
            + "                var f = document.reset_session_form;\n"
            + "                f.submit();\n"
            + "                window.setTimeout(\"resetTrigoSessionIE4()\", ");

    /**
     * When the delay has not yet passed, the script reschedules itself for the remaining time.
     * That time is the printed delay minus timeSinceLastPost, and the subtraction is completed by
     * the start of _wl_block22.
     */
    private static final String _wl_block21 = ");\n"
            + "            }\n"
            + "        }\n"
            + "        else\n"
            + "        {\n"
            + "            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block21Bytes = _getBytes(");\n"
            + "            }\n"
            + "        }\n"
            + "        else\n"
            + "        {\n"
            + "            window.setTimeout(\"resetTrigoSessionIE4()\", ");

    /**
     * Ends resetTrigoSessionIE4 and begins resetTrigoSessionPopup. The new function compares
     * against the same printed delay but works through a small popup window instead of a hidden
     * frame.
     */
    private static final String _wl_block22 = "-timeSinceLastPost);\n"
            + "        }\n"
            + "    }\n"
            + "\n"
            + "    function resetTrigoSessionPopup(a) {\n"
            + "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"
            + "        if (timeSinceLastPost >= ";
    private static final byte[] _wl_block22Bytes = _getBytes("-timeSinceLastPost);\n"
            + "        }\n"
            + "    }\n"
            + "\n"
            + "    function resetTrigoSessionPopup(a) {\n"
            + "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"
            + "        if (timeSinceLastPost >= ");

    /**
     * Past the threshold, the script opens a 100 by 100 window centred on the available screen
     * area. It writes into that window a form aimed at /blank.jsp and a confirm script, with the
     * localized message printed after this block.
     */
    private static final String _wl_block23 = ")\n"
            + "        {\n"
            + "            h = 100;\n"
            + "            w = 100;\n"
            + "            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n"
            + "            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n"
            + "            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n"
            + "\n"
            + "            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n"
            + "            reset_session_window.document.writeln('<html><body>');\n"
            + "            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n"
            + "            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n"
            + "            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] _wl_block23Bytes = _getBytes(")\n"
            + "        {\n"
            + "            h = 100;\n"
            + "            w = 100;\n"
            + "            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n"
            + "            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n"
            + "            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n"
            + "\n"
            + "            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n"
            + "            reset_session_window.document.writeln('<html><body>');\n"
            + "            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n"
            + "            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n"
            + "            reset_session_window.document.writeln('    if (window.confirm(\"");

    /**
     * Inside the popup, confirmation submits the popup's form and asks the opener to run
     * resetTrigoSessionPopup again after the delay printed next.
     */
    private static final String _wl_block24 = "\"))');\n"
            + "            reset_session_window.document.writeln('    {');\n"
            + "            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n"
            + "            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block24Bytes = _getBytes("\"))');\n"
            + "            reset_session_window.document.writeln('    {');\n"
            + "            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n"
            + "            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ");

    /**
     * Closes the popup's script and document and then the popup window itself. In the branch where
     * the delay has not passed, it starts rescheduling for the remaining time.
     */
    private static final String _wl_block25 = ");');\n"
            + "            reset_session_window.document.writeln('    }');\n"
            + "            reset_session_window.document.writeln('<\\/script>');\n"
            + "            reset_session_window.document.writeln('</body></html>');\n"
            + "            reset_session_window.close();\n"
            + "        }\n"
            + "        else\n"
            + "        {\n"
            + "            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block25Bytes = _getBytes(");');\n"
            + "            reset_session_window.document.writeln('    }');\n"
            + "            reset_session_window.document.writeln('<\\/script>');\n"
            + "            reset_session_window.document.writeln('</body></html>');\n"
            + "            reset_session_window.close();\n"
            + "        }\n"
            + "        else\n"
            + "        {\n"
            + "            window.setTimeout(\"resetTrigoSessionPopup()\", ");

    /**
     * Chooses the strategy when the page loads. When IE4 is true, it writes a hidden iframe and a
     * GET form aimed at it, then schedules resetTrigoSessionIE4 with the delay printed next.
     */
    private static final String _wl_block26 = "-timeSinceLastPost);\n"
            + "        }\n"
            + "    }\n"
            + "\n"
            + "    if (IE4)\n"
            + "    {\n"
            + "        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n"
            + "        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n"
            + "        document.writeln(\" action='/blank.jsp'></form>\");\n"
            + "        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block26Bytes = _getBytes("-timeSinceLastPost);\n"
            + "        }\n"
            + "    }\n"
            + "\n"
            + "    if (IE4)\n"
            + "    {\n"
            + "        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n"
            + "        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n"
            + "        document.writeln(\" action='/blank.jsp'></form>\");\n"
            + "        window.setTimeout(\"resetTrigoSessionIE4()\", ");

    /**
     * Other browsers schedule resetTrigoSessionPopup with the same printed delay.
     */
    private static final String _wl_block27 = ");\n"
            + "    }\n"
            + "    else\n"
            + "    {\n"
            + "        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block27Bytes = _getBytes(");\n"
            + "    }\n"
            + "    else\n"
            + "    {\n"
            + "        window.setTimeout(\"resetTrigoSessionPopup()\", ");

    /**
     * Ends the reminder script and loads the button script. UtilBean.getToolbarPos output is
     * printed right after this block.
     */
    private static final String _wl_block28 = ");\n"
            + "    }\n"
            + "</script>\n"
            + "\n"
            + "<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n"
            + "\n";
    private static final byte[] _wl_block28Bytes = _getBytes(");\n"
            + "    }\n"
            + "</script>\n"
            + "\n"
            + "<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n"
            + "\n");

    /**
     * Closes the head, sets the cool button size, and opens a body that calls doInitialStuff on
     * load.
     */
    private static final String _wl_block29 = "\n"
            + "\n"
            + "<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n"
            + "\n"
            + "<style type=\"text/css\">\n"
            + ".coolButton\t{width: 20; height: 20; margin: 1px;}\n"
            + "</style>\n"
            + "\n"
            + "</head>\n"
            + "\n"
            + "<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] _wl_block29Bytes = _getBytes("\n"
            + "\n"
            + "<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n"
            + "\n"
            + "<style type=\"text/css\">\n"
            + ".coolButton\t{width: 20; height: 20; margin: 1px;}\n"
            + "</style>\n"
            + "\n"
            + "</head>\n"
            + "\n"
            + "<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n");

    /**
     * Opens the content div and a script that declares four empty bookmark variables. Blocks 31 to
     * 34 assign and use them only when the page may be added or bookmarked.
     */
    private static final String _wl_block30 = "\n"
            + "\n"
            + "<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n"
            + "\n"
            + "<script language='JavaScript'>\n"
            + "\n"
            + "var page_bookmark_mylinks_extra = '';\n"
            + "var page_bookmark_mylinks_title = '';\n"
            + "var page_bookmark_mylinks_submenu_id = '';\n"
            + "var page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] _wl_block30Bytes = _getBytes("\n"
            + "\n"
            + "<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n"
            + "\n"
            + "<script language='JavaScript'>\n"
            + "\n"
            + "var page_bookmark_mylinks_extra = '';\n"
            + "var page_bookmark_mylinks_title = '';\n"
            + "var page_bookmark_mylinks_submenu_id = '';\n"
            + "var page_bookmark_mylinks_groupid = '';\n");

    /**
     * Opens the assignment of the bookmark submenu id. The page id string is printed inside the
     * quotes.
     */
    private static final String _wl_block31 = "\n"
            + "   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] _wl_block31Bytes = _getBytes("\n"
            + "   page_bookmark_mylinks_submenu_id = '");

    /**
     * Walks top.frames[0].frames[0].frames[0]. When that frame has LastVisitedModule.instance, the
     * script calls its addLink with the numeric page constant and the escaped link markup. The two
     * arguments are split by _wl_block33 and closed by _wl_block34.
     */
    private static final String _wl_block32 = "';\n"
            + "   var trigoframe = top.frames[0];\n"
            + "    if (trigoframe != null)\n"
            + "    {\n"
            + "        var contentframe = trigoframe.frames[0];\n"
            + "        if (contentframe != null)\n"
            + "        {\n"
            + "           var leftfrm = contentframe.frames[0];\n"
            + "           if (leftfrm != null\n"
            + "               && leftfrm.LastVisitedModule != null\n"
            + "               && leftfrm.LastVisitedModule.instance != null)\n"
            + "           {\n"
            + "               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] _wl_block32Bytes = _getBytes("';\n"
            + "   var trigoframe = top.frames[0];\n"
            + "    if (trigoframe != null)\n"
            + "    {\n"
            + "        var contentframe = trigoframe.frames[0];\n"
            + "        if (contentframe != null)\n"
            + "        {\n"
            + "           var leftfrm = contentframe.frames[0];\n"
            + "           if (leftfrm != null\n"
            + "               && leftfrm.LastVisitedModule != null\n"
            + "               && leftfrm.LastVisitedModule.instance != null)\n"
            + "           {\n"
            + "               leftfrm.LastVisitedModule.instance.addLink('");

    private static final String _wl_block33 = "', '";
    private static final byte[] _wl_block33Bytes = _getBytes("', '");

    private static final String _wl_block34 = "');\n"
            + "           }\n"
            + "        }\n"
            + "    }\n";
    private static final byte[] _wl_block34Bytes = _getBytes("');\n"
            + "           }\n"
            + "        }\n"
            + "    }\n");

    /**
     * When the parent window has a path_of_active_page element, the script replaces its innerHTML
     * with the breadcrumb table that _jspService prints between this block and _wl_block36.
     */
    private static final String _wl_block35 = "\n"
            + "\n"
            + "if (window.parent)\n"
            + "{\n"
            + "    if (window.parent.document.getElementById(\"path_of_active_page\"))\n"
            + "    {\n"
            + "        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] _wl_block35Bytes = _getBytes("\n"
            + "\n"
            + "if (window.parent)\n"
            + "{\n"
            + "    if (window.parent.document.getElementById(\"path_of_active_page\"))\n"
            + "    {\n"
            + "        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"");

    private static final String _wl_block36 = "\";\n"
            + "    }\n"
            + "}\n"
            + "\n"
            + "</script>\n"
            + "\n";
    private static final byte[] _wl_block36Bytes = _getBytes("\";\n"
            + "    }\n"
            + "}\n"
            + "\n"
            + "</script>\n"
            + "\n");

    /**
     * Begins smartrenderer, which carries two localized messages. They are printed after this
     * block and after _wl_block38, each passed through StringUtils.escapeForJS because they sit
     * inside double-quoted script strings.
     */
    private static final String _wl_block37 = "\n"
            + "\n"
            + "<script>\n"
            + "function smartrenderer()\n"
            + "{\n"
            + "  this.SYNC_FAIL_JS = \"";
    private static final byte[] _wl_block37Bytes = _getBytes("\n"
            + "\n"
            + "<script>\n"
            + "function smartrenderer()\n"
            + "{\n"
            + "  this.SYNC_FAIL_JS = \"");

    private static final String _wl_block38 = "\";\n"
            + "  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] _wl_block38Bytes = _getBytes("\";\n"
            + "  this.ITEM_MODIFIED_JS = \"");

    /**
     * Builds SMARTRENDERER and starts isBidiUser. The value is printed as the literal true or
     * false from the bidi-region test on the context locale.
     */
    private static final String _wl_block39 = "\";\n"
            + "  return this;\n"
            + "}\n"
            + "\n"
            + "var  SMARTRENDERER = smartrenderer();\n"
            + "\n"
            + "//to indicate if current user is in bidi region. \n"
            + "var isBidiUser = ";
    private static final byte[] _wl_block39Bytes = _getBytes("\";\n"
            + "  return this;\n"
            + "}\n"
            + "\n"
            + "var  SMARTRENDERER = smartrenderer();\n"
            + "\n"
            + "//to indicate if current user is in bidi region. \n"
            + "var isBidiUser = ");

    /**
     * Starts ignoreLengthCheck. The value is printed as true only when Const.DEFAULT_LOCALE equals
     * ja_JP.
     */
    private static final String _wl_block40 = ";\n"
            + "\n"
            + "//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n"
            + "//input more chars and then convert them to the final string.\n"
            + "var ignoreLengthCheck = ";
    private static final byte[] _wl_block40Bytes = _getBytes(";\n"
            + "\n"
            + "//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n"
            + "//input more chars and then convert them to the final string.\n"
            + "var ignoreLengthCheck = ");

    private static final String _wl_block41 = ";\n"
            + "\n"
            + "</script>\n";
    private static final byte[] _wl_block41Bytes = _getBytes(";\n"
            + "\n"
            + "</script>\n");

    /**
     * Defines submit_doc_access_detail_form. A doit value of 'add' becomes 'submit_add', and any
     * other value, including an empty one, becomes 'submit_edit' before the form is posted. This
     * is how the server tells a first save from an update. Form validation code is printed right
     * after this block.
     */
    private static final String _wl_block42 = "\n"
            + "\n"
            + "<script language=\"JavaScript\">\n"
            + "\n"
            + "    function submit_doc_access_detail_form()\n"
            + "    {\n"
            + "        var f = document.doc_access_detail_form;\n"
            + "\n"
            + "        if(f.doit.value == 'add')\n"
            + "            f.doit.value = 'submit_add';\n"
            + "        else\n"
            + "            f.doit.value = 'submit_edit';\n"
            + "\n"
            + "        f.submit();\n"
            + "    }\n"
            + "\n";
    private static final byte[] _wl_block42Bytes = _getBytes("\n"
            + "\n"
            + "<script language=\"JavaScript\">\n"
            + "\n"
            + "    function submit_doc_access_detail_form()\n"
            + "    {\n"
            + "        var f = document.doc_access_detail_form;\n"
            + "\n"
            + "        if(f.doit.value == 'add')\n"
            + "            f.doit.value = 'submit_add';\n"
            + "        else\n"
            + "            f.doit.value = 'submit_edit';\n"
            + "\n"
            + "        f.submit();\n"
            + "    }\n"
            + "\n");

    /**
     * Closes the script that holds the submit function and the form validation code.
     */
    private static final String _wl_block43 = "\n"
            + "\n"
            + "</script>\n"
            + "\n"
            + "\n";
    private static final byte[] _wl_block43Bytes = _getBytes("\n"
            + "\n"
            + "</script>\n"
            + "\n"
            + "\n");

    /**
     * Marks the start of footer output. It is written only in the branch where the context is
     * valid.
     */
    private static final String _wl_block44 = "\n"
            + "\n"
            + "\n"
            + "<!-- start footer -->\n"
            + "\n";
    private static final byte[] _wl_block44Bytes = _getBytes("\n"
            + "\n"
            + "\n"
            + "<!-- start footer -->\n"
            + "\n");

    /**
     * Computes client render time from initialTime. The server timing line from _jspService is
     * printed inside this same script before _wl_block46 closes it.
     */
    private static final String _wl_block45 = "\n"
            + "\n"
            + "<script>\n"
            + "if (null != initialTime)\n"
            + "{\n"
            + "  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n"
            + "}\n";
    private static final byte[] _wl_block45Bytes = _getBytes("\n"
            + "\n"
            + "<script>\n"
            + "if (null != initialTime)\n"
            + "{\n"
            + "  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n"
            + "}\n");

    /**
     * Ends the performance script. sPerformance is built but not shown, because the alert line is
     * itself commented out.
     */
    private static final String _wl_block46 = "\n"
            + "// alert(sPerformance);\n"
            + "</script>\n"
            + "\n";
    private static final byte[] _wl_block46Bytes = _getBytes("\n"
            + "// alert(sPerformance);\n"
            + "</script>\n"
            + "\n");

    /**
     * Closes body and html. The line breaks written after it fall outside the html element.
     */
    private static final String _wl_block47 = "\n"
            + "\n"
            + "</body>\n"
            + "</html>\n";
    private static final byte[] _wl_block47Bytes = _getBytes("\n"
            + "\n"
            + "</body>\n"
            + "</html>\n");

    /**
     * Page constant that _jspService passes to every context lookup for this page: URL, page id,
     * title, menu, access flags, perf labels and the user activity log.
     */
    static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_EDIT_DOC_ACCESS;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/edit_doc_access.jsp#1 $";
    static final String cvsTagName = "$Name:  $";
    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper
            .getInstance();

    /**
     * Walks from a tag up through its parents. For each classic Tag it calls release and ignores
     * any exception. SimpleTag nodes are only stepped over. A null argument ends the loop at once.
     */
    private static void _releaseTags(JspTag jaspertag) {
        for (Object obj = jaspertag; obj != null;) {
            if (obj instanceof Tag) {
                Tag tag = (Tag) obj;
                // The parent is read before release is called, so a release that clears the tag's
                // fields cannot cut the walk short.
                obj = ((Tag) obj).getParent();
                try {
                    tag.release();
                } catch (Exception ignore) {
                }
            } else {
                obj = ((SimpleTag) obj).getParent();
            }
        }

    }

    /**
     * Called by the container through StaleIndicator. The servlet context is cast to StaleChecker
     * and handed to _staticIsStale.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker) getServletConfig()
                .getServletContext());
    }

    /**
     * Checks the page and then five included fragments, each against the fixed stamp and time zone
     * passed with it. It returns true at the first one reported stale and false only when all six
     * are current.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker
                .isResourceStale(
                        "/administration/edit_doc_access.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale(
                "//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0",
                "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/header.jsp.include",
                1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/footer.jsp.include",
                1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/menus.jsp.include",
                1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L,
                "9.2.2.0", "America/Los_Angeles"))
            return true;
        else
            return false;
    }

    /**
     * Sends one fixed block. The pre-encoded bytes go through ByteWriter when encoding succeeded
     * at class load and the response still uses a Latin-1 style charset. Otherwise the string is
     * printed so the writer encodes it for the actual charset. The byte path casts the writer to
     * ByteWriter.
     */
    private static void _writeText(ServletResponse response,
                                   JspWriter writer, String s, byte[] bytes) throws IOException {
        if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response))
            ((ByteWriter) writer).write(bytes, s);
        else
            writer.print(s);
    }

    /**
     * Returns false when the response charset is ISO-8859-1, Cp1252, ISO8859_1 or ASCII, and true
     * for anything else. For example, UTF-8 gives true and Cp1252 gives false. A null charset
     * matches none of the four names, so it gives true and _writeText falls back to printing.
     */
    private static boolean _hasEncodingChanged(ServletResponse response) {
        String s = response.getCharacterEncoding();
        return (!"ISO-8859-1".equals(s) && !"Cp1252".equals(s)
                && !"ISO8859_1".equals(s) && !"ASCII".equals(s))
                ? !"ISO-8859-1".equals(s)
                : false;
    }

    /**
     * Encodes a block as ISO-8859-1 during static initialization. If the runtime rejects that
     * charset, it clears _WL_ENCODED_BYTES_OK and returns null. That cleared flag keeps _writeText
     * from ever using the null arrays.
     */
    private static byte[] _getBytes(String s) {
        try {
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }

    // Escapes a request value for use inside HTML text or an HTML attribute.
    private static String escapeAttr(String s) {
        // The ampersand is replaced first so the entities created by the later replacements are
        // not escaped a second time. For example, a<"b becomes a&lt;&quot;b, not a&amp;lt;. The
        // argument must not be null, since replace is called on it directly.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * Order matters here. The context must exist and pass the security check before any page
     * output beyond the html tag. The header must be written before the body. The forward check
     * after the inner finally runs only once database work and the perf log have been closed.
     */
    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response) throws ServletException, IOException {
        getServletConfig().getServletContext();
        JspTag jaspertag0 = null;
        __edit_doc_access _page = this;
        // Page context with an 8192-character buffer and autoflush. The buffer is what lets
        // out.clear discard earlier output before each forward, as long as the response has not
        // yet been committed.
        PageContext _jspx_pageContext = JspFactory
                .getDefaultFactory().getPageContext(this, request, response,
                        null, true, 8192, true);
        // Announces ISO-8859-1 before any output, so the bytes sent by _writeText match the
        // declared charset.
        response.setHeader("Content-Type", "text/html; charset="
                + _WL_ORIGINAL_ENCODING);
        JspWriter out = _jspx_pageContext.getOut();
        javax.servlet.jsp.JspWriter jspwriter0 = out;
        // Creates the session if it is missing. The context below is stored in session scope, so
        // it needs a session to live in.
        HttpSession session = request.getSession(true);

        try {
            _writeText(
                    response,
                    out,
                    "<!-- {COPYRIGHT-TOP} -\n"
                            + "- Licensed Materials - Property of Examplesoft\n"
                            + "- 5724-I68\n"
                            + "-\n"
                            + "- (C) Copyright Examplesoft Corp. 2000, 2006\n"
                            + "-\n"
                            + "- US Government Users Restricted Rights - Use, duplication, or\n"
                            + "- disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n"
                            + "- {COPYRIGHT-END} -->\n" + "\n",
                    _wl_block0Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n\n", _wl_block2Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n\n", _wl_block2Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n\n", _wl_block2Bytes);

            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            _writeText(response, out, "\n\n", _wl_block2Bytes);
            _writeText(response, out, "\n\n\n", _wl_block3Bytes);
            Object lock0 = (Object) null;
            AustinContext ctx0;
            // Locking on the session keeps two concurrent requests from one session from each
            // creating and storing their own context, so both end up using the same instance.
            // Scope 3 is PageContext.SESSION_SCOPE.
            synchronized (session) {
                ctx0 = (AustinContext) _jspx_pageContext.getAttribute("ctx",
                        3);
                if (ctx0 == null) {
                    ctx0 = new AustinContext();
                    _jspx_pageContext.setAttribute("ctx", ctx0, 3);
                }
            }
            _writeText(response, out, "\n<html ", _wl_block4Bytes);
            // Adds dir="RTL" to the first html tag for bidi locales. The same test is repeated for
            // the second html tag further down.
            if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx0
                    .getLocaleContext().getLocale()))
                _writeText(response, out, " dir=\"RTL\" ", _wl_block5Bytes);
            _writeText(response, out, ">\n", _wl_block6Bytes);
            // All later parameter reads in this method use this wrapped request instead of the raw
            // one.
            HttpServletRequest request0 = new FuzaoRequest(request);
            boolean seenPageRequest0 = true;
            // When the request carries a trigo_login parameter, the context re-initializes itself
            // from the request before the validity check below.
            String trigo_login = StringUtils.checkString(
                    request0.getParameter("trigo_login"), null);
            if (null != trigo_login)
                ctx0.initializeContextFromRequest(request0);
            // Without a valid security context the page writes nothing more. It stores a return
            // URL, clears the buffer and forwards to the login page.
            if (ctx0.getSecurityContext().isValid() != true) {
                String forward_url = null;
                // A return URL is kept only for the secure invoker page or when trigo_login was
                // sent. Otherwise null is stored, so no earlier return target carries over. For
                // example, a trigo_login request to /a.jsp with query q=1 stores /a.jsp?q=1.
                if (subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER
                        && null == trigo_login) {
                    forward_url = null;
                } else
                    forward_url = request0.getRequestURI() + "?"
                            + request0.getQueryString();
                ctx0.getGUIContext().setJSPForwardURL(forward_url);
                _writeText(response, out, "\n", _wl_block1Bytes);
                out.clear();
                int errorSubmenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN;
                String target = Tools.getURL(ctx0, errorSubmenu);
                // params2 is created with length zero, so the first branch always runs and target
                // is forwarded unchanged. Both returns come before the inner try, so its finally
                // block does not run for them.
                String params2[][] = new String[0][];
                String encoding = request0.getCharacterEncoding();
                if (encoding == null)
                    encoding = "ISO-8859-1";
                if (params2.length == 0) {
                    _jspx_pageContext
                            .forward(target);
                    return;
                } else {
                    _jspx_pageContext.forward(HttpParsing
                            .makeURI(target, params2, encoding));
                    return;
                }
            }
            try {
                // Registers this thread under the page URL and restarts the perf log. The matching
                // unregisterThread and end calls are in the finally block, which runs on success
                // and on failure alike.
                FuzaoThread.registerJSP(ctx0.getPageURL(subMenu));
                ctx0.getPerfLog().reset();
                ctx0.getPerfLog().begin(
                        "Page::" + ctx0.getPageURL(subMenu));
                // Looks up the page's __view action and checks it against the user's access. An
                // action named PAGE_OBJ_TRIGO_ENTERPRISE__view, or one ending in PANE__view or
                // SERVER__view, counts as viewable regardless of that check.
                int objectActionId2 = ObjectActionInfo
                        .getObjectActionId(ctx0.getPageId(subMenu) + "__view");
                boolean okToView2 = ctx0.getSecurityContext().hasAccess(
                        objectActionId2);
                if (ObjectActionInfo.getObjectActionName(objectActionId2)
                        .equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                        || ObjectActionInfo.getObjectActionName(objectActionId2)
                        .endsWith("PANE__view")
                        || ObjectActionInfo.getObjectActionName(objectActionId2)
                        .endsWith("SERVER__view"))
                    okToView2 = true;
                // The page lacks privilege when view access is missing and the page is none of the
                // listed exempt pages. austinOnly adds pages flagged for that context when this
                // context is not one. Either case marks the context invalid unless the page id
                // starts with HELP_. The body later tests this flag to choose between a warning
                // and the real content.
                boolean noPrivilege = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
                        && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
                        && (okToView2 != true)
                        && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
                        && (subMenu != ResourceList.PAGE_OBJ_RENDERER)
                        && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
                        && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
                boolean austinOnly = ctx0.getPageAustinOnlyFlag(subMenu)
                        && !ctx0.isAustin();
                if ((noPrivilege || austinOnly)
                        && ctx0.getPageId(subMenu).indexOf("HELP_") != 0)
                    ctx0.setValid(false);
                ctx0.getGUIContext().setCurrentSubMenu(subMenu);
                // Read here because, for that context type, the user activity log below records
                // this company id instead of the security context's own company.
                int companyId = ctx0.getCompanyId();

                _writeText(response, out, "\n\n", _wl_block2Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "<!-- \n"
                        + "-- Examplesoft Confidential\n" + "-- OCO Source Materials\n"
                        + "-- 5724-I68.\n"
                        + "-- (C) Copyright Examplesoft Corp. 2000, 2004 - All Rights Reserved.\n"
                        + "-- US Government Users Restricted Rights - Use, duplication or disclosure \n"
                        + "-- restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n"
                        + "-->\n", _wl_block7Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n\n"
                        + "<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n" + "\n", _wl_block8Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                // When the GB18030_enabled setting is on, a font-family style is prepared for the
                // popup cell in the show script. Otherwise txtSytle stays empty and nothing is
                // inserted.
                String txtSytle = "";
                if (Configuration.getValue("GB18030_enabled", "off").equals(
                        "on"))
                    txtSytle = "style=\"font-family:宋体-18030\"";

                _writeText(response, out, "\n\n"
                        + "<script>var initialTime = (new Date()).valueOf();</script>\n" + "\n", _wl_block9Bytes);
                _writeText(response, out, "\n"
                        + "<script language=\"JavaScript\">\n"
                        + "var pagectx = new Object();\n"
                        + "var oPopup = window.createPopup();\n"
                        + "\n"
                        + "function show(obj)\n"
                        + "{   \n"
                        + "    \n"
                        + "    var display='<table><tr><td nowrap ", _wl_block10Bytes);
                // Prints the optional style inside the open td tag of _wl_block10, between that
                // block and the rest of the popup script.
                out.print(String.valueOf(txtSytle));
                _writeText(response, out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n"
                        + "\n"
                        + "    var selectedIndex = obj.selectedIndex;\n"
                        + "\n"
                        + "    // If nothing is selected the index will be -1\n"
                        + "    // which we don't want to attempt to retrieve the text for...\n"
                        + "    if (selectedIndex >= 0)\n"
                        + "    {\n"
                        + "        display+=obj.options[obj.selectedIndex].text;\n"
                        + "    }\n"
                        + "\n"
                        + "    display+='</td></tr></table>';\n"
                        + "    oPopup.document.body.innerHTML =display; \n"
                        + "    var popupBody = oPopup.document.body; \n"
                        + "    // The following popup object is used only to detect what height the\n"
                        + "    // displayed popup object should be using the scrollHeight property.\n"
                        + "    // This is important because the size of the popup object varies\n"
                        + "    // depending on the length of the definition text. This first\n"
                        + "    // popup object is not seen by the user.\n"
                        + "    oPopup.show(0, 0, 0, 25); \n"
                        + "    var realWidth= popupBody.scrollWidth;\n"
                        + "    // Hides the dimension detector popup object.\n"
                        + "    oPopup.hide(); \n"
                        + "    \n"
                        + "    var lefter2 = event.offsetY+0;\n"
                        + "    var topper2 = event.offsetX+0; \n"
                        + "    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n"
                        + "}\n"
                        + "</script>\n"
                        + "\n"
                        + "<script>var initialTime = (new Date()).valueOf();</script>\n", _wl_block11Bytes);

                // Starts the server-side timer. It is stopped in the footer, so the reported time
                // covers header, body and footer work.
                AustinTimer austinTimer = new AustinTimer();
                // A locale parameter such as en_US_WIN is split on underscores into language en,
                // country US and variant WIN. The parameter fr alone gives Locale("fr", "", "").
                // Empty values and the text null are ignored and leave the context locale
                // unchanged.
                String locArg = request0.getParameter("locale");
                if ((null != locArg) && !locArg.equals("")
                        && !locArg.equals("null")) {
                    String var = "";
                    String lang = "";
                    String country = "";
                    StringTokenizer st = new StringTokenizer(locArg, "_");
                    if (st.hasMoreTokens()) {
                        lang = st.nextToken();
                        if (st.hasMoreTokens()) {
                            country = st.nextToken();
                            if (st.hasMoreTokens())
                                var = st.nextToken();
                        }
                    }
                    ctx0.getLocaleContext().setLocale(
                            new Locale(lang, country, var));
                }
                // Bit 1 of the user's log flag turns on activity logging. One row with user,
                // company, page constant and current time is inserted per page view.
                if ((1 & ctx0.getSecurityContext().getLogFlag()) == 1) {
                    int user = ctx0.getSecurityContext().getUserId();
                    int log_compid = -1;
                    // For that context type the page's company id is logged. Otherwise the
                    // security context's company id is used. The value stays -1 only if neither
                    // branch assigns it, which the if and else here rule out.
                    if (ctx0.isAustin())
                        log_compid = companyId;
                    else
                        log_compid = ctx0.getSecurityContext().getCompanyId();
                    GenSecLogUseractivity log = new GenSecLogUseractivity(user,
                            log_compid, subMenu, new Date());
                    GenSecLogUseractivityTable.insert(ctx0, log);
                }
                // Tells the local context which page is current before the header is built from
                // it.
                ctx0.getLocalContext().setPage(subMenu);

                // Opens the header timing section. It is closed after the breadcrumb and the
                // hidden page fields have been written.
                ctx0.getPerfLog().begin(
                        "Page::Header::" + ctx0.getPageURL(subMenu));
                // A display_look parameter rebuilds the GUI look before the style sheet, fonts and
                // paragraph markup are read from it below.
                if (null != request0.getParameter("display_look")) {
                    ctx0.getGUIContext().buildLook(
                            request0.getParameter("display_look"));
                }

                _writeText(response, out, _wl_block12, _wl_block12Bytes);
                if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx0
                        .getLocaleContext().getLocale()))
                    _writeText(response, out, " dir=\"RTL\" ", _wl_block5Bytes);
                _writeText(response, out, ">\n"
                        + "<head>\n" + "<title>", _wl_block13Bytes);
                // The title text is printed as returned, between the title tags.
                String pageTitle = com.ibm.ccd.common.menu.Tools
                        .displayTitle(ctx0, subMenu);
                out.print(String.valueOf(pageTitle));
                _writeText(response, out, "</title>\n"
                        + "<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n" + "<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n" + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", _wl_block14Bytes);
                out.print(String.valueOf(Const.CHARSET_VALUE));
                _writeText(response, out, "\">\n" + "\n", _wl_block15Bytes);
                out.print(String.valueOf(UtilBean.getHeadFont()));
                _writeText(
                        response,
                        out,
                        "\n"
                                + "<script src=\"/js/tools.js\"></script>\n"
                                + "\n", _wl_block16Bytes);
                _writeText(response, out, _wl_block17, _wl_block17Bytes);
                _writeText(response, out, "\n\n", _wl_block2Bytes);
                out.print(String.valueOf(ctx0.getGUIContext().getLook()
                        .getStyleSheet()));

                _writeText(response, out, "\n\n", _wl_block2Bytes);
                out.print(String.valueOf(UtilBean.getAppFont(ctx0)));
                _writeText(response, out, "\n\n", _wl_block2Bytes);
                // The session length in seconds comes from max_inactive_interval, with 1800 passed
                // as the fallback to checkInt.
                int currentRequestTimeoutValue = StringUtils.checkInt(
                        Configuration.getValue("max_inactive_interval"), 1800);
                // Integer division gives the reminder lead time. With 1800 seconds this is 300; a
                // configured value of 1000 gives 166.
                int reminderTimeoutValue = currentRequestTimeoutValue / 6;

                _writeText(response, out, _wl_block18, _wl_block18Bytes);
                // The script timers use milliseconds. With the 1800-second default this prints
                // (1800 - 300) * 1000 = 1500000, so the reminder fires 5 minutes before expiry.
                // The same value is printed at each of the following delay points.
                out.print(String.valueOf(((currentRequestTimeoutValue - reminderTimeoutValue) * 1000)));
                _writeText(response, out, _wl_block19, _wl_block19Bytes);
                // The message argument is the lead time in whole minutes: 300 / 60 = 5 for the
                // default, and 166 / 60 = 2 for a 1000-second session.
                out.print(String.valueOf(ctx0.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                        new Object[]{reminderTimeoutValue / 60 + ""})));
                _writeText(response, out, _wl_block20, _wl_block20Bytes);
                out.print(String.valueOf(((currentRequestTimeoutValue - reminderTimeoutValue) * 1000)));
                _writeText(response, out, _wl_block21, _wl_block21Bytes);
                out.print(String.valueOf(((currentRequestTimeoutValue - reminderTimeoutValue) * 1000)));
                _writeText(response, out, _wl_block22, _wl_block22Bytes);
                out.print(String.valueOf(((currentRequestTimeoutValue - reminderTimeoutValue) * 1000)));
                _writeText(response, out, _wl_block23, _wl_block23Bytes);
                out.print(String.valueOf(ctx0.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                        new Object[]{reminderTimeoutValue / 60 + ""})));
                _writeText(response, out, _wl_block24, _wl_block24Bytes);
                out.print(String.valueOf(((currentRequestTimeoutValue - reminderTimeoutValue) * 1000)));
                _writeText(response, out, _wl_block25, _wl_block25Bytes);
                out.print(String.valueOf(((currentRequestTimeoutValue - reminderTimeoutValue) * 1000)));
                _writeText(response, out, _wl_block26, _wl_block26Bytes);
                out.print(String.valueOf(((currentRequestTimeoutValue - reminderTimeoutValue) * 1000)));
                _writeText(response, out, _wl_block27, _wl_block27Bytes);
                out.print(String.valueOf(((currentRequestTimeoutValue - reminderTimeoutValue) * 1000)));
                _writeText(response, out, _wl_block28, _wl_block28Bytes);
                out.print(String.valueOf(UtilBean.getToolbarPos(ctx0)));
                _writeText(response, out, _wl_block29, _wl_block29Bytes);

                // Builds the breadcrumb table. menucells holds the cells built so far, and each
                // parent menu is prepended in front of them.
                StringBuffer menuhtm = new StringBuffer();
                StringBuffer menucells = new StringBuffer();
                StringBuffer buftmp;
                // The color scheme named by the current menu supplies the separator image placed
                // between breadcrumb cells.
                TopMenu2 curtm = ctx0.getMenu(subMenu);
                IColorScheme scheme = ctx0.getGUIContext().getColorScheme(
                        curtm.getColorSchemeName());
                menuhtm
                        .append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                menucells
                        .append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                // The first cell is the current page's name. It is bold but not a link, and it
                // takes the remaining width.
                menucells.append("<b><font color='#111111'>");
                menucells.append(curtm.getMainPageName(ctx0));
                menucells.append("</font></b></td>");
                // For a chain Root > Admin > ThisPage, menucells starts as [ThisPage]. The first
                // pass gives [Admin link, separator, ThisPage]. The second gives [Root link,
                // separator, Admin link, separator, ThisPage]. The loop ends when Root has no
                // parent.
                while (curtm.getParentMenu() != null) {
                    curtm = (TopMenu2) curtm.getParentMenu();
                    // The top-most menu, the one with no parent, shows its own name. Every other
                    // ancestor shows its main page name.
                    String menutxt = (null == curtm.getParentMenu()) ? curtm
                            .getName()
                            : curtm.getMainPageName(ctx0);
                    // The previous cells are saved in buftmp and appended after the new link and
                    // separator. This is what places each ancestor to the left of its descendants.
                    buftmp = menucells;
                    menucells = new StringBuffer();
                    menucells
                            .append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                    menucells.append(ctx0.getPageURL(curtm.getMainPageId()));
                    menucells
                            .append("'><b><font color='#111111'>");
                    menucells.append(menutxt);
                    menucells.append("</font></b></a></td>");
                    menucells
                            .append("<td valign='middle'>"
                                    + scheme.getSeparatorImgTag(ctx0)
                                    + "</td>");
                    menucells.append(buftmp);
                }
                menuhtm.append(menucells);
                menuhtm.append("</tr></table>");

                _writeText(response, out, "\n"
                        + "\n"
                        + "<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n" + "\n" + "<script language='JavaScript'>\n" + "\n" + "var page_bookmark_mylinks_extra = '';\n" + "var page_bookmark_mylinks_title = '';\n" + "var page_bookmark_mylinks_submenu_id = '';\n" + "var page_bookmark_mylinks_groupid = '';\n", _wl_block30Bytes);

                // The bookmark script runs only when the page has either its add flag or its
                // bookmarkable flag set.
                if (((ctx0.getPageAddFlag(subMenu)) || (ctx0
                        .getPageBookmarkableFlag(subMenu)))) {
                    // Link markup handed to the left frame's addLink. It opens the page in
                    // rightframe and highlights the cell on mouse over.
                    String links = "<a class=popupMenu target=rightframe href=\""
                            + ctx0.getPageURL(subMenu)
                            + "\">"
                            + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
                            + ctx0.getPageTitle(subMenu) + "</td></a>";

                    _writeText(response, out, "\n"
                            + "   page_bookmark_mylinks_submenu_id = '", _wl_block31Bytes);
                    out.print(String.valueOf(ctx0.getPageId(subMenu)));
                    _writeText(response, out, _wl_block32, _wl_block32Bytes);
                    out.print(String.valueOf(subMenu));
                    _writeText(response, out, _wl_block33, _wl_block33Bytes);
                    // Escaped for JavaScript because the markup sits inside a single-quoted script
                    // string in _wl_block32.
                    out.print(String.valueOf(StringUtils.escapeForJS(links)));
                    _writeText(response, out, _wl_block34, _wl_block34Bytes);
                }

                _writeText(response, out, _wl_block35, _wl_block35Bytes);
                out.print(String.valueOf(menuhtm.toString()));
                _writeText(response, out, _wl_block36, _wl_block36Bytes);
                // Hidden fields carry the numeric page constant and the page id string. They are
                // printed after the breadcrumb script and before the body content.
                out.println("<input type=hidden name=pageId value='"
                        + subMenu + "'>");
                out.println("<input type=hidden name=pageStr value='"
                        + ctx0.getPageId(subMenu) + "'>");
                // Closes the header timing section opened before the second html tag.
                ctx0.getPerfLog().end(
                        "Page::Header::" + ctx0.getPageURL(subMenu));

                ctx0.getPerfLog().begin(
                        "Page::Body::" + ctx0.getPageURL(subMenu));
                String errorMsg = null;
                // An invalid context, set by the privilege checks above, gets a warning paragraph
                // instead of the page content. The flag is then set back to true, so it does not
                // carry into the next request that uses this session-scoped context.
                if (ctx0.isValid() == false) {
                    errorMsg = ctx0.getMessage(
                            ResourceList.ADMIN_INFO_WARNING).toString();
                    out.println(ctx0.getGUIContext().getLook()
                            .startParagraph(subMenu, errorMsg, -1));
                    out
                            .println(ctx0
                                    .getMessage(
                                            ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS)
                                    .toString()
                                    + "<br>");
                    out.println(ctx0.getGUIContext().getLook()
                            .endParagraph());
                    ctx0.setValid(true);
                } else {
                    // The valid branch first writes the client script globals: the two localized
                    // messages, isBidiUser and ignoreLengthCheck. After that it handles the doit
                    // action and renders the detail table.
                    _writeText(response, out, _wl_block37, _wl_block37Bytes);
                    out.print(String
                            .valueOf(StringUtils.escapeForJS(ctx0
                                    .getMessage(
                                            ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL)
                                    .toString())));
                    _writeText(response, out, _wl_block38, _wl_block38Bytes);
                    out.print(String
                            .valueOf(StringUtils.escapeForJS(ctx0
                                    .getMessage(
                                            ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED)
                                    .toString())));
                    _writeText(response, out, _wl_block39, _wl_block39Bytes);
                    out.print(String
                            .valueOf(LocaleUtils.isBidiRegion(ctx0
                                    .getLocaleContext().getLocale()) == true ? "true" : "false"));
                    _writeText(response, out, _wl_block40, _wl_block40Bytes);
                    out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP")
                            ? "true" : "false"));
                    _writeText(response, out, _wl_block41, _wl_block41Bytes);

                    _writeText(response, out, "\n\n", _wl_block2Bytes);

                    _writeText(response, out, "\n\n", _wl_block2Bytes);

                    _writeText(response, out, "\n", _wl_block1Bytes);

                    _writeText(response, out, "\n\n\n", _wl_block3Bytes);

                    // doit selects the action. edit and view load a document, submit_edit and
                    // submit_add save one, and add or a missing value just renders an empty form.
                    // A missing value becomes the empty string.
                    String doit = StringUtils.checkString(request0
                            .getParameter("doit"), "");

                    // View mode renders read-only: no form, no commit row, and the group shown as
                    // plain text.
                    boolean doitView = doit.equals("view");
                    // doc_path is URL-decoded once more after the container has decoded the
                    // parameter. This matches the URLEncoder.encode applied when the hidden field
                    // is written below. A missing value becomes the empty string.
                    String doc_path = StringUtils.checkString(URLDecoder
                            .decode(request0.getParameter("doc_path")), "");

                    // -1 means no group was posted. An invalid id is replaced further down by the
                    // user's default object group.
                    int object_group_id = StringUtils.checkInt(request0
                            .getParameter("object_group_id"), -1);

                    IDoc newDoc = null;

                    // For edit and view, the document is fetched by path. When it is found, the
                    // path and group shown come from the stored document, not from the request.
                    if (doit.equals("edit") || doit.equals("view")) {
                        IDoc doc = ctx0.getDocStoreMgr().get(doc_path, false);
                        if (null == doc)
                            out
                                    .println(UtilBean
                                            .showError(
                                                    ctx0,
                                                    ctx0
                                                            .getMessage(
                                                                    ResourceList.DOCSTORE_ERROR_NO_DOC_DB)
                                                            .toString()));
                        else {
                            // The stored path replaces the requested one, with a null path turned
                            // into the empty string.
                            doc_path = StringUtils.checkString(doc.getPath(),
                                    "");
                            object_group_id = doc.getObjectGroupId();
                        }
                    } else if (doit.equals("submit_edit")
                            || doit.equals("submit_add")) {
                        // Saving runs inside a transaction. Any exception in the block, including
                        // one from commit, rolls it back and shows a not-saved message.
                        try {
                            ctx0.getDBContext().useTransaction();

                            // The document is obtained through the doc store manager's create call
                            // for the posted path. The group is then set on the returned object.
                            newDoc = ctx0.getDocStoreMgr().create(doc_path,
                                    false);
                            // The posted group is applied only when Checks accepts the id.
                            // Otherwise the returned document keeps the group it already had.
                            if ((doit.equals("submit_edit") || doit.equals("submit_add"))
                                    && Checks
                                    .isObjectGroupIdValid(object_group_id)) {
                                newDoc.setObjectGroupId(object_group_id);
                            }

                            if (doit.equals("submit_edit")) {
                                out
                                        .println(UtilBean
                                                .showResult(
                                                        ctx0,
                                                        ctx0
                                                                .getMessage(
                                                                        ResourceList.DOCSTORE_INFO_DOCSTORE_MODIFIED)
                                                                .toString()));
                            } else {
                                out
                                        .println(UtilBean
                                                .showResult(
                                                        ctx0,
                                                        ctx0
                                                                .getMessage(
                                                                        ResourceList.DOCSTORE_INFO_DOCSTORE_ADDED)
                                                                .toString()));

                            }

                            // After a save the page re-renders as an edit of the same document,
                            // using the group the document now reports. Because doit is switched
                            // before commit runs, a failing commit finds doit already set to
                            // submit_edit.
                            doit = "submit_edit";
                            object_group_id = newDoc.getObjectGroupId();
                            ctx0.getDBContext().commit();
                        } catch (Exception ee) {
                            // The log entry records the exception. The message depends on doit at
                            // the moment of failure: an add whose commit threw shows the
                            // not-modified text, since doit was switched just before commit.
                            ctx0.getDBContext().rollback();
                            Logger.getLogger("jsp.footer").error(
                                    "Could not save document access", ee);

                            if (doit.equals("submit_edit")) {
                                out
                                        .println(UtilBean
                                                .showResult(
                                                        ctx0,
                                                        ctx0
                                                                .getMessage(
                                                                        ResourceList.DOCSTORE_INFO_DOCSTORE_NOT_MODIFIED)
                                                                .toString()));
                            } else {
                                out
                                        .println(UtilBean
                                                .showResult(
                                                        ctx0,
                                                        ctx0
                                                                .getMessage(
                                                                        ResourceList.DOCSTORE_INFO_DOCSTORE_NOT_ADDED)
                                                                .toString()));
                            }
                        }
                    }

                    // The back link is built from the current request. Its hidden fields are added
                    // to the form below, so navigation can return to the previous page.
                    BackLink backLink = new BackLink(request0);
                    // A successful save leaves doit as submit_edit, which becomes edit here. The
                    // detail link therefore reopens the document for editing instead of posting
                    // the save again.
                    String doitPar = doit;
                    if (doitPar.equals("submit_edit"))
                        doitPar = "edit";
                    // Link back to this page, used by the group create and edit actions further
                    // down. Its hidden fields carry the doit value and the URL-encoded path, so
                    // returning from those pages reopens the same document.
                    BackLink detailLink = backLink.addNewLink(Tools.getURL(ctx0, subMenu),
                            " "+ctx0
                                    .getMessage(
                                            ResourceList.DOCSTORE_INFO_DOCSTORE_DETAIL)
                                    .toString(), "<input type=hidden name=doit value='"
                                            + escapeAttr(doitPar)
                                            + "'><input type=hidden name=doc_path value='"
                                            + URLEncoder.encode(doc_path, Const.CHARSET_VALUE) + "'>");

                    // The back button is placed first in the button list printed after the table.
                    ButtonList buttonlist = new ButtonList();

                    buttonlist.addFirstButton(backLink.displayBackButton(ctx0));

                    // Collects the controls added to the page, such as the group dropdown. Its
                    // validation script is printed in the closing script block.
                    Form form = new Form(ctx0,
                            "doc_access_detail_form");

                    // Outside view mode, the table is wrapped in a POST form aimed back at this
                    // page.
                    if (!doitView) {
                        out
                                .println("<form method='post' name='doc_access_detail_form' action='"
                                        + Tools.getURL(ctx0, subMenu)
                                        + "' "
                                        + "onsubmit='return check_organization_detail_form();'>");
                        // The path is URL-encoded into the hidden field. For example, "a b" is
                        // written as a+b, reaches the server as a+b after the browser and the
                        // container encode and decode it, and the URLDecoder call above turns it
                        // back into "a b".
                        out.println("<input type=hidden name=doit value='"
                                + escapeAttr(doit) + "'>"
                                + "<input type=hidden name=doc_path value="
                                + URLEncoder.encode(doc_path, Const.CHARSET_VALUE) + ">"
                                + backLink.getIntoForm());
                    }

                    // rows holds the single commit-button cell. header supplies the column titles
                    // and is later reused as the group row.
                    String[] cols;
                    String[] rows = new String[1];
                    String[] cols2 = new String[2];
                    String[] header = new String[2];
                    header[0] = ctx0.getMessage(
                            ResourceList.CATALOG_INFO_NAME).toString();
                    header[1] = ctx0.getMessage(
                            ResourceList.GENERAL_INFO_VALUE).toString();
                    // A two-column table titled with the document details message. Its column
                    // titles are Name and Value.
                    TableBean table = new TableBean(request0, ctx0, subMenu,
                            ctx0.getMessage(
                                    ResourceList.DOCSTORE_INFO_DOCSTORE_DETAILS)
                                    .toString(), header.length, header, null,
                            "");

                    // cols refers to the same array as header, so writing cols[0] and cols[1] also
                    // changes header's entries. This happens after header has been passed to the
                    // TableBean constructor.
                    cols = header;
                    cols[0] = ctx0.getMessage(
                            ResourceList.DOCSTORE_INFO_DOC_NAME).toString();
                    // The path is HTML-escaped before it goes into a table cell.
                    cols[1] = escapeAttr(doc_path);
                    table.addRow(cols);

                    cols = header;
                    cols[0] = ctx0.getMessage(
                            ResourceList.WORKFLOW_INFO_ACCESS_CONTROL_GROUP)
                            .toString();
                    // An invalid group id, including the default -1, falls back to the user's
                    // default object group. The dropdown and the displayed name then start from
                    // that group.
                    int objectGroupId = object_group_id;

                    if (!Checks
                            .isObjectGroupIdValid(objectGroupId)) {
                        objectGroupId = ctx0.getSecurityContext()
                                .getDefaultObjectGroupId();
                    }

                    GenSecObgObjectGroup Object_Group = null;
                    boolean hasAccess_rls = false;
                    // A failed group lookup is ignored. The group name then stays empty in
                    // read-only display.
                    try {
                        Object_Group = GenSecObgObjectGroupTable.getById(ctx0,
                                objectGroupId);
                    } catch (Exception ok) {
                    }
                    String groupname = "";
                    if (null != Object_Group)
                        groupname = Object_Group.getName();

                    // Changing the group requires the Security modify-roles-access action. Without
                    // it, the edit page also shows the group name as plain text.
                    hasAccess_rls = ctx0
                            .getSecurityContext()
                            .hasAccess(
                                    com.ibm.ccd.common.security.ObjectActionInfo.Security__modify_roles_access);
                    if (!doitView && hasAccess_rls) {
                        String newUserGroupButton = "";
                        String modifyUserGroupButton = "";
                        // The dropdown is named object_group_id, so a post sends the selected
                        // group back as the parameter read at the start of the body.
                        SelectIdCtrl groupsCtrl = SecurityCtrls
                                .newDropDownObgs(ctx0, "object_group_id",
                                        objectGroupId);
                        form.addCtrl(groupsCtrl);
                        NewObjectGroupWA newACGwa = new NewObjectGroupWA(ctx0);

                        newACGwa
                                .setAlt(ctx0
                                        .getMessage(
                                                ResourceList.ACG_INFO_CREATE_NEW_ACCESS_CONTROL_GROUP));
                        // Submit markup for creating a new access control group. Its target form
                        // is printed after the closing script using detailLink.
                        newUserGroupButton = newACGwa.getSubmit(true);

                        EditObjectGroupWA editACGwa = new EditObjectGroupWA(
                                ctx0, -1);
                        // The edit action's group id is a script expression that reads the
                        // dropdown's current value when clicked, so it edits whatever group is
                        // selected at that moment.
                        editACGwa.setObgId(new Exp(
                                groupsCtrl.getJSHandle() + ".value"));

                        editACGwa.setAlt(ctx0
                                .getMessage(ResourceList.ACG_INFO_EDIT_ACG));
                        modifyUserGroupButton = editACGwa.getSubmit(true);

                        // The value cell holds the dropdown plus the new-group and edit-group
                        // buttons, laid out in a nested one-row table.
                        header[1] = "<table border=0><tr><td>"
                                + groupsCtrl.toString() + "</td>"
                                + " <td>" + newUserGroupButton + "</td>"
                                + " <td>" + modifyUserGroupButton
                                + "</td></tr></table>";
                    } else
                        header[1] = "" + groupname;
                    // header now holds the group label and value, so adding it appends the group
                    // row as the table's second data row.
                    table.addRow(header);

                    // The commit row spans three columns. Its button calls
                    // submit_doc_access_detail_form and returns false, so the script decides the
                    // posted doit value.
                    if (!doitView) {
                        String attr_table[] = {"colspan=3"};
                        rows[0] = "<center>"
                                + UtilBean
                                .getSubmitButtonJS(
                                        ctx0,
                                        ctx0
                                                .getImage(com.ibm.ccd.common.locale.ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
                                        "onclick='submit_doc_access_detail_form(); return false'",
                                        true, null) + "</center>";
                        table.addRow(rows, attr_table);
                    }

                    // The table is printed after the form open tag and before the form close, so
                    // the dropdown and hidden fields post together.
                    out.println(table.displayTable());

                    if (!doitView) {
                        out.println("</form>");
                    }

                    // The back button is printed after the form is closed.
                    out.println(buttonlist.toString());

                    _writeText(response, out, "\n"
                            + "\n" + "<script language=\"JavaScript\">\n" + "\n" + "    function submit_doc_access_detail_form()\n" + "    {\n" + "        var f = document.doc_access_detail_form;\n" + "\n" + "        if(f.doit.value == 'add')\n" + "            f.doit.value = 'submit_add';\n" + "        else\n" + "            f.doit.value = 'submit_edit';\n" + "\n" + "        f.submit();\n" + "    }\n" + "\n", _wl_block42Bytes);
                    // Validation script for the controls added to the form, such as the group
                    // dropdown.
                    out.print(String.valueOf(form.getJSValidationCode()));
                    _writeText(response, out, "\n"
                            + "\n" + "</script>\n" + "\n" + "\n", _wl_block43Bytes);
                    // Hidden forms and scripts that the new-group and edit-group buttons submit.
                    // Both use detailLink so they can lead back to this document.
                    out.print(String.valueOf(com.ibm.ccd.common.web.webactions.gen.NewObjectGroupWA
                            .getFormAndJS(ctx0, detailLink)));
                    _writeText(response, out, "\n", _wl_block1Bytes);
                    out.print(String.valueOf(com.ibm.ccd.common.web.webactions.gen.EditObjectGroupWA
                            .getFormAndJS(ctx0, detailLink)));
                    _writeText(response, out, "\n\n", _wl_block2Bytes);
                    _writeText(response, out, "\n", _wl_block1Bytes);

                    _writeText(response, out, "\n", _wl_block1Bytes);

                    _writeText(response, out, "\n", _wl_block1Bytes);

                    _writeText(response, out, "\n\n\n" + "<!-- start footer -->\n" + "\n", _wl_block44Bytes);
                }
                // Closes the body timing section. This runs for both the warning branch and the
                // normal branch.
                ctx0.getPerfLog().end(
                        "Page::Body::" + ctx0.getPageURL(subMenu));

                _writeText(response, out, "\n" + "\n" + "<script>\n" + "if (null != initialTime)\n" + "{\n" + "  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n" + "}\n", _wl_block45Bytes);

                // The server time is appended to sPerformance inside the open footer script and
                // also recorded per page by AustinPerformance. A failure here is printed and does
                // not stop the page.
                try {
                    austinTimer.stop();
                    out.println("sPerformance += " + "\"[Server (ms): "
                            + austinTimer.getDiff() + "]\";");
                    AustinPerformance.update(subMenu, austinTimer.getDiff());
                } catch (Throwable ignon) {
                    ignon.printStackTrace();
                }

                _writeText(response, out, "\n"
                        + "// alert(sPerformance);\n" + "</script>\n" + "\n", _wl_block46Bytes);

                // Bottom row markup from the look is written after the performance script and
                // before body and html are closed.
                out.println(ctx0.getGUIContext().getLook().displayBottomRow(
                        subMenu));

                _writeText(response, out, "\n" + "\n" + "</body>\n" + "</html>\n", _wl_block47Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);
                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n\n", _wl_block2Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);
            } catch (Throwable exc) {
                // On any failure in the page, the output becomes a script that sends the top
                // window to the static error page. The locale query value is the user's locale
                // setting for DEFAULT_INSTANCE, or empty when absent.
                String err = StringUtils
                        .checkString(
                                ctx0.getSecurityContext().getUserSettingValue(
                                        UserSettingEnum.LOCALE_ENUM.db,
                                        "DEFAULT_INSTANCE"), "");
                err = "<script language=\"JavaScript\">\n"
                        + "top.document.location.href = \""
                        + Tools.getURL(ctx0,
                        ResourceList.PAGE_OBJ_STATIC_ERROR)
                        + "?locale=" + err + "\"\n" + "</script>\n";

                try {

                    // AustinException failures are not logged here. Any other Throwable is logged
                    // with its stack trace.
                    if (exc instanceof AustinException) {
                    } else {
                        Logger
                                .getLogger("jsp.footer")
                                .error("Not an AustinException",
                                        exc);
                    }
                    // When the exception_visible setting is true and the context is of that type,
                    // the redirect script is replaced by an error box that shows the full stack
                    // trace instead.
                    if ("true".equals(Configuration.getValue("exception_visible",
                            "")) && ctx0.isAustin() == true) {
                        CharArrayWriter cw = new CharArrayWriter(1000);
                        PrintWriter pw = new PrintWriter(cw);
                        exc.printStackTrace(pw);
                        err = UtilBean.showError(ctx0, cw.toString());
                        pw.close();
                    }
                } catch (Throwable ignore) {
                } finally {
                    // Either the redirect script or the stack-trace box is printed, even if
                    // building the trace failed.
                    out.println(err);
                    err = null;
                }
            } finally {
                try {
                    // Cleans up the page's database work first, then closes the outer perf section
                    // opened when the inner try began.
                    ctx0.getDBContext().cleanUp();
                    ctx0
                            .getPerfLog()
                            .end("Page::" + ctx0.getPageURL(subMenu));
                    // A fresh transaction is opened so the perf log dump is committed, or rolled
                    // back on failure, on its own.
                    ctx0.getDBContext().useTransaction();
                    int profileId = ctx0.getPerfLog().dump();
                    try {
                        // When the session holds PERF_POPUP, a message is printed with a button
                        // that opens the profile analysis page for the dumped profile id. A
                        // failure here is logged and does not stop the commit.
                        if ((ctx0.getSessionContext().getFromSession("PERF_POPUP") != null) && seenPageRequest0) {

                            String profileURL = Tools
                                    .getURL(ctx0, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
                                    + "?profile_id=" + profileId;

                            String jsTxt = UtilBean.getSubmitButtonJS(ctx0,
                                    "<b><u> Page Profile </u></b>",
                                    "onClick=\"openTrigoPopupWin(\'"
                                            + profileURL + "\'); return false;\"",
                                    false, null);

                            out
                                    .println(UtilBean.showResult(ctx0,
                                            "Profile info for "
                                                    + profileId
                                                    + " ready at "
                                                    + jsTxt));
                        }
                    } catch (Throwable lt) {
                        Logger.getLogger("jsp.footer").error(
                                "Could not display popup", lt);
                    }
                    // Commits the profile dump. Any Throwable in this finally block rolls it back
                    // instead.
                    ctx0.getDBContext().commit();

                } catch (Throwable lt2) {
                    ctx0.getDBContext().rollback();
                    lt2.printStackTrace();
                    Logger.getLogger("jsp.footer").error(
                            "Performance: rollback", lt2);
                } finally {
                    // Runs whether the commit succeeded or not, so the context is cleaned up
                    // before the next request that uses it.
                    ctx0.getDBContext().cleanUp();
                }
                // Matches the registerJSP call made when the inner try began.
                FuzaoThread.unregisterThread();
            }

            // A forward may be queued on the GUI context during the request. It is carried out
            // here, after cleanup, replacing the page output.
            if ((null != ctx0) && (null != ctx0.getGUIContext())
                    && (ctx0.getGUIContext().isJSPForwardSet())) {
                StringBuffer temp = new StringBuffer("");
                HashMap params1 = ctx0.getGUIContext()
                        .getJSPForwardParams();

                // Parameters are joined in the map's iteration order, which a HashMap does not
                // define. For example, {a=1, b=2} may become ?a=1&b=2 or ?b=2&a=1. Keys and values
                // are appended as they are, without URL encoding.
                if ((null != params1) && (params1.size() > 0)) {
                    int paramCnt = 0;

                    Set s = params1.entrySet();

                    for (Iterator iter = s.iterator(); iter.hasNext();) {
                        Map.Entry thisEntry = (Map.Entry) iter.next();
                        String tempKey = (String) thisEntry.getKey();
                        String tempValue = (String) thisEntry.getValue();
                        if (paramCnt == 0) {
                            temp.append("?" + tempKey + "=" + tempValue + "");
                        } else {
                            temp.append("&" + tempKey + "=" + tempValue + "");
                        }
                        paramCnt++;
                    }

                }
                // The query string's UTF-8 bytes are reread as ISO8859-1, giving one character per
                // byte. For example, é becomes two characters, so the query string's UTF-8 bytes
                // are kept in the forwarded path as one character each.
                String forwardString2 = ctx0.getGUIContext()
                        .getJSPForwardURL()
                        + new String(temp.toString().getBytes("UTF-8"),
                        "ISO8859-1");

                // The stored URL is cleared so the same forward is not repeated on the next
                // request that uses this session context.
                ctx0.getGUIContext().setJSPForwardURL(null);

                // Discards buffered page output, then forwards and ends the request.
                out.clear();
                _jspx_pageContext.forward(forwardString2);
                return;
            }

            _writeText(response, out, "\n", _wl_block1Bytes);
            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

        } catch (Throwable pageThrowable) {
            // SkipPageException ends the page quietly, without error handling.
            if ((pageThrowable instanceof SkipPageException))
                return;
            // Pops any nested body writers until out is the page's own writer again, so the error
            // output reaches the response.
            while ((out != null) && (out != jspwriter0))
                out = _jspx_pageContext.popBody();
            // jaspertag0 is never assigned in this method, so this call returns at once.
            _releaseTags(jaspertag0);
            // Hands the failure to the page context's standard error handling.
            _jspx_pageContext.handlePageException(pageThrowable);
        }
    }
}
