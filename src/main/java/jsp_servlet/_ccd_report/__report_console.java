/*
 * Renders the report console page as a servlet: it writes fixed HTML and script pieces in a set
 * order, interleaved with values computed from a per-session AustinContext. A request first gets
 * or creates that context, forwards users without a valid security context to the login page,
 * checks page access, then writes the header, the session-timeout script and the breadcrumb. In
 * the body it runs a GO or DELETE action named by the doit parameter, lists all reports in a
 * sortable table with per-row buttons, and writes the hidden forms those buttons submit. A finally
 * block cleans up the database context, stores performance data and unregisters the thread, after
 * which a forward URL stored in the context, if set, replaces the output. Static text is encoded
 * once as ISO-8859-1 bytes and written through writeText.
 */
package jsp_servlet._ccd_report;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.report.interfaces.IReport;
import com.ibm.ccd.scheduler.common.JobStatus;
import com.ibm.ccd.scheduler.common.RunningInfo;

import java.io.IOException;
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

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Page servlet whose single request entry point is _jspService; state kept across requests lives
 * in static fields (the text blocks, their byte forms, the encoding flag and subMenu) and in the
 * session-scoped context.
 */
public final class __report_console extends JspBase implements StaleIndicator{


  /**
   * Cleared by getBytes when ISO-8859-1 encoding fails; nothing sets it back, so once false it
   * stays false for the life of the class and writeText then prints every block as text, which
   * also keeps it from ever handing a null byte array to the writer.
   */
  private static boolean _encodedBytesOk = true;

  /**
   * Writes one static block, using the raw bytes only while they were built and the response
   * encoding is one in which those ISO-8859-1 bytes mean the same characters; otherwise the String
   * is printed so the writer does the encoding. The byte path casts the page writer to ByteWriter.
   */
  private static void writeText(ServletResponse response, JspWriter out, String block, byte[] blockBytes)
          throws IOException {
    if (_encodedBytesOk && !hasEncodingChanged(response)) {
      ((ByteWriter) out).write(blockBytes, block);
    } else {
      out.print(block);
    }
  }

  /**
   * Returns false for the listed single-byte encoding names, for which the precomputed bytes can
   * be written as they are, and true for every other value, including a null encoding; for example
   * UTF-8 gives true and sends writeText down the text path.
   */
  private static boolean hasEncodingChanged(ServletResponse response) {
    String encoding = response.getCharacterEncoding();
    if("ISO-8859-1".equals(encoding) ||
        "Cp1252".equals(encoding) ||
        "ISO8859_1".equals(encoding) ||
        "ASCII".equals(encoding)
        ){
      return false;
    }else if("ISO-8859-1".equals(encoding)){
      return false;
    }else{
      return true;
    }
  }
  /**
   * Runs once per block during static initialization; on an encoding failure it flags the class so
   * writeText never uses the null it returns.
   */
  private static byte [] getBytes(String s){
    try{
      return s.getBytes("ISO-8859-1");
    }catch(java.io.UnsupportedEncodingException e){
      _encodedBytesOk = false;
      return null;
    }
  }

  /**
   * Reports whether this page must be rebuilt, by passing the servlet context, cast to the
   * container's stale checker, to the static check below.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * Checks the page source first and then each included fragment against its recorded timestamp,
   * build string and time zone, returning true at the first stale one; false means all six are
   * current.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/ccd_report/report_console.jsp", 1196976797000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;

    return false;
  }

  /**
   * Serves one request in a fixed order: get the session context, require a valid security context
   * (forwarding to login otherwise), check page access, write header and scripts, handle a GO or
   * DELETE action, list reports and write forms, then clean up the database context and
   * performance log in a finally block. After that a pending JSP forward, if any, discards the
   * output and forwards instead. Any throwable not handled inside goes to the container's page
   * error handling, except SkipPageException.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {

    JspTag _jspx_tag = null;
    getServletConfig().getServletContext();
    // Creates the page context with session support, an 8192-character buffer and auto-flush; the
    // buffer size matters because out.clear() before each forward can only discard output that has
    // not yet been flushed.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // Declares ISO-8859-1, the same charset every block's bytes were encoded with, so writeText
    // can take its byte path.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter _jspx_out = out;
    // Creates a session if none exists, so the synchronized block below always has a session to
    // lock and to store the context in.
    HttpSession session = request.getSession(true);

    try {
      // Leading comment block and blank lines that come before the page's html tag.
      writeText(response, out, _block0,_block0Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block2,_block2Bytes);
      writeText(response, out, _block2,_block2Bytes);
      writeText(response, out, _block2,_block2Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block2,_block2Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block2,_block2Bytes);
      // Sets the HTML response headers while everything written so far is still in the buffer and
      // the response is not yet committed.
      HTTPUtils.setHttpServletResponseHeadersForHTML(response); 
      writeText(response, out, _block2,_block2Bytes);
      writeText(response, out, _block3,_block3Bytes);

	AustinContext ctx = null;
    
	// Looks up and, if absent, creates the session-scoped context under the session lock, so
	// concurrent requests locking the same session object cannot each create and store a separate
	// context; every later step reads and writes this one context.
	synchronized (session) {
        ctx = (com.ibm.ccd.common.context.AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
        if (ctx == null){ 
        	ctx = new AustinContext();
			pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
        }
    }
    

      // Writes the opening of the html tag; block5 inserts a right-to-left dir attribute only for
      // bidi locales and block6 closes the tag, so these three writes must stay in this order.
      writeText(response, out, _block4,_block4Bytes);
  if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      writeText(response, out, _block5,_block5Bytes); }
      writeText(response, out, _block6,_block6Bytes);

    // All request parameters below are read through this wrapper rather than through the raw
    // request.
    com.ibm.ccd.common.appsvr.current.context.FuzaoRequest newReq = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
    boolean doPerformanceStats = true;
    /* Record if it has been initialized from login page */
    String loginInitialized = com.ibm.ccd.common.util.StringUtils.checkString(newReq.getParameter("trigo_login"), null);
      /* Authenticate the context to initialize the context for this request */
      if(null != loginInitialized) ctx.initializeContextFromRequest(newReq);
      // Without a valid security context the page stores a forward URL, or null, in the GUI
      // context and forwards to the login page instead of rendering. The URL is kept only for the
      // secure-invoker page id or when the request carried trigo_login; a plain visit with an
      // expired session stores null.
      if (!ctx.getSecurityContext().isValid()) {
        String forward = null;
        if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER ||
            loginInitialized != null)
          /* Keep the original request so that it can be replayed after login. */
          forward = newReq.getRequestURI() + "?" + newReq.getQueryString();
        ctx.getGUIContext().setJSPForwardURL(forward);
        writeText(response, out, _block1,_block1Bytes);

