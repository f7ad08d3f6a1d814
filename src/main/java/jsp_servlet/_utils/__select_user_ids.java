/*
 * Renders a popup page that lists the users GenSecScuUserTable returns for the context's company
 * as a checkbox table, and hands the chosen ids and names back to the window that opened it. Each
 * request runs through _jspService, which finds or creates the session-scoped AustinContext and
 * forwards to the login page when the security context is not valid. It then checks page access,
 * writes the head and inline script, and builds the user table. Its finally block cleans up the
 * database context and the performance log. Fixed text goes out through _writeText, which sends
 * either pre-encoded bytes or the string, depending on the response encoding.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.jspTools.TableBean;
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

import weblogic.utils.http.HttpParsing;

/**
 * Implements StaleIndicator so the container can call _isStale and learn whether any resource
 * listed in _staticIsStale has gone stale.
 */
public final class __select_user_ids
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
 {
  /**
   * _getBytes sets this to false if ISO-8859-1 is unsupported; once it is false, _writeText prints
   * strings instead of writing the byte arrays, which would then be null.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * The byte blocks are encoded in this charset; _hasEncodingChanged compares the response
   * encoding against it and its aliases.
   */
  private static final String _WL_ORIGINAL_ENCODING="ISO-8859-1";

  /**
   * Each _wl_blockN string is fixed page text paired with its ISO-8859-1 bytes, which are computed
   * once when the class loads; the two are always passed together to _writeText.
   */
  private static final String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
  private final static byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

  private static final String  _wl_block1 ="\n";
  private final static byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );


  private static final String  _wl_block2 ="\n\n";
  private final static byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );


  private static final String  _wl_block3 ="\n\n\n\n";
  private final static byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );


  private static final String  _wl_block4 ="\n\n\n";
  private final static byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );


  private static final String  _wl_block5 ="\n<html ";
  private final static byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );


  /**
   * Written inside the html start tag only when the locale is a bidi region, which gives a
   * right-to-left layout.
   */
  private static final String  _wl_block6 =" dir=\"RTL\" ";
  private final static byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );


  private static final String  _wl_block7 =">\n";
  private final static byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );


  private static final String  _wl_block8 ="\n<!--i18n_begin by jdoe, 2004-07-17 -->\n";
  private final static byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );


  private static final String  _wl_block9 ="\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<!--i18n_end                            -->\n<html>\n<head>\n<title>Trigo</title>\n";
  private final static byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );


  private static final String  _wl_block10 ="\n<script src=\"/js/tools.js\"></script>\n";
  private final static byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );


  private static final String  _wl_block11 ="\n</head>\n<body bgcolor=\"";
  private final static byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );


  /**
   * Starts the inline script. check_user_list_form splits each checked value at the first '|' and
   * joins ids with '|' and single-quoted names with ','; e.g. boxes 42|Ann Lee and 7|Bo Kim give
   * ids "42|7" and names "'Ann Lee','Bo Kim'". The block ends inside an alert string literal that
   * _jspService completes.
   */
  private static final String  _wl_block12 ="\">\n<script language='JavaScript'>\n\nfunction isHere() {\n    if (opener == null || opener.closed)\n        return false;\n    return true;\n}\n\nfunction check_user_list_form() {\n    var f = document.user_list_form;\n    var first = true;\n    var userids = \"\";\n    var usernames = \"\";\n    var u_lst = f.elements;\n    for (var i=0; i<u_lst.length; i++) {\n        if ((u_lst[i].name =='user_list') && (u_lst[i].checked)) {\n            var both = u_lst[i].value;\n            var posPipe = both.indexOf('|');\n            var id = both.substring(0, posPipe);\n            var name = both.substring(posPipe+1, both.length);\n            if (!first) {\n                userids += \"|\";\n                usernames += \",\";\n                    }\n            userids += \"\" + id + \"\";\n            usernames += \"'\" + name + \"'\";\n            first = false;\n        }\n    }\n    returnToParent(userids, usernames);\n    self.close();\n    return false;\n}\n\nfunction returnToParent(ids, names) {\n    if (!isHere())\n        alert(\"";
  private final static byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );


  /**
   * Closes the alert literal, and calls opener.setupNames only while the opener window is still
   * open. When the master box is checked, checkAll checks each user_list box.
   */
  private static final String  _wl_block13 ="\");\n    else\n        opener.setupNames(ids, names);\n}\n\nfunction checkAll() {\n    var f = document.user_list_form;\n    var u = f.elements;\n    for (var i=0; i<u.length; i++) {\n        if (u[i].name == 'user_list') {\n\t  if (f.user_list_master.checked == 1)\n\t    u[i].checked = 1;\n            //u[i].checked = f.user_list_master.checked;\n\t}\n    }\n\n}\n\n</script>\n";
  private final static byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );


  private static final String  _wl_block14 ="\n</body>\n";
  private final static byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );


  private static final String  _wl_block15 ="\n</html>\n";
  private final static byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );


/**
 * This page id is used for URL lookup, access checks and the TableBean, and is compared against
 * several ResourceList page ids in the security tests.
 */
static int subMenu = ResourceList.PAGE_OBJ_SELECT_USER_IDS;

static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/utils/select_user_ids.jsp#1 $";
static final String cvsTagName = "$Name$";

/**
 * Called only from the outer catch, before handlePageException; a release that throws is ignored
 * so that the rest of the chain still gets released.
 */
private static void  _releaseTags(javax.servlet.jsp.tagext.JspTag t)
{
  // release the tag and every ancestor up the parent chain
  while (t != null)
  {
    if (t instanceof javax.servlet.jsp.tagext.Tag)
    {
      javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag) t;
      // The parent is read before release, because release may reset the handler's state.
      t = tag.getParent();
      try
      {
        tag.release();
      }
      catch (Exception e) {}
    }
    else
    {
      // Any JspTag that is not a Tag is cast to SimpleTag; any other kind would throw
      // ClassCastException here.
      t = ((javax.servlet.jsp.tagext.SimpleTag)
      t).getParent();
    }
  }
}

private static javelin.jsp.JspFunctionMapper _jspx_fnmap =
    javelin.jsp.JspFunctionMapper.getInstance();
/**
 * Gets the StaleChecker by casting the servlet context, which works only when the container's
 * context implements that interface, and then defers to the static check.
 */
public boolean _isStale() {
  weblogic.servlet.jsp.StaleChecker sc = null;
  sc = (weblogic.servlet.jsp.StaleChecker)
  getServletConfig().getServletContext();
  return _staticIsStale(sc);
}
public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
  // Returns true at the first resource the checker reports as stale, so the page and both of its
  // include files are all watched.
  if (sc.isResourceStale("/utils/select_user_ids.jsp", 1196976837000L ,"9.2.2.0", "America/Los_Angeles" ) == true)
    return true;
  if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L ,"9.2.2.0", "America/Los_Angeles" ) == true)
    return true;
  if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L ,"9.2.2.0", "America/Los_Angeles" ) == true)
    return true;
  return false;
}
/**
 * Writes the pre-encoded bytes only while they exist and the response still uses an
 * ISO-8859-1-compatible encoding; otherwise it prints the string so the writer re-encodes it. The
 * byte path casts out to WebLogic's ByteWriter.
 */
private final static void _writeText( ServletResponse res, JspWriter out, String s, byte[] bytes ) throws IOException {
   if (!_WL_ENCODED_BYTES_OK || _hasEncodingChanged(res)) {
      out.print(s);
   } else {
      ((weblogic.servlet.jsp.ByteWriter) out).write(bytes, s);
   }
}
/**
 * Returns false for ISO-8859-1, ISO8859_1, Cp1252 and ASCII, and true for anything else, including
 * null; e.g. a response switched to UTF-8 returns true, which makes _writeText print strings.
 */
private final static boolean _hasEncodingChanged(ServletResponse res) {
  String currentEncoding = res.getCharacterEncoding();
  if(_WL_ORIGINAL_ENCODING.equals(currentEncoding)){
    return false;
  }else if ("Cp1252".equals(currentEncoding)){
    return false;
  }else if ("ISO8859_1".equals(currentEncoding)){
    return false;
  }else if("ASCII".equals(currentEncoding)){
    return false;
  }else if("ISO-8859-1".equals(currentEncoding)){
    return false;
  }else{
    return true;
  }

}
/**
 * Returns null on failure and clears _WL_ENCODED_BYTES_OK, so later writes fall back to printing.
 */
private final static byte[] _getBytes( String s ) {
   byte[] bytes = null;
      try {
         bytes = s.getBytes("ISO-8859-1");
      } catch (UnsupportedEncodingException e) {
         _WL_ENCODED_BYTES_OK = false;
      }
   return bytes;
}

