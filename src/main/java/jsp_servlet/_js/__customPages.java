/*
 * Serves a JavaScript snippet that defines a CustomPageModule client module. The module's toString
 * returns an HTML table with one link per TRIGO_APP_ENUM script the current user may open.
 * _jspService writes the fixed text blocks through _writeText, which sends pre-encoded UTF-8 bytes
 * while the response encoding is still UTF-8 and otherwise prints the string. The session's
 * AustinContext is fetched or created under a lock on the session. It is then used to register the
 * thread with FuzaoThread, read the user's roles and role-to-script mappings, and list the
 * scripts; a finally block unregisters the thread. _isStale and _staticIsStale let the container
 * ask whether the page resource has changed.
 */
package jsp_servlet._js;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ScriptTypeEnum;
import com.ibm.ccd.common.gendb.GenSecRolRole;
import com.ibm.ccd.common.gendb.GenSecRsmRoleToScriptMap;
import com.ibm.ccd.common.gendb.GenSecRsmRoleToScriptMapTable;
import com.ibm.ccd.common.interpreter.util.ScriptManager;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;

import javax.servlet.jsp.PageContext;

import javelin.jsp.JspFunctionMapper;

public final class __customPages extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Shared by every block of this class: _getBytes clears it if UTF-8 encoding fails, and from
   * then on _writeText prints strings instead of writing bytes.
   */
  private static boolean _encodedBytesOk = true;
  private static final String _originalEncoding = "UTF-8";
  private static final String _block0 =  "\n\n";

  /**
   * Each block is encoded once when the class loads, so requests write ready-made bytes; the array
   * is null if encoding failed.
   */
  private static final byte _block0_Bytes[] = _getBytes(__customPages._block0);
  private static final String _block1 =  "\n";

  private static final byte _block1_Bytes[] = _getBytes(__customPages._block1);
  private static final String _block2 =  "\n\nfunction CustomPageModule()\n{\n    CustomPageModule.instance = this;\n    this.TYPE = \"CUSTOMPAGES\";\n}\n\nCustomPageModule.prototype = new Module();\n\nCustomPageModule.prototype.saveParams =\n    function() {\n        return \"\";\n    };\n\n";

  private static final byte _block2_Bytes[] = _getBytes(__customPages._block2);
  /**
   * _block3 opens a JavaScript string literal and _block4 closes it, so whatever is printed
   * between them must be escaped for a JS string.
   */
  private static final String _block3 =  "\n\nCustomPageModule.prototype.toString =\n    function () {\n        var bdy = \"<p><div id=custompages_main_div> ";

  private static final byte _block3_Bytes[] = _getBytes(__customPages._block3);
  private static final String _block4 =  "</div> \\n\";\n        return bdy;\n    };\n\nCustomPageModule.prototype.setContent =\n    function(div_content) {\n        document.getElementById(\"custompages_main_div\").innerHTML = div_content;\n    };\n\n\nCustomPageModule.prototype.refresh =\n    function() {\n    };\n\nCustomPageModule.prototype.getMoniker =\n    function (){\n        return \"WPC Applications\";\n        };\n\nCustomPageModule.prototype.getTitle =\n    function () {\n        return CUSTOMPAGES.CUSTOM_TOOLS_JS;\n    }\n";

  private static final byte _block4_Bytes[] = _getBytes(__customPages._block4);
  /**
   * Resource id passed to ctx.getPageURL to build the URL that is registered with FuzaoThread for
   * this request.
   */
  static int subMenu = ResourceList.PAGE_OBJ_MODULE_STATE_SERVER;

  private static JspFunctionMapper  _fnMap = JspFunctionMapper.getInstance();



  /**
   * Walks from the given tag up through its parents, releasing each classic Tag and ignoring
   * release failures; SimpleTags are only stepped over. _jspService passes null here, so the loop
   * body does not run.
   */
  private static void releaseTags(javax.servlet.jsp.tagext.JspTag t) {
    while(t != null){
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag t2 = (javax.servlet.jsp.tagext.Tag)t;
        t = t2.getParent();
        try{ t2.release(); }catch(Exception ex){}
      }
      else {
        javax.servlet.jsp.tagext.SimpleTag t2 = (javax.servlet.jsp.tagext.SimpleTag)t;
        t = t2.getParent();
      }
    }
  }

  public boolean _isStale() {
    return __customPages._staticIsStale(
                                (weblogic.servlet.jsp.StaleChecker)
                                getServletConfig().getServletContext());
  }

  /**
   * True tells the container to reload the page; the answer comes entirely from the checker, given
   * this page's resource path and recorded values.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale("/js/customPages.jsp",
                               1196976809000L,
                               "9.2.2.0",
                               "America/Los_Angeles"))
    {
      return true;
    }
    return false;
  }

  private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter writer, String text, byte[] bytes) throws java.io.IOException {
    // Bytes are used only when encoding succeeded and the response still reports UTF-8. For
    // example, if the encoding was switched to ISO-8859-1, the string is printed so the writer
    // re-encodes it.
    if (_encodedBytesOk && !_hasEncodingChanged(response)) {
      ((weblogic.servlet.jsp.ByteWriter) writer).write(bytes, text);
    }
    else {
      writer.print(text);
    }
  }

  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
    String hdr = response.getCharacterEncoding();
    // The match is exact and case-sensitive, so "utf-8" in lower case counts as changed and takes
    // the print path.
    if ("UTF-8".equals(hdr)) return(false);
    return(true);
  }

  private static byte[] _getBytes(String s) {
    try {
      return s.getBytes("UTF-8");
    }
    catch (java.io.UnsupportedEncodingException e) {
      _encodedBytesOk = false;
      return(null);
    }
  }

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException {
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    javax.servlet.jsp.tagext.JspTag __jsp_parent = null;
    __customPages page = this;
    // Page context with session support, an 8192-byte buffer and auto-flush enabled.
    javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, (String)null, true, 8192, true);
    response.setHeader("Content-Type", "text/html;charset=" + "UTF-8");
    javax.servlet.jsp.JspWriter out =  pageContext.getOut();
    javax.servlet.jsp.JspWriter _oldOut = out;
    // getSession(true) creates a session if none exists, so the session-scoped context below
    // always has a session to lock on.
    javax.servlet.http.HttpSession session = request.getSession(true);

    try{
      response.setContentType("text/html;charset=UTF-8");
      _writeText(response, out, __customPages._block0, __customPages._block0_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block0, __customPages._block0_Bytes);
      _writeText(response, out, __customPages._block0, __customPages._block0_Bytes);
      AustinContext ctx = null;
      // Locking the session keeps concurrent requests from the same session from each creating and
      // storing their own AustinContext.
      synchronized (session) {
      ctx = (com.ibm.ccd.common.context.AustinContext) pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
        if (ctx == null){
          ctx = new AustinContext();
          pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
        }
      }
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
      _writeText(response, out, __customPages._block2, __customPages._block2_Bytes);
          try{
              // Paired with unregisterThread in the finally block, so the thread is unregistered
              // even when a role or script lookup throws.
              FuzaoThread.registerJSP(ctx.getPageURL(subMenu));


	         /*-- User privileges-----*/

	     int userid = ctx.getSecurityContext().getUserId();
	     int companyid = ctx.getCompanyId();
	     boolean isUserAdmin = false;
		 HashSet scriptSet = new HashSet();
	     // If this returns null, isUserAdmin stays false and scriptSet stays empty, so the table
	     // gets no rows.
	     GenSecRolRole[] rolRole = ctx.getSecurityContext().getRolesForUser(userid, companyid);
	     if(rolRole != null)
	     {
		     for(int i=0; i < rolRole.length; i++)
		     {
		          int roleid = rolRole[i].getRoleId();

		          // for admin roles list all scripts.
		          if (ctx.getSecurityContext().hasAccessToObjectActionForRole(roleid, ObjectActionInfo.Admin__access))
		          {
		               isUserAdmin = true;
		          }
		          else {

		               // for other roles check out the mapping.
		               GenSecRsmRoleToScriptMap [] scriptMap =
		               					GenSecRsmRoleToScriptMapTable.getByRoleId(ctx, companyid, roleid);
		               if (scriptMap != null)
		               {
		                    for(int j=0; j < scriptMap.length; j++)
		                    {
		                         // The set removes duplicates when several roles map the same
		                         // script name.
		                         scriptSet.add(scriptMap[j].getScriptName());
		                    }
		               }

		          }
		     }
	     }
	     /*--- End: User privileges---*/
		ArrayList scriptNames = new ArrayList();
		ArrayList scriptIds = new ArrayList();

		ScriptManager scriptMgr = new ScriptManager(ctx);
		// Each row holds the name at index 0 and the id at index 1. Example: roles mapping only
		// "A" with rows A and B give just A, unless the user is an admin.
		String[][] arrInfoArr = scriptMgr.getScriptNamesAndIds(ScriptTypeEnum.TRIGO_APP_ENUM);

		if(arrInfoArr != null){
			for(int i = 0; i < arrInfoArr.length; i++){
				if(isUserAdmin || scriptSet.contains(arrInfoArr[i][0])){
					scriptNames.add(arrInfoArr[i][0]);
					scriptIds.add(arrInfoArr[i][1]);
				}
			}



		}

		String bdy = "<table border='0' cellspacing='0' cellpadding='0' width='100%' "+
		     							"style='padding-left:3; padding-bottom:1'>";
		// scriptNames and scriptIds were filled together, so index i in one matches index i in the
		// other; each row links to the custom page with that script_id as a query parameter.
		for (int i=0; i<scriptNames.size(); i++)
		{
			String name = (String)scriptNames.get(i);
			String script_id = (String)scriptIds.get(i);

			bdy += "<tr "+ "style='cursor:hand'>";

			bdy += "<a class=popupMenu "+"target=rightframe "+"href='" + ctx.getPageURL(ResourceList.PAGE_OBJ_CUSTOM_PAGE ) + "?script_id="+script_id+"'>";

			bdy += "<td onMouseOver=" + "this.style.backgroundColor=" +"'e4e4e4'" + " onMouseOut=" +
						"this.style.backgroundColor=" +"''"+">"+ name+"</td>";
		    bdy += "</a>";
			bdy += "</tr>";
		}
		bdy += " </table>";
        _writeText(response, out, __customPages._block3, __customPages._block3_Bytes);
          {
            // bdy is escaped because it lands inside the JS string opened by _block3, where an
            // unescaped quote would end the literal early; a null result prints as "null".
            Object expr = (StringUtils.escapeForJS(bdy));
            java.lang.String exprString = (expr == null) ? "null" : expr.toString();
            out.print(exprString);
          }
        _writeText(response, out, __customPages._block4, __customPages._block4_Bytes);



        } finally {
            // Unregister this thread.
            FuzaoThread.unregisterThread();
        }
      _writeText(response, out, __customPages._block1, __customPages._block1_Bytes);
    }
    catch (java.lang.Throwable __ee) {
      // SkipPageException ends the page quietly. Any other throwable first pops nested body
      // writers back to the original out, then releases tags and goes to handlePageException.
      if (!(__ee instanceof javax.servlet.jsp.SkipPageException)) {
        while (out != null && out != _oldOut) out = pageContext.popBody();
            releaseTags(__jsp_parent);
            pageContext.handlePageException(__ee);
      }
    }
  }
}
