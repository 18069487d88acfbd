/*
 * Binds ForewarningActivity's title, name, price, two switches and four threshold inputs by id.
 * The back, manage and save views get debounced listeners that all call onClick. Those three
 * clickable views are kept only in private fields, not on the activity, so unbind can still remove
 * their listeners after nulling the nine activity fields. unbind may run once; a second call
 * throws.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class ForewarningActivity_ViewBinding implements Unbinder {
    /**
     * Also acts as the unbound flag: unbind checks it first and then sets it to null.
     */
    private ForewarningActivity target;

    /**
     * These views have no matching activity field, so this is the only reference through which
     * unbind can detach their listeners.
     */
    private View imbBackView;
    private View tvManageView;
    private View tvSaveView;

    public ForewarningActivity_ViewBinding(ForewarningActivity target) {
        // Binds against the decor view, so every id is searched in the whole window. Each id must
        // exist, or binding throws.
        this(target, target.getWindow().getDecorView());
    }

    public ForewarningActivity_ViewBinding(final ForewarningActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.switchRise = Utils.findRequiredViewAsType(source, R.id.switch_rise, "field 'switchRise'", Switch.class);
        target.etPriceUpper = Utils.findRequiredViewAsType(source, R.id.et_price_upper, "field 'etPriceUpper'", EditText.class);
        target.etRateUpper = Utils.findRequiredViewAsType(source, R.id.et_rate_upper, "field 'etRateUpper'", EditText.class);
        target.switchFall = Utils.findRequiredViewAsType(source, R.id.switch_fall, "field 'switchFall'", Switch.class);
        target.etPriceLower = Utils.findRequiredViewAsType(source, R.id.et_price_lower, "field 'etPriceLower'", EditText.class);
        target.etRateLower = Utils.findRequiredViewAsType(source, R.id.et_rate_lower, "field 'etRateLower'", EditText.class);
        // The error text says method only because imb_back has no field on the activity.
        view = Utils.findRequiredView(source, R.id.imb_back, "method 'onClick'");
        imbBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_manage, "method 'onClick'");
        tvManageView = view;
        // Calls the same onClick as the back button; the activity chooses the action from the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForewarningActivity target = this.target;
        // A second unbind throws here instead of touching the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvName = null;
        target.tvPrice = null;
        target.switchRise = null;
        target.etPriceUpper = null;
        target.etRateUpper = null;
        target.switchFall = null;
        target.etPriceLower = null;
        target.etRateLower = null;

        // Removing a listener drops the anonymous listener's captured target, so the views no
        // longer keep the activity reachable.
        imbBackView.setOnClickListener(null);
        imbBackView = null;
        tvManageView.setOnClickListener(null);
        tvManageView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
