/*
 * Wires MeetActivity's back button, title, banner, feed list and scroll view to views found in a
 * layout, and removes them on unbind. The back button is both a field and a click target, so it is
 * found once, cast to its type and kept in imbBackView. It is also given a debouncing listener
 * that calls onViewClicked. Every other field is a required typed lookup. unbind nulls all five
 * fields, detaches the listener and throws if called again.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.youth.banner.Banner;

public class MeetActivity_ViewBinding implements Unbinder {
  private MeetActivity target;

  private View imbBackView;

  public MeetActivity_ViewBinding(MeetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetActivity_ViewBinding(final MeetActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onViewClicked'");
    target.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
    imbBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
    // The raw Banner class is passed because the field's generic type arguments are not available
    // at runtime.
    target.bannerMeet = Utils.findRequiredViewAsType(source, R.id.banner_meet, "field 'bannerMeet'", Banner.class);
    target.rcvMeet = Utils.findRequiredViewAsType(source, R.id.rcv_meet, "field 'rcvMeet'", RecyclerView.class);
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
  }

  @Override
  public void unbind() {
    MeetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imbBack = null;
    target.tvTitle = null;
    target.bannerMeet = null;
    target.rcvMeet = null;
    target.svRoot = null;

    // The listener is removed through the kept view reference, since target.imbBack has already
    // been nulled above.
    imbBackView.setOnClickListener(null);
    imbBackView = null;
  }
}
