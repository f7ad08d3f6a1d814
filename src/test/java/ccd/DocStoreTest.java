/*
 * Drives the document store pages over HTTP as a signed-in user and checks both the returned HTML
 * and the rows behind it in the database. Each test first creates its documents through the script
 * sandbox with makeDoc, which also reads back the new document's id. It then gets or posts a page
 * and checks the page text against tdoc_doc_document and the security tables. All queries work in
 * company 1.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ccd.support.PageTestSupport;

/**
 * The document store pages: browse folders and files and delete a file, a document's content
 * with its type (refused to a user without the right to see it), and its access control group.
 */
public class DocStoreTest extends PageTestSupport {

    /** Makes the document at path holding content, through the script sandbox; returns its id. */
    private int makeDoc(String path, String content) throws Exception {
        // The path and content are placed inside single-quoted script strings, so neither may
        // contain a single quote. Every document made here gets the type text/csv, whatever its
        // extension.
        post("/administration/adm_script_sandbox.jsp", "editor", "var d = ctx.getDocStoreMgr().create('" + path
                + "', false); d.setAttribute('CONTENT_TYPE', 'text/csv'); d.setContent('" + content + "');");
        // The id is read back by path within company 1. As the delete test shows, queryInt yields
        // -1 when no row matches.
        return queryInt("select doc_id from tdoc_doc_document where doc_company_id = 1 and doc_path = ?", path);
    }

    @Test
    public void browseShowsFoldersAndFilesAndDeletes() throws Exception {
        signIn();
        makeDoc("/feeds/in/a.csv", "1,2");
        makeDoc("/feeds/b.csv", "3,4");
        // No folder is created on its own: /feeds/ and /feeds/in/ exist only through the paths of
        // the two documents, yet the root listing must still link feeds.
        String root = post("/ccd_docstore/adm_browse_docstore.jsp", "docstore_selected_path", "/");
        assertTrue(root, root.contains("submit_sel_directory_form_by_path(\"/feeds/\"); return false;'>feeds</a>"));
        String feeds = post("/ccd_docstore/adm_browse_docstore.jsp", "docstore_selected_path", "/feeds/");
        // In /feeds/ the file b.csv is listed as the script variable path_0, while the subfolder
        // in is a link; a.csv, one level deeper, is not checked here.
        assertTrue(feeds, feeds.contains("var path_0 = \"/feeds/b.csv\""));
        assertTrue(feeds.contains("submit_sel_directory_form_by_path(\"/feeds/in/\"); return false;'>in</a>"));

        // The check on the page includes the closing quote so it matches only the listed path. The
        // query then confirms that the row is gone and not just hidden.
        String after = post("/ccd_docstore/adm_browse_docstore.jsp", "doit", "delete", "docstore_selected_path", "/feeds/b.csv");
        assertFalse(after.contains("/feeds/b.csv\""));
        assertEquals(-1, queryInt("select doc_id from tdoc_doc_document where doc_path = '/feeds/b.csv'"));
    }

    @Test
    public void contentIsShownWithItsTypeToUsersWhoMaySeeIt() throws Exception {
        signIn();
        makeDoc("/reports/r.csv", "x,y");
        // The administrator may see the content; trim allows for whitespace around the raw text in
        // the page output.
        String content = get("/ccd_docstore/adm_view_document_content.jsp?docstore_selected_path=/reports/r.csv");
        assertEquals("x,y", content.trim());

        // The role holds only the view right of the browse page, which is not enough to read
        // contents. The page must show the refusal message and must not contain the text.
        int roleId = addRole("doc_role", "PAGE_OBJ_ADM_BROWSE_DOCSTORE__view");
        addUser("doc_user", "pw", 0, roleId);
        signIn("acme", "doc_user", "pw");
        String refused = get("/ccd_docstore/adm_view_document_content.jsp?docstore_selected_path=/reports/r.csv");
        assertTrue(refused, refused.contains(message("DOCSTORE_INFO_DO_NOT_HAVE_PERMISSION_TO_VIEW_CONTENTS")));
        assertFalse(refused.contains("x,y"));

        // A document of no group is in the group Default, where the role may now see files.
        update("insert into tsec_orm_obg_role_map (orm_company_id, orm_role_id, orm_obg_id, orm_object_action_name)"
                + " select 1, ?, obg_id, 'DocStore__view_files' from tsec_obg_object_group"
                + " where obg_company_id = 1 and obg_name = 'Default'", new Integer(roleId));
        // This is the same request that was refused above; it now succeeds only through the
        // role-to-group mapping just inserted.
        assertEquals("x,y", get("/ccd_docstore/adm_view_document_content.jsp?docstore_selected_path=/reports/r.csv").trim());
    }

    @Test
    public void accessPageSetsTheDocumentsGroup() throws Exception {
        signIn();
        int id = makeDoc("/shared/s.txt", "s");
        // Opening the access editor for the document must list the object groups as options,
        // including Default.
        String edit = post("/administration/edit_doc_access.jsp", "doit", "edit", "doc_path", "/shared/s.txt");
        assertTrue(edit, edit.contains("<option value=\"") && edit.contains(">Default</option>"));
        update("insert into tsec_obg_object_group (obg_company_id, obg_name) values (1, 'Buyers')");
        int buyers = queryInt("select obg_id from tsec_obg_object_group where obg_name = 'Buyers'");
        // Submitting the edit with the new group's id moves the existing document into Buyers,
        // checked through the id makeDoc returned.
        String saved = post("/administration/edit_doc_access.jsp", "doit", "submit_edit", "doc_path", "/shared/s.txt",
                "object_group_id", String.valueOf(buyers));
        assertTrue(saved.contains(message("DOCSTORE_INFO_DOCSTORE_MODIFIED")));
        assertEquals(buyers, queryInt("select doc_object_group_id from tdoc_doc_document where doc_id = ?", new Integer(id)));

        // submit_add on a path not yet in the store creates the document, so afterwards a row
        // exists for it with the Buyers id.
        post("/administration/edit_doc_access.jsp", "doit", "submit_add", "doc_path", "/shared/added.txt",
                "object_group_id", String.valueOf(buyers));
        assertEquals(buyers, queryInt("select doc_object_group_id from tdoc_doc_document where doc_path = '/shared/added.txt'"));
    }
}
