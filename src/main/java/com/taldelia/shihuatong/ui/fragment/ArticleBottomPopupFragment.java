/*
 * Shows a tab strip over a pager of article price entries, taken from a PriceListModel passed in
 * the fragment arguments under the key "model". newInstance stores the model, and
 * initViewsAndEvents reads it back once the views are bound. It then hands the model to
 * showPriceList, which copies the entries, builds the pager adapter and links the TabLayout to the
 * ViewPager. setupTabs then puts the adapter's header view into each tab. The selected tab is
 * styled with typeface 2 at 18sp and the others with typeface 1 at 16sp, and a listener keeps this
 * styling in step as the selection changes.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.ArticlePriceModel;
import com.taldelia.shihuatong.model.PriceListModel;
import com.taldelia.shihuatong.ui.adapter.ArticleDetailPriceAdpter;
import com.taldelia.shihuatong.ui.view.IndicatorDrawable;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class ArticleBottomPopupFragment extends BaseMvpFragment {

    @BindView(R.id.tl_product_tabs)
    TabLayout tlProductTabs;
    @BindView(R.id.view_pager_main)
    ViewPager viewPagerMain;

    private ArticleDetailPriceAdpter priceAdapter;
    private PriceListModel priceListModel;
    private List<ArticlePriceModel> articlePriceList = new ArrayList<>();

    /**
     * The model goes into the argument Bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static ArticleBottomPopupFragment newInstance(PriceListModel priceList) {
        Bundle args = new Bundle();
        args.putParcelable("model", priceList);
        ArticleBottomPopupFragment fragment = new ArticleBottomPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_article_bottom_popup;
    }

    @Override
    protected View getLoadingTargetView() {
        return viewPagerMain;
    }

    @Override
    protected void initViewsAndEvents() {
        // 底部价格弹出层
        Bundle bundle = getArguments();
        // With no arguments nothing is filled in, and even the empty state is not shown.
        if (null != bundle) {
            priceListModel = bundle.getParcelable("model");
            showPriceList(priceListModel);
        }

    }

    private void showPriceList(PriceListModel model) {
        // The list is cleared first so that a repeated call does not append to entries left from
        // an earlier model.
        articlePriceList.clear();
        // A null model or an empty priceList takes the showEmpty branch instead of building tabs.
        if (null != model && !Tools.isEmpty(model.priceList)) {
            articlePriceList.addAll(model.priceList);

            // 填充到页面上
            priceAdapter = new ArticleDetailPriceAdpter(getChildFragmentManager(), articlePriceList, mContext);
            // The adapter was built with the child fragment manager, so any fragments it creates
            // are owned by this fragment.
            viewPagerMain.setAdapter(priceAdapter);
            // This creates one tab per adapter page, and it has to run before setupTabs, which
            // loops over getTabCount.
            tlProductTabs.setupWithViewPager(viewPagerMain);
            setupTabs();
        } else {
            showEmpty();
        }
    }

    private void setupTabs() {
        IndicatorDrawable drawable = new IndicatorDrawable(70, mContext, false);
        tlProductTabs.setSelectedTabIndicator(drawable);
        // Tab 0 is already selected at this point, so it gets the selected style here, because the
        // listener added below fires only on later changes.
        for (int i = 0; i < tlProductTabs.getTabCount(); i++) {
            final View view = priceAdapter.getHeaderView(i);
            TabLayout.Tab tab = tlProductTabs.getTabAt(i);
            tab.setCustomView(view);
            // The header view must contain tv_item_header, or findViewById returns null and the
            // casts below fail.
            TextView textView = (TextView) tlProductTabs.getTabAt(i).getCustomView().findViewById(R.id.tv_item_header);
            if (i == 0) {
                textView.setTypeface(FontManager.getInstance().getTypeface(2));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                textView.setTypeface(FontManager.getInstance().getTypeface(1));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }

        // These callbacks mirror the initial styling: typeface 2 at 18sp for the newly selected
        // tab and typeface 1 at 16sp for the tab that lost selection.
        tlProductTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_item_header);
                textView.setTypeface(FontManager.getInstance().getTypeface(2));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.invalidate();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_item_header);
                textView.setTypeface(FontManager.getInstance().getTypeface(1));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.invalidate();
            }

            // Reselecting leaves the styling unchanged because the tab already carries the
            // selected look.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Nothing is fetched here, because all data arrives through the arguments.
     */
    @Override
    public void requestData(int action) {

    }
}
