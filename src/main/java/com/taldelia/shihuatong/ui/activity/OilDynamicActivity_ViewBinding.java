/*
 * Looks up the activity's four annotated views by id, casts each to its declared type and stores
 * it in the matching activity field. unbind clears those fields and may run only once per binding.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OilDynamicActivity_ViewBinding implements Unbinder {
  private OilDynamicActivity target;

  public OilDynamicActivity_ViewBinding(OilDynamicActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public OilDynamicActivity_ViewBinding(OilDynamicActivity target, View source) {
    this.target = target;

    // The description string is used in the error that is raised when a view with this id is
    // missing or has the wrong type.
    target.rcvOilPaper = Utils.findRequiredViewAsType(source, R.id.rcv_oil_papaer, "field 'rcvOilPaper'", RecyclerView.class);
    target.srlOilPapaer = Utils.findRequiredViewAsType(source, R.id.srl_oil_papaer, "field 'srlOilPapaer'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.imb_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    OilDynamicActivity target = this.target;
    // A second unbind throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvOilPaper = null;
    target.srlOilPapaer = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
