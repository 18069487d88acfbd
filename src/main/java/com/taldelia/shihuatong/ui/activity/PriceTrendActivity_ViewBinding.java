/*
 * Connects PriceTrendActivity's view fields to views found under a root view, and wires eight
 * clickable views to the activity's single onViewClicked handler. The constructor fills the
 * target's fields and attaches the click listeners. unbind reverses this: it clears the fields,
 * detaches each listener and marks the binding as used, so it can run only once. The onViewClicked
 * handler receives the clicked view and must tell the sources apart by it, because every listener
 * calls that one method.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class PriceTrendActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled in. unbind sets this to null, and that null is what
     * marks the binding as cleared.
     */
    private PriceTrendActivity target;

    /**
     * Each of these fields holds a view that received a click listener, so that unbind can detach
     * it later. viewRlBack is the only place the rl_back view is kept, because the activity has no
     * field for it.
     */
    private View viewIbCalendar;
    private View viewTvCalendar;
    private View viewLlAveragepriceCollapse;
    private View viewLlTabDay;
    private View viewLlTabWeek;
    private View viewLlTabMonth;
    private View viewLlLookMore;
    private View viewRlBack;

    /**
     * Searches from the window's decor view. The activity's content view must therefore already be
     * set, or the required lookups below throw.
     */
    public PriceTrendActivity_ViewBinding(PriceTrendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required. A missing id throws IllegalStateException with the
     * description string, which names the field or method. So a layout that drops any of these ids
     * fails at bind time rather than later with a null field.
     */
    public PriceTrendActivity_ViewBinding(final PriceTrendActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // Clickable views are fetched untyped first and then cast with the field's description.
        // The same View object then serves as the activity's field and as the holder of the
        // listener.
        view = Utils.findRequiredView(source, R.id.ib_calendar, "field 'ibCalendar' and method 'onViewClicked'");
        target.ibCalendar = Utils.castView(view, R.id.ib_calendar, "field 'ibCalendar'", ImageButton.class);
        viewIbCalendar = view;
        // The debouncing listener drops a repeat click that arrives before the previous click has
        // been handled. Each listener passes the clicked view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_calendar, "field 'tvCalendar' and method 'onViewClicked'");
        target.tvCalendar = Utils.castView(view, R.id.tv_calendar, "field 'tvCalendar'", TextView.class);
        viewTvCalendar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click handler are fetched and cast in one step. A view of the wrong
        // class fails here, and the error names the field.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.llTopContent = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'llTopContent'", LinearLayout.class);
        target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
        target.tvDatePriceName = Utils.findRequiredViewAsType(source, R.id.tv_date_price_name, "field 'tvDatePriceName'", FontTextView.class);
        target.tvMainPrice = Utils.findRequiredViewAsType(source, R.id.tv_main_price, "field 'tvMainPrice'", FontTextView.class);
        target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", FontTextView.class);
        target.tvPriceChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_price_change_value, "field 'tvPriceChangeValue'", FontTextView.class);
        target.tvPriceChangeRate = Utils.findRequiredViewAsType(source, R.id.tv_price_change_rate, "field 'tvPriceChangeRate'", FontTextView.class);
        target.llHighLowPrice = Utils.findRequiredViewAsType(source, R.id.ll_high_low_price, "field 'llHighLowPrice'", LinearLayout.class);
        target.tvHighPrice = Utils.findRequiredViewAsType(source, R.id.tv_high_price, "field 'tvHighPrice'", FontTextView.class);
        target.tvLowPrice = Utils.findRequiredViewAsType(source, R.id.tv_low_price, "field 'tvLowPrice'", FontTextView.class);
        // lineRv is fetched without a class check and stored as a plain View.
        target.lineRv = Utils.findRequiredView(source, R.id.line_rv, "field 'lineRv'");
        target.flLabel = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'flLabel'", FlowLayout.class);
        // The collapse toggle gets both a field and a click listener. Its icon and label (iv_ and
        // tv_averageprice_collapse) are bound below without listeners, so only the container
        // reacts to taps.
        view = Utils.findRequiredView(source, R.id.ll_averageprice_collapse, "field 'llAveragepriceCollapse' and method 'onViewClicked'");
        target.llAveragepriceCollapse = Utils.castView(view, R.id.ll_averageprice_collapse, "field 'llAveragepriceCollapse'", LinearLayout.class);
        viewLlAveragepriceCollapse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llChartSection = Utils.findRequiredViewAsType(source, R.id.ll_chart_section, "field 'llChartSection'", LinearLayout.class);
        target.ivAveragepriceCollapse = Utils.findRequiredViewAsType(source, R.id.iv_averageprice_collapse, "field 'ivAveragepriceCollapse'", ImageView.class);
        target.tvAveragepriceCollapse = Utils.findRequiredViewAsType(source, R.id.tv_averageprice_collapse, "field 'tvAveragepriceCollapse'", FontTextView.class);
        target.flChartContent = Utils.findRequiredViewAsType(source, R.id.fl_chart_content, "field 'flChartContent'", FrameLayout.class);
        target.flListContent = Utils.findRequiredViewAsType(source, R.id.fl_list_content, "field 'flListContent'", FrameLayout.class);
        // Only the day, week and month tab containers are clickable. Their text views and
        // indicator images, bound after them, are plain fields that the handler can restyle.
        view = Utils.findRequiredView(source, R.id.ll_tab_day, "field 'llTabDay' and method 'onViewClicked'");
        target.llTabDay = Utils.castView(view, R.id.ll_tab_day, "field 'llTabDay'", LinearLayout.class);
        viewLlTabDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab_week, "field 'llTabWeek' and method 'onViewClicked'");
        target.llTabWeek = Utils.castView(view, R.id.ll_tab_week, "field 'llTabWeek'", LinearLayout.class);
        viewLlTabWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab_month, "field 'llTabMonth' and method 'onViewClicked'");
        target.llTabMonth = Utils.castView(view, R.id.ll_tab_month, "field 'llTabMonth'", LinearLayout.class);
        viewLlTabMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTabDay = Utils.findRequiredViewAsType(source, R.id.tv_tab_day, "field 'tvTabDay'", FontTextView.class);
        target.tvTabWeek = Utils.findRequiredViewAsType(source, R.id.tv_tab_week, "field 'tvTabWeek'", FontTextView.class);
        target.tvTabMonth = Utils.findRequiredViewAsType(source, R.id.tv_tab_month, "field 'tvTabMonth'", FontTextView.class);
        target.vTabDay = Utils.findRequiredViewAsType(source, R.id.v_tab_day, "field 'vTabDay'", ImageView.class);
        target.vTabWeek = Utils.findRequiredViewAsType(source, R.id.v_tab_week, "field 'vTabWeek'", ImageView.class);
        target.vTabMonth = Utils.findRequiredViewAsType(source, R.id.v_tab_month, "field 'vTabMonth'", ImageView.class);
        target.ivPriceChangeArrow = Utils.findRequiredViewAsType(source, R.id.iv_price_change_arrow, "field 'ivPriceChangeArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_look_more, "field 'llLookMore' and method 'onViewClicked'");
        target.llLookMore = Utils.castView(view, R.id.ll_look_more, "field 'llLookMore'", LinearLayout.class);
        viewLlLookMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // rl_back is wired for clicks only. No activity field is assigned, so the view survives
        // only in viewRlBack.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PriceTrendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines every bound field on the activity is null. Activity code that runs
        // after unbind and touches one of them throws NullPointerException.
        target.tvTitle = null;
        target.ibCalendar = null;
        target.tvCalendar = null;
        target.nestedScrollView = null;
        target.llTopContent = null;
        target.llPriceContent = null;
        target.tvDatePriceName = null;
        target.tvMainPrice = null;
        target.tvPriceUnit = null;
        target.tvPriceChangeValue = null;
        target.tvPriceChangeRate = null;
        target.llHighLowPrice = null;
        target.tvHighPrice = null;
        target.tvLowPrice = null;
        target.lineRv = null;
        target.flLabel = null;
        target.llAveragepriceCollapse = null;
        target.llChartSection = null;
        target.ivAveragepriceCollapse = null;
        target.tvAveragepriceCollapse = null;
        target.flChartContent = null;
        target.flListContent = null;
        target.llTabDay = null;
        target.llTabWeek = null;
        target.llTabMonth = null;
        target.tvTabDay = null;
        target.tvTabWeek = null;
        target.tvTabMonth = null;
        target.vTabDay = null;
        target.vTabWeek = null;
        target.vTabMonth = null;
        target.ivPriceChangeArrow = null;
        target.llLookMore = null;

        // Removing the listeners lets go of the anonymous listeners, which hold the activity. The
        // views then no longer reference it. Each view is set to null after its listener is
        // removed.
        viewIbCalendar.setOnClickListener(null);
        viewIbCalendar = null;
        viewTvCalendar.setOnClickListener(null);
        viewTvCalendar = null;
        viewLlAveragepriceCollapse.setOnClickListener(null);
        viewLlAveragepriceCollapse = null;
        viewLlTabDay.setOnClickListener(null);
        viewLlTabDay = null;
        viewLlTabWeek.setOnClickListener(null);
        viewLlTabWeek = null;
        viewLlTabMonth.setOnClickListener(null);
        viewLlTabMonth = null;
        viewLlLookMore.setOnClickListener(null);
        viewLlLookMore = null;
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
    }
}
