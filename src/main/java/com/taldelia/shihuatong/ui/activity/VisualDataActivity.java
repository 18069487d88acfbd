/*
 * Shows a paged list of visual-data items for one channel, with up to three type tabs above it and
 * a pull-to-refresh, load-more container around it. Startup and every refresh or load-more go
 * through requestData, which asks the presenter for a page and, for LOAD_ALL, also for the WeChat
 * URL used by the no-permission popup; results come back in getVisualDataList. The first page-1
 * response builds the tabs once, and when tabs appear, the first tab's typed request replaces that
 * response. Tab selection stores dataType and resets pageNum, so later refreshes and load-more
 * keep that type; highlightTab and onTabUnselected restyle the tab text.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.VisualDataModel;
import com.taldelia.shihuatong.model.VisualDataVisualizeBean;
import com.taldelia.shihuatong.presenter.INoPermissionView;
import com.taldelia.shihuatong.presenter.IVisualDataView;
import com.taldelia.shihuatong.presenter.NoPermissionPresenter;
import com.taldelia.shihuatong.presenter.VisualDataPresenter;
import com.taldelia.shihuatong.ui.adapter.VisualDataAdapter;
import com.taldelia.shihuatong.ui.view.NoPermissionPopup;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * <p>
 * 模块名：数据可视化
 */
@CreatePresenter(presenter = {VisualDataPresenter.class,NoPermissionPresenter.class})
public class VisualDataActivity extends BaseMvpActivity implements TabLayout.OnTabSelectedListener, INoPermissionView, IVisualDataView, OnRefreshLoadMoreListener {
    private static final int LOAD_ALL = 0;//加载所有
    private static final int LOAD_BY_TYPE = 1;//根据类型加载
    @PresenterVariable
    private VisualDataPresenter visualDataPresenter;
    @PresenterVariable
    private NoPermissionPresenter noPermissionPresenter;
    // Replaced by every response, but tabs are built from it only once; tab positions index
    // straight into it.
    private List<VisualDataModel.DataBean.DataTypeListBean> dataTypeList;
    private String weChatUrl;//微信地址
    private VisualDataAdapter adapter;
    private LinearLayoutManager layoutManager;
    // Read from the extras key channelId; stays 0 when the activity gets no extras.
    private long channelId;
    // Null until a tab is selected; with zero or one data type no tab exists, so every request
    // passes null.
    private Integer dataType;
    // 1-based page of the last response; onRefresh and tab selection reset it to 1.
    private int pageNum = 1;
    // Set by the first page-1 response so setupTabs runs once; later refreshes do not rebuild the
    // tabs.
    private boolean tabsReady;
    @BindView(R.id.imb_back)
    AppCompatImageButton imbBack;
    @BindView(R.id.tv_title)
    FontTextView tvTitle;
    @BindView(R.id.fl_tab)
    FrameLayout flTab;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected int getContentView() {
        return R.layout.activity_visual_data;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("数据可视化");
        srlContent.setOnRefreshLoadMoreListener(this);
        adapter = new VisualDataAdapter();
        layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // dataType is still null here, so the first page is unfiltered; its response decides
        // whether tabs are shown.
        requestData(LOAD_ALL);
    }

    /**
     * description：初始化tab
     */
    private void setupTabs() {
        //大于1显示，小于等于1隐藏
        if (Tools.isEmpty(dataTypeList) || dataTypeList.size() <= 1) {
            // With zero or one type the bar is hidden and dataType is never set, so the unfiltered
            // list stays in use.
            flTab.setVisibility(View.GONE);
        } else {
            flTab.setVisibility(View.VISIBLE);
            tabLayout.removeAllTabs();
            // The listener is detached while tabs are added so that selecting the first added tab
            // does not call onTabSelected; it is called explicitly below instead.
            tabLayout.removeOnTabSelectedListener(this);
            // i <= 2 caps the bar at three tabs, e.g. five types give tabs for list entries 0, 1
            // and 2 only.
            for (int i = 0; i < dataTypeList.size() && i <= 2; i++) {
                VisualDataModel.DataBean.DataTypeListBean dataTypeListBean = dataTypeList.get(i);
                tabLayout.addTab(tabLayout.newTab().setText(dataTypeListBean.getDataTypeName()));
            }
            tabLayout.addOnTabSelectedListener(this);
            FontManager.getInstance().applyMediumTabFont(tabLayout);
            if (tabLayout.getTabCount() > 0) {
                // Tab 0 is already selected by addTab, so onTabSelected is called directly to set
                // dataType and send a LOAD_BY_TYPE request.
                onTabSelected(tabLayout.getTabAt(0));
                highlightTab(0);
            }
        }
        // Set even when the bar is hidden, so a single-type channel never enters setupTabs again.
        tabsReady = true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            channelId = extras.getLong("channelId");
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }

    @Override
    public void requestData(int loadingType) {
        // Both cases send the current dataType and pageNum and differ only in the final flag;
        // LOAD_ALL also refetches the WeChat URL.
        switch (loadingType) {
            case LOAD_ALL://下拉、上拉加载更多、初始加载
                visualDataPresenter.getVisualDataList(channelId, dataType, pageNum, false);
                noPermissionPresenter.getWeChatUrl(7, channelId + "","");

                break;
            case LOAD_BY_TYPE:

                visualDataPresenter.getVisualDataList(channelId, dataType, pageNum, true);
                break;
            default:
                break;

        }
    }

