/*
 * Serves a fixed help page on where and how to set up alerts, wrapped in shared login,
 * access-check, performance-logging and error-footer logic. _jspService gets or creates one
 * AustinContext per session and forwards an unauthenticated user to the login page. Otherwise it
 * checks page access, then streams fixed HTML blocks with a localized title and a help search URL
 * between them. Each fixed block is held both as a String and as ISO-8859-1 bytes, and _writeText
 * picks one form from the response encoding. After the body it closes and commits the perf log,
 * then follows any JSP forward recorded in the GUI context.
 */
package jsp_servlet._help._admin;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.help.HelpTools;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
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
 * Implements StaleIndicator so the container can call _isStale to learn whether this page or any
 * fragment it includes has changed on disk.
 */
public final class __setup_alerts_admin_help extends JspBase implements StaleIndicator {


    /**
     * Cleared by _getBytes when ISO-8859-1 encoding fails; once false, every _writeText call
     * prints the String form instead of the byte arrays.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    static private final String _WL_ORIGINAL_ENCODING = new String("ISO-8859-1");

    static private final  java.lang.String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of ExampleCo\n- 5724-I68\n-\n- (C) Copyright ExampleCo Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.\n- {COPYRIGHT-END} -->\n\n";
    /**
     * Each block's byte array is encoded once at class load so each request can write the bytes
     * without encoding them again.
     */
    static private final byte[] _wl_block0Bytes = _getBytes(_wl_block0);
    static private final  java.lang.String  _wl_block1 ="\n";
    static private final byte[] _wl_block1Bytes = _getBytes(_wl_block1);
    static private final  java.lang.String  _wl_block2 ="\n\n";
    static private final byte[] _wl_block2Bytes = _getBytes(_wl_block2);
    static private final  java.lang.String  _wl_block3 ="\n\n\n";
    static private final byte[] _wl_block3Bytes = _getBytes(_wl_block3);
    static private final  java.lang.String  _wl_block4 ="\n<html ";
    static private final byte[] _wl_block4Bytes = _getBytes(_wl_block4);
    static private final  java.lang.String  _wl_block5 =" dir=\"RTL\" ";
    static private final byte[] _wl_block5Bytes = _getBytes(_wl_block5);
    static private final  java.lang.String  _wl_block6 =">\n";
    static private final byte[] _wl_block6Bytes = _getBytes(_wl_block6);
    static private final  java.lang.String  _wl_block7 ="\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
    static private final byte[] _wl_block7Bytes = _getBytes(_wl_block7);
    static private final  java.lang.String  _wl_block8 ="</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
    static private final byte[] _wl_block8Bytes = _getBytes(_wl_block8);
    static private final  java.lang.String  _wl_block9 ="'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
    static private final byte[] _wl_block9Bytes = _getBytes(_wl_block9);
    static private final  java.lang.String  _wl_block10 ="\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>Where can I setup alerts?</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nLook into <b>Management | Alerts | Alerts Subscribe</b>.\n<br>\n<br>\nAlerts can be individually set up for each users through the Alerts Subscribe\nscreen. The steps involved in setting up an alert are outlined below.\n<br>\n<br>\nFirst, an event group must be selected. Groups available correspond to the\nfunctional areas of the application, including:\n<ul>\n<li>Aggregation\n<li>Catalog Management\n<li>Syndication\n<li>Order Management\n<li>Util\n</ul>\nSecond, an event type defines the precise nature of the alert to be configured.\nThe list of event types is dependent upon the group selected in the first step.\n<br>\n<br>\nThe third step allows to specify additional parameters that will make an alert\nbe triggered only under very specific circumstances. In this example, it is\npossible to alert on all items added, but it is also possible to alert only\nif a specific or a group of SKU is added, or only on those that are added\nto a specific or a group of catalogs, or only those whose price corresponds\nto the rule entered.\n<br>\n<br>\nOne or multiple rules can be used, and the entire step can also be skipped\nif no parameters are necessary.\n<br>\n<br>\nThe following steps is used to provide an easy to locate alert description.\nThis is useful when reviewing a long list of pre-configured alerts and\nallows to rapidly locate the desired alert.\n<br>\n<br>\nFinally, the last two step allow to complete the alert configuration by\nspecifying which groups of users or which specific users should be notified\nwhen the alert is triggered.\n<br><br>\nNote: The user setting up the alert is automatically subscribed for that alert,\nand therefore a user who selects their own name from the user list while\nsubscribing to an alert will get that alert twice!\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
    static private final byte[] _wl_block10Bytes = _getBytes(_wl_block10);
    static private final  java.lang.String  _wl_block11 ="\n\n\n\n            <p>&nbsp;</p>\n";
    static private final byte[] _wl_block11Bytes = _getBytes(_wl_block11);

