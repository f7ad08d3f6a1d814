/*
 * Renders an HTML page that shows the graphical layout of a workflow, or of the workflow behind a
 * collaboration area, chosen by request parameters. _jspService writes fixed HTML blocks through
 * writeText and interleaves values computed from the session's AustinContext. It loads or creates
 * that context in the session first, re-initialises it when trigo_login is present, and forwards
 * to the login page if the security context is invalid or the page-access check fails. Once the
 * page body starts, a finally block closes the performance log, commits or rolls back the DB
 * context and unregisters the thread. After that, a forward URL set on the GUI context replaces
 * whatever the page wrote.
 */
package jsp_servlet._ccd_workflow;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.workflow.common.WorkflowGuiUtils;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflow;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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
 * Servlet for the view_gui page. Through _isStale it reports whether the page or either of its two
 * includes differs from the timestamp recorded for it.
 */
public final class __view_gui extends JspBase implements StaleIndicator
{
  /**
   * Shared by all requests. getBytes clears it if ISO-8859-1 is unsupported, and writeText then
   * prints every block as text instead of writing the cached bytes.
   */
  private static boolean encodedBytesOk = true;

  /**
   * Used both to pre-encode the byte blocks and in the Content-Type header set by _jspService, so
   * cached bytes match the declared charset.
   */
  private static final String originalEncoding = "ISO-8859-1";
  /**
   * Each fixed fragment is kept twice, as a String and as bytes encoded once in the static
   * initializer, so writeText can pick whichever suits the current response encoding.
   */
  private static final String textBlock0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte[] textBlock0Bytes;   // init in static
  private static final String textBlock1 = "\n";
  private static final byte[] textBlock1Bytes;   // init in static
  private static final String textBlock2 = "\n\n";
  private static final byte[] textBlock2Bytes;   // init in static
  private static final String textBlock3 = "\n\n\n";
  private static final byte[] textBlock3Bytes;   // init in static
  /**
   * The html tag is opened here, optionally given the RTL attribute of textBlock5, and closed by
   * textBlock6.
   */
  private static final String textBlock4 = "\n<html ";
  private static final byte[] textBlock4Bytes;   // init in static
  private static final String textBlock5 = " dir=\"RTL\" ";
  private static final byte[] textBlock5Bytes;   // init in static
  private static final String textBlock6 = ">\n";
  private static final byte[] textBlock6Bytes;   // init in static
  /**
   * Ends with an unfinished script assignment, so the caId printed right after it becomes the
   * variable's value and textBlock8 supplies the closing semicolon.
   */
  private static final String textBlock7 = "\n\n<link rel=stylesheet href=\"/css/wfl_edit.css\" type=\"text/css\">\n<link rel=stylesheet href=\"/css/wfl_step.css\" type=\"text/css\">\n\n<script>\nvar ca_id = ";
  private static final byte[] textBlock7Bytes;   // init in static
  /**
   * Ends inside the view div, which is where the workflow's GUI HTML or the no-graph message is
   * inserted.
   */
  private static final String textBlock8 = ";\n</script>\n\n<!-- i18n_begin by asmith, 2004-07-17 -->\n\n<script src=\"/js/includefiles/js/wfl_step_js_include.jsp\"></script>\n<script src=\"/js/includefiles/js/wfl_gui_js_include.jsp\"></script>\n<!-- i18n_end -->\n\n<script src=\"/js/wfl_step.js\"></script>\n<script src=\"/js/wfl_gui.js\"></script>\n\n<table width=100% height=100% border=0 cellspacing=0 cellpadding=0>\n  <tr>\n    <td style='padding-left:5; padding-top:5' valign=top>\n      <table border=0 width=100%>\n        <tr>\n          <td width=100%>\n            <div class=\"main_table_for_view\" style=\"width:expression(document.body.clientWidth-30);\">\n";
  private static final byte[] textBlock8Bytes;   // init in static
  /**
   * Ends inside the clickable table cell whose label is the localized close message printed next.
   */
  private static final String textBlock9 = "\n            </div>\n          </td>\n        </tr>\n      </table>\n      <table border=0 width='100%'>\n\t  \n        <tr>\n\t\t\n          <td>\n            <table style=\"border-style: solid; border-width:1; border-color:000000\" cellspacing=0 cellpadding=2>\n              <tr height=100% id=available_steps_row>\n              </tr>\n            </table>\n          </td>\n        </tr>\n      </table>\n\t  \n    </td>\n  </tr>\n  \n</table>\n<table style=\"position: relative; bottom: 20px\" align=\"center\"> <tr> <td nowrap class=action_class onclick='window.close()'>";
  private static final byte[] textBlock9Bytes;   // init in static
  /**
   * Opens the script element that receives the init-steps function printed by WorkflowGuiUtils.
   */
  private static final String textBlock10 = "</td> </tr> </table>\r\n\r\n \r\n\n<script>\n";
  private static final byte[] textBlock10Bytes;   // init in static
  /**
   * Written only when a graph was found, so these calls always follow the init function printed
   * just before them.
   */
  private static final String textBlock11 = "\n\n    define_steps();\n    validate_steps_in_table();\n    place_steps_in_toolbar(false);\n";
  private static final byte[] textBlock11Bytes;   // init in static
  private static final String textBlock12 = "\n</script>\n\n";
  private static final byte[] textBlock12Bytes;   // init in static

