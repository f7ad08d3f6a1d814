/*
 * Checks the toolkit's date controls, form validation and web actions inside the JVM, without
 * HTTP, through a context signed in as a user with its own date-time input format. Posted values
 * reach a Form through a proxy request that answers only getParameterValues. The form method
 * builds the same three controls, each with its rule, for every test. The check-script tests
 * either read the generated JavaScript as text or run it in Rhino against a stub document, and the
 * web action test compares the generated form, function and link markup literally.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mozilla.javascript.Context;

import ccd.support.PageTestSupport;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.BasicTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.web.webactions.Exp;
import com.ibm.ccd.common.web.webactions.WebAction;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.controls.DateInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.InputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.TextInputCtrl;
import com.ibm.ccd.common.web.webobjects.validators.RequiredValidator;
import com.ibm.ccd.common.web.webobjects.validators.TypeValidator;

/**
 * The page toolkit's rules: dates in the user's input format, the rules of a form's controls on
 * posted values and in its check script, and a web action's form, function and call.
 */
public class FormTest extends PageTestSupport {

    /**
     * Shared by every test and signed in once as form_user, whose DATETIMEINPUTFORMAT setting is
     * dd.MM.yyyy HH:mm; one test changes that setting and restores it in finally.
     */
    private static AustinContext ctx;

    @BeforeClass
    public static void signInWithOwnDateFormat() throws Exception {
        int userId = addUser("form_user", "form_pw", 0, adminRoleId());
        update("insert into tper_ust_user_setting (ust_company_id, ust_user_id, ust_name, ust_instance, ust_value)"
                + " values (1, ?, 'DATETIMEINPUTFORMAT', 'DEFAULT_INSTANCE', 'dd.MM.yyyy HH:mm')", new Integer(userId));
        ctx = new AustinContext();
        ctx.getSecurityContext().login("acme", "form_user", "form_pw");
    }

    @AfterClass
    public static void release() {
        // Releases the shared context's database resources after the last test.
        ctx.getDBContext().cleanUp();
    }

