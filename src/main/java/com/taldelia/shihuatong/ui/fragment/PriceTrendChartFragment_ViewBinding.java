/*
 * Binds the trend chart fragment's four layout views to its fields in the constructor and clears
 * them in unbind. No click listeners are registered, so unbind only nulls fields.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.shihuatong.R;

public class PriceTrendChartFragment_ViewBinding implements Unbinder {
  private PriceTrendChartFragment target;

  public PriceTrendChartFragment_ViewBinding(PriceTrendChartFragment target, View source) {
    this.target = target;

    target.flChartPrice = Utils.findRequiredViewAsType(source, R.id.fl_chart_price, "field 'flChartPrice'", FrameLayout.class);
    target.chartPrice = Utils.findRequiredViewAsType(source, R.id.chart_price, "field 'chartPrice'", AAChartView.class);
    // The empty-state view is bound untyped because the fragment declares that field as a plain
    // View.
    target.llChartEmpty = Utils.findRequiredView(source, R.id.ll_chart_empty, "field 'llChartEmpty'");
    target.llChartContent = Utils.findRequiredViewAsType(source, R.id.ll_chart_content, "field 'llChartContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PriceTrendChartFragment target = this.target;
    // A second unbind throws, since the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flChartPrice = null;
    target.chartPrice = null;
    target.llChartEmpty = null;
    target.llChartContent = null;
  }
}
