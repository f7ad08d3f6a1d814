/*
 * Renders a frame page listing the validation errors of the entry that is active in a workflow
 * step screen widget. _jspService writes fixed markup blocks through _writeText and takes or
 * creates the session's AustinContext. It forwards to the login page when the security context is
 * invalid, and otherwise checks page access. It then follows the stand-alone widget named by
 * request parameters to the active entry holder and its EntryValidationErrors, writes a summary
 * line, and calls renderInvalidLocations to list locations sorted by display path. A finally block
 * closes the performance log in its own transaction, and a forward URL left on the GUI context is
 * then followed.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.CatalogViewEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.fastcollections.FastIntObjectHashMap;
import com.ibm.ccd.common.gendb.GenSecCviCtgView;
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
import com.ibm.ccd.content.common.CtgTab;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.widgets.WorkEntryHolder;
import com.ibm.ccd.content.widgets.WorkListHolder;
import com.ibm.ccd.content.widgets.WorkflowStepScreen;
import com.ibm.ccd.element.common.CatIdCtrId;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.serialized.common.EntryNode;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

public final class __entry_data_validation_errors extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

  /**
   * Starts true and is cleared by _getBytes when ISO-8859-1 encoding fails; once false, _writeText
   * prints the string form of every block instead of its bytes.
   */
  private static boolean _encodedBytesOk = true;
  private static final String _originalEncoding = "ISO-8859-1";
  private static final String _block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme Systems\n- 5724-I68\n-\n- (C) Copyright Acme Systems 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n- {COPYRIGHT-END} -->\n";
  /**
   * Each block's bytes are computed once at class load; they are null if encoding failed, which is
   * why _writeText checks _encodedBytesOk before using them.
   */
  private static final byte[] _block0Bytes = _getBytes(_block0);

  private static final String _block1 = "\n";
  private static final byte[] _block1Bytes = _getBytes(_block1);

  private static final String _block2 = "\n\n";
  private static final byte[] _block2Bytes = _getBytes(_block2);

  private static final String _block3 = "\n\n\n";
  private static final byte[] _block3Bytes = _getBytes(_block3);

  private static final String _block4 = "\n<html ";
  private static final byte[] _block4Bytes = _getBytes(_block4);

  /**
   * Written inside the opening html tag only when the user's locale is a bidi region, so the page
   * lays out right to left.
   */
  private static final String _block5 = " dir=\"RTL\" ";
  private static final byte[] _block5Bytes = _getBytes(_block5);

  private static final String _block6 = ">\n";
  private static final byte[] _block6Bytes = _getBytes(_block6);

  private static final String _block7 = "\n\n<html ";
  private static final byte[] _block7Bytes = _getBytes(_block7);

  private static final String _block8 = ">\n<head>\n    ";
  private static final byte[] _block8Bytes = _getBytes(_block8);

  /**
   * clearValidationErrs and setVisible resize the parent's frameset, with a third row of 0 hiding
   * this pane and 100 showing it. setValidationErrs(true) shows the pane, reloads by reassigning
   * href and fills the body with the loading message printed between this block and the next;
   * false lowers the parent's modal count and hides the pane.
   */
  private static final String _block9 = "\n    <link rel=\"stylesheet\" href=\"/css/validation_errors.css\">\n    <script src=\"/js/util/Runtime.js\"></script>\n    <script src=\"/js/modules/utils.js\"></script>\n    <script src=\"/js/uicomponents/base.jsp\"></script>\n<script>\n    var g_info = null;\n   var framework = parent;\n\nfunction clearValidationErrs()\n{\n    var rightFrameSet = parent.document.getElementById(\"rightframeset\");\n    rightFrameSet.rows = \"25,*,0\";\n}\n\n\nfunction setVisible ()\n{\n    var rightFrameSet = parent.document.getElementById(\"rightframeset\");\n    rightFrameSet.rows = \"25,*,100\";\n}\n\nfunction setValidationErrs (hasErrors)\n{\n    if (hasErrors)\n    {\n        setVisible();\n        // window.location.reload() doesn't work in showModalDialog ...\n        window.location.href = window.location.href;\n        window.document.body.innerHTML = \"<font size=-1><i>";
  private static final byte[] _block9Bytes = _getBytes(_block9);

  // browseToError reads the error's path, tab, catId and ctrId with getAttribute: a browser shows
  // an element's own attributes as properties only where the HTML standard names them.
  private static final String _block10 = "</i></font>\";\n    }\n    else\n    {\n        framework.decrModalCnt(1);\n        clearValidationErrs();\n    }\n}\n\n\nfunction browseToError(ele)\n{\n    var path = ele.getAttribute('path');\n    var tabName = ele.getAttribute('tab');\n    var locationNode = ele.parentNode.parentNode;\n    var catId = locationNode.getAttribute('catId');\n    var ctrId = locationNode.getAttribute('ctrId');\n\n    framework.getEntryExplorerFrame().setTabNameAndPath (tabName, path);\n    var locationExplorer = framework.getLocationHierarchyFrame();\n    locationExplorer.browseToCategory(ctrId, catId, tabName, path);\n}\n\n\nfunction showHideErrorList (ele)\n{\n    var errorList = ele.parentNode.nextSibling;\n\n    var visible = errorList.style.display == 'block';\n    errorList.style.display = visible ? 'none' : 'block';\n    ele.src = visible ? '/images/newlook/plus.png' : '/images/newlook/minus.png';\n}\n\n</script>\n    </head>\n    <body onload=\"parent.body_onload();\">\n    <div style=\"width:100%;height:100%; overflow: auto;\">\n";
  private static final byte[] _block10Bytes = _getBytes(_block10);

  /**
   * Closes the scrolling div, body and html that _block10 opened.
   */
  private static final String _block11 = "\n    </div>\n</body>\n</html>\n\n";
  private static final byte[] _block11Bytes = _getBytes(_block11);

  /**
   * The page object id that keys the page URL, page id, access check, performance log entry and
   * current sub-menu for this page.
   */
  static int subMenu = ResourceList.PAGE_OBJ_CAT_CREATE;

  private static JspFunctionMapper _jspx_fnmap_0 = JspFunctionMapper.getInstance();

  /**
   * Walks from the given tag up through its parents, calling release() on each classic Tag and
   * ignoring any exception; a SimpleTag is only stepped past to its parent.
   */
  private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
    while (tag != null) {
      if (tag instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag) tag;
        // The parent is read before release() so that moving up the chain does not rely on the
        // tag's state after release.
        tag = ((javax.servlet.jsp.tagext.Tag) tag).getParent();
        try {
          t.release();
        }
        catch (Exception e) {
        }
      } else {
        tag = ((javax.servlet.jsp.tagext.SimpleTag) tag).getParent();
      }
    }
  }
  

  /**
   * Lets the container ask whether the generated page must be rebuilt, using the servlet context
   * as the stale checker.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
  }

  /**
   * True as soon as the page source or either of the two included login fragments is stale against
   * its recorded timestamp; the checks stop at the first stale resource.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
    if (sc.isResourceStale("/ccd_content/entry_data_validation_errors.jsp", 1196976796000l, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
      return true;
    return false;
  }



/**
 * Writes the prepared bytes only when class-load encoding worked and the response charset counts
 * as unchanged; otherwise the string is printed so the writer encodes it. Example: a response
 * charset of UTF-8 makes _hasEncodingChanged true, so out.print(s) runs.
 */
