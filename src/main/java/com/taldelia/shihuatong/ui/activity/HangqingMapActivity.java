/*
 * Shows a market price map for one product. It asks the presenter for data, and when the presenter
 * calls back dataMap it fills the average, highest and lowest price cards and places one marker
 * per region on the map. The chosen period (dateType) and product (productId) are read from
 * key-value storage at start-up and sent with the request. They are written back once a response
 * names a product. Switching day, week or month re-renders from the cached mapModel without a new
 * request, while picking a product from the grid sends a new request. Tapping a marker highlights
 * it, zooms to it and opens a bottom popup; the highlight is removed when the popup closes.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.Marker;
import com.lk.mapsdk.map.mapapi.annotation.options.MarkerOptions;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptorFactory;
import com.lk.mapsdk.map.mapapi.camera.MapStatusUpdateFactory;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.mapapi.map.MapView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.HangqingMapModel;
import com.taldelia.shihuatong.model.MapInfoBean;
import com.taldelia.shihuatong.model.RegionLatLngModel;
import com.taldelia.shihuatong.presenter.HangqingMapPresenter;
import com.taldelia.shihuatong.presenter.IHangqingMapView;
import com.taldelia.shihuatong.ui.adapter.MapProdcutAdapter;
import com.taldelia.shihuatong.ui.view.BottomColorTipsPopup;
import com.taldelia.shihuatong.ui.view.BottomProvinceDataPopup;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 *  行情地图
 */
@CreatePresenter(presenter = HangqingMapPresenter.class)
public class HangqingMapActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, IHangqingMapView {

    /**
     * Tag passed to requestData. A request is sent only when the tag equals this value; any other
     * tag makes requestData do nothing.
     */
    private static final int defaultRequestType = 0;

    @PresenterVariable
    private HangqingMapPresenter presenter;

    /**
     * Selects which of the day, week or month price blocks dataMap renders. Any other value leaves
     * the period buttons, cards and map untouched apart from the clearing dataMap always does.
     */
    private String dateType = "day";  // 日：day, 周：week, 月：month
    /**
     * Empty means no product has been chosen, so requestData calls the no-argument presenter
     * method. A non-empty value must be numeric, because it goes through Long.parseLong.
     */
    private String productId = "";
    private String unusedText = "";
    /**
     * Date of the period last rendered. fillMapInfos copies it into every MapInfoBean it builds,
     * so dataMap sets it from the period bean before calling fillMapInfos.
     */
    private String dataDate = "";

    /**
     * Whether the product grid, its bottom card and the mask are showing. The selector bar toggles
     * it; a mask tap and a product pick both set it back to false.
     */
    private boolean productListExpanded = false;

    /**
     * Emptied at the start of every dataMap call and refilled by fillMapInfos. Each entry also
     * keeps the inflated view its marker bitmap was drawn from.
     */
    private List<MapInfoBean> mapInfoList = new ArrayList<>();
    /**
     * Options last handed to the map. A non-empty list tells dataMap that markers exist and must
     * be removed before new ones are drawn.
     */
    private List<MarkerOptions> markerOptionsList = new ArrayList<>();

    private MapProdcutAdapter productAdapter;

    /**
     * Mask shown behind the expanded product grid. Tapping it collapses the grid the same way the
     * selector bar does.
     */
    @BindView(R.id.fl_mengceng) FrameLayout flMengceng;

    /** 最低价位置相关 */
    @BindView(R.id.tv_card_min_location) FontTextView tvCardMinLocation;
    @BindView(R.id.tv_card_min_price) FontTextView tvCardMinPrice;
    @BindView(R.id.tv_card_min_rate) FontTextView tvCardMinRate;

    /** 最高价格位置相关 */
    @BindView(R.id.tv_card_max_location) FontTextView tvCardMaxLocation;
    @BindView(R.id.tv_card_max_price) FontTextView tvCardMaxPrice;
    @BindView(R.id.tv_card_max_rate) FontTextView tvCardMaxRate;

