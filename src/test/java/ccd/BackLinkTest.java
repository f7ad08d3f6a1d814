/*
 * Checks the back-link chain that pages pass along. addNewLink builds a longer chain and leaves
 * the one it was called on unchanged. getIntoForm writes the chain into a hidden sBackLink input,
 * which postedValue reads back the way a browser would post it. displayBackTable and
 * displayBackButton then render forms that post back to the chained pages. Each request comes from
 * SelectBeanManagerTest.request built from name/value pairs, so a BackLink read from it sees
 * exactly the posted string.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.selectBeans.BackLink;

/**
 * The way back through the pages: a page adds itself to the chain it was given, the chain goes
 * out in a form and comes back posted, and the back table posts each page's inputs with the older
 * part of the chain. Requests are the server's own request class holding the posted parameters.
 */
public class BackLinkTest {

    /**
     * The two page paths of the chain; the tests find each page's form in rendered HTML by its
     * action attribute.
     */
    private static final String FIRST = "/utils/first.jsp";
    private static final String SECOND = "/utils/second.jsp";

    /** The value of the hidden input sBackLink in html, as a browser posts it. */
    private static String postedValue(String html) {
        String start = "<input type=hidden name=sBackLink value=\"";
        int from = html.indexOf(start) + start.length();
        // Undoes the HTML escaping of the attribute value, with &amp; replaced last so that an
        // escaped &amp;quot; becomes &quot; and not a bare quote.
        return html.substring(from, html.indexOf('"', from)).replace("&quot;", "\"").replace("&#39;", "'")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    @Test
    public void addNewLinkLeavesTheReceiver() {
        // A posted chain of one entry in the form path||label||hidden inputs, here with no inputs.
        BackLink given = new BackLink(SelectBeanManagerTest.request("sBackLink", FIRST + "|| First||"));
        BackLink longer = given.addNewLink(SECOND, " Second", "<input type=hidden name=id value='7'>");
        assertEquals(FIRST + "|| First||", given.getCurrent());
        // The new entry goes in front and is joined to the older chain by $$; the single quotes of
        // its hidden input come back escaped with a backslash.
        assertEquals(SECOND + "|| Second||<input type=hidden name=id value=\\'7\\'>$$" + FIRST + "|| First||",
                longer.getCurrent());
    }

    @Test
    public void chainSurvivesTheFormAndLeadsBack() {
        AustinContext ctx = new AustinContext();
        // new BackLink(FIRST) starts from a bare path, so FIRST's entry has an empty label and no
        // inputs, which is why it later posts as FIRST||||.
        BackLink sent = new BackLink(FIRST).addNewLink(SECOND, " Second", "<input type=hidden name=id value='7'>");
        // The round trip through the escaped form value and postedValue must give back the chain
        // unchanged.
        BackLink received = new BackLink(SelectBeanManagerTest.request("sBackLink", postedValue(sent.getIntoForm())));
        assertEquals(sent.getCurrent(), received.getCurrent());

        String table = received.displayBackTable(ctx);
        int second = table.indexOf("action=\"" + SECOND + "\"");
        int first = table.indexOf("action=\"" + FIRST + "\"");
        // The newest page's form comes first in the table, and second > 0 also proves it was
        // found.
        assertTrue(table, second > 0 && first > second);
        String secondForm = table.substring(second, first);
        assertTrue(secondForm, secondForm.contains("<input type=hidden name=id value='7'>"));
        // Each form posts only the part of the chain older than its own page, so going back to
        // SECOND hands it FIRST's entry alone.
        assertEquals("the second page gets the chain before it", FIRST + "||||", postedValue(secondForm));
        assertTrue(secondForm.contains("&laquo; Second</a>"));
        // The oldest page has nothing older, so its form posts an empty chain.
        assertEquals("", postedValue(table.substring(first)));

        String button = received.displayBackButton(ctx);
        assertTrue(button, button.startsWith("<form method=post style='display:inline; margin:0' action=\"" + SECOND + "\">"));
        // A request without sBackLink gives an empty table.
        assertEquals("", new BackLink(SelectBeanManagerTest.request()).displayBackTable(ctx));
    }

    @Test
    public void backFormHoldsTheHiddenInputsAloneOfAChainItWasGiven() {
        AustinContext ctx = new AustinContext();
        // Hidden inputs with double quotes and a newline between them, which must reach the button
        // form unchanged.
        String hidden = "<input type=\"hidden\" name=\"doit\" value=\"edit\">\n<input type=hidden name=entry_id value=1>";
        String button = new BackLink(SelectBeanManagerTest.request("sBackLink", SECOND + "||Second||" + hidden)).displayBackButton(ctx);
        assertTrue(button, button.contains(hidden));
        button = new BackLink(SelectBeanManagerTest.request("sBackLink", SECOND + "||Second||<b>Second</b>" + hidden))
                .displayBackButton(ctx);
        // With a single entry there is nothing older to post, so the form opens with an empty
        // sBackLink input, and the leading <b> markup of the inputs part does not come before it.
        assertTrue(button, button.startsWith("<form method=post style='display:inline; margin:0' action=\"" + SECOND + "\">"
                + "<input type=hidden name=sBackLink value=\"\">"));
    }
}
