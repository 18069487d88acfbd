/*
 * Binds the description text view field from the source view by id; unbind clears that field and
 * its stored target, throwing if the bindings were already cleared.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class AudioPodcastProgramFragment_ViewBinding implements Unbinder {
  private AudioPodcastProgramFragment target;

  public AudioPodcastProgramFragment_ViewBinding(AudioPodcastProgramFragment target,
      View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or the view is not a FontTextView.
    target.tvProgramDescription = Utils.findRequiredViewAsType(source, R.id.tv_program_description, "field 'tvProgramDescription'", FontTextView.class);
  }

  @Override
  public void unbind() {
    AudioPodcastProgramFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgramDescription = null;
  }
}
