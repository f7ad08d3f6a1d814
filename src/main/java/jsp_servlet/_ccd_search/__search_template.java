/*
 * Renders the search template page as a servlet that streams HTML. Each request gets a
 * session-scoped AustinContext and wraps the request in FuzaoRequest. Users without a valid
 * security context are forwarded to the login page; everyone else gets an access check. The page
 * then writes the header, the session-timeout script, a breadcrumb built from the menu's parent
 * chain, and either a privilege warning or the body that SearchTemplateHelper produces. A finally
 * block ends profiling, commits or rolls back the performance data and unregisters the thread. A
 * forward URL that the body code leaves in the GUI context is applied last, replacing everything
 * that was buffered.
 */
package jsp_servlet._ccd_search;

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
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.search.widgets.common.SearchTemplateHelper;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.utils.http.HttpParsing;

/**
 * The class keeps no per-request state in fields; everything a request needs lives in locals, in
 * the session-scoped context or in static markup constants.
 */
public final class __search_template
   extends weblogic.servlet.jsp.JspBase
   implements weblogic.servlet.jsp.StaleIndicator
{
 /**
  * Cleared by _getBytes when the fixed encoding is unsupported. After that, _writeText always
  * prints the String form instead of writing pre-encoded bytes. It must be declared and
  * initialised before the byte arrays below: static initialisers run in textual order, so a later
  * declaration would reset it to true after a failure.
  */
 private static boolean _WL_ENCODED_BYTES_OK = true;


 /**
  * Encoding used to pre-encode every markup block and named in the Content-Type header set by
  * _jspService, so the pre-encoded bytes and the declared charset agree.
  */
 private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
 /**
  * Static page markup comes in pairs: a String and the same text encoded once at class load.
  * _jspService writes them in a fixed order, with dynamic values printed between them.
  */
 private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n ";
 private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);


 private static final String _wl_block1 ="\n";
 private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);


 private static final String _wl_block2 ="\n\n";
 private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);


 private static final String _wl_block3 ="\n\n\n";
 private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);


 /**
  * The opening html tag is split around the optional dir="RTL" attribute, which is written only
  * for bidi locales.
  */
 private static final String _wl_block4 ="\n<html ";
 private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);


 private static final String _wl_block5 =" dir=\"RTL\" ";
 private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);


 private static final String _wl_block6 =">\n";
 private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);


 private static final String _wl_block7 ="<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n";
 private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);


 private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
 private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);


 /**
  * Records the client-side start time; the footer script in _wl_block46 subtracts it to report
  * client milliseconds.
  */
 private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
 private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);


 /**
  * The popup script is split so the optional GB18030 font style attribute can be printed inside
  * its td tag.
  */
 private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
 private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);


 private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
 private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);


 private static final String _wl_block12 ="\n\n<html ";
 private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);


 private static final String _wl_block13 =">\n<head>\n<title>";
 private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);


 private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
 private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);


 private static final String _wl_block15 ="\">\n\n";
 private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);


 private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
 private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);


 private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
 private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);


 /**
  * Session keep-alive script. Each numeric gap after a ">=" or a setTimeout is filled with the
  * same millisecond delay computed in _jspService, and the quoted gaps are filled with the
  * localized timeout message.
  */
 private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
 private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);


 private static final String _wl_block19 =")\n        {\n            if (window.confirm(\"";
 private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);


 private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
 private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20);


 private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
 private static final byte[] _wl_block21Bytes = _getBytes(_wl_block21);


 private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
 private static final byte[] _wl_block22Bytes = _getBytes(_wl_block22);


 private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
 private static final byte[] _wl_block23Bytes = _getBytes(_wl_block23);


 private static final String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
 private static final byte[] _wl_block24Bytes = _getBytes(_wl_block24);


 private static final String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
 private static final byte[] _wl_block25Bytes = _getBytes(_wl_block25);


 /**
  * Chooses between the hidden-iframe form variant and the popup-window variant of the keep-alive.
  * The chosen function is scheduled with the same delay.
  */
 private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
 private static final byte[] _wl_block26Bytes = _getBytes(_wl_block26);


 private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
 private static final byte[] _wl_block27Bytes = _getBytes(_wl_block27);


 private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
 private static final byte[] _wl_block28Bytes = _getBytes(_wl_block28);


 private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
 private static final byte[] _wl_block29Bytes = _getBytes(_wl_block29);


 private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
 private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30);


 /**
  * Bookmark script fragment, written only for addable or bookmarkable pages. It gets the page id,
  * then subMenu and the JS-escaped link HTML passed to the left frame's addLink.
  */
 private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
 private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);


 private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
 private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);


 private static final String _wl_block33 ="', '";
 private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);


 private static final String _wl_block34 ="');\n           }\n        }\n    }\n";
 private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);


 /**
  * The gap is filled with the breadcrumb table, which becomes the innerHTML of the parent
  * document's path_of_active_page element.
  */
 private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
 private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35);


 private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
 private static final byte[] _wl_block36Bytes = _getBytes(_wl_block36);


 /**
  * Gaps are filled with the JS-escaped sync-failure and item-modified messages, then the bidi flag
  * and the ignoreLengthCheck flag.
  */
 private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
 private static final byte[] _wl_block37Bytes = _getBytes(_wl_block37);


 private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
 private static final byte[] _wl_block38Bytes = _getBytes(_wl_block38);


 private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
 private static final byte[] _wl_block39Bytes = _getBytes(_wl_block39);


 private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
 private static final byte[] _wl_block40Bytes = _getBytes(_wl_block40);


 private static final String _wl_block41 =";\n\n</script>\n";
 private static final byte[] _wl_block41Bytes = _getBytes(_wl_block41);


 private static final String _wl_block42 ="\n\n<script language='JavaScript' src=\"/js/perSelectListPlay.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n";
 private static final byte[] _wl_block42Bytes = _getBytes(_wl_block42);


 /**
  * The gap receives the raw GB18030_enabled configuration value as a JS string before the scripts
  * listed in _wl_block44 load.
  */
 private static final String _wl_block43 ="\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n\n<script>\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n</script>\n\n<script>\nvar GB18030_enabled='";
 private static final byte[] _wl_block43Bytes = _getBytes(_wl_block43);


 private static final String _wl_block44 ="';\n//to pass this setting to AttributePicker.js\n</script>\n\n<script language=\"JavaScript\" src=\"/js/includefiles/js/AttributePicker_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/AttributeGroup_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/DataModelSearchForm_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/DataModelSearchFormLeftNav_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/search_template_jsp_include.jsp\"></script>\n\n<script src=\"/js/tools.js\"></script>\n<script language=\"JavaScript\" src=\"/js/modules/utils.js\"></script>\n<script language=\"JavaScript\" src=\"/js/util/Runtime.js\"></script>\n<script language=\"JavaScript\" src=\"/js/uicomponents/base.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/uicomponents/modules/Module.js\"></script>\n<script language=\"JavaScript\" src=\"/js/AttributePicker.js\"></script>\n<script language=\"JavaScript\" src=\"/js/AttributeGroup.js\"></script>\n<script language=\"JavaScript\" src=\"/js/DataModelSearchForm.js\"></script>\n<script language=\"JavaScript\" src=\"/js/DataModelSearchFormLeftNav.js\"></script>\n\n";
 private static final byte[] _wl_block44Bytes = _getBytes(_wl_block44);


 private static final String _wl_block45 ="\n\n\n<!-- start footer -->\n\n";
 private static final byte[] _wl_block45Bytes = _getBytes(_wl_block45);


 /**
  * Footer timing script. _jspService appends a server-time line between this block and
  * _wl_block47.
  */
 private static final String _wl_block46 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
 private static final byte[] _wl_block46Bytes = _getBytes(_wl_block46);


 private static final String _wl_block47 ="\n// alert(sPerformance);\n</script>\n\n";
 private static final byte[] _wl_block47Bytes = _getBytes(_wl_block47);


 private static final String _wl_block48 ="\n\n</body>\n</html>\n";
 private static final byte[] _wl_block48Bytes = _getBytes(_wl_block48);


	/**
	 * Page identifier for this page. It drives every per-page lookup in _jspService: URL, page id,
	 * menu, title, view privilege, activity log entry and performance bucket.
	 */
	static int subMenu					= ResourceList.PAGE_OBJ_SEARCH_TEMPLATE;

    /**
     * This logger is not used in the shown code; error logging goes through the "jsp.footer"
     * logger.
     */
    static Logger logger	= Logger.getLogger("jsp.attr_group_create");
	final static String cvsHeader		= "$Header: //depot/dev/main/src/java/com/ibm/ccd/element/jsp/attribute_group.jsp#5 $";
	final static String cvsTagName		= "$Name:  $";


  /**
   * Walks from the given tag up its ancestor chain, calling release on classic Tag instances and
   * skipping SimpleTag ones. A null argument makes the loop do nothing.
   */
  private static void _releaseTags(JspTag t)
    {
        Object o = t;
        while(null != o)
        {
            if(o instanceof Tag)
            {
              Tag t2 = (Tag)o;
            // The parent is fetched before release, because release may reset the tag's state,
            // including its parent link.
            o=((Tag)o).getParent();
              try
              {
                // Failures are swallowed so one bad tag cannot stop the rest of the chain from
                // being released.
                t2.release();
              }
              catch (Exception exc)
              {
                // Forget about the exception
              }
            }
            else
            {
              o=((SimpleTag)o).getParent();
            }
      }
  }

    /**
     * Uses the servlet context as the stale checker; the cast assumes the container supplies one.
     */
    public boolean	_isStale()
    {
       return _staticIsStale((weblogic.servlet.jsp.StaleChecker)(this
          .getServletConfig().getServletContext() ) );
    }

    /**
     * Reports staleness if the page or any of its included fragments is stale according to the
     * checker. It returns on the first match, and returns false only when all six checks pass.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc)
    {
          if( sc.isResourceStale("/ccd_search/search_template.jsp", 1196976797000L, "9.2.2.0", "America/Los_Angeles") )
              return true;
          if( sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles") )
              return true;
          if( sc.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles") )
              return true;
          if( sc.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles") )
              return true;
          if( sc.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles") )
              return true;
          if( sc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles") )
              return true;
      return false;
    }


  /**
   * Fast path: the pre-encoded bytes go straight to the ByteWriter, but only while encoding
   * succeeded at class load and the response charset is still byte-compatible. Otherwise the text
   * is printed and the writer encodes it.
   */
  private static void _writeText(javax.servlet.ServletResponse servletResp, javax.servlet.jsp.JspWriter writer, String text, byte [] bytes) throws java.io.IOException {
    if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(servletResp))
      ((weblogic.servlet.jsp.ByteWriter)writer).write(bytes, text);
    else
        writer.print(text);
  }

  /**
   * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, which are accepted as compatible
   * with the pre-encoded bytes. Any other value, including null, returns true. For example,
   * "UTF-8" reaches the last line and yields true, so _writeText prints the String.
   */
  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse servletResp) {
    String encoding = servletResp.getCharacterEncoding();
    if (_WL_ORIGINAL_ENCODING.equals(encoding) ||
        "Cp1252".equals(encoding) ||
        "ISO8859_1".equals(encoding) ||
        "ASCII".equals(encoding)) {
      return false;
    }
    return !_WL_ORIGINAL_ENCODING.equals(encoding);
  }

  /**
   * Runs during static initialisation for every block. On failure it returns null and disables the
   * byte path, so null arrays are never handed to the ByteWriter.
   */
  private static byte[] _getBytes(String s) {
    try {
      return s.getBytes(_WL_ORIGINAL_ENCODING);
    } catch(java.io.UnsupportedEncodingException e) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }


