/*
 * Binds the fragment's RecyclerView field to its view by id when created; unbind nulls the field
 * and the stored target, and a second unbind throws.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class AudioPodcastListFragment_ViewBinding implements Unbinder {
  private AudioPodcastListFragment target;

  public AudioPodcastListFragment_ViewBinding(AudioPodcastListFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AudioPodcastListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
