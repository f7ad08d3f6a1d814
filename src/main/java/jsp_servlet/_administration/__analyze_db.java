/*
 * Serves an administration page that runs statistics analysis on the database tables and indexes a
 * user ticks, then lists every user table and index as checkboxes for the next submission.
 * _jspService writes fixed HTML blocks through writeText and gets or creates the session-scoped
 * AustinContext. It forwards to login when the security context is invalid, checks view access,
 * and emits the header, session-timeout script and breadcrumb. The body comes last. Each posted
 * table_names or index_names value is first looked up by requireUserObject, and only the looked-up
 * name reaches SQLConstJSP. A finally block cleans up the DB context, dumps and commits the
 * performance log, and unregisters the thread. Any forward URL left on the GUI context is
 * dispatched at the very end.
 */
package jsp_servlet._administration;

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
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SQLConstJSP;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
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
 * Page servlet that implements StaleIndicator, so the container can ask through _isStale whether
 * the page or its includes must be rebuilt before _jspService runs.
 */
public final class __analyze_db extends JspBase implements StaleIndicator {


  /**
   * Static fields initialise in textual order, so this flag is set to true before any getBytes
   * call below can clear it. If it were declared after the block fields, the `= true` would
   * overwrite a false set during their initialisation.
   */
  private static boolean encodedBytesOk = true;

  /**
   * Charset the pre-encoded block byte arrays were built with. hasEncodingChanged compares the
   * response encoding against it to decide whether those bytes can be written unchanged.
   */
  private static final java.lang.String originalEncoding = "ISO-8859-1";

  /**
   * Each blockN holds template text written verbatim, paired with blockNBytes, its ISO-8859-1
   * encoding. writeText can then send raw bytes instead of re-encoding the string on every
   * request.
   */
  private static final java.lang.String  block0
    = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n- {COPYRIGHT-END} -->\n\n";

  /**
   * Computed once at class load. It is null if the charset is unsupported, and in that case
   * encodedBytesOk is false, so writeText never reads it.
   */
  private static final byte[]  block0Bytes = getBytes( block0 );

  private static final java.lang.String  block1
    = "\n";

  private static final byte[]  block1Bytes = getBytes( block1 );

  private static final java.lang.String  block2
    = "\n\n";

  private static final byte[]  block2Bytes = getBytes( block2 );

  private static final java.lang.String  block3
    = "\n\n\n";

  private static final byte[]  block3Bytes = getBytes( block3 );

  private static final java.lang.String  block4
    = "\n<html ";

  private static final byte[]  block4Bytes = getBytes( block4 );

  /**
   * Right-to-left direction attribute, written into the html tag only when the context locale is a
   * bidi region.
   */
  private static final java.lang.String  block5
    = " dir=\"RTL\" ";

  private static final byte[]  block5Bytes = getBytes( block5 );

  private static final java.lang.String  block6
    = ">\n";

  private static final byte[]  block6Bytes = getBytes( block6 );

  private static final java.lang.String  block7
    = "<!-- \n-- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Examplesoft.\n-->\n";

  private static final byte[]  block7Bytes = getBytes( block7 );

  private static final java.lang.String  block8
    = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";

  private static final byte[]  block8Bytes = getBytes( block8 );

  private static final java.lang.String  block9
    = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";

  private static final byte[]  block9Bytes = getBytes( block9 );

  /**
   * Opens the popup script's show() function inside a td tag. fontBegin is printed between this
   * block and block11, so any configured font style lands inside that tag.
   */
  private static final java.lang.String  block10
    = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";

  private static final byte[]  block10Bytes = getBytes( block10 );

  private static final java.lang.String  block11
    = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";

  private static final byte[]  block11Bytes = getBytes( block11 );

  private static final java.lang.String  block12
    = "\n\n<html ";

  private static final byte[]  block12Bytes = getBytes( block12 );

  private static final java.lang.String  block13
    = ">\n<head>\n<title>";

  private static final byte[]  block13Bytes = getBytes( block13 );

  private static final java.lang.String  block14
    = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";

  private static final byte[]  block14Bytes = getBytes( block14 );

  private static final java.lang.String  block15
    = "\">\n\n";

  private static final byte[]  block15Bytes = getBytes( block15 );

  private static final java.lang.String  block16
    = "\n<script src=\"/js/tools.js\"></script>\n\n";

  private static final byte[]  block16Bytes = getBytes( block16 );

  private static final java.lang.String  block17
    = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";

  private static final byte[]  block17Bytes = getBytes( block17 );

  /**
   * The session-warning script is split across block18 to block28. Between the pieces, _jspService
   * prints either the warning delay in milliseconds or the localized timeout message.
   */
  private static final java.lang.String  block18
    = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

  private static final byte[]  block18Bytes = getBytes( block18 );

  private static final java.lang.String  block19
    = ")\n        {\n            if (window.confirm(\"";

  private static final byte[]  block19Bytes = getBytes( block19 );

  private static final java.lang.String  block20
    = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";

  private static final byte[]  block20Bytes = getBytes( block20 );

  private static final java.lang.String  block21
    = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";

  private static final byte[]  block21Bytes = getBytes( block21 );

  private static final java.lang.String  block22
    = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

  private static final byte[]  block22Bytes = getBytes( block22 );

  private static final java.lang.String  block23
    = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";

  private static final byte[]  block23Bytes = getBytes( block23 );

  private static final java.lang.String  block24
    = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";

  private static final byte[]  block24Bytes = getBytes( block24 );

