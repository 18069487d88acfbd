/*
 * Shows a titled screen whose refresh layout holds only an empty-state message and image. It loads
 * no data, and the back button closes it.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataMyCollectActivity extends BaseMvpActivity {
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout srl;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_data_collect;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvTitle.setText("数据收藏");
        // Shown at once because requestData fetches nothing, and no call replaces this state.
        showEmpty("暂无信息内容", R.drawable.iv_no_collection_noraml);
    }

    @Override
    protected View getLoadingTargetView() {
        // The refresh layout is the view handed to the base class as the loading target.
        return srl;
    }

    @Override
    public void requestData(int type) {

    }

    @OnClick(R.id.imb_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imb_back){
            finish();
        }
    }
}
