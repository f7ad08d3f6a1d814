/*
 * Renders the routing console page, which lists the effective company's distributions and
 * distribution groups with edit, delete and create buttons. Each request runs through _jspService.
 * It loads or creates the session's AustinContext, forwards to the login page if the security
 * context is invalid, checks page access, and writes the head, breadcrumb and session-timeout
 * script. It then applies any posted delete, builds the table and writes the hidden forms its
 * buttons submit. Once page work starts, a finally block closes performance logging and commits or
 * rolls back the DB context, after which a pending GUI-context forward URL is followed.
 */
package jsp_servlet._ccd_connectivity;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.LocModeEnum;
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
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.Distribution;
import com.ibm.ccd.connectivity.common.DistributionGroup;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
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
 * Implements StaleIndicator so the container can call _isStale to learn whether this page or its
 * included resources have changed.
 */
public final class __distribution_table extends JspBase implements StaleIndicator {
   
   /**
    * Starts true and is cleared by _getBytes if ISO-8859-1 encoding is unsupported. It must be
    * declared before the byte-array constants because static initializers run in textual order,
    * and a later "= true" would overwrite the false set while encoding them. Once it is false,
    * _writeText prints every block as characters.
    */
   private static boolean _encodedBytesOk = true;
   /**
    * Charset used both to pre-encode each block and as the first of the four response encodings
    * under which the pre-encoded bytes are reused.
    */
   private static final String _originalEncoding = "ISO-8859-1";
   private static final String _block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme\n- 5724-I68\n-\n- (C) Copyright Acme Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n- {COPYRIGHT-END} -->\n\n";
   private static final byte[] _block0Bytes = _getBytes( _block0 );
   private static final String _block1 = "\n";
   private static final byte[] _block1Bytes = _getBytes( _block1 );
   private static final String _block2 = "\n\n";
   private static final byte[] _block2Bytes = _getBytes( _block2 );
   private static final String _block3 = "\n\n\n";
   private static final byte[] _block3Bytes = _getBytes( _block3 );
   private static final String _block4 = "\n<html ";
   private static final byte[] _block4Bytes = _getBytes( _block4 );
   private static final String _block5 = " dir=\"RTL\" ";
   private static final byte[] _block5Bytes = _getBytes( _block5 );
   private static final String _block6 = ">\n";
   private static final byte[] _block6Bytes = _getBytes( _block6 );
   private static final String _block7 = "<!-- \n-- Acme Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Ltd.\n-->\n";
   private static final byte[] _block7Bytes = _getBytes( _block7 );
   private static final String _block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
   private static final byte[] _block8Bytes = _getBytes( _block8 );
   private static final String _block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
   private static final byte[] _block9Bytes = _getBytes( _block9 );
   private static final String _block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
   private static final byte[] _block10Bytes = _getBytes( _block10 );
   /**
    * Continuation of show(). It first shows the popup at width 0 to measure the text's
    * scrollWidth, hides it, then shows it again at that measured width and 25 pixels high near the
    * pointer.
    */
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
    * Session keep-alive script. The numbers spliced between _block18 and _block28 are the
    * millisecond delay computed from max_inactive_interval, so each timer fires when the warning
    * period starts and asks the user whether to reset the session.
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
   /**
    * Popup variant, used when IE4 is false. It writes a small window holding a form aimed at
    * /blank.jsp and a confirm prompt, submits on yes, and re-arms the timer through opener.
    */
   private static final String _block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
   private static final byte[] _block23Bytes = _getBytes( _block23 );
   private static final String _block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
   private static final byte[] _block24Bytes = _getBytes( _block24 );
   private static final String _block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
   private static final byte[] _block25Bytes = _getBytes( _block25 );
   /**
    * On IE4 the script instead writes a hidden iframe and a GET form targeting it, so confirming
    * resubmits the form without leaving the page.
    */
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
   private static final String _block42 = "\n\n<script language=\"javascript\">\n    function edit1(paramVal, distTypesPSV)\n    {\n        var edit_form;\n        edit_form= document.edit_form;\n        edit_form.selected_distribution_id.value = paramVal;\n        if(paramVal == \"\")\n            edit_form.sequence.value = '-1';\n        else\n            edit_form.sequence.value = '3';\n        if (distTypesPSV != null)\n        {\n            edit_form.dist_types.value=distTypesPSV;\n        }\n\n        edit_form.submit();\n    }\n\n    function delete1(sdf)\n    {\n        var del_form;\n        del_form= document.delete_form;\n        del_form.selected_distribution_id.value = sdf;\n        if (!confirm(\"";
   private static final byte[] _block42Bytes = _getBytes( _block42 );
   private static final String _block43 = "\"))\n        {\n            return;\n        }\n        del_form.submit();\n    }\n\n\n    function editGroup(groupId)\n    {\n        var edit_form;\n        edit_form= document.edit_group_form;\n        edit_form.groupId.value = groupId;\n        if(groupId == \"\")\n            edit_form.sequence.value = '-1';\n        else\n            edit_form.sequence.value = '2';\n\n        edit_form.submit();\n    }\n\n    function deleteGroup(groupId)\n    {\n        var del_form;\n        del_form= document.delete_group_form;\n        del_form.selected_distribution_group_id.value = groupId;\n        if (!confirm(\"";
   private static final byte[] _block43Bytes = _getBytes( _block43 );
   private static final String _block44 = "\"))\n        {\n            return;\n        }\n        del_form.submit();\n    }\n</script>\n\n\n";
   private static final byte[] _block44Bytes = _getBytes( _block44 );
   private static final String _block45 = "\n\n<form method=post name=edit_form action=\"";
   private static final byte[] _block45Bytes = _getBytes( _block45 );
   private static final String _block46 = "\" onSubmit='return true'>\n<input type=hidden name=sequence >\n<input type=hidden name=selected_distribution_id >\n<input type=hidden name=dist_types>\n";
   private static final byte[] _block46Bytes = _getBytes( _block46 );
   private static final String _block47 = "\n</form>\n\n<form method=post name=delete_form action=\"";
   private static final byte[] _block47Bytes = _getBytes( _block47 );
   private static final String _block48 = "\" onSubmit='return true'>\n<input type=hidden name=selected_distribution_id >\n";
   private static final byte[] _block48Bytes = _getBytes( _block48 );
   private static final String _block49 = "\n<input type=hidden name=doit value=delete >\n</form>\n\n\n<form method=post name=edit_group_form action=\"";
   private static final byte[] _block49Bytes = _getBytes( _block49 );
   private static final String _block50 = "\" onSubmit='return true'>\n<input type=hidden name=sequence >\n<input type=hidden name=groupId >\n";
   private static final byte[] _block50Bytes = _getBytes( _block50 );
   private static final String _block51 = "\n</form>\n\n<form method=post name=delete_group_form action=\"";
   private static final byte[] _block51Bytes = _getBytes( _block51 );
   private static final String _block52 = "\" onSubmit='return true'>\n<input type=hidden name=selected_distribution_group_id >\n";
   private static final byte[] _block52Bytes = _getBytes( _block52 );
   private static final String _block53 = "\n<input type=hidden name=doitGroup value=deleteGroup >\n</form>\n";
   private static final byte[] _block53Bytes = _getBytes( _block53 );
   private static final String _block54 = "\n\n\n<!-- start footer -->\n\n";
   private static final byte[] _block54Bytes = _getBytes( _block54 );
   private static final String _block55 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
   private static final byte[] _block55Bytes = _getBytes( _block55 );
   private static final String _block56 = "\n// alert(sPerformance);\n</script>\n\n";
   private static final byte[] _block56Bytes = _getBytes( _block56 );
   private static final String _block57 = "\n\n</body>\n</html>\n";
   private static final byte[] _block57Bytes = _getBytes( _block57 );

