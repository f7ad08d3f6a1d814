/*
 * Saves a posted customization form. It first makes sure a session context exists, that the user
 * is signed in, and that the user may view this page. Inside one database transaction it then
 * replaces every stored parameter row for the requested instance with the request's parameters.
 * Finally it forwards the browser to the home page, carrying any error text. Static markup goes
 * out through _writeText, and the outer finally closes the performance log and unregisters the
 * thread on every path that gets past the login check.
 */
package jsp_servlet._ccd_customization;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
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
import com.ibm.ccd.customization.common.SaveParams;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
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

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

public final class __save_params extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


   /**
    * Cleared by _getBytes when ISO-8859-1 is unsupported. After that, _writeText always prints
    * strings and never touches the possibly null byte arrays.
    */
   private static boolean _WL_ENCODED_BYTES_OK = true;

   private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

   private static final java.lang.String  _wl_block0                      ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme Ltd\n- 5724-I68\n-\n- (C) Copyright Acme Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n- {COPYRIGHT-END} -->\n\n";
    /**
     * Each byte array is built once, at class load, by _getBytes. If the encoding is missing the
     * array is null, but the flag is cleared at the same moment, so a null array is never written.
     */
    private static final byte[]  _wl_block0Bytes                  = _getBytes( _wl_block0 );


   private static final java.lang.String  _wl_block1                      ="\n";
    private static final byte[]  _wl_block1Bytes                  = _getBytes( _wl_block1 );


   private static final java.lang.String  _wl_block2                      ="\n\n";
    private static final byte[]  _wl_block2Bytes                  = _getBytes( _wl_block2 );


   private static final java.lang.String  _wl_block3                      ="\n\n\n";
    private static final byte[]  _wl_block3Bytes                  = _getBytes( _wl_block3 );


   private static final java.lang.String  _wl_block4                      ="\n<html ";
    private static final byte[]  _wl_block4Bytes                  = _getBytes( _wl_block4 );


   /**
    * Written only for a bidi locale, between the "<html " and ">" blocks, so the opening tag
    * becomes <html dir="RTL" >.
    */
   private static final java.lang.String  _wl_block5                      =" dir=\"RTL\" ";
    private static final byte[]  _wl_block5Bytes                  = _getBytes( _wl_block5 );


   private static final java.lang.String  _wl_block6                      =">\n";
    private static final byte[]  _wl_block6Bytes                  = _getBytes( _wl_block6 );


    /**
   *  Page object id of the save params page, which stores the posted
   *  menu settings in the database.
   */
   static int subMenu                  =  ResourceList.PAGE_OBJ_SAVE_PARAMS;

  /*----------------------------------------------------------------------------
  |  CVS declarations                                                           |
  +---------------------------------------------------------------------------*/
   static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_customization/save_params.jsp#1 $";
   static final String cvsTagName = "$Name:  $";



    /**
     * Walks from the given tag up its parent chain. It calls release() on classic Tag instances
     * and swallows their exceptions, and only steps past SimpleTag instances. A null start does
     * nothing.
     */
    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag){
       Object current = tag;
       while (current != null){
           if (current instanceof javax.servlet.jsp.tagext.Tag){
               javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag) current;
               // The parent is read before release() runs, so the walk can go on whatever release
               // does to the tag.
               current = ((javax.servlet.jsp.tagext.Tag) current).getParent();
               try {t.release(); } catch (Exception e) { }
           } else {
               current = ((javax.servlet.jsp.tagext.SimpleTag) current).getParent();
           }
       }
    }


   private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();


   public boolean _isStale() {
      return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
   }
   /**
    * The page counts as stale if the page itself or either of its two included fragments has
    * changed. The first match returns true.
    */
   public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
      if (checker.isResourceStale("/ccd_customization/save_params.jsp", 1196976796000l, "9.2.2.0", "America/Los_Angeles"))return true;
      if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))return true;
      if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))return true;
      return false;
   }

    private static void _writeText(ServletResponse res,JspWriter out,java.lang.String text,byte[] textBytes) throws IOException {
        // The pre-encoded bytes are used only while the flag holds and the response charset is
        // still ISO-8859-1 compatible. Otherwise the string is printed and the writer encodes it.
        if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(res)) {
          ((weblogic.servlet.jsp.ByteWriter) out).write(textBytes, text);
        } else {
          out.print(text);
        }
    }

   private static boolean _hasEncodingChanged(ServletResponse res) {
        String resEnc = res.getCharacterEncoding();

        // Returns false only for the four listed charset names and true for any other, null
        // included. For example, "UTF-8" fails all four equality tests and returns true, so the
        // text is printed rather than written as bytes.
        if (!_WL_ORIGINAL_ENCODING.equals(resEnc) &&
            !"Cp1252".equals(resEnc) &&
            !"ISO8859_1".equals(resEnc) &&
            !"ASCII".equals(resEnc)) {
            if (_WL_ORIGINAL_ENCODING.equals(resEnc)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

   private static byte[] _getBytes(java.lang.String text) {
        try {
            return text.getBytes(_WL_ORIGINAL_ENCODING);
        } catch (UnsupportedEncodingException e) {
            _WL_ENCODED_BYTES_OK=false;
            return null;
        }
    }


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        getServletConfig().getServletContext();
        javax.servlet.jsp.tagext.JspTag __current = null;
        __save_params    jspPage         = this;

        // Output is buffered at 8192 bytes with auto flush, and a session is required. The buffer
        // lets the later clear() calls discard text written so far, as long as nothing has been
        // flushed, before a forward.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        /*
           Declare and Initialize Implicit objects
        */
        JspWriter out = pageContext.getOut();
        final JspWriter __out = out;
        // Creates the session if it is absent, so the synchronized block and the session-scope
        // lookup always have a session to work with.
        HttpSession session = request.getSession(true);


        try {

            // Send the start of the file over to the client
            _writeText(response,out,_wl_block0,_wl_block0Bytes);

            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);

            _writeText(response,out,_wl_block2,_wl_block2Bytes);

            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block2,_wl_block2Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block2,_wl_block2Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block3,_wl_block3Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);

            _writeText(response,out,_wl_block1,_wl_block1Bytes);

            _writeText(response,out,_wl_block1,_wl_block1Bytes);

            _writeText(response,out,_wl_block1,_wl_block1Bytes);

            _writeText(response,out,_wl_block1,_wl_block1Bytes);

            _writeText(response,out,_wl_block1,_wl_block1Bytes);

            _writeText(response,out,_wl_block1,_wl_block1Bytes);

            _writeText(response,out,_wl_block1,_wl_block1Bytes);

            _writeText(response,out,_wl_block2,_wl_block2Bytes);

//-*****************--- <TRIGO:HTTPUTILS  > ---*****************_*/


      HTTPUtils.setHttpServletResponseHeadersForHTML(response);

/*****************_*--- </TRIGO:HTTPUTILS>---******************-*/

            _writeText(response,out,_wl_block2,_wl_block2Bytes);
            _writeText(response,out,_wl_block3,_wl_block3Bytes);


/*-*****************--- <TRIGO:GETAUSTINCONTEXT  scope="session" id="ctx" > ---*****************_*/
/**
  *   \* returns the current session's context.  If the session context does
  *   \* not exist, it creates it, stores it in the session, and returns a
  *   \* reference to it.<br>
  *   \*/




      AustinContext  ctx = null;

           // Locking on the session stops two concurrent requests in the same session from each
           // creating a context. Scope 3 is PageContext.SESSION_SCOPE.
           synchronized (session){

             ctx  = (com.ibm.ccd.common.context.AustinContext)pageContext.getAttribute("ctx",3);
             if (ctx  == null){
                     ctx  = new com.ibm.ccd.common.context.AustinContext();
                     pageContext.setAttribute("ctx",ctx , 3);
              }
           }
/*-*****************--- </TRIGO:GETAUSTINCONTEXT>---******************-*/


		    _writeText(response,out,_wl_block4,_wl_block4Bytes);
		    // The context's locale decides whether the page is rendered right to left.
		    if ( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) )
		   {
		    _writeText(response,out,_wl_block5,_wl_block5Bytes);
		   }
		    _writeText(response,out,_wl_block6,_wl_block6Bytes);


           FuzaoRequest fuzaoRequest  = new  FuzaoRequest(request);

           // the profile popup is always allowed on this page
           boolean showPopup = true;

           // A non-null result means a login request, and the context is then initialized from the
           // request's parameters before the validity check.
           String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),null);

           if(null != trigoLogin) {
             ctx.initializeContextFromRequest(fuzaoRequest);
           }

                // check if login needed and save JSP forward URL if user
                // is not logged in and is accessing a secure page or if the
                // secure invoker was called
              if(!ctx.getSecurityContext().isValid())    {
                String forwardURL = null;
                // A return URL is kept only for the secure invoker page or a login request. For
                // example, /x?trigo_login=1 yields "/x?trigo_login=1". In every other case null is
                // stored, which replaces any earlier forward URL.
                if((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER)||(trigoLogin !=null)){
                forwardURL = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
                }
                ctx.getGUIContext().setJSPForwardURL(forwardURL);

           _writeText(response,out,_wl_block1,_wl_block1Bytes);

        //------Forward to login screen ------
        pageContext.getOut().clear();
         {
              // The buffered blocks were cleared just before this, so the forward sends the login
              // page alone.
              String        loginURL =Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
               java.lang.String params[][] = new java.lang.String[0][];
               java.lang.String enc = fuzaoRequest.getCharacterEncoding();
              // Falls back to ISO-8859-1 when the request declares no character encoding.
              if (enc==null) enc="ISO-8859-1";
              if (params.length == 0){
              pageContext.forward(loginURL);
               }else {
              pageContext.forward(HttpParsing.makeURI(loginURL, params, enc));
               }
           }

          // This return comes before the outer try, so no thread registration, performance log or
          // forward handling runs for an unauthenticated request.
          return;
       }

       try{

          /*-----------------------------------------------------------------------
           |  Register the Jsp being processed.                                     |
           *-----------------------------------------------------------------------*/
           FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

          /*----------------------------------------------------------------------------
           |  Initialize the performance log for Trigo profiling.                        |
           +---------------------------------------------------------------------------*/
           ctx.getPerfLog().reset();
           // The log is reset before begin so that only this page's timings are recorded. The
           // matching end call is in the finally block below.
           ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));


               // The view permission is looked up by action name, which is the page id followed by
               // "__view".
               int actionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+ "__view" );
               boolean hasAccess = ctx.getSecurityContext().hasAccess(actionId);

                     // Enterprise, pane and server views are always granted. For example, an
                     // action named "SETTINGS_PANE__view" ends with "PANE__view" and sets
                     // hasAccess to true.
                     if ( (ObjectActionInfo.getObjectActionName(actionId)
                           .equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
                           || (ObjectActionInfo.getObjectActionName(actionId)
                           .endsWith("PANE__view"))
                           || (ObjectActionInfo.getObjectActionName(actionId)
                           .endsWith("SERVER__view")) ){
                      hasAccess = true;
                     }

               // Collects both denial reasons, missing access or an Austin-only page seen by a
               // non-Austin user, before a single forward.
               boolean invalidate = false;

               // if the user doesn't have access and is not in No Privilege or Sign
               // Out screen then the context gets invalidated
               if(((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
                   (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && (!hasAccess)&&
                   (subMenu    != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
                   (subMenu    != ResourceList.PAGE_OBJ_RENDERER) &&
                   (subMenu    != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
                     (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)))  {
                 invalidate = true;
               }

                     // if trying to view an austin only page but not an austin user than
                     // the context gets invalidated too
                     if(  (ctx.getPageAustinOnlyFlag(subMenu)) &&
                     (!ctx.isAustin())){
                 invalidate = true;
                     }

                // help pages are never invalidated
                if ( invalidate && ctx.getPageId(subMenu).indexOf("HELP_")!=0 ) {
                    ctx.setValid(false);
                    // Clearing the buffer drops the markup already written before forwarding. The
                    // return still runs the outer finally, which closes the log and unregisters
                    // the thread.
                    out.clear();
                    pageContext.forward(Tools.getURL(ctx, ResourceList.PAGE_OBJ_NO_PRIVILEGE));
                    return;
                }

               ctx.getGUIContext().setCurrentSubMenu(subMenu);
                ctx.getCompanyId();

           _writeText(response,out,_wl_block2,_wl_block2Bytes);

           _writeText(response,out,_wl_block1,_wl_block1Bytes);
           _writeText(response,out,_wl_block3,_wl_block3Bytes);

     StringUtils.checkString(fuzaoRequest.getParameter("__page_id__"), "0");
     // 0 is the value passed as the default when the instance id parameter is absent.
     int instanceId  = StringUtils.checkInt(fuzaoRequest.getParameter("__instance_id__"), 0);     //customized instance id

/*----------------------------------------------------------------------------
| After save, the user is forwarded to the "home page"                        |
+---------------------------------------------------------------------------*/

           _writeText(response,out,_wl_block2,_wl_block2Bytes);


            // Deleting the old rows and adding every new row share one transaction. Commit runs
            // only after the last add, and any exception in between leads to rollback.
            ctx.getDBContext().useTransaction();
            java.lang.String myErrorMsg = new String("") ;
            try{

//---------------------------------------
        //delete old customization rows
//---------------------------------------
        SaveParams.deleteOldParams(ctx, instanceId);
//---------------------------------------
         //save new customization rows
//---------------------------------------

        Enumeration paramKeys = (Enumeration) fuzaoRequest.getParameterNames();
        // Every request parameter except the two control fields is stored. Each value of a
        // multi-valued parameter becomes its own row; for example, color=red&color=blue makes two
        // addNewParam calls with key "color".
        while (paramKeys.hasMoreElements()) {
          String paramKey          = new String ((String)(paramKeys.nextElement())) ;

          /*-----------------------------------------------------------------------
           |  skip both page_id and instance_Id                                     |
           *-----------------------------------------------------------------------*/
         if (paramKey.equals("__page_id__"))
        continue;
         if (paramKey.equals("__instance_id__"))
        continue;


          String[] paramValues   = fuzaoRequest.getParameterValues(paramKey) ;
          if (paramValues != null) {
            for (int iii=0; iii<paramValues.length; iii++) {
        SaveParams.addNewParam(ctx, instanceId,  StringUtils.checkString(paramKey) ,  StringUtils.checkString(paramValues[iii]) ) ;
            } //end for each paramValue

          }  //endif paramValues

        } // end forEach key

//------------------------------------------------------  end
   ctx.getDBContext().commit();
    }catch( Exception e)
         { ctx.getDBContext().rollback();
          // Stays empty on success. On failure it holds the exception text, "<br>", and the
          // localized changes-not-saved message.
          myErrorMsg = "" + e + "<br>" +
                   ctx.getMessage(ResourceList.CUSTOMIZATION_INFO_CHANGES_NOT_SAVED).toString();
        }finally{
            // Runs after both commit and rollback, so the database context is cleaned up whichever
            // branch ran.
            ctx.getDBContext().cleanUp();
         }

//-----------------------------------------------end
           _writeText(response,out,_wl_block2,_wl_block2Bytes);
         // Sets the target that the forward block near the end of the method reads. The message is
         // URL-encoded here because that block appends it to the query string without escaping.
         ctx.getGUIContext().setJSPForwardURL(""+Tools.getURL(ctx, ResourceList.PAGE_OBJ_MY_HOME));
         // Encode the msg and then set it as the param value.
         ctx.getGUIContext().setJSPForwardParam(
                    "errorMsg",
                    URLEncoder.encode(myErrorMsg,Const.CHARSET_VALUE));

          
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

        }catch (Throwable e){
           // The user's locale setting is added to the static error page URL. The lookup uses the
           // "DEFAULT_INSTANCE" key, and "" is the default passed for it.
           String locale = StringUtils.checkString((String)ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"");
           //Default page if error occurs
           String theErrorPage = new StringBuilder()
                .append("<script language=\"JavaScript\">\n")
                .append("top.document.location.href = \"")
                .append(Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR))
                .append("?locale=").append(locale).append("\"\n")
                .append("</script>\n").toString();

           try {
                   Logger tracer = Logger.getLogger("jsp.footer");
                   if (!(e instanceof com.ibm.ccd.common.error.AustinException))
                           tracer.error("Not an AustinException", e);
                   // The stack trace replaces the plain redirect script only when the
                   // exception_visible setting equals "true" and the context reports an Austin
                   // user.
                   boolean sendTheExceptionBack = "true".equals(Configuration.getValue("exception_visible", ""));
                   if (sendTheExceptionBack && ctx.isAustin()) {
                           CharArrayWriter charArrayWriter = new CharArrayWriter(1000);
                           PrintWriter printWriter = new PrintWriter(charArrayWriter);
                           e.printStackTrace(printWriter); // print the error chain.
                           theErrorPage = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, charArrayWriter.toString());
                           printWriter.close();
                   }
           }catch (Throwable ee) {
           }finally{
                // Printed in finally so the error page is written even if logging or formatting
                // the trace throws.
                out.println(theErrorPage);
           }
        }finally{

           try{
               // Cleans up the page's database work before the performance log opens its own
               // transaction.
               ctx.getDBContext().cleanUp();

            /*----------------------------------------------------------------------------
             |  Populate the log after the transaction is committed.                       |
             +---------------------------------------------------------------------------*/
              ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

              // The performance dump runs in a separate transaction, committed below or rolled
              // back if anything in this block throws.
              ctx.getDBContext().useTransaction();
              int profileId = ctx.getPerfLog().dump();

  /*----------------------------------------------------------------------------
      | Popup the analysis page only if the right setting exists.                   |
      +---------------------------------------------------------------------------*/
               try {
                  // The profile link is shown only while the session holds a PERF_POPUP entry,
                  // since showPopup is always true on this page.
                  if (!(ctx.getSessionContext().getFromSession("PERF_POPUP") == null) && showPopup) {

                     String analysisPageURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
                     String analysisPageJS = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>",
                        "onClick=\"openTrigoPopupWin('" + analysisPageURL + "'); return false;\"", false, null);

                        // Failures in building the popup are logged and swallowed, so the dump's
                        // commit below still runs.
                        out.println(UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + analysisPageJS));
                  }  //end if
               } //end try
               catch(Throwable e) {
           Logger tracer = Logger.getLogger("jsp.footer");
           tracer.error("Could not display popup", e);
          }

           ctx.getDBContext().commit();
           }catch (Throwable e)
           {
            ctx.getDBContext().rollback();
            e.printStackTrace();
                              Logger tracer = Logger.getLogger("jsp.footer");
                              tracer.error("Performance: rollback", e);

                  }
           finally{
               ctx.getDBContext().cleanUp();
           }

        /*-----------------------------------------------------------------------
         |  Unregister the thread.                                                |
         *-----------------------------------------------------------------------*/
         FuzaoThread.unregisterThread();
        }//end finally

      
        /*-------------------------------------------------------------------
        |  Check to see if JSP should be forwarded                           |
        +------------------------------------------------------------------*/


         if((ctx != null)&&(ctx.getGUIContext() != null)&&
            (ctx.getGUIContext().isJSPForwardSet()))
      {

           // Built from the forward parameters, for example errorMsg, and appended to the forward
           // URL.
           StringBuffer customParamStr = new StringBuffer("");
          /*----------------------------------------------------------------------------
          |  check to see if any customer parameters were passed with forward URL       |
          +---------------------------------------------------------------------------*/
           HashMap paramMap = ctx.getGUIContext().getJSPForwardParams();
           // An empty or null parameter map leaves the string empty, and the forward URL is used
           // unchanged.
           if(( paramMap   != null)&&(paramMap.size()   > 0))   {
             Set entries = paramMap.entrySet();
             Iterator iterator = entries.iterator();
             String key   = null;
             String value = null;
             int iii=0;   //for the very first param
             while (iterator.hasNext()) {
               Map.Entry entry = (Map.Entry) iterator.next();
               key   = (String)entry.getKey();
               value = (String)entry.getValue();

               // The first entry gets "?" and every later one "&". For example, a single
               // errorMsg=x gives "?errorMsg=x". HashMap gives no order guarantee, so the order of
               // several parameters is not fixed.
               if (iii==0)      //first parameter is ? all the rest are &
          customParamStr.append("?" + key + "=" + value + "");
               else
          customParamStr.append("&" + key + "=" + value + "");
               iii++;   //next parameter
             }
          }
           //convert param String to UTF-8 and update the forward param value.
           String forwardURL=ctx.getGUIContext().getJSPForwardURL() + new String(customParamStr.toString().getBytes("UTF-8"),"ISO8859-1");
           // Clearing the stored URL stops a later request in the same session from repeating this
           // forward.
           ctx.getGUIContext().setJSPForwardURL(null);
          // The whitespace blocks already buffered are discarded so the target page's output is
          // not preceded by them.
          pageContext.getOut().clear();
          pageContext.forward(forwardURL);
          return;

    }

//-------------------------------------
         _writeText(response,out,_wl_block1,_wl_block1Bytes);
         _writeText(response,out,_wl_block1,_wl_block1Bytes);
         _writeText(response,out,_wl_block1,_wl_block1Bytes);
     }
     catch(Throwable t) {
                // SkipPageException ends the page quietly. Any other throwable unwinds pushed body
                // writers back to the original writer, releases tags, and is passed to the
                // container's page exception handling.
                if (!(t instanceof SkipPageException)) {
                    while (out != null && out != __out) out = pageContext.popBody();
                    _releaseTags(__current);
                    pageContext.handlePageException(t);
                }
     }
  }



}
