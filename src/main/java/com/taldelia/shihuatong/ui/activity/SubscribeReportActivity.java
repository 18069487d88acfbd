package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.SubscribedReportHeaderModel;
import com.taldelia.shihuatong.presenter.ISubscribeReportView;
import com.taldelia.shihuatong.presenter.SubscribeReportPresenter;
import com.taldelia.shihuatong.ui.fragment.SubscribeReportListFragment;
import com.taldelia.shihuatong.utils.Tools;

import java.util.List;

/**
 * A product's reports: one tab per report kind the server lists for "PRODUCT_ID", each a report
 * list that shows its own "not activated" hint when the kind has no right.
 */
@CreatePresenter(presenter = SubscribeReportPresenter.class)
public class SubscribeReportActivity extends BaseMvpActivity<SubscribeReportPresenter> implements ISubscribeReportView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    @PresenterVariable
    private SubscribeReportPresenter presenter;
    private String productId;
    private String channelName;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            productId = extras.getString("PRODUCT_ID");
            channelName = extras.getString("CHANNEL_NAME");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_subscribe_report;
    }

    @Override
    protected View getLoadingTargetView() {
        return vp;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText(channelName);
        requestData(0);
    }

    @Override
    public void requestData(int type) {
        presenter.getReportListHeader(productId);
    }

    @Override
    public void getReportListHeader(final List<SubscribedReportHeaderModel> headers) {
        if (Tools.isEmpty(headers)) {
            showEmpty();
            return;
        }
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return SubscribeReportListFragment.newInstance(channelName, headers.get(position));
            }

            @Override
            public int getCount() {
                return headers.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return headers.get(position).getName();
            }
        });
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    public void getArticle(ArticleModel articleModel) {
    }

    @OnClick(R.id.imb_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imb_back) {
            finish();
        }
    }
}
