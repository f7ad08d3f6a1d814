/*
 * Renders a preview of one alert actionable by looking it up from the "actionable_id" request
 * parameter, loading its queued message and running a docstore renderer script that writes HTML
 * straight into the page. Each request first gets or creates the session-scoped AustinContext. It
 * then forwards to the login page if the security context is invalid, and otherwise checks view
 * access for this page before rendering. A finally block always closes the performance log and
 * commits or rolls back the DB context. Any forward URL stored in the GUI context is then honoured
 * before the closing text is written.
 */
package jsp_servlet._alerts;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DirectoriesEnum;
import com.ibm.ccd.common.enums.gen.ScriptContextEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenEvtActActionables;
import com.ibm.ccd.common.gendb.GenEvtActActionablesTable;
import com.ibm.ccd.common.gendb.GenQueMsgMessage;
import com.ibm.ccd.common.gendb.GenQueMsgMessageTable;
import com.ibm.ccd.common.interpreter.engine.Script;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.connectivity.common.Message;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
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

public final class __actionable_entry_preview extends JspBase implements StaleIndicator {

  private static boolean _WL_ENCODED_BYTES_OK = true;
  private static final java.lang.String  _WL_ORIGINAL_ENCODING = "ISO-8859-1";
  /**
   * Walks from the given tag up through its parents, calling release on classic Tags and
   * swallowing their exceptions; SimpleTags are only stepped past, since they have no release
   * method.
   */
  private static void _releaseTags(JspTag o) {
    while(o != null) {
      if(o instanceof Tag) {
        Tag st = (Tag) o;
        o = st.getParent();
        try { st.release(); } catch(Exception e) {}
      } else {
        o = ((SimpleTag) o).getParent();
      }
    }
  }

  /**
   * Asks the servlet context, which must implement StaleChecker, whether this page needs
   * reloading.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
  }
  /**
   * Reports stale as soon as any of the three tracked resources, the page itself and its two
   * included login files, differs from the recorded timestamp.
   */
  public static boolean _staticIsStale(StaleChecker s) {
    if(s.isResourceStale("/alerts/actionable_entry_preview.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if(s.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if(s.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    return false;
  }

  /**
   * Writes the pre-encoded bytes when they exist and the response encoding still matches them;
   * otherwise it falls back to printing the string and lets the writer encode it.
   */
  private static void _writeText(ServletResponse resp, JspWriter out, String s, byte[] b) throws IOException {
    if(_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(resp)) {
      ((ByteWriter) out).write(b, s);
    } else {
      out.print(s);
    }
  }

  /**
   * ISO-8859-1, Cp1252, ISO8859_1 and ASCII are treated as unchanged encodings, so the cached
   * ISO-8859-1 bytes can be sent as is; any other encoding, including null, forces string output.
   */
  private static boolean _hasEncodingChanged(ServletResponse resp) {
    java.lang.String encoding = resp.getCharacterEncoding();
    if(_WL_ORIGINAL_ENCODING.equals(encoding) || "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) || "ASCII".equals(encoding)) return false;
    else if(_WL_ORIGINAL_ENCODING.equals(encoding)) return false;
    return true;
  }

  /**
   * If ISO-8859-1 encoding is unavailable, the global flag is cleared and null is returned, so
   * _writeText never dereferences these null byte arrays.
   */
  private static byte[] _getBytes(String s) {
    try { return s.getBytes(_WL_ORIGINAL_ENCODING); }
    catch (UnsupportedEncodingException e) { _WL_ENCODED_BYTES_OK = false; return null; }
  }

  private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp.\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

  private static final String _wl_block1 ="\n";
  private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);

  private static final String _wl_block2 ="\n\n";
  private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);

  private static final String _wl_block3 ="\n\n\n";
  private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);

  private static final String _wl_block4 ="\n<html ";
  private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);

  private static final String _wl_block5 =" dir=\"RTL\" ";
  private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);

  private static final String _wl_block6 =">\n";
  private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);


/**
 * Page identifier used for the performance URL, the view-permission lookup, the page-only
 * restriction and the current submenu.
 */
