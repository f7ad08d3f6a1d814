/*
 * Drives the spec pages over HTTP as a signed-in user and checks both the returned HTML or XML and
 * the rows written to the spec tables. The editor at spec_tree.jsp carries the spec being built
 * from post to post in the session, so the helpers chain their posts. newSpec runs the wizard,
 * addNode adds and names a node, and saveSpec adds the nodes and saves the spec. Stored values are
 * then read back through specId and nodeAttribute. upload posts a multipart import request
 * carrying the session cookie.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import ccd.support.PageTestSupport;

/**
 * The spec pages: the spec editor's wizard and node actions, the enumeration, rule and sub-spec
 * popups, the spec explorer server, spec export into the document store and import from
 * uploaded or posted XML and XSD, the spec map console and the expression editor.
 */
public class SpecPagesTest extends PageTestSupport {

    private static final String TREE = "/ccd_content/spec_tree.jsp";
    private static final String EXPLORER = "/ccd_content/specExplorerServer.jsp";

    /** Runs the new-spec wizard for a spec of the type and name; returns the page of its last step. */
    private String newSpec(String type, String name) throws Exception {
        get(TREE + "?doit=new");
        // The GET opens the wizard; sequence 2 then posts the chosen type and sequence 3 the name,
        // each post continuing the wizard that the session holds.
        post(TREE, "sel_spec_type", type, "sequence", "2");
        return post(TREE, "sel_Spec name", name, "sequence", "3");
    }

    /** Adds a node under the parent in the editor and names it; returns the page. */
    private String addNode(String parentPath, String name) throws Exception {
        String page = post(TREE, "doit", "new_node", "node_path", parentPath);
        // new_node answers with the editor showing the new node, whose path the hidden
        // shown_node_path field carries. That path is then posted back together with the name.
        Matcher m = Pattern.compile("name=shown_node_path value=\"([^\"]*)\"").matcher(page);
        assertTrue(page, m.find());
        return post(TREE, "doit", "detail", "node_path", m.group(1), "shown_node_path", m.group(1), "node_name", name);
    }

    /** Makes and saves a spec of the type and name with a node of each name under its root node. */
    private void saveSpec(String type, String name, String... nodes) throws Exception {
        newSpec(type, name);
        for (int i = 0; i < nodes.length; i++) {
            // Each node goes straight under the root node, whose path is the spec's name.
            addNode(name, nodes[i]);
        }
        post(TREE, "doit", "save_spec");
    }

