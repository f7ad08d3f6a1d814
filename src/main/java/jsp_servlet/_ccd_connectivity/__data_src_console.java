/*
 * Serves the data source console page for the current company. It finds or creates the session's
 * AustinContext, sends users without a valid security context to the login page, checks the page's
 * view permission, and then writes the header scripts, the breadcrumb path and the console body.
 * When the request carries doit=delete_data_src, it deletes that data source and the feeds tied to
 * it in one transaction before the list is read, so the table already reflects the deletion. Fixed
 * markup lives in paired string and byte constants written through _writeText, with dynamic values
 * printed between them. A finally block cleans up the database context, stores the performance log
 * and unregisters the thread; after that, a forward URL set on the GUI context replaces the
 * rendered output.
 */
package jsp_servlet._ccd_connectivity;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.DataSourceTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenCtgDsoDataSource;
import com.ibm.ccd.common.gendb.GenCtgDsoDataSourceTable;
import com.ibm.ccd.common.gendb.GenCtgFeeFeed;
import com.ibm.ccd.common.gendb.GenCtgFeeFeedTable;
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
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.Feed;
import com.ibm.ccd.connectivity.common.HTTPUtils;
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
 * Page servlet whose whole response is built in _jspService. The static helpers only write and
 * encode text, escape HTML, release tags and report whether the page or the fragments it includes
 * are stale.
 */
public final class __data_src_console extends JspBase  implements StaleIndicator {

 /**
  * Starts true, and _getBytes switches it off for good when ISO-8859-1 is unsupported; after that
  * _writeText prints strings instead of bytes. It must be declared above the byte fields: static
  * initializers run in text order, so an initializer placed later would reset to true a false
  * already set while the blocks were being encoded.
  */
 private static boolean _WL_ENCODED_BYTES_OK = true;

  //Initialize the ISO character encoding constant
  private static final String _WL_ORIGINAL_ENCODING       = "ISO-8859-1";

  //Initialize encoded bytes for static data
  private static final String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Ltd\n- 5724-I68\n-\n- (C) Copyright Example Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Ltd.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Every block is kept twice, as text and as its ISO-8859-1 bytes computed once at class load.
   * The bytes are null only if that encoding is missing, and in that case the flag keeps
   * _writeText from reading them.
   */
  private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

  private static final String  _wl_block1 ="\n";
  private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

  private static final String  _wl_block2 ="\n\n\n";
  private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

  private static final String  _wl_block3 ="\n\n";
  private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

  private static final String  _wl_block4 ="\n<html ";
  private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

  /**
   * Inserted into an opening html tag only when the context locale is in a bidi region. This
   * happens twice: for the first html tag and for the one written just before the head section.
   */
  private static final String  _wl_block5 =" dir=\"RTL\" ";
  private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

  private static final String  _wl_block6 =">\n";
  private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

  private static final String  _wl_block7 ="<!-- \n-- Example Ltd Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Ltd.\n-->\n";
  private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

  private static final String  _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

