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
import com.ibm.ccd.common.locale.MessageBundle;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.lock.LockMgr;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.PageRegistry;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.common.CatalogMgr;
import com.ibm.ccd.content.common.CtgViewMgr;
import com.ibm.ccd.perf.common.PerfLog;
import com.ibm.ccd.rendering.common.RenderingMgr;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * The context of a user's session, kept in the session as "ctx" by every page: who is signed in
 * (security), the look (GUI), the locale, the current page (local), values kept for the session,
 * the request's database work and its timing profile. It also gives the pages their message
 * texts and the page registry's data.
 */
public class AustinContext {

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
    private final CtgViewMgr ctgViewMgr = new CtgViewMgr(this);
    private final LockMgr lockMgr = new LockMgr(this);
    private final RenderingMgr renderingMgr = new RenderingMgr(this);
    /** Each request thread times its own page. */
    private final ThreadLocal perfLogs = new ThreadLocal();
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

    /** The catalog views: which attributes the entry screens show. */
    public CtgViewMgr getCtgViewMgr() {
        return ctgViewMgr;
    }

    /** The locks jobs hold on the company's objects. */
    public LockMgr getLockMgr() {
        return lockMgr;
    }

    /** The session's stand-alone widgets (the data entry screens). */
    public RenderingMgr getRenderingMgr() {
        return renderingMgr;
    }

    /** The timing profile of the current request. */
    public PerfLog getPerfLog() {
        PerfLog log = (PerfLog) perfLogs.get();
        if (log == null) {
            log = new PerfLog(this);
            perfLogs.set(log);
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

    /** The company the session works in: the signed-in user's company. */
    public int getCompanyId() {
        return securityContext.getCompanyId();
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

    /** A blank image, shown sized in place of an image that has no file. */
    private static final String BLANK_IMAGE = "/images/newlook/spacer.gif";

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

    /**
     * The image of an *_IMAGE_* id as an img tag of the given width, height and border. An id
     * whose text is a label, not a path, gets a blank image of that size with the label as its
     * alternative text.
     */
    public String getImageString(int id, int width, int height, int border) {
        String text = getMessage(id);
        String src = text.startsWith("/") ? text : BLANK_IMAGE;
        String alt = text.startsWith("/") ? "" : StringUtils.escapeForHTML(text);
        return "<img src=\"" + src + "\" alt=\"" + alt + "\" width=\"" + width + "\" height=\"" + height
                + "\" border=\"" + border + "\">";
    }

    /**
     * The image of an *_IMAGE_* id as an img tag of the given size, alignment and border, with
     * alt as its alternative text (the label of an id that has no path).
     */
    public String getImageString(int id, String alt, int width, int height, String align, int border) {
        String text = getMessage(id);
        String src = text.startsWith("/") ? text : BLANK_IMAGE;
        String label = alt != null && alt.length() > 0 ? alt : (text.startsWith("/") ? "" : text);
        return "<img src=\"" + src + "\" alt=\"" + StringUtils.escapeForHTML(label) + "\" title=\"" + StringUtils.escapeForHTML(label)
                + "\" width=\"" + width + "\" height=\"" + height + "\" align=\"" + align + "\" border=\"" + border + "\">";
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

    public String getPageTitle(int id) {
        return PageRegistry.getTitle(this, id);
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
}