  /**
   * Walks from pTag up through its parents, releasing each classic Tag and only stepping past
   * SimpleTags. A null argument returns at once, and exceptions from release are swallowed so the
   * walk reaches the top.
   */
  private static void
  releaseTags( JspTag pTag )
  {
    Object           tag = pTag;
    while( tag != null ) {
      if( tag instanceof Tag ) {
        Tag t = (Tag)tag;
        // The parent is read before release() because releasing a tag may reset its state, parent
        // link included.
        tag = ((Tag)tag).getParent();
        try {
          t.release();
        } catch( Exception e ) {
        }
      } else {
        tag = ((SimpleTag)tag).getParent();
      }
    }
  }

 public boolean _isStale() {
   // Requires the servlet context to implement StaleChecker, since it is cast without a check.
   return _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
 }

 public static boolean _staticIsStale(StaleChecker checker) {
  // Returns true at the first stale resource: the page itself, then the two included files.
  if (checker.isResourceStale("/ccd_workflow/view_gui.jsp",1196976797000L,"9.2.2.0","America/Los_Angeles")) { return true; }
  if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) { return true; }
  if (checker.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) { return true; }
  return false;
 }

/**
 * Page id from ResourceList. It selects the page URL, the performance log label, the object action
 * checked for access and the exemption tests below.
 */
