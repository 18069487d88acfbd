/*
 * Runs the industry data screen: a paged, searchable list of data-calendar entries for one chosen
 * date, a row of macro data shortcuts, and a channel filter popup. initViewsAndEvents fills in the
 * default date, wires the adapters and the search box, and sends the first requests. requestData
 * is the one entry point for loading, and it sends each request type to DataCalendarPresenter or
 * DataCenterPresenter. The presenters answer through getDataCalendarList, getCalendarChannel and
 * getMacroDataList. The fields selectedDate, searchKeyword, channelId and pageNum shape every list
 * request, and the date picker, the search action and the channel popup each reset some of them
 * before they call for a refresh.
 */
package com.taldelia.shihuatong.ui.activity;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.KeyboardUtils;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.DataCalendarDetailModel;
import com.taldelia.shihuatong.model.DataCalendarListModel;
import com.taldelia.shihuatong.model.DataCalendarModel;
import com.taldelia.shihuatong.model.LeaderboardHeaderBean;
import com.taldelia.shihuatong.model.MacroDataModel;
import com.taldelia.shihuatong.presenter.DataCalendarPresenter;
import com.taldelia.shihuatong.presenter.DataCenterPresenter;
import com.taldelia.shihuatong.presenter.IDataCalendarView;
import com.taldelia.shihuatong.presenter.IDataCenterView;
import com.taldelia.shihuatong.ui.adapter.DataCalendarAdapter;
import com.taldelia.shihuatong.ui.adapter.MacroDataAdapter;
import com.taldelia.shihuatong.ui.fragment.DataIndexCalendarDialogFragment;
import com.taldelia.shihuatong.ui.view.LeaderboardAttachPopup;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.RegexUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @desc : 数据中心
 */
@CreatePresenter(presenter = {DataCenterPresenter.class, DataCalendarPresenter.class})
public class DataCenterActivity extends BaseMvpActivity implements IDataCalendarView, IDataCenterView, OnRefreshLoadMoreListener {
    // Request types passed to requestData; each one decides which presenter calls run and whether
    // the list is cleared first.
    private static final int REQUEST_INIT = 0;
    private static final int REQUEST_REFRESH = 1;
    private static final int REQUEST_CHANNEL = 2;
    private static final int REQUEST_LOAD_MORE = 3;

