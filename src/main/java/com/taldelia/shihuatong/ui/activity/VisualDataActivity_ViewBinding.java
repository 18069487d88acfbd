/*
 * Wires VisualDataActivity's views to its layout and back: the constructor looks up six required
 * views by id, casts them into the activity's fields and routes back-button clicks to
 * onViewClicked; unbind clears all of them and detaches the click listener.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisualDataActivity_ViewBinding implements Unbinder {
    private VisualDataActivity target;

    /**
     * Kept so unbind can still reach the back button to remove its listener after the activity's
     * field is nulled.
     */
    private View imbBackView;

    public VisualDataActivity_ViewBinding(VisualDataActivity target) {
        // Without an explicit root, lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public VisualDataActivity_ViewBinding(final VisualDataActivity target, View source) {
        this.target = target;

        View view;
        // The back button is found as a plain View first so that the same view gets both the cast
        // field and the listener; a missing id throws with this description.
        view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onViewClicked'");
        target.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
        imbBackView = view;
        // A debouncing listener filters rapid repeated taps before onViewClicked and finish run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
        target.flTab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'flTab'", FrameLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VisualDataActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imbBack = null;
        target.tvTitle = null;
        target.flTab = null;
        target.tabLayout = null;
        target.srlContent = null;
        target.rv = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        imbBackView.setOnClickListener(null);
        imbBackView = null;
    }
}
