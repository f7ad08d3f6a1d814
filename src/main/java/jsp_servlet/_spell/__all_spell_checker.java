/*
 * Renders the HTML page of a spell checker dialog: an editor area, a suggestions list, action
 * buttons and a drop-down of available dictionary locales, with labels taken from the session
 * context's message lookup. The request handler first makes sure a session-scoped AustinContext
 * exists and forwards to the login page when its security context is not valid. Otherwise it
 * starts a performance log, checks page privileges and writes the page by alternating fixed markup
 * constants with dynamic values. Static markup goes through writeText, which sends pre-encoded
 * ISO-8859-1 bytes when the response encoding allows it. Once rendering has started, failures
 * become an error redirect script, a finally block closes the performance entry and database work,
 * and a pending forward URL on the GUI context replaces the output.
 */
package jsp_servlet._spell;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.services.spell.CCDLexicon;
import com.ibm.ccd.services.spell.SpellService;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.http.HttpParsing;

public final class __all_spell_checker extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {
    /**
     * Shared by every TEMPLATE byte array: toBytes sets it to false if ISO-8859-1 is unsupported,
     * after which writeText always prints text instead. It must be declared before the TEMPLATE
     * fields, because static initializers run in textual order and a later initializer would reset
     * it to true after toBytes had cleared it.
     */
    private static boolean encodedBytesOk = true;