    /** The id the editor's primary key choice gives the node of the path. */
    private static String nodeIdIn(String page, String path) {
        // Matches an option of the primary key list whose text is exactly the path. Pattern.quote
        // keeps the path literal, and the closing < stops "Bags/sku" from matching "Bags/sku2". If
        // no option matches, the test fails and shows the page.
        Matcher m = Pattern.compile("<option value=\"(\\d+)\"[^>]*>" + Pattern.quote(path) + "<").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    private static int specId(String name) throws Exception {
        return queryInt("select spc_id from spc where spc_company_id = 1 and spc_name = ?", name);
    }

    private static String nodeAttribute(String spec, String node, String attribute) throws Exception {
        // Joins spec, node and attribute rows by name and keeps only rows whose next version id is
        // 999999999 on both node and attribute. The first test expects null here for a node that
        // was deleted and saved.
        return queryString("select noa_value from noa, nod, spc where spc_name = ? and nod_spec_id = spc_id and nod_name = ?"
                + " and nod_next_version_id = 999999999 and noa_node_id = nod_id and noa_name = ?"
                + " and noa_next_version_id = 999999999", spec, node, attribute);
    }

    @Test
    public void editorBuildsANewSpecAndSavesItsNodes() throws Exception {
        signIn();
        String page = newSpec("PRIMARY_SPEC", "Bags");
        // The page of the last wizard step shows the empty spec tree with the add button for the
        // root node.
        assertTrue(page, page.contains("all steps done") && page.contains("Spec Tree") && page.contains("add_new_node(\"Bags\")"));
        addNode("Bags", "sku");
        page = addNode("Bags", "color");
        assertTrue(page, page.contains("Details: Bags/color"));
        // add_attr gives sku a MAX_LENGTH attribute, and the detail post then sets it to 20 and
        // sets TYPE to INTEGER.
        post(TREE, "doit", "add_attr", "node_path", "Bags/sku", "node_attr_name", "MAX_LENGTH");
        page = post(TREE, "doit", "detail", "node_path", "Bags/sku", "shown_node_path", "Bags/sku", "attr_MAX_LENGTH", "20",
                "attr_TYPE", "INTEGER");
        page = post(TREE, "doit", "move_up", "node_path", "Bags/color");
        assertTrue(page.indexOf(">color<") < page.indexOf(">sku<"));
        // The primary key is posted as sku's node id, read from the option list of the current
        // page. It must be stored as that same id in spa's PRIMARY_KEY row.
        page = post(TREE, "doit", "save_spec", "spec_primary_key", nodeIdIn(page, "Bags/sku"));
        assertTrue(page, page.contains("The spec Bags was saved."));

        int id = specId("Bags");
        assertEquals("PRIMARY_SPEC", queryString("select spc_type from spc where spc_id = ?", new Integer(id)));
        assertEquals("INTEGER", nodeAttribute("Bags", "sku", "TYPE"));
        assertEquals("20", nodeAttribute("Bags", "sku", "MAX_LENGTH"));
        assertEquals(queryString("select cast(nod_id as varchar) from nod where nod_spec_id = ? and nod_name = 'sku'", new Integer(id)),
                queryString("select spa_value from spa where spa_spec_id = ? and spa_name = 'PRIMARY_KEY'"
                        + " and spa_next_version_id = 999999999", new Integer(id)));
        // color was moved up to the first place, so its current hierarchy row has order 0.
        assertEquals(0, queryInt("select min(noh_order) from noh, nod where noh_child_node_id = nod_id and nod_name = 'color'"
                + " and noh_next_version_id = 999999999"));

        post(TREE, "doit", "delete_node", "node_path", "Bags/color");
        post(TREE, "doit", "save_spec");
        assertEquals(null, nodeAttribute("Bags", "color", "TYPE"));
    }

    @Test
    public void wizardRefusesADuplicateNameAndTheEditorANodeNameTaken() throws Exception {
        signIn();
        saveSpec("LKP_SPEC", "Colors");
        // The name Colors is already taken by a lookup spec, so the wizard refuses it for a
        // primary spec as well. It stays on step 2 of 2 and writes no second row.
        String page = newSpec("PRIMARY_SPEC", "Colors");
        assertTrue(page, page.contains(message("CATALOG_INFO_SPEC_WITH_NAME_EXISTS_TRY_ANOTHER_ONE")));
        assertTrue(page.contains("step 2 of 2"));
        assertEquals(1, queryInt("select count(*) from spc where spc_name = 'Colors'"));

        newSpec("LKP_SPEC", "Sizes");
        addNode("Sizes", "code");
        addNode("Sizes", "label");
        // Renaming label to code, a name its sibling already holds, is refused.
        page = post(TREE, "doit", "detail", "node_path", "Sizes/label", "shown_node_path", "Sizes/label", "node_name", "code");
        assertTrue(page, page.contains("A node named code already exists under Sizes."));
    }

    @Test
    public void systemSpecsAndUsersWithoutModifyAccessGetTheReadOnlyView() throws Exception {
        signIn();
        saveSpec("SCRIPT_INPUT_SPEC", "Inputs", "path");
        // Once only its company id is set to -2, the spec must open with its nodes listed but
        // without the save or add controls.
        update("update spc set spc_company_id = -2 where spc_name = 'Inputs'");
        String page = get(TREE + "?specid=" + queryInt("select spc_id from spc where spc_name = 'Inputs'"));
        assertTrue(page, page.contains(">path<"));
        assertFalse(page.contains("return save_spec();") || page.contains("add_new_node(\""));

        saveSpec("PRIMARY_SPEC", "Guarded", "id");
        // The role grants just the spec tree view privilege. Its user sees the nodes without a
        // save button, and after a delete_node post the node is still shown.
        int role = addRole("Spec reader", "PAGE_OBJ_SPEC_TREE__view");
        addUser("reader", "reader", 0, role);
        signIn("acme", "reader", "reader");
        page = get(TREE + "?specid=" + specId("Guarded"));
        assertTrue(page, page.contains(">id<") && !page.contains("return save_spec();"));
        post(TREE, "doit", "delete_node", "node_path", "Guarded/id");
        assertTrue(post(TREE, "doit", "detail", "node_path", "Guarded/id").contains(">id<"));
    }

    @Test
    public void enumerationPopupAddsListsAndRemovesValues() throws Exception {
        signIn();
        newSpec("PRIMARY_SPEC", "Shirts");
        addNode("Shirts", "size");
        String popup = "/ccd_content/spec_enum_popup.jsp";
        // Each post names the enumeration type and the node path. Adding M a second time is
        // refused, and a non-number is refused for a number enumeration.
        post(popup, "type", "STRING_ENUMERATION", "nodepath", "Shirts/size", "doit", "_add_enum", "enum_value", "M");
        post(popup, "type", "STRING_ENUMERATION", "nodepath", "Shirts/size", "doit", "_add_enum", "enum_value", "L");
        String page = post(popup, "type", "STRING_ENUMERATION", "nodepath", "Shirts/size", "doit", "_add_enum", "enum_value", "M");
        assertTrue(page, page.contains("The value M is not a valid string enumeration value."));
        page = post(popup, "type", "NUMBER_ENUMERATION", "nodepath", "Shirts/size", "doit", "_add_enum", "enum_value", "big");
        assertTrue(page, page.contains("The value big is not a valid number enumeration value."));
        page = post(popup, "type", "STRING_ENUMERATION", "nodepath", "Shirts/size", "doit", "edit");
        // The edit view lists L before M, although M was added first.
        assertTrue(page, page.indexOf("<td>L</td>") > 0 && page.indexOf("<td>L</td>") < page.indexOf("<td>M</td>"));
        post(popup, "type", "STRING_ENUMERATION", "nodepath", "Shirts/size", "doit", "_remove_enum", "enum_value", "M");
        post(TREE, "doit", "save_spec");
        assertEquals("L", nodeAttribute("Shirts", "size", "STRING_ENUMERATION"));
        // After M's removal is saved, exactly one current STRING_ENUMERATION row remains.
        assertEquals(1, queryInt("select count(*) from noa where noa_name = 'STRING_ENUMERATION' and noa_next_version_id = 999999999"));
    }

    @Test
    public void ruleEditorSavesARuleThatCompilesAndRefusesOthers() throws Exception {
        signIn();
        newSpec("PRIMARY_SPEC", "Ruled");
        addNode("Ruled", "price");
        String editor = "/ccd_content/validation_rule_editor.jsp";
        String page = post(editor, "action", "save", "nodepath", "Ruled/price", "type", "VALIDATION_RULE", "d_rule", "res = price > 0;");
        // A rule that compiles is saved and shown back, HTML-escaped, in the text area.
        assertTrue(page, page.contains(">res = price &gt; 0;</textarea>") && !page.contains("Syntax error"));
        page = post(editor, "action", "save", "nodepath", "Ruled/price", "type", "VALIDATION_RULE", "d_rule", "res = (price > ;");
        assertTrue(page, page.contains("Syntax error: Error at line 1"));
        StringBuffer longRule = new StringBuffer();
        // Appends the 12-character "res = true; " until the text passes 3000 characters. 250
        // copies make exactly 3000, so the loop stops at 251 copies, 3012 characters, just over
        // the limit.
        while (longRule.length() <= 3000) {
            longRule.append("res = true; ");
        }
        page = post(editor, "action", "save", "nodepath", "Ruled/price", "type", "VALIDATION_RULE", "d_rule", longRule.toString());
        assertTrue(page, page.contains("The value is longer than the database limit of 3000 characters."));
        // Viewing again still shows the first rule, as neither refused save replaced it.
        page = post(editor, "action", "view", "nodepath", "Ruled/price", "type", "VALIDATION_RULE");
        assertTrue(page, page.contains(">res = price &gt; 0;</textarea>"));
        // the editor's form posts back to the address the tree's button opened it at
        Matcher link = Pattern.compile("open_spec_popup\\(\"(/ccd_content/validation_rule_editor\\.jsp[^\"]*)\"")
                .matcher(post(TREE, "doit", "detail", "node_path", "Ruled/price"));
        assertTrue(link.find());
        // The link taken from the tree is HTML-escaped in the page, so &amp; is turned back into &
        // before the link is posted as a URL.
        post(link.group(1).replace("&amp;", "&"), "action", "save", "nodepath", "Ruled/price", "type", "VALIDATION_RULE",
                "d_rule", "res = price > 1;");
        page = post(editor, "action", "view", "nodepath", "Ruled/price", "type", "VALIDATION_RULE");
        assertTrue(page, page.contains(">res = price &gt; 1;</textarea>"));
        post(TREE, "doit", "save_spec");
        // The rule is read from the database after the spec itself has been saved.
        assertEquals("res = price > 1;", nodeAttribute("Ruled", "price", "VALIDATION_RULE"));
    }

    @Test
    public void subSpecPopupOffersTheSubSpecsWhoseNodesTheEditorAdds() throws Exception {
        signIn();
        saveSpec("SUB_SPEC", "Dimensions", "width");
        int subSpec = specId("Dimensions");
        // The popup lists the sub spec for whatever node path it is given, here a path in a spec
        // not made yet.
        String page = get("/ccd_element/subspec_popup.jsp?nodepath=Boxes/size");
        assertTrue(page, page.contains(">Dimensions<") && page.contains("add_subspec_form(\"" + subSpec + "\", \"Boxes/size\")"));

        newSpec("PRIMARY_SPEC", "Boxes");
        addNode("Boxes", "size");
        // Posting sub_spec_id with new_node copies the sub spec's width node under Boxes/size,
        // where it then appears in the primary key list. A second copy is refused because width
        // already exists there.
        page = post(TREE, "doit", "new_node", "node_path", "Boxes/size", "sub_spec_id", String.valueOf(subSpec));
        assertTrue(page, page.contains("<option value=\"" + nodeIdIn(page, "Boxes/size/width") + "\""));
        page = post(TREE, "doit", "new_node", "node_path", "Boxes/size", "sub_spec_id", String.valueOf(subSpec));
        assertTrue(page.contains("A node named width already exists under Boxes/size."));
    }

    @Test
    public void explorerServerAnswersEachRequest() throws Exception {
        signIn();
        newSpec("PRIMARY_SPEC", "Tools");
        addNode("Tools", "hammer");
        String page = addNode("Tools", "saw");
        post(TREE, "doit", "save_spec", "spec_primary_key", nodeIdIn(page, "Tools/saw"));
        int spec = specId("Tools");
        String hammer = queryString("select cast(nod_id as varchar) from nod where nod_name = 'hammer'");
        String saw = queryString("select cast(nod_id as varchar) from nod where nod_name = 'saw'");

        // %25 is the URL-encoded %, so the search asks for specs like TOO% and nodes like S%.
        // Tools must be found, with saw but not hammer.
        String xml = get(EXPLORER + "?doit=search&specSearchStr=TOO%25&nodeSearchStr=S%25&start=0&maxResults=10");
        assertTrue(xml, xml.contains("<spec id=\"" + spec + "\"") && xml.contains("name=\"Tools\"")
                && xml.contains("<privilege name=\"modify_spec\" access=\"true\"/>"));
        assertTrue(xml.contains("<node id=\"" + saw + "\" specId=\"" + spec + "\">saw</node>") && !xml.contains(">hammer<"));
        xml = get(EXPLORER + "?doit=childNodes&specId=" + spec + "&nodeId=rootNode");
        // nodeId=rootNode asks for the root's children in order, with the primary key node
        // flagged.
        assertTrue(xml, xml.indexOf(">hammer<") < xml.indexOf(">saw<") && xml.contains("type=\"LEAF\" pkNode=\"true\">saw<"));
        xml = get(EXPLORER + "?doit=dynamicSelection&nodeStr=Tools");
        assertTrue(xml, xml.contains("<node id=\"" + hammer + "\" type=\"STRING\">hammer</node>"));
        assertTrue(get(EXPLORER + "?doit=locales").contains("<locale name=\"English (United States)\" value=\"en_US\"/>"));

        // moveDown makes the order saw, hammer, and moveBefore then puts hammer back before saw.
        // moveUp on saw restores saw, hammer, which the next read checks.
        assertTrue(get(EXPLORER + "?doit=moveDown&specId=" + spec + "&nodeId=" + hammer).contains("<result>Node hammer was moved down.</result>"));
        xml = get(EXPLORER + "?doit=childNodes&specId=" + spec + "&nodeId=rootNode");
        assertTrue(xml, xml.indexOf(">saw<") < xml.indexOf(">hammer<"));
        get(EXPLORER + "?doit=moveBefore&specId=" + spec + "&nodeId=" + hammer + "&insertBeforeNodeId=" + saw);
        get(EXPLORER + "?doit=moveUp&specId=" + spec + "&nodeId=" + saw);
        xml = get(EXPLORER + "?doit=childNodes&specId=" + spec + "&nodeId=rootNode");
        assertTrue(xml, xml.indexOf(">saw<") < xml.indexOf(">hammer<"));
        xml = get(EXPLORER + "?doit=deleteNode&specId=" + spec + "&nodeId=" + hammer);
        assertTrue(xml, xml.contains("<result>Node hammer was deleted successfully.</result>"));
        assertFalse(get(EXPLORER + "?doit=childNodes&specId=" + spec + "&nodeId=rootNode").contains("hammer"));
    }

    @Test
    public void exportedXmlAndXsdAreReadBackByTheImport() throws Exception {
        signIn();
        newSpec("PRIMARY_SPEC", "Lamps");
        addNode("Lamps", "code");
        String page = addNode("Lamps", "watts");
        post("/ccd_content/spec_enum_popup.jsp", "type", "NUMBER_ENUMERATION", "nodepath", "Lamps/watts", "doit", "_add_enum",
                "enum_value", "40");
        post(TREE, "doit", "save_spec", "shown_node_path", "Lamps/watts", "attr_TYPE", "INTEGER",
                "spec_primary_key", nodeIdIn(page, "Lamps/code"));
        int id = specId("Lamps");

        // exportXML stores the spec's XML as a document at
        // /public_html/tmp_files/specs_xml/<id>_Lamps. The test finds its doc_id by that path and
        // reads the stored file under top_dir/data/docstore/1.
        page = post("/ccd_content/impexp_spec.jsp", "doit", "exportXML", "spec_ids", String.valueOf(id));
        assertTrue(page, page.contains("The XML for the spec was written to") && page.contains("<b>" + id + "_Lamps</b>"));
        String path = "/public_html/tmp_files/specs_xml/" + id + "_Lamps";
        String xml = new String(Files.readAllBytes(Paths.get(System.getProperty("top_dir"), "data", "docstore", "1",
                String.valueOf(queryInt("select doc_id from tdoc_doc_document where doc_path = ?", path)))), "UTF-8");
        assertTrue(xml, xml.contains("<spec name=\"Lamps\" type=\"PRIMARY_SPEC\">"));

        // Renaming the spec in the exported XML lets it be imported as a new spec, Lamps2, that
        // carries the type, the enumeration and the primary key.
        page = upload("xml", xml.replace("name=\"Lamps\"", "name=\"Lamps2\""), null);
        assertTrue(page, page.contains("The spec was uploaded from the file"));
        assertEquals("INTEGER", nodeAttribute("Lamps2", "watts", "TYPE"));
        assertEquals("40", nodeAttribute("Lamps2", "watts", "NUMBER_ENUMERATION"));
        assertNotNull(queryString("select spa_value from spa where spa_spec_id = ? and spa_name = 'PRIMARY_KEY'",
                new Integer(specId("Lamps2"))));
        // Importing the XML unchanged, while Lamps already exists, fails and writes no second
        // Lamps row.
        assertTrue(upload("xml", xml, null).contains("Error uploading the spec."));
        assertEquals(1, queryInt("select count(*) from spc where spc_name = 'Lamps'"));

        // exportXSD writes to the same document path, so the read below must get the XSD rather
        // than the XML.
        post("/ccd_content/impexp_spec.jsp", "doit", "exportXSD", "spec_ids", String.valueOf(id));
        String xsd = new String(Files.readAllBytes(Paths.get(System.getProperty("top_dir"), "data", "docstore", "1",
                String.valueOf(queryInt("select doc_id from tdoc_doc_document where doc_path = ?", path)))), "UTF-8");
        assertTrue(xsd, xsd.contains("<xs:element minOccurs=\"0\" name=\"watts\">") && xsd.contains("base=\"xs:integer\""));
        // The XSD upload takes its spec name from the specname field, here Lamps3.
        page = upload("xsd", xsd, "Lamps3");
        assertTrue(page, page.contains("The spec was uploaded from the file"));
        assertEquals("PRIMARY_SPEC", queryString("select spc_type from spc where spc_name = 'Lamps3'"));
        assertEquals("40", nodeAttribute("Lamps3", "watts", "NUMBER_ENUMERATION"));
        assertTrue(get("/ccd_content/impexp_spec.jsp?doit=import").contains("enctype='multipart/form-data'"));
    }

    /**
     * The timeout fails the test if the import keeps following part, an element that references
     * itself.
     */
    @Test(timeout = 30000)
    public void xsdImportTakesTheBaseOfAnExtensionAndStopsAtAnElementHoldingItself() throws Exception {
        signIn();
        // Kit extends the named type Base, so code must come from Base. part holds label and an
        // optional reference back to part itself.
        String xsd = "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
                + "<xs:annotation><xs:appinfo><spec type=\"PRIMARY_SPEC\"/></xs:appinfo></xs:annotation>"
                + "<xs:complexType name=\"Base\"><xs:sequence><xs:element name=\"code\" type=\"xs:string\"/></xs:sequence></xs:complexType>"
                + "<xs:element name=\"Kit\"><xs:complexType><xs:complexContent><xs:extension base=\"Base\"><xs:sequence>"
                + "<xs:element ref=\"part\"/></xs:sequence></xs:extension></xs:complexContent></xs:complexType></xs:element>"
                + "<xs:element name=\"part\"><xs:complexType><xs:sequence><xs:element name=\"label\" type=\"xs:string\"/>"
                + "<xs:element ref=\"part\" minOccurs=\"0\"/></xs:sequence></xs:complexType></xs:element></xs:schema>";
        String page = upload("xsd", xsd, "Kits");
        assertTrue(page, page.contains("The spec was uploaded from the file"));
        assertEquals("STRING", nodeAttribute("Kits", "code", "TYPE"));
        assertEquals("STRING", nodeAttribute("Kits", "label", "TYPE"));
    }

    @Test
    public void importPageOpenedPlainlyShowsItsUploadParagraph() throws Exception {
        signIn();
        String page = get("/ccd_content/import_spec.jsp");
        assertTrue(page, page.contains(message("FILE_INFO_UPLOAD_OF_A_SPEC_XML_XSD")));
    }

    @Test
    public void postedXmlBecomesASpec() throws Exception {
        signIn();
        String page = post("/ccd_content/enter_spec_to_db.jsp", "xml", "<spec name=\"Posted\" type=\"LKP_SPEC\">"
                + "<attribute name=\"PRIMARY_KEY\">code</attribute><node name=\"code\"><attribute name=\"TYPE\">STRING</attribute>"
                + "</node></spec>");
        assertFalse(page, page.contains("There was an error"));
        assertEquals("STRING", nodeAttribute("Posted", "code", "TYPE"));
        // A spec with an empty name must be answered with the import error.
        assertTrue(post("/ccd_content/enter_spec_to_db.jsp", "xml", "<spec name=\"\"/>").contains("There was an error importing the spec"));
    }

    @Test
    public void mappingConsoleListsAndDeletesSpecMaps() throws Exception {
        signIn();
        saveSpec("FILE_SPEC", "Feed");
        saveSpec("PRIMARY_SPEC", "Goods");
        // The map is inserted straight into its table with the type FILE_SPEC_CATALOG_SPEC_MAP,
        // which the console must show as File spec to primary spec.
        update("insert into tctg_spm_spec_map (spm_company_id, spm_name, spm_type, spm_src_spec_id, spm_dst_spec_id, spm_version_id)"
                + " values (1, 'Feed to goods', 'FILE_SPEC_CATALOG_SPEC_MAP', ?, ?, 1)", new Integer(specId("Feed")), new Integer(specId("Goods")));
        int map = queryInt("select spm_id from tctg_spm_spec_map where spm_name = 'Feed to goods'");
        String page = get("/ccd_content/mapping_console.jsp");
        assertTrue(page, page.contains("File spec to primary spec") && page.contains(">Feed to goods</a>")
                && page.contains("submitSpecEditForm(\"" + specId("Goods") + "\"); return false'>Goods</a>"));
        page = post("/ccd_content/mapping_console.jsp", "doit", "delete_map", "spec_map_id", String.valueOf(map));
        assertTrue(page, page.contains("Spec map Feed to goods was deleted successfully.") && page.contains("No mappings are available."));
    }

    @Test
    public void expressionEditorChecksExpressionsAndShowsAMapsDestination() throws Exception {
        signIn();
        saveSpec("PRIMARY_SPEC", "Source", "name");
        saveSpec("MKT_SPEC", "Target", "title");
        String editor = "/utils/expression_editor.jsp";
        // A valid expression makes the page hand the text back to its parent, while an invalid one
        // shows the form error.
        assertTrue(post(editor, "editor_type", "EXPRESSION", "doit", "validate_obm_expr", "d_rule", "1 + 2")
                .contains("returnToParent(\"\", document.expr_edit_form.d_rule.value);"));
        assertTrue(post(editor, "editor_type", "EXPRESSION", "doit", "validate_obm_expr", "d_rule", "1 + (")
                .contains("showFormError(\"The script is not valid.\")"));
        String title = queryString("select cast(nod_id as varchar) from nod where nod_name = 'title'");
        // In SCRIPTLET mode, with a map type and both specs given, the page lists the destination
        // attribute by path and offers the source spec's nodes as item.getEntryAttrib calls.
        String page = post(editor, "editor_type", "SCRIPTLET", "map_type", "CATALOG_SPEC_MKT_SPEC_MAP", "src_spec_id",
                String.valueOf(specId("Source")), "dst_spec_id", String.valueOf(specId("Target")), "attrib_id", title);
        assertTrue(page, page.contains("destAttribs[&quot;Target/title&quot;]")
                && page.contains("d_rule.value += 'item.getEntryAttrib(&quot;Source/name&quot;)'"));
    }

    /** Posts the import form with the file (named spec.xml or spec.xsd) and returns the page. */
    private String upload(String fileType, String content, String specName) throws Exception {
        // The boundary must not occur inside the body, and nanoTime gives a fresh one on each
        // call.
        String boundary = "----spec" + System.nanoTime();
        StringBuffer body = new StringBuffer();
        // Name, value pairs of the plain form fields; a null specName is sent as an empty field.
        String[] fields = {"doit", "import", "filetype", fileType, "specname", specName == null ? "" : specName,
                           "spectype", "none"};
        for (int i = 0; i < fields.length; i += 2) {
            body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(fields[i])
                .append("\"\r\n\r\n").append(fields[i + 1]).append("\r\n");
        }
        // The file part's name, spec.xml or spec.xsd, follows fileType, and the closing boundary
        // ends in -- as multipart requires.
        body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"file\"; filename=\"spec.")
            .append(fileType).append("\"\r\nContent-Type: text/xml\r\n\r\n").append(content).append("\r\n--").append(boundary)
            .append("--\r\n");
        HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost:" + port + "/ccd_content/import_spec.jsp").openConnection();
        conn.setDoOutput(true);
        // Sends the session cookie so the upload runs as the user signed in through the other
        // helpers.
        conn.setRequestProperty("Cookie", "JSESSIONID=" + cookie("JSESSIONID"));
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        // getInputStream throws an IOException on an error status, so a failing import fails the
        // test instead of returning a page.
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0;) {
            bytes.write(buf, 0, n);
        }
        in.close();
        // The page is decoded as UTF-8, the same charset the body was encoded in.
        return new String(bytes.toByteArray(), "UTF-8");
    }
}
