/*
 * Serves a fixed help article on creating a catalog within an aggregation feed, wrapped in a
 * header and title bar, with two values filled in from a session-scoped context. _jspService runs
 * each request: it gets or creates the context under "ctx" and sends users with an invalid
 * security context to the login page. For other users it checks page authorization, writes the
 * body, and then closes out database work and performance logging in a finally block. Static
 * markup goes through writeText, which writes bytes encoded once at class load and falls back to
 * the String when encoding failed or the response charset differs. A forward URL stored in the GUI
 * context during the request replaces the buffered output.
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

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * _isStale lets the container ask whether the page source or any of its four included fragments
 * has changed since this class was built.
 */
public final class __catalog_aggregation_help extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Walks from the given tag up through its parents. Each classic Tag is released, and an
   * exception from release is swallowed so that one failing tag does not stop the rest. SimpleTag
   * instances are only stepped past with getParent. A null argument ends the loop at once.
   */
  private static void releaseTags(java.lang.Object tag) {
    Object t = tag;
    while (t != null) {
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag t2 = (javax.servlet.jsp.tagext.Tag) t;
        t = t2.getParent();
        try { t2.release(); } catch (Exception e) {}
      }
      else {
        // Any object that is not a Tag is cast to SimpleTag, so every ancestor must be one of
        // these two kinds or a ClassCastException follows.
        javax.servlet.jsp.tagext.SimpleTag st = (javax.servlet.jsp.tagext.SimpleTag) t;
        t = st.getParent();
      }
    }
  }


  /**
   * The servlet context must also implement StaleChecker; otherwise this cast throws
   * ClassCastException.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)
                         ( getServletConfig().getServletContext()));
  }

  /**
   * Returns true at the first resource reported stale, so later resources are not checked. Returns
   * false only when the page and all four include fragments report current against their fixed
   * timestamps.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale("/help/aggregation/catalog_aggregation_help.jsp",1196976798000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//help/help_header.jsp.include",1196976798000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//help/help_footer.jsp.include",1196976798000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/login.jsp.include",1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;

    return false;
  }

  /**
   * Shared by all requests. getBytes sets it to false when a block fails to encode, and nothing
   * resets it, so from then on writeText prints Strings only.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Charset used to encode every text block at class load. It matches the charset declared in the
   * Content-Type header set in _jspService, which lets the byte path be used.
   */
  private static final String originalEncoding = "ISO-8859-1";

  /**
   * Each static block is passed both as a String and as its bytes, so nothing is encoded per
   * request. The byte path casts out to WebLogic's ByteWriter, so it needs the page writer to be
   * that type.
   */
  private static void writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out,
                                  String s, byte[] b) throws IOException {
    // Don't write to the JspWriter if its encoding has changed since we
    // got its bytes; instead, write the String.
    // If we couldn't encode the bytes properly, print the String.
    if (! encodedBytesOk || hasEncodingChanged(response))
      out.print(s);
    else
      ((weblogic.servlet.jsp.ByteWriter) out).write(b, s);
  }

  /**
   * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for any other value,
   * including null. For example, a response switched to UTF-8 gives true, so writeText prints the
   * String and the writer encodes it in the new charset.
   */
  private static boolean hasEncodingChanged(javax.servlet.ServletResponse response) {
    String newEncoding = response.getCharacterEncoding();
    // The aliases ISO8859_1 and ASCII are synonyms for ISO-8859-1
    return "ISO-8859-1".equals(newEncoding) || "Cp1252".equals(newEncoding)?
           false :
           "ISO8859_1".equals(newEncoding) || "ASCII".equals(newEncoding)?
            false :
            "ISO-8859-1".equals(newEncoding) ? false : true;
  }

  /**
   * Returns null instead of throwing, so a static initializer cannot fail class loading. The null
   * bytes are never written, because writeText checks encodedBytesOk before using the byte path.
   */
  private static byte[] getBytes(String s) {
    try {
      return s.getBytes(originalEncoding);
    }
    catch (java.io.UnsupportedEncodingException e) {
      encodedBytesOk = false;
      return null;
    }
  }

  /**
   * Fixed markup written in _jspService in a set order. textBlock1, textBlock2 and textBlock3 are
   * one, two and three newlines and are reused many times.
   */
  private static final String textBlock0 =
