/*
 * Binds the fragment's list view and refresh layout to the views with matching ids in the inflated
 * layout, and nulls both fields again when unbind runs.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PriceFluctuationsFragment_ViewBinding implements Unbinder {
	private PriceFluctuationsFragment target;

	public PriceFluctuationsFragment_ViewBinding(PriceFluctuationsFragment target, View source) {
		this.target = target;

		// Throws with a message naming the field if the layout lacks this id or the view found is
		// not of the requested class.
		target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
		target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		PriceFluctuationsFragment target = this.target;
		// A second unbind call fails here because the first one set target to null, so bindings
		// can be cleared only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvContent = null;
		target.srlContent = null;
	}
}