static int subMenu = ResourceList.PAGE_OBJ_ACTIONABLE_ENTRY_PREVIEW ;

  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {
    getServletConfig().getServletContext();
    JspTag __jsptag__ = null;
    __actionable_entry_preview page = this;
    // Arguments are no error page, session required, an 8192-character buffer and autoflush on.
    // The buffer lets out.clear() discard earlier text before a forward.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter _JSPWriter = out;
    HttpSession session = request.getSession(true);
    AustinContext ctx;


    try {
        _writeText(response, out, _wl_block0,_wl_block0Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block2,_wl_block2Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block2,_wl_block2Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block2,_wl_block2Bytes);

      _writeText(response, out, _wl_block2,_wl_block2Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block2,_wl_block2Bytes);

    HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      _writeText(response, out, _wl_block2,_wl_block2Bytes);

      _writeText(response, out, _wl_block3,_wl_block3Bytes);

Object o = null;
// Locking on the session ensures that two concurrent requests in one session cannot each create
// and store a separate context.
synchronized(session) {

    ctx = (AustinContext)  pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE) ;
    if(ctx == null) {

    ctx = new AustinContext();
    pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
  }
}

      _writeText(response, out, _wl_block4,_wl_block4Bytes);

// Right-to-left locales get a dir="RTL" attribute on the html element.
if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {

      _writeText(response, out, _wl_block5,_wl_block5Bytes);

}

      _writeText(response, out, _wl_block6,_wl_block6Bytes);

        HttpServletRequest fRequest = new FuzaoRequest(request);
        boolean _enableLogging = true;
    //////////////////////////////////////////////////////////////////

// A trigo_login parameter forces the context to be re-initialized from the request.

//See if there is an initialization parameter
        String forceLogin = StringUtils.checkString(fRequest.getParameter("trigo_login"), null);
        // Only a non-null trigo_login value re-initializes the context from the request; without
        // it the stored session context is reused.
        if(null != forceLogin)
        ctx.initializeContextFromRequest( fRequest );

        // An invalid security context sends the user to the login page; everything after this
        // branch assumes a logged-in context.
        if(!ctx.getSecurityContext().isValid())
        {
            String strForwardURL = null;   // we dont use any forward URL after login
			
			/*
			 * We need to make sure the parameters for secure invoker make it to the invoker after login.
			 */
		
            if((this.subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != forceLogin))
            {
				    // Keeps this page's URI and query so the user lands back here with the same
				    // parameters after logging in.
				    strForwardURL =  fRequest.getRequestURI() + "?" + fRequest.getQueryString();
            }

            /*
             * After we have determined the URL to set, we replace the current forward URL with
             * the one we were working on.
             */
            ctx.getGUIContext().setJSPForwardURL(strForwardURL);
    
      _writeText(response, out, _wl_block1,_wl_block1Bytes);

// Drops the text buffered so far so the login page is not preceded by this page's output.
out.clear();

      String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
      String[][] params = new String[0][];
  
          String charSet = fRequest.getCharacterEncoding();
          // Falls back to ISO-8859-1 when the request declares no encoding, so makeURI always has
          // a charset.
          if(charSet == null) charSet = "ISO-8859-1";
          // The parameter array is always empty here, so the plain URL is forwarded.
          if (params.length == 0)
          {
              pageContext.forward(url);
          }
          else
          {
              pageContext.forward(HttpParsing.makeURI(url, params , charSet));
          }
          // Returning here skips the page body and its finally block, so the performance log is
          // never started for a login forward.
          return;

//End of forward Logic.
        }
        else {
            try {
        // Registers this thread under the page URL and restarts the performance log, so the end
        // call in the finally block measures only this request.
        String perfUrl = ctx.getPageURL(subMenu);
        FuzaoThread.registerJSP(perfUrl);
        ctx.getPerfLog().reset();
        ctx.getPerfLog().begin("Page::" + perfUrl);

        // The view permission is looked up by the page id plus "__view", for example a page id X
        // gives the action "X__view".
        int pageActionFamily = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view"); 
        boolean hasAccess = ctx.getSecurityContext().hasAccess(pageActionFamily);

        // Enterprise, pane and server view pages are always accessible.
            if ( ObjectActionInfo.getObjectActionName(pageActionFamily).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                ||ObjectActionInfo.getObjectActionName(pageActionFamily).endsWith("PANE__view")
                ||ObjectActionInfo.getObjectActionName(pageActionFamily).endsWith("SERVER__view")) {
                hasAccess = true;
            }
        
            // Access is denied only when the user lacks the view permission and the page is not
            // one of the listed exempt pages.
            boolean noAccess = (this.subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
            (this.subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) 
            && (!hasAccess)
            && (this.subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
            && (this.subMenu != ResourceList.PAGE_OBJ_RENDERER)
            && (this.subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
            && (this.subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
        // Pages flagged as restricted are also refused to contexts that are not isAustin.
        boolean austinOnly = ctx.getPageAustinOnlyFlag(this.subMenu) && !ctx.isAustin();
        // indexOf != 0 means the page id does not start with "HELP_", so help pages are never
        // refused. A refusal invalidates the context and returns, but the finally block below
        // still runs.
        if ((noAccess || austinOnly) && (ctx.getPageId(this.subMenu).indexOf("HELP_") != 0)) {
           ctx.setValid(false); // Logout 
           return;
        }

        ctx.getGUIContext().setCurrentSubMenu(subMenu);

        int companyId = ctx.getCompanyId() ;
      
      _writeText(response, out, _wl_block2,_wl_block2Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block2,_wl_block2Bytes);

      _writeText(response, out, _wl_block2,_wl_block2Bytes);

  // A missing actionable_id yields the fallback -1.
  int actionableId  = StringUtils.checkInt( fRequest.getParameter("actionable_id"), -1);
  companyId = ctx.getCompanyId();

  // Path of the renderer script inside the docstore trigger-scripts directory.
  String renderer = DirectoriesEnum.TRIGGER_SCRIPTS_DIR_ENUM.str +"uccNetActionableRenderer";

    try {
      // Loads the actionable, then the queue message whose id is the actionable's desc sub id; a
      // failure in either step lands in the catch below and is shown as an error block.
      GenEvtActActionables actionable = GenEvtActActionablesTable.getById(ctx, companyId,actionableId);
      GenQueMsgMessage msg = GenQueMsgMessageTable.getByCompanyAndId(ctx,companyId,actionable.getDescSubId());

      // When no renderer script is found, nothing is rendered and no error is shown.
      Script script = Script.getScriptFromDocstore(ctx, null, renderer,true);
      if(script != null)
      {
          // add variables to the context
          HashMap prm = new HashMap();
          // Error and warning output both go to the same system error writer; the remaining
          // entries expose the actionable's group name, event name and text to the script.
          prm.put(ScriptContextEnum.CTX_ENUM.db,ctx);
          prm.put(ScriptContextEnum.ERR_ENUM.db,Const.SYSTEM_ERR_PW);
          prm.put(ScriptContextEnum.WRN_ENUM.db,Const.SYSTEM_ERR_PW);
          prm.put("actionableType",actionable.getEventGroupName());
          prm.put("actionableTopic",actionable.getEventName());
          prm.put("comment",actionable.getText());
          
          prm.put(ScriptContextEnum.CURRENT_MESSAGE_ENUM.db, new Message(ctx,msg));
          // The script's output writer wraps the page writer with autoflush, so whatever it prints
          // appears inline at this point in the page.
          prm.put(ScriptContextEnum.OUT_ENUM.db, new PrintWriter(out, true));
            script.run(ctx, ctx.getMessage(ResourceList.ALERTS_INFO_ENTRY_PREVIEW_SCRIPT).toString(), prm);
      }
    }
    catch(Exception e)
    {
      // Rendering errors are caught here and shown inline, so the rest of the page and the footer
      // still render.
      out.println(UtilBean.showError(ctx,ctx.getMessage(ResourceList.ALERT_ERROR_RENDERING_PREVIEW).toString(), e));
    }

      _writeText(response, out, _wl_block2,_wl_block2Bytes);

            
      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block2,_wl_block2Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);


                        }catch(Throwable ane) {
                    // The user's locale setting, or "DEFAULT_INSTANCE" when it is absent, is
                    // passed to the static error page as its locale parameter.
                    String tmpPath = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"), ""); 
                
      // Setting top.document.location replaces the whole browser window, not just the current
      // frame, with the error page.
      String redirectStr = "<script language=\"JavaScript\">\n" +
                "top.document.location.href = \"" 
        + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
                + "?locale="+tmpPath+"\"\n" +
            "</script>\n";

            // The redirect script is the default; it is replaced by a stack trace only in the case
            // below.
            String errStr = redirectStr; // default value

            try {
            // Throwables that are not AustinException are logged with their stack trace under
            // "jsp.footer".
            if(!(ane instanceof AustinException)) {
                Logger thrownEx =  Logger.getLogger("jsp.footer");
                    thrownEx.error("Not an AustinException", ane);
                }
            // The stack trace is shown in the page only when the "exception_visible" setting is
            // exactly "true" and the context isAustin; otherwise the user only gets the redirect.
            if("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
                CharArrayWriter sw = new CharArrayWriter(1000);
                PrintWriter pw = new PrintWriter(sw);             
                ane.printStackTrace(pw);
                errStr = UtilBean.showError(ctx, sw.toString());
                pw.close();
            }
            
            } catch(Throwable t) {
            } finally {
            // The finally clause ensures that either the redirect or the trace is written even if
            // logging or formatting failed.
            out.println(errStr);
            }
                                   } finally {
                                            //Let's re-initializate the DB Context
                                            try{
                                               // Cleans up the DB context before ending the
                                               // performance entry, then re-enables transactions so
                                               // the performance dump and commit run inside one
                                               // transaction.
                                               ctx.getDBContext().cleanUp();                                                
                                               ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
                                               ctx.getDBContext().useTransaction();
											   // Display the PERF_POPUP info
											   int perfId = ctx.getPerfLog().dump();
                                               try { 
											   // The popup link is written only when the session
											   // holds a PERF_POPUP entry; the dumped profile id is
											   // added to the analysis page URL as profile_id.
											   Object currConn = ctx.getSessionContext().getFromSession("PERF_POPUP");
											   if(currConn!=null && _enableLogging) {
												// Open popup window 
												String popUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?" + "profile_id=" + perfId;
												 
												popUrl =  UtilBean.getSubmitButtonJS(ctx, "<b><u> " + "Page Profile" + " </u></b>", "onClick=\"openTrigoPopupWin('" + popUrl + "'); return false;\"",false, null);
												String msg = UtilBean.showResult(ctx, "Profile info for " + perfId + " ready at " + popUrl);
												out.println(msg);
											   }
											   } catch( Throwable t ) {
												 // A popup failure is logged but does not stop the
												 // commit below.
												 Logger.getLogger("jsp.footer").error("Could not display popup", t );
											   }
                                               // Commits the performance dump; any failure in this
                                               // block rolls back instead, and cleanUp runs in both
                                               // cases.
                                               ctx.getDBContext().commit();
                                            }catch(Throwable t4){
                                                ctx.getDBContext().rollback();
												t4.printStackTrace();
                                                Logger.getLogger("jsp.footer").error("Performance: rollback",t4);
                                            }finally{
                                       ctx.getDBContext().cleanUp();
                                            }
                                            // Unregisters the thread registered at page start.
                                            FuzaoThread.unregisterThread();
                                    }
        }

        /*
         * Forwards the browser in one step to the forward URL stored in the GUI context,
         * appending the stored forward parameters.
         */
        if(((null != ctx) && (null != ctx.getGUIContext())) && ctx.getGUIContext().isJSPForwardSet())
        {
            String args = "";
            StringBuffer buffer = new StringBuffer(args);
            HashMap listOfParam = null;
            String paramName = null;
            String paramValue = null;
            int paramCount = 0;


            listOfParam = ctx.getGUIContext().getJSPForwardParams();
            if(null != listOfParam && (listOfParam.size() > 0))
            {
                java.util.Iterator iterEnum = listOfParam.entrySet().iterator();
                Map.Entry me;
                while(iterEnum.hasNext())
                {
                    me = (Map.Entry)iterEnum.next();
                    paramName = (String)me.getKey();
                    paramValue = (String)me.getValue();

                    // The first parameter gets "?" and later ones "&", so entries a=1 and b=2 give
                    // "?a=1&b=2", in HashMap iteration order.
                    if(paramCount == 0)
                        buffer.append("?" + paramName + "=" + paramValue + "");
                    else
                        buffer.append("&" + paramName + "=" + paramValue + "");

                    paramCount++;
                }
            }

            // Drops the page output so the forwarded target starts with a clean buffer.
            out.clear();

            // The query string is encoded as UTF-8 bytes and reread as ISO8859-1, so each byte
            // becomes one character; for example "é" becomes the two characters "Ã©".
            String strForwardURL = ctx.getGUIContext().getJSPForwardURL() + new String(buffer.toString().getBytes("UTF-8"), "ISO8859-1");
            // Clears the stored URL so the next page does not forward again.
            ctx.getGUIContext().setJSPForwardURL(null);

            pageContext.forward(strForwardURL);
            return;
        }


      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);

    } catch(Throwable t) {
      // SkipPageException ends the page quietly. Other throwables unwind nested body writers back
      // to the page writer and release tags before the container's page-exception handling runs.
      if(!(t instanceof SkipPageException)){
        while(out != null && out != _JSPWriter) {
          out = pageContext.popBody();
        }
        _releaseTags(__jsptag__);
        pageContext.handlePageException(t);
      }
    } 
 }
}
