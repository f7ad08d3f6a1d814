/*
 * Serves a help page that explains data sources as HTML, but only to a caller whose session
 * context has a valid security context; other callers are forwarded to the sign-in page. The
 * service method gets or creates a context held in the session and opens the html tag,
 * right-to-left for bidi locales. It then checks access, writes the title script, the localized
 * intro, the search URL and the static body. A finally step closes the profiler entry and commits
 * or rolls back the database context, and a forward URL left in the GUI context replaces the page
 * output at the end. Static text goes out as pre-encoded ISO-8859-1 bytes when the response
 * encoding allows it.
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

/**
 * A JSP page servlet whose static markup is held as paired String and byte[] constants, written in
 * a fixed order by _jspService.
 */
public final class __data_source_aggregation_help extends JspBase implements StaleIndicator {


  public __data_source_aggregation_help() {
  }

  /**
   * Static initializers run in textual order, so this true is set before the byte arrays below
   * call _getBytes, and a false set there is not overwritten; once false, every _writeText call
   * takes the print path.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;

  /**
   * The encoding used to turn each text block into bytes at class load, which _hasEncodingChanged
   * also accepts as a match.
   */
  private static final java.lang.String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

  private static final java.lang.String copyrightBlock = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";

  /**
   * Each block's String and byte[] must hold the same text, because _writeText sends the bytes on
   * its fast path and the String otherwise.
   */
  private static final byte[] copyrightBlockBytes = _getBytes( copyrightBlock );
  private static final java.lang.String newlineBlock = "\n";

  private static final byte[] newlineBlockBytes = _getBytes( newlineBlock );
  private static final java.lang.String twoNewlinesBlock = "\n\n";

  private static final byte[] twoNewlinesBlockBytes = _getBytes( twoNewlinesBlock );
  private static final java.lang.String threeNewlinesBlock = "\n\n\n";

  private static final byte[] threeNewlinesBlockBytes = _getBytes( threeNewlinesBlock );
  private static final java.lang.String htmlOpenBlock = "\n<html ";

  private static final byte[] htmlOpenBlockBytes = _getBytes( htmlOpenBlock );
  private static final java.lang.String rtlBlock = " dir=\"RTL\" ";

  private static final byte[] rtlBlockBytes = _getBytes( rtlBlock );
  private static final java.lang.String htmlCloseBlock = ">\n";

  private static final byte[] htmlCloseBlockBytes = _getBytes( htmlCloseBlock );
  private static final java.lang.String searchScriptBlock = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";

  private static final byte[] searchScriptBlockBytes = _getBytes( searchScriptBlock );
  private static final java.lang.String searchFormStartBlock = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";

  private static final byte[] searchFormStartBlockBytes = _getBytes( searchFormStartBlock );
  private static final java.lang.String searchFormEndBlock = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";

  private static final byte[] searchFormEndBlockBytes = _getBytes( searchFormEndBlock );
  private static final java.lang.String dataSourceBlock = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>What is a data source?</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p><br>\nA data source is a WPC Entity that defines how data will be imported into WPC.\nExternal data can originate from various locations or databases and be accessed in a number of different ways.\n    From example you might want to import data from a database, a file found on an FTP server, or data from your local\n    file system. Each of these options require specific configuration parameters in order to access the data.\n    A Data Source encapsulates these parameters, and lets them be manipulated as a single named entity so that\n    once the source details are setup it can be re-used throughout the product.\n\n\n<br>\n<br>\nTo create a new data source, click on the New button on the rightmost part of the line (existing data sources can also be\nmodified using the edit tool button).<br>\n<br>\nThe steps of creating a new data source include specifying a name for the data source.\nAs in the case of a feed, the name should be as explanatory as possible. ex: \"<i>Upload through Browser</i>\" or \"<i>Retrieve by FTP</i>\".\n<br>\n<br>\nThe following step identifies the data source type. Possible data sources include the following:<br><br>\n      </p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<b>Have WPC retrieve via FTP</b><br>\nBy selecting this option, the user is telling WPC to connect to a specified FTP server to\nretrieve the data file to be uploaded. WPC requires the user to specify the following\n    additional information so that it can connect to the FTP server and retrieve the correct file:\nthe server address and port number, the username and password, the file name\nand directory in which it is located.\n<br><br>\n<b>Upload via Web Browser</b><br>\nThis option is used to manually import a file into WPC using the \"Browse\" function of the browser\nto explore and select a file residing on your hard disk or on any network accessible drive.\n<br>\n<br>\n<b>Take from Document Store (including FTP)</b><br>\nAs described in Management section of this help engine, the Document Store is an area of WPC\nthat stores every single document that has either been imported into WPC or that has been\ngenerated by WPC for export. It is therefore possible to fetch files from that document store into a feed.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";