    /** A request posting the name, values pairs. */
    private static HttpServletRequest posted(final String... namesAndValues) {
        // A posted name yields a one-element array holding its value, and a name given twice
        // yields the first value. Every other method, and any name not posted, returns null.
        return (HttpServletRequest) Proxy.newProxyInstance(FormTest.class.getClassLoader(),
                new Class[] { HttpServletRequest.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        for (int i = 0; i < namesAndValues.length; i += 2) {
                            if (m.getName().equals("getParameterValues") && namesAndValues[i].equals(args[0])) {
                                return new String[] { namesAndValues[i + 1] };
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * Builds a fresh form on each call: a required name, a numeric size and a future-only date in
     * format style 2. Their messages appear in validate's result in this order.
     */
    private static Form form(HttpServletRequest request) {
        TextInputCtrl name = new TextInputCtrl(ctx, "grp_name", "");
        name.addValidator(new RequiredValidator(name, "The name is required"));
        TextInputCtrl size = new TextInputCtrl(ctx, "grp_size", "", 10);
        size.addValidator(new TypeValidator(size, BasicTypeEnum.NUMBER_ENUM, "Only a number is allowed"));
        DateInputCtrl due = new DateInputCtrl(ctx, "grp_due", null, 2, DateInputCtrl.DATES_FUTURE);
        return new Form(ctx, request, "details", new InputCtrl[] { name, size, due });
    }

    @Test
    public void datesRoundTripInTheUsersFormat() throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(2024, Calendar.FEBRUARY, 3, 14, 30);
        Date date = cal.getTime();
        // Style 1 formats date and time and style 2 only the date, both in the user's pattern;
        // parsing the style 1 text gives back the same instant.
        assertEquals("03.02.2024 14:30", DateInputCtrl.formatDate(ctx, 1, date));
        assertEquals(date, DateInputCtrl.parseDate(ctx, 1, "03.02.2024 14:30"));
        assertEquals("03.02.2024", DateInputCtrl.formatDate(ctx, 2, date));
        try {
            // A date with slashes does not fit dd.MM.yyyy, and the error names the expected
            // pattern.
            DateInputCtrl.parseDate(ctx, 2, "02/03/2024");
            fail("a date in another format was read");
        } catch (AustinException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("dd.MM.yyyy"));
        }
    }

    @Test
    public void postedValuesAreCheckedAgainstTheRules() {
        // Spaces alone count as empty, 12a is no number and 01.01.2000 lies in the past. validate
        // joins the three messages in control order, each ending in a newline.
        String errors = form(posted("grp_name", "  ", "grp_size", "12a", "grp_due", "01.01.2000")).validate();
        assertEquals("The name is required\nOnly a number is allowed\nThe date 01.01.2000 must not be in the past.\n", errors);
        // 1.5 passes as a number and a far-future date passes, so validate returns an empty
        // string.
        assertEquals("", form(posted("grp_name", "Colors", "grp_size", "1.5", "grp_due", "31.12.2999")).validate());
        // 31.02 is no real date, so the message quotes the expected pattern.
        assertTrue(form(posted("grp_name", "Colors", "grp_due", "31.02.2999")).validate().contains("dd.MM.yyyy"));
    }

    @Test
    public void checkScriptHoldsTheRuleOfEachControl() {
        Form form = form(posted());
        String js = form.getJSValidationCode();
        // The check function is named after the form, details.
        assertEquals("check_details()", form.getJSCheckFunction());
        assertTrue(js, js.startsWith("function check_details() {"));
        // Before the empty test, leading and trailing spaces are stripped from the value, matching
        // the server-side check of a blank name.
        assertTrue(js, js.contains("document.getElementById('grp_name'); if (c != null && c.value.replace(/^[ ]+|[ ]+$/g, '') == '') return 'The name is required'"));
        assertTrue(js, js.contains("isNaN(Number(c.value))) return 'Only a number is allowed'"));
        // The date test uses a pattern built from dd.MM.yyyy: one or two digits for day and month,
        // two to four for the year.
        assertTrue(js, js.contains("new RegExp('^([0-9]{1,2})[.]([0-9]{1,2})[.]([0-9]{2,4})$')"));
        assertTrue(js, js.contains("if (d < now) return 'The date ' + v + ' must not be in the past.'"));
        // A non-empty result is shown in an alert and the submit is cancelled.
        assertTrue(js, js.contains("if (s != '') { alert(s); return false; }"));
    }

    @Test
    public void checkScriptTakesALaterDateOfThisYearWithTheMonthByName() throws Exception {
        // Switches form_user to a month-name format for this test only; finally puts dd.MM.yyyy
        // HH:mm back so the other tests keep their format.
        String setFormat = "update tper_ust_user_setting set ust_value = ? where ust_name = 'DATETIMEINPUTFORMAT'"
                + " and ust_user_id = (select scu_user_id from tsec_scu_user where scu_username = 'form_user')";
        update(setFormat, "MMM d, yyyy");
        Context cx = Context.enter();
        try {
            // The stub document answers every getElementById with Dec 31 of the current year. The
            // control's check function is wrapped in parentheses and called, and an empty result
            // means it found no error.
            StringBuffer check = new StringBuffer("var document = {getElementById: function(id) {"
                    + " return {value: 'Dec 31, " + Calendar.getInstance().get(Calendar.YEAR) + "'}; }}; (");
            new DateInputCtrl(ctx, "due", null, 1, DateInputCtrl.DATES_FUTURE).getCtrlValidator().render(check);
            assertEquals("", cx.evaluateString(cx.initStandardObjects(), check + ")()", "check", 1, null));
        } finally {
            // Context.exit pairs with Context.enter on this thread.
            Context.exit();
            update(setFormat, "dd.MM.yyyy HH:mm");
        }
    }

    /** An action posting obg_id and doit to the home page. */
    static class EditThingWA extends WebAction {
        /**
         * The order of the hidden fields: setArg index 0 fills obg_id and index 1 fills doit.
         */
        static final String[] FIELDS = { "obg_id", "doit" };

        EditThingWA(AustinContext ctx) {
            super(ctx, "editthing", FIELDS, ResourceList.COMMON_IMAGE_EDIT_BUTTON);
            // An Exp argument goes into the call as an unquoted JavaScript expression, while a
            // string argument is quoted and escaped, as the link below shows.
            setArg(0, new Exp("document.f.obg.value"));
            setArg(1, "it's \"new\"");
        }

        static String getFormAndJS(AustinContext ctx) {
            // Builds the hidden form that posts FIELDS to the page of PAGE_OBJ_MY_HOME, plus the
            // function that fills and submits it.
            return getFormAndJS(ctx, null, "editthing", ResourceList.PAGE_OBJ_MY_HOME, FIELDS);
        }
    }

    @Test
    public void webActionPostsItsFormThroughItsFunction() {
        String html = EditThingWA.getFormAndJS(ctx);
        assertTrue(html, html.startsWith("<form method=post name=editthing_webaction_form action='/my_home.jsp'>\n"
                + "<input type=hidden name=obg_id>\n<input type=hidden name=doit>\n</form>"));
        // A null argument makes the function return false without submitting.
        assertTrue(html, html.contains("function editthing_webaction(f, arg0, arg1)\n{\n"
                + "    if(arg0 == null) return false;        f.obg_id.value=arg0;\n"
                + "    if(arg1 == null) return false;        f.doit.value=arg1;\n    f.submit();return false;\n}"));
        String link = new EditThingWA(ctx).getSubmit("Edit it");
        // Quotes in the string argument come out as a backslash followed by &#39; or &quot;, so
        // the onclick attribute, itself in single quotes, stays whole.
        assertEquals("<a href='#' onclick='editthing_webaction(document.editthing_webaction_form, document.f.obg.value,"
                + " \"it\\&#39;s \\&quot;new\\&quot;\"); return false;'>Edit it</a>", link);
    }
}
