/*
 * Serves a static help page on how to modify an existing aggregation feed, with a security gate,
 * performance logging and an optional forward after rendering. _jspService gets or creates a
 * session-scoped AustinContext and forwards to the login page when its security context is
 * invalid. Otherwise it registers the thread, starts a page timer, checks view access, and writes
 * fixed text blocks plus a localized intro message and the help search URL. Its finally block ends
 * the timer, commits or rolls back the DB context and unregisters the thread; a forward URL left
 * on the GUI context is then followed. Text goes out through _writeText, which reuses byte arrays
 * encoded once at class load.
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

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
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

public final class __modify_aggregation_help extends JspBase implements StaleIndicator {


  /**
   * Identifies this page to the context: it yields the page URL, page id, access check and current
   * submenu below. It is static and non-final, so every request shares one value.
   */
  static int subMenu = ResourceList.HELP_SYSTEM_FEED_MODIFY;
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/aggregation/modify_aggregation_help.jsp#1 $";
  static final String cvsTagName = "$Name$";

   /**
    * Walks from a tag up through its parents, calling release on classic Tag instances and
    * swallowing their errors; SimpleTag instances are only stepped past. The call in _jspService
    * passes null, so the loop body does not run there.
    */
   private static void _releaseTags(JspTag p) {
      while(p != null) {
         if(p instanceof Tag) {
            Tag t = (Tag)p;
            p = ((Tag)p).getParent();
            try {
               t.release();
            } catch(Exception e) {}
         }
         else {
            p = ((SimpleTag)p).getParent();
         }
      }
   }

   /**
    * Casts the servlet context to StaleChecker, so it only works where the container's context
    * implements that interface; otherwise a ClassCastException is thrown.
    */
   public boolean _isStale() {
      return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
   }

   /**
    * Checks the page and four included fragments in order and returns true at the first one
    * reported stale; false only when none is.
    */
   public static boolean _staticIsStale(StaleChecker stale) {
      if(stale.isResourceStale("/help/aggregation/modify_aggregation_help.jsp",1196976798000L,"9.2.2.0","America/Los_Angeles")) return true;
      if(stale.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
      if(stale.isResourceStale("//help/help_header.jsp.include",1196976798000L,"9.2.2.0","America/Los_Angeles")) return true;
      if(stale.isResourceStale("//help/help_footer.jsp.include",1196976798000L,"9.2.2.0","America/Los_Angeles")) return true;
      if(stale.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
      return false;
   }

   /**
    * Writes pre-encoded bytes through the ByteWriter cast only when encoding succeeded at load
    * time and the response still uses a compatible single-byte encoding; otherwise it prints the
    * string and lets the writer encode it.
    */
   private static void _writeText(ServletResponse resp, JspWriter out, String str, byte[] bytes) throws IOException {
      if(_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(resp)) ((ByteWriter)out).write(bytes,str);
      else out.print(str);
   }

   /**
    * Returns false only for ISO-8859-1, Cp1252, ISO8859_1 or ASCII. Any other value, including
    * null, returns true. For example, "UTF-8" returns true, so _writeText falls back to out.print.
    */
   private static boolean _hasEncodingChanged(ServletResponse resp) {
      String enc = resp.getCharacterEncoding();
      if(_WL_ORIGINAL_ENCODING.equals(enc) || "Cp1252".equals(enc) || "ISO8859_1".equals(enc) || "ASCII".equals(enc)) return false;
      else if(_WL_ORIGINAL_ENCODING.equals(enc)) return false;
      else return true;
   }

   /**
    * Runs once per block during class initialization. If the encoding is unsupported, it clears
    * _WL_ENCODED_BYTES_OK so every later write takes the print path, and the null it returns is
    * never written.
    */
   private static byte[] _getBytes(String chars) {
      try {
         return chars.getBytes(_WL_ORIGINAL_ENCODING);
      } catch(UnsupportedEncodingException e) {
         _WL_ENCODED_BYTES_OK = false;
         return null;
      }
   }

   private static boolean _WL_ENCODED_BYTES_OK = true;
   private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
   /**
    * Leading comment block, written first in every response.
    */
   private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n"+
"- Licensed Materials - Property of Acme\n"+
"- 5724-I68\n"+
"-\n"+
"- (C) Copyright Acme Corp. 2000, 2006\n"+
"-\n"+
"- US Government Users Restricted Rights - Use, duplication, or\n"+
"- disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n"+
"- {COPYRIGHT-END} -->\n\n";
   private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);


   private static final String _wl_block1 ="\n";
   private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);


   private static final String _wl_block2 ="\n"+
