/*
 * Serves the detail page for one user-defined log. It shows a form with the log's name, container
 * type, container name, description and running-log flag, and it creates the log, saves changes or
 * deletes one log entry according to the "doit" request parameter; for an existing log it also
 * lists the entries below the form. _jspService runs the whole request in a fixed order: session
 * context, login check and forward, access check, page header (locale, activity log,
 * session-timeout script, breadcrumb), body actions, footer timing, and a finally block that
 * closes the database transaction and the performance log. After that it performs any forward
 * queued in the GUI context. Static markup goes out through _writeText, which writes precomputed
 * ISO-8859-1 bytes while the response encoding is compatible and plain text otherwise.
 * _staticIsStale reports whether the page or any of its five included files has changed.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.common.UserDefinedLog;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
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

import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __user_defined_logs_detail extends JspBase implements StaleIndicator {
  /**
   * Starts true and is cleared only by _getBytes when a block cannot be encoded; once false,
   * _writeText always prints text instead of writing the precomputed byte arrays.
   */
  private static boolean _encodedBytesOk = true;
  /**
   * Charset used to precompute every block's bytes; it matches the charset in the Content-Type
   * header that _jspService sets, which is what lets the byte fast path apply.
   */
  static private final String _originalEncoding = "ISO-8859-1";



  /**
   * The _blockN strings are the page's static text, written in page order; each is paired with its
   * bytes encoded once at class load. Several blocks end just where a runtime value is inserted
   * with out.print, so the markup or script is only complete once the printed value and the next
   * block follow.
   */
  private static final String _block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte[] _block0Bytes = _getBytes( _block0 );

  private static final String _block1 = "\n";
  private static final byte[] _block1Bytes = _getBytes( _block1 );

  private static final String _block2 = "\n\n";
  private static final byte[] _block2Bytes = _getBytes( _block2 );

  private static final String _block3 = "\n\n\n";
  private static final byte[] _block3Bytes = _getBytes( _block3 );

  private static final String _block4 = "\n<html ";
  private static final byte[] _block4Bytes = _getBytes( _block4 );

  /**
   * Attribute added to the html tag only when the user's locale is a bidirectional region, so the
   * browser lays out the page right to left.
   */
  private static final String _block5 = " dir=\"RTL\" ";
  private static final byte[] _block5Bytes = _getBytes( _block5 );

  private static final String _block6 = ">\n";
  private static final byte[] _block6Bytes = _getBytes( _block6 );

  private static final String _block7 = "<!-- \n-- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";
  private static final byte[] _block7Bytes = _getBytes( _block7 );

  private static final String _block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte[] _block8Bytes = _getBytes( _block8 );

  private static final String _block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte[] _block9Bytes = _getBytes( _block9 );

  /**
   * Ends inside a td tag so that the optional font style attribute can be printed between this
   * block and _block11.
   */
  private static final String _block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private static final byte[] _block10Bytes = _getBytes( _block10 );

  private static final String _block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private static final byte[] _block11Bytes = _getBytes( _block11 );

  private static final String _block12 = "\n\n<html ";
  private static final byte[] _block12Bytes = _getBytes( _block12 );

  private static final String _block13 = ">\n<head>\n<title>";
  private static final byte[] _block13Bytes = _getBytes( _block13 );

  private static final String _block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[] _block14Bytes = _getBytes( _block14 );

  private static final String _block15 = "\">\n\n";
  private static final byte[] _block15Bytes = _getBytes( _block15 );

  private static final String _block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
  private static final byte[] _block16Bytes = _getBytes( _block16 );

  private static final String _block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private static final byte[] _block17Bytes = _getBytes( _block17 );

  /**
   * Session-timeout script; this block and the blocks up to _block28 each end where _jspService
   * prints a delay in milliseconds or the localized timeout message.
   */
  private static final String _block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[] _block18Bytes = _getBytes( _block18 );

  private static final String _block19 = ")\n        {\n            if (window.confirm(\"";
  private static final byte[] _block19Bytes = _getBytes( _block19 );

  private static final String _block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] _block20Bytes = _getBytes( _block20 );

  private static final String _block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] _block21Bytes = _getBytes( _block21 );

  private static final String _block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[] _block22Bytes = _getBytes( _block22 );

  private static final String _block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private static final byte[] _block23Bytes = _getBytes( _block23 );

  private static final String _block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] _block24Bytes = _getBytes( _block24 );

  private static final String _block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] _block25Bytes = _getBytes( _block25 );

  private static final String _block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] _block26Bytes = _getBytes( _block26 );

  private static final String _block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] _block27Bytes = _getBytes( _block27 );

  private static final String _block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private static final byte[] _block28Bytes = _getBytes( _block28 );

  private static final String _block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte[] _block29Bytes = _getBytes( _block29 );

  private static final String _block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private static final byte[] _block30Bytes = _getBytes( _block30 );

  private static final String _block31 = "\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte[] _block31Bytes = _getBytes( _block31 );

  private static final String _block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[] _block32Bytes = _getBytes( _block32 );

  private static final String _block33 = "', '";
  private static final byte[] _block33Bytes = _getBytes( _block33 );

  private static final String _block34 = "');\n           }\n        }\n    }\n";
  private static final byte[] _block34Bytes = _getBytes( _block34 );

  private static final String _block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[] _block35Bytes = _getBytes( _block35 );

  private static final String _block36 = "\";\n    }\n}\n\n</script>\n\n";
  private static final byte[] _block36Bytes = _getBytes( _block36 );

  private static final String _block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private static final byte[] _block37Bytes = _getBytes( _block37 );

  private static final String _block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
  private static final byte[] _block38Bytes = _getBytes( _block38 );

  private static final String _block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private static final byte[] _block39Bytes = _getBytes( _block39 );

  private static final String _block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private static final byte[] _block40Bytes = _getBytes( _block40 );

  private static final String _block41 = ";\n\n</script>\n";
  private static final byte[] _block41Bytes = _getBytes( _block41 );

  /**
   * Ends inside the checkText call so the localized "log name" error message can be printed as its
   * second argument; _block43 closes the call and submits the form only when checkText returns an
   * empty string.
   */
  private static final String _block42 = "\n\n<script language=JavaScript>\n\n    function submitDeleteLogEntry(logEntryId, entryId)\n    {\n        var formObj = document.reload_table_form;\n        formObj.doit.value = 'delete';\n        formObj.log_entry_id.value = logEntryId;\n        formObj.entry_id.value = entryId;\n        formObj.submit();\n        return true;\n    }\n\n    function submitSaveLog(doit)\n    {\n        var formObj = document.udl_form;\n        formObj.doit.value = doit;\n\n        var s = checkText(formObj.udl_name, '";
  private static final byte[] _block42Bytes = _getBytes( _block42 );

  private static final String _block43 = ")');\n\n        if (s == \"\")\n        {\n            formObj.submit();\n            return true;\n        }\n        else\n        {\n            showError(s);\n            return false;\n        }\n    }\n\n</script>\n\n\n";
  private static final byte[] _block43Bytes = _getBytes( _block43 );

  private static final String _block44 = "\n\n<p>\n\n";
  private static final byte[] _block44Bytes = _getBytes( _block44 );

  /**
   * Together with _block46, emits the hidden udl_id field of the entry reload form plus the empty
   * log_entry_id and entry_id fields that submitDeleteLogEntry fills before submitting with
   * doit=delete.
   */
  private static final String _block45 = "\n    <input type=hidden name=udl_id value=\"";
  private static final byte[] _block45Bytes = _getBytes( _block45 );

  private static final String _block46 = "\">\n    <input type=hidden name=log_entry_id>\n    <input type=hidden name=entry_id>\n";
  private static final byte[] _block46Bytes = _getBytes( _block46 );

  private static final String _block47 = "\n\n\n<!-- start footer -->\n\n";
  private static final byte[] _block47Bytes = _getBytes( _block47 );

  private static final String _block48 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte[] _block48Bytes = _getBytes( _block48 );

  private static final String _block49 = "\n// alert(sPerformance);\n</script>\n\n";
  private static final byte[] _block49Bytes = _getBytes( _block49 );

  private static final String _block50 = "\n\n</body>\n</html>\n";
  private static final byte[] _block50Bytes = _getBytes( _block50 );

 /**
  * Page object id for this page; the code uses it to look up the page URL, page id, title, menu,
  * access rights, the activity log entry and every performance label.
  */
 static int _ccdjsp_subMenu =  com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_USER_DEFINED_LOGS_DETAIL;
 static final java.lang.String _ccdjsp_cvsHeader =  "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/user_defined_logs_detail.jsp#1 $"           ;
 static final java.lang.String _ccdjsp_cvsTagName = "$Name:  $"                                                                                                     ;

