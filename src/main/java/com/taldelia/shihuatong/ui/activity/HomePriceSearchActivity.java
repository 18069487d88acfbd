/*
 * Product search screen. A keyword can come from the edit box, the keyboard's search key, the
 * search button or a tapped history chip. Each one goes through requestData, which saves the
 * keyword into a most-recent-first history, hands it to the presenter and records a text-search
 * event. The history is stored as JSON in key-value storage and shared with the flow layout, which
 * reports its edits back through onDataChanged. The presenter answers through getSearchProduct,
 * which either fills the products list shown by the adapter or shows an empty state. Tapping a
 * result opens PriceCenterActivity with that product's id and name.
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
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;
import com.taldelia.shihuatong.model.PriceCenterModel;
import com.taldelia.shihuatong.presenter.HomePriceSearchPresenter;
import com.taldelia.shihuatong.presenter.IHomePriceSearchView;
import com.taldelia.shihuatong.ui.adapter.HomePriceSearchAdapter;
import com.taldelia.shihuatong.ui.view.CommonItemDivider;
import com.taldelia.shihuatong.ui.view.foldflowlayout.FlowContentLayout;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.RegexUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-价格-搜索页
 */
@CreatePresenter(presenter = HomePriceSearchPresenter.class)
public class HomePriceSearchActivity extends BaseMvpActivity implements TextWatcher, IHomePriceSearchView {

