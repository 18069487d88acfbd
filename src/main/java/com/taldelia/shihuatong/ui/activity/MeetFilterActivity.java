/*
 * Shows a paged two-column feed of summit entries under a header holding three filter groups
 * (industry, time range, type), plus a sort bar that fades in as the list scrolls and opens the
 * same filters in a popup. On start it asks the presenter for the filter groups and for the first
 * feed page, and the presenter answers through getMeetFilterHead and getMeetFilterFeed. The fields
 * labelType, modeType, startDate, endDate, dateCode and pageNo are shared state: each selection
 * callback updates its group, resets pageNo to 1 and requests the feed again, while refresh and
 * load-more change only pageNo.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.MeetFeedBean;
import com.taldelia.shihuatong.model.MeetFilterHeadBean;
import com.taldelia.shihuatong.model.MeetFilterHeadDateBean;
import com.taldelia.shihuatong.model.MeetFilterHeadModel;
import com.taldelia.shihuatong.model.MeetFilterModel;
import com.taldelia.shihuatong.presenter.IMeetFilterView;
import com.taldelia.shihuatong.presenter.MeetFilterFeedPresenter;
import com.taldelia.shihuatong.ui.adapter.MeetFilterFeedAdapter;
import com.taldelia.shihuatong.ui.adapter.MeetFilterHeadAdapter;
import com.taldelia.shihuatong.ui.view.MeetFilterPopUpView;
import com.taldelia.shihuatong.ui.view.ScrollGridLayoutManager;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：行业峰会筛选、分类界面
 */
