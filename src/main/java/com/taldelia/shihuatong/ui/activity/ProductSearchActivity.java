/*
 * Runs a keyword search for products and shows the results in a list, alongside a panel of recent
 * search terms. A search starts from the keyboard's search action, the search button, or a tap on
 * a history term, and each path goes through requestData. That method checks the keyword, moves it
 * to the front of the history, saves the history as JSON in the key-value store, and asks the
 * presenter for page 1. The presenter then calls back getSearchProduct or showFailedError. The
 * products list is shared with the adapter, and searchHistory is kept in step with the flow layout
 * through its callback.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.KeyboardUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.GlobalSearchModel;
import com.taldelia.shihuatong.presenter.IProductSearchView;
import com.taldelia.shihuatong.presenter.ProductSearchPresenter;
import com.taldelia.shihuatong.ui.adapter.ProductSearchAdapter;
import com.taldelia.shihuatong.ui.view.CommonItemDivider;
import com.taldelia.shihuatong.ui.view.foldflowlayout.FlowContentLayout;
import com.taldelia.shihuatong.utils.EventUtils;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.RegexUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品搜索
 */
@CreatePresenter(presenter = ProductSearchPresenter.class)
public class ProductSearchActivity extends BaseMvpActivity implements IProductSearchView, TextWatcher {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_del)
    RelativeLayout rlDeleteInput;
    @BindView(R.id.iv_clear)
    AppCompatImageView ivClearHistory;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.fcl_history)
    FlowContentLayout fclHistory;
    @PresenterVariable
    private ProductSearchPresenter presenter;
    private ProductSearchAdapter adapter;
    /**
     * The adapter receives this same list object, so getSearchProduct changes it in place rather
     * than replacing it.
     */
    private List<GlobalSearchModel.ProductsBean> products = new ArrayList<>();
    private int pageNumber;
    private boolean eventRegistered = false;
    /**
     * Selects the message showFailedError shows: 0 and 1 give the subscription toasts, and 2 hands
     * the error to the base class.
     */
    private int pendingOperation; // 记录当前执行的是什么操作
    private long lastClickTime;
    /**
     * Most recent term first, with no duplicates; mirrored in fclHistory and stored as a JSON
     * string array under SP_PRODUCT_SEARCH_HISTORY.
     */
    private List<String> searchHistory = new ArrayList<>();

    /**
     * The only request code that requestData handles; any other code does nothing.
     */
    private static final int searchRequestType = 0;

    @Override
    public String getPageType() {
        return "102";
    }

    @Override
    public String getPageName() {
        return "搜索";
    }

    @Override
    public String getPageId() {
        return "102001";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_product_search;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText(R.string.product_search_title);
        rlDeleteInput.setGravity(4);
        LinearLayoutManager ln = new LinearLayoutManager(mContext);
        ln.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(ln);
        recyclerView.addItemDecoration(new CommonItemDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.shape_list_divider));
        adapter = new ProductSearchAdapter(mContext, products);
        recyclerView.setAdapter(adapter);
        // Writes an empty string rather than "[]" so that the startup load's isEmpty check skips
        // parsing and leaves the panel hidden.
        ivClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSearchHistory.setVisibility(View.GONE);
                searchHistory.clear();
                fclHistory.clearData();
                KvUtils.putString(mContext, "SP_PRODUCT_SEARCH_HISTORY", "");
            }
        });
        // onListChanged refills searchHistory in place rather than assigning mSelect, so the list
        // object that fclHistory was given stays the one that is saved.
        fclHistory.setOnCallBackListener(new FlowContentLayout.OnCallBackListener() {
            @Override
            public void onListChanged(List<String> mSelect) {
                searchHistory.clear();
                searchHistory.addAll(mSelect);
            }

            @Override
            public void onItemClick(String s) {
                // Goes through goSearch, so a tapped term fills the box and follows the normal
                // search path.
                goSearch(s);
            }
        });
        // With nothing stored, searchHistory stays the empty list from its declaration and the
        // panel keeps its layout visibility.
        String jsonHistory = KvUtils.getString(mContext, "SP_PRODUCT_SEARCH_HISTORY", "");
        if (!StringUtils.isEmpty(jsonHistory)) {
            // Replaces the list object, so anything holding the old list must be given the new
            // one; setData right after does that for the flow layout.
            searchHistory = new Gson().fromJson(jsonHistory, new TypeToken<ArrayList<String>>() {
            }.getType());
            llSearchHistory.setVisibility(View.VISIBLE);
            fclHistory.setData(searchHistory);
        }
        // Opens the subscription screen with the last '>'-separated part of the name as
        // productName; for example "A>B>C" gives "C", and a name with no '>' is passed unchanged.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GlobalSearchModel.ProductsBean productsBean = ProductSearchActivity.this.adapter.getData().get(position);
                if (productsBean != null){
                    int length = productsBean.name.split(">").length;
                    Bundle bundle = new Bundle();
                    bundle.putString("productName",productsBean.name.split(">")[length - 1]);
                    bundle.putLong("channelId",productsBean.id);
                    readyGo(SubscribeProductActivity.class,bundle);
                }
            }
        });
        // Handles only IME_ACTION_SEARCH and returns false for other actions, so the system's
        // default handling still runs for those.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestData(searchRequestType);
                    handled = true;
                }
                return handled;
            }
        });
        // The activity is its own TextWatcher: each edit is filtered, and the delete button is
        // shown or hidden.
        etSearch.addTextChangedListener(this);
        etSearch.requestFocus();
    }

    @Override
    protected View getLoadingTargetView() {
        return recyclerView;
    }

    /**
     * The keyboard is hidden even when the keyword turns out to be empty; an empty keyword shows a
     * toast and leaves the history, the adapter and the presenter untouched.
     */
    @Override
    public void requestData(int requestCode) {
        switch (requestCode) {
            case searchRequestType:
                // Set before validation, so that a failure from the request sent below goes to the
                // base error handler.
                pendingOperation = 2;
                KeyboardUtils.hideSoftInput(this);
                String keywords = etSearch.getText().toString();
                if (StringUtils.isEmpty(keywords)) {
                    showToast("请输入有效的关键字");
                    return;
                }
                saveSearchHistory(keywords);
                if (adapter != null) {
                    adapter.setKeyword(keywords);
                }
                // Always asks for page 1; results arrive later through getSearchProduct.
                presenter.searchProduct(keywords, 1);
                AnsAgent.trackTextSearch(this, keywords, "产品搜索", "产品");
                break;
        }
    }

    /**
     * Moves the keyword to the front of the history. For example, searching "b" with ["a","b","c"]
     * gives ["b","a","c"], and searching a new term "d" gives ["d","a","b","c"]. The list is not
     * capped here, and nothing is saved if the views are unbound.
     */
    private void saveSearchHistory(String mKey) {
        if (llSearchHistory == null || fclHistory == null) {
            return;
        }
        llSearchHistory.setVisibility(View.GONE);
        if (searchHistory.contains(mKey)) {
            // remove(int) returns the removed string, which is put back at index 0; matching uses
            // String.equals, so it is case-sensitive.
            searchHistory.add(0, searchHistory.remove(searchHistory.indexOf(mKey)));
        } else {
            searchHistory.add(0, mKey);
        }
        fclHistory.setData(searchHistory);
        // The whole list is serialised again after every search.
        KvUtils.putString(mContext, "SP_PRODUCT_SEARCH_HISTORY", new Gson().toJson(searchHistory));
    }

    /**
     * Ignores empty keys; setText fires the TextWatcher, and setSelection puts the cursor after
     * the last character.
     */
    public void goSearch(String key) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        etSearch.setText(key);
        etSearch.setSelection(key.length());
        requestData(searchRequestType);
    }

    @OnClick({R.id.imb_back, R.id.tv_back, R.id.ln_searchfilter, R.id.rl_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.ln_searchfilter:
                requestData(searchRequestType);
                break;
            case R.id.rl_del:
                // Clearing the text fires afterTextChanged, which hides the delete button; the
                // history panel reappears only if it holds terms.
                etSearch.setText("");
                products.clear();
                adapter.setNewData(null);
                if (llSearchHistory != null && searchHistory.size() > 0) {
                    llSearchHistory.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void getSearchProduct(List<GlobalSearchModel.ProductsBean> list) {
        if (list != null && list.size() > 0) {
            hideEmpty();
            // An empty products list can mean the adapter was last given null by the delete
            // button, so the list is handed over again with setNewData; otherwise the adapter
            // already shares products and a notify is enough.
            if (products.size() == 0) {
                products.addAll(list);
                adapter.setNewData(products);
            } else {
                products.clear();
                products.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (products.size() > 0) {
                products.clear();
            }
            // No results, or a null list, empties the list and shows the empty-state message in
            // place of the list.
            adapter.setNewData(null);
            showEmpty("没有搜索到产品，换个关键词试试哟！");
        }
    }


    @Override
    public void showFailedError(String errMsg) {
        // Chooses a message from pendingOperation, so a failure is reported in terms of the last
        // operation that was started.
        if (pendingOperation == 0) {
            showToast("添加订阅失败！");
        } else if (1 == pendingOperation) {
            showToast("移除订阅失败！");
        } else if (2 == pendingOperation) {
            super.showFailedError(errMsg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The EventUtils registration is undone only when eventRegistered records that it was
        // made.
        if (eventRegistered) {
            EventUtils.unregister();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every character change, before afterTextChanged updates the delete button.
        RegexUtils.filterInput(etSearch);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the button's space in the layout when the box is empty.
        if (etSearch.getText().toString().length() > 0) {
            rlDeleteInput.setVisibility(View.VISIBLE);
        } else {
            rlDeleteInput.setVisibility(View.INVISIBLE);
        }
    }
}
