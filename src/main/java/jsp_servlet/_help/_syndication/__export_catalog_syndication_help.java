/*
 * Renders a fixed help page on exporting a catalog through syndication, wrapped in the
 * session-based login, access and cleanup handling that other pages share. Each request runs
 * through _jspService in one pass: set up the page context and session, fetch or create the shared
 * AustinContext, forward to login if its security context is invalid, then evaluate page access.
 * It then writes the header, the help text and the footer, and finishes the performance log and
 * database transaction in a finally block. A forward URL left pending in the GUI context then
 * discards the output and forwards instead. Static text is kept both as strings and as ISO-8859-1
 * bytes, so _writeText can send raw bytes when the response charset allows it.
 */
package jsp_servlet._help._syndication;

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
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

/**
 * The container calls _jspService once per request and _isStale to decide whether the page must be
 * reloaded.
 */
public final class __export_catalog_syndication_help extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator { 


  /**
   * Declared before every byte field, so this initializer runs first and a false set later by
   * _getBytes during class initialization is not overwritten.
   */
  private static boolean _jspx_encodedBytesOk = true;
  /**
   * Charset used to pre-encode every static block and matched against the response charset in
   * _hasEncodingChanged.
   */
  private static final String _jspx_originalEncoding = "ISO-8859-1";
  
  /**
   * Header markup written at the start of every response.
   */
  private static final String _jspx_block0_staticStr = 
"<!-- {COPYRIGHT-TOP} -\n"+
"- Licensed Materials - Property of IBM\n"+
"- 5724-I68\n"+
"-\n"+
"- (C) Copyright IBM Corp. 2000, 2006\n"+
"-\n"+
"- US Government Users Restricted Rights - Use, duplication, or\n"+
"- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"+
"- {COPYRIGHT-END} -->\n"+
"\n";
  /**
   * Encoded once at class load; it stays null only when the charset is unsupported, and then the
   * flag above is false, so these bytes are never read.
   */
  private static final byte[] _jspx_block0_staticBytes = _getBytes(_jspx_block0_staticStr);

  private static final String _jspx_block1_staticStr = 
"\n";
  /**
   * Single newline, the block repeated most often in the output.
   */
  private static final byte[] _jspx_block1_staticBytes = _getBytes(_jspx_block1_staticStr);

  private static final String _jspx_block2_staticStr = 
"\n\n";
  private static final byte[] _jspx_block2_staticBytes = _getBytes(_jspx_block2_staticStr);

  private static final String _jspx_block3_staticStr = 
"\n\n\n";
  private static final byte[] _jspx_block3_staticBytes = _getBytes(_jspx_block3_staticStr);

  /**
   * The opening html tag is split across blocks 4 to 6 so the direction attribute can be inserted
   * between them only for right-to-left locales.
   */
  private static final String _jspx_block4_staticStr = 
"\n<html ";
  private static final byte[] _jspx_block4_staticBytes = _getBytes(_jspx_block4_staticStr);

  private static final String _jspx_block5_staticStr = 
" dir=\"RTL\" ";
  private static final byte[] _jspx_block5_staticBytes = _getBytes(_jspx_block5_staticStr);

  private static final String _jspx_block6_staticStr = 
">\n";
  private static final byte[] _jspx_block6_staticBytes = _getBytes(_jspx_block6_staticStr);

