/*
 * Runs a keyword search for products and shows the matches in a vertical list. A search starts
 * from the keyboard's search key or the filter button, and both go through requestData.
 * requestData hides the keyboard, rejects an empty keyword, hands the keyword to the adapter, asks
 * the presenter for results and reports the search through AnsAgent.trackTextSearch. The presenter
 * answers through getSearchProduct, which fills the list or shows an empty message. The activity
 * also watches the text field: it filters each change and shows the clear button only while there
 * is text.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.KeyboardUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.DataRankingTopChannelModel;
import com.taldelia.shihuatong.model.HomeDataRankingEnum;
import com.taldelia.shihuatong.presenter.DataProductSearchPresenter;
import com.taldelia.shihuatong.presenter.DataProductSearchView;
import com.taldelia.shihuatong.ui.adapter.DataProductSearchAdapter;
import com.taldelia.shihuatong.ui.view.CommonItemDivider;
import com.taldelia.shihuatong.utils.RegexUtils;

import java.util.List;

/**
 * 产品搜索
 */
@CreatePresenter(presenter = DataProductSearchPresenter.class)
public class DataProductSearchActivity extends BaseMvpActivity implements TextWatcher, DataProductSearchView {

    /**
     * Request code that requestData treats as a keyword search; it is the only code this screen
     * acts on.
     */
    private static final int REQUEST_SEARCH = 0;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_del)
    RelativeLayout rlDeleteInput;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @PresenterVariable
    private DataProductSearchPresenter presenter;
    /**
     * Created in initViewsAndEvents. requestData checks it for null, but the clear button and
     * getSearchProduct use it directly.
     */
    private DataProductSearchAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_product_search;
    }

    @Override
    protected void initViewsAndEvents() {
        rlDeleteInput.setGravity(View.INVISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CommonItemDivider(mContext, RecyclerView.VERTICAL, R.drawable.shape_list_divider));
        adapter = new DataProductSearchAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the activity's adapter field, not the callback parameter, and
                // opens the "syntheticalAnalysis" page for that row's breed id.
                DataRankingTopChannelModel mod = (DataRankingTopChannelModel) DataProductSearchActivity.this.adapter.getData().get(position);
                HomeDataRankingEnum.jump(mContext, "syntheticalAnalysis", mod.getBreedId());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key starts a search. Returning true consumes that
                // key; any other action returns false, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestData(REQUEST_SEARCH);
                    return true;
                }
                return false;
            }
        });
        // The activity is its own watcher: onTextChanged filters the input and afterTextChanged
        // toggles the clear button.
        etSearch.addTextChangedListener(this);
        etSearch.requestFocus();
    }

    @Override
    protected View getLoadingTargetView() {
        return recyclerView;
    }

    @Override
    public void requestData(int requestCode) {
        if (requestCode == REQUEST_SEARCH) {
            // The keyboard is hidden before the keyword is checked, so it closes even when the
            // keyword turns out to be empty.
            KeyboardUtils.hideSoftInput(this);
            String keyword = etSearch.getText().toString();
            // An empty keyword shows a toast and stops here, so neither the presenter nor the
            // tracking call ever receives an empty query.
            if (StringUtils.isEmpty(keyword)) {
                showToast("请输入有效的关键字");
                return;
            }
            if (adapter != null) {
                // The keyword is given to the adapter before results arrive, so rows bound after
                // getSearchProduct can use it.
                adapter.setKeyword(keyword);
            }
            presenter.searchProduct(keyword);
            AnsAgent.trackTextSearch(this, keyword, "产品搜索", "产品");
        }
    }

    @Override
    public String getPageName() {
        return "";
    }

    @OnClick({R.id.rl_del, R.id.imb_back, R.id.ln_searchfilter, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_del:
                // Clearing the text also fires afterTextChanged, which hides this clear button
                // again.
                etSearch.setText("");
                adapter.notifyDataSetChanged();
                break;
            case R.id.ln_searchfilter:
                requestData(REQUEST_SEARCH);
                break;
            case R.id.imb_back:
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void getSearchProduct(List<DataRankingTopChannelModel> mods) {
        // A null list and an empty list take the same branch: the adapter is emptied with
        // setNewData(null) and the empty message is shown.
        if (null != mods && mods.size() > 0) {
            hideEmpty();
            adapter.setNewData(mods);
        } else {
            adapter.setNewData(null);
            showEmpty("没有搜索到产品，换个关键词试试哟！");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change goes through RegexUtils.filterInput on the field; the filtering rules
        // live in that method.
        RegexUtils.filterInput(etSearch);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button is visible only while the field holds at least one character. INVISIBLE
        // keeps its layout space, so the row does not shift.
        if (etSearch.getText().toString().length() > 0) {
            rlDeleteInput.setVisibility(View.VISIBLE);
        } else {
            rlDeleteInput.setVisibility(View.INVISIBLE);
        }
    }
}
