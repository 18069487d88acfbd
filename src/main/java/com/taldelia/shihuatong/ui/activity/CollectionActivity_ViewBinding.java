/*
 * Binds CollectionActivity's title, list and refresh-layout fields by resource id and sends
 * debounced back-button clicks to its onViewClicked(). unbind() clears those fields and the
 * listener, and throws if it is called a second time.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionActivity_ViewBinding implements Unbinder {
    private CollectionActivity target;
    private View imbBackView;

    public CollectionActivity_ViewBinding(CollectionActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipe'", SmartRefreshLayout.class);
        // The back button has no field on the activity; it is looked up only to attach the click
        // listener, and kept here so unbind() can remove it.
        View view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
        this.imbBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument handler, because this screen has only one clickable view.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CollectionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvTitle = null;
            target.mRecycler = null;
            target.mSwipe = null;
            // Removing the listener drops the anonymous listener's hold on the activity.
            this.imbBackView.setOnClickListener(null);
            this.imbBackView = null;
        }
    }
}
