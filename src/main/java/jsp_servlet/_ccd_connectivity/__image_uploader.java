/*
 * Serves a popup page that accepts an image, either downloaded from an http, https or ftp URL or
 * sent as a multipart file upload, moves it into a directory under the company's supplier base,
 * and reports the result. Each request goes through _jspService. It writes fixed template blocks
 * via _writeText and checks login and page access on the session-held AustinContext. It then reads
 * the form fields from the plain request and then from the multipart body, performs the upload
 * when doit is "upload", and renders the form again with script that can hand the stored name back
 * to the opener window. The blocks are encoded once at class initialisation by _getBytes, and a
 * failure there clears a shared flag that switches every later write to character output. Once the
 * access checks start, a finally section ends the perf log, commits or rolls back the DB context
 * and unregisters the thread, and a pending forward URL then replaces the page.
 */
package jsp_servlet._ccd_connectivity;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.MultipartRequest;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import javelin.jsp.JspFunctionMapper;

/**
 * Lets the user upload an image either from a local file or from a URL
 * (http, https or ftp) where the image can be downloaded from.
 * A URL must name a .jpg or .gif file; it is downloaded to a temporary
 * file first. A local file must not be empty.
 * <p>
 * The image is then moved to a subdir off of the supplier's file system,
 * and its name can be returned to the form that opened this page.
 **/
