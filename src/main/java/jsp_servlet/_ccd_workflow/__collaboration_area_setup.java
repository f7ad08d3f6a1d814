/*
 * Serves the collaboration area setup page and writes its whole HTML response. A session-held
 * context is reused or created first. If the security context is invalid, the request is sent to
 * the login page; otherwise page access is checked and the header is written, including
 * session-timeout scripts and a breadcrumb. The body reads request parameters that describe a
 * collaboration area and resolves its workflow, container, administrators and deadline. On a save
 * request it creates or updates the area inside a database transaction. It then renders either
 * editable controls or read-only text, plus client validation and backlink scripts, and a finally
 * block closes the performance log and database context before any pending forward.
 */
package jsp_servlet._ccd_workflow;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;
import com.ibm.ccd.common.enums.gen.TimezoneEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.enums.gen.WorkflowDeadlineTypeEnum;
import com.ibm.ccd.common.enums.gen.WorkflowPerformerTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroup;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroupTable;
import com.ibm.ccd.common.gendb.GenWflWfdWorkflowDef;
import com.ibm.ccd.common.gendb.GenWflWfdWorkflowDefTable;
import com.ibm.ccd.common.globalization.NumberGlobalizationHelper;
import com.ibm.ccd.common.globalization.SortingHelper;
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
import com.ibm.ccd.common.util.AustinTokenizer;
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
import com.ibm.ccd.common.web.webobjects.JSEventHandler;
import com.ibm.ccd.common.web.webobjects.controls.CheckboxInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.DateInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.DynamicSelectInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.RadioInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.SelectIdCtrl;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.TextInputCtrl;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.TypeConversionException;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.workflow.common.WorkflowDeadline;
import com.ibm.ccd.workflow.common.WorkflowPerformer;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.icu.math.BigDecimal;
import com.ibm.icu.text.Collator;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
 * The container calls _isStale to ask whether any of the page or include resources listed in
 * _staticIsStale have changed; _jspService handles each request.
 */
public final class __collaboration_area_setup extends JspBase implements StaleIndicator {


    /**
     * Static and shared by all requests. The context uses it to look up this page's id, URL,
     * title, menu, access object and performance entries, so every lookup below is keyed by this
     * one value.
     */
    static int          subMenu = ResourceList.PAGE_OBJ_COLLABORATION_AREA_SETUP;
    final static String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_workflow/collaboration_area_setup.jsp#2 $";
    final static String cvsTagName = "$Name:  $";
 
/**
 * Walks from the given tag up its parent chain and calls release on each classic Tag. A SimpleTag
 * node is not released, but its parent is still followed. The walk ends when a parent is null, so
 * a null tag returns at once.
 */
private static void _releaseTags(JspTag tag) {
    Object current = tag;
    while (current != null) {
        if (current instanceof Tag) {
            Tag tagToRelease = (Tag) current;
            // The parent is read before release is called, so the walk continues from a reference
            // taken while the tag was still intact.
            current = ((Tag)current).getParent();
            try {
                tagToRelease.release();
            } catch (Exception e) {/*release should not throw exception*/}
        }
        else {
            current = ((SimpleTag) current).getParent();
        }
    }
}


    /**
     * Casts the servlet context to StaleChecker, which throws ClassCastException if the context is
     * not one, and delegates to the static check.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as any listed resource reports stale; only when every check passes does
     * it return false. Each check passes a resource path together with its recorded timestamp,
     * version string and time zone.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/ccd_workflow/collaboration_area_setup.jsp", 1196976797000l, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
        return false;
    }

    /**
     * Chooses between two output paths. When pre-encoded bytes are allowed and the response still
     * uses a Latin single-byte encoding, the cached bytes are written directly. Otherwise the text
     * is printed and the writer does the encoding.
     */
    private static void _writeText(ServletResponse response, JspWriter writer, String text, byte[] bytes)
        throws IOException
    {
        // The fast path casts the writer to ByteWriter, so it relies on the page context's writer
        // being that type. Once _WL_ENCODED_BYTES_OK turns false, every later call takes the print
        // path.
        if (_WL_ENCODED_BYTES_OK && ! _hasEncodingChanged(response))
            ((ByteWriter) writer).write(bytes, text);
        else
            writer.print(text);
    }

    /**
     * Returns false only for the listed encoding names. Any other value returns true, including
     * null, because each equals call is made on the constant. For example, "UTF-8" returns true,
     * so _writeText prints the text instead of writing the cached ISO-8859-1 bytes.
     */
    private static boolean _hasEncodingChanged(ServletResponse response) {
        String encoding = response.getCharacterEncoding();
        if ("ISO-8859-1".equals(encoding))        return false;
        if ("Cp1252".equals(encoding))            return false;
        if ("ISO8859_1".equals(encoding))        return false;
        if ("ASCII".equals(encoding))            return false;
        if ("ISO-8859-1".equals(encoding))        return false;
        return true;
    }