private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();

/**
 * Walks from the given tag up through its ancestors; classic Tag instances are released, and any
 * exception from release is ignored so the walk continues. SimpleTag parents are only stepped
 * over. With a null argument the loop does not run.
 */
private static void _releaseTags(JspTag parent) {
  JspTag current = parent;
  while (current != null) {
    if (current instanceof Tag) {
      Tag tag = (Tag)current;
      current = ((Tag)current).getParent();
      // The parent is read before release() because release may clear the tag's state, including
      // its parent link.
      try { tag.release(); } catch (Exception ex) {}
    } else {
      current = ((SimpleTag)current).getParent();
    }
  }
}



  /**
   * Delegates to the static check, using the servlet context as the StaleChecker.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }



/**
 * Checks the page itself and then each included file against its recorded modification time, and
 * returns true on the first stale resource; false means none of the six has changed.
 */
public static boolean    _staticIsStale(StaleChecker servletCtx) {

    StaleChecker checker = servletCtx;

    if(checker.isResourceStale("/ccd_content/user_defined_logs_detail.jsp", 1196976796000l, "9.2.2.0", "America/Los_Angeles"))  return true;
    if(checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))  return true;
    if(checker.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))  return true;
    if(checker.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))  return true;
    if(checker.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))  return true;
    if(checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))  return true;

    return false;
}


  /**
   * Uses the precomputed bytes only while they are known to be valid and the response still uses a
   * charset the bytes fit; otherwise it prints the string so the writer encodes it in the current
   * charset.
   */
  private static void  _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter _wout, String _text, byte[] _textBytes ) throws IOException {
    if (_encodedBytesOk && !_0_hasEncodingChanged( response )) {
      ((weblogic.servlet.jsp.ByteWriter)_wout).write(_textBytes,_text);
    } else {
      _wout.print(_text);
    }
  }

/**
 * Returns false only for the four charset names listed; any other encoding, such as UTF-8, counts
 * as changed and sends _writeText to the text path.
 */
