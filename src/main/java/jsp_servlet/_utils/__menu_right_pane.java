/*
 * Renders the right-hand pane page as HTML: it writes fixed text blocks, and gets or creates the
 * session's AustinContext. If the security context is invalid it sends the request to the login
 * page. Otherwise it checks the page's view permission and writes a body whose IFRAME loads the
 * home page URL. A finally step closes the performance log and the database context. Last, it
 * follows any JSP forward URL the context holds, which replaces the buffered output.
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
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import weblogic.utils.http.HttpParsing;

/**
 * Implements StaleIndicator so the container can ask whether the page or its included resources
 * have changed since this class was built.
 */
public final class __menu_right_pane extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

  /**
   * Walks from the given tag up its parent chain, using the array as a stack: each step pops the
   * last entry and pushes that tag's parent if it has one. Only classic Tag instances are
   * released; SimpleTag instances just pass their parent on. A null argument matches neither
   * branch, so the loop pops it and ends.
   */
  private static void _releaseTags(javax.servlet.jsp.tagext.JspTag t) {
    javax.servlet.jsp.tagext.JspTag[] tags = new javax.servlet.jsp.tagext.JspTag[1];
    tags[0] = t;
    while(tags.length != 0) {
      t = tags[tags.length-1];
      javax.servlet.jsp.tagext.JspTag[] newTags = new javax.servlet.jsp.tagext.JspTag[tags.length-1];
      System.arraycopy(tags,0,newTags,0,newTags.length);
      tags = newTags;
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.JspTag parent = ((javax.servlet.jsp.tagext.Tag)t).getParent();
        // A failing release is ignored so the walk still reaches the parents.
        try {((javax.servlet.jsp.tagext.Tag)t).release(); } catch (Exception ex) {}
        if (parent != null) {
          javax.servlet.jsp.tagext.JspTag[] tmp = new javax.servlet.jsp.tagext.JspTag[tags.length+1];
          System.arraycopy(tags,0,tmp,0,tags.length);
          tmp[tmp.length-1] = parent;
          tags = tmp;
        }
        continue;
      }
      if (t instanceof javax.servlet.jsp.tagext.SimpleTag) {
        javax.servlet.jsp.tagext.JspTag parent = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
        if (parent != null) {
          javax.servlet.jsp.tagext.JspTag[] tmp = new javax.servlet.jsp.tagext.JspTag[tags.length+1];
          System.arraycopy(tags,0,tmp,0,tags.length);
          tmp[tmp.length-1] = parent;
          tags = tmp;
        }
      }
    }
  }

  public boolean _isStale() {
    // The servlet context is cast to StaleChecker, so the container's context must implement that
    // interface.
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    // Returns true at the first of the three resources (the page and its two includes) that the
    // checker reports as stale against the recorded timestamp.
    if (checker.isResourceStale("/utils/menu_right_pane.jsp", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
    return false;
  }

  private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String text, byte[] bytes)
  throws java.io.IOException {
    // Pre-encoded bytes are used only when every block encoded at class load and the response
    // encoding still matches; otherwise the writer encodes the string itself.
    if (encodedBytesOk && !_hasEncodingChanged(response)) {
      ((weblogic.servlet.jsp.ByteWriter) out).write(bytes, text);
    } else {
      out.print(text);
    }
  }

  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
    String encoding = response.getCharacterEncoding();
    // The Latin-1 family names and ASCII count as unchanged. A null encoding fails both tests and
    // counts as changed, so text goes through print.
    if ("ISO-8859-1".equals(encoding) || "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) || "ASCII".equals(encoding) ) {
      return false;
    } else if (originalEncoding.equals(encoding)) {
      return false;
    }
    return true;
  }
  /**
   * Static initializers run in textual order, so this flag becomes true before the block at 127
   * runs; _getBytes can then clear it and the clear stays.
   */
  private static boolean encodedBytesOk = false;
  static {
    encodedBytesOk = true;
  }

  private static byte[] _getBytes(String s) {
    try {
      // originalEncoding is a compile-time constant, so it has its value here even though it is
      // declared further down.
      return s.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException e) {
      // Clearing the flag makes _writeText fall back to print, so the null bytes returned below
      // are never written.
      encodedBytesOk = false;
      return null;
    }
  }

  private static final String originalEncoding = "ISO-8859-1";
  private static final String  block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte[] block0Bytes;
  private static final String  block1 = "\n";
  private static final byte[] block1Bytes;
  private static final String  block2 = "\n\n";
  private static final byte[] block2Bytes;
  private static final String  block3 = "\n\n\n";
  private static final byte[] block3Bytes;
  /**
   * Blocks 4 to 6 build the opening html tag, with block5 inserted between them only for
   * right-to-left locales.
   */
  private static final String  block4 = "\n<html ";
  private static final byte[] block4Bytes;
  private static final String  block5 = " dir=\"RTL\" ";
  private static final byte[] block5Bytes;
  private static final String  block6 = ">\n";
  private static final byte[] block6Bytes;
  /**
   * The bgcolor attribute value is printed between this block and block8.
   */
  private static final String  block7 = "\n<html>\n<head>\n\n</head>\n\n<body bgcolor=\"";
  private static final byte[] block7Bytes;
  /**
   * Ends inside the src attribute; the home page URL is printed next and block9 closes the quote.
   */
  private static final String  block8 = "\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\">\n\n<IFRAME name=rightframe application=yes scrolling=no frameborder=\"0\" width=100% height=100% src='";
  private static final byte[] block8Bytes;
  private static final String  block9 = "' topmargin=0 leftmargin=0 rightmargin=0 bottommargin=0 marginheight=0 marginwidth=0 style='border-right:0'>\n</IFRAME>\n\n</body>\n</html>\n\n";
  private static final byte[] block9Bytes;

  static  {
    // Each block is encoded once per class load and reused on every request.
    block0Bytes = _getBytes(block0);

    block1Bytes = _getBytes(block1);

    block2Bytes = _getBytes(block2);

    block3Bytes = _getBytes(block3);

    block4Bytes = _getBytes(block4);

    block5Bytes = _getBytes(block5);

    block6Bytes = _getBytes(block6);

    block7Bytes = _getBytes(block7);

    block8Bytes = _getBytes(block8);

    block9Bytes = _getBytes(block9);

  }


    /**
     * Identifies this page in every context lookup: page URL, page id, permission action name and
     * current submenu.
     */
    static int 	subMenu = ResourceList.PAGE_OBJ_MENU_RIGHT_PANE;

  private static javelin.jsp.JspFunctionMapper _jspx_fnmap =
		javelin.jsp.JspFunctionMapper.getInstance();


  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    javax.servlet.jsp.tagext.JspTag __current = null;

  	__menu_right_pane page = this;
	// Opens a session and an 8192-character buffer with autoflush. The buffer lets out.clear()
	// drop text already written before a forward.
	javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null,true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
      javax.servlet.jsp.JspWriter out = pageContext.getOut();
      javax.servlet.jsp.JspWriter _jsp_out = out;
      // getSession(true) creates a session if needed, because the context is kept in session
      // scope.
      javax.servlet.http.HttpSession session = request.getSession(true);
    try {
      _writeText(response,out, block0, block0Bytes);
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
      _writeText(response,out, block2, block2Bytes);
      _writeText(response,out, block2, block2Bytes);
      _writeText(response,out, block1, block1Bytes);
      _writeText(response,out, block1, block1Bytes);
      _writeText(response,out, block1, block1Bytes);
      _writeText(response,out, block1, block1Bytes);
      _writeText(response,out, block1, block1Bytes);
      _writeText(response,out, block1, block1Bytes);
      _writeText(response,out, block1, block1Bytes);
      _writeText(response,out, block1, block1Bytes);
      _writeText(response,out, block2, block2Bytes);
      // The text written so far fits in the buffer, so the response is not yet committed and these
      // headers can still change.
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      _writeText(response,out, block2, block2Bytes);
      _writeText(response,out, block3, block3Bytes);

      AustinContext ctx = null;
      // Locking the session makes the lookup and the creation one step, so two requests in one
      // session cannot each store their own context.
      synchronized (session) {
	  ctx = (AustinContext)pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
          if (ctx == null) {
            ctx = new AustinContext();
            pageContext.setAttribute("ctx", ctx, javax.servlet.jsp.PageContext.SESSION_SCOPE);
          }
      }
      _writeText(response,out, block4, block4Bytes);
        // Adds dir="RTL" to the html tag only when the context locale is in a bidi region.
        if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      _writeText(response,out, block5, block5Bytes);
      }
      _writeText(response,out, block6, block6Bytes);


