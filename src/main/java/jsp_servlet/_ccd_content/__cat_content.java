/*
 * Renders the category content page. It first makes sure the session has a context and a valid
 * login, then checks this page's view privilege. It writes the page header (title, style sheets,
 * session-timeout script and a breadcrumb path), then one described paragraph for each category
 * tool the user may view, followed by a back link and the footer. Static text goes out through
 * _writeText, which sends pre-encoded ISO-8859-1 bytes while the response encoding still matches
 * and plain strings otherwise. One session-scoped AustinContext carries the login state,
 * performance log, database context and any pending forward URL. The body runs inside a try whose
 * finally dumps the log, commits or rolls back and unregisters the thread; only after that may a
 * pending JSP forward replace the buffered output.
 */
package jsp_servlet._ccd_content;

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
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.jsp.PageContext;

import weblogic.utils.http.HttpParsing;

/**
 * Serves one page; as a StaleIndicator the container can ask _isStale whether this page or any of
 * its included fragments has changed.
 */
public final class __cat_content extends weblogic.servlet.jsp.JspBase
        implements weblogic.servlet.jsp.StaleIndicator {
	
  /**
   * Cleared by _getBytes when the encoding is unsupported, which makes _writeText print strings
   * instead of bytes. It must stay declared above the byte arrays, because static initializers run
   * in textual order: if it came after them, its "= true" would run after the _getBytes calls and
   * undo a false they had set.
   */
  static private boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * Encoding of every _wl_block*Bytes array and of the Content-Type header set in _jspService;
   * _hasEncodingChanged compares the live response encoding against exactly this string.
   */
  static private final String  _WL_ORIGINAL_ENCODING = "ISO-8859-1";
  static	    private final String  _wl_block0    =new String  ("<!---- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- \u00a9 Copyright Example Corp. 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n\n");
  /**
   * The byte form is built from the same text as the String above, only split over several
   * concatenations; both must stay identical, because _writeText picks one or the other at run
   * time.
   */
  static	    private final byte[]  _wl_block0Bytes = _getBytes("<!---- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- \u00a9 Copyright Example Corp. 2000, 2007 - All Rights "
		    + "Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure"
		    + "\n -- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n\n" );
  /**
   * Each _wl_blockN String pairs with _wl_blockNBytes. Many call sites in _jspService pass the
   * text as a literal instead of the constant, for example "\n" with _wl_block1Bytes. Changing a
   * block's text therefore means changing the constant, the byte array source and those literals
   * together, or the byte path and the string path will emit different output.
   */
  static	    private final String  _wl_block1    ="\n";
  static	    private final byte[]  _wl_block1Bytes = _getBytes(_wl_block1);
  static	    private final String  _wl_block2    ="\n\n";
  static	    private final byte[]  _wl_block2Bytes = _getBytes(_wl_block2);
  static	    private final String  _wl_block3    ="\n\n\n";
  static	    private final byte[]  _wl_block3Bytes = _getBytes(_wl_block3);
  static	    private final String  _wl_block4    ="\n<html ";
  static	    private final byte[]  _wl_block4Bytes = _getBytes(_wl_block4);
  /**
   * Written between "<html " and ">" only when the locale is in a bidi region, giving the document
   * right-to-left direction.
   */
  static	    private final String  _wl_block5    =" dir=\"RTL\" ";
  static	    private final byte[]  _wl_block5Bytes = _getBytes(_wl_block5);
  static	    private final String  _wl_block6    =">\n";
  static	    private final byte[]  _wl_block6Bytes = _getBytes(_wl_block6);
  static	    private final String  _wl_block7    ="<!-- \n-- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";
  static	    private final byte[]  _wl_block7Bytes = _getBytes(_wl_block7);
  static	    private final String  _wl_block8    ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  static	    private final byte[]  _wl_block8Bytes = _getBytes(_wl_block8);
  static	    private final String  _wl_block9    ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  static	    private final byte[]  _wl_block9Bytes = _getBytes(_wl_block9);
  /**
   * Ends inside a JavaScript string literal right after "<td nowrap ", so the cssStyle value
   * printed next lands among that cell's attributes.
   */
  static	    private final String  _wl_block10    ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  static	    private final byte[]  _wl_block10Bytes = _getBytes(_wl_block10);
  /**
   * Continues the same JavaScript string with the inline style and the rest of show(), which
   * measures the popup once off-screen to get its width before showing it at the event position.
   */
  static	    private final String  _wl_block11    =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  static	    private final byte[]  _wl_block11Bytes = _getBytes(_wl_block11);
  static	    private final String  _wl_block12    ="\n\n<html ";
  static	    private final byte[]  _wl_block12Bytes = _getBytes(_wl_block12);
  static	    private final String  _wl_block13    =">\n<head>\n<title>";
  static	    private final byte[]  _wl_block13Bytes = _getBytes(_wl_block13);
  static	    private final String  _wl_block14    ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  static	    private final byte[]  _wl_block14Bytes = _getBytes(_wl_block14);
  static	    private final String  _wl_block15    ="\">\n\n";
  static	    private final byte[]  _wl_block15Bytes = _getBytes(_wl_block15);
  static	    private final String  _wl_block16    ="\n<script src=\"/js/tools.js\"></script>\n\n";
  static	    private final byte[]  _wl_block16Bytes = _getBytes(_wl_block16);
  static	    private final String  _wl_block17    ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  static	    private final byte[]  _wl_block17Bytes = _getBytes(_wl_block17);
  /**
   * Blocks 18 through 28 form one script, split wherever _jspService inserts a timeout in
   * milliseconds or the localized timeout warning. The pieces form valid JavaScript only when
   * written in this order with those values between them.
   */
  static	    private final String  _wl_block18    ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  static	    private final byte[]  _wl_block18Bytes = _getBytes(_wl_block18);
  static	    private final String  _wl_block19    =")\n        {\n            if (window.confirm(\"";
  static	    private final byte[]  _wl_block19Bytes = _getBytes(_wl_block19);
  static	    private final String  _wl_block20    ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  static	    private final byte[]  _wl_block20Bytes = _getBytes(_wl_block20);
  static	    private final String  _wl_block21    =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  static	    private final byte[]  _wl_block21Bytes = _getBytes(_wl_block21);
  static	    private final String  _wl_block22    ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  static	    private final byte[]  _wl_block22Bytes = _getBytes(_wl_block22);
  /**
   * In the non-IE4 path the script opens a small popup, writes a confirm prompt and a reset form
   * into it, and lets the popup submit the form and re-arm the timer on its opener.
   */
  static	    private final String  _wl_block23    =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  static	    private final byte[]  _wl_block23Bytes = _getBytes(_wl_block23);
  static	    private final String  _wl_block24    ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  static	    private final byte[]  _wl_block24Bytes = _getBytes(_wl_block24);
  static	    private final String  _wl_block25    =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  static	    private final byte[]  _wl_block25Bytes = _getBytes(_wl_block25);
  /**
   * On IE4 a hidden iframe and a form targeting it are written instead, so the session reset
   * submits without leaving the page.
   */
  static	    private final String  _wl_block26    ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  static	    private final byte[]  _wl_block26Bytes = _getBytes(_wl_block26);
  static	    private final String  _wl_block27    =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  static	    private final byte[]  _wl_block27Bytes = _getBytes(_wl_block27);
  static	    private final String  _wl_block28    =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  static	    private final byte[]  _wl_block28Bytes = _getBytes(_wl_block28);
  static	    private final String  _wl_block29    ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  static	    private final byte[]  _wl_block29Bytes = _getBytes(_wl_block29);
  /**
   * Opens contentDiv and declares the bookmark variables with empty defaults; the page only
   * assigns page_bookmark_mylinks_submenu_id later, and only when it is addable or bookmarkable.
   */
  static	    private final String  _wl_block30    ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  static	    private final byte[]  _wl_block30Bytes = _getBytes(_wl_block30);
  static	    private final String  _wl_block31    ="\n   page_bookmark_mylinks_submenu_id = '";
  static	    private final byte[]  _wl_block31Bytes = _getBytes(_wl_block31);
  /**
   * The text written between this block and the next two is the numeric subMenu and then the
   * JavaScript-escaped link HTML, forming the two arguments of addLink.
   */
  static	    private final String  _wl_block32    ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  static	    private final byte[]  _wl_block32Bytes = _getBytes(_wl_block32);
  static	    private final String  _wl_block33    ="', '";
  static	    private final byte[]  _wl_block33Bytes = _getBytes(_wl_block33);
  static	    private final String  _wl_block34    ="');\n           }\n        }\n    }\n";
  static	    private final byte[]  _wl_block34Bytes = _getBytes(_wl_block34);
  /**
   * The breadcrumb HTML is printed between this block and the next, inside a double-quoted
   * JavaScript string assigned to innerHTML of the parent's path_of_active_page element.
   */
  static	    private final String  _wl_block35    ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  static	    private final byte[]  _wl_block35Bytes = _getBytes(_wl_block35);
  static	    private final String  _wl_block36    ="\";\n    }\n}\n\n</script>\n\n";
  static	    private final byte[]  _wl_block36Bytes = _getBytes(_wl_block36);
  static	    private final String  _wl_block37    ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  static	    private final byte[]  _wl_block37Bytes = _getBytes(_wl_block37);
  static	    private final String  _wl_block38    ="\";\n  this.ITEM_MODIFIED_JS = \"";
  static	    private final byte[]  _wl_block38Bytes = _getBytes(_wl_block38);
  /**
   * isBidiUser and, in the next block, ignoreLengthCheck receive the literal words true or false
   * printed by _jspService.
   */
  static	    private final String  _wl_block39    ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  static	    private final byte[]  _wl_block39Bytes = _getBytes(_wl_block39);
  static	    private final String  _wl_block40    =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  static	    private final byte[]  _wl_block40Bytes = _getBytes(_wl_block40);
  static	    private final String  _wl_block41    =";\n\n</script>\n";
  static	    private final byte[]  _wl_block41Bytes = _getBytes(_wl_block41);
  static	    private final String  _wl_block42    ="\n\n\n<!-- start footer -->\n\n";
  static	    private final byte[]  _wl_block42Bytes = _getBytes(_wl_block42);
  static	    private final String  _wl_block43    ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  static	    private final byte[]  _wl_block43Bytes = _getBytes(_wl_block43);
  static	    private final String  _wl_block44    ="\n// alert(sPerformance);\n</script>\n\n";
  static	    private final byte[]  _wl_block44Bytes = _getBytes(_wl_block44);
  static	    private final String  _wl_block45    ="\n\n</body>\n</html>\n";
  static	    private final byte[]  _wl_block45Bytes = _getBytes(_wl_block45);
    /**
     * Page identifier for every lookup on this page: URL, page id, title, privilege, menu and
     * performance statistics. It is static and not final, so one value is shared by all requests
     * to this servlet.
     */
    static int subMenu =  ResourceList.PAGE_OBJ_CAT_CONTENT;

    /**
     * Walks from the given tag up through its parents, releasing each classic Tag. A SimpleTag has
     * no release call and is only stepped over to its parent. A null tag ends the loop at once.
     */
    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag)
    {
        javax.servlet.jsp.tagext.JspTag current = tag;
        while (current != null)
        {
            if (current instanceof javax.servlet.jsp.tagext.Tag)
            {
                // The parent is read before release, since release may reset the tag's state,
                // including its parent link.
                javax.servlet.jsp.tagext.Tag currentTag = (javax.servlet.jsp.tagext.Tag) current;
                current = currentTag.getParent();
                try
                {
                    // A failure to release one tag is swallowed so the walk still reaches and
                    // releases its parents.
                    currentTag.release();
                }
                catch (java.lang.Exception e)
                {
                    // ignored, the parents are still released
                }
            }
            else
            {
                current = (javax.servlet.jsp.tagext.JspTag)
                    ((javax.servlet.jsp.tagext.SimpleTag) current).getParent();
            }
        }
    }

  private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();

  /**
   * Delegates to _staticIsStale with the servlet context, cast to the container's StaleChecker.
   */
  public boolean _isStale()
  {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * Returns true as soon as the page itself or any of the five included fragments it was built
   * from is reported stale; false only when all six checks pass.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker)
  {
    if (checker.isResourceStale("/ccd_content/cat_content.jsp",1196979708000L,"9.2.2.0","America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/header.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/menus.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
    return false;
  }

  /**
   * Writes one static block: the String through the JspWriter when bytes cannot be used, otherwise
   * the pre-encoded bytes through the container's ByteWriter, which also receives the text. The
   * byte path needs _out to be a ByteWriter, or the cast fails.
   */
  private static void _writeText(javax.servlet.ServletResponse _resp, javax.servlet.jsp.JspWriter _out, String _text, byte[] _bytes)
    throws java.io.IOException
  {
    // Falls back to printing text when _getBytes had failed for any block, or when the response
    // encoding is no longer ISO-8859-1.
    if (!_WL_ENCODED_BYTES_OK ||
	      _hasEncodingChanged(_resp))
    {
       _out.print(_text);
    }
    else
    {
       ((weblogic.servlet.jsp.ByteWriter)_out).write(_bytes,_text);
    }
  }

  /**
   * Returns false only when the response encoding is exactly "ISO-8859-1". Every other value
   * returns true, including the listed aliases "Cp1252", "ISO8859_1" and "ASCII", which skip the
   * first branch but fail the exact test after it.
   */
  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse resp)
  {
    final String currentCE = resp.getCharacterEncoding();
    if (!_WL_ORIGINAL_ENCODING.equals(currentCE) && !"Cp1252".equals(currentCE)
	&& !"ISO8859_1".equals(currentCE) && !"ASCII".equals(currentCE))
    {
      // Some unknown encoding
      return true;
    }
    // For example, "ISO-8859-1" returns false here, "Cp1252" passes the first test and returns
    // true below, and "UTF-8" already returned true above.
    if (_WL_ORIGINAL_ENCODING.equals(currentCE)) return false;
    return true;
  }

  /**
   * Encodes one block in _WL_ORIGINAL_ENCODING during class initialization; on failure it returns
   * null and clears _WL_ENCODED_BYTES_OK, so no null array is ever handed to the byte writer.
   */
  private static byte[] _getBytes(String s)
  {
    try {
	return s.getBytes(_WL_ORIGINAL_ENCODING);
    } catch(java.io.UnsupportedEncodingException u) {
      // A single failure switches every later _writeText call to the string path, even for blocks
      // that did encode.
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }


  /**
   * Produces the whole page for one request. It sends the user to login when there is no valid
   * login, writes header and body, and on any error writes a script that redirects to the static
   * error page. It then cleans up and commits in a finally and may forward to a pending JSP URL
   * instead of sending the output. Errors thrown outside the inner try go to the page exception
   * handler.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {

    final javax.servlet.jsp.JspFactory _jspxFactory  = javax.servlet.jsp.JspFactory.getDefaultFactory();
    final javax.servlet.ServletContext application = getServletConfig().getServletContext();
    javax.servlet.jsp.tagext.JspTag activeTag = null;
    final __cat_content page = this;
    // Page context with an 8192-character buffer that auto-flushes, taking part in the session.
    // The later out.clear calls can discard output only while it is still in this buffer.
    final javax.servlet.jsp.PageContext pageContext =
        _jspxFactory.getPageContext(page, request, response, null, true,
            8192, true);
    // Declares ISO-8859-1, the same encoding as the pre-encoded blocks, so _hasEncodingChanged
    // normally returns false and bytes are written directly.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    // Kept so the outer catch can pop any nested body writers back to this one before handling the
    // exception.
    final javax.servlet.jsp.JspWriter _originalOut = out;
    // Creates a session when none exists, so the context lookup below always has a session to use.
    final javax.servlet.http.HttpSession session = request.getSession(true);
	       
    try
    {
      // Start of header text
      _writeText(response,out,_wl_block0,_wl_block0Bytes);
     _writeText(response,out, "\n", _wl_block1Bytes);

    _writeText(response,out, "\n", _wl_block1Bytes);

    _writeText(response,out, "\n", _wl_block1Bytes);

    _writeText(response,out, "\n", _wl_block1Bytes);

    _writeText(response,out, "\n", _wl_block1Bytes);

    _writeText(response,out, "\n", _wl_block1Bytes);

    _writeText(response,out, "\n", _wl_block1Bytes);

    _writeText(response,out, "\n", _wl_block1Bytes);

    _writeText(response,out, "\n", _wl_block1Bytes);

    _writeText(response,out, "\n", _wl_block1Bytes);

    _writeText(response,out, "\n\n", _wl_block2Bytes);

    // Response headers are set here, before any buffered output has been flushed, since headers
    // cannot change once the response is committed.
    HTTPUtils.setHttpServletResponseHeadersForHTML(response); 

    _writeText(response,out, "\n\n", _wl_block2Bytes);

    _writeText(response,out, "\n\n\n", _wl_block3Bytes);

    AustinContext ctx = null;
    // Lookup and creation share one lock so two concurrent requests on the same session do not
    // each create and store their own AustinContext.
    synchronized (session)
    {
        ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);

        if (ctx == null)
        {
            ctx = new AustinContext();
            pageContext.setAttribute("ctx", ctx,PageContext.SESSION_SCOPE);
        }
    }

     _writeText(response,out, "\n<html ", _wl_block4Bytes);

    // Adds dir="RTL" to the opening html tag for bidi locales.
    if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){

     _writeText(response,out, " dir=\"RTL\" ", _wl_block5Bytes);

    }

     _writeText(response,out, ">\n", _wl_block6Bytes);

        // Wraps the servlet request; all parameter, URI and encoding reads below go through this
        // wrapper.
        FuzaoRequest fuzaoRequest = new FuzaoRequest(request);
        boolean doTrigoLogin = true;

        // A trigo_login parameter means the request carries login data, so the context is
        // initialized from the request before validity is checked.
        String param = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
        if (null != param)
        {
            ctx.initializeContextFromRequest(fuzaoRequest);
        }

        // No valid login: remember where to come back to, then forward to the login page and stop.
        if (!ctx.getSecurityContext().isValid())
        {
            String forward = null;
            // The return URL is kept only for the secure invoker page or when a login parameter
            // was sent; otherwise null is stored, which clears any earlier forward URL.
            if (subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == param)
            {
                // no forward URL is kept
            }
            else
            {
                // Rebuilds the URL as URI plus query string, for example
                // "/ccd_content/cat_content.jsp?trigo_login=x".
                forward = fuzaoRequest.getRequestURI() + "?" +
                        fuzaoRequest.getQueryString();
            }

            ctx.getGUIContext().setJSPForwardURL(forward);

     _writeText(response,out, "\n", _wl_block1Bytes);


        // Drops what has been buffered so far (comment block, newlines and the opening html tag)
        // so the forwarded login page starts with empty output.
        out.clear();

                String URL = Tools.getURL(
                        ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                // With no parameter rows, params.length is 0 and the plain login URL is forwarded;
                // makeURI below would apply only if rows were added, using enc as the query
                // encoding.
                String params[][] = new String[0][];

                String enc = fuzaoRequest.getCharacterEncoding();
                if (enc == null)
                {
                    enc = "ISO-8859-1";
                }

                if (params.length == 0)
                {
                    pageContext.forward(URL);
                }
                else
                {
 		       pageContext.forward(HttpParsing.makeURI(URL, params, enc));

                }

            // This return leaves before the inner try, so its finally (database cleanup,
            // performance dump, thread unregistration) does not run on the login path.
            return;
        }

            try
            {
                    // Registration is paired with FuzaoThread.unregisterThread in the finally
                    // below, which runs however the body ends.
                    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

                    // Reset clears entries from earlier requests. The "Page::" section begun here
                    // is ended in the finally, enclosing the Header and Body sections begun
                    // further down.
                    ctx.getPerfLog().reset();
                    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));


                // Check to see if we have permission to view this page.
                int page_action_id = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");

                boolean hasPrivilege = ctx.getSecurityContext().hasAccess(page_action_id);

                // Pages that are always allowed
                if ( (ObjectActionInfo.getObjectActionName(page_action_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
                        ||  (ObjectActionInfo.getObjectActionName(page_action_id).endsWith("PANE__view"))
                        ||  (ObjectActionInfo.getObjectActionName(page_action_id).endsWith("SERVER__view"))           )
                {
                    hasPrivilege = true;
                }

                // A: the user has no privilege and the page is not one of the always shown pages
                // B: a non-Austin user asks for an Austin only page
                // The page is then marked invalid and a warning is shown instead of its body.
                boolean condA = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && (!hasPrivilege);
                condA = condA && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY);
                condA = condA && (subMenu != ResourceList.PAGE_OBJ_RENDERER);
                condA = condA && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP);
                condA = condA && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
                // condB holds when the page is marked Austin-only and the current user is not
                // Austin.
                boolean condB = (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin());

                boolean deny_page = condA || condB;
                // Pages whose id starts with "HELP_" (indexOf returns 0) are never marked invalid.
                // For others a denial does not stop rendering; it makes the body branch below show
                // a warning.
                if (deny_page && ctx.getPageId(subMenu).indexOf("HELP_")!=0)
                {
                    ctx.setValid(false);
                }

                // Recorded before the header is written, since the GUI context can then render the
                // menu state for this page.
                ctx.getGUIContext().setCurrentSubMenu(subMenu);

             	// Read once here and used as the activity-log company for Austin users.
             	int currentCompanyIdParam = (ctx.getCompanyId());

    _writeText(response,out, "\n\n", _wl_block2Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, _wl_block7, _wl_block7Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n", _wl_block8Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

                // JavaScript popup handling
                String cssStyle = "";
                // With GB18030_enabled set to "on", the popup cell gets the GB18030 font family;
                // for any other value, or when unset ("off"), cssStyle stays empty and nothing is
                // inserted.
                if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
                {
                    cssStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
                }

     _writeText(response,out, "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n", _wl_block9Bytes);

     _writeText(response,out, "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ", _wl_block10Bytes);

    out.print( String.valueOf(cssStyle));

     _writeText(response,out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n", _wl_block11Bytes);

                // Server-side timer for the page, stopped near the footer; its difference is
                // printed into the page and recorded per page.
                AustinTimer at = new AustinTimer();


                // An optional locale parameter overrides the context locale. A missing parameter,
                // an empty string and the literal text "null" are all ignored.
                String strlocale = fuzaoRequest.getParameter("locale");
                if (null != strlocale)
                {
                    if (!strlocale.equals("") && !strlocale.equals("null"))
                    {

                        String country = "";
                        String language = "";
                        String variant = "";

                        // Splits on underscores into at most language, country and variant:
                        // "en_US" gives en, US and "", "de" gives de with empty country and
                        // variant, and tokens after the third are ignored.
                        StringTokenizer st = new StringTokenizer(strlocale, "_");
                        if (st.hasMoreTokens())
                        {
                            language = st.nextToken();
                            if (st.hasMoreTokens())
                            {
                                country = st.nextToken();
                                if (st.hasMoreTokens())
                                {
                                    variant = st.nextToken();
                                }
                            }
                        }
                        Locale requestedLocale = new Locale(language, country, variant);
                        // Set before the title, header fonts and messages are produced, so the
                        // whole page uses the requested locale.
                        ctx.getLocaleContext().setLocale(requestedLocale);
                    }
                }

                // lowest bit of the log flag switches on user activity logging
                if ( ( 1 & ctx.getSecurityContext().getLogFlag()) == 1)
                {
                    int userId = ctx.getSecurityContext().getUserId();
                    int logCompanyId;


                    // For Austin users the log records the context's current company; for others,
                    // the company of the user's security context.
                    if (ctx.isAustin())
                    {
                        logCompanyId = currentCompanyIdParam;
                    }
                    else
                    {
                        logCompanyId = ctx.getSecurityContext().getCompanyId();
                    }
                    // Adds one activity row (user, company, page, current time) through the
                    // context's database work, which is committed or rolled back in the finally.
                    GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, logCompanyId, subMenu,  new Date()));
                }


                // pageId equals subMenu; it selects the title and the menu used for the
                // breadcrumb.
                int pageId = subMenu;
                ctx.getLocalContext().setPage(pageId);

                // Start of the header section of the performance log; it is ended just before the
                // body begins.
                ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));


                if (null != fuzaoRequest.getParameter("display_look"))
                {
                    // A display_look parameter rebuilds the look before any look-dependent output
                    // (style sheet, paragraphs, bottom row) is written.
                    ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
                }


    // A second html tag with the same bidi direction rule, followed by the head element and title.
    _writeText(response,out, "\n\n<html ", _wl_block12Bytes);

    if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){

     _writeText(response,out, " dir=\"RTL\" ", _wl_block5Bytes);

    }

     _writeText(response,out, ">\n<head>\n<title>", _wl_block13Bytes);

    // The title is produced by Tools.displayTitle for this page in the context locale.
    out.print( String.valueOf(Tools.displayTitle(ctx, pageId)));

     _writeText(response,out, "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", _wl_block14Bytes);

    // The meta charset comes from Const.CHARSET_VALUE, separate from the ISO-8859-1 Content-Type
    // header set above.
    out.print( String.valueOf(Const.CHARSET_VALUE));

     _writeText(response,out, "\">\n\n", _wl_block15Bytes);

    out.print( String.valueOf(UtilBean.getHeadFont()));

     _writeText(response,out, "\n<script src=\"/js/tools.js\"></script>\n\n", _wl_block16Bytes);

     _writeText(response,out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n", _wl_block17Bytes);

     _writeText(response,out, "\n\n", _wl_block2Bytes);

    // The look's style sheet and the application font are written into the head after the menu
    // scripts.
    out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));

     _writeText(response,out, "\n\n", _wl_block2Bytes);

    out.print( String.valueOf(UtilBean.getAppFont(ctx)));

     _writeText(response,out, "\n\n", _wl_block2Bytes);

                // Session length in seconds: 1800 is passed as the fallback to
                // StringUtils.checkInt together with the configured max_inactive_interval.
                int totalTimeoutSec = 1800;
                String totalTimeoutSecStr = Configuration.getValue("max_inactive_interval");
                totalTimeoutSec = StringUtils.checkInt(totalTimeoutSecStr, totalTimeoutSec);
                // The warning comes one sixth of the session length before expiry. With 1800
                // seconds, countDown is 300, so the warning threshold is (1800 - 300) * 1000 =
                // 1500000 ms.
                int countDown = totalTimeoutSec / 6;

     _writeText(response,out, "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", _wl_block18Bytes);

    // The same millisecond threshold is printed in every timer slot of the script; the slots
    // ending in "-timeSinceLastPost" become the remaining delay until the threshold.
    out.print( String.valueOf((totalTimeoutSec - countDown) * 1000));

     _writeText(response,out, ")\n        {\n            if (window.confirm(\"", _wl_block19Bytes);

    // The warning text receives the remaining minutes as countDown / 60, with integer division:
    // 300 seconds gives "5", 350 seconds would also give "5".
    out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                new Object[]{(countDown / 60) + ""})));

     _writeText(response,out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ", _wl_block20Bytes);

    out.print( String.valueOf((totalTimeoutSec - countDown) * 1000));

     _writeText(response,out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ", _wl_block21Bytes);

    out.print( String.valueOf((totalTimeoutSec - countDown) * 1000));

     _writeText(response,out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", _wl_block22Bytes);

    out.print( String.valueOf((totalTimeoutSec - countDown) * 1000));

     _writeText(response,out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"", _wl_block23Bytes);

    out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                new Object[]{(countDown / 60) + ""})));

     _writeText(response,out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ", _wl_block24Bytes);

    out.print( String.valueOf((totalTimeoutSec - countDown) * 1000));

     _writeText(response,out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ", _wl_block25Bytes);

    out.print( String.valueOf((totalTimeoutSec - countDown) * 1000));

     _writeText(response,out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ", _wl_block26Bytes);

    out.print( String.valueOf((totalTimeoutSec - countDown) * 1000));

     _writeText(response,out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ", _wl_block27Bytes);

    out.print( String.valueOf((totalTimeoutSec - countDown) * 1000));

     _writeText(response,out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n", _wl_block28Bytes);

    // Toolbar position output from UtilBean is written between the coolbuttons and dockbar
    // scripts.
    out.print( String.valueOf(UtilBean.getToolbarPos(ctx)));

     _writeText(response,out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n", _wl_block29Bytes);

                // parentHTML wraps the finished breadcrumb row; childHTML accumulates the cells,
                // starting with the current page name in bold without a link.
                StringBuffer parentHTML = new StringBuffer();
                StringBuffer childHTML = new StringBuffer();

                TopMenu2 mainMenu = ctx.getMenu(pageId);
                // The color scheme named by the current menu supplies the separator image placed
                // between breadcrumb cells.
                IColorScheme is = ctx.getGUIContext().getColorScheme(mainMenu.getColorSchemeName());

                parentHTML.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                childHTML.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                childHTML.append("<b><font color='#111111'>");
                childHTML.append(mainMenu.getMainPageName(ctx));
                childHTML.append("</font></b></td>");

                // build the breadcrumb path from the current page up to the top menu
                while (mainMenu.getParentMenu() != null)
                {
                    // Each pass moves one level up and puts that ancestor's linked cell and a
                    // separator in front of everything built so far. For a page C under B under A
                    // this gives C, then B > C, then A > B > C.
                    mainMenu = mainMenu.getParentMenu();

                    // The topmost menu, which has no parent, is labeled by its name; every other
                    // ancestor by its main page name.
                    String menuItemName = null == mainMenu.getParentMenu() ? mainMenu.getName() : mainMenu.getMainPageName(ctx);

                    // The old buffer is set aside so the new cells can be written first and the
                    // older ones appended after them, which is what puts ancestors in front.
                    StringBuffer tempChild = childHTML;
                    childHTML = new StringBuffer();
                    childHTML.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                    childHTML.append(ctx.getPageURL(mainMenu.getMainPageId()));
                    childHTML.append("'><b><font color='#111111'>");
                    childHTML.append(menuItemName);
                    childHTML.append("</font></b></a></td>");
                    childHTML.append("<td valign='middle'>" + is.getSeparatorImgTag(ctx) + "</td>");

                    childHTML.append(tempChild);
                }

                parentHTML.append(childHTML);
                parentHTML.append("</tr></table>");
     _writeText(response,out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n", _wl_block30Bytes);

                // update MyLinks
                if ((ctx.getPageAddFlag(subMenu)) || ctx.getPageBookmarkableFlag(subMenu)){
                  // Link HTML for the MyLinks list: the page URL with the page title in a
                  // highlighting cell.
                  String linkhtml = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">"
                                    +"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+ctx.getPageTitle(subMenu)+"</td></a>";
    _writeText(response,out, "\n   page_bookmark_mylinks_submenu_id = '", _wl_block31Bytes);

    out.print( String.valueOf(ctx.getPageId(subMenu)));

     _writeText(response,out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('", _wl_block32Bytes);

    out.print( String.valueOf(subMenu) );

     _writeText(response,out, "', '", _wl_block33Bytes);

    // The link HTML is escaped with escapeForJS because it is printed inside a single-quoted
    // JavaScript string argument.
    out.print( String.valueOf(StringUtils.escapeForJS(linkhtml)) );

     _writeText(response,out, "');\n           }\n        }\n    }\n", _wl_block34Bytes);

                }

     _writeText(response,out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"", _wl_block35Bytes);

    // The breadcrumb HTML is printed into a double-quoted JavaScript string in the parent frame
    // script.
    out.print( String.valueOf(parentHTML.toString()));

     _writeText(response,out, "\";\n    }\n}\n\n</script>\n\n", _wl_block36Bytes);

                // Hidden inputs carry the numeric page id and the page id string.
                out.println("<input type=hidden name=pageId value='" + subMenu +  "'>");
                out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) +  "'>");

                // Header section ends and the body section begins in the performance log.
                ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

                ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

                // A page marked invalid by the privilege check above gets a warning paragraph
                // instead of its body.
                if (!ctx.isValid())
                {
                    out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,
                            ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),-1));

                    out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");

                    out.println(ctx.getGUIContext().getLook().endParagraph());
                    // Validity is restored right away so the next page rendered with this session
                    // context starts out valid.
                    ctx.setValid(true);

                }
                else
                {

    _writeText(response,out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"", _wl_block37Bytes);

    // Localized messages are escaped for JavaScript because they sit inside double-quoted
    // JavaScript string literals.
    out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));

     _writeText(response,out, "\";\n  this.ITEM_MODIFIED_JS = \"", _wl_block38Bytes);

    out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));

     _writeText(response,out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ", _wl_block39Bytes);

    out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false"));

     _writeText(response,out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ", _wl_block40Bytes);

    // ignoreLengthCheck is true only when the default locale is exactly "ja_JP".
    out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false"));

     _writeText(response,out, ";\n\n</script>\n", _wl_block41Bytes);

    _writeText(response,out, "\n", _wl_block1Bytes);

    _writeText(response,out, "\n", _wl_block1Bytes);

    _writeText(response,out, "\n", _wl_block1Bytes);

    _writeText(response,out, "\n", _wl_block1Bytes);

    _writeText(response,out, "\n", _wl_block1Bytes);

    _writeText(response,out, "\n", _wl_block1Bytes);

    // Built from the request; displayBackTable writes its back link table after the tool
    // paragraphs.
    BackLink link = new BackLink(fuzaoRequest);

    _writeText(response,out, "\n", _wl_block1Bytes);

 // Each of the seven blocks below is shown only when the user has that tool's view action: a
 // paragraph titled with the tool's page title, holding the page description. A user with none of
 // them sees only the back link.
 if (ctx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_CATEGORY_TREE_CONSOLE__view))
 { 

    _writeText(response,out, "\n", _wl_block1Bytes);

    // startParagraph receives the tool's resource id twice, along with its title and the request.
    out.print( String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CATEGORY_TREE_CONSOLE, ctx.getPageTitle(ResourceList.PAGE_OBJ_CATEGORY_TREE_CONSOLE),
                        ResourceList.PAGE_OBJ_CATEGORY_TREE_CONSOLE, fuzaoRequest)));

    out.print( String.valueOf(ctx.getPageDescription( ResourceList.PAGE_OBJ_CATEGORY_TREE_CONSOLE)));

    _writeText(response,out, "\n", _wl_block1Bytes);

    out.print( String.valueOf(ctx.getGUIContext().getLook().endParagraph()));

    _writeText(response,out, "\n", _wl_block1Bytes);

 } 

    _writeText(response,out, "\n", _wl_block1Bytes);

 if (ctx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_CTR_CREATE__view))
 { 

    _writeText(response,out, "\n", _wl_block1Bytes);

    out.print( String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CTR_CREATE, ctx.getPageTitle(ResourceList.PAGE_OBJ_CTR_CREATE),
                        ResourceList.PAGE_OBJ_CTR_CREATE, fuzaoRequest)));

    out.print( String.valueOf(ctx.getPageDescription( ResourceList.PAGE_OBJ_CTR_CREATE)));

    _writeText(response,out, "\n", _wl_block1Bytes);

    out.print( String.valueOf(ctx.getGUIContext().getLook().endParagraph()));

    _writeText(response,out, "\n", _wl_block1Bytes);

 } 

    _writeText(response,out, "\n", _wl_block1Bytes);

 if (ctx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_CTR_ROLLBACK__view))
 { 

    _writeText(response,out, "\n", _wl_block1Bytes);

    out.print( String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CTR_ROLLBACK, ctx.getPageTitle(ResourceList.PAGE_OBJ_CTR_ROLLBACK),
                        ResourceList.PAGE_OBJ_CTR_ROLLBACK, fuzaoRequest)));

    out.print( String.valueOf(ctx.getPageDescription( ResourceList.PAGE_OBJ_CTR_ROLLBACK)));

    _writeText(response,out, "\n", _wl_block1Bytes);

    out.print( String.valueOf(ctx.getGUIContext().getLook().endParagraph()));

    _writeText(response,out, "\n", _wl_block1Bytes);

 } 

    _writeText(response,out, "\n", _wl_block1Bytes);

 if (ctx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_CTR_DELETE__view))
 { 

    _writeText(response,out, "\n", _wl_block1Bytes);

    out.print( String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CTR_DELETE, ctx.getPageTitle(ResourceList.PAGE_OBJ_CTR_DELETE),
                        ResourceList.PAGE_OBJ_CTR_DELETE, fuzaoRequest)));

    out.print( String.valueOf(ctx.getPageDescription( ResourceList.PAGE_OBJ_CTR_DELETE)));

    _writeText(response,out, "\n", _wl_block1Bytes);

    out.print( String.valueOf(ctx.getGUIContext().getLook().endParagraph()));

    _writeText(response,out, "\n", _wl_block1Bytes);

 } 

    _writeText(response,out, "\n", _wl_block1Bytes);

 if (ctx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_CATEGORY_TREE_DETAIL__view))
 { 

    _writeText(response,out, "\n", _wl_block1Bytes);

    out.print( String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CATEGORY_TREE_DETAIL, ctx.getPageTitle(ResourceList.PAGE_OBJ_CATEGORY_TREE_DETAIL),
                        ResourceList.PAGE_OBJ_CATEGORY_TREE_DETAIL, fuzaoRequest)));

    out.print( String.valueOf(ctx.getPageDescription( ResourceList.PAGE_OBJ_CATEGORY_TREE_DETAIL)));

    _writeText(response,out, "\n", _wl_block1Bytes);

    out.print( String.valueOf(ctx.getGUIContext().getLook().endParagraph()));

    _writeText(response,out, "\n", _wl_block1Bytes);

 } 

    _writeText(response,out, "\n", _wl_block1Bytes);

 if (ctx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_SELECT_MKT_CATEGORY__view))
 { 

    _writeText(response,out, "\n", _wl_block1Bytes);

    out.print( String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_SELECT_MKT_CATEGORY, ctx.getPageTitle(ResourceList.PAGE_OBJ_SELECT_MKT_CATEGORY),
                        ResourceList.PAGE_OBJ_SELECT_MKT_CATEGORY, fuzaoRequest)));

    out.print( String.valueOf(ctx.getPageDescription( ResourceList.PAGE_OBJ_SELECT_MKT_CATEGORY)));

    _writeText(response,out, "\n", _wl_block1Bytes);

    out.print( String.valueOf(ctx.getGUIContext().getLook().endParagraph()));

    _writeText(response,out, "\n", _wl_block1Bytes);

 } 

    _writeText(response,out, "\n", _wl_block1Bytes);

 if (ctx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_SELECT_SPEC_ATTRIB__view))
 { 

    _writeText(response,out, "\n", _wl_block1Bytes);

    out.print( String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_SELECT_SPEC_ATTRIB, ctx.getPageTitle(ResourceList.PAGE_OBJ_SELECT_SPEC_ATTRIB),
                        ResourceList.PAGE_OBJ_SELECT_SPEC_ATTRIB, fuzaoRequest)));

    out.print( String.valueOf(ctx.getPageDescription( ResourceList.PAGE_OBJ_SELECT_SPEC_ATTRIB)));

    _writeText(response,out, "\n", _wl_block1Bytes);

    out.print( String.valueOf(ctx.getGUIContext().getLook().endParagraph()));

    _writeText(response,out, "\n", _wl_block1Bytes);

 } 

    _writeText(response,out, "\n", _wl_block1Bytes);

 if (ctx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_CATEGORY_TREE_MAP_PARENT__view))
 { 

    _writeText(response,out, "\n", _wl_block1Bytes);

    out.print( String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CATEGORY_TREE_MAP_PARENT, ctx.getPageTitle(ResourceList.PAGE_OBJ_CATEGORY_TREE_MAP_PARENT),
                        ResourceList.PAGE_OBJ_CATEGORY_TREE_MAP_PARENT, fuzaoRequest)));

    out.print( String.valueOf(ctx.getPageDescription( ResourceList.PAGE_OBJ_CATEGORY_TREE_MAP_PARENT)));

    _writeText(response,out, "\n", _wl_block1Bytes);

    out.print( String.valueOf(ctx.getGUIContext().getLook().endParagraph()));

    _writeText(response,out, "\n", _wl_block1Bytes);

 } 

    _writeText(response,out, "\n", _wl_block1Bytes);

    // The back table is written whatever privileges the user has.
    out.print( String.valueOf(link.displayBackTable(ctx)));

    _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n\n\n<!-- start footer -->\n\n", _wl_block42Bytes);

                } // end of the ctx.isValid check

                // End of the body section in the performance log; it is reached on both the
                // warning and the normal path.
                ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

     // Starts a script computing client time since initialTime; the server time is appended into
     // the same script below.
     _writeText(response,out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n", _wl_block43Bytes);



                // Timing failures are printed and swallowed so performance reporting never stops
                // the footer from rendering.
                try
                {
                    at.stop();
                    // at.getDiff() is printed into the sPerformance string and also recorded per
                    // page through AustinPerformance.update.
                    out.println("sPerformance += \"[Server (ms): " + at.getDiff() + "]\";");

                    AustinPerformance.update(subMenu, at.getDiff());
                }
                catch (Throwable t1)
                {
                    t1.printStackTrace();
                }
     _writeText(response,out, "\n// alert(sPerformance);\n</script>\n\n", _wl_block44Bytes);




                // The look's bottom row for this page is written before the closing body and html
                // tags.
                out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

     _writeText(response,out, "\n\n</body>\n</html>\n", _wl_block45Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n\n", _wl_block2Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

                // END BODY

            }
            catch (Throwable t)
            {
                // Any failure while rendering ends here. The user's locale setting, with "" as
                // fallback, is passed to the static error page.
                String localValue=StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
                String staticErrorPage = Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR);
                // The error output is a script sending the top window to the static error page
                // with the locale parameter, for example "...?locale=en_US".
                String errorPage = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + staticErrorPage + "?locale=" + localValue+ "\"" + "\n" +"</script>\n";

                try
                {

                    // Exceptions that are not AustinException are logged with their stack trace.
                    if (!(t instanceof AustinException)) {
                        Logger.getLogger("jsp.footer").error("Not an AustinException", t);
                    }

                    // Only when exception_visible is "true" and the user is Austin does the page
                    // show the stack trace through UtilBean.showError instead of redirecting.
                    String ev = Configuration.getValue("exception_visible", "");
                    if ("true".equals(ev)){
                        if (ctx.isAustin())
                        {
                            CharArrayWriter caw;
                            // The stack trace is captured into a character buffer through a
                            // PrintWriter to get it as a String.
                            caw = new CharArrayWriter(1000);
                            PrintWriter dw = new PrintWriter(caw);
                            t.printStackTrace(dw);
                            String errorInfo = caw.toString();
                            errorPage = UtilBean.showError(ctx, errorInfo);
                            dw.close();
                        }

                    }
                }
                catch (Throwable t2)
                {
                }
                finally
                {
                    // Written in the finally, so the redirect script or error display goes out
                    // even when building the stack trace display fails.
                    out.println(errorPage);
                }

            }
            finally
            {
                try
                {
                    // Database cleanup runs first, then the Page section of the performance log is
                    // ended and a transaction is started for storing the log.
                    ctx.getDBContext().cleanUp();
                    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
                    ctx.getDBContext().useTransaction();
                    // dump returns the id of the stored profile, used for the popup link below.
                    int profileId = ctx.getPerfLog().dump();

                    try
                    {
                        // When the session holds a PERF_POPUP entry, a result line with a button
                        // opening this profile's analysis page is written, for example
                        // "...?profile_id=42".
                        Object o = ctx.getSessionContext().getFromSession("PERF_POPUP");
                        if ((o != null) && doTrigoLogin)
                        {

                            String HTML_Url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                            HTML_Url += "?profile_id=" + profileId;
                            String htmlB = "<b><u> Page Profile </u></b>";
                            String jsB = "onClick=\"openTrigoPopupWin('" + HTML_Url + "'); return false;\"";
                            String pageProfile = UtilBean.getSubmitButtonJS(ctx, htmlB, jsB, false, null);

                            String displayText = UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + pageProfile);

                            out.println(displayText);
                        }
                    }
                    catch (Throwable t1)
                    {
                        // Popup failures are logged only, so the commit below still runs.
                        Logger.getLogger("jsp.footer").error("Could not display popup", t1);
                    }
                    // Commits the activity log row, the performance dump and any other work done
                    // through the database context.
                    ctx.getDBContext().commit();
                }
                catch (Throwable t)
                {
                    // Any failure while cleaning up, dumping or committing rolls back, and the
                    // finally cleans the database context up again either way.
                    ctx.getDBContext().rollback();
                    t.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", t);
                }
                finally
                {
                    ctx.getDBContext().cleanUp();
                }

                // Undoes FuzaoThread.registerJSP from the start of the body once cleanup is
                // finished.
                FuzaoThread.unregisterThread();
            } // end nested try block

    // If rendering set a JSP forward URL, the buffered output is thrown away and the request is
    // forwarded there instead. Parameters from the GUI context are appended to the URL.
    if (null != ctx
            && null != ctx.getGUIContext()
            && ctx.getGUIContext().isJSPForwardSet())
    {
        StringBuffer jspparams = new StringBuffer("");

        // The parameters come from a HashMap, so their order in the query string follows the map's
        // iteration order.
        HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
        if (null != jspForwardParams
                && jspForwardParams.size() > 0)
        {
            int index = 0;

            Set s = jspForwardParams.entrySet() ;
            java.util.Iterator itr = s.iterator();
            while (itr.hasNext())
            {
                Map.Entry entry = (Map.Entry) itr.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                // The first entry starts the query with "?" and later ones use "&": {a=1, b=2}
                // becomes "?a=1&b=2". Keys and values are appended as they are.
                if (index == 0)
                {
                    jspparams.append("?" + key + "=" + value + "");
                }
                else
                {
                    jspparams.append("&" + key + "=" + value + "");
                }
                index++;
            }
        }

        // The query text is encoded as UTF-8 and its bytes read back as ISO8859-1, one char per
        // byte, so "é" becomes two chars in the URL.
        String jspForwardURL = ctx.getGUIContext().getJSPForwardURL() + new String(jspparams.toString().getBytes("UTF-8"), "ISO8859-1");
        // Cleared before forwarding so a later request on this session does not forward again.
        ctx.getGUIContext().setJSPForwardURL(null);

        // Clearing discards the rendered page; this works only while the output is still in the
        // buffer and has not been flushed.
        out.clear();

        pageContext.forward(jspForwardURL);

        return;
    }

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes);

     _writeText(response,out, "\n", _wl_block1Bytes); 
 
    }
    catch (Throwable throwable)
    {
        // SkipPageException is ignored. For any other throwable, nested body writers are popped
        // back to the original writer, tags are released and the page context handles the
        // exception.
        if (!(throwable instanceof javax.servlet.jsp.SkipPageException))
        {
            while (out != null && out != _originalOut) out = pageContext.popBody();
            // activeTag is never assigned in this method, so it is null here and _releaseTags
            // returns without doing anything.
            _releaseTags(activeTag);
            pageContext.handlePageException(throwable);
        }
    }
  }
}