    /* Forward to the login page */
    out.clear();
    String url = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
    String[][] param = {
          
    };
    
    
    // Charset used to encode any forward parameters onto the URL, falling back to ISO-8859-1 when
    // the request declares none.
    String charset = newReq.getCharacterEncoding();
    if (charset == null) {
      charset = "ISO-8859-1";
    }
    // With no parameter pairs the login URL is forwarded unchanged; otherwise the pairs are
    // appended to it in the request charset.
    if (param.length == 0) {
      pageContext.forward(url);
    } else {
      pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(url, param, charset));
    }


     // Returning here skips the page body and also the cleanup finally block below, which is only
     // entered once the next try starts.
     return;}

    try {

      // Registers this page URL for the current thread; the matching unregisterThread call sits at
      // the end of the finally block, so it runs on every exit from this try.
      FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

      // Starts a fresh performance log for the request; the Page:: entry begun here ends in the
      // finally block, and the header and body sections open and close inside it under matching
      // names.
      ctx.getPerfLog().reset();
      ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
      // Builds the view action key from the page id, so a page id X gives X__view, and asks the
      // security context whether the user holds that action.
      int thisPageActionId =
        com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) +
                                                                       "__" + "view");
      boolean thisPageAccess = ctx.getSecurityContext().hasAccess(thisPageActionId);

      // Access is forced on for the enterprise view action and for any action name ending in
      // PANE__view or SERVER__view, whatever the security check above returned.
      if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(thisPageActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE"
              + "__" + "view") ||
          com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(thisPageActionId).endsWith("PANE" + "__" +
                                                                                     "view") ||
          com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(thisPageActionId).endsWith("SERVER" + "__" +
                                                                                     "view"))

        thisPageAccess = true;


      /* To prevent the invalid session page access through the
       * invalid session context.  (And to prevent the page from
       * crashing when coming from an invalid session.)
       */

      if (

          (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
           subMenu != ResourceList.PAGE_OBJ_SIGN_OUT  &&
           !thisPageAccess ||
           ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin()) &&
          (
            !thisPageAccess &&
            subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
            subMenu != ResourceList.PAGE_OBJ_RENDERER &&
            subMenu !=
            ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
            subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
            ||
            ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin()))
        if (ctx.getPageId(subMenu).indexOf("HELP_") != 0)

          ctx.setValid(false);


      // By this point the context has been marked invalid when the user lacks access and the page
      // is none of NO_PRIVILEGE, SIGN_OUT, ADM_EFF_COMPANY, RENDERER or ITEM_WORKFLOW_STEP, or
      // when the page is Austin-only and the user is not Austin, unless the page id begins with
      // HELP_. Being invalid does not stop rendering: the header is still written and the body
      // branch below shows a warning in place of the console.
      ctx.getGUIContext().setCurrentSubMenu(subMenu);

      // Company id recorded in the activity log for Austin users; other users are logged with the
      // security context's company id.
      int companyId = ctx.getCompanyId();
      writeText(response, out, _block2,_block2Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block7,_block7Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block8,_block8Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      // Stays empty unless the GB18030_enabled setting is exactly on, in which case a font-family
      // style attribute is printed into the popup table cell built by the show() script.
      String style = "";
      if (com.ibm.ccd.common.util.Configuration.getValue("GB18030_enabled",
                                                         "off").
              equals("on"))
        style = "style=\"font-family:\u5b8b\u4f53-18030\"";
      // block10 leaves the show() script open inside a td tag so the style value can be printed
      // into it, and block11 continues that same tag, so these writes must stay together.
      writeText(response, out, _block9,_block9Bytes);
      writeText(response, out, _block10,_block10Bytes);
      out.print( style );
      writeText(response, out, _block11,_block11Bytes);
      // Server-side timer started here and stopped near the end of the body; its elapsed
      // milliseconds are written into the page's sPerformance script and recorded for this page
      // id.
      com.ibm.ccd.perf.common.AustinTimer t6 = new com.ibm.ccd.perf.common.AustinTimer();
      String locale = newReq.getParameter("locale");
      // A locale parameter such as en_US_WIN is split on underscores into language en, country US
      // and variant WIN; missing parts stay empty, so fr gives Locale fr with empty country and
      // variant, and tokens past the third are ignored. An empty value or the literal text null
      // leaves the session locale unchanged.
      if (null != locale && !locale.equals("") && !locale.equals("null")) {
        java.util.StringTokenizer st = new java.util.StringTokenizer(locale, "_");
        String language = "";
        String country = "";
        String variant = "";
        if (st.hasMoreTokens()) {
          language = st.nextToken();
          if (st.hasMoreTokens()) {
            country = st.nextToken();
            if (st.hasMoreTokens()) {
              variant = st.nextToken();
            }
          }
        }
        ctx.getLocaleContext().setLocale(new java.util.Locale(language, country, variant));
      }
      // Only the lowest bit of the log flag enables activity logging; a flag of 3 logs this visit
      // while 2 does not. Each logged visit inserts one row with the user, company, page id and
      // current time.
      int logFlag = ctx.getSecurityContext().getLogFlag();
      if ((logFlag & 0x1) == 1) {
        com.ibm.ccd.common.gendb.GenSecLogUseractivity activity =
          new com.ibm.ccd.common.gendb.GenSecLogUseractivity(ctx.getSecurityContext().getUserId(), ctx.isAustin() ?
                                                             companyId : ctx.getSecurityContext().getCompanyId(),
                                                             subMenu,
                                                             new java.util.Date());
        com.ibm.ccd.common.gendb.GenSecLogUseractivityTable.insert(ctx, activity);
      }
      ctx.getLocalContext().setPage(subMenu);
      ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

      // The look is rebuilt from display_look before its stylesheet, paragraph and bottom-row
      // helpers are used further down, so this step must come first.
      if (null != newReq.getParameter("display_look")) {
        ctx.getGUIContext().buildLook(newReq.getParameter("display_look"));
      }
      // Second html tag, again with the optional right-to-left attribute, followed by the head
      // section with the page title, the charset meta tag and the script and style includes.
      writeText(response, out, _block12,_block12Bytes);
      
      if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){ 
      writeText(response, out, _block5,_block5Bytes); }
      writeText(response, out, _block13,_block13Bytes);
      out.print( com.ibm.ccd.common.menu.Tools.displayTitle(ctx,subMenu) );
      writeText(response, out, _block14,_block14Bytes);
      out.print( com.ibm.ccd.common.util.Const.CHARSET_VALUE );
      writeText(response, out, _block15,_block15Bytes);
      out.print( com.ibm.ccd.common.jspTools.UtilBean.getHeadFont() );
      writeText(response, out, _block16,_block16Bytes);
      writeText(response, out, _block17,_block17Bytes);
      writeText(response, out, _block2,_block2Bytes);
      out.print( ctx.getGUIContext().getLook().getStyleSheet() );
      writeText(response, out, _block2,_block2Bytes);
      out.print( com.ibm.ccd.common.jspTools.UtilBean.getAppFont(ctx) );
      writeText(response, out, _block2,_block2Bytes);
      // The timeout comes from the max_inactive_interval setting with 1800 seconds as checkInt's
      // default, and the reminder is one sixth of it by integer division. With 1800 the reminder
      // is 300, the script timers below get (1800 - 300) * 1000 = 1500000 ms and the message says
      // 5 minutes; with 1000 the reminder is 166 and the message says 2 minutes.
      int max_inactive_interval  = com.ibm.ccd.common.util.StringUtils.checkInt(com.ibm.ccd.common.util.Configuration.getValue("max_inactive_interval"),
        1800);    // 30 minutes = 60*30
     int reminder_interval = max_inactive_interval/6;    // 5 minutes = 60 * 5

      // The same millisecond delay is printed eight times into the session-keeping script, as the
      // elapsed-time threshold and as the timer delays of resetTrigoSessionIE4 and
      // resetTrigoSessionPopup. Once the threshold is reached the user is asked, with the
      // localized reminder, to keep the session alive; otherwise the timer re-arms for the delay
      // minus the time already elapsed. The int product stays in range only while the difference
      // is at most 2147483 seconds.
      writeText(response, out, _block18,_block18Bytes);
      out.print( (max_inactive_interval - reminder_interval)*1000 );
      writeText(response, out, _block19,_block19Bytes);
      out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[]{(reminder_interval/60)+""}) );
      writeText(response, out, _block20,_block20Bytes);
      out.print( (max_inactive_interval - reminder_interval)*1000 );
      writeText(response, out, _block21,_block21Bytes);
      out.print( (max_inactive_interval - reminder_interval)*1000 );
      writeText(response, out, _block22,_block22Bytes);
      out.print( (max_inactive_interval - reminder_interval)*1000 );
      writeText(response, out, _block23,_block23Bytes);
      out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[]{(reminder_interval/60)+""}) );
      writeText(response, out, _block24,_block24Bytes);
      out.print( (max_inactive_interval - reminder_interval)*1000 );
      writeText(response, out, _block25,_block25Bytes);
      out.print( (max_inactive_interval - reminder_interval)*1000 );
      writeText(response, out, _block26,_block26Bytes);
      out.print( (max_inactive_interval - reminder_interval)*1000 );
      writeText(response, out, _block27,_block27Bytes);
      out.print( (max_inactive_interval - reminder_interval)*1000 );
      writeText(response, out, _block28,_block28Bytes);
      // Toolbar position goes into the script, after which block29 closes the head and opens the
      // body, whose onload calls doInitialStuff.
      out.print( com.ibm.ccd.common.jspTools.UtilBean.getToolbarPos(ctx) );
      writeText(response, out, _block29,_block29Bytes);

      // Builds the breadcrumb table: sbPart starts as the current page's bold, unlinked name, and
      // each step up the parent chain puts a linked parent cell and a separator image cell in
      // front of what was built so far. For a chain Console, Reports, Top this yields Top,
      // separator, Reports, separator, Console. The top-most menu, having no parent, shows
      // getName() while the others show their main page name.
      StringBuffer sb = new StringBuffer();
	  StringBuffer sbPart = new StringBuffer();
	  com.ibm.ccd.common.menu.TopMenu2 menu = ctx.getMenu(subMenu);
      // The color scheme of the starting menu supplies the separator image for every level, since
      // it is read once before the loop reassigns menu.
      IColorScheme color = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());
	  sb.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
      sbPart.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
      sbPart.append("<b><font color='#111111'>");
      sbPart.append(menu.getMainPageName(ctx));
      sbPart.append("</font></b></td>");

	while (menu.getParentMenu() != null){
		menu = menu.getParentMenu();
          String name = null == menu.getParentMenu() ?  menu.getName(): menu.getMainPageName(ctx);
		StringBuffer sbTemp = sbPart;
		sbPart = new StringBuffer();
        sbPart.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
        sbPart.append(ctx.getPageURL(menu.getMainPageId()));
        sbPart.append("'><b><font color='#111111'>");
        sbPart.append(name);
        sbPart.append("</font></b></a></td>");
        String tmp =
          "<td valign='middle'>" + color.getSeparatorImgTag(ctx) +
          "</td>";
        sbPart.append(tmp);

        sbPart.append(sbTemp);
    }
    // The finished breadcrumb is later printed into the parent window's path_of_active_page
    // element by the script in block35 and block36.
    sb.append(sbPart);
    sb.append("</tr></table>");
      writeText(response, out, _block30,_block30Bytes);
      // For addable or bookmarkable pages, a script adds a link to this page to the left frame's
      // last-visited module, if that frame chain exists. The page id string, the numeric page id
      // and the JS-escaped link markup go, in that order, into the quoted slots that block31 to
      // block34 leave open.
      if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
        String xtracode = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) +
          "\">" +
          "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
          ctx.getPageTitle(subMenu) + "</td></a>";
      writeText(response, out, _block31,_block31Bytes);
      out.print( ctx.getPageId(subMenu) );
      writeText(response, out, _block32,_block32Bytes);
      out.print( subMenu );
      writeText(response, out, _block33,_block33Bytes);
      out.print( com.ibm.ccd.common.util.StringUtils.escapeForJS(xtracode) );
      writeText(response, out, _block34,_block34Bytes);
      }
      writeText(response, out, _block35,_block35Bytes);
      out.print( sb.toString() );
      writeText(response, out, _block36,_block36Bytes);

      // Hidden fields carrying the numeric page id and its string form.
      out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
      out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
      ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
      ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
      // An invalid context, set by the access check above, shows a warning paragraph in place of
      // the whole console body and is then reset to valid, so the next request in the session is
      // judged afresh.
      if (!ctx.isValid()) {
        out.println( ctx.getGUIContext().getLook().startParagraph(subMenu,ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),-1) );
        out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
        out.println(ctx.getGUIContext().getLook().endParagraph());
        ctx.setValid(true);

      } else {
        // Localized messages are JS-escaped because each is printed inside a double-quoted script
        // string.
        writeText(response, out, _block37,_block37Bytes);
        out.print( com.ibm.ccd.common.util.StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
        writeText(response, out, _block38,_block38Bytes);
        out.print( com.ibm.ccd.common.util.StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );
        writeText(response, out, _block39,_block39Bytes);
        out.print( com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false" );
        writeText(response, out, _block40,_block40Bytes);
	// ignoreLengthCheck is true only when the default locale constant is ja_JP.
	out.print( com.ibm.ccd.common.util.Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false");
        writeText(response, out, _block41,_block41Bytes);
        writeText(response, out, _block2,_block2Bytes);

      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block42,_block42Bytes);
      writeText(response, out, _block43,_block43Bytes);
      // These two field names are written into submit_view_params_form here and again as the
      // hidden inputs of view_params_form near the end; both places must use the same names for
      // the script to find the fields.
      out.print( "params_doc_path" ); 
      writeText(response, out, _block44,_block44Bytes);
      out.print( "input_spec_id" );
      writeText(response, out, _block45,_block45Bytes);

      // jobList is built from the request, and referLink adds a link back to this console titled
      // with its localized name. referLink's fields go into the forms that lead to other pages,
      // while jobList's go into the go and delete forms that post back here.
      BackLink jobList = new BackLink(newReq);

      BackLink referLink = jobList.addNewLink(Tools.getURL(ctx, subMenu),
          ctx.getMessage(ResourceList.REPORT_INFO_REPORT_CONSOLE).toString(), "");

      // The action comes from the doit parameter; with no parameter the default -1 matches neither
      // branch and the page only lists reports.
      String doit = com.ibm.ccd.common.util.StringUtils.checkString(newReq.getParameter("doit"), "-1");

      // GO schedules the chosen report to run now inside a database transaction: the id is
      // checked, the report looked up and scheduled, then the transaction committed. Any exception
      // along the way prints an error and rolls back, and the listing below still follows.
      if (doit.equals("GO")) {
        ctx.getDBContext().useTransaction();
        try {
          int go_id =
            com.ibm.ccd.common.util.Checks.checkReportInstanceId(newReq.getParameter("go_id"));
          ctx.getReportMgr().getReportById(go_id).scheduleNow();
          ctx.getDBContext().commit();
          out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx,
                                                                  ctx.getMessage(ResourceList.REPORT_INFO_JOB_SCHEDULED).toString()));
        } catch (Exception e) {
          out.println(com.ibm.ccd.common.jspTools.UtilBean.showError(ctx,
                                                                 ctx.getMessage(ResourceList.REPORTS_ERROR_COULD_NOT_RUN_JOB).toString(), e));
          ctx.getDBContext().rollback();
        }
      } else if (doit.equals("DELETE")) {
        try {
          int delete_id =
            com.ibm.ccd.common.util.Checks.checkReportInstanceId(newReq.getParameter("delete_id"));
          ctx.getReportMgr().delReportById(delete_id);
          out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx,
                                                                  ctx.getMessage(ResourceList.REPORT_INFO_REPORT_DELETED).toString()));
        } catch (Exception e) {
          out.println(com.ibm.ccd.common.jspTools.UtilBean.showError(ctx,
                                                                 ctx.getMessage(ResourceList.REPORTS_ERROR_COULD_NOT_DELETE_REPORT).toString(), e));
        }
      }

      // Six columns: an untitled one for the delete button, then name, type, schedule, actions and
      // delivery location; isSortable and cellsStyle follow the same order and must have the same
      // length as colTitles.
      String[] colTitles =
        {"", ctx.getMessage(ResourceList.REPORT_INFO_NAME).toString(), ctx.getMessage(ResourceList.REPORT_INFO_TYPE).toString(), ctx.getMessage(ResourceList.REPORT_INFO_SCHEDULE).toString(), ctx.getMessage(ResourceList.REPORT_INFO_ACTION).toString(), ctx.getMessage(ResourceList.REPORT_INFO_DELIVERY_LOCATION).toString()};

      boolean[] isSortable = {false, true, true, false, false, true};

      TableBean table =
        new TableBean(newReq, ctx, subMenu, ctx.getMessage(ResourceList.REPORT_INFO_REPORT_CONSOLE).toString(),
                      colTitles.length,
                      colTitles, null, "");
      table.setSortColumns(isSortable);
      table.setConfigurable(true);
      // Sorting defaults to column 1, the report name.
      table.setDefaultSortColumn(1);

      // All reports are fetched only after any GO or DELETE above has run.
      IReport[] reports = ctx.getReportMgr().getAllReports();

      // With no reports a separate one-column table shows the not-found message; the main table is
      // never displayed then but is still read later for its start row in go_form.
      if (0 == reports.length) {
        TableBean msgTable =
          new TableBean(null, ctx, subMenu, ctx.getMessage(ResourceList.REPORT_INFO_REPORT_CONSOLE).toString(),
                        1, null, null);
        msgTable.setMsgIfEmpty(ctx.getMessage(ResourceList.REPORT_INFO_NO_REPORT_FOUND).toString());
        out.println(msgTable.displayTable());
      } else {
        String[] cellsStyle =
          {"align=center", "", "", "align=center", "align=center",
          "align=center"};
        for (int i = 0; i < reports.length; i++) {
          String[] row = new String[colTitles.length];
          int job_id = reports[i].getJobId();
          // Starts empty so a report without a valid job id counts as not running; a null result
          // from the job lookup is treated as not running too.
          RunningInfo[] running_info = new RunningInfo[0];

          if (com.ibm.ccd.common.util.Checks.isJobIdValid(job_id)) {
            running_info = JobStatus.getRunningByJobId(job_id);
          }
          boolean is_running = running_info != null && running_info.length > 0;
          // Reports whose job is running get a dash instead of a delete button, so they cannot be
          // deleted from this page while running.
          if (is_running) {
            row[0] = "-";
          } else{
              row[0] = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx,
                                                                 ctx.getImage(ResourceList.
                                                                              COMMON_IMAGE_DELETE_BUTTON),
                                                                 "onClick='submit_delete_form(" +
                                                                 reports[i].getId() +
                                                                 "); return false'",
                                                                 true,null);
          }

          // Report values are escaped for where they land: JS-escaped inside the double-quoted
          // script arguments of the single-quoted onClick attribute, and HTML-escaped where shown
          // as link text, so a name a<b is shown through a&lt;b.
          row[1] = "<a href='' " + "onClick='submit_view_params_form(\"" +
            escapeJsAttr("" + reports[i].getParamsPath()) +
            "\"," +
            "\"" + escapeJsAttr("" + reports[i].getSpecId()) + "\"); return false'>" +
            escapeHtml("" + reports[i].getName()) + "</a>";
          row[2] = "<a href='' " +
            "onClick='submit_view_script_form(\"" + escapeJsAttr("" + reports[i].getType()) +
            "\"); return false'>" + escapeHtml("" + reports[i].getType()) + "</a>";
          // The schedule column gets the job status button only for a valid job id, reusing the
          // running info found above; otherwise the column is empty.
          ButtonList buttons = new ButtonList();
          if (com.ibm.ccd.common.util.Checks.isJobIdValid(job_id)) {
            buttons.addButton(JobStatus.getHTMLforJob(ctx,job_id,ctx.getMessage(ResourceList.REPORT_INFO_VIEW_DETAILS_OF_REPORT).toString(), running_info));
          }
                  row[3] = buttons.toString();
                  // Action cell with a preview button, whose form opens the report view in a new
                  // window, and a go button that posts back here with doit set to GO.
                  row[4] = "<table border=0 cellspacing=0 cellpadding=0><tr><td>" +

                          com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx,
                              ctx.getImage(ResourceList.
                                           COMMON_IMAGE_PREVIEW_BUTTON),
                              "onClick='submit_view_report_form(\"" +
                              reports[i].getId() +
                              "\"); return false'",
                              true,null) + "</td><td>" +
                              com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx,
                              ctx.getImage(ResourceList.
                                           COMMON_IMAGE_GO_BUTTON),
                              "onClick='submit_go_form(" +
                              reports[i].getId() +
                              "); return false'", true,null) +
                          "</td></tr></table>";
                  // Delivery location cell: a fixed icon and a link that submits the destination
                  // id to the distribution page.
                  row[5] = "<img src='/images/newlook/distribution_single_icon.gif' " + "border=0 align=center>&nbsp;" +
				  "<a href='' onClick='submit_view_destination_form(\"" +
                      escapeJsAttr("" + reports[i].getDestinationId()) +
                      "\"); return false'>" +
                      escapeHtml("" + reports[i].getDestinationName()) + "</a>";

          // Each row is styled by the parallel cellsStyle array, which centres every column except
          // name and type.
          table.addRow(row, cellsStyle);
        }

        out.println(table.displayTable());
      }
    writeText(response, out, _block46,_block46Bytes);

    // The new-report button submits add_report_form; the look's scroller is written with the
    // button list before the list itself.
    ButtonList actionButtons = new ButtonList();
    actionButtons.addButton(com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx,
                                                                          ctx.getImage(ResourceList.
                                                                                       COMMON_IMAGE_NEW_BUTTON_LONG),
                                                                          ctx.getMessage(ResourceList.WIDGETS_INFO_CREATE_NEW_REPORT),
                                                                          "onclick='document.add_report_form.submit(); return false;'",
                                                                          true,
                                                                          ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_NEW).toString()));

    out.println(ctx.getGUIContext().getLook().getScroller(subMenu,
                                                 actionButtons));
    out.println(actionButtons.toString());
    writeText(response, out, _block2,_block2Bytes);
    // Job form from JobStatus, followed by the hidden forms the row and action buttons submit;
    // each gets its target page URL and, where it leads to another page, referLink's fields.
    out.print( JobStatus.getJobForm(ctx,referLink) );
    writeText(response, out, _block47,_block47Bytes);
    out.print( com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.
        PAGE_OBJ_REPORT_DEF) );
    writeText(response, out, _block48,_block48Bytes);
    out.print( referLink.getIntoForm() );
    writeText(response, out, _block49,_block49Bytes);
    out.print( com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.
        PAGE_OBJ_SCHEDULE_POPUP) );
    writeText(response, out, _block50,_block50Bytes);
    out.print( referLink.getIntoForm() );
    writeText(response, out, _block51,_block51Bytes);
    // go_form posts back to this page with the table's current start row, so after scheduling the
    // table stays on the same page of rows.
    out.print( com.ibm.ccd.common.menu.Tools.getURL(ctx, subMenu) );
    writeText(response, out, _block52,_block52Bytes);
    out.print( table.getTableStartAtRow() );
    writeText(response, out, _block53,_block53Bytes);
    out.print( jobList.getIntoForm() );
    writeText(response, out, _block54,_block54Bytes);
    // delete_form also posts back here, carrying delete_id and doit DELETE plus jobList's fields.
    out.print( com.ibm.ccd.common.menu.Tools.getURL(ctx, subMenu) );
    writeText(response, out, _block55,_block55Bytes);
    out.print( jobList.getIntoForm() );
    writeText(response, out, _block56,_block56Bytes);
    out.print( com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.
        PAGE_OBJ_DISTRIBUTION) );
    writeText(response, out, _block57,_block57Bytes);
    out.print( referLink.getIntoForm() );
    writeText(response, out, _block58,_block58Bytes);
    out.print( com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.
        PAGE_OBJ_EDIT_SCRIPT) );
    writeText(response, out, _block59,_block59Bytes);
    // The script form carries script_type 17 and new_script false, plus sel_script_name, which
    // submit_view_script_form fills before submitting.
    out.print( "script_type" );
    writeText(response, out, _block60,_block60Bytes);
    out.print( 17 );
    writeText(response, out, _block61,_block61Bytes);
    out.print( "new_script" );
    writeText(response, out, _block62,_block62Bytes);
    out.print( referLink.getIntoForm() );
    writeText(response, out, _block63,_block63Bytes);
    out.print( com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.
        PAGE_OBJ_EDIT_INPUT_PARAMS) );
    writeText(response, out, _block59,_block59Bytes);
    out.print( "params_doc_path" );
    writeText(response, out, _block64,_block64Bytes);
    out.print( "input_spec_id" );
    writeText(response, out, _block65,_block65Bytes);
    out.print( referLink.getIntoForm() );
    writeText(response, out, _block66,_block66Bytes);
    out.print( com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.
        PAGE_OBJ_REPORT_VIEW) );
    writeText(response, out, _block67,_block67Bytes);
    out.print( referLink.getIntoForm() );
    writeText(response, out, _block68,_block68Bytes);
    // Form markup supplied by TableBean for this page, followed by the start of the footer.
    out.print(com.ibm.ccd.common.jspTools.TableBean.displayForm(ctx,newReq,subMenu));
    writeText(response, out, _block2,_block2Bytes);
    writeText(response, out, _block1,_block1Bytes);
    writeText(response, out, _block1,_block1Bytes);
    writeText(response, out, _block1,_block1Bytes);
    writeText(response, out, _block69,_block69Bytes);
      }
      // Closes the body section of the performance log opened after the header.
      ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
      writeText(response, out, _block70,_block70Bytes);
      // Timer errors are only printed, so a failure here cannot replace the page with the error
      // redirect.
      try{ 
      t6.stop();
      out.println("sPerformance += \"[Server (ms): " + t6.getDiff() + "]\";");
      com.ibm.ccd.perf.common.AustinPerformance.update(subMenu, t6.getDiff()); 
      }catch (Throwable t) {t.printStackTrace();}
      writeText(response, out, _block71,_block71Bytes);
      // Bottom row from the look, then block72 closes the body and html tags.
      out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
      writeText(response, out, _block72,_block72Bytes);
            writeText(response, out, _block1,_block1Bytes);
            writeText(response, out, _block1,_block1Bytes);
            writeText(response, out, _block1,_block1Bytes);
            writeText(response, out, _block1,_block1Bytes);
            writeText(response, out, _block1,_block1Bytes);
            writeText(response, out, _block1,_block1Bytes);
            writeText(response, out, _block1,_block1Bytes);
            writeText(response, out, _block1,_block1Bytes);
            writeText(response, out, _block1,_block1Bytes);
            writeText(response, out, _block1,_block1Bytes);
            writeText(response, out, _block1,_block1Bytes);
            writeText(response, out, _block2,_block2Bytes);
            writeText(response, out, _block1,_block1Bytes);
    } catch (Throwable e) {
      String redirectStr = "<script language=\"JavaScript\">\n" +
          "top.document.location.href = \"" +
          com.ibm.ccd.common.menu.Tools.getURL(ctx,
                                           ResourceList.PAGE_OBJ_STATIC_ERROR) +
          "?locale=" +
          com.ibm.ccd.common.util.StringUtils.checkString(ctx.getSecurityContext().
        getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "") +
          "\"\n" +
          "</script>\n";

      // Non-Austin exceptions are logged; when exception_visible is true and the user is an Austin
      // user, the redirect is replaced by an error box holding the stack trace. Errors raised
      // while doing this are swallowed, so the finally still prints whichever text redirectStr
      // holds.
      try {
        // Exceptions other than AustinException are logged here.
        if (!(e instanceof com.ibm.ccd.common.error.AustinException)) {
          com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException", e);
        }
        if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible", ""))  && ctx.isAustin()) {
          java.io.CharArrayWriter trace = new java.io.CharArrayWriter(1000);
          java.io.PrintWriter traceWriter = new java.io.PrintWriter(trace);

          e.printStackTrace(traceWriter);
          redirectStr =
              com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, trace.toString());
          traceWriter.close();
        }
      } catch (Throwable et) {}
      finally {
        out.println(redirectStr);
      }
    } finally {
      // Runs on every exit from the body: the database context is cleaned, the Page:: entry ended,
      // and a new transaction opened to store the performance log, whose dump returns the profile
      // id. If the session holds PERF_POPUP, a button linking to that profile's analysis page is
      // printed. A failure rolls back and is logged, and cleanUp runs again either way.
      try {
        ctx.getDBContext().cleanUp();
        ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
        ctx.getDBContext().useTransaction();
        int profileId = ctx.getPerfLog().dump();

        try {
          if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null &&
              doPerformanceStats) {
            String profileReportURL = com.ibm.ccd.common.menu.Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) +
                "?profile_id=" + profileId;
            String buttonHTML = "<b><u> " + "Page Profile" +
                " </u></b>";
            String navAction =
                "onClick=\"openTrigoPopupWin('" + profileReportURL +
                "'); return false;\"";
            String profileButtonHTML = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx,
buttonHTML, navAction, false, null);
            out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx,
"Profile info for " + profileId + " ready at " + profileButtonHTML));
          }
        } catch (Throwable t) {
          com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup", t);
        }
        ctx.getDBContext().commit();
      } catch (Throwable e) {
        ctx.getDBContext().rollback();
        e.printStackTrace();
        com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback", e);
      } finally {
        ctx.getDBContext().cleanUp();
      }

    // Pairs with registerJSP at the start of the body try.
    FuzaoThread.unregisterThread();
    }
	// Forward to the page set during processing, with its parameters appended.
	if ((null != ctx) && (null != ctx.getGUIContext()) && ctx.getGUIContext().isJSPForwardSet()) {
		// Parameters become a query string in the map's iteration order, the first prefixed with a
		// question mark and the rest with an ampersand; entries a=1 and b=2 give ?a=1&b=2 or
		// ?b=2&a=1, since a HashMap keeps no order.
		StringBuffer sbParam = new StringBuffer("");
		HashMap hmParams = ctx.getGUIContext().getJSPForwardParams();
		String url;
		if ((null != hmParams) && (hmParams.size() > 0)) {
			int i = 0;
			Iterator iter = hmParams.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry mapEntry = (Map.Entry) iter.next();
				String key = (String) mapEntry.getKey();
				String val = (String) mapEntry.getValue();
				if (i == 0) {
					sbParam.append(
						"?"
							+ key
							+ "="
							+ val
							+ "");
				} else {
					sbParam.append(
						"&"
							+ key
							+ "="
							+ val
							+ "");
				}
				i++;
			}
		}
		// The query text is turned into UTF-8 bytes and each byte read back as one ISO-8859-1
		// character, so an é, two bytes in UTF-8, becomes two characters while plain ASCII stays
		// unchanged.
		url = ctx.getGUIContext().getJSPForwardURL() + new String(sbParam.toString().getBytes("UTF-8"), "ISO8859-1");
		// Clearing the stored URL keeps later requests in the session from forwarding again; the
		// buffer is cleared so the forwarded page's output replaces this page's.
		ctx.getGUIContext().setJSPForwardURL(null);
		out.clear();
		pageContext.forward(url);
		return;
	}
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
      writeText(response, out, _block1,_block1Bytes);
    } catch (Throwable t) {
      // SkipPageException ends the page quietly; anything else first unwinds nested body writers
      // back to the original writer and releases tags, then goes to the container's error
      // handling.
      if (!(t instanceof SkipPageException)) {
        while (out != null && out != _jspx_out) out = pageContext.popBody();
        releaseTags(_jspx_tag);
        pageContext.handlePageException(t);
      }
    }
  }

  /**
   * Replaces the five HTML special characters with entities and copies all others, so Tom's <b>
   * becomes Tom&#39;s &lt;b&gt;. Callers pass an empty string plus the value, so a null value
   * arrives as the text null.
   */
  private static String escapeHtml(String s) {
    StringBuffer buf = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }

  /**
   * Keeps letters, digits, space and the listed punctuation, and writes every other char as a
   * backslash-u escape padded to four hex digits, so a double quote becomes backslash u0022 and é
   * becomes backslash u00e9. Since no quote, backslash or angle bracket survives, the result can
   * sit inside a quoted script string within an HTML attribute. Characters outside the basic plane
   * arrive as two surrogate chars and get two escapes.
   */
  private static String escapeJsAttr(String s) {
    StringBuffer buf = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
          || c == ' ' || c == '_' || c == '-' || c == '.' || c == '/' || c == ',' || c == ':') {
        buf.append(c);
      } else {
        String hex = Integer.toHexString(c);
        buf.append("\\u");
        // Pads with leading zeros, so hex 22 becomes 0022; a char never yields more than four hex
        // digits.
        for (int k = hex.length(); k < 4; k++) {
          buf.append('0');
        }
        buf.append(hex);
      }
    }
    return buf.toString();
  }

  /**
   * Walks from the given tag up through its parents; classic tags are released with any exception
   * ignored, while simple tags have no release step and are only stepped past.
   */
  private static void releaseTags(Object tag) {
    while (tag != null) {
      if (tag instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag) tag;
        tag = t.getParent();
        try {
          t.release();
        } catch (Exception e) {
        }
      } else {
        javax.servlet.jsp.tagext.SimpleTag st =
          (javax.servlet.jsp.tagext.SimpleTag) tag;
        tag = st.getParent();
      }
    }
  }

  /**
   * Static page text is split into blocks at each point where a computed value is printed; each
   * String has a matching byte array, encoded once as ISO-8859-1, for writeText.
   */
  private static final String _block0 =
