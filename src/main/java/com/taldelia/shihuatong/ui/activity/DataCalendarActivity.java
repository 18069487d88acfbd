/*
 * Shows a paged list of calendar entries for one day, fetched through the presenter, with
 * pull-to-refresh, load-more, a date-picker dialog, a jump to search and a permission check on
 * item taps. The fields date, pageNum and pageId are the shared state: date defaults to today in
 * initViewsAndEvents, which also fills the header and requests the first page. Each response
 * arrives in getDataCalendarList, which replaces or appends rows, copies the server's page number
 * into pageNum and turns load-more on or off. Picking a new date resets pageNum to 1 and reloads.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.ui.calendar.CalendarNoRangeDialogFragment;
import com.taldelia.baselib.ui.calendar.CalendarUtil;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.DataCalendarDetailModel;
import com.taldelia.shihuatong.model.DataCalendarListModel;
import com.taldelia.shihuatong.model.DataCalendarModel;
import com.taldelia.shihuatong.presenter.DataCalendarPresenter;
import com.taldelia.shihuatong.presenter.IDataCalendarView;
import com.taldelia.shihuatong.ui.adapter.DataCalendarAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Date;

@CreatePresenter(presenter = {DataCalendarPresenter.class})
public class DataCalendarActivity extends BaseMvpActivity implements IDataCalendarView, OnRefreshLoadMoreListener {
    // Request types for requestData; the only difference between them is the boolean passed to the
    // presenter (false for refresh, true for load-more).
    private static final int REQUEST_REFRESH = 0;
    private static final int REQUEST_LOAD_MORE = 1;

    @BindView(R.id.imb_back)
    AppCompatImageButton imbBack;
    @BindView(R.id.tv_title)
    FontTextView tvTitle;
    @BindView(R.id.tv_text1)
    FontTextView tvDate;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.rv)
    RecyclerView rv;
    @PresenterVariable
    private DataCalendarPresenter dataCalendarPresenter;
    private CalendarNoRangeDialogFragment calendarDialog;
    private DataCalendarAdapter adapter;
    // Dash-separated year-month-day string, split on "-" for the header; empty until extras supply
    // it or initViewsAndEvents defaults it to today.
    private String date = "";
    // Page last reported by the server; set back to 1 before every fresh query.
    private int pageNum = 1;
    private LinearLayoutManager layoutManager;
    // Stays "101017009" when a date comes in the extras and is switched in initViewsAndEvents when
    // none does; getPageId, getPageName and the search screen read it.
    private String pageId = "101017009";

    @Override
    protected int getContentView() {
        return R.layout.activity_data_calendar;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // A missing key leaves date empty, which initViewsAndEvents treats as today.
            date = extras.getString("date", "");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("数据日历");
        tvDate.setVisibility(View.VISIBLE);
        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        srlContent.setOnRefreshLoadMoreListener(this);
        adapter = new DataCalendarAdapter();
        layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // Only a hasRight of exactly "1" opens the detail screen; any other value, null included,
        // shows the contact dialog instead.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DataCalendarModel calendarModel = (DataCalendarModel) adapter.getItem(position);
            if (calendarModel == null) {
                return;
            }
            if ("1".equals(calendarModel.getHasRight())) {//有权限
                Bundle bundle = new Bundle();
                // publishTime is read as epoch milliseconds and reformatted as the date string
                // passed to the detail screen.
                bundle.putString("date", DateUtils.formatDate(new Date(calendarModel.getPublishTime())));
                bundle.putString("id", calendarModel.getId());
                readyGo(DataCalendarDetailActivity.class, bundle);
            } else {
                showNoPermissionDialog();
            }
        });
        // With no incoming date, the list shows today and pageId switches, so getPageName returns
        // "今日发布".
        if (StringUtils.isEmpty(date)) {
            date = DateUtils.getCurrentDate();
            pageId = "101017008";
        }
        // Parts [year, month, day] are shown as "month/day" over "year"; with fewer than three
        // parts the header text is left unset.
        String[] dates = date.split("-");
        if (dates.length > 2)
            tvDate.setText(String.format("%1$s/%2$s\n%3$s", dates[1], dates[2], dates[0]));
        // The first request uses the initial pageNum of 1.
        requestData(REQUEST_REFRESH);
    }

    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }

    /*网络请求*/
    @Override
    public void requestData(int requestType) {
        // Both cases send the current date and an empty second argument; any other request type
        // sends nothing.
        switch (requestType) {
            case REQUEST_REFRESH:
                dataCalendarPresenter.getDataCalendarList(date, "", pageNum, false);
                break;
            case REQUEST_LOAD_MORE:
                dataCalendarPresenter.getDataCalendarList(date, "", pageNum, true);
                break;
        }
    }

    @OnClick({R.id.imb_back, R.id.ll_search, R.id.tv_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.tv_text1:
                showCalendarDialog();
                break;
            case R.id.ll_search:
                Bundle bundle = new Bundle();
                // The search screen gets the current date and pageId so it can query the same day.
                bundle.putString("queryDate", date);
                bundle.putString("pageId", pageId);
                readyGo(DataCalendarSearchActivity.class, bundle);
                break;
        }
    }

    @Override
    public void getDataCalendarDetail(DataCalendarDetailModel model) {

    }

    @Override
    public void getDataCalendarList(DataCalendarListModel model) {
        // Page 1 replaces the rows and scrolls to the top, or clears them and shows the empty
        // view; later pages are appended only when non-empty.
        if (model.getPageNum() == 1) {
            if (!Tools.isEmpty(model.getList())) {
                adapter.setNewData(model.getList());
                layoutManager.scrollToPosition(0);
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(Tools.getEmptyView(this));
            }
        } else {
            if (!Tools.isEmpty(model.getList()))
                adapter.addData(model.getList());
        }
        // Example: after page 3 of 3, load-more shows "no more data"; after page 2 of 3 it is
        // re-enabled.
        pageNum = model.getPageNum();
        if (pageNum >= model.getPages()) {
            srlContent.finishLoadMoreWithNoMoreData();
        } else {
            srlContent.resetNoMoreData();
        }
    }

    @Override
    public void stopRefresh() {
        // Both indicators are finished because this single callback serves refresh and load-more
        // alike; srlContent is null once the view bindings are cleared.
        super.stopRefresh();
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts from the first page.
        pageNum = 1;
        requestData(REQUEST_REFRESH);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is requested and pageNum restored; the response sets it to the page the
        // server returns. The request type only sets the presenter's boolean flag.
        pageNum++;
        requestData(REQUEST_REFRESH);
        pageNum--;
    }

    private void showNoPermissionDialog() {
        // The contact text shows the stored admin name and phone only when both are non-empty;
        // otherwise it shows the hotline.
        View root = getLayoutInflater().inflate(R.layout.layout_no_permission_dialog, null);
        TextView dialogNoPermission = root.findViewById(R.id.tv_dialog_no_permission);
        String adminPhone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
        String adminName = KvUtils.getString(mContext, "SP_ADMIN_NAME");
        try {
            dialogNoPermission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri;
                    // Same both-non-empty test as the label below, so the number dialed matches
                    // the number shown.
                    if (!StringUtils.isEmpty(adminPhone)
                            && !StringUtils.isEmpty(adminName)) {
                        //此处拨打电话
                        uri = Uri.parse("tel:" + adminPhone);
                    } else {
                        //默认热线
                        uri = Uri.parse("tel:400-000-0000");
                    }

                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intentPhone = new Intent(Intent.ACTION_DIAL,
                            uri);
                    intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If no app can handle the dial intent, the failure is caught here and
                    // reported with a toast.
                    try {
                        mContext.startActivity(intentPhone);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showDefaultToast(mContext, "您的设备无拨打电话功能");
                    }
                }
            });
        } catch (ActivityNotFoundException anf) {
            ToastUtil.showDefaultToast(mContext, "抱歉，未找到打电话的应用");
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
        }
        if (!StringUtils.isEmpty(adminPhone)
                && !StringUtils.isEmpty(adminName)) {
            //显示内勤电话
            dialogNoPermission.setText(adminName + ":" + adminPhone);
            Tools.showPhoneDialog(mContext, root, adminPhone);
        } else {
            //显示客服热线
            dialogNoPermission.setText("客服热线：400-000-0000");
            Tools.showPhoneDialog(mContext, root, "400-000-0000");
        }
    }

    private void showCalendarDialog() {
        // A new dialog is built on each open, preselecting the current date, or today if date is
        // empty.
        calendarDialog = CalendarNoRangeDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("selectYearMonthDay", StringUtils.isEmpty(date) ? DateUtils.getCurrentDate() : date);
        calendarDialog.setArguments(bundle);
        calendarDialog.setCalendarListener(new CalendarUtil.CalendarListener() {
            @Override
            public void onDateRangeSelected(int distance, Calendar calendar, Calendar endCalendar, boolean isValid) {
                // Only endCalendar is used: it becomes the new date and header, and the list
                // reloads from page 1.
                date = DateUtils.formatDate(new Date(endCalendar.getTimeInMillis()));
                tvDate.setText(String.format("%1$s/%2$s\n%3$s", endCalendar.getMonth(), endCalendar.getDay(), endCalendar.getYear()));
                pageNum = 1;
                requestData(REQUEST_LOAD_MORE);
            }

            @Override
            public void onConfirm() {
                // Confirm resets the list to today.
                date = DateUtils.getCurrentDate();
                String[] dates = date.split("-");
                if (dates.length > 2)
                    tvDate.setText(String.format("%1$s/%2$s\n%3$s", dates[1], dates[2], dates[0]));
                pageNum = 1;
                requestData(REQUEST_LOAD_MORE);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDayClick(CalendarView view, long timeInMillis, MaterialDialog.Builder builder) {
                // A tap scrolls the calendar view back one step; a long press (below) scrolls it
                // forward.
                view.scrollToPre(true);
            }

            @Override
            public void onDayLongClick(CalendarView view, long timeInMillis, MaterialDialog.Builder builder) {
                view.scrollToNext(true);
            }

            @Override
            public void onDayCheck(CalendarView view, long timeInMillis, MaterialDialog.Builder builder, int color, boolean updateCurrentModel) {

            }
        });
        calendarDialog.show(getSupportFragmentManager(), "calendar日历");
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        // Maps pageId to the page title; any value other than "101017009" gives "今日发布".
        return pageId.equals("101017009") ? "数据日历" : "今日发布";
    }

    @Override
    public String getPageType() {
        if (pageId.equals("101017009")) {
        }
        // The returned type is "101" whatever pageId holds.
        return "101";
    }
}
