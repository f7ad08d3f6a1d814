/*
 * Renders an administration page that lists, with line numbers, the contents of four configuration
 * files found in the etc directory, inside the standard page frame. Each request goes through
 * _jspService. It fetches or creates a per-session AustinContext and forwards to the login page
 * when the security context is invalid. It then checks view access for this page and writes the
 * header, the session-timeout script, the breadcrumb title, the file listings and the footer.
 * Static markup is kept as paired String and byte[] constants and written through _writeText,
 * which sends either the pre-encoded bytes or the characters depending on the response encoding.
 * Errors become a script redirect to an error page, and a finally block always closes the
 * performance log and database context before any forced forward runs.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.http.HttpParsing;

/**
 * As a StaleIndicator the servlet answers _isStale, so the container can tell whether the page or
 * any of its included fragments has changed since this class was built.
 */
public final class __adm_cfg_properties  extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Static initializers run in textual order, so this field is set to true before any _getBytes
     * call below can set it to false. Once it is false, _writeText prints every block as
     * characters, because the byte arrays are then null.
     */
    private static boolean _encodedBytesOk = true;
    private static final String _originalEncoding = "ISO-8859-1";

    /**
     * Each _blockN string is a fixed stretch of markup that ends where a computed value is
     * inserted. Its partner _blockNBytes holds the same text encoded once, at class load, as
     * ISO-8859-1.
     */
    private static final String _block0 =
        "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[] _block0Bytes = _getBytes( _block0 );


    private static final String _block1 =
        "\n";
    private static final byte[] _block1Bytes = _getBytes( _block1 );


    private static final String _block2 =
        "\n\n";
    private static final byte[] _block2Bytes = _getBytes( _block2 );


    private static final String _block3 =
        "\n\n\n";
    private static final byte[] _block3Bytes = _getBytes( _block3 );


    private static final String _block4 =
        "\n<html ";
    private static final byte[] _block4Bytes = _getBytes( _block4 );


    /**
     * Written between _block4 and _block6, and again between _block12 and _block13, only when the
     * context locale is a bidi region, so the html tag gets a right-to-left direction.
     */
    private static final String _block5 =
        " dir=\"RTL\" ";
    private static final byte[] _block5Bytes = _getBytes( _block5 );


    private static final String _block6 =
        ">\n";
    private static final byte[] _block6Bytes = _getBytes( _block6 );


    private static final String _block7 =
        "<!-- \n-- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";
    private static final byte[] _block7Bytes = _getBytes( _block7 );


    private static final String _block8 =
        "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] _block8Bytes = _getBytes( _block8 );


    private static final String _block9 =
        "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] _block9Bytes = _getBytes( _block9 );


    /**
     * Ends inside the attribute list of the popup's td tag, so that fuminjsp2 (empty, or a
     * font-family style) can be printed there before _block11 closes the tag.
     */
    private static final String _block10 =
        "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] _block10Bytes = _getBytes( _block10 );


    private static final String _block11 =
        " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] _block11Bytes = _getBytes( _block11 );


    private static final String _block12 =
        "\n\n<html ";
    private static final byte[] _block12Bytes = _getBytes( _block12 );


    private static final String _block13 =
        ">\n<head>\n<title>";
    private static final byte[] _block13Bytes = _getBytes( _block13 );


    private static final String _block14 =
        "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] _block14Bytes = _getBytes( _block14 );


    private static final String _block15 =
        "\">\n\n";
    private static final byte[] _block15Bytes = _getBytes( _block15 );


    private static final String _block16 =
        "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] _block16Bytes = _getBytes( _block16 );


    private static final String _block17 =
        "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] _block17Bytes = _getBytes( _block17 );


    /**
     * Opens the session keep-alive script and stops where the warning delay in milliseconds is
     * printed. Blocks 18 to 28 alternate with that delay and with the localized timeout message,
     * so the number of out.print calls between them must stay matched.
     */
    private static final String _block18 =
        "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] _block18Bytes = _getBytes( _block18 );


    private static final String _block19 =
        ")\n        {\n            if (window.confirm(\"";
    private static final byte[] _block19Bytes = _getBytes( _block19 );


    private static final String _block20 =
        "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _block20Bytes = _getBytes( _block20 );


    private static final String _block21 =
        ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _block21Bytes = _getBytes( _block21 );


    /**
     * Starts with "-timeSinceLastPost", so the rescheduled timer waits only for the time that
     * remains. For example, with a 1500000 ms delay and 200000 ms since the last post, the next
     * check fires after 1300000 ms.
     */
    private static final String _block22 =
        "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] _block22Bytes = _getBytes( _block22 );


    private static final String _block23 =
        ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] _block23Bytes = _getBytes( _block23 );


    private static final String _block24 =
        "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _block24Bytes = _getBytes( _block24 );


    private static final String _block25 =
        ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _block25Bytes = _getBytes( _block25 );


    private static final String _block26 =
        "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _block26Bytes = _getBytes( _block26 );


    private static final String _block27 =
        ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _block27Bytes = _getBytes( _block27 );


    private static final String _block28 =
        ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] _block28Bytes = _getBytes( _block28 );


    private static final String _block29 =
        "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] _block29Bytes = _getBytes( _block29 );


    private static final String _block30 =
        "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] _block30Bytes = _getBytes( _block30 );


    private static final String _block31 =
        "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] _block31Bytes = _getBytes( _block31 );


    private static final String _block32 =
        "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] _block32Bytes = _getBytes( _block32 );


    private static final String _block33 =
        "', '";
    private static final byte[] _block33Bytes = _getBytes( _block33 );


    private static final String _block34 =
        "');\n           }\n        }\n    }\n";
    private static final byte[] _block34Bytes = _getBytes( _block34 );


    private static final String _block35 =
        "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] _block35Bytes = _getBytes( _block35 );


    private static final String _block36 =
        "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] _block36Bytes = _getBytes( _block36 );


    /**
     * Opens the smartrenderer script. Blocks 37 to 41 wrap two JS-escaped messages and the
     * isBidiUser and ignoreLengthCheck booleans, which are printed between them only when the
     * context is valid.
     */
    private static final String _block37 =
        "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] _block37Bytes = _getBytes( _block37 );


    private static final String _block38 =
        "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] _block38Bytes = _getBytes( _block38 );


    private static final String _block39 =
        "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] _block39Bytes = _getBytes( _block39 );


    private static final String _block40 =
        ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] _block40Bytes = _getBytes( _block40 );


    private static final String _block41 =
        ";\n\n</script>\n";
    private static final byte[] _block41Bytes = _getBytes( _block41 );


    private static final String _block42 =
        "\n\n\n<!-- start footer -->\n\n";
    private static final byte[] _block42Bytes = _getBytes( _block42 );


    private static final String _block43 =
        "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] _block43Bytes = _getBytes( _block43 );


    private static final String _block44 =
        "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] _block44Bytes = _getBytes( _block44 );


    private static final String _block45 =
        "\n\n</body>\n</html>\n";
    private static final byte[] _block45Bytes = _getBytes( _block45 );

    /**
     * Page identifier used throughout _jspService: it picks the page URL, page id, access entity,
     * menu, title, activity-log row and performance entry.
     */
    static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_CFG_PROPERTIES;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/adm_cfg_properties.jsp#1 $";
    static final String cvsTagName = "$Name$";

    private static JspFunctionMapper _functionMapper;

    static
    {
        _functionMapper = JspFunctionMapper.getInstance();
    }

    /**
     * Walks from the given tag outward through getParent until null. Classic Tag instances are
     * released and any exception from release is ignored; SimpleTag instances have no release, so
     * the walk only moves to their parent. With a null argument, as in _jspService, the loop does
     * nothing.
     */
    private static void releaseTags(javax.servlet.jsp.tagext.JspTag t) {
    for (javax.servlet.jsp.tagext.JspTag cur = t;
    	 cur != null;) {
    	if(cur instanceof Tag){
    	Tag tag = (Tag) cur ;
    	cur = tag.getParent();
    	try { tag.release(); } catch (Exception e) {}
    	}else{
    	SimpleTag simpletag = (SimpleTag) cur;
    	cur = simpletag.getParent();
    }
    }
    }
 
    /**
     * Delegates to _staticIsStale, which requires the servlet context to also be a StaleChecker,
     * because the cast fails otherwise.
     */
    public boolean _isStale()
    {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Checks the page itself first and then its five included fragments against their recorded
     * timestamps. It returns true at the first stale resource, so later checks are skipped.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker)
    {
        if( checker.isResourceStale( "/administration/adm_cfg_properties.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles" ) )
            return true;
        if( checker.isResourceStale( "//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles" ) )
            return true;
        if( checker.isResourceStale( "//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles" ) )
            return true;
        if( checker.isResourceStale( "//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles" ) )
            return true;
        if( checker.isResourceStale( "//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles" ) )
            return true;
        if( checker.isResourceStale( "//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles" ) )
            return true;
        return false;
    }

    /**
     * The byte path casts out to ByteWriter and writes the pre-encoded bytes. That path is taken
     * only when every block encoded successfully and the response charset is one whose bytes match
     * ISO-8859-1. In any other case the text is printed and the writer does the encoding itself.
     */
    private static void _writeText( javax.servlet.ServletResponse servletResponse, JspWriter out, String text, byte[] textBytes )
       throws IOException
    {
        if( !_encodedBytesOk || hasEncodingChanged( servletResponse ) )
            out.print( text );
        else
            ((ByteWriter) out).write( textBytes, text );
    }


    /**
     * Returns false only for the four Latin-1 compatible names listed. Any other name returns
     * true, and so does a null encoding, because equals(null) is false. For example, "UTF-8"
     * returns true and forces character output in _writeText.
     */
    private static boolean hasEncodingChanged( javax.servlet.ServletResponse servletResponse )
    {  
        String encoding = servletResponse.getCharacterEncoding();
        if( "ISO-8859-1".equals(encoding) || "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) || "ASCII".equals(encoding) ) 
        {
            return false;
        }
        else if( "ISO-8859-1".equals(encoding) )
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Called only from the static initializers. When the ISO-8859-1 charset is unavailable it
     * returns null for that block and clears _encodedBytesOk, which keeps _writeText away from the
     * null array.
     */
    private static byte[] _getBytes( String text )
    {
        try
        {
            return text.getBytes( "ISO-8859-1" );
        }
        catch( java.io.UnsupportedEncodingException e )
        {
            _encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Builds an HTML fragment: a grey header row holding the file name, then a pre block with each
     * line prefixed by a 1-based line number. Only '<' is replaced with &lt; before a line is
     * appended.
     */
    public String displayContent(String a_filename)
    {
        // 5000 is only the starting capacity; the buffer grows for larger files.
        StringBuffer buf = new StringBuffer(5000);
        buf.append("<table width='100%'>");
    	buf.append("<tr bgcolor='#d4d4d4'><td>");
    	buf.append("<b>" + a_filename + "</b>");
    	buf.append("</td></tr>");
    	buf.append("</table>");
        buf.append("<pre>\n");

        BufferedReader file = null;

        try {


          // A null name makes the FileReader constructor throw a NullPointerException. That
          // exception is caught below, so the output is the header showing "null" followed by the
          // error line.
          file = new BufferedReader(new FileReader(a_filename) );

          int counter = 1;
          String s = null;
          // Example: a file with the lines "a=1" and "b<2" yields "  1: a=1" and "  2: b&lt;2". An
          // empty file yields an empty pre block.
          while(null != (s=file.readLine())) {
              buf.append("  "+ (counter++) + ": ");
              s = StringUtils.replaceString(s, "<", "&lt;");
              buf.append(s);
              buf.append("\n");                
          }        
        }
        catch (Exception e) {
            // Any read failure appends this line after whatever lines were already read, so a
            // partial listing can end with the error text. The closing pre tag is still added
            // below.
            buf.append("Error reading file\n");                
        }
        finally {
            // The reader is closed here whether reading succeeded or failed. Close errors are
            // swallowed so that they cannot replace the content already built.
            if (null != file) {
                try {
                    file.close();
                }
                catch (Exception e) {
                    // do nothing
                }
            }
        }

        buf.append("</pre>\n");
        return buf.toString();   

    }


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        getServletConfig().getServletContext();
        javax.servlet.jsp.tagext.JspTag __jsptag = null;
        __adm_cfg_properties  __page = this;
        // The page context uses an 8192-byte buffer with auto-flush. The out.clear calls before
        // the forwards below only work while nothing has been flushed yet, because clear throws an
        // IOException once the buffer has been flushed.
        javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext( this , request, response, null, true, 8192, true );
        response.setHeader( "Content-Type", "text/html; charset=ISO-8859-1" );
        JspWriter out = pageContext.getOut();
        final JspWriter _originalOut = out;
       // The session is created if it is absent, because the context is stored in session scope
       // and the session object serves as the lock for creating it.
       HttpSession session = request.getSession( true );
       try{

        _writeText( response, out, _block0, _block0Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );

        _writeText( response, out, _block2, _block2Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block2, _block2Bytes );
        _writeText( response, out, _block2, _block2Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block3, _block3Bytes );

        _writeText( response, out, _block1, _block1Bytes );

        com.ibm.ccd.common.context.AustinContext ctx = null;

        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        
        _writeText( response, out, _block1, _block1Bytes );
        
		_writeText( response, out, _block2, _block2Bytes );
		
        HTTPUtils.setHttpServletResponseHeadersForHTML(response);
		
		_writeText( response, out, _block2, _block2Bytes );
        _writeText( response, out, _block3, _block3Bytes );

		/***************************************************************************** 
		                            C O N T E X T   S E T U P 
		******************************************************************************/      
		        
		synchronized (session)
		{
			// The read and the create both happen under the session lock, so two concurrent
			// requests in one session cannot each create and store their own context.
			ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
			if (ctx == null)
			{
				ctx = new AustinContext();
				pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
			}
		}
        _writeText( response, out, _block4, _block4Bytes );
	       if( LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale() ) ) 
	        { 
	        _writeText( response, out, _block5, _block5Bytes );
	       } 

        _writeText( response, out, _block6, _block6Bytes );
        
		// All request parameters are read through this wrapper rather than through the raw
		// request.
		com.ibm.ccd.common.appsvr.current.context.FuzaoRequest ffrequest = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest( request );
		boolean bPopUp = true;
		// If trigo_login is present, the request is treated as a fresh login and the context is
		// initialized from its parameters before the security check.
		String sLoginAgain = StringUtils.checkString(ffrequest.getParameter("trigo_login"), null);

		// A fresh login initializes the context from the request
		if( null != sLoginAgain )
		{
			ctx.initializeContextFromRequest( ffrequest );
		}

		// With no valid security context, the page body is never rendered. The request is
		// forwarded to the login page, and a return URL may be stored for after login.
		if( !ctx.getSecurityContext().isValid() )
		{
			String urlRedirect = null;
			// The current URI and query string are kept as the return URL only when this page is
			// the secure invoker or a login was just submitted; otherwise null is stored.
			if( subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER && null == sLoginAgain )
			{
				urlRedirect = null;
			}
			else
			{
				urlRedirect = ffrequest.getRequestURI()+"?"+ffrequest.getQueryString();
			}

		    ctx.getGUIContext().setJSPForwardURL(urlRedirect);
				
	_writeText( response, out, _block1, _block1Bytes );

		// Throws away the markup buffered so far, so the login page starts with an empty response
		// body.
		out.clear();

			String urlTarget = Tools.getURL( ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN );
			String[][] emptyParams=new String[0][];
			String encoding = ffrequest.getCharacterEncoding();
			if(null == encoding) {
				// If getCharacterEncoding returns null, use the charset set on the page
				encoding = "ISO-8859-1";
			}
			// emptyParams is created empty just above, so this branch always forwards to urlTarget
			// and returns, and nothing more of this page is written.
			if(emptyParams.length == 0) {
				// Avoid creating a URI if no ampersands are going to be output anyway
				pageContext.forward(urlTarget);
				return;
			}

			// We must encode the forward params here
			pageContext.forward((HttpParsing.makeURI(urlTarget, emptyParams, encoding)));
	        	return;	
		}
        
        try
		{
			// Registers the page URL with FuzaoThread. The matching unregisterThread call is in
			// the outer finally, so it runs on every path past this point.
			com.ibm.ccd.common.util.FuzaoThread.registerJSP( ctx.getPageURL( subMenu ) );

			// Performance lists
			ctx.getPerfLog().reset();
			// Opens the outer "Page::" performance section. The Header and Body sections are
			// nested inside it, and the outer finally closes it before the log is dumped.
			ctx.getPerfLog().begin( "Page::"+ctx.getPageURL( subMenu ) );

            // The access entity for this page is its page id followed by "__view".
            int iPageEntity = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId( ctx.getPageId(subMenu)+"__"+"view" );
            boolean bHasAccess = ctx.getSecurityContext().hasAccess( iPageEntity );
            

            // Entities named PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
            // SERVER__view, always count as accessible, whatever the security context returned.
            if( ( com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(
                    iPageEntity).equals(
                            "PAGE_OBJ_TRIGO_ENTERPRISE__view"))
                  || (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(
                          iPageEntity).endsWith("PANE__view"))
                  || (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(
                          iPageEntity).endsWith("SERVER__view")) ) bHasAccess = true;

			// Access ends up false only when the user lacks access and subMenu is none of the
			// listed exempt pages. Every other case grants access.
			if( ( subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE
				&& (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT )
				&& !bHasAccess
				&& (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY )
				&& (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER ))
				&& (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
				&& (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT) )
			{
				bHasAccess = false;
			}
			else
			{
				bHasAccess = true;
			}
			

				// A page flagged as Austin-only denies access to any context that is not Austin,
				// even after the grant above.
				boolean bV = ctx.getPageAustinOnlyFlag( subMenu );
				// check Austin Only setting vs current user company id.
				if( bV  && ( !ctx.isAustin() ) )
					bHasAccess = false;
 
			// A denial marks the context invalid unless the page id starts with "HELP_"; indexOf
			// returning 0 means a prefix match. The invalid flag later swaps the page body for a
			// warning.
			if ((bHasAccess ==  false) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0) )
			{
				ctx.setValid(false);
			}
			

			ctx.getGUIContext().setCurrentSubMenu( subMenu );
			// Read before any activity logging, so it can be used there as the company id for
			// Austin users.
			int iCompanyId = ctx.getCompanyId();

        
        _writeText( response, out, _block2, _block2Bytes );

        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block7, _block7Bytes );

        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        
		/***************************************************************************** 
		                              J A V A  S C R I P T   I N C L U D E S
		******************************************************************************/
		
        _writeText( response, out, _block8, _block8Bytes );
        
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        
    
// ####################################### 
// Add javascript for displaying on mouseover menus!
// ####################################### 
    String fuminjsp2 = "";
    // Defaults to "off" when the setting is missing. Only the exact value "on" adds the
    // font-family style attribute to the popup cell.
    if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
    {
        fuminjsp2 = "style=\"font-family:宋体-18030\"";
    }
    

        _writeText( response, out, _block9, _block9Bytes );


        _writeText( response, out, _block10, _block10Bytes );
        out.print( String.valueOf( fuminjsp2 ) );
        _writeText( response, out, _block11, _block11Bytes );
        
		// Performance measure
		AustinTimer perfTimer = new AustinTimer();

		// Locale requested for display
		String sReportLoc = ffrequest.getParameter("locale");
		// An absent, empty or literal "null" parameter leaves the context locale unchanged.
		if(null != sReportLoc && !sReportLoc.equals("") && !sReportLoc.equals("null") )
		{
			String sCountry = "";
			String sLang = "";
			String sVar = "";
			// The locale string is split on underscores into language, country and variant, and
			// missing parts stay empty. For example, "fr_CA" gives the locale fr, CA with an empty
			// variant.
			StringTokenizer stl = new StringTokenizer( sReportLoc, "_" );
			if( stl.hasMoreTokens() )
			{
				sLang = stl.nextToken();
				if( stl.hasMoreTokens() )
				{
					sCountry = stl.nextToken();
					if( stl.hasMoreTokens() )
					{
						sVar = stl.nextToken();
					}
				}
			}
			ctx.getLocaleContext().setLocale( new Locale( sLang, sCountry, sVar ) );
		}
 

		// get current page log flag and check for log
		//
		if( (1 & ctx.getSecurityContext().getLogFlag() ) == 1 )
		{
			// Runs only when bit 0 of the log flag is set, and then inserts one user-activity row
			// for this page with the current time.
			int iUserId = ctx.getSecurityContext().getUserId();
			// For an Austin context the logged company is the context's company id; otherwise it
			// is the security context's own company id.
			int iSuperUserCompanyId = 0;
			if( ctx.isAustin() )
				iSuperUserCompanyId = iCompanyId;
			else
				iSuperUserCompanyId = ctx.getSecurityContext().getCompanyId();

			GenSecLogUseractivityTable.insert( ctx, new GenSecLogUseractivity(iUserId, iSuperUserCompanyId, subMenu, new java.util.Date() ) );
		}
		
		// Save the active page in the local context
		//
		ctx.getLocalContext().setPage( subMenu );	
            
		// Opens the header performance section; it is closed just before the body section begins.
		ctx.getPerfLog().begin( "Page::Header::" + ctx.getPageURL( subMenu ) );
        // The display_look parameter rebuilds the look before the header is written, so the style
        // sheet printed below and the paragraphs and bottom row written later all use the new
        // look.
        if( null != ffrequest.getParameter("display_look") )
        {
              ctx.getGUIContext().buildLook( ffrequest.getParameter("display_look") );
        }
           
        
        _writeText( response, out, _block12, _block12Bytes );
	       if( LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale() ) ) 
	        { 
	        _writeText( response, out, _block5, _block5Bytes );
	       } 

        _writeText( response, out, _block13, _block13Bytes );
        // Title text is printed as returned, between the title tags.
        out.print( String.valueOf( com.ibm.ccd.common.menu.Tools.displayTitle( ctx, subMenu ) ) );
        _writeText( response, out, _block14, _block14Bytes );
        out.print( String.valueOf( com.ibm.ccd.common.util.Const.CHARSET_VALUE ) );
        _writeText( response, out, _block15, _block15Bytes );
        out.print( String.valueOf( UtilBean.getHeadFont()) );
        _writeText( response, out, _block16, _block16Bytes );
        _writeText( response, out, _block17, _block17Bytes );
        _writeText( response, out, _block2, _block2Bytes );
        out.print( String.valueOf( ctx.getGUIContext().getLook().getStyleSheet() ) );
        _writeText( response, out, _block2, _block2Bytes );
        out.print( String.valueOf( UtilBean.getAppFont(ctx) ) );
        _writeText( response, out, _block2, _block2Bytes );
// ############################
// Session timeout warning
// ############################
int max_inact_interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 30*60);
// If the setting is missing, 30*60 seconds is passed as the default. The warning comes at one
// sixth of the interval: with 1800 seconds the warning is 300 seconds, the timer delay is
// (1800-300)*1000 = 1500000 ms, and the message shows 300/60 = 5 minutes.
int ses_warning_seconds = max_inact_interval / 6;

        _writeText( response, out, _block18, _block18Bytes );
        // The same delay value fills every timer slot in blocks 18 to 28, so both the IE and popup
        // variants warn at the same moment.
        out.print( String.valueOf( (max_inact_interval-ses_warning_seconds)*1000 ) );
        _writeText( response, out, _block19, _block19Bytes );
        // The minute count uses integer division. Any warning shorter than 60 seconds shows 0
        // minutes.
        out.print( String.valueOf( ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(ses_warning_seconds/60)+""}) ) );
        _writeText( response, out, _block20, _block20Bytes );
        out.print( String.valueOf( (max_inact_interval-ses_warning_seconds)*1000 ) );
        _writeText( response, out, _block21, _block21Bytes );
        out.print( String.valueOf( (max_inact_interval-ses_warning_seconds)*1000 ) );
        _writeText( response, out, _block22, _block22Bytes );
        out.print( String.valueOf( (max_inact_interval-ses_warning_seconds)*1000 ) );
        _writeText( response, out, _block23, _block23Bytes );
        out.print( String.valueOf( ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(ses_warning_seconds/60)+""})) );
        _writeText( response, out, _block24, _block24Bytes );
        out.print( String.valueOf( (max_inact_interval-ses_warning_seconds)*1000 ) );
        _writeText( response, out, _block25, _block25Bytes );
        out.print( String.valueOf( (max_inact_interval-ses_warning_seconds)*1000 ) );
        _writeText( response, out, _block26, _block26Bytes );
        out.print( String.valueOf( (max_inact_interval-ses_warning_seconds)*1000 ) );
        _writeText( response, out, _block27, _block27Bytes );
        out.print( String.valueOf( (max_inact_interval-ses_warning_seconds)*1000 ) );
        _writeText( response, out, _block28, _block28Bytes );

        out.print( String.valueOf( UtilBean.getToolbarPos(ctx) ) );
        _writeText( response, out, _block29, _block29Bytes );

		// Print top page menu link
		StringBuffer sTitle = new StringBuffer();

		// Builds the breadcrumb as a single-row table. It is printed into the parent frame's
		// path_of_active_page element further down.
		sTitle.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

		StringBuffer sTitleMain = new StringBuffer();
		// The menu of this page is the starting point. Its color scheme supplies the separator
		// image placed between breadcrumb cells.
		com.ibm.ccd.common.menu.TopMenu2 mCurrent = ctx.getMenu( subMenu );
		//show separator images.
		IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(mCurrent.getColorSchemeName());

		// The innermost cell is the current page's name. It has no link and takes the remaining
		// width.
		sTitleMain.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
		sTitleMain.append("<b><font color='#111111'>"); 
		sTitleMain.append( mCurrent.getMainPageName(ctx) );
		sTitleMain.append("</font></b></td>");

		// build title from the parent menus (inner ones come first !!)
		while( mCurrent.getParentMenu() != null )
		{
			// Each pass moves one level up and puts a linked cell and a separator in front of the
			// cells built so far, so the final order runs from the root down to this page. For
			// example, Root > Admin > page comes from two passes.
			mCurrent = mCurrent.getParentMenu();
			String sMenuTitle = null;
			
			// An ancestor that still has a parent shows its main page name, while the topmost menu
			// shows its own name.
			if( null != mCurrent.getParentMenu() )
				sMenuTitle = mCurrent.getMainPageName(ctx);
			else
				sMenuTitle = mCurrent.getName();

			// Keeps the cells built so far so they can be appended after the new ancestor cell,
			// which is how the prepend is achieved.
			StringBuffer sTitleBack = sTitleMain;
			sTitleMain = new StringBuffer();

			sTitleMain.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
			sTitleMain.append( ctx.getPageURL( mCurrent.getMainPageId() ) );
			sTitleMain.append( "'><b><font color='#111111'>");
			sTitleMain.append( sMenuTitle );
			sTitleMain.append( "</font></b></a></td>");
			sTitleMain.append( "<td valign='middle'>"+colorScheme.getSeparatorImgTag(ctx)+"</td>");
			sTitleMain.append( sTitleBack );
		}
		
		// Now append the title to the general top title
		sTitle.append( sTitleMain );
		sTitle.append("</tr></table>");
            
        
        _writeText( response, out, _block30, _block30Bytes );
        // Bookmark link for the page
		if ( ctx.getPageAddFlag( subMenu ) || ctx.getPageBookmarkableFlag( subMenu ) )
		{
			// The bookmark entry is built only for pages flagged as addable or bookmarkable. It is
			// JS-escaped when printed, because it is placed inside a single-quoted addLink
			// argument.
			String sUrlLink = new StringBuilder().append("<a class=popupMenu target=rightframe href=\"").append(ctx.getPageURL( subMenu)).append("\">").append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">").append(ctx.getPageTitle( subMenu)).append("</td></a>").toString();
  
            
        _writeText( response, out, _block31, _block31Bytes );
        out.print( String.valueOf( ctx.getPageId(subMenu) ) );
        _writeText( response, out, _block32, _block32Bytes );
        out.print( String.valueOf( subMenu) );
        _writeText( response, out, _block33, _block33Bytes );
        out.print( String.valueOf( StringUtils.escapeForJS( sUrlLink ) ) );
        _writeText( response, out, _block34, _block34Bytes );
        }  
        
        _writeText( response, out, _block35, _block35Bytes );
        out.print( String.valueOf( sTitle.toString() ) );
        _writeText( response, out, _block36, _block36Bytes );

		// The numeric page id and the string page id are written as hidden inputs for client-side
		// scripts.
		out.println( "<input type=hidden name=pageId value='" + subMenu + "'>" );
		out.println( "<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>" );
        
		// if OK, write page body
		ctx.getPerfLog().end( "Page::Header::" + ctx.getPageURL( subMenu ) );
		ctx.getPerfLog().begin( "Page::Body::" + ctx.getPageURL( subMenu ) );
		
		// An invalid context, set by the access check above, shows a privilege warning instead of
		// the file listings. The flag is then reset to true, so the next request in the same
		// session starts valid.
		if( !ctx.isValid() )
		{
			
			out.println(ctx.getGUIContext().getLook().startParagraph( subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1 ));
			out.println( ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>" );
			out.println(ctx.getGUIContext().getLook().endParagraph());
			ctx.setValid( true );
		}
		else
		{
			// Read strings for client side rendering.
			//
        
        _writeText( response, out, _block37, _block37Bytes );
        // Messages are escaped for JS because they land inside double-quoted string literals in
        // the smartrenderer script.
        out.print( String.valueOf( StringUtils.escapeForJS( ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString() ) ) );
        _writeText( response, out, _block38, _block38Bytes );
        out.print( String.valueOf( StringUtils.escapeForJS( ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString() ) ) );
        _writeText( response, out, _block39, _block39Bytes );
        out.print( String.valueOf( LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale() ) ? "true" : "false" ) );
        _writeText( response, out, _block40, _block40Bytes );
        // ignoreLengthCheck is true only when the default locale is exactly "ja_JP".
        out.print( String.valueOf( com.ibm.ccd.common.util.Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false" ) );
        _writeText( response, out, _block41, _block41Bytes );
        _writeText( response, out, _block2, _block2Bytes );

        // Show the configuration files from the etc directory
        _writeText( response, out, _block2, _block2Bytes );
        // The four files are located in the etc directory and read again on every request, in this
        // fixed order. Each one gets its own header and line-numbered listing from displayContent.
        out.print( String.valueOf( displayContent( com.ibm.ccd.admin.util.SvcUtils.findFileInEtc("common.properties") ) ) );
        _writeText( response, out, _block1, _block1Bytes );
        out.print( String.valueOf( displayContent( com.ibm.ccd.admin.util.SvcUtils.findFileInEtc("admin_properties.xml") ) ) );
        _writeText( response, out, _block1, _block1Bytes );
        out.print( String.valueOf( displayContent( com.ibm.ccd.admin.util.SvcUtils.findFileInEtc("docstore_mount.xml") ) ) );
        _writeText( response, out, _block1, _block1Bytes );
        out.print( String.valueOf( displayContent( com.ibm.ccd.admin.util.SvcUtils.findFileInEtc("data_entry_properties.xml") ) ) );
        _writeText( response, out, _block2, _block2Bytes );

        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block42, _block42Bytes );

		} // valid
		
		// Closes the body performance section. On an invalid context it brackets only the warning.
		ctx.getPerfLog().end( "Page::Body::" + ctx.getPageURL( subMenu ) );
	
        _writeText( response, out, _block43, _block43Bytes );
        // Format the performance numbers
        
		try
		{
			// Any failure in timing or in the performance update is printed and skipped, so it
			// never reaches the outer error handler or stops the footer.
			perfTimer.stop();

			// Appends the server time to the client-side sPerformance string that was started in
			// _block43.
			out.println("sPerformance += \"[Server (ms): "+perfTimer.getDiff() +"]\";");

			// Update the performance measured
			AustinPerformance.update( subMenu, perfTimer.getDiff() );
		}
		catch(Throwable te)
		{
			te.printStackTrace();
		}
        
        _writeText( response, out, _block44, _block44Bytes );
        
		// Display footer (bottom row)
		out.println( ctx.getGUIContext().getLook().displayBottomRow(subMenu) );
            
        
        _writeText( response, out, _block45, _block45Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block2, _block2Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        }
		catch(Throwable t) // catch errors !!
		{
			// A Throwable from anywhere in rendering is turned into a script that sends the top
			// window to the static error page, passing the user's locale setting, or an empty
			// string, as the locale parameter.
			String sPageName = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue( UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE" ), "");
			String sJsRetError = 	"<script language=\"JavaScript\">\n" +
									"top.document.location.href = \""+Tools.getURL( ctx, ResourceList.PAGE_OBJ_STATIC_ERROR )+"?locale="+sPageName+"\"\n"+
								"</script>\n";

			try
			{
				// Throwables that are not an AustinException are logged with their stack trace; an
				// AustinException is not logged here.
				if( !(t instanceof AustinException) )
					Logger.getLogger("jsp.footer").error("Not an AustinException", t);

				// Show the stack trace only when exceptions are configured visible
				String sShowError = Configuration.getValue("exception_visible", "" );
				// When exception_visible is exactly "true" and the context is Austin, the redirect
				// script is replaced by a rendered stack trace.
				if( "true".equals( sShowError ) && ctx.isAustin() )
				{
					CharArrayWriter caWr = new CharArrayWriter(1000);
					PrintWriter pw = new PrintWriter( caWr );

					t.printStackTrace( pw );
					sJsRetError = UtilBean.showError( ctx, caWr.toString() );
					pw.close();
				}
			}
			catch( Throwable ti )
			{
				// Here we are kind of lost.
			}
			finally
			{
				// Display the error returned and leave.
				out.println( sJsRetError );
			}
        
		}
		finally // must terminate page !!!
		{
			// Always runs after rendering or error handling. It cleans the database context,
			// closes the outer performance section and stores the profile in a transaction.
			try
			{
				// Do clean up
				ctx.getDBContext().cleanUp();

				// Performance lists
				ctx.getPerfLog().end( "Page::"+ctx.getPageURL( subMenu ) );

				// The transaction wraps the performance dump, so the stored profile is committed
				// at the end of this block or rolled back if anything in it throws.
				ctx.getDBContext().useTransaction();
				int iProfileId = ctx.getPerfLog().dump();
				try
				{
					// show the profile link if the performance popup is enabled
					if( ctx.getSessionContext().getFromSession( "PERF_POPUP" ) != null && bPopUp )
					{
						// The profile link is shown only when the session holds PERF_POPUP. bPopUp
						// is never cleared here, so that setting alone decides it.
						String sPopup = Tools.getURL( ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS );
						sPopup += "?profile_id="+iProfileId;
						String sProfileName = UtilBean.getSubmitButtonJS( ctx, "<b><u> Page Profile </u></b>",
																			"onClick=\"openTrigoPopupWin('"+sPopup+"'); return false;\"", false, null );

						out.println( UtilBean.showResult( ctx, "Profile info for "+iProfileId+" ready at " + sProfileName ) );
					}
				}
				catch(Throwable t)
				{
					// A failure while showing the link is only logged, so the profile is still
					// committed.
					Logger.getLogger("jsp.footer").error("Could not display popup",t);
				}
				ctx.getDBContext().commit();
			}
			catch(Throwable t)
			{
				// Rollback covers the cleanup, the perf end, the dump and the commit; the second
				// cleanUp in the finally below runs in every case.
				ctx.getDBContext().rollback();
				t.printStackTrace();
				Logger.getLogger("jsp.footer").error("Performance: rollback",t);
			}
			finally
			{
				// and final clean up
				ctx.getDBContext().cleanUp();
			}

			// Pairs with registerJSP above and runs whether the page rendered, failed or threw
			// during cleanup.
			FuzaoThread.unregisterThread();
        }
        
// After the forward check if we need to force it.	
	if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet() )
	{
		// A forced forward runs after the whole page was rendered, including the error path.
		// Parameters are joined with "?" before the first and "&" before the rest. For example,
		// {a=1, b=2} gives "?a=1&b=2", with the pair order set by HashMap iteration.
		String writeParams = "";

		java.util.HashMap params = ctx.getGUIContext().getJSPForwardParams();
		if( null != params && params.size() > 0 )
		{
			int iCounter = 0;

			for( java.util.Iterator iter = params.entrySet().iterator(); iter.hasNext(); )
			{
				java.util.Map.Entry entry = (java.util.Map.Entry)iter.next();
				String sParamName = (String)entry.getKey();
				String sParamVal = (String)entry.getValue();
    
				if( iCounter == 0 )
				{
					writeParams += "?"+sParamName+"="+sParamVal+"";
				}
				else
				{
					writeParams += "&"+sParamName+"="+sParamVal+"";
				}

				iCounter++;
			}
		}

		// Each UTF-8 byte of the parameter string becomes one ISO8859-1 character, so a non-ASCII
		// value such as "é" travels as two characters holding its UTF-8 bytes.
		String sNewUrl = ctx.getGUIContext().getJSPForwardURL() + new String(writeParams.getBytes("UTF-8"), "ISO8859-1");		
		// The forward URL is cleared before forwarding, so a later request in the same session
		// does not forward again.
		ctx.getGUIContext().setJSPForwardURL( null );

			// Discards the rendered page so the target starts with an empty body. This needs the
			// whole page to still fit in the unflushed 8192-byte buffer.
			out.clear();

	pageContext.forward (sNewUrl);
	
	return;
	}
               


        /*****************************************************************************
                                     P A G E   F O O T E R
        ******************************************************************************/
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
        _writeText( response, out, _block1, _block1Bytes );
       }
       catch( Throwable __ee)
       {
            // A SkipPageException ends the page without error handling. For any other Throwable,
            // nested body writers are popped back to the original writer, tags are released and
            // the page context handles the exception.
            if( !(__ee instanceof javax.servlet.jsp.SkipPageException)) {
                for( ; out != _originalOut && out != null ; out = pageContext.popBody() ){}
                releaseTags(__jsptag);
				pageContext.handlePageException( __ee );
            }
       }
    }
}