private static boolean  _0_hasEncodingChanged(javax.servlet.ServletResponse response) {
  String currentEncoding = response.getCharacterEncoding();
  
  return !( ( _originalEncoding.equals( currentEncoding ) )||
      ( "Cp1252".equals( currentEncoding ) )||
      ( "ISO8859_1".equals( currentEncoding ) )||
      ( "ASCII".equals( currentEncoding ) ) );
}

  /**
   * ISO-8859-1 is a charset every Java runtime must support, so the catch branch does not run in
   * practice; if it did, the null result is harmless because the flag it clears stops _writeText
   * from using the bytes.
   */
  private static byte[] _getBytes( String _text) {
    try {
      return _text.getBytes( _originalEncoding );
    }
    catch (java.io.UnsupportedEncodingException e) {
      //Should never happen
      _encodedBytesOk=false;
      return null;
    }
  }



public void  _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, java.io.IOException{

    getServletConfig().getServletContext();

    JspTag _parent = null;

    // Page context with session support, an 8192-byte buffer and auto-flush. The later out.clear()
    // calls before a forward only work while nothing has been flushed yet; once the buffer has
    // flushed, JspWriter.clear throws IOException.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    // Keeps the base writer so the error handler at the end can pop any nested body writers back
    // to it.
    final JspWriter _wout = out;
    final HttpSession session = request.getSession(true);

  try {

      // These repeated newline writes only reproduce whitespace in the page text; the browser
      // ignores them, but they take up part of the output buffer.
      _writeText(response, out, _block0, _block0Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block2, _block2Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block2, _block2Bytes);
      _writeText(response, out, _block2, _block2Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block3, _block3Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block2, _block2Bytes);

   com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      _writeText(response, out, _block2, _block2Bytes);
      _writeText(response, out, _block3, _block3Bytes);

    HttpSession session_ctx_sync = session;
    com.ibm.ccd.common.context.AustinContext ctx = null;
    // Locking on the session keeps two concurrent requests from the same session from each
    // creating a context and one overwriting the other's attribute.
    synchronized (session_ctx_sync) {
      // syntactic sugar: automatically create and register ctx in session
      ctx=(com.ibm.ccd.common.context.AustinContext)pageContext.getAttribute("ctx",javax.servlet.jsp.PageContext.SESSION_SCOPE);
      if (ctx==null) {
      ctx = new com.ibm.ccd.common.context.AustinContext();
      pageContext.setAttribute("ctx",ctx,javax.servlet.jsp.PageContext.SESSION_SCOPE);
      }
    }

    _writeText(response, out, _block4, _block4Bytes);
    
        // Each request reads the bidi decision from the context's current locale; the html tag
        // opened here is closed by _block6.
        if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
        {
            
      _writeText(response, out, _block5, _block5Bytes);
      
        }
    
      _writeText(response, out, _block6, _block6Bytes);

    // All later parameter reads go through this wrapper, not through the raw request.
    HttpServletRequest trigoreq = new  com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);

    boolean perf_popup = true;
    String trigo_login = com.ibm.ccd.common.util.StringUtils.checkString(trigoreq.getParameter("trigo_login"), null);

    // A trigo_login parameter makes the context initialize itself from the request before the
    // security check below, so the check sees the new login data.
    if (null != trigo_login){
      ctx.initializeContextFromRequest(trigoreq);
    }

    if (!ctx.getSecurityContext().isValid()) {

      // The return URL is kept only for the secure-invoker page or a request carrying trigo_login.
      // For example, URI /a.jsp with query x=1 gives "/a.jsp?x=1". In every other case null is
      // stored, which clears any earlier forward URL.
      String caller = _ccdjsp_subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login ? trigoreq.getRequestURI() + "?" + trigoreq.getQueryString() : null;

      ctx.getGUIContext().setJSPForwardURL(caller);

      _writeText(response, out, _block1, _block1Bytes);
      // Discards the text written so far so the forward to the login page starts from an empty
      // buffer.
      out.clear();

  String _action = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
  String[][] _queryArray = new String[0][];
  String _charset = trigoreq.getCharacterEncoding();
  if (_charset == null) _charset = "ISO-8859-1";
  // The query array is always empty here, so the plain login URL is forwarded and the method
  // returns before any page content is produced.
  if ((_queryArray.length == 0)) {
    pageContext.forward(_action);
    return;
  }
  pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(_action, _queryArray, _charset));
  return;
    }

    try {

        // Registers the page with the current thread; the finally block at the end of the page
        // unregisters it on every path.
        FuzaoThread.registerJSP(ctx.getPageURL(_ccdjsp_subMenu));
        ctx.getPerfLog().reset();
        ctx.getPerfLog().begin("Page::" + ctx.getPageURL(_ccdjsp_subMenu));

        // a few page objects are always viewable regardless of the view privilege
        int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(_ccdjsp_subMenu) + "__view");
        // Access is checked on the action named after the page id with a "__view" suffix; the
        // following test grants access anyway to the enterprise page and to any page whose action
        // name ends in PANE__view or SERVER__view.
        boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActionId);
        if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
                || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) {
            hasAccess = true;
        }

        // A page counts as lacking privilege only when the user has no view access and the page is
        // none of the exempt pages listed here.
        boolean noPrivilege = _ccdjsp_subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
                && _ccdjsp_subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
                && !hasAccess
                && _ccdjsp_subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
                && _ccdjsp_subMenu != ResourceList.PAGE_OBJ_RENDERER
                && _ccdjsp_subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
                && _ccdjsp_subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
        boolean austinOnly = ctx.getPageAustinOnlyFlag(_ccdjsp_subMenu) && !ctx.isAustin();
        // Pages whose id starts with "HELP_" are never invalidated. For others, an invalid context
        // makes the body show a warning instead of the log form.
        if ((noPrivilege || austinOnly) && ctx.getPageId(_ccdjsp_subMenu).indexOf("HELP_") != 0) {
            ctx.setValid(false);
        }
        ctx.getGUIContext().setCurrentSubMenu(_ccdjsp_subMenu);

          // Company id taken once, before any action runs; the activity log uses it for users for
          // whom isAustin() is true.
          final int companyId = ctx.getCompanyId();

    _writeText(response, out, _block2, _block2Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block7, _block7Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block8, _block8Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block1, _block1Bytes);

  String font = "";
  // When the GB18030_enabled setting is "on", a font-family style is printed into the popup table
  // cell that the show() script builds; otherwise an empty string is printed.
  if (com.ibm.ccd.common.util.Configuration.getValue("GB18030_enabled", "off").equals("on") )
  {
      font = "style=\"font-family:\u5b8b\u4f53-18030\"";
  }


      _writeText(response, out, _block9, _block9Bytes);
      _writeText(response, out, _block10, _block10Bytes);
      out.print(String.valueOf(font));
      _writeText(response, out, _block11, _block11Bytes);

    // Started here and stopped in the footer, so the reported server time covers header, body and
    // form rendering.
    com.ibm.ccd.perf.common.AustinTimer at = new AustinTimer();

        // a 'locale' parameter (language_country_variant) overrides the context locale
        String IOElocale = trigoreq.getParameter("locale");
        // Splits the locale parameter on underscores into language, country and variant. For
        // example "fr_CA" gives language fr, country CA and an empty variant, and "de" gives only
        // a language. The strings "" and "null" leave the context locale unchanged.
        if(null != IOElocale && !IOElocale.equals("") && !IOElocale.equals("null"))
        {
          String country="";
          String variant="";
          String language="";

          java.util.StringTokenizer st = new java.util.StringTokenizer(IOElocale,"_");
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
          ctx.getLocaleContext().setLocale( new java.util.Locale(language,country,variant) );
        }

    // Record the page visit in the database
    if ((ctx.getSecurityContext().getLogFlag() & 1) == 1)
    {
      // Only the lowest bit of the log flag is tested: a flag of 3 records the visit, a flag of 2
      // does not. The row stores user, company, this page's id and the current time.
      int user_id = ctx.getSecurityContext().getUserId();
      // When ctx.isAustin() is true the visit is recorded against the context's company id;
      // otherwise it is recorded against the company from the security context.
      int session_company_id = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
      GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(user_id, session_company_id, _ccdjsp_subMenu, new Date()));
    }


