package com.ibm.ccd.common.util;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.gendb.GenSecRatRoleAttributesTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.controls.CheckboxInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.InputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.TextInputCtrl;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

/**
 * Locale tests the pages use for page direction and for picking localised images, the
 * choice of locales of the user settings page, and the locales of the roles: the role attribute
 * ROLE_LOCALES holds a role's locales for every container, ROLE_LOCALES_CATALOG_&lt;id&gt; and
 * ROLE_LOCALES_CATEGORY_TREE_&lt;id&gt; those for one catalog or hierarchy, each comma separated;
 * and the company's locales and currency symbols of the company attributes page (tables
 * tsec_cml_company_locale and tsec_ccs_currency_symbol).
 */
public class LocaleUtils {

    /** Languages written right to left. */
    private static final String[] BIDI_LANGUAGES = {"ar", "he", "iw", "fa", "ur", "yi", "ji"};

    /** The request parameter of selectLocalesForUserSetting's choice. */
    private static final String SELECTED_LOCALES = "selected_locales";

    /** The first group of translated locales, which have images of their own. */
    private static final String[] G1_LOCALES = {
        "en_US", "de_DE", "es_ES", "fr_FR", "it_IT", "ja_JP", "ko_KR", "pt_BR", "zh_CN", "zh_TW"
    };

    /** True when the locale's language is written right to left. */
    public static boolean isBidiRegion(Locale locale) {
        if (locale == null) {
            return false;
        }
        String language = locale.getLanguage();
        for (int i = 0; i < BIDI_LANGUAGES.length; i++) {
            if (BIDI_LANGUAGES[i].equals(language)) {
                return true;
            }
        }
        return false;
    }

    /** True when the locale (as language_COUNTRY, e.g. "de_DE") is one of the first group. */
    public static boolean isG1Languages(String locale) {
        for (int i = 0; i < G1_LOCALES.length; i++) {
            if (G1_LOCALES[i].equals(locale)) {
                return true;
            }
        }
        return false;
    }

    /** The locales the program is translated to (language_COUNTRY), for the users to choose from. */
    public static String[] getAvailableLocales() {
        return G1_LOCALES.clone();
    }

