/*
 * Serves the role administration page: it checks the session's login and view rights, then lets
 * RoleConsole render the role table, buttons and scripts inside a fixed HTML shell. _jspService
 * runs once per request, top to bottom. It forwards to the login page if the security context is
 * invalid, shows a warning instead of the body if rights are lacking, and otherwise writes header,
 * body and footer in order. Its finally block then closes the DB context, dumps the performance
 * log and unregisters the thread. A forward URL recorded during processing finally replaces the
 * rendered output. All steps share the session-scoped AustinContext, while the static text blocks
 * and their pre-encoded bytes are shared by every request.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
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
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.console.role.RoleConsole;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

import weblogic.utils.http.HttpParsing;

/**
 * JspBase routes each request to _jspService. StaleIndicator lets the container ask, through
 * _isStale, whether the page or any fragment it includes has changed since it was loaded.
 */
public final class __sec_roles extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Cleared by _getBytes if ISO-8859-1 encoding fails; from then on _writeText prints strings
   * instead of bytes. It is declared before every byte field on purpose: static initialisers run
   * in text order, so a field declared later would have its "= true" run after an earlier
   * _getBytes failure and undo it.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;

  /**
   * Charset used for all the precomputed block bytes; _hasEncodingChanged compares the response
   * charset against it and its aliases to decide whether those bytes may still be sent as they
   * are.
   */
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

  /**
   * Each _wl_blockN string is a fixed slice of the page's markup or script, paired with its
   * encoded bytes; _jspService writes them in a fixed order and prints dynamic values between
   * them, so many blocks end mid-tag or mid-expression and only become valid once the next print
   * fills the gap.
   */
  private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Encoded once at class load, so each request only copies ready bytes; a null here can only
   * happen when the encoding failed, and then _WL_ENCODED_BYTES_OK keeps it from ever being
   * written.
   */
  private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

  private static final String _wl_block1 ="\n";
  private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);

  private static final String _wl_block2 ="\n\n";
  private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);

  private static final String _wl_block3 ="\n\n\n";
  private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);

  private static final String _wl_block4 ="\n<html ";
  private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);

  /**
   * Inserted into the opening html tag only when the user's locale is a bidi region, giving
   * right-to-left layout; it is written after both block4 and block12.
   */
  private static final String _wl_block5 =" dir=\"RTL\" ";
  private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);

  private static final String _wl_block6 =">\n";
  private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);

  private static final String _wl_block7 ="<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
  private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);

  private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);

  private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);

  /**
   * Opens a script whose show() builds popup markup; bodyStyle is printed between this block and
   * block11, so the GB18030 font style lands inside the popup's td tag.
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
   * Blocks 18 to 28 form the session-timeout script; every gap is filled either with the warning
   * threshold in milliseconds or with the localised timeout message, both computed from
   * max_inactive_interval in _jspService.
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

  private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] _wl_block26Bytes = _getBytes(_wl_block26);

  private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] _wl_block27Bytes = _getBytes(_wl_block27);

  private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private static final byte[] _wl_block28Bytes = _getBytes(_wl_block28);

  private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte[] _wl_block29Bytes = _getBytes(_wl_block29);

  /**
   * Declares the bookmark variables with empty defaults; blocks 31 to 34 reassign them and call
   * addLink only when the page is bookmarkable or addable.
   */
  private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30);

  private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);

  private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);

  private static final String _wl_block33 ="', '";
  private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);

  private static final String _wl_block34 ="');\n           }\n        }\n    }\n";
  private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);

  /**
   * The breadcrumb markup built in _jspService is printed between this block and block36, inside a
   * double-quoted JavaScript string assigned to the parent frame's path_of_active_page element.
   */
  private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35);

  private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
  private static final byte[] _wl_block36Bytes = _getBytes(_wl_block36);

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

  /**
   * Blocks 42 to 49 emit three hidden forms that the console's client script fills and posts; each
   * action URL and the back-link fields are printed between the blocks.
   */
  private static final String _wl_block42 ="\n\n<!-- Additonnal form to view/modify and add a role -->\n<form method=\"post\" name=view_role_form action=\"";
  private static final byte[] _wl_block42Bytes = _getBytes(_wl_block42);

  private static final String _wl_block43 ="\" onsubmit='return true'>\n<input type=hidden name=doit value=''>\n<input type=hidden name=obg_id value='";
  private static final byte[] _wl_block43Bytes = _getBytes(_wl_block43);

  private static final String _wl_block44 ="'>\n<input type=hidden name=roleIDField value=''>\n<input type=hidden name=roleNameField value=''>\n<input type=hidden name=roleDescField value=''>\n<input type=hidden name=role_chkbox value=''>\n";
  private static final byte[] _wl_block44Bytes = _getBytes(_wl_block44);

  private static final String _wl_block45 ="\n</form>\n\n</form>\n\n<!-- Additonnal form to display all users having a selected role -->\n<form method=\"post\" name=display_users_for_role_form action=\"";
  private static final byte[] _wl_block45Bytes = _getBytes(_wl_block45);

  private static final String _wl_block46 ="\" onsubmit='return true'>\n<input type=hidden name=doit value='display_users_for_role'>\n<input type=hidden name=role_id value=''>\n<input type=hidden name=role_name value=''>\n";
  private static final byte[] _wl_block46Bytes = _getBytes(_wl_block46);

  private static final String _wl_block47 ="\n</form>\n\n<!-- Additonnal form to display the trigo applications associated with -->\n<!-- one role -->\n<form method=\"post\" name=custom_tools_map_form action=\"";
  private static final byte[] _wl_block47Bytes = _getBytes(_wl_block47);

  private static final String _wl_block48 ="\" onsubmit='return true'>\n<input type=hidden name=doit value='edit'>\n<input type=hidden name=role_id>\n<input type=hidden name=role_name>\n";
  private static final byte[] _wl_block48Bytes = _getBytes(_wl_block48);

  private static final String _wl_block49 ="\n</form>\n\n";
  private static final byte[] _wl_block49Bytes = _getBytes(_wl_block49);

  private static final String _wl_block50 ="\n\n\n<!-- start footer -->\n\n";
  private static final byte[] _wl_block50Bytes = _getBytes(_wl_block50);

  private static final String _wl_block51 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte[] _wl_block51Bytes = _getBytes(_wl_block51);

  private static final String _wl_block52 ="\n// alert(sPerformance);\n</script>\n\n";
  private static final byte[] _wl_block52Bytes = _getBytes(_wl_block52);

  private static final String _wl_block53 ="\n\n</body>\n</html>\n";
  private static final byte[] _wl_block53Bytes = _getBytes(_wl_block53);

