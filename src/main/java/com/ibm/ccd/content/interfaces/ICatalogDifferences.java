package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DiffTypeEnum;

import java.util.Map;

/**
 * The differences of the items of a catalog between an older and a newer version: added (only in
 * the newer), deleted (only in the older), modified (another primary key, value or category) and
 * unchanged.
 */
public interface ICatalogDifferences {

    /** The items of the kind of difference, by id (Integer) to primary key, in primary key order. */
    Map getItems(AustinContext ctx, DiffTypeEnum type);

    /** The number of items of the kind of difference. */
    int getItemsCount(AustinContext ctx, DiffTypeEnum type);
}
