/*
 * Shows one price-detail page in a PriceDetailNewActivity: it requests the newest index price for
 * a PriceDetailRequestBean and a date, then fills the headline price, high/low row, label flow,
 * and week and month averages. Arguments supplied through newInstance are read in
 * initViewsAndEvents, and lazyLoadData starts the first request through the presenter. The
 * presenter answers through getIndexNewestPrice, which stores the model and posts a share event if
 * the page is visible. It then either shows the no-permission block or rebuilds the child tab
 * fragment and binds the views. A date-change event on EventBus replaces requestDate and repeats
 * the request, so the whole page re-renders for the new date.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.model.EBPriceDetailPageSelect;
import com.taldelia.shihuatong.model.EBPriceDetailShare;
import com.taldelia.shihuatong.model.PriceDetailAverageModel;
import com.taldelia.shihuatong.model.PriceDetailIndexNewestPriceModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.model.PriceLableBean;
import com.taldelia.shihuatong.presenter.IPriceDetailsNewestPriceView;
import com.taldelia.shihuatong.presenter.PriceDetailsNewestPricePresenter;
import com.taldelia.shihuatong.ui.activity.PriceDetailNewActivity;
import com.taldelia.shihuatong.ui.adapter.PriceLableAdapter;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Created with its presenter through the base MVP annotation; receives the presenter's results as
 * IPriceDetailsNewestPriceView and any refresh callbacks as OnRefreshListener.
 */
