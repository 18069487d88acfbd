/*
 * Shows a paged list of subscribed articles for one category, filtered by search text and an
 * optional date. initViewsAndEvents reads the arguments, sets up the list, derives categoryId,
 * channelId and displayTiaoJia from the selected column, and asks the presenter for the first
 * page. The presenter answers through getArticle, which replaces or appends rows and turns
 * load-more on or off against the page count. pageNum is shared state: each filter change (search,
 * clear, date, EventBus event) resets it to 1 before requesting, onLoadMore increments it, and
 * getArticle overwrites it with the page the response reports. EventBus events trigger reloads or
 * parameter swaps, and the fragment posts EBNewPriceVisibleSubscribe with the current ids and
 * whether displayTiaoJia is "1"; registration happens in onStart and removal in onDestroy.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.calendar.CalendarUtil;
import com.taldelia.baselib.ui.calendar.NewCalendarDialogFragment;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.ArticleCategory;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.ChangeTimeEvent;
import com.taldelia.shihuatong.model.EBChannelIdSubscribe;
import com.taldelia.shihuatong.model.EBNewPriceVisibleSubscribe;
import com.taldelia.shihuatong.model.EBStopFling;
import com.taldelia.shihuatong.model.RefreshEvent;
import com.taldelia.shihuatong.model.RefreshFinishEvent;
import com.taldelia.shihuatong.model.ResetParmarEvent;
import com.taldelia.shihuatong.presenter.HorizontalArticlePresenter;
import com.taldelia.shihuatong.presenter.IHorizontalArticleView;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.ui.activity.NewPriceAdjustActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeReadSettingActivity;
import com.taldelia.shihuatong.ui.adapter.ArticleInfoAdapter;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.RegexUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订阅资讯列表
 */
@CreatePresenter(presenter = HorizontalArticlePresenter.class)
public class SubscribeHorizontalInfomationFragment extends BaseMvpFragment implements IHorizontalArticleView, OnRefreshLoadMoreListener {
    /**
     * These select a branch in requestData; the two branches differ only in the final boolean
     * passed to presenter.getArticle, which is true for TYPE_RESET and false for TYPE_APPEND.
     */
    private static final int TYPE_RESET = 0;
    private static final int TYPE_APPEND = 1;
    @PresenterVariable
    private HorizontalArticlePresenter presenter;
    @BindView(R.id.calendar)
    ImageView calendar;
    @BindView(R.id.calendar_time)
    TextView calendarTime;
    private NewCalendarDialogFragment calendarDialog;
    private ArticleInfoAdapter infoAdapter;
    @BindView(R.id.et_search)
    EditText etSearch;
    private ArticleCategory category;
    @BindView(R.id.imb_new_price)
    ImageButton imbNewPrice;
    @BindView(R.id.iv_del)
    ImageView ivDel;

    /**
     * Packs the inputs into the arguments Bundle. initViewsAndEvents reads them back under the
     * same keys, so a key renamed here must also be renamed there.
     */
    public static SubscribeHorizontalInfomationFragment newInstance(ArrayList<ArticleCategory> categoryList, ArticleCategory data, String parentCategoryId, String productId, String channelName) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("categoryList", categoryList);
        args.putParcelable("data", data);
        args.putString("parentCategoryId", parentCategoryId);
        args.putString("productId", productId);
        args.putString("channelName", channelName);
        SubscribeHorizontalInfomationFragment fragment = new SubscribeHorizontalInfomationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ArrayList<ArticleCategory> categoryList = new ArrayList<>();
    /**
     * categoryId and channelId start empty and are set by initCategoryState or resetParmar;
     * refreshData treats both being empty as nothing to load.
     */
    private String categoryId = "";
    private String channelId = "";
    private String extraKey = "";

