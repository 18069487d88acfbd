/*
 * Binds the views of a price-detail layout to fields of a PriceDetailAverageFragment and routes
 * clicks on five of them to that fragment's single onViewClicked method, using the ButterKnife
 * Unbinder contract. The constructor does all lookups and listener wiring at once, keeping each
 * clickable view in a private field. unbind later clears the same fragment fields, detaches the
 * listeners and drops its own reference to the fragment. Construction has to come first, and
 * unbind can run only once, because a second call finds target null and throws.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.CenterShowHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.CustomHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.DoubleSlideSeekBarNew;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class PriceDetailAverageFragment_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and nulled at the start of unbind, so a null here is what marks the
	 * bindings as already cleared.
	 */
	private PriceDetailAverageFragment target;

	/**
	 * These five fields hold the views given click listeners, so that unbind can detach them; for
	 * the expend view this is the only reference kept.
	 */
	private View viewCurveType;
	private View viewExpend;
	private View viewChartEmpty;
	private View viewCurveBreakpoints;
	private View viewSavechat;
	

	/**
	 * source must contain every id looked up below. Each required lookup throws
	 * IllegalStateException, quoting the given field description, when the id is missing or the
	 * view has the wrong type. Fields assigned before a failing lookup stay set on the fragment.
	 */
	public PriceDetailAverageFragment_ViewBinding(final PriceDetailAverageFragment target, View source) {
		this.target = target;

		target.flChartPrice = Utils.findRequiredViewAsType(source, R.id.fl_chart_price, "field 'flChartPrice'", FrameLayout.class);
		target.chartPrice = Utils.findRequiredViewAsType(source, R.id.chart_price, "field 'chartPrice'", AAChartView.class);
		target.doubleSlideSeekBar = Utils.findRequiredViewAsType(source, R.id.doubleslide_withoutrule, "field 'doubleSlideSeekBar'",
				DoubleSlideSeekBarNew.class);
		target.tvLeftHead = Utils.findRequiredViewAsType(source, R.id.tv_left_head, "field 'tvLeftHead'", TextView.class);
		target.ivLeftHead = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivLeftHead'", ImageView.class);
		target.llLeftHead = Utils.findRequiredViewAsType(source, R.id.ll_left_head, "field 'llLeftHead'", RelativeLayout.class);
		target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
		target.mhsScrollview = Utils.findRequiredViewAsType(source, R.id.mhs_scrollview, "field 'mhsScrollview'",
				CustomHorizontalScrollView.class);
		target.llTopRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'llTopRoot'", LinearLayout.class);
		target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
		target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
		target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
		target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
		target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
		target.chartLl = Utils.findRequiredViewAsType(source, R.id.char_ll, "field 'chartLl'", LinearLayout.class);
		View view;
		// The view is looked up once and then cast, so the same instance fills the field, gets the
		// listener and is kept in viewCurveType.
		view = Utils.findRequiredView(source, R.id.ll_curve_type, "field 'llCurveType' and method 'onViewClicked'");
		target.llCurveType = Utils.castView(view, R.id.ll_curve_type, "field 'llCurveType'", LinearLayout.class);
		viewCurveType = view;
		// All five listeners call the same onViewClicked, so the fragment has to tell them apart
		// by the id of v. DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvCurveType = Utils.findRequiredViewAsType(source, R.id.tv_curve_type, "field 'tvCurveType'", FontTextView.class);
		target.svTime = Utils.findRequiredViewAsType(source, R.id.sv_time, "field 'svTime'", CenterShowHorizontalScrollView.class);
		target.rvCustomPrice = Utils.findRequiredViewAsType(source, R.id.rv_custom_price, "field 'rvCustomPrice'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_curve_breakpoints, "field 'tvCurveBreakpoints' and method 'onViewClicked'");
		target.tvCurveBreakpoints =  Utils.castView(view, R.id.tv_curve_breakpoints, "field 'tvCurveBreakpoints'", TextView.class);
		viewCurveBreakpoints = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.imgSavechatLine = Utils.findRequiredViewAsType(source, R.id.savechat_line, "field 'imgSavechatLine'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.tv_savechat, "field 'tvSavechat' and method 'onViewClicked'");
		target.tvSavechat = Utils.castView(view, R.id.tv_savechat, "field 'tvSavechat'", TextView.class);
		viewSavechat = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.imgExpendLine = Utils.findRequiredViewAsType(source, R.id.expend_line, "field 'imgExpendLine'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.ll_chart_empty, "field 'llChartEmpty' and method 'onViewClicked'");
		// Assigned as a plain View with no cast, so the layout may use any view type for this id.
		target.llChartEmpty = view;
		viewChartEmpty = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.llChartContent = Utils.findRequiredViewAsType(source, R.id.ll_chart_content, "field 'llChartContent'", LinearLayout.class);
		// Also left as a plain View, with no type check beyond the view existing.
		target.llTimepicker = Utils.findRequiredView(source, R.id.ll_timepicker, "field 'llTimepicker'");
		// Only a listener is bound here and no fragment field, so the fragment reaches this view
		// solely through clicks.
		view = Utils.findRequiredView(source, R.id.expend, "method 'onViewClicked'");
		viewExpend = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		// this.target is cleared before any field is touched, so a second unbind call throws
		// instead of clearing twice.
		final PriceDetailAverageFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulling each field lets the fragment drop its view references after unbind, and the
		// fragment must not use them again.
		target.flChartPrice = null;
		target.chartPrice = null;
		target.doubleSlideSeekBar = null;
		target.tvLeftHead = null;
		target.ivLeftHead = null;
		target.llLeftHead = null;
		target.rvHead = null;
		target.mhsScrollview = null;
		target.llTopRoot = null;
		target.rvContent = null;
		target.llPriceDetail = null;
		target.leftIv = null;
		target.rightIv = null;
		target.flContent = null;
		target.chartLl = null;
		target.llCurveType = null;
		target.tvCurveType = null;
		target.svTime = null;
		target.rvCustomPrice = null;
		target.tvCurveBreakpoints = null;
		target.imgSavechatLine = null;
		target.tvSavechat = null;
		target.imgExpendLine = null;
		target.llChartEmpty = null;
		target.llChartContent = null;
		target.llTimepicker = null;

		// Each anonymous listener captures the final target parameter, so removing it stops the
		// view from keeping the fragment reachable.
		viewCurveType.setOnClickListener(null);
		viewCurveType = null;
		viewCurveBreakpoints.setOnClickListener(null);
		viewCurveBreakpoints = null;
		viewSavechat.setOnClickListener(null);
		viewSavechat = null;
		viewChartEmpty.setOnClickListener(null);
		viewChartEmpty = null;
		viewExpend.setOnClickListener(null);
		viewExpend = null;
	}
}
