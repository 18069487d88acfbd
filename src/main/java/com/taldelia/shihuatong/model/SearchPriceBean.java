/*
 * Describes one price search result through public fields: ids and the date as strings, a
 * hasPricePower flag that defaults to false, a nested RMB price and a list of
 * FollowPriceDataVOBean entries. rmbPrice and priceList stay null when not set.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class SearchPriceBean {


  public String businessId;
  public String title;
  public String specificationsName;
  public String brandName;
  public String regionName;
  public String dataDate;
  public String indexPriceTypeName;
  public String priceConditionName;

  public String dataRiseOrFall;
  public String businessType;

  public boolean hasPricePower;

  /**
   * 二级商务模式
   */
  public String twoLevelBusinessType;
  public String indexPriceType;
  /**
   * 人民币价
   */
  public RmbPriceBean rmbPrice;

  public List<FollowPriceDataVOBean> priceList;

  public String remark;
  // 标准
  public String standard;
  public String unitValuationName;
}