/**
 * Page id from ResourceList that drives this page's URL, id string, title, menu, privilege lookup,
 * performance labels and activity log entry; being static, it is shared by every instance and
 * request.
 */
static int subMenu = ResourceList.PAGE_OBJ_ADM_SEC_ROLES;

	/**
	 * Walks from the given tag up through getParent, calling release on classic Tag instances and
	 * ignoring their exceptions so one failing tag does not stop the rest; SimpleTag parents are
	 * only passed through. In this page _tag_ is never assigned, so the loop body does not run.
	 */
	private static void _releaseTags(javax.servlet.jsp.tagext.JspTag _tag_) {
		// release the tag and all of its parents
		while(_tag_ != null) {
			if(_tag_ instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag _simple_ = (javax.servlet.jsp.tagext.Tag)_tag_;
				_tag_ = _simple_.getParent();
				try {
					_simple_.release();
				} catch(Exception e) { /* ignore */ }
			} else {
				javax.servlet.jsp.tagext.SimpleTag _simple_ = (javax.servlet.jsp.tagext.SimpleTag)_tag_;
				_tag_ = _simple_.getParent();
			}
		}
	}

	/**
	 * Delegates to the static check, casting the servlet context to StaleChecker; a context that
	 * does not implement it makes the cast throw ClassCastException.
	 */
	public boolean _isStale() {
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
	}

	/**
	 * Returns true as soon as any one resource is reported stale against its recorded timestamp,
	 * checking the page itself first and then each included fragment, so an edit to any of them
	 * counts as a change to this page.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
		if(sci.isResourceStale("/administration/sec_roles.jsp", 1196976795000L,"9.2.2.0", "America/Los_Angeles"))
			return true;
		if(sci.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L,"9.2.2.0", "America/Los_Angeles"))
			return true;
		if(sci.isResourceStale("//utils/header.jsp.include", 1196976837000L,"9.2.2.0", "America/Los_Angeles"))
			return true;
		if(sci.isResourceStale("//utils/footer.jsp.include", 1196976837000L,"9.2.2.0", "America/Los_Angeles"))
			return true;
		if(sci.isResourceStale("//utils/menus.jsp.include", 1196976837000L,"9.2.2.0", "America/Los_Angeles"))
			return true;
		if(sci.isResourceStale("//utils/login.jsp.include", 1196976837000L,"9.2.2.0", "America/Los_Angeles"))
			return true;
		return false;
	}

	/**
	 * The byte path hands the ready bytes to the ByteWriter only while the flag holds and the
	 * response still uses a Latin charset those bytes are valid in. Otherwise the string is
	 * printed and the writer encodes it; for example, after a switch to UTF-8 the print path keeps
	 * non-ASCII characters correct.
	 */
	private static void _writeText(javax.servlet.ServletResponse _resp_, javax.servlet.jsp.JspWriter out, String text_, byte[] bytes_)
	throws java.io.IOException {
		if(!_WL_ENCODED_BYTES_OK || _hasEncodingChanged(_resp_))
			out.print(text_);
		else
			((weblogic.servlet.jsp.ByteWriter)out).write(bytes_, text_);
	}

	/**
	 * Returns false for ISO-8859-1 and for the names Cp1252, ISO8859_1 and ASCII; any other value,
	 * including a null charset (equals on a constant with null is false), returns true and forces
	 * the print path.
	 */
	private static boolean _hasEncodingChanged(javax.servlet.ServletResponse _resp_) {
		String _enc_ = _resp_.getCharacterEncoding();

		if(_WL_ORIGINAL_ENCODING.equals(_enc_) || "Cp1252".equals(_enc_) ||
		"ISO8859_1".equals(_enc_) || "ASCII".equals(_enc_))
		return false;

		if(_WL_ORIGINAL_ENCODING.equals(_enc_))
			return false;

		return true;
	}

	/**
	 * Encodes with the original charset; on UnsupportedEncodingException it records the failure in
	 * the shared flag and returns null instead of throwing, so class loading still succeeds.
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
	 * Renders the page for one request: session context, login check, privilege check, header,
	 * RoleConsole body, footer, then cleanup and an optional forward. Exceptions in the main part
	 * are turned into an error redirect script; anything escaping that goes to
	 * handlePageException.
	 */
	public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException{
		javax.servlet.ServletConfig config = getServletConfig();
		javax.servlet.ServletContext application = config.getServletContext();
		javax.servlet.jsp.tagext.JspTag _tag_ = null;
		__sec_roles _page_ = this;
		// Requests a session, an 8192-character buffer and autoflush; the buffer is what lets
		// out.clear() before each forward discard the text already written.
		javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
		// Declares ISO-8859-1 to match the encoded blocks, so _hasEncodingChanged normally returns
		// false and the byte path is used.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		javax.servlet.jsp.JspWriter _originalOut = out;
		// Passing true creates the session when absent, so the synchronized block below never
		// locks on null.
		javax.servlet.http.HttpSession session = request.getSession(true);

		try { 
			 
	// These newline writes reproduce whitespace between the page's directives and includes; they
	// change only blank lines in the output.
	_writeText(response,out,_wl_block0,_wl_block0Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block2,_wl_block2Bytes);
	_writeText(response,out,_wl_block2,_wl_block2Bytes);
	_writeText(response,out,_wl_block2,_wl_block2Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block2,_wl_block2Bytes);
// Runs while output is still buffered and uncommitted, so the headers it sets still reach the
// client.
HTTPUtils.setHttpServletResponseHeadersForHTML(response);
	_writeText(response,out,_wl_block2,_wl_block2Bytes);
	_writeText(response,out,_wl_block3,_wl_block3Bytes);

AustinContext ctx;
// Locking the session makes the look-up-or-create atomic, so two concurrent requests of one
// session share a single AustinContext instead of each storing its own.
synchronized(session) {
	ctx = (AustinContext)pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
	if(ctx == null) {
		ctx = new AustinContext();
		pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
	}
}
	_writeText(response,out,_wl_block4,_wl_block4Bytes);
if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){
	_writeText(response,out,_wl_block5,_wl_block5Bytes);
}
	_writeText(response,out,_wl_block6,_wl_block6Bytes);

// All parameter reads and forwards below use this wrapper rather than the raw request.
final HttpServletRequest request_fuzao = new FuzaoRequest(request);

// Always true, so showing the profile popup in the finally block depends only on the PERF_POPUP
// session entry.
final boolean activate_perf = true;

// A trigo_login parameter initialises the context from this request before the validity check, so
// a login post can make the security context valid within the same request.
String trigo_login = StringUtils.checkString(request_fuzao.getParameter("trigo_login"), null);
if (null != trigo_login) {
	ctx.initializeContextFromRequest(request_fuzao);
}
// Not logged in: remember the page to return to and forward to the login page
if (!ctx.getSecurityContext().isValid()) {
	// The return URL is kept only when this page is the secure invoker or the request carries
	// trigo_login; a plain request to this page records null, so the login page has no page to
	// return to.
	String return_url = subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == trigo_login ? null : request_fuzao.getRequestURI() + "?" + request_fuzao.getQueryString();
	ctx.getGUIContext().setJSPForwardURL(return_url);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	// Drops the buffered shell written so far, so the client receives only the login page's
	// output.
	out.clear();
	String _forwardURL_ = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
	String[][] _forwardParams_ = new String[0][];
	String _enc_ = request_fuzao.getCharacterEncoding();
	if (_enc_ == null) {
		_enc_ = "ISO-8859-1";
	}
	// With no forward parameters the login URL is forwarded unchanged and the page stops here.
	if (_forwardParams_.length == 0) {
		pageContext.forward(_forwardURL_);
		return;
	}
	pageContext.forward(HttpParsing.makeURI(_forwardURL_, _forwardParams_, _enc_));
	return;
}

try {
	// Registration is paired with FuzaoThread.unregisterThread in the finally block below, which
	// runs on every path once this try is entered.
	FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
	// Resetting before begin starts each request with an empty profile; the "Page::" label must
	// match the end call in the finally block.
	ctx.getPerfLog().reset();
	ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

	// Pages the user is not allowed to view are marked invalid
	int view_action_id = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
	boolean has_access = ctx.getSecurityContext().hasAccess(view_action_id);
	// Enterprise, pane and server views are always allowed, whatever the security context answers.
	if (ObjectActionInfo.getObjectActionName(view_action_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
			|| ObjectActionInfo.getObjectActionName(view_action_id).endsWith("PANE__view")
			|| ObjectActionInfo.getObjectActionName(view_action_id).endsWith("SERVER__view")) {
		has_access = true;
	}
	// True only when the view right is missing and this page is none of the exempt pages such as
	// no-privilege, sign-out or renderer.
	boolean no_privilege = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
			&& !has_access && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
			&& subMenu != ResourceList.PAGE_OBJ_RENDERER
			&& subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
			&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
	boolean austin_only = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
	// indexOf(...) != 0 means the page id does not start with HELP_, so help pages are never
	// blocked; an invalid context makes the body branch print a warning instead of the console.
	if ((no_privilege || austin_only) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
		ctx.setValid(false);
	}
	ctx.getGUIContext().setCurrentSubMenu(subMenu);
	// Used below only as the company for activity logging of Austin users.
	int company_id = ctx.getCompanyId();

	_writeText(response,out,_wl_block2,_wl_block2Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block7,_wl_block7Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);

	_writeText(response,out,_wl_block8,_wl_block8Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);

// font for GB18030 support
String bodyStyle = "";
// The font style is only set when the configuration value is exactly "on" (default "off");
// otherwise bodyStyle stays empty and adds nothing to the popup cell.
if (Configuration.getValue("GB18030_enabled", "off").equals("on")){
 bodyStyle="style=\"font-family:\u5b8b\u4f53-18030\"";
}


	_writeText(response,out,_wl_block9,_wl_block9Bytes);
	_writeText(response,out,_wl_block10,_wl_block10Bytes);
out.print( String.valueOf(bodyStyle));
	_writeText(response,out,_wl_block11,_wl_block11Bytes);

	// apt.stop() and getDiff() after the body report the server time printed into sPerformance and
	// passed to AustinPerformance.
	AustinTimer apt = new AustinTimer();

// locale
String locale_str = request_fuzao.getParameter("locale");
// The literal "null" and the empty string are skipped, so a missing locale keeps the context's
// current locale.
if (null != locale_str && !locale_str.equals("") && !locale_str.equals("null")) {
	String a_country = "";
	String a_language = "";
	String a_variant = "";
	// Splits on underscores into up to three parts: "fr_CA" gives language "fr", country "CA",
	// variant ""; any part after the third is ignored.
	StringTokenizer st = new StringTokenizer(locale_str, "_");
	if (st.hasMoreTokens()) {
		a_language = st.nextToken();
		if (st.hasMoreTokens()) {
			a_country = st.nextToken();
			if (st.hasMoreTokens()) {
				a_variant = st.nextToken();
			}
		}
	}
	// Stored in the session context, so the new locale also applies to later pages, not only to
	// this response.
	ctx.getLocaleContext().setLocale(new Locale(a_language, a_country, a_variant));
}

// Keep track of user activity if that is enabled
if((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
	int loggedin_uid = ctx.getSecurityContext().getUserId();
	// Austin users are logged against the context's company_id; other users against their own
	// security-context company.
	int a_company_id = ctx.isAustin() ? company_id : ctx.getSecurityContext().getCompanyId();
	GenSecLogUseractivity activity_info = new GenSecLogUseractivity(loggedin_uid,a_company_id,subMenu, new java.util.Date());
	GenSecLogUseractivityTable.insert(ctx,activity_info);
}

ctx.getLocalContext().setPage(subMenu);
ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

// Must run before getLook() is first used below, so the requested look supplies the style sheet
// and paragraphs of this response.
if (null != request_fuzao.getParameter("display_look")) {
	ctx.getGUIContext().buildLook(request_fuzao.getParameter("display_look"));
}

	_writeText(response,out,_wl_block12,_wl_block12Bytes);
if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){
	_writeText(response,out,_wl_block5,_wl_block5Bytes);
}
	_writeText(response,out,_wl_block13,_wl_block13Bytes);
out.print( String.valueOf(Tools.displayTitle(ctx,subMenu)));
	_writeText(response,out,_wl_block14,_wl_block14Bytes);
out.print( String.valueOf(Const.CHARSET_VALUE));
	_writeText(response,out,_wl_block15,_wl_block15Bytes);
out.print( String.valueOf(UtilBean.getHeadFont()) );
	_writeText(response,out,_wl_block16,_wl_block16Bytes);
	_writeText(response,out,_wl_block17,_wl_block17Bytes);
	_writeText(response,out,_wl_block2,_wl_block2Bytes);
out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()) );
	_writeText(response,out,_wl_block2,_wl_block2Bytes);
out.print( String.valueOf(UtilBean.getAppFont(ctx)) );
	_writeText(response,out,_wl_block2,_wl_block2Bytes);

	// Falls back to 1800 seconds; the warning fires one sixth of the interval before the timeout.
	// With 1800: warning_time 300, threshold (1800-300)*1000 = 1,500,000 ms, and the message shows
	// 300/60 = 5 minutes. Integer division truncates, so an interval of 100 gives warning_time 16
	// and a message of 0 minutes.
	int max_inactive_interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
	int warning_time = max_inactive_interval / 6;

	_writeText(response,out,_wl_block18,_wl_block18Bytes);
// The same threshold fills eight gaps: the comparison and the re-arm timers of both the IE4 and
// the popup variants, plus their first timers.
out.print( String.valueOf((max_inactive_interval - warning_time) * 1000) );
	_writeText(response,out,_wl_block19,_wl_block19Bytes);
out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[]{warning_time / 60 + ""})) );
	_writeText(response,out,_wl_block20,_wl_block20Bytes);
