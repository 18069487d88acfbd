/*
 * Searches a product list handed in by the calling screen, matching a typed keyword
 * case-insensitively against product names, and returns the tapped product's id and name as the
 * result. A search starts from the keyboard's search action or from tapping a history chip. Each
 * search moves its keyword to the front of a history list that is shown in a flow layout and saved
 * as JSON under a fixed key-value entry. Emptying the field, by typing or with the delete button,
 * clears the results and brings the history panel back. searchHistory is shared by saving, the
 * flow layout's callback and the clear button.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldelia.baselib.utils.KeyboardUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;
import com.taldelia.shihuatong.ui.adapter.SubscribeBreedsSearchAdapter;
import com.taldelia.shihuatong.ui.view.CommonItemDivider;
import com.taldelia.shihuatong.ui.view.foldflowlayout.FlowContentLayout;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.utils.KvUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已订阅价格产品搜索结果
 */
public class SubscribeBreedsSearchActivity extends BaseMvpActivity implements TextWatcher {

    /**
     * These keys and codes must match what SubscribeBreedsActivity puts in the bundle and reads
     * back in onActivityResult.
     */
    public static final String EXTRA_DATA_LIST = "data_list";
    public static final String EXTRA_SELECTED_ID = "selected_id";
    public static final int REQUEST_CODE = 1002;
    public static final String EXTRA_RESULT_ID = "result_id";
    public static final String EXTRA_RESULT_NAME = "result_name";


