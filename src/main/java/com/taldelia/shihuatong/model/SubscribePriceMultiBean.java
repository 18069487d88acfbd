/*
 * Wraps one section of a multi-type list. getItemType returns one of the five constants, which a
 * multi-item adapter uses to choose the row layout, and the public field matching that type
 * carries the data.
 */
package com.taldelia.shihuatong.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taldelia.baselib.device.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscribePriceMultiBean implements MultiItemEntity {

  /**
   * Type codes run from 1 to 5. The int constructor does not check its argument, so any other
   * value gives an item that matches none of these constants.
   */
  public static final int LIVE_AUDIO = 1;
  public static final int PRICE_CENTER = 2;
  public static final int WEEK_MONTH_REPORT = 3;
  public static final int AD_LINK = 4;
  public static final int VISUAL_DATA = 5;
  public List<SubscribeDisplayPageLiveBean> liveList;

  public List<SubscribeDisplayPageProgramBean> programList;
  public ArrayList<SubscribeDisplayPagePriceBean> priceList;
  public SubscribeDisplayPageVisualBean visualBean;
  public SubscribeDisplayPagePriceBean priceBean;
  public List<CommonBannerModel.AdvListBean> bannerList;
  private int itemType;
  /**
   * Computed for each instance at construction through ScreenUtils.dpToPx(148), so it reflects the
   * display metrics at that moment; callers can override it with the setter.
   */
  private int changeableCardItemWidth = ScreenUtils.dpToPx(148.0F);

  /**
   * Shortcut for the live section that sets LIVE_AUDIO and the list together. Other sections use
   * the int constructor and then fill their own field.
   */
  public SubscribePriceMultiBean(List<SubscribeDisplayPageLiveBean> liveList) {
    this.itemType = LIVE_AUDIO;
    this.liveList = liveList;
  }

  public SubscribePriceMultiBean(int itemType) {
    this.itemType = itemType;
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public int getChangeableCardItemWidth() {
    return changeableCardItemWidth;
  }

  public void setChangeableCardItemWidth(int changeableCardItemWidth) {
    this.changeableCardItemWidth = changeableCardItemWidth;
  }
}
