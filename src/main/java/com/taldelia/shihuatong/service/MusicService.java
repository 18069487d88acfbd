/*
 * Plays one remote audio stream at a time through a single MediaPlayer behind a MediaSession
 * published by a media browser service, and mirrors its state in a media notification and a
 * floating overlay view. Callers pass url, title and cover through onPlayFromMediaId, which resets
 * the player and prepares it asynchronously; the prepared listener marks it ready and, when asked,
 * starts playback through the session's own transport controls. Every play, pause, stop and seek
 * request ends up in the session callback, which rewrites the shared playbackState field and
 * publishes it to the session. A controller callback rebuilds the notification on each published
 * state. While audio plays, a background loop pushes progress to the overlay, to EventBus
 * subscribers and to the shared MusicPlayer model.
 */
package com.taldelia.shihuatong.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.browse.MediaBrowser;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.media.session.MediaButtonReceiver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.service.BaseMediaBrowserService;
import com.taldelia.shihuatong.model.AudioDetailModel;
import com.taldelia.shihuatong.model.EBUpdateAudioList;
import com.taldelia.shihuatong.model.EBUpdateMusicProgress;
import com.taldelia.shihuatong.ui.activity.AudioPodcastPlayActivity;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.view.CircleProgressImageView;
import com.taldelia.shihuatong.ui.view.FloatWindow;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.MusicPlayer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the click listener for the overlay's buttons, so taps in the overlay go through the
 * same session transport controls as external media clients.
 */
public class MusicService extends BaseMediaBrowserService implements View.OnClickListener {
    final String tag = MusicService.class.getSimpleName();
    /**
     * Root id returned by onGetRoot to every connecting browser, whatever its package or uid.
     */
    final String mediaRootId = "root";

