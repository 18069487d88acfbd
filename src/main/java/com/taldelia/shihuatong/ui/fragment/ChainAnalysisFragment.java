/*
 * Shows the paged list of chain-analysis issues in a pull-to-refresh list, and opens an issue or
 * one of its articles when a row is tapped. Loading starts lazily through requestData, which asks
 * the presenter for currentPage. The presenter answers through getHistoryList, which flattens each
 * issue into a header row plus its hot-spot rows in sections and hands that list to the adapter.
 * Pull-to-refresh goes back to page 1, and load-more asks for the page after currentPage.
 * currentPage only moves once a response is applied, and stopRefresh ends both the refresh and the
 * load-more spinners.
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
import com.taldelia.shihuatong.presenter.ChainAnalysisPresenter;
import com.taldelia.shihuatong.presenter.IChainAnalysisView;
import com.taldelia.shihuatong.ui.activity.ChainAnalysisCurrentActivity;
import com.taldelia.shihuatong.ui.activity.ChainAnalysisDetailActivity;
import com.taldelia.shihuatong.ui.adapter.ChainAnalysisHistoryAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Special-report tab with the paged chain-analysis issues: each issue is a header row followed by
 * its hot-spot rows. Headers open the issue (ChainAnalysisCurrentActivity), rows open the article.
 */
