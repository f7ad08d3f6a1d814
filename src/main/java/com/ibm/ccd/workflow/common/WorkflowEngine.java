package com.ibm.ccd.workflow.common;

import com.ibm.ccd.admin.common.PollingService;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.gendb.GenWflCoaCollaborationArea;
import com.ibm.ccd.common.gendb.GenWflCoaCollaborationAreaTable;
import com.ibm.ccd.common.logger.Logger;

import java.sql.Timestamp;

import javax.servlet.ServletContextEvent;

/**
 * The workflow engine's background work, started with the web application (a listener named in
 * the setting startup_listeners): every workflow_poll_interval seconds it finds the
 * collaboration areas holding entries whose deadline in their step has passed, and has each
 * area move those entries out by the timeout exit value (CollaborationArea.expireDeadlines),
 * acting for the area's company, one area a transaction.
 */
public class WorkflowEngine extends PollingService {

    private static final Logger logger = Logger.getLogger("workflow");

    public WorkflowEngine() {
        super("workflow_poll_interval", 60);
    }

    public void contextInitialized(ServletContextEvent event) {
        startPolling("Workflow engine", logger, "The workflow engine could not look for passed deadlines");
    }

    /** Moves the entries whose deadline has passed out of their steps, area by area. */
    protected void poll() {
        AustinContext ctx = new AustinContext();
        String[][] due;
        try {
            due = QueryExec.executeQuery(ctx, "select distinct coa_id, coa_company_id from twfl_coa_collaboration_area"
                    + " join twfl_cae_col_area_entry on cae_col_area_id = coa_id where cae_deadline <= ? order by coa_id",
                    new Object[] {new Timestamp(System.currentTimeMillis())});
        } finally {
            ctx.getDBContext().cleanUp();
        }
        for (int i = 0; i < due.length && !isStopping(); i++) {
            AustinContext areaCtx = new AustinContext();
            areaCtx.getSecurityContext().runAs(-1, Integer.parseInt(due[i][1]));
            try {
                areaCtx.getDBContext().useTransaction();
                GenWflCoaCollaborationArea row = GenWflCoaCollaborationAreaTable.getById(areaCtx, Integer.parseInt(due[i][0]),
                        Integer.parseInt(due[i][1]));
                if (row != null) {
                    new CollaborationArea(areaCtx, row).expireDeadlines();
                }
                areaCtx.getDBContext().commit();
            } catch (Throwable t) {
                logger.error("The deadlines of collaboration area " + due[i][0] + " could not be handled", t);
            } finally {
                areaCtx.getDBContext().cleanUp();
            }
        }
    }
}