public final class __image_uploader extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Shared by every block: it starts true and only _getBytes sets it to false, when the page
     * encoding is unsupported. Once it is false, _writeText prints the strings instead of the byte
     * arrays, which would then be null.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;

    // Original encoding specified by page directive
    private static final java.lang.String _WL_ORIGINAL_ENCODING ="ISO-8859-1";

    /**
     * Each template block is paired with its bytes, encoded in ISO-8859-1 when the class is
     * initialised, so _writeText can choose whichever form suits the response encoding.
     */
    private final static java.lang.String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft Inc. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n- {COPYRIGHT-END} -->\n\r\n";
    private final static byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );


    /**
     * Blocks 1 to 4 hold only one to four newlines; _jspService writes them repeatedly as spacing
     * between the sections of the page.
     */
    private final static java.lang.String  _wl_block1 ="\n";
    private final static byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );



    private final static java.lang.String  _wl_block2 ="\n\n";
    private final static byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

    private final static java.lang.String  _wl_block3 ="\n\n\n";
    private final static byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

    private final static java.lang.String  _wl_block4 ="\n\n\n\n";
    private final static byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );


    /**
     * Blocks 5 to 7 open the html tag, and block 6, the RTL direction attribute, is written
     * between them only when the user's locale is a bidi region.
     */
    private final static java.lang.String  _wl_block5 ="\n<html ";
    private final static byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );



    private final static java.lang.String  _wl_block6 =" dir=\"RTL\" ";
    private final static byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );



    private final static java.lang.String  _wl_block7 =">\n";
    private final static byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );


    /**
     * Block 8 starts a second html tag after the tools include script, and _jspService again puts
     * block 6 before block 9 closes that tag, so the RTL attribute lands on both tags when it
     * applies.
     */
    private final static java.lang.String  _wl_block8 ="\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n\n<html ";
    private final static byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );






    /**
     * After this head text, _jspService writes the head font, the tools script of block 10, the
     * look's style sheet and the app font, in that order.
     */
    private final static java.lang.String  _wl_block9 =">\n<head>\n<title>Contoso</title>\n";
    private final static byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );


    private final static java.lang.String  _wl_block10 ="\n<script src=\"/js/tools.js\"></script>\n";
    private final static byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );

    /**
     * The bgcolor attribute is left open here and filled with the look's main cell background
     * before block 12 closes the body tag.
     */
    private final static java.lang.String  _wl_block11 ="\n</head>\n<body bgcolor=\"";
    private final static byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );

    private final static java.lang.String  _wl_block12 ="\">\n\n";
    private final static byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );



    /**
     * Blocks 13 to 16 form one inline script, split where server values are inserted: the escaped
     * alert text after block 13, the opener statement after block 14, and the escaped image name
     * after block 15. check_upload_file_form copies the chosen radio value into upload_type; for
     * "file" it submits only when the path has ":\" at index 1 or starts with "\". For example,
     * "C:\pics\a.gif" is submitted, while "/home/a.gif" raises the alert and resets the form.
     */
    private final static java.lang.String  _wl_block13 ="\n\n<script language='JavaScript'>\n\n"
            +"function isHere()\n"
            +"{\n"
            +"    if (opener == null || opener.closed)\n"
            +"    {\n"
            +"        return false;\n"
            +"    }\n"
            +"    return true;\n"
            +"}\n"
            +"\n"
            +"function check_upload_file_form()\n"
            +"{\n"
            +"    var f = document.upload_file_form;\n"
            +"    f.localFile.value = f.file.value;\n"
            +"    var sel_radio = get_selected_radio(f.radio_type_id);\n"
            +"    f.upload_type.value = sel_radio.value;\n"
            +"    var ffile = f.file.value;\n"
            +"    if (f.upload_type.value == \"file\")\n"
            +"    {\n"
            +"        if ((ffile.indexOf(\":\\\\\") == 1) | (ffile.indexOf(\"\\\\\") == 0))\n"
            +"        {\n"
            +"            f.submit();\n"
            +"            return true;\n"
            +"        }\n"
            +"        else\n"
            +"        {\n"
            +"            alert(\"";
    private final static byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );

    /**
     * returnToParent only alerts when the opener window is missing or closed; otherwise it runs
     * the statement inserted after this block and then closes this popup.
     */
    private final static java.lang.String  _wl_block14 ="\");   \n"
            +"            f.reset();\n"
            +"        }\n"
            +"    }\n"
            +"    else\n"
            +"    {\n"
            +"        f.submit();\n"
            +"        return true;\n"
            +"    }\n"
            +"}\n"
            +"\n"
            +"function returnToParent(image_name)\n"
            +"{\n"
            +"    if (!isHere())\n"
            +"    {\n"
            +"        alert(\"Source window closed. Operation canceled\");\n"
            +"    }\n"
            +"    else\n"
            +"    {\n"
            +"        ";
    private final static byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );

    /**
     * returnValueToParent passes the image name that was fixed into the page when it was rendered,
     * so it returns whatever image_name this request ended with, and its false result stops the
     * button's own submit.
     */
    private final static java.lang.String  _wl_block15 ="\n"
            +"        self.close();\n"
            +"    }\n"
            +"}\n"
            +"\n"
            +"function returnValueToParent()\n"
            +"{\n"
            +"    returnToParent(\"";
    private final static byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );



    /**
     * Block 16 ends the script; the paragraph header for the form is printed right after it.
     */
    private final static java.lang.String  _wl_block16 ="\");\n"
            +"    return false;\n"
            +"}\n"
            +"\n"
            +"</script>\n"
            +"\n"
            +"";
    private final static byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );


    /**
     * The form posts back to this page's own URL as multipart/form-data, which is the content type
     * that makes _jspService parse the body with MultipartRequest.
     */
    private final static java.lang.String  _wl_block17 ="\n\n<form method=post name=\"upload_file_form\" action=\"";
    private final static byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );


    private final static java.lang.String  _wl_block18 ="\" enctype='multipart/form-data'>\n"
            +"\n"
            +"   <table border=0>\n"
            +"      <tr>\n"
            +"         <td colspan=2><b>";
    private final static byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );


    /**
     * The URL radio is marked checked when upload_type is "url" or empty, so it is the default on
     * first display; the file radio in block 22 is checked only for "file".
     */
    private final static java.lang.String  _wl_block19 ="</b></td>\n"
            +"      </tr>\n"
            +"      <tr>\n"
            +"         <td><input type=radio name=radio_type_id ";
    private final static byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );



    private final static java.lang.String  _wl_block20 =" value='url'>\n"
            +"             <b>";
    private final static byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );



    private final static java.lang.String  _wl_block21 ="</b> </td><td><input type=text size=60 name=url value=\"";
    private final static byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );


    private final static java.lang.String  _wl_block22 ="\">\n"
            +"         </td>\n"
            +"      </tr>\n"
            +"      <tr>\n"
            +"         <td><input id='radio_local_file' type=radio name=radio_type_id ";
    private final static byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );

    private final static java.lang.String  _wl_block23 =" value='file'>\n"
            +"             <b>";
    private final static byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );

    /**
     * Clicking the file input selects the local-file radio. The hidden fields carry doit as
     * 'upload' and the upload_type set by the script, and echo back localFile,
     * form_element_handle, subdir and file_type so these survive each round trip.
     */
    private final static java.lang.String  _wl_block24 ="</b> </td><td><input type=file size=60 name=file onclick='document.getElementById(\"radio_local_file\").checked=true; return true'>\n"
            +"         </td>\n"
            +"      </tr>\n"
            +"   </table>\n"
            +"   <input type=hidden name=doit value='upload'>\n"
            +"   <input type=hidden name=upload_type value=''>\n"
            +"   <input type=hidden name=localFile value='";
    private final static byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );

    private final static java.lang.String  _wl_block25 ="'>\n"
            +"   <input type=hidden name=form_element_handle value='";
    private final static byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );

    private final static java.lang.String  _wl_block26 ="'>\n"
            +"   <input type=hidden name=subdir value='";
    private final static byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );


    private final static java.lang.String  _wl_block27 ="'>\n"
            +"   <input type=hidden name=file_type value='";
    private final static byte[]  _wl_block27Bytes = _getBytes( _wl_block27 );


    private final static java.lang.String  _wl_block28 ="'>\n"
            +"   ";
    private final static byte[]  _wl_block28Bytes = _getBytes( _wl_block28 );

    /**
     * Block 29 closes the form after the upload button, which is printed between blocks 28 and 29.
     */
    private final static java.lang.String  _wl_block29 ="\n"
            +"\n"
            +"</form>\n"
            +"\n"
            +"";
    private final static byte[]  _wl_block29Bytes = _getBytes( _wl_block29 );

    private final static java.lang.String  _wl_block30 ="\n\n</body>\n";
    private final static byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );


    private final static java.lang.String  _wl_block31 ="\n</html>\n\n";
    private final static byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );




    /**
     * The page id used for the page URL, the view permission name, the form action and the
     * paragraph header; it is static and not final, so all requests read the same shared value.
     */
    static int subMenu = ResourceList.PAGE_OBJ_IMAGE_UPLOADER;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_connectivity/image_uploader.jsp#1 $";
    static final String cvsTagName = "$Name:  $";
    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up its parent chain, calling release on each classic Tag and
     * ignoring any exception it throws, while SimpleTag parents are only stepped over. A null
     * start ends the loop at once.
     */
    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
        Object i = tag;
        for (; i  != null;) {
            if (i instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag theTag = (javax.servlet.jsp.tagext.Tag)i;
                // The parent is read before release is called, because release may reset the tag's
                // state, including its parent link.
                i = ((javax.servlet.jsp.tagext.Tag)i).getParent();
                try {
                    theTag.release();
                }catch(Exception _ex_) {
                }
            } else {
                i = ((javax.servlet.jsp.tagext.SimpleTag)i).getParent();
            }
        }
    }

    /**
     * Asks the servlet context, used as a StaleChecker, whether this page or either of its two
     * include files has changed since the recorded timestamps.
     */
    public boolean _isStale() {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Checks the page source and then each include, returning true at the first stale resource;
     * the page counts as current only when none of the three is stale.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        if (checker.isResourceStale("/ccd_connectivity/image_uploader.jsp",1196976796000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login.jsp.include",1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        return false;
    }



    /**
     *
     *
     * <p> Writes a block of static template text, using the pre-encoded
     * bytes while the response encoding allows it.
     * </p>
     *
     * @param response           Servlet ServletResponse object.
     * @param out                JspWriter of servlet
     * @param s                  String content to write.
     * @param bytes              Byte array representation of String.
     *
     **/
    private static void _writeText(javax.servlet.ServletResponse response,
                                   javax.servlet.jsp.JspWriter out,
                                   String s,byte[] bytes)
            throws java.io.IOException {
        // Byte output needs every block to have been encoded and the response encoding to match
        // those bytes; otherwise the String is printed and the writer does the encoding.
        if (!_WL_ENCODED_BYTES_OK || _hasEncodingChanged(response))
            out.print(s);
        else
            ((weblogic.servlet.jsp.ByteWriter) out).write(bytes, s);
    }

    /**
     *
     * Detect whether the ServletResponse Encoding has been changed
     *
     * @param response           Servlet ServletResponse object.
     * @return TRUE, ServletResponse Encoding has been changed or is not supported.
     *         FALSE, ServletResponse Encoding has not been changed.
     *
     **/
    private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
        // Encodings treated as matching the stored bytes are the original name, Cp1252, ISO8859_1
        // and ASCII. Any other value, null included, counts as changed; for example "UTF-8"
        // returns true, so the text is printed as characters.
        String responseEncoding = response.getCharacterEncoding();
        if (_WL_ORIGINAL_ENCODING.equals(responseEncoding) ||
                "Cp1252".equals(responseEncoding) ||
                "ISO8859_1".equals(responseEncoding) ||
                "ASCII".equals(responseEncoding)) {
            return false;
        } else if (_WL_ORIGINAL_ENCODING.equals(responseEncoding)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     *
     * Convert the String to a byte array raw representation
     *
     * @param s               String to convert.
     * @return byte[]         Array of raw byte values of String.
     *
     **/
    private static byte[] _getBytes(String s) {
        // On an unsupported encoding, the block's bytes become null and the shared flag is
        // cleared, so _writeText never reaches a null array through the byte path.
        try {
            return s.getBytes(_WL_ORIGINAL_ENCODING);
        } catch(java.io.UnsupportedEncodingException usee){
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }



    /**
     * Handles a request in stages: header template, session context, login check, access check,
     * form reading and upload, form rendering, error output, cleanup, and finally an optional
     * forward.
     */
    public void _jspService(HttpServletRequest i_req, HttpServletResponse i_resp)
            throws ServletException, IOException {
        this.getServletConfig().getServletContext();

        javax.servlet.jsp.tagext.JspTag __tag = null;

        // The page context has a session and an 8192-byte autoflushing buffer; the buffer is what
        // lets out.clear() discard the text already written before the login forward or the final
        // forward.
        javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this,i_req,i_resp,null,true,8192, true);

        // The header is set before any body text is written, so the charset matches the ISO-8859-1
        // template bytes.
        i_resp.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        javax.servlet.jsp.JspWriter _originalOut = out;

        // The session is created if missing, since the AustinContext is stored in it.
        HttpSession session = i_req.getSession(true);

        try {

            // Everything written before the login check is still buffered, so a forward to the
            // login page can clear it.
            _writeText(i_resp,  out,_wl_block0, _wl_block0Bytes);
            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
            _writeText(i_resp,  out,_wl_block2, _wl_block2Bytes);
            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);


            _writeText(i_resp,  out,_wl_block3, _wl_block3Bytes);
            _writeText(i_resp,  out,_wl_block2, _wl_block2Bytes);
            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
            _writeText(i_resp,  out,_wl_block4, _wl_block4Bytes);
            /* -----------------------------------------------------------------LOGIN----------------------------------------------------------------------------*/
            // Sets up the AustinContext and makes sure the user is
            // valid to request this page.


            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
            _writeText(i_resp,  out,_wl_block2, _wl_block2Bytes);

            HTTPUtils.setHttpServletResponseHeadersForHTML(i_resp);

            _writeText(i_resp,  out,_wl_block2, _wl_block2Bytes);
            _writeText(i_resp,  out,_wl_block3, _wl_block3Bytes);

            // Holds a Throwable caught from the page body so that the finally section can print
            // the error script before the cleanup runs.
            Throwable businessLogicError = null;

            // The context lives in the session; create it on first use.
            AustinContext austinContext;
            // Locking on the session makes the lookup and creation one step, so parallel requests
            // of one session share a single AustinContext instead of each storing its own.
            synchronized (session) {
                austinContext = (AustinContext)pageContext.getAttribute("ctx", pageContext.SESSION_SCOPE);
                if ( austinContext == null ) {
                    austinContext = new AustinContext();
                    pageContext.setAttribute("ctx", austinContext, pageContext.SESSION_SCOPE);
                }
            }

            _writeText(i_resp,  out,_wl_block5, _wl_block5Bytes);
            // The RTL attribute depends on the locale of the context just obtained, which for a
            // new context is whatever AustinContext starts with.
            if ( LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale()) ) {
                _writeText(i_resp,  out,_wl_block6, _wl_block6Bytes);
            }
            _writeText(i_resp,  out,_wl_block7, _wl_block7Bytes);

            FuzaoRequest fi_req = new FuzaoRequest(i_req);

            // profileFlag is never changed after this, so the profile link in the cleanup appears
            // whenever the session holds PERF_POPUP.
            int profileFlag = 1;
            // A non-null trigo_login means the login data arrives on the URL; empty or missing
            // values give null through checkString, and the context is left as it is.
            String trigo_login = StringUtils.checkString(fi_req.getParameter("trigo_login"), null);
            if ( null != trigo_login ) {
                // Upon initial login with url, get ids from fi_req and populate austinContext info
                austinContext.initializeContextFromRequest(fi_req);
            }
            // If the security context is invalid, a return URL is stored, the buffered output is
            // cleared, and the request is forwarded to the login page. The return URL holds the
            // request URI and query only for the secure invoker page or a URL login; otherwise
            // null is stored.
            if (!austinContext.getSecurityContext().isValid()) {
                String returnURL = null;
                if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login)
                    returnURL = fi_req.getRequestURI() + "?" + fi_req.getQueryString();
                austinContext.getGUIContext().setJSPForwardURL(returnURL);
                _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
                out.clear(); // Remove all other content.
                String loginURL = com.ibm.ccd.common.menu.Tools.getURL(austinContext, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
                // With an empty parameter array the login URL is forwarded unchanged, without
                // query parameters.
                String[][] qParams = new String[0][];
                String enc = fi_req.getCharacterEncoding() == null ? "ISO-8859-1" : fi_req.getCharacterEncoding();
                if (qParams.length == 0)
                    pageContext.forward(loginURL);
                else
                {
                    pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(loginURL, qParams, enc));
                }
                // Returning here skips the body, the cleanup finally section and the trailing
                // forward check, which all come later.
                return;
            }

            try {
                // The thread is registered under this page's URL and unregistered at the end of
                // the cleanup; the perf log is reset so that its dump covers only this request.
                FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));
                austinContext.getPerfLog().reset();
                austinContext.getPerfLog().begin("Page::" + austinContext.getPageURL(subMenu));
                // The view permission id is found by name, as the page id followed by "__view";
                // the three name checks below then grant access regardless of the security
                // context.
                int viewAction = ObjectActionInfo.getObjectActionId(austinContext.getPageId(subMenu) + "__view");
                boolean _hasAccess = austinContext.getSecurityContext().hasAccess(viewAction);
                // Enterprise, pane and server pages are viewable without the page's own view capability.
                if ( ObjectActionInfo.getObjectActionName(viewAction).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
                        ObjectActionInfo.getObjectActionName(viewAction).endsWith("PANE__view") ||
                        ObjectActionInfo.getObjectActionName(viewAction).endsWith("SERVER__view")) {
                    _hasAccess = true;
                }

                // Missing view access clears the context's valid flag unless subMenu is one of the
                // listed pages; the rest of this request still renders normally.
                boolean invalidateSession = ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
                        && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
                        && (!_hasAccess)
                        && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
                        && (subMenu != ResourceList.PAGE_OBJ_RENDERER)
                        && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
                        && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT));
                // Austin only pages are not valid for other users; help pages are exempt.
                boolean austinOnly = austinContext.getPageAustinOnlyFlag(subMenu) && !austinContext.isAustin();
                // The help exemption requires the page id to start with "HELP_", since indexOf
                // must be 0; an id that contains it elsewhere is not exempt.
                if ( (invalidateSession || austinOnly) && (austinContext.getPageId(subMenu).indexOf("HELP_")!=0))
                    austinContext.setValid(false);

                austinContext.getGUIContext().setCurrentSubMenu(subMenu);

                austinContext.getCompanyId();

                _writeText(i_resp,  out,_wl_block2, _wl_block2Bytes);
                /* -----------------------------------------------------------------BEGIN PAGE----------------------------------------------------------------------------*/

                _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);


                _writeText(i_resp,  out,_wl_block8, _wl_block8Bytes);
                if ( com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale()) ) {
                    _writeText(i_resp,  out,_wl_block6, _wl_block6Bytes);
                }
                _writeText(i_resp,  out,_wl_block9, _wl_block9Bytes);

                out.print(com.ibm.ccd.common.jspTools.UtilBean.getHeadFont());

                _writeText(i_resp,  out,_wl_block10, _wl_block10Bytes);

                out.print(austinContext.getGUIContext().getLook().getStyleSheet());

                _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);

                out.print(com.ibm.ccd.common.jspTools.UtilBean.getAppFont(austinContext));

                _writeText(i_resp,  out,_wl_block11, _wl_block11Bytes);
                out.print(austinContext.getGUIContext().getLook().getMainCellBackGround());
                _writeText(i_resp,  out,_wl_block12, _wl_block12Bytes);


                // A GET has no content type; otherwise take the longer of the
                // header value and the request's content type.

                String contentType = null;
                // For example, a header of "multipart/form-data; boundary=x" wins over
                // "multipart/form-data" because it is longer. Equal lengths pick getContentType,
                // and when both are null, contentType stays null and the body is not parsed.
                String contentType1 = fi_req.getHeader("Content-Type");
                String contentType2 = fi_req.getContentType();
                if ( (contentType1 == null) && (contentType2 != null)) contentType = contentType2;
                else if ( (contentType2 == null) && (contentType1 != null)) contentType = contentType1;
                else if ( (contentType1 != null) && (contentType2 != null)) {
                    contentType = (contentType1.length() > contentType2.length()) ? contentType1 : contentType2;
                }

                ButtonList buttons = new ButtonList();

                MultipartRequest mp_req = null;
                String image_name = "";  // name only
                String localFile = "";  // source file selected
                String url = ""; // source url entered
                String doit = "";
                String upload_type = "";
                String subdir = "";
                String file_type = "";
                int formFlag = 1; // 1 while only fi_req is read, 2 once mp_req has been parsed


                int companyId = austinContext.getCompanyId();

                // tmpDir is the save location passed to MultipartRequest and the prefix of the
                // download file name, and it is joined without a separator, so the configured
                // value needs a trailing one.
                String tmpDir = Configuration.getValue("tmp_dir");

                String form_element_handle = com.ibm.ccd.common.util.StringUtils.checkString(fi_req.getParameter("form_element_handle"),"");
                // Set only when a URL download or a local upload succeeds, and then moved to the
                // supplier directory.
                String tmpImageFilePath = null;  // temporary copy of file or url

                try {

                    // Each field is read first from the plain request parameters, with "" when it
                    // is missing; the multipart body fills only the fields still empty, so a
                    // query-string value wins over the posted one.
                    localFile = com.ibm.ccd.common.util.StringUtils.checkString(fi_req.getParameter("localFile"),"");

                    url = com.ibm.ccd.common.util.StringUtils.checkString(fi_req.getParameter("url"),"");

                    upload_type = com.ibm.ccd.common.util.StringUtils.checkString(fi_req.getParameter("upload_type"),"");

                    doit = com.ibm.ccd.common.util.StringUtils.checkString(fi_req.getParameter("doit"),"");

                    subdir = com.ibm.ccd.common.util.StringUtils.checkString(fi_req.getParameter("subdir"),"");

                    file_type = com.ibm.ccd.common.util.StringUtils.checkString(fi_req.getParameter("file_type"),"");


                    if ( (contentType != null) && contentType.toLowerCase().startsWith("multipart/form-data")) {
                        // Parsing the body sets formFlag to 2, and the local-file branch requires
                        // that. A "file" upload arriving without a multipart content type
                        // therefore stores nothing and shows the generic error.
                        mp_req = new MultipartRequest(fi_req, austinContext, tmpDir, true);
                        formFlag = 2;
                        if ("".equals(localFile)) localFile = com.ibm.ccd.common.util.StringUtils.checkString(mp_req.getParameter("localFile"),"");
                        if ("".equals(url)) url = com.ibm.ccd.common.util.StringUtils.checkString(mp_req.getParameter("url"),"");
                        if ("".equals(upload_type)) upload_type = com.ibm.ccd.common.util.StringUtils.checkString(mp_req.getParameter("upload_type"),"");
                        if ("".equals(doit)) doit = com.ibm.ccd.common.util.StringUtils.checkString(mp_req.getParameter("doit"),"");
                        if ("".equals(form_element_handle)) form_element_handle = com.ibm.ccd.common.util.StringUtils.checkString(mp_req.getParameter("form_element_handle"),"");
                        if ("".equals(subdir)) subdir = com.ibm.ccd.common.util.StringUtils.checkString(mp_req.getParameter("subdir"),"");
                        if ("".equals(file_type)) file_type = com.ibm.ccd.common.util.StringUtils.checkString(mp_req.getParameter("file_type"),"");
                    }


                    // Only doit equal to "upload" triggers processing; a first display carries no
                    // doit, so only the form is rendered.
                    if ("upload".equals(doit)) {

                        boolean local_file_exists = false;
                        // message starts as the generic upload error and each failed check
                        // replaces it; it is shown only when nothing gets stored.
                        String message = austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.FILE_INFO_ERROR_WITH_UPLOAD).toString();
                        if ("url".equals(upload_type)) {
                            if (null!=url && !url.equals("")) {
                                // image_name is taken from the URL before any check, so it keeps
                                // that value and is handed back by the populate button even when
                                // the download is refused or fails.
                                image_name = com.ibm.ccd.common.util.StringUtils.getNameFromPath(url);
                                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("ftp://")) {
                                    local_file_exists = false;
                                    try {
                                        // The last four characters must be .jpg or .gif in any
                                        // case. For example, "pic.JPG" passes and "pic.jpeg" ends
                                        // in "jpeg" and fails. A name shorter than four characters
                                        // makes substring throw, which the catch reports as an
                                        // invalid URL.
                                        String ok_exts = image_name.substring(image_name.length() - 4);
                                        if (!ok_exts.equalsIgnoreCase(".JPG") &&
                                                !ok_exts.equalsIgnoreCase(".GIF")) {
                                            local_file_exists = false;
                                            message = austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.FILE_INFO_UNSUPPORTED_IMAGE_TYPE_SPECIFIED_IN_URL);
                                        } else {
                                            // A unique temp name is built from the pattern and the
                                            // URL is downloaded into it; any exception from
                                            // parsing the URL or from the download ends in the
                                            // invalid-URL message.
                                            tmpImageFilePath = com.ibm.ccd.common.util.FileUtils.getUniqueFileName(austinContext, tmpDir + "image_file_${n}.tmp");
                                            com.ibm.ccd.common.util.FileUtils.downloadFile(new URL(url), tmpImageFilePath);
                                            local_file_exists = true;
                                        }
                                    } catch (Exception e) {
                                        local_file_exists = false;
                                        message = austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.FILE_INFO_INVALID_URL).toString();
                                    }
                                } else {
                                    // Schemes other than http, https and ftp are refused with the
                                    // unsupported-URL message, and no download is attempted.
                                    local_file_exists = false;
                                    message = austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.FILE_INFO_UNSUPPORTED_URL_PROVIDED);
                                }
                            } else {
                                local_file_exists = false;
                                message = austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.FILE_INFO_EMPTY_URL).toString();
                            }
                        } else {
                            // Only the first file field of the multipart body is used. If there is
                            // none, nextElement throws, and that Throwable reaches the outer
                            // handler rather than the AustinException catch.
                            if ("file".equals(upload_type) && (formFlag == 2)) {
                                String field_name= (String)mp_req.getFileNames().nextElement();
                                if (null != field_name && !field_name.equals("")) {
                                    image_name = mp_req.getDisplayFileName(field_name);
                                    if (null != image_name && !"".equals(image_name)) {
                                        // A null file leaves the generic message in place, and a
                                        // zero-length file is reported with the file-not-exist
                                        // message; only a non-empty file supplies
                                        // tmpImageFilePath.
                                        if (null != mp_req.getFile(field_name)) {
                                            java.io.File temp = mp_req.getFile(field_name);
                                            long fileSize = temp.length();
                                            if (fileSize == 0) {
                                                local_file_exists = false;
                                                message =  austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.FILE_INFO_LOCAL_FILE_NOT_EXIST).toString();
                                            } else {
                                                local_file_exists = true;
                                                tmpImageFilePath = temp.getPath();
                                            }
                                        }
                                    } else {
                                        local_file_exists = false;
                                        message = austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.FILE_INFO_EMPTY_FILENAME).toString();
                                    }
                                }
                            }
                        }

                        if ( local_file_exists && (null != tmpImageFilePath)) {
                            if (("image".equals(file_type)) && (null!= image_name)) {
                            }
                            // One trailing slash is removed from subdir; for example "logos/"
                            // becomes "logos", and "logos//" becomes "logos/".
                            if (!("".equals(subdir)) && subdir.endsWith("/")) {
                                subdir = subdir.substring(0, subdir.length() - 1);
                            }

                            boolean file_created= false;
                            // The target directory is the supplier base for this company and
                            // subdir; the file name is appended directly, so the returned path
                            // must already end with a separator.
                            String fullPath =  com.ibm.ccd.common.util.FileUtils.getDirOffSupplierBase(austinContext, companyId ,subdir);
                            String cfgval= com.ibm.ccd.common.util.Configuration.getValue("allow_multiple_files_with_same_name","false");
                            boolean allow = (cfgval.equals("true")) ? true : false;
                            long ms = 0;

                            // Each upload gets its own timestamped directory so equal names don't clash
                            if (allow) {
                                // When allow_multiple_files_with_same_name is "true", a timestamp
                                // directory is added. For example, ms 1000 gives fullPath ending
                                // in "1000/", and image_name later becomes "1000/pic.gif". The
                                // result of mkdir is not checked.
                                ms = System.currentTimeMillis();
                                fullPath += ms + "/";
                                File mDir = new File(fullPath);
                                mDir.mkdir();

                            }

                            File name = new File(tmpImageFilePath);
                            // The stored file name is the URL-encoded image name, so "my pic.gif"
                            // is stored as "my+pic.gif", while image_name itself stays unencoded.
                            File file_test = new File(fullPath + URLEncoder.encode(image_name, "UTF8"));
                            // renameTo is tried first; if it returns false, moveFile copies the
                            // file, and success then means more than zero bytes were moved.
                            file_created = name.renameTo(file_test);
                            // The timestamp prefix is added whether or not the move succeeds, so
                            // the failure message and the populate button both see the prefixed
                            // name.
                            if (allow) image_name = ms + "/" + image_name;
                            if (!file_created) {
                                long numBytes = com.ibm.ccd.common.util.FileUtils.moveFile(name.getPath(), file_test.getPath());
                                file_created = (numBytes > 0) ? true : false ;
                            }

                            // On success, the message names image_name; on failure, the try-again
                            // text is appended to message, which at this point is still the
                            // generic upload error.
                            if (file_created)
                                out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(austinContext, austinContext.getMessage(ResourceList.FILE_INFO_IMAGE_UPLOADED, new Object[] {image_name})));
                            else
                                out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(austinContext, message + austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.FILE_INFO_TRY_AGAIN).toString()));
                        } else {
                            out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(austinContext, message + austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.FILE_INFO_TRY_AGAIN).toString()));
                        }
                    }

                }
                catch ( AustinException  ce)
                {
                    // An AustinException from parsing or from a message lookup shows the generic
                    // error, and the form below is still rendered.
                    out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(austinContext, austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.FILE_INFO_ERROR_WITH_UPLOAD).toString()));
                }

                _writeText(i_resp,  out,_wl_block13, _wl_block13Bytes);
                // Both localized texts are joined and escaped for a JavaScript string, since they
                // land inside the alert's double quotes.
                out.print(com.ibm.ccd.common.util.StringUtils.escapeForJS(austinContext.getJavaScriptMessage(com.ibm.ccd.common.locale.ResourceList.FILE_INFO_LOCAL_FILE_NOT_EXIST) + austinContext.getJavaScriptMessage(com.ibm.ccd.common.locale.ResourceList.FILE_INFO_TRY_AGAIN)));
                _writeText(i_resp,  out,_wl_block14, _wl_block14Bytes);
                // The opener statement is emitted only when form_element_handle is non-empty and
                // made only of word characters, $, ., brackets and quotes. For example,
                // "document.f1.img" is used, while "a;b" yields nothing, so returnToParent then
                // just closes the window. The emitted fireEvent call runs even when the assignment
                // is skipped.
                out.print(("".equals(form_element_handle) || !form_element_handle.matches("[\\w$.\\[\\]'\"]*"))?"": "if (image_name != '') opener." + form_element_handle + ".value = image_name; opener."+form_element_handle+".fireEvent(\"onchange\");");
                _writeText(i_resp,  out,_wl_block15, _wl_block15Bytes);
                // A null image_name becomes "" before escaping, so the script always receives a
                // string.
                out.print(com.ibm.ccd.common.util.StringUtils.escapeForJS(com.ibm.ccd.common.util.StringUtils.checkString(image_name,"")));
                _writeText(i_resp,  out,_wl_block16, _wl_block16Bytes);
                out.print(austinContext.getGUIContext().getLook().startParagraph(subMenu, austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.WIDGETS_INFO_UPLOAD_IMAGE).toString(),-1));
                _writeText(i_resp,  out,_wl_block17, _wl_block17Bytes);
                // The form action is this page's own URL, looked up from subMenu.
                out.print(com.ibm.ccd.common.menu.Tools.getURL(austinContext, subMenu));
                _writeText(i_resp,  out,_wl_block18, _wl_block18Bytes);
                out.print(austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.WIDGETS_INFO_SELECT_UPLOAD_METHOD).toString());
                _writeText(i_resp,  out,_wl_block19, _wl_block19Bytes);
                out.print((upload_type.equals("url") || upload_type.equals(""))?"checked":"");
                _writeText(i_resp,  out,_wl_block20, _wl_block20Bytes);
                out.print(austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.DISTRIBUTION_INFO_URL).toString());
                _writeText(i_resp,  out,_wl_block21, _wl_block21Bytes);
                // url is HTML-escaped for its double-quoted attribute; the hidden fields below
                // replace only single quotes with &#x27;, since their values sit in single-quoted
                // attributes.
                out.print(com.ibm.ccd.common.util.StringUtils.escapeForHTML(url));
                _writeText(i_resp,  out,_wl_block22, _wl_block22Bytes);
                out.print(upload_type.equals("file")?"checked":"");
                _writeText(i_resp,  out,_wl_block23, _wl_block23Bytes);
                out.print(austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.WIDGETS_INFO_LOCALE_FILE).toString());
                _writeText(i_resp,  out,_wl_block24, _wl_block24Bytes);
                out.print(com.ibm.ccd.common.util.StringUtils.replaceString(localFile,"'", "&#x27;"));
                _writeText(i_resp,  out,_wl_block25, _wl_block25Bytes);
                out.print(com.ibm.ccd.common.util.StringUtils.replaceString(form_element_handle,"'", "&#x27;"));
                _writeText(i_resp,  out,_wl_block26, _wl_block26Bytes);
                out.print(com.ibm.ccd.common.util.StringUtils.replaceString(subdir,"'", "&#x27;"));
                _writeText(i_resp,  out,_wl_block27, _wl_block27Bytes);
                out.print(com.ibm.ccd.common.util.StringUtils.replaceString(file_type,"'", "&#x27;"));
                _writeText(i_resp,  out,_wl_block28, _wl_block28Bytes);
                // The upload button runs check_upload_file_form and returns false, so only the
                // script's own submit sends the form.
                out.print(com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(austinContext, austinContext.getMap(com.ibm.ccd.common.locale.ResourceList.CATALOG_MAP_UPLOAD), "onclick='check_upload_file_form(); return false'", true));
                _writeText(i_resp,  out,_wl_block29, _wl_block29Bytes);
                out.print(austinContext.getGUIContext().getLook().endParagraph());
                _writeText(i_resp,  out,_wl_block2, _wl_block2Bytes);


                // The populate button hands back this request's image_name, while the close button
                // passes "", so the opener's value is kept although its onchange call still runs.
                buttons.addButton(com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(austinContext,austinContext.getMap(com.ibm.ccd.common.locale.ResourceList.CATALOG_MAP_POPULATE_VALUE), austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.WIDGETS_INFO_POPULATE_THE_LAST_IMAGE_UPLOADED).toString(), "onClick='returnValueToParent()'", true, null));
                buttons.addButton(com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(austinContext,austinContext.getMap(com.ibm.ccd.common.locale.ResourceList.COMMON_MAP_CLOSE_WINDOW), austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.WIDGETS_INFO_CLOSE_WITHOUT_POPULATING_PARENT_WINDOW).toString(), "onClick='returnToParent(\"\");return false;'", true, null));
                _writeText(i_resp,  out,_wl_block2, _wl_block2Bytes);



                // The button list goes to the look's scroller and is also printed on its own right
                // after it.
                out.println(austinContext.getGUIContext().getLook().getScroller(subMenu, buttons));
                _writeText(i_resp,  out,_wl_block2, _wl_block2Bytes);

                out.print(buttons);

                _writeText(i_resp,  out,_wl_block30, _wl_block30Bytes);


                /* -----------------------------------------------------------------END PAGE----------------------------------------------------------------------------*/
                _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
                _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
                _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
                _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
                _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
                _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
                _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
                _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
                _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
                _writeText(i_resp,  out,_wl_block2, _wl_block2Bytes);
                _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);


            } catch(Throwable throwable){
                // Any Throwable from the page body, including failures while rendering, is kept
                // here so the error script and the cleanup still run.
                businessLogicError = throwable;
            } finally {
                try {
                    if (businessLogicError != null) {
                        // The default output is a script that sends the top window to the static
                        // error page with the user's locale setting as a query parameter.
                        String jsp = "<script language=\"JavaScript\">\n"
                                + "top.document.location.href = \""
                                + com.ibm.ccd.common.menu.Tools.getURL(austinContext, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR)
                        + "?locale=" + com.ibm.ccd.common.util.StringUtils.checkString(austinContext.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "")
                        + "\"\n"
                                + "</script>\n";
                        String contextJspURL = jsp;

                        try {
                            // Only exceptions that are not AustinException are logged. When
                            // exception_visible is "true" and the context isAustin, the stack
                            // trace replaces the redirect; the inner finally prints whichever text
                            // is current, even if building the trace failed.
                            if (!(businessLogicError instanceof AustinException)) {
                                Logger.getLogger("jsp.footer").error("Not an AustinException", businessLogicError);
                            }
                            if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible","")) && austinContext.isAustin()) {
                                CharArrayWriter cw = new CharArrayWriter(1000);
                                PrintWriter pw = new PrintWriter(cw);
                                businessLogicError.printStackTrace(pw);
                                contextJspURL = UtilBean.showError(austinContext, cw.toString());
                                pw.close();
                            }
                        } catch (Throwable throwable) { // Too paranoid? Maybe.
                        } finally {
                            out.println(contextJspURL);
                        }
                    }
                } finally {
                    // Runs even if handling the error above failed
                    try {
                        // The cleanup order matters: cleanUp, end the perf log, useTransaction,
                        // dump for a profile id, then commit. Any failure rolls back, and cleanUp
                        // runs again in the finally.
                        austinContext.getDBContext().cleanUp();
                        austinContext.getPerfLog().end("Page::" + austinContext.getPageURL(subMenu));
                        austinContext.getDBContext().useTransaction();
                        int profileSessionId = austinContext.getPerfLog().dump();
                        try {
                            // The profile link is shown only when the session holds PERF_POPUP;
                            // failures here are logged and do not stop the commit.
                            if (austinContext.getSessionContext().getFromSession("PERF_POPUP") !=null) {
                                if (profileFlag == 1) {
                                    String profAnalURL = com.ibm.ccd.common.menu.Tools.getURL(austinContext,com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileSessionId;
                                    String buttonJS = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(austinContext, "<b><u> Page Profile </u></b>",
                                            "onClick=\"openTrigoPopupWin('" + profAnalURL + "'); return false;\"",
                                            false, null);
                                    out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(austinContext, "Profile info for " + profileSessionId +" ready at " + buttonJS));
                                }
                            }
                        } catch (Throwable error) {
                            Logger.getLogger("jsp.footer").error("Could not display popup", error);
                        }

                        austinContext.getDBContext().commit();
                    } catch (Throwable error) {
                        austinContext.getDBContext().rollback();
                        error.printStackTrace();
                        Logger.getLogger("jsp.footer").error("Performance: rollback", error);
                    } finally {
                        austinContext.getDBContext().cleanUp();
                    }
                    // Pairs with registerJSP before the page body; it is reached only after the
                    // access checks have begun.
                    FuzaoThread.unregisterThread();
                }
            }

            // If a forward URL was set, drop the buffered output and
            // forward there with the collected parameters.
            if (  (null != austinContext)
                    && (null != austinContext.getGUIContext())
                    && austinContext.getGUIContext().isJSPForwardSet()) {

                // Forward parameters are joined as a query string without encoding. For example, a
                // map {a=1, b=2} gives "?a=1&b=2", in HashMap iteration order rather than
                // insertion order.
                StringBuffer forwardParamString = new StringBuffer("");
                java.util.HashMap forwardParams = austinContext.getGUIContext().getJSPForwardParams();
                if (  (null != forwardParams)
                        && (forwardParams.size() >0)) {
                    java.util.Iterator setIter = forwardParams.entrySet().iterator();
                    int forwardParamCounter = 0;
                    while (setIter.hasNext()) {
                        java.util.Map.Entry paramMap = (java.util.Map.Entry)setIter.next();
                        String forwardParamName = (String)paramMap.getKey();
                        String forwardParamValue = (String)paramMap.getValue();
                        if (forwardParamCounter == 0) {
                            forwardParamString.append("?" + forwardParamName +  "=" + forwardParamValue +  "");
                        } else {
                            forwardParamString.append("&" + forwardParamName +  "=" + forwardParamValue +  "");
                        }
                        forwardParamCounter++;
                    }
                }

                // Each non-ASCII character of the query becomes its UTF-8 bytes read as ISO8859-1,
                // so "é" becomes two characters. The forward URL is reset to null so it is not
                // reused, and the buffered page is cleared before forwarding.
                String forwardURL = austinContext.getGUIContext().getJSPForwardURL() + new String(forwardParamString.toString().getBytes("UTF-8"), "ISO8859-1");
                austinContext.getGUIContext().setJSPForwardURL(null);
                out.clear();
                pageContext.forward(forwardURL);
                return;
            }

            // Closing text is written only when no forward took place.
            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
            _writeText(i_resp,  out,_wl_block1, _wl_block1Bytes);
            _writeText(i_resp,  out,_wl_block31, _wl_block31Bytes);
        } catch (java.lang.Throwable ex){
            // A SkipPageException ends the page silently; any other Throwable pops nested body
            // writers back to the original writer, releases tags and goes to the page context's
            // error handling.
            if (!(ex instanceof javax.servlet.jsp.SkipPageException)) {
                while (out != null && out != _originalOut) out = pageContext.popBody();
                _releaseTags(__tag);
                pageContext.handlePageException(ex);
            }
        }
    }
}
