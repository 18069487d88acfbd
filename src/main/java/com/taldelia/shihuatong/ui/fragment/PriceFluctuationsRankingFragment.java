/*
 * Shows a ranking list that is handed in when the fragment is created. newInstance stores the list
 * in the arguments bundle, and initViewsAndEvents reads it back and attaches a fresh adapter to
 * the list view. lazyLoadData then pushes either the list or an empty placeholder into that
 * adapter. lazyLoadData depends on initViewsAndEvents having run first, because it uses the
 * adapter that method creates.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.PriceFluctuationsRankingModel;
import com.taldelia.shihuatong.ui.adapter.PriceFluctuationsRankingAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;

public class PriceFluctuationsRankingFragment extends BaseMvpFragment {

	@BindView(R.id.tv_bd_head1)
	FontTextView tvBdHead1;
	@BindView(R.id.tv_bd_head2)
	FontTextView tvBdHead2;
	@BindView(R.id.tv_bd_head3)
	FontTextView tvBdHead3;
	@BindView(R.id.rv_bangdan)
	RecyclerView rvBangdan;
	private PriceFluctuationsRankingAdapter adapter;
	/**
	 * Starts as an empty list so it is not null when the fragment was created without arguments.
	 */
	private ArrayList<PriceFluctuationsRankingModel.ListBean> rankingList = new ArrayList<>();

	public static PriceFluctuationsRankingFragment newInstance(ArrayList<PriceFluctuationsRankingModel.ListBean> data) {
		Bundle bdl = new Bundle();
		bdl.putSerializable("list", data);
		PriceFluctuationsRankingFragment f = new PriceFluctuationsRankingFragment();
		f.setArguments(bdl);
		return f;
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_price_fluctuations_ranking;
	}

	@Override
	protected void initViewsAndEvents() {
		if (getArguments() != null) {
			// The key "list" must match the one newInstance writes. A bundle without that key
			// yields null here, which replaces the empty default.
			rankingList = (ArrayList<PriceFluctuationsRankingModel.ListBean>) getArguments().getSerializable("list");
		}
		adapter = new PriceFluctuationsRankingAdapter(mContext);
		rvBangdan.setLayoutManager(new LinearLayoutManager(mContext));
		rvBangdan.setAdapter(adapter);
	}

	@Override
	protected void lazyLoadData() {
		super.lazyLoadData();

		// show the empty placeholder when there is nothing to rank
		if (Tools.isEmpty(rankingList)) {
			adapter.setNewData(null);
			adapter.setEmptyView(Tools.getEmptyView(mActivity));
		} else {
			adapter.setNewData(rankingList);
		}
	}

	@Override
	protected View getLoadingTargetView() {
		// Names the ranking list view as the view for loading state, rather than the whole
		// fragment.
		return rvBangdan;
	}

	@Override
	public void requestData(int requestTag) {

	}


}
