/*
 * Renders a static help page, sent as ISO-8859-1 HTML, that explains how to choose a feed's
 * charset. `_jspService` writes fixed text blocks through `_writeText`, which sends bytes encoded
 * once at class load while the response charset stays compatible. It takes or creates a
 * session-scoped `AustinContext`, forwards to the login page when the security context is invalid,
 * and otherwise runs access checks and perf logging around the page body. A finally block ends the
 * perf log and commits or rolls back the DB context. After that, any forward URL stored in the GUI
 * context is followed. `_isStale` and `_staticIsStale` let the container test whether the page or
 * its included fragments changed.
 */
package jsp_servlet._help._aggregation;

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

public final class __feed_charset extends JspBase  implements StaleIndicator {


  
  /**
   * Shared by every request; it is cleared by `_getBytes` if ISO-8859-1 encoding fails, and from
   * then on `_writeText` always prints strings instead of raw bytes.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Used both to pre-encode the text blocks and as the baseline in `_hasEncodingChanged`, so it
   * must match the charset in the Content-Type header set in `_jspService`.
   */
  private static final String originalEncoding = "ISO-8859-1";

	/**
	 * Walks from a tag handler up through its parents. Classic `Tag` handlers get `release()`,
	 * while `SimpleTag` handlers are only stepped past, since that interface has no release
	 * method.
	 */
	private static void _releaseTags(JspTag t) {
    while (t != null) {
			if (t instanceof Tag) {
				Tag t1 = (Tag)t;
        t = t1.getParent();
        // A failing `release()` is ignored so the walk still reaches the remaining ancestors.
        try { t1.release(); } catch (Exception ex) {}
      } else {
        SimpleTag t1 = (SimpleTag)t;
        t = t1.getParent();
			}
		}
	}

  /**
   * The servlet context is cast to `StaleChecker`; the page is stale if the JSP itself or any of
   * its included fragments reports stale.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * Checks each resource against its recorded timestamp in turn and returns true at the first
   * stale one, so later checks are skipped.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/help/aggregation/feed_charset.jsp",1196976798000l,"9.2.2.0","America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
    if (checker.isResourceStale("//help/help_header.jsp.include",1196976798000l,"9.2.2.0","America/Los_Angeles")) return true;
    if (checker.isResourceStale("//help/help_footer.jsp.include",1196976798000l,"9.2.2.0","America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
    return false;
  }
 
/**
 * The fast path hands the ISO-8859-1 bytes straight to the `ByteWriter`, skipping per-request
 * encoding. It is taken only while encoding succeeded at class load and the response charset is
 * still compatible; otherwise the string is printed and encoded by the writer.
 */
private static void _writeText(ServletResponse response, JspWriter writer, String str, byte[] bytes) throws IOException {
 if (encodedBytesOk && !_hasEncodingChanged(response)) ((ByteWriter)writer).write(bytes,str);
 else writer.print(str);
}


/**
 * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for anything else, including
 * null. For example, "UTF-8" yields true, so `_writeText` falls back to `print`.
 */
private static boolean _hasEncodingChanged(ServletResponse response) {


   String enc = response.getCharacterEncoding();
   if (!originalEncoding.equals(enc) &&
       !"Cp1252".equals(enc) &&
       !"ISO8859_1".equals(enc) &&
       !"ASCII".equals(enc)) {
     if (originalEncoding.equals(enc))
       return false;
     else return true;
   }
   return false;

}

/**
 * Runs during static initialisation for each block. On `UnsupportedEncodingException` it returns
 * null, but it first clears `encodedBytesOk`, so `_writeText` never passes that null array to the
 * `ByteWriter`.
 */
private static byte[] _getBytes(String s) {
   try { return s.getBytes(originalEncoding); } catch (UnsupportedEncodingException e) { encodedBytesOk = false; return null;}
}

  /**
   * Static fields initialise in textual order, so `encodedBytesOk` is already true here, and a
   * failure in any `_getBytes` call stays in effect for the class's lifetime.
   */
  private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte[] block0Bytes = _getBytes(block0);

  /**
   * Whitespace blocks like this one are written between page sections.
   */
  private static final String block1 = "\n";
  private static final byte[] block1Bytes = _getBytes(block1);

  private static final String block2 = "\n\n";
  private static final byte[] block2Bytes = _getBytes(block2);

  private static final String block3 = "\n\n\n";
  private static final byte[] block3Bytes = _getBytes(block3);

