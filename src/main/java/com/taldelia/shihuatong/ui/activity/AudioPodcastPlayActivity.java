/*
 * Plays one podcast episode through the shared MusicPlayer and mirrors the player's state on
 * screen. During setup the activity reads programId and audioId from the extras and checks whether
 * that audio is already the player's current one. It then asks the presenter for the episode
 * detail and for the program's episode list. The detail reply fills the texts and cover and
 * connects the player, whose callbacks start playback, set the duration and swap the play icon.
 * Progress arrives as EventBus events between onStart and onDestroy, and the flags playerReady,
 * isCurrentAudio and userSeeking decide whether a tap acts or only shows a buffering or failure
 * toast.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.AudioDetailModel;
import com.taldelia.shihuatong.model.AudioModel;
import com.taldelia.shihuatong.model.AudioProgramInfoModel;
import com.taldelia.shihuatong.model.EBUpdateMusicProgress;
import com.taldelia.shihuatong.presenter.AudioPodcastPresenter;
import com.taldelia.shihuatong.presenter.IAudioPodcastView;
import com.taldelia.shihuatong.ui.fragment.ShareAudioFragment;
import com.taldelia.shihuatong.ui.view.BottomAudioPlayListPopup;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.ImageLoaderUtils;
import com.taldelia.shihuatong.utils.MusicPlayer;
import com.taldelia.shihuatong.utils.Tools;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * CreatePresenter names AudioPodcastPresenter as this screen's presenter; the field marked
 * PresenterVariable is never assigned in this class yet is called in initViewsAndEvents, so it
 * must be filled before setup runs.
 */
