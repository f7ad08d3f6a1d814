/*
 * Renders a popup page listing the items of one catalog category, with client-side scripts for the
 * item actions the page offers. A request first gets or creates the session-scoped AustinContext.
 * If the session is not valid it is forwarded to the login page; otherwise page access is checked.
 * The page head and the localized scripts are written next. If the category and catalog ids are
 * valid, the items are loaded through ItemDataSource and rendered by ItemSetView into buffers that
 * are printed in order. A finally block then closes the performance log and the database work and
 * unregisters the thread, and a forward queued on the GUI context can redirect the request at the
 * end.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.common.CategorySelection;
import com.ibm.ccd.content.common.ItemDataSource;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.view.ItemSetView;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.JspBase;
import weblogic.utils.http.HttpParsing;

/**
 * Implements StaleIndicator so the container can ask _isStale whether the page or any file it
 * includes has changed and the class must be reloaded.
 */
public final class __item_list_popup extends JspBase implements
        weblogic.servlet.jsp.StaleIndicator {

    /**
     * Declared before every toBytes call so that static initialization, which runs in text order,
     * sets it to true first; if it came after them, a false set by a failing toBytes would be
     * overwritten. Once false, writeText prints the text blocks instead of writing their bytes.
     */
    private static boolean _encodedBytesOk = true;
    /**
     * The charset used to encode every static block ahead of time; writeText only sends those
     * bytes when the response charset is one that hasEncodingChanged treats as matching this one.
     */
    private static final String _originalEncoding = "ISO-8859-1";

    /**
     * Each static block of page text is kept twice: as a String and as bytes encoded once at class
     * load. writeText receives both and chooses one per write.
     */
    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block0 = toBytes(block0);

    private static final String block1 = "\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block1 = toBytes(block1);

    private static final String block2 = "\n\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block2 = toBytes(block2);

    private static final String block3 = "\n\n\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block3 = toBytes(block3);

    private static final String block4 = "\n<html ";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block4 = toBytes(block4);

    private static final String block5 = " dir=\"RTL\" ";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block5 = toBytes(block5);

    private static final String block6 = ">\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block6 = toBytes(block6);

    private static final String block7 = "\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<script src=\"/js/ignore_length_check.jsp\"></script>\n\n<script>\nvar initialTime = (new Date()).valueOf();\n\n// i18n_begin by jdoe, 2004-07-12\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    var display='<table><tr><td nowrap ";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block7 = toBytes(block7);

    private static final String block8 = "  style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt ; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n    display+=obj.options[obj.selectedIndex].text;\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n\n//i18n_end\n</script>\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block8 = toBytes(block8);

    private static final String block9 = "\n<!-- WPC00032497 - removed as duplicate of same line in login.jsp.include, which\n  -- is included prior to every include of this file\n  --\n  -- <html ";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block9 = toBytes(block9);

    private static final String block10 = ">\n  -->\n<head>\n<title>";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block10 = toBytes(block10);

    private static final String block11 = "</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block11 = toBytes(block11);

    private static final String block12 = "\">\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block12 = toBytes(block12);

    private static final String block13 = "\n<script src=\"/js/tools.js\"></script>\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block13 = toBytes(block13);

    private static final String block14 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block14 = toBytes(block14);

    private static final String block15 = "\n\n\n\n</head>\n<!-- body bgcolor=\"#FFFFFF\" onload='doInitialStuff()' oncontextmenu=\"showCopyPasteContextMenu()\" -->\n<!-- <body bgcolor=\"#FFFFFF\" onload='doInitialStuff()'> -->\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block15 = toBytes(block15);

    private static final String block16 = "  \n<body bgcolor=\"#FFFFFF\" onload='";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block16 = toBytes(block16);

    private static final String block17 = "'>\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block17 = toBytes(block17);

    private static final String block18 = "\n<script language=\"JavaScript\">\n    setLastPostTime();\n    var pagectx = new Object();\n</script>\n\n\n\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block18 = toBytes(block18);

    private static final String block19 = "\n<script language='JavaScript'>\n\n//return list of id_version, separated by |\n//-> id1_version1|id2_version2|id3_version3|...\nfunction getListOfItems() {\n    var f = document.itm_list_form;\n    var g = document.action_items_form;\n    var cb = f.itm_chkbox;\n    var length = (cb ? getLength(cb) : 0);\n    var itm_ids = g.pipe_delim_item_ids.value;\n    for (var i = 0; i < length; i++) {\n        var chkbox = getObject(cb, length, i);\n        if (chkbox.checked) {\n            itm_ids = addToDelimited(itm_ids, chkbox.value);\n        }\n        else {\n            itm_ids = deleteFromDelimited(itm_ids, chkbox.value);\n        }\n    }\n    return itm_ids;\n}\n\nfunction check_selected_items() {\n    var s = getListOfItems();\n    if (s == '') {\n        showError('";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block19 = toBytes(block19);

    private static final String block20 = "');\n    }\n    return s;\n}\n\n// submit rm\nfunction submit_rm_items_form() {\n    var ids = check_selected_items();\n    if (ids != '') {\n        var f = document.action_items_form;\n        f.action_doit.value = 'rm_items';\n        f.pipe_delim_item_ids.value = ids;\n        var msg = '";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block20 = toBytes(block20);

    private static final String block21 = "';\n        if (confirm(msg)) {\n            f.submit();\n        }\n    }\n}\n\n// submit bulk edit\nfunction submit_bulk_edit_items_form() {\n    var ids = check_selected_items();\n    if (ids != '') {\n        var f = document.bulk_edit_item_form;\n        f.pipe_delim_item_ids.value = ids;\n        if (null != document.edit_form && document.edit_form.edit_option.checked)\n            f.doit.value='bulk_edit_icm';\n        else\n            f.doit.value='bulk_edit';\n\n        f.submit();\n    }\n}\n\nfunction submit_bulk_clone_items_form() {\n    var ids = check_selected_items();\n    if (ids != '') {\n        var f = document.bulk_edit_item_form;\n        f.pipe_delim_item_ids.value = ids;\n        if (null != document.clone_form && document.clone_form.clone_option.checked)\n            f.doit.value='bulk_clone_icm';\n        else\n            f.doit.value='bulk_clone';\n        f.submit();\n    }\n}\n\nfunction submit_bulk_add_items_form() {\n    var f = document.bulk_edit_item_form;\n    var g = document.add_form;\n    f.pipe_delim_item_ids.value = 0;\n    f.items_to_add.value = g.add_option.value;\n    f.doit.value = 'bulk_add';\n    f.submit();\n}\n\nfunction submit_category_tree_edit_form()\n{\n    var f = document.category_tree_id_form;\n    var g = document.edit_category_tree_form;\n    var valueList = getSelectedValue(f.category_tree_id).value;\n    var valueArray = new Array();\n    valueArray = valueList.split('|');\n    g.ctr_id.value = valueArray[0];\n    g.submit();\n}\n\n// submit mv/cp\nfunction submit_mv_cp_items_form(sAction) {\n    var ids = check_selected_items();\n    var f = document.category_tree_id_form;\n    var g = document.action_items_form;\n    if (ids != '') {\n        action_name = sAction;\n        var ctr_id = getSelectedValue(f.category_tree_id).value;\n        g.category_tree_id.value = ctr_id;\n        openSelectCategoryWindow(ctr_id);\n    }\n}\n\n\nfunction submit_save_selections_form(allowAppend) {\n    var ids = check_selected_items();\n\n    var append_selection_form = document.append_selection_form;\n    var f = document.category_tree_id_form;\n    var g = document.action_items_form;\n    var h = document.save_as_static_selection_form;\n\n    if(allowAppend)\n    {\n      var appendCB = append_selection_form.checkForAppend;\n      if(null != appendCB && appendCB.checked)\n      {\n          var selectionIndex = append_selection_form.selectionDropDown.selectedIndex;\n\n          h.selection_id.value = append_selection_form.selectionDropDown[selectionIndex].value;\n          h.doit.value = 'append';\n      }\n    }\n\n    if (ids != '') {\n        var valueList = getSelectedValue(f.category_tree_id).value;\n        var valueArray = new Array();\n        valueArray = valueList.split('|');\n        h.catalog_id.value = g.catalog_id.value;\n        h.category_tree_id.value = valueArray[0];\n        h.version_id.value = g.version_id.value;\n        h.selected_item_ids.value = ids;\n        h.submit();\n    }\n}\n\n// submit edit/view\nfunction submit_edit_view_item_form(doit, item_id, version_id) {\n    var f = document.view_edit_item_form;\n    f.doit.value = doit;\n    f.item_id.value = item_id;\n    f.version_id.value = version_id;\n    f.submit();\n}\n\n// js for category selection\nvar select_categories_window = null;\nvar action_name = null;\n\nfunction openSelectCategoryWindow(dst_ctr_id)\n{\n   select_categories_window = openTrigoPopupWin('";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block21 = toBytes(block21);

    private static final String block22 = "?dst_ctr_id=' + dst_ctr_id);\n}\n\nfunction closeWin()\n{\n    if (select_categories_window != null && !select_categories_window.closed)\n    {\n        select_categories_window.close();\n    }\n}\n\nfunction postRes(src_id, dst_category_ids)\n{\n    closeWin();\n    var ids = check_selected_items();\n    if (ids == '')\n        return;\n\n    //quit if its a copy and empty, 'cos it doesn't do anything then!\n    if ((dst_category_ids == '') && (action_name == 'copy')) {\n        alert(\"";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block22 = toBytes(block22);

    private static final String block23 = "\");\n        return;\n    }\n    var msg;\n    if ((dst_category_ids == '') && (action_name == 'move'))\n    {\n        msg = \"";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block23 = toBytes(block23);

    private static final String block24 = "\";\n    }\n    else if (action_name == 'copy')\n    {\n        msg = \"";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block24 = toBytes(block24);

    private static final String block25 = "\";\n    }\n    else if (action_name == 'move')\n    {\n        msg = \"";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block25 = toBytes(block25);

    private static final String block26 = "\";\n    }\n    else if (action_name == 'recategorize')\n    {\n        msg = \"";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block26 = toBytes(block26);

    private static final String block27 = "\";\n    }\n    else\n    {\n        //should not enter this block\n        msg = 'Are you sure you want to ' + action_name + ' the selected item(s) ?';\n    }\n    if (confirm(msg)) {\n        var f = document.action_items_form;\n        f.pipe_delim_item_ids.value = ids;\n        if (action_name == 'copy')\n            f.action_doit.value = 'cp_items';\n        else if (action_name == 'move')\n            f.action_doit.value = 'mv_items';\n        else if (action_name == 'recategorize')\n            f.action_doit.value = 'recategorize_items';\n        else {\n            showError('Invalid operation \\\"' + action_name + '\\\"');\n                return;\n        }\n        f.category_id_list.value = dst_category_ids;\n        f.submit();\n    }\n}\n\nfunction check_bulk_edit_form(doit)\n{\n    var f = document.itm_list_form;\n    f.doit.value = doit;\n    if(f.onsubmit())\n        f.submit();\n}\n\nfunction check_bulk_add_form()\n{\n    var f = document.itm_list_form;\n    f.doit.value = 'bulk_add_submit';\n    f.pipe_delim_item_ids.value = '';\n\n    var checkboxes = f.itm_chkbox;\n\n    var length = getLength(checkboxes);\n    var errStr = '';\n\n    errStr += required_checkbox_validator(checkboxes, \"";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block27 = toBytes(block27);

    private static final String block28 = "\");\n\n    for (var i = 0; i < length; i++)\n    {\n        var obj = getObject(checkboxes,length, i);\n        if(obj.checked) {\n            errStr += check_item_by_row(i+1);\n        }\n    }\n\n    if(errStr == '')\n        f.submit();\n    else\n        showFormError(errStr);\n\n    return false;\n}\n\nfunction check_bulk_clone_form(doit)\n{\n    var f = document.itm_list_form;\n    f.doit.value = doit;\n\n    if(f.onsubmit())\n        f.submit();\n}\n\n</script>\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block28 = toBytes(block28);

    private static final String block29 = "\n <!--i18n_begin by asmith, 2004-07-17 -->\n ";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block29 = toBytes(block29);

    private static final String block30 = "\n <script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n <!--i18n_end                            -->\n<script src=\"/js/tools.js\"></script>\n<script src=\"/js/tree.js\"></script>\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block30 = toBytes(block30);

    private static final String block31 = "\n<br>\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block31 = toBytes(block31);

    private static final String block32 = "\n<p>\n<script language='JavaScript'>\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block32 = toBytes(block32);

    private static final String block33 = "\n</script>\n\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block33 = toBytes(block33);

    private static final String block34 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block34 = toBytes(block34);

    private static final String block35 = "\n// alert(sPerformance);\n</script>\n\n  </body>\n";
    private static final byte[] Contents_ccd_content_item_list_popup_jsp_block35 = toBytes(block35);

    /**
     * Page object id of this page, used for the access check, the window title, the registered
     * page URL and the performance records.
     */
    static int subMenu = ResourceList.PAGE_OBJ_ITEM_LIST_POPUP;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/item_list_popup.jsp#1 $";
    static final String cvsTagName = "$Name:  $";

    private static JspFunctionMapper fnMapper = JspFunctionMapper.getInstance();

    /**
     * Releases the classic tag and every enclosing tag above it by following getParent links until
     * it reaches null; SimpleTag instances are only stepped over, because they have no release
     * method.
     */
    private static void releaseTags(JspTag tagToRelease) {

      JspTag curTag = tagToRelease;

      // walk up the tag tree, releasing every classic tag on the way
      while (curTag != null) {
        if (curTag instanceof Tag) {
          Tag classicTag = (Tag) curTag;
          // The parent is read before release() so the walk does not rely on tag state that
          // release may reset.
          curTag = classicTag.getParent();
          try {
            classicTag.release();
          } catch (Exception any) {
            // a failing release must not stop the walk
          }
        }
        else {
          // A SimpleTag is not released; the walk only moves on to its parent.
          curTag = ((SimpleTag) curTag).getParent();
        }
      }

    }

    /**
     * Casts the servlet context to a StaleChecker, so this only works in a container whose context
     * implements that interface.
     */
    public boolean _isStale()
    {
       return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Checks the page and the six files it includes, one at a time, each against the fixed values
     * recorded for it, and returns true at the first one reported stale; false means that none of
     * the seven changed.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker)
    {

       if (checker.isResourceStale("/ccd_content/item_list_popup.jsp", 1196976796000l, "9.2.2.0", "America/Los_Angeles")) return true;

       if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;

       if (checker.isResourceStale("//utils/header-popup.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;

       if (checker.isResourceStale("//js/itemAction.jsp.include", 1196976809000l, "9.2.2.0", "America/Los_Angeles")) return true;

       if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;

       if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;

       if (checker.isResourceStale("//utils/footer-popup.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;

       return false;
    }

  /**
   * Writes one static block, using either its bytes encoded ahead of time or its text, whichever
   * the current state allows.
   */
  private static void writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter writer, String text, byte[] bytes) throws java.io.IOException
  {
      // The byte path needs both conditions: every block encoded without error at class load, and
      // a response charset that hasEncodingChanged accepts. In that case the writer is taken to be
      // a ByteWriter.
      if (_encodedBytesOk && !hasEncodingChanged(response))
        {
          weblogic.servlet.jsp.ByteWriter out = (weblogic.servlet.jsp.ByteWriter) writer;
          out.write(bytes, text);
      } else {
          // Fallback path in which the writer encodes the text with the response's current
          // charset; toBytes returns null on failure, so the byte arrays cannot be used here.
          writer.print(text);
      }
  }


  /**
   * Reports whether the response charset differs from the one used to encode the blocks. The four
   * listed names count as matching, so the bytes stay usable for them.
   */
  private static boolean hasEncodingChanged(javax.servlet.ServletResponse response) {
    String currentEncoding = response.getCharacterEncoding();

    // Example: "Cp1252" or "ASCII" returns false, so the bytes are written; "UTF-8" reaches the
    // final return true, so writeText prints the text instead. A null charset matches none of the
    // names and also counts as changed.
    if (_originalEncoding.equals(currentEncoding) ||
        "Cp1252".equals(currentEncoding) ||
        "ISO8859_1".equals(currentEncoding) ||
        "ASCII".equals(currentEncoding)) {

      return false;

    }
    else if ("ISO-8859-1".equals(currentEncoding)) {
      return false;
    }
    return true;

  }

  /**
   * Encodes one static block when the class loads. On an unsupported charset it returns null and
   * sets _encodedBytesOk to false, which sends every later writeText call down the text path.
   */
  private static byte[] toBytes(String s){
     try {
      return s.getBytes(_originalEncoding);
    } catch (java.io.UnsupportedEncodingException uee) {
      _encodedBytesOk = false;
      return null;
    }
  }


  /**
   * Handles one request from start to end. Output goes through the page context's buffered writer,
   * so out.clear() can still throw away the markup written so far before a forward.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    JspTag tag = null;
  // Requests a session, a buffer of 8192 characters and automatic flushing; the buffer is what
  // lets the clear-and-forward branches below drop output, as long as it has not been flushed yet.
  PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
          null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter writer = out;
    // Creates the session if there is none, because the synchronized block below locks on this
    // session and stores the context in it.
    HttpSession session = request.getSession(true);
  try {
writeText(response, out, block0 ,Contents_ccd_content_item_list_popup_jsp_block0);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block2 ,Contents_ccd_content_item_list_popup_jsp_block2);
writeText(response, out, block2 ,Contents_ccd_content_item_list_popup_jsp_block2);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block2 ,Contents_ccd_content_item_list_popup_jsp_block2);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block2 ,Contents_ccd_content_item_list_popup_jsp_block2);

    HTTPUtils.setHttpServletResponseHeadersForHTML(response);

writeText(response, out, block2 ,Contents_ccd_content_item_list_popup_jsp_block2);
writeText(response, out, block3 ,Contents_ccd_content_item_list_popup_jsp_block3);

AustinContext austinContext = null;
// Locking on the session makes the lookup and the creation one step, so two requests in the same
// session cannot each create and store a separate context.
synchronized (session) {
    austinContext = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
    if (austinContext == null) {
        austinContext = new AustinContext();
        pageContext.setAttribute("ctx", austinContext, PageContext.SESSION_SCOPE);
    }
}

writeText(response, out, block4 ,Contents_ccd_content_item_list_popup_jsp_block4);

    // This right-to-left check uses the locale held before any "language" parameter is applied
    // further down; the second check inside the head comes after that override.
    if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) {

writeText(response, out, block5 ,Contents_ccd_content_item_list_popup_jsp_block5);

    }

writeText(response, out, block6 ,Contents_ccd_content_item_list_popup_jsp_block6);

    
    HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
    
    // allows the performance profile link to be shown in the footer
    boolean popupFlag = true;

    // The trigo_login parameter causes the context to be initialized from this request before the
    // validity check below.
    String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),null);
    if( null!=trigoLogin ) {
      austinContext.initializeContextFromRequest(fuzaoRequest);
    }
    
    // An invalid security context sends the request to the login page. This check comes before the
    // try block, so an early return here skips the thread registration and the finally cleanup.
    if( !austinContext.getSecurityContext().isValid() ) {
      // Remember where to come back to after login
      String trigoForward = 
          subMenu==ResourceList.PAGE_OBJ_SECURE_INVOKER || null!=trigoLogin ?
            fuzaoRequest.getRequestURI()+"?"+fuzaoRequest.getQueryString() : null;
      // The return address is the full URI with its query string, kept only for the secure invoker
      // page or a request that carries trigo_login; in every other case null is stored.
      austinContext.getGUIContext().setJSPForwardURL(trigoForward);
      
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);

      // The forward needs an uncommitted response, so the buffered markup already written is
      // discarded first.
      out.clear();
      String newPagePath = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ENTER_LOGIN);
      String[][] newPageParams = new String[][] {
          };

      String charset = fuzaoRequest.getCharacterEncoding();
      // The request charset defaults to ISO-8859-1 when the client did not send one; it is used
      // only if the login forward has parameters.
      if(charset == null) charset = "ISO-8859-1";

      // The parameter array is empty, so the plain forward is always the branch taken; makeURI
      // would only run if parameters were added to it.
      if( newPageParams.length==0 ) {
        pageContext.forward( newPagePath );
      } else {
        pageContext.forward( HttpParsing.makeURI(newPagePath, newPageParams, charset) );
      }
      return;
    }
    
    try{
      
      // Registers the page URL for this thread; the outer finally unregisters it, even after the
      // access-denied return below.
      FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));
  
      // The log is reset so this page's profile starts empty; the finally block ends it with the
      // same "Page::" label and then dumps it.
      austinContext.getPerfLog().reset();
      austinContext.getPerfLog().begin("Page::" + austinContext.getPageURL(subMenu));
      
      // Access is looked up under the object-action name built as the page id plus "__view".
      int objectAndActionId = ObjectActionInfo.getObjectActionId(austinContext.getPageId(subMenu)+"__view");
      boolean hasPageAccess=austinContext.getSecurityContext().hasAccess(objectAndActionId);
  
      // The enterprise page, panes and servers are always accessible
      if((ObjectActionInfo.getObjectActionName(objectAndActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) || 
          (ObjectActionInfo.getObjectActionName(objectAndActionId).endsWith("PANE__view")) ||
          (ObjectActionInfo.getObjectActionName(objectAndActionId).endsWith("SERVER__view"))) {
        // Any action name equal to the enterprise page or ending in PANE__view or SERVER__view
        // counts as accessible, whatever the security context returned.
        hasPageAccess=true;
      }
  
      // Access also holds for a fixed set of pages, such as no-privilege, sign-out and the
      // renderer, whatever the permissions.
      boolean hasAccess = ((subMenu==ResourceList.PAGE_OBJ_NO_PRIVILEGE) || 
                           (subMenu==ResourceList.PAGE_OBJ_SIGN_OUT) || hasPageAccess ||
                           (subMenu==ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) ||
                           (subMenu==ResourceList.PAGE_OBJ_RENDERER) ||
                           (subMenu==ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)) ||
                           (subMenu==ResourceList.PAGE_OBJ_SIGN_OUT);
  
      // A page flagged as Austin-only needs isAustin(); any other page passes this part.
      boolean hasAustinOnlyAccess = !austinContext.getPageAustinOnlyFlag(subMenu) || austinContext.isAustin();
      // Access is refused only if a check above failed and the page id does not start with "HELP_"
      // (indexOf is 0 only for that prefix); help pages are never sent away here.
      if ((!hasAccess || !hasAustinOnlyAccess) && (austinContext.getPageId(subMenu).indexOf("HELP_") != 0)) {
          // Marks the context invalid before the forward, so the next request for this session is
          // sent to login by the validity check above.
          austinContext.setValid(false);
          out.clear();
          pageContext.forward( Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ENTER_LOGIN) );
          return;
      }
      
      // Records this page as the current sub-menu in the session's GUI context.
      austinContext.getGUIContext().setCurrentSubMenu(subMenu);
  
      austinContext.getCompanyId();
      
writeText(response, out, block2 ,Contents_ccd_content_item_list_popup_jsp_block2);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block2 ,Contents_ccd_content_item_list_popup_jsp_block2);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block2 ,Contents_ccd_content_item_list_popup_jsp_block2);

    String sFontClass = "";
    // With the configuration value GB18030_enabled set to "on", a font style is inserted into the
    // tooltip cell that the show() script builds; otherwise an empty string is inserted.
    if(Configuration.getValue("GB18030_enabled","off").equals("on")) {
      sFontClass="style=\"font-family:宋体-18030\"";
    }

writeText(response, out, block2 ,Contents_ccd_content_item_list_popup_jsp_block2);
writeText(response, out, block7 ,Contents_ccd_content_item_list_popup_jsp_block7);

      out.print(  sFontClass );
writeText(response, out, block8 ,Contents_ccd_content_item_list_popup_jsp_block8);

    

    // The timer starts here; it stops just before the footer, so the server time it reports covers
    // the head, the lookup and the rendering.
    AustinTimer timer = new AustinTimer();
    
    // Override the locale from the "language" request parameter
    if(null!=fuzaoRequest.getParameter("language")){
      String lang = fuzaoRequest.getParameter("language");
      String country="";
      String language="";
      String variant="";
      // Splits the parameter on "_" into language, country and variant. Example: "fr_CA" gives
      // language "fr", country "CA" and an empty variant; an empty value gives three empty parts.
      StringTokenizer st = new StringTokenizer(lang, "_");
      if(st.hasMoreTokens())
      {
        language=st.nextToken();
        if (st.hasMoreTokens()) {
          country=st.nextToken();
          if (st.hasMoreTokens()) {
            variant=st.nextToken();  
          }
        }
      }
      
      // The new locale is stored in the session's locale context, so it also applies to later
      // requests, not just to this page.
      Locale alocale = new Locale (language,country,variant);
      austinContext.getLocaleContext().setLocale(alocale);
    }
    
writeText(response, out, block9 ,Contents_ccd_content_item_list_popup_jsp_block9);

    // Checked again after the optional locale override, so this direction attribute can differ
    // from the one written on the first html tag.
    if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) {

writeText(response, out, block5 ,Contents_ccd_content_item_list_popup_jsp_block5);

    }

writeText(response, out, block10 ,Contents_ccd_content_item_list_popup_jsp_block10);

    // Each message below is placed inside a quoted script literal, so it goes through escapeForJS
    // first; an unescaped quote in a message would end the literal and break the script.
    out.print(  String.valueOf(Tools.displayTitle(austinContext, subMenu)) );
writeText(response, out, block11 ,Contents_ccd_content_item_list_popup_jsp_block11);

    out.print(  String.valueOf(Const.CHARSET_VALUE) );
writeText(response, out, block12 ,Contents_ccd_content_item_list_popup_jsp_block12);

    out.print(  String.valueOf(UtilBean.getHeadFont()) );
writeText(response, out, block13 ,Contents_ccd_content_item_list_popup_jsp_block13);

writeText(response, out, block14 ,Contents_ccd_content_item_list_popup_jsp_block14);

writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);

    out.print(  String.valueOf(austinContext.getGUIContext().getLook().getStyleSheet()) );
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);

    out.print(  String.valueOf(UtilBean.getAppFont(austinContext)) );
writeText(response, out, block15 ,Contents_ccd_content_item_list_popup_jsp_block15);

    // The body onload handler always calls doInitialStuff(), followed by any script stored in the
    // request attribute. Example: an attribute value of "init2();" gives
    // "doInitialStuff();init2();".
    String sJsMuticle = "doInitialStuff();";
    String sJsExtra = (String) fuzaoRequest.getAttribute("header-popup-onload-js");

    if (sJsExtra != null) {
      sJsMuticle += sJsExtra;
    }

writeText(response, out, block16 ,Contents_ccd_content_item_list_popup_jsp_block16);

    out.print(  sJsMuticle );
writeText(response, out, block17 ,Contents_ccd_content_item_list_popup_jsp_block17);

writeText(response, out, block2 ,Contents_ccd_content_item_list_popup_jsp_block2);

writeText(response, out, block18 ,Contents_ccd_content_item_list_popup_jsp_block18);

writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);

writeText(response, out, block19 ,Contents_ccd_content_item_list_popup_jsp_block19);

    // Shown by check_selected_items when no item checkbox is selected.
    out.print(  String.valueOf(StringUtils.escapeForJS(austinContext.getMessage(ResourceList.CATEGORY_ERROR_SELECT_ATLEAST_ONE_ITEM))) );
writeText(response, out, block20 ,Contents_ccd_content_item_list_popup_jsp_block20);

    out.print(  String.valueOf(StringUtils.escapeForJS( austinContext.getMessage(ResourceList.ITEM_INFO_DELETE_SELECTED_ITEMS_ORNOT))) );
writeText(response, out, block21 ,Contents_ccd_content_item_list_popup_jsp_block21);

    // Base URL of the category selection window; the script adds "?dst_ctr_id=" and the tree id
    // when it opens the window for move or copy.
    out.print(  String.valueOf(Tools.getURL(austinContext, ResourceList.PAGE_OBJ_SELECT_MKT_CATEGORY)) );
writeText(response, out, block22 ,Contents_ccd_content_item_list_popup_jsp_block22);

    out.print( String.valueOf(StringUtils.escapeForJS( austinContext.getMessage(ResourceList.ITEM_INFO_NO_CATEGORIES_SELECTED))) );
writeText(response, out, block23 ,Contents_ccd_content_item_list_popup_jsp_block23);

    out.print(  String.valueOf(StringUtils.escapeForJS( austinContext.getMessage(ResourceList.ITEM_INFO_UNCATEGORIZE_ITEMS_IN_HIERARCHY))) );
writeText(response, out, block24 ,Contents_ccd_content_item_list_popup_jsp_block24);

    out.print( String.valueOf(StringUtils.escapeForJS( austinContext.getMessage(ResourceList.ITEM_INFO_COPY_SELECTED_ITEMS))) );
writeText(response, out, block25 ,Contents_ccd_content_item_list_popup_jsp_block25);

    out.print( String.valueOf(StringUtils.escapeForJS( austinContext.getMessage(ResourceList.ITEM_INFO_MOVE_SELECTED_ITEMS))) );
writeText(response, out, block26 ,Contents_ccd_content_item_list_popup_jsp_block26);

    out.print( String.valueOf(StringUtils.escapeForJS( austinContext.getMessage(ResourceList.ITEM_INFO_RECATEGORIZE_SELECTED_ITEMS))) );
writeText(response, out, block27 ,Contents_ccd_content_item_list_popup_jsp_block27);

    // Used by required_checkbox_validator in check_bulk_add_form when no row is checked.
    out.print( String.valueOf(StringUtils.escapeForJS( austinContext.getMessage(ResourceList.ITEM_INFO_SELECT_ITEM_TO_ADD).toString())) );
writeText(response, out, block28 ,Contents_ccd_content_item_list_popup_jsp_block28);

writeText(response, out, block29 ,Contents_ccd_content_item_list_popup_jsp_block29);

writeText(response, out, block30 ,Contents_ccd_content_item_list_popup_jsp_block30);

    ItemDataSource itemSource = null;
    ICatalog catalog = null;
    ICategory category = null;

    // The ids come from the cat_id, ctr_id and ctg_id parameters; below, the category and the
    // catalog are loaded only if both ids are valid.
    int category_id = Checks.checkCategoryId(fuzaoRequest.getParameter("cat_id"));
    int category_tree_id = Checks.checkCategoryTreeId(fuzaoRequest.getParameter("ctr_id"));
    int catalog_id = Checks.checkCatalogId(fuzaoRequest.getParameter("ctg_id"));    

    // The three ids are written back as hidden inputs and handed to the view, which receives this
    // buffer together with the table, attribute and script buffers.
    StringBuffer hiddenInputs = new StringBuffer(5000);
    hiddenInputs.append("<input type=hidden name=cat_id value=" + category_id + ">\n");
    hiddenInputs.append("<input type=hidden name=ctr_id value=" + category_tree_id + ">\n");
    hiddenInputs.append("<input type=hidden name=ctg_id value=" + catalog_id + ">\n");

    StringBuffer scripts = new StringBuffer(5000);

    // The button list always contains a close-window button, which is printed below the table even
    // when no items are listed.
    ButtonList buttonList = new ButtonList();
    buttonList.addButton(UtilBean.getSubmitButtonJS(austinContext, 
                                                    austinContext.getMap(ResourceList.COMMON_MAP_CLOSE_WINDOW), 
                                                    "onclick='self.close(); return false;'", 
                                                    true));

    // Stays 0 unless both ids are valid, so invalid ids and an empty category both lead to the "No
    // items returned." table.
    int recordCount = 0;
    String dispFullPaths = "";

    if (Checks.isCategoryIdValid(category_id) && Checks.isCatalogIdValid(catalog_id)) {

      catalog = austinContext.getCatalogMgr().getCatalogById(catalog_id);
      category = austinContext.getCatalogMgr().getCategoryTreeById(category_tree_id).getCategory(category_id);
      CategorySelection categorySelections = new CategorySelection(austinContext, catalog, category);

      itemSource = new ItemDataSource(austinContext, categorySelections);
      // The item count comes from the data source over the category selection, and it chooses the
      // label and the branch below.
      recordCount = itemSource.size();

      // "\uf8ff" separates the path segments; it is replaced by the delimiter image
      String fullPath = (String)(category.getFullPaths("\uf8ff", true).get(0));
      // The path is HTML-escaped before the separator is swapped for the image markup, so the
      // image tag inserted next is not escaped; only the first of the category's full paths is
      // used.
      String formattedPath = StringUtils.escapeForHTML(fullPath);
      dispFullPaths = StringUtils.replaceString(formattedPath, "\uf8ff",
                                                austinContext.getImage(ResourceList.CATALOG_IMAGE_CATEGORY_FULL_PATH_DELIMITER).toString(-1, -1, "absmiddle"));

      // Example: a count of 1 gives "1 item in category '...'", and a count of 3 gives "3 items in
      // category '...'".
      if (recordCount == 1) {
        dispFullPaths = "1 item in category '" + dispFullPaths + "'";
      }
      else {
        dispFullPaths = recordCount + " items in category '" + dispFullPaths + "'";
      }
    }

    // Writes a one-row placeholder table in place of the item view.
    if (recordCount == 0) {
      TableBean tb_no_rec = new TableBean(null, austinContext, subMenu, "No Items items category", 1, null, null, "");
      tb_no_rec.addRow(new String[]{"No items returned."});
      out.println(tb_no_rec.displayTable());
    }
    else {
      StringBuffer table = new StringBuffer(5000);
      StringBuffer attributes = new StringBuffer(5000);
      // Fills the table and attribute buffers and may add to the hidden inputs and scripts.
      // Catalog and itemSource are non-null here, because recordCount is above zero only after
      // both were set.
      ItemSetView.displayItemPopupAttributes(fuzaoRequest, catalog, austinContext,
                                              itemSource, subMenu, dispFullPaths,
                                              false, buttonList,
                                              table, attributes,
                                              hiddenInputs, scripts);

writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);

      out.print( table );
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);

      out.print( attributes );
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);

    }

writeText(response, out, block31 ,Contents_ccd_content_item_list_popup_jsp_block31);

    // The button list and the collected scripts are printed whether or not any items were found.
    out.print( buttonList );
writeText(response, out, block32 ,Contents_ccd_content_item_list_popup_jsp_block32);

    out.print( scripts );
writeText(response, out, block33 ,Contents_ccd_content_item_list_popup_jsp_block33);

writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block2 ,Contents_ccd_content_item_list_popup_jsp_block2);

writeText(response, out, block34 ,Contents_ccd_content_item_list_popup_jsp_block34);

      // A failure while timing is only printed, so the page footer is still written.
      try {
          timer.stop();
          // Appends the server time to the client-side sPerformance string started in the script
          // block just above, and records it for this page id.
          out.println("sPerformance += \"[Server (ms): " +  timer.getDiff() + "]\";");
          AustinPerformance.update(subMenu, timer.getDiff());
      } catch(java.lang.Throwable t) {
          t.printStackTrace();
      }
writeText(response, out, block35 ,Contents_ccd_content_item_list_popup_jsp_block35);

writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block2 ,Contents_ccd_content_item_list_popup_jsp_block2);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);

    } catch(java.lang.Throwable t) {

        // Any error during rendering is turned into a script that sends the top window to the
        // static error page, with the user's locale setting passed as a query parameter.
        String sErrorJS = "";
        String sLocale = StringUtils.checkString(austinContext.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
        sErrorJS = "<script language=\"JavaScript\">\n" +
                   "top.document.location.href = \"" + Tools.getURL(austinContext, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale="+sLocale+"\"\n" +
                   "</script>\n";

        try {
            // AustinException is left out of this log; any other throwable is logged with its
            // stack trace.
            if (!(t instanceof AustinException)) {
                Logger.getLogger("jsp.footer").error("Not an AustinException", t);
            }
            // With exception_visible set to "true" and an Austin user, the redirect script is
            // replaced by an error display that shows the stack trace.
            if ("true".equals(Configuration.getValue("exception_visible", "")) && austinContext.isAustin()) {
                CharArrayWriter  caw= new CharArrayWriter(1000);
                PrintWriter pw = new PrintWriter(caw);
                t.printStackTrace(pw);
                sErrorJS = UtilBean.showError(austinContext, caw.toString());
                pw.close();
            }

        } catch (Throwable t2) {
            // the error page redirect is written out regardless
        } finally {
            // Runs even if building the error display failed, so the client always gets either the
            // redirect script or the error display.
            out.println(sErrorJS);
        }
        
    } finally {

        try {

            // The page's database state is cleaned up before useTransaction is called, so the
            // profile dump below runs in its own transaction, which is committed or rolled back
            // here.
            austinContext.getDBContext().cleanUp();

            austinContext.getPerfLog().end("Page::" + austinContext.getPageURL(subMenu));
            austinContext.getDBContext().useTransaction();
            // The dump returns the profile id that is linked from the optional profile message
            // below.
            int profile_id=austinContext.getPerfLog().dump();

            try {
              // The profile link appears only if the session holds PERF_POPUP; popupFlag is always
              // true on this page.
              if (austinContext.getSessionContext().getFromSession("PERF_POPUP") != null) {
                if( popupFlag ) {
                  String pURL = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+profile_id;
                  String _dispStr = UtilBean.getSubmitButtonJS(austinContext, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + pURL + "'); return false;\"", false, null);
                  out.println(UtilBean.showResult(austinContext, "Profile info for " + profile_id + " ready at " + _dispStr));
                }
              }
            } catch (Throwable t2) {
              Logger.getLogger("jsp.footer").error("Could not display popup", t2);
            }

            austinContext.getDBContext().commit();

        } catch (Throwable t2) {
            // Any failure while closing the log rolls back the profile transaction; the finally
            // clause then cleans up the database context in both cases.
            austinContext.getDBContext().rollback();                        
            t2.printStackTrace();
            Logger.getLogger("jsp.footer").error("Performance: rollback", t2);
        } finally {
            austinContext.getDBContext().cleanUp();
        }
        
        // Undoes the registration made at the start of the try block, including after the
        // access-denied return.
        FuzaoThread.unregisterThread();

    } 

    // Check if jsp forward with parameters was requested via austinContext
    if ((null != austinContext) &&
        (null != austinContext.getGUIContext()) &&
        (austinContext.getGUIContext().isJSPForwardSet())) {

       // A forward stored on the GUI context while the page ran takes effect here, once all
       // cleanup is done; the markup written so far is discarded.
       StringBuffer pathAndQueryParams = new StringBuffer("");
       
       //append parameters
       HashMap params = austinContext.getGUIContext().getJSPForwardParams();
       // The parameters are joined into a query string: the first with "?" and the rest with "&".
       // HashMap iteration order is not defined, so the order of the parameters can vary.
       if(null != params && params.size() > 0) {
       
         int index = 0;

         for (Iterator iter= params.entrySet().iterator(); iter.hasNext(); ) {  
         
            Map.Entry mEntry = (Map.Entry)iter.next();
         
            String key = (String)mEntry.getKey();
            String val = (String)mEntry.getValue();
            if(index == 0)
            {
              pathAndQueryParams.append("?" + key + "=" + val + "");     
            }
            else
            {
              pathAndQueryParams.append("&" + key + "=" + val + "");   
            }
            index++;
          }


       }
       
       // Re-read the UTF-8 bytes of the query as ISO-8859-1 characters
       String sNewPathAndQueryParams = new String(pathAndQueryParams.toString().getBytes("UTF-8"), "ISO8859-1");
       // The query was re-read as ISO-8859-1, one character per UTF-8 byte; for example "é", two
       // bytes in UTF-8, becomes two characters. It is appended to the stored forward URL.
       String newPagePath = austinContext.getGUIContext().getJSPForwardURL() + sNewPathAndQueryParams;
         
       // Invalidate jsp_forward
       austinContext.getGUIContext().setJSPForwardURL(null); 
       // The forward URL was cleared first, so later pages using this session's context do not
       // forward again; clearing the buffer lets the forward start from an empty response.
       out.clear();
       pageContext.forward( newPagePath ); 
       return;
       
    }

  
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);
writeText(response, out, block1 ,Contents_ccd_content_item_list_popup_jsp_block1);

        } catch (Throwable t) {
            // SkipPageException only means the page stopped rendering early, so it is ignored; any
            // other throwable goes to the page's error handling.
            if (!(t instanceof SkipPageException)){
                // Pops any nested body writers until out is the page writer captured at the start,
                // so the error output goes to the real response.
                while (out != null && out != writer) {
                    out = pageContext.popBody();
                }
                releaseTags(tag);
                // Delegates to the page context, which forwards to the configured error page or
                // throws the error on as a ServletException.
                pageContext.handlePageException(t);
            }
        }
        
    }

}
