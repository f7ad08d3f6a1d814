/*
 * Renders an HTML page that shows the last lines, or all lines, of a file under the logs directory
 * below TOP, after checking the session and the user's access. The request gets or creates the
 * session's AustinContext. It writes the opening html tag, with right-to-left direction for bidi
 * locales, and forwards to the login page when the security context is invalid. Otherwise it
 * starts thread registration and the perf log, computes the access flags, validates the file and
 * streams its lines inside a pre block. A finally block then ends and dumps the perf profile,
 * commits or rolls back the DB context and unregisters the thread before any forward stored on the
 * GUI context is followed.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.AustinReader;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.StringUtils;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

public final class __proc_tail extends  weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Declared before the byte arrays so its initializer runs first. _getBytes can then set it to
     * false while those arrays are built, and a later initializer cannot reset it. When it is
     * false, _writeText always prints the String instead of writing bytes.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
/**
 * Each static text block is kept both as a String and as its ISO-8859-1 bytes, so _writeText can
 * choose either form for each write.
 */
private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";private static final String copyrightBlock = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
private static final byte copyrightBlockBytes[]=_getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n");
private static final String newlineBlock = "\n";
private static final byte newlineBlockBytes[]=_getBytes("\n");
private static final String twoNewlinesBlock = "\n\n";
private static final byte twoNewlinesBlockBytes[]=_getBytes("\n\n");
private static final String threeNewlinesBlock = "\n\n\n";
private static final byte threeNewlinesBlockBytes[]=_getBytes("\n\n\n");
private static final String htmlStartBlock = "\n<html ";
private static final byte htmlStartBlockBytes[]=_getBytes("\n<html ");
private static final String rtlAttributeBlock = " dir=\"RTL\" ";
private static final byte rtlAttributeBlockBytes[]=_getBytes(" dir=\"RTL\" ");
private static final String htmlStartEndBlock = ">\n";
private static final byte htmlStartEndBlockBytes[]=_getBytes(">\n");
private static final String i18nBeginBlock = "\n<!--i18n_begin by mrowan, 2004-07-17 -->\n";
private static final byte i18nBeginBlockBytes[]=_getBytes("\n<!--i18n_begin by mrowan, 2004-07-17 -->\n");
private static final String toolsHeaderBlock = "\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<!--i18n_end                            -->\n<script src=\"/js/tools.js\"></script>\n\n<html>\n<body>\n<pre>\n\n";
private static final byte toolsHeaderBlockBytes[]=_getBytes("\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<!--i18n_end                            -->\n<script src=\"/js/tools.js\"></script>\n\n<html>\n<body>\n<pre>\n\n");
private static final String preEndBlock = "\n\n</pre>\n\n</body>\n";
private static final byte preEndBlockBytes[]=_getBytes("\n\n</pre>\n\n</body>\n");
private static final String htmlEndBlock = "\n</html>\n";
private static final byte htmlEndBlockBytes[]=_getBytes("\n</html>\n");



  /**
   * Walks from the given tag up through its parents. Only classic Tag instances are released;
   * SimpleTag parents are just stepped over. The parent is read before release() because the
   * released tag may no longer report it, and exceptions are swallowed so one failing tag does not
   * stop the walk. A null tag returns at once.
   */
  private static void _releaseTags(javax.servlet.jsp.tagext.JspTag _tag_) {
    Object _parentTag_;
_parentTag_ = _tag_;
while (_parentTag_ != null)
{
  if (_parentTag_ instanceof javax.servlet.jsp.tagext.Tag)
  {
    javax.servlet.jsp.tagext.Tag _Tag_ = (javax.servlet.jsp.tagext.Tag) _parentTag_;
    _parentTag_ = ((javax.servlet.jsp.tagext.Tag) _parentTag_).getParent();
    try
    {
      _Tag_.release();
    }
    catch (Exception _ignore_) {/*ignore*/}
  }
  else
  {
    _parentTag_ = ((javax.servlet.jsp.tagext.SimpleTag) _parentTag_).getParent();
  }
}
  }
  


  /**
   * Uses the servlet context as the StaleChecker, so staleness is decided by the container.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }
  /**
   * Returns true as soon as the page or either of its two included fragments reports a change
   * against the recorded timestamp; false only when all three are current.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker reloader) {
    if (reloader.isResourceStale("/administration/proc_tail.jsp", 1196976795000L, "9.2.2.0","America/Los_Angeles")) {
      return true;
    }
    if (reloader.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0","America/Los_Angeles")) {
      return true;
    }
    if (reloader.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0","America/Los_Angeles")) {
      return true;
    }
    return false;
  }


  /**
   * The pre-encoded bytes are written only when encoding succeeded at class load and the response
   * charset is one _hasEncodingChanged accepts. Otherwise the JspWriter encodes the String itself.
   */
  private static void _writeText(javax.servlet.ServletResponse _resp_, javax.servlet.jsp.JspWriter _out_, String _string_, byte[] _bytes_) 
    throws java.io.IOException
  {
    if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(_resp_))
      ((weblogic.servlet.jsp.ByteWriter) _out_).write(_bytes_,_string_);
    else
      _out_.print(_string_);
  }
  /**
   * Returns false only for the four listed charset names. Anything else, including null, counts as
   * changed; for example "UTF-8" makes _writeText take the print path.
   */
  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse _resp_)
  {
    String _enc_ = _resp_.getCharacterEncoding();
    if ("ISO-8859-1".equals(_enc_) || "Cp1252".equals(_enc_) || "ISO8859_1".equals(_enc_) || "ASCII".equals(_enc_))
      return false;
    else if ("ISO-8859-1".equals(_enc_))
      return false;
    else
      return true;
  }
  /**
   * A failure here clears _WL_ENCODED_BYTES_OK for every later write and leaves this block's bytes
   * null, which is never used once the flag is false.
   */
  private static byte[] _getBytes(String _string_)
  {
    try
    {
      return _string_.getBytes("ISO-8859-1");
    }
    catch(java.io.UnsupportedEncodingException _unsupEnc_)
    {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }
  /**
   * Canonical paths resolve "." and ".." and symbolic links before the prefix test. The separator
   * is appended so a sibling does not match: with dir /top/logs the prefix is "/top/logs/", so
   * /top/logs2/a.log gives false. Any IOException from canonicalization also gives false.
   */
  private static boolean _isInsideDirectory(File _file_, File _dir_)
  {
    try
    {
      String _dirPath_ = _dir_.getCanonicalPath();
      if (!_dirPath_.endsWith(File.separator))
        _dirPath_ = _dirPath_ + File.separator;
      return _file_.getCanonicalPath().startsWith(_dirPath_);
    }
    catch(java.io.IOException _ioe_)
    {
      return false;
    }
  }


  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {

    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext _context_ = config.getServletContext();
    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.jsp.tagext.JspTag _activeTag_ = null;
    Object page = this;

    javax.servlet.jsp.JspWriter out = null;

    _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    // Creates the page context with a session, an 8192-character buffer and autoflush. While that
    // buffer has not flushed, out.clear() can still discard the text written before a forward.
    pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
    javax.servlet.http.HttpSession session = request.getSession(true);
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    javax.servlet.jsp.JspWriter _originalWriter_ = pageContext.getOut();
    out = _originalWriter_;

    try {
_writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n", copyrightBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n\n", twoNewlinesBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n\n", twoNewlinesBlockBytes);
_writeText(response, out, "\n\n", twoNewlinesBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n\n\n", threeNewlinesBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n\n", twoNewlinesBlockBytes);
	
        com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      

_writeText(response, out, "\n\n", twoNewlinesBlockBytes);
_writeText(response, out, "\n\n\n", threeNewlinesBlockBytes);
com.ibm.ccd.common.context.AustinContext ctx = null;
// Locking the session keeps two concurrent requests in the same session from each creating a
// context, with one overwriting the other's attribute.
synchronized(session) {
ctx = (com.ibm.ccd.common.context.AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
if(ctx == null) {
ctx = new com.ibm.ccd.common.context.AustinContext();
pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
} // this if
} // this synchronized block
_writeText(response, out, "\n<html ", htmlStartBlockBytes);
if(com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
_writeText(response, out, " dir=\"RTL\" ", rtlAttributeBlockBytes);
} // this if
_writeText(response, out, ">\n", htmlStartEndBlockBytes);
// All parameter reads below go through this wrapper rather than the raw request.
HttpServletRequest request2 = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
boolean fetchPerfInfo = true;
// The context is initialized from the request only when trigo_login yields a non-null value after
// checkString.
String trigoLogin = com.ibm.ccd.common.util.StringUtils.checkString(request2.getParameter("trigo_login"), null);
if(null != trigoLogin) {
ctx.initializeContextFromRequest(request2);
} // this if
// Without a valid security context the page stores a return URL and forwards to the login page.
// The URL is the current URI plus query only for the secure-invoker page or a trigo_login request;
// otherwise null is stored.
if (!ctx.getSecurityContext().isValid()) {
String url = null;
if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin)
                url = request2.getRequestURI() + "?" + request2.getQueryString();
            ctx.getGUIContext().setJSPForwardURL(url);
_writeText(response, out, "\n", newlineBlockBytes);

                // Discards the buffered blank lines and html start, so the login page's output
                // begins clean.
                out.clear();
                url = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                // The parameter array is always empty, so the plain login URL is forwarded; the
                // encoding would matter only for the makeURI branch.
                String[][] params = new String[0][];
                String _encoding_ = request2.getCharacterEncoding();
                if (_encoding_==null) {_encoding_ = "ISO-8859-1";}
                if(params.length == 0)
                    pageContext.forward(url);
                else
                    pageContext.forward(HttpParsing.makeURI(url, params, _encoding_));
                // Leaves before any thread registration or perf logging starts, so the cleanup in
                // the finally block further down is not needed on this path.
                return;
  
 } else { 
try {
// Paired with FuzaoThread.unregisterThread() at the end of the finally block below, which runs on
// success and on error alike.
FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
// Reset then begin under the "Page::" label; the finally block ends the same label before dumping.
ctx.getPerfLog().reset();
ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
// check if user is authorized (or in the list of pages that is allowed without login)
int ID = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
boolean MOD_PANE_IS_VALID = ctx.getSecurityContext().hasAccess(ID);
// Do special processing for Pages where security is defined differently
if (ObjectActionInfo.getObjectActionName(ID).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
    || ObjectActionInfo.getObjectActionName(ID).endsWith("PANE__view")
    || ObjectActionInfo.getObjectActionName(ID).endsWith("SERVER__view"))
    MOD_PANE_IS_VALID = true;
// check if member has valid access to page
boolean ACCESS_DENIED = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
  && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
  && MOD_PANE_IS_VALID == false
  && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
  && subMenu != ResourceList.PAGE_OBJ_RENDERER
  && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
  && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
// Pages flagged Austin-only are refused to any context where isAustin() is false.
boolean AUSTIN_ONLY_ACCESS_PAGE_CHECK =
  ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
// Either refusal marks the context invalid unless the page id starts with HELP_. Both flags are
// checked again below to show an error instead of the file.
if (ACCESS_DENIED || AUSTIN_ONLY_ACCESS_PAGE_CHECK)
    if (ctx.getPageId(subMenu).indexOf("HELP_") != 0)
        ctx.setValid(false);
ctx.getGUIContext().setCurrentSubMenu(subMenu);
ctx.getCompanyId();
_writeText(response, out, "\n\n", twoNewlinesBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n<!--i18n_begin by mrowan, 2004-07-17 -->\n", i18nBeginBlockBytes);
_writeText(response, out, "\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<!--i18n_end                            -->\n<script src=\"/js/tools.js\"></script>\n\n<html>\n<body>\n<pre>\n\n", toolsHeaderBlockBytes);
// The allowed directory is the logs folder directly under TOP.
String TOP = com.ibm.ccd.common.util.Const.TOP;
String file_name = request2.getParameter("filename");
boolean inLogsDir = false;
// True when the raw parameter has no ".." anywhere; for example "logs/../x.log" gives false.
boolean noDotDotInPath = ((-1) == file_name.indexOf("..") ? true : false);
String num_lines = request2.getParameter("num_lines");
String entire_file = request2.getParameter("entire_file");
File file_info = new File(file_name);
inLogsDir = _isInsideDirectory(file_info, new File(TOP, "logs"));
try {
    // Checks run in this order, and only the first failing one produces a message: access,
    // existence, regular file, readable, inside logs, no "..". A path that canonicalizes into logs
    // but contains ".." is still refused by the last check.
    if (ACCESS_DENIED || AUSTIN_ONLY_ACCESS_PAGE_CHECK)
        out.println(UtilBean.showError(ctx, ctx.getMessage(
            ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()));
    else if (!file_info.exists())
        out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.FILE_INFO_DOES_NOT_EXIST,
            new Object[] {file_name}).toString()));
    else if (!file_info.isFile())
        out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.FILE_INFO_LOCATION_SPECIFIED_NOT_FILE,
            new Object[] {file_name}).toString()));
    else if (!file_info.canRead())
        out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.FILE_INFO_APPLICATION_CANNOT_READ_FILE,
            new Object[] {file_name}).toString()));
    else if (!inLogsDir)
        out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.FILE_INFO_LOG_FILE_NOT_IN_LOGS_DIRECTORY,
            new Object[] {file_name}).toString()));
    else if (noDotDotInPath == false) {
        out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.FILE_INFO_NOT_ALLOWING_IN_FILE_PATH,
            new Object[] {file_name}).toString()));
      } else { 
          // the program reads the file itself; -1 lines is the whole file
          int lineCount = -1;
          // Only the exact value "false" limits the count. The count takes the absolute value of
          // num_lines, so "-20" becomes 20. A non-numeric value throws and is reported by the
          // catch below.
          if ("false".equals(entire_file)) {
              lineCount = Math.abs(Integer.parseInt(num_lines.trim()));
            } else {
              out.println(ctx.getMessage(ResourceList.FILE_INFO_TAILING_ENTIRE_FILE).toString());
            } // this else
          // Reads whatever FileUtils.tail returns for the chosen count line by line.
          AustinReader reader = new com.ibm.ccd.common.util.AustinReader(
              com.ibm.ccd.common.util.FileUtils.tail(file_info, lineCount));
          String line;
          // This reads the file's lines until end of stream, writing one escaped line at a time
          // inside the pre block.
          while ((line = reader.readLine()) != null) {
              out.println(StringUtils.getRidOfLessThan(line));
            }
      } // this else
  } catch (Exception e) {
    out.println(UtilBean.showError(ctx, ctx.getMessage(
        ResourceList.GENERAL_INFO_EXCEPTION_OCCURED).toString()));
} // try catch
// Closes the pre and body opened by the tools header block.
_writeText(response, out, "\n\n</pre>\n\n</body>\n", preEndBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n\n", twoNewlinesBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
} catch (java.lang.Throwable __ee) {
// error handling
            String defaultInstanceLocale = com.ibm.ccd.common.util.StringUtils
                    .checkString(ctx.getSecurityContext().getUserSettingValue(
                            com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
            // By default, any uncaught failure prints a script that sends the top window to the
            // static error page, passing the user's default-instance locale setting.
            String out_string = "<script language=\"JavaScript\">\n"
                + "top.document.location.href = \""
                + com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
                + "?locale=" + defaultInstanceLocale + "\"\n"
                + "</script>\n";
            // Errors that are not AustinException are logged. When the exception_visible setting
            // is "true" and the context is Austin, the stack trace is shown instead of the
            // redirect. Failures here are ignored, and the finally always prints whichever string
            // was chosen.
            try {
              if (!(__ee instanceof AustinException))
                  Logger.getLogger("jsp.footer").error("Not an AustinException", __ee);
              if ("true".equals(Configuration.getValue("exception_visible", ""))
                      && ctx.isAustin()) {
                CharArrayWriter out2 = new CharArrayWriter(1000);
                PrintWriter pw = new PrintWriter(out2);
                __ee.printStackTrace(pw);
                out_string = UtilBean.showError(ctx, out2.toString());
                pw.close();
              } // this if
            } catch (Throwable ignored) {
            } finally {
              out.println(out_string);
            }
        } finally { // finally
          try {
            // The DB context is cleaned before the perf log ends and a transaction starts. The
            // commit, or the rollback on any failure, runs inside that transaction, and cleanUp
            // runs again in every case.
            ctx.getDBContext().cleanUp();				
            ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
            ctx.getDBContext().useTransaction();
            // dump() returns the id that the profile-analysis link below refers to.
            final int profileId = ctx.getPerfLog().dump();
            try
            {
              // The profile link is shown only when the session holds a PERF_POPUP entry;
              // fetchPerfInfo is always true on this page.
              boolean perfPopup = null != ctx.getSessionContext()
                .getFromSession("PERF_POPUP");
              if(perfPopup && fetchPerfInfo) {
                final String url = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
                final String js = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin(\'" + url + "\'); return false;\"", false, null);
                out.println(UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + js));
              } // this if
            } catch (final Throwable z) {
              // A popup failure is only logged, so the commit that follows still runs.
              Logger.getLogger("jsp.footer").error("Could not display popup", z);
            }
            ctx.getDBContext().commit();
          } catch (java.lang.Throwable __error) {
            ctx.getDBContext().rollback();
            __error.printStackTrace();
            Logger.getLogger("jsp.footer").error("Performance: rollback", __error);
          } finally {
            ctx.getDBContext().cleanUp();				
          } // end finally
FuzaoThread.unregisterThread();
} // end finally

            // handle jsp:forward
            if (null!=ctx &&
                null!=ctx.getGUIContext() &&
                ctx.getGUIContext().isJSPForwardSet())
            {
              StringBuffer paramStr = new StringBuffer("");
              java.util.HashMap params = ctx.getGUIContext().
                  getJSPForwardParams();
              int i = 0;
              if (null!=params && params.size()>0)
              {
                String key, value;
                for (java.util.Iterator iter = params.entrySet().iterator();
                     iter.hasNext(); i++)
                {
                  Map.Entry entry = (Map.Entry)iter.next();
                  key = (String)entry.getKey();
                  value = (String)entry.getValue();
                  if (0 ==i)
                    paramStr.append("?"+key+ "=" +value + "");
                  else
                    paramStr.append("&"+key+ "=" +value+ "");
                }
              }
              String url = ctx.getGUIContext().getJSPForwardURL();
              // Re-reads the UTF-8 bytes of the query as ISO-8859-1, so each non-ASCII character
              // becomes one character per UTF-8 byte.
              url += new String(paramStr.toString().getBytes("UTF-8"),"ISO8859-1");
              // Clearing the stored URL keeps a later request from forwarding again, and clearing
              // the buffer drops the page output already written.
              ctx.getGUIContext().setJSPForwardURL(null);
              out.clear();
              pageContext.forward(url);
              return;
            } // end if
} // end else
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n", newlineBlockBytes);
_writeText(response, out, "\n</html>\n", htmlEndBlockBytes);
    } catch (Throwable e) {
      // SkipPageException ends the page quietly. Any other error first pops nested body writers
      // back to the original writer, then releases tags, then goes to the page context's error
      // handling.
      if (!(e instanceof javax.servlet.jsp.SkipPageException)){
        while (out != null && out != _originalWriter_)
        {
          out = pageContext.popBody();
        }
        _releaseTags(_activeTag_);
        pageContext.handlePageException(e);
      }
    }
  }



    /**
     * Identifies this page for every context lookup above: page URL, page id, Austin-only flag and
     * the current sub-menu.
     */
    static int   subMenu  =  ResourceList.PAGE_OBJ_PROC_TAIL ;
      static final String cvsHeader  =  "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/proc_tail.jsp#1 $";
      static final String cvsTagName =  "$Name:  $";

	/* Construct function mapper for this page to use*/
	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();


}
