/*
 * Holds a price value and its rise-or-fall figure as unparsed strings; SearchPriceBean embeds one
 * as rmbPrice.
 */
package com.taldelia.shihuatong.model;

public class RmbPriceBean {

  public String priceValue;
  public String dataRiseOrFall;
  // 前缀
  public String indexPriceTypeName;
}