    @BindView(R.id.et_search)
    FontEditText etSearch;
    @BindView(R.id.rl_del)
    RelativeLayout rlDel;
    @BindView(R.id.ln_search)
    LinearLayout lnSearch;
    @BindView(R.id.ll_search_cancel)
    LinearLayout llSearchCancel;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.iv_clear)
    AppCompatImageView ivClearHistory;
    @BindView(R.id.fcl_history)
    FlowContentLayout fclHistory;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    /**
     * Adapter over matchedModels, the same list performSearch refills.
     */
    private SubscribeBreedsSearchAdapter resultAdapter;
    //已订阅价格记录全量数据
    private List<HomePriceTopChannelModel> allModels = new ArrayList<>();
    //已订阅价格记录过滤数据
    private List<HomePriceTopChannelModel> matchedModels = new ArrayList<>();
    //已订阅价格记录选择的品种ID
    private String selectedId;
    //搜索历史
    private List<String> searchHistory = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras or no list, allModels stays empty and every search ends on the empty
        // message.
        if (extras != null) {
            // Unchecked cast; the caller puts a serialized list of HomePriceTopChannelModel under
            // this key.
            List<HomePriceTopChannelModel> list = (List<HomePriceTopChannelModel>) extras.getSerializable(EXTRA_DATA_LIST);
            if (list != null) {
                allModels.addAll(list);
            }
            selectedId = extras.getString(EXTRA_SELECTED_ID);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_subscribe_breeds_search;
    }

    @Override
    protected void initViewsAndEvents() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSearchResult.setLayoutManager(layoutManager);
        rvSearchResult.addItemDecoration(new CommonItemDivider(mContext, RecyclerView.VERTICAL, R.drawable.shape_list_divider));
        resultAdapter = new SubscribeBreedsSearchAdapter(mContext, matchedModels);
        rvSearchResult.setAdapter(resultAdapter);

        //搜索记录删除按钮
        ivClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel, empties both the in-memory list and the flow layout, and stores
                // an empty string, which the loading code below treats as no history.
                llSearchHistory.setVisibility(View.GONE);
                searchHistory.clear();
                fclHistory.clearData();
                KvUtils.putString(mContext, "SP_SUBSCRIBE_BREEDS_SEARCH_HISTORY", "");
            }
        });
        //搜索历史流式布局回调
        fclHistory.setOnCallBackListener(new FlowContentLayout.OnCallBackListener() {
            @Override
            public void onListChanged(List<String> list) {
                // Keeps searchHistory in step with whatever list the flow layout reports after it
                // changes.
                searchHistory.clear();
                searchHistory.addAll(list);
            }

            @Override
            public void onItemClick(String searchItem) {
                goSearch(searchItem);
            }
        });
        //获取搜索历史SP记录
        String js = KvUtils.getString(mContext, "SP_SUBSCRIBE_BREEDS_SEARCH_HISTORY", "");
        // Only a non-empty stored string is parsed. The parsed list replaces the searchHistory
        // object, and later saves prepend to it. For example, a stored ["rice","corn"] shows both
        // chips at once.
        if (!StringUtils.isEmpty(js)) {
            searchHistory = new Gson().fromJson(js, new TypeToken<ArrayList<String>>() {
            }.getType());
            llSearchHistory.setVisibility(View.VISIBLE);
            fclHistory.setData(searchHistory);
        }

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int Position) {
                // The position indexes matchedModels, which backs the adapter after a successful
                // search.
                HomePriceTopChannelModel model = matchedModels.get(Position);
                if (model != null) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_RESULT_ID, model.getId());
                    intent.putExtra(EXTRA_RESULT_NAME, model.getName());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Only the keyboard's search action runs a search; other actions return false so the
        // default handling still applies.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this);
                performSearch();
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(this);
        etSearch.requestFocus();
    }

    @Override
    protected View getLoadingTargetView() {
        return rvSearchResult;
    }

    private void performSearch() {
        // The keyword is trimmed, so a field holding only spaces produces the toast and no search.
        String keyword = etSearch.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            showToast("请输入有效的关键字");
            return;
        }
        //保存搜索历史
        saveSearchHistory(keyword);
        //匹配搜索内容到数据
        matchedModels.clear();
        // Both the name and the keyword are lowercased before the substring test, so "Ab" matches
        // "cab". Products with a null name never match.
        for (HomePriceTopChannelModel model : allModels) {
            String name = model.getName();
            if (name != null && name.toLowerCase().contains(keyword.toLowerCase())) {
                matchedModels.add(model);
            }
        }
        //刷新搜索结果界面
        resultAdapter.setKeyword(keyword);
        if (matchedModels.isEmpty()) {
            // The empty message appears while the history panel stays hidden, because
            // saveSearchHistory has already hidden it.
            resultAdapter.setNewData(null);
            showEmpty("没有搜索到品种，换个关键词试试哟！");
        } else {
            hideEmpty();
            // A match hides the history panel and shows the matched rows.
            if (llSearchHistory != null) {
                llSearchHistory.setVisibility(View.GONE);
            }
            resultAdapter.setNewData(matchedModels);
        }
    }

    /**
     * 保存搜索记录
     */
    private void saveSearchHistory(String item) {
        // Without both history views nothing is saved, neither in memory nor in storage.
        if (llSearchHistory == null || fclHistory == null) {
            return;
        }

        llSearchHistory.setVisibility(View.GONE);
        // Duplicates are not added; an existing keyword moves to the front, so searching "y" in
        // [x, y, z] gives [y, x, z]. The list has no size cap.
        if (searchHistory.contains(item)) {
            int index = searchHistory.indexOf(item);
            searchHistory.add(0, searchHistory.remove(index));
        } else {
            searchHistory.add(0, item);
        }
        fclHistory.setData(searchHistory);
        // The whole list is written again as JSON on every search.
        KvUtils.putString(mContext,
                "SP_SUBSCRIBE_BREEDS_SEARCH_HISTORY",
                new Gson().toJson(searchHistory));
    }

    /**
     * 搜索
     */
    public void goSearch(String searchItem) {
        if (StringUtils.isEmpty(searchItem)) {
            return;
        }
        // setText fires afterTextChanged, which shows the delete button, and performSearch then
        // reads the same text back from the field.
        etSearch.setText(searchItem);
        // Puts the cursor after the inserted history text.
        etSearch.setSelection(searchItem.length());
        performSearch();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field resets the results and the adapter keyword, and shows history again if
        // any is held.
        if (etSearch.getText().toString().length() > 0) {
            rlDel.setVisibility(View.VISIBLE);
        } else {
            rlDel.setVisibility(View.INVISIBLE);
            matchedModels.clear();
            resultAdapter.setKeyword("");
            resultAdapter.setNewData(null);
            hideEmpty();
            if (llSearchHistory != null && searchHistory.size() > 0) {
                llSearchHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.ll_search_cancel, R.id.rl_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_cancel:
                finish();
                break;
            case R.id.rl_del:
                // Clearing the text also runs the empty branch of afterTextChanged, which
                // additionally resets the adapter keyword.
                etSearch.setText("");
                matchedModels.clear();
                resultAdapter.setNewData(null);
                hideEmpty();
                if (llSearchHistory != null && searchHistory.size() > 0) {
                    llSearchHistory.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * There is nothing to load because all data arrives through the bundle in getBundleExtras.
     */
    @Override
    public void requestData(int pageIndex) {
    }
}