  private static final java.lang.String  block25
    = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";

  private static final byte[]  block25Bytes = getBytes( block25 );

  private static final java.lang.String  block26
    = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";

  private static final byte[]  block26Bytes = getBytes( block26 );

  private static final java.lang.String  block27
    = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";

  private static final byte[]  block27Bytes = getBytes( block27 );

  private static final java.lang.String  block28
    = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";

  private static final byte[]  block28Bytes = getBytes( block28 );

  private static final java.lang.String  block29
    = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";

  private static final byte[]  block29Bytes = getBytes( block29 );

  private static final java.lang.String  block30
    = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";

  private static final byte[]  block30Bytes = getBytes( block30 );

  /**
   * Opens the bookmark registration script. The page id string, the numeric subMenu and the
   * JS-escaped action-bar HTML are printed between block31 and block34.
   */
  private static final java.lang.String  block31
    = "\n   page_bookmark_mylinks_submenu_id = '";

  private static final byte[]  block31Bytes = getBytes( block31 );

  private static final java.lang.String  block32
    = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";

  private static final byte[]  block32Bytes = getBytes( block32 );

  private static final java.lang.String  block33
    = "', '";

  private static final byte[]  block33Bytes = getBytes( block33 );

  private static final java.lang.String  block34
    = "');\n           }\n        }\n    }\n";

  private static final byte[]  block34Bytes = getBytes( block34 );

  private static final java.lang.String  block35
    = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";

  private static final byte[]  block35Bytes = getBytes( block35 );

  private static final java.lang.String  block36
    = "\";\n    }\n}\n\n</script>\n\n";

  private static final byte[]  block36Bytes = getBytes( block36 );

  /**
   * Starts the smartrenderer script. The two localized messages are escaped for JavaScript because
   * they are placed inside double-quoted string literals.
   */
  private static final java.lang.String  block37
    = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";

  private static final byte[]  block37Bytes = getBytes( block37 );

  private static final java.lang.String  block38
    = "\";\n  this.ITEM_MODIFIED_JS = \"";

  private static final byte[]  block38Bytes = getBytes( block38 );

  private static final java.lang.String  block39
    = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";

  private static final byte[]  block39Bytes = getBytes( block39 );

  private static final java.lang.String  block40
    = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";

  private static final byte[]  block40Bytes = getBytes( block40 );

  private static final java.lang.String  block41
    = ";\n\n</script>\n";

  private static final byte[]  block41Bytes = getBytes( block41 );

  /**
   * Start of the analyze form. Its action URL is printed before block43, so the form posts back to
   * this same page.
   */
  private static final java.lang.String  block42
    = "\n\n<form method=\"post\" name=\"analyze_db_frm\" action=\"";

  private static final byte[]  block42Bytes = getBytes( block42 );

  private static final java.lang.String  block43
    = "\" onSubmit='return true'>\n";

  private static final byte[]  block43Bytes = getBytes( block43 );

  private static final java.lang.String  block44
    = "<br><br>";

  private static final byte[]  block44Bytes = getBytes( block44 );

  private static final java.lang.String  block45
    = "\n<br>\n";

  private static final byte[]  block45Bytes = getBytes( block45 );

  private static final java.lang.String  block46
    = "\n</form>\n<br><br>\n\n";

  private static final byte[]  block46Bytes = getBytes( block46 );

  private static final java.lang.String  block47
    = "\n\n\n<!-- start footer -->\n\n";

  private static final byte[]  block47Bytes = getBytes( block47 );

  /**
   * Opens the client timing script. The server timing line is appended between block48 and
   * block49.
   */
  private static final java.lang.String  block48
    = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";

  private static final byte[]  block48Bytes = getBytes( block48 );

  private static final java.lang.String  block49
    = "\n// alert(sPerformance);\n</script>\n\n";

  private static final byte[]  block49Bytes = getBytes( block49 );

  private static final java.lang.String  block50
    = "\n\n</body>\n</html>\n";

  private static final byte[]  block50Bytes = getBytes( block50 );

  
        // Default Page Id of _administration/analyze_db.jsp
        static int subMenu = ResourceList.PAGE_OBJ_ANALYZE_DB;
        // CVS VERSION HEADER
         static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/analyze_db.jsp#1 $";
         static final String cvsTagName = "$Name:  $";
 

  private static javelin.jsp.JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  /**
   * Walks from the given tag up its parent chain, calling release() on each classic Tag and only
   * stepping past SimpleTags. A null argument ends the loop at once.
   */
  private static
  void releaseTags( JspTag t )
  {
    Object current = t;
    while( current != null ) {
      if( current instanceof Tag ) {
	Tag tag = (Tag)current;
	// The parent is read before release() is called, so the walk can go on from a tag that has
	// just been released.
	current = ((Tag)current).getParent();
	// Any exception from release() is swallowed, so one failing tag does not stop the rest of the
	// chain from being released.
	try {
	  tag.release();
	} 
	catch( Exception e ) {
	}
      } else {
	current = ((SimpleTag)current).getParent();
      }
    }
  }

  /**
   * returns true if a JSP container would like to recompile this page.
   * The container calls this method before it invokes the jspService
   * method.
   * @return true if a container should recompile this class
   */
  public boolean _isStale() {
    // Casts the servlet context to StaleChecker. A ClassCastException follows if the container's
    // context does not implement that interface.
    return _staticIsStale( (StaleChecker)getServletConfig().getServletContext() );
  }

