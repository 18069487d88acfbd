/*
 * Connects a PriceFluctuationsCurrentActivity to the views in its layout and later lets them go.
 * The constructor looks up each view by resource id under a root view, casts it to the field's
 * type and writes it straight into the activity's fields. The back and share image views also get
 * debounced click listeners that both forward to the activity's onViewClicked. unbind clears every
 * field the constructor set and detaches both listeners, and calling it a second time throws.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.WrapContentHeightViewPagerNotAgent;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PriceFluctuationsCurrentActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; unbind sets it to null, which also marks the
   * binding as already released.
   */
  private PriceFluctuationsCurrentActivity target;

  /**
   * Raw share view kept only so unbind can remove the listener set on it.
   */
  private View shareClickView;

  /**
   * Raw back view kept only so unbind can remove the listener set on it.
   */
  private View backClickView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set;
   * otherwise the required lookups cannot find their ids and throw.
   */
  public PriceFluctuationsCurrentActivity_ViewBinding(
      PriceFluctuationsCurrentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, which lets a caller search a subtree instead of the whole window.
   */
  public PriceFluctuationsCurrentActivity_ViewBinding(
      final PriceFluctuationsCurrentActivity target, View source) {
    this.target = target;

    // Reused for the two views that need both a typed field and a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text only names the field in that error message.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    // Found as a plain View first, because the same reference is cast into the field and also kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // The listener captures the activity through the final parameter. Both listeners call the same
    // method, so onViewClicked has to tell back and share apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cslTop = Utils.findRequiredViewAsType(source, R.id.csl_top, "field 'cslTop'", ConstraintLayout.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    target.rvInterpret = Utils.findRequiredViewAsType(source, R.id.rv_interpret, "field 'rvInterpret'", RecyclerView.class);
    target.llPriceAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_price_analysis, "field 'llPriceAnalysis'", LinearLayout.class);
    target.tvAnalysisTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_analysis_title_1, "field 'tvAnalysisTitle1'", FontTextView.class);
    target.aacvAnalysisChart1 = Utils.findRequiredViewAsType(source, R.id.aacv_analysis_chart_1, "field 'aacvAnalysisChart1'", AAChartView.class);
    target.tvAnalysisContent1 = Utils.findRequiredViewAsType(source, R.id.tv_analysis_content_1, "field 'tvAnalysisContent1'", FontTextView.class);
    target.tvAnalysisTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_analysis_title_2, "field 'tvAnalysisTitle2'", FontTextView.class);
    target.aacvAnalysisChart2 = Utils.findRequiredViewAsType(source, R.id.aacv_analysis_chart_2, "field 'aacvAnalysisChart2'", AAChartView.class);
    target.tvAnalysisContent2 = Utils.findRequiredViewAsType(source, R.id.tv_analysis_content_2, "field 'tvAnalysisContent2'", FontTextView.class);
    target.tvAnalysisTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_analysis_title_3, "field 'tvAnalysisTitle3'", FontTextView.class);
    target.aacvAnalysisChart3 = Utils.findRequiredViewAsType(source, R.id.aacv_analysis_chart_3, "field 'aacvAnalysisChart3'", AAChartView.class);
    target.tvAnalysisContent3 = Utils.findRequiredViewAsType(source, R.id.tv_analysis_content_3, "field 'tvAnalysisContent3'", FontTextView.class);
    target.tvRiseRankDate = Utils.findRequiredViewAsType(source, R.id.tv_rise_rank_date, "field 'tvRiseRankDate'", FontTextView.class);
    target.llRiseRank = Utils.findRequiredViewAsType(source, R.id.ll_rise_rank, "field 'llRiseRank'", LinearLayout.class);
    target.tlRiseRank = Utils.findRequiredViewAsType(source, R.id.tl_rise_rank, "field 'tlRiseRank'", TabLayout.class);
    target.fvpRiseRank = Utils.findRequiredViewAsType(source, R.id.fvp_rise_rank, "field 'fvpRiseRank'", WrapContentHeightViewPagerNotAgent.class);
    target.llFallRank = Utils.findRequiredViewAsType(source, R.id.ll_fall_rank, "field 'llFallRank'", LinearLayout.class);
    target.tvFallRankDate = Utils.findRequiredViewAsType(source, R.id.tv_fall_rank_date, "field 'tvFallRankDate'", FontTextView.class);
    target.tlFallRank = Utils.findRequiredViewAsType(source, R.id.tl_fall_rank, "field 'tlFallRank'", TabLayout.class);
    target.fvpFallRank = Utils.findRequiredViewAsType(source, R.id.fvp_fall_rank, "field 'fvpFallRank'", WrapContentHeightViewPagerNotAgent.class);
    // Same two-step pattern as the back view, for the share button.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PriceFluctuationsCurrentActivity target = this.target;
    // Guards against a second unbind, since the fields and listeners were already cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so a call that repeats unbind fails at the guard instead of
    // running again.
    this.target = null;

    target.ivBg = null;
    target.ivLogo = null;
    target.flBack = null;
    target.ivBack = null;
    target.cslTop = null;
    target.srlContent = null;
    target.rvInterpret = null;
    target.llPriceAnalysis = null;
    target.tvAnalysisTitle1 = null;
    target.aacvAnalysisChart1 = null;
    target.tvAnalysisContent1 = null;
    target.tvAnalysisTitle2 = null;
    target.aacvAnalysisChart2 = null;
    target.tvAnalysisContent2 = null;
    target.tvAnalysisTitle3 = null;
    target.aacvAnalysisChart3 = null;
    target.tvAnalysisContent3 = null;
    target.tvRiseRankDate = null;
    target.llRiseRank = null;
    target.tlRiseRank = null;
    target.fvpRiseRank = null;
    target.llFallRank = null;
    target.tvFallRankDate = null;
    target.tlFallRank = null;
    target.fvpFallRank = null;
    target.ivShare = null;

    // Removing the listeners breaks the chain from each view to its anonymous listener to the
    // activity, so the views no longer keep the activity reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