// Store current page for reference.

  ctx.getLocalContext().setPage(_ccdjsp_subMenu);

ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(_ccdjsp_subMenu));

    String display_look = trigoreq.getParameter("display_look");
    if (null != display_look) {
      // A display_look parameter rebuilds the GUI look before any of its style sheet, fonts or
      // paragraphs are used below.
      ctx.getGUIContext().buildLook(display_look);
    }


      _writeText(response, out, _block12, _block12Bytes);
    
        if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
        {
            
      _writeText(response, out, _block5, _block5Bytes);
      
        }
    
      _writeText(response, out, _block13, _block13Bytes);
      // The page title comes from the menu tools for this page id; it is printed inside the title
      // tag between _block13 and _block14.
      out.print(String.valueOf(com.ibm.ccd.common.menu.Tools.displayTitle(ctx, _ccdjsp_subMenu)));
      _writeText(response, out, _block14, _block14Bytes);
      // The meta tag's charset comes from a constant; it is written separately from the
      // Content-Type header set at the start.
      out.print(String.valueOf(com.ibm.ccd.common.util.Const.CHARSET_VALUE));
      _writeText(response, out, _block15, _block15Bytes);
      out.print(String.valueOf(com.ibm.ccd.common.jspTools.UtilBean.getHeadFont()));
      _writeText(response, out, _block16, _block16Bytes);
      

        {
            
      _writeText(response, out, _block17, _block17Bytes);
      
        }


      _writeText(response, out, _block2, _block2Bytes);
      out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
      _writeText(response, out, _block2, _block2Bytes);
      out.print(String.valueOf(com.ibm.ccd.common.jspTools.UtilBean.getAppFont(ctx)));
      _writeText(response, out, _block2, _block2Bytes);

      // session timeout warning is shown after five sixths of the inactive interval
      int total_interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
      // The warning fires after five sixths of the inactive interval. With the default 1800
      // seconds, warn_interval is 300 and every printed delay is (1800 - 300) * 1000 = 1500000 ms,
      // while the message argument is 300 / 60 = 5.
      int warn_interval = total_interval / 6;

      _writeText(response, out, _block18, _block18Bytes);
      out.print(String.valueOf((total_interval - warn_interval) * 1000));
      _writeText(response, out, _block19, _block19Bytes);
      // The timeout message is printed inside a JavaScript string literal in window.confirm, here
      // and again for the popup variant below.
      out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{ warn_interval/60 + ""})));
      _writeText(response, out, _block20, _block20Bytes);
      out.print(String.valueOf((total_interval - warn_interval) * 1000));
      _writeText(response, out, _block21, _block21Bytes);
      out.print(String.valueOf((total_interval - warn_interval)* 1000));
      _writeText(response, out, _block22, _block22Bytes);
      out.print(String.valueOf((total_interval - warn_interval)* 1000));
      _writeText(response, out, _block23, _block23Bytes);
      out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{ warn_interval/60 + ""})));
      _writeText(response, out, _block24, _block24Bytes);
      out.print(String.valueOf((total_interval - warn_interval)* 1000));
      _writeText(response, out, _block25, _block25Bytes);
      out.print(String.valueOf((total_interval - warn_interval)* 1000));
      _writeText(response, out, _block26, _block26Bytes);
      out.print(String.valueOf((total_interval - warn_interval)* 1000));
      _writeText(response, out, _block27, _block27Bytes);
      out.print(String.valueOf((total_interval - warn_interval)* 1000));
      _writeText(response, out, _block28, _block28Bytes);
      // The toolbar position value is printed between _block28 and _block29; _block29 then closes
      // the head and opens the body, whose onload calls doInitialStuff().
      out.print(String.valueOf(com.ibm.ccd.common.jspTools.UtilBean.getToolbarPos(ctx)));
      _writeText(response, out, _block29, _block29Bytes);