"\n";
   private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);


   private static final String _wl_block3 ="\n"+
"\n"+
"\n";
   private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);


   private static final String _wl_block4 ="\n"+
"<html ";
   private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);


   /**
    * Written only for bidirectional locales (see the check before it), so the html tag gets
    * right-to-left direction.
    */
   private static final String _wl_block5 =" dir=\"RTL\" ";
   private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);


   private static final String _wl_block6 =">\n";
   private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);


   /**
    * Ends inside the bold title tag; the localized intro message is printed between this block and
    * the next.
    */
   private static final String _wl_block7 ="\n\n"+
"<script>\n"+
"// check if string has a space in it!\n"+
"// returns true if sText is a valid string\n"+
"function isStringValid(sText) {\n"+
"\tif (sText == null || sText == \"\")\n"+
"        return false;\n\n"+
"    //    for (var i=0; i<sText.length; i++) {\n"+
"    //        var c = sText.charAt(i);\n"+
"    //        if (c == '')\n"+
"    //            return false;\n"+
"    //    }\n"+
"    return true;\n"+
"}\n\n"+
"function search_text() {\n"+
"    var f = document.search_form;\n"+
"    var text = f.input_text.value;\n"+
"    if (isStringValid(text)) {\n"+
"        f.input_text.value = text.toUpperCase();\n"+
"        f.submit();\n"+
"    }\n"+
"    else {\n"+
"        alert(\"Please provide a keyword to perform a search\");;\n"+
"    }\n"+
"    return false;\n\n"+
"}\n"+
"</script>\n\n"+
"      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n"+
"        <tr>\n"+
"          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n"+
"            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n"+
"              <tr>\n"+
"\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n"+
"                <td valign='middle' span class='title' width='100%' height='41'><b>";
   private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);


   /**
    * Ends with the form's action attribute still open; the search URL printed after it completes
    * the attribute. The whole search form sits inside an HTML comment, so the browser does not
    * render it.
    */
   private static final String _wl_block8 ="</b><br></td>\n"+
"                <td>\n"+
"<!--\n"+
"                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n"+
"                  <tr>\n"+
"                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n"+
"                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n"+
"                    <td valign='middle' width='10' nowrap>\n"+
"                        <form name='search_form' method=post action='";
   private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);


   private static final String _wl_block9 ="'>\n"+
"                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n"+
"                    </td>\n"+
"                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n"+
"\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n"+
"                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n"+
"                  </tr>\n"+
"                </table>\n\n"+
"-->\n"+
"                </td>\n"+
"              </tr>\n"+
"            </table>\n"+
"<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n"+
"          </td>\n"+
"        </tr>\n"+
"      </table>\n"+
"<br>";
   private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);


   /**
    * The help text itself; it is the only block specific to this topic.
    */
   private static final String _wl_block10 ="\n\n"+
"<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n"+
"  <tr>\n"+
"    <td span class=\"subtitle\">\n"+
"      <br><p>How can I modify an existing aggregation feed?</p><br>\n"+
"    </td>\n"+
"  </tr>\n"+
"  <tr>\n"+
"    <td span class=\"body\">\n"+
"      <p>\n"+
"Any component of a feed can be modified by clicking on the appropriate part of the feed on the console.\n"+
"Feed components can also be modified using the Create/Edit section of the Aggregation Module.\n"+
"      </p>\n"+
"    </td>\n"+
"  </tr>\n"+
"</table>\n\n";
   private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);


   private static final String _wl_block11 ="\n\n\n\n"+