    private MediaSession mediaSession;
    private MediaController mediaController;
    private PlaybackState playbackState;
    private MediaPlayer mediaPlayer;
    private Notification.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private View layoutView;
    /**
     * Track details for the current item. onPlayFromMediaId replaces them, and the notification
     * and cover loader read them later.
     */
    private String picUrl;
    private String url;
    private String title;
    private int screenWidth = 0;
    private int bufferPercent;
    /**
     * Copied from the "loadandplay" extra. When true, onPrepared starts playback by itself;
     * otherwise the track waits for an explicit play.
     */
    private boolean loadAndPlay;
    /**
     * Gate for onPlay: it is false from the start of each new load until onPrepared, and again
     * after onStop, so play requests in those windows do nothing.
     */
    private boolean prepared = false;
    /**
     * Loop condition for progressTask. onPrepared sets it back to true, and the loop clears it
     * after an IllegalStateException from the player.
     */
    private boolean keepUpdating = true;
    /**
     * Set when the track ends and cleared on the next prepare or play. reportPlay uses it to
     * report the full duration instead of the current position.
     */
    private boolean completed = false;
    /**
     * Label sent with each play report. It is picked from the shared model's type when a new track
     * is loaded.
     */
    private String pageSource = "";
    private AudioManager audioManager;
    private CircleProgressImageView progressImage;
    private View floatView;
    private ImageView closeButton;
    private ImageView playButton;
    /**
     * Runs progressTask off the main thread. With a single thread, a task submitted while an
     * earlier loop is still running waits until that loop exits.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Runs once the async prepare from onPlayFromMediaId finishes. It resets the flags for the new
     * track before anything else, so onPlay accepts requests again.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            keepUpdating = true;
            prepared = true;
            completed = false;
            final int duration = mediaPlayer.getDuration();
            // With a zero duration the flags are set but the session, auto-play and overlay are
            // left untouched.
            if (duration == 0) {
                return;
            }
            // CONNECTING is published here, but updateNotification ignores it because it only
            // builds for PLAYING or PAUSED.
            playbackState = new PlaybackState.Builder()
                    .setActions(
                            PlaybackState.ACTION_PAUSE |
                                    PlaybackState.ACTION_PLAY)
                    .setState(PlaybackState.STATE_CONNECTING, 0, 1.0f)
                    .build();
            mediaSession.setPlaybackState(playbackState);
            mediaSession.setActive(true);
            // An existing floating window is dismissed first because onPlay only shows a window
            // when none is set, so a fresh one can appear for the new track.
            if (loadAndPlay) {
                FloatWindow floatWindow = MusicPlayer.getInstance().getFloatWindow();
                if (floatWindow != null) {
                    floatWindow.dismiss();
                    MusicPlayer.getInstance().setFloatWindow((FloatWindow) null);
                }
                // Goes through sessionCallback.onPlay, which passes its prepared check because the
                // flag was set above.
                mediaSession.getController().getTransportControls().play();
            }
            // The metadata holds only the duration; title and cover are used only by the
            // notification and overlay code.
            mediaSession.setMetadata(new MediaMetadata.Builder()
                    .putLong(MediaMetadata.METADATA_KEY_DURATION, duration)
                    .build());
            // A new overlay view is inflated on every prepare and handed to MusicPlayer. The
            // button and progress fields now point at this view, so later icon and progress
            // updates target it.
            floatView = inflateFloatView();
            screenWidth = ScreenUtils.getScreenHeight();
            MusicPlayer.getInstance().setFloatView(floatView);
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            // The error state is published before the branch, so both I/O and other failures leave
            // the session in STATE_ERROR.
            playbackState = new PlaybackState.Builder()
                    .setActions(
                            PlaybackState.ACTION_PAUSE |
                                    PlaybackState.ACTION_PLAY)
                    .setState(PlaybackState.STATE_ERROR, 0, 1.0f)
                    .build();
            mediaSession.setPlaybackState(playbackState);
            // I/O errors set the error state silently; any other error also shows a toast and
            // stops the shared player.
            if (extra != MediaPlayer.MEDIA_ERROR_IO) {
                ToastUtil.showDefaultToast(getApplicationContext(), "播放失败");
                MusicPlayer.getInstance().stop();
            }

            // Returning false makes MediaPlayer call the completion listener next. That listener
            // checks for STATE_ERROR so it does not replace the error with PAUSED.
            return false;
        }
    };

    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
            LogUtils.debug("onBufferingUpdate:" + i);
            bufferPercent = i;
        }
    };

    private MediaPlayer.OnSeekCompleteListener seekListener = new MediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
            LogUtils.debug("onSeekComplete");
        }
    };

    /**
     * Builds the session and player once per service instance. The same MediaPlayer is reused for
     * every track through reset.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playbackState = new PlaybackState.Builder()
                .setActions(
                        PlaybackState.ACTION_PAUSE |
                                PlaybackState.ACTION_PLAY)
                .setState(PlaybackState.STATE_NONE, 0, 1.0f)
                .build();
        mediaSession = new MediaSession(getApplicationContext(), tag);
        // These flags let the session receive hardware media buttons and transport commands from
        // controllers such as the notification actions.
        mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(sessionCallback);
        // Publishing the token lets browser clients connect to this session.
        setSessionToken(mediaSession.getSessionToken());

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnSeekCompleteListener(seekListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
        }

        // Each setPlaybackState call reaches this callback, so the notification follows every
        // published state without callers rebuilding it.
        mediaSession.getController().registerCallback(new MediaController.Callback() {
            @Override
            public void onPlaybackStateChanged(PlaybackState playbackState) {
                updateNotification();
            }

            @Override
            public void onMetadataChanged(MediaMetadata metadata) {
            }
        });
    }

    /**
     * All three overlay controls share this service as their click handler, and onClick tells them
     * apart by view id.
     */
    private View inflateFloatView() {
        layoutView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.news_flash_voice_layout, null);
        progressImage = (CircleProgressImageView) layoutView.findViewById(R.id.cpi_progressImg);
        playButton = (ImageView) layoutView.findViewById(R.id.iv_btn_play_audio);
        closeButton = (ImageView) layoutView.findViewById(R.id.iv_btn_close_audio);
        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        progressImage.setOnClickListener(this);
        return layoutView;
    }

    /**
     * Does nothing until onPrepared has inflated the overlay. With no cover URL it decodes the
     * bundled default image on a worker thread; otherwise it posts the Glide load to the main
     * looper, where Glide expects into() to be called.
     */
    private void loadCover() {
        if (progressImage == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isEmpty(picUrl)) {
                    Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.icon_audio_float_pic);
                    progressImage.setBitmap(image);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(picUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                                        progressImage.setBitmap(bitmap);
                                    }
                                });
                    }
                });
            }
        }).start();
    }

    /**
     * Rebuilds the whole media notification from scratch on each call. It returns early unless the
     * session is active and the last stored state is PLAYING or PAUSED.
     */
    private void updateNotification() {
        if (!mediaSession.isActive()) {
            return;
        }

        if (playbackState.getState() != PlaybackState.STATE_PLAYING &&
                playbackState.getState() != PlaybackState.STATE_PAUSED) {
            return;
        }
        mediaController = mediaSession.getController();
        notificationBuilder = new Notification.Builder(this);
        // 创建 Notification.Builder 对象
        String channelId = "media_playback_channel";
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8.0 and later a notification must name a channel. Creating an existing
        // channel again does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "PLAY_AUDIO", NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationBuilder.setChannelId(channelId);
        }
        // Set the info for the views that show in the notification panel.
        notificationBuilder.setContentTitle(title)  // title for notification
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.bg_play_music))  // 设置通知大图标
                .setContentIntent(createContentIntent())  // 打开该通知，需要执行的操作
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackState.ACTION_STOP))
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.icon_play_music_small)
                .setColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setOnlyAlertOnce(true)    // 只提醒一次
                .setStyle(new Notification.MediaStyle()
                        .setMediaSession(mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0));

        // Shows exactly one action, pause while playing and play otherwise. That is action index
        // 0, the one setShowActionsInCompactView keeps in the collapsed view.
        if (mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
            notificationBuilder.addAction(new Notification.Action(
                    R.drawable.icon_pause_play_music, "pause",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                            this, PlaybackState.ACTION_PAUSE)));
        } else {
            notificationBuilder.addAction(new Notification.Action(
                    R.drawable.icon_start_paly_music, "play",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                            this, PlaybackState.ACTION_PLAY)));
        }
