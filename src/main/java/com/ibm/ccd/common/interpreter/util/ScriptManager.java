package com.ibm.ccd.common.interpreter.util;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ScriptTypeEnum;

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
}
