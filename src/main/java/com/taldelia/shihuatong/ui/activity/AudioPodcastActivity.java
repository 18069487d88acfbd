/*
 * Shows one audio program: a header image, the program name and description, and a two-page pager
 * with the episode list and the program details. getBundleExtras stores programId.
 * initViewsAndEvents styles the system bars and asks the presenter for the program info. The
 * presenter's answer arrives in getAudioProgramInfo, which builds the pager and tabs and fills the
 * header, so nothing below the header appears until a non-null program arrives. The tab callbacks
 * recolor the labels of the newly selected and deselected tabs.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.AudioDetailModel;
import com.taldelia.shihuatong.model.AudioModel;
import com.taldelia.shihuatong.model.AudioProgramInfoModel;
import com.taldelia.shihuatong.presenter.AudioPodcastPresenter;
import com.taldelia.shihuatong.presenter.IAudioPodcastView;
import com.taldelia.shihuatong.ui.fragment.AudioPodcastListFragment;
import com.taldelia.shihuatong.ui.fragment.AudioPodcastProgramFragment;
import com.taldelia.shihuatong.ui.view.IndicatorDrawable;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.ImageLoaderUtils;

import java.util.Arrays;
import java.util.List;

@CreatePresenter(presenter = {AudioPodcastPresenter.class})
public class AudioPodcastActivity extends BaseMvpActivity implements TabLayout.OnTabSelectedListener, IAudioPodcastView {
    @BindView(R.id.fl_iv_picture)
    FrameLayout flIvPicture;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.pager)
    ViewPager mPager;
    @PresenterVariable
    private AudioPodcastPresenter mPresenter;
    @BindView(R.id.tab_layout)
    TabLayout mTableLayout;
    // Index 0 is the episode list and 1 is the details page; the list size sets both the adapter
    // count and the offscreen page limit.
    private List<String> pageTitles = Arrays.asList("音频列表", "节目详情");
    // Set before the adapter is created, so that page 1 can read the program description from it.
    private AudioProgramInfoModel programInfo;
    // Stays 0 when no bundle is given, and Bundle.getInt also returns 0 when the key is missing.
    private int programId;
    @BindView(R.id.tv_program_description)
    FontTextView tvProgramDescription;
    @BindView(R.id.tv_program_name)
    FontTextView tvProgramName;

    @Override
    protected int getContentView() {
        return R.layout.activity_audio_podcast;
    }

    @Override
    protected void initViewsAndEvents() {
        // Resets any earlier ImmersionBar settings, draws the content without fitting system
        // windows, and uses dark status bar icons.
        ImmersionBar.with(this).reset().fitsSystemWindows(false).statusBarDarkFont(true).fullScreen(false).navigationBarColor(17170443).init();
        // Clips the program image to the outline of the frame's background.
        this.flIvPicture.setClipToOutline(true);
        requestData(0);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        if (bundle != null) {
            this.programId = bundle.getInt("programId");
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return this.llContainer;
    }

    @OnClick({R.id.iv_back})
    public void OnClickView(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void requestData(int i) {
        // Only request code 0 does anything; it starts the program info request, whose result
        // comes back through getAudioProgramInfo.
        if (i == 0) {
            this.mPresenter.getAudioProgramInfo(this.programId);
        }
    }

    private void initTabs() {
        this.mTableLayout.setSelectedTabIndicator(new IndicatorDrawable(this.mContext));
        FontManager.getInstance().applyTabFont(2, this.mTableLayout);
        // Highlight the label of the first tab
        AppCompatTextView firstTabText = (AppCompatTextView) ((ViewGroup) ((ViewGroup) this.mTableLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
        firstTabText.setTextColor(getResources().getColor(R.color.brand_color));
        firstTabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        this.mTableLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Uses the same internal path as initTabs: child 0 of the TabLayout is the strip, the
        // child at the tab position is the tab view, and child 1 is its label.
        if (tab != null && tab.getText() != null) {
            ((AppCompatTextView) ((ViewGroup) ((ViewGroup) this.mTableLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1)).setTextColor(getResources().getColor(R.color.brand_color));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null && tab.getText() != null) {
            ((AppCompatTextView) ((ViewGroup) ((ViewGroup) this.mTableLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1)).setTextColor(getResources().getColor(R.color.text_color_primary));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void getAudioProgramInfo(AudioProgramInfoModel audioProgramInfoModel) {
        // A null model or a model without a program leaves the pager empty and the header
        // unfilled.
        if (audioProgramInfoModel != null && audioProgramInfoModel.getProgram() != null) {
            this.programInfo = audioProgramInfoModel;
            // programInfo is assigned on the line above, so getItem(1) finds the description once
            // the pager asks for that page.
            this.mPager.setAdapter(new AudioPodcastPagerAdapter(getSupportFragmentManager(), this.pageTitles));
            this.mPager.setOffscreenPageLimit(this.pageTitles.size());
            // Tabs are built from the adapter's titles here, and initTabs must run after this
            // because it reads those tab views.
            this.mTableLayout.setupWithViewPager(this.mPager);
            initTabs();
            // A blank image URL falls back to the bundled default drawable.
            if (!StringUtils.isBlank(audioProgramInfoModel.getProgram().getProgramImage())) {
                ImageLoaderUtils.loadImage(this.mContext, audioProgramInfoModel.getProgram().getProgramImage(), this.ivPicture);
            } else {
                this.ivPicture.setImageResource(R.drawable.icon_audio_float_pic_default);
            }
            this.tvProgramName.setText(audioProgramInfoModel.getProgram().getProgramName());
            this.tvProgramDescription.setText(audioProgramInfoModel.getProgram().getProgramDescription());
        }
    }

    @Override
    public void getAudioList(AudioModel audioModel) {
    }

    @Override
    public void getAudioDetail(AudioDetailModel audioDetailModel) {
    }

    @Override
    public String getPageId() {
        return "103004";
    }

    @Override
    public String getPageName() {
        return "播客";
    }

    @Override
    public String getPageType() {
        return "103";
    }

    private class AudioPodcastPagerAdapter extends FragmentStatePagerAdapter {
        private final List<String> titles;

        public AudioPodcastPagerAdapter(FragmentManager fragmentManager, List<String> list) {
            super(fragmentManager);
            this.titles = list;
        }

        @Override
        public Fragment getItem(int i) {
            // Position 0 gives the episode list for programId and position 1 the details page; any
            // other position returns null, which getCount (two titles) never requests.
            if (i == 0) {
                return AudioPodcastListFragment.newInstance(AudioPodcastActivity.this.programId);
            }
            if (i != 1) {
                return null;
            }
            // The empty-string fallback covers a null programInfo, although the adapter is only
            // created after programInfo is set.
            return AudioPodcastProgramFragment.newInstance(AudioPodcastActivity.this.programInfo != null ? AudioPodcastActivity.this.programInfo.getProgram().getProgramDescription() : "");
        }

        @Override
        public int getCount() {
            return this.titles.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }
    }
}
