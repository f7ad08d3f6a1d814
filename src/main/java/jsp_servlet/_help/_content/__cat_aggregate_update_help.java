/*
 * Serves an HTML help page that explains how to write aggregate-update expressions. _jspService
 * writes a fixed sequence of static text blocks through writeText, which sends the pre-encoded
 * byte twin of a block while the response charset stays Latin-1 compatible and prints the string
 * otherwise. It loads or creates a session-scoped AustinContext and forwards to the login page
 * when its security context is invalid. Otherwise it checks page access, prints the localized
 * title and search URL between static blocks, and in a finally block ends the perf log, commits or
 * rolls back the DB context, and may forward to a URL the context has queued. _staticIsStale lets
 * the container ask whether the page or its includes have changed.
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
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.utils.http.HttpParsing;

/**
 * Servlet page class; implementing StaleIndicator lets the container call _isStale to decide
 * whether this page must be reloaded.
 */
public final class __cat_aggregate_update_help extends JspBase implements weblogic.servlet.jsp.StaleIndicator {
    /**
     * Shared by every block: getBytes clears it if Latin-1 encoding fails during class
     * initialization, and from then on writeText always takes the print path, so a null byte array
     * is never written.
     */
    private static boolean _encodedBytesOk = true;
    /**
     * Charset used both to pre-encode every block and as the first value hasEncodingChanged treats
     * as unchanged.
     */
    private static final String _originalEncoding = "ISO-8859-1";

