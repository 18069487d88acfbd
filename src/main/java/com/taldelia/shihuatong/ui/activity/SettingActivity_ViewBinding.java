package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewCacheRl;

  private View viewLogoutRl;

  private View viewPush;

  private View viewTvTurnOnPush;

  private View viewPushFollow;

  private View viewPushPrice;

  private View viewImbBack;

  private View viewMyVersionRl;

  private View viewMyAboutUrRl;

  private View viewServiceUs;

  private View viewRlAccountManager;

  private View viewServiceThree;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.cache_rl, "field 'cacheRl' and method 'onViewClicked'");
    target.cacheRl = Utils.castView(view, R.id.cache_rl, "field 'cacheRl'", RelativeLayout.class);
    viewCacheRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVersionTxt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'mVersionTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout_rl, "field 'logoutRl' and method 'onViewClicked'");
    target.logoutRl = Utils.castView(view, R.id.logout_rl, "field 'logoutRl'", RelativeLayout.class);
    viewLogoutRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlSetPush = Utils.findRequiredViewAsType(source, R.id.ll_set_push, "field 'mLlSetPush'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.push, "field 'mPush' and method 'onViewClicked'");
    target.mPush = Utils.castView(view, R.id.push, "field 'mPush'", SwitchCompat.class);
    viewPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_turn_on_push, "field 'mTurnOn' and method 'onViewClicked'");
    target.mTurnOn = Utils.castView(view, R.id.tv_turn_on_push, "field 'mTurnOn'", FontTextView.class);
    viewTvTurnOnPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_follow, "field 'mPushFollow' and method 'onViewClicked'");
    target.mPushFollow = Utils.castView(view, R.id.push_follow, "field 'mPushFollow'", SwitchCompat.class);
    viewPushFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_price, "field 'mPushPrice' and method 'onViewClicked'");
    target.mPushPrice = Utils.castView(view, R.id.push_price, "field 'mPushPrice'", SwitchCompat.class);
    viewPushPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAccountManager = Utils.findRequiredViewAsType(source, R.id.ll_account_manager, "field 'llAccountManager'", LinearLayout.class);
    target.ivDotTips = Utils.findRequiredViewAsType(source, R.id.iv_dot_tips, "field 'ivDotTips'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    viewImbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_version_rl, "method 'onViewClicked'");
    viewMyVersionRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_about_ur_rl, "method 'onViewClicked'");
    viewMyAboutUrRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_us, "method 'onViewClicked'");
    viewServiceUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_manager, "method 'onViewClicked'");
    viewRlAccountManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_three, "method 'onViewClicked'");
    viewServiceThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cacheSize = null;
    target.cacheRl = null;
    target.mVersionTxt = null;
    target.logoutRl = null;
    target.mLlSetPush = null;
    target.mPush = null;
    target.mTurnOn = null;
    target.mPushFollow = null;
    target.mPushPrice = null;
    target.llAccountManager = null;
    target.ivDotTips = null;
    target.tvTitle = null;

    viewCacheRl.setOnClickListener(null);
    viewCacheRl = null;
    viewLogoutRl.setOnClickListener(null);
    viewLogoutRl = null;
    viewPush.setOnClickListener(null);
    viewPush = null;
    viewTvTurnOnPush.setOnClickListener(null);
    viewTvTurnOnPush = null;
    viewPushFollow.setOnClickListener(null);
    viewPushFollow = null;
    viewPushPrice.setOnClickListener(null);
    viewPushPrice = null;
    viewImbBack.setOnClickListener(null);
    viewImbBack = null;
    viewMyVersionRl.setOnClickListener(null);
    viewMyVersionRl = null;
    viewMyAboutUrRl.setOnClickListener(null);
    viewMyAboutUrRl = null;
    viewServiceUs.setOnClickListener(null);
    viewServiceUs = null;
    viewRlAccountManager.setOnClickListener(null);
    viewRlAccountManager = null;
    viewServiceThree.setOnClickListener(null);
    viewServiceThree = null;
  }
}
