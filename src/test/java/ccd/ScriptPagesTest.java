/*
 * Exercises the script pages over HTTP as a signed-in user, reading results both from the returned
 * HTML and from the tables behind them. saveScript posts to the editor with script type 1, which
 * stores scripts under /scripts/trigo_app/, and docId looks such a path up, yielding -1 when no
 * document exists. Tests that need a narrower role create it with addRole and addUser, map scripts
 * to it, and sign in again as that user. The input-parameters test first builds a spec through the
 * multi-step spec editor with addInputNode, then fills a form whose field names come from node ids
 * found by nodeId.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;

import ccd.support.PageTestSupport;

/**
 * The script pages: the editor saves a script into the document store and refuses one that does
 * not compile, the console lists it, the sandbox runs typed scripts, custom pages and the menu
 * run and list the application scripts a role may run, and the secure invoker runs a trigger
 * script on the posted body and enqueues its event, and a script's input parameters document is
 * filled, saved and opened again.
 */
public class ScriptPagesTest extends PageTestSupport {

    /**
     * Returns the editor's HTML so that callers can check its saved or refused message.
     */
    private String saveScript(String name, String content) throws Exception {
        return post("/administration/edit_script.jsp", "doit", "save", "script_type", "1", "script_name", name,
                "script_content", content);
    }

    /**
     * Yields -1 when the path has no document, which the tests use to show that a script was never
     * stored or has been deleted.
     */
    private static int docId(String path) throws Exception {
        return queryInt("select doc_id from tdoc_doc_document where doc_company_id = 1 and doc_path = ?", path);
    }

    @Test
    public void editorSavesScriptsAndRefusesOneThatDoesNotCompile() throws Exception {
        signIn();
        assertTrue(saveScript("greet", "out.println('Hi ' + ctx.getSecurityContext().getUsername());")
                .contains("The script greet was saved."));
        assertTrue(docId("/scripts/trigo_app/greet") > 0);
        String edit = post("/administration/edit_script.jsp", "doit", "edit", "script_type", "1", "script_name", "greet");
        // Accepts the quotes either escaped as &#39; or as typed, since the editor may escape them
        // when it shows the content.
        assertTrue(edit, edit.contains("out.println(&#39;Hi &#39;") || edit.contains("out.println('Hi '"));
        assertTrue(get("/administration/scripts_console.jsp").contains("submitScriptForm(\"false\", \"greet\", \"1\")"));

        // A script with a syntax error is refused with a compile-time message and, as the next
        // check shows, is not stored.
        String refused = saveScript("broken", "var x = ;");
        assertTrue(refused, refused.contains("Compile-time error:") && refused.contains("Error at line 1"));
        assertEquals(-1, docId("/scripts/trigo_app/broken"));

        post("/administration/edit_script.jsp", "doit", "delete", "script_type", "1", "script_name", "greet");
        assertEquals(-1, docId("/scripts/trigo_app/greet"));
    }

    @Test
    public void sandboxRunsTheScriptOnItsInput() throws Exception {
        signIn();
        // this['in'] reads the text posted as script_input, and 6 * 7 shows that the script is
        // evaluated, so the output is "got abc 42".
        String page = post("/administration/adm_script_sandbox.jsp", "editor",
                "out.println('got ' + this['in'].readLine() + ' ' + (6 * 7));", "script_input", "abc");
        assertTrue(page, page.contains("<pre>got abc 42<br></pre>"));
        String error = post("/administration/adm_script_sandbox.jsp", "editor", "nothing.here();");
        // An undefined name fails only when the script runs, so the page reports a runtime error,
        // not a compile-time one.
        assertTrue(error, error.contains("Runtime error:") && error.contains("ReferenceError: \"nothing\" is not defined"));
    }

