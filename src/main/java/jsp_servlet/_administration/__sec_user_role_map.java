/*
 * Serves the user-to-role mapping administration page. It writes fixed HTML fragments, loads or
 * creates a session-scoped AustinContext, and sends the request to the login page when the
 * security context is invalid. Otherwise it checks page privileges and, if access is allowed,
 * copies the doit/doit2 request values, lets UserView and UsersTable act on the request, and
 * records a forward target with parameters in the GUI context. A finally block cleans up and
 * commits the database work, closes the perf log and unregisters the thread. If a forward target
 * was recorded, the request is then forwarded with those parameters as a query string.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.security.gui.UserView;
import com.ibm.ccd.common.security.gui.UsersTable;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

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

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

/**
 * Implements StaleIndicator so the container can ask whether this page or any of its included
 * fragments has changed.
 */
public final class __sec_user_role_map extends JspBase implements StaleIndicator
{
  /**
   * Starts true and is set to false by getBytes if ISO-8859-1 is unsupported; while false,
   * writeText always prints the text instead of writing the pre-encoded bytes.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "ISO-8859-1";

  /**
   * Each blockNText is paired with blockNBytes, its ISO-8859-1 encoding. writeText gets both so it
   * can pick bytes or text at run time.
   */
  private static final String block0Text =
    "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind Traders\n- 5724-I68\n-\n- (C) Copyright Northwind Traders 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Traders.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Static fields initialize in declaration order, so encodedBytesOk is already true before these
   * getBytes calls can set it false. Declaring the flag below them would reset it to true.
   */
  private static final byte[] block0Bytes =
    getBytes(block0Text);

  private static final String block1Text = "\n\n";
  private static final byte[] block1Bytes =
    getBytes(block1Text);

  private static final String block2Text = "\n";
  private static final byte[] block2Bytes =
    getBytes(block2Text);

  private static final String block3Text = "\n\n\n";
  private static final byte[] block3Bytes =
    getBytes(block3Text);

  private static final String block4Text = "\n<html ";
  private static final byte[] block4Bytes =
    getBytes(block4Text);

  private static final String block5Text = " dir=\"RTL\" ";
  private static final byte[] block5Bytes =
    getBytes(block5Text);

  private static final String block6Text = ">\n";
  private static final byte[] block6Bytes =
    getBytes(block6Text);


  /**
   * Identifies this page to ResourceList and the context. It drives the page URL, page id,
   * privilege checks, perf log label and current submenu.
   */
  static int subMenu = ResourceList.PAGE_OBJ_ADM_SEC_USER_ROLE_MAP;
   static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/sec_user_role_map.jsp#1 $";
   static final String cvsTagName = "$Name$";
   BackLink bl = null;
   ButtonList buttonList=null;
   /**
    * These fields live on the servlet instance that concurrent requests share, which is why
    * _jspService fills them only inside synchronized(this) and copies doit/doit2 to locals before
    * using them.
    */
   String doit = null;
   String doit2 = null;
   HttpServletRequest request = null;
   AustinContext ctx = null;

