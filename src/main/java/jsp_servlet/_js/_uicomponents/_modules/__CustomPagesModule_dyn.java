/*
 * Serves a JavaScript fragment that sets CustomPagesModule.CONTENT to an HTML table of links, one
 * link per app script the current user may open. _jspService first gets or creates the session's
 * AustinContext under the session lock. It then collects script names from the user's roles: any
 * admin role unlocks every script, and other roles contribute their mapped names. Each allowed
 * name is looked up in sorted order for its id and kept only if a row comes back. The context
 * thread registration is paired with unregisterThread in a finally block. Fixed text goes out
 * through _writeText, which uses the pre-encoded UTF-8 bytes only while encoding worked and the
 * response charset is still UTF-8.
 */
package jsp_servlet._js._uicomponents._modules;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.DirectoriesEnum;
import com.ibm.ccd.common.enums.gen.ScriptTypeEnum;
import com.ibm.ccd.common.gendb.GenSecRolRole;
import com.ibm.ccd.common.gendb.GenSecRsmRoleToScriptMap;
import com.ibm.ccd.common.gendb.GenSecRsmRoleToScriptMapTable;
import com.ibm.ccd.common.interpreter.util.ScriptManager;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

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

public final class __CustomPagesModule_dyn extends JspBase implements
		StaleIndicator {

	/**
	 * Declared before the byte arrays on purpose, because static initializers run in textual
	 * order. If it came after them, its "= true" would overwrite the false that a failing
	 * _getBytes had set.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;

	private static final String _WL_ORIGINAL_ENCODING = "UTF-8";
	/**
	 * Each text block is paired with its UTF-8 bytes, and the array is null if encoding failed.
	 * _writeText needs both forms, so they must stay identical.
	 */
	private static final String _wl_block0 = "\n\n";
	private final static byte[] _wl_block0Bytes = _getBytes("\n\n");

	private static final String _wl_block1 = "\n";
	private final static byte[] _wl_block1Bytes = _getBytes("\n");

	private static final String _wl_block2 = "\n\n\n";
	private final static byte[] _wl_block2Bytes = _getBytes("\n\n\n");

	/**
	 * Opens a single-quoted JavaScript string literal that block4 closes, so whatever is printed
	 * between them must not contain a bare single quote.
	 */
	private static final String _wl_block3 = "\n\nCustomPagesModule.CONTENT = '";
	private final static byte[] _wl_block3Bytes = _getBytes("\n\nCustomPagesModule.CONTENT = '");

	private static final String _wl_block4 = "';\n\n";
	private final static byte[] _wl_block4Bytes = _getBytes("';\n\n");

	/**
	 * Page id whose URL is registered with FuzaoThread for the duration of the menu building.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_MODULE_STATE_SERVER;
	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper
			.getInstance();

	/**
	 * Walks up the parent chain from t, releasing each classic Tag and ignoring any exception from
	 * release. SimpleTags are only stepped through, never released.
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

	/**
	 * Casts the servlet context to StaleChecker, so a context that does not implement it makes
	 * this throw ClassCastException.
	 */
	public boolean _isStale() {
		StaleChecker sc =
			(StaleChecker)getServletConfig().getServletContext();
		return _staticIsStale(sc);
	}

	public static boolean _staticIsStale(StaleChecker sc) {
		if (sc.isResourceStale("/js/uicomponents/modules/CustomPagesModule_dyn.jsp",1196976809000L,"9.2.2.0","America/Los_Angeles")) {
			return true;
		}
		return false;
	}

    /**
     * Example: with the flag true and the response charset "UTF-8", the cached bytes are written
     * directly. With charset "ISO-8859-1" the string is printed instead so the writer re-encodes
     * it. The cast assumes the page writer is a ByteWriter.
     */
    private static void _writeText(ServletResponse response, JspWriter out, String text, byte[] bytes) throws IOException {
        if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
            ((ByteWriter)out).write(bytes, text);
        } else {
            out.print(text);
        }
    }

    private static boolean _hasEncodingChanged(ServletResponse response) {
       	// Calling equals on the constant means a null charset counts as changed instead of
       	// throwing.
       	if (_WL_ORIGINAL_ENCODING.equals(response.getCharacterEncoding())) {
    	    return false;
    	}
        return true;
    }

    private static byte[] _getBytes(String chars) {
        try {
            return chars.getBytes(_WL_ORIGINAL_ENCODING);
        } catch(UnsupportedEncodingException e) {
            // Clearing the flag makes every _writeText take the print path, so the null arrays
            // returned here are never handed to ByteWriter.write.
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
		__CustomPagesModule_dyn _jspxPresetThis = this;
		PageContext pageContext = null;
		// Arguments: no error page URL, session required, 8192-byte buffer, autoflush on.
		pageContext = JspFactory.getDefaultFactory().getPageContext(this,
				request, response, null, true, 8192, true);
		response.setHeader("Content-Type","text/html;charset=UTF-8");
		out = pageContext.getOut();
		// Remembers the base writer so the catch block can pop nested body writers back to it.
		JspWriter __out = out;
		HttpSession session = request.getSession(true);

		try {
			response.setContentType("text/html;charset=UTF-8");

			_writeText(response, out,_wl_block0,_wl_block0Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

			_writeText(response, out,_wl_block0,_wl_block0Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

			_writeText(response, out,_wl_block0,_wl_block0Bytes);
 /* session attributes */
		AustinContext ctx = null;
		// Locking the session keeps two concurrent requests from each creating and storing a
		// different AustinContext.
		synchronized(session) {
			ctx = (AustinContext) pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
			if (ctx == null) {
				ctx = new AustinContext();
				pageContext.setAttribute("ctx",ctx,PageContext.SESSION_SCOPE);
			}
		}

			_writeText(response, out,_wl_block1,_wl_block1Bytes);

			_writeText(response, out,_wl_block2,_wl_block2Bytes);
try {
	// Must stay inside the try whose finally calls unregisterThread, or an exception would leave
	// the thread registered.
	FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

	int user_id    = ctx.getSecurityContext().getUserId();
	int company_id = ctx.getCompanyId();

	// find out the roles that this user plays
	boolean isAdmin = false;
	HashSet role_scripts = new HashSet();

	// A null role array leaves isAdmin false and the set empty, so the menu comes out as an empty
	// table.
	GenSecRolRole[] roles = ctx.getSecurityContext().getRolesForUser (user_id, company_id);
	if (roles != null) {
		for (int i = 0; i < roles.length; i++) {
			int role_id = roles[i].getRoleId();
			// An admin role sees every script, so its own mappings are not loaded. The HashSet
			// merges a script name mapped to several roles into one entry.
			if (ctx.getSecurityContext().hasAccessToObjectActionForRole(role_id, ObjectActionInfo.Admin__access)) {
				isAdmin = true;
			} else {
				GenSecRsmRoleToScriptMap[] map = GenSecRsmRoleToScriptMapTable.getByRoleId(ctx, company_id, role_id);
				if (map != null)
					for (int j = 0; j < map.length; j++)
						role_scripts.add(map[j].getScriptName());
			}
		}
	}

	ArrayList script_names = new ArrayList();
	ArrayList script_ids = new ArrayList();

	ScriptManager mgr = new ScriptManager(ctx);
	// A null result skips the loop and yields an empty table.
	String[] scripts = mgr.getScriptNames(ScriptTypeEnum.TRIGO_APP_ENUM);
	if (scripts != null) {
		// sort the script names
		Arrays.sort(scripts);
		for (int i = 0; i < scripts.length; i++) {
			if (isAdmin || role_scripts.contains(scripts[i])) {
				// retrieve its ID
				QueryExec qx = QueryExec.getScriptIdFromNameQ(
					ctx, company_id, "/" + DirectoriesEnum.TRIGO_APP_SCRIPTS_DIR_ENUM.str + scripts[i]);
				String[][] rs = (String[][]) qx.execute();
				// Names and ids are added together so index i refers to the same script in both
				// lists. A script with no id row is left out of the menu.
				if (rs != null && rs.length > 0) {
					script_names.add(scripts[i]);
					script_ids.add(rs[0][0]);
				}
			}
		}
	}

	/* Now create the submenu */
	String str = "<table border='0' cellspacing='0' cellpadding='0' width='100%' style='padding-left:3; padding-bottom:1'>";

	for (int i = 0; i < script_names.size(); i++) {
		String menu_title = (String) script_names.get(i);
		String script_id  = (String) script_ids.get(i);

		// Fetched on every iteration, but it always asks for the same page object.
		String menu_url = ctx.getPageURL(ResourceList.PAGE_OBJ_CUSTOM_PAGE);

		str += "<tr style='cursor:hand'>";
		// Each link targets the custom page with the looked-up id as its script_id query
		// parameter.
		str += "<a class=popupMenu target=rightframe href='" + menu_url + "?script_id="+script_id+"'>";
		str += "<td onMouseOver=this.style.backgroundColor='e4e4e4' onMouseOut=this.style.backgroundColor=''>" + menu_title + "</td></a>";
		str += "</tr>";
	}
	str += " </table>";

			_writeText(response, out,_wl_block3,_wl_block3Bytes);
			// The HTML uses single-quoted attributes, which would end the literal opened by
			// block3, so the whole table goes through StringUtils.escapeForJS first.
			out.print( String.valueOf(StringUtils.escapeForJS(str)) );
			_writeText(response, out,_wl_block4,_wl_block4Bytes);
		}
		finally {
			FuzaoThread.unregisterThread();
		}

			_writeText(response, out,_wl_block0,_wl_block0Bytes);
		} catch (Throwable t) {
			// A SkipPageException ends the page quietly. Anything else unwinds nested body writers
			// and tags before the page context handles it.
			if (!(t instanceof SkipPageException)){
				while (out != null && out != __out) out = pageContext.popBody();
				_releaseTags(__currentTag);
				pageContext.handlePageException(t);
			}
		}
	}

}
