/*
 * Renders the help page that describes the user's home page, writing fixed HTML blocks mixed with
 * localized text and links from a session-scoped AustinContext. _jspService first gets or creates
 * that context under the session lock. If a trigo_login parameter is present, it re-initializes
 * the context from the request. When the security context is invalid, it forwards to the login
 * page. Otherwise it registers the page with FuzaoThread, starts a performance log, works out page
 * privilege and writes the body, then a finally step ends the database work and the perf log. A
 * forward URL left in the GUI context then replaces the output with a forward.
 */
package jsp_servlet._help._home;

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
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

/**
 * Servlet for the page. It implements StaleIndicator so the container can ask, through _isStale,
 * whether the page or any fragment it includes has changed.
 */
public final class __home_help extends JspBase implements StaleIndicator {


  /**
   * Declared before the byte arrays so that its true initializer runs before any _getBytes call
   * can clear it; static fields initialize in textual order, so moving it below them would set it
   * back to true afterwards.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
  /**
   * Each text block is paired with its ISO-8859-1 bytes, built once at class load. Blocks 4 to 6
   * build the html tag, with block 5 adding the RTL direction attribute. Block 8 ends inside the
   * form action attribute, which the search URL completes.
   */
  private static final String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind\n- 5724-I68\n-\n- (C) Copyright Northwind Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte _wl_block0Bytes[] = _getBytes( _wl_block0 );
  private static final String  _wl_block1 ="\n";
  private static final byte _wl_block1Bytes[] = _getBytes( _wl_block1 );
  private static final String  _wl_block2 ="\n\n";
  private static final byte _wl_block2Bytes[] = _getBytes( _wl_block2 );
  private static final String  _wl_block3 ="\n\n\n";
  private static final byte _wl_block3Bytes[] = _getBytes( _wl_block3 );
  private static final String  _wl_block4 ="\n<html ";
  private static final byte _wl_block4Bytes[] = _getBytes( _wl_block4 );
  private static final String  _wl_block5 =" dir=\"RTL\" ";
  private static final byte _wl_block5Bytes[] = _getBytes( _wl_block5 );
  private static final String  _wl_block6 =">\n";
  private static final byte _wl_block6Bytes[] = _getBytes( _wl_block6 );
  private static final String  _wl_block7 ="\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
  private static final byte _wl_block7Bytes[] = _getBytes( _wl_block7 );
  private static final String  _wl_block8 ="</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
  private static final byte _wl_block8Bytes[] = _getBytes( _wl_block8 );
  private static final String  _wl_block9 ="'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
  private static final byte _wl_block9Bytes[] = _getBytes( _wl_block9 );
  private static final String  _wl_block10 ="\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\"><br>\n      <p>Home Page</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>This is a user's home page on the Contoso application. It is fully configurable,\n         and many versions of the home page might be saved to serve different information\n         to the user when s/he logs into the application.</p><br>\n      </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>The \"my pages\" list in the third left hand side navigation module on the application\n         interface provides the user instant access to any of the versions of the home page that\n         that user has configured and saved</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>Further help on how to configure the home page and the available options, can be found\n         under the ";
  private static final byte _wl_block10Bytes[] = _getBytes( _wl_block10 );
  private static final String  _wl_block11 ="</p><br>\n    </td>\n  </tr>\n</table>\n\n";
  private static final byte _wl_block11Bytes[] = _getBytes( _wl_block11 );
  private static final String  _wl_block12 ="\n\n\n\n            <p>&nbsp;</p>\n";
  private static final byte _wl_block12Bytes[] = _getBytes( _wl_block12 );
/**
 * Page id used for the privilege check, the perf log label, the thread registration and the
 * current sub menu.
 */
static int subMenu      = ResourceList.HELP_SYSTEM_HOME ;
final static String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/home/home_help.jsp#1 $" ;
final static String cvsTagName  = "$Name$" ;

  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