    /**
     * Built on the first tap of the colour-scale control and reused on later taps.
     */
    private BottomColorTipsPopup tipsPopup;
    /**
     * Replaced by a new popup on each marker tap.
     */
    private BottomProvinceDataPopup provincePopup;

    @BindView(R.id.lk_map) MapView mapView;                                  // MapView对象：地图视图控件
    @BindView(R.id.rv_product) RecyclerView rvProduct;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_product_name) FontTextView tvProductName;
    @BindView(R.id.iv_arrow) ImageView ivArrow;
    @BindView(R.id.ll_select_product) LinearLayout llSelectProduct;
    @BindView(R.id.ll_day_switch) LinearLayout llDaySwitch;         // 日切换
    @BindView(R.id.ll_week_switch) LinearLayout llWeekSwitch;      // 周切换
    @BindView(R.id.ll_month_switch) LinearLayout llMonthSwitch;     // 月切换
    @BindView(R.id.tv_product_price) FontTextView tvProductPrice;
    @BindView(R.id.tv_product_rate) FontTextView tvProductRate;
    @BindView(R.id.ll_card_bottom) LinearLayout llCardBottom;
    @BindView(R.id.ll_tips) LinearLayout llTips;                   // 色阶控件
    @BindView(R.id.tv_bottom_tips) FontTextView tvBottomTips;      // 底部tips
    @BindView(R.id.tv_card_product_name) FontTextView tvCardProductName;

    /**
     * Taken from mapView in initViewsAndEvents. Marker drawing, marker removal and camera moves
     * all dereference it, so that method must have run first.
     */
    private LKMap lkMap;
    /**
     * Last non-null response. The period buttons pass it back into dataMap so the screen
     * re-renders without a network call. Before the first response it is null, and a period switch
     * then only clears the map.
     */
    private HangqingMapModel mapModel;

    /**
     * Scratch references reassigned for every region inside showRegionMarkers. After the loop they
     * refer only to the last region's views.
     */
    private View infoWindowView;                // 自定义的覆盖物图层
    private LinearLayout productListContainer;
    private TextView regionNameView;
    private TextView priceView;
    private TextView rateView;

    /*********************************************************************************************
     * init methods
     *********************************************************************************************/

    @Override
    protected void initViewsAndEvents() {
        // Starts from ImmersionBar's reset state so earlier bar settings do not carry over, then
        // applies dark status bar icons and a white navigation bar.
        ImmersionBar.with(this)
                .reset()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .keyboardEnable(false)
                .navigationBarColor(android.R.color.white)
                .init();

        // The map is fetched before the listener is attached and before any marker is drawn,
        // because both dereference lkMap.
        lkMap = mapView.getMap();
        lkMap.getUiSettings().setRotateGesturesEnabled(false);  // 禁止地图旋转手势

        // initDateSwitch runs before requestData because it loads the stored productId. That value
        // decides which presenter call is made.
        initDateSwitch();
        initProductList();
        requestData(defaultRequestType);

        setMarkerClickListener();
    }


    /**
     * 日、周、月切换控件
     */
    private void initDateSwitch() {
        // Falls back to day and an empty product on first launch. A stored period other than day,
        // week or month leaves all three buttons unselected here.
        dateType = KvUtils.getString(mContext, "SP_DATE_TYPE", "day");
        productId = KvUtils.getString(mContext, "SP_MAP_PRODUCT_ID", "");
        if (dateType.equals("day")) {
            llDaySwitch.setSelected(true);
            llWeekSwitch.setSelected(false);
            llMonthSwitch.setSelected(false);
        } else if (dateType.equals("week")) {
            llDaySwitch.setSelected(false);
            llWeekSwitch.setSelected(true);
            llMonthSwitch.setSelected(false);
        } else if (dateType.equals("month")) {
            llDaySwitch.setSelected(false);
            llWeekSwitch.setSelected(false);
            llMonthSwitch.setSelected(true);
        }
    }

    /**
     * Three-column product grid. The grid and its bottom card start hidden and are shown only by
     * the selector bar.
     */
    private void initProductList() {
        productAdapter = new MapProdcutAdapter();
        rvProduct.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvProduct.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(this);
        rvProduct.setVisibility(View.GONE);
        llCardBottom.setVisibility(View.GONE);
    }

    /*********************************************************************************************
     * map methods
     *********************************************************************************************/

    /**
     * 地图对象点击事件
     */
    private void setMarkerClickListener() {
        // Expects each marker's extend data to be a MapInfoBean whose view has been set.
        // showRegionMarkers ensures this for every marker it adds.
        lkMap.setOnMarkerClickListener(new LKMap.OnMarkerClickListener() {
            @Override
            public void onOverlayClick(Marker marker) {
                // 对象点击之后完成刷新数据
                MapInfoBean bean = (MapInfoBean) marker.getExtendData();

                // 点击后刷新样式 selected等
                View view = bean.getView();
                // The selected state is set on the stored view, and then a new bitmap is made with
                // fromView. The marker shows only that snapshot, so a change to the view alone
                // would not appear on the map.
                view.findViewById(R.id.ll_map_info).setSelected(true);
                marker.setIcon(BitmapDescriptorFactory.fromView(view));
                lkMap.updateOverlay(marker);

                // 更新底图状态
                lkMap.setMapStatus(MapStatusUpdateFactory.buildUpdateByCenterAndZoom(marker.getPosition(), 4.0));

                // A new popup is built for each tapped region. The dismiss callback below undoes
                // the highlight, using the same view and marker captured in this tap.
                provincePopup = new BottomProvinceDataPopup(mContext, bean);
                new XPopup.Builder(mContext)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss(BasePopupView basePopupView) {
                                // Removes the highlight with the same steps used on tap: change
                                // the view, take a new snapshot, then update the overlay.
                                view.findViewById(R.id.ll_map_info).setSelected(false);
                                marker.setIcon(BitmapDescriptorFactory.fromView(view));
                                lkMap.updateOverlay(marker);
                            }
                        })
                        .hasShadowBg(false)
                        .asCustom(provincePopup)
                        .show();
                // Records the tap with the region's id and name.
                AnsAgent.trackTypedButtonClick(HangqingMapActivity.this, bean.getRegionId(), bean.getRegionName(), "10", "行情地图省份卡片");
            }
        });
    }

    /**
     * 各省份标注
     */
    private void showRegionMarkers() {
        // Inflates a separate view for each region, because bean.setView keeps that view for
        // redrawing the marker when it is selected. If the regions shared one view, the later
        // snapshots would all show whichever region wrote to it last.
        for (int i=0; i<mapInfoList.size(); i++) {
            infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.infowindow_content, null);
            productListContainer = infoWindowView.findViewById(R.id.ll_map_info);
            regionNameView = infoWindowView.findViewById(R.id.tv_region_name);
            priceView = infoWindowView.findViewById(R.id.tv_price);
            rateView = infoWindowView.findViewById(R.id.tv_rate);

            MapInfoBean bean = mapInfoList.get(i);
            regionNameView.setText(bean.getRegionName());
            priceView.setText(bean.getPrice());
            rateView.setText(bean.getRate());
            // Starts unselected so the first snapshot shows the normal look. The background is the
            // rate-band drawable chosen in fillMapInfos.
            productListContainer.setSelected(false);
            productListContainer.setBackground(bean.getDrawable());

            bean.setView(infoWindowView);
            // The icon is anchored at its bottom and shifted by iconOffset. extendData carries the
            // bean back to the click listener, which casts it to MapInfoBean.
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(bean.getLat(), bean.getLng()))
                    .icon(BitmapDescriptorFactory.fromView(infoWindowView))
                    .iconScale(1.f)
                    .iconGravity("bottom")
                    .iconOffset(0, 40)
                    .rotationWithMap(false)
                    .draggable(false)
                    .extendData(bean)
                    .allowOverlap(true)
                    .rotationWithMap(false);
            // Collected rather than added one by one, so all markers go to the map in a single
            // call after the loop.
            markerOptionsList.add(markerOptions);
        }
        // Adds every region at once. The options list is kept so the next dataMap call can tell
        // whether there are markers to remove.
        lkMap.addOverlay(markerOptionsList);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {}

    @Override
    public void requestData(int tag) {
        if (tag == defaultRequestType) {
            if (!StringUtils.isBlank(productId)) {
                // The stored or server-provided id must be numeric text, or parseLong throws
                // NumberFormatException.
                presenter.dataMap(Long.parseLong(productId));
            } else {
                presenter.dataMap();
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_hangqing_map;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Each lifecycle callback below forwards the event to the map view. The isMapReady check skips
     * forwarding when the bound view is null.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isMapReady()) {
            mapView.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isMapReady()) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isMapReady()) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (isMapReady()) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isMapReady()) {
            mapView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isMapReady()) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (isMapReady()) {
            mapView.onLowMemory();
        }
    }

    /**
     * Checks only that the view is bound; it does not wait for the map to finish loading.
     */
    protected boolean isMapReady() {
        return mapView != null;
    }

    /*********************************************************************************************
     * success or error
     *********************************************************************************************/

    @Override
    public void dataMap(HangqingMapModel model) {
        // A null model keeps the previous mapModel but still falls through to the clearing below.
        // A null response therefore leaves an empty map.
        if (model != null) {
            mapModel = model;
        }
        mapInfoList.clear();
        // removeAllMarkers is called only when this activity has added markers before. Clearing
        // the options list afterwards keeps that check accurate for the next call.
        if (markerOptionsList.size() > 0) {
            lkMap.removeAllMarkers();
            markerOptionsList.clear();
        }
        if (model != null) {
            // Storage is written only when the response names a product, and dateType is saved
            // with it. A period switch is therefore persisted on the re-render that follows it.
            if (model.getVarietiesId() != null) {
                productId = model.getVarietiesId();
                KvUtils.putString(mContext, "SP_MAP_PRODUCT_ID", productId);      // 记录最后一次选择的产品
                KvUtils.putString(mContext, "SP_DATE_TYPE", dateType);             // 记录日、周、月切换的最后一次选择
            }
            if (model.getVarietiesName() != null) {
                tvProductName.setText(model.getVarietiesName());
                tvCardProductName.setText(model.getVarietiesName());
            }
            // Rebuilds the grid so that only items whose id equals productId are selected. For
            // example, with productId "12" and items 11, 12 and 13, only 12 is marked. The footer
            // text shows how many products are listed.
            if (!Tools.isEmpty(model.getVarietiesList())) {
                tvBottomTips.setText("以上" + model.getVarietiesList().size() + "个产品提供行情地图数据");
                List<HangqingMapModel.VarietiesListBean> varietiesList = new ArrayList<>();
                for (int i=0; i<model.getVarietiesList().size(); i++) {
                    HangqingMapModel.VarietiesListBean productBean = model.getVarietiesList().get(i);
                    if (productId.equals(productBean.getVarietiesId())) {
                        productBean.setSelected(true);
                    } else {
                        productBean.setSelected(false);
                    }
                    varietiesList.add(productBean);
                }
                productAdapter.setNewData(varietiesList);
            }
            // The day, week and month branches differ only in the period bean they read. If that
            // bean is missing, the earlier price cards and dataDate stay as they were, but the map
            // is empty because the markers were already cleared.
            if (dateType.equals("day")) {
                llDaySwitch.setSelected(true);
                llWeekSwitch.setSelected(false);
                llMonthSwitch.setSelected(false);
                if (model.getDataMap() != null) {

                    HangqingMapModel.DataMapBean.DayPriceBean dayPrice = model.getDataMap().getDayPrice();
                    if (dayPrice != null) {
                        dataDate = dayPrice.getDataDate();
                    }

                    // 均价
                    if (dayPrice != null && dayPrice.getAvgPrice() != null) {
                        HangqingMapModel.DataMapBean.AvgPriceBean avgPrice = dayPrice.getAvgPrice();
                        tvProductPrice.setText(avgPrice.getPrice());
                        tvProductRate.setText(avgPrice.getRate());
                        // A rate such as "2.5%" has its percent sign removed so it can be parsed
                        // to choose the colour.
                        setAvgPriceColor(avgPrice.getRate().replace("%", ""));
                    }

                    // 最高价
                    if (dayPrice != null && dayPrice.getMaxPrice() != null) {
                        HangqingMapModel.DataMapBean.MaxPriceBean maxPrice = dayPrice.getMaxPrice();
                        tvCardMaxLocation.setText(maxPrice.getMemberAbbreviation());
                        tvCardMaxPrice.setText(maxPrice.getPrice());
                        tvCardMaxRate.setText(maxPrice.getRate());
                        // The highest-price card shows the region abbreviation, the price and the
                        // rate, coloured by the sign of the rate.
                        setMaxPriceColor(maxPrice.getRate().replace("%", ""));
                    }

                    // 最低价
                    if (dayPrice != null && dayPrice.getMinPrice() != null) {
                        HangqingMapModel.DataMapBean.MinPriceBean minPrice = dayPrice.getMinPrice();
                        tvCardMinLocation.setText(minPrice.getMemberAbbreviation());
                        tvCardMinPrice.setText(minPrice.getPrice());
                        tvCardMinRate.setText(minPrice.getRate());
                        // The lowest-price card is filled the same way, using the minimum bean.
                        setMinPriceColor(minPrice.getRate().replace("%", ""));
                    }

                    // 地图上用来标志的省份
                    if (dayPrice != null && !Tools.isEmpty(dayPrice.getRegionList())) {
                        // fillMapInfos must run before showRegionMarkers, which draws whatever
                        // mapInfoList holds at that moment.
                        fillMapInfos(mapInfoList, dayPrice.getRegionList());
                        showRegionMarkers();
                    }
                }
            } else if (dateType.equals("week")) {
                llDaySwitch.setSelected(false);
                llWeekSwitch.setSelected(true);
                llMonthSwitch.setSelected(false);
                if (model.getDataMap() != null) {

                    // Same steps as the day branch, reading the week block instead.
                    HangqingMapModel.DataMapBean.WeekPriceBean weekPrice = model.getDataMap().getWeekPrice();
                    if (weekPrice != null) {
                        dataDate = weekPrice.getDataDate();
                    }

                    // 均价
                    if (weekPrice != null && weekPrice.getAvgPrice() != null) {
                        HangqingMapModel.DataMapBean.AvgPriceBean avgPrice = weekPrice.getAvgPrice();
                        tvProductPrice.setText(avgPrice.getPrice());
                        tvProductRate.setText(avgPrice.getRate());
                        setAvgPriceColor(avgPrice.getRate().replace("%", ""));
                    }

                    // 最高价
                    if (weekPrice != null && weekPrice.getMaxPrice() != null) {
                        HangqingMapModel.DataMapBean.MaxPriceBean maxPrice = weekPrice.getMaxPrice();
                        tvCardMaxLocation.setText(maxPrice.getMemberAbbreviation());
                        tvCardMaxPrice.setText(maxPrice.getPrice());
                        tvCardMaxRate.setText(maxPrice.getRate());
                        setMaxPriceColor(maxPrice.getRate().replace("%", ""));
                    }

                    // 最低价
                    if (weekPrice != null && weekPrice.getMinPrice() != null) {
                        HangqingMapModel.DataMapBean.MinPriceBean minPrice = weekPrice.getMinPrice();
                        tvCardMinLocation.setText(minPrice.getMemberAbbreviation());
                        tvCardMinPrice.setText(minPrice.getPrice());
                        tvCardMinRate.setText(minPrice.getRate());
                        setMinPriceColor(minPrice.getRate().replace("%", ""));
                    }

                    // 地图上用来标志的省份
                    if (weekPrice != null && !Tools.isEmpty(weekPrice.getRegionList())) {
                        fillMapInfos(mapInfoList, weekPrice.getRegionList());
                        showRegionMarkers();
                    }
                }
            } else if (dateType.equals("month")) {
                llDaySwitch.setSelected(false);
                llWeekSwitch.setSelected(false);
                llMonthSwitch.setSelected(true);
                if (model.getDataMap() != null) {

                    // Same steps as the day branch, reading the month block instead.
                    HangqingMapModel.DataMapBean.MonthPriceBean monthPrice = model.getDataMap().getMonthPrice();
                    if (monthPrice != null) {
                        dataDate = monthPrice.getDataDate();
                    }

                    // 均价
                    if (monthPrice != null && monthPrice.getAvgPrice() != null) {
                        HangqingMapModel.DataMapBean.AvgPriceBean avgPrice = monthPrice.getAvgPrice();
                        tvProductPrice.setText(avgPrice.getPrice());
                        tvProductRate.setText(avgPrice.getRate());
                        setAvgPriceColor(avgPrice.getRate().replace("%", ""));
                    }

                    // 最高价
                    if (monthPrice != null && monthPrice.getMaxPrice() != null) {
                        HangqingMapModel.DataMapBean.MaxPriceBean maxPrice = monthPrice.getMaxPrice();
                        tvCardMaxLocation.setText(maxPrice.getMemberAbbreviation());
                        tvCardMaxPrice.setText(maxPrice.getPrice());
                        tvCardMaxRate.setText(maxPrice.getRate());
                        setMaxPriceColor(maxPrice.getRate().replace("%", ""));
                    }

                    // 最低价
                    if (monthPrice != null && monthPrice.getMinPrice() != null) {
                        HangqingMapModel.DataMapBean.MinPriceBean minPrice = monthPrice.getMinPrice();
                        tvCardMinLocation.setText(minPrice.getMemberAbbreviation());
                        tvCardMinPrice.setText(minPrice.getPrice());
                        tvCardMinRate.setText(minPrice.getRate());
                        setMinPriceColor(minPrice.getRate().replace("%", ""));
                    }

                    // 地图上用来标志的省份
                    if (monthPrice != null && !Tools.isEmpty(monthPrice.getRegionList())) {
                        fillMapInfos(mapInfoList, monthPrice.getRegionList());
                        showRegionMarkers();
                    }
                }
            }
        }
    }

    /**
     * 最低价格涨跌幅颜色设置
     */
    private void setMinPriceColor(String rate) {
        // Positive rates use the rise colour, negative the fall colour and zero the flat colour;
        // for example "-1.2" gives fall. Text that does not parse, such as an empty string, lands
        // in the catch and gets the flat colour. "NaN" parses but matches no branch, so the
        // previous colours stay.
        try {
            float perc = Float.parseFloat(rate);
            if (perc > 0.f) {
                tvCardMinPrice.setTextColor(getResources().getColor(R.color.rise_color));
                tvCardMinRate.setTextColor(getResources().getColor(R.color.rise_color));
            } else if (perc < 0.f) {
                tvCardMinPrice.setTextColor(getResources().getColor(R.color.fall_color));
                tvCardMinRate.setTextColor(getResources().getColor(R.color.fall_color));
            } else if (perc == 0) {
                tvCardMinPrice.setTextColor(getResources().getColor(R.color.flat_color));
                tvCardMinRate.setTextColor(getResources().getColor(R.color.flat_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvCardMinPrice.setTextColor(getResources().getColor(R.color.flat_color));
            tvCardMinRate.setTextColor(getResources().getColor(R.color.flat_color));
        }
    }

    /**
     * 最高价格涨跌幅颜色设置
     */
    private void setMaxPriceColor(String rate) {
        // Same rule as setMinPriceColor, applied to the highest-price card's price and rate.
        try {
            float perc = Float.parseFloat(rate);
            if (perc > 0.f) {
                tvCardMaxPrice.setTextColor(getResources().getColor(R.color.rise_color));
                tvCardMaxRate.setTextColor(getResources().getColor(R.color.rise_color));
            } else if (perc < 0.f) {
                tvCardMaxPrice.setTextColor(getResources().getColor(R.color.fall_color));
                tvCardMaxRate.setTextColor(getResources().getColor(R.color.fall_color));
            } else if (perc == 0) {
                tvCardMaxPrice.setTextColor(getResources().getColor(R.color.flat_color));
                tvCardMaxRate.setTextColor(getResources().getColor(R.color.flat_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvCardMaxPrice.setTextColor(getResources().getColor(R.color.flat_color));
            tvCardMaxRate.setTextColor(getResources().getColor(R.color.flat_color));
        }
    }

    /**
     * 均价涨跌幅颜色设置
     */
    private void setAvgPriceColor(String rate) {
        // Same rule again, applied to the average price and rate at the top of the screen.
        try {
            float perc = Float.parseFloat(rate);
            if (perc > 0.f) {
                tvProductPrice.setTextColor(getResources().getColor(R.color.rise_color));
                tvProductRate.setTextColor(getResources().getColor(R.color.rise_color));
            } else if (perc < 0.f) {
                tvProductPrice.setTextColor(getResources().getColor(R.color.fall_color));
                tvProductRate.setTextColor(getResources().getColor(R.color.fall_color));
            } else if (perc == 0) {
                tvProductPrice.setTextColor(getResources().getColor(R.color.flat_color));
                tvProductRate.setTextColor(getResources().getColor(R.color.flat_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvProductPrice.setTextColor(getResources().getColor(R.color.flat_color));
            tvProductRate.setTextColor(getResources().getColor(R.color.flat_color));
        }
    }

    /**
     * 根据服务端给出的Bean调整地图上需要标志的省份
     */
    private void fillMapInfos(List<MapInfoBean> infos, List<HangqingMapModel.DataMapBean.RegionListBean> regionList) {
        // Appends one MapInfoBean per region without clearing infos first, so the caller must
        // empty the list beforehand, as dataMap does.
        for (int i=0; i<regionList.size(); i++) {
            HangqingMapModel.DataMapBean.RegionListBean bean = regionList.get(i);
            MapInfoBean model = new MapInfoBean();
            model.setRegionId(bean.getRegionId());
            model.setRegionName(bean.getRegionName());
            model.setPrice(bean.getPrice());
            model.setRate(bean.getRate());
            model.setRegionListBean(bean);
            model.setTime(dataDate);
            // If the region name is not found among the centroid features, the bean's coordinates
            // are never set.
            setRegionCentroid(bean.getRegionName(), model);

            // Five colour bands by rate: 3 or above, between 0 and 3, exactly 0, between 0 and -3,
            // and -3 or below. For example, "4.1%" gives up_color_1, "0.5%" up_color_2, "-1%"
            // down_color_1 and "-3%" down_color_2. "NaN" matches no band and gets no drawable.
            String rate = bean.getRate().replace("%", "");
            try {
                float perc = Float.parseFloat(rate);
                if (perc >= 3.f) {
                    model.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_map_up_color_1));
                } else if (perc < 3.f && perc > 0.f) {
                    model.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_map_up_color_2));
                } else if (perc == 0.f){
                    model.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_map_normal));
                } else if (perc < 0.f && perc > -3.f) {
                    model.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_map_down_color_1));
                } else if (perc <= -3.f) {
                    model.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_map_down_color_2));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Unparseable rates fall back to the normal background, so the marker view still
                // has a drawable.
                model.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_map_normal));

            }
            infos.add(model);
        }
    }

    /**
     * 根据省份名字，找到对应的经纬度中心点
     */
    private void setRegionCentroid(String name, MapInfoBean model) {
        // readAssetJson is called once for every region passed in. The first feature whose name
        // equals the given name wins, and the loop stops there.
        RegionLatLngModel regionModel = Tools.readAssetJson(mContext, "provinceCenter.json", RegionLatLngModel.class);
        for (int i=0; i<regionModel.getFeatures().size(); i++) {
            RegionLatLngModel.FeaturesBean region = regionModel.getFeatures().get(i);
            if (region.getName().equals(name)) {
                // The centroid list holds longitude first and latitude second, so index 1 is read
                // as latitude and index 0 as longitude.
                model.setLat(region.getCentroid().get(1));
                model.setLng(region.getCentroid().get(0));
                break;
            }
        }
    }

    /**
     * The three period buttons only change dateType and re-render the cached mapModel; no request
     * is sent.
     */
    @OnClick({R.id.ll_day_switch, R.id.ll_week_switch, R.id.ll_month_switch, R.id.ll_select_product, R.id.ll_tips, R.id.iv_back, R.id.fl_mengceng})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_product: { // 选择产品Bar
                // Expanding rotates the arrow to 180 degrees and shows the grid, its card and the
                // mask; collapsing reverses all of them. The flag flips with them, so the next tap
                // does the opposite.
                if (productListExpanded) {
                    ivArrow.animate().setDuration(300L).rotation(0.f).start();
                    rvProduct.setVisibility(View.GONE);
                    llCardBottom.setVisibility(View.GONE);
                    flMengceng.setVisibility(View.GONE);
                    productListExpanded = false;
                } else {
                    ivArrow.animate().setDuration(300L).rotation(180.f).start();
                    rvProduct.setVisibility(View.VISIBLE);
                    llCardBottom.setVisibility(View.VISIBLE);
                    flMengceng.setVisibility(View.VISIBLE);
                    productListExpanded = true;
                }
            } break;
            case R.id.ll_day_switch: {
                AnsAgent.trackSimpleButtonClick(this, "2035", "日度");
                AnsAgent.trackFilter(this, "时间", "0");

                dateType = "day";
                dataMap(mapModel);
            } break;
            case R.id.ll_week_switch: {
                AnsAgent.trackSimpleButtonClick(this, "2036", "周度");
                AnsAgent.trackFilter(this, "时间", "1");

                dateType = "week";
                dataMap(mapModel);
            } break;
            case R.id.ll_month_switch: {
                AnsAgent.trackSimpleButtonClick(this, "2037", "月度");
                AnsAgent.trackFilter(this, "时间", "2");

                dateType = "month";
                dataMap(mapModel);
            } break;
            // The colour-scale popup is built once and then shown again on each later tap.
            case R.id.ll_tips: {
                if (tipsPopup == null) {
                    tipsPopup = new BottomColorTipsPopup(mContext);
                }
                new XPopup.Builder(mContext)
                        .asCustom(tipsPopup)
                        .show();
                break;
            }
            // Collapses without checking the flag, since the mask is visible only while the grid
            // is expanded.
            case R.id.fl_mengceng: {
                ivArrow.animate().setDuration(300L).rotation(0.f).start();
                flMengceng.setVisibility(View.GONE);
                rvProduct.setVisibility(View.GONE);
                llCardBottom.setVisibility(View.GONE);
                productListExpanded = false;
                break;
            }
            case R.id.iv_back: {
                finish();
            } break;
        }
    }

    /**
     * Picking a product always resets the period to day and requests data for the new id. Stored
     * preferences change only once the response reaches dataMap.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HangqingMapModel.VarietiesListBean bean = (HangqingMapModel.VarietiesListBean) adapter.getItem(position);
        AnsAgent.trackFilter(this, "产品", bean.getVarietiesName());

        dateType = "day";
        productId = bean.getVarietiesId();
        requestData(defaultRequestType);

        // Collapses the grid, card and mask and resets the arrow, matching the selector bar's
        // collapse path.
        ivArrow.animate().setDuration(300L).rotation(0.f).start();
        rvProduct.setVisibility(View.GONE);
        flMengceng.setVisibility(View.GONE);
        llCardBottom.setVisibility(View.GONE);
        productListExpanded = false;
    }

    @Override
    public void showFailedError(String msg) {
        // When the failure message contains "602", the product and period are reset and the
        // default map is requested again. Any other failure is not handled here.
        if (msg.contains("602")) {
            dateType = "day";
            productId = "";
            requestData(defaultRequestType);
        }
    }

    @Override
    public String getPageId() {
        return "101016";
    }

    @Override
    public String getPageName() {
        return "行情地图";
    }

    @Override
    public String getPageType() {
        return "101";
    }
}
