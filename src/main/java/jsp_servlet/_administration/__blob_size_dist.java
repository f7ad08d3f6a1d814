/*
 * Serves an administration page that reports how stored document sizes are spread over
 * document-path levels for the companies the user selects. Each request runs through _jspService:
 * it fetches or creates the session's AustinContext, forwards unauthenticated users to the login
 * page, checks the page privilege, then writes a fixed header, the search form and, once the form
 * is posted with doit=list, a table filled by one database query per path level. Fixed text goes
 * out through _writeText, which sends pre-encoded ISO-8859-1 bytes unless the response charset
 * differs. The inner finally block releases database resources and stores the performance log
 * before any forward URL left in the GUI context is followed.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecCmpCompany;
import com.ibm.ccd.common.gendb.GenSecCmpCompanyTable;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.globalization.NumberGlobalizationHelper;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SQLConstJSP;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.controls.InputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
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

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

public final class __blob_size_dist extends JspBase implements StaleIndicator {

    /**
     * Declared before every byte-array field, so this true is assigned first during class
     * initialization. If _getBytes then fails on the charset, it sets this to false and no later
     * initializer resets it. While it is false, _writeText prints the strings and never touches
     * the null byte arrays.
     */
    private static boolean         __encodedBytesOK = true;
    /**
     * Charset of every _wl_block*Bytes array. It matches the Content-Type set at the start of
     * _jspService, so those bytes can be sent without re-encoding.
     */
    private static final String    __originalEncoding = "ISO-8859-1";


/**
 * Each _wl_blockN string is a fixed run of page text, and _wl_blockNBytes is its ISO-8859-1
 * encoding, computed once when the class loads. _jspService writes these blocks in order and
 * prints dynamic values in the gaps between them.
 */
private static final java.lang.String  _wl_block0      ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n- {COPYRIGHT-END} -->\n\n";
                         private static final byte[]  _wl_block0Bytes          =
                             _getBytes( _wl_block0);


private static final java.lang.String  _wl_block1      ="\n";
                         private static final byte[]  _wl_block1Bytes          =
                             _getBytes( _wl_block1);


private static final java.lang.String  _wl_block2      ="\n\n";
                         private static final byte[]  _wl_block2Bytes          =
                             _getBytes( _wl_block2);


private static final java.lang.String  _wl_block3      ="\n\n\n";
                         private static final byte[]  _wl_block3Bytes          =
                             _getBytes( _wl_block3);


private static final java.lang.String  _wl_block4      ="\n<html ";
                         private static final byte[]  _wl_block4Bytes          =
                             _getBytes( _wl_block4);


/**
 * Written between block 4 and block 6, or between block 12 and block 13, only when the locale is a
 * bidi region. The opening tag then carries dir="RTL"; otherwise it is a plain html tag.
 */
private static final java.lang.String  _wl_block5      =" dir=\"RTL\" ";
                         private static final byte[]  _wl_block5Bytes          =
                             _getBytes( _wl_block5);


private static final java.lang.String  _wl_block6      =">\n";
                         private static final byte[]  _wl_block6Bytes          =
                             _getBytes( _wl_block6);


private static final java.lang.String  _wl_block7      ="<!-- \n-- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Examplesoft.\n-->\n";
                         private static final byte[]  _wl_block7Bytes          =
                             _getBytes( _wl_block7);


private static final java.lang.String  _wl_block8      ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
                         private static final byte[]  _wl_block8Bytes          =
                             _getBytes( _wl_block8);


private static final java.lang.String  _wl_block9      ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
                         private static final byte[]  _wl_block9Bytes          =
                             _getBytes( _wl_block9);


private static final java.lang.String  _wl_block10      ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
                         private static final byte[]  _wl_block10Bytes          =
                             _getBytes( _wl_block10);


private static final java.lang.String  _wl_block11      =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
                         private static final byte[]  _wl_block11Bytes          =
                             _getBytes( _wl_block11);


private static final java.lang.String  _wl_block12      ="\n\n<html ";
                         private static final byte[]  _wl_block12Bytes          =
                             _getBytes( _wl_block12);


private static final java.lang.String  _wl_block13      =">\n<head>\n<title>";
                         private static final byte[]  _wl_block13Bytes          =
                             _getBytes( _wl_block13);


private static final java.lang.String  _wl_block14      ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
                         private static final byte[]  _wl_block14Bytes          =
                             _getBytes( _wl_block14);


private static final java.lang.String  _wl_block15      ="\">\n\n";
                         private static final byte[]  _wl_block15Bytes          =
                             _getBytes( _wl_block15);


private static final java.lang.String  _wl_block16      ="\n<script src=\"/js/tools.js\"></script>\n\n";
                         private static final byte[]  _wl_block16Bytes          =
                             _getBytes( _wl_block16);


private static final java.lang.String  _wl_block17      ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
                         private static final byte[]  _wl_block17Bytes          =
                             _getBytes( _wl_block17);


private static final java.lang.String  _wl_block18      ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
                         private static final byte[]  _wl_block18Bytes          =
                             _getBytes( _wl_block18);


private static final java.lang.String  _wl_block19      =")\n        {\n            if (window.confirm(\"";
                         private static final byte[]  _wl_block19Bytes          =
                             _getBytes( _wl_block19);


private static final java.lang.String  _wl_block20      ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
                         private static final byte[]  _wl_block20Bytes          =
                             _getBytes( _wl_block20);


private static final java.lang.String  _wl_block21      =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
                         private static final byte[]  _wl_block21Bytes          =
                             _getBytes( _wl_block21);


/**
 * Block 22 starts with -timeSinceLastPost, so the number printed before it becomes an expression
 * such as 1500000-timeSinceLastPost. The rescheduled timer therefore waits only for the part of
 * the warning delay that is left.
 */
private static final java.lang.String  _wl_block22      ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
                         private static final byte[]  _wl_block22Bytes          =
                             _getBytes( _wl_block22);


private static final java.lang.String  _wl_block23      =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
                         private static final byte[]  _wl_block23Bytes          =
                             _getBytes( _wl_block23);


