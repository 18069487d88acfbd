/*
 * Binds DataMyProductActivity's title text and refresh layout to their fields by id and forwards
 * back-button clicks to onViewClicked. unbind reverses both steps so the views stop referencing
 * the activity.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataMyProductActivity_ViewBinding implements Unbinder {
    private DataMyProductActivity target;

    private View backView;

    public DataMyProductActivity_ViewBinding(DataMyProductActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DataMyProductActivity_ViewBinding(DataMyProductActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is absent or has the wrong view type; the quoted text names
        // the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'srl'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DataMyProductActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw rather than run against
        // already-cleared views.
        this.target = null;

        target.mTvTitle = null;
        target.srl = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