  /**
   *  Release the given tag and all of its parents.
   */
  private static void _releaseTags( JspTag _activeTag ) {
    // Walks from the given tag up through its parents until null. Classic Tags are released and
    // their errors ignored, while SimpleTags are only passed through to their parent. On this page
    // _activeTag stays null, so the loop body never runs.
    Object _parentInstance = _activeTag;
    while ( _parentInstance != null ) {
      if ( _parentInstance instanceof Tag ) {
        Tag _tag = (Tag) _parentInstance;
        _parentInstance = ((Tag) _parentInstance).getParent();
        try {
          _tag.release();
        } catch ( Exception e ) {
        }
        // Needed because _parentInstance already points at the parent; falling through would take
        // the SimpleTag step and jump over that parent.
        continue;
      }
      _parentInstance = ((SimpleTag) _parentInstance).getParent();
    }
  } // end function


  /**
   *  Check to see if we are stale.
   *  @return true/false If we are stale, return true. Otherwise, return false.
   */
  public boolean _isStale() {
    // The servlet context is cast to StaleChecker, so this works only in a container whose context
    // implements it.
    return _staticIsStale( (StaleChecker)
      getServletConfig().getServletContext() );
  }

  /**
   *  Check to see if we are stale, statically.
   *  @return true/false If we are stale, return true. Otherwise, return false.
   */
  public static boolean _staticIsStale( StaleChecker checker ) {
    // Compares the page source and each included fragment with its recorded timestamp; the first
    // stale resource returns true, so a change to any one of them makes the page stale.
    if ( checker.isResourceStale( "/help/home/home_help.jsp",
           1196976799000L, "9.2.2.0", "America/Los_Angeles" ) )
      return true;
    if ( checker.isResourceStale( "//utils/login_footer.jsp.include",
           1196976837000L, "9.2.2.0", "America/Los_Angeles" ) )
      return true;
    if ( checker.isResourceStale( "//help/help_header.jsp.include",
           1196976798000L, "9.2.2.0", "America/Los_Angeles" ) )
      return true;
    if ( checker.isResourceStale( "//help/help_footer.jsp.include",
           1196976798000L, "9.2.2.0", "America/Los_Angeles" ) )
      return true;
    if ( checker.isResourceStale( "//utils/login.jsp.include",
           1196976837000L, "9.2.2.0", "America/Los_Angeles" ) )
      return true;
    return false;
  }

