/*
 * Drives a SelectBeanManager over three string select beans without running a page, by handing it
 * a Jetty Request that holds the posted parameters. The posted sequence names the current step,
 * and beans on earlier steps count as selected. A sequence past the last visible bean is the
 * commit step, and hiding or showing a bean renumbers the steps. Rendering is checked as HTML
 * text, and a refused value moves the sequence one step back while the bean keeps its earlier
 * value.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.servlet.http.HttpServletRequest;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.util.MultiMap;
import org.junit.Test;

import com.ibm.ccd.common.austinBeans.StringBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.ISelectBean;
import com.ibm.ccd.common.selectBeans.SelectBeanManager;
import com.ibm.ccd.common.selectBeans.SelectStringBean;

/**
 * The wizard of select beans: its steps (one per visible bean, then the commit step), the posted
 * sequence and the choice a bean refuses. No page in the build runs a wizard yet, so the manager
 * is driven directly with the server's own request class holding the posted parameters.
 */
public class SelectBeanManagerTest {

    private static final int PAGE = ResourceList.PAGE_OBJ_CTR_CREATE;

    private final AustinContext ctx = new AustinContext();
    /**
     * JUnit builds a new instance for each test, so each test starts with fresh, empty values and
     * beans.
     */
    private final StringBean[] values = { new StringBean(), new StringBean(), new StringBean() };
    private final SelectStringBean[] beans = {
        new SelectStringBean(ctx, values[0], "/", "Name"),
        new SelectStringBean(ctx, values[1], "/", "Type"),
        new SelectStringBean(ctx, values[2], "/", "Details") };

    /** A request posting the name, value pairs. */
    static HttpServletRequest request(String... namesAndValues) {
        MultiMap params = new MultiMap();
        // Reads the arguments as name, value pairs. The test i + 1 < length drops a trailing name
        // with no value, so ("a", "1", "b") posts only a=1.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        Request request = new Request(null, null);
        request.setQueryParameters(params);
        request.setContentParameters(new MultiMap());
        return request;
    }

    private SelectBeanManager manager(String... namesAndValues) {
        return new SelectBeanManager(ctx, request(namesAndValues), PAGE, " Hierarchy", "create", false,
                (ISelectBean[]) beans);
    }

    @Test
    public void postedStepIsTakenAndHiddenBeanIsNoStep() {
        values[0].setName("Colours");
        // With sequence 3 and all three beans visible, step 3 is Details. The posted Type value is
        // trimmed into beans[1], which now counts as selected, while Details, the current step,
        // does not.
        SelectBeanManager manager = manager("sequence", "3", "sel_Type", " flat ");
        assertEquals(3, manager.getSequence());
        assertEquals("flat", beans[1].getElementValue());
        assertTrue(manager.isBeanSelected(beans[1]));
        assertFalse(manager.isBeanSelected(beans[2]));
        assertFalse(manager.isComplete());

        // Hiding Type leaves Name and Details as steps 1 and 2, so the same sequence 3 now falls
        // past the last step.
        manager.hideBean(1);
        assertTrue("two steps left, so 3 is the commit step", manager.isComplete());
        assertFalse(manager.isBeanSelected(beans[1]));
        assertTrue(manager.isBeanSelected(beans[2]));
        String html = manager.render(PAGE, "Create", "");
        assertTrue(html, html.contains("2. Details"));
        assertFalse(html.contains("Type"));
        assertFalse("no step is asked at the commit step", html.contains("name=\"sel_Details\""));

        // Showing Type again restores three steps, and the unchanged sequence 3 is once more the
        // Details step.
        manager.showBean(1);
        assertTrue(manager.isCurrentSequence(3));
        assertFalse(manager.isComplete());
    }

    @Test
    public void renderAsksTheCurrentStepAndOffersTheDoneOnes() {
        values[0].setName("Colours");
        values[1].setName("flat");
        // The posted sBackLink must be carried into the form as a hidden field, as the long
        // assertion below expects.
        String html = manager("sequence", "3", "sBackLink", "/ccd_content/ctr_console.jsp|| Hierarchies||").render(PAGE, "Create", "Pick each");
        assertTrue(html, html.contains("Pick each"));
        assertTrue(html.contains("1. Name</td><td>Colours</td>"));
        assertTrue("a done step posts its own number again", html.contains("<input type=hidden name=sequence value=1>"));
        // Details is asked in a text field, and the hidden sequence is one past the posted 3, so
        // submitting the form moves to step 4.
        assertTrue(html.contains("<input type=text size=40 name=\"sel_Details\" value=\"\">"
                + " <input type=hidden name=sequence value=4><input type=hidden name=doit value=\"create\">"
                + "<input type=hidden name=sBackLink value=\"/ccd_content/ctr_console.jsp|| Hierarchies||\">"));
        assertTrue("the last bean's step commits", html.contains(">" + ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON) + "</a></form>"));
        assertTrue(html.contains("action=\"/ccd_content/ctr_create.jsp\""));

        // With nothing posted the manager starts at step 1, whose form posts sequence 2 behind a
        // Next link rather than the commit image.
        html = manager().render(PAGE, "Create", "");
        assertTrue(html, html.contains("step 1 of 3"));
        assertTrue(html.contains("<input type=hidden name=sequence value=2>"));
        assertTrue(html.contains(">Next</a></form>"));
    }

    @Test
    public void refusedChoiceKeepsTheStep() {
        values[0].setName("Colours");
        SelectBeanManager manager = manager("sequence", "2", "sel_Name", "a/b");
        // A value containing "/", the string each bean was built with, is refused. The sequence
        // drops back to 1 and Name keeps Colours.
        assertEquals(1, manager.getSequence());
        assertEquals("Colours", beans[0].getElementValue());
        assertTrue(manager.render(PAGE, "Create", "").contains("may not contain any of these characters: /"));

        // A value of only blanks is refused the same way.
        manager = manager("sequence", "2", "sel_Name", "  ");
        assertEquals(1, manager.getSequence());
        assertEquals("Colours", beans[0].getElementValue());
    }
}
