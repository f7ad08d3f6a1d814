package com.ibm.ccd.common.util;

import com.ibm.ccd.common.austinBeans.CatalogBean;
import com.ibm.ccd.common.austinBeans.DataSourceBean;
import com.ibm.ccd.common.austinBeans.CtgViewBean;
import com.ibm.ccd.common.austinBeans.CatalogVersionBean;
import com.ibm.ccd.common.austinBeans.CategoryTreeBean;
import com.ibm.ccd.common.austinBeans.CtgViewBean;
import com.ibm.ccd.common.austinBeans.DiffTypeBean;
import com.ibm.ccd.common.austinBeans.InputParamsDocBean;
import com.ibm.ccd.common.austinBeans.LookupTableBean;
import com.ibm.ccd.common.austinBeans.NameValuePairBean;
import com.ibm.ccd.common.austinBeans.ObjectGroupBean;
import com.ibm.ccd.common.austinBeans.ObjectTypeBean;
import com.ibm.ccd.common.austinBeans.ObjectBean;
import com.ibm.ccd.common.austinBeans.RoleBean;
import com.ibm.ccd.common.austinBeans.ScriptBean;
import com.ibm.ccd.common.austinBeans.SelectionBean;
import com.ibm.ccd.common.austinBeans.SpecAttributeBean;
import com.ibm.ccd.common.austinBeans.SpecBean;
import com.ibm.ccd.common.austinBeans.SpecTypeBean;
import com.ibm.ccd.common.austinBeans.StringBean;
import com.ibm.ccd.common.austinBeans.UniqueObjectVersionBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.connectivity.common.Distribution;

/**
 * Hands out the beans in which the wizards keep their choices between requests. Each bean lives in
 * the session (SessionContext) under a name starting with its class name, so a page gets back the
 * bean it filled in an earlier step, and a new one the first time.
 */
public class SessionBeanBasket {

    /** The text bean of the given kind, e.g. "Staging area name". */
    public static StringBean getStringBean(AustinContext ctx, String type) {
        return (StringBean) get(ctx, StringBean.class, "." + type);
    }

    /** The kinds of differences chosen for the catalog differences. */
    public static DiffTypeBean getDiffType(AustinContext ctx) {
        return (DiffTypeBean) get(ctx, DiffTypeBean.class, "");
    }

    /** The choices of the new-spec wizard. */
    public static SpecTypeBean getSpecType(AustinContext ctx) {
        return (SpecTypeBean) get(ctx, SpecTypeBean.class, "");
    }

    /** The catalog the user is working on. */
    public static CatalogBean getCtg(AustinContext ctx) {
        return (CatalogBean) get(ctx, CatalogBean.class, "");
    }

    /** The hierarchy the user is working on; a hierarchy that is none yet (id -1) at first. */
    public static CategoryTreeBean getCatTree(AustinContext ctx) {
        CategoryTreeBean bean = (CategoryTreeBean) get(ctx, CategoryTreeBean.class, "");
        if (bean.getBean() == null) {
            bean.setBean(ctx.getCatalogMgr().newCategoryTree());
        }
        return bean;
    }

    /**
     * One of two hierarchies a page works on at once (AvailableBeanTypes.WHICHBEAN_FROM or _TO);
     * a hierarchy that is none yet (id -1) at first.
     */
    public static CategoryTreeBean getCatTree(AustinContext ctx, String which) {
        CategoryTreeBean bean = (CategoryTreeBean) get(ctx, CategoryTreeBean.class, "." + which);
        if (bean.getBean() == null) {
            bean.setBean(ctx.getCatalogMgr().newCategoryTree());
        }
        return bean;
    }

    /** The version chosen of an object. */
    public static UniqueObjectVersionBean getUniqueObjectVersion(AustinContext ctx) {
        return (UniqueObjectVersionBean) get(ctx, UniqueObjectVersionBean.class, "");
    }

    /** The access control group chosen. */
    public static ObjectGroupBean getObgBean(AustinContext ctx) {
        return (ObjectGroupBean) get(ctx, ObjectGroupBean.class, "");
    }

