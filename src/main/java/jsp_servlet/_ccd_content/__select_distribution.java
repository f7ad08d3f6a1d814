/*
 * Renders a pop-up page that lists the current company's distribution groups and distributions as
 * checkboxes, and passes the chosen ids and names back to the window that opened it. _jspService
 * writes fixed template blocks through writeText and interleaves values taken from the session's
 * AustinContext. The context is fetched or created under the session lock before anything else
 * uses it. The page forwards to the login page when the security context is not valid, and to the
 * no-privilege page when the page-level access check fails. A footer runs on every path that gets
 * past the login check: it closes the performance log, commits or rolls back the database context
 * and unregisters the thread. Any forward URL left in the GUI context is followed afterwards.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.LocModeEnum;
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
import com.ibm.ccd.connectivity.common.Distribution;
import com.ibm.ccd.connectivity.common.DistributionGroup;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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

/**
 * Servlet class for the page; as a StaleIndicator it lets the container ask, through _isStale,
 * whether the page or its two includes have changed since this class was built.
 */
public final class __select_distribution extends JspBase implements StaleIndicator{

    //Releases the given tag and all of its parent tags
    private static void releaseTags(JspTag tag) {

	// Walks upward from the given tag, releasing each classic Tag; SimpleTag parents are stepped
	// over without release, and a null start does nothing.
	Object o = tag;

	while (o != null) {
	    if (o instanceof Tag) {
		Tag tagInstance = (Tag)o;
		// The parent is read before release() because release may clear the tag's state, including
		// its parent link.
		o = ((Tag)o).getParent();
		// Failures from release are swallowed so one faulty tag cannot stop the rest of the chain
		// from being released.
		try { tagInstance.release();} catch (Exception e) {}
	    }
	    else {
		o = ((SimpleTag)o).getParent();
	    }

	}
    }


