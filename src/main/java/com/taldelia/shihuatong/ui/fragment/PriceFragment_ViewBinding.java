/*
 * Binds PriceFragment's list view and refresh layout to the views found by id in the inflated
 * layout, and nulls both fields on unbind. A missing view or one of the wrong type makes the
 * constructor throw.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PriceFragment_ViewBinding implements Unbinder {
	private PriceFragment target;

	public PriceFragment_ViewBinding(PriceFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		PriceFragment target = this.target;
		// Rejects a second unbind, because the first one sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.srlContent = null;
	}
}
