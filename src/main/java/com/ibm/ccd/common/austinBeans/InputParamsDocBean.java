package com.ibm.ccd.common.austinBeans;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.docstore.interfaces.IDoc;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * The input parameters document a page works on, kept in the session: a document of the
 * document store (its folder and its name, the bean's name) holding values for the attributes of
 * a script input spec, whose id (as text) the bean keeps with it.
 *
 * The document is text in the format of java.util.Properties (Properties.load reads it): a
 * name=value line a value, the name the attribute's path in the spec ("Inputs/region"), followed
 * by "#n" for occurrence n of an attribute of several occurrences ("Inputs/codes#1"), the value
 * as entered, a date as dd-MMM-yyyy HH:mm:ss. A value that was never posted has no line. The
 * parameter documents of the script at path P are in the folder /params/P/.
 */
public class InputParamsDocBean extends StringBean {

    private String dir = "/params/";
    private String inputSpecId;
    private HashMap attributes = new HashMap();

    /** What the bean holds, as the wizard names it. */
    public String getType() {
        return "Input Parameters";
    }

    /** Takes up the parameter documents of the script; the document chosen for another script is dropped. */
    public void setForScript(AustinContext ctx, ScriptBean script) {
        String scriptDir = "/params" + script.getPath() + "/";
        if (!scriptDir.equals(dir)) {
            dir = scriptDir;
            setName(null);
        }
    }

    /** The folder of the document. */
    public String getDir() {
        return dir;
    }

    /** The folder of the document; an empty one keeps the folder the bean has. */
    public void setDir(String dir) {
        if (!StringUtils.isEmpty(dir)) {
            this.dir = dir;
        }
    }

    /** The document's path: its folder and its name; null while it has no name. */
    public String getPath() {
        if (StringUtils.isEmpty(getName())) {
            return null;
        }
        return dir + (dir.endsWith("/") ? "" : "/") + getName();
    }

    public String getInputSpecId() {
        return inputSpecId;
    }

    public void setInputSpecId(String inputSpecId) {
        this.inputSpecId = inputSpecId;
    }

    /** The values by attribute path (see the class). */
    public HashMap getAttributes() {
        return attributes;
    }

    public void setAttributes(HashMap attributes) {
        this.attributes = attributes;
    }

    public void setAttribute(String path, String value) {
        attributes.put(path, value);
    }

    /** Reads the values from the document; none when the document is not there. */
    public void fromDb(AustinContext ctx) throws IOException {
        attributes = new HashMap();
        IDoc doc = ctx.getDocStoreMgr().get(getPath());
        if (doc != null) {
            Properties values = new Properties();
            values.load(new StringReader(doc.getContent()));
            attributes.putAll(values);
        }
    }

    /** Writes the values but the null ones to the document, made when it is not there. */
    public void toDB(AustinContext ctx) throws IOException {
        Properties values = new Properties();
        for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (e.getValue() != null) {
                values.setProperty((String) e.getKey(), (String) e.getValue());
            }
        }
        StringWriter text = new StringWriter();
        values.store(text, null);
        ctx.getDocStoreMgr().create(getPath(), false).setContent(text.toString());
    }
}