    /**
     * These fields are filled by the binding class and set to null again by its unbind.
     */
    @BindView(R.id.et_search) EditText etSearch;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.rl_del) RelativeLayout rlDeleteInput;
    @BindView(R.id.iv_clear) AppCompatImageView ivClearHistory;
    @BindView(R.id.ll_search_history) LinearLayout llSearchHistory;
    @BindView(R.id.fcl_history) FlowContentLayout fclHistory;

    @PresenterVariable private HomePriceSearchPresenter presenter;

    private HomePriceSearchAdapter adapter;
    /**
     * This list backs the adapter, and getSearchProduct changes it in place.
     */
    private List<HomePriceTopChannelModel> products = new ArrayList<>();
    /**
     * requestData handles only this action code and ignores all others.
     */
    private static final int searchAction = 0;
    private long lastSearchTime;
    /**
     * Most recent search first. It is replaced by the deserialized list when saved history exists.
     */
    private List<String> searchHistory = new ArrayList<>();

    @Override
    public String getPageId() {
        return "102001";
    }

    @Override
    public String getPageType() {
        return "102";
    }

    @Override
    public String getPageName() {
        return "搜索";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_product_search;
    }

    @Override
    protected void initViewsAndEvents() {
        rlDeleteInput.setGravity(View.INVISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new CommonItemDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.shape_list_divider));
        adapter = new HomePriceSearchAdapter(mContext, products);
        recyclerView.setAdapter(adapter);

        // Storing an empty string means the isEmpty check skips the restore on the next launch.
        ivClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSearchHistory.setVisibility(View.GONE);
                searchHistory.clear();
                fclHistory.clearData();
                KvUtils.putString(mContext, KV_HISTORY, "");
            }
        });

        // The flow layout reports its list after a change. That list is copied into searchHistory
        // so the next save stores what the layout shows.
        fclHistory.setOnCallBackListener(new FlowContentLayout.OnCallBackListener() {
            @Override
            public void onDataChanged(List<String> list) {
                searchHistory.clear();
                searchHistory.addAll(list);
            }

            @Override
            public void onItemClick(String s) {
                goSearch(s);
            }
        });

        // The saved value is a JSON array of strings such as ["a","b"]. An empty string leaves the
        // history section hidden.
        String spHistory = KvUtils.getString(mContext, KV_HISTORY, "");
        if(!StringUtils.isEmpty(spHistory)) {
            searchHistory = new Gson().fromJson(spHistory, new TypeToken<ArrayList<String>>(){}.getType());
            llSearchHistory.setVisibility(View.VISIBLE);
            fclHistory.setData(searchHistory);
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is read from the adapter's current data by position.
                HomePriceTopChannelModel model = HomePriceSearchActivity.this.adapter.getData().get(position);
                if(model != null){
                    // Only the variety id and name are copied into the model. It travels as a
                    // Parcelable in the bundle given to readyGo.
                    PriceCenterModel priceCenterModel = new PriceCenterModel();
                    priceCenterModel.varietiesId = model.getId();
                    priceCenterModel.varietiesName = model.getName();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ARTICLE_PRICE_MODEL", priceCenterModel);
                    readyGo(PriceCenterActivity.class, bundle);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed. Returning false for any other
                // action lets the editor's default handling run.
                boolean action = false;
                switch (actionId){
                    case EditorInfo.IME_ACTION_SEARCH:
                        requestData(searchAction);
                        action = true;
                        break;
                }
                return action;
            }
        });
        // This activity is the text watcher, so every edit filters the input and toggles the clear
        // button.
        etSearch.addTextChangedListener(this);
        etSearch.requestFocus();
    }


    /**
     * The key-value storage key under which the history JSON is kept.
     */
    private static final String KV_HISTORY = "SP_HOME_PRICE_SEARCH_HISTORY";

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return recyclerView;
    }

    @Override
    public void requestData(int action) {
        switch (action){
            case searchAction:
                // The keyboard is hidden before validation, so it closes even when the keyword is
                // rejected.
                KeyboardUtils.hideSoftInput(this);
                String keyword = etSearch.getText().toString();
                // An empty keyword only shows a toast: no history entry is saved, no request is
                // sent and no event is tracked.
                if(StringUtils.isEmpty(keyword)){
                    showToast("请输入有效的关键字");
                    return;
                }
                // The keyword is saved before the request, so it stays in the history whatever the
                // search returns.
                saveSearchHistory(keyword);
                if(adapter != null)adapter.setKeyword(keyword);
                presenter.searchProduct(keyword);
                AnsAgent.trackTextSearch(this, keyword, "产品搜索", "产品");
                break;
            default:
                break;
        }
    }

    /**
     * 缓存关键词
     * */
    private void saveSearchHistory(final String word){
        // The views are null after unbind. In that case the method returns without saving
        // anything.
        if (llSearchHistory == null || fclHistory == null)return;
        // The history is hidden while results are shown. The delete control shows it again.
        llSearchHistory.setVisibility(View.GONE);
        // A repeated word moves to the front: for ["b","a","c"] and "a", index 1 is removed and
        // reinserted at 0, giving ["a","b","c"]. A new word "d" gives ["d","a","b","c"]. The list
        // has no size limit.
        if(searchHistory.contains(word)){
            searchHistory.add(0, searchHistory.remove(searchHistory.indexOf(word)));
        } else {
            searchHistory.add(0, word);
        }
        fclHistory.setData(searchHistory);

        // The whole list is written again on each save, overwriting the stored JSON.
        KvUtils.putString(mContext, KV_HISTORY, new Gson().toJson(searchHistory));
    }

    /**
     * 根据关键词搜索
     * */
    public void goSearch(String word){
        // An empty word does nothing, so the field and the results stay unchanged.
        if(StringUtils.isEmpty(word)) return;
        // setText fires the text watcher. requestData then reads the keyword back from the field,
        // so the search uses the field's text after filtering.
        etSearch.setText(word);
        // Moves the cursor to the end of the inserted word.
        etSearch.setSelection(word.length()); // 输入框光标移动到最后
        requestData(searchAction);
    }

    @OnClick({R.id.rl_del, R.id.ln_searchfilter, R.id.tv_back, R.id.imb_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ln_searchfilter:
                requestData(searchAction);
                break;
            case R.id.rl_del:
                // Clearing the input also drops the results. The history comes back only if it
                // holds at least one word.
                etSearch.setText("");
                products.clear();
                adapter.setNewData(null);
                if (llSearchHistory != null && searchHistory.size() > 0)
                    llSearchHistory.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_back:
            // Both back controls close the screen.
            case R.id.imb_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getSearchProduct(List<HomePriceTopChannelModel> models) {
        if (models != null && models.size() > 0){
            hideEmpty();
            // The adapter holds products only after setNewData(products). The delete control and
            // an empty result detach it with setNewData(null) and empty products. So the next
            // result set takes this branch and attaches the list again, while later result sets
            // refill it in place and notify.
            if (products.size() == 0) {
                products.addAll(models);
                adapter.setNewData(products);
            } else {
                products.clear();
                products.addAll(models);
                adapter.notifyDataSetChanged();
            }
        }else {
            // A null or empty result clears the old rows before the empty message is shown.
            if(products.size() > 0)products.clear();
            adapter.setNewData(null);
            showEmpty("没有搜索到产品，换个关键词试试哟！");
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change to the field's text is passed through RegexUtils.filterInput.
        RegexUtils.filterInput(etSearch);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button is visible only while the field has text. INVISIBLE keeps its space in
        // the layout.
        if (etSearch.getText().toString().length() > 0) {
            rlDeleteInput.setVisibility(View.VISIBLE);
        } else {
            rlDeleteInput.setVisibility(View.INVISIBLE);
        }
    }
}
