/*
 * Looks up the ranking fragment's three header text views and its list view by id in the inflated
 * layout and assigns them to the fragment's fields. unbind detaches from the fragment and clears
 * the same four fields.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class PriceFluctuationsRankingFragment_ViewBinding implements Unbinder {
	private PriceFluctuationsRankingFragment target;

	public PriceFluctuationsRankingFragment_ViewBinding(PriceFluctuationsRankingFragment target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent from the layout or the view is not of the given
		// class, and the message names the field.
		target.tvBdHead1 = Utils.findRequiredViewAsType(source, R.id.tv_bd_head1, "field 'tvBdHead1'", FontTextView.class);
		target.tvBdHead2 = Utils.findRequiredViewAsType(source, R.id.tv_bd_head2, "field 'tvBdHead2'", FontTextView.class);
		target.tvBdHead3 = Utils.findRequiredViewAsType(source, R.id.tv_bd_head3, "field 'tvBdHead3'", FontTextView.class);
		target.rvBangdan = Utils.findRequiredViewAsType(source, R.id.rv_bangdan, "field 'rvBangdan'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		PriceFluctuationsRankingFragment target = this.target;
		// Guards against a second unbind, because the first one nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvBdHead1 = null;
		target.tvBdHead2 = null;
		target.tvBdHead3 = null;
		target.rvBangdan = null;
	}
}
