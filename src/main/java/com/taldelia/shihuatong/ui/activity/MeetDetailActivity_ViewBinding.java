/*
 * Connects MeetDetailActivity's annotated view fields and its back-button handler to the views
 * under a source view, and clears them in unbind. The one-argument constructor uses the window's
 * decor view as the source. Every lookup is required, so a missing id or a wrong view type fails
 * at construction, and the message carries the quoted field or method name.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class MeetDetailActivity_ViewBinding implements Unbinder {
  private MeetDetailActivity target;

  /**
   * Keeps the back button only so unbind can detach its listener, because the activity has no
   * field for that view.
   */
  private View viewImbBack;

  public MeetDetailActivity_ViewBinding(MeetDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetDetailActivity_ViewBinding(final MeetDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMeet = Utils.findRequiredViewAsType(source, R.id.iv_meet, "field 'ivMeet'", ImageView.class);
    target.tvMeetName = Utils.findRequiredViewAsType(source, R.id.tv_meet_name, "field 'tvMeetName'", TextView.class);
    target.tvMeetDate = Utils.findRequiredViewAsType(source, R.id.tv_meet_date, "field 'tvMeetDate'", TextView.class);
    target.tvMeetAddress = Utils.findRequiredViewAsType(source, R.id.tv_meet_address, "field 'tvMeetAddress'", TextView.class);
    target.tvMeetCost = Utils.findRequiredViewAsType(source, R.id.tv_meet_cost, "field 'tvMeetCost'", TextView.class);
    target.rcvMeetDetail = Utils.findRequiredViewAsType(source, R.id.rcv_meet_detail, "field 'rcvMeetDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    viewImbBack = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetDetailActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind is caught here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivMeet = null;
    target.tvMeetName = null;
    target.tvMeetDate = null;
    target.tvMeetAddress = null;
    target.tvMeetCost = null;
    target.rcvMeetDetail = null;

    viewImbBack.setOnClickListener(null);
    viewImbBack = null;
  }
}
