/*
 * Shows one breed's header figures above one tab per data module, with the module pages supplied
 * by VarietyDataDetailPagerAdapter. initViewsAndEvents asks the presenter for the header and the
 * navigation list, and the presenter answers through getHeaderInfo and getNavigation.
 * getNavigation builds the pager and tabs, keeps the list in navModels and then opens the module
 * named in the extras. EventBus stays registered from onStart to onDestroy, and each
 * EBVarietyDataChangeTab event goes through the same selectModule, which does nothing until
 * navModels is set.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.EBVarietyDataChangeTab;
import com.taldelia.shihuatong.model.VarietyDataDetailHeaderModel;
import com.taldelia.shihuatong.model.VarietyDataDetailNavModel;
import com.taldelia.shihuatong.presenter.VarietyDataDetailPresenter;
import com.taldelia.shihuatong.presenter.VarietyDataDetailView;
import com.taldelia.shihuatong.ui.adapter.VarietyDataDetailPagerAdapter;
import com.taldelia.shihuatong.utils.Tools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 品种数据详情: the breed's main price and moving averages above one tab per data module. Extras:
 * "breedId" and "moduleName" (the module tab to open); modules also switch on
 * EBVarietyDataChangeTab.
 */
@CreatePresenter(presenter = VarietyDataDetailPresenter.class)
public class VarietyDataDetailActivity extends BaseMvpActivity<VarietyDataDetailPresenter> implements VarietyDataDetailView {

    /**
     * Series colours shared by the module pages' charts, in series order.
     */
    public static final String[] CURVE_COLORS = {"#2C7BF6", "#F5A623", "#FF5B5B", "#36C68B", "#9B6BF2",
            "#FF8A3D", "#26B3D9", "#E85D9C", "#8BC34A", "#7A8BA8"};

    /**
     * Request codes for requestData; any other value falls to its empty default branch.
     */
    private static final int REQUEST_HEADER = 0;
    private static final int REQUEST_NAVIGATION = 1;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_main_price)
    TextView tvMainPrice;
    @BindView(R.id.tv_ma)
    TextView tvMa;
    @BindView(R.id.tv_data_date)
    TextView tvDataDate;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    @PresenterVariable
    private VarietyDataDetailPresenter presenter;
    /**
     * Stays 0 when the extras are null or lack the key, and that 0 is still sent with both
     * requests.
     */
    private int breedId;
    private String moduleName;
    /**
     * Null until a non-empty navigation list arrives; selectModule returns early while it is null.
     */
    private List<VarietyDataDetailNavModel> navModels;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            breedId = extras.getInt("breedId");
            moduleName = extras.getString("moduleName");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_variety_data_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return vp;
    }

    @Override
    protected void initViewsAndEvents() {
        // Each callback fills only its own views, so neither result depends on the other having
        // arrived.
        requestData(REQUEST_HEADER);
        requestData(REQUEST_NAVIGATION);
    }

    @Override
    public void requestData(int type) {
        switch (type) {
            case REQUEST_HEADER:
                presenter.getHeaderInfo(breedId);
                break;
            case REQUEST_NAVIGATION:
                presenter.getNavigation(breedId);
                break;
            default:
                break;
        }
    }

    @Override
    public void getHeaderInfo(VarietyDataDetailHeaderModel model) {
        if (model == null) {
            return;
        }
        tvTitle.setText(model.getBreedName());
        tvMainPrice.setText(String.valueOf(model.getMainPrice()));
        // With MA5 12.3, MA10 12.1 and MA30 11.8 the line reads "MA5 12.3   MA10 12.1   MA30
        // 11.8".
        tvMa.setText("MA5 " + model.getMa5() + "   MA10 " + model.getMa10() + "   MA30 " + model.getMa30());
        tvDataDate.setText(StringUtils.objectToString(model.getDataDate()) + "  " + StringUtils.objectToString(model.getSource()));
    }

    @Override
    public void getNavigation(List<VarietyDataDetailNavModel> list) {
        // On an empty list the empty state is shown and navModels is left as it was.
        if (Tools.isEmpty(list)) {
            showEmpty();
            return;
        }
        // Stored before selectModule runs below, since that method reads it.
        navModels = list;
        VarietyDataDetailPagerAdapter adapter = new VarietyDataDetailPagerAdapter(getSupportFragmentManager(), mContext, list, breedId);
        vp.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, one per page, so the custom
        // header views can only be set after it.
        tabLayout.setupWithViewPager(vp);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.createHeaderView(i));
            }
        }
        // With modules A, B and C and moduleName "B", page 1 opens; with no match the pager stays
        // on its first page.
        selectModule(moduleName);
    }

    /**
     * Shows the tab of the named module; an unknown name leaves the current tab.
     */
    private void selectModule(String module) {
        // module is null when the "moduleName" extra was absent.
        if (navModels == null || module == null) {
            return;
        }
        for (int i = 0; i < navModels.size(); i++) {
            if (module.equals(navModels.get(i).getModuleName())) {
                vp.setCurrentItem(i);
                return;
            }
        }
    }

    /**
     * Delivered on the main thread because selectModule changes the ViewPager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(EBVarietyDataChangeTab event) {
        selectModule(event.getTab());
    }

    /**
     * The breed name shown in the title, used by the module pages for their share pictures.
     */
    public String getTitleTxt() {
        // Returns an empty string while tvTitle is not bound.
        return tvTitle != null ? tvTitle.getText().toString() : "";
    }

    @OnClick(R.id.imb_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imb_back) {
            finish();
        }
    }

    @Override
    public void onStart() {
        // onStart runs again each time the activity returns to the foreground, and EventBus
        // rejects registering the same subscriber twice, hence the check; registration lasts until
        // onDestroy, so tab events still apply while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
