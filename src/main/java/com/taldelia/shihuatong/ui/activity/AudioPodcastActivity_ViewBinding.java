/*
 * Binds seven views of the podcast screen into the activity's fields and sends back-button clicks
 * to OnClickView. The constructor resolves every view from the given root and fails on any missing
 * id or wrong view type. unbind may run only once: it nulls those fields and detaches the back
 * listener through the view kept here.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class AudioPodcastActivity_ViewBinding implements Unbinder {
    private AudioPodcastActivity target;
    private View ivBackView;

    public AudioPodcastActivity_ViewBinding(AudioPodcastActivity audioPodcastActivity) {
        // The decor view is the lookup root, so the content layout must be set before this runs.
        this(audioPodcastActivity, audioPodcastActivity.getWindow().getDecorView());
    }

    public AudioPodcastActivity_ViewBinding(final AudioPodcastActivity audioPodcastActivity, View view) {
        this.target = audioPodcastActivity;
        // findRequiredViewAsType throws if ll_container is missing or is not a LinearLayout; each
        // of the following lookups behaves the same way for its own type.
        audioPodcastActivity.llContainer = Utils.findRequiredViewAsType(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        audioPodcastActivity.ivPicture = Utils.findRequiredViewAsType(view, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        audioPodcastActivity.flIvPicture = Utils.findRequiredViewAsType(view, R.id.fl_iv_picture, "field 'flIvPicture'", FrameLayout.class);
        audioPodcastActivity.tvProgramName = Utils.findRequiredViewAsType(view, R.id.tv_program_name, "field 'tvProgramName'", FontTextView.class);
        audioPodcastActivity.tvProgramDescription = Utils.findRequiredViewAsType(view, R.id.tv_program_description, "field 'tvProgramDescription'", FontTextView.class);
        audioPodcastActivity.mTableLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTableLayout'", TabLayout.class);
        audioPodcastActivity.mPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mPager'", ViewPager.class);
        // The back view is looked up only for its click handler; the activity has no field for it,
        // so this class keeps the reference.
        View ivBackView = Utils.findRequiredView(view, R.id.iv_back, "method 'OnClickView'");
        this.ivBackView = ivBackView;
        // The debouncing listener ignores rapid repeat taps and then calls OnClickView, which
        // finishes the activity when the id is iv_back.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                audioPodcastActivity.OnClickView(view);
            }
        });
    }

    @Override
    public void unbind() {
        AudioPodcastActivity audioPodcastActivity = this.target;
        if (audioPodcastActivity != null) {
            // Nulling target first means any repeat call finds null and reaches the exception.
            this.target = null;
            audioPodcastActivity.llContainer = null;
            audioPodcastActivity.ivPicture = null;
            audioPodcastActivity.flIvPicture = null;
            audioPodcastActivity.tvProgramName = null;
            audioPodcastActivity.tvProgramDescription = null;
            audioPodcastActivity.mTableLayout = null;
            audioPodcastActivity.mPager = null;
            // The listener is removed through the saved view, because the activity holds no
            // reference to the back button.
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            return;
        }
        // Thrown when unbind runs after the bindings were already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
