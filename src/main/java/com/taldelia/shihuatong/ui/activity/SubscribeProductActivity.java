/*
 * Shows one product channel: a title, a horizontal strip of cards built from server data, a
 * content column held in a swappable fragment, and a bottom bar whose offer depends on the user's
 * access. Start-up fires two independent requests through requestData. One checks access and
 * drives the bottom bar. The other begins a chain in which each presenter callback issues the next
 * request: head banners, then foot banners, then the display-page list, whose result finally
 * assembles the cards. The item-type constants double as request codes, so changing a value
 * changes which request that code sends. The read-setting event and pull-to-refresh rebuild parts
 * of the page, and bottom-bar successes post sticky events for other subscribers.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.ArticlePriceModel;
import com.taldelia.shihuatong.model.CheckChannelModel;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.taldelia.shihuatong.model.EBReadSettingUpdate;
import com.taldelia.shihuatong.model.EBRefreshProductTree;
import com.taldelia.shihuatong.model.EBSubscribedProduct;
import com.taldelia.shihuatong.model.EBUpdateSubscribe;
import com.taldelia.shihuatong.model.PriceListModel;
import com.taldelia.shihuatong.model.ProductCategoryModel;
import com.taldelia.shihuatong.model.RefreshEvent;
import com.taldelia.shihuatong.model.SubscribeDisplayPageModel;
import com.taldelia.shihuatong.model.SubscribePriceMultiBean;
import com.taldelia.shihuatong.presenter.IProductDetailView;
import com.taldelia.shihuatong.presenter.ISubscribeProductView;
import com.taldelia.shihuatong.presenter.ProductDetailPresenter;
import com.taldelia.shihuatong.presenter.SubscribeProducPresenter;
import com.taldelia.shihuatong.ui.adapter.SubscribePriceMultiAdapter;
import com.taldelia.shihuatong.ui.fragment.SubscribeColumnHorizontalFragment;
import com.taldelia.shihuatong.ui.fragment.SubscribeColumnPortraitFragment;
import com.taldelia.shihuatong.ui.view.SubscribeItemDecoration;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品介绍页
 */