    /**
     * Encodes a text block once, at class load, with the same charset that the response header
     * declares. The result is cached beside its string.
     */
    private static byte[] _getBytes(String s) {
        try {
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e ) {
            // If the charset were unsupported, the byte path is switched off for the whole class,
            // and the null returned here is never written because _writeText then always prints.
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }

    /**
     * Static initializers run in textual order, so this flag is set to true before the first byte
     * block is built. A false value stored by _getBytes during block initialization is therefore
     * not overwritten afterwards.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;

    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

    private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme Software\n- 5724-I68\n-\n- (C) Copyright Acme Software 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n- {COPYRIGHT-END} -->\n\n";
    /**
     * Each _wl_blockN string is paired with a _wl_blockNBytes array built once at class load.
     * _writeText always receives both, so either form can be written without encoding on each
     * request.
     */
    static final private byte[] _wl_block0Bytes = _getBytes( _wl_block0);

    private static final String _wl_block1 ="\n";
    static final private byte[] _wl_block1Bytes = _getBytes( _wl_block1);

    private static final String _wl_block2 ="\n\n";
    static final private byte[] _wl_block2Bytes = _getBytes( _wl_block2);

    private static final String _wl_block3 ="\n\n\n";
    static final private byte[] _wl_block3Bytes = _getBytes( _wl_block3);

    private static final String _wl_block4 ="\n<html ";
    static final private byte[] _wl_block4Bytes = _getBytes( _wl_block4);

    private static final String _wl_block5 =" dir=\"RTL\" ";
    static final private byte[] _wl_block5Bytes = _getBytes( _wl_block5);

    private static final String _wl_block6 =">\n";
    static final private byte[] _wl_block6Bytes = _getBytes( _wl_block6);

    private static final String _wl_block7 ="<!-- \n-- Acme Software Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Software 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Software.\n-->\n";
    static final private byte[] _wl_block7Bytes = _getBytes( _wl_block7);

    private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    static final private byte[] _wl_block8Bytes = _getBytes( _wl_block8);

    private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    static final private byte[] _wl_block9Bytes = _getBytes( _wl_block9);

    /**
     * This block stops inside the opening td tag, so the optional font style in sStyle is printed
     * between it and block 11. The style then applies to the popup cell that show() builds.
     */
    private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    static final private byte[] _wl_block10Bytes = _getBytes( _wl_block10);

    private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    static final private byte[] _wl_block11Bytes = _getBytes( _wl_block11);

    private static final String _wl_block12 ="\n\n<html ";
    static final private byte[] _wl_block12Bytes = _getBytes( _wl_block12);

    private static final String _wl_block13 =">\n<head>\n<title>";
    static final private byte[] _wl_block13Bytes = _getBytes( _wl_block13);

    private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    static final private byte[] _wl_block14Bytes = _getBytes( _wl_block14);

    private static final String _wl_block15 ="\">\n\n";
    static final private byte[] _wl_block15Bytes = _getBytes( _wl_block15);

    private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
    static final private byte[] _wl_block16Bytes = _getBytes( _wl_block16);

    private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    static final private byte[] _wl_block17Bytes = _getBytes( _wl_block17);

    /**
     * The timer script is split at every place where a server value goes. This block ends at ">=
     * ", so the warning threshold in milliseconds is printed next, and blocks 19 to 27 are
     * likewise separated by that threshold or the timeout message.
     */
    private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    static final private byte[] _wl_block18Bytes = _getBytes( _wl_block18);

    private static final String _wl_block19 =")\n        {\n            if (window.confirm(\"";
    static final private byte[] _wl_block19Bytes = _getBytes( _wl_block19);

    private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    static final private byte[] _wl_block20Bytes = _getBytes( _wl_block20);

    private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    static final private byte[] _wl_block21Bytes = _getBytes( _wl_block21);

    private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    static final private byte[] _wl_block22Bytes = _getBytes( _wl_block22);

    private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    static final private byte[] _wl_block23Bytes = _getBytes( _wl_block23);

    private static final String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    static final private byte[] _wl_block24Bytes = _getBytes( _wl_block24);

    private static final String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    static final private byte[] _wl_block25Bytes = _getBytes( _wl_block25);

    private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    static final private byte[] _wl_block26Bytes = _getBytes( _wl_block26);

    private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    static final private byte[] _wl_block27Bytes = _getBytes( _wl_block27);

    private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    static final private byte[] _wl_block28Bytes = _getBytes( _wl_block28);

    private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    static final private byte[] _wl_block29Bytes = _getBytes( _wl_block29);

    private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    static final private byte[] _wl_block30Bytes = _getBytes( _wl_block30);

    private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
    static final private byte[] _wl_block31Bytes = _getBytes( _wl_block31);

    private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    static final private byte[] _wl_block32Bytes = _getBytes( _wl_block32);

    private static final String _wl_block33 ="', '";
    static final private byte[] _wl_block33Bytes = _getBytes( _wl_block33);

    private static final String _wl_block34 ="');\n           }\n        }\n    }\n";
    static final private byte[] _wl_block34Bytes = _getBytes( _wl_block34);

    private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    static final private byte[] _wl_block35Bytes = _getBytes( _wl_block35);

    private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
    static final private byte[] _wl_block36Bytes = _getBytes( _wl_block36);

    private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    static final private byte[] _wl_block37Bytes = _getBytes( _wl_block37);

    private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
    static final private byte[] _wl_block38Bytes = _getBytes( _wl_block38);

    private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    static final private byte[] _wl_block39Bytes = _getBytes( _wl_block39);

    private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    static final private byte[] _wl_block40Bytes = _getBytes( _wl_block40);

    private static final String _wl_block41 =";\n\n</script>\n";
    static final private byte[] _wl_block41Bytes = _getBytes( _wl_block41);

    private static final String _wl_block42 ="\n\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/modules/utils.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/light_ui_location.js\"></script>\n<script src=\"/js/uicomponents/editors.js\"></script>\n<script>Editor.writeFrames();</script>\n";
    static final private byte[] _wl_block42Bytes = _getBytes( _wl_block42);

    private static final String _wl_block43 ="\nfunction getColAreaDeadlineChoice(colareaeditForm)\n{\n\tvar deadlineChoices = colareaeditForm.deadline_choice;\n\tvar selectedOption = \"\";\n\tfor(i = 0; i < deadlineChoices.length ; i++)\n\t{\n\t\tif(deadlineChoices[i].checked)\n\t\t{\n\t\t\tselectedOption = deadlineChoices[i].value;\n\t\t\tbreak;\n\t\t}\n\t}\n\n\treturn selectedOption;\n}\n\nfunction prepare_backlink(f)\n{\n\tvar cur_backlink = document.col_area_edit.sBackLink.value;\n\tvar colareaeditForm = document.col_area_edit;\n\tvar pageName = \"";
    static final private byte[] _wl_block43Bytes = _getBytes( _wl_block43);

    /**
     * Builds on the client a backlink entry of the form "page||title||hidden inputs$$previous
     * backlink". The current form values become hidden inputs, so returning to this page restores
     * them. The server fills in the doit values between these blocks.
     */
    private static final String _wl_block44 ="\";\n\tsetup_col_area_performers(colareaeditForm);\n\n\tvar colAreaId = colareaeditForm.col_area_id.value;\n\tvar wflName = colareaeditForm.wfl_name.value;\n\tvar wflId = colareaeditForm.wfl_id.value;\n\tvar colAreaName = colareaeditForm.col_area_name.value;\n\tvar oldColAreaName = colareaeditForm.old_col_area_name.value;\n\tvar colAreaDesc = colareaeditForm.col_area_desc.value;\n\tvar colAreaPerformersIds = colareaeditForm.cur_performers_ids.value;\n\tvar\tcolAreaPerformersNames = colareaeditForm.cur_performers_names.value;\n\tvar\tcolAreaDeadlineType = colareaeditForm.col_area_deadline_type.value;\n\tvar\tcolAreaDeadlineChoice = getColAreaDeadlineChoice(colareaeditForm);\n\tvar\tcolAreaDate = colareaeditForm.col_area_date.value;\n\tvar\tcolAreaDuration = colareaeditForm.col_area_duration.value;\n\tvar\tcolAreaDelWhenEmptyFlag = colareaeditForm.col_area_del_when_empty_flag.checked ? colareaeditForm.col_area_del_when_empty_flag.value : '';\n\tvar\tcolAreaContainerId = colareaeditForm.col_area_container.value;\n\tvar\tcolAreaWflId = colareaeditForm.col_area_wfl.value;\n\tvar\tdisabledContainerId = colareaeditForm.disabledContainerId.value\n\tvar\tobjectGroupId = colareaeditForm.object_group_id.value;\n\tvar\tdisabledWflId = colareaeditForm.disabledWflId.value;\n\n\tvar currentPageBacklinkString = \"/ccd_workflow/collaboration_area_setup.jsp||\" + pageName + \"||<input type=hidden name=doit value=\\\\'";
    static final private byte[] _wl_block44Bytes = _getBytes( _wl_block44);

    private static final String _wl_block45 ="\\\\'><input type=hidden name=col_area_id value=\\\\'\" + colAreaId + \"\\\\'><input type=hidden name=doit value=\\\\'";
    static final private byte[] _wl_block45Bytes = _getBytes( _wl_block45);

    private static final String _wl_block46 ="\\\\'><input type=hidden name=doit2 value=\\\\'";
    static final private byte[] _wl_block46Bytes = _getBytes( _wl_block46);

    /**
     * Ends with an open getSelectedValue( call, so the workflow select's JavaScript handle is
     * printed next and edit_wfl reads the chosen workflow from that control.
     */
    private static final String _wl_block47 ="\\\\'><input type=hidden name=wfl_name value=\\\\'\" + wflName+ \"\\\\'><input type=hidden name=wfl_id value=\\\\'\" + wflId+ \"\\\\'><input type=hidden name=col_area_name value=\\\\'\" + colAreaName+ \"\\\\'><input type=hidden name=old_col_area_name value=\\\\'\" + oldColAreaName+ \"\\\\'><input type=hidden name=col_area_desc value=\\\\'\" + colAreaDesc+ \"\\\\'><input type=hidden name=cur_performers_ids value=\\\\'\" + colAreaPerformersIds+ \"\\\\'><input type=hidden name=cur_performers_names value=\\\\'\" + colAreaPerformersNames+ \"\\\\'><input type=hidden name=col_area_deadline_type value=\\\\'\" + colAreaDeadlineType+ \"\\\\'><input type=hidden name=deadline_choice value=\\\\'\" + colAreaDeadlineChoice+ \"\\\\'><input type=hidden name=col_area_date value=\\\\'\" + colAreaDate+ \"\\\\'><input type=hidden name=col_area_duration value=\\\\'\" + colAreaDuration+ \"\\\\'><input type=hidden name=col_area_del_when_empty_flag value=\\\\'\" + colAreaDelWhenEmptyFlag+ \"\\\\'><input type=hidden name=col_area_container value=\\\\'\" + colAreaContainerId+ \"\\\\'><input type=hidden name=col_area_wfl value=\\\\'\" + colAreaWflId+ \"\\\\'><input type=hidden name=disabledContainerId value=\\\\'\" + disabledContainerId+ \"\\\\'><input type=hidden name=disabledWflId value=\\\\'\" + disabledWflId+ \"\\\\'><input type=hidden name=object_group_id value=\\\\'\" + objectGroupId+ \"\\\\'>\" + \"$$\" + cur_backlink;\n\n    f.sBackLink.value= currentPageBacklinkString;\n}\nfunction submit_col_area()\n{\nvar formObj = document.col_area_edit;\n\nvar name_result = this.setup_col_area_name(formObj);\nvar desc_result = '';\nvar perf_result = this.setup_col_area_performers(formObj);\nvar rest_result = this.setup_col_area_containers_and_wfls(formObj);\nvar dead_result = this.setup_col_area_deadline(formObj);\n\n//s += name_result + desc_result + rest_result + perf_result + dead_result;\n\nvar s = '';\nif (name_result != '') {\n    havePrevious = \"true\";\n    s += name_result;\n}\n\t\nif (desc_result != '') {\n    if (s != '') {\n        s += \"\\n\";\n    }\n    s += desc_result;\n}\nif (rest_result != '') {\n    if (s != '') {\n        s += \"\\n\";\n    }\n   s += rest_result;\n}\nif (perf_result != '') {\n    if (s != '') {\n        s += \"\\n\";\n    }\n    s += perf_result;\n}\nif (dead_result != '') {\n    if (s != '') {\n        s += \"\\n\";\n    }\n    s += dead_result;\n}\nif(s != '')\n{\nshowFormError(s);\nreturn;\n}\nformObj.doit.value = 'save_col_area';\n\nformObj.submit();\n}\n\nfunction refresh_col_area()\n{\nvar formObj = document.col_area_edit;\n\nformObj.doit.value = 'refresh_col_area';\n\nformObj.submit();\n}\n\nfunction edit_wfl()\n{\nvar ca_form = document.col_area_edit;\nvar wfl_form = document.wfl_edit;\n\nvar wflOption = getSelectedValue(";
    static final private byte[] _wl_block47Bytes = _getBytes( _wl_block47);

    private static final String _wl_block48 =");\nvar wfl_id = wflOption.value;\nvar wfl_name = wflOption.text;\n\nwfl_form.wfl_id.value = wfl_id;\nwfl_form.wfl_name.value = wfl_name;\nwfl_form.doit.value = 'edit_wfl';\nprepare_backlink(wfl_form);\nwfl_form.submit();\n}\n\n</script>\n\n";
    static final private byte[] _wl_block48Bytes = _getBytes( _wl_block48);

    private static final String _wl_block49 ="\n\n<form name=wfl_edit method=post action=\"";
    static final private byte[] _wl_block49Bytes = _getBytes( _wl_block49);

    private static final String _wl_block50 ="\" onsubmit='return\ntrue'>\n<input type=hidden name=doit value='edit_wfl'>\n<input type=hidden name=doit2 value='";
    static final private byte[] _wl_block50Bytes = _getBytes( _wl_block50);

    private static final String _wl_block51 ="'>\n<input type=hidden name=wfl_name value='";
    static final private byte[] _wl_block51Bytes = _getBytes( _wl_block51);

    private static final String _wl_block52 ="'>\n<input type=hidden name=wfl_id value='";
    static final private byte[] _wl_block52Bytes = _getBytes( _wl_block52);

    private static final String _wl_block53 ="'>\n";
    static final private byte[] _wl_block53Bytes = _getBytes( _wl_block53);

    private static final String _wl_block54 ="\n</form>\n\n<form name=col_area_edit method=post action=\"";
    static final private byte[] _wl_block54Bytes = _getBytes( _wl_block54);

    private static final String _wl_block55 ="\"\nonsubmit='return true'>\n<input type=hidden name=doit value='save_col_area'>\n<input type=hidden name=doit2 value='";
    static final private byte[] _wl_block55Bytes = _getBytes( _wl_block55);

    private static final String _wl_block56 ="'>\n<input type=hidden name=old_col_area_name value='";
    static final private byte[] _wl_block56Bytes = _getBytes( _wl_block56);

    private static final String _wl_block57 ="\n<input type=hidden name=col_area_name value='";
    static final private byte[] _wl_block57Bytes = _getBytes( _wl_block57);

    private static final String _wl_block58 ="\n<input type=hidden name=col_area_id value='";
    static final private byte[] _wl_block58Bytes = _getBytes( _wl_block58);

    private static final String _wl_block59 ="'>\n<input type=hidden name=cur_performers_ids value=''>\n<input type=hidden name=cur_performers_names value=''>\n<input type=hidden name=disabledContainerId value='";
    static final private byte[] _wl_block59Bytes = _getBytes( _wl_block59);

    private static final String _wl_block60 ="''>\n<input type=hidden name=disabledWflId value='";
    static final private byte[] _wl_block60Bytes = _getBytes( _wl_block60);

    private static final String _wl_block61 ="''>\n";
    static final private byte[] _wl_block61Bytes = _getBytes( _wl_block61);

    private static final String _wl_block62 ="\n\n</form>\n";
    static final private byte[] _wl_block62Bytes = _getBytes( _wl_block62);

    private static final String _wl_block63 ="\n\n\n<!-- start footer -->\n\n";
    static final private byte[] _wl_block63Bytes = _getBytes( _wl_block63);

    private static final String _wl_block64 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    static final private byte[] _wl_block64Bytes = _getBytes( _wl_block64);

    private static final String _wl_block65 ="\n// alert(sPerformance);\n</script>\n\n";
    static final private byte[] _wl_block65Bytes = _getBytes( _wl_block65);

    private static final String _wl_block66 ="\n\n</body>\n</html>\n";
    static final private byte[] _wl_block66Bytes = _getBytes( _wl_block66);


    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    /**
     * Every byte of output goes through the page context's buffered writer. This lets the login
     * redirect and the final forward discard what was written before forwarding.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        getServletConfig().getServletContext();
        JspTag tag = null;
        JspFactory __jspFactory = JspFactory.getDefaultFactory();
        // The arguments request no error page, a session, an 8192-character buffer and autoflush.
        // A forward after output works only while that buffer has not been flushed.
        PageContext pageContext = __jspFactory.getPageContext( this, request, response, null, true, 8192, true);
        // Declares ISO-8859-1 so that the response encoding matches the bytes cached by _getBytes,
        // which keeps the fast path of _writeText usable.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter out = pageContext.getOut();
        JspWriter _originalOut = out;
        // Creates a session when none exists. The context is stored in session scope and the
        // session object is the lock below, so neither would work without one.
        HttpSession session = request.getSession( true );


        try {
        _writeText(response, out, _wl_block0, _wl_block0Bytes);

_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);

        _writeText(response, out, _wl_block2, _wl_block2Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);

        _writeText(response, out, _wl_block2, _wl_block2Bytes);

_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);

        _writeText(response, out, _wl_block3, _wl_block3Bytes);
        _writeText(response, out, _wl_block2, _wl_block2Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);

        _writeText(response, out, _wl_block3, _wl_block3Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
 
        _writeText(response, out, _wl_block2, _wl_block2Bytes);

       HTTPUtils.setHttpServletResponseHeadersForHTML(response);

        _writeText(response, out, _wl_block2, _wl_block2Bytes);
        _writeText(response, out, _wl_block3, _wl_block3Bytes);

       // the context is kept in the session scope of the page
       AustinContext ctx;
       // Locking on the session keeps two concurrent requests of the same session from each
       // creating a context, where one would replace the other's.
       synchronized (session) {
           ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
           if (ctx == null) {
               ctx = new AustinContext();
               pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
           }
       }

        _writeText(response, out, _wl_block4, _wl_block4Bytes);
        // For a bidirectional locale, the RTL direction attribute is written into the html tag
        // that blocks 4 and 6 open and close. The same test is repeated for the second html tag.
        if (LocaleUtils.isBidiRegion(
                (ctx.getLocaleContext().getLocale())))
{
        _writeText(response, out, _wl_block5, _wl_block5Bytes);
}
        _writeText(response, out, _wl_block6, _wl_block6Bytes);

       // From here on, every parameter is read through this wrapper rather than the raw request.
       HttpServletRequest req = new FuzaoRequest(request);
       // A local constant that is always true, so the profile popup in the final block depends
       // only on the PERF_POPUP session entry.
       boolean PERF_POPUP_ENABLED = true;
       // Falls back to null when the parameter is absent. A non-null value marks a login post,
       // which first initializes the context from the request.
       String s_trigo_login = StringUtils.checkString(req.getParameter("trigo_login"), null);

         // for JSP we need to initialize the context if we got a login
         // from the login page, i.e., the parameter "trigo_login" is set
       if (null != s_trigo_login)
        ctx.initializeContextFromRequest(req);
        // With an invalid security context the page is not rendered. A return URL is saved only
        // for the secure invoker page or a login post. For example, a login post to this page with
        // query "a=1" saves the request URI plus "?a=1"; otherwise null is saved.
        if (!ctx.getSecurityContext().isValid())
        {
          // for the secure invoker page or a login attempt, save the URL for later redirection
           String sURL = ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null!=s_trigo_login)) 
                                                     ? req.getRequestURI()+"?"+req.getQueryString()
                                                     : null;
           ctx.getGUIContext().setJSPForwardURL(sURL);
           
_writeText(response, out, _wl_block1, _wl_block1Bytes);

          // The header text already written is still in the 8 KB buffer. Clearing it is required,
          // because forward fails once output has been committed.
          out.clear();  // discard buffered output

          // if got login failure, then redirect to the Login page (via the corresponding page URL)
          String sForwardURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
          String[][] asParams = new String[0][0];

          String sEncoding = req.getCharacterEncoding();
          if (sEncoding == null)
           sEncoding = "ISO-8859-1";
          if (asParams.length == 0)
           pageContext.forward(sForwardURL);
          else
           pageContext.forward(HttpParsing.makeURI(sForwardURL,
                     asParams,
                     sEncoding));
          // This return happens before the inner try starts, so the finally that ends the
          // performance log, cleans the database context and unregisters the thread does not run
          // for a login redirect.
          return;
        }


 try
        {
            // Registers the page URL for the current thread. The inner finally calls
            // FuzaoThread.unregisterThread on every path that gets this far.
            FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
            // The log is reset for each request, and the "Page::" entry begun here is ended in the
            // inner finally. The header and body entries are nested inside it.
            ctx.getPerfLog().reset();
            ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

            //check the current user's access to current page
            boolean bGotAccess = false;
            // Forms the action name "<page id>__view", looks up its numeric id and asks the
            // security context whether the user holds it.
            int objId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
            bGotAccess = ctx.getSecurityContext().hasAccess(objId);

// If you have access to one of the objects then access to the pane should be allowed.
            if ((ObjectActionInfo.getObjectActionName(objId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))||
                (ObjectActionInfo.getObjectActionName(objId).endsWith("PANE__view"))    ||
                (ObjectActionInfo.getObjectActionName(objId).endsWith("SERVER__view")))
                bGotAccess = true;

            // True means access is denied. It requires that the user lacks access and that the
            // page is none of the exempt pages listed, such as the no-privilege, sign-out or
            // renderer pages.
            boolean bViewCheck = 
                    subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
                    && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
                    && !bGotAccess
                    && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
                    && subMenu != ResourceList.PAGE_OBJ_RENDERER
                    && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
                    && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;

            // A page flagged as Austin-only is denied to a context for which isAustin is false.
            boolean bOnlyAustin = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

            // Pages whose id starts with "HELP_" are never marked invalid. An invalid context
            // makes the body show a no-privilege warning instead of the form.
            if ((bViewCheck || bOnlyAustin) &&  (ctx.getPageId(subMenu).indexOf("HELP_") != 0))
            {
                  ctx.setValid(false);
            }

            ctx.getGUIContext().setCurrentSubMenu(subMenu);
            // Kept for activity logging, which uses this id instead of the security context's
            // company when ctx.isAustin is true.
            int iCompanyId = ctx.getCompanyId();

        _writeText(response, out, _wl_block2, _wl_block2Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block7, _wl_block7Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block8, _wl_block8Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);

  String sStyle = "";
  // The configuration key defaults to "off". Only the exact value "on" adds the font-family style,
  // which is printed into the popup markup.
  if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
      sStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
  }

        _writeText(response, out, _wl_block9, _wl_block9Bytes);
        _writeText(response, out, _wl_block10, _wl_block10Bytes);
 out.print(String.valueOf( sStyle ));
        _writeText(response, out, _wl_block11, _wl_block11Bytes);

  // Stopped in the footer, where its elapsed time is appended to the client performance text and
  // recorded for this page.
  AustinTimer atmr = new AustinTimer();

  // an explicit "locale" parameter (language_country_variant) overrides the user's locale
  String sLocaleParam = req.getParameter("locale");
  // An empty value or the literal "null" is ignored. The value is split on underscores into
  // language, country and variant. For example, "fr_CA" gives language fr, country CA and an empty
  // variant, and "en" sets only the language. StringTokenizer skips empty tokens, so "en__GB"
  // still yields country GB.
  if (null != sLocaleParam && !sLocaleParam.equals("") && !sLocaleParam.equals("null")) {
      String sCountry = "";
      String sLanguage = "";
      String sVariant = "";
      StringTokenizer st = new StringTokenizer(sLocaleParam, "_");
      if (st.hasMoreTokens()) {
          sLanguage = st.nextToken();
          if (st.hasMoreTokens()) {
              sCountry = st.nextToken();
              if (st.hasMoreTokens()) {
                  sVariant = st.nextToken();
              }
          }
      }
      ctx.getLocaleContext().setLocale(new Locale(sLanguage, sCountry, sVariant));
  }

//--------- checking if user setting logging is on or off
   if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
   {
      int userid = ctx.getSecurityContext().getUserId();
      // Austin contexts log against the context's company id, and all others against the company
      // of the security context.
      int companyid = (ctx.isAustin())? iCompanyId : ctx.getSecurityContext().getCompanyId();
      GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userid, companyid, subMenu, new Date()));
   }
   
   ctx.getLocalContext().setPage(subMenu);

 ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu));

 // Must run before the look's style sheet is printed further down, so that a display_look
 // parameter takes effect on this same response.
 if (null != req.getParameter("display_look")) {
     ctx.getGUIContext().buildLook(req.getParameter("display_look"));
 }

        _writeText(response, out, _wl_block12, _wl_block12Bytes);
        if (LocaleUtils.isBidiRegion(
                (ctx.getLocaleContext().getLocale())))
{
        _writeText(response, out, _wl_block5, _wl_block5Bytes);
}
        _writeText(response, out, _wl_block13, _wl_block13Bytes);
        out.print(String.valueOf( Tools.displayTitle(ctx, subMenu)));
        _writeText(response, out, _wl_block14, _wl_block14Bytes);
        out.print(String.valueOf( Const.CHARSET_VALUE));
        _writeText(response, out, _wl_block15, _wl_block15Bytes);
        out.print(String.valueOf( UtilBean.getHeadFont()));
        _writeText(response, out, _wl_block16, _wl_block16Bytes);
        _writeText(response, out, _wl_block17, _wl_block17Bytes);
        _writeText(response, out, _wl_block2, _wl_block2Bytes);
        out.print(String.valueOf( ctx.getGUIContext().getLook().getStyleSheet()));
        _writeText(response, out, _wl_block2, _wl_block2Bytes);
        out.print(String.valueOf( UtilBean.getAppFont(ctx)));
        _writeText(response, out, _wl_block2, _wl_block2Bytes);

 // by default 30 minutes idle is automatic session expiration
    
   int secInInactiveSession = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
   int minutesPriorToExpire = secInInactiveSession/6;

        _writeText(response, out, _wl_block18, _wl_block18Bytes);
        out.print(String.valueOf( (secInInactiveSession- minutesPriorToExpire)*1000));
        _writeText(response, out, _wl_block19, _wl_block19Bytes);
        // Integer division converts the lead time to whole minutes for the message, so 300 seconds
        // shows as 5. An interval below 360 seconds gives a lead under 60 seconds, which shows as
        // 0.
        out.print(String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
  new Object[] {minutesPriorToExpire/60 + ""} )));
        _writeText(response, out, _wl_block20, _wl_block20Bytes);
        out.print(String.valueOf( (secInInactiveSession- minutesPriorToExpire)*1000));
        _writeText(response, out, _wl_block21, _wl_block21Bytes);
        out.print(String.valueOf( (secInInactiveSession- minutesPriorToExpire)*1000));
        _writeText(response, out, _wl_block22, _wl_block22Bytes);
        out.print(String.valueOf( (secInInactiveSession- minutesPriorToExpire)*1000));
        _writeText(response, out, _wl_block23, _wl_block23Bytes);
        out.print(String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
  new Object[] {minutesPriorToExpire/60 + ""} )));
        _writeText(response, out, _wl_block24, _wl_block24Bytes);
        out.print(String.valueOf( (secInInactiveSession- minutesPriorToExpire)*1000));
        _writeText(response, out, _wl_block25, _wl_block25Bytes);
        out.print(String.valueOf( (secInInactiveSession- minutesPriorToExpire)*1000));
        _writeText(response, out, _wl_block26, _wl_block26Bytes);
        out.print(String.valueOf( (secInInactiveSession- minutesPriorToExpire)*1000));
        _writeText(response, out, _wl_block27, _wl_block27Bytes);
        out.print(String.valueOf( (secInInactiveSession- minutesPriorToExpire)*1000));
        _writeText(response, out, _wl_block28, _wl_block28Bytes);
        out.print(String.valueOf( UtilBean.getToolbarPos(ctx)));
        _writeText(response, out, _wl_block29, _wl_block29Bytes);

//----------- breadcrumb of the parent menus

 StringBuffer sb = new StringBuffer();
 StringBuffer strTemp = new StringBuffer();

 TopMenu2 menu = ctx.getMenu(subMenu);
 IColorScheme cs = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());

 sb.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
 strTemp.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
 strTemp.append("<b><font color='#111111'>"+menu.getMainPageName(ctx)+"</font></b></td>");
 // strTemp holds the part built so far. Each pass starts a new buffer with the parent's link and
 // separator and then appends the previous buffer, so the order comes out root first.
 while (menu.getParentMenu()!=null) {
  menu = menu.getParentMenu();
  String szName = (null == menu.getParentMenu()) ? menu.getName() : menu.getMainPageName(ctx);
  StringBuffer strPrevious = strTemp;
  strTemp = new StringBuffer();
  strTemp.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='"+ctx.getPageURL(menu.getMainPageId())+"'><b><font color='#111111'>"+szName+"</font></b></a></td>");
  strTemp.append("<td valign='middle'>"+cs.getSeparatorImgTag(ctx)+"</td>");
  strTemp.append(strPrevious);
 }
 sb.append(strTemp);
 sb.append("</tr></table>");
 String szBreadcrumb = sb.toString();
//-----------

        _writeText(response, out, _wl_block30, _wl_block30Bytes);
// The bookmark script is written only for pages flagged addable or bookmarkable. It passes the
// page id and an anchor escaped for JavaScript to the left frame's last-visited module when that
// frame exists.
if ( ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu) ) {
  String szTarget = ctx.getPageURL(subMenu);
  String szTitle = ctx.getPageTitle(subMenu);
  String szExtra = "<a class=popupMenu target=rightframe href=\""+szTarget+"\">"+
        "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+
        szTitle+"</td></a>";
        _writeText(response, out, _wl_block31, _wl_block31Bytes);
        out.print(String.valueOf( ctx.getPageId(subMenu) ));
        _writeText(response, out, _wl_block32, _wl_block32Bytes);
        out.print(String.valueOf( subMenu ));
        _writeText(response, out, _wl_block33, _wl_block33Bytes);
        out.print(String.valueOf( StringUtils.escapeForJS(szExtra))
 );
        _writeText(response, out, _wl_block34, _wl_block34Bytes);
}

        _writeText(response, out, _wl_block35, _wl_block35Bytes);
        out.print(String.valueOf( szBreadcrumb));
        _writeText(response, out, _wl_block36, _wl_block36Bytes);

   // Written outside any form, these inputs expose the numeric page id and the page id string to
   // the page's scripts.
   out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
   out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

        ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu));
        ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu));

// An invalid context gets only a warning paragraph. The context is then set back to valid so the
// flag does not carry over to the next page in the session.
if (!ctx.isValid()) {
    // no privilege to access this page
    out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,
        ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
    out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
    out.println(ctx.getGUIContext().getLook().endParagraph());
    ctx.setValid(true);
} else {

        _writeText(response, out, _wl_block37, _wl_block37Bytes);
        out.print(String.valueOf( StringUtils.escapeForJS(
    ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()
 )));
        _writeText(response, out, _wl_block38, _wl_block38Bytes);
        out.print(String.valueOf( StringUtils.escapeForJS(
    ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()
 )));
        _writeText(response, out, _wl_block39, _wl_block39Bytes);
        // Lets client scripts know whether the user's locale is bidirectional. The value is
        // written as a bare JavaScript boolean.
        out.print(String.valueOf( LocaleUtils.isBidiRegion(
                (ctx.getLocaleContext().getLocale())) ? "true" : "false"));
        _writeText(response, out, _wl_block40, _wl_block40Bytes);
        // Length checks are skipped on the client only when the server's default locale is exactly
        // "ja_JP".
        out.print(String.valueOf( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false" ));
        _writeText(response, out, _wl_block41, _wl_block41Bytes);
        _writeText(response, out, _wl_block42, _wl_block42Bytes);

  // doit selects the action and defaults to "new_col_area". The values handled below are
  // new_col_area, edit_col_area, save_col_area and add_script; the client also sends
  // refresh_col_area and edit_wfl. Numeric ids default to -1 when missing or not numeric.
  String doit = StringUtils.checkString(req.getParameter("doit"),"new_col_area");
  String doit2 = StringUtils.checkString(req.getParameter("doit2"),"-1");
  String wfl_name = StringUtils.checkString(req.getParameter("wfl_name"), "");
  int wfl_id = StringUtils.checkInt(req.getParameter("wfl_id"), -1);

  int col_area_id = StringUtils.checkInt(req.getParameter("col_area_id"), -1);
  String col_area_name = StringUtils.checkString(req.getParameter("col_area_name"), "");
  String old_col_area_name = StringUtils.checkString(req.getParameter("old_col_area_name"), "");
 
  String col_area_desc = StringUtils.checkString(req.getParameter("col_area_desc"), "");

  // Both values arrive as '*'-joined lists written by setup_col_area_performers on the client. The
  // names and ids are matched by position, as in "*Admins <Role>" with "*role_5".
  String cur_performers_ids = StringUtils.checkString(req.getParameter("cur_performers_ids"), "");
  String cur_performers_names = StringUtils.checkString(req.getParameter("cur_performers_names"), "");

  String col_area_deadline_type = StringUtils.checkString(req.getParameter("col_area_deadline_type"), "");
  String deadline_choice = StringUtils.checkString(req.getParameter("deadline_choice"), "");
  String col_area_date = StringUtils.checkString(req.getParameter("col_area_date"), "");
  String col_area_duration = StringUtils.checkString(req.getParameter("col_area_duration"), "");

  String col_area_del_when_empty_flag = StringUtils.checkString(req.getParameter("col_area_del_when_empty_flag"), "");

  int col_area_container = StringUtils.checkInt(req.getParameter("col_area_container"), -1);
  int col_area_wfl = StringUtils.checkInt(req.getParameter("col_area_wfl"), -1);
  int disabledContainerId = StringUtils.checkInt(req.getParameter("disabledContainerId"), -1);
  int disabledWflId = StringUtils.checkInt(req.getParameter("disabledWflId"), -1);

    int OG_id = StringUtils.checkInt(req.getParameter("object_group_id"), -1);

 // The user's time zone setting is mapped to its enum and localized text, then shown beside the
 // date control together with the localized word for time zone.
 String timeZoneValue = StringUtils.checkString(TimezoneEnum.getEnumFromDbName(
     StringUtils.checkString(ctx.getSecurityContext()
     .getUserSettingValue(UserSettingEnum.TIMEZONE_ENUM.db, "DEFAULT_INSTANCE"), "")
     ).toString(ctx), "");
String timeZoneWord = "" + ctx.getMessage(ResourceList.GENERAL_INFO_TIMEZONE);

  boolean error = false;

            // Disabled selects are not submitted by browsers, so for a saved area the posted
            // container and workflow ids are missing. The hidden disabled ids echoed by the form
            // stand in for them.
            if (!Checks.isCollaborationAreaIdValid(col_area_container)) {
                col_area_container = disabledContainerId;
            }
            if (!Checks.isWorkflowIdValid(col_area_wfl)) {
                col_area_wfl = disabledWflId;
            }
            
            IWorkflow the_workflow = null;
            boolean area_has_entries = false;
            boolean is_catalog_wfl = true;

            // The workflow's container type decides whether the container id names a catalog or a
            // category tree. With no valid workflow, the page assumes catalog.
            if (Checks.isWorkflowIdValid(col_area_wfl)) {
                the_workflow = ctx.getWorkflowMgr().getWorkflowById(col_area_wfl);
                is_catalog_wfl = the_workflow.getContainerType().equals(ContainerTypeEnum.CATALOG_ENUM.db);
            }

            Form form = new Form(ctx, "col_area_edit");
            
            ArrayList col_area_user_performers = new ArrayList();
            ArrayList col_area_role_performers = new ArrayList();

            HashMap  containers = new HashMap();
            // Maps a display label, "catalog name (localized Catalog)", to the catalog id as a
            // string. Only catalogs whose object group grants the user Catalog__list are included.
            // A second catalog with the same label replaces the first.
            ICatalog catalogs[] = ctx.getCatalogMgr().getCatalogs();
            HashMap  catalogsMap = new HashMap();
            for (int g=0; g<catalogs.length; g++)
            {
                int acgId = catalogs[g].getObjectGroupId();

                if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__list, acgId)) {
                 catalogsMap.put(catalogs[g].getName()+" ("+ctx.getMessage(ResourceList.WORKFLOW_INFO_CATALOG)+")",
                                 catalogs[g].getId()+"");
                }
            }

            // Hierarchies are listed without an access check, each under a label of the name
            // followed by the localized word for hierarchy.
            ICategoryTree[] hierarchies = (ICategoryTree[])
            ctx.getCatalogMgr().getCategoryTreeSummary(false,true).toArray((new ICategoryTree[0]));

            HashMap  hierarchiesMap = new HashMap();
            for (int g=0; g<hierarchies.length; g++)
            {
             hierarchiesMap.put( hierarchies[g].getName() +" ("+ctx.getMessage(ResourceList.WORKFLOW_INFO_HIERARCHY)+")",
                               hierarchies[g].getId()+"");
             if (!is_catalog_wfl){
               hierarchiesMap.put( hierarchies[g].getName() +" (" +ctx.getMessage(ResourceList.WORKFLOW_INFO_HIERARCHY)+")",
                               hierarchies[g].getId()+"");
             }
            }
    
    HashMap workflows = new HashMap();
    // Maps each workflow name of the current company to its id string. Equal names collapse to the
    // last one read, and these names become the workflow select's labels.
    GenWflWfdWorkflowDef[] wfls = GenWflWfdWorkflowDefTable.getByCompany(ctx,ctx.getCompanyId());
    if (wfls.length != 0) {
        for (int g = 0; g < wfls.length; g++) {
            GenWflWfdWorkflowDef wfl = wfls[g];
            int curWflId = wfl.getId();
            workflows.put(wfl.getName(), curWflId + "");
        }
    }

            // The names and ids are read in step, so pairing is purely by position and stops at
            // the shorter list. Pairs with an empty part are dropped. The name is the map key, so
            // a repeated name keeps only its last id.
            AustinTokenizer at = new AustinTokenizer(cur_performers_names, '*');
            AustinTokenizer aj = new AustinTokenizer(cur_performers_ids, '*');
            HashMap performers = new HashMap();
            while (at.hasMoreTokens() && aj.hasMoreTokens()) {
                String s = at.nextToken();
                String k = aj.nextToken();
                if ((null != s) && !s.equals("") && (null != k) && !k.equals(""))
                {
                        // These performers are the ones we populate the list with
                 performers.put(s,k);
                }
            }

            if (null != performers && performers.size()> 0)
            {
          Iterator perfs_it = performers.entrySet().iterator();
          while(perfs_it.hasNext()) {
           Map.Entry entry = (Map.Entry) perfs_it.next();
           String key = (String) entry.getKey();
           String val = (String) entry.getValue();
           // Both prefixes, "user_" and "role_", are five characters long, so substring(5) leaves
           // the numeric part: "user_42" gives "42". Values with neither prefix are skipped.
           if (val.indexOf("user_")==0) {                        
            int user_id = Checks.checkUserId(val.substring(5,val.length()));
            // Strips the " <User>" suffix added to display names, so "Admins <Role>" becomes
            // "Admins" in the role branch. The suffix is stripped only when it does not start the
            // string.
            String t_str = (key.indexOf(" <User>")>0) ? key.substring(0, key.indexOf(" <User>")) : key;
            col_area_user_performers.add( new WorkflowPerformer(ctx, user_id, t_str, WorkflowPerformerTypeEnum.USER_ENUM));
           } else if (val.indexOf("role_")==0) {
            int role_id = Checks.checkRoleId(val.substring(5,val.length()));
            String t_str = (key.indexOf(" <Role>")>0) ? key.substring(0, key.indexOf(" <Role>")) : key;
            col_area_role_performers.add( new WorkflowPerformer(ctx, role_id, t_str, WorkflowPerformerTypeEnum.ROLE_ENUM));
           }
          }
            }


    
                // Anything other than "date_checked" or "duration_checked", including an empty
                // value, counts as no deadline. This way exactly one of the three radio buttons is
                // rendered checked.
                boolean deadline_is_date = deadline_choice.equals("date_checked");
                boolean deadline_is_duration = deadline_choice.equals("duration_checked");
                boolean deadline_is_none = deadline_choice.equals("none_checked");
                if (!(deadline_is_date || deadline_is_duration)) deadline_is_none = true;

                // Browsers send a checkbox only when it is checked, so the flag is true only when
                // the posted value is "cb_del_on_empty".
                boolean col_area_del_when_empty = col_area_del_when_empty_flag.equals("cb_del_on_empty");

                IContainer the_container = null;
                // An invalid id leaves the container null. The same id is read as a catalog or as
                // a category tree, depending on the workflow type found above.
                if (is_catalog_wfl) {
                    if (Checks.isCatalogIdValid(col_area_container)) {
                        the_container = ctx.getCatalogMgr().getCatalogById(col_area_container);
                    }
                } else {
                    if (Checks.isCategoryTreeIdValid(col_area_container)) {
                        the_container = ctx.getCatalogMgr().getCategoryTreeById(col_area_container);
                    }
                }

    ICollaborationArea the_col_area = null;
    WorkflowDeadline the_deadline = null;

    // A date deadline parses the posted text with the date control's own parser and stores the
    // value after the date context has adjusted it.
    if (deadline_is_date) {
        the_deadline = new WorkflowDeadline(WorkflowDeadlineTypeEnum.DATE_ENUM);

        Date deadline = DateInputCtrl.parseDate(ctx, 1, col_area_date);
        the_deadline.setDate( ctx.getDateContext().addDateForJava(deadline));
    } else if (deadline_is_duration) {
        the_deadline = new WorkflowDeadline(WorkflowDeadlineTypeEnum.DURATION_ENUM);

        double dur = 0;
                    String durationErrorMsg = ctx.getMessage(ResourceList.GENERAL_INFO_INVALID_DATA_ENTERED_FOR_FIELD,
                        new Object[]
                        { ctx.getMessage(ResourceList.WORKFLOW_INFO_DURATION) });
        
        // Any action other than new or save, such as a refresh or a return through a backlink,
        // receives the duration unlocalized. It is parsed as a plain decimal and reformatted for
        // the user's locale so the text box shows it in local form.
        if (!doit.equals("new_col_area") && !doit.equals("save_col_area")) {
            // the duration comes back unlocalized, e.g. from a backlink
        	try{
                // True only for a zero-length value. A whitespace-only value such as "  " has
                // length 2, goes on to the BigDecimal parse, fails there and reaches the same
                // error through the catch.
                if ("".equals(col_area_duration.trim()) && col_area_duration.length() <= 0) {
                    out.println(UtilBean.showError(ctx, durationErrorMsg));
                    error = true;
                } else {
        		    BigDecimal bigDec = new BigDecimal(col_area_duration);
                    dur = bigDec.doubleValue();
                    col_area_duration = NumberGlobalizationHelper.formatNumberToLocalizedString(bigDec,
                        ctx.getLocaleContext().getLocale());
                }
        	}catch (Exception e){
        		out.println(UtilBean.showError(ctx, durationErrorMsg));
            	error = true;        		
            }
        } else if ("".equals(col_area_duration.trim()) && col_area_duration.length() <= 0) {
              out.println(UtilBean.showError(ctx, durationErrorMsg));
              error = true;
        } else {
          try {
            dur = NumberGlobalizationHelper.parseLocalizedNumberString(
              col_area_duration, ctx.getLocaleContext().getLocale()).doubleValue();
            if( dur < 0){
              out.println(UtilBean.showError(ctx, durationErrorMsg));
              error = true;
            }
          } catch (TypeConversionException tcex) {
          	out.println(UtilBean.showError(ctx, durationErrorMsg));
          	error = true;
          }
        }
        
        // Converts the duration to milliseconds. For example, 1.5 days gives 1.5 * 86400000 =
        // 129600000 and 2 hours gives 7200000. longValue drops fractions of a millisecond, and a
        // type other than "days" or "hours" leaves 0.
        long d = 0;
        if (col_area_deadline_type.equals("days")) {
            d = new Double(dur*24*60*60*1000).longValue();
        } else if (col_area_deadline_type.equals("hours")) {
            d = new Double(dur*60*60*1000).longValue();
        }
        // The duration is set even after a parse error. In that case dur is still 0, so the
        // deadline carries a zero duration.
        the_deadline.setDuration(d);
    }

                int duplicate_name = 0;
                String col_area_output = "";
            // add_script goes through the same classification and setup as a save. An existing
            // area is persisted only for save_col_area, but a new area is persisted whenever no
            // error was flagged.
            if ( "save_col_area".equals(doit) || "add_script".equals(doit) ){

                // The current ids are copied into the hidden disabled fields, so a page
                // re-rendered with disabled selects still posts them back.
                disabledWflId = col_area_wfl;
                disabledContainerId = col_area_container;

                String saveResult = "";
                String old_col_area_name_output = old_col_area_name;
                // Opens a transaction for the save. A successful toDB is followed by commit, any
                // exception leads to rollback, and the finally always cleans the context up.
                ctx.getDBContext().useTransaction();
                    ICollaborationArea testArea = null;
                    ICollaborationArea testArea2 = null;
                    try {
                        // Looks up the area under its previous name and, when a new name is given,
                        // under that name. Any exception leaves both null, which classifies the
                        // request as a new area.
                        testArea = ctx.getWorkflowMgr().getCollaborationAreaByName(old_col_area_name);
                        if (!col_area_name.equals("")) {
                            testArea2 = ctx.getWorkflowMgr().getCollaborationAreaByName(col_area_name);
                        }
                    } catch (Exception e) {
                    }

                // The placeholder label is refused as a name. Processing continues, but error is
                // set, so no branch below writes to the database.
                if (col_area_name.equals("... New ...")) {
                    saveResult = ctx.getMessage(ResourceList.WORKFLOW_INFO_COLLABORATION_AREA_NAME_NOT_ALLOWED, new Object[]{"... New ..."});
                    error = true;
                    out.println(UtilBean.showError(ctx, saveResult));
                }

                try {
                    boolean is_edit_col_area_no_name_change = false;
                    boolean is_new_col_area = false;

                    try {

                        // Classifies the request. An area found under the old name means edit.
                        // Another area found under the new name while the old name differs means
                        // duplicate. Nothing found means new. For example, renaming A to an
                        // existing B marks a duplicate; keeping A as A is an edit.
                        if (null != testArea) {
                            is_edit_col_area_no_name_change = true;
                            is_new_col_area = false;
                            old_col_area_name_output = testArea.getName();
                        }
                        // When the new name finds an area, the edit or new outcome is kept only if
                        // that name equals the old area's name. Otherwise it is a name clash.
                        if (null != testArea2) {
                            testArea2.getId();
                            if (!old_col_area_name_output.equals(col_area_name)) {
                                // this is checking that there is no conflict name when updating the collaboration area
                                duplicate_name = 1;
                                is_edit_col_area_no_name_change = false;
                                is_new_col_area = false;
                            }
                        } else {
                            if (null == testArea) {
                                // it's a new collaboration area
                                is_new_col_area = true;
                            } else {
                                is_edit_col_area_no_name_change = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On a clash, the clashing area becomes the current one, but it is not
                    // changed. It is used only for the has-entries check and the object group
                    // fallback below.
                    if (duplicate_name == 1) {
                        the_col_area = testArea2;
                    }
                    // For an edit, all posted fields are copied onto the loaded area. An empty new
                    // name keeps the old name.
                    if (is_edit_col_area_no_name_change) {
                        if (!col_area_name.equals("")) {
                            testArea.setName(col_area_name);
                        } else {
                            testArea.setName(old_col_area_name);
                        }
                        testArea.setDesc(col_area_desc);
                        testArea.setSrcContainer(the_container);
                        testArea.setWorkflow(the_workflow);

                        testArea.setAdminPerformers(col_area_user_performers, WorkflowPerformerTypeEnum.USER_ENUM);
                        testArea.setAdminPerformers(col_area_role_performers, WorkflowPerformerTypeEnum.ROLE_ENUM);

                        testArea.setDeleteOnExitFlag(col_area_del_when_empty);
                        testArea.setDeadline(the_deadline);
                        testArea.setObjectGroupId(OG_id);

                        the_col_area = testArea;

                        // The update is written and committed only for an explicit save with no
                        // error. For add_script the changes stay on the object in memory only.
                        if ("save_col_area".equals(doit) && !error) {
                            testArea.toDB(2);
                            ctx.getDBContext().commit();
                            saveResult = ctx.getMessage(ResourceList.WORKFLOW_INFO_COLLABORATION_AREA_SUCCESSFULLY_UPDATED);
                        }
                    } else if (is_new_col_area) {
                        // A new area is built from the name, workflow and container, then given
                        // the same administrators, description, flag, deadline and object group as
                        // the edit path.
                        the_col_area = ctx.getWorkflowMgr().newCollaborationArea(col_area_name,the_workflow ,the_container);
                        the_col_area.setAdminPerformers(col_area_user_performers, WorkflowPerformerTypeEnum.USER_ENUM);
                        the_col_area.setAdminPerformers(col_area_role_performers, WorkflowPerformerTypeEnum.ROLE_ENUM);
                        the_col_area.setDesc(col_area_desc);
                        the_col_area.setDeleteOnExitFlag(col_area_del_when_empty);
                        the_col_area.setDeadline(the_deadline);
                        the_col_area.setObjectGroupId(OG_id);
                        if ("save_col_area".equals(doit) && !error) {
                            saveResult = ctx.getMessage(ResourceList.WORKFLOW_INFO_COLLABORATION_AREA_SUCCESSFULLY_ADDED);
                        }
                        // The write is gated by error alone, not by the action, so a new area is
                        // also stored for add_script.
                        if (!error) {
                            the_col_area.toDB(0);
                            ctx.getDBContext().commit();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while classifying or saving rolls back the transaction.
                    // saveResult then holds the error message followed by the exception's text.
                    ctx.getDBContext().rollback();
                    saveResult = ctx.getMessage(ResourceList.WORKFLOW_ERROR_ERROR_SAVING_COLLABORATION_AREA) + e;
                    e.printStackTrace();
                } finally {
                    ctx.getDBContext().cleanUp();
                }
                col_area_output = col_area_name;
                // A clash prints the same-name error and blanks col_area_output, so the old-name
                // hidden field is re-rendered empty.
                if (duplicate_name == 1) {
                    out.println(UtilBean.showError(ctx,ctx.getMessage(ResourceList.WORKFLOW_INFO_COLLABORATION_AREA_WITH_SAME_NAME_ALREADY_EXISTS)));
                    col_area_output = "";
                } else if (!error && !saveResult.equals("")) {
                    // link to the collaboration console page
                    String sublink = "onClick=\"parent.location='" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_COLLABORATION_CONSOLE) + "'; return false;\"";
                    // Tell them to go to the collaboration console page for details
                    String subMainOfficeLinkJS = UtilBean.getSubmitButtonJS(ctx,
                        "<b><u>" + ctx.getPageTitle(ResourceList.PAGE_OBJ_COLLABORATION_CONSOLE) + "</u></b>",
                        sublink,
                        false,
                        null);

                    // Shown only when no error was flagged and saveResult is not empty. The result
                    // text is followed by a link button that sends the parent frame to the
                    // collaboration console page.
                    out.println(UtilBean.showResult(ctx, saveResult +
                        ctx.getMessage(ResourceList.WORKFLOW_INFO_PAGE_FOR_DETAILS_OF_COLLABORATION_AREAS1, new Object[]{subMainOfficeLinkJS})));
                }
            }
    
            // check to see if we have entries
            if (null != the_col_area) {
                // An area that holds entries skips the client name check and gets its name written
                // as a hidden field in the form.
                area_has_entries = the_col_area.hasEntries();
            }

    
                  // Without a valid posted object group, the area's stored group is used, so an
                  // existing area shows its current group.
                  if (!Checks.isObjectGroupIdValid(OG_id) && null != the_col_area) {
                     OG_id = the_col_area.getObjectGroupId();
                  }
        
                    ButtonList buttonList = new ButtonList();
                    BackLink backLink = new BackLink(req);
                    
    // The backlink brings the user back in the same mode: new when creating, edit otherwise.
    String back_doit = "edit_col_area";
    if ("new_col_area".equals(doit)) {
     back_doit = "new_col_area";
    }
             // bl2 is the link back to this page. It is written into the workflow edit form and
             // passed to the object group action forms, while backLink itself goes into the button
             // list.
             BackLink bl2 = backLink.addNewLink(Tools.getURL(ctx, subMenu),
                                                ctx.getMessage(ResourceList.WORKFLOW_INFO_COLLABORATION_AREA_SETUP),
              "<input type=hidden name=doit value='"+back_doit+"'>" +
              "<input type=hidden name=col_area_id value='"+col_area_id+"'>");
             
             buttonList.addButton (ctx, backLink);
                 
          // true means the page is read-only
          boolean enabled = false;

          if (null != the_col_area && doit.equals("edit_col_area")) {
          String user_name = ctx.getSecurityContext().getUsername();
          enabled = (the_col_area.isUserAdmin(user_name)) ? false : true;
          }
          // Any request that carries an area id is shown read-only, whatever the admin check
          // decided. For example, edit with id 7 is read-only even for an administrator, while a
          // new area with id -1 stays editable.
          if (-1 != col_area_id) {
           enabled = true;
          }
                      // The heading is edit by default and new for a new area or a clash.
                      // Read-only mode overrides both with the view heading.
                      String heading = ctx.getMessage(ResourceList.WORKFLOW_INFO_EDIT_COLLABORATION_AREA);
          if (doit.equals("new_col_area") || duplicate_name==1) {
              heading = ctx.getMessage(ResourceList.WORKFLOW_INFO_NEW_COLLABORATION_AREA);
          }
                if (enabled) {
                 heading = ctx.getMessage(ResourceList.WORKFLOW_INFO_VIEW_COLLABORATION_AREA);
                }

      // A two-column table of label and value cells. The message set next is used when it has no
      // rows.
      TableBean tb = new TableBean(req, ctx, subMenu, heading,
                                         2, null, null, "");
            tb.setMsgIfEmpty(ctx.getMessage(ResourceList.WORKFLOW_INFO_NO_COLLABORATION_AREA_INFORMATION_FOUND));
            // The same two-cell array is filled again for every row and handed to addRow each
            // time.
            String[] big = new String[2];

            // Rows, controls and client scripts are produced only when an area exists or a new one
            // is being set up. Otherwise the forms are written without those rows and scripts.
            if ( (null != the_col_area) || (doit.equals("new_col_area")))
            {
                    // Controls are registered with the form even in read-only mode, where the name
                    // is shown as HTML-escaped text instead of the control.
                    TextInputCtrl textInput1 = new TextInputCtrl(ctx, "col_area_name", col_area_name, 40);
                    form.addCtrl(textInput1);
                    String textInput1HandleName = textInput1.getJSHandle();
                    big[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_NAME);
                    if (enabled) {
                        big[1] = StringUtils.escapeForHTML(col_area_name);
                    } else {
                        big[1] = textInput1.toString();
                    }
                    tb.addRow(big);

                    TextInputCtrl textInput2 = new TextInputCtrl(ctx, "col_area_desc", col_area_desc, 100);
                    form.addCtrl(textInput2);
                    textInput2.setTextAreaAllowed(true);
                    big[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_DESCRIPTION);
                    if (enabled) {
                        big[1] = StringUtils.escapeForHTML(col_area_desc);
                    } else {
                    	// The description is written as a hand-made textarea limited to 256
                    	// characters, with its content HTML-escaped, rather than through the text
                    	// control's output.
                    	big[1] = "<textarea class=\"form\" name=col_area_desc rows=5 " 
                        + "cols=85 maxlength=256>" + StringUtils.escapeForHTML(col_area_desc) 
                        + "</textarea>";
                    }               
                    tb.addRow(big);

                    // The workflow select posts the id string as its value and shows the workflow
                    // name, and it is sorted for display. A message covers the case of an empty
                    // list.
                    SelectInputCtrl workflowInput = UtilBean.dropDownCtrl(ctx, "col_area_wfl", null, null, col_area_wfl+"", "", false);
                    workflowInput.setEmptyMsg(ctx.getMessage(ResourceList.WORKFLOW_INFO_NO_WORKFLOWS_AVAILABLE));
            form.addCtrl(workflowInput);
            workflowInput.setSorted(true);
                    if (null != workflows && workflows.size()> 0)
                    {

            int col_area_wfl_type=col_area_wfl;
                    // For a new area with no valid workflow chosen, the initial container list
                    // follows the first workflow name in the user's locale collation order. It
                    // does not follow the map's iteration order.
                    if (doit.equals("new_col_area")) {
                         String[] wflOptionKeys = (String[])  workflows.keySet().toArray((new String[0]));

                   Arrays.sort(wflOptionKeys, SortingHelper.getCollator(ctx.getLocaleContext().getLocale()));

                    // default to the first workflow in sorted order
                    if (!Checks.isWorkflowIdValid(col_area_wfl)) {
                        col_area_wfl_type = Checks.checkWorkflowId((String) workflows.get(wflOptionKeys[0]));
                    }
                    }
                         // Picks the initial container map, catalogs or hierarchies, according to
                         // the workflow that the container list should match on first display.
                         if (ctx.getWorkflowMgr().getWorkflowById(col_area_wfl_type).getContainerType().equals(ContainerTypeEnum.CATALOG_ENUM.db))
                         {
                            is_catalog_wfl=true;
                         } else is_catalog_wfl=false;

                         if (is_catalog_wfl) {
                          containers = catalogsMap;
                         } else {
                          containers = hierarchiesMap;
                         }
                         workflowInput.setOptions((String[]) workflows.keySet().toArray((new String[0])),
                             (String[]) workflows.values().toArray((new String[0])));

                    }
            workflowInput.setWidth("300 px ");
                    // Once an area has been saved, and there is no clash and no error, the
                    // workflow and container can no longer be changed. These selects then stop
                    // posting, which is why the hidden disabled ids exist.
                    if (!doit.equals("new_col_area") && duplicate_name == 0 && !error) {
                        workflowInput.setDisabled(true);
                    }
                    String workflowInputHandleName = workflowInput.getJSHandle();

            String container_type = is_catalog_wfl ? ctx.getMessage(ResourceList.WORKFLOW_INFO_CATALOG) 
        	    : ctx.getMessage(ResourceList.WORKFLOW_INFO_HIERARCHY);

            // The container select starts with the posted container id as its selection.
            DynamicSelectInputCtrl containerInput = new DynamicSelectInputCtrl(ctx, "col_area_container");
             containerInput.init(new String[]{col_area_container+""});
          containerInput.setEmptyMsg(ctx.getMessage(ResourceList.WORKFLOW_INFO_NO_OBJECT_AVAILABLE,
                                           new Object[]{container_type}));
            form.addCtrl(containerInput);
                    if (null != workflows && workflows.size()> 0)
                    {

              // container options per workflow, switched on the client when the workflow changes
              Iterator it_wfl = workflows.entrySet().iterator();
              // For each workflow, writes a static option list keyed by the workflow's id:
              // catalogs for catalog workflows and hierarchies for category-tree workflows. The
              // client can then swap the containers when the workflow changes without a round
              // trip.
              while(it_wfl.hasNext()) {
               Map.Entry entry_wfl = (Map.Entry) it_wfl.next();
               String val_wfl = (String) entry_wfl.getValue();

               int id = Checks.checkWorkflowId(val_wfl);

               String type = ctx.getWorkflowMgr().getWorkflowById(id).getContainerType();

                  String[] con_keys = new String[0];
               String[] con_values = new String[0];

                     Collator collator = SortingHelper.getCollator(ctx.getLocaleContext().getLocale());

               // Labels are sorted with the locale collator and the ids are copied in the same
               // order, so the two arrays stay aligned by index. Any other container type gets two
               // empty arrays.
               if (type.equals(ContainerTypeEnum.CATALOG_ENUM.db))
               {
                       ArrayList new_contents = new ArrayList(catalogsMap.keySet());
                Collections.sort(new_contents, collator);


                       con_keys = new String[new_contents.size()];
                       con_values = new String[new_contents.size()];


                      for (int j=0; j<new_contents.size(); j++)
                      {
                       String key = (String) new_contents.get(j);
                       String value = (String) catalogsMap.get(key);
                       con_keys[j]=key;
                       con_values[j]=value;
                      }

               }
               else if (type.equals(ContainerTypeEnum.CATEGORY_TREE_ENUM.db))
               {
                       ArrayList new_contents = new ArrayList(hierarchiesMap.keySet());
                Collections.sort(new_contents, collator);


                       con_keys = new String[new_contents.size()];
                       con_values = new String[new_contents.size()];


                      for (int j=0; j<new_contents.size(); j++)
                      {
                       String key = (String) new_contents.get(j);
                       String value = (String) hierarchiesMap.get(key);
                       con_keys[j]=key;
                       con_values[j]=value;
                      }

               }
                containerInput.staticPopulate(val_wfl, con_keys, con_values);
              }
                    }

               // The initial options come from the map chosen above. An empty map leaves the
               // control to show its no-object message.
               if (null != containers && containers.size()> 0)
               {
                         containerInput.setOptions((String[]) containers.keySet().toArray((new String[0])),
                             (String[]) containers.values().toArray((new String[0])));
               }
               containerInput.setSorted(true);
               containerInput.setForm(form);
            containerInput.setWidth("300 px ");
                    if (!doit.equals("new_col_area") && duplicate_name == 0 && !error) {
                        containerInput.setDisabled(true);
                    }
                    containerInput.getJSHandle();
            String containerInput_staticPopulate = containerInput.getStaticPopulateJsName();
                    // Writes the workflow select's change handler, which calls the container
                    // control's populate function with the selected workflow id.
                    workflowInput.addJSEventHandler(0, new JSEventHandler()
                    {
                        public void render(StringBuffer sb)
                        {
                            sb.append(containerInput_staticPopulate+"(this.value);");
                        }
                    });

                    // Options are filled only when performers were posted. The keys are the
                    // display names and the values are the prefixed ids.
                    SelectInputCtrl performersInput = UtilBean.dropDownCtrl(ctx, "col_area_performers", new String[2], new String[2], "", "", false);
            form.addCtrl(performersInput);
                    String column_area_performers_list = "";
                    if (null != performers && performers.size()> 0)
                    {
                        performersInput.setOptions((String[]) performers.keySet().toArray((new String[0])),
                            (String[]) performers.values().toArray((new String[0])));
                // Builds the read-only list of administrator names, HTML-escaped and joined with
                // "<br>" in the map's iteration order.
                Iterator it = performers.entrySet().iterator();
                while(it.hasNext()) {
                 Map.Entry entry = (Map.Entry) it.next();
                 String key = (String) entry.getKey();
                 String delim = "";
                 // The separator is added only when another entry follows, so the list does not
                 // end in "<br>".
                 if (it.hasNext()) {
                  delim = "<br>";
                 }
                 column_area_performers_list = column_area_performers_list + StringUtils.escapeForHTML(key) + delim;
                }
                    }

            performersInput.setSize(5);
        performersInput.setStyle(2);
            performersInput.setWidth("300 px ");
            String performersInputHandleName = performersInput.getJSHandle();

                    // Client functions for the administrator list and the workflow node viewer.
                    // They are written only in editable mode, which is the only mode whose buttons
                    // call them.
                    StringBuffer sb1 = new StringBuffer("");

        sb1.append("<script language=\"JavaScript\">\n");
        sb1.append("var win_appr = null;\n\n");

        // Sends the current option values, each preceded by '*' (for example "*user_3*role_5"), to
        // the performer selection popup as its ids parameter.
        sb1.append("function add_performers() {\n");
        sb1.append("    var cur_length = "+performersInputHandleName+".options.length;\n");
        sb1.append("    var cur_performers = "+performersInputHandleName+".options;\n");
        sb1.append("    var f = document.col_area_edit ;\n");

        sb1.append("    var ids = '';\n");
        sb1.append("    for (var i = 0; i < cur_performers.length; i++) {\n");
        sb1.append("    var cur_performer = cur_performers[i];\n");
        sb1.append("    ids = ids + \"*\" + cur_performer.value;\n");
        sb1.append("    }\n");

        sb1.append("    win_appr = openTrigoPopupWin('"+Tools.getURL(ctx, ResourceList.PAGE_OBJ_SELECT_PERFORMERS)+"?ids=' + ids);\n");
        sb1.append("    }\n");
        sb1.append("    \n");

        // Removes every selected option. The index is stepped back after each removal because
        // later options shift down by one. For example, with options 0 and 1 selected, 0 is
        // removed, the old option 1 moves to index 0, and it is removed on the retry.
        sb1.append("function del_performers() {\n");
            sb1.append("    var cur_performers = "+performersInputHandleName+".options;\n");
            sb1.append("    for (var i = 0; i < "+performersInputHandleName+".options.length; i++) {\n");
            sb1.append("        var cur_performer = "+performersInputHandleName+".options[i];\n");
            sb1.append("        if (cur_performer.selected) {\n");
            sb1.append("        "+performersInputHandleName+".options[i] = null;\n");
            sb1.append("        i--;\n");
        sb1.append("        }\n");
        sb1.append("    }\n");
        sb1.append("}\n");
        sb1.append("    \n");

        sb1.append("function closePerfWin()\n{\n    if (win_appr != null && !win_appr.closed)\n        win_appr.close();\n}\n\n");

        // Replaces all options with the '*'-split ids and names, matched by position, then closes
        // the popup window if it is still open.
        sb1.append("function postPerfRes(ids, names) {\n");

        sb1.append("    var prfIdOptions = ids.split('*');\n");
        sb1.append("    var prfNameOptions = names.split('*');\n");

        sb1.append("    SelectInputCtrl_clearAllOptions("+performersInputHandleName+");\n");

        sb1.append("    for (var i = 0; i < prfIdOptions.length; i++)\n");
        sb1.append("    {\n");
        sb1.append("    var id = prfIdOptions[i];\n");
        sb1.append("    var name = prfNameOptions[i];\n");
        sb1.append("    "+performersInputHandleName+".options[i] = new Option(name, id, false, false);\n");
        sb1.append("    }\n");

        sb1.append("    closePerfWin();\n");
        sb1.append("    }\n");

        sb1.append("\n");
        // Opens the node display page for whichever workflow id the select holds when clicked.
        sb1.append("function view_wfl_nodes() {\n");
        sb1.append("    var wfl_id = "+workflowInputHandleName+".value;\n");
        sb1.append("    win_wfl_nodes = openTrigoPopupWin('"+Tools.getURL(ctx, ResourceList.PAGE_OBJ_DISPLAY_WFL_NODES) +"?wfl_id=' + wfl_id);\n");
        sb1.append("    }\n");
        sb1.append("    \n");

        sb1.append("</script>\n");

              if (!enabled) {
           out.println(sb1);
              }

            // These buttons call the client functions and return false, so clicking them does not
            // submit the form.
            String addBt = UtilBean.getSubmitButtonJS
            (ctx,
             ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON, "ADD_PERF_BUTTON"),
             ctx.getMessage(ResourceList.WORKFLOW_INFO_ADD_ADMINISTRATORS),
             "onclick='add_performers(); return false'", false, null);
            String delBt = UtilBean.getSubmitButtonJS
            (ctx,
             ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON, "DEL_PERF_BUTTON"),
             ctx.getMessage(ResourceList.WORKFLOW_INFO_DELETE_ADMINISTRATORS),
             "onclick='del_performers(); return false'", false, null);
            UtilBean.getSubmitButtonJS
            (ctx,
             ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON, "EDIT_CTG_BUTTON"),
             ctx.getMessage(ResourceList.WORKFLOW_INFO_EDIT_CATALOG),
             "onclick='edit_ctg(); return false'", false, null);
            String wflHTML = UtilBean.getSubmitButtonJS
            (ctx,
             ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON, "EDIT_WFL_BUTTON"),
             ctx.getMessage(ResourceList.WORKFLOW_INFO_EDIT_WORKFLOW),
             "onclick='edit_wfl(); return false'", false, null);
            String view_wfl_nodes_HTML = UtilBean.getSubmitButtonJS
            (ctx,
             ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON, "VIEW_WFL_NODES_BUTTON"),
             ctx.getMessage(ResourceList.WORKFLOW_INFO_VIEW_WORKFLOW_NODES),
             "onclick='view_wfl_nodes(); return false'", false, null);
            big[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW);

                // Read-only mode shows the workflow name as text. Editable mode shows the select
                // plus edit and view-nodes buttons, but only when the company has workflows.
                if (enabled) {
                    big[1] = the_workflow.getName();
                } else {
                    String tout = "";
                    if (null != workflows && workflows.size()> 0) {
                        tout = tout + "&nbsp" + wflHTML + "&nbsp" + view_wfl_nodes_HTML;
                    }
                    big[1] = workflowInput.toString() + tout;
                }
               tb.addRow(big);

            big[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_CONTAINER);
                if (enabled) {
            big[1] = the_container.getName();
                } else {
            big[1] = containerInput.toString();
                }
               tb.addRow(big);
            
                    // Get (possibly the last) object group selection
                    int selectedOG  = (-1 != OG_id) ? OG_id
                                                    : ctx.getSecurityContext().getDefaultObjectGroupId();

                    // With no object group id, the user's default group is used. A failed lookup
                    // leaves the shown name empty.
                    GenSecObgObjectGroup defaultOG = null;
                    try 
                    {
                        defaultOG = GenSecObgObjectGroupTable.getById(ctx, selectedOG);
                    }
                    catch(Exception e) {}
                    String defaultOGName = "";
                    if (null != defaultOG)
                        defaultOGName = defaultOG.getName();

                    big[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_ACCESS_CONTROL_GROUP);
                    // The group dropdown and its new and edit links appear only when the page is
                    // editable and the user may modify role access. Everyone else sees just the
                    // group name.
                    boolean enableSecurity = ctx.getSecurityContext().
                                                  hasAccess(ObjectActionInfo.Security__modify_roles_access);
                    if ( (enabled == false) && (enableSecurity == true) )
                    {
                       String NewOGWAlink = "";
                       String EditOGWAlink = "";

                       SelectIdCtrl ogDropDown =
                             SecurityCtrls.newDropDownObgs(ctx, "object_group_id", selectedOG);
                             ogDropDown.setWidth("200 px ");
                       form.addCtrl(ogDropDown);
                       
                        NewObjectGroupWA newACGWA = new NewObjectGroupWA(ctx);
                        newACGWA.setAlt(ctx.getMessage(ResourceList.ACG_INFO_CREATE_NEW_ACCESS_CONTROL_GROUP));
                        NewOGWAlink = newACGWA.getSubmit(true); 

                      EditObjectGroupWA editACGWA = new EditObjectGroupWA(ctx, -1);
                      // The edit link reads the group id from the dropdown's current value when it
                      // is clicked, not from the value at render time.
                      editACGWA.setObgId(new Exp(ogDropDown.getJSHandle() + ".value"));
                      editACGWA.setAlt(ctx.getMessage(ResourceList.ACG_INFO_EDIT_ACG));
                      EditOGWAlink = editACGWA.getSubmit(true); 

                        big[1] = "<table><tr><td>" + ogDropDown.toString() + "</td><td>" + NewOGWAlink + "</td><td>" + EditOGWAlink + "</td></tr></table>";

                    }
                    else
                    {
                           big[1] = "" + defaultOGName; 
                    }
                    // The second array holds the attributes of the label cell and the value cell
                    // of this row.
                    tb.addRow(big, new String[]{"style='width=20%'", "style='width=80%' nowrap"});

            big[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_ADMINISTRATORS);            
                if (enabled) {
                   big[1] = column_area_performers_list;
                } else {
                   big[1] = performersInput.toString() + "&nbsp" + addBt + "&nbsp" + delBt;
                }
               tb.addRow(big);

                    // The three radio buttons share one name, so the browser posts only the
                    // checked value. The flags derived earlier guarantee that exactly one starts
                    // checked.
                    RadioInputCtrl radioInput=new RadioInputCtrl(ctx, "deadline_choice","date_checked", deadline_is_date);
                    RadioInputCtrl radioInput2=new RadioInputCtrl(ctx, "deadline_choice","duration_checked", deadline_is_duration);
                    RadioInputCtrl radioInput3=new RadioInputCtrl(ctx, "deadline_choice","none_checked", deadline_is_none);
                    // The date control is limited to future dates and starts with the posted date
                    // text.
                    DateInputCtrl  dateInput=new DateInputCtrl (ctx, "col_area_date", null, 1, DateInputCtrl.DATES_FUTURE) ;
                    dateInput.init(new String[]{col_area_date});
            form.addCtrl(dateInput);
                    TextInputCtrl textInput=new TextInputCtrl(ctx, "col_area_duration", col_area_duration, 10);
            form.addCtrl(radioInput);
            form.addCtrl(radioInput2);
            form.addCtrl(radioInput3);
            form.addCtrl(textInput);

      textInput.getJSHandle();
      String radioCtrl1HandleName = radioInput.getJSHandle();
      String radioCtrl2HandleName = radioInput2.getJSHandle();
      String radioCtrl3HandleName = radioInput3.getJSHandle();
            // picking a date selects the date radio button
            dateInput.addJSEventHandler(0, new JSEventHandler()
            {
                public void render(StringBuffer sb)
                {
                    sb.append(radioCtrl1HandleName+".checked = true;");
                }
            });

            // The option values "days" and "hours" are the unit strings that the duration
            // conversion above checks.
            SelectInputCtrl DropDownCtrl = UtilBean.dropDownCtrl(ctx, "col_area_deadline_type", new String[]{"days", "hours"},
                 new String[]{ctx.getMessage(ResourceList.WORKFLOW_INFO_DAYS), ctx.getMessage(ResourceList.WORKFLOW_INFO_HOURS)}, col_area_deadline_type, "", false);

                // In read-only mode every deadline control is disabled, and so is the
                // delete-when-empty checkbox below.
                if (enabled) {
                radioInput.setDisabled(true);
                radioInput2.setDisabled(true);
                radioInput3.setDisabled(true);
                dateInput.setDisabled(true);
                textInput.setDisabled(true);
                DropDownCtrl.setDisabled(true);
                }

            form.addCtrl(DropDownCtrl);
        DropDownCtrl.setWidth("55 px ");
                
            CheckboxInputCtrl checkboxInput = new CheckboxInputCtrl(ctx,"col_area_del_when_empty_flag", "cb_del_on_empty", col_area_del_when_empty);
            form.addCtrl(checkboxInput);
                if (enabled) {
                checkboxInput.setDisabled(true);
                }

            // The timeout cell nests a table with one row each for none, duration with its unit,
            // and date with the user's time zone.
            big[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_TIMEOUT);            
            big[1] = "<table><tr><td>" + radioInput3 + ctx.getMessage(ResourceList.WORKFLOW_INFO_NONE) + "<td colspan=2>" + "</tr>";
            big[1] = big[1] + "<tr><td nowrap>" + radioInput2 + ctx.getMessage(ResourceList.WORKFLOW_INFO_DURATION) + "</td><td>" + textInput + "&nbsp" + DropDownCtrl + "</td>" + "</tr>";
            big[1] = big[1] + "<tr>" +"<td>" + radioInput + ctx.getMessage(ResourceList.WORKFLOW_INFO_DATE) + "</td><td>" + dateInput + timeZoneWord + timeZoneValue + "</td></tr>" + "</table>";
            tb.addRow(big);

            big[0] = "<table width='100%'><tr width='100%'><td width='100%'>" + ctx.getMessage(ResourceList.WORKFLOW_INFO_DELETE_WHEN_EMPTY)+ "</td></tr></table>";
            big[1] = checkboxInput.toString();
               tb.addRow(big);




            // Validation functions called by submit_col_area. Each returns '' when the check
            // passes, or a message.
            StringBuffer sb2 = new StringBuffer("\n<script language=\"JavaScript\">\n");

// VALIDATION FUNCTIONS



    sb2.append("function setup_col_area_name(f) {\n");
    sb2.append("    var s = '';\n");
        // The name is checked only while the area has no entries. The forbidden character list is
        // escaped for JavaScript and passed in both character-set arguments.
        if (!area_has_entries) {
    sb2.append("    s = '' + checkInvalidString("+textInput1HandleName+", ");
    sb2.append("'"+ctx.getMessage(ResourceList.WORKFLOW_INFO_COLLABORATION_AREA_NAME)+" ', ");
    sb2.append("'"+StringUtils.escapeForJS("[]{}:\\\\/\"'#@<>,*|")+"', ");
    sb2.append("'"+StringUtils.escapeForJS("[]{}:\\\\/\"'#@<>,*|")+"');");
    sb2.append("    if (s != '') { return s; }\n");
        }

    sb2.append("    return '';\n");
    sb2.append("}\n");

    sb2.append("function setup_col_area_deadline(f) {\n");
    sb2.append("    var s = '';\n");
    sb2.append("    if ("+radioCtrl2HandleName+".checked) {");
    sb2.append("    }\n");
    sb2.append("    if ("+radioCtrl3HandleName+".checked) {");
    sb2.append("    }\n");
    sb2.append("    return s;\n");
    sb2.append("}\n");


    sb2.append("function setup_col_area_containers_and_wfls(f) {\n");
    sb2.append("    var s = '';\n");
                // Whether a container or workflow is missing is decided on the server, from
                // whether the maps are empty. The client function only returns the prepared
                // messages.
                if (null == containers || containers.size() == 0) {
    sb2.append("                s += '"+StringUtils.escapeForJS(ctx.getMessage(ResourceList.WORKFLOW_INFO_ATLEAST_ONE_OBJECT_SELECTED, new Object[]{container_type}))+"\\n';\n");
                }
                if (null == workflows || workflows.size() == 0) {
    sb2.append("                s += '"+StringUtils.escapeForJS(ctx.getMessage(ResourceList.WORKFLOW_INFO_ATLEAST_ONE_WORKFLOW_SELECTED))+"\\n';\n");
                }

    sb2.append("                return s;\n");
    sb2.append("}\n");
    sb2.append("    \n");

    sb2.append("function setup_col_area_performers(f) {\n");
    sb2.append("    var cur_performers = "+performersInputHandleName+".options;\n");
    sb2.append("    var s = '';\n");
    // At least one administrator is required. In that case the function returns the message before
    // the hidden fields are touched.
    sb2.append("            if (cur_performers.length < 1) {\n");
                 sb2.append("                s += '"+StringUtils.escapeForJS(ctx.getMessage(ResourceList.WORKFLOW_INFO_ATLEAST_ONE_ADMIN_SELECTED))+"\\n';\n");
    sb2.append("                return s;\n");
    sb2.append("        }\n");


    // Joins the option texts and values, each preceded by '*', into the hidden fields. The server
    // splits them again by position when the form is posted.
    sb2.append("    var ids = '';\n");
    sb2.append("    var names = '';\n");
    sb2.append("    var str = 'disabled add performers';\n");
    sb2.append("        for (var i = 0; i < cur_performers.length; i++) {\n");
    sb2.append("            var cur_performer = cur_performers[i];\n");
    sb2.append("            names = names + \"*\" + cur_performer.text;\n");
    sb2.append("            ids = ids + \"*\" + cur_performer.value;\n");
    sb2.append("        }\n");

    sb2.append("    f.cur_performers_ids.value = ids;\n");
    sb2.append("    f.cur_performers_names.value = names;\n");
    sb2.append("    return '';\n");
    sb2.append("}\n");
    sb2.append("    \n");
              out.println(sb2);
      
        // Writes the backlink and submit functions. The page title and the doit values are
        // inserted between blocks, and the doit values are escaped for JavaScript because they
        // land inside string literals.
        _writeText(response, out, _wl_block43, _wl_block43Bytes);
        out.print(String.valueOf( ctx.getMessage(ResourceList.WORKFLOW_INFO_COLLABORATION_AREA_SETUP)));
        _writeText(response, out, _wl_block44, _wl_block44Bytes);
        out.print(String.valueOf( back_doit));
        _writeText(response, out, _wl_block45, _wl_block45Bytes);
        out.print(String.valueOf( StringUtils.escapeForJS(doit)));
        _writeText(response, out, _wl_block46, _wl_block46Bytes);
        out.print(String.valueOf( StringUtils.escapeForJS(doit2)));
        _writeText(response, out, _wl_block47, _wl_block47Bytes);
        out.print(String.valueOf( workflowInputHandleName));
        _writeText(response, out, _wl_block48, _wl_block48Bytes);
}
 
        // The workflow edit form posts to the workflow setup page. It carries bl2's hidden fields
        // so that page can link back here.
        _writeText(response, out, _wl_block49, _wl_block49Bytes);
        out.print(String.valueOf( Tools.getURL(ctx, ResourceList.PAGE_OBJ_WORKFLOW_SETUP)));
        _writeText(response, out, _wl_block50, _wl_block50Bytes);
        out.print(String.valueOf( StringUtils.escapeForHTML(doit)));
        _writeText(response, out, _wl_block51, _wl_block51Bytes);
        out.print(String.valueOf( StringUtils.escapeForHTML(wfl_name)));
        _writeText(response, out, _wl_block52, _wl_block52Bytes);
        out.print(String.valueOf( wfl_id));
        _writeText(response, out, _wl_block53, _wl_block53Bytes);
        out.print(String.valueOf( bl2.getIntoForm()));
        // The main form posts back to this page with doit set to save_col_area. The client may
        // change doit before submitting.
        _writeText(response, out, _wl_block54, _wl_block54Bytes);
        out.print(String.valueOf( Tools.getURL(ctx, ResourceList.PAGE_OBJ_COLLABORATION_AREA_SETUP)));
        _writeText(response, out, _wl_block55, _wl_block55Bytes);
        out.print(String.valueOf( StringUtils.escapeForHTML(doit)));
        _writeText(response, out, _wl_block51, _wl_block51Bytes);
        out.print(String.valueOf( StringUtils.escapeForHTML(wfl_name)));
        _writeText(response, out, _wl_block52, _wl_block52Bytes);
        out.print(String.valueOf( wfl_id));
        // Carries the name the area had when the page was rendered, so the next save can find the
        // area even if the name field changes.
        _writeText(response, out, _wl_block56, _wl_block56Bytes);
        out.print(String.valueOf( StringUtils.escapeForHTML(col_area_output)));
        _writeText(response, out, _wl_block53, _wl_block53Bytes);

            // Read-only mode shows the name as text, and an area with entries skips the name
            // check, so in those cases the name is also sent as a hidden field.
            if (enabled || area_has_entries) {
        _writeText(response, out, _wl_block57, _wl_block57Bytes);
        out.print(String.valueOf( StringUtils.escapeForHTML(col_area_name)));
        _writeText(response, out, _wl_block53, _wl_block53Bytes);
            }
        // The area id, the disabled container and workflow ids and backLink's fields complete the
        // form. The table rendered next supplies the visible controls.
        _writeText(response, out, _wl_block58, _wl_block58Bytes);
        out.print(String.valueOf( col_area_id));
        _writeText(response, out, _wl_block59, _wl_block59Bytes);
        out.print(String.valueOf( disabledContainerId));
        _writeText(response, out, _wl_block60, _wl_block60Bytes);
        out.print(String.valueOf( disabledWflId));
        _writeText(response, out, _wl_block61, _wl_block61Bytes);
        out.print(String.valueOf( backLink.getIntoForm()));
        _writeText(response, out, _wl_block1, _wl_block1Bytes);

    out.println(tb.displayTable());

            // The save button is added only in editable mode and only when there is an area or a
            // new one being set up.
            if (!enabled) {

        if( (null != the_col_area) || (doit.equals("new_col_area")) )
        {

            String v = ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON).toString();
        String s = UtilBean.getSubmitButtonJS(ctx,
                 v,
                 ctx.getMessage(ResourceList.WORKFLOW_INFO_SAVE_COLLABORATION_AREA),
                 "onClick='submit_col_area();return false'", true, null);

          buttonList.addButton(s);
        }
            }

    out.println(ctx.getGUIContext().getLook().getScroller(subMenu, buttonList));

        _writeText(response, out, _wl_block62, _wl_block62Bytes);
        out.print(String.valueOf( buttonList));
        _writeText(response, out, _wl_block2, _wl_block2Bytes);
        // Writes the hidden forms and scripts for the new and edit object group actions, with bl2
        // as the link back.
        out.print(String.valueOf( NewObjectGroupWA.getFormAndJS(ctx, bl2, true)));
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        out.print(String.valueOf( EditObjectGroupWA.getFormAndJS(ctx, bl2, true)));

        _writeText(response, out, _wl_block2, _wl_block2Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block63, _wl_block63Bytes);
}

        // Closes the body entry, which is nested inside the page entry begun after the access
        // check.
        ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu));
        _writeText(response, out, _wl_block64, _wl_block64Bytes);
        // The timer is stopped and reported inside its own Throwable catch, so a timing failure
        // cannot reach the page-level error handler.
        try
        {
            atmr.stop();
            out.println("sPerformance += \"[Server (ms): " + atmr.getDiff() + "]\";");
            AustinPerformance.update(subMenu, atmr.getDiff());
        }
        catch (Throwable th)
        {
            th.printStackTrace();
        }
        _writeText(response, out, _wl_block65, _wl_block65Bytes);
        out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
        _writeText(response, out, _wl_block66, _wl_block66Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block2, _wl_block2Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
}

        catch (Throwable th)
        {
            // On any failure, the fallback output is a script that sends the top window to the
            // static error page with the user's locale setting.
            String sLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(
                                                         UserSettingEnum.LOCALE_ENUM.db,
                                                         "DEFAULT_INSTANCE"),
                                                     "");
            String sAlt = "<script language=\"JavaScript\">\n" +
            "top.document.location.href = \""+Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+sLocale+"\"\n"+
            "</script>\n";
            try
            {
              // Exceptions that are not AustinException are logged to the footer logger with their
              // stack trace.
              if ( ! (th instanceof AustinException))
              {
                Logger.getLogger("jsp.footer").error("Not an AustinException", th);
              }
              // When the exception_visible setting is "true" and the context is Austin, the stack
              // trace is shown on the page instead of the redirect.
              if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
              {
                CharArrayWriter cw = new CharArrayWriter(1000);
                PrintWriter  pw = new PrintWriter(cw);
                th.printStackTrace(pw);
                sAlt = UtilBean.showError(ctx, cw.toString());
                pw.close();
               }
            }
            catch (Throwable th2) { }
            finally
            {
           // Printed from a finally block, so the redirect or trace is written even if building
           // the trace fails.
           out.println(sAlt);
            }
        }
        finally
        {
             // Runs after both the normal path and the error path. It closes the page's database
             // work, ends the page log entry and stores the log.
             try
             {
                 // Database work from the page is cleaned up first. The performance dump then runs
                 // in a fresh transaction that is committed, or rolled back if it fails.
                 ctx.getDBContext().cleanUp(); // close a database connection if any
                 ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
                 ctx.getDBContext().useTransaction();
                 int iProfNumber = ctx.getPerfLog().dump();
                 try
                 {
                     // The PERF_POPUP session entry alone decides whether a link to the analysis
                     // page for this profile number is shown.
                     Object o = ctx.getSessionContext().getFromSession("PERF_POPUP");
                     if ( o != null  && PERF_POPUP_ENABLED)
                     {
                         String sURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+iProfNumber;
                         sURL = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>",
                                                           "onClick=\"openTrigoPopupWin('"+sURL+"'); return false;\"",
                                                           false, null );
                         out.println(UtilBean.showResult(ctx, "Profile info for "+iProfNumber+" ready at "+sURL));
                     }
                 }
                 catch (Throwable th)
                 {
                     Logger.getLogger("jsp.footer").error("Could not display popup", th);
                 }
                 ctx.getDBContext().commit();
             }
             catch (Throwable th)
             {
                 ctx.getDBContext().rollback();
                 th.printStackTrace();
                 Logger.getLogger("jsp.footer").error("Performance: rollback", th);
             }
             finally
             {
                 ctx.getDBContext().cleanUp();
             }
             // Placed after the inner try, so the thread is unregistered even when storing the
             // performance data fails.
             FuzaoThread.unregisterThread();
        }

        // A forward URL set on the context during rendering overrides the page. Any pending query
        // parameters are appended and the request is forwarded.
        if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
        {
          StringBuffer sParams = new StringBuffer("");

          HashMap hmParams = ctx.getGUIContext().getJSPForwardParams();
          if (null != hmParams && hmParams.size() > 0)
          {
           int iCount=0;
           Iterator it = hmParams.entrySet().iterator();
           while(it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String sKey = (String) entry.getKey();
            String sVal = (String) entry.getValue();
            // The first parameter opens the query with "?" and the rest follow with "&". For
            // example, a=1 and b=2 give "?a=1&b=2", in HashMap iteration order. Keys and values
            // are appended without URL encoding.
            if (iCount==0)
                  sParams.append("?"+ sKey + "=" + sVal + "");
            else
                  sParams.append("&"+ sKey + "=" + sVal + "");
            iCount++;
           }
          }

          // The query's UTF-8 bytes are reread as ISO8859-1, so each byte becomes one character in
          // the URL string.
          String URLDest = ctx.getGUIContext().getJSPForwardURL() + new String(sParams.toString().getBytes("UTF-8"), "ISO8859-1");


          // Cleared before forwarding so that the session's context does not forward again on its
          // next page.
          ctx.getGUIContext().setJSPForwardURL(null); // so it is ignored next time
          // Drops the rendered page from the buffer. The forward works only if the 8 KB buffer has
          // not yet been flushed to the client.
          out.clear();  // discard buffered output
          pageContext.forward(URLDest);
          return;
        }
_writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);

        } catch( Throwable t ) {
            // SkipPageException ends the page quietly. Any other error unwinds nested body writers
            // back to the original writer, releases tags and goes to the container's page error
            // handling.
            if( !(t instanceof SkipPageException) ){
              while (out != null && out != _originalOut) {
                  out = pageContext.popBody();
              }
              _releaseTags(tag);
              pageContext.handlePageException( t );
            }
        }
    }
}