    //Encodes text for output in HTML body content and quoted attributes
    private static String escapeHtml(Object value) {
	// A null value prints as the text "null". The single quote is escaped because the checkbox
	// values below sit inside single-quoted attributes. For example, a<b & "c" becomes a&lt;b
	// &amp; &quot;c&quot;.
	String s = String.valueOf(value);
	// The buffer starts at the input length; escaped characters make it grow past that as needed.
	StringBuffer sb = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++) {
	    char c = s.charAt(i);
	    switch (c) {
		case '&': sb.append("&amp;"); break;
		case '<': sb.append("&lt;"); break;
		case '>': sb.append("&gt;"); break;
		case '"': sb.append("&quot;"); break;
		case '\'': sb.append("&#39;"); break;
		default: sb.append(c);
	    }
	}
	return sb.toString();
    }


    //Used to verify if this JSP is current with the .jsp file
    public boolean _isStale() {
	// The servlet context is cast to StaleChecker, so this only works inside a container whose
	// context implements that interface.
	return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    }


    public static boolean _staticIsStale(StaleChecker sc) {

	    // Each check compares a source resource with its recorded timestamp and build identifiers;
	    // the first stale resource ends the scan with true.
	    if (sc.isResourceStale("/ccd_content/select_distribution.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles") ) { return true; }

	    if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles") ) { return true; }

	    if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles") ) { return true; }

	// Only reached when the page and both includes are current.
	return false;
    }


    //Can this JSP use the encoded byte arrays
    private static boolean encodedBytesOk;

    //This block of JSP is encoded with this encoding
    private static final String originalEncoding = "ISO-8859-1";


    //Writes static template text, as bytes unless the response
    //encoding has changed from originalEncoding
    private static void writeText(ServletResponse res, JspWriter out, String text, byte[] bytes)
             throws IOException {

	// The pre-encoded bytes are only valid while the response still uses a single-byte Latin
	// encoding. They also need out to be a ByteWriter, because the cast below fails for any other
	// writer.
	if (encodedBytesOk && !hasEncodingChanged(res)) {
    		((ByteWriter) out).write(bytes, text);
	}
	else {
	    // Fallback path: the writer encodes the text with whatever charset the response now has.
	    out.print(text);
    	}
    }

    //Determines if the encoding has changed for the ServletResponse
    private static boolean hasEncodingChanged(ServletResponse res) {

    	String currentEncoding = res.getCharacterEncoding();
	
    	// These encoding names are treated as byte-compatible with the ISO-8859-1 blocks, so the
    	// cached bytes may be sent unchanged.
    	if (("ISO-8859-1".equals(currentEncoding) || "Cp1252".equals(currentEncoding)) ||
	    ("ISO8859_1".equals(currentEncoding) || "ASCII".equals(currentEncoding))) {
	    return false;
    	}
	
    	if ("ISO-8859-1".equals(currentEncoding))  {
	    return false;
    	}

	// Any other encoding, including a null one, counts as changed and forces the character path.
	return true;
    }


    //Gets the byte array representation of a string.
    //Also detects if the encoding cannot work with byte arrays,
    //which happens if the "ISO-8859-1" encoding is not supported.
    private static byte[] getBytes(String s) {

	try {
	    return s.getBytes(originalEncoding);
	}
	catch (UnsupportedEncodingException e) {
	    // Clearing the flag makes every later writeText call print text instead of using the
	    // now-null byte array.
	    encodedBytesOk = false;
	    return null;
	}
    }

    //Byte arrays are usable until getBytes fails
    static {
	// This block comes before the byte-array fields in the source, so it runs first. A failing
	// getBytes call can therefore still set the flag to false, and that value stays false.
	encodedBytesOk = true;
    }


    /**
     * Fixed template text for the page, each block kept both as a String and as its ISO-8859-1
     * bytes for the fast output path.
     */
    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[] block0Bytes =  getBytes(block0);
    private static final String block1 = "\n";
    private static final byte[] block1Bytes =  getBytes(block1);
    private static final String block2 = "\n\n";
    private static final byte[] block2Bytes =  getBytes(block2);
    private static final String block3 = "\n\n\n\n";
    private static final byte[] block3Bytes =  getBytes(block3);
    private static final String block4 = "\n\n\n";
    private static final byte[] block4Bytes =  getBytes(block4);
    private static final String block5 = "\n<html ";
    private static final byte[] block5Bytes =  getBytes(block5);
    /**
     * Inserted only for bidi locales, to make the html element right-to-left.
     */
    private static final String block6 = " dir=\"RTL\" ";
    private static final byte[] block6Bytes =  getBytes(block6);
    private static final String block7 = ">\n";
    private static final byte[] block7Bytes =  getBytes(block7);
    private static final String block8 = "\n<!--i18n_begin by translator1, 2004-07-17 -->\n";
    private static final byte[] block8Bytes =  getBytes(block8);
    private static final String block9 = "\n <script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<!--i18n_end                            -->\n<html ";
    private static final byte[] block9Bytes =  getBytes(block9);
    private static final String block10 = ">\n<head>\n<title>Trigo</title>\n";
    private static final byte[] block10Bytes =  getBytes(block10);
    private static final String block11 = "\n<script src=\"/js/tools.js\"></script>\n";
    private static final byte[] block11Bytes =  getBytes(block11);
    private static final String block12 = "\n</head>\n<body bgcolor=\"";
    private static final byte[] block12Bytes =  getBytes(block12);
    /**
     * check_list_dist_form splits each checked cb_dist value at its first pipe into id and name.
     * It joins ids with commas and joins names, each in single quotes, with commas. For example,
     * checking group value G7|Sales and distribution value 12|Nightly gives ids G7,12 and names
     * 'Sales','Nightly'. The block ends inside a quoted string that the page completes with a
     * localized message.
     */
    private static final String block13 = "\">\n<script language='JavaScript'>\n\nfunction isHere() {\n    if (opener == null || opener.closed)\n        return false;\n    return true;\n}\n\nfunction check_list_dist_form() {\n    var f = document.list_dist_form;\n    var res_ids = \"\";\n    var res_names = \"\";\n    var first = true;\n\n    var lst = f.elements;\n    for (var i=0; i<lst.length; i++) {\n        if ((lst[i].name == 'cb_dist') && (lst[i].checked)) {\n            var both = lst[i].value;\n            var posPipe = both.indexOf('|');\n            var id = both.substring(0, posPipe);\n            var name = both.substring(posPipe+1, both.length);\n            if (!first) {\n                res_ids += \",\";\n                res_names += \",\";\n            }\n            res_ids += \"\" + id + \"\";\n            res_names += \"'\" + name + \"'\";\n            first = false;\n        }\n    }\n    if (f.cb_dist_master.checked)\n        res_names = '";
    private static final byte[] block13Bytes =  getBytes(block13);
    /**
     * Closes the string that replaces the name list when the master box is checked, then hands
     * both lists to returnToParent.
     */
    private static final String block14 = "';\n    returnToParent(res_ids, res_names);\n    return false;\n}\n\nfunction returnToParent(res_ids, res_names) {\n    if (!isHere())\n        alert(\"";
    private static final byte[] block14Bytes =  getBytes(block14);
    /**
     * returnToParent calls opener.postRes only while the opener window is still open; otherwise it
     * alerts with the localized closed-window message. checkAll copies the master box state to
     * every cb_dist box.
     */
    private static final String block15 = "\");\n    else\n        opener.postRes(res_ids, res_names);\n}\n\nfunction checkAll() {\n    var f = document.list_dist_form;\n    var u = f.elements;\n    for (var i=0; i<u.length; i++) {\n        if (u[i].name == 'cb_dist')\n            u[i].checked = f.cb_dist_master.checked;\n    }\n}\n\n</script>\n\n<form method=post name=list_dist_form onsubmit='return check_list_dist_form()'>\n";
    private static final byte[] block15Bytes =  getBytes(block15);
    private static final String block16 = "\n<input type=checkbox name=cb_dist_master onclick='checkAll()'>";
    private static final byte[] block16Bytes =  getBytes(block16);
    private static final String block17 = "<br><br>\n\n    ";
    private static final byte[] block17Bytes =  getBytes(block17);
    private static final String block18 = "\n\n<br>\n";
    private static final byte[] block18Bytes =  getBytes(block18);
    private static final String block19 = "\n</form>\n</body>\n";
    private static final byte[] block19Bytes =  getBytes(block19);
    private static final String block20 = "\n</html>\n";
    private static final byte[] block20Bytes =  getBytes(block20);


    /**
     * Page key used for the page URL, page id, security checks, performance labels and the current
     * sub-menu.
     */
    static int subMenu = ResourceList.PAGE_OBJ_SELECT_DISTRIBUTION;

    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/select_distribution.jsp#1 $";
    static final String cvsTagName = "$Name$";


    //Proprietary function mapper support
    private static JspFunctionMapper fnMapper =
		JspFunctionMapper.getInstance();


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
			 throws ServletException, IOException
    {

	JspTag _jspx_parent = null;
	JspFactory factory = null;
	PageContext pageContext = null;
	ServletContext application = null;
	JspWriter out = null;
	Object page = this;
	JspWriter _jspx_out = null;
	application = getServletConfig().getServletContext();
	factory = JspFactory.getDefaultFactory();
	// Page context with a session, an 8192-character buffer and autoflush. Output stays buffered
	// at first, so the later out.clear and forward calls work as long as that buffer has not been
	// flushed.
	pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);

	 // Fixes the charset to ISO-8859-1, which matches the encoding of the cached template bytes.
	 response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
	out = pageContext.getOut();
	_jspx_out = out;
	// Creates a session if none exists, because the AustinContext is stored in it.
	HttpSession session = request.getSession(true);


	try {

	    //Send static content to client
	    writeText(response, out,block0, block0Bytes);
	    
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block2, block2Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block2, block2Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block3, block3Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block2, block2Bytes);

   HTTPUtils.setHttpServletResponseHeadersForHTML(response);
    writeText(response, out,block2, block2Bytes);
    writeText(response, out,block4, block4Bytes);

	AustinContext ctx = null;
	Object ctx_pageScope =  null ;
	/*
	Retrieve our ctx if it exists in the session
	or create a new one.
	*/
	synchronized(session)  {
	   // Holding the session lock while reading and creating the context stops two concurrent
	   // requests in one session from each storing a new one.
	   ctx = (AustinContext) pageContext.getAttribute("ctx", pageContext.SESSION_SCOPE);
	      if (ctx == null) {
	    	ctx = new AustinContext();
	    	pageContext.setAttribute("ctx", ctx, pageContext.SESSION_SCOPE);
	      }
	}

