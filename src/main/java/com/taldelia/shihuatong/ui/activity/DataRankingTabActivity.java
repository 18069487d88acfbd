/*
 * Shows one ranking category. It picks a title from the type extra and places a
 * DataRankingTitleFragment built from the same type into fl_content. type carries the value from
 * getBundleExtras to initViewsAndEvents.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.ui.fragment.DataRankingTitleFragment;

/**
 * 数据排行：DataProductTreeActivity 的排行入口，按 type 展示一类排行（来源 2：独立页面，可下拉刷新）
 */
public class DataRankingTabActivity extends BaseMvpActivity {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    /**
     * Starts empty so the switch below never sees null. getString with a default keeps it non-null
     * as well, since Bundle returns the default for a missing or null value.
     */
    private String type = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_data_ranking_tab;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getString("type", "");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // An unrecognised or empty type, for example "", gets the generic title, while the
        // fragment still receives the raw value.
        switch (type) {
            case "capacity":
                tvTitle.setText("产能排行");
                break;
            case "output":
                tvTitle.setText("产量排行");
                break;
            case "industry_concentration":
                tvTitle.setText("产业集中度排行");
                break;
            case "import_volume":
                tvTitle.setText("进口量排行");
                break;
            case "export_volume":
                tvTitle.setText("出口量排行");
                break;
            case "demand":
                tvTitle.setText("表观消费量排行");
                break;
            case "costAndProfit":
                tvTitle.setText("成本利润排行");
                break;
            default:
                tvTitle.setText("数据排行");
                break;
        }
        // replace swaps out whatever fragment fl_content already holds instead of stacking a
        // second one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, DataRankingTitleFragment.newInstance(type, 2))
                .commit();
    }

    @Override
    public void requestData(int requestCode) {
    }

    @OnClick(R.id.imb_back)
    public void onClick(View view) {
        finish();
    }
}
