/*
 * Renders an HTML pop-up page that shows one audit log entry, picked by the alo_id request
 * parameter, after checking the session's login and page access. _jspService writes fixed markup
 * blocks through _writeText and mixes in dynamic text taken from a session-scoped AustinContext.
 * _writeText sends bytes precomputed in ISO-8859-1 unless the response encoding has changed. An
 * invalid security context is forwarded to the login page. Otherwise the entry's description,
 * timestamp and message are printed, and any error becomes a script redirect to a static error
 * page. A finally block closes the performance log, commits or rolls back the database context and
 * unregisters the thread, and a forward URL stored in the GUI context is followed after that.
 */
package jsp_servlet._ccd_report;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.event.EventXML;
import com.ibm.ccd.common.gendb.GenAudAloAuditLog;
import com.ibm.ccd.common.gendb.GenAudAloAuditLogTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import javelin.jsp.JspFunctionMapper;

/**
 *  This class implements the code to display the contents of an alo audit
 *  log entry in a pop-up window.
 *
 */
public final class __event_details extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     *  Releases the given tag and all of its parent tags.
     */
    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
        // Walks from the given tag up its parent chain. Each Tag is released and any exception
        // from release is ignored, while a SimpleTag is only stepped over. A null tag skips the
        // loop entirely.
        Object parent = tag;
        while (parent != null) {
            if (parent instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag tag2 = (javax.servlet.jsp.tagext.Tag) parent;
                // The parent is read before release() so the rest of the chain is still reachable
                // afterwards.
                parent = ((javax.servlet.jsp.tagext.Tag) parent).getParent();
                try {
                    tag2.release();
                } catch(Exception ex) {
                }
            }
            else {
                // Any parent that is not a Tag is assumed to be a SimpleTag, the only other JspTag
                // kind walked here.
                javax.servlet.jsp.tagext.SimpleTag tag3 = (javax.servlet.jsp.tagext.SimpleTag) parent;
                parent = tag3.getParent();
            }
        }
    }


    /**
     *  Returns whether a resource has been modified.
     *
     *  File dependencies: /ccd_report/event_details.jsp;
     *                     //utils/login_footer.jsp.include;
     *                     //utils/login.jsp.include
     */
    public boolean _isStale() {
        // The servlet context must implement StaleChecker, because the cast would fail otherwise.
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    }    
    
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {        
        // The three resources are checked in order, and the first stale one returns true at once.
        if (sci.isResourceStale("/ccd_report/event_details.jsp", 1196976797000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sci.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sci.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        return false;
    }

    
    private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String text, byte[] theBytes) throws IOException
    {
        // The byte path needs both the global flag and an unchanged encoding, and in that case out
        // must be a weblogic ByteWriter.
        if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
            ((weblogic.servlet.jsp.ByteWriter) out).write(theBytes, text);
        }
        else {
            // Fallback path: the writer encodes the characters itself with the response's current
            // encoding.
            out.print(text);
        }
    }
  
    
    /**
     * Cleared by _getBytes when ISO-8859-1 is unsupported. From then on every block is printed as
     * chars for the life of the class.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;  // until proven otherwise
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
    
    
    /**
     *  Checks whether the current response's encoding differs from the
     *  encodings the pre-computed bytes are valid for; in that case chars
     *  are written instead of encoded bytes.
     *  Returns <code>true</code> if encoding was changed;  <code>false</code> if it hasn't.
     */
    private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response)
    {
        String currentEncoding = response.getCharacterEncoding();
        
        // Four encoding names are accepted as matching the precomputed bytes. For example, "UTF-8"
        // returns true here, so _writeText prints chars instead of bytes.
        if (!_WL_ORIGINAL_ENCODING.equals(currentEncoding) &&
            !"Cp1252".equals(currentEncoding) && 
            !"ISO8859_1".equals(currentEncoding) &&
            !"ASCII".equals(currentEncoding)) {
            // The encoding has been changed, so the
            // pre-computed encoded bytes should NOT be used.
            return true;
        }

        return false;
    }
    
    
    private static byte[] _getBytes(String chars)
    {
        try {
           // Runs once per block while the class initializes, because every _wl_blockNBytes field
           // is a static final initialized from this.
           return chars.getBytes(_WL_ORIGINAL_ENCODING);
        } 
        catch (java.io.UnsupportedEncodingException e) {
            // Returning null is harmless because _writeText checks _WL_ENCODED_BYTES_OK before it
            // ever touches the byte array.
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }
    
    /**
     *  Encodes the HTML special characters of a plain text value.
     */
    private static String _escapeHtml(String s)
    {
        // Null passes through unchanged. Each of the five special characters becomes an entity, so
        // "a<b" turns into "a&lt;b".
        if (s == null) {
            return null;
        }
        // The initial capacity is the input length, and the buffer grows when entities make the
        // output longer.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    
    /**
     * Fixed markup pieces, each paired with its ISO-8859-1 bytes. _jspService writes them in
     * sequence between the dynamic values.
     */
    private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[]  _wl_block0Bytes = _getBytes(_wl_block0);
    
    
    private static final String _wl_block1 ="\n";
    private static final byte[]  _wl_block1Bytes = _getBytes(_wl_block1);
    
    
    private static final String _wl_block2 ="\n\n";
    private static final byte[]  _wl_block2Bytes = _getBytes(_wl_block2);
    
    
    private static final String _wl_block3 ="\n\n\n";
    private static final byte[]  _wl_block3Bytes = _getBytes(_wl_block3);
    
    
    /**
     * Blocks 4 to 6 build the opening html tag, with block 5 adding an RTL direction attribute
     * only for bidi locales.
     */
    private static final String _wl_block4 ="\n<html ";
    private static final byte[]  _wl_block4Bytes = _getBytes(_wl_block4);
    
    
    private static final String _wl_block5 =" dir=\"RTL\" ";
    private static final byte[]  _wl_block5Bytes = _getBytes(_wl_block5);
    
    
    private static final String _wl_block6 =">\n";
    private static final byte[]  _wl_block6Bytes = _getBytes(_wl_block6);
    
    
    /**
     * Starts the head section and title, and the header font markup is printed right after it.
     */
    private static final String _wl_block7 ="\n\n<html>\n<head>\n<title>WPC</title>\n";
    private static final byte[]  _wl_block7Bytes = _getBytes(_wl_block7);
    
    
    private static final String _wl_block8 ="\n\n<!-- i18n_begin by jdoe, 2004-07-17 -->\n";
    private static final byte[]  _wl_block8Bytes = _getBytes(_wl_block8);
    
    
    private static final String _wl_block9 ="\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<!-- i18n_end  -->\n\n<script src=\"/js/tools.js\"></script>\n";
    private static final byte[]  _wl_block9Bytes = _getBytes(_wl_block9);
    
    
    /**
     * Blocks 10 and 11 surround the body bgcolor value, which comes from the current look's main
     * cell background.
     */
    private static final String _wl_block10 ="\n</head>\n<body bgcolor=\"";
    private static final byte[]  _wl_block10Bytes = _getBytes(_wl_block10);
    
    
    private static final String _wl_block11 ="\">\n\n";
    private static final byte[]  _wl_block11Bytes = _getBytes(_wl_block11);
    
    
    private static final String _wl_block12 ="\n<br>\n";
    private static final byte[]  _wl_block12Bytes = _getBytes(_wl_block12);
    
    
    /**
     * Blocks 13 and 14 surround the form action URL. Block 14 also declares the hidden
     * docstore_selected_path field.
     */
    private static final String _wl_block13 ="\n\n<form method=post name=sel_file_form action='";
    private static final byte[]  _wl_block13Bytes = _getBytes(_wl_block13);
    
    
    private static final String _wl_block14 ="' onsubmit='return true'>\n<input type=hidden name=docstore_selected_path>\n";
    private static final byte[]  _wl_block14Bytes = _getBytes(_wl_block14);
    
    
    private static final String _wl_block15 ="\n</form>\n\n</body>\n";
    private static final byte[]  _wl_block15Bytes = _getBytes(_wl_block15);
    
    
    private static final String _wl_block16 ="\n</html>\n";
    private static final byte[]  _wl_block16Bytes = _getBytes(_wl_block16);
    

/**
 * The page id used for the page URL, the view-permission lookup, the left navigation and the back
 * link.
 */
static int subMenu = ResourceList.PAGE_OBJ_EVENT_DETAILS;

static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_report/event_details.jsp#1 $";
static final String cvsTagName = "$Name$";

private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();


/**
 * This is the main JSP method
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
	getServletConfig().getServletContext();
    javax.servlet.jsp.tagext.JspTag _wl_tmp_tag = null;
    // The page context has a session, an 8192-character buffer and autoflush. The buffer is what
    // lets out.clear() discard output before a forward.
    final javax.servlet.jsp.PageContext pageContext = 
        javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

    // The charset is fixed to ISO-8859-1 so that the precomputed block bytes match the declared
    // encoding.
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
	javax.servlet.jsp.JspWriter _wl_writer = out; 
	// A session is created if none exists, because the shared context is stored in session scope.
	javax.servlet.http.HttpSession session = request.getSession(true);

	try {
		 _writeText(response,_wl_writer,_wl_block0,_wl_block0Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block2,_wl_block2Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block2,_wl_block2Bytes);
		 _writeText(response,_wl_writer,_wl_block2,_wl_block2Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block3,_wl_block3Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block2,_wl_block2Bytes);
		   HTTPUtils.setHttpServletResponseHeadersForHTML(response);
		 _writeText(response,_wl_writer,_wl_block2,_wl_block2Bytes);
		 _writeText(response,_wl_writer,_wl_block3,_wl_block3Bytes);

  /**
   *  Session-scoped context, created on first use.
   */
  AustinContext ctx;

    // Locking on the session ensures that concurrent requests from the same session create and
    // share a single context. Scope 3 is PageContext.SESSION_SCOPE.
    synchronized(session)
    {
        ctx = (AustinContext)pageContext.getAttribute("ctx", 3);
        if (ctx==null) {
            ctx = new AustinContext();
            pageContext.setAttribute("ctx", ctx, 3);
        }
    }               
		 _writeText(response,_wl_writer,_wl_block4,_wl_block4Bytes);
	 // Adds dir="RTL" to the html tag only when the user's locale is a bidi region.
	 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
		 _writeText(response,_wl_writer,_wl_block5,_wl_block5Bytes);
	 }
		 _writeText(response,_wl_writer,_wl_block6,_wl_block6Bytes);

   // Every request parameter below is read through this wrapper, not through the raw request.
   HttpServletRequest localRequest = new FuzaoRequest(request);
   boolean performProfilePopup = true;
   
   // A non-empty trigo_login parameter makes the context initialize itself from this request
   // before the security check.
   String key = StringUtils.checkString(localRequest.getParameter("trigo_login"), null);
   String redirect = null;
   
   if(null != key) {
       ctx.initializeContextFromRequest(localRequest);
   }
   
   if (!ctx.getSecurityContext().isValid())
   {
      // The redirect stays null unless this is the secure invoker page or a login key was sent. In
      // those cases the current URI and query string are stored as the post-login target.
      if(subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER &&  null == key ) {
         redirect = null;
      } else {
         redirect = localRequest.getRequestURI() + "?" + localRequest.getQueryString();
      } 
      
       ctx.getGUIContext().setJSPForwardURL(redirect);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
	
    
     {        
          // Clearing buffered output first lets the forward succeed before the response is
          // committed.
          out.clear();

          String forwardURI = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
          String [][] parameters = new String[0][];

          String encoding = localRequest.getCharacterEncoding(); 

          // Fall back to ISO-8859-1 when the request declares no encoding
          if (encoding == null) {
             encoding = "ISO-8859-1";
          }
          
          if (parameters.length == 0) {
             // Sends the request to the login page and returns, so nothing else on this page is
             // rendered.
             pageContext.forward(forwardURI);
             return;
          }
          else {
             String uriWithParameters = weblogic.utils.http.HttpParsing.makeURI(forwardURI, parameters, encoding);
             pageContext.forward(uriWithParameters);
             return;
          }
     }     
    
   }
   else
   {
      // the finally clause calls cleanup
      try {


  // Registers the thread with this page's URL. FuzaoThread.unregisterThread undoes this in the
  // finally block below.
  FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
  // The profile is reset and begun here and ended in the finally block with the same "Page::"
  // label.
  ctx.getPerfLog().reset(); // clear previous profile info
  ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));
  boolean hasAccess;

  // The view permission is looked up by the page id with "__view" appended.
  int objActionId = ObjectActionInfo.getObjectActionId( ctx.getPageId(subMenu) + "__view" );
  hasAccess = ctx.getSecurityContext().hasAccess(objActionId);

  // Always grant access to the enterprise, pane and server views
  if (ObjectActionInfo.getObjectActionName(objActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
      ObjectActionInfo.getObjectActionName(objActionId).endsWith("PANE__view") ||
      ObjectActionInfo.getObjectActionName(objActionId).endsWith("SERVER__view")){
      hasAccess=true;
  }
  // exclude sign out and no privilege page, which are generic.
  // Allow access to help pages.
  boolean notAccess = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) 
           && (!hasAccess) && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) 
           && (subMenu != ResourceList.PAGE_OBJ_RENDERER)
           && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
           && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
  
  // This fails when the page is flagged Austin-only and the context is not Austin.
  boolean isAustinFail = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

  // Pages whose id starts with "HELP_" are exempt, since indexOf(...) != 0 means the id does not
  // start with that prefix.
  if ( (notAccess || isAustinFail)   &&  
      ctx.getPageId( subMenu ).indexOf( "HELP_" ) != 0 )
  {
      // Only marks the context invalid, and rendering of this request continues below.
      ctx.setValid(false);
  }
  
   
  
  // make left nav depend on current page
  ctx.getGUIContext().setCurrentSubMenu(subMenu); 

  ctx.getCompanyId();
		 _writeText(response,_wl_writer,_wl_block2,_wl_block2Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block7,_wl_block7Bytes);
	    out.print(UtilBean.getHeadFont());
		 _writeText(response,_wl_writer,_wl_block8,_wl_block8Bytes);
		 _writeText(response,_wl_writer,_wl_block9,_wl_block9Bytes);
	    out.print(ctx.getGUIContext().getLook().getStyleSheet());
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
	    out.print(UtilBean.getAppFont(ctx));
		 _writeText(response,_wl_writer,_wl_block10,_wl_block10Bytes);
	    out.print(ctx.getGUIContext().getLook().getMainCellBackGround());
		 _writeText(response,_wl_writer,_wl_block11,_wl_block11Bytes);

  // The entry id from the request, with -1 as the default that checkInt is given.
  int alo_id = StringUtils.checkInt(localRequest.getParameter("alo_id"), -1 );

  // Records this page's URL, localized title and a hidden alo_id field so that a later page can
  // link back here. back.getIntoForm() writes it into the form.
  BackLink back = new BackLink(localRequest)
          .addNewLink(Tools.getURL(ctx,subMenu), 
               ctx.getMessage( ResourceList.REPORT_INFO_EVENT_DETAILS ).toString(),
               "<input type=hidden name=alo_id value="+alo_id+">"                    );
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
	    out.print(ctx.getGUIContext().getLook().startParagraph(subMenu, 
              ctx.getMessage( ResourceList.REPORT_INFO_EVENT_DETAILS ).toString(), -1));
		 _writeText(response,_wl_writer,_wl_block12,_wl_block12Bytes);


  String time = "";
  String message = "";
  ctx.getLocaleContext().getLocale().toString();
        
  GenAudAloAuditLog objAloLog;
  // Loads the entry by id. When null is returned, only the no-entry message is printed.
  objAloLog=GenAudAloAuditLogTable.getById(ctx, alo_id);

  if (null == objAloLog) {
      out.println(ctx.getMessage( ResourceList.REPORT_INFO_NO_ENTRY_IN_AUDIT_LOGS ).toString());
  }
  else{  
    // The event name maps to an event id, which indexes EventXML.eventDesc to get a resource id,
    // which gives the localized description.
    String description = ctx.getMessage( ResourceList.getId(EventXML.eventDesc[ 
                                        EventXML.getEventId(objAloLog.getEventName()) ])).toString();
   
    out.println("<b>"+ctx.getMessage( ResourceList.REPORT_INFO_DESCRIPTION ).toString()+" </b>" + description + "<br>");   
    // The stored timestamp is formatted according to the user's date settings.
    out.println("<b>"+ctx.getMessage( ResourceList.REPORT_INFO_TIMESTAMP ).toString()+" </b>" 
                + ctx.getDateContext().formatDateAsUserSpecified(objAloLog.getTimestamp(), true) + "<br><br>");
    // The stored message text goes through _escapeHtml, so characters such as < or & in it appear
    // as literal text.
    out.println("<b>"+ctx.getMessage( ResourceList.REPORT_INFO_MESSAGE ).toString()+" </b>" + _escapeHtml(objAloLog.getDescription()) + "<br>");

  } //end else
		 _writeText(response,_wl_writer,_wl_block12,_wl_block12Bytes);
	    // The close button runs opener.closeEvtDetails() in the window that opened this pop-up.
	    out.print(UtilBean.getSubmitButtonJS(ctx,
		        ctx.getMap(ResourceList.COMMON_MAP_CLOSE_WINDOW),
				"onclick=opener.closeEvtDetails()",true) );
		 _writeText(response,_wl_writer,_wl_block12,_wl_block12Bytes);
	    out.print(ctx.getGUIContext().getLook().endParagraph());
		 _writeText(response,_wl_writer,_wl_block13,_wl_block13Bytes);
	    // The form posts to the document view page, and its hidden fields include the back link.
	    out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_VIEW_DOCUMENT));
		 _writeText(response,_wl_writer,_wl_block14,_wl_block14Bytes);
	    out.print(back.getIntoForm());
		 _writeText(response,_wl_writer,_wl_block15,_wl_block15Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block2,_wl_block2Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);

      } // end try 
      catch(Throwable t) {        

                       
    // The user's locale setting, or "" when absent, is passed to the static error page, which the
    // script loads into the top window.
    String local = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(
             UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
    
     String href = 
      "<script language=\"JavaScript\">\n" +
      "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + local + "\"\n" +
      "</script>\n";
      
      try { 

          // Only exceptions that are not AustinException are logged here.
          if (!(t instanceof AustinException)) {
              Logger.getLogger("jsp.footer").error("Not an AustinException", t );
          }
      
          // The stack trace replaces the redirect only when exception_visible is "true" and the
          // context is Austin.
          String exceptionVisible = Configuration.getValue("exception_visible", "");
          if ("true".equals(exceptionVisible)) {
            if (ctx.isAustin()) {
              CharArrayWriter caw = new CharArrayWriter(1000);
              PrintWriter pw = new PrintWriter(caw);
              t.printStackTrace(pw);
              href = UtilBean.showError(ctx, caw.toString());
              pw.close();
            }        
          }
          
        }

        catch(Throwable tt) {
          // the error page is still written below
        }
        finally
        {           
         // Runs in a finally block, so either the redirect script or the error display is printed
         // even if logging or configuration lookup throws.
         out.println(href);     
        }
      } // end catch
      finally {
        try {
           // Order matters: clean up page work, end the profile, open a transaction, dump the
           // profile and commit. Any failure rolls back, and cleanUp always runs last.
           ctx.getDBContext().cleanUp();
           ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
           ctx.getDBContext().useTransaction();
           // The dump returns the profile id that the popup link below uses.
           int profileId = ctx.getPerfLog().dump();
           try {
              // The profile link is shown only when the session holds a PERF_POPUP entry.
              if (null != ctx.getSessionContext().getFromSession("PERF_POPUP")
                  && performProfilePopup) 
              {
                  String url = Tools.getURL( ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
                  StringBuffer variable = new StringBuffer();
                  variable.append("<b><u> Page Profile </u></b>");
                  String nameVariable = "\"" + "openTrigoPopupWin('" + url + "')"  + ";" + " return false;"  + "\"";
                  
                  String finalReturn = UtilBean.getSubmitButtonJS(ctx, variable.toString(), "onClick=" + nameVariable, false,null); 
                  out.println( UtilBean.showResult(ctx , "Profile info for " + profileId + " ready at " + finalReturn ));              
              }
           }
           catch(Throwable t) {
              // A popup failure is only logged, so the commit below still runs.
              Logger.getLogger("jsp.footer").error("Could not display popup", t );
           }
            ctx.getDBContext().commit();
        } 
        catch(Throwable t) {
           ctx.getDBContext().rollback();
           t.printStackTrace();
           Logger.getLogger("jsp.footer").error("Performance: rollback", t );
        }
        finally
	        {
		        ctx.getDBContext().cleanUp();
	        }         
        // Unregisters the thread registered at the start, after all database work has finished.
        FuzaoThread.unregisterThread(); 
      }   

     /*
      *   Forward the request if the value is set in the GUI context
      */

      if(null != ctx && null != ctx.getGUIContext())
      {
         // Follows a forward URL that was stored in the GUI context by the page or by the login
         // check.
         if(ctx.getGUIContext().isJSPForwardSet()) 
         {
             String forwardURL;
             StringBuffer temp = new StringBuffer("");
             
             HashMap paramsToForward = ctx.getGUIContext().getJSPForwardParams();
     
             if(null != paramsToForward && paramsToForward.size() > 0)
             {
                 Set entries = paramsToForward.entrySet();
                 int count = 0;

                 // Parameters are joined in HashMap iteration order, so {a=1, b=2} yields
                 // "?a=1&b=2" or "?b=2&a=1". Names and values are appended as they are.
                 for(Iterator it = entries.iterator(); it.hasNext(); ) 
                 {
                     Map.Entry entry = (Map.Entry) it.next();
                     String paramName = (String) entry.getKey();
                     String value = (String) entry.getValue();
                 
                     if(count == 0) 
                     {
                        temp.append("?" + paramName + "=" + value + "");
                     }
                     else
                     {
                        temp.append("&" + paramName + "=" + value + "");
                     }
                 
                     count ++;
                 }
             }
              
             // The query string is encoded to UTF-8 bytes and read back as ISO-8859-1, so each
             // UTF-8 byte becomes one char. For example, "é" becomes two chars.
             forwardURL = 
                 ctx.getGUIContext().getJSPForwardURL() 
                 +  new String(temp.toString().getBytes("UTF-8"), "ISO8859-1");
             
             // Clearing the stored URL stops a later request from repeating this forward.
             ctx.getGUIContext().setJSPForwardURL(null);
             
              /*
              *   Clear out before we forward.  Otherwise we will generate an Exception.
              */
              out.clear();

              // Returning right after the forward prevents the closing markup from being written.
              pageContext.forward(forwardURL);
              return;
         }
      }

    
      } // end else for security check       
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 _writeText(response,_wl_writer,_wl_block1,_wl_block1Bytes);
		 // Closes the html element on normal completion.
		 _writeText(response,_wl_writer,_wl_block16,_wl_block16Bytes);
		
	} catch(Throwable e) {
    	// SkipPageException ends the page silently. Any other error unwinds nested body writers
    	// back to the page writer, releases tags and is passed to the container's page exception
    	// handling.
    	if (!(e instanceof javax.servlet.jsp.SkipPageException)){
			while (out!=null && out!=_wl_writer)
        		out = pageContext.popBody();
        	_releaseTags(_wl_tmp_tag);
        	pageContext.handlePageException(e);
    	}
  	}
}
}
