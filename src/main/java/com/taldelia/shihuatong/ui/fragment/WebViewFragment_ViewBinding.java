/*
 * Binds the web fragment's required container view from the inflated layout into its vgWeb field
 * when the view is created, and nulls that field again on unbind so the fragment stops holding the
 * view.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.vgWeb = Utils.findRequiredViewAsType(source, R.id.vgWeb, "field 'vgWeb'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind finds target already nulled by the first call and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vgWeb = null;
  }
}
