/*
 * Binds HomeFragment's layout views to its fields and wires seven of them to its single onClick
 * handler, then undoes all of it in unbind. The constructor looks up each view by resource id
 * under the source view and casts it to the field's type. A missing id or a wrong type fails at
 * once with an exception naming the field. For each clickable view it also keeps the raw View in a
 * private field. unbind clears the fragment's fields before it detaches the listeners, so it needs
 * these references to reach them. The constructor runs first, and unbind may succeed only once.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.AutoPollRecyclerView;
import com.taldelia.shihuatong.ui.view.HomeRefreshHeader;
import com.taldelia.shihuatong.ui.view.WrapContentHeightViewPagerNotAgent;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as released,
   * which is how unbind detects a second call.
   */
  private HomeFragment target;

  /**
   * Raw views that carry click listeners, one per clickable field; each keeps the listener set in
   * the constructor until unbind removes it.
   */
  private View viewIvIndustryPriceDaily;

  private View viewIvPriceFluctuations;

  private View viewLlMoreHotArticles;

  private View viewLlBangdanHead;

  private View viewTvWatchingData;

  private View viewTvWatchingArticle;

  private View viewLlWatchingDataMore;

  /**
   * Lookups run in the order written, so an exception on one id leaves the fields before it
   * already assigned and the rest untouched.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between its lookup, its cast into the field
    // and its listener setup.
    View view;
    target.fragmentHomeBanner = Utils.findRequiredViewAsType(source, R.id.fragment_home_banner, "field 'fragmentHomeBanner'", Banner.class);
    target.llBannerview = Utils.findRequiredViewAsType(source, R.id.ll_bannerview, "field 'llBannerview'", LinearLayout.class);
    target.oilHeaderRcv = Utils.findRequiredViewAsType(source, R.id.oil_header_rcv, "field 'oilHeaderRcv'", RecyclerView.class);
    target.llOilview = Utils.findRequiredViewAsType(source, R.id.ll_oilview, "field 'llOilview'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.rvTopCard = Utils.findRequiredViewAsType(source, R.id.rv_top_card, "field 'rvTopCard'", RecyclerView.class);
    // Clickable views are first found untyped, so the same View can be cast into the field, stored
    // for unbind and given a listener; the description names both the field and the handler so a
    // failure message points at both.
    view = Utils.findRequiredView(source, R.id.iv_industry_price_daily, "field 'ivIndustryPriceDaily' and method 'onClick'");
    target.ivIndustryPriceDaily = Utils.castView(view, R.id.iv_industry_price_daily, "field 'ivIndustryPriceDaily'", ImageView.class);
    viewIvIndustryPriceDaily = view;
    // DebouncingOnClickListener drops a click that follows another too closely and passes the rest
    // on to doClick, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same target.onClick, so that method can tell them apart
        // only through v, for example by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_price_fluctuations, "field 'ivPriceFluctuations' and method 'onClick'");
    target.ivPriceFluctuations = Utils.castView(view, R.id.iv_price_fluctuations, "field 'ivPriceFluctuations'", ImageView.class);
    viewIvPriceFluctuations = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.messageFlowTableLayout = Utils.findRequiredViewAsType(source, R.id.message_flow_tableLayout, "field 'messageFlowTableLayout'", TabLayout.class);
    target.ivTwoLevelProductSort = Utils.findRequiredViewAsType(source, R.id.iv_two_level_product_sort, "field 'ivTwoLevelProductSort'", ImageView.class);
    target.llWatchingTab = Utils.findRequiredViewAsType(source, R.id.ll_watching_tab, "field 'llWatchingTab'", LinearLayout.class);
    target.flTablayout = Utils.findRequiredViewAsType(source, R.id.fl_tablayout, "field 'flTablayout'", FrameLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.rvWatchingData = Utils.findRequiredViewAsType(source, R.id.rv_watching_data, "field 'rvWatchingData'", RecyclerView.class);
    target.vpWatchingArticle = Utils.findRequiredViewAsType(source, R.id.vp_watching_article, "field 'vpWatchingArticle'", ViewPager.class);
    target.llSecondContent = Utils.findRequiredViewAsType(source, R.id.ll_secondContent, "field 'llSecondContent'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio_1, "field 'radio1'", FrameLayout.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio_2, "field 'radio2'", FrameLayout.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio_3, "field 'radio3'", FrameLayout.class);
    target.llHorizontalChart = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_chart, "field 'llHorizontalChart'", LinearLayout.class);
    target.tlBangdan = Utils.findRequiredViewAsType(source, R.id.tl_bangdan, "field 'tlBangdan'", TabLayout.class);
    target.fvpBangdan = Utils.findRequiredViewAsType(source, R.id.fvp_bangdan, "field 'fvpBangdan'", WrapContentHeightViewPagerNotAgent.class);
    target.tvDownCount = Utils.findRequiredViewAsType(source, R.id.tv_down_count, "field 'tvDownCount'", FontTextView.class);
    target.tvUpCount = Utils.findRequiredViewAsType(source, R.id.tv_up_count, "field 'tvUpCount'", FontTextView.class);
    target.flRadioSingle = Utils.findRequiredViewAsType(source, R.id.fl_radio_single, "field 'flRadioSingle'", FrameLayout.class);
    target.llRadio = Utils.findRequiredViewAsType(source, R.id.ll_radio, "field 'llRadio'", LinearLayout.class);
    target.rycHotMsg = Utils.findRequiredViewAsType(source, R.id.ryc_hot_msg, "field 'rycHotMsg'", RecyclerView.class);
    target.llHotMsgview = Utils.findRequiredViewAsType(source, R.id.ll_hotMsgview, "field 'llHotMsgview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more_hot_articles, "field 'llMoreHotArticles' and method 'onClick'");
    target.llMoreHotArticles = Utils.castView(view, R.id.ll_more_hot_articles, "field 'llMoreHotArticles'", LinearLayout.class);
    viewLlMoreHotArticles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBangdanDate = Utils.findRequiredViewAsType(source, R.id.tv_bangdan_date, "field 'tvBangdanDate'", FontTextView.class);
    target.headerHome = Utils.findRequiredViewAsType(source, R.id.header_home, "field 'headerHome'", HomeRefreshHeader.class);
    target.aprvHomeNewPrice = Utils.findRequiredViewAsType(source, R.id.aprv_home_new_price, "field 'aprvHomeNewPrice'", AutoPollRecyclerView.class);
    target.ivNewPrice = Utils.findRequiredViewAsType(source, R.id.iv_new_price, "field 'ivNewPrice'", ImageView.class);
    target.cslNewPrice = Utils.findRequiredViewAsType(source, R.id.csl_new_price, "field 'cslNewPrice'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bangdan_head, "field 'llBangdanHead' and method 'onClick'");
    target.llBangdanHead = Utils.castView(view, R.id.ll_bangdan_head, "field 'llBangdanHead'", LinearLayout.class);
    viewLlBangdanHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watching_data, "field 'tvWatchingData' and method 'onClick'");
    target.tvWatchingData = Utils.castView(view, R.id.tv_watching_data, "field 'tvWatchingData'", FontTextView.class);
    viewTvWatchingData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.dividerWatching = Utils.findRequiredView(source, R.id.divider_watching, "field 'dividerWatching'");
    view = Utils.findRequiredView(source, R.id.tv_watching_article, "field 'tvWatchingArticle' and method 'onClick'");
    target.tvWatchingArticle = Utils.castView(view, R.id.tv_watching_article, "field 'tvWatchingArticle'", FontTextView.class);
    viewTvWatchingArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last clickable view; its raw View is the seventh one kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_watching_data_more, "field 'llWatchingDataMore' and method 'onClick'");
    target.llWatchingDataMore = Utils.castView(view, R.id.ll_watching_data_more, "field 'llWatchingDataMore'", LinearLayout.class);
    viewLlWatchingDataMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of repeating the cleanup on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    // Drops every bound reference so the fragment no longer holds views from this layout.
    target.fragmentHomeBanner = null;
    target.llBannerview = null;
    target.oilHeaderRcv = null;
    target.llOilview = null;
    target.iv = null;
    target.llHome = null;
    target.rvTopCard = null;
    target.ivIndustryPriceDaily = null;
    target.ivPriceFluctuations = null;
    target.messageFlowTableLayout = null;
    target.ivTwoLevelProductSort = null;
    target.llWatchingTab = null;
    target.flTablayout = null;
    target.appbarLayout = null;
    target.rvWatchingData = null;
    target.vpWatchingArticle = null;
    target.llSecondContent = null;
    target.refreshLayout = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.llHorizontalChart = null;
    target.tlBangdan = null;
    target.fvpBangdan = null;
    target.tvDownCount = null;
    target.tvUpCount = null;
    target.flRadioSingle = null;
    target.llRadio = null;
    target.rycHotMsg = null;
    target.llHotMsgview = null;
    target.llMoreHotArticles = null;
    target.tvBangdanDate = null;
    target.headerHome = null;
    target.aprvHomeNewPrice = null;
    target.ivNewPrice = null;
    target.cslNewPrice = null;
    target.llBangdanHead = null;
    target.tvWatchingData = null;
    target.dividerWatching = null;
    target.tvWatchingArticle = null;
    target.llWatchingDataMore = null;

    // Listeners are removed through the stored views because the target fields are already null;
    // each anonymous listener captures target, so leaving it attached would keep the fragment
    // reachable from the view.
    viewIvIndustryPriceDaily.setOnClickListener(null);
    viewIvIndustryPriceDaily = null;
    viewIvPriceFluctuations.setOnClickListener(null);
    viewIvPriceFluctuations = null;
    viewLlMoreHotArticles.setOnClickListener(null);
    viewLlMoreHotArticles = null;
    viewLlBangdanHead.setOnClickListener(null);
    viewLlBangdanHead = null;
    viewTvWatchingData.setOnClickListener(null);
    viewTvWatchingData = null;
    viewTvWatchingArticle.setOnClickListener(null);
    viewTvWatchingArticle = null;
    viewLlWatchingDataMore.setOnClickListener(null);
    viewLlWatchingDataMore = null;
  }
}