// escapes text for use inside HTML content and quoted attributes
private static String escapeHtml( String s ) {
   // Null stays null, and string concatenation later prints it as "null". For example, "Tom &
   // Jerry" becomes "Tom &amp; Jerry".
   if (s == null) {
      return null;
   }
   StringBuffer sb = new StringBuffer(s.length());
   for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      // Each of the five characters maps to one entity, and the rest pass unchanged; e.g. <b>
      // becomes &lt;b&gt;.
      switch (ch) {
         case '&': sb.append("&amp;"); break;
         case '<': sb.append("&lt;"); break;
         case '>': sb.append("&gt;"); break;
         case '"': sb.append("&quot;"); break;
         case '\'': sb.append("&#39;"); break;
         default: sb.append(ch);
      }
   }
   return sb.toString();
}

public void _jspService(HttpServletRequest request,
                        HttpServletResponse response)
    throws ServletException, IOException {
  ServletConfig config = getServletConfig();
  ServletContext application = config.getServletContext();

	javax.servlet.jsp.tagext.JspTag _jspx_activeTag = null;

  __select_user_ids page = this;
  JspFactory _jspxFactory = null;
  PageContext pageContext = null;
  HttpSession session = null;
  JspWriter _jspx_page_out = null;
  JspWriter out = null;
  _jspxFactory = JspFactory.getDefaultFactory();
  // Asks for a session and an 8 KB buffer with auto-flush; out.clear() before a forward works only
  // while nothing has been flushed yet, which means under 8192 buffered chars.
  pageContext = _jspxFactory.getPageContext(this, request, response,
	null, true, 8192, true);
  // ISO-8859-1 here keeps _hasEncodingChanged false in the usual case, so the byte blocks are
  // used.
  response.setHeader("Content-Type" ,  "text/html; charset=ISO-8859-1");
  out = pageContext.getOut();
  _jspx_page_out = out;
  session = request.getSession( true );
  try {
    _writeText( response,_jspx_page_out, _wl_block0 ,_wl_block0Bytes);

    _writeText( response,_jspx_page_out,"\n", _wl_block1Bytes );
    _writeText( response,_jspx_page_out,"\n", _wl_block1Bytes );
    _writeText( response,_jspx_page_out,"\n", _wl_block1Bytes );
    _writeText( response,_jspx_page_out,"\n\n", _wl_block2Bytes );
        
    _writeText( response,_jspx_page_out, "\n", _wl_block1Bytes );    
    
    _writeText( response,_jspx_page_out,"\n\n", _wl_block2Bytes );
    _writeText( response,_jspx_page_out,"\n", _wl_block1Bytes );
    _writeText( response,_jspx_page_out,"\n\n\n\n", _wl_block3Bytes );
    _writeText( response,_jspx_page_out,"\n", _wl_block1Bytes );
    _writeText( response,_jspx_page_out,"\n", _wl_block1Bytes );
    _writeText( response,_jspx_page_out,"\n", _wl_block1Bytes );
    _writeText( response,_jspx_page_out,"\n", _wl_block1Bytes );
    _writeText( response,_jspx_page_out,"\n", _wl_block1Bytes );
    _writeText( response,_jspx_page_out,"\n", _wl_block1Bytes );
    _writeText( response,_jspx_page_out,"\n", _wl_block1Bytes );
    _writeText( response,_jspx_page_out,"\n", _wl_block1Bytes );
    _writeText( response,_jspx_page_out,"\n\n", _wl_block2Bytes );
    HTTPUtils.setHttpServletResponseHeadersForHTML(response);
    _writeText( response,_jspx_page_out,"\n\n", _wl_block2Bytes );
    _writeText( response,_jspx_page_out,"\n\n\n", _wl_block4Bytes );

    AustinContext ctx = null;

    Object __syncLock__ = null;
    // Locks the session so that two concurrent requests cannot each create and store their own
    // AustinContext; after this block, every request in the session shares one context.
    synchronized( session ) {
        ctx = (AustinContext)pageContext.getAttribute( "ctx", PageContext.SESSION_SCOPE );
        if( ctx == null ) {
            ctx = new AustinContext();
            pageContext.setAttribute( "ctx", ctx, PageContext.SESSION_SCOPE );
        }
    }
    _writeText( response,_jspx_page_out, _wl_block5, _wl_block5Bytes );
    if( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ) {
     _writeText( response,_jspx_page_out, _wl_block6 ,_wl_block6Bytes);
    }
    _writeText( response,_jspx_page_out, _wl_block7 ,_wl_block7Bytes);
    HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
    boolean perfEnabledForPage = true;

    String xtp_login_name = StringUtils.checkString(fuzaoRequest.getParameter( "trigo_login"),null);

    // The context is initialized from the request only when trigo_login is present; other requests
    // use the context already in the session.
    if( xtp_login_name != null ) { 
	    ctx.initializeContextFromRequest(fuzaoRequest);
    }

    //If user is not logged in, forward to login screen and return!
    if( !ctx.getSecurityContext().isValid() ) {
        String jspForwardURL = null;
        
        // The return URL is kept only for the secure invoker page or a login attempt; otherwise
        // null is stored, which replaces any earlier URL.
        if( subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || xtp_login_name != null ) {
            jspForwardURL = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();

        }
	    ctx.getGUIContext().setJSPForwardURL(jspForwardURL);
    	_writeText( response,_jspx_page_out, "\n", _wl_block1Bytes );
        out.clear(); /* clear out buffer to prevent illegalStateException when doing forward*/
            String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
            String reqEnc = fuzaoRequest.getCharacterEncoding();
            String parms[][] = {};        
            
            if (reqEnc == null) 
			   reqEnc = "ISO-8859-1";
                 
            if (parms.length == 0)   
                pageContext.forward(url);
            else     
                pageContext.forward(HttpParsing.makeURI(url, parms, reqEnc));
        return;//return terminates the rest of the page
    }

    try {

       // Paired with unregisterThread in the finally block below, which runs on every exit from
       // this try, including the forward to the no-privilege page.
       FuzaoThread.registerJSP(ctx.getPageURL( subMenu ));

	  // Opens a "Page::" span that the finally block ends under the same name and then dumps to
	  // get a profile id.
	  ctx.getPerfLog().reset();
	  ctx.getPerfLog().begin("Page::" + ctx.getPageURL( subMenu ));
      // Access is looked up through the action named by the page id plus "__view"; e.g. page id X
      // gives action X__view.
      int pageId = ObjectActionInfo.getObjectActionId(ctx.getPageId( subMenu ) + "__view");
      boolean pageAccess = ctx.getSecurityContext().hasAccess( pageId );

      // these pages are always accessible
      if ( ObjectActionInfo.getObjectActionName(pageId).equals(  "PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
			ObjectActionInfo.getObjectActionName(pageId).endsWith("PANE__view") || 
			ObjectActionInfo.getObjectActionName(pageId).endsWith("SERVER__view") ) {
         pageAccess = true;
      }

      // security_violated holds only when access is missing and the page is none of the listed
      // exempt pages; admin_violated holds when the page is flagged as restricted to
      // ctx.isAustin() users and the user is not one.
      boolean security_violated = ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && (!pageAccess) &&
         (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && (subMenu != ResourceList.PAGE_OBJ_RENDERER) && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT));
      boolean admin_violated = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

      if( security_violated || admin_violated ) {
         // help topics are exempt
         if( ctx.getPageId(subMenu).indexOf("HELP_") != 0 ) {
            ctx.setValid(false);
            out.clear(); /* clear out buffer to prevent illegalStateException when doing forward*/
            pageContext.forward(Tools.getURL(ctx, ResourceList.PAGE_OBJ_NO_PRIVILEGE));
            return;
         }
      }
    
	  ctx.getGUIContext().setCurrentSubMenu(subMenu);//store current page menu

      int cId = ctx.getCompanyId();


     _writeText( response,_jspx_page_out, "\n\n", _wl_block2Bytes );

     _writeText( response,_jspx_page_out, "\n", _wl_block1Bytes );
     _writeText( response,_jspx_page_out, _wl_block8, _wl_block8Bytes );
     _writeText( response,_jspx_page_out, _wl_block9, _wl_block9Bytes );
     // Head font, style sheet, app font and background are printed between fixed blocks, so each
     // value lands inside markup that a block opened; e.g. the background fills the bgcolor
     // attribute left open by block 11.
     out.print( String.valueOf(UtilBean.getHeadFont())  );
     _writeText( response,_jspx_page_out, _wl_block10, _wl_block10Bytes );
     out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet())  );
     _writeText( response,_jspx_page_out, "\n", _wl_block1Bytes );
     out.print( String.valueOf(UtilBean.getAppFont(ctx))  );
     _writeText( response,_jspx_page_out, _wl_block11, _wl_block11Bytes );

     out.print( String.valueOf( ctx.getGUIContext().getLook().getMainCellBackGround() )  );

     _writeText( response,_jspx_page_out, _wl_block12 ,_wl_block12Bytes);

     // Fills the alert literal left open at the end of block 12 with the localized message shown
     // when the opener window has closed.
     out.print(
String.valueOf(ctx.getMessage( ResourceList.SEARCH_ERROR_SOURCE_WINDOW_CLOSED).toString())
			 );

     _writeText( response,_jspx_page_out, _wl_block13 ,_wl_block13Bytes);


    // check_user_list_form always returns false, which cancels the post, so the server never
    // receives the form; the script hands the picks to the opener and closes the popup.
    out.println("<form method=post name=user_list_form onsubmit='return check_user_list_form()'>");
    // When the array is empty, the loop below adds no rows.
    GenSecScuUser[] users = GenSecScuUserTable.getByCompanyOrderedUsername(ctx, ctx.getCompanyId());
    
    final int numColumns = 2;
    final String[] cellAlignment = null;
    // Two headers, one for each of the numColumns columns; the first carries the master checkbox
    // that drives checkAll.
    final String[] columnHeaders = { "<input type=checkbox name=user_list_master onclick='checkAll()'><font color=#000000> "+ ctx.getMessage(ResourceList.SEARCH_INFO_ALL).toString() +"</font>", ctx.getMessage( ResourceList.GENERAL_INFO_USER_NAME).toString()};
    
    String extra = "";

    TableBean table = new TableBean(fuzaoRequest, ctx, subMenu, ctx.getMessage( ResourceList.WORKFLOW_INFO_SELECT_USERS).toString(), numColumns, columnHeaders, cellAlignment, extra);

      //Now use for loop to fill out table data
      //***************************** Fill in data for table
    String[] cellFillData = new String[numColumns];
    for(int c=0; c<users.length; c++) {
        // Each checkbox value is "id|first last". The script splits it at the first '|', so a user
        // id must not contain '|'. Names are escaped because they sit inside a single-quoted
        // attribute. For example, id 42 and "Ann O'Neil" give value='42|Ann O&#39;Neil', which the
        // browser reads back as 42|Ann O'Neil.
        cellFillData[0] = "<input type=checkbox name=user_list value='" + users[c].getUserId() + "|" + escapeHtml(users[c].getFirstName()) + " " + escapeHtml(users[c].getLastName()) + "'>";
        // The visible label shows the same escaped first and last name, joined by a single space.
        cellFillData[1] = escapeHtml(users[c].getFirstName()) + " " + escapeHtml(users[c].getLastName());
        table.addRow(cellFillData);
    }
    // The table is rendered once, after all rows have been added, and is followed by the commit
    // button for user_list_form.
    out.println(table.displayTable());
    out.println("<br>");
    out.println(UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), "user_list_form", true, null));
    out.println("</form>");

    //********************************** End section to fill in table data

     _writeText( response,_jspx_page_out, "\n\n", _wl_block2Bytes );
     out.print( String.valueOf( TableBean.displayForm(ctx, fuzaoRequest, subMenu) )  );
     _writeText( response,_jspx_page_out, _wl_block14, _wl_block14Bytes );
     _writeText( response,_jspx_page_out, "\n", _wl_block1Bytes );
     _writeText( response,_jspx_page_out, "\n", _wl_block1Bytes );
     _writeText( response,_jspx_page_out, "\n", _wl_block1Bytes );
     _writeText( response,_jspx_page_out, "\n", _wl_block1Bytes );
     _writeText( response,_jspx_page_out, "\n", _wl_block1Bytes );
     _writeText( response,_jspx_page_out, "\n", _wl_block1Bytes );
     _writeText( response,_jspx_page_out, "\n", _wl_block1Bytes );
     _writeText( response,_jspx_page_out, "\n", _wl_block1Bytes );
     _writeText( response,_jspx_page_out, "\n", _wl_block1Bytes );
     _writeText( response,_jspx_page_out, "\n\n", _wl_block2Bytes );
     _writeText( response,_jspx_page_out, "\n", _wl_block1Bytes );
    } catch( Throwable t ) {
 // Display error and bookout
       String errorStr = "";
       // Appends the user's locale setting, or an empty string, to the static error page URL; the
       // script sends the top window there.
       String localeStr = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
       errorStr = "<script language=\"JavaScript\">"+
                  "\ntop.document.location.href = \"" + Tools.getURL( ctx, ResourceList.PAGE_OBJ_STATIC_ERROR ) + "?locale=" + localeStr + "\"\n"+
                  "</script>\n";

       try {
          
          // Throwables other than AustinException are logged under jsp.footer as unexpected.
          if( !(t instanceof AustinException) ) 
          	Logger.getLogger("jsp.footer").error("Not an AustinException", t);

          // Only when exception_visible is "true" and ctx.isAustin() holds is the redirect script
          // replaced by the stack trace, shown through showError.
          if( "true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin() ) {
              
              CharArrayWriter caw = new CharArrayWriter(1000);
              PrintWriter caw_wlr = new PrintWriter(caw);

              t.printStackTrace(caw_wlr);
              errorStr = UtilBean.showError( ctx, caw.toString() );
              caw_wlr.close();
          }
       }
       catch( Throwable t2 ) {}
       finally {
          // Runs even if building the trace throws, so the client still gets the redirect script
          // or the error view.
          out.println( errorStr );
       }
    } finally {
       try {         
         // Cleanup and the end of the perf span come first; useTransaction precedes the profile
         // dump, whose work is committed below or rolled back if anything in this block throws.
         ctx.getDBContext().cleanUp();
		 ctx.getPerfLog().end("Page::" + ctx.getPageURL( subMenu ));
		 ctx.getDBContext().useTransaction();
		 
		 int profileId = ctx.getPerfLog().dump();
		 try {
				   // The profile link is shown only when PERF_POPUP is in the session, since
				   // perfEnabledForPage is always true on this page; a failure here is logged and
				   // does not prevent the commit.
				   if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && perfEnabledForPage) {

					   String URL = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+ "?profile_id="+ profileId;

					String linkStr = UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>","onClick=\"openTrigoPopupWin('" + URL + "'); return false;\"", false, null);

					out.println(UtilBean.showResult(ctx,"Profile info for " + profileId + " ready at " + linkStr));

				   }

			   } catch(Throwable t) {

				   	Logger.getLogger("jsp.footer").error("Could not display popup", t);

			   }
         ctx.getDBContext().commit();
       } catch ( Throwable t2 ) {
         ctx.getDBContext().rollback();
         t2.printStackTrace();
         Logger.getLogger("jsp.footer").error("Performance: rollback", t2);
       } finally {
          // Runs a second cleanup after either the commit or the rollback.
          ctx.getDBContext().cleanUp();
       }        
       FuzaoThread.unregisterThread();  
    }//finally
    
    // If a forward URL is still set on the GUI context, the buffered output is discarded and the
    // request goes there instead of finishing the page.
    if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()){
        StringBuffer urlParams = new StringBuffer("");
        HashMap forwardURLCnt = ctx.getGUIContext().getJSPForwardParams(); 
        // Entries become "?k=v&k=v" in HashMap iteration order, which is unspecified; e.g. {a=1,
        // b=2} may give ?a=1&b=2 or ?b=2&a=1.
        if(null != forwardURLCnt && forwardURLCnt.size() >0){
            int cnt = 0;
            for(Iterator it = forwardURLCnt.entrySet().iterator() ; it.hasNext();){
                Map.Entry ent = (Map.Entry) it.next();
                String key = (String) ent.getKey();
                String value = (String) ent.getValue();
                if(cnt == 0){
                    urlParams.append("?"+key+"="+value+"");
                }else {
                    urlParams.append("&"+key+"="+value+"");
                }
                cnt++;
            }
        }
        // The query's UTF-8 bytes are read back as ISO-8859-1, one char per byte; e.g. 'é' becomes
        // the two chars 'Ã©'.
        String myUrl = ctx.getGUIContext().getJSPForwardURL() + new String (urlParams.toString().getBytes("UTF-8"), "ISO8859-1");
        // Cleared before forwarding so that a later request does not forward again.
        ctx.getGUIContext().setJSPForwardURL(null);
        out.clear(); /* clear out buffer to prevent illegalStateException when doing forward*/
        pageContext.forward(myUrl);
        return;
        }
  _writeText( response,_jspx_page_out, "\n", _wl_block1Bytes );
     _writeText( response,_jspx_page_out,"\n", _wl_block1Bytes );
     // The closing html is written only on the paths that finish normally; the returns above skip
     // it.
     _writeText( response,_jspx_page_out,"\n</html>\n", _wl_block15Bytes );
   } catch( Throwable e ) {
      // SkipPageException ends the page silently; anything else unwinds nested body writers,
      // releases tags and hands the error to the page context.
      if( !(e instanceof javax.servlet.jsp.SkipPageException)) {
            // pop JspWriters until we get to the original one
            while( out != null && out != _jspx_page_out ) {
               out = pageContext.popBody();
            }
            _releaseTags(_jspx_activeTag);
         pageContext.handlePageException( e );
      }
   }
  }
}
