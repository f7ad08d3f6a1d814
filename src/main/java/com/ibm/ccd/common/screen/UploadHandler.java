package com.ibm.ccd.common.screen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.MultipartRequest;
import com.ibm.ccd.connectivity.common.Feed;
import com.ibm.ccd.docstore.interfaces.IDoc;

import java.io.File;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * Takes the file posted by an upload form (multipart/form-data) into the company's document
 * store. A file posted with a feed_id goes to that feed's folder and carries the feed's id; any
 * other goes to the folder /uploads/. After processRequest the handler holds the document's path
 * (docStorePath), the file's name as sent and the back links (sBackLink) the form posted.
 */
public class UploadHandler
{
    /** The document store path the file was stored at. */
    public String docStorePath;
    /** The back links the form posted (sBackLink), or null. */
    public String back_links;

    private final AustinContext ctx;
    private String displayFileName = "";

    public UploadHandler(AustinContext ctx)
    {
        this.ctx = ctx;
    }

    /** Reads the upload and stores its first file; false when no file came or it could not be stored. */
    public boolean processRequest(HttpServletRequest request)
    {
        try
        {
            MultipartRequest multi = new MultipartRequest(request, ctx, null, true);
            back_links = multi.getParameter("sBackLink");
            for (Enumeration names = multi.getFileNames(); names.hasMoreElements();)
            {
                String name = (String) names.nextElement();
                File file = multi.getFile(name);
                if (file != null)
                {
                    displayFileName = multi.getDisplayFileName(name);
                    int feedId = Checks.checkFeedId(multi.getParameter("feed_id"));
                    docStorePath = (Checks.isFeedIdValid(feedId) ? Feed.getDocStoreDir(feedId) : "/uploads/") + displayFileName;
                    try
                    {
                        IDoc doc = ctx.getDocStoreMgr().upload(file.getPath(), docStorePath);
                        if (Checks.isFeedIdValid(feedId))
                        {
                            doc.setAttribute(Feed.FEED_ID_ATTRIBUTE, String.valueOf(feedId));
                        }
                        return true;
                    }
                    finally
                    {
                        file.delete();
                    }
                }
            }
        }
        catch (Exception e)
        {
            Logger.getLogger("upload").error("The upload could not be stored", e);
        }
        return false;
    }

    /** The name of the uploaded file as sent. */
    public String getDisplayFileName()
    {
        return displayFileName;
    }
}