  /**
   * Walks up the parent chain from the given tag and releases each classic Tag, ignoring release
   * failures. SimpleTag only yields its parent. The loop stops at the first null parent.
   */
  private static void releaseTags(javax.servlet.jsp.tagext.JspTag t) {
    while (t != null) {
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tag =
          (javax.servlet.jsp.tagext.Tag) t;
        t = tag.getParent();
        try {
          tag.release();
        }
        catch (Exception e) {
          // Ignore
        }
      } else {
        t =
          ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
      }
    }
  }
    /**
     * Passes the servlet context to the static check; the cast requires the container's context to
     * implement StaleChecker.
     */
    public boolean _isStale() {
      return _staticIsStale((StaleChecker)
        getServletConfig().getServletContext());
    }
    /**
     * Checks the page first and then its three included fragments, returning true at the first
     * stale one; false only when all four are current.
     */
    public static boolean _staticIsStale(StaleChecker sci) {
      boolean stale;
      stale = sci.isResourceStale("/administration/sec_user_role_map.jsp", 1196976795000L,
         "9.2.2.0", "America/Los_Angeles");
      if (stale) return stale;
      stale = sci.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L,
         "9.2.2.0", "America/Los_Angeles");
      if (stale) return stale;
      stale = sci.isResourceStale("//administration/user_controller.jsp.include", 1196976795000L,
         "9.2.2.0", "America/Los_Angeles");
      if (stale) return stale;
      stale = sci.isResourceStale("//utils/login.jsp.include", 1196976837000L,
         "9.2.2.0", "America/Los_Angeles");
      if (stale) return stale;
      return false;
    }




  /**
   * Uses the fast path (pre-encoded bytes through ByteWriter) only when encoding at class load
   * succeeded and the response charset still matches ISO-8859-1; otherwise the writer encodes the
   * text with the current charset. The fast path requires out to be a ByteWriter.
   */
  private static void writeText(ServletResponse servletResponse,
                                JspWriter out, String text,
                                byte[] bytes)
                         throws IOException {
    if (encodedBytesOk && !hasEncodingChanged(servletResponse)) {
      ((ByteWriter) out).write(bytes, text);
    } else {
      out.print(text);
    }
  }

  /**
   * Treats four charset names as unchanged and returns false for them. Any other name returns
   * true, and so does null, since every equals call then fails. Example: "UTF-8" gives true, so
   * writeText prints the text.
   */
  private static boolean hasEncodingChanged(ServletResponse servletResponse) {
    String currentEnc = servletResponse.getCharacterEncoding();


    if ((originalEncoding.equals(currentEnc))
        || ("Cp1252".equals(currentEnc))
        || ("ISO8859_1".equals(currentEnc))
        || ("ASCII".equals(currentEnc))) {
      return false;
    } else if (originalEncoding.equals(currentEnc)) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Encodes with ISO-8859-1. On UnsupportedEncodingException it clears encodedBytesOk and returns
   * null; writeText checks that flag first, so the null arrays are not passed to the ByteWriter.
   */
  private static byte[] getBytes(String text) {

    try {
      return text.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException ee) {
      encodedBytesOk = false;
    }

    return null;

  }
        private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();


    /**
     * Stores the context and request in the shared fields, then reads doit and doit2 from request
     * parameters. "-1" is the sentinel for absent: when a parameter yields "-1", the same-named
     * request attribute is tried. Example: no doit parameter but attribute doit="display_users"
     * gives doit "display_users".
     */
    private void getInitialParameters(AustinContext austinContext, HttpServletRequest _request)
       throws Exception {

       ctx = austinContext;
       request = _request;
       doit = StringUtils.checkString(request.getParameter("doit"), "-1");
       doit2 = StringUtils.checkString(request.getParameter("doit2"), "-1");
       if (doit.equals("-1"))
          doit = StringUtils.checkString((String)request.getAttribute("doit"), "-1") ;
       if (doit2.equals("-1"))
          doit2 = StringUtils.checkString((String)request.getAttribute("doit2"), "-1") ;
    }


    /**
     * Renders the page, or forwards to login or to a target chosen by UserView/UsersTable actions.
     * Forwarding relies on the buffered writer not having committed any output yet.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
    {
      getServletConfig().getServletContext();
      JspTag __jspx_th_fmt_setBundle_0 = null;
      __sec_user_role_map page = this;
      javax.servlet.jsp.JspFactory _jspxFactory = JspFactory.getDefaultFactory();
      // Requests a session, an 8192-char buffer and autoflush. The buffer is what lets out.clear()
      // discard already written HTML before a forward.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
      
      JspWriter out = pageContext.getOut();
      
      JspWriter _originalOut = out;
      // Creates the session if absent, since the context is stored in session scope and the
      // session object is used as the lock below.
      HttpSession session = request.getSession(true);

      try { // Top level try begins

          writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind Traders\n- 5724-I68\n-\n- (C) Copyright Northwind Traders 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Traders.\n- {COPYRIGHT-END} -->\n\n",block0Bytes);
          writeText(response, out, "\n\n",block1Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n\n",block1Bytes);

          HTTPUtils.setHttpServletResponseHeadersForHTML(response);

          writeText(response, out, "\n\n",block1Bytes);
          writeText(response, out, "\n\n\n",block3Bytes);

            // This local ctx hides the field of the same name. Locking on the session stops two
            // concurrent requests from one session from each creating and storing their own
            // context.
            AustinContext ctx = null;
            synchronized (session) {
              ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
              if (ctx == null) {
                
                ctx = new AustinContext();
                pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
              }
            }


          writeText(response, out, "\n<html ",block4Bytes);

               // Adds dir="RTL" to the html tag when the context locale belongs to a bidirectional
               // region.
               if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
               {
                 writeText(response, out, " dir=\"RTL\" ",block5Bytes);
               }
             
          writeText(response, out, ">\n",block6Bytes);

                   HttpServletRequest fuzaoRequest = new FuzaoRequest(request);

                   boolean showPerfPopup = true;

                   // A trigo_login parameter means login data came with this request, so the
                   // context is initialized from it before the validity check.
                   String trigo_login = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),
                                                                null);

                   if (null != trigo_login)
                   {
                       ctx.initializeContextFromRequest(fuzaoRequest);
                   }

                   String redirectURL = null;
                   boolean checkNoPrivilege = true;

                   // With an invalid security context the request goes to the login page. A return
                   // URL is kept only for the secure-invoker page or a login attempt, else null.
                   // Example: "/p" with query "trigo_login=x" stores "/p?trigo_login=x" as the
                   // forward URL.
                   if (!ctx.getSecurityContext().isValid())
                   {

                       if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) ||
                           (null != trigo_login))
                       {
                           redirectURL = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
                       }

                       // Forward to the JSP
                       ctx.getGUIContext().setJSPForwardURL(redirectURL);
        
          writeText(response, out, "\n",block2Bytes);

                       // Discards the buffered HTML so the login page's forward starts with an
                       // empty body.
                       out.clear();
                       String target_jsp = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);

            // params is empty, so the first branch forwards to target_jsp unchanged; the computed
            // encoding only matters when params exist.
            String[][] params = new String[][] {
                
            };
            String encoding = fuzaoRequest.getCharacterEncoding();
            if (encoding == null) {
              encoding = "ISO-8859-1";
            }
          
                      
    if (params.length == 0) {
      pageContext.forward(target_jsp);
    } else {
      pageContext.forward(HttpParsing.makeURI(target_jsp, params, encoding));
    }
                       // Returning here skips the try/finally below, so no perf logging, DB
                       // cleanup or thread unregistering happens on the login path.
                       return;
                   }


                 try
                 {
                     
                     // Registers the current thread for this page; the finally block below
                     // unregisters it.
                     FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

                     // Resets the perf log and opens a timing entry; the finally block ends it
                     // with the same "Page::" label.
                     ctx.getPerfLog().reset();
                     ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

                     // The view privilege is looked up by the page id plus "__view", and the
                     // user's access to that action id decides whether access checks can be
                     // skipped.
                     int obj_act_def_id =
                          ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");

                    boolean disablePageAccessAuth = ctx.getSecurityContext().hasAccess(obj_act_def_id);

                   // Action names equal to the enterprise view, or ending in PANE__view or
                   // SERVER__view, count as accessible whatever the access check said.
                   if ((ObjectActionInfo.getObjectActionName(obj_act_def_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
                   || (ObjectActionInfo.getObjectActionName(obj_act_def_id).endsWith("PANE__view")) ||
                   ObjectActionInfo.getObjectActionName(obj_act_def_id).endsWith("SERVER__view") )
                   {disablePageAccessAuth= true;}
                   
                    // A privilege denial is only flagged when the user lacks access and the page
                    // is not one of the listed exempt pages.
                    if (((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)) &&
                        !disablePageAccessAuth &&
                         (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)&&
                         (subMenu != ResourceList.PAGE_OBJ_RENDERER) && 
                         (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && 
                         (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT))
                    {
                         checkNoPrivilege = true;
                    }
                    else{
                         checkNoPrivilege = false;
                    }


                     boolean checkAustinOnly;

                    // Pages flagged Austin-only are denied to contexts that are not Austin.
                    checkAustinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();


                   boolean pageAccessDenied = false;
                   // Page ids starting with "HELP_" (indexOf returns 0) are never denied. On
                   // denial the context is marked invalid and the action block below is skipped,
                   // but the blank-line output still runs.
                   if (checkNoPrivilege || checkAustinOnly)
                       if (ctx.getPageId(subMenu).indexOf("HELP_") != 0)
                       {
                           ctx.setValid(false);
                           pageAccessDenied = true;
                       }

                     ctx.getGUIContext().setCurrentSubMenu(subMenu);
                     ctx.getCompanyId();


          writeText(response, out, "\n\n",block1Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n\n",block1Bytes);
          writeText(response, out, "\n\n",block1Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n\n\n",block3Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n\n",block1Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n\n\n",block3Bytes);
          writeText(response, out, "\n\n",block1Bytes);

  
                 if (!pageAccessDenied)
                 {
                         fuzaoRequest.setAttribute("showMessage", "");
                         String doit;
                         String doit2;
                         // Locks the servlet instance while the shared fields are filled, then
                         // copies doit/doit2 into locals so later checks are not affected by
                         // another request.
                         synchronized (this)
                         {
                             getInitialParameters(ctx, fuzaoRequest);
                             doit = this.doit;
                             doit2 = this.doit2;
                         }
                         UserView uView = new UserView();
                         // UserView acts on the request first. If doit or doit2 names a
                         // single-user action, the forward target becomes the user view page with
                         // doit, doit2 and the organization ids as parameters.
                         uView.doAction(fuzaoRequest, ctx);
                         out.println(" after user view do action ");
                         if (doit2.equals("add_new_user")||doit.equals("add_new_user") ||doit.equals("modify_user_roles")||
                             doit.equals("save_usr_info") ||doit.equals("modify_usr_profile") ||
                             doit.equals("reset_password") ||doit.equals("view_user") || doit.equals("new_user") || doit.equals("usr_profile")){
                             // Forward to the JSP
                                 out.println("forwarding to jsp user view");
                                 ctx.getGUIContext().setJSPForwardParam("doit", doit);
                                 ctx.getGUIContext().setJSPForwardParam("doit2", doit2);
                                 ctx.getGUIContext().setJSPForwardParam("organization_tree_id", fuzaoRequest.getParameter("organization_tree_id"));
                                 ctx.getGUIContext().setJSPForwardParam("organization_id", fuzaoRequest.getParameter("organization_id"));
                                 ctx.getGUIContext().setJSPForwardURL(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_USER_VIEW));
                         }
                        
                         // UsersTable always acts next. Its list actions set the display-users
                         // page as forward target, replacing any URL set just above.
                         UsersTable uTable = new UsersTable();
                         uTable.doAction(fuzaoRequest, ctx);
                         out.println(" after users table do action ");
                         if ( doit.equals("ok_delete_user") || doit.equals("display_users")  ||  doit.equals("delete_users") ||
                         doit.equals("enable_user") ||  doit.equals("disable_user") ||  doit.equals("enable_users") ||
                         doit.equals("disable_users") ){
                                 // Forward to the JSP
                                 out.println("forwarding to jsp users table");
                                 ctx.getGUIContext().setJSPForwardParam("doit", doit);
                                 ctx.getGUIContext().setJSPForwardParam("doit2", doit2);
                                 ctx.getGUIContext().setJSPForwardURL(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_DISPLAY_USERS));
                         }

                 // The role list wins when doit2 asks for it and doit is not a single-user action.
                 // Example: doit "display_users" and doit2 "display_users_for_role" first set the
                 // display-users page, then this block replaces it with the role page.
                 if (doit2.equals("display_users_for_role")
                 && !(doit.equals("view_user") || doit.equals("modify_user_roles")||
                               doit.equals("modify_usr_profile")||
                               doit.equals("save_usr_info") || doit.equals("reset_password") ||
                               doit.equals("usr_profile") || doit.equals("add_user")))
                         {
                                 ctx.getGUIContext().setJSPForwardParam("doit", doit);
                                 ctx.getGUIContext().setJSPForwardParam("doit2", doit2);
                                 ctx.getGUIContext().setJSPForwardURL(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_DISPLAY_USERS_FOR_ROLE));
                         }
                 }
                    
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n\n",block1Bytes);
          writeText(response, out, "\n",block2Bytes);


               }
               catch (Throwable e1)
               {
                  // The default error output is a script that sends the top window to the static
                  // error page, passing the user's locale setting.
                  String errorJS = null;

                  String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");

                  errorJS = ("<script language=\"JavaScript\">\n"
                            + "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
                            + "?locale=" + locale + "\"\n"
                            + "</script>\n");

                  try
                  {

                      // AustinException instances are not logged here; any other Throwable is
                      // logged with its stack trace.
                      Logger logger = Logger.getLogger("jsp.footer");

                      if (!(e1 instanceof AustinException))
                          logger.error("Not an AustinException", e1);

                      // The raw stack trace replaces the redirect script only when the
                      // exception_visible setting is exactly "true" and the context is Austin.
                      String exceptionVisible = Configuration.getValue("exception_visible", "");

                      if ("true".equals(exceptionVisible))
                      {
                          if (ctx.isAustin())
                          {
                              CharArrayWriter caw = new CharArrayWriter(1000);
                              PrintWriter pw = new PrintWriter(caw);
                              e1.printStackTrace(pw);
                              errorJS = UtilBean.showError(ctx,caw.toString());
                              pw.close();
                          }
                      }

                  }
                  catch (Throwable e3)
                  {
                      // do nothing
                  }
                  finally
                  {
                      // Printing in finally means the redirect script still goes out when building
                      // the detailed error failed, since those failures are swallowed above.
                      out.println(errorJS);
                  }

                } //catch (Throwable e1)

               finally
               {
                   try
                   {
                       // The DB context is cleaned up first, then the timing entry is closed and a
                       // transaction is started so the perf dump can be committed.
                       ctx.getDBContext().cleanUp();
                       ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));

                       ctx.getDBContext().useTransaction();


                       // The dump returns the profile id, used as profile_id in the popup link
                       // below.
                       int returnCode = ctx.getPerfLog().dump(); //this is the ID

                       try
                       {

                           // The profile link is shown only when the session holds a PERF_POPUP
                           // entry; failures here are logged and do not prevent the commit.
                           if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && showPerfPopup)
                           {
                                       StringBuffer jsp_return_url = new StringBuffer();
                                           jsp_return_url.append(Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS));
                                           jsp_return_url.append("?profile_id="+returnCode);
                                       String temp =UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+jsp_return_url+"'); return false;\"", false, null);
                                       out.println(UtilBean.showResult(ctx, "Profile info for " + returnCode+" ready at " +
                                                   temp));
                           }
                       }
                       catch (Throwable t1)
                       {

                           Logger logger = Logger.getLogger("jsp.footer");
                           logger.error("Could not display popup", t1);
                       }

                       ctx.getDBContext().commit();
                   }
                   catch (Throwable e1)
                   {

                       // Any failure in the cleanup, perf or commit steps rolls back; the inner
                       // finally then cleans up the DB context again.
                       ctx.getDBContext().rollback();
                       e1.printStackTrace();
                       Logger logger = Logger.getLogger("jsp.footer");
                       logger.error("Performance: rollback", e1);


                   }
                   finally
                   {
                       // Release the database.
                       ctx.getDBContext().cleanUp();
                   }

                   FuzaoThread.unregisterThread();

               } // finally

                      

         // Runs after the finally block, so a forward target chosen by the actions above is
         // followed even when an error script was printed.
         if (null != ctx &&
            null != ctx.getGUIContext() &&
            ctx.getGUIContext().isJSPForwardSet())
         {
             StringBuffer targetJSPParams = new StringBuffer("");

             HashMap jspParams = ctx.getGUIContext().getJSPForwardParams();

             if (null != jspParams)
             {
                 // Builds "?k=v" for the first entry and "&k=v" for each later one, in HashMap
                 // iteration order. Example: {doit=view_user, doit2=-1} may give
                 // "?doit=view_user&doit2=-1".
                 if (jspParams.size() > 0)
                 {
                     Set entrySet = jspParams.entrySet();
                     Map.Entry thisEntry = null;
                     String key = null;
                     String value = null;
                     int paramCount = 0;

                     for (Iterator iterator = entrySet.iterator(); iterator.hasNext(); )
                     {
                         thisEntry    = (Map.Entry)iterator.next();
                         key = (String)thisEntry.getKey();
                         value = (String)thisEntry.getValue();

                         if (paramCount == 0)
                         {
                             targetJSPParams.append("?" + key + "=" + value + "");
                         }
                         else
                         {
                             targetJSPParams.append("&" + key + "=" + value + "");
                         }

                         paramCount++;
                     } // for
                 } // if
             } // if

             // The query string is turned into UTF-8 bytes and read back as ISO8859-1, one char
             // per byte. Example: "é" becomes the two chars "Ã©".
             String targetJSP = ctx.getGUIContext().getJSPForwardURL() +
                                new String(targetJSPParams.toString().getBytes("UTF-8"), "ISO8859-1");
             // The forward URL is cleared because the context lives in the session and would
             // otherwise trigger the same forward on the next request. out.clear() drops the page
             // text before forwarding.
             ctx.getGUIContext().setJSPForwardURL(null);
             out.clear();
             pageContext.forward(targetJSP);
             return;
         }


          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);
          writeText(response, out, "\n",block2Bytes);

      } catch( Throwable t ){
        // SkipPageException ends the page quietly; any other Throwable goes to the page context's
        // error handling after the tag chain is released.
        if (!(t instanceof SkipPageException)){
          out = _originalOut;
          while ((out != null) && (out != _originalOut)) {
            out = pageContext.popBody();
          }
          releaseTags(__jspx_th_fmt_setBundle_0);
          pageContext.handlePageException(t);
        }
      }
    }

}