  private static final String  _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );

  /**
   * Ends inside an open td tag, so the GB18030 font style printed next becomes an attribute of
   * that cell. With the setting off, an empty string is printed and the cell keeps its default
   * font.
   */
  private static final String  _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private static final byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );

  private static final String  _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private static final byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );

  private static final String  _wl_block12 ="\n\n<html ";
  private static final byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );

  private static final String  _wl_block13 =">\n<head>\n<title>";
  private static final byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );

  private static final String  _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );

  private static final String  _wl_block15 ="\">\n\n";
  private static final byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );

  private static final String  _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
  private static final byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );

  private static final String  _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private static final byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );

  /**
   * This block and the following ones up to the coolbuttons script make up the session-timeout
   * warning code. Each gap between them is filled with the same millisecond delay or with the
   * localized timeout message, so the blocks and the prints between them must stay in matching
   * order.
   */
  private static final String  _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );

  private static final String  _wl_block19 =")\n        {\n            if (window.confirm(\"";
  private static final byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );

  private static final String  _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );

  private static final String  _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );

  private static final String  _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );

  private static final String  _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private static final byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );

  private static final String  _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );

  private static final String  _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );

  private static final String  _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );

  private static final String  _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  _wl_block27Bytes = _getBytes( _wl_block27 );

  private static final String  _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private static final byte[]  _wl_block28Bytes = _getBytes( _wl_block28 );

  private static final String  _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte[]  _wl_block29Bytes = _getBytes( _wl_block29 );

  private static final String  _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private static final byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );

  /**
   * Printed only for pages with the add or bookmarkable flag, with the page id string, the numeric
   * page id and the escaped link filling the gaps. addLink is called only if every frame down to
   * the left frame's LastVisitedModule instance exists.
   */
  private static final String  _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );

  private static final String  _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[]  _wl_block32Bytes = _getBytes( _wl_block32 );

  private static final String  _wl_block33 ="', '";
  private static final byte[]  _wl_block33Bytes = _getBytes( _wl_block33 );

  private static final String  _wl_block34 ="');\n           }\n        }\n    }\n";
  private static final byte[]  _wl_block34Bytes = _getBytes( _wl_block34 );

  /**
   * The breadcrumb table is written straight into this JavaScript string literal. It is copied
   * into the parent window's path_of_active_page element only when that element exists.
   */
  private static final String  _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );

  private static final String  _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
  private static final byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );

  /**
   * Both messages printed into this script are passed through escapeForJS, because they land
   * inside double-quoted JavaScript string literals.
   */
  private static final String  _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private static final byte[]  _wl_block37Bytes = _getBytes( _wl_block37 );

  private static final String  _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
  private static final byte[]  _wl_block38Bytes = _getBytes( _wl_block38 );

  private static final String  _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private static final byte[]  _wl_block39Bytes = _getBytes( _wl_block39 );

  private static final String  _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private static final byte[]  _wl_block40Bytes = _getBytes( _wl_block40 );

  private static final String  _wl_block41 =";\n\n</script>\n";
  private static final byte[]  _wl_block41Bytes = _getBytes( _wl_block41 );

  /**
   * The delete confirmation message is printed twice. The first copy falls inside a JavaScript
   * block comment that the next block closes, so only the copy passed to formatMessage, with the
   * data source name as its first argument, reaches the user.
   */
  private static final String  _wl_block42 ="\n\n\n\n<script language=\"JavaScript\">\n\nfunction delete_data_src(data_src_id, data_src_name)\n{\n    var f = document.delete_data_src_form;\n    f.data_src_id.value = data_src_id;\n    f.data_src_name.value = data_src_name;\n\n    /*fixMock P16239_comment_out by jdoe 2004-12-22\n    var msg = \"";
  private static final byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );

  private static final String  _wl_block43 ="\" +\" '\" + data_src_name + \"'?\";\n    */\n    //fixMock P16239_begin by jdoe 2004-12-22 \n    var args=new Array();\n    args[0]=data_src_name;\n    var msg = formatMessage(\"";
  private static final byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );

  private static final String  _wl_block44 ="\",args);\n    //fixMock_end\n\n    if (confirm(msg))\n        f.submit();\n\n    return true;\n}\n\nfunction edit_data_src(data_src_id)\n{\n    var f = document.edit_data_src_form;\n    f.source_id.value= data_src_id;\n    f.submit();\n    return true;\n}\n\n</script>\n\n\n\n\n";
  private static final byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );

  /**
   * Three hidden forms follow, and the console's JavaScript functions fill their hidden fields
   * before submitting them. Each form carries a doit value telling the receiving page what to do,
   * plus the BackLink fields printed right after the opening tag.
   */
  private static final String  _wl_block45 ="\n\n                    <form method=\"post\" name=add_new_data_source action=\"";
  private static final byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );

  private static final String  _wl_block46 ="\" onsubmit='return true'>\n                    <input type=hidden name=doit value='new_source'>\n                    ";
  private static final byte[]  _wl_block46Bytes = _getBytes( _wl_block46 );

  private static final String  _wl_block47 ="\n                    </form>\n\n\n                    <form method=post name=delete_data_src_form action='";
  private static final byte[]  _wl_block47Bytes = _getBytes( _wl_block47 );

  /**
   * The delete form posts back to this same page, where the doit and data_src_id fields select the
   * deletion branch.
   */
  private static final String  _wl_block48 ="'>\n                    <input type=hidden name=doit value='delete_data_src' >\n                    <input type=hidden name=data_src_id>\n                    <input type=hidden name=data_src_name>\n                    ";
  private static final byte[]  _wl_block48Bytes = _getBytes( _wl_block48 );

  private static final String  _wl_block49 ="\n                    </form>\n\n                    <form method=post name=edit_data_src_form action=\"";
  private static final byte[]  _wl_block49Bytes = _getBytes( _wl_block49 );

  private static final String  _wl_block50 ="\" onsubmit='return true'>\n                    <input type=hidden name=doit value='edit_source' >\n                    <input type=hidden name=source_id>\n                    ";
  private static final byte[]  _wl_block50Bytes = _getBytes( _wl_block50 );

  private static final String  _wl_block51 ="\n                    </form>\n\n                    ";
  private static final byte[]  _wl_block51Bytes = _getBytes( _wl_block51 );

  private static final String  _wl_block52 ="\n\n                    ";
  private static final byte[]  _wl_block52Bytes = _getBytes( _wl_block52 );

  private static final String  _wl_block53 ="\n\n\n<!-- start footer -->\n\n";
  private static final byte[]  _wl_block53Bytes = _getBytes( _wl_block53 );

  /**
   * Client time is measured from the initialTime set near the top of the page. The server time is
   * appended to sPerformance from Java right after this block.
   */
  private static final String  _wl_block54 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte[]  _wl_block54Bytes = _getBytes( _wl_block54 );

  private static final String  _wl_block55 ="\n// alert(sPerformance);\n</script>\n\n";
  private static final byte[]  _wl_block55Bytes = _getBytes( _wl_block55 );

  private static final String  _wl_block56 ="\n\n</body>\n</html>\n";
  private static final byte[]  _wl_block56Bytes = _getBytes( _wl_block56 );

  private static final String  _wl_block57 ="\n                    ";
  private static final byte[]  _wl_block57Bytes = _getBytes( _wl_block57 );


    /**
     * Page id used for everything page-specific here: menu lookup, the permission name, URLs,
     * activity logging and the performance log keys.
     */
    static int subMenu = ResourceList.PAGE_OBJ_DATA_SRC_CONSOLE;

  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_connectivity/data_src_console.jsp#1 $";
  static final String cvsTagName = "$Name:  $";

  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();


    /**
     * Iterate the tag hierarchy releasing all the tags.
     */
    private static void _releaseTags(JspTag tag) {
        // Walks from the given tag up its parent chain. The parent is read before release()
        // because releasing may reset the tag's fields. Exceptions from release() are swallowed so
        // the walk carries on up the chain. SimpleTag parents are only traversed, since they have
        // no release method.
        while(tag != null) {
            if (tag instanceof Tag) {
                Tag t = (Tag)tag;
                tag = ((Tag)tag).getParent();
                try {
                  t.release();
                } catch (Exception e) {
                  //ignore any exception thrown by release()
                }
            } else {
                tag = ((SimpleTag)tag).getParent();
            }
        }
    }

/**
 * Method to check if the JSP has been changed since it was
 * deployed.
 */
public boolean _isStale() {
  // Casts the servlet context to StaleChecker, so this works only in a container whose context
  // implements that interface.
  return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
}

