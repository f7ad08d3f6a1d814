/*
 * Serves one help page about catalog search as an HTML response written into a buffered JSP
 * writer. Each request finds or creates a per-session AustinContext, may initialize it from login
 * parameters, and renders the help text only when the context's security context is valid;
 * otherwise it stores a return URL and forwards to the login page. While the page is rendered,
 * performance logging, database cleanup, commit or rollback and thread registration wrap the body
 * in a try/finally. After that, a forward requested through the context can replace the output.
 * Static text goes through _writeText, which sends pre-encoded ISO-8859-1 byte arrays when the
 * response charset allows it.
 */
package jsp_servlet._help._content;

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
import java.util.Map;
import java.util.Set;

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
 * Implements StaleIndicator so the container can ask, through _isStale, whether any resource
 * listed in _staticIsStale is out of date.
 */
public final class __catalog_search extends JspBase implements StaleIndicator {

    /**
     * Starts true and is cleared by _getBytes if ISO-8859-1 encoding fails. It must be declared
     * before the byte-array fields because static initializers run in textual order. Declared
     * after them, its "= true" would run last and undo a failure recorded while they were built.
     */
    private static boolean _8859_1_decodable = true;
    private static final String _8859_1 = "ISO-8859-1";
    /**
     * Sent as the Content-Type header in _jspService. It matches the charset the _wl_block arrays
     * are encoded with, so the raw bytes and the declared charset agree.
     */
    private static final String _text_html_charset_ISO_8859_1 = "text/html; charset=ISO-8859-1";

