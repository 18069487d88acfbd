/*
 * Gathers the data for one subscription display page: flags, visualization info, live items,
 * reports, programs, prices and article categories, each null when absent. priceList is an
 * ArrayList, the same type as SubscribePriceMultiBean.priceList, so it can be assigned there
 * directly.
 */
package com.taldelia.shihuatong.model;

import java.util.ArrayList;
import java.util.List;

public class SubscribeDisplayPageModel {

  public boolean isOnlyReportRight;
  public SubscribeDisplayPageVisualBean visualizeInfo;

  public boolean hasReport;

  public List<SubscribeDisplayPageLiveBean> liveList;
  // 周月报告展示的集合。
  public List<SubscribeDisplayPageReportBean> report;
  // 品种x商务模式x报价体系券
  public List<SubscribeDisplayPageProgramBean> programList;
  // 品种x商务模式x规格x价格类型x地区券
  public ArrayList<SubscribeDisplayPagePriceBean> priceList;
  public List<ArticleCategory> categoryList;
}