  private static final byte[] dataSourceBlockBytes = _getBytes( dataSourceBlock );
  private static final java.lang.String spacerBlock = "\n\n\n\n            <p>&nbsp;</p>\n";

  private static final byte[] spacerBlockBytes = _getBytes( spacerBlock );
  /**
   * Resource id for this page, used to look up its URL, page id and access rules and set as the
   * current submenu.
   */
  static int subMenu = ResourceList.HELP_SYSTEM_DATA_SOURCE;

  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/aggregation/data_source_aggregation_help.jsp#1 $";
  static final String cvsTagName = "$Name:  $";

  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance(); 

  /**
   * Walks from the given tag up through its parents, calling release on each classic Tag and
   * ignoring any exception it throws; SimpleTags are only passed through, and a null tag ends the
   * loop at once.
   */
  private static void _releaseTags(JspTag tag) {
    Object insTag = tag;
    while (insTag != null) {
      if (insTag instanceof Tag) {
        Tag t = (Tag) insTag;
        insTag = ((Tag) insTag).getParent();
        try {
          t.release();
        } catch (Exception e) {
        }
      } else {
        insTag = ((SimpleTag) insTag).getParent();
      }
    }
  }

  /**
   * Delegates to the static check, casting the servlet context to StaleChecker, so it needs a
   * container whose context implements that interface.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
   }

  /**
   * Returns true as soon as the page source or any of its four included fragments is reported
   * stale against its recorded timestamp, and false only when all five checks pass.
   */
  public static boolean _staticIsStale(StaleChecker sci) {
    if (sci.isResourceStale("/help/aggregation/data_source_aggregation_help.jsp",1196976798000l,"9.2.2.0",
          "America/Los_Angeles"))
    {
      return true;
    }
    if (sci.isResourceStale("//utils/login_footer.jsp.include",1196976837000l,"9.2.2.0",
          "America/Los_Angeles"))
    {
      return true;
    }
    if (sci.isResourceStale("//help/help_header.jsp.include",1196976798000l,"9.2.2.0",
          "America/Los_Angeles"))
    {
      return true;
    }
    if (sci.isResourceStale("//help/help_footer.jsp.include",1196976798000l,"9.2.2.0",
          "America/Los_Angeles"))
    {
      return true;
    }
    if (sci.isResourceStale("//utils/login.jsp.include",1196976837000l,"9.2.2.0",
          "America/Los_Angeles"))
    {
      return true;
    }
    return false;
  }

  /**
   * The fast path needs the bytes to have encoded and the response charset to be ISO-8859-1
   * compatible; it also assumes the writer is a ByteWriter. With a charset such as UTF-8 the text
   * is printed and the writer encodes it.
   */
  private static void _writeText(ServletResponse response, JspWriter writer, String text, byte[] textBytes) throws IOException {
    if(_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
      ((ByteWriter)writer).write( textBytes, text);
    } else {
      writer.print(text);
    }
  }

  /**
   * Returns false only for the four listed names or the ISO-8859-1 constant; any other value, null
   * included, counts as changed. Example: "Cp1252" gives false, so bytes are used; "UTF-8" gives
   * true, so text is printed.
   */
  private static boolean _hasEncodingChanged(ServletResponse response) {
    String encoding = response.getCharacterEncoding();
    if(("ISO-8859-1".equals(encoding))||("Cp1252".equals(encoding))||("ISO8859_1".equals(encoding))||("ASCII".equals(encoding)))
    return false;
    else if(_WL_ORIGINAL_ENCODING.equals(encoding))
    return false;
    return true;
  }

  /**
   * On an unsupported encoding this clears the flag and returns null; the null array is then never
   * read, because _writeText checks the flag first.
   */
  private static byte[] _getBytes(String sg) {
    try {
      byte[] ret = sg.getBytes(_WL_ORIGINAL_ENCODING);
      return ret;
    } catch (UnsupportedEncodingException e1) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    Object page = this;

    JspTag __tag = null;

    // Session on, 8192-character buffer, autoflush on. The out.clear calls before each forward
    // rely on this buffer still holding everything written so far, since clearing an already
    // flushed buffer throws an IOException.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
        null,true,8192, true);
    // Declares the same charset the static blocks were encoded with, so the byte fast path and the
    // header agree.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter _jspx_out = pageContext.getOut();
    JspWriter out = _jspx_out;

