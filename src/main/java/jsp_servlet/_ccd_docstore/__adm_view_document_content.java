/*
 * Serves the content of one stored document to the browser after two access checks. The document
 * path comes from a request parameter, and the document is loaded through a session-scoped
 * AustinContext inside a database transaction. Access needs the document's per-user id list, if
 * any, to contain the caller, plus the DocStore view-files right on the document's object group.
 * Listed binary types are copied to a company temp directory and the browser is sent to that
 * file's web URL. Spreadsheets are streamed as an attachment and then deleted, and anything else
 * is written inline with its stored content type. The thread registered with FuzaoThread at the
 * start is unregistered in a finally block.
 */
package jsp_servlet._ccd_docstore;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DirectoriesEnum;
import com.ibm.ccd.common.enums.gen.DocAttrsEnum;
import com.ibm.ccd.common.enums.gen.FeedTypeEnum;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.AustinTokenizer;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FileUtils;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.Feed;
import com.ibm.ccd.docstore.interfaces.IDoc;

import java.io.IOException;

import javax.servlet.ServletOutputStream;

import weblogic.servlet.jsp.ByteWriter;

/**
* Handles retrieving the document from the doc store, and setting the correct content type for the doc.
*/


public final class __adm_view_document_content extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Walks from the given tag up through its parents, calling release on each classic Tag and
   * ignoring any exception; SimpleTag instances have no release method, so they are only stepped
   * past. A null argument does nothing, and in this page __tag stays null.
   */
  private static void _releaseTags(javax.servlet.jsp.tagext.JspTag t) {
    Object o = t;
    while (o != null)
    {
      if (o instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag) o;
        o = tag.getParent();
        try
        {
          tag.release();
        }
        catch (Exception e) {}
      }
      else {
        javax.servlet.jsp.tagext.SimpleTag simpleTag = (javax.servlet.jsp.tagext.SimpleTag)o;
        o = simpleTag.getParent();
      }
    }
  }

  /**
   * The servlet context must implement StaleChecker, or the cast throws ClassCastException; the
   * answer comes from _staticIsStale.
   */
  public boolean _isStale() {
      return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    // Returns the checker's verdict for this page's resource path, passing its fixed time, version
    // and zone arguments unchanged.
    if (checker.isResourceStale("/ccd_docstore/adm_view_document_content.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles"))
      return true;

    return false;
  }

  /**
   * When the pre-encoded bytes are usable and the response charset is still UTF-8, the bytes go
   * straight to the ByteWriter with no re-encoding. Otherwise the string is printed so the writer
   * encodes it in the current charset. The fast path needs out to be a ByteWriter.
   */
  private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String text, byte[] textBytes) throws java.io.IOException {
    if (_WL_ENCODED_BYTES_OK && ! _hasEncodingChanged(response)) {
      ByteWriter bw = (ByteWriter) out;
      bw.write(textBytes, text);
    } else {
      out.print(text);
    }
  }
  /**
   * Cleared by _getBytes if UTF-8 encoding fails, which sends every later _writeText call down the
   * print path.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
    // Calling equals on the constant means a null response encoding counts as changed.
    if (_WL_ORIGINAL_ENCODING.equals(response.getCharacterEncoding()))
      return false;
    return true;
  }
  private static final String _WL_ORIGINAL_ENCODING = "UTF-8";

  /**
   * Replaces the five HTML-significant characters with entities, so the value can sit in element
   * text or a double-quoted attribute. Null becomes an empty string. For example, a<b"c becomes
   * a&lt;b&quot;c.
   */
  private static String _escapeHtml(String s) {
    if (s == null) return "";
    StringBuilder sb = new StringBuilder(s.length() + 16);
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

  private static String _escapeJs(String s) {
    if (s == null) return "";
    StringBuilder sb = new StringBuilder(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
          || c < 0x20 || c == '\u2028' || c == '\u2029') {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int j = hex.length(); j < 4; j++) sb.append('0');
        sb.append(hex);
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  private static byte[] _getBytes(String text) {
    byte[] textbytes = null;
    // Runs once per block at class initialisation. On failure it returns null and clears the flag,
    // so a null array never reaches ByteWriter.
    try { textbytes = text.getBytes(_WL_ORIGINAL_ENCODING); }
    catch (java.io.UnsupportedEncodingException uee) { _WL_ENCODED_BYTES_OK = false; }
    return textbytes;
  }

  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException {


        javax.servlet.ServletContext application = this.getServletConfig().getServletContext();
        javax.servlet.jsp.tagext.JspTag __tag = null;
        final javax.servlet.jsp.PageContext pageContext;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.jsp.JspWriter __internal_out__ = null;
        __adm_view_document_content page = this;
	    // Asks for a page context with a session, an 8192-byte buffer and auto-flush.
	    pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
	    response.setHeader("Content-Type", "text/html;charset=UTF-8");
	    __internal_out__ = pageContext.getOut();
	    javax.servlet.jsp.JspWriter out = __internal_out__;
	    session = request.getSession(true);
	    try {
    response.setContentType("text/html;charset=UTF-8");


  AustinContext ctx = null;

  // Locking the session makes the get-or-create atomic, so two concurrent requests from one
  // session cannot each build a context with one overwriting the other.
  synchronized (session)
  {
    if ((ctx = (AustinContext) pageContext.getAttribute( "ctx", pageContext.SESSION_SCOPE)) == null)
    {
      ctx = new AustinContext();
      pageContext.setAttribute("ctx",ctx, pageContext.SESSION_SCOPE);
    }
  }

        try
        {
            String selectedPath = request.getParameter("docstore_selected_path");

            // Registers the thread under this page's URL; the matching unregisterThread sits in
            // the finally block, so it runs on every exit.
            FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

            javax.servlet.http.HttpServletRequest fzRequest = new FuzaoRequest(request);
            // Replaces the raw value read above. The parameter is read through the FuzaoRequest
            // wrapper, checkString is given "/" as the fallback, and HTML entities are then
            // unescaped.
            selectedPath = StringUtils.unescapeEntities(StringUtils.checkString((String)fzRequest.getParameter("docstore_selected_path"), "/"));
            boolean hasPermission = true;

            // Opens the transaction that the granted and denied branches both commit; the catch
            // path does not commit.
            ctx.getDBContext().useTransaction();
            IDoc curDoc = ctx.getDocStoreMgr().get(selectedPath);

            String viewCntntPerm = curDoc.getAttribute(DocAttrsEnum.DOCUMENT_PERMISSION_ENUM);

            // A null or empty permission attribute means no per-user restriction, and
            // ctx.isAustin() also skips the check.
            if (viewCntntPerm != null && !ctx.isAustin() && !"".equals(viewCntntPerm))
            {
                hasPermission = false;

                // The list is '|'-separated user ids, compared as decimal strings. For example,
                // with "12|45" and user 45, the second token matches and the loop stops.
                AustinTokenizer tokenUsers = new AustinTokenizer(viewCntntPerm, '|');
                int userId = ctx.getSecurityContext().getUserId();
                
                while(hasPermission == false && tokenUsers.hasMoreTokens())
                {
                    if (Integer.toString(userId).equals(tokenUsers.nextToken()))
                    {
                        hasPermission = true;
                    }
                }
            }

            int objectGroupId = curDoc.getObjectGroupId();
            // Both checks must pass: the per-user list and the view-files right on the document's
            // object group.
            boolean securityFlg = (hasPermission && ctx.getSecurityContext().hasAccess(ObjectActionInfo.DocStore__view_files, objectGroupId));

            if (securityFlg)
            {
                // The "-1" fallback marks a missing content type; it is replaced with text/plain
                // in the inline branch.
                String contentType = StringUtils.checkString(curDoc.getAttribute(DocAttrsEnum.CONTENT_TYPE_ENUM.db), "-1");

                String charset = StringUtils.checkString(curDoc.getAttribute(DocAttrsEnum.CHARSET_ENUM.db), Const.CHARSET_VALUE);

                int companyId = ctx.getSecurityContext().getCompanyId();
                int feedId = StringUtils.checkInt(curDoc.getAttribute("FEED_ID"), -1);
                String feedType = "";

                // The feed type is looked up only for a real feed id. Otherwise it stays empty, so
                // the binary-feed test below fails.
                if (feedId != -1)
                {
                    feedType = StringUtils.checkString(Feed.getFeedTypeById(ctx, companyId, feedId), "");
                }
                
                String name = StringUtils.getNameFromPath(curDoc.getPath());
                // Upper-casing makes the extension tests case-insensitive; the upper-cased name is
                // also used as the temp file name.
                String uppName = name.toUpperCase();

                // These types are not written into the page. They are saved to the temp directory
                // and fetched by the browser from its web URL.
                if ((uppName.endsWith(".BMP")) ||
                    (uppName.endsWith(".DOC")) ||
                    (uppName.endsWith(".EPS")) ||
                    (uppName.endsWith(".GIF")) ||
                    (uppName.endsWith(".JPEG")) ||
                    (uppName.endsWith(".JPG")) ||
                    (uppName.endsWith(".PDF")) ||
                    (uppName.endsWith(".PPT")) ||
                    (uppName.endsWith(".TIF")) ||
                    (uppName.endsWith(".TIFF")) ||
                    (uppName.endsWith(".ZIP"))||
                    (feedType.equals(FeedTypeEnum.BINARY_FEED_ENUM.db)))
                {
                    String ext = uppName.substring(uppName.length() - 4);
                    // things that should come up in windows
                    String dirPath = FileUtils.getDirOffSupplierBase(ctx, companyId, DirectoriesEnum.TMP_DIR_ENUM.str);
                    String fileName = StringUtils.escapeFileName(uppName);

                    // The download has to finish before the page points the browser at the URL,
                    // because the browser fetches the file later. For that reason this branch does
                    // not delete the temp file.
                    ctx.getDocStoreMgr().download(curDoc, dirPath + fileName);
                    String webDirPath = FileUtils.getWebDirOffSupplierBase(ctx, companyId, DirectoriesEnum.TMP_DIR_ENUM.str) + fileName;

                    response.setContentType("text/html; charset=" + charset);

                    // The localized message is printed ahead of the script or form, so the user
                    // sees it while navigation happens.
                    out.println( ctx.getMessage(ResourceList.DOCSTORE_INFO_FETCHING_THE_DOCUMENT).toString() );

                    if (uppName.endsWith(".ZIP"))
                    {
                      // The path is JS-escaped and then HTML-escaped, because it sits in a
                      // JavaScript string inside an HTML attribute. The button opens the file in a
                      // window named WPC and closes the top window.
                      out.println("<HEAD><TITLE>" + _escapeHtml(uppName) + "</TITLE></HEAD><BODY><BR><FORM> <INPUT type=\"button\" value=\"" + _escapeHtml(uppName) 
                          + "\" onClick=\"window.open('" + _escapeHtml(_escapeJs(webDirPath)) + "','WPC','width=400,height=400');top.close();return false;\"> </FORM></BODY>");
                    }
                    else
                    {
                      // Only JS escaping is needed inside a script block; escaping < and > keeps
                      // the path from ending the script element.
                      out.println("<script language=\"JavaScript\">\ndocument.location.href = \"" + _escapeJs(webDirPath) + "\"\n" + "</script>\n");
                    }
                    
                }
                else if (uppName.endsWith(".XLS"))
                {
                    // things that should pop up download dialog
                    String dirPath = FileUtils.getDirOffSupplierBase(ctx, companyId, DirectoriesEnum.TMP_DIR_ENUM.str);
                    String fileName = StringUtils.escapeFileName(uppName);

                    // create the tmp file on the server and then clean up when done.
                    ctx.getDocStoreMgr().download(curDoc, dirPath + fileName);
                    String webDirPath = FileUtils.getWebDirOffSupplierBase(ctx, companyId, DirectoriesEnum.TMP_DIR_ENUM.str) + fileName;

                    java.io.File filTmp = new java.io.File(dirPath + fileName);

                    // do the pop up download dialog
                    // clean out the response object
                    out.clearBuffer();
                    // Clearing the buffer just above keeps earlier page output from being mixed
                    // into the spreadsheet bytes.
                    response.setContentType("application/vnd.ms-excel");
                    // The attachment disposition makes the browser offer a save dialog named after
                    // the escaped file name.
                    response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");

                    java.io.InputStream in = new java.io.FileInputStream(filTmp);
                    ServletOutputStream outStr = response.getOutputStream();
                    // The value 256 only makes the loop run once; it is then replaced by read(),
                    // and -1 ends the copy.
                    int bit = 256;
                      
                    try
                    {
                      while ((bit) >= 0)
                      {
                        bit = in.read();
                        if (bit >= 0)
                        {
                          outStr.write(bit);
                        }
                      }
                    }
                    catch (IOException ex)
                    {
                      ex.printStackTrace();
                      // On a copy failure the message goes to the JspWriter, not the raw output
                      // stream.
                      out.println( ctx.getMessage(ResourceList.DOCSTORE_ERROR_ERROR_RETRIEVING_FILE).toString() );
                    }
                    finally
                    {
                      // Flushing, closing the input, deleting the temp file and unregistering
                      // happen even if the copy throws.
                      outStr.flush();
                      if (null != in) in.close();
                      // delete tmp file 
                      if (null != filTmp && filTmp.exists())
                      {
                        filTmp.delete();
                      }
                        
                      FuzaoThread.unregisterThread();
                    }
                }
                else
                {
                  if (contentType.equals("-1"))
                  {
                      contentType = "text/plain";
                  }

                  // The name is the part of the requested path after the last '/'. For example,
                  // "/a/b.txt" gives "b.txt", and with no slash lastIndexOf returns -1, so the
                  // whole path is used. There is no attachment token here.
                  response.setHeader("Content-Disposition", "filename=\"" + selectedPath.substring(selectedPath.lastIndexOf("/") + 1) + "\"");

                  // The content type has to be set before getContent writes to the page writer.
                  response.setContentType(contentType + "; charset=" + charset);
                  curDoc.getContent(out);
                }

                ctx.getDBContext().commit();
            }
            else
            {
                // The denied path still commits, which closes the transaction opened above.
                out.println( ctx.getMessage(ResourceList.DOCSTORE_INFO_DO_NOT_HAVE_PERMISSION_TO_VIEW_CONTENTS).toString() );
                ctx.getDBContext().commit();
            }
        }
        catch (Throwable ex)
        {
            // Any failure, including a missing or unreadable document, is logged and turned into a
            // localized error message in the page.
            ex.printStackTrace();
            out.println( ctx.getMessage(ResourceList.DOCSTORE_ERROR_ERROR_RETRIEVING_FILE).toString() );
        }
        finally
        {
            FuzaoThread.unregisterThread();
        }

 _writeText(response, out, "\n", _wl_block0Bytes );	
     } catch (Throwable e) {
	    // SkipPageException is a normal stop. For other errors, nested body writers are popped
	    // back to the base writer and tags released before the page context handles the error.
	    if (!(e instanceof javax.servlet.jsp.SkipPageException)){
			
		while (out != null && out != __internal_out__) {
		  out = pageContext.popBody();
		}
		_releaseTags(__tag);
		pageContext.handlePageException(e);
	    }
    }
  }

    private static final String _wl_block0 ="\n";
    /**
     * Encoded once at class load for the _writeText fast path.
     */
    private static final byte[] _wl_block0Bytes = _getBytes( _wl_block0);

    /**
     * Page identifier passed to ctx.getPageURL when registering the thread.
     */
    static int subMenu = ResourceList.PAGE_OBJ_ADM_VIEW_DOCUMENT_CONTENT;
    static final String cvsHeader= "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_docstore/adm_view_document_content.jsp#1 $";
    static final String cvsTagName= "$Name:  $";


  private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();

}
