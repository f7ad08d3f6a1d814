package com.ibm.ccd.common.util;

import com.ibm.ccd.common.context.AustinContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * A posted multipart/form-data request (an upload form), parsed: its fields, after those of the
 * query string, are the request's parameters (a request that is no upload has only those), and
 * each uploaded file is saved in a folder and can be had by its field's name (a file field sent
 * without a file has no file and the name "").
 */
public class MultipartRequest extends HttpServletRequestWrapper
{
    /** Field name to String[] of values. */
    private final LinkedHashMap parameters = new LinkedHashMap();
    /** Field name to {File saved, name on the sender's side, content type}. */
    private final LinkedHashMap files = new LinkedHashMap();

    /**
     * Parses the request, saving its files in the folder dir (the data folder's tmp when null);
     * a saved file's name is made unique when bUniqueNames, else it is the sent name.
     */
    public MultipartRequest(HttpServletRequest request, AustinContext ctx, String dir, boolean bUniqueNames)
            throws IOException
    {
        super(request);
        File folder = new File(dir != null ? dir : Configuration.getValue("data_dir", "data") + "/tmp");
        folder.mkdirs();
        ServletFileUpload upload = new ServletFileUpload(new DiskFileItemFactory());
        upload.setHeaderEncoding(request.getCharacterEncoding() != null ? request.getCharacterEncoding() : Const.CHARSET_VALUE);
        try
        {
            HashMap values = new HashMap();
            // the parameters of the query string come first
            for (Enumeration names = request.getParameterNames(); names.hasMoreElements();)
            {
                String name = (String) names.nextElement();
                values.put(name, new ArrayList(Arrays.asList(request.getParameterValues(name))));
                parameters.put(name, null);
            }
            List items = ServletFileUpload.isMultipartContent(request) ? upload.parseRequest(request) : new ArrayList();
            for (Iterator it = items.iterator(); it.hasNext();)
            {
                FileItem item = (FileItem) it.next();
                if (item.isFormField())
                {
                    ArrayList list = (ArrayList) values.get(item.getFieldName());
                    if (list == null)
                    {
                        list = new ArrayList();
                        values.put(item.getFieldName(), list);
                        parameters.put(item.getFieldName(), null);
                    }
                    list.add(item.getString(Const.CHARSET_VALUE));
                }
                else if (item.getName() == null || item.getName().length() == 0)
                {
                    // a file field sent without a file
                    files.put(item.getFieldName(), new Object[] { null, "", null });
                }
                else
                {
                    String sentName = new File(item.getName().replace('\\', '/')).getName();
                    File file = bUniqueNames ? File.createTempFile("upload", "_" + StringUtils.escapeFileName(sentName), folder)
                                             : new File(folder, StringUtils.escapeFileName(sentName));
                    item.write(file);
                    files.put(item.getFieldName(), new Object[] { file, sentName, item.getContentType() });
                }
            }
            for (Iterator it = values.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry e = (Map.Entry) it.next();
                ArrayList list = (ArrayList) e.getValue();
                parameters.put(e.getKey(), list.toArray(new String[list.size()]));
            }
        }
        catch (FileUploadException e)
        {
            throw new IOException("Cannot read the upload: " + e.getMessage(), e);
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new IOException("Cannot save the upload: " + e.getMessage(), e);
        }
    }

    /** Parses the request, saving its files under unique names in the folder dir. */
    public MultipartRequest(HttpServletRequest request, AustinContext ctx, String dir) throws IOException
    {
        this(request, ctx, dir, true);
    }

    public String getParameter(String name)
    {
        String[] values = getParameterValues(name);
        return values == null || values.length == 0 ? null : values[0];
    }

    public String[] getParameterValues(String name)
    {
        return (String[]) parameters.get(name);
    }

    public Enumeration getParameterNames()
    {
        return Collections.enumeration(parameters.keySet());
    }

    public Map getParameterMap()
    {
        return Collections.unmodifiableMap(parameters);
    }

    /** The saved file of the field, or null. */
    public File getFile(String name)
    {
        Object[] file = (Object[]) files.get(name);
        return file == null ? null : (File) file[0];
    }

    /** The names of the file fields, in the order sent. */
    public Enumeration getFileNames()
    {
        return Collections.enumeration(files.keySet());
    }

    /** The file's name on the sender's side, as shown to the user; "" when no file was sent, null for no such field. */
    public String getDisplayFileName(String name)
    {
        return getFilesystemName(name);
    }

    /** The file's name on the sender's side, or null. */
    public String getFilesystemName(String name)
    {
        Object[] file = (Object[]) files.get(name);
        return file == null ? null : (String) file[1];
    }

    /** The content type the sender gave the field's file, or null. */
    public String getContentType(String name)
    {
        Object[] file = (Object[]) files.get(name);
        return file == null ? null : (String) file[2];
    }
}
