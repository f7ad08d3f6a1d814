/*
 * Renders the signed-in user's personal home page as a servlet on WebLogic's JSP base class,
 * writing fixed HTML and script chunks interleaved with values read from a per-session
 * AustinContext. _jspService fetches or creates that context under the session lock and forwards
 * to the login page when its security context is invalid. Otherwise it runs an access check,
 * writes the head with the session-timeout scripts and a breadcrumb, then writes the tab page
 * chosen from the request, whose module HTML comes from MyHome. A finally block closes the
 * performance log and the database context and unregisters the thread; after it, any forward URL
 * set on the GUI context replaces the buffered output. Static text goes through writeText, which
 * sends precomputed ISO-8859-1 bytes while the response charset stays compatible, and _isStale
 * tells the container when the page or its includes must be reloaded.
 */
package jsp_servlet;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenPerPrfPreferencesTable;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.customization.common.MyHome;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.servlet.jsp.StaleChecker;

/**
 * My Home Page
 */

public final class __my_home extends weblogic.servlet.jsp.JspBase 
  implements weblogic.servlet.jsp.StaleIndicator {
/**
 * Declared before every blockNBytes field, so it already holds true when their initializers call
 * getBytes. If it were declared after them, its own initializer would run later and overwrite a
 * false set by a failing getBytes.
 */
private static boolean encodedBytesOk = true;
/**
 * Charset used to encode every block at class load. It matches the charset put in the Content-Type
 * header in _jspService, which is what lets writeText send those bytes as they are.
 */
private static final String originalEncoding = "ISO-8859-1";
private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind Ltd.\n- 5724-I68\n-\n- (C) Copyright Northwind Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n- {COPYRIGHT-END} -->\n\n";
/**
 * Each blockN string has a blockNBytes twin encoded once at class load. The service passes a
 * literal copy of the text together with the bytes, so editing a block means changing the
 * constant, its bytes' source and every literal that repeats it, or the two output paths of
 * writeText would differ.
 */
private static final byte[] block0Bytes = getBytes( block0 );

private static final String block1 = "\n";
private static final byte[] block1Bytes = getBytes( block1 );

private static final String block2 = "\n\n";
private static final byte[] block2Bytes = getBytes( block2 );

private static final String block3 = "\n\n\n";
private static final byte[] block3Bytes = getBytes( block3 );

private static final String block4 = "\n<html ";
private static final byte[] block4Bytes = getBytes( block4 );

private static final String block5 = " dir=\"RTL\" ";
private static final byte[] block5Bytes = getBytes( block5 );

private static final String block6 = ">\n";
private static final byte[] block6Bytes = getBytes( block6 );

private static final String block7 = "<!-- \n-- Northwind Ltd. Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Northwind Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Northwind Ltd.\n-->\n";
private static final byte[] block7Bytes = getBytes( block7 );

private static final String block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
private static final byte[] block8Bytes = getBytes( block8 );

private static final String block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
private static final byte[] block9Bytes = getBytes( block9 );

/**
 * Opens the client script for a select-box tooltip popup. The service prints the optional font
 * style between this block and block11, so this text ends inside an open td tag of a JavaScript
 * string.
 */
private static final String block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
private static final byte[] block10Bytes = getBytes( block10 );

private static final String block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
private static final byte[] block11Bytes = getBytes( block11 );

private static final String block12 = "\n\n<html ";
private static final byte[] block12Bytes = getBytes( block12 );

private static final String block13 = ">\n<head>\n<title>";
private static final byte[] block13Bytes = getBytes( block13 );

private static final String block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
private static final byte[] block14Bytes = getBytes( block14 );

private static final String block15 = "\">\n\n";
private static final byte[] block15Bytes = getBytes( block15 );

private static final String block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
private static final byte[] block16Bytes = getBytes( block16 );

private static final String block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
private static final byte[] block17Bytes = getBytes( block17 );

/**
 * The session keep-alive script is split across block18 to block28 so the service can print the
 * warning threshold in milliseconds and the localized timeout message between the pieces; every
 * gap receives either that threshold or that message.
 */
private static final String block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
private static final byte[] block18Bytes = getBytes( block18 );

private static final String block19 = ")\n        {\n            if (window.confirm(\"";
private static final byte[] block19Bytes = getBytes( block19 );

private static final String block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] block20Bytes = getBytes( block20 );

private static final String block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] block21Bytes = getBytes( block21 );

private static final String block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
private static final byte[] block22Bytes = getBytes( block22 );

/**
 * Popup variant of the keep-alive: it opens a small centered window that writes its own confirm
 * form, so the message and delay printed between block23 and block25 land inside single-quoted
 * writeln calls in that window.
 */
private static final String block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
private static final byte[] block23Bytes = getBytes( block23 );

private static final String block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] block24Bytes = getBytes( block24 );

private static final String block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] block25Bytes = getBytes( block25 );

/**
 * For IE4 clients the script writes a hidden iframe and a GET form that targets it, so the
 * keep-alive submit reloads only that frame; other clients get the popup variant armed in block27.
 */
private static final String block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] block26Bytes = getBytes( block26 );

private static final String block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] block27Bytes = getBytes( block27 );

private static final String block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
private static final byte[] block28Bytes = getBytes( block28 );

private static final String block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
private static final byte[] block29Bytes = getBytes( block29 );

private static final String block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
private static final byte[] block30Bytes = getBytes( block30 );

private static final String block31 = "\n   page_bookmark_mylinks_submenu_id = '";
private static final byte[] block31Bytes = getBytes( block31 );

private static final String block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
private static final byte[] block32Bytes = getBytes( block32 );

private static final String block33 = "', '";
private static final byte[] block33Bytes = getBytes( block33 );

private static final String block34 = "');\n           }\n        }\n    }\n";
private static final byte[] block34Bytes = getBytes( block34 );

private static final String block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
private static final byte[] block35Bytes = getBytes( block35 );

