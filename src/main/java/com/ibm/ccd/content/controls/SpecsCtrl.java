package com.ibm.ccd.content.controls;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.SpecAttributeEnum;
import com.ibm.ccd.common.enums.gen.SpecTypeEnum;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.controls.SelectIdCtrl;

/**
 * A drop-down of the specs of a type, the company's and the system's, by name, with the spec of
 * the selected id chosen; its leading option "All" stands for id -1.
 */
public class SpecsCtrl extends SelectIdCtrl
{
    public SpecsCtrl(AustinContext ctx, String name, String selectedId, SpecTypeEnum type)
    {
        super(ctx, name, new String[0], new int[0], StringUtils.checkInt(selectedId, -1));
        String[][] specs = QueryExec.getSpecsByCompanyAndType(ctx, ctx.getCompanyId(), -2, SpecAttributeEnum.TYPE_ENUM.db, type.db);
        String[] labels = new String[specs.length];
        String[] ids = new String[specs.length];
        for (int i = 0; i < specs.length; i++)
        {
            ids[i] = specs[i][0];
            labels[i] = specs[i][1];
        }
        setOptions(labels, ids);
        setSelectStr(ctx.getMessage(ResourceList.GENERAL_INFO_ALL));
        setDisplayNoOptionsMessage(false);
    }
}
