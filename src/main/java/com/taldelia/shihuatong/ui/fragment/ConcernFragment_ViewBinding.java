/*
 * Butter Knife binding for ConcernFragment. The constructor assigns the fragment's six view fields
 * by id: back button, title, pager, tab layout, text view and help button. It routes taps on the
 * back and help buttons to onViewClicked through debouncing listeners that drop rapid repeat
 * clicks. unbind nulls every field and detaches both listeners, and it throws if called a second
 * time after the target is cleared.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;

public class ConcernFragment_ViewBinding implements Unbinder {
  private ConcernFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewHelp;

  public ConcernFragment_ViewBinding(final ConcernFragment target, View source) {
    this.target = target;

    View view;
    // The back button is needed both as a typed field and as a click source, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onViewClicked'");
    target.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vpRankList = Utils.findRequiredViewAsType(source, R.id.vp_article_price, "field 'vpRankList'", ViewPager.class);
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tab_layout_article_price, "field 'tabList'", TabLayout.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.imb_help, "field 'imbHelp' and method 'onViewClicked'");
    target.imbHelp = Utils.castView(view, R.id.imb_help, "field 'imbHelp'", AppCompatImageButton.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConcernFragment target = this.target;
    // target is nulled below, so this check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imbBack = null;
    target.tvTitle = null;
    target.vpRankList = null;
    target.tabList = null;
    target.tvText1 = null;
    target.imbHelp = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
  }
}
