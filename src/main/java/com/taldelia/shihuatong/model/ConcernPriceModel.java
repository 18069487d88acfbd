/*
 * Holds one page of ConcernPriceBean results with its page number, total and page count.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class ConcernPriceModel {

    public int pageNum;
    public int total;
    public int pages;
    public List<ConcernPriceBean> searchPrices;
}
