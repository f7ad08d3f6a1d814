/*
 * Serves a help page explaining how items are categorized, streaming fixed HTML blocks around a
 * few dynamic values. Each request reuses or creates a session-scoped AustinContext, checks that
 * its security context is valid and forwards to the login page if not, then checks view access for
 * the page identified by subMenu. The body is written inside a try whose finally ends the
 * performance profile started there, commits or rolls back the DB context and unregisters the
 * thread; errors instead write a script that sends the browser to the static error page. A forward
 * URL left in the GUI context afterwards replaces the output with a forward. Static text goes
 * through writeText, which sends pre-encoded ISO-8859-1 bytes while the response encoding still
 * matches.
 */
package jsp_servlet._help._content;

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
 * Implements StaleIndicator so the container can ask, through _isStale, whether this page or any
 * of the included resources it checks is stale.
 */
public final class __categorize_content_help extends JspBase
    implements StaleIndicator {

  /**
   * Cleared by getBytes when the ISO-8859-1 charset is unavailable; once false, writeText prints
   * every block as text, since the byte arrays may then be null.
   */
  private static boolean encodedBytesOk = true;

  /**
   * The charset used both to pre-encode every block and in the Content-Type header set in
   * _jspService, so the cached bytes match what the response declares.
   */
  private static final String originalEncoding = "ISO-8859-1";

  private static final String block0 =
    "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme Software\n- 5724-I68\n-\n- (C) Copyright Acme Software 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Software\n- {COPYRIGHT-END} -->\n\n"
  ;

  /**
   * encodedBytesOk is declared above these byte arrays, so its true initializer runs first and a
   * false set by a failing getBytes call is not overwritten afterwards.
   */
  private static final byte block0Bytes[] = getBytes(block0);


  private static final String block1 =
    "\n"
  ;

  private static final byte block1Bytes[] = getBytes(block1);


  private static final String block2 =
    "\n\n"
  ;

  private static final byte block2Bytes[] = getBytes(block2);


  private static final String block3 =
    "\n\n\n"
  ;

  private static final byte block3Bytes[] = getBytes(block3);


  /**
   * block4, the optional block5 and block6 together form the opening html tag: `<html  dir="RTL"
   * >` for bidirectional locales and `<html >` otherwise.
   */
  private static final String block4 =
    "\n<html "
  ;

  private static final byte block4Bytes[] = getBytes(block4);


  private static final String block5 =
    " dir=\"RTL\" "
  ;

  private static final byte block5Bytes[] = getBytes(block5);


  private static final String block6 =
    ">\n"
  ;

  private static final byte block6Bytes[] = getBytes(block6);


  /**
   * Ends inside the bold title cell; _jspService prints the localized help intro message right
   * after it, and block8 closes the cell.
   */
  private static final String block7 =
    "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>"
  ;

  private static final byte block7Bytes[] = getBytes(block7);


  /**
   * Ends inside the action attribute of the search form, which _jspService fills with the help
   * search URL before block9 continues the markup.
   */
  private static final String block8 =
    "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='"
  ;

  private static final byte block8Bytes[] = getBytes(block8);


  private static final String block9 =
    "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>"
  ;

  private static final byte block9Bytes[] = getBytes(block9);


  /**
   * The help text itself, with its screenshots and links to related help pages, written once after
   * the header.
   */
  private static final String block10 =
    "\n\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n    <p>&nbsp</p>\n<tr><td span class=\"subtitle\">\n<p>How can I categorize an item?</p>\n</td></tr>\n\n<tr><td span class=\"body\">\n<br>\nWithin Content Management, Northwind provides the user with the tools to not only enhance the content that is stored for each item,\nbut also provides tools to organize the way that items can be accessed and viewed.  Northwind achieves this by allowing the user\nto apply categorization schemes, known as category trees or taxonomies, to a catalog as a way to organize the items stored within it.\nFor more information on category trees, <a href='build_cat_tree_content.jsp'>click here</a>.\n<br><br>\n<b>Categorization</b> of an item can be done in two ways.<br>\nThey are:<br>\n<ul>\n<li>In Content Management:  <b>Move Item Function</b>\n<li>In Aggregation:  <b>Item to Category Map Feed</b>\n</ul>\n<br>\n</td></tr>\n\n<tr><td span class=\"subtitle\">\nMoving an Item to a Category\n</td></tr>\n\n<tr><td span class=\"body\">\nNorthwind allows you to categorize an item on two different screens within Content Management.\nThe first screen that can be used is the item list screen, an example of which is displayed below.\nAs you can see along the bottom of the screen, you have the option to select which category tree you would like to categorize the item.\nOnce you select the correct tree, you then need to click on the \"Move Items in Tree\" button.\n<br><br>\n</td></tr>\n\n<tr><td>\n\n<img src='../images/content/Categorize1.gif' border='0' width='1024' height='488'>\n    <p>&nbsp;</p>\n</td></tr>\n\n<tr><td span class=\"body\">\nFrom here, a window pops up in which the user must select the category to which the item is to be moved.\nThat screen can be seen below.  Once the category has been selected, click on \"SAVE\" to commit the categorization of the item\nand close the pop up window.\n<br><br>\n</td></tr>\n\n<tr><td>\n<img src='../images/content/Categorize2.gif' border='0' width='768' height='536'>\n    <p>&nbsp;</p>\n</td></tr>\n\n<tr><td span class=\"body\">\nA user can also categorize an item from the item detail screen.  The screen below details the similar positioning and function\nof the button used to categorize item, \"Recategorize Within Tree.\"  This button is used in exactly the same way as\n\"Move Items in Tree\" was used in the item list screen.\n<br><br>\n\n</td></tr>\n\n<tr><td>\n<img src='../images/content/Categorize3.gif' border='0' width='603' height='482'>\n    <p>&nbsp;</p>\n</td></tr>\n\n<tr><td span class=\"subtitle\">\nItem to Category Map Feed\n</td></tr>\n\n<tr><td span class=\"body\">\n<br>\nThe alternative method of categorizing items is to use an item to category map feed.  The upload could simply be a list of\nProduct IDs (e.g. SKUs, Item Numbers) and its assignment within the category tree.  This is a feed type that can be setup and\nfetched like any other feed from the <a href='../aggregation/create_feed_aggregation_help.jsp'> aggregation console <a>.\n\n\n<br><br>\n\n\n</td></tr></table>\n"
  ;

  private static final byte block10Bytes[] = getBytes(block10);


  private static final String block11 =
    "\n\n\n\n            <p>&nbsp;</p>\n"
  ;

  private static final byte block11Bytes[] = getBytes(block11);


/**
 * Page identifier that _jspService uses for the page URL, the page id, the access lookup, the
 * forward decision and the performance log label.
 */
static int subMenu    = ResourceList.HELP_SYSTEM_CATEGORIZE;

static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/content/categorize_content_help.jsp#1 $";
static final String cvsTagName = "$Name:  $";
	
private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  

    /**
     * Walks from the given tag up through its parents, calling release on classic Tags and
     * ignoring any exception, while SimpleTags are only stepped over; the parent is read before
     * release so the walk can go on. A null tag releases nothing.
     */
    private static void releaseTags(JspTag tag) {
        JspTag tp = tag;

        while(tp != null) {
            if(tp instanceof javax.servlet.jsp.tagext.Tag) {
                Tag t = (javax.servlet.jsp.tagext.Tag)tp;
                tp = ((Tag)tp).getParent();
                try {
                   t.release();
                }
                catch(Exception e) {  }
            }
            else {
                tp = ((javax.servlet.jsp.tagext.SimpleTag)tp).getParent();
            }

        }

    }

/**
 * The servlet context must be a StaleChecker for this cast to succeed; the check itself is
 * delegated to the static method.
 */
public boolean _isStale() {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext()
        ); 
}