private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();

  /**
   * Handles one request end to end. It sets up the page context, obtains or creates the session
   * context and checks login, then access. It renders the page inside an inner try whose catch
   * writes an error redirect and whose finally always ends profiling, handles the DB transaction
   * and unregisters the thread. Finally it applies any pending JSP forward. Throwables escaping
   * all of this reach the outer catch for standard page-exception handling.
   */
  public void  _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    javax.servlet.jsp.JspWriter out=null;
    JspTag tag = null;
    __search_template _jsp= this;
    // Arguments: no error page, a session is needed, an 8192-character buffer and autoflush. The
    // later out.clear calls only work while output still fits in this buffer.
    javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // The charset declared here must match _WL_ORIGINAL_ENCODING for the byte fast path in
    // _writeText to apply.
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
    out = pageContext.getOut();
    // Kept so the outer catch can pop nested body writers back to the page's own writer.
    javax.servlet.jsp.JspWriter _oldOut = out;
    // Always creates a session if none exists, because the context below is stored in session
    // scope.
    HttpSession session = request.getSession(true);

    try {

        _writeText(response, out, _wl_block0, _wl_block0Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block2, _wl_block2Bytes);
        _writeText(response, out, _wl_block2, _wl_block2Bytes);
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

	// Sets the standard HTML response headers before the page reads or creates its context.
	HTTPUtils.setHttpServletResponseHeadersForHTML(response);
	
        _writeText(response, out, _wl_block2, _wl_block2Bytes);
        _writeText(response, out, _wl_block3, _wl_block3Bytes);

	AustinContext	ctx;

	// Locking the session means concurrent requests in one session share a single AustinContext
	// instead of each creating and storing its own.
	synchronized (session)
	{
            ctx = (AustinContext)pageContext.getAttribute ("ctx", PageContext.SESSION_SCOPE);
            // Create the object if it does not exist
            if (ctx == null)
            {
                ctx= new AustinContext ();
                pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
            }
	}

        _writeText(response, out, _wl_block4, _wl_block4Bytes);
 
        // The bidi check runs against the locale held before any "locale" request parameter is
        // applied further down.
        if ( LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale() ) ){
	
        _writeText(response, out, _wl_block5, _wl_block5Bytes);

	}
        _writeText(response, out, _wl_block6, _wl_block6Bytes);

	// All parameter reads after this point go through the wrapper, not the raw request.
	HttpServletRequest request2 = new FuzaoRequest(request);

	// Non-zero enables the performance profile popup in the footer
	int valid = 1;

	// Are we coming from the login servlet?
	boolean fromLoginServlet = false;
	// A non-null result for the trigo_login parameter marks a request arriving from the login
	// servlet. The context is initialised from the request before the validity check, so a
	// successful login is seen as valid just below.
	if (null != StringUtils.checkString (
		request2.getParameter ("trigo_login"), null ))
	{
		ctx.initializeContextFromRequest (request2);
		fromLoginServlet = true;
	}

	// No valid user: forward to the login page
	if (!ctx.getSecurityContext().isValid())
	{
		// Set the redirect url so the login_process knows what to redirect us to
		String adjustedRequestURL = null;
		// The URL is kept only for the secure-invoker page or a login-servlet request; in every
		// other case null is stored. For example, a login-servlet request to
		// /ccd_search/search_template.jsp with query a=1 stores
		// "/ccd_search/search_template.jsp?a=1".
		if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER ||fromLoginServlet)
		{
			adjustedRequestURL = request2.getRequestURI () + "?" + request2.getQueryString ();
		}
		ctx.getGUIContext().setJSPForwardURL(adjustedRequestURL);

        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        
                            // Discards the buffered header markup so the login page starts with an
                            // empty response. This works only because nothing has been flushed
                            // yet.
                            out.clear ();
                            String forwardURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                            // The parameter array is always empty, so the plain forward branch is
                            // the one that runs.
                            String[][] urlParams = new String[0][];
                            String charEnc = request2.getCharacterEncoding(); // character encoding of request
                            if (charEnc == null) charEnc = "ISO-8859-1";
                            if (urlParams.length == 0) pageContext.forward(forwardURL);
                            else pageContext.forward(HttpParsing.makeURI(forwardURL, urlParams, charEnc));
                            // Returns before the inner try, so the profiling, DB cleanup and
                            // thread-unregister steps are never entered for unauthenticated
                            // requests.
                            return;
	}

    	// Everything from here on is covered by the error-redirect catch and the cleanup finally
    	// below.
    	try
    	{

	// Registration is paired with FuzaoThread.unregisterThread at the end of the finally block,
	// which runs on every path out of this try.
	FuzaoThread.registerJSP (ctx.getPageURL(subMenu));

	// Start profiling
	ctx.getPerfLog ().reset ();
	// The log is reset first, so the dump in the finally block holds only this request's markers;
	// this "Page::" marker is ended there as well.
	ctx.getPerfLog ().begin ("Page::" + ctx.getPageURL(subMenu));

	// The view privilege is looked up by the page id plus "__view". For example, a page id X maps
	// to the action named "X__view".
	int objectActionId = ObjectActionInfo.getObjectActionId (ctx.getPageId(subMenu) + "__view");
	boolean hasAccess = ctx.getSecurityContext().hasAccess (objectActionId);

	// Actions named exactly PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
	// SERVER__view, are granted regardless of the user's privileges.
	if (ObjectActionInfo.getObjectActionName (objectActionId).equals ("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
		ObjectActionInfo.getObjectActionName (objectActionId).endsWith ("PANE__view") ||
		ObjectActionInfo.getObjectActionName (objectActionId).endsWith ("SERVER__view"))
	{
		hasAccess = true;
	}

	// These pages bypass the view privilege check
	boolean deny = !(	   subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE || subMenu == ResourceList.PAGE_OBJ_SIGN_OUT
				|| hasAccess || subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY ||
				   subMenu == ResourceList.PAGE_OBJ_RENDERER || subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP 
				|| (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)
				);

        // Austin-only pages are denied to other users
        boolean deny2 = ((ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin()));

	// Pages whose id starts with "HELP_" (indexOf returns 0) are never invalidated, even when
	// denied. An id such as "XHELP_" gives 1 and is not exempt.
	if ((deny || deny2) && ctx.getPageId(subMenu).indexOf ("HELP_") != 0)
	{
	      // The flag lives on the session-scoped context; the body section reads it to show a
	      // warning instead of the search form and then sets it back to true.
	      ctx.setValid (false);
	}

	// Records the current page on the GUI context so later menu and look calls refer to this page.
	ctx.getGUIContext().setCurrentSubMenu(subMenu);
	
	int user_company_id = ctx.getCompanyId ();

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

		String gb18030_font_style = "";
		// Configuration value "on" enables an inline font-family style that is printed into the
		// popup's td tag; any other value leaves the string empty.
		if(Configuration.getValue("GB18030_enabled", "off").equals("on")){
		    gb18030_font_style = "style=\"font-family:\u5b8b\u4f53-18030\"";
		}

        _writeText(response, out, _wl_block9, _wl_block9Bytes);
        _writeText(response, out, _wl_block10, _wl_block10Bytes);
        out.print( String.valueOf( gb18030_font_style) );
        _writeText(response, out, _wl_block11, _wl_block11Bytes);
 
		// The server time reported in the footer covers work from here until timer.stop, not the
		// login and access checks above.
		AustinTimer timer = new AustinTimer ();

			String localeStr = request2.getParameter ("locale");
			if (null != localeStr &&
				!localeStr.equals ("") &&
				!localeStr.equals ("null"))
			{
			    String country = "";
			    String language = "";
			    String variant = "";
			    // Splits on underscores into language, country and variant, so "en_US" gives
			    // ("en", "US", "") and "fr" gives ("fr", "", ""). Tokens beyond the third are
			    // ignored.
			    StringTokenizer st = new StringTokenizer(localeStr, "_");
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

                // The locale changes only after the html tag has already been written, so the
                // second bidi check before the head can differ from the first.
                ctx.getLocaleContext().setLocale (new Locale (language, country, variant));
			}

			// Auto log this page if user wants it
			if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
			{
				int theUserId;
				int theCompanyId;

				// Bit 0 of the log flag enables activity logging for this page view.
				theUserId = ctx.getSecurityContext().getUserId ();
				// If isAustin is true, the company id read from the context before any locale
				// change is logged; otherwise the security context's company id is used.
				theCompanyId = (ctx.isAustin ()) ? user_company_id : ctx.getSecurityContext().getCompanyId ();
				GenSecLogUseractivityTable.insert (ctx, new GenSecLogUseractivity (theUserId, theCompanyId, subMenu, new Date()) );
			}

	// Make sure local context is set properly
      ctx.getLocalContext().setPage (subMenu);

	// Set start time for rendering the page header
	ctx.getPerfLog ().begin ("Page::Header::" + ctx.getPageURL(subMenu));
      
	// Set the look if we chose one
	if (null != request2.getParameter ("display_look"))
	{
            // A display_look parameter rebuilds the look before the head is rendered, so the style
            // sheet and bottom row below use the new look.
            ctx.getGUIContext().buildLook (request2.getParameter ("display_look"));
	}

        _writeText(response, out, _wl_block12, _wl_block12Bytes);
 
        // This bidi check sees any locale set from the request parameter above, unlike the first
        // one.
        if ( LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale() ) ){
	
        _writeText(response, out, _wl_block5, _wl_block5Bytes);

	}
        _writeText(response, out, _wl_block13, _wl_block13Bytes);
        out.print( String.valueOf( Tools.displayTitle(ctx, subMenu)  ) );
        _writeText(response, out, _wl_block14, _wl_block14Bytes);
        out.print( String.valueOf( com.ibm.ccd.common.util.Const.CHARSET_VALUE  ) );
        _writeText(response, out, _wl_block15, _wl_block15Bytes);
        out.print( String.valueOf( UtilBean.getHeadFont() ) );
        _writeText(response, out, _wl_block16, _wl_block16Bytes);
        _writeText(response, out, _wl_block17, _wl_block17Bytes);
        _writeText(response, out, _wl_block2, _wl_block2Bytes);
        out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
        _writeText(response, out, _wl_block2, _wl_block2Bytes);
        out.print( String.valueOf(UtilBean.getAppFont(ctx)));
        _writeText(response, out, _wl_block2, _wl_block2Bytes);
        
    // The timeout comes from configuration in seconds, defaulting to 1800. The warning lead time
    // is one sixth of it. For 1800, warnInterval is 300, so the prompt fires after (1800 - 300) *
    // 1000 = 1,500,000 ms and the message shows 300 / 60 = "5".
    int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
    int warnInterval = maxInactiveInterval / 6;

        _writeText(response, out, _wl_block18, _wl_block18Bytes);
        // The same millisecond value is used for every threshold and reschedule in the keep-alive
        // script, so all of them must be derived from maxInactiveInterval in the same way.
        out.print( String.valueOf( (maxInactiveInterval - warnInterval) * 1000) );
        _writeText(response, out, _wl_block19, _wl_block19Bytes);
        // The message argument is whole minutes of integer division, so warnInterval values below
        // 60 show "0".
        out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { warnInterval / 60 + ""  } )) );
        _writeText(response, out, _wl_block20, _wl_block20Bytes);
        out.print( String.valueOf( (maxInactiveInterval - warnInterval) * 1000) );
        _writeText(response, out, _wl_block21, _wl_block21Bytes);
        out.print( String.valueOf( (maxInactiveInterval - warnInterval) * 1000) );
        _writeText(response, out, _wl_block22, _wl_block22Bytes);
        out.print( String.valueOf( (maxInactiveInterval - warnInterval) * 1000) );
        _writeText(response, out, _wl_block23, _wl_block23Bytes);
        out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { warnInterval / 60 + ""  } )) );
        _writeText(response, out, _wl_block24, _wl_block24Bytes);
        out.print( String.valueOf( (maxInactiveInterval - warnInterval) * 1000) );
        _writeText(response, out, _wl_block25, _wl_block25Bytes);
        out.print( String.valueOf( (maxInactiveInterval - warnInterval) * 1000) );
        _writeText(response, out, _wl_block26, _wl_block26Bytes);
        out.print( String.valueOf( (maxInactiveInterval - warnInterval) * 1000) );
        _writeText(response, out, _wl_block27, _wl_block27Bytes);
        out.print( String.valueOf( (maxInactiveInterval - warnInterval) * 1000) );
        _writeText(response, out, _wl_block28, _wl_block28Bytes);
        out.print( String.valueOf( UtilBean.getToolbarPos(ctx)  ) );
        _writeText(response, out, _wl_block29, _wl_block29Bytes);
        
        // Builds the breadcrumb right to left. formData starts as the current page's bold cell,
        // and each parent's linked cell and separator are placed in front of it.
        StringBuffer formBuf = new StringBuffer();
        StringBuffer formData = new StringBuffer();
        TopMenu2 topMenu = ctx.getMenu(subMenu);
        // The separator image between breadcrumb cells comes from the color scheme named by the
        // starting menu, even after topMenu is moved up the chain.
        IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(topMenu.getColorSchemeName());

		formBuf.append("<table cellspacing=0 cellpadding=1 border=0> <tr> " );
		formData.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>" );
		formData.append("<b><font color='#111111'>");
		formData.append(topMenu.getMainPageName(ctx));
		formData.append("</font></b></td>");

		while (topMenu.getParentMenu() != null)
		{
			// Example: for chain A > B > C with C current, the first pass gives "B-link, sep, C"
			// and the second "A-link, sep, B-link, sep, C". A has no parent, so its cell uses
			// getName rather than getMainPageName.
			topMenu = topMenu.getParentMenu();
			// The top-level menu is shown by its name
			String title = (null == topMenu.getParentMenu())?topMenu.getName():topMenu.getMainPageName(ctx);
			// ----------------------------------------------------------
			// (1) Prepare branch fragment
			StringBuffer previous = formData;
			// A fresh buffer is needed because the previous content has to come after the new
			// cell, and StringBuffer offers no cheap prepend.
			formData = new StringBuffer();
			formData.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
			formData.append(ctx.getPageURL(topMenu.getMainPageId()));
			formData.append("'><b><font color='#111111'>");
			formData.append(title);
			formData.append("</font></b></a></td>");
			formData.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
			formData.append(previous);
		}

		// (2) Append the breadcrumb cells to the table
		formBuf.append(formData);
		// The table is closed only after the loop, so the cells end up as one row in
		// root-to-current order.
		formBuf.append("</tr></table>");

        _writeText(response, out, _wl_block30, _wl_block30Bytes);

                // The script registers this page with the left frame's last-visited list, but only
                // if that frame chain and its LastVisitedModule instance exist at run time.
                if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
			{
				// The link HTML contains both kinds of quote, so it is escaped for JavaScript
				// before being placed inside the single-quoted addLink argument.
				String linkHTML = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" +
					"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
					ctx.getPageTitle(subMenu) + "</td></a>";

                        _writeText(response, out, _wl_block31, _wl_block31Bytes);
                        out.print( String.valueOf( ctx.getPageId(subMenu) ) );
                        _writeText(response, out, _wl_block32, _wl_block32Bytes);
                        out.print( String.valueOf( subMenu) );
                        _writeText(response, out, _wl_block33, _wl_block33Bytes);
                        out.print( String.valueOf( StringUtils.escapeForJS (linkHTML) ) );
                        _writeText(response, out, _wl_block34, _wl_block34Bytes);

				}

                _writeText(response, out, _wl_block35, _wl_block35Bytes);
                // The breadcrumb is inserted into a double-quoted JavaScript string; its markup is
                // built above with single quotes only.
                out.print( String.valueOf( formBuf.toString() ) );
                _writeText(response, out, _wl_block36, _wl_block36Bytes);


                // Both the numeric subMenu and the string page id are written as hidden inputs.
                out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
                out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

		// Header timing ends and body timing begins; the body marker is ended after both the
		// warning and the search branches.
		ctx.getPerfLog ().end ("Page::Header::" + ctx.getPageURL(subMenu));
		ctx.getPerfLog ().begin ("Page::Body::" + ctx.getPageURL(subMenu));

		if (!ctx.isValid())
		{
                // Denied users see a warning paragraph and no search form. The flag is then
                // restored, because the context is session-scoped and would otherwise keep later
                // pages invalid.
                out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
			out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
                out.println(ctx.getGUIContext().getLook().endParagraph());

		    ctx.setValid (true);
		}
		else {

        _writeText(response, out, _wl_block37, _wl_block37Bytes);
        out.print( String.valueOf( StringUtils.escapeForJS( ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())  ) );
        _writeText(response, out, _wl_block38, _wl_block38Bytes);
        out.print( String.valueOf( StringUtils.escapeForJS( ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString() )));
        _writeText(response, out, _wl_block39, _wl_block39Bytes);
        // Uses the locale as it stands after any request parameter, matching the second html tag.
        out.print( String.valueOf( LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale() ) ? "true" : "false"  ) );
        _writeText(response, out, _wl_block40, _wl_block40Bytes);
        // The flag depends only on the configured default locale, not on the user's locale.
        out.print( String.valueOf(  com.ibm.ccd.common.util.Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false" ) );
        _writeText(response, out, _wl_block41, _wl_block41Bytes);
        _writeText(response, out, _wl_block42, _wl_block42Bytes);
        out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
        _writeText(response, out, _wl_block43, _wl_block43Bytes);
        out.print( String.valueOf(Configuration.getValue("GB18030_enabled", "off")) );
        _writeText(response, out, _wl_block44, _wl_block44Bytes);
        
        // The helper writes the search body straight to out, so anything it throws ends up in the
        // catch below after partial output.
        SearchTemplateHelper.handleRequest(ctx,subMenu,request2,out);
				
        _writeText(response, out, _wl_block2, _wl_block2Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block45, _wl_block45Bytes);

    		}
		// Runs for both the warning branch and the search branch, but is skipped when an exception
		// jumps to the catch.
		ctx.getPerfLog ().end ("Page::Body::" + ctx.getPageURL(subMenu));

        _writeText(response, out, _wl_block46, _wl_block46Bytes);

			// Record the performance
			try
			{
				// Failures while stopping or recording the timer are caught here, so performance
				// bookkeeping cannot trigger the error-page redirect.
				timer.stop ();
				out.println ("sPerformance += \"[Server (ms): " + timer.getDiff () + "]\";");
				// The elapsed time is recorded per subMenu in addition to being printed into the
				// client script.
				AustinPerformance.update (subMenu, timer.getDiff ());
			}
			catch (Throwable exc)
			{
				exc.printStackTrace ();
			}

        _writeText(response, out, _wl_block47, _wl_block47Bytes);

          // The bottom row comes from the look as it stands after any display_look change.
          out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

        _writeText(response, out, _wl_block48, _wl_block48Bytes);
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

	    } // try
	    catch (Throwable exc)
	    {
			// The user's stored locale setting, or an empty string, is passed to the static error
			// page.
			String lStr = StringUtils.checkString (
				ctx.getSecurityContext().getUserSettingValue (UserSettingEnum.LOCALE_ENUM.db,
					"DEFAULT_INSTANCE"), "");
		// By default the error is shown as a script that sends the top document to the static
		// error page, with no trace.
		String error_loc = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) +
			"?locale=" + lStr + "\"\n" + "</script>\n";

		// By default redirect to the static error page without a trace
		try
		{
			// Exceptions of other types are logged with their stack trace before the redirect is
			// written.
			if (!(exc instanceof AustinException))
			{
				Logger.getLogger ("jsp.footer").error ("Not an AustinException", exc);
			}

			// Show error box
			if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin ())
			{
				// The stack trace is shown in an error box only when exception_visible is "true"
				// and isAustin is true. It is captured into memory so UtilBean.showError can
				// format it as page content.
				CharArrayWriter	carray = new CharArrayWriter(1000);
				PrintWriter		temp	= new PrintWriter(carray);

				// Open a local CharArrayWriter and retrieve string,
				exc.printStackTrace (temp);
				// Replaces the redirect script, so these users see the trace in place rather than
				// being sent away.
				error_loc	= UtilBean.showError (ctx, carray.toString());
				temp.close ();
			}
		}
		catch (Throwable temp)
		{
		    // Nothing
		}
		finally
		{
			// Show error box
			out.println (error_loc);
		}
	    }
	    finally
	    {
	    	// Stop the collection and insert the data if it is turned on
	    	try
	    	{
	    	    // Runs on every exit from the inner try, including after the error catch. Cleanup,
	    	    // ending the page marker, dumping and commit share one try, so any failure rolls
	    	    // the transaction back.
	    	    ctx.getDBContext().cleanUp ();

	    	    // Closes the "Page::" marker opened right after registration, so the dump holds a
	    	    // complete page span.
	    	    ctx.getPerfLog().end ("Page::" + ctx.getPageURL(subMenu));
	    	    ctx.getDBContext().useTransaction();

	    		// The dump returns an id that links the stored profile to the analysis page.
	    		int ID = ctx.getPerfLog().dump();
	    		try
	    		{
				// The profile link is shown only when PERF_POPUP is present in the session; valid
				// is always 1 in this code.
				if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && valid == 1)
				{
					String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + ID;
					String profileText = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin(" +
										"'" + url + "'); return false;\"", false, null);
		    		out.println (UtilBean.showResult(ctx, "Profile info for " + ID + " ready at " + profileText));
		 	 	}
	    		}
	    		catch (Throwable t)
	    		{
	    			Logger.getLogger ("jsp.footer").error ("Could not display popup", t);
	    		}
			// Commit is the last step of the try, so a failed popup (caught just above) still
			// commits, while a failed dump rolls back.
			ctx.getDBContext().commit ();
	    	}
	    	catch (Throwable t)
	    	{
	    	// Rollback is followed by cleanUp in finally, so the DB context is cleaned whether
	    	// commit or rollback ran.
	    	ctx.getDBContext().rollback ();
	    		t.printStackTrace ();
			Logger.getLogger ("jsp.footer").error ("Performance: rollback", t);
	    	}
	    	finally
	    	{
	    	ctx.getDBContext().cleanUp ();
	    	}

	    	// No longer keep track of this thread
	    	FuzaoThread.unregisterThread();
	    }

		// The body code may have set a JSP forward on the session-scoped GUI context. It is
		// applied only after all cleanup, and it replaces the rendered page.
		if (null != ctx
			&& null != ctx.getGUIContext()
			&& ctx.getGUIContext().isJSPForwardSet())
		{
		    // Builds the query string from the forward parameters: the first entry gets "?", the
		    // rest "&". For {a=1, b=2} the result is "?a=1&b=2", in the HashMap's iteration order.
		    StringBuffer params = new StringBuffer("");
		    HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
		    if( (null != jspForwardParams) && (jspForwardParams.size() > 0) ) {
		        int i = 0;
		        Map.Entry entry;
		        for(Iterator iter = jspForwardParams.entrySet().iterator(); iter.hasNext();) {
		            entry = (Map.Entry)iter.next();
		            String key = (String)entry.getKey();
		            String value = (String)entry.getValue();
		            if(i == 0) {
		                params.append("?" + key + "=" + value + "");
		            }else{
		                params.append("&" + key + "=" + value + "");
		            }
		            i++;
		        }
		    }
			// The parameter string is turned into UTF-8 bytes and each byte is read back as one
			// ISO8859-1 character. For example, "é" becomes two characters.
			String forwardStr =  ctx.getGUIContext().getJSPForwardURL()+(new String(params.toString().getBytes("UTF-8"), "ISO8859-1"));
			// Cleared before forwarding so the next request in the same session does not repeat
			// the forward.
			ctx.getGUIContext().setJSPForwardURL(null);
			// Output already sent cannot be discarded, so the client is sent to the target instead.
			if (response.isCommitted())
			{
				out.println("<script language=\"JavaScript\">\ndocument.location.href = \"" + StringUtils.escapeForJS(forwardStr) + "\";\n</script>");
				return;
			}
			// Drops the buffered page so only the forward target's output reaches the client.
			out.clear();
			pageContext.forward(forwardStr);
			return;
		}

        
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);

        } catch (Throwable _t) {
            // A SkipPageException ends the request quietly. Anything else pops nested body
            // writers, releases tags and goes to the container's page-exception handling.
            if (_t instanceof SkipPageException) return;
            while (out != null && out != _oldOut) out = pageContext.popBody();
            _releaseTags(tag);
            pageContext.handlePageException(_t);
        }
  }
}