    /**
     * Page id of this screen. It keys the page URL, title, menu, access check, activity log,
     * performance entries and the form targets that post back here.
     */
    static int subMenu = ResourceList.PAGE_OBJ_DISTRIBUTION_TABLE;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_connectivity/distribution_table.jsp#1 $";
    static final String cvsTagName = "$Name:  $";

    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

   /**
    * Walks from the given tag up its parent chain, calling release on each classic Tag and
    * swallowing any exception so the walk finishes. SimpleTag instances are only stepped past.
    */
   private static void _releaseTags(JspTag lastTag) {
      Object _parentTag = lastTag;
      while (_parentTag != null) {
         if (_parentTag instanceof Tag) {
            Tag t = (Tag)_parentTag;
            _parentTag = t.getParent();
            try {
               t.release();
            } catch (Exception e2) {}
         } else {
            SimpleTag s = (SimpleTag)_parentTag;
            _parentTag = s.getParent();
         }
      }
   }

   /**
    * The servlet context is cast to StaleChecker, so this works only where the context implements
    * that interface.
    */
   public boolean _isStale() {
      StaleChecker checker = (StaleChecker)getServletConfig().getServletContext();
        return _staticIsStale(checker);
    }

    /**
     * Returns true at the first listed resource, this page or one of its included files, that the
     * checker reports as stale for the values passed. Returns false only when none of them is
     * stale.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
      if ( checker.isResourceStale( "/ccd_connectivity/distribution_table.jsp", 1196976795000l, "9.2.2.0", "America/Los_Angeles" ) ) {
         return true;
      }
      if ( checker.isResourceStale( "//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles" ) ) {
         return true;
      }
      if ( checker.isResourceStale( "//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles" ) ) {
         return true;
      }
      if ( checker.isResourceStale( "//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles" ) ) {
         return true;
      }
      if ( checker.isResourceStale( "//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles" ) ) {
         return true;
      }
      if ( checker.isResourceStale( "//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles" ) ) {
         return true;
      }
      return false;
   }

   /**
    * Writes one static block. The pre-encoded bytes are used only when encoding succeeded and the
    * response still uses an ISO-8859-1-compatible charset. Otherwise the String is printed and the
    * writer encodes it. The cast assumes the writer is a ByteWriter whenever the byte branch runs.
    */
   private static void _writeText(ServletResponse _resp,
                                 JspWriter _out,  String block, byte[] blockBytes)
        throws IOException
    {
        if( !_encodedBytesOk || _hasEncodingChanged( _resp ) )
          _out.print( block );
        else
          ((ByteWriter)_out).write( blockBytes, block );
    }

    /**
     * True unless the response encoding is ISO-8859-1, Cp1252, ISO8859_1 or ASCII. A null encoding
     * matches none of them, so it counts as changed and forces the character path.
     */
    private static boolean _hasEncodingChanged( ServletResponse _resp )
   {
      final String encoding = _resp.getCharacterEncoding();
      return !(_originalEncoding.equals(encoding) ||
                   "Cp1252".equals(encoding) ||
                   "ISO8859_1".equals(encoding) ||
                   "ASCII".equals(encoding));
    }

    /**
     * Encodes a block once at class load. On UnsupportedEncodingException it returns null and
     * clears _encodedBytesOk, which keeps _writeText from touching the null array.
     */
    private static byte[] _getBytes( String s )
    {
        try {
            return s.getBytes( _originalEncoding );
        } catch( UnsupportedEncodingException uee ) {
            _encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Replaces the five HTML-special characters with entities so distribution and group names can
     * sit inside table cells. For example, a<b"c becomes a&lt;b&quot;c. Null is returned as null
     * and other characters pass unchanged.
     */
    private static String escapeHtml( String s )
    {
        if (s == null)
        {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char ch = s.charAt(i);
            switch (ch)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch); break;
            }
        }
        return sb.toString();
    }


