package jsp_servlet._help;
import com.ibm.ccd.common.locale.ResourceList;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __errors extends JspBase implements StaleIndicator {
    /**
     * Static fields initialize in textual order, so this flag must stay above every _getBytes
     * call. If it were declared below them, its "= true" initializer would run last and undo a
     * false set by a failed encoding.
     */
    private static         boolean _WL_ENCODED_BYTES_OK   = true;     
    /**
     * Each block exists twice, as text and as ISO-8859-1 bytes of the same text. _writeText may
     * emit either one, so both literals of a pair must be edited together or output will differ by
     * charset.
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
    /**
     * Anchor names are written exactly as they appear in the literals, and the sequence here
     * continues at 34-024.
     */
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
    private static final String _wl_block904              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"220-001\">";
    private static final byte[] _wl_block904Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"220-001\">");
    private static final String _wl_block905              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"220-002\">";
    private static final byte[] _wl_block905Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"220-002\">");
    private static final String _wl_block906              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"220-003\">";
    private static final byte[] _wl_block906Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"220-003\">");
    private static final String _wl_block907              = "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"220-004\">";
    private static final byte[] _wl_block907Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n<tr>\n  <td span class=\"subtitle\">\n    <p><a name=\"220-004\">");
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
     * This block closes the last row and the table, so it must follow the final anchor block.
     */
    private static final String _wl_block923              = "</p><br>\n  </td>\n</tr>\n</table>\n";
    private static final byte[] _wl_block923Bytes         = _getBytes(   "</p><br>\n  </td>\n</tr>\n</table>\n");
    /**
     * The blank lines are part of the emitted page text and go out byte for byte.
     */
    private static final String _wl_block924              = "\n\n\n\n            <p>&nbsp;</p>\n";
    private static final byte[] _wl_block924Bytes         = _getBytes(   "\n\n\n\n            <p>&nbsp;</p>\n");

    /**
     * This is read from ResourceList once, when the class initializes, and is shared by every
     * request.
     */
    static int subMenu = ResourceList.HELP_SYSTEM_ERROR_REFERENCE;
    /**
     * The array holds nine empty strings. It is static, so every request to this page shares the
     * same array instance.
     */
    static Object[] args = {"", "", "", "", "", "", "", "", ""};
    private static  JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();
    /**
     * Walks from the given tag up its parent chain, releasing each classic Tag on the way. A null
     * tag means the loop does nothing.
     */
    private static void _releaseTags(JspTag tag)
    {
         
        Object next = tag;
        while (next != null)
        {
            // Any JspTag that is not a Tag is cast to SimpleTag below. Another JspTag type would
            // throw ClassCastException.
            if (next instanceof Tag)
            {
                Tag t = (Tag)next;
                // The parent is read before release() is called, because release may clear the
                // tag's state, including its parent link.
                next = t.getParent();
                try
                {
                    // Failures are swallowed so that one tag's release cannot stop the release of
                    // its ancestors.
                    t.release();
                }
                catch (Exception e)
                {  }
            }
            else
            {
                // SimpleTag has no release(), so the walk only follows its parent.
                SimpleTag st = (SimpleTag) next;
                next = st.getParent();
            }
        }
    }


    /**
     * The servlet context must implement StaleChecker, or this cast throws ClassCastException.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker) getServletConfig().getServletContext());

    }

    /**
     * Reports true as soon as the page or any of its included fragments is newer than the
     * timestamp recorded here (milliseconds since the epoch). The checks short-circuit in order,
     * and false means none has changed.
     */
    public static boolean _staticIsStale(StaleChecker checker) {

        // The leading "//" on the include paths below is passed to the checker as written.
        if (checker.isResourceStale("/help/errors.jsp", 1196979709000L, "9.2.2.0","America/Los_Angeles")) return true;  
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0","America/Los_Angeles")) return true;  
        if (checker.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0","America/Los_Angeles")) return true;  
        if (checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0","America/Los_Angeles")) return true;  
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0","America/Los_Angeles")) return true;  

        return false;

    }

    /**
     * Uses the pre-encoded bytes only when they were built and the response charset accepts
     * Latin-1 bytes unchanged. Otherwise the writer encodes the text itself.
     */
    private static void _writeText(ServletResponse response, JspWriter out, String text, byte[] bytes) throws IOException {
        // The flag is tested first, so a null byte array from a failed _getBytes is never passed
        // to write().
        if (!_WL_ENCODED_BYTES_OK || _hasEncodingChanged(response)) {
            out.print(text);
        } else {
            ((ByteWriter) out).write(bytes, text);
        }
    }

    /**
     * Returns false only for these exact, case-sensitive charset names. A null encoding, or a
     * spelling such as "iso-8859-1", returns true, and the slower text path is taken.
     */
    private static boolean _hasEncodingChanged(ServletResponse response) {
        String encoding = response.getCharacterEncoding();
        // Cp1252 and ASCII are accepted because every block here is plain ASCII. Its ISO-8859-1
        // bytes are the same in those charsets. A non-ASCII character added to a block would break
        // this for ASCII and could break it for Cp1252.
        if ("ISO-8859-1".equals(encoding) ||
            "Cp1252".equals(encoding) ||
            "ISO8859_1".equals(encoding) ||
            "ASCII".equals(encoding)) {
            return false;
        }
        if ("ISO-8859-1".equals(encoding)) {
            return false;
        }
        return true;
    }

    /**
     * Encodes with ISO-8859-1 so the stored bytes match the charsets accepted in
     * _hasEncodingChanged.
     */
    private static byte[] _getBytes(String text) {
        try {
            return text.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            // On failure this returns null and turns off the byte path for the whole class. Every
            // later _writeText call then prints text instead.
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }
}
