/*
 * Shows a ranking page made of four column headers, a tab strip and a ViewPager of channel pages.
 * newInstance stores a ranking type and a source in the arguments. initViewsAndEvents reads them
 * into fields, sets the header texts and registers the tab styling listener. lazyLoadData then
 * asks the presenter for the channel list. When the list arrives in the view callback
 * getTopChannel, the adapter is built from the list, the stored type and source. For source 2 the
 * pager is attached to the indicator strip; for any other source it goes to the main tab strip.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.DataRankingTopChannelModel;
import com.taldelia.shihuatong.presenter.HomeDataTabPresenter;
import com.taldelia.shihuatong.presenter.HomeDataTabView;
import com.taldelia.shihuatong.ui.adapter.DataRankingTabViewpagerAdapter;
import com.taldelia.shihuatong.ui.view.IndicatorDrawable;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

import java.util.List;

/**
 * @describe 排行榜 标题栏 + 内容
 */
@CreatePresenter(presenter = HomeDataTabPresenter.class)
public class DataRankingTitleFragment extends BaseLazyMvpFragment implements HomeDataTabView {

    /**
     * Main tab strip, used when source is anything but 2; for source 2 it is set to GONE.
     */
    @BindView(R.id.tl_ranking_type)
    TabLayout tlRankingType;
    /**
     * Container of the indicator strip, made visible only when source is 2.
     */
    @BindView(R.id.ll_indicator_type)
    RelativeLayout llIndicatorType;
    @BindView(R.id.tl_indicator_type)
    TabLayout tlIndicatorType;
    @BindView(R.id.view_pager)
    ViewPager vp;
    /**
     * requestData calls getTopChannel on this presenter to start loading the channels.
     */
    @PresenterVariable
    private HomeDataTabPresenter presenter;
    @BindView(R.id.tv_title_name)
    FontTextView tvTitleName;
    @BindView(R.id.tv_title_price)
    FontTextView tvTitlePrice;
    @BindView(R.id.tv_title_rate)
    FontTextView tvTitleRate;
    @BindView(R.id.tv_title_unit)
    FontTextView tvTitleUnit;

    /**
     * Read from the "type" argument; it selects the header texts and is passed on to the pager
     * adapter.
     */
    private String rankingType;
    private DataRankingTabViewpagerAdapter adapter;

    /**
     * Page shown first; getTopChannel styles tab 0 as selected by hand, so this value and that
     * index must stay the same.
     */
    private final int defaultIndex = 0;
    /**
     * Read from the "source" argument, defaulting to 1 when the key is absent; the value 2
     * switches to the indicator strip layout.
     */
    private int source;

    public DataRankingTitleFragment() {

    }

