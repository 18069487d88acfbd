/*
 * Binds podcast audio items with a short date, a title and a play-state icon. The row whose id
 * equals the shared player's current audio id shows the animated GIF, and every other row shows
 * the static icon.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.AudioModel;
import com.taldelia.shihuatong.utils.MusicPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AudioPodcastAdapter extends BaseQuickAdapter<AudioModel.AudioBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, AudioModel.AudioBean item) {
        bindAudio(helper, item);
    }

    public AudioPodcastAdapter() {
        super(R.layout.item_audio_podcast);
    }

    protected void bindAudio(BaseViewHolder helper, AudioModel.AudioBean item) {
        // createTime is read as epoch milliseconds and shown as a two-digit month and day
        // separated by "/".
        helper.setText(R.id.tv_date, new SimpleDateFormat("MM/dd", Locale.CHINA).format(new Date(item.getCreateTime())));
        // An empty name skips setText, so a recycled row keeps its previous title.
        if (!StringUtils.isEmpty(item.getAudioName())) {
            helper.setText(R.id.tv_title, item.getAudioName());
        }
        // The playing view's drawable must be a GifDrawable, or the cast throws. A speed of 0.5
        // runs the animation at half its normal rate.
        GifDrawable gifDrawable = (GifDrawable) ((GifImageView) helper.getView(R.id.iv_state_playing)).getDrawable();
        gifDrawable.setSpeed(0.5f);
        // Only the item whose id matches the player's current audio shows the playing animation.
        if (item.getId() == MusicPlayer.getInstance().getCurrentAudioId()) {
            // Exactly one of the two state icons is visible in each row.
            helper.setGone(R.id.iv_state_normal, false);
            helper.setGone(R.id.iv_state_playing, true);
        } else {
            helper.setGone(R.id.iv_state_normal, true);
            helper.setGone(R.id.iv_state_playing, false);
        }
    }
}
