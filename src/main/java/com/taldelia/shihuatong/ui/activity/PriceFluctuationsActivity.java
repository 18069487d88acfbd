package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.ui.fragment.PriceFluctuationsFragment;

/**
 * 价格异动: hosts the price-fluctuation topic list that SpecialReportActivity shows as its third
 * tab.
 */
public class PriceFluctuationsActivity extends BaseMvpActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_price_fluctuations;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("价格异动");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, PriceFluctuationsFragment.newInstance())
                .commitAllowingStateLoss();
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
