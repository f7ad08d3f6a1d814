package com.ibm.ccd.docstore.common;

import com.ibm.ccd.common.enums.gen.DocAttrsEnum;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.docstore.interfaces.IDoc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A document of the document store (see DocStoreMgr): a row of tdoc_doc_document, its
 * attributes in tdoc_dat_doc_attribute and its content file.
 */
class Doc implements IDoc
{
    private final DocStoreMgr mgr;
    private final int id;
    private final String path;
    private Integer objectGroupId;
    private boolean bProtected;

    Doc(DocStoreMgr mgr, int id, String path, Integer objectGroupId, boolean bProtected)
    {
        this.mgr = mgr;
        this.id = id;
        this.path = path;
        this.objectGroupId = objectGroupId;
        this.bProtected = bProtected;
    }

    public int getId()
    {
        return id;
    }

    public String getPath()
    {
        return path;
    }

    public String getAttribute(DocAttrsEnum attr)
    {
        return getAttribute(attr.db);
    }

    public String getAttribute(String name)
    {
        try
        {
            PreparedStatement ps = mgr.getConnection().prepareStatement(
                    "select dat_value from tdoc_dat_doc_attribute where dat_doc_id = ? and dat_name = ?");
            try
            {
                ps.setInt(1, id);
                ps.setString(2, name);
                ResultSet rs = ps.executeQuery();
                return rs.next() ? rs.getString(1) : null;
            }
            finally
            {
                ps.close();
            }
        }
        catch (SQLException e)
        {
            throw new RuntimeException("Cannot read attribute " + name + " of " + path + ": " + e.getMessage(), e);
        }
    }

    public void setAttribute(String name, String value)
    {
        try
        {
            PreparedStatement ps = mgr.getConnection().prepareStatement(value == null
                    ? "delete from tdoc_dat_doc_attribute where dat_doc_id = ? and dat_name = ?"
                    : "merge into tdoc_dat_doc_attribute (dat_doc_id, dat_name, dat_value) key (dat_doc_id, dat_name)"
                      + " values (?, ?, ?)");
            try
            {
                ps.setInt(1, id);
                ps.setString(2, name);
                if (value != null)
                {
                    ps.setString(3, value);
                }
                ps.executeUpdate();
            }
            finally
            {
                ps.close();
            }
        }
        catch (SQLException e)
        {
            throw new RuntimeException("Cannot set attribute " + name + " of " + path + ": " + e.getMessage(), e);
        }
    }

    public int getObjectGroupId()
    {
        return objectGroupId != null ? objectGroupId.intValue()
                                     : mgr.getContext().getSecurityContext().getDefaultObjectGroupId();
    }

    /** The access control group as stored: its id, or null for the company's default group. */
    String getObjectGroupIdValue()
    {
        return objectGroupId == null ? null : objectGroupId.toString();
    }

    public void setObjectGroupId(int objectGroupId)
    {
        update("update tdoc_doc_document set doc_object_group_id = ? where doc_id = ?", new Integer(objectGroupId));
        this.objectGroupId = new Integer(objectGroupId);
    }

    public boolean isProtected()
    {
        return bProtected;
    }

    public void setProtected(boolean isProtected)
    {
        update("update tdoc_doc_document set doc_protected = ? where doc_id = ?", Boolean.valueOf(isProtected));
        this.bProtected = isProtected;
    }

    private void update(String sql, Object value)
    {
        try
        {
            PreparedStatement ps = mgr.getConnection().prepareStatement(sql);
            try
            {
                ps.setObject(1, value);
                ps.setInt(2, id);
                ps.executeUpdate();
            }
            finally
            {
                ps.close();
            }
        }
        catch (SQLException e)
        {
            throw new RuntimeException("Cannot change document " + path + ": " + e.getMessage(), e);
        }
    }

    private String getCharset()
    {
        String charset = getAttribute(DocAttrsEnum.CHARSET_ENUM);
        return charset == null || charset.length() == 0 ? Const.CHARSET_VALUE : charset;
    }

    private File getFile()
    {
        return DocStoreMgr.getFile(mgr.getContext().getCompanyId(), id);
    }

    public String getContent() throws IOException
    {
        File file = getFile();
        if (!file.exists())
        {
            return "";
        }
        InputStream in = new FileInputStream(file);
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
            {
                bytes.write(buf, 0, n);
            }
            return new String(bytes.toByteArray(), getCharset());
        }
        finally
        {
            in.close();
        }
    }

    public void getContent(Writer out) throws IOException
    {
        out.write(getContent());
    }

    public void setContent(String content) throws IOException
    {
        File file = getFile();
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try
        {
            out.write(content.getBytes(getCharset()));
        }
        finally
        {
            out.close();
        }
        updateSize();
    }

    /** Keeps the size of the content file in the document's row (doc_size). */
    void updateSize()
    {
        update("update tdoc_doc_document set doc_size = ? where doc_id = ?", new Long(getFile().length()));
    }
}
