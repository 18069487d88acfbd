/*
 * Wires WrapFragment's layout into its fields and sends clicks on six views to its onViewClicked.
 * The constructor looks up each required view by id and casts it to the field's type. For
 * clickable views it also keeps the view in a private field and sets a debouncing listener. unbind
 * reverses this, nulling every fragment field and then removing and dropping each stored listener.
 * It may run only once.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.GrayImageView;
import com.taldelia.shihuatong.ui.view.GrayLinearLayout;
import com.taldelia.shihuatong.ui.view.GrayTabLayout;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class WrapFragment_ViewBinding implements Unbinder {
  private WrapFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the fragment's own
   * fields are nulled.
   */
  private View rlLoginHintView;

  private View ivScanView;

  private View llSearchView;

  private View closeLoginView;

  private View tvLoginView;

  private View imgSearchAiView;

  public WrapFragment_ViewBinding(WrapFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, so
    // the layout must keep these ids and types.
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", GrayImageView.class);
    target.mVP = Utils.findRequiredViewAsType(source, R.id.fragment_wrap_vp, "field 'mVP'", ViewPager.class);
    View view;
    // Clickable views are found first and cast second, so one lookup serves both the field and the
    // listener. The description names both, so a missing id reports the field and the method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.rl_login_hint, "field 'rlLoginHint' and method 'onViewClicked'");
    target.rlLoginHint = Utils.castView(view, R.id.rl_login_hint, "field 'rlLoginHint'", RelativeLayout.class);
    rlLoginHintView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow another too closely. It
    // passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llWrapFragment = Utils.findRequiredViewAsType(source, R.id.ll_wrap_fragment, "field 'llWrapFragment'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", GrayLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", FontTextView.class);
    target.loginHint = Utils.findRequiredViewAsType(source, R.id.login_hint, "field 'loginHint'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.close_login, "field 'closeLogin' and method 'onViewClicked'");
    target.closeLogin = Utils.castView(view, R.id.close_login, "field 'closeLogin'", ImageView.class);
    closeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", FontTextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The tab layout is bound as GrayTabLayout, so the layout must declare that class under this
    // id.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_wrap_tabLayout, "field 'mTabLayout'", GrayTabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_search_ai, "field 'imgSearchAi' and method 'onViewClicked'");
    target.imgSearchAi = Utils.castView(view, R.id.img_search_ai, "field 'imgSearchAi'", ImageView.class);
    imgSearchAiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WrapFragment target = this.target;
    // A second unbind fails fast, since the first has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRoot = null;
    target.ivTheme = null;
    target.mVP = null;
    target.rlLoginHint = null;
    target.llWrapFragment = null;
    target.llTop = null;
    target.ivScan = null;
    target.llSearch = null;
    target.tvSearch = null;
    target.loginHint = null;
    target.closeLogin = null;
    target.tvLogin = null;
    target.mTabLayout = null;
    target.imgSearchAi = null;

    // Listeners are cleared before the references are dropped, so these views no longer call into
    // the fragment if they outlive this binding.
    rlLoginHintView.setOnClickListener(null);
    rlLoginHintView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    closeLoginView.setOnClickListener(null);
    closeLoginView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    imgSearchAiView.setOnClickListener(null);
    imgSearchAiView = null;
  }
}