   public void _jspService( HttpServletRequest request, HttpServletResponse response )
       throws ServletException, IOException
   {
     javax.servlet.ServletContext application = getServletConfig().getServletContext();
     JspTag __lastTag = null;
     PageContext pageContext = null;
     HttpSession session = null;
     Object page = this;
     JspWriter out = null;

      // Gets a page context with a session and an 8192-character autoflushing buffer. The login
      // and forward paths below rely on nothing having been flushed yet when they call out.clear.
      pageContext =  JspFactory.getDefaultFactory().getPageContext(this, request, response,
    			null, true, 8192, true);
      // Content-Type is fixed to ISO-8859-1, the same charset the byte blocks were encoded with.
      response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
      out = pageContext.getOut();
      // Kept so the outer catch can pop any nested body writers back to this one before handling
      // an exception.
      JspWriter initial_out = out;
      // Passing true creates a session if none exists, so the synchronized block below always has
      // a non-null lock.
      session = request.getSession( true );

      try {
         _writeText( response, out,  _block0, _block0Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block2, _block2Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block2, _block2Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block2, _block2Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block3, _block3Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block2, _block2Bytes );

    // Sets HTML response headers while output is still buffered; header changes are ignored once
    // the response is committed.
    HTTPUtils.setHttpServletResponseHeadersForHTML(response);

         _writeText( response, out,  _block2, _block2Bytes );
         _writeText( response, out,  _block3, _block3Bytes );
      
    AustinContext austinContext = null;
    // Locking the session keeps two concurrent requests from each creating and storing a separate
    // AustinContext for the same session.
    synchronized(session)
    {
        austinContext = (AustinContext)pageContext.getAttribute("ctx", pageContext.SESSION_SCOPE);
        if (null == austinContext)
        {
            // no context in this session yet: create a new one.
            austinContext = new AustinContext();
            pageContext.setAttribute("ctx", austinContext, pageContext.SESSION_SCOPE);
        }
    }

         _writeText( response, out,  _block4, _block4Bytes );
      
    /* Set HTML bidi attribute for right-to-left locales. */
    if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale()))
    {

         _writeText( response, out,  _block5, _block5Bytes );
      
    } /* end if */

         _writeText( response, out,  _block6, _block6Bytes );
      
    // Every parameter read below goes through this wrapped request.
    HttpServletRequest req = new FuzaoRequest( request );

    boolean showProfilePopup = true;
    // When trigo_login yields a non-null value, the context is re-initialized from the request,
    // and if authentication still fails the current URL becomes the post-login target.
    String trigo_login = StringUtils.checkString(req.getParameter("trigo_login"), null);
    // Re-initialize the context from the request when a login parameter is passed.
    if (null != trigo_login)
    {
        austinContext.initializeContextFromRequest(req);
    }