@CreatePresenter(presenter = PriceDetailsNewestPricePresenter.class)
public class PriceDetailPageFragment extends BaseLazyMvpFragment implements
    IPriceDetailsNewestPriceView,
    OnRefreshListener {

  /**
   * Bundle key for the serialized request bean; written in newInstance and read back in
   * initViewsAndEvents.
   */
  public static final String REQUEST_BEAN_KEY = "REQUEST_BEAN";
  /**
   * Bundle key for the initial request date string.
   */
  public static final String REQUEST_DATE_KEY = "REQUEST_DATE";
  @BindView(R.id.line_rv)
  View lineRv;//分割线
  @BindView(R.id.ll_nopermission)
  LinearLayout llNopermission;//没有权限
  @BindView(R.id.ll_averageprice_collapse)
  LinearLayout llAveragepriceCollapse;//均价的收起展开的布局
  @BindView(R.id.ll_detail_averageprice)
  LinearLayout llDetailAverageprice;//均价的布局,可以收起展开
  @BindView(R.id.iv_averageprice_collapse)
  ImageView ivAveragepriceCollapse;//均价的收起展开的布局的标识
  @BindView(R.id.tv_averageprice_collapse)
  FontTextView tvAveragepriceCollapse;//均价的收起展开的布局的文字
  @BindView(R.id.fl_label)
  FlowLayout flLabel;//标签
  @BindView(R.id.tv_date_price_name)
  FontTextView tvDatePriceName;//标题，分为两列，这里为左列，显示时间和名称
  @BindView(R.id.tv_price_unit)
  FontTextView tvPriceUnit;//标题，分为两列，这里为左列，显示单位
  @BindView(R.id.tv_main_price)
  FontTextView tvMainPrice;//标题，分为两列，这里为右列，显示主价格
  @BindView(R.id.tv_price_change_value)
  FontTextView tvPriceChangeValue;//标题，分为两列，这里为右列，显示价格变化
  @BindView(R.id.tv_price_change_rate)
  FontTextView tvPriceChangeRate;//标题，分为两列，这里为右列，显示价格变化率
  @BindView(R.id.ll_price_content)
  LinearLayout llPriceContent;//标题，分为两列
  @BindView(R.id.tv_week_averageprice)
  AppCompatTextView tvWeekAverageprice;//周均价，这里为上面一行，显示周均价的值
  /**
   * Arrow beside the week average value; made visible and given an up or down background in
   * bindPriceModel, or hidden when the change is flat or unparseable.
   */
  @BindView(R.id.img_week_averageprice)
  ImageView imgWeekAverageprice;
  @BindView(R.id.tv_week_value)
  AppCompatTextView tvWeekValue;//周均价，这里为中间一行，显示周均价价格的变化
  @BindView(R.id.img_week_value)
  ImageView imgWeekValue;
  @BindView(R.id.img_week_limit)
  ImageView imgWeekLimit;
  @BindView(R.id.tv_week_limit)
  AppCompatTextView tvWeekLimit;//周均价，这里为下面一行，显示周均价价格的变化率
  @BindView(R.id.tv_month_averageprice)
  AppCompatTextView tvMonthAverageprice;//月均价，这里为上面一行，显示月均价的值
  @BindView(R.id.img_month_averageprice)
  ImageView imgMonthAverageprice;
  @BindView(R.id.tv_month_value)
  AppCompatTextView tvMonthValue;//月均价，这里为中间一行，显示月均价价格的变化
  @BindView(R.id.img_month_value)
  ImageView imgMonthValue;
  @BindView(R.id.img_month_limit)
  ImageView imgMonthLimit;
  @BindView(R.id.tv_month_limit)
  AppCompatTextView tvMonthLimit;//月均价，这里为下面一行，显示月均价价格的变化率
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;//刷新控件
  @BindView(R.id.ll_high_low_price)
  LinearLayout llHighLowPrice;//最高价和最低价
  @BindView(R.id.tv_high_price)
  FontTextView tvHighPrice;//最高价
  @BindView(R.id.tv_low_price)
  FontTextView tvLowPrice;//最低价
  /**
   * Container into which showTabFragment places the child PriceDetailPageTabFragment.
   */
  @BindView(R.id.fl_content)
  FrameLayout flContent;
  @BindView(R.id.ll_top_content)
  LinearLayout llTopContent;
  @BindView(R.id.iv_price_change_arrow)
  ImageView ivPriceChangeArrow;
  /**
   * Sole request type handled by requestData; any other value is ignored.
   */
  private static final int REQUEST_INDEX_PRICE = 0x00;
  /**
   * Read from the arguments; when it is null, requestData sends nothing, so the page stays in its
   * initial hidden state.
   */
  private PriceDetailRequestBean requestBean;
  @PresenterVariable
  private PriceDetailsNewestPricePresenter presenter;

  /**
   * Starts as the argument date and is overwritten by each EBPriceDetailPageSelect event. The next
   * request and the next child tab fragment both use the new value.
   */
  private String requestDate;
  /**
   * Host activity, cast in onAttach; its collapse flag and bottom-panel views are read and written
   * by this fragment.
   */
  private PriceDetailNewActivity activity;
  private PriceDetailPageTabFragment tabFragment;
  /**
   * Last non-null response; reposted in share events when the page becomes visible and handed to
   * the activity by the bottom-panel methods.
   */
  private PriceDetailIndexNewestPriceModel newestPriceModel;
  //所有标签文字以空格拼接
  public static String labelText;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast requires the host to be a PriceDetailNewActivity; any other host throws
    // ClassCastException here.
    activity = (PriceDetailNewActivity) context;
  }

  /**
   * The bean is stored with putSerializable, so PriceDetailRequestBean must be Serializable for
   * the bundle to survive saving and restoring.
   */
  public static PriceDetailPageFragment newInstance(PriceDetailRequestBean requestBean, String time) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(REQUEST_BEAN_KEY, requestBean);
    bundle.putString(REQUEST_DATE_KEY, time);
    PriceDetailPageFragment fragment = new PriceDetailPageFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_price_detail_page;
  }

  @Override
  protected View getLoadingTargetView() {
    // Loading and status views from the base class are drawn over this root layout rather than the
    // whole fragment.
    return findViewById(R.id.cl_pricedetail_page);
  }

  @Override
  protected void initViewsAndEvents() {
    // Without arguments, both request fields stay null and requestData returns without a call.
    if (getArguments() != null) {
      requestBean = (PriceDetailRequestBean) getArguments().getSerializable(REQUEST_BEAN_KEY);
      requestDate = getArguments().getString(REQUEST_DATE_KEY);
    }
    // Clears any child fragment left in fl_content, for example after a restore, so no tab appears
    // before permission is known.
    resetTabFragment();
    // Pull-to-refresh and load-more are switched off; the listener only matters if refresh is
    // enabled later, and then it re-runs the index-price request.
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setOnRefreshListener(this);
    // Headline, divider and labels start hidden and are shown only once a response is bound.
    llPriceContent.setVisibility(View.GONE);
    lineRv.setVisibility(View.GONE);
    flLabel.setVisibility(View.GONE);
  }

  @Override
  public void requestData(int requestType) {
    switch (requestType) {
      case REQUEST_INDEX_PRICE:
        if (requestBean == null) {
          return;
        }
        // Every field comes from the request bean except the date, which is the current
        // requestDate and may have been changed by a date-select event.
        presenter.getIndexNewestPrice(requestBean.businessType, requestBean.twoLevelBusinessType,
            requestBean.businessId, requestBean.indexPriceType, requestDate, false);
        break;
      default:
        break;
    }
  }

  @Override
  public void stopRefresh() {
    super.stopRefresh();
    // Guarded because the base may call this after the bound views are gone.
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore();
    }
  }

  @Override
  public void onRefresh(RefreshLayout refreshlayout) {
    requestData(REQUEST_INDEX_PRICE);
  }

  @Override
  protected void lazyLoadData() {
    super.lazyLoadData();
    // Applies the activity's shared collapse flag before loading, so every page opens in the state
    // last chosen on any page.
    updateAveragePriceCollapse();
    requestData(REQUEST_INDEX_PRICE);
  }


  private void showTabFragment() {
    // Each call builds a new tab fragment with the current bean and date; replace drops whatever
    // was in fl_content.
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    tabFragment = PriceDetailPageTabFragment.newInstance(requestBean, requestDate);
    ft.replace(R.id.fl_content, tabFragment);
    try {
      // commitAllowingStateLoss lets the swap go through even after state is saved, and any
      // exception is swallowed so a late response cannot crash the page.
      ft.commitAllowingStateLoss();
    } catch (Exception e) {
    }

  }

  private void removeTabFragment() {
    try {
      FragmentTransaction ft = getChildFragmentManager().beginTransaction();
      // Removal is committed only when fl_content actually holds a fragment; exceptions are
      // swallowed for the same reason as in showTabFragment.
      if (getChildFragmentManager().findFragmentById(R.id.fl_content) != null) {
        ft.remove(getChildFragmentManager().findFragmentById(R.id.fl_content));
        ft.commitAllowingStateLoss();
      }
    } catch (Exception e) {
    }
  }

  private void resetTabFragment() {
    removeTabFragment();
  }

  /**
   * Mirrors activity.isAveragePriceCollapse into the average block: true hides it and shows the
   * down icon with "展开", false shows it with the up icon and "收起".
   */
  public void updateAveragePriceCollapse(){
    if(activity!=null){
      llDetailAverageprice.setVisibility(activity.isAveragePriceCollapse?View.GONE:View.VISIBLE);
      ivAveragepriceCollapse.setImageResource(activity.isAveragePriceCollapse?R.drawable.tab_down_select:R.drawable.tab_up);
      tvAveragepriceCollapse.setText(activity.isAveragePriceCollapse?"展开":"收起");
    }
  }

  /**
   * When a page that already holds data becomes visible, it re-posts its date and model so the
   * share target matches the visible page. Before any response arrives, nothing is posted.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if(newestPriceModel==null) return;
    if (getUserVisibleHint()) {
      EventBus.getDefault().post(new EBPriceDetailShare(requestDate, newestPriceModel));
    }
  }

  @Override
  public void getIndexNewestPrice(final PriceDetailIndexNewestPriceModel indexNewestPriceModel) {
    // A null response is ignored, and all views keep their previous content.
    if (indexNewestPriceModel == null) {
      return;
    }
    // The model is stored and shared before the view check below, so the share event still goes
    // out even if the views are already gone.
    newestPriceModel = indexNewestPriceModel;
    if (getUserVisibleHint()) {
      EventBus.getDefault().post(new EBPriceDetailShare(requestDate, newestPriceModel));
    }
    // A null bound view means the view hierarchy is gone, so binding is skipped.
    if (null == llNopermission) {
      return;
    }
    // Without price permission, the activity's bottom panel is hidden and only the no-permission
    // block shows. The tab fragment and price views are left as they were.
    if (!indexNewestPriceModel.hasPricePower) {
      hideBottomPanel();
      llNopermission.setVisibility(View.VISIBLE);
      return;
    }
    showBottomPanel();
    llNopermission.setVisibility(View.GONE);
    // The tab fragment is torn down and rebuilt on every permitted response, so it always matches
    // the latest requestDate.
    removeTabFragment();
    showTabFragment();
    bindPriceModel(indexNewestPriceModel);
  }

  /**
   * Fills the page in four parts: the headline from day, the labels, the week block and the month
   * block. Each part is skipped when its list is null or empty.
   */
  private void bindPriceModel(PriceDetailIndexNewestPriceModel indexNewestPriceModel) {
    if (null != indexNewestPriceModel.day && indexNewestPriceModel.day.size() != 0) {
      llPriceContent.setVisibility(View.VISIBLE);
      if (lineRv != null) {
        lineRv.setVisibility(View.VISIBLE);
      }
      // The first day entry is always the headline; later entries only feed the high/low row or
      // the price range.
      PriceDetailIndexNewestPriceModel.DayPriceListBean item = indexNewestPriceModel.day.get(0);
      String dataDate = StringUtils.isEmpty(indexNewestPriceModel.dataDate) ? "" :
          indexNewestPriceModel.dataDate;
      String indexPriceTypeName = StringUtils.isEmpty(item.indexPriceTypeName) ? "" :
          item.indexPriceTypeName;
      tvDatePriceName.setText(dataDate + " " + indexPriceTypeName);
      tvMainPrice.setText(StringUtils.isEmpty(item.priceValue) ? "-" : item.priceValue);
      tvPriceUnit.setText(
          StringUtils.isEmpty(indexNewestPriceModel.unitValuationName) ? "" : indexNewestPriceModel.unitValuationName);
      // The color is applied first, and the returned flag then chooses the arrow. For example,
      // "+3" gives flag 1 and an up arrow. "3" gives flag 9, so value and rate gain a leading "+".
      // "-3" gives flag 2 and a down arrow. "0" or "-" gives flag 0 and hides the arrow.
      int flag=applyChangeColor(item.dataRiseOrFall,tvPriceChangeValue, tvPriceChangeRate);
      String priceChangeValue = StringUtils.isEmpty(item.dataRiseOrFall) ? "-" : item.dataRiseOrFall;
      String priceChangeRate = StringUtils.isEmpty(item.dataRate) ? "-" : item.dataRate;
      ivPriceChangeArrow.setVisibility(View.VISIBLE);
      if(flag==1){
        ivPriceChangeArrow.setImageResource(R.drawable.icon_price_up_arrow);
      }else if(flag==9){
        priceChangeValue = "+"+priceChangeValue;
        priceChangeRate = "+"+priceChangeRate;
        ivPriceChangeArrow.setImageResource(R.drawable.icon_price_up_arrow);
      }else if(flag==2){
        ivPriceChangeArrow.setImageResource(R.drawable.icon_price_down_arrow);
      }else{
        ivPriceChangeArrow.setVisibility(View.GONE);
      }
      tvPriceChangeValue.setText(priceChangeValue);
      tvPriceChangeRate.setText(priceChangeRate);

      // With three entries, entries 1 and 2 are matched by name: one containing "最高" fills the
      // high field and one containing "最低" fills the low field. An entry matching neither leaves
      // its field empty.
      if (indexNewestPriceModel.day.size() == 3) {
        llHighLowPrice.setVisibility(View.VISIBLE);
        String priceHigh = "";
        String priceLow = "";
        for (int i = 1; i < indexNewestPriceModel.day.size(); i++) {
          PriceDetailIndexNewestPriceModel.DayPriceListBean model = indexNewestPriceModel.day.get(i);
          if (model == null || StringUtils.isEmpty(model.indexPriceTypeName)) {
            continue;
          }
          if (model.indexPriceTypeName.contains("最高")) {
            priceHigh = StringUtils.isEmpty(model.priceValue) ? "-" : model.priceValue;

          } else if (model.indexPriceTypeName.contains("最低")) {
            priceLow = StringUtils.isEmpty(model.priceValue) ? "-" : model.priceValue;
          }
        }
        tvHighPrice.setText(priceHigh);
        tvLowPrice.setText(priceLow);
      } else if (indexNewestPriceModel.day.size() == 2) {
        //只有两条时，主价格显示为“最低-最高”的区间
        llHighLowPrice.setVisibility(View.GONE);
        String priceLow = "";
        String priceHigh = "";
        // Only entry 1 is examined here. A "最高" entry's value goes to priceLow and a "最低" entry's
        // value goes to priceHigh, and the text is priceHigh followed by priceLow.
        for (int i = 1; i < indexNewestPriceModel.day.size(); i++) {
          PriceDetailIndexNewestPriceModel.DayPriceListBean model = indexNewestPriceModel.day.get(i);
          if (model == null || StringUtils.isEmpty(model.indexPriceTypeName)) {
            continue;
          }
          if (model.indexPriceTypeName.contains("最高")) {
            priceLow = StringUtils.isEmpty(model.priceValue) ? "-" : model.priceValue;

          } else if (model.indexPriceTypeName.contains("最低")) {
            priceHigh = StringUtils.isEmpty(model.priceValue) ? "-" : model.priceValue;
          }
        }
        // For example, a single entry named "最低" with value 100 gives the text "100-", because the
        // other side stays empty.
        tvMainPrice.setText(priceHigh+"-"+priceLow);
      } else {
        llHighLowPrice.setVisibility(View.GONE);
      }

    }

    // Old chips are removed before the adapter is set, so chips from an earlier response do not
    // pile up.
    if (null != flLabel) {
      flLabel.removeAllViews();
    }
    flLabel.setVisibility(View.VISIBLE);
    List<PriceLableBean> priceLableList = new ArrayList<>();
    // Rebuilt from empty on every bind. Each present field adds a space and its value, so a
    // missing region leaves a leading space: province "B" alone gives " B".
    labelText="";

    if (!StringUtils.isEmpty(indexNewestPriceModel.regionName)){
      PriceLableBean regionName = new PriceLableBean();
      regionName.value = indexNewestPriceModel.regionName;
      // Type 1 is used for all descriptive fields, type 2 only for the remark and type 3 only for
      // the RMB price; the adapter receives these values unchanged.
      regionName.type = 1;
      regionName.dataRiseOrFall = "";
      priceLableList.add(regionName);
      labelText= regionName.value;
    }
    if (!StringUtils.isEmpty(indexNewestPriceModel.provinceName)){
      PriceLableBean provinceName = new PriceLableBean();
      provinceName.value = indexNewestPriceModel.provinceName;
      provinceName.type = 1;
      provinceName.dataRiseOrFall = "";
      priceLableList.add(provinceName);
      labelText= labelText+" "+provinceName.value;
    }
    if (!StringUtils.isEmpty(indexNewestPriceModel.marketName)){
      PriceLableBean marketName = new PriceLableBean();
      marketName.value = indexNewestPriceModel.marketName;
      marketName.type = 1;
      marketName.dataRiseOrFall = "";
      priceLableList.add(marketName);
      labelText= labelText+" "+marketName.value;
    }
    if (!StringUtils.isEmpty(indexNewestPriceModel.memberAbbreviation)){
      PriceLableBean memberAbbreviation = new PriceLableBean();
      memberAbbreviation.value = indexNewestPriceModel.memberAbbreviation;
      memberAbbreviation.type = 1;
      memberAbbreviation.dataRiseOrFall = "";
      priceLableList.add(memberAbbreviation);
      labelText= labelText+" "+memberAbbreviation.value;
    }
    if (!StringUtils.isEmpty(indexNewestPriceModel.specificationsName)){
      PriceLableBean specificationsName = new PriceLableBean();
      specificationsName.value = indexNewestPriceModel.specificationsName;
      specificationsName.type = 1;
      specificationsName.dataRiseOrFall = "";
      priceLableList.add(specificationsName);
      labelText= labelText+" "+specificationsName.value;
    }
    if (!StringUtils.isEmpty(indexNewestPriceModel.standard)){
      PriceLableBean standard = new PriceLableBean();
      standard.value = indexNewestPriceModel.standard;
      standard.type = 1;
      standard.dataRiseOrFall = "";
      priceLableList.add(standard);
      labelText= labelText+" "+standard.value;
    }
    if (!StringUtils.isEmpty(indexNewestPriceModel.brandName)){
      PriceLableBean brandName = new PriceLableBean();
      brandName.value = indexNewestPriceModel.brandName;
      brandName.type = 1;
      brandName.dataRiseOrFall = "";
      priceLableList.add(brandName);
      labelText= labelText+" "+brandName.value;
    }
    if (!StringUtils.isEmpty(indexNewestPriceModel.priceConditionName)){
      PriceLableBean priceConditionName = new PriceLableBean();
      priceConditionName.value = indexNewestPriceModel.priceConditionName;
      priceConditionName.type = 1;
      priceConditionName.dataRiseOrFall = "";
      priceLableList.add(priceConditionName);
      labelText= labelText+" "+priceConditionName.value;
    }
    if (!StringUtils.isEmpty(indexNewestPriceModel.unitValuationName)){
      PriceLableBean unitValuationName = new PriceLableBean();
      unitValuationName.value = indexNewestPriceModel.unitValuationName;
      unitValuationName.type = 1;
      unitValuationName.dataRiseOrFall = "";
      priceLableList.add(unitValuationName);
      labelText= labelText+" "+unitValuationName.value;
    }
    if (!StringUtils.isEmpty(indexNewestPriceModel.remark)){
      PriceLableBean remark = new PriceLableBean();
      remark.value = indexNewestPriceModel.remark;
      remark.type = 2;
      remark.dataRiseOrFall = "";
      priceLableList.add(remark);
      labelText= labelText+" "+remark.value;
    }
    // The RMB price is included whenever the object exists, even with empty parts, so a null name
    // and value produce "null:null". It is the only chip that carries a rise/fall value.
    if (indexNewestPriceModel.rmbPrice != null) {
      PriceLableBean rmbPrice = new PriceLableBean();
      rmbPrice.value = indexNewestPriceModel.rmbPrice.indexPriceTypeName+":"+indexNewestPriceModel.rmbPrice.priceValue;
      rmbPrice.type = 3;
      rmbPrice.dataRiseOrFall = indexNewestPriceModel.rmbPrice.dataRiseOrFall;
      priceLableList.add(rmbPrice);
      labelText= labelText+" "+rmbPrice.value;
    }
    // A new adapter is created on every bind and filled with the list in the order built above.
    PriceLableAdapter adapter = new PriceLableAdapter(getActivity());
    flLabel.setAdapter(adapter);
    adapter.replaceItems(priceLableList);

    // Text for the first week entry; empty fields show "-".
    if (null != indexNewestPriceModel.week && indexNewestPriceModel.week.size() > 0) {
      PriceDetailIndexNewestPriceModel.DayPriceListBean PriceListBean = indexNewestPriceModel.week
          .get(0);
      tvWeekAverageprice.setText(StringUtils.isEmpty(PriceListBean.priceValue) ? "-" : PriceListBean.priceValue);
      tvWeekValue.setText(StringUtils.isEmpty(PriceListBean.dataRiseOrFall) ? "-" : PriceListBean.dataRiseOrFall);
      tvWeekLimit.setText(StringUtils.isEmpty(PriceListBean.dataRate) ? "-" : PriceListBean.dataRate);
      // A null week change skips the arrows and colors below, leaving those from a previous bind.
      // The month block is still filled for this response.
    }
    // Week coloring follows the same order as applyChangeColor. A "+" means rise, any "-" other
    // than a lone "-" means fall, and anything else is parsed as a number.
    if (null != indexNewestPriceModel.week && indexNewestPriceModel.week.size() > 0
        && indexNewestPriceModel.week.get(0).dataRiseOrFall != null) {
      PriceDetailIndexNewestPriceModel.DayPriceListBean PriceListBean = indexNewestPriceModel.week
          .get(0);
      imgWeekAverageprice.setVisibility(View.VISIBLE);
      imgWeekValue.setVisibility(View.VISIBLE);
      imgWeekLimit.setVisibility(View.VISIBLE);
      if (PriceListBean.dataRiseOrFall.contains("+")) {
        tvWeekAverageprice.setTextColor(mContext.getResources().getColor(R.color.rise_color));
        tvWeekValue.setTextColor(mContext.getResources().getColor(R.color.rise_color));
        tvWeekLimit.setTextColor(mContext.getResources().getColor(R.color.rise_color));
        imgWeekAverageprice.setBackgroundResource(R.drawable.tab_up);
        imgWeekValue.setBackgroundResource(R.drawable.tab_up);
        imgWeekLimit.setBackgroundResource(R.drawable.tab_up);
      } else if (PriceListBean.dataRiseOrFall.contains("-")&&!PriceListBean.dataRiseOrFall.equals("-")) {
        tvWeekAverageprice.setTextColor(mContext.getResources().getColor(R.color.fall_color));
        tvWeekValue.setTextColor(mContext.getResources().getColor(R.color.fall_color));
        tvWeekLimit.setTextColor(mContext.getResources().getColor(R.color.fall_color));
        imgWeekAverageprice.setBackgroundResource(R.drawable.icon_price_deatil_drop);
        imgWeekValue.setBackgroundResource(R.drawable.icon_price_deatil_drop);
        imgWeekLimit.setBackgroundResource(R.drawable.icon_price_deatil_drop);
      } else {
        try {
          if (Float.parseFloat(PriceListBean.dataRiseOrFall) > 0) {
            tvWeekAverageprice.setTextColor(mContext.getResources().getColor(R.color.rise_color));
            tvWeekValue.setTextColor(mContext.getResources().getColor(R.color.rise_color));
            tvWeekLimit.setTextColor(mContext.getResources().getColor(R.color.rise_color));
            imgWeekAverageprice.setBackgroundResource(R.drawable.tab_up);
            imgWeekValue.setBackgroundResource(R.drawable.tab_up);
            imgWeekLimit.setBackgroundResource(R.drawable.tab_up);
          } else if (Float.parseFloat(PriceListBean.dataRiseOrFall) < 0) {
            tvWeekAverageprice.setTextColor(mContext.getResources().getColor(R.color.fall_color));
            tvWeekValue.setTextColor(mContext.getResources().getColor(R.color.fall_color));
            tvWeekLimit.setTextColor(mContext.getResources().getColor(R.color.fall_color));
            imgWeekAverageprice.setBackgroundResource(R.drawable.icon_price_deatil_drop);
            imgWeekValue.setBackgroundResource(R.drawable.icon_price_deatil_drop);
            imgWeekLimit.setBackgroundResource(R.drawable.icon_price_deatil_drop);
          } else {
            tvWeekAverageprice.setTextColor(mContext.getResources().getColor(R.color.flat_color));
            tvWeekValue.setTextColor(mContext.getResources().getColor(R.color.flat_color));
            tvWeekLimit.setTextColor(mContext.getResources().getColor(R.color.flat_color));
            imgWeekAverageprice.setVisibility(View.GONE);
            imgWeekValue.setVisibility(View.GONE);
            imgWeekLimit.setVisibility(View.GONE);
          }
        } catch (Exception e) {
          tvWeekAverageprice.setTextColor(mContext.getResources().getColor(R.color.flat_color));
          tvWeekValue.setTextColor(mContext.getResources().getColor(R.color.flat_color));
          tvWeekLimit.setTextColor(mContext.getResources().getColor(R.color.flat_color));
          imgWeekAverageprice.setVisibility(View.GONE);
          imgWeekValue.setVisibility(View.GONE);
          imgWeekLimit.setVisibility(View.GONE);
        }
      }
    }
    // The month block works like the week block, but it stops at a null change value. The month
    // arrows and colors then keep their earlier state, and nothing after this block runs.
    if (null != indexNewestPriceModel.month && indexNewestPriceModel.month.size() > 0) {
      PriceDetailIndexNewestPriceModel.DayPriceListBean PriceListBean = indexNewestPriceModel.month
          .get(0);
      tvMonthAverageprice.setText(StringUtils.isEmpty(PriceListBean.priceValue) ? "-" : PriceListBean.priceValue);
      tvMonthValue.setText(StringUtils.isEmpty(PriceListBean.dataRiseOrFall) ? "-" : PriceListBean.dataRiseOrFall);
      // Appending an empty string does not change the text; the visible result is the same as the
      // week rate.
      tvMonthLimit.setText((StringUtils.isEmpty(PriceListBean.dataRate) ? "-" : PriceListBean.dataRate) + "");
      if (PriceListBean.dataRiseOrFall == null) {
        return;
      }
      imgMonthAverageprice.setVisibility(View.VISIBLE);
      imgMonthValue.setVisibility(View.VISIBLE);
      imgMonthLimit.setVisibility(View.VISIBLE);
      if (PriceListBean.dataRiseOrFall.contains("+")) {
        tvMonthAverageprice.setTextColor(mContext.getResources().getColor(R.color.rise_color));
        tvMonthValue.setTextColor(mContext.getResources().getColor(R.color.rise_color));
        tvMonthLimit.setTextColor(mContext.getResources().getColor(R.color.rise_color));
        imgMonthAverageprice.setBackgroundResource(R.drawable.tab_up);
        imgMonthValue.setBackgroundResource(R.drawable.tab_up);
        imgMonthLimit.setBackgroundResource(R.drawable.tab_up);
      } else if (PriceListBean.dataRiseOrFall.contains("-")&&!PriceListBean.dataRiseOrFall.equals("-")) {
        tvMonthAverageprice.setTextColor(mContext.getResources().getColor(R.color.fall_color));
        tvMonthValue.setTextColor(mContext.getResources().getColor(R.color.fall_color));
        tvMonthLimit.setTextColor(mContext.getResources().getColor(R.color.fall_color));
        imgMonthAverageprice.setBackgroundResource(R.drawable.icon_price_deatil_drop);
        imgMonthValue.setBackgroundResource(R.drawable.icon_price_deatil_drop);
        imgMonthLimit.setBackgroundResource(R.drawable.icon_price_deatil_drop);
      } else {
        try {
          if (Float.parseFloat(PriceListBean.dataRiseOrFall) > 0) {
            tvMonthAverageprice.setTextColor(mContext.getResources().getColor(R.color.rise_color));
            tvMonthValue.setTextColor(mContext.getResources().getColor(R.color.rise_color));
            tvMonthLimit.setTextColor(mContext.getResources().getColor(R.color.rise_color));
            imgMonthAverageprice.setBackgroundResource(R.drawable.tab_up);
            imgMonthValue.setBackgroundResource(R.drawable.tab_up);
            imgMonthLimit.setBackgroundResource(R.drawable.tab_up);
          } else if (Float.parseFloat(PriceListBean.dataRiseOrFall) < 0) {
            tvMonthAverageprice.setTextColor(mContext.getResources().getColor(R.color.fall_color));
            tvMonthValue.setTextColor(mContext.getResources().getColor(R.color.fall_color));
            tvMonthLimit.setTextColor(mContext.getResources().getColor(R.color.fall_color));
            imgMonthAverageprice.setBackgroundResource(R.drawable.icon_price_deatil_drop);
            imgMonthValue.setBackgroundResource(R.drawable.icon_price_deatil_drop);
            imgMonthLimit.setBackgroundResource(R.drawable.icon_price_deatil_drop);
          } else {
            tvMonthAverageprice.setTextColor(mContext.getResources().getColor(R.color.flat_color));
            tvMonthValue.setTextColor(mContext.getResources().getColor(R.color.flat_color));
            tvMonthLimit.setTextColor(mContext.getResources().getColor(R.color.flat_color));
            imgMonthAverageprice.setVisibility(View.GONE);
            imgMonthValue.setVisibility(View.GONE);
            imgMonthLimit.setVisibility(View.GONE);
          }
        } catch (Exception e) {
          tvMonthAverageprice.setTextColor(mContext.getResources().getColor(R.color.flat_color));
          tvMonthValue.setTextColor(mContext.getResources().getColor(R.color.flat_color));
          tvMonthLimit.setTextColor(mContext.getResources().getColor(R.color.flat_color));
          imgMonthAverageprice.setVisibility(View.GONE);
          imgMonthValue.setVisibility(View.GONE);
          imgMonthLimit.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Both panel methods pass the latest model to the activity. This one shows clLookMore when the
   * activity was opened from the home price center, and llBottomPriceDetail otherwise.
   */
  private void showBottomPanel() {
    if(activity!=null){
      activity.indexNewestPriceModel = newestPriceModel;
      // Both branches rely on llBottomPriceDetail being non-null to tell that the activity's views
      // exist.
      if(activity.llBottomPriceDetail!=null){
        if(activity.mIsHomePriceCenterJump){
          activity.clLookMore.setVisibility(View.VISIBLE);
        }else{
          activity.llBottomPriceDetail.setVisibility(View.VISIBLE);
        }

      }
    }
  }

  /**
   * Hides both bottom variants, whichever one was showing.
   */
  private void hideBottomPanel() {
    if(activity!=null){
      activity.indexNewestPriceModel = newestPriceModel;
      if(activity.llBottomPriceDetail!=null){
        activity.clLookMore.setVisibility(View.GONE);
        activity.llBottomPriceDetail.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 按涨跌值改变文字颜色
   *
   * @param text 涨跌值
   * @return 返回状态 1表示上涨 9表示上涨但没有+号 2表示下跌 0表示持平
   */
  private int applyChangeColor(String text,FontTextView... tvs) {
    // A null value gives flag 0 and leaves the views' colors unchanged, because the loop is never
    // reached.
    if (text == null||tvs==null) {
      return 0;
    }
    int textColor;
    int flag=0;
    if (text.contains("+")) {
      textColor = mContext.getResources().getColor(R.color.rise_color);
      flag=1;
    } else if (text.contains("-")&&!text.equals("-")) {
      textColor = mContext.getResources().getColor(R.color.fall_color);
      flag=2;
    } else {
      // Unsigned text is parsed as a float. A positive value gives flag 9, which tells the caller
      // to add "+". Zero or unparseable text keeps flag 0 with the flat color.
      try {
        if (Float.parseFloat(text) > 0) {
          flag=9;
          textColor = mContext.getResources().getColor(R.color.rise_color);
        } else if (Float.parseFloat(text) < 0) {
          flag=2;
          textColor = mContext.getResources().getColor(R.color.fall_color);
        } else {
          textColor = mContext.getResources().getColor(R.color.flat_color);
        }
      } catch (Exception e) {
        textColor = mContext.getResources().getColor(R.color.flat_color);
      }
    }
    // Null views in the varargs array are skipped, so callers may pass views that are not bound.
    for(FontTextView tv:tvs){
      if(tv!=null){
        tv.setTextColor(textColor);
      }
    }
    return flag;
  }

  @OnClick({R.id.ll_averageprice_collapse})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_averageprice_collapse:
        // Toggles the average block from its current visibility and writes the result back to the
        // activity. Pages that read the flag later through updateAveragePriceCollapse then open in
        // the same state.
        if (llDetailAverageprice.getVisibility() == View.GONE) {
          llDetailAverageprice.setVisibility(View.VISIBLE);
          ivAveragepriceCollapse.setImageResource(R.drawable.tab_up);
          tvAveragepriceCollapse.setText("收起");
          if(activity!=null){
            activity.isAveragePriceCollapse = false;
          }
        } else {
          llDetailAverageprice.setVisibility(View.GONE);
          ivAveragepriceCollapse.setImageResource(R.drawable.tab_down_select);
          tvAveragepriceCollapse.setText("展开");
          if(activity!=null){
            activity.isAveragePriceCollapse = true;
          }
        }
      default:
        break;
    }
  }

  @Override
  public void getPriceFollow(String s) {

  }

  @Override
  public void getPriceTop(String s) {

  }

  @Override
  public void getSingleCurve(PriceDetailAverageModel item) {

  }

  /**
   * Delivered on the main thread to every registered page, so each page re-requests for the newly
   * selected date.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshPriceDetailSelectTime(EBPriceDetailPageSelect model) {
    requestDate = model.currentDate;
    requestData(REQUEST_INDEX_PRICE);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Guarded because onStart runs each time the page restarts, and EventBus throws if the same
    // subscriber registers twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistered only in onDestroy, so the page keeps receiving date changes while stopped and
    // re-requests then as well.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