"<!-- {COPYRIGHT-TOP} -\n" +
"- Licensed Materials - Property of Example Vendor\n" +
"- 5724-I68\n" +
"-\n" +
"- (C) Copyright Example Vendor 2000, 2006\n" +
"-\n" +
"- US Government Users Restricted Rights - Use, duplication, or\n" +
"- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n" +
"- {COPYRIGHT-END} -->\n" +
"\n";
  private static final byte[] _block0Bytes = getBytes( _block0 );

  /**
   * _block1 and _block2 are the one- and two-newline pieces repeated throughout the page.
   */
  private static final String _block1 =
"\n";
  private static final byte[] _block1Bytes = getBytes( _block1 );

  private static final String _block2 =
"\n\n";
  private static final byte[] _block2Bytes = getBytes( _block2 );

  private static final String _block3 =
"\n\n\n";
  private static final byte[] _block3Bytes = getBytes( _block3 );

  private static final String _block4 =
"\n" +
"<html ";
  private static final byte[] _block4Bytes = getBytes( _block4 );

  /**
   * Right-to-left attribute inserted into either html tag for bidi locales.
   */
  private static final String _block5 =
" dir=\"RTL\" ";
  private static final byte[] _block5Bytes = getBytes( _block5 );

  private static final String _block6 =
