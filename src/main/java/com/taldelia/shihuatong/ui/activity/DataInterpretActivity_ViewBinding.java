/*
 * Connects DataInterpretActivity to its layout. It looks up the refresh layout and the list by id
 * into the activity's fields and routes back-button clicks to onViewClicked. unbind undoes all of
 * it.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataInterpretActivity_ViewBinding implements Unbinder {
    private DataInterpretActivity target;

    private View backView;

    public DataInterpretActivity_ViewBinding(DataInterpretActivity target) {
        // Without an explicit root, views are searched under the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DataInterpretActivity_ViewBinding(DataInterpretActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
        // names the field in that error.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_report_list, "field 'srl'",
                SmartRefreshLayout.class);
        target.rcvReportList = Utils.findRequiredViewAsType(source, R.id.rcv_report_list, "field 'rcvReportList'",
                RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
        DataInterpretActivity target = this.target;
        // A second unbind fails instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl = null;
        target.rcvReportList = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