static int subMenu = ResourceList.PAGE_OBJ_WORKFLOW_VIEW_GUI;
private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  // write the pre-encoded bytes while the response still uses the original encoding
  private static void writeText(ServletResponse res, JspWriter writer, String text, byte[] bytes) throws IOException {
    if (encodedBytesOk && !hasEncodingChanged(res))
      ((ByteWriter)writer).write(bytes, text);
    else
      writer.print(text);
  }

  /**
   * ISO-8859-1, Cp1252, ISO8859_1 and ASCII count as unchanged. Any other value, including a null
   * encoding, counts as changed and forces text output.
   */
  private static boolean hasEncodingChanged(ServletResponse res) {
    String curEnc = res.getCharacterEncoding();
    if (originalEncoding.equals(curEnc) || "Cp1252".equals(curEnc) ||
    "ISO8859_1".equals(curEnc) || "ASCII".equals(curEnc))
      return false;
    if (originalEncoding.equals(curEnc))
      return false;
    return true;
  }

  /**
   * On failure it returns null and clears encodedBytesOk; writeText checks that flag first, so a
   * null array is not written.
   */
  private static byte[] getBytes(String text) {
    try {
      return text.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException e) {
      encodedBytesOk = false;
    } return null;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    this.getServletConfig().getServletContext();
    JspTag jspTag = null;
    // Session-enabled page context with an 8192-byte autoflushing buffer. Each later out.clear()
    // before a forward works only while nothing has been flushed yet; otherwise JspWriter.clear
    // throws IOException.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    // Kept so the outer catch can pop nested body writers back to the page's own writer.
    final JspWriter originalOut = out;
    // Creates the session if needed, because the AustinContext lives in session scope.
    HttpSession session = request.getSession(true);
    try {
      writeText(response, out, textBlock0, textBlock0Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock2, textBlock2Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock2, textBlock2Bytes);
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      
      writeText(response, out, textBlock2, textBlock2Bytes);
      writeText(response, out, textBlock3, textBlock3Bytes);

    //Transfer information from session to ctx for security

AustinContext		ctx = null;

// Lookup and creation happen under the session lock, so concurrent requests running this code end
// up sharing one stored context.
synchronized (session) {
	ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
	if (ctx == null) {
		ctx = new AustinContext();
		pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
	}
}

    // add dir="RTL" if the page locale has to be displayed right to left
      writeText(response, out, textBlock4, textBlock4Bytes);
    // Bidi locales get the RTL direction attribute on the html tag.
    if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      writeText(response, out, textBlock5, textBlock5Bytes);
    }
      writeText(response, out, textBlock6, textBlock6Bytes);

      HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
      
      // Fixed at 1 here; the performance popup in the finally block appears only while it equals
      // 1.
      int     iIsPerfPopupAllowed = 1;
      // sLoginID stays null when trigo_login is absent, and that null decides both
      // re-initialisation and whether a return URL is kept.
      String  sLoginID            = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);

      // Access common method to process security information
      // reset session info to context reference
      if (sLoginID != null)
      {
          AustinContext tmpCtx = (AustinContext)ctx;
          tmpCtx.initializeContextFromRequest(fuzaoRequest);
      }

      // If the user has not been authenticated, forward the request to the login page
      if (!ctx.getSecurityContext().isValid()) {
        String jspForwardUrl = null;
        // A return URL is built only for the secure-invoker page or a login attempt. Otherwise
        // null is stored, clearing any earlier one. Example: URI /ccd_workflow/view_gui.jsp with
        // query wfl_id=5 gives /ccd_workflow/view_gui.jsp?wfl_id=5.
        if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (sLoginID != null)) {
          String reqUri = fuzaoRequest.getRequestURI();
          String reqStr = fuzaoRequest.getQueryString();
          jspForwardUrl = reqUri + "?" + reqStr;
        }
        ctx.getGUIContext().setJSPForwardURL(jspForwardUrl);

        writeText(response, out, textBlock1, textBlock1Bytes);
        // Discards the header HTML already buffered so the forwarded login page starts with an
        // empty response.
        out.clear();
        String uri = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
        String[][] _params = new String[0][];
        String enc = fuzaoRequest.getCharacterEncoding();
        if (enc == null)
          enc = "ISO-8859-1";
        // _params is empty, so the plain uri is forwarded and enc is not applied.
        if (_params.length == 0)
          pageContext.forward(uri);
        else
          pageContext.forward(HttpParsing.makeURI(uri, _params, enc));
        // Returns before the inner try, so no performance logging or DB cleanup runs on this path.
        return;
      }

        try {
          // The performance log is reset and then begun with the label "Page::" plus the page URL.
          // The inner finally ends it with the same label, so the two strings must stay equal.
          FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
          ctx.getPerfLog().reset();
          ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
          // The action checked is the page id with "__view" appended; for a page id X, access is
          // tested on X__view.
          int objActId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
          boolean blnPassedSecurity = ctx.getSecurityContext().hasAccess(objActId);
          // Actions named PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
          // SERVER__view, pass whatever hasAccess returned.
          if (ObjectActionInfo.getObjectActionName(objActId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") 
              || ObjectActionInfo.getObjectActionName(objActId).endsWith("PANE__view") 
              || ObjectActionInfo.getObjectActionName(objActId).endsWith("SERVER__view")) {
              blnPassedSecurity = true;
          }

          // Some pages are exempt from the permission check instead of adding extra permissions
          boolean blnFailedSecurity = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && 
              subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && 
              !blnPassedSecurity &&
              subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
              subMenu != ResourceList.PAGE_OBJ_RENDERER &&
              subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
              subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
          
          // Set when the page is flagged Austin-only and the current user is not an Austin user.
          boolean blnException = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
          

          // Check if the page should only be accessible to Austin persons
          if ((blnFailedSecurity || blnException) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
          {
              ctx.setValid(false);
              out.clear();
              pageContext.forward(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN));
              return;
          }
          
          ctx.getGUIContext().setCurrentSubMenu(subMenu);
      
          ctx.getCompanyId();

      writeText(response, out, textBlock2, textBlock2Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock2, textBlock2Bytes);
      writeText(response, out, textBlock2, textBlock2Bytes);
	 
	 // Missing numeric parameters become -1 and missing strings become empty, which the lookups
	 // below use as "not given".
	 String doit = StringUtils.checkString(fuzaoRequest.getParameter("doit"),""); 
  
	 int wflId = StringUtils.checkInt(fuzaoRequest.getParameter("wfl_id"), -1);
	 String wflName = StringUtils.checkString(fuzaoRequest.getParameter("wfl_name"),""); 

	 int caId = StringUtils.checkInt(fuzaoRequest.getParameter("ca_id"), -1);
	 String caName = StringUtils.checkString(fuzaoRequest.getParameter("ca_name"),""); 	 

	 new BackLink(fuzaoRequest);

	 boolean isCaType = false;
	 ICollaborationArea ca = null;
	 IWorkflow wf = null;

	 // For view_ca, the collaboration area is found by id first and by name otherwise. Its
	 // workflow id then overrides any wfl_id. Example: ca_name=A resolving to area 7 with workflow
	 // 12 gives caId 7, wflId 12, isCaType true.
	 if ("view_ca".equals(doit))
	 {
	    if (-1 != caId)
		ca = (ctx.getWorkflowMgr()).getCollaborationAreaById(caId);
	    else if (!caName.equals(""))
	    {
		ca = (ctx.getWorkflowMgr()).getCollaborationAreaByName(caName);
		if (null != ca)
		    caId = ca.getId();
	    }
		
	    if (null != ca)
	    {
		wflId = ca.getWorkflow().getId();
		isCaType = true;
	    }
	 }
	 
	 
	 String strHTML = null;
	 // A workflow id takes precedence over a name; with both wfl_id and wfl_name given, only the
	 // id is used.
	 if (wflId != -1)
	    wf = (ctx.getWorkflowMgr()).getWorkflowById(wflId);
	 else if (!wflName.equals(""))
	    wf = (ctx.getWorkflowMgr()).getWorkflowByName(wflName);

	 if (null != wf)
	    strHTML = wf.getGUIString();
	 
	 // The graph is treated as present only when StringUtils.checkString keeps strHTML non-null.
	 boolean validHTML = null != StringUtils.checkString(strHTML, null);
		    
	 if (!validHTML)
	 {
	    // The localized no-graph message is shown in its place, and validHTML stays false, so the
	    // step script is left out below.
	    strHTML = ctx.getMessage(ResourceList.WORKFLOW_INFO_NO_GRAPH).toString();
	 }
		    
      writeText(response, out, textBlock7, textBlock7Bytes);
      // Printed as a bare script number; it is -1 when no collaboration area was resolved.
      out.print(String.valueOf(caId));
      writeText(response, out, textBlock8, textBlock8Bytes);
      out.print(String.valueOf(strHTML));
      writeText(response, out, textBlock9, textBlock9Bytes);
      out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_CLOSE).toString()));
      writeText(response, out, textBlock10, textBlock10Bytes);
      // The init function is built from the collaboration area when the page resolved one,
      // otherwise from the workflow.
      if( validHTML ) {
        if( isCaType ) {
           out.println(WorkflowGuiUtils.getInitStepsFunction(ctx, ca));
        }
        else {
           out.println(WorkflowGuiUtils.getInitStepsFunction(ctx, wf));
        }
        writeText(response, out, textBlock11, textBlock11Bytes);
      }
      writeText(response, out, textBlock12, textBlock12Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock2, textBlock2Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
        }
        catch (Throwable th) {
          // A script that sends the top window to the static error page with the user's locale
          // setting. It is printed in the finally below even if the logging or stack-trace steps
          // fail.
          String errorURL = new StringBuilder().append("<script language=\"JavaScript\">\n").append("top.document.location.href = \"").append(Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)).append("?locale=").append(StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "")).append("\"\n").append("</script>\n").toString();
          try {
              // AustinExceptions are not logged here; every other Throwable is logged with its
              // stack trace.
              if (!(th instanceof AustinException))
              {
                  Logger.getLogger("jsp.footer").error("Not an AustinException", th);
              }
              //
              // Display the full stack trace only if the exception_visible property is true
              // and the user is an Austin user.
              //
              if ("true".equals(Configuration.getValue("exception_visible", ""))
                      && ctx.isAustin())
              {
                  // The stack trace is collected into an in-memory buffer, and UtilBean.showError
                  // turns it into the page output that replaces the error redirect.
                  CharArrayWriter chWriter = new CharArrayWriter(1000);
                  PrintWriter pWriter      = new PrintWriter(chWriter);
                  th.printStackTrace(pWriter);

                  errorURL = UtilBean.showError(ctx, chWriter.toString());

                  pWriter.close();
              }
          } catch (Throwable ie) {}
          finally
          {
              out.println(errorURL);
          }
        } finally {
          // Order matters: the DB context is cleaned up, the performance log ended, and a
          // transaction started before dump. Whatever dump writes is therefore committed, or
          // rolled back if any step here throws; a second cleanUp runs in the finally either way.
          try {
              // Do any cleanup leftover resources in ctx
              ctx.getDBContext().cleanUp();
              ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
              ctx.getDBContext().useTransaction();
              int logId = ctx.getPerfLog().dump();
              try
              {
                  // Shown only when the session holds PERF_POPUP. Example: logId 42 links to the
                  // profile analysis page with ?profile_id=42.
                  if(ctx.getSessionContext().getFromSession("PERF_POPUP") != null && iIsPerfPopupAllowed == 1 )
                  {
                      String  sPageURL    = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                      String  sURL        = sPageURL+"?profile_id="+logId;
                      String  sText       = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+sURL+"'); return false;\"", false, null);

                      out.println( UtilBean.showResult(ctx, "Profile info for " + logId + " ready at " + sText));
                  }
              }
              catch(Throwable th)
              {
              		// A popup failure is logged but does not stop the commit that follows.
              		Logger.getLogger("jsp.footer").error("Could not display popup", th);
              }
              ctx.getDBContext().commit();
           } catch (Throwable th) {
              ctx.getDBContext().rollback();
              th.printStackTrace();
              Logger.getLogger("jsp.footer").error("Performance: rollback", th);
           } finally {
              ctx.getDBContext().cleanUp();
           }

           // Unregistration comes after the DB work, on both the commit and the rollback paths.
           FuzaoThread.unregisterThread();
        }
        // Application code can ask for a forward during the page. It then takes precedence over
        // the HTML written so far, which out.clear() below discards.
        if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
          StringBuffer forwardParamsSB = new StringBuffer("");
          HashMap forwardParamsHM = ctx.getGUIContext().getJSPForwardParams();

          if ((null !=forwardParamsHM)&&( forwardParamsHM.size() > 0)) {
            // Parameters are joined in HashMap iteration order, the first with "?" and the rest
            // with "&". Example: {a=1, b=2} gives ?a=1&b=2 or ?b=2&a=1.
            Iterator itr = forwardParamsHM.entrySet().iterator();
            int j =0;
            while (itr.hasNext()) {
              Map.Entry pairs = (Map.Entry)itr.next();
              String key = (String)pairs.getKey();
              String value = (String)pairs.getValue();
              if ( j == 0) {
                forwardParamsSB.append("?" + key + "=" + value + "");
              } else {
                forwardParamsSB.append("&" + key + "=" + value + "");
              }
              j++;
            }
          }
          // forward to the URL set by the application, followed by its parameters
          String redirectUrl = ctx.getGUIContext().getJSPForwardURL() + new String(forwardParamsSB.toString().getBytes("UTF-8"), "ISO8859-1");
          // The URL is cleared before forwarding so later requests on this context do not forward
          // again.
          ctx.getGUIContext().setJSPForwardURL(null);
          out.clear();
          pageContext.forward(redirectUrl);
          return;
        }

      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
      writeText(response, out, textBlock1, textBlock1Bytes);
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Anything else has its body writers popped back to
      // originalOut and its tags released before the page context handles it.
      if (!(t instanceof SkipPageException)){
        while (out != null && out != originalOut) {
          out = pageContext.popBody();
        }
        releaseTags(jspTag);
        pageContext.handlePageException(t);
      }
    }
  }

static {
  // Runs once at class load. If ISO-8859-1 is unavailable, the arrays stay null and encodedBytesOk
  // is false, so only the String path is used.
  textBlock0Bytes = getBytes(textBlock0);
  textBlock1Bytes = getBytes(textBlock1);
  textBlock2Bytes = getBytes(textBlock2);
  textBlock3Bytes = getBytes(textBlock3);
  textBlock4Bytes = getBytes(textBlock4);
  textBlock5Bytes = getBytes(textBlock5);
  textBlock6Bytes = getBytes(textBlock6);
  textBlock7Bytes = getBytes(textBlock7);
  textBlock8Bytes = getBytes(textBlock8);
  textBlock9Bytes = getBytes(textBlock9);
  textBlock10Bytes = getBytes(textBlock10);
  textBlock11Bytes = getBytes(textBlock11);
  textBlock12Bytes = getBytes(textBlock12);
 }
}