">\n";
  private static final byte[] _block6Bytes = getBytes( _block6 );

  private static final String _block7 =
"<!-- \n" +
"-- Example Vendor Confidential\n" +
"-- OCO Source Materials\n" +
"-- 5724-I68.\n" +
"-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n" +
"-- US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"-- restricted by GSA ADP Schedule Contract with Example Vendor.\n" +
"-->\n";
  private static final byte[] _block7Bytes = getBytes( _block7 );

  private static final String _block8 =
"\n" +
"\n" +
"<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n" +
"\n";
  private static final byte[] _block8Bytes = getBytes( _block8 );

  private static final String _block9 =
"\n" +
"\n" +
"<script>var initialTime = (new Date()).valueOf();</script>\n" +
"\n";
  private static final byte[] _block9Bytes = getBytes( _block9 );

  /**
   * Defines the show() popup that displays a select box's chosen option text; the block ends
   * inside a td tag so the GB18030 style can be printed in.
   */
  private static final String _block10 =
"\n" +
"<script language=\"JavaScript\">\n" +
"var pagectx = new Object();\n" +
"var oPopup = window.createPopup();\n" +
"\n" +
"function show(obj)\n" +
"{   \n" +
"    \n" +
"    var display='<table><tr><td nowrap ";
  private static final byte[] _block10Bytes = getBytes( _block10 );

  private static final String _block11 =
" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n" +
"\n" +
"    var selectedIndex = obj.selectedIndex;\n" +
"\n" +
"    // If nothing is selected the index will be -1\n" +
"    // which we don't want to attempt to retrieve the text for...\n" +
"    if (selectedIndex >= 0)\n" +
"    {\n" +
"        display+=obj.options[obj.selectedIndex].text;\n" +
"    }\n" +
"\n" +
"    display+='</td></tr></table>';\n" +
"    oPopup.document.body.innerHTML =display; \n" +
"    var popupBody = oPopup.document.body; \n" +
"    // The following popup object is used only to detect what height the\n" +
"    // displayed popup object should be using the scrollHeight property.\n" +
"    // This is important because the size of the popup object varies\n" +
"    // depending on the length of the definition text. This first\n" +
"    // popup object is not seen by the user.\n" +
"    oPopup.show(0, 0, 0, 25); \n" +
"    var realWidth= popupBody.scrollWidth;\n" +
"    // Hides the dimension detector popup object.\n" +
"    oPopup.hide(); \n" +
"    \n" +
"    var lefter2 = event.offsetY+0;\n" +
"    var topper2 = event.offsetX+0; \n" +
"    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n" +
"}\n" +
"</script>\n" +
"\n" +
"<script>var initialTime = (new Date()).valueOf();</script>\n";
  private static final byte[] _block11Bytes = getBytes( _block11 );

  private static final String _block12 =