/*
Write html tag, right-to-left for bidi locales
*/

    writeText(response, out,block5, block5Bytes);
    // The locale comes from the session context, so the text direction follows the user's locale
    // and not the request headers.
    if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
	    writeText(response, out,block6, block6Bytes);
    }
    writeText(response, out,block7, block7Bytes);
    FuzaoRequest fuzaoRequest = new FuzaoRequest(request);

/*
Do login
*/

    boolean trackUserHistory = true;
    // When checkString yields null for the trigo_login parameter, no login is attempted and the
    // existing session state is used.
    String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);

    //Only perform the login when a trigo_login parameter is given.
    if (null != trigoLogin) {
	ctx.initializeContextFromRequest(fuzaoRequest);
    }

/*
check user validity
*/
   if (!ctx.getSecurityContext().isValid()) {
	// A return URL with the full query string is kept only when this page is the secure invoker or
	// a login was attempted, so the user can come back after logging in. Otherwise the stored
	// forward URL is cleared to null.
	String jspForwardURLName = (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin) ? fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString() : null;
	ctx.getGUIContext().setJSPForwardURL(jspForwardURLName);
	
	writeText(response, out,block1, block1Bytes);

	// Drops everything buffered so far; forwarding needs a response that has not been committed.
	out.clear();
	String url;
	url = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ENTER_LOGIN);
		// The array is empty, so the branch below forwards to the plain login URL.
		String[][] params = new String[][]{};
		

		String enc = fuzaoRequest.getCharacterEncoding();
		if (enc==null) {
		    // Falls back to the page encoding when the request declares none, for use when query
		    // parameters are encoded.
		    enc = originalEncoding;
		}

		if (params.length == 0) {
		    /*
		    if our user is not valid, then
		    forward to enter_login
		    */
		    pageContext.forward(url);
		}
		else {
		    pageContext.forward(HttpParsing.makeURI(url, params, enc));
		}
		
	// Leaves before the inner try, so the footer and the forward-URL handling do not run for users
	// who are not logged in.
	return; // return from page body because user is not logged in
   }
   try {

	// Registers the page on the current thread; the footer's unregisterThread call undoes this on
	// every path through the inner try.
	FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

/*
Initialize PerfLog
*/
 ctx.getPerfLog().reset();
 // The label must match the one passed to end in the footer so the timing is paired.
 ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

/* Step 1 - get page id */
		int page_obj_id = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");

		boolean bValid = ctx.getSecurityContext().hasAccess(page_obj_id);


		// override security for Trigo home page, panes and servers
		if (ObjectActionInfo.getObjectActionName(page_obj_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(page_obj_id).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(page_obj_id).endsWith("SERVER__view") ) {
			bValid = true;
		}

/* Step 2 - check access */
		boolean bBadSecurity = false; 
		
		// A missing permission counts as bad security unless the page is one of the exempt pages
		// listed here. For this page, subMenu is the distribution-selection page, so a missing
		// view permission does trigger it.
		if (
		       ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)) &&
		       ((subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)) && 
		       (!bValid) && 
		       (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && 
		       (subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
		       (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) ) {			
		   
		   // #############################################################################
		   // users are allowed to always access no privilege to see reason for being here.
		   // users are allowed the ability to sign out, opposed to remaining logged in
		   // effective company works differently due to multiple subMenu values
		  bValid = false;
		  bBadSecurity = true; 
		}
		
		// Austin-only pages
		
		if ( ctx.getPageAustinOnlyFlag(subMenu) && (!ctx.isAustin()) ) {
			   // Pages flagged as restricted to Austin users are refused to every other user,
			   // whatever their permissions.
			   bValid = false;
			   bBadSecurity = true; 
		}

		// invalidate AustinContext, except for help pages
		if (bBadSecurity && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
		    // Marks the whole session context invalid, so the next request fails the login check
		    // unless a new login happens.
		    ctx.setValid(false);
		    out.clear();
		    pageContext.forward(Tools.getURL(ctx, ResourceList.PAGE_OBJ_NO_PRIVILEGE));
		    // This return is inside the inner try, so the footer still runs before the method
		    // ends.
		    return;
		}
	    // Marks this page as the active sub-menu in the GUI context.
	    ctx.getGUIContext().setCurrentSubMenu(subMenu);

		ctx.getCompanyId();

    writeText(response, out,block2, block2Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block8, block8Bytes);
    writeText(response, out,block9, block9Bytes);
    // The same bidi test as above, now for the second html tag written by the include.
    if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
	    writeText(response, out,block6, block6Bytes);
    }
    writeText(response, out,block10, block10Bytes);
// Head font, style sheet, application font and background colour all come from the user's look, so
// appearance follows user settings.
out.print( UtilBean.getHeadFont() );
    writeText(response, out,block11, block11Bytes);out.print( ctx.getGUIContext().getLook().getStyleSheet() );
    writeText(response, out,block1, block1Bytes);out.print( UtilBean.getAppFont(ctx) );
    writeText(response, out,block12, block12Bytes);
out.print( ctx.getGUIContext().getLook().getMainCellBackGround() );
    // Printed inside the JavaScript single-quoted string started in block13, so the message
    // becomes the name list sent back when the master box is checked.
    writeText(response, out,block13, block13Bytes);out.print(  ctx.getMessage(ResourceList.GENERAL_INFO_ALL).toString() );
    // Printed inside a double-quoted JavaScript string that becomes the alert text when the opener
    // window is gone.
    writeText(response, out,block14, block14Bytes);out.print(  ctx.getMessage(ResourceList.SEARCH_ERROR_SOURCE_WINDOW_CLOSED).toString() );
    writeText(response, out,block15, block15Bytes);out.print(  ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.SEARCH_INFO_SELECT_DISTRIBUTION).toString(),-1) );
    writeText(response, out,block16, block16Bytes);out.print(  ctx.getMessage(ResourceList.SEARCH_INFO_ALL).toString() );
    writeText(response, out,block17, block17Bytes);
        // A null result is treated as no groups, and only the distribution rows are written.
        DistributionGroup[] distrGroups = DistributionGroup.getByCompany(ctx);
        if (distrGroups != null){
            for (int i = 0; i < distrGroups.length; i++) {
                DistributionGroup dg = distrGroups[i];
                // Group ids get a G prefix so the opener can tell groups from single
                // distributions. Ids and names are HTML-escaped because they sit inside a
                // single-quoted attribute; escaping the quote keeps a name like O'Neil from ending
                // the value early.
                out.println("<input type=checkbox name=cb_dist value='G" + escapeHtml(dg.getDistributionGroupId()) + "|" + escapeHtml(dg.getDistributionGroupName()) + "'>" +
                    "<img src='/images/newlook/distribution_group_icon.gif' border=0 align=center>" +
                    "<b>" + escapeHtml(dg.getDistributionGroupName()) + "</b><br>");
            }
        }
        // Distributions are read for the user's effective company id, while groups above are read
        // from the context alone.
        Distribution[] distrs = Distribution.getByCompany(ctx, ctx.getSecurityContext().getEffCmpId());
        if (distrs != null) {
            for (int i = 0; i < distrs.length; i++) {
                Distribution d = distrs[i];

                // set if and only if not an incoming ftp distribution
                if (!d.getDistributionType().equals(LocModeEnum.INCOMING_FTP_ENUM.db)) {
                    out.println("<input type=checkbox name=cb_dist value='" + escapeHtml(d.getDistributionId()) + "|" + escapeHtml(d.getDistributionName()) + "'>" +
                        "<img src='/images/newlook/distribution_single_icon.gif' border=0 align=center> " + escapeHtml(d.getDistributionName()) + "<br>");
                }
            }
        }
    writeText(response, out,block18, block18Bytes);
 

    // The button submits list_dist_form, whose onsubmit handler returns false, so the form is
    // never posted; the selection only reaches the opener through postRes.
    out.print( UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), "list_dist_form", true, null) );
    writeText(response, out,block1, block1Bytes);out.print( ctx.getGUIContext().getLook().endParagraph() );
    writeText(response, out,block19, block19Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block2, block2Bytes);
    writeText(response, out,block1, block1Bytes);

	} //end main Page try