  /**
   * The opening html tag is split across `block4` and `block6` so that `block5` can be inserted
   * between them for bidi locales.
   */
  private static final String block4 = "\n<html ";
  private static final byte[] block4Bytes = _getBytes(block4);

  private static final String block5 = " dir=\"RTL\" ";
  private static final byte[] block5Bytes = _getBytes(block5);

  private static final String block6 = ">\n";
  private static final byte[] block6Bytes = _getBytes(block6);

  /**
   * Holds the search-form script, which uppercases the keyword before submitting, plus the header
   * table up to the title cell; the localized help intro is printed right after it.
   */
  private static final String block7 = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
  private static final byte[] block7Bytes = _getBytes(block7);

  /**
   * Closes the title cell and ends inside an HTML comment holding the search form, whose action
   * value is printed between this block and `block9`.
   */
  private static final String block8 = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
  private static final byte[] block8Bytes = _getBytes(block8);

  private static final String block9 = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
  private static final byte[] block9Bytes = _getBytes(block9);

  /**
   * The page's fixed body text about charsets; nothing dynamic is inserted into it.
   */
  private static final String block10 = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>Selecting a Feed's Charset</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n    <p>In order for Velmora to correctly interpret the character data it receives through a Feed, a charset for it must be specified.</p>\n\n      <p>\n      Character data that is loaded through a feed can be represented using various different character encodings, better known as <i>charsets</i>. The characters\n      of a particular language can encoded using one or more different charsets and a particular charset can be used to encode characters of\n      one or more languages. English character data is usally encoded using either the <tt>ASCII</tt> charset or the <tt>ISO-LATIN-1 (ISO-8859-1)</tt>\n      charset. The latter, also know as Extended ASCII, can be used to encode most western european dialects, and is selected by default by Velmora.<p>\n      Note that Velmora support numerous other charsets such as <tt>SJIS</tt> (Japanese) or <tt>ISO8859_5</tt> (Cyrillic) as well as Unicode through which the\n      vast majority characters used by contemporary languages can be encoded.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
  private static final byte[] block10Bytes = _getBytes(block10);

  private static final String block11 = "\n\n\n\n            <p>&nbsp;</p>\n";
  private static final byte[] block11Bytes = _getBytes(block11);

