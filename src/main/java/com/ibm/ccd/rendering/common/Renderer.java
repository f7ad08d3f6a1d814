package com.ibm.ccd.rendering.common;

import java.io.IOException;
import java.io.Writer;

/**
 * How a stand-alone widget writes its screen: in debug mode the screen is marked with the
 * widget's type and name and the time it took.
 */
public class Renderer {

    private boolean debug;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Writes the widget's screen html to out. */
    public void write(Writer out, String type, String name, String html, long millis) throws IOException {
        if (debug) {
            out.write("<!-- widget " + type + " " + name + " -->\n");
        }
        out.write(html);
        if (debug) {
            out.write("<!-- widget " + type + " " + name + " took " + millis + " ms -->\n");
        }
    }
}
