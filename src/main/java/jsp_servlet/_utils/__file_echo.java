/*
 * Saves the raw body of each request that declares a positive content length to a new file in a
 * file_echo folder under the configured supplier directory, and answers with only the header
 * comment and blank lines. Static text goes through _caucho_writeText, which uses pre-encoded
 * ISO-8859-1 bytes while the response charset is one of several Latin-1-compatible names and
 * prints the text otherwise. Failures while reading the body or writing the file are printed to
 * standard error, and the page still completes. Any other throwable except SkipPageException is
 * passed to the page context.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.util.AustinReader;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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

public final class __file_echo extends JspBase implements StaleIndicator  {
    private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "ISO-8859-1";

    private static final String _caucho_block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";

    private static final byte _caucho_block0Bytes[] = getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n");


    private static final String _caucho_block1 = "\n";

    private static final byte _caucho_block1Bytes[] = getBytes("\n");


    private static final String _caucho_block2 = "\n\n";

    private static final byte _caucho_block2Bytes[] = getBytes("\n\n");


    final static String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/utils/file_echo.jsp#1 $";
    final static String cvsTagName = "$Name$";


    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    private static void _caucho_releaseTags(JspTag obj)
    {
        while (obj != null) {
            if (obj instanceof Tag) {
                Tag tag = (Tag) obj;

                obj = ((Tag) obj).getParent();
                try {
                    tag.release();
                } catch (Exception e) {
                }
            } else {
                obj = ((SimpleTag) obj).getParent();
            }
        }
    }

  public boolean _isStale() {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }

  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/utils/file_echo.jsp", 1196976836000L,"9.2.2.0","America/Los_Angeles"))
     return true;
    return false;
  }

    private static void _caucho_writeText(ServletResponse res, JspWriter out, String text, byte[] bytes) throws IOException {
     if ( ! encodedBytesOk || hasEncodingChanged(res) ) {
        out.print( text );
     } else {
        ( (ByteWriter) out ).write( bytes, text );
     }
    }

    /**
     * Besides ISO-8859-1, it also accepts Cp1252, ISO8859_1 and ASCII. Every block here contains
     * only ASCII characters, so their bytes are identical under all of these names and the cached
     * arrays stay valid.
     */
    private static boolean hasEncodingChanged(ServletResponse res) {
      String s2 = res.getCharacterEncoding();
      if(originalEncoding.equals(s2))
        return false;
      if("Cp1252".equals(s2))
        return false;      
      if("ISO8859_1".equals(s2))
        return false;      
      if("ASCII".equals(s2))
        return false;      
      if("ISO-8859-1".equals(s2))
        return false;
      return true;
    }

    /**
     * As with encodedBytesOk, a failure here returns null and forces the print path for all
     * writes.
     */
    private static byte[] getBytes( String s ) {
        try {
         return s.getBytes( "ISO-8859-1" );
        } catch (UnsupportedEncodingException uee) {
          encodedBytesOk = false;
        }
        return null;
    }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    PageContext pageContext;
    Object page = this;
    JspWriter out;
    JspWriter _jspx_out = null;

    pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
     _jspx_out = pageContext.getOut();
    out = _jspx_out;
    request.getSession(true);

    try {


    _caucho_writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n", _caucho_block0Bytes);
    _caucho_writeText(response, out, "\n", _caucho_block1Bytes);
    _caucho_writeText(response, out, "\n", _caucho_block1Bytes);
    _caucho_writeText(response, out, "\n\n", _caucho_block2Bytes);
    _caucho_writeText(response, out, "\n", _caucho_block1Bytes);
    _caucho_writeText(response, out, "\n", _caucho_block1Bytes);
    _caucho_writeText(response, out, "\n\n", _caucho_block2Bytes);
    _caucho_writeText(response, out, "\n", _caucho_block1Bytes);
    _caucho_writeText(response, out, "\n", _caucho_block1Bytes);
    _caucho_writeText(response, out, "\n\n", _caucho_block2Bytes);

		// Save the posted body to a timestamped file under the file_echo directory
		try{
			AustinReader r;
			StringBuffer out1;
			String read;
			File toWrite;
			PrintStream p;
		
			// Wrap the request so the Fuzao context is set up
			HttpServletRequest context = new FuzaoRequest( request );

			// Plain concatenation with no separators added. For example, a TOP of "/opt/" and a
			// configured value of "sup/" give "/opt/sup/file_echo/", so the configured value must
			// end with a separator.
			String dir = Const.TOP + Configuration.getValue("supplier_base_dir") + "file_echo/";
			// The name joins "post", one Date's hashCode (possibly negative, giving "post-…"), "_"
			// and a second Date's toString with spaces replaced by underscores. Colons from the
			// time stay in the name. The two Date objects are created separately and may differ
			// slightly.
			String filename = dir + "post"+ new Date().hashCode()+"_"+new Date().toString().replace(' ','_');
			String log = "";
			
			// getContentLength returns -1 when the length is unknown, so a body sent without a
			// Content-Length header is never read.
			if(context.getContentLength()>0){
				r = new AustinReader(context.getInputStream());

				out1 = new StringBuffer();
				read ="";
				// Each line read is followed by "\n", so the saved text always ends with a newline
				// even when the body did not.
				while(null!=(read=r.readLine())){
					out1.append(read);
					out1.append("\n");
				}
				log = out1.toString();
			}
			
			// An empty body creates neither the directory nor a file.
			if(log.length() > 0){
				toWrite = new File(dir);
				// The result of mkdirs is ignored. If the directory still does not exist, the
				// FileOutputStream constructor throws and the catch below handles it.
				toWrite.mkdirs();
			
				
				// An existing file with the same name is truncated and overwritten.
				p =new PrintStream(new FileOutputStream(filename));
				
				p.print(log);
				p.close();
			}
		}catch(Exception e){
			// The exception is only logged, and the response goes on to its final newline.
			e.printStackTrace();
		}
    _caucho_writeText(response, out, "\n", _caucho_block1Bytes);
    } catch (Throwable e) {
	// SkipPageException is dropped. Any other throwable restores the page's own writer, makes a
	// no-op tag release call, and reaches handlePageException.
	if (!(e instanceof SkipPageException)){
	    for (; out != null && out != _jspx_out; out = pageContext.popBody()) {}
	    _caucho_releaseTags(null);
	    pageContext.handlePageException(e);
	}
    }
  }
}
