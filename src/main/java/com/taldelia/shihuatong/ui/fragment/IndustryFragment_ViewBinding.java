/*
 * Binds the views of the industry fragment's layout to the fragment's fields, and routes clicks on
 * the "more" entry to the fragment's onClick. The constructor looks up each view in the given root
 * and assigns it to the target fragment. unbind later clears every one of those fields and
 * detaches the click listener. The binding keeps the fragment and the clickable view so that
 * unbind can undo exactly what the constructor set up, and it can run only once.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.ui.view.mapview.MapLayoutView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Each instance is tied to one fragment and one inflated root view, and is expected to be unbound
 * once when that view is destroyed.
 */
public class IndustryFragment_ViewBinding implements Unbinder {
    private IndustryFragment target;

    /**
     * Kept only so unbind can remove the click listener; no fragment field holds this view.
     */
    private View moreHpView;

    /**
     * Every lookup is required, so if the layout lacks any of these ids, or an id resolves to a
     * view of another type, construction fails with an exception that quotes the description
     * string.
     */
    public IndustryFragment_ViewBinding(final IndustryFragment target, View source) {
        this.target = target;

        View view;
        target.llHp = Utils.findRequiredViewAsType(source, R.id.ll_hp, "field 'llHp'", LinearLayoutCompat.class);
        target.hrRvFirstline = Utils.findRequiredViewAsType(source, R.id.hr_rv_firstline, "field 'hrRvFirstline'", RecyclerView.class);
        target.hrRvSecondline = Utils.findRequiredViewAsType(source, R.id.hr_rv_secondline, "field 'hrRvSecondline'", RecyclerView.class);
        target.hrRvThirdline = Utils.findRequiredViewAsType(source, R.id.hr_rv_thirdline, "field 'hrRvThirdline'", RecyclerView.class);
        target.messageFlowTableLayout = Utils.findRequiredViewAsType(source, R.id.message_flow_tableLayout, "field 'messageFlowTableLayout'", TabLayout.class);
        target.flTablayout = Utils.findRequiredViewAsType(source, R.id.fl_tablayout, "field 'flTablayout'", FrameLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
        target.rlBannerview = Utils.findRequiredViewAsType(source, R.id.rl_bannerview, "field 'rlBannerview'", RelativeLayout.class);
        target.rcvOil = Utils.findRequiredViewAsType(source, R.id.oil_header_rcv, "field 'rcvOil'", RecyclerView.class);
        // Bound as a plain View with no type check, so any view kind under this id is accepted.
        target.industryContainer = Utils.findRequiredView(source, R.id.industry_container, "field 'industryContainer'");
        target.breedDate = Utils.findRequiredViewAsType(source, R.id.breed_date, "field 'breedDate'", FontTextView.class);
        target.mlv = Utils.findRequiredViewAsType(source, R.id.mlv, "field 'mlv'", MapLayoutView.class);
        target.rcvNewPrice = Utils.findRequiredViewAsType(source, R.id.ryc_new_price, "field 'rcvNewPrice'", RecyclerView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.fragment_each_product_banner, "field 'mBanner'", Banner.class);
        target.llNewPrice = Utils.findRequiredViewAsType(source, R.id.ll_new_price, "field 'llNewPrice'", LinearLayout.class);
        target.oilView = Utils.findRequiredViewAsType(source, R.id.ll_oilview, "field 'oilView'", LinearLayout.class);
        target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
        target.llPriceview = Utils.findRequiredViewAsType(source, R.id.ll_priceview, "field 'llPriceview'", LinearLayout.class);
        target.ivTwoLevelProductSort = Utils.findRequiredViewAsType(source, R.id.iv_two_level_product_sort, "field 'ivTwoLevelProductSort'", ImageView.class);
        target.llSecondContent = Utils.findRequiredViewAsType(source, R.id.ll_secondContent, "field 'llSecondContent'", LinearLayout.class);
        // The description reads "method" because this view is looked up only to attach the click
        // handler, and the text appears in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.ll_more_hp, "method 'onClick'");
        moreHpView = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so onClick
        // does not fire twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied into a local variable so that the field can be cleared before the fragment's
        // views are released.
        IndustryFragment target = this.target;
        // A second call to unbind fails at this point instead of dereferencing a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHp = null;
        target.hrRvFirstline = null;
        target.hrRvSecondline = null;
        target.hrRvThirdline = null;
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

        // The listener's inner class captures the fragment, so it is removed here to stop the view
        // from keeping the fragment reachable.
        moreHpView.setOnClickListener(null);
        moreHpView = null;
    }
}
