/*
 * Connects the eighteen view fields of EveryProductFragment to views in its inflated layout. The
 * constructor finds each id under the given root and, for all but one field, casts it to the
 * field's type. unbind drops the target and nulls every field; a second call throws an
 * IllegalStateException. The constructor assignments and the unbind list must always name the same
 * fields.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.ui.view.mapview.MapLayoutView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class EveryProductFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private EveryProductFragment target;

  public EveryProductFragment_ViewBinding(EveryProductFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing from the layout or the
    // view has another type.
    target.messageFlowTableLayout = Utils.findRequiredViewAsType(source, R.id.message_flow_tableLayout, "field 'messageFlowTableLayout'", TabLayout.class);
    target.flTablayout = Utils.findRequiredViewAsType(source, R.id.fl_tablayout, "field 'flTablayout'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Several ids differ from their field names, for example appbar_layout goes to mAppbarLayout
    // and oil_header_rcv to rcvOil, so the layout and the fragment field must be matched by id.
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.rlBannerview = Utils.findRequiredViewAsType(source, R.id.rl_bannerview, "field 'rlBannerview'", RelativeLayout.class);
    target.rcvOil = Utils.findRequiredViewAsType(source, R.id.oil_header_rcv, "field 'rcvOil'", RecyclerView.class);
    // findRequiredView does no cast, so industryContainer is bound as whatever view sits at that
    // id.
    target.industryContainer = Utils.findRequiredView(source, R.id.industry_container, "field 'industryContainer'");
    target.breedDate = Utils.findRequiredViewAsType(source, R.id.breed_date, "field 'breedDate'", FontTextView.class);
    target.mlv = Utils.findRequiredViewAsType(source, R.id.mlv, "field 'mlv'", MapLayoutView.class);
    target.rcvNewPrice = Utils.findRequiredViewAsType(source, R.id.ryc_new_price, "field 'rcvNewPrice'", RecyclerView.class);
    // The Banner is found under the id fragment_each_product_banner, not under a name like
    // mBanner.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.fragment_each_product_banner, "field 'mBanner'", Banner.class);
    target.llNewPrice = Utils.findRequiredViewAsType(source, R.id.ll_new_price, "field 'llNewPrice'", LinearLayout.class);
    // The id ll_oilview is bound to the field oilView.
    target.oilView = Utils.findRequiredViewAsType(source, R.id.ll_oilview, "field 'oilView'", LinearLayout.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.llPriceview = Utils.findRequiredViewAsType(source, R.id.ll_priceview, "field 'llPriceview'", LinearLayout.class);
    target.ivTwoLevelProductSort = Utils.findRequiredViewAsType(source, R.id.iv_two_level_product_sort, "field 'ivTwoLevelProductSort'", ImageView.class);
    target.llSecondContent = Utils.findRequiredViewAsType(source, R.id.ll_secondContent, "field 'llSecondContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EveryProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partly run unbind makes a later call
    // throw.
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the fragment keeps no
    // references to the destroyed views.
    target.messageFlowTableLayout = null;
    target.flTablayout = null;
    target.refreshLayout = null;
    target.viewPager = null;
    target.mAppbarLayout = null;
    target.rlBannerview = null;
    target.rcvOil = null;
    target.industryContainer = null;
    target.breedDate = null;
    target.mlv = null;
    target.rcvNewPrice = null;
    target.mBanner = null;
    target.llNewPrice = null;
    target.oilView = null;
    target.llHome = null;
    target.llPriceview = null;
    target.ivTwoLevelProductSort = null;
    target.llSecondContent = null;
  }
}