"\n" +
"\n" +
"<html ";
  private static final byte[] _block12Bytes = getBytes( _block12 );

  private static final String _block13 =
">\n" +
"<head>\n" +
"<title>";
  private static final byte[] _block13Bytes = getBytes( _block13 );

  private static final String _block14 =
"</title>\n" +
"<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n" +
"<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n" +
"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[] _block14Bytes = getBytes( _block14 );

  private static final String _block15 =
"\">\n" +
"\n";
  private static final byte[] _block15Bytes = getBytes( _block15 );

  private static final String _block16 =
"\n" +
"<script src=\"/js/tools.js\"></script>\n" +
"\n";
  private static final byte[] _block16Bytes = getBytes( _block16 );

  private static final String _block17 =
"\n" +
"<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n" +
"<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n" +
"<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n" +
"<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n" +
"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n" +
"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n" +
"\n" +
"<script>\n" +
"function nyi() { alert('not yet implemented');}\n" +
"Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n" +
"//Menu.prototype.mouseHoverDisabled = true;\n" +
"Menu.prototype.showTimeout = 250;\n" +
"Menu.prototype.closeTimeout = 250;\n" +
"</script>\n" +
"\n" +
"\n";
  private static final byte[] _block17Bytes = getBytes( _block17 );

  /**
   * Start of the session-keeping script; it and block19 to block28 are split at each point where
   * the timeout delay or the reminder message is printed.
   */
  private static final String _block18 =
