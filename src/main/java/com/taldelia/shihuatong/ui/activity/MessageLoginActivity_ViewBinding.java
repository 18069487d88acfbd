/*
 * Connects MessageLoginActivity's ten view fields and its single onViewClicked handler to the
 * views under a source view, and undoes all of it in unbind. Six views are both a field and a
 * click target. They are found once, cast to the field type, and given a listener. Four views only
 * get a field, and four more (back, WeChat entry and the two agreement links) only get a listener.
 * Every listener calls the same onViewClicked, which tells the views apart by id.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class MessageLoginActivity_ViewBinding implements Unbinder {
  private MessageLoginActivity target;

  /**
   * There is one View field for each of the ten clickable views. unbind needs them to remove the
   * listeners, including on the four views the activity keeps no field for.
   */
  private View viewTvPassLogin;

  private View viewImbFun1;

  private View viewCleanPhone;

  private View viewCleanCode;

  private View viewTvLogin;

  private View viewIvGetCode;

  private View viewImbBack;

  private View viewLlWechatLogin;

  private View viewTvLoginMsg2;

  private View viewTvLoginMsg3;

  public MessageLoginActivity_ViewBinding(MessageLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageLoginActivity_ViewBinding(final MessageLoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_msg1, "field 'tvMsg1'", AppCompatTextView.class);
    // The description names both the field and the method, so a lookup or cast failure says which
    // binding broke. castView then checks that the found view has the field's type.
    view = Utils.findRequiredView(source, R.id.tv_pass_login, "field 'tvPassLogin' and method 'onViewClicked'");
    target.tvPassLogin = Utils.castView(view, R.id.tv_pass_login, "field 'tvPassLogin'", AppCompatTextView.class);
    viewTvPassLogin = view;
    // A debouncing listener ignores a click that follows another too closely, which prevents a
    // double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_fun1, "field 'imbFun1' and method 'onViewClicked'");
    target.imbFun1 = Utils.castView(view, R.id.imb_fun1, "field 'imbFun1'", ImageButton.class);
    viewImbFun1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.clean_phone, "field 'cleanPhone' and method 'onViewClicked'");
    target.cleanPhone = Utils.castView(view, R.id.clean_phone, "field 'cleanPhone'", ImageView.class);
    viewCleanPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_code, "field 'cleanCode' and method 'onViewClicked'");
    target.cleanCode = Utils.castView(view, R.id.clean_code, "field 'cleanCode'", ImageView.class);
    viewCleanCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", AppCompatTextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbService = Utils.findRequiredViewAsType(source, R.id.cb_service, "field 'cbService'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_get_code, "field 'ivGetCode' and method 'onViewClicked'");
    // This view is bound as an AppCompatTextView, so the layout must use a view of that type under
    // iv_get_code or the cast fails here.
    target.ivGetCode = Utils.castView(view, R.id.iv_get_code, "field 'ivGetCode'", AppCompatTextView.class);
    viewIvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener-only views are still looked up as required. A layout without imb_back therefore
    // fails construction even though no field needs it.
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    viewImbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_login, "method 'onViewClicked'");
    viewLlWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_msg2, "method 'onViewClicked'");
    viewTvLoginMsg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_msg3, "method 'onViewClicked'");
    viewTvLoginMsg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageLoginActivity target = this.target;
    // The target is cleared first, so calling unbind a second time throws here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.tvMsg1 = null;
    target.tvPassLogin = null;
    target.imbFun1 = null;
    target.etPhone = null;
    target.etCode = null;
    target.cleanPhone = null;
    target.cleanCode = null;
    target.tvLogin = null;
    target.cbService = null;
    target.ivGetCode = null;

    // Each listener is removed before its reference is dropped, so these views can no longer call
    // into the released target.
    viewTvPassLogin.setOnClickListener(null);
    viewTvPassLogin = null;
    viewImbFun1.setOnClickListener(null);
    viewImbFun1 = null;
    viewCleanPhone.setOnClickListener(null);
    viewCleanPhone = null;
    viewCleanCode.setOnClickListener(null);
    viewCleanCode = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewIvGetCode.setOnClickListener(null);
    viewIvGetCode = null;
    viewImbBack.setOnClickListener(null);
    viewImbBack = null;
    viewLlWechatLogin.setOnClickListener(null);
    viewLlWechatLogin = null;
    viewTvLoginMsg2.setOnClickListener(null);
    viewTvLoginMsg2 = null;
    viewTvLoginMsg3.setOnClickListener(null);
    viewTvLoginMsg3 = null;
  }
}