"<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * These byte fields are declared after encodedBytesOk. Static initializers run in textual order,
   * so that flag is already true before any getBytes call can clear it; declared later, its
   * initializer would set it back to true.
   */
  private static final byte[] textBlock0Bytes = getBytes(textBlock0);
  private static final String textBlock1 = "\n";
  private static final byte[] textBlock1Bytes = getBytes(textBlock1);
  private static final String textBlock2 = "\n\n";
  private static final byte[] textBlock2Bytes = getBytes(textBlock2);
  private static final String textBlock3 = "\n\n\n";
  private static final byte[] textBlock3Bytes = getBytes(textBlock3);
  /**
   * textBlock4 opens the html tag and textBlock6 closes it. textBlock5, a right-to-left dir
   * attribute, goes between them only for bidirectional locales.
   */
  private static final String textBlock4 = "\n<html ";
  private static final byte[] textBlock4Bytes = getBytes(textBlock4);
  private static final String textBlock5 = " dir=\"RTL\" ";
  private static final byte[] textBlock5Bytes = getBytes(textBlock5);
  private static final String textBlock6 = ">\n";
  private static final byte[] textBlock6Bytes = getBytes(textBlock6);
  /**
   * Holds a small search script and the start of the title bar. It ends inside a bold table cell,
   * so the localized help intro printed next becomes the bold title text.
   */
  private static final String textBlock7 =
"\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
  private static final byte[] textBlock7Bytes = getBytes(textBlock7);
  /**
   * Finishes the title cell and then opens an HTML comment that wraps a search form. It ends
   * inside the form's action attribute, which is filled with the help search URL before textBlock9
   * closes the quote.
   */
  private static final String textBlock8 = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
  private static final byte[] textBlock8Bytes = getBytes(textBlock8);
  /**
   * Closes the search form's attribute, the HTML comment and the header tables, and ends with a
   * line break before the article.
   */
  private static final String textBlock9 = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
  private static final byte[] textBlock9Bytes = getBytes(textBlock9);
  /**
   * The help article body, written unchanged for every request.
   */
  private static final String textBlock10 =