private static final String block36 = "\";\n    }\n}\n\n</script>\n\n";
private static final byte[] block36Bytes = getBytes( block36 );

/**
 * Opens the script that defines SMARTRENDERER; block37 to block41 wrap the two escaped messages
 * and the two boolean flags printed by the service.
 */
private static final String block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
private static final byte[] block37Bytes = getBytes( block37 );

private static final String block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
private static final byte[] block38Bytes = getBytes( block38 );

private static final String block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
private static final byte[] block39Bytes = getBytes( block39 );

private static final String block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
private static final byte[] block40Bytes = getBytes( block40 );

private static final String block41 = ";\n\n</script>\n";
private static final byte[] block41Bytes = getBytes( block41 );

/**
 * block42 to block46 make up the three hidden forms; block43 is reused for the page_id field of
 * each form.
 */
private static final String block42 = "\n\n        <form method=\"post\" name=\"my_home_form\" action=\"";
private static final byte[] block42Bytes = getBytes( block42 );

private static final String block43 = "\">\n            <input type=\"hidden\" name=\"page_id\" value=\"";
private static final byte[] block43Bytes = getBytes( block43 );

private static final String block44 = "\">\n            <input type=\"hidden\" name=\"instance_id\" value=\"\">\n            <input type=\"hidden\" name=\"minimized\" value=\"\">\n        </form>\n\n        <form method=\"post\" name=\"customize_form\" action=\"";
private static final byte[] block44Bytes = getBytes( block44 );

private static final String block45 = "\">\n        </form>\n\n        <form method=\"post\" name=\"edit_form\" action=\"";
private static final byte[] block45Bytes = getBytes( block45 );

private static final String block46 = "\">\n            <input type=\"hidden\" name=\"instance_id\" value=\"\">\n        </form>\n\n        ";
private static final byte[] block46Bytes = getBytes( block46 );

private static final String block47 = "\n\n        <table border=0 cellspacing=0 cellpadding=2 width=\"100%\">\n            ";
private static final byte[] block47Bytes = getBytes( block47 );

private static final String block48 = "\n        </table>\n        <br>\n\n";
private static final byte[] block48Bytes = getBytes( block48 );

private static final String block49 = "\n\n\n<!-- start footer -->\n\n";
private static final byte[] block49Bytes = getBytes( block49 );

private static final String block50 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
private static final byte[] block50Bytes = getBytes( block50 );

private static final String block51 = "\n// alert(sPerformance);\n</script>\n\n";
private static final byte[] block51Bytes = getBytes( block51 );

private static final String block52 = "\n\n</body>\n</html>\n";
private static final byte[] block52Bytes = getBytes( block52 );

  /**
   * Page object id of this page, used for every lookup in _jspService: page URL, page id, access
   * check, menu, color scheme, activity log and performance records. It is static and not final,
   * so a change to it is seen by all requests served by this class.
   */
  static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_MY_TASKLIST;
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/my_home.jsp#1 $";
  static final String cvsTagName = "$Name$";
  
  private static javelin.jsp.JspFunctionMapper fnMap = javelin.jsp.JspFunctionMapper.getInstance();
/**
 * Walks from the given tag up through its parents, calling release on classic Tag handlers and
 * ignoring anything they throw, so one failing handler does not stop the walk. SimpleTag handlers
 * have no release method and are only stepped over; a null argument ends the loop at once.
 */
private static void releaseTags(javax.servlet.jsp.tagext.JspTag tag)
  {
    
    JspTag ttag = tag;
    while (ttag != null)
    {
      if (ttag instanceof javax.servlet.jsp.tagext.Tag)
      {
        Tag t = (Tag)ttag;
        // The parent is read before release is called, since release may clear the handler's
        // fields, parent included.
        ttag = ((Tag)ttag).getParent();
    
        try
        {
          t.release();
        }
        catch (Exception e)
        {
          
        }
      }
      else 
      {
        ttag = ((SimpleTag)ttag).getParent();
      }
    }

    
  }
/**
 * Asks the container, through the servlet context cast to WebLogic's StaleChecker, whether this
 * page must be reloaded.
 */
