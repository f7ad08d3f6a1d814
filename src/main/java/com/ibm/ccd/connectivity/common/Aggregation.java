package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.DataSourceTypeEnum;
import com.ibm.ccd.common.enums.gen.ScriptContextEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenAppReqRequest;
import com.ibm.ccd.common.gendb.GenAppReqRequestTable;
import com.ibm.ccd.common.gendb.GenCtgDsoDataSource;
import com.ibm.ccd.common.gendb.GenCtgDsoDataSourceTable;
import com.ibm.ccd.common.gendb.GenCtgFeeFeed;
import com.ibm.ccd.common.gendb.GenCtgFeeFeedTable;
import com.ibm.ccd.common.interpreter.engine.Script;
import com.ibm.ccd.common.interpreter.util.ScriptUtils;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FileUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.scheduler.common.Executable;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.RunningInfoPlus;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The work of the feeds: the fetch, which the feed's job (ExecutableEnum AGGREGATION) does,
 * brings the file of the feed's data source into the feed's document store folder; the load runs
 * the feed's import script over a fetched file, with the feed's catalog at hand, or keeps it until
 * an approval request is decided.
 */
public class Aggregation implements Executable
{
    /**
     * Loads the document at docStorePath through the feed fetched by the job: runs the feed's
     * import script with the document's lines as in, the report as out, the feed's catalog as
     * ctg and the name=value lines of the document at paramsDocPath (none when empty) as request.
     * Returns the result as HTML: what the script reported.
     */
    public static String loadProcess(AustinContext ctx, int jobId, String docStorePath, String paramsDocPath) throws Exception
    {
        GenCtgFeeFeed feed = getFeed(ctx, jobId);
        IDoc doc = ctx.getDocStoreMgr().get(docStorePath, true);
        Script script = StringUtils.isEmpty(feed.getScriptPath()) ? null
                        : Script.getScriptFromDocstore(ctx, new ArrayList(), feed.getScriptPath(), true);
        if (script == null)
        {
            throw new AustinException("The feed " + feed.getName() + " has no import script " + StringUtils.checkString(feed.getScriptPath(), ""));
        }
        StringWriter report = new StringWriter();
        HashMap vars = new HashMap();
        vars.put(ScriptContextEnum.IN_ENUM.db, new BufferedReader(new StringReader(doc.getContent())));
        vars.put(ScriptContextEnum.OUT_ENUM.db, report);
        ScriptUtils.readParamsDoc(ctx, paramsDocPath, vars);
        vars.put(ScriptContextEnum.CTG_ENUM.db, feed.getCatalogId() > 0 ? ctx.getCatalogMgr().getCatalogById(feed.getCatalogId()) : null);
        script.run(ctx, "The import script of the feed " + feed.getName(), vars);
        return UtilBean.showResult(ctx, "The file " + StringUtils.escapeForHTML(doc.getPath()) + " was loaded through the feed "
                                        + StringUtils.escapeForHTML(feed.getName()) + ".")
               + "<pre>" + StringUtils.escapeForHTML(report.toString()) + "</pre>";
    }

    /**
     * Keeps the load of the document at docStorePath through the feed fetched by the job until
     * the approval request requestId is decided: the request holds the load, and the feed waits
     * for the request. Returns the result as HTML.
     */
    public static String delayLoadForApproval(AustinContext ctx, int jobId, String docStorePath, String paramsDocPath,
                                              int requestId) throws AustinException
    {
        GenCtgFeeFeed feed = getFeed(ctx, jobId);
        if (GenAppReqRequestTable.getById(ctx, ctx.getCompanyId(), requestId) == null)
        {
            throw new AustinException("There is no approval request " + requestId + ".");
        }
        QueryExec.executeUpdate(ctx, "update tapp_req_request set req_job_id = ?, req_doc_store_path = ?, req_params_doc_path = ?"
                + " where req_id = ?", new Object[] { new Integer(jobId), docStorePath, paramsDocPath, new Integer(requestId) });
        QueryExec.executeUpdate(ctx, "update tfed_fed_feed set fed_request_id = ? where fed_id = ?",
                new Object[] { new Integer(requestId), new Integer(feed.getFeedId()) });
        return UtilBean.showResult(ctx, "The load of " + StringUtils.escapeForHTML(docStorePath) + " through the feed "
                                        + StringUtils.escapeForHTML(feed.getName()) + " waits for the approval of request " + requestId + ".");
    }

