/*
 * Drives the workflow setup screen around a workflow object kept in the session under "workflow".
 * Each request first chooses between a stored workflow, a fresh one and the session copy, and
 * saves the choice back to the session. It then applies one action: name and description fields,
 * next steps for an exit value, a redirect to the step page, or a commit. Finally it renders the
 * form. The page's own JavaScript (go, pick, setNextSteps) always posts back here with
 * doit2=get_from_session, so the session copy survives across posts. _jspService checks the view
 * privilege, then commits and cleans up the database context around show.
 */
package jsp_servlet._ccd_workflow;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.AustinTokenizer;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.workflow.common.steps.AbstractStep;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The workflow setup page, /ccd_workflow/workflow_setup.jsp (PAGE_OBJ_WORKFLOW_SETUP), opened by
 * the workflow console's New and Edit, the workflow landing page and the collaboration area
 * pages. The workflow it edits is kept in the session under "workflow", where the step setup page
 * adds and changes its steps: doit=new_wfl (or no doit) starts a new workflow with the default
 * steps, doit=edit_wfl reads the workflow wfl_id, and any other request (doit2=get_from_session,
 * as the step page sends the browser back) takes the session's copy. The page shows the name,
 * description and container type (set for a new workflow), the steps, each leading to the step
 * page, and their exit values, each opening the next-steps picker, whose choice comes back to
 * postNextStepsRes_n and is posted as set_next_steps. Commit saves the workflow whole.
 */
