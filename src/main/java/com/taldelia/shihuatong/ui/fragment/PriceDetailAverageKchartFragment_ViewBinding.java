/*
 * Binds the views of a price-detail layout to fields of a PriceDetailAverageKchartFragment, where
 * the chart is a KChartView inside a FrameLayout, and routes clicks on four views to the
 * fragment's onViewClicked. The constructor fills every field, keeps each clickable view privately
 * and attaches a debounced listener. unbind reverses this in one pass and throws if called again.
 * Unlike the sibling binding, there is no curve-type click target here.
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

import com.taldelia.baselib.kchartlib.chart.KChartView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.CenterShowHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.CustomHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.DoubleSlideSeekBarNew;

public class PriceDetailAverageKchartFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null only between construction and unbind; unbind uses its null value to reject a repeat
	 * call.
	 */
	private PriceDetailAverageKchartFragment target;

	/**
	 * Kept only so unbind can remove listeners; viewExpend has no matching fragment field.
	 */
	private View viewCurveBreakpoints;
	private View viewSavechat;
	private View viewChartEmpty;
	private View viewExpend;

	/**
	 * Lookups run in order, and a missing or wrongly typed id throws IllegalStateException naming
	 * the field, leaving earlier fields already assigned.
	 */
	public PriceDetailAverageKchartFragment_ViewBinding(final PriceDetailAverageKchartFragment target, View source) {
		this.target = target;

		// cdlContent is bound as a LinearLayout, so the layout's cdl_content view must be one, or
		// the lookup throws.
		target.cdlContent =  Utils.findRequiredViewAsType(source, R.id.cdl_content, "field 'cdlContent'", LinearLayout.class);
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
		target.svTime = Utils.findRequiredViewAsType(source, R.id.sv_time, "field 'svTime'", CenterShowHorizontalScrollView.class);
		View view;
		// A single lookup serves the field, the listener and viewCurveBreakpoints, so unbind
		// detaches the same instance the fragment held.
		view = Utils.findRequiredView(source, R.id.tv_curve_breakpoints, "field 'tvCurveBreakpoints' and method 'onViewClicked'");
		target.tvCurveBreakpoints = Utils.castView(view, R.id.tv_curve_breakpoints, "field 'tvCurveBreakpoints'", TextView.class);
		viewCurveBreakpoints = view;
		// All four listeners share onViewClicked, so the fragment has to tell them apart by v's
		// id; rapid repeat clicks are filtered before doClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.imgSavechatLine = Utils.findRequiredViewAsType(source, R.id.savechat_line, "field 'imgSavechatLine'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.tv_savechat, "field 'tvSavechat' and method 'onViewClicked'");
		target.tvSavechat =  Utils.castView(view, R.id.tv_savechat, "field 'tvSavechat'", TextView.class);
		viewSavechat = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.imgExpendLine = Utils.findRequiredViewAsType(source, R.id.expend_line, "field 'imgExpendLine'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.ll_chart_empty, "field 'llChartEmpty' and method 'onViewClicked'");
		// Stored without a cast, so any view type at ll_chart_empty is accepted.
		target.llChartEmpty = view;
		viewChartEmpty = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.llChartContent = Utils.findRequiredViewAsType(source, R.id.ll_chart_content, "field 'llChartContent'", LinearLayout.class);
		target.llTimepicker = Utils.findRequiredView(source, R.id.ll_timepicker, "field 'llTimepicker'");
		target.flKchartPrice = Utils.findRequiredViewAsType(source, R.id.fl_kchart_price, "field 'flKchartPrice'", FrameLayout.class);
		target.kchartPrice = Utils.findRequiredViewAsType(source, R.id.kchart_price, "field 'kchartPrice'", KChartView.class);
		// Bound for its click only: the fragment gets no field for expend, and this reference is
		// released in unbind.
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
		// Copying the target and nulling the field first makes unbind single-use.
		final PriceDetailAverageKchartFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// After this block, every view field of the fragment is null and must not be dereferenced.
		target.cdlContent = null;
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
		target.svTime = null;
		target.tvCurveBreakpoints = null;
		target.imgSavechatLine = null;
		target.tvSavechat = null;
		target.imgExpendLine = null;
		target.llChartEmpty = null;
		target.llChartContent = null;
		target.llTimepicker = null;
		target.flKchartPrice = null;
		target.kchartPrice = null;

		// Removing the anonymous listeners, which hold the final target, breaks the reference from
		// these views back to the fragment.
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
