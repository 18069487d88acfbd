/*
 * Shows one current-period topic as a sectioned list: a header row for the topic, followed by one
 * row per hot-spot item. initViewsAndEvents wires the refresh layout, the adapter over the
 * sections list, a styled footer and item taps, then makes the first request; pull-to-refresh
 * repeats that same request. The presenter's result arrives in getCurrentList, which stores the
 * model for sharing, flattens it through buildSections and shows or hides the share icon.
 * showFailedError also hides sharing, and stopRefresh ends the refresh animation. onDestroy shuts
 * down the single-thread executor that getCurrentList submits work to.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.ChainAnalysisCurrentModel;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryBean;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryModel;
import com.taldelia.shihuatong.presenter.ChainAnalysisPresenter;
import com.taldelia.shihuatong.presenter.IChainAnalysisView;
import com.taldelia.shihuatong.ui.adapter.ChainAnalysisCurrentAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 当期话题
 */
@CreatePresenter(presenter = ChainAnalysisPresenter.class)
public class ChainAnalysisCurrentActivity extends BaseMvpActivity implements IChainAnalysisView, OnRefreshLoadMoreListener {

    /**
     * Visible only after a load that returned data; getCurrentList and showFailedError set it to
     * INVISIBLE otherwise.
     */
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.csl_top)
    ConstraintLayout cslTop;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @PresenterVariable
    private ChainAnalysisPresenter presenter;

    /**
     * The only type requestData handles; both the first load and pull-to-refresh pass it, so any
     * other value does nothing.
     */
    private static final int REFRESH_TYPE = 0;

    /**
     * Read from the launch extras in getBundleExtras and sent to the presenter on every request;
     * it stays 0 when the key is absent.
     */
    private int specialManageId;
    /**
     * Only chooses the page name returned by getPageName.
     */
    private boolean isNew;
    /**
     * getCurrentList swaps in a fresh list before every rebuild and hands it to the adapter, so
     * this field and the adapter's data stay the same list after each load.
     */
    private List<ChainAnalysisCurrentModel.SectionBean> sections = new ArrayList<>();
    private ChainAnalysisCurrentAdapter adapter;
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    /**
     * Holds the last non-null result. A later null response leaves it unchanged but hides the
     * share icon, so the share click cannot reach the stale model.
     */
    private ChainAnalysisCurrentModel currentModel;
    /**
     * Shut down and set to null in onDestroy; getCurrentList checks for null before submitting
     * work.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Runnable preloadTask = new Runnable() {
        @Override
        public void run() {
            try {
                // 目前只读取当前数据
                ChainAnalysisCurrentModel model = currentModel;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void initViewsAndEvents() {
        ImmersionBar.with(this).reset().fitsSystemWindows(false).statusBarDarkFont(true).fullScreen(false).navigationBarColor(android.R.color.white).init();
        // With load-more off, only onRefresh fires from this layout.
        srlContent.setEnableLoadMore(false);
        srlContent.setOnRefreshLoadMoreListener(this);          //设置监听 会回调onRefresh onLoadMore
        adapter = new ChainAnalysisCurrentAdapter(sections);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);

        // Inflated with no parent because the adapter attaches it as the list footer.
        View footer = View.inflate(this, R.layout.chain_analysis_footer_view, null);
        FontTextView tvTitle = footer.findViewById(R.id.tv_title);
        SpannableString spanString = new SpannableString("恒远专题 | 重点链条 周六分析");
        // Styles only characters 0 to 3, the first four characters before the space and bar, with
        // 13dp text and FontManager typeface 2; the rest keeps the view's own style.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(ScreenUtils.dpToPx(13.0F));
                ds.setTypeface(FontManager.getInstance().getTypeface(2));
            }
        }, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spanString);
        adapter.setFooterView(footer);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The list mixes topic header rows and hot-spot rows; taps on headers, or on
                // positions with no item, are ignored.
                ChainAnalysisCurrentModel.SectionBean sectionBean = (ChainAnalysisCurrentModel.SectionBean) adapter.getItem(position);
                if (sectionBean == null || sectionBean.isHeader) {
                    return;
                }

                // The detail screen opens only when checkAndLogin returns true.
                if (checkAndLogin()) {
                    ChainAnalysisHistoryBean.HotSpotListBean spotListBean = sectionBean.t;
                    // Hot-spot rows without a URL do nothing when tapped.
                    if (spotListBean != null && !StringUtils.isEmpty(spotListBean.getUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", spotListBean);
                        readyGo(ChainAnalysisDetailActivity.class, bundle);
                    }
                }
            }
        });

        requestData(REFRESH_TYPE);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // Both getInt and getBoolean return defaults (0 and false) when a key is missing.
            specialManageId = extras.getInt("specialManageId");
            isNew = extras.getBoolean("isNew");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_chain_analysis_current;
    }

    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }

    @Override
    public void requestData(int type) {
        switch (type) {
            case REFRESH_TYPE:
                presenter.getCurrentList(specialManageId);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Share needs a loaded model, because the whole model is passed to the share
                // screen.
                if (currentModel == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", currentModel);
                readyGo(ChainAnalysisShareActivity.class, bundle);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Appends one header row per model, followed by its hot-spot rows, to sections without
     * clearing it first, so the caller must reset sections. Example: one model with 3 hot spots
     * yields 4 rows (header, item, item, item), and only the third item is flagged as last. A
     * model with a null or empty list yields just its header.
     */
    private void buildSections(List<ChainAnalysisCurrentModel> data) {
        List<ChainAnalysisCurrentModel.SectionBean> allData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ChainAnalysisCurrentModel bean = data.get(i);
            ChainAnalysisCurrentModel.SectionBean sectionBean = new ChainAnalysisCurrentModel.SectionBean(true, bean.getSpecialName());
            sectionBean.setNew(bean.isIsNew());
            sectionBean.setSpecialManageId(bean.getSpecialManageId());
            sectionBean.setSpecialName(bean.getSpecialName());
            sectionBean.setBannerUrl(bean.getBannerUrl());
            sectionBean.setCreateTime(bean.getCreateTime());
            allData.add(sectionBean);
            List<ChainAnalysisHistoryBean.HotSpotListBean> hotSpotList = bean.getCurrentList();
            if (hotSpotList != null && hotSpotList.size() > 0) {
                for (int j = 0; j < hotSpotList.size(); j++) {
                    ChainAnalysisHistoryBean.HotSpotListBean hotSpotListBean = hotSpotList.get(j);
                    ChainAnalysisCurrentModel.SectionBean section = new ChainAnalysisCurrentModel.SectionBean(hotSpotListBean);
                    if (j == hotSpotList.size() - 1) {
                        // The flag is set on the hot-spot bean itself, not on the section wrapper
                        // that holds it.
                        hotSpotListBean.setLastInSection(true);
                    }
                    allData.add(section);
                }
            }
        }
        sections.addAll(allData);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData(REFRESH_TYPE);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void getHistoryList(ChainAnalysisHistoryModel currentModel) {

    }

    @Override
    public void getCurrentList(ChainAnalysisCurrentModel currentModel) {
        // The single model is wrapped in a list so buildSections can treat it like any list of
        // topics.
        List<ChainAnalysisCurrentModel> data = new ArrayList<>();
        if (null != currentModel) {
            this.currentModel = currentModel;
            Date date = new Date();
            date.setTime(this.currentModel.getCreateTime());
            data.add(currentModel);

            if (executor != null && null != preloadTask) {
                executor.execute(preloadTask);
            }
        }

        // A fresh list here stops rows from the previous load being duplicated, since
        // buildSections only appends.
        sections = new ArrayList<>();
        if (!Tools.isEmpty(data)) {
            ivShare.setVisibility(View.VISIBLE);
            buildSections(data);
            adapter.setNewData(sections);
        } else {
            // A null result clears the rows and shows the shared empty view.
            ivShare.setVisibility(View.INVISIBLE);
            adapter.setNewData(null);
            adapter.setEmptyView(Tools.getEmptyView(this));
        }
    }

    @Override
    public void showFailedError(String error) {
        super.showFailedError(error);
        // Sharing is hidden on failure even if an earlier model is still held.
        ivShare.setVisibility(View.INVISIBLE);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        if (srlContent != null) {
            // Both are finished, so whichever gesture started the request stops animating.
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (executor != null && !executor.isShutdown()) {
            // Set to null afterwards, so a late getCurrentList skips submitting work to a stopped
            // executor.
            executor.shutdownNow();
            executor = null;
        }
    }

    @Override
    public String getPageId() {
        return "101020001";
    }

    @Override
    public String getPageType() {
        return "101";
    }

    @Override
    public String getPageName() {
        // isNew true selects the first label, and false selects the second.
        String pageName = isNew ? "本期话题" : "往期话题";
        return pageName;
    }
}
