/*
 * Renders one form row for a file spec's layout: a file-type drop-down (sel_file_type), a
 * delimiter field (sel_delim) and an ignore-header checkbox (sel_ignore_header). On submit it
 * checks these and stores all three in the SpecTypeBean's public fields. The step is handled only
 * when sel_file_type is posted. getSelectedHTML then summarizes the kept values and names the
 * delimiter only for a delimited file.
 */
package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.SpecTypeBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.SpecAttributeEnum;
import com.ibm.ccd.common.enums.gen.SpecFileTypeEnum;
import com.ibm.ccd.common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * The step of the new-spec wizard in which a file spec's file is described: its type, the
 * delimiter of a delimited file, and whether its first line is a header to ignore.
 */
public class SelectSpecTypeDetails implements ISelectBean {

    private final AustinContext ctx;
    private final SpecTypeBean bean;

    public SelectSpecTypeDetails(AustinContext ctx, SpecTypeBean bean) {
        this.ctx = ctx;
        this.bean = bean;
    }

    public String getTitle() {
        return SpecAttributeEnum.FILE_TYPE_ENUM.toString(ctx);
    }

    public String doSelect(HttpServletRequest request) {
        String fileType = request.getParameter("sel_file_type");
        if (fileType == null) {
            return null;
        }
        // A missing delimiter becomes the empty default given to checkString, so the length test
        // below catches both an absent field and an empty one.
        String delim = StringUtils.checkString(request.getParameter("sel_delim"), "");
        if (SpecFileTypeEnum.getChoiceFromDbName(fileType) == null) {
            return "Please choose the file type.";
        }
        // The delimiter is required only for the delimited type; for any other type, whatever was
        // typed is still stored in bean.delim.
        if (SpecFileTypeEnum.DELIMITED_ENUM.db.equals(fileType) && delim.length() == 0) {
            return "Please enter the delimiter of the delimited file.";
        }
        bean.fileType = fileType;
        bean.delim = delim;
        // A browser does not post an unchecked checkbox, so the parameter's presence means
        // checked; the flag is kept as the string "true" or "false".
        bean.ignoreHeader = String.valueOf(request.getParameter("sel_ignore_header") != null);
        return null;
    }

    public String getSelectHTML() {
        // With no delimiter kept, the field is prefilled with "," as checkString's default; the
        // checkbox is rendered checked only when the kept flag is exactly "true".
        return SpecFileTypeEnum.dropDown(ctx, "sel_file_type", bean.fileType) + " "
               + SpecAttributeEnum.DELIMITER_ENUM.toString(ctx) + " <input type=text size=3 name=sel_delim value=\""
               + StringUtils.escapeForHTML(StringUtils.checkString(bean.delim, ",")) + "\"> "
               + "<input type=checkbox name=sel_ignore_header value=true" + ("true".equals(bean.ignoreHeader) ? " checked" : "")
               + "> " + SpecAttributeEnum.IGNORE_HEADER_ENUM.toString(ctx) + " ";
    }

    public String getSelectedHTML() {
        StringBuffer sb = new StringBuffer(StringUtils.escapeForHTML(bean.fileType));
        if (SpecFileTypeEnum.DELIMITED_ENUM.db.equals(bean.fileType)) {
            sb.append(", ").append(SpecAttributeEnum.DELIMITER_ENUM.toString(ctx)).append(" '")
              .append(StringUtils.escapeForHTML(bean.delim)).append("'");
        }
        // The comparison with the literal "true" on the left also works while ignoreHeader is
        // still null.
        if ("true".equals(bean.ignoreHeader)) {
            sb.append(", ").append(SpecAttributeEnum.IGNORE_HEADER_ENUM.toString(ctx));
        }
        return sb.toString();
    }
}
