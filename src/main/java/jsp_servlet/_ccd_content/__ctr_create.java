/*
 * Renders the page that creates a category hierarchy, and performs that creation once the user has
 * made every choice. _jspService first writes the fixed HTML blocks. It then takes the
 * AustinContext from the session, forwards to the login page if there is no valid security
 * context, and checks the page's view privilege. Next come the header (session-timeout script,
 * breadcrumb path, bookmark link) and the body, where a SelectBeanManager steps through six select
 * beans. When the step after the last bean is reached, the tree is built and stored in one DB
 * transaction. A finally block always cleans up the DB context and dumps the performance log. A
 * pending GUI-context forward, if one is set, replaces the page output.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.ObjectGroupBean;
import com.ibm.ccd.common.austinBeans.ObjectTypeBean;
import com.ibm.ccd.common.austinBeans.SpecAttributeBean;
import com.ibm.ccd.common.austinBeans.SpecBean;
import com.ibm.ccd.common.austinBeans.StringBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.SpecTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.AvailableBeanTypes;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.security.ObjectTypeInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.selectBeans.ISelectBean;
import com.ibm.ccd.common.selectBeans.SelectBeanManager;
import com.ibm.ccd.common.selectBeans.SelectObjectGroup;
import com.ibm.ccd.common.selectBeans.SelectSingleValueAttribute;
import com.ibm.ccd.common.selectBeans.SelectSpec;
import com.ibm.ccd.common.selectBeans.SelectStringBean;
import com.ibm.ccd.common.selectBeans.SelectTreeType;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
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
 * Implementing StaleIndicator lets the container call _isStale to ask whether the page resources
 * listed in _staticIsStale have changed since this class was built.
 */
public final class __ctr_create extends JspBase implements StaleIndicator {

	/**
	 * Cleared by _getBytes when the encoding is unsupported. After that, _writeText always prints
	 * the String form, so the null byte arrays that _getBytes then returns are never written.
	 */
	static private boolean _WL_ENCODED_BYTES_OK = true;
	/**
	 * All static blocks are encoded with this charset up front. It matches the charset that
	 * _jspService puts in the Content-Type header, so the cached bytes can be written without
	 * re-encoding.
	 */
	static final private String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
	/**
	 * Licence comment that opens every response.
	 */
	static private final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n"+
		"- Licensed Materials - Property of Acme Ltd.\n"+
		"- 5724-I68\n"+
		"-\n"+
		"- (C) Copyright Acme Ltd. 2000, 2006\n"+
		"-\n"+
		"- US Government Users Restricted Rights - Use, duplication, or\n"+
		"- disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n"+
		"- {COPYRIGHT-END} -->\n"+
		"\n";
	/**
	 * Each _wl_blockN String has a matching pre-encoded byte array. _writeText takes both and
	 * chooses which one to write.
	 */
	static private final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

	static private final String _wl_block1 ="\n";
	static private final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

	static private final String _wl_block2 ="\n\n";
	static private final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

	static private final String _wl_block3 ="\n\n\n";
	static private final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

	/**
	 * Opens the html tag. Block 5 is written after it only for bidi locales, and block 6 closes
	 * the tag.
	 */
	static private final String _wl_block4 ="\n<html ";
	static private final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

	/**
	 * Right-to-left direction attribute, added to both html tags when LocaleUtils.isBidiRegion is
	 * true for the context locale.
	 */
	static private final String _wl_block5 =" dir=\"RTL\" ";
	static private final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

	static private final String _wl_block6 =">\n";
	static private final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

	static private final String _wl_block7 ="<!-- \n"+
		"-- Acme Ltd. Confidential\n"+
		"-- OCO Source Materials\n"+
		"-- 5724-I68.\n"+
		"-- (C) Copyright Acme Ltd. 2000, 2004 - All Rights Reserved.\n"+
		"-- US Government Users Restricted Rights - Use, duplication or disclosure \n"+
		"-- restricted by GSA ADP Schedule Contract with Acme Ltd.\n"+
		"-->\n";
	static private final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

	static private final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	static private final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

