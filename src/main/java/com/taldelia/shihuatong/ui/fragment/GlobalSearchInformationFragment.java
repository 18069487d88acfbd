/*
 * Shows article search results in a pull-to-refresh, paged list, with a horizontal time-filter bar
 * above it that offers fixed ranges plus a custom start/end date picker. Keyword searches, filter
 * taps, date picks, refresh and load-more all set the shared query state (keyword, pageNum,
 * startTime, endTime, isNewQuery) and then call requestData, which hands that state to the
 * presenter. The presenter answers through getSearchInformationFilter or showFailedError, which
 * rebuild or extend articleList and keep pageNum in line with the page actually received. Timer
 * tasks post to a Handler so that the filter bar scrolls later on the thread that created the
 * Handler.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.CalendarView;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.ui.calendar.CalendarDialogFragment;
import com.taldelia.baselib.ui.calendar.CalendarUtil;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.GlobalArticleBean;
import com.taldelia.shihuatong.model.GlobalArticleItemBean;
import com.taldelia.shihuatong.model.GlobalArticleScreenTimeBean;
import com.taldelia.shihuatong.presenter.GlobalSearchInformationPresenter;
import com.taldelia.shihuatong.presenter.IGlobalSearchInformationView;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.ui.adapter.GlobalSearchInformationAdapter;
import com.taldelia.shihuatong.ui.view.CenterShowHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@CreatePresenter(presenter = GlobalSearchInformationPresenter.class)
public class GlobalSearchInformationFragment extends BaseLazyMvpFragment implements
        View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener,
        IGlobalSearchInformationView, OnLoadMoreListener, OnRefreshListener {

    /**
     * Bundle keys under which the clicked article's id and column id are passed to
     * ArticleDetailActivity.
     */
    private static final String ARTICLE_ID_KEY = "ARTICLE_ID";
    private static final String COLUMN_ID_KEY = "COLUMN_ID";
    /**
     * Index into filterNames and screenTimeList of the first chip, which is selected when the bar
     * is built.
     */
    private static final int defaultFilterIndex = 0;

    //滚动筛选栏的handler
    class UpdateScrHandler extends Handler {

                /**
                 * Held weakly so that a message handled after the activity is gone does not keep
                 * that activity alive; such messages are dropped.
                 */
                WeakReference<Activity> mActivity;

                UpdateScrHandler(Activity activity) {
                    mActivity = new WeakReference<>(activity);
                }

                    /**
                     * Message 0 scrolls the filter bar fully right so the custom date fields show;
                     * message 1 scrolls it back to the left edge after a keyword search.
                     */
                    @Override
                    public void handleMessage(Message msg) {
                        if (null == mActivity) {
                            return;
                        }

                        if (null == mActivity.get()) {
                            return;
                        }
                        switch (msg.what) {
                            case 0:
                                if (scrollView != null) {
                                    scrollView.fullScroll(View.FOCUS_RIGHT);
                                }
                                break;
                            case 1:
                                if (scrollView != null) {
                                    scrollView.fullScroll(View.FOCUS_LEFT);
                                }
                                break;
                        }
                    }
                }

    /**
     * Arguments are empty; all query state starts from field defaults and changes through
     * searchByKeyword and the filter bar.
     */
    public static GlobalSearchInformationFragment newInstance() {
        Bundle args = new Bundle();
        GlobalSearchInformationFragment fragment = new GlobalSearchInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Created in initViewsAndEvents; getSearchInformationFilter replaces its data with articleList
     * after each page arrives.
     */
    private GlobalSearchInformationAdapter adapter;


    @Override
    protected int getContentView() {
        return R.layout.fragment_global_search_information;
    }

    /**
     * The refresh layout is the area the base class covers while loading.
     */
    @Override
    protected View getLoadingTargetView() {
        return srlInformation;
    }

    /**
     * Bound by ButterKnife from the layout returned by getContentView, so these are null until the
     * base class has bound the views.
     */
    @BindView(R.id.ll_information)
    LinearLayout llInformation;
    @BindView(R.id.ryc_child)
    RecyclerView rycChild;
    @BindView(R.id.srl_information)
    SmartRefreshLayout srlInformation;



    /**
     * Labels of the fixed range chips; entry i matches screenTimeList entry i and is also the key
     * trackFilterClick uses.
     */
    private String[] filterNames = {"全部", "最近一周", "最近30天", "最近半年"};
    /**
     * Rebuilt in buildFilterHead as four entries: one with no times (no time limit) followed by
     * ranges that start 6, 29 and 182 days before today and end at today 23:59:59.
     */
    private List<GlobalArticleScreenTimeBean> screenTimeList = new ArrayList<>();

    //选中筛选时间
    private int selectedFilterIndex = defaultFilterIndex;

    /**
     * 搜索类型，默认3
     */
    private int searchType = 3;
    /**
     * Query parameters passed to the presenter; startTime and endTime are epoch milliseconds as
     * strings, and empty or null means that side has no limit.
     */
    private String keyword = "";
    private int pageNum = 1;
    private String startTime;
    private String endTime;

    /**
     * 是否由时间筛选触发的查询
     */
    private boolean isNewQuery = false;
    //记录选中更新的时间 0 开始时间 1结束时间
    private int calendarPickTarget = 0;
    /**
     * Filter bar container; getSearchInformationFilter hides it when page 1 comes back empty and
     * no time filter is set, and shows it again when page 1 returns results.
     */
    private View headView;
    private LinearLayout screenTimeLayout;
    private FontTextView startTimeView;
    private FontTextView endTimeView;
    // 滑动ScrollView
    private CenterShowHorizontalScrollView scrollView;
    /**
     * Created with the no-argument Handler constructor in initViewsAndEvents, so it runs messages
     * on the Looper of the thread that built it even when the Timer threads post to it.
     */
    private UpdateScrHandler scrHandler;

    // 资讯列表
    private final List<GlobalArticleItemBean> articleList = new LinkedList<>();

    /**
     * Injected by the base MVP class; requestData calls it without a null check, so requests must
     * come after injection.
     */
    @PresenterVariable
    private GlobalSearchInformationPresenter presenter;

    /**
     * Wires the list and the refresh layout to this fragment, builds the filter bar, and only then
     * creates scrHandler; the filter bar's timer tasks check it for null before posting.
     */
    @Override
    protected void initViewsAndEvents() {
        adapter = new GlobalSearchInformationAdapter();
        rycChild.setLayoutManager(new LinearLayoutManager(mContext));
        rycChild.setHasFixedSize(true);
        rycChild.setNestedScrollingEnabled(true);
        srlInformation.setEnableRefresh(true);
        srlInformation.setEnableAutoLoadMore(true);
        srlInformation.setOnLoadMoreListener(this);
        srlInformation.setOnRefreshListener(this);
        rycChild.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        //添加筛选头
        buildFilterHead();

        //刷新handler
        scrHandler = new UpdateScrHandler(getActivity());
    }


    /**
     * 构建时间筛选栏：固定时间段选项和自选时间
     */
    private void buildFilterHead() {
        //填充数据 过滤器
        screenTimeList = new ArrayList<>();

        // Index 0 is the no-limit entry so that the index of a tapped chip maps straight to its
        // range.
        screenTimeList.add(new GlobalArticleScreenTimeBean());//填充一个空数据

        // A start of getDayStartMillis(-6) plus today's end spans seven calendar days including
        // today; -29 and -182 work the same way for 30 and 183 days.
        screenTimeList.add(new GlobalArticleScreenTimeBean(getDayStartMillis(-6) + "", getTodayEndMillis() + ""));
        screenTimeList.add(new GlobalArticleScreenTimeBean(getDayStartMillis(-29) + "", getTodayEndMillis() + ""));
        screenTimeList.add(new GlobalArticleScreenTimeBean(getDayStartMillis(-182) + "", getTodayEndMillis() + ""));

        // The bar view comes from the fragment layout; slot 0 of the scroll view holds a 20dp
        // spacer, the chips go into slots 1 to 4, and another spacer follows the custom-time item.
        headView = findViewById(R.id.head_view);
        scrollView = headView.findViewById(R.id.scrollView);

        TextView spaceView = new TextView(getActivity());
        LinearLayout.LayoutParams spaceLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        spaceLayoutParams.width = ScreenUtils.dpToPx(20);
        spaceView.setLayoutParams(spaceLayoutParams);

        scrollView.addItemView(spaceView, 0);

        //填充过滤数据
        for (int index = 0; index < filterNames.length; index++) {

            // Each chip inflates the shared filter-child layout; its margins and height are set in
            // code rather than in the layout.
            View childView = LayoutInflater.from(getActivity()).inflate(R.layout.item_meet_filter_head_child, null);

            final FontTextView tvName = childView.findViewById(R.id.tv_name);

            ConstraintLayout.LayoutParams tvNameLayoutParams = (ConstraintLayout.LayoutParams) tvName.getLayoutParams();
            tvNameLayoutParams.rightMargin = ScreenUtils.dpToPx(9.0f);
            tvNameLayoutParams.height = ScreenUtils.dpToPx(30.0f);

            tvName.setLayoutParams(tvNameLayoutParams);

            // The loop index is captured as a final copy so the click listener can read the chip's
            // label.
            final int that = index;

            tvName.setText(filterNames[index]);
            // The tag holds the chip's index and is read back on click to find its range in
            // screenTimeList.
            childView.setTag(index);
            // The selected chip gets the brand background and colour and typeface 2; the others
            // are transparent with typeface 1. This styling is applied only here, when the bar is
            // built.
            if (index == selectedFilterIndex) {
                tvName.setBackgroundResource(R.drawable.bg_meet_filter_head);
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.brand_color));
                tvName.setTypeface(FontManager.getInstance().getTypeface(2));
            } else {
                tvName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_transparent));
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                tvName.setTypeface(FontManager.getInstance().getTypeface(1));
            }

            scrollView.addItemView(childView, index + 1);

            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a fixed chip hides the custom date fields, scrolls the chip into
                    // view and tells the scroll view that the selected slot is the chip's index
                    // plus one, because slot 0 is the spacer.
                    screenTimeLayout.setVisibility(View.GONE);
                    scrollView.scrollToView(v);
                    selectedFilterIndex = (int) childView.getTag();
                    scrollView.setRefreshPosition(selectedFilterIndex + 1);

                    if (screenTimeList.size() < selectedFilterIndex) return;

                    //点击其他频道之后 清空自选时间
                    startTimeView.setTypeface(FontManager.getInstance().getTypeface(1));
                    endTimeView.setTypeface(FontManager.getInstance().getTypeface(1));
                    startTimeView.setText("");
                    endTimeView.setText("");

                    // Copies the chip's range into the query; for index 0 both values come from
                    // the no-time entry.
                    startTime = screenTimeList.get(selectedFilterIndex).startTime;
                    endTime = screenTimeList.get(selectedFilterIndex).endTime;

                    //重新查询
                    isNewQuery = true;
                    // Marks a filter-triggered query and restarts at page 1 before requesting, so
                    // the result replaces the list instead of being appended to it.
                    pageNum = 1;
                    requestData(0);

                    // Reports the tap with the chip's own label.
                    trackFilterClick(filterNames[that]);
                }
            });

        }

        //自由时间
        View screenTimeLayoutView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_globalsearch_information_freetime, null);

        // The custom-time item has its own layout with a label and the start/end date fields,
        // which stay hidden until the item is tapped.
        final FontTextView tvName = screenTimeLayoutView.findViewById(R.id.tv_name);
        screenTimeLayout = screenTimeLayoutView.findViewById(R.id.ll_screen_time);
        startTimeView = screenTimeLayoutView.findViewById(R.id.tv_start_time);
        endTimeView = screenTimeLayoutView.findViewById(R.id.tv_end_time);
        screenTimeLayout.setVisibility(View.GONE);
        // Both date fields route to onClick, which records which side is being picked.
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);

        LinearLayout.LayoutParams tvNameLayoutParams = (LinearLayout.LayoutParams) tvName.getLayoutParams();
        tvNameLayoutParams.height = ScreenUtils.dpToPx(30.0f);

        tvName.setLayoutParams(tvNameLayoutParams);

        tvName.setText("自选时间");
        // The tag is filterNames.length + 1, which is 5 with four chips, so it never equals a
        // fixed chip's index.
        screenTimeLayoutView.setTag(filterNames.length + 1);
        scrollView.addItemView(screenTimeLayoutView, filterNames.length);

        screenTimeLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the date fields are already visible does nothing, so repeated taps
                // do not scroll the bar or report again.
                if (screenTimeLayout.getVisibility() == View.VISIBLE) return;
                scrollView.scrollToView(v);

                selectedFilterIndex = (int) screenTimeLayoutView.getTag();
                scrollView.setRefreshPosition(selectedFilterIndex);
                screenTimeLayout.setVisibility(View.VISIBLE);

                //延时滚动到最右侧
                Timer time = new Timer();

                // After 80 ms a Timer thread posts message 0, which scrolls the bar right once the
                // date fields have been made visible; each tap creates a new Timer.
                time.schedule(new TimerTask() {
                    public void run() {
                        Message msg = Message.obtain();
                        msg.what = 0;
                        if (null != scrHandler) {
                            scrHandler.sendMessage(msg);
                        }
                    }

                }, 80);

                trackFilterClick("自选时间");
            }
        });

        // Right-hand 20dp spacer that mirrors the one at slot 0.
        TextView spaceViewRight = new TextView(getActivity());
        LinearLayout.LayoutParams spaceViewRightLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        spaceViewRightLayoutParams.width = ScreenUtils.dpToPx(20);
        spaceViewRight.setLayoutParams(spaceViewRightLayoutParams);

        scrollView.addItemView(spaceViewRight, filterNames.length + 2);
    }


    /**
     * Sends one analytics click with a fixed id per known label; a label that matches no case
     * sends nothing.
     */
    private void trackFilterClick(String title) {
        switch (title) {
            case "全部":
                AnsAgent.trackSimpleButtonClick(this, "2023", "全部");
                break;
            case "最近一周":
                AnsAgent.trackSimpleButtonClick(this, "2024", "最近一周");
                break;
            case "最近30天":
                AnsAgent.trackSimpleButtonClick(this, "2025", "最近30天");
                break;
            case "最近半年":
                AnsAgent.trackSimpleButtonClick(this, "2026", "最近半年");
                break;
            case "自选时间":
                AnsAgent.trackSimpleButtonClick(this, "2027", "自选时间");
                break;
        }

    }


    /**
     * 获取今天23:59:59的时间
     *
     * @return 返回的毫秒数[毫秒类型]
     */
    private long getTodayEndMillis() {
        // Month is shifted to 1-based because toMillis subtracts one before calling Calendar.set.
        Calendar c = Calendar.getInstance();

        return toMillis(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
    }


    /**
     * 获取相对今天若干天那一天00:00:00的时间
     *
     * @param interval 相对今天的天数 -1 前一天
     * @return 返回的毫秒数[毫秒类型]
     */
    public long getDayStartMillis(int interval) {

        // Moves the current instant by interval whole days (interval times 86,400,000 ms) and then
        // takes 00:00:00 of the calendar day it lands on; for example interval -6 gives midnight
        // six days ago.
        long currentTime = System.currentTimeMillis();//获取当前系统时间

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // The 24L makes the product a long, so a large interval does not overflow int arithmetic.
        long beforeTime = Long.valueOf(String.valueOf(currentTime + interval * 24L * 60 * 60 * 1000));

        Date date = new Date(beforeTime);

        Calendar c = Calendar.getInstance();

        c.setTime(date);

        return toMillis(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
    }


    /**
     * First data load once the lazy base fragment decides to load; it uses the default state of
     * page 1 with an empty keyword and no time limit.
     */
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestData(0);
    }

    /**
     * Records which date field is being edited in calendarPickTarget before opening the picker,
     * because the picker callbacks read it to decide which side to update.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //选择开始时间
            case R.id.tv_start_time:
                // The picker opens on the field's current text, or on today if the field is empty.
                calendarPickTarget = 0;
                showCalendar(startTimeView.getText().toString());
                break;
            //选择结束时间
            case R.id.tv_end_time:
                calendarPickTarget = 1;
                showCalendar(endTimeView.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Only refreshStatus 0 sends a request, and every caller in this class passes 0.
     */
    @Override
    public void requestData(int refreshStatus) {
        if (refreshStatus == 0) {
            presenter.getInformationFilter(isNewQuery, searchType, keyword, pageNum, startTime, endTime);
        }
    }

    /**
     * Opening an article needs a non-rapid tap and a logged-in user; otherwise checkAndLogin
     * starts the login flow instead.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (Tools.isNotFastClick()) {
            if (checkLogin()) {
                // Returns when the position falls outside articleList, since the list and the
                // adapter can briefly differ.
                if (!Tools.isValidIndex(articleList, position)) return;
                GlobalArticleItemBean bean = articleList.get(position);
                if (null != bean) {
                    Bundle bundle = new Bundle();
                    bundle.putString(ARTICLE_ID_KEY, String.valueOf(bean.getId()));
                    bundle.putString(COLUMN_ID_KEY, String.valueOf(bean.getColumnId()));
                    // After starting the detail screen, the article is marked read and its row is
                    // redrawn so the read state shows at once.
                    readyGo(ArticleDetailActivity.class, bundle);
                    //标记已读
                    ReadArticalUtils.markArticleRead(mContext, String.valueOf(bean.getId()));
                    this.adapter.refreshNotifyItemChanged(position);
                }

            } else {
                checkAndLogin();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Ends both the refresh and the load-more animations, since either one may have started the
     * request.
     */
    @Override
    public void stopRefresh() {
        super.stopRefresh();
        if (null != srlInformation) {
            srlInformation.finishRefresh();
            srlInformation.finishLoadMore();
        }
    }

    /**
     * Load-more moves to the next page; if the request fails, showFailedError or an empty result
     * moves pageNum back.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isNewQuery = false;
        pageNum++;
        requestData(0);
    }

    /**
     * Pull-to-refresh goes back to page 1 but keeps the current keyword and time range.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isNewQuery = false;
        pageNum = 1;
        requestData(0);
    }


    /**
     * 搜索关键字
     *
     * @param search keyword.
     */
    public void searchByKeyword(String search) {
        // A new keyword clears any time range and restarts at page 1.
        keyword = search;
        isNewQuery = false;
        pageNum = 1;
        startTime = "";
        endTime = "";

        //清空时间点
        if (null != startTimeView && null != endTimeView) {
            // This block, and so the request at the end, runs only after the date views exist;
            // before that, only the fields change, and the lazy first load then picks them up.
            startTimeView.setText("");
            endTimeView.setText("");
            startTimeView.setTypeface(FontManager.getInstance().getTypeface(1));
            endTimeView.setTypeface(FontManager.getInstance().getTypeface(1));
            screenTimeLayout.setVisibility(View.GONE);

            // Clears the old results at once so they are not shown under the new keyword while it
            // loads.
            if (null != articleList) {
                articleList.clear();
            }

            if (null != adapter) {
                adapter.setNewData(null);
            }

            //清空正在筛选的
            if (null != scrollView) {
                //退回全部
                scrollView.setRefreshPosition(1);
                // Marks slot 1 (the first chip) as the selected slot and, after 10 ms, posts
                // message 1 to scroll the bar back to its left edge.
                Timer time = new Timer();
                time.schedule(new TimerTask() {

                    public void run() {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        if (null != scrHandler) {
                            scrHandler.sendMessage(msg);
                        }
                    }

                }, 10);
            }

            requestData(0);
        }
    }


    /**
     * Presenter callback; bean is null when the request brought back nothing usable.
     */
    @Override
    public void getSearchInformationFilter(GlobalArticleBean bean) {

        if (null == bean) {

            // A null result on page 1 shows the empty-state view and hides the filter bar unless a
            // time range is set, so the user can still change that range.
            if (pageNum == 1) {

                if (StringUtils.isEmpty(startTime) && StringUtils.isEmpty(endTime)) {
                    if (null != headView) {
                        headView.setVisibility(View.GONE);
                    }
                }

                adapter.setEmptyView(Tools.inflateView(mActivity, R.layout.empty_search_article));
                adapter.setNewData(null);
                srlInformation.resetNoMoreData();
            } else {
                // A null result on a later page undoes the load-more step; for example pageNum 4
                // goes back to 3, so the next load-more asks for page 4 again.
                pageNum--;
                srlInformation.resetNoMoreData();
            }
            return;
        }

        // Page 1 replaces the list and later pages append to it; this follows the page number in
        // the response, not the local pageNum.
        if (bean.getPageNum() == 1) {

            articleList.clear();
            adapter.setNewData(articleList);

            if (null != headView) {
                headView.setVisibility(View.VISIBLE);
            }

            if (!Tools.isEmpty(bean.getArticleSearchList())) {
                articleList.addAll(bean.getArticleSearchList());
                adapter.setNewData(articleList);
            } else {
                // An empty page 1 with no time range hides the bar; with a range set, the bar
                // stays so the range can be changed, and setHeaderAndEmpty lets the header show
                // together with the empty view.
                if (StringUtils.isEmpty(startTime) && StringUtils.isEmpty(endTime)) {
                    if (null != headView) {
                        headView.setVisibility(View.GONE);
                    }
                }
                adapter.setHeaderAndEmpty(true);
                adapter.setEmptyView(Tools.inflateView(mActivity, R.layout.empty_search_article));
                adapter.setNewData(null);
            }

        } else {
            if (!Tools.isEmpty(bean.getArticleSearchList())) {
                articleList.addAll(bean.getArticleSearchList());
                adapter.setNewData(articleList);
            }
        }

        // Adopts the server's page number so that later load-more steps continue from the page
        // actually received.
        pageNum = bean.getPageNum();

        // When more pages remain, load-more stays enabled; for example pageNum 5 with 5 pages
        // marks no more data, and the last-page toast shows only when the list is not empty and
        // this is not page 1.
        if (pageNum < bean.getPages()) {
            srlInformation.resetNoMoreData();
        } else {
            srlInformation.finishLoadMoreWithNoMoreData();
            if (!Tools.isEmpty(adapter.getData()) && pageNum != 1) {
                ToastUtil.showDefaultToast(mContext, "已经是最后一页");
            }
        }
    }

    /**
     * A failed load-more steps pageNum back, for example from 3 to 2; page 1 never drops to 0.
     */
    @Override
    public void showFailedError(String message) {
        super.showFailedError(message);
        if (pageNum > 1) {
            pageNum--;
        }
        stopRefresh();
    }

    /**
     * Fixed page type, level, id and name returned through the base class's page interface.
     */
    @Override
    public String getPageType() {
        return "101";
    }

    @Override
    public String getPageLevel() {
        return "1";
    }

    @Override
    public String getPageId() {
        return "101004";
    }

    @Override
    public String getPageName() {
        return "搜索资讯";
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Opens the shared calendar dialog pre-set to selectYearDay, or to today in yyyy-MM-dd when
     * the field is empty.
     */
    private void showCalendar(String selectYearDay) {
        CalendarDialogFragment fragment = CalendarDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        if (!StringUtils.isEmpty(selectYearDay)) {
            bundle.putString("selectYearMonthDay", selectYearDay);
        } else {
            bundle.putString("selectYearMonthDay", DateUtils.format(new Date(), "yyyy-MM-dd"));
        }
        fragment.setArguments(bundle);
        fragment.setCalendarListener(new CalendarUtil.CalendarListener() {
            @Override
            public void onDateRangeSelected(int select, com.haibin.calendarview.Calendar calendarFirst, com.haibin.calendarview.Calendar calendarLast, boolean isSingle) {

                // Only calendarLast is used; it becomes an unpadded year-month-day label, and its
                // month is passed to toMillis unchanged.
                String time = calendarLast.getYear() + "-" + calendarLast.getMonth() + "-" + calendarLast.getDay();

                // Both field texts are read before either is changed, so the comparison uses the
                // dates that were there before this pick.
                String startDay = StringUtils.objectToString(startTimeView.getText().toString());

                String endDay = StringUtils.objectToString(endTimeView.getText().toString());

                //选择开始的
                if (calendarPickTarget == 0) {
                    // When picking a start with no end yet, the start is stored but no request is
                    // sent; the query runs once the end is chosen.
                    if (!StringUtils.isEmpty(endDay)) {
                        int i = DateUtils.compareDate("yyyy-MM-dd", time, endDay);
                        // compareDate returns 1 when the first date is later, 0 when they are
                        // equal and another value otherwise; a start equal to the end selects that
                        // whole day, from 00:00:00 to 23:59:59.
                        if (i == 1) {
                            startTime = "";
                            startTimeView.setText("");
                            showToast("开始日期不能晚于结束日期");
                        } else if (i == 0) {
                            //当天
                            startTime = toMillis(calendarLast.getYear(), calendarLast.getMonth(), calendarLast.getDay(), 0, 0, 0) + "";
                            endTime = toMillis(calendarLast.getYear(), calendarLast.getMonth(), calendarLast.getDay(), 23, 59, 59) + "";
                            startTimeView.setText(time);
                            isNewQuery = true;
                            pageNum = 1;
                            requestData(0);
                            startTimeView.setTypeface(FontManager.getInstance().getTypeface(2));
                        } else {
                            // A start before the end keeps the existing endTime and queries again
                            // from page 1.
                            startTime = toMillis(calendarLast.getYear(), calendarLast.getMonth(), calendarLast.getDay(), 0, 0, 0) + "";
                            startTimeView.setText(time);
                            isNewQuery = true;
                            pageNum = 1;
                            requestData(0);
                            startTimeView.setTypeface(FontManager.getInstance().getTypeface(2));
                        }
                    } else {
                        startTime = toMillis(calendarLast.getYear(), calendarLast.getMonth(), calendarLast.getDay(), 0, 0, 0) + "";
                        startTimeView.setText(time);
                        startTimeView.setTypeface(FontManager.getInstance().getTypeface(2));
                    }
                } else {
                    //选择结束的
                    int i = DateUtils.compareDate("yyyy-MM-dd", startDay, time);
                    // An end before the start clears only the end, so the query keeps its previous
                    // range until a valid end is chosen.
                    if (i == 1) {
                        endTime = "";
                        showToast("结束日期不能早于起始日期");
                        endTimeView.setText("");
                    } else if (i == 0) {
                        //同一天
                        if (!StringUtils.isEmpty(startDay)) {
                            // On the same day the start is reset to that day's midnight, so the
                            // range covers exactly one full day.
                            startTime = toMillis(calendarLast.getYear(), calendarLast.getMonth(), calendarLast.getDay(), 0, 0, 0) + "";
                        }
                        endTime = toMillis(calendarLast.getYear(), calendarLast.getMonth(), calendarLast.getDay(), 23, 59, 59) + "";
                        endTimeView.setText(time);
                        isNewQuery = true;
                        pageNum = 1;
                        requestData(0);
                        endTimeView.setTypeface(FontManager.getInstance().getTypeface(2));
                    } else {

                        // If the picked end is today, endTime is the picked calendar's own
                        // timestamp; any other day ends at 23:59:59.
                        if (DateUtils.isToday(calendarLast.getTimeInMillis() + "")) {
                            endTime = calendarLast.getTimeInMillis() + "";
                        } else {
                            endTime = toMillis(calendarLast.getYear(), calendarLast.getMonth(), calendarLast.getDay(), 23, 59, 59) + "";
                        }

                        endTimeView.setText(time);
                        isNewQuery = true;
                        pageNum = 1;
                        requestData(0);
                        endTimeView.setTypeface(FontManager.getInstance().getTypeface(2));
                    }
                }
            }

            @Override
            public void onConfirm() {
            }


            @Override
            public void onCancel() {
                //取消时清空对应的时间，两者都为空时重新查询
                if (calendarPickTarget == 0) {
                    // Cancelling clears only the side being edited; a new query runs only when
                    // both sides are empty, which brings back the unfiltered list.
                    startTime = "";
                    startTimeView.setText("");
                } else {
                    endTime = "";
                    endTimeView.setText("");
                }

                if (StringUtils.isEmpty(startTime) && StringUtils.isEmpty(endTime)) {
                    isNewQuery = true;
                    pageNum = 1;
                    requestData(0);
                }
            }


            @Override
            public void onDayClick(CalendarView calendarView, long timeInMillis, MaterialDialog.Builder builder) {
                // Taps and long taps on a day move the month view back or forward one month rather
                // than selecting a day.
                calendarView.scrollToPre(true);
            }

            @Override
            public void onDayLongClick(CalendarView calendarView, long timeInMillis, MaterialDialog.Builder builder) {
                calendarView.scrollToNext(true);
            }

            @Override
            public void onDayCheck(CalendarView calendarView, long timeInMillis, MaterialDialog.Builder builder, int preOrNext, boolean isYear) {
                // Moves the month pager by preOrNext months, or by 12 times that for a year step;
                // for example preOrNext -1 with isYear true goes back 12 pages.
                if (isYear) {
                    calendarView.getMonthViewPager().setCurrentItem(calendarView.getMonthViewPager().getCurrentItem() + preOrNext * 12, false);
                } else {
                    calendarView.getMonthViewPager().setCurrentItem(calendarView.getMonthViewPager().getCurrentItem() + preOrNext, false);
                }
            }
        });
        // The dialog is shown from the child fragment manager, so it is tied to this fragment.
        fragment.show(getChildFragmentManager(), "calendar日历");
    }


    /**
     * Builds local time from a 1-based month; for example month 3 becomes Calendar month 2.
     */
    public long toMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, hour, minute, second);

        return calendar.getTimeInMillis();
    }

    /**
     * Empty; nothing in this class calls it.
     */
    public void onTimeFilterCleared() {

    }
}