/**
 * Returns true at the first of five resources, the page and four included files, that the checker
 * reports stale against its recorded timestamp, and false only when none is.
 */
public static boolean _staticIsStale(StaleChecker sc) {
if (sc.isResourceStale( "/help/content/categorize_content_help.jsp", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) {
    return true;
}
if (sc.isResourceStale( "//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
    return true;
}
if (sc.isResourceStale( "//help/help_header.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) {
    return true;
}
if (sc.isResourceStale( "//help/help_footer.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) {
    return true;
}
if (sc.isResourceStale( "//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
    return true;
}
    return false;
}

  
  /**
   * Writes the cached bytes through the container's ByteWriter when they are valid and the
   * response still uses an ISO-8859-1 compatible encoding; otherwise it prints the string and lets
   * the writer encode it. For example, with a UTF-8 response hasEncodingChanged is true, so the
   * text path is used.
   */
  private static void writeText(ServletResponse resp,
                                 JspWriter out, String text, byte[] bytes) 
      throws IOException {

    if (encodedBytesOk && !hasEncodingChanged(resp)) {
      ((ByteWriter)out).write(bytes, text);
    } else {
      out.print(text);
    }
  }

  /**
   * Returns false only for the four listed names; any other value, including a null encoding,
   * counts as changed and forces the text path.
   */
  private static boolean hasEncodingChanged(ServletResponse resp) {
    String encoding = resp.getCharacterEncoding();
    if (originalEncoding.equals(encoding) || 
        "Cp1252".equals(encoding) || 
        "ISO8859_1".equals(encoding) || 
        "ASCII".equals(encoding)) 
        {
          return false;
        }
    else if (originalEncoding.equals(encoding)) {
      return false;
    }
    else {
      return true;
    }
  }

  /**
   * Returns null instead of throwing when the charset is missing, and records the failure in
   * encodedBytesOk so writeText stops using the byte arrays.
   */
  private static byte[] getBytes(String text) {
      byte bytes[] = null;
      try {
         bytes = text.getBytes(originalEncoding);
      } catch (UnsupportedEncodingException usee) {
         encodedBytesOk = false;
      }
      return bytes;
  }



  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    javax.servlet.ServletContext application = this.getServletConfig().getServletContext();
    Object page = this;
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // Requests a session and an 8192 byte buffer with autoflush; the buffer is what lets
    // out.clear() and forward discard earlier output further down, as long as it has not yet been
    // flushed.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
    // Declares the same charset that the blocks were encoded with.
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter _jspx_out = out;
    // A session is always created because the context is kept in session scope.
    HttpSession session = request.getSession(true);

    try {

      writeText(response, out, block0, block0Bytes);

      // help_header.jsp.include
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block2, block2Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block2, block2Bytes);
      
      // set the http response headers for HTML and charset encoding
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      
      writeText(response, out, block2, block2Bytes);
      
      
      // help_header.jsp
      writeText(response, out, block3, block3Bytes);

      
      AustinContext ctx = null;
      
      // Locks on the session so two concurrent requests in one session can't each create and store
      // their own context.
      synchronized(session) {
        ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
        // no context stored in the session yet: create one and store it
        if(ctx == null ) {
          ctx = new AustinContext();
          pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
        }
      }

      
      writeText(response, out, block4, block4Bytes);
      
      // The context's locale decides whether the html tag gets a right-to-left direction.
      if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){
      writeText(response, out, block5, block5Bytes);
      } /* end if */
      
      writeText(response, out, block6, block6Bytes);
      
      
      //*************************************
      // Wrap the incoming request
      //*************************************
      request = new FuzaoRequest(request);
      
      //*************************************
      //  control whether to display profile popup or not ..
      //*************************************
      boolean displayProfilePopup = true;
      
      // A non-null value means a login id came with the request; it makes the context initialize
      // itself from the request and keeps the forward URL if authentication still fails.
      String tgsSessionId = StringUtils.checkString(
                                request.getParameter("trigo_login"),null);
      
      //**********************************************
      //  Set up the session from the request parameters when a login id is passed
      //**********************************************
      if(null != tgsSessionId) {
        ctx.initializeContextFromRequest(request);
      }
      
      //**********************************************
      //  Check to see if we are authenticated
      //**********************************************
      if(!ctx.getSecurityContext().isValid()) {
        String forward              = null;
      
        // the forward URL is only kept for the security invoker or a request carrying a login id
        if(subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != tgsSessionId) {
            // Rebuilds the current address with its query string, to be stored as the forward URL
            // in the GUI context.
            forward     = request.getRequestURI() + "?" + request.getQueryString();
        }
      
        // Storing null here replaces any forward URL kept from before.
        ctx.getGUIContext().setJSPForwardURL(forward);
      
      writeText(response, out, block1, block1Bytes);
               
        
          // clear any existing text
          out.clear();
        
        // The target is the login page; queryParams1 is built empty, so the plain forward branch
        // is the one taken.
        String uri1 = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
        String queryParams1[][] = new String[][] {};  
        
        String encoding1 =  request.getCharacterEncoding();
        if (encoding1 == null)
          encoding1 = "ISO-8859-1";
        /* end if */
        if (0 == queryParams1.length) {
          pageContext.forward(uri1);
        } else {
          pageContext.forward(HttpParsing.makeURI(uri1 , queryParams1, encoding1));
        }
        
        // Leaves before the inner try, so for unauthenticated requests the profiling and the DB
        // cleanup in its finally are neither started nor run.
        return;  // forward returns void
      
      }      
      
      try {
      
      
        // This registration is undone by FuzaoThread.unregisterThread at the end of the finally
        // below.
        FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
        
        // **********************************************
        // performance measurement:
        // get the page name and start the profiling
        // this MUST have a corresponding end.
        // end profiling is done in the finally
        // ***********************************************
        ctx.getPerfLog().reset();
      
        // Begins a profile labelled Page:: plus the page URL; the finally ends it with the
        // identical label.
        ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));
      
        
        //**********************************************
        //  Check to make sure user has access to the functionality
        //**********************************************
        int objActionId = ObjectActionInfo.getObjectActionId(
          ctx.getPageId(subMenu)+"__view");
      
        
        boolean hasAccess = ctx.getSecurityContext().hasAccess(objActionId);
        
        
        // enterprise, pane and server view privileges always grant access
        if( ObjectActionInfo.getObjectActionName(objActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                        ||
            ObjectActionInfo.getObjectActionName(objActionId).endsWith("PANE__view")
                        ||
            ObjectActionInfo.getObjectActionName(objActionId).endsWith("SERVER__view")
        )
            hasAccess = true;
        
        // no access unless the page is one of the always reachable ones
        // or the user holds the view privilege
        boolean noAccess = true;
        if (subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE || 
                        subMenu == ResourceList.PAGE_OBJ_SIGN_OUT || 
                        hasAccess ||
                        subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY ||
                        subMenu == ResourceList.PAGE_OBJ_RENDERER ||
                        subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP ||
                        subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)
          noAccess = false;
      
        // austinOnly is set when the page carries the Austin-only flag and the context is not
        // isAustin.
        boolean austinOnly = false;
        if(ctx.getPageAustinOnlyFlag(subMenu) && ! ctx.isAustin())
          austinOnly = true;
        
        // Invalidates the context for denied pages unless the page id starts with HELP_; an
        // indexOf of 0 means a prefix, so a page id like HELP_X keeps the context valid.
        if((noAccess || austinOnly )&& ctx.getPageId(subMenu).indexOf( "HELP_" ) != 0)
          ctx.setValid(false);
        
        //**********************************************
        //  Populate the menu information in the context
        //**********************************************
        ctx.getGUIContext().setCurrentSubMenu(subMenu);
      
        ctx.getCompanyId();
      
        
        writeText(response, out, block2, block2Bytes);
      
        
        writeText(response, out, block1, block1Bytes);
        
        
        writeText(response, out, block1, block1Bytes);
        
        
        // help_footer.jsp
        writeText(response, out, block7, block7Bytes);
        
        // The localized intro message fills the title cell opened by block7.
        out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
        
        writeText(response, out, block8, block8Bytes);
        
        // The help search URL becomes the form action left open by block8.
        out.print(String.valueOf(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
        
        writeText(response, out, block9, block9Bytes);
        
        
      writeText(response, out, block1, block1Bytes);
      
      
      //**********************************************
      // Start the JSP body content here. 
      //**********************************************
      writeText(response, out, block2, block2Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
        
        // The main help body.
        writeText(response, out, block10, block10Bytes);
        

      //**********************************************
      // Clean up
      //**********************************************
    
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block11, block11Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block2, block2Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      }
      catch (Throwable thr) {
          // The user's locale setting is appended to the static error page URL as ?locale=...,
          // giving a script that sends the top window there.
          String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
          String location = "<script language=\"JavaScript\">\n" +
           "top.document.location.href = \"" + 
           Tools.getURL(ctx,ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale="+ locale + "\"\n"+ "</script>\n";
           // Everything inside is guarded so that a failure while logging or building the detail
           // page can't stop the finally from printing location.
           try {
               if(!(thr instanceof AustinException)) {
               // Only errors that are not AustinException are logged here.
               Logger.getLogger("jsp.footer").error("Not an AustinException",thr);
               }
               // With the exception_visible setting equal to true and an isAustin context, the
               // redirect script is replaced by UtilBean's error display of the full stack trace.
               if("true".equals(Configuration.getValue("exception_visible","")) && ctx.isAustin()) {
               CharArrayWriter caw = new CharArrayWriter(1000);
               PrintWriter pw = new PrintWriter(caw);
               thr.printStackTrace(pw);
               location = UtilBean.showError(ctx,caw.toString());
               pw.close();
               }
           } catch (Throwable ex) {
           } finally {
               out.println(location);
           }
      } finally {
      

          // Ends profiling and stores it inside a transaction: commit on success, rollback and
          // logging on any failure, and cleanUp of the DB context in every case.
          try {
              
              // clean up context ..
              ctx.getDBContext().cleanUp();

              // end the performance profiling
              ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));

              ctx.getDBContext().useTransaction();
              // The dump returns the profile id, e.g. 42, which yields a link ending in
              // ?profile_id=42.
              int id = ctx.getPerfLog().dump();
              try {

                  // this gets stored on the session when the menu is created
                  if(ctx.getSessionContext().getFromSession( "PERF_POPUP" ) != null 
                     && displayProfilePopup) {
                     

                      String profile_url = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + 
                                                                     "?profile_id=" + id;

                      out.println(
                                    UtilBean.showResult(ctx,"Profile info for " + id +
                                         " ready at " +
                                         UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>",
                                         "onClick=\"openTrigoPopupWin('"+
                                         profile_url+"'); return false;\"",false,null))
                                            );
                  }
              } catch (Throwable t1) {
                 // A failed popup is only logged, so the commit below still runs.
                 Logger.getLogger("jsp.footer").error("Could not display popup", t1);
              }

              ctx.getDBContext().commit();
              
          } catch(Throwable t) {
              ctx.getDBContext().rollback();
              t.printStackTrace();
              Logger.getLogger("jsp.footer").error("Performance: rollback",t);
          } finally {
              ctx.getDBContext().cleanUp();
          }

        // Runs after the DB cleanup on both the normal and the error path.
        FuzaoThread.unregisterThread();
      }  
  
  // A forward URL set in the GUI context during rendering replaces the page: the buffered output
  // is discarded and the request is forwarded.
  if ( null != ctx && null != ctx.getGUIContext() &&
       ctx.getGUIContext().isJSPForwardSet() ){  
    StringBuffer buffer = new StringBuffer("");
    int index_counter = 0;
    
    HashMap params = ctx.getGUIContext().getJSPForwardParams();
    
    if(null != params && params.size()>0  ){
      // Parameters are joined in the map's iteration order, the first with ? and the rest with &;
      // e.g. entries a=1 and b=2 give ?a=1&b=2 or ?b=2&a=1, as HashMap order is not fixed.
      for(Map.Entry entries : (Set<Map.Entry>) params.entrySet()){
      String name  = (String)entries.getKey();
      String value = (String)entries.getValue();

      if(index_counter == 0)
      buffer.append("?"+name+"="+value+"");
      else
      buffer.append("&"+name+"="+value+"");
      
      index_counter = index_counter + 1;
      }
    }
    
      String forward = null;
    
      // The query string is encoded as UTF-8 and its bytes are read back as ISO8859-1, one char
      // per byte, so a character such as é becomes two chars before being appended to the stored
      // URL.
      forward =  ctx.getGUIContext().getJSPForwardURL()+ 
                           new String(buffer.toString().getBytes("UTF-8"),"ISO8859-1");
    
      // Cleared so the forward is not repeated on a later request that uses this context.
      ctx.getGUIContext().setJSPForwardURL(null);
    
      // clear any existing text
      out.clear();

    // Returns after forwarding so the trailing blocks are not written.
    pageContext.forward(forward);
    return;
  }
  
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block1, block1Bytes);
      
      
      writeText(response, out, block3, block3Bytes);
      
      
    } catch (Throwable t) {
      // SkipPageException only stops the page and is not reported.
      if (!(t instanceof SkipPageException)){
        // Pops any nested body writers until out is the page's own writer again, before the
        // container's page exception handling takes over.
        for (; out != null && out != _jspx_out; out = pageContext.popBody()) {}
        releaseTags(null);

        pageContext.handlePageException(t);
      }
    }
  }

}
