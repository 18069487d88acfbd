/*
 * Attaches FastLoginActivity's login-screen views to its fields by id. It registers one debounced
 * click listener per clickable view, and each listener forwards to the same target.onClick. The
 * constructor keeps a private reference to every clickable view so that unbind can later remove
 * those listeners. unbind first nulls every bound field on the activity, then detaches and drops
 * the listeners. Every lookup is required, so binding depends on a layout that contains every id.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

/**
 * Binds FastLoginActivity's fourteen fields; the seven clickable ones all go to onClick, which
 * tells them apart by id (the one-key SDK later takes over tv_fast_login's listener).
 */
public class FastLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. It also serves as the flag showing that the bindings were already
     * cleared.
     */
    private FastLoginActivity target;
    /**
     * Kept apart from the activity's fields because unbind nulls those first and still needs these
     * references to remove the listeners.
     */
    private View ivCloseView;
    private View ivPhoneLoginView;
    private View ivWxLoginView;
    private View tvAccountLoginView;
    private View ivEditPhoneView;
    private View tvFastLoginView;
    private View tvServiceView;

    public FastLoginActivity_ViewBinding(FastLoginActivity target) {
        // Searches the whole window for the ids, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public FastLoginActivity_ViewBinding(final FastLoginActivity target, View source) {
        this.target = target;

        View view;
        // For a view that is both a field and a click target, the view is found once and then
        // cast. A missing id and a wrong type therefore fail separately, and each error names the
        // field.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // Every clickable view forwards to target.onClick with the clicked view, so onClick must
        // tell the sources apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The service checkbox gets no listener here, so toggling it triggers nothing in this
        // class.
        target.cbService = Utils.findRequiredViewAsType(source, R.id.cb_service, "field 'cbService'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_phone_login, "field 'ivPhoneLogin' and method 'onClick'");
        target.ivPhoneLogin = Utils.castView(view, R.id.iv_phone_login, "field 'ivPhoneLogin'", ImageView.class);
        ivPhoneLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wx_login, "field 'ivWxLogin' and method 'onClick'");
        target.ivWxLogin = Utils.castView(view, R.id.iv_wx_login, "field 'ivWxLogin'", ImageView.class);
        ivWxLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'tvAccountLogin' and method 'onClick'");
        target.tvAccountLogin = Utils.castView(view, R.id.tv_account_login, "field 'tvAccountLogin'", FontTextView.class);
        tvAccountLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvPhone, tvSlogan and the layout containers below are bound as fields only, with no
        // click handling.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_edit_phone, "field 'ivEditPhone' and method 'onClick'");
        target.ivEditPhone = Utils.castView(view, R.id.iv_edit_phone, "field 'ivEditPhone'", ImageView.class);
        ivEditPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fast_login, "field 'tvFastLogin' and method 'onClick'");
        target.tvFastLogin = Utils.castView(view, R.id.tv_fast_login, "field 'tvFastLogin'", FontTextView.class);
        tvFastLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
        target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", FontTextView.class);
        tvServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These four containers are only looked up and typed. A missing id still throws, just as
        // it does for the clickable views.
        target.flBgLogo = Utils.findRequiredViewAsType(source, R.id.fl_bg_logo, "field 'flBgLogo'", FrameLayout.class);
        target.ivBgLogo = Utils.findRequiredViewAsType(source, R.id.iv_bg_logo, "field 'ivBgLogo'", ImageView.class);
        target.llOtherLogin = Utils.findRequiredViewAsType(source, R.id.ll_other_login, "field 'llOtherLogin'", LinearLayout.class);
        target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FastLoginActivity target = this.target;
        // unbind may run once. A second call throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields first releases its references to the views of the layout
        // being torn down.
        target.ivClose = null;
        target.cbService = null;
        target.ivPhoneLogin = null;
        target.ivWxLogin = null;
        target.tvAccountLogin = null;
        target.tvPhone = null;
        target.ivEditPhone = null;
        target.tvFastLogin = null;
        target.tvSlogan = null;
        target.tvService = null;
        target.flBgLogo = null;
        target.ivBgLogo = null;
        target.llOtherLogin = null;
        target.llCenter = null;

        // setOnClickListener(null) removes whatever listener the view holds at this moment. A
        // listener that other code set after binding is removed as well.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        ivPhoneLoginView.setOnClickListener(null);
        ivPhoneLoginView = null;
        ivWxLoginView.setOnClickListener(null);
        ivWxLoginView = null;
        tvAccountLoginView.setOnClickListener(null);
        tvAccountLoginView = null;
        ivEditPhoneView.setOnClickListener(null);
        ivEditPhoneView = null;
        tvFastLoginView.setOnClickListener(null);
        tvFastLoginView = null;
        tvServiceView.setOnClickListener(null);
        tvServiceView = null;
    }
}
