/*
 * Serves an administration page where a logged-in user types a script into a form, compiles and
 * runs it, and sees its printed output or its compile-time or runtime errors. _jspService handles
 * each request in order. It fetches or creates the per-session AustinContext, forwards to the
 * login page when the security context is not valid, and checks view access. It then writes a
 * fixed header with session-timeout script and a breadcrumb path, builds the form, and runs the
 * submitted script inside a database transaction. Fixed text goes through _writeText, which picks
 * pre-encoded bytes or plain printing from the response charset. A finally block always closes the
 * performance log and database context, and a forward URL left on the GUI context redirects the
 * response afterwards.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.interpreter.engine.Script;
import com.ibm.ccd.common.interpreter.engine.ScriptCache;
import com.ibm.ccd.common.interpreter.engine.ScriptError;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import weblogic.utils.http.HttpParsing;

/**
 * All fields are static and the page holds no per-request data in fields; each user's state lives
 * in the AustinContext kept in the session, and each call of _jspService renders one complete
 * response.
 */
public final class __adm_script_sandbox extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator
{
  /**
   * Cleared by _getBytes when ISO-8859-1 encoding fails, after which _writeText prints strings
   * instead of writing bytes. It is declared above every byte block so its initializer runs first;
   * placed below them, its reset to true would undo a false set while those blocks were being
   * built.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Charset used to pre-encode every text block; it matches the charset named in the Content-Type
   * header that _jspService sets, so the stored bytes decode the same way as printed text would.
   */
  private static final java.lang.String originalEncoding = "ISO-8859-1";

  /**
   * Each _wl_blockN string is a fixed piece of page markup or script that _jspService writes in a
   * set order, paired with the same text pre-encoded to bytes so it need not be re-encoded on
   * every request.
   */
  private static final java.lang.String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme Widgets\n- 5724-I68\n-\n- (C) Copyright Acme Widgets 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Holds null if encoding failed; _writeText then never reads it because encodedBytesOk is false
   * by that point.
   */
  private static final byte[]   _wl_block0Bytes = _getBytes( _wl_block0 );

  private static final java.lang.String  _wl_block1 ="\n";
  private static final byte[]   _wl_block1Bytes = _getBytes( _wl_block1 );

  private static final java.lang.String  _wl_block2 ="\n\n";
  private static final byte[]   _wl_block2Bytes = _getBytes( _wl_block2 );

  private static final java.lang.String  _wl_block3 ="\n\n\n";
  private static final byte[]   _wl_block3Bytes = _getBytes( _wl_block3 );

  private static final java.lang.String  _wl_block4 ="\n<html ";
  private static final byte[]   _wl_block4Bytes = _getBytes( _wl_block4 );

  private static final java.lang.String  _wl_block5 =" dir=\"RTL\" ";
  private static final byte[]   _wl_block5Bytes = _getBytes( _wl_block5 );

  private static final java.lang.String  _wl_block6 =">\n";
  private static final byte[]   _wl_block6Bytes = _getBytes( _wl_block6 );

  private static final java.lang.String  _wl_block7 ="<!-- \n-- Acme Widgets Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Widgets 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Widgets.\n-->\n";
  private static final byte[]   _wl_block7Bytes = _getBytes( _wl_block7 );

  private static final java.lang.String  _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte[]   _wl_block8Bytes = _getBytes( _wl_block8 );

  private static final java.lang.String  _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte[]   _wl_block9Bytes = _getBytes( _wl_block9 );

  private static final java.lang.String  _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private static final byte[]   _wl_block10Bytes = _getBytes( _wl_block10 );

  private static final java.lang.String  _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private static final byte[]   _wl_block11Bytes = _getBytes( _wl_block11 );

  private static final java.lang.String  _wl_block12 ="\n\n<html ";
  private static final byte[]   _wl_block12Bytes = _getBytes( _wl_block12 );

  private static final java.lang.String  _wl_block13 =">\n<head>\n<title>";
  private static final byte[]   _wl_block13Bytes = _getBytes( _wl_block13 );

  private static final java.lang.String  _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[]   _wl_block14Bytes = _getBytes( _wl_block14 );

  private static final java.lang.String  _wl_block15 ="\">\n\n";
  private static final byte[]   _wl_block15Bytes = _getBytes( _wl_block15 );

  private static final java.lang.String  _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
  private static final byte[]   _wl_block16Bytes = _getBytes( _wl_block16 );

  private static final java.lang.String  _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private static final byte[]   _wl_block17Bytes = _getBytes( _wl_block17 );

  /**
   * Blocks 18 to 28 form the session-timeout script; _jspService prints a millisecond threshold or
   * a localized message into each gap between them, and this block ends inside an "if
   * (timeSinceLastPost >= " test, so the value printed next must be a plain number.
   */
  private static final java.lang.String  _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[]   _wl_block18Bytes = _getBytes( _wl_block18 );

  private static final java.lang.String  _wl_block19 =")\n        {\n            if (window.confirm(\"";
  private static final byte[]   _wl_block19Bytes = _getBytes( _wl_block19 );