out.print( String.valueOf((max_inactive_interval - warning_time) * 1000) );
	_writeText(response,out,_wl_block21,_wl_block21Bytes);
out.print( String.valueOf((max_inactive_interval - warning_time) * 1000) );
	_writeText(response,out,_wl_block22,_wl_block22Bytes);
out.print( String.valueOf((max_inactive_interval - warning_time) * 1000) );
	_writeText(response,out,_wl_block23,_wl_block23Bytes);
out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[]{warning_time / 60 + ""})) );
	_writeText(response,out,_wl_block24,_wl_block24Bytes);
out.print( String.valueOf((max_inactive_interval - warning_time) * 1000) );
	_writeText(response,out,_wl_block25,_wl_block25Bytes);
out.print( String.valueOf((max_inactive_interval - warning_time) * 1000) );
	_writeText(response,out,_wl_block26,_wl_block26Bytes);
out.print( String.valueOf((max_inactive_interval - warning_time) * 1000) );
	_writeText(response,out,_wl_block27,_wl_block27Bytes);
out.print( String.valueOf((max_inactive_interval - warning_time) * 1000) );
	_writeText(response,out,_wl_block28,_wl_block28Bytes);
out.print( String.valueOf(UtilBean.getToolbarPos(ctx)) );
	_writeText(response,out,_wl_block29,_wl_block29Bytes);

