/*
 * Serves a JavaScript fragment that assigns three DocStoreExplorer URL constants, each resolved by
 * Tools.getURL against the session's AustinContext. _jspService gets or creates that context under
 * the session lock, writes fixed text blocks through _writeText, and may add a Cache-Control
 * header. It then prints each URL between a block that opens a double-quoted literal and the next
 * block that closes it. _writeText sends cached UTF-8 bytes while encoding worked and the charset
 * is still UTF-8, and prints the string otherwise.
 */
package jsp_servlet._js._uicomponents._modules;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.util.Configuration;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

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

public final class __DocStoreExplorer_dyn extends JspBase implements
		StaleIndicator {

	/**
	 * Must stay above the byte-array fields, since static initializers run in textual order and a
	 * later "= true" would undo the false set by _getBytes.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;

	private static final String _WL_ORIGINAL_ENCODING = "UTF-8";
	private static final String _wl_block0 = "\n\n";
	private final static byte[] _wl_block0Bytes = _getBytes("\n\n");

	private static final String _wl_block1 = "\n";
	private final static byte[] _wl_block1Bytes = _getBytes("\n");

	/**
	 * Each block closes the previous double-quoted literal and opens the next assignment, so the
	 * printed URLs must contain no bare double quote.
	 */
	private static final String _wl_block2 = "\n\nDocStoreExplorer.URL_EDIT_SCRIPT = \"";
	private final static byte[] _wl_block2Bytes = _getBytes("\n\nDocStoreExplorer.URL_EDIT_SCRIPT = \"");

	private static final String _wl_block3 = "\";\nDocStoreExplorer.URL_ADM_BROWSE_DOCSTORE = \"";
	private final static byte[] _wl_block3Bytes = _getBytes("\";\nDocStoreExplorer.URL_ADM_BROWSE_DOCSTORE = \"");

	private static final String _wl_block4 = "\";\nDocStoreExplorer.URL_ADM_VIEW_DOCUMENT_CONTENT = \"";
	private final static byte[] _wl_block4Bytes = _getBytes("\";\nDocStoreExplorer.URL_ADM_VIEW_DOCUMENT_CONTENT = \"");

	private static final String _wl_block5 = "\";\n\n";
	private final static byte[] _wl_block5Bytes = _getBytes("\";\n\n");

	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper
			.getInstance();

	/**
	 * Releases classic Tags up the parent chain and ignores their exceptions. SimpleTags are only
	 * stepped past.
	 */
	private static void _releaseTags(JspTag t) {
		while (t != null) {
			if (t instanceof Tag) {
				Tag nt = (Tag) t;
				t = ((Tag) t).getParent();
				try {
					nt.release();
				} catch (Exception xc) {
				}
			} else {
				SimpleTag nt = (SimpleTag) t;
				t = nt.getParent();
			}
		}
	}

	public boolean _isStale() {
		StaleChecker sc =
			(StaleChecker)getServletConfig().getServletContext();
		return _staticIsStale(sc);
	}

	/**
	 * Returns true only when the checker reports the page resource as stale.
	 */
	public static boolean _staticIsStale(StaleChecker sc) {
		if (sc.isResourceStale("/js/uicomponents/modules/DocStoreExplorer_dyn.jsp",1196976809000L,"9.2.2.0","America/Los_Angeles")) {
			return true;
		}
		return false;
	}

    /**
     * Example: charset "UTF-8" with the flag true writes the cached bytes; any other charset, or
     * null, prints the string so the writer re-encodes it.
     */
    private static void _writeText(ServletResponse response, JspWriter out, String text, byte[] bytes) throws IOException {
        if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
            ((ByteWriter)out).write(bytes, text);
        } else {
            out.print(text);
        }
    }

    private static boolean _hasEncodingChanged(ServletResponse response) {
       	// Comparing from the constant side makes a null charset count as changed.
       	if (_WL_ORIGINAL_ENCODING.equals(response.getCharacterEncoding())) {
    	    return false;
    	}
        return true;
    }

    private static byte[] _getBytes(String chars) {
        try {
            return chars.getBytes(_WL_ORIGINAL_ENCODING);
        } catch(UnsupportedEncodingException e) {
            // Turning the flag off keeps the null arrays from reaching ByteWriter.write.
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }

	public void _jspService(HttpServletRequest request,
			HttpServletResponse response)

	throws ServletException, IOException {
		getServletConfig().getServletContext();
		JspTag __currentTag = null;
		JspWriter out = null;
		__DocStoreExplorer_dyn _jspxPresetThis = this;
		PageContext pageContext = null;
		// No error page URL, session required, 8192-byte buffer with autoflush.
		pageContext = JspFactory.getDefaultFactory().getPageContext(this,
				request, response, null, true, 8192, true);
		response.setHeader("Content-Type","text/html;charset=UTF-8");
		out = pageContext.getOut();
		// Kept so the catch block can pop nested body writers back to the base writer.
		JspWriter __out = out;
		HttpSession session = request.getSession(true);

		try {
			response.setContentType("text/html;charset=UTF-8");

			_writeText(response, out,_wl_block0,_wl_block0Bytes);
 /* session attributes */
		AustinContext ctx = null;
		// The session lock ensures concurrent requests share one AustinContext.
		synchronized(session) {
			ctx = (AustinContext) pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
			if (ctx == null) {
				ctx = new AustinContext();
				pageContext.setAttribute("ctx",ctx,PageContext.SESSION_SCOPE);
			}
		}

			_writeText(response, out,_wl_block0,_wl_block0Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

			_writeText(response, out,_wl_block0,_wl_block0Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

    /*
     * If a JS timeout is configured, set an explicit
     * cache control timeout on the response
     */

    if (!Configuration.getValue("max_js_timeout", "0").equals("0")) {
      // The default "0" means no header is set. A value of 3600 gives "max-age=3600,
      // must-revalidate". Only newlines have been buffered so far, so the response is still
      // uncommitted and the header takes effect.
      response.setHeader("Cache-Control", "max-age=" + Configuration.getValue("max_js_timeout", "0") + ", must-revalidate");
    }

			_writeText(response, out,_wl_block2,_wl_block2Bytes);
			// The URL is printed without JavaScript escaping.
			out.print( String.valueOf(Tools.getURL (ctx, ResourceList.PAGE_OBJ_EDIT_SCRIPT)) );
			_writeText(response, out,_wl_block3,_wl_block3Bytes);
			out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_BROWSE_DOCSTORE)) );
			_writeText(response, out,_wl_block4,_wl_block4Bytes);
			out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_VIEW_DOCUMENT_CONTENT)) );
			_writeText(response, out,_wl_block5,_wl_block5Bytes);
		} catch (Throwable t) {
			// SkipPageException is dropped silently. Other throwables unwind body writers and
			// tags, then go to handlePageException.
			if (!(t instanceof SkipPageException)){
				while (out != null && out != __out) out = pageContext.popBody();
				_releaseTags(__currentTag);
				pageContext.handlePageException(t);
			}
		}
	}

}