  private static final java.lang.String  _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]   _wl_block20Bytes = _getBytes( _wl_block20 );

  /**
   * Ends inside a setTimeout call; the threshold printed after it is followed by
   * "-timeSinceLastPost", so the next check fires when the remaining time runs out, e.g. a 1500000
   * ms threshold with 600000 ms since the last post schedules a check in 900000 ms.
   */
  private static final java.lang.String  _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]   _wl_block21Bytes = _getBytes( _wl_block21 );

  private static final java.lang.String  _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[]   _wl_block22Bytes = _getBytes( _wl_block22 );

  /**
   * The message printed after this block lands inside a double-quoted confirm string that is
   * itself inside a single-quoted writeln argument, so its text passes through two levels of
   * script quoting.
   */
  private static final java.lang.String  _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private static final byte[]   _wl_block23Bytes = _getBytes( _wl_block23 );

  private static final java.lang.String  _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]   _wl_block24Bytes = _getBytes( _wl_block24 );

  private static final java.lang.String  _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]   _wl_block25Bytes = _getBytes( _wl_block25 );

  private static final java.lang.String  _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]   _wl_block26Bytes = _getBytes( _wl_block26 );

  private static final java.lang.String  _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]   _wl_block27Bytes = _getBytes( _wl_block27 );

  private static final java.lang.String  _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private static final byte[]   _wl_block28Bytes = _getBytes( _wl_block28 );

  private static final java.lang.String  _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte[]   _wl_block29Bytes = _getBytes( _wl_block29 );

  private static final java.lang.String  _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private static final byte[]   _wl_block30Bytes = _getBytes( _wl_block30 );

  private static final java.lang.String  _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte[]   _wl_block31Bytes = _getBytes( _wl_block31 );

  /**
   * Ends inside an addLink call whose two arguments are filled by the page number and the escaped
   * popup link, separated by block 33.
   */
  private static final java.lang.String  _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[]   _wl_block32Bytes = _getBytes( _wl_block32 );

  private static final java.lang.String  _wl_block33 ="', '";
  private static final byte[]   _wl_block33Bytes = _getBytes( _wl_block33 );

  private static final java.lang.String  _wl_block34 ="');\n           }\n        }\n    }\n";
  private static final byte[]   _wl_block34Bytes = _getBytes( _wl_block34 );

  private static final java.lang.String  _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[]   _wl_block35Bytes = _getBytes( _wl_block35 );

  private static final java.lang.String  _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
  private static final byte[]   _wl_block36Bytes = _getBytes( _wl_block36 );

  private static final java.lang.String  _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private static final byte[]   _wl_block37Bytes = _getBytes( _wl_block37 );

  private static final java.lang.String  _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
  private static final byte[]   _wl_block38Bytes = _getBytes( _wl_block38 );

  private static final java.lang.String  _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private static final byte[]   _wl_block39Bytes = _getBytes( _wl_block39 );

  private static final java.lang.String  _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private static final byte[]   _wl_block40Bytes = _getBytes( _wl_block40 );

  private static final java.lang.String  _wl_block41 =";\n\n</script>\n";
  private static final byte[]   _wl_block41Bytes = _getBytes( _wl_block41 );

  private static final java.lang.String  _wl_block42 ="\n\n<form name=sandbox method=post action=\"";
  private static final byte[]   _wl_block42Bytes = _getBytes( _wl_block42 );

  private static final java.lang.String  _wl_block43 ="\" onsubmit='return true'>\n";
  private static final byte[]   _wl_block43Bytes = _getBytes( _wl_block43 );

  private static final java.lang.String  _wl_block44 ="\n\n<span id=result>\n";
  private static final byte[]   _wl_block44Bytes = _getBytes( _wl_block44 );

  private static final java.lang.String  _wl_block45 ="\n</span>\n\n";
  private static final byte[]   _wl_block45Bytes = _getBytes( _wl_block45 );

  private static final java.lang.String  _wl_block46 ="\n\n\n<!-- start footer -->\n\n";
  private static final byte[]   _wl_block46Bytes = _getBytes( _wl_block46 );

  private static final java.lang.String  _wl_block47 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte[]   _wl_block47Bytes = _getBytes( _wl_block47 );

  private static final java.lang.String  _wl_block48 ="\n// alert(sPerformance);\n</script>\n\n";
  private static final byte[]   _wl_block48Bytes = _getBytes( _wl_block48 );

  private static final java.lang.String  _wl_block49 ="\n\n</body>\n</html>\n";
  private static final byte[]   _wl_block49Bytes = _getBytes( _wl_block49 );


    /**
     * Page identifier for this sandbox page; every lookup on the context (URL, title, page id,
     * menu, access id, performance labels, activity log) is keyed by it.
     */
    static int subMenu = ResourceList.PAGE_OBJ_ADM_SCRIPT_SANDBOX;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/adm_script_sandbox.jsp#1 $";
    static final String cvsTagName = "$Name$";
    
    private static javelin.jsp.JspFunctionMapper functionMapper = javelin.jsp.JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up through its parents, calling release on each classic Tag and
     * ignoring any exception it throws; a null start ends the loop at once.
     */
    private static void releaseTags(javax.servlet.jsp.tagext.JspTag t)
    {
        Object next = t;
while(next != null)
{
  if(next instanceof javax.servlet.jsp.tagext.Tag)
  {
    final javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag)next;
    // The parent is read before release is called, so the walk does not depend on what the tag
    // reports once its state is released.
    next = ((javax.servlet.jsp.tagext.Tag)next).getParent();
    try
    {
      tag.release();
    }
    catch(Exception ignore){}
  }
  else
  {
    // Any entry that is not a classic Tag is treated as a SimpleTag, which is only stepped over,
    // not released.
    next = ((javax.servlet.jsp.tagext.SimpleTag)next).getParent();
  }
}
    }

    /**
     * Asks the container, through the servlet context cast to a StaleChecker, whether this page or
     * any resource it includes has changed.
     */
    public boolean _isStale()
    {
  return _staticIsStale(
      (weblogic.servlet.jsp.StaleChecker)getServletConfig()
          .getServletContext());
    }

    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker)
    {
      // Tests run one by one and stop at the first stale resource; the page itself is checked
      // before its five included resources.
      if (checker.isResourceStale("/administration/adm_script_sandbox.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles"))
        return true;
      if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        return true;
      if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        return true;
      if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        return true;
      if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        return true;
      if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        return true;
      return false;
    }

    /**
     * Writes one fixed text block, as raw bytes when the stored bytes are usable and as a string
     * otherwise.
     */
    private static void _writeText( javax.servlet.ServletResponse response, 
                                    javax.servlet.jsp.JspWriter out,
                                    java.lang.String src, 
                                    byte[] blob) 
         throws java.io.IOException
    {
        // The stored bytes are only correct for a Latin-1 or ASCII response, so a failed encoding
        // or any other response charset falls back to printing the string and letting the writer
        // encode it.
        if(!encodedBytesOk 
           || _hasEncodingChanged(response) )
        {
            out.print(src);
        }
        else
        {
            // The cast relies on the writer from this page context being a WebLogic ByteWriter; it
            // receives both the bytes and the source string.
            weblogic.servlet.jsp.ByteWriter bw = 
                (weblogic.servlet.jsp.ByteWriter)out;

            bw.write(blob, src);
        }
    }

    /**
     * Returns false for the four Latin-1/ASCII charset names and true for any other, e.g. "UTF-8"
     * gives true; a null charset also gives true because equals with a null argument fails every
     * test.
     */
    private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response)
    {
        java.lang.String currentEnc = response.getCharacterEncoding();
        if( "ISO-8859-1".equals(currentEnc) ||
            "Cp1252".equals(currentEnc) ||
            "ISO8859_1".equals(currentEnc) || 
            "ASCII".equals(currentEnc) )
        {
            return false;
        }
        else if ("ISO-8859-1".equals(currentEnc))
        {
        }
        else
        {
            return true;
        }
        return false;
    }

    /**
     * Encodes a text block with ISO-8859-1; on an UnsupportedEncodingException it returns null and
     * clears encodedBytesOk, so every later write prints strings instead.
     */
    private static byte[] _getBytes(java.lang.String chars)
    {
        byte[] result = null;

        try
        {
            result = chars.getBytes(originalEncoding);
        }
        catch(java.io.UnsupportedEncodingException usee)
        {
            encodedBytesOk = false;
        }
        
        return result;
    }

    
    /**
     * Renders the sandbox page: header and access checks first, then the form and any script run
     * in the body, then the footer, with cleanup and an optional forward at the end; the outer
     * catch hands any unexpected Throwable to the page context.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) 
      throws javax.servlet.ServletException, java.io.IOException
    {
        javax.servlet.ServletConfig config       = getServletConfig();
        javax.servlet.ServletContext application = config.getServletContext();
        javax.servlet.jsp.tagext.JspTag __jsp__tag0 = null;
__adm_script_sandbox page = this;
javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
  // The writer gets an 8192-character buffer with autoflush; out.clear before a forward relies on
  // that buffer, since clearing fails once output has already been flushed to the client.
  javax.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
  // Declares ISO-8859-1, the same charset used to pre-encode the text blocks.
  response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
  javax.servlet.jsp.JspWriter out = pageContext.getOut();
  javax.servlet.jsp.JspWriter writer = out;
  // The session is created when absent, because the AustinContext below is stored in session
  // scope.
  javax.servlet.http.HttpSession session = request.getSession(true);

        try {

//Start copyright
_writeText(response, out, _wl_block0 ,_wl_block0Bytes);
//End copyright

_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);

_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block3 ,_wl_block3Bytes);

_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
HTTPUtils.setHttpServletResponseHeadersForHTML(response);
_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
_writeText(response, out, _wl_block3 ,_wl_block3Bytes);

  Object                 lock = null;
  AustinContext ctx;
  // synchronize on session to ensure context retrieved from
  // session is created only once
  synchronized (session) {
    // get AustinContext 
    ctx = (AustinContext)pageContext.getAttribute("ctx",
                                                 pageContext.SESSION_SCOPE);
  
    // Without the session lock, two concurrent requests of one session could each see null here,
    // create separate contexts, and the later one would replace the first.
    if(ctx == null) {
      ctx = new AustinContext();
      pageContext.setAttribute("ctx", ctx, pageContext.SESSION_SCOPE);
    }
  }

_writeText(response, out, _wl_block4 ,_wl_block4Bytes);
// Adds a right-to-left dir attribute to the html tag when the user's locale is a bidirectional
// one.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
_writeText(response, out, _wl_block5 ,_wl_block5Bytes);
}
_writeText(response, out, _wl_block6 ,_wl_block6Bytes);

    // Every request parameter below is read through this wrapper rather than the raw request.
    HttpServletRequest fuzaoRequest = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
    boolean displayProfile = true;

    String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
    // A trigo_login parameter marks a login submission; the context is initialized from that
    // request before the validity test below, so the test sees its result.
    if (null != trigoLogin)
    {
        ctx.initializeContextFromRequest(fuzaoRequest);
    }

    // not logged in: remember where to return to and show the login page
    if (!ctx.getSecurityContext().isValid())
    {
        // A return URL is kept only for the secure-invoker page or a login submission; e.g. a
        // request for "/x.jsp" with query "a=1" stores "/x.jsp?a=1", otherwise null is stored.
        String returnURL = (subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == trigoLogin)
                ? null
                : fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
        ctx.getGUIContext().setJSPForwardURL(returnURL);
        _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
        // Buffered output is discarded so the forward starts with an empty response.
        out.clear();
        String loginURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
        String[][] loginParams = new String[0][];
        String requestEncoding = fuzaoRequest.getCharacterEncoding();
        // Falls back to ISO-8859-1 when the request names no character encoding.
        if (requestEncoding == null)
        {
            requestEncoding = "ISO-8859-1";
        }
        // loginParams is created empty just above, so this branch forwards to the bare login URL
        // and ends the request.
        if (loginParams.length == 0)
        {
            pageContext.forward(loginURL);
            return;
        }
        pageContext.forward(HttpParsing.makeURI(loginURL, loginParams, requestEncoding));
        return;
    }

      try
      {
    // Registers the page URL with the current thread; FuzaoThread.unregisterThread in the finally
    // block below undoes it.
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
    // The performance log is reset and a page-level timing is opened; the matching end call sits
    // in the finally block so it runs even when the body throws.
    ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

    // The access check uses the object action named by the page id plus "__view".
    int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
    boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActionId);
    // Actions named PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or SERVER__view,
    // grant access whatever the security context says.
    if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
            || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
            || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view"))
    {
        hasAccess = true;
    }
    // True only when the user lacks access and the page is none of the listed exempt pages.
    boolean noPrivilege = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
            && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
            && !hasAccess
            && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
            && subMenu != ResourceList.PAGE_OBJ_RENDERER
            && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
            && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
    boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
    // indexOf equal to 0 means the page id starts with "HELP_"; such pages are never marked
    // invalid here.
    if ((noPrivilege || austinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
    {
        // Marking the context invalid makes the body print a no-privilege warning instead of the
        // sandbox; the body then sets it back to true.
        ctx.setValid(false);
    }
    ctx.getGUIContext().setCurrentSubMenu(subMenu);
    // Company id captured here is used for the activity log when the context reports isAustin.
    int companyId = ctx.getCompanyId();

    _writeText(response, out, _wl_block2 ,_wl_block2Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block7 ,_wl_block7Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block8 ,_wl_block8Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    
    // use the GB18030 font for popup text when that encoding is enabled
    String style = "";
    // Only the exact value "on" turns the setting on; a missing setting defaults to "off" and
    // leaves the style empty.
    if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
        style = "style=\"font-family:\u5b8b\u4f53-18030\"" ;

    _writeText(response, out, _wl_block9 ,_wl_block9Bytes);
    _writeText(response, out, _wl_block10 ,_wl_block10Bytes);
    out.print( style );
    _writeText(response, out, _wl_block11 ,_wl_block11Bytes);
 
    // Started here and stopped in the footer, so the reported server time covers the page from
    // this point on.
    AustinTimer timer = new AustinTimer();
 
    /*******************************************************************
     * Check to see if a different locale has been requested
     *******************************************************************/
    String newLocale = fuzaoRequest.getParameter("locale");
    
    // A missing or empty locale parameter, or the literal text "null", leaves the current locale
    // unchanged.
    if (null != newLocale && !newLocale.equals("") && !newLocale.equals("null"))
    {
        //  break newLocale up into three components
        String language = "";
        String country  = "";
        String variant  = "";
        // Splits on underscores into language, country and variant, e.g. "fr_CA" gives "fr" and
        // "CA" with an empty variant, and "de" gives only a language; StringTokenizer skips empty
        // tokens, so "en__X" yields country "X".
        StringTokenizer tokenizer = new StringTokenizer (newLocale, "_");
        
        if (tokenizer.hasMoreTokens())
        {
            language = tokenizer.nextToken();
            if (tokenizer.hasMoreTokens())
            {
                country = tokenizer.nextToken();
                if (tokenizer.hasMoreTokens())
                {
                    variant = tokenizer.nextToken();
                }
            }
        }
                        
        // The new locale is set before the title and messages below are built.
        ctx.getLocaleContext().setLocale(new Locale (language,
                                              country, 
                                              variant));
     }
       
    
    /**********************************************************************
     * Log user activity, if set
     *********************************************************************/
    boolean logUserActivity = (1 & ctx.getSecurityContext().getLogFlag()) == 1;
    // Only bit 0 of the log flag is tested, e.g. a flag of 3 gives 3 & 1 = 1 and logs, while 2
    // gives 0 and does not.
    if (logUserActivity)
    {
        int user    = ctx.getSecurityContext().getUserId();
        // When isAustin is true the row records the context's company id; otherwise it records the
        // company from the security context.
        int logCompany = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
        GenSecLogUseractivity userActivity 
		= new GenSecLogUseractivity(user, logCompany, subMenu, new Date());
        // Inserts one activity row for this user, company, page and the current time.
        GenSecLogUseractivityTable.insert(ctx, userActivity);
    }

    
    ctx.getLocalContext().setPage(subMenu);
    ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
        
    // A display_look parameter rebuilds the look before the head is written, so the style sheet
    // printed below comes from the new look.
    if (null != fuzaoRequest.getParameter("display_look"))
    {
        ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
    }
    
    _writeText(response, out, _wl_block12 ,_wl_block12Bytes);
    if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
    _writeText(response, out, _wl_block5 ,_wl_block5Bytes);
    }
    _writeText(response, out, _wl_block13 ,_wl_block13Bytes);
     // The page title comes from the context for this page id.
     out.print(Tools.displayTitle(ctx, subMenu));
    _writeText(response, out, _wl_block14 ,_wl_block14Bytes);
     out.print(Const.CHARSET_VALUE );
    _writeText(response, out, _wl_block15 ,_wl_block15Bytes);
     out.print(UtilBean.getHeadFont());
    _writeText(response, out, _wl_block16 ,_wl_block16Bytes);
    _writeText(response, out, _wl_block17 ,_wl_block17Bytes);
    _writeText(response, out, _wl_block2 ,_wl_block2Bytes);
     out.print(ctx.getGUIContext().getLook().getStyleSheet());
    _writeText(response, out, _wl_block2 ,_wl_block2Bytes);
     out.print(UtilBean.getAppFont(ctx));
    _writeText(response, out, _wl_block2 ,_wl_block2Bytes);
    
    // the session timeout warning appears a sixth of the interval before it expires
    int    max_inactive_interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
    // Example: with the default of 1800 seconds the warning margin is 300 seconds, so the warning
    // fires after (1800 - 300) * 1000 = 1500000 ms without a post.
    int    warning_before_max    = max_inactive_interval / 6;
    
    _writeText(response, out, _wl_block18 ,_wl_block18Bytes);
     // The same millisecond threshold fills each numeric gap in the timeout script, both for the
     // confirm test and for the setTimeout delays.
     out.print((max_inactive_interval - warning_before_max) * 1000);
    _writeText(response, out, _wl_block19 ,_wl_block19Bytes);
     // The message gets the margin in whole minutes through integer division: 300 / 60 gives "5",
     // while a 1000-second interval gives a 166-second margin, shown as "2".
     out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {warning_before_max / 60 + ""}));
    _writeText(response, out, _wl_block20 ,_wl_block20Bytes);
     out.print((max_inactive_interval - warning_before_max) * 1000);
    _writeText(response, out, _wl_block21 ,_wl_block21Bytes);
     out.print((max_inactive_interval - warning_before_max) * 1000);
    _writeText(response, out, _wl_block22 ,_wl_block22Bytes);
     out.print((max_inactive_interval - warning_before_max) * 1000);
    _writeText(response, out, _wl_block23 ,_wl_block23Bytes);
     out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {warning_before_max / 60 + ""}));
    _writeText(response, out, _wl_block24 ,_wl_block24Bytes);
     out.print((max_inactive_interval - warning_before_max) * 1000);
    _writeText(response, out, _wl_block25 ,_wl_block25Bytes);
     out.print((max_inactive_interval - warning_before_max) * 1000);
    _writeText(response, out, _wl_block26 ,_wl_block26Bytes);
     out.print((max_inactive_interval - warning_before_max) * 1000);
    _writeText(response, out, _wl_block27 ,_wl_block27Bytes);
     out.print((max_inactive_interval - warning_before_max) * 1000);
    _writeText(response, out, _wl_block28 ,_wl_block28Bytes);
     out.print(UtilBean.getToolbarPos(ctx));
    _writeText(response, out, _wl_block29 ,_wl_block29Bytes);

    // breadcrumb path from the top menu down to the current page
    StringBuffer sb = new StringBuffer();    
    // Builds the breadcrumb from the current page up to the top menu; row always holds the cells
    // gathered so far, with the nearest page last.
    StringBuffer row = new StringBuffer();
    com.ibm.ccd.common.menu.TopMenu2               menu = ctx.getMenu(subMenu);
    // The separator image between breadcrumb cells comes from the color scheme named by the
    // current page's menu.
    IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());

    sb.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
    
    row.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
    row.append("<b><font color='#111111'>");
    row.append(menu.getMainPageName(ctx));
    row.append("</font></b></td>");
    
    // Each pass wraps the existing row: for a page C under menu B under menu A, the row becomes
    // link B, separator, C and then link A, separator, link B, separator, C, so the path reads
    // from the top down.
    while (null != menu.getParentMenu())
    {
        menu = menu.getParentMenu();

        String displayName;
        // The topmost menu, which has no parent, is shown by its own name; every other menu is
        // shown by the name of its main page.
        displayName = null == menu.getParentMenu() ? menu.getName() : menu.getMainPageName(ctx);
		
        // The row built so far is kept aside and appended after the new link and separator.
        StringBuffer subRow = row;

        row = new StringBuffer();
        row.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
        row.append(ctx.getPageURL(menu.getMainPageId()));
        row.append("'><b><font color='#111111'>");
        row.append(displayName);
        row.append("</font></b></a></td>");
        
        row.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");

        row.append(subRow);
    }
    
    sb.append(row);
    sb.append("</tr></table>");
    
    _writeText(response, out, _wl_block30 ,_wl_block30Bytes);
    
        // Only pages flagged as addable or bookmarkable emit the script that adds a link for this
        // page to the left frame's last-visited module.
        if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
        {            
            // The link markup is passed into a single-quoted script argument, so it is escaped for
            // JavaScript when printed below.
            String newPopupMenuLink = "<a class=popupMenu target=rightframe href=\""+ ctx.getPageURL(subMenu) + "\">"
                            + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" "
                            + "onMouseOut=this.style.backgroundColor=\"\">"
                            + ctx.getPageTitle(subMenu)
                            + "</td></a>";
        
    _writeText(response, out, _wl_block31 ,_wl_block31Bytes);
     out.print(ctx.getPageId(subMenu));
    _writeText(response, out, _wl_block32 ,_wl_block32Bytes);
     out.print(subMenu);
    _writeText(response, out, _wl_block33 ,_wl_block33Bytes);
     out.print(StringUtils.escapeForJS(newPopupMenuLink));
    _writeText(response, out, _wl_block34 ,_wl_block34Bytes);
    
        }

    _writeText(response, out, _wl_block35 ,_wl_block35Bytes);
     // The breadcrumb table is written into the parent window's path_of_active_page element, when
     // that element exists.
     out.print(sb.toString());
    _writeText(response, out, _wl_block36 ,_wl_block36Bytes);
    // Page number and page id are emitted as hidden inputs after the header script.
    out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
    out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
    // Closes the header timing and opens the body timing, which ends after the body whether it
    // took the valid or the invalid branch.
    ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
   
    ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
    
    // An invalid context shows only the warning paragraph; the sandbox form and script run are
    // skipped entirely.
    if (!ctx.isValid()) 
    {
        out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
        out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
        out.println(ctx.getGUIContext().getLook().endParagraph());
        // Resetting validity means the next page starts with a valid context, since this flag is
        // set per request by the access check above.
        ctx.setValid(true);
        
    }
    else
    {
    _writeText(response, out, _wl_block37 ,_wl_block37Bytes);
     // Both messages are escaped because they are written inside double-quoted script strings.
     out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));
    _writeText(response, out, _wl_block38 ,_wl_block38Bytes);
     out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));
    _writeText(response, out, _wl_block39 ,_wl_block39Bytes);
     out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false");
    _writeText(response, out, _wl_block40 ,_wl_block40Bytes);
     // The client-side length check is skipped only when the default locale is exactly "ja_JP".
     out.print( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false");
    _writeText(response, out, _wl_block41 ,_wl_block41Bytes);
    _writeText(response, out, _wl_block3 ,_wl_block3Bytes);

        // The form name "sandbox" must match the document.sandbox.submit call on the Run button
        // and the form tag written from block 42.
        com.ibm.ccd.common.web.webobjects.Form form = new com.ibm.ccd.common.web.webobjects.Form(ctx, "sandbox");

        com.ibm.ccd.common.web.webobjects.controls.ExpressionBuilderCtrl builderCtrl
            = new com.ibm.ccd.common.web.webobjects.controls.ExpressionBuilderCtrl(ctx, "builder", "");
        form.addCtrl(builderCtrl);

        com.ibm.ccd.common.web.webobjects.controls.EditorPaneCtrl editorCtrl
            = new com.ibm.ccd.common.web.webobjects.controls.EditorPaneCtrl(ctx, "editor", "");
        // The editor pane holds the script source and is fifteen rows tall.
        editorCtrl.setRows(15);
        form.addCtrl(editorCtrl);

        // Text in this pane becomes the script's "in" reader when the script runs.
        com.ibm.ccd.common.web.webobjects.controls.EditorPaneCtrl sInputCtrl
            = new com.ibm.ccd.common.web.webobjects.controls.EditorPaneCtrl(ctx, "script_input", "");
        sInputCtrl.setTitle(ctx.getMessage(ResourceList.CONSOLE_INFO_SCRIPT_INPUT_PANE).toString());
        sInputCtrl.setRows(4);
        form.addCtrl(sInputCtrl);

        // copy the builder's expression into the editor pane
        builderCtrl.addJSEventHandler(2,
            new com.ibm.ccd.common.web.webobjects.JSEventHandler(
                editorCtrl.setValueExp(builderCtrl.getValueExp())));

        // Controls take their values from the posted request here; the editor and input values
        // read after this point are what the user submitted.
        form.populateCtrls(fuzaoRequest);

        // A one-column table titled with the editor message, given empty header arrays, holds the
        // three controls as rows.
        com.ibm.ccd.common.jspTools.TableBean table
            = new com.ibm.ccd.common.jspTools.TableBean(fuzaoRequest, ctx, ResourceList.PAGE_OBJ_ADM_SCRIPT_SANDBOX, ctx.getMessage(ResourceList.CATALOG_INFO_EDITOR).toString(), 1, Const.JAVA_LANG_STRING_EMPTY_ARRAY, Const.JAVA_LANG_STRING_EMPTY_ARRAY);
        table.addRow(new String[] {builderCtrl.toString()});
        table.addRow(new String[] {sInputCtrl.toString() + ctx.getMessage(ResourceList.CONSOLE_INFO_INPUT_BOUND).toString()});
        table.addRow(new String[] {editorCtrl.toString() + ctx.getMessage(ResourceList.CONSOLE_INFO_OUTPUT_SCRIPT_OBJECTS).toString()});
        
     
    _writeText(response, out, _wl_block42 ,_wl_block42Bytes);
     // The form posts back to this page's own URL, so each Run renders the page again with the
     // submitted script and its results.
     out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_SCRIPT_SANDBOX));
    _writeText(response, out, _wl_block43 ,_wl_block43Bytes);
     out.print(table.displayTable());
    _writeText(response, out, _wl_block44 ,_wl_block44Bytes);

 
        // The editor's text is the script source to compile.
        String   xml    = editorCtrl.getValue();
        Script   script = null;
         
        // A null or empty editor skips compiling, so the first visit shows only the form.
        if(xml != null && xml.length() > 0)
        {
            ArrayList warnings = new ArrayList();
            
            try
            {
                // Compile warnings are collected into the warnings list, which the catch below
                // prints when the build throws.
                script = ScriptCache.getInstance().buildScript(ctx, xml, false, warnings, "ScriptSandboxPath", false);
            }
            catch (AustinException e)
            {
                // On a compile error the exception and every collected warning are printed, and
                // script stays null, so the run below is skipped.
                out.println("<b>" + ctx.getMessage(ResourceList.CONSOLE_INFO_COMPILE_TIME_ERROR).toString()
                        + "</b><br><table border=1 width=\"100%\"><tr><td>");
                out.println(e + "<br>");
                ScriptError[] errors = (ScriptError[])warnings.toArray(new ScriptError[0]);

                for (int idx = 0; idx < errors.length; idx++)
                    out.println(errors[idx].toString(ctx) + "<br>");
                out.println("</td></tr></table>");
            }
            
        }                    

        if (script != null)
        {
            // Collects everything the script prints; it is final so the anonymous Writer can
            // append to it.
            final StringBuffer buf = new StringBuffer();
            
            HashMap context = new HashMap();
            
            // script output is collected as HTML, newlines become <br>
            context.put("out",  new PrintWriter(new Writer()
                { 

                    public void write(char[] cbuf) throws java.io.IOException
                    {
                        write(cbuf, 0, cbuf.length);
                    }
                    
                    public void write(char[] cbuf, int off, int len) throws java.io.IOException
                    {
                        // Copies chars starting at off and stops after len chars or at the array
                        // end, turning each newline into "<br>"; e.g. "a\nb" with off 0 and len 3
                        // appends "a<br>b".
                        for (int idx = off; (idx < cbuf.length) && (idx - off < len); idx++)
                        {
                            char c = cbuf[idx];
                            
                            if (c == '\n')                                
                                buf.append("<br>");
                            else
                                buf.append(c);
                        }
                    }
                    
                    public void flush() throws java.io.IOException
                    {
                    }
                    
                    public void close() throws java.io.IOException
                    {
                    }
                    
                }, true));
    
            // The script reads its input from the text of the script-input pane.
            context.put("in",   new BufferedReader(new StringReader(sInputCtrl.getValue())));
            // Error and warning output both go to the shared system error writer, not to the page.
            context.put("err",  Const.SYSTEM_ERR_PW);
            context.put("wrn",  Const.SYSTEM_ERR_PW);


            try
            {
                // The script runs in a transaction that is committed only after it returns; any
                // Throwable rolls it back, so a failing script leaves no database changes from
                // this run.
                ctx.getDBContext().useTransaction();
                ctx.getPerfLog().beginIteration("SandBox::Script::run");
                script.run(ctx, context);
                ctx.getPerfLog().endIteration("SandBox::Script::run");
                ctx.getDBContext().commit();

            }
            catch (Throwable e)
            {
                ctx.getDBContext().rollback();

                out.println("<b>" + ctx.getMessage(ResourceList.CONSOLE_INFO_RUNTIME_ERROR).toString()
                        + "</b><br><table border=1 width=\"100%\"><tr><td>");
                // The bold line shows a localized message for a LocalizedException, the source
                // throwable for an AustinException, and for anything else the message of its
                // cause, if one exists.
                if (e instanceof com.ibm.ccd.common.error.LocalizedException)
                    out.println("<b>" + ((com.ibm.ccd.common.error.LocalizedException)e).toString(ctx) + "</b>");
                else if (e instanceof AustinException)
                {
                    Throwable t = ((AustinException)e).getSourceThrowable();

                    if (null != t)
                    {
                        if (t instanceof com.ibm.ccd.common.error.LocalizedException)
                            out.println("<b>" + ((com.ibm.ccd.common.error.LocalizedException)t).toString(ctx) + "</b>");
                        else
                        out.println("<b>" + t.getMessage() + "</b>");
                    }
                }

                else
                {
                    Throwable t = e.getCause();
                    if (null != t)
                    {
                        out.println("<b>" + t.getMessage() + "</b>");
                    }
                }

                // The full trace text follows the message in a preformatted block.
                out.println("<pre>" + com.ibm.ccd.common.logger.Logger.computeThrowableMessage("", e) +"</pre><br>");
                out.println("<br>");
                out.println("</td></tr></table>");
            }

            // The output table is printed after any runtime error, so output produced before a
            // failure still appears.
            out.println("<br><b>" + ctx.getMessage(ResourceList.CONSOLE_INFO_OUTPUT).toString()
                    + "</b><br><table border=1 width=\"100%\"><tr><td>");
            out.println("<pre>" + buf.toString() + "</pre>");
            out.println("</td></tr></table>");
        }


    _writeText(response, out, _wl_block45 ,_wl_block45Bytes);

    // making the bottom row for scroller
    ButtonList buttons = new ButtonList();
    
    // The Run button submits the sandbox form and returns false so the click does nothing else.
    buttons.addButton(UtilBean.getSubmitButtonJS(ctx, 
                                                 ctx.getMap(ResourceList.ADMINISTRATION_MAP_RUN_SCRIPT),
                                                 "onclick=\"document.sandbox.submit();return false;\"", true));

    out.println(ctx.getGUIContext().getLook().getScroller(subMenu, buttons));
    out.println(buttons.toString());
    
    _writeText(response, out, _wl_block3 ,_wl_block3Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block46 ,_wl_block46Bytes);

    }
    // Body timing ends here for both the valid and the invalid branch.
    ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

    _writeText(response, out, _wl_block47 ,_wl_block47Bytes);
    try
    {
        timer.stop();
        // The server time in milliseconds is appended to the client-side sPerformance variable and
        // recorded for this page; a failure here is only printed to the error stream so the footer
        // still completes.
        out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
        AustinPerformance.update(subMenu, timer.getDiff());
    }
    catch (Throwable t)
    {
        t.printStackTrace();
    }
       
    _writeText(response, out, _wl_block48 ,_wl_block48Bytes);
    // The look's bottom row closes the page body.
    out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
    _writeText(response, out, _wl_block49 ,_wl_block49Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block2 ,_wl_block2Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
      }
      catch(java.lang.Throwable throwable)
      {
          // Any Throwable from the page body lands here; the default reply is a script that sends
          // the top window to the static error page, passing the user's locale setting or an empty
          // string.
          String user_locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
          java.lang.String error = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + user_locale + "\"\n" + "</script>\n";
          try
          {
              if (!(throwable instanceof AustinException))
                  Logger.getLogger("jsp.footer").error("Not an AustinException", throwable);

              // A visible stack trace replaces the redirect only when exception_visible is "true"
              // and the context reports isAustin.
              if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
              {
                  CharArrayWriter cwriter = new CharArrayWriter(1000);
                  PrintWriter pwriter = new PrintWriter(cwriter);
                  throwable.printStackTrace(pwriter);

                  error = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, cwriter.toString());
                  pwriter.close();
              }
          }
          catch (Throwable t)
          {
              // failures while building the error page are ignored
          }
          finally
          {
              // Runs in a finally block, so either the redirect script or the trace is written
              // even if building the trace failed.
              out.println(error);
          }
      }
      finally
      {
        try
        {
          // Database state is cleaned up before the page timing ends and the log is dumped in a
          // fresh transaction.
          ctx.getDBContext().cleanUp();
            ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
            ctx.getDBContext().useTransaction();
            // The id of the dumped performance log identifies the profile that the link below
            // opens.
            int iLogId = ctx.getPerfLog().dump();
            
            try 
            {
                // The profile link is shown only when the session holds a PERF_POPUP entry;
                // displayProfile is set to true at the start of the request and not changed.
                if (null != ctx.getSessionContext().getFromSession("PERF_POPUP"))
                    if (displayProfile)
                    {
                        String profilerURL    = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + iLogId;
                        String profilerLink   = UtilBean.getSubmitButtonJS(ctx, 
                                                                           "<b><u> Page Profile </u></b>", 
                                                                           "onClick=\"openTrigoPopupWin('" + profilerURL + "'); return false;\"", 
                                                                            false, null);
                        out.println(UtilBean.showResult(ctx, "Profile info for " + iLogId + " ready at " + profilerLink));
                    }
            } 
            catch (Throwable t) 
            {
                Logger.getLogger("jsp.footer").error("Could not display popup", t);
            }

            // Commits the performance dump; on any failure it is rolled back instead, and the
            // context is cleaned up either way.
            ctx.getDBContext().commit();

        } catch (Throwable t) {
            ctx.getDBContext().rollback();

            t.printStackTrace();

            Logger.getLogger("jsp.footer").error("Performance: rollback", t);

        } finally {
          ctx.getDBContext().cleanUp();
        }
        
        // Undoes the thread registration made before the page body, whether the body succeeded or
        // failed.
        FuzaoThread.unregisterThread();
        }
        
        
    // A forward URL set on the GUI context during the request, for example the login return URL,
    // redirects the response after the page has been built.
    if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
    {
        StringBuffer forwardParamsSB = new StringBuffer("");
        HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
        
        if (null != jspForwardParams && jspForwardParams.size() > 0)
        {
            int index = 0;
            for (Iterator it = jspForwardParams.entrySet().iterator() ; it.hasNext() ; )
            {
                Map.Entry pairs = (Map.Entry)it.next();
                String name  = (String)pairs.getKey();
                String value = (String)pairs.getValue();
                
                // The first parameter starts with "?" and later ones with "&", e.g. entries a=1
                // and b=2 give "?a=1&b=2", in the map's iteration order.
                if (index == 0)
                    forwardParamsSB.append("?" + name + "=" + value + "");
                else
                    forwardParamsSB.append("&" + name + "=" + value + "");
                  
                index++;
            }
        }
        
        // The parameter string is encoded as UTF-8 and those bytes are read back as ISO-8859-1, so
        // each UTF-8 byte becomes one character of the forward URL.
        String forwardURL = ctx.getGUIContext().getJSPForwardURL() + 
                            new String(forwardParamsSB.toString().getBytes("UTF-8"), "ISO8859-1");
        // The forward URL is cleared so a later request does not forward again.
        ctx.getGUIContext().setJSPForwardURL(null);
        // Buffered page output is discarded so only the forward target's output reaches the
        // client.
        out.clear();
        pageContext.forward(forwardURL);
        return;
    }
    
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    _writeText(response, out, _wl_block1 ,_wl_block1Bytes);
    
      } catch( java.lang.Throwable exc ) {
        // SkipPageException ends the page quietly; any other Throwable goes to the page context's
        // error handling.
        if( ! (exc instanceof javax.servlet.jsp.SkipPageException)){
          // Release the JSP tag objects on an exception
          while (out != null && out != writer) {
            out = pageContext.popBody();
          }
          // __jsp__tag0 is never assigned in this page, so this call walks no tags.
          releaseTags( __jsp__tag0 );

          // Passes the exception to the page context, which handles it as a page exception.
          pageContext.handlePageException( exc );

        }
      }
    }

}
