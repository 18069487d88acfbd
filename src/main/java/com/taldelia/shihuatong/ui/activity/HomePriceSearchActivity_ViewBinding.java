/*
 * Binds the search screen's views to HomePriceSearchActivity's fields and sends four controls to
 * its onViewClicked method: the input clear button, back button, search button and back text. That
 * method tells them apart by view id. The two-argument constructor resolves each id under the
 * given root and fails on a missing or mistyped view. The one-argument form uses the window's
 * decor view. unbind nulls the fields, removes the four listeners and may run only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.foldflowlayout.FlowContentLayout;

public class HomePriceSearchActivity_ViewBinding implements Unbinder {
    private HomePriceSearchActivity target;

    /**
     * These four views are held only so unbind can remove their listeners.
     */
    private View viewBack;
    private View viewSearchFilter;
    private View viewDelete;
    private View viewBackText;

    @UiThread
    public HomePriceSearchActivity_ViewBinding(HomePriceSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomePriceSearchActivity_ViewBinding(final HomePriceSearchActivity target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // rl_del is both a field and a click target. It is looked up once, cast to RelativeLayout
        // for the field and then given the listener.
        View view = Utils.findRequiredView(source, R.id.rl_del, "field 'rlDeleteInput' and method 'onViewClicked'");
        target.rlDeleteInput = Utils.castView(view, R.id.rl_del, "field 'rlDeleteInput'", RelativeLayout.class);
        viewDelete = view;
        // The debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivClearHistory = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClearHistory'", AppCompatImageView.class);
        target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
        target.fclHistory = Utils.findRequiredViewAsType(source, R.id.fcl_history, "field 'fclHistory'", FlowContentLayout.class);
        // The back button, search button and back text are bound only for clicks, not to fields.
        view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ln_searchfilter, "method 'onViewClicked'");
        viewSearchFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        viewBackText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HomePriceSearchActivity target = this.target;
        // A second unbind throws here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.recyclerView = null;
        target.rlDeleteInput = null;
        target.ivClearHistory = null;
        target.llSearchHistory = null;
        target.fclHistory = null;

        // Removing each listener drops the activity reference held by the anonymous listeners.
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearchFilter.setOnClickListener(null);
        viewSearchFilter = null;
        viewBackText.setOnClickListener(null);
        viewBackText = null;
    }
}
