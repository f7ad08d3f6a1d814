package jsp_servlet._utils;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The module state server, /utils/moduleStateServer.jsp (PAGE_OBJ_MODULE_STATE_SERVER): the left
 * pane (framework.js) posts its module windows to it, in their order, each time the user adds,
 * closes, opens or shuts one (moniker, maximized Y or N, and state, once a window). They replace
 * the user's saved windows (tper_lft_leftnav), which the pane shows again at its next start.
 */
public final class __moduleStateServer extends weblogic.servlet.jsp.JspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        AustinContext ctx = AustinContext.getSignedIn(request, response);
        if (ctx == null) {
            return;
        }
        request.setCharacterEncoding("UTF-8");
        String[] monikers = request.getParameterValues("moniker");
        String[] maximized = request.getParameterValues("maximized");
        String[] states = request.getParameterValues("state");
        Integer companyId = new Integer(ctx.getCompanyId());
        Integer userId = new Integer(ctx.getSecurityContext().getUserId());
        try {
            ctx.getDBContext().useTransaction();
            QueryExec.executeUpdate(ctx, "delete from tper_lft_leftnav where lft_company_id = ? and lft_user_id = ?",
                    new Object[] {companyId, userId});
            for (int i = 0; monikers != null && i < monikers.length; i++) {
                QueryExec.executeUpdate(ctx, "insert into tper_lft_leftnav (lft_company_id, lft_user_id, lft_window_id,"
                        + " lft_module_moniker, lft_window_maximized, lft_module_state) values (?, ?, ?, ?, ?, ?)",
                        new Object[] {companyId, userId, new Integer(i + 1), monikers[i], maximized[i], states[i]});
            }
            ctx.getDBContext().commit();
        } finally {
            ctx.getDBContext().cleanUp();
        }
        response.setStatus(HttpServletResponse.SC_NO_CONTENT);
    }
}
