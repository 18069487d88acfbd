/*
 * Connects ProductActivity's fields to views under a root view and sends clicks on three views
 * (back, search, option) to the activity's onViewClicked handler. Every id is required, so a
 * missing one throws at bind time. unbind clears the fields and detaches the three listeners. It
 * also nulls the stored target, so a second call throws instead of running twice.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is the marker that the bindings were already cleared.
     */
    private ProductActivity target;

    /**
     * These three fields keep the clickable views so that unbind can remove their listeners.
     */
    private View viewImbBack;
    private View viewLlSearch;
    private View viewRlOption;

    /**
     * Uses the decor view as root, so call it only after the activity's content view has been set.
     */
    public ProductActivity_ViewBinding(ProductActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProductActivity_ViewBinding(final ProductActivity target, View source) {
        this.target = target;

        View view;
        // The view is found once and then cast to AppCompatImageButton. A wrong class in the
        // layout fails with an error naming imbBack.
        view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onViewClicked'");
        target.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
        viewImbBack = view;
        // All three debouncing listeners forward the clicked view to the same onViewClicked. A
        // repeat tap arriving before the previous click is handled is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        viewLlSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The two product lists, the refresh wrapper around the second list and the other views
        // below get fields only, with no click handling.
        target.rvProductLevelOne = Utils.findRequiredViewAsType(source, R.id.rv_product_level_one, "field 'rvProductLevelOne'", RecyclerView.class);
        target.rvProductLevelTwo = Utils.findRequiredViewAsType(source, R.id.rv_product_level_two, "field 'rvProductLevelTwo'", RecyclerView.class);
        target.srlLevelTwo = Utils.findRequiredViewAsType(source, R.id.srl_level_two, "field 'srlLevelTwo'", SmartRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
        target.llSecondTab = Utils.findRequiredViewAsType(source, R.id.ll_second_tab, "field 'llSecondTab'", LinearLayout.class);
        target.rvSecondTab = Utils.findRequiredViewAsType(source, R.id.rv_second_tab, "field 'rvSecondTab'", RecyclerView.class);
        // rl_option is the third and last clickable view. It is also kept in viewRlOption so
        // unbind can reach it.
        view = Utils.findRequiredView(source, R.id.rl_option, "field 'rlOption' and method 'onViewClicked'");
        target.rlOption = Utils.castView(view, R.id.rl_option, "field 'rlOption'", RelativeLayout.class);
        viewRlOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
        target.ivAdv = Utils.findRequiredViewAsType(source, R.id.iv_adv, "field 'ivAdv'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imbBack = null;
        target.llSearch = null;
        target.rvProductLevelOne = null;
        target.rvProductLevelTwo = null;
        target.srlLevelTwo = null;
        target.loadingView = null;
        target.llSecondTab = null;
        target.rvSecondTab = null;
        target.rlOption = null;
        target.tvProductTitle = null;
        target.ivAdv = null;

        viewImbBack.setOnClickListener(null);
        viewImbBack = null;
        viewLlSearch.setOnClickListener(null);
        viewLlSearch = null;
        viewRlOption.setOnClickListener(null);
        viewRlOption = null;
    }
}
