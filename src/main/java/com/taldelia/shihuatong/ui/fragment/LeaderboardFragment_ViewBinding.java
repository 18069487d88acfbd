/*
 * Binds the fragment's annotated view fields: the constructor finds each required view in the
 * source view by id and assigns it, and unbind clears those fields and the target reference.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeaderboardFragment_ViewBinding implements Unbinder {
    private LeaderboardFragment target;

    public LeaderboardFragment_ViewBinding(LeaderboardFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if a view is missing or has another type, and the quoted
        // field name goes into that error.
        target.tvLeftTab = Utils.findRequiredViewAsType(source, R.id.tv_left_tab, "field 'tvLeftTab'", TextView.class);
        target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ImageView.class);
        target.cslLeftTab = Utils.findRequiredViewAsType(source, R.id.csl_left_tab, "field 'cslLeftTab'", ConstraintLayout.class);
        target.rcvRightTab = Utils.findRequiredViewAsType(source, R.id.rcv_right_tab, "field 'rcvRightTab'", RecyclerView.class);
        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
        target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LeaderboardFragment target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no view references, so later code must check for null, as
        // stopRefresh does.
        target.tvLeftTab = null;
        target.ivIndicator = null;
        target.cslLeftTab = null;
        target.rcvRightTab = null;
        target.rcvContent = null;
        target.srlContent = null;
    }
}
