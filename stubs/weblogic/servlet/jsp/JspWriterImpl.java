package weblogic.servlet.jsp;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Stand-in for the application server the pages were compiled for: the page's "out". Text is
 * kept in a buffer of bufferSize characters and written to the response's writer when the
 * buffer fills (autoFlush) or is flushed. Implements ByteWriter, so the pages' pre-encoded
 * blocks take their byte path; those blocks are ISO-8859-1 and plain ASCII, so their text is
 * exactly their bytes. Once the page forwards, nothing more reaches the client through it.
 */
public class JspWriterImpl extends JspWriter implements ByteWriter {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private ServletResponse response;
    private char[] buffer;
    private int count;
    private boolean flushed;
    private boolean forwarded;
    private boolean closed;

    public JspWriterImpl(ServletResponse response, int bufferSize, boolean autoFlush) {
        super(bufferSize, autoFlush);
        this.response = response;
        this.buffer = new char[bufferSize > 0 ? bufferSize : 0];
    }

    /** The block's text is exactly its bytes here, so the text is printed. */
    public void write(byte[] bytes, String text) throws IOException {
        print(text);
    }

    public void write(char[] cbuf, int off, int len) throws IOException {
        if (forwarded || closed || len <= 0) {
            return;
        }
        if (len > buffer.length - count) {
            if (!autoFlush) {
                throw new IOException("JSP buffer overflow");
            }
            flushBuffer();
            if (len >= buffer.length) {
                response.getWriter().write(cbuf, off, len);
                flushed = true;
                return;
            }
        }
        System.arraycopy(cbuf, off, buffer, count, len);
        count += len;
    }

    public void write(String s, int off, int len) throws IOException {
        char[] chars = new char[len];
        s.getChars(off, off + len, chars, 0);
        write(chars, 0, len);
    }

    public void write(int c) throws IOException {
        write(new char[] {(char) c}, 0, 1);
    }

    /** Writes the buffered text to the response's writer and empties the buffer. */
    void flushBuffer() throws IOException {
        if (count > 0 && !forwarded) {
            response.getWriter().write(buffer, 0, count);
            flushed = true;
        }
        count = 0;
    }

    /** Called before a forward: drops the buffer and lets nothing more through. */
    void forwarded() {
        count = 0;
        forwarded = true;
    }

    public void newLine() throws IOException {
        print(LINE_SEPARATOR);
    }

    public void print(boolean b) throws IOException {
        print(String.valueOf(b));
    }

    public void print(char c) throws IOException {
        print(String.valueOf(c));
    }

    public void print(int i) throws IOException {
        print(String.valueOf(i));
    }

    public void print(long l) throws IOException {
        print(String.valueOf(l));
    }

    public void print(float f) throws IOException {
        print(String.valueOf(f));
    }

    public void print(double d) throws IOException {
        print(String.valueOf(d));
    }

    public void print(char[] s) throws IOException {
        write(s, 0, s.length);
    }

    public void print(String s) throws IOException {
        if (s == null) {
            s = "null";
        }
        write(s, 0, s.length());
    }

    public void print(Object obj) throws IOException {
        print(String.valueOf(obj));
    }

    public void println() throws IOException {
        newLine();
    }

    public void println(boolean x) throws IOException {
        print(x);
        newLine();
    }

    public void println(char x) throws IOException {
        print(x);
        newLine();
    }

    public void println(int x) throws IOException {
        print(x);
        newLine();
    }

    public void println(long x) throws IOException {
        print(x);
        newLine();
    }

    public void println(float x) throws IOException {
        print(x);
        newLine();
    }

    public void println(double x) throws IOException {
        print(x);
        newLine();
    }

    public void println(char[] x) throws IOException {
        print(x);
        newLine();
    }

    public void println(String x) throws IOException {
        print(x);
        newLine();
    }

    public void println(Object x) throws IOException {
        print(x);
        newLine();
    }

    /** Empties the buffer; fails once part of the page has already gone to the client. */
    public void clear() throws IOException {
        if (flushed) {
            throw new IOException("JSP buffer already flushed");
        }
        count = 0;
    }

    public void clearBuffer() throws IOException {
        count = 0;
    }

    public void flush() throws IOException {
        flushBuffer();
        if (!forwarded) {
            PrintWriter w = response.getWriter();
            w.flush();
        }
    }

    public void close() throws IOException {
        if (!closed) {
            flush();
            closed = true;
        }
    }

    public int getRemaining() {
        return buffer.length - count;
    }
}