"\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>How can I create a catalog?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\nCatalogs can be created from many areas of the application. One of them is within an aggregation feed.\n<br>\n<br>\nTo create a new catalog during a syndication, click the New button at the right of the step.\nThe following steps are required in order to create a new catalog:\n<ul>\n<li>Catalog Specification\n<li>Name\n<li>Category Tree\n</ul>\n<br>\n<br>\n<b>Catalog Specification</b><br>\nThe first step in creating a catalog is to build its specification. In the same way that a file specification\ndefines a data source, a catalog specification is used to define the data fields within a catalog.\nClick New to create a new catalog specification.\n<br>\n<br>\nSince it is obvious that this time, a catalog specification is being built, the first step in the process\nis selected by default.\n<br>\n<br>\nThe second step involves entering a name for that catalog specification. Note: Make sure to replace\nany name already entered, as in some instance, the application will suggest the last name entered\nby default, in occurrence in this case the file specification.\n<br>\n<br>\nThe third step is to select a \"Link Type\". Link type refers to a very powerful feature of Trigo that\nallows catalogs to be linked in a Master-Child fashion, or more visually in a Master-Customer/Buyer\nSpecific fashion. What this means is that it is possible to build a master catalog and subsequently\nbuild one or multiple linked catalogs that will inherit all the fields of the master catalog but that\ncan hold their own unique \"custom\" fields.\n<br>\n<br>\nAn example of this is a supplier that has one set of items for all its buyers, but that has a\ndifferent pricing scheme for each of them. The optimal setup would then be to create one master\ncatalog that contains all items, with all common attributes, and give it a generic name such as\n\"Master Catalog\". Then, the supplier would create as many \"linked\" catalogs as it has buyers and\nspecify only ONE field in their specification, the Price. This way, whenever a modification is\nbrought to an attribute like the short description, the update has to be made only once to the\nmaster and all buyer-specific automatically inherit the change. If the supplier wishes to apply\na promotion to only one buyer, then only that buyer-specific catalog need to be updated, with no\nmodification to the master catalog.\n<br>\n<br>\nThe last step of creating a master catalog specification is to provide details on the field structure\nof the catalog. The step is extremely similar to providing the same information for a file specification,\nwith a few subtle differences.\n<br>\n<br>\nA catalog specification can contain as many fields as necessary. In our example, the catalog contains all\nthe fields available in the sample file, and an additional Image field that is assumed to be populated through\na second feed (not described here).\n<br>\n<br>\nAs with a file specification, it is possible to define a variety of properties for each of the\nfields that are built into the specification.  Everything from the field's data type to its minimum\nand maximum lengths can be specified.  It is also possible to change the order of the attributes within\nthe catalog using the little up/down arrows.\n<br>\n<br>\nIt is also required to identify the field that will act as the Primary Key. A primary key is a field\nthat will contain data that is unique across the catalog. For example, a primary key could be the part\nnumber if it is guaranteed that all items added to the catalog have a different part number. The primary\nkey is heavily used by Trigo to perform operations to a catalog, particularly when applying updates.\nIn addition, basic and detailed views must be defined. Whenever an item is displayed within Trigo, it will\neither display the attributes selected in basic view or in detailed view.\nTo save the catalog specification, click Save, then Close, then Back to Create Catalog.\nSelect the newly created catalog specification, then click Select.\n<br>\n<br>\n<b>Name</b><br>\nA name for the new catalog is required. Since this is a master catalog, give it an appropriate name\nsuch as \"Master Catalog\", then click on Create Catalog.\n<br>\n<br>\n<b>Category Tree</b><br>\nFinally, it is necessary to provide information on the category tree structure that will be used by the catalog.\nThis is another very strong feature of the application. Within Trigo, catalogs and category trees\nare two completely independent entities. This means that it is possible to build one or many catalogs\nwithout any information relative to the categorization of the items in it. It is equally possible to\nbuild one or multiple empty category trees without any item belonging to any of its categories.  Once\nthis work is done, it is possible to \"associate\" catalogs and category trees in a \"many-to-many\" fashion.\nThis means that a catalog can use multiple category trees, and a category tree can be used by many catalogs!\nAlthough this may at first seem like a very abstract concept, it is actually quite useful.\nFor example, using this feature, it is easy to maintain a catalog that needs to be categorized\nusing a standard taxonomy like UN/SPSC and a custom taxonomy, with the two categorization schemes\nbeing completely independent one from another. This means that at any single moment, the same catalog\ncan be \"viewed\" in two different ways: through a standard UN/SPSC categorization and through a custom\ncategorization. In addition, the second aspect of this feature allows the standard UN/SPSC category tree\nto be used with other catalogs, without having to redo the work of building the category tree.\n<br>\n<br>\nThe flow of creating a catalog and applying category trees goes somewhat like this.\n<ul>\n<li>First, a catalog is created and populated with items.\n<li>Second, a first category tree is built, independently of the catalog (at this point, none of the items\nhave been associated to any category).\n<li>Third, a second category tree is built, again independently of the catalog (and of the first category tree).\n<li>Then, an association is made between the catalog and the first category tree.\n</ul>\n<br>\n<br>\nAll items within the catalog appear as uncategorized and must be assigned a category. Once this work is done,\nthe catalog can be viewed using the first category tree and all items properly categorized. Then, the second\ncategory tree can be associated to the catalog, without having any effect on the work done with\nthe first category tree. All items thus appear uncategorized with respect to this second category tree\n(but are categorized in the first category tree) and must be categorized. Once this work is done, the\ncatalog can be viewed using this second category tree and all items properly categorized. It is then\npossible to view the catalog using the first category tree, then the second, and switch by the simple\nclick of a button.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
  private static final byte[] textBlock10Bytes = getBytes(textBlock10);
  /**
   * Trailing spacer paragraph written after the article and before the final newlines.
   */
  private static final String textBlock11 = "\n\n\n\n            <p>&nbsp;</p>\n";
  private static final byte[] textBlock11Bytes = getBytes(textBlock11);


  /**
   * Identifies this page to the context. It drives the page URL, page id, authorization check,
   * performance label and current sub-menu in _jspService. It is static and not final, so every
   * request reads the same value.
   */
  static int subMenu = ResourceList.HELP_SYSTEM_CREATE_CATALOG;
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/aggregation/catalog_aggregation_help.jsp#1 $";
  static final String cvsTagName = "$Name$";



  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();




  /**
   * Output is buffered in 8192 bytes. This lets out.clear() discard text already written, before
   * either the login forward or the forward to a stored URL. Any Throwable that escapes, other
   * than SkipPageException, pops pushed body writers and goes to the page context's exception
   * handling.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws javax.servlet.ServletException, IOException
  {
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    Object page = this;
    PageContext pageContext = null;

    javax.servlet.jsp.tagext.JspTag __jsp_tag_starteval = null;
    javax.servlet.jsp.JspWriter out;
    javax.servlet.jsp.JspFactory __jsp_factory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    // Asks for a session, an 8192-byte buffer and autoflush. No error page URL is given.
    pageContext = __jsp_factory.getPageContext(this, request, response,
                                               null, true, 8192, true	);

    // Get the output writer
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    out = ((javax.servlet.jsp.PageContext)pageContext).getOut();
    javax.servlet.jsp.JspWriter writer = out;
    // Creates a session when none exists, so the session lock and the session-scoped context below
    // always have a session to use.
    HttpSession session = request.getSession(true);

    try {


writeText(response, out, textBlock0, textBlock0Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock2, textBlock2Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock3, textBlock3Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock2, textBlock2Bytes);

// Called while the output is still small and buffered. Headers can no longer change once a servlet
// response is committed.
HTTPUtils.setHttpServletResponseHeadersForHTML( response );

writeText(response, out, textBlock2, textBlock2Bytes);
writeText(response, out, textBlock3, textBlock3Bytes);

AustinContext context = null;
// Locking the session stops two concurrent requests in one session from each creating a context
// and overwriting the other's "ctx" attribute.
synchronized(session){
  context = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
  if (context == null) {
    context = new AustinContext();
    pageContext.setAttribute("ctx", context, PageContext.SESSION_SCOPE);
  }
}

writeText(response, out, textBlock4, textBlock4Bytes);

// Adds the right-to-left attribute to the html tag when the context locale is in a bidirectional
// region.
if (LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())){

writeText(response, out, textBlock5, textBlock5Bytes);
}

writeText(response, out, textBlock6, textBlock6Bytes);
 
// Read only in the finally block. There, together with a PERF_POPUP session entry, it decides
// whether a profile link is printed.
boolean showPerfPopup = true; // always set to true if popup to be shown; 

    // Wraps the raw request. Every parameter, URI and query string read below goes through this
    // wrapper.
    HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
          
    //0. initialize context
      
    String trigo_login = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
    
    // Only a request carrying trigo_login re-initializes the context from request data. That can
    // change the validity seen by the security check that follows.
    if (null != trigo_login) {
       context.initializeContextFromRequest(fuzaoRequest);
    }
    
    //1. check security
    if(!context.getSecurityContext().isValid()){
       // The return URL is kept only when this page is the secure invoker or the request came with
       // trigo_login. Otherwise null is stored, which clears any earlier forward target. For
       // example, a request with trigo_login=x stores the request URI plus "?" plus the query
       // string.
       String currentURI = (subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER)&&(null == trigo_login) ? null : fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();       
       context.getGUIContext().setJSPForwardURL(currentURI);
    
// out.clear() then drops everything buffered so far, including the html opening, so the login page
// is the only output. This works only while the 8192-byte buffer has not been flushed.
writeText(response, out, textBlock1, textBlock1Bytes);
      // invalid session, direct user to logon sreen
      out.clear();
      // Resolves the login page URL through the context.
      String urlString = Tools.getURL(context, ResourceList.PAGE_OBJ_ENTER_LOGIN);
      String[][] params = new String[0][];
      // Falls back to ISO-8859-1 when the request declares no charset. The value is used only when
      // building a forward URI with parameters.
      String encoding = fuzaoRequest.getCharacterEncoding();
      if (encoding == null) {
          encoding = "ISO-8859-1";
      }
      if (params.length == 0) {
          // Returning right after the forward means nothing more is written. It also skips the try
          // below, so no thread registration or performance logging is started and none needs
          // closing.
          pageContext.forward( urlString );
          return;
      }
      pageContext.forward( HttpParsing.makeURI(urlString, params, encoding) );
      return;
    }
    // The finally of this try always runs database cleanup, ends and dumps the performance log,
    // and unregisters the thread, whether the body finishes or throws.
    try {

    	//update FuzaoThread Status
    	FuzaoThread.registerJSP(context.getPageURL(subMenu));
    
    	//currently, this code is to show how much time spent on each jsp page
    	context.getPerfLog().reset();
    	context.getPerfLog().begin("Page::" + context.getPageURL(subMenu));

       //2. check page authorization
       int objectActionId = ObjectActionInfo.getObjectActionId(context.getPageId(subMenu)+"__view");
       boolean valid = context.getSecurityContext().hasAccess(objectActionId);

       //WPC Or Trigo Enterprise Login Page and sub menu page details don't Have Page Object , so valid is True
       if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")||(ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view"))||(ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")))
         valid=true   ;

       // valid ends true for the no-privilege and sign-out pages, and whenever access was granted.
       // A denied page ends true only if it is the effective-company, renderer or
       // item-workflow-step page. Any other denied page ends false.
       if(!(subMenu==ResourceList.PAGE_OBJ_NO_PRIVILEGE || subMenu ==ResourceList.PAGE_OBJ_SIGN_OUT) && !valid){
         //check page privilege only when the requesing page is not "no privilege page"
         if( subMenu==ResourceList.PAGE_OBJ_ADM_EFF_COMPANY || subMenu==ResourceList.PAGE_OBJ_RENDERER || subMenu==ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP || subMenu==ResourceList.PAGE_OBJ_SIGN_OUT){
           valid=true;
         }else{
           valid=false;
         }
       }else{
         valid=true;
       }
       // True only when getPageAustinOnlyFlag is set for this page and context.isAustin() is
       // false.
       boolean PAGE_ONLY_FOR_AUSTIN = context.getPageAustinOnlyFlag(subMenu) && (!context.isAustin()); // non austin user can not access austinOnly page
       
       // for help system pages, allow visits even not authorized.
       if((!valid||PAGE_ONLY_FOR_AUSTIN)&&context.getPageId(subMenu).indexOf("HELP_")!=0)
         context.setValid(false);

       //3. Set sub menu id, this step has to be done after security check,otherwise, the check may fail
       context.getGUIContext().setCurrentSubMenu(subMenu);
       context.getCompanyId();

writeText(response, out, textBlock2, textBlock2Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);

writeText(response, out, textBlock7, textBlock7Bytes);
       // Printed between textBlock7 and textBlock8, so this localized message becomes the bold
       // title.
       out.print( String.valueOf(context.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()) );
writeText(response, out, textBlock8, textBlock8Bytes);
       // Fills the action attribute left open at the end of textBlock8. The form sits inside an
       // HTML comment, so browsers do not display it.
       out.print( String.valueOf(HelpTools.getURL(context, ResourceList.HELP_SYSTEM_HELP_SEARCH)) );
writeText(response, out, textBlock9, textBlock9Bytes);
writeText(response, out, textBlock10, textBlock10Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);

writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock11, textBlock11Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock2, textBlock2Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);

    }catch(Throwable t){

       // A failure while writing the body prints a script that sends the top window to the static
       // error page. For example, with a user locale setting of fr, the script sets
       // top.document.location.href to the error page URL followed by ?locale=fr.
       String errorUrl = "<script language=\"JavaScript\">\n"+"top.document.location.href = \""+Tools.getURL(context,ResourceList.PAGE_OBJ_STATIC_ERROR);

       // append locale
       String userLocale = StringUtils.checkString(context.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
       // checkString's fallback is "", so a user with no locale setting gets ?locale= with an
       // empty value.
       errorUrl += "?locale=" + userLocale;
       errorUrl += "\"\n</script>\n";
       // Any failure while logging or formatting is swallowed, so it cannot hide the first error.
       // The finally still prints whichever errorUrl was built last.
       try {
         // Only throwables that are not an AustinException are logged here.
         if(!(t instanceof AustinException)) {
           Logger.getLogger("jsp.footer").error("Not an AustinException", t);
         }
         // When the exception_visible setting is exactly "true" and the user is an Austin user,
         // the redirect script is replaced by an error display containing the full stack trace.
         String exceptionVisible = Configuration.getValue("exception_visible","");
         if("true".equals(exceptionVisible) && context.isAustin()){
           java.io.CharArrayWriter aw = new java.io.CharArrayWriter(1000);
           java.io.PrintWriter pw = new java.io.PrintWriter(aw);
           t.printStackTrace(pw);

           errorUrl = UtilBean.showError(context, aw.toString());

           pw.close();
         }
       }catch (Throwable ex) {
       }
      finally{
         // Printed into the page at whatever point the body failed, after any output already
         // written.
         out.println( errorUrl );
       }
    }finally {
            try {

              // Cleanup runs here and again in the inner finally. Resources are therefore released
              // before the log dump, and still released when the dump or commit throws.
              context.getDBContext().cleanUp();

              //currently, this code is to show how much time spent on each jsp page

   
              context.getPerfLog().end("Page::" + context.getPageURL(subMenu));
              context.getDBContext().useTransaction();
              // dump returns the profile id used to build the analysis link below and the message
              // shown with it.
              int profileId = context.getPerfLog().dump();
              try {
                  // The profile link is printed only when the session holds a PERF_POPUP entry.
                  // Failures here are logged and do not stop the commit that follows.
                  if (context.getSessionContext().getFromSession("PERF_POPUP") != null && showPerfPopup) {// popup window to show profile analysis page
                     String profileUrl = Tools.getURL(context, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
                     String link = UtilBean.getSubmitButtonJS(context, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + profileUrl + "'); return false;\"", false, null);
                     out.println(UtilBean.showResult(context, "Profile info for " + profileId + " ready at " + link));
                  }
              }catch(Throwable e2){ 
                Logger.getLogger("jsp.footer").error("Could not display popup", e2);
              }
              // Commits only after the log has been ended and dumped. Any Throwable before this
              // point in the block leads to the rollback below instead.
              context.getDBContext().commit();

            }catch(Throwable e){

                  // Rolls back the transaction opened by useTransaction, then prints and logs the
                  // failure. The finally cleans up either way.
                  context.getDBContext().rollback();
                  e.printStackTrace();
                  Logger.getLogger("jsp.footer").error("Performance: rollback", e);
            }
            finally{
                  context.getDBContext().cleanUp();
            }

            
          //update FuzaoThread Status
          FuzaoThread.unregisterThread();
    } // end of outermost try       
       
   
    // A forward URL stored in the GUI context during this request wins over the output written so
    // far. The buffer is cleared and the request is forwarded there.
    if ((null != context) && (null != context.getGUIContext()) && (context.getGUIContext().isJSPForwardSet())){
        StringBuffer buf = new StringBuffer("");

        HashMap jspParams = context.getGUIContext().getJSPForwardParams();
        int i = 0;
        // The first parameter is joined with "?" and the rest with "&". Order follows HashMap
        // iteration, so it is not fixed. For example, {id=5} gives ?id=5, and {id=5, a=b} gives
        // either ?id=5&a=b or ?a=b&id=5.
        if ((null != jspParams) && (jspParams.size() > 0)) {
              for (Iterator iter = jspParams.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();                
                String key = (String) entry.getKey();                
                String value = (String) entry.getValue();
                                
                if (i == 0) {
                    buf.append("?"+ key + "="+ value + "");
                } else {
                    buf.append("&"+ key + "="+ value + "");
                }
                i++;
              }  
        }
        // The query string's UTF-8 bytes are read back as ISO8859-1, so each byte becomes one
        // char. For example, é becomes the two chars Ã©, and ASCII text is unchanged.
        String urlString = context.getGUIContext().getJSPForwardURL() + (new String(buf.toString().getBytes("UTF-8"),"ISO8859-1"));
        // The context lives in the session, so clearing the stored URL stops the next request in
        // this session from forwarding again.
        context.getGUIContext().setJSPForwardURL(null);

        // Discards the buffered page so the forward target is the only output. This works only
        // while the buffer is uncommitted.
        out.clear();
        pageContext.forward( urlString );
        return;
    }
                

writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);

    }catch( Throwable jspEx ) {
       // SkipPageException ends the page with no further handling. Any other Throwable first pops
       // nested body writers back to the base writer, so the error is handled against the page's
       // real output.
       if( !(jspEx instanceof javax.servlet.jsp.SkipPageException) ){
         while (out != null && out != writer) {
          out = pageContext.popBody();
         }
         // Releases tags from the starting tag upward. A null starting tag makes this a no-op.
         releaseTags(__jsp_tag_starteval);
         pageContext.handlePageException(jspEx);
         return;
       }
    }
  }



}
