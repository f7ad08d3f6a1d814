package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.scheduler.common.Executable;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.RunningInfoPlus;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The import of a company environment (jobs of kind IMPORTCOMPANYENV): the zip file kept in the
 * document store at the job's parameter doc_store_path holds the company's documents (its
 * scripts among them), each at its path in the document store; every file of the zip is put in
 * the company's document store at that path, replacing the document there.
 */
public class CompanyEnvImport implements Executable
{
    public String execute(AustinContext ctx, Job job, RunningInfoPlus run) throws Exception
    {
        String zipPath = job.getAttributes().getValue("doc_store_path");
        IDoc doc = ctx.getDocStoreMgr().get(zipPath, true);
        File zipFile = File.createTempFile("envimport", ".zip");
        int count = 0;
        try
        {
            ctx.getDocStoreMgr().download(doc, zipFile.getPath());
            ZipFile zip = new ZipFile(zipFile);
            try
            {
                for (Enumeration entries = zip.entries(); entries.hasMoreElements() && !run.isStopRequested();)
                {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    if (entry.isDirectory())
                    {
                        continue;
                    }
                    File part = File.createTempFile("envimport", null);
                    try
                    {
                        InputStream in = zip.getInputStream(entry);
                        try
                        {
                            Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        }
                        finally
                        {
                            in.close();
                        }
                        ctx.getDocStoreMgr().upload(part.getPath(), entry.getName());
                    }
                    finally
                    {
                        part.delete();
                    }
                    count++;
                    run.debug("Imported /" + entry.getName());
                    run.progress(count, entry.getName());
                }
            }
            finally
            {
                zip.close();
            }
        }
        finally
        {
            zipFile.delete();
        }
        return count + " documents imported from " + zipPath + ".";
    }
}
