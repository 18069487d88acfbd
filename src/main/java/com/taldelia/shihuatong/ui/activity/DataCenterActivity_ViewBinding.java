/*
 * Links the views in the data center layout to DataCenterActivity's fields by id, and sends taps
 * on five of those views (back, date, macro data more, clear search, channel filter) to
 * onViewClicked. The constructor finds and casts each view, stores the clickable ones, and
 * attaches debounced listeners. unbind clears the activity's fields and detaches those listeners,
 * and after the first call it throws.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private DataCenterActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View viewImbBack;

  private View viewRlDel;

  private View viewFilterChannel;

  private View viewMacroDataMore;

  private View viewCalendar;

  public DataCenterActivity_ViewBinding(DataCenterActivity target) {
    // Binding from the activity searches its whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DataCenterActivity_ViewBinding(final DataCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error that is raised when the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onViewClicked'");
    target.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
    viewImbBack = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before passing the view to
    // onViewClicked, where its id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler only get their field assigned, cast to the expected type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_calendar, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_calendar, "field 'tvDate'", FontTextView.class);
    viewCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", FontTextView.class);
    target.ivMacroDataMore = Utils.findRequiredViewAsType(source, R.id.iv_macro_data_more, "field 'ivMacroDataMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_macro_data_more, "field 'llMacroDataMore' and method 'onViewClicked'");
    target.llMacroDataMore = Utils.castView(view, R.id.ll_macro_data_more, "field 'llMacroDataMore'", LinearLayout.class);
    viewMacroDataMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    target.rvMacroData = Utils.findRequiredViewAsType(source, R.id.rv_macro_data, "field 'rvMacroData'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_channel_arrow, "field 'ivIndicator'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.rl_del, "field 'rlDel' and method 'onViewClicked'");
    target.rlDel = Utils.castView(view, R.id.rl_del, "field 'rlDel'", RelativeLayout.class);
    viewRlDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The filter row has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_filter_channel, "method 'onViewClicked'");
    viewFilterChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DataCenterActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.imbBack = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvChannelName = null;
    target.ivMacroDataMore = null;
    target.llMacroDataMore = null;
    target.srlContent = null;
    target.rvMacroData = null;
    target.rvList = null;
    target.ivIndicator = null;
    target.etSearch = null;
    target.rlDel = null;

    // Removing each listener drops that view's reference to the activity, then the stored view is
    // cleared as well.
    viewImbBack.setOnClickListener(null);
    viewImbBack = null;
    viewCalendar.setOnClickListener(null);
    viewCalendar = null;
    viewMacroDataMore.setOnClickListener(null);
    viewMacroDataMore = null;
    viewRlDel.setOnClickListener(null);
    viewRlDel = null;
    viewFilterChannel.setOnClickListener(null);
    viewFilterChannel = null;
  }
}