@CreatePresenter(presenter = {ChainAnalysisPresenter.class})
public class ChainAnalysisFragment extends BaseLazyMvpFragment
        implements IChainAnalysisView, OnRefreshLoadMoreListener {

    // This is the only request type the fragment handles; requestData ignores any other value.
    private static final int HISTORY_REQUEST_TYPE = 0;

    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @PresenterVariable
    private ChainAnalysisPresenter presenter;
    // Holds the page of the last applied response and starts at 1; onLoadMore asks for currentPage
    // + 1, and getHistoryList overwrites it with the page the server reports.
    private int currentPage = 1;
    private ChainAnalysisHistoryAdapter adapter;
    // Flattened rows behind the adapter; each page-1 response replaces it with a new list, and
    // later pages append to it.
    private List<ChainAnalysisHistoryBean.SectionBean> sections = new ArrayList<>();

    public static ChainAnalysisFragment newInstance() {
        return new ChainAnalysisFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_chain_analysis;
    }

    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }

    @Override
    protected void initViewsAndEvents() {
        // With auto load-more on, reaching the bottom of the list calls onLoadMore without a pull.
        srlContent.setEnableAutoLoadMore(true);
        srlContent.setOnRefreshLoadMoreListener(this);

        adapter = new ChainAnalysisHistoryAdapter(sections);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(adapter);
        View footView = View.inflate(mContext, R.layout.chain_analysis_footer_view, null);
        FontTextView tvTitle = footView.findViewById(R.id.tv_title);
        SpannableString stringSpan = new SpannableString("示例专题 | 重点链条 周六分析");
        // The span runs from character 0 to 4 with the end exclusive, so only the first four
        // characters get 13dp text and typeface index 2 from FontManager; the rest of the text
        // keeps the view's own style.
        stringSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

            }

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
            // Rows are either issue headers or hot-spot rows; a null item ends the click with no
            // action.
            ChainAnalysisHistoryBean.SectionBean sectionBean = (ChainAnalysisHistoryBean.SectionBean) adapter1.getItem(position);
            if (sectionBean == null) {
                return;
            }
            // A header logs the click with a label chosen by isNew, then opens the issue page with
            // its id and isNew flag.
            if (sectionBean.isHeader) {
                //点击头部的，进入本期/往期的界面
                if (sectionBean.isNew()) {
                    AnsAgent.trackTypedButtonClick(this, "2050", "链条分析分享本期/往期", "12", "链条分析本期");
                } else {
                    AnsAgent.trackTypedButtonClick(this, "2050", "链条分析分享本期/往期", "13", "链条分析往期");
                }
                Bundle bundle = new Bundle();
                bundle.putInt("specialManageId", sectionBean.getSpecialManageId());
                bundle.putBoolean("isNew", sectionBean.isNew());
                readyGo(ChainAnalysisCurrentActivity.class, bundle);
            } else if (checkAndLogin()) {
                //点击热点新闻
                ChainAnalysisHistoryBean.HotSpotListBean bean = sectionBean.t;
                // A hot-spot row opens only when checkAndLogin returned true and the bean has a
                // non-empty url; the whole bean is passed as a Serializable under "data".
                if (bean != null && !StringUtils.isEmpty(bean.getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    readyGo(ChainAnalysisDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // The superclass runs first, then currentPage is requested, which is page 1 on the first
        // load.
        super.lazyLoadData();
        requestData(HISTORY_REQUEST_TYPE);
    }

    @Override
    public void requestData(int i) {
        if (i == HISTORY_REQUEST_TYPE) {
            presenter.getHistoryList(currentPage);
        }
    }

    // One header row per issue, then its hot-spot rows; the last row of an issue is marked.
    private void appendSections(List<ChainAnalysisHistoryBean> beans) {
        for (ChainAnalysisHistoryBean bean : beans) {
            // The header carries the issue's name, isNew flag, banner and id, which the header
            // click reads back.
            ChainAnalysisHistoryBean.SectionBean sectionBean = new ChainAnalysisHistoryBean.SectionBean(true, bean.getSpecialName());
            sectionBean.setNew(bean.isIsNew());
            sectionBean.setSpecialName(bean.getSpecialName());
            sectionBean.setBannerUrl(bean.getBannerUrl());
            sectionBean.setSpecialManageId(bean.getSpecialManageId());
            sections.add(sectionBean);
            List<ChainAnalysisHistoryBean.HotSpotListBean> hotSpotList = bean.getHotSpotList();
            if (hotSpotList != null) {
                for (int i = 0; i < hotSpotList.size(); i++) {
                    ChainAnalysisHistoryBean.HotSpotListBean hotSpotListBean = hotSpotList.get(i);
                    // Example: with three hot spots, indexes 0 and 1 get false and index 2 gets
                    // true. An issue whose list is null yields a header row alone.
                    hotSpotListBean.setLastInSection(i == hotSpotList.size() - 1);
                    sections.add(new ChainAnalysisHistoryBean.SectionBean(hotSpotListBean));
                }
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // currentPage is not advanced here; it only changes when getHistoryList applies the
        // response, so a failed load-more leaves it unchanged and the next try asks for the same
        // page.
        presenter.getHistoryList(currentPage + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting before requestData makes the refresh ask for page 1, whose response replaces
        // the whole list.
        currentPage = 1;
        requestData(HISTORY_REQUEST_TYPE);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // unbind sets srlContent to null, so the spinners are only stopped while the view is
        // bound.
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    @Override
    public void getCurrentList(ChainAnalysisCurrentModel currentModel) {

    }

    @Override
    public void getHistoryList(ChainAnalysisHistoryModel model) {
        // A null model is ignored, which leaves currentPage and the no-more-data state as they
        // were.
        if (model == null) {
            return;
        }
        if (model.getPageNum() == 1) {
            // A fresh list is built instead of clearing the old one, and setNewData then points
            // the adapter at it.
            sections = new ArrayList<>();
            if (!Tools.isEmpty(model.getSpecialManageList())) {
                appendSections(model.getSpecialManageList());
                adapter.setNewData(sections);
            } else {
                //空布局设置显示
                adapter.setNewData(null);
                adapter.setEmptyView(Tools.getEmptyView(mContext));
            }
        } else if (!Tools.isEmpty(model.getSpecialManageList())) {
            // A later page with no issues adds no rows, but its page number still updates
            // currentPage below.
            appendSections(model.getSpecialManageList());
            adapter.setNewData(sections);
        }
        // currentPage follows the page the server reports. Example: with pages 3, pageNum 3 marks
        // no more data, while pageNum 2 resets the flag so load-more can fire again.
        currentPage = model.getPageNum();
        if (currentPage >= model.getPages()) {
            srlContent.finishLoadMoreWithNoMoreData();
        } else {
            srlContent.resetNoMoreData();
        }
    }
}
