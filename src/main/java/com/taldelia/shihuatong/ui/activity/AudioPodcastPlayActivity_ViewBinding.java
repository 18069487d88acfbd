/*
 * Connects AudioPodcastPlayActivity's view fields to the views of a layout and routes its six
 * clickable views to the activity's onClick. The constructor looks up each view by id in the
 * source view and casts it to the field's type. For clickable views it also keeps the view and
 * sets a debouncing listener. unbind reverses all of this and may run only once, because a second
 * call throws.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class AudioPodcastPlayActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; its null value is how a repeated unbind is detected.
     */
    private AudioPodcastPlayActivity target;

    /**
     * The six clickable views are kept so that unbind can remove their listeners after the
     * activity's fields are nulled.
     */
    private View shareView;
    private View backView;
    private View audioBackView;
    private View audioPlayView;
    private View audioForwardView;
    private View playListView;


    public AudioPodcastPlayActivity_ViewBinding(AudioPodcastPlayActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this binding is built.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Plain fields use findRequiredViewAsType. Clickable views are looked up first and cast
     * afterwards, because the same view is also kept and given a listener. The description strings
     * name the field, and the method where there is one, in the error raised when an id is missing
     * or has the wrong type.
     */
    public AudioPodcastPlayActivity_ViewBinding(final AudioPodcastPlayActivity target, View source) {
        this.target = target;

        View view;
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
        target.ivTransform = Utils.findRequiredViewAsType(source, R.id.iv_transform, "field 'ivTransform'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        shareView = view;
        // DebouncingOnClickListener drops a click that comes right after another and then passes
        // the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // This is the same pattern as share: one onClick serves every id, because the listener
        // passes along the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views have no click handling, so only the field is set.
        target.cslTitle = Utils.findRequiredViewAsType(source, R.id.csl_title, "field 'cslTitle'", ConstraintLayout.class);
        target.cvPicture = Utils.findRequiredViewAsType(source, R.id.cv_picture, "field 'cvPicture'", CardView.class);
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tvAudioName'", FontTextView.class);
        target.tvProgramName = Utils.findRequiredViewAsType(source, R.id.tv_program_name, "field 'tvProgramName'", FontTextView.class);
        target.tvSongElapsedTime = Utils.findRequiredViewAsType(source, R.id.tv_song_elapsed_time, "field 'tvSongElapsedTime'", FontTextView.class);
        target.tvSongDuration = Utils.findRequiredViewAsType(source, R.id.tv_song_duration, "field 'tvSongDuration'", FontTextView.class);
        target.sbSongProgress = Utils.findRequiredViewAsType(source, R.id.sb_song_progress, "field 'sbSongProgress'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.iv_audio_back, "field 'ivAudioBack' and method 'onClick'");
        target.ivAudioBack = Utils.castView(view, R.id.iv_audio_back, "field 'ivAudioBack'", ImageView.class);
        audioBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onClick'");
        // The activity also uses this field to swap the play and pause icons.
        target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
        audioPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_audio_forward, "field 'ivAudioForward' and method 'onClick'");
        target.ivAudioForward = Utils.castView(view, R.id.iv_audio_forward, "field 'ivAudioForward'", ImageView.class);
        audioForwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_play_list, "field 'llPlayList' and method 'onClick'");
        // The play-list row is cast as a LinearLayout, so the lookup fails if the layout declares
        // another type for that id.
        target.llPlayList = Utils.castView(view, R.id.ll_play_list, "field 'llPlayList'", LinearLayout.class);
        playListView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls target first, so a second call throws. It then clears every bound field and afterwards
     * detaches and drops each click listener. After this the activity's view fields are null, and
     * updateProgress checks for that on the seek bar.
     */
    @Override
    public void unbind() {
        AudioPodcastPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flRoot = null;
        target.ivTransform = null;
        target.ivShare = null;
        target.ivBack = null;
        target.cslTitle = null;
        target.cvPicture = null;
        target.ivPicture = null;
        target.tvAudioName = null;
        target.tvProgramName = null;
        target.tvSongElapsedTime = null;
        target.tvSongDuration = null;
        target.sbSongProgress = null;
        target.ivAudioBack = null;
        target.ivAudioPlay = null;
        target.ivAudioForward = null;
        target.llPlayList = null;
        // The listeners are removed so that these views no longer reach the activity through them.
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;
        audioBackView.setOnClickListener(null);
        audioBackView = null;
        audioPlayView.setOnClickListener(null);
        audioPlayView = null;
        audioForwardView.setOnClickListener(null);
        audioForwardView = null;
        playListView.setOnClickListener(null);
        playListView = null;
    }
}
