/*
 * Renders the administration page that lists the scripts of one chosen script type, filtered by
 * their first letter, inside the shared page frame of header, breadcrumb, session-timeout script
 * and footer. _jspService drives the whole response: it streams the fixed markup blocks through
 * writeText, keeps one AustinContext per session, forwards users without a valid security context
 * to the login page, and checks page access before it draws the body. The body reads script_type
 * and alpha from the request, screens both with isPlainParam, and passes a TableBean to
 * displayScripts, which fills in the rows the user may see. A finally block always closes the
 * performance log and database context, and a forward URL stored on the GUI context can redirect
 * the request at the end.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DocAttrsEnum;
import com.ibm.ccd.common.enums.gen.ScriptTypeEnum;
import com.ibm.ccd.common.enums.gen.TableRowsPerPageEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.globalization.SortingHelper;
import com.ibm.ccd.common.interpreter.util.ScriptManager;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.MessageBundle;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.NewScriptWA;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.icu.text.Collator;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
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

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

/**
 * The container can call _isStale through StaleIndicator to ask whether this page or any fragment
 * it includes has changed.
 */
public final class __scripts_console extends JspBase implements StaleIndicator {

    /**
     * Adds a header and one row for each visible script of scriptType to tab. Here chr is the
     * letter filter ("All", a single letter or "Other"), not the script type. Each row holds the
     * escaped name and a view or edit button whose click calls submitScriptForm in the page script
     * with the name and the type number. When no row is added, a single "none found" row takes its
     * place, so the table always has at least one row.
     */
    public void displayScripts(AustinContext ctx, TableBean tab, ScriptTypeEnum scriptType, String chr)
            throws AustinException
    {
        final MessageBundle.Image editButton   = ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON);
        final MessageBundle.Image viewButton   = ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON);
        // bAllowCreate controls two things: whether a New button is built, and whether rows get an
        // edit button rather than a view button.
        boolean            bAllowCreate = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Script__create_modify_scripts);
        ScriptManager      mgr          = new ScriptManager(ctx);
        int                iType        = scriptType.num;
        String             sTitle       = scriptType.toString(ctx);
        // The New button is built only for users who may create scripts. iType tells the action
        // which kind of script to create.
        String             newScriptButton = (bAllowCreate ? new NewScriptWA(ctx, iType).getSubmit(true) : "");

        // No 'new' button for the 'login', 'logout' and 'ldap user fetch' script types.
        if ((scriptType == ScriptTypeEnum.LOGIN_ENUM) || (scriptType == ScriptTypeEnum.LOGOUT_ENUM) || (scriptType == ScriptTypeEnum.LDAP_USR_FETCH_ENUM))
            newScriptButton="";
        else
            newScriptButton = "<center>" + newScriptButton + "</center>";

        // The header has two columns to match the two cells of each row: the type title, and
        // either the centred New button or an empty string.
        tab.addHeader(new String[] { sTitle, newScriptButton });

        // Each entry is a pair. Index 0 is the script name and index 1 is an id, which is parsed
        // as an integer below, so it must hold digits or parseInt throws.
        String sList[][] = mgr.getScriptNamesWithAttrib(scriptType, DocAttrsEnum.GENERATED_ENUM);

        // Sorting uses the user's locale collator on upper-cased names, so order ignores case and
        // follows the locale's alphabet. For example, "beta" and "Alpha" are compared as "BETA"
        // and "ALPHA", and Alpha comes first.
        final Collator col = SortingHelper.getCollator(ctx.getLocaleContext().getLocale());
        Arrays.sort(sList, new Comparator() {
            public int compare(Object o1, Object o2) {
                String []arg1 = (String [])o1;
                String []arg2 = (String [])o2;
                return col.compare(arg1[0].toUpperCase(), arg2[0].toUpperCase());
            }
        });

        String sName = null;
        // One two-cell array is refilled and passed to addRow for every row; no new array is made
        // per row.
        String sRow[] = new String[2];
        // iCount counts the rows added by the loop. When it stays at zero, the fallback "none
        // found" row is added after the loop.
        int    iCount = 0;


        if (null != sList && 0 < sList.length)
        {
            for( int i=0; i<sList.length; i++)
            {
                sName    = sList[i][0];

                String sId = sList[i][1];
                boolean show = true;

                // A script is shown when its id equals the user's default object group id, or when
                // the user has view-files access on that id. For example, with a default group of
                // 5, id "5" is shown without an access check, while id "7" needs access on 7.
                int companyid = ctx.getSecurityContext().getDefaultObjectGroupId();
                if (Integer.parseInt(sId) == companyid ||
                      ctx.getSecurityContext().hasAccess(ObjectActionInfo.DocStore__view_files, Integer.parseInt(sId)))
                {
                    show = true;
                }
                else
                {
                    show = false;
                }

                if (show)
                {
                    // "All" keeps every name. A single letter keeps names whose first character
                    // matches it, ignoring case. "Other" keeps names that start with a non-letter,
                    // such as "_init" or "9x".
                    if ( chr.equals("All") ||
                            sName.substring(0, 1).equalsIgnoreCase( chr) ||
                            (chr.equals("Other") && !Character.isLetter( sName.charAt(0))) ) {

                        boolean bPublic = "yes".equals(sList[i][1]);

                        // The name is HTML-escaped before it goes into the quoted JavaScript call
                        // in the onclick attribute. iType is the third argument, so
                        // submitScriptForm can put the type into script_form.
                        String sOnClick =  "onclick='submitScriptForm(\"false\", \"" + StringUtils.escapeForHTMLNoPreserve(sName) + "\", \"" + iType + "\"); return false'";
                        sRow[0] = StringUtils.escapeForHTML(sName);
                        // A view button replaces the edit button when bPublic is true or the user
                        // lacks the create/modify right, so users without that right always get
                        // view buttons.
                        if (bPublic || !bAllowCreate)
                            sRow[1] = "<center>" + UtilBean.getSubmitButtonJS(ctx, viewButton, sOnClick, true, null) + "</center>";
                        else
                            sRow[1] = "<center>" + UtilBean.getSubmitButtonJS(ctx, editButton, sOnClick, true, null) + "</center>";

                        tab.addRow(sRow);
                        iCount++;
                   }
                }
            }
        }
        else
        {
            // An empty or null list gives one "none found" row that names the type title. iCount
            // is raised so that the check below does not add a second such row.
            sRow[0] = ctx.getMessage(ResourceList.CONSOLE_INFO_NO_FOUND, new String[] { sTitle });
            sRow[1] = "";

            tab.addRow(sRow);
            iCount++;
        }

        // Reached when scripts exist but none passed the access and letter filters, for example
        // alpha "Q" with no names starting with Q. It adds the same "none found" row.
        if(iCount == 0){
            sRow[0] = ctx.getMessage(ResourceList.CONSOLE_INFO_NO_FOUND, new String[] { sTitle });
            sRow[1] = "";

            tab.addRow(sRow);
        }
    }

    // -- Request values echoed into HTML and JavaScript must not carry markup or quotes.
    private static boolean isPlainParam(String value) {
        // A null value counts as plain. The callers replace a missing parameter with a default
        // through checkString before this check.
        if (value == null)
            return true;
        for (int i = 0; i < value.length(); i++) {
            // Any one of < > " ' & or backslash rejects the whole value, and the callers then fall
            // back to a default instead of escaping it. For example, "A" passes and "A'" fails.
            if ("<>\"'&\\".indexOf(value.charAt(i)) >= 0)
                return false;
        }
        return true;
    }



    // -- META Info: Austin Page class.
    static int subMenu = ResourceList.PAGE_OBJ_SCRIPTS_CONSOLE;

    // -- META Info: CVS info.
    static final String cvsHeader  = "$" + "Header: //depot/dev/release/5_3_2/FP005/public_html/administration/scripts_console.jsp#1 $";

    static final String cvsTagName = "$" + "Name:  $";



    // -- Define Fuzao function mapper.
    private static JspFunctionMapper fnMapper = JspFunctionMapper.getInstance();

    /**
     * Walks from t up through its parents and releases every classic Tag. An exception from
     * release is swallowed, and the walk continues with the parent already fetched. SimpleTag
     * parents are only stepped past, because they have no release method. A null start ends the
     * loop at once.
     */
    private static void releaseTags(JspTag t) {
        JspTag parent = t;
        while(parent != null)  {
            if (parent instanceof Tag) {
                Tag tparent = (Tag)parent;
                parent = ((Tag)parent).getParent();
                try  {
                    tparent.release();
                } catch (Exception ex) { continue; }
            } else {
                parent = ((SimpleTag)parent).getParent();
            }
        }
    }
    /**
     * Casts the servlet context to StaleChecker and asks it whether any source this page depends
     * on has changed.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as the page or any of its five included fragments is reported stale,
     * and skips the remaining checks. The timestamp, version and zone arguments are passed through
     * exactly as given.
     */
    public static boolean _staticIsStale(StaleChecker sc) {
        if (sc.isResourceStale("/administration/scripts_console.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles")) return true;

        if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;

        if (sc.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;

        if (sc.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;

        if (sc.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;

        if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        return false;
    }
    /**
     * Writes one fixed block. The ISO-8859-1 bytes encoded in advance go straight to the
     * ByteWriter when every block encoded and the response charset is still byte-compatible.
     * Otherwise the string is printed, and the writer encodes it in the current charset. The first
     * branch casts out to ByteWriter.
     */
    private static void writeText(ServletResponse response, JspWriter out, String data, byte[] bytes)
            throws IOException
    {
        if (encodedBytesOk && !hasEncodingChanged(response))
            ((ByteWriter)out).write(bytes, data);
        else
            out.print(data);
    }

    /**
     * The Latin-1 family, Cp1252 and ASCII count as unchanged, so the bytes encoded in advance can
     * be reused. Any other name returns true, for example "UTF-8". A null charset also returns
     * true, because it matches none of the names and fails the equals check, so writeText then
     * prints strings.
     */
    private static boolean hasEncodingChanged(ServletResponse response) {
        String encoding = response.getCharacterEncoding();
        if ("ISO-8859-1".equals(encoding) || "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) ||
                "ASCII".equals(encoding))
            return false;
        if (originalEncoding.equals(encoding))
            return false;
        return true;
    }

    /**
     * Encodes a block once, when the class loads. If the charset were unsupported, this clears
     * encodedBytesOk, which sends every later writeText call down the printing path, and returns
     * null.
     */
    private static byte[] getBytes(String data) {
        try {
            return data.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException ue) {
            encodedBytesOk = false;
        }
        return null;
    }
    /**
     * Must stay declared above the block fields. Static fields initialise in textual order, so
     * declaring it after them would reset it to true after a failing getBytes call had cleared it.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Used both to encode the blocks in advance and to compare against the response charset. As a
     * compile-time constant, it already has its value when the getBytes calls below run.
     */
    private static final String originalEncoding = "ISO-8859-1";
    private static final String	block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme\n- 5724-I68\n-\n- (C) Copyright Acme Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n- {COPYRIGHT-END} -->\n\n";
    /**
     * Every blockN string is page markup written verbatim, paired with a blockNBytes array holding
     * the same text encoded once here for writeText.
     */
    private static final byte[] block0Bytes = getBytes(block0);
    private static final String	block1 = "\n";
    private static final byte[] block1Bytes = getBytes(block1);
    private static final String	block2 = "\n\n";
    private static final byte[] block2Bytes = getBytes(block2);
    private static final String	block3 = "\n\n\n";
    private static final byte[] block3Bytes = getBytes(block3);
    private static final String	block4 = "\n<html ";
    private static final byte[] block4Bytes = getBytes(block4);
    private static final String	block5 = " dir=\"RTL\" ";
    private static final byte[] block5Bytes = getBytes(block5);
    private static final String	block6 = ">\n";
    private static final byte[] block6Bytes = getBytes(block6);
    private static final String block7 = "<!-- \n-- Acme Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Corp.\n-->\n";
    private static final byte[] block7Bytes = getBytes(block7);
    private static final String	block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] block8Bytes = getBytes(block8);
    private static final String	block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] block9Bytes = getBytes(block9);
    /**
     * Blocks 10 and 11 form the client popup that shows the selected option's text; _jspService
     * prints the optional GB18030 font style between them.
     */
    private static final String block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] block10Bytes = getBytes(block10);
    private static final String block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] block11Bytes = getBytes(block11);
    private static final String	block12 = "\n\n<html ";
    private static final byte[] block12Bytes = getBytes(block12);
    private static final String	block13 = ">\n<head>\n<title>";
    private static final byte[] block13Bytes = getBytes(block13);
    private static final String	block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] block14Bytes = getBytes(block14);
    private static final String	block15 = "\">\n\n";
    private static final byte[] block15Bytes = getBytes(block15);
    private static final String	block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] block16Bytes = getBytes(block16);
    private static final String block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] block17Bytes = getBytes(block17);
    /**
     * Blocks 18 to 28 form the session keep-alive script. _jspService prints the warning delay in
     * milliseconds and the localised warning text into the gaps between them, so the block order
     * must match those prints.
     */
    private static final String block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] block18Bytes = getBytes(block18);
    private static final String block19 = ")\n        {\n            if (window.confirm(\"";
    private static final byte[] block19Bytes = getBytes(block19);
    private static final String block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block20Bytes = getBytes(block20);
    private static final String block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block21Bytes = getBytes(block21);
    private static final String block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] block22Bytes = getBytes(block22);
    private static final String block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] block23Bytes = getBytes(block23);
    private static final String block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block24Bytes = getBytes(block24);
    private static final String block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block25Bytes = getBytes(block25);
    private static final String block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block26Bytes = getBytes(block26);
    private static final String block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block27Bytes = getBytes(block27);
    private static final String block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] block28Bytes = getBytes(block28);
    private static final String block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] block29Bytes = getBytes(block29);
    /**
     * Blocks 30 to 36 hold the bookmark and breadcrumb script. The page id, page number, escaped
     * link and breadcrumb markup are printed into the gaps between them.
     */
    private static final String block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] block30Bytes = getBytes(block30);
    private static final String block31 = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] block31Bytes = getBytes(block31);
    private static final String block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] block32Bytes = getBytes(block32);
    private static final String block33 = "', '";
    private static final byte[] block33Bytes = getBytes(block33);
    private static final String block34 = "');\n           }\n        }\n    }\n";
    private static final byte[] block34Bytes = getBytes(block34);
    private static final String block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] block35Bytes = getBytes(block35);
    private static final String block36 = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] block36Bytes = getBytes(block36);
    private static final String block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] block37Bytes = getBytes(block37);
    private static final String block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] block38Bytes = getBytes(block38);
    private static final String block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] block39Bytes = getBytes(block39);
    private static final String block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] block40Bytes = getBytes(block40);
    private static final String block41 = ";\n\n</script>\n";
    private static final byte[] block41Bytes = getBytes(block41);
    private static final String block42 = "\n<table border='0' cellspacing='0' cellpadding='0' height='2' width='200'>\n  <tr>\n    <td rowspan='5' width=26 valign=top>\n      <table width='26' border='0' cellspacing='0' cellpadding='0' height='100%'>\n        <tr>\n          <td colspan='3' height='33'>";
    private static final byte[] block42Bytes = getBytes(block42);
    private static final String block43 = "</td>\n        </tr>\n        <tr>\n          <td bgcolor='a4a4a4' width='1' height='100%'>";
    private static final byte[] block43Bytes = getBytes(block43);
    private static final String block44 = "</td>\n          <td bgcolor='d4d4d4' width='1' height='100%'>";
    private static final byte[] block44Bytes = getBytes(block44);
    private static final String block45 = "</td>\n          <td width=24 valign='top' height='100%' bgcolor=b4b4b4>";
    private static final byte[] block45Bytes = getBytes(block45);
    private static final String block46 = "</td>\n        </tr>\n        <tr>\n          <td colspan='3' height='8'>";
    private static final byte[] block46Bytes = getBytes(block46);
    private static final String block47 = "</td>\n        </tr>\n      </table>\n    </td>\n    <td height='1' bgcolor='a4a4a4'>";
    private static final byte[] block47Bytes = getBytes(block47);
    private static final String block48 = "</td>\n    <td rowspan='5' width=26 valign=top>\n      <table width='8' border='0' cellspacing='0' cellpadding='0' height='100%'>\n        <tr>\n          <td colspan='3' height='8'>";
    private static final byte[] block48Bytes = getBytes(block48);
    private static final String block49 = "</td>\n        </tr>\n        <tr>\n          <td width=24 valign='middle' height='100%' bgcolor=b4b4b4>";
    private static final byte[] block49Bytes = getBytes(block49);
    private static final String block50 = "</td>\n          <td bgcolor='646464' width='1' height='100%'>";
    private static final byte[] block50Bytes = getBytes(block50);
    private static final String block51 = "</td>\n          <td bgcolor='000000' width='1' height='100%'>";
    private static final byte[] block51Bytes = getBytes(block51);
    private static final String block52 = "</td>\n        </tr>\n      </table>\n    </td>\n  </tr>\n\n  <tr>\n    <td height='1' bgcolor='d4d4d4'>";
    private static final byte[] block52Bytes = getBytes(block52);
    private static final String block53 = "</td>\n  </tr>\n\n  <tr>\n    <td bgcolor='#b4b4b4' nowrap valign='top' width='100%'>\n      <table width='100%' border='0' cellspacing='0' cellpadding='3'>\n        <tr>\n          <td>\n            <table width='100%' border='0' cellspacing='0' cellpadding='2'>\n    <form name='script_type_form'>\n              <tr>\n                <td width=25%>\n\n    ";
    private static final byte[] block53Bytes = getBytes(block53);
    private static final String block54 = "\n                </td>\n              </tr>\n    </form>\n            </table>\n            <table width='100%' border='0' cellspacing='0' cellpadding='1'>\n              <tr>\n                <td>\n                  <table width='100%' border='0' cellspacing='0' cellpadding='0' height='20'>\n                    <tr>\n                      <td rowspan='5' width=20>";
    private static final byte[] block54Bytes = getBytes(block54);
    private static final String block55 = "</td>\n                      <td height='1' bgcolor='e4e4e4'>";
    private static final byte[] block55Bytes = getBytes(block55);
    private static final String block56 = "</td>\n                      <td rowspan='5' width=20>";
    private static final byte[] block56Bytes = getBytes(block56);
    private static final String block57 = "</td>\n                    </tr>\n                    <tr>\n                      <td height='1' bgcolor='d4d4d4'>";
    private static final byte[] block57Bytes = getBytes(block57);
    private static final String block58 = "</td>\n                    </tr>\n                    <tr>\n                      <td height='16' bgcolor='c4c4c4' nowrap valign='middle' align='center'><font color='#000000'>\n\n";
    private static final byte[] block58Bytes = getBytes(block58);
    private static final String block59 = "\n\n                      </font></td>\n                    </tr>\n                    <tr>\n                      <td height='1' bgcolor='949494'>";
    private static final byte[] block59Bytes = getBytes(block59);
    private static final String block60 = "</td>\n                    </tr>\n                    <tr>\n                      <td height='1' bgcolor='545454'>";
    private static final byte[] block60Bytes = getBytes(block60);
    private static final String block61 = "</td>\n                    </tr>\n                  </table>\n                </td>\n              </tr>\n            </table>\n          </td>\n        </tr>\n      </table>\n    </td>\n  </tr>\n  <tr>\n    <td height='1' bgcolor='646464'>";
    private static final byte[] block61Bytes = getBytes(block61);
    private static final String block62 = "</td>\n  </tr>\n  <tr>\n    <td height='1' bgcolor='040404'>";
    private static final byte[] block62Bytes = getBytes(block62);
    private static final String block63 = "</td>\n  </tr>\n</table>\n<p>\n";
    private static final byte[] block63Bytes = getBytes(block63);
    private static final String block64 = "\n\n\n\n";
    private static final byte[] block64Bytes = getBytes(block64);
    private static final String block65 = "\n\n<form method=post name=script_form action='";
    private static final byte[] block65Bytes = getBytes(block65);
    /**
     * The gap after this block receives the name of the hidden type field. It must be the same
     * name that submitScriptForm in block 72 and block 73 fills in.
     */
    private static final String block66 = "'>\n    <input type=hidden name=script_name>\n    <input type=hidden name=doit value=edit>\n    <input type=hidden name=";
    private static final byte[] block66Bytes = getBytes(block66);
    private static final String block67 = ">\n    ";
    private static final byte[] block67Bytes = getBytes(block67);
    private static final String block68 = "\n</form>\n\n<form method=post name=submit_script_form action='";
    private static final byte[] block68Bytes = getBytes(block68);
    private static final String block69 = "' target=\"_self\">\n\n    <input type=hidden name=doit value=''>\n    <input type=hidden name=script_type value='";
    private static final byte[] block69Bytes = getBytes(block69);
    private static final String block70 = "'>\n    <input type=hidden name=alpha value='";
    private static final byte[] block70Bytes = getBytes(block70);
    private static final String block71 = "'>\n    ";
    private static final byte[] block71Bytes = getBytes(block71);
    /**
     * Client functions. submitScriptConsole posts submit_script_form with doit=view and the chosen
     * type and letter. submitScriptForm fills script_form's name and type fields, where the type
     * field's name is printed into the gap after this block.
     */
    private static final String block72 = "\n</form>\n\n<script language=\"JavaScript\">\n\n    function submitScriptTypeDropDown(alpha)\n    {\n        var script_type = getSelectedValue(document.script_type_form.script_type_dropdown).value;\n        submitScriptConsole(script_type, alpha);\n    }\n\n    function submitScriptConsole(script_type, alpha)\n    {\n        var formObj = document.submit_script_form;\n        formObj.doit.value = 'view';\n        formObj.script_type.value = script_type;\n        formObj.alpha.value = alpha;\n        //alert('submitting with type->'+ script_type + ' and alpha->'+alpha);\n        formObj.submit();\n        return true;\n    }\n\n\n    function submitScriptForm(bNew, sName, sType, iSequence) {\n        var f = document.script_form;\n        f.script_name.value = sName;\n        f.";
    private static final byte[] block72Bytes = getBytes(block72);
    private static final String block73 = ".value = sType;\n        f.submit();\n        return true;\n    }\n</script>\n\n";
    private static final byte[] block73Bytes = getBytes(block73);
    private static final String block74 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte[] block74Bytes = getBytes(block74);
    private static final String block75 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] block75Bytes = getBytes(block75);
    private static final String block76 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] block76Bytes = getBytes(block76);
    private static final String block77 = "\n\n</body>\n</html>\n";
    private static final byte[] block77Bytes = getBytes(block77);


    /**
     * Writes the whole response in one pass. It runs the prologue, session context, login check,
     * access check, header and breadcrumb, console body, footer and performance output, then
     * either forwards or finishes. Each print call fills a gap between two fixed blocks, so the
     * calls must keep this order.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {


        getServletConfig().getServletContext();
        JspTag __jsp_tag_cache = null;

        __scripts_console page = this;

        // The page context uses an 8192-character buffer with auto-flush. The buffer lets
        // out.clear() discard markup already written before the forwards below; a servlet forward
        // fails once the response has been committed.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Declares ISO-8859-1 so that it matches the bytes encoded in advance. hasEncodingChanged
        // then normally lets writeText take the byte path.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

        JspWriter out = pageContext.getOut();
        final JspWriter _jspx_out = out;

        // Creates a session when none exists, because the AustinContext is kept in session scope.
        HttpSession session = request.getSession(true);
        try  {
            writeText(response, out, block0, block0Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block2, block2Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block2, block2Bytes);
            writeText(response, out, block2, block2Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block3, block3Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block2, block2Bytes);
            {
                // Prevent caching of pages
                HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            }
            writeText(response, out, block2, block2Bytes);
            writeText(response, out, block3, block3Bytes);
            java.lang.Object __jsp_tag_0 = null;
            // -- Prepare context objects.


            AustinContext ctx;
            // Lookup and creation happen under the session lock, so two concurrent requests in one
            // session cannot each create and store a separate AustinContext. Later pages find the
            // same ctx under the "ctx" session attribute.
            synchronized(session) {
                ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);


                if (null == ctx) {
                    ctx = new AustinContext();
                    pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
                }
            }
            writeText(response, out, block4, block4Bytes);

            // Right-to-left locales get dir="RTL" on the html element. The same check is repeated
            // for the second html tag written in the header.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                writeText(response, out, block5, block5Bytes);
            }
            writeText(response, out, block6, block6Bytes);

            // -- Initialize context objects.
            {
                // Every parameter read below goes through this FuzaoRequest wrapper rather than
                // the raw request.
                HttpServletRequest httprequest = new FuzaoRequest(request);
                boolean crossframework = true;
                // When trigo_login is present, the request is treated as a login submission, and
                // ctx initialises its security context from the request before the validity check.
                String phone = StringUtils.checkString(httprequest.getParameter("trigo_login"), null);

                if (null != phone) {
                    ctx.initializeContextFromRequest(httprequest);
                }
                if (!ctx.getSecurityContext().isValid()) {
                    // -- Are we already being redirected to the login page?
                    String jspforwardurl = null;

                    // The original URL and query are kept for use after login only on the
                    // secure-invoker page or on a login request; otherwise the forward URL is set
                    // to null. For example, a request for /x?y=1 that carries trigo_login keeps
                    // "/x?y=1".
                    if(subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER &&
                            null == phone){
                        // -- No forward URL is kept.
                    }else{
                        jspforwardurl = httprequest.getRequestURI()  + "?" + httprequest.getQueryString();
                    }

                    ctx.getGUIContext().setJSPForwardURL(jspforwardurl);

                    // Forward to the login page instead.
                    writeText(response, out, block1, block1Bytes);
                    // Drops everything buffered so far, so the login page is the only output of
                    // the forward.
                    out.clear();
                    {
                        String urlOfInclude = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                        // No extra parameters are ever added, so the length is zero and the plain
                        // forward branch is taken.
                        String[][] sArray = new String[][]{};
                        int sArrayLen = sArray.length;

                        String charset1 = httprequest.getCharacterEncoding();
                        if (charset1 == null)
                            charset1 = "ISO-8859-1";
                        if (sArrayLen == 0) {
                            pageContext.forward(urlOfInclude);
                        } else {
                            String url;
                            url = HttpParsing.makeURI(urlOfInclude, sArray, charset1);
                            pageContext.forward(url);
                        }
                    }

                    // Stops here. None of the page body, the finally cleanup or the forward check
                    // below runs for a user whose security context is not valid.
                    return;
                } else {
                    try {
                        // -- Register the JSP on the stack, so we can determine if any backend references
                        // -- were executed in this JSP.
                        FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
                        // Resets the performance log so this request's timings start fresh. The
                        // "Page::" entry begun here is ended in the finally block below.
                        ctx.getPerfLog().reset();
                        ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
                        // Access uses the action named after the page id plus "__view". The
                        // enterprise page and any action whose name ends in PANE__view or
                        // SERVER__view are then always allowed.
                        int accessId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
                        boolean access = ctx.getSecurityContext().hasAccess(accessId);
                        // if this is enterprise or server view page, allow it.
                        if ((ObjectActionInfo.getObjectActionName(accessId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) || (ObjectActionInfo.getObjectActionName(accessId).endsWith("PANE__view")) || (ObjectActionInfo.getObjectActionName(accessId).endsWith("SERVER__view")))
                            access = true;
                        // -- Skip the no-access privilege constraint for the NO_PRIVILEGE page and
                        // -- the SIGN_OUT page
                        if (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
                                && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
                                && !access
                                && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
                                && subMenu != ResourceList.PAGE_OBJ_RENDERER
                                && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
                                && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT ) {
                            // Access is denied only when the user lacks the view action and the
                            // page is not one of the exempt pages in the condition. Every exempt
                            // page is treated as accessible, with or without the privilege.
                            access = false;
                        } else {
                            access = true;
                        }
                        boolean hideForNonAustin = false;
                        // Pages flagged as Austin-only are denied to contexts where isAustin is
                        // false, whatever privileges the user holds.
                        if(ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin()){
                            access = false;
                            hideForNonAustin = true;
                        }
                        // Denial does not stop rendering. It marks ctx invalid, and the body below
                        // then shows a warning instead of the console and resets the flag.
                        if (!access || hideForNonAustin) {
                            // -- Help pages are not invalidated here.
                            if (ctx.getPageId(subMenu).indexOf("HELP_") == 0) {
                            } else {
                                // Pages whose id starts with HELP_ are never marked invalid, so
                                // help pages always render their content.
                                ctx.setValid(false);
                            }
                        }

                        // Records this page as the current submenu on the GUI context before any
                        // menu or breadcrumb markup is built.
                        ctx.getGUIContext().setCurrentSubMenu(subMenu);

                        // -- Get fields that have been used by the included JSPs.
                        int iCompanyId = ctx.getCompanyId();
                        writeText(response, out, block2, block2Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block7, block7Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block8, block8Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);

                        // -- Font style for the popup cell when GB18030 is enabled.
                        String popupFontStyle = "";
                        // When GB18030 is switched on in the configuration, the popup cell uses a
                        // GB18030 font. Otherwise popupFontStyle stays empty and the cell gets no
                        // style attribute.
                        if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
                            popupFontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
                        }
                        writeText(response, out, block9, block9Bytes);
                        writeText(response, out, block10, block10Bytes);
                        out.print(String.valueOf(popupFontStyle));
                        writeText(response, out, block11, block11Bytes);

                        // Measures server time from here to the footer. The result is appended to
                        // the client's sPerformance string and passed to AustinPerformance.
                        AustinTimer timer = new AustinTimer();

                        // -- Switch the locale if requested as language_country_variant.
                        String localeParam = httprequest.getParameter("locale");
                        // An empty value or the literal string "null" leaves the locale unchanged.
                        if (null != localeParam && !localeParam.equals("") && !localeParam.equals("null")) {
                            String country = "";
                            String language = "";
                            String variant = "";
                            // "fr_CA" becomes language fr, country CA and an empty variant. The
                            // tokenizer drops empty pieces, so "_CA" yields language "CA" and an
                            // empty country. Tokens after the third are ignored.
                            StringTokenizer localeTokens = new StringTokenizer(localeParam, "_");
                            if (localeTokens.hasMoreTokens()) {
                                language = localeTokens.nextToken();
                                if (localeTokens.hasMoreTokens()) {
                                    country = localeTokens.nextToken();
                                    if (localeTokens.hasMoreTokens()) {
                                        variant = localeTokens.nextToken();
                                    }
                                }
                            }
                            ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
                        }

                        // -- Log the user activity.
                        if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
                            int iUserId = ctx.getSecurityContext().getUserId();
                            // Austin contexts log ctx's own company id; all other contexts log the
                            // user's company from the security context.
                            int iLocalCompanyId = (ctx.isAustin() ? iCompanyId : ctx.getSecurityContext().getCompanyId());
                            GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(iUserId, iLocalCompanyId, subMenu, (new Date())));
                        }
                        // -- Set page.current_page info.
                        ctx.getLocalContext().setPage(subMenu);

                        // Header timing begins here and ends just before the body timing starts.
                        ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
                        // A display_look parameter rebuilds the look before its stylesheet is
                        // printed into the head below.
                        if (null != httprequest.getParameter("display_look"))
                            ctx.getGUIContext().buildLook(httprequest.getParameter("display_look"));

                        writeText(response, out, block12, block12Bytes);
                        if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                            writeText(response, out, block5, block5Bytes);
                        }
                        writeText(response, out, block13, block13Bytes);
                        // The title text and the charset meta value fill the gaps between blocks
                        // 13, 14 and 15.
                        out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));
                        writeText(response, out, block14, block14Bytes);
                        out.print(String.valueOf(Const.CHARSET_VALUE));
                        writeText(response, out, block15, block15Bytes);
                        out.print(String.valueOf(UtilBean.getHeadFont()));
                        writeText(response, out, block16, block16Bytes);
                        writeText(response, out, block17, block17Bytes);
                        writeText(response, out, block2, block2Bytes);
                        out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
                        writeText(response, out, block2, block2Bytes);
                        out.print(String.valueOf(UtilBean.getAppFont(ctx)));
                        writeText(response, out, block2, block2Bytes);
                        {
                            // Session length in seconds comes from max_inactive_interval, with
                            // 30*60 = 1800 as the default when the value is missing.
                            int check_val = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), (30 * 60));
                            int MAX_INACTIVE_TIME_IN_SECONDS = check_val;

                            // -- Display a warning notice 1/6 before the session expires....
                            int MAX_WARNING_INACTIVE_INTERVAL = check_val / 6;
                            // Every number printed into the script is the warning delay in
                            // milliseconds. With 1800 s, the warning interval is 1800/6 = 300 s,
                            // the delay is (1800-300)*1000 = 1500000, and the message says 300/60
                            // = 5 minutes. Integer division truncates: 100 s gives a 16 s interval
                            // and a 0-minute message.
                            writeText(response, out, block18, block18Bytes);
                            out.print(String.valueOf((MAX_INACTIVE_TIME_IN_SECONDS - MAX_WARNING_INACTIVE_INTERVAL) * 1000));
                            writeText(response, out, block19, block19Bytes);
                            out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { MAX_WARNING_INACTIVE_INTERVAL / 60 + "" })));
                            writeText(response, out, block20, block20Bytes);
                            out.print(String.valueOf((MAX_INACTIVE_TIME_IN_SECONDS - MAX_WARNING_INACTIVE_INTERVAL) * 1000));
                            writeText(response, out, block21, block21Bytes);
                            out.print(String.valueOf((MAX_INACTIVE_TIME_IN_SECONDS - MAX_WARNING_INACTIVE_INTERVAL) * 1000));
                            writeText(response, out, block22, block22Bytes);
                            out.print(String.valueOf((MAX_INACTIVE_TIME_IN_SECONDS - MAX_WARNING_INACTIVE_INTERVAL) * 1000));
                            writeText(response, out, block23, block23Bytes);
                            out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { MAX_WARNING_INACTIVE_INTERVAL / 60 + "" })));
                            writeText(response, out, block24, block24Bytes);
                            out.print(String.valueOf((MAX_INACTIVE_TIME_IN_SECONDS - MAX_WARNING_INACTIVE_INTERVAL) * 1000));
                            writeText(response, out, block25, block25Bytes);
                            out.print(String.valueOf((MAX_INACTIVE_TIME_IN_SECONDS - MAX_WARNING_INACTIVE_INTERVAL) * 1000));
                            writeText(response, out, block26, block26Bytes);
                            out.print(String.valueOf((MAX_INACTIVE_TIME_IN_SECONDS - MAX_WARNING_INACTIVE_INTERVAL) * 1000));
                            writeText(response, out, block27, block27Bytes);
                            out.print(String.valueOf((MAX_INACTIVE_TIME_IN_SECONDS - MAX_WARNING_INACTIVE_INTERVAL) * 1000));
                            writeText(response, out, block28, block28Bytes);
                        }
                        out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));
                        writeText(response, out, block29, block29Bytes);
                        {
                            StringBuffer path_buffer = new StringBuffer();
                            StringBuffer path_buffer_tmp = new StringBuffer();
                            // The breadcrumb starts from the current page's menu, which also
                            // supplies the colour scheme for the separator image.
                            TopMenu2 parentmenu = ctx.getMenu(subMenu);
                            IColorScheme scheme = ctx.getGUIContext().getColorScheme(parentmenu.getColorSchemeName());
                            path_buffer.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

                            path_buffer_tmp.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                            path_buffer_tmp.append("<b><font color='#111111'>");
                            path_buffer_tmp.append(parentmenu.getMainPageName(ctx));
                            path_buffer_tmp.append("</font></b></td>");

                            // Climbs to the root, each time putting the parent's link cell and a
                            // separator in front of what was built so far. The finished row
                            // therefore reads root first and the current page last, for example
                            // Root > Admin > Scripts console. The root shows its menu name and
                            // inner parents show their main page name. Only the current page is
                            // not a link.
                            while (parentmenu.getParentMenu() != null) {
                                parentmenu = parentmenu.getParentMenu();
                                String pagenameDisplay;
                                if (null == parentmenu.getParentMenu())
                                    pagenameDisplay = parentmenu.getName();
                                else
                                    pagenameDisplay = parentmenu.getMainPageName(ctx);
                                // The earlier cells are appended after the new parent's cells,
                                // which is what places the higher levels to the left.
                                StringBuffer path_buffer_prev = path_buffer_tmp;
                                path_buffer_tmp = new StringBuffer();
                                path_buffer_tmp.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                                path_buffer_tmp.append(ctx.getPageURL(parentmenu.getMainPageId()));
                                path_buffer_tmp.append("'><b><font color='#111111'>");
                                path_buffer_tmp.append(pagenameDisplay);
                                path_buffer_tmp.append("</font></b></a></td>");
                                path_buffer_tmp.append("<td valign='middle'>" + scheme.getSeparatorImgTag(ctx) + "</td>");
                                path_buffer_tmp.append(path_buffer_prev);
                            }
                            path_buffer.append(path_buffer_tmp);
                            path_buffer.append("</tr></table>");
                            writeText(response, out, block30, block30Bytes);
                            // Only pages that are addable or bookmarkable register a link with the
                            // left frame's last-visited list, passing the page id string, the page
                            // number and the JS-escaped anchor.
                            if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {

                                String link = "<a class=popupMenu target=rightframe href=\"" +
                                        ctx.getPageURL(subMenu) + "\">" +
                                        "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" " +
                                        "onMouseOut=this.style.backgroundColor=\"\">"
                                        + ctx.getPageTitle(subMenu) + "</td></a>";


                                writeText(response, out, block31, block31Bytes);
                                out.print(String.valueOf(ctx.getPageId(subMenu)));
                                writeText(response, out, block32, block32Bytes);
                                out.print(String.valueOf(subMenu));
                                writeText(response, out, block33, block33Bytes);
                                out.print(String.valueOf(StringUtils.escapeForJS(link)));
                                writeText(response, out, block34, block34Bytes);
                            }
                            writeText(response, out, block35, block35Bytes);
                            out.print(String.valueOf(path_buffer.toString()));
                            writeText(response, out, block36, block36Bytes);
                        }

                        // -- Display menu section, along with the proper head tags...
                        out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
                        // Hidden fields carry the page number and the page id string for client
                        // scripts.
                        out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");


                        ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
                        ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

                        // Invalid here means access was denied above. A warning replaces the
                        // console, and the flag is reset so that the session's ctx is valid again
                        // for the next page.
                        if (!ctx.isValid()) {

                            // -- Display warning message.
                            out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
                            out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
                            out.println(ctx.getGUIContext().getLook().endParagraph());
                            ctx.setValid(true);
                        } else {
                            // Messages printed into JavaScript strings are escaped with
                            // escapeForJS so they do not close the surrounding quotes.
                            writeText(response, out, block37, block37Bytes);
                            out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
                            writeText(response, out, block38, block38Bytes);
                            out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
                            writeText(response, out, block39, block39Bytes);
                            out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));
                            writeText(response, out, block40, block40Bytes);
                            // The flag is true only when the default locale is exactly "ja_JP".
                            out.print(String.valueOf((Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false")));
                            writeText(response, out, block41, block41Bytes);
                            writeText(response, out, block2, block2Bytes);
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block2, block2Bytes);

                            // The type comes from script_type and defaults to the first database
                            // name. A value that contains markup characters falls back to that
                            // default instead of being echoed into the hidden fields, links and
                            // onclick handlers below.
                            String chr = StringUtils.checkString(httprequest.getParameter("script_type"), ScriptTypeEnum.dbNames[0]);
                            if (!isPlainParam(chr))
                                chr = ScriptTypeEnum.dbNames[0];
                            // The letter filter comes from alpha and defaults to "All". A value
                            // with markup characters is replaced the same way, because it is also
                            // echoed into script and hidden fields.
                            String sChar = StringUtils.checkString(httprequest.getParameter("alpha"), "All");
                            if (!isPlainParam(sChar))
                                sChar = "All";
                            BackLink backLink = new BackLink(httprequest);
                            // Adds a back link to this console that carries the current type and
                            // letter as hidden inputs, so returning from the edit page restores
                            // the same view. link2 is written into both forms below.
                            BackLink link2 = backLink.addNewLink(Tools.getURL(ctx, subMenu), ctx.getMessage(ResourceList.CONSOLE_INFO_SCRIPTS_CONSOLE), "<input type=hidden name=script_type value='" + chr + "'><input type=hidden name=alpha value='" + sChar + "'>");
                            writeText(response, out, block42, block42Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_TOPLEFT_CAP, 26, 33, 0)));
                            writeText(response, out, block43, block43Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_SPACER, 1, 1, 0)));
                            writeText(response, out, block44, block44Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_SPACER, 1, 1, 0)));
                            writeText(response, out, block45, block45Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_SPACER, 24, 1, 0)));
                            writeText(response, out, block46, block46Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_BTMLEFT_CAP, 26, 8, 0)));
                            writeText(response, out, block47, block47Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_SPACER, 1, 1, 0)));
                            writeText(response, out, block48, block48Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_TOPRIGHT_CAP, 8, 8, 0)));
                            writeText(response, out, block49, block49Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_SPACER)));
                            writeText(response, out, block50, block50Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_SPACER, 1, 1, 0)));
                            writeText(response, out, block51, block51Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_SPACER, 1, 1, 0)));
                            writeText(response, out, block46, block46Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_BTMRIGHT_CAP, 8, 8, 0)));
                            writeText(response, out, block52, block52Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_SPACER, 1, 1, 0)));
                            writeText(response, out, block53, block53Bytes);
                            // The dropdown lists every script type with chr preselected. Changing
                            // it resubmits the console with the new type and the current letter.
                            SelectInputCtrl script_type_ctrl = UtilBean.dropDownCtrl(ctx, "script_type_dropdown", ScriptTypeEnum.getDbNames(), ScriptTypeEnum.getStrValues(ctx), chr, "onchange='submitScriptTypeDropDown(\"" + sChar + "\"); return false'", true);
                            script_type_ctrl.setWidth("600");
                            out.println(script_type_ctrl);
                            writeText(response, out, block54, block54Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_LEFT_CAP, 20, 20, 0)));
                            writeText(response, out, block55, block55Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_SPACER, 1, 1, 0)));
                            writeText(response, out, block56, block56Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_RIGHT_CAP, 20, 20, 0)));
                            writeText(response, out, block57, block57Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_SPACER, 1, 1, 0)));
                            writeText(response, out, block58, block58Bytes);

                            // The "All" link is shown in red when it is the current filter. Every
                            // filter link posts the current type together with its own letter.
                            out.println("<b>.&nbsp;<a href='#' onclick='submitScriptConsole(\"" + chr + "\", \"All\"); return false;'>" + (("All".equals(sChar)) ? "<font color=#FF0000>" : "") + ctx.getMessage(ResourceList.ITEM_INFO_ALL) + (("All".equals(sChar)) ? "</font>" : "") + "</a>");


                            // Letters come from a localised comma-separated message, so the bar
                            // follows the user's language. For example, "A,B,C" gives three links.
                            // The tokenizer skips empty pieces between commas.
                            String orderedalphabets = ctx.getMessage(ResourceList.CONSOLE_INFO_ORDERED_ALPHABETS_CSV);
                            StringTokenizer st = new StringTokenizer(orderedalphabets, ",");
                            Vector alphabets = new Vector();

                            while (st.hasMoreTokens()) {
                                alphabets.addElement(st.nextToken());
                            }

                            for (int a = 0; a < alphabets.size(); a++) {
                                String thisalpha = "" + alphabets.elementAt(a);
                                out.println("&nbsp;.&nbsp;<a href='#' onclick='submitScriptConsole(\"" + chr + "\", \"" + alphabets.elementAt(a) + "\"); return false;'>" + (sChar.equals(thisalpha) ? "<font color=#FF0000>" : "") + alphabets.elementAt(a) + (sChar.equals(thisalpha) ? "</font>" : "") + "</a>");
                            }

                            // "Other" selects names that start with a non-letter, and is shown in
                            // red when it is the current filter.
                            out.println("&nbsp;.&nbsp;<a href='#' onclick='submitScriptConsole(\"" + chr + "\", \"Other\"); return false;'>" + (("Other".equals(sChar)) ? "<font color=#FF0000>" : "") + ctx.getMessage(ResourceList.CONSOLE_INFO_OTHER) + (("Other".equals(sChar)) ? "</font>" : "") + "</a>");


                            out.println(".</b>");
                            writeText(response, out, block59, block59Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_SPACER, 1, 1, 0)));
                            writeText(response, out, block60, block60Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_SPACER, 1, 1, 0)));
                            writeText(response, out, block61, block61Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_SPACER, 1, 1, 0)));
                            writeText(response, out, block62, block62Bytes);
                            out.print(String.valueOf(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_SPACER, 1, 1, 0)));
                            writeText(response, out, block63, block63Bytes);

                            // -- Intitialize the table display.
                            TableBean tab = new TableBean(httprequest, ctx, subMenu, ctx.getMessage(ResourceList.CONSOLE_INFO_SCRIPTS_CONSOLE), 2, null, null, "");
                            // Rows per page come from the user's setting, then the configuration,
                            // then "20". A non-numeric or non-positive value also becomes 20:
                            // "abc" parses to -1 and "0" stays 0, and both are replaced.
                            String sNumPerPage = ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.TABLE_ROWS_PER_PAGE_ENUM.db, TableRowsPerPageEnum.SCRIPTS_CONSOLE_ENUM.db);
                            if (null == sNumPerPage) {
                                sNumPerPage = Configuration.getValue(TableRowsPerPageEnum.SCRIPTS_CONSOLE_ENUM.db, "20");
                            }
                            int numperpage = -1;
                            try {
                                numperpage = Integer.parseInt(sNumPerPage);
                            } catch (Exception e) {
                                numperpage = -1;
                            }
                            if (numperpage <= 0) {
                                numperpage = 20;
                            }
                            tab.setPageSize(numperpage);

                            // -- Display available scripts.
                            ScriptTypeEnum scriptType = ScriptTypeEnum.getEnumFromDbName(chr);
                            // sChar, the letter filter, is passed as displayScripts' chr
                            // parameter. scriptType comes from chr, the type name.
                            displayScripts(ctx, tab, scriptType, sChar);

                            // -- Display output of the table...
                            out.println(tab.displayTable());

                            writeText(response, out, block64, block64Bytes);

                            ButtonList list = new ButtonList();

                            // The only button in the scroller is the back link built from the
                            // incoming request.
                            list.addButton(ctx, backLink);
                            out.println(ctx.getGUIContext().getLook().getScroller(subMenu, list));
                            out.println(list.toString());

                            writeText(response, out, block65, block65Bytes);
                            // script_form posts to the edit-script page. The hidden field name
                            // printed next is "script_type", which matches the field that
                            // submitScriptForm fills.
                            out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_EDIT_SCRIPT)));
                            writeText(response, out, block66, block66Bytes);
                            out.print(String.valueOf("script_type"));
                            writeText(response, out, block67, block67Bytes);
                            out.print(String.valueOf(link2.getIntoForm()));
                            writeText(response, out, block68, block68Bytes);
                            // submit_script_form posts back to this console with the current type
                            // and letter in hidden fields that submitScriptConsole overwrites.
                            out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SCRIPTS_CONSOLE)));
                            writeText(response, out, block69, block69Bytes);
                            out.print(String.valueOf(chr));
                            writeText(response, out, block70, block70Bytes);
                            out.print(String.valueOf(sChar));
                            writeText(response, out, block71, block71Bytes);
                            out.print(String.valueOf(link2.getIntoForm()));
                            writeText(response, out, block72, block72Bytes);
                            out.print(String.valueOf("script_type"));
                            writeText(response, out, block73, block73Bytes);
                            // Adds the form and script behind the New button, carrying link2 so
                            // the back link survives creation.
                            out.print(String.valueOf(NewScriptWA.getFormAndJS(ctx, link2)));
                            writeText(response, out, block2, block2Bytes);
                            // Adds the table's own form, which the paging controls of the
                            // displayed table submit.
                            out.print(String.valueOf(TableBean.displayForm(ctx, httprequest, subMenu, true)));
                            writeText(response, out, block2, block2Bytes);
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block74, block74Bytes);
                        }
                        // -- Stop the timer.
                        ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

                        // Client timing script. The server time in milliseconds is appended to the
                        // same sPerformance string.
                        writeText(response, out, block75, block75Bytes);
                        // Timing failures are only printed, so they never reach the page error
                        // handler below.
                        try {
                            timer.stop();

                            out.println(
                                    "sPerformance += \"" +
                                    "[Server (ms): " + timer.getDiff() + "]" +
                                    "\";");

                            AustinPerformance.update(subMenu, timer.getDiff());
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        writeText(response, out, block76, block76Bytes);
                        // The look's bottom row closes the page layout before the final body and
                        // html tags.
                        out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
                        writeText(response, out, block77, block77Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block2, block2Bytes);
                        writeText(response, out, block1, block1Bytes);
                    } catch (Throwable e) {
                        // Any failure while rendering ends in a script that sends the top window
                        // to the static error page, with the user's locale setting in the query.
                        String localeSetting = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
                        String redirectURL = "<script language=\"JavaScript\">\n" +
                                "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + localeSetting + "\"\n" +
                                "</script>\n";
                        // -- Only log the exception it hasn't already been logged...
                        try {
                            // Only exceptions that are not AustinException are logged here.
                            if (!(e instanceof AustinException)) {
                                Logger.getLogger("jsp.footer").error("Not an AustinException", e);
                            }
                            // When exception_visible is "true" and the context is Austin, the
                            // stack trace is shown in place of the redirect script.
                            if ("true".equals(Configuration.getValue("exception_visible", "")) &&
                                    ctx.isAustin()) {
                                CharArrayWriter caw = new CharArrayWriter(1000);
                                PrintWriter pw = new PrintWriter(caw);
                                e.printStackTrace(pw);
                                redirectURL = UtilBean.showError(ctx, caw.toString());
                                pw.close();
                            }
                        } catch (Throwable eAustin) {
                            // -- Failed to print out debug information.
                        } finally {
                            // Printed in finally, so the redirect or error text is written even
                            // when building the debug view failed.
                            out.println(redirectURL);
                        }
                    } finally {
                        // Runs after every request that passed the login check, whether it
                        // succeeded or failed. It cleans the database context and ends the page
                        // timer, then writes the performance log in its own transaction,
                        // committing on success and rolling back on failure.
                        try {
                            // -- Use transaction instead for any AustinPerformance information
                            ctx.getDBContext().cleanUp();
                            ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
                            ctx.getDBContext().useTransaction();
                            // dump returns an id. When the session holds PERF_POPUP, the id is
                            // shown as a Page Profile link to the analysis page.
                            int ret = ctx.getPerfLog().dump();
                            try {
                                if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && crossframework) {
                                    // show a Popup with the transaction code for the Profile perf Pane
                                    String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + ret;
                                    String linkString = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"",
                                            false, null);
                                    out.println(UtilBean.showResult(ctx, "Profile info for " + ret + " ready at " + linkString));
                                }
                            } catch (Throwable t) {
                                // A failure to show the popup is logged and does not stop the
                                // commit that follows.
                                Logger.getLogger("jsp.footer").error("Could not display popup", t);
                            }
                            // Commits the transaction that holds the performance data written by
                            // dump.
                            ctx.getDBContext().commit();
                        } catch (Throwable tmpE) {
                            // -- If database cleanup fails return the connection
                            ctx.getDBContext().rollback();
                            tmpE.printStackTrace();
                            Logger.getLogger("jsp.footer").error("Performance: rollback", tmpE);
                        } finally {
                            // cleanUp runs again in this finally, so the database context is
                            // cleaned whether the commit or the rollback path ran.
                            ctx.getDBContext().cleanUp();
                        }
                        // Ends the thread registration made when the request entered the
                        // valid-session branch.
                        FuzaoThread.unregisterThread();
                    }
                }
            }

            // using the page context since that has the context, not the session
            if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
                // Forward parameters are joined into a query string in the map's iteration order,
                // the first with ? and the rest with &. For example, {a=1, b=2} gives "?a=1&b=2".
                // Keys and values are not URL-encoded.
                StringBuffer params = new StringBuffer("");
                HashMap forwardParams = ctx.getGUIContext().getJSPForwardParams();
                if (null != forwardParams && forwardParams.size() > 0) {
                    int parcount = 0;
                    Map.Entry pair;
                    Set eSet = (Set) forwardParams.entrySet();
                    Iterator iter = eSet.iterator();
                    while (iter.hasNext()) {
                        pair = (Map.Entry) iter.next();
                        String key = (String) pair.getKey();
                        String value = (String) pair.getValue();

                        // -- First param is formatted a little differently.
                        if (0 == parcount) {
                            params.append("?" + key + "=" + value + "");
                        } else {
                            params.append("&" + key + "=" + value + "");
                        }
                        parcount++;
                    }
                }


                String tmpForwardURL = ctx.getGUIContext().getJSPForwardURL();
                // -- Re-read the UTF-8 bytes of the parameters as ISO-8859-1.
                byte[] bParams = params.toString().getBytes("UTF-8");
                // Each UTF-8 byte becomes one ISO-8859-1 character. For example, é, which is two
                // UTF-8 bytes, becomes two characters, so the forward target receives the UTF-8
                // bytes in the query.
                String ISOparameters = new String(bParams, "ISO8859-1");
                tmpForwardURL = tmpForwardURL + ISOparameters;
                // Clears the stored URL so that a later request in the same session does not
                // forward again.
                ctx.getGUIContext().setJSPForwardURL(null);
                // Discards the rendered page, so only the forward target's output reaches the
                // client.
                out.clear();
                pageContext.forward(tmpForwardURL);
                return;
            } else {
                writeText(response, out, block1, block1Bytes);
                writeText(response, out, block1, block1Bytes);
                writeText(response, out, block1, block1Bytes);
            }
        } catch (Throwable __ee) {
            // SkipPageException is swallowed. Any other error unwinds pushed body writers back to
            // the page writer, releases tags and is passed to the container's page exception
            // handling.
            if (!(__ee instanceof SkipPageException)) {
                while (out != null && (out != _jspx_out))
                    out = pageContext.popBody();
                releaseTags(__jsp_tag_cache);
                pageContext.handlePageException(__ee);
            }
        }
    }
}
