/*
 * Binds the search result fragment's list, container and refresh layout from the given root view,
 * and clears them on unbind. If any id is missing or resolves to another view type, construction
 * fails with an exception that quotes the field description.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndustryPriceDailySearchResultFragment_ViewBinding implements Unbinder {
    private IndustryPriceDailySearchResultFragment target;

    public IndustryPriceDailySearchResultFragment_ViewBinding(IndustryPriceDailySearchResultFragment target, View source) {
        this.target = target;

        target.rycChild = Utils.findRequiredViewAsType(source, R.id.ryc_child, "field 'rycChild'", RecyclerView.class);
        target.llInformation = Utils.findRequiredViewAsType(source, R.id.ll_information, "field 'llInformation'", LinearLayout.class);
        target.srlInformation = Utils.findRequiredViewAsType(source, R.id.srl_information, "field 'srlInformation'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        IndustryPriceDailySearchResultFragment target = this.target;
        // A second unbind throws here. After the first one, the fragment's stopRefresh skips the
        // cleared refresh layout.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rycChild = null;
        target.llInformation = null;
        target.srlInformation = null;
    }
}