    @Test
    public void customPagesRunTheScriptsTheRoleMayRun() throws Exception {
        signIn();
        saveScript("report", "out.println('Report for ' + request.get('who'));");
        saveScript("hidden", "out.println('hidden');");
        // request.get('who') reads the query parameter, so the same script gives different output
        // by name and by id.
        String byName = get("/utils/custom_page.jsp?script_name=report&who=Ann");
        assertTrue(byName, byName.contains("Report for Ann"));
        String byId = get("/utils/custom_page.jsp?script_id=" + docId("/scripts/trigo_app/report") + "&who=Bo");
        assertTrue(byId.contains("Report for Bo"));

        // The role may only view custom pages, and only "report" is mapped to it, so exactly one
        // mapping row is expected.
        int roleId = addRole("script_role", "PAGE_OBJ_CUSTOM_PAGE__view");
        addUser("script_user", "pw", 0, roleId);
        post("/administration/role_to_script_map.jsp", "doit", "save", "role_id", String.valueOf(roleId),
                "role_name", "script_role", "selected_script_names", "report");
        assertEquals(1, queryInt("select count(*) from tsec_rsm_role_to_script_map where rsm_role_id = ?", new Integer(roleId)));

        signIn("acme", "script_user", "pw");
        String menu = get("/js/uicomponents/modules/CustomPagesModule_dyn.jsp");
        // The menu is JavaScript, so the quote after each id is escaped; report's id is listed and
        // hidden's is not.
        assertTrue(menu, menu.contains("script_id=" + docId("/scripts/trigo_app/report") + "\\'"));
        assertFalse(menu.contains("script_id=" + docId("/scripts/trigo_app/hidden") + "\\'"));
        String pages = get("/js/customPages.jsp");
        // The slash in the closing tag is escaped inside the generated script string.
        assertTrue(pages, pages.contains(">report<\\/td>") && !pages.contains(">hidden<"));
    }

