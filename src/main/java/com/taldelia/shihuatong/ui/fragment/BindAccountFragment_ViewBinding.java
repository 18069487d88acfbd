/*
 * Wires BindAccountFragment's annotated fields and its click handler to the views under a given
 * root. The constructor finds each required view by id, casts it to the field's type and stores it
 * on the fragment. The five clickable views also get a debouncing listener that forwards to the
 * fragment's onClick, and they are kept here so those listeners can be removed later. unbind may
 * run once, after which the fragment's view fields are null.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class BindAccountFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private BindAccountFragment target;

    /**
     * This and the next four fields hold clickable views only so that unbind can detach their
     * listeners.
     */
    private View viewInputPassword;

    private View viewCleanPhone;

    private View viewCleanPwd;

    private View viewBind;

    private View viewBindPhone;

    /**
     * Each required lookup throws if source lacks the id or the view has the wrong type, so the
     * layout must contain every bound id. The local view is reused for each clickable view before
     * its listener is set.
     */
    public BindAccountFragment_ViewBinding(final BindAccountFragment target, View source) {
        this.target = target;

        View view;
        target.titleHint = Utils.findRequiredViewAsType(source, R.id.title_hint, "field 'titleHint'", FontTextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", FontEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_activity_login_input_password, "field 'ivActivityLoginInputPassword' and method 'onClick'");
        target.ivActivityLoginInputPassword = Utils.castView(view, R.id.iv_activity_login_input_password, "field 'ivActivityLoginInputPassword'", AppCompatImageView.class);
        this.viewInputPassword = view;
        // Clicks pass through a debouncing wrapper that ignores clicks arriving too close together
        // before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
        view = Utils.findRequiredView(source, R.id.clean_phone, "field 'cleanPhone' and method 'onClick'");
        target.cleanPhone = Utils.castView(view, R.id.clean_phone, "field 'cleanPhone'", ImageView.class);
        this.viewCleanPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", FontEditText.class);
        target.viewPassword = Utils.findRequiredView(source, R.id.view_password, "field 'viewPassword'");
        view = Utils.findRequiredView(source, R.id.clean_pwd, "field 'cleanPwd' and method 'onClick'");
        target.cleanPwd = Utils.castView(view, R.id.clean_pwd, "field 'cleanPwd'", ImageView.class);
        this.viewCleanPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
        target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", FontTextView.class);
        this.viewBind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind_phone, "field 'tvBindPhone' and method 'onClick'");
        target.tvBindPhone = Utils.castView(view, R.id.tv_bind_phone, "field 'tvBindPhone'", FontTextView.class);
        this.viewBindPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is nulled first. Every bound
     * fragment field is set to null and each stored view loses its click listener, so the views no
     * longer reach the fragment through the forwarding listeners.
     */
    @Override
    public void unbind() {
        BindAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleHint = null;
        target.etPhone = null;
        target.ivActivityLoginInputPassword = null;
        target.viewPhone = null;
        target.cleanPhone = null;
        target.etPassword = null;
        target.viewPassword = null;
        target.cleanPwd = null;
        target.tvBind = null;
        target.tvBindPhone = null;

        this.viewInputPassword.setOnClickListener(null);
        this.viewInputPassword = null;
        this.viewCleanPhone.setOnClickListener(null);
        this.viewCleanPhone = null;
        this.viewCleanPwd.setOnClickListener(null);
        this.viewCleanPwd = null;
        this.viewBind.setOnClickListener(null);
        this.viewBind = null;
        this.viewBindPhone.setOnClickListener(null);
        this.viewBindPhone = null;
    }
}