    /**
     * Page identifier that drives the access check, the perf-log label, the page URL lookup and
     * the current sub-menu setting below.
     */
    static int subMenu = ResourceList.HELP_SYSTEM_SETUP_ALERTS;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/admin/setup_alerts_admin_help.jsp#1 $";
    static final String cvsTagName = "$Name$";

  private static JspFunctionMapper _jspx_fnmap = 
    JspFunctionMapper.getInstance();

    /**
     * Walks up the tag parent chain from pageTag, releasing every classic Tag and skipping
     * SimpleTags, and swallows any exception from release so cleanup reaches the root.
     */
    private static void _releaseTags(JspTag pageTag) {
        JspTag tag;
        tag = pageTag;
        while(tag != null) {
             if(tag instanceof Tag) {
                 // take the parent before release() may clear it
                 Tag current = (Tag)tag;
                 tag = current.getParent();
                 try { current.release(); } catch (Exception e) {}
             } else
                 tag = ((SimpleTag)tag).getParent();
        }
    }
    /**
     * Delegates to the static check using the servlet context, which must implement StaleChecker
     * or the cast throws.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }


    /**
     * Reports stale as soon as the page itself or any one of its four included fragments is stale
     * against its recorded timestamp; it returns false only when all five checks pass.
     */
    public static boolean _staticIsStale(StaleChecker wl_servlet_context) {
        if(wl_servlet_context.isResourceStale("/help/admin/setup_alerts_admin_help.jsp", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))  return true ;
        if(wl_servlet_context.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))  return true ;
        if(wl_servlet_context.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))  return true ;
        if(wl_servlet_context.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))  return true ;
        if(wl_servlet_context.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))  return true ;
        return false;
    }
    
  /**
   * Writes the pre-encoded bytes only when encoding at class load succeeded and the response still
   * uses a Latin-1 compatible charset; otherwise it prints the String so the writer encodes it in
   * the current charset.
   */
  private static void _writeText(ServletResponse response, JspWriter writer, String s, byte[] b) throws IOException {  
      if(_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response))  {
          ((ByteWriter)writer).write(b, s);
      } else {
          writer.print(s);
      }
  }

  /**
   * Treats the ISO-8859-1 aliases, Cp1252 and ASCII as unchanged because the blocks hold only
   * characters that encode identically in them; any other charset, or a null one, counts as
   * changed.
   */
  private static boolean _hasEncodingChanged(ServletResponse response) {
      String enc = response.getCharacterEncoding(); 
      if(("ISO-8859-1").equals(enc) || ("Cp1252").equals(enc) || ("ISO8859_1").equals(enc) || ("ASCII").equals(enc))
           return false;
      else if(_WL_ORIGINAL_ENCODING.equals(enc))
           return false;
      else
           return true;
  }

  /**
   * Returns null on failure and clears the flag, so the null arrays are never passed to
   * ByteWriter.
   */
  private static byte[] _getBytes(String s) {
        try {
            return s.getBytes(_WL_ORIGINAL_ENCODING);
        } catch(UnsupportedEncodingException use) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
   }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        getServletConfig().getServletContext();
        PageContext pageContext = null;
        JspTag __jsp_tag_parent = null;
        __setup_alerts_admin_help __jsp_page = this;
        // Gets a page context with a session, an 8192-character buffer and autoflush; the buffer
        // lets out.clear() discard output before a forward.
        pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Declares ISO-8859-1 explicitly so the response encoding matches the pre-encoded byte
        // blocks in the common case.
        response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
        JspWriter out=pageContext.getOut();
        final JspWriter __jsp_out = out;
        HttpSession session = request.getSession(true);

       
    	try {
    	
    		 _writeText(response,out,_wl_block0,_wl_block0Bytes);
   _writeText(response,out,_wl_block1,_wl_block1Bytes);
   _writeText(response,out,_wl_block1,_wl_block1Bytes);
   _writeText(response,out,_wl_block1,_wl_block1Bytes);
   _writeText(response,out,_wl_block1,_wl_block1Bytes);
   _writeText(response,out,_wl_block1,_wl_block1Bytes);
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

	// This includes all the headers to make the response HTML compliant.  It consolidates
	// places where you may need to add headers.
	HTTPUtils.setHttpServletResponseHeadersForHTML(response);
    
    
   _writeText(response,out,_wl_block2,_wl_block2Bytes);
   _writeText(response,out,_wl_block3,_wl_block3Bytes);

	AustinContext ctx = null;

	// Locks the session so two concurrent requests for a new session cannot each create and store
	// their own context; the second one finds the first one's context.
	synchronized (session) { // one context per session
		ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
		if (ctx == null) {
			ctx = new AustinContext();
			pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
		}
	}
    
   _writeText(response,out,_wl_block4,_wl_block4Bytes);
  // Adds the right-to-left dir attribute inside the html tag only for bidirectional locales.
  if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
   _writeText(response,out,_wl_block5,_wl_block5Bytes);
} 
   _writeText(response,out,_wl_block6,_wl_block6Bytes);

     HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
    boolean showPerf = true;


    // Only authenticate if the req contains the token "trigo_login" parameter
    String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);

    // A trigo_login parameter makes the context re-initialize from this request, so a link
    // carrying login details can authenticate the session.
    if (null != trigoLogin) {
        // initialize with the details from this request
        ctx.initializeContextFromRequest(fuzaoRequest);
    }

    // An invalid security context leads to the login page and a return; this happens before the
    // perf log starts, so the finally block that closes it never runs for this path.
    if (!ctx.getSecurityContext().isValid()) {
        String origURL = null;

        // if trigo login is specified, record the original URL for later.
        if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin) {
            origURL = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
        }

        ctx.getGUIContext().setJSPForwardURL(origURL);
    
   _writeText(response,out,_wl_block1,_wl_block1Bytes);

        // Discards buffered output so the forward does not fail on content already written to the
        // response.
        out.clear();

        String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
        String[][] params = new String[][] {};

        // This returns the character encoding of the incoming request
        String encoding = fuzaoRequest.getCharacterEncoding();

        // Falls back to ISO-8859-1 when the request declares no character encoding.
        if (encoding == null)
            encoding = "ISO-8859-1";

        if (params.length != 0)
            url = HttpParsing.makeURI(url, (String[][]) params, encoding);

        pageContext.forward(url);

        return; 
    }

    try {    
        
        // Registers the thread and resets the perf log before beginning the page timer; the
        // finally block below ends the timer with the same label and unregisters the thread.
        FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
        ctx.getPerfLog().reset();
        ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

        // The view permission id is built from the page id plus "__view"; for example a page id of
        // X checks access to the action named X__view.
        int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
        boolean accessFlag = ctx.getSecurityContext().hasAccess(objectActionId);

        // Pages named PAGE_OBJ_TRIGO_ENTERPRISE__view, or whose action name ends in PANE__view or
        // SERVER__view, are always treated as accessible.
        if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
            || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
            || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) {
            accessFlag = true;
        }

        // A page is restricted only when access is denied and subMenu is none of the listed exempt
        // pages, such as the no-privilege, sign-out and renderer pages.
        boolean restricted = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && 
                subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
                             !accessFlag 
                             && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
                             && subMenu != ResourceList.PAGE_OBJ_RENDERER
                             && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
                             && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;

        boolean requiresAustin = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

        if (restricted || requiresAustin) {
            //Let user read help always
            if ( ctx.getPageId(subMenu).indexOf("HELP_") != 0 ) {
                ctx.setValid(false);
            }
        }

        forward:
        {
            // Records this page as the current sub-menu in the GUI context before the body is
            // rendered.
            ctx.getGUIContext().setCurrentSubMenu(subMenu);
            ctx.getCompanyId();
            
    		 _writeText(response,out,_wl_block2,_wl_block2Bytes);
    _writeText(response,out,_wl_block1,_wl_block1Bytes);
    _writeText(response,out,_wl_block1,_wl_block1Bytes);
    _writeText(response,out,_wl_block7,_wl_block7Bytes);
    // The bold header title comes from the localized help-intro message, printed between the fixed
    // blocks 7 and 8.
    out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()) );
    _writeText(response,out,_wl_block8,_wl_block8Bytes);
    // The help search URL becomes the form action; the template places this form inside an HTML
    // comment, so it reaches the page source but is not shown.
    out.print( String.valueOf(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH)) );
    _writeText(response,out,_wl_block9,_wl_block9Bytes);
    _writeText(response,out,_wl_block10,_wl_block10Bytes);
    _writeText(response,out,_wl_block1,_wl_block1Bytes);
    _writeText(response,out,_wl_block1,_wl_block1Bytes);
    _writeText(response,out,_wl_block1,_wl_block1Bytes);
    _writeText(response,out,_wl_block1,_wl_block1Bytes);
    _writeText(response,out,_wl_block1,_wl_block1Bytes);
    _writeText(response,out,_wl_block1,_wl_block1Bytes);
    _writeText(response,out,_wl_block1,_wl_block1Bytes);
    _writeText(response,out,_wl_block11,_wl_block11Bytes);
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


        } // end forward
    } catch (Throwable caught) {
        // Builds a default error script that sends the top window to the static error page,
        // passing the user's locale setting or an empty string.
        String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE" ), "");
        String redirectCmd = "<script language=\"JavaScript\">\n" +
            "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+locale+"\"\n" +
            "</script>\n";

        try {
            // Only exceptions that are not AustinException are logged here.
            if (!(caught instanceof AustinException)) {
                Logger.getLogger("jsp.footer").error("Not an AustinException", caught);
            }
            String exceptionVisible = Configuration.getValue("exception_visible", "");

            // The stack trace replaces the redirect only when exception_visible is the string
            // "true" and the context reports isAustin.
            if ("true".equals(exceptionVisible) && ctx.isAustin()) {
                CharArrayWriter writer = new CharArrayWriter(1000);
                PrintWriter printWriter = new PrintWriter(writer);

                caught.printStackTrace(printWriter);

                redirectCmd = UtilBean.showError(ctx, writer.toString());
                printWriter.close();
            }
        } catch (Throwable t) {
        } finally {
            // Runs in finally, so the redirect or error markup is printed even if logging or
            // formatting the trace throws.
            out.println(redirectCmd);
        }
    } finally {
        // Ends the perf timer and stores the profile inside a transaction; on success it commits,
        // on any failure it rolls back, and the DB context is cleaned up on both paths.
        try {
            // rather than commit, cleanup and re-grab the connection for the perf log
            ctx.getDBContext().cleanUp();
            ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
 

        	ctx.getDBContext().useTransaction();
            // dump returns the id of the stored profile, which the popup link below uses as its
            // profile_id parameter.
            int profileId = ctx.getPerfLog().dump();

            try {
                // The profile link is shown only when PERF_POPUP is in the session; showPerf is
                // always true here, so that session value alone decides.
                if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && showPerf) {
                    String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                    url += "?profile_id="+profileId;
                    String mouseOver = "<b><u> Page Profile </u></b>";
                    String eventHandler = "onClick=\"openTrigoPopupWin('"+url+"'); return false;\"";
                    String display = UtilBean.getSubmitButtonJS(ctx, mouseOver, eventHandler, false, null);
                    out.println(UtilBean.showResult(ctx, "Profile info for "+profileId+" ready at "+display));
                }
            } catch (Throwable t) {
                Logger.getLogger("jsp.footer").error("Could not display popup", t);
            }

            ctx.getDBContext().commit();
        } catch (Throwable caught) {
            ctx.getDBContext().rollback();
            caught.printStackTrace();
            Logger.getLogger("jsp.footer").error("Performance: rollback", caught);
        } finally {
            ctx.getDBContext().cleanUp();
        }
        
        // Unregisters the thread registered by registerJSP; it runs whether or not the page body
        // threw.
        FuzaoThread.unregisterThread();
    }

    
  // Follows a forward that some code recorded in the GUI context, such as the login return URL,
  // after the page body and perf logging are done.
  if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
      StringBuffer appendParams = new StringBuffer("");
      HashMap params = ctx.getGUIContext().getJSPForwardParams();
      if (null != params && params.size() > 0) {
          // The first entry gets "?" and later ones "&"; for example entries a=1 and b=2 give
          // "?a=1&b=2", in the HashMap's iteration order.
          int i = 0;
          for (Iterator iter = params.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String)entry.getKey();
                String value = (String)entry.getValue();

                if (i == 0) {
                	appendParams.append("?" + key + "=" + value + "");
                } else {
                	appendParams.append("&"+ key + "=" + value + "");
                }

                i++;
       	  }
      } 

      // The query string is encoded as UTF-8 and those bytes are read back as ISO8859-1, so each
      // UTF-8 byte becomes one char before it is appended to the forward URL.
      String forwardURL = ctx.getGUIContext().getJSPForwardURL() + new String(appendParams.toString().getBytes("UTF-8"), "ISO8859-1");

      // break forward chain
      ctx.getGUIContext().setJSPForwardURL(null);

      out.clear();
      pageContext.forward(forwardURL);

      return; 
  }

    
   _writeText(response,out,_wl_block1,_wl_block1Bytes);
   _writeText(response,out,_wl_block1,_wl_block1Bytes);
   _writeText(response,out,_wl_block1,_wl_block1Bytes);

    }
    catch(Throwable __ee) {
           // A SkipPageException is ignored; any other throwable pops nested body writers back to
           // the original out, releases tags and goes to the page's error handling.
           if(!((__ee instanceof SkipPageException))){ 
           while(out != null && out != __jsp_out)
                out = pageContext.popBody();
           // __jsp_tag_parent is still null here, so _releaseTags finds no tags to release.
           _releaseTags(__jsp_tag_parent);
               pageContext.handlePageException(__ee);
           }
    }
   }
   
  
}
