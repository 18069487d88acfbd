/*
 * Binds ArticleDetailPriceFragment's thirteen views from the source view into its fields. The
 * ll_article_price row also gets a click listener that calls the fragment's onClick. That row is
 * kept in priceClickView so that unbind can detach the listener after it nulls every field.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.taldelia.shihuatong.R;

public class ArticleDetailPriceFragment_ViewBinding implements Unbinder {
  private ArticleDetailPriceFragment target;

  /**
   * This holds the clicked row only so that unbind can remove its listener.
   */
  private View priceClickView;

  public ArticleDetailPriceFragment_ViewBinding(final ArticleDetailPriceFragment target,
      View source) {
    this.target = target;

    target.lcPrice = Utils.findRequiredViewAsType(source, R.id.lc_price, "field 'lcPrice'", LineChart.class);
    target.tvBusinessTypeName = Utils.findRequiredViewAsType(source, R.id.tv_businessTypeName, "field 'tvBusinessTypeName'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvDataValue = Utils.findRequiredViewAsType(source, R.id.tv_dataValue, "field 'tvDataValue'", TextView.class);
    target.ivPriceFlag = Utils.findRequiredViewAsType(source, R.id.iv_price_flag, "field 'ivPriceFlag'", ImageView.class);
    target.tvDataRiseOrFall = Utils.findRequiredViewAsType(source, R.id.tv_dataRiseOrFall, "field 'tvDataRiseOrFall'", TextView.class);
    target.tvDataRate = Utils.findRequiredViewAsType(source, R.id.tv_dataRate, "field 'tvDataRate'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publishTime, "field 'tvPublishTime'", TextView.class);
    View view;
    // The lookup and the cast are separate steps because this view is used both as a field and as
    // a click source, and the description string names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.ll_article_price, "field 'llArticlePrice' and method 'onClick'");
    target.llArticlePrice = Utils.castView(view, R.id.ll_article_price, "field 'llArticlePrice'", LinearLayout.class);
    priceClickView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // doClick, which forwards to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.llLineChart = Utils.findRequiredViewAsType(source, R.id.ll_line_chart, "field 'llLineChart'", LinearLayout.class);
    target.ivEmptyPrice = Utils.findRequiredViewAsType(source, R.id.iv_empty_price, "field 'ivEmptyPrice'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailPriceFragment target = this.target;
    // target is nulled on the first call, so any further unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lcPrice = null;
    target.tvBusinessTypeName = null;
    target.tvRegion = null;
    target.tvDataValue = null;
    target.ivPriceFlag = null;
    target.tvDataRiseOrFall = null;
    target.tvDataRate = null;
    target.tvPublishTime = null;
    target.llArticlePrice = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.llLineChart = null;
    target.ivEmptyPrice = null;

    // The anonymous listener captured target, so removing it stops the view from keeping the
    // fragment reachable after unbind.
    priceClickView.setOnClickListener(null);
    priceClickView = null;
  }
}
