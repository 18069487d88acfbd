/*
 * Binds the activity's views and click handlers from its layout. The constructor finds each
 * required view by id, casts it into the target's fields, and sends clicks on the back button and
 * the search bar to target.onClick through debouncing listeners. unbind reverses this by nulling
 * the fields and removing both listeners, and it can succeed only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductTreeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; unbind uses it to tell whether the bindings are still live.
     */
    private ProductTreeActivity target;
    /**
     * Kept so unbind can remove the click listener from this view.
     */
    private View imbBackView;
    private View llSearchView;

    public ProductTreeActivity_ViewBinding(ProductTreeActivity target) {
        // Without a given root, the window's whole decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ProductTreeActivity_ViewBinding(final ProductTreeActivity target2, View source) {
        this.target = target2;
        // findRequiredView fails when the id is not found; the description string names the field
        // and method in that error.
        View view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onClick'");
        target2.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
        this.imbBackView = view;
        // Both clickable views call the same target.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
        target2.llSearch = Utils.castView(view2, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        this.llSearchView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        target2.rvProductLevelOne = Utils.findRequiredViewAsType(source, R.id.rv_product_level_one, "field 'rvProductLevelOne'", RecyclerView.class);
        target2.rvProductLevelTwo = Utils.findRequiredViewAsType(source, R.id.rv_product_level_two, "field 'rvProductLevelTwo'", RecyclerView.class);
        target2.srlLevelTwo = Utils.findRequiredViewAsType(source, R.id.srl_level_two, "field 'srlLevelTwo'", SmartRefreshLayout.class);
        target2.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProductTreeActivity target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.imbBack = null;
            target2.llSearch = null;
            target2.rvProductLevelOne = null;
            target2.rvProductLevelTwo = null;
            target2.srlLevelTwo = null;
            target2.loadingView = null;
            this.imbBackView.setOnClickListener(null);
            this.imbBackView = null;
            this.llSearchView.setOnClickListener(null);
            this.llSearchView = null;
            return;
        }
        // Reached on a second unbind, because the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