// Builds the breadcrumb from the current page up. row starts as the unlinked current page name;
// each loop step moves to the parent and puts a linked cell and a separator in front of the
// existing row. For menus A > B > page the result is A, sep, B, sep, page, root first.
StringBuffer row = new StringBuffer();
StringBuffer title = new StringBuffer();
TopMenu2 setTitle = ctx.getMenu(subMenu);
IColorScheme cs = ctx.getGUIContext().getColorScheme(setTitle.getColorSchemeName());
title.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
row.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
row.append("<b><font color='#111111'>");
row.append(setTitle.getMainPageName(ctx));
row.append("</font></b></td>");
while (setTitle.getParentMenu() != null) {
	setTitle = setTitle.getParentMenu();
	String currentTitle;
	// The root menu shows its own name, while intermediate menus show their main page name.
	if (null == setTitle.getParentMenu()) {
		currentTitle = setTitle.getName();
	} else {
		currentTitle = setTitle.getMainPageName(ctx);
	}
	StringBuffer tmprow = row;
	row = new StringBuffer();
row.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
row.append(ctx.getPageURL(setTitle.getMainPageId()));
row.append("'><b><font color='#111111'>");
row.append(currentTitle);
row.append("</font></b></a></td>");
row.append("<td valign='middle'>" + cs.getSeparatorImgTag(ctx) + "</td>");
	row.append(tmprow);
}
title.append(row);
title.append("</tr></table>");

	_writeText(response,out,_wl_block30,_wl_block30Bytes);