public final class __workflow_setup extends weblogic.servlet.jsp.JspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        AustinContext ctx = AustinContext.getSignedIn(request, response);
        if (ctx == null) {
            return;
        }
        // Without the view privilege the request is forwarded to the no-privilege page before any
        // header or output is set.
        if (!ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_WORKFLOW_SETUP__view)) {
            request.getRequestDispatcher(Tools.getURL(ctx, ResourceList.PAGE_OBJ_NO_PRIVILEGE)).forward(request, response);
            return;
        }
        HTTPUtils.setHttpServletResponseHeadersForHTML(response);
        try {
            show(ctx, request, response);
            // This commit also runs after show has redirected to the step page, because show
            // returns normally in that case.
            ctx.getDBContext().commit();
        } finally {
            ctx.getDBContext().cleanUp();
        }
    }

    private static void show(AustinContext ctx, HttpServletRequest request, HttpServletResponse response)
            throws IOException {
        String doit = StringUtils.checkString(request.getParameter("doit"));
        boolean fromSession = "get_from_session".equals(request.getParameter("doit2"));
        // -1 stands for "no stored workflow asked for", and it is also the id of a workflow not
        // yet stored.
        int wflId = StringUtils.checkInt(request.getParameter("wfl_id"), -1);
        String stepName = StringUtils.checkString(request.getParameter("step_name"));
        String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_WORKFLOW_SETUP);
        BackLink backLink = new BackLink(request);
        String message = null;
        // error holds markup already built by UtilBean.showError, so it is printed without
        // escaping.
        String error = null; // HTML

        IWorkflow workflow = (IWorkflow) ctx.getSessionContext().getFromSession("workflow");
        // edit_wfl always reloads from the database and drops any session copy. A wfl_id with no
        // session copy also reloads it.
        if (doit.equals("edit_wfl") || (workflow == null && wflId >= 0)) {
            workflow = ctx.getWorkflowMgr().getWorkflowById(wflId);
            // If the id is not found, the error is set here and the next check starts a fresh
            // workflow in its place.
            if (workflow == null) {
                error = UtilBean.showError(ctx, ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW_NOT_FOUND));
            }
        }
        // A fresh workflow replaces the session copy for doit=new_wfl, or for an empty doit,
        // unless doit2=get_from_session is present. Example: the console's New sends doit=new_wfl
        // and gets a fresh workflow. The step page sends the browser back with
        // doit2=get_from_session and no doit, and keeps the copy.
        if (workflow == null || ((doit.equals("new_wfl") || doit.length() == 0) && !fromSession)) {
            workflow = ctx.getWorkflowMgr().newWorkflow("", "", ContainerTypeEnum.CATALOG_ENUM.db);
        }
        // Saving before any action means the step setup page and later posts work on this same
        // object.
        ctx.getSessionContext().saveIntoSession("workflow", workflow);

        // Only an unsaved workflow takes its name, description and container type from the form;
        // stored ones show these as text. new_wfl is excluded so incoming parameters cannot rename
        // the fresh workflow.
        if (workflow.getId() < 0 && request.getParameter("wfl_name") != null && !doit.equals("new_wfl")) {
            workflow.setDefinition(request.getParameter("wfl_name").trim(), StringUtils.checkString(request.getParameter("wfl_desc")),
                    StringUtils.checkString(request.getParameter("wfl_container_type"), ContainerTypeEnum.CATALOG_ENUM.db));
        }
        // This is read after the form values are applied, so a name typed in the same post already
        // counts for add, edit and commit.
        boolean named = !StringUtils.isEmpty(workflow.getName());
        if (doit.equals("set_next_steps") && workflow.getStep(stepName) != null) {
            ArrayList next = new ArrayList();
            // The names are split on '*', the same separator the picker URL's ids use. Empty
            // tokens are dropped, so an empty next_steps clears the exit value's next steps, since
            // replace is true.
            AustinTokenizer names = new AustinTokenizer(StringUtils.checkString(request.getParameter("next_steps")), '*');
            while (names.hasMoreTokens()) {
                String name = names.nextToken();
                if (!StringUtils.isEmpty(name)) {
                    next.add(name);
                }
            }
            workflow.getStep(stepName).setNextStepsForExitValue(request.getParameter("exit_val"), next, true);
            message = ctx.getMessage(ResourceList.WORKFLOW_INFO_COMMIT_CHANGES_EDIT_SCREEN_SAVE_WORKFLOW);
        } else if ((doit.equals("add_step") || doit.equals("edit_step") || doit.equals("commit_wfl")) && !named) {
            error = UtilBean.showError(ctx, ctx.getMessage(ResourceList.WORKFLOW_INFO_ENTER_WORKFLOW_NAME));
        } else if (doit.equals("add_step") || doit.equals("edit_step")) {
            // A step name that matches no step means "add"; a known one means "edit".
            IWorkflowStep step = workflow.getStep(stepName);
            // The back link carries doit2=get_from_session and wfl_id, so returning from the step
            // page keeps the session copy instead of starting a new workflow.
            BackLink toHere = backLink.addNewLink(url, ctx.getPageTitle(ResourceList.PAGE_OBJ_WORKFLOW_SETUP),
                    "<input type=hidden name=doit2 value=get_from_session><input type=hidden name=wfl_id value=" + workflow.getId() + ">");
            response.sendRedirect(Tools.getURL(ctx, ResourceList.PAGE_OBJ_WORKFLOW_STEP_SETUP)
                    + (step == null ? "?doit=add_wfl_step" : "?doit=edit_wfl_step&wfl_step_name=" + encode(step.getName())
                            + "&wfl_step_type=" + step.getStepType().db)
                    + "&wfl_id=" + workflow.getId() + "&wfl_name=" + encode(workflow.getName())
                    + "&sBackLink=" + encode(toHere.getCurrent()));
            // Nothing is written to the response after the redirect.
            return;
        } else if (doit.equals("commit_wfl")) {
            ctx.getDBContext().useTransaction();
            try {
                // The mode argument is 0 for a workflow never stored (id < 0) and 2 for one
                // already stored.
                workflow.toDB(workflow.getId() < 0 ? 0 : 2);
                ctx.getDBContext().commit();
                // After the commit the workflow is read back from the database by its id, and that
                // copy replaces the one in the session.
                workflow = ctx.getWorkflowMgr().getWorkflowById(workflow.getId());
                ctx.getSessionContext().saveIntoSession("workflow", workflow);
                // The name is escaped before it goes into the message, which is shown through
                // showResult.
                message = ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW_SAVED,
                        new Object[] {StringUtils.escapeForHTML(workflow.getName())});
            } catch (RuntimeException e) {
                ctx.getDBContext().rollback();
                error = UtilBean.showError(ctx, "", e);
            }
        }

        String title = ctx.getPageTitle(ResourceList.PAGE_OBJ_WORKFLOW_SETUP);
        String picker = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADD_NEXT_STEPS_FOR_WFL_EXIT_VALUES);
        PrintWriter out = response.getWriter();
        out.println("<html>");
        out.println("<head>");
        out.println("<title>" + StringUtils.escapeForHTML(title) + "</title>");
        out.println("<link rel=\"stylesheet\" type=\"text/css\" href=\"/css/pa.css\">");
        out.println("</head>");
        out.println("<body>");
        out.println("<h2>" + StringUtils.escapeForHTML(title) + "</h2>");
        if (error != null) {
            out.println(error);
        }
        if (message != null) {
            out.println(UtilBean.showResult(ctx, message));
        }
        out.println("<form name=\"wfl_form\" method=\"post\" action=\"" + StringUtils.escapeForHTML(url) + "\">");
        // go() fills doit and step_name just before submitting. doit2 below is fixed at
        // get_from_session, so every post from this form keeps the session copy.
        out.println("<input type=\"hidden\" name=\"doit\" value=\"\">");
        out.println("<input type=\"hidden\" name=\"doit2\" value=\"get_from_session\">");
        out.println("<input type=\"hidden\" name=\"wfl_id\" value=\"" + workflow.getId() + "\">");
        out.println("<input type=\"hidden\" name=\"step_name\" value=\"\">");
        out.println("<input type=\"hidden\" name=\"exit_val\" value=\"\">");
        out.println("<input type=\"hidden\" name=\"next_steps\" value=\"\">");
        // Writing the back link into the form keeps it alive across this page's own posts.
        out.println(backLink.getIntoForm());
        out.println("<table border=\"0\" cellpadding=\"3\">");
        String[] types = { ContainerTypeEnum.CATALOG_ENUM.db, ContainerTypeEnum.CATEGORY_TREE_ENUM.db };
        String[] typeNames = { ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW_WITH_CATALOG_CONTAINER),
                ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW_WITH_HIERARCHY_CONTAINER) };
        // Index 1, the hierarchy label, applies only to the category tree type. Catalog and any
        // other value show index 0.
        String typeName = typeNames[types[1].equals(workflow.getContainerType()) ? 1 : 0];
        // Only a workflow not yet stored gets input fields. Once it is saved, its name,
        // description and container type are shown read-only.
        if (workflow.getId() < 0) {
            StringBuffer options = new StringBuffer();
            for (int i = 0; i < types.length; i++) {
                options.append("<option value=\"" + types[i] + "\"" + (types[i].equals(workflow.getContainerType()) ? " selected" : "")
                        + ">" + StringUtils.escapeForHTML(typeNames[i]) + "</option>");
            }
            out.println(row(ctx, ResourceList.WORKFLOW_INFO_NAME, "<input type=\"text\" name=\"wfl_name\" size=\"40\" value=\""
                    + StringUtils.escapeForHTML(workflow.getName()) + "\">"));
            out.println(row(ctx, ResourceList.WORKFLOW_INFO_DESCRIPTION, "<input type=\"text\" name=\"wfl_desc\" size=\"60\" value=\""
                    + StringUtils.escapeForHTML(workflow.getDesc()) + "\">"));
            out.println(row(ctx, ResourceList.WORKFLOW_INFO_CONTAINER, "<select name=\"wfl_container_type\">" + options + "</select>"));
        } else {
            out.println(row(ctx, ResourceList.WORKFLOW_INFO_NAME, StringUtils.escapeForHTML(workflow.getName())));
            out.println(row(ctx, ResourceList.WORKFLOW_INFO_DESCRIPTION, StringUtils.escapeForHTML(workflow.getDesc())));
            out.println(row(ctx, ResourceList.WORKFLOW_INFO_CONTAINER, StringUtils.escapeForHTML(typeName)));
        }
        out.println("</table>");

        out.println("<h3>" + StringUtils.escapeForHTML(ctx.getMessage(ResourceList.WORKFLOW_INFO_STEPS)) + "</h3>");
        out.println("<table class=\"wfl_steps\" border=\"1\" cellspacing=\"0\" cellpadding=\"4\">");
        out.println("<tr><th>" + StringUtils.escapeForHTML(ctx.getMessage(ResourceList.WORKFLOW_INFO_NAME)) + "</th><th>"
                + StringUtils.escapeForHTML(ctx.getMessage(ResourceList.GENERAL_INFO_TYPE)) + "</th><th>"
                + StringUtils.escapeForHTML(ctx.getMessage(ResourceList.WORKFLOW_INFO_EXIT_VALUES)) + "</th></tr>");
        StringBuffer script = new StringBuffer();
        // n counts exit values across all steps, not per step, so every picker and every
        // postNextStepsRes_n function gets its own number. Example: step A with Approve and Reject
        // gives 0 and 1, and step B with Done gives 2.
        int n = 0;
        for (Iterator it = workflow.getOuterSteps().iterator(); it.hasNext();) {
            IWorkflowStep step = (IWorkflowStep) it.next();
            // The step name sits in a single-quoted JS string inside an HTML attribute, so it is
            // escaped for JS first and then for HTML.
            out.print("<tr><td><a href=\"#\" onclick=\"return go('edit_step', '" + StringUtils.escapeForHTML(StringUtils.escapeForJS(step.getName()))
                    + "')\">" + StringUtils.escapeForHTML(step.getDisplayName()) + "</a></td><td>"
                    + StringUtils.escapeForHTML(step.getStepType().toString(ctx)) + "</td><td>");
            for (Iterator ev = step.getExitValues().iterator(); ev.hasNext(); n++) {
                String exitValue = (String) ev.next();
                ArrayList next = step.getNextStepsForExitValue(exitValue);
                StringBuffer ids = new StringBuffer();
                StringBuffer shown = new StringBuffer();
                for (int i = 0; i < next.size(); i++) {
                    // For next steps [X, Y], ids becomes "X*Y" for the picker, and shown becomes
                    // the two display names joined by ", ".
                    ids.append(i > 0 ? "*" : "").append(next.get(i));
                    shown.append(i > 0 ? ", " : "").append(AbstractStep.getStepDisplayName((String) next.get(i), ctx));
                }
                // pickers[n] holds the step name, the exit value and the picker URL. The URL
                // carries suffix=n, which matches the postNextStepsRes_n callback, and the current
                // ids, so the picker can start from them.
                script.append("pickers[" + n + "] = ['" + StringUtils.escapeForJS(step.getName()) + "', '" + StringUtils.escapeForJS(exitValue)
                        + "', '" + StringUtils.escapeForJS(picker + "?suffix=" + n + "&wfl_id=" + workflow.getId()
                        + "&wfl_name=" + encode(workflow.getName()) + "&step_name=" + encode(step.getName())
                        + "&exit_val=" + encode(exitValue) + "&ids=" + encode(ids.toString())) + "'];\n");
                // The callback ignores the names and passes only the ids on to setNextSteps.
                script.append("function postNextStepsRes_" + n + "(ids, names) { setNextSteps(" + n + ", ids); }\n");
                out.print("<a href=\"#\" title=\"" + StringUtils.escapeForHTML(ctx.getMessage(ResourceList.WORKFLOW_INFO_SELECT_NEXT_STEPS_FOR,
                        new Object[] {step.getDisplayName(), exitValue})) + "\" onclick=\"return pick(" + n + ")\">"
                        + StringUtils.escapeForHTML(exitValue) + "</a> &rarr; " + StringUtils.escapeForHTML(shown.toString()) + "<br>");
            }
            out.println("</td></tr>");
        }
        out.println("</table>");
        // Both buttons submit through go(), so doit is set before the post.
        out.println("<p>" + UtilBean.getSubmitButtonJS(ctx, ctx.getMessage(ResourceList.WORKFLOW_INFO_ADD_STEP),
                "onclick=\"return go('add_step', '')\"", true) + " "
                + UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
                "onclick=\"return go('commit_wfl', '')\"", true) + "</p>");
        out.println("</form>");
        out.println(backLink.displayBackButton(ctx));
        out.println("<script language=\"JavaScript\">");
        // pickerWin is kept so that setNextSteps can close the picker once its choice arrives.
        out.println("var pickers = new Array();\nvar pickerWin = null;");
        out.print(script);
        out.println("function go(doit, step) {\n    var f = document.wfl_form;\n    f.doit.value = doit;\n"
                + "    f.step_name.value = step;\n    f.submit();\n    return false;\n}");
        out.println("function pick(n) {\n    pickerWin = window.open(pickers[n][2], 'next_steps', 'scrollbars=yes,resizable=yes,height=500,width=600');\n"
                + "    return false;\n}");
        // This fills exit_val and next_steps from pickers[n] and the chosen ids, then posts
        // doit=set_next_steps with the step name, which is the branch that stores the new list.
        out.println("function setNextSteps(n, ids) {\n    var f = document.wfl_form;\n    f.exit_val.value = pickers[n][1];\n"
                + "    f.next_steps.value = ids;\n    if (pickerWin) pickerWin.close();\n    go('set_next_steps', pickers[n][0]);\n}");
        out.println("</script>");
        out.println("</body>");
        out.println("</html>");
    }

    /** A row of the workflow's fields: the label of message labelId, then the value (HTML). */
    private static String row(AustinContext ctx, int labelId, String value) {
        // value is inserted without escaping, so callers escape plain text themselves, as the
        // read-only rows do.
        return "<tr><td>" + StringUtils.escapeForHTML(ctx.getMessage(labelId)) + "</td><td>" + value + "</td></tr>";
    }

    private static String encode(String s) throws IOException {
        // Step names, exit values, workflow names and the back link are all passed in query
        // strings through this UTF-8 encoding.
        return URLEncoder.encode(StringUtils.checkString(s), "UTF-8");
    }
}