    /**
     * Charset used by toBytes to pre-encode the markup; it matches the Content-Type header set in
     * _jspService, so the fast byte path normally applies.
     */
    private static final String originalEncoding = "ISO-8859-1";
    /**
     * Fixed header comment written first in every response; each TEMPLATE string has a byte twin
     * encoded once at class load.
     */
    private static  final java.lang.String  TEMPLATE_0="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme\n- 5724-I68\n-\n- (C) Copyright Acme Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n- {COPYRIGHT-END} -->\n";
    /**
     * Null when the charset is unsupported; writeText then never reads it, because encodedBytesOk
     * is false.
     */
    private static  final byte[]  TEMPLATE_0_BYTES=toBytes(TEMPLATE_0);
    private static  final java.lang.String  TEMPLATE_1="\n";
    private static  final byte[]  TEMPLATE_1_BYTES=toBytes(TEMPLATE_1);
    private static  final java.lang.String  TEMPLATE_2="\n\n";
    private static  final byte[]  TEMPLATE_2_BYTES=toBytes(TEMPLATE_2);
    private static  final java.lang.String  TEMPLATE_3="\n\n\n";
    private static  final byte[]  TEMPLATE_3_BYTES=toBytes(TEMPLATE_3);
    private static  final java.lang.String  TEMPLATE_4="\n<html ";
    private static  final byte[]  TEMPLATE_4_BYTES=toBytes(TEMPLATE_4);
    private static  final java.lang.String  TEMPLATE_5=" dir=\"RTL\" ";
    private static  final byte[]  TEMPLATE_5_BYTES=toBytes(TEMPLATE_5);
    private static  final java.lang.String  TEMPLATE_6=">\n";
    private static  final byte[]  TEMPLATE_6_BYTES=toBytes(TEMPLATE_6);
    private static  final java.lang.String  TEMPLATE_7="\n\n<html>\n  <head>\n    <title>";
    private static  final byte[]  TEMPLATE_7_BYTES=toBytes(TEMPLATE_7);
    /**
     * Ends inside the value attribute of the hidden locale input, so the escaped localeCtrl
     * printed next becomes that attribute's value.
     */
    private static  final java.lang.String  TEMPLATE_8="</title>\n    <script src=\"/js/modules/utils.js\"></script>\n    <script src=\"/js/includefiles/spell/all_spell_service_jsp_include.jsp\"></script>\n    <script src=\"/js/includefiles/spell/spell_service_jsp_include.jsp\"></script>\n    <script src=\"/js/includefiles/spell/all_spell_ui_jsp_include.jsp\"></script>\n    <script language=\"JavaScript\" src=\"js/AllSpellService.js\"></script>\n    <script language=\"JavaScript\" src=\"js/all_spell_checker_ui.js\"></script>\n    <link rel=\"stylesheet\" type=\"text/css\" href=\"spell_checker.css\">\n  </head>\n\n  <body onload=\"BODY_onload()\" onunload=\"BODY_onunload()\" onkeydown=\"BODY_onkeydown()\">\n    <input type='hidden' name=\"locale\" value=\"";
    private static  final byte[]  TEMPLATE_8_BYTES=toBytes(TEMPLATE_8);
    private static  final java.lang.String  TEMPLATE_9="\"/> \n    <table cellpadding=\"1\" cellspacing=\"1\" id=\"formTable\">\n\n      <!-- editor widget -->\n      <tr>\n        <td>\n          <table cellpadding=\"1\" cellspacing=\"1\">\n            <tr><td align=\"left\" colspan=\"2\"><span class=\"label\">";
    private static  final byte[]  TEMPLATE_9_BYTES=toBytes(TEMPLATE_9);
    private static  final java.lang.String  TEMPLATE_10="</span></td></tr>\n            <tr>\n              <td class=\"widget\">\n                <textarea id=\"editorCtrl\" class=\"inputCtrl\" onpaste=\"editorCtrl_onpaste()\" onkeydown=\"editorCtrl_onkeydown()\"></textarea>\n              </td>\n              <td valign=\"top\">\n                <table cellpadding=\"1\" cellspacing=\"1\">\n                  <tr>\n                    <td>\n                      <button accesskey=\"I\" class=\"button\" name=\"ignoreBtn\" onclick=\"ignoreBtn_onclick()\" state=\"ignore\">\n                        <u>I</u>gnore\n                      </button>\n                    </td>\n                  </tr>\n                  <tr>\n                    <td>\n                      <button accesskey=\"G\" class=\"button\" name=\"ignoreAllBtn\" onclick=\"ignoreAllBtn_onclick()\">\n                       ";
    private static  final byte[]  TEMPLATE_10_BYTES=toBytes(TEMPLATE_10);
    private static  final java.lang.String  TEMPLATE_11="\n                      </button>\n                    </td>\n                  </tr>\n\n                  <tr><td><input class=\"button\" disabled=\"false\" type=button name=\"addToDictBtn\" value=\"";
    private static  final byte[]  TEMPLATE_11_BYTES=toBytes(TEMPLATE_11);
    private static  final java.lang.String  TEMPLATE_12="\" onclick=\"addToDictBtn_onclick()\"></td></tr>\n                </table>\n              </td>\n            </tr>\n          </table>\n        </td>\n      </tr>\n\n      <!-- suggestions widget -->\n      <tr>\n        <td>\n          <table cellpadding=\"1\" cellspacing=\"1\">\n            <tr><td align=\"left\" colspan=\"2\"><span class=\"label\">";
    private static  final byte[]  TEMPLATE_12_BYTES=toBytes(TEMPLATE_12);
    private static  final java.lang.String  TEMPLATE_13="</span></td></tr>\n            <tr>\n              <td class=\"widget\">\n                <select size=\"10\" id=\"suggestionsCtrl\" class=\"inputCtrl\" onkeydown=\"suggestionsCtrl_onkeydown()\" ondblclick=\"suggestionsCtrl_ondblclick()\">\n                </select>\n              </td>\n              <td valign=\"top\">\n                <table cellpadding=\"1\" cellspacing=\"1\">\n                  <tr>\n                    <td>\n                      <button  accesskey=\"C\" class=\"button\" name=\"changeBtn\" onclick=\"changeBtn_onclick()\">\n                        ";
    private static  final byte[]  TEMPLATE_13_BYTES=toBytes(TEMPLATE_13);
    private static  final java.lang.String  TEMPLATE_14="\n                      </button>\n                    </td>\n                  </tr>\n                  <tr>\n                    <td>\n                      <button  accesskey=\"l\" class=\"button\" name=\"changeAllBtn\" onclick=\"changeAllBtn_onclick()\">\n                        ";
    private static  final byte[]  TEMPLATE_14_BYTES=toBytes(TEMPLATE_14);
    private static  final java.lang.String  TEMPLATE_15="\n                      </button>\n                    </td>\n                  </tr>\n                </table>\n              </td>\n            </tr>\n          </table>\n        </td>\n      </tr>\n\n      <tr>\n        <td>\n          <table cellpadding=\"1\" cellspacing=\"1\" >\n            <tr>\n              <td valign=\"bottom\">\n                <table cellpadding=\"1\" cellspacing=\"1\" class=\"widget\">\n                  <tr>\n                    <td align=\"left\">\n                      <span class=\"label\">";
    private static  final byte[]  TEMPLATE_15_BYTES=toBytes(TEMPLATE_15);
    /**
     * Opens the dictCtrl select; the option constants below are written from the two lexicon loops
     * in _jspService.
     */
    private static  final java.lang.String  TEMPLATE_16="</span>\n                    </td>\n                    <td align=\"right\">\n                      <select name=\"dictCtrl\" id=\"dictCtrl\" class=\"inputCtrl\" onchange=\"dictCtrl_onchange()\">\n                        ";
    private static  final byte[]  TEMPLATE_16_BYTES=toBytes(TEMPLATE_16);
    /**
     * Whitespace only, written once for each lexicon the first loop passes before it finds the
     * selected one.
     */
    private static  final java.lang.String  TEMPLATE_17="\n                        \n                        ";
    private static  final byte[]  TEMPLATE_17_BYTES=toBytes(TEMPLATE_17);
    /**
     * Together with TEMPLATE_19, TEMPLATE_20 and TEMPLATE_21 it builds the first option;
     * TEMPLATE_19 and TEMPLATE_20 are reused for every later option.
     */
    private static  final java.lang.String  TEMPLATE_18="\n                        <option name=\"";
    private static  final byte[]  TEMPLATE_18_BYTES=toBytes(TEMPLATE_18);
    private static  final java.lang.String  TEMPLATE_19="\" value=\"";
    private static  final byte[]  TEMPLATE_19_BYTES=toBytes(TEMPLATE_19);
    private static  final java.lang.String  TEMPLATE_20="\">";
    private static  final byte[]  TEMPLATE_20_BYTES=toBytes(TEMPLATE_20);
    private static  final java.lang.String  TEMPLATE_21="</option>\n                        \n                        ";
    private static  final byte[]  TEMPLATE_21_BYTES=toBytes(TEMPLATE_21);
    private static  final java.lang.String  TEMPLATE_22="\n                          <option name=\"";
    private static  final byte[]  TEMPLATE_22_BYTES=toBytes(TEMPLATE_22);
    private static  final java.lang.String  TEMPLATE_23="</option>\n                        ";
    private static  final byte[]  TEMPLATE_23_BYTES=toBytes(TEMPLATE_23);
    private static  final java.lang.String  TEMPLATE_24="\n                      </select>\n                    </td>\n                  </tr>\n\n                  <tr>\n                    <td align=\"right\" colspan=\"2\">\n                      <input disabled class=button type=button name=\"Options\" value=";
    private static  final byte[]  TEMPLATE_24_BYTES=toBytes(TEMPLATE_24);
    private static  final java.lang.String  TEMPLATE_25=" onclick=\"options_onclick()\">\n                    </td>\n                  </tr>\n                </table>\n              </td>\n              <td align=\"right\" valign=\"bottom\">\n                <table cellpadding=\"1\" cellspacing=\"1\">\n                  <tr><td>\n                      <input class=button type=button name=\"Cancel\" value=";
    private static  final byte[]  TEMPLATE_25_BYTES=toBytes(TEMPLATE_25);
    private static  final java.lang.String  TEMPLATE_26=" onclick=\"cancel_onclick()\">\n                  </tr></td>\n                </table>\n              </td>\n            </tr>\n          </table>\n        </td>\n      </tr>\n    </table>\n  </body>\n</html>\n\n";
    private static  final byte[]  TEMPLATE_26_BYTES=toBytes(TEMPLATE_26);

