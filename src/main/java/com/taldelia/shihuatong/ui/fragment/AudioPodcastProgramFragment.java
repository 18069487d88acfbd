/*
 * Shows a program's description text, passed in as an argument through newInstance; it loads no
 * data, so requestData and lazyLoadData do nothing and there is no loading target.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class AudioPodcastProgramFragment extends BaseMvpFragment {

  @BindView(R.id.tv_program_description)
  FontTextView tvProgramDescription;
  private String description;

  public static AudioPodcastProgramFragment newInstance(String desc) {
    Bundle args = new Bundle();
    args.putString("description", desc);
    AudioPodcastProgramFragment fragment = new AudioPodcastProgramFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initViewsAndEvents() {

    if (getArguments() != null) {
      description = getArguments().getString("description");
    }
    // A null or empty description leaves the text view as the layout defines it.
    if (!StringUtils.isEmpty(description)){
      tvProgramDescription.setText(description);
    }
  }

  @Override
  public void requestData(int type) {

  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_audio_podcast_program;
  }

  @Override
  protected View getLoadingTargetView() {
    // No loading view, since nothing is fetched.
    return null;
  }

  @Override
  protected void lazyLoadData() {
  }

  @Override
  public String getPageType() {
    return "103";
  }

  @Override
  public String getPageName() {
    return "播客详情";
  }

  @Override
  public String getPageId() {
    return "103004002";
  }

  @Override
  public String getPageLevel() {
    return "1";
  }
}
