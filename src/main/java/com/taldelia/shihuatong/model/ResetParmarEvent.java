/*
 * Carries category, channel, display and name values together. The constructor always replaces the
 * empty-string defaults, so a null argument leaves that field null.
 */
package com.taldelia.shihuatong.model;

public class ResetParmarEvent {


  public String categoryId = "";
  public String channelId = "";
  public String displayTiaoJia = "";
  // 当前的categoryid 需要传入公式或者行情报价的name
  public String name;

  public ResetParmarEvent(String categoryId, String channelId, String displayTiaoJia, String name) {
    this.categoryId = categoryId;
    this.channelId = channelId;
    this.displayTiaoJia = displayTiaoJia;
    this.name = name;
  }
}
