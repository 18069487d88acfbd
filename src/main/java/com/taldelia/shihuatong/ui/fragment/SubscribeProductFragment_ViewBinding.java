/*
 * Binds SubscribeProductFragment's views. The constructor looks up the recycler, refresh layout,
 * app bar and hint layout by id and stores them in the fragment's fields. It also routes clicks on
 * the hint, the close icon and the confirm text to onViewClicked. Every lookup is required, so a
 * missing id or a wrong view type throws during binding, and unbind clears the fields and
 * listeners and can run only once.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubscribeProductFragment_ViewBinding implements Unbinder{
    private SubscribeProductFragment target;

    public SubscribeProductFragment_ViewBinding(SubscribeProductFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.srlChildView = Utils.findRequiredViewAsType(source, R.id.srl_child_view, "field 'srlChildView'", SmartRefreshLayout.class);
        target.ablTitle = Utils.findRequiredViewAsType(source, R.id.abl_title, "field 'ablTitle'", AppBarLayout.class);
        View view = Utils.findRequiredView(source, R.id.rl_onlyreport_hint, "field 'rlOnlyreportHint' and method 'onViewClicked'");
        target.rlOnlyreportHint = Utils.castView(view, R.id.rl_onlyreport_hint, "field 'rlOnlyreportHint'", RelativeLayout.class);
        // The clicked views are kept so that unbind can remove their listeners.
        rlOnlyreportHintView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gotit, "method 'onViewClicked'");
        tvGotitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    private View rlOnlyreportHintView;
    private View ivCloseView;
    private View tvGotitView;

    @Override
    public void unbind() {
        SubscribeProductFragment target = this.target;
        // A second unbind throws, because target is cleared before anything else on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.srlChildView = null;
        target.ablTitle = null;
        target.rlOnlyreportHint = null;


        // Removing the listeners drops the anonymous classes' references to the fragment.
        rlOnlyreportHintView.setOnClickListener(null);
        rlOnlyreportHintView = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

        tvGotitView.setOnClickListener(null);
        tvGotitView = null;
    }
}
