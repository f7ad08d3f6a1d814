package com.ibm.ccd.content.impexp;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.util.XMLUtils;
import com.ibm.ccd.content.impexp.xml_schema.impl.ccd.XMLSchemaBridge;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.w3c.dom.Document;

/**
 * Makes the bridge that saves the object an XML file describes (IBridge.toDB).
 */
public class XMLDBBridgeFactory {

    /** The bridge of the spec the XML file (see SpecBridge) describes. */
    public static IBridge getBridge(AustinContext ctx, String filePath) throws AustinException {
        return new SpecBridge(ctx, read(filePath, null));
    }

    /**
     * The bridge of the spec of an uploaded file: of fileType "xsd" an XML schema, read as a
     * spec named specName of the type specType, with the primary key node of primaryKeyPath,
     * built on the top-level element topLevelName (XMLSchemaBridge; the namespace is the
     * schema's); otherwise the XML of a spec. When archivedFileName is given, the file is a zip
     * archive, and that entry of it is read.
     */
    public static IBridge getBridge(AustinContext ctx, String filePath, String fileType, String specName, String specType,
                                    String primaryKeyPath, String maxAncestors, String topLevelNamespace,
                                    String topLevelName, String archivedFileName) throws AustinException {
        Document doc = read(filePath, StringUtils.isEmpty(archivedFileName) ? null : archivedFileName.trim());
        if ("xsd".equals(fileType)) {
            return new XMLSchemaBridge(ctx, doc, specName, specType, primaryKeyPath, maxAncestors, topLevelName);
        }
        return new SpecBridge(ctx, doc);
    }

    /** The XML document of the file, or of its entry when the file is a zip archive. */
    private static Document read(String filePath, String entryName) throws AustinException {
        try {
            ZipFile zip = entryName == null ? null : new ZipFile(filePath);
            try {
                ZipEntry entry = zip == null ? null : zip.getEntry(entryName);
                if (zip != null && entry == null) {
                    throw new AustinException("The archive has no file " + entryName);
                }
                InputStream in = zip == null ? new FileInputStream(filePath) : zip.getInputStream(entry);
                try {
                    return XMLUtils.read(new InputStreamReader(in, Const.CHARSET_VALUE), false, true);
                } finally {
                    in.close();
                }
            } finally {
                if (zip != null) {
                    zip.close();
                }
            }
        } catch (AustinException e) {
            throw e;
        } catch (Exception e) {
            throw new AustinException("Cannot read the XML of " + filePath + ": " + e.getMessage(), e);
        }
    }
}