"            <p>&nbsp;</p>\n";
   private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);


 private static JspFunctionMapper _jspx_fnmap = null;
 static {
  _jspx_fnmap = JspFunctionMapper.getInstance();
 }

 public void _jspService(HttpServletRequest request, HttpServletResponse response)
  throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    ServletContext application = config.getServletContext();
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext pageContext = null;
    // Opens the page context with a session, an 8192-character buffer and autoflush. The
    // out.clear() calls before forwarding only succeed while nothing has been flushed yet.
    JspFactory _jspFactory =JspFactory.getDefaultFactory(); pageContext  =_jspFactory.getPageContext(this, request, response, null, true, 8192, true);
    // Matches _WL_ORIGINAL_ENCODING, so _hasEncodingChanged returns false and the byte fast path
    // is used.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    _jspx_out = pageContext.getOut();
    JspWriter out = _jspx_out;

    HttpSession session = request.getSession(true);
    try {


_writeText(response, out,_wl_block0, _wl_block0Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);
_writeText(response,out,"\n",_wl_block1Bytes);
_writeText(response,out,"\n",_wl_block1Bytes);
_writeText(response,out,"\n",_wl_block1Bytes);
_writeText(response,out,"\n",_wl_block1Bytes);
_writeText(response,out,"\n",_wl_block1Bytes);
_writeText(response, out,_wl_block2, _wl_block2Bytes);
_writeText(response,out,"\n",_wl_block1Bytes);
_writeText(response, out,_wl_block3, _wl_block3Bytes);
_writeText(response,out,"\n",_wl_block1Bytes);
_writeText(response,out,"\n",_wl_block1Bytes);
_writeText(response,out,"\n",_wl_block1Bytes);
_writeText(response,out,"\n",_wl_block1Bytes);
_writeText(response,out,"\n",_wl_block1Bytes);
_writeText(response,out,"\n",_wl_block1Bytes);
_writeText(response,out,"\n",_wl_block1Bytes);
_writeText(response,out,"\n",_wl_block1Bytes);
_writeText(response, out,_wl_block2, _wl_block2Bytes);


HTTPUtils.setHttpServletResponseHeadersForHTML(response);

_writeText(response, out,_wl_block2, _wl_block2Bytes);



 

_writeText(response, out,_wl_block3, _wl_block3Bytes);


Object _jspx_page = null;

AustinContext ctx = null;
// Locking on the session keeps two concurrent requests from each creating and storing their own
// context. The first request stores one, and later requests reuse it.
synchronized(session){
 ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
 if (ctx == null) {
   ctx = new AustinContext();
   pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
 }
}


_writeText(response, out,_wl_block4, _wl_block4Bytes);


if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
_writeText(response, out,_wl_block5, _wl_block5Bytes);


}

_writeText(response, out,_wl_block6, _wl_block6Bytes);



// Parameter, URI and encoding reads from here on go through this wrapper rather than the raw
// request.
HttpServletRequest _request = new FuzaoRequest(request);

boolean perfPopUp = true;

// The presence of trigo_login marks a sign-in submission; the context is then initialized from the
// request before the validity check.
String sign_in_process = StringUtils.checkString(_request.getParameter("trigo_login"),null);
if (null != sign_in_process) {
	ctx.initializeContextFromRequest(_request);
}