    @Test
    public void secureInvokerRunsTheTriggerOnThePostedBodyAndEnqueuesItsEvent() throws Exception {
        signIn();
        // The sandbox writes the trigger script into the document store under
        // scripts/secure_triggers/, where the invoker looks up "order".
        post("/administration/adm_script_sandbox.jsp", "editor",
                "ctx.getDocStoreMgr().create('scripts/secure_triggers/order', false).setContent("
                + "\"out.println('order ' + xmlRoot.getAttribute('id') + ' from ' + this['in'].readLine());\");");

        // A raw connection is used because the body must be XML sent as text/xml rather than form
        // pairs; the credentials go in the query string.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost:" + port + "/utils/secure_invoker.jsp"
                + "?trigo_login=1&company_code=acme&user_name=admin&password=admin&script=order").openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "text/xml");
        OutputStream os = conn.getOutputStream();
        // The script reads the id attribute through xmlRoot and the raw body through in, so both
        // appear in the output.
        os.write("<order id=\"7\"/>".getBytes("UTF-8"));
        os.close();
        InputStream in = conn.getInputStream();
        // The \A delimiter makes Scanner return the whole stream as one token.
        String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        assertTrue(page, page.contains("order 7 from <order id=\"7\"/>"));
        // Exactly one TRIGGER_SCRIPT_INVOKED event naming the script must be queued.
        assertEquals(1, queryInt("select count(*) from tevt_evq_event_queue where evq_type = 'TRIGGER_SCRIPT_INVOKED'"
                + " and evq_data like '%script_name=scripts/secure_triggers/order%'"));
    }

    @Test
    public void secureInvokerRunsNoTriggerForARoleWithoutItsPage() throws Exception {
        signIn();
        post("/administration/adm_script_sandbox.jsp", "editor",
                "ctx.getDocStoreMgr().create('scripts/secure_triggers/probe', false).setContent(\"out.println('probe ran');\");");
        // This role may only view the change-look page, so the invoker must not run the probe
        // script for it.
        addUser("invoker_user", "pw", 0, addRole("invoker_role", "PAGE_OBJ_CHANGE_LOOK__view"));
        signIn("acme", "invoker_user", "pw");
        String page = get("/utils/secure_invoker.jsp?script=probe");
        assertFalse(page, page.contains("probe ran"));
    }

    /** Adds a node named name under the spec's root in the spec editor and sets its attributes (name, value pairs). */
    private void addInputNode(String name, String... attributes) throws Exception {
        String tree = "/ccd_content/spec_tree.jsp";
        // The new node gets a generated path, which the next line reads from the hidden
        // shown_node_path field; the lazy (?s) match takes the first such field.
        String page = post(tree, "doit", "new_node", "node_path", "RunParams");
        String path = page.replaceAll("(?s).*?name=shown_node_path value=\"([^\"]*)\".*", "$1");
        // The detail post renames the node, after which its path is RunParams/ followed by name.
        post(tree, "doit", "detail", "node_path", path, "shown_node_path", path, "node_name", name);
        // Attributes come as name, value pairs, so i steps by 2. An odd count makes attributes[i +
        // 1] throw on the last name.
        for (int i = 0; i < attributes.length; i += 2) {
            // Each attribute is first added by name and then given its value through the attr_
            // field of the detail form.
            post(tree, "doit", "add_attr", "node_path", "RunParams/" + name, "node_attr_name", attributes[i]);
            post(tree, "doit", "detail", "node_path", "RunParams/" + name, "shown_node_path", "RunParams/" + name,
                    "attr_" + attributes[i], attributes[i + 1]);
        }
    }

    private static int nodeId(String name) throws Exception {
        return queryInt("select nod_id from nod, spc where spc_name = 'RunParams' and nod_spec_id = spc_id and nod_name = ?"
                + " and nod_next_version_id = 999999999", name);
    }

    @Test
    public void inputParametersAreFilledSavedAndOpenedAgain() throws Exception {
        signIn();
        get("/ccd_content/spec_tree.jsp?doit=new");
        post("/ccd_content/spec_tree.jsp", "sel_spec_type", "SCRIPT_INPUT_SPEC", "sequence", "2");
        post("/ccd_content/spec_tree.jsp", "sel_Spec name", "RunParams", "sequence", "3");
        // region has a default of EU, codes may occur up to twice, and start is a date; each
        // exercises one kind of field.
        addInputNode("region", "DEFAULT_VALUE", "EU");
        addInputNode("codes", "MAX_OCCURRENCE", "2");
        addInputNode("start", "TYPE", "DATE");
        post("/ccd_content/spec_tree.jsp", "doit", "save_spec");
        String specId = String.valueOf(queryInt("select spc_id from spc where spc_name = 'RunParams'"));
        String page = "/administration/edit_input_params.jsp";
        // Form fields are named ita_ followed by the node id; a repeated node adds _ and the
        // occurrence number.
        String region = "ita_" + nodeId("region");

        get(page + "?doit=new&params_doc_path=/scripts/report/params/&input_spec_id=" + specId);
        // A name containing ':' is refused: the page stays at step 1 of 1 and shows no region
        // field.
        String refused = post(page, "sel_params_doc_name", "da:ily", "sequence", "2");
        assertTrue(refused, refused.contains("step 1 of 1") && !refused.contains(region));
        // Saving before a document name is accepted stores nothing and leaves the wizard at its
        // first step.
        String unsaved = post(page, "doit", "save", region, "US");
        assertTrue(unsaved, unsaved.contains("step 1 of 1") && !unsaved.contains(region));
        // With a valid name the form opens, and region shows its default value EU.
        String form = post(page, "sel_params_doc_name", "daily", "sequence", "2");
        assertTrue(form, form.contains("name=\"" + region + "\" id=\"" + region + "\" value=\"EU\""));

        String codes = "ita_" + nodeId("codes") + "_";
        String start = "ita_" + nodeId("start");
        // codes_0 and codes_1 fill both occurrences of codes. The date is entered month first; the
        // stored document shows it day first, with the month name and seconds, and with
        // backslashes before ':' and '#'.
        String saved = post(page, "doit", "save", region, "US", codes + "0", "A1", codes + "1", "B2", start, "03/05/2024 10:30");
        assertTrue(saved, saved.contains("Saved successfully."));
        String doc = get("/ccd_docstore/adm_view_document_content.jsp?docstore_selected_path=/scripts/report/params/daily");
        assertTrue(doc, doc.contains("RunParams/region=US") && doc.contains("RunParams/codes\\#1=B2")
                && doc.contains("RunParams/start=05-Mar-2024 10\\:30\\:00"));

        get(page + "?doit=new&params_doc_path=/scripts/report/params/&input_spec_id=" + specId);
        // A fresh new-document request comes first, so the values shown when editing must come
        // from the saved document, not from the form just posted.
        String reopened = get(page + "?doit=edit&params_doc_path=/scripts/report/params/daily&input_spec_id=" + specId);
        assertTrue(reopened, reopened.contains("id=\"" + region + "\" value=\"US\"")
                && reopened.contains("id=\"" + codes + "1\" value=\"B2\"")
                && reopened.contains("id=\"" + start + "\" value=\"03/05/2024 10:30\""));
    }
}