    // Creates a session when none exists, so the session used as a lock below is never null.
    HttpSession session = request.getSession(true);

    try {
	  _writeText(response, _jspx_out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n", copyrightBlockBytes);
	  _writeText(response, _jspx_out, "\n", newlineBlockBytes);
	  _writeText(response, _jspx_out, "\n", newlineBlockBytes);
	  _writeText(response, _jspx_out, "\n", newlineBlockBytes);
	  _writeText(response, _jspx_out, "\n", newlineBlockBytes);
	  _writeText(response, _jspx_out, "\n", newlineBlockBytes);
	  _writeText(response, _jspx_out, "\n", newlineBlockBytes);
	  _writeText(response, _jspx_out, "\n\n", twoNewlinesBlockBytes);
	  _writeText(response, _jspx_out, "\n", newlineBlockBytes);
	  _writeText(response, _jspx_out, "\n\n\n", threeNewlinesBlockBytes);
	  _writeText(response, _jspx_out, "\n", newlineBlockBytes);
	  _writeText(response, _jspx_out, "\n", newlineBlockBytes);
	  _writeText(response, _jspx_out, "\n", newlineBlockBytes);
	  _writeText(response, _jspx_out, "\n", newlineBlockBytes);
	  _writeText(response, _jspx_out, "\n", newlineBlockBytes);
	  _writeText(response, _jspx_out, "\n", newlineBlockBytes);
	  _writeText(response, _jspx_out, "\n", newlineBlockBytes);
	  _writeText(response, _jspx_out, "\n", newlineBlockBytes);
	  _writeText(response, _jspx_out, "\n\n", twoNewlinesBlockBytes);
	  HTTPUtils.setHttpServletResponseHeadersForHTML(response);
	  _writeText(response, _jspx_out, "\n\n", twoNewlinesBlockBytes);
	  _writeText(response, _jspx_out, "\n\n\n", threeNewlinesBlockBytes);

	  AustinContext ctx = null;
	  boolean showPerf = true;

		// the context is kept in the session, created on first use
		synchronized (session) {
		    // Locking on the session keeps two concurrent requests from the same session from each
		    // creating and storing their own context.
		    ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
		    if (ctx == null) {
		      ctx = new AustinContext();
		      pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
		    }
		}

	_writeText(response, _jspx_out, "\n<html ", htmlOpenBlockBytes);
           // The dir attribute has to fall between the opening "<html " and the closing ">" blocks
           // to land inside the tag.
           if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
	_writeText(response, _jspx_out, " dir=\"RTL\" ", rtlBlockBytes);
}	
	_writeText(response, _jspx_out, ">\n", htmlCloseBlockBytes);
    // The wrapped request is used for the parameter, URI and encoding reads below; the forward
    // itself goes through pageContext.
    HttpServletRequest request2 = new FuzaoRequest(request);

  //1. check if user is in session
    String urlRequest = null;
    String uriString = null;
    String trigoLoginParam = null;

    // initialize the context from the request when a sign-in is submitted
	trigoLoginParam = StringUtils.checkString((String) request2.getParameter("trigo_login"),null);
	if (null != trigoLoginParam) {
		ctx.initializeContextFromRequest(request2);
	}
	
	// When the security context is not valid, the page body is never rendered; the request ends
	// with a forward to sign-in.
	boolean userValidFlag =
	                (null != ctx) &&
	                (ctx.getSecurityContext().isValid())
	                ;
	if (!userValidFlag)
	{
		/* adding the CurrUri and the query string in the request back to the sign in page */
		if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER
				|| null != trigoLoginParam)
		{
			uriString = request2.getRequestURI() + "?" + request2.getQueryString();
		}
		else
			uriString = null; 
		
		// Stored in the session-held context before forwarding to the sign-in page.
		ctx.getGUIContext().setJSPForwardURL(uriString);
	
		_writeText(response, _jspx_out, "\n", newlineBlockBytes);
    // Discards the html tag and blank lines already buffered so the forwarded page starts with
    // clean output.
    out.clear();
    urlRequest =  Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);  
	{
       // The parameter array is empty, so makeURI is skipped and the forward goes to the sign-in
       // URL unchanged.
       String[][] _request_params = new String[0][];
       String _request_encoding = request2.getCharacterEncoding();
       if(_request_encoding == null) _request_encoding = "ISO-8859-1";
       if(_request_params.length > 0) {
         urlRequest = HttpParsing.makeURI(urlRequest, _request_params, _request_encoding);
       }
        pageContext.forward(urlRequest);
      }