//        创建通知
        startForeground(10111, notificationBuilder.build());
        // startForeground always posts the notification under the same id. When not playing,
        // stopForeground(false) drops foreground status but leaves the notification visible, so a
        // paused track can still be resumed from it.
        if (mediaController.getPlaybackState().getState() != PlaybackState.STATE_PLAYING) {
            stopForeground(false);
        }
    }

    /**
     * Tapping the notification opens MainActivity with the showFloatWindow extra. SINGLE_TOP
     * delivers it to an instance already on top instead of stacking a new one, and CANCEL_CURRENT
     * replaces any earlier PendingIntent with request code 1.
     */
    private PendingIntent createContentIntent() {
        Intent openUI = new Intent(this, MainActivity.class);
        openUI.putExtra("showFloatWindow", true);
        openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(this, 1, openUI,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Converts milliseconds to whole seconds by integer division. For example, a pause at 95400 ms
     * reports "95s" with flag "0", while a finished 180000 ms track reports "180s" with flag "1".
     */
    private void reportPlay(MusicService musicService) {
        String time = completed ? mediaPlayer.getDuration() / 1000 + "s" : mediaPlayer.getCurrentPosition() / 1000 + "s";
        AnsAgent.trackPlay(musicService, title, time, completed ? "1" : "0", pageSource);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public BrowserRoot onGetRoot(String s, int i, Bundle bundle) {
        return new BrowserRoot(mediaRootId, null);
    }

    @Override
    public void onLoadChildren(String s, Result<List<MediaBrowser.MediaItem>> result) {
        result.detach();
    }

    @Override
    public String getAuthority() {
        return "1";
    }

    /**
     * Polls the player every 200 ms until keepUpdating is cleared. Each pass updates the overlay's
     * play indicator and progress ring, posts the position on EventBus and stores it in the shared
     * model.
     */
    private Runnable progressTask = new Runnable() {

        @Override
        public void run() {
            while (keepUpdating) {
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        if (progressImage != null) {
                            progressImage.setPlay(true);
                        }
                        // The position becomes an angle on the ring. For example, 30000 ms into a
                        // 120000 ms track gives 30000 * 360 / 120000 = 90 degrees; a zero duration
                        // gives 1.
                        float toDeg = mediaPlayer.getDuration() != 0 ? mediaPlayer.getCurrentPosition() * 360.0f / mediaPlayer.getDuration() : 1f;
                        if (progressImage != null) {
                            progressImage.setProgress(toDeg);
                        }
                        //更新列表进度条中当前播放时间！
                        EventBus.getDefault().post(new EBUpdateMusicProgress(Math.min(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration()),
                                mediaPlayer.getDuration()));
                        // Position is capped at the duration in both the event and the model, so
                        // listeners never see a position past the end.
                        AudioDetailModel model = MusicPlayer.getInstance().getAudioDetailModel();
                        if (model != null) {
                            model.setCurrentPlayPosition(Math.min(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration()));
                            model.setPlayDuration(mediaPlayer.getDuration());
                            MusicPlayer.getInstance().setAudioDetailModel(model);
                        }
                    } else {
                        if (progressImage != null) {
                            progressImage.setPlay(false);
                        }
                    }
                    // The 200 ms sleep gives about five progress updates per second.
                    SystemClock.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                    // An IllegalStateException means the player is no longer in a usable state, so
                    // the loop ends and both the session and the shared player are stopped. Other
                    // exceptions are only printed and the loop keeps going.
                    if (e instanceof IllegalStateException) {
                        keepUpdating = false;
                        mediaSession.getController().getTransportControls().stop();
                        MusicPlayer.getInstance().stop();
                    }
                }
            }
        }
    };

    /**
     * Also reached after an error, because the error listener returns false. The paths differ only
     * in the stored state checked below.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            try {
                completed = true;
                // Only a track that was playing is paused through the session, which also sends
                // the play report with completed set. The shared model and EventBus listeners are
                // then reset to position 0.
                if (playbackState.getState() == PlaybackState.STATE_PLAYING) {
                    mediaSession.getController().getTransportControls().pause();
                    AudioDetailModel model = MusicPlayer.getInstance().getAudioDetailModel();
                    if (model != null) {
                        model.setCurrentPlayPosition(0);
                        model.setPlayDuration(mediaPlayer.getDuration());
                        MusicPlayer.getInstance().setAudioDetailModel(model);
                    }
                    EventBus.getDefault().post(new EBUpdateMusicProgress(0, mediaPlayer.getDuration()));
                }
                if (playButton != null) {
                    playButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_audio_pause));
                }
                // Rewinds so the next play starts from the beginning.
                if (mediaPlayer.getCurrentPosition() > 0) {
                    mediaPlayer.seekTo(0);
                }
                // After an error the state stays STATE_ERROR. Otherwise PAUSED at position 0 is
                // published, which the notification shows with a play action.
                if (playbackState.getState() != PlaybackState.STATE_ERROR) {
                    playbackState = new PlaybackState.Builder()
                            .setActions(
                                    PlaybackState.ACTION_PAUSE |
                                            PlaybackState.ACTION_PLAY)
                            .setState(PlaybackState.STATE_PAUSED, 0, 1.0f)
                            .build();
                    mediaSession.setPlaybackState(playbackState);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A permanent or transient focus loss pauses, and regaining focus resumes. Other changes, such
     * as a ducking request, are ignored.
     */
    AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                //  永久丢失焦点
                mediaSession.getController().getTransportControls().pause();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                mediaSession.getController().getTransportControls().pause();
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                //  重新获得焦点，恢复播放
                mediaSession.getController().getTransportControls().play();
            }
        }
    };

    /**
     * The single entry point for transport commands from the notification, media buttons, the
     * overlay and browser clients. Each handler updates playbackState and publishes it to the
     * session.
     */
    private MediaSession.Callback sessionCallback = new MediaSession.Callback() {
        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            // Cleared first so that play requests fail the prepared check until the new source is
            // ready.
            prepared = false;
            if (extras != null) {
                url = extras.getString("url");
                title = extras.getString("title");
                picUrl = extras.getString("picUrl");
                loadAndPlay = extras.getBoolean("loadandplay");
                AudioDetailModel model = MusicPlayer.getInstance().getAudioDetailModel();
                if (model != null) {
                    // Model type 1 selects the first label and any other type the second. If no
                    // model is set, the previous label is kept.
                    pageSource = model.getType() == 1 ? "列表页播放" : "详情页播放";
                }
                try {
                    int state = playbackState.getState();
                    // The service itself only ever publishes these five states, so within this
                    // class a load request always reaches the prepare step.
                    if (state == PlaybackState.STATE_NONE || state == PlaybackState.STATE_PLAYING ||
                            state == PlaybackState.STATE_PAUSED || state == PlaybackState.STATE_ERROR ||
                            state == PlaybackState.STATE_CONNECTING) {
                        // reset returns the player to the idle state that setDataSource requires,
                        // whatever track was loaded before.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(url);
                        mediaPlayer.prepareAsync();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSkipToPrevious() {
        }

        @Override
        public void onSkipToNext() {
        }

        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            return super.onMediaButtonEvent(mediaButtonEvent);
        }

        @Override
        public void onPlay() {
            // Play requests before onPrepared are dropped, not queued.
            if (!prepared) {
                return;
            }
            if (completed) {
                completed = false;
            }
            // Playback starts only if focus is granted. On refusal nothing changes and no state is
            // published.
            int audioFocusRequest = audioManager.requestAudioFocus(focusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (audioFocusRequest == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From Android 6.0 the overlay permission must be granted at runtime, so the
                    // window is only attempted when canDrawOverlays allows it. Older versions skip
                    // the check.
                    if (Settings.canDrawOverlays(getApplicationContext())) {
                        //有悬浮窗权限时显示悬浮窗
                        if (MusicPlayer.getInstance().getFloatWindow() == null) {
                            AudioDetailModel model = MusicPlayer.getInstance().getAudioDetailModel();
                            if (model != null && model.getType() == 0) {
                                MusicPlayer.getInstance().showFloatWindow(getApplicationContext());
                            }
                            // The flag is stored whenever no window existed, even when the model
                            // type blocked showing one.
                            KvUtils.putBoolean(getApplicationContext(), "SP_FLOAT_VIEW_SHOW", true);
                        }
                    }
                } else {
                    // 6.0以下版本不需要动态申请悬浮窗权限
                    if (MusicPlayer.getInstance().getFloatWindow() == null) {
                        AudioDetailModel model = MusicPlayer.getInstance().getAudioDetailModel();
                        if (model != null && model.getType() == 0) {
                            MusicPlayer.getInstance().showFloatWindow(getApplicationContext());
                        }
                        KvUtils.putBoolean(getApplicationContext(), "SP_FLOAT_VIEW_SHOW", true);
                    }
                }
                // The cover is loaded and the progress loop is submitted before the player starts,
                // so the overlay begins updating with the first pass.
                loadCover();
                if (executor != null && progressTask != null) {
                    executor.execute(progressTask);
                }
                mediaSession.setActive(true);
                try {
                    mediaPlayer.start();
                    if (playButton != null) {
                        playButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_audio_play));
                    }
                    // The current position is stored with the state, so controllers can
                    // extrapolate progress from it at speed 1.0.
                    playbackState = new PlaybackState.Builder()
                            .setActions(
                                    PlaybackState.ACTION_PAUSE |
                                            PlaybackState.ACTION_PLAY)
                            .setState(PlaybackState.STATE_PLAYING, mediaPlayer.getCurrentPosition(), 1.0f)
                            .build();
                    mediaSession.setPlaybackState(playbackState);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

        // Sends a play report whenever a track is prepared, even if it was not playing. The player
        // is paused and focus is released only from the PLAYING state.
        @Override
        public void onPause() {
            try {
                if (prepared) {
                    reportPlay(MusicService.this);
                }
                if (playbackState.getState() == PlaybackState.STATE_PLAYING) {
                    mediaPlayer.pause();
                    if (playButton != null) {
                        playButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_audio_pause));
                    }
                    playbackState = new PlaybackState.Builder()
                            .setActions(
                                    PlaybackState.ACTION_PAUSE |
                                            PlaybackState.ACTION_PLAY)
                            .setState(PlaybackState.STATE_PAUSED, mediaPlayer.getCurrentPosition(), 1.0f)
                            .build();
                    mediaSession.setPlaybackState(playbackState);
                    // Releasing focus here means a later focus gain does not auto-resume a track
                    // the user paused.
                    audioManager.abandonAudioFocus(focusListener);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        // Goes through onPause first, so a stop also reports and pauses. It then rewinds,
        // deactivates the session and removes the overlay and notification.
        @Override
        public void onStop() {
            onPause();
            try {
                mediaPlayer.seekTo(0);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaSession.setActive(false);
            FloatWindow floatWindow = MusicPlayer.getInstance().getFloatWindow();
            if (floatWindow != null) {
                floatWindow.dismiss();
                MusicPlayer.getInstance().setFloatWindow((FloatWindow) null);
            }
            stopForeground(true);
            KvUtils.putBoolean(getApplicationContext(), "SP_FLOAT_VIEW_SHOW", false);
            // With prepared cleared, play requests do nothing until the next onPlayFromMediaId
            // prepares a source again.
            prepared = false;
        }

        // "back" and "forward" jump 15000 ms relative to the current position. "seek2Pos" treats
        // its "position" extra as a percentage of the duration. Unknown actions are ignored, and
        // exceptions are only printed.
        @Override
        public void onCustomAction(String action, Bundle extras) {
            try {
                switch (action) {
                    case "back":
                        seekTo(mediaPlayer.getCurrentPosition() - 15000);
                        break;
                    case "forward":
                        seekTo(mediaPlayer.getCurrentPosition() + 15000);
                        break;
                    case "seek2Pos":
                        if (extras != null) {
                            int percent = extras.getInt("position");
                            // Multiplying before dividing keeps precision. For example, 90000 * 33
                            // / 100 = 29700 ms, whereas dividing 33 by 100 first in integers would
                            // give 0.
                            seekTo(mediaPlayer.getDuration() * percent / 100);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The close button stops both the session and the shared player and tells list screens to
     * refresh. The ring opens the detail screen only for type 1 items that have both audio details
     * and program info.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_close_audio:
                if (layoutView != null) {
                    mediaSession.getController()
                            .getTransportControls().stop();
                    MusicPlayer.getInstance().stop();
                    EventBus.getDefault().post(new EBUpdateAudioList());
                }
                break;
            case R.id.iv_btn_play_audio:
                togglePlayPause();
                break;
            case R.id.cpi_progressImg:
                AudioDetailModel model = MusicPlayer.getInstance().getAudioDetailModel();
                if (model != null && model.getType() == 1 &&
                        model.getAudioDetails() != null && model.getProgramInfo() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("programId", model.getProgramInfo().getProgramId());
                    bundle.putInt("audioId", model.getAudioDetails().getId());
                    Intent intent = new Intent(getApplicationContext(), AudioPodcastPlayActivity.class);
                    intent.putExtras(bundle);
                    // NEW_TASK is needed because the activity is started from a service context,
                    // not from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Decides from the stored state, so any state other than PLAYING, including ERROR or NONE,
     * sends a play request.
     */
    private void togglePlayPause() {
        if (playbackState.getState() == PlaybackState.STATE_PLAYING) {
            mediaSession.getController()
                    .getTransportControls().pause();
        } else {
            mediaSession.getController()
                    .getTransportControls().play();
        }
    }

    /**
     * When neither playing nor paused, play is requested before seeking. A paused track is resumed
     * after the seek. PLAYING is then published with the position read right after seekTo.
     */
    private void seekTo(int position) {
        if (playbackState.getState() != PlaybackState.STATE_PLAYING
                && playbackState.getState() != PlaybackState.STATE_PAUSED) {
            mediaSession.getController().getTransportControls().play();
        }
        mediaPlayer.seekTo(position);
        if (playbackState.getState() == PlaybackState.STATE_PAUSED) {
            mediaSession.getController().getTransportControls().play();
        }
        updateState(PlaybackState.STATE_PLAYING, mediaPlayer.getCurrentPosition());
    }

    /**
     * Publishes a new state and then rebuilds the notification directly, as well as through the
     * controller callback.
     */
    private void updateState(int state, long position) {
        playbackState = new PlaybackState.Builder()
                .setActions(
                        PlaybackState.ACTION_PAUSE |
                                PlaybackState.ACTION_PLAY)
                .setState(state, position, 1.0f)
                .build();
        mediaSession.setPlaybackState(playbackState);
        updateNotification();
    }

    /**
     * Releases the session first, then stops the progress executor, and only then stops and
     * releases the player. The overlay and its stored flag are cleared last.
     */
    @Override
    public void onDestroy() {
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
        }
        if (executor != null && !executor.isShutdown()) {
            // shutdownNow interrupts the worker and drops any queued progress tasks. Setting the
            // field to null stops the null check in onPlay from submitting to a shut-down
            // executor.
            executor.shutdownNow();
            executor = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        FloatWindow floatWindow = MusicPlayer.getInstance().getFloatWindow();
        if (floatWindow != null) {
            floatWindow.dismiss();
            MusicPlayer.getInstance().setFloatWindow((FloatWindow) null);
        }
        KvUtils.putBoolean(getApplicationContext(), "SP_FLOAT_VIEW_SHOW", false);
        stopService(new Intent(this, MusicService.class));
        super.onDestroy();
    }

}