    /**
     * Each _wl_block array holds the ISO-8859-1 bytes of the literal that _jspService passes
     * beside it to _writeText, so the string and its array must be edited together. A null array
     * means encoding failed, and then only the string is used.
     */
    private static final byte _wl_block0[] = _getBytes("\n\n");
    private static final byte _wl_block1[] = _getBytes("\n");
    private static final byte _wl_block2[] = _getBytes("\n\n");
    private static final byte _wl_block3[] = _getBytes("\n\n\n");
    private static final byte _wl_block4[] = _getBytes("\n<html ");
    private static final byte _wl_block5[] = _getBytes(" dir=\"RTL\" ");
    private static final byte _wl_block6[] = _getBytes(">\n");
    /**
     * Page head markup: a client-side script whose search_text function upper-cases the keyword
     * and submits search_form, or shows an alert when the field is empty. It is followed by the
     * opening of the title table; the localized title is printed right after this block.
     */
    private static final byte _wl_block7[] = _getBytes("\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>");
    /**
     * Ends inside the form tag's action attribute, which the help search URL printed next
     * completes.
     */
    private static final byte _wl_block8[] = _getBytes("</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='");
    /**
     * Closes the action attribute and finishes the header tables with a line break.
     */
    private static final byte _wl_block9[] = _getBytes("'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>");
    /**
     * Static body of the help article: catalog selection, Attribute Search and Aggregate Search
     * with their screenshots. It contains no dynamic parts.
     */
    private static final byte _wl_block10[] = _getBytes("\n\n\n    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\n      <tr>\n        <td span class=\"body\">\n          <br>\n          <p>\n            The Item Search module is a powerful tool to search for items in a given Vantor Catalog.\n            The Search module lets you search for items based on their attribute's values\n            or their categorization (including uncategorized items); it lets you search for\n            data across all of an item's attribute's values using Aggregate Search, or, using Attribute Search,\n            for items whose attributes' data match a set of criterias.\n          </p>\n\n          <p>\n            You can access Catalog Search either from the Catalog Console page by selecting a\n            catalog from the console and clicking the search button below the console, or through the\n            Search entry in Content Management.\n          </p>\n        </td>\n      </tr>\n\n\n      <tr>\n        <td span class=\"subtitle\">\n          <br>\n          <p>Selecting a Catalog and the Search Type</p>\n          <br>\n        </td>\n      </tr>\n\n      <tr>\n        <td span class=\"body\">\n          <p>\n            Before performing a search you must first select the Catalog in which to search for items:\n          </p>\n\n\n          <center><img src=\"/help/images/content/search_select_catalog.gif\" border=\"0\"></center>\n\n\n          <p>\n            Having selected a catalog, you must decide what kind of search to perform on it. There are\n            two types of search to choose from: Attribute Search and Aggregate Search.\n          </p>\n\n          <center><img src=\"/help/images/content/select_search_type.gif\" border=\"0\"></center>\n\n\n          <p>You should choose the\n            former when you want to search for items by specifing specific values for specific attributes or\n            to search by category, and the latter when you want to perform a more coarsed grained search,\n            like searching for a strings or numbers  across all of an item's attributes.</p>\n        </td>\n      </tr>\n\n\n      <tr>\n        <td span class=\"subtitle\">\n          <br>\n          <p>Attribute Search</p>\n          <br>\n        </td>\n      </tr>\n\n      <tr>\n        <td span class=\"body\">\n          <p>\n            Attribute Search lets you search for various pieces of data in any number of an item's attributes all at\n            once. The Attribute Search widget is made up of six columns and contains a row for each of the master and\n            child attributes of the items of the selected catalog as well as an extra rows at the bottom to restrict the\n            search to certain categories in the child or master categorization.</p>\n\n\n          <center><img src=\"/help/images/content/attribute_search.gif\" border=\"0\"></center>\n\n          <p>\n            The first two columns of the search widget respectively list the name and type of an attribute. The third\n            column, 'Negation', is a checkbox to specify if the following search criteria should be negated.\n            The fourth column, 'Data',  lets you input data to look for this attribute,\n            and the fifth column, 'Predicate',  lets you choose an expression to predicate\n            the search data you specified in the 'Data' column. </p>\n\n          <p>The form and contents of both the Data and Predicate\n            columns is determined by the  attribute type.\n            For example in the above screenshot, data for the attribute\n            'Qty' of type STRING_ENUMERATION is entered using a drop down control, while data for\n            the 'Sku' attribute of type STRING is entered in a text box. Also notice the different choices of\n            predicates for these two attribute types.</p>\n\n          <p>The last column, 'Include', is a checkbox to indicate if the attribute should be\n            included in the search. If more than one attribute is included in the search, then the search\n            will only return items that match the search criteria given for all of the included attributes.</p>\n\n         <p>If you haven't yet interpreted the meaning of this search, here it is: the search will return all items in\n        the PartsStock catalog who have a 'Sku' value beginning with 23, are not 'ASTS Tested', having 'More that 100' in\n        stock and that are found in categories ending with 'misc'.</p>\n\n\n        <p>Notice in the above screanshot that there is a control to select category specific attributes. This lets\n        you choose category specific attributes for your catalog to add to the main search screen. Note that you will\n        not see this control if your catalog's category tree  has no category specific attributes.</p>\n\n\n                  <center><img src=\"/help/images/content/attribute_search_with_category_attribute.gif\" border=\"0\"></center>\n\n         <p>The screanshot above shows the same search being performed after the category specific attribute 'Price' has\n        been added to the search screen. This search is more even more discriminating than the first one and will only\n        return the items of the previous search that have either aren't in a category having the 'Price' attribute or having\n        a 'Price' less than 54.99.</p>\n\n\n        </td>\n      </tr>\n\n\n\n\n      <tr>\n        <td span class=\"subtitle\">\n          <br>\n          <p>Aggregate Search</p>\n          <br>\n        </td>\n      </tr>\n\n      <tr>\n        <td span class=\"body\">\n          <p>Aggregate Search is a tool that lets you search for a particular piece of data across\n            many item attributes at once; it will return any item for which any  of the item's attributes that are included\n            in the search, match the  search criteria given.</p>\n\n          <center><img src=\"/help/images/content/aggregate_search.gif\" border=\"0\"></center>\n\n          <p>The Aggregate Search Criteria Screen, is divided in 2 logical parts. The top\n            part contains a list of the item attributes for the catalog from which you can select which\n            attributes to include in the search. The first list contains master and child attributes of the\n            catalog while the second contains category specific attributes, if any. You can select more than one attribute,\n            by holding the 'ctrl key', and using the 'Select All' button.</p>\n\n           <p>In the bottom part of the search screen,  you specify the data to search for in the attributes you have selected in the top\n             part. You can search either for\n            character data or numeric data. The widget lets you enter the data to search for in texts fields, and\n            lets you choose from several predicates, as in attribute search, to qualify the search data. Be warned that attributes\n            of type STRING, STRING_ENUMERATION and the like can hold 'number strings'; these are not numbers per say and will not\n            return matches if you perform a numeric search agains them.\n          </p>\n\n        </td>\n      </tr>\n\n\n\n    </table>\n\n    ");
    /**
     * Trailing spacer paragraph written after the article.
     */
    private static final byte _wl_block11[] = _getBytes("\n\n\n\n            <p>&nbsp;</p>\n");