@CreatePresenter(presenter = AudioPodcastPresenter.class)
public class AudioPodcastPlayActivity extends BaseMvpActivity implements IAudioPodcastView {

    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.iv_transform)
    ImageView ivTransform;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.csl_title)
    ConstraintLayout cslTitle;
    @BindView(R.id.cv_picture)
    CardView cvPicture;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_audio_name)
    FontTextView tvAudioName;
    @BindView(R.id.tv_program_name)
    FontTextView tvProgramName;
    @BindView(R.id.tv_song_elapsed_time)
    FontTextView tvSongElapsedTime;
    @BindView(R.id.tv_song_duration)
    FontTextView tvSongDuration;
    @BindView(R.id.sb_song_progress)
    SeekBar sbSongProgress;
    @BindView(R.id.iv_audio_back)
    ImageView ivAudioBack;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    @BindView(R.id.iv_audio_forward)
    ImageView ivAudioForward;
    @BindView(R.id.ll_play_list)
    LinearLayout llPlayList;
    @PresenterVariable
    private AudioPodcastPresenter presenter;
    /**
     * Built on the first play-list tap and reused afterwards; it is null until then, so every
     * callback that refreshes it checks for null first.
     */
    private BottomAudioPlayListPopup playListPopup;
    /**
     * Stays null until the presenter returns a model with a non-null list; while it is null or
     * empty the play-list tap does nothing.
     */
    private List<AudioModel.AudioBean> audioList;
    /**
     * Time in ms of the last overlay-permission request; its starting value of 0 lets the first
     * request through.
     */
    private long lastOverlayRequestTime;
    /**
     * Track length in ms, taken from the player's stored detail or from metadata; the seek bar
     * uses it to turn its percentage into a position.
     */
    private long duration;
    /**
     * True once metadata has arrived or the opened audio was already current; while false, seek,
     * back, forward and non-current play only show a toast.
     */
    private boolean playerReady = false;
    /**
     * True when the opened audio was already the player's current one; it is sent as loadandplay
     * on connect and cleared once metadata arrives.
     */
    private boolean isCurrentAudio = false;
    /**
     * Set while the finger is on the bar so that progress events don't move the thumb under it.
     */
    private boolean userSeeking = false;
    /**
     * Last detail accepted from the presenter; share does nothing while it is null.
     */
    private AudioDetailModel audioDetail;
    /**
     * Both ids stay 0 when the extras lack them; audioId changes when another episode is picked
     * from the list.
     */
    private int programId;
    private int audioId;

    @Override
    protected int getContentView() {
        return R.layout.activity_audio_podcast_play;
    }

    @Override
    protected void initViewsAndEvents() {
        // Resets the immersion bar settings, then sets light status bar icons and a white
        // navigation bar, and turns off fitting the content to the system windows.
        ImmersionBar.with(this).reset().fitsSystemWindows(false).statusBarDarkFont(false).fullScreen(false).navigationBarColor(android.R.color.white).init();
        sbSongProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the label here; progress events already set the text
                // themselves before they call setProgress.
                if (fromUser) {
                    // progress is a percentage of the total duration
                    int positionMs = (int) ((progress * duration) / 100);
                    // Example: progress 40 with a duration of 200000 ms gives 80000 ms, shown as
                    // 01:20.
                    updateElapsedTime(positionMs);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userSeeking = false;
                // Before the player is ready a drag is undone: the thumb goes back to 0, and the
                // toast reports failure in the error state or buffering otherwise.
                if (!playerReady) {
                    seekBar.setProgress(0);
                    if (MusicPlayer.getInstance().getPlaybackState() != null && MusicPlayer.getInstance().getPlaybackState().getState() == PlaybackState.STATE_ERROR) {
                        ToastUtil.showDefaultToast(mContext, "播放失败");
                    } else {
                        ToastUtil.showDefaultToast(mContext, "缓冲中...");
                    }
                    return;
                }
                // The bar's raw progress value is sent under "position" with the seek2Pos custom
                // action; nothing is sent when there is no media controller.
                Bundle b = new Bundle();
                int position = seekBar.getProgress();
                b.putInt("position", position);
                if (MusicPlayer.getInstance().getMediaController() != null) {
                    MusicPlayer.getInstance().getMediaController().getTransportControls().sendCustomAction("seek2Pos", b);
                }
            }
        });
        // Posted so that it runs after the first layout. The card is made square: a 1080 px wide
        // screen gives 1080*250/414 = 652 px per side. The cast requires that the card's parent is
        // a LinearLayout.
        cvPicture.post(new Runnable() {
            @Override
            public void run() {
                int w = ScreenUtils.getScreenWidth() * 250 / 414;
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cvPicture.getLayoutParams();
                lp.width = w;
                lp.height = w;
                cvPicture.requestLayout();
            }
        });
        // Order matters: refreshPlayState sets isCurrentAudio and playerReady before the detail
        // request, and the reply reads isCurrentAudio when it connects.
        refreshPlayState();
        presenter.getAudioDetail(programId, audioId);
        presenter.getAudioList(programId);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With null extras both ids keep their default of 0.
        if (extras != null) {
            programId = extras.getInt("programId");
            audioId = extras.getInt("audioId");
        }
    }

    /**
     * Left empty: this screen loads through the presenter calls in initViewsAndEvents, not by
     * page.
     */
    @Override
    public void requestData(int page) {

    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_audio_back, R.id.iv_audio_play, R.id.iv_audio_forward, R.id.ll_play_list})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Leaving while the audio is playing or paused hands it to the floating window
                // before finishing; in any other state the screen just closes.
                if (MusicPlayer.getInstance().getPlaybackState() != null && (MusicPlayer.getInstance().getPlaybackState().getState() == PlaybackState.STATE_PLAYING || MusicPlayer.getInstance().getPlaybackState().getState() == PlaybackState.STATE_PAUSED)) {
                    MusicPlayer.getInstance().showFloatWindow(mContext);
                }
                finish();
                break;
            case R.id.iv_share:
                if (audioDetail != null) {
                    ShareAudioFragment.newInstance(audioDetail).show(getSupportFragmentManager(), "ShareAudioFragment");
                }
                break;
            case R.id.iv_audio_back:
                // The error state is checked before readiness, so a failed load reports failure
                // rather than buffering.
                if (MusicPlayer.getInstance().getPlaybackState() != null && MusicPlayer.getInstance().getPlaybackState().getState() == PlaybackState.STATE_ERROR) {
                    ToastUtil.showDefaultToast(mContext, "播放失败");
                    return;
                }
                if (!playerReady) {
                    ToastUtil.showDefaultToast(mContext, "缓冲中...");
                    return;
                }
                if (MusicPlayer.getInstance().getMediaController() != null) {
                    MusicPlayer.getInstance().getMediaController().getTransportControls().sendCustomAction("back", null);
                }
                break;
            // There is no readiness check here; togglePlayPause makes it itself for a non-current
            // audio.
            case R.id.iv_audio_play:
                if (MusicPlayer.getInstance().getPlaybackState() != null && MusicPlayer.getInstance().getPlaybackState().getState() == PlaybackState.STATE_ERROR) {
                    ToastUtil.showDefaultToast(mContext, "播放失败");
                    return;
                }
                togglePlayPause();
                break;
            case R.id.iv_audio_forward:
                if (MusicPlayer.getInstance().getPlaybackState() != null && MusicPlayer.getInstance().getPlaybackState().getState() == PlaybackState.STATE_ERROR) {
                    ToastUtil.showDefaultToast(mContext, "播放失败");
                    return;
                }
                if (!playerReady) {
                    ToastUtil.showDefaultToast(mContext, "缓冲中...");
                    return;
                }
                if (MusicPlayer.getInstance().getMediaController() != null) {
                    MusicPlayer.getInstance().getMediaController().getTransportControls().sendCustomAction("forward", null);
                }
                break;
            case R.id.ll_play_list:
                if (Tools.isEmpty(audioList)) {
                    return;
                }
                // The popup is built once, with the list present on the first tap. Later taps
                // reuse it, and it is refreshed through refreshAdapter when the player connects or
                // errors.
                if (playListPopup == null) {
                    playListPopup = new BottomAudioPlayListPopup(mContext, audioList, new BottomAudioPlayListPopup.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, AudioModel.AudioBean audioBean) {
                            // Picking the episode already playing does nothing. Otherwise the
                            // screen goes back to not ready, clears the player's stored detail,
                            // and zeroes the time and the bar before it asks for the new detail,
                            // whose reply reconnects the player.
                            if (audioBean.getId() != MusicPlayer.getInstance().getCurrentAudioId()) {
                                playerReady = false;
                                MusicPlayer.getInstance().setAudioDetailModel(null);
                                updateElapsedTime(0);
                                sbSongProgress.setProgress(0);
                                audioId = audioBean.getId();
                                presenter.getAudioDetail(programId, audioId);
                            }
                        }
                    });
                }
                // A new XPopup wrapper is built on each tap around the same popup instance.
                new XPopup.Builder(mContext).asCustom(playListPopup).show();
                break;
        }

    }


    @Override
    public void getAudioList(AudioModel model) {
        // A null model or a null list leaves any earlier list in place.
        if (model != null && model.getAudioList() != null) {
            audioList = model.getAudioList();
        }
    }

    @Override
    public void getAudioDetail(AudioDetailModel model) {
        // Ignored when the model or its details are null, so the texts, cover and player keep the
        // previous episode.
        if (model != null && model.getAudioDetails() != null) {
            audioDetail = model;
            String audioUrl = audioDetail.getAudioDetails().getAudioUrl();
            tvAudioName.setText(audioDetail.getAudioDetails().getAudioName());
            // With no program info the URL stays empty, and loadCoverImage then falls back to the
            // default drawable.
            String picUrl = "";
            if (audioDetail.getProgramInfo() != null) {
                tvProgramName.setText(audioDetail.getProgramInfo().getProgramName());
                picUrl = audioDetail.getProgramInfo().getProgramImage();
            }
            loadCoverImage(picUrl);
            // Without an audio URL only the texts and cover change; the player is not touched.
            if (!StringUtils.isEmpty(audioUrl)) {
                // When the player still holds a detail, its position and duration are copied so
                // the bar shows where playback is before any event arrives: 30000 of 120000 ms
                // gives progress 25. A pick from the list cleared the detail first, so it skips
                // this step.
                AudioDetailModel playModel = MusicPlayer.getInstance().getAudioDetailModel();
                if (playModel != null) {
                    audioDetail.setCurrentPlayPosition(playModel.getCurrentPlayPosition());
                    audioDetail.setPlayDuration(playModel.getPlayDuration());
                    duration = audioDetail.getPlayDuration();
                    updateElapsedTime(audioDetail.getCurrentPlayPosition());
                    updateDurationText(audioDetail.getPlayDuration());
                    // The zero check keeps the progress division from dividing by zero.
                    if (audioDetail.getPlayDuration() > 0) {
                        int progress = audioDetail.getCurrentPlayPosition() * 100 / audioDetail.getPlayDuration();
                        sbSongProgress.setProgress(progress);
                    }
                }
                playAudio(picUrl, audioUrl, audioDetail.getAudioDetails().getId(), audioDetail.getAudioDetails().getAudioName());
            }
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; the floating window is then shown when
        // playback is playing or paused, as on the back icon.
        super.onBackPressed();
        if (MusicPlayer.getInstance().getPlaybackState() != null && (MusicPlayer.getInstance().getPlaybackState().getState() == PlaybackState.STATE_PLAYING
                || MusicPlayer.getInstance().getPlaybackState().getState() == PlaybackState.STATE_PAUSED)) {
            MusicPlayer.getInstance().showFloatWindow(mContext);
        }
    }

    /**
     * Runs on the main thread so it can touch the views; it is ignored while the user drags and
     * after unbind has nulled sbSongProgress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProgress(EBUpdateMusicProgress ebUpdateMusicProgress) {
        if (!userSeeking && sbSongProgress != null) {
            updateElapsedTime(ebUpdateMusicProgress.getCurrentPosition());
            // A zero duration still updates the time text but leaves the bar where it is.
            if (ebUpdateMusicProgress.getDuration() > 0) {
                int progress = ebUpdateMusicProgress.getCurrentPosition() * 100 / ebUpdateMusicProgress.getDuration();
                sbSongProgress.setProgress(progress);
            }
        }
    }

    @Override
    protected void onStart() {
        // The isRegistered check stops a second registration when onStart runs again after a stop,
        // because unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Runs once during setup, before the detail request, to decide whether the opened audio is
     * already loaded in the player.
     */
    private void refreshPlayState() {
        AudioDetailModel model = MusicPlayer.getInstance().getAudioDetailModel();
        // When the stored detail has type 0, the player is stopped and released before the
        // current-id comparison.
        if (model != null && model.getType() == 0) {
            MusicPlayer.getInstance().stop();
            MusicPlayer.getInstance().release();
        }
        // On a match the screen is ready at once and the icon follows the live state; otherwise it
        // waits for metadata and shows the play icon.
        if (audioId == MusicPlayer.getInstance().getCurrentAudioId()) {
            isCurrentAudio = true;
            playerReady = true;
            if (MusicPlayer.getInstance().getPlaybackState() != null) {
                ivAudioPlay.setImageResource(MusicPlayer.getInstance().getPlaybackState().getState() == PlaybackState.STATE_PLAYING ? R.drawable.icon_audio_pause_white : R.drawable.icon_audio_play_white);
            }
        } else {
            isCurrentAudio = false;
            ivAudioPlay.setImageResource(R.drawable.icon_audio_play_white);
        }
        // The floating window is hidden while this screen is open; both back paths show it again.
        MusicPlayer.getInstance().hideFloatWindow();
    }

    /**
     * Loads the cover into the card and a blurred copy into the background; an empty URL puts the
     * default drawable in both.
     */
    private void loadCoverImage(String url) {
        if (!StringUtils.isEmpty(url)) {
            ImageLoaderUtils.loadImage(mContext, url, ivPicture);
            Glide.with(mContext).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(23, 10))).into(ivTransform);
        } else {
            ivPicture.setImageResource(R.drawable.icon_audio_float_pic_default);
            Glide.with(mContext).load(R.drawable.icon_audio_float_pic_default).apply(RequestOptions.bitmapTransform(new BlurTransformation(23, 10))).into(ivTransform);
        }
    }

    /**
     * Connects the player for audioId and drives playback from its callbacks: onConnected sends
     * the URL, title and cover, onMetadataChanged marks the screen ready and starts playback if it
     * isn't already playing, and onPlaybackStateChanged keeps the icon in step.
     */
    private void playAudio(final String picUrl, final String audioUrl, int audioId, final String audioName) {
        MusicPlayer.getInstance().connect(mContext, audioId, new MusicPlayer.ConnCallback() {

            @Override
            public void onConnected() {
                // The detail is stored in the player before playback starts, so
                // getAudioDetailModel and the list highlight match the new track.
                if (audioDetail != null) {
                    MusicPlayer.getInstance().setAudioDetailModel(audioDetail);
                }
                if (playListPopup != null) {
                    playListPopup.refreshAdapter();
                }
                // The bundle carries what is played; loadandplay passes isCurrentAudio, which
                // tells the player whether this audio was already its current one.
                Bundle b = new Bundle();
                b.putString("url", audioUrl);
                b.putString("title", audioName);
                b.putString("picUrl", picUrl);
//                在onConnected加载缓冲控制
                b.putBoolean("loadandplay", isCurrentAudio);
                if (MusicPlayer.getInstance().getMediaController() != null) {
                    MusicPlayer.getInstance().getMediaController().getTransportControls().playFromMediaId("mediaId", b);
                }
            }

            @Override
            public void onMetadataChanged(MediaMetadata metadata) {
                // METADATA_KEY_DURATION is in ms, the same unit the time labels and the seek
                // conversion expect.
                duration = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION);
                if (audioDetail != null) {
                    audioDetail.setPlayDuration((int) duration);
                    MusicPlayer.getInstance().setAudioDetailModel(audioDetail);
                }
                updateDurationText((int) duration);
                // Metadata marks the track ready, and isCurrentAudio is cleared so that later play
                // taps take the branch of togglePlayPause that checks readiness.
                playerReady = true;
                isCurrentAudio = false;
                // If the audio isn't playing, the overlay settings screen is opened first, at most
                // once a second and only on Android 6.0 or later when drawing over other apps
                // isn't allowed; togglePlayPause then takes the non-current branch and calls play.
                if (MusicPlayer.getInstance().getPlaybackState() != null && MusicPlayer.getInstance().getPlaybackState().getState() != PlaybackState.STATE_PLAYING) {
                    long nowTime = System.currentTimeMillis();
                    // ask for the overlay permission at most once per second
                    if (nowTime - lastOverlayRequestTime >= 1000 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(mContext)) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()));
                            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                            startActivity(intent);
                            lastOverlayRequestTime = nowTime;
                        }
                    }
                    togglePlayPause();
                }
            }

            @Override
            public void onPlaybackStateChanged(PlaybackState state) {
                // On error the open list is refreshed; any state other than playing shows the play
                // icon.
                if (state.getState() == PlaybackState.STATE_ERROR && playListPopup != null) {
                    playListPopup.refreshAdapter();
                }
                if (state.getState() == PlaybackState.STATE_PLAYING) {
                    ivAudioPlay.setImageResource(R.drawable.icon_audio_pause_white);
                } else {
                    ivAudioPlay.setImageResource(R.drawable.icon_audio_play_white);
                }
            }
        });
    }

    /**
     * For the current audio it toggles at once and sets the icon from the state read straight
     * after the command; for any other audio it needs playerReady and leaves the icon to
     * onPlaybackStateChanged. With no controller or no state nothing happens.
     */
    private void togglePlayPause() {
        if (isCurrentAudio) {
            if (MusicPlayer.getInstance().getMediaController() != null) {
                if (MusicPlayer.getInstance().getPlaybackState() != null) {
                    if (MusicPlayer.getInstance().getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                        MusicPlayer.getInstance().getMediaController().getTransportControls().pause();
                    } else {
                        MusicPlayer.getInstance().getMediaController().getTransportControls().play();
                    }
                    ivAudioPlay.setImageResource(MusicPlayer.getInstance().getPlaybackState().getState() == PlaybackState.STATE_PLAYING ? R.drawable.icon_audio_pause_white : R.drawable.icon_audio_play_white);
                }
            }
        } else {
            if (!playerReady) {
                ToastUtil.showDefaultToast(mContext, "缓冲中...");
                return;
            }
            if (MusicPlayer.getInstance().getMediaController() != null) {
                if (MusicPlayer.getInstance().getPlaybackState() != null) {
                    if (MusicPlayer.getInstance().getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                        MusicPlayer.getInstance().getMediaController().getTransportControls().pause();
                    } else {
                        MusicPlayer.getInstance().getMediaController().getTransportControls().play();
                    }
                }
            }
        }
    }

    /**
     * Turns ms into mm:ss: 125000 ms is 125 s, shown as 02:05. Minutes don't roll over into hours,
     * so 6000000 ms shows as 100:00.
     */
    private void updateElapsedTime(int elapsedTime) {
        int s = elapsedTime / 1000;
        String elapsedSeconds = formatTime(s / 60) + ":" + formatTime(s % 60);
        tvSongElapsedTime.setText(elapsedSeconds);
    }

    /**
     * Uses the same mm:ss format as the elapsed time, applied to the total length.
     */
    private void updateDurationText(int duration) {
        int s = duration / 1000;
        String li_second = formatTime(s / 60) + ":" + formatTime(s % 60);
        tvSongDuration.setText(li_second);
    }

    /**
     * Values below 10 get one leading zero, so 7 becomes 07 and 12 stays 12; a negative value gets
     * one too, so -5 becomes 0-5.
     */
    private String formatTime(int i) {
        String retStr = "";
        if (i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * @return 页面id
     */
    @Override
    public String getPageId() {
        return "103004003";
    }

    /**
     * @return 页面名称
     */
    @Override
    public String getPageName() {
        return "播客播放详情";
    }

    /**
     * @return 页面类型
     */
    @Override
    public String getPageType() {
        return "118";
    }

    /**
     * @return 页面对象id
     */
    @Override
    public String getObjectId() {
        // Reports the current audioId, which changes after another episode is picked from the
        // list.
        return audioId + "";
    }

    /**
     * Left empty: program info replies are ignored on this screen.
     */
    @Override
    public void getAudioProgramInfo(AudioProgramInfoModel model) {

    }

    /**
     * 列表的加载动画控制
     */
    @Override
    protected View getLoadingTargetView() {
        // Returning null gives the base class no target view for that animation.
        return null;
    }
}