    /**
     * Page identifier used to derive the page URL, page id, privilege action name, performance
     * label and current submenu.
     */
    static int subMenu = ResourceList.PAGE_OBJ_ADM_ALG_MAIN;

    private static javelin.jsp.JspFunctionMapper _jspx_fnmap_0 = javelin.jsp.JspFunctionMapper.getInstance();


    /**
     * Walks from the given tag up its parent chain. Classic tags are released and any exception
     * from release is ignored so the walk continues; simple tags are only stepped over. The parent
     * is read before release is called, so the walk does not depend on state that release may
     * reset.
     */
    private static void releaseTags(javax.servlet.jsp.tagext.JspTag t) {
        while (t != null) {
            if (t instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag)t;
                t = tag.getParent();
                try {
                    tag.release();
                } catch (Exception e) {
                }
            } else {
                t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
            }
        }
    }


    /**
     * The servlet context is cast to a StaleChecker, so this works only where the container's
     * context implements that interface.
     */
    public boolean _isStale() {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * The page counts as stale if the container reports the page or either included file changed
     * against its recorded timestamp; the first stale one found returns true.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker stale) {
        if (stale.isResourceStale("/spell/all_spell_checker.jsp", 1196976836000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (stale.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (stale.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        return false;
    }


    /**
     * The fast path hands both the bytes and the text to the container's ByteWriter, which
     * requires out to be that writer type; otherwise the text is printed and encoded by the
     * writer.
     */
    private static void writeText(javax.servlet.ServletResponse res, javax.servlet.jsp.JspWriter out, java.lang.String text, byte[] bytes) throws IOException {
        if (encodedBytesOk && ! hasEncodingChanged(res)) {   // try fast path
                ((ByteWriter) out).write(bytes,text);
        } else {                                                // use original writing
            out.print(text);
        }
    }


    // true when the response encoding differs from the one the bytes were encoded for
    private static boolean hasEncodingChanged(javax.servlet.ServletResponse res) {
        // Only the four listed names count as unchanged. Example: "UTF-8" matches none and returns
        // true; "Cp1252" matches one and returns false. A null encoding also matches none, so it
        // returns true and selects the slower print path.
        java.lang.String enc = res.getCharacterEncoding();
        if (!originalEncoding.equals(enc) && !"Cp1252".equals(enc) && !"ISO8859_1".equals(enc) && !"ASCII".equals(enc))
          return true;
        else if (!originalEncoding.equals(enc)) {
          return false; // Changed from one identical encoding to another.
        }
        return false;
    }


    /**
     * Any encoding failure disables the byte path for the whole class through encodedBytesOk
     * rather than failing class loading.
     */
    private static byte[] toBytes(java.lang.String string) {
        try {
            return string.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
            encodedBytesOk = false;
            return null;
        }
    }




    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws ServletException, java.io.IOException{
        getServletConfig().getServletContext();
        javax.servlet.jsp.tagext.JspTag __rootTag = null;
        java.lang.Object page = this;

        // Session creation is on, with an 8192-character buffer and auto flush; the later
        // out.clear calls before forwarding depend on that buffer not having been flushed yet.
        javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this,
            request, response, null, true, 8192, true);
        // Declares ISO-8859-1 so the response encoding matches the pre-encoded template bytes.
        response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        javax.servlet.jsp.JspWriter _originalOut = out;
        javax.servlet.http.HttpSession session = request.getSession(true);

        try {
            writeText(response, out, TEMPLATE_0,TEMPLATE_0_BYTES);
            writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
            writeText(response, out, TEMPLATE_2,TEMPLATE_2_BYTES);
            writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
            writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
            writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
            writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
            writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
            writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
            writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
            writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
            writeText(response, out, TEMPLATE_2,TEMPLATE_2_BYTES);
            // Header changes only take effect while the response is uncommitted; the few newlines
            // written so far still sit in the page buffer.
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            writeText(response, out, TEMPLATE_2,TEMPLATE_2_BYTES);
            writeText(response, out, TEMPLATE_3,TEMPLATE_3_BYTES);

            Object o0=null;
            AustinContext ctx;

            // Locking on the session keeps two concurrent requests of the same session from each
            // creating a context and overwriting the other's.
            synchronized(session){
                ctx = (AustinContext) pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
                if (null == ctx) {
                    ctx = new AustinContext();
                    pageContext.setAttribute("ctx",ctx,javax.servlet.jsp.PageContext.SESSION_SCOPE);
                }
            }

            writeText(response, out, TEMPLATE_4,TEMPLATE_4_BYTES);
            // Bidirectional locales get dir="RTL" on the html element.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) writeText(response, out, TEMPLATE_5,TEMPLATE_5_BYTES);
            writeText(response, out, TEMPLATE_6,TEMPLATE_6_BYTES);


            // All later parameter reads go through this wrapper rather than the raw request.
            HttpServletRequest wrReq = new FuzaoRequest(request);
            int subMenuToCount = 1;

            // When trigo_login is present the context is reinitialized from the request before the
            // security check below.
            String trigoLoginRequestParam = StringUtils.checkString(wrReq.getParameter("trigo_login"), null);
            if(null!=trigoLoginRequestParam) {
                ctx.initializeContextFromRequest(wrReq) ;
            }
            // With no valid security context the page is not rendered. A return URL is recorded
            // only for the secure invoker page or a login request; otherwise null is stored.
            // Buffered output is cleared so the forward to the login page can replace it, and the
            // return skips the performance and cleanup code below because its try block has not
            // been entered.
            if (!ctx.getSecurityContext().isValid()) {
                String from = null;
                if(subMenu==ResourceList.PAGE_OBJ_SECURE_INVOKER)
                    from = wrReq.getRequestURI() + "?" + wrReq.getQueryString();
                else if(null!=trigoLoginRequestParam)
                    from = wrReq.getRequestURI() + "?" + wrReq.getQueryString();
                // set it as the jsp forward url.
                ctx.getGUIContext().setJSPForwardURL(from);
                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
                out.clear() ;
                String forwardPage = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                String[][] forward_params = new String[0][];
                String encoding = wrReq.getCharacterEncoding () ;
                if (encoding == null)
                    encoding = "ISO-8859-1";
                if(forward_params.length == 0) {
                    pageContext.forward (forwardPage);
                } else {
                    forwardPage = HttpParsing.makeURI (forwardPage, forward_params, encoding);
                    pageContext.forward (forwardPage);
                }
                return;
            }


            try {

                    // Registers this page with the current thread; the finally block below
                    // unregisters it, so both calls stay paired.
                    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
                // The log is reset and begun under the "Page::" plus page URL label; the finally
                // block ends that same label.
                ctx.getPerfLog().reset();
                ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

                // check privileges
                int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
                // Access is tested against the action named after the page id plus "__view".
                // Actions ending in PANE__view or SERVER__view, or the enterprise view action, are
                // granted regardless of that result.
                boolean hasPrivilege = ctx.getSecurityContext().hasAccess(objectActionId);
                if(
                ( ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view") ) ||
                ( ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view") ) ||
                (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")))
                    hasPrivilege = true;

                // is the page invalid?
                boolean pageInvalid = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
                subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
                !hasPrivilege &&
                subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
                subMenu != ResourceList.PAGE_OBJ_RENDERER &&
                subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
                subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

                // is it an austin only page?
                boolean austinOnlyCheck = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

                // check and see if we can't let the user view the page:
                if( (pageInvalid||austinOnlyCheck)&&(ctx.getPageId(subMenu).indexOf("HELP_")!=0)) {
                    // Pages denied by privilege or Austin-only rules mark the context invalid
                    // unless the page id starts with HELP_ (indexOf is 0); rendering in this
                    // method still continues.
                    ctx.setValid(false);
                }
                ctx.getGUIContext().setCurrentSubMenu(subMenu);
                ctx.getCompanyId();

            
                writeText(response, out, TEMPLATE_2,TEMPLATE_2_BYTES);
                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
                writeText(response, out, TEMPLATE_2,TEMPLATE_2_BYTES);
                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
    

    // Requested dictionary locale, falling back to the configured default_locale; it picks the
    // preselected dictionary and is echoed into the hidden locale field.
    String localeCtrl = StringUtils.checkString( wrReq.getParameter("localeCtrl"), Configuration.getValue("default_locale") );
    // The user's locale, used to show each lexicon's locale name in the user's language.
    Locale localeContext = (ctx.getLocaleContext()).getLocale();

            
                writeText(response, out, TEMPLATE_7,TEMPLATE_7_BYTES);
                out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_SPELLING).toString()
            )
            );
                writeText(response, out, TEMPLATE_8,TEMPLATE_8_BYTES);
                // HTML-escaped before going into the attribute; a null value prints as the text
                // "null" through String.valueOf.
                out.print(String.valueOf(localeCtrl == null ? null : StringUtils.escapeForHTML(localeCtrl)) );
                writeText(response, out, TEMPLATE_9,TEMPLATE_9_BYTES);
                out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_NOT_IN_DICTIONARY).toString()
            )
            );
                writeText(response, out, TEMPLATE_10,TEMPLATE_10_BYTES);
                out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_IGNORE_ALL).toString()
            )
            );
                writeText(response, out, TEMPLATE_11,TEMPLATE_11_BYTES);
                out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_ADD_TO_DICTIONARY).toString()
            )
            );
                writeText(response, out, TEMPLATE_12,TEMPLATE_12_BYTES);
                out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_SUGGESTIONS).toString()
            )
            );
                writeText(response, out, TEMPLATE_13,TEMPLATE_13_BYTES);
                out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_CHANGE).toString()
            )
            );
                writeText(response, out, TEMPLATE_14,TEMPLATE_14_BYTES);
                out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_CHANGE_ALL).toString()
            )
            );
                writeText(response, out, TEMPLATE_15,TEMPLATE_15_BYTES);
                out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_DICTIONARY_LANGUAGE).toString()
            )
            );
                writeText(response, out, TEMPLATE_16,TEMPLATE_16_BYTES);
    
      // The first loop finds the dictionary to list first. Example: lexicons en_US, fr_FR, de_DE
      // with localeCtrl "fr_FR" write TEMPLATE_17 once, stop at fr_FR, and make it the first
      // option; the second loop then lists en_US and de_DE. With no match the strings keep the
      // last lexicon's values, and with an empty list both stay null and print as "null".
      String lexiconDisplayString = null;
      String lexiconLocaleString = null;

      for(CCDLexicon lex : (List<CCDLexicon>) SpellService.getLexiconList())
      {
        Locale lexLocale = lex.getLocale();

        lexiconDisplayString = lexLocale.getDisplayName(localeContext);
        lexiconLocaleString = StringUtils.escapeForHTML(lexLocale.toString());

        if(lexiconLocaleString.equals(localeCtrl))
          break;
        else
        {
            
                writeText(response, out, TEMPLATE_17,TEMPLATE_17_BYTES);
        }
      }
            
                writeText(response, out, TEMPLATE_18,TEMPLATE_18_BYTES);
                out.print(String.valueOf(lexiconDisplayString) );
                writeText(response, out, TEMPLATE_19,TEMPLATE_19_BYTES);
                out.print(String.valueOf(lexiconLocaleString) );
                writeText(response, out, TEMPLATE_20,TEMPLATE_20_BYTES);
                out.print(String.valueOf(lexiconDisplayString) );
                writeText(response, out, TEMPLATE_21,TEMPLATE_21_BYTES);
    
      // Lists the remaining lexicons and skips the one already written as the first option.
      // This relies on getLexiconList returning the same entries in both loops.
      for(CCDLexicon lex : (List<CCDLexicon>) SpellService.getLexiconList())
      {
        Locale lexLocale = lex.getLocale();

        String lexDisplayName = lexLocale.getDisplayName(localeContext);
        String lexLocaleStr = StringUtils.escapeForHTML(lexLocale.toString());

        // Every entry whose locale string equals the first option's is skipped, so duplicate
        // locale strings in the list appear only once.
        if(lexLocaleStr.equals(lexiconLocaleString))
          continue;
        else
        {
            
                writeText(response, out, TEMPLATE_22,TEMPLATE_22_BYTES);
                out.print(String.valueOf(lexDisplayName) );
                writeText(response, out, TEMPLATE_19,TEMPLATE_19_BYTES);
                out.print(String.valueOf(lexLocaleStr) );
                writeText(response, out, TEMPLATE_20,TEMPLATE_20_BYTES);
                out.print(String.valueOf(lexDisplayName) );
                writeText(response, out, TEMPLATE_23,TEMPLATE_23_BYTES);
        }
      }
            
                writeText(response, out, TEMPLATE_24,TEMPLATE_24_BYTES);
                out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_OPTIONS).toString()
            )
            );
                writeText(response, out, TEMPLATE_25,TEMPLATE_25_BYTES);
                out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_CANCEL).toString()
            )
            );
                writeText(response, out, TEMPLATE_26,TEMPLATE_26_BYTES);
                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
                writeText(response, out, TEMPLATE_2,TEMPLATE_2_BYTES);
                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
            } catch (java.lang.Throwable t) {
    // Default error output: a script that sends the top window to the static error page, passing
    // the user's locale setting or an empty string.
    String strLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"");
    String theMessage = "<script language=\"JavaScript\">\ntop.document.location.href = \""
        + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
        + "?locale=" + strLocale + "\"\n"
        + "</script>\n";

    try {
        // Non-AustinException throwables are logged here; others are only reported through the
        // output message.
        if(!(t instanceof AustinException)) {
            Logger.getLogger("jsp.footer").error("Not an AustinException", t);
        }

        // When exception_visible is "true" and the context is an Austin one, the redirect script
        // is replaced by the stack trace rendered through showError.
        if("true".equals(Configuration.getValue("exception_visible",""))
        && ( ctx.isAustin() )
        ){
            CharArrayWriter cw = new CharArrayWriter (1000);
            PrintWriter pw = new PrintWriter (cw);
            t.printStackTrace (pw);
            theMessage =  UtilBean.showError(ctx, cw.toString());
            pw.close() ;
        }
    } catch (Throwable e) {

    } finally {
        // Runs even if building the stack trace view failed, so the redirect script is written at
        // minimum.
        out.println(theMessage);
    }

