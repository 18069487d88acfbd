/*
 * Runs a search screen: a text field above a two-page pager. Page 0 is a SearchFragment and page 1
 * a SearchResultWrapFragment. The keyboard's search action hands non-blank text to page 0's
 * search. goSearch fills the field, moves to page 1 and passes the keyword there. Clearing the
 * field, by typing or with the delete button, returns to page 0 and hides the delete control.
 * initFragments builds the pages once, before the adapter and the casts read them.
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

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.widget.BasicViewPagerAdapter;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.KeyboardUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.ui.fragment.SearchFragment;
import com.taldelia.shihuatong.ui.fragment.SearchResultWrapFragment;
import com.taldelia.shihuatong.ui.view.FixedViewPage;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.RegexUtils;

public class SearchActivity extends BaseMvpActivity {

	@BindView(R.id.ll_root)
	LinearLayout llRoot;
	@BindView(R.id.iv_del)
	ImageView ivDel;
	@BindView(R.id.rl_del)
	RelativeLayout rlDel;
	@BindView(R.id.et_search)
	FontEditText etSearch;
	@BindView(R.id.ll_search)
	LinearLayout llSearch;
	@BindView(R.id.tv_back)
	FontTextView tvBack;
	@BindView(R.id.vp)
	FixedViewPage vp;
	/**
	 * A fixed array of two: index 0 must stay a SearchFragment and index 1 a
	 * SearchResultWrapFragment, since both are cast by index.
	 */
	private Fragment[] fragments;

	@Override
	protected int getContentView() {
		return R.layout.activity_search;
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected void initViewsAndEvents() {

		// Must come first, because the next line and the adapter read fragments.length.
		initFragments();
		// The limit equals the page count, 2, so both pages stay created while the user switches
		// between them.
		vp.setOffscreenPageLimit(fragments.length);
		vp.setAdapter(new BasicViewPagerAdapter(getSupportFragmentManager(), this) {
			@Override
			protected Fragment getFragment(int i) {
				return fragments[i];
			}

			@Override
			public int getCount() {
				return fragments.length;
			}
		});

		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Each edit passes through RegexUtils.filterInput before afterTextChanged sees the
				// text.
				RegexUtils.filterInput(etSearch);
			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (etSearch.getText() == null) {
					return;
				}
				// Blank text sends the pager back to page 0 and hides the delete button with
				// INVISIBLE, which keeps its layout space.
				if (StringUtils.isBlank(etSearch.getText().toString())) {
					vp.setCurrentItem(0);
					rlDel.setVisibility(View.INVISIBLE);
				} else {
					rlDel.setVisibility(View.VISIBLE);
				}
			}
		});
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is handled. Every path returns false, so the keyboard's
				// default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (etSearch.getText() == null) {
						return false;
					}
					String s = etSearch.getText()
							.toString();
					if (!StringUtils.isBlank(s)) {
						((SearchFragment) fragments[0]).search(s);
					} else {
						// A blank query hides the keyboard and shows a toast instead of searching.
						KeyboardUtils.hideSoftInput(SearchActivity.this);
						ToastUtil.showDefaultToast(mContext, "输入内容不能为空");
					}
				}
				return false;
			}
		});
		etSearch.requestFocus();
		vp.setCurrentItem(0);
	}

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	public void requestData(int type) {

	}

	@Override
	public String getPageLevel() {
		return "0";
	}

	@OnClick({R.id.rl_del, R.id.tv_back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_del:
				// Clearing the text fires the watcher, which already resets the pager and hides
				// the delete button for blank text. The lines after it refocus the field and
				// reopen the keyboard.
				etSearch.setText("");
				rlDel.setVisibility(View.INVISIBLE);
				vp.setCurrentItem(0);
				etSearch.requestFocus();
				KeyboardUtils.showSoftInput(this);
				break;
			case R.id.tv_back:
				// Records the back tap with the analytics agent before closing.
				AnsAgent.trackSimpleButtonClick(this, "2016", "返回");
				finish();
				break;
			default:
				break;
		}
	}

	private void initFragments() {
		fragments = new Fragment[2];
		fragments[0] = SearchFragment.newInstance();
		fragments[1] = SearchResultWrapFragment.newInstance();
	}

	/**
	 * keyword must not be null, since its length is read. setText runs the watcher first, so "tea"
	 * shows the delete button, puts the cursor at 3, moves to page 1 and then hands "tea" to the
	 * results page.
	 */
	public void goSearch(String keyword) {
		etSearch.setText(keyword);
		etSearch.setSelection(keyword.length());
		vp.setCurrentItem(1);
		((SearchResultWrapFragment) fragments[1]).setKeyword(keyword);
	}
}