private static void _writeText(javax.servlet.ServletResponse resp, javax.servlet.jsp.JspWriter out, String s, byte[] b)
  throws java.io.IOException
{
  if(!_encodedBytesOk || _hasEncodingChanged(resp))
  {
    out.print(s);
  }
  else
  {
    ((weblogic.servlet.jsp.ByteWriter)out).write(b,s);
  }
}


/**
 * Returns false only for ISO-8859-1, Cp1252, ISO8859_1 or ASCII; any other name, or a null
 * encoding, counts as changed.
 */
private static boolean _hasEncodingChanged(javax.servlet.ServletResponse resp)
{
  String encoding = resp.getCharacterEncoding();
  if("ISO-8859-1".equals(encoding) || "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) || "ASCII".equals(encoding)) return false;
  if("ISO-8859-1".equals(encoding)) return false;
  return true;
}
  
/**
 * Encodes a block as ISO-8859-1; on UnsupportedEncodingException it clears _encodedBytesOk and
 * returns null.
 */
private static byte[] _getBytes(String s)
{
  try { return s.getBytes(_originalEncoding); } catch (java.io.UnsupportedEncodingException x) { _encodedBytesOk = false; }
  return null;
}

/**
 * Groups the local errors by category tree and asks each tree for the display paths of its
 * erroneous categories. It merges every tree's rows of path and {CatIdCtrId, error list} into one
 * array, sorts them by path and writes the first maxLocations rows as expandable divs. Each error
 * becomes a link that browseToError follows.
 */
private static void renderInvalidLocations (AustinContext ctx, HttpServletRequest request, Writer out, IItem item, EntryValidationErrors errors, int maxLocations)
    throws java.io.IOException, com.ibm.ccd.common.error.AustinException
{
    // Keys are category and category tree id pairs, and values are the errors found at that
    // location; a null map writes nothing.
    Map<CatIdCtrId, List<ValidationError>> locals = errors.getLocals();
    
    // Both ids fall back to -1 through checkInt's default argument when the parameter is absent.
    int stepId = com.ibm.ccd.common.util.StringUtils.checkInt(request.getParameter("stepId"), -1);
    int caId = com.ibm.ccd.common.util.StringUtils.checkInt(request.getParameter("caId"), -1);

    ICatalog catalog = item.getCatalog();
    // Uses the name of the catalog's default view, or the literal "[System Default]" when there is
    // none, to look up the item-location view.
    GenSecCviCtgView defaultCatView = ctx.getCtgViewMgr().getDefaultDbView(catalog.getId(), catalog.getTypeEnum());
    String catViewName = (defaultCatView == null ? "[System Default]" : defaultCatView.getViewName());
    ICtgView workflowCtgView = null;
    // Without both a step id and a collaboration area id, the item-location view is fetched
    // without a step; otherwise the variant for that workflow step is used. The view later maps
    // each error's node to the tab that shows it.
    if (stepId == -1 || caId == -1)
    {
        workflowCtgView = ctx.getCtgViewMgr().getByName(catalog, catViewName, CatalogViewEnum.ITEM_LOCATION_ENUM);
    }
    else
    {
        IStepAtPath step = StepAtPath.getById (ctx, stepId);
        ctx.getWorkflowMgr().getCollaborationAreaById(caId);
        workflowCtgView = ctx.getCtgViewMgr().getByName(catalog, catViewName, CatalogViewEnum.ITEM_LOCATION_ENUM, step.getStep());
    }

    
    if (locals != null)
    {
        // create map for sorting
        // 1. group by ctr
        // 2. per ctr create map catId -> errors
        // 3. order map slots/errors by cat paths
        // 4. order all ctrs
        Object[][] permCatsAndErrors = null;

        // Caches each category tree by ctrId so it is fetched once, however many erroneous
        // categories share it.
        FastIntObjectHashMap allCTs = new FastIntObjectHashMap();
        HashMap<Integer, Map<String, Object[]>> permCtrs = new HashMap<Integer, Map<String, Object[]>>();
        for (Map.Entry<CatIdCtrId, List<ValidationError>> entry : locals.entrySet())
        {
            CatIdCtrId catIdCtrId = entry.getKey();
            List<ValidationError> errors2 = entry.getValue();


            int ctrId = catIdCtrId.ctrId;
            ICategoryTree ct = (ICategoryTree)allCTs.get(ctrId);
            if (ct == null)
            {
                ct = ctx.getCatalogMgr().getCategoryTreeById(ctrId);
                allCTs.put(ctrId, ct);
            }
            Map<String, Object[]> catHashMap = permCtrs.get(ctrId);
            if (catHashMap == null)
            {
                catHashMap = new HashMap<String, Object[]>();
                permCtrs.put(ctrId, catHashMap);
            }
            // The catId is stored as a decimal string because it is matched against the last
            // segment of a delimiter-split id path; a repeated catId within one tree replaces the
            // earlier entry.
            catHashMap.put((catIdCtrId.catId+""), new Object[] { catIdCtrId, errors2 });
        }
        for (Map.Entry<Integer, Map<String, Object[]>> entry : permCtrs.entrySet())
        {
            Integer catIdInt = entry.getKey();
            Map<String, Object[]> catHashMap = entry.getValue();
            // The key is a category tree id from permCtrs, so this reads the tree cached in the
            // first loop.
            ICategoryTree ct = (ICategoryTree)allCTs.get(catIdInt);

            Set<String> catIds = catHashMap.keySet();
            ArrayList<String> catIdsList = new ArrayList<String>();
            catIdsList.addAll(catIds);

            String defaultDelimiter = "/";
            // just get ID list there, use large max
            List listOfPaths = ct.getDisplayPathsForCategories(catIdsList, 999999999, "\uF8FF", defaultDelimiter, defaultDelimiter);
            Object[][] catsAndErrors = new Object[listOfPaths.size()][2];
            int i = 0;
            for (Object listEle : listOfPaths)
            {
                String[] arrEle = (String[])listEle;
                catsAndErrors[i][0] = arrEle[0];
                List catPathList = com.ibm.ccd.common.util.StringUtils.split(arrEle[2], defaultDelimiter);
                // The last id segment selects the stored entry; for example, "12/57/203" gives
                // "203", which finds the row stored under key "203".
                String idTrenn = (String)catPathList.get(catPathList.size()-1);
                catsAndErrors[i][1] = catHashMap.get(idTrenn);
                i++;
            }
            // The first tree's rows are used as they are; each later tree's rows are appended by
            // copying both arrays into a new one of combined length, for example 3 rows plus 2
            // rows gives 5.
            if (permCatsAndErrors == null)
            {
                permCatsAndErrors = catsAndErrors;
            }
            else
            {
                // combine (sort later)
                Object[][] oldPerms = permCatsAndErrors;
                permCatsAndErrors = new Object[oldPerms.length+catsAndErrors.length][2];
                for (i=0; i<oldPerms.length; i++)
                    permCatsAndErrors[i] = oldPerms[i];
                for (i=0; i<catsAndErrors.length; i++)
                    permCatsAndErrors[i+oldPerms.length] = catsAndErrors[i];
            }
        }

        // Sorts ascending by String.compareTo on the display path, so rows from different trees
        // interleave by UTF-16 code unit order, with case counting.
        Arrays.sort
        ( permCatsAndErrors, new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    return ((String)((Object[])o1)[0]).compareTo((String)((Object[])o2)[0]);
                }
            }
        );

        final String sep = "\uF8FF";
        // Stops once maxLocations rows are written; with 200, rows 0 to 199 appear and the rest
        // are left out.
        for (int i=0; i<permCatsAndErrors.length && i!=maxLocations; i++)
        {
            String permPath = (String)permCatsAndErrors[i][0];
            Object[] catIdAndErrors = (Object[])permCatsAndErrors[i][1];
            CatIdCtrId catIdCtrId = (CatIdCtrId)catIdAndErrors[0];
            List<ValidationError> errors2 = (List<ValidationError>)catIdAndErrors[1];

            int len = errors2.size();

            String errorInfo = "error" + (len == 1 ? "" : "s");

            // The path is HTML-escaped before each separator is replaced, so the inserted span
            // markup is not escaped itself.
            permPath = com.ibm.ccd.common.util.StringUtils.replaceString(com.ibm.ccd.common.util.StringUtils.escapeForHTML(permPath), sep, "<span style=\"font-family: webdings\">&#052;</span>");
            // Appends the error count, for example "Shoes/Red (3)".
            String locName = permPath + " <span class=\"error-loc-cnt\">(" + len + ")</span>";

            // Row classes alternate by position in the sorted output: the first row is even, the
            // second odd, and so on.
            String clazz = (i%2)==0 ? "error-loc-even" : "error-loc-odd";

            out.write("<div class=\"" + clazz + "\">" +
                      "<div class=\"error-header\"><img onclick='showHideErrorList(this)' class=\"error-expand\" align=absmiddle src='/images/newlook/plus.png' border=0>" + locName + "</div>");
            // This list div is written right after the header div with no text between them,
            // because showHideErrorList reaches it through the image's parent's nextSibling.
            // browseToError reads catId and ctrId from this div, two levels above each link.
            out.write("<div catId=\"" + catIdCtrId.catId + "\" ctrId=\"" + catIdCtrId.ctrId + "\" class=\"error-list nodisplay\">");

            for (ValidationError err : errors2)
            {
                // format: attribute name: [err type] err desc
                EntryNode node = err.getEntryNode();
                // The attribute's display name is the first part of the "name: [type] description"
                // text.
                String attrName = node.getNode().getEntryNodeDisplayName(ctx);

                String err_type = err.getType().toString(ctx);
                String error = err.getError();

                String errMsg = "<span class=\"error-attr-name\">"+com.ibm.ccd.common.util.StringUtils.escapeForHTML(attrName)+":</span> " +
                                "[<span class=\"error-attr-type\">" + com.ibm.ccd.common.util.StringUtils.escapeForHTML(err_type) + "</span>]";
                // The description is appended, escaped, only when it is non-null and not empty.
                if (error != null && !"".equals(error))
                    errMsg += " <span class=\"error-attr-desc\">" + com.ibm.ccd.common.util.StringUtils.escapeForHTML(error) + "</span>";

                // A null tab means the node is on no tab of this view, so the link gets no tab
                // attribute and browseToError reads null for it.
                CtgTab tab = workflowCtgView.getTabForNodeId(node.getNode().getId());

                // The empty href together with "return false" keeps the frame from navigating; the
                // link's path attribute carries the node's exact path, escaped.
                out.write("<div class=\"error-item\">" +
                          "<a " + (tab != null ? "tab=\"" + com.ibm.ccd.common.util.StringUtils.escapeForHTML(tab.getTabName()) + "\" " : "") + "path=\"" + com.ibm.ccd.common.util.StringUtils.escapeForHTML(node.getExactPath()) + "\" href=\"\" onclick=\"browseToError (this); return false;\">" + errMsg + "</a>" +
                          "</div>");
                }

            // Closes the error list div and the location div opened above.
            out.write("</div></div>");
            }
        }

}

