package com.ibm.ccd.common.screen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.util.MultipartRequest;

import java.io.File;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * Takes the file posted in the field "file" of an upload form (multipart/form-data) into the
 * company's document store: into the folder /upload/, under the name it was sent with.
 */
public class UploadHandler
{
    private static final String UPLOAD_DIR = "/upload/";

    private final AustinContext ctx;
    private String displayFileName;

    /** Where processRequest put the file in the document store. */
    public String docStorePath;

    public UploadHandler(AustinContext ctx)
    {
        this.ctx = ctx;
    }

    /** Reads the posted form and stores its file; false when it holds none or cannot be read. */
    public boolean processRequest(HttpServletRequest request)
    {
        try
        {
            MultipartRequest multi = new MultipartRequest(request, ctx, null, true);
            File file = multi.getFile("file");
            if (file == null)
            {
                return false;
            }
            displayFileName = multi.getFilesystemName("file");
            docStorePath = UPLOAD_DIR + displayFileName;
            try
            {
                ctx.getDocStoreMgr().upload(file.getPath(), docStorePath);
            }
            finally
            {
                file.delete();
            }
            return true;
        }
        catch (IOException e)
        {
            Logger.getLogger("upload").error("Cannot take the uploaded file", e);
            return false;
        }
    }

    /** The name the file was sent with, without its folder; null before a file was taken. */
    public String getDisplayFileName()
    {
        return displayFileName;
    }
}
