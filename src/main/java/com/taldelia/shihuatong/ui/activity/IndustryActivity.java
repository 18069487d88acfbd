/*
 * Shows one industry channel: the channel arrives as a parcelable extra, its name becomes the
 * title, and an IndustryFragment for it fills the content frame. getBundleExtras is the only place
 * that sets the channel, so without that extra the screen shows only the back button and an empty
 * frame.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.ui.fragment.IndustryFragment;

public class IndustryActivity extends BaseMvpActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Null until getBundleExtras finds it in the extras.
     */
    private LevelChannelTabsModel.ChannelListBean channel;

    @Override
    protected int getContentView() {
        return R.layout.activity_industry;
    }

    @Override
    protected void initViewsAndEvents() {
        // A missing channel skips both the title and the fragment, so nothing else is shown.
        if (channel != null) {
            tvTitle.setText(channel.getChannelName());
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            // replace removes any fragment already in fl_content, so only this channel's fragment
            // remains.
            fragmentTransaction.replace(R.id.fl_content, IndustryFragment.newInstance(channel));
            try {
                // commitAllowingStateLoss lets the commit run even after state has been saved, and
                // any exception it throws is swallowed, which leaves the frame empty.
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // The extra is read under IndustryFragment.CHANNEL_BEAN_KEY, so callers must store the
            // channel under that key.
            channel = extras.getParcelable(IndustryFragment.CHANNEL_BEAN_KEY);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void requestData(int loadResult) {

    }

    @OnClick(R.id.imb_back)
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.imb_back) {
            finish();
        }
    }
}
