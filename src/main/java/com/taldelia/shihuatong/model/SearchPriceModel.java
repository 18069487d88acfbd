/*
 * One page of search results: pageNum, total, pages and the SearchPriceBean items on that page.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class SearchPriceModel {


  public int pageNum;
  public int total;
  public int pages;
  public List<SearchPriceBean> searchPrices;
}