// Only addable or bookmarkable pages register a bookmark link with the left frame's
// LastVisitedModule; the link is an anchor to this page with its title.
if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
 	StringBuffer bookmark_anc = new StringBuffer();
	bookmark_anc.append("<a class=popupMenu target=rightframe href=\"")
          .append(ctx.getPageURL(subMenu))
          .append("\">");
	bookmark_anc.append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">")
          .append(ctx.getPageTitle(subMenu))
          .append("</td></a>");
	String bookmark_link= bookmark_anc.toString();
	_writeText(response,out,_wl_block31,_wl_block31Bytes);
out.print( String.valueOf(ctx.getPageId(subMenu)) );
	_writeText(response,out,_wl_block32,_wl_block32Bytes);
out.print( String.valueOf(subMenu));
	_writeText(response,out,_wl_block33,_wl_block33Bytes);
// Escaped because it is inserted into a single-quoted JavaScript string in the addLink call.
out.print( String.valueOf(StringUtils.escapeForJS(bookmark_link)));
	_writeText(response,out,_wl_block34,_wl_block34Bytes);
}// end bookmark enabled
	_writeText(response,out,_wl_block35,_wl_block35Bytes);
out.print( String.valueOf(title.toString()) );
	_writeText(response,out,_wl_block36,_wl_block36Bytes);