public static boolean _staticIsStale(StaleChecker checker) {
  // Checks this page first and then each included fragment against its recorded timestamp. The
  // first stale resource returns true and skips the rest, so the page counts as stale when any one
  // of the six has changed.
  if (checker.isResourceStale("/ccd_connectivity/data_src_console.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles")) return true;
  if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
  if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
  if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
  if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
  if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
  return false;
}

  /**
   * The fast path writes the precomputed bytes, which requires the writer to be a ByteWriter. It
   * is taken only while the byte arrays exist and the response encoding is one _hasEncodingChanged
   * accepts; otherwise the text is printed and the writer encodes it.
   */
  private static void _writeText(ServletResponse sr,
                                JspWriter out,
                                String data, byte[] raw)
                                throws IOException{
    if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(sr)){
      ((ByteWriter) out).write(raw, data);
    } else {
      out.print(data);
    }
  }

  /**
   * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for any other name,
   * including a null encoding. For example, UTF-8 gives true, so the static text then goes through
   * out.print.
   */
  private static boolean _hasEncodingChanged(ServletResponse sr){
    String encoding = sr.getCharacterEncoding();
    if (!_WL_ORIGINAL_ENCODING.equals(encoding) &&
        !"Cp1252".equals(encoding) &&
        !"ISO8859_1".equals(encoding) &&
        !"ASCII".equals(encoding)){
      if (_WL_ORIGINAL_ENCODING.equals(encoding)){
        return false;
      } else{
        return true;
      }
    } else{
      return false;
    }
  }

  /**
   * Encodes a block once at class load. On UnsupportedEncodingException it clears
   * _WL_ENCODED_BYTES_OK and returns null, and from then on _writeText never reads the byte
   * arrays.
   */
  private static byte[] _getBytes(String s) {
    try {
      return s.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (UnsupportedEncodingException e) {
      // fall back to printing the strings
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

  /**
   * Escapes HTML special characters so request text can be shown on the page.
   */
  private static String escapeHtml(String s) {
    // Replaces &, <, >, the double quote and the single quote with entities and copies every other
    // character. For example, a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;. A null argument throws
    // NullPointerException at s.length().
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }


  /**
   * Renders the page in one pass: context lookup, login check, permission checks, header scripts,
   * the body if the context is still valid, the footer, then cleanup and an optional forward. Any
   * Throwable that escapes reaches the outer handler, which hands it to the page context's error
   * handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {

    getServletConfig().getServletContext();
    JspTag __jsp_parent_tag = null;
    JspFactory factory= JspFactory.getDefaultFactory();
    // The page gets a session, an 8192-character buffer and autoflush. The out.clear() calls
    // before each forward discard only what is still buffered. Once more than the buffer size has
    // been flushed, clear() throws IOException instead.
    PageContext pageContext = factory.getPageContext(this,
      request, response, null, true, 8192, true);
    // Declaring ISO-8859-1 here is what normally lets _hasEncodingChanged return false, so the
    // static blocks are written as precomputed bytes.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    // Alias of the page's own writer; the outer catch pops body writers until out is this one
    // again.
    JspWriter JspWriter = out;
    HttpSession session=request.getSession(true);

    try {

    _writeText(response,out,_wl_block0 ,_wl_block0Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block2 ,_wl_block2Bytes);
    _writeText(response,out,_wl_block3 ,_wl_block3Bytes);
    _writeText(response,out,_wl_block3 ,_wl_block3Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block2 ,_wl_block2Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block3 ,_wl_block3Bytes);

    // process response header
    HTTPUtils.setHttpServletResponseHeadersForHTML(response );

    _writeText(response,out,_wl_block3 ,_wl_block3Bytes);
    _writeText(response,out,_wl_block2 ,_wl_block2Bytes);

        AustinContext ctx;
        // Locking the session makes lookup and creation one step, so two concurrent requests in
        // the same session cannot each store a fresh context and lose one of them.
        synchronized(session) {
          ctx = (AustinContext) pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
          if ( ctx == null ) {
            ctx = new AustinContext();
            pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
          }
        }

    _writeText(response,out,_wl_block4 ,_wl_block4Bytes);
    if ( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ) {
    _writeText(response,out,_wl_block5 ,_wl_block5Bytes);
    }
    _writeText(response,out,_wl_block6 ,_wl_block6Bytes);

        // From here on, parameters are read through this wrapper rather than the raw request.
        HttpServletRequest req = new FuzaoRequest(request);

        final boolean DO_PROFILE = true; // Set to False to disable profile support

        String trigo_login = null;
        // The context is initialised from the request only when trigo_login is present. Its
        // presence also decides below whether the current URL is remembered as the target after
        // login.
        trigo_login = StringUtils.checkString(req.getParameter("trigo_login"), null);
        if (trigo_login != null) {
          ctx.initializeContextFromRequest(req);
        }
        if (  ! ctx.getSecurityContext().isValid()  ) {
          // The current URL and query string are kept as the after-login target only for the
          // secure invoker page or when trigo_login was sent. Otherwise null is stored, which
          // clears any earlier target.
          String redirectURL = ( (subMenu==ResourceList.PAGE_OBJ_SECURE_INVOKER || trigo_login != null) ? req.getRequestURI()+"?"+req.getQueryString() : null );

          ctx.getGUIContext().setJSPForwardURL(redirectURL);

          _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
          // Discards the markup already buffered so the login page's output replaces it. This
          // forward and return come before the inner try, so no thread registration or profile
          // entry has to be undone.
          out.clear();
          String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
          String[][] fields = {};
          String encoding = req.getCharacterEncoding(); if (encoding == null) encoding = "ISO-8859-1";
          // fields is empty, so the login URL is forwarded unchanged and the encoding read above
          // is not used.
          if (fields.length == 0)
            pageContext.forward(url);
          else
            pageContext.forward(HttpParsing.makeURI( url, fields, encoding));
          return;
        }// end if not valid
        try {
          // Paired with FuzaoThread.unregisterThread at the end of the finally block that closes
          // this try.
          FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
          // DO_PROFILE is a constant true, so the performance log is always reset and a Page::
          // entry opened; the finally block closes that entry.
          if (DO_PROFILE) {
            ctx.getPerfLog().reset();
            ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));
          }

        // check permissions
        int oaid = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
        boolean perm = ctx.getSecurityContext().hasAccess(oaid);
        if (ObjectActionInfo.getObjectActionName(oaid).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
            ObjectActionInfo.getObjectActionName(oaid).endsWith("PANE__view") ||
            ObjectActionInfo.getObjectActionName(oaid).endsWith("SERVER__view")) {
          perm = true;
        }
        // denyAccess is true only when perm is false and subMenu differs from every exempt page
        // constant listed.
        boolean denyAccess= ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&

                             (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&

                             (!perm)&&

                             (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&

                             (subMenu !=ResourceList.PAGE_OBJ_RENDERER) &&

                             (subMenu !=ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&

                             (subMenu !=ResourceList.PAGE_OBJ_SIGN_OUT));
        // A page flagged Austin-only is also refused when the context is not an Austin one.
        boolean isInk = (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin());

        if (denyAccess || isInk) {
          // A refusal marks the context invalid unless the page id starts with HELP_, since
          // indexOf returns 0 only for that prefix. The invalid flag makes the body print the
          // privilege warning instead of the console, and that branch sets the flag back to valid.
          if (ctx.getPageId(subMenu).indexOf("HELP_") != 0 ) {
            ctx.setValid(false);
          }
        }
        // update current page id
        ctx.getGUIContext().setCurrentSubMenu(subMenu);

        // Company id captured before the body runs; it is logged as the company when the context
        // is Austin.
        int new_company = ctx.getCompanyId();

    _writeText(response,out,_wl_block3 ,_wl_block3Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);

    _writeText(response,out,_wl_block7 ,_wl_block7Bytes);

    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);

    _writeText(response,out,_wl_block8 ,_wl_block8Bytes);

    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);

        // font style used by the popup when GB18030 support is on
        String fontStyle = "";
        // The configuration value must be exactly on. Any other value, or none since the default
        // is off, leaves fontStyle empty.
        if (Configuration.getValue("GB18030_enabled","off").equals("on")) {
        fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
        }

    _writeText(response,out,_wl_block9 ,_wl_block9Bytes);

    _writeText(response,out,_wl_block10 ,_wl_block10Bytes);
    out.print(String.valueOf(fontStyle) );
    _writeText(response,out,_wl_block11 ,_wl_block11Bytes);

    // Server-side timer. It is stopped in the footer, where its difference goes into the client's
    // sPerformance text and into AustinPerformance for this page.
    AustinTimer at = new AustinTimer();

    /* locale parameter has the form language[_country[_variant]] */
    String check_locale = req.getParameter("locale");
    // The override is ignored when it is empty or the literal text null. The tokenizer skips empty
    // pieces, so de_DE gives Locale(de, DE, ""), fr gives Locale(fr, "", ""), and en__X gives
    // Locale(en, X, "") rather than putting X in the variant.
    if (null != check_locale && !check_locale.equals("") && !check_locale.equals("null")) {
        String over_locale_string = "";
        String over_country_string = "";
        String over_language_string = "";
        StringTokenizer over_locale_parser = new StringTokenizer(check_locale, "_");
        if (over_locale_parser.hasMoreTokens()) {
            over_language_string = over_locale_parser.nextToken();
            if (over_locale_parser.hasMoreTokens()) {
                over_country_string = over_locale_parser.nextToken();
                if (over_locale_parser.hasMoreTokens()) {
                    over_locale_string = over_locale_parser.nextToken();
                }
            }
        }
        Locale loc = new Locale(over_language_string, over_country_string, over_locale_string);

        // update the context for subsequent translations
        ctx.getLocaleContext().setLocale(loc);
    }

    // Bit 1 of the security log flag turns on activity logging, one row per page view with user,
    // company, page id and current time. An Austin context logs the company captured earlier;
    // other contexts log the security context's company.
    if ((ctx.getSecurityContext().getLogFlag() & 1)==1 ) {
      int userid = ctx.getSecurityContext().getUserId();
      int company=(ctx.isAustin())?new_company:ctx.getSecurityContext().getCompanyId();
      GenSecLogUseractivityTable.insert(ctx,new GenSecLogUseractivity(userid,company,subMenu,new Date()));
    }

    ctx.getLocalContext().setPage(subMenu);
    // Opens the header timing, which is closed after the hidden page inputs are written.
    if (DO_PROFILE) { ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu)); }
    // apply the requested display look
    String dl = req.getParameter("display_look");
    // Only a present display_look parameter rebuilds the look; when it is absent, the session's
    // current look stays.
    if (null != dl) {
        ctx.getGUIContext().buildLook(req.getParameter("display_look"));
    }

    _writeText(response,out,_wl_block12 ,_wl_block12Bytes);
    if ( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ) {
    _writeText(response,out,_wl_block5 ,_wl_block5Bytes);
    }

    _writeText(response,out,_wl_block13 ,_wl_block13Bytes);
    out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)) );
    _writeText(response,out,_wl_block14 ,_wl_block14Bytes);
    out.print(String.valueOf(Const.CHARSET_VALUE) );
    _writeText(response,out,_wl_block15 ,_wl_block15Bytes);
    out.print(String.valueOf(UtilBean.getHeadFont()) );
    _writeText(response,out,_wl_block16 ,_wl_block16Bytes);

    _writeText(response,out,_wl_block17 ,_wl_block17Bytes);

    _writeText(response,out,_wl_block3 ,_wl_block3Bytes);
    out.print(String.valueOf( ctx.getGUIContext().getLook().getStyleSheet() ) );
    _writeText(response,out,_wl_block3 ,_wl_block3Bytes);
    out.print(String.valueOf( UtilBean.getAppFont(ctx) ) );
    _writeText(response,out,_wl_block3 ,_wl_block3Bytes);

         /* seconds of inactivity before the session times out */
         int MAX_INACTIVE_PERIOD = 1800;  // half hour, unless overridden

         // The warning fires one sixth of the interval before the cutoff. With 1800 s,
         // warningInterval is 300, the scripts wait (1800-300)*1000 = 1,500,000 ms, and the
         // message says 300/60 = 5 minutes. Integer division rounds down, so an interval of 300
         // gives a 50 s warning and a message of 0 minutes.
         int maximumInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), MAX_INACTIVE_PERIOD);
         int warningInterval = maximumInactiveInterval/6;  // warn a few minutes before cut off

    _writeText(response,out,_wl_block18 ,_wl_block18Bytes);
    // The same delay is printed into every timeout and threshold gap of the scripts. The timeout
    // message fills both the inline confirm and the popup confirm.
    out.print(String.valueOf( (maximumInactiveInterval-warningInterval)*1000 ) );
    _writeText(response,out,_wl_block19 ,_wl_block19Bytes);
    out.print(String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[]{(warningInterval/60)+""}) ) );
    _writeText(response,out,_wl_block20 ,_wl_block20Bytes);
    out.print(String.valueOf( (maximumInactiveInterval-warningInterval)*1000 ) );
    _writeText(response,out,_wl_block21 ,_wl_block21Bytes);
    out.print(String.valueOf( (maximumInactiveInterval-warningInterval)*1000 ) );
    _writeText(response,out,_wl_block22 ,_wl_block22Bytes);
    out.print(String.valueOf( (maximumInactiveInterval-warningInterval)*1000 ) );
    _writeText(response,out,_wl_block23 ,_wl_block23Bytes);
    out.print(String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[]{(warningInterval/60)+""}) ) );
    _writeText(response,out,_wl_block24 ,_wl_block24Bytes);
    out.print(String.valueOf( (maximumInactiveInterval-warningInterval)*1000 ) );
    _writeText(response,out,_wl_block25 ,_wl_block25Bytes);
    out.print(String.valueOf( (maximumInactiveInterval-warningInterval)*1000 ) );
    _writeText(response,out,_wl_block26 ,_wl_block26Bytes);
    out.print(String.valueOf( (maximumInactiveInterval-warningInterval)*1000 ) );
    _writeText(response,out,_wl_block27 ,_wl_block27Bytes);
    out.print(String.valueOf( (maximumInactiveInterval-warningInterval)*1000 ) );
    _writeText(response,out,_wl_block28 ,_wl_block28Bytes);
    out.print(String.valueOf( UtilBean.getToolbarPos(ctx) ) );
    _writeText(response,out,_wl_block29 ,_wl_block29Bytes);

      // The breadcrumb is built from the current menu upward. Each parent's cell, a link to its
      // main page followed by a separator image, is put in front of what was built so far, and the
      // root shows its name rather than a page name. For Root > A > current, the row reads Root,
      // separator, A, separator, then the current page name in bold without a link.
      StringBuffer currentPath = new StringBuffer();
      StringBuffer rowBuffer = new StringBuffer();

      TopMenu2 currMenu;
      currMenu = ctx.getMenu(subMenu);
      // The color scheme comes from the starting menu, so every separator uses it even as currMenu
      // moves up to the parents.
      IColorScheme currColorScheme = ctx.getGUIContext().getColorScheme(currMenu.getColorSchemeName());

        currentPath.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

        String headLink;
        rowBuffer.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
        rowBuffer.append("<b><font color='#111111'>");
        rowBuffer.append(currMenu.getMainPageName(ctx));
        rowBuffer.append("</font></b></td>");

        // prepend one breadcrumb cell per parent menu
        while (currMenu.getParentMenu() != null) {
          currMenu = currMenu.getParentMenu();
          headLink = (currMenu.getParentMenu() == null) ? currMenu.getName() : currMenu.getMainPageName(ctx);
          StringBuffer previousLabel=rowBuffer;
          rowBuffer = new StringBuffer();
          rowBuffer.append("<td valign='middle' nowrap style='font-size:7pt'>");
          rowBuffer.append("<a target=rightframe href='");
          rowBuffer.append(ctx.getPageURL(currMenu.getMainPageId()));
          rowBuffer.append("'><b><font color='#111111'>");
          rowBuffer.append(headLink);
          rowBuffer.append("</font></b></a></td>");
          rowBuffer.append("<td valign='middle'>" + currColorScheme.getSeparatorImgTag(ctx)+ "</td>");
          rowBuffer.append(previousLabel);
        }
        currentPath.append(rowBuffer);
        currentPath.append("</tr></table>");

    _writeText(response,out,_wl_block30 ,_wl_block30Bytes);

      // Only pages with the add or bookmarkable flag offer this link. The link HTML is passed
      // through escapeForJS because it is printed inside a single-quoted JavaScript string.
      if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
       String link = "<a class=popupMenu target=rightframe " +
                               "href=\"" + ctx.getPageURL(subMenu) + "\">" +
                    "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
                               ctx.getPageTitle(subMenu)+"</td></a>";

    _writeText(response,out,_wl_block31 ,_wl_block31Bytes);
    out.print(String.valueOf( ctx.getPageId(subMenu)) );
    _writeText(response,out,_wl_block32 ,_wl_block32Bytes);
    out.print(String.valueOf( subMenu ) );
    _writeText(response,out,_wl_block33 ,_wl_block33Bytes);
    out.print(String.valueOf( StringUtils.escapeForJS(link)) );
    _writeText(response,out,_wl_block34 ,_wl_block34Bytes);

      }

    _writeText(response,out,_wl_block35 ,_wl_block35Bytes);
    out.print(String.valueOf( currentPath.toString() ) );
    _writeText(response,out,_wl_block36 ,_wl_block36Bytes);

   out.println("<input type=hidden name=pageId value='"+subMenu +"'>");
   out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu) +"'>");

   if (DO_PROFILE) {
     ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu));
     ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu));
   }
   // Invalid here means the permission checks above refused the page; the console itself is built
   // only in this branch.
   if (ctx.isValid()) {

    _writeText(response,out,_wl_block37 ,_wl_block37Bytes);
    out.print(String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())) );
    _writeText(response,out,_wl_block38 ,_wl_block38Bytes);
    out.print(String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())) );
    _writeText(response,out,_wl_block39 ,_wl_block39Bytes);
    out.print(String.valueOf( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false" ) );
    _writeText(response,out,_wl_block40 ,_wl_block40Bytes);
    // True only when the default locale is exactly ja_JP.
    out.print(String.valueOf( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false" ) );
    _writeText(response,out,_wl_block41 ,_wl_block41Bytes);

    _writeText(response,out,_wl_block42 ,_wl_block42Bytes);
    out.print(String.valueOf( ctx.getMessage(ResourceList.DATASOURCE_INFO_SURE_DELETE_DATASOURCE).toString() ) );
    _writeText(response,out,_wl_block43 ,_wl_block43Bytes);
    out.print(String.valueOf( ctx.getMessage(ResourceList.DATASOURCE_INFO_SURE_DELETE_DATASOURCE)) );
    _writeText(response,out,_wl_block44 ,_wl_block44Bytes);

        BackLink bl;

        /* buttons shown below the table */
        ButtonList defBL = new ButtonList();

        // BackLink entry pointing back to this console. Its getIntoForm output is embedded in all
        // three hidden forms below, so the pages they post to receive it.
        bl = new BackLink(req).addNewLink(Tools.getURL(ctx, subMenu), " "+ctx.getMessage(ResourceList.DATASOURCE_INFO_DATA_SOURCE_CONSOLE).toString(), "");

        // doit defaults to empty, so without that parameter no action runs and the page only
        // lists. nm is used only in the success message.
        String doit=StringUtils.checkString(req.getParameter("doit"),"");
        int dsrc_id=Checks.checkDataSourceId(req.getParameter("data_src_id"));
        String nm = StringUtils.checkString(req.getParameter("data_src_name"),"")  ;

        if (doit.equals("delete_data_src")) {
          try {
            // Feeds found for this data source in the current company are deleted first, then the
            // data source itself, all inside one transaction. A failure at any step goes to the
            // catch, which rolls the transaction back instead of committing.
            ctx.getDBContext().useTransaction();
            GenCtgFeeFeed[] fee_assoc_array = GenCtgFeeFeedTable.getByDataSrcId(ctx,ctx.getCompanyId(),dsrc_id);
            for (int i=0; i<fee_assoc_array.length; i++) {
              Feed.deleteById(ctx,fee_assoc_array[i].getFeedId());
            }
            /* delete the data source */
            GenCtgDsoDataSourceTable.delById(ctx,dsrc_id);
            ctx.getDBContext().commit();
            // The name comes from the request, so it is HTML-escaped before it goes into the
            // success message.
            out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.DATASOURCE_INFO_DATA_SOURCE_DELETED,new Object[]{escapeHtml(nm)}).toString()));
          }
          catch (Exception e) {
            // deletion errors are undone, logged and reported on the page
            ctx.getDBContext().rollback();
            Logger.getLogger("jsp.data_src_console").error("Could not delete data source " + dsrc_id, e);
            // String.valueOf turns a null exception message into the text null, so escapeHtml
            // never receives null.
            out.println(UtilBean.showError(ctx, escapeHtml(String.valueOf(e.getMessage()))));
          }
        }

        // The list is read after any deletion, so a source deleted in this request no longer
        // appears.
        GenCtgDsoDataSource[] all = GenCtgDsoDataSourceTable.getDataSourcesList(ctx,ctx.getCompanyId());

        if (all.length != 0) {

          // build up the table bean
          String[] HEADER_ROW = { ctx.getMessage(ResourceList.CONSOLE_INFO_NAME).toString(),ctx.getMessage(ResourceList.GENERAL_INFO_TYPE).toString(),
                                    ctx.getMessage(ResourceList.DATASOURCE_INFO_USED_BY).toString(),ctx.getMessage(ResourceList.CATALOG_INFO_ACTION).toString() };

          TableBean tb = new TableBean(req, ctx, subMenu, ctx.getMessage(ResourceList.DATASOURCE_INFO_DATE_SOURCE_CONSOLE).toString(),HEADER_ROW.length,HEADER_ROW, null, "");
          tb.setSortColumns(new boolean[] {true, true});
          tb.setConfigurable(true);
          tb.setDefaultSortColumn(0);

          // the header array is reused as the row buffer
          for (int i=0; i<all.length; i++) {
            // The staging area is recognised by its protocol id equalling the staging enum's db
            // value. Its name is shown without the edit link and its action cell stays empty, so
            // it can be neither edited nor deleted from this page.
            boolean stagingArea = DataSourceTypeEnum.STAGING_AREA_ENUM.db.equals(all[i].getProtocolId());
            String editJS = "onClick='edit_data_src(" + all[i].getId() + ");return false;'";
            // The name is JavaScript-escaped and then HTML-escaped. The browser first decodes the
            // onClick attribute as HTML and then parses the result as a JavaScript string, so the
            // escapes are applied in the reverse order of their decoding.
            String deleteJS = "onClick='delete_data_src("+all[i].getId()+", \"" + escapeHtml(StringUtils.escapeForJS(all[i].getName())) + "\");return false;'";

            if (stagingArea) {
              /* the staging area data source cannot be edited */
              HEADER_ROW[0] = escapeHtml(all[i].getName());
            } else {
              HEADER_ROW[0] = "<a href=\"javascript:edit_data_src("+ all[i].getId() +")\">"+escapeHtml(all[i].getName())+"</a>";
            }
            // The type column shows the localized text of the enum looked up from the protocol id.
            HEADER_ROW[1] = DataSourceTypeEnum.getEnumFromDbName(all[i].getProtocolId()).toString(ctx);

            // The first element of each returned row is listed, escaped, one feed per line. A
            // source used by no feed gets an empty cell.
            String usedFeeds[][] = QueryExec.getFeedsUsingDataSrc( ctx, ctx.getCompanyId(),all[i].getId());
            StringBuffer buff = new StringBuffer(64);

            for (int k=0; k<usedFeeds.length; k++) {
              buff.append(escapeHtml(usedFeeds[k][0].toString())+"<br>");
            }
            HEADER_ROW[2] = buff.toString();

            // The action column is the last index, 3 for the four headers. Staging rows get an
            // empty table there.
            HEADER_ROW[HEADER_ROW.length-1] = "<table><tr>"+((!stagingArea) ? "<td>" + UtilBean.getSubmitButtonJS(ctx,
                                                                                      ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON),
                                                                                      editJS, true, null) +"</td>"+
                                                                                 "<td>" + UtilBean.getSubmitButtonJS(ctx,
                                                                                      ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
                                                                                      deleteJS, true, null) +"</td>" : "")+"</tr></table>";

            tb.addRow(HEADER_ROW);

          }
            out.println(tb.displayTable()+"<p>");
        }
        else {
          // present the empty table
          TableBean tb = new TableBean(null, ctx, subMenu, ctx.getMessage(ResourceList.DATASOURCE_INFO_DATA_SOURCES_CONSOLE).toString(),1,null,null);
          tb.setMsgIfEmpty(ctx.getMessage(ResourceList.DATASOURCE_INFO_NO_DATA_SOURCES).toString());
          out.println(tb.displayTable()+"<p>");
        }

    _writeText(response,out,_wl_block3 ,_wl_block3Bytes);
        // The new button submits the add_new_data_source form written below, which posts
        // doit=new_source to the create page.
        defBL.addButton(UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON_LONG),
                                                 ctx.getMessage(ResourceList.WIDGETS_INFO_CREATE_NEW_DATA_SOURCE),
                                                 "add_new_data_source", true,
                                                 ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_NEW).toString()));
    _writeText(response,out,_wl_block3 ,_wl_block3Bytes);
        out.println(ctx.getGUIContext().getLook().getScroller(subMenu, defBL));
    _writeText(response,out,_wl_block3 ,_wl_block3Bytes);
    out.print(String.valueOf( defBL ) );
    // The add and edit forms both post to the create page and are told apart by doit new_source or
    // edit_source; the delete form posts back here. edit_data_src and delete_data_src in the page
    // script fill the hidden ids before submitting.
    _writeText(response,out,_wl_block45 ,_wl_block45Bytes);
    out.print(String.valueOf( Tools.getURL(ctx, ResourceList.PAGE_OBJ_DATA_SOURCE_CREATE)) );
    _writeText(response,out,_wl_block46 ,_wl_block46Bytes);
    out.print(String.valueOf( bl.getIntoForm() ) );
    _writeText(response,out,_wl_block47 ,_wl_block47Bytes);
    out.print(String.valueOf( Tools.getURL(ctx, subMenu)) );
    _writeText(response,out,_wl_block48 ,_wl_block48Bytes);
    out.print(String.valueOf( bl.getIntoForm() ) );
    _writeText(response,out,_wl_block49 ,_wl_block49Bytes);
    out.print(String.valueOf( Tools.getURL(ctx, ResourceList.PAGE_OBJ_DATA_SOURCE_CREATE)) );
    _writeText(response,out,_wl_block50 ,_wl_block50Bytes);
    out.print(String.valueOf( bl.getIntoForm() ) );
    _writeText(response,out,_wl_block51 ,_wl_block51Bytes);
    out.print(String.valueOf( TableBean.displayForm(ctx,req, subMenu) ) );
    _writeText(response,out,_wl_block52 ,_wl_block52Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
    _writeText(response,out,_wl_block1 ,_wl_block1Bytes);

     _writeText(response,out,_wl_block53 ,_wl_block53Bytes);

   } else { // context not valid, show the missing privilege warning
      // Warning shown when the checks above invalidated the context. The flag is then set back to
      // valid, so the session's context does not stay invalid for later pages.
      out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),-1));
      out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
      out.println(ctx.getGUIContext().getLook().endParagraph());
     ctx.setValid(true);
   }

	 // Body timing ends here whether the console or the warning was shown.
	 if (DO_PROFILE) { ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu)); }
	_writeText(response,out,_wl_block54 ,_wl_block54Bytes);
	// Timing errors are only printed, so the footer below still renders.
	try {
		at.stop();
		out.println("sPerformance += \"[Server (ms): "+at.getDiff()+"]\";");
		AustinPerformance.update(subMenu,at.getDiff());
	} catch (Throwable t) {
		// continue
		t.printStackTrace();
	}

