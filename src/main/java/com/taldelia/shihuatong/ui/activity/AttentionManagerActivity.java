/*
 * Hosts three attention fragments (messages, prices, warnings) in a tabbed pager and opens on the
 * tab chosen by the launching bundle. getBundleExtras records that choice in selectedTabIndex.
 * initViewsAndEvents then builds the fragments, wires the TabLayout to the pager, sets the
 * adapter, restyles the tab labels, and finally selects the stored tab. The fragments array is
 * shared with the inner adapter, so it must be filled before the adapter is set.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.milalin.lib.ans.android.widget.BasicViewPager;
import com.milalin.lib.ans.android.widget.BasicViewPagerAdapter;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.ui.fragment.AttentionMessageUtilFragment;
import com.taldelia.shihuatong.ui.fragment.AttentionPriceFragment;
import com.taldelia.shihuatong.ui.fragment.AttentionWarnFragment;
import com.taldelia.shihuatong.ui.view.IndicatorDrawable;

public class AttentionManagerActivity extends BaseMvpActivity implements TabLayout.OnTabSelectedListener {
    /**
     * Created once in initFragments and reused by the adapter by position; its order must match
     * tabTitles.
     */
    private Fragment[] fragments;
    /**
     * 0 is messages, 1 is prices, 2 is warnings; it stays 0 unless the bundle names another tab.
     */
    private int selectedTabIndex = 0;
    @BindView(R.id.tl_attention)
    TabLayout tlAttention;
    /**
     * Indexed in parallel with fragments; getPageTitle returns the entry at the pager position.
     */
    private final String[] tabTitles = {"资讯", "价格", "预警"};
    @BindView(R.id.vp_attention)
    BasicViewPager vpAttention;

    @Override
    protected int getContentView() {
        return R.layout.activity_attention_manager;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        initFragments();
        initTabs();
        // A limit equal to the fragment count (3) keeps every page alive, so switching tabs does
        // not recreate the fragments.
        this.vpAttention.setOffscreenPageLimit(this.fragments.length);
        // The adapter is set after setupWithViewPager in initTabs, so the tabs come from the
        // adapter's page titles.
        this.vpAttention.setAdapter(new VpAttentionAdapter(getSupportFragmentManager(), this));
        // Apply the custom font to each tab's label view
        try {
            for (int i = 0; i < this.tlAttention.getTabCount(); i++) {
                // Reaches into TabLayout's internal views: child 0 is the tab strip, child i of it
                // is a tab view, and that view's child 1 is taken to be the label. A different
                // internal layout throws here; the catch leaves the default font.
                AppCompatTextView textView = (AppCompatTextView) ((ViewGroup) ((ViewGroup) this.tlAttention.getChildAt(0)).getChildAt(i)).getChildAt(1);
                textView.setTypeface(FontManager.getInstance().getTypeface(2));
                textView.setIncludeFontPadding(false);
            }
        } catch (Exception unused) {
        }
        // Runs after the adapter is set, so tab index 1 or 2 exists when the bundle asked for
        // prices or warnings.
        this.tlAttention.getTabAt(this.selectedTabIndex).select();
    }

    /**
     * The order here must match tabTitles, because both are read by the same pager position.
     */
    private void initFragments() {
        this.fragments = new Fragment[]{AttentionMessageUtilFragment.newInstance(), AttentionPriceFragment.newInstance(), AttentionWarnFragment.newInstance()};
    }

    private void initTabs() {
        IndicatorDrawable indicatorDrawable = new IndicatorDrawable(this.mContext);
        this.tlAttention.setSelectedTabIndicator(indicatorDrawable);
        this.tlAttention.setupWithViewPager(this.vpAttention);
        TabLayout tabLayout = this.tlAttention;
        tabLayout.addTab(tabLayout.newTab());
        TabLayout tabLayout2 = this.tlAttention;
        tabLayout2.addTab(tabLayout2.newTab());
        this.tlAttention.addOnTabSelectedListener(this);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        if (bundle != null) {
            // A title of "price" selects tab 1 and "warn" selects tab 2; any other value leaves
            // tab 0.
            if (bundle.getString("title").equals("price")) {
                this.selectedTabIndex = 1;
            }
            if (bundle.getString("title").equals("warn")) {
                this.selectedTabIndex = 2;
            }
        }
    }

    @Override
    public void requestData(int i) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public String getPageLevel() {
        return "0";
    }

    class VpAttentionAdapter extends BasicViewPagerAdapter {
        public VpAttentionAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager, context);
        }

        @Override
        protected Fragment getFragment(int i) {
            // Returns the prebuilt instance from the activity's array and does not create a new
            // fragment, so the pager shows the same objects the activity built.
            return AttentionManagerActivity.this.fragments[i];
        }

        @Override
        public int getCount() {
            return AttentionManagerActivity.this.fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return AttentionManagerActivity.this.tabTitles[i];
        }
    }
}
