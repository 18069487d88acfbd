/*
 * Shows a tab bar and a view pager of product channels fetched from HomeDataTabPresenter, plus
 * shortcuts to search, my products and collected data. initViewsAndEvents sets the header and
 * makes the single TYPE_INIT request. The presenter answers through getTopChannel, which builds
 * the pager adapter and then fits the tabs to it. onViewClicked routes header and shortcut taps to
 * other screens.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.DataRankingTopChannelModel;
import com.taldelia.shihuatong.presenter.HomeDataTabPresenter;
import com.taldelia.shihuatong.presenter.HomeDataTabView;
import com.taldelia.shihuatong.ui.adapter.DataRankingTabViewpagerAdapter;
import com.taldelia.shihuatong.ui.view.IndicatorDrawable;

import java.util.List;

@CreatePresenter(presenter = HomeDataTabPresenter.class)
public class DataProductNavigationActivity extends BaseMvpActivity implements HomeDataTabView {
    private static final int TYPE_INIT = 0;
    @PresenterVariable
    private HomeDataTabPresenter presenter;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.imb_help)
    AppCompatImageButton imbHelp;
    @BindView(R.id.tl_product_type)
    TabLayout tlProductType;
    @BindView(R.id.view_pager)
    ViewPager vp;
    private DataRankingTabViewpagerAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_data_product_navigation;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvTitle.setText("产品导航");
        // The header's help button is reused as a search button: it is shown, given a search icon,
        // and opens DataProductSearchActivity on tap.
        imbHelp.setVisibility(View.VISIBLE);
        imbHelp.setBackgroundResource(R.drawable.icon_search_red);

        requestData(TYPE_INIT);
    }

    @Override
    protected View getLoadingTargetView() {
        // No loading target is handed to the base class for this screen.
        return null;
    }

    @Override
    public void requestData(int type) {
        switch (type) {
            case TYPE_INIT:
                presenter.getTopChannel();
                break;
            default:
                break;
        }
    }

    @Override
    public void getTopChannel(List<DataRankingTopChannelModel> channels) {
        // Each call builds a fresh adapter from the given channels and replaces the pager's
        // current one.
        adapter = new DataRankingTabViewpagerAdapter(getSupportFragmentManager(), mContext, channels, "", 3);
        vp.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so they are not recreated
        // on every swipe.
        vp.setOffscreenPageLimit(2);
        // Tabs are created here from the adapter, so the indicator and the custom views below must
        // follow this call.
        tlProductType.setupWithViewPager(vp);
        IndicatorDrawable indicatorDrawable = new IndicatorDrawable(ScreenUtils.dpToPx(16.0F), mContext, false);
        tlProductType.setSelectedTabIndicator(indicatorDrawable);
        // Each tab's default view is replaced by the adapter's view at the same index; getTabAt
        // returns null outside the tab count, hence the check.
        for (int i = 0; i < tlProductType.getTabCount(); i++) {
            if (tlProductType.getTabAt(i) != null) {
                tlProductType.getTabAt(i).setCustomView(adapter.getTabView(i));
            }
        }
    }

    @OnClick({R.id.imb_back, R.id.ll_my_product, R.id.ll_data_collect, R.id.imb_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.imb_help:
                readyGo(DataProductSearchActivity.class);
                break;
            case R.id.ll_my_product:
                readyGo(DataMyProductActivity.class);
                break;
            case R.id.ll_data_collect:
                readyGo(DataMyCollectActivity.class);
                break;
            default:
                break;
        }
    }
}