  /**
   * Script and header markup that ends inside the bold title cell, so the localized intro message
   * printed right after it becomes the title text.
   */
  private static final String _jspx_block7_staticStr = 
"\n\n"+
"<script>\n"+
"// check if string has a space in it!\n"+
"// returns true if sText is a valid string\n"+
"function isStringValid(sText) {\n"+
"\tif (sText == null || sText == \"\")\n"+
"        return false;\n"+
"\n"+
"    //    for (var i=0; i<sText.length; i++) {\n"+
"    //        var c = sText.charAt(i);\n"+
"    //        if (c == '')\n"+
"    //            return false;\n"+
"    //    }\n"+
"    return true;\n"+
"}\n"+
"\n"+
"function search_text() {\n"+
"    var f = document.search_form;\n"+
"    var text = f.input_text.value;\n"+
"    if (isStringValid(text)) {\n"+
"        f.input_text.value = text.toUpperCase();\n"+
"        f.submit();\n"+
"    }\n"+
"    else {\n"+
"        alert(\"Please provide a keyword to perform a search\");;\n"+
"    }\n"+
"    return false;\n"+
"\n"+
"}\n"+
"</script>\n"+
"\n"+
"      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n"+
"        <tr>\n"+
"          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n"+
"            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n"+
"              <tr>\n"+
"\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n"+
"                <td valign='middle' span class='title' width='100%' height='41'><b>";
  private static final byte[] _jspx_block7_staticBytes = _getBytes(_jspx_block7_staticStr);

  /**
   * Ends the title cell and stops inside a form action attribute, whose value is the help search
   * URL printed before block 9 closes the quote.
   */
  private static final String _jspx_block8_staticStr = 
"</b><br></td>\n"+
"                <td>\n"+
"<!--\n"+
"                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n"+
"                  <tr>\n"+
"                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n"+
"                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n"+
"                    <td valign='middle' width='10' nowrap>\n"+
"                        <form name='search_form' method=post action='";
  private static final byte[] _jspx_block8_staticBytes = _getBytes(_jspx_block8_staticStr);

  private static final String _jspx_block9_staticStr = 
"'>\n"+
"                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n"+
"                    </td>\n"+
"                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n"+
"\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n"+
"                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n"+
"                  </tr>\n"+
"                </table>\n"+
"\n"+
"-->\n"+
"                </td>\n"+
"              </tr>\n"+
"            </table>\n"+
"<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n"+
"          </td>\n"+
"        </tr>\n"+
"      </table>\n"+
"<br>";
  private static final byte[] _jspx_block9_staticBytes = _getBytes(_jspx_block9_staticStr);