    // This return comes before the try below, so on this path the thread is never registered and
    // the profiler and database cleanup in its finally does not run.
    return;
  }

  try {
    
    // Registered inside the try so that the finally's unregisterThread is paired with it on every
    // path out.
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
	   	// jsp profiler code starts
	   	ctx.getPerfLog().reset();
	   	// The label "Page::" plus page URL must match the one passed to end in the finally, or the
	   	// entry is not closed.
	   	ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
	   	// jsp profiler code ends
        String pageInstanceId = ctx.getPageId(subMenu);
	   	String action = "view";

	   	// Builds the view action key from the page id. Example: page id P gives "P__view", whose
	   	// numeric id is then checked against the security context.
	   	String objActionName = pageInstanceId + "__" + action;

		int objActionId = ObjectActionInfo.getObjectActionId(objActionName);
        boolean ok = ctx.getSecurityContext().hasAccess(objActionId);  

	
		if (ObjectActionInfo.getObjectActionName(objActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) 
	 	{
	 		ok = true;
	 	}

	 	// Any view action whose name ends in PANE__view or SERVER__view is granted regardless of
	 	// the access check.
	 	if ((ObjectActionInfo.getObjectActionName(objActionId).endsWith("PANE__view"))
	 	   || (ObjectActionInfo.getObjectActionName(objActionId).endsWith("SERVER__view"))
	 	  )
	 	{
	 		ok = true;
	 	}

		//always OK bypass privileges
		if
		 (subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE
			|| subMenu == ResourceList.PAGE_OBJ_SIGN_OUT
			|| ok
			|| subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
			|| subMenu == ResourceList.PAGE_OBJ_RENDERER
			|| subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
			|| subMenu == ResourceList.PAGE_OBJ_SIGN_OUT
			)
		{
			ok = true;
		}
		else
		{
			ok = false;
		}
  
        boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu);  
        boolean setOKtoFalse = false;   
  		// A page flagged for Austin only is denied when the context is not Austin, even if access
  		// was granted above.
  		if (austinOnly && (!ctx.isAustin())) {  
  		  setOKtoFalse = true;              
  	    }  
  
        // indexOf equal to 0 means the page id starts with "HELP_"; for such ids a denial does not
        // invalidate the context. The page is rendered below in either case.
        if ((setOKtoFalse || (!ok)) && (!(ctx.getPageId(subMenu).indexOf("HELP_") == 0))) {  
           ctx.setValid(false); 
        }  
	

	ctx.getGUIContext().setCurrentSubMenu(subMenu);
	ctx.getCompanyId();

	_writeText(response, _jspx_out, "\n\n", twoNewlinesBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	// The script block ends inside the title cell's bold tag, so the localized intro printed next
	// fills the title.
	_writeText(response, _jspx_out, searchScriptBlock, searchScriptBlockBytes);
	out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
	_writeText(response, _jspx_out, searchFormStartBlock, searchFormStartBlockBytes);
	// The search URL is printed between two blocks that open and close the form's action attribute
	// quote, so it becomes that form's action.
	out.print(String.valueOf(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
	_writeText(response, _jspx_out, searchFormEndBlock, searchFormEndBlockBytes);
	_writeText(response, _jspx_out, dataSourceBlock, dataSourceBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, spacerBlock, spacerBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n\n", twoNewlinesBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
		} catch (Throwable t) {
    		 // Falls back to an empty locale when the user setting is missing. The default output
    		 // is a script that sends the top window to the static error page, for example
    		 // "…?locale=fr" for a French setting.
    		 String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"), "");
    		 String errUri = "<script language=\"JavaScript\">\n"+"top.document.location.href = \""+Tools.getURL(ctx,ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+locale+"\"\n"+"</script>\n";
    		try {
    			// Only non-AustinException errors are logged here.
    			if (!(t instanceof AustinException))
    			{
			    	Logger.getLogger("jsp.footer").error("Not an AustinException",t);
    			}
    			// The stack trace is shown only when the exception_visible setting is exactly
    			// "true" and the context is Austin; then showError's output replaces the redirect
    			// script.
    			if (("true".equals(Configuration.getValue("exception_visible", ""))) && ctx.isAustin()) {
    				CharArrayWriter carrayOut = new CharArrayWriter(1000);
	    			PrintWriter pw = new PrintWriter(carrayOut);
    				t.printStackTrace(pw);
    				String message = carrayOut.toString();
    				errUri = UtilBean.showError(ctx, message);
    				pw.close();
    			}
    		}
	    	catch (Throwable th) {
	    	}
	    	finally {
	    		// Any error while building the message is swallowed so that this print of the
	    		// chosen output always happens.
	    		out.println(errUri);
    		}
		} finally
		{		
				// Order matters: cleanup, end the profiler entry, switch to a transaction, dump to
				// get the profile id, show the optional popup, then commit. Any failure rolls
				// back, and the inner finally always cleans up again.
				try {
					ctx.getDBContext().cleanUp();
					ctx.getPerfLog().end ("Page::" + ctx.getPageURL(subMenu));
					ctx.getDBContext().useTransaction();
					int profid=ctx.getPerfLog().dump();

					try {
						// a failure here must not stop the commit below
						if (null != ctx.getSessionContext().getFromSession("PERF_POPUP") && showPerf )
						{
							// Example: a dump id of 42 yields the analysis URL with
							// "?profile_id=42" appended.
							String profileUri = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profid;
							String buttonJS = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + profileUri + "'); return false;\"", false, null);
							out.println(UtilBean.showResult(ctx, "Profile info for " + profid + " ready at " + buttonJS));
						}
					}
					catch (Throwable t) {
				           // Logged and swallowed so a popup failure cannot skip the commit that
				           // follows.
				           Logger.getLogger("jsp.footer").error("Could not display popup",t);
					}
					ctx.getDBContext().commit();
				}
				catch (Throwable t) {
					ctx.getDBContext().rollback();
					t.printStackTrace();
		           	Logger.getLogger("jsp.footer").error("Performance: rollback",t);
				}
				finally {
					ctx.getDBContext().cleanUp();
				}
				// Runs after the database try completes, releasing the registration made before
				// rendering.
				FuzaoThread.unregisterThread();
		}

	// Forward parameters set on the GUI context while the page rendered make the already written
	// output get discarded in favour of a forward.
	if ((null != ctx)
		&& (null != ctx.getGUIContext())
		&& (ctx.getGUIContext().isJSPForwardSet())
		) {
		
		StringBuffer fwdParams = new StringBuffer("");
			/* Fetch for all the parameters in the current forwarding context...*/		
			HashMap fwdParamsList = ctx.getGUIContext().getJSPForwardParams();
			if (null != fwdParamsList && fwdParamsList.size() > 0)
			{
				int count = 0 ; 
				// The first entry is prefixed with "?" and the rest with "&", in the map's
				// iteration order; entries {a=1, b=2} give "?a=1&b=2".
				for (Iterator it = fwdParamsList.entrySet().iterator(); it.hasNext();) 
				{			               
					Map.Entry pairs = (Map.Entry)it.next();
					String key = (String) pairs.getKey();
					String value = (String) pairs.getValue();
			       	if (count == 0)
			       		fwdParams.append("?" + key + "=" + value + "");
			       	else
			       		fwdParams.append("&" + key + "=" + value + "");
			        count++ ;
				}
			}
		 	// The query's UTF-8 bytes are reread as ISO-8859-1, one char per byte, so an "é"
		 	// becomes two chars; plain ASCII passes through unchanged.
		 	urlRequest =  ctx.getGUIContext().getJSPForwardURL() + new String(fwdParams.toString().getBytes("UTF-8"),"ISO8859-1");
		//reset the gui context now !
		ctx.getGUIContext().setJSPForwardURL(null);
		out.clear();
        pageContext.forward(urlRequest);
		return;
}

	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
	_writeText(response, _jspx_out, "\n", newlineBlockBytes);
 } catch (Throwable t) {
    if (!(t instanceof SkipPageException)) {
      while (out != null && out != _jspx_out)
        out = pageContext.popBody();
      _releaseTags(__tag);

      pageContext.handlePageException(t);
    }
  }
}
}
