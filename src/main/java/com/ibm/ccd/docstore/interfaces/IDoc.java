package com.ibm.ccd.docstore.interfaces;

import com.ibm.ccd.common.enums.gen.DocAttrsEnum;

import java.io.IOException;
import java.io.Writer;

/**
 * A document of the document store: its path in the company's store, its content and its
 * attributes (content type, charset, permission list and others by name, the access control
 * group and the protected flag). Changes are written at once.
 */
public interface IDoc
{
    /** The document's id in table tdoc_doc_document. */
    int getId();

    /** The path, starting with "/", e.g. "/scripts/trigo_app/report". */
    String getPath();

    /** The value of the named attribute (a DocAttrsEnum db name or another name), or null. */
    String getAttribute(String name);

    String getAttribute(DocAttrsEnum attr);

    /** Sets the named attribute; null removes it. */
    void setAttribute(String name, String value);

    /** The access control group; the company's default group when none is set. */
    int getObjectGroupId();

    void setObjectGroupId(int objectGroupId);

    /** True when the document may not be deleted from the document store browser. */
    boolean isProtected();

    void setProtected(boolean isProtected);

    /** The content as text, read in the document's charset; "" when it has none. */
    String getContent() throws IOException;

    /** Writes the content as text to out. */
    void getContent(Writer out) throws IOException;

    /** Replaces the content, written in the document's charset. */
    void setContent(String content) throws IOException;
}