  /**
   * Main help body with no dynamic parts, so it is written in a single call.
   */
  private static final String _jspx_block10_staticStr = 
"\n\n"+
"<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n"+
"  <tr>\n"+
"    <td span class=\"subtitle\">\n"+
"      <br><br><p>How can I export a catalog?</p>\n"+
"    </td>\n"+
"  </tr>\n"+
"  <tr>\n"+
"    <td span class=\"body\">\n"+
"      <p>\n"+
"<br>\n"+
"Look into <b>Syndication</b>.\n"+
"<br>\n"+
"<br>\n"+
"Syndication is the method that a supplier uses to distribute their product catalog to customers.\n"+
"Trigo allows the supplier to connect to multiple marketplaces with multiple catalogs using a\n"+
"single repository of data within Trigo.\n"+
"<br>\n"+
"<br>\n"+
"The console is the center of operations for the Syndication module.  From here, the user can\n"+
"view all previously created and saved catalog syndications.  Syndication is composed of a file\n"+
"transfer protocol, a catalog name, a catalog to marketplace specification mapping, the output\n"+
"file type and a regular schedule when it will be run automatically.\n"+
"<br>\n"+
"<br>\n"+
"<b>Add a New Syndication</b><br>\n"+
"Adding a new distribution to a marketplace is started by clicking on the new button at the bottom\n"+
"of the console screen.  A new syndication is composed of the following ten (10) components:\n"+
"<br>\n"+
"<br>\n"+
"<ul>\n"+
"<li>Destination Marketplace\n"+
"<li>Catalog to Distribute\n"+
"<li>Catalog Version\n"+
"<li>Category Tree\n"+
"<li>Syndication Type\n"+
"<li>Catalog to Marketplace Specification Map\n"+
"<li>Group of Items\n"+
"<li>Schedule for Upload\n"+
"<li>Catalog Distribution Destinations\n"+
"<li>Catalog Export Script (Customer on a Marketplace or eProcurement Application)\n"+
"</ul>\n"+
"All of these items detail exactly which set of catalog items to syndicate, when to create it\n"+
"and in what format.  The following details each of the individual components within the syndication.\n"+
"<br>\n"+
"<br>\n"+
"<b>Destination Marketplace </b><br>\n"+
"The marketplace specification is used to define the exact requirements of the destination\n"+
"marketplace.  The specification itself dictates the format, length and necessity of each field\n"+
"of data that will eventually be sent to the marketplace or eProcurement application.  By selecting\n"+
"the correct specification, the user ensures that the file that will be generated will adhere to the\n"+
"marketplaces requirements.\n"+
"<br>\n"+
"<br>\n"+
"The marketplace specification is similar to both the file specification and the catalog\n"+
"specification, both of which are defined by the user. A marketplace specification, however,\n"+
"is both defined and maintained by Trigo. This allows users to be more focused on maintaining their\n"+
"own Aggregation and Content Management needs. This interface allows the only allows the user\n"+
"select a named marketplace specification.<br><br>\n"+
"<b>Catalog to Distribute</b><br>\n"+
"Here, the user specifies the catalog to be syndicated. The user can select any of the\n"+
"previously created catalogs, or he or she can create a new catalog to syndicate. Typically,\n"+
"the catalog selected for syndication to a specific customer on a marketplace will be a\n"+
"customer-specific (child) catalog. That is, it will only include information that is specific\n"+
"to particular customers. This information might include data such as pricing, contract effective\n"+
"dates and customer product IDs. Using the catalog to marketplace specification map detailed in\n"+
"one of the sections below, Trigo can syndicate data from both the master and child catalogs.<br><br>\n"+
"<b>Catalog Version</b><br>\n"+
"Not only does the user have the opportunity to select the catalog to be syndicated, they also\n"+
"may select the version of the catalog.  Trigo automatically saves every version of every catalog\n"+
"that is uploaded and modified through Content Management. It also creates versions when a feed\n"+
"or a syndication is run using this catalog. This feature allows a user can syndicate an older\n"+
"version of the same catalog in the event that, for example, some items were added to a catalog\n"+
"that are not supposed to be sent to a particular customer.<br><br>\n"+
"<b>Category Tree</b><br>\n"+
"This feature allows a user to syndicate each item\u0092s categorization within one of the selected\n"+
"catalog\u0092s category trees.  Although selecting the category tree itself will determine which\n"+
"categories will be syndicated, it does not ensure that the categories themselves are sent with\n"+
"the output file.  The categories themselves must be included as part of this syndication\u0092s catalog\n"+
"export script, which will be discussed later within this document.  The catalog export script\n"+
"requires configuration by a Trigo employee and the output file will not include categories unless\n"+
"it has been written into the catalog export script.<br><br>\n"+
"<b>Syndication Type</b><br>\n"+
"By selecting the syndication type, Trigo provides the user with option of selecting whether\n"+
"to syndicate an entire catalog versus simply an update to the catalog.  Some marketplaces and\n"+
"eProcurement applications support allowing suppliers to send updates to catalog data rather than\n"+
"an entire new catalog to replace an older version.  When selecting the syndication type, the user\n"+
"has two choices.  They are \"Items of that version\" and \"Difference with an older version.\"\n"+
"The \"Items of that version\" represents a syndication that would include all of the items within\n"+
"the catalog, while \"Difference with an older version\" is only the items that have been added\n"+
"or modified when compared to an older version of the catalog.\n"+
"<br>\n"+
"<br>\n"+
"If the user selects \"Difference with an older version,\" he or she must now select the older\n"+
"version of the catalog that will determine the group of items based on the differences in terms\n"+
"of additions and modifications between the selected versions.<br><br>\n"+
"<b>Catalog to Marketplace Specification Map</b><br>\n"+
"Since both the source of the data (catalog) and its destination has been selected (marketplace),\n"+
"the user must now decide which data is to be mapped to which fields. This mapping, similar to\n"+
"a file to catalog specification mapping, is created by matching the fields of data in the catalog\n"+
"specification with those in the marketplace specification using a series of pull down menus. This\n"+
"mapping, however, differs from the file to catalog map in that it allows you to map data from both\n"+
"the master and child catalogs if a catalog that uses a link catalog specification is being\n"+
"syndicated. Trigo allows the user to use or modify existing data maps (if one has already been\n"+
"built), or to create new data maps.<br><br>\n"+
"<b>Group of Items</b><br>\n"+
"The user is also permitted to select a group of items from the entire catalog to push to the\n"+
"specified customers on the specified marketplace. The user can use the Basic or Advanced\n"+
"Selection features from the Content Management module. While building the syndication, it is\n"+
"possible to use or modify a previously built item selection, or the use can create a new item\n"+
"selection.  For more on this functionality, please refer to the Item Selection section of the\n"+
"Content Management documentation.<br><br>\n"+
"<b>Schedule for Upload</b><br>\n"+
"Here, the user can schedule the syndication to run automatically. The user must select the\n"+
"time, date, frequency (one time only, weekly, daily, hourly), and description (a name to be\n"+
"used for reference) of the upload.  The user can also choose to skip the scheduling process\n"+
"in order to keep the upload process completely manual.<br><br>\n"+
"<b>Catalog Distribution Destinations</b><br>\n"+
"A catalog, once syndicated, can be sent out to multiple destinations for purposes of approval\n"+
"and/or verification.  The distribution component of a syndication allows a user to select the\n"+
"destinations to which the catalog is to be sent.  The catalog can be sent out in the form of\n"+
"an email (in the body of the email), ftp, or via XML Connect to a specific trading partner.<br><br>\n"+
"<b>Catalog Export Script</b><br>\n"+
"Even though a supplier may be syndicating to multiple customers on a specific eProcurement\n"+
"platform such as Ariba or Commerce One, many times each customer on those platforms want the\n"+
"data sent to them in a slightly different format.  The catalog export script allows for\n"+
"customization of the data that is to be included in that output file.  A script is created, saved\n"+
"and named for individual customers based on their specific needs by Trigo.  When trying to decide\n"+
"which script to choose when creating a syndication, look for the script that includes the name of\n"+
"the customer that the file is to be sent to. The export scripts are built entirely by and\n"+
"maintained at Trigo.<br>\n"+
"      </p>\n"+
"    </td>\n"+
"  </tr>\n"+
"</table>\n"+
"\n";
  private static final byte[] _jspx_block10_staticBytes = _getBytes(_jspx_block10_staticStr);

