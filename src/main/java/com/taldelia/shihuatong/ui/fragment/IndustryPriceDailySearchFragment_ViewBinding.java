/*
 * Binds the hot search panel and its flow layout for the search fragment, and clears both on
 * unbind. A missing or mistyped id makes construction fail with an exception that quotes the field
 * description.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;

public class IndustryPriceDailySearchFragment_ViewBinding implements Unbinder {
    private IndustryPriceDailySearchFragment target;

    public IndustryPriceDailySearchFragment_ViewBinding(IndustryPriceDailySearchFragment target, View source) {
        this.target = target;

        target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'llHotSearch'", LinearLayout.class);
        target.flHotsearch = Utils.findRequiredViewAsType(source, R.id.fl_hotsearch, "field 'flHotsearch'", FlowLayout.class);
    }

    @Override
    public void unbind() {
        IndustryPriceDailySearchFragment target = this.target;
        // Only one unbind is allowed, and a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHotSearch = null;
        target.flHotsearch = null;
    }
}