    if (!austinContext.getSecurityContext().isValid())
    {
        // Only the secure-invoker page or a request carrying trigo_login remembers where to
        // return. A URI /x.jsp with query a=1 gives nextURL /x.jsp?a=1; otherwise nextURL is null,
        // which clears any earlier forward URL.
        boolean isAttVisitor = ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != trigo_login));

        // The user is not successfully authenticated.
        // Ask for a login.
        String nextURL = isAttVisitor ? req.getRequestURI() + "?" + req.getQueryString() : null;
        austinContext.getGUIContext().setJSPForwardURL(nextURL);

         _writeText( response, out,  _block1, _block1Bytes );
      
        // Discards the buffered output so pageContext.forward can replace it with the login page.
        out.clear();

        String loginURL = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ENTER_LOGIN);
        // With this empty parameter array the first branch runs and the login URL is forwarded as
        // is. makeURI and the encoding default only matter if parameters are added.
        String[][] params_array = {};
        String encoding = req.getCharacterEncoding();
        if (encoding == null)
        {
            encoding = "ISO-8859-1";
        }
        if (params_array.length == 0)
        {
            pageContext.forward(loginURL);
            return;
        }
        pageContext.forward(HttpParsing.makeURI(loginURL, params_array, encoding));
        return;
    }

    try
    {
        // Registers the page URL with the current thread. FuzaoThread.unregisterThread at the end
        // of the finally block below undoes it.
        FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));
        austinContext.getPerfLog().reset();
        // Opens the page-level performance entry, which the finally block closes before dumping
        // the log.
        austinContext.getPerfLog().begin("Page::" + austinContext.getPageURL(subMenu));

        // Finally validate that the user has access to this particular page
        int objectActionId = ObjectActionInfo.getObjectActionId(austinContext.getPageId(subMenu) + "__view");
        boolean isAuthorized = austinContext.getSecurityContext().hasAccess(objectActionId);

        // The enterprise page action, and any action whose name ends in PANE__view or
        // SERVER__view, is granted regardless of hasAccess.
        if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
            ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view") ||
            ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")
           )
        {
            isAuthorized = true;
        }
        // help is true for the listed utility pages or when access was granted. Below, the page is
        // marked invalid if help is false, or if the page is restricted to Austin users and this
        // user is not one. Page ids starting with HELP_ are exempt.
        boolean help = (subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE) ||
                       (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT) ||
                       isAuthorized ||
                       (subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) ||
                       (subMenu == ResourceList.PAGE_OBJ_RENDERER) ||
                       (subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) ||
                       (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT);

        boolean austinOnly = (austinContext.getPageAustinOnlyFlag(subMenu) && (!austinContext.isAustin()));

        if ((!help || austinOnly) && austinContext.getPageId(subMenu).indexOf("HELP_") != 0)
        {
            austinContext.setValid(false);
        }

        austinContext.getGUIContext().setCurrentSubMenu(subMenu);

        int companyId = austinContext.getCompanyId();

         _writeText( response, out,  _block2, _block2Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block7, _block7Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block8, _block8Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
	 
    // the following for GB18030

    String strExtraStyle = "";
    // A font-family style is added to the popup cell only when the configuration value
    // GB18030_enabled is exactly "on"; otherwise an empty string is spliced in.
    if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
    {
      strExtraStyle = "style=\"font-family:宋体-18030\"";
    }

         _writeText( response, out,  _block9, _block9Bytes );
         _writeText( response, out,  _block10, _block10Bytes );
         out.print( String.valueOf( strExtraStyle ) );
         _writeText( response, out,  _block11, _block11Bytes );

    AustinTimer timer = new AustinTimer();

    // Take the locale off the request if one was passed.
    String user_selected_locale = (String) req.getParameter("locale");

    // An empty value or the literal string "null" is treated as no locale.
    if ((null != user_selected_locale) &&
        (!user_selected_locale.equals("")) &&
        (!user_selected_locale.equals("null")))
    {
        // override the context locale: language_country_variant
        String l = "";
        String v = "";
        String c = "";

        // Splits language_country_variant on underscores; fr_CA gives language fr, country CA and
        // an empty variant. StringTokenizer skips empty tokens, so _CA yields language CA and no
        // country.
        StringTokenizer stk = new StringTokenizer(user_selected_locale, "_");

        if (stk.hasMoreTokens())
        {
            l = stk.nextToken();

            if (stk.hasMoreTokens())
            {
                c = stk.nextToken();

                if (stk.hasMoreTokens())
                {
                    v = stk.nextToken();
                }
            }
        }

        austinContext.getLocaleContext().setLocale(new Locale(l,c,v));
    }

    int logFlag = austinContext.getSecurityContext().getLogFlag();

    // Bit 0 of the user's log flag enables activity logging: a flag of 3 logs, 2 does not. Austin
    // users are logged under the context's company id, other users under their own
    // security-context company.
    if ((logFlag & 1) == 1)
    {
        int userId = austinContext.getSecurityContext().getUserId();
        int company_id = (austinContext.isAustin() ? companyId : austinContext.getSecurityContext().getCompanyId());
        // log user activity
        GenSecLogUseractivityTable.insert(austinContext, new GenSecLogUseractivity(userId,
        company_id,
        subMenu,
        new Date()));
    }

    // localize
    austinContext.getLocalContext().setPage(subMenu);

    austinContext.getPerfLog().begin("Page::Header::" + austinContext.getPageURL(subMenu));

    // Let's see if we have to correct the look and feel
    if (null != req.getParameter("display_look"))
    {
        austinContext.getGUIContext().buildLook(req.getParameter("display_look"));
    }

         // Second html start tag with the same bidi rule, followed by the head with the localized
         // title and the charset meta value.
         _writeText( response, out,  _block12, _block12Bytes );
      
    if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale()))
    {

         _writeText( response, out,  _block5, _block5Bytes );
      
    }

         _writeText( response, out,  _block13, _block13Bytes );
         out.print( String.valueOf( Tools.displayTitle(austinContext, subMenu) ) );
         _writeText( response, out,  _block14, _block14Bytes );
         out.print( String.valueOf( Const.CHARSET_VALUE ) );
         _writeText( response, out,  _block15, _block15Bytes );
         out.print( String.valueOf( UtilBean.getHeadFont() ) );
         _writeText( response, out,  _block16, _block16Bytes );
         _writeText( response, out,  _block17, _block17Bytes );
         _writeText( response, out,  _block2, _block2Bytes );
         out.print( String.valueOf( austinContext.getGUIContext().getLook().getStyleSheet() ) );
         _writeText( response, out,  _block2, _block2Bytes );
         out.print( String.valueOf( UtilBean.getAppFont(austinContext) ) );
         _writeText( response, out,  _block2, _block2Bytes );

    // The max_inactive_interval is specified in seconds only. We need to convert
    // it to milliseconds here.

    int max_inactive_interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
    // The warning starts one sixth of the timeout before it ends. With the default 1800 seconds
    // this is 300, so each timer delay is (1800 - 300) * 1000 = 1500000 ms and the message
    // argument is 300/60 = "5" minutes. Integer division truncates: 100 seconds gives 16 and "0".
    int warning_start_time = max_inactive_interval / 6;

         _writeText( response, out,  _block18, _block18Bytes );
         out.print( String.valueOf( (max_inactive_interval-warning_start_time)*1000 ) );
         _writeText( response, out,  _block19, _block19Bytes );
         out.print( String.valueOf( austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                                   new Object[] {warning_start_time/60+""}) ) );
         _writeText( response, out,  _block20, _block20Bytes );
         out.print( String.valueOf( (max_inactive_interval-warning_start_time)*1000 ) );
         _writeText( response, out,  _block21, _block21Bytes );
         out.print( String.valueOf( (max_inactive_interval-warning_start_time)*1000 ) );
         _writeText( response, out,  _block22, _block22Bytes );
         out.print( String.valueOf( (max_inactive_interval-warning_start_time)*1000 ) );
         _writeText( response, out,  _block23, _block23Bytes );
         out.print( String.valueOf( austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                                   new Object[] {warning_start_time/60+""})) );
         _writeText( response, out,  _block24, _block24Bytes );
         out.print( String.valueOf( (max_inactive_interval-warning_start_time)*1000 ) );
         _writeText( response, out,  _block25, _block25Bytes );
         out.print( String.valueOf( (max_inactive_interval-warning_start_time)*1000 ) );
         _writeText( response, out,  _block26, _block26Bytes );
         out.print( String.valueOf( (max_inactive_interval-warning_start_time)*1000 ) );
         _writeText( response, out,  _block27, _block27Bytes );
         out.print( String.valueOf( (max_inactive_interval-warning_start_time)*1000 ) );
         _writeText( response, out,  _block28, _block28Bytes );
         out.print( String.valueOf( UtilBean.getToolbarPos(austinContext) ) );
         _writeText( response, out,  _block29, _block29Bytes );

    // Builds the breadcrumb. It starts with the current menu's page name, and each step up the
    // parent chain prepends a linked cell plus a separator image. For menus A > B > C the row
    // reads A, B, C left to right, with C unlinked.
    StringBuffer DisplayedMenu = new StringBuffer();
    StringBuffer TitleStringForMenu = new StringBuffer();
    TopMenu2 tm2 = austinContext.getMenu(subMenu);

    IColorScheme l_colorScheme = austinContext.getGUIContext().getColorScheme(tm2.getColorSchemeName());

    DisplayedMenu.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
    TitleStringForMenu.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
    TitleStringForMenu.append("<b><font color='#111111'>");
    TitleStringForMenu.append(tm2.getMainPageName(austinContext));
    TitleStringForMenu.append("</font></b></td>");

    while (null != tm2.getParentMenu())
    {
        tm2 = tm2.getParentMenu();

        // The top-most menu shows its plain name; intermediate menus show their main page name.
        String menuName = (null == tm2.getParentMenu()) ? tm2.getName() : tm2.getMainPageName(austinContext);

        StringBuffer TPM = TitleStringForMenu;
        // prepend the title of the parent menu
        TitleStringForMenu = new StringBuffer();
        TitleStringForMenu.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
        TitleStringForMenu.append(austinContext.getPageURL(tm2.getMainPageId()));
        TitleStringForMenu.append("'><b><font color='#111111'>");
        TitleStringForMenu.append(menuName);
        TitleStringForMenu.append("</font></b></a></td>");
        TitleStringForMenu.append("<td valign='middle'>" + l_colorScheme.getSeparatorImgTag(austinContext) + "</td>");
        TitleStringForMenu.append(TPM);
    }

    DisplayedMenu.append(TitleStringForMenu);
    DisplayedMenu.append("</tr></table>");

         _writeText( response, out,  _block30, _block30Bytes );
      
   // Only pages flagged addable or bookmarkable push a bookmark entry into the left frame's
   // LastVisitedModule. The link HTML is escaped for JavaScript because it is spliced into a
   // single-quoted string.
   if (austinContext.getPageAddFlag(subMenu) || austinContext.getPageBookmarkableFlag(subMenu))
   {
      String link = "<a class=popupMenu target=rightframe href=\"" + austinContext.getPageURL(subMenu) + "\">";
      link += "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">";
      link += austinContext.getPageTitle(subMenu);
      link += "</td></a>";

         _writeText( response, out,  _block31, _block31Bytes );
         out.print( String.valueOf( austinContext.getPageId(subMenu) ) );
         _writeText( response, out,  _block32, _block32Bytes );
         out.print( String.valueOf( subMenu ) );
         _writeText( response, out,  _block33, _block33Bytes );
         out.print( String.valueOf( StringUtils.escapeForJS(link) ) );
         _writeText( response, out,  _block34, _block34Bytes );
      
   }

         // Writes the breadcrumb table into the parent document's path_of_active_page element, if
         // that element exists.
         _writeText( response, out,  _block35, _block35Bytes );
         out.print( String.valueOf( DisplayedMenu.toString() ) );
         _writeText( response, out,  _block36, _block36Bytes );
      
        out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
        out.println("<input type=hidden name=pageStr value='"+austinContext.getPageId(subMenu)+"'>");

        austinContext.getPerfLog().end("Page::Header::" + austinContext.getPageURL(subMenu));
        austinContext.getPerfLog().begin("Page::Body::" + austinContext.getPageURL(subMenu));

            // The body is built only for a valid context; otherwise the else branch prints the
            // no-privilege warning.
            if (austinContext.isValid())
            {

         _writeText( response, out,  _block37, _block37Bytes );
         out.print( String.valueOf( StringUtils.escapeForJS(austinContext.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) ) );
         _writeText( response, out,  _block38, _block38Bytes );
         out.print( String.valueOf( StringUtils.escapeForJS(austinContext.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) ) );
         _writeText( response, out,  _block39, _block39Bytes );
         // Both flags are emitted as JavaScript boolean literals. ignoreLengthCheck depends on the
         // configured default locale, not the user's.
         out.print( String.valueOf( (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())? "true": "false") ) );
         _writeText( response, out,  _block40, _block40Bytes );
         out.print( String.valueOf( (Const.DEFAULT_LOCALE.equals("ja_JP")? "true": "false") ) );
         _writeText( response, out,  _block41, _block41Bytes );
         _writeText( response, out,  _block2, _block2Bytes );
         _writeText( response, out,  _block42, _block42Bytes );
         out.print( String.valueOf( austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_DO_YOU_WANT_TO_DELETE_DISTRIBUTION).toString() ) );
         _writeText( response, out,  _block43, _block43Bytes );
         out.print( String.valueOf( austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_DO_YOU_WANT_TO_DELETE_DISTRIBUTION_GROUP).toString() ) );
         _writeText( response, out,  _block44, _block44Bytes );
      

    int distId = Checks.checkDistId(req.getParameter("selected_distribution_id"));
    int distGrpId = Checks.checkDistId(req.getParameter("selected_distribution_group_id"));
    String doit = StringUtils.checkString(req.getParameter("doit"), "-1");
    String doitGroup = StringUtils.checkString(req.getParameter("doitGroup"), "-1");

    // If Posted to delete a dist id then do the delete
    if (doit.equals("delete"))
    {
        Distribution.deleteById(austinContext, distId);
        out.println(UtilBean.showResult(austinContext, austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_COMMIT_SUCCESSFUL).toString()));
    }
    if (doitGroup.equals("deleteGroup"))
    {
        DistributionGroup.deleteById(austinContext, distGrpId);
        out.println(UtilBean.showResult(austinContext, austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_COMMIT_SUCCESSFUL).toString()));
    }

    ButtonList buttons = new ButtonList();

    // backLinks is built from the request. backlink is the entry added for this console and is
    // written into the edit forms so the edit pages can return here; the delete forms carry the
    // whole backLinks set.
    BackLink backLinks = new BackLink(req);
    BackLink backlink = backLinks.addNewLink(Tools.getURL(austinContext, subMenu),
                                            " " + austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_ROUTING_CONSOLE).toString(), "");

    // Find the distributions for the effective company
    int effCmpId = austinContext.getSecurityContext().getEffCmpId();
    // Distributions are fetched for the effective company id; groups are fetched from the context
    // alone.
    Distribution dists[] = Distribution.getByCompany(austinContext, effCmpId);
    DistributionGroup distGroups[] = DistributionGroup.getByCompany(austinContext);
    // If there are no distributions then say so
    if (dists == null && distGroups == null)
    {
        TableBean distTable = new TableBean(null, austinContext, subMenu,
                              austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_ROUTING_CONSOLE).toString(),
                              1,
                              null, null);
        distTable.setMsgIfEmpty(austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_NO_DISTRIBUTION_ROUTES_AVAILABLE).toString());
        out.println(distTable.displayTable() + "<p>");
    }
    else
    {
        String[] colNames = {"", austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_NAME).toString(),
                             austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_TYPE).toString(),
                             austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_ATTRIBUTES).toString(),
                             austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_CONTROL).toString()
                            };
        // Sort flags for the leading columns: icon and attributes are not sortable, name and type
        // are. The default sort is on column 1, the name.
        boolean[] doSortRule = {false, true, true, false};

        TableBean distTable = new TableBean(req, austinContext, subMenu,
                              austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_ROUTING_CONSOLE).toString(),
                              colNames.length,
                              colNames, null, "");
        distTable.setSortColumns(doSortRule);
        distTable.setConfigurable(true);
        distTable.setDefaultSortColumn(1);
        // Loop over each dist and add them to the bean
        String[] row = new String[5];
        String attrs;
        if (dists != null)
        {
            for (int i = 0; i < dists.length; i++)
            {
                int j = 0;
                row[j++] = austinContext.getImageString(ResourceList.DISTRIBUTION_IMAGE_DISTRIBUTION_SINGLE_ICON, "center", 0);
                row[j++] = escapeHtml(dists[i].getName());
                LocModeEnum locModeEnum = LocModeEnum.getEnumFromDbName(dists[i].getDistributionType());
                // Depending on what type of distribution it is, display the appropriate info for it
                attrs = "<table><tr>";
                // An unknown distribution type gives a null enum, mapped to -1 so the default
                // branch runs. Its attributes cell is then just <table><tr></table> and its type
                // cell is empty. The cases read the Distribution fields differently: hostname
                // holds a URL or catalog name, userid a content or upload type, email a file type.
                switch (locModeEnum == null ? -1 : locModeEnum.num)
                {
                    case 0:
                    case 4: // user , host, path
                        attrs += "<td><b> " + austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_USER).toString() + " </b></td><td> " + escapeHtml(dists[i].getUserid()) + "</td></tr>" +
                                 "<tr><td> <b>" +
                                 austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_HOST).toString() +
                                 " </b></td><td> " + escapeHtml(dists[i].getHostname()) +
                                 "</td></tr>" +
                                 "<tr><td> <b>" + austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_PATH).toString() + " </b></td><td> " +
                                 escapeHtml(dists[i].getPath()) + "</td></tr>";
                        break;
                    case 1: // email
                        attrs += "<td><b>" + austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_EMAIL).toString() + "</b></td> <td>" + escapeHtml(dists[i].getEmail()) + "</td></tr>";
                        break;
                    case 2: // url, content type
                        attrs += "<td><b>" + austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_URL).toString() + "</b></td> <td>" +
                                 escapeHtml(dists[i].getHostname()) + "</td></tr>" +
                                 "<td><b>" + austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_CONTENT_TYPE).toString() + "</b></td> <td>" +
                                 escapeHtml(dists[i].getUserid()) + "</td></tr>";
                        break;
                    case 3: // catalog name, upload type, file type
                        attrs += "<td><b>" + austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_CATALOG_NAME).toString() + "</b></td> <td>" +
                                 escapeHtml(dists[i].getHostname()) + "</td></tr>" +
                                 "<td><b>" + austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_UPLOAD_TYPE).toString() + "</b></td> <td>" +
                                 escapeHtml(dists[i].getUserid()) + "</td></tr>" +
                                 "<td><b>" + austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_FILE_TYPE).toString() + "</b></td> <td>" +
                                 escapeHtml(dists[i].getEmail()) + "</td></tr>";
                        break;
                    case 5: // script
                        attrs += "<td><b>" + austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_SCRIPT).toString() + "</b></td> <td>" +
                                 escapeHtml(dists[i].getPath()) + "</td></tr>";
                        break;
                    default:
                        break;
                }
                // Finish up the table around the attrs
                attrs += "</table>";
                row[j++] = locModeEnum == null ? "" : locModeEnum.toString(austinContext);
                row[j++] = attrs;
                String ftpIdentifier = "";

                // Types whose localized label equals "Incoming Ftp" pass their database name to
                // edit1, which stores it in the dist_types hidden input. All other types pass an
                // empty string.
                if (locModeEnum != null && locModeEnum.toString(austinContext).equals("Incoming Ftp"))
                {
                    ftpIdentifier = locModeEnum.db;
                }

                row[j++] = "";

                // Staging-area distributions get an empty control cell, so they have no edit or
                // delete buttons in this table.
                if (!LocModeEnum.STAGING_AREA_ENUM.db.equals(dists[i].getDistributionType()))
                {
                    row[j - 1] += "<table border=0 cellspacing=0><tr><td>";
                    // row[j - 1] is the control cell just initialised. Its two buttons call edit1
                    // and delete1 with the distribution id.
                    row[j - 1] += UtilBean.getSubmitButtonJS(austinContext,
                                    austinContext.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON), "onclick='edit1(\"" + dists[i].getDistributionId() + "\", \"" + ftpIdentifier + "\");return false;'",
                                    true, null) + "</td><td>";
                    row[j - 1] += UtilBean.getSubmitButtonJS(austinContext,
                                    austinContext.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON), "onclick='delete1(\"" + dists[i].getDistributionId() + "\");return false;'",
                                    true, null) + "</td>";
                    row[j - 1] += "</tr></table>";
                }
                distTable.addRow(row);
            }
        } // end if (dists != null)

        /* Do it for DistributionGroup */
        if (distGroups != null)
        {
            for(int i=0;i<distGroups.length;i++)
            {
                 int j = 0;
                row[j++] = austinContext.getImageString(ResourceList.DISTRIBUTION_IMAGE_DISTRIBUTION_GROUP_ICON, "center", 0);
                row[j++] = escapeHtml(distGroups[i].getDistributionGroupName());
                // Group rows show the literal "Group" in the type column.
                row[j++] = "Group";
                Distribution[] d = distGroups[i].getDistributions(austinContext);
                String attr = "";
                // list at most the first four member distributions
                for(int k=0;k<d.length && k<4 ;k++)
                {
                    attr += escapeHtml(d[k].getName())+"<BR>";
                }
                row[j++] = attr;
                // Every group row gets edit and delete buttons, which call editGroup and
                // deleteGroup with the group id.
                row[j++] = "<table border=0 cellspacing=0><tr><td>";
                row[j - 1] += UtilBean.getSubmitButtonJS(austinContext,
                                                        austinContext.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON),
                                                        "onclick='editGroup(\"" + distGroups[i].getDistributionGroupId() + "\");return false;'",
                                                        true, null) + "</td><td>";
                row[j - 1] += UtilBean.getSubmitButtonJS(austinContext,
                                    austinContext.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON), 
                                    "onclick='deleteGroup(\"" + distGroups[i].getDistributionGroupId() + "\");return false;'",
                                    true, null) + "</td>";
                row[j - 1] += "</tr></table>";    
                
                distTable.addRow(row);
             }
        }
        out.println(distTable.displayTable());
    }

    // Toolbar buttons: new group calls editGroup with an empty id, and new distribution calls
    // edit1 with an empty id, which the scripts turn into sequence -1. The back links go last.
    buttons.addButton(UtilBean.getSubmitButtonJS(austinContext, austinContext.getMap(ResourceList.CATALOG_MAP_NEW_DISTRIBUTION_GROUP),   
                                                    "onclick='editGroup(\"\");return false;'", true));
    buttons.addButton(UtilBean.getSubmitButtonJS(austinContext,
                                    austinContext.getMap(ResourceList.CATALOG_MAP_NEW_DISTRIBUTION),
                                    "onclick='edit1(\"\");return false;'", true));
    buttons.addButton(austinContext, backLinks);

         out.println( austinContext.getGUIContext().getLook().getScroller(subMenu, buttons) );
         out.println(buttons.display());
         _writeText( response, out,  _block45, _block45Bytes );
         out.print( String.valueOf( Tools.getURL(austinContext, ResourceList.PAGE_OBJ_DISTRIBUTION) ) );
         _writeText( response, out,  _block46, _block46Bytes );
         out.print( String.valueOf( backlink.getIntoForm() ) );
         _writeText( response, out,  _block47, _block47Bytes );
         out.print( String.valueOf( Tools.getURL(austinContext, subMenu) ) );
         _writeText( response, out,  _block48, _block48Bytes );
         out.print( String.valueOf( backLinks.getIntoForm() ) );
         _writeText( response, out,  _block49, _block49Bytes );
         out.print( String.valueOf( Tools.getURL(austinContext, ResourceList.PAGE_OBJ_DISTRIBUTION_GROUP) ) );
         _writeText( response, out,  _block50, _block50Bytes );
         out.print( String.valueOf( backlink.getIntoForm() ) );
         _writeText( response, out,  _block51, _block51Bytes );
         out.print( String.valueOf( Tools.getURL(austinContext, subMenu) ) );
         _writeText( response, out,  _block52, _block52Bytes );
         out.print( String.valueOf( backLinks.getIntoForm() ) );
         _writeText( response, out,  _block53, _block53Bytes );
         // TableBean's own form is written after the hidden forms.
         out.print( String.valueOf( TableBean.displayForm(austinContext, req, subMenu) ) );
         _writeText( response, out,  _block2, _block2Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block54, _block54Bytes );
      
         } // end if (austinContext.isValid())
         else
         {
              out.println(austinContext.getGUIContext().getLook().startParagraph(subMenu,
                          austinContext.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
              out.println(austinContext.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
              out.println(austinContext.getGUIContext().getLook().endParagraph());
              // Restores the flag so the session-scoped context starts valid on the next request,
              // which repeats its own access check.
              austinContext.setValid(true);
         }
         
   austinContext.getPerfLog().end("Page::Body::" + austinContext.getPageURL(subMenu));

         // The script opened by _block55 computes client time since initialTime. The server time
         // line printed at 879 is appended into the same script before _block56 closes it.
         _writeText( response, out,  _block55, _block55Bytes );
         
// A failure in timing or performance recording is printed and swallowed so the rest of the page
// still renders.
try
{
    timer.stop();
    out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
    AustinPerformance.update(subMenu, timer.getDiff());
}
catch(Throwable t)
{
   t.printStackTrace();
}

         _writeText( response, out,  _block56, _block56Bytes );
         out.println(austinContext.getGUIContext().getLook().displayBottomRow(subMenu));
         _writeText( response, out,  _block57, _block57Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block2, _block2Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
      
}
catch (Throwable excep)
{
         
    // Default response to any failure in page work: a script that sends the top window to the
    // static error page, with the user's locale setting as a parameter, or empty if there is none.
    String toDisplay = "<script language=\"JavaScript\">\n" +
                       "top.document.location.href = \"" + Tools.getURL(austinContext, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" +
                       StringUtils.checkString(austinContext.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "") + "\"\n" +
                       "</script>\n";

    try
    {
        // AustinExceptions are not logged here; any other Throwable is logged to jsp.footer.
        if (!(excep instanceof AustinException))
        {
            Logger.getLogger("jsp.footer").error("Not an AustinException", excep);
        }

        String exception_visible = Configuration.getValue("exception_visible", "");

        // When the configuration value exception_visible is "true" and the user is an Austin user,
        // the redirect is replaced by the stack trace shown through UtilBean.showError.
        if (("true".equals(exception_visible)) && austinContext.isAustin())
        {
            CharArrayWriter caw = new CharArrayWriter(1000);
            PrintWriter pw = new PrintWriter(caw);

            excep.printStackTrace(pw);
    
            toDisplay = UtilBean.showError(austinContext, caw.toString());
    
            pw.close();
        } // exception_visible
    }
    catch (Throwable e)
    {
    }
    finally
    {
         // In the finally block, so either the redirect script or the trace is printed even if
         // building the error view failed.
         out.println(toDisplay);
    }
}
finally
{
    // commit the transaction, rolling back on failure
    try
    {
       // Cleans up the DB context and closes the page timing entry. It then switches to a
       // transaction so that dumping the performance log and the commit below form one unit.
       austinContext.getDBContext().cleanUp();

       austinContext.getPerfLog().end("Page::" + austinContext.getPageURL(subMenu));
       austinContext.getDBContext().useTransaction();
       // dump returns the id of the stored profile, which the analysis link below uses.
       int profileId = austinContext.getPerfLog().dump();
      
       try
       {
           // we want to show the popup only if demanded
           Object demanded_popup = austinContext.getSessionContext().getFromSession("PERF_POPUP");
           String local_profile_popup = null;

           // A link that opens the profile analysis page is shown only when PERF_POPUP is set in
           // the session.
           if ((null != demanded_popup) && showProfilePopup)
           {
               String profile_url_str = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) +
                                        "?profile_id=" + profileId;
               local_profile_popup = UtilBean.getSubmitButtonJS(austinContext, "<b><u> Page Profile </u></b>",
                                     "onClick=\"openTrigoPopupWin('"+profile_url_str+"'); return false;\"", false, null);
               out.println(UtilBean.showResult(austinContext, "Profile info for " + profileId + " ready at " + local_profile_popup));
           }
       }
       catch (Throwable t)
       {
           // A popup failure is logged but does not stop the commit.
           Logger.getLogger("jsp.footer").error("Could not display popup", t);
       }

       austinContext.getDBContext().commit();
    }
    catch (Throwable sqlExcep)
    {
        // Any failure while dumping or committing rolls back the transaction, and the inner
        // finally cleans up the DB context on both paths.
        austinContext.getDBContext().rollback();

        sqlExcep.printStackTrace();
        Logger.getLogger("jsp.footer").error("Performance: rollback", sqlExcep);
    }
    finally
    {
        austinContext.getDBContext().cleanUp();
    }

    FuzaoThread.unregisterThread();
}

    // Checked after page work finishes. When the GUI context reports a forward URL, the rendered
    // output is discarded and the request is forwarded there instead.
    if ((null != austinContext) && (null != austinContext.getGUIContext()) && (austinContext.getGUIContext().isJSPForwardSet()))
    {
        // Build the URL
        StringBuffer postData = new StringBuffer("");
        HashMap params = austinContext.getGUIContext().getJSPForwardParams();

        if ((null != params) && (params.size() > 0))
        {
          int i = 0;

          // Create the postData parameters
          for (Map.Entry entry : (Set<Map.Entry>) params.entrySet())
          {
             String key = (String)entry.getKey();
             String value = (String)entry.getValue();

             if (i == 0)
             {
                 postData.append("?" + key + "=" + value + "");
             }
             else
             {
                 postData.append("&" + key + "=" + value + "");
             }

             i++;
           }
        } // end if params

      // Encodes the query string as UTF-8 bytes and reads them back as ISO8859-1, so each UTF-8
      // byte becomes one char; é turns into two chars.
      String url = austinContext.getGUIContext().getJSPForwardURL() +
                   new String(postData.toString().getBytes("UTF-8"), "ISO8859-1");

      // Reset the State
      austinContext.getGUIContext().setJSPForwardURL(null);

      // Clears buffered output so the forward target renders alone; this needs the buffer to be
      // still unflushed.
      out.clear();
      pageContext.forward(url);
      return;
    }

         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         _writeText( response, out,  _block1, _block1Bytes );
         
      }
      catch ( Throwable _ex ) {
         // SkipPageException ends the page quietly. Anything else unwinds nested body writers,
         // releases tags from __lastTag upward, and passes the exception to the page context's
         // error handling.
         if ( !( _ex instanceof SkipPageException )){
            while (( out != null ) && ( out != initial_out )) {
               out = pageContext.popBody();
            }
            _releaseTags(__lastTag);    
            pageContext.handlePageException( _ex );
         }
      }
   }
   

}