    /** Runs the load the approved request req kept (delayLoadForApproval), if it kept one. */
    public static void completeLoad(AustinContext ctx, GenAppReqRequest req) throws Exception
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select req_job_id, req_doc_store_path, req_params_doc_path"
                + " from tapp_req_request where req_company_id = ? and req_id = ? and req_job_id is not null",
                new Object[] { new Integer(req.getCompanyId()), new Integer(req.getRequestId()) });
        if (rows.length > 0)
        {
            loadProcess(ctx, Integer.parseInt(rows[0][0]), rows[0][1], rows[0][2]);
        }
    }

    private static GenCtgFeeFeed getFeed(AustinContext ctx, int jobId) throws AustinException
    {
        GenCtgFeeFeed feed = GenCtgFeeFeedTable.getByJobId(ctx, jobId);
        if (feed == null)
        {
            throw new AustinException(ctx.getMessage(ResourceList.AGGREGATION_ERROR_NONEXISTANT_FEED));
        }
        return feed;
    }

    /**
     * The fetch of the feed the job fetches: the file at the path of its data source, a document
     * of the document store or a file on an FTP server, is stored in the feed's folder under its
     * name and given the feed's id. Returns the stored document's path.
     */
    public String execute(AustinContext ctx, Job job, RunningInfoPlus run) throws Exception
    {
        GenCtgFeeFeed feed = getFeed(ctx, job.getJobId());
        GenCtgDsoDataSource source = GenCtgDsoDataSourceTable.getById(ctx, ctx.getCompanyId(), feed.getDataSourceId());
        if (source == null)
        {
            throw new AustinException("The feed " + feed.getName() + " has no data source.");
        }
        String tmp = FileUtils.getUniqueFileName(ctx, Configuration.getValue("tmp_dir") + "fetch_${n}.tmp");
        try
        {
        if (DataSourceTypeEnum.DOC_STORE_ENUM.db.equals(source.getProtocolId()))
        {
            ctx.getDocStoreMgr().download(ctx.getDocStoreMgr().get(source.getPath(), true), tmp);
        }
        else if (DataSourceTypeEnum.PULL_FTP_ENUM.db.equals(source.getProtocolId()))
        {
            String user = StringUtils.isEmpty(source.getUsername()) ? ""
                          : encode(source.getUsername()) + ":" + encode(source.getPassword()) + "@";
            String path = source.getPath().startsWith("/") ? source.getPath() : "/" + source.getPath();
            run.debug("Fetching ftp://" + source.getHost() + path);
            FileUtils.downloadFile(new URL("ftp://" + user + source.getHost() + path), tmp);
        }
        else
        {
            throw new AustinException("The data source " + source.getName() + " of the feed " + feed.getName() + " is not fetched by a job.");
        }
        String target = Feed.getDocStoreDir(feed.getFeedId()) + StringUtils.getNameFromPath(source.getPath());
        IDoc doc = ctx.getDocStoreMgr().upload(tmp, target);
        doc.setAttribute(Feed.FEED_ID_ATTRIBUTE, String.valueOf(feed.getFeedId()));
        run.debug("Fetched " + target);
        return target;
        }
        finally
        {
            new File(tmp).delete();
        }
    }

    /** The text for the user information of a URL. */
    private static String encode(String s) throws Exception
    {
        return URLEncoder.encode(StringUtils.checkString(s, ""), "UTF-8").replace("+", "%20");
    }
}