"\n" +
"<script language=\"JavaScript\">\n" +
"\n" +
"\n" +
"    setLastPostTime();\n" +
"    \n" +
"    if (parent){\n" +
"\t        parent.top.lastPostTime = (new Date()).valueOf();\n" +
"        }//This will take care of any child and parent frame timer issues.\n" +
"    if (opener){\n" +
"\t        opener.top.lastPostTime = (new Date()).valueOf();\n" +
"        }// This will take care of the scenario where current window is opened as a popup \n" +
"    \n" +
"    function resetTrigoSessionIE4()\n" +
"    {\n" +
"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n" +
"        if (timeSinceLastPost >= ";
  private static final byte[] _block18Bytes = getBytes( _block18 );

  private static final String _block19 =
")\n" +
"        {\n" +
"            if (window.confirm(\"";
  private static final byte[] _block19Bytes = getBytes( _block19 );

  private static final String _block20 =
"\"))\n" +
"            {\n" +
"                var f = document.reset_session_form;\n" +
"                f.submit();\n" +
"                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] _block20Bytes = getBytes( _block20 );

  private static final String _block21 =
");\n" +
"            }\n" +
"        }\n" +
"        else\n" +
"        {\n" +
"            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] _block21Bytes = getBytes( _block21 );

  private static final String _block22 =
"-timeSinceLastPost);\n" +
"        }\n" +
"    }\n" +
"\n" +
"    function resetTrigoSessionPopup(a) {\n" +
"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n" +
"        if (timeSinceLastPost >= ";
  private static final byte[] _block22Bytes = getBytes( _block22 );

  /**
   * Popup variant: writes a small window holding its own reset form and confirm prompt, so the
   * message is printed inside a single-quoted writeln argument.
   */
  private static final String _block23 =
")\n" +
"        {\n" +
"            h = 100;\n" +
"            w = 100;\n" +
"            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n" +
"            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n" +
"            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n" +
"\n" +
"            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n" +
"            reset_session_window.document.writeln('<html><body>');\n" +
"            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n" +
"            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n" +
"            reset_session_window.document.writeln('    if (window.confirm(\"";
  private static final byte[] _block23Bytes = getBytes( _block23 );

  private static final String _block24 =
"\"))');\n" +
"            reset_session_window.document.writeln('    {');\n" +
"            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n" +
"            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] _block24Bytes = getBytes( _block24 );

  private static final String _block25 =
");');\n" +
"            reset_session_window.document.writeln('    }');\n" +
"            reset_session_window.document.writeln('<\\/script>');\n" +
"            reset_session_window.document.writeln('</body></html>');\n" +
"            reset_session_window.close();\n" +
"        }\n" +
"        else\n" +
"        {\n" +
"            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] _block25Bytes = getBytes( _block25 );

  private static final String _block26 =
"-timeSinceLastPost);\n" +
"        }\n" +
"    }\n" +
"\n" +
"    if (IE4)\n" +
"    {\n" +
"        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n" +
"        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n" +
"        document.writeln(\" action='/blank.jsp'></form>\");\n" +
"        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] _block26Bytes = getBytes( _block26 );

  private static final String _block27 =
");\n" +
"    }\n" +
"    else\n" +
"    {\n" +
"        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] _block27Bytes = getBytes( _block27 );

  private static final String _block28 =
");\n" +
"    }\n" +
"</script>\n" +
"\n" +
"<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n" +
"\n";
  private static final byte[] _block28Bytes = getBytes( _block28 );

  private static final String _block29 =
"\n" +
"\n" +
"<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n" +
"\n" +
"<style type=\"text/css\">\n" +
".coolButton\t{width: 20; height: 20; margin: 1px;}\n" +
"</style>\n" +
"\n" +
"</head>\n" +
"\n" +
"<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte[] _block29Bytes = getBytes( _block29 );

  private static final String _block30 =
"\n" +
"\n" +
"<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n" +
"\n" +
"<script language='JavaScript'>\n" +
"\n" +
"var page_bookmark_mylinks_extra = '';\n" +
"var page_bookmark_mylinks_title = '';\n" +
"var page_bookmark_mylinks_submenu_id = '';\n" +
"var page_bookmark_mylinks_groupid = '';\n";
  private static final byte[] _block30Bytes = getBytes( _block30 );

  /**
   * Bookmark script pieces: block31 opens the submenu id string and block32 to block34 wrap the
   * two addLink arguments.
   */
  private static final String _block31 =
"\n" +
"   page_bookmark_mylinks_submenu_id = '";
  private static final byte[] _block31Bytes = getBytes( _block31 );

  private static final String _block32 =
"';\n" +
"   var trigoframe = top.frames[0];\n" +
"    if (trigoframe != null)\n" +
"    {\n" +
"        var contentframe = trigoframe.frames[0];\n" +
"        if (contentframe != null)\n" +
"        {\n" +
"           var leftfrm = contentframe.frames[0];\n" +
"           if (leftfrm != null\n" +
"               && leftfrm.LastVisitedModule != null\n" +
"               && leftfrm.LastVisitedModule.instance != null)\n" +
"           {\n" +
"               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[] _block32Bytes = getBytes( _block32 );

  private static final String _block33 =
"', '";
  private static final byte[] _block33Bytes = getBytes( _block33 );

  private static final String _block34 =
"');\n" +
"           }\n" +
"        }\n" +
"    }\n";
  private static final byte[] _block34Bytes = getBytes( _block34 );

  private static final String _block35 =
"\n" +
"\n" +
"if (window.parent)\n" +
"{\n" +
"    if (window.parent.document.getElementById(\"path_of_active_page\"))\n" +
"    {\n" +
"        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[] _block35Bytes = getBytes( _block35 );

  private static final String _block36 =
"\";\n" +
"    }\n" +
"}\n" +
"\n" +
"</script>\n" +
"\n";
  private static final byte[] _block36Bytes = getBytes( _block36 );

  /**
   * Script object holding the JS-escaped sync-failure and item-modified messages, followed by the
   * bidi and length-check flags.
   */
  private static final String _block37 =
"\n" +
"\n" +
"<script>\n" +
"function smartrenderer()\n" +
"{\n" +
"  this.SYNC_FAIL_JS = \"";
  private static final byte[] _block37Bytes = getBytes( _block37 );

  private static final String _block38 =
"\";\n" +
"  this.ITEM_MODIFIED_JS = \"";
  private static final byte[] _block38Bytes = getBytes( _block38 );

  private static final String _block39 =
"\";\n" +
"  return this;\n" +
"}\n" +
"\n" +
"var  SMARTRENDERER = smartrenderer();\n" +
"\n" +
"//to indicate if current user is in bidi region. \n" +
"var isBidiUser = ";
  private static final byte[] _block39Bytes = getBytes( _block39 );

  private static final String _block40 =
";\n" +
"\n" +
"//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n" +
"//input more chars and then convert them to the final string.\n" +
"var ignoreLengthCheck = ";
  private static final byte[] _block40Bytes = getBytes( _block40 );

  private static final String _block41 =
";\n" +
"\n" +
"</script>\n";
  private static final byte[] _block41Bytes = getBytes( _block41 );

  private static final String _block42 =
"\n" +
"<script src=\"/js/includefiles/ccd_report/report_console_jsp_include.jsp\" ></script>\n";
  private static final byte[] _block42Bytes = getBytes( _block42 );

  /**
   * Client functions that fill a hidden field and submit a form; each refers by name to a form
   * written from block47 onward, so form and field names must match.
   */
  private static final String _block43 =