private static final java.lang.String  _wl_block24      ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
                         private static final byte[]  _wl_block24Bytes          =
                             _getBytes( _wl_block24);


private static final java.lang.String  _wl_block25      =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
                         private static final byte[]  _wl_block25Bytes          =
                             _getBytes( _wl_block25);


private static final java.lang.String  _wl_block26      ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
                         private static final byte[]  _wl_block26Bytes          =
                             _getBytes( _wl_block26);


private static final java.lang.String  _wl_block27      =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
                         private static final byte[]  _wl_block27Bytes          =
                             _getBytes( _wl_block27);


private static final java.lang.String  _wl_block28      =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
                         private static final byte[]  _wl_block28Bytes          =
                             _getBytes( _wl_block28);


private static final java.lang.String  _wl_block29      ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
                         private static final byte[]  _wl_block29Bytes          =
                             _getBytes( _wl_block29);


private static final java.lang.String  _wl_block30      ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
                         private static final byte[]  _wl_block30Bytes          =
                             _getBytes( _wl_block30);


private static final java.lang.String  _wl_block31      ="\n   page_bookmark_mylinks_submenu_id = '";
                         private static final byte[]  _wl_block31Bytes          =
                             _getBytes( _wl_block31);


private static final java.lang.String  _wl_block32      ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
                         private static final byte[]  _wl_block32Bytes          =
                             _getBytes( _wl_block32);


private static final java.lang.String  _wl_block33      ="', '";
                         private static final byte[]  _wl_block33Bytes          =
                             _getBytes( _wl_block33);


private static final java.lang.String  _wl_block34      ="');\n           }\n        }\n    }\n";
                         private static final byte[]  _wl_block34Bytes          =
                             _getBytes( _wl_block34);


private static final java.lang.String  _wl_block35      ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
                         private static final byte[]  _wl_block35Bytes          =
                             _getBytes( _wl_block35);


private static final java.lang.String  _wl_block36      ="\";\n    }\n}\n\n</script>\n\n";
                         private static final byte[]  _wl_block36Bytes          =
                             _getBytes( _wl_block36);


private static final java.lang.String  _wl_block37      ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
                         private static final byte[]  _wl_block37Bytes          =
                             _getBytes( _wl_block37);


private static final java.lang.String  _wl_block38      ="\";\n  this.ITEM_MODIFIED_JS = \"";
                         private static final byte[]  _wl_block38Bytes          =
                             _getBytes( _wl_block38);


private static final java.lang.String  _wl_block39      ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
                         private static final byte[]  _wl_block39Bytes          =
                             _getBytes( _wl_block39);


private static final java.lang.String  _wl_block40      =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
                         private static final byte[]  _wl_block40Bytes          =
                             _getBytes( _wl_block40);


private static final java.lang.String  _wl_block41      =";\n\n</script>\n";
                         private static final byte[]  _wl_block41Bytes          =
                             _getBytes( _wl_block41);


private static final java.lang.String  _wl_block42      ="\n\n\n<!-- start footer -->\n\n";
                         private static final byte[]  _wl_block42Bytes          =
                             _getBytes( _wl_block42);


private static final java.lang.String  _wl_block43      ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
                         private static final byte[]  _wl_block43Bytes          =
                             _getBytes( _wl_block43);


private static final java.lang.String  _wl_block44      ="\n// alert(sPerformance);\n</script>\n\n";
                         private static final byte[]  _wl_block44Bytes          =
                             _getBytes( _wl_block44);


private static final java.lang.String  _wl_block45      ="\n\n</body>\n</html>\n";
                         private static final byte[]  _wl_block45Bytes          =
                             _getBytes( _wl_block45);


/**
 * Walks from the given tag up through its parents. Each classic Tag is released, and any exception
 * from release is ignored so the walk continues. A SimpleTag is only stepped past, because
 * SimpleTag has no release method.
 */
private static void _releaseTags(JspTag tag) {
    JspTag _curTag = tag;

    while (_curTag != null) {
        if (_curTag instanceof Tag) {
            Tag _curLightTag = ((Tag)_curTag);
            _curTag = _curLightTag.getParent();
            try { _curLightTag.release(); } catch (Exception e) { }
        } else {
            SimpleTag _curSimpleTag = ((SimpleTag)_curTag);
            _curTag = _curSimpleTag.getParent();
        }
    }
}


/**
 * The cast requires the servlet context to implement StaleChecker; any other context makes this
 * call throw ClassCastException.
 */
public boolean _isStale() {
    return _staticIsStale((StaleChecker)
                                getServletConfig().getServletContext());
}


/**
 * Returns true as soon as the checker reports the page or any one of its five included files
 * stale, and false only when all six checks pass. Each check passes the fixed values recorded for
 * that resource.
 */
