/*
 * A "My follows" screen with two tabs, for followed articles and followed prices, over a
 * ViewPager. A header button opens a customer-service contact dialog, and another opens a help
 * popup. initViewsAndEvents creates both child fragments, and lazyLoadData later attaches the
 * pager adapter that returns them, so setup must run before lazy loading. Tab titles are set by
 * hand after the pager is linked, because the adapter supplies no page titles.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.zyyoona7.popup.EasyPopup;

public class ConcernFragment extends BaseMvpFragment {

    private final String[] tabTitles = {
            "资讯", "价格"
    };

    @BindView(R.id.imb_back)
    AppCompatImageButton imbBack;
    @BindView(R.id.tab_layout_article_price)
    TabLayout tabList;
    @BindView(R.id.vp_article_price)
    ViewPager vpRankList;
    @BindView(R.id.tv_text1)
    AppCompatTextView tvText1;
    @BindView(R.id.imb_help)
    AppCompatImageButton imbHelp;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Holds the article and price fragments in tab order; the pager adapter returns these same
     * instances.
     */
    private Fragment[] fragments;

    public static ConcernFragment newInstance() {
        Bundle args = new Bundle();
        ConcernFragment fragment = new ConcernFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_concern;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initHeader();
        // These placeholder tabs are replaced when setupWithViewPager repopulates the tabs from
        // the adapter.
        tabList.addTab(tabList.newTab());
        tabList.addTab(tabList.newTab());
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either list.
        vpRankList.setOffscreenPageLimit(2);
        setupFragments();
    }

    private void initHeader() {

        // The back button is repurposed as a customer-service icon, and its click opens the
        // contact dialog.
        imbBack.setImageResource(R.drawable.kefu);
        tvTitle.setText("我的关注");
        imbHelp.setVisibility(View.VISIBLE);
    }

    private void setupFragments() {
        fragments = new Fragment[]{
                ConcernArticleFragment.newInstance(),
                ConcernPriceFragment.newInstance()
        };
    }

    @Override
    public void requestData(int flag) {

    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Attached on lazy load rather than in setup, and it uses the child fragment manager
        // because the pages are nested fragments.
        vpRankList.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // getTabAt can return null if the tabs were not built. The NullPointerException is caught
        // and only printed.
        try {
            tabList.setupWithViewPager(vpRankList);
            tabList.getTabAt(0).setText("资讯");
            tabList.getTabAt(1).setText("价格");
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @OnClick({R.id.imb_back, R.id.imb_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                // Fast repeat taps are ignored. The stored admin phone and name are shown when
                // both exist, otherwise the generic contact entry with the fixed number.
                if(Tools.isNotFastClick()) {
                    String phone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
                    String name = KvUtils.getString(mContext, "SP_ADMIN_NAME");
                    if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(name)) {
                        Tools.showContactDialog(mContext, "联系客服", "", "400-000-0000");
                    } else {
                        Tools.showContactDialog(mContext, "我的客服专员", name + "  ", phone);
                    }
                }
                break;
            case R.id.imb_help:
                // Outside touches do not dismiss the popup, so the close icon is the way out. The
                // help image depends on the current page: page 0 shows the articles help, any
                // other page the price help.
                final EasyPopup popup = EasyPopup.create().setContentView(mActivity, R.layout.help_popup)
                        .setAnimationStyle(R.style.RightPopAnim)
                        .setFocusAndOutsideEnable(false)
                        .setBackgroundDimEnable(true)
                        .apply();
                ImageView ivImg = popup.findViewById(R.id.iv_help_img);
                ImageView ivClose = popup.findViewById(R.id.iv_help_close);
                if (vpRankList.getCurrentItem() == 0) {
                    ivImg.setImageResource(R.drawable.help_zixun);
                } else {
                    ivImg.setImageResource(R.drawable.help_price);
                }
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popup.dismiss();
                    }
                });
                popup.showAtLocation(imbHelp, Gravity.CENTER,0,0);
                break;
        }
    }
}