@CreatePresenter(presenter = {SubscribeProducPresenter.class, ProductDetailPresenter.class})
public class SubscribeProductActivity extends BaseMvpActivity implements IProductDetailView, ISubscribeProductView, OnRefreshLoadMoreListener {
  // initialType and programItemType are instance fields but still constant expressions, which is
  // why they can serve as switch labels in requestData alongside the static ones.
  private final int initialType = 0;//请求头部广告位
  private final int programItemType = 1;//节目列表布局
  private static final int priceItemType = 2;//价格列表布局
  private static final int reportItemType = 3;//报表列表布局
  private static final int bannerItemType = 4;//广告位布局
  private static final int visualizeItemType = 5;//可视化布局
  // Set by the something callback; when true, getDisplayPageList leaves out the live card.
  private boolean hideLive = false;//控制直播显示
  private SubscribeColumnPortraitFragment portraitFragment;
  private SubscribeColumnHorizontalFragment horizontalFragment;
  @BindView(R.id.tv_title)
  FontTextView tvTitle;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.bottom_title)
  FontTextView bottomTitle;
  @BindView(R.id.bottom_desc)
  FontTextView bottomDesc;
  @BindView(R.id.bottom_action)
  FontTextView bottomAction;
  @BindView(R.id.bottom_fl)
  FrameLayout bottomFl;
  @BindView(R.id.srl_child_view)
  SmartRefreshLayout srlChildView;
  @BindView(R.id.rl_onlyreport_hint)
  RelativeLayout rlOnlyreportHint;
  @PresenterVariable
  private SubscribeProducPresenter subscribePresenter;
  @PresenterVariable
  private ProductDetailPresenter productDetailPresenter;
  private List<ArticlePriceModel> articlePriceList = new ArrayList<>();
  private Long channelId;
  private String productName;
  // Starts null and is created on the first display-page result; the adapter is built before that
  // and receives the list through setNewData.
  private List<SubscribePriceMultiBean> priceMultiList;
  private SubscribePriceMultiAdapter priceMultiAdapter;
  private List<CommonBannerModel.AdvListBean> headBannerList = new ArrayList<>();
  private List<CommonBannerModel.AdvListBean> footBannerList = new ArrayList<>();
  // Access type from the last checkByChannelId result; it selects what the bottom action does and
  // what getAuthority reports, and stays 0 until that result arrives.
  private int channelType;
  // The value 6 lies outside the item types 0 to 5, so this request code never collides with one
  // of them.
  private final int headRequestType = 6;//请求是否隐藏直播
  private ProductCategoryModel.ProductBean productModel;

  @Override
  protected void initViewsAndEvents() {
    ImmersionBar.with(this)
        .reset()
        .fitsSystemWindows(true)
        .statusBarDarkFont(true)
        .fullScreen(false)
        .navigationBarColor(android.R.color.white)
        .init();
    // Relies on productName and channelId already set by getBundleExtras; the adapter and the
    // fragments take the channel id as text.
    tvTitle.setText(productName);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(layoutManager);
    priceMultiAdapter = new SubscribePriceMultiAdapter(priceMultiList, String.valueOf(channelId),productName);
    recyclerView.addItemDecoration(new SubscribeItemDecoration(ScreenUtils.dpToPx(10),
        ScreenUtils.dpToPx(12), 0, 0));
    recyclerView.setAdapter(priceMultiAdapter);
    // Only pull-to-refresh is used; load-more is switched off, which is why onLoadMore does
    // nothing.
    srlChildView.setEnableAutoLoadMore(false);
    srlChildView.setEnableLoadMore(false);
    srlChildView.setOnRefreshLoadMoreListener(this);
    if (!StringUtils.isEmpty("")) {
      requestData(headRequestType);
    } else {
      requestData(initialType);
    }
    // The access check runs alongside the banner chain; its callback touches only the bottom bar,
    // so either may finish first.
    requestData(reportItemType);
    replaceColumnFragment();
  }

  /**
   * 替换Fragment
   */
  private void replaceColumnFragment() {
    // Mode 0, which is also the default when nothing is stored, picks the vertical list; any other
    // value picks the horizontal layout.
    int columnMode = KvUtils.getInt(mContext, "SP_READ_SETTING_COLUMN_MODE", 0);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if (columnMode == 0) {
      //竖向滚动
      portraitFragment = SubscribeColumnPortraitFragment.newInstance(channelId.toString(), productName,false);
      transaction.replace(R.id.fl_content, portraitFragment);
    } else {
      //横向滑动
      horizontalFragment = SubscribeColumnHorizontalFragment.newInstance(channelId.toString(), productName);
      transaction.replace(R.id.fl_content, horizontalFragment);
    }
    try {
      // Allowing state loss lets the swap go through even when it is triggered after the activity
      // state was saved, for example by the read-setting event.
      transaction.commitAllowingStateLoss();
    } catch (Exception e) {
    }
  }

  /**
   * 点击
   *
   * @param view view
   */
  @OnClick({R.id.imb_back, R.id.bottom_action, R.id.iv_close, R.id.tv_gotit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bottom_action:
        if (Tools.isNotFastClick()) {
          AnsAgent.trackSimpleButtonClick(this, "2075", "产品无权限开通按钮");
          // channelType 0 (no access) opens a contact dialog, 2 (hidden from the subscription
          // page) asks to show the product, and 3 (new-user trial) asks for the trial; type 1 does
          // nothing here, and checkByChannelId hides the bar for it.
          if (channelType == 0) {
            //联系客服
            String ksName = KvUtils.getString(mContext, "SP_ADMIN_NAME");
            String ksPhone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
            // The stored staff contact is used only when both the name and the phone are present;
            // otherwise the generic service dialog is shown.
            if (StringUtils.isEmpty(ksPhone) || StringUtils.isEmpty(ksName)) {
              Tools.showContactDialog(mContext, "联系客服", "", "400-000-0000");
            } else {
              Tools.showContactDialog(mContext, "我的客服专员", ksName + "  ", ksPhone);
            }
          } else if (channelType == 2) {
            //显示
            requestData(visualizeItemType);
          } else if(channelType==3){
            //试用
            requestData(priceItemType);
          }
        }
        break;
      case R.id.imb_back:
        onBackPressed();
        break;
      case R.id.tv_gotit:
      case R.id.iv_close:
        if(rlOnlyreportHint!=null){
          rlOnlyreportHint.setVisibility(View.GONE);
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void getBundleExtras(Bundle extras) {
    if (extras != null) {
      // A parcelled product model takes priority over the plain extras; its id string goes through
      // Long.parseLong, which throws on non-numeric text.
      productModel = extras.getParcelable("product_model");
      if (productModel != null) {
        channelId = Long.parseLong(productModel.getId());
        productName = productModel.getName();
      } else {
        // getLong yields 0 when the key is absent. When extras is null, channelId stays null, yet
        // most requests call channelId.toString(), so a channel id has to be supplied.
        channelId = extras.getLong("channelId");
        productName = extras.getString("productName");
      }
    }
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_subscribe_product;
  }

  @Override
  protected View getLoadingTargetView() {
    return null;
  }

  @Override
  public void requestData(int type) {
    // Each code starts one presenter call whose result comes back through the matching view
    // callback; note that code 1 loads the foot banners and code 4 loads the display page, not
    // cards of those kinds.
    switch (type) {
      case initialType:
        //头部广告位
        subscribePresenter.headGeneralBanners(channelId.toString(), 7);
        break;
      case headRequestType:
          //查询是否隐藏直播
          subscribePresenter.something("");
        break;
      case programItemType:
        //底部广告位
        subscribePresenter.footGeneralBanners(channelId.toString(), 6);
        break;
      case priceItemType:
        //产品试用
        productDetailPresenter.getFreeProduct(channelId);
        break;
      case bannerItemType:
        //订阅展示页面单元
        subscribePresenter.getDisplayPageList(channelId.toString());
        break;
      case reportItemType:
        //查询产品权限状态
        productDetailPresenter.checkByChannelId(channelId);
        break;
      case visualizeItemType:
        //显示产品
        productDetailPresenter.showProduct(channelId);
        break;
      default:
        break;
    }
  }

  @Override
  public void showProduct() {
    // Success callback for the show request: it hides the bar and posts sticky events, so
    // subscribers that register later still receive the latest instance of each.
    showToast("已添加显示");
    bottomFl.setVisibility(View.GONE);
    //通知订阅页更新显示数据
    EventBus.getDefault().postSticky(new EBUpdateSubscribe());
    //通知分类树更新
    EventBus.getDefault().postSticky(new EBRefreshProductTree());
    //通知已订阅产品变化
    EventBus.getDefault().postSticky(new EBSubscribedProduct());
  }


  @Override
  public void getFreeProduct() {
    showToast("已添加试用");
    bottomFl.setVisibility(View.GONE);
    //通知订阅页更新显示数据
    EventBus.getDefault().postSticky(new EBUpdateSubscribe());
    //通知分类树更新
    EventBus.getDefault().postSticky(new EBRefreshProductTree());
    //通知已订阅产品变化
    EventBus.getDefault().postSticky(new EBSubscribedProduct());
  }


  @Override
  public void checkByChannelId(CheckChannelModel checkChannelModel) {
    if (checkChannelModel != null) {
      // A null model leaves channelType and the bar unchanged, and a type outside 0 to 3 is stored
      // but leaves the bar as it was.
      channelType = checkChannelModel.getType();
      //类型 type 0：无权限 1:有权限  2：未在订阅页面显示 3：新用户试用
      if (channelType == 0) {
        bottomFl.setVisibility(View.VISIBLE);
        bottomTitle.setText("暂无权限");
        bottomDesc.setText("解锁产品权限 获取付费内容");
        bottomAction.setText("立即开通");
      }  else if (channelType == 3) {
        bottomFl.setVisibility(View.VISIBLE);
        bottomTitle.setText("新用户试用");
        bottomDesc.setText("新注册用户可获得一次产品试用机会");
        bottomAction.setText("点击试用");
      } else if (channelType == 2) {
        bottomFl.setVisibility(View.VISIBLE);
        bottomTitle.setText("未在订阅页显示");
        bottomDesc.setText("当前产品您已选择在订阅页隐藏");
        bottomAction.setText("确认显示");
      } else if (channelType == 1) {
        bottomFl.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void getDisplayPageList(SubscribeDisplayPageModel model) {
    if (model != null) {
      if (priceMultiAdapter != null) {
        if(priceMultiList==null){
          priceMultiList=new ArrayList<>();
        }
        if(model.isOnlyReportRight){
          //仅拥有报告权限显示提示框
          rlOnlyreportHint.setVisibility(View.VISIBLE);
        }else{
          rlOnlyreportHint.setVisibility(View.GONE);
        }
        priceMultiList.clear();
        //头部广告位
        if (!Tools.isEmpty(headBannerList)) {
          SubscribePriceMultiBean bannerBean = new SubscribePriceMultiBean(bannerItemType);
          bannerBean.bannerList = headBannerList;
          priceMultiList.add(bannerBean);
        }
        //直播
        if(!hideLive){
          if (model.liveList != null && model.liveList.size() > 0) {
            priceMultiList.add(new SubscribePriceMultiBean((model.liveList)));
          }
        }
        //节目
        if (model.programList != null && model.programList.size() > 0) {
          SubscribePriceMultiBean programBean = new SubscribePriceMultiBean(programItemType);
          programBean.programList = model.programList;
          priceMultiList.add(programBean);
        }
        //价格列表
        if (model.priceList != null && model.priceList.size() > 0) {
          SubscribePriceMultiBean priceMultiBean = new SubscribePriceMultiBean(priceItemType);
          // The first price entry is kept separately from the full list that is also attached.
          priceMultiBean.priceBean = model.priceList.get(0);
          priceMultiBean.priceList = model.priceList;
          priceMultiList.add(priceMultiBean);
        }
        //可视化
        if (model.visualizeInfo != null && model.visualizeInfo.isHasVisualize()) {
          SubscribePriceMultiBean priceMultiBean = new SubscribePriceMultiBean(visualizeItemType);
          priceMultiBean.visualBean = model.visualizeInfo;
          priceMultiList.add(priceMultiBean);
        }
        //报告列表
        if (model.hasReport) {
          SubscribePriceMultiBean productBean = new SubscribePriceMultiBean(reportItemType);
          priceMultiList.add(productBean);
        }
        //底部广告位
        if(priceMultiList!=null&&priceMultiList.size()>0){
          if (!Tools.isEmpty(footBannerList)) {
            SubscribePriceMultiBean bannerFooterBean = new SubscribePriceMultiBean(bannerItemType);
            bannerFooterBean.bannerList = footBannerList;
            priceMultiList.add(bannerFooterBean);
          }
        }
        //根据返回的item类型调整卡片宽度
        if (priceMultiList != null) {
          // Widths are set only when there are one or two cards; with three or more cards, no
          // width is set here.
          if (priceMultiList.size() == 1) {
            //单个卡片占满宽度
            SubscribePriceMultiBean priceMultiBean = priceMultiList.get(0);
            if ((priceMultiBean.getItemType() == priceItemType)
                || (priceMultiBean.getItemType() == reportItemType)
                || (priceMultiBean.getItemType() == visualizeItemType)) {
              // A lone price, report or visualization card spans the screen minus 20dp; on a
              // 1080px screen at 3x density that is 1080 − 60 = 1020px. A lone banner or program
              // card gets no width here.
              priceMultiBean.setChangeableCardItemWidth(ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(20));
            }
          } else if (priceMultiList.size() == 2) {
            SubscribePriceMultiBean priceMultiFirstBean = priceMultiList.get(0);
            SubscribePriceMultiBean priceMultiSecondBean = priceMultiList.get(1);
            if (((priceMultiFirstBean.getItemType() == priceItemType)
                || (priceMultiFirstBean.getItemType() == reportItemType) || (priceMultiFirstBean.getItemType() == visualizeItemType))
                && (((priceMultiSecondBean.getItemType() == priceItemType))
                || (priceMultiSecondBean.getItemType() == reportItemType) || (priceMultiSecondBean.getItemType() == visualizeItemType))) {
              //两个卡片平分宽度
              priceMultiFirstBean.setChangeableCardItemWidth(ScreenUtils.getScreenWidth() / 2 - ScreenUtils.dpToPx(12));
              priceMultiSecondBean.setChangeableCardItemWidth(ScreenUtils.getScreenWidth() / 2 - ScreenUtils.dpToPx(12));
            }
            // This check runs after the one above and covers the case where one of the two cards
            // is a banner; the content card then takes the screen minus 110dp, for example 1080 −
            // 330 = 750px.
            if ((priceMultiFirstBean.getItemType() == bannerItemType)
                && (((priceMultiSecondBean.getItemType() == priceItemType))
                || (priceMultiSecondBean.getItemType() == reportItemType) || (priceMultiSecondBean.getItemType() == visualizeItemType))) {
              //第一个卡片为广告位
              priceMultiSecondBean.setChangeableCardItemWidth(ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(80) - ScreenUtils.dpToPx(30));
            } else if (((priceMultiFirstBean.getItemType() == priceItemType) || (priceMultiFirstBean.getItemType() == reportItemType)
                || (priceMultiFirstBean.getItemType() == visualizeItemType)) && (priceMultiSecondBean.getItemType() == bannerItemType)) {
              //第二个卡片为广告位
              priceMultiFirstBean.setChangeableCardItemWidth(ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(80) - ScreenUtils.dpToPx(30));
            }
            // Reached only when the first card is the program type. A live list on that bean gives
            // the screen minus 172dp (1080 − 516 = 564px); a non-empty program list is checked
            // second and overrides this with the screen minus 110dp.
            if ((priceMultiFirstBean.getItemType() == programItemType)
                && ((priceMultiSecondBean.getItemType() == priceItemType) || (priceMultiSecondBean.getItemType() == reportItemType)
                || (priceMultiSecondBean.getItemType() == visualizeItemType))) {
              //第一个卡片为直播或节目
              if (!Tools.isEmpty(priceMultiFirstBean.liveList)) {
                //直播列表
                priceMultiSecondBean.setChangeableCardItemWidth(ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(142) - ScreenUtils.dpToPx(30));
              }
              if (!Tools.isEmpty(priceMultiFirstBean.programList)) {
                //节目列表
                priceMultiSecondBean.setChangeableCardItemWidth(ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(80) - ScreenUtils.dpToPx(30));
              }
            } else if (((priceMultiFirstBean.getItemType() == priceItemType) || (priceMultiFirstBean.getItemType() == reportItemType)
                || (priceMultiFirstBean.getItemType() == visualizeItemType)) && (priceMultiSecondBean.getItemType() == programItemType)) {
              //第二个卡片为直播或节目
              if (!Tools.isEmpty(priceMultiSecondBean.liveList)) {
                //直播列表
                priceMultiFirstBean.setChangeableCardItemWidth(ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(142) - ScreenUtils.dpToPx(30));
              }
              // As in the mirrored branch, the program-list width is written last and wins when
              // both lists are filled.
              if (!Tools.isEmpty(priceMultiSecondBean.programList)) {
                //节目列表
                priceMultiFirstBean.setChangeableCardItemWidth(ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(80) - ScreenUtils.dpToPx(30));
              }
            }
          }
        }
        // Hands the rebuilt list, with widths already set, to the adapter for display.
        priceMultiAdapter.setNewData(priceMultiList);
      }
    }
  }

  @Override
  public void something(Boolean bool) {
    hideLive=bool;
    requestData(initialType);
  }

  @Override
  public void footGeneralBanners(CommonBannerModel list) {
    // Clearing first drops banners from an earlier load; an empty or null result leaves the list
    // empty. The display-page request comes next, so the foot banners are ready when the cards are
    // assembled.
    footBannerList.clear();
    if(list!=null&&list.getAdvList().size()>0){
      footBannerList.addAll(list.getAdvList());
    }
    requestData(bannerItemType);
  }

  @Override
  public void headGeneralBanners(CommonBannerModel list) {
    // Same clearing as for foot banners; the head list is then complete before the foot-banner
    // request that follows.
    headBannerList.clear();
    if(list!=null&&list.getAdvList().size()>0){
      headBannerList.addAll(list.getAdvList());
    }
    requestData(programItemType);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Restarts the same chain as start-up but does not repeat the access check.
    if (!StringUtils.isEmpty("")) {
      requestData(headRequestType);
    } else {
      requestData(initialType);
    }
    // Posted without stickiness, so only subscribers registered at this moment receive the channel
    // id.
    EventBus.getDefault().post(new RefreshEvent(true, channelId.toString()));
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {

  }

  @Override
  public void stopRefresh() {
    super.stopRefresh();
    if (srlChildView != null) {
      srlChildView.finishRefresh();
    }
  }

  // Delivered on the main thread because it commits a fragment transaction; the stored column mode
  // is read again on each event.
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateReadSetting(EBReadSettingUpdate eventBean) {
    if (eventBean != null) {
      replaceColumnFragment();
    }
  }

  @Override
  public void getPriceList(PriceListModel priceListModel) {

  }

  @Override
  public void onStart() {
    // Registering in onStart and unregistering in onDestroy keeps the activity subscribed while it
    // is stopped; the isRegistered check is needed because onStart runs again after each stop and
    // EventBus refuses a second registration of the same subscriber.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    super.onStart();
  }

  @Override
  protected void onDestroy() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroy();
  }

  @Override
  public String getPageId() {
    return "113001";
  }

  @Override
  public String getPageName() {
    return "产品介绍页";
  }

  @Override
  public String getPageType() {
    return "113";
  }

  public int getType() {
    return channelType;
  }

  @Override
  public String getObjectId() {
    // String.valueOf turns a null channelId into the text "null" instead of throwing.
    return String.valueOf(channelId);
  }

  @Override
  public String getAuthority() {
    // Reports "0" only for type 0; because channelType starts at 0, it also reports "0" before the
    // access result arrives.
    return channelType == 0
        ? "0"
        : "1";
  }
}
