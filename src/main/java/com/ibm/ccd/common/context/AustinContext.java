package com.ibm.ccd.common.context;

import com.ibm.ccd.common.context.common.DBContext;
import com.ibm.ccd.common.context.common.DateContext;
import com.ibm.ccd.common.context.common.GUIContext;
import com.ibm.ccd.common.context.common.LocalContext;
import com.ibm.ccd.common.context.common.LocaleContext;
import com.ibm.ccd.common.context.common.SecurityContext;
import com.ibm.ccd.common.context.common.SessionContext;
import com.ibm.ccd.common.context.interfaces.IDateContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.lock.LockMgr;
import com.ibm.ccd.common.ldap.LDAPMgr;
import com.ibm.ccd.common.locale.AustinPage;
import com.ibm.ccd.common.locale.MessageBundle;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.PageRegistry;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.QueueMgr;
import com.ibm.ccd.content.common.CatalogMgr;
import com.ibm.ccd.content.common.CtgViewMgr;
import com.ibm.ccd.content.common.LkpMgr;
import com.ibm.ccd.docstore.common.DocStoreMgr;
import com.ibm.ccd.element.common.EntryProcessorStatusMgr;
import com.ibm.ccd.perf.common.PerfLog;
import com.ibm.ccd.rendering.common.RenderingMgr;
import com.ibm.ccd.report.common.ReportMgr;
import com.ibm.ccd.workflow.common.WorkflowMgr;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * The context of a user's session, kept in the session as "ctx" by every page: who is signed in
 * (security), the look (GUI), the locale, the current page (local), values kept for the session,
 * the request's database work and its timing profile. It also gives the pages their message
 * texts and the page registry's data. When the session ends (it timed out) while a user is
 * still signed in, the sign-in ends as timed out.
 */
public class AustinContext implements HttpSessionBindingListener {

    /** The company whose users run the whole installation. */
    private static final int AUSTIN_COMPANY_ID = 1;

    /** Message texts by ResourceList constant name, from messages.properties. */
    private static Properties messages;

    private final SecurityContext securityContext = new SecurityContext(this);
    private final LocaleContext localeContext = new LocaleContext();
    private final LocalContext localContext = new LocalContext();
    private final SessionContext sessionContext = new SessionContext();
    private final DBContext dbContext = new DBContext();
    private final DateContext dateContext = new DateContext(this);
    private final CatalogMgr catalogMgr = new CatalogMgr(this);
    private final RenderingMgr renderingMgr = new RenderingMgr(this);
    private final DocStoreMgr docStoreMgr = new DocStoreMgr(this);
    private final LockMgr lockMgr = new LockMgr(this);
    private final CtgViewMgr ctgViewMgr = new CtgViewMgr(this);
    private final WorkflowMgr workflowMgr = new WorkflowMgr(this);
    private final LDAPMgr ldapMgr = new LDAPMgr(this);
    private final LkpMgr lkpMgr = new LkpMgr(this);
    private final EntryProcessorStatusMgr entryProcessorStatusMgr = new EntryProcessorStatusMgr(this);
    private final QueueMgr queueMgr = new QueueMgr(this);
    private final ReportMgr reportMgr = new ReportMgr(this);
    /** Each request thread times its own page. Kept here, by thread, so a pooled thread keeps no ended session alive. */
    private final Map perfLogs = Collections.synchronizedMap(new WeakHashMap());
    private final GUIContext guiContext;
    /** False while the current page is one the user may not see; the page then warns instead. */
    private boolean valid = true;
    /** Why the last sign-in failed, for the login page; null after a success. */
    private String loginMessage;

    public AustinContext() {
        guiContext = new GUIContext(this);
    }

    public SecurityContext getSecurityContext() {
        return securityContext;
    }

    public GUIContext getGUIContext() {
        return guiContext;
    }

    public LocaleContext getLocaleContext() {
        return localeContext;
    }

    public LocalContext getLocalContext() {
        return localContext;
    }

    public SessionContext getSessionContext() {
        return sessionContext;
    }

    public DBContext getDBContext() {
        return dbContext;
    }

