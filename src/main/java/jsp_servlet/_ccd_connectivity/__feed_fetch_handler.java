/*
 * Renders the feed-fetch page. It first makes sure the session has an AustinContext, sends users
 * whose security context is not valid to the login page, and checks access to the page. It then
 * writes the shared header, which holds the session-timeout warning scripts, the breadcrumbs and
 * the bookmark hooks. After that it acts on the requested feed. For a document-store or FTP-pull
 * data source it schedules the feed's job to run at once, inside a database transaction. For a
 * browser-push source it renders an upload form, and for any other source type it shows an error.
 * Static markup goes out through writeText, which sends pre-encoded Latin-1 bytes when the
 * response charset allows it. An inner try/finally always closes the performance log, the database
 * context and the thread registration. A forward URL left on the context replaces the rendered
 * page at the end.
 */
package jsp_servlet._ccd_connectivity;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.DataSourceBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DataSourceEnum;
import com.ibm.ccd.common.enums.gen.DataSourceTypeEnum;
import com.ibm.ccd.common.enums.gen.ScheduleTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenCtgFeeFeedTable;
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
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;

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
 * Page servlet. StaleIndicator lets the container call _isStale to learn whether this page or one
 * of its included fragments has changed. Static fields are shared by all requests. The shown code
 * assigns encodedBytesOk only while the byte arrays are built, and never writes subMenu.
 */
public final class __feed_fetch_handler extends JspBase implements StaleIndicator
{
    /**
     * Set to false by encodeLatin1 when the Latin-1 charset is unavailable, which makes writeText
     * print Strings and ignore the null byte arrays. It must stay declared above the block fields.
     * Static initializers run in textual order, so a true initializer placed after them would
     * overwrite a false set while they were encoded.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Charset of every blockNBytes array. hasEncodingChanged compares the response charset against
     * it, and the login forward falls back to it when the request declares no character encoding.
     */
    private static final String originalEncoding = "ISO-8859-1";

    /**
     * Each markup fragment is kept twice: as a String and as its Latin-1 bytes, encoded once at
     * class load. This lets writeText send the bytes without encoding them on every request. The
     * two members of a pair must always hold the same text.
     */
    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte [] block0Bytes = encodeLatin1(block0);

    private static final String block1 = "\n";
    private static final byte [] block1Bytes = encodeLatin1(block1);

    private static final String block2 = "\n\n";
    private static final byte [] block2Bytes = encodeLatin1(block2);

    private static final String block3 = "\n\n\n\n";
    private static final byte [] block3Bytes = encodeLatin1(block3);

    private static final String block4 = "\n\n\n";
    private static final byte [] block4Bytes = encodeLatin1(block4);

    private static final String block5 = "\n<html ";
    private static final byte [] block5Bytes = encodeLatin1(block5);

    /**
     * Written after both opening html tags when the user's locale is a bidi region, giving the
     * page right-to-left direction.
     */
    private static final String block6 = " dir=\"RTL\" ";
    private static final byte [] block6Bytes = encodeLatin1(block6);

    private static final String block7 = ">\n";
    private static final byte [] block7Bytes = encodeLatin1(block7);

    private static final String block8 = "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
    private static final byte [] block8Bytes = encodeLatin1(block8);

    private static final String block9 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte [] block9Bytes = encodeLatin1(block9);

    private static final String block10 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte [] block10Bytes = encodeLatin1(block10);

    /**
     * block11 and block12 hold the show() popup script, split at the opening td tag. _jspService
     * prints szFontStyle into that gap, so the GB18030 font style, when enabled, applies to the
     * popup text.
     */
    private static final String block11 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte [] block11Bytes = encodeLatin1(block11);

    private static final String block12 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte [] block12Bytes = encodeLatin1(block12);

    private static final String block13 = "\n\n<html ";
    private static final byte [] block13Bytes = encodeLatin1(block13);

    private static final String block14 = ">\n<head>\n<title>";
    private static final byte [] block14Bytes = encodeLatin1(block14);

    private static final String block15 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte [] block15Bytes = encodeLatin1(block15);

    private static final String block16 = "\">\n\n";
    private static final byte [] block16Bytes = encodeLatin1(block16);

    private static final String block17 = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte [] block17Bytes = encodeLatin1(block17);

    private static final String block18 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte [] block18Bytes = encodeLatin1(block18);

    /**
     * block19 through block29 make up the session-timeout warning script. _jspService fills every
     * numeric gap with the same warning delay in milliseconds and both text gaps with the
     * localized timeout message, so the fragments must be written in exactly this order.
     */
    private static final String block19 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte [] block19Bytes = encodeLatin1(block19);

    private static final String block20 = ")\n        {\n            if (window.confirm(\"";
    private static final byte [] block20Bytes = encodeLatin1(block20);

    private static final String block21 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte [] block21Bytes = encodeLatin1(block21);

    private static final String block22 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte [] block22Bytes = encodeLatin1(block22);

    private static final String block23 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte [] block23Bytes = encodeLatin1(block23);

    private static final String block24 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte [] block24Bytes = encodeLatin1(block24);

    private static final String block25 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte [] block25Bytes = encodeLatin1(block25);

    private static final String block26 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte [] block26Bytes = encodeLatin1(block26);