out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
	ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
	ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
// The warning replaces the whole console body, and valid is reset so the context's next use does
// not inherit this page's privilege failure.
if (!ctx.isValid()) {
    out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
    out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
    out.println(ctx.getGUIContext().getLook().endParagraph());
    ctx.setValid(true);
} else {
   
   

     
	_writeText(response,out,_wl_block37,_wl_block37Bytes);
// Both messages are escaped for JavaScript because they land inside double-quoted string literals
// in smartrenderer.
out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())) );
	_writeText(response,out,_wl_block38,_wl_block38Bytes);
out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())) );
	_writeText(response,out,_wl_block39,_wl_block39Bytes);
out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false") );
	_writeText(response,out,_wl_block40,_wl_block40Bytes);
// ignoreLengthCheck becomes true only when the default locale is exactly "ja_JP".
out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false") );
	_writeText(response,out,_wl_block41,_wl_block41Bytes);
	_writeText(response,out,_wl_block2,_wl_block2Bytes);

// The console writes straight to out, so the call order below is the HTML order: table form start,
// role display, back link, form end, hidden forms, buttons, script, reload form.
RoleConsole console = new RoleConsole(ctx,request_fuzao,out,subMenu);
console.startTableForm();
console.display();
//produce a back link
BackLink backLink = new BackLink(request_fuzao).addNewLink(Tools.getURL(ctx, subMenu),ctx.getMessage(ResourceList.SECURITY_INFO_ADMINISTER_ROLES).toString(), console.getBackLinkParameters());

	_writeText(response,out,_wl_block2,_wl_block2Bytes);
