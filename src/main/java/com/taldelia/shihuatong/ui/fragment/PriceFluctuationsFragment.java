/*
 * Shows a paged list of history issues loaded lazily through PriceFluctuationsPresenter, with each
 * issue as a header row followed by its hot-spot rows. The first lazy load and pull-to-refresh
 * request page currentPage, while load-more asks for the page after it. The presenter answers
 * through getHistoryList, which rebuilds the list on page 1, appends on later pages and sets the
 * no-more-data state from the page count. Tapping a header opens PriceFluctuationsCurrentActivity;
 * tapping a hot-spot row with a URL opens ChainAnalysisDetailActivity, but only after
 * checkAndLogin succeeds.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.ChainAnalysisCurrentModel;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryBean;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryModel;
import com.taldelia.shihuatong.model.PriceFluctuationsAnalysisModel;
import com.taldelia.shihuatong.model.PriceFluctuationsRankingModel;
import com.taldelia.shihuatong.presenter.IPriceFluctuationsView;
import com.taldelia.shihuatong.presenter.PriceFluctuationsPresenter;
import com.taldelia.shihuatong.ui.activity.ChainAnalysisDetailActivity;
import com.taldelia.shihuatong.ui.activity.PriceFluctuationsCurrentActivity;
import com.taldelia.shihuatong.ui.adapter.PriceFluctuationsAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {PriceFluctuationsPresenter.class})
public class PriceFluctuationsFragment extends BaseLazyMvpFragment
        implements IPriceFluctuationsView, OnRefreshLoadMoreListener {

    // The only request type requestData acts on; any other value does nothing.
    private static final int HISTORY_REQUEST_TYPE = 0;

    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @PresenterVariable
    private PriceFluctuationsPresenter presenter;
    // Starts at 1. After each history response it holds the page number the response reports, not
    // the one that was asked for.
    private int currentPage = 1;
    private PriceFluctuationsAdapter adapter;
    // The rows the adapter shows. A page-1 response replaces this with a new list, so any
    // reference to the old list no longer matches the adapter after a refresh.
    private List<ChainAnalysisHistoryBean.SectionBean> sections = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_chain_analysis;
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading state is shown over the refresh layout.
        return srlContent;
    }

    @Override
    protected void initViewsAndEvents() {
        // Lets the refresh layout call onLoadMore by itself when the list is scrolled to the end,
        // as well as on a pull-up.
        srlContent.setEnableAutoLoadMore(true);
        srlContent.setOnRefreshLoadMoreListener(this);

        adapter = new PriceFluctuationsAdapter(sections);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(adapter);
        View footView = View.inflate(mContext, R.layout.chain_analysis_footer_view, null);
        FontTextView tvTitle = footView.findViewById(R.id.tv_title);
        // Only characters 0 to 4, the text before the separator, get the span's style; the rest
        // keeps the text view's own style.
        SpannableString stringSpan = new SpannableString("示例数据 | 价格异动");
        stringSpan.setSpan(new ClickableSpan() {
            // The click handler is empty, so the span is used only for its styling.
            @Override
            public void onClick(View view) {

            }

            // Not calling super skips ClickableSpan's default link colour and underline, leaving
            // only the 13 dp size and font 2.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(ScreenUtils.dpToPx(13.0F));
                Typeface typeFace = FontManager.getInstance().getTypeface(2);
                ds.setTypeface(typeFace);
            }
        }, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(stringSpan);
        adapter.setFooterView(footView);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Rows are SectionBean objects, and isHeader separates issue headers from hot-spot
            // rows.
            ChainAnalysisHistoryBean.SectionBean sectionBean = (ChainAnalysisHistoryBean.SectionBean) adapter1.getItem(position);
            if (sectionBean != null) {
                if (sectionBean.isHeader) {
                    //点击头部的，进入分享本期/往期的界面
                    if (sectionBean.isNew()) {
                        //本期
                        AnsAgent.trackTypedButtonClick(this, "2050", "链条分析分享本期/往期", "12", "链条分析本期");
                    } else {
                        //往期
                        AnsAgent.trackTypedButtonClick(this, "2050", "链条分析分享本期/往期", "13", "链条分析往期");
                    }
                    // The next screen receives the issue id and whether this is the current issue.
                    Bundle bundle = new Bundle();
                    bundle.putInt("specialManageId", sectionBean.getSpecialManageId());
                    bundle.putBoolean("isNew", sectionBean.isNew());
                    readyGo(PriceFluctuationsCurrentActivity.class, bundle);
                } else {
                    // Hot-spot rows open only when checkAndLogin returns true.
                    if (checkAndLogin()) {
                        //点击热点新闻
                        ChainAnalysisHistoryBean.HotSpotListBean bean = sectionBean.t;
                        if (bean != null) {
                            // Rows whose URL is null or empty are ignored; otherwise type 1 is
                            // sent along with the whole bean.
                            if (!StringUtils.isEmpty(bean.getUrl())) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                bundle.putSerializable("data", bean);
                                readyGo(ChainAnalysisDetailActivity.class, bundle);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // The first load requests currentPage, which is 1 unless a response has already moved it.
        requestData(HISTORY_REQUEST_TYPE);
    }

    @Override
    public void requestData(int i) {
        if (i == HISTORY_REQUEST_TYPE) {
            // The results come back later through getHistoryList.
            presenter.getHistoryList(currentPage);
        }
    }

    // Flattens issues into rows: one header per issue, then one row per hot spot, with the last
    // hot spot of each issue marked. Example: issues with 3 and 0 hot spots give a header, 3 rows
    // and a header, five rows in all. A null or empty hot-spot list yields only the header. Rows
    // are appended to sections and never replace it.
    private void appendSections(List<ChainAnalysisHistoryBean> beans) {
        List<ChainAnalysisHistoryBean.SectionBean> localList = new ArrayList<>();
        for (int j = 0; j < beans.size(); j++) {
            ChainAnalysisHistoryBean bean = beans.get(j);
            ChainAnalysisHistoryBean.SectionBean sectionBean = new ChainAnalysisHistoryBean.SectionBean(true, bean.getSpecialName());
            sectionBean.setNew(bean.isIsNew());
            sectionBean.setSpecialName(bean.getSpecialName());
            sectionBean.setBannerUrl(bean.getBannerUrl());
            sectionBean.setSpecialManageId(bean.getSpecialManageId());
            localList.add(sectionBean);
            List<ChainAnalysisHistoryBean.HotSpotListBean> hotSpotList = bean.getHotSpotList();
            if (hotSpotList != null) {
                if (hotSpotList.size() > 0) {
                    ChainAnalysisHistoryBean.HotSpotListBean hotSpotListBean;
                    for (int i = 0; i < hotSpotList.size(); i++) {
                        hotSpotListBean = hotSpotList.get(i);
                        ChainAnalysisHistoryBean.SectionBean t = new ChainAnalysisHistoryBean.SectionBean(hotSpotListBean);
                        //标记最后一项
                        if (i == hotSpotList.size() - 1) {
                            // The flag is set on the hot-spot bean itself, after its row has been
                            // created.
                            hotSpotListBean.setLastInSection(true);
                        }
                        localList.add(t);
                    }
                }
            }
        }

        sections.addAll(localList);
    }

    // If a response never arrives, currentPage stays the same, so the next load-more asks for the
    // same page again.
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is requested without changing currentPage. getHistoryList later
        // overwrites currentPage with the page number in the response.
        presenter.getHistoryList(currentPage + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response take the rebuild branch of getHistoryList.
        currentPage = 1;
        requestData(HISTORY_REQUEST_TYPE);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // Guards against the refresh layout being null, such as once views are unbound. Both
        // finish calls run, so whichever animation is active stops.
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    public static PriceFluctuationsFragment newInstance() {
        return new PriceFluctuationsFragment();
    }

    // The current-issue, analysis and ranking callbacks do nothing here; only history results are
    // used.
    @Override
    public void getCurrentList(ChainAnalysisCurrentModel model) {

    }

    // Uses the page number in the response, not the one requested, to choose between rebuilding
    // and appending.
    @Override
    public void getHistoryList(ChainAnalysisHistoryModel model) {
        if (model.getPageNum() == 1) {
            // A fresh list drops the earlier pages, and setNewData then hands it to the adapter.
            sections = new ArrayList<>();
            if (!Tools.isEmpty(model.getSpecialManageList())) {
                appendSections(model.getSpecialManageList());
                adapter.setNewData(sections);
            } else {
                //空布局设置显示
                adapter.setNewData(null);
                adapter.setEmptyView(Tools.getEmptyView(mContext));
            }
        } else {
            // A later page with no entries leaves the rows untouched but still updates the paging
            // state below.
            if (!Tools.isEmpty(model.getSpecialManageList())) {
                appendSections(model.getSpecialManageList());
                adapter.setNewData(sections);
            }
        }
        currentPage = model.getPageNum();
        // Example: pageNum 3 of 3 pages stops load-more with a no-more-data state, while pageNum 2
        // of 3 re-enables it, which matters after a refresh.
        if (currentPage >= model.getPages()) {
            srlContent.finishLoadMoreWithNoMoreData();
        } else {
            srlContent.resetNoMoreData();
        }
    }

    @Override
    public void getPriceAnalysis(PriceFluctuationsAnalysisModel model) {

    }

    @Override
    public void getRankingFallList(List<PriceFluctuationsRankingModel> models) {

    }

    @Override
    public void getRankingRiseList(List<PriceFluctuationsRankingModel> models) {

    }

}