catch (Throwable t) {
  // The user's locale setting, or an empty string when there is none, is added to the error URL so
  // the error page keeps the user's language.
  String _local_locale_param_if_needed = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
  //add this command so as to maintain locale in Error page 
  String path = Tools.getURL(ctx,ResourceList.PAGE_OBJ_STATIC_ERROR);
  // Default error output: a script that sends the whole window, not just this frame, to the static
  // error page.
  String errorMsg = "<script language=\"JavaScript\">\n" +
		    "top.document.location.href = \"" + path + "?locale=" + _local_locale_param_if_needed + "\"\n" +
		    "</script>\n";
try {
    if (!(t instanceof AustinException)) {
	// Only unexpected exception types are logged here.
	Logger.getLogger("jsp.footer").error("Not an AustinException", t);
    }
    /*
    Show the stack trace only when exception_visible is set
    and the user is an Austin user.
    */
    String show_exception = Configuration.getValue("exception_visible", "");
    // The stack trace replaces the redirect script only when exception_visible is exactly true in
    // the configuration and the user is an Austin user.
    if ("true".equals(show_exception) && ctx.isAustin()) {
	CharArrayWriter writer = new CharArrayWriter(1000);
	PrintWriter printWriter = new PrintWriter(writer);
	t.printStackTrace(printWriter);
	errorMsg = UtilBean.showError(ctx, writer.toString());
	// Closed only after the trace has been copied to a string.
	printWriter.close();
    }
}
catch (Throwable t2) {
    // ignore this error
}
 finally   {  
    // Runs even if the block above failed, so the user always gets either the redirect script or
    // the trace.
    out.println(errorMsg);
}
 } finally {

    try {
	// Cleans up before the performance data is written, then switches to a transaction so the dump
	// and the commit below form one unit.
	ctx.getDBContext().cleanUp();
	ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));

	ctx.getDBContext().useTransaction();
	// Writing the log returns a profile id, which the optional popup link below uses.
	int profileId = ctx.getPerfLog().dump();

	try {
	    // The profile link is shown only when PERF_POPUP is set in the session; trackUserHistory
	    // is always true on this page.
	    if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && trackUserHistory) {
		String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) +
				"?profile_id="+profileId;
		String button = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);
		out.println(UtilBean.showResult(ctx, "Profile info for "+profileId+ " ready at "+button)       );
	    }
	}
	catch (Throwable t) {
	    // A failure building the popup is logged and does not stop the commit.
	    Logger.getLogger("jsp.footer").error("Could not display popup", t);
	}

	// Commits the performance dump; any earlier failure in this try skips the commit and rolls
	// back instead.
	ctx.getDBContext().commit();
    }
    catch (Throwable t) {
	// Rolls back the transaction opened by useTransaction so no partial profile data is kept.
	ctx.getDBContext().rollback();
	t.printStackTrace();
	Logger.getLogger("jsp.footer").error("Performance: rollback", t);
    }
      finally {
	// Cleanup runs whether the commit succeeded or not.
	ctx.getDBContext().cleanUp();
    }

	// Pairs with registerJSP at the start of the inner try.
	FuzaoThread.unregisterThread();
   } //end footer try



        // Redirect to the forward url, keeping its parameters
	if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
		// Builds a query string from the stored forward parameters: the first pair gets a question
		// mark, and later pairs get an ampersand.
		StringBuffer tmpParams = new StringBuffer("");
		String   strParamKey = "";
		String   strParamValue = "";

		HashMap hashParams = ctx.getGUIContext().getJSPForwardParams();

		if (null != hashParams && hashParams.size() > 0) {
			int counter = 0;
			// Pairs come out in HashMap iteration order, not the order they were stored. Keys and
			// values are added without URL encoding.
			for (Iterator i = hashParams.entrySet().iterator(); i.hasNext(); ) {
				Map.Entry e = (Map.Entry) i.next();
				strParamKey = (String) e.getKey();
				strParamValue = (String) e.getValue();
				if (counter == 0) {
					tmpParams.append("?" + strParamKey + "=" + strParamValue + "");
				} else {
					tmpParams.append("&" + strParamKey + "=" + strParamValue + "");
				}

				counter++;
			}
		}

		// The query is turned into UTF-8 bytes, and each byte is then read back as one ISO-8859-1
		// character. For example, é becomes two characters, one for each byte of its UTF-8 form.
		String strUrl = ctx.getGUIContext().getJSPForwardURL() + new String(tmpParams.toString().getBytes("UTF-8"), "ISO8859-1");

		// Clearing the URL before forwarding stops the next page from forwarding again to the same
		// place.
		ctx.getGUIContext().setJSPForwardURL(null); // reset the forward url itself

		// Output already written for this page is thrown away, so only the target page's content
		// reaches the client.
		out.clear();
		pageContext.forward(strUrl);
		return;
	}else{

    writeText(response, out,block1, block1Bytes);
        }

    writeText(response, out,block1, block1Bytes);
    writeText(response, out,block20, block20Bytes);
} //end of jsp_service
catch ( Throwable t ) {
    // SkipPageException ends the page quietly. Other errors first unwind any nested body writers
    // back to the page's own writer, then release tags, then are handed to the container's error
    // handling.
    if (!(t instanceof SkipPageException)){
	    while (out != null && out != _jspx_out) {
		out = pageContext.popBody();
	    }
	    // _jspx_parent is never set on this page, so this call releases nothing.
	    releaseTags(_jspx_parent);
	    pageContext.handlePageException(t);
    }
}
    }

  
}
