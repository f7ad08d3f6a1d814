/*
 * Renders the system error reference help page: a header with a localized title, then one named
 * HTML anchor per error code in a fixed order, then a closing table. The markup sits in static
 * String fields paired with ISO-8859-1 byte arrays that _getBytes builds once. _writeText sends
 * the bytes, or sends the text when _WL_ENCODED_BYTES_OK is false or _hasEncodingChanged says so.
 * _jspService takes the session's AustinContext, forwards to login when its security context is
 * invalid, checks page access and writes the page. A finally block then closes the performance log
 * and database work, and a pending GUI-context forward can replace the buffered output.
 */
package jsp_servlet._help;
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
import java.util.Iterator;
import java.util.Map;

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

/*
 * Encoding settings and the static text blocks of the error help page, each with its byte form.
 */
public final class __errors extends JspBase implements StaleIndicator{


  /**
   * Shared by every request and set to false by _getBytes if a block cannot be encoded; once it is
   * false, _writeText prints text instead of bytes. Its declaration must stay ahead of every
   * _getBytes initializer. Static fields are initialized in textual order, so a declaration placed
   * later would reset the flag to true after a failure had already cleared it.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * Charset named in the Content-Type header, used to rebuild the text of byte-only blocks and as
   * the fallback request encoding on the login path. _getBytes and _hasEncodingChanged spell the
   * same name as literals, so changing only this constant would let the header and the prebuilt
   * bytes disagree.
   */
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

  /**
   * One newline, the most often written block: it pads the start of the page, the end of the body
   * and the no-forward tail. Newline is ASCII, so its Latin-1 form is a single byte.
   */
  private static final String _wl_block0 = "\n";
  /**
   * Built by _getBytes when the class loads, so each request reuses the same array instead of
   * encoding again. Every String block below is followed by its byte form in the same way, and
   * _writeText receives the two together.
   */
  private static final byte[] _wl_block0Bytes = _getBytes( _wl_block0 );

  /**
   * Two newlines, written between header sections and once more just before the page body begins.
   */
  private static final String _wl_block1 = "\n\n";
  private static final byte[] _wl_block1Bytes = _getBytes( _wl_block1 );

  /**
   * Three newlines, written before the session context lookup and again before the check of the
   * current security context.
   */
  private static final String _wl_block2 = "\n\n\n";
  private static final byte[] _wl_block2Bytes = _getBytes( _wl_block2 );

  /**
   * Opens the html element but leaves its start tag unclosed, so the optional direction attribute
   * in _wl_block4 can still go in before _wl_block5 closes the tag.
   */
  private static final String _wl_block3 = "\n<html ";
  private static final byte[] _wl_block3Bytes = _getBytes( _wl_block3 );

  /**
   * Right-to-left direction attribute, written only when LocaleUtils.isBidiRegion is true for the
   * context locale. Its leading and trailing spaces keep it apart from the tag name and the
   * closing bracket. Example: with the attribute the tag reads <html  dir="RTL" >, and without it
   * the tag reads <html >.
   */
  private static final String _wl_block4 = " dir=\"RTL\" ";
  private static final byte[] _wl_block4Bytes = _getBytes( _wl_block4 );

  /**
   * Closes the html start tag whether or not the direction attribute was written, then starts a
   * new line.
   */
  private static final String _wl_block5 = ">\n";
  private static final byte[] _wl_block5Bytes = _getBytes( _wl_block5 );

  /**
   * Header chunk with a script that defines isStringValid and search_text, followed by the
   * bordered outer table and the grey title bar. It ends inside a bold cell, so the localized
   * intro message printed next becomes the page title. search_text upper-cases input_text and
   * submits search_form, or shows an alert when isStringValid finds the text null or empty.
   */
  private static final String _wl_block6 = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
  /**
   * Byte form of the longest block; writing it as prebuilt bytes spares the writer from encoding
   * the script and table markup again on every request.
   */
  private static final byte[] _wl_block6Bytes = _getBytes( _wl_block6 );

  /**
   * Closes the bold title cell and opens an HTML comment that holds a search form. The form's
   * action attribute is left open, so the help search URL printed next becomes its value. Because
   * the form sits inside the comment, browsers read it as comment text and do not show a form.
   */
  private static final String _wl_block7 = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
  private static final byte[] _wl_block7Bytes = _getBytes( _wl_block7 );

  /**
   * Closes the action attribute and completes the commented-out form with input_text, a hidden
   * casecheck field and a search link. It then ends the comment and closes both header tables,
   * followed by a line break before the entry list.
   */
  private static final String _wl_block8 = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
  private static final byte[] _wl_block8Bytes = _getBytes( _wl_block8 );

  /**
   * Opens the error entry table and the subtitle cell of the first entry, with anchor 02-001.
   * Named anchors let a URL fragment such as #02-001 scroll the browser to that entry.
   */
  private static final String _wl_block9 = "\n\n<br><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"02-001\">";
  private static final byte[] _wl_block9Bytes = _getBytes( _wl_block9 );

  /**
   * Closes the first anchor paragraph and opens the body cell of entry 02-001. This closing
   * sequence appears only here; every later block starts with </p><br> instead.
   */
  private static final String _wl_block10 = "</a></p>\n  </td>\n</tr>\n<tr>\n  <td span class=\"body\">\n    <p>";
  private static final byte[] _wl_block10Bytes = _getBytes( _wl_block10 );

  /**
   * First of the repeating entry blocks: it ends the previous body paragraph and row, then opens a
   * new subtitle row with anchor 02-002. Every later block up to _wl_block922 has this same shape
   * with a different anchor name.
   */
  private static final String _wl_block11 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"02-002\">";
  /**
   * Each entry's byte array is the Latin-1 form of its text. _writeText picks one or the other per
   * call, so the two members of a pair must hold the same markup.
   */
  private static final byte[] _wl_block11Bytes = _getBytes( _wl_block11 );

  private static final String _wl_block12 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"02-003\">";
  private static final byte[] _wl_block12Bytes = _getBytes( _wl_block12 );

  private static final String _wl_block13 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"02-004\">";
  private static final byte[] _wl_block13Bytes = _getBytes( _wl_block13 );

  private static final String _wl_block14 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"02-005\">";
  private static final byte[] _wl_block14Bytes = _getBytes( _wl_block14 );

  private static final String _wl_block15 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"02-006\">";
  private static final byte[] _wl_block15Bytes = _getBytes( _wl_block15 );

  /**
   * Starts the 44 group at 44-001. In the output it comes straight after 02-006, because entries
   * appear in the order _jspService writes them, not in numeric order.
   */
  private static final String _wl_block16 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-001\">";
  private static final byte[] _wl_block16Bytes = _getBytes( _wl_block16 );

  private static final String _wl_block17 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-002\">";
  private static final byte[] _wl_block17Bytes = _getBytes( _wl_block17 );

  private static final String _wl_block18 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-003\">";
  private static final byte[] _wl_block18Bytes = _getBytes( _wl_block18 );

  private static final String _wl_block19 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-004\">";
  private static final byte[] _wl_block19Bytes = _getBytes( _wl_block19 );

  private static final String _wl_block20 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-005\">";
  private static final byte[] _wl_block20Bytes = _getBytes( _wl_block20 );

  private static final String _wl_block21 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-006\">";
  private static final byte[] _wl_block21Bytes = _getBytes( _wl_block21 );

  private static final String _wl_block22 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-007\">";
  private static final byte[] _wl_block22Bytes = _getBytes( _wl_block22 );

  private static final String _wl_block23 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-008\">";
  private static final byte[] _wl_block23Bytes = _getBytes( _wl_block23 );

  private static final String _wl_block24 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-009\">";
  private static final byte[] _wl_block24Bytes = _getBytes( _wl_block24 );

  private static final String _wl_block25 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-010\">";
  private static final byte[] _wl_block25Bytes = _getBytes( _wl_block25 );

  private static final String _wl_block26 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-011\">";
  private static final byte[] _wl_block26Bytes = _getBytes( _wl_block26 );

  private static final String _wl_block27 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-012\">";
  private static final byte[] _wl_block27Bytes = _getBytes( _wl_block27 );

  private static final String _wl_block28 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-013\">";
  private static final byte[] _wl_block28Bytes = _getBytes( _wl_block28 );

  private static final String _wl_block29 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-014\">";
  private static final byte[] _wl_block29Bytes = _getBytes( _wl_block29 );

  private static final String _wl_block30 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-015\">";
  private static final byte[] _wl_block30Bytes = _getBytes( _wl_block30 );

  private static final String _wl_block31 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-016\">";
  private static final byte[] _wl_block31Bytes = _getBytes( _wl_block31 );

  /**
   * Anchor 44-050; after 44-016 the 44 anchors continue at 44-050, and only the anchor names held
   * in these blocks can be reached by a fragment link.
   */
  private static final String _wl_block32 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-050\">";
  private static final byte[] _wl_block32Bytes = _getBytes( _wl_block32 );

  private static final String _wl_block33 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-051\">";
  private static final byte[] _wl_block33Bytes = _getBytes( _wl_block33 );

  private static final String _wl_block34 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-052\">";
  private static final byte[] _wl_block34Bytes = _getBytes( _wl_block34 );

  private static final String _wl_block35 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-053\">";
  private static final byte[] _wl_block35Bytes = _getBytes( _wl_block35 );

  private static final String _wl_block36 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-054\">";
  private static final byte[] _wl_block36Bytes = _getBytes( _wl_block36 );

  private static final String _wl_block37 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-055\">";
  private static final byte[] _wl_block37Bytes = _getBytes( _wl_block37 );

  private static final String _wl_block38 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-056\">";
  private static final byte[] _wl_block38Bytes = _getBytes( _wl_block38 );

  private static final String _wl_block39 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-057\">";
  private static final byte[] _wl_block39Bytes = _getBytes( _wl_block39 );

  private static final String _wl_block40 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-058\">";
  private static final byte[] _wl_block40Bytes = _getBytes( _wl_block40 );

  private static final String _wl_block41 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-059\">";
  private static final byte[] _wl_block41Bytes = _getBytes( _wl_block41 );

  private static final String _wl_block42 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-060\">";
  private static final byte[] _wl_block42Bytes = _getBytes( _wl_block42 );

  private static final String _wl_block43 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-061\">";
  private static final byte[] _wl_block43Bytes = _getBytes( _wl_block43 );

  private static final String _wl_block44 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-062\">";
  private static final byte[] _wl_block44Bytes = _getBytes( _wl_block44 );

  private static final String _wl_block45 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-063\">";
  private static final byte[] _wl_block45Bytes = _getBytes( _wl_block45 );

  private static final String _wl_block46 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-064\">";
  private static final byte[] _wl_block46Bytes = _getBytes( _wl_block46 );

  private static final String _wl_block47 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-065\">";
  private static final byte[] _wl_block47Bytes = _getBytes( _wl_block47 );

  private static final String _wl_block48 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-066\">";
  private static final byte[] _wl_block48Bytes = _getBytes( _wl_block48 );

  private static final String _wl_block49 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-067\">";
  private static final byte[] _wl_block49Bytes = _getBytes( _wl_block49 );

  private static final String _wl_block50 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-068\">";
  private static final byte[] _wl_block50Bytes = _getBytes( _wl_block50 );

  /**
   * Anchor 44-069. From here the text and its byte array are written as two separate literals with
   * the same content, so editing one without the other would make the text path and the byte path
   * of _writeText send different markup.
   */
  private static final String _wl_block51 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-069\">";