  /**
   * Identifies this page to the context for its URL, page id, access check and perf-log labels.
   */
  static int subMenu = ResourceList.HELP_SYSTEM_FEED_CHARSET;
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/aggregation/feed_charset.jsp#1 $";
  static final String cvsTagName = "$Name$";
  private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();
  /**
   * Main request flow. It writes the header blocks, gets the session context, then either forwards
   * to login or renders the body inside a try whose finally closes out the perf log and DB work.
   * It then follows any pending forward. The outer catch hands every exception except
   * `SkipPageException` to the page's error handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    JspTag __oldTrack = null;
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // The page uses a session, an 8192-byte buffer and autoflush. Buffering lets the later
    // `out.clear()` calls discard output before a forward.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
    // Declares the same charset the blocks were pre-encoded in, which keeps `_writeText` on its
    // byte path.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter _originalOut = out;
    // A session is created if none exists, because the context below is stored in session scope.
    HttpSession session = request.getSession(true);
    Object value = null;
    try {
      _writeText(response,out, block0, block0Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block2, block2Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block3, block3Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block2, block2Bytes);
			HTTPUtils.setHttpServletResponseHeadersForHTML(response);
			_writeText(response,out, block2, block2Bytes);
			_writeText(response,out, block3, block3Bytes);

	AustinContext ctx = null;
 // Locking the session makes get-or-create atomic, so concurrent requests in one session cannot
 // each create and store a separate context.
 synchronized (session) { 
    // Scope 3 is `PageContext.SESSION_SCOPE`, so every page in the session shares this context.
    if( (value = pageContext.getAttribute("ctx", 3)) == null) {
      ctx = new AustinContext();
      pageContext.setAttribute("ctx", ctx, 3);
    } else {
      ctx = (AustinContext) value;
    }
}
			_writeText(response,out, block4, block4Bytes);
			// For bidi locales, `dir="RTL"` is written inside the opening html tag.
			if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){
				_writeText(response,out, block5, block5Bytes);
			}
			_writeText(response,out, block6, block6Bytes);

FuzaoRequest fRequest = new FuzaoRequest(request);
boolean perfFlag = true;
{
  // When a `trigo_login` value is present, the context is first initialised from this request, so
  // the validity check below sees that state.
  String trigoLogin  = StringUtils.checkString(fRequest.getParameter("trigo_login"),null);
  if (null != trigoLogin) {
      ctx.initializeContextFromRequest(fRequest);
  }
  
  // The return URL is kept only for the secure-invoker page or a `trigo_login` request; otherwise
  // a null URL is stored, which replaces any earlier one.
  if (!ctx.getSecurityContext().isValid()) {
      // remember where to come back to after the login page
      String qs = null;
      if(subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin) {
          qs =  fRequest.getRequestURI() + "?" + fRequest.getQueryString();
      }
      ctx.getGUIContext().setJSPForwardURL(qs);
      _writeText(response,out, block1, block1Bytes);
			// Buffered output is discarded so the forward starts with an empty response.
			out.clear();
			java.lang.String __url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
			// With an empty parameter array the first branch forwards to the bare login URL;
			// `makeURI` would only be needed to append parameters in the request charset.
			String[][] __params = new String[0][];

 String enum_name = fRequest.getCharacterEncoding();
	// A request with no declared charset is treated as ISO-8859-1.
	if (enum_name == null) enum_name = "ISO-8859-1";
	if (__params.length == 0) {
 	  pageContext.forward(__url);
	  return ;
        } else {
 	  pageContext.forward(HttpParsing.makeURI(__url, __params, enum_name));
	  return ;
        }
		      
  }
  // The perf log is reset and started under this page's URL; the matching end call is in the
  // finally below.
  try {
  FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
  ctx.getPerfLog().reset();
  ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
  // The view permission is looked up by appending "__view" to the page id.
  int pageActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
  boolean denied = !ctx.getSecurityContext().hasAccess(pageActionId);
  // enterprise, pane and server pages are always viewable
  if(ObjectActionInfo.getObjectActionName(pageActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
     ObjectActionInfo.getObjectActionName(pageActionId).endsWith("PANE__view") ||
     ObjectActionInfo.getObjectActionName(pageActionId).endsWith("SERVER__view"))
      denied = false;
   
  // The result is true only when access was refused and `subMenu` is none of the listed exempt
  // pages. For example, with `hasAccess` false on this help page, `denied` stays true.
  denied = ((subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE) || (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT) ||
            !denied || (subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) || (subMenu == ResourceList.PAGE_OBJ_RENDERER)  || (subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) || (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)
            ) ? false : true;
			    
  // help pages are never invalidated
  boolean isAustinOnly = ctx.getPageAustinOnlyFlag(subMenu);
  // The `indexOf` test means a denied page whose id starts with "HELP_" still renders with the
  // context left valid; the same applies to Austin-only pages viewed by other users.
  if ((denied || (isAustinOnly && !ctx.isAustin())) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
      ctx.setValid(false);
  ctx.getGUIContext().setCurrentSubMenu(subMenu);

  ctx.getCompanyId();

	_writeText(response,out, block2, block2Bytes);
	_writeText(response,out, block1, block1Bytes);
	_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block7, block7Bytes);
			// The title cell gets the localized help intro message.
			out.print( ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString() );
			_writeText(response,out, block8, block8Bytes);
			// The help search URL fills in the action attribute of the search form.
			out.print( HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH));
			_writeText(response,out, block9, block9Bytes);
			_writeText(response,out, block10, block10Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block11, block11Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block2, block2Bytes);
			_writeText(response,out, block1, block1Bytes);
	
  }catch(Throwable ee){
      
      // By default, a failure writes a script that sends the top window to the static error page,
      // with the user's locale setting as a query parameter.
      String tagid = StringUtils.checkString(ctx.getSecurityContext()
                                             .getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"");
		  String m = "<script language=\"JavaScript\">\ntop.document.location.href = \""
			      + Tools.getURL(ctx,ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale="+tagid+"\"\n"+
			      "</script>\n";
      
      try{
	  // Exceptions that are not `AustinException` are logged. When the "exception_visible" setting
	  // is "true" and `ctx.isAustin()` holds, the stack trace is shown through
	  // `UtilBean.showError` instead of the redirect script.
	  if( !(ee instanceof AustinException) )
              Logger.getLogger("jsp.footer").error("Not an AustinException", ee);
	  if("true".equals(Configuration.getValue("exception_visible","")) && ctx.isAustin()) {
	      CharArrayWriter caw = new CharArrayWriter(1000);
	      PrintWriter pw = new PrintWriter(caw);
	      ee.printStackTrace(pw);
	      String faultcode = caw.toString();
              m = UtilBean.showError(ctx,faultcode);
	      pw.close();
	    }
	
      }catch(Throwable ee2){
      }finally{
	// This is printed in a finally so the redirect or error view is still written if logging or
	// `showError` throws.
	out.println(m);
      }


  }finally{
    // Runs after the body or its error handler. It does not run for the login forward, which
    // returns before this try begins.
    try{ 
      ctx.getDBContext().cleanUp();
      ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu)); 

      // The perf log is dumped inside the transaction opened here, and the commit below ends it; a
      // failure anywhere rolls it back instead.
      ctx.getDBContext().useTransaction();	
      int profileId = ctx.getPerfLog().dump() ; 
      try{
         // While "PERF_POPUP" is in the session, a button is shown that opens the profile analysis
         // page. For example, profile 42 gives "...?profile_id=42".
         if(ctx.getSessionContext().getFromSession("PERF_POPUP") != null) {
		  if(perfFlag){
		  String urlPP = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
		  urlPP += "?profile_id="+profileId;
		  String jsString = "onClick=\"openTrigoPopupWin('" +urlPP+ "'); " +
				    "return false;\"";
		  out.println(UtilBean.showResult(ctx,"Profile info for " + profileId + " ready at " +
			UtilBean.getSubmitButtonJS(ctx,
			  "<b><u> Page Profile </u></b>",   
			   jsString ,false,null)));
		  }         
         } 
      }catch(Throwable p){
        // Popup failures are only logged, so the commit below still runs.
        Logger.getLogger("jsp.footer").error("Could not display popup", p);
      }
     
      ctx.getDBContext().commit();

    }catch(Throwable ex){

        // On failure the transaction is rolled back and logged, and `cleanUp` in the finally runs
        // either way.
        ctx.getDBContext().rollback();
        ex.printStackTrace();
        Logger.getLogger("jsp.footer").error("Performance: rollback", ex);
     
      }finally{
      ctx.getDBContext().cleanUp();
    }

    // Pairs with the `registerJSP` call made before the body.
    FuzaoThread.unregisterThread();

  }
  // A forward URL set on the GUI context during the page is followed here, with the stored
  // parameters appended as a query string.
  if((null != ctx) && 
     (null != ctx.getGUIContext()) && 
     ctx.getGUIContext().isJSPForwardSet()){
    
    StringBuffer sb= new StringBuffer("");
    HashMap fwdParamsMap = ctx.getGUIContext().getJSPForwardParams();
    if((null != fwdParamsMap) && (fwdParamsMap.size() > 0)){
      int i = 0;
      for(Iterator mapIt = fwdParamsMap.entrySet().iterator(); mapIt.hasNext();){
	Map.Entry mapEntry = (Map.Entry)mapIt.next();
	java.lang.String mapKey = (java.lang.String)mapEntry.getKey();
	java.lang.String mapVal = (java.lang.String)mapEntry.getValue();
	if(i == 0){
	  // The first entry is prefixed with "?" and later ones with "&". For example, entries a=1 and
	  // b=2 give "?a=1&b=2", in `HashMap` iteration order.
	  sb.append("?" + mapKey + "=" + mapVal + "");
	}else{
	  sb.append("&" + mapKey + "=" + mapVal + "");
	}
	i++;
      }
    }

    String qs = ctx.getGUIContext().getJSPForwardURL() ;
    // Each UTF-8 byte becomes one ISO8859-1 character; for example, "ü" (two bytes) turns into two
    // characters.
    qs += new String(sb.toString().getBytes("UTF-8"),"ISO8859-1");

    // The context lives in the session, so the URL is cleared to stop the next page from
    // forwarding again.
    ctx.getGUIContext().setJSPForwardURL(null);
    // Buffered page output is discarded before forwarding.
    out.clear();
    pageContext.forward(qs);

    return;
  }


  }
			// Trailing whitespace written after the page body.
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
			_writeText(response,out, block1, block1Bytes);
    } catch(Throwable __ee) {
      // `SkipPageException` ends the page quietly. For anything else, nested body writers are
      // popped back to the original writer before the container's page-exception handling runs.
      if( !(__ee instanceof SkipPageException) ) {
        while (out != null && out != _originalOut) out = pageContext.popBody();
        _releaseTags(__oldTrack);
        pageContext.handlePageException(__ee);
      }
    }
  }


  
}
