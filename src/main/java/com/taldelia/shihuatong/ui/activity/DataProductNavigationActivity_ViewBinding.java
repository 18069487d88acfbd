/*
 * Binds DataProductNavigationActivity's header, tab bar and pager fields by id. It sends clicks on
 * the back, help, my-product and data-collect views to onViewClicked, which branches on the view
 * id. unbind releases the fields and detaches all four click listeners.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;

public class DataProductNavigationActivity_ViewBinding implements Unbinder {
    private DataProductNavigationActivity target;

    private View helpView;

    private View backView;

    private View myProductView;

    private View dataCollectView;

    public DataProductNavigationActivity_ViewBinding(DataProductNavigationActivity target) {
        // With no root given, lookups run under the window's decor view, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DataProductNavigationActivity_ViewBinding(DataProductNavigationActivity target,
            View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        // The help button is both a field and a click source. It is found once as a plain view,
        // then cast to AppCompatImageButton for the field, while the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.imb_help, "field 'imbHelp' and method 'onViewClicked'");
        target.imbHelp = Utils.castView(view, R.id.imb_help, "field 'imbHelp'", AppCompatImageButton.class);
        helpView = view;
        // Each listener calls back through the constructor's target parameter, so it does not
        // depend on the field that unbind clears.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tlProductType = Utils.findRequiredViewAsType(source, R.id.tl_product_type, "field 'tlProductType'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_product, "method 'onViewClicked'");
        myProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_data_collect, "method 'onViewClicked'");
        dataCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DataProductNavigationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of reaching already-cleared
        // views.
        this.target = null;

        target.mTvTitle = null;
        target.imbHelp = null;
        target.tlProductType = null;
        target.vp = null;

        // The four stored views exist only so their listeners can be removed. Without this step
        // the views would keep references to the activity through those listeners.
        helpView.setOnClickListener(null);
        helpView = null;
        backView.setOnClickListener(null);
        backView = null;
        myProductView.setOnClickListener(null);
        myProductView = null;
        dataCollectView.setOnClickListener(null);
        dataCollectView = null;
    }
}
