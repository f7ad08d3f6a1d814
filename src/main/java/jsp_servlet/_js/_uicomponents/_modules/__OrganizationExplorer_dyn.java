/*
 * Serves a JavaScript fragment that sets two OrganizationExplorer constants to fixed web-action
 * names. _jspService makes sure the session holds an AustinContext, creating it under the session
 * lock if absent. It writes fixed text blocks through _writeText, sets Cache-Control when
 * max_js_timeout is not "0", and prints the two names inside double-quoted literals that the
 * blocks open and close. _writeText uses cached UTF-8 bytes while encoding worked and the charset
 * is still UTF-8, and prints the string otherwise.
 */
package jsp_servlet._js._uicomponents._modules;

import com.ibm.ccd.common.context.AustinContext;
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

public final class __OrganizationExplorer_dyn extends JspBase implements
		StaleIndicator {

	/**
	 * Declared ahead of the byte arrays so that a false set by a failing _getBytes during static
	 * initialization is not reset to true afterwards.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;

	private static final String _WL_ORIGINAL_ENCODING = "UTF-8";
	private static final String _wl_block0 = "\n\n";
	private final static byte[] _wl_block0Bytes = _getBytes("\n\n");

	private static final String _wl_block1 = "\n";
	private final static byte[] _wl_block1Bytes = _getBytes("\n");

	/**
	 * Opens a double-quoted literal that block3 closes; block3 then opens the form-name literal
	 * that block4 closes.
	 */
	private static final String _wl_block2 = "\n\nOrganizationExplorer.DATA_ENTRY_WA_JS_FCT_NAME = \"";
	private final static byte[] _wl_block2Bytes = _getBytes("\n\nOrganizationExplorer.DATA_ENTRY_WA_JS_FCT_NAME = \"");

	private static final String _wl_block3 = "\";\nOrganizationExplorer.DATA_ENTRY_WA_FORM_NAME = \"";
	private final static byte[] _wl_block3Bytes = _getBytes("\";\nOrganizationExplorer.DATA_ENTRY_WA_FORM_NAME = \"");

	private static final String _wl_block4 = "\";\n";
	private final static byte[] _wl_block4Bytes = _getBytes("\";\n");

	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper
			.getInstance();

	/**
	 * Releases classic Tags up the parent chain and swallows their exceptions. SimpleTags are only
	 * passed through.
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
	 * Reports the page stale only when the checker says the resource is stale.
	 */
	public static boolean _staticIsStale(StaleChecker sc) {
		if (sc.isResourceStale("/js/uicomponents/modules/OrganizationExplorer_dyn.jsp",1196976809000L,"9.2.2.0","America/Los_Angeles")) {
			return true;
		}
		return false;
	}

    /**
     * Writes the cached bytes only while the flag holds and the charset equals "UTF-8". Otherwise
     * it prints the string, which also covers a null charset.
     */
    private static void _writeText(ServletResponse response, JspWriter out, String text, byte[] bytes) throws IOException {
        if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
            ((ByteWriter)out).write(bytes, text);
        } else {
            out.print(text);
        }
    }

    private static boolean _hasEncodingChanged(ServletResponse response) {
       	if (_WL_ORIGINAL_ENCODING.equals(response.getCharacterEncoding())) {
    	    return false;
    	}
        return true;
    }

    /**
     * On failure it clears the flag so later writes never use the null array returned here.
     */
    private static byte[] _getBytes(String chars) {
        try {
            return chars.getBytes(_WL_ORIGINAL_ENCODING);
        } catch(UnsupportedEncodingException e) {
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
		__OrganizationExplorer_dyn _jspxPresetThis = this;
		PageContext pageContext = null;
		// No error page URL, session required, 8192-byte buffer with autoflush.
		pageContext = JspFactory.getDefaultFactory().getPageContext(this,
				request, response, null, true, 8192, true);
		response.setHeader("Content-Type","text/html;charset=UTF-8");
		out = pageContext.getOut();
		// Base writer, used by the catch block as the stop point when popping body writers.
		JspWriter __out = out;
		HttpSession session = request.getSession(true);

		try {
			response.setContentType("text/html;charset=UTF-8");

			_writeText(response, out,_wl_block0,_wl_block0Bytes);
 /* session attributes */
		AustinContext ctx = null;
		// Guarantees a single AustinContext in the session even under concurrent requests.
		synchronized(session) {
			ctx = (AustinContext) pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
			if (ctx == null) {
				ctx = new AustinContext();
				pageContext.setAttribute("ctx",ctx,PageContext.SESSION_SCOPE);
			}
		}

			_writeText(response, out,_wl_block0,_wl_block0Bytes);

			_writeText(response, out,_wl_block0,_wl_block0Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

    /*
     * If a JS timeout is configured, set an explicit
     * cache control timeout on the response
     */

    if (!Configuration.getValue("max_js_timeout", "0").equals("0")) {
      // Example: max_js_timeout "600" gives "max-age=600, must-revalidate", and the default "0"
      // adds no header. Only a few newlines are buffered at this point, so the header still
      // reaches the client.
      response.setHeader("Cache-Control", "max-age=" + Configuration.getValue("max_js_timeout", "0") + ", must-revalidate");
    }

			_writeText(response, out,_wl_block2,_wl_block2Bytes);
			// Fixed values printed without escaping, so they must not contain a double quote.
			out.print( String.valueOf("modifyuserindataentryscreen_webaction") );
			_writeText(response, out,_wl_block3,_wl_block3Bytes);
			out.print( String.valueOf("modifyuserindataentryscreen_webaction_form") );
			_writeText(response, out,_wl_block4,_wl_block4Bytes);
		} catch (Throwable t) {
			// SkipPageException ends the page silently. Other throwables unwind writers and tags,
			// then go to handlePageException.
			if (!(t instanceof SkipPageException)){
				while (out != null && out != __out) out = pageContext.popBody();
				_releaseTags(__currentTag);
				pageContext.handlePageException(t);
			}
		}
	}

}