// Fixed at 1, so the popup test in the finally step depends only on the session attribute.
int showPerfPopup = 1;


  HttpServletRequest _request = new FuzaoRequest(request);

  //check if request is a login request
   String clientCheck = StringUtils.checkString( _request.getParameter("trigo_login"),null);

   if ( null != clientCheck ) {
       // The context is rebuilt from the login request before validity is checked, so credentials
       // sent with this request can make it valid.
       ctx.initializeContextFromRequest(_request);
   }

  if(!ctx.getSecurityContext().isValid()){
	String	jspURL = null;	
	// The return URL is kept only for the secure invoker page or a login request. For example,
	// /p?trigo_login=1 stores "/p?trigo_login=1"; otherwise null clears any earlier value.
	if ( subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || (null != clientCheck)){	
		jspURL = _request.getRequestURI()+"?"+_request.getQueryString();	
	}
	ctx.getGUIContext().setJSPForwardURL(jspURL);

      _writeText(response,out, block1, block1Bytes);

		// Drops the buffered output so the forwarded login page writes into an empty response.
		out.clear();
		String u = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
		String[][] params = new String[0][0];
		String charEncoding = _request.getCharacterEncoding();
		if (charEncoding == null) charEncoding = "ISO-8859-1";
		if (params.length == 0 ) {
			pageContext.forward(u);
		} else {
			pageContext.forward(HttpParsing.makeURI(u, params, charEncoding));
		}

  // Returns before the try at 249, so the performance log, database cleanup and thread
  // unregistering below do not run on this path.
  return;
}

