/*
 * Every method branches on the type id held in the ObjectTypeBean, so that bean must hold a type
 * before this step is drawn or posted. getObjects picks the company's table for the type to fill
 * the drop-down; doSelect looks the posted value up through the matching manager and, when found,
 * stores both the object and its name in the ObjectBean. The drop-down reselects the earlier
 * choice by that stored name. Any type other than selection, document, workflow or collaboration
 * area is treated as a catalog or, failing that, a hierarchy.
 */
package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.ObjectBean;
import com.ibm.ccd.common.austinBeans.ObjectTypeBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.security.ObjectTypeInfo;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflow;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step choosing one of the company's objects of the type the ObjectTypeBean says (field
 * sel_object): a catalog, a selection, a document (by its path), a workflow, a collaboration area,
 * or else a hierarchy; kept in an ObjectBean with its name.
 */
public class SelectObject implements ISelectBean {

    private final AustinContext ctx;
    private final ObjectTypeBean typeBean;
    private final ObjectBean bean;

    public SelectObject(AustinContext ctx, ObjectTypeBean typeBean, ObjectBean bean) {
        this.ctx = ctx;
        this.typeBean = typeBean;
        this.bean = bean;
    }

    /**
     * Compares against the id of the type object held in typeBean.
     */
    private boolean isType(int type) {
        return typeBean.getBean().getId() == type;
    }

    /** "Container" for a catalog or hierarchy, else the name of the type. */
    public String getTitle() {
        return isType(ObjectTypeInfo.Selection) || isType(ObjectTypeInfo.DocStore) || isType(ObjectTypeInfo.Workflow)
               || isType(ObjectTypeInfo.CollaborationArea) ? typeBean.getBean().getName()
               : ctx.getMessage(ResourceList.SECURITY_INFO_CONTAINER);
    }

    public String doSelect(HttpServletRequest request) {
        String value = request.getParameter("sel_object");
        if (value == null) {
            return null;
        }
        // A value that is not a number becomes -1; documents ignore this id and are looked up by
        // the raw value, since their drop-down values are paths.
        int id = StringUtils.checkInt(value, -1);
        try {
            Object object;
            String name;
            if (isType(ObjectTypeInfo.Selection)) {
                ISelection selection = ctx.getCatalogMgr().getSelectionById(id);
                object = selection;
                name = selection == null ? null : selection.getName();
            } else if (isType(ObjectTypeInfo.DocStore)) {
                // The posted value is a doc_path, so the document is found by its path and its
                // path serves as its name.
                IDoc doc = ctx.getDocStoreMgr().get(value, true);
                object = doc;
                name = doc == null ? null : doc.getPath();
            } else if (isType(ObjectTypeInfo.Workflow)) {
                IWorkflow workflow = ctx.getWorkflowMgr().getWorkflowById(id);
                object = workflow;
                name = workflow == null ? null : workflow.getName();
            } else if (isType(ObjectTypeInfo.CollaborationArea)) {
                ICollaborationArea area = ctx.getWorkflowMgr().getCollaborationAreaById(id);
                object = area;
                name = area == null ? null : area.getName();
            } else {
                // Only the catalog type goes to getCatalogById; a hierarchy, and any other type
                // left over, goes to getCategoryTreeById.
                IContainer container = isType(ObjectTypeInfo.Catalog) ? (IContainer) ctx.getCatalogMgr().getCatalogById(id)
                                       : ctx.getCatalogMgr().getCategoryTreeById(id);
                object = container;
                name = container == null ? null : container.getName();
            }
            // When the lookup finds nothing the bean keeps its earlier object and the user is
            // asked to choose again.
            if (object == null) {
                return "Please choose one of the objects offered.";
            }
            bean.setBean(object);
            bean.setName(name);
            return null;
        } catch (AustinException e) {
            return e.getMessage();
        } catch (RuntimeException e) {
            // A runtime exception with no message is shown through toString, which names its
            // class.
            return e.getMessage() == null ? e.toString() : e.getMessage();
        }
    }

    /** The company's objects of the type by name: their ids (the paths of documents) and names. */
    private String[][] getObjects() {
        String sql;
        if (isType(ObjectTypeInfo.Catalog)) {
            sql = "select ctg_id, ctg_name from tctg_ctg_catalog where ctg_company_id = ? order by ctg_name";
        } else if (isType(ObjectTypeInfo.Selection)) {
            sql = "select sel_id, sel_name from tctg_sel_selection where sel_company_id = ? order by sel_name";
        } else if (isType(ObjectTypeInfo.DocStore)) {
            // The path is selected twice so a document's value and label are both its path,
            // matching how doSelect looks documents up.
            sql = "select doc_path, doc_path from tdoc_doc_document where doc_company_id = ? order by doc_path";
        } else if (isType(ObjectTypeInfo.Workflow)) {
            sql = "select wfd_id, wfd_name from twfl_wfd_workflow_def where wfd_company_id = ? order by wfd_name";
        } else if (isType(ObjectTypeInfo.CollaborationArea)) {
            sql = "select coa_id, coa_name from twfl_coa_collaboration_area where coa_company_id = ? order by coa_name";
        } else {
            // Hierarchies, and every type not matched above, read the category tree table.
            sql = "select ctr_id, ctr_name from tctg_ctr_category_tree where ctr_company_id = ? order by ctr_name";
        }
        return QueryExec.executeQuery(ctx, sql, new Object[] {new Integer(ctx.getCompanyId())});
    }

    /** The objects of the type, the one of the name chosen before selected. */
    public String getSelectHTML() {
        String[][] rows = getObjects();
        String[] values = new String[rows.length];
        String[] labels = new String[rows.length];
        String chosen = "";
        for (int i = 0; i < rows.length; i++) {
            values[i] = rows[i][0];
            labels[i] = rows[i][1];
            // The earlier choice is found by label, so when two objects share a name the later one
            // in name order is selected.
            if (labels[i].equals(bean.getName())) {
                chosen = values[i];
            }
        }
        return UtilBean.dropDown(ctx, "sel_object", values, labels, chosen, "");
    }

    public String getSelectedHTML() {
        // Shows the stored name, which for a document is its path; blank before any choice.
        return StringUtils.escapeForHTML(StringUtils.checkString(bean.getName()));
    }
}