// When the security context is invalid, the page keeps a return URL only if it is the secure
// invoker or this is a sign-in. It then discards buffered output and forwards to the login page.
// This return comes before the try block, so the cleanup in its finally does not run.
if(!ctx.getSecurityContext().isValid() )
{
	 String url_str=null; 
	 if((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != sign_in_process)){
		 // Example: a request for /help/aggregation/modify_aggregation_help.jsp with query
		 // trigo_login=x stores /help/aggregation/modify_aggregation_help.jsp?trigo_login=x.
		 url_str = _request.getRequestURI()+"?"+_request.getQueryString();
	 }else{		 
		  url_str = null;
	 }
	 ctx.getGUIContext().setJSPForwardURL(url_str);
_writeText(response,out,"\n",_wl_block1Bytes);

out.clear();
String url_val = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
String[][] data = {
};
String encoding = _request.getCharacterEncoding(); 
if(encoding == null) {
	encoding = _WL_ORIGINAL_ENCODING;
}
// data is declared empty, so this branch is the one taken and the makeURI call below is not
// reached.
if(data.length == 0) {
	pageContext.forward(url_val);
	return;
}
pageContext.forward(HttpParsing.makeURI(url_val,data,encoding));
return;

}

try {

	// Paired with unregisterThread and the timer's end in the finally block, so both are undone
	// even when rendering throws.
	FuzaoThread.registerJSP( ctx.getPageURL(subMenu) );

 	ctx.getPerfLog().reset();
 	ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

	// The view action id is the page id plus "__view". Access is granted by the security context,
	// or forced true when the action name is the enterprise view or ends in PANE__view or
	// SERVER__view.
	int view = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
	boolean isAccess = ctx.getSecurityContext().hasAccess(view);

    if (ObjectActionInfo.getObjectActionName(view).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || 
        ObjectActionInfo.getObjectActionName(view).endsWith("PANE__view") ||
        ObjectActionInfo.getObjectActionName(view).endsWith("SERVER__view"))
        isAccess = true;

	// True only when view access was denied and subMenu is none of the listed exempt pages.
	boolean accessCtl = ( (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
		 (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT )  &&
		 (isAccess  == false ) &&
		  subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
                   subMenu != ResourceList.PAGE_OBJ_RENDERER &&
		 subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
		 subMenu != ResourceList.PAGE_OBJ_SIGN_OUT );

	// True when the page is flagged Austin-only and the current context is not Austin.
	boolean AUSTIN_ONLY = ((ctx.getPageAustinOnlyFlag(subMenu) == true) && (ctx.isAustin() == false)) ;

	// help pages stay usable even without view access
	if (accessCtl || AUSTIN_ONLY) {
	 	// indexOf returns 0 only when the page id starts with HELP_. An id that contains HELP_
	 	// later returns a positive index, so the context is invalidated.
	 	if (ctx.getPageId(subMenu).indexOf("HELP_") != 0)
			ctx.setValid(false);
	}

	ctx.getGUIContext().setCurrentSubMenu(subMenu);
	int localCid  = ctx.getCompanyId();

_writeText(response, out,_wl_block2, _wl_block2Bytes);


_writeText(response,out,"\n",_wl_block1Bytes);


_writeText(response,out,"\n",_wl_block1Bytes);


_writeText(response, out,_wl_block7, _wl_block7Bytes);

// The intro message fills the bold title cell opened at the end of block 7.
out.print(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString());
_writeText(response, out,_wl_block8, _wl_block8Bytes);

// Completes the action attribute left open by block 8.
out.print(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH));
_writeText(response, out,_wl_block9, _wl_block9Bytes);

_writeText(response, out,_wl_block10, _wl_block10Bytes);


_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response, out,_wl_block11, _wl_block11Bytes);


_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response, out,_wl_block2, _wl_block2Bytes);


