package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.ArticleCategory;
import com.taldelia.shihuatong.ui.fragment.ColumnSortFragment;
import com.taldelia.shihuatong.ui.fragment.ReadSettingFragment;

import java.util.ArrayList;

/**
 * A product's reading settings: the column layout and info style (阅读设置) and the order of its
 * columns (栏目管理). Extras: "data" (the columns), "parentId" (the product) and "channelName".
 */
public class SubscribeReadSettingActivity extends BaseMvpActivity {

    private static final String[] TITLES = {"阅读设置", "栏目管理"};

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    private ArrayList<ArticleCategory> categories;
    private String parentId;
    private String channelName;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            categories = extras.getParcelableArrayList("data");
            parentId = extras.getString("parentId");
            channelName = extras.getString("channelName");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_subscribe_read_setting;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText(TITLES[0]);
        final Fragment[] fragments = {
                ReadSettingFragment.newInstance(),
                ColumnSortFragment.newInstance(categories != null ? categories : new ArrayList<ArticleCategory>(), parentId, channelName)
        };
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    public void requestData(int type) {
    }

    @OnClick(R.id.imb_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imb_back) {
            finish();
        }
    }
}