    private static final String block27 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte [] block27Bytes = encodeLatin1(block27);

    private static final String block28 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte [] block28Bytes = encodeLatin1(block28);

    private static final String block29 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte [] block29Bytes = encodeLatin1(block29);

    private static final String block30 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte [] block30Bytes = encodeLatin1(block30);

    /**
     * Declares the bookmark variables as empty strings. block32 to block35 are written only when
     * the page is addable or bookmarkable; they then set the submenu id and register the link with
     * the left frame.
     */
    private static final String block31 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte [] block31Bytes = encodeLatin1(block31);

    private static final String block32 = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte [] block32Bytes = encodeLatin1(block32);

    private static final String block33 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte [] block33Bytes = encodeLatin1(block33);

    private static final String block34 = "', '";
    private static final byte [] block34Bytes = encodeLatin1(block34);

    private static final String block35 = "');\n           }\n        }\n    }\n";
    private static final byte [] block35Bytes = encodeLatin1(block35);

    private static final String block36 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte [] block36Bytes = encodeLatin1(block36);

    private static final String block37 = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte [] block37Bytes = encodeLatin1(block37);

    /**
     * block38 to block42 define client settings read by page scripts: two JS-escaped messages,
     * then isBidiUser and ignoreLengthCheck, each filled with a literal true or false between the
     * fragments.
     */
    private static final String block38 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte [] block38Bytes = encodeLatin1(block38);

    private static final String block39 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte [] block39Bytes = encodeLatin1(block39);

    private static final String block40 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte [] block40Bytes = encodeLatin1(block40);

    private static final String block41 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte [] block41Bytes = encodeLatin1(block41);

    private static final String block42 = ";\n\n</script>\n";
    private static final byte [] block42Bytes = encodeLatin1(block42);

    /**
     * Client validation for the upload form. checkText is given the localized file label, and a
     * non-empty result is shown with showFormError and blocks submission. check_status_form copies
     * a schedule id into status_sch_form and submits it.
     */
    private static final String block43 = "\n\n<script language=\"JavaScript\">\nfunction check_status_form(id) {\n    document.status_sch_form.sch_id.value = id;\n    document.status_sch_form.submit();\n    return true;\n}\nfunction check_upload_file() {\n\n    var s = \"\";\n    var f = document.upload_file;\n\n    s += checkText(f.file, \"";
    private static final byte [] block43Bytes = encodeLatin1(block43);

    private static final String block44 = "\");\n\n    if (s == \"\") {\n        return true;\n    } else {\n        showFormError(s);\n        return false;\n    }\n\n}\n</script>\n";
    private static final byte [] block44Bytes = encodeLatin1(block44);

    /**
     * block45 to block52 build the multipart upload form for browser-push sources. The gaps
     * receive the processing URL, the instructions, the file label, file_spec_id, feed_id, the
     * back-link fields and the submit button.
     */
    private static final String block45 = "\n<form method=post name=\"upload_file\" action=\"";
    private static final byte [] block45Bytes = encodeLatin1(block45);

    private static final String block46 = "\" enctype='multipart/form-data' onsubmit='return check_upload_file()'>\n   <table border=0>\n      <tr>\n         <td colspan=2>";
    private static final byte [] block46Bytes = encodeLatin1(block46);

    private static final String block47 = "</td>\n      </tr>\n      <tr>\n         <td>";
    private static final byte [] block47Bytes = encodeLatin1(block47);

    private static final String block48 = "</td>\n         <td><input type=file name=file>  </td>\n      </tr>\n   </table>\n   <input type=hidden name=doit value=\"upload_file\">\n   <input type=hidden name=file_spec_id value=\"";
    private static final byte [] block48Bytes = encodeLatin1(block48);

    private static final String block49 = "\">\n   <input type=hidden name=feed_id value=\"";
    private static final byte [] block49Bytes = encodeLatin1(block49);

    private static final String block50 = "\">\n   ";
    private static final byte [] block50Bytes = encodeLatin1(block50);

    private static final String block51 = "\n   ";
    private static final byte [] block51Bytes = encodeLatin1(block51);

    private static final String block52 = "\n</form>\n";
    private static final byte [] block52Bytes = encodeLatin1(block52);

    /**
     * status_sch_form posts to the schedule popup page. Its empty sch_id field is filled by
     * check_status_form from the link shown after an immediate fetch is scheduled.
     */
    private static final String block53 = "\n\n<form method=post name=\"status_sch_form\" action=\"";
    private static final byte [] block53Bytes = encodeLatin1(block53);

    private static final String block54 = "\" onsubmit='return true'>\n<input type=hidden name=sch_id value=\"\">\n";
    private static final byte [] block54Bytes = encodeLatin1(block54);

    private static final String block55 = "\n</form>\n\n";
    private static final byte [] block55Bytes = encodeLatin1(block55);

    private static final String block56 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte [] block56Bytes = encodeLatin1(block56);

    /**
     * Starts the client timing string. The server time is appended by a println in _jspService
     * between this fragment and block58.
     */
    private static final String block57 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte [] block57Bytes = encodeLatin1(block57);

    private static final String block58 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte [] block58Bytes = encodeLatin1(block58);

    private static final String block59 = "\n\n</body>\n</html>\n";
    private static final byte [] block59Bytes = encodeLatin1(block59);