public boolean _isStale(){ return _staticIsStale((StaleChecker)getServletConfig().getServletContext()); }
  
  /**
   * Returns true as soon as the page itself or any of the five included fragments is reported
   * stale against the modification time recorded for it, and false only when none of the six is.
   */
  public static boolean _staticIsStale(StaleChecker sc) {
    if (sc.isResourceStale("/my_home.jsp",1196976836000L,"9.2.2.0","America/Los_Angeles"))
       { return true; }
    if (sc.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
       { return true; }
    if (sc.isResourceStale("//utils/header.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
       { return true; }
    if (sc.isResourceStale("//utils/footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
       { return true; }
    if (sc.isResourceStale("//utils/menus.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
       { return true; }
    if (sc.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
       { return true; }  
    
    return false; 
  }
/**
 * Writes one static chunk. When encoding succeeded at class load and the response charset is still
 * one hasEncodingChanged accepts, the precomputed bytes go straight to WebLogic's ByteWriter along
 * with the string; otherwise the string is printed and the writer encodes it. After the header
 * sets ISO-8859-1 the byte path is taken, under UTF-8 the string path.
 */
private static void writeText( javax.servlet.ServletResponse res, JspWriter out, String p, byte[] pbytes ) throws java.io.IOException {
   if( !encodedBytesOk || hasEncodingChanged( res ) ) {
      out.print( p );
   }
   else {
     ((weblogic.servlet.jsp.ByteWriter)out).write( pbytes, p );
   }
}

/**
 * Returns false only for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, the names it treats as matching
 * the block bytes. Any other name counts as changed, and so does a null charset, because every
 * equals test then fails.
 */
private static boolean hasEncodingChanged( javax.servlet.ServletResponse res ) {
   String currentEncoding = res.getCharacterEncoding();
   if( ( originalEncoding.equals( currentEncoding ) ) ||
        ( "Cp1252".equals( currentEncoding ) ) ||
        ( "ISO8859_1".equals( currentEncoding ) ) ||
        ( "ASCII".equals( currentEncoding ) ) )
        return false;
   else if( originalEncoding.equals( currentEncoding ) )
      return false;
   else
     return true;
}

/**
 * Encodes a block in ISO-8859-1 at class load. If the charset were unsupported it returns null and
 * clears encodedBytesOk, which sends every later writeText call to the string path, so a null
 * array is never written.
 */
private static byte[] getBytes( String p ) {
  byte[] resBytes = null;
  try {
     resBytes = p.getBytes( originalEncoding);
  }
  catch( java.io.UnsupportedEncodingException ex ) {
     encodedBytesOk = false;
  }
  return resBytes;
} 
  
  /**
   * Handles one request to the page. Output goes through an 8192-character buffer, which is what
   * makes out.clear and a forward late in the page possible as long as that buffer has not been
   * flushed yet.
   */
  public void _jspService(HttpServletRequest request, 
    HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    Object page = this;
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
       
    javax.servlet.jsp.tagext.JspTag __jsptag0 = null;

        
    JspWriter out = null;
   
    // Arguments in order: no error page URL, a session is required, an 8192-character buffer, and
    // auto-flush on.
    PageContext pageContext = 
      _jspxFactory.getPageContext(this, request, response, null, 
                                  true, 8192, true);
    // Same charset as originalEncoding, so hasEncodingChanged returns false and writeText uses the
    // block bytes for the whole page.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    out = pageContext.getOut();
    JspWriter baseOut = out;
    
    // Creates the session when none exists, since the context below is stored in it.
    HttpSession session = request.getSession(true);
    
    
    String fontStyle;
    

    AustinContext austinCtx = null;    
    int companyId;

    try {
      
      writeText(response,out,"<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind Ltd.\n- 5724-I68\n-\n- (C) Copyright Northwind Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n- {COPYRIGHT-END} -->\n\n",block0Bytes);              

      writeText(response,out,"\n",block1Bytes);
      
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n\n",block2Bytes);

writeText(response,out,"\n\n",block2Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n\n",block2Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n\n\n",block3Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n\n",block2Bytes);

// Only a few buffered newlines have been written so far, so response headers can still be changed
// here.
HTTPUtils.setHttpServletResponseHeadersForHTML(response); 

      writeText(response,out,"\n\n",block2Bytes);
writeText(response,out,"\n\n\n",block3Bytes);
      
Object ignored = null;
          // Locking the session object keeps two parallel requests of one session from each
          // creating and storing their own context; after the block all requests of the session
          // use the AustinContext held in the session attribute ctx.
          synchronized(session)
          { 
               austinCtx = (AustinContext)pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
               if (austinCtx==null)
               {
                   austinCtx = new AustinContext();
                   pageContext.setAttribute("ctx",(AustinContext)austinCtx,PageContext.SESSION_SCOPE);
               }
                
          }

      writeText(response,out,"\n<html ",block4Bytes);
// Adds the right-to-left attribute when the user's locale falls in a bidi region; the same check
// is repeated for the second html tag and for isBidiUser in the script.
if ( com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(austinCtx.getLocaleContext().getLocale()) ) {
writeText(response,out," dir=\"RTL\" ",block5Bytes);
}
writeText(response,out,">\n",block6Bytes);

      // All request parameters below are read through this wrapper rather than the raw request.
      FuzaoRequest freq = new FuzaoRequest(request); 
      
      // A trigo_login parameter makes the context initialize itself from this request before the
      // validity check, so such a request can make the context valid in the same pass.
      String tmpTrigoLogin = StringUtils.checkString(freq.getParameter("trigo_login"), null);    
      if (null != tmpTrigoLogin)
          austinCtx.initializeContextFromRequest(freq);

      if (!(austinCtx.getSecurityContext().isValid()))
      {
        // not signed in or the context is in error: go to the login page
                
  String redirectPage = "";
  // The current URL with its query string is kept as a return target only for the secure invoker
  // page or when trigo_login was sent; in every other case the empty string is turned into null
  // below.
  if( ResourceList.PAGE_OBJ_SECURE_INVOKER == subMenu || null != tmpTrigoLogin )  {
      redirectPage = freq.getRequestURI()+"?"+freq.getQueryString();
  }

  if( redirectPage.equals("") )  {
      redirectPage = null;
  }
  // Stored on the GUI context before forwarding; null when no target was built.
  austinCtx.getGUIContext().setJSPForwardURL( redirectPage );

writeText(response,out,"\n",block1Bytes);
// Discards what the buffer holds so the forward starts from an empty response.
out.clear();
  String destinationUrl = Tools.getURL(austinCtx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
  pageContext.forward(destinationUrl);
  // Returns before the inner try, so neither its finally cleanup nor the forward handling at the
  // end runs; FuzaoThread.registerJSP has not been called yet on this path either.
  return ;

      }

    
    try{ 
      
      // Paired with FuzaoThread.unregisterThread near the end of the finally block below.
      FuzaoThread.registerJSP( austinCtx.getPageURL(subMenu) );
      
      // The log is reset before the whole-page entry begins; the matching end call is in the
      // finally block, where dump then returns a profile id.
      austinCtx.getPerfLog().reset();
      austinCtx.getPerfLog().begin("Page::" + austinCtx.getPageURL(subMenu));
    
          // The view permission is looked up by the page id with __view appended, so a page id P
          // is checked as action P__view; the three name tests below then grant access regardless
          // of the user.
          int pageObjectId = ObjectActionInfo.getObjectActionId(austinCtx.getPageId(subMenu)+"__view");
          boolean present = austinCtx.getSecurityContext().hasAccess(pageObjectId);
          // Bypass access control checking for PAGE_OBJ_TRIGO_ENTERPRISE and PANE/SERVER related pages. 
          if (    ObjectActionInfo.getObjectActionName(pageObjectId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
               || ObjectActionInfo.getObjectActionName(pageObjectId).endsWith("PANE__view")
               || ObjectActionInfo.getObjectActionName(pageObjectId).endsWith("SERVER__view")
             )
          {
               present = true;
          }
     
          // Authorization fails only when the user lacks view access and the page is none of the
          // listed exempt page objects.
          boolean checkAuthFail = (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
                                    subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT && 
                                    !present &&
                                    subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && 
                                    subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER &&                                   
                                    subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
                                    subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT             );
                                     
    
          boolean checkPageAustinOnlyFail = false;
          
          // Also fails when the page is flagged for Austin users only and the current user is not
          // one.
          checkPageAustinOnlyFail = austinCtx.getPageAustinOnlyFlag( subMenu ) && !austinCtx.isAustin();
          
          /* Navigate to deny when check fail */
          if ( (checkAuthFail || checkPageAustinOnlyFail) ) {    // If authentication failed OR Austin-only page
              String pageId = austinCtx.getPageId( subMenu );
              // indexOf is 0 exactly when the id begins with HELP_: HELP_X gives 0 and is let
              // through, while MY_HELP_X gives 3 and is blocked.
              if( pageId.indexOf( "HELP_" )!=0 ) {  // and not a help page
                  austinCtx.setValid(false);        // forcing the page to go to the NO_PRIVILEGE case below
              }
          }
                                    
      austinCtx.getGUIContext().setCurrentSubMenu(subMenu);    
      // Kept for the activity log below, where Austin users are logged under this company.
      companyId = austinCtx.getCompanyId();
  
writeText(response,out,"\n\n",block2Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"<!-- \n-- Northwind Ltd. Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Northwind Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Northwind Ltd.\n-->\n",block7Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n",block8Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);

      // extra font for the popup cell when GB18030 support is switched on
      fontStyle = "";
      // When the GB18030_enabled setting is on, a fixed font-family style is spliced into the
      // popup cell; otherwise the empty string leaves the td tag unchanged.
      if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
      {
          fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
      }

writeText(response,out,"\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n",block9Bytes);
writeText(response,out,"\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ",block10Bytes);
// Printed inside the td tag of the script's HTML string, between block10 and block11.
out.print( String.valueOf(fontStyle) );
writeText(response,out," style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n",block11Bytes);

        // Started here and stopped in the footer, so the server time reported covers header and
        // body rendering but not the finally block.
        AustinTimer timer = new AustinTimer();

        // a "locale" parameter (language_country_variant) switches the user locale
        String localeParam = freq.getParameter("locale");
        // An empty value or the literal text null is treated the same as an absent parameter,
        // leaving the locale unchanged.
        if (null != localeParam && !localeParam.equals("") && !localeParam.equals("null"))
        {
          String country = "";
          String language = "";
          String variant = "";
          // StringTokenizer skips empty pieces, so en_US gives language en and country US, fr
          // gives only a language, and en__X gives language en with X as the country. Parts not
          // found stay empty strings for the Locale constructor.
          StringTokenizer tokenizer = new StringTokenizer(localeParam, "_");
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
          austinCtx.getLocaleContext().setLocale(new Locale(language, country, variant));
        }
      
        // Only bit 0 of the log flag enables activity logging: a flag of 3 gives 3 & 1 = 1 and
        // logs, a flag of 2 gives 0 and does not.
        if ((1 & austinCtx.getSecurityContext().getLogFlag()) == 1)
        {
          int userId = austinCtx.getSecurityContext().getUserId();
          int activityCompanyId;
          if (austinCtx.isAustin())
          {
            // for austin user, log for the current business enterprise
            activityCompanyId = companyId;
          }
          else
          {
            // Users other than Austin users are logged under the company of their own security
            // context.
            activityCompanyId = austinCtx.getSecurityContext().getCompanyId();
          }
          
          // One row per page view, holding user, company, page object id and the current time.
          GenSecLogUseractivityTable.insert(austinCtx, new GenSecLogUseractivity(userId, activityCompanyId, subMenu, new Date()));
        }
        
        
        // Records this page as the current one in the local context.
        austinCtx.getLocalContext().setPage(subMenu);
        
        austinCtx.getPerfLog().begin("Page::Header::" + austinCtx.getPageURL(subMenu));
                
        // A display_look parameter rebuilds the look before any styled output, so the stylesheet,
        // paragraphs and bottom row below all use the new look.
        if (null != freq.getParameter("display_look")) 
        {
            austinCtx.getGUIContext().buildLook( freq.getParameter("display_look") ); 
        }
        

// Writes the html start tag that encloses head and body, with the same right-to-left check as
// before.
writeText(response,out,"\n\n<html ",block12Bytes);
if ( com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(austinCtx.getLocaleContext().getLocale()) ) {
writeText(response,out," dir=\"RTL\" ",block5Bytes);
}
writeText(response,out,">\n<head>\n<title>",block13Bytes);
// The window title comes from Tools.displayTitle for this page object.
out.print( String.valueOf( Tools.displayTitle(austinCtx, subMenu)) );
writeText(response,out,"</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=",block14Bytes);
// The meta charset is Const.CHARSET_VALUE, set apart from the ISO-8859-1 charset given in the
// response header.
out.print( String.valueOf(Const.CHARSET_VALUE) );
writeText(response,out,"\">\n\n",block15Bytes);

  out.print( String.valueOf( com.ibm.ccd.common.jspTools.UtilBean.getHeadFont() ) );
writeText(response,out,"\n<script src=\"/js/tools.js\"></script>\n\n",block16Bytes);
writeText(response,out,"\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n",block17Bytes);
writeText(response,out,"\n\n",block2Bytes);
out.print( String.valueOf(austinCtx.getGUIContext().getLook().getStyleSheet()) );
writeText(response,out,"\n\n",block2Bytes);
out.print( String.valueOf( com.ibm.ccd.common.jspTools.UtilBean.getAppFont(austinCtx) ) );
writeText(response,out,"\n\n",block2Bytes);

    // Session lifetime in seconds, with 1800 as the default handed to StringUtils.checkInt; the
    // client is warned one sixth of that time before it runs out.
    int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
    // Integer division: with 1800 seconds diff is 300, so the script is armed for (1800 - 300) *
    // 1000 = 1500000 ms and the message gets 300 / 60 = 5 minutes. With 100 seconds diff is 16 and
    // the message shows 0 minutes.
    int diff = maxInactiveInterval / 6;

writeText(response,out,"\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ",block18Bytes);
 // Threshold the client compares with the time since its last post; the same millisecond value is
 // printed at every comparison and timer point of this script.
 out.print( String.valueOf((maxInactiveInterval - diff) * 1000)); 
writeText(response,out,")\n        {\n            if (window.confirm(\"",block19Bytes);
// The localized timeout message takes the minutes left, diff / 60, as its only argument; the same
// text is printed again in the popup variant.
out.print(String.valueOf(austinCtx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{""+(diff/60)})));
writeText(response,out,"\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ",block20Bytes);
out.print( String.valueOf((maxInactiveInterval - diff) * 1000)); 
writeText(response,out,");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ",block21Bytes);
out.print(String.valueOf( (maxInactiveInterval - diff) * 1000)); 
writeText(response,out,"-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ",block22Bytes);
 out.print(String.valueOf( (maxInactiveInterval - diff) * 1000)); 
writeText(response,out,")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"",block23Bytes);
out.print(String.valueOf(austinCtx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{""+(diff/60)})));
writeText(response,out,"\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ",block24Bytes);
out.print(String.valueOf( (maxInactiveInterval - diff) * 1000)); 
writeText(response,out,");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ",block25Bytes);
out.print( String.valueOf( (maxInactiveInterval - diff) * 1000)); 
writeText(response,out,"-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ",block26Bytes);
out.print( String.valueOf( (maxInactiveInterval - diff) * 1000)); 
writeText(response,out,");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ",block27Bytes);
out.print( String.valueOf( (maxInactiveInterval - diff) * 1000)); 
writeText(response,out,");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n",block28Bytes);
// Toolbar position from UtilBean is written between the coolbuttons script and the dockbar script.
out.print( String.valueOf( com.ibm.ccd.common.jspTools.UtilBean.getToolbarPos(austinCtx) ) );
writeText(response,out,"\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n",block29Bytes);

      // breadcrumb of the menu path, from the root menu down to the current page
      StringBuffer result = new StringBuffer();
      // temp always holds the cells built so far; each loop pass wraps it with a new cell in
      // front.
      StringBuffer temp = new StringBuffer();
      TopMenu2 currentTopMenu;
      String menuString;
      IColorScheme colorScheme;
      // Starts from the menu that holds this page; its color scheme supplies the separator image
      // used between breadcrumb cells.
      currentTopMenu=austinCtx.getMenu(subMenu);
      
      colorScheme=austinCtx.getGUIContext().getColorScheme( currentTopMenu.getColorSchemeName() );
        
      result.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
      // The current page's own name is the last cell, unlinked, and the only one given width 100%.
      temp.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
      temp.append("<b><font color='#111111'>");
      temp.append(currentTopMenu.getMainPageName(austinCtx));
      temp.append("</font></b></td>");
      // Each pass moves one level up and puts a linked cell plus a separator in front of what has
      // been built, so the order ends root first: for a chain Root, Admin, page the cells come out
      // as Root, separator, Admin, separator, page.
      while (currentTopMenu.getParentMenu()!=null)
      {
          currentTopMenu=currentTopMenu.getParentMenu();

          
          // The top menu has no parent and is labelled with its name; every other ancestor is
          // labelled with its main page name.
          if (currentTopMenu.getParentMenu()==null)
          {
              // the top root
              menuString = currentTopMenu.getName();
          }
          else
          {
              menuString = currentTopMenu.getMainPageName(austinCtx);
          }

          // Links target the rightframe frame and point to the ancestor's main page URL.
          temp = new StringBuffer("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='" + 
                austinCtx.getPageURL( currentTopMenu.getMainPageId()) +
       "'><b><font color='#111111'>" + menuString +  "</font></b></a></td>" + 
               "<td valign='middle'>" + colorScheme.getSeparatorImgTag( austinCtx )  + "</td>" + temp );
       
       
    }
    result.append(temp);
    result.append("</tr></table>");    
    
writeText(response,out,"\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n",block30Bytes);

      // Only pages flagged as addable or bookmarkable register a link with the left frame's
      // LastVisitedModule; extra is the HTML of that link and goes through StringUtils.escapeForJS
      // before it is placed in the single-quoted argument.
      if ( austinCtx.getPageAddFlag(subMenu) || austinCtx.getPageBookmarkableFlag(subMenu))
      {
        String extra;
        extra= "<a class=popupMenu target=rightframe href=\"" + 
          austinCtx.getPageURL(subMenu) + "\">" + 
          "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + 
          austinCtx.getPageTitle(subMenu) + "</td></a>";
      
writeText(response,out,"\n   page_bookmark_mylinks_submenu_id = '",block31Bytes);
out.print( String.valueOf(austinCtx.getPageId(subMenu) ));
writeText(response,out,"';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('",block32Bytes);
out.print( String.valueOf(subMenu ));
writeText(response,out,"', '",block33Bytes);
out.print( String.valueOf(StringUtils.escapeForJS( extra )));
writeText(response,out,"');\n           }\n        }\n    }\n",block34Bytes);
 } 
// Copies the breadcrumb HTML into the parent window's path_of_active_page element when that
// element exists.
writeText(response,out,"\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"",block35Bytes);
out.print( String.valueOf( result.toString() ));
writeText(response,out,"\";\n    }\n}\n\n</script>\n\n",block36Bytes);


      
      // These two hidden inputs are written directly, not inside any form this page writes; they
      // carry the numeric page object id and its string id.
      out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
      out.println("<input type=hidden name=pageStr value='"+austinCtx.getPageId(subMenu)+"'>");

      
      // Header timing ends and body timing begins here; the body entry is closed after the footer
      // marker on both branches below.
      austinCtx.getPerfLog().end("Page::Header::" + austinCtx.getPageURL(subMenu));
      austinCtx.getPerfLog().begin("Page::Body::" + austinCtx.getPageURL(subMenu));
    
      // An invalid context here means the access check above failed.
      if (!austinCtx.isValid())
      {
        // no privilege for this page
        out.println(austinCtx.getGUIContext().getLook().startParagraph(subMenu, austinCtx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
        // After the warning the flag is set back to true, so the context is valid again for later
        // requests of the session.
        out.println(austinCtx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
        out.println(austinCtx.getGUIContext().getLook().endParagraph());
        austinCtx.setValid(true);
      }
      else
      {
     
// Script constants read by client code; both messages go through StringUtils.escapeForJS because
// they sit inside double-quoted strings.
writeText(response,out,"\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"",block37Bytes);
out.print(String.valueOf(StringUtils.escapeForJS(austinCtx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
writeText(response,out,"\";\n  this.ITEM_MODIFIED_JS = \"",block38Bytes);
out.print(String.valueOf(StringUtils.escapeForJS(austinCtx.getMessage(com.ibm.ccd.common.locale.ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
writeText(response,out,"\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ",block39Bytes);
out.print( String.valueOf( ( com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(austinCtx.getLocaleContext().getLocale()) ? "true" : "false") ));
writeText(response,out,";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ",block40Bytes);
// True only when the configured default locale is exactly ja_JP.
out.print( String.valueOf( (Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false") ));
writeText(response,out,";\n\n</script>\n",block41Bytes);


          
writeText(response,out,"\n\n\n",block3Bytes);

    String errorMsg;
    String pageTitle;
    String[][] tabs;
    
    int length;
    int pageId;
    int instanceId;
    String minimized;
    String deletePage;

    // __page_id__ takes precedence over page_id; 0 stands for absent because that is the default
    // given to checkInt.
    pageId = StringUtils.checkInt(freq.getParameter("__page_id__"), 0);
    if ( pageId == 0 )
    {
        pageId = StringUtils.checkInt(freq.getParameter("page_id"), 0);
    }
    

    // Defaults: delete_page 0 means no deletion, minimized -1 means no toggle was requested.
    deletePage = StringUtils.checkString(freq.getParameter("delete_page"), "0");
    minimized = StringUtils.checkString(freq.getParameter("minimized"), "-1");
    instanceId = StringUtils.checkInt(freq.getParameter("instance_id"), GenPerPrfPreferencesTable.INSTANCE_ID_DEFAULT_VALUE);
    // errorMsg arrives URL-encoded; the one-argument URLDecoder.decode uses the platform default
    // charset, and the result then passes through StringUtils.getRidOfLessThan.
    errorMsg = StringUtils.getRidOfLessThan(URLDecoder.decode(StringUtils.checkString(freq.getParameter("errorMsg"), "")));

writeText(response,out,"\n\n",block2Bytes);

    boolean pageIdPresent = false;
    // Default title, used when no tab row matches the selected id.
    pageTitle = austinCtx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_MY_PAGE);
    // Each row describes one of the user's pages, with its page id as text in column 0 and its
    // title in column 1.
    tabs = MyHome.getUserPages(austinCtx, austinCtx.getSecurityContext().getUserId());
    length = tabs.length;

    // No id or a deletion falls back to the first tab, or to -1 when the user has none;
    // pageIdPresent is set so these cases never trigger the no-privilege forward.
    if (pageId == 0 || deletePage.equals("1")) {
      pageId = (tabs.length > 0) ? Checks.checkPageId(tabs[0][0]) : -1;
      pageIdPresent = true;
    }
    
    // Ids are compared as text, so id 12 matches only the string 12 and not 012; when several rows
    // match, the last one sets the title.
    for (int i=0; i<tabs.length; i++){
      if (Integer.toString(pageId).equals(tabs[i][0])) {
        pageIdPresent = true;
        pageTitle = tabs[i][1];
      }
    }

    // A requested id that is not one of the user's pages sets a forward to the no-privilege page,
    // which is carried out after the finally block; the forms and modules are then not written.
    if (!pageIdPresent) {
      austinCtx.getGUIContext().setJSPForwardURL(Tools.getURL(austinCtx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE));
    }
    else if (pageIdPresent) {
      // minimized holds the state the client reports and the stored value is flipped: 0 is saved
      // as 1, any other value except -1 as 0. A failure is appended to errorMsg so it appears in
      // the result box below instead of ending the page.
      if (!minimized.equals("-1")) {
        try {
          if (minimized.equals("0")) {
            MyHome.updateMinimizeValue(austinCtx, "1", instanceId);
          }
          else
            MyHome.updateMinimizeValue(austinCtx, "0", instanceId);
        }
        catch (Exception e) {
          errorMsg += "<br>" + e;
        }
      }

    

// All three forms post the selected page id; my_home_form returns to this page and edit_form also
// has an instance id left empty here.
writeText(response,out,"\n\n        <form method=\"post\" name=\"my_home_form\" action=\"",block42Bytes);
out.print( String.valueOf( Tools.getURL(austinCtx,com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_MY_HOME)));
writeText(response,out,"\">\n            <input type=\"hidden\" name=\"page_id\" value=\"",block43Bytes);
out.print( String.valueOf(pageId));
writeText(response,out,"\">\n            <input type=\"hidden\" name=\"instance_id\" value=\"\">\n            <input type=\"hidden\" name=\"minimized\" value=\"\">\n        </form>\n\n        <form method=\"post\" name=\"customize_form\" action=\"",block44Bytes);
out.print( String.valueOf( Tools.getURL(austinCtx,com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_CUSTOMIZE)));
writeText(response,out,"\">\n            <input type=\"hidden\" name=\"page_id\" value=\"",block43Bytes);
out.print( String.valueOf(pageId));
writeText(response,out,"\">\n        </form>\n\n        <form method=\"post\" name=\"edit_form\" action=\"",block45Bytes);
out.print(String.valueOf(Tools.getURL(austinCtx,com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_EDIT_PARAMS  )));
writeText(response,out,"\">\n            <input type=\"hidden\" name=\"page_id\" value=\"",block43Bytes);
out.print( String.valueOf(pageId));
writeText(response,out,"\">\n            <input type=\"hidden\" name=\"instance_id\" value=\"\">\n        </form>\n\n        ",block46Bytes);

      // Shown only when the request or the minimize toggle produced a message.
      if (!errorMsg.equals(""))
      {
        out.println( com.ibm.ccd.common.jspTools.UtilBean.showResult(austinCtx, errorMsg + "<br>") );
      }
     
      String customize = "";
      String pageLink = "";
      String titleTemplateString;
      String cellTemplateString;
      
        
      // The customize button appears only for a valid page id; a non-breaking space keeps the cell
      // from collapsing otherwise.
      customize = Checks.isPageIdValid(pageId)? com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(austinCtx,austinCtx.getImage(com.ibm.ccd.common.locale.ResourceList.COMMON_IMAGE_CUSTOMIZE_BUTTON),"onClick='document.customize_form.submit(); return false'",true,null):"&nbsp;";
      
      // The new-page button appears only while the user has fewer than 10 pages and no valid page
      // is selected, and its handler sets page_id to 0 before submitting customize_form. For
      // example 9 pages and id -1 show it, 10 pages do not.
      pageLink = length < 10  && !Checks.isPageIdValid(pageId) ? 
      com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(austinCtx,austinCtx.getImage(com.ibm.ccd.common.locale.ResourceList.COMMON_IMAGE_NEW_BUTTON),
          "onClick='f=document.customize_form;f.page_id.value=0;f.submit(); return false'",
          true, null)
          : "&nbsp;";
          
      // Header text of the named paragraph; the page title passes through
      // StringUtils.getRidOfLessThan before it is embedded.
      titleTemplateString = "<font color='ffffff'>&nbsp;&nbsp;<b>" + 
          StringUtils.getRidOfLessThan(pageTitle) + "</b></font>";
      // Three header cells sharing the page color scheme's header image: the new-page link, a
      // 3-pixel spacer and the customize button.
      cellTemplateString = "<td>" +
                           "<table border=0 cellspacing=0 cellpadding=0><tr>" +
                           "<td background='" +
                              austinCtx.getGUIContext().getColorScheme(austinCtx.getPageColorScheme(subMenu)).getHeaderImgSrc(austinCtx) +
                              "' align=right>" + pageLink + "</td>" +
                           "<td background='" + 
                              austinCtx.getGUIContext().getColorScheme(austinCtx.getPageColorScheme(subMenu)).getHeaderImgSrc(austinCtx) +
                              "' width='3'><img src='/images/newlook/spacer.gif' width='3'></td>" + 
                           "<td background='" +
                              austinCtx.getGUIContext().getColorScheme(austinCtx.getPageColorScheme(subMenu)).getHeaderImgSrc(austinCtx) +
                              "' align=left>" + customize + "</td></tr></table></td>";

out.println("<table border=0 cellspacing=0 cellpadding=2 width='100%'><tr><td>");
out.println(austinCtx.getGUIContext().getLook().startNamedParagraph(subMenu,titleTemplateString, -1, cellTemplateString));

// With no valid page, a new-user message fills the paragraph instead.
if (!Checks.isPageIdValid(pageId))
{
  out.println(austinCtx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_NEW_USER_MSG));
}
out.println(austinCtx.getGUIContext().getLook().endParagraph());

out.println("</td></tr></table>");

writeText(response,out,"\n\n        <table border=0 cellspacing=0 cellpadding=2 width=\"100%\">\n            ",block47Bytes);

      // Module HTML for the selected page comes from MyHome, which also receives the request
      // wrapper, page object, company and user.
      out.println( MyHome.getModulesHTML(freq, austinCtx, pageId, subMenu, austinCtx.getCompanyId(), austinCtx.getSecurityContext().getUserId()) );

writeText(response,out,"\n        </table>\n        <br>\n\n",block48Bytes);

      } //else

writeText(response,out,"\n\n",block2Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n\n\n<!-- start footer -->\n\n",block49Bytes);

    } //else


      // Closes the body timing entry; this line is reached after both the no-privilege branch and
      // the tab page.
      austinCtx.getPerfLog().end("Page::Body::" + austinCtx.getPageURL(subMenu));
      
// Client time is measured from initialTime, which the earlier script sets twice; the later
// assignment wins, so the count starts there.
writeText(response,out,"\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n",block50Bytes);

try{
  
  // Server time is appended to the same script variable and then recorded per page object by
  // AustinPerformance; any Throwable here is only printed so the footer still completes.
  timer.stop();
  out.println( "sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");

  com.ibm.ccd.perf.common.AustinPerformance.update(subMenu, timer.getDiff());
}
catch(Throwable t){
  t.printStackTrace();
}
writeText(response,out,"\n// alert(sPerformance);\n</script>\n\n",block51Bytes);


      // The look's bottom row closes the visible page before body and html end.
      out.println( austinCtx.getGUIContext().getLook().displayBottomRow(subMenu));
      
writeText(response,out,"\n\n</body>\n</html>\n",block52Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n\n",block2Bytes);
writeText(response,out,"\n",block1Bytes);
    
    } // try
    
    catch (Throwable t)
      {
          // A rendering failure leaves what was already written in place and appends a script that
          // sends the top window to the static error page with the user's locale; for Austin users
          // with exception_visible set to true the stack trace is shown instead.
          CharArrayWriter caw;
          PrintWriter pw=null;
          String isErrorVisibale="";

          // The locale comes from the user's DEFAULT_INSTANCE locale setting, empty when unset.
          String url = Tools.getURL(austinCtx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR);
          String localParam =StringUtils.checkString(austinCtx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"), "");
          String errorDisplay="<script language=\"JavaScript\">\n" + "top.document.location.href = \"" + url + "?locale=" + localParam + "\"\n" + "</script>\n"; 

       try
       {
          // Even if we are not in the presence of an AustinException, we still need to redirect 
          //   to error page in standard look
          if( !( t instanceof AustinException ) ) {
              // Only failures that are not AustinException are logged here; AustinExceptions go
              // straight to the error display.
              Logger.getLogger("jsp.footer").error( "Not an AustinException", t );
          }
          
          isErrorVisibale = Configuration.getValue("exception_visible", "");
          
          // The stack trace is written into a CharArrayWriter starting at 1000 characters, which
          // grows as needed, and UtilBean.showError output replaces the redirect script.
          if ( "true".equals(isErrorVisibale) && austinCtx.isAustin() )
          {
            caw = new CharArrayWriter(1000);
            pw  = new PrintWriter(caw);
            t.printStackTrace(pw);
            
             errorDisplay = com.ibm.ccd.common.jspTools.UtilBean.showError(austinCtx, caw.toString());
            
            pw.close();
          }
            
       }catch(Throwable t1){
            
       }finally{
           // Printed in the finally block, so the redirect script or the trace is written even
           // when building the trace failed.
           out.println(errorDisplay);
       }
       
    }
    finally
    
      {
        try
        {
            austinCtx.getDBContext().cleanUp(); // clean up the current dbContext imediately after use, as performance log will need to use the same dbcontext right away... 
            // Closes the whole-page entry opened at the start of the inner try.
            austinCtx.getPerfLog().end("Page::" + austinCtx.getPageURL(subMenu));
    
            // useTransaction is called before dump, so the work dump does is committed or rolled
            // back together with the rest below.
            austinCtx.getDBContext().useTransaction();
    
            int profile_id = austinCtx.getPerfLog().dump();
            
            try 
            {                   
                // The profile link appears only when the session holds a PERF_POPUP attribute,
                // whatever its value.
                boolean isPerfPopup = !(null == austinCtx.getSessionContext().getFromSession("PERF_POPUP"));
                if ( isPerfPopup ) 
                {

                    String path = Tools.getURL(austinCtx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                    // For example profile 42 gives the analysis page URL followed by
                    // ?profile_id=42.
                    path += "?profile_id=" + profile_id;
                    String str = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS
                                   (austinCtx,"<b><u> Page Profile </u></b>",
                                    "onClick=\"openTrigoPopupWin('"+path+"'); return false;\"", false, null);
                    out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(austinCtx,"Profile info for " + profile_id + " ready at " + str));
                }
            }
            catch (Throwable t) 
            {
                // Failure to show the link is logged but does not prevent the commit.
                Logger.getLogger("jsp.footer").error( "Could not display popup", t );
            }

            
            austinCtx.getDBContext().commit();
        } 
        catch (Throwable t) 
        {
            // Any failure in ending the log, dumping or committing rolls the transaction back;
            // cleanUp then runs in either case.
            austinCtx.getDBContext().rollback();
            t.printStackTrace();
            Logger.getLogger("jsp.footer").error( "Performance: rollback", t );
        } 
        finally 
        {
            austinCtx.getDBContext().cleanUp();
        }
        
        
        // Unregisters the thread registered at the start of the inner try.
        FuzaoThread.unregisterThread();
	  
      }
      // forward if the page asked for it, passing along the forward parameters
       if (null != austinCtx && null != austinCtx.getGUIContext() && austinCtx.getGUIContext().isJSPForwardSet())
       { 
          // Runs after the finally block, so cleanup is already done; the forward URL may come
          // from the no-privilege branch above or from any other call that set it on the GUI
          // context.
          StringBuffer sb = new StringBuffer("");
          Map guiContextQueryParamsMap = austinCtx.getGUIContext().getJSPForwardParams();
          // Parameters are appended in map iteration order, the first after ? and the rest after
          // &, so a map iterating a=1 then b=2 gives ?a=1&b=2; keys and values are appended as
          // they are.
          if(null != guiContextQueryParamsMap && guiContextQueryParamsMap.size() > 0){
              int paramCount = 0;
              Iterator iter = guiContextQueryParamsMap.entrySet().iterator();
              while(iter.hasNext()){
                  Map.Entry entry = (Map.Entry) iter.next();
                  String key = (String) entry.getKey();
                  String value = (String) entry.getValue();
                  if(paramCount == 0){
                      sb.append("?"+ key + "=" + value+ "");
                  }else{
                      sb.append("&"+ key + "=" + value+ "");
                  }
                  paramCount++;
              }
          }
          
          // The query text is turned into UTF-8 bytes and each byte read back as one ISO-8859-1
          // character; for example é becomes the bytes C3 and A9 and so the two characters Ã and
          // ©.
          String recordQueryParams = austinCtx.getGUIContext().getJSPForwardURL()+ new String(sb.toString().getBytes("UTF-8"),"ISO8859-1");
          // Cleared before forwarding so the forward setting does not stay on the shared context
          // for later requests.
          austinCtx.getGUIContext().setJSPForwardURL(null);
            
          // The buffered page is discarded; JspWriter.clear throws an IOException if any part was
          // already flushed, and that would reach the outer catch.
          out.clear();
          pageContext.forward(recordQueryParams);
          
          return ;
       }

      
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
writeText(response,out,"\n",block1Bytes);
    }
    catch( Throwable e ) {
      // SkipPageException is left alone; any other error unwinds nested body writers back to the
      // page writer, releases tag handlers and goes to handlePageException.
      if( !( e instanceof javax.servlet.jsp.SkipPageException )) {
         while( out != null && out != baseOut ) out = pageContext.popBody();
         releaseTags( __jsptag0 );
         pageContext.handlePageException( e ); 
       }
    }
    
  }
  
}
