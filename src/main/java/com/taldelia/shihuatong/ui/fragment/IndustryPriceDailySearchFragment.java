/*
 * Shows the hot search keywords for daily price articles and forwards a chosen keyword to the
 * hosting search activity. When the fragment loads lazily, it asks the presenter for the hot
 * words. The presenter returns them as one comma-separated string to getHotSearch, which splits
 * the string into chips in a flow layout. Tapping a chip goes through a callback to searchKeyword,
 * which records the search, hides the keyboard and calls the activity's goSearch. The other view
 * callbacks are left empty because this screen only uses the hot words.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.KeyboardUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.IndustryPriceDailyChannelModel;
import com.taldelia.shihuatong.model.IndustryPriceDailyModel;
import com.taldelia.shihuatong.presenter.IIndustryPriceDailyView;
import com.taldelia.shihuatong.presenter.IndustryPriceDailyPresenter;
import com.taldelia.shihuatong.ui.activity.IndustryPriceDailySearchActivity;
import com.taldelia.shihuatong.ui.adapter.IndustryPriceDailyHotSearchAdapter;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@CreatePresenter(presenter = IndustryPriceDailyPresenter.class)
public class IndustryPriceDailySearchFragment extends BaseMvpFragment implements IIndustryPriceDailyView {

    @BindView(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @BindView(R.id.fl_hotsearch)
    FlowLayout flHotsearch;
    @PresenterVariable
    private IndustryPriceDailyPresenter presenter;
    /**
     * This is replaced wholesale on each response, by a fixed-size list from Arrays.asList.
     */
    private List<String> hotSearchWords = new ArrayList<>();
    private IndustryPriceDailyHotSearchAdapter hotSearchAdapter;
    /**
     * This is the only request type that requestData acts on.
     */
    private static final int REQUEST_HOT_SEARCH = 0;

    public static IndustryPriceDailySearchFragment newInstance() {
        Bundle args = new Bundle();
        IndustryPriceDailySearchFragment fragment = new IndustryPriceDailySearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        // No view is given as the loading target.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_industry_price_daily_search;
    }

    @Override
    public void requestData(int type) {
        if (type == REQUEST_HOT_SEARCH) {
            presenter.getHotSearch();
        }
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestData(REQUEST_HOT_SEARCH);
    }

    @Override
    public void getHotSearch(String hotSearchWord) {
        // A null or empty response leaves the panel as it was, so the hot search area is shown
        // only after a non-empty reply.
        if (!StringUtils.isEmpty(hotSearchWord)) {
            llHotSearch.setVisibility(View.VISIBLE);
            // Each comma-separated piece becomes one chip, in order and with its spaces kept. For
            // example, "a,b" gives two chips, and "a,,b" gives an empty middle chip.
            hotSearchWords = Arrays.asList(hotSearchWord.split(","));
            // A new adapter is built on every response and replaces the old one on the flow
            // layout.
            hotSearchAdapter = new IndustryPriceDailyHotSearchAdapter();
            hotSearchAdapter.setCallback(new WeakCallback(this));
            flHotsearch.setAdapter(hotSearchAdapter);
            hotSearchAdapter.replaceItems(hotSearchWords);
        }
    }

    public void searchKeyword(String keyword) {
        // Empty keywords are ignored, so nothing is tracked and no search is started.
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        // There is no activity once the fragment is detached, and in that case the tap is dropped.
        if (getActivity() != null) {
            AnsAgent.trackTextSearch(this, keyword, "资讯搜索", "文章");
            KeyboardUtils.hideSoftInput(getActivity());
            ((IndustryPriceDailySearchActivity) getActivity()).goSearch(keyword);
        }
    }

    /**
     * Holds the fragment weakly and gives up when it has been collected. Otherwise it passes the
     * keyword to searchKeyword.
     */
    private class WeakCallback implements IndustryPriceDailyHotSearchAdapter.Callback {
        private final WeakReference<IndustryPriceDailySearchFragment> fragmentRef;

        public WeakCallback(IndustryPriceDailySearchFragment fragment) {
            fragmentRef = new WeakReference<IndustryPriceDailySearchFragment>(fragment);
        }

        @Override
        public void onKeywordSelected(String keyword) {
            if (fragmentRef.get() == null) {
                return;
            }
            searchKeyword(keyword);
        }
    }

    @Override
    public void checkAuth(Boolean auth) {

    }

    @Override
    public void getInformations(IndustryPriceDailyModel model) {

    }

    @Override
    public void getChannelTabs(List<IndustryPriceDailyChannelModel> tabsList) {

    }
}