    /**
     * The "type" and "source" keys written here are the ones setupTitles reads back, so the two
     * places must change together.
     */
    public static DataRankingTitleFragment newInstance(String type, int source) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("source", source);
        DataRankingTitleFragment fragment = new DataRankingTitleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        setupTitles();
        setupTabListener();
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestData(0);
    }

    private void setupTabListener() {
        // Selected tab uses a different font and color from unselected ones.
        vp.setCurrentItem(defaultIndex);
        // Only the main strip gets this listener, so tabs on the indicator strip (source 2) never
        // change font or color.
        tlRankingType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs have no custom view until getTopChannel sets one, so earlier events are
                // skipped; the custom view must hold a FontTextView with id tv_name.
                if (tab != null && tab.getCustomView() != null) {
                    FontTextView tv = (FontTextView) tab.getCustomView().findViewById(R.id.tv_name);
                    // Typeface 2 marks the selected tab and typeface 1 the others; getTopChannel
                    // uses the same pair for the initial styling.
                    tv.setTypeface(FontManager.getInstance().getTypeface(2));
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_colort_anti));
                    tv.setIncludeFontPadding(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    FontTextView tv = (FontTextView) tab.getCustomView().findViewById(R.id.tv_name);
                    tv.setTypeface(FontManager.getInstance().getTypeface(1));
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                    tv.setIncludeFontPadding(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setupTitles() {
        Bundle args = getArguments();
        if (args != null) {
            rankingType = args.getString("type");
            source = args.getInt("source", 1);
        }
        // Only the eight listed types change the four headers; any other type leaves the texts
        // that come from the layout.
        switch (rankingType) {
            case "priceCenter"://价格中心
                tvTitleName.setText("品种名称");
                tvTitlePrice.setText("最近价格");
                tvTitleRate.setText("涨跌幅");
                tvTitleUnit.setText("单位");
                break;
            case "output"://月度产量
                tvTitleName.setText("品种名称");
                tvTitlePrice.setText("月度最新数据");
                tvTitleRate.setText("产量增速");
                tvTitleUnit.setText("单位");
                break;
            case "import_volume"://进口
                tvTitleName.setText("品种名称");
                tvTitlePrice.setText("最新月度进口");
                tvTitleRate.setText("同比增长");
                tvTitleUnit.setText("单位");
                break;
            case "export_volume"://出口
                tvTitleName.setText("品种名称");
                tvTitlePrice.setText("最新月度出口");
                tvTitleRate.setText("同比增长");
                tvTitleUnit.setText("单位");
                break;
            case "demand"://表观消费量
                tvTitleName.setText("品种名称");
                tvTitlePrice.setText("表观消费量");
                tvTitleRate.setText("增长率%");
                tvTitleUnit.setText("单位");
                break;
            // For this type the price, rate and unit columns are reused for the CR5 and CR10
            // ratios and the HHI value.
            case "industry_concentration"://产业集中度
                tvTitleName.setText("品种名称");
                tvTitlePrice.setText("CR5(%)");
                tvTitleRate.setText("CR10(%)");
                tvTitleUnit.setText("HHI");
                break;
            case "costAndProfit"://成本及利润
                tvTitleName.setText("品种名称");
                tvTitlePrice.setText("周度毛利");
                tvTitleRate.setText("周度毛利率");
                tvTitleUnit.setText("单位");
                break;
            case "capacity"://产能
                tvTitleName.setText("品种名称");
                tvTitlePrice.setText("最新数据");
                tvTitleRate.setText("产能增速");
                tvTitleUnit.setText("单位");
                break;
        }
    }

    @Override
    public void requestData(int refresh) {
        // Only refresh 0 loads the channel list; any other value does nothing.
        if (refresh == 0) {
            presenter.getTopChannel();//获取频道各子菜单
        }

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_data_ranking_title;
    }

    @Override
    public void getTopChannel(List<DataRankingTopChannelModel> result) {
        // The child fragment manager of this fragment is handed to the adapter together with the
        // list, the type and the source.
        adapter = new DataRankingTabViewpagerAdapter(getChildFragmentManager(), mContext, result, rankingType, source);
        vp.setAdapter(adapter);
        // Keeps two pages on each side of the current page alive; on page 0, for example, pages 1
        // and 2 stay created.
        vp.setOffscreenPageLimit(2);///ViewPage的缓存范围
        if (source != 2) {
            // setupWithViewPager rebuilds the tabs from the adapter, so the custom views can only
            // be set after this call, as the loop below does.
            tlRankingType.setupWithViewPager(vp);
            for (int i = 0; i < tlRankingType.getTabCount(); i++) {
                if (tlRankingType.getTabAt(i) != null) {
                    TabLayout.Tab tabItem = tlRankingType.getTabAt(i);
                    View tabView = adapter.getTabView(i);
                    tabItem.setCustomView(tabView);
                    FontTextView tv = tabView.findViewById(R.id.tv_name);
                    tv.setTypeface(FontManager.getInstance().getTypeface(1));
                    // The first tab is styled as selected here because the listener skips a tab
                    // that has no custom view yet.
                    if (i == 0) {
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_colort_anti));
                        tv.setTypeface(FontManager.getInstance().getTypeface(2));
                        tv.setIncludeFontPadding(false);
                    }
                }
            }
        } else {
            // For source 2 the main strip is hidden and the indicator strip is shown in its place.
            tlRankingType.setVisibility(View.GONE);
            llIndicatorType.setVisibility(View.VISIBLE);
            tlIndicatorType.setupWithViewPager(vp);
            // The selected-tab indicator is an IndicatorDrawable built with 16 dp converted to
            // pixels.
            IndicatorDrawable indicatorDrawable = new IndicatorDrawable(ScreenUtils.dpToPx(16.0F), mContext, false);
            tlIndicatorType.setSelectedTabIndicator(indicatorDrawable);
            // Tabs here get the adapter's custom views but no font or color styling.
            for (int i = 0; i < tlIndicatorType.getTabCount(); i++) {
                if (tlIndicatorType.getTabAt(i) != null) {
                    tlIndicatorType.getTabAt(i).setCustomView(adapter.getTabView(i));
                }
            }
        }
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }
}
