/*
 * Binds ProductOperationActivity's tab layout and pager fields and sends clicks on iv_finish to
 * onViewClicked. No field is kept for iv_finish, so viewIvFinish is the only reference to it.
 * unbind clears the two fields, removes the listener, and throws if called again.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.FixedViewPage;

public class ProductOperationActivity_ViewBinding implements Unbinder {
    private ProductOperationActivity target;

    private View viewIvFinish;

    public ProductOperationActivity_ViewBinding(ProductOperationActivity target) {
        // The decor view is the search root, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ProductOperationActivity_ViewBinding(final ProductOperationActivity target, View source) {
        this.target = target;

        target.tabLayoutSwitch = Utils.findRequiredViewAsType(source, R.id.tab_layout_switch, "field 'tabLayoutSwitch'", TabLayout.class);
        target.viewPagerMain = Utils.findRequiredViewAsType(source, R.id.view_pager_main, "field 'viewPagerMain'", FixedViewPage.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
        viewIvFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ProductOperationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayoutSwitch = null;
        target.viewPagerMain = null;

        viewIvFinish.setOnClickListener(null);
        viewIvFinish = null;
    }
}
