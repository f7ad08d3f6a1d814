/*
 * Serves the spec mapping console page. It checks the session's login and page rights, optionally
 * deletes one spec map, and then renders an HTML page that lists the company's spec maps with
 * view, edit, delete and new-map controls. _jspService drives everything: it writes fixed HTML
 * fragments through _writeText, mixes in values taken from the session-scoped ctx, and calls
 * populateRow once per map record to fill the table cells. Because ctx lives in the session, the
 * validity flags, locale and forward URL it carries outlast a single request. Once the login check
 * has passed, a finally block releases the database context, stores the performance log and
 * unregisters the thread, and only after that is a pending forward kept in ctx carried out.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.SkipPageException;

import weblogic.utils.http.HttpParsing;

/**
 * A JSP page servlet for the WebLogic runtime. Through StaleIndicator the container can ask, via
 * _isStale, whether the page or any of its included fragments has changed since it was built.
 */
public final class __mapping_console extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

    /**
    * Tells if the bytes of content should be encoded with
    * charset setting of the response. If the charset used
    * by the browser was ISO-8859-1 or some of its distinctive
    * names then the encoded bytes are emitted out to the stream
    * directly without going through creation of a String to encode.
    * @see weblogic.servlet.jsp.ByteWriter
    */
    private static boolean encodedBytesOk = true;

    /**
     * This charset pre-encodes every blockNBytes array at class load. Together with the aliases
     * listed in _hasEncodingChanged, it also decides when those bytes may be written straight to
     * the stream.
     */
    private static final String originalEncoding = "ISO-8859-1";
    


    /**
     * An HTML comment banner that opens every response, including the one that is then cleared and
     * forwarded to the login page.
     */
    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";


    /**
     * Every blockNBytes array comes from _getBytes during static initialisation. If ISO-8859-1
     * were unsupported the arrays would be null, but encodedBytesOk would then be false and
     * _writeText would never read them.
     */
    private static final byte[] block0Bytes = _getBytes( block0 );

    private static final String block1 = "\n";


    private static final byte[] block1Bytes = _getBytes( block1 );

    private static final String block2 = "\n\n";


    private static final byte[] block2Bytes = _getBytes( block2 );

    private static final String block3 = "\n\n\n";


    private static final byte[] block3Bytes = _getBytes( block3 );

    private static final String block4 = "\n<html ";


    private static final byte[] block4Bytes = _getBytes( block4 );

    /**
     * Written only when the user's locale is in a bidi region, between block4 and block6 and again
     * between block12 and block13, so both html tags get a right-to-left direction.
     */
    private static final String block5 = " dir=\"RTL\" ";


    private static final byte[] block5Bytes = _getBytes( block5 );

    private static final String block6 = ">\n";


    private static final byte[] block6Bytes = _getBytes( block6 );

    private static final String block7 = "<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n";


    private static final byte[] block7Bytes = _getBytes( block7 );

    private static final String block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";


    private static final byte[] block8Bytes = _getBytes( block8 );

    private static final String block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";


    private static final byte[] block9Bytes = _getBytes( block9 );

    /**
     * Ends partway through a td tag's attributes. _jspService prints fontStyle, which is either
     * empty or a font-family style, before block11, so the two blocks must stay adjacent for the
     * markup to close correctly.
     */
    private static final String block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";


    private static final byte[] block10Bytes = _getBytes( block10 );

    /**
     * The show function first opens the popup created in block10 at a throwaway size, only to read
     * its scrollWidth. It then reopens the popup at that width next to the event's offset
     * position, so long option texts get a popup wide enough to fit.
     */
    private static final String block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";


    private static final byte[] block11Bytes = _getBytes( block11 );

    private static final String block12 = "\n\n<html ";


    private static final byte[] block12Bytes = _getBytes( block12 );

    private static final String block13 = ">\n<head>\n<title>";


    private static final byte[] block13Bytes = _getBytes( block13 );

    private static final String block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";


    private static final byte[] block14Bytes = _getBytes( block14 );

    private static final String block15 = "\">\n\n";


    private static final byte[] block15Bytes = _getBytes( block15 );

    private static final String block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";


    private static final byte[] block16Bytes = _getBytes( block16 );

    private static final String block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";


    private static final byte[] block17Bytes = _getBytes( block17 );

    /**
     * block18 through block28 form one script that is split wherever server values are injected.
     * Each split before a threshold or a setTimeout delay is followed by (maxSessionIdle -
     * maxSessionIdleWarning) * 1000. The two splits inside confirm strings are followed by the
     * localized session timeout message.
     */
    private static final String block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";


    private static final byte[] block18Bytes = _getBytes( block18 );

    private static final String block19 = ")\n        {\n            if (window.confirm(\"";


    private static final byte[] block19Bytes = _getBytes( block19 );

    private static final String block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";


    private static final byte[] block20Bytes = _getBytes( block20 );

    private static final String block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";


    private static final byte[] block21Bytes = _getBytes( block21 );

    /**
     * Begins with "-timeSinceLastPost", which joins with the delay printed just before it. The
     * rescheduled check then fires after only the time left until the warning threshold.
     */
    private static final String block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";


    private static final byte[] block22Bytes = _getBytes( block22 );

    private static final String block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";


    private static final byte[] block23Bytes = _getBytes( block23 );

    private static final String block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";


    private static final byte[] block24Bytes = _getBytes( block24 );

    private static final String block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";


    private static final byte[] block25Bytes = _getBytes( block25 );

    private static final String block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";


    private static final byte[] block26Bytes = _getBytes( block26 );

    private static final String block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";


    private static final byte[] block27Bytes = _getBytes( block27 );

    private static final String block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";


    private static final byte[] block28Bytes = _getBytes( block28 );

    private static final String block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";


    private static final byte[] block29Bytes = _getBytes( block29 );

    /**
     * Declares empty bookmark variables. block31 to block34 fill them in only for pages that are
     * addable or bookmarkable.
     */
    private static final String block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";


    private static final byte[] block30Bytes = _getBytes( block30 );

    private static final String block31 = "\n   page_bookmark_mylinks_submenu_id = '";


    private static final byte[] block31Bytes = _getBytes( block31 );

    private static final String block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";


    private static final byte[] block32Bytes = _getBytes( block32 );

    private static final String block33 = "', '";


    private static final byte[] block33Bytes = _getBytes( block33 );

    private static final String block34 = "');\n           }\n        }\n    }\n";


    private static final byte[] block34Bytes = _getBytes( block34 );

    /**
     * block35 and block36 wrap the breadcrumb markup inside a double-quoted JavaScript string. The
     * literal parts of that markup, built in _jspService, use only single quotes, which keeps the
     * string intact.
     */
    private static final String block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";


    private static final byte[] block35Bytes = _getBytes( block35 );

    private static final String block36 = "\";\n    }\n}\n\n</script>\n\n";


    private static final byte[] block36Bytes = _getBytes( block36 );

    /**
     * block37 to block41 define the smartrenderer message strings, which are escaped with
     * escapeForJS, plus the isBidiUser and ignoreLengthCheck booleans printed between them.
     */
    private static final String block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";


    private static final byte[] block37Bytes = _getBytes( block37 );

    private static final String block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";


    private static final byte[] block38Bytes = _getBytes( block38 );

    private static final String block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";


    private static final byte[] block39Bytes = _getBytes( block39 );

    private static final String block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";


    private static final byte[] block40Bytes = _getBytes( block40 );

    private static final String block41 = ";\n\n</script>\n";


    private static final byte[] block41Bytes = _getBytes( block41 );

    /**
     * Holds the client-side functions that fill and submit the hidden forms. The block stops
     * inside submitMapDeleteForm, where the console's own URL is printed as the form action.
     * Deletes therefore post back to this page with doit=delete_map, while view and edit keep
     * map_edit_form's spec map action.
     */
    private static final String block42 = "\n\n<script language=\"JavaScript\">\nfunction submitSpecEditForm(specId, specType) {\n    var f = document.spec_edit_form;\n    f.specid.value = specId;\n    f.submit();\n    return true;\n}\n\nfunction submitMapViewForm(specMapId, ctgId, srcSpecId, dstSpecId) {\n    var f = document.map_edit_form;\n    f.spec_map_id.value = specMapId;\n    f.sel_ctg_id.value = ctgId;\n    f.srcspec_id.value = srcSpecId;\n    f.dstspec_id.value = dstSpecId;\n    f.doit.value = 'view_map';\n    f.submit();\n    return true;\n}\n\nfunction submitMapEditForm(specMapId, ctgId, srcSpecId, dstSpecId) {\n    var f = document.map_edit_form;\n    f.spec_map_id.value = specMapId;\n    f.sel_ctg_id.value = ctgId;\n    f.srcspec_id.value = srcSpecId;\n    f.dstspec_id.value = dstSpecId;\n    f.doit.value = 'edit_map';\n    f.submit();\n    return true;\n}\n\nfunction submitMapDeleteForm(specMapId) {\n    var f = document.map_edit_form;\n    f.spec_map_id.value = specMapId;\n    f.action = '";


    private static final byte[] block42Bytes = _getBytes( block42 );

    private static final String block43 = "';\n    f.doit.value = 'delete_map';\n    f.submit();\n    return true;\n}\n\nfunction submitNewMapForm(mapType) {\n    var f = document.new_map_form;\n    f.map_type.value = mapType;\n    f.submit();\n    return true;\n}\n</script>\n\n";


    private static final byte[] block43Bytes = _getBytes( block43 );

    private static final String block44 = "\n<p>\n\n";


    private static final byte[] block44Bytes = _getBytes( block44 );

    /**
     * block45 to block53 open four hidden forms. Each form's action URL and its back-link fields
     * from specMappingConsoleLink are printed between the blocks.
     */
    private static final String block45 = "\n\n<form method=post name=map_edit_form action='";


    private static final byte[] block45Bytes = _getBytes( block45 );

    private static final String block46 = "'>\n<input type=hidden name=doit value=edit_map>\n<input type=hidden name=sequence value=5>\n<input type=hidden name=spec_map_id>\n<input type=hidden name=sel_ctg_id>\n<input type=hidden name=srcspec_id>\n<input type=hidden name=dstspec_id>\n";


    private static final byte[] block46Bytes = _getBytes( block46 );

    private static final String block47 = "\n</form>\n\n<form method=post name=new_map_form action='";


    private static final byte[] block47Bytes = _getBytes( block47 );

    private static final String block48 = "'>\n<input type=hidden name=doit value=new_map_with_type>\n<input type=hidden name=sequence value=2>\n<input type=hidden name=map_type>\n";


    private static final byte[] block48Bytes = _getBytes( block48 );

    private static final String block49 = "\n</form>\n\n<form method=post name=spec_edit_form action='";


    private static final byte[] block49Bytes = _getBytes( block49 );

    private static final String block50 = "'>\n<input type=hidden name=doit value=view>\n<input type=hidden name=specid>\n";


    private static final byte[] block50Bytes = _getBytes( block50 );

    private static final String block51 = "\n</form>\n\n<form method=post name=export_many_form action='";


    private static final byte[] block51Bytes = _getBytes( block51 );

    /**
     * The export form opens its result in a new browser window, so the console itself stays in
     * place.
     */
    private static final String block52 = "'  TARGET=\"_blank\">\n<input type=hidden name=doit value=''>\n";


    private static final byte[] block52Bytes = _getBytes( block52 );

    private static final String block53 = "\n</form>\n\n";


    private static final byte[] block53Bytes = _getBytes( block53 );

    private static final String block54 = "\n\n\n<!-- start footer -->\n\n";


    private static final byte[] block54Bytes = _getBytes( block54 );

    /**
     * Opens a script that computes the client-side time since initialTime. _jspService appends the
     * server time line before block56 closes the script.
     */
    private static final String block55 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";


    private static final byte[] block55Bytes = _getBytes( block55 );

    private static final String block56 = "\n// alert(sPerformance);\n</script>\n\n";


    private static final byte[] block56Bytes = _getBytes( block56 );

    private static final String block57 = "\n\n</body>\n</html>\n";


    private static final byte[] block57Bytes = _getBytes( block57 );





	/* DO NOT TOUCH MODULE AND SUBMENU !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! */
	static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_MAPPING_CONSOLE;
    static final String  cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/mapping_console.jsp#1 $";
    static final String  cvsTagName = "$Name$";
    private static javelin.jsp.JspFunctionMapper fnMapper = javelin.jsp.JspFunctionMapper.getInstance();
    /**
     * Walks from the given tag up through its parents. Classic Tag instances are released, and any
     * exception from release is ignored so the walk continues. For a SimpleTag the loop only moves
     * on to its parent, and it stops at a null parent.
     */
    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
        for(javax.servlet.jsp.tagext.JspTag current = tag; current != null;) {
         if(current instanceof javax.servlet.jsp.tagext.Tag) {
          javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag) current;
          current = t.getParent();
          try {t.release();}catch(Exception e){}
         } else {
	      javax.servlet.jsp.tagext.SimpleTag st =(javax.servlet.jsp.tagext.SimpleTag) current;
          current = st.getParent();

         }
        }
    }
    /**
     * Passes the servlet context, cast to a StaleChecker, to _staticIsStale.
     */
    public boolean _isStale() {
     javax.servlet.ServletContext container = getServletConfig().getServletContext();
	 weblogic.servlet.jsp.StaleChecker checker = (weblogic.servlet.jsp.StaleChecker) container;
     return _staticIsStale(checker);
    }
    /**
     * Asks the checker about the page and five included fragments in turn. It returns true at the
     * first resource reported stale and false only when none of the six are.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker){
        if(checker.isResourceStale("/ccd_content/mapping_console.jsp",1196976796000l,"9.2.2.0","America/Los_Angeles")) return true;
        if(checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
        if(checker.isResourceStale("//utils/header.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
        if(checker.isResourceStale("//utils/footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
        if(checker.isResourceStale("//utils/menus.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
        if(checker.isResourceStale("//utils/login.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
      return false;
    }


    /**
     * Writes one fixed block. The pre-encoded bytes go straight to the ByteWriter only when
     * encoding worked at class load and the response charset is still a Latin-1 compatible one.
     * Otherwise the String is printed and the writer encodes it in the response's charset.
     */
    private static void _writeText(
        javax.servlet.ServletResponse response,
        javax.servlet.jsp.JspWriter out,
        String text, byte[] textBytes)
    throws java.io.IOException
    {
        if(encodedBytesOk && !_hasEncodingChanged(response)) {
            ( (weblogic.servlet.jsp.ByteWriter) out).write(textBytes,text);
        } else {
            out.print(text);
        }
    }

    /**
     * Returns false for ISO-8859-1, Cp1252, ISO8859_1 or ASCII and true for any other name. A null
     * character encoding matches none of them, so it counts as changed and text is printed as a
     * String.
     */
    private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response){
        String currentEnc = response.getCharacterEncoding();
        if (

            originalEncoding.equals(currentEnc)
            || "Cp1252".equals(currentEnc)
            || "ISO8859_1".equals(currentEnc)
            || "ASCII".equals(currentEnc)
        ) {
            return false;
        } else if (originalEncoding.equals(currentEnc)){
            return false;
        } else {
            return true;
        }
    }



    /**
     * Encodes a block with originalEncoding. If the charset is unsupported, it clears
     * encodedBytesOk for the whole class and returns null, which turns every later _writeText call
     * into a plain print.
     */
    private static byte[] _getBytes(String text ) {
        try {
            return text.getBytes(originalEncoding);

        } catch (java.io.UnsupportedEncodingException uee) {
            encodedBytesOk = false;
            return null;
        }
    }


    // Fills one console row from a spec map record; returns false if the map is not to be listed.
    private boolean populateRow(
            com.ibm.ccd.common.context.AustinContext ctx,
            String[] vals,
            String[] disp
    ) {
        // Stays true unless the map name carries the feed-generation suffix, in which case the
        // caller skips the row.
        boolean returnStatus = true;

        // The row layout read below runs from index 0 to index 10, so vals needs at least 11
        // entries. disp is written at indexes 0 to 5.
        String specMapId = vals[0];
        String specMapName = vals[1];
        // Uses the same modify-spec-map permission as _jspService. It decides whether the delete
        // button in column 0 and the edit button in column 5 are shown.
        boolean canModifyMaps =
            ctx.getSecurityContext().hasAccess(com.ibm.ccd.common.security.ObjectActionInfo.Spec__modify_spec_map);

        // Maps generated during a feed are not listed
        if ( specMapName.endsWith(com.ibm.ccd.envexpimp.utils.ExpImpConstants.GEN_DURING_FEED_TXT))
        {
            returnStatus = false;

        } else {
            String specMapTypeDbName = vals[2];
            String ctgId = vals[3];
            String srcSpecName1 = vals[4];
            String srcSpecName2 = vals[5];
            String dstSpecName1 = vals[6];
            String srcSpecId = vals[7];
            String srcSpecName = vals[8];
            String dstSpecId = vals[9];
            String dstSpecName = vals[10];

            // The type's num drives the switch below, and its localized toString fills the Type
            // column.
            com.ibm.ccd.common.enums.gen.SpecMapType specMapType =
                com.ibm.ccd.common.enums.gen.SpecMapType.getEnumFromDbName(specMapTypeDbName);


            if (canModifyMaps)
            {
                disp[0] = UtilBean.getSubmitButtonJS(
                        ctx, ctx.getImage(com.ibm.ccd.common.locale.ResourceList.COMMON_IMAGE_DELETE_BUTTON),
                        "onclick='submitMapDeleteForm(\"" + specMapId + "\"); return false'",
                        true,
                        null);
            }
            else
            {
                // Users without modify permission get a plain dash in place of the delete button.
                disp[0] = "-";
            }

            disp[1] = specMapType.toString(ctx);
            // The name link posts map_edit_form with doit=edit_map. Only the visible map name is
            // HTML-escaped; the ids go into the onClick call as they are.
            disp[2] = "<a href='' onClick='submitMapEditForm(\"" + specMapId + "\", \"" +
                        ctgId + "\", \"" +
                        srcSpecId + "\", \"" +
                        dstSpecId + "\"); return false'>" +
                        StringUtils.escapeForHTML(specMapName) + "</a>";
            // The type number picks which ends link to the spec editor. For 0 or 1 both ends are
            // links built from vals[8] and vals[10]. For 2 only the source is a link and the
            // destination shows vals[6]. For 3 the source shows vals[5] and the destination is a
            // link. For 4 both are plain names from vals[5] and vals[6].
            switch (specMapType.num)
            {
                case 0:
                case 1:
                {
                    disp[3] = "<a href='' onClick='submitSpecEditForm(\""+srcSpecId+"\"); return false'>"+srcSpecName+"</a>";
                    disp[4] = "<a href='' onClick='submitSpecEditForm(\""+dstSpecId+"\"); return false'>"+dstSpecName+"</a>";
                    break;
                }
                case 2:
                {
                    disp[3] = "<a href='' onClick='submitSpecEditForm(\""+srcSpecId+"\"); return false'>"+srcSpecName+"</a>";
                    disp[4] = dstSpecName1;
                    break;
                }
                case 3:
                {
                    disp[3] = srcSpecName1;
                    disp[4] = "<a href='' onClick='submitSpecEditForm(\""+dstSpecId+"\"); return false'>"+dstSpecName+"</a>";
                    break;
                }
                case 4:
                {
                    disp[3] = srcSpecName1;
                    disp[4] = dstSpecName1;
                    break;
                }
            }


            // The actions cell is a small table: a view button always, then an edit button only
            // when the user may modify maps.
            disp[5] = "<table><tr><td><center>";
            disp[5] += UtilBean.getSubmitButtonJS(
                    ctx, ctx.getImage(com.ibm.ccd.common.locale.ResourceList.COMMON_IMAGE_VIEW_BUTTON),
                    "onclick='submitMapViewForm(\"" + specMapId + "\", \"" +
                    ctgId + "\", \"" +
                    srcSpecId + "\", \"" +
                    dstSpecId + "\"); return false'",
                    true,
                    null);
            disp[5] += "</td><td>";


            if (canModifyMaps)
            {
                disp[5] += UtilBean.getSubmitButtonJS(
                        ctx, ctx.getImage(com.ibm.ccd.common.locale.ResourceList.COMMON_IMAGE_EDIT_BUTTON),
                        "onclick='submitMapEditForm(\"" + specMapId + "\", \"" +
                        ctgId + "\", \"" +
                        srcSpecId + "\", \"" +
                        dstSpecId + "\"); return false'",
                        true,
                        null);
            }
            disp[5] += "</center></td></tr></table>";
        }
        return returnStatus;
    }


	/**
	 * Handles every request. It writes the page start, ensures a session-scoped ctx, and forwards
	 * to login if the session is not valid. Otherwise it checks page rights, writes the header and
	 * session-timeout script, performs a requested delete, renders the map table and forms, and
	 * writes the footer. Errors in that main part become a redirect script, and cleanup runs in a
	 * finally block before any forward stored in ctx is performed.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
	    	throws java.io.IOException, ServletException
	{
		javax.servlet.ServletConfig config = getServletConfig();
        javax.servlet.ServletContext application  = config.getServletContext();
        javax.servlet.jsp.tagext.JspTag currentTag = null;
        __mapping_console page = this;
        javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        // The page context gets no error page, a session, an 8192-character buffer and autoflush.
        // The out.clear calls before the forwards only work while nothing has been flushed yet,
        // which is why the forwards happen early or after clearing the buffer.
        javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);

        // Fixes the charset to ISO-8859-1, matching originalEncoding, so _writeText normally takes
        // the pre-encoded byte path.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        javax.servlet.jsp.JspWriter baseOut = out;

        // Creates a session if none exists, because ctx is stored in session scope and is used to
        // lock.
        HttpSession session = request.getSession(true);


        try {
            _writeText(response, out, block0, block0Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block2, block2Bytes);
            _writeText(response, out, block2, block2Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block2, block2Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block2, block2Bytes);
             HTTPUtils.setHttpServletResponseHeadersForHTML(response); 
            _writeText(response, out, block2, block2Bytes);
            _writeText(response, out, block3, block3Bytes);
            AustinContext ctx = null;  
             // Locking on the session stops two concurrent requests from each creating and storing
             // their own ctx. Scope 3 is the JSP session scope.
             synchronized(session) {
              ctx = (AustinContext) pageContext.getAttribute("ctx", 3);
              if(ctx == null){
               ctx = new com.ibm.ccd.common.context.AustinContext(); 
                pageContext.setAttribute("ctx", ctx, 3);
              }
             }
             
                

            _writeText(response, out, block4, block4Bytes);
         // Adds the right-to-left attribute to the first html tag for bidi locales.
         if (LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale()) ) {
            _writeText(response, out, block5, block5Bytes);
         }
            _writeText(response, out, block6, block6Bytes);
            
            
    // Get the clients fuzao request java object and ctx from session
		    // Let each page handle its own request within its page-specific subclass
							   				
		    HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
		    // Only assigned true here. It gates the performance-profile popup in the finally
		    // block, together with the PERF_POPUP session entry.
		    boolean displayPerfPopup = true;
		    
		    // When a trigo_login parameter is present, ctx is initialised from this request before
		    // the validity check. This lets a login request validate the session in the same call.
		    String trigoParam = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
			if (null != trigoParam)
			{
				ctx.initializeContextFromRequest(fuzaoRequest);
			}    
			
			
			// A session without a valid security context never reaches the page body. It is sent
			// to the login page, and the method returns before the main try, so none of the
			// cleanup in its finally runs.
			if ((!ctx.getSecurityContext().isValid()))
			{
				// url stays null unless a return address is wanted. Storing null clears any
				// forward URL left from an earlier request.
				String url = null;
				if ( (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER)
					 ||
					 (null != trigoParam)                    		 
				)
				{
					// The return address is the full request. For example, URI /x with query a=1
					// is stored as /x?a=1.
					url = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
				}

				ctx.getGUIContext().setJSPForwardURL(url);
                
				_writeText(response, out, block1, block1Bytes);

			// Throws away everything buffered so far, such as the banner and the opening html tag,
			// so the forwarded login page starts with an empty response.
			out.clear();
				String target =
					Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);                    				
            
				// With an empty parameter array, the check below always forwards to the plain
				// login target. The makeURI branch would apply only if parameters were added.
				String[][] fParms = new String[0][0];

				String encoding = fuzaoRequest.getCharacterEncoding();
			
				if (encoding == null)
					encoding = "ISO-8859-1";
			
				if (fParms.length == 0)
					pageContext.forward(target);
				else
					pageContext.forward(HttpParsing.makeURI(target, fParms, encoding));
			
            
			// Prevents the page from continuing en extending the TID unnecassarly
				return;
			}
            
        

	    	// The main page work. Its catch turns any Throwable into a redirect to the static
	    	// error page, and its finally releases the database context, stores the performance
	    	// log and unregisters the thread.
	    	try {

            // Registration here is paired with FuzaoThread.unregisterThread in the finally block,
            // which runs even when the page fails.
            FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
            // The performance log lives in the session ctx, so it is reset first; otherwise
            // timings from an earlier request would be mixed in.
            ctx.getPerfLog().reset();
            ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
	    // The view action name is the page id plus "__view". For a page id P, the action looked up
	    // is P__view.
	    int objactid = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__"+"view");
	    boolean objectview = ctx.getSecurityContext().hasAccess(objactid);
	    
	    // Pages whose view action is exactly PAGE_OBJ_TRIGO_ENTERPRISE__view, or ends in
	    // PANE__view or SERVER__view, are treated as viewable whatever the user's rights.
	    if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objactid).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objactid).endsWith("PANE__view") || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objactid).endsWith("SERVER__view")) objectview = true;
  
	    // True when the user lacks view access and the page is none of the listed exempt pages.
	    boolean noPrivilegeFlag =    (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE)
					    	 	  && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT)
							 	  && (objectview == false)
							 	  && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
							 	  && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER)							 
							 	  && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)							 
								  && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT);
	    // Marks pages flagged as Austin-only when the current ctx is not Austin.
	    boolean austinOnlyFlag = (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin()); 
		
	    // indexOf returning 0 means the page id starts with HELP_, so help pages are never
	    // invalidated by these checks.
	    if ((noPrivilegeFlag || austinOnlyFlag) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
	    {    	    		    		    	
		// An invalid ctx makes the body print a warning in place of the console. The body branch
		// then sets validity back to true, because ctx is kept in the session and the flag would
		// otherwise carry over to the next page.
		ctx.setValid(false);
	    }
	    
            
      
      ctx.getGUIContext().setCurrentSubMenu(subMenu);
      // The company id is read once here. It selects which spec maps are listed and is used for
      // the activity log entry when the context is Austin.
      int companyId = ctx.getCompanyId();
      
                
            
            _writeText(response, out, block2, block2Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block7, block7Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block8, block8Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            String fontStyle="";
            
            // When GB18030 support is switched on in the configuration, the option popup uses a
            // GB18030 font. Otherwise fontStyle stays empty and the td keeps only its style
            // attribute.
            if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
            { 
                fontStyle="style=\"font-family:\u5b8b\u4f53-18030\"";
            }      
            _writeText(response, out, block9, block9Bytes);
            _writeText(response, out, block10, block10Bytes);
            out.print( fontStyle );
            _writeText(response, out, block11, block11Bytes);
            
                // Begin performance time-keeping...
        
                AustinTimer at = new com.ibm.ccd.perf.common.AustinTimer();
                
        
                // Handles a locale change request. Values that are null, empty or the literal text
                // "null" leave the locale untouched.
                String localeChangeStr = "";
                localeChangeStr = fuzaoRequest.getParameter("locale");
                if (null!= localeChangeStr && !localeChangeStr.equals("") && !localeChangeStr.equals("null"))
                {
                	// Splits on underscores into language, country and variant, and missing parts
                	// stay empty. For example, fr_CA gives language fr and country CA, and en
                	// gives language en alone.
                	StringTokenizer stokenizer = new StringTokenizer (localeChangeStr,"_");
                	String country ="";
                	String lang ="";
                	String varient ="";
                	if (stokenizer.hasMoreTokens()) 
                	{
                		lang=stokenizer.nextToken();
                	    if (stokenizer.hasMoreTokens()) 
                	    {
                	    	country=stokenizer.nextToken();
                	    	if (stokenizer.hasMoreTokens()) varient=stokenizer.nextToken();
                	    }				                	    
                	}
                	Locale loc = new Locale(lang,country,varient);
                	// The new locale is stored in the session ctx, so it applies to this page and
                	// to later requests.
                	ctx.getLocaleContext().setLocale(loc);	
                }

				// User activity is logged only when the lowest bit of the log flag is set. A flag
				// of 3 logs the visit, while 2 does not.
				if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)                	
				{	
				    int userId = ctx.getSecurityContext().getUserId();
				    // An Austin context logs under the page's company id; any other context logs
				    // under the security context's own company.
				    int companyIdCheck = (ctx.isAustin()) ? companyId : ctx.getSecurityContext().getCompanyId();
					GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity (
	                                                                      userId, companyIdCheck, subMenu, new java.util.Date()));				
				}                    		            
                    
                // Records this page as the current one before the header is built.
                ctx.getLocalContext().setPage(subMenu);

        

        // Starts the header timing section, which ends after the hidden page-id inputs are
        // written.
        ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

            // A display_look parameter rebuilds the GUI look before any look-based stylesheet or
            // layout is written.
            if (null != fuzaoRequest.getParameter("display_look"))
            {
				ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
            }
            
            
            
            _writeText(response, out, block12, block12Bytes);
         if (LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale()) ) {
            _writeText(response, out, block5, block5Bytes);
         }
            _writeText(response, out, block13, block13Bytes);
            out.print( Tools.displayTitle(ctx, subMenu) );
            _writeText(response, out, block14, block14Bytes);
            out.print( Const.CHARSET_VALUE );
            _writeText(response, out, block15, block15Bytes);
            out.print( UtilBean.getHeadFont() );
            _writeText(response, out, block16, block16Bytes);
            
            
            
            
            
            
            
            
            
            
            
            _writeText(response, out, block17, block17Bytes);
            _writeText(response, out, block2, block2Bytes);
            out.print( ctx.getGUIContext().getLook().getStyleSheet() );
            _writeText(response, out, block2, block2Bytes);
            out.print( UtilBean.getAppFont(ctx) );
            _writeText(response, out, block2, block2Bytes);
            // The following code is for preventing the session from expiring.

    int maxSessionIdle = StringUtils.checkInt(com.ibm.ccd.common.util.Configuration.getValue("max_inactive_interval"), 1800);
    // The warning comes one sixth of the idle limit early, using integer division. With the
    // default of 1800 seconds, the warning is 300 seconds, the script threshold is (1800 - 300) *
    // 1000 = 1,500,000 ms, and the message says 300 / 60 = 5 minutes.
    int maxSessionIdleWarning = maxSessionIdle / 6;
    

            _writeText(response, out, block18, block18Bytes);
            // Milliseconds after the last post at which the script asks the user whether to keep
            // the session alive.
            out.print( (maxSessionIdle - maxSessionIdleWarning) * 1000 );
            _writeText(response, out, block19, block19Bytes);
            // The confirm text receives the warning length in whole minutes as its only argument.
            out.print( ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(maxSessionIdleWarning/60)+""}) );
            _writeText(response, out, block20, block20Bytes);
            out.print( (maxSessionIdle - maxSessionIdleWarning) * 1000 );
            _writeText(response, out, block21, block21Bytes);
            out.print( (maxSessionIdle - maxSessionIdleWarning) * 1000 );
            _writeText(response, out, block22, block22Bytes);
            out.print( (maxSessionIdle - maxSessionIdleWarning) * 1000 );
            _writeText(response, out, block23, block23Bytes);
            out.print( ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(maxSessionIdleWarning/60)+""}) );
            _writeText(response, out, block24, block24Bytes);
            out.print( (maxSessionIdle - maxSessionIdleWarning) * 1000 );
            _writeText(response, out, block25, block25Bytes);
            out.print( (maxSessionIdle - maxSessionIdleWarning) * 1000 );
            _writeText(response, out, block26, block26Bytes);
            out.print( (maxSessionIdle - maxSessionIdleWarning) * 1000 );
            _writeText(response, out, block27, block27Bytes);
            out.print( (maxSessionIdle - maxSessionIdleWarning) * 1000 );
            _writeText(response, out, block28, block28Bytes);
            out.print( UtilBean.getToolbarPos(ctx) );
            _writeText(response, out, block29, block29Bytes);
                
                // Builds the breadcrumb trail from the current menu up to the top menu. The
                // current page appears as bold text, and each ancestor appears as a link to its
                // main page followed by a separator image.
                StringBuffer currentPositionHtml = new StringBuffer();
                IColorScheme tc;
                TopMenu2 tm = ctx.getMenu(subMenu);
                tc =  ctx.getGUIContext().getColorScheme(tm.getColorSchemeName());

                currentPositionHtml.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                StringBuffer extra = null;
                StringBuffer extra2 = new StringBuffer();
                extra2.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                extra2.append("<b><font color='#111111'>");
                extra2.append(tm.getMainPageName(ctx));
                extra2.append("</font></b></td>");
                // Each pass puts the parent's link and a separator in front of what has been built
                // so far. For menus A, then B, then current C, this gives C, then B link,
                // separator, C, and finally A link, separator, B link, separator, C.
                while (tm.getParentMenu() != null)
                {
                    tm = tm.getParentMenu();

                    // The topmost menu shows its own name, while inner menus show their main page
                    // name.
                    String mainPage = (null == tm.getParentMenu())?
                        (tm.getName()):
                        (tm.getMainPageName(ctx));

                    extra = extra2;
                    extra2 = new StringBuffer();
                    extra2.append("<td valign='middle' nowrap style='font-size:7pt'>").
                        append("<a target=rightframe href='").
                        append(ctx.getPageURL(tm.getMainPageId())).
                        append("'><b><font color='#111111'>").
                        append(mainPage).
                        append("</font></b></a></td>").
                        append("<td valign='middle'>" + tc.getSeparatorImgTag(ctx) + "</td>").
                        append(extra);
                }
                // The completed trail closes the single-row table and is printed into the parent
                // frame through block35 and block36.
                currentPositionHtml.append(extra2).append("</tr></table>");

            _writeText(response, out, block30, block30Bytes);
            
        // The script that adds a bookmark link to the left frame is written only for pages flagged
        // as addable or bookmarkable.
        if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
        {
            _writeText(response, out, block31, block31Bytes);
            out.print( ctx.getPageId(subMenu) );
            _writeText(response, out, block32, block32Bytes);
            out.print( subMenu );
            _writeText(response, out, block33, block33Bytes);
            // The link markup is passed as a single-quoted JavaScript argument, so it is escaped
            // with escapeForJS first.
            out.print( StringUtils.escapeForJS("<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + ctx.getPageTitle(subMenu) + "</td>" + "</a>") );
            _writeText(response, out, block34, block34Bytes);
            
        }

            
            _writeText(response, out, block35, block35Bytes);
            out.print( currentPositionHtml.toString() );
            _writeText(response, out, block36, block36Bytes);
            
                // Carries the numeric page id and its string id into the page for client-side use.
                out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
                out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
                

       // Ends the header timing section begun before the display_look check.
       ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));



       ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
       
       // Prints a privilege warning paragraph in place of the console when the checks above
       // invalidated ctx.
       if (!ctx.isValid())
       {
	        out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,
	        											 ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_WARNING).toString(),
	        											 -1));
			out.println((ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS)).toString() + "<br>");                                           
			out.println(ctx.getGUIContext().getLook().endParagraph());
			// Resets validity so the next request through this session starts valid.
			ctx.setValid(true);
       }
       else
       {
            //Display body
            _writeText(response, out, block37, block37Bytes);
            out.print( StringUtils.escapeForJS(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
            _writeText(response, out, block38, block38Bytes);
            out.print( StringUtils.escapeForJS(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );
            _writeText(response, out, block39, block39Bytes);
            // Tells the client scripts whether the user's locale is right-to-left.
            out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false" );
            _writeText(response, out, block40, block40Bytes);
            // ignoreLengthCheck is true only when the default locale constant is exactly ja_JP.
            out.print( (Const.DEFAULT_LOCALE.equals("ja_JP")? "true":"false") );
            _writeText(response, out, block41, block41Bytes);
            _writeText(response, out, block42, block42Bytes);
            // The console's own URL becomes the delete form's action, so a delete returns to this
            // page.
            out.print( Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_MAPPING_CONSOLE) );
            _writeText(response, out, block43, block43Bytes);
            _writeText(response, out, block2, block2Bytes);
    
        // A missing doit parameter becomes "-1", which matches no action, so the page only lists
        // maps.
        String doit = StringUtils.checkString(fuzaoRequest.getParameter("doit"), "-1");
        boolean canModifyMaps = ctx.getSecurityContext().hasAccess(com.ibm.ccd.common.security.ObjectActionInfo.Spec__modify_spec_map);

        // A delete needs both doit=delete_map and modify permission. A delete request without
        // permission just renders the list.
        if ("delete_map".equals(doit) && canModifyMaps) {
            String message = "";
            // The lookup, delete and commit share one transaction. Any exception rolls it back and
            // shows an error in place of the result message.
            ctx.getDBContext().useTransaction();
            try
            {
                // A missing or non-numeric spec_map_id gives -1. If the lookup then returns null,
                // message stays empty and an empty result is still shown.
                int specMapId = StringUtils.checkInt(fuzaoRequest.getParameter("spec_map_id"), -1);
                ISpecMap specMap = ctx.getCatalogMgr().getSpecMapById(specMapId);
        
                if (null != specMap)
                {
                    // Delete the map
                    int result = specMap.toDB(1);
                    // A positive result from toDB counts as a successful delete. Zero or a
                    // negative value shows the could-not-delete message with the map name.
                    if (result > 0) {
                        message += ctx.getMessage(ResourceList.CATEGORY_INFO_SPEC_MAP_DELETE_SUCCESSFULL, new Object[]{specMap.getName()}).toString();
                    } else {
                        message += ctx.getMessage(ResourceList.CATEGORY_INFO_SPEC_MAP_COULD_NOT_BE_DELETE, new Object[]{specMap.getName()}).toString();
                    }
                }
        
                //--------------------------
                // Commit the transaction
                //--------------------------
                ctx.getDBContext().commit();
        
                out.println(UtilBean.showResult(ctx, message));
            }
            catch (Exception e)
            {
                //--------------------------
                // Rollback the transaction
                //--------------------------
                ctx.getDBContext().rollback();
                out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATEGORY_ERROR_DELETING_SPEC_MAP_FROM_DATABASE).toString(), e));
            }
            finally
            {
                // The database context is cleaned up whether the delete committed, rolled back or
                // failed.
                ctx.getDBContext().cleanUp();
            }
        }

        // The back link is built from the current request. It is shown as a button unless this
        // request was a delete.
        BackLink backLink = new BackLink(fuzaoRequest);
        ButtonList buttonList = new ButtonList();
        
                        // create a back link to this console for the forms below
                            
        BackLink specMappingConsoleLink = 
                backLink.addNewLink(Tools.getURL(ctx, subMenu), " " + ctx.getMessage(ResourceList.CATEGORY_INFO_MAPPING_CONSOLE).toString(), "");
        
        
        // Fetches the company's spec maps as rows of strings, laid out as populateRow expects.
        String[][] allSpecMaps = QueryExec.getSpecMapList(ctx, companyId, 999999999, 999999999);
        
                // Display the table
				
        TableBean tableBean;
        String[] disp;
        String[] headers;	
        // With no records at all, a one-column table without headers or request state shows only
        // the no-mappings message.
        if (0 == allSpecMaps.length)
        {
        	tableBean = new TableBean(null, ctx, subMenu,
                            ctx.getMessage(ResourceList.CATEGORY_INFO_MAPPING_CONSOLE).toString(), 1, null, null);
            tableBean.setMsgIfEmpty(ctx.getMessage(ResourceList.CATEGORY_INFO_NO_MAPPINGS_AVAILABLE).toString());
            out.println(tableBean.displayTable());
        }
        else
        {
            // Build the header titles
            headers = new String[]
            {
                "",
                ctx.getMessage(ResourceList.GENERAL_INFO_TYPE).toString(),
                ctx.getMessage(ResourceList.GENERAL_INFO_NAME).toString(),
                ctx.getMessage(ResourceList.CATALOG_INFO_SOURCE).toString(),
                ctx.getMessage(ResourceList.CATALOG_INFO_DESTINATION).toString(),
                ""
            };
            // The button columns, 0 and 5, cannot be sorted; type, name, source and destination
            // can.
            boolean[] sortable = { false, true, true, true, true, false};

            tableBean = new TableBean(fuzaoRequest, ctx, subMenu,
                ctx.getMessage(ResourceList.CATEGORY_INFO_MAPPING_CONSOLE).toString(), headers.length, headers, null, "");
            tableBean.setMsgIfEmpty(ctx.getMessage(ResourceList.CATEGORY_INFO_NO_MAPPINGS_AVAILABLE).toString());
            tableBean.setSortColumns(sortable);
            tableBean.setConfigurable(true);
            // Column 2, the map name, is the default sort column.
            tableBean.setDefaultSortColumn(2);
            
            
            // Each row is written into this same array by populateRow and handed to addRow right
            // after it returns true.
            disp = headers;
            for (int i = 0; i < allSpecMaps.length; i++)
            {
                // Maps generated during a feed return false and are left out of the table.
                if (populateRow(ctx, allSpecMaps[i], disp))
                {
                    tableBean.addRow(disp);
                }
            }
            
                // if the table is shown with no rows, then set the
                // table with the an empty clause
            if (tableBean.getNumberOfRows() == 0)
            {
                // When every record was filtered out, for example when all maps were
                // feed-generated, the empty table is stretched to full width.
                tableBean.setOuterTableInfo("width=100%");
            }
            
            out.println(tableBean.displayTable());
        }
        // The new-map controls appear only for users who may modify spec maps.
        if (canModifyMaps)
        {
            // The button reads the type selected in spec_map_type_form and posts new_map_form with
            // that value as map_type.
            buttonList.addButton(
                UtilBean.getSubmitButtonJS(
                    ctx, ctx.getMap(ResourceList.CATALOG_MAP_NEW_MAP),
                    "onClick='submitNewMapForm(" +
                    "document.spec_map_type_form.spec_map_type.value); return false'",
                    true)
                );
            // The type dropdown sits in its own small form so the new-map button can reach it as
            // document.spec_map_type_form.spec_map_type.
            buttonList.addButton(
                "<table border=0 cellspacing=0 cellpadding=0><tr><form name='spec_map_type_form'><td>" +
                com.ibm.ccd.common.enums.gen.SpecMapType.newDropDown(ctx, "spec_map_type") +
                "</td></form></tr></table>"
                );
        }

        // After a delete, the back link is left out of the button row.
        if (!"delete_map".equals(doit))
        {
            buttonList.addButton(ctx, backLink);
        }
    
        
        
        _writeText(response, out, block44, block44Bytes);
        // The look's scroller receives the button list, so button layout follows the current look.
        out.print( ctx.getGUIContext().getLook().getScroller(subMenu, buttonList) );
        _writeText(response, out, block2, block2Bytes);
        out.print( buttonList.display() );
        _writeText(response, out, block45, block45Bytes);
        out.print( Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SPEC_MAP) );
        _writeText(response, out, block46, block46Bytes);
        // Each hidden form carries the console back link fields, so pages reached from these forms
        // can return to the console.
        out.print( specMappingConsoleLink.getIntoForm() );
        _writeText(response, out, block47, block47Bytes);
        out.print( Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SPEC_MAP) );
        _writeText(response, out, block48, block48Bytes);
        out.print( specMappingConsoleLink.getIntoForm() );
        _writeText(response, out, block49, block49Bytes);
        out.print( Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SPEC_TREE) );
        _writeText(response, out, block50, block50Bytes);
        out.print( specMappingConsoleLink.getIntoForm() );
        _writeText(response, out, block51, block51Bytes);
        out.print( Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_IMPEXP_SPEC) );
        _writeText(response, out, block52, block52Bytes);
        out.print( specMappingConsoleLink.getIntoForm() );
        _writeText(response, out, block53, block53Bytes);
        // Writes the table's own form, using the request and the page id.
        out.print( TableBean.displayForm(ctx, fuzaoRequest, subMenu) );
        _writeText(response, out, block2, block2Bytes);
       
        _writeText(response, out, block1, block1Bytes);
        _writeText(response, out, block1, block1Bytes);
        _writeText(response, out, block1, block1Bytes);
        _writeText(response, out, block54, block54Bytes);
        }     
       // Ends the body timing section. It runs for both the warning branch and the console branch.
       ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

        _writeText(response, out, block55, block55Bytes);

            /* --------------------------------------------------------------------------------------------------------------
                    stop perf for page
            -----------------------------------------------------------------------------------------------------------------*/
                try
                {
                    // Stop the timer.
                    at.stop();
                                                          
                    // The server time is appended to sPerformance inside the script opened by
                    // block55. A failure here is only printed, and the page carries on.
                    out.println("sPerformance += \"[Server (ms): " + at.getDiff() + "]\";" );                       
                    // Records this page's server time under its page id.
                    AustinPerformance.update(subMenu, at.getDiff());                    
                }
                catch (Throwable t)
                {
                t.printStackTrace();
                }


        _writeText(response, out, block56, block56Bytes);
        // The look's bottom row is written just before the closing body and html tags.
        out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
        _writeText(response, out, block57, block57Bytes);
        
        _writeText(response, out, block1, block1Bytes);
        _writeText(response, out, block1, block1Bytes);
        _writeText(response, out, block1, block1Bytes);
        _writeText(response, out, block1, block1Bytes);
        _writeText(response, out, block1, block1Bytes);
        _writeText(response, out, block1, block1Bytes);
        _writeText(response, out, block1, block1Bytes);
        _writeText(response, out, block1, block1Bytes);
        _writeText(response, out, block1, block1Bytes);
        _writeText(response, out, block1, block1Bytes);
        _writeText(response, out, block1, block1Bytes);
        _writeText(response, out, block2, block2Bytes);
        _writeText(response, out, block1, block1Bytes);


    } catch (java.lang.Throwable t) {
        // this code is run when an uncaught java exception is throw
        // by the java code embeded in this jsp page. The following
        // will redirect the user to an error page.
    String language = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
    // The default error output is a script that redirects the top window to the static error page
    // with the user's locale. A locale value of fr_FR gives the error page URL followed by
    // ?locale=fr_FR.
    String msg =
        "<script language=\"JavaScript\">\n" +
        "top.document.location.href = " +
            "\"" + Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale="+language+"\"\n" +
        "</script>\n";
    try
    {
        // Exceptions that are not AustinException are also logged with their stack trace.
        if (!(t instanceof com.ibm.ccd.common.error.AustinException))
        {
            Logger.getLogger("jsp.footer").error("Not an AustinException", t);
        }
        // The stack trace replaces the redirect only when exception_visible is configured as
        // exactly "true" and ctx is Austin.
        if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
        {
            java.io.CharArrayWriter charArrayWriter = new java.io.CharArrayWriter(1000);
            java.io.PrintWriter printWriter = new java.io.PrintWriter(charArrayWriter);
            t.printStackTrace(printWriter);
            msg = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, charArrayWriter.toString());
            printWriter.close();
        }
    }
    catch (java.lang.Throwable th)
    {
        // gobble
    }
    finally
    {
            // msg is printed in every case, whether it holds the redirect, the stack trace display
            // or the redirect left in place after a failure above.
            out.println(msg);
    }
    
    } finally {
        
		try {
			// Releases whatever the page left open before the performance log is stored in its own
			// transaction.
			ctx.getDBContext().cleanUp();
	        ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

			ctx.getDBContext().useTransaction();
			// Storing the performance log returns the profile id that the optional popup links to.
			int profileId = ctx.getPerfLog().dump();

			try
			{
				// present the performance profile analysis if the
				// PERF_POPUP flag is present in the session user context


				if ( ctx.getSessionContext().getFromSession("PERF_POPUP") != null && displayPerfPopup)
				{
					// The profile page receives the id as a query parameter. Profile 42 gives the
					// analysis page URL followed by ?profile_id=42.
					String profileURL = Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
					String popupButton = UtilBean.getSubmitButtonJS(ctx,
																	"<b><u> " + "Page Profile" + " </u></b>",
																	"onClick=\"openTrigoPopupWin('" + profileURL + "'); return false;\"",
																	false,
																	null);

					out.println(UtilBean.showResult(ctx,
														  "Profile info for " +
														   profileId + " ready at " + popupButton));
				}

			}
			catch (Throwable t)
		    {
		    	com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup", t);
			}
			
			// Commits the performance dump. A failure anywhere above rolls it back and is logged,
			// and the page does not fail.
			ctx.getDBContext().commit();
        }
        catch (Throwable throwable)
        {
		    ctx.getDBContext().rollback();
            throwable.printStackTrace();
			com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback", throwable);
        }

        finally
        {
            ctx.getDBContext().cleanUp();
        }

        // Undoes the registration made when the main try began, even when the page failed.
        FuzaoThread.unregisterThread();
    }

        //This code is put in here so that If a JSP makes a forward
        // it can be completed right before the page ends      
        if (null != ctx
            && null != ctx.getGUIContext()
            && ctx.getGUIContext().isJSPForwardSet())
        {
            // Since the stream may already have content to write to the page, clear it
            // so that the forward doesn't have to deal with things we don't care about anymore
            StringBuffer forwardParams = new StringBuffer("");

			// Parameters stored for a pending forward are appended in the map's iteration order.
			// The first uses "?" and later ones use "&".
			HashMap parms = null;
			parms = ctx.getGUIContext().getJSPForwardParams();
			if (null != parms && parms.size() > 0)
			{
				int index = 0;
				for (java.util.Iterator iterator = parms.entrySet().iterator(); iterator.hasNext(); )
				{
					java.util.Map.Entry thisEntry = (java.util.Map.Entry) iterator.next();
					String key = (String) thisEntry.getKey();
					String value = (String) thisEntry.getValue();
					if (index == 0)
					{
						// For parameters a=1 and b=2, the result is ?a=1&b=2. Keys and values are
						// appended without URL encoding.
						forwardParams.append("?" + key + "=" + value + "");
					}
					else
					{
						forwardParams.append("&" + key + "=" + value + "");
					}
					index++;
				}
			}

            // The parameter text is encoded as UTF-8 bytes and those bytes are read back as
            // ISO8859-1 characters before being appended to the forward URL.
            String url = ctx.getGUIContext().getJSPForwardURL() +
                         new String(forwardParams.toString().getBytes("UTF-8"), "ISO8859-1");

			// The forward URL is cleared before forwarding so that later requests using the
			// session ctx do not repeat it.
			ctx.getGUIContext().setJSPForwardURL(null);
			// Discards the buffered page output so that the forward target writes a fresh
			// response.
			out.clear();
                    pageContext.forward(url);

			// Prevents the page from continuing en extending the TID unnecassarly
			return;
        }
    
    _writeText(response, out, block1, block1Bytes);
    _writeText(response, out, block1, block1Bytes);
    _writeText(response, out, block1, block1Bytes);
    } catch (java.lang.Throwable t) {
        // A SkipPageException ends the page quietly. Any other Throwable unwinds nested body
        // writers back to the base writer, releases open tags and is passed to the page context's
        // exception handling.
        if (!(t instanceof SkipPageException)) {
            // Pops body content until out is the writer the page started with, so the error
            // handling writes to the real response.
            while (out != null && out != baseOut) {
                out = pageContext.popBody();
            }
            _releaseTags(currentTag);
            pageContext.handlePageException(t);
        }
    }
	}
}