    /**
     * Walks from the given tag up its parent chain until null, releasing each classic Tag along
     * the way; with a null argument it returns at once.
     */
    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag t) {
        for (; t != null; ) {
            if (t instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag t2 = (javax.servlet.jsp.tagext.Tag)t;
                // The parent is read before release so the walk can still move upward after this
                // tag's state is reset.
                t = t2.getParent();
                try {
                    // A failing release is ignored so the remaining ancestors are still released.
                    t2.release();
                } catch (Exception e) {}
            } else {
                // Any JspTag that is not a classic Tag is handled as a SimpleTag, which has no
                // release method, so only its parent is read.
                javax.servlet.jsp.tagext.SimpleTag t2 = (javax.servlet.jsp.tagext.SimpleTag)t;
                t = t2.getParent();
            }
        }
    }
    
    /* _isStale method */
    public boolean _isStale() {
        // Relies on the container's servlet context also implementing StaleChecker; the work is
        // delegated to the static form so it can be called without an instance.
        return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }
    /**
     * Asks the checker about the page and its four included fragments in turn, passing each one's
     * recorded timestamp, version string and time zone, and returns true at the first resource
     * reported stale.
     */
    public static boolean _staticIsStale(StaleChecker sc) {
        {
            if (sc.isResourceStale("/help/content/cat_aggregate_update_help.jsp",1196976798000L,"9.2.2.0","America/Los_Angeles"))
                return true;
        }
        {
            if (sc.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
                return true;
        }
        {
            if (sc.isResourceStale("//help/help_header.jsp.include",1196976798000L,"9.2.2.0","America/Los_Angeles"))
                return true;
        }
        {
            if (sc.isResourceStale("//help/help_footer.jsp.include",1196976798000L,"9.2.2.0","America/Los_Angeles"))
                return true;
        }
        {
            if (sc.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
                return true;
        }
        // Reached only when all five resources are reported current.
        return false;
    }
    /**
     * Encodes a block in the page charset at class initialization; on UnsupportedEncodingException
     * it returns null and clears _encodedBytesOk, so no later write relies on that missing array.
     */
    private static byte[] getBytes(String s) {
        try {
            return s.getBytes(_originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
        }
        _encodedBytesOk = false;
        return null;
    }
    /**
     * Returns false when the response charset is one of the Latin-1 or ASCII names listed, meaning
     * the pre-encoded bytes can be written unchanged; any other name, or null, returns true. For
     * example "UTF-8" gives true, and the block is printed as a string instead.
     */
    private static boolean hasEncodingChanged(javax.servlet.ServletResponse  r) {
        
        final String currentEncoding = r.getCharacterEncoding();
        if (_originalEncoding.equals(currentEncoding) || "Cp1252".equals(currentEncoding) ||
            "ISO8859_1".equals(currentEncoding) || "ASCII".equals(currentEncoding)) { 
            return false; 
        } else if (_originalEncoding.equals(currentEncoding)) { 
            return false; 
        } else {
            return true;
        }
    }
    /**
     * Both s and b hold the same text, so output is the same on either path; the byte path skips
     * per-request encoding. The cast assumes the container's JspWriter implements ByteWriter.
     */
    private static void writeText(javax.servlet.ServletResponse r, 
                                  javax.servlet.jsp.JspWriter o, 
                                  String s,
                                  byte[] b) throws java.io.IOException {
        // Example: with the flag still true and charset "ISO-8859-1", b goes out directly; with
        // "UTF-8", o.print(s) lets the writer encode the text itself.
        if (_encodedBytesOk && !hasEncodingChanged(r)) { 
            ((weblogic.servlet.jsp.ByteWriter) o).write(b, s); 
        } else {
            o.print(s);                                                                                        
        }
    }

    private static final byte[] block0Bytes = getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n");

    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";

    /**
     * Single newline block, written repeatedly between other blocks; the many newline writes only
     * add whitespace to the page.
     */
    private static final byte[] block1Bytes = getBytes("\n");

    private static final String block1 = "\n";

    private static final byte[] block2Bytes = getBytes("\n\n");

    private static final String block2 = "\n\n";

    private static final byte[] block3Bytes = getBytes("\n\n\n");

    private static final String block3 = "\n\n\n";

    /**
     * Blocks 4 to 6 build the html start tag: block4 and block6 always, with block5 between them
     * only for bidi locales, giving "<html  dir=\"RTL\" >" or "<html >".
     */
    private static final byte[] block4Bytes = getBytes("\n<html ");

    private static final String block4 = "\n<html ";

    private static final byte[] block5Bytes = getBytes(" dir=\"RTL\" ");

    private static final String block5 = " dir=\"RTL\" ";

    private static final byte[] block6Bytes = getBytes(">\n");

    private static final String block6 = ">\n";

    /**
     * Emits the search-validation script, which upper-cases the keyword before submitting
     * search_form, then opens the header table and stops inside the bold title cell that
     * _jspService fills with the localized intro message.
     */
    private static final byte[] block7Bytes = getBytes("\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>");

    private static final String block7 = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";

    /**
     * Closes the title cell and opens an HTML comment containing the search form; the text ends
     * inside the form's action attribute, which _jspService fills with the help search URL.
     */
    private static final byte[] block8Bytes = getBytes("</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='");

    private static final String block8 = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";

    /**
     * Finishes the action attribute and the search form, closes the HTML comment and the header
     * table.
     */
    private static final byte[] block9Bytes = getBytes("'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>");

    private static final String block9 = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";

    /**
     * Main help text: how expressions are built from attributes and quoted literals, and the
     * operators +, -, *, /, CONCAT, REPLACE, TRUE and FALSE with examples.
     */
    private static final byte[] block10Bytes = getBytes("\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\"><br>\n      <p>How to create an Expression to be used for Aggregate Update.</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p><b>When entering your expression, use the attributes and operators\n      displayed in the table.</b>\n      </p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n       The attribute names should be selected from the list of attributes provided, and the 'Select'\n       button should be clicked to make the corresponding attribute text appear in the text area for entering\n       the rule.\n       The operators should be selected from the list of operators provided by clicking on the text for the operator you need.\n       Note that the string literals should be enclosed within single quotes (for example, <b>'test'</b>).\n       You can use backslash (<b>'\\'</b>) as an escape character within a string literal.\n       For example, <b>'\\''</b> is a valid literal.<br>\n       <p>\n       The expression:<br><br>\n       <b>Long_Description REPLACE 'printers' 'quality printers'</b><br><br>\n       replaces all the occurrences of <b>'printers'</b> with <b>'quality printers'</b>\n       in the attribute </b>Long_Description</b>. <br> The replaced string is reflected on to the attribute selected to be modified by the user.\n      </p><br>\n      </td>\n  </tr>\n  <tr>\n  <td span class=\"body\">\n    <p>\n    Note that each time you do an aggregate update, you first select an attribute to be modified and,\n    then enter your expression which will modify the attribute selected.\n      <b>\n      <ul>\n      <li>\n     One way to use aggregate update is to replace the value of one attribute with the value of\n     another attribute. This can be done by first selecting an attribute to be modified, and then entering the\n     attribute to be replaced with, in the expression.<br>\n     &nbsp&nbsp&nbsp&nbspe.g.: select sale_price and enter expression \"list_price\"<br>\n     </li>\n     </ul>\n     </b>\n      </p><br>\n  </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>The operators to be used in the expressions for aggregate update are briefly explained below:\n      <b>\n      <ol>\n      <li>\n      <font size=+2>+</font><br>\n            &nbsp&nbsp-\tAdd a number to a number attribute<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select price and enter expression \"price + 5\"<br>\n            &nbsp&nbsp-\tAdd two number attributes<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select price and enter expression \"cost + margin\"<br>\n      </li>\n      <br>\n\n      <li>\n      <font size=+2>-</font><br>\n            &nbsp&nbsp-\tSubtract a number from a number attribute<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select price and enter expression \"price - 5\"<br>\n            &nbsp&nbsp-\tSubtract two number attributes<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select price and enter expression \"cost - freight\"<br>\n      </li>\n      <br>\n\n      <li>\n      <font size=+2>*</font><br>\n            &nbsp&nbsp-\tMultiply a number by a number attribute<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select price and enter expression \"cost * 1.1\"<br>\n            &nbsp&nbsp-\tMultiply two number attributes<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select price and enter expression \"cost * margin\"<br>\n      </li>\n      <br>\n\n      <li>\n      <font size=+2>/</font><br>\n            &nbsp&nbsp-\tDivide a number by a number attribute<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select price and enter expression \"price / 1.1\"<br>\n            &nbsp&nbsp-\tDivide two number attributes<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select price and enter expression \"price / discount\" <br>\n            &nbsp&nbsp<i>NOTE: be sure not to try to divide with any values equal to \"0\"; this would make the whole Aggregate/Update fail</i><br>\n      </li>\n      <br>\n\n      <li>\n      <font size=+1>CONCAT</font><br>\n            &nbsp&nbsp-\tConcatenate a value before or after an attribute<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select vendor and enter expression \"vendor CONCAT 'INC. ' \"<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select vendor and enter expression \" 'NEW' CONCAT Vendor \" <br>\n            &nbsp&nbsp-\tConcatenate two attributes<br>\n            &nbsp&nbspe.g.: select short_description and enter expression \"size CONCAT color\" <br>\n      </li>\n      <br>\n\n      <li>\n      <font size=+1>REPLACE</font><br>\n            &nbsp&nbsp-\tDo a find and replace<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select description and enter expression \"description REPLACE 'bx' 'box' \"<br>\n      </li>\n      <br>\n\n      <li>\n      <font size=+1>TRUE</font><br>\n            &nbsp&nbsp-\tSet the value of FLAG attributes to TRUE<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select recycled_flag and enter expression \"TRUE\"<br>\n      </li>\n      <br>\n\n      <li>\n      <font size=+1>FALSE</font><br>\n            &nbsp&nbsp-\tSet the value of FLAG attributes to FALSE<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select recycled_flag and enter expression \"FALSE\"<br>\n      </li>\n      <br>\n\n      </ol>\n      </b>\n      </p><br>\n    </td>\n  </tr>\n\n</table>\n\n");

    private static final String block10 = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\"><br>\n      <p>How to create an Expression to be used for Aggregate Update.</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p><b>When entering your expression, use the attributes and operators\n      displayed in the table.</b>\n      </p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n       The attribute names should be selected from the list of attributes provided, and the 'Select'\n       button should be clicked to make the corresponding attribute text appear in the text area for entering\n       the rule.\n       The operators should be selected from the list of operators provided by clicking on the text for the operator you need.\n       Note that the string literals should be enclosed within single quotes (for example, <b>'test'</b>).\n       You can use backslash (<b>'\\'</b>) as an escape character within a string literal.\n       For example, <b>'\\''</b> is a valid literal.<br>\n       <p>\n       The expression:<br><br>\n       <b>Long_Description REPLACE 'printers' 'quality printers'</b><br><br>\n       replaces all the occurrences of <b>'printers'</b> with <b>'quality printers'</b>\n       in the attribute </b>Long_Description</b>. <br> The replaced string is reflected on to the attribute selected to be modified by the user.\n      </p><br>\n      </td>\n  </tr>\n  <tr>\n  <td span class=\"body\">\n    <p>\n    Note that each time you do an aggregate update, you first select an attribute to be modified and,\n    then enter your expression which will modify the attribute selected.\n      <b>\n      <ul>\n      <li>\n     One way to use aggregate update is to replace the value of one attribute with the value of\n     another attribute. This can be done by first selecting an attribute to be modified, and then entering the\n     attribute to be replaced with, in the expression.<br>\n     &nbsp&nbsp&nbsp&nbspe.g.: select sale_price and enter expression \"list_price\"<br>\n     </li>\n     </ul>\n     </b>\n      </p><br>\n  </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>The operators to be used in the expressions for aggregate update are briefly explained below:\n      <b>\n      <ol>\n      <li>\n      <font size=+2>+</font><br>\n            &nbsp&nbsp-\tAdd a number to a number attribute<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select price and enter expression \"price + 5\"<br>\n            &nbsp&nbsp-\tAdd two number attributes<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select price and enter expression \"cost + margin\"<br>\n      </li>\n      <br>\n\n      <li>\n      <font size=+2>-</font><br>\n            &nbsp&nbsp-\tSubtract a number from a number attribute<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select price and enter expression \"price - 5\"<br>\n            &nbsp&nbsp-\tSubtract two number attributes<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select price and enter expression \"cost - freight\"<br>\n      </li>\n      <br>\n\n      <li>\n      <font size=+2>*</font><br>\n            &nbsp&nbsp-\tMultiply a number by a number attribute<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select price and enter expression \"cost * 1.1\"<br>\n            &nbsp&nbsp-\tMultiply two number attributes<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select price and enter expression \"cost * margin\"<br>\n      </li>\n      <br>\n\n      <li>\n      <font size=+2>/</font><br>\n            &nbsp&nbsp-\tDivide a number by a number attribute<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select price and enter expression \"price / 1.1\"<br>\n            &nbsp&nbsp-\tDivide two number attributes<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select price and enter expression \"price / discount\" <br>\n            &nbsp&nbsp<i>NOTE: be sure not to try to divide with any values equal to \"0\"; this would make the whole Aggregate/Update fail</i><br>\n      </li>\n      <br>\n\n      <li>\n      <font size=+1>CONCAT</font><br>\n            &nbsp&nbsp-\tConcatenate a value before or after an attribute<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select vendor and enter expression \"vendor CONCAT 'INC. ' \"<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select vendor and enter expression \" 'NEW' CONCAT Vendor \" <br>\n            &nbsp&nbsp-\tConcatenate two attributes<br>\n            &nbsp&nbspe.g.: select short_description and enter expression \"size CONCAT color\" <br>\n      </li>\n      <br>\n\n      <li>\n      <font size=+1>REPLACE</font><br>\n            &nbsp&nbsp-\tDo a find and replace<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select description and enter expression \"description REPLACE 'bx' 'box' \"<br>\n      </li>\n      <br>\n\n      <li>\n      <font size=+1>TRUE</font><br>\n            &nbsp&nbsp-\tSet the value of FLAG attributes to TRUE<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select recycled_flag and enter expression \"TRUE\"<br>\n      </li>\n      <br>\n\n      <li>\n      <font size=+1>FALSE</font><br>\n            &nbsp&nbsp-\tSet the value of FLAG attributes to FALSE<br>\n            &nbsp&nbsp&nbsp&nbspe.g.: select recycled_flag and enter expression \"FALSE\"<br>\n      </li>\n      <br>\n\n      </ol>\n      </b>\n      </p><br>\n    </td>\n  </tr>\n\n</table>\n\n";

    /**
     * Spacer paragraph written after the help body.
     */
    private static final byte[] block11Bytes = getBytes("\n\n\n\n            <p>&nbsp;</p>\n");

    private static final String block11 = "\n\n\n\n            <p>&nbsp;</p>\n";

    /**
     * Resource id of this page; _jspService passes it to the context to get the page URL, page id
     * and the austin-only flag, compares it with several ResourceList ids during the access check,
     * and stores it as the current submenu.
     */
    static int subMenu = ResourceList.HELP_SYSTEM_CAT_AGGREGATE_UPDATE;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/content/cat_aggregate_update_help.jsp#1 $";
    static final String cvsTagName = "$Name$";

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
  
    /**
     * Request flow: buffered page context, leading static text, session context lookup, html tag,
     * login check with forward, access check and page body, error redirect on failure, perf and DB
     * cleanup, optional queued forward, then trailing text. Any Throwable escaping these steps
     * reaches the outer catch at the end.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
      throws javax.servlet.ServletException, java.io.IOException
    {
        getServletConfig().getServletContext();
        javax.servlet.jsp.JspWriter out = null;
        javax.servlet.jsp.JspWriter _originalOut = null;
        javax.servlet.jsp.tagext.JspTag _parent = null;
        // Session-participating page context with an 8192-character buffer and autoflush;
        // buffering is what lets later out.clear() calls discard already written text before a
        // forward.
        javax.servlet.jsp.PageContext pageContext = 
            javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this,request,response,null,true,8192, true);
    
        // Declares the response as Latin-1 HTML, the same charset the byte blocks were encoded in.
        response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
      
        out = pageContext.getOut();
        
        // Remembered so the outer catch can pop any nested body writers back to this one.
        _originalOut = out;
        // Creates a session if none exists; the context is stored in session scope and the
        // synchronized block below locks on this object.
        javax.servlet.http.HttpSession session = request.getSession(true);
        try {
            writeText(response,out,block0,block0Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block2,block2Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block3,block3Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block2,block2Bytes);
                      // Placed among buffered writes; header changes still take effect because the
                      // response has not been committed while output stays within the buffer.
                      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
    
            writeText(response,out,block2,block2Bytes);
    
            writeText(response,out,block3,block3Bytes);
    
        AustinContext ctx = null;
        // Locking on the session makes the get-or-create atomic, so concurrent requests of one
        // session share a single AustinContext; scope 3 is PageContext.SESSION_SCOPE.
        synchronized (session) {
            ctx  = (AustinContext) pageContext.getAttribute("ctx", 3);
            if (ctx == null) {
                ctx = new AustinContext() ;
                pageContext.setAttribute("ctx", ctx, 3);
            }
        }
    
            writeText(response,out,block4,block4Bytes);
    
                // Bidi locales get the RTL direction attribute inside the html tag.
                if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
    
            writeText(response,out,block5,block5Bytes);
    
                }
    
            writeText(response,out,block6,block6Bytes);
    
        // Gates the performance-profile link in the finally block; it is not changed anywhere in
        // this method.
        boolean perfPopup = true;
        // The wrapper is used for every later parameter, URI and encoding read in this method.
        HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
        // Trigo login check
        String strTrigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
        // When a trigo_login parameter is present, the context is rebuilt from the request before
        // its security context is checked.
        if(null != strTrigoLogin){
            ctx.initializeContextFromRequest(fuzaoRequest);
        }
    
    // Invalid session: remember a return URL, discard buffered output and forward to the login
    // page. The return happens before the inner try, so the perf-log and DB cleanup in its finally
    // block do not run on this path.
    if (!ctx.getSecurityContext().isValid())
    {
          String jspFwdUrl = null;
          // The return URL is kept only for the secure-invoker page or a trigo_login request, e.g.
          // "/x.jsp" with query "trigo_login=1" gives "/x.jsp?trigo_login=1"; otherwise null is
          // stored, which clears any earlier forward URL.
          if((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != strTrigoLogin)){
              jspFwdUrl = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
          }
          ctx.getGUIContext().setJSPForwardURL(jspFwdUrl);
    
        
            writeText(response,out,block1,block1Bytes);
    
                  out.clear();
      
        String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
        String[][] args = {
      
        };
      
        // Falls back to ISO-8859-1 when the request declares no encoding.
        String encoding = fuzaoRequest.getCharacterEncoding();
        if (encoding == null)
            encoding = "ISO-8859-1";
      
        // With args empty, the first branch is taken and the login URL is forwarded to unchanged.
        if (args.length == 0)
          pageContext.forward(url);
        else
          pageContext.forward(HttpParsing.makeURI(url, args, encoding));
    
        return;
    }
      
    try {
      // Thread registration and the "Page::" perf timer started here are matched by
      // unregisterThread and end, with the same label, in the finally block below.
      FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
      ctx.getPerfLog().reset();
      ctx.getPerfLog().begin ("Page::" + ctx.getPageURL(subMenu));
        //check if we have access permission to this resource
        int objId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
        boolean hasObjectAccess = ctx.getSecurityContext().hasAccess(objId);
      
        // Action names equal to the enterprise view or ending in "PANE__view" or "SERVER__view"
        // count as accessible whatever the security context says.
        if ((ObjectActionInfo.getObjectActionName(objId)).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || (ObjectActionInfo.getObjectActionName(objId)).endsWith("PANE__view") || (ObjectActionInfo.getObjectActionName(objId)).endsWith("SERVER__view"))
            hasObjectAccess = true;
      
        // Access is granted by object permission or by subMenu matching one of the listed page
        // ids.
        boolean hasReadlessAccess = ((subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE) ||
                                     (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT) ||
                                     (hasObjectAccess) ||
                                     (subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) ||
                                     (subMenu == ResourceList.PAGE_OBJ_RENDERER) ||
                                     (subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) ||
                                     (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT));
      
        // Error only when the page is flagged austin-only and the current context is not austin.
        boolean austinOnlyError = (ctx.getPageAustinOnlyFlag(subMenu)) && !(ctx.isAustin());
      
        // indexOf equal to 0 means the page id starts with "HELP_", so help pages never invalidate
        // the context: "HELP_X" gives 0 and is left alone, while "ADM_X" gives -1 and is
        // invalidated when access fails. The page body below is rendered in either case.
        if ((!hasReadlessAccess || austinOnlyError) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0)) {
            ctx.setValid(false);
        }
        // Records this page as the current submenu in the GUI state.
        ctx.getGUIContext().setCurrentSubMenu(subMenu);

      ctx.getCompanyId();
    
            writeText(response,out,block2,block2Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block7,block7Bytes);
    
            // Fills the bold title cell opened by block7; if getMessage returned null, the
            // toString call would throw and the catch below would write its redirect script
            // instead.
            out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
    
            writeText(response,out,block8,block8Bytes);
    
            // Inserted into the search form's action attribute, between block8 and block9.
            out.print(String.valueOf(HelpTools.getURL(ctx,ResourceList.HELP_SYSTEM_HELP_SEARCH)));
    
            writeText(response,out,block9,block9Bytes);
    
            writeText(response,out,block10,block10Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block11,block11Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block2,block2Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
    }
    catch (Throwable t) {
      // Any failure while rendering is turned into a script that sends the top window to the
      // static error page, carrying the user's locale setting as a query parameter.
      String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");      
      String s = new StringBuilder().append("<script language=\"JavaScript\">\n")
        .append("top.document.location.href = \"")
        .append(Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR))
        .append("?locale=").append(locale).append("\"\n")
        .append("</script>\n").toString();
    
      try {
        // Only exceptions outside the AustinException family are logged with their stack trace.
        if (!(t instanceof AustinException))
          Logger.getLogger("jsp.footer").error("Not an AustinException", t);
    
        // When the exception_visible setting is "true" and the context is austin, the redirect
        // script is replaced by an error block showing the stack trace.
        if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
          CharArrayWriter caw = new CharArrayWriter(1000);
          PrintWriter pw = new PrintWriter(caw);
          t.printStackTrace(pw);
          s = UtilBean.showError(ctx, caw.toString());
          pw.close();
        }
      }
      catch (Throwable t2) {
      }
      finally {
        // Written whether or not the error formatting above succeeded, so the user always gets
        // either the redirect script or the error block.
        out.println(s);
      }
    }
    finally {
      // Cleanup order: clean the DB context, stop the page timer, start a transaction, dump the
      // profile, optionally add the popup link, then commit. Any failure before the commit rolls
      // back, and cleanUp runs again in every case.
      try {
        ctx.getDBContext().cleanUp();
        ctx.getPerfLog().end ("Page::" + ctx.getPageURL(subMenu));
        ctx.getDBContext().useTransaction();
        // The dump returns the profile id that the popup link below points to.
        int profileId = ctx.getPerfLog().dump();
        try {
          // The link is shown only when the session holds a PERF_POPUP entry and perfPopup is set.
          if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null &&
              perfPopup)
          {
            // Example: an analysis page URL "/perf.jsp" and profile id 42 give
            // "/perf.jsp?profile_id=42".
            String url = Tools.getURL(ctx,
                                      ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) +
              "?profile_id=" + profileId;
            final String LINK = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>",
                                                           "onClick=\"openTrigoPopupWin('"+url+"'); return false;\"", false, null);
            out.println(UtilBean.showResult(ctx, "Profile info for " + profileId +  " ready at " + LINK));
          }
        } catch (Throwable t) {
          // A popup failure is only logged, so the commit that follows still runs.
          Logger.getLogger("jsp.footer").error("Could not display popup", t);
        }
        ctx.getDBContext().commit();
      } catch (Throwable t) {
        // Undoes everything done since the transaction opened above, including any profile data
        // the dump wrote.
        ctx.getDBContext().rollback();
        t.printStackTrace();
        Logger.getLogger("jsp.footer").error("Performance: rollback", t);
      }
      finally {
        ctx.getDBContext().cleanUp();
      }
      // Pairs with registerJSP and runs after the DB cleanup whether the page body succeeded or
      // failed.
      FuzaoThread.unregisterThread();
    }
    
      // After rendering, a forward URL queued in the GUI context replaces the page: the parameters
      // are joined into a query string and the request is forwarded there, discarding the rendered
      // output.
      if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()){
          StringBuffer buffer = new StringBuffer("");
          HashMap<String,String> jspFwdParams = (HashMap<String,String>)ctx.getGUIContext().getJSPForwardParams();
          // The first pair gets "?" and the rest "&", e.g. {a=1, b=2} gives "?a=1&b=2"; order
          // follows HashMap iteration, and keys and values are appended without URL encoding.
          if(null != jspFwdParams && jspFwdParams.size() >0){
              int i = 0;
              Set set = (Set) jspFwdParams.entrySet();
              Iterator iter = set.iterator();
              while(iter.hasNext()) {
                  Map.Entry entry = (Map.Entry)iter.next();
                  String key = (String) entry.getKey();
                  String value = (String) entry.getValue();
                  if(i == 0){
                      buffer.append("?" + key +"="+ value +"");
                  }else{
                      buffer.append("&" + key +"="+ value +"");
                  }
                  i++;
              }
          }
          // The query string's UTF-8 bytes are read back as ISO8859-1, one character per byte, so
          // "é" (bytes C3 A9) becomes the two characters "Ã©"; ASCII text is unchanged.
          String fwdTo = ctx.getGUIContext().getJSPForwardURL() + new String(buffer.toString().getBytes("UTF-8"),"ISO8859-1");
          // Cleared before forwarding because the context lives in the session, so a stale URL
          // would otherwise trigger a forward again on that session's next request.
          ctx.getGUIContext().setJSPForwardURL(null);
          // Discards the rendered page so only the forward target's output reaches the client.
          out.clear();
          pageContext.forward(fwdTo);
          return;
      }
    
            // Trailing whitespace written only when no forward took place.
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
            writeText(response,out,block1,block1Bytes);
    
        }
        catch (Throwable t) {
          // SkipPageException ends the page quietly; anything else first unwinds nested body
          // writers and tags, then goes to the container's page-exception handling.
          if (!((Object)t instanceof javax.servlet.jsp.SkipPageException)) {
      while(out != null && out != _originalOut) {
        out = pageContext.popBody();
      }
      _releaseTags(_parent);
            pageContext.handlePageException(t);
          }
        }
    }
}
