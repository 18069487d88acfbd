/*
 * Connects the eight view fields of DataRankingTitleFragment to views in its inflated layout, and
 * clears them again. The constructor looks up each id under the given root and casts it to the
 * field's type. unbind drops the target first and then nulls every field, so the fragment holds no
 * views after it is unbound.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class DataRankingTitleFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses that null to detect a second call.
   */
  private DataRankingTitleFragment target;

  public DataRankingTitleFragment_ViewBinding(DataRankingTitleFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the field, when the id is missing or the
    // view has another type.
    target.tlRankingType = Utils.findRequiredViewAsType(source, R.id.tl_ranking_type, "field 'tlRankingType'", TabLayout.class);
    target.llIndicatorType = Utils.findRequiredViewAsType(source, R.id.ll_indicator_type, "field 'llIndicatorType'", RelativeLayout.class);
    target.tlIndicatorType = Utils.findRequiredViewAsType(source, R.id.tl_indicator_type, "field 'tlIndicatorType'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", FontTextView.class);
    target.tvTitlePrice = Utils.findRequiredViewAsType(source, R.id.tv_title_price, "field 'tvTitlePrice'", FontTextView.class);
    target.tvTitleRate = Utils.findRequiredViewAsType(source, R.id.tv_title_rate, "field 'tvTitleRate'", FontTextView.class);
    target.tvTitleUnit = Utils.findRequiredViewAsType(source, R.id.tv_title_unit, "field 'tvTitleUnit'", FontTextView.class);
  }

  @Override
  public void unbind() {
    DataRankingTitleFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the fields assigned in the constructor.
    target.tlRankingType = null;
    target.llIndicatorType = null;
    target.tlIndicatorType = null;
    target.vp = null;
    target.tvTitleName = null;
    target.tvTitlePrice = null;
    target.tvTitleRate = null;
    target.tvTitleUnit = null;
  }
}