  /**
   * Returns true as soon as the page itself or any included fragment is reported stale against its
   * recorded timestamp. It returns false only when all six checks pass.
   */
  public static boolean _staticIsStale(StaleChecker stalechecker) {
    if (stalechecker.isResourceStale("/administration/analyze_db.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles"))
      return true;

    if (stalechecker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;

    if (stalechecker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;

    if (stalechecker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;

    if (stalechecker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;

    if (stalechecker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;

    return false;
  }

  /**
   * The fast path casts out to ByteWriter and writes the pre-encoded bytes. It is taken only when
   * every block encoded successfully and the response still uses a compatible charset; otherwise
   * the string is printed and the container encodes it. For example, a UTF-8 response makes
   * hasEncodingChanged true, so out.print is used.
   */
  private static
  void writeText( ServletResponse servletresponse, JspWriter out, String s, byte[] bytes )
    throws IOException

  {
    if( encodedBytesOk && !hasEncodingChanged(servletresponse) )
      ((ByteWriter)out).write( bytes, s );
    else
      out.print(s);
  }

  /**
   * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for anything else. A null
   * encoding also gives true, because every equals call above compares against null and fails.
   */
  private static boolean hasEncodingChanged( ServletResponse servletresponse )
  {
    String s = servletresponse.getCharacterEncoding();
    if(originalEncoding.equals(s) || "Cp1252".equals(s) || "ISO8859_1".equals(s) || "ASCII".equals(s) )
      return false;
    else if(originalEncoding.equals(s))
      return false;
    else
      return true;
  }

  /**
   * Encodes template text for the byte fast path. On failure it clears encodedBytesOk and returns
   * null, which switches every later writeText call to printing strings.
   */
  private static byte[] getBytes(String s)
  {
    try
    {
      return s.getBytes("ISO-8859-1");
    }
    catch(UnsupportedEncodingException e)
    {
      encodedBytesOk = false;
    }
    return null;
  }

  /**
   * Binds name as the only parameter of lookupSql and returns the first column of the first
   * matching row. If there is no row it throws SQLException, for example "Unknown object name:
   * FOO". Callers use the returned value, not the raw request text, to build statements. The
   * nested finally blocks close the result set and then the statement, even when the lookup
   * throws.
   */
  private static String requireUserObject(Connection con, String lookupSql, String name)
    throws SQLException
  {
    PreparedStatement ps = con.prepareStatement(lookupSql);
    try
    {
      ps.setString(1, name);
      ResultSet found = ps.executeQuery();
      try
      {
        if (!found.next())
        {
          throw new SQLException("Unknown object name: " + name);
        }
        return found.getString(1);
      }
      finally
      {
        found.close();
      }
    }
    finally
    {
      ps.close();
    }
  }
  
  
  /**
   * Renders the whole page. The outer try covers template output and the container error handling.
   * The inner try starting after the login check covers the page work, the error-page fallback and
   * the context cleanup.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    javax.servlet.ServletContext application = getServletConfig().getServletContext();

    JspTag activeTopTag = null;
    
    __analyze_db that = this;
    // Page context with session support, an 8192-byte buffer and autoflush. The later out.clear()
    // calls, made before forwarding, rely on this buffered output not yet being committed.
    final javax.servlet.jsp.PageContext pageContext = 
      JspFactory.getDefaultFactory().getPageContext( this, request, response, null, true, 8192, true );

    // Fixes the response charset to ISO-8859-1, which matches originalEncoding, so writeText can
    // use its byte fast path.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

    JspWriter out = pageContext.getOut();
    JspWriter originalOut = out;
    // Creates the session if there is none, because the AustinContext for this user is kept in
    // session scope.
    HttpSession session = request.getSession(true);


    try
    {
      // These blocks only reproduce template whitespace around directives. Their count changes
      // nothing but the blank lines in the output.
      writeText( response, out, block0, block0Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block2, block2Bytes );
      writeText( response, out, block2, block2Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block2, block2Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block2, block2Bytes );

    	HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      writeText( response, out, block2, block2Bytes );
      writeText( response, out, block3, block3Bytes );

      /* first we process authentification */ 

        AustinContext ctx = null;
        // Locking on the session keeps two concurrent requests in one session from each creating
        // an AustinContext and one replacing the other.
        synchronized ( session )
        {
           ctx =(AustinContext)pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE );
          if(ctx == null) 
          {
            ctx = new AustinContext();
            pageContext.setAttribute("ctx",ctx,PageContext.SESSION_SCOPE);
          }
        } /* synchronized */
        
      
      writeText( response, out, block4, block4Bytes );
      
  					// Emits dir="RTL" on the html tag when the session locale is a bidi region.
  					// This check uses the locale as it was before any locale parameter on this
  					// request is applied below.
  					if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      writeText( response, out, block5, block5Bytes );
      
  					}
      writeText( response, out, block6, block6Bytes );
      
  
	// All later parameter reads go through this wrapper instead of the raw request.
	javax.servlet.http.HttpServletRequest requestWrapper = new FuzaoRequest(request);
	// Gates the performance profile link written in the cleanup block. Nothing in this page sets
	// it to false.
	boolean profileFlag = true;

	// When a login flag arrives with the request, the context is first initialised from the
	// request parameters, and only then is the security check below made.
	String trigoLoginFlag = StringUtils.checkString( requestWrapper.getParameter("trigo_login"), null);	
	if(trigoLoginFlag != null)
	{
	  ctx.initializeContextFromRequest(requestWrapper);	
	}
	// For an invalid security context, the URL to return to after login is stored only for the
	// secure invoker page or a login attempt. Otherwise null is stored, which clears any earlier
	// value.
	if(!ctx.getSecurityContext().isValid()) 
	{
		  
		  String jspForwardURL = null;
		  if(subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || trigoLoginFlag  != null)
		  	jspForwardURL = requestWrapper.getRequestURI() + "?" + requestWrapper.getQueryString();
		  	           
   	     ctx.getGUIContext().setJSPForwardURL(jspForwardURL);
      writeText( response, out, block1, block1Bytes );
      
  

          // Discards the buffered output so that only the login page's content reaches the client.
          out.clear();
          String forwardURL = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ENTER_LOGIN);
          String [][]args = new String[0][];
          String enc = requestWrapper.getCharacterEncoding();
          if(enc == null) enc = "ISO-8859-1";    
          if( args.length == 0) {
            pageContext.forward(forwardURL);
            // Returning here happens before the inner try is entered. The thread is not
            // registered, the cleanup finally does not run, and the forward-dispatch block at the
            // end is skipped.
            return;
          } else {
            pageContext.forward(HttpParsing.makeURI( forwardURL,args,enc));
            return;
          }
        
	  } /* ctx is invalid */
	  
  // From here on, any Throwable is turned into an error-page redirect by the catch below, and the
  // finally always runs the context cleanup.
  try{
	// Registers this thread under the page URL. It is paired with FuzaoThread.unregisterThread in
	// the finally block.
	FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
	ctx.getPerfLog().reset();
	// The log is reset so the entries from this request start fresh. The "Page::" entry opened
	// here is closed in the finally block, before dump().
	ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu)); // PERF

  // if we get here. ctx is valid
  // now let's verify that user/or group/company has access privilige to this page.
  int page_view_act_id = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__"+"view");
  boolean bAccessPermitted = ctx.getSecurityContext().hasAccess(page_view_act_id);

	  // Hack!!! need to handle this properly
  if (ObjectActionInfo.getObjectActionName(page_view_act_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
      ObjectActionInfo.getObjectActionName(page_view_act_id).endsWith("PANE__view") ||
	  ObjectActionInfo.getObjectActionName(page_view_act_id).endsWith("SERVER__view"))
  {
    bAccessPermitted = true;
  }
		
  boolean IsAustinOnly = false;

	  // a page restricted to Austin users is treated as no privilege for other users
    IsAustinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

  // The flag is recomputed: it ends false only when access was denied and the page is not one of
  // the exempt pages listed. For example, with subMenu set to the analyze page and hasAccess
  // false, the result is false.
  if ( subMenu !=  ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
       subMenu !=  ResourceList.PAGE_OBJ_SIGN_OUT &&
      !bAccessPermitted &&
       subMenu !=  ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
       subMenu !=  ResourceList.PAGE_OBJ_RENDERER && 
       subMenu !=  ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && 
       subMenu !=  ResourceList.PAGE_OBJ_SIGN_OUT  
   )
  {
  	bAccessPermitted = false;
  }
  else
  {
  	bAccessPermitted = true;
  }

  // A denied page still renders its header. Marking the context invalid makes the body show a
  // warning instead of content. Pages whose id begins with "HELP_" keep the context valid.
  if( !bAccessPermitted || IsAustinOnly)
  { // If the page fails these tests, set ctx invalid,
  	// unless this is a help page.
  	if(ctx.getPageId(subMenu).indexOf("HELP_")!=0)
  		ctx.setValid(false);
  } 
  ctx.getGUIContext().setCurrentSubMenu(subMenu); // set submenu id for page
      
  // Used as the company for activity logging when the user is an Austin user.
  int companyId = ctx.getCompanyId();
      writeText( response, out, block2, block2Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block7, block7Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block8, block8Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );

	  // Stays empty unless the configuration value GB18030_enabled is "on". In that case an inline
	  // font-family style is placed into the popup's table cell.
	  String fontBegin = "";
	  if(Configuration.getValue("GB18030_enabled", "off").equals("on")) 
	  {
	    fontBegin="style=\"font-family:\u5b8b\u4f53-18030\"";
	  }

      writeText( response, out, block9, block9Bytes );
      writeText( response, out, block10, block10Bytes );
      out.print( String.valueOf(fontBegin));
      writeText( response, out, block11, block11Bytes );
      

		 // Measures server time for the page. It is stopped near the footer, and its difference is
		 // printed into the client script and passed to AustinPerformance.
		 AustinTimer timer = new AustinTimer();

		 String qLocale;


		 // The locale parameter is split on underscores into language, country and variant, and
		 // any tokens after the third are ignored. For example, "fr_CA" gives fr, CA and "".
		 // Because StringTokenizer skips empty tokens, "en__X" gives language en and country X. An
		 // empty value or the text "null" leaves the locale unchanged. The new locale is stored on
		 // the session-scoped context, so it also applies to later requests.
		 qLocale = requestWrapper.getParameter("locale");

		 if (null != qLocale && !qLocale.equals("") && !qLocale.equals("null")) {
		 	 String country = "";
		 	 String language = "";
		 	 String variant = "";
		 	 StringTokenizer st = new StringTokenizer (qLocale, "_");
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
		 	 ctx.getLocaleContext().setLocale(new Locale(language,country,variant));
		 }

		 // Log page USE Activity: if bit 1 of the user's log flag is set, log every page's nav
		 if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
			int userId  = ctx.getSecurityContext().getUserId();
			// Austin users log activity under ctx.getCompanyId(); everyone else logs under the
			// company of their own security context.
			int logCompanyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
			GenSecLogUseractivity ngsla = new GenSecLogUseractivity( 
			  userId, logCompanyId, subMenu, new Date()/*today*/
			);
			GenSecLogUseractivityTable.insert(ctx, ngsla);
		 }

		 		 
		// Records the current page on the local context before the header is built.
		ctx.getLocalContext().setPage(subMenu);

		// Header timing runs from here until the matching end call after the hidden page-id
		// fields.
		ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu)); // PERF
		
		// A display_look parameter rebuilds the look before its stylesheet is printed further
		// down, so the change shows on this response.
		if(null != (requestWrapper.getParameter("display_look")))
		{
		  ctx.getGUIContext().buildLook(requestWrapper.getParameter("display_look"));
		}
		
      writeText( response, out, block12, block12Bytes );
      
  					if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      writeText( response, out, block5, block5Bytes );
      
  					}
      writeText( response, out, block13, block13Bytes );
      out.print( String.valueOf( Tools.displayTitle(ctx,subMenu) ));
      writeText( response, out, block14, block14Bytes );
      out.print( String.valueOf(Const.CHARSET_VALUE));
      writeText( response, out, block15, block15Bytes );
      out.print( String.valueOf(UtilBean.getHeadFont()));
      writeText( response, out, block16, block16Bytes );
      writeText( response, out, block17, block17Bytes );
      writeText( response, out, block2, block2Bytes );
      out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
      writeText( response, out, block2, block2Bytes );
      out.print( String.valueOf(UtilBean.getAppFont(ctx)));
      writeText( response, out, block2, block2Bytes );
       // the session warning appears one sixth of the timeout before it expires
      int TrigoSessionTimeout=StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),1800);
      int TrigoWarningTime = (int)(TrigoSessionTimeout/6);
      writeText( response, out, block18, block18Bytes );
      // The same delay is printed into every timer slot of the script, so both the inline-frame
      // and popup variants fire at the same moment.
      out.print( String.valueOf((TrigoSessionTimeout - TrigoWarningTime)*1000));
      writeText( response, out, block19, block19Bytes );
      out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[]{(TrigoWarningTime/60)+""})));
      writeText( response, out, block20, block20Bytes );
      out.print( String.valueOf((TrigoSessionTimeout - TrigoWarningTime)*1000));
      writeText( response, out, block21, block21Bytes );
      out.print( String.valueOf((TrigoSessionTimeout - TrigoWarningTime)*1000));
      writeText( response, out, block22, block22Bytes );
      out.print( String.valueOf((TrigoSessionTimeout - TrigoWarningTime)*1000));
      writeText( response, out, block23, block23Bytes );
      out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[]{(TrigoWarningTime/60)+""})));
      writeText( response, out, block24, block24Bytes );
      out.print( String.valueOf((TrigoSessionTimeout - TrigoWarningTime)*1000));
      writeText( response, out, block25, block25Bytes );
      out.print( String.valueOf((TrigoSessionTimeout - TrigoWarningTime)*1000));
      writeText( response, out, block26, block26Bytes );
      out.print( String.valueOf((TrigoSessionTimeout - TrigoWarningTime)*1000));
      writeText( response, out, block27, block27Bytes );
      out.print( String.valueOf((TrigoSessionTimeout - TrigoWarningTime)*1000));
      writeText( response, out, block28, block28Bytes );
      out.print( String.valueOf(UtilBean.getToolbarPos(ctx)));
      writeText( response, out, block29, block29Bytes );

   // breadcrumb path of the current page

   	    StringBuffer menuStringCache = new StringBuffer();		
		// The breadcrumb is built from the current page outwards. Each pass wraps the accumulated
		// cells with the parent's link cell and a separator in front. For pages A > B > C, it
		// starts as [C], then becomes [B][sep][C], then [A][sep][B][sep][C].
		StringBuffer menuBuff = new StringBuffer();

		TopMenu2 cpageMenu = ctx.getMenu( subMenu );
		IColorScheme cs = ctx.getGUIContext().getColorScheme(cpageMenu.getColorSchemeName());
		
		menuStringCache.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
		// the current page is the last cell
		menuBuff.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
		menuBuff.append("<b><font color='#111111'>");
		menuBuff.append(cpageMenu.getMainPageName(ctx));
		menuBuff.append("</font></b></td>");

		while ( cpageMenu.getParentMenu() != null ) 
		{ 
		  cpageMenu = cpageMenu.getParentMenu();
		  // The top-level menu, which has no parent, is labelled with getName(); every menu
		  // between it and the current page uses getMainPageName().
		  String pageTitle = null==(cpageMenu.getParentMenu())?cpageMenu.getName():cpageMenu.getMainPageName(ctx);
		  StringBuffer curMenuBuff = menuBuff;
		  menuBuff = new StringBuffer();
		  menuBuff.append("<td valign='middle' nowrap style='font-size:7pt'>");
		  menuBuff.append("<a target=rightframe href='");
		  menuBuff.append(ctx.getPageURL(cpageMenu.getMainPageId()));
		  menuBuff.append("'>");
		  menuBuff.append("<b><font color='#111111'>");
		  menuBuff.append(pageTitle);
		  menuBuff.append("</font></b>");
		  menuBuff.append("</a>");
		  menuBuff.append("</td>");
		  menuBuff.append("<td valign='middle'>"+cs.getSeparatorImgTag(ctx)+"</td>");
		  menuBuff.append(curMenuBuff);
	
		}
		menuStringCache.append(menuBuff);
		menuStringCache.append("</tr></table>");		
				
      writeText( response, out, block30, block30Bytes );
      
 // The bookmark script is emitted only for pages flagged addable or bookmarkable. The action-bar
 // HTML is JS-escaped when printed because it is placed inside a single-quoted JavaScript string.
 if(ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
 {	
 	String strActionBar = "";
 	strActionBar = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu)+"\""+ ">"
 					+ "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" 
 					+ ctx.getPageTitle(subMenu) 									
 					+ "</td></a>";
 					
      writeText( response, out, block31, block31Bytes );
      out.print( String.valueOf(ctx.getPageId(subMenu)));
      writeText( response, out, block32, block32Bytes );
      out.print( String.valueOf(subMenu));
      writeText( response, out, block33, block33Bytes );
      out.print( String.valueOf(StringUtils.escapeForJS(strActionBar)));
      writeText( response, out, block34, block34Bytes );
      
 }
     writeText( response, out, block35, block35Bytes );
      // The breadcrumb table becomes the innerHTML of the parent window's path_of_active_page
      // element, when that element exists.
      out.print( String.valueOf(menuStringCache.toString()));
      writeText( response, out, block36, block36Bytes );

		// Hidden fields carry both the numeric page id and its string page id.
		out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
		out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
  	ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu)); // PERF

  	ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu)); // PERF
	// An invalid context shows only the localized no-privilege warning. The context lives in the
	// session, so it is set valid again, and the next request starts its checks from a valid
	// state.
	if(!ctx.isValid()) 
	{ 
		// if invalid show warning, no content
	   out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,(ctx.getMessage(ResourceList.ADMIN_INFO_WARNING)).toString(),-1));
	   out.println((ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS)).toString() +"<br>");
	   out.println(ctx.getGUIContext().getLook().endParagraph());
	   ctx.setValid(true);
	} else
	{
//  ctx is valid write page content

      writeText( response, out, block37, block37Bytes );
      out.print( String.valueOf(StringUtils.escapeForJS((ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL)).toString())));
      writeText( response, out, block38, block38Bytes );
      out.print( String.valueOf(StringUtils.escapeForJS((ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED)).toString())));
      writeText( response, out, block39, block39Bytes );
      out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));
      writeText( response, out, block40, block40Bytes );
      // The client-side length check is turned off only when the default locale is ja_JP.
      out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
      writeText( response, out, block41, block41Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block2, block2Bytes );
   
      Connection con = null;

      // getParameterValues returns null when no box of that name was ticked. A null array skips
      // the matching analysis section.
      String[] selectedTables = requestWrapper.getParameterValues("table_names");
      String[] selectedIndexes = requestWrapper.getParameterValues("index_names");

      Statement stmt = null;

      try
      {

         // The connection comes from the context and is handed back in the finally below, whether
         // analysis succeeds or fails.
         con = ctx.getDBContext().getConnection();
         stmt = con.createStatement();

         if (selectedTables != null)
         {
            int tableloop = selectedTables.length;
            // Each posted table name must match a row in the lookup. The first unknown name
            // throws, ends the loop, skips the index section and shows only the failure message.
            // Tables analysed before it stay analysed.
            for (int i = 0; i < tableloop; i++)
            {
               stmt.execute(SQLConstJSP.getAnalyzeTableSQL(
                  requireUserObject(con, "SELECT TABLE_NAME FROM USER_TABLES WHERE TABLE_NAME = ?", selectedTables[i])));
            }

            // The success count is the number of names submitted. It is printed only after every
            // statement in the loop ran without an exception.
            out.println(UtilBean.showResult(ctx, "Analyze Table Successful. " + tableloop + " Table(s) Analyzed."));
         }

         if (selectedIndexes != null)
         {
            int indexloop = selectedIndexes.length;
            // Each index statement takes the index's table and name, both returned by
            // requireUserObject lookups, so any lookup that finds no row throws and stops the loop.
            for (int i = 0; i < indexloop; i++)
            {
               stmt.execute(SQLConstJSP.getAnalyzeIndexSQL(
                  requireUserObject(con, "SELECT TABLE_NAME FROM USER_INDEXES WHERE INDEX_NAME = ?", selectedIndexes[i]),
                  requireUserObject(con, "SELECT INDEX_NAME FROM USER_INDEXES WHERE INDEX_NAME = ?", selectedIndexes[i])));
            }

            out.println(UtilBean.showResult(ctx, "Analyze Index Successful. " + indexloop + " Index(es) Analyzed."));
            out.println(UtilBean.showResult(ctx, "Alter Index Successful. " + indexloop + " Index(es) Altered."));
         }

      }
      catch(Exception e)
      {
         // Any exception, whether from a failed lookup or a failed statement, produces one
         // localized failure message with no detail of which name failed.
         out.println(UtilBean.showError(ctx, (ctx.getMessage(ResourceList.ADMINISTRATION_INFO_ANALYZE_FAIL)).toString()));
      }
      finally
      {
         // The statement is closed and the connection released even when analysis threw, before
         // the listing below opens a new connection.
         if (stmt != null)
         {
            stmt.close();
         }
         ctx.getDBContext().releaseConnection(con);
      }

      writeText( response, out, block42, block42Bytes );
      out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ANALYZE_DB)));
      writeText( response, out, block43, block43Bytes );

      // The listing queries return every table and index name visible to the connection's user, in
      // alphabetical order.
      String sTableSql = "SELECT TABLE_NAME FROM USER_TABLES ORDER BY TABLE_NAME";
      String sIndexSql = "SELECT INDEX_NAME FROM USER_INDEXES ORDER BY INDEX_NAME";

      // The grid has four columns, and columnwidth supplies one width per column.
      int column = 4;
      Statement stmt1 = null;
      ResultSet rs = null;
      try
      {
         // A fresh connection is taken because the analysis connection was already released above.
         con = ctx.getDBContext().getConnection();
         stmt1 = con.createStatement();

      
         stmt1.execute(sTableSql);
         rs = stmt1.getResultSet();
         String []columnwidth = {"235","235","235","235"};
         if (rs != null)
         {
            TableBean table = new TableBean(requestWrapper, ctx, subMenu, "Table Names", column,null, columnwidth, "");

            String[] rowString = new String[column];// For new row
            // The first row holds the select-all checkbox for table_names in its first cell. The
            // other three cells are null.
            rowString[0] = UtilBean.getAllCheckBox("Select All Tables", "table_names");
            table.addRow(rowString); // New row

            // One pass fills up to four cells. The while's next() gives cell 0, and each inner
            // next() followed by isAfterLast gives the next cell. The fourth cell does not advance
            // the cursor, so the while's next() moves past it. With five tables A to E, the rows
            // are [A,B,C,D] and then [E,null,null,null], after which next() returns false.
            while (rs.next())
            {
               // fresh row so a short last row keeps no cells of the previous one
               rowString = new String[column];
               rowString[0] = "<input type='checkbox' name='table_names' value='" + rs.getString(1) +"'>&nbsp" + rs.getString(1);       
               rs.next();

               if (!rs.isAfterLast())
               {
                  rowString[1] = "<input type='checkbox' name='table_names' value='" + rs.getString(1) +"'>&nbsp" + rs.getString(1);
                  rs.next();
                  if (!rs.isAfterLast())
                  {
                     rowString[2] = "<input type='checkbox' name='table_names' value='" + rs.getString(1) +"'>&nbsp" + rs.getString(1);
                     rs.next();
                     if (!rs.isAfterLast())
                     {
                        rowString[3] = "<input type='checkbox' name='table_names' value='" + rs.getString(1) +"'>&nbsp" + rs.getString(1);
                     }
                  }
               }
               table.addRow(rowString);
            }

            out.println(table.displayTable());
         }

         writeText( response, out, block44, block44Bytes );
      
         // Executing a new query on the same Statement closes its earlier ResultSet under JDBC, so
         // the finally below only needs to close the last one assigned to rs.
         stmt1.execute(sIndexSql);
         rs = stmt1.getResultSet();

         if (rs != null)
         {
            TableBean table = new TableBean(requestWrapper, ctx, subMenu, "Index Names", column,null, columnwidth, "");

            String[] rowString = new String[column];// For new row
            // Same four-column layout as the table grid, but its checkboxes use the name
            // index_names, which the analysis section reads on the next post.
            rowString[0] = UtilBean.getAllCheckBox("Select All Indexes", "index_names");
            table.addRow(rowString); // New row

            while (rs.next())
            {
               // fresh row so a short last row keeps no cells of the previous one
               rowString = new String[column];
               rowString[0] = "<input type='checkbox' name='index_names' value='" + rs.getString(1) +"'>&nbsp" + rs.getString(1);
               rs.next();

               if (!rs.isAfterLast())
               {
                  rowString[1] = "<input type='checkbox' name='index_names' value='" + rs.getString(1) +"'>&nbsp" + rs.getString(1);
                  rs.next();
                  if (!rs.isAfterLast())
                  {
                     rowString[2] = "<input type='checkbox' name='index_names' value='" + rs.getString(1) +"'>&nbsp" + rs.getString(1);
                     rs.next();
                     if (!rs.isAfterLast())
                     {
                        rowString[3] = "<input type='checkbox' name='index_names' value='" + rs.getString(1) +"'>&nbsp" + rs.getString(1);
                     }
                  }
               }
               table.addRow(rowString);
            }

            out.println(table.displayTable());
         }
      }
      catch(Exception e)
      {

         // Any failure while listing shows a generic localized exception message. The form and the
         // submit button are still written below.
         out.println(UtilBean.showError(ctx, (ctx.getMessage(ResourceList.GENERAL_INFO_EXCEPTION_OCCURED)).toString()));
      
      }
      finally
      {
         // Closing happens in order: result set, statement, then the connection handed back to the
         // context.
         if (rs != null) 
         {
            rs.close();
         }
         if (stmt1 != null)
         {
            stmt1.close();
         }
         ctx.getDBContext().releaseConnection(con);
      }

      writeText( response, out, block45, block45Bytes );
      // The submit button posts analyze_db_frm, sending back the ticked table_names and
      // index_names.
      out.print( String.valueOf(UtilBean.getSubmitButton(ctx, (ctx.getMap(ResourceList.COMMON_MAP_SUBMIT)),
                            "Analyze Selected Tables and Indexes", "analyze_db_frm", true)));
      writeText( response, out, block46, block46Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block47, block47Bytes );
    

	} /* if ctx valid */

	// Ends body timing. This runs for both the warning path and the content path.
	ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu)); // PERF
  
      writeText( response, out, block48, block48Bytes );
      

	 // Appends the server time to the sPerformance string opened by block48 and records it per
	 // page. Any failure here is printed and otherwise ignored, so the footer is still written.
	 try { 
	   timer.stop(); 
	   out.println("sPerformance += \"[Server (ms): " +  timer.getDiff()  + "]\";");
       AustinPerformance.update(subMenu,timer.getDiff());
	 } 
	 catch(Throwable e) { e.printStackTrace(); }
     
      writeText( response, out, block49, block49Bytes );
      // The look's bottom row comes before the closing body and html tags.
      out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
      writeText( response, out, block50, block50Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block2, block2Bytes );
      writeText( response, out, block1, block1Bytes );

  } 
  catch( Throwable t ) 
  { /* catch exception on page */ 
	   // By default the error output is a script that redirects the top window to the static error
	   // page, passing the user's locale setting. Only when the configuration value
	   // exception_visible is "true" and ctx.isAustin() holds is it replaced with the stack trace
	   // shown through showError.
	   String forceLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"");
	   String show_error = "<script language=\"JavaScript\">\n" + 
	   "top.document.location.href = \"" + 
	   Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)+"?"+ "locale=" + forceLocale +"\"\n" +
	   "</script>\n";
	   try {
		 // Only throwables that are not AustinException are logged here. Failures while building
		 // the error output are swallowed, and the finally still prints whatever show_error holds.
		 if(!(t instanceof AustinException ))
		   Logger.getLogger("jsp.footer").error("Not an AustinException",t);
		 if(!"true".equals(Configuration.getValue("exception_visible","")) || !ctx.isAustin() ) {
		   // do nothing
		 } else {
		   CharArrayWriter caw =new CharArrayWriter(1000);
		   PrintWriter pw = new PrintWriter(caw);
		   t.printStackTrace(pw);
		   show_error = UtilBean.showError(ctx,caw.toString());
		   pw.close();
		 }
	   } catch(Throwable e) { /*ignore */ }
	   finally {
	     out.println(show_error);
	   }
   } 
   finally 
   { /* last page cleanup finalize class ctx - close db conns */
    try 
    {
            // Cleanup order matters: perf end, then useTransaction(), then dump(), then commit().
            // A Throwable anywhere in that sequence leads to rollback, and cleanUp() runs again in
            // the inner finally either way.
            ctx.getDBContext().cleanUp();
            ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu)); // PERF
		    ctx.getDBContext().useTransaction();
            // dump() returns the profile id that the optional popup link below points to.
            int perf_profile_id = ctx.getPerfLog().dump();
		    try {
			  // The profile link appears only when the session holds PERF_POPUP and profileFlag is
			  // set. A failure while building it is logged and does not prevent the commit.
			  if(ctx.getSessionContext().getFromSession("PERF_POPUP") != null && profileFlag) {
          String popup_str = "";

          popup_str = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+perf_profile_id;
          popup_str = 
              UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>","onClick=\"openTrigoPopupWin('"+popup_str+"'); return false;\"",false,null);
          out.println(UtilBean.showResult(ctx,"Profile info for " + perf_profile_id + " ready at " + popup_str));
          
       }
		    } catch(Throwable t2)  {
		       Logger.getLogger("jsp.footer").error("Could not display popup",t2);			
          }

          ctx.getDBContext().commit();
    } 
    catch(Throwable t) 
    {
        ctx.getDBContext().rollback();
        t.printStackTrace();
        Logger.getLogger("jsp.footer").error("Performance: rollback",t);			
    } 
    finally 
    {
        ctx.getDBContext().cleanUp();
    }
    // Pairs with the registerJSP call made at the start of the inner try.
    FuzaoThread.unregisterThread();
  }
  // dispatch forward url
  