try {
  // Registers the page for this thread; the finally step unregisters it at 340.
  FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
  ctx.getPerfLog().reset();
  ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

  	// The action name is the page id plus "__view"; its numeric id is then checked against the
  	// security context.
  	int allowNavObjectId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__" + "view");
    boolean perm = ctx.getSecurityContext().hasAccess(allowNavObjectId);
 
	// Actions named exactly PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
	// SERVER__view, get access whatever the security context says.
	if ((ObjectActionInfo.getObjectActionName(allowNavObjectId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) ||
		(ObjectActionInfo.getObjectActionName(allowNavObjectId).endsWith("PANE__view")) ||
		(ObjectActionInfo.getObjectActionName(allowNavObjectId).endsWith("SERVER__view"))) {
		perm = true;
	}
	// The context is marked invalid when the page is not one of the listed exempt pages and access
	// is denied, or when the page is Austin-only and the user is not Austin.
	if ((((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && !perm && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
		subMenu != ResourceList.PAGE_OBJ_RENDERER && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT))
	|| (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin()))
	{  //allow help pages to be shown when there's no privilege row
	   // indexOf equal to 0 means the page id starts with HELP_, and such pages keep the context
	   // valid.
	   if ( ctx.getPageId(subMenu).indexOf("HELP_") != 0 ) {
		ctx.setValid(false);

	   }
	}
	// The submenu is recorded even when the context was just marked invalid.
	ctx.getGUIContext().setCurrentSubMenu(subMenu);

  ctx.getCompanyId();

      _writeText(response,out, block2, block2Bytes);
      _writeText(response,out, block1, block1Bytes);
      _writeText(response,out, block7, block7Bytes);
      // The body background colour comes from the user's current look.
      out.print(String.valueOf(ctx.getGUIContext().getLook().getBodyBackGround()));
      _writeText(response,out, block8, block8Bytes);
      out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_MY_HOME)));
      _writeText(response,out, block9, block9Bytes);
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

} catch (Throwable t) {
    // The locale setting defaults to an empty string, so the error URL can end in "?locale=".
    String nextPage = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"");
    // By default the error output is a script that sends the top window to the static error page.
    String errorPage = "<script language=\"JavaScript\">\n"+
                       "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + nextPage + "\"\n" +
                       "</script>\n";
    try {
        // AustinException is not logged here; any other throwable is logged as unexpected.
        if (!(t instanceof AustinException)) {
    	    Logger logger = Logger.getLogger("jsp.footer");
            logger.error("Not an AustinException",t);
        }
        // The stack trace replaces the redirect script only when the exception_visible setting is
        // exactly "true" and the user is Austin.
        if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
    	    CharArrayWriter wr = new CharArrayWriter(1000);
    	    PrintWriter pw = new PrintWriter(wr);
    	    t.printStackTrace(pw);
            errorPage = UtilBean.showError(ctx, wr.toString());
    	    pw.close();
    	}
    } catch (Throwable t2) {
    } finally {
        out.println(errorPage);
    }
} finally {
try {
  // The database context is cleaned up before the transaction is reopened, and again at 338
  // whether commit or rollback ran.
  ctx.getDBContext().cleanUp();
  ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
  ctx.getDBContext().useTransaction();
  // The id returned by dump is the profile id that the popup link opens.
  int pid = ctx.getPerfLog().dump();
  try {
    if (ctx.getSessionContext().getFromSession("PERF_POPUP")!=null && showPerfPopup == 1){
        String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + pid;
        String txt = "Profile info for " + pid + " ready at " + UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>","onClick=\"openTrigoPopupWin('"+url+"'); return false;\"",false, null);
        out.println(UtilBean.showResult(ctx, txt));
    }
  } catch (Throwable t) {
    Logger logger = Logger.getLogger("jsp.footer");
			logger.error("Could not display popup", t);
  }
  ctx.getDBContext().commit();
} catch (Throwable t) {
  ctx.getDBContext().rollback();
  t.printStackTrace();
  Logger logger = Logger.getLogger("jsp.footer");
  logger.error("Performance: rollback", t);
} finally {
  ctx.getDBContext().cleanUp();
}
  // Runs after the inner finally, inside the outer finally, so the thread is unregistered on the
  // normal path and on the error path.
  FuzaoThread.unregisterThread();
}

        if(null != ctx && null != ctx.getGUIContext())
        {
            // A forward URL set during the page takes the place of everything written so far.
            if(ctx.getGUIContext().isJSPForwardSet())
            {
                StringBuffer rk = new StringBuffer("");
                HashMap hPara = ctx.getGUIContext().getJSPForwardParams();

                if( null != hPara && hPara.size() > 0)
                {
                    int index = 0;
                    Iterator iter =  hPara.entrySet().iterator();

                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry)iter.next(); 

                        Object key = entry.getKey(); 
                        Object val = entry.getValue(); 
                        // The first pair gets "?" and later ones "&"; for example {a=1, b=2} gives
                        // "?a=1&b=2", in HashMap iteration order.
                        if( 0 == index )
                            rk.append("?" + key + "=" + val + "");
                        else
                            rk.append("&" + key + "=" + val + "");

                        index++;
                    }
                }

                // The UTF-8 bytes are reread as ISO8859-1, one character per byte, so "é" becomes
                // the two characters "Ã©".
                String nextPageURL = ctx.getGUIContext().getJSPForwardURL() + new String(rk.toString().getBytes("UTF-8"), "ISO8859-1");

                // The stored URL is cleared so the next page does not forward again.
                ctx.getGUIContext().setJSPForwardURL(null);
        		out.clear();

                pageContext.forward(nextPageURL);
                return;
            }
        }
      _writeText(response,out, block1, block1Bytes);
      _writeText(response,out, block1, block1Bytes);
      _writeText(response,out, block1, block1Bytes);
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Other errors unwind body writers back to the page
      // writer, release tags and go to the container's error handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        while (out != null && out != _jsp_out)
          out = pageContext.popBody();
	_releaseTags(__current);
	pageContext.handlePageException(t);
      }
    }
  }
}
