/*
 * Renders a popup form that lists the users and roles returned for the current company as
 * checkboxes, so a workflow step can be given performers and the choice sent back to the window
 * that opened it. A request first gets the session's AustinContext. If that context's security is
 * not valid, the request is forwarded to the login page; if the page's view action is denied, it
 * goes to the no-privilege page. The form pre-checks entries whose keys appear in the
 * star-separated ids parameter, and its client script sends the checked keys and names back to the
 * opener in the same star-separated form. After rendering, a finally block ends and dumps the
 * performance log inside a database transaction and cleans the database context, and a forward URL
 * pending in the GUI context can replace the page.
 */
package jsp_servlet._ccd_workflow;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecRolRole;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.AustinTokenizer;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * This JSP pops up in a window that lets the user select the users and roles
 * a workflow step goes to.
 */
public final class __select_approvers extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {
  /**
   * Starts true and is set false by _getBytes when the encoding is unsupported, which makes
   * _writeText print strings instead of writing the null byte arrays. It must stay declared above
   * the byte arrays: static initializers run in textual order, so a later declaration would reset
   * it to true.
   */
  private static boolean _escapeIsLoose = true;
  private static final String _originalEncoding = "ISO-8859-1";
  /**
   * Fixed HTML comment written at the very start of every response.
   */
  private static final String _wl_block0= 
"<!-- {COPYRIGHT-TOP} -\n"+
"- Licensed Materials - Property of Example\n"+
"- 5724-I68\n"+
"-\n"+
"- (C) Copyright Example Corp. 2000, 2006\n"+
"-\n"+
"- US Government Users Restricted Rights - Use, duplication, or\n"+
"- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n"+
"- {COPYRIGHT-END} -->\n"+
"\n"+
"";
/**
 * Each text block is paired with its ISO-8859-1 bytes so _writeText can write the bytes directly
 * while the response encoding is still compatible.
 */
private static final byte _wl_block0Bytes[] = _getBytes(_wl_block0);


private static final String _wl_block1 =
"\n";
private static final byte _wl_block1Bytes[] = _getBytes(_wl_block1);


private static final String _wl_block2 =
"\n\n";
private static final byte _wl_block2Bytes[] = _getBytes(_wl_block2);


private static final String _wl_block3 =
"\n\n\n\n";
private static final byte _wl_block3Bytes[] = _getBytes(_wl_block3);


private static final String _wl_block4 =
"\n\n\n";
private static final byte _wl_block4Bytes[] = _getBytes(_wl_block4);


private static final String _wl_block5 =
"\n<html ";
private static final byte _wl_block5Bytes[] = _getBytes(_wl_block5);


private static final String _wl_block6 =
" dir=\"RTL\" ";
private static final byte _wl_block6Bytes[] = _getBytes(_wl_block6);


private static final String _wl_block7 =
">\n";
private static final byte _wl_block7Bytes[] = _getBytes(_wl_block7);


private static final String _wl_block8 =
"\n <!--i18n_begin by jdoe, 2004-07-17 -->\n ";
private static final byte _wl_block8Bytes[] = _getBytes(_wl_block8);


private static final String _wl_block9 =
"\n <script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n <!--i18n_end                            -->\n";
private static final byte _wl_block9Bytes[] = _getBytes(_wl_block9);


private static final String _wl_block10 =
"\n<script src=\"/js/includefiles/ccd_workflow/select_approvers_jsp_include.jsp\"></script>\n";
private static final byte _wl_block10Bytes[] = _getBytes(_wl_block10);


private static final String _wl_block11 =
"\n\n\n<html>\n<head>\n<title>Trigo</title>\n";
private static final byte _wl_block11Bytes[] = _getBytes(_wl_block11);


private static final String _wl_block12 =
"\n<script src=\"/js/tools.js\"></script>\n";
private static final byte _wl_block12Bytes[] = _getBytes(_wl_block12);


private static final String _wl_block13 =
"\n</head>\n<body bgcolor=\"";
private static final byte _wl_block13Bytes[] = _getBytes(_wl_block13);


/**
 * Client script for the form. On submit it reads each checked box whose name starts with cb_appr_,
 * splits its value at the first pipe and joins ids and names with '*'. For example, boxes with
 * values user_7|Clerk and role_3|Approvers give ids "user_7*role_3" and names "Clerk*Approvers".
 * If the master box is checked the names become 'All'. The result goes to opener.postPerfRes, or
 * an alert is shown when the opener window is gone.
 */
private static final String _wl_block14 =
"\">\n<script language='JavaScript'>\n\nfunction isHere() {\n    if (opener == null || opener.closed)\n        return false;\n    return true;\n}\n\nfunction check_list_appr_form() {\n    var f = document.list_appr_form;\n    var res_ids = \"\";\n    var res_names = \"\";\n    var first = true;\n    var step = f.step.value;\n\n    var lst = f.elements;\n    for (var i=0; i<lst.length; i++) {\n        if ((lst[i].name.indexOf('cb_appr_') == 0) && (lst[i].checked)) {\n            var both = lst[i].value;\n            var posPipe = both.indexOf('|');\n            var id = both.substring(0, posPipe);\n            var name = both.substring(posPipe+1, both.length);\n            if (!first) {\n                res_ids += \"*\";\n                res_names += \"*\";\n            }\n            res_ids += \"\" + id + \"\";\n            res_names += name;\n            first = false;\n        }\n    }\n    if (f.cb_appr_master.checked)\n        res_names = 'All';\n    returnToParent(step, res_ids, res_names);\n    return false;\n}\n\nfunction returnToParent(step, res_ids, res_names) {\n    if (!isHere()) {\n        //alert(WORKFLOW_INFO_SRC_WINDOW_CLOSED_OPERATION_CANCELED_JS);\n        //i18n_begin\n        alert(SELECT_APPROVERS.SRC_WINDOW_CLOSED_OPERATION_CANCELED_JS);\n        //i18n_end\n    }\n    else\n        opener.postPerfRes(res_ids, res_names);\n}\n\nfunction checkAll() {\n    var f = document.list_appr_form;\n    var u = f.elements;\n    for (var i=0; i<u.length; i++) {\n        if (u[i].name.indexOf('cb_appr_') == 0)\n            u[i].checked = f.cb_appr_master.checked;\n    }\n}\n\n</script>\n\n<form method=post name=list_appr_form onsubmit='return check_list_appr_form()'>\n";
private static final byte _wl_block14Bytes[] = _getBytes(_wl_block14);


/**
 * The master checkbox toggles every cb_appr_ box through checkAll. The hidden step input opened
 * here gets its value printed next and is closed by the following block, so the step is returned
 * with the selection.
 */
private static final String _wl_block15 =
"\n<input type=checkbox name=cb_appr_master onclick='checkAll()'>All<br><br>\n<input type=hidden name=step value='";
private static final byte _wl_block15Bytes[] = _getBytes(_wl_block15);


private static final String _wl_block16 =
"'>\n\n    ";
private static final byte _wl_block16Bytes[] = _getBytes(_wl_block16);


private static final String _wl_block17 =
"\n\n<br>\n";
private static final byte _wl_block17Bytes[] = _getBytes(_wl_block17);


private static final String _wl_block18 =
"\n</form>\n</body>\n";
private static final byte _wl_block18Bytes[] = _getBytes(_wl_block18);


private static final String _wl_block19 =
"\n</html>\n";
private static final byte _wl_block19Bytes[] = _getBytes(_wl_block19);