_writeText(response,out,_wl_block55 ,_wl_block55Bytes);

  // Bottom row of the current look, which closes the page content.
  out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

_writeText(response,out,_wl_block56 ,_wl_block56Bytes);
_writeText(response,out,_wl_block1 ,_wl_block1Bytes);
_writeText(response,out,_wl_block57 ,_wl_block57Bytes);
_writeText(response,out,_wl_block1 ,_wl_block1Bytes);
_writeText(response,out,_wl_block1 ,_wl_block1Bytes);
_writeText(response,out,_wl_block1 ,_wl_block1Bytes);
_writeText(response,out,_wl_block1 ,_wl_block1Bytes);
_writeText(response,out,_wl_block1 ,_wl_block1Bytes);
_writeText(response,out,_wl_block1 ,_wl_block1Bytes);
_writeText(response,out,_wl_block1 ,_wl_block1Bytes);
_writeText(response,out,_wl_block1 ,_wl_block1Bytes);
_writeText(response,out,_wl_block1 ,_wl_block1Bytes);
_writeText(response,out,_wl_block3 ,_wl_block3Bytes);
_writeText(response,out,_wl_block1 ,_wl_block1Bytes);

         } catch (Throwable t) {
              // The default error output is a script that sends the top window to the static error
              // page, with the user's locale setting as a parameter. When exception_visible is
              // exactly true and the context is Austin, the stack trace shown through showError
              // replaces it. The finally prints whatever errorString holds, so a failure while
              // building the trace still leaves the redirect.
              String errorString = "<script language=\"JavaScript\">\ntop.document.location.href = \""+Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "")+"\"\n"+
                                   "</script>\n";
              try {
                if ( ! (t instanceof AustinException)) {
                  // Only throwables that are not AustinException are logged here.
                  Logger.getLogger("jsp.footer").error("Not an AustinException", t);
                }
                String viz = Configuration.getValue("exception_visible","");
                if ("true".equals(viz) && ctx.isAustin()) {
                  CharArrayWriter cw=new CharArrayWriter(1000);
                  PrintWriter pw=new PrintWriter(cw);
                  t.printStackTrace(pw);
                  errorString = UtilBean.showError(ctx,cw.toString());
                  pw.close();
                }
              } catch (Throwable t2) {
                // failures while building the error page are ignored
              } finally {
                out.println(errorString);
              }
          } finally {
          // Runs after the body however it ends. The database context is cleaned up, the page
          // timing is closed, and the performance log is stored in a fresh transaction; the id it
          // returns feeds the profile link shown when the session holds PERF_POPUP. Any failure
          // rolls that transaction back, and cleanUp runs again in every case.
          try {
            ctx.getDBContext().cleanUp();

            if (DO_PROFILE) {
              ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
            }

            ctx.getDBContext().useTransaction();
            int perf_id =ctx.getPerfLog().dump();

            try {
              if (null !=ctx.getSessionContext().getFromSession("PERF_POPUP") && DO_PROFILE) {
                String profile_url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+ "?profile_id="+perf_id ;
                String link =UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>","onClick=\"openTrigoPopupWin('"+profile_url+"'); return false;\"", false, null);
                out.println(UtilBean.showResult(ctx,"Profile info for "+perf_id+" ready at "+link));
              }
            } catch (Throwable t1) {
              // A failure showing the profile link is only logged, so the dump is still committed.
              Logger.getLogger("jsp.footer").error("Could not display popup",t1);
            }

            ctx.getDBContext().commit();
          } catch (Throwable t) {
            ctx.getDBContext().rollback();
            t.printStackTrace();
            Logger.getLogger("jsp.footer").error("Performance: rollback",t);
          } finally {
            ctx.getDBContext().cleanUp();
          }
          // Matches the registration made at the start of the inner try.
          FuzaoThread.unregisterThread();
          }

            // A forward URL set on the GUI context during the page takes precedence over the
            // rendered output: the buffer is cleared and the request forwarded. The URL is reset
            // to null first, so the target page does not forward again.
            if (null != ctx &&
                null != ctx.getGUIContext() &&
                ctx.getGUIContext().isJSPForwardSet()){
                String url = "";
    	StringBuffer sbReq = new StringBuffer("");
    	HashMap paramsMap = ctx.getGUIContext().getJSPForwardParams();

    	// Parameters are appended as a query string in the map's iteration order. {a=1, b=2} gives
    	// ?a=1&b=2 or ?b=2&a=1, since HashMap order is unspecified.
    	if( null != paramsMap && paramsMap.size() >0){
    	    int i = 0;
    	    Iterator it = paramsMap.entrySet().iterator();
    	    while (it.hasNext()) {
    	        Map.Entry pairs = (Map.Entry)it.next();
    	        String field = (String)pairs.getKey();
    	        String fieldvalue = (String)pairs.getValue();
    	        if(i==0){
    	            sbReq.append("?"+field+"="+fieldvalue+"");
    	        }
    	        else{
    	            sbReq.append("&"+field+"="+fieldvalue+"");
    	        }
    	        i++;
    	    }
    	}
    	// The query string's UTF-8 bytes are reread as ISO8859-1, one character per byte. A
    	// non-ASCII value such as é therefore becomes two characters in the URL, while plain ASCII
    	// passes through unchanged.
    	url = ctx.getGUIContext().getJSPForwardURL()+new String(sbReq.toString().getBytes("UTF-8"), "ISO8859-1");
    	ctx.getGUIContext().setJSPForwardURL(null);
    	//flush the buffer
    	out.clear();
    	pageContext.forward(url);
    	return;
            }

            _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
            _writeText(response,out,_wl_block1 ,_wl_block1Bytes);
            _writeText(response,out,_wl_block3 ,_wl_block3Bytes);

    } catch (Throwable __ee) {
        // SkipPageException ends the page quietly. Anything else first unwinds nested body writers
        // back to the page writer, releases the tag chain and then lets the page context handle
        // the exception.
        if (!(__ee instanceof SkipPageException)) {
          while (out != null && out != JspWriter)
            out = pageContext.popBody();
          _releaseTags(__jsp_parent_tag);
          pageContext.handlePageException(__ee);
        }
    }

  }
}