_writeText(response,out,"\n",_wl_block1Bytes);

} catch (Throwable th) {

	  // Builds a script that sends the top window to the static error page, passing the user's
	  // locale setting with an empty default.
	  String locale  = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
	  String errorJS  = "<script language=\"JavaScript\">\n"+
	                    "top.document.location.href = \""+ Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + locale + "\"\n" +
	                    "</script>\n";
	 try{
	 
		// Non-AustinException failures are logged. If the exception_visible setting is "true" and
		// the context is Austin, the redirect script is replaced with the stack trace shown
		// through UtilBean.showError.
		if(!(th instanceof AustinException)){
	     Logger.getLogger("jsp.footer").error("Not an AustinException", th); 
		}
		 
	    if(("true".equals(Configuration.getValue("exception_visible", ""))) && ctx.isAustin()){
	      CharArrayWriter cw = new CharArrayWriter(1000);
	      PrintWriter pw = new PrintWriter(cw);
	      th.printStackTrace(pw);
	      String sError  = cw.toString();
	      errorJS = UtilBean.showError(ctx,sError);
	      pw.close();       

	    }
	  }catch(Throwable t){
	  }finally{
	    // Failures while preparing the error output are swallowed, so whichever script was last
	    // assigned is still printed.
	    out.println(errorJS);
	  }

} finally {

try {

	// The timer is ended before dump so the dumped profile includes this page. Any failure up to
	// the commit rolls back and is logged, and cleanUp runs again either way.
	ctx.getDBContext().cleanUp();
    ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
    ctx.getDBContext().useTransaction();


	int id = ctx.getPerfLog().dump();

	try {
		// The profile link is shown only when the session holds PERF_POPUP; perfPopUp is set true
		// at its declaration and never changed. For example, dump id 42 yields a link ending in
		// ?profile_id=42.
		if(ctx.getSessionContext().getFromSession("PERF_POPUP")!= null) {
			if(perfPopUp){
		 		String url=Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+id;
				String urlScript = "onClick=\"openTrigoPopupWin('"+url+"'); return false;\"";
				String button = UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>",urlScript,false,null);
				out.println(UtilBean.showResult(ctx,"Profile info for "+id+" ready at "+button));
			}
		}
	}catch(Throwable t) {
		Logger.getLogger("jsp.footer").error("Could not display popup", t);
		
	}
	ctx.getDBContext().commit();
} catch (Throwable th) {

	ctx.getDBContext().rollback();
	th.printStackTrace();
	Logger.getLogger("jsp.footer").error("Performance: rollback", th);
} finally {
	ctx.getDBContext().cleanUp();
}

FuzaoThread.unregisterThread();
}

// A forward URL set on the GUI context during rendering is followed here. Its parameters become a
// query string of the form ?a=1&b=2, in HashMap iteration order rather than insertion order.
if ( (null != ctx) && (null != ctx.getGUIContext()) ) {
	if (ctx.getGUIContext().isJSPForwardSet()) {

	StringBuffer sb = new StringBuffer("");
	HashMap params = ctx.getGUIContext().getJSPForwardParams();
	if (null != params  && params.size() > 0) {
		int i=0;
		Iterator it = params.entrySet().iterator();

		while (it.hasNext()) {

	      Map.Entry e = (Map.Entry)it.next();
		  String key = (String)e.getKey();
		  String value = (String)e.getValue();

		  if (i==0) {
			  sb.append("?"+key+"="+value+"");
			}else{
			   sb.append("&"+key+"="+value+"");
			}
		  i++;
		}

	}

	// Re-reads the query string's UTF-8 bytes as ISO8859-1, one character per byte. For example, é
	// (two UTF-8 bytes) becomes two characters.
	String tmp_url = ctx.getGUIContext().getJSPForwardURL() + new String(sb.toString().getBytes("UTF-8"),"ISO8859-1");
	// Cleared before forwarding so a later page does not forward again. out.clear() then drops
	// this page's buffered output.
	ctx.getGUIContext().setJSPForwardURL(null);

	out.clear();
	pageContext.forward(tmp_url);
	return;

	}

}

_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);

_writeText(response,out,"\n",_wl_block1Bytes);

    } catch (Throwable t) {
      // A SkipPageException ends the page silently. Other errors first pop any nested body writers
      // back to the page writer, then go to the container's page exception handling.
      if (!(t instanceof SkipPageException)){
        while (out != null && out != _jspx_out) {
          out = pageContext.popBody();
        }
        _releaseTags(null);
        pageContext.handlePageException(t);
      }
    }
  }
}