    /** The role the user is working on. */
    public static RoleBean getRoleBean(AustinContext ctx) {
        return (RoleBean) get(ctx, RoleBean.class, "");
    }

    /** The object type the user is working on. */
    public static ObjectTypeBean getObtBean(AustinContext ctx) {
        return (ObjectTypeBean) get(ctx, ObjectTypeBean.class, "");
    }

    /** The primary spec chosen. */
    public static SpecBean getPkSpec(AustinContext ctx) {
        return (SpecBean) get(ctx, SpecBean.class, ".primary");
    }

    /** The spec the user is working on in the kind of work named type. */
    public static SpecBean getSpec(AustinContext ctx, String type) {
        return (SpecBean) get(ctx, SpecBean.class, "." + type);
    }

    /** The display attribute chosen of a spec. */
    public static SpecAttributeBean getSpecDisplayAttribute(AustinContext ctx) {
        return (SpecAttributeBean) get(ctx, SpecAttributeBean.class, ".display");
    }

    /** The path attribute chosen of a spec. */
    public static SpecAttributeBean getSpecPathAttribute(AustinContext ctx) {
        return (SpecAttributeBean) get(ctx, SpecAttributeBean.class, ".path");
    }

    /** The object the user is working on. */
    public static ObjectBean getObjectBean(AustinContext ctx) {
        return (ObjectBean) get(ctx, ObjectBean.class, "");
    }

    /** The distribution the distribution wizard fills in. */
    public static Distribution getDistribution(AustinContext ctx) {
        return (Distribution) get(ctx, Distribution.class, "");
    }

    /** The data source the data source wizard fills in, a new one of the company at first. */
    public static DataSourceBean getDataSource(AustinContext ctx) {
        boolean first = ctx.getSessionContext().getFromSession(DataSourceBean.class.getSimpleName()) == null;
        DataSourceBean bean = (DataSourceBean) get(ctx, DataSourceBean.class, "");
        if (first) {
            bean.init(ctx, ctx.getCompanyId());
        }
        return bean;
    }

    /** The script chosen among those of the type (a ScriptTypeEnum number). */
    public static ScriptBean getScriptBean(AustinContext ctx, int type) {
        ScriptBean bean = (ScriptBean) get(ctx, ScriptBean.class, "." + type);
        bean.setType(type);
        return bean;
    }

    /** The choices of the new lookup table wizard. */
    public static LookupTableBean getLookupTableBean(AustinContext ctx) {
        return (LookupTableBean) get(ctx, LookupTableBean.class, "");
    }

    /** The character set chosen for a file to read. */
    public static NameValuePairBean getFeedCharset(AustinContext ctx) {
        return (NameValuePairBean) get(ctx, NameValuePairBean.class, ".feed_charset");
    }

    /** The input parameters document of a script the user is working on. */
    public static InputParamsDocBean getInputParamsDocBean(AustinContext ctx) {
        return (InputParamsDocBean) get(ctx, InputParamsDocBean.class, "");
    }

    /** The selection of a catalog the user chose. */
    public static SelectionBean getSelectionBean(AustinContext ctx) {
        return (SelectionBean) get(ctx, SelectionBean.class, "");
    }

    /** The catalog view the user is working on. */
    public static CtgViewBean getCtgViewBean(AustinContext ctx) {
        return (CtgViewBean) get(ctx, CtgViewBean.class, "");
    }

    /** One of the catalog versions the user chose (AvailableBeanTypes.WHICHBEAN_ONE or _TWO). */
    public static CatalogVersionBean getCtgVer(AustinContext ctx, int which) {
        return (CatalogVersionBean) get(ctx, CatalogVersionBean.class, "." + which);
    }

    private static Object get(AustinContext ctx, Class type, String suffix) {
        String name = type.getSimpleName() + suffix;
        synchronized (ctx.getSessionContext()) {
            Object bean = ctx.getSessionContext().getFromSession(name);
            if (bean == null) {
                try {
                    bean = type.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException("Cannot make a " + name + ": " + e.getMessage(), e);
                }
                ctx.getSessionContext().saveIntoSession(name, bean);
            }
            return bean;
        }
    }
}
