package com.ibm.ccd.common.interpreter.util;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DocAttrsEnum;
import com.ibm.ccd.common.enums.gen.ScriptTypeEnum;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.docstore.common.DocStoreMgr;
import com.ibm.ccd.docstore.interfaces.IDoc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Finds the company's scripts. Scripts are documents of the document store (table
 * tdoc_doc_document), kept in the folder of their type.
 */
public class ScriptManager
{
    private AustinContext ctx;

    public ScriptManager(AustinContext ctx)
    {
        this.ctx = ctx;
    }

    /**
     * The scripts of the given type in the company's document store: each row holds the script's
     * name (its file name in the type's folder) and its document id.
     */
    public String[][] getScriptNamesAndIds(ScriptTypeEnum type) throws SQLException
    {
        String folder = "/" + type.dir;
        Connection con = ctx.getDBContext().getConnection();
        PreparedStatement ps = con.prepareStatement(
                "select doc_id, doc_path from tdoc_doc_document"
                + " where doc_company_id = ? and doc_path like ? order by doc_path");
        try
        {
            ps.setInt(1, ctx.getCompanyId());
            ps.setString(2, folder + "%");
            ResultSet rs = ps.executeQuery();
            ArrayList scripts = new ArrayList();
            while (rs.next())
            {
                String path = rs.getString(2);
                // like treats "_" as any character, so the folder is checked again
                if (!path.startsWith(folder))
                {
                    continue;
                }
                String name = path.substring(folder.length());
                // only the scripts of the folder itself, not of its sub folders
                if (name.length() > 0 && name.indexOf('/') < 0)
                {
                    scripts.add(new String[] { name, Integer.toString(rs.getInt(1)) });
                }
            }
            return (String[][]) scripts.toArray(new String[scripts.size()][]);
        }
        finally
        {
            ps.close();
        }
    }

    /** The names of the company's scripts of the given type, in order. */
    public String[] getScriptNames(ScriptTypeEnum type) throws SQLException
    {
        String[][] scripts = getScriptNamesAndIds(type);
        String[] names = new String[scripts.length];
        for (int i = 0; i < scripts.length; i++)
        {
            names[i] = scripts[i][0];
        }
        return names;
    }

    /**
     * The company's scripts of the given type, each as {name, id of its access control group,
     * value of the attribute attr or null}.
     */
    public String[][] getScriptNamesWithAttrib(ScriptTypeEnum type, DocAttrsEnum attr)
    {
        DocStoreMgr mgr = ctx.getDocStoreMgr();
        String[][] files = mgr.getFilesInDirWithPriv(type.dir);
        String[][] scripts = new String[files.length][];
        for (int i = 0; i < files.length; i++)
        {
            IDoc doc = mgr.get(files[i][0]);
            scripts[i] = new String[] { StringUtils.getNameFromPath(doc.getPath()),
                                        String.valueOf(doc.getObjectGroupId()), doc.getAttribute(attr) };
        }
        return scripts;
    }
}