    // Sub-menu variable so that the header can determine what menu to highlight
    static int subMenu = ResourceList.HELP_SYSTEM_CATALOG_SEARCH;

    static final String cvsHeader="$Header: //depot/dev/release/5_3_2/FP005/public_html/help/content/catalog_search.jsp#1 $";
    static final String cvsTagName="$Name$";

    private static JspFunctionMapper _wl_functionMapper = JspFunctionMapper.getInstance();

    /**
     * Release reference to tag
     */
    private static void _releaseTags(JspTag t) {
        // Walks from the given tag up through its parents until a parent is null, so every
        // enclosing handler is reached. A null start does nothing, as with the null base tag in
        // _jspService.
        JspTag parent;
        Object tag = t;
        while(tag != null) {
    	    // Classic Tag handlers get release() called. An exception from release is swallowed so
    	    // the walk still reaches the outer tags.
    	    if (tag instanceof Tag) {
                Tag simple = (Tag) tag;
    	        parent = (JspTag) simple.getParent();
                try{ simple.release(); }catch(Exception e){}
    	    }
            else {
    		// SimpleTag handlers have no release step here; only their parent is read to continue
    		// the walk.
    		SimpleTag simple = (SimpleTag) tag;
    	        parent = simple.getParent();
    	    }
    	    tag = parent;
        }
    }

    /**
     * Casts the servlet context to StaleChecker, so this works only where the container's
     * ServletContext implements that interface.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as one listed resource reports stale: the page itself or one of its
     * four included fragments. The remaining arguments are passed to the checker unchanged.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/help/content/catalog_search.jsp", 1196976798000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//help/help_header.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        // None of the five resources is stale, so the loaded class can keep serving requests.
        return false;
    }

    /**
     * Chooses between the pre-encoded bytes and the string. The bytes are correct only while the
     * response still uses an ISO-8859-1 compatible charset, because they were produced with that
     * charset when the class was initialized.
     */
    private static void _writeText(ServletResponse res, JspWriter out, String s, byte[] buf) throws IOException{
        // The cast to ByteWriter assumes the page context's writer accepts raw byte output; the
        // string is passed along with the bytes.
        if(_8859_1_decodable && ! _hasEncodingChanged(res)){
            ((ByteWriter) out).write(buf, s);
        }
        else{
            // Fallback when the bytes are unavailable or the charset changed: the writer encodes
            // the string itself with the response's current charset, for example UTF-8.
            out.print(s);
        }
    }

    /**
     * Charset names that _hasEncodingChanged treats as compatible with the pre-encoded block
     * arrays.
     */
    private final static String origCS = _8859_1;
    private final static String CP1252 = "Cp1252";
    private final static String ISO8859_1 = "ISO8859_1";
    private final static String ASCII = "ASCII";

    /**
     * Reports whether the response charset differs from the ISO-8859-1 family used for the block
     * arrays. For example, "Cp1252" or "ASCII" gives false, so bytes are written. "UTF-8" gives
     * true, and so does a null encoding, since no equals check matches null and the else branch
     * requires non-null.
     */
    private static boolean _hasEncodingChanged(ServletResponse res){
        String reqEnc = res.getCharacterEncoding();
        String encoding = reqEnc;
        boolean encodingChanged = true;

        if(origCS.equals(reqEnc) || CP1252.equals(reqEnc) || ISO8859_1.equals(reqEnc) || ASCII.equals(reqEnc)){
            encodingChanged = false;
        }
        else if((encoding != null) && encoding.equals(origCS)){
            encodingChanged = false;
        }

        return encodingChanged;
    }