  /**
   * Trailing spacer paragraph written after the body.
   */
  private static final String _jspx_block11_staticStr = 
"\n"+
"\n"+
"\n"+
"\n"+
"            <p>&nbsp;</p>\n";
  private static final byte[] _jspx_block11_staticBytes = _getBytes(_jspx_block11_staticStr);

  /**
   * Page identifier passed to the context for the page URL, page id, access lookup and current
   * sub-menu, and compared with the special page constants in the access checks.
   */
  static int subMenu = ResourceList.HELP_SYSTEM_EXPORT_CATALOG;
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/syndication/export_catalog_syndication_help.jsp#1 $";
  static final String cvsTagName = "$Name:  $";

  /**
   * Walks from the given tag up through its ancestors, releasing each classic Tag and simply
   * stepping past SimpleTags, which have no release method. A null start does nothing, and
   * _jspService always passes null because _activeTag is never reassigned.
   */
  private static void _releaseTags(javax.servlet.jsp.tagext.JspTag t) {
    javax.servlet.jsp.tagext.JspTag nextTag = t;
    while (nextTag != null) {
      if (nextTag instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag) nextTag;
        // The parent is read before release because release may reset the handler's state,
        // including its parent link.
        nextTag = tag.getParent();
        try {
          tag.release();
        } catch (Exception ignore) {
          // release failures do not stop walking up the tag chain
        }
      } else {
        nextTag = ((javax.servlet.jsp.tagext.SimpleTag) nextTag).getParent();
      }      
    }    
  }

  /**
   * Shared function mapper obtained once when the class loads.
   */
  private static javelin.jsp.JspFunctionMapper functionMapper = javelin.jsp.JspFunctionMapper.getInstance();

  /**
   * Assumes the servlet context implements the container's StaleChecker, since the cast fails
   * otherwise.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext()); 
  }

  /**
   * Checks the page and its four included header, footer and login fragments against their
   * recorded timestamps. It returns true at the first stale one and false only when all five are
   * current.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale("/help/syndication/export_catalog_syndication_help.jsp", 1196976801000L, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    } 
    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    } 
    if (checker.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    } 
    if (checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    } 
    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    } 
    return false;
  }

  /**
   * The byte path requires out to be the container's ByteWriter and is taken only when encoding
   * succeeded at class load and the response charset is compatible. Otherwise the writer encodes
   * the text itself. Several callers pass a string literal together with a block's bytes, so the
   * literal must match that block exactly, or the two paths would send different output.
   */
  private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String text, byte[] textBytes) throws java.io.IOException {
    if (_jspx_encodedBytesOk && !_hasEncodingChanged(response)) {
      ((weblogic.servlet.jsp.ByteWriter) out).write(textBytes, text);
    } else {
      out.print(text);
    }
  }

  /**
   * Returns false for the page charset, Cp1252, ISO8859_1 and ASCII, and true for anything else.
   * For example, UTF-8 returns true and forces out.print. A null charset also returns true,
   * because equals(null) is false.
   */
  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
    String respCharEnc = response.getCharacterEncoding();
    if (_jspx_originalEncoding.equals(respCharEnc)
        || "Cp1252".equals(respCharEnc)
        || "ISO8859_1".equals(respCharEnc)
        || "ASCII".equals(respCharEnc)) {
      return false;
    } else if (_jspx_originalEncoding.equals(respCharEnc)) {
      return false;
    }
    return true;
  }

  /**
   * If the charset is unsupported, this clears the shared flag, which turns off byte writes for
   * every block, and returns null.
   */
  private static byte[] _getBytes(String text) {
    try {
      return text.getBytes(_jspx_originalEncoding);
    } catch (java.io.UnsupportedEncodingException ex) {
      _jspx_encodedBytesOk = false;
      return null;
    }
  }

  public void _jspService(javax.servlet.http.HttpServletRequest p_request, javax.servlet.http.HttpServletResponse p_response) throws javax.servlet.ServletException, java.io.IOException {

    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.tagext.JspTag _activeTag = null;

    config = getServletConfig();
    application = config.getServletContext();

    JspFactory jspFactory = JspFactory.getDefaultFactory();
    // Session enabled, an 8192-byte buffer and autoflush. The buffer is what allows the login
    // branch to call out.clear() and discard the small header already written before it forwards.
    pageContext = jspFactory.getPageContext(this, p_request, p_response, null, true, 8192, true);
    // Set before any output, so the declared charset matches the ISO-8859-1 bytes of the static
    // blocks.
    p_response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

    out = pageContext.getOut();
    _jspx_out = out;
    // getSession(true) creates a session when none exists, so session is never null for the lock
    // below.
    HttpSession session = p_request.getSession(true);

    try {
      // Apart from block 0, these newline blocks carry no content; they reproduce the whitespace
      // of the page and its included fragments so the output stays byte-for-byte the same.
      _writeText(p_response, out, _jspx_block0_staticStr, _jspx_block0_staticBytes);
      _writeText(p_response, out, _jspx_block1_staticStr, _jspx_block1_staticBytes);
      _writeText(p_response, out, _jspx_block1_staticStr, _jspx_block1_staticBytes);
      _writeText(p_response, out, _jspx_block1_staticStr, _jspx_block1_staticBytes);
      _writeText(p_response, out, _jspx_block1_staticStr, _jspx_block1_staticBytes);
      _writeText(p_response, out, _jspx_block1_staticStr, _jspx_block1_staticBytes);
      _writeText(p_response, out, _jspx_block1_staticStr, _jspx_block1_staticBytes);
      _writeText(p_response, out, _jspx_block2_staticStr, _jspx_block2_staticBytes);
      _writeText(p_response, out, _jspx_block1_staticStr, _jspx_block1_staticBytes);
      _writeText(p_response, out, _jspx_block3_staticStr, _jspx_block3_staticBytes);
      _writeText(p_response, out, _jspx_block1_staticStr, _jspx_block1_staticBytes);
      _writeText(p_response, out, _jspx_block1_staticStr, _jspx_block1_staticBytes);
      _writeText(p_response, out, _jspx_block1_staticStr, _jspx_block1_staticBytes);
      _writeText(p_response, out, _jspx_block1_staticStr, _jspx_block1_staticBytes);
      _writeText(p_response, out, _jspx_block1_staticStr, _jspx_block1_staticBytes);
      _writeText(p_response, out, _jspx_block1_staticStr, _jspx_block1_staticBytes);
      _writeText(p_response, out, _jspx_block1_staticStr, _jspx_block1_staticBytes);
      _writeText(p_response, out, _jspx_block1_staticStr, _jspx_block1_staticBytes);
      _writeText(p_response, out, _jspx_block2_staticStr, _jspx_block2_staticBytes);
  
// Runs after a few hundred bytes have been written, which still sit in the buffer, so the response
// is not committed and headers can still change.
HTTPUtils.setHttpServletResponseHeadersForHTML(p_response); 

      _writeText(p_response, out, _jspx_block2_staticStr, _jspx_block2_staticBytes);
      _writeText(p_response, out, _jspx_block3_staticStr, _jspx_block3_staticBytes);
  
AustinContext austinContext;
      // Locking on the session makes the get-or-create step atomic, so concurrent requests in one
      // session share a single context under "ctx" instead of each storing its own.
      synchronized (session) {
        austinContext = (AustinContext)pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
        if (austinContext == null) {
          austinContext = new AustinContext();
          pageContext.setAttribute("ctx",austinContext,PageContext.SESSION_SCOPE);
        }
      }
      // The literal must equal block 4 (see _writeText). Blocks 4 to 6 produce, for a bidi locale,
      // <html  dir="RTL" > and otherwise <html >.
      _writeText(p_response, out, "\n<html ", _jspx_block4_staticBytes);

  if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) { 

      _writeText(p_response, out, " dir=\"RTL\" ", _jspx_block5_staticBytes);
  
} 

      _writeText(p_response, out, ">\n", _jspx_block6_staticBytes);
 
        // The wrapped request supplies parameters, the URI and query, the character encoding and
        // the context re-initialization; p_request is used only for the page context and the
        // session.
        HttpServletRequest request = new FuzaoRequest(p_request);
        // Fixed at 1, so in the finally block only the PERF_POPUP session value decides whether
        // the profile button appears.
        int showPerfPopup = 1;
        // Re-initialize the context when the request carries trigo_login
        String trigoLogin = StringUtils.checkString(request.getParameter("trigo_login"), null);
        if (null != trigoLogin) {
            // Initialize context from the request
            austinContext.initializeContextFromRequest(request);
        }

        // When the session is not logged in, the return URL after login is kept only for the
        // secure invoker page or a login request. Otherwise it is cleared, so no earlier URL is
        // reused. For example, URI /a/b.jsp with query x=1 stores /a/b.jsp?x=1.
        if (!austinContext.getSecurityContext().isValid()) {
            if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin) {
               	String currentURI = request.getRequestURI() + "?" + request.getQueryString();
               	austinContext.getGUIContext().setJSPForwardURL(currentURI);
            }
            else {
            	austinContext.getGUIContext().setJSPForwardURL(null);
            }
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);

  // Discards the header and html tag already buffered so the login page's output is not preceded
  // by this page's markup; clear only succeeds because the buffer has not been flushed yet.
  out.clear();

      //forward to the login page
      String file = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ENTER_LOGIN);
      // params is empty, so the first branch below forwards to the login URL unchanged.
      String[][] params = new String[0][];
        String newCharset = request.getCharacterEncoding();
        if (newCharset == null) {
          newCharset = "ISO-8859-1";
        }
      if (params.length == 0) {
        pageContext.forward(file);
      } else {
        pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(file, params, newCharset));
      }
            // Returns before the inner try starts, so on this path the performance log, database
            // cleanup and thread unregistration in its finally block do not run.
            return;
        }
        try {
            // Paired with unregisterThread at the end of the finally block below.
            FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));
            // begin and the end in the finally block use the same "Page::" plus page URL label, so
            // the timing is recorded against one key.
            austinContext.getPerfLog().reset();
            austinContext.getPerfLog().begin("Page::" + austinContext.getPageURL(subMenu));

            // The action id comes from the page id plus "__view"; for page id P the lookup is
            // P__view. Three action names then grant access whatever hasAccess returned: one exact
            // enterprise page name, and any name ending in PANE__view or SERVER__view.
            int objId = ObjectActionInfo.getObjectActionId(austinContext.getPageId(subMenu) + "__view");
            boolean hasAccess =  austinContext.getSecurityContext().hasAccess(objId);
            if (ObjectActionInfo.getObjectActionName(objId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) {
                hasAccess = true;
            }
            else if (ObjectActionInfo.getObjectActionName(objId).endsWith("PANE__view")) {
                hasAccess = true;
            }
            else if (ObjectActionInfo.getObjectActionName(objId).endsWith("SERVER__view")) {
                hasAccess = true;
            }

            // True only when access is denied and the page is none of the exempt pages listed,
            // such as the no-privilege, sign-out, renderer or workflow-step pages.
            boolean NoPrivilege = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
                    && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
                    && (hasAccess == false)
                    && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
                    && (subMenu != ResourceList.PAGE_OBJ_RENDERER)
                    && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
                    && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
            // True when the page is flagged for isAustin contexts only and the current context is
            // not one.
            boolean AustinOnly = ((austinContext.getPageAustinOnlyFlag(subMenu)) && (!austinContext.isAustin()));
            // no access privilege for this page
            if (NoPrivilege || AustinOnly) {
                // help pages stay accessible without privilege
                if (austinContext.getPageId(subMenu).indexOf("HELP_") != 0) {
                    austinContext.setValid(false);
                }
            }
            austinContext.getGUIContext().setCurrentSubMenu(subMenu);
            austinContext.getCompanyId();
      _writeText(p_response, out, "\n\n", _jspx_block2_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      // Static blocks and dynamic values alternate so the intro message lands inside the title
      // cell and the search URL inside the form action attribute.
      _writeText(p_response, out, _jspx_block7_staticStr, _jspx_block7_staticBytes);
              out.print(String.valueOf(austinContext.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
      _writeText(p_response, out, _jspx_block8_staticStr, _jspx_block8_staticBytes);
              out.print(String.valueOf(HelpTools.getURL(austinContext, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
      _writeText(p_response, out, _jspx_block9_staticStr, _jspx_block9_staticBytes);
      _writeText(p_response, out, _jspx_block10_staticStr, _jspx_block10_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, _jspx_block11_staticStr, _jspx_block11_staticBytes);
            
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n\n", _jspx_block2_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
        } catch (Throwable ex) {
            String locale_country = StringUtils.checkString(austinContext.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,
                    "DEFAULT_INSTANCE"), "");
            // default the error page
            String errorURL = "<script language=\"JavaScript\">\n" + "top.document.location.href = \"" + Tools.getURL(austinContext, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + locale_country + "\"\n"
                    + "</script>\n";
            try {
                // AustinException instances are not logged here; every other Throwable is logged
                // with its stack trace.
                if (!(ex instanceof AustinException)) {
                    Logger.getLogger("jsp.footer").error("Not an AustinException", ex);
                }
                // Only when the exception_visible setting is exactly "true" and the context
                // isAustin, the stack trace is captured into a buffer with an initial size of 1000
                // characters, and error markup built from it replaces the redirect script.
                if ("true".equals(Configuration.getValue("exception_visible", "")) && austinContext.isAustin()) {
                    CharArrayWriter cw = new CharArrayWriter(1000);
                    PrintWriter pw = new PrintWriter(cw);
                    ex.printStackTrace(pw);
                    errorURL = UtilBean.showError(austinContext, cw.toString());
                    pw.close();
                }
            } catch (Throwable ex1) {
            } finally {
                // Any failure in the diagnostic step above is swallowed, and this finally block
                // still prints errorURL, so some error output is written whenever rendering fails.
                out.println(errorURL);
            }
        } finally {
            // Fixed order: clean up, end the timing, start a transaction, dump the performance log
            // for a profile id, optionally show the popup, then commit. A failure at any step
            // rolls back and is logged, and cleanUp runs last in every case.
            try {
                austinContext.getDBContext().cleanUp();
                austinContext.getPerfLog().end("Page::" + austinContext.getPageURL(subMenu));
                austinContext.getDBContext().useTransaction();
                int profileId = austinContext.getPerfLog().dump();
                try {
                    // Shown only when the session holds PERF_POPUP. For example, profile id 42
                    // gives the analysis URL ...?profile_id=42. A failure here is logged and does
                    // not stop the commit that follows.
                    if ((null != austinContext.getSessionContext().getFromSession("PERF_POPUP")) && showPerfPopup != 0) {
                        String profileAnalysisURL = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
                        String perfJSButton = UtilBean.getSubmitButtonJS(austinContext, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + profileAnalysisURL + "'); return false;\"", false, null);
                        out.println(UtilBean.showResult(austinContext, "Profile info for " + profileId + " ready at " + perfJSButton));
                    }
                } catch (Throwable ex) {
                    Logger.getLogger("jsp.footer").error("Could not display popup", ex);
                }
                austinContext.getDBContext().commit();
            } catch (Throwable ex) {
                austinContext.getDBContext().rollback();
                ex.printStackTrace();
                Logger.getLogger("jsp.footer").error("Performance: rollback", ex);
            } finally {
                austinContext.getDBContext().cleanUp();
            }
            // Reached after the database cleanup whether or not rendering threw, which ends the
            // thread registration made before rendering.
            FuzaoThread.unregisterThread();
        }                
        // A pending forward URL, set in the context before or during rendering, replaces this
        // page's output. Parameters are joined with ? before the first and & before the rest; for
        // example, a=1 and b=2 give ?a=1&b=2, in the HashMap's iteration order, which is not
        // fixed.
        if (null != austinContext && null != austinContext.getGUIContext() && austinContext.getGUIContext().isJSPForwardSet()) {
            StringBuffer pageVal = new StringBuffer("");
            HashMap params = austinContext.getGUIContext().getJSPForwardParams();
            if (null != params && params.size() > 0) {
                int j = 0;
                Iterator iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry param = (Map.Entry)iterator.next();
                    String key = (String)param.getKey();
                    String value = (String)param.getValue();
                    if (j == 0) {
                        pageVal.append("?" + key + "="
                                + value 
                                + "");
                    }
                    else {
                        pageVal.append("&" + key + "="
                                    + value
                                    + "");
                    }
                    j++;
                }
            }

            // The query's UTF-8 bytes are decoded as ISO8859-1, so each non-ASCII character
            // becomes one character per UTF-8 byte; for example, é becomes the two characters Ã©.
            String file = austinContext.getGUIContext().getJSPForwardURL() + new String(pageVal.toString().getBytes("UTF-8"), "ISO8859-1");

            //reset the jsp forward flag
            austinContext.getGUIContext().setJSPForwardURL(null);

            // Discards this page's buffered markup so it is not sent ahead of the forwarded page.
            out.clear();
            //forward to file
            pageContext.forward(file);
            return;
        }
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
      _writeText(p_response, out, "\n", _jspx_block1_staticBytes);
    } catch (Throwable t) {
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // Pops body writers until out is the page's own writer again, so the error output reaches
        // the real response.
        while (out != null && out != _jspx_out) { out = pageContext.popBody(); }
        _releaseTags(_activeTag);
        pageContext.handlePageException(t);
      }
    }
  }
}
