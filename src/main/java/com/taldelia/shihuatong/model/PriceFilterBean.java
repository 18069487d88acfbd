/*
 * Wraps a single public list of VarietiesModel entries named priceFilter.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class PriceFilterBean {
    public List<VarietiesModel> priceFilter;
}