    /**
     * Encodes a literal with ISO-8859-1 during class initialization. If the JVM rejects that
     * charset, it records the failure in _8859_1_decodable and returns null. _writeText then never
     * uses the null buffer, because the flag is false.
     */
    private static byte[] _getBytes(String s){
        byte[] buf = null;
        try{
            buf = s.getBytes(_8859_1);
        }
        catch(UnsupportedEncodingException ex){
            _8859_1_decodable = false;
        }
        return buf;
    }

    /**
     * Renders one request: obtains a PageContext, writes the page behind a security check, and on
     * success may forward to a URL the context requested. Any throwable escaping the body goes to
     * the page context's error handling unless it is a SkipPageException.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        javax.servlet.ServletConfig config = getServletConfig();
        JspFactory factory = JspFactory.getDefaultFactory();
        JspWriter jsptmpout0 = null;
        javax.servlet.ServletContext application = config.getServletContext();
        JspTag _jsptx_jsp_Base = null;
        __catalog_search __tagPageRef = this;
        // Page context with a session, an 8192-char buffer and auto-flush on. The buffer is what
        // lets out.clear() discard already written text before a forward, as long as the buffer
        // has not been flushed yet.
        PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
        // Set right after the page context is created and before any output, so the declared
        // charset matches the ISO-8859-1 bytes _writeText sends.
        response.setHeader("Content-Type", _text_html_charset_ISO_8859_1);
        jsptmpout0 = pageContext.getOut();
        JspWriter out = jsptmpout0;
        JspWriter oldOut = jsptmpout0;
        // Creates the session if missing, so the per-session context below always has a session to
        // live in.
        HttpSession vSession = request.getSession(true);
        try{

            // Write JSP script
            _writeText(response, jsptmpout0, "\n\n", _wl_block0);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n\n", _wl_block2);
            _writeText(response, jsptmpout0, "\n\n", _wl_block2);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n\n\n", _wl_block3);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n\n", _wl_block2);
            // Called while only whitespace has been buffered, so the response headers can still be
            // changed.
            HTTPUtils.setHttpServletResponseHeadersForHTML( response );
            _writeText(response, jsptmpout0, "\n\n", _wl_block2);
            _writeText(response, jsptmpout0, "\n\n\n", _wl_block3);

                // Synchronizing on the session makes the lookup and the creation one step. Two
                // concurrent requests of the same session therefore share one AustinContext
                // instead of each storing its own.
                AustinContext context_ = null;
                // Get context from Session if exist..
                synchronized(vSession) {
                    context_ = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
                    // First request of a session: a fresh context is stored under "ctx" in session
                    // scope and reused by later requests.
                    if (context_ == null) {
                        context_ = new AustinContext();
                        pageContext.setAttribute("ctx", context_, PageContext.SESSION_SCOPE);
                    }
                }

            _writeText(response, jsptmpout0, "\n<html ", _wl_block4);
 // Adds dir="RTL" to the html tag when the user's locale belongs to a bidirectional region, so
 // right-to-left languages lay out correctly.
 if (LocaleUtils.isBidiRegion(context_.getLocaleContext().getLocale()))  {
            
            _writeText(response, jsptmpout0, " dir=\"RTL\" ", _wl_block5);
}
            _writeText(response, jsptmpout0, ">\n", _wl_block6);

                // Use context in request to init Context...
                HttpServletRequest req = null;

                // The request is wrapped in FuzaoRequest. This wrapper, not the raw request,
                // supplies the login parameter, the context initialization and the return URL
                // built when the security check fails.
                req = (HttpServletRequest) new FuzaoRequest(request);
                // The "trigo_login" parameter marks a login submission. When checkString yields a
                // value, the context is initialized from the request before the security check, so
                // the check below sees the result of that initialization.
                String login = StringUtils.checkString(req.getParameter("trigo_login"), null);
                // showPopup stays true in this page, so the profile popup below depends only on
                // the PERF_POPUP session entry.
                boolean showPopup = true;
                if (null != login)
                    context_.initializeContextFromRequest(req);

                // Only a valid security context gets the help page. Otherwise the else branch at
                // the end forwards to the login page.
                if (context_.getSecurityContext().isValid()) {
                    try {
                        // Registers this page with the current thread;
                        // FuzaoThread.unregisterThread after the finally block's database work
                        // undoes it.
                        FuzaoThread.registerJSP( context_.getPageURL(subMenu));
                        // The perf log is reset and a "Page::" timer is begun here. The finally
                        // block ends the same label and dumps the profile.
                        context_.getPerfLog().reset();
                        context_.getPerfLog().begin("Page::" + context_.getPageURL(subMenu) );

                        // The view permission id is looked up from the page id plus "__view"; for
                        // example, page id P gives action name "P__view".
                        int saId = ObjectActionInfo.getObjectActionId(context_.getPageId(subMenu) + "__view");
                        boolean allow = context_.getSecurityContext().hasAccess(saId);

                        // Access is granted regardless of hasAccess for the enterprise page action
                        // and for any action name ending in PANE__view or SERVER__view.
                        if (ObjectActionInfo.getObjectActionName(saId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                            ||(ObjectActionInfo.getObjectActionName(saId).endsWith("PANE__view")))
                                    allow = true;
                        if ((ObjectActionInfo.getObjectActionName(saId).endsWith("SERVER__view")))
                            allow = true;
                        
                        // restrictedAccess is set only when access was denied and the page is none
                        // of the listed exempt pages, such as sign-out, no-privilege or renderer.
                        boolean restrictedAccess = false;
                        if (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
                            subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
                            !allow && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && subMenu != ResourceList.PAGE_OBJ_RENDERER 
                            && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) {

                            restrictedAccess = true;
                        }

                        // Pages flagged Austin-only count as off limits when the context is not an
                        // Austin context.
                        boolean trigoPage =  context_.getPageAustinOnlyFlag(subMenu) && !context_.isAustin();
                        // indexOf(...) != 0 means the page id does not start with "HELP_". A page
                        // id with that prefix never invalidates the context, whatever
                        // restrictedAccess or trigoPage say.
                        if ((restrictedAccess || trigoPage) && context_.getPageId(subMenu).indexOf("HELP_")!=0) {
                            // Invalidation only marks the context; this request still goes on to
                            // write the page below.
                            context_.setValid(false);
                        }

                        context_.getGUIContext().setCurrentSubMenu(subMenu);
                        int cid = context_.getCompanyId();

            _writeText(response, jsptmpout0, "\n\n", _wl_block2);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>", _wl_block7);
            // Title text comes from the context's message lookup for the help intro resource. If
            // the lookup returns null, the toString call throws, and the catch below writes the
            // error redirect script instead.
            out.print( String.valueOf(context_.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()) );
            _writeText(response, jsptmpout0, "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='", _wl_block8);
            // Prints the help search page URL that HelpTools builds for this context.
            out.print( String.valueOf(HelpTools.getURL(context_, ResourceList.HELP_SYSTEM_HELP_SEARCH)) );
            _writeText(response, jsptmpout0, "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>", _wl_block9);
            // Article text is fully static; nothing here depends on the request or the context.
            _writeText(response, jsptmpout0, "\n\n\n    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\n      <tr>\n        <td span class=\"body\">\n          <br>\n          <p>\n            The Item Search module is a powerful tool to search for items in a given Vantor Catalog.\n            The Search module lets you search for items based on their attribute's values\n            or their categorization (including uncategorized items); it lets you search for\n            data across all of an item's attribute's values using Aggregate Search, or, using Attribute Search,\n            for items whose attributes' data match a set of criterias.\n          </p>\n\n          <p>\n            You can access Catalog Search either from the Catalog Console page by selecting a\n            catalog from the console and clicking the search button below the console, or through the\n            Search entry in Content Management.\n          </p>\n        </td>\n      </tr>\n\n\n      <tr>\n        <td span class=\"subtitle\">\n          <br>\n          <p>Selecting a Catalog and the Search Type</p>\n          <br>\n        </td>\n      </tr>\n\n      <tr>\n        <td span class=\"body\">\n          <p>\n            Before performing a search you must first select the Catalog in which to search for items:\n          </p>\n\n\n          <center><img src=\"/help/images/content/search_select_catalog.gif\" border=\"0\"></center>\n\n\n          <p>\n            Having selected a catalog, you must decide what kind of search to perform on it. There are\n            two types of search to choose from: Attribute Search and Aggregate Search.\n          </p>\n\n          <center><img src=\"/help/images/content/select_search_type.gif\" border=\"0\"></center>\n\n\n          <p>You should choose the\n            former when you want to search for items by specifing specific values for specific attributes or\n            to search by category, and the latter when you want to perform a more coarsed grained search,\n            like searching for a strings or numbers  across all of an item's attributes.</p>\n        </td>\n      </tr>\n\n\n      <tr>\n        <td span class=\"subtitle\">\n          <br>\n          <p>Attribute Search</p>\n          <br>\n        </td>\n      </tr>\n\n      <tr>\n        <td span class=\"body\">\n          <p>\n            Attribute Search lets you search for various pieces of data in any number of an item's attributes all at\n            once. The Attribute Search widget is made up of six columns and contains a row for each of the master and\n            child attributes of the items of the selected catalog as well as an extra rows at the bottom to restrict the\n            search to certain categories in the child or master categorization.</p>\n\n\n          <center><img src=\"/help/images/content/attribute_search.gif\" border=\"0\"></center>\n\n          <p>\n            The first two columns of the search widget respectively list the name and type of an attribute. The third\n            column, 'Negation', is a checkbox to specify if the following search criteria should be negated.\n            The fourth column, 'Data',  lets you input data to look for this attribute,\n            and the fifth column, 'Predicate',  lets you choose an expression to predicate\n            the search data you specified in the 'Data' column. </p>\n\n          <p>The form and contents of both the Data and Predicate\n            columns is determined by the  attribute type.\n            For example in the above screenshot, data for the attribute\n            'Qty' of type STRING_ENUMERATION is entered using a drop down control, while data for\n            the 'Sku' attribute of type STRING is entered in a text box. Also notice the different choices of\n            predicates for these two attribute types.</p>\n\n          <p>The last column, 'Include', is a checkbox to indicate if the attribute should be\n            included in the search. If more than one attribute is included in the search, then the search\n            will only return items that match the search criteria given for all of the included attributes.</p>\n\n         <p>If you haven't yet interpreted the meaning of this search, here it is: the search will return all items in\n        the PartsStock catalog who have a 'Sku' value beginning with 23, are not 'ASTS Tested', having 'More that 100' in\n        stock and that are found in categories ending with 'misc'.</p>\n\n\n        <p>Notice in the above screanshot that there is a control to select category specific attributes. This lets\n        you choose category specific attributes for your catalog to add to the main search screen. Note that you will\n        not see this control if your catalog's category tree  has no category specific attributes.</p>\n\n\n                  <center><img src=\"/help/images/content/attribute_search_with_category_attribute.gif\" border=\"0\"></center>\n\n         <p>The screanshot above shows the same search being performed after the category specific attribute 'Price' has\n        been added to the search screen. This search is more even more discriminating than the first one and will only\n        return the items of the previous search that have either aren't in a category having the 'Price' attribute or having\n        a 'Price' less than 54.99.</p>\n\n\n        </td>\n      </tr>\n\n\n\n\n      <tr>\n        <td span class=\"subtitle\">\n          <br>\n          <p>Aggregate Search</p>\n          <br>\n        </td>\n      </tr>\n\n      <tr>\n        <td span class=\"body\">\n          <p>Aggregate Search is a tool that lets you search for a particular piece of data across\n            many item attributes at once; it will return any item for which any  of the item's attributes that are included\n            in the search, match the  search criteria given.</p>\n\n          <center><img src=\"/help/images/content/aggregate_search.gif\" border=\"0\"></center>\n\n          <p>The Aggregate Search Criteria Screen, is divided in 2 logical parts. The top\n            part contains a list of the item attributes for the catalog from which you can select which\n            attributes to include in the search. The first list contains master and child attributes of the\n            catalog while the second contains category specific attributes, if any. You can select more than one attribute,\n            by holding the 'ctrl key', and using the 'Select All' button.</p>\n\n           <p>In the bottom part of the search screen,  you specify the data to search for in the attributes you have selected in the top\n             part. You can search either for\n            character data or numeric data. The widget lets you enter the data to search for in texts fields, and\n            lets you choose from several predicates, as in attribute search, to qualify the search data. Be warned that attributes\n            of type STRING, STRING_ENUMERATION and the like can hold 'number strings'; these are not numbers per say and will not\n            return matches if you perform a numeric search agains them.\n          </p>\n\n        </td>\n      </tr>\n\n\n\n    </table>\n\n    ", _wl_block10);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n\n\n\n            <p>&nbsp;</p>\n", _wl_block11);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n\n", _wl_block2);
            _writeText(response, jsptmpout0, "\n", _wl_block1);

                    } catch (Throwable t){
                        // Error path for anything thrown while building the page. By default the
                        // response gets a script that sends the top-level window to the static
                        // error page.
                        String langID;
                        String vInit = null;
                        // Locale for the error page comes from the user's LOCALE setting, falling
                        // back to the empty default given to checkString.
                        langID = StringUtils.checkString(context_.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
                        // For example, with locale "en_US" the script sets
                        // top.document.location.href to the error page URL followed by
                        // "?locale=en_US".
                        vInit = "<script language=\"JavaScript\">\ntop.document.location.href = \"" +
                                    Tools.getURL(context_, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + langID + "\"\n" +
                                "</script>\n";

                        try {
                            // Throwables that are not AustinException are logged with their stack
                            // trace; AustinExceptions are not logged here.
                            if (!(t instanceof AustinException))
                                Logger.getLogger("jsp.footer").error("Not an AustinException", t);
                            // When the "exception_visible" setting equals "true" and the context
                            // is an Austin context, the redirect script is replaced by the stack
                            // trace rendered through UtilBean.showError.
                            if ("true".equals(Configuration.getValue("exception_visible", ""))
                                && context_.isAustin()) {    // show exception
                                // The stack trace is captured into an in-memory writer with an
                                // initial capacity of 1000 chars, which grows as needed.
                                CharArrayWriter outC = new CharArrayWriter(1000);
                                PrintWriter writerC = new PrintWriter(outC);
                                t.printStackTrace(writerC);
                                String error = outC.toString();
                                vInit = UtilBean.showError(context_, error);
                                writerC.close();
                            }
                        } catch(Throwable th) {
                        } finally {
                            // Printed in finally, so the redirect script, or the stack trace if it
                            // was already set, is written even when logging or formatting throws.
                            out.println(vInit);
                        }
                    } finally {
                        // Runs whether the page succeeded or failed: closes the timer and profile
                        // and commits, rolling back if any of these steps throws.
                        try {
                            // The DB context is cleaned here and again in the finally below, so
                            // cleanup happens both before the profile work and after the commit or
                            // rollback.
                            context_.getDBContext().cleanUp();

                            context_.getPerfLog().end("Page::" + context_.getPageURL(subMenu) );
                            // The DB context is told to use a transaction before the profile is
                            // dumped. The commit below, or the rollback in the catch, ends it.
                            context_.getDBContext().useTransaction();
                            // dump returns the profile id that the popup link below points to.
                            int profileId = context_.getPerfLog().dump();
                            try{
                                // The popup appears only when the session holds a PERF_POPUP
                                // entry. A failure here is logged and does not stop the commit.
                                if ((context_.getSessionContext().getFromSession("PERF_POPUP") != null) &&  showPopup ){
                                    // For example, profile id 42 gives the analysis page URL
                                    // followed by "?profile_id=42", opened through
                                    // openTrigoPopupWin when the button is clicked.
                                    StringBuffer url = new StringBuffer(Tools.getURL(context_, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS));
                                    url.append("?profile_id=").append(profileId);
                                    String profile = "<b><u> Page Profile </u></b>";
                                    String buttonHTML;
                                    String onClickOption = "onClick=\"openTrigoPopupWin('" + url.toString() + "'); return false;\"";
                                    buttonHTML = UtilBean.getSubmitButtonJS(context_, profile, onClickOption, false, null);
                                    out.println(UtilBean.showResult(context_, "Profile info for " + profileId + " ready at " + buttonHTML));
                                }
                            }catch(Throwable tee){
                                Logger.getLogger("jsp.footer").error("Could not display popup", tee);
                            }

                            // The commit is reached only when every earlier step in this try
                            // succeeded.
                            context_.getDBContext().commit();
                        } catch(Throwable x) {
                            // Any failure in ending the timer, dumping or committing leads to a
                            // rollback. The error is printed and logged, not rethrown.
                            context_.getDBContext().rollback();
                            x.printStackTrace();
                            Logger.getLogger("jsp.footer").error("Performance: rollback", x);
                        } finally {
                            context_.getDBContext().cleanUp();
                        }

                        // Unregisters the thread registered before the page body ran.
                        FuzaoThread.unregisterThread();
                    }	// end of try/catch/finally

                    // check for jsp forwarding...
                    if (null != context_ && null != context_.getGUIContext() && context_.getGUIContext().isJSPForwardSet()) {

                        // Forward path: runs after the finally block, and only when the GUI
                        // context has a forward set.
                        StringBuffer parms = new StringBuffer("");
                        HashMap map = context_.getGUIContext().getJSPForwardParams();

                        // Builds the query string from the forward parameters: the first entry
                        // starts with "?", later ones with "&". For example, {a=1, b=2} gives
                        // "?a=1&b=2", in the map's iteration order, which HashMap does not fix.
                        // Keys and values are appended unchanged.
                        if (null != map && map.size() > 0) {
                            int i = 0;
                            Set s = map.entrySet();
                            java.util.Iterator it = s.iterator();

                            while (it.hasNext()) {
                                Map.Entry m = (Map.Entry)it.next();
                                String key = (String)m.getKey();
                                String value = (String)m.getValue();
                                if (i == 0)
                                    parms.append("?" + key + "=" + value + "");
                                else
                                    parms.append("&" + key + "=" + value + "");
                                i++;
                            }
                        }

                        // Re-reads the UTF-8 bytes as ISO8859-1, so each byte becomes one char.
                        // For example, "é" (two UTF-8 bytes) becomes two chars, which an
                        // ISO-8859-1 conversion turns back into the same two bytes.
                        String s2 = new String(parms.toString().getBytes("UTF-8"), "ISO8859-1");
                        String jspPage = context_.getGUIContext().getJSPForwardURL() + s2;
                        // The stored forward URL is cleared before forwarding. Because the context
                        // lives in the session, a later request would otherwise forward again.
                        context_.getGUIContext().setJSPForwardURL(null);

                        // Buffered output of this page is discarded, so only the forward target's
                        // output reaches the client.
                        out.clear();
                        pageContext.forward(jspPage);
                        // Returns right after forwarding, so nothing more is written to this
                        // response.
                        return;
                    } else {
                        
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);
            _writeText(response, jsptmpout0, "\n", _wl_block1);

                    }

                } else {    // security checks failed... login
                    // Login path for an invalid security context.
                    String nextPageURL = null;
                    // A return URL is kept only for the secure invoker page or when a login was
                    // attempted; it is the request URI plus "?" and the query string. Otherwise
                    // null is stored, which clears any earlier forward URL.
                    if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != login))
                        nextPageURL = req.getRequestURI() + "?" + req.getQueryString();

                    // Stored in the session's GUI context, where the forward check of a later
                    // request can pick it up.
                    context_.getGUIContext().setJSPForwardURL(nextPageURL);
                    _writeText(response, jsptmpout0, "\n", _wl_block1);

                    // Discards buffered output so the login page replaces this page entirely.
                    out.clear();
                    String jspPage = Tools.getURL(context_, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                    // parms is empty, so the plain forward branch below always runs, and
                    // charEncoding matters only for the makeURI branch.
                    String[][] parms = new String[][]{};
                    String charEncoding = req.getCharacterEncoding();
                    if (charEncoding == null) {
                        charEncoding = "ISO-8859-1";
                    }
                    if (parms.length == 0) {
                        pageContext.forward(jspPage);
                    } else {
                        pageContext.forward(HttpParsing.makeURI(jspPage, parms, charEncoding));
                    }
                    // Ends the request after forwarding to the login page.
                    return;
                }	// end of check for security
            
        }
 catch( Throwable t) {
        	// A SkipPageException ends the page quietly; anything else goes to the page context's
        	// error handling.
        	if ( !(t instanceof SkipPageException)){
            // Pops nested body writers until out is back to the page's original writer, so error
            // output reaches the real response writer.
            for (; out != null && out != oldOut; out = pageContext.popBody()) {}
            // Releases any tag handlers still open; with the null base tag used here, this does
            // nothing.
            _releaseTags(_jsptx_jsp_Base);
            // The page context either forwards to a configured error page or rethrows the problem
            // to the container.
            pageContext.handlePageException(t);
        }
 }
    } // _jspService
}
