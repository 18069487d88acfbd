/*
 * Binds BindPhoneFragment's labels, phone and code inputs, divider views and buttons to its
 * fields, and routes taps on the two clear icons, the get-code label and the two bind labels to
 * the fragment's single onClick. The constructor takes both the fragment and the view to search,
 * so the caller chooses the root. unbind clears every field and listener and may run only once.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

/**
 * Binds BindPhoneFragment's views and routes the clickable ones to its onClick.
 */
public class BindPhoneFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses it to detect a second call.
     */
    private BindPhoneFragment target;

    private View viewCleanPhone;

    private View viewGetCode;

    private View viewCleanCode;

    private View viewBind;

    private View viewBindAccount;

    public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
        this.target = target;

        View view;
        // One listener instance serves all five clickable views; it passes the tapped view on, so
        // onClick must tell them apart by id.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        target.titleHint = Utils.findRequiredViewAsType(source, R.id.title_hint, "field 'titleHint'", FontTextView.class);
        target.phonePrefix = Utils.findRequiredViewAsType(source, R.id.phone_prefix, "field 'phonePrefix'", FontTextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", FontEditText.class);
        // A single lookup supplies both the field and the listener target; castView only checks
        // that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.clean_phone, "field 'cleanPhone' and method 'onClick'");
        target.cleanPhone = Utils.castView(view, R.id.clean_phone, "field 'cleanPhone'", ImageView.class);
        this.viewCleanPhone = view;
        view.setOnClickListener(click);
        // viewPhone and viewCode are kept as plain Views, with no type check.
        target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", FontEditText.class);
        view = Utils.findRequiredView(source, R.id.clean_code, "field 'cleanCode' and method 'onClick'");
        target.cleanCode = Utils.castView(view, R.id.clean_code, "field 'cleanCode'", ImageView.class);
        this.viewCleanCode = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.iv_get_code, "field 'ivGetCode' and method 'onClick'");
        target.ivGetCode = Utils.castView(view, R.id.iv_get_code, "field 'ivGetCode'", FontTextView.class);
        this.viewGetCode = view;
        view.setOnClickListener(click);
        target.viewCode = Utils.findRequiredView(source, R.id.view_code, "field 'viewCode'");
        view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
        target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", FontTextView.class);
        this.viewBind = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.tv_bind_account, "field 'tvBindAccount' and method 'onClick'");
        target.tvBindAccount = Utils.castView(view, R.id.tv_bind_account, "field 'tvBindAccount'", FontTextView.class);
        this.viewBindAccount = view;
        view.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        BindPhoneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated unbind throws above rather than
        // touching the fragment again.
        this.target = null;

        // Nulling the fields stops the fragment from holding its views after unbind.
        target.titleHint = null;
        target.phonePrefix = null;
        target.etPhone = null;
        target.cleanPhone = null;
        target.viewPhone = null;
        target.etCode = null;
        target.cleanCode = null;
        target.ivGetCode = null;
        target.viewCode = null;
        target.tvBind = null;
        target.tvBindAccount = null;

        // Each clickable view drops the shared listener, which holds the fragment, and then its
        // own reference here is cleared.
        this.viewCleanPhone.setOnClickListener(null);
        this.viewCleanPhone = null;
        this.viewCleanCode.setOnClickListener(null);
        this.viewCleanCode = null;
        this.viewGetCode.setOnClickListener(null);
        this.viewGetCode = null;
        this.viewBind.setOnClickListener(null);
        this.viewBind = null;
        this.viewBindAccount.setOnClickListener(null);
        this.viewBindAccount = null;
    }
}