out.print( String.valueOf(backLink.getIntoForm()) );
	_writeText(response,out,_wl_block2,_wl_block2Bytes);

console.endTableForm();

	_writeText(response,out,_wl_block42,_wl_block42Bytes);
// The view/modify form posts to the role security access page, carrying the user's default object
// group id.
out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ROLE_SECURITY_ACCESS )));
	_writeText(response,out,_wl_block43,_wl_block43Bytes);
out.print( String.valueOf(ctx.getSecurityContext().getDefaultObjectGroupId()) );
	_writeText(response,out,_wl_block44,_wl_block44Bytes);
out.print( String.valueOf(backLink.getIntoForm()) );
	_writeText(response,out,_wl_block45,_wl_block45Bytes);
out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_DISPLAY_USERS_FOR_ROLE)) );
	_writeText(response,out,_wl_block46,_wl_block46Bytes);
out.print( String.valueOf(backLink.getIntoForm()) );
	_writeText(response,out,_wl_block47,_wl_block47Bytes);
out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ROLE_TO_SCRIPT_MAP)) );
	_writeText(response,out,_wl_block48,_wl_block48Bytes);
out.print( String.valueOf(backLink.getIntoForm()) );
	_writeText(response,out,_wl_block49,_wl_block49Bytes);

ButtonList bl = console.getButtons();
// The look's scroller is printed first, followed by the button list itself.
out.println(ctx.getGUIContext().getLook().getScroller(subMenu, bl));
out.println(bl);

	_writeText(response,out,_wl_block2,_wl_block2Bytes);
out.print( String.valueOf(console.getJS()) );
	_writeText(response,out,_wl_block2,_wl_block2Bytes);

  console.displayReloadForm();
     
   

	_writeText(response,out,_wl_block3,_wl_block3Bytes);

 
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
 
	_writeText(response,out,_wl_block50,_wl_block50Bytes);

	}
	// Runs after both the warning and the console branches, closing the body section opened before
	// the branch.
	ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

	_writeText(response,out,_wl_block51,_wl_block51Bytes);
// Timing is guarded separately so a failure here is only printed and does not send the page to the
// error redirect.
try {
	apt.stop();
	// Appends to the sPerformance variable declared by the script that block51 opens and block52
	// closes.
	out.println("sPerformance += \"[Server (ms): " + apt.getDiff() + "]\";");
	AustinPerformance.update(subMenu,apt.getDiff());
} catch (Throwable ex) {
	ex.printStackTrace();
}

	_writeText(response,out,_wl_block52,_wl_block52Bytes);
