/*
 * Binds a ProductFragment's search bar, two-level product lists, refresh layout and other views to
 * its fields, and routes taps on two of them to the fragment's onViewClicked. The two tappable
 * views are also kept in this object's own fields, so unbind() can detach their listeners after it
 * has cleared the fragment's references. The constructor must finish before unbind() is called,
 * and unbind() may run only once.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductFragment_ViewBinding implements Unbinder {
    private ProductFragment target;
    /**
     * Held only so unbind() can reach these views again to remove their click listeners.
     */
    private View viewSearch;
    private View viewOption;

    public ProductFragment_ViewBinding(final ProductFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView is used instead of findRequiredViewAsType because
        // the same View instance is needed for the field, for viewSearch and for the listener.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        viewSearch = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // re-enabled clicks after the previous one, so a fast double tap calls onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners call the same handler, so the fragment must tell the search bar
                // and the option view apart by the id of v.
                target.onViewClicked(v);
            }
        });
        target.rvProductLevelOne = Utils.findRequiredViewAsType(source, R.id.rv_product_level_one, "field 'rvProductLevelOne'", RecyclerView.class);
        target.rvProductLevelTwo = Utils.findRequiredViewAsType(source, R.id.rv_product_level_two, "field 'rvProductLevelTwo'", RecyclerView.class);
        target.srlLevelTwo = Utils.findRequiredViewAsType(source, R.id.srl_level_two, "field 'srlLevelTwo'", SmartRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
        target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.il_search, "field 'layoutSearch'", LinearLayout.class);
        target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
        target.ivAdv = Utils.findRequiredViewAsType(source, R.id.iv_adv, "field 'ivAdv'", ImageView.class);
        target.llSecondTab = Utils.findRequiredViewAsType(source, R.id.ll_second_tab, "field 'llSecondTab'", LinearLayout.class);
        target.rvSecondTab = Utils.findRequiredViewAsType(source, R.id.rv_second_tab, "field 'rvSecondTab'", RecyclerView.class);
        // This repeats the search view's field-plus-listener pattern and reuses the local view
        // variable, which is safe because viewSearch already holds the earlier reference.
        view = Utils.findRequiredView(source, R.id.rl_option, "field 'rlOption' and method 'onViewClicked'");
        target.rlOption = Utils.castView(view, R.id.rl_option, "field 'rlOption'", RelativeLayout.class);
        viewOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProductFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llSearch = null;
        target.rvProductLevelOne = null;
        target.rvProductLevelTwo = null;
        target.srlLevelTwo = null;
        target.loadingView = null;
        target.layoutSearch = null;
        target.tvProductTitle = null;
        target.ivAdv = null;
        target.llSecondTab = null;
        target.rvSecondTab = null;
        target.rlOption = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, which
        // would otherwise stay reachable from these views.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewOption.setOnClickListener(null);
        viewOption = null;
    }
}