@CreatePresenter(presenter = {MeetFilterFeedPresenter.class})
public class MeetFilterActivity extends BaseMvpActivity<MeetFilterFeedPresenter> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, IMeetFilterView, MeetFilterHeadAdapter.OnSelectFilterListener, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_title)
    FontTextView tvTitle;
    @BindView(R.id.tv_sort)
    FontTextView tvSort;
    @BindView(R.id.rcv_meet_feed)
    RecyclerView rcvMeetFeed;
    @BindView(R.id.srl_meet_filter)
    SmartRefreshLayout srlMeetFilter;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;
    @BindView(R.id.view)
    View view;

    // initFeedList must create this before initHeaderView runs, because the header is attached to
    // it; initViewsAndEvents keeps that order.
    private MeetFilterFeedAdapter feedAdapter;
    private MeetFilterHeadAdapter headAdapter;
    private ScrollGridLayoutManager gridLayoutManager;

    // Current filter values sent with every feed request; the empty defaults match the default
    // "all" entries built in getMeetFilterHead, whose id and date values are empty.
    private String labelType = "";
    private String modeType = "";
    private String startDate = "";
    private String endDate = "";
    private String dateCode = "";
    // One-based page number; getMeetFilterFeed treats page 1 as a replacement of the list and any
    // later page as an append.
    private int pageNo = 1;

    // Reused by appendFilterName, which empties it at the start of each call.
    private StringBuilder filterNameBuilder = new StringBuilder();
    // Display names of the current selections; the defaults equal the labels appendFilterName
    // skips, so all three at default give the fallback label.
    private String industryName = "全部行业";
    private String dateName = "全部时间";
    private String modeName = "全部类型";

    private List<MeetFeedBean> feedList = new ArrayList<>();
    @PresenterVariable
    private MeetFilterFeedPresenter presenter;

    // Flags understood by requestData: feedRequest loads one page with the current filters,
    // headRequest loads the filter groups.
    private final int feedRequest = 1;
    private final int headRequest = 2;
    // Built on the first tap of the sort bar and reused afterwards, with its selection refreshed
    // from the current filter fields.
    MeetFilterPopUpView popUpView;

    @Override
    public void requestData(int requestFlag) {
        switch (requestFlag) {
            case feedRequest:
                // Reads the filter fields at call time, so every caller sets them before
                // requesting.
                presenter.getMeetFilterFeed(labelType, modeType, startDate, endDate, dateCode, pageNo);
                break;
            case headRequest:
                presenter.getMeetFilterHead();
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_meet_filter;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("行业峰会");
        tvTitle.setVisibility(View.VISIBLE);
        tvSort.setOnClickListener(this);
        tvSort.setText(appendFilterName());
        initFeedList();
        initHeaderView();
        // Both requests go out together; the feed does not wait for the filter groups to arrive.
        requestData(headRequest);
        requestData(feedRequest);
        srlMeetFilter.setOnRefreshLoadMoreListener(this);
    }

    private void initHeaderView() {
        // Inflated against rcvMeetFeed with attachToRoot false so it gets the list's layout
        // params, then added as the adapter's header so it scrolls with the feed.
        View view = getLayoutInflater().inflate(R.layout.activity_meet_filter_head, rcvMeetFeed, false);
        feedAdapter.addHeaderView(view);
        RecyclerView headRecyclerView = view.findViewById(R.id.rcv_head_level_one);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        headRecyclerView.setLayoutManager(linearLayoutManager);
        headAdapter = new MeetFilterHeadAdapter();
        headRecyclerView.setAdapter(headAdapter);
    }

    private void initFeedList() {
        feedAdapter = new MeetFilterFeedAdapter();
        gridLayoutManager = new ScrollGridLayoutManager(mContext, 2);
        rcvMeetFeed.setLayoutManager(gridLayoutManager);
        rcvMeetFeed.setAdapter(feedAdapter);
        rcvMeetFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollOffset sums every dy since its last reset, giving the distance scrolled
                // from the top; the selection callbacks set it back to 0 when they move the list.
                scrollOffset += dy;
                // Within the first 55dp the sort bar is fully transparent and ignores taps.
                if (scrollOffset <= ScreenUtils.dpToPx(55.0F)) {
                    tvSort.setTextColor(getColorWithAlpha(0, ContextCompat.getColor(mContext, R.color.brand_color)));
                    tvSort.setBackgroundColor(getColorWithAlpha(0, ContextCompat.getColor(mContext, R.color.bg_color_page_secondary)));
                    tvSort.setClickable(false);
                } else {
                    // Alpha grows over the next 100dp: at density 1 an offset of 105 gives (105 -
                    // 55) / 100 = 0.5; past 155dp the value exceeds 1 and getColorWithAlpha clamps
                    // it to full opacity.
                    float percent = (float) (scrollOffset - ScreenUtils.dpToPx(55.0F)) / ScreenUtils.dpToPx(100.0F);
                    tvSort.setTextColor(getColorWithAlpha(percent, ContextCompat.getColor(mContext, R.color.brand_color)));
                    tvSort.setBackgroundColor(getColorWithAlpha(percent, ContextCompat.getColor(mContext, R.color.bg_color_page_secondary)));
                    tvSort.setClickable(true);
                }
            }
        });
        feedAdapter.setOnItemClickListener(this);
    }

    // Replaces the alpha byte of baseColor: alpha in 0..1 is scaled to 0..255, clamped, and
    // shifted into the top 8 bits. For alpha 0.5, (int) 127.5 = 127, so the result is 0x7F000000
    // plus the RGB bits; negative alpha gives 0 and anything above 1 gives 0xFF.
    public static int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        // Addition acts as OR here because the alpha and RGB bits never overlap.
        return a + rgb;
    }

    @OnClick({R.id.imb_back})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
        }
    }

    @Override
    public void getMeetFilterFeed(MeetFilterModel meetFilterModel) {
        // Page 1 replaces the list and toggles the empty view; later pages only append, and an
        // empty later page leaves both untouched.
        if (pageNo == 1) {
            feedList.clear();
            if (!Tools.isEmpty(meetFilterModel.list)) {
                llEmptyView.setVisibility(View.GONE);
                feedList.addAll(meetFilterModel.list);
            } else {
                llEmptyView.setVisibility(View.VISIBLE);
            }
            // Called even when the result is empty so the rows from the previous filter are
            // dropped.
            feedAdapter.setNewData(feedList);
        } else {
            if (!Tools.isEmpty(meetFilterModel.list)) {
                feedList.addAll(meetFilterModel.list);
                feedAdapter.setNewData(feedList);
            }
        }
        // total is the count across all pages; once the loaded rows reach it, load-more is closed
        // and a last-page toast appears unless the list is empty. Otherwise the no-more-data state
        // left by an earlier filter is cleared so paging works again.
        if (feedList.size() >= meetFilterModel.total) {
            srlMeetFilter.finishLoadMoreWithNoMoreData();
            if (!Tools.isEmpty(feedAdapter.getData())) {
                ToastUtil.showDefaultToast(mContext, "已经是最后一页");
            }
        } else {
            srlMeetFilter.resetNoMoreData();
        }
    }

    // Option lists for the header and the popup; headerData holds them in the order industry,
    // date, type.
    private List<MeetFilterHeadBean> industryItems = new ArrayList<>();
    private List<MeetFilterHeadDateBean> dateItems = new ArrayList<>();
    private List<MeetFilterHeadBean> modeItems = new ArrayList<>();

    private List<Object> headerData = new ArrayList<>();

    @Override
    public void getMeetFilterHead(MeetFilterHeadModel meetFilterHeadModel) {
        //将默认的全部选项加入列表中
        industryItems.add(new MeetFilterHeadBean("", "全部行业", true));
        // The server's industry options follow the default entry, so position 0 is always the
        // "all" choice.
        industryItems.addAll(meetFilterHeadModel.labelType);
        dateItems.add(new MeetFilterHeadDateBean("全部时间", true, "", "", ""));
        // The end date is the current time plus 604800000 ms (seven days), or 2592000000 ms
        // (thirty days) for the next entry; both dates have every dash removed before use.
        dateItems.add(new MeetFilterHeadDateBean("最近一周", DateUtils.getCurrentDate().replace("-", ""),
                DateUtils.formatDate(DateUtils.millisToDate(System.currentTimeMillis() + 604800000L)).replace("-", ""), ""));
        dateItems.add(new MeetFilterHeadDateBean("最近一月  ", DateUtils.getCurrentDate().replace("-", ""),
                DateUtils.formatDate(DateUtils.millisToDate(System.currentTimeMillis() + 2592000000L)).replace("-", ""), ""));
        modeItems.add(new MeetFilterHeadBean("", "全部类型", true));
        modeItems.addAll(meetFilterHeadModel.modeType);
        headerData.add(industryItems);
        headerData.add(dateItems);
        headerData.add(modeItems);
        // The listener is attached after the data, so taps in the header reach the three selection
        // callbacks below.
        headAdapter.setNewData(headerData);
        headAdapter.setOnSelectFilterListener(this);
    }

    @Override
    public void onClick(View v) {
        // The popup is built from headerData on the first tap; later taps only copy the current
        // filter fields into its selection.
        if (popUpView == null) {
            popUpView = new MeetFilterPopUpView(this.mContext, headerData, labelType, modeType, startDate, endDate, dateCode);
        } else {
            popUpView.updateSelection(labelType, modeType, startDate, endDate, dateCode, false);
        }
        // Anchored below this.view without a shadow; the same popUpView instance is shown each
        // time.
        new XPopup.Builder(this.mContext)
                .hasShadowBg(false)
                .atView(this.view)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(popUpView)
                .show();
    }

    /**
     * 返回筛选框内部点击事件回调以及刷新列表
     */
    @Override
    public void onSelectLabelType(String labelType, String industryName) {
        // The labelType parameter shadows the field, so highlightSelected gets the new label while
        // the field keeps the old one until it is assigned just before the request.
        this.industryName = industryName;
        tvSort.setText(appendFilterName());
        // close the open popup and scroll the list back under the header
        if (null != popUpView && popUpView.isShow()) {
            popUpView.dismiss();
            // Only when the choice came from the open popup: the list is repositioned,
            // scrollOffset is reset to 0, and the sort bar is hidden to match that reset offset.
            gridLayoutManager.scrollToPositionWithOffset(0, Math.min(scrollOffset, ScreenUtils.dpToPx(155.0F)));
            scrollOffset = 0;
            if (ScreenUtils.dpToPx(155.0F) > 0) {
                tvSort.setTextColor(getColorWithAlpha(0, ContextCompat.getColor(mContext, R.color.brand_color)));
                tvSort.setBackgroundColor(getColorWithAlpha(0, ContextCompat.getColor(mContext, R.color.bg_color_page_secondary)));
                tvSort.setClickable(false);
            }
        }
        headAdapter.highlightSelected(labelType, modeType, startDate, endDate, dateCode);
        // Reset so getMeetFilterFeed replaces the list instead of appending to the old filter's
        // rows.
        pageNo = 1;
        this.labelType = labelType;
        requestData(feedRequest);
        trackFilterEvent();
    }


    // Shared by the scroll listener and the three selection callbacks.
    private int scrollOffset = 0;

    // Same steps as onSelectLabelType for the time group; start, end and code are stored together
    // so a request never mixes two ranges.
    @Override
    public void onSelectDateType(String startDate, String endDate, String dateCode, String dateName) {
        this.dateName = dateName;
        tvSort.setText(appendFilterName());
        if (null != popUpView && popUpView.isShow()) {
            popUpView.dismiss();
            gridLayoutManager.scrollToPositionWithOffset(0, Math.min(scrollOffset, ScreenUtils.dpToPx(155.0F)));
            scrollOffset = 0;
            if (ScreenUtils.dpToPx(155.0F) > 0) {
                tvSort.setTextColor(getColorWithAlpha(0, ContextCompat.getColor(mContext, R.color.brand_color)));
                tvSort.setBackgroundColor(getColorWithAlpha(0, ContextCompat.getColor(mContext, R.color.bg_color_page_secondary)));
                tvSort.setClickable(false);
            }
        }
        headAdapter.highlightSelected(labelType, modeType, startDate, endDate, dateCode);
        pageNo = 1;
        this.startDate = startDate;
        this.endDate = endDate;
        this.dateCode = dateCode;
        requestData(feedRequest);
        trackFilterEvent();
    }

    // Same steps as onSelectLabelType for the type group.
    @Override
    public void onSelectModeType(String modeType, String modeName) {
        this.modeName = modeName;
        tvSort.setText(appendFilterName());
        if (null != popUpView && popUpView.isShow()) {
            popUpView.dismiss();
            gridLayoutManager.scrollToPositionWithOffset(0, Math.min(scrollOffset, ScreenUtils.dpToPx(155.0F)));
            scrollOffset = 0;
            if (ScreenUtils.dpToPx(155.0F) > 0) {
                tvSort.setTextColor(getColorWithAlpha(0, ContextCompat.getColor(mContext, R.color.brand_color)));
                tvSort.setBackgroundColor(getColorWithAlpha(0, ContextCompat.getColor(mContext, R.color.bg_color_page_secondary)));
                tvSort.setClickable(false);
            }
        }
        headAdapter.highlightSelected(labelType, modeType, startDate, endDate, dateCode);
        pageNo = 1;
        this.modeType = modeType;
        requestData(feedRequest);
        trackFilterEvent();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before requesting, so the presenter is asked for the next page with
        // the unchanged filters.
        pageNo++;
        requestData(feedRequest);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        requestData(feedRequest);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // srlMeetFilter is set to null by the binding's unbind, hence the check; both indicators
        // are finished whichever one was running.
        if (srlMeetFilter != null) {
            srlMeetFilter.finishRefresh();
            srlMeetFilter.finishLoadMore();
        }
    }

    private void trackFilterEvent() {
        // Names are trimmed because the thirty-day label carries trailing spaces; the three values
        // are joined with the same separator as the category string.
        AnsAgent.trackFilter(this, "行业、时间、类型", industryName.trim() + "、" + dateName.trim() + "、" + modeName.trim());
    }

    // Joins the non-default names with a middle dot, e.g. industry X, all time and type Y give
    // "X·Y"; with all three at default it returns the fallback label.
    public String appendFilterName() {
        filterNameBuilder.delete(0, filterNameBuilder.length());
        if (!industryName.equals("全部行业")) {
            filterNameBuilder.append(industryName);
        }
        if (!dateName.equals("全部时间")) {
            filterNameBuilder.append(filterNameBuilder.length() == 0 ? "" : "·").append(dateName);
        }
        if (!modeName.equals("全部类型")) {
            filterNameBuilder.append(filterNameBuilder.length() == 0 ? "" : "·").append(modeName);
        }
        if (filterNameBuilder.length() == 0) {
            filterNameBuilder.append("综合排序");
        }
        return filterNameBuilder.toString();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The selected entry's id is passed under MEETING_ID to the detail screen.
        bundle.putString("MEETING_ID", feedList.get(position).id);
        readyGo(MeetDetailActivity.class, bundle);
    }

    @Override
    public String getPageId() {
        return "101021001";
    }

    @Override
    public String getPageName() {
        return "会议筛选";
    }

    @Override
    public String getPageType() {
        return "101";
    }
}