    private String parentCategoryId;
    private String productId;
    /**
     * Only the exact string "1" counts as true when posted in EBNewPriceVisibleSubscribe; null or
     * any other value sends false.
     */
    private String displayTiaoJia;
    /**
     * Null until a date is picked, "" after the calendar's confirm action; it is passed unchanged
     * to presenter.getArticle.
     */
    private String selectedDate;
    /**
     * One-based page number shared by every request path and overwritten by each response in
     * getArticle.
     */
    private int pageNum = 1;
    private String channelName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.root_fl)
    FrameLayout rootFl;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    private String categoryName = "";

    @Override
    protected View getLoadingTargetView() {
        return rootFl;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_subscribe_horizaontal_information;
    }

    @Override
    protected void initViewsAndEvents() {
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or this throws.
        categoryList = getArguments().getParcelableArrayList("categoryList");
        category = getArguments().getParcelable("data");
        parentCategoryId = getArguments().getString("parentCategoryId");
        productId = getArguments().getString("productId");
        channelName = getArguments().getString("channelName");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        infoAdapter = new ArticleInfoAdapter(getActivity());
        recyclerView.setAdapter(infoAdapter);
        initCategoryState();// 初始化栏目状态
        // Pull-to-refresh is off, which leaves the empty onRefresh unused; reloads arrive through
        // RefreshEvent, and only load-more is driven by the layout.
        srlContent.setEnableRefresh(false);
        srlContent.setEnableAutoLoadMore(true);
        srlContent.setOnRefreshLoadMoreListener(this);
        infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticlesBean item = (ArticlesBean) infoAdapter.getItem(position);
                // Taps are ignored when Tools.isNotFastClick() rejects them. The article is then
                // marked read and its row rebound so the read state shows.
                if (item == null || !Tools.isNotFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("EXTRAS_ARTICLE", item);
                readyGo(ArticleDetailActivity.class, bundle);
                ReadArticalUtils.markArticleRead(mContext, item.getId());
                infoAdapter.refreshNotifyItemChanged(position);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads from page 1; returning false still lets the
                // editor run its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNum = 1;
                    requestData(TYPE_RESET);
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The input filter runs on every change, before afterTextChanged decides whether
                // the clear icon shows.
                RegexUtils.filterInput(etSearch);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etSearch.getText().toString().length() > 0) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }
            }
        });
        if (category != null) {
            categoryName = category.categoryName;
        }
        // The first load uses TYPE_APPEND with pageNum 1; getArticle still replaces the list,
        // because it branches on the returned page number rather than on the request type.
        requestData(TYPE_APPEND);
        // Posts nothing unless the fragment is currently marked visible to the user.
        postPriceVisibleEvent(displayTiaoJia);
    }

    /**
     * 初始化栏目状态
     */
    private void initCategoryState() {
        // When category is null this branch keeps the default categoryId and displayTiaoJia.
        if (category == null || Tools.isEmpty(category.columnList)) {
            categoryId = category == null ? categoryId : category.categoryId;
            channelId = parentCategoryId;
            displayTiaoJia = category == null ? displayTiaoJia : category.displayTiaoJia;
            return;
        }
        // Picks the first selected column. Index 0 stands for the category itself, so the
        // category's own ids apply; any other index clears categoryId and uses that column's id
        // and flag. For example, with columns [A unselected, B selected] the result is categoryId
        // "", channelId B.id. If no column is selected, the fields keep their previous values.
        for (int i = 0; i < category.columnList.size(); i++) {
            if (category.columnList.get(i).isSelected) {
                if (i == 0) {
                    categoryId = category.categoryId;
                    channelId = parentCategoryId;
                    displayTiaoJia = category.displayTiaoJia;
                } else {
                    categoryId = "";
                    channelId = category.columnList.get(i).id;
                    displayTiaoJia = category.columnList.get(i).displayTiaoJia;
                }
                break;
            }
        }
    }

    @Override
    public void requestData(int type) {
        // There is no default branch, so any other type value sends no request.
        switch (type) {
            case TYPE_RESET:
                presenter.getArticle(categoryId, channelId, selectedDate, etSearch.getText().toString(), pageNum, true);
                break;
            case TYPE_APPEND:
                presenter.getArticle(categoryId, channelId, selectedDate, etSearch.getText().toString(), pageNum, false);
                break;
        }
    }

    /**
     * Receives the clicks wired up by the generated binding class for these five view ids.
     */
    @OnClick({R.id.calendar, R.id.imb_new_price, R.id.iv_del, R.id.calendar_time, R.id.ll_reading_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_reading_setting:

                Bundle bundle1 = new Bundle();
                bundle1.putParcelableArrayList("data", categoryList);
                bundle1.putString("parentId", productId);
                bundle1.putString("channelName", channelName);
                // Opens reading settings with request code 1000, passing categoryList, productId
                // under "parentId" and channelName.
                readyGoForResult(SubscribeReadSettingActivity.class, 1000, bundle1);
                break;
            case R.id.calendar_time:
            case R.id.calendar:
                // The calendar opens only after checkAndLogin passes, and then only if the click
                // is not too fast.
                if (checkAndLogin() && Tools.isNotFastClick()) {
                    showCalendar();
                }
                break;

            case R.id.imb_new_price:
                if (Tools.isNotFastClick()) {

                    Bundle bundle = new Bundle();
                    // channelId travels under the key "columnId" alongside categoryId.
                    bundle.putString("columnId", channelId);
                    bundle.putString("categoryId", categoryId);
                    readyGo(NewPriceAdjustActivity.class, bundle);
                }
                break;
            case R.id.iv_del:
                // The page resets before the text is cleared, so the reload sends an empty search
                // string from page 1.
                pageNum = 1;
                etSearch.setText("");
                requestData(TYPE_RESET);
                break;

        }
    }

    private void postPriceVisibleEvent(String displayTiaoJia) {
        // Hidden fragments stay silent, so only the tab on screen reports its ids and flag.
        if (getUserVisibleHint()) {
            EventBus.getDefault().post(new EBNewPriceVisibleSubscribe(productId, categoryId, channelId, "1".equals(displayTiaoJia)));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProductId(EBChannelIdSubscribe eb) {
        if (eb != null) {
            // Reposts only when the event's channelId matches this fragment's productId, the
            // fragment is visible, a category name is known and the user is logged in.
            if (eb.channelId != null && eb.channelId.equals(productId) && getUserVisibleHint() && !StringUtils.isEmpty(categoryName) && checkLogin()) {
                EventBus.getDefault().post(new EBNewPriceVisibleSubscribe(productId, categoryId, channelId, "1".equals(displayTiaoJia)));
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs after the hint is updated, so each switch to this page announces its current ids
        // and flag again; an empty categoryName suppresses the post.
        if (getUserVisibleHint() && !StringUtils.isEmpty(categoryName)) {
            EventBus.getDefault().post(new EBNewPriceVisibleSubscribe(productId, categoryId, channelId, "1".equals(displayTiaoJia)));
        }
    }

    @Override
    public void getArticle(ArticleModel data) {
        // Page 1 replaces the adapter's data; any later page is appended.
        if (data.getPageNum() == 1) {
            if (!Tools.isEmpty(data.getArticles())) {
                for (ArticlesBean item : data.getArticles()) {
                    // Each item gets the stored list style preference, which defaults to 0 when
                    // unset.
                    item.setViewType(KvUtils.getInt(mContext, "SP_READ_SETTING_INFO_STYLE", 0));
                }
                infoAdapter.setNewData(data.getArticles());
            } else {
                // An empty first page clears the list and shows the empty view instead.
                infoAdapter.setNewData(null);
                infoAdapter.setEmptyView(Tools.getEmptyView(mActivity));
            }
        } else {
            // Later pages are appended without an empty check, so getArticles() must be non-null
            // here.
            for (ArticlesBean item : data.getArticles()) {
                item.setViewType(KvUtils.getInt(mContext, "SP_READ_SETTING_INFO_STYLE", 0));
            }
            infoAdapter.addData(data.getArticles());
        }
        srlContent.finishLoadMore();
        // pageNum comes from the response. For example, a reply for page 3 with getPages() 3 gives
        // 3 >= 3, so the end footer is added and load-more is disabled.
        pageNum = data.getPageNum();
        if (pageNum >= data.getPages()) {
            // Footers are removed first in both branches, so at most one end footer ever exists.
            infoAdapter.removeAllFooterView();
            addFootView();
            srlContent.setEnableLoadMore(false);
        } else {
            infoAdapter.removeAllFooterView();
            srlContent.setEnableLoadMore(true);
        }
        // RefreshFinishEvent is posted after each result, whether it was a first page or an
        // appended one.
        EventBus.getDefault().post(new RefreshFinishEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshEvent refreshEvent) {
        // Reacts only to events for this fragment's productId that have isRefresh set.
        if (productId != null && productId.equals(refreshEvent.productId) && refreshEvent.isRefresh) {
            pageNum = 1;
            // With no ids there is nothing to request, but RefreshFinishEvent is still posted so
            // that whoever sent the refresh learns it is over.
            if (TextUtils.isEmpty(channelId) && TextUtils.isEmpty(categoryId)) {
                EventBus.getDefault().post(new RefreshFinishEvent());
                return;
            }
            requestData(TYPE_APPEND);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTime(ChangeTimeEvent changeTimeEvent) {
        // The event's contents are not read; every ChangeTimeEvent reloads page 1 with the current
        // selectedDate and search text.
        pageNum = 1;
        requestData(TYPE_RESET);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetParmar(ResetParmarEvent resetParmarEvent) {
        // Matches on the category name; on a match, the event's ids and flag replace the current
        // ones before the reload and the visibility post.
        if (resetParmarEvent.name != null && resetParmarEvent.name.equals(category.categoryName)) {
            pageNum = 1;
            categoryId = resetParmarEvent.categoryId;
            channelId = resetParmarEvent.channelId;
            displayTiaoJia = resetParmarEvent.displayTiaoJia;
            requestData(TYPE_RESET);
            postPriceVisibleEvent(displayTiaoJia);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRCVScroll(EBStopFling eb) {
        // Halts any ongoing fling of the list when asked.
        recyclerView.stopScroll();
    }

    @Override
    public void onStart() {
        // onStart can run several times while unregistering waits for onDestroy, and EventBus
        // throws on a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Increments before requesting; getArticle then overwrites pageNum with the page actually
        // returned.
        pageNum++;
        requestData(TYPE_APPEND);
    }

    private void addFootView() {
        // Inflated against recyclerView for layout parameters but not attached, because the
        // adapter attaches it as a footer.
        View foot_view = getLayoutInflater().inflate(R.layout.subscribe_foot_view, recyclerView, false);
        infoAdapter.addFooterView(foot_view);
    }

    private void showCalendar() {
        // A fresh dialog is built on each open, seeded with the previous selectedDate under
        // "selectYearMonthDay".
        calendarDialog = NewCalendarDialogFragment.newInstance();

        Bundle bundle = new Bundle();
        bundle.putString("selectYearMonthDay", selectedDate);
        calendarDialog.setArguments(bundle);
        calendarDialog.setCalendarListener(new CalendarUtil.CalendarListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onDateRangeSelected(int position, Calendar startData, Calendar endData, boolean query) {
                // Only endData is used. Parts are not zero-padded: month 3 and day 7 give "3/7" on
                // the label and "-3-7" at the end of selectedDate.
                selectedDate = (endData.getYear() + "-" + endData.getMonth() + "-" + endData.getDay());
                String time = endData.getMonth() + "/" + endData.getDay();
                String start = time + "\n" + endData.getYear();
                SpannableString spannableString1 = new SpannableString(start);

                // The spans cover only the month/day text (0 to time.length()); the year on the
                // second line keeps the view's own style.
                spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_color_primary)), 0, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new TypefaceSpan("default-bold"), 0, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second argument true makes 14 a dip size rather than pixels.
                spannableString1.setSpan(new AbsoluteSizeSpan(14, true), 0, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                calendarTime.setText(spannableString1);
                // The date label replaces the calendar icon, then the list reloads from page 1
                // with the new date.
                calendarTime.setVisibility(View.VISIBLE);
                calendar.setVisibility(View.GONE);
                pageNum = 1;
                requestData(TYPE_RESET);
            }

            @Override
            public void onDayClick(CalendarView calendarView, long timeInMillis, MaterialDialog.Builder builder) {

                // A day click moves the calendar back one page, and a long click moves it forward
                // one page.
                calendarView.scrollToPre(true);
            }

            @Override
            public void onDayLongClick(CalendarView calendarView, long timeInMillis, MaterialDialog.Builder builder) {
                calendarView.scrollToNext(true);
            }

            @Override
            public void onDayCheck(CalendarView calendarView, long timeInMillis, MaterialDialog.Builder builder, int totalCheckedDays, boolean check) {
            }

            @Override
            public void onConfirm() {
                // Confirm clears the date filter: it empties selectedDate, brings back the icon
                // and reloads from page 1.
                selectedDate = "";
                calendarTime.setVisibility(View.GONE);
                calendar.setVisibility(View.VISIBLE);
                pageNum = 1;
                requestData(TYPE_RESET);
            }
        });
        calendarDialog.show(getChildFragmentManager(), "calendar日历");
    }
}
