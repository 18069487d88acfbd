/*
 * Binds views from a fragment's layout root to a MineFragment: seven views are stored in fields of
 * the fragment, and sixteen clickable views send their clicks to the fragment's single
 * onViewClicked method through Butter Knife's debouncing listeners. The constructor does all the
 * lookups and wiring. unbind undoes them, and it may run only once, after the constructor. Each
 * clickable view is also kept in a field of this class, so that unbind can detach its listener
 * later. A view that is both a field and a click target is looked up once, so the field and the
 * listener share the same instance.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.youth.banner.Banner;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, and unbind uses that null as the
   * sign that the bindings were already cleared.
   */
  private MineFragment target;

  /**
   * These sixteen fields each hold one click source. They are written only in the constructor and
   * exist so that unbind can remove each listener.
   */
  private View vipNumberView;
  private View userNameView;
  private View logoutView;
  private View arrowBtnView;
  private View mySubscriberView;
  private View myCollectionView;
  private View myConverterView;
  private View mySettingView;
  private View myHelperView;
  private View myHelpView;
  private View myIntroduceView;
  private View myShareView;
  private View myVersionView;
  private View myChooseView;
  private View devView;
  private View cardView;

  /**
   * source is the root view to search. Every lookup is required, so a missing id or a view of the
   * wrong class throws and stops the binding. The quoted text in each call only names the field or
   * method in that error message.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Finds the view and casts it to the class given, in one step. Nothing clicks these two views,
    // so they get no listener.
    target.bannerMineAdv = Utils.findRequiredViewAsType(source, R.id.banner_mine_adv, "field 'bannerMineAdv'", Banner.class);
    target.ivHelpDot = Utils.findRequiredViewAsType(source, R.id.iv_help_dot, "field 'ivHelpDot'", ImageView.class);
    View view;
    // The view is looked up here before it is cast, so the same View object can be both assigned
    // to mVipNumber and given a click listener below.
    view = Utils.findRequiredView(source, R.id.vip_number, "field 'mVipNumber' and method 'onViewClicked'");
    target.mVipNumber = Utils.castView(view, R.id.vip_number, "field 'mVipNumber'", TextView.class);
    vipNumberView = view;
    // Every listener forwards the clicked view unchanged, so onViewClicked must tell the sixteen
    // sources apart by view id. The debouncing base class drops a click that comes before the
    // previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'mUserName' and method 'onViewClicked'");
    target.mUserName = Utils.castView(view, R.id.user_name, "field 'mUserName'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVersionTxt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'mVersionTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onViewClicked'");
    target.rlLogout = Utils.castView(view, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", FontTextView.class);
    // From here to the end, each view is only a click source and is not assigned to any fragment
    // field.
    view = Utils.findRequiredView(source, R.id.arrow_btn, "method 'onViewClicked'");
    arrowBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_subscriber_rl, "method 'onViewClicked'");
    mySubscriberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collecton_rl, "method 'onViewClicked'");
    myCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_converter_rl, "method 'onViewClicked'");
    myConverterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting_rl, "method 'onViewClicked'");
    mySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_helper_rl, "method 'onViewClicked'");
    myHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_help_rl, "method 'onViewClicked'");
    myHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_introduce_rl, "method 'onViewClicked'");
    myIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_share_rl, "method 'onViewClicked'");
    myShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_version_rl, "method 'onViewClicked'");
    myVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myChoose, "method 'onViewClicked'");
    myChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vDev, "method 'onViewClicked'");
    devView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view, "method 'onViewClicked'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local first, so the null check and the clearing of the field happen
    // before any view is touched.
    MineFragment target = this.target;
    // A second call to unbind, or a call after the target was cleared, fails here instead of
    // reaching the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the seven view fields on the fragment, so that after unbinding, fragment code reading
    // them sees null.
    target.bannerMineAdv = null;
    target.ivHelpDot = null;
    target.mVipNumber = null;
    target.mUserName = null;
    target.mVersionTxt = null;
    target.rlLogout = null;
    target.tvVersion = null;

    // Each listener is removed before the reference is dropped. The anonymous listeners hold the
    // final target, so a listener left on a view would keep the fragment reachable and could still
    // call onViewClicked.
    vipNumberView.setOnClickListener(null);
    vipNumberView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    arrowBtnView.setOnClickListener(null);
    arrowBtnView = null;
    mySubscriberView.setOnClickListener(null);
    mySubscriberView = null;
    myCollectionView.setOnClickListener(null);
    myCollectionView = null;
    myConverterView.setOnClickListener(null);
    myConverterView = null;
    mySettingView.setOnClickListener(null);
    mySettingView = null;
    myHelperView.setOnClickListener(null);
    myHelperView = null;
    myHelpView.setOnClickListener(null);
    myHelpView = null;
    myIntroduceView.setOnClickListener(null);
    myIntroduceView = null;
    myShareView.setOnClickListener(null);
    myShareView = null;
    myVersionView.setOnClickListener(null);
    myVersionView = null;
    myChooseView.setOnClickListener(null);
    myChooseView = null;
    devView.setOnClickListener(null);
    devView = null;
    cardView.setOnClickListener(null);
    cardView = null;
  }
}
