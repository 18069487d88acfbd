/*
 * Screen with two tabs over a view pager: page 0 holds a SubscribedProductFragment and page 1 an
 * OptionalProductFragment. Selecting a tab first hides the keyboard. Going to page 0 then submits
 * the optional page's selection, and going to page 1 resets the subscribed page's edit state. The
 * pager follows only after that. The finish icon and the back key never close the screen directly;
 * both hand the exit to the fragment of the current tab. Fragments report the optional-product
 * count back through the init/add/reduce methods, which redraw the badge on the second tab.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.milalin.lib.ans.android.widget.BasicViewPagerAdapter;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.ui.fragment.OptionalProductFragment;
import com.taldelia.shihuatong.ui.fragment.SubscribedProductFragment;
import com.taldelia.shihuatong.ui.view.FixedViewPage;
import com.taldelia.shihuatong.ui.view.IndicatorDrawable;
import com.taldelia.shihuatong.ui.view.ProductOperationTabView;

public class ProductOperationActivity extends BaseMvpActivity<BasePresenter<Object>> {
    /**
     * 已订阅产品
     */
    public static final int PAGE_SUBSCRIBED_PRODUCT = 0;
    /**
     * 可选产品
     */
    public static final int PAGE_OPTIONAL_PRODUCT = 1;
    /**
     * Indexed by the PAGE_ constants. The tab listener and the exit handlers cast entries by
     * position, so slot 0 must stay a SubscribedProductFragment and slot 1 an
     * OptionalProductFragment.
     */
    private Fragment[] fragments;

    @BindView(R.id.tab_layout_switch)
    TabLayout tabLayoutSwitch;
    @BindView(R.id.view_pager_main)
    FixedViewPage viewPagerMain;

    /**
     * Number shown in the second tab's badge; zero hides the badge.
     */
    private int optionalProductCount = 0;
    /**
     * Custom tab views in page order, filled by initTabs.
     */
    private final ProductOperationTabView[] tabViews = new ProductOperationTabView[2];

    @Override
    protected int getContentView() {
        return R.layout.activity_product_operation;
    }

    /**
     * This screen reads no extras.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.bg_color_container)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.bg_color_container)
                .fitsSystemWindows(true)
                .init();
        // The 已订阅 tab reloads its channels on RESULT_OK, whichever way this screen closes.
        setResult(RESULT_OK);
        // Must run before the adapter is set, because VpMainAdapter reads the fragments array for
        // both its count and its pages.
        initFragments();
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        viewPagerMain.setOffscreenPageLimit(2);
        viewPagerMain.setAdapter(new VpMainAdapter(getSupportFragmentManager(), this));
        // Runs after the adapter so that tab clicks have a pager to move.
        initTabs();
    }

    private void initTabs() {
        // Both badges start hidden. Only the second tab's badge is ever shown, by setOptionalNum.
        tabViews[0] = new ProductOperationTabView(mContext)
                .setTabName("已选产品")
                .setProductNumberVisibility(View.GONE);
        tabViews[1] = new ProductOperationTabView(mContext)
                .setTabName("可选产品")
                .setProductNumberVisibility(View.GONE);
        // Tabs are added in page order, so a tab's position equals its PAGE_ index. The first tab
        // added is selected at once. This happens before the listener below exists, so that first
        // selection runs none of its steps.
        tabLayoutSwitch.addTab(tabLayoutSwitch.newTab().setCustomView(tabViews[0]));
        tabLayoutSwitch.addTab(tabLayoutSwitch.newTab().setCustomView(tabViews[1]));
        tabLayoutSwitch.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // When returning to the subscribed page, the optional page's current selection is
                // submitted first.
                if (tab.getPosition() == 0) {
                    ((OptionalProductFragment) fragments[1]).submitSelection();
                }
                if (tab.getPosition() == 1) {
                    //重置编辑状态
                    ((SubscribedProductFragment) fragments[0]).resetEditState();
                }
                // The pager is moved only after the fragment step above. The pager's index always
                // comes from the tab, never the reverse.
                viewPagerMain.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Replaces the default tab underline with IndicatorDrawable.
        IndicatorDrawable drawable = new IndicatorDrawable(mContext);
        tabLayoutSwitch.setSelectedTabIndicator(drawable);
    }

    private void initFragments() {
        // Creates fresh fragment instances on every call; the adapter and all casts refer to this
        // array.
        fragments = new Fragment[2];
        fragments[PAGE_SUBSCRIBED_PRODUCT] = SubscribedProductFragment.newInstance();
        fragments[PAGE_OPTIONAL_PRODUCT] = OptionalProductFragment.newInstance();
    }

    @OnClick(R.id.iv_finish)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_finish) {
            // On the first tab the subscribed fragment decides how to exit; on the second the
            // optional fragment confirms its additions. A position of -1 (no tab selected) falls
            // to default and does nothing.
            switch (tabLayoutSwitch.getSelectedTabPosition()) {
                case PAGE_SUBSCRIBED_PRODUCT:
                    //已选产品
                    ((SubscribedProductFragment) fragments[PAGE_SUBSCRIBED_PRODUCT]).handleExit();
                    break;
                case PAGE_OPTIONAL_PRODUCT:
                    //可选产品
                    ((OptionalProductFragment) fragments[PAGE_OPTIONAL_PRODUCT]).confirmAddProducts();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void requestData(int page) {
    }

    @Override
    public String getPageLevel() {
        // Fixed level "0" for this screen.
        return "0";
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Page i is fragments[i], and the count is the array length, 2.
     */
    class VpMainAdapter extends BasicViewPagerAdapter {

        public VpMainAdapter(FragmentManager fm, Context context) {
            super(fm, context);
        }

        @Override
        protected Fragment getFragment(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    /**
     * Sets the count outright and redraws. For example, init(3) shows "3".
     */
    public void initOptionalProductNum(int number) {
        optionalProductCount = number;
        setOptionalNum();
    }

    /**
     * Adds to the current count. For example, 3 plus 2 shows "5".
     */
    public void addOptionalProductNum(int number) {
        optionalProductCount = optionalProductCount + number;
        setOptionalNum();
    }

    /**
     * Lowers the count by one. Going from 1 to 0 hides the badge.
     */
    public void reduceOptionalProductNum() {
        optionalProductCount--;
        setOptionalNum();
    }

    /**
     * 可选产品tab设置已勾选的产品数
     *
     */
    public void setOptionalNum() {
        // Only exactly zero hides the badge. Any other value is shown as its decimal string.
        if (optionalProductCount == 0) {
            tabViews[PAGE_OPTIONAL_PRODUCT].setProductNumberVisibility(View.GONE);
        } else {
            tabViews[PAGE_OPTIONAL_PRODUCT]
                    .setProductNumberVisibility(View.VISIBLE)
                    .setProductNumber(String.valueOf(optionalProductCount));
        }
    }

    /**
     * 切换至可选产品
     *
     * @param requestData 是否需要请求数据
     */
    public void subscribedToOptional(boolean requestData) {
        ((OptionalProductFragment) fragments[PAGE_OPTIONAL_PRODUCT]).loadDataIfNeeded(requestData);
    }

    /**
     * 成功切换为已选
     */
    public void optionalToSubscribed() {
        ((SubscribedProductFragment) fragments[PAGE_SUBSCRIBED_PRODUCT]).requestData(1);
    }

    /**
     * Only the back key is intercepted. It routes to the same per-tab handlers as the finish icon
     * and returns true, so the default back handling never runs and closing is left to the
     * fragments.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (tabLayoutSwitch.getSelectedTabPosition()) {
                case PAGE_SUBSCRIBED_PRODUCT:
                    ((SubscribedProductFragment) fragments[PAGE_SUBSCRIBED_PRODUCT]).handleExit();
                    break;
                case PAGE_OPTIONAL_PRODUCT:
                    ((OptionalProductFragment) fragments[PAGE_OPTIONAL_PRODUCT]).confirmAddProducts();
                    break;
                default:
                    break;
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void selectedOne() {
        // Selecting tab 1 triggers the tab listener: the keyboard hides, the subscribed page's
        // edit state is reset and the pager moves. If tab 1 is already selected, only
        // onTabReselected runs, and it does nothing.
        tabLayoutSwitch.getTabAt(1).select();
    }
}
