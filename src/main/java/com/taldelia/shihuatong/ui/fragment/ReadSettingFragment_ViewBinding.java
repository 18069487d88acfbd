/*
 * Connects the twelve views of ReadSettingFragment's layout to its fields and sends taps on its
 * four option containers to onViewClicked through debouncing listeners. Each tappable container is
 * also held in this object's fields, so that unbind(), after nulling the fragment's references,
 * can remove its listener. The lookups run in order, and if a required id is missing the
 * constructor fails at that point, before any later view is bound. The constructor must finish
 * before unbind() is called, and unbind() may run only once.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class ReadSettingFragment_ViewBinding implements Unbinder {
    private ReadSettingFragment target;
    /**
     * These four fields exist only so unbind() can reach the tappable containers again.
     */
    private View viewColumnVertical;
    private View viewColumnLand;
    private View viewStyleTitleList;
    private View viewStyleSummary;

    public ReadSettingFragment_ViewBinding(final ReadSettingFragment target, View source) {
        this.target = target;

        View view;
        // Views that are not tappable use findRequiredViewAsType, which finds and casts in one
        // step and fails with the quoted field name if the id is missing or the type differs.
        target.ivCbColumnVertical = Utils.findRequiredViewAsType(source, R.id.iv_cb_column_vertical, "field 'ivCbColumnVertical'", ImageView.class);
        target.tvColumnVertical = Utils.findRequiredViewAsType(source, R.id.tv_column_vertical, "field 'tvColumnVertical'", FontTextView.class);
        target.ivColumnVertical = Utils.findRequiredViewAsType(source, R.id.iv_column_vertical, "field 'ivColumnVertical'", ImageView.class);
        // Tappable containers are looked up untyped first, so one reference can be cast into the
        // fragment field, stored here and given a listener; the message names both the field and
        // the method in case the lookup fails.
        view = Utils.findRequiredView(source, R.id.ll_column_vertical, "field 'llColumnVertical' and method 'onViewClicked'");
        // The class given here must match the fragment's field type, ConstraintLayout for the
        // column cards and LinearLayout for the style rows, or castView fails.
        target.llColumnVertical = Utils.castView(view, R.id.ll_column_vertical, "field 'llColumnVertical'", ConstraintLayout.class);
        viewColumnVertical = view;
        // The anonymous listener captures the constructor's target, which the language requires to
        // be final or effectively final, and forwards the clicked view so onViewClicked can switch
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCbColumnLand = Utils.findRequiredViewAsType(source, R.id.iv_cb_column_land, "field 'ivCbColumnLand'", ImageView.class);
        target.tvColumnLand = Utils.findRequiredViewAsType(source, R.id.tv_column_land, "field 'tvColumnLand'", FontTextView.class);
        target.ivColumnLand = Utils.findRequiredViewAsType(source, R.id.iv_column_land, "field 'ivColumnLand'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_column_land, "field 'llColumnLand' and method 'onViewClicked'");
        target.llColumnLand = Utils.castView(view, R.id.ll_column_land, "field 'llColumnLand'", ConstraintLayout.class);
        viewColumnLand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The style rows bind only a text view and a container, which matches how the fragment
        // styles them, without icons.
        target.tvStyleTitleList = Utils.findRequiredViewAsType(source, R.id.tv_style_title_list, "field 'tvStyleTitleList'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_style_title_list, "field 'llStyleTitleList' and method 'onViewClicked'");
        target.llStyleTitleList = Utils.castView(view, R.id.ll_style_title_list, "field 'llStyleTitleList'", LinearLayout.class);
        viewStyleTitleList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvStyleSummary = Utils.findRequiredViewAsType(source, R.id.tv_style_summary, "field 'tvStyleSummary'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_style_summary, "field 'llStyleSummary' and method 'onViewClicked'");
        target.llStyleSummary = Utils.castView(view, R.id.ll_style_summary, "field 'llStyleSummary'", LinearLayout.class);
        viewStyleSummary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReadSettingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields means a repeated unbind() hits the exception above
        // instead of running the clearing again.
        this.target = null;

        target.ivCbColumnVertical = null;
        target.tvColumnVertical = null;
        target.ivColumnVertical = null;
        target.llColumnVertical = null;
        target.ivCbColumnLand = null;
        target.tvColumnLand = null;
        target.ivColumnLand = null;
        target.llColumnLand = null;
        target.tvStyleTitleList = null;
        target.llStyleTitleList = null;
        target.tvStyleSummary = null;
        target.llStyleSummary = null;

        // Clearing the listeners stops the views from referencing the fragment through the
        // captured target, and nulling these fields lets this binder release the views as well.
        viewColumnVertical.setOnClickListener(null);
        viewColumnVertical = null;
        viewColumnLand.setOnClickListener(null);
        viewColumnLand = null;
        viewStyleTitleList.setOnClickListener(null);
        viewStyleTitleList = null;
        viewStyleSummary.setOnClickListener(null);
        viewStyleSummary = null;
    }
}
