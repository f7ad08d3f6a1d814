/*
 * Renders an error pop-up page as HTML. It writes fixed text blocks, checks the session-scoped
 * context for a valid login and page access, then inserts the page title, fonts, style sheet, the
 * escaped error message taken from the request, and a help link whose anchor is the escaped error
 * id. That one context object carries the security, GUI, performance-log and database state
 * through every step. An invalid login forwards to the login page instead, a failure while
 * rendering is logged and replaced by a redirect script, and a forward URL left pending in the GUI
 * context redirects the request once the page body is done.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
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

/*
 * jspname=/utils/show_error.jsp
 */
public final class __show_error extends JspBase implements StaleIndicator {
  /**
   * Cleared by _getBytes when ISO-8859-1 encoding is unsupported; once false, _writeText prints
   * each block as a String, so the null byte arrays are never written.
   */
  private static boolean _encodedBytesOk = true;
  private static final String _originalEncoding = "ISO-8859-1";

  /**
   * Fixed page fragments, each paired with its bytes encoded once at class load; _jspService
   * writes them in a set order around the dynamic values. Block 6 is written only for bidi
   * locales, and block 14 ends inside a single-quoted href that the printed help URL fills before
   * block 15 closes it.
   */
  private static final String _block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte[] _block0Bytes = _getBytes(_block0);
  private static final String _block1 = "\n";
  private static final byte[] _block1Bytes = _getBytes(_block1);
  private static final String _block2 = "\n\n";
  private static final byte[] _block2Bytes = _getBytes(_block2);
  private static final String _block3 = "\n\n\n\n";
  private static final byte[] _block3Bytes = _getBytes(_block3);
  private static final String _block4 = "\n\n\n";
  private static final byte[] _block4Bytes = _getBytes(_block4);
  private static final String _block5 = "\n<html ";
  private static final byte[] _block5Bytes = _getBytes(_block5);
  private static final String _block6 = " dir=\"RTL\" ";
  private static final byte[] _block6Bytes = _getBytes(_block6);
  private static final String _block7 = ">\n";
  private static final byte[] _block7Bytes = _getBytes(_block7);
  private static final String _block8 = "\n <!--i18n_begin by devuser, 2004-07-17 -->\n ";
  private static final byte[] _block8Bytes = _getBytes(_block8);
  private static final String _block9 = "\n <script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n <!--i18n_end                            -->\n";
  private static final byte[] _block9Bytes = _getBytes(_block9);
  private static final String _block10 = "\n\n<html>\n<head>\n<title>";
  private static final byte[] _block10Bytes = _getBytes(_block10);
  private static final String _block11 = "</title>\n";
  private static final byte[] _block11Bytes = _getBytes(_block11);
  private static final String _block12 = "\n<script src=\"/js/tools.js\"></script>\n";
  private static final byte[] _block12Bytes = _getBytes(_block12);
  private static final String _block13 = "\n</head>\n<body bgcolor=\"#A2A59C\" onBlur=\"self.focus();\" leftmargin=0 topmargin=0 rightmargin=0 marginwidth=0 marginheight=0 bottommargin=0>\n\n<script language='JavaScript'>\n\nfunction Austin_RestoreImage()\n  {\n  var i,x,a=document.Austin_sr; for(i=0;a&&i<a.length&&(x=a[i])&&x.oSrc;i++) x.src=x.oSrc;\n  }\n\nfunction Austin_findObj(n, d)\n  {\n  var p,i,x;  if(!d) d=document; if((p=n.indexOf('?'))>0&&parent.frames.length) {\n    d=parent.frames[n.substring(p+1)].document; n=n.substring(0,p);}\n  if(!(x=d[n])&&d.all) x=d.all[n]; for (i=0;!x&&i<d.forms.length;i++) x=d.forms[i][n];\n  for(i=0;!x&&d.layers&&i<d.layers.length;i++) x=Austin_findObj(n,d.layers[i].document);\n  if(!x && document.getElementById) x=document.getElementById(n); return x;\n  }\n\nfunction Austin_swapImage()\n  {\n  var i,j=0,x,a=Austin_swapImage.arguments; document.Austin_sr=new Array; for(i=0;i<(a.length-2);i+=3)\n  if ((x=Austin_findObj(a[i]))!=null){document.Austin_sr[j++]=x; if(!x.oSrc) x.oSrc=x.src; x.src=a[i+2];}\n  }\n\n</script>\n\n<table width=\"396\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" bgcolor=\"a2a59c\" background=\"/images/newlook/error_display_back.gif\">\n  <tr>\n    <td><img src=\"/images/newlook/error_display_top.gif\" width=\"396\" height=\"99\"></td>\n  </tr>\n  <tr>\n    <td height=\"101\">\n      <table width=\"396\" height=\"101\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">\n        <tr>\n          <td align='center'><b>\n\n";
  private static final byte[] _block13Bytes = _getBytes(_block13);
  private static final String _block14 = "\n\n          </b></td>\n        </tr>\n        <tr>\n          <td>&nbsp;</td>\n        </tr>\n      </table>\n    </td>\n  </tr>\n\n  <tr>\n    <td>\n      <table width=\"396\" height=\"100\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n        <tr>\n          <td width=99><img src=\"/images/newlook/error_display_bottom_filler.gif\" width=\"99\" height=\"100\"></td>\n          <td width=99>\n              <a href='#' onMouseUp=Austin_RestoreImage() onMouseOut=Austin_RestoreImage() onMouseOver=Austin_swapImage('exit','','/images/newlook/error_display_exit_over.gif',1) onMouseDown=Austin_swapImage('exit','','/images/newlook/error_display_exit_down.gif',1) onCLick='window.close();'>\n              <img src=\"/images/newlook/error_display_exit_up.gif\" width=\"99\" height=\"100\" border='0' name='exit'></a></td>\n          <td width=99>\n              <a href='\n\n";
  private static final byte[] _block14Bytes = _getBytes(_block14);
  private static final String _block15 = "\n\n              ' style='cursor:help' target='help_window' onMouseUp=Austin_RestoreImage() onMouseOut=Austin_RestoreImage() onMouseOver=Austin_swapImage('help','','/images/newlook/error_display_help_over.gif',1) onMouseDown=Austin_swapImage('help','','/images/newlook/error_display_help_down.gif',1) onCLick='window.close();'>\n              <img src=\"/images/newlook/error_display_help_up.gif\" width=\"99\" height=\"100\" border='0' name='help'></a></td>\n          <td width=99><img src=\"/images/newlook/error_display_bottom_filler.gif\" width=\"99\" height=\"100\"></td>\n        </tr>\n      </table>\n    </td>\n  </tr>\n</table>\n\n\n</body>\n";
  private static final byte[] _block15Bytes = _getBytes(_block15);
  private static final String _block16 = "\n</html>\n";
  private static final byte[] _block16Bytes = _getBytes(_block16);
  /**
   * Page id for this page, used for the title, the access checks, the performance-log label and
   * the current submenu stored in the GUI context.
   */
  static int subMenu= ResourceList.PAGE_OBJ_ERROR_DISPLAY;
  static final String cvsHeader="$Header: //depot/dev/release/5_3_2/FP005/public_html/utils/show_error.jsp#1 $";
  static final String cvsTagName="$Name$";