	static private final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	static private final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );

	/**
	 * Blocks 10 and 11 together make the show() popup script. popupFontStyle is printed between
	 * them, inside the td tag, so it can add a font style to the popup text.
	 */
	static private final String _wl_block10 ="\n<script language=\"JavaScript\">\n"+
		"var pagectx = new Object();\n"+
		"var oPopup = window.createPopup();\n"+
		"\n"+
		"function show(obj)\n"+
		"{   \n"+
		"    \n"+
		"    var display='<table><tr><td nowrap ";
	static private final byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );

	static private final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n"+
		"\n"+
		"    var selectedIndex = obj.selectedIndex;\n"+
		"\n"+
		"    // If nothing is selected the index will be -1\n"+
		"    // which we don't want to attempt to retrieve the text for...\n"+
		"    if (selectedIndex >= 0)\n"+
		"    {\n"+
		"        display+=obj.options[obj.selectedIndex].text;\n"+
		"    }\n"+
		"\n"+
		"    display+='</td></tr></table>';\n"+
		"    oPopup.document.body.innerHTML =display; \n"+
		"    var popupBody = oPopup.document.body; \n"+
		"    // The following popup object is used only to detect what height the\n"+
		"    // displayed popup object should be using the scrollHeight property.\n"+
		"    // This is important because the size of the popup object varies\n"+
		"    // depending on the length of the definition text. This first\n"+
		"    // popup object is not seen by the user.\n"+
		"    oPopup.show(0, 0, 0, 25); \n"+
		"    var realWidth= popupBody.scrollWidth;\n"+
		"    // Hides the dimension detector popup object.\n"+
		"    oPopup.hide(); \n"+
		"    \n"+
		"    var lefter2 = event.offsetY+0;\n"+
		"    var topper2 = event.offsetX+0; \n"+
		"    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n"+
		"}\n"+
		"</script>\n"+
		"\n"+
		"<script>var initialTime = (new Date()).valueOf();</script>\n";
	static private final byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );

	static private final String _wl_block12 ="\n\n<html ";
	static private final byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );

	static private final String _wl_block13 =">\n"+
		"<head>\n"+
		"<title>";
	static private final byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );

	static private final String _wl_block14 ="</title>\n"+
		"<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n"+
		"<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n"+
		"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	static private final byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );

	static private final String _wl_block15 ="\">\n"+
		"\n";
	static private final byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );

	static private final String _wl_block16 ="\n"+
		"<script src=\"/js/tools.js\"></script>\n"+
		"\n";
	static private final byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );

	static private final String _wl_block17 ="\n"+
		"<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n"+
		"<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n"+
		"<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n"+
		"<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n"+
		"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n"+
		"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n"+
		"\n"+
		"<script>\n"+
		"function nyi() { alert('not yet implemented');}\n"+
		"Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n"+
		"//Menu.prototype.mouseHoverDisabled = true;\n"+
		"Menu.prototype.showTimeout = 250;\n"+
		"Menu.prototype.closeTimeout = 250;\n"+
		"</script>\n"+
		"\n"+
		"\n";
	static private final byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );

	/**
	 * Blocks 18 to 28 form the session-timeout script. Each gap between blocks is filled in
	 * _jspService with either the warning delay in milliseconds or the localized timeout message.
	 */
	static private final String _wl_block18 ="\n"+
		"<script language=\"JavaScript\">\n"+
		"\n"+
		"\n"+
		"    setLastPostTime();\n"+
		"    \n"+
		"    if (parent){\n"+
		"\t        parent.top.lastPostTime = (new Date()).valueOf();\n"+
		"        }//This will take care of any child and parent frame timer issues.\n"+
		"    if (opener){\n"+
		"\t        opener.top.lastPostTime = (new Date()).valueOf();\n"+
		"        }// This will take care of the scenario where current window is opened as a popup \n"+
		"    \n"+
		"    function resetTrigoSessionIE4()\n"+
		"    {\n"+
		"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"+
		"        if (timeSinceLastPost >= ";
	static private final byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );

	static private final String _wl_block19 =")\n"+
		"        {\n"+
		"            if (window.confirm(\"";
	static private final byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );

	static private final String _wl_block20 ="\"))\n"+
		"            {\n"+
		"                var f = document.reset_session_form;\n"+
		"                f.submit();\n"+
		"                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	static private final byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );

	static private final String _wl_block21 =");\n"+
		"            }\n"+
		"        }\n"+
		"        else\n"+
		"        {\n"+
		"            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	static private final byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );

	/**
	 * The leading minus makes the printed delay minus timeSinceLastPost the time that is left. The
	 * check is therefore rescheduled to fire exactly when the warning threshold is reached.
	 */
	static private final String _wl_block22 ="-timeSinceLastPost);\n"+
		"        }\n"+
		"    }\n"+
		"\n"+
		"    function resetTrigoSessionPopup(a) {\n"+
		"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"+
		"        if (timeSinceLastPost >= ";
	static private final byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );

	static private final String _wl_block23 =")\n"+
		"        {\n"+
		"            h = 100;\n"+
		"            w = 100;\n"+
		"            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n"+
		"            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n"+
		"            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n"+
		"\n"+
		"            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n"+
		"            reset_session_window.document.writeln('<html><body>');\n"+
		"            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n"+
		"            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n"+
		"            reset_session_window.document.writeln('    if (window.confirm(\"";
	static private final byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );

	static private final String _wl_block24 ="\"))');\n"+
		"            reset_session_window.document.writeln('    {');\n"+
		"            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n"+
		"            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	static private final byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );

	static private final String _wl_block25 =");');\n"+
		"            reset_session_window.document.writeln('    }');\n"+
		"            reset_session_window.document.writeln('<\\/script>');\n"+
		"            reset_session_window.document.writeln('</body></html>');\n"+
		"            reset_session_window.close();\n"+
		"        }\n"+
		"        else\n"+
		"        {\n"+
		"            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	static private final byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );

	static private final String _wl_block26 ="-timeSinceLastPost);\n"+
		"        }\n"+
		"    }\n"+
		"\n"+
		"    if (IE4)\n"+
		"    {\n"+
		"        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n"+
		"        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n"+
		"        document.writeln(\" action='/blank.jsp'></form>\");\n"+
		"        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	static private final byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );

	static private final String _wl_block27 =");\n"+
		"    }\n"+
		"    else\n"+
		"    {\n"+
		"        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	static private final byte[]  _wl_block27Bytes = _getBytes( _wl_block27 );

	static private final String _wl_block28 =");\n"+
		"    }\n"+
		"</script>\n"+
		"\n"+
		"<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n"+
		"\n";
	static private final byte[]  _wl_block28Bytes = _getBytes( _wl_block28 );

	static private final String _wl_block29 ="\n"+
		"\n"+
		"<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n"+
		"\n"+
		"<style type=\"text/css\">\n"+
		".coolButton\t{width: 20; height: 20; margin: 1px;}\n"+
		"</style>\n"+
		"\n"+
		"</head>\n"+
		"\n"+
		"<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	static private final byte[]  _wl_block29Bytes = _getBytes( _wl_block29 );

	static private final String _wl_block30 ="\n"+
		"\n"+
		"<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n"+
		"\n"+
		"<script language='JavaScript'>\n"+
		"\n"+
		"var page_bookmark_mylinks_extra = '';\n"+
		"var page_bookmark_mylinks_title = '';\n"+
		"var page_bookmark_mylinks_submenu_id = '';\n"+
		"var page_bookmark_mylinks_groupid = '';\n";
	static private final byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );

	/**
	 * Blocks 31 to 34 call addLink on the left frame's LastVisitedModule with the page id and the
	 * JS-escaped history HTML. They are written only for addable or bookmarkable pages.
	 */
	static private final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
	static private final byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );

	static private final String _wl_block32 ="';\n"+
		"   var trigoframe = top.frames[0];\n"+
		"    if (trigoframe != null)\n"+
		"    {\n"+
		"        var contentframe = trigoframe.frames[0];\n"+
		"        if (contentframe != null)\n"+
		"        {\n"+
		"           var leftfrm = contentframe.frames[0];\n"+
		"           if (leftfrm != null\n"+
		"               && leftfrm.LastVisitedModule != null\n"+
		"               && leftfrm.LastVisitedModule.instance != null)\n"+
		"           {\n"+
		"               leftfrm.LastVisitedModule.instance.addLink('";
	static private final byte[]  _wl_block32Bytes = _getBytes( _wl_block32 );

	static private final String _wl_block33 ="', '";
	static private final byte[]  _wl_block33Bytes = _getBytes( _wl_block33 );

	static private final String _wl_block34 ="');\n"+
		"           }\n"+
		"        }\n"+
		"    }\n";
	static private final byte[]  _wl_block34Bytes = _getBytes( _wl_block34 );

	/**
	 * Blocks 35 and 36 wrap the breadcrumb table. The script places it in the parent window's
	 * path_of_active_page element when that element exists.
	 */
	static private final String _wl_block35 ="\n"+
		"\n"+
		"if (window.parent)\n"+
		"{\n"+
		"    if (window.parent.document.getElementById(\"path_of_active_page\"))\n"+
		"    {\n"+
		"        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	static private final byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );

	static private final String _wl_block36 ="\";\n"+
		"    }\n"+
		"}\n"+
		"\n"+
		"</script>\n"+
		"\n";
	static private final byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );

	/**
	 * Blocks 37 to 41 set the smartrenderer messages, the isBidiUser flag and the
	 * ignoreLengthCheck flag. They are written only when the user may view the page.
	 */
	static private final String _wl_block37 ="\n"+
		"\n"+
		"<script>\n"+
		"function smartrenderer()\n"+
		"{\n"+
		"  this.SYNC_FAIL_JS = \"";
	static private final byte[]  _wl_block37Bytes = _getBytes( _wl_block37 );

	static private final String _wl_block38 ="\";\n"+
		"  this.ITEM_MODIFIED_JS = \"";
	static private final byte[]  _wl_block38Bytes = _getBytes( _wl_block38 );

	static private final String _wl_block39 ="\";\n"+
		"  return this;\n"+
		"}\n"+
		"\n"+
		"var  SMARTRENDERER = smartrenderer();\n"+
		"\n"+
		"//to indicate if current user is in bidi region. \n"+
		"var isBidiUser = ";
	static private final byte[]  _wl_block39Bytes = _getBytes( _wl_block39 );

	static private final String _wl_block40 =";\n"+
		"\n"+
		"//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n"+
		"//input more chars and then convert them to the final string.\n"+
		"var ignoreLengthCheck = ";
	static private final byte[]  _wl_block40Bytes = _getBytes( _wl_block40 );

	static private final String _wl_block41 =";\n"+
		"\n"+
		"</script>\n";
	static private final byte[]  _wl_block41Bytes = _getBytes( _wl_block41 );

	static private final String _wl_block42 ="\n"+
		"\n"+
		"\n"+
		"<!-- start footer -->\n"+
		"\n";
	static private final byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );

	/**
	 * Blocks 43 and 44 wrap the client-side timing script. _jspService prints the server-time line
	 * between them.
	 */
	static private final String _wl_block43 ="\n\n"+
		"<script>\n"+
		"if (null != initialTime)\n"+
		"{\n"+
		"  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n"+
		"}\n";
	static private final byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );

	static private final String _wl_block44 ="\n// alert(sPerformance);\n"+
		"</script>\n"+
		"\n";
	static private final byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );

	static private final String _wl_block45 ="\n"+
		"\n"+
		"</body>\n"+
		"</html>\n";
	static private final byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );

  /**
   * Page id for this page. It selects the menu, title, URL, privilege, performance keys and the
   * SelectBeanManager step state used throughout _jspService.
   */
  static int subMenu = ResourceList.PAGE_OBJ_CTR_CREATE;
  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

  /**
   * Walks up the parent chain from tag, calling release on each classic Tag. A failure in release
   * is ignored so that every ancestor is still visited. SimpleTags are only stepped over through
   * their parent.
   */
  private static void _releaseTags(JspTag tag)  {
    while (tag != null) {
      if (tag instanceof Tag) {
        Tag current = (Tag) tag;
        tag = current.getParent();
        try {
          current.release();
        } catch (Exception ignore) {
        }
      } else {
        tag = ((SimpleTag) tag).getParent();
      }
    }
  }
  /**
   * Uses the servlet context as the StaleChecker, so the container decides staleness for the page
   * and each included resource.
   */
  public boolean _isStale() { 
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext()); 
  }
  /**
   * Returns true as soon as any listed resource is reported stale, checking in the order listed.
   * It returns false only when none are stale.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if(checker.isResourceStale("/ccd_content/ctr_create.jsp", 1196976796000l, "9.2.2.0", "America/Los_Angeles"))return true;if(checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))return true;if(checker.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))return true;if(checker.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))return true;if(checker.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))return true;if(checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))return true;
    return false;
  }

  /**
   * Writes the cached bytes when they exist and the response encoding is still Latin-1 compatible.
   * Otherwise it prints the String so the writer encodes it in the response's actual charset.
   */
  private static void _writeText(ServletResponse response,
          JspWriter out, String str, byte[] buf)
    throws IOException
  {
    if (_WL_ENCODED_BYTES_OK && !(_hasEncodingChanged(response)))
    {
      ((ByteWriter)out).write(buf, str);
    }
    else
    {
      out.print(str);
    }
  }

  /**
   * Returns false only for the four Latin-1 or ASCII encoding names listed. Any other name, or a
   * null encoding, counts as changed and sends output down the String path.
   */
  private static boolean _hasEncodingChanged(ServletResponse response) {
    String enc = response.getCharacterEncoding();
    if ("ISO-8859-1".equals(enc) || ("Cp1252".equals(enc)) || ("ISO8859_1".equals(enc)) || ("ASCII".equals(enc))) {
	  return false;
    } 
    if ("ISO-8859-1".equals(enc)) {
       return false;
    } else {
       return true;
    }
  }

  /**
   * Encodes a static block once, when the class is loaded. If the encoding is unsupported it
   * returns null and turns off byte writing for every block.
   */
  private static byte[] _getBytes(String x)
  {
    try {
      return x.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (UnsupportedEncodingException e) {
      _WL_ENCODED_BYTES_OK = false;
      return null; 
    }
  }

  /**
   * Handles one request. Output is buffered, so the login redirect and the JSP forward below can
   * still discard it. The numbered sections must stay in order: context, authentication,
   * privilege, header, body, footer, cleanup, forward.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    getServletConfig().getServletContext();
    JspTag __jsp_tag_stack = null;
    // Creates the page context with a session, an 8192-character buffer and autoflush. Both
    // out.clear() calls depend on that buffer not yet having been flushed, because JspWriter.clear
    // throws an IOException once output has gone to the client.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
                            null, true, 8192, true);
    // Fixes the page charset to ISO-8859-1, the same charset used to pre-encode the static blocks.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter _originalOut = out;
    // getSession(true) always yields a session, so the synchronized block below has an object to
    // lock.
    HttpSession session = request.getSession(true);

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
	  _writeText(response, out, _wl_block1, _wl_block1Bytes);
	  _writeText(response, out, _wl_block1, _wl_block1Bytes);
	  _writeText(response, out, _wl_block1, _wl_block1Bytes);
	  _writeText(response, out, _wl_block2, _wl_block2Bytes);
	  _writeText(response, out, _wl_block2, _wl_block2Bytes);
	  _writeText(response, out, _wl_block2, _wl_block2Bytes);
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
	  HTTPUtils.setHttpServletResponseHeadersForHTML(response);
	  _writeText(response, out, _wl_block2, _wl_block2Bytes);
	  _writeText(response, out, _wl_block3, _wl_block3Bytes);

	AustinContext ctx;
	// Locking the session means two concurrent requests cannot each create and store a separate
	// AustinContext, which would let one overwrite the other's state.
	synchronized (session) {
		ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
		if (ctx == null) {
			ctx = new AustinContext();
			pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
		}
	}

	  _writeText(response, out, _wl_block4, _wl_block4Bytes);
	if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
	  _writeText(response, out, _wl_block5, _wl_block5Bytes);
	}
	  _writeText(response, out, _wl_block6, _wl_block6Bytes);

	// All request parameters below are read through this FuzaoRequest wrapper.
	HttpServletRequest wrappedRequest = new FuzaoRequest(request);
	// showProfile is never reassigned, so the profile popup at the end depends only on the
	// PERF_POPUP session entry.
	int showProfile = 1;
	// When a trigo_login parameter is present, the context is initialised from the request, which
	// can make the security context valid before the check below.
	String trigoLogin = StringUtils.checkString(wrappedRequest.getParameter("trigo_login"), null);
	if (null != trigoLogin) {
		ctx.initializeContextFromRequest(wrappedRequest);
	}

	// Not logged in: remember where to come back to and forward to the login page
	if (!ctx.getSecurityContext().isValid()) {
		// A return URL is kept only for the secure-invoker page or for a request carrying
		// trigo_login. It is the request URI plus its query string; in every other case it is
		// null.
		String returnURL = (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin)
			? wrappedRequest.getRequestURI() + "?" + wrappedRequest.getQueryString() : null;
		ctx.getGUIContext().setJSPForwardURL(returnURL);
	  _writeText(response, out, _wl_block1, _wl_block1Bytes);
		// Discards the static blocks already buffered, since a forward needs an uncommitted
		// response.
		out.clear();
		String loginURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
		String[][] forwardParams = new String[0][];
		String encoding = wrappedRequest.getCharacterEncoding();
		if (encoding == null) {
			encoding = "ISO-8859-1";
		}
		// With no forward parameters, the login URL is forwarded as is. Otherwise
		// HttpParsing.makeURI would append them using the request encoding, defaulting to
		// ISO-8859-1. Either return skips the cleanup finally below, because that try block has
		// not started yet.
		if (forwardParams.length == 0) {
			pageContext.forward(loginURL);
			return;
		}
		pageContext.forward(HttpParsing.makeURI(loginURL, forwardParams, encoding));
		return;
	}

    try {
	// Registers this page with FuzaoThread. The finally block further down always calls
	// unregisterThread, so every path out of this try block balances the pair.
	FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
	// Resets the session-wide performance log before this page's outer timing span opens. The span
	// is closed in the finally block, where the log is dumped.
	ctx.getPerfLog().reset();
	ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

	// Check the view privilege for this page; some pages are always viewable
	int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
	boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActionId);
	// Some pages count as viewable without the privilege: the enterprise view action and any
	// action whose name ends in PANE__view or SERVER__view.
	if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
			|| ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
			|| ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) {
		hasAccess = true;
	}
	// True when the user lacks view access and the page is not one of the exempt pages
	// (no-privilege, sign-out, effective company, renderer, workflow step).
	boolean noPrivilege = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
			&& !hasAccess && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
			&& subMenu != ResourceList.PAGE_OBJ_RENDERER
			&& subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
			&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
	boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
	// Pages whose id starts with HELP_ give indexOf 0 and are never invalidated. For others, the
	// flag set here decides at the body stage whether the warning is shown instead of the form.
	if ((noPrivilege || austinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
		ctx.setValid(false);
	}
	ctx.getGUIContext().setCurrentSubMenu(subMenu);
	int companyId = ctx.getCompanyId();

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

	// Stays empty unless the configuration value GB18030_enabled is "on" (the default is "off").
	// When set, the font-family attribute is printed into the show() popup cell.
	String popupFontStyle = "";
	if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
		popupFontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
	}

	  _writeText(response, out, _wl_block9, _wl_block9Bytes);
	  _writeText(response, out, _wl_block10, _wl_block10Bytes);
	      out.print(popupFontStyle);
	  _writeText(response, out, _wl_block11, _wl_block11Bytes);

	// Stopped in the footer, where getDiff supplies the server milliseconds added to sPerformance
	// and passed to AustinPerformance.update.
	AustinTimer timer = new AustinTimer();

	// A "locale" parameter of the form language_country_variant overrides the locale
	String localeParam = wrappedRequest.getParameter("locale");
	// Ignores a missing parameter, an empty one or the literal "null". Otherwise it splits on
	// underscores: "fr_CA" gives language fr, country CA and an empty variant, while "de" gives
	// only the language.
	if (null != localeParam && !localeParam.equals("") && !localeParam.equals("null")) {
		String country = "";
		String language = "";
		String variant = "";
		StringTokenizer localeTokens = new StringTokenizer(localeParam, "_");
		if (localeTokens.hasMoreTokens()) {
			language = localeTokens.nextToken();
			if (localeTokens.hasMoreTokens()) {
				country = localeTokens.nextToken();
				if (localeTokens.hasMoreTokens()) {
					variant = localeTokens.nextToken();
				}
			}
		}
		ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
	}

	// Bit 0 of the log flag turns on user-activity logging; for example, a flag of 3 logs and a
	// flag of 2 does not. Internal users are logged under the context company, other users under
	// their own company.
	if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
		int userId = ctx.getSecurityContext().getUserId();
		int logCompanyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
		GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, logCompanyId, subMenu, new Date()));
	}

	// The header performance span opened here is closed just before the body span begins.
	ctx.getLocalContext().setPage(subMenu);
	ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

	// A display_look parameter rebuilds the look before its stylesheet is printed below, so the
	// new look already applies to this response.
	if (null != wrappedRequest.getParameter("display_look")) {
		ctx.getGUIContext().buildLook(wrappedRequest.getParameter("display_look"));
	}

	  _writeText(response, out, _wl_block12, _wl_block12Bytes);
	if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
	  _writeText(response, out, _wl_block5, _wl_block5Bytes);
	}
	  _writeText(response, out, _wl_block13, _wl_block13Bytes);
	      out.print( Tools.displayTitle(ctx, subMenu));
	  _writeText(response, out, _wl_block14, _wl_block14Bytes);
	  	  out.print( Const.CHARSET_VALUE );
	  _writeText(response, out, _wl_block15, _wl_block15Bytes);
 out.print( UtilBean.getHeadFont());
	  _writeText(response, out, _wl_block16, _wl_block16Bytes);
	  _writeText(response, out, _wl_block17, _wl_block17Bytes);
	  _writeText(response, out, _wl_block2, _wl_block2Bytes);
 out.print( ctx.getGUIContext().getLook().getStyleSheet()); 
	  _writeText(response, out, _wl_block2, _wl_block2Bytes);
 out.print( UtilBean.getAppFont(ctx));
	  _writeText(response, out, _wl_block2, _wl_block2Bytes);

	// Warn the user when a sixth of the session timeout is left
	    int max_inactive_interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
	    int warning_interval = max_inactive_interval / 6;

	  _writeText(response, out, _wl_block18, _wl_block18Bytes);
	      // The same delay fills every slot in the script. The IE4 path and the popup path
	      // therefore warn at the same moment, and each re-arms with the same period after a
	      // reset.
	      out.print( (max_inactive_interval - warning_interval) * 1000);
	  _writeText(response, out, _wl_block19, _wl_block19Bytes);
	      out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { warning_interval / 60 + "" }) );
	  _writeText(response, out, _wl_block20, _wl_block20Bytes);
	      out.print( (max_inactive_interval - warning_interval) * 1000);
	  _writeText(response, out, _wl_block21, _wl_block21Bytes);
	      out.print( (max_inactive_interval - warning_interval) * 1000);
	  _writeText(response, out, _wl_block22, _wl_block22Bytes);
	      out.print( (max_inactive_interval - warning_interval) * 1000);
	  _writeText(response, out, _wl_block23, _wl_block23Bytes);
	      out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { warning_interval / 60 + "" }) );
	  _writeText(response, out, _wl_block24, _wl_block24Bytes);
	      out.print( (max_inactive_interval - warning_interval) * 1000);
	  _writeText(response, out, _wl_block25, _wl_block25Bytes);
	      out.print( (max_inactive_interval - warning_interval) * 1000);
	  _writeText(response, out, _wl_block26, _wl_block26Bytes);
	      out.print( (max_inactive_interval - warning_interval) * 1000);
	  _writeText(response, out, _wl_block27, _wl_block27Bytes);
	      out.print( (max_inactive_interval - warning_interval) * 1000);
	  _writeText(response, out, _wl_block28, _wl_block28Bytes);
	  	  out.print( UtilBean.getToolbarPos(ctx));
	  _writeText(response, out, _wl_block29, _wl_block29Bytes);

	// Build the breadcrumb path from the current page up to the root menu
	StringBuffer treeSb = new StringBuffer();
	StringBuffer pathSb = new StringBuffer();
	TopMenu2 menu = ctx.getMenu(subMenu);
	// The color scheme of the starting menu supplies the separator image for every step of the
	// path.
	IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());
	treeSb.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
	pathSb.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
	pathSb.append("<b><font color='#111111'>");
	pathSb.append(menu.getMainPageName(ctx));
	pathSb.append("</font></b></td>");
	while (menu.getParentMenu() != null) {
		menu = menu.getParentMenu();
		String menuName = null == menu.getParentMenu() ? menu.getName() : menu.getMainPageName(ctx);
		StringBuffer previousPath = pathSb;
		pathSb = new StringBuffer();
		pathSb.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
		pathSb.append(ctx.getPageURL(menu.getMainPageId()));
		pathSb.append("'><b><font color='#111111'>");
		pathSb.append(menuName);
		pathSb.append("</font></b></a></td>");
		pathSb.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
		pathSb.append(previousPath);
	}
	treeSb.append(pathSb);
	treeSb.append("</tr></table>");

	  _writeText(response, out, _wl_block30, _wl_block30Bytes);

	// The history HTML is escaped for JavaScript because it is embedded in a single-quoted string
	// inside block 32 to 34.
	if((ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))){
		String submenu_history_data = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" +
				"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
				ctx.getPageTitle(subMenu) + "</td></a>";

	  	  _writeText(response, out, _wl_block31, _wl_block31Bytes);
	      out.print(ctx.getPageId(subMenu));
	  _writeText(response, out, _wl_block32, _wl_block32Bytes);
	      out.print(subMenu);
	  _writeText(response, out, _wl_block33, _wl_block33Bytes);
	      out.print(StringUtils.escapeForJS(submenu_history_data));
	  _writeText(response, out, _wl_block34, _wl_block34Bytes);
     }

	  _writeText(response, out, _wl_block35, _wl_block35Bytes);
	      out.print(treeSb.toString());
	  _writeText(response, out, _wl_block36, _wl_block36Bytes);

    // Emits the numeric and the string id of the page as hidden inputs.
    out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
	out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");

    ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

    ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

    // When the privilege check failed, a warning replaces the body. valid is set back to true
    // because ctx lives in the session, and a false flag would otherwise block the next page too.
    if (!ctx.isValid()) {
    	// User has no privilege to access this page
      out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, 
        ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
      out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
      out.println(ctx.getGUIContext().getLook().endParagraph());
      ctx.setValid(true);
    } else { 

	  	  _writeText(response, out, _wl_block37, _wl_block37Bytes);
	      out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));
	  _writeText(response, out, _wl_block38, _wl_block38Bytes);
	      out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));
	  _writeText(response, out, _wl_block39, _wl_block39Bytes);
	      out.print(LocaleUtils.isBidiRegion((ctx.getLocaleContext().getLocale()))?"true":"false");
	  _writeText(response, out, _wl_block40, _wl_block40Bytes);
	      // ignoreLengthCheck is true only when the default locale is ja_JP.
	      out.print((Const.DEFAULT_LOCALE.equals("ja_JP"))?"true":"false");
	  _writeText(response, out, _wl_block41, _wl_block41Bytes);
	  _writeText(response, out, _wl_block2, _wl_block2Bytes);

		// These beans hold the values the select beans below edit. After the last step, the
		// creation code reads the name, type, spec, attributes and object group back from them.
		StringBean stringBean = SessionBeanBasket.getStringBean(ctx, AvailableBeanTypes.TYPE_HIERARCHY_NAME);
		ObjectGroupBean obgBean = SessionBeanBasket.getObgBean(ctx);
		ObjectTypeBean obtBean = SessionBeanBasket.getObtBean(ctx);
		SpecBean specBean = SessionBeanBasket.getPkSpec(ctx);
		StringBean typeStringBean = SessionBeanBasket.getStringBean(ctx, AvailableBeanTypes.TYPE_HIERARCHY_TYPE);
		SpecAttributeBean displaySABean = SessionBeanBasket.getSpecDisplayAttribute(ctx);
		SpecAttributeBean pathSABean = SessionBeanBasket.getSpecPathAttribute(ctx);

		// Sets the object type to Hierarchy before SelectObjectGroup is built with obtBean.
		obtBean.setBean(ObjectTypeInfo.getObjectType(ObjectTypeInfo.Hierarchy));

		BackLink backlink = new BackLink(wrappedRequest);
		ButtonList buttonList = new ButtonList();
		buttonList.addButton(ctx, backlink);

		// Builds the name step around stringBean, passing the listed special characters along with
		// it.
		SelectStringBean selectStringBean = new SelectStringBean(ctx, stringBean, "[]{}:\\\\/\"'#@<>,*|", AvailableBeanTypes.TYPE_HIERARCHY_NAME);
		SelectSpec selectSpec = new SelectSpec(ctx, specBean, "PrimaryKey", SpecTypeEnum.PRIMARY_SPEC_ENUM, AvailableBeanTypes.TYPE_PRIMARY_SPECIFICATION);
		// Both attribute steps are built on specBean, so the attribute choices follow the primary
		// spec chosen in the previous step. The two differ only in their first boolean argument.
		SelectSingleValueAttribute selectDisplayAttribute = new SelectSingleValueAttribute(ctx, displaySABean, specBean, true, true);
		SelectSingleValueAttribute selectPathAttribute = new SelectSingleValueAttribute(ctx, pathSABean, specBean, false, true);
		SelectTreeType selectTreeType = new SelectTreeType(ctx, typeStringBean);
		SelectObjectGroup selectObjectGroup = new SelectObjectGroup(ctx, obgBean, obtBean);

		// The order of this array is the step order given to SelectBeanManager. With six beans,
		// step 7 means every choice has been made.
		ISelectBean[] selectBeans = {selectStringBean, selectSpec, selectDisplayAttribute, selectPathAttribute, selectTreeType, selectObjectGroup};
		
		String categoryName = selectStringBean.getElementValue();
		SelectBeanManager selectBeanManager = new SelectBeanManager(ctx, wrappedRequest, subMenu, 
					ctx.getMessage(ResourceList.CATEGORY_INFO_CREATE_HIERARCHY).toString(), "", false, selectBeans);

	  _writeText(response, out, _wl_block2, _wl_block2Bytes);
	  	  // Prints the form for whichever step the manager is currently on.
	  	  out.print( selectBeanManager.render(subMenu, ctx.getMessage(ResourceList.CATEGORY_INFO_CREATE_HIERARCHY).toString(), "") );
	  _writeText(response, out, _wl_block2, _wl_block2Bytes);

		// All select steps are done: create the hierarchy
		if (selectBeanManager.isCurrentSequence(selectBeans.length + 1)) {
			// An empty name is reported without opening a transaction.
			if (categoryName.equals("")) {
				out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATEGORY_ERROR_HIERARCHY_NAME_IS_EMPTY).toString()));
			} else {
				// The tree is created and written inside one transaction. Any validation error
				// from toDB rolls it back and lists the formatted errors; otherwise the
				// transaction is committed and a link to the category tree console is shown.
				ctx.getDBContext().useTransaction();
				boolean success = false;
				ICategoryTree ictr = null;
				try {
					ictr = ctx.getCatalogMgr().newCategoryTree(categoryName, 
							typeStringBean.getName(), specBean.getBean(), 
							displaySABean.getAttribute(), pathSABean.getAttribute(), obgBean.getBean().getId());

					EntryValidationErrors error = new EntryValidationErrors();
					ictr.toDB(0, error);	
					
					if (error.size() > 0) {
						ctx.getDBContext().rollback();
						String str = EntryValidationErrors.formatErrors(error);
						out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.CATEGORY_ERROR_FAILED_TO_CREATE_HIERARCHY).toString() + "\n" + str));
					} else {
						ctx.getDBContext().commit();
						out.println(UtilBean.showResultWithLink(ctx, ResourceList.CATEGORY_INFO_CREATED_HIERARCHY_SUCCESSFULLY1, ResourceList.PAGE_OBJ_CATEGORY_TREE_CONSOLE, ResourceList.GENERAL_INFO_CONSOLE_FOR_DETAILS1));
						success = true;
					}
				} catch (AustinException e) {
					// A duplicate name is recognised by comparing the exception message with the
					// localized duplicate-name message. A match shows the name-exists error with
					// categoryName; any other AustinException shows the general creation error.
					String dbErrorMessage = ctx.getMessage(ResourceList.CATALOG_ERROR_DUPLICATE_CATEGORY_TREE_NAME, null); 
					System.err.println(dbErrorMessage);
					System.err.println(e.getMessage());
					if (dbErrorMessage.equals(e.getMessage())) {
						out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATEGORY_ERROR_HIERARCHY_NAME_ALREADY_EXISTS,
							new Object [] { categoryName }).toString(), e));
					} else {
						e.printStackTrace();
						out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATEGORY_ERROR_PROBLEM_CREATING_HIERARCHY).toString(), e));
					}
				} catch (Exception e) {
					e.printStackTrace();
					out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATEGORY_ERROR_PROBLEM_CREATING_HIERARCHY).toString(), e));
				} finally {
					// Rolls back whenever success is still false, which covers both exceptions and
					// validation errors. In the validation case this follows the rollback already
					// done there. cleanUp always runs.
					if (!success) ctx.getDBContext().rollback();
					ctx.getDBContext().cleanUp();
				}
			}
		}
		
		// The button list holds the back link built from the request and is printed after any
		// result message.
		out.println(buttonList);

	  _writeText(response, out, _wl_block2, _wl_block2Bytes);
	  _writeText(response, out, _wl_block1, _wl_block1Bytes);
	  _writeText(response, out, _wl_block1, _wl_block1Bytes);
	  _writeText(response, out, _wl_block1, _wl_block1Bytes);
	  _writeText(response, out, _wl_block42, _wl_block42Bytes);
    }

    ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

	  _writeText(response, out, _wl_block43, _wl_block43Bytes);

    // Any failure while timing is only printed, so reporting server time can never break the page.
    try {
	    timer.stop(); out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
		AustinPerformance.update(subMenu, timer.getDiff());
	} catch (Throwable t) { t.printStackTrace(); }    

	  _writeText(response, out, _wl_block44, _wl_block44Bytes);

    // The look's bottom row for this page is printed just before the closing body and html tags.
    out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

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

    } catch (Throwable e) {
      // The default output for any uncaught failure is a script that sends the top window to the
      // static error page, carrying the user's locale setting.
      String userLocale = StringUtils.checkString(
      	ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"");
      String tmpS = 
      	"<script language=\"JavaScript\">\n" +
        "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + userLocale + "\"\n" +
      	"</script>\n";
	
      try {
        // Only failures that are not AustinException are logged to the jsp.footer logger.
        if (!(e instanceof AustinException)) {
          Logger.getLogger("jsp.footer").error("Not an AustinException", e);
        }    
        
        // When exception_visible is "true" and the user is internal, the redirect script is
        // replaced by the stack trace shown as an error.
        if ("true".equals(Configuration.getValue("exception_visible", "")) 
		&& (ctx.isAustin())) {
          CharArrayWriter c = new CharArrayWriter(1000);
          PrintWriter p = new PrintWriter(c);
          e.printStackTrace(p);
          tmpS = UtilBean.showError(ctx,c.toString());
          p.close();
        }
      } catch (Throwable t) { 
		// something really bad - never mind
      } finally {
        // Printed in finally, so the redirect script is still written even if building the
        // stack-trace version fails.
        out.println(tmpS);
      }
    } finally {
	// Always runs after the body. It cleans up the page's DB work and closes the outer performance
	// span. It then dumps the log in a fresh transaction, committing on success and rolling back
	// and logging on failure, and cleans up the DB context again.
	try{	
		ctx.getDBContext().cleanUp();
   		ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
      	
		ctx.getDBContext().useTransaction();
      	
      	// The id returned by dump goes into the profile URL, so the popup link opens this very
      	// request's profile.
      	int perfLogID = ctx.getPerfLog().dump();
	try {  
	    // A profile link is shown only when the session holds a PERF_POPUP entry. Failures are
	    // logged without stopping the commit that follows.
	    if ((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && (showProfile != 0)) {
        	String perfURL = 
		    Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
	            + "?profile_id=" + perfLogID;

		String profileAnchor = UtilBean.getSubmitButtonJS(ctx, 
		    "<b><u> Page Profile </u></b>", 
		    "onClick=\"openTrigoPopupWin('" + perfURL + "'); return false;\"", false, null);	

	        out.println(UtilBean.showResult(ctx, "Profile info for " + perfLogID + " ready at " + profileAnchor));
	    }
	} catch (Throwable t) {
            Logger.getLogger("jsp.footer").error("Could not display popup", t);
    	}
	
		ctx.getDBContext().commit();
      	} catch (Throwable e) {
		ctx.getDBContext().rollback();
		e.printStackTrace();
		Logger.getLogger("jsp.footer").error("Performance: rollback", e);
        } finally {
		ctx.getDBContext().cleanUp();
    	}

		// Balances the registerJSP call above on every path through the try block.
		FuzaoThread.unregisterThread();
    }

		// A forward set during the page replaces all output. Its parameters become a query string,
		// with "?" before the first key and "&" before the rest: {a=1, b=2} gives "?a=1&b=2", in
		// HashMap iteration order.
		if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
			StringBuffer sb = new StringBuffer("");
			
			HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
			if (null != jspForwardParams && jspForwardParams.size() > 0) {
				int i = 0;
				
				Set keys = jspForwardParams.entrySet();
				Iterator iKeys = keys.iterator();
				
				Map.Entry mpEntry;
				String key;
				String value;
				
				while (iKeys.hasNext()) {
					mpEntry = (Map.Entry) iKeys.next(); 
					key = (String) mpEntry.getKey();
					value = (String) mpEntry.getValue();
					
					if (i == 0) {
						sb.append("?" + key + "=" + value + "");
					} else {
						sb.append("&" + key + "=" + value + "");
					}
					
					i++;
				}
			}
			
			String URLstr;
			// The query string's UTF-8 bytes are passed on as ISO8859-1 characters
			URLstr = (ctx.getGUIContext().getJSPForwardURL()) + 
			   (new String((sb.toString()).getBytes("UTF-8"), "ISO8859-1"));
			
			// remove forward data from AustinContext
			ctx.getGUIContext().setJSPForwardURL(null);
			
			// Output already sent cannot be discarded, so the browser is sent to the URL instead
			if (response.isCommitted()) {
				out.println("<script language=\"JavaScript\">\ndocument.location.href = '" + StringUtils.escapeForJS(URLstr) + "';\n</script>");
				return;
			}
			
			// discard buffered output before forwarding
			out.clear();				
			// The forward URL is cleared before forwarding so the next page does not forward
			// again. The buffer is cleared so the forward starts on an uncommitted response.
			pageContext.forward(URLstr);
      		  
			// don't remove this return for any reason
			return;
       		} 

	  _writeText(response, out, _wl_block1, _wl_block1Bytes);
	  _writeText(response, out, _wl_block1, _wl_block1Bytes);
	  _writeText(response, out, _wl_block1, _wl_block1Bytes);

    } catch (Throwable t) {
      // SkipPageException ends the page silently. Any other error first unwinds pushed body
      // writers back to the original writer, then releases the tag chain, and is then handed to
      // the page context's error handling.
      if (!(t instanceof SkipPageException)){
        while (out != null && out != _originalOut) {
          out = pageContext.popBody();
        }
        _releaseTags(__jsp_tag_stack);
        pageContext.handlePageException(t);
      }
    }
  }
}