  /**
   * Built from a literal instead of from _wl_block51. The literal is split into two pieces joined
   * with +, and constant concatenation yields a single string equal to the field's text.
   */
  private static final  byte[] _wl_block51Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-069\">");
  /**
   * Anchor 44-090, the last 44 entry before the page turns to the 01 group.
   */
  private static final  String _wl_block52 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-090\">";
  private static final  byte[] _wl_block52Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"44-090\">");
  /**
   * Anchor 01-001, which opens the 01 group; the group has two entries and is written after all
   * the 44 entries.
   */
  private static final  String _wl_block53 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"01-001\">";
  private static final  byte[] _wl_block53Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"01-001\">");
  private static final  String _wl_block54 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"01-002\">";
  private static final  byte[] _wl_block54Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"01-002\">");
  /**
   * Anchor 04-001, the first of the 04 group, which runs up to 04-024 in the order the blocks are
   * declared.
   */
  private static final  String _wl_block55 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-001\">";
  private static final  byte[] _wl_block55Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-001\">");
  private static final  String _wl_block56 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-002\">";
  private static final  byte[] _wl_block56Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-002\">");
  private static final  String _wl_block57 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-003\">";
  private static final  byte[] _wl_block57Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-003\">");
  private static final  String _wl_block58 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-004\">";
  private static final  byte[] _wl_block58Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-004\">");
  private static final  String _wl_block59 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-005\">";
  private static final  byte[] _wl_block59Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-005\">");
  private static final  String _wl_block60 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-006\">";
  private static final  byte[] _wl_block60Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-006\">");
  private static final  String _wl_block61 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-007\">";
  private static final  byte[] _wl_block61Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-007\">");
  private static final  String _wl_block62 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-008\">";
  private static final  byte[] _wl_block62Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-008\">");
  private static final  String _wl_block63 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-010\">";
  private static final  byte[] _wl_block63Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-010\">");
  private static final  String _wl_block64 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-012\">";
  private static final  byte[] _wl_block64Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-012\">");
  private static final  String _wl_block65 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-013\">";
  private static final  byte[] _wl_block65Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-013\">");
  private static final  String _wl_block66 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-014\">";
  private static final  byte[] _wl_block66Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-014\">");
  private static final  String _wl_block67 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-015\">";
  private static final  byte[] _wl_block67Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-015\">");
  private static final  String _wl_block68 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-016\">";
  private static final  byte[] _wl_block68Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-016\">");
  private static final  String _wl_block69 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-017\">";
  private static final  byte[] _wl_block69Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-017\">");
  private static final  String _wl_block70 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-018\">";
  private static final  byte[] _wl_block70Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-018\">");
  private static final  String _wl_block71 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-019\">";
  private static final  byte[] _wl_block71Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-019\">");
  private static final  String _wl_block72 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-020\">";
  private static final  byte[] _wl_block72Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-020\">");
  private static final  String _wl_block73 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-021\">";
  private static final  byte[] _wl_block73Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-021\">");
  private static final  String _wl_block74 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-022\">";
  private static final  byte[] _wl_block74Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-022\">");
  private static final  String _wl_block75 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-023\">";
  private static final  byte[] _wl_block75Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-023\">");
  private static final  String _wl_block76 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-024\">";
  private static final  byte[] _wl_block76Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"04-024\">");
  /**
   * Anchor 43-001. The other 43 entries, from 43-002 on, are written much later in the page, after
   * the 26 group.
   */
  private static final  String _wl_block77 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-001\">";
  private static final  byte[] _wl_block77Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-001\">");
  /**
   * Anchor 05-001, the only 05 entry on the page, placed between 43-001 and the 06 group.
   */
  private static final  String _wl_block78 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"05-001\">";
  private static final  byte[] _wl_block78Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"05-001\">");
  /**
   * Anchor 06-001, the first of eighteen 06 entries that end at 06-018.
   */
  private static final  String _wl_block79 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-001\">";
  private static final  byte[] _wl_block79Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-001\">");
  private static final  String _wl_block80 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-002\">";
  private static final  byte[] _wl_block80Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-002\">");
  private static final  String _wl_block81 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-003\">";
  private static final  byte[] _wl_block81Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-003\">");
  private static final  String _wl_block82 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-004\">";
  private static final  byte[] _wl_block82Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-004\">");
  private static final  String _wl_block83 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-005\">";
  private static final  byte[] _wl_block83Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-005\">");
  private static final  String _wl_block84 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-006\">";
  private static final  byte[] _wl_block84Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-006\">");
  private static final  String _wl_block85 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-007\">";
  private static final  byte[] _wl_block85Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-007\">");
  private static final  String _wl_block86 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-008\">";
  private static final  byte[] _wl_block86Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-008\">");
  private static final  String _wl_block87 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-009\">";
  private static final  byte[] _wl_block87Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-009\">");
  private static final  String _wl_block88 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-010\">";
  private static final  byte[] _wl_block88Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-010\">");
  private static final  String _wl_block89 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-011\">";
  private static final  byte[] _wl_block89Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-011\">");
  private static final  String _wl_block90 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-012\">";
  private static final  byte[] _wl_block90Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-012\">");
  private static final  String _wl_block91 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-013\">";
  private static final  byte[] _wl_block91Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-013\">");
  private static final  String _wl_block92 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-014\">";
  private static final  byte[] _wl_block92Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-014\">");
  private static final  String _wl_block93 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-015\">";
  private static final  byte[] _wl_block93Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-015\">");
  private static final  String _wl_block94 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-016\">";
  private static final  byte[] _wl_block94Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-016\">");
  private static final  String _wl_block95 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-017\">";
  private static final  byte[] _wl_block95Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-017\">");
  private static final  String _wl_block96 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-018\">";
  private static final  byte[] _wl_block96Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"06-018\">");
  /**
   * Anchor 11-001, the first of twelve 11 entries that end at 11-012.
   */
  private static final  String _wl_block97 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-001\">";
  private static final  byte[] _wl_block97Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-001\">");
  private static final  String _wl_block98 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-002\">";
  private static final  byte[] _wl_block98Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-002\">");
  private static final  String _wl_block99 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-003\">";
  private static final  byte[] _wl_block99Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-003\">");
  private static final  String _wl_block100 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-004\">";
  private static final  byte[] _wl_block100Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-004\">");
  private static final  String _wl_block101 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-005\">";
  private static final  byte[] _wl_block101Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-005\">");
  private static final  String _wl_block102 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-006\">";
  private static final  byte[] _wl_block102Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-006\">");
  private static final  String _wl_block103 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-007\">";
  private static final  byte[] _wl_block103Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-007\">");
  private static final  String _wl_block104 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-008\">";
  private static final  byte[] _wl_block104Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-008\">");
  private static final  String _wl_block105 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-009\">";
  private static final  byte[] _wl_block105Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-009\">");
  private static final  String _wl_block106 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-010\">";
  private static final  byte[] _wl_block106Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-010\">");
  private static final  String _wl_block107 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-011\">";
  private static final  byte[] _wl_block107Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-011\">");
  private static final  String _wl_block108 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-012\">";
  private static final  byte[] _wl_block108Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"11-012\">");
  /**
   * Anchor 13-001. Its byte array is the last one in this run; the next text block, _wl_block110,
   * has no byte form.
   */
  private static final  String _wl_block109 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"13-001\">";
  private static final  byte[] _wl_block109Bytes = _getBytes("</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"13-001\">");
  /**
   * Anchor 13-002. With no byte array it cannot go through _writeText, so _jspService prints it
   * with out.print, and the writer's own encoding applies whatever _WL_ENCODED_BYTES_OK says.
   */
  private static final  String _wl_block110 = "</p><br>\n  </td>\n"
    + "</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"13-002\">";

    /**
     * Anchor 18-001, held only as bytes. _jspService rebuilds its text with new String(bytes,
     * ISO-8859-1) before calling _writeText. Latin-1 turns each byte into exactly one char, so the
     * rebuilt text equals the literal.
     */
    private static final byte[] _wl_block286Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-001\">");

    private static final byte[] _wl_block287Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-002\">");

    private static final byte[] _wl_block288Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-003\">");

    private static final byte[] _wl_block289Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-004\">");

    private static final byte[] _wl_block290Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-005\">");

    private static final byte[] _wl_block291Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-006\">");

    private static final byte[] _wl_block292Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-007\">");

    private static final byte[] _wl_block293Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-008\">");

    private static final byte[] _wl_block294Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-009\">");

    private static final byte[] _wl_block295Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-010\">");

    private static final byte[] _wl_block296Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-011\">");

    /**
     * Anchor 25-001, the first of twenty-one 25 entries that end at 25-021.
     */
    private static final byte[] _wl_block297Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-001\">");

    private static final byte[] _wl_block298Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-002\">");

    private static final byte[] _wl_block299Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-003\">");

    private static final byte[] _wl_block300Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-004\">");

    private static final byte[] _wl_block301Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-005\">");

    private static final byte[] _wl_block302Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-006\">");

    private static final byte[] _wl_block303Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-007\">");

    private static final byte[] _wl_block304Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-008\">");

    private static final byte[] _wl_block305Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-009\">");

    private static final byte[] _wl_block306Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-010\">");

    private static final byte[] _wl_block307Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-011\">");

    private static final byte[] _wl_block308Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-012\">");

    private static final byte[] _wl_block309Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-013\">");

    private static final byte[] _wl_block310Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-014\">");

    private static final byte[] _wl_block311Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-015\">");

    private static final byte[] _wl_block312Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-016\">");

    private static final byte[] _wl_block313Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-017\">");

    private static final byte[] _wl_block314Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-018\">");

    private static final byte[] _wl_block315Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-019\">");

    private static final byte[] _wl_block316Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-020\">");

    private static final byte[] _wl_block317Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-021\">");

    /**
     * Anchors 218-001 and 218-002 have three-digit prefixes. The anchor name is the exact text a
     * link fragment must match, so #218-001 reaches this entry.
     */
    private static final byte[] _wl_block318Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"218-001\">");

    private static final byte[] _wl_block319Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"218-002\">");

    /**
     * Anchor 310-001, a single entry written between the 218 entries and the 07 group.
     */
    private static final byte[] _wl_block320Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"310-001\">");

    /**
     * Anchor 07-001, the first of the 07 group, whose byte arrays from here up to 07-024 are
     * declared ahead of their text.
     */
    private static final byte[] _wl_block321Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-001\">");

    /**
     * Anchor 07-096 comes right after 07-001 and before 07-002 in the output, because entries
     * follow the declared order of the calls.
     */
    private static final byte[] _wl_block322Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-096\">");

    private static final byte[] _wl_block323Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-002\">");

    private static final byte[] _wl_block324Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-003\">");

    private static final byte[] _wl_block325Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-004\">");

    private static final byte[] _wl_block326Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-005\">");

    private static final byte[] _wl_block327Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-006\">");

    private static final byte[] _wl_block328Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-007\">");

    private static final byte[] _wl_block329Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-008\">");

    private static final byte[] _wl_block330Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-009\">");

    private static final byte[] _wl_block331Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-010\">");

    private static final byte[] _wl_block332Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-011\">");

    private static final byte[] _wl_block333Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-012\">");

    private static final byte[] _wl_block334Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-013\">");

    private static final byte[] _wl_block335Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-014\">");

    private static final byte[] _wl_block336Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-015\">");

    private static final byte[] _wl_block337Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-016\">");

    private static final byte[] _wl_block338Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-017\">");

    private static final byte[] _wl_block339Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-018\">");

    private static final byte[] _wl_block340Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-019\">");

    private static final byte[] _wl_block341Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-020\">");

    private static final byte[] _wl_block342Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-021\">");

    private static final byte[] _wl_block343Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-022\">");

    private static final byte[] _wl_block344Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-024\">");


    /**
     * Text forms of blocks 287 to 344, declared after their byte arrays. Those arrays are built
     * from their own literals, not from these fields, so the order of the two declarations does
     * not matter.
     */
    private static final String _wl_block287 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-002\">";

    private static final String _wl_block288 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-003\">";

    private static final String _wl_block289 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-004\">";

    private static final String _wl_block290 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-005\">";

    private static final String _wl_block291 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-006\">";

    private static final String _wl_block292 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-007\">";

    private static final String _wl_block293 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-008\">";

    private static final String _wl_block294 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-009\">";

    private static final String _wl_block295 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-010\">";

    private static final String _wl_block296 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"18-011\">";

    private static final String _wl_block297 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-001\">";

    private static final String _wl_block298 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-002\">";

    private static final String _wl_block299 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-003\">";

    private static final String _wl_block300 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-004\">";

    private static final String _wl_block301 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-005\">";

    private static final String _wl_block302 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-006\">";

    private static final String _wl_block303 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-007\">";

    private static final String _wl_block304 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-008\">";

    private static final String _wl_block305 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-009\">";

    private static final String _wl_block306 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-010\">";

    private static final String _wl_block307 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-011\">";

    private static final String _wl_block308 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-012\">";

    private static final String _wl_block309 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-013\">";

    private static final String _wl_block310 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-014\">";

    private static final String _wl_block311 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-015\">";

    private static final String _wl_block312 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-016\">";

    private static final String _wl_block313 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-017\">";

    private static final String _wl_block314 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-018\">";

    private static final String _wl_block315 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-019\">";

    private static final String _wl_block316 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-020\">";

    private static final String _wl_block317 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"25-021\">";

    private static final String _wl_block318 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"218-001\">";

    private static final String _wl_block319 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"218-002\">";

    private static final String _wl_block320 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"310-001\">";

    private static final String _wl_block321 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-001\">";

    private static final String _wl_block322 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-096\">";

    private static final String _wl_block323 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-002\">";

    private static final String _wl_block324 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-003\">";

    private static final String _wl_block325 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-004\">";

    private static final String _wl_block326 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-005\">";

    private static final String _wl_block327 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-006\">";

    private static final String _wl_block328 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-007\">";

    private static final String _wl_block329 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-008\">";

    private static final String _wl_block330 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-009\">";

    private static final String _wl_block331 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-010\">";

    private static final String _wl_block332 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-011\">";

    private static final String _wl_block333 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-012\">";

    private static final String _wl_block334 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-013\">";

    private static final String _wl_block335 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-014\">";

    private static final String _wl_block336 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-015\">";

    private static final String _wl_block337 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-016\">";

    private static final String _wl_block338 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-017\">";

    private static final String _wl_block339 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-018\">";

    private static final String _wl_block340 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-019\">";

    private static final String _wl_block341 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-020\">";

    private static final String _wl_block342 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-021\">";

    private static final String _wl_block343 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-022\">";

    /**
     * Anchor 07-024, the last of the text forms declared after the arrays. From _wl_block345 on,
     * each string again sits right next to its bytes.
     */
    private static final String _wl_block344 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-024\">";

    private static final String _wl_block345 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-025\">";

    /**
     * byte _wl_block345Bytes[] is the C-style way of writing byte[]; the field has the same type
     * as every other byte array here.
     */
    private static final byte _wl_block345Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-025\">");
    private static final String _wl_block346 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-026\">";
    private static final byte _wl_block346Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-026\">");
    private static final String _wl_block347 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-027\">";
    private static final byte _wl_block347Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-027\">");
    private static final String _wl_block348 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-028\">";
    private static final byte _wl_block348Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-028\">");
    private static final String _wl_block349 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-029\">";
    private static final byte _wl_block349Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-029\">");
    private static final String _wl_block350 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-030\">";
    private static final byte _wl_block350Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-030\">");
    private static final String _wl_block351 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-031\">";
    private static final byte _wl_block351Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-031\">");
    private static final String _wl_block352 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-032\">";
    private static final byte _wl_block352Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-032\">");
    private static final String _wl_block353 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-033\">";
    private static final byte _wl_block353Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-033\">");
    private static final String _wl_block354 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-034\">";
    private static final byte _wl_block354Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-034\">");
    private static final String _wl_block355 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-035\">";
    private static final byte _wl_block355Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-035\">");
    private static final String _wl_block356 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-036\">";
    private static final byte _wl_block356Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-036\">");
    private static final String _wl_block357 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-037\">";
    private static final byte _wl_block357Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-037\">");
    private static final String _wl_block358 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-038\">";
    private static final byte _wl_block358Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-038\">");
    private static final String _wl_block359 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-039\">";
    private static final byte _wl_block359Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-039\">");
    private static final String _wl_block360 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-040\">";
    private static final byte _wl_block360Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-040\">");
    private static final String _wl_block361 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-041\">";
    private static final byte _wl_block361Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-041\">");
    private static final String _wl_block362 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-042\">";
    private static final byte _wl_block362Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-042\">");
    private static final String _wl_block363 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-043\">";
    private static final byte _wl_block363Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-043\">");
    private static final String _wl_block364 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-044\">";
    private static final byte _wl_block364Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-044\">");
    private static final String _wl_block365 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-045\">";
    private static final byte _wl_block365Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-045\">");
    private static final String _wl_block366 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-046\">";
    private static final byte _wl_block366Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-046\">");
    private static final String _wl_block367 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-047\">";
    private static final byte _wl_block367Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-047\">");
    private static final String _wl_block368 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-048\">";
    private static final byte _wl_block368Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-048\">");
    private static final String _wl_block369 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-049\">";
    private static final byte _wl_block369Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-049\">");
    private static final String _wl_block370 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-05\">";
    private static final byte _wl_block370Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-05\">");
    private static final String _wl_block371 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-050\">";
    private static final byte _wl_block371Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-050\">");
    private static final String _wl_block372 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-051\">";
    private static final byte _wl_block372Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-051\">");
    private static final String _wl_block373 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-052\">";
    private static final byte _wl_block373Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-052\">");
    private static final String _wl_block374 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-053\">";
    private static final byte _wl_block374Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-053\">");
    private static final String _wl_block375 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-054\">";
    private static final byte _wl_block375Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-054\">");
    private static final String _wl_block376 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-055\">";
    private static final byte _wl_block376Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-055\">");
    private static final String _wl_block377 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-056\">";
    private static final byte _wl_block377Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-056\">");
    private static final String _wl_block378 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-057\">";
    private static final byte _wl_block378Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-057\">");
    private static final String _wl_block379 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-058\">";
    private static final byte _wl_block379Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-058\">");
    private static final String _wl_block380 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-059\">";
    private static final byte _wl_block380Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-059\">");
    private static final String _wl_block381 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-060\">";
    private static final byte _wl_block381Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-060\">");
    private static final String _wl_block382 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-061\">";
    private static final byte _wl_block382Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-061\">");
    private static final String _wl_block383 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-062\">";
    private static final byte _wl_block383Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-062\">");
    private static final String _wl_block384 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-063\">";
    private static final byte _wl_block384Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-063\">");
    private static final String _wl_block385 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-064\">";
    private static final byte _wl_block385Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-064\">");
    private static final String _wl_block386 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-065\">";
    private static final byte _wl_block386Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-065\">");
    private static final String _wl_block387 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-066\">";
    private static final byte _wl_block387Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-066\">");
    private static final String _wl_block388 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-067\">";
    private static final byte _wl_block388Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-067\">");
    private static final String _wl_block389 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-068\">";
    private static final byte _wl_block389Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-068\">");
    private static final String _wl_block390 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-069\">";
    private static final byte _wl_block390Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-069\">");
    private static final String _wl_block391 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-070\">";
    private static final byte _wl_block391Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-070\">");
    private static final String _wl_block392 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-071\">";
    private static final byte _wl_block392Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-071\">");
    private static final String _wl_block393 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-072\">";
    private static final byte _wl_block393Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-072\">");
    private static final String _wl_block394 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-073\">";
    private static final byte _wl_block394Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-073\">");
    private static final String _wl_block395 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-074\">";
    private static final byte _wl_block395Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-074\">");
    private static final String _wl_block396 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-075\">";
    private static final byte _wl_block396Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-075\">");
    private static final String _wl_block397 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-076\">";
    private static final byte _wl_block397Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-076\">");
    private static final String _wl_block398 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-077\">";
    private static final byte _wl_block398Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-077\">");
    private static final String _wl_block399 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-078\">";
    private static final byte _wl_block399Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-078\">");
    private static final String _wl_block400 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-079\">";
    private static final byte _wl_block400Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-079\">");
    private static final String _wl_block401 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-080\">";
    private static final byte _wl_block401Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-080\">");
    private static final String _wl_block402 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-081\">";
    private static final byte _wl_block402Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-081\">");
    private static final String _wl_block403 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-082\">";
    private static final byte _wl_block403Bytes[] = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-082\">");
    /**
     * Anchor 07-083. Like _wl_block110 it has no byte array, so _jspService writes it with
     * out.print just before the byte-only 08-013 block.
     */
    private static final String _wl_block404 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"07-083\">";

  // ======================================================================
  // DECLARATION SECTION
  // ======================================================================

  private static final byte[] _wl_block463Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-013\">");

  /**
   * Anchor 08-014. From here on, each byte array is computed from its string field instead of from
   * a repeated literal, so the text and the bytes cannot differ.
   */
  private static final String _wl_block464 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-014\">";

  /**
   * _wl_block464 is a constant variable, a static final String with a constant value, so it
   * already holds its text when this initializer runs.
   */
  private static final byte[] _wl_block464Bytes = _getBytes(_wl_block464);

  private static final String _wl_block465 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-015\">";

  private static final byte[] _wl_block465Bytes = _getBytes(_wl_block465);

  private static final String _wl_block466 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-016\">";

  private static final byte[] _wl_block466Bytes = _getBytes(_wl_block466);

  private static final String _wl_block467 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-017\">";

  private static final byte[] _wl_block467Bytes = _getBytes(_wl_block467);

  private static final String _wl_block468 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-018\">";

  private static final byte[] _wl_block468Bytes = _getBytes(_wl_block468);

  private static final String _wl_block469 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-019\">";

  private static final byte[] _wl_block469Bytes = _getBytes(_wl_block469);

  private static final String _wl_block470 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-020\">";

  private static final byte[] _wl_block470Bytes = _getBytes(_wl_block470);

  private static final String _wl_block471 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-021\">";

  private static final byte[] _wl_block471Bytes = _getBytes(_wl_block471);

  private static final String _wl_block472 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-022\">";

  private static final byte[] _wl_block472Bytes = _getBytes(_wl_block472);

  private static final String _wl_block473 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-023\">";

  private static final byte[] _wl_block473Bytes = _getBytes(_wl_block473);

  private static final String _wl_block474 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-024\">";

  private static final byte[] _wl_block474Bytes = _getBytes(_wl_block474);

  private static final String _wl_block475 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-025\">";

  private static final byte[] _wl_block475Bytes = _getBytes(_wl_block475);

  private static final String _wl_block476 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-026\">";

  private static final byte[] _wl_block476Bytes = _getBytes(_wl_block476);

  private static final String _wl_block477 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-027\">";

  private static final byte[] _wl_block477Bytes = _getBytes(_wl_block477);

  private static final String _wl_block478 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-028\">";

  private static final byte[] _wl_block478Bytes = _getBytes(_wl_block478);

  private static final String _wl_block479 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-029\">";

  private static final byte[] _wl_block479Bytes = _getBytes(_wl_block479);

  private static final String _wl_block480 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-030\">";

  private static final byte[] _wl_block480Bytes = _getBytes(_wl_block480);

  private static final String _wl_block481 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-031\">";

  private static final byte[] _wl_block481Bytes = _getBytes(_wl_block481);

  private static final String _wl_block482 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-032\">";

  private static final byte[] _wl_block482Bytes = _getBytes(_wl_block482);

  private static final String _wl_block483 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-033\">";

  private static final byte[] _wl_block483Bytes = _getBytes(_wl_block483);

  private static final String _wl_block484 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-034\">";

  private static final byte[] _wl_block484Bytes = _getBytes(_wl_block484);

  private static final String _wl_block485 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-035\">";

  private static final byte[] _wl_block485Bytes = _getBytes(_wl_block485);

  private static final String _wl_block486 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-036\">";

  private static final byte[] _wl_block486Bytes = _getBytes(_wl_block486);

  private static final String _wl_block487 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-037\">";

  private static final byte[] _wl_block487Bytes = _getBytes(_wl_block487);

  private static final String _wl_block488 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-038\">";

  private static final byte[] _wl_block488Bytes = _getBytes(_wl_block488);

  private static final String _wl_block489 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-039\">";

  private static final byte[] _wl_block489Bytes = _getBytes(_wl_block489);

  private static final String _wl_block490 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-040\">";

  private static final byte[] _wl_block490Bytes = _getBytes(_wl_block490);

  private static final String _wl_block491 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-041\">";

  private static final byte[] _wl_block491Bytes = _getBytes(_wl_block491);

  private static final String _wl_block492 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-042\">";

  private static final byte[] _wl_block492Bytes = _getBytes(_wl_block492);

  private static final String _wl_block493 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-043\">";

  private static final byte[] _wl_block493Bytes = _getBytes(_wl_block493);

  private static final String _wl_block494 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-044\">";

  private static final byte[] _wl_block494Bytes = _getBytes(_wl_block494);

  private static final String _wl_block495 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-045\">";

  private static final byte[] _wl_block495Bytes = _getBytes(_wl_block495);

  private static final String _wl_block496 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-046\">";

  private static final byte[] _wl_block496Bytes = _getBytes(_wl_block496);

  private static final String _wl_block497 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-047\">";

  private static final byte[] _wl_block497Bytes = _getBytes(_wl_block497);

  private static final String _wl_block498 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-048\">";

  private static final byte[] _wl_block498Bytes = _getBytes(_wl_block498);

  private static final String _wl_block499 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-049\">";

  private static final byte[] _wl_block499Bytes = _getBytes(_wl_block499);

  private static final String _wl_block500 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-050\">";

  private static final byte[] _wl_block500Bytes = _getBytes(_wl_block500);

  private static final String _wl_block501 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-051\">";

  private static final byte[] _wl_block501Bytes = _getBytes(_wl_block501);

  private static final String _wl_block502 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-052\">";

  private static final byte[] _wl_block502Bytes = _getBytes(_wl_block502);

  private static final String _wl_block503 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-053\">";

  private static final byte[] _wl_block503Bytes = _getBytes(_wl_block503);

  private static final String _wl_block504 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-054\">";

  private static final byte[] _wl_block504Bytes = _getBytes(_wl_block504);

  private static final String _wl_block505 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"08-055\">";

  private static final byte[] _wl_block505Bytes = _getBytes(_wl_block505);

  /**
   * Anchor 24-001. It is the only 24 entry at this point; 24-002 to 24-004 are written later,
   * after the 15 group.
   */
  private static final String _wl_block506 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"24-001\">";

  private static final byte[] _wl_block506Bytes = _getBytes(_wl_block506);

  /**
   * Anchor 21-001, the first of eight 21 entries that end at 21-008.
   */
  private static final String _wl_block507 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"21-001\">";

  private static final byte[] _wl_block507Bytes = _getBytes(_wl_block507);

  private static final String _wl_block508 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"21-002\">";

  private static final byte[] _wl_block508Bytes = _getBytes(_wl_block508);

  private static final String _wl_block509 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"21-003\">";

  private static final byte[] _wl_block509Bytes = _getBytes(_wl_block509);

  private static final String _wl_block510 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"21-004\">";

  private static final byte[] _wl_block510Bytes = _getBytes(_wl_block510);

  private static final String _wl_block511 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"21-005\">";

  private static final byte[] _wl_block511Bytes = _getBytes(_wl_block511);

  private static final String _wl_block512 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"21-006\">";

  private static final byte[] _wl_block512Bytes = _getBytes(_wl_block512);

  private static final String _wl_block513 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"21-007\">";

  private static final byte[] _wl_block513Bytes = _getBytes(_wl_block513);

  private static final String _wl_block514 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"21-008\">";

  private static final byte[] _wl_block514Bytes = _getBytes(_wl_block514);

  /**
   * Anchor 400-001, the first of the 400 group. Entries 400-001 to 400-007 go through _writeText,
   * while 400-008 is printed as text.
   */
  private static final String _wl_block515 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"400-001\">";

  private static final byte[] _wl_block515Bytes = _getBytes(_wl_block515);

  private static final String _wl_block516 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"400-002\">";

  private static final byte[] _wl_block516Bytes = _getBytes(_wl_block516);

  private static final String _wl_block517 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"400-003\">";

  private static final byte[] _wl_block517Bytes = _getBytes(_wl_block517);

  private static final String _wl_block518 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"400-004\">";

  private static final byte[] _wl_block518Bytes = _getBytes(_wl_block518);

  private static final String _wl_block519 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"400-005\">";

  private static final byte[] _wl_block519Bytes = _getBytes(_wl_block519);

  private static final String _wl_block520 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"400-006\">";

  private static final byte[] _wl_block520Bytes = _getBytes(_wl_block520);

  private static final String _wl_block521 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"400-007\">";

  private static final byte[] _wl_block521Bytes = _getBytes(_wl_block521);

  /**
   * Anchor 400-008, held only as text. It is printed with out.print just before the byte-only
   * block for 15-005.
   */
  private static final String _wl_block522 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"400-008\">";

  // Static HTML fragments that open the anchor of each error code entry
  private static final byte[]		_wl_block581Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-005\">");
  /**
   * Anchor 15-006; from here to _wl_block639 each text is declared with its byte array right after
   * it.
   */
  private static final String		_wl_block582 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-006\">";
  private static final byte[]		_wl_block582Bytes = _getBytes(_wl_block582);
  private static final String		_wl_block583 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-007\">";
  private static final byte[]		_wl_block583Bytes = _getBytes(_wl_block583);
  private static final String		_wl_block584 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-008\">";
  private static final byte[]		_wl_block584Bytes = _getBytes(_wl_block584);
  private static final String		_wl_block585 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-009\">";
  private static final byte[]		_wl_block585Bytes = _getBytes(_wl_block585);
  private static final String		_wl_block586 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-010\">";
  private static final byte[]		_wl_block586Bytes = _getBytes(_wl_block586);
  private static final String		_wl_block587 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-011\">";
  private static final byte[]		_wl_block587Bytes = _getBytes(_wl_block587);
  private static final String		_wl_block588 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-012\">";
  private static final byte[]		_wl_block588Bytes = _getBytes(_wl_block588);
  private static final String		_wl_block589 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-013\">";
  private static final byte[]		_wl_block589Bytes = _getBytes(_wl_block589);
  private static final String		_wl_block590 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"15-014\">";
  private static final byte[]		_wl_block590Bytes = _getBytes(_wl_block590);
  /**
   * Anchor 24-002, which carries the 24 entries on after the 15 group; 24-004 closes them.
   */
  private static final String		_wl_block591 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"24-002\">";
  private static final byte[]		_wl_block591Bytes = _getBytes(_wl_block591);
  private static final String		_wl_block592 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"24-003\">";
  private static final byte[]		_wl_block592Bytes = _getBytes(_wl_block592);
  private static final String		_wl_block593 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"24-004\">";
  private static final byte[]		_wl_block593Bytes = _getBytes(_wl_block593);
  /**
   * Anchor 26-001, the first of the three 26 entries.
   */
  private static final String		_wl_block594 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"26-001\">";
  private static final byte[]		_wl_block594Bytes = _getBytes(_wl_block594);
  private static final String		_wl_block595 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"26-002\">";
  private static final byte[]		_wl_block595Bytes = _getBytes(_wl_block595);
  private static final String		_wl_block596 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"26-003\">";
  private static final byte[]		_wl_block596Bytes = _getBytes(_wl_block596);
  /**
   * Anchor 43-002, which resumes the 43 group that began with 43-001 much earlier in the page.
   */
  private static final String		_wl_block597 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-002\">";
  private static final byte[]		_wl_block597Bytes = _getBytes(_wl_block597);
  private static final String		_wl_block598 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-003\">";
  private static final byte[]		_wl_block598Bytes = _getBytes(_wl_block598);
  private static final String		_wl_block599 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-\">";
  private static final byte[]		_wl_block599Bytes = _getBytes(_wl_block599);
  private static final String		_wl_block600 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-005\">";
  private static final byte[]		_wl_block600Bytes = _getBytes(_wl_block600);
  private static final String		_wl_block601 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-006\">";
  private static final byte[]		_wl_block601Bytes = _getBytes(_wl_block601);
  private static final String		_wl_block602 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-007\">";
  private static final byte[]		_wl_block602Bytes = _getBytes(_wl_block602);
  private static final String		_wl_block603 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-008\">";
  private static final byte[]		_wl_block603Bytes = _getBytes(_wl_block603);
  private static final String		_wl_block604 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-009\">";
  private static final byte[]		_wl_block604Bytes = _getBytes(_wl_block604);
  private static final String		_wl_block605 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-010\">";
  private static final byte[]		_wl_block605Bytes = _getBytes(_wl_block605);
  private static final String		_wl_block606 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-012\">";
  private static final byte[]		_wl_block606Bytes = _getBytes(_wl_block606);
  private static final String		_wl_block607 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-013\">";
  private static final byte[]		_wl_block607Bytes = _getBytes(_wl_block607);
  private static final String		_wl_block608 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-014\">";
  private static final byte[]		_wl_block608Bytes = _getBytes(_wl_block608);
  private static final String		_wl_block609 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-015\">";
  private static final byte[]		_wl_block609Bytes = _getBytes(_wl_block609);
  private static final String		_wl_block610 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-016\">";
  private static final byte[]		_wl_block610Bytes = _getBytes(_wl_block610);
  private static final String		_wl_block611 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-017\">";
  private static final byte[]		_wl_block611Bytes = _getBytes(_wl_block611);
  private static final String		_wl_block612 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"43-018\">";
  private static final byte[]		_wl_block612Bytes = _getBytes(_wl_block612);
  /**
   * Anchor 45-001, the start of the 45 group. Its anchors come in several separate runs: 45-001 to
   * 45-003, 45-020 to 45-025, 45-040 to 45-045, 45-060 to 45-068, from 45-080 on, and from 45-682
   * on.
   */
  private static final String		_wl_block613 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-001\">";
  private static final byte[]		_wl_block613Bytes = _getBytes(_wl_block613);
  private static final String		_wl_block614 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-002\">";
  private static final byte[]		_wl_block614Bytes = _getBytes(_wl_block614);
  private static final String		_wl_block615 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-003\">";
  private static final byte[]		_wl_block615Bytes = _getBytes(_wl_block615);
  private static final String		_wl_block616 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-020\">";
  private static final byte[]		_wl_block616Bytes = _getBytes(_wl_block616);
  private static final String		_wl_block617 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-021\">";
  private static final byte[]		_wl_block617Bytes = _getBytes(_wl_block617);
  private static final String		_wl_block618 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-022\">";
  private static final byte[]		_wl_block618Bytes = _getBytes(_wl_block618);
  private static final String		_wl_block619 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-023\">";
  private static final byte[]		_wl_block619Bytes = _getBytes(_wl_block619);
  private static final String		_wl_block620 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-024\">";
  private static final byte[]		_wl_block620Bytes = _getBytes(_wl_block620);
  private static final String		_wl_block621 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-025\">";
  private static final byte[]		_wl_block621Bytes = _getBytes(_wl_block621);
  private static final String		_wl_block622 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-040\">";
  private static final byte[]		_wl_block622Bytes = _getBytes(_wl_block622);
  private static final String		_wl_block623 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-041\">";
  private static final byte[]		_wl_block623Bytes = _getBytes(_wl_block623);
  private static final String		_wl_block624 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-042\">";
  private static final byte[]		_wl_block624Bytes = _getBytes(_wl_block624);
  private static final String		_wl_block625 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-043\">";
  private static final byte[]		_wl_block625Bytes = _getBytes(_wl_block625);
  private static final String		_wl_block626 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-044\">";
  private static final byte[]		_wl_block626Bytes = _getBytes(_wl_block626);
  private static final String		_wl_block627 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-045\">";
  private static final byte[]		_wl_block627Bytes = _getBytes(_wl_block627);
  private static final String		_wl_block628 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-060\">";
  private static final byte[]		_wl_block628Bytes = _getBytes(_wl_block628);
  private static final String		_wl_block629 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-061\">";
  private static final byte[]		_wl_block629Bytes = _getBytes(_wl_block629);
  private static final String		_wl_block630 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-062\">";
  private static final byte[]		_wl_block630Bytes = _getBytes(_wl_block630);
  private static final String		_wl_block631 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-063\">";
  private static final byte[]		_wl_block631Bytes = _getBytes(_wl_block631);
  private static final String		_wl_block632 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-064\">";
  private static final byte[]		_wl_block632Bytes = _getBytes(_wl_block632);
  private static final String		_wl_block633 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-065\">";
  private static final byte[]		_wl_block633Bytes = _getBytes(_wl_block633);
  private static final String		_wl_block634 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-066\">";
  private static final byte[]		_wl_block634Bytes = _getBytes(_wl_block634);
  private static final String		_wl_block635 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-067\">";
  private static final byte[]		_wl_block635Bytes = _getBytes(_wl_block635);
  private static final String		_wl_block636 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-068\">";
  private static final byte[]		_wl_block636Bytes = _getBytes(_wl_block636);
  private static final String		_wl_block637 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-080\">";
  private static final byte[]		_wl_block637Bytes = _getBytes(_wl_block637);
  private static final String		_wl_block638 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-081\">";
  private static final byte[]		_wl_block638Bytes = _getBytes(_wl_block638);
  private static final String		_wl_block639 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-082\">";
  private static final byte[]		_wl_block639Bytes = _getBytes(_wl_block639);
  /**
   * Anchor 45-083. It has no byte array and is written with out.print, followed by the byte-only
   * block for 45-682.
   */
  private static final String		_wl_block640 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-083\">";

  /**
   * Anchor 45-682, held only as bytes. _jspService decodes it back to text in the same way as
   * _wl_block286Bytes.
   */
  private static final byte[]
  _wl_block817Bytes = _getBytes("</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-682\">");

  /**
   * Anchor 45-683. From here each byte array again comes from its string field, up to the final 45
   * entry, 45-717.
   */
  private static final String _wl_block818 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-683\">";
  private static final byte[]
  _wl_block818Bytes = _getBytes(_wl_block818);

  private static final String _wl_block819 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-684\">";
  private static final byte[]
  _wl_block819Bytes = _getBytes(_wl_block819);

  private static final String _wl_block820 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-685\">";
  private static final byte[]
  _wl_block820Bytes = _getBytes(_wl_block820);

  private static final String _wl_block821 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-686\">";
  private static final byte[]
  _wl_block821Bytes = _getBytes(_wl_block821);

  private static final String _wl_block822 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-687\">";
  private static final byte[]
  _wl_block822Bytes = _getBytes(_wl_block822);

  private static final String _wl_block823 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-688\">";
  private static final byte[]
  _wl_block823Bytes = _getBytes(_wl_block823);

  private static final String _wl_block824 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-689\">";
  private static final byte[]
  _wl_block824Bytes = _getBytes(_wl_block824);

  private static final String _wl_block825 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-690\">";
  private static final byte[]
  _wl_block825Bytes = _getBytes(_wl_block825);

  private static final String _wl_block826 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-691\">";
  private static final byte[]
  _wl_block826Bytes = _getBytes(_wl_block826);

  private static final String _wl_block827 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-692\">";
  private static final byte[]
  _wl_block827Bytes = _getBytes(_wl_block827);

  private static final String _wl_block828 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-693\">";
  private static final byte[]
  _wl_block828Bytes = _getBytes(_wl_block828);

  private static final String _wl_block829 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-694\">";
  private static final byte[]
  _wl_block829Bytes = _getBytes(_wl_block829);

  private static final String _wl_block830 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-695\">";
  private static final byte[]
  _wl_block830Bytes = _getBytes(_wl_block830);

  private static final String _wl_block831 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-696\">";
  private static final byte[]
  _wl_block831Bytes = _getBytes(_wl_block831);

  private static final String _wl_block832 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-697\">";
  private static final byte[]
  _wl_block832Bytes = _getBytes(_wl_block832);

  private static final String _wl_block833 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-698\">";
  private static final byte[]
  _wl_block833Bytes = _getBytes(_wl_block833);

  private static final String _wl_block834 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-699\">";
  private static final byte[]
  _wl_block834Bytes = _getBytes(_wl_block834);

  private static final String _wl_block835 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-700\">";
  private static final byte[]
  _wl_block835Bytes = _getBytes(_wl_block835);

  private static final String _wl_block836 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-701\">";
  private static final byte[]
  _wl_block836Bytes = _getBytes(_wl_block836);

  private static final String _wl_block837 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-702\">";
  private static final byte[]
  _wl_block837Bytes = _getBytes(_wl_block837);

  private static final String _wl_block838 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-703\">";
  private static final byte[]
  _wl_block838Bytes = _getBytes(_wl_block838);

  private static final String _wl_block839 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-704\">";
  private static final byte[]
  _wl_block839Bytes = _getBytes(_wl_block839);

  private static final String _wl_block840 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-705\">";
  private static final byte[]
  _wl_block840Bytes = _getBytes(_wl_block840);

  private static final String _wl_block841 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-706\">";
  private static final byte[]
  _wl_block841Bytes = _getBytes(_wl_block841);

  private static final String _wl_block842 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-707\">";
  private static final byte[]
  _wl_block842Bytes = _getBytes(_wl_block842);

  private static final String _wl_block843 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-708\">";
  private static final byte[]
  _wl_block843Bytes = _getBytes(_wl_block843);

  private static final String _wl_block844 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-709\">";
  private static final byte[]
  _wl_block844Bytes = _getBytes(_wl_block844);

  private static final String _wl_block845 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-710\">";
  private static final byte[]
  _wl_block845Bytes = _getBytes(_wl_block845);

  private static final String _wl_block846 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-711\">";
  private static final byte[]
  _wl_block846Bytes = _getBytes(_wl_block846);

  private static final String _wl_block847 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-712\">";
  private static final byte[]
  _wl_block847Bytes = _getBytes(_wl_block847);

  private static final String _wl_block848 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-713\">";
  private static final byte[]
  _wl_block848Bytes = _getBytes(_wl_block848);

  private static final String _wl_block849 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-714\">";
  private static final byte[]
  _wl_block849Bytes = _getBytes(_wl_block849);

  private static final String _wl_block850 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-715\">";
  private static final byte[]
  _wl_block850Bytes = _getBytes(_wl_block850);

  private static final String _wl_block851 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-716\">";
  private static final byte[]
  _wl_block851Bytes = _getBytes(_wl_block851);

  private static final String _wl_block852 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"45-717\">";
  private static final byte[]
  _wl_block852Bytes = _getBytes(_wl_block852);

  /**
   * Anchor 46-001, the first of eight 46 entries that end at 46-008.
   */
  private static final String _wl_block853 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"46-001\">";
  private static final byte[]
  _wl_block853Bytes = _getBytes(_wl_block853);

  private static final String _wl_block854 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"46-002\">";
  private static final byte[]
  _wl_block854Bytes = _getBytes(_wl_block854);

  private static final String _wl_block855 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"46-003\">";
  private static final byte[]
  _wl_block855Bytes = _getBytes(_wl_block855);

  private static final String _wl_block856 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"46-004\">";
  private static final byte[]
  _wl_block856Bytes = _getBytes(_wl_block856);

  private static final String _wl_block857 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"46-005\">";
  private static final byte[]
  _wl_block857Bytes = _getBytes(_wl_block857);

  private static final String _wl_block858 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"46-006\">";
  private static final byte[]
  _wl_block858Bytes = _getBytes(_wl_block858);

  private static final String _wl_block859 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"46-007\">";
  private static final byte[]
  _wl_block859Bytes = _getBytes(_wl_block859);

  private static final String _wl_block860 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"46-008\">";
  private static final byte[]
  _wl_block860Bytes = _getBytes(_wl_block860);

  /**
   * Anchor 09-001, the only 09 entry, written between the 46 entries and the 28 entries.
   */
  private static final String _wl_block861 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"09-001\">";
  private static final byte[]
  _wl_block861Bytes = _getBytes(_wl_block861);

  /**
   * Anchor 28-001, the first of four 28 entries.
   */
  private static final String _wl_block862 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"28-001\">";
  private static final byte[]
  _wl_block862Bytes = _getBytes(_wl_block862);

  private static final String _wl_block863 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"28-002\">";
  private static final byte[]
  _wl_block863Bytes = _getBytes(_wl_block863);

  private static final String _wl_block864 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"28-003\">";
  private static final byte[]
  _wl_block864Bytes = _getBytes(_wl_block864);

  private static final String _wl_block865 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"28-004\">";
  private static final byte[]
  _wl_block865Bytes = _getBytes(_wl_block865);

  /**
   * Anchor 33-001, the first of nine 33 entries that end at 33-009.
   */
  private static final String _wl_block866 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-001\">";
  private static final byte[]
  _wl_block866Bytes = _getBytes(_wl_block866);

  private static final String _wl_block867 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-002\">";
  private static final byte[]
  _wl_block867Bytes = _getBytes(_wl_block867);

  private static final String _wl_block868 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-003\">";
  private static final byte[]
  _wl_block868Bytes = _getBytes(_wl_block868);

  private static final String _wl_block869 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-004\">";
  private static final byte[]
  _wl_block869Bytes = _getBytes(_wl_block869);

  private static final String _wl_block870 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-005\">";
  private static final byte[]
  _wl_block870Bytes = _getBytes(_wl_block870);

  private static final String _wl_block871 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-006\">";
  private static final byte[]
  _wl_block871Bytes = _getBytes(_wl_block871);

  private static final String _wl_block872 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-007\">";
  private static final byte[]
  _wl_block872Bytes = _getBytes(_wl_block872);

  private static final String _wl_block873 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-008\">";
  private static final byte[]
  _wl_block873Bytes = _getBytes(_wl_block873);

  private static final String _wl_block874 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"33-009\">";
  private static final byte[]
  _wl_block874Bytes = _getBytes(_wl_block874);

  /**
   * Anchor 34-001, the first of the 34 group, which runs to 34-030.
   */
  private static final String _wl_block875 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-001\">";
  private static final byte[]
  _wl_block875Bytes = _getBytes(_wl_block875);

  /**
   * Text of anchor 34-002. The byte array that follows is built again from a repeated literal, not
   * from this field.
   */
  private static final String _wl_block876 = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-002\">";

    /**
     * From here each byte array repeats its string literal, so a string and its bytes must be
     * edited together, or the byte path and the text path of _writeText will send different
     * markup.
     */
    private static final byte[] _wl_block876Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-002\">");
    private static final String _wl_block877              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-003\">";
    private static final byte[] _wl_block877Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-003\">");
    private static final String _wl_block878              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-004\">";
    private static final byte[] _wl_block878Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-004\">");
    private static final String _wl_block879              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-005\">";
    private static final byte[] _wl_block879Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-005\">");
    private static final String _wl_block880              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-006\">";
    private static final byte[] _wl_block880Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-006\">");
    private static final String _wl_block881              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-007\">";
    private static final byte[] _wl_block881Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-007\">");
    private static final String _wl_block882              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-008\">";
    private static final byte[] _wl_block882Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-008\">");
    private static final String _wl_block883              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-009\">";
    private static final byte[] _wl_block883Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-009\">");
    private static final String _wl_block884              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-010\">";
    private static final byte[] _wl_block884Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-010\">");
    private static final String _wl_block885              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-011\">";
    private static final byte[] _wl_block885Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-011\">");
    private static final String _wl_block886              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-012\">";
    private static final byte[] _wl_block886Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-012\">");
    private static final String _wl_block887              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-013\">";
    private static final byte[] _wl_block887Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-013\">");
    private static final String _wl_block888              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-014\">";
    private static final byte[] _wl_block888Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-014\">");
    private static final String _wl_block889              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-015\">";
    private static final byte[] _wl_block889Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-015\">");
    private static final String _wl_block890              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-016\">";
    private static final byte[] _wl_block890Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-016\">");
    private static final String _wl_block891              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-017\">";
    private static final byte[] _wl_block891Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-017\">");
    private static final String _wl_block892              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-018\">";
    private static final byte[] _wl_block892Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-018\">");
    private static final String _wl_block893              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-019\">";
    private static final byte[] _wl_block893Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-019\">");
    private static final String _wl_block894              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-020\">";
    private static final byte[] _wl_block894Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-020\">");
    private static final String _wl_block895              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-021\">";
    private static final byte[] _wl_block895Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-021\">");
    private static final String _wl_block896              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-022\">";
    private static final byte[] _wl_block896Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-022\">");
    private static final String _wl_block897              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-024\">";
    private static final byte[] _wl_block897Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-024\">");
    private static final String _wl_block898              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-025\">";
    private static final byte[] _wl_block898Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-025\">");
    private static final String _wl_block899              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-026\">";
    private static final byte[] _wl_block899Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-026\">");
    private static final String _wl_block900              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-027\">";
    private static final byte[] _wl_block900Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-027\">");
    private static final String _wl_block901              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-028\">";
    private static final byte[] _wl_block901Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-028\">");
    private static final String _wl_block902              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-029\">";
    private static final byte[] _wl_block902Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-029\">");
    private static final String _wl_block903              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-030\">";
    private static final byte[] _wl_block903Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"34-030\">");
    /**
     * Anchor 220-001, the first of four 220 entries.
     */
    private static final String _wl_block904              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"220-001\">";
    private static final byte[] _wl_block904Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"220-001\">");
    private static final String _wl_block905              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"220-002\">";
    private static final byte[] _wl_block905Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"220-002\">");
    private static final String _wl_block906              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"220-003\">";
    private static final byte[] _wl_block906Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"220-003\">");
    private static final String _wl_block907              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"220-004\">";
    private static final byte[] _wl_block907Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"220-004\">");
    /**
     * Anchor 41-001, the first of the last group on the page; 41-015 is the final entry.
     */
    private static final String _wl_block908              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-001\">";
    private static final byte[] _wl_block908Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-001\">");
    private static final String _wl_block909              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-002\">";
    private static final byte[] _wl_block909Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-002\">");
    private static final String _wl_block910              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-003\">";
    private static final byte[] _wl_block910Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-003\">");
    private static final String _wl_block911              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-004\">";
    private static final byte[] _wl_block911Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-004\">");
    private static final String _wl_block912              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-005\">";
    private static final byte[] _wl_block912Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-005\">");
    private static final String _wl_block913              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-006\">";
    private static final byte[] _wl_block913Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-006\">");
    private static final String _wl_block914              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-007\">";
    private static final byte[] _wl_block914Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-007\">");
    private static final String _wl_block915              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-008\">";
    private static final byte[] _wl_block915Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-008\">");
    private static final String _wl_block916              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-009\">";
    private static final byte[] _wl_block916Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-009\">");
    private static final String _wl_block917              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-010\">";
    private static final byte[] _wl_block917Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-010\">");
    private static final String _wl_block918              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-011\">";
    private static final byte[] _wl_block918Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-011\">");
    private static final String _wl_block919              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-012\">";
    private static final byte[] _wl_block919Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-012\">");
    private static final String _wl_block920              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-013\">";
    private static final byte[] _wl_block920Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-013\">");
    private static final String _wl_block921              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-014\">";
    private static final byte[] _wl_block921Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-014\">");
    private static final String _wl_block922              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-015\">";
    private static final byte[] _wl_block922Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"41-015\">");
    /**
     * Ends the body of the last entry and closes the error table opened by _wl_block9. It is
     * written once, right after _wl_block922.
     */
    private static final String _wl_block923              = "</p><br>\n  </td>\n</tr>\n</table>\n";
    private static final byte[] _wl_block923Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n</table>\n");
    /**
     * Four newlines and a non-breaking-space paragraph that adds empty space near the end of the
     * page body.
     */
    private static final String _wl_block924              = "\n\n\n\n            <p>&nbsp;</p>\n";
    private static final byte[] _wl_block924Bytes         = _getBytes(   "\n\n\n\n            <p>&nbsp;</p>\n");

    /**
     * Page id used for the page URL, the view action id, the Austin-only flag, the current submenu
     * and the performance label. It is static and not final, so every request served by this class
     * reads the same shared value.
     */
    static int subMenu = ResourceList.HELP_SYSTEM_ERROR_REFERENCE;
    static Object[] args = {"", "", "", "", "", "", "", "", ""};
    /**
     * Function mapper obtained once, when the class loads, and shared by all requests.
     */
    private static  JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();
    /**
     * Releases the classic Tag handlers on the parent chain that starts at tag, innermost first.
     * SimpleTag instances are only stepped past, since that interface has no release method. A
     * null tag ends the loop at once.
     */
    private static void _releaseTags(JspTag tag)
    {
         
        Object next = tag;
        while (next != null)
        {
            if (next instanceof Tag)
            {
                Tag t = (Tag)next;
                // The parent is read before release() is called, so the walk does not depend on
                // what release leaves in the handler.
                next = t.getParent();
                try
                {
                    // Any exception from release is swallowed, so the handlers further up the
                    // chain are still released.
                    t.release();
                }
                catch (Exception e)
                {  }
            }
            else
            {
                // A JspTag that is not a Tag is cast to SimpleTag; only these two kinds of handler
                // are expected on the chain.
                SimpleTag st = (SimpleTag) next;
                next = st.getParent();
            }
        }
    }


    /**
     * Tells the container whether this page must be rebuilt. It casts the servlet context to
     * StaleChecker, so it needs a context that implements that interface, or the cast throws
     * ClassCastException.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker) getServletConfig().getServletContext());

    }

    /**
     * Checks the page and four included resources in turn and returns true at the first one the
     * checker reports as stale; it returns false only when all five pass.
     */
    public static boolean _staticIsStale(StaleChecker checker) {

        // Each call passes a resource path together with the recorded long value and two strings,
        // exactly as stored, for the checker to compare against the resource's current state.
        if (checker.isResourceStale("/help/errors.jsp", 1196979709000L, "9.2.2.0","America/Los_Angeles")) return true;  
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0","America/Los_Angeles")) return true;  
        if (checker.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0","America/Los_Angeles")) return true;  
        if (checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0","America/Los_Angeles")) return true;  
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0","America/Los_Angeles")) return true;  

        // Reached only when none of the five resources is reported stale.
        return false;

    }

    /**
     * Writes one static block. The fast path hands the prebuilt ISO-8859-1 bytes, together with
     * the text, to the ByteWriter; the slow path prints the text so the writer encodes it.
     * Example: with a response encoding of UTF-8, _hasEncodingChanged returns true and the text is
     * printed.
     */
    private static void _writeText(ServletResponse response, JspWriter out, String text, byte[] bytes) throws IOException {
        // Short-circuits: once _WL_ENCODED_BYTES_OK is false, the response encoding is not even
        // checked. The byte path casts out to ByteWriter, so the writer must be of that type
        // whenever this condition is false.
        if (!_WL_ENCODED_BYTES_OK || _hasEncodingChanged(response)) {
            out.print(text);
        } else {
            ((ByteWriter) out).write(bytes, text);
        }
    }

    /**
     * Returns false only for encoding names under which the prebuilt Latin-1 bytes can be sent as
     * they are; any other name, or a null encoding, returns true and forces the text path.
     */
    private static boolean _hasEncodingChanged(ServletResponse response) {
        // The Content-Type header set at the start of _jspService names ISO-8859-1, one of the
        // four names accepted below.
        String encoding = response.getCharacterEncoding();
        // Cp1252 and ISO8859_1 are Java's names for the Windows Latin-1 code page and for
        // ISO-8859-1, and ASCII is a subset of both. The static blocks are plain ASCII, so their
        // bytes are the same under all four.
        if ("ISO-8859-1".equals(encoding) ||
            "Cp1252".equals(encoding) ||
            "ISO8859_1".equals(encoding) ||
            "ASCII".equals(encoding)) {
            return false;
        }
        if ("ISO-8859-1".equals(encoding)) {
            return false;
        }
        // Example: UTF-16 matches none of the names checked above, so the result is true and
        // _writeText prints the text.
        return true;
    }

    /**
     * Encodes one static block when the class loads. On failure it clears _WL_ENCODED_BYTES_OK and
     * returns null, and from then on _writeText takes the text path, which never touches the
     * array.
     */
    private static byte[] _getBytes(String text) {
        try {
            // ISO-8859-1 maps each char below 256 to one byte. For these ASCII blocks the array is
            // as long as the string; for example, the two-newline block gives two bytes.
            return text.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            // ISO-8859-1 is a charset every Java platform must support, so this branch runs only
            // if the name is rejected at run time. Because the flag is static, it then turns off
            // the byte path for every later request.
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }

    /**
     * Handles one request: it sets up the page and session contexts, sends users without a valid
     * security context to login, checks access and writes the page. Once the body's try has begun,
     * it runs the performance and database steps in a finally, then honours any pending forward.
     * Errors not handled inside reach the outer catch and the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        getServletConfig().getServletContext();
        // Starts as null and is never set in this method, so the _releaseTags call in the outer
        // catch receives null and walks nothing.
        JspTag _activeTag = null;
        // Arguments: no error page URL, a session is needed, an 8192-char buffer, and autoflush
        // on. The buffer is what lets the later clear() calls throw away output before a forward,
        // as long as nothing has been flushed yet.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Declares ISO-8859-1 as the charset, which matches the prebuilt byte arrays, so that
        // _hasEncodingChanged lets _writeText send bytes.
        response.setHeader("Content-Type", "text/html; charset=" + _WL_ORIGINAL_ENCODING);
        JspWriter out = pageContext.getOut();
        // Kept so the outer catch can pop nested body writers back to the top-level writer, and so
        // clear() acts on the page's own buffer.
        JspWriter _originalOut = out;
        // getSession(true) creates a session when the request has none, so the synchronized block
        // below always has a session object to lock.
        HttpSession session = request.getSession(true);
        try {
            // These newline blocks are the first text of the response, ahead of the html start
            // tag; on the login path clear() later discards them from the buffer.
            _writeText(response, out, _wl_block0, _wl_block0Bytes);
            _writeText(response, out, _wl_block0, _wl_block0Bytes);
            _writeText(response, out, _wl_block0, _wl_block0Bytes);
            _writeText(response, out, _wl_block0, _wl_block0Bytes);
            _writeText(response, out, _wl_block0, _wl_block0Bytes);
            _writeText(response, out, _wl_block0, _wl_block0Bytes);
            _writeText(response, out, _wl_block1, _wl_block1Bytes);
            _writeText(response, out, _wl_block0, _wl_block0Bytes);
            _writeText(response, out, _wl_block2, _wl_block2Bytes);
            _writeText(response, out, _wl_block0, _wl_block0Bytes);
            _writeText(response, out, _wl_block0, _wl_block0Bytes);
            _writeText(response, out, _wl_block0, _wl_block0Bytes);
            _writeText(response, out, _wl_block0, _wl_block0Bytes);
            _writeText(response, out, _wl_block0, _wl_block0Bytes);
            _writeText(response, out, _wl_block0, _wl_block0Bytes);
            _writeText(response, out, _wl_block0, _wl_block0Bytes);
            _writeText(response, out, _wl_block0, _wl_block0Bytes);
            _writeText(response, out, _wl_block1, _wl_block1Bytes);
            // HTTPUtils sets its HTML response headers here, after some text is already in the
            // buffer. Headers still take effect because the response is not committed until the
            // buffer is flushed.
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            _writeText(response, out, _wl_block1, _wl_block1Bytes);
            // Three newlines just before the context lookup; like the rest of the leading text,
            // none of it reaches the browser on the login path.
            _writeText(response, out, _wl_block2, _wl_block2Bytes);

            // Looks up the session-scoped ctx attribute and creates it if it is missing. Locking
            // the session makes the check and the store one step, so two parallel requests in the
            // same session cannot each create a context and overwrite each other's.
            AustinContext ctx;
            synchronized (session) {
                ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
                if (ctx == null) {
                    ctx = new AustinContext();
                    pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
                }
            }
            // The html start tag is written after the context exists, because the next check reads
            // the context's locale to decide on the direction attribute.
            _writeText(response, out, _wl_block3, _wl_block3Bytes);
            // Only locales that isBidiRegion accepts get the dir attribute; every other locale
            // gets a plain html tag.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                _writeText(response, out, _wl_block4, _wl_block4Bytes);
            }
            _writeText(response, out, _wl_block5, _wl_block5Bytes);

            // flag to display the performance popup or not
            boolean showPerfPopup = true;

            // Wraps the request; every later read of parameters, URI, query and encoding in this
            // method goes through the wrapper, while the page context keeps the request it was
            // given.
            HttpServletRequest _request = new FuzaoRequest(request);

            // A trigo_login parameter makes the context initialize itself from the request before
            // the validity check, so a login request can produce a valid context on this same
            // call. checkString is given null as the default, so trigoLogin is null when no usable
            // value comes back.
            String trigoLogin = StringUtils.checkString(_request.getParameter("trigo_login"), null);
            if (null != trigoLogin) {
                ctx.initializeContextFromRequest(_request);
            }

            // Users whose security context is not valid are forwarded to the login page, and none
            // of this page's content is sent to them.
            if (!ctx.getSecurityContext().isValid()) {
                // URL to forward the user to after a successful login
                String reqUrl;
                // The return URL is kept only for the secure invoker page or for a login request;
                // otherwise null is stored. Example: URI /help/errors.jsp with query trigo_login=x
                // gives /help/errors.jsp?trigo_login=x.
                if ((subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER) && (null == trigoLogin)) {
                    reqUrl = null;
                } else {
                    reqUrl = _request.getRequestURI();
                    reqUrl += "?" + _request.getQueryString();
                }
                // The URL is stored even when it is null, which replaces any URL left by an
                // earlier request in the same session.
                ctx.getGUIContext().setJSPForwardURL(reqUrl);

                _writeText(response, out, _wl_block0, _wl_block0Bytes);

                // Discards everything buffered so far, the newlines and the html start tag, so the
                // login page's output is not preceded by this page's. This works because that text
                // is far below the 8192-char buffer and nothing has been flushed.
                _originalOut.clear();
                // Looks up the login page URL for this context; it is the forward target,
                // unchanged.
                String tmp = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                // parms is empty, so its length is 0 and the test below takes the plain forward to
                // tmp; the makeURI branch would append parms encoded with enc.
                String[][] parms = new String[0][];
                // enc falls back to ISO-8859-1 when the request declares no encoding; only the
                // makeURI branch would read it.
                String enc = _request.getCharacterEncoding();
                if (enc == null) enc = _WL_ORIGINAL_ENCODING;
                if (parms.length == 0) {
                    // A forward needs an uncommitted response. If it fails, the exception goes to
                    // the outer catch and then to handlePageException.
                    pageContext.forward(tmp);
                } else {
                    pageContext.forward(HttpParsing.makeURI(tmp, parms, enc));
                }
                // Returns from inside the outer try, which has no finally. The inner try with its
                // performance and database steps has not started, and registerJSP has not yet been
                // called on this path.
                return;
            }

            try {
                // The page URL is both the key passed to registerJSP and part of the performance
                // label. The finally builds the same label again from ctx.getPageURL(subMenu) to
                // end the entry.
                String invokingPageUrl = ctx.getPageURL(subMenu);

                // Paired with FuzaoThread.unregisterThread at the end of the finally below, which
                // runs whether the page body succeeds or fails.
                FuzaoThread.registerJSP(invokingPageUrl);
                // reset, then begin, opens the entry that the finally closes with end and writes
                // out with dump.
                ctx.getPerfLog().reset();
                ctx.getPerfLog().begin("Page::" + invokingPageUrl);

                // Builds the view action id by appending __view to the page id; for example, page
                // id P gives P__view, which ObjectActionInfo turns into an int action id.
                String pageViewId = ctx.getPageId(subMenu) + "__view";
                int pageViewAction = ObjectActionInfo.getObjectActionId(pageViewId);

                //Check if the user has access to the page, if not set valid flag to false
                boolean access = ctx.getSecurityContext().hasAccess(pageViewAction);

                /* everyone should have access to the enterprise page */
                if ((ObjectActionInfo.getObjectActionName(pageViewAction).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
                        || ObjectActionInfo.getObjectActionName(pageViewAction).endsWith("PANE__view"))
                    access = true;
                // Besides the enterprise page and names ending in PANE__view, any view action
                // ending in SERVER__view is granted access whatever the security context says.
                // Example: an action named X_SERVER__view sets access to true.
                if (ObjectActionInfo.getObjectActionName(pageViewAction).endsWith("SERVER__view"))
                    access = true;

                // True only when access was denied and subMenu is none of the exempt pages in the
                // list; any exempt page keeps the page valid even without access.
                boolean invalidPage =
                        ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
                        && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
                        && (!access)
                        && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
                        && (subMenu != ResourceList.PAGE_OBJ_RENDERER)
                        && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
                        && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT));
                // Austin PageObjects should only be accessed by Austin Users
                boolean invalidUser = ((ctx.getPageAustinOnlyFlag(subMenu)) && !(ctx.isAustin()));

                // Marks the context invalid for a denied page or a non-Austin user, except on help
                // pages: indexOf("HELP_") == 0 means the page id starts with HELP_. Example:
                // HELP_X stays valid, while X_HELP_Y, where HELP_ is found at index 2, is
                // invalidated.
                if ((invalidPage) || invalidUser) {
                    // help pages are never invalidated
                    if (ctx.getPageId(subMenu).indexOf("HELP_") != 0) ctx.setValid(false);
                }

                // Records this page as the current submenu in the GUI context, for valid and
                // invalidated contexts alike.
                ctx.getGUIContext().setCurrentSubMenu(subMenu);

                ctx.getCompanyId();

                // The page body starts here, and only within the inner try, so any failure while
                // writing it reaches the error output and the cleanup in the finally.
                _writeText(response, out, _wl_block1, _wl_block1Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                // Writes the script and header tables; the print that follows supplies the bold
                // title text.
                _writeText(response, out, _wl_block6, _wl_block6Bytes);
                // The localized intro message goes through out.print, so the writer encodes it
                // instead of it being taken from prebuilt bytes; String.valueOf makes a null value
                // print as null rather than throw.
                out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
                _writeText(response, out, _wl_block7, _wl_block7Bytes);
                // The help search URL becomes the action of the search form inside the HTML
                // comment that _wl_block7 opened.
                out.print(String.valueOf(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
                // Closes the search form and the header, then adds a line break before the entry
                // table.
                _writeText(response, out, _wl_block8, _wl_block8Bytes);
                // From here each call adds one error entry in a fixed order; a URL ending in
                // #44-001, for example, scrolls to the entry opened by _wl_block16.
                _writeText(response, out, _wl_block9, _wl_block9Bytes);
                // _wl_block10 closes the first anchor paragraph; each call after it closes one
                // body and opens the next anchor.
                _writeText(response, out, _wl_block10, _wl_block10Bytes);
                _writeText(response, out, _wl_block11, _wl_block11Bytes);
                _writeText(response, out, _wl_block12, _wl_block12Bytes);
                _writeText(response, out, _wl_block13, _wl_block13Bytes);
                _writeText(response, out, _wl_block14, _wl_block14Bytes);
                _writeText(response, out, _wl_block15, _wl_block15Bytes);
                // Start of the 44 entries, from 44-001 to 44-090, written after the six 02
                // entries.
                _writeText(response, out, _wl_block16, _wl_block16Bytes);
                _writeText(response, out, _wl_block17, _wl_block17Bytes);
                _writeText(response, out, _wl_block18, _wl_block18Bytes);
                _writeText(response, out, _wl_block19, _wl_block19Bytes);
                _writeText(response, out, _wl_block20, _wl_block20Bytes);
                _writeText(response, out, _wl_block21, _wl_block21Bytes);
                _writeText(response, out, _wl_block22, _wl_block22Bytes);
                _writeText(response, out, _wl_block23, _wl_block23Bytes);
                _writeText(response, out, _wl_block24, _wl_block24Bytes);
                _writeText(response, out, _wl_block25, _wl_block25Bytes);
                _writeText(response, out, _wl_block26, _wl_block26Bytes);
                _writeText(response, out, _wl_block27, _wl_block27Bytes);
                _writeText(response, out, _wl_block28, _wl_block28Bytes);
                _writeText(response, out, _wl_block29, _wl_block29Bytes);
                _writeText(response, out, _wl_block30, _wl_block30Bytes);
                _writeText(response, out, _wl_block31, _wl_block31Bytes);
                _writeText(response, out, _wl_block32, _wl_block32Bytes);
                _writeText(response, out, _wl_block33, _wl_block33Bytes);
                _writeText(response, out, _wl_block34, _wl_block34Bytes);
                _writeText(response, out, _wl_block35, _wl_block35Bytes);
                _writeText(response, out, _wl_block36, _wl_block36Bytes);
                _writeText(response, out, _wl_block37, _wl_block37Bytes);
                _writeText(response, out, _wl_block38, _wl_block38Bytes);
                _writeText(response, out, _wl_block39, _wl_block39Bytes);
                _writeText(response, out, _wl_block40, _wl_block40Bytes);
                _writeText(response, out, _wl_block41, _wl_block41Bytes);
                _writeText(response, out, _wl_block42, _wl_block42Bytes);
                _writeText(response, out, _wl_block43, _wl_block43Bytes);
                _writeText(response, out, _wl_block44, _wl_block44Bytes);
                _writeText(response, out, _wl_block45, _wl_block45Bytes);
                _writeText(response, out, _wl_block46, _wl_block46Bytes);
                _writeText(response, out, _wl_block47, _wl_block47Bytes);
                _writeText(response, out, _wl_block48, _wl_block48Bytes);
                _writeText(response, out, _wl_block49, _wl_block49Bytes);
                _writeText(response, out, _wl_block50, _wl_block50Bytes);
                _writeText(response, out, _wl_block51, _wl_block51Bytes);
                _writeText(response, out, _wl_block52, _wl_block52Bytes);
                // The two 01 entries, then from _wl_block55 onward the 04 entries.
                _writeText(response, out, _wl_block53, _wl_block53Bytes);
                _writeText(response, out, _wl_block54, _wl_block54Bytes);
                _writeText(response, out, _wl_block55, _wl_block55Bytes);
                _writeText(response, out, _wl_block56, _wl_block56Bytes);
                _writeText(response, out, _wl_block57, _wl_block57Bytes);
                _writeText(response, out, _wl_block58, _wl_block58Bytes);
                _writeText(response, out, _wl_block59, _wl_block59Bytes);
                _writeText(response, out, _wl_block60, _wl_block60Bytes);
                _writeText(response, out, _wl_block61, _wl_block61Bytes);
                _writeText(response, out, _wl_block62, _wl_block62Bytes);
                _writeText(response, out, _wl_block63, _wl_block63Bytes);
                _writeText(response, out, _wl_block64, _wl_block64Bytes);
                _writeText(response, out, _wl_block65, _wl_block65Bytes);
                _writeText(response, out, _wl_block66, _wl_block66Bytes);
                _writeText(response, out, _wl_block67, _wl_block67Bytes);
                _writeText(response, out, _wl_block68, _wl_block68Bytes);
                _writeText(response, out, _wl_block69, _wl_block69Bytes);
                _writeText(response, out, _wl_block70, _wl_block70Bytes);
                _writeText(response, out, _wl_block71, _wl_block71Bytes);
                _writeText(response, out, _wl_block72, _wl_block72Bytes);
                _writeText(response, out, _wl_block73, _wl_block73Bytes);
                _writeText(response, out, _wl_block74, _wl_block74Bytes);
                _writeText(response, out, _wl_block75, _wl_block75Bytes);
                _writeText(response, out, _wl_block76, _wl_block76Bytes);
                // 43-001 on its own here, followed by 05-001 and the 06 entries; the rest of the
                // 43 group comes much later.
                _writeText(response, out, _wl_block77, _wl_block77Bytes);
                _writeText(response, out, _wl_block78, _wl_block78Bytes);
                _writeText(response, out, _wl_block79, _wl_block79Bytes);
                _writeText(response, out, _wl_block80, _wl_block80Bytes);
                _writeText(response, out, _wl_block81, _wl_block81Bytes);
                _writeText(response, out, _wl_block82, _wl_block82Bytes);
                _writeText(response, out, _wl_block83, _wl_block83Bytes);
                _writeText(response, out, _wl_block84, _wl_block84Bytes);
                _writeText(response, out, _wl_block85, _wl_block85Bytes);
                _writeText(response, out, _wl_block86, _wl_block86Bytes);
                _writeText(response, out, _wl_block87, _wl_block87Bytes);
                _writeText(response, out, _wl_block88, _wl_block88Bytes);
                _writeText(response, out, _wl_block89, _wl_block89Bytes);
                _writeText(response, out, _wl_block90, _wl_block90Bytes);
                _writeText(response, out, _wl_block91, _wl_block91Bytes);
                _writeText(response, out, _wl_block92, _wl_block92Bytes);
                _writeText(response, out, _wl_block93, _wl_block93Bytes);
                _writeText(response, out, _wl_block94, _wl_block94Bytes);
                _writeText(response, out, _wl_block95, _wl_block95Bytes);
                _writeText(response, out, _wl_block96, _wl_block96Bytes);
                // The twelve 11 entries, then 13-001 and 13-002.
                _writeText(response, out, _wl_block97, _wl_block97Bytes);
                _writeText(response, out, _wl_block98, _wl_block98Bytes);
                _writeText(response, out, _wl_block99, _wl_block99Bytes);
                _writeText(response, out, _wl_block100, _wl_block100Bytes);
                _writeText(response, out, _wl_block101, _wl_block101Bytes);
                _writeText(response, out, _wl_block102, _wl_block102Bytes);
                _writeText(response, out, _wl_block103, _wl_block103Bytes);
                _writeText(response, out, _wl_block104, _wl_block104Bytes);
                _writeText(response, out, _wl_block105, _wl_block105Bytes);
                _writeText(response, out, _wl_block106, _wl_block106Bytes);
                _writeText(response, out, _wl_block107, _wl_block107Bytes);
                _writeText(response, out, _wl_block108, _wl_block108Bytes);
                _writeText(response, out, _wl_block109, _wl_block109Bytes);
                // _wl_block110 has no byte form, so it is printed as text through the writer.
                out.print(_wl_block110);
                // Byte-only block: its text is decoded from the bytes with ISO-8859-1 so that
                // _writeText has both forms, and decoding one char per byte gives back the literal
                // exactly. That String constructor can throw UnsupportedEncodingException, an
                // IOException, which this method declares.
                _writeText(response, out, new String(_wl_block286Bytes, _WL_ORIGINAL_ENCODING), _wl_block286Bytes);
                // The 18 entries continue here from 18-002 up to 18-011.
                _writeText(response, out, _wl_block287, _wl_block287Bytes);
                _writeText(response, out, _wl_block288, _wl_block288Bytes);
                _writeText(response, out, _wl_block289, _wl_block289Bytes);
                _writeText(response, out, _wl_block290, _wl_block290Bytes);
                _writeText(response, out, _wl_block291, _wl_block291Bytes);
                _writeText(response, out, _wl_block292, _wl_block292Bytes);
                _writeText(response, out, _wl_block293, _wl_block293Bytes);
                _writeText(response, out, _wl_block294, _wl_block294Bytes);
                _writeText(response, out, _wl_block295, _wl_block295Bytes);
                _writeText(response, out, _wl_block296, _wl_block296Bytes);
                // The 25 entries from 25-001 to 25-021, then 218-001, 218-002 and 310-001.
                _writeText(response, out, _wl_block297, _wl_block297Bytes);
                _writeText(response, out, _wl_block298, _wl_block298Bytes);
                _writeText(response, out, _wl_block299, _wl_block299Bytes);
                _writeText(response, out, _wl_block300, _wl_block300Bytes);
                _writeText(response, out, _wl_block301, _wl_block301Bytes);
                _writeText(response, out, _wl_block302, _wl_block302Bytes);
                _writeText(response, out, _wl_block303, _wl_block303Bytes);
                _writeText(response, out, _wl_block304, _wl_block304Bytes);
                _writeText(response, out, _wl_block305, _wl_block305Bytes);
                _writeText(response, out, _wl_block306, _wl_block306Bytes);
                _writeText(response, out, _wl_block307, _wl_block307Bytes);
                _writeText(response, out, _wl_block308, _wl_block308Bytes);
                _writeText(response, out, _wl_block309, _wl_block309Bytes);
                _writeText(response, out, _wl_block310, _wl_block310Bytes);
                _writeText(response, out, _wl_block311, _wl_block311Bytes);
                _writeText(response, out, _wl_block312, _wl_block312Bytes);
                _writeText(response, out, _wl_block313, _wl_block313Bytes);
                _writeText(response, out, _wl_block314, _wl_block314Bytes);
                _writeText(response, out, _wl_block315, _wl_block315Bytes);
                _writeText(response, out, _wl_block316, _wl_block316Bytes);
                _writeText(response, out, _wl_block317, _wl_block317Bytes);
                _writeText(response, out, _wl_block318, _wl_block318Bytes);
                _writeText(response, out, _wl_block319, _wl_block319Bytes);
                _writeText(response, out, _wl_block320, _wl_block320Bytes);
                // The 07 entries begin; 07-096 follows 07-001 in the output.
                _writeText(response, out, _wl_block321, _wl_block321Bytes);
                _writeText(response, out, _wl_block322, _wl_block322Bytes);
                _writeText(response, out, _wl_block323, _wl_block323Bytes);
                _writeText(response, out, _wl_block324, _wl_block324Bytes);
                _writeText(response, out, _wl_block325, _wl_block325Bytes);
                _writeText(response, out, _wl_block326, _wl_block326Bytes);
                _writeText(response, out, _wl_block327, _wl_block327Bytes);
                _writeText(response, out, _wl_block328, _wl_block328Bytes);
                _writeText(response, out, _wl_block329, _wl_block329Bytes);
                _writeText(response, out, _wl_block330, _wl_block330Bytes);
                _writeText(response, out, _wl_block331, _wl_block331Bytes);
                _writeText(response, out, _wl_block332, _wl_block332Bytes);
                _writeText(response, out, _wl_block333, _wl_block333Bytes);
                _writeText(response, out, _wl_block334, _wl_block334Bytes);
                _writeText(response, out, _wl_block335, _wl_block335Bytes);
                _writeText(response, out, _wl_block336, _wl_block336Bytes);
                _writeText(response, out, _wl_block337, _wl_block337Bytes);
                _writeText(response, out, _wl_block338, _wl_block338Bytes);
                _writeText(response, out, _wl_block339, _wl_block339Bytes);
                _writeText(response, out, _wl_block340, _wl_block340Bytes);
                _writeText(response, out, _wl_block341, _wl_block341Bytes);
                _writeText(response, out, _wl_block342, _wl_block342Bytes);
                _writeText(response, out, _wl_block343, _wl_block343Bytes);
                _writeText(response, out, _wl_block344, _wl_block344Bytes);
                // From here the 07 blocks use arrays declared right beside their text, and they
                // run on to 07-082.
                _writeText(response, out, _wl_block345, _wl_block345Bytes);
                _writeText(response, out, _wl_block346, _wl_block346Bytes);
                _writeText(response, out, _wl_block347, _wl_block347Bytes);
                _writeText(response, out, _wl_block348, _wl_block348Bytes);
                _writeText(response, out, _wl_block349, _wl_block349Bytes);
                _writeText(response, out, _wl_block350, _wl_block350Bytes);
                _writeText(response, out, _wl_block351, _wl_block351Bytes);
                _writeText(response, out, _wl_block352, _wl_block352Bytes);
                _writeText(response, out, _wl_block353, _wl_block353Bytes);
                _writeText(response, out, _wl_block354, _wl_block354Bytes);
                _writeText(response, out, _wl_block355, _wl_block355Bytes);
                _writeText(response, out, _wl_block356, _wl_block356Bytes);
                _writeText(response, out, _wl_block357, _wl_block357Bytes);
                _writeText(response, out, _wl_block358, _wl_block358Bytes);
                _writeText(response, out, _wl_block359, _wl_block359Bytes);
                _writeText(response, out, _wl_block360, _wl_block360Bytes);
                _writeText(response, out, _wl_block361, _wl_block361Bytes);
                _writeText(response, out, _wl_block362, _wl_block362Bytes);
                _writeText(response, out, _wl_block363, _wl_block363Bytes);
                _writeText(response, out, _wl_block364, _wl_block364Bytes);
                _writeText(response, out, _wl_block365, _wl_block365Bytes);
                _writeText(response, out, _wl_block366, _wl_block366Bytes);
                _writeText(response, out, _wl_block367, _wl_block367Bytes);
                _writeText(response, out, _wl_block368, _wl_block368Bytes);
                _writeText(response, out, _wl_block369, _wl_block369Bytes);
                _writeText(response, out, _wl_block370, _wl_block370Bytes);
                _writeText(response, out, _wl_block371, _wl_block371Bytes);
                _writeText(response, out, _wl_block372, _wl_block372Bytes);
                _writeText(response, out, _wl_block373, _wl_block373Bytes);
                _writeText(response, out, _wl_block374, _wl_block374Bytes);
                _writeText(response, out, _wl_block375, _wl_block375Bytes);
                _writeText(response, out, _wl_block376, _wl_block376Bytes);
                _writeText(response, out, _wl_block377, _wl_block377Bytes);
                _writeText(response, out, _wl_block378, _wl_block378Bytes);
                _writeText(response, out, _wl_block379, _wl_block379Bytes);
                _writeText(response, out, _wl_block380, _wl_block380Bytes);
                _writeText(response, out, _wl_block381, _wl_block381Bytes);
                _writeText(response, out, _wl_block382, _wl_block382Bytes);
                _writeText(response, out, _wl_block383, _wl_block383Bytes);
                _writeText(response, out, _wl_block384, _wl_block384Bytes);
                _writeText(response, out, _wl_block385, _wl_block385Bytes);
                _writeText(response, out, _wl_block386, _wl_block386Bytes);
                _writeText(response, out, _wl_block387, _wl_block387Bytes);
                _writeText(response, out, _wl_block388, _wl_block388Bytes);
                _writeText(response, out, _wl_block389, _wl_block389Bytes);
                _writeText(response, out, _wl_block390, _wl_block390Bytes);
                _writeText(response, out, _wl_block391, _wl_block391Bytes);
                _writeText(response, out, _wl_block392, _wl_block392Bytes);
                _writeText(response, out, _wl_block393, _wl_block393Bytes);
                _writeText(response, out, _wl_block394, _wl_block394Bytes);
                _writeText(response, out, _wl_block395, _wl_block395Bytes);
                _writeText(response, out, _wl_block396, _wl_block396Bytes);
                _writeText(response, out, _wl_block397, _wl_block397Bytes);
                _writeText(response, out, _wl_block398, _wl_block398Bytes);
                _writeText(response, out, _wl_block399, _wl_block399Bytes);
                _writeText(response, out, _wl_block400, _wl_block400Bytes);
                _writeText(response, out, _wl_block401, _wl_block401Bytes);
                _writeText(response, out, _wl_block402, _wl_block402Bytes);
                _writeText(response, out, _wl_block403, _wl_block403Bytes);
                // Printed as text like _wl_block110; after it, the byte-only block for 08-013 is
                // decoded in the same way.
                out.print(_wl_block404);
                _writeText(response, out, new String(_wl_block463Bytes, _WL_ORIGINAL_ENCODING), _wl_block463Bytes);
                // The 08 entries, from 08-014 to 08-055, each as a text and byte pair.
                _writeText(response, out, _wl_block464, _wl_block464Bytes);
                _writeText(response, out, _wl_block465, _wl_block465Bytes);
                _writeText(response, out, _wl_block466, _wl_block466Bytes);
                _writeText(response, out, _wl_block467, _wl_block467Bytes);
                _writeText(response, out, _wl_block468, _wl_block468Bytes);
                _writeText(response, out, _wl_block469, _wl_block469Bytes);
                _writeText(response, out, _wl_block470, _wl_block470Bytes);
                _writeText(response, out, _wl_block471, _wl_block471Bytes);
                _writeText(response, out, _wl_block472, _wl_block472Bytes);
                _writeText(response, out, _wl_block473, _wl_block473Bytes);
                _writeText(response, out, _wl_block474, _wl_block474Bytes);
                _writeText(response, out, _wl_block475, _wl_block475Bytes);
                _writeText(response, out, _wl_block476, _wl_block476Bytes);
                _writeText(response, out, _wl_block477, _wl_block477Bytes);
                _writeText(response, out, _wl_block478, _wl_block478Bytes);
                _writeText(response, out, _wl_block479, _wl_block479Bytes);
                _writeText(response, out, _wl_block480, _wl_block480Bytes);
                _writeText(response, out, _wl_block481, _wl_block481Bytes);
                _writeText(response, out, _wl_block482, _wl_block482Bytes);
                _writeText(response, out, _wl_block483, _wl_block483Bytes);
                _writeText(response, out, _wl_block484, _wl_block484Bytes);
                _writeText(response, out, _wl_block485, _wl_block485Bytes);
                _writeText(response, out, _wl_block486, _wl_block486Bytes);
                _writeText(response, out, _wl_block487, _wl_block487Bytes);
                _writeText(response, out, _wl_block488, _wl_block488Bytes);
                _writeText(response, out, _wl_block489, _wl_block489Bytes);
                _writeText(response, out, _wl_block490, _wl_block490Bytes);
                _writeText(response, out, _wl_block491, _wl_block491Bytes);
                _writeText(response, out, _wl_block492, _wl_block492Bytes);
                _writeText(response, out, _wl_block493, _wl_block493Bytes);
                _writeText(response, out, _wl_block494, _wl_block494Bytes);
                _writeText(response, out, _wl_block495, _wl_block495Bytes);
                _writeText(response, out, _wl_block496, _wl_block496Bytes);
                _writeText(response, out, _wl_block497, _wl_block497Bytes);
                _writeText(response, out, _wl_block498, _wl_block498Bytes);
                _writeText(response, out, _wl_block499, _wl_block499Bytes);
                _writeText(response, out, _wl_block500, _wl_block500Bytes);
                _writeText(response, out, _wl_block501, _wl_block501Bytes);
                _writeText(response, out, _wl_block502, _wl_block502Bytes);
                _writeText(response, out, _wl_block503, _wl_block503Bytes);
                _writeText(response, out, _wl_block504, _wl_block504Bytes);
                _writeText(response, out, _wl_block505, _wl_block505Bytes);
                // 24-001, then the eight 21 entries and the 400 group.
                _writeText(response, out, _wl_block506, _wl_block506Bytes);
                _writeText(response, out, _wl_block507, _wl_block507Bytes);
                _writeText(response, out, _wl_block508, _wl_block508Bytes);
                _writeText(response, out, _wl_block509, _wl_block509Bytes);
                _writeText(response, out, _wl_block510, _wl_block510Bytes);
                _writeText(response, out, _wl_block511, _wl_block511Bytes);
                _writeText(response, out, _wl_block512, _wl_block512Bytes);
                _writeText(response, out, _wl_block513, _wl_block513Bytes);
                _writeText(response, out, _wl_block514, _wl_block514Bytes);
                _writeText(response, out, _wl_block515, _wl_block515Bytes);
                _writeText(response, out, _wl_block516, _wl_block516Bytes);
                _writeText(response, out, _wl_block517, _wl_block517Bytes);
                _writeText(response, out, _wl_block518, _wl_block518Bytes);
                _writeText(response, out, _wl_block519, _wl_block519Bytes);
                _writeText(response, out, _wl_block520, _wl_block520Bytes);
                _writeText(response, out, _wl_block521, _wl_block521Bytes);
                // 400-008 is printed as text; the next call decodes the byte-only block for
                // 15-005.
                out.print(_wl_block522);
                _writeText(response, out, new String(_wl_block581Bytes, _WL_ORIGINAL_ENCODING), _wl_block581Bytes);
                _writeText(response, out, _wl_block582, _wl_block582Bytes);
                _writeText(response, out, _wl_block583, _wl_block583Bytes);
                _writeText(response, out, _wl_block584, _wl_block584Bytes);
                _writeText(response, out, _wl_block585, _wl_block585Bytes);
                _writeText(response, out, _wl_block586, _wl_block586Bytes);
                _writeText(response, out, _wl_block587, _wl_block587Bytes);
                _writeText(response, out, _wl_block588, _wl_block588Bytes);
                _writeText(response, out, _wl_block589, _wl_block589Bytes);
                _writeText(response, out, _wl_block590, _wl_block590Bytes);
                // 24-002 to 24-004, then the three 26 entries and the 43 group from 43-002.
                _writeText(response, out, _wl_block591, _wl_block591Bytes);
                _writeText(response, out, _wl_block592, _wl_block592Bytes);
                _writeText(response, out, _wl_block593, _wl_block593Bytes);
                _writeText(response, out, _wl_block594, _wl_block594Bytes);
                _writeText(response, out, _wl_block595, _wl_block595Bytes);
                _writeText(response, out, _wl_block596, _wl_block596Bytes);
                _writeText(response, out, _wl_block597, _wl_block597Bytes);
                _writeText(response, out, _wl_block598, _wl_block598Bytes);
                _writeText(response, out, _wl_block599, _wl_block599Bytes);
                _writeText(response, out, _wl_block600, _wl_block600Bytes);
                _writeText(response, out, _wl_block601, _wl_block601Bytes);
                _writeText(response, out, _wl_block602, _wl_block602Bytes);
                _writeText(response, out, _wl_block603, _wl_block603Bytes);
                _writeText(response, out, _wl_block604, _wl_block604Bytes);
                _writeText(response, out, _wl_block605, _wl_block605Bytes);
                _writeText(response, out, _wl_block606, _wl_block606Bytes);
                _writeText(response, out, _wl_block607, _wl_block607Bytes);
                _writeText(response, out, _wl_block608, _wl_block608Bytes);
                _writeText(response, out, _wl_block609, _wl_block609Bytes);
                _writeText(response, out, _wl_block610, _wl_block610Bytes);
                _writeText(response, out, _wl_block611, _wl_block611Bytes);
                _writeText(response, out, _wl_block612, _wl_block612Bytes);
                // The 45 entries begin at 45-001 and continue, run by run, up to 45-082.
                _writeText(response, out, _wl_block613, _wl_block613Bytes);
                _writeText(response, out, _wl_block614, _wl_block614Bytes);
                _writeText(response, out, _wl_block615, _wl_block615Bytes);
                _writeText(response, out, _wl_block616, _wl_block616Bytes);
                _writeText(response, out, _wl_block617, _wl_block617Bytes);
                _writeText(response, out, _wl_block618, _wl_block618Bytes);
                _writeText(response, out, _wl_block619, _wl_block619Bytes);
                _writeText(response, out, _wl_block620, _wl_block620Bytes);
                _writeText(response, out, _wl_block621, _wl_block621Bytes);
                _writeText(response, out, _wl_block622, _wl_block622Bytes);
                _writeText(response, out, _wl_block623, _wl_block623Bytes);
                _writeText(response, out, _wl_block624, _wl_block624Bytes);
                _writeText(response, out, _wl_block625, _wl_block625Bytes);
                _writeText(response, out, _wl_block626, _wl_block626Bytes);
                _writeText(response, out, _wl_block627, _wl_block627Bytes);
                _writeText(response, out, _wl_block628, _wl_block628Bytes);
                _writeText(response, out, _wl_block629, _wl_block629Bytes);
                _writeText(response, out, _wl_block630, _wl_block630Bytes);
                _writeText(response, out, _wl_block631, _wl_block631Bytes);
                _writeText(response, out, _wl_block632, _wl_block632Bytes);
                _writeText(response, out, _wl_block633, _wl_block633Bytes);
                _writeText(response, out, _wl_block634, _wl_block634Bytes);
                _writeText(response, out, _wl_block635, _wl_block635Bytes);
                _writeText(response, out, _wl_block636, _wl_block636Bytes);
                _writeText(response, out, _wl_block637, _wl_block637Bytes);
                _writeText(response, out, _wl_block638, _wl_block638Bytes);
                _writeText(response, out, _wl_block639, _wl_block639Bytes);
                // 45-083 is printed as text, then the byte-only block for 45-682 is decoded.
                out.print(_wl_block640);
                _writeText(response, out, new String(_wl_block817Bytes, _WL_ORIGINAL_ENCODING), _wl_block817Bytes);
                // The 45 entries from 45-683 to 45-717.
                _writeText(response, out, _wl_block818, _wl_block818Bytes);
                _writeText(response, out, _wl_block819, _wl_block819Bytes);
                _writeText(response, out, _wl_block820, _wl_block820Bytes);
                _writeText(response, out, _wl_block821, _wl_block821Bytes);
                _writeText(response, out, _wl_block822, _wl_block822Bytes);
                _writeText(response, out, _wl_block823, _wl_block823Bytes);
                _writeText(response, out, _wl_block824, _wl_block824Bytes);
                _writeText(response, out, _wl_block825, _wl_block825Bytes);
                _writeText(response, out, _wl_block826, _wl_block826Bytes);
                _writeText(response, out, _wl_block827, _wl_block827Bytes);
                _writeText(response, out, _wl_block828, _wl_block828Bytes);
                _writeText(response, out, _wl_block829, _wl_block829Bytes);
                _writeText(response, out, _wl_block830, _wl_block830Bytes);
                _writeText(response, out, _wl_block831, _wl_block831Bytes);
                _writeText(response, out, _wl_block832, _wl_block832Bytes);
                _writeText(response, out, _wl_block833, _wl_block833Bytes);
                _writeText(response, out, _wl_block834, _wl_block834Bytes);
                _writeText(response, out, _wl_block835, _wl_block835Bytes);
                _writeText(response, out, _wl_block836, _wl_block836Bytes);
                _writeText(response, out, _wl_block837, _wl_block837Bytes);
                _writeText(response, out, _wl_block838, _wl_block838Bytes);
                _writeText(response, out, _wl_block839, _wl_block839Bytes);
                _writeText(response, out, _wl_block840, _wl_block840Bytes);
                _writeText(response, out, _wl_block841, _wl_block841Bytes);
                _writeText(response, out, _wl_block842, _wl_block842Bytes);
                _writeText(response, out, _wl_block843, _wl_block843Bytes);
                _writeText(response, out, _wl_block844, _wl_block844Bytes);
                _writeText(response, out, _wl_block845, _wl_block845Bytes);
                _writeText(response, out, _wl_block846, _wl_block846Bytes);
                _writeText(response, out, _wl_block847, _wl_block847Bytes);
                _writeText(response, out, _wl_block848, _wl_block848Bytes);
                _writeText(response, out, _wl_block849, _wl_block849Bytes);
                _writeText(response, out, _wl_block850, _wl_block850Bytes);
                _writeText(response, out, _wl_block851, _wl_block851Bytes);
                _writeText(response, out, _wl_block852, _wl_block852Bytes);
                // The 46 entries, followed by 09-001, the 28 entries and the 33 entries.
                _writeText(response, out, _wl_block853, _wl_block853Bytes);
                _writeText(response, out, _wl_block854, _wl_block854Bytes);
                _writeText(response, out, _wl_block855, _wl_block855Bytes);
                _writeText(response, out, _wl_block856, _wl_block856Bytes);
                _writeText(response, out, _wl_block857, _wl_block857Bytes);
                _writeText(response, out, _wl_block858, _wl_block858Bytes);
                _writeText(response, out, _wl_block859, _wl_block859Bytes);
                _writeText(response, out, _wl_block860, _wl_block860Bytes);
                _writeText(response, out, _wl_block861, _wl_block861Bytes);
                _writeText(response, out, _wl_block862, _wl_block862Bytes);
                _writeText(response, out, _wl_block863, _wl_block863Bytes);
                _writeText(response, out, _wl_block864, _wl_block864Bytes);
                _writeText(response, out, _wl_block865, _wl_block865Bytes);
                _writeText(response, out, _wl_block866, _wl_block866Bytes);
                _writeText(response, out, _wl_block867, _wl_block867Bytes);
                _writeText(response, out, _wl_block868, _wl_block868Bytes);
                _writeText(response, out, _wl_block869, _wl_block869Bytes);
                _writeText(response, out, _wl_block870, _wl_block870Bytes);
                _writeText(response, out, _wl_block871, _wl_block871Bytes);
                _writeText(response, out, _wl_block872, _wl_block872Bytes);
                _writeText(response, out, _wl_block873, _wl_block873Bytes);
                _writeText(response, out, _wl_block874, _wl_block874Bytes);
                // The 34 entries, then the 220 entries and finally the 41 entries.
                _writeText(response, out, _wl_block875, _wl_block875Bytes);
                _writeText(response, out, _wl_block876, _wl_block876Bytes);
                _writeText(response, out, _wl_block877, _wl_block877Bytes);
                _writeText(response, out, _wl_block878, _wl_block878Bytes);
                _writeText(response, out, _wl_block879, _wl_block879Bytes);
                _writeText(response, out, _wl_block880, _wl_block880Bytes);
                _writeText(response, out, _wl_block881, _wl_block881Bytes);
                _writeText(response, out, _wl_block882, _wl_block882Bytes);
                _writeText(response, out, _wl_block883, _wl_block883Bytes);
                _writeText(response, out, _wl_block884, _wl_block884Bytes);
                _writeText(response, out, _wl_block885, _wl_block885Bytes);
                _writeText(response, out, _wl_block886, _wl_block886Bytes);
                _writeText(response, out, _wl_block887, _wl_block887Bytes);
                _writeText(response, out, _wl_block888, _wl_block888Bytes);
                _writeText(response, out, _wl_block889, _wl_block889Bytes);
                _writeText(response, out, _wl_block890, _wl_block890Bytes);
                _writeText(response, out, _wl_block891, _wl_block891Bytes);
                _writeText(response, out, _wl_block892, _wl_block892Bytes);
                _writeText(response, out, _wl_block893, _wl_block893Bytes);
                _writeText(response, out, _wl_block894, _wl_block894Bytes);
                _writeText(response, out, _wl_block895, _wl_block895Bytes);
                _writeText(response, out, _wl_block896, _wl_block896Bytes);
                _writeText(response, out, _wl_block897, _wl_block897Bytes);
                _writeText(response, out, _wl_block898, _wl_block898Bytes);
                _writeText(response, out, _wl_block899, _wl_block899Bytes);
                _writeText(response, out, _wl_block900, _wl_block900Bytes);
                _writeText(response, out, _wl_block901, _wl_block901Bytes);
                _writeText(response, out, _wl_block902, _wl_block902Bytes);
                _writeText(response, out, _wl_block903, _wl_block903Bytes);
                _writeText(response, out, _wl_block904, _wl_block904Bytes);
                _writeText(response, out, _wl_block905, _wl_block905Bytes);
                _writeText(response, out, _wl_block906, _wl_block906Bytes);
                _writeText(response, out, _wl_block907, _wl_block907Bytes);
                _writeText(response, out, _wl_block908, _wl_block908Bytes);
                _writeText(response, out, _wl_block909, _wl_block909Bytes);
                _writeText(response, out, _wl_block910, _wl_block910Bytes);
                _writeText(response, out, _wl_block911, _wl_block911Bytes);
                _writeText(response, out, _wl_block912, _wl_block912Bytes);
                _writeText(response, out, _wl_block913, _wl_block913Bytes);
                _writeText(response, out, _wl_block914, _wl_block914Bytes);
                _writeText(response, out, _wl_block915, _wl_block915Bytes);
                _writeText(response, out, _wl_block916, _wl_block916Bytes);
                _writeText(response, out, _wl_block917, _wl_block917Bytes);
                _writeText(response, out, _wl_block918, _wl_block918Bytes);
                _writeText(response, out, _wl_block919, _wl_block919Bytes);
                _writeText(response, out, _wl_block920, _wl_block920Bytes);
                _writeText(response, out, _wl_block921, _wl_block921Bytes);
                _writeText(response, out, _wl_block922, _wl_block922Bytes);
                // Closes the last entry and the table; only spacing and the spacer paragraph
                // remain in the body.
                _writeText(response, out, _wl_block923, _wl_block923Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                // Spacer paragraph, surrounded by single-newline blocks, near the end of the body.
                _writeText(response, out, _wl_block924, _wl_block924Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block1, _wl_block1Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
            }
            catch (Throwable e) {
                // redirect to the static error page, or show the stack trace to Austin users if configured
                String locale = StringUtils.checkString(ctx.getSecurityContext()
                        .getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
                // Default error output: a script that sends the top window to the static error
                // page, passing the user's locale setting, or an empty string when there is none.
                // Example: locale fr_FR yields the error page URL followed by ?locale=fr_FR. It is
                // added after whatever page text was already written.
                String errorOutput = "<script language=\"JavaScript\">\ntop.document.location.href = \""
                        + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + locale + "\"\n"
                        + "</script>\n";
                try {
                    // Only errors that are not AustinException are logged here, under the
                    // jsp.footer logger.
                    if (!(e instanceof AustinException)) {
                        Logger.getLogger("jsp.footer").error("Not an AustinException", e);
                    }
                    // Austin users get the stack trace instead of the redirect only when the
                    // configuration value exception_visible is exactly true; when the value is
                    // unset it defaults to an empty string, and the redirect stays.
                    if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
                        // Collects the stack trace in memory, starting at 1000 chars and growing
                        // as needed, for UtilBean.showError to render.
                        CharArrayWriter stackTrace = new CharArrayWriter(1000);
                        PrintWriter printWriter = new PrintWriter(stackTrace);
                        e.printStackTrace(printWriter);
                        // showError replaces the redirect script with the rendered stack trace; if
                        // it throws, errorOutput keeps the redirect.
                        errorOutput = UtilBean.showError(ctx, stackTrace.toString());
                        printWriter.close();
                    }
                } catch (Throwable ignored) {
                } finally {
                    // Runs even when logging or rendering failed, so either the redirect or the
                    // stack trace view is printed.
                    out.println(errorOutput);
                }
            }
            finally {
                // Runs after the page body or its error output: it ends the performance entry,
                // dumps it inside a database transaction, shows an optional profile link and
                // commits; any failure rolls back instead.
                try {
                    // cleanUp runs before the performance dump and again in the finally below, so
                    // the database context is cleaned up after a commit and after a rollback
                    // alike.
                    ctx.getDBContext().cleanUp();

                    // Same label as the begin call, built again from subMenu.
                    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

                    // The dump runs inside this transaction, which the commit below ends.
                    ctx.getDBContext().useTransaction();
                    // dump returns the profile id that the popup link points to.
                    int profile_id = ctx.getPerfLog().dump();

                    try {
                        // The link appears only when the session holds PERF_POPUP; showPerfPopup
                        // was set to true earlier in this method.
                        if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null) {
                            if (showPerfPopup) {
                                String release = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                                // Example: profile_id 42 gives a link target ending in
                                // ?profile_id=42, which opens through openTrigoPopupWin.
                                release += "?profile_id=" + profile_id;
                                String rel_info = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + release + "'); return false;\"", false, null);
                                out.println(UtilBean.showResult(ctx, "Profile info for " + profile_id + " ready at " + rel_info));
                            }
                        }
                    }
                    catch (Throwable t) {
                        // Failures while showing the popup are logged and do not stop the commit
                        // that follows.
                        Logger.getLogger("jsp.footer").error("Could not display popup", t);
                    }
                    ctx.getDBContext().commit();
                }
                catch (Throwable t) {
                    // A failure in any step above rolls the transaction back; the stack trace goes
                    // both to standard error and to the jsp.footer logger.
                    ctx.getDBContext().rollback();
                    t.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", t);
                }
                finally {
                    // Runs after the commit or the rollback, whichever happened.
                    ctx.getDBContext().cleanUp();
                }

                // Pairs with registerJSP. It sits outside the inner try, so it runs after a
                // rollback as well.
                FuzaoThread.unregisterThread();
            }

            // A forward URL set in the GUI context during this request replaces the page output;
            // the query string is built again from the stored forward parameters.
            if ((null != ctx)
                    && (null != ctx.getGUIContext())
                    && ctx.getGUIContext().isJSPForwardSet()) {  //forwarding has been set for this request.

                StringBuffer queryStr = new StringBuffer("");
                HashMap hmap = ctx.getGUIContext().getJSPForwardParams();

                // Names and values are appended as stored, the first after ? and the rest after &.
                // Example: a=1 and b=2 give ?a=1&b=2, although HashMap iteration order decides
                // which pair comes first.
                if (null != hmap && hmap.size() > 0) {
                    int j = 0;
                    for (Iterator it = hmap.entrySet().iterator(); it.hasNext();) {
                        Map.Entry entry = (Map.Entry) it.next();
                        String pname = (String) entry.getKey();
                        String pval = (String) entry.getValue();
                        if (j == 0) queryStr.append("?" + pname + "=" + pval + ""); else queryStr.append("&" + pname + "=" + pval + "");
                        j++;
                    }
                }

                // The query string is turned into UTF-8 bytes, and each byte is read back as one
                // ISO-8859-1 char. For example, é becomes the two chars Ã©, while ASCII names and
                // values pass through unchanged.
                String pageObjForward = ctx.getGUIContext().getJSPForwardURL() + new String(queryStr.toString().getBytes("UTF-8"), "ISO8859-1");
                // Cleared before the forward, so a later request in the same session does not
                // forward again.
                ctx.getGUIContext().setJSPForwardURL(null);	//reset forwarding parameters

                // Discards this page's buffered output so the forward target writes into an empty
                // buffer; this works only while the response is not yet committed.
                _originalOut.clear(); //clear if any output from parent page
                pageContext.forward(pageObjForward);
            } else {
                // Trailing newlines, written when no forward is pending.
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
                _writeText(response, out, _wl_block0, _wl_block0Bytes);
            }

        } catch (Throwable t) {
            // SkipPageException means the page ended on purpose, so it is swallowed. Any other
            // Throwable unwinds nested body writers, releases tag handlers and goes to the page
            // context's error handling; failures of the login forward also end up here.
            if (!(t instanceof SkipPageException)) {
                // popBody returns the enclosing writer, so looping until it equals _originalOut
                // leaves the page's own writer current.
                while (out != null && out != _originalOut) {
                    out = pageContext.popBody();
                }
                _releaseTags(_activeTag);
                // Lets the page context report the error; no error page URL was passed to
                // getPageContext, so the container's own handling decides the response.
                pageContext.handlePageException(t);
            }
        }
    }
}