  private static JspFunctionMapper fnMapper= JspFunctionMapper.getInstance();

  /**
   * Walks from a tag up through its parents, releasing each classic Tag and swallowing any
   * exception from release, while simple tags are only stepped over; _jspService passes null, so
   * the loop body does not run there.
   */
  private static void releaseTags(JspTag t) {
    while (t != null) {
      if (t instanceof Tag) {
        Tag r1 = (Tag) t;
        // The parent is read before release so the walk can still move upward if release resets
        // the tag's state.
        t = ((Tag) t).getParent();
        try { r1.release(); } catch (Exception _ex) { }
      } else {
        t = ((SimpleTag) t).getParent();
      }
    }
  }

  /**
   * Delegates to the static check, casting the servlet context to StaleChecker; a context that
   * does not implement it makes the cast throw ClassCastException.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
  }

  /**
   * Reports stale as soon as the page or either of its two included fragments is stale according
   * to the checker, stopping at the first true result.
   */
  public static boolean _staticIsStale(StaleChecker sc) {
    if (sc.isResourceStale("/utils/show_error.jsp",1196976837000L,"9.2.2.0","America/Los_Angeles"))
      return true;
    if (sc.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
      return true;
    if (sc.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
      return true;
    return false;
  }

  /**
   * The byte fast path requires out to be a ByteWriter and the response charset to be one of the
   * Latin-1 or ASCII names; otherwise the String is printed and the writer does the encoding.
   */
  private static void _writeText(final ServletResponse response,
                                 final JspWriter out, final String string,
                                 final byte[] bytes)
    throws IOException
  {
    if (_encodedBytesOk && !hasEncodingChanged(response)) {
      ((ByteWriter) out).write(bytes, string);
    } else {
      out.print(string);
    }
  }

  /**
   * Returns false only for the four listed charset names; any other value, including null when no
   * encoding is set, returns true and sends _writeText down the String path.
   */
  private static boolean hasEncodingChanged(final ServletResponse response) {
    final String currentEncoding= response.getCharacterEncoding();
    if ("ISO-8859-1".equals(currentEncoding) ||
        "Cp1252".equals(currentEncoding) ||
        "ISO8859_1".equals(currentEncoding) ||
        "ASCII".equals(currentEncoding)) {
      return false;
    } else if ("ISO-8859-1".equals(currentEncoding)) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Encodes with ISO-8859-1; on failure it clears the shared flag and returns null, which is
   * harmless because _writeText checks the flag before using the bytes.
   */
  private static byte[] _getBytes(final String string) {
    try {
      return string.getBytes(_originalEncoding);
    } catch (UnsupportedEncodingException ue) {
      _encodedBytesOk = false;
      return null;
    }
  }

  // Escapes request text before it is written into the HTML page
  private static String escapeHtml(final String string) {
    // A null input is returned unchanged, so the caller's println would print the text null.
    if (string == null) {
      return null;
    }
    StringBuilder escaped = new StringBuilder(string.length());
    for (int index = 0; index < string.length(); index++) {
      char c = string.charAt(index);
      // Replaces the five characters that could break out of text or attributes, e.g. a<b & 'c'
      // becomes a&lt;b &amp; &#39;c&#39;; the quote cases matter because the error id is printed
      // inside a single-quoted href.
      switch (c) {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '"': escaped.append("&quot;"); break;
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    final JspTag tag = null;
    final PageContext pageContext;
    JspWriter out=null;
    JspWriter _originalOut= null;
    Object page = this;
    // The page context takes a session, an 8192-character buffer and auto-flush; the buffer is
    // what lets out.clear and forward work later while output is still uncommitted.
    pageContext=JspFactory.
                    getDefaultFactory().
                    getPageContext(this,request, response,null,true,
                                   8192,true);
    // Declares ISO-8859-1 before any output, so hasEncodingChanged sees a Latin-1 charset and the
    // pre-encoded bytes can be used.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter writer=pageContext.getOut();
    out=writer;
    _originalOut= writer;
    // The session is created if missing, because it serves both as the lock and as the store for
    // the context object.
    final HttpSession session=request.getSession(true);
    try {
    // Only the header comment and blank lines go out here; they stay in the buffer and are
    // discarded if the login forward clears it.
    _writeText(response,out,_block0,_block0Bytes);
    _writeText(response,out,_block1,_block1Bytes);
    _writeText(response,out,_block1,_block1Bytes);
    _writeText(response,out,_block1,_block1Bytes);
    _writeText(response,out,_block2,_block2Bytes);
    _writeText(response,out,_block2,_block2Bytes);
    _writeText(response,out,_block1,_block1Bytes);
    _writeText(response,out,_block2,_block2Bytes);
    _writeText(response,out,_block1,_block1Bytes);
    _writeText(response,out,_block3,_block3Bytes);
    _writeText(response,out,_block1,_block1Bytes);
    _writeText(response,out,_block1,_block1Bytes);
    _writeText(response,out,_block1,_block1Bytes);
    _writeText(response,out,_block1,_block1Bytes);
    _writeText(response,out,_block1,_block1Bytes);
    _writeText(response,out,_block1,_block1Bytes);
    _writeText(response,out,_block1,_block1Bytes);
    _writeText(response,out,_block1,_block1Bytes);
    _writeText(response,out,_block2,_block2Bytes);

	  // Takes effect only because the buffered output has not yet been committed to the client.
	  HTTPUtils.setHttpServletResponseHeadersForHTML(response);
    _writeText(response,out,_block2,_block2Bytes);
    _writeText(response,out,_block4,_block4Bytes);

    Object obj = null;
    AustinContext austinContext;
    // Get-or-create under the session lock, so two concurrent requests cannot each create and
    // store a separate context.
    synchronized (session) {
      austinContext=(AustinContext)pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);

      if(austinContext == null){
          austinContext= new AustinContext();
	      pageContext.setAttribute("ctx",austinContext,PageContext.SESSION_SCOPE);
      }
    }
    _writeText(response,out,_block5,_block5Bytes);
    // Adds dir="RTL" to the opening html tag when the context locale is in a bidi region.
    if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) {
    _writeText(response,out,_block6,_block6Bytes);
    }
    _writeText(response,out,_block7,_block7Bytes);

        // All later parameter and URI reads go through this wrapper rather than the raw request.
        HttpServletRequest fuzaoRequest= new FuzaoRequest(request);

        // Stays true in this page, so the performance popup depends only on the PERF_POPUP session
        // value.
        boolean requestHandled= true;

        // A trigo_login parameter makes the context initialize itself from the request before the
        // validity check below.
        String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);

        if (null != trigoLogin)
        {
           austinContext.initializeContextFromRequest(fuzaoRequest);
        }

        // With an invalid security context the page body is not rendered; the request is forwarded
        // to the login page instead.
        if (!austinContext.getSecurityContext().isValid())
        {
          String reqURI;
          // The current URI and query are remembered as the forward target only for the
          // secure-invoker page or a trigo_login request; otherwise the stored target is reset to
          // null.
          if (((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != trigoLogin)))
             {
   	         reqURI = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
             }
          else
             {
          	reqURI = null;
             }
          austinContext.getGUIContext().setJSPForwardURL(reqURI);

         _writeText(response,out,_block1,_block1Bytes);
         // The buffer is cleared before forwarding, since forwarding after output has been
         // committed fails with IllegalStateException.
         out.clear();
          String pageName = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ENTER_LOGIN);
          // The array is empty, so the first branch is always taken and the request is forwarded
          // to the bare login URL.
          String[][] parameters = new String[][] {};
         String queryEncoding= fuzaoRequest.getCharacterEncoding();
         if (queryEncoding == null) {
           queryEncoding= _originalEncoding;
         }

         if (parameters.length == 0) {
           pageContext.forward(pageName);
           return;
         } else {
           pageContext.forward(HttpParsing.makeURI(pageName, parameters,
                                              queryEncoding));
           return;
         }

        }
        else
        {
          try
          {
   		      // The thread registration and the performance timing started here are matched by
   		      // unregisterThread and end, using the same "Page::" label, in the finally block
   		      // below.
   		      FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));
            austinContext.getPerfLog().reset();
            austinContext.getPerfLog().begin("Page::" +
            austinContext.getPageURL(subMenu));

            // The access check uses the action id formed from the page id plus "__view", and the
            // action name of that same id decides the public exceptions.
            int objectId = ObjectActionInfo.
                    getObjectActionId(austinContext.getPageId(subMenu)+
                                      "__view");

            boolean allowPage = austinContext.getSecurityContext().hasAccess(objectId);
            //allow a few pages that are always viewable for public users
            if(ObjectActionInfo.getObjectActionName(objectId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                    || ObjectActionInfo.getObjectActionName(objectId).endsWith("PANE__view")
                    || ObjectActionInfo.getObjectActionName(objectId).endsWith("SERVER__view")){
               allowPage= true;
            }
            // Access is denied only when allowPage is false and subMenu is none of the listed
            // exempt pages.
            boolean accessDenied = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
                 (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
                 (allowPage == false) &&
                 (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
                 (subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
                 (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
                 (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

            // Throw out page if the page is Austin-only and the context is not Austin
            boolean austinOnlyDenied = austinContext.getPageAustinOnlyFlag(subMenu) && (!austinContext.isAustin());

            // Pages whose id starts with HELP_ are never invalidated; for others a denial only
            // marks the context invalid, and the rest of this page is still written.
            if ((accessDenied || austinOnlyDenied) && ((austinContext.getPageId(subMenu)).indexOf("HELP_") !=0)) {
               austinContext.setValid(false);
            }

          austinContext.getGUIContext().setCurrentSubMenu(subMenu);
          austinContext.getCompanyId();

        _writeText(response,out,_block2,_block2Bytes);
        _writeText(response,out,_block1,_block1Bytes);
        _writeText(response,out,_block8,_block8Bytes);
        _writeText(response,out,_block9,_block9Bytes);

    // Both values come from request parameters and are escaped before output: the message in the
    // body, and the id as the link anchor.
    String errorId= StringUtils.checkString(fuzaoRequest.getParameter("austin_error_id"));
    String errorMsg= StringUtils.checkString(fuzaoRequest.getParameter("austin_error_msg"));
_writeText(response,out,_block10,_block10Bytes);
// Title, head font, style sheet and application font are printed unescaped between the fixed
// blocks.
out.print(String.valueOf(Tools.displayTitle(austinContext,subMenu)));
_writeText(response,out,_block11,_block11Bytes);
out.print(String.valueOf(UtilBean.getHeadFont()));
_writeText(response,out,_block12,_block12Bytes);
out.print(String.valueOf(austinContext.getGUIContext().getLook().getStyleSheet()));
_writeText(response,out,_block1,_block1Bytes);
out.print(String.valueOf(UtilBean.getAppFont(austinContext)));
_writeText(response,out,_block13,_block13Bytes);

    // Lands inside the bold, centered cell that block 13 opens.
    out.println(escapeHtml(errorMsg));
_writeText(response,out,_block14,_block14Bytes);

      // Fills the open href of the help link, e.g. id 42 gives the help reference URL followed by
      // #42.
      out.println(Tools.getURL(austinContext,ResourceList.HELP_SYSTEM_ERROR_REFERENCE) + "#"+ escapeHtml(errorId));
_writeText(response,out,_block15,_block15Bytes);
_writeText(response,out,_block1,_block1Bytes);
_writeText(response,out,_block1,_block1Bytes);
_writeText(response,out,_block1,_block1Bytes);
_writeText(response,out,_block1,_block1Bytes);
_writeText(response,out,_block1,_block1Bytes);
_writeText(response,out,_block1,_block1Bytes);
_writeText(response,out,_block1,_block1Bytes);
_writeText(response,out,_block1,_block1Bytes);
_writeText(response,out,_block1,_block1Bytes);
_writeText(response,out,_block2,_block2Bytes);
_writeText(response,out,_block1,_block1Bytes);

    } catch (Throwable t) {
// The default output on failure is a script that sends the top window to the static error page,
// passing the user's locale setting, or an empty string when none is set.
String sLocale = StringUtils.checkString(austinContext.getSecurityContext().
                                               getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE" ),"");

        String errorSC2= ("<script language=\"JavaScript\">\n"+
                    "top.document.location.href = \""+Tools.getURL(austinContext,ResourceList.PAGE_OBJ_STATIC_ERROR)  +"?locale=" +sLocale+
                    "\"\n"+"</script>\n");
try {
     // Only exceptions that are not AustinException are logged. A stack trace replaces the
     // redirect script only when the exception_visible setting is exactly "true" and the context
     // reports isAustin.
     if(!(t instanceof AustinException)) {
            Logger.getLogger( "jsp.footer")
          .error( "Not an AustinException",t );
     }
     if ("true".equals(Configuration.getValue("exception_visible","")) && austinContext.isAustin()) {
          CharArrayWriter errorSC3 = new CharArrayWriter(1000);
          PrintWriter printWriter =new PrintWriter(errorSC3);
          t.printStackTrace(printWriter);
          errorSC2 = UtilBean.showError(austinContext ,errorSC3.toString());
          printWriter.close();
   }
}catch(Throwable ex){
          }
         finally{
       // Runs even if building the stack-trace view threw, so some error output is always printed.
       out.println(errorSC2);
            }

    } finally {

        // Cleans up the database context, ends timing and stores the performance log in a
        // transaction that commits on success; any failure rolls back and is logged, and cleanUp
        // runs again either way.
        try {
              austinContext.getDBContext().cleanUp();

              austinContext.getPerfLog().end("Page::" +
              austinContext.getPageURL(subMenu));

              austinContext.getDBContext().useTransaction();
				// The id returned by dump labels the profile that the optional popup link opens.
				int popupProfileId=austinContext.getPerfLog().dump();

					try
					{
							// The profile popup is shown only when PERF_POPUP is in the session;
							// its errors are logged and kept from the commit step.
							if (austinContext.getSessionContext().getFromSession("PERF_POPUP") != null && requestHandled)
							{
									String popupProf = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
									popupProf += "?profile_id="+popupProfileId;

									String submitButton = UtilBean.getSubmitButtonJS(austinContext,"<b><u> Page Profile </u></b>","onClick=\"openTrigoPopupWin('"+popupProf+"'); return false;\"",false,null);

									out.println(UtilBean.showResult(austinContext, "Profile info for " +popupProfileId+" ready at " + submitButton));
							}
					}catch(Throwable e) {
					Logger.getLogger("jsp.footer").error( "Could not display popup",e);
					}

             austinContext.getDBContext().commit();
         } catch (Throwable pe) {
             austinContext.getDBContext().rollback();
		 pe.printStackTrace();
             Logger.getLogger( "jsp.footer").error( "Performance: rollback",pe );
         } finally {
              austinContext.getDBContext().cleanUp();
         }
         // Runs after the database work, whether it committed or rolled back.
         FuzaoThread.unregisterThread();
    }
        }

// A pending forward left in the GUI context redirects after rendering. The login branch returns
// before this point, so the URL it stored stays in the context for a later request.
if ((austinContext != null) && (austinContext.getGUIContext() != null)
    && austinContext.getGUIContext().isJSPForwardSet()) {
      StringBuffer queryString = new StringBuffer("");

      HashMap pageDatum = austinContext.getGUIContext().getJSPForwardParams();

      // Entries are joined in HashMap iteration order, the first prefixed by ? and the rest by &,
      // e.g. {a=1, b=2} gives ?a=1&b=2; names and values are appended as they are.
      if ( (pageDatum != null) && (pageDatum.size() > 0)) {
           int count = 0;

           for (Iterator i = pageDatum.entrySet().iterator(); i.hasNext();
                count++) {
            Map.Entry entry = (Map.Entry) i.next();
            String objectName = (String) entry.getKey();
            String value = (String) entry.getValue();

            if (count == 0)
                queryString.append("?" + objectName + "=" + value + "");
            else
                queryString.append("&" + objectName + "=" + value + "");
           }
      }
      // The query string's UTF-8 bytes are reread as ISO8859-1 characters, so each non-ASCII
      // character becomes one character per UTF-8 byte before forwarding.
      String forward = austinContext.getGUIContext().getJSPForwardURL() + new String(queryString.toString().getBytes("UTF-8"), "ISO8859-1");
      // The target is cleared before forwarding so the same forward is not repeated on the next
      // request.
      austinContext.getGUIContext().setJSPForwardURL(null);

      out.clear();
      pageContext.forward(forward);
      return;
}

 _writeText(response,out,_block1,_block1Bytes);
 _writeText(response,out,_block1,_block1Bytes);
 _writeText(response,out,_block16,_block16Bytes);

    } catch (Throwable t) {
      // SkipPageException means stop writing without error handling; any other throwable unwinds
      // nested body writers back to the original writer and goes to the page context's error
      // handling.
      final boolean pageContextNeedsCleanup = (!(((Object)t) instanceof SkipPageException));

      // It is ok to throw a SkipPageException which will not result in anything more being written to the outputstream.
      if (pageContextNeedsCleanup) {
        while (out != null && out != _originalOut) {
          out= pageContext.popBody();
        }
        releaseTags(tag);
        pageContext.handlePageException(t);
      }
    }
  }
}