"\n" +
"\n" +
"<script>\n" +
"function submit_delete_form(id)\n" +
"{\n" +
"    //if (!confirm(REPORT_INFO_DELETE_REPORT_JS))\n" +
"    //i18n_begin\n" +
"    if (!confirm(REPORT_CONSOLE.DELETE_REPORT_JS))\n" +
"    //i18n_end\n" +
"    {\n" +
"        return true;\n" +
"    }\n" +
"\n" +
"    document.delete_form.delete_id.value = id;\n" +
"    document.delete_form.submit();\n" +
"}\n" +
"\n" +
"function submit_schedule_information_form(id)\n" +
"{\n" +
"    document.schedule_information_form.sch_id.value = id;\n" +
"    document.schedule_information_form.submit();\n" +
"}\n" +
"\n" +
"function submit_go_form(id)\n" +
"{\n" +
"    document.go_form.go_id.value = id;\n" +
"    document.go_form.submit();\n" +
"}\n" +
"\n" +
"function submit_view_destination_form(id)\n" +
"{\n" +
"    document.view_destination_form.selected_distribution_id.value = id;\n" +
"    document.view_destination_form.submit();\n" +
"}\n" +
"\n" +
"function submit_view_script_form(name)\n" +
"{\n" +
"    document.view_script_form.sel_script_name.value = name;\n" +
"    document.view_script_form.submit();\n" +
"}\n" +
"\n" +
"function submit_view_params_form(path, spec_id)\n" +
"{\n" +
"    document.view_params_form.";
  private static final byte[] _block43Bytes = getBytes( _block43 );

  private static final String _block44 =
".value = path;\n" +
"    document.view_params_form.";
  private static final byte[] _block44Bytes = getBytes( _block44 );

  private static final String _block45 =
".value = spec_id;\n" +
"    document.view_params_form.submit();\n" +
"}\n" +
"\n" +
"function submit_view_report_form(id)\n" +
"{\n" +
"    document.view_report_form.report_id.value = id;\n" +
"    document.view_report_form.submit();\n" +
"}\n" +
"\n" +
"</script>\n" +
"\n";
  private static final byte[] _block45Bytes = getBytes( _block45 );

  private static final String _block46 =
"\n" +
"<br>\n";
  private static final byte[] _block46Bytes = getBytes( _block46 );

  /**
   * Hidden forms start here; each block ends at the opening quote of an action attribute so a page
   * URL can be printed in.
   */
  private static final String _block47 =
"\n" +
"\n" +
"<form method=post name=add_report_form action='";
  private static final byte[] _block47Bytes = getBytes( _block47 );

  private static final String _block48 =
"'>\n" +
"    <input type=hidden name=doit value=new_report>\n" +
"    ";
  private static final byte[] _block48Bytes = getBytes( _block48 );

  private static final String _block49 =
"\n" +
"</form>\n" +
"\n" +
"<form method=post name=schedule_information_form action='";
  private static final byte[] _block49Bytes = getBytes( _block49 );

  private static final String _block50 =
"'>\n" +
"    <input type=hidden name=sch_id>\n" +
"    ";
  private static final byte[] _block50Bytes = getBytes( _block50 );

  private static final String _block51 =
"\n" +
"</form>\n" +
"\n" +
"<form method=post name=go_form action='";
  private static final byte[] _block51Bytes = getBytes( _block51 );

  /**
   * go_form's table_start_at_row slot receives the table's current start row.
   */
  private static final String _block52 =
"'>\n" +
"    <input type=hidden name=go_id>\n" +
"    <input type=hidden name=doit value='GO'>\n" +
"    <input type=hidden name='table_start_at_row' value='";
  private static final byte[] _block52Bytes = getBytes( _block52 );

  private static final String _block53 =
"'>\n" +
"    ";
  private static final byte[] _block53Bytes = getBytes( _block53 );

  private static final String _block54 =
"\n" +
"</form>\n" +
"\n" +
"<form method=post name=delete_form action='";
  private static final byte[] _block54Bytes = getBytes( _block54 );

  private static final String _block55 =
"'>\n" +
"    <input type=hidden name=delete_id>\n" +
"    <input type=hidden name=doit value='DELETE'>\n" +
"    ";
  private static final byte[] _block55Bytes = getBytes( _block55 );

  private static final String _block56 =
"\n" +
"</form>\n" +
"\n" +
"<form method=post name=view_destination_form action='";
  private static final byte[] _block56Bytes = getBytes( _block56 );

  private static final String _block57 =
"'>\n" +
"    <input type=hidden name=sequence value=3>\n" +
"    <input type=hidden name=selected_distribution_id>\n" +
"    ";
  private static final byte[] _block57Bytes = getBytes( _block57 );

  private static final String _block58 =
"\n" +
"</form>\n" +
"\n" +
"<form method=post name=view_script_form action='";
  private static final byte[] _block58Bytes = getBytes( _block58 );

  /**
   * Shared by view_script_form and view_params_form: it closes the action attribute, adds doit set
   * to edit and opens the next hidden input's name.
   */
  private static final String _block59 =
"'>\n" +
"    <input type=hidden name=doit value=edit>\n" +
"    <input type=hidden name=";
  private static final byte[] _block59Bytes = getBytes( _block59 );

  private static final String _block60 =
" value='";
  private static final byte[] _block60Bytes = getBytes( _block60 );

  private static final String _block61 =
"'>\n" +
"    <input type=hidden name=";
  private static final byte[] _block61Bytes = getBytes( _block61 );

  private static final String _block62 =
" value='false'>\n" +
"    <input type=hidden name=sel_script_name>\n" +
"    ";
  private static final byte[] _block62Bytes = getBytes( _block62 );

  private static final String _block63 =
"\n" +
"</form>\n" +
"\n" +
"<form method=post name=view_params_form action='";
  private static final byte[] _block63Bytes = getBytes( _block63 );

  private static final String _block64 =
">\n" +
"    <input type=hidden name=";
  private static final byte[] _block64Bytes = getBytes( _block64 );

  private static final String _block65 =
">\n" +
"    ";
  private static final byte[] _block65Bytes = getBytes( _block65 );

  private static final String _block66 =
"\n" +
"</form>\n" +
"\n" +
"<form method=post name=view_report_form  target=_blank action=\"";
  /**
   * view_report_form targets a new window, so previewing a report leaves the console in place.
   */
  private static final byte[] _block66Bytes = getBytes( _block66 );

  private static final String _block67 =
"\">\n" +
"    <input type=hidden name=report_id>\n" +
"    ";
  private static final byte[] _block67Bytes = getBytes( _block67 );

  private static final String _block68 =
"\n" +
"</form>\n" +
"\n" +
"\n";
  private static final byte[] _block68Bytes = getBytes( _block68 );

  private static final String _block69 =
"\n" +
"\n" +
"\n" +
"<!-- start footer -->\n" +
"\n";
  private static final byte[] _block69Bytes = getBytes( _block69 );

  /**
   * Footer script that puts the client's elapsed time into sPerformance; the server time is
   * appended by the code that follows this block.
   */
  private static final String _block70 =
"\n" +
"\n" +
"<script>\n" +
"if (null != initialTime)\n" +
"{\n" +
"  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n" +
"}\n";
  private static final byte[] _block70Bytes = getBytes( _block70 );

  private static final String _block71 =
"\n" +
"// alert(sPerformance);\n" +
"</script>\n" +
"\n";
  private static final byte[] _block71Bytes = getBytes( _block71 );

  private static final String _block72 =
"\n" +
"\n" +
"</body>\n" +
"</html>\n";
  private static final byte[] _block72Bytes = getBytes( _block72 );

  /**
   * Page id used for every lookup, permission check, log entry and URL in this page; it is static
   * and not final, so one value serves all requests.
   */
  static int subMenu = ResourceList.PAGE_OBJ_REPORT_CONSOLE;
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_report/report_console.jsp#1 $";
  static final String cvsTagName = "$Name:  $";
  private static JspFunctionMapper _jspxFnMap = JspFunctionMapper.getInstance();
}
