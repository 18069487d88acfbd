/*
 * Lists the audio episodes of one program, whose id arrives in the arguments bundle from
 * newInstance. lazyLoadData asks the presenter for the list, and getAudioList fills the adapter or
 * shows an empty view. Tapping an episode opens the player with the program and episode ids. The
 * fragment subscribes to EventBus from onStart until onDestroy and redraws the list on each
 * EBUpdateAudioList event and on each resume.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.AudioDetailModel;
import com.taldelia.shihuatong.model.AudioModel;
import com.taldelia.shihuatong.model.AudioProgramInfoModel;
import com.taldelia.shihuatong.model.EBUpdateAudioList;
import com.taldelia.shihuatong.presenter.AudioPodcastPresenter;
import com.taldelia.shihuatong.presenter.IAudioPodcastView;
import com.taldelia.shihuatong.ui.activity.AudioPodcastPlayActivity;
import com.taldelia.shihuatong.ui.adapter.AudioPodcastAdapter;
import com.taldelia.shihuatong.utils.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = {AudioPodcastPresenter.class})
public class AudioPodcastListFragment extends BaseMvpFragment implements IAudioPodcastView {
  @BindView(R.id.rv)
  RecyclerView rv;
  @PresenterVariable
  private AudioPodcastPresenter presenter;
  private AudioPodcastAdapter adapter;
  // Stays 0 when the fragment has no arguments.
  private int programId;

  public static AudioPodcastListFragment newInstance(int id) {
    Bundle args = new Bundle();
    args.putInt("programId", id);
    AudioPodcastListFragment fragment = new AudioPodcastListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected View getLoadingTargetView() {
    return rv;
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_audio_podcast_list;
  }

  @Override
  protected void initViewsAndEvents() {
    if (null != getArguments()) {
      programId = getArguments().getInt("programId");
    }

    adapter = new AudioPodcastAdapter();
    rv.setLayoutManager(new LinearLayoutManager(getContext()));
    rv.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Guards against a position with no item before its id is read.
        AudioModel.AudioBean item = (AudioModel.AudioBean) baseQuickAdapter.getItem(i);
        if (null == item){
          return;
        }
        // Throttles repeated taps so the player is not opened twice.
        if (Tools.isNotFastClick()){
          Bundle bundle = new Bundle();
          bundle.putInt("programId",programId);
          bundle.putInt("audioId",item.getId());
          readyGo(AudioPodcastPlayActivity.class,bundle);
        }
      }
    });
  }

  @Override
  public void requestData(int type) {
    // Only request type 0 loads; other types are ignored.
    if (type == 0) {
      presenter.getAudioList(programId);
    }
  }

  @Override
  protected void lazyLoadData() {
    requestData(0);
  }

  @Override
  public void onResume() {
    super.onResume();
    // adapter is created in initViewsAndEvents, so it can still be null on an early resume.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }
  @Override
  public void onStart() {
    super.onStart();
    // onStart runs each time the fragment becomes visible; the check prevents EventBus from
    // throwing on a second register.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering only here keeps the fragment subscribed while it is stopped but not destroyed.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * 刷新当前列表记录
   */
  @Subscribe(threadMode = ThreadMode.MAIN )
  public void updateAudioList(EBUpdateAudioList eb){
    if (null != adapter){
      adapter.notifyDataSetChanged();
    }
  }
  @Override
  public void getAudioList(AudioModel audioModel) {
    // A null model is ignored and leaves the current rows; an empty list clears the rows and shows
    // the empty view.
    if (null != audioModel){
      if (!Tools.isEmpty(audioModel.getAudioList())) {
        adapter.setNewData(audioModel.getAudioList());
      }else {
        adapter.setNewData(null);
        adapter.setEmptyView(Tools.getEmptyView(mContext));
      }
    }
  }

  @Override
  public void getAudioDetail(AudioDetailModel model) {

  }

  @Override
  public void getAudioProgramInfo(AudioProgramInfoModel model) {

  }

  @Override
  public String getPageType() {
    return "103";
  }

  @Override
  public String getPageName() {
    return "播客列表";
  }

  @Override
  public String getPageId() {
    return "103004001";
  }

  @Override
  public String getPageLevel() {
    return "1";
  }
}
