package weblogic.servlet.jsp;

import java.io.IOException;

/**
 * Stand-in for the application server the pages were compiled for: a page writer that also takes
 * a static block as its pre-encoded bytes together with the same text.
 */
public interface ByteWriter {
    void write(byte[] bytes, String text) throws IOException;
}