// end catch block
            } finally {
    // Cleans the database context, ends the performance entry, then dumps the log inside a new
    // transaction and uses the returned profile id for the optional popup. The work is committed
    // on success or rolled back on any throwable, and cleanUp runs again in either case.
    try {
    // for Performance monitoring.
        ctx.getDBContext().cleanUp() ;
        ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));

        ctx.getDBContext().useTransaction() ;
        int profile_id = ctx.getPerfLog().dump() ;

try {
    // The profile link is shown only when the session holds a PERF_POPUP value; a failure here is
    // logged and does not block the commit.
    if(null != ctx.getSessionContext().getFromSession("PERF_POPUP") && subMenuToCount==1) {
        String profile_link = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profile_id;
        String link = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + profile_link + "'); return false;\"", false, null);
        out.println(UtilBean.showResult(ctx,"Profile info for " + profile_id + " ready at "+ link));
    }} catch (Throwable t){Logger.getLogger("jsp.footer").error("Could not display popup",t);
    }

        ctx.getDBContext().commit() ;
    } catch ( Throwable t ) {
        ctx.getDBContext().rollback() ;
        t.printStackTrace();
        Logger.getLogger("jsp.footer").error("Performance: rollback", t );
    } finally {
        ctx.getDBContext().cleanUp() ;
    }

                // Pairs with registerJSP above; it runs whenever the inner try was entered,
                // including after a rendering failure.
                FuzaoThread.unregisterThread();
            }

        // A forward URL set on the GUI context during the page replaces the rendered output. Its
        // parameters become a query string: "?" before the first pair and "&" before the rest, so
        // a and b with values 1 and 2 give "?a=1&b=2", in the HashMap's iteration order.
        if(null!=ctx && null!= ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())  {
            StringBuffer sbParams = new StringBuffer("");
            HashMap params = ctx.getGUIContext().getJSPForwardParams();
            if(null!=params && params.size() > 0) {
                String key="",value="";
                Iterator it = params.entrySet().iterator();
                int count=0;
                while(it.hasNext()) {
                    Map.Entry me = (Map.Entry) it.next();
                    key = (String) me.getKey();
                    value = (String) me.getValue();
                    if(count==0) {
                        sbParams.append("?" +        key + "=" + value + "");
                    } else {
                        sbParams.append("&" +        key + "=" + value + "");
                    }
                    count++;
                }
            }
            // The query string's UTF-8 bytes are reread as ISO8859-1, one character per byte, so a
            // non-ASCII character such as "é" becomes two characters in the forward URL.
            String forward = ctx.getGUIContext().getJSPForwardURL() + new String(sbParams.toString().getBytes("UTF-8"), "ISO8859-1");

            // Clearing the stored URL stops the next request from forwarding again.
            // JspWriter.clear throws an IOException if part of the buffer was already flushed, and
            // that exception goes to the outer catch.
            ctx.getGUIContext().setJSPForwardURL(null);
            out.clear() ;
            pageContext.forward(forward);
            return;
        }


                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);
                writeText(response, out, TEMPLATE_1,TEMPLATE_1_BYTES);

        } catch (java.lang.Throwable tryEx) {
            // SkipPageException ends the page quietly; any other throwable unwinds nested body
            // writers back to the original writer and releases tags before the container's page
            // exception handling runs.
            if (!(tryEx instanceof javax.servlet.jsp.SkipPageException)) {
                while ((out!=null) && (out != _originalOut)) {
                    out = pageContext.popBody();
                }
                releaseTags(__rootTag);
                pageContext.handlePageException(tryEx);
            }
        }
    }
}
