/*
 * Binds LZFragment's tab row, sort icon and pager by id, and routes sort-icon clicks to
 * onViewClicked through Butter Knife's debouncing listener, which drops rapid repeat clicks. The
 * icon view is also kept in channelSortView so that unbind can detach its listener after nulling
 * the fragment fields.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;

public class LZFragment_ViewBinding implements Unbinder {
  private LZFragment target;

  private View channelSortView;

  public LZFragment_ViewBinding(final LZFragment target, View source) {
    this.target = target;

    View view;
    target.tabChannel = Utils.findRequiredViewAsType(source, R.id.tab_channel, "field 'tabChannel'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_channel_sort, "field 'ivChannelSort' and method 'onViewClicked'");
    target.ivChannelSort = Utils.castView(view, R.id.iv_channel_sort, "field 'ivChannelSort'", ImageView.class);
    channelSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LZFragment target = this.target;
    // Clearing target first makes any later unbind fail here, so channelSortView is only cleared
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabChannel = null;
    target.ivChannelSort = null;
    target.vp = null;

    channelSortView.setOnClickListener(null);
    channelSortView = null;
  }
}
