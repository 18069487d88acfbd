/*
 * Shows a two-pane article browser for one product: a left list of categories with their columns,
 * a right paged article list with pull-to-refresh and load-more, a search box, a price-adjust
 * button and a calendar picker. lazyLoadData asks the presenter for categories, and
 * getPriceTypeAndColumnList selects the first one and loads page 1 of articles. Category taps,
 * search, deletion and date picks all go through requestData(3), which sends the current
 * categoryId, columnId, selectedDate and keyword. The calendar path calls requestData(4) to fetch
 * the days that have articles, and calendarAction decides what getPublishArticleady does with the
 * answer.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.ui.calendar.CalendarUtil;
import com.taldelia.baselib.ui.calendar.EventBusSchemeDateRefresh;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.KeyboardUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.ArticleCategory;
import com.taldelia.shihuatong.model.ArticleColumns;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ArticlePriceModel;
import com.taldelia.shihuatong.model.ArticlePublishArticleadyModel;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.CategoryModel;
import com.taldelia.shihuatong.model.ChannleArticleModel;
import com.taldelia.shihuatong.model.SubscribeDisplayPageModel;
import com.taldelia.shihuatong.presenter.INewArticleView;
import com.taldelia.shihuatong.presenter.NewArticlePresenter;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.ui.activity.NewPriceAdjustActivity;
import com.taldelia.shihuatong.ui.adapter.ArticleRightAdapter;
import com.taldelia.shihuatong.ui.adapter.NewArtcleLeftAdapter;
import com.taldelia.shihuatong.ui.view.CommonEditText;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.RegexUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(presenter = NewArticlePresenter.class)
public class ArticleFragment extends BaseMvpFragment implements TextWatcher, INewArticleView,
        CommonEditText.OnDeleteListener,
        OnRefreshLoadMoreListener {

    @PresenterVariable private NewArticlePresenter presenter;

    /**
     * Holds the categories from the last category-list response in the order given to the left
     * adapter; selectCategory indexes it by the adapter's group position, so both must stay in
     * step.
     */
    private List<ArticleCategory> categories = new ArrayList<>();//分类列表
    private NewArtcleLeftAdapter leftAdapter;
    private ArticleRightAdapter rightAdapter;

    /**
     * Kept as an empty string rather than null; selecting a column clears it back to empty.
     */
    private String categoryId ="";//分类id
    /**
     * When a whole category is selected, this holds the first category's categoryId rather than a
     * column id.
     */
    private String columnId ="";//栏目ID
    /**
     * Date filter sent with every article request; built as year-month-day, and onVisible and the
     * picker's onConfirm reset it to empty.
     */
    private String selectedDate = "";
    private String keyword = "";
    /**
     * Last page number reported by getArticle; load-more requests pageNum + 1.
     */
    private int pageNum = 1;
    private long productId;

    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.rv_article_left)
    RecyclerView rvArticleLeft;
    @BindView(R.id.et_search)
    CommonEditText etSearch;
    @BindView(R.id.rv_article_right)
    RecyclerView rvArticleRight;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.imb_new_price)
    ImageButton imbNewPrice;

    /**
     * Becomes true once a non-empty category list has arrived, which lets onVisible reload after a
     * date was chosen.
     */
    private boolean priceLoaded = false;
    private PriceCallBack priceCallBack;
    /**
     * Cached copy of the price items so onVisible can hand them again to a callback registered
     * after the load.
     */
    private List<ArticlePriceModel> priceItems;
    /**
     * Set when the category list came back empty so hideLoading leaves the empty layout in place.
     */
    private boolean categoryEmpty;

    /**
     * Puts productId into the fragment arguments, which Android keeps across recreation;
     * initViewsAndEvents reads it back.
     */
    public static ArticleFragment newInstance(long productId) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("productId", productId);
        fragment.setArguments(bundle);
        return fragment;
    }


    private CalendarUtil calendarUtil = CalendarUtil.createDefault();
    private MaterialDialog.Builder dialogBuilder;
    /**
     * Besides 0, 1 and 2, the value -1 is set by a day click and makes the response scroll the
     * calendar to the previous month.
     */
    private int calendarAction = 0;//0 标题 date  1 item dialog show  2 month dialog show
    /**
     * Passed to the presenter with each date request; every path that calls requestData(4) sets it
     * to true first.
     */
    private boolean forceRefresh = false;
    private CalendarView calendarView;
    /**
     * Created lazily from dialogBuilder in requestData(4), and set back to null when the picker is
     * cancelled, confirmed or a range is chosen.
     */
    private MaterialDialog dialog;
    /**
     * Moment whose published days are requested; starts at construction time and is replaced by
     * the picker's tapped day or by selectedDate at midnight.
     */
    private long selectedTime = System.currentTimeMillis();
    /**
     * Number of months to move in case 2 of getPublishArticleady; offsetInYears turns it into
     * years by multiplying by 12.
     */
    private int monthOffset;
    private boolean offsetInYears;
    private int pageSizeHint;
    private int reservedCount;

    @Override
    protected View getLoadingTargetView() {
        return clRoot;
    }


    @Override protected int getContentView() {
        return R.layout.fragment_article;
    }

    @Override protected void initViewsAndEvents() {

        // Arguments can be absent when the fragment was not made by newInstance, in which case
        // productId stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getLong("productId");
        }

        srlContent.setOnRefreshLoadMoreListener(this);
        leftAdapter = new NewArtcleLeftAdapter();
        rvArticleLeft.setLayoutManager(new LinearLayoutManager(mActivity));
        rvArticleLeft.setAdapter(leftAdapter);
        // A group tap passes -1 as the child so selectCategory treats it as a whole-category
        // selection.
        leftAdapter.setItemClickListener(new NewArtcleLeftAdapter.ItemClickListener() {
            @Override public void onGroupClicked(int group) {
                selectCategory(group,-1);
            }


            @Override public void onChildClicked(int group, int child) {
                selectCategory(group, child);
            }
        });

        rightAdapter = new ArticleRightAdapter(getActivity(), this);
        rvArticleRight.setLayoutManager(new LinearLayoutManager(mActivity));
        rvArticleRight.addItemDecoration(new DividerItemDecoration(mActivity,
                DividerItemDecoration.VERTICAL));
        rvArticleRight.setAdapter(rightAdapter);
        // Opens the detail screen, records the article as read and redraws just that row so its
        // read state shows; Tools.isNotFastClick drops rapid repeat taps.
        rightAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArticlesBean bean = rightAdapter.getItem(position);
            if (bean != null && Tools.isNotFastClick()) {
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable("EXTRAS_ARTICLE", bean);
                readyGo(ArticleDetailActivity.class, bundle1);
                ReadArticalUtils.markArticleRead(mContext, bean.getId());
                rightAdapter.refreshNotifyItemChanged(position);
            }
        });

        // Only the keyboard's search action starts a query; requestData reads the box text again
        // itself, so typing without searching still affects later refreshes.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(etSearch, mActivity);
                keyword = v.getText().toString();
                v.clearFocus();
                requestData(3);
                return true;
            }
            return false;
        });
        // The delete listener reloads page 1, and the text watcher filters each edit.
        etSearch.setOnDeleteListener(this);
        etSearch.addTextChangedListener(this);

    }

    /**
     * child >= 0 selects a column and clears categoryId; child -1 selects the group, e.g. tapping
     * group 2 sets categoryId to categories[2].categoryId and columnId to
     * categories[0].categoryId. Both paths update the price button and reload from page 1.
     */
    private void selectCategory(int group, int child) {
        ArticleCategory articleCategory = categories.get(group);
        if(child >= 0){//选中栏目
            ArticleColumns articleColumn = articleCategory.columnList.get(child);
            this.columnId = articleColumn.id;
            categoryId = "";
            updatePriceButton(articleColumn.displayTiaoJia);
        } else {//选中分类
            categoryId = articleCategory.categoryId;
            columnId = categories.get(0).categoryId;
            updatePriceButton(articleCategory.displayTiaoJia);
        }
        requestData(3);

    }


    /**
     * Static, so it is shared by every instance and keyed by productId; lazyLoadData stores false,
     * and onVisible returns early for any product without an entry.
     */
    private static Map<Long, Boolean> lazyLoadedMap = new HashMap<>();
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestData(0);
        lazyLoadedMap.put(productId, false);
    }


    /**
     * After the first lazy load, returning to this fragment drops a chosen date filter and reloads
     * page 1, but only once categories have arrived; it then re-sends the cached price items to
     * the callback.
     */
    @Override protected void onVisible() {
        super.onVisible();
        if (lazyLoadedMap.size() == 0 || lazyLoadedMap.get(productId) == null){
            return;
        }

        if (!lazyLoadedMap.get(productId)) {
            if (priceLoaded && !StringUtils.isEmpty(selectedDate)) {
                selectedDate = "";
                requestData(1);
            }
        }
        if (priceCallBack != null) {
            priceCallBack.onPriceItemsLoaded(priceItems);
        }
    }


    @Override public void onPause() {
        super.onPause();
    }



    /**
     * Refreshes keyword from the search box before every task. Tasks are 0 categories, 1 page 1, 2
     * next page (pageNum 3 asks for page 4), 3 page 1 with the extra true flag, 4 published days;
     * any other number does nothing.
     */
    @Override public void requestData(int taskType) {
        Editable editable = etSearch.getText();
        if(editable != null){
            keyword = editable.toString();
        }
        switch (taskType){
            case 0://获取分类列表
                presenter.getPriceTypeAndColumnList("" + productId);
                break;
            case 1://刷新
                presenter.getArticle(categoryId,columnId,selectedDate,keyword,1);
                break;
            case 2://加载更多
                presenter.getArticle(categoryId,columnId,selectedDate,keyword,pageNum + 1);
                break;
            case 3://栏目id 或搜索 或日期修改需要全新刷新
                presenter.getArticle(categoryId,columnId,selectedDate,keyword,1,true);
                break;
            case 4://获取有历史公告的日期
                // dialogBuilder is only set by the picker's day callbacks, so on the first tap of
                // the calendar icon no dialog exists and null is passed to the presenter.
                if (dialog == null) {
                    if (dialogBuilder != null) {
                        dialog = dialogBuilder.show();
                    }
                } else {
                    dialog.show();
                }
                presenter.getPublisharticleady(productId,columnId, selectedTime, dialog, forceRefresh);
                break;
        }


    }


    @Override public void getCategoryList(CategoryModel model) {

    }

    @Override public void getDisplayPageCategoryList(SubscribeDisplayPageModel model) {

    }
    @Override public void getPriceTypeAndColumnList(ChannleArticleModel model) {
        // An empty or missing list shows the empty layout and returns before categories is
        // cleared, so the previous list and selection stay in memory.
        if(model.categoryList == null || model.categoryList.size() <= 0){//分类为空，显示空布局
            categoryEmpty = true;
            showEmpty();
            return;
        } else {
            categoryEmpty = false;
        }
        categories.clear();
        if(!Tools.isEmpty(model.categoryList)){
            categories.addAll(model.categoryList);
            //默认选中第一条
            ArticleCategory category = categories.get(0);
            columnId = category.categoryId;
            category.isSelected = true;
            updatePriceButton(category.displayTiaoJia);
            leftAdapter.setData(categories);
            requestData(1);
            priceLoaded = true;
            // Stored and forwarded only on this non-empty path; an empty category list leaves
            // priceItems unchanged.
            priceItems = model.priceItemResVOList;
            if (priceCallBack != null) {
                priceCallBack.onPriceItemsLoaded(model.priceItemResVOList);
            }
        }
    }

    @Override public void getArticle(ArticleModel model) {
        // Page 1 replaces the list, or shows the empty view when no articles came back; any later
        // page is appended.
        if (model.getPageNum() == 1) {
            if(!Tools.isEmpty(model.getArticles())) {
                rightAdapter.setNewData(model.getArticles());
            } else {
                rightAdapter.setNewData(null);
                rightAdapter.setEmptyView(Tools.getEmptyView(mActivity));
            }
        } else {
            rightAdapter.addData(model.getArticles());
        }
        pageNum = model.getPageNum();
        // With pages 5, pageNum 5 re-enables load-more, while pageNum 6 shows the last-page toast,
        // and only when the list already has items.
        if(pageNum > model.getPages()){//没有更多数据
            if(!Tools.isEmpty(rightAdapter.getData())) {
                ToastUtil.showDefaultToast(mActivity, "已经是最后一页");
            }
        } else {
            srlContent.resetNoMoreData();
        }
    }

    @Override public void hideLoading() {
        // Skipping the base call keeps the empty layout from being removed after the loading state
        // ends.
        if(categoryEmpty){
            return;
        }
        super.hideLoading();
    }


    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // srlContent is null once the bindings are cleared, so the refresh and load-more
        // indicators are closed only while the view exists.
        if(srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    @Override public void onRefresh(RefreshLayout refreshlayout) {
        requestData(1);
    }

    @Override public void onLoadMore(RefreshLayout refreshlayout) {
        requestData(2);
    }

    /**
     * Clearing the search box through CommonEditText's delete callback reloads page 1 with the
     * text that remains.
     */
    @Override public void delete() {
        requestData(3);
    }

    @OnClick({R.id.imb_new_price,R.id.iv_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_calendar://日历
                // Action 0 makes the published-days response open the date picker instead of
                // moving an already open calendar.
                calendarAction = 0;
                if (!StringUtils.isEmpty(selectedDate)) {
                    // Turns a chosen date into midnight of that day so the picker's date request
                    // starts from it.
                    selectedTime = DateUtils.toMillis(selectedDate + " 00:00:00");
                }
                forceRefresh = true;
                requestData(4);
                break;
            case R.id.imb_new_price://调价
                if(Tools.isNotFastClick()) {
                    Bundle bundle = new Bundle();
                    // Passes the current column and category ids, whichever of them is set, to the
                    // price adjust screen.
                    bundle.putString("columnId", columnId);
                    bundle.putString("categoryId", categoryId);
                    readyGo(NewPriceAdjustActivity.class, bundle);
                }
                break;
        }
    }



    @Override public void getPublishArticleady(ArticlePublishArticleadyModel publishArticleadyModel) {
        // Every response is also posted on EventBus so other date views get the same list of days.
        final ArrayList<String> schemeTimeList = (ArrayList<String>) publishArticleadyModel.getData();
        EventBus.getDefault().post(new EventBusSchemeDateRefresh(schemeTimeList));
        Map<String, Calendar> map = new HashMap<>();
        switch (calendarAction){
            // Reached after a day click: marks each returned day on the calendar and scrolls to
            // the previous month.
            case -1:
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (schemeTimeList != null) {
                    for (String time : schemeTimeList) {
                        // Each entry is read as digits, year from characters 0-3, month 4-5, day
                        // 6-7; keying by cal.toString() makes repeated days collapse into one
                        // mark.
                        Calendar cal = buildCalendar(Integer.valueOf(time.substring(0, 4)),
                                Integer.valueOf(time.substring(4, 6)),
                                Integer.valueOf(time.substring(6, 8)));
                        map.put(cal.toString(), cal);
                    }
                    calendarView.setSchemeDate(map);
                }
                calendarView.scrollToPre(true);
                break;
            case 0:
                calendarUtil.setSchemeTimeList(schemeTimeList);
                // With no date chosen yet, the picker opens on today's date.
                if(StringUtils.isEmpty(selectedDate)){
                    selectedDate = DateUtils.format(new Date(), "yyyy-MM-dd");
                }
                calendarUtil.setSelectYearMonthDay(selectedDate);
                calendarUtil.show(getChildFragmentManager(),new CalendarUtil.CalendarListener(){
                    @Override public void onCancel() {
                        if (dialog != null) dialog.dismiss();
                        dialog = null;
                        dialogBuilder = null;
                    }


                    // Confirming removes the date filter and reloads page 1, then drops the dialog
                    // so the next calendar tap builds a fresh one.
                    @Override public void onConfirm() {
                        selectedDate = "";
                        requestData(3);
                        if (dialog != null) dialog.dismiss();
                        dialog = null;
                        dialogBuilder = null;
                    }


                    @Override
                    public void onDateRangeSelected(int direction, Calendar start, Calendar end, boolean isClick) {
                        // Month and day are not zero-padded here; a date later than now is
                        // replaced by today before reloading page 1.
                        selectedDate = end.getYear()+"-"+ end.getMonth()+"-"+ end.getDay();
                        if(DateUtils.toMillis(selectedDate) > System.currentTimeMillis()){
                            selectedDate = DateUtils.formatDate(System.currentTimeMillis());
                        }
                        requestData(3);
                        if (dialog != null) dialog.dismiss();
                        dialog = null;
                        dialogBuilder = null;
                    }


                    @Override
                    public void onDayClick(CalendarView view, long time, MaterialDialog.Builder builder) {
                        dialogBuilder = builder;
                        calendarView = view;
                        selectedTime = time;
                        forceRefresh = true;
                        requestData(4);
                        // calendarAction is assigned after requestData(4) returns, so
                        // getPublishArticleady sees -1 only if it runs after this callback.
                        calendarAction = -1;
                    }


                    @Override
                    public void onDayLongClick(CalendarView view, long time, MaterialDialog.Builder builder) {
                        dialogBuilder = builder;
                        calendarView = view;
                        selectedTime = time;
                        forceRefresh = true;
                        requestData(4);
                        calendarAction = 1;
                    }


                    @Override
                    public void onDayCheck(CalendarView view, long time, MaterialDialog.Builder builder, int i, boolean flag) {
                        // Keeps the jump size and its unit for case 2, which moves the month pager
                        // once the published days arrive.
                        monthOffset = i;
                        offsetInYears = flag;
                        dialogBuilder = builder;
                        calendarView = view;
                        selectedTime = time;
                        forceRefresh = true;
                        requestData(4);
                        calendarAction = 2;
                    }
                });
                break;
            case 1:
                // Reached after a long press: marks the returned days and scrolls to the next
                // month.
                if (dialog != null) dialog.dismiss();
                if (schemeTimeList != null) {
                    for (String time : schemeTimeList) {
                        Calendar cal = buildCalendar(Integer.valueOf(time.substring(0, 4)),
                                Integer.valueOf(time.substring(4, 6)),
                                Integer.valueOf(time.substring(6, 8)));
                        map.put(cal.toString(), cal);
                    }
                    calendarView.setSchemeDate(map);
                }
                calendarView.scrollToNext(true);
                break;
            case 2:
                if (dialog != null) dialog.dismiss();
                if (schemeTimeList != null) {
                    for (String time : schemeTimeList) {
                        Calendar cal = buildCalendar(Integer.valueOf(time.substring(0, 4)),
                                Integer.valueOf(time.substring(4, 6)),
                                Integer.valueOf(time.substring(6, 8)));
                        map.put(cal.toString(), cal);
                    }
                    calendarView.setSchemeDate(map);
                }
                // Moves the month pager without animation; offset 2 moves 24 pages when
                // offsetInYears is set and 2 pages when it is not.
                if (offsetInYears) {
                    calendarView.getMonthViewPager().setCurrentItem(calendarView.getMonthViewPager().getCurrentItem() + 12 * monthOffset, false);
                } else {
                    calendarView.getMonthViewPager().setCurrentItem(calendarView.getMonthViewPager().getCurrentItem() + monthOffset, false);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds a bare calendar-library day holding only year, month and day, used as a scheme mark
     * on the CalendarView.
     */
    private Calendar buildCalendar(int year, int month, int day) {
        Calendar cal = new Calendar();
        cal.setYear(year);
        cal.setMonth(month);
        cal.setDay(day);
        return cal;
    }

    private void updatePriceButton(String displayTiaoJia){
        // Only the string "1" shows the price-adjust button; null or any other value hides it and
        // frees its space.
        if("1".equals(displayTiaoJia)){
            imbNewPrice.setVisibility(View.VISIBLE);
        } else {
            imbNewPrice.setVisibility(View.GONE);
        }
    }

    @Override public void afterTextChanged(Editable s) {}


    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}


    /**
     * Runs RegexUtils.filterInput on the box after every change to the search text.
     */
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        RegexUtils.filterInput(etSearch);
    }


    /**
     * Opens the top article of the current list the same way a tap would. It does nothing if the
     * list is empty or the click is throttled by Tools.isNotFastClick.
     */
    public void openFirstArticle(){
        ArticlesBean bean = rightAdapter.getItem(0);
        if (bean != null && Tools.isNotFastClick()) {
            Bundle bundle1 = new Bundle();
            bundle1.putParcelable("EXTRAS_ARTICLE", bean);
            readyGo(ArticleDetailActivity.class, bundle1);
            ReadArticalUtils.markArticleRead(mContext, bean.getId());
            rightAdapter.refreshNotifyItemChanged(0);
        }
    }

    /**
     * May be called before or after the category list arrives; onVisible re-sends the cached price
     * items in either case.
     */
    public void setPriceCallBack(PriceCallBack priceCallBack) {
        this.priceCallBack = priceCallBack;
    }
    /**
     * Receives the price items that came with the category list for this product.
     */
    public interface PriceCallBack{
        void onPriceItemsLoaded(List<ArticlePriceModel> priceItems);
    }

}
