/*
 * Connects the fragment's five view fields to the inflated layout: the constructor finds each view
 * by id, failing if it is missing or of the wrong type. unbind sets the fields back to null.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class OptionalProductFragment_ViewBinding implements Unbinder {
    private OptionalProductFragment target;

    public OptionalProductFragment_ViewBinding(OptionalProductFragment target, View source) {
        this.target = target;

        target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tvTopTip'", FontTextView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.etInputKey = Utils.findRequiredViewAsType(source, R.id.et_input_key, "field 'etInputKey'", FontEditText.class);
        target.rcvOptionalProduct = Utils.findRequiredViewAsType(source, R.id.rcv_optional_product, "field 'rcvOptionalProduct'", RecyclerView.class);
        target.rvKeyProduct = Utils.findRequiredViewAsType(source, R.id.rv_key_product, "field 'rvKeyProduct'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OptionalProductFragment target = this.target;
        // A second unbind is rejected, so callers must call it once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopTip = null;
        target.ivEmpty = null;
        target.etInputKey = null;
        target.rcvOptionalProduct = null;
        target.rvKeyProduct = null;
    }
}
