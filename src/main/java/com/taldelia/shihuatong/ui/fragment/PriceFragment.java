/*
 * Shows a list of price subscription items that is built locally when the views are set up. Five
 * entries are created with the same title, and then a layout manager and an adapter holding them
 * are attached to the list view. No data is requested.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.InformationModel;
import com.taldelia.shihuatong.ui.adapter.SubscribePriceAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PriceFragment extends BaseMvpFragment {

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.srl_content)
	SmartRefreshLayout srlContent;
	private SubscribePriceAdapter mAdapter;

	/**
	 * Sets an empty arguments bundle, so the fragment has arguments even though no values are
	 * stored in them.
	 */
	public static PriceFragment newInstance() {
		Bundle bundle = new Bundle();
		PriceFragment fragment = new PriceFragment();
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	protected void initViewsAndEvents() {
		// placeholder items for the subscription list
		List<InformationModel> list = new ArrayList<>();
		for (int i = 0; i < 5; i++) {
			InformationModel model = new InformationModel();
			// The loop index is appended to the detail text, so the third item reads xxx2.
			model.detail = "xxx" + i;
			model.title = "国际原油";
			// hasSub takes the loop index, so the five items get the values 0 through 4.
			model.hasSub = i;
			list.add(model);
		}
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mAdapter = new SubscribePriceAdapter(list);
		recyclerView.setAdapter(mAdapter);
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_price;
	}

	@Override
	protected View getLoadingTargetView() {
		// Returns null, so no view is named as the loading target.
		return null;
	}

	@Override
	public void requestData(int requestTag) {

	}
}
