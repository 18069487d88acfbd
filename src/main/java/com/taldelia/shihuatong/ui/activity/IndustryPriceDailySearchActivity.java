/*
 * Runs the daily-report search screen: a search box on top of a two-page pager. Page 0 is the
 * search fragment and page 1 is the results fragment. When the keyboard's search action fires with
 * a non-empty keyword, the text is handed to page 0. goSearch fills in the box, switches to page 1
 * and asks the results fragment to search. Clearing the box, by typing or with the clear button,
 * returns to page 0 and hides the clear button.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.milalin.lib.ans.android.widget.BasicViewPagerAdapter;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.KeyboardUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.ui.fragment.IndustryPriceDailySearchFragment;
import com.taldelia.shihuatong.ui.fragment.IndustryPriceDailySearchResultFragment;
import com.taldelia.shihuatong.ui.view.FixedViewPage;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.RegexUtils;

/**
 * 行业日报搜索页
 */

public class IndustryPriceDailySearchActivity extends BaseMvpActivity {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rl_del)
    RelativeLayout rlDel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search)
    FontEditText etSearch;
    @BindView(R.id.tv_back)
    FontTextView tvBack;
    @BindView(R.id.vp)
    FixedViewPage vp;

    /**
     * Filled by initFragments before the adapter is set. Index 0 must hold the search fragment and
     * index 1 the results fragment, because the casts below depend on that order.
     */
    private Fragment[] fragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_industry_price_daily_search;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Returning null means this screen names no view for loading states.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initFragments();
        // The offscreen limit equals the page count, so the pager keeps both fragments alive while
        // the user switches pages.
        vp.setOffscreenPageLimit(fragments.length);
        vp.setAdapter(new BasicViewPagerAdapter(getSupportFragmentManager(), this) {

            @Override
            protected Fragment getFragment(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change is passed through the input filter before afterTextChanged runs.
                RegexUtils.filterInput(etSearch);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etSearch.getText() != null) {
                    // An empty box returns the pager to page 0 and hides the clear button; any
                    // text makes the button visible.
                    if (StringUtils.isEmpty(etSearch.getText().toString())) {
                        vp.setCurrentItem(0);
                        rlDel.setVisibility(View.INVISIBLE);
                    } else {
                        rlDel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false still lets the
                // editor carry out its default action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etSearch.getText() != null) {
                        String keyword = etSearch.getText().toString();
                        if (!StringUtils.isEmpty(keyword)) {
                            IndustryPriceDailySearchFragment searchFragment = (IndustryPriceDailySearchFragment) fragments[0];
                            searchFragment.searchKeyword(keyword);
                        } else {
                            // For an empty keyword the keyboard is hidden first, so the toast is
                            // not covered.
                            KeyboardUtils.hideSoftInput(IndustryPriceDailySearchActivity.this);
                            ToastUtil.showDefaultToast(mContext, "输入内容不能为空");
                        }
                    }
                }
                return false;
            }
        });
        etSearch.requestFocus();
        vp.setCurrentItem(0);
    }

    @Override
    public void requestData(int offset) {

    }

    @OnClick({R.id.rl_del, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_del:
                // Clearing the text also starts the watcher's empty-text branch, which already
                // switches to page 0 and hides the button. The calls after it then refocus the box
                // and reopen the keyboard.
                etSearch.setText("");
                rlDel.setVisibility(View.INVISIBLE);
                vp.setCurrentItem(0);
                etSearch.requestFocus();
                KeyboardUtils.showSoftInput(IndustryPriceDailySearchActivity.this);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    private void initFragments() {
        fragments = new Fragment[2];
        fragments[0] = IndustryPriceDailySearchFragment.newInstance();
        fragments[1] = IndustryPriceDailySearchResultFragment.newInstance();
    }

    /**
     * The keyword must be non-null because its length is read. Setting the text starts the
     * watcher, which shows the clear button for a non-empty word. The cursor is then moved to the
     * end of the text. Example: "abc" puts the cursor at 3, switches to page 1 and runs the result
     * search for "abc".
     */
    public void goSearch(String keyword) {
        etSearch.setText(keyword);
        etSearch.setSelection(keyword.length());
        vp.setCurrentItem(1);
        IndustryPriceDailySearchResultFragment resultFragment = (IndustryPriceDailySearchResultFragment) fragments[1];
        resultFragment.search(keyword);
    }

    @Override
    public String getPageId() {
        // The page id, type and name are fixed values for this screen.
        return "101024002";
    }

    @Override
    public String getPageType() {
        return "101";
    }

    @Override
    public String getPageName() {
        return "首页-行业日报搜索页";
    }

}
