/*
 * Renders and saves a distribution group page: the form where a user names a group and moves
 * distributions between an "available" list and a "selected" list. _jspService runs the whole
 * request in order. It first loads or creates the session AustinContext and forwards to login if
 * the security context is invalid. It then checks page access, writes the page header and
 * session-timeout script, and saves the group when the posted doit field is "save". Next it draws
 * the form through getScreenHTML, which calls getAllDistributions. Static markup goes out through
 * writeText, which uses bytes encoded once at class load while the response encoding stays Latin-1
 * compatible. The finally block always cleans up the DB context and commits or rolls back the
 * performance-log transaction, and a forward URL set in the GUI context is honoured last.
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
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.JSEventHandler;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;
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
import weblogic.utils.http.HttpParsing;

/**
 * Single page class; every request goes through _jspService, and the static helpers share only the
 * ENCODED_BYTES_OK flag and the pre-encoded byte arrays.
 */
public final class __distribution_group extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Shared by all requests; getBytes sets it to false if ISO-8859-1 encoding ever fails, after
   * which writeText always falls back to printing strings.
   */
  private static boolean ENCODED_BYTES_OK = true;

  /**
   * The charset the static byte arrays are encoded in; _jspService sets the same charset on the
   * Content-Type header, so the byte path is normally taken.
   */
  private static final java.lang.String ORIGINAL_ENCODING = "ISO-8859-1";

  /**
   * Passes the servlet context, cast to a StaleChecker, to the static check below.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
  }

  /**
   * Returns true as soon as the page resource or any of the listed include resources is reported
   * stale by the checker, and false only when all of them are current.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale("/ccd_connectivity/distribution_group.jsp", 1196976795000l, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
      return true;
    return false;

  }

    /**
     * Writes one static fragment. When bytes are allowed and the response charset is still Latin-1
     * compatible, the prepared bytes go straight to the ByteWriter. Otherwise the string is
     * printed so the writer re-encodes it.
     */
    private static void writeText(ServletResponse response, JspWriter out,
                                  java.lang.String str, byte[] buf)
                           throws IOException {

        if ((ENCODED_BYTES_OK) && (!hasEncodingChanged(response)))
	    ((ByteWriter)out).write(buf, str);
        else
            out.print(str);
    }

    /**
     * Treats ISO-8859-1, Cp1252, ISO8859_1 and ASCII as unchanged and anything else as changed. A
     * null encoding fails every equals test, so null counts as changed and forces the print path.
     */
    private static boolean hasEncodingChanged(ServletResponse response) {

       java.lang.String encoding = response.getCharacterEncoding();
       
       if((!ORIGINAL_ENCODING.equals(encoding)) &&
	       (!"Cp1252".equals(encoding)) &&
	       (!"ISO8859_1".equals(encoding)) &&
	       (!"ASCII".equals(encoding)))
	     {
	         if (ORIGINAL_ENCODING.equals(encoding))
	            return false;

	         return true;
	     }

	     return false;
    }

    /**
     * Encodes a fragment as ISO-8859-1 once, at class initialisation. On failure it returns null
     * and clears ENCODED_BYTES_OK so those null arrays are never handed to the ByteWriter.
     */
    private static byte[] getBytes(String chars) {
        byte[] bytes = null;
            try {
                bytes = chars.getBytes(ORIGINAL_ENCODING);
            } catch (UnsupportedEncodingException ueex) {
                ENCODED_BYTES_OK = false;
            }
        return bytes;
    }

  /**
   * The fragments below are fixed page markup, pre-encoded for writeText; each is written by
   * passing the identical text together with its array, and the text must stay in step with the
   * bytes.
   */
  private static final byte[] _jspx_html_0_Bytes = getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n");
  private static final byte[] _jspx_html_1_Bytes = getBytes("\n");
  private static final byte[] _jspx_html_2_Bytes = getBytes("\n\n");
  private static final byte[] _jspx_html_3_Bytes = getBytes("\n\n\n");
  private static final byte[] _jspx_html_4_Bytes = getBytes("\n<html ");
  private static final byte[] _jspx_html_5_Bytes = getBytes(" dir=\"RTL\" ");
  private static final byte[] _jspx_html_6_Bytes = getBytes(">\n");
  private static final byte[] _jspx_html_7_Bytes = getBytes("<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n");
  private static final byte[] _jspx_html_8_Bytes = getBytes("\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n");
  private static final byte[] _jspx_html_9_Bytes = getBytes("\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n");
  private static final byte[] _jspx_html_10_Bytes = getBytes("\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ");
  private static final byte[] _jspx_html_11_Bytes = getBytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n");
  private static final byte[] _jspx_html_12_Bytes = getBytes("\n\n<html ");
  private static final byte[] _jspx_html_13_Bytes = getBytes(">\n<head>\n<title>");
  private static final byte[] _jspx_html_14_Bytes = getBytes("</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
  private static final byte[] _jspx_html_15_Bytes = getBytes("\">\n\n");
  private static final byte[] _jspx_html_16_Bytes = getBytes("\n<script src=\"/js/tools.js\"></script>\n\n");
  private static final byte[] _jspx_html_17_Bytes = getBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n");
  private static final byte[] _jspx_html_18_Bytes = getBytes("\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
  private static final byte[] _jspx_html_19_Bytes = getBytes(")\n        {\n            if (window.confirm(\"");
  private static final byte[] _jspx_html_20_Bytes = getBytes("\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ");
  private static final byte[] _jspx_html_21_Bytes = getBytes(");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ");
  private static final byte[] _jspx_html_22_Bytes = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
  private static final byte[] _jspx_html_23_Bytes = getBytes(")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"");
  private static final byte[] _jspx_html_24_Bytes = getBytes("\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ");
  private static final byte[] _jspx_html_25_Bytes = getBytes(");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ");
  private static final byte[] _jspx_html_26_Bytes = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ");
  private static final byte[] _jspx_html_27_Bytes = getBytes(");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ");
  private static final byte[] _jspx_html_28_Bytes = getBytes(");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n");
  private static final byte[] _jspx_html_29_Bytes = getBytes("\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n");
  private static final byte[] _jspx_html_30_Bytes = getBytes("\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n");
  private static final byte[] _jspx_html_31_Bytes = getBytes("\n   page_bookmark_mylinks_submenu_id = '");
  private static final byte[] _jspx_html_32_Bytes = getBytes("';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('");
  private static final byte[] _jspx_html_33_Bytes = getBytes("', '");
  private static final byte[] _jspx_html_34_Bytes = getBytes("');\n           }\n        }\n    }\n");
  private static final byte[] _jspx_html_35_Bytes = getBytes("\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"");
  private static final byte[] _jspx_html_36_Bytes = getBytes("\";\n    }\n}\n\n</script>\n\n");
  private static final byte[] _jspx_html_37_Bytes = getBytes("\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"");
  private static final byte[] _jspx_html_38_Bytes = getBytes("\";\n  this.ITEM_MODIFIED_JS = \"");
  private static final byte[] _jspx_html_39_Bytes = getBytes("\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ");
  private static final byte[] _jspx_html_40_Bytes = getBytes(";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ");
  private static final byte[] _jspx_html_41_Bytes = getBytes(";\n\n</script>\n");
  private static final byte[] _jspx_html_42_Bytes = getBytes("\n\n<!-- i18n_begin by jdoe, 2004-07-17 -->\n");
  private static final byte[] _jspx_html_43_Bytes = getBytes("\n<script src=\"/js/includefiles/js/perSelectListPlay_js_include.jsp\"></script>\n\n<!-- i18n_end -->\n\n<script language='JavaScript' src=\"/js/perSelectListPlay.js\"></script>\n\n<script language='JavaScript'>\n     function savegroup(userList){\n       var save_form,copyOption;\n       var dummy;\n       save_form=document.per_form;\n       if(save_form.group_name.value==\"\"){\n            showError(\"");
  private static final byte[] _jspx_html_44_Bytes = getBytes("\");\n            return false;\n       }\n       else save_form.doit.value=\"save\";\n       var distributions=\"\" ;\n       if(userList.length<1){\n           showError(\"");
  private static final byte[] _jspx_html_45_Bytes = getBytes("\");\n           return false;\n       }\n       for(i=0;i<userList.length;i++){\n           distributions=distributions+userList.options[i].value+\"|\";\n       }\n       save_form.distributions.value=distributions.toString();\n       save_form.submit();\n     }\n\n</script>\n\n");
  private static final byte[] _jspx_html_46_Bytes = getBytes("\n\n<form method=\"post\" name=\"per_form\" action=\"");
  private static final byte[] _jspx_html_47_Bytes = getBytes("\" onSubmit='return setupForSubmit()'>\n    <input type=\"hidden\" name=\"doit\" value=\"\">\n    <input type=\"hidden\" name=\"distributions\">\n    <input type=\"hidden\" name=\"groupId\" value='");
  private static final byte[] _jspx_html_48_Bytes = getBytes("'>\n    <input type=\"hidden\" name=\"delete_page\" value=\"0\">\n    ");
  private static final byte[] _jspx_html_49_Bytes = getBytes("\n    <p>\n        ");
  private static final byte[] _jspx_html_50_Bytes = getBytes("\n    </p>\n</form>\n<br>\n");
  private static final byte[] _jspx_html_51_Bytes = getBytes("\n\n\n<!-- start footer -->\n\n");
  private static final byte[] _jspx_html_52_Bytes = getBytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n");
  private static final byte[] _jspx_html_53_Bytes = getBytes("\n// alert(sPerformance);\n</script>\n\n");
  private static final byte[] _jspx_html_54_Bytes = getBytes("\n\n</body>\n</html>\n");


/**
 * Page identifier used throughout for the page URL, the access-privilege name, menu lookup,
 * activity logging and performance timing.
 */
static int subMenu = ResourceList.PAGE_OBJ_DISTRIBUTION_GROUP;

static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_connectivity/distribution_group.jsp#1 $";
static final String cvsTagName = "$Name:  $";

 private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  /**
   * Walks from the given tag up through its parents. Classic Tags get release() with any exception
   * swallowed, and SimpleTags are only stepped over; a null start ends the loop at once.
   */
  private static void releaseTags(JspTag tag)
  {
      while (tag != null)
      {

	  if (tag instanceof Tag)
	  {
	      Tag t = (Tag)tag;
	      tag = ((Tag)tag).getParent();
	      try
	      {
		  t.release();
	      }
	      catch (Exception ex) {;}
	  }
	  else
	  {
	      SimpleTag st = (SimpleTag)tag;
	      tag = st.getParent();
	  }
      }
  }

/**
 * Escapes text for use inside an HTML attribute value.
 */
private static String escapeHtmlAttribute(String value)
{
    // Output can only grow, since each special character becomes an entity, so the input length is
    // just a starting capacity.
    StringBuffer escaped = new StringBuffer(value.length());
    // Example: the name O'Neil & Co becomes O&#39;Neil &amp; Co, which is safe inside the
    // single-quoted value attribute built in getScreenHTML. A null value would throw at
    // value.length(), so callers pass String.valueOf(...).
    for (int i = 0; i < value.length(); i++)
    {
        char c = value.charAt(i);
        switch (c)
        {
            case '&': escaped.append("&amp;"); break;
            case '<': escaped.append("&lt;"); break;
            case '>': escaped.append("&gt;"); break;
            case '\'': escaped.append("&#39;"); break;
            case '"': escaped.append("&quot;"); break;
            default: escaped.append(c);
        }
    }
    return escaped.toString();
}

/**
 * Build html text for distribution groups form based on actual data in
 * specified Group bean.
 *
 * @param ctx           AustinContext which holds all of the context of
 *                      a user trying to access a CCD page.
 * @param pageId        Specifies what page the html is being built for.
 * @param group         Specifies group bean equipped with actual data
 *                      to display to users.
 *
 * @return Formatted HTML text.
 */
private static String getScreenHTML( AustinContext ctx, int pageId,
                            DistributionGroup group ) throws AustinException
{
    // Check if the distribution group is a valid one by calling a isDistIdValid()
    // method defined in com.ibm.ccd.common.util.Checks.
    boolean needEdit = !Checks.isDistIdValid(group.getDistributionGroupId());

    // Cells for the table rows built below; the table itself is created with a localized caption
    // and 3 passed as its third argument.
    String[][] groupInfoCells = { { null } };
    String[] tableRow = { null };
    TableBean configInfo = new TableBean( null, ctx, pageId,
		ctx.getMessage ( ResourceList.DISTRIBUTION_INFO_DISTRIBUTION_GROUP ).toString(),
					  3, null, null, "" );


    //
    // Add group name row into the table.
    //
    String[] groupNameRowStr = { null };
    // Flag values passed with each row to TableBean.addRow; the commit-button row later uses 4
    // instead.
    int[] flags = { 3 };

    // With no valid group id this is a new group, so the name box is empty and editable. An
    // existing group shows its escaped name, and onfocus='blur()' keeps the cursor out of the box.
    if ( needEdit )
    {
        groupNameRowStr[0] = "<center><b>" +
                            ctx.getMessage( ResourceList.DISTRIBUTION_INFO_GROUP_NAME ).toString() +
                            "</b> <input type='text' name='group_name' size=30 maxlength=30> " + "</center>";
    }
    else
    {
        groupNameRowStr[0] = "<center><b>" +
                            ctx.getMessage( ResourceList.DISTRIBUTION_INFO_GROUP_NAME).toString() +
                            "</b> <input type='text' onfocus='blur()' name='group_name' size=30 maxlength=30 value='" + escapeHtmlAttribute(String.valueOf(group.getDistributionGroupName())) + "'> "+ "</center>";
    }

    // Row order in the table is the order of addRow calls: name row, then the two lists, then the
    // commit button.
    configInfo.addRow( groupNameRowStr, flags );
    //
    // Add add/remove distributions row into the table.
    //
    String[] addCells = new String[3];
    //
    // Get list of all distributions.
    //
    Distribution[] allDistributions = getAllDistributions( ctx );
    //
    // Get list of distributions which are associated with current group.
    //
    Distribution[] settDistributions = group.getDistributions( ctx );

    // Parallel arrays for each list control: index i of the IDs array is the option value and
    // index i of the names array is its text, so both must be filled in step.
    String[] avlDistNamesSelDist;
    String[] avlDistIDsSelDist;

    String[] gDistNamesSelDist;
    String[] gDistIDsSelDist;
    //
    // Make a list of distributions which are available to current group
    // (available distribution) and a list of distributions which are associated
    // with current group (associated distributions).
    //

    if ( allDistributions == null )
    {
	// When the company has no distributions, both lists get the same placeholder: an entry with
	// value "A" and a tab-wrapped "no distributions" message, then a blank entry.
	avlDistIDsSelDist = new String[2];
	avlDistNamesSelDist = new String[2];
	gDistIDsSelDist = new String[2];
	gDistNamesSelDist = new String[2];

	avlDistIDsSelDist[0] = "A";
	avlDistNamesSelDist[0] = "\t" +
	    ctx.getMessage( ResourceList.DISTRIBUTION_INFO_NO_DISTRIBUTIONS_AVAILABLE ).toString() + "\t";

	avlDistIDsSelDist[1] = " ";
	avlDistNamesSelDist[1] = " ";

	gDistIDsSelDist[0] = "A";
	gDistNamesSelDist[0] = "\t" +
            ctx.getMessage( ResourceList.DISTRIBUTION_INFO_NO_DISTRIBUTIONS_AVAILABLE ).toString() + "\t";

	gDistIDsSelDist[1] = " ";
	gDistNamesSelDist[1] = " ";
    }
    else
    {
	//
	// Making a map bases on all of the distributions. Key of the map is string values
	// of the distribution ids and values are Distribution objects.
	//
	HashMap distributions = new HashMap( allDistributions.length );

	// Outgoing candidates only: distributions whose type equals the incoming-FTP code are never
	// put in the map, so they never appear as available.
	for ( int i=0; i<allDistributions.length; i++ )
	    if ( !allDistributions[i].getDistributionType().equals(LocModeEnum.INCOMING_FTP_ENUM.db))
	        distributions.put( Integer.toString(allDistributions[i].getDistributionId()),allDistributions[i]);
	//
	// Exluding from the map those distributions which are associated with current group.
	// Remained distributions in the map are basically distributions which are not associated
	// with current group and they are available for current group.
	//
	for ( int i=0; i<settDistributions.length; i++ )
	    distributions.remove( Integer.toString( settDistributions[i].getDistributionId() ));
	//
	// Iterating through distributions available for the group and setting up array
	// of IDs for the available distributions and array of names for the available
	// distributions.  Ok, it's a bit confusing but idea behind it quite simple. We're about
	// to fill up two dropdown boxes on a web page. In order to do this we're sending
	// to a browser two separate arrays - one with names to be displayed in each item of
	// a dropmenu, other one is an array which got the same length as an array of names but
	// it holds "ids" of the items.
	//
	avlDistIDsSelDist = new String[distributions.size() + 1];
	// Each array is one longer than the map, so the final slot is never filled. For example, if
	// the company has ids 1, 2 and 3, id 3 is incoming FTP and the group holds 2, the map ends as
	// {1} and the arrays have length 2.
	avlDistNamesSelDist = new String[distributions.size() + 1];

	// The map's values are read in HashMap iteration order, so the available list has no
	// guaranteed sort order; the loop bound is the map size, so next() is never called past the
	// end.
	Iterator itr = distributions.values().iterator();
	for ( int i = 0; i < distributions.size(); i++ )
	{
	    Distribution dist = ((Distribution)itr.next());
	    avlDistIDsSelDist[i] = Integer.toString(dist.getDistributionId());
	    avlDistNamesSelDist[i] = dist.getName().toString();
	}

	// Associated distributions keep the order returned by group.getDistributions, and these arrays
	// are also one slot longer than the data.
	gDistIDsSelDist = new String[settDistributions.length + 1];
	gDistNamesSelDist = new String[settDistributions.length + 1];

	for ( int i=0; i<settDistributions.length; i++ )
	{
	    gDistIDsSelDist[i] = Integer.toString( settDistributions[i].getDistributionId() );
	    gDistNamesSelDist[i] = settDistributions[i].getName();
	}
    }

    // Builds the "availableList" control; its name is referenced by the JavaScript handlers and by
    // the Add and Remove buttons below.
    SelectInputCtrl availableDistributionsSelectObject = UtilBean.dropDownCtrl(ctx, 
                                           "availableList",avlDistIDsSelDist, avlDistNamesSelDist, 
                                           "","",false );
                                           
    availableDistributionsSelectObject.setStyle(2);
    availableDistributionsSelectObject.setSize(10);
    availableDistributionsSelectObject.setWidth("300 px");
    // Event handler 1 on the available list moves the chosen option into userList through
    // addDistribution, the same call the Add button makes.
    availableDistributionsSelectObject.addJSEventHandler(1,
                  new JSEventHandler("addDistribution(document.per_form.availableList,document.per_form.userList);return false;"));
    addCells[0] = availableDistributionsSelectObject.toString();

    // Add and Remove call the same addDistribution function with source and target swapped; each
    // returns false so clicking never submits the form.
    addCells[1] = UtilBean.getSubmitButtonJS( ctx, ctx.getMap ( ResourceList.COMMON_MAP_ADD ),
          "onclick='addDistribution(document.per_form.availableList, document.per_form.userList);return false'",
					 true ) + "<br>" +
                  UtilBean.getSubmitButtonJS ( ctx, ctx.getMap ( ResourceList.COMMON_MAP_REMOVE ),
          "onclick='addDistribution(document.per_form.userList,document.per_form.availableList); return false'",
					 true );

    SelectInputCtrl associatedDistributionsSelectObject = UtilBean.dropDownCtrl(ctx,
                                           "userList",gDistIDsSelDist, gDistNamesSelDist,
                                           "", "",false );

    associatedDistributionsSelectObject.setStyle(2);
    associatedDistributionsSelectObject.setSize(10);
    associatedDistributionsSelectObject.setWidth("300 px");
    // The mirror of the available-list handler: an event on the selected list moves the option
    // back to availableList.
    associatedDistributionsSelectObject.addJSEventHandler(1,
                  new JSEventHandler("addDistribution(document.per_form.userList,document.per_form.availableList); return false;"));

    addCells[2] = associatedDistributionsSelectObject.toString();


    // Places the available list, the button column and the selected list side by side in a
    // three-cell layout under localized column headings.
    String str =  "<table>\n" +
        "<tr>\n" +
            "   <td><b>" + ctx.getMessage( ResourceList.DISTRIBUTION_INFO_AVAILABLE_DISTRIBUTIONS ).toString() +
            "</td>" + "\n" + "   <td></td>" + "\n" +
            "   <td><b>" + ctx.getMessage( ResourceList.DISTRIBUTION_INFO_SELECTED_DISTRIBUTIONS ).toString() +
            "</td>" + "\n" + "</tr>" + "\n" + "<tr>" + "\n" + "   <td>" + addCells[0] + "</td>" + "\n" +
	    "   <td>" + addCells[1] + "</td>" + "\n" + "   <td>" + addCells[2] + "</td>" + "\n" +
        "</tr>" + "\n" + "</table>";

    String[] toRow = new String[1];

    toRow[0] = str;

    configInfo.addRow(toRow);


    // The commit button calls the page's savegroup script with the selected list; savegroup joins
    // the option values with "|" into the hidden distributions field and submits per_form.
    tableRow[0] = "<center>" + UtilBean.getSubmitButtonJS( ctx, ctx.getImage( ResourceList.COMMON_IMAGE_COMMIT_BUTTON ),
						    "onclick='savegroup( document.per_form.userList);return false;'",
						    true, null );
    tableRow[0] = tableRow[0] + "</center>";

    flags = new int[] { 4 };
    configInfo.addRow( tableRow, flags );

    return configInfo.displayTable();
}

/**
 * Returns list of all distibutions which exist for company of current logg
 * user.
 * Actually company ID from the security context is used but it's acutally
 * returns list of distributions which belong to "effective" company.
 *
 * @param ctx AustinContext holding all of the conext for current logged in user.
 *
 * @return Array of all distribution for company of current logged in user.
 */
private static Distribution[] getAllDistributions( AustinContext ctx ) throws AustinException
{
	// The list comes from the effective company in the security context, not from the user's own
	// company id.
	return Distribution.getByCompany( ctx,
	    ctx.getSecurityContext().getEffCmpId());
}
public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException
{
	// get the Servlet's Context
	getServletConfig().getServletContext();


    // for release of tags
    JspTag __prevTag = null;

 // declarations
    JspBase page = this;
    // Creates the page context with an 8192-character buffer and auto-flush. Because nothing has
    // been flushed yet, later out.clear() calls can still discard output before a forward.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, (int)8192, true);
    // Fixes the charset to ISO-8859-1, the same one the byte fragments use, so writeText normally
    // takes the byte path.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter _jspx_out = out;
    HttpSession session = request.getSession(true);

try {
    writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n", _jspx_html_0_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n\n", _jspx_html_2_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n\n", _jspx_html_2_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n\n", _jspx_html_2_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n\n", _jspx_html_2_Bytes);
    
	// Prevent the browser from caching the page
	HTTPUtils.setHttpServletResponseHeadersForHTML(response);
    writeText(response, out, "\n\n", _jspx_html_2_Bytes);
    writeText(response, out, "\n\n\n", _jspx_html_3_Bytes);

	AustinContext ctx = null;

	// Locking on the session ensures that two concurrent requests of one session do not both
	// create and store a separate AustinContext.
	synchronized (session)
	{ 
		ctx = ((AustinContext) pageContext.getAttribute("ctx", pageContext.SESSION_SCOPE));
		if (ctx == null)
		{ 
			ctx = new AustinContext();
			pageContext.setAttribute("ctx", ((AustinContext) ctx), pageContext.SESSION_SCOPE);
		}

	} 
    writeText(response, out, "\n<html ", _jspx_html_4_Bytes);
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
   { 
    writeText(response, out, " dir=\"RTL\" ", _jspx_html_5_Bytes);
 } 
    writeText(response, out, ">\n", _jspx_html_6_Bytes);
  
// Wraps the incoming request; all parameters below are read through this wrapper.
HttpServletRequest originalRequest = new FuzaoRequest(request);
boolean printPerfProfile = true; // used for showing the perf profile flag in window...

// A non-null trigo_login parameter asks for the context to be initialised from this request before
// the validity check below.
String embeddedLogin = StringUtils.checkString(originalRequest.getParameter("trigo_login"), null);
if (embeddedLogin != null)
{
	ctx.initializeContextFromRequest(originalRequest);
}

// Not logged in: output written so far is discarded and the request is forwarded to the login
// page, ending this request. For an embedded login, the current URI plus query string is stored
// first as the page to return to.
if (!ctx.getSecurityContext().isValid())
{
	// set forward url just for the instance login
	String forwardURL = (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || embeddedLogin != null) ? originalRequest.getRequestURI() + "?" + originalRequest.getQueryString() : null;
	ctx.getGUIContext().setJSPForwardURL(forwardURL);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
 out.clear(); 
 
	String enterLoginURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
	String[][] parameters={};
	String currentEncoding = originalRequest.getCharacterEncoding();
	if (currentEncoding == null)
	{
		currentEncoding = "ISO-8859-1";
	}
	if (parameters.length == 0)
	{
		// Forwards to the plain login URL, since the parameter array is empty.
		pageContext.forward(enterLoginURL);
	}
	else
	{
		pageContext.forward(HttpParsing.makeURI(enterLoginURL, parameters, currentEncoding));
	}

	return;
}

try
{
  	// Registers the page URL for this thread; the outer finally block undoes it with
  	// FuzaoThread.unregisterThread.
  	FuzaoThread.registerJSP( ctx.getPageURL(subMenu) );
	ctx.getPerfLog().reset();
	ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
	// The view privilege is looked up by the page id plus "__view".
	int privId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
	boolean hasAccess = ctx.getSecurityContext().hasAccess(privId);



// System pages do not need explicit permission

	if ((ObjectActionInfo.getObjectActionName(privId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) || (ObjectActionInfo.getObjectActionName(privId).endsWith("PANE__view")) || (ObjectActionInfo.getObjectActionName(privId).endsWith("SERVER__view")))
		hasAccess = true;


	// From here on hasAccess is true when access is denied
	if ((subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE) || (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT) || (hasAccess) || (subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) || (subMenu == ResourceList.PAGE_OBJ_RENDERER) || (subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) ||(subMenu == ResourceList.PAGE_OBJ_SIGN_OUT))

		hasAccess = false;
	else
		hasAccess = true;

        // Invalidate the context for denied or Austin-only pages, except help pages
	if ((((ctx.getPageAustinOnlyFlag(subMenu)&&(!ctx.isAustin())) || hasAccess) && ctx.getPageId(subMenu).indexOf("HELP_") != 0))
	{
		// A denied page, or an Austin-only page seen by a non-Austin user, is marked invalid
		// unless the page id starts with "HELP_". The body then shows a warning instead of the
		// form.
		ctx.setValid(false);
	}
	ctx.getGUIContext().setCurrentSubMenu(subMenu);
	int cmpId=ctx.getCompanyId();
    writeText(response, out, "\n\n", _jspx_html_2_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n", _jspx_html_7_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n", _jspx_html_8_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
 //Adding change necessary for permitting GB18030 as the character display
String gb18030_style="";
// When configuration GB18030_enabled is "on", a font-family style is inserted into the popup cell
// markup written just below; otherwise an empty string is printed.
if(Configuration.getValue("GB18030_enabled","off").equals("on")){
 gb18030_style="style=\"font-family:\u5b8b\u4f53-18030\"";}
    writeText(response, out, "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n", _jspx_html_9_Bytes);
    writeText(response, out, "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ", _jspx_html_10_Bytes);
    out.print(gb18030_style);
    writeText(response, out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n", _jspx_html_11_Bytes);
  
	// Started here and stopped in the footer, so the reported server time covers everything from
	// this point to the footer.
	AustinTimer at = new AustinTimer();


  // Parses a locale such as "fr_CA" by splitting on "_": language "fr", country "CA", variant "".
  // The values "", "null" and a missing parameter leave the current locale unchanged.
  String localeParam=originalRequest.getParameter("locale");
  if ((null!=localeParam)&&(!localeParam.equals(""))&&(!localeParam.equals("null"))){
      String language="";
      String country="";
      String variant="";
      StringTokenizer stringtokenizer=new StringTokenizer(localeParam,"_");
      if( stringtokenizer.hasMoreTokens()){
        language=stringtokenizer.nextToken();
      	if(stringtokenizer.hasMoreTokens()){
          country=stringtokenizer.nextToken();
          if(stringtokenizer.hasMoreTokens())
            variant=stringtokenizer.nextToken();
        }
      }
      ctx.getLocaleContext().setLocale(new Locale(language,country,variant));
      
  }

  // Bit 1 of the log flag turns on activity logging. Austin users are logged under the context
  // company id cmpId, and everyone else under their security-context company.
  if ((1&ctx.getSecurityContext().getLogFlag())==1){
				int logUserId=ctx.getSecurityContext().getUserId();

				int logCompanyId=(ctx.isAustin())?cmpId:ctx.getSecurityContext().getCompanyId();

				GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(logUserId, logCompanyId, (int) subMenu, (new Date())));
  }

ctx.getLocalContext().setPage( subMenu );

ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

// A display_look parameter rebuilds the GUI look before the stylesheet for the look is printed in
// the head.
if ( null != originalRequest.getParameter("display_look") )
ctx.getGUIContext().buildLook(originalRequest.getParameter("display_look"));


    writeText(response, out, "\n\n<html ", _jspx_html_12_Bytes);
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
   { 
    writeText(response, out, " dir=\"RTL\" ", _jspx_html_5_Bytes);
 } 
    writeText(response, out, ">\n<head>\n<title>", _jspx_html_13_Bytes);
    out.print(Tools.displayTitle(ctx, subMenu));
    writeText(response, out, "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", _jspx_html_14_Bytes);
    out.print(Const.CHARSET_VALUE);
    writeText(response, out, "\">\n\n", _jspx_html_15_Bytes);
    out.print(UtilBean.getHeadFont());
    writeText(response, out, "\n<script src=\"/js/tools.js\"></script>\n\n", _jspx_html_16_Bytes);
    writeText(response, out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n", _jspx_html_17_Bytes);
    writeText(response, out, "\n\n", _jspx_html_2_Bytes);
    out.print(ctx.getGUIContext().getLook().getStyleSheet());
    writeText(response, out, "\n\n", _jspx_html_2_Bytes);
    out.print(UtilBean.getAppFont(ctx));
    writeText(response, out, "\n\n", _jspx_html_2_Bytes);

  // Session length in seconds comes from max_inactive_interval, with 1800 as the default. The
  // warning window is one sixth of it: 1800 gives 300.
  int secondsFull = StringUtils.checkInt(Configuration.getValue( "max_inactive_interval" ), 30*60);
  int secondsWarn = secondsFull / 6;

    writeText(response, out, "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", _jspx_html_18_Bytes);
    // The client warns after (full - warn) seconds, in milliseconds. With the default, (1800 -
    // 300) * 1000 = 1500000 ms, and the same value is reused for every timer below.
    out.print((secondsFull - secondsWarn) * 1000);
    writeText(response, out, ")\n        {\n            if (window.confirm(\"", _jspx_html_19_Bytes);
    // The timeout message receives the warning window in whole minutes, for example 300 / 60 = 5.
    out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { secondsWarn / 60 + "" }));
    writeText(response, out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ", _jspx_html_20_Bytes);
    out.print((secondsFull - secondsWarn) * 1000);
    writeText(response, out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ", _jspx_html_21_Bytes);
    out.print((secondsFull - secondsWarn) * 1000);
    writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", _jspx_html_22_Bytes);
    out.print((secondsFull - secondsWarn) * 1000);
    writeText(response, out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"", _jspx_html_23_Bytes);
    out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { secondsWarn / 60 + "" }));
    writeText(response, out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ", _jspx_html_24_Bytes);
    out.print((secondsFull - secondsWarn) * 1000);
    writeText(response, out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ", _jspx_html_25_Bytes);
    out.print((secondsFull - secondsWarn) * 1000);
    writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ", _jspx_html_26_Bytes);
    out.print((secondsFull - secondsWarn) * 1000);
    writeText(response, out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ", _jspx_html_27_Bytes);
    out.print((secondsFull - secondsWarn) * 1000);
    writeText(response, out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n", _jspx_html_28_Bytes);
    out.print(UtilBean.getToolbarPos(ctx));
    writeText(response, out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n", _jspx_html_29_Bytes);
    
	/* Do HTML header */

StringBuffer tmpStr = new StringBuffer();

StringBuffer tmppStr = new StringBuffer();

// Builds the breadcrumb by starting at this page's menu entry and prepending each parent in turn.
TopMenu2 menu = ctx.getMenu(subMenu);
IColorScheme scheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName()); 

tmpStr.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
tmppStr.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
tmppStr.append("<b><font color='#111111'>");

tmppStr.append(menu.getMainPageName(ctx));
tmppStr.append("</font></b></td>");

// Each pass wraps the text built so far: the parent link and a separator go in front of the
// previous cells. For a chain A > B > this page the result reads A, separator, B, separator, page.
// The top menu shows its name, and the others show their main page name.
while (menu.getParentMenu()!= null )
{
	menu=menu.getParentMenu();
	
	String currentMenuName = (menu.getParentMenu() == null ? menu.getName():menu.getMainPageName(ctx));
	StringBuffer prevStr = tmppStr;
	tmppStr = new StringBuffer();
	tmppStr.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
	tmppStr.append(ctx.getPageURL(menu.getMainPageId()));
	tmppStr.append("'><b><font color='#111111'>");
	tmppStr.append(currentMenuName);
	tmppStr.append("</font></b></a></td>");
	tmppStr.append("<td valign='middle'>" + scheme.getSeparatorImgTag(ctx) + "</td>");
	tmppStr.append(prevStr);

}
tmpStr.append(tmppStr);
tmpStr.append("</tr></table>");


    writeText(response, out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n", _jspx_html_30_Bytes);
 // The bookmark script is sent only for pages flagged as addable or bookmarkable. The link HTML is
 // JavaScript-escaped because it is placed inside a quoted script string.
 if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
{

String mylinks_li = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + ctx.getPageTitle(subMenu) + "</td></a>";
    writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '", _jspx_html_31_Bytes);
    out.print(ctx.getPageId(subMenu));
    writeText(response, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('", _jspx_html_32_Bytes);
    out.print(subMenu);
    writeText(response, out, "', '", _jspx_html_33_Bytes);
    out.print(StringUtils.escapeForJS(mylinks_li));
    writeText(response, out, "');\n           }\n        }\n    }\n", _jspx_html_34_Bytes);
} 
    writeText(response, out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"", _jspx_html_35_Bytes);
    // The finished breadcrumb table is written into the parent frame's path_of_active_page
    // element, if that element exists.
    out.print(tmpStr.toString());
    writeText(response, out, "\";\n    }\n}\n\n</script>\n\n", _jspx_html_36_Bytes);

	out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
	out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");

ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));


// The invalid state set by the access check only produces this warning. It is reset to true at
// once, so the flag does not carry over to the next request of the session.
if (!ctx.isValid())
{
	out.println(ctx.getGUIContext().getLook().startParagraph (subMenu,ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),-1));
	out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
	out.println(ctx.getGUIContext().getLook().endParagraph());
	ctx.setValid(true);
}
else
{
    writeText(response, out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"", _jspx_html_37_Bytes);
    out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));
    writeText(response, out, "\";\n  this.ITEM_MODIFIED_JS = \"", _jspx_html_38_Bytes);
    out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));
    writeText(response, out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ", _jspx_html_39_Bytes);
    out.print(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false");
    writeText(response, out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ", _jspx_html_40_Bytes);
    // Client-side length checks are turned off only when the default locale constant is exactly
    // "ja_JP".
    out.print(Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false");
    writeText(response, out, ";\n\n</script>\n", _jspx_html_41_Bytes);
    writeText(response, out, "\n\n<!-- i18n_begin by jdoe, 2004-07-17 -->\n", _jspx_html_42_Bytes);
    writeText(response, out, "\n<script src=\"/js/includefiles/js/perSelectListPlay_js_include.jsp\"></script>\n\n<!-- i18n_end -->\n\n<script language='JavaScript' src=\"/js/perSelectListPlay.js\"></script>\n\n<script language='JavaScript'>\n     function savegroup(userList){\n       var save_form,copyOption;\n       var dummy;\n       save_form=document.per_form;\n       if(save_form.group_name.value==\"\"){\n            showError(\"", _jspx_html_43_Bytes);
    out.print (ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_PLEASE_ENTER_GROUP_NAME).toString());
    writeText(response, out, "\");\n            return false;\n       }\n       else save_form.doit.value=\"save\";\n       var distributions=\"\" ;\n       if(userList.length<1){\n           showError(\"", _jspx_html_44_Bytes);
    out.print (ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_GROUP_SHOULD_CONTAIN_DISTRIBUTIONS).toString());
    writeText(response, out, "\");\n           return false;\n       }\n       for(i=0;i<userList.length;i++){\n           distributions=distributions+userList.options[i].value+\"|\";\n       }\n       save_form.distributions.value=distributions.toString();\n       save_form.submit();\n     }\n\n</script>\n\n", _jspx_html_45_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);

// Request parameters of the distribution group form.
String strGroupName = StringUtils.checkString(originalRequest.getParameter("group_name"), "0");
int intGroupId = Checks.checkGroupId(originalRequest.getParameter("groupId"));
String strDistributions = StringUtils.checkString(originalRequest.getParameter("distributions"), "");
String doit = StringUtils.checkString(originalRequest.getParameter("doit"), "-1");


BackLink bl = new BackLink(originalRequest);
DistributionGroup distGroup = new DistributionGroup(ctx);

// Only a valid id loads the stored group. Otherwise distGroup stays a new, empty group, and
// getScreenHTML then shows the editable name box.
if (Checks.isGroupIdValid(intGroupId))
{
    distGroup.setById(ctx, intGroupId);
}


// Save path: the loaded list is cleared and rebuilt from the pipe-separated ids sent by savegroup.
// For example, "5|7|" adds 5 and then 7, and empty tokens are skipped by the tokenizer. Any
// exception during rebuild or commit prints a localized failure message, and the page still
// renders.
if (doit.equals("save"))
{
    try
    {
        distGroup.clearList();
        distGroup.setDistributionGroupName(strGroupName);
        StringTokenizer st = new StringTokenizer(strDistributions, "|");
        int dist_no = 0;
        while (st.hasMoreTokens())
        {
            distGroup.addDistribution(Checks.checkDistId(st.nextToken()));
            dist_no++;
        }
        distGroup.commitToDb(ctx);
        out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.DISTRIBUTION_INFO_COMMIT_SUCCESSFUL).toString()));
    }
    catch (Exception e)
    {
        out.println ( UtilBean.showError ( ctx, ctx.getMessage( ResourceList.DISTRIBUTION_INFO_FAILED_TO_SAVE_CONFIGURATION ).toString() ) );
    }
}

    writeText(response, out, "\n\n<form method=\"post\" name=\"per_form\" action=\"", _jspx_html_46_Bytes);
    out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_DISTRIBUTION_GROUP));
    writeText(response, out, "\" onSubmit='return setupForSubmit()'>\n    <input type=\"hidden\" name=\"doit\" value=\"\">\n    <input type=\"hidden\" name=\"distributions\">\n    <input type=\"hidden\" name=\"groupId\" value='", _jspx_html_47_Bytes);
    // The group's id goes into a hidden field so the next post reloads and updates the same group.
    out.print(distGroup.getDistributionGroupId());
    writeText(response, out, "'>\n    <input type=\"hidden\" name=\"delete_page\" value=\"0\">\n    ", _jspx_html_48_Bytes);
    out.print(bl.getIntoForm());
    writeText(response, out, "\n    <p>\n        ", _jspx_html_49_Bytes);
    // The form body is built after any save, so it shows the group as it stands after commitToDb.
    out.println(getScreenHTML(ctx, subMenu, distGroup));
    writeText(response, out, "\n    </p>\n</form>\n<br>\n", _jspx_html_50_Bytes);
    out.print(bl.displayBackTable(ctx));
    writeText(response, out, "\n\n\n", _jspx_html_3_Bytes);
    out.print(TableBean.displayForm ( ctx, originalRequest, subMenu ));
    writeText(response, out, "\n\n", _jspx_html_2_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n\n\n<!-- start footer -->\n\n", _jspx_html_51_Bytes);


}

// Closes the body timing segment. It is reached on both the warning branch and the form branch.
ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));





    writeText(response, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n", _jspx_html_52_Bytes);
// Appends the server time to the client performance script. Any failure is printed and ignored so
// the footer and closing tags are still written.
try {
 at.stop();
 out.println("sPerformance += \"[Server (ms): " + at.getDiff() + "]\";");
 AustinPerformance.update(subMenu,at.getDiff());
} catch (Throwable t) { t.printStackTrace(); }
    writeText(response, out, "\n// alert(sPerformance);\n</script>\n\n", _jspx_html_53_Bytes);
    out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
    writeText(response, out, "\n\n</body>\n</html>\n", _jspx_html_54_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n\n", _jspx_html_2_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
}
catch (Throwable t)
{

    // On any failure the user is sent to the static error page, with the user's locale setting, or
    // an empty string, as the locale parameter.
    java.lang.String p = ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE");
    p = StringUtils.checkString(p,"");

    String showErrorMsg = "<script language=\"JavaScript\">\ntop.document.location.href = \""+Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale="+p+"\"\n" + "</script>\n";

 try
    {
        // Log every exception that is not an AustinException
        if (!(t instanceof AustinException))
        {
            Logger.getLogger("jsp.footer").error("Not an AustinException", t);
        }

        // Only when exception_visible is "true" and the user is an Austin user is the redirect
        // replaced by the full stack trace. Whatever message exists is printed in the finally
        // block, even if building it failed.
        if ("true".equals(Configuration.getValue ( "exception_visible", "" )) && ctx.isAustin())
        {
            CharArrayWriter caw = new CharArrayWriter(1000);
            PrintWriter pw = new PrintWriter(caw);
            t.printStackTrace(pw);

            showErrorMsg = UtilBean.showError(ctx, caw.toString());
            pw.close();
        }
    }
    catch (Throwable e)
    {
        // Errors while building the error message are ignored
    }
    finally
    {
        out.println(showErrorMsg);
    }

}
finally
{ 
  // Always runs, including after the login forward's return.
  try
  {

    ctx.getDBContext().cleanUp();

    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
	// Starts a transaction before the performance log is dumped, so the commit below finalises the
	// dump or the rollback undoes it.
	ctx.getDBContext().useTransaction();
	int profileId=ctx.getPerfLog().dump();

    try
    {
	    // The profile link is shown only when the session holds PERF_POPUP; printPerfProfile is
	    // true for every request.
	    if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && printPerfProfile)
	    {
			String urlPerfProfile = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
			String linkperfProfile = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + urlPerfProfile + "'); return false;\"", false, null);
			out.println(UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + linkperfProfile));
		}
	}
    catch (Throwable t)
    {
        Logger.getLogger("jsp.footer").error("Could not display popup", t);
    }


    ctx.getDBContext().commit();
  }
  catch ( Throwable t )
  {
    // Any failure in this cleanup rolls back the DB context. The inner finally then runs cleanUp
    // again, whatever happened.
    ctx.getDBContext().rollback();
    t.printStackTrace();
    Logger.getLogger("jsp.footer").error("Performance: rollback", t);
  }
  finally
  {
    ctx.getDBContext().cleanUp();
  }



  FuzaoThread.unregisterThread();
}


// A forward URL recorded in the GUI context during the request replaces normal output. Parameters
// are appended as ?k1=v1&k2=v2 in HashMap iteration order.
if ((ctx != null) && (ctx.getGUIContext() != null) && ctx.getGUIContext().isJSPForwardSet()){
	StringBuffer params= new StringBuffer("");
	HashMap forwardParams = ctx.getGUIContext().getJSPForwardParams();
	if ((forwardParams != null) && (forwardParams.size() > 0)){
		int i=0;
	    for (Iterator it = forwardParams.entrySet().iterator(); it.hasNext();)
	    {
	        Map.Entry entry = (Map.Entry)it.next();
	        String key = (String)entry.getKey();
	        String value = (String)entry.getValue();
			if (i==0)
			{
				params.append("?" + key + "=" + value +"");
			}else
			{
		        params.append("&" + key + "=" + value +"");
			}
			i++;
		}
	}
	// The parameter text is turned into UTF-8 bytes and those bytes are read back as ISO-8859-1
	// characters, one per byte. A value "é" thus becomes the two characters of its UTF-8 encoding.
	String forwardUrl=ctx.getGUIContext().getJSPForwardURL()+new String(params.toString().getBytes("UTF-8"),"ISO8859-1");
	// Cleared before forwarding so that later requests of this session are not forwarded again.
	ctx.getGUIContext().setJSPForwardURL(null);
	
 // Discards the page output buffered so far, so only the forward target's output reaches the
 // client.
 out.clear(); 
	pageContext.forward(forwardUrl);
	return;
}


    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);
    writeText(response, out, "\n", _jspx_html_1_Bytes);

} catch (Throwable e) {
  // if it isn't a SkipPageException, handle the exception
  if (!(e instanceof SkipPageException))
  {
    while (out != null && out != _jspx_out) out = pageContext.popBody();
    // Pops any pushed body writers back to the page writer and releases tags before the page
    // exception handler runs. A SkipPageException is ignored.
    releaseTags(__prevTag);
    pageContext.handlePageException(e);
  }
}
  }
}
