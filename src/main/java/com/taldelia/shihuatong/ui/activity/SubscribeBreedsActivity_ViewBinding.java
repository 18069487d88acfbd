/*
 * Binds seven views of the subscribed-products screen onto SubscribeBreedsActivity fields and
 * sends clicks on the search container and the back button to its onClick. All lookups are
 * required, so a layout missing any of these ids fails as soon as the binding is built. The
 * one-argument constructor uses the window's decor view as the root. unbind nulls every bound
 * field, detaches both click listeners and refuses to run a second time.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.SideLetterBar;

public class SubscribeBreedsActivity_ViewBinding implements Unbinder {
    private SubscribeBreedsActivity target;
    /**
     * Held only so unbind can remove their listeners; the back button has no field on the target
     * at all.
     */
    private View viewImbBack;
    private View viewSearchLl;

    public SubscribeBreedsActivity_ViewBinding(SubscribeBreedsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubscribeBreedsActivity_ViewBinding(final SubscribeBreedsActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.rvBreeds = Utils.findRequiredViewAsType(source, R.id.rv_breeds, "field 'rvBreeds'", RecyclerView.class);
        target.sideLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'sideLetterBar'", SideLetterBar.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
        // search_ll is both stored in llSearch and given a click listener, so one lookup serves
        // both.
        view = Utils.findRequiredView(source, R.id.search_ll, "field 'llSearch' and method 'onClick'");
        target.llSearch = Utils.castView(view, R.id.search_ll, "field 'llSearch'", LinearLayout.class);
        viewSearchLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.flLetterTip = Utils.findRequiredViewAsType(source, R.id.fl_letter_tip, "field 'flLetterTip'", FrameLayout.class);
        target.tvLetterTip = Utils.findRequiredViewAsType(source, R.id.tv_letter_tip, "field 'tvLetterTip'", TextView.class);
        // The back button is bound for its click only, so no target field is assigned.
        view = Utils.findRequiredView(source, R.id.imb_back, "method 'onClick'");
        viewImbBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubscribeBreedsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so a repeated unbind fails at the guard instead of touching released views.
        this.target = null;

        target.tvTitle = null;
        target.rvBreeds = null;
        target.sideLetterBar = null;
        target.etSearch = null;
        target.llSearch = null;
        target.flLetterTip = null;
        target.tvLetterTip = null;

        // Listeners are removed so the views no longer hold the anonymous listeners that reference
        // the activity.
        viewSearchLl.setOnClickListener(null);
        viewSearchLl = null;
        viewImbBack.setOnClickListener(null);
        viewImbBack = null;
    }
}
