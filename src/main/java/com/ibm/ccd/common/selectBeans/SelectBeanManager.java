package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Look;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard that leads the user through its select beans one step at a time. Each bean that is
 * not hidden is a step, numbered from 1 in the order given; the step after the last one is the
 * commit step, where the page acts on the choices. The step the user is on (the sequence) comes
 * from the posted parameter sequence, 1 when there is none or it is below 1 (a new start): each
 * step's form posts its fields with the number of the next step, and a bean that refuses its
 * posted choice keeps the user on its step. Pages may move the sequence and hide or show beans (by their index in the array)
 * before they render.
 */
public class SelectBeanManager {

    private final AustinContext ctx;
    private final int pageId;
    private final String title;
    private final String doit;
    private final ISelectBean[] beans;
    private final boolean[] hidden;
    private final BackLink backLink;
    private int sequence;
    private String error;

    /**
     * A wizard of the page pageId named title over beans, which take their choices from the
     * request. A doit that is not empty is posted with every step as the parameter doit. The flag
     * (false for every caller) is not used.
     */
    public SelectBeanManager(AustinContext ctx, HttpServletRequest request, int pageId, String title, String doit,
                             boolean flag, ISelectBean[] beans) {
        this.ctx = ctx;
        this.pageId = pageId;
        this.title = title;
        this.doit = doit;
        this.beans = beans;
        this.hidden = new boolean[beans.length];
        this.backLink = new BackLink(request);
        int posted = Math.max(1, StringUtils.checkInt(request.getParameter("sequence"), 1));
        sequence = posted;
        for (int i = 0; i < beans.length; i++) {
            String refused = beans[i].doSelect(request);
            if (refused != null) {
                error = refused;
                sequence = posted - 1;
            }
        }
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Moves the user to the step, but not past a step whose posted choice this request refused,
     * nor past a text step that holds no text.
     */
    public void setSequence(int sequence) {
        this.sequence = error == null ? sequence : Math.min(sequence, this.sequence);
        for (int i = 0, step = 1; i < beans.length; i++) {
            if (!hidden[i] && step++ < this.sequence && beans[i] instanceof SelectStringBean
                && StringUtils.isEmpty(((SelectStringBean) beans[i]).getElementValue())) {
                this.sequence = step - 1;
            }
        }
    }

    public boolean isCurrentSequence(int step) {
        return sequence == step;
    }

    /** True at the commit step or beyond: every step is done. */
    public boolean isComplete() {
        return sequence > visibleCount();
    }

    /** True when the bean is a step (not hidden) the user has done. */
    public boolean isBeanSelected(ISelectBean bean) {
        int step = 0;
        for (int i = 0; i < beans.length; i++) {
            if (!hidden[i]) {
                step++;
                if (beans[i] == bean) {
                    return step < sequence;
                }
            }
        }
        return false;
    }

    /** Takes the bean at index out of the steps; the steps after it move up by one. */
    public void hideBean(int index) {
        hidden[index] = true;
    }

    public void showBean(int index) {
        hidden[index] = false;
    }

    /**
     * The wizard in a paragraph of the page pageId titled title: the instructions, the error of a
     * refused choice, then each step with its number and name. A done step shows its choice and a
     * button back to it, the current step its fields in a form, later steps only their names.
     */
    public String render(int pageId, String title, String instructions) {
        Look look = ctx.getGUIContext().getLook();
        int steps = visibleCount();
        StringBuffer sb = new StringBuffer(look.startParagraph(pageId, title, -1));
        if (!StringUtils.isEmpty(instructions)) {
            sb.append(instructions).append("<br><br>\n");
        }
        if (error != null) {
            sb.append(UtilBean.showError(ctx, StringUtils.escapeForHTML(error)));
        }
        sb.append("<b>").append(StringUtils.escapeForHTML(this.title.trim())).append("</b>: ")
          .append(isComplete() ? "all steps done" : "step " + sequence + " of " + steps).append("\n");
        sb.append("<table border=0 cellspacing=0 cellpadding=3>\n");
        int step = 0;
        for (int i = 0; i < beans.length; i++) {
            if (hidden[i]) {
                continue;
            }
            step++;
            sb.append("<tr valign=top><td nowrap>").append(step).append(". ")
              .append(StringUtils.escapeForHTML(beans[i].getTitle())).append("</td><td>");
            if (step < sequence) {
                sb.append(beans[i].getSelectedHTML()).append("</td><td>")
                  .append(stepForm(step, "", ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON)));
            } else if (step == sequence) {
                sb.append(stepForm(step + 1, beans[i].getSelectHTML(),
                        step == steps ? ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON) : "Next"));
            }
            sb.append("</td></tr>\n");
        }
        sb.append("</table>\n");
        return sb.append(look.endParagraph()).toString();
    }

    /** A form of the page posting fields, the step target, doit and the back link chain. */
    private String stepForm(int target, String fields, Object label) {
        return "<form method=post style='margin:0' action=\"" + Tools.getURL(ctx, pageId) + "\">" + fields
               + "<input type=hidden name=sequence value=" + target + ">"
               + (StringUtils.isEmpty(doit) ? "" : "<input type=hidden name=doit value=\"" + StringUtils.escapeForHTML(doit) + "\">")
               + backLink.getIntoForm() + BackLink.formButton(ctx, label) + "</form>";
    }

    private int visibleCount() {
        int count = 0;
        for (int i = 0; i < hidden.length; i++) {
            if (!hidden[i]) {
                count++;
            }
        }
        return count;
    }
}
