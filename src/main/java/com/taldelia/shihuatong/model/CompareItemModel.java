/*
 * Wraps a list of CompareItem records in its single public field, priceItems.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class CompareItemModel {
    public List<CompareItem> priceItems;

}