	/**
	 * Walks up the parent chain from the given tag. Classic Tags are released, with any exception
	 * ignored. SimpleTags are only stepped over, so the walk still reaches their parents.
	 */
	private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
		while (tag != null) {
			if (tag instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)tag;
				tag = ((javax.servlet.jsp.tagext.Tag)tag).getParent();
				try {
					t.release();
				} catch (Exception e) {
					// eating exceptions on releasing tags seems to be
					// safe in the general case.
				}
			} else {
				tag = ((javax.servlet.jsp.tagext.SimpleTag)tag).getParent();
			}
		}
	}

  /**
   * Reports whether the page must be reloaded, using the servlet context as the stale checker.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)
      getServletConfig().getServletContext());
  }

  /**
   * The page counts as stale as soon as the page source or either of its two included login
   * fragments is newer than the time recorded for it.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker jspStaleChecker) {
    if (jspStaleChecker.isResourceStale("/ccd_workflow/select_approvers.jsp",
                                        1196976797000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (jspStaleChecker.isResourceStale("//utils/login_footer.jsp.include",
                                        1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (jspStaleChecker.isResourceStale("//utils/login.jsp.include",
                                        1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    return false;
  }
  
  /**
   * Writes a fixed text block. The precomputed bytes are used only while _escapeIsLoose holds and
   * the response encoding is still byte-compatible; otherwise the string is printed and the writer
   * encodes it.
   */
  private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String s, byte[] b)
    throws java.io.IOException {
  
    if (!_escapeIsLoose || _hasEncodingChanged(response)) {
      out.print(s);
    } else {
      weblogic.servlet.jsp.ByteWriter bw = (weblogic.servlet.jsp.ByteWriter) out;
      bw.write(b, s);
    }
  }

  /**
   * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for any other encoding. A
   * null encoding matches none of these and so also returns true, which selects the printing path.
   */
  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
    String encoding = response.getCharacterEncoding();
    if (!_originalEncoding.equals(encoding)
        && !"Cp1252".equals(encoding)
        && !"ISO8859_1".equals(encoding)
        && !"ASCII".equals(encoding)) {
      if (_originalEncoding.equals(encoding)) {
        return false;
      }
      else
        return true;
    } else {
      return false;
    }
  }

  /**
   * Return the bytes in ISO-8859-1 form.
   * This is really UTF-16 to ISO-8859-1, 
   * with loss, but this should only be used here
   * where we know we are converting ASCII text
   * to bytes.
   */
  private static byte[] _getBytes(String s) {
    try {
      return s.getBytes(_originalEncoding);
    } catch (java.io.UnsupportedEncodingException ueex) {
      _escapeIsLoose = false;
      return null;
    }
  }

  // escapes a value printed inside a quoted HTML attribute
  private static String escapeAttribute(String s) {
    if (s == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder(s.length());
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
  

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException {
    getServletConfig().getServletContext();
    javax.servlet.jsp.tagext.JspTag __currentTag = null;
    // Creates the page context with a session and an 8192-character auto-flushing buffer. The
    // later out.clear() calls before forwarding work only while the output written so far is still
    // in this buffer and has not been flushed.
    javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    javax.servlet.jsp.JspWriter _originalOut = out;
    javax.servlet.http.HttpSession session = request.getSession(true);
    try {
      _writeText(response, out, _wl_block0, _wl_block0Bytes); 
      _writeText(response, out, _wl_block1, _wl_block1Bytes); 
      _writeText(response, out, _wl_block1, _wl_block1Bytes); 
      _writeText(response, out, _wl_block1, _wl_block1Bytes); 
      _writeText(response, out, _wl_block1, _wl_block1Bytes); 
      _writeText(response, out, _wl_block2, _wl_block2Bytes); 
      _writeText(response, out, _wl_block1, _wl_block1Bytes); 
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
  String action;
  String message;
  AustinContext ctx = null;
  HttpServletRequest fuzaoRequest = null;

                                       HTTPUtils.setHttpServletResponseHeadersForHTML( response );
      _writeText(response, out, _wl_block2, _wl_block2Bytes); 
      _writeText(response, out, _wl_block4, _wl_block4Bytes); 

  // Locking on the session keeps two parallel requests of one session from each creating a context
  // and one replacing the other.
  synchronized (session) {
    ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
    if (ctx == null) {
      ctx = new AustinContext();
      pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
    }
  }

      _writeText(response, out, _wl_block5, _wl_block5Bytes); 
  // Bidirectional locales get dir="RTL" on the html element.
  if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      _writeText(response, out, _wl_block6, _wl_block6Bytes); 
  }
      _writeText(response, out, _wl_block7, _wl_block7Bytes); 

    fuzaoRequest = new FuzaoRequest(request);
    boolean showProfilePopup = true;

      // When a trigo_login parameter is present, the context is first initialized from the request
      // parameters, before the login check below reads its security state.
      String checkTrigoLogin = StringUtils.checkString(fuzaoRequest.getParameter ("trigo_login"), null);
      if (null != checkTrigoLogin) {
        // log in TRIGO context, but initialize it from the given parameters
        ctx.initializeContextFromRequest(fuzaoRequest);
      }
    // Without a valid login, the page URL with its query string is stored as the forward target,
    // but only for the secure invoker page or a trigo login. Otherwise null is stored.
    if (!ctx.getSecurityContext().isValid()) {
      String jspForwardURL = null;
      // remember the requested page only for the secure invoker or a trigo login
      if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER ||
          null != checkTrigoLogin)
      {
        jspForwardURL = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
      }
      ctx.getGUIContext().setJSPForwardURL(jspForwardURL);

      _writeText(response, out, _wl_block1, _wl_block1Bytes); 
      // Drops the buffered markup so the forward to the login page starts from an empty response.
      out.clear();

  String pageURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);

  // params is always empty here, so the plain login URL is the one forwarded to.
  String[][] params = new String[0][];
  
  String charset = fuzaoRequest.getCharacterEncoding();
  if(charset == null)
      charset = "ISO-8859-1";

  if (params.length == 0)
  {
    pageContext.forward(pageURL);
  } else
  {
    pageContext.forward(HttpParsing.makeURI(pageURL, params, charset));
  }

    // This return comes before the inner try, so the performance and database cleanup in its
    // finally block does not run for the login path.
    return;
    }

try {
  FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
  // performance measuring begin
  ctx.getPerfLog().reset();
  ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));


    // universal access validation
    int guiFuncID = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
    boolean hasAccess = ctx.getSecurityContext().hasAccess(guiFuncID);
  
    // enterprise, panes and servers are visible to everyone
    if (ObjectActionInfo.getObjectActionName(guiFuncID).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
        ObjectActionInfo.getObjectActionName(guiFuncID).endsWith("PANE__view") ||
        ObjectActionInfo.getObjectActionName(guiFuncID).endsWith("SERVER__view"))
      hasAccess = true;

    // True only when access is denied and the current page is none of the exempt pages listed
    // here.
    boolean validationError = 
       (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
        subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && 
        !hasAccess &&
        subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
        subMenu != ResourceList.PAGE_OBJ_RENDERER && 
        subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
        subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

    // Flags pages marked as Austin-only when the context is not in Austin mode.
    boolean newAustinOnly = 
       (ctx.getPageAustinOnlyFlag(subMenu) &&
        !ctx.isAustin());

if (validationError || newAustinOnly) {
          // help pages stay valid
          if (ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
             ctx.setValid(false);
             out.clear();
             // Returning here still runs the finally block below. Because the method then returns,
             // the forward-URL handling after it is skipped.
             pageContext.forward(Tools.getURL(ctx, ResourceList.PAGE_OBJ_NO_PRIVILEGE));
             return;
          }
}

ctx.getGUIContext().setCurrentSubMenu(subMenu);
ctx.getCompanyId();

      _writeText(response, out, _wl_block2, _wl_block2Bytes); 
      _writeText(response, out, _wl_block1, _wl_block1Bytes); 
      // The literal text must match the paired byte array, because either one can be the one
      // written depending on the response encoding.
      _writeText(response, out,
        "\n <!--i18n_begin by jdoe, 2004-07-17 -->\n ", _wl_block8Bytes); 
      _writeText(response, out,
        "\n <script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n <!--i18n_end                            -->\n", _wl_block9Bytes); 
      _writeText(response, out, _wl_block2, _wl_block2Bytes); 
      _writeText(response, out, _wl_block1, _wl_block1Bytes); 
      _writeText(response, out,
        "\n<script src=\"/js/includefiles/ccd_workflow/select_approvers_jsp_include.jsp\"></script>\n", _wl_block10Bytes); 
      _writeText(response, out, _wl_block11, _wl_block11Bytes); 
      out.print( UtilBean.getHeadFont());
      _writeText(response, out, _wl_block12, _wl_block12Bytes); 
      out.print( ctx.getGUIContext().getLook().getStyleSheet());
      _writeText(response, out, _wl_block1, _wl_block1Bytes); 
      out.print( UtilBean.getAppFont(ctx));
      _writeText(response, out, _wl_block13, _wl_block13Bytes); 
      out.print( ctx.getGUIContext().getLook().getMainCellBackGround());
      _writeText(response, out, _wl_block14, _wl_block14Bytes); 

      // Opens the page's framed section, titled with the localized select-approvers message.
      out.print( ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.WORKFLOW_INFO_SELECT_APPROVERS).toString(), -1) );

              _writeText(response, out, _wl_block15, _wl_block15Bytes); 
              // The step parameter is echoed, escaped, into the single-quoted hidden field, and
              // the client script returns it unchanged to the opener.
              out.print(escapeAttribute(StringUtils.checkString( fuzaoRequest.getParameter("step") )) );
              _writeText(response, out, _wl_block16, _wl_block16Bytes); 

    GenSecScuUser[] users = ctx.getSecurityContext().getUsersInCompany(ctx.getCompanyId());
    GenSecRolRole[] roles = ctx.getSecurityContext().getAllRolesForCompany(ctx.getCompanyId());
    // ids of the already selected users and roles
    String ids = StringUtils.checkString(fuzaoRequest.getParameter("ids"));
    // The opener's selection arrives as keys joined by '*', for example "user_7*role_3". Each
    // non-empty token goes into the map, and only its keys are used, as a set for the pre-check
    // tests below.
    AustinTokenizer tok = new AustinTokenizer(ids, '*');
    HashMap lookupMap = new HashMap();
    while(tok.hasMoreTokens())
    {
        String s = tok.nextToken();
        System.out.println("tok = " + s);
        if(null != s && !s.equals(""))
            lookupMap.put(s, "");
    }
    // A null user or role array simply produces no checkboxes of that kind.
    if(users != null)
    {
        for(int userIndex = 0; userIndex < users.length; userIndex++)
        {
            GenSecScuUser currentUser = users[userIndex];
            String checked = "";
            // The key is "user_" and the decimal text of the id, as the opener sends it, so a
            // padded token such as "user_007" does not match id 7.
            if(lookupMap.containsKey((new StringBuilder()).append("user_").append(currentUser.getUserId()).toString()))
                checked = "checked";
            String userName = escapeAttribute(currentUser.getUsername());
            // The checkbox value has the form user_<id>|<name>, the format the client script
            // splits at the pipe. The name is escaped once and used both in the attribute and in
            // the visible label.
            out.println((new StringBuilder()).append("<input type=checkbox name=cb_appr_user value='user_").append(currentUser.getUserId()).append("|").append(userName).append("' ").append(checked).append(">").append(ctx.getImageString(ResourceList.WORKFLOW_IMAGE_DISTRIBUTION_SINGLE, "center", 0)).append("<b>").append(userName).append(" (user)").append("</b><br>").toString());
        }

    }
    if(roles != null)
    {
        for(int roleIndex = 0; roleIndex < roles.length; roleIndex++)
        {
            GenSecRolRole currentRole = roles[roleIndex];
            String checked = "";
            // Role keys use the prefix role_, so a user and a role with the same numeric id stay
            // distinct.
            if(lookupMap.containsKey((new StringBuilder()).append("role_").append(currentRole.getRoleId()).toString()))
                checked = "checked";
            String roleName = escapeAttribute(currentRole.getRoleName());
            out.println((new StringBuilder()).append("<input type=checkbox name=cb_appr_role value='role_").append(currentRole.getRoleId()).append("|").append(roleName).append("' ").append(checked).append(">").append(ctx.getImageString(ResourceList.WORKFLOW_IMAGE_DISTRIBUTION_SINGLE, "center", 0)).append("<b>").append(roleName).append(" (role)").append("</b><br>").toString());
        }

    }
              _writeText(response, out, _wl_block17, _wl_block17Bytes); 
              out.print( UtilBean.getSubmitButton(ctx, ctx.getImage( ResourceList.COMMON_IMAGE_COMMIT_BUTTON), "list_appr_form", true, null) );
              _writeText(response, out, _wl_block1, _wl_block1Bytes); 
              out.print( ctx.getGUIContext().getLook().endParagraph());
      _writeText(response, out, _wl_block18, _wl_block18Bytes); 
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

  } catch (Throwable t) {
    // redirect to the static error page
    message = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
    // The default response to any failure is a script that sends the top window to the static
    // error page. The message holds the user's locale setting, or an empty string, as the locale
    // parameter.
    action = new StringBuilder()
        .append("<script language=\"JavaScript\">\n")
        .append("top.document.location.href = \"")
        .append(Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR))
        .append("?locale=").append(message)
        .append("\"\n")
        .append("</script>\n").toString();

    try {
      // Only failures other than AustinException are logged here.
      if (!(t instanceof AustinException)) {
        Logger.getLogger("jsp.footer").error("Not an AustinException", t);
      }
      String exception_visible = Configuration.getValue("exception_visible", "");
      // The stack trace is shown in place of the redirect only when the exception_visible setting
      // is exactly "true" and the context is in Austin mode.
      if ("true".equals(exception_visible) && ctx.isAustin()) {
        CharArrayWriter cw = new CharArrayWriter(1000);
        PrintWriter pw = new PrintWriter(cw);
        t.printStackTrace(pw);
        message = cw.toString();
        action = UtilBean.showError(ctx, message);
        pw.close();
      }
    }
    catch (Throwable t2) {
    }
    finally {
      // Runs even if building the detailed error failed, so one of the two actions is always
      // written.
      out.println(action);
    }
  } finally {

  // -----------------------------------------------
  // once cleanup DB context
  // -----------------------------------------------
  try {
    // Cleans the page's database context first, so the performance dump below runs in a
    // transaction of its own.
    ctx.getDBContext().cleanUp();
    int profileId = -1;

    // performance measuring end
    ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));

    ctx.getDBContext().useTransaction();
    // The dump returns the profile id that the optional popup link points to.
    profileId = ctx.getPerfLog().dump();
    try {

      // showProfilePopup is never changed from true, so the session attribute PERF_POPUP alone
      // decides whether the link is shown.
      if (ctx.getSessionContext().getFromSession("PERF_POPUP")!=null && 
          showProfilePopup) {
        String url = Tools.getURL(ctx, 
                                  ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
          + "?profile_id="+profileId;
        String popupLink = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+url+"'); return false;\"", false, null);
        out.println( UtilBean.showResult(
                                         ctx, 
                                         "Profile info for " + profileId + " ready at " + popupLink ));
      }
    } catch (Throwable t) {
      Logger.getLogger("jsp.footer").error("Could not display popup", t);
    }
    // TRANSACTION SCOPE ENDS HERE
    ctx.getDBContext().commit();
  } catch (Throwable t) {
    // Any failure in the dump or commit rolls the transaction back. The cleanup in the finally
    // block still runs.
    ctx.getDBContext().rollback();
    t.printStackTrace();
    Logger.getLogger("jsp.footer").error("Performance: rollback", t);
  } finally {
    ctx.getDBContext().cleanUp();
  }
   
  FuzaoThread.unregisterThread();
  }
  
  // A forward URL left in the GUI context replaces this page's output. Its parameters are appended
  // in the map's iteration order, for example {id=5, mode=a} could become "?id=5&mode=a".
  if (ctx != null && ctx.getGUIContext() != null && ctx.getGUIContext().isJSPForwardSet())
  {
      StringBuffer params = new StringBuffer("");
      HashMap forwardParams = ctx.getGUIContext().getJSPForwardParams();
      // forward with the params from the context
      if (null != forwardParams && forwardParams.size() > 0)
      {
          int i = 0;
          for (Map.Entry entry : (Set<Map.Entry>) forwardParams.entrySet())
          {
              String name = (String) entry.getKey();
              String value = (String) entry.getValue();
              if ( i == 0)
              {
                  params.append("?" + name + "=" + value + "");
              }
              else
              {
                  params.append("&" + name + "=" + value + "");
              }
              ++i;
          }
      }
      // Each UTF-8 byte of the query string is turned into one ISO-8859-1 character, so non-ASCII
      // values reach the forward as their UTF-8 byte sequence.
      String jspURL = ctx.getGUIContext().getJSPForwardURL()
            + new String(params.toString().getBytes("UTF-8"), "ISO8859-1");
      // Clearing the stored URL keeps the same forward from firing again on the session's next
      // page.
      ctx.getGUIContext().setJSPForwardURL(null);
    out.clear();
      pageContext.forward(jspURL);
      return;


  }
    _writeText(response, out, _wl_block1, _wl_block1Bytes); 
    _writeText(response, out, _wl_block1, _wl_block1Bytes); 
      _writeText(response, out, _wl_block19, _wl_block19Bytes); 

    } catch (Throwable t) {
      // SkipPageException ends the page silently. Any other error unwinds nested body writers back
      // to the original writer, releases tags (here __currentTag stays null) and goes to the
      // standard page error handling.
      if (!(t instanceof SkipPageException)) {
          while (out != null && out != _originalOut) out = pageContext.popBody();
          _releaseTags(__currentTag);
          pageContext.handlePageException(t);
      }
    }
  }
    /**
     * Menu id of this page, used for the access check, the performance-log labels, the Austin-only
     * flag and the framed section.
     */
    static int	subMenu = ResourceList.PAGE_OBJ_SELECT_PERFORMERS;
  
  static final String	cvsHeader =                 "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_workflow/select_approvers.jsp#1 $";
  static final String	cvsTagName =                "$Name:  $";
  private static JspFunctionMapper	functionMapper;
  
  static {
    // The function mapper is fetched once, when the class loads.
    functionMapper = JspFunctionMapper.getInstance();
  }
  
}
