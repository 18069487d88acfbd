/*
 * Binds a TodayHeadlineFragment to its inflated layout. The constructor fills the fragment's
 * search box, list and refresh-layout fields from the source view and routes taps on the search
 * label to onViewClicked(); unbind() later nulls those fields and removes the listener. unbind()
 * succeeds only once per binding.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.CommonEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TodayHeadlineFragment_ViewBinding implements Unbinder {
    private TodayHeadlineFragment target;

    private View viewTvSearch;

    public TodayHeadlineFragment_ViewBinding(final TodayHeadlineFragment target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CommonEditText.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
        // The search label has no field on the fragment, so its view is kept in viewTvSearch only
        // so that unbind() can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TodayHeadlineFragment target = this.target;
        // target was cleared by the first call, so a repeated unbind() fails here instead of
        // touching the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.rvContent = null;
        target.srlContent = null;

        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
    }
}