  /**
   *  Write the given text, as precompiled bytes when the response encoding still allows it.
   */
  private static void _writeText( ServletResponse response, JspWriter writer, String text, byte txtBuffa[] ) throws IOException
  {
    // Both conditions must hold. The writer is cast to ByteWriter, which receives the raw bytes
    // together with the text.
    if ( _WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response) )
    {
      ((ByteWriter)writer).write(txtBuffa, text);
    }
    else
    {
      // Fallback that lets the writer encode the string with the response's current charset, used
      // when the precomputed bytes would not match.
      writer.print( text );
    }
  }

  /**
   * Check the the response's encoding has not been changed. This is an attempt at ensuring that we
   * have not messed up the i18n'd bytes we got from our compilation step.
   * @param response   The servlet response we are going to use
   * @return true if the response's encoding has changed. False otherwise.
   */
  private static boolean _hasEncodingChanged( ServletResponse response )
  {
    // For example, "UTF-8" matches none of the names, so the method returns true and text is
    // printed instead, because a character such as é is one byte in ISO-8859-1 but two in UTF-8. A
    // null encoding also returns true.
    String responseEncoding = response.getCharacterEncoding();
    if ( _WL_ORIGINAL_ENCODING.equals( responseEncoding ) || "Cp1252".equals( responseEncoding )
        || "ISO8859_1".equals( responseEncoding )
        || "ASCII".equals( responseEncoding )
    )
    {
      // In this case we're okay. These encodings are byte-compatible with our original
      // ISO-8859-1 encoding.
      return false;
    }
    else if ( _WL_ORIGINAL_ENCODING.equals( responseEncoding ) )
    {
      return false;
    }
    // Okay. We have a different encoding. Our bytes are shot!
    return true;
  }

  /**
   *  Byte getter; returns null and disables byte output if the encoding is unsupported.
   */
  private static byte[] _getBytes( String s )
  {
    try
    {
      // Runs once per block during class initialization, so the byte arrays are shared by all
      // requests.
      return s.getBytes( _WL_ORIGINAL_ENCODING );
    }
    catch ( UnsupportedEncodingException e )
    {
      // Returning null leaves the array unused, because the cleared flag sends every later
      // _writeText call down the print path.
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    javax.servlet.ServletContext application = getServletConfig().getServletContext();
    JspTag _activeTag = null;
    __home_help page = this;
    // An 8192-character buffer with autoflush. out.clear() further down works only while nothing
    // has been flushed yet, that is, before the buffer first fills.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // Names the same charset the byte arrays were encoded with, so the byte path in _writeText
    // stays usable.
    response.setHeader( "Content-Type", "text/html; charset=ISO-8859-1" );
    JspWriter out = pageContext.getOut();
    JspWriter writer = out;
    // Creates a session if none exists; the context below is stored in session scope and the
    // session object is also used as the lock.
    HttpSession session = request.getSession( true );
    try {
      _writeText( response, writer, 
 _wl_block0, _wl_block0Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block2, _wl_block2Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block2, _wl_block2Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block2, _wl_block2Bytes 
      );
/*** JSP DIRECTIVE - page ***/
HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      _writeText( response, writer, 
 _wl_block2, _wl_block2Bytes 
      );
      _writeText( response, writer, 
 _wl_block3, _wl_block3Bytes 
      );
/*** JSP DIRECTIVE - taglib ***/
/*** JSP DIRECTIVE - page ***/
AustinContext ctx = null;
// Makes the check and the creation one step, so two concurrent requests in the same session cannot
// each create a context with one overwriting the other.
synchronized ( session ) {
ctx = ( AustinContext ) pageContext.getAttribute( "ctx", PageContext.SESSION_SCOPE );
if ( ctx == null ) {
ctx = new AustinContext();
pageContext.setAttribute( "ctx", ctx, PageContext.SESSION_SCOPE );
}
}

      _writeText( response, writer, 
 _wl_block4, _wl_block4Bytes 
      );
// Adds the RTL direction attribute to the html tag only when the context locale is a bidi region.
if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){
      _writeText( response, writer, 
 _wl_block5, _wl_block5Bytes 
      );
}
      _writeText( response, writer, 
 _wl_block6, _wl_block6Bytes 
      );
 // All parameter reads below go through this wrapper rather than the raw request.
 HttpServletRequest wrappedRequest = (HttpServletRequest) new FuzaoRequest(request); 
 boolean show = true;

// A present trigo_login parameter makes the context re-initialize itself from the request before
// the validity check, so that check sees the re-initialized state.
String trigo_login=StringUtils.checkString(wrappedRequest.getParameter("trigo_login"),null);
if(null!=trigo_login)	 ((AustinContext) ctx).initializeContextFromRequest(wrappedRequest); 

if ( !ctx.getSecurityContext().isValid() )
{

// A return address is kept only for the secure-invoker page or when trigo_login was sent, rebuilt
// as request URI plus "?" plus query string; otherwise null is stored, clearing any earlier value.
String forwardURL = (subMenu==ResourceList.PAGE_OBJ_SECURE_INVOKER || null!= trigo_login ) ? (wrappedRequest.getRequestURI()+"?"+wrappedRequest.getQueryString()) : null ;

((AustinContext) ctx).getGUIContext().setJSPForwardURL(forwardURL);

      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
 out.clear(); 

String pageURL = Tools.getURL(((AustinContext) ctx),ResourceList.PAGE_OBJ_ENTER_LOGIN);
String [][] parmList = new String [][] {};

// Fallback charset passed to makeURI when the request declares none.
String requestEncoding = wrappedRequest.getCharacterEncoding();

if (requestEncoding == null)
      requestEncoding = "ISO-8859-1";
// With the empty parameter table built above, this branch forwards straight to the login URL, and
// the return stops all further rendering of this page.
if (parmList.length == 0) {
   pageContext.forward(pageURL);
   return;
}
pageContext.forward(HttpParsing.makeURI(pageURL, parmList, requestEncoding));
return;
}
// Everything from here to the end of the body runs under the finally block below, which always
// ends the database work, the perf log and the thread registration.
try {
	FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
	//Begin Performance Monitor
	ctx.getPerfLog ().reset(); //re-start fresh
	ctx.getPerfLog ().begin ("Page::"+ ctx.getPageURL(subMenu) ); 

// Function preamble
{
  int          pageId      = subMenu;
  // The action is looked up by name: for a page id string X, the name used is X__view.
  int          actionId    = ObjectActionInfo.getObjectActionId(ctx.getPageId(pageId) + "__view");
  boolean  	   privilege = false;
  privilege = ctx.getSecurityContext().hasAccess(actionId);
  
  // enterprise, pane and server pages are always allowed
  if (ObjectActionInfo.getObjectActionName(actionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
     	||	ObjectActionInfo.getObjectActionName(actionId).endsWith("PANE__view")
     	||  ObjectActionInfo.getObjectActionName(actionId).endsWith("SERVER__view") ) {
      	  	// Overrides the access result for the exact enterprise action name and for any name
      	  	// ending in PANE__view or SERVER__view.
      	  	privilege = true;
	 }

  // True when the page id is one of the fixed ids listed or when access was granted above.
  boolean privileged = (pageId == ResourceList.PAGE_OBJ_NO_PRIVILEGE ||
                        pageId == ResourceList.PAGE_OBJ_SIGN_OUT ||
  			pageId == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY ||
     			pageId == ResourceList.PAGE_OBJ_RENDERER ||
     			pageId == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP ||
     			pageId == ResourceList.PAGE_OBJ_SIGN_OUT ||
     			privilege) ? true : false;

  // block out everything except Austin admins for Austin-only pages
  boolean invalidAustinOnly = false;
  // A page flagged as Austin-only is invalid for any context where isAustin() is false, even if
  // privileged is true.
  boolean austinOnly = ctx.getPageAustinOnlyFlag(pageId);

  if (austinOnly && !ctx.isAustin())
  	invalidAustinOnly = true;

  // pages whose id starts with HELP_ never invalidate the context
  if ((!privileged || invalidAustinOnly ) && ctx.getPageId(pageId).indexOf("HELP_") != 0 )
    ctx.setValid(false);

  // Rendering continues in this request even after setValid(false); the flag only changes the
  // context state.
  ctx.getGUIContext().setCurrentSubMenu(pageId);

  ctx.getCompanyId();

}

      _writeText( response, writer, 
 _wl_block2, _wl_block2Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block7, _wl_block7Bytes 
      );
      // A null message makes toString throw here, which sends control to the Throwable handler
      // below and its error-page script.
      out.print(String.valueOf((ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO)).toString()));
      _writeText( response, writer, 
 _wl_block8, _wl_block8Bytes 
      );
      // Completes the form action attribute opened at the end of block 8.
      out.print(String.valueOf((HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH))));
      _writeText( response, writer, 
 _wl_block9, _wl_block9Bytes 
      );
      _writeText( response, writer, 
 _wl_block10, _wl_block10Bytes 
      );
      // The link text finishes the sentence in block 10 that ends with "under the".
      out.print(String.valueOf((HelpTools.getLink(ctx, ResourceList.HELP_SYSTEM_CUSTOMIZE, "customize home section"))));
      _writeText( response, writer, 
 _wl_block11, _wl_block11Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block12, _wl_block12Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block2, _wl_block2Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
  } catch (Throwable pageError ) {
      {
         // Error path. The user's locale setting, or "" when it is missing, is appended to the
         // static error URL, so "fr_FR" yields a script that sends the top window to "<error
         // URL>?locale=fr_FR".
         String userLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
         String errorMap =
            "<script language=\"JavaScript\">\n" +
            "top.document.location.href = \"" + Tools.getURL(((AustinContext) ctx),ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale="+userLocale+"\"\n" +

            "</script>\n";
         try {
            // AustinExceptions are not logged here; any other throwable is logged with its stack
            // trace.
            if ( pageError instanceof AustinException == false )
               Logger.getLogger("jsp.footer").error("Not an AustinException", pageError );


            // Only when the exception_visible setting is exactly "true" and the context is Austin
            // is the redirect script replaced by a rendered stack trace.
            if ("true".equals(Configuration.getValue("exception_visible", "" )) && ctx.isAustin()) {
               CharArrayWriter charOut = new CharArrayWriter(1000);
               PrintWriter writer2 = new PrintWriter(charOut);
               pageError.printStackTrace(writer2);
               errorMap = UtilBean.showError(((AustinContext) ctx), charOut.toString());
               writer2.close();
            }

         } catch (Throwable errorh) { 
         } finally {
            // In finally, so the redirect script is printed even if logging or showError fails,
            // whose errors are swallowed above.
            out.println(errorMap);
         }
      } // end CatchGenericExceptionFragment
      }
  finally
{
	// Order matters: the connections are cleaned up, the perf log is ended, a transaction is
	// started for the dump, and the popup is shown before the commit. Any failure rolls back, and
	// the final cleanUp runs in every case.
	try
	{

		ctx.getDBContext().cleanUp(); //close all connections
		
		ctx.getPerfLog ().end ( "Page::"+ctx.getPageURL(subMenu) );
		ctx.getDBContext().useTransaction();
		
		// The returned id feeds the popup: for 42, the link gets "?profile_id=42" and the message
		// reads "Profile info for 42 ready at".
		int profileId = ctx.getPerfLog ().dump();
		
		try
		{
			// Shown only when a PERF_POPUP session value exists; show is never set to false on
			// this page. A failure here is only logged, so the commit still happens.
			if ( null != ctx.getSessionContext ().getFromSession("PERF_POPUP") && show)
			{
				String url       = Tools.getURL(((AustinContext) ctx),ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
				String javascript = UtilBean.getSubmitButtonJS ( ((AustinContext) ctx),"<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+url+"'); return false;\"" ,false,null);
				out.println ( UtilBean.showResult( ((AustinContext) ctx),"Profile info for "+profileId+" ready at " + javascript));
			}
		}
		catch ( Throwable t ) { Logger.getLogger("jsp.footer").error("Could not display popup", t ); }
	
		ctx.getDBContext().commit();
	}
	catch ( Throwable e )
	{
		ctx.getDBContext().rollback();
		e.printStackTrace();
		Logger.getLogger("jsp.footer").error("Performance: rollback", e );
	}
	finally
	{
		ctx.getDBContext().cleanUp();
	}
  
  // Pairs with registerJSP. Because it runs after the finally block, it is reached on both the
  // normal path and the error path.
  FuzaoThread.unregisterThread();

}
// Forward the request if a JSP forward URL is set.
if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()){

  // Reached after the body and also after the error handler. A forward URL placed in the GUI
  // context while the page ran replaces the page output.
  StringBuffer sOneBuf = new StringBuffer("");
  
  HashMap params = ctx.getGUIContext().getJSPForwardParams();
  

  // Builds the query from the map: the first entry gives "?k=v" and later ones give "&k=v", so
  // {a=1, b=2} yields "?a=1&b=2" or "?b=2&a=1", following HashMap iteration order rather than
  // insertion order.
  if(null != params && params.size() > 0){
  	  int i = 0; 	
	    for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {  
	  	      String key = (String)entry.getKey();  
	  	      String value = (String)entry.getValue();  
	  	      
	  	       if(i ==0) sOneBuf.append("?"+key+"="+value+""); 
	  	       else sOneBuf.append("&"+key+"="+value+"") ;
	  	    i++;
	  	        
	   }  	    
  }
  
  // Only the query part is re-decoded: its UTF-8 bytes are read as ISO8859-1, one char per byte,
  // so "é" becomes two chars while ASCII text is unchanged.
  String oneUrl = ctx.getGUIContext().getJSPForwardURL()+ new String(sOneBuf.toString().getBytes("UTF-8"), "ISO8859-1");
  // Cleared before forwarding so a later request in the same session does not repeat this forward.
  ctx.getGUIContext().setJSPForwardURL(null);
  // Throws if the 8192-character buffer has already been flushed, and that exception ends in the
  // outer handler instead of the forward.
  out.clear(); 
  pageContext.forward(oneUrl);
  return;
}

      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
      _writeText( response, writer, 
 _wl_block1, _wl_block1Bytes 
      );
     }
    catch (Throwable jspe) {
      // A SkipPageException ends the page silently. Any other throwable first pops nested body
      // writers back to the top-level writer, then releases tags and hands the error to the page
      // context.
      if ( !(jspe instanceof SkipPageException) ) {
        while (out != null && out != writer)
          out  = pageContext.popBody();
        _releaseTags( _activeTag );
        pageContext.handlePageException(jspe);
      }
    } // end CatchJspExceptionTag
    }
}
