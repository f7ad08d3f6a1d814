/*
 * Lists a company's categorization maps and deletes one by id through QueryExec. Both methods
 * scope their SQL to the company id passed in, and the delete uses the affected-row count to
 * report a missing map as an AustinException.
 */
package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;

/**
 * The categorization maps, table tctg_ctm_categorization_map (ctm_categmap_id, ctm_company_id,
 * ctm_categmap_name, ctm_filespec_id, ctm_cattree_id).
 */
public class GenCtgCtmCategorizationMapTable {

    /** The company's maps by name. */
    public static GenCtgCtmCategorizationMap[] getByCompanyId(AustinContext ctx, int companyId) {
        String[][] rows = QueryExec.executeQuery(ctx, "select ctm_categmap_id, ctm_categmap_name, ctm_filespec_id,"
                + " ctm_cattree_id from tctg_ctm_categorization_map where ctm_company_id = ? order by ctm_categmap_name",
                new Object[] {new Integer(companyId)});
        // One map is built per row, in the name order of the query, so no rows gives an empty
        // array rather than null.
        GenCtgCtmCategorizationMap[] maps = new GenCtgCtmCategorizationMap[rows.length];
        for (int i = 0; i < rows.length; i++) {
            maps[i] = new GenCtgCtmCategorizationMap(Integer.parseInt(rows[i][0]), rows[i][1], Integer.parseInt(rows[i][2]),
                    Integer.parseInt(rows[i][3]));
        }
        return maps;
    }

    /** Deletes the company's map of that id; AustinException when it has none. */
    public static void delByCategoryMapId(AustinContext ctx, int companyId, int categmapId) throws AustinException {
        // A zero update count means no row had both this company and this id, for example the id
        // of another company's map; the map's tctg_cmd_categmap_detail rows are not touched here.
        if (QueryExec.executeUpdate(ctx, "delete from tctg_ctm_categorization_map where ctm_company_id = ? and ctm_categmap_id = ?",
                new Object[] {new Integer(companyId), new Integer(categmapId)}) == 0) {
            throw new AustinException("There is no categorization map " + categmapId + ".");
        }
    }
}