if(null != ctx && null != ctx.getGUIContext() &&
   ctx.getGUIContext().isJSPForwardSet())
{
   // This block runs only when the GUI context holds a JSP forward URL. The parameters become
   // "?k=v" for the first entry and "&k=v" for the rest, in HashMap iteration order. For example,
   // {a=1, b=2} may give "?a=1&b=2" or "?b=2&a=1".
   StringBuffer buf = new StringBuffer("");
   HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();

   if(null != jspForwardParams && jspForwardParams.size() > 0)
   {
      int filedName = 0;
      for (Map.Entry entry : (Set<Map.Entry>) jspForwardParams.entrySet()) {
         String key = (String)entry.getKey();
         String val = (String)entry.getValue();
         if(filedName == 0){
             buf.append("?"+key+"="+val+"");
         }else{
             buf.append("&"+key+"="+val+"");
         }
         filedName++;
      }
   }

   // The query string's UTF-8 bytes are reread as ISO8859-1 characters, so each non-ASCII
   // character becomes one character per byte; for example, "é" becomes two characters. The stored
   // URL is then cleared so the next request does not forward again, and the buffered page output
   // is discarded before forwarding.
   String strForwardURL = ctx.getGUIContext().getJSPForwardURL()+(new String( buf.toString().getBytes("UTF-8"),"ISO8859-1"));
   ctx.getGUIContext().setJSPForwardURL(null);
   out.clear();     // only forwarded url to be written out so clear previous
   pageContext.forward(strForwardURL);
   return;
}
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
      writeText( response, out, block1, block1Bytes );
    }
    catch(Throwable pageError)
    {
      // SkipPageException ends the page silently. Any other error first pops nested body writers
      // back to the original writer and releases tags, then is passed to the container's page
      // error handling.
      if(!(pageError instanceof SkipPageException))
      {
        for(; out != null && out != originalOut; out = pageContext.popBody());
        releaseTags(activeTopTag);
        pageContext.handlePageException(pageError);
      }
    }
  }

}