    @OnClick({R.id.imb_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void getVisualDataList(VisualDataModel visualDataModel) {
        // A null model or null data is ignored, leaving the list and the load-more state
        // unchanged.
        if (visualDataModel != null && visualDataModel.getData() != null) {
            dataTypeList = visualDataModel.getData().getDataTypeList();
            // Page 1 replaces the adapter contents and scrolls to the top; any later page is
            // appended.
            if (visualDataModel.getData().getVisualizeList().getPageNum() == 1) {//第一页
                if (!tabsReady) {
                    setupTabs();
                    // With tabs, tab 0 has just asked for its own rows; this unfiltered page is
                    // not shown.
                    if (dataType != null) {
                        return;
                    }
                }
                List<VisualDataVisualizeBean.ListBean> list = visualDataModel.getData().getVisualizeList().getList();
                if (!Tools.isEmpty(list)) {
                    adapter.setNewData(list);
                    //当前显示的是新内容，需要置顶显示
                    layoutManager.scrollToPosition(0);
                    // Only the first item's isPermission is checked; 0 opens the popup with
                    // whatever weChatUrl holds at that moment.
                    if(list.get(0).getIsPermission()==0){
                        showNoPermissionPopup();
                    }
                } else {
                    // Clearing the data before setting the empty view makes an empty first page
                    // show the placeholder instead of the previous rows.
                    adapter.setNewData(null);
                    adapter.setEmptyView(Tools.getEmptyView(this));
                }
            } else {//不是第一页
                if (!Tools.isEmpty(visualDataModel.getData().getVisualizeList().getList())) {
                    adapter.addData(visualDataModel.getData().getVisualizeList().getList());
                }
            }
            // pageNum follows the server's page and reaching pages ends load-more, e.g. page 3 of
            // 3 disables further loading, while a refresh returning page 1 of 3 enables it again.
            pageNum = visualDataModel.getData().getVisualizeList().getPageNum();
            if (pageNum >= visualDataModel.getData().getVisualizeList().getPages()) {//已加载到最后一页
                srlContent.finishLoadMoreWithNoMoreData();
            } else {
                srlContent.resetNoMoreData();
            }
        }
    }


    /**
     * description：弹出没有权限弹窗
     */
    private void showNoPermissionPopup() {
        // Builds a fresh popup on each call with the URL last stored by setWeChatUrl.
        NoPermissionPopup popup = new NoPermissionPopup(mContext, weChatUrl);
        new XPopup.Builder(mContext)
                .enableDrag(false)
                .autoFocusEditText(false)
                .isCenterHorizontal(false)
                .asCustom(popup).show();
    }

    @Override
    public void stopRefresh() {
        // Ends both the refresh and the load-more animation; the null check skips this once unbind
        // has cleared srlContent.
        super.stopRefresh();
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    /**
     * description：下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads page 1 with the selected dataType kept, and refetches the WeChat URL as well.
        pageNum = 1;
        requestData(LOAD_ALL);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page and then restores pageNum; the response sets pageNum to the page
        // it actually returned.
        pageNum++;
        requestData(LOAD_ALL);
        pageNum--;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs without text are ignored; the position is a valid index because tabs were made from
        // the first entries of dataTypeList in order.
        if (tab != null && tab.getText() != null) {
            highlightTab(tab.getPosition());
            if (!Tools.isEmpty(dataTypeList)) {
                dataType = dataTypeList.get(tab.getPosition()).getDataType();
                pageNum = 1;
                requestData(LOAD_BY_TYPE);
            }
        }
    }

    /*** description：Tab取消选中*/
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null && tab.getText() != null) {
            try {
                // Relies on the TabLayout's first child holding the tab views and each tab view's
                // second child being its text; any other structure throws and is only logged,
                // leaving the style unchanged.
                AppCompatTextView textView = (AppCompatTextView) ((ViewGroup) ((ViewGroup) tabLayout
                        .getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                // Typeface 1 with the secondary colour marks an unselected tab; highlightTab uses
                // typeface 2 with the primary colour.
                textView.setTypeface(FontManager.getInstance().getTypeface(1));
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*** description：Tab重新选择*/
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    // Same child lookup as onTabUnselected; called from onTabSelected and once more for tab 0
    // after setup.
    private void highlightTab(int position) {
        try {
            AppCompatTextView textView = (AppCompatTextView) ((ViewGroup) ((ViewGroup) tabLayout
                    .getChildAt(0)).getChildAt(position)).getChildAt(1);
            textView.setTypeface(FontManager.getInstance().getTypeface(2));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * description：设置微信地址
     */
    @Override
    public void setWeChatUrl(String weChatUrl) {
        // Stored for the next showNoPermissionPopup; a popup already built keeps the string it was
        // given.
        this.weChatUrl = weChatUrl;
    }

    @Override
    public String getPageId() {
        // Fixed identifier string for this screen, returned alongside the constant name and type
        // below.
        return "103005";
    }

    @Override
    public String getPageName() {
        return "数据可视化";
    }

    @Override
    public String getPageType() {
        return "103";
    }
}
