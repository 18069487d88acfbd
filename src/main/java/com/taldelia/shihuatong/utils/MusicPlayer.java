/*
 * A single instance holds the MediaBrowser connection to MusicService, the MediaController built
 * once that connection is up, and the one controller callback in use. connect records the audio id
 * and replaces the callback. It then either reuses a live connection or starts a new one. release
 * tears all of this down and resets the id to -1. The audio model and the floating window are
 * plain shared state for screens and the service. The float view must be set before
 * showFloatWindow can show anything.
 */
package com.taldelia.shihuatong.utils;

import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.browse.MediaBrowser;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.view.View;

import com.taldelia.shihuatong.model.AudioDetailModel;
import com.taldelia.shihuatong.service.MusicService;
import com.taldelia.shihuatong.ui.view.FloatWindow;

/**
 * The app side of audio playback: connects to MusicService through a MediaBrowser, exposes its
 * controller and state, remembers the audio being played and owns the floating mini player.
 */
public class MusicPlayer {

    private static final MusicPlayer INSTANCE = new MusicPlayer();

    private MediaBrowser mediaBrowser;
    private MediaController mediaController;
    private MediaController.Callback controllerCallback;
    private AudioDetailModel audioDetailModel;
    /**
     * The value -1 means that no audio is current; release resets the id to it.
     */
    private int currentAudioId = -1;
    private FloatWindow floatWindow;
    private View floatView;

    public interface ConnCallback {
        void onConnected();

        void onMetadataChanged(MediaMetadata metadata);

        void onPlaybackStateChanged(PlaybackState state);
    }

    public static MusicPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Connects to MusicService (once; later calls reuse the connection) and routes the session's
     * changes to the callback given, which replaces the previous one.
     */
    public void connect(final Context context, int audioId, final ConnCallback callback) {
        // The id is recorded before the connection exists, so getCurrentAudioId reflects the new
        // audio straight away.
        currentAudioId = audioId;
        // Unregisters the previous screen's callback so that only the latest caller receives
        // session changes.
        if (mediaController != null && controllerCallback != null) {
            mediaController.unregisterCallback(controllerCallback);
        }
        controllerCallback = new MediaController.Callback() {
            @Override
            public void onMetadataChanged(MediaMetadata metadata) {
                // Null metadata and null states are dropped, so the caller's callback only sees
                // non-null values.
                if (metadata != null) {
                    callback.onMetadataChanged(metadata);
                }
            }

            @Override
            public void onPlaybackStateChanged(PlaybackState state) {
                if (state != null) {
                    callback.onPlaybackStateChanged(state);
                }
            }
        };
        // Already connected: the callback is registered on the existing controller and onConnected
        // runs synchronously, before connect returns.
        if (mediaBrowser != null && mediaBrowser.isConnected()) {
            mediaController.registerCallback(controllerCallback);
            callback.onConnected();
            return;
        }
        // The application context is used so that the browser and controller do not hold the
        // caller's activity.
        final Context appContext = context.getApplicationContext();
        // The one-element array lets the connection callback refer to the browser it belongs to.
        final MediaBrowser[] browser = new MediaBrowser[1];
        browser[0] = new MediaBrowser(appContext, new ComponentName(appContext, MusicService.class),
                new MediaBrowser.ConnectionCallback() {
                    @Override
                    public void onConnected() {
                        // If a later connect or a release replaced the browser before this one
                        // connected, the stale browser is disconnected and no controller is built.
                        // For example, calling release in between sets the browser field to null,
                        // which no longer matches.
                        if (browser[0] != mediaBrowser) {
                            browser[0].disconnect();
                            return;
                        }
                        // The controller is built from the session token of the connected browser.
                        mediaController = new MediaController(appContext, browser[0].getSessionToken());
                        mediaController.registerCallback(controllerCallback);
                        callback.onConnected();
                    }

                    @Override
                    public void onConnectionSuspended() {
                        // After a suspension, getMediaController returns null and getPlaybackState
                        // also returns null.
                        mediaController = null;
                    }
                }, null);
        mediaBrowser = browser[0];
        mediaBrowser.connect();
    }

    /**
     * This returns null until the first connection completes, and again after a suspension or a
     * release.
     */
    public MediaController getMediaController() {
        return mediaController;
    }

    public PlaybackState getPlaybackState() {
        return mediaController == null ? null : mediaController.getPlaybackState();
    }

    /**
     * Does nothing when there is no controller.
     */
    public void stop() {
        if (mediaController != null) {
            mediaController.getTransportControls().stop();
        }
    }

    /**
     * Drops the connection and forgets the current audio.
     */
    public void release() {
        // The float window and float view are left untouched; hideFloatWindow is separate.
        if (mediaController != null && controllerCallback != null) {
            mediaController.unregisterCallback(controllerCallback);
        }
        if (mediaBrowser != null) {
            mediaBrowser.disconnect();
        }
        mediaBrowser = null;
        mediaController = null;
        controllerCallback = null;
        audioDetailModel = null;
        currentAudioId = -1;
    }

    public int getCurrentAudioId() {
        return currentAudioId;
    }

    public AudioDetailModel getAudioDetailModel() {
        return audioDetailModel;
    }

    public void setAudioDetailModel(AudioDetailModel audioDetailModel) {
        this.audioDetailModel = audioDetailModel;
    }

    public FloatWindow getFloatWindow() {
        return floatWindow;
    }

    public void setFloatWindow(FloatWindow floatWindow) {
        this.floatWindow = floatWindow;
    }

    /**
     * The mini player view MusicService inflated for the current audio.
     */
    public void setFloatView(View floatView) {
        this.floatView = floatView;
    }

    public boolean isFloatWindowShowing() {
        // Showing here means that a window object is held. showFloatWindow and setFloatWindow set
        // it, and hideFloatWindow clears it.
        return floatWindow != null;
    }

    public void showFloatWindow(Context context) {
        // Nothing happens until a float view is set. A second call while a window exists does
        // nothing.
        if (floatWindow == null && floatView != null) {
            floatWindow = new FloatWindow(context.getApplicationContext(), floatView);
            floatWindow.show();
        }
    }

    public void hideFloatWindow() {
        if (floatWindow != null) {
            floatWindow.dismiss();
            floatWindow = null;
        }
    }
}