    /** The name of the locale (language_COUNTRY) in the user's language. */
    public static String getDisplayName(AustinContext ctx, String locale) {
        String[] parts = locale.split("_");
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "").getDisplayName(ctx.getLocaleContext().getLocale());
    }

    /**
     * The locales chosen in the control of selectLocalesForUserSetting, comma separated; null
     * when none was chosen.
     */
    public static String getSelectedLocales(HttpServletRequest request) {
        String[] chosen = request.getParameterValues(SELECTED_LOCALES);
        return chosen == null ? null : String.join(",", chosen);
    }

    /** A multiple choice, in the form formName, of the locales, with the comma separated ones of value chosen. */
    public static String selectLocalesForUserSetting(AustinContext ctx, String formName, String value) {
        return getLocaleSelectionControl(ctx, getLocalesForCSVLocaleString(String.join(",", getAvailableLocales())),
                getLocalesFromCSVLocaleString(value), formName);
    }

    /** The comma separated locales of value, by name. */
    public static String viewLocalesForUserSetting(AustinContext ctx, String value) {
        String[] locales = StringUtils.checkString(value).split(",");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < locales.length; i++) {
            if (locales[i].trim().length() > 0) {
                sb.append(sb.length() == 0 ? "" : ", ").append(StringUtils.escapeForHTML(getDisplayName(ctx, locales[i].trim())));
            }
        }
        return sb.toString();
    }

    /** The locales (java.util.Locale) as comma separated names: "en_US,fr_FR". */
    public static String getCSVLocaleStringForLocales(List locales) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < locales.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(locales.get(i));
        }
        return sb.toString();
    }

    /** Sets the role's locales for every container (comma separated). */
    public static void setRoleLocales(AustinContext ctx, int roleId, String locales) {
        setRoleLocales(ctx, roleId, locales, null);
    }

    /** Sets the role's locales (comma separated) for the catalog or hierarchy, or for every container when it is null. */
    public static void setRoleLocales(AustinContext ctx, int roleId, String locales, IContainer container) {
        GenSecRatRoleAttributesTable.setValue(ctx, ctx.getCompanyId(), roleId, getRoleLocalesName(container), locales);
    }

    /** Deletes the role's locales of that attribute name (ROLE_LOCALES_...). */
    public static void deleteRoleLocales(AustinContext ctx, int roleId, String name) {
        GenSecRatRoleAttributesTable.delete(ctx, roleId, name);
    }

    /**
     * The role's locales (java.util.Locale) for the catalog: its own for the catalog, else those
     * for every container, else the company's. A catalog id -1 asks for those for every container.
     */
    public static ArrayList getRoleLocalesForCatalog(AustinContext ctx, int roleId, int catalogId) {
        return getRoleLocales(ctx, roleId, catalogId < 0 ? null : "ROLE_LOCALES_CATALOG_" + catalogId);
    }

    /** The role's locales for the hierarchy, as getRoleLocalesForCatalog. */
    public static ArrayList getRoleLocalesForCategoryTree(AustinContext ctx, int roleId, int categoryTreeId) {
        return getRoleLocales(ctx, roleId, categoryTreeId < 0 ? null : "ROLE_LOCALES_CATEGORY_TREE_" + categoryTreeId);
    }

    private static ArrayList getRoleLocales(AustinContext ctx, int roleId, String name) {
        String value = name == null ? null : GenSecRatRoleAttributesTable.getValue(ctx, roleId, name);
        if (value == null) {
            value = GenSecRatRoleAttributesTable.getValue(ctx, roleId, "ROLE_LOCALES");
        }
        return value == null ? ctx.getSecurityContext().getCompanyLocales() : getLocalesForCSVLocaleString(value);
    }

    /** The locales of comma separated names ("en_US,fr_FR"). */
    public static ArrayList getLocalesForCSVLocaleString(String csv) {
        ArrayList locales = new ArrayList();
        String[] names = csv.split(",");
        for (int i = 0; i < names.length; i++) {
            String[] parts = names[i].trim().split("_");
            if (parts[0].length() > 0) {
                locales.add(new Locale(parts[0], parts.length > 1 ? parts[1] : ""));
            }
        }
        return locales;
    }

    /** The locales of comma separated names, as a set in their order; none for null. */
    public static Set getLocalesFromCSVLocaleString(String csv) {
        ArraySet locales = new ArraySet();
        if (csv != null) {
            locales.addAll(getLocalesForCSVLocaleString(csv));
        }
        return locales;
    }

    /**
     * A multiple choice of the locales (java.util.Locale) offered, with those of selected chosen,
     * read back by getSelectedLocales. The choice posts with the form it stands in, so that form's
     * name (formName) is not needed.
     */
    public static String getLocaleSelectionControl(AustinContext ctx, List offered, Set selected, String formName) {
        StringBuffer sb = new StringBuffer("<select name='" + SELECTED_LOCALES + "' multiple size=5>\n");
        for (int i = 0; i < offered.size(); i++) {
            Locale locale = (Locale) offered.get(i);
            sb.append("<option value=\"").append(locale).append("\"").append(selected.contains(locale) ? " selected" : "")
              .append(">").append(StringUtils.escapeForHTML(locale.getDisplayName(ctx.getLocaleContext().getLocale())))
              .append("</option>\n");
        }
        return sb.append("</select>").toString();
    }

    private static String getRoleLocalesName(IContainer container) {
        if (container == null) {
            return "ROLE_LOCALES";
        }
        return (container instanceof ICatalog ? "ROLE_LOCALES_CATALOG_" : "ROLE_LOCALES_CATEGORY_TREE_") + container.getId();
    }

    /** The request parameters of the company attributes page's tables. */
    private static final String COMPANY_LOCALES = "company_locales";
    private static final String CURRENCY_SYMBOL = "currency_symbol_";
    private static final String CURRENCY_DELETE = "currency_delete";
    private static final String NEW_CURRENCY_CODE = "new_currency_code";
    private static final String NEW_CURRENCY_SYMBOL = "new_currency_symbol";
    private static final String CURRENCY_SAVE_SUCCESS = "CURRENCY_SAVE_SUCCESS";

    /** The currencies of the session's company by code: code and symbol. */
    private static String[][] getCurrencySymbols(AustinContext ctx) {
        return QueryExec.executeQuery(ctx, "select ccs_currency_code, ccs_symbol from tsec_ccs_currency_symbol"
                + " where ccs_company_id = ? order by ccs_currency_code", new Object[] {new Integer(ctx.getCompanyId())});
    }

    /** The currency of the locale (language_COUNTRY), or null when it has none. */
    private static String getCurrencyCode(String locale) {
        String[] parts = locale.split("_");
        try {
            return parts.length < 2 ? null : Currency.getInstance(new Locale(parts[0], parts[1])).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Saves the company attributes form's currency symbols: the symbols changed, the currencies
     * ticked for deletion deleted and the new one added. A currency that one of the company's
     * locales (as posted) uses is not deleted. Returns CURRENCY_SAVE_SUCCESS, or the codes of the
     * currencies not deleted.
     */
    public static String handleCurrencyTable(AustinContext ctx, HttpServletRequest request) {
        Integer companyId = new Integer(ctx.getCompanyId());
        String[] deleted = request.getParameterValues(CURRENCY_DELETE);
        HashSet toDelete = new HashSet(Arrays.asList(deleted == null ? new String[0] : deleted));
        HashSet inUse = new HashSet();
        String[] locales = request.getParameterValues(COMPANY_LOCALES);
        for (int i = 0; locales != null && i < locales.length; i++) {
            inUse.add(getCurrencyCode(locales[i]));
        }
        StringBuffer notDeleted = new StringBuffer();
        String[][] currencies = getCurrencySymbols(ctx);
        for (int i = 0; i < currencies.length; i++) {
            String code = currencies[i][0];
            String symbol = StringUtils.checkString(request.getParameter(CURRENCY_SYMBOL + code)).trim();
            if (toDelete.contains(code) && inUse.contains(code)) {
                notDeleted.append(notDeleted.length() == 0 ? "" : ", ").append(code);
            } else if (toDelete.contains(code)) {
                QueryExec.executeUpdate(ctx, "delete from tsec_ccs_currency_symbol where ccs_company_id = ? and ccs_currency_code = ?",
                        new Object[] {companyId, code});
            } else if (symbol.length() > 0) {
                QueryExec.executeUpdate(ctx, "update tsec_ccs_currency_symbol set ccs_symbol = ? where ccs_company_id = ?"
                        + " and ccs_currency_code = ?", new Object[] {symbol, companyId, code});
            }
        }
        String newCode = StringUtils.checkString(request.getParameter(NEW_CURRENCY_CODE)).trim();
        if (newCode.length() > 0) {
            String symbol = StringUtils.checkString(request.getParameter(NEW_CURRENCY_SYMBOL)).trim();
            Currency currency = Currency.getInstance(newCode);
            QueryExec.executeUpdate(ctx, "merge into tsec_ccs_currency_symbol (ccs_company_id, ccs_currency_code, ccs_symbol)"
                    + " key (ccs_company_id, ccs_currency_code) values (?, ?, ?)", new Object[] {companyId,
                    currency.getCurrencyCode(), symbol.length() > 0 ? symbol : currency.getSymbol(ctx.getLocaleContext().getLocale())});
        }
        return notDeleted.length() == 0 ? CURRENCY_SAVE_SUCCESS : notDeleted.toString();
    }

    /** Saves the company attributes form's locales: the company keeps the ones ticked. */
    public static void handleLocalizationTable(AustinContext ctx, HttpServletRequest request) {
        Integer companyId = new Integer(ctx.getCompanyId());
        QueryExec.executeUpdate(ctx, "delete from tsec_cml_company_locale where cml_company_id = ?", new Object[] {companyId});
        String[] chosen = request.getParameterValues(COMPANY_LOCALES);
        TreeSet locales = new TreeSet(Arrays.asList(chosen == null ? new String[0] : chosen));
        locales.retainAll(Arrays.asList(getAvailableLocales()));
        for (Iterator it = locales.iterator(); it.hasNext();) {
            QueryExec.executeUpdate(ctx, "insert into tsec_cml_company_locale (cml_company_id, cml_locale) values (?, ?)",
                    new Object[] {companyId, it.next()});
        }
    }

    /**
     * The table of the locales the company may keep, those it keeps (SecurityContext.getCompanyLocales)
     * ticked; its boxes join the form.
     */
    public static TableBean displayLocalizationTable(AustinContext ctx, HttpServletRequest request, Form form) {
        TableBean table = new TableBean(null, ctx, ResourceList.PAGE_OBJ_ADM_COMPANY_ATTRIBUTES,
                ctx.getMessage(ResourceList.GENERAL_INFO_COMPANY_LOCALES), 3,
                new String[] {"", ctx.getMessage(ResourceList.GENERAL_INFO_LOCALE), ""}, new String[] {"5%", "45%", "50%"});
        HashSet kept = new HashSet();
        List companyLocales = ctx.getSecurityContext().getCompanyLocales();
        for (int i = 0; i < companyLocales.size(); i++) {
            kept.add(companyLocales.get(i).toString());
        }
        String[] locales = getAvailableLocales();
        for (int i = 0; i < locales.length; i++) {
            InputCtrl box = new CheckboxInputCtrl(ctx, COMPANY_LOCALES, locales[i], kept.contains(locales[i]));
            form.addCtrl(box);
            table.addRow(new String[] {box.toString(), StringUtils.escapeForHTML(getDisplayName(ctx, locales[i])), locales[i]});
        }
        return table;
    }

    /**
     * The table of the company's currencies with their symbols, each with a box to delete it,
     * and a row to add a currency; its fields join the form.
     */
    public static TableBean displayCurrencySymbolTable(AustinContext ctx, HttpServletRequest request, Form form) {
        TableBean table = new TableBean(null, ctx, ResourceList.PAGE_OBJ_ADM_COMPANY_ATTRIBUTES,
                ctx.getMessage(ResourceList.GENERAL_INFO_CURRENCY_SYMBOLS), 3,
                new String[] {ctx.getMessage(ResourceList.GENERAL_INFO_CURRENCY), ctx.getMessage(ResourceList.GENERAL_INFO_SYMBOL),
                        ctx.getMessage(ResourceList.GENERAL_INFO_DELETE)}, new String[] {"30%", "40%", "30%"});
        String[][] currencies = getCurrencySymbols(ctx);
        TreeSet others = new TreeSet();
        for (Iterator it = Currency.getAvailableCurrencies().iterator(); it.hasNext();) {
            others.add(((Currency) it.next()).getCurrencyCode());
        }
        for (int i = 0; i < currencies.length; i++) {
            others.remove(currencies[i][0]);
            InputCtrl symbol = new TextInputCtrl(ctx, CURRENCY_SYMBOL + currencies[i][0], currencies[i][1], 8);
            InputCtrl delete = new CheckboxInputCtrl(ctx, CURRENCY_DELETE, currencies[i][0], false);
            form.addCtrl(symbol);
            form.addCtrl(delete);
            table.addRow(new String[] {currencies[i][0], symbol.toString(), delete.toString()});
        }
        ArrayList codes = new ArrayList(others);
        codes.add(0, "");
        String[] values = (String[]) codes.toArray(new String[codes.size()]);
        InputCtrl symbol = new TextInputCtrl(ctx, NEW_CURRENCY_SYMBOL, "", 8);
        form.addCtrl(symbol);
        table.addRow(new String[] {UtilBean.dropDown(ctx, NEW_CURRENCY_CODE, values, values, "", null, false),
                symbol.toString(), ctx.getMessage(ResourceList.GENERAL_INFO_NEW_CURRENCY)});
        return table;
    }
}