public static boolean _staticIsStale(StaleChecker wl_checker) {
    if (wl_checker.isResourceStale("/administration/blob_size_dist.jsp",
                    1196976795000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
    if (wl_checker.isResourceStale("//utils/login_footer.jsp.include",
                    1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
    if (wl_checker.isResourceStale("//utils/header.jsp.include",
                    1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
    if (wl_checker.isResourceStale("//utils/footer.jsp.include",
                    1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
    if (wl_checker.isResourceStale("//utils/menus.jsp.include",
                    1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
    if (wl_checker.isResourceStale("//utils/login.jsp.include",
                    1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
    return false;
}

/**
 * Sends the pre-encoded bytes through the ByteWriter only while the class-level encoding succeeded
 * and the response charset is still Latin-1 compatible. Otherwise the text is printed, and the
 * writer encodes it in the response's actual charset. Both arguments must describe the same block.
 */
private static void _writeText(ServletResponse respOuter, JspWriter out, String text, byte[] data) throws IOException {
   if (__encodedBytesOK && !hasEncodingChanged(respOuter)) {
      ((ByteWriter) out).write(data, text);
   } else {
      out.print(text);
   }
}

/**
 * Returns false only for the four names listed. For example, "UTF-8" gives true, and so does a
 * null charset, because equals(null) is false for every name. A true result sends _writeText to
 * the print path.
 */
private static boolean hasEncodingChanged(ServletResponse respOuter) {
   String encoding = respOuter.getCharacterEncoding();
   return !(  __originalEncoding.equals(encoding)
           || "Cp1252".equals(encoding)
           || "ISO8859_1".equals(encoding)
           || "ASCII".equals(encoding));
}

/**
 * On an unsupported charset it records the failure in __encodedBytesOK and returns null. Callers
 * then fall back through _writeText and never read that null array.
 */
private static byte[] _getBytes(String str) {
   try {
      return str.getBytes(__originalEncoding);
   } catch (UnsupportedEncodingException e) {
      __encodedBytesOK = false;
   }
   return null;
}

// escapes a value for use inside a quoted HTML attribute
private static String escapeHtml(String value) {
   // A null value becomes the empty string, so the attribute prints as value="".
   if (value == null) {
      return "";
   }
   StringBuffer escaped = new StringBuffer();
   for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Each of the five markup characters is replaced by its entity and every other char is
      // copied as-is; for example, a"b<c becomes a&quot;b&lt;c.
      switch (c) {
         case '&': escaped.append("&amp;"); break;
         case '<': escaped.append("&lt;"); break;
         case '>': escaped.append("&gt;"); break;
         case '"': escaped.append("&quot;"); break;
         case '\'': escaped.append("&#39;"); break;
         default: escaped.append(c);
      }
   }
   return escaped.toString();
}

/**
 * Handles one request from start to finish. The outer try turns any uncaught Throwable into the
 * container's page-exception handling. The inner try, which begins after authentication succeeds,
 * pairs the page body with a finally block that cleans up the database context and stores the perf
 * log. A forward requested through the GUI context runs only after that finally block, and it
 * replaces everything the page wrote.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
    ServletConfig config      = getServletConfig();
    ServletContext application = config.getServletContext();
    JspTag _parent0 = null;

    JspFactory _jspFactory    = JspFactory.getDefaultFactory();
    __blob_size_dist  page         = this;

    // The arguments are: no error page, session required, an 8192-char buffer and auto-flush.
    // While less than a buffer's worth of text has been written, headers can still be set and
    // out.clear plus forward can still run.
    PageContext pageContext    =  _jspFactory.getPageContext(
        this, request, response,
        null, true, 8192, true);

        // Declares the same charset the block bytes were encoded in, so hasEncodingChanged returns
        // false unless something later changes the encoding.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out         = pageContext.getOut();
    
        //  out is handled slightly differently if this
        //  JSP is being buffered.

    JspWriter _originalOut = out;
    
    // declare and set well-known variables:
 
    HttpSession session        = request.getSession(true);

    try {
      // page header
_writeText(response, out, _wl_block0, _wl_block0Bytes);
// These newline blocks add only whitespace to the output, one block for each line break left
// between the page's directives and includes.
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
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
 
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);

// Called after some text has been written. This works because that text is still held in the page
// buffer and the response is not yet committed.
HTTPUtils.setHttpServletResponseHeadersForHTML(response);

_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block3, _wl_block3Bytes);

       AustinContext ctx = null;    // Austin Context
       // Locking on the session means two parallel requests from one session cannot each create
       // and store their own AustinContext; both end up sharing the first one stored.
       synchronized (session) {
           ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
            if (ctx == null) {
               ctx = new AustinContext();
               pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
            }
        }
        
//Add the language direction parameters to the HTML tag.
_writeText(response, out, _wl_block4, _wl_block4Bytes);

if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
{
_writeText(response, out, _wl_block5, _wl_block5Bytes);

}

_writeText(response, out, _wl_block6, _wl_block6Bytes);


        // Copies the page's fixed id. Every page lookup, title, URL and privilege check below is
        // keyed on iSubMenu.
        int iSubMenu = subMenu;

        // Every parameter read below goes through this FuzaoRequest wrapper instead of the raw
        // request.
        HttpServletRequest req =
            new FuzaoRequest(request);

        boolean showPerfPopup = true; // false will not show the popup window for the performance report

        String strLogIn = null;
        // A non-null trigo_login parameter marks the request as a login submission. It triggers
        // context initialization here and, if the session is still invalid, keeps this URL as the
        // forward target.
        strLogIn = StringUtils.checkString(
                           req.getParameter("trigo_login"),
                           null);

        if (null != strLogIn)
        {
            // Runs before the validity check below, so a login submission that initializes the
            // context successfully goes on to render the page.
            ctx.initializeContextFromRequest(req);
        }

        // Authentication checking
        if (!ctx.getSecurityContext().isValid())
        {
            // The forward URL stays null unless this is the secure-invoker page or a login
            // submission. It is stored in the GUI context before forwarding to the login page.
            String strForwardURL = null;
            
            // For an allowed case the current URI and query string are kept. For example, /x.jsp
            // with query a=1 gives /x.jsp?a=1.
            if(iSubMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER 
               || null != strLogIn)
            {
                strForwardURL = req.getRequestURI() + "?" + req.getQueryString();            
            }    
            
            ctx.getGUIContext().setJSPForwardURL(strForwardURL);
            // Forwarding message to login page.
_writeText(response, out, _wl_block1, _wl_block1Bytes);  
            // Discards the whitespace already buffered. A forward can only run while the response
            // is uncommitted, and the login page's output must not follow this page's text.
            out.clear();
            
            // Resolves the login page's URL from the context; the forward below goes there.
            String pageURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);

            //adding query string params using makeURI for special URL cases
            String args[][] = new String[0][];
            String encoding = req.getCharacterEncoding();
            if(encoding == null)
                encoding = "ISO-8859-1";
            
            if(args.length == 0)
                pageContext.forward(pageURL);
            else
                pageContext.forward(HttpParsing.makeURI(pageURL, args, encoding));
            return;
        }// end of if (!ctx.getSecurityContext().isValid())


        try // Begin of try block for body
        {
            // Register thread for Performance Monitoring
            FuzaoThread.registerJSP(ctx.getPageURL(iSubMenu));

            // Starts the outermost perf span for this page. The finally block ends it with the
            // same label and then dumps the log.
            ctx.getPerfLog()    .reset();
            ctx.getPerfLog()    .begin("Page::" + ctx.getPageURL(iSubMenu));

            // Authorization checking
            String strIdentifier = null;
            boolean hasPrivilege = true;

            // The view gate name is the page id plus "__view"; for example, a page id of
            // PAGE_OBJ_X gives PAGE_OBJ_X__view.
            strIdentifier = ctx.getPageId(iSubMenu) + "__view";

            int gateId = ObjectActionInfo.getObjectActionId(strIdentifier);
            // Privilege comes from the security context for this gate id; the name checks below
            // can only turn it on, never off.
            hasPrivilege = ctx.getSecurityContext().hasAccess(gateId);

            // These three name patterns are granted regardless of what hasAccess returned.
            if (ObjectActionInfo.getObjectActionName(gateId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                || ObjectActionInfo.getObjectActionName(gateId).endsWith("PANE__view")
                || ObjectActionInfo.getObjectActionName(gateId).endsWith("SERVER__view")
                ) {
                    // these gates are always granted
                    hasPrivilege = true;
            }    
            
            // True if the user has the privilege or if the current page is one of the listed pages
            // that stay reachable without it.
            boolean isPrivilegePage =    // Allow some pages even the user does not have privilege
                (iSubMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE)
                || (iSubMenu == ResourceList.PAGE_OBJ_SIGN_OUT)
                || hasPrivilege
                || (iSubMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
                || (iSubMenu == ResourceList.PAGE_OBJ_RENDERER)
                || (iSubMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
                || (iSubMenu == ResourceList.PAGE_OBJ_SIGN_OUT);

            // Only internal users may view an internal-only page.
            boolean isTrigoInternalOnlyPage = ctx.getPageAustinOnlyFlag(iSubMenu) && (!ctx.isAustin());

            if (!isPrivilegePage || isTrigoInternalOnlyPage)
            {
                // indexOf equal to 0 means the page id starts with HELP_. Such pages are never
                // marked invalid, so help pages render even without the privilege.
                if (ctx.getPageId(iSubMenu).indexOf("HELP_") != 0)
                {
                    ctx.setValid(false);
                }
            }    // end of    if (    (!isPrivilegePage)    || (isTrigoInternalOnlyPage) )

            // Records this page as the current submenu in the session-wide GUI context.
            ctx.getGUIContext().setCurrentSubMenu(iSubMenu);
            
            // Read once here and reused for the user-activity log below when ctx.isAustin() is
            // true.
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
// use the GB18030 Chinese font if enabled
String strGb18030 = "";
// The GB18030 style is added only when the configuration value is exactly "on"; the default "off"
// leaves strGb18030 empty.
String strUseChineseFonts = Configuration.getValue("GB18030_enabled", "off");
if (strUseChineseFonts.equals("on"))
{
    strGb18030 = "style=\"font-family:宋体-18030\"";
}
            
_writeText(response, out, _wl_block9, _wl_block9Bytes);
_writeText(response, out, _wl_block10, _wl_block10Bytes);
// Prints either nothing or the GB18030 font-family style inside the td tag that block 10 left
// open.
out.print( strGb18030 );
_writeText(response, out, _wl_block11, _wl_block11Bytes);

            AustinTimer serverTimer=new AustinTimer();
            
            // Get locale parameter
            String strLocale = req.getParameter("locale");
            // A missing, empty or literal "null" locale parameter leaves the context locale
            // unchanged.
            if (null != strLocale
                && !strLocale.equals("")
                && !strLocale.equals("null"))
            {
                String strCountry = "";
                String strVariant = "";
                String strLanguage = "";
                StringTokenizer stToken = null;
                // Splits on underscores: en_US gives language en, country US and an empty variant.
                // StringTokenizer skips empty tokens, so de__X gives country X rather than variant
                // X.
                stToken = new StringTokenizer(strLocale,"_");
                if (stToken.hasMoreTokens())
                {
                    strLanguage = stToken.nextToken();        
                    if (stToken.hasMoreTokens())
                    {
                        strCountry = stToken.nextToken();
                        if (stToken.hasMoreTokens())
                        {
                            strVariant = stToken.nextToken();
                        }
                    }
                }
                // use the locale given as language_country_variant
                ctx.getLocaleContext().setLocale(new Locale(strLanguage, strCountry, strVariant));
            }

            // Only bit 1 of the log flag is tested; for example, flag 3 logs (3 & 1 = 1) and flag
            // 2 does not.
            if ( (1 & ctx.getSecurityContext().getLogFlag()) == 1 ) // 1 - All
            {
                int iUserid    = ctx.getSecurityContext().getUserId();
                int iLogCmpId  = 0;
                // The logged company is the context's company when ctx.isAustin() is true, and the
                // security context's own company otherwise.
                if (ctx.isAustin())
                {
                    iLogCmpId  = iCompanyId;
                }
                else
                {
                    iLogCmpId  = ctx.getSecurityContext().getCompanyId();
                }
                GenSecLogUseractivity ua = new GenSecLogUseractivity(iUserid, iLogCmpId, iSubMenu, new Date());
                // One activity row is written per request of this page whenever the flag bit is
                // set.
                GenSecLogUseractivityTable.insert(ctx, ua);
            }
        
            ctx.getLocalContext().setPage(iSubMenu);

            ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(iSubMenu));
            
            // apply any requested display look change
            String strLookParameter = req.getParameter("display_look");
            if (null != strLookParameter)
            {
                ctx.getGUIContext().buildLook(req.getParameter("display_look"));
            }
//Add the language direction parameters to the HTML tag.
_writeText(response, out, _wl_block12, _wl_block12Bytes);
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
{
_writeText(response, out, _wl_block5, _wl_block5Bytes);
}
_writeText(response, out, _wl_block13, _wl_block13Bytes);
out.print( Tools.displayTitle(ctx, iSubMenu ) );
_writeText(response, out, _wl_block14, _wl_block14Bytes);
// Fills the charset of the meta Content-Type tag that block 14 leaves open.
out.print( Const.CHARSET_VALUE );
_writeText(response, out, _wl_block15, _wl_block15Bytes);
out.print( UtilBean.getHeadFont() );
_writeText(response, out, _wl_block16, _wl_block16Bytes);
_writeText(response, out, _wl_block17, _wl_block17Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
out.print( ctx.getGUIContext().getLook().getStyleSheet() );
_writeText(response, out, _wl_block2, _wl_block2Bytes);
out.print( UtilBean.getAppFont(ctx) );
_writeText(response, out, _wl_block2, _wl_block2Bytes);

            // The value is read as seconds, since it is multiplied by 1000 for the JavaScript
            // timers, and 30*60 is the default passed to checkInt. With 1800, warnTime is 1800 / 6
            // = 300, each timer delay printed below is (1800 - 300) * 1000 = 1500000 ms, and the
            // message argument is 300 / 60 = 5. Integer division makes warnTime 0 for values under
            // 6.
            int iMaxInactiveInterval=StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),30*60);
			int warnTime = iMaxInactiveInterval / 6;
			// session reset javascript
_writeText(response, out, _wl_block18, _wl_block18Bytes);
// The same delay fills each of the six timer gaps in the script blocks so the warning fires at one
// consistent point.
out.print( ((iMaxInactiveInterval - warnTime) * 1000) );
_writeText(response, out, _wl_block19, _wl_block19Bytes);
// The timeout message gets warnTime / 60 as a string argument, for example "5".
out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { ((warnTime / 60) + "")}) );
_writeText(response, out, _wl_block20, _wl_block20Bytes);
out.print( ((iMaxInactiveInterval - warnTime) * 1000) );
_writeText(response, out, _wl_block21, _wl_block21Bytes);
out.print( ((iMaxInactiveInterval - warnTime) * 1000) );
_writeText(response, out, _wl_block22, _wl_block22Bytes);
out.print( ((iMaxInactiveInterval - warnTime) * 1000) );
_writeText(response, out, _wl_block23, _wl_block23Bytes);
out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { ((warnTime / 60) + "")}) );
_writeText(response, out, _wl_block24, _wl_block24Bytes);
out.print( ((iMaxInactiveInterval - warnTime) * 1000) );
_writeText(response, out, _wl_block25, _wl_block25Bytes);
out.print( ((iMaxInactiveInterval - warnTime) * 1000) );
_writeText(response, out, _wl_block26, _wl_block26Bytes);
out.print( ((iMaxInactiveInterval - warnTime) * 1000) );
_writeText(response, out, _wl_block27, _wl_block27Bytes);
out.print( ((iMaxInactiveInterval - warnTime) * 1000) );
_writeText(response, out, _wl_block28, _wl_block28Bytes);
out.print( UtilBean.getToolbarPos(ctx) );
_writeText(response, out, _wl_block29, _wl_block29Bytes);
// build the breadcrumb path
            StringBuffer result = new StringBuffer();
            // Each loop pass wraps the previous cells in tr with a new leading link cell and
            // separator, so the finished row reads from the top menu down to the current page.
            StringBuffer tr = new StringBuffer();

            TopMenu2 currentMenu = ctx.getMenu(iSubMenu);
            // The separator image between breadcrumb cells comes from the current menu's color
            // scheme.
            IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(currentMenu.getColorSchemeName());

            result.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
            
            // Last section of the breadcrumb...
            tr.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
            tr.append("<b><font color='#111111'>");
            tr.append(currentMenu.getMainPageName(ctx));
            tr.append("</font></b>");
            tr.append("</td>");
            
            // For menus A > B > C with C current, tr starts as the C cell. The first pass makes it
            // the B link, a separator and C; the second makes it the A link, a separator, B, a
            // separator and C. The loop ends when A has no parent.
            while (currentMenu.getParentMenu() != null)
            {
                currentMenu = currentMenu.getParentMenu();
                // The top-level menu, the one with no parent, is labelled with getName. Every
                // intermediate menu uses its main page name.
                String linkName = null == currentMenu.getParentMenu()
                    ? currentMenu.getName()
                    : currentMenu.getMainPageName(ctx);

                // temp keeps the cells built so far so they can be appended after the new cell.
                StringBuffer temp = tr;
                tr = new StringBuffer();
                
                tr.append("<td valign='middle' nowrap style='font-size:7pt'>");
                tr.append("<a target=rightframe href='");
                tr.append(ctx.getPageURL(currentMenu.getMainPageId()) );
                tr.append("'>");
                
                tr.append("<b><font color='#111111'>");
                tr.append(linkName);
                tr.append("</font></b>");
                tr.append("</a>");
                tr.append("</td>");
                
                // Each link cell is followed by one separator cell; the final cell for the current
                // page has none after it.
                tr.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");

                tr.append(temp);
            }

            result.append(tr);
            result.append("</tr></table>");
            
_writeText(response, out, _wl_block30, _wl_block30Bytes);
// The bookmark script is emitted only when the page can be added or bookmarked. Otherwise the
// page_bookmark_mylinks variables keep their empty defaults from block 30.
if (ctx.getPageAddFlag(iSubMenu) || ctx.getPageBookmarkableFlag(iSubMenu))
         {
			StringBuffer extra = new StringBuffer();
			extra.append("<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(iSubMenu) + "\">");
			extra.append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">");
			extra.append(ctx.getPageTitle(iSubMenu));
            extra.append("</td></a>");
            
            String strExtraBookmark = extra.toString();
_writeText(response, out, _wl_block31, _wl_block31Bytes);
out.print( ctx.getPageId(iSubMenu) );
_writeText(response, out, _wl_block32, _wl_block32Bytes);
out.print( iSubMenu );
_writeText(response, out, _wl_block33, _wl_block33Bytes);
// The link HTML goes inside a single-quoted JavaScript string argument, so it is passed through
// escapeForJS first.
out.print( StringUtils.escapeForJS(strExtraBookmark) );
_writeText(response, out, _wl_block34, _wl_block34Bytes);
}
_writeText(response, out, _wl_block35, _wl_block35Bytes);
out.print( result.toString() );
_writeText(response, out, _wl_block36, _wl_block36Bytes);
// Writes the numeric page id and the page id string as hidden fields.
out.println("<input type=hidden name=pageId value='" + iSubMenu + "'>");
            out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(iSubMenu) + "'>");
  ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(iSubMenu));

            ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(iSubMenu));

            // For privilege checking    
            if (!ctx.isValid())
            {
                out.println(ctx.getGUIContext().getLook().startParagraph(
                                iSubMenu,
                                ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),-1));
                out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
                // The context lives in the session, so the flag is reset after the warning to keep
                // it from blocking the next page viewed in this session.
                out.println(ctx.getGUIContext().getLook().endParagraph());
                // reset isValid
                ctx.setValid(true);
            }
            else
            {
            // Begin of else block
_writeText(response, out, _wl_block37, _wl_block37Bytes);
out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
_writeText(response, out, _wl_block38, _wl_block38Bytes);
out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString() ));
_writeText(response, out, _wl_block39, _wl_block39Bytes);
out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false" );
_writeText(response, out, _wl_block40, _wl_block40Bytes);
out.print( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false" );
_writeText(response, out, _wl_block41, _wl_block41Bytes);

_writeText(response, out, _wl_block2, _wl_block2Bytes);

_writeText(response, out, _wl_block2, _wl_block2Bytes);

_writeText(response, out, _wl_block2, _wl_block2Bytes);
 
    
    // doit drives the page's mode. It defaults to select_cmp on the first visit, which preselects
    // all companies, and the form posts doit=list to produce the report.
    String doit= StringUtils.checkString(req.getParameter("doit"), "select_cmp");
    
    int maxSlashLevels = StringUtils.checkInt(req.getParameter("max_slash_levels"), 2);
    
    String docPathLike= StringUtils.checkString(req.getParameter("doc_path_like"), "");

    Form pageForm;
    InputCtrl ctrl;

    // Fetches every company to build the select list.
    GenSecCmpCompany[] allCmpAry = GenSecCmpCompanyTable.getAllOrderByTypeName(ctx);
    ArrayList companyNames = new ArrayList();
    ArrayList companyIds = new ArrayList();
    String[] selectedOptions;
    for (int i = 0; i < allCmpAry.length; i++)
	{
		// The company row literally named "All Companies" is shown under its localized label; its
		// id is kept unchanged.
		if (allCmpAry[i].getCompanyName().equals("All Companies"))
		{
			companyNames.add(ctx.getMessage(ResourceList.PERFORMANCE_INFO_ALL_COMPANY));
		}
		else
		{
			companyNames.add(allCmpAry[i].getCompanyName());
		}		
		// Ids are stored as strings in the same order as the names, so index i of both lists
		// describes one company.
		companyIds.add(allCmpAry[i].getCompanyId()  + "");
	}
    // Visible height of five rows. Sorting is off so the list keeps the order of the company
    // query.
    ctrl = new SelectInputCtrl(ctx, "cmp", companyNames, companyIds, false,true);
    ((SelectInputCtrl)ctrl).setSize(5);
    ((SelectInputCtrl)ctrl).setSorted(false);
    // Only the initial visit preselects every option. On a doit=list post the selection comes from
    // the request through the Form.
    if (doit.equals("select_cmp"))
    {
        // preselect all companies
        ((SelectInputCtrl) ctrl).init(((SelectInputCtrl) ctrl).getOptionValues());
    }

    // Create form
    InputCtrl[] ctrls = new InputCtrl[1];
    ctrls[0] = ctrl;
    pageForm = new Form(ctx, req, FORM_NAME, ctrls);

    // The controls printed below are taken from the form, not from the local array, so they
    // include whatever the form holds.
    ctrls=(InputCtrl[])pageForm.getCtrls().toArray(new InputCtrl[0]);
    
    ButtonList buttons=new ButtonList();
    
    // The form posts back to this same page's URL.
    out.println("<form method=post name='" + FORM_NAME + "' action='" + Tools.getURL(ctx, iSubMenu) + "' onsubmit='return true;'>");
    // Posting this form always sends doit=list, which switches the next request into report mode.
    out.println("<input type=hidden name=doit value=list>");

    out.println("<table cellspacing=0 cellpadding=0 border=0 style=\"border-style:solid; border-width:1; border-color:#343434\"") ;
    // Table Headers
    out.println("<tr bgcolor='#b4b4b4'>");
    out.println("<td><b>&nbsp;" + ctx.getMessage(ResourceList.GENERAL_INFO_SELECT_COMP).toString() + "&nbsp;</b></td><td bgcolor='#747474' width=1></td>");
    out.println("<td><b>&nbsp;" + ctx.getMessage(ResourceList.GENERAL_INFO_MAX_SLASH_LEVEL).toString() + "&nbsp;</b></td><td bgcolor='#747474' width=1></td>");
    out.println("<td><b>&nbsp;" + ctx.getMessage(ResourceList.GENERAL_INFO_DOC_PATH_LIKE).toString() + "&nbsp;</b></td>");
    out.println("</tr><tr bgcolor='#ffffff'>");
    // Criteria True values
    out.println("<td>");
    for (int i = 0; i <ctrls.length; i++)
    {
        out.println( ctrls[i].toString() );
    }
    out.println("</td><td bgcolor='#747474' width=1></td>");
    out.println("<td valign='top'>&nbsp;");
    // The numeric value is written back unquoted, so the field shows the level count actually
    // used.
    out.println("<input class=\"form\" type=text size=2 name=max_slash_levels value=" + maxSlashLevels + ">");
    out.println("&nbsp;</td><td bgcolor='#747474' width=1></td>");
    out.println("<td valign='top'>&nbsp;");
    // The user's filter text is escaped before it goes into the quoted value attribute.
    out.println("<input class=\"form\" type=text size=30 name=doc_path_like value=\"" + escapeHtml(docPathLike) + "\">");
    out.println("&nbsp;</td>");
    out.println("</tr></table>");
    out.println("<br>");

    buttons.addButton(UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_SEARCH_BUTTON), FORM_NAME,true,null));
    // The report needs at least one selected company id; with none selected, only the form is
    // shown.
    selectedOptions = ((SelectInputCtrl)ctrl).getSelectedValues();

    // display table
    if (doit.equals("list") && selectedOptions.length > 0 )
    {
        TableBean tbl = new TableBean(
        		req,
                ctx, iSubMenu,
                ctx.getMessage(ResourceList.GENERAL_INFO_DOC_SIZE_DIST).toString(),
                4,
                new String[]{ctx.getMessage(ResourceList.GENERAL_INFO_DOC_PATH).toString(), 
            		ctx.getMessage(ResourceList.GENERAL_INFO_SUBTREE_SIZE).toString(), 
            		ctx.getMessage(ResourceList.GENERAL_INFO_SUBTREE_NUMBER).toString(), 
            		ctx.getMessage(ResourceList.GENERAL_INFO_AVG_SUBTREE_DOC_SIZE).toString()},
                new String[]{"85%", "5%", "5%", "5%"},
                "");
        
        tbl.setSortColumns(new boolean[]{true,false,false,false});
        
        String csv = "";
        
        // Joins the selected ids with a leading comma. For example, {"3","7"} gives ",3,7", and
        // substring(1) then yields "3,7". The branch guard ensures at least one id, so the string
        // is never empty here.
        for (int i=0;i<selectedOptions.length;i++)
        {
            csv = csv + "," + selectedOptions[i];
        }
        csv = csv.substring(1); // to remove the first comma
                        
        // The template is built once from the "@@" marker, the company id list and the path
        // filter. Each level below derives its executable query from it using the current
        // placeholder.
        String templateLeft    = "@@";
        String templateRight = "1";
        boolean tableContainsRows  = true;
        String templateQueryString = SQLConstJSP.getBlobDistQueryString(templateLeft,csv,docPathLike);
        
        // Levels run from 1 to maxSlashLevels and stop early after the first level whose query
        // returns no records. For example, with max 3 and level 2 empty, headers for levels 1 and
        // 2 are added and level 3 is never queried.
        int currentSlashLevel = 1;
        while ((tableContainsRows) && (currentSlashLevel <= maxSlashLevels))
        {
            
            // Each level adds its own header row to the table before its data rows.
            tbl.addHeader(new String[]{ctx.getMessage(ResourceList.GENERAL_INFO_NO_OF_SLASH_LEVEL, new Object[] {String.valueOf(currentSlashLevel)}).toString(),
            		ctx.getMessage(ResourceList.GENERAL_INFO_SUBTREE_SIZE).toString(), 
            		ctx.getMessage(ResourceList.GENERAL_INFO_SUBTREE_NUMBER).toString(),
            		ctx.getMessage(ResourceList.GENERAL_INFO_AVG_SUBTREE_DOC_SIZE_WITHOUT_BYTES).toString()});
            
            // The query for this level combines the template, the current placeholder and the
            // level number. The placeholder is then advanced for the next pass.
            String finalQuery = SQLConstJSP.getBlobDistQueryToExecute(templateRight, templateQueryString, templateLeft ,currentSlashLevel +"");
            templateRight = SQLConstJSP.getCurrentPlaceHolder(templateRight);
            
            // Each record holds the path, total size, count and average size, in columns 0 to 3.
            String[][] records = ctx.getDBContext().executeQuery(finalQuery);
            // An empty result ends the loop once this pass finishes. A non-empty result keeps the
            // loop going, even if every row has an empty path.
            if(records.length<=0)
            {
                tableContainsRows=false;
            }
            for (int i = 0; i < records.length; i++)
            {
                String docPath = StringUtils.checkString(records[i][0], "");
                // Rows whose path is null or empty are skipped and not shown.
                if(!docPath.equals(""))
                {
	                // Columns 1 to 3 are parsed as long with 0 as the fallback, then formatted as
	                // numbers in the user's locale.
	                String totalSize = NumberGlobalizationHelper.formatNumberToLocalizedString(
	                		new Double(StringUtils.checkLong(records[i][1], 0L)), ctx.getLocaleContext().getLocale());
	                
	                String counter = NumberGlobalizationHelper.formatNumberToLocalizedString(
	                		new Double(StringUtils.checkLong(records[i][2], 0L)), ctx.getLocaleContext().getLocale());
	                        
	                String avgSize = NumberGlobalizationHelper.formatNumberToLocalizedString(
	                		new Double(StringUtils.checkLong(records[i][3], 0L)), ctx.getLocaleContext().getLocale());
	                
	                tbl.addRow(new String[]{
                		docPath,
                		totalSize,
	                    counter,
	                    avgSize});
                    // Marks that this level produced visible rows.
                    tableContainsRows = true;
                }
                
            }
            currentSlashLevel++;
        }    
        // The table is printed only in report mode; the form above is printed in both modes.
        out.println("<p>");
        out.println(tbl.displayTable());                        
    }// end Doit = list...
        
    
    
    
    // The look's scroller wraps the button list, and the raw button list is printed right after
    // it.
    out.println(ctx.getGUIContext().getLook().getScroller(iSubMenu, buttons));

    out.println(buttons);
    out.println("</form>");
    // TableBean adds its own form for this page after the main form closes.
    out.println(TableBean.displayForm(ctx, req, iSubMenu, true));

_writeText(response, out, _wl_block2, _wl_block2Bytes);
// footer start
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block42, _wl_block42Bytes);

            // end of else block
            } // if (!ctx.isValid()) ... 
            // The body span is ended here whether the warning branch or the report branch ran.
            ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(iSubMenu));

_writeText(response, out, _wl_block43, _wl_block43Bytes);
 
                try
                {
                    // Any failure while stopping the timer, printing server time or updating
                    // AustinPerformance only prints a stack trace and never reaches the error
                    // handling below.
                    serverTimer.stop();
                    
                    out.println("sPerformance += \"[Server (ms): " + serverTimer.getDiff() + "]\";");
                    
                    //update the real time performance
                    AustinPerformance.update(iSubMenu,serverTimer.getDiff());
                }catch(Throwable t){t.printStackTrace();}

_writeText(response, out, _wl_block44, _wl_block44Bytes);

            out.println(ctx.getGUIContext().getLook().displayBottomRow(iSubMenu));

_writeText(response, out, _wl_block45, _wl_block45Bytes);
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
} catch(Throwable t) {
            // The user's locale setting goes into the error page URL; checkString turns a null
            // into an empty string.
            String localeName = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
            String errorPage = Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR);
            
            // By default the error output is a script that sends the top window to the static
            // error page.
            String err = "<script language=\"JavaScript\">\n" +
                         "top.document.location.href = \"" + errorPage +
                         "?locale=" + localeName + "\"\n" +
                         "</script>\n";
            
            try {
                
                //check for AustinException - if not, log it to jsp.footer
                if ( ! (t instanceof AustinException) )
                    Logger.getLogger("jsp.footer").error("Not an AustinException", t);
                                
                // Only when exception_visible is exactly "true" and ctx.isAustin() is true is the
                // redirect replaced by the rendered stack trace of t.
                if (( "true".equals(Configuration.getValue("exception_visible", "")) ) && ctx.isAustin())
                    {
                        CharArrayWriter machinegun = new CharArrayWriter(1000);
                        PrintWriter shallowbreath = new PrintWriter(machinegun);
                        t.printStackTrace(shallowbreath);
                        err = UtilBean.showError(ctx, machinegun.toString());
                        shallowbreath.close();
                        
                    }
            } catch (Throwable t1) {
            } finally {                                                    

                // Printed in finally, so some error output is written even if logging or rendering
                // the trace fails; in that case the default redirect script is used.
                out.println(err);
                
            }
} finally {
            try {
                // Clean up resources
                ctx.getDBContext().cleanUp();
                // End Performance Monitoring
                ctx.getPerfLog().end("Page::" + ctx.getPageURL(iSubMenu));

                // The perf dump runs between useTransaction and commit, and any failure in this
                // block is rolled back by the catch below.
                ctx.getDBContext().useTransaction();
                int id =  ctx.getPerfLog().dump();

                try {
                // The profile link is shown only when the session holds a PERF_POPUP entry and
                // showPerfPopup is true. Its URL carries the id returned by dump.
                if ((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && (showPerfPopup)) {
                   String strPageURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + id;
                   String perfProfile = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>","onClick=\"openTrigoPopupWin('"+strPageURL+"'); return false;\"", false, null);
                   out.println(UtilBean.showResult(ctx, "Profile info for " + id + " ready at " + perfProfile));

                }
                } catch (Throwable t) {Logger.getLogger("jsp.footer").error("Could not display popup", t);}

                // Commits the perf data written by dump. A failure in the popup display does not
                // prevent this, because that block catches its own errors.
                ctx.getDBContext().commit();

            } catch(Throwable t) {
                // Any failure in cleanup, dump or commit rolls back, prints the trace and logs it.
                ctx.getDBContext().rollback();
                t.printStackTrace();
                Logger.getLogger("jsp.footer").error("Performance: rollback", t);
            } finally {
                // cleanUp runs again after the commit or rollback to release what the transaction
                // used.
                ctx.getDBContext().cleanUp();
            }
            
            // Unregister thread for Performance Monitoring
            FuzaoThread.unregisterThread();
        }// end of try block for body
       
        
        // A forward URL set during rendering, for example by code that the page or its context
        // calls, is followed only after all output and cleanup are done.
        if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
        {
            StringBuffer postParams = new StringBuffer("");
            HashMap hsJSPForwardParams = ctx.getGUIContext().getJSPForwardParams();
            if (null != hsJSPForwardParams && hsJSPForwardParams.size() > 0)
            {
                int iIter = 0;
                Iterator itKey = hsJSPForwardParams.entrySet().iterator();
                while (itKey.hasNext())
                {
                    Map.Entry entry = (Map.Entry)itKey.next();
                    final String fieldName = (String)entry.getKey();
                    final String fieldValue = (String)entry.getValue();
                    // Builds the query string with "?" before the first pair and "&" before each
                    // later one. For example, {a=1, b=2} gives ?a=1&b=2, in the HashMap's
                    // iteration order. Names and values are appended without encoding.
                    if(iIter == 0)
                    {
                        postParams.append("?" + fieldName +"=" + fieldValue + "");
                    }
                    else
                    {
                        postParams.append("&" + fieldName +"=" + fieldValue + "");
                    }
                    iIter++;
                }    
            }
            // Turns each UTF-8 byte into one char by decoding with ISO8859-1. For example, é,
            // which is two UTF-8 bytes, becomes two chars in the forward URL.
            String strPostParams =    new String(postParams.toString().getBytes("UTF-8"),"ISO8859-1");
            String forwardURL = ctx.getGUIContext().getJSPForwardURL() + strPostParams;
            // The URL is cleared before forwarding, so the next request on this session's context
            // does not forward again.
            ctx.getGUIContext().setJSPForwardURL(null);
            // Discards this page's buffered output so only the forward target's output is sent.
            out.clear();
            pageContext.forward(forwardURL);
            return;            
        }
_writeText(response, out, _wl_block1, _wl_block1Bytes);
 
_writeText(response, out, _wl_block1, _wl_block1Bytes);
 
_writeText(response, out, _wl_block1, _wl_block1Bytes);
} catch( Throwable t ) {
      // A SkipPageException ends the request quietly, without error handling.
      if (t instanceof SkipPageException) 
          ;
      else {
        // Pops any body writers pushed by tags until out is the page's own writer again, so the
        // exception handler writes to the real response.
        while (out != null && out != _originalOut) {
            out = pageContext.popBody();
        }
         // Releases the tag chain starting at _parent0 before the page context handles the
         // exception.
         _releaseTags(_parent0);
	 pageContext.handlePageException(t);
      }
   } 
    
}

    /**
     * Fixed page id copied into iSubMenu at the start of each request; it selects the title, URL,
     * privilege gate and menu for this page.
     */
    static int subMenu=ResourceList.PAGE_OBJ_ADM_BLOB_SIZE_DIST;
    final static String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/blob_size_dist.jsp#1 $";
    final static String cvsTagName = "$Name:  $";
    /**
     * Name of the search form, used in the HTML form tag, the Form object and the submit button.
     */
    static String FORM_NAME = "blob_size_dist";
    final private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

}
