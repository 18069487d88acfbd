/*
 * Binds the fragment's search box, delete icon and two lists from its inflated layout, and sends
 * taps on the delete icon through a debouncing listener to onViewClicked. The constructor writes
 * the views straight into the fragment's package-visible fields, so it has to run before the
 * fragment uses them. unbind nulls those fields and removes the click listener; a second call
 * throws IllegalStateException because target is already cleared.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class SubscribedProductSortFragment_ViewBinding implements Unbinder{
    private SubscribedProductSortFragment target;

    private View ivDelView;

    public SubscribedProductSortFragment_ViewBinding(final SubscribedProductSortFragment target, View source) {
        this.target = target;


        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
        target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
        ivDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
        target.rvKeyProduct = Utils.findRequiredViewAsType(source, R.id.rv_key_product, "field 'rvKeyProduct'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SubscribedProductSortFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.ivDel = null;
        target.rvSort = null;
        target.rvKeyProduct = null;

        // Removing the listener stops the view from keeping a reference to the fragment.
        ivDelView.setOnClickListener(null);
        ivDelView = null;
    }
}
