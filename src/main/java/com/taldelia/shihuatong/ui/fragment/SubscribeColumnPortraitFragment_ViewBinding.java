/*
 * Binds the fragment's views by id: the constructor looks up each required view, assigns it to the
 * matching fragment field and attaches debouncing click listeners. Those listeners route the
 * reading-setting, new-price, calendar, calendar-time and delete views to onViewClicked. The five
 * clickable views are also kept in fields, so that unbind can detach their listeners after it has
 * nulled the fragment's fields.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubscribeColumnPortraitFragment_ViewBinding implements Unbinder {
    private SubscribeColumnPortraitFragment target;

    private View viewReadingSetting;

    private View viewNewPrice;

    private View viewCalendar;

    private View viewCalendarTime;

    private View viewDel;

    /**
     * Utils.findRequiredView fails when an id is missing from source, and the description strings
     * name the field and method in that error. castView checks each view against its field's type.
     */
    public SubscribeColumnPortraitFragment_ViewBinding(final SubscribeColumnPortraitFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_reading_setting, "field 'llReadingSetting' and method 'onViewClicked'");
        target.llReadingSetting = Utils.castView(view, R.id.ll_reading_setting, "field 'llReadingSetting'", LinearLayout.class);
        viewReadingSetting = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvArticleLeft = Utils.findRequiredViewAsType(source, R.id.rv_article_left, "field 'rvArticleLeft'", RecyclerView.class);
        target.rvArticleRight = Utils.findRequiredViewAsType(source, R.id.rv_article_right, "field 'rvArticleRight'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imb_new_price, "field 'imbNewPrice' and method 'onViewClicked'");
        target.imbNewPrice = Utils.castView(view, R.id.imb_new_price, "field 'imbNewPrice'", ImageButton.class);
        viewNewPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.calendar, "field 'calendar' and method 'onViewClicked'");
        target.calendar = Utils.castView(view, R.id.calendar, "field 'calendar'", ImageView.class);
        viewCalendar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.calendar_time, "field 'calendarTime' and method 'onViewClicked'");
        target.calendarTime = Utils.castView(view, R.id.calendar_time, "field 'calendarTime'", TextView.class);
        viewCalendarTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
        target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
        viewDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears every bound field and click listener so that the views are no longer reachable from
     * the fragment. A second call finds target null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        SubscribeColumnPortraitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llReadingSetting = null;
        target.rvArticleLeft = null;
        target.rvArticleRight = null;
        target.imbNewPrice = null;
        target.clRoot = null;
        target.srlContent = null;
        target.etSearch = null;
        target.calendar = null;
        target.calendarTime = null;
        target.ivDel = null;

        viewReadingSetting.setOnClickListener(null);
        viewReadingSetting = null;
        viewNewPrice.setOnClickListener(null);
        viewNewPrice = null;
        viewCalendar.setOnClickListener(null);
        viewCalendar = null;
        viewCalendarTime.setOnClickListener(null);
        viewCalendarTime = null;
        viewDel.setOnClickListener(null);
        viewDel = null;
    }
}