out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
	_writeText(response,out,_wl_block53,_wl_block53Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block2,_wl_block2Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);

}	catch(Throwable th) {
	String _defaultTitle_ = StringUtils.checkString(
		ctx.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"), "");
	String forward = "<script language=\"JavaScript\">\n"
	               + "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + _defaultTitle_ + "\"\n"
	               + "</script>\n";

	try {
		if(!(th instanceof AustinException)) {
			Logger.getLogger("jsp.footer").error("Not an AustinException", th);
		}

	 	// Only when exception_visible is configured as exactly "true" and the user is an Austin
	 	// user is the redirect replaced by the stack trace shown through UtilBean.showError.
	 	boolean exception_visible = "true".equals(Configuration.getValue("exception_visible", ""));
      boolean is_austin_user = ctx.isAustin();

		if(exception_visible && is_austin_user) {
			CharArrayWriter caw = new CharArrayWriter(1000);
			PrintWriter pw = new PrintWriter(caw);
			th.printStackTrace(pw);
			forward = UtilBean.showError(ctx, caw.toString());
			pw.close();
		}
	} catch(Throwable _th) {
		// ignore errors while building the error output
	} finally {
		out.println(forward);
	}

} finally {
	try {
		// Release the DB context before ending the page profile.
		ctx.getDBContext().cleanUp();
		ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

			// useTransaction starts the transaction in which the profile is dumped and the popup
			// is built; the commit below ends it, and any failure rolls it back instead.
			ctx.getDBContext().useTransaction();

			// The returned id is what the popup link uses to open the profile analysis page.
			int profile_id = ctx.getPerfLog().dump();
		try {
			// The popup is shown only when the session holds a PERF_POPUP entry, and its failure
			// is logged without undoing the commit.
			if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && activate_perf) {
				// Link to the page showing the profile results
				String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profile_id;
				String perf = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);
				out.println(UtilBean.showResult(ctx, "Profile info for " + profile_id + " ready at " + perf));
			}
		} catch (Throwable th) {
			Logger.getLogger("jsp.footer").error("Could not display popup", th);
		}
			ctx.getDBContext().commit();

	} catch (Throwable th) {
		ctx.getDBContext().rollback();
		th.printStackTrace();
		Logger.getLogger("jsp.footer").error("Performance: rollback", th);
	} finally {
		// Runs whether the commit or the rollback path was taken, so the DB context is always
		// released at the end.
		ctx.getDBContext().cleanUp();
	}

	 // Placed after the whole try, so it runs on the normal, error and invalid-privilege paths
	 // alike, pairing with registerJSP.
	 FuzaoThread.unregisterThread();
}
// A forward recorded during processing (for example by the console) replaces everything rendered,
// since out.clear() drops the buffered page.
if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
	String forwardURL = ctx.getGUIContext().getJSPForwardURL();
	StringBuffer parameters = new StringBuffer("");
	HashMap forwardParams = ctx.getGUIContext().getJSPForwardParams();
	if (null != forwardParams && forwardParams.size() > 0) {
		Set keys = forwardParams.entrySet();
		int counter=0;
		// The first entry gets "?" and the rest "&": {a=1, b=2} gives "?a=1&b=2", in the map's
		// iteration order.
		for (Iterator it = keys.iterator(); it.hasNext(); ) {
			Map.Entry item = (Map.Entry) it.next();
			String first = (String) item.getKey();
			String second = (String) item.getValue();
			if (counter == 0) {
				parameters.append("?" + first + "=" + second + "");
			} else {
				parameters.append("&" + first + "=" + second + "");
			}
			counter += 1;
		}
	} 

	// Re-reads the query's UTF-8 bytes as ISO-8859-1 characters, one character per byte: "é"
	// becomes the two characters "Ã©".
	forwardURL= forwardURL
              + new String(parameters.toString().getBytes("UTF-8"), "ISO8859-1");
	// The recorded forward is cleared before forwarding so the context does not forward again on
	// its next use.
	ctx.getGUIContext().setJSPForwardURL(null);
	out.clear();
	pageContext.forward(forwardURL);
	return;
}

	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block3,_wl_block3Bytes);
		} catch(Throwable _t_) {
			if(!(_t_ instanceof javax.servlet.jsp.SkipPageException)) {
				while(out != null && out != _originalOut) out = pageContext.popBody();
				_releaseTags(_tag_);
				pageContext.handlePageException(_t_);
			}
		}
	}
}