StringBuffer menupathtext = new StringBuffer();
StringBuffer menupath = new StringBuffer();

// Breadcrumb starts at the menu that owns this page; its color scheme supplies the separator image
// used between cells.
com.ibm.ccd.common.menu.TopMenu2 topmenu = ctx.getMenu(_ccdjsp_subMenu);
com.ibm.ccd.common.menu.interfaces.IColorScheme cs = ctx.getGUIContext().getColorScheme(topmenu.getColorSchemeName());

  menupathtext.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
  // The current page's cell is plain bold text without a link and is stretched to the full
  // remaining width.
  menupath.append      ("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
  menupath.append      (  "<b><font color='#111111'>");
  menupath.append      (topmenu.getMainPageName(ctx));
  menupath.append      ("</font></b></td>");


// prepend one linked cell per parent menu
while (topmenu.getParentMenu() != null) {
  // Moves one level up per iteration and puts the parent's linked cell and a separator in front of
  // the path built so far. For a chain A > B > current, the result is A, separator, B, separator,
  // current. The top menu shows its own name; intermediate menus show their main page name.
  topmenu = topmenu.getParentMenu();
  String menu_name;

  if (topmenu.getParentMenu() == null) {
    menu_name = topmenu.getName();
  } else {
    menu_name = topmenu.getMainPageName(ctx);
  }

  // The old buffer is kept so that the new cell is prepended rather than appended.
  StringBuffer old_menupath = menupath;
  menupath = new StringBuffer();

  menupath.append  ("<td valign='middle' nowrap style='font-size:7pt'>"
                +"<a target=rightframe href='"
                +ctx.getPageURL(topmenu.getMainPageId())
                +"'><b><font color='#111111'>"
                +menu_name+"</font></b></a></td>");
 menupath.append  ("<td valign='middle'>" + cs.getSeparatorImgTag(ctx) + "</td>");

  menupath.append  (old_menupath);

}
menupathtext.append(menupath);
menupathtext.append("</tr></table>");

/*
 *
 * Support for "myLinks"
 *
 */
      _writeText(response, out, _block30, _block30Bytes);

// Only pages flagged as addable or bookmarkable register themselves with the last-visited module
// in the left frame.
if (ctx.getPageAddFlag(_ccdjsp_subMenu) || ctx.getPageBookmarkableFlag(_ccdjsp_subMenu))
{
   StringBuilder link = new StringBuilder();
   // Builds the anchor HTML that is passed, escaped for JavaScript, as the second argument of
   // addLink.
   link.append("<a class=popupMenu target=rightframe href=\"")
                .append(ctx.getPageURL(_ccdjsp_subMenu)).append("\">")
                .append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">")
                .append(ctx.getPageTitle(_ccdjsp_subMenu))
                .append("</td></a>");

  String szMenu = link.toString();

      _writeText(response, out, _block31, _block31Bytes);
      out.print(String.valueOf(ctx.getPageId(_ccdjsp_subMenu)));
      _writeText(response, out, _block32, _block32Bytes);
      out.print(String.valueOf(_ccdjsp_subMenu));
      _writeText(response, out, _block33, _block33Bytes);
      out.print(String.valueOf(StringUtils.escapeForJS(szMenu)));
      _writeText(response, out, _block34, _block34Bytes);

}


      _writeText(response, out, _block35, _block35Bytes);
      // The whole breadcrumb table is printed into a double-quoted JavaScript string, which the
      // script assigns to the parent window's path_of_active_page element when that element
      // exists.
      out.print(String.valueOf(menupathtext.toString()));
      _writeText(response, out, _block36, _block36Bytes);


    // Page number and page id as hidden inputs, printed directly to the output after the
    // breadcrumb script.
    out.println("<input type=hidden name=pageId value='" + _ccdjsp_subMenu+ "'>");
    out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(_ccdjsp_subMenu) + "'>");

    ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(_ccdjsp_subMenu));

          ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(_ccdjsp_subMenu));

    // An invalid context shows only the "no privilege" warning. Setting it back to valid
    // afterwards keeps the flag from carrying over into the next request of the same session.
    if (!ctx.isValid()) {
      out.println(ctx.getGUIContext().getLook().startParagraph(_ccdjsp_subMenu, ctx.getMessage(
          ResourceList.ADMIN_INFO_WARNING).toString(), -1));
      out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() +"<br>");
      out.println(ctx.getGUIContext().getLook().endParagraph());
      ctx.setValid(true);
    } else {

      _writeText(response, out, _block37, _block37Bytes);
      out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
      _writeText(response, out, _block38, _block38Bytes);
      out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
      _writeText(response, out, _block39, _block39Bytes);
      // Lets client scripts know whether the user is in a bidirectional region; the value is
      // printed as the JavaScript literal true or false.
      out.print(String.valueOf((LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) ? "true": "false"));
      _writeText(response, out, _block40, _block40Bytes);
      // ignoreLengthCheck is true only when the default locale constant is exactly "ja_JP".
      out.print(String.valueOf((Const.DEFAULT_LOCALE.equals("ja_JP"))? "true":"false"));
      _writeText(response, out, _block41, _block41Bytes);
      
    _writeText(response, out, _block42, _block42Bytes);
    out.print(String.valueOf(ctx.getJavaScriptMessage(ResourceList.CATALOG_ERROR_USER_DEFINED_LOG_NAME).toString()));
    _writeText(response, out, _block43, _block43Bytes);
    

TableBean table = null;
BackLink back_link = null;
ButtonList buttons = null;
com.ibm.ccd.console.interfaces.IConsole console = null;
com.ibm.ccd.content.common.UserDefinedLog log = null;

{

    // Without a doit parameter the page runs in "edit" mode: it loads no data for a change and
    // only displays the log given by udl_id.
    String doit = StringUtils.checkString(trigoreq.getParameter("doit"), "edit");

    // True when a blank form for a new log is wanted; it also becomes true when creating a log
    // fails, so the form is shown again as a new log.
    boolean doit_new_udl = doit.equals("new_udl");

    // Missing or non-numeric ids become -1. The container type defaults to the catalog type's
    // database name.
    int log_id = StringUtils.checkInt(trigoreq.getParameter("udl_id"), -1);
    int cont_id = StringUtils.checkInt(trigoreq.getParameter("udl_container_id"),-1);
    String cont_type = StringUtils.checkString(trigoreq.getParameter("udl_container_type"), ContainerTypeEnum.CATALOG_ENUM.db);
    String log_desc = StringUtils.checkString(trigoreq.getParameter("udl_description"));
    String log_name = StringUtils.checkString(trigoreq.getParameter("udl_name"));
    // An unchecked checkbox sends no udl_running_log parameter, so it reads as false; saving with
    // the box unchecked therefore clears the running-log flag.
    boolean is_running_log = com.ibm.ccd.common.util.StringUtils.checkBoolean(trigoreq.getParameter("udl_running_log"), false);

    if (!doit_new_udl) {
        if (doit.equals("save_new"))
        {
            // The container type's database name is turned into its enum number for the
            // constructor; the container id and type arrive in hidden fields written by the
            // new-log form below.
            log = new UserDefinedLog(ctx, log_name, cont_id, ContainerTypeEnum.getEnumFromDbName(cont_type).num,
                                         log_desc, is_running_log);

              try {
                    ctx.getDBContext().useTransaction();
                    // The insert and commit are inside one transaction. log_id is read only after
                    // the commit, so the hidden udl_id field then points at the new log and the
                    // next save updates it.
                    log.toDb(0);
                    ctx.getDBContext().commit();
                    log_id = log.getId();
                    out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.CATALOG_INFO_NEW_USER_DEFINED_LOG_ADDED).toString()));
                } catch (AustinException e) {
                    // Failure leaves the rest of the page in new-log mode; the button then submits
                    // save_new again, with empty fields.
                    doit_new_udl = true;
                    ctx.getDBContext().rollback();
                    out.println(UtilBean.showError(ctx, ctx.getMessage(
                        ResourceList.CATEGORY_ERROR_ADD_USER_DEFINED_LOG_FAILED).toString(),e));
                }
        } else {

            // query the log if doit is delete or save
            log = UserDefinedLog.getLogById(ctx, log_id);

            // Delete and save both work on the log loaded just above by udl_id; any other doit
            // value only displays it.
            if (doit.equals("delete"))
            {
              int entry_id     = StringUtils.checkInt(trigoreq.getParameter("entry_id"), -1);
              // Both ids come from the hidden fields of the reload form that submitDeleteLogEntry
              // fills; missing values become -1.
              int log_entry_id = StringUtils.checkInt(trigoreq.getParameter("log_entry_id"), -1);

              try {
                    ctx.getDBContext().useTransaction();
                    log.deleteLogEntryById(log_entry_id, entry_id);
                    ctx.getDBContext().commit();
                    out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.CATALOG_INFO_LOG_ENTRY_DELETE).toString()));
                } catch (AustinException e) {
                    ctx.getDBContext().rollback();
                    out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATEGORY_ERROR_LOG_ENTRY_DELETE_FAILED).toString(), e));
                }
            } else if (doit.equals("save"))
            {
                // Name, description and running flag are set on the loaded log and written in one
                // transaction; on AustinException the transaction is rolled back and an error is
                // shown instead of the result message.
                try {
                    ctx.getDBContext().useTransaction();
                    log.setName(log_name);
                    log.setDescription(log_desc);
                    log.setRunningLog(is_running_log);
                    log.toDb(2);
                    ctx.getDBContext().commit();
                    out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.CATALOG_INFO_USER_DEFINED_LOG_UPDATED).toString()));
                } catch (AustinException e) {
                    ctx.getDBContext().rollback();
                    out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATEGORY_ERROR_USER_DEFINED_LOG_UPDATE_FAILED).toString(), e));
                }
            }
        }
    }

    // The back link is built from the request and is also written into both forms, so the back
    // target survives each post.
    back_link = new BackLink(trigoreq);
    buttons = new ButtonList();
    buttons.addButton(ctx, back_link);
    buttons.addSpace();



    // For a new log the button shows the add image and calls submitSaveLog('save_new'); otherwise
    // it shows the commit image and calls submitSaveLog('save'). That script sets the doit field
    // and posts only when the name check passes.
    buttons.addButton(UtilBean.getSubmitButtonJS(ctx,
                        ctx.getImage(doit_new_udl ? ResourceList.COMMON_IMAGE_ADD_BUTTON :
                                                    ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
                        "onclick=\"submitSaveLog('" + (doit_new_udl ? "save_new" : "save") + "'); return false\"",
                        true, null));

    // The array's length of two tells the table how many columns to render: a label and a value.
    String [] row = new String[2];

    table = new TableBean(trigoreq, ctx, _ccdjsp_subMenu, ctx.getMessage(ResourceList.CATALOG_INFO_USER_DEFINED_LOG_DETAIL).toString(), row.length,null,null,"");
    table.setMsgIfEmpty(ctx.getMessage(ResourceList.CATALOG_INFO_USER_DEFINED_LOG_DETAIL_NOT_FOUND).toString());

    row[0] = ctx.getMessage(ResourceList.CATALOG_INFO_LOG_NAME_CAPITAL).toString();
    // Existing values are HTML-escaped before they go into the input's single-quoted value
    // attribute; a new log starts with an empty name.
    row[1] = "<input type=text size=50 name=udl_name value='" +
                (doit_new_udl ? "" : StringUtils.escapeForHTML(log.getName())) + "'>";
    table.addRow(row);

    row[0] = ctx.getMessage(ResourceList.CATALOG_INFO_CONTAINER_TYPE).toString();
    // For a new log the type is shown as text and also carried in a hidden field, so save_new
    // receives it; for an existing log only the stored type string is shown.
    row[1] = doit_new_udl ? ContainerTypeEnum.getEnumFromDbName(cont_type).toString(ctx) +
                "<input type=hidden name=udl_container_type value='" + StringUtils.escapeForHTML(cont_type) + "'>" : log.getContainerTypeStr();
    table.addRow(row);

    row[0] = ctx.getMessage(ResourceList.CATALOG_INFO_CONTAINER_NAME).toString();
    // For a new log the container name is looked up as a catalog when the type is the catalog type
    // and as a category tree otherwise, and the container id goes into a hidden field.
    row[1] = doit_new_udl      ? (ContainerTypeEnum.CATALOG_ENUM.db.equals(cont_type) ?
                                        ctx.getCatalogMgr().getCatalogNameById(cont_id) : ctx.getCatalogMgr().getCategoryTreeNameById(cont_id))
                                       + "<input type=hidden name=udl_container_id value='" + cont_id + "'>" : log.getContainerNameById();
    table.addRow(row);

    row[0] = ctx.getMessage(ResourceList.CATALOG_INFO_DESCRIPTION).toString();
    row[1] = "<textarea name=udl_description cols=50 rows=5 wrap=soft>" + (doit_new_udl ? "" : StringUtils.escapeForHTML(log.getDescription())) + "</textarea>";
    table.addRow(row);

    row[0] = ctx.getMessage(ResourceList.CATALOG_INFO_RUNNING_LOG).toString();
    // The box is pre-checked only for an existing log whose running flag is set.
    row[1] = "<input type=checkbox name=udl_running_log value='true' " + (doit_new_udl ? "" : (log.getRunningLog() ? "checked" : "")) + ">";
    table.addRow(row);


    // *******************************************************************
    // Display the log details or create a new log form.
    // *******************************************************************
    out.println("<form method=post name=udl_form action=" + com.ibm.ccd.common.menu.Tools.getURL(ctx, _ccdjsp_subMenu) + " onsubmit='return false;'>");
    out.println(table.displayTable());
    // Carries the current log id, or -1 for a new log, so the next save or delete reloads the same
    // log.
    out.println("<input type=hidden name=udl_id value=" + log_id + ">");
    out.println("<input type=hidden name=doit>");
    out.println(back_link.getIntoForm());
    out.println("</form>");

    out.println("<br><br>");


    // log entries of an existing log
    if (!doit_new_udl)
    {
        // The entry listing is built only for an existing log; the console writes its table form
        // and content directly to the same output.
        console = new com.ibm.ccd.console.userDefinedLog.UDLConsole(ctx, trigoreq, out, _ccdjsp_subMenu, log);

        console.startTableForm();

        console.display();

        console.endTableForm();
    }
       
    _writeText(response, out, _block44, _block44Bytes);
    
                  
      // The scroller and the button row both use the button list built above: back link, spacer,
      // then the add or commit button.
      out.println(ctx.getGUIContext().getLook().getScroller(_ccdjsp_subMenu, buttons) );
                  
      out.println(buttons.display());
      _writeText(response, out, _block44, _block44Bytes);
      
            // console is non-null only for an existing log, so the reload form with the hidden
            // delete fields is emitted only when entries are listed.
            if (console != null)
            {    
                console.startReloadForm();
                    
      _writeText(response, out, _block45, _block45Bytes);
      out.print(String.valueOf(log_id));
      _writeText(response, out, _block46, _block46Bytes);
      
                    
                  out.println(back_link.getIntoForm() );
                    
                  console.endReloadForm();
            }
    _writeText(response, out, _block2, _block2Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block1, _block1Bytes);
    _writeText(response, out, _block47, _block47Bytes);
    
}
    } // end if (ctx.isValid())

          ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(_ccdjsp_subMenu));

    // display performance indicator

      _writeText(response, out, _block48, _block48Bytes);
      
        try
        {

        // Stops the timer started before the header and appends the server time in milliseconds to
        // the client-side sPerformance string; the same figure is passed to
        // AustinPerformance.update for this page id.
        at.stop();
        out.println("sPerformance += \"[Server (ms): " + at.getDiff() + "]\";");
        com.ibm.ccd.perf.common.AustinPerformance.update(_ccdjsp_subMenu,at.getDiff());
        }
        catch(Throwable t)
        {
          // A failure while reporting timing is only printed, so the footer and the closing html
          // tags are still written.
          t.printStackTrace();
        }
        
      _writeText(response, out, _block49, _block49Bytes);
    
        // The look's bottom row goes out before _block50 closes the body and html tags.
        out.println(ctx.getGUIContext().getLook().displayBottomRow(_ccdjsp_subMenu));
        
      _writeText(response, out, _block50, _block50Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block2, _block2Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      
  }
    catch (Throwable t) {
        // The user's locale setting is added to the error-page URL; when the setting is missing an
        // empty value is used.
        String localeParam = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,
                                                        "DEFAULT_INSTANCE"), "");

        // The default error output is a script that sends the top window to the static error page.
        String theScript =   "<script language=\"JavaScript\">\n"+
               "top.document.location.href = \""+Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)+"?" + "locale=" + localeParam + "\"\n"+
               "</script>\n";



        try { // show error

            // Exceptions that are not AustinException are also logged with their stack trace.
            if (!(t instanceof AustinException)) {
                Logger.getLogger("jsp.footer").error("Not an AustinException", t);
            }

            // Only when the exception_visible setting is "true" and ctx.isAustin() is true is the
            // redirect script replaced by the formatted stack trace.
            if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {

              java.io.CharArrayWriter out_error = new java.io.CharArrayWriter(1000);
              java.io.PrintWriter outLog = new java.io.PrintWriter(out_error);
              t.printStackTrace(outLog);

              theScript = UtilBean.showError(ctx, out_error.toString());
              outLog.close();

            }
        } catch (Throwable t2) {
        } finally {
            // Runs even if building the stack trace failed, because the inner catch swallows that
            // error; the user always gets either the redirect script or the trace.
            out.println(theScript);
        }
    } // end catch
    finally {

        // Clean-up runs first so a transaction left open by a failed action does not absorb the
        // performance data written next.
        try { // rollback an existing transaction in case commit failed to roll it back.
            ctx.getDBContext().cleanUp();
            ctx.getPerfLog().end("Page::" + ctx.getPageURL(_ccdjsp_subMenu));
            ctx.getDBContext().useTransaction();

            // The performance log is written inside its own transaction. Its returned id is used
            // for the profile link and is committed or rolled back as a unit.
            int profile_id = ctx.getPerfLog().dump();
            try {

                // perf_popup is always true here, so only a PERF_POPUP attribute in the session
                // decides whether the profile link is shown.
                if ((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) &&  perf_popup) {

                  String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) +"?"+
                    "profile_id" + "=" + profile_id;
                  String link = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);

                  out.println(
                    UtilBean.showResult(ctx,"Profile info for " + profile_id + " ready at " + link));}


              } catch (Throwable t) {
                Logger.getLogger("jsp.footer").error("Could not display popup", t);
              }

              // Commits the performance dump; any error in this block, including the dump, is
              // rolled back and logged instead of being thrown.
              ctx.getDBContext().commit();
        } catch (Throwable t) {
            ctx.getDBContext().rollback();
            t.printStackTrace();
            Logger.getLogger("jsp.footer").error("Performance: rollback",t);
        } finally {
            ctx.getDBContext().cleanUp();
        }
        // Runs on every path, matching the registerJSP call made before the header.
        FuzaoThread.unregisterThread();
    }

  // A forward queued in the GUI context during the request is carried out here, after the finally
  // block has finished the database work.
  if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {

      java.lang.StringBuffer input = new java.lang.StringBuffer("");
      java.util.HashMap      map   = ctx.getGUIContext().getJSPForwardParams();

      if (null != map && map.size() > 0) {

        int paramNum = 0;
        java.util.Iterator it = map.entrySet().iterator();

        java.util.Map.Entry     entry;
        String               key;
        String               value;

        while(it.hasNext()) {
          entry = (java.util.Map.Entry)it.next();
          key   = (String) entry.getKey();
          value = (String) entry.getValue();

          // The first entry is prefixed with "?" and later ones with "&". For example a=1 and b=2
          // give "?a=1&b=2", but the order follows HashMap iteration and is not fixed.
          if (0 == paramNum++) {
            input.append("?" + key + "=" + value + "");
          } else {
            input.append("&" + key + "=" + value + "");
          }
        }
      }

      // Convert from UTF-8 to ISO8859

      java.lang.String forwardUrl = ctx.getGUIContext().getJSPForwardURL() + new String(input.toString().getBytes("UTF-8"),"ISO8859-1" );
      // The URL built just above turns each UTF-8 byte of the query into one ISO-8859-1 character.
      // The stored forward URL is cleared next, so the following request does not forward again.
      ctx.getGUIContext().setJSPForwardURL(null);

      // The page's buffered output is dropped so the forward target renders from an empty buffer.
      out.clear();

  pageContext.forward(forwardUrl);
 return;
  }

      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
      _writeText(response, out, _block1, _block1Bytes);
  }
       catch(Throwable e) {
    // SkipPageException is ignored. Any other throwable unwinds nested body writers back to the
    // base writer, releases tags and is handed to the page context's exception handling.
    if (!(e instanceof SkipPageException)){
      while (out != null && out != _wout) {
        out = pageContext.popBody();
      }
      _releaseTags(_parent);
      pageContext.handlePageException(e);
    }
  }
}
}
