/*
 * Shows a bottom popup that lists filter conditions as titled flow layouts of selectable tags,
 * with a search box over every tag label. setData rebuilds the condition views, restores selection
 * from selectedJson and collects each tag into allSearchBeans. Typing swaps the scroll view for a
 * result list filled by filterSearchResults. Picking a result selects the matching tag, expands
 * its condition when the tag is hidden past two lines, and scrolls to it; the pending fields carry
 * that target across the expand click into the expand handler's posted runnable. Finish returns
 * the in-place-mutated conditionList; reset clears selectedJson and rebuilds with nothing
 * selected.
 */
package com.taldelia.shihuatong.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.utils.KeyboardUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceCenterFilterSearchBean;
import com.taldelia.shihuatong.model.PriceCenterListModel;
import com.taldelia.shihuatong.ui.adapter.PriceCenterFilterSearchResultAdapter;
import com.taldelia.shihuatong.ui.adapter.PriceCenterPopupContentAdapter;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.utils.RegexUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceCenterFilterPopup extends BottomPopupView {

    private Context context;
    private Activity activity;
    private PriceCenterFilterSearchResultAdapter searchResultAdapter;
    /**
     * Shared with the listener: tag clicks and search picks flip isSelected on these beans in
     * place, and onFinish hands back this same list.
     */
    private List<PriceCenterListModel.ConditionListBean> conditionList;
    /**
     * Replaced by each setData call, with one entry per tag of every condition, including the
     * timeType condition that gets no view.
     */
    private List<PriceCenterFilterSearchBean> allSearchBeans = new ArrayList<>();
    /**
     * The adapter receives this list object through setNewData, so each search clears and refills
     * it in place rather than creating a new one.
     */
    private List<PriceCenterFilterSearchBean> filteredSearchBeans = new ArrayList<>();
    private NestedScrollView scrollView;
    private LinearLayout filterContainer;// 筛选器的容器
    private LinearLayoutManager layoutManager;
    private FontEditText searchEditText;// 搜索框
    private RecyclerView searchResultRecycler;// 列表
    private RelativeLayout clearSearchLayout;// 清除搜索框文字布局
    /**
     * Set by the search click just before it triggers an expand; read and cleared by the runnable
     * posted from the expand handler.
     */
    private boolean pendingScroll;
    /**
     * Index of the condition view inside filterContainer to scroll to after an expand; -1 after it
     * has been used.
     */
    private int pendingLineIndex;
    /**
     * Position of the target tag in its condition's filter list; getScrollOffsetForLine reads it,
     * and it is reset to -1 after a pending scroll.
     */
    private int pendingFilterIndex;
    /**
     * JSON object mapping a condition's search field to an array of integer tag ids, for example
     * {"brand":[3,7]}; empty means nothing preselected.
     */
    private String selectedJson;
    /**
     * Keyed by search field, one view per condition except timeType; the search click uses it to
     * find the flow layout and the expand control.
     */
    private Map<String, View> conditionViews = new HashMap<>();// 存储 popup的 实际内容的View

    /**
     * Keyed by search field so the search click can refresh the adapter of the condition whose tag
     * it selected.
     */
    private Map<String, PriceCenterPopupContentAdapter> contentAdapters = new HashMap<>();

    public void setmOnClickFinishResetListener(OnClickFinishResetListener mOnClickFinishResetListener) {
        this.finishResetListener = mOnClickFinishResetListener;
    }

    public interface OnClickFinishResetListener {
        void onFinish(List<PriceCenterListModel.ConditionListBean> conditionList);

        void onReset();
    }

    /**
     * May be null; both the finish and reset handlers check for null before calling it.
     */
    private OnClickFinishResetListener finishResetListener; // 点击完成按钮的回调

    public PriceCenterFilterPopup(Context context, Activity activity, List<PriceCenterListModel.ConditionListBean> list, String selectedJson) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.conditionList = list;
        this.selectedJson = selectedJson;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_price_center_filter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Dismisses without any listener call; tags already toggled stay selected in the shared
        // conditionList beans.
        findViewById(R.id.iv_close_popup).setOnClickListener(v -> {
            dismiss();
        });
        initViews();
    }


    private void initViews() {
        scrollView = findViewById(R.id.scroll_layout);
        filterContainer = findViewById(R.id.ll_filter_content);
        searchEditText = findViewById(R.id.et_search);
        clearSearchLayout = findViewById(R.id.rl_del);
        searchResultRecycler = findViewById(R.id.rv_search_result);
        layoutManager = new LinearLayoutManager(context);
        searchResultAdapter = new PriceCenterFilterSearchResultAdapter();
        searchResultRecycler.setLayoutManager(layoutManager);
        searchResultRecycler.setAdapter(searchResultAdapter);

        // Runs after the views are found, because setData fills filterContainer and resizes
        // searchResultRecycler.
        setData(conditionList);

        // 设置搜索框回车键的监听
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
                // Returning false lets the default editor action run after the keyboard is hidden.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEditText, activity);
                }
                return false;
            }
        });

        // 搜索结果点击的处理
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                PriceCenterFilterSearchBean searchBean = (PriceCenterFilterSearchBean) baseQuickAdapter.getItem(i);
                if (searchBean == null || filterContainer == null) {
                    return;
                }
                // Each container child's tag is the ConditionListBean set in createConditionView,
                // so j becomes the on-screen index of the result's condition.
                for (int j = 0; j < filterContainer.getChildCount(); j++) {
                    PriceCenterListModel.ConditionListBean conditionListBean = (PriceCenterListModel.ConditionListBean) filterContainer.getChildAt(j).getTag();
                    if (conditionListBean != null && conditionListBean.getSearchFiled().equals(searchBean.getField())) {
                        // Stays 0 when the tag is hidden and an expand is triggered, or when the
                        // condition is collapsed but the tag is already visible; the scroll then
                        // lands on the condition's top.
                        int offset = 0;
                        for (PriceCenterListModel.ConditionListBean item : conditionList) {
                            if (!conditionListBean.getSearchFiled().equals(item.getSearchFiled())) {
                                continue;
                            }
                            for (int k = 0; k < item.getFilterList().size(); k++) {
                                PriceCenterListModel.ConditionListBean.FilterListBean filterListBean = item.getFilterList().get(k);
                                // Only the first filter whose value equals the result id is
                                // selected, in the result's own condition; the break below stops
                                // the scan there. Filters with an empty value never match.
                                if (StringUtils.isEmpty(filterListBean.getValue()) || !filterListBean.getValue().equals(searchBean.getId())) {
                                    continue;
                                }
                                filterListBean.setSelected(true);
                                if (contentAdapters.containsKey(item.getSearchFiled()) && contentAdapters.get(item.getSearchFiled()) != null) {
                                    contentAdapters.get(item.getSearchFiled()).notifyDataSetChanged();
                                }
                                if (conditionViews.containsKey(item.getSearchFiled())) {
                                    pendingFilterIndex = k;  // 记录是第几个
                                    View conditionView = conditionViews.get(item.getSearchFiled());
                                    if (conditionView != null) {
                                        FlowLayout flowLayout = conditionView.findViewById(R.id.fl_content);
                                        // A max of 2 lines means collapsed. Example: if 6 tags
                                        // show and k is 8, the tag is hidden, so the pending
                                        // fields are set and expand is clicked; the posted
                                        // runnable scrolls once the layout has grown.
                                        if (flowLayout.getMaxLines() == 2) {
                                            if (pendingFilterIndex >= flowLayout.getShowChildCount()) {
                                                pendingScroll = true;
                                                pendingLineIndex = j;
                                                // 展开
                                                conditionView.findViewById(R.id.ll_operation_content).callOnClick();
                                            }
                                        } else {
                                            // The condition is already expanded, so the line
                                            // offset can be measured right away from the current
                                            // layout.
                                            offset = getScrollOffsetForLine(flowLayout);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                        // On the expand path this first scroll reaches the condition's top, and
                        // the runnable posted by the expand click then scrolls again to the tag's
                        // line.
                        scrollView.scrollTo(0, filterContainer.getChildAt(j).getTop() + offset);
                        // Clearing the text fires afterTextChanged, which shows the scroll view
                        // again and hides the result list.
                        searchEditText.setText("");
                        searchResultRecycler.setVisibility(View.GONE);
                        KeyboardUtils.hideSoftInput(searchEditText, activity); //关闭软键盘
                        break;
                    }
                }

            }
        });
        //设置RecyclerView滑动的监听
        searchResultRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the keyboard as soon as the user starts dragging the result list, so more
                // results can be seen.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    boolean shown = KeyboardUtils.isSoftInputVisible(activity);
                    //这里的 context 需要是 该Activity 的上下文
                    if (shown && activity != null) {
                        KeyboardUtils.hideSoftInput(searchEditText, activity); //关闭软键盘
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                super.onScrolled(recyclerView, i, i1);
            }
        });

        clearSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
                                                  @Override
                                                  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                  }

                                                  @Override
                                                  public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                      RegexUtils.filterInput(searchEditText);
                                                  }

                                                  @Override
                                                  public void afterTextChanged(Editable s) {
                                                      // Empty text brings back the filter list; any text
                                                      // hides it and shows the live result list instead.
                                                      if (searchEditText.getText() == null) {
                                                          return;
                                                      }
                                                      if (StringUtils.isEmpty(searchEditText.getText().toString())) {
                                                          clearSearchLayout.setVisibility(View.INVISIBLE);
                                                          scrollView.setVisibility(View.VISIBLE);
                                                          searchResultRecycler.setVisibility(View.GONE);
                                                      } else {
                                                          clearSearchLayout.setVisibility(View.VISIBLE);
                                                          scrollView.setVisibility(View.INVISIBLE);
                                                          searchResultRecycler.setVisibility(View.VISIBLE);
                                                          filterSearchResults();
                                                      }
                                                  }
                                              }

        );

        // 点击完成按钮
        findViewById(R.id.tv_finish).setOnClickListener(v -> {
            if (finishResetListener != null) {
                finishResetListener.onFinish(conditionList);
            }
            dismiss();
        });

        // 点击重置按钮
        findViewById(R.id.tv_reset).setOnClickListener(v -> {
            // The listener is told first; then selectedJson is cleared so setData marks every tag
            // unselected and rebuilds the views.
            if (finishResetListener != null) {
                finishResetListener.onReset();
            }
            selectedJson = "";
            setData(conditionList);
        });


    }


    /**
     * 搜索
     */
    private void filterSearchResults() {
        if (searchEditText.getText() == null) {
            return;
        }
        // Removal is announced using the old size, taken before clear, so the adapter drops the
        // previous rows before the new data is set.
        int count = filteredSearchBeans.size();
        filteredSearchBeans.clear();
        searchResultAdapter.notifyItemRangeRemoved(0, count);
        for (PriceCenterFilterSearchBean searchBean : allSearchBeans) {
            // Case-insensitive substring match, since both sides are upper-cased; for example,
            // typing "ab" matches the label "Cab".
            if (searchBean.getName().toUpperCase().contains(searchEditText.getText().toString().toUpperCase())) {
                filteredSearchBeans.add(searchBean);
            }
        }
        // The upper-cased keyword goes to the adapter along with the results.
        searchResultAdapter.setKeyword(searchEditText.getText().toString().toUpperCase());
        searchResultAdapter.setNewData(filteredSearchBeans);
        layoutManager.scrollToPosition(0);
        // The empty view is attached only when nothing matches.
        if (Tools.isEmpty(filteredSearchBeans)) {
            searchResultAdapter.setEmptyView(Tools.inflateView(context, R.layout.empty_price_center_filter_search_result));
        }
    }

    private View createConditionView(PriceCenterListModel.ConditionListBean conditionBean) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_price_center_popup_header, null);
        // The search click handler reads this tag back to match a result's field to its condition
        // view.
        view.setTag(conditionBean);
        TextView titleText = view.findViewById(R.id.tv_title);
        titleText.setText(conditionBean.getCnField());
        // 流式布局
        FlowLayout layout = view.findViewById(R.id.fl_content);
        PriceCenterPopupContentAdapter contentAdapter = new PriceCenterPopupContentAdapter(context);

        // 筛选标签选择以后的回调
        contentAdapter.setCallback(new PriceCenterPopupContentAdapter.Callback() {
            @Override
            public void onItemClick(int position, PriceCenterListModel.ConditionListBean.FilterListBean filterListBean) {
                // Toggles only the tapped tag, so several tags in one condition can be selected at
                // once; a position outside the list changes nothing.
                List<PriceCenterListModel.ConditionListBean.FilterListBean> filterList = conditionBean.getFilterList();
                for (int child = 0; child < filterList.size(); child++) {
                    if (child == position) {
                        filterList.get(child).setSelected(!filterList.get(child).isSelected());
                        contentAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
        layout.setAdapter(contentAdapter);
        contentAdapter.replaceItems(conditionBean.getFilterList());
        // 展开收起
        view.findViewById(R.id.ll_operation_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A max of 2 lines is the collapsed state and -1 means no line limit; each click
                // switches between the two and updates the label and icon.
                if (2 == layout.getMaxLines()) {
                    layout.setMaxLines(-1);
                    ((TextView) view.findViewById(R.id.tv_spread_pack)).setText("收起");
                    ((ImageView) view.findViewById(R.id.iv_spread_pack)).setImageResource(R.drawable.pack_up_iv_normal);
                } else {
                    layout.setMaxLines(2);
                    ((TextView) view.findViewById(R.id.tv_spread_pack)).setText("展开");
                    ((ImageView) view.findViewById(R.id.iv_spread_pack)).setImageResource(R.drawable.spread_out_iv_normal);
                }
                contentAdapter.notifyDataSetChanged();

                // Posted so it runs after relayout, when the container height reflects the new
                // line count. The result list is sized to that height, capped at 401dp; for
                // example, a 2000px container at 3x density gives about 1203px.
                filterContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        int popup_content_height = ScreenUtils.dpToPx(401.0F);
                        int height = filterContainer.getHeight() <= popup_content_height ? filterContainer.getHeight() : popup_content_height;
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) searchResultRecycler.getLayoutParams();
                        lp.height = height;
                        searchResultRecycler.requestLayout();

                        // Only a search click that triggered this expand sets pendingScroll, so a
                        // user's own expand tap never scrolls.
                        if (pendingScroll && pendingLineIndex != -1 && pendingFilterIndex != -1) {
                            int itemPosition = getScrollOffsetForLine(layout);
                            scrollView.scrollTo(0, filterContainer.getChildAt(pendingLineIndex).getTop() + itemPosition);
                            pendingScroll = false;
                            pendingLineIndex = -1;
                            pendingFilterIndex = -1;
                        }
                    }
                });
            }
        });
        // A later condition with the same search field replaces the earlier adapter entry.
        contentAdapters.put(conditionBean.getSearchFiled(), contentAdapter);

        return view;

    }

    /**
     * 计算 pendingFilterIndex 所在行在 FlowLayout 中的纵向偏移
     */
    private int getScrollOffsetForLine(FlowLayout layout) {
        int targetLine = 0;
        int sumCount = 0;
        int itemLocationY = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            sumCount += layout.getLines().get(i).getViewCount();
            if (pendingFilterIndex <= sumCount) {
                targetLine = i;
                itemLocationY = (ScreenUtils.dpToPx(40.0F)) * (targetLine);
                break;
            }
        }
        return itemLocationY;
    }

    /**
     * Returns null for a non-numeric or null value; the id list holds only ints from getInt, so
     * contains(null) is false and that tag stays unselected.
     */
    private static Integer parseIdOrNull(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }


    /**
     * 填充筛选器
     */
    private void setData(List<PriceCenterListModel.ConditionListBean> conditionList) {
        // 初始化 List<PriceCenterFilterSearchBean> allSearchBeans，将所有的筛选文案添加至list
        allSearchBeans = new ArrayList<>();
        // The maps and views are cleared before rebuilding, so reset and repeated calls never
        // duplicate condition views.
        conditionViews.clear();
        contentAdapters.clear();
        filterContainer.removeAllViews();
        // With no conditions, the container stays empty and the search list has nothing to match.
        if (Tools.isEmpty(conditionList)) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            if (!StringUtils.isEmpty(selectedJson)) {
                jsonObject = new JSONObject(selectedJson);
            }
            for (PriceCenterListModel.ConditionListBean bean : conditionList) {
                List<PriceCenterListModel.ConditionListBean.FilterListBean> filterList = bean.getFilterList();
                for (PriceCenterListModel.ConditionListBean.FilterListBean filterListBean : filterList) {
                    // filterListBean是否选中
                    if (jsonObject != null && jsonObject.has(bean.getSearchFiled())) {
                        List<Integer> selectedIdList = new ArrayList<>();
                        if (jsonObject.getJSONArray(bean.getSearchFiled()) != null) {
                            JSONArray jsonArray = jsonObject.getJSONArray(bean.getSearchFiled());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                selectedIdList.add(jsonArray.getInt(i));
                            }
                        }
                        // Filter values are parsed as integers to compare with the stored ids. A
                        // non-numeric value is treated as unselected.
                        if (selectedIdList.contains(parseIdOrNull(filterListBean.getValue()))) {
                            filterListBean.setSelected(true);
                        } else {
                            filterListBean.setSelected(false);
                        }
                    } else {
                        filterListBean.setSelected(false);
                    }
                    PriceCenterFilterSearchBean searchBean = new PriceCenterFilterSearchBean();
                    searchBean.setField(bean.getSearchFiled());
                    searchBean.setId(filterListBean.getValue());
                    searchBean.setName(filterListBean.getLabel());
                    allSearchBeans.add(searchBean);
                }
                // The timeType condition gets no view, but its tags were already added to
                // allSearchBeans above.
                if (!"timeType".equals(bean.getSearchFiled())) {
                    View view = createConditionView(bean);
                    filterContainer.addView(view);
                    conditionViews.put(bean.getSearchFiled(), view);
                }
            }

            // Sizes the result list the same way the expand handler does, once the rebuilt
            // container has been laid out.
            filterContainer.post(new Runnable() {
                @Override
                public void run() {
                    int popup_content_height = ScreenUtils.dpToPx(401.0F);
                    int height = filterContainer.getHeight() <= popup_content_height ? filterContainer.getHeight() : popup_content_height;
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) searchResultRecycler.getLayoutParams();
                    lp.height = height;
                    searchResultRecycler.requestLayout();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
