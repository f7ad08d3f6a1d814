package com.ibm.ccd.common.austinBeans;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DocAttrsEnum;
import com.ibm.ccd.common.enums.gen.ScriptTypeEnum;
import com.ibm.ccd.docstore.interfaces.IDoc;

import java.io.IOException;

/**
 * A script a page works on, kept in the session: its type, its name within the type's folder of
 * the document store, its content as last read or set, and the spec of its input parameters.
 */
public class ScriptBean {

    private ScriptTypeEnum type = ScriptTypeEnum.TRIGO_APP_ENUM;
    private String name;
    private String content;
    private String inputSpecId;

    /** The type by its ScriptTypeEnum number; an unknown number leaves the type as it is. */
    public void setType(int typeNum) {
        ScriptTypeEnum t = ScriptTypeEnum.getEnumFromNum(typeNum);
        if (t != null) {
            type = t;
        }
    }

    public ScriptTypeEnum getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /** The name; the input spec read for another script is forgotten. */
    public void setName(String name) {
        this.name = name;
        inputSpecId = null;
    }

    /** The document store folder of the type, e.g. "/scripts/workflow/". */
    public String getDir() {
        return "/" + type.dir;
    }

    /** The script's document store path, or null while it has no name. */
    public String getPath() {
        return name == null ? null : getDir() + name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** True when the script is run with input parameters: its document names their spec. */
    public boolean needInputParameters() {
        return inputSpecId != null;
    }

    /** Reads the spec of the script's input parameters from its document (attribute INPUT_SPEC_ID). */
    public void readInputSpecId(AustinContext ctx) {
        IDoc doc = getPath() == null ? null : ctx.getDocStoreMgr().get(getPath());
        inputSpecId = doc == null ? null : doc.getAttribute(DocAttrsEnum.INPUT_SPEC_ID_ENUM);
    }

    /** Reads the content from the document store; null when the script is not there. */
    public void fromDb(AustinContext ctx) throws IOException {
        IDoc doc = getPath() == null ? null : ctx.getDocStoreMgr().get(getPath());
        content = doc == null ? null : doc.getContent();
    }

    /** Writes the content to the document store. */
    public void toDB(AustinContext ctx) throws IOException {
        ctx.getDocStoreMgr().create(getPath(), false).setContent(content == null ? "" : content);
    }
}
