package com.ibm.ccd.content.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.CatalogTypeEnum;
import com.ibm.ccd.common.enums.gen.CategoryTreeTypeEnum;
import com.ibm.ccd.common.error.AustinException;

import javax.servlet.http.HttpServletRequest;

/**
 * Makes the server of a catalog explorer for the kind of container it explores.
 */
public class CatalogExplorerServerFactory {

    /**
     * The server for the catalogType (CatalogTypeEnum.CATALOG_ENUM's db name for a catalog, with
     * its items; CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM's for an organization hierarchy, with
     * its users; anything else for a hierarchy alone) and the request's explorer parameters.
     */
    public static CatalogExplorerServer getCatalogExplorerServerForCatalogType(String catalogType, AustinContext ctx,
                                                                             HttpServletRequest request)
            throws AustinException {
        return new CatalogExplorerServer(ctx, request, CatalogTypeEnum.CATALOG_ENUM.db.equals(catalogType),
                CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM.db.equals(catalogType));
    }
}
