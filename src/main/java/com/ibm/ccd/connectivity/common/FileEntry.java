package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.FileEnum;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The files the program generated for the company (table tdoc_fen_file_entry), each made for a
 * destination spec, with its date and summary.
 */
public class FileEntry
{
    /**
     * The company's files of the type (a FileEnum type db name) made for the spec (any spec for
     * -1) between the dates dateFrom and dateTo (yyyy-MM-dd, both days included), newest first:
     * each a HashMap of the spec's name, the date created as the database gives it and the summary,
     * under the FileEnum attribute names.
     */
    public static ArrayList getEntries(AustinContext ctx, int specId, String type, String dateFrom, String dateTo)
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select s.spc_name, f.fen_date_created, f.fen_summary"
                + " from tdoc_fen_file_entry f left join spc s on s.spc_id = f.fen_spec_id"
                + " where f.fen_company_id = ? and f.fen_type = ? and (? = -1 or f.fen_spec_id = ?)"
                + " and cast(f.fen_date_created as date) between cast(? as date) and cast(? as date)"
                + " order by f.fen_date_created desc, f.fen_id desc",
                new Object[] { new Integer(ctx.getCompanyId()), type, new Integer(specId), new Integer(specId), dateFrom, dateTo });
        ArrayList entries = new ArrayList();
        for (int i = 0; i < rows.length; i++)
        {
            HashMap entry = new HashMap();
            entry.put(FileEnum.ATTR_MKTPLACE_SPEC_NAME_ENUM.db, rows[i][0]);
            entry.put(FileEnum.ATTR_DATE_CREATED_ENUM.db, rows[i][1]);
            entry.put(FileEnum.ATTR_SUMMARY_ENUM.db, rows[i][2]);
            entries.add(entry);
        }
        return entries;
    }
}