    /** The user's date formats and time zone. */
    public IDateContext getDateContext() {
        return dateContext;
    }

    /** The catalog model: catalogs, hierarchies, specs and versions of the user's company. */
    public CatalogMgr getCatalogMgr() {
        return catalogMgr;
    }

    /** The session's stand-alone widgets (the data entry screens). */
    public RenderingMgr getRenderingMgr() {
        return renderingMgr;
    }

    /** The document store of the session's company. */
    public DocStoreMgr getDocStoreMgr() {
        return docStoreMgr;
    }

    /** The message queues of the session's company. */
    public QueueMgr getQueueMgr() {
        return queueMgr;
    }

    /** The reports of the session's company. */
    public ReportMgr getReportMgr() {
        return reportMgr;
    }

    /** The master locks of the session's company. */
    public LockMgr getLockMgr() {
        return lockMgr;
    }

    /** The catalog views of the session's company. */
    public CtgViewMgr getCtgViewMgr() {
        return ctgViewMgr;
    }

    /** What the LDAP directories hold about the users whose names come from one. */
    public LDAPMgr getLDAPMgr() {
        return ldapMgr;
    }

    /** The lookup tables of the session's company. */
    public LkpMgr getLkpMgr() {
        return lkpMgr;
    }

    /** How far the company's running entry processors have come. */
    public EntryProcessorStatusMgr getEntryProcessorStatusMgr() {
        return entryProcessorStatusMgr;
    }

    /** The company's workflows and collaboration areas. */
    public WorkflowMgr getWorkflowMgr() {
        return workflowMgr;
    }

    /** The timing profile of the current request. */
    public PerfLog getPerfLog() {
        PerfLog log = (PerfLog) perfLogs.get(Thread.currentThread());
        if (log == null) {
            log = new PerfLog(this);
            perfLogs.put(Thread.currentThread(), log);
        }
        return log;
    }