    // Handles the channel list and macro data requests; the other presenter handles the calendar
    // list.
    @PresenterVariable
    private DataCenterPresenter dataCenterPresenter;
    @PresenterVariable
    private DataCalendarPresenter dataCalendarPresenter;
    @BindView(R.id.imb_back)
    AppCompatImageButton imbBack;
    @BindView(R.id.tv_title)
    FontTextView tvTitle;
    @BindView(R.id.tv_calendar)
    FontTextView tvDate;
    @BindView(R.id.tv_channel_name)//频道（产品）名称
    FontTextView tvChannelName;
    @BindView(R.id.iv_macro_data_more)
    ImageView ivMacroDataMore;
    @BindView(R.id.ll_macro_data_more)
    LinearLayout llMacroDataMore;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.rv_macro_data)
    RecyclerView rvMacroData;
    @BindView(R.id.rv)
    RecyclerView rvList;
    @BindView(R.id.iv_channel_arrow)
    ImageView ivIndicator;
    @BindView(R.id.et_search)
    FontEditText etSearch;
    @BindView(R.id.rl_del)
    RelativeLayout rlDel;

    // Kept as year-month-day text split on "-" by updateDateText; initViewsAndEvents sets it to
    // the current date if it is still empty.
    private String selectedDate = "";//选择的日期
    // Page of the list shown last; it is overwritten with the page number the server returns in
    // getDataCalendarList.
    private int pageNum = 1;
    private DataCalendarAdapter dataCalendarAdapter;
    private MacroDataAdapter macroDataAdapter;
    // Keyword the shown list was loaded with; it is also the highlight text passed to the adapter
    // and the text of the empty-state message.
    private String searchKeyword = "";
    private String channelId = null; //限定内容所属的频道id,为 null 查所有
    // Filled by getCalendarChannel, with a "全部" entry (id -1) at index 0, and handed to the filter
    // popup.
    private List<LeaderboardHeaderBean.FilterBean> channelFilters;
    private BasePopupView leaderboardPopup;
    // One animator serves both directions of the arrow rotation; the arrow's resting rotation of 0
    // is also what lets the filter row open the popup.
    private ObjectAnimator indicatorAnimator;

    @Override//加载状态显示的目标View
    protected View getLoadingTargetView() {
        return findViewById(R.id.srl_content);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_data_center;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("产业数据");
        // The default is applied only when no date is set yet.
        if (StringUtils.isEmpty(selectedDate)) {
            selectedDate = DateUtils.getCurrentDate();
        }
        updateDateText();
        setupAdapters();
        setupSearchInput();
        // The first load asks for the list, the channels and the macro data together.
        requestData(REQUEST_INIT);
        // Rotates the channel arrow by a quarter turn in 200 ms; the popup callbacks set the start
        // and end values before each run.
        indicatorAnimator = ObjectAnimator.ofFloat(ivIndicator, "rotation", 0f, 90f);
        indicatorAnimator.setDuration(200);
    }

    private void setupAdapters() {
        srlContent.setOnRefreshLoadMoreListener(this);
        dataCalendarAdapter = new DataCalendarAdapter();
        rvList.setAdapter(dataCalendarAdapter);
        dataCalendarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DataCalendarModel item = (DataCalendarModel) adapter.getItem(position);
                // Opening a row needs a login. A hasRight of "1" opens the detail page with the
                // publish date and the id; any other value shows the no-permission dialog.
                if (item != null && checkAndLogin()) {
                    if ("1".equals(item.getHasRight())) {//是否拥有权限 1-是 0-否
                        Bundle bundle = new Bundle();
                        // publishTime is read as epoch milliseconds through new Date(long).
                        bundle.putString("date", DateUtils.formatDate(new Date(item.getPublishTime())));
                        bundle.putString("id", item.getId());
                        readyGo(DataCalendarDetailActivity.class, bundle);
                    } else {
                        showNoPermissionDialog();
                    }
                }
            }
        });
        //宏观数据
        macroDataAdapter = new MacroDataAdapter();
        rvMacroData.setAdapter(macroDataAdapter);
        macroDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MacroDataModel.ListBean item = (MacroDataModel.ListBean) adapter.getItem(position);
                if (item != null && checkAndLogin()) {
                    // "国际" is the synthetic first entry inserted by getMacroDataList, so it has no
                    // id and opens CalendarActivity. Every other entry passes its id and name to
                    // MacroDataActivity.
                    if ("国际".equals(item.getName())) {//国际跳转日历页
                        readyGo(CalendarActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putLong("macro_id", item.getId());
                        bundle.putString("macro_name", item.getName());
                        readyGo(MacroDataActivity.class, bundle);
                    }
                }
            }
        });
    }

    @Override
    public void requestData(int type) {
        // The keyword is reread from the field on every request except load-more, which keeps the
        // keyword of the pages already shown.
        if (type != REQUEST_LOAD_MORE) {
            // The keyword is read before the switch, so the refresh and channel branches both use
            // the text as it is now.
            searchKeyword = etSearch.getText().toString().trim();
        }
        switch (type) {
            case REQUEST_INIT: {//做一些初始化操作
                // The first list call uses a different presenter overload, with an empty keyword,
                // no channel and a false flag; pageNum is still 1 at this point.
                dataCalendarPresenter.getDataCalendarList(selectedDate, "", pageNum, false);
                dataCenterPresenter.getCalendarChannel(selectedDate);
                dataCenterPresenter.getMacroDataList();
            }
            break;
            case REQUEST_REFRESH: {//刷新内容，获取指定日期发布的内容,从第一页开始
                // Clears the rows before restarting from page 1, so old results never sit above
                // the new first page.
                dataCalendarAdapter.setNewData(null);
                pageNum = 1;
                showLoading();
                dataCalendarPresenter.getDataCalendarList(selectedDate, searchKeyword, channelId, pageNum);
            }
            break;
            case REQUEST_CHANNEL: //获取某天的频道（产品）信息
                // The reply arrives in getCalendarChannel, which also resets channelId to null and
                // the label to "全部".
                dataCenterPresenter.getCalendarChannel(selectedDate);
                break;
            case REQUEST_LOAD_MORE:
                // onLoadMore has already raised pageNum by one, so this asks for the next page
                // with the keyword kept from the earlier pages.
                dataCalendarPresenter.getDataCalendarList(selectedDate, searchKeyword, channelId, pageNum);
                break;
        }
    }

    @OnClick({R.id.imb_back, R.id.tv_calendar, R.id.ll_macro_data_more, R.id.rl_del, R.id.ll_filter_channel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();//返回
                break;
            case R.id.tv_calendar: {//日期选择
                // Opens the picker on the current date. A pick resets the search text and the
                // channel, reloads the channels for the new day, then refreshes the list. Clearing
                // the text can start one more refresh through the text watcher if a keyword was
                // active.
                DataIndexCalendarDialogFragment fragment = DataIndexCalendarDialogFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("selectYearMonthDay", selectedDate);
                fragment.setArguments(bundle);
                fragment.setOnDataSelectedListener(new DataIndexCalendarDialogFragment.OnDataSelectedListener() {
                    @Override
                    public void onDateSelected(String selectDateStr) {
                        selectedDate = selectDateStr;
                        updateDateText();
                        etSearch.setText("");
                        channelId=null;
                        //选择日期后，重新获取频道
                        requestData(REQUEST_CHANNEL);
                        requestData(REQUEST_REFRESH);
                    }
                });
                fragment.show(getSupportFragmentManager(), "DataIndexCalendarDialogFragment");
            }
            break;
            case R.id.ll_macro_data_more:
                if (checkAndLogin()) {
                    // Logs the "查看更多" click with the analytics agent, then opens MacroDataActivity
                    // with macro_id -1 in place of an item id.
                    AnsAgent.trackSimpleButtonClick(this, "2021", "查看更多");
                    Bundle bundle = new Bundle();
                    bundle.putLong("macro_id", -1);
                    readyGo(MacroDataActivity.class, bundle);
                }
                break;
            case R.id.rl_del:
                // Clearing the text goes through afterTextChanged, which hides this button and
                // reloads the list if a keyword was in use.
                etSearch.setText("");
                break;
            case R.id.ll_filter_channel:
                // The popup opens only when the arrow is at rest at 0 degrees, so taps while it is
                // open or turning are ignored.
                if (ivIndicator.getRotation() == 0) onClickLeftIndicator();
                break;
        }
    }

    private void updateDateText() {
        // For text of the form yyyy-MM-dd this shows "MM/dd" above "yyyy"; text with fewer than
        // three parts leaves the label as it was.
        String[] split = selectedDate.split("-");
        if (split.length > 2) {
            tvDate.setText(String.format("%1$s/%2$s\n%3$s", split[1], split[2], split[0]));
        }
    }

    @Override
    public void getMacroDataList(MacroDataModel macroDataModel) {
        // A null or empty list leaves the adapter unchanged. Otherwise an entry named "国际", with
        // no id, goes in at index 0 of the model's own list before it is shown.
        if (macroDataModel!=null&&!Tools.isEmpty(macroDataModel.getList())) {
            MacroDataModel.ListBean listBean = new MacroDataModel.ListBean();
            listBean.setName("国际");
            macroDataModel.getList().add(0, listBean);
            macroDataAdapter.setNewData(macroDataModel.getList());
        }
    }

    @Override
    public void getDataCalendarDetail(DataCalendarDetailModel detailModel) {
        //点击item不会请求详情，这里不用管
    }

    @Override
    public void getDataCalendarList(DataCalendarListModel listModel) {
        // The highlight is set before the rows change, so the new rows are drawn with the current
        // keyword.
        dataCalendarAdapter.setHighlightKeyword(searchKeyword);
        // Page 1 replaces the rows and scrolls to the top. An empty first page shows an empty
        // view, worded around the keyword when a search is active. Later pages are only appended,
        // and an empty later page adds nothing.
        if (listModel.getPageNum() == 1) {
            if (!Tools.isEmpty(listModel.getList())) {
                dataCalendarAdapter.setNewData(listModel.getList());
                rvList.scrollToPosition(0);
            } else {//没有内容
                dataCalendarAdapter.setNewData(null);
                if (!StringUtils.isEmpty(searchKeyword)) {
                    dataCalendarAdapter.setEmptyView(Tools.getEmptyView(mContext, "暂未找到\n “" + searchKeyword + "”相关内容", "请换个关键字试试"));
                } else {
                    dataCalendarAdapter.setEmptyView(Tools.getEmptyView(DataCenterActivity.this));
                }
            }
        } else {//有分页的数据
            if (!Tools.isEmpty(listModel.getList())) {
                dataCalendarAdapter.addData(listModel.getList());
            }
        }
        // pageNum takes the page the server returned. For example, page 3 of 3 gives 3 >= 3, so
        // the footer shows no more data; page 2 of 3 turns load-more back on.
        pageNum = listModel.getPageNum();
        if (pageNum >= listModel.getPages()) {
            srlContent.finishLoadMoreWithNoMoreData();
        } else {
            srlContent.resetNoMoreData();
        }
    }

    @Override
    public void getCalendarChannel(List<LeaderboardHeaderBean.FilterBean> filterBeans) {
        // Every channel reload falls back to all channels: channelId becomes null and the label
        // "全部". A null or empty reply becomes a list holding only the selected "全部" entry with id
        // -1, so the popup always has at least one entry.
        channelId=null;
        if (Tools.isEmpty(filterBeans)) {
            filterBeans = new ArrayList<>();
        }
        tvChannelName.setText("全部");
        filterBeans.add(0, new LeaderboardHeaderBean.FilterBean(-1, "全部", true));
        channelFilters = filterBeans;
    }

    private void setupSearchInput() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // RegexUtils.filterInput checks the field on each change.
                RegexUtils.filterInput(etSearch);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etSearch.getText() != null) {
                    // Emptying the box reloads the list only when the shown list was filtered by a
                    // keyword; requestData then reads the empty field, so the list comes back
                    // without a filter.
                    if (StringUtils.isEmpty(etSearch.getText().toString())) {
                        rlDel.setVisibility(View.INVISIBLE);
                        if (!StringUtils.isEmpty(searchKeyword)) {
                            requestData(REQUEST_REFRESH);
                        }
                    } else {
                        rlDel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A non-empty search drops any channel filter. If a channel was chosen, the
                // channels are reloaded too, which resets the label. An empty search only shows a
                // toast, and the keyboard is hidden in both cases. Returning false leaves the
                // action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && etSearch.getText() != null) {
                    searchKeyword = etSearch.getText().toString().trim();
                    if (!StringUtils.isEmpty(searchKeyword)) {
                        if(channelId!=null){
                            requestData(REQUEST_CHANNEL);
                        }
                        channelId = null;
                        requestData(REQUEST_REFRESH);
                    } else {
                        ToastUtil.showDefaultToast(mContext, "输入内容不能为空");
                    }
                    KeyboardUtils.hideSoftInput(DataCenterActivity.this);
                }
                return false;
            }
        });
    }

    /**
     * 列表数据筛选
     */
    public void onClickLeftIndicator() {
        // The popup gets the list built by getCalendarChannel, is anchored under the filter row,
        // and turns the arrow open or closed through its show and dismiss callbacks.
        LeaderboardAttachPopup attachPopupView = new LeaderboardAttachPopup(mContext, channelFilters, null, -1);

        leaderboardPopup = new XPopup.Builder(DataCenterActivity.this)
                .atView(findViewById(R.id.ll_filter_channel))
                .enableDrag(true)
                .isClickThrough(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        // The values are set again before each start, because the same animator
                        // runs in both directions.
                        indicatorAnimator.setFloatValues(0f, 90f);
                        indicatorAnimator.start();
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        indicatorAnimator.setFloatValues(90f, 0f);
                        indicatorAnimator.start();
                    }
                })
                .asCustom(attachPopupView);

        attachPopupView.setOnItemSelectedListener(new LeaderboardAttachPopup.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Integer filterId, String filterName, String shortUnitName, int selectedPos) {
                // The label takes the short name. Id -1 means all channels and maps to a null
                // channelId; any other id is sent as text. Clearing the search text and refreshing
                // then reloads the list for that channel from page 1.
                tvChannelName.setText(shortUnitName);
                leaderboardPopup.dismiss();
                if (filterId != -1) {//-1 表示全部
                    channelId = String.valueOf(filterId);
                } else {
                    channelId = null;
                }
                //重置搜索
                etSearch.setText("");
                requestData(REQUEST_REFRESH);
            }
        });

        leaderboardPopup.show();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page and then restores pageNum; getDataCalendarList sets it to the
        // page the server returns.
        pageNum++;
        requestData(REQUEST_LOAD_MORE);
        pageNum--;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 with the current date, keyword and channel.
        requestData(REQUEST_REFRESH);
    }

    @Override
    public void stopRefresh() {
        // Ends both the refresh and the load-more indicators, whichever one was running;
        // srlContent is checked because the bound view may already be null.
        super.stopRefresh();
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the popup, which is created fresh each time the filter opens and is kept only
        // in leaderboardPopup.
        if (ivIndicator != null) ivIndicator.clearAnimation();
        if (leaderboardPopup != null) {
            leaderboardPopup.destroy();
        }
    }


    @Override
    public String getPageName() {
        // Name, id and type strings this screen gives through these overrides.
        return "数据指数";
    }

    @Override
    public String getPageId() {
        return "101017";
    }


    @Override
    public String getPageType() {
        return "101";
    }

    private void showNoPermissionDialog() {
        // Shows the stored admin's name and phone, or the hotline when either stored value is
        // empty. Tapping the text opens the dialer with that number filled in but does not call
        // it, and a failed start shows a toast.
        View inflate = getLayoutInflater().inflate(R.layout.layout_no_permission_dialog, null);
        TextView textView = inflate.findViewById(R.id.tv_dialog_no_permission);
        final String adminPhone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
        final String adminName = KvUtils.getString(mContext, "SP_ADMIN_NAME");
        try {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri;
                    if (StringUtils.isEmpty(adminPhone) || StringUtils.isEmpty(adminName)) {
                        uri = Uri.parse("tel:" + "400-000-0000");
                    } else {
                        uri = Uri.parse("tel:" + adminPhone);
                    }
                    // ACTION_DIAL only opens the dialer; FLAG_ACTIVITY_NEW_TASK is set because the
                    // start goes through mContext.
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showDefaultToast(mContext, "您的设备无拨打电话功能");
                    }
                }
            });
        } catch (ActivityNotFoundException e) {
            ToastUtil.showDefaultToast(mContext, "抱歉，未找到打电话的应用");
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
        }
        // The label and the dialog's number use the same test as the tap handler, so both show the
        // same number.
        if (StringUtils.isEmpty(adminPhone) || StringUtils.isEmpty(adminName)) {
            textView.setText("客服热线：" + "400-000-0000");
            Tools.showPhoneDialog(mContext, inflate, "400-000-0000");
        } else {
            textView.setText(adminName + ":" + adminPhone);
            Tools.showPhoneDialog(mContext, inflate, adminPhone);
        }
    }
}
