/*
 * Runs a two-pane article browser for one product channel: a left list of categories with nested
 * columns and a right, paged article list with keyword search, a date filter and load-more.
 * Categories come either from the "model" argument list or from the presenter's category
 * callbacks. Either path selects the first category, posts the price-button visibility event,
 * fills the left adapter and asks for the first article page. Article pages land in getArticle,
 * which replaces or appends rows and switches load-more on or off. The fields categoryId,
 * columnId, selectedDate, the search text and pageNum make up every article request, and EventBus
 * events keep the host in step.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.calendar.CalendarUtil;
import com.taldelia.baselib.ui.calendar.NewCalendarDialogFragment;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.ArticleCategory;
import com.taldelia.shihuatong.model.ArticleColumns;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ArticlePublishArticleadyModel;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.CategoryModel;
import com.taldelia.shihuatong.model.ChannleArticleModel;
import com.taldelia.shihuatong.model.EBChannelIdSubscribe;
import com.taldelia.shihuatong.model.EBNewPriceVisibleSubscribe;
import com.taldelia.shihuatong.model.EBStopFling;
import com.taldelia.shihuatong.model.RefreshEvent;
import com.taldelia.shihuatong.model.RefreshFinishEvent;
import com.taldelia.shihuatong.model.SubscribeDisplayPageModel;
import com.taldelia.shihuatong.presenter.INewArticleView;
import com.taldelia.shihuatong.presenter.NewArticlePresenter;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.ui.activity.NewPriceAdjustActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeProductActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeReadSettingActivity;
import com.taldelia.shihuatong.ui.adapter.ArticleInfoAdapter;
import com.taldelia.shihuatong.ui.adapter.NewArtcleLeftAdapter;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.RegexUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = NewArticlePresenter.class)
public class SubscribeColumnPortraitFragment extends BaseMvpFragment implements INewArticleView, OnRefreshLoadMoreListener {

    /**
     * Codes understood by requestData. Categories and refresh both load the category list, with
     * refresh passing true to the presenter. First page and search both load articles from the
     * current filters, with search passing true.
     */
    private static final int REQUEST_CATEGORIES = 0;

    private static final int REQUEST_FIRST_PAGE = 1;

    private static final int REQUEST_SEARCH = 2;

    private static final int REQUEST_REFRESH = 3;

    @PresenterVariable
    private NewArticlePresenter presenter;

    @BindView(R.id.ll_reading_setting)
    LinearLayout llReadingSetting;

    @BindView(R.id.rv_article_left)
    RecyclerView rvArticleLeft;

    @BindView(R.id.rv_article_right)
    RecyclerView rvArticleRight;

    @BindView(R.id.imb_new_price)
    ImageButton imbNewPrice;

    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;

    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.calendar)
    ImageView calendar;

    @BindView(R.id.calendar_time)
    TextView calendarTime;

    @BindView(R.id.iv_del)
    ImageView ivDel;
    /*日期选择框变量*/
    private NewCalendarDialogFragment calendarDialog;

    /**
     * Index 0 is the default selection, and its categoryId becomes columnId whenever a group
     * header is picked. The arguments may replace this list with null, so initViewsAndEvents and
     * getDisplayPageCategoryList recreate it.
     */
    private List<ArticleCategory> categories = new ArrayList<>();

    /**
     * Set only when a group header is selected, and emptied when a column is selected.
     */
    private String categoryId = ""; // 品种ID

    /**
     * Holds the chosen column's id, or the first category's id while a group header is selected.
     */
    private String columnId = ""; // 栏目ID

    private String searchText = "";

    /**
     * Null until a date is picked from the calendar and set to "" when the dialog's confirm clears
     * it. It is sent as-is with every article request.
     */
    private String selectedDate; // 搜索日期

    private String productId;

    /**
     * True after an empty category load, so that hideLoading leaves the empty view on screen.
     */
    private boolean noData;

    private NewArtcleLeftAdapter leftAdapter;

    private ArticleInfoAdapter rightAdapter;

    /**
     * Last page number received. onLoadMore asks for pageNum + 1 and getArticle overwrites it from
     * the response.
     */
    private int pageNum = 1;

    private int selectedCategoryIndex = 0;

    /**
     * -1 means the group header itself. With the start values 0 and -1, a first tap on the first
     * header matches the current selection and is ignored.
     */
    private int selectedColumnIndex = -1;

    private boolean showNewPrice = true;

    /**
     * Kept so that refreshProductId can re-post the same visibility later. The button shows only
     * when this is "1" and showNewPrice is true.
     */
    private String priceType = "";//1：表示展示最新调价

    private String channelName;//频道名称

    /**
     * Writes the three argument keys read back in initViewsAndEvents. No "model" list is put here,
     * so the fragment fetches its categories from the presenter.
     */
    public static SubscribeColumnPortraitFragment newInstance(String channelId, String channelName, boolean showPrice) {
        SubscribeColumnPortraitFragment fragment = new SubscribeColumnPortraitFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productId", channelId);
        bundle.putString("channelName", channelName);
        bundle.putBoolean("showNewPrice", showPrice);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_column_portrait;
    }

    @Override
    protected View getLoadingTargetView() {
        return clRoot;
    }

    @Override
    protected void initViewsAndEvents() {
        // The argument list replaces the field's default list and comes back null when the "model"
        // key is absent.
        Bundle arguments = getArguments();
        if (arguments != null) {
            productId = arguments.getString("productId");
            channelName = arguments.getString("channelName");
            showNewPrice = arguments.getBoolean("showNewPrice");
            categories = arguments.getParcelableArrayList("model");
        }

        /*左侧数据*/
        leftAdapter = new NewArtcleLeftAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvArticleLeft.setLayoutManager(linearLayoutManager);
        rvArticleLeft.setAdapter(leftAdapter);
        // A header click passes -1 as the column so that selectCategory treats it as a
        // whole-category selection.
        leftAdapter.setItemClickListener(new NewArtcleLeftAdapter.ItemClickListener() {
            @Override
            public void onGroupClicked(int groupPosition) {
                selectCategory(groupPosition, -1);
            }

            @Override
            public void onChildClicked(int groupPosition, int childPosition) {
                selectCategory(groupPosition, childPosition);
            }
        });

        /*****上拉加载*/
        srlContent.setEnableRefresh(false);
        srlContent.setEnableAutoLoadMore(true);
        srlContent.setOnRefreshLoadMoreListener(this);

        rightAdapter = new ArticleInfoAdapter(getActivity());
        rvArticleRight.setLayoutManager(new LinearLayoutManager(mActivity));
        rvArticleRight.setAdapter(rightAdapter);

        // Opens the article detail, records the id as read, then redraws the row so that the
        // adapter can show its read state. Empty positions are ignored, and Tools.isNotFastClick
        // gates the whole step.
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final ArticlesBean articlesBean = rightAdapter.getItem(position);
                if (articlesBean == null) {
                    return;
                }
                if (Tools.isNotFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EXTRAS_ARTICLE", articlesBean);
                    readyGo(ArticleDetailActivity.class, bundle);

                    /*保存已阅读的Id*/
                    ReadArticalUtils.markArticleRead(mContext, articlesBean.getId());

                    rightAdapter.refreshNotifyItemChanged(position);
                }
            }
        });

        //输入键盘搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key restarts at page 1. REQUEST_SEARCH reads the field's
                // current text itself.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AnsAgent.trackTextSearch(SubscribeColumnPortraitFragment.this, v.getText().toString(), "资讯搜索", "文章");
                    pageNum = 1;
                    requestData(REQUEST_SEARCH);
                    return true;
                }
                return false;
            }
        });
        //限制输入框内容
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs RegexUtils.filterInput on the field after every edit.
                RegexUtils.filterInput(etSearch);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field has text. The same check runs when
                // code calls setText(""), which hides the icon.
                String edit_et = etSearch.getText().toString();
                if (edit_et.length() > 0) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }
            }
        });

        // With no category list from the arguments, the list is fetched and filled in a callback.
        // Otherwise the argument list is applied straight away.
        if (categories == null) {
            categories = new ArrayList<>();
            requestData(REQUEST_CATEGORIES);
        } else {
            restoreCategories();
        }
    }

    /**
     * 根据用户点击选择播报类别或栏目
     *
     * @param groupPosition 当前选中播报类别索引
     * @param childPosition 当前选中栏目索引
     */
    private void selectCategory(int groupPosition, int childPosition) {
        // Re-selecting the current group and column does nothing, so no duplicate request is sent.
        if (selectedCategoryIndex == groupPosition && selectedColumnIndex == childPosition) {
            return;
        }

        //1、处理状态及数据
        selectedCategoryIndex = groupPosition;
        selectedColumnIndex = childPosition;
        pageNum = 1;

        ArticleCategory categoryModel = categories.get(selectedCategoryIndex);

        String trackId;
        String trackName;

        // Column tap, e.g. group 1 child 2: columnId becomes that column's id and categoryId is
        // emptied. Header tap, e.g. group 2 child -1: categoryId becomes that group's id and
        // columnId falls back to the id of categories[0].
        if (childPosition >= 0) {
            ArticleColumns columns = categoryModel.columnList.get(childPosition);
            trackId = columns.id;
            trackName = columns.name;

            columnId = columns.id;
            categoryId = "";

            updatePriceVisibility(columns.displayTiaoJia);
        } else {
            trackId = categoryModel.categoryId;
            trackName = categoryModel.categoryName;

            categoryId = categoryModel.categoryId;
            columnId = categories.get(0).categoryId;

            updatePriceVisibility(categoryModel.displayTiaoJia);
        }

        //2、Track
        String discretion = "0";
        // The tracking flag is "0" unless the host is SubscribeProductActivity with a non-zero
        // type, in which case it is "1".
        if (getActivity() != null && getActivity() instanceof SubscribeProductActivity) {
            int type = ((SubscribeProductActivity) getActivity()).getType();
            discretion = type == 0 ? "0" : "1";
        }
        AnsAgent.trackColumnClick(this, trackId, trackName, discretion);
        // Clearing the search box means a new selection always starts unfiltered by keyword. The
        // date filter in selectedDate is kept.
        etSearch.setText("");
        requestData(REQUEST_SEARCH);
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void requestData(int type) {
        // The search and first-page cases differ only in the last flag given to
        // presenter.getArticle, and both use the current pageNum.
        switch (type) {
            case REQUEST_CATEGORIES:
                presenter.getDisplayPageCategoryList(productId + "", false);
                break;
            case REQUEST_SEARCH:
                presenter.getArticle(categoryId, columnId, selectedDate, etSearch.getText().toString(), pageNum, true);
                break;
            case REQUEST_FIRST_PAGE:
                presenter.getArticle(categoryId, columnId, selectedDate, etSearch.getText().toString(), pageNum, false);
                break;
            case REQUEST_REFRESH:
                presenter.getDisplayPageCategoryList(productId + "", true);
                break;
        }
    }

    @Override
    public void getPriceTypeAndColumnList(ChannleArticleModel channleArticleModel) {
    }

    @Override
    public void getPublishArticleady(ArticlePublishArticleadyModel articlePublishArticleadyModel) {
    }

    @Override
    public void getCategoryList(CategoryModel categoryModel) {
        // An empty result shows the empty view and still posts RefreshFinishEvent so that the
        // host's refresh indicator stops.
        if (categoryModel == null || categoryModel.categoryList.size() <= 0) {
            noData = true;
            showEmpty();
            EventBus.getDefault().post(new RefreshFinishEvent());
            return;
        }
        noData = false;
        categories.clear();
        if (Tools.isEmpty(categoryModel.categoryList)) {
            return;
        }

        pageNum = 1;

        // The first category becomes the default selection. columnId takes its categoryId, while
        // categoryId keeps its earlier value.
        categories.addAll(categoryModel.categoryList);
        ArticleCategory category = categories.get(0);
        columnId = category.categoryId;
        category.isSelected = true;

//        如果返回的最新调价为true，则显示最新调价控件
        updatePriceVisibility(category.displayTiaoJia);

        leftAdapter.setData(categories);
        requestData(REQUEST_FIRST_PAGE);
    }

    /**
     * Applies a category list passed in the arguments, with the same steps as the presenter
     * callbacks but without a network fetch.
     */
    private void restoreCategories() {
        if (categories == null || categories.size() <= 0) {
            noData = true;
            showEmpty();
            EventBus.getDefault().post(new RefreshFinishEvent());
            return;
        }
        noData = false;

        if (Tools.isEmpty(categories)) {
            return;
        }

        pageNum = 1;

        ArticleCategory category = categories.get(0);
        columnId = category.categoryId;
        category.isSelected = true;

//        如果返回的最新调价为true，则显示最新调价控件
        updatePriceVisibility(category.displayTiaoJia);

        leftAdapter.setData(categories);
        requestData(REQUEST_FIRST_PAGE);
    }


    /**
     * Handles the category list for both the initial load and REQUEST_REFRESH. The previous list
     * is cleared in place, so the left adapter receives the same list object again.
     */
    @Override
    public void getDisplayPageCategoryList(SubscribeDisplayPageModel displayPageModel) {
        if (displayPageModel == null || displayPageModel.categoryList.size() <= 0) {
            noData = true;
            showEmpty();
            EventBus.getDefault().post(new RefreshFinishEvent());
            return;
        }
        noData = false;
        if (categories == null) {
            categories = new ArrayList<>();
        }
        categories.clear();

        if (Tools.isEmpty(displayPageModel.categoryList)) {
            return;
        }
        pageNum = 1;

        categories.addAll(displayPageModel.categoryList);
        ArticleCategory category = categories.get(0);
        columnId = category.categoryId;
        category.isSelected = true;

//        如果返回的最新调价为true，则显示最新调价控件
        updatePriceVisibility(category.displayTiaoJia);

        leftAdapter.setData(categories);
        requestData(REQUEST_FIRST_PAGE);

    }

    @Override
    public void getArticle(ArticleModel articleModel) {
        // Page 1 replaces the rows, and an empty page 1 shows the shared empty view. Later pages
        // are appended, and every new row gets the view style read from KvUtils, which defaults to
        // 0.
        if (articleModel.getPageNum() == 1) {
            if (Tools.isEmpty(articleModel.getArticles())) {
                rightAdapter.setNewData(null);
                rightAdapter.setEmptyView(Tools.getEmptyView(mActivity));
            } else {
                for (ArticlesBean articlesBean : articleModel.getArticles()) {
                    articlesBean.setViewType(KvUtils.getInt(mContext, "SP_READ_SETTING_INFO_STYLE", 0));
                }
                rightAdapter.setNewData(articleModel.getArticles());
            }
        } else {
            for (ArticlesBean articlesBean : articleModel.getArticles()) {
                articlesBean.setViewType(KvUtils.getInt(mContext, "SP_READ_SETTING_INFO_STYLE", 0));
            }
            rightAdapter.addData(articleModel.getArticles());
        }
        // Keeps the server's page number so that the next onLoadMore asks for the page after it.
        this.pageNum = articleModel.getPageNum();

        //上拉加载
        srlContent.finishLoadMore();
        // Load-more is turned off once the last page arrives. For example, with getPages() 3, a
        // response for page 3 disables it, while page 2 re-enables it and resets the no-more-data
        // state.
        if (pageNum >= articleModel.getPages()) {
            srlContent.setEnableLoadMore(false);
            srlContent.setEnableAutoLoadMore(false);
        } else {
            srlContent.setEnableLoadMore(true);
            srlContent.setEnableAutoLoadMore(true);
            srlContent.resetNoMoreData();
        }
        EventBus.getDefault().post(new RefreshFinishEvent());
    }

    @Override
    public void hideLoading() {
        // After an empty category load, the loading indicator is not hidden.
        if (noData) {
            return;
        }
        super.hideLoading();
    }


    @OnClick({R.id.ll_reading_setting, R.id.calendar_time, R.id.calendar, R.id.imb_new_price, R.id.iv_del})
    public void onViewClicked(View view) {
        // The calendar needs checkAndLogin to pass first. The clear icon empties the search box
        // and reloads from page 1.
        switch (view.getId()) {
            case R.id.calendar: //日历
            case R.id.calendar_time:
                if (checkAndLogin() && Tools.isNotFastClick()) {
                    showCalendarDialog();
                }
                break;
            case R.id.iv_del:
                pageNum = 1;
                etSearch.setText("");
                requestData(REQUEST_SEARCH);
                break;
            case R.id.ll_reading_setting: //栏目管理
                AnsAgent.trackSimpleButtonClick(this, "2105", "栏目管理");
                // The settings screen receives every category except the first, along with the
                // channel id and name, and is started with request code 1000.
                List<ArticleCategory> saveCategery = new ArrayList<>();
                if (!Tools.isEmpty(categories)) {
                    saveCategery.addAll(categories.subList(1, categories.size()));
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) saveCategery);
                bundle.putString("parentId", productId);
                bundle.putString("channelName", channelName);//栏目管理页面，名称显示
                readyGoForResult(SubscribeReadSettingActivity.class, 1000, bundle);
                break;
            case R.id.imb_new_price:
                if (Tools.isNotFastClick()) {
                    AnsAgent.trackSimpleButtonClick(this, "2013", "最新调价");
                    // The price-adjust screen is opened with the current column and category ids.
                    Bundle newPriceBundle = new Bundle();
                    newPriceBundle.putString("columnId", columnId);
                    newPriceBundle.putString("categoryId", categoryId);
                    readyGo(NewPriceAdjustActivity.class, newPriceBundle);
                }
                break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the category list with the refresh flag after any returning activity, whatever
        // the request or result code.
        requestData(REQUEST_REFRESH);
    }

    /**
     * 是否显示最新调价提示
     *
     * @param priceType 最新调价类型
     */
    private void updatePriceVisibility(String priceType) {
        // Stores the type, then posts whether the button should show: only when the type is "1"
        // and showNewPrice was passed as true. The current ids are sent along.
        this.priceType = priceType;
        EventBus.getDefault().post(new EBNewPriceVisibleSubscribe(productId, categoryId, columnId, "1".equals(priceType) && showNewPrice));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProductId(EBChannelIdSubscribe channelIdSubscribe) {
        // Re-posts the stored price visibility only when the views are bound, a column is set, the
        // event's channel matches productId and checkLogin passes.
        if (channelIdSubscribe == null) {
            return;
        }
        if (imbNewPrice == null){
            return;
        }
        if (StringUtils.isEmpty(columnId)) {
            return;
        }

        if (channelIdSubscribe.channelId.equals(productId) && checkLogin()) {
            EventBus.getDefault().post(new EBNewPriceVisibleSubscribe(productId, categoryId, columnId, "1".equals(priceType) && showNewPrice));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshEvent event) {
        // Acts only on refresh events for this fragment's productId. With neither a column nor a
        // category selected, it just posts RefreshFinishEvent so that the host's refresh stops.
        if (productId != null && productId.equals(event.productId) && event.isRefresh) {
            pageNum = 1;
            if (TextUtils.isEmpty(columnId) && TextUtils.isEmpty(categoryId)) {
                EventBus.getDefault().post(new RefreshFinishEvent());
            } else {
                srlContent.requestFocus();
                requestData(REQUEST_FIRST_PAGE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRCVScroll(EBStopFling stopFling) {
        rvArticleRight.stopScroll();
    }

    @Override
    public void onStart() {
        // The isRegistered check lets onStart run repeatedly without a second registration.
        // Unregistering happens only in onDestroy, so events still arrive while the fragment is
        // stopped.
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
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("ColumnPortrait", "loadmore child");
        // Asks for the next page without changing pageNum. getArticle updates it once the page
        // arrives.
        presenter.getArticle(categoryId, columnId, selectedDate, etSearch.getText().toString(), pageNum + 1, false);
    }


    /**
     * The dialog opens with the current selectedDate as its preselected day.
     */
    private void showCalendarDialog() {
        calendarDialog = NewCalendarDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("selectYearMonthDay", selectedDate);
        calendarDialog.setArguments(bundle);
        calendarDialog.setCalendarListener(new CalendarUtil.CalendarListener() {
            @Override
            public void onDateRangeSelected(int selectMode, Calendar start, Calendar end, boolean index) {
                // Only the range end is used. It is formatted as year-month-day by plain integer
                // concatenation, so single-digit months and days are not zero-padded.
                selectedDate = end.getYear() + "-" + end.getMonth() + "-" + end.getDay();
                AnsAgent.trackFilter(SubscribeColumnPortraitFragment.this, "时间", selectedDate);
                // The label shows month/day in bold, primary-coloured 14dp text, with the year on
                // a second line. The icon is then swapped for this label.
                String md = end.getMonth() + "/" + end.getDay();
                SpannableString s = new SpannableString(md + "\n" + end.getYear());
                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_color_primary)), 0, md.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new TypefaceSpan("default-bold"), 0, md.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new AbsoluteSizeSpan(14, true), 0, md.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                calendarTime.setText(s);
                calendarTime.setVisibility(View.VISIBLE);
                calendar.setVisibility(View.GONE);

                pageNum = 1;
                requestData(REQUEST_SEARCH);
            }

            @Override
            public void onDayCheck(CalendarView view, long day, MaterialDialog.Builder bldFootView, int size, boolean isClick) {

            }

            @Override
            public void onDayClick(CalendarView view, long day, MaterialDialog.Builder bldFootView) {
                // A day click moves the calendar to the previous month.
                view.scrollToPre(true);
            }

            @Override
            public void onDayLongClick(CalendarView view, long day, MaterialDialog.Builder bldFootView) {
                // A long click moves the calendar to the next month.
                view.scrollToNext(true);
            }

            @Override
            public void onCancel() {
                // do nothing
            }

            @Override
            public void onConfirm() {
                // Confirm clears the date filter, brings the calendar icon back and reloads from
                // page 1.
                selectedDate = "";
                calendarTime.setVisibility(View.GONE);
                calendar.setVisibility(View.VISIBLE);
                pageNum = 1;
                requestData(REQUEST_SEARCH);
            }
        });
        calendarDialog.show(getChildFragmentManager(), "calendar日历");
    }
}