/**
 * Each request writes the page and checks login and access. It lists the errors, then, whatever
 * fails, closes the performance log and may follow a pending forward.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    javax.servlet.jsp.tagext.JspTag _jspx_parent = null;

    // The arguments give no error page, a session, an 8192-character buffer and autoflush; the
    // clear() calls before each forward work only while nothing has been flushed.
    javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // Sets an ISO-8859-1 charset, which _hasEncodingChanged treats as unchanged, so blocks go out
    // as prepared bytes.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    javax.servlet.jsp.JspWriter _jspx_out = pageContext.getOut();
    javax.servlet.jsp.JspWriter _jspx_out_ = _jspx_out;

    // Creates the session if needed; it is both the lock and the store for the AustinContext.
    javax.servlet.http.HttpSession session = request.getSession(true);

    try {
      this._writeText(response, _jspx_out, _block0, _block0Bytes);
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block2, _block2Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block2, _block2Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block2, _block2Bytes); 
      this._writeText(response, _jspx_out, _block2, _block2Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block1, _block1Bytes); 
      this._writeText(response, _jspx_out, _block2, _block2Bytes); 

  // set the default HTTP headers
  HTTPUtils.setHttpServletResponseHeadersForHTML(response);

  this._writeText(response, _jspx_out, _block2, _block2Bytes); 

  this._writeText(response, _jspx_out, _block3, _block3Bytes); 

  AustinContext ctx;

  // Locking the session keeps two concurrent requests of the same session from each creating and
  // storing their own context.
  synchronized(session)
  {
    ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);

    if (ctx == null)
    {
      ctx = new AustinContext();

      pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);    
    }
  }

  this._writeText(response, _jspx_out, _block4, _block4Bytes);
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ) { 
   this._writeText(response, _jspx_out, _block5, _block5Bytes);
 } 
  this._writeText(response, _jspx_out, _block6, _block6Bytes);

   // Request parameters are read through this wrapper from here on, and renderInvalidLocations
   // receives it too.
   HttpServletRequest reqWrapper = new FuzaoRequest(request);

   boolean perfPopupOn = true;  // for pages having popups for performance info

  // Null when the parameter is absent, through checkString's default argument.
  String trigo_login = com.ibm.ccd.common.util.StringUtils.checkString(reqWrapper.getParameter("trigo_login"), null);
  // if the user is coming from the log in page, the context is initialized from the request
  if (null != trigo_login)
  {
      ctx.initializeContextFromRequest(reqWrapper);
  }

  if ( !ctx.getSecurityContext().isValid() )
  {
    // A return URL is kept only when this page is the secure invoker or the request came from the
    // login page; otherwise the forward URL is set to null.
    String forwardUrl = ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != trigo_login)) ? reqWrapper.getRequestURI() + "?" + reqWrapper.getQueryString() : null;
    ctx.getGUIContext().setJSPForwardURL(forwardUrl);

    this._writeText(response, _jspx_out, _block1, _block1Bytes);

           // Discards the buffered output so the forward to the login page starts on an empty
           // response.
           _jspx_out.clear();
        
            String url = Tools.getURL( ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
    
            // With no parameters, the plain forward branch below runs; the other branch would
            // build a URI from the parameters in the request charset.
            String [][] params1 = new String [0][0];
    
            String charEncoding = reqWrapper.getCharacterEncoding();
            // default to ISO-8859-1
            if (charEncoding == null) charEncoding = "ISO-8859-1";
        
            if (params1.length == 0)
            {
                pageContext.forward(url);
            }
            else
            {
                pageContext.forward(HttpParsing.makeURI(url, params1, charEncoding));
            }
    // Returns before the profiling try block, so no performance entry is logged and the thread is
    // never registered.
    return;
  }
 
  // update the thread info for fuzao
  try
  {
      // Registers the page with the thread registry; the matching unregisterThread call is in the
      // finally block below.
      FuzaoThread.registerJSP (ctx.getPageURL(subMenu));


  // detailed page profile info:
 
  ctx.getPerfLog().reset();
  // Starts the performance entry under "Page::" plus the page URL; the finally block ends it under
  // the same key.
  ctx.getPerfLog().begin(("Page::" + ctx.getPageURL(subMenu)));
  
  // The view action name is the page id plus "__view", for example "X" gives "X__view".
  int objectActionID = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
  boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActionID);

  // these view actions are always granted
  if ((ObjectActionInfo.getObjectActionName(objectActionID)).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
      (ObjectActionInfo.getObjectActionName(objectActionID)).endsWith("PANE__view") ||
      (ObjectActionInfo.getObjectActionName(objectActionID)).endsWith("SERVER__view"))
      hasAccess = true;

  // The page counts as invalid only when access is denied and subMenu is none of the listed exempt
  // pages.
  boolean invalid =     (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) && 
                        (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT ) &&
                        (!hasAccess) && 
                        (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY ) &&
                        (subMenu != ResourceList.PAGE_OBJ_RENDERER ) &&
                        (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP ) &&
                        (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT )
                        ;

  // True when the page is flagged for the Austin context but this context is not one.
  boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

  // help pages are never invalidated
  if ((invalid || austinOnly) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0))
    ctx.setValid(false);
  
  // Stores this page as the current sub-menu on the GUI context.
  ctx.getGUIContext().setCurrentSubMenu(subMenu);
  ctx.getCompanyId();

  this._writeText(response, _jspx_out, _block2, _block2Bytes); 

  this._writeText(response, _jspx_out, _block1, _block1Bytes);
  this._writeText(response, _jspx_out, _block7, _block7Bytes);
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ) { 
   this._writeText(response, _jspx_out, _block5, _block5Bytes);
 } 
  this._writeText(response, _jspx_out, _block8, _block8Bytes); 
      // Links the stylesheet of the user's current look in the head.
      _jspx_out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
  this._writeText(response, _jspx_out, _block9, _block9Bytes);
      // The localized loading text goes into the setValidationErrs script and becomes the body's
      // text during a reload.
      _jspx_out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_LOADING_VALIDATION_ERRORS)));
  this._writeText(response, _jspx_out, _block10, _block10Bytes);
 // sTopWidgetName and sTopWidgetType name the stand-alone widget whose top widget holds the
 // worklist; both are empty when absent.
 String entryCtr = StringUtils.checkString(reqWrapper.getParameter("sTopWidgetName"), ""); 

 String entryCtrType = StringUtils.checkString(reqWrapper.getParameter("sTopWidgetType"), ""); 

 // Follows widget, top widget, worklist holder, active entry holder, and then the item and its
 // work entry's errors. A missing link throws, and the catch below then writes the error page
 // script.
 WorkListHolder listHolder = (WorkListHolder)ctx.getRenderingMgr().getExistingStandAloneWidget(entryCtrType, entryCtr, ResourceList.PAGE_OBJ_RENDERER).getTopWidget().getProperty(WorkflowStepScreen.PROPERTY_WORKLIST_HOLDER); 

 WorkEntryHolder holder = (WorkEntryHolder)listHolder.getProperty(WorkListHolder.PROPERTY_ACTIVE_HOLDER);
 IItem item = (IItem)holder.getProperty(WorkEntryHolder.PROPERTY_ENTRY); 

 EntryValidationErrors evs = holder.getWorkEntry().getValidationErrors(); 
 
 // Limits how many locations renderInvalidLocations writes, and sets the count above which a note
 // says only the first ones are shown.
 final int maxLocations = 200; 

 // With no validation errors object, only the closing markup is written.
 if (evs != null) { 
         int globalsCnt = (evs.getGlobals().size());
         int localLocationCnt = (evs.getInvalidLocationCnt());
         // For example, 0 global errors and 3 invalid locations give a total of 3, so the summary
         // is shown.
         boolean showErrs = ((globalsCnt + localLocationCnt) > 0); 

 if (showErrs) { 
   // Shows the pane at once through the script's setVisible.
   _jspx_out.write("<script> setVisible(); </script>");
 String msg = ctx.getMessage(ResourceList.CONTENT_INFO_SAVE_FAILED); 

         // The message is the save-failed text followed by a singular or plural phrase for each
         // kind of error. For example, 2 globals and 1 location give the plural attributes text
         // with "2" and the singular location text.
         if (globalsCnt > 0) 
         { 
         	if (globalsCnt > 1) msg += ctx.getMessage(ResourceList.CONTENT_INFO_ATTRIBUTES_FAILED_VALIDATION, new Object[]{String.valueOf(globalsCnt)});
         	else msg += ctx.getMessage(ResourceList.CONTENT_INFO_ATTRIBUTE_FAILED_VALIDATION);
         } 
         if (localLocationCnt > 0) 
         { 
         	if (localLocationCnt > 1) msg += ctx.getMessage(ResourceList.CONTENT_INFO_LOCATIONS_FAILED_VALIDATION, new Object[]{String.valueOf(localLocationCnt)});
         	else msg += ctx.getMessage(ResourceList.CONTENT_INFO_LOCATION_FAILED_VALIDATION);
         } 

   // The whole built message is HTML-escaped before it is written next to the alert icon.
   _jspx_out.write("<div class=\"Ak\"><img align=absmiddle valign=absmiddle src='/images/newlook/alert_error_leftbar_icon.gif'> " + com.ibm.ccd.common.util.StringUtils.escapeForHTML(msg)); 
         // Adds the "only the first 200 shown" note when the number of locations exceeds the cap.
         if (localLocationCnt > maxLocations) { 
                 _jspx_out.write(" <i>(" + com.ibm.ccd.common.util.StringUtils.escapeForHTML(ctx.getMessage(ResourceList.CONTENT_INFO_ONLY_FIRST_ERRORS_SHOWN, new Object[] { String.valueOf(maxLocations) })) + ")</i>"); 
         } 
   _jspx_out.write("</div>");
 } 

         // Reached only when invalid locations exist, which also means the summary was written.
         if (localLocationCnt > 0)
         { 
                  renderInvalidLocations (ctx, reqWrapper, _jspx_out, item, evs, maxLocations); 
         } 
  } 

  // Closes the page markup whether or not errors were listed.
  this._writeText(response, _jspx_out, _block11, _block11Bytes); 
  this._writeText(response, _jspx_out, _block1, _block1Bytes); 
  this._writeText(response, _jspx_out, _block1, _block1Bytes); 
  this._writeText(response, _jspx_out, _block1, _block1Bytes); 
  this._writeText(response, _jspx_out, _block1, _block1Bytes); 
  this._writeText(response, _jspx_out, _block1, _block1Bytes); 
  this._writeText(response, _jspx_out, _block1, _block1Bytes); 
  this._writeText(response, _jspx_out, _block1, _block1Bytes); 
  this._writeText(response, _jspx_out, _block1, _block1Bytes); 
  this._writeText(response, _jspx_out, _block1, _block1Bytes); 
  this._writeText(response, _jspx_out, _block1, _block1Bytes); 
  this._writeText(response, _jspx_out, _block2, _block2Bytes); 
  this._writeText(response, _jspx_out, _block1, _block1Bytes);
  } catch (Throwable throwable) {
    // Builds a script that sends the top window to the static error page, passing the user's
    // locale setting, or an empty string if there is none.
    String localeCode = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue( UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
    String sErrorUrl = Tools.getURL( ctx, ResourceList.PAGE_OBJ_STATIC_ERROR );
    String errorScript = "<script language=\"JavaScript\">\n" +
                         "top.document.location.href = \"" + sErrorUrl + "?locale=" + localeCode + "\"\n" +
                         "</script>\n";

    try
    {
      // log exception to front log   
        if (!(throwable instanceof AustinException))
        {
           // AustinExceptions are not logged here; any other throwable is logged with its stack
           // trace.
           Logger.getLogger("jsp.footer").error("Not an AustinException",throwable);
        }
      // show On-Screen Debug If Desired
        if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
        {
           // When configuration sets exception_visible to "true" and the context is Austin, the
           // stack trace is shown on screen instead of the redirect script.
           CharArrayWriter cw = new CharArrayWriter(1000);
	       PrintWriter ew = new PrintWriter(cw);
           throwable.printStackTrace(ew);
           errorScript = UtilBean.showError(ctx, cw.toString());
           ew.close();
        }
    }
    catch (Throwable t){}
    finally
    {
      // Prints whichever script was chosen, even if the logging or debug step above failed.
      _jspx_out.println(errorScript); // default error script (see above)
    }   
  } finally {
    // close the trans, log the performance and show the profile log popup if requested
    if (true)
    {
        try
        {
            // Cleans up the database context before starting the transaction that holds the
            // performance dump.
            ctx.getDBContext().cleanUp();
            ctx.getPerfLog().end(("Page::" + ctx.getPageURL(subMenu)));
            ctx.getDBContext().useTransaction();
            // dump it to the database table
            int id = ctx.getPerfLog().dump();
            // and finally display it:
            try
            {
                // only show the popup if we have the appropriate session var set
                if ((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && perfPopupOn)
                {
                    // The popup links to the profile analysis page for the dumped profile id and
                    // appears only when the PERF_POPUP session value is set.
                    String url = Tools.getURL( ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS ) + "?profile_id=" + id;
                    String openIt = "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"";
                    String header = "<b><u> Page Profile </u></b>";
                    String imBeHere = UtilBean.getSubmitButtonJS(ctx, header, openIt, false, null);
                    _jspx_out.println( UtilBean.showResult(ctx, "Profile info for " + id + " ready at "+imBeHere));
                }
            }
            catch (Throwable t)
            {
                Logger.getLogger("jsp.footer").error("Could not display popup",t);
            }
           
            // The commit comes after the popup step, whose own catch keeps a display failure from
            // undoing the dump; any other failure rolls back, and cleanUp runs in every case.
            ctx.getDBContext().commit();
        }
        catch (Throwable t)
        {
            ctx.getDBContext().rollback();
            t.printStackTrace();
            Logger.getLogger("jsp.footer").error("Performance: rollback",t);
        }
        finally
        {
            ctx.getDBContext().cleanUp();
        }
    }    

    // close the thread registry for fuzao
    FuzaoThread.unregisterThread();
  }

  
  // Another component may have set a JSP forward on the GUI context while the page ran; if so, the
  // page forwards there instead of finishing.
  if ( null != ctx
        && null != ctx.getGUIContext()
        && ctx.getGUIContext().isJSPForwardSet()
  )
  {
      // Builds a query such as "?a=1&b=2" from the forward parameters, in the map's iteration
      // order, using each key and value as it stands.
      StringBuffer fwdParams = new StringBuffer ("");
      HashMap fwdParamMap = ctx.getGUIContext().getJSPForwardParams();
      if (null != fwdParamMap &&
          fwdParamMap.size() > 0
         )
      {
          Set entrySet = fwdParamMap.entrySet ();
          int i = 0;
          for (Iterator it = entrySet.iterator (); it.hasNext () ; )
          {
              Map.Entry entry = (Map.Entry)it.next ();
              String paramName = (String)entry.getKey ();
              String paramValue = (String)entry.getValue ();
              if (i == 0)
              {
                  fwdParams.append ("?" + paramName + "=" + paramValue + "");
              }
              else
              {
                  fwdParams.append ("&" + paramName + "=" + paramValue + "");
              }
              i++;
          }
      }

      // The UTF-8 bytes of the query are read back as ISO-8859-1, so each non-ASCII character
      // becomes one character per byte; for example, "é" becomes two characters.
      String fwdUrl = ctx.getGUIContext().getJSPForwardURL() + new String(fwdParams.toString().getBytes("UTF-8"), "ISO8859-1");
      // The forward URL is cleared so a later page on this context does not forward again.
      ctx.getGUIContext().setJSPForwardURL(null);
          
        // Clearing works only while nothing has been flushed from the 8192-character buffer.
        _jspx_out.clear();
        pageContext.forward (fwdUrl);
        return;
  } 

  this._writeText(response, _jspx_out, _block1, _block1Bytes); 
  this._writeText(response, _jspx_out, _block1, _block1Bytes); 
  this._writeText(response, _jspx_out, _block1, _block1Bytes); 
    } catch (Throwable throwable) {
      // A SkipPageException ends the page quietly. Any other throwable pops nested body writers
      // back to the page writer, releases tags and goes to the container's page exception
      // handling.
      if (!(throwable instanceof SkipPageException)) {
        while (_jspx_out != null && _jspx_out != _jspx_out_)
          _jspx_out = pageContext.popBody();
        _releaseTags(_jspx_parent);
        pageContext.handlePageException(throwable);
      }
    }
  }

}