    /**
     * Signs in with the login form's fields company_code, user_name and password. On success the
     * security context becomes valid for the user and the user's locale setting applies; on
     * failure it is left invalid and getLoginMessage() tells why.
     */
    public void initializeContextFromRequest(HttpServletRequest request) {
        String companyCode = StringUtils.checkString(request.getParameter("company_code")).trim();
        String userName = StringUtils.checkString(request.getParameter("user_name")).trim();
        String password = request.getParameter("password");
        if (companyCode.length() == 0 || userName.length() == 0 || password == null || password.length() == 0) {
            securityContext.invalidate();
            loginMessage = "Enter the company code, user name and password";
            return;
        }
        try {
            loginMessage = securityContext.login(companyCode, userName, password);
            if (loginMessage == null) {
                localeContext.setLocale(securityContext.getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"));
                valid = true;
            }
        } catch (Exception e) {
            securityContext.invalidate();
            loginMessage = "Sign-in failed because of a server error";
            Logger.getLogger("security").error("Sign-in of " + userName + " in " + companyCode + " failed", e);
        } finally {
            dbContext.cleanUp();
        }
    }

    public void valueBound(HttpSessionBindingEvent event) {
    }

    /** The session ended: a sign-in still open ends as timed out ("T"). */
    public void valueUnbound(HttpSessionBindingEvent event) {
        if (!securityContext.isValid()) {
            return;
        }
        try {
            securityContext.logout("T");
        } catch (Exception e) {
            Logger.getLogger("security").error("Cannot record the end of the sign-in", e);
        } finally {
            dbContext.cleanUp();
        }
    }

    /** The text between the categories of a category's displayed path. */
    public String getCategoryDisplayPathDelimiter() {
        return "/";
    }

    /** Why the last sign-in failed, or null. */
    public String getLoginMessage() {
        return loginMessage;
    }

    /** Forgets the reason of the last failed sign-in, once the login page has shown it. */
    public void clearLoginMessage() {
        loginMessage = null;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * The company the session works in: the signed-in user's company, or the one a user of the
     * company that runs the installation chose (SecurityContext.setEffCmpUsingCode).
     */
    public int getCompanyId() {
        return securityContext.getEffCmpId();
    }

    /**
     * Forgets what the session kept for the company it worked in (the values of the session
     * context), once it works in another.
     */
    public void cleanContextForNewUser() {
        sessionContext.flushSessionCacheByType("");
    }

    /** True when the signed-in user belongs to the company that runs the installation. */
    public boolean isAustin() {
        return securityContext.isValid() && securityContext.getCompanyId() == AUSTIN_COMPANY_ID;
    }

    /** The text of a ResourceList id; the constant's name when it has no text. */
    public String getMessage(int id) {
        return getMessage(id, null);
    }

    /** The text of a ResourceList id with {0}, {1}... filled from args (java.text.MessageFormat). */
    public String getMessage(int id, Object[] args) {
        String name = ResourceList.getName(id);
        if (name == null) {
            return String.valueOf(id);
        }
        String text = getMessages().getProperty(name);
        if (text == null) {
            return name;
        }
        return new MessageFormat(text, localeContext.getLocale()).format(args == null ? new Object[0] : args);
    }

    /** The text of a ResourceList id escaped for a JavaScript string literal. */
    public String getJavaScriptMessage(int id) {
        return StringUtils.escapeForJS(getMessage(id));
    }

    private static synchronized Properties getMessages() {
        if (messages == null) {
            Properties p = new Properties();
            InputStream in = AustinContext.class.getResourceAsStream("/messages.properties");
            if (in != null) {
                try {
                    try {
                        p.load(new InputStreamReader(in, "UTF-8"));
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    Logger.getLogger("locale").error("Cannot read messages.properties", e);
                }
            }
            messages = p;
        }
        return messages;
    }

    /**
     * The image of an *_IMAGE_* id (see MessageBundle.Image): an img tag for a path, the label
     * itself otherwise, so a button shows its name.
     */
    public MessageBundle.Image getImage(int id) {
        return getImage(id, null);
    }

    /** The image of an *_IMAGE_* id, its img tag named name. */
    public MessageBundle.Image getImage(int id, String name) {
        return new MessageBundle.Image(getMessage(id), name);
    }

    /** The path of the image of an *_IMAGE_* id; a blank image when its text is a label. */
    public String getImageSrc(int id) {
        return getImage(id).getSrc();
    }

    /** The image of an *_IMAGE_* id as an img tag of its own size. */
    public String getImageString(int id) {
        return "<img src=\"" + getImageSrc(id) + "\" border=\"0\">";
    }

    /**
     * The image of an *_IMAGE_* id as an img tag of the given width, height and border, its
     * attributes in single quotes (a page writes it into a double-quoted script string). An id
     * whose text is a label, not a path, gets a blank image of that size with the label as its
     * alternative text.
     */
    public String getImageString(int id, int width, int height, int border) {
        MessageBundle.Image image = getImage(id);
        return "<img src='" + image.getSrc() + "' alt='" + StringUtils.escapeForHTML(image.getAlt()) + "' width='"
                + width + "' height='" + height + "' border='" + border + "'>";
    }

    /**
     * The image of an *_IMAGE_* id as getImageString(id, width, height, border) makes it, with
     * the tooltip title and the alignment align; a negative width or height leaves the image its
     * own size.
     */
    public String getImageString(int id, String title, int width, int height, String align, int border) {
        MessageBundle.Image image = getImage(id);
        String alt = image.getAlt().length() > 0 ? image.getAlt() : StringUtils.checkString(title);
        return "<img src=\"" + image.getSrc() + "\" alt=\"" + StringUtils.escapeForHTML(alt) + "\" title=\""
                + StringUtils.escapeForHTML(StringUtils.checkString(title)) + "\""
                + (width < 0 ? "" : " width=\"" + width + "\"") + (height < 0 ? "" : " height=\"" + height + "\"")
                + " align=\"" + StringUtils.escapeForHTML(StringUtils.checkString(align)) + "\" border=\"" + border + "\">";
    }

    /**
     * The image of an *_IMAGE_* id as an img tag of its own size, aligned as given. An id whose
     * text is a label gets a blank image with the label as its alternative text.
     */
    public String getImageString(int id, String align, int border) {
        MessageBundle.Image image = getImage(id);
        return "<img src=\"" + image.getSrc() + "\" alt=\"" + StringUtils.escapeForHTML(image.getAlt()) + "\" align=\""
                + align + "\" border=\"" + border + "\">";
    }

    /**
     * The image of an *_IMAGE_* id as getImageString(id, null, width, height, align, 0) makes it:
     * no title, no border.
     */
    public String getImageString(int id, int width, int height, String align) {
        return getImageString(id, null, width, height, align, 0);
    }

    /**
     * The image of an *_IMAGE_* id as an img tag titled alt, of the width and height (each when
     * not negative) and align given, with more attributes; the label with that title for an id
     * whose text is a label.
     */
    public String getImageString(int id, String alt, int width, int height, String align, String attributes) {
        String title = " title=\"" + StringUtils.escapeForHTML(alt) + "\"";
        MessageBundle.Image image = getImage(id);
        if (image.getAlt().length() > 0) {
            return "<span" + title + ">" + StringUtils.escapeForHTML(image.getAlt()) + "</span>";
        }
        String tag = image.toString(width, height, align);
        return tag.substring(0, tag.length() - 1) + title + " alt=\"" + StringUtils.escapeForHTML(alt) + "\""
                + (StringUtils.isEmpty(attributes) ? "" : " " + attributes) + ">";
    }

    /** The face of a button of a *_MAP_* id, as getImage gives it. */
    public MessageBundle.Image getMap(int id) {
        return getImage(id);
    }

    // The page registry (see PageRegistry) for ResourceList page ids.

    public String getPageURL(int id) {
        return PageRegistry.getURL(id);
    }

    /** The page's constant name, e.g. "PAGE_OBJ_MY_HOME". */
    public String getPageId(int id) {
        return PageRegistry.getPageId(id);
    }

    /** The page's constant name when pageId names a registered page ("PAGE_OBJ_MY_HOME"), else "". */
    public String getPageId(String pageId) {
        return PageRegistry.getPageId(ResourceList.getId(pageId));
    }

    /** The page of a ResourceList page id. */
    public AustinPage getPage(int id) {
        return new AustinPage(id);
    }

    public String getPageTitle(int id) {
        return PageRegistry.getTitle(this, id);
    }

    /** The page's name as the activity log shows it: its title. */
    public String getPageName(int id) {
        return getPageTitle(id);
    }

    /**
     * What the page is for, as a landing page shows it: the text kept in messages.properties under
     * the page id's name followed by ".description", or "" when none is kept.
     */
    public String getPageDescription(int id) {
        String text = getMessages().getProperty(getPageId(id) + ".description");
        return text == null ? "" : text;
    }

    public TopMenu2 getMenu(int id) {
        return PageRegistry.getMenu(id);
    }

    public ArrayList getTopMenus() {
        return PageRegistry.getTopMenus();
    }

    public boolean getPageAustinOnlyFlag(int id) {
        return PageRegistry.isAustinOnly(id);
    }

    public boolean getPageAustinOnlyFlag(String pageId) {
        return PageRegistry.isAustinOnly(pageId);
    }

    public boolean getPageBookmarkableFlag(int id) {
        return PageRegistry.isBookmarkable(id);
    }

    public boolean getPageAddFlag(int id) {
        return PageRegistry.isAddable(id);
    }

    /** The name of the page's colour scheme. */
    public String getPageColorScheme(int id) {
        return PageRegistry.getColorScheme(id);
    }

    /**
     * The context of the request's session, made on its first use, for the pages written for this
     * program; null when its user has not signed in, once the request is forwarded to the login
     * page.
     */
    public static AustinContext getSignedIn(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        HttpSession session = request.getSession(true);
        AustinContext ctx;
        synchronized (session) {
            ctx = (AustinContext) session.getAttribute("ctx");
            if (ctx == null) {
                ctx = new AustinContext();
                session.setAttribute("ctx", ctx);
            }
        }
        if (!ctx.getSecurityContext().isValid()) {
            request.getRequestDispatcher(ctx.getPageURL(ResourceList.PAGE_OBJ_ENTER_LOGIN)).forward(request, response);
            return null;
        }
        return ctx;
    }
}