    /**
     * Page identity used throughout _jspService. It selects the menu, title, URL, page id, access
     * check, user-activity log entry and performance counter. Because it is static, every request
     * for this page uses the same value.
     */
    static int subMenu = ResourceList.PAGE_OBJ_FEED_FETCH_HANDLER;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_connectivity/feed_fetch_handler.jsp#1 $";
    static final String cvsTagName = "$Name:  $";

    private static JspFunctionMapper functionMapper =
        JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up through its parents. It calls release on classic Tag instances
     * and ignores any exception, so one failing tag does not stop the rest; SimpleTag instances
     * are only stepped over. The parent is read before release is called, so the walk still
     * continues after release resets a tag's state. A null argument returns at once.
     */
    private static void releaseTags(JspTag t)
    {
        while (t != null)
        {
            if (t instanceof Tag)
            {
                Tag tt = (Tag)t;
                t = ((Tag)t).getParent();
                try
                {
                    tt.release();
                }
                catch (Exception e)
                {
                }
            }
            else
            {
                t = ((SimpleTag)t).getParent();
            }
        }
    }


    /**
     * Asks the servlet context, cast to the container's StaleChecker, whether this page needs
     * reloading. The cast relies on that context implementing StaleChecker.
     */
    public boolean _isStale()
    {
        return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }


    /**
     * Returns true as soon as the page itself or any of the five included fragments (login footer,
     * header, footer, menus, login) is reported stale against its recorded modification time. It
     * returns false only when all six checks pass.
     */
    public static boolean _staticIsStale(StaleChecker checker)
    {
        if (checker.isResourceStale("/ccd_connectivity/feed_fetch_handler.jsp", 1196976795000l, "9.2.2.0", "America/Los_Angeles"))
        {
            return true;
        }
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
        {
            return true;
        }
        if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
        {
            return true;
        }
        if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
        {
            return true;
        }
        if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
        {
            return true;
        }
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
        {
            return true;
        }
        return false;
    }

    
    /**
     * Writes one static fragment. When the bytes were encoded and the response charset is still
     * Latin-1 compatible, the precomputed bytes go straight to the ByteWriter, with the String
     * passed alongside. Otherwise the String is printed and encoded by the writer. For example, a
     * response charset of UTF-8 makes hasEncodingChanged true, so the String path is taken. The
     * cast assumes the page's JspWriter is a ByteWriter.
     */
    private static void writeText(ServletResponse response, JspWriter out, String text, byte [] origText)
        throws IOException
    {
        if (!encodedBytesOk || hasEncodingChanged(response))
            out.print(text);
        else
            ((ByteWriter)out).write(origText, text);
    }
    

    /**
     * Reports whether the response charset differs from the Latin-1 family the byte arrays were
     * made in. ISO-8859-1, Cp1252, ISO8859_1 and ASCII all count as unchanged and give false. Any
     * other name, such as UTF-8, gives true. A null charset also gives true, since none of the
     * equals calls can match it.
     */
    private static boolean hasEncodingChanged(ServletResponse response)
    {
        String responseEncoding = response.getCharacterEncoding();
        if ((!originalEncoding.equals(responseEncoding)) &&
            (!"Cp1252".equals(responseEncoding)) &&
            (!"ISO8859_1".equals(responseEncoding)) &&
            (!"ASCII".equals(responseEncoding)))
        {
            if (originalEncoding.equals(responseEncoding))
                return false;

            return true;
        }

        return false;
    }


    /**
     * Encodes one fragment in originalEncoding at class load. If the charset is unsupported, it
     * clears encodedBytesOk and returns null, so all later writes fall back to printing Strings.
     */
    private static byte [] encodeLatin1(String text)
    {
        try
        {
            return text.getBytes(originalEncoding);
        }
        catch (UnsupportedEncodingException ue)
        {
            encodedBytesOk = false;
            return null;
        }
    }


    /**
     * Replaces the five HTML-special characters with entities and copies all other characters
     * unchanged; for example, a&b<c> becomes a&amp;b&lt;c&gt;. The buffer starts at the input
     * length because most characters are copied one for one. A null argument throws
     * NullPointerException at text.length().
     */
    private static String escapeHtml(String text)
    {
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }



    /**
     * Handles every request: it builds the page context, then streams the header, the body for the
     * selected data source and the footer. The inner try keeps rendering errors inside the page
     * and always runs the cleanup in its finally block. The outer catch hands any Throwable that
     * still escapes to the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        getServletConfig().getServletContext();
        JspTag parentTags = null;
        __feed_fetch_handler page = this;
        // Page context with no error page, a session, an 8192-character buffer and auto-flush. The
        // buffer is what lets out.clear discard markup already written before a forward, as long
        // as it has not yet been flushed.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Declares the response as Latin-1 HTML, matching the charset of the static byte arrays,
        // so writeText can use them.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter out = pageContext.getOut();
        // Kept so the outer catch can pop any nested body writers back to this one before handling
        // the exception.
        JspWriter baseOut = out;
        // Creates the session when it is absent; the AustinContext below is stored in it.
        HttpSession session = request.getSession(true);

        try
        {
            writeText(response, out, block0, block0Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block2, block2Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block2, block2Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block2, block2Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block3, block3Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block2, block2Bytes);
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            writeText(response, out, block2, block2Bytes);
            writeText(response, out, block4, block4Bytes);

    AustinContext ctx;
    
    // Locking on the session makes the get-or-create step atomic. Without it, two concurrent
    // requests of one session could each create and store a separate AustinContext.
    synchronized (session)
    {
        ctx = (AustinContext)pageContext.getAttribute("ctx",   PageContext.SESSION_SCOPE);
        if (ctx == null)
        {
            ctx = new AustinContext();
            pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
        }
    }

            writeText(response, out, block5, block5Bytes);

   // Adds dir=RTL to the html tag for bidi-region locales. The same test is repeated for the
   // second html tag and for the isBidiUser script variable.
   if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
   {
      
            writeText(response, out, block6, block6Bytes);

   }
   
            writeText(response, out, block7, block7Bytes);

// All later parameter reads go through this wrapper rather than the raw request.
HttpServletRequest req = new FuzaoRequest(request);

// Fixed at 1, so the profile link in the finally block depends only on the PERF_POPUP session
// entry.
String DEBUG_PROFILE = "1";

// A trigo_login parameter causes the context to be initialized from the request before validity is
// checked. If the check then fails, the current URL is kept so the user can be returned to it
// after login.
String trigoLogin = StringUtils.checkString(req.getParameter("trigo_login"), null);
if (null != trigoLogin)
{
    ctx.initializeContextFromRequest(req);
}

//Check User validation, jump to the login page if login is invalid
if(!ctx.getSecurityContext().isValid())
{
   String forwardURL = null;
   // The return address stays null unless this page is the secure invoker or a trigo_login was
   // sent. Example: a request for /ccd_connectivity/feed_fetch_handler.jsp with query feed_id=5
   // stores that path followed by ?feed_id=5.
   if (subMenu==ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin)
   {
      //store the current URL so it can be forwarded to after login
      forwardURL = req.getRequestURI() + "?" + req.getQueryString();
   }

   // Overwrites any forward URL stored earlier on the GUI context, with null when no return
   // address applies.
   ctx.getGUIContext().setJSPForwardURL(forwardURL);
   writeText(response, out, block1, block1Bytes);
// Discards the buffered header markup so the login page forms the whole response. This works only
// while the 8192-character buffer has not been flushed.
out.clear();
// The forward and return end the request before the inner try block. No thread registration or
// performance section has been started yet, so none needs cleaning up.
String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
String params[][] = new String[0][];
String charEnc = req.getCharacterEncoding();

// Falls back to Latin-1 when the request declares no charset.
if (charEnc == null)
    charEnc = originalEncoding;
if (params.length == 0)
{
    pageContext.forward(url);
    return;
}
pageContext.forward(HttpParsing.makeURI(url, params, charEnc));
return;
}
   

   try 
   {
   // Registers this thread for the page URL. The inner finally always calls
   // FuzaoThread.unregisterThread, whatever happens in between.
   FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
   // Resets the context's performance log and opens the page-level section. The finally block
   // closes that section and dumps the log to the database.
   ctx.getPerfLog().reset();
   ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

// Access is tested on the page's view action, whose name is the page id with __view appended. The
// enterprise page and any pane or server page are then granted regardless of the user's rights.
int objActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
boolean hasAccess = ctx.getSecurityContext().hasAccess(objActionId);
if (ObjectActionInfo.getObjectActionName(objActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
{
   hasAccess = true;
}
else if (ObjectActionInfo.getObjectActionName(objActionId).endsWith("PANE__view"))
{
   // this is a pane, the user should always have access
   hasAccess = true;
}
else if (ObjectActionInfo.getObjectActionName(objActionId).endsWith("SERVER__view"))
{
   // this is a server page, the user should always have access
   hasAccess = true;
}

// noAccess is true only when the user lacks the view right and the page is none of the always-open
// pages: no privilege, sign out, effective company, renderer or item workflow step.
boolean noAccess = !((subMenu==ResourceList.PAGE_OBJ_NO_PRIVILEGE) || 
                     (subMenu==ResourceList.PAGE_OBJ_SIGN_OUT) || 
                     (hasAccess) ||
                     (subMenu==ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) ||
                     (subMenu==ResourceList.PAGE_OBJ_RENDERER) || 
                     (subMenu==ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) ||
                     (subMenu==ResourceList.PAGE_OBJ_SIGN_OUT)
                   );
                     
// austinOnly is true when the page is flagged for Austin users and the current context is not one.
boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

// Either failure marks the context invalid unless the page id starts with HELP_. The body section
// then prints the no-privilege warning instead of its content and sets the flag back to true, so
// the refusal affects only this request.
if (noAccess || austinOnly)
{
   //help pages stay accessible to all
   if (ctx.getPageId(subMenu).indexOf("HELP_") != 0)
   {
      ctx.setValid(false);
   }
}

ctx.getGUIContext().setCurrentSubMenu(subMenu);

// The context's company, used for the data-source lookup and for the activity-log entry of Austin
// users.
int company_id = ctx.getCompanyId();
   

            writeText(response, out, block2, block2Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block8, block8Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block9, block9Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);

// Stays empty unless GB18030_enabled is set to on. The next writes print it inside the popup's td
// tag.
String szFontStyle = "";

if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
	szFontStyle = "style=\"font-family:宋体-18030\"";
}

            writeText(response, out, block10, block10Bytes);
            writeText(response, out, block11, block11Bytes);
            out.print( szFontStyle);
            writeText(response, out, block12, block12Bytes);

	//Sets the Client Locale
	AustinTimer timer = new AustinTimer();

	// An optional locale parameter replaces the context locale. It is split on underscores into
	// language, country and variant, and missing parts stay empty: fr_CA gives (fr, CA, empty) and
	// en gives (en, empty, empty). Parts after the third are ignored. An empty value or the
	// literal text null counts as absent.
	String sLocale = req.getParameter("locale");
	if (null != sLocale && !sLocale.equals("") && !sLocale.equals("null"))
	{
		String szCountry = "";
		String szLanguage = "";
		String szVariant = "";
		StringTokenizer strTokenizer = new StringTokenizer(sLocale,"_");
		if (strTokenizer.hasMoreTokens()) 
		{
			szLanguage = strTokenizer.nextToken();
			if (strTokenizer.hasMoreTokens())
			{
				szCountry = strTokenizer.nextToken();
				if (strTokenizer.hasMoreTokens())
				{
					szVariant = strTokenizer.nextToken();
				}
			}
		}
		Locale lc = new Locale(szLanguage, szCountry, szVariant);
		ctx.getLocaleContext().setLocale(lc );
	}
 
	// Only the lowest bit of the log flag enables activity logging: a flag of 3 logs, a flag of 2
	// does not. The logged company is the context company for Austin users and the security
	// context's company otherwise.
	if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
	{
		int usr = ctx.getSecurityContext().getUserId();
		int logCompanyId = ctx.isAustin() ? company_id : ctx.getSecurityContext().getCompanyId();
		GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(usr, logCompanyId, subMenu, new Date()) );
	}
   ctx.getLocalContext().setPage(subMenu);
   // Opens the header performance section, which is closed after the breadcrumbs and hidden fields
   // are written.
   ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

   // A display_look parameter rebuilds the GUI look before any look-dependent markup, such as the
   // style sheet, is printed.
   String display_look = req.getParameter("display_look");
   if(null != display_look)
       ctx.getGUIContext().buildLook(req.getParameter("display_look"));

            writeText(response, out, block13, block13Bytes);

   if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
   {
      
            writeText(response, out, block6, block6Bytes);

   }
   
            writeText(response, out, block14, block14Bytes);
            out.print( Tools.displayTitle(ctx, subMenu));
            writeText(response, out, block15, block15Bytes);
            out.print( Const.CHARSET_VALUE);
            writeText(response, out, block16, block16Bytes);
            out.print( UtilBean.getHeadFont());
            writeText(response, out, block17, block17Bytes);
            writeText(response, out, block18, block18Bytes);
            writeText(response, out, block2, block2Bytes);
            out.print( ctx.getGUIContext().getLook().getStyleSheet());
            writeText(response, out, block2, block2Bytes);
            out.print( UtilBean.getAppFont(ctx));
            writeText(response, out, block2, block2Bytes);

  // Session length in seconds from configuration, falling back to 1800, with the warning given one
  // sixth of it ahead. Example: 1800 gives WARNING_LEAD 300, so the scripts wait (1800 - 300) *
  // 1000 = 1500000 ms before warning, and the message gets 300 / 60 = 5 as its argument. Integer
  // division drops remainders: 1000 gives a lead of 166 and a message argument of 2.
  int MAX_INACTIVE_INTERVAL = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
  int WARNING_LEAD = MAX_INACTIVE_INTERVAL / 6 ;

            writeText(response, out, block19, block19Bytes);
            // The same delay goes into every timer gap of the script. Where the next fragment
            // begins with -timeSinceLastPost, the script subtracts the time already elapsed since
            // the last post.
            out.print( (MAX_INACTIVE_INTERVAL - WARNING_LEAD)*1000);
            writeText(response, out, block20, block20Bytes);
            out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(WARNING_LEAD / 60)+""}));
            writeText(response, out, block21, block21Bytes);
            out.print( (MAX_INACTIVE_INTERVAL - WARNING_LEAD)*1000);
            writeText(response, out, block22, block22Bytes);
            out.print( (MAX_INACTIVE_INTERVAL - WARNING_LEAD)*1000);
            writeText(response, out, block23, block23Bytes);
            out.print( (MAX_INACTIVE_INTERVAL - WARNING_LEAD)*1000);
            writeText(response, out, block24, block24Bytes);
            out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(WARNING_LEAD / 60) + "" }));
            writeText(response, out, block25, block25Bytes);
            out.print( (MAX_INACTIVE_INTERVAL - WARNING_LEAD) * 1000);
            writeText(response, out, block26, block26Bytes);
            out.print( (MAX_INACTIVE_INTERVAL - WARNING_LEAD) * 1000);
            writeText(response, out, block27, block27Bytes);
            out.print( (MAX_INACTIVE_INTERVAL - WARNING_LEAD) * 1000);
            writeText(response, out, block28, block28Bytes);
            out.print( (MAX_INACTIVE_INTERVAL - WARNING_LEAD) * 1000);
            writeText(response, out, block29, block29Bytes);
            out.print( UtilBean.getToolbarPos(ctx));
            writeText(response, out, block30, block30Bytes);

    // Breadcrumbs are built from the current page outward. temp starts with the page's own name in
    // bold, and each loop pass prepends a linked parent and a separator.
    StringBuffer breadcrumbs = new StringBuffer();
    StringBuffer temp = new StringBuffer();
    TopMenu2 currentMenu = ctx.getMenu(subMenu);
    // The color scheme is taken from the page's own menu before the loop moves currentMenu upward,
    // so every separator uses that single scheme.
    IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(currentMenu.getColorSchemeName());
	breadcrumbs.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
	
	temp.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
	temp.append("<b><font color='#111111'>");
	temp.append(currentMenu.getMainPageName(ctx));
	temp.append("</font></b></td>");

    TopMenu2 parent;
    String parentName;
    // Example: page C under B, under the root A. The first pass prepends a link for B labelled
    // with B's main page name. The second pass reaches A, which has no parent, so its link is
    // labelled with A's getName(). temp then reads A, separator, B, separator, C, and the loop
    // ends because A's parent is null.
    while((parent=currentMenu.getParentMenu()) != null)
    {
        currentMenu = parent;
        if(parent.getParentMenu() == null)
            parentName = currentMenu.getName();
        else
            parentName = parent.getMainPageName(ctx);

		// Prepending works by starting a new buffer and appending the old one at its end.
		StringBuffer old = temp;
		temp = new StringBuffer();
		
		temp.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
		temp.append(ctx.getPageURL(parent.getMainPageId()));
		temp.append("'><b><font color='#111111'>");
		temp.append(parentName);
		temp.append("</font></b></a></td>");
		temp.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
		temp.append(old);
    }


    breadcrumbs.append(temp);
    breadcrumbs.append("</tr></table>");
 
            writeText(response, out, block31, block31Bytes);

   // The bookmark script is emitted only for pages that are addable or bookmarkable. The link HTML
   // is escaped for JavaScript because it sits inside a quoted string argument to addLink.
   if ( (ctx.getPageAddFlag(subMenu)) || 
        (ctx.getPageBookmarkableFlag(subMenu))
      )
   {
       String bookmarkPage = "<a class=popupMenu target=rightframe href=\"" + 
           ctx.getPageURL(subMenu) + "\">" +
           "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + 
           ctx.getPageTitle(subMenu) +
           "</td></a>";
       
       
            writeText(response, out, block32, block32Bytes);
            out.print( ctx.getPageId(subMenu));
            writeText(response, out, block33, block33Bytes);
            out.print( subMenu);
            writeText(response, out, block34, block34Bytes);
            out.print( StringUtils.escapeForJS(bookmarkPage));
            writeText(response, out, block35, block35Bytes);
   }
   
            // The breadcrumb table is written into the parent window's path_of_active_page
            // element, when that element exists.
            writeText(response, out, block36, block36Bytes);
            out.print( breadcrumbs.toString());
            writeText(response, out, block37, block37Bytes);
// Hidden fields carry the numeric page id and its string id.
out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
   ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
   ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

   // Invalid here means the access checks above failed. The warning replaces the whole feed body,
   // and resetting the flag keeps the refusal from carrying over to later requests of the session.
   if (!ctx.isValid())
   {
      //
      // no access
      //
      out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
      out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
      out.println(ctx.getGUIContext().getLook().endParagraph());
      ctx.setValid(true);
   }
   else
   {

 

            writeText(response, out, block38, block38Bytes);
            out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));
            writeText(response, out, block39, block39Bytes);
            out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));
            writeText(response, out, block40, block40Bytes);
            out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false");
            writeText(response, out, block41, block41Bytes);
            // ignoreLengthCheck is true only when the server's default locale is ja_JP.
            out.print( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false");
            writeText(response, out, block42, block42Bytes);
            writeText(response, out, block43, block43Bytes);
            out.print( ctx.getMessage(ResourceList.FILE_INFO_FILE).toString());
            writeText(response, out, block44, block44Bytes);

           // Back links come from the request. One more link, pointing to the feeds main page, is
           // added; its fields are embedded in both forms below, and the whole list is shown under
           // the body.
           BackLink backLinks = new BackLink(req);

     BackLink links = backLinks.addNewLink(Tools.getURL(ctx, ResourceList.PAGE_OBJ_FEEDS_MAIN)
         , " " + ctx.getMessage(ResourceList.FILE_INFO_IMPORT_CONSOLE).toString()
         , "");
         

   StringUtils.checkString(req.getParameter("doit"),"-1");
   // Request ids are parsed through Checks. feed_name is used only for display; it is HTML-escaped
   // because it goes into the paragraph title, and it is -1 when absent.
   int feed_id = Checks.checkFeedId(req.getParameter("feed_id"));
   String feed_name = escapeHtml(StringUtils.checkString(req.getParameter("feed_name"), "-1"));  // used for title of page
   int ds_id = Checks.checkDataSourceId(req.getParameter("ds_id"));
   int job_id = Checks.checkJobId(req.getParameter("job_id"));

   //get file_spec_id from feed
   int file_spec_id = GenCtgFeeFeedTable.getById(ctx, feed_id).getFileSpecId();

   // get source_name from datasource
   DataSourceBean dsBean = new DataSourceBean(ctx, company_id);
   // A failing lookup only prints an error result. Rendering continues and reads the source type
   // and name from the bean.
   try
   {
      dsBean.getById(ds_id);
   } catch (Exception e)
   {
      out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.DATASOURCE_INFO_ERROR_RETRIEVING_INFORMATION_ABOUT_THE_DATA_SOURCE).toString()));
   }
   // get source_type from datasource
   String ds_type = dsBean.get(DataSourceEnum.SOURCE_TYPE_ENUM.db);
   String ds_name = dsBean.get(DataSourceEnum.SOURCE_NAME_ENUM.db);

   
   // check source type
   if ((ds_type.equals(DataSourceTypeEnum.DOC_STORE_ENUM.db)) || (ds_type.equals(DataSourceTypeEnum.PULL_FTP_ENUM.db)))
   {
      //
      // Docstore or FTP pull: schedule the job for an immediate fetch
      //
      out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, feed_name + ": " + ds_name + ctx.getMessage(ResourceList.FILE_INFO_FETCH_FROM_DOCUMENT_STORE).toString(), -1));

      // Scheduling runs in one transaction. The job is loaded, given a new immediate schedule
      // created with id -1, and written back, then the transaction is committed. Any exception
      // rolls back and prints an error, and cleanUp runs either way.
      ctx.getDBContext().useTransaction();

      try
      {
         Job currJob = Job.getById(ctx, job_id);

         Schedule currSch = new Schedule(ctx, -1, ctx.getMessage(ResourceList.FILE_INFO_AUTOMATIC_FETCH).toString(), ScheduleTypeEnum.IMMEDIATE_ENUM);

         currJob.addSchedule(currSch);
         currJob.insertToDb();

         ctx.getDBContext().commit();

         // The message receives three arguments: the text /b, then the opening and closing of a
         // link. Clicking the link passes the new schedule's id to check_status_form, which
         // submits status_sch_form.
         out.println(ctx.getMessage(ResourceList.FILE_INFO_FEED_FETCH_HAS_BEEN_SCHEDULED_FOR_AN_IMMEDIATE_FETCH, new Object[] {"/b", " <a href='' onClick='check_status_form(\"" + currSch.getScheduleId() + "\");  return false'>", "</a>"}).toString());
      }
      catch (Exception e)
      {
         ctx.getDBContext().rollback();
         out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.FILE_ERROR_COULD_NOT_SCHEDULE_JOB_FOR_RUNNING_IMMEDIATELY).toString()));
      }
      finally
      {
         ctx.getDBContext().cleanUp();
      }

      out.println(ctx.getGUIContext().getLook().endParagraph());
   }
   else if (ds_type.equals(DataSourceTypeEnum.PUSH_WWW_ENUM.db))
   {
      //
      // upload
      //
            writeText(response, out, block4, block4Bytes);
            // feed_name and the data source name head the upload paragraph. The form posts to the
            // push-processing page with file_spec_id and feed_id as hidden fields, tying the
            // upload to this feed.
            out.print( ctx.getGUIContext().getLook().startParagraph(subMenu, feed_name + ":" + ctx.getMessage(ResourceList.FILE_INFO_MANUAL_WEB_BROWSER_CONTENT_PUSH, new Object[] {ds_name}).toString(), -1));
            writeText(response, out, block45, block45Bytes);
            out.print( Tools.getURL(ctx, ResourceList.PAGE_OBJ_FETCH_PROCESS_PUSH_WWW));
            writeText(response, out, block46, block46Bytes);
            out.print( ctx.getMessage(ResourceList.FILE_INFO_SELECT_THE_FILE_TO_UPLOAD_THEN_PRESS_UPLOAD).toString());
            writeText(response, out, block47, block47Bytes);
            out.print( ctx.getMessage(ResourceList.FILE_INFO_FILE).toString());
            writeText(response, out, block48, block48Bytes);
            out.print( file_spec_id);
            writeText(response, out, block49, block49Bytes);
            out.print( feed_id);
            writeText(response, out, block50, block50Bytes);
            out.print( links.getIntoForm());
            writeText(response, out, block51, block51Bytes);
            out.print( UtilBean.getSubmitButton(ctx, ctx.getMap(ResourceList.CATALOG_MAP_UPLOAD), "upload_file", true));
            writeText(response, out, block52, block52Bytes);
            out.print( ctx.getGUIContext().getLook().endParagraph());
            writeText(response, out, block2, block2Bytes);

   }
   else
   {
      // Any other source type gets an unsupported-feed error and no form.
      out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.FILE_ERROR_CURRENTLY_THIS_FEED_IS_NOT_SUPPORTED).toString()));
   }

            // Written for every source type, so check_status_form always has a form to submit.
            writeText(response, out, block53, block53Bytes);
            out.print( Tools.getURL(ctx, ResourceList.PAGE_OBJ_SCHEDULE_POPUP));
            writeText(response, out, block54, block54Bytes);
            out.print( links.getIntoForm());
            writeText(response, out, block55, block55Bytes);
            out.print( backLinks.displayBackTable(ctx));
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
   
            writeText(response, out, block56, block56Bytes);
   }

   // Closes the body section opened after the header.
   ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
   
            writeText(response, out, block57, block57Bytes);

// Timing failures are printed and swallowed so the footer still renders. The server time is
// appended to the client's sPerformance string and recorded for this page.
try
{
    timer.stop(); 
    out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
   AustinPerformance.update(subMenu, timer.getDiff());   
}
catch (Throwable tt){tt.printStackTrace();}

            writeText(response, out, block58, block58Bytes);
            out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
            writeText(response, out, block59, block59Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block2, block2Bytes);
            writeText(response, out, block1, block1Bytes);
 

   }
   catch(Throwable t)
   {
     // On any failure, the page writes a script that sends the top window to the static error
     // page. The user's locale setting is passed as the locale parameter, or an empty value when
     // the setting is unset.
     String sHref=StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
     String s = "<script language=\"JavaScript\">\ntop.document.location.href = \"" +
        Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + sHref + "\"\n" +
        "</script>\n";
     
      try
      {
         // Only Throwables that are not AustinException are logged here.
         if (!(t instanceof AustinException)) 
         {
            Logger.getLogger("jsp.footer").error("Not an AustinException", t);
         }

         // When exception_visible is true and the context is an Austin one, the redirect script is
         // replaced by the stack trace, shown as an error.
         if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
         {
            CharArrayWriter os = new CharArrayWriter(1000);
            PrintWriter pw = new PrintWriter(os);
            t.printStackTrace(pw);
            s = UtilBean.showError(ctx, os.toString());
            pw.close();
         }
      } catch (Throwable th ) {} finally {
         // Runs even if logging or trace formatting fails, so either the redirect or the trace is
         // always written.
         out.println(s);
      }         
   }
   finally
   {
      // Cleanup always runs. The body's database work is cleaned up and the page performance
      // section is closed. The log is then dumped to the database in a fresh transaction, which is
      // committed, or rolled back on failure.
      try
      {
         ctx.getDBContext().cleanUp();
         ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
         ctx.getDBContext().useTransaction();
         // write to DB
         int id = ctx.getPerfLog().dump();
         // write id to jsp
         try
         {
             // The profile link appears only when the session holds PERF_POPUP; it opens the
             // profile analysis page for the id returned by dump. Failures here are logged and do
             // not stop the commit.
             if(ctx.getSessionContext().getFromSession("PERF_POPUP") != null && DEBUG_PROFILE.equals("1"))
             {
                 String sUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                 sUrl += "?profile_id=" + id;
                 String s = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + sUrl + "'); return false;\"", false, null);
                 out.println(UtilBean.showResult(ctx, "Profile info for " + id + " ready at " + s));
             }
         }
         catch(Throwable tt)
         {
            Logger.getLogger("jsp.footer").error("Could not display popup", tt);
         }
         ctx.getDBContext().commit();
      }
      catch(Throwable tt)
      {
         ctx.getDBContext().rollback();
         tt.printStackTrace();
         Logger.getLogger("jsp.footer").error("Performance: rollback", tt);
      }
      finally
      {
         ctx.getDBContext().cleanUp();         
      }
      // Pairs with registerJSP at the start of the inner try.
      FuzaoThread.unregisterThread();
   }

       // A forward URL set on the GUI context during the request replaces the rendered page. Its
       // parameters are appended as a query string in the map's iteration order; for example, a=1
       // and b=2 become ?a=1&b=2.
       if (ctx != null && ctx.getGUIContext() != null && ctx.getGUIContext().isJSPForwardSet())
       {
           StringBuffer sbParam = new StringBuffer("");
           HashMap hmJSPForwardParams = ctx.getGUIContext().getJSPForwardParams();
           if (null != hmJSPForwardParams && hmJSPForwardParams.size() > 0)
           {
               Iterator iter = hmJSPForwardParams.entrySet().iterator();
               String sKey, sValue;
               int i = 0;
               while ( iter.hasNext() )
               {
                   Map.Entry entry = (Map.Entry)iter.next();
                   sKey = (String)entry.getKey();
                   sValue = (String)entry.getValue();
                   // The first entry opens the query with ?, and every later entry is joined with
                   // &.
                   if (i == 0)
                   {
                       sbParam.append("?" + sKey + "=" + sValue +"");
                   }
                   else
                   {
                       sbParam.append("&" + sKey + "=" + sValue +"");
                   }
                   i++;
               }   
           }
           
           // The query is turned into UTF-8 bytes, and each byte is read back as one character, so
           // a non-ASCII character such as é becomes two characters.
           String sJSPForwardURL = ctx.getGUIContext().getJSPForwardURL() + new String(sbParam.toString().getBytes("UTF-8"), "ISO8859-1"); 
           // Cleared before forwarding so the same forward is not repeated on a later request.
           // out.clear drops the rendered page, which requires that the buffer has not been
           // flushed.
           ctx.getGUIContext().setJSPForwardURL(null);
           out.clear();
           pageContext.forward(sJSPForwardURL);
           return;
       }
 
   
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
    }
    catch (Throwable t)
    {
        // SkipPageException ends the page quietly, without error handling.
        if (t instanceof SkipPageException)
            return;

        // Unwinds any pushed body writers so the exception is handled against the page's base
        // writer.
        while (out != null && out != baseOut)
        {
            out = pageContext.popBody();
        }

        // Releases the tag chain, then passes the Throwable to the page context's standard
        // exception handling.
        releaseTags(parentTags);
        pageContext.handlePageException(t);
    }
}


}
